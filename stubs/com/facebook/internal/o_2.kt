// Stand-in for Facebook FeatureManager.Feature (not served here): the report features the app's code names.
package com.facebook.internal

enum class o_2 {
    CrashReport,
    ErrorReport,
    AnrReport,
}

// Stand-in for Facebook FeatureManager's gate-keeper callback (not served here): holds the callback and the feature.
package com.facebook.internal

class p_2(@JvmField val a: Any?, @JvmField val b: o_2)

// Stand-in for Google Play Core (not served here): the dialog wrapper shows nothing and closes at once.
package com.google.android.play.core.common

import android.app.Activity
import android.os.Bundle

class PlayCoreDialogWrapperActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}

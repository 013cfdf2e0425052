package com.jallavan.junkfiles.mireria.junk.dradavo

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.zenbebex.BaseActivity

/**
 * Hosts the navigation graph, which starts at MainFragment. Notifications and widgets open it with
 * an int extra "from" that names where the user came from.
 */
class MainActivity : BaseActivity() {
    /** Where this start came from (the "from" extra); 0 for a normal start. */
    var from = 0

    /** The animated group count that the scan screens show. */
    val groupCountData = MutableLiveData<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        from = intent.getIntExtra("from", 0)
        setContentView(R.layout.activity_main)
    }
}

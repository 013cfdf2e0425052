package com.facebook.appevents

import android.os.AsyncTask
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * Not a Facebook class: static helpers the compiler gathered here.
 */
object i {
    /** The compression task that is running, so that leaving the screen can cancel it. */
    @JvmField
    var b: AsyncTask<*, *, *>? = null

    /**
     * androidx createViewModelLazy: the view model of viewModelClass from the store and factory
     * the two producers return (callers pass the activity's, so fragments share one instance).
     */
    @JvmStatic
    fun <VM : ViewModel> e(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> Any?,
        factoryProducer: () -> Any?
    ): Lazy<VM> = fragment.createViewModelLazy(
        viewModelClass,
        { storeProducer() as ViewModelStore },
        { factoryProducer() as ViewModelProvider.Factory }
    )
}

// Stand-in for the Unity Ads SCAR banner container (not served here): an empty FrameLayout that loads nothing.
package com.unity3d.services.banners.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ScarBannerContainer : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    companion object {
        @JvmStatic
        fun a(view: ScarBannerContainer) {
        }
    }
}

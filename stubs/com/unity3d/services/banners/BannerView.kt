// Stand-in for the Unity Ads banner view (not served here): an empty FrameLayout that loads nothing.
package com.unity3d.services.banners

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BannerView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    companion object {
        @JvmStatic
        fun a(view: BannerView) {
        }
    }
}

/*
 * Bundles one deferred call: the constructor captures a target, an int argument and a payload, and
 * run() casts them to whatever the selected type expects. Types 0 to 4 hand the values to static
 * helpers, and 5 widens a view's touch area through its parent. Type 6 reports a scroll percentage
 * to a listener, and any other value passes arg and payload to an item wrapper's handler.
 */
package com.applovin.exoplayer2.d

import android.graphics.Rect
import android.os.Bundle
import android.view.TouchDelegate
import android.view.View
import com.applovin.exoplayer2.l.p_2
import com.applovin.impl.sdk.utils.m_2
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinPostbackListener
import dispatch.ItemWrapper
import engagement.ScrollPercentageListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runs the callback selected by [type] with [target], [arg] and [payload].
 */
class a0_2(
    @JvmField val target: Any?,
    @JvmField val arg: Int,
    @JvmField val payload: Any?,
    @JvmField val type: Int
) : Runnable {
    /**
     * Only reorders its parameters into the primary constructor, so callers may pass payload
     * before arg and get the same object.
     */
    constructor(target: Any?, payload: Any?, arg: Int, type: Int) : this(target, arg, payload, type)

    override fun run() {
        when (type) {
            0 -> g_2.a_2.c(
                target as g_2.a_2?,
                payload as g_2?,
                arg
            )

            1 -> p_2.b(
                target as CopyOnWriteArraySet<*>?,
                arg,
                payload as p_2.a_2<*>?
            )

            2 -> m_2.m(
                target as AppLovinPostbackListener?,
                payload as String?,
                arg
            )

            3 -> m_2.t(
                target as AppLovinAdRewardListener?,
                payload as AppLovinAd?,
                arg
            )

            4 -> MaxAdPlacer.a(
                target as MaxAdPlacer?,
                arg,
                payload as Collection<*>?
            )

            5 -> {
                val expandedView = target as View?
                val parentView = payload as View?
                val hitRect = Rect()
                // The hit rect is in the parent's coordinates, so with arg 10 a rect of
                // (20,20)-(60,60) grows to (10,10)-(70,70). The !! throws if target or payload is
                // null.
                expandedView!!.getHitRect(hitRect)
                hitRect.top -= arg
                hitRect.bottom += arg
                hitRect.left -= arg
                hitRect.right += arg
                // A parent holds a single touch delegate, so this replaces any earlier one.
                parentView!!.touchDelegate = TouchDelegate(hitRect, expandedView)
            }

            6 -> (target as ScrollPercentageListener)
                .onGreatestScrollPercentageIncreased(
                    arg,
                    payload as Bundle?
                )

            else -> (target as ItemWrapper)
                .handler.handle(arg, payload)
        }
    }
}

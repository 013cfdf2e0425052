/*
 * A single Runnable performs one of many actions, chosen by kind. It casts target to whatever type
 * that action expects, so a kind paired with the wrong target fails with ClassCastException when
 * run. Most branches just forward to one static or instance method. A few hold logic inline:
 * updating progress under a lock, delivering a task's result to its listeners, moving a u0_2
 * through pause and stop events, and the font load in loadFonts. Every kind above 28 runs the
 * ShowOperationState branch.
 */
package app.dispatch

import android.content.SharedPreferences

import androidx.activity.ComponentActivity
import androidx.activity.l_2
import androidx.lifecycle.p_2
import androidx.lifecycle.u0_2

import app.belvera.BelveRa

import buffers.BufferUtils
import metadata.FontMetadata
import tasks.DeferredTask
import tracing.TraceApi
import tracing.TraceSection
import typefaces.TypefaceFactory
import util.StreamUtils

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.firebase.installations.FirebaseInstallations
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState

import java.io.InputStream
import java.util.ArrayList

class RunnableDispatcher(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> StreamUtils.closeQuietly(target as InputStream)
            1 -> {
                val d = target as AnimatedDrawable
                // Progress is applied only when rootLayer is non-null, and only while progressLock
                // is held. release sits in finally, so an exception thrown by setProgress does not
                // leave the lock held.
                val frameScheduler = d.progressLock
                val frameInfo = d.rootLayer
                if (frameInfo != null) {
                    try {
                        frameScheduler.acquire()
                        frameInfo.setProgress(d.animator.currentValue())
                    } catch (e: InterruptedException) {
                    } finally {
                        frameScheduler.release()
                    }
                }
            }
            // Nothing happens until taskResult is set. A non-null value goes to every success
            // listener. The list is copied first, so a listener that changes successListeners
            // during its callback does not disturb the loop. A null value sends result.exception
            // to the failure listeners instead.
            2 -> (target as ResultTask<Any?>).run {
                val result = taskResult
                if (result != null) {
                    val value = result.value
                    if (value != null) {
                        synchronized (this) {
                            val listeners = ArrayList(successListeners)
                            listeners.forEach {
                                it.onResult(value)
                            }
                        }
                    } else {
                        notifyFailureListeners(result.exception)
                    }
                }
            }
            3 -> (target as ComponentActivity).invalidateMenu()
            4 -> {
                val l = target as l_2
                // b is run once and then cleared, so running this kind again does nothing.
                l.b?.run()
                l.b = null
            }
            5 -> DeferredTask.execute(target as DeferredTask)
            6 -> loadFonts()
            7 -> (target as u0_2).run {
                // The two checks run in sequence. With a = 0 and b = 0, ON_PAUSE is sent, c
                // becomes true, and then ON_STOP follows in the same call. With a = 0, b = 1 and c
                // already true, only ON_STOP is sent.
                if (b == 0) {
                    c = true
                    f.e(p_2.ON_PAUSE)
                }
                if (a == 0 && c) {
                    f.e(p_2.ON_STOP)
                    d = true
                }
            }
            8 -> AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            9 -> com.applovin.exoplayer2.a.a_2.E(target as com.applovin.exoplayer2.a.a_2)
            10 -> com.applovin.exoplayer2.m.a.i.a(target as com.applovin.exoplayer2.m.a.i)
            11 -> com.applovin.exoplayer2.ui.d_2.b(target as com.applovin.exoplayer2.ui.d_2)
            12 -> (target as com.applovin.impl.a.a.b.a.b_2).notifyDataSetChanged()
            13 -> MessagingServiceImpl.b(target as AppLovinCommunicatorMessage)
            14 -> (target as com.applovin.impl.mediation.debugger.ui.b.b_2).notifyDataSetChanged()
            15 -> (target as com.applovin.impl.mediation.debugger.ui.d.d_2).notifyDataSetChanged()
            // commit writes synchronously on whichever thread runs this Runnable. Its boolean
            // result is discarded.
            16 -> (target as SharedPreferences.Editor).commit()
            17 -> com.applovin.impl.sdk.d.g_2.a(target as com.applovin.impl.sdk.d.g_2)
            18 -> com.applovin.impl.sdk.e.f_2.a(target as com.applovin.impl.sdk.e.f_2)
            19 -> com.applovin.impl.sdk.e.s_2.c(target as com.applovin.impl.sdk.e.s_2)
            20 -> MaxNativeAdView.c(target as MaxNativeAdView)
            21 -> MaxAdPlacer.c(target as MaxAdPlacer)
            22 -> (target as com.facebook.f_2).a()
            23 -> {
                val reason = target as com.facebook.appevents.n_2
                // Nothing runs while BelveRa has this class disabled. Any Throwable is reported
                // to BelveRa instead of propagating.
                if (!BelveRa.isDisabled(com.facebook.appevents.h_2::class.java)) {
                    try {
                        com.facebook.appevents.h_2.d(reason)
                    } catch (e: Throwable) {
                        BelveRa.handleThrowable(com.facebook.appevents.h_2::class.java, e)
                    }
                }
            }
            24 -> com.facebook.internal.m_2.g(target as com.facebook.internal.m_2)
            25 -> {
                val request = target as com.facebook.internal.p_2
                // The boolean computed from request.b is passed straight to request.a.e.
                val enabled = com.facebook.internal.q_2.b(request.b)
                request.a.e(enabled)
            }
            26 -> (target as com.facebook.login.j_2).g()
            27 -> FirebaseInstallations.d(target as FirebaseInstallations)
            28 -> BiddingBaseManager.c(target as BiddingBaseManager)
            else -> ShowOperationState.a(target as ShowOperationState)
        }
    }

    // Builds the emoji metadata from the fetched font and hands it to the pending callback.
    private fun loadFonts() {
        val loader = target as androidx.emoji2.text.r_2
        // Nothing is loaded when h is already null. The check holds loader.d, the same lock used
        // whenever h is read below.
        synchronized(loader.d) {
            if (loader.h == null) {
                return
            }
        }
        try {
            val fontInfo = loader.d()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(loader.d) {}
            }
            // Any non-zero code aborts the load. A code of 1, for example, throws "fetchFonts
            // result is not OK. (1)", which the outer catch passes to h.n.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val metadata: FontMetadata
            try {
                TraceApi.version
                // Two trace sections are nested. When the inner step fails, the inner catch ends
                // the inner section and the outer catch ends the outer one. On success, the two
                // end calls below close both.
                TraceSection.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface = TypefaceFactory.impl.createFromFontInfo(loader.a, arrayOf(fontInfo), 0)
                val buffer = BufferUtils.mapFile(loader.a, fontInfo.uri)
                // A missing buffer or typeface is treated as a failure and reaches the outer
                // catch.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    TraceSection.begin("EmojiCompat.MetadataRepo.create")
                    metadata = FontMetadata(typeface, com.bumptech.glide.e_2.u(buffer))
                } catch (e: Throwable) {
                    TraceApi.version
                    TraceSection.end()
                    throw e
                }
                TraceSection.end()
            } catch (e: Throwable) {
                TraceApi.version
                TraceSection.end()
                throw e
            }
            TraceSection.end()
            // h is read again under the lock, because it may have been cleared while the font was
            // loading. If it has, the metadata is dropped.
            synchronized(loader.d) {
                loader.h?.o(metadata)
            }
            // loader.a() runs after the success path and after the failure path alike.
            loader.a()
        } catch (e: Throwable) {
            synchronized(loader.d) {
                loader.h?.n(e)
            }
            loader.a()
        }
    }
}

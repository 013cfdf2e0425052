// Stand-in for Facebook Audience Network (not served here): no media plays, so no event is ever reported.
package com.facebook.ads

interface MediaViewListener {
    fun onComplete(mediaView: MediaView?)

    fun onVolumeChange(mediaView: MediaView?, volume: Float)

    fun onFullscreenBackground(mediaView: MediaView?)

    fun onPause(mediaView: MediaView?)

    fun onFullscreenForeground(mediaView: MediaView?)

    fun onExitFullscreen(mediaView: MediaView?)

    fun onPlay(mediaView: MediaView?)

    fun onEnterFullscreen(mediaView: MediaView?)
}

// Stand-in for the SVGA player's SVGACallback (not served here): the listener the stand-in SVGAImageView calls when an animation starts and ends.
package com.opensource.svgaplayer

interface SVGACallback {
    fun onPause()
    fun onFinished()
    fun onRepeat()
    fun onStep(frame: Int, percentage: Double)
}

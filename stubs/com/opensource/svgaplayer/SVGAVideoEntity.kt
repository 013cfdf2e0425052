// Stand-in for the SVGA player's SVGAVideoEntity (not served here): a parsed movie with no frames.
package com.opensource.svgaplayer

class SVGAVideoEntity {
    val frames: Int = 0
}

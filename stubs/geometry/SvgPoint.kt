// Stand-in for the SVGA player's path point (not served here): an x, y pair.
package geometry

class SvgPoint(@JvmField val x: Float, @JvmField val y: Float)

// Stand-in for the SVGA player's view-box rect (not served here): a width and height.
package geometry

class ViewBoxSize(@JvmField val width: Double, @JvmField val height: Double)

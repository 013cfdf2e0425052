// Stand-in for Facebook app events MTensor (not served here): a float array of the shape's size.
package k5

class a_2(val shape: IntArray) {
    @JvmField
    val c: FloatArray = FloatArray(shape.fold(1) { size, dimension -> size * dimension })
}

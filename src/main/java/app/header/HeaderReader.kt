package app.header

import java.io.IOException

/** Reads an image header byte by byte, big-endian. */
interface HeaderReader {
    @Throws(IOException::class)
    fun readByte(): Short

    @Throws(IOException::class)
    fun readUnsignedShort(): Int

    @Throws(IOException::class)
    fun skip(amount: Long): Long
}

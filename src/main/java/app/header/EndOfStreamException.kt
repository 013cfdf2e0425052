package app.header

import java.io.IOException

/** Thrown when an image header is read past the end of its stream. */
class EndOfStreamException : IOException("Unexpectedly reached end of a file")

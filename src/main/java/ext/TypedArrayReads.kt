package ext

import android.content.res.TypedArray
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getStringOrThrow

/** The string at index; throws IllegalArgumentException when the attribute is not set. */
fun TypedArray.readString(index: Int): String = getStringOrThrow(index)

/** The resource id at index; throws IllegalArgumentException when the attribute is not set. */
fun TypedArray.readResourceId(index: Int): Int = getResourceIdOrThrow(index)

package widgets

import android.view.View

/** A view or binding that shows a formatted size in its [sizeText] (a TextView). */
interface SizeLabel {
    val sizeText: View
}

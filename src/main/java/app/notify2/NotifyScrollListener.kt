/*
 * A scroll listener whose onScrolled body is empty, so every scroll event is ignored.
 */
package app.notify2

import androidx.recyclerview.widget.RecyclerView

class NotifyScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }
}

package app.compat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R

/** Binding of the empty spacing row that ends the junk list (layout_junk_bottom). */
class UserSettings(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): UserSettings =
            UserSettings(inflater.inflate(R.layout.layout_junk_bottom, parent, false))
    }
}

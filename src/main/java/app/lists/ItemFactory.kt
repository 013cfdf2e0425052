/*
 * Builds a new object on each invoke, chosen by type: 0 gives a LanguageAdapter diffed by an
 * ItemDiffCallback, and any other value gives a ScannedTopHolder whose language and languageName
 * start empty. The companion keeps one shared factory for each of types 0 and 1.
 */
package app.lists

import app.alsalor.ItemDiffCallback
import androidx.recyclerview.widget.DiffUtil
import kotlin.jvm.internal.Lambda

class ItemFactory(arity: Int, val type: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any {
        return if (this.type == 0) {
            LanguageAdapter(
                ItemDiffCallback<LanguageItem>(11) as DiffUtil.ItemCallback<LanguageItem>
            )
        } else {
            ScannedTopHolder().apply {
                language = ""
                languageName = ""
            }
        }
    }

    companion object {
        @JvmField
        val ADAPTER_FACTORY: ItemFactory = ItemFactory(0, 0)

        @JvmField
        val HOLDER_FACTORY: ItemFactory = ItemFactory(0, 1)
    }
}

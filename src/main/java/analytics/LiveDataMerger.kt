package analytics

import androidx.lifecycle.LiveData

/**
 * Observer callback that combines each incoming value with the current value
 * of [source] and stores the result in [target].
 * Nothing is stored unless both the incoming value and the value of [source]
 * are non-null.
 *
 * @param source The LiveData whose current value is combined with each incoming value.
 * @param target The LiveData that receives the combined result.
 * @param combiner Combines the two values. With mode 0 the incoming value is passed first,
 *                 with any other mode the value of [source] is passed first.
 * @param mode Selects the order in which the values are passed to [combiner].
 *
 */class LiveDataMerger(
    private val source: LiveData<Any?>,
    private val target: MergedLiveData,
    private val combiner: (Any?, Any?) -> Any?,
    private val mode: Int,
) :
    (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // Both branches store only when the incoming value and the value of source are non-null.
        // They differ only in the order that combiner receives them.
        when (this.mode) {
            0 -> {
                if (data != null) {
                    // An unset source returns early, so target keeps its previous value.
                    val value = source.value ?: return
                    target.value = combiner(data, value)
                }
            }

            else -> {
                val value = source.value ?: return
                // Here the value of source is passed first, so combiner receives (source,
                // incoming).
                if (data != null) target.value = combiner(value, data)
            }
        }
    }
}

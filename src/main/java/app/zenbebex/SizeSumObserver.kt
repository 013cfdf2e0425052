/*
 * Writes a Long into the shared mediator each time one of its LiveData sources emits a list. Kinds
 * 0 and 5 replace the mediator's value, while every other kind adds to the value it already holds,
 * treating null as 0. Example on one mediator: kind 1 receives items of sizes 100 and 50, giving
 * 150. Kind 0 then receives one item of size 10, giving 10. Kind 1 then receives one item of size
 * 20, giving 30.
 */
package app.zenbebex

// Kinds 0-4 add up file sizes, kind 5 and up count files.
class SizeSumObserver(
    private val sizeData: androidx.lifecycle.MediatorLiveData<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        var sum = 0L
        when (kind) {
            0 -> {
                // value must be a non-null List whose elements are FileItem. A null throws
                // NullPointerException, and a wrong element type throws ClassCastException when
                // item.size is read.
                for (item in value as List<FileItem>) {
                    sum += item.size
                }
                sizeData.value = sum
            }
            1 -> {
                // The mediator must hold a Long or null, or this cast throws ClassCastException;
                // every kind here writes a Long.
                val currentTotal = sizeData.value as Long?
                var total = currentTotal ?: 0L
                for (item in value as List<FileItem>) {
                    total += item.size
                }
                sizeData.value = total
            }
            2 -> {
                val currentTotal = sizeData.value as Long?
                var total = currentTotal ?: 0L
                for (item in value as List<FileItem>) {
                    total += item.size
                }
                sizeData.value = total
            }
            3 -> {
                val currentTotal = sizeData.value as Long?
                var total = currentTotal ?: 0L
                for (item in value as List<FileItem>) {
                    total += item.size
                }
                sizeData.value = total
            }
            4 -> {
                val currentTotal = sizeData.value as Long?
                var total = currentTotal ?: 0L
                for (item in value as List<FileItem>) {
                    total += item.size
                }
                sizeData.value = total
            }
            5 -> {
                // List<*> counts elements without checking their type.
                sum = (value as List<*>).size.toLong()
                sizeData.value = sum
            }
            6 -> {
                val currentTotal = sizeData.value as Long?
                sum = (currentTotal ?: 0L) + (value as List<*>).size
                sizeData.value = sum
            }
            7 -> {
                val currentTotal = sizeData.value as Long?
                sum = (currentTotal ?: 0L) + (value as List<*>).size
                sizeData.value = sum
            }
            8 -> {
                val currentTotal = sizeData.value as Long?
                sum = (currentTotal ?: 0L) + (value as List<*>).size
                sizeData.value = sum
            }
            9 -> {
                val currentTotal = sizeData.value as Long?
                sum = (currentTotal ?: 0L) + (value as List<*>).size
                sizeData.value = sum
            }
            10 -> {
                val currentTotal = sizeData.value as Long?
                sum = (currentTotal ?: 0L) + (value as List<*>).size
                sizeData.value = sum
            }
            else -> {
                // Kind 11, and any kind above it or below 0, lands here and adds the count.
                val currentTotal = sizeData.value as Long?
                sum = (currentTotal ?: 0L) + (value as List<*>).size
                sizeData.value = sum
            }
        }
    }
}

package app.zenbebex

// Kinds 0-4 add up file sizes, kind 5 and up count files.
class SizeSumObserver(
    private val sizeData: androidx.lifecycle.MediatorLiveData<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Kind 0 replaces the stored total with this list's byte sum. Kinds 1-4 add the list's sum to
     * the current value. A null value fails the cast and throws.
     */
    override fun invoke(value: Any?) {
        var sum = 0L
        when (kind) {
            0 -> {
                for (it in value as List<FileItem>) {
                    sum += it.size
                }
                sizeData.value = sum
            }
            1 -> {
                // A null current value counts as 0. Example: current 100, sizes 30 and 20, stored
                // result 150.
                val totalSize = sizeData.value as Long?
                var sum2 = totalSize ?: 0L
                for (it2 in value as List<FileItem>) {
                    sum2 += it2.size
                }
                sizeData.value = sum2
            }
            2 -> {
                val totalSize2 = sizeData.value as Long?
                var sum3 = totalSize2 ?: 0L
                for (it3 in value as List<FileItem>) {
                    sum3 += it3.size
                }
                sizeData.value = sum3
            }
            3 -> {
                val totalSize3 = sizeData.value as Long?
                var sum3 = totalSize3 ?: 0L
                for (it3 in value as List<FileItem>) {
                    sum3 += it3.size
                }
                sizeData.value = sum3
            }
            4 -> {
                val totalSize4 = sizeData.value as Long?
                var sum3 = totalSize4 ?: 0L
                for (it3 in value as List<FileItem>) {
                    sum3 += it3.size
                }
                sizeData.value = sum3
            }
            5 -> {
                // Kind 5 replaces the stored value with the item count. Kinds 6 and up add the
                // count to the current value.
                sum = (value as List<*>).size.toLong()
                sizeData.value = sum
            }
            6 -> {
                val totalSize6 = sizeData.value as Long?
                sum = (totalSize6 ?: 0L) + (value as List<*>).size
                sizeData.value = sum
            }
            7 -> {
                val totalSize7 = sizeData.value as Long?
                sum = (totalSize7 ?: 0L) + (value as List<*>).size
                sizeData.value = sum
            }
            8 -> {
                val totalSize8 = sizeData.value as Long?
                sum = (totalSize8 ?: 0L) + (value as List<*>).size
                sizeData.value = sum
            }
            9 -> {
                val totalSize9 = sizeData.value as Long?
                sum = (totalSize9 ?: 0L) + (value as List<*>).size
                sizeData.value = sum
            }
            10 -> {
                val totalSize10 = sizeData.value as Long?
                sum = (totalSize10 ?: 0L) + (value as List<*>).size
                sizeData.value = sum
            }
            else -> {
                val totalSize11 = sizeData.value as Long?
                sum = (totalSize11 ?: 0L) + (value as List<*>).size
                sizeData.value = sum
            }
        }
    }
}

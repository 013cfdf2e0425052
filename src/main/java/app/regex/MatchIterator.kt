package app.regex

/**
 * Walks a [MatchSequence]: each match is searched from just after the previous one (one past an
 * empty match), and the walk ends at the first miss or past endIndex.
 */
internal class MatchIterator(private val sequence: MatchSequence) : Iterator<MatchResult> {
    // -1: not looked ahead yet, 0: no more matches, 1: nextItem holds the next match.
    private var state = -1
    private var nextSearchIndex = sequence.startIndex
    private var nextItem: MatchResult? = null

    private fun calcNext() {
        if (nextSearchIndex < 0 || nextSearchIndex > sequence.endIndex) {
            state = 0
            return
        }
        val match = sequence.nextFunction(sequence.input, nextSearchIndex)
        if (match == null) {
            state = 0
            return
        }
        nextItem = match
        val range = match.range
        nextSearchIndex = if (range.isEmpty()) range.first + 1 else range.last + 1
        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1) calcNext()
        return state == 1
    }

    override fun next(): MatchResult {
        if (state == -1) calcNext()
        if (state == 0) throw NoSuchElementException()
        val result = nextItem!!
        nextItem = null
        state = -1
        return result
    }
}

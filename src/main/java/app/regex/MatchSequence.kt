/*
 * A lazy sequence of matches within input between startIndex and endIndex. Each iterator call
 * returns a new MatchIterator built on this sequence.
 */
package app.regex

internal class MatchSequence(
    val input: CharSequence,
    val startIndex: Int,
    val endIndex: Int,
    val nextFunction: (CharSequence, Int) -> MatchResult?,
) : Sequence<MatchResult> {
    override fun iterator(): Iterator<MatchResult> = MatchIterator(this)
}

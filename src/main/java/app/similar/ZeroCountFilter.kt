/*
 * Predicate that is true when a SimilarImageBean's itemCount is exactly zero.
 */
package app.similar

import model.SimilarImageBean

object ZeroCountFilter : Function1<SimilarImageBean, Boolean> {
    override fun invoke(it: SimilarImageBean): Boolean = it.itemCount == 0L
}

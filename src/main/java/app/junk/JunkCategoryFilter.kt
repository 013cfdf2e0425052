/*
 * A predicate that is true only for plain junk rows, not for any marker row.
 */
package app.junk

object JunkCategoryFilter : (JunkInfo) -> Boolean {
    override fun invoke(info: JunkInfo): Boolean = !info.isTitle && !info.isTop && !info.isBottom && !info.isUsageTitle
}

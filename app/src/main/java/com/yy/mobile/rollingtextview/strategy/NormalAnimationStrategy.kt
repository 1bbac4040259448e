package com.yy.mobile.rollingtextview.strategy

/**
 * Scrolls each character to the target along the character order table,
 * downwards or upwards depending on their positions in it.
 *
 */
open class NormalAnimationStrategy : SimpleCharOrderStrategy() {
    override fun findCharOrder(
        sourceChar: Char,
        targetChar: Char,
        index: Int,
        order: Iterable<Char>?
    ): Pair<List<Char>, Direction> {
        return when {
            // Equal characters give a one-element list, so the column does not scroll.
            sourceChar == targetChar -> listOf(targetChar) to Direction.SCROLL_DOWN
            // With no order table, the column passes straight from source to target.
            order == null -> listOf(sourceChar, targetChar) to Direction.SCROLL_DOWN
            else -> {
                val start = order.indexOf(sourceChar)
                // Fixme: what if the target is not in order?
                val end = order.indexOf(targetChar)
                if (start < end) {
                    // The order list is scrolling downwards
                    subList(order, start, end) to Direction.SCROLL_DOWN
                } else {
                    // With order a,b,c,d, source d and target b give [b,c,d] reversed to [d,c,b],
                    // so the list still starts at the source.
                    subList(order, end, start).asReversed() to Direction.SCROLL_UP
                }
            }
        }
    }

    // Elements whose index lies in start..end, both ends inclusive
    private fun <T> subList(iterable: Iterable<T>, start: Int, end: Int): List<T> {
        return iterable.filterIndexed { i, _ -> i in start..end }
    }
}

/*
 * Orders strings with String.compareTo, which is lexicographic and case-sensitive.
 */
package me.brilelia.blip.view

internal object CollectionCoverImageStringComparator : (String, String) -> Int {
    override fun invoke(o1: String, o2: String): Int = o1.compareTo(o2)
}

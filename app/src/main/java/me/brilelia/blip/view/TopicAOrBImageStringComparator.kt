/*
 * Orders strings in natural order; a null second argument throws NullPointerException.
 */
package me.brilelia.blip.view

internal object TopicAOrBImageStringComparator : (String, String?) -> Int {
    override fun invoke(first: String, second: String?) =
        first.compareTo(second!!)
}

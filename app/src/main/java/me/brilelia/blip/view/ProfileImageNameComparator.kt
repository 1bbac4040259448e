/*
 * Natural String order of names; a null p2 throws NullPointerException.
 */
package me.brilelia.blip.view

object ProfileImageNameComparator : (String, String?) -> Int {
    override fun invoke(p1: String, p2: String?): Int {
        return p1.compareTo(p2!!)
    }
}

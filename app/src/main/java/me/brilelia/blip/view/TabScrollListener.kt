/*
 * Declares a single callback, scroll, whose Boolean isUp argument carries the scroll direction.
 */
package me.brilelia.blip.view

interface TabScrollListener {
    fun scroll(isUp: Boolean)
}

/*
 * Two callbacks: one with no arguments, one with an Int id and a Boolean like state.
 */
package me.brilelia.blip.listener

interface CheeringBannerListener {
    fun moveWeb()
    fun clickLike(id : Int, isLike : Boolean)
}

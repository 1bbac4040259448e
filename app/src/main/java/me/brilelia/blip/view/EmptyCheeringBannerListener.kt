/*
 * Implements the cheering banner listener with two callbacks that both do nothing.
 */
package me.brilelia.blip.view

import me.brilelia.blip.listener.CheeringBannerListener

internal class EmptyCheeringBannerListener: CheeringBannerListener {
    override fun moveWeb() { }

    override fun clickLike(id: Int, isLike: Boolean) { }
}

/*
 * One callback receiving a where String and the banner's Int position.
 */
package me.brilelia.blip.listener

interface ContentBannerClickListener {
    fun contentBannerItemClick(where: String, position: Int)
}

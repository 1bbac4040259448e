/*
 * Holds a set of banners with their ratio, height, margins (zero by default), a where label and a
 * count-visibility flag.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class ContentBannerData(
    var banners: ArrayList<Banner>,
    var ratio: Float,
    var height: Int,
    var marginTop: Int = 0,
    var marginBottom: Int = 0,
    var where: String,
    var isVisibleCount: Boolean = true
)

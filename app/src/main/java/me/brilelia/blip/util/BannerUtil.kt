package me.brilelia.blip.util

import android.content.Context

import com.orhanobut.hawk.Hawk

import java.util.ArrayList

import me.brilelia.blip.model.ArtistBannerData
import me.brilelia.blip.model.Banner
import me.brilelia.blip.model.ContentBannerData

/** Banners are never drawn taller than 16:9. */
internal const val BANNER_MIN_RATIO = 1.7777778f

/** Ratio used when no banner has a size. */
private const val BANNER_DEFAULT_RATIO = 3f

/** Side margin of the banner strip, 15 dp on each side. */
private const val BANNER_SIDE_MARGIN_DP = 30f

/**
 * Height in pixels of a banner strip of the given ratio (width / height), across the device width
 * less the side margins.
 */
internal fun getBannerHeight(ratio: Float, context: Context): Int {
    val width = getDeviceWidth(1f, context) - dp2px(BANNER_SIDE_MARGIN_DP, context)
    return (width / (if (ratio > 0f) ratio else BANNER_DEFAULT_RATIO)).toInt()
}

/**
 * Ratio (width / height) of the first banner whose image has a size, raised to at least 16:9.
 */
private fun getBannersRatio(banners: List<Banner>): Float {
    for (item in banners) {
        val width = item.image?.size?.getOrNull(0) ?: 0
        val height = item.image?.size?.getOrNull(1) ?: 0
        if (width > 0 && height > 0) return maxOf(width.toFloat() / height, BANNER_MIN_RATIO)
    }
    return BANNER_DEFAULT_RATIO
}

private fun newContentBannerData(banners: ArrayList<Banner>, where: String, context: Context): ContentBannerData {
    val ratio = getBannersRatio(banners)
    // An empty strip is one pixel tall, as the banner view holders collapse it.
    val height = if (banners.isEmpty()) 1 else getBannerHeight(ratio, context)
    return ContentBannerData(banners, ratio, height, where = where)
}

/**
 * Banners of one content page of a unit, from the "bannerList$unitId" cache the start screens
 * fill from GET artist-units banner. namespace picks the page (its bannerKey) and position
 * ("top", "middle" or "bottom") the slot. The result is a fresh list each call, so screens may
 * add or remove entries.
 */
fun getContentBanner(context: Context, namespace: Int, position: String, unitId: Int): ContentBannerData {
    val bannerDataList: ArrayList<ArtistBannerData> = try {
        Hawk.get("bannerList$unitId", ArrayList<ArtistBannerData>()) ?: ArrayList()
    } catch (e: Exception) {
        setFirebaseLog(e)
        ArrayList()
    }
    val pageBanners = bannerDataList.firstOrNull { it.bannerKey == namespace }
    val banners = ArrayList<Banner>()
    when (position) {
        "top" -> pageBanners?.top
        "middle" -> pageBanners?.middle
        "bottom" -> pageBanners?.bottom
        else -> null
    }?.let { banners.addAll(it) }
    return newContentBannerData(banners, position, context)
}

/**
 * Top banners of the common (all artists) content pages, from the "hotBannerList" cache that
 * CommonContentFragment fills.
 */
fun getCommonContentBanner(context: Context): ContentBannerData {
    val banners = ArrayList<Banner>()
    try {
        Hawk.get("hotBannerList", ArrayList<Banner>())?.let { banners.addAll(it) }
    } catch (e: Exception) {
        setFirebaseLog(e)
    }
    return newContentBannerData(banners, "top", context)
}

@JvmName("getCommonContentBanner2")
fun Context.getCommonContentBanner(): ContentBannerData = getCommonContentBanner(this)

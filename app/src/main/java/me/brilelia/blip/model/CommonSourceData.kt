package me.brilelia.blip.model

/**
 * Display data of one content source (music chart, news, SNS …): its name, whether it is news or
 * a community, and the icon and colour resources each screen uses. A resource left at 0 means the
 * source has no such icon or colour.
 */
data class CommonSourceData(
    var sourceId: Int = 0,
    var name: String = "",
    var isNews: Boolean = false,
    var isCommunity: Boolean = false,
    var colorResId: Int = 0,
    var colorShadowResId: Int = 0,
    var iconForHomeMainResId: Int = 0,
    var iconForLabMusicRankingResId: Int = 0,
    var iconForLabTodayResId: Int = 0,
    var iconForRadarArchiveResId: Int = 0,
    var iconForRadarBasicResId: Int = 0,
    var iconForRadarFilterResId: Int = 0,
    var iconForRadarHotNowResId: Int = 0,
    var iconForRadarHotNowBigResId: Int = 0,
    var iconForTodayChartResId: Int = 0
)

/*
 * Plain holder for a titled list of TodayCard items; not Parcelable.
 */
package me.brilelia.blip.model

data class TodayData(
    var title: String?,
    var titleKey: String?,
    var link: String?,
    var hasSeparator: Boolean?,
    var cards: ArrayList<TodayCard>?
)

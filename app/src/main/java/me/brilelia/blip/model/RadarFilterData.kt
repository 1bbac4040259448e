/*
 * Groups one ordering choice with a mutable list of radar filters.
 */
package me.brilelia.blip.model

data class RadarFilterData(
    var radarOrderFilter: RadarOrderFilter,
    var radarFilterList: ArrayList<RadarFilter>
)

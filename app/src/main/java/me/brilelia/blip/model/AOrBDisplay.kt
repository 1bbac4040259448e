package me.brilelia.blip.model

/**
 * The crop of an A/B option image: the original size [width, height] and the displayed area.
 */
data class AOrBDisplay(
    var size: ArrayList<Int>,
    var display: ScheduleImageMetadata
)

package me.brilelia.blip.model

/**
 * One page of the fan log guide: its HTML title and illustration.
 */
data class GuideFanLogData(
    var title: String,
    var resId: Int
)

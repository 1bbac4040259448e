/*
 * Holds optional, mutable fan log metadata: schedule, cover choice and challenge progress.
 */
package me.brilelia.blip.model

data class FanLogMetadata(
    var schedule: CompactSchedule? = null,
    var coverImageIndex: Int = 0,
    var coverDate: String? = null,
    var challengeId: Int? = null,
    var challengeProgress: Int? = null,
    var challengeRound: Int? = null,
)

/*
 * Pairs one ChallengeData with one FanLogTag; both are required and non-null.
 */
package me.brilelia.blip.model

data class TimelineChallengeCommonData(
    var challengeData: ChallengeData,
    var fanLogTag: FanLogTag
)

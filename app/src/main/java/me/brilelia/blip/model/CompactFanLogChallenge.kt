/*
 * Groups one challenge's id, type, goal, titles, optional image and round.
 */
package me.brilelia.blip.model

data class CompactFanLogChallenge(
    var id: Int,
    var type: String,
    var goal: Int,
    var titles: List<ChallengeText>,
    var image: CompactChallengeImage?,
    var round: Int,
)

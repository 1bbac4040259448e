/*
 * Wraps exactly one non-null FanLogChallenge in its own object.
 */
package me.brilelia.blip.model

data class ChallengeDataSingle(
    var challenge: FanLogChallenge
)

/*
 * Ties a history id and unit id to one non-null FanLogChallenge.
 */
package me.brilelia.blip.model

data class FanLogChallengeHistory(
    var id:Int,
    var unitId : Int,
    var fanLogChallenge: FanLogChallenge
) {
}

/*
 * Wraps a list of FanLogChallenge entries in a single object.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class ChallengeData(
    var challenges: ArrayList<FanLogChallenge>
)

/*
 * One callback receiving a ChallengeDay model object together with its position.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.model.ChallengeDay

interface ChallengeDaySelectListener {
    fun select(item : ChallengeDay, position : Int)
}

/*
 * Six callbacks: item clicks pass the whole FanLogChallenge, the write, pause, restart and success
 * actions pass an Int position, and challengeInfoClick passes an Int id.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.model.FanLogChallenge

interface FanLogChallengeClickListener {
    fun fanLogChallengeItemClick(item: FanLogChallenge)
    fun fanLogChallengeWriteItemClick(position: Int)
    fun fanLogChallengePauseItemClick(position: Int)
    fun fanLogChallengeRestartItemClick(position: Int)
    fun fanLogChallengeSuccessItemClick(position: Int)
    fun challengeInfoClick(id : Int)
}

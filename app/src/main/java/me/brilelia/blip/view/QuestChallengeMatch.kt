package me.brilelia.blip.view

import android.content.Intent

import me.brilelia.blip.model.playbook.Quest

class QuestChallengeMatch(
    private val challengeId: Int?,
    private val activity: AlarmActivity,
    private val intent: Intent,
    private val pushChallengeDay: Int
) : (ArrayList<Quest>) -> Unit {
    override fun invoke(quests: ArrayList<Quest>) {
        // With no match, checkChallenge is still called, with a null quest.
        quests.firstOrNull {
            // With a null challengeId, a quest lacking a challenge id matches.
            it.challenge?.id == challengeId
        }.also { quest ->
            activity.checkChallenge(
                activity,
                intent,
                challengeId!!,
                pushChallengeDay,
                quest
            )
        }
    }
}

/*
 * Serves as the callback for a loaded quest list. It finds the quest whose challenge id matches
 * and hands it to AlarmActivity.checkChallenge, along with the intent and push day.
 */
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
        // Without a challenge id the writer opens at once, as AlarmActivity does.
        if (challengeId == null) return activity.startActivity(intent)
        // If no quest matches, firstOrNull gives null, and checkChallenge is still called with
        // that null quest.
        quests.firstOrNull {
            it.challenge?.id == challengeId
        }.also { quest ->
            activity.checkChallenge(
                activity,
                intent,
                challengeId,
                pushChallengeDay,
                quest
            )
        }
    }
}

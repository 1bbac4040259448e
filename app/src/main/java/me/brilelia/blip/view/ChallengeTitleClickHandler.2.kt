/*
 * Callback that takes a loaded quest list and opens the first quest whose challenge id matches the
 * stored id; if none matches, nothing opens.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.playbook.Quest

//챌린지 제목 클릭시 챌린지 퀘스트 로드
internal class ChallengeTitleClickHandler(private val id: Int, private val fragment: TimelineListFragment) :
    (ArrayList<Quest>) -> Unit {
    override fun invoke(quests: ArrayList<Quest>) {
        quests.firstOrNull { it.challenge?.id == id }?.let {
            fragment.openQuest(it)
        }
    }
}

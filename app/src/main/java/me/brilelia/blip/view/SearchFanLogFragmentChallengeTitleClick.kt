package me.brilelia.blip.view

import me.brilelia.blip.model.playbook.Quest

// Opens the first quest whose challenge has the given id.
private class SearchFanLogFragmentChallengeTitleClick(private val id: Int, private val fragment: SearchFanLogFragment) : Function1<ArrayList<Quest>,Unit> {
  /**
   * With no match, including an empty list or null challenges, nothing is opened.
   */
  override fun invoke(quests: ArrayList<Quest>): Unit = quests.firstOrNull { it.challenge?.id == id }?.let { fragment.challengeTitleClickOpenQuest(it) } ?: Unit
}

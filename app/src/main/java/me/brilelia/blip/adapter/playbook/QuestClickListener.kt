/*
 * Callbacks for taps on a photo card collection, on a quest, and on a quest's challenge collection
 * or write action.
 */
package me.brilelia.blip.adapter.playbook

import me.brilelia.blip.model.playbook.PhotoCard
import me.brilelia.blip.model.playbook.Quest

interface QuestClickListener {
    fun collectionClick(collection: PhotoCard)
    fun questClick(quest: Quest)
    fun challengeCollectionClick(quest: Quest)
    fun challengeWriteClick(quest: Quest)
}

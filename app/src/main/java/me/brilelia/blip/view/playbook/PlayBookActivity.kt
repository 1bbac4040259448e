/*
 * Hosts the playbook layout by handing ActivityPlaybookBinding::inflate to BaseActivityV2, and
 * implements QuestClickListener so photo card, challenge write, challenge collection and quest
 * clicks can be routed to it.
 */
package me.brilelia.blip.view.playbook

import me.brilelia.blip.adapter.playbook.QuestClickListener
import me.brilelia.blip.databinding.ActivityPlaybookBinding
import me.brilelia.blip.model.playbook.PhotoCard
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.view.base.BaseActivityV2

class PlayBookActivity: BaseActivityV2<ActivityPlaybookBinding>(ActivityPlaybookBinding::inflate), QuestClickListener {

    override fun collectionClick(collection: PhotoCard) {
    }

    override fun challengeWriteClick(quest: Quest) {
    }

    override fun challengeCollectionClick(quest: Quest) {
    }

    override fun questClick(quest: Quest) {
    }

}

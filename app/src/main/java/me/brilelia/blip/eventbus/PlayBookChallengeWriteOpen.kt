/*
 * Data class holding one read-only Quest, with equality delegated to Quest.
 */
package me.brilelia.blip.eventbus

import me.brilelia.blip.model.playbook.Quest

data class PlayBookChallengeWriteOpen(
        val quest: Quest
)

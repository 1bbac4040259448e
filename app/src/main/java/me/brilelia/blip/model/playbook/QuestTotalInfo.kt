package me.brilelia.blip.model.playbook

/**
 * Blip. 통합 DTO.
 */
data class QuestTotalInfo(
        val photoCardResponse: PhotoCardResponse?,
        val playSystemInfo: PlaySystemInfo,
        val tabs: List<PlaySystemCategory>?
)

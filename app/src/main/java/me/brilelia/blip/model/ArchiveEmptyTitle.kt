package me.brilelia.blip.model

/**
 * The title shown in an empty archive list.
 */
data class ArchiveEmptyTitle(var title: String = "")

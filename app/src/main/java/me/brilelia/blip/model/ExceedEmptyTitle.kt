package me.brilelia.blip.model

/**
 * The title shown in an empty exceed list.
 */
data class ExceedEmptyTitle(var title: String = "")

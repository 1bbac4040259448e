package me.brilelia.blip.model

/**
 * The header title of the exceed list.
 */
data class ExceedFullTitle(var title: String = "")

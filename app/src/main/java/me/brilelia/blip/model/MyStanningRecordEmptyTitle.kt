package me.brilelia.blip.model

/**
 * The title shown in an empty stanning record list.
 */
data class MyStanningRecordEmptyTitle(var title: String = "")

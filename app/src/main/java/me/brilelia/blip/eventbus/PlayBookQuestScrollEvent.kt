/*
 * Data class carrying one read-only Boolean, isAble, compared by value.
 */
package me.brilelia.blip.eventbus

data class PlayBookQuestScrollEvent(val isAble: Boolean)

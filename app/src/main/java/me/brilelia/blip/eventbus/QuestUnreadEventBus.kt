/*
 * Holds one read-only unread flag, fixed when the instance is built.
 */
package me.brilelia.blip.eventbus

class QuestUnreadEventBus(val isUnread : Boolean)

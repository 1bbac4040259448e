/*
 * Holds a type string with content and comment ids, all mutable.
 */
package me.brilelia.blip.eventbus

class ReportCommentEvent(var type: String, var contentId: Long, var commentId: Long)

package me.brilelia.blip.eventbus

/**
 * The id of a grill comment that was reported; the detail screen blanks it in place.
 */
class GrillCommentReport (val id: Long)

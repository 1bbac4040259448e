/*
 * Reports whether a new notice exists, together with an integer id.
 */
package me.brilelia.blip.model

data class NoticesNewData (
    var hasNew: Boolean,
    var id : Int)

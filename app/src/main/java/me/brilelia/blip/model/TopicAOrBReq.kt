/*
 * Pairs an int type with a non-null answer string; not Parcelable.
 */
package me.brilelia.blip.model

data class TopicAOrBReq (
    var type: Int,
    var answer: String
)

/*
 * Bundles content id and type lists with counts; tab has no default, so callers must pass it.
 */
package me.brilelia.blip.model

data class TimeLineRecodeData(
    var contentIds : ArrayList<String> = ArrayList(),
    var totalSize : Int = 0,
    var typeList : ArrayList<String> = ArrayList(),
    var contentCount : String = "",
    var tab : String
)

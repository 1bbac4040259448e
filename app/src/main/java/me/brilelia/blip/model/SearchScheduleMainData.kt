/*
 * Holds an int type plus an untyped payload that defaults to null.
 */
package me.brilelia.blip.model

data class SearchScheduleMainData(
    var type: Int,
    var data: Any? = null
)

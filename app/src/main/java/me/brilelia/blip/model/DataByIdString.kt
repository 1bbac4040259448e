/*
 * Groups a generic data list with a list of string ids.
 */
package me.brilelia.blip.model

data class DataByIdString<T>(
    var dataList: ArrayList<T>,
    var idList: ArrayList<String>
)

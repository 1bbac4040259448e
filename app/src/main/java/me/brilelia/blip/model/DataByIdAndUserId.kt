/*
 * Groups a generic data list with lists of numeric ids and string user ids.
 */
package me.brilelia.blip.model

data class DataByIdAndUserId<T>(
    var dataList: ArrayList<T>,
    var idList: ArrayList<Long>,
    var userIdList: ArrayList<String>
)

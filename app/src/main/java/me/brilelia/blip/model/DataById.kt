/*
 * Holds a generic list of items beside a separate list of Long ids.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class DataById<T>(
    var dataList: ArrayList<T>,
    var idList: ArrayList<Long>
)

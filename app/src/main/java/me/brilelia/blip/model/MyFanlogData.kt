/*
 * Gson fills fanLogs from a JSON key named fanLogs or contents.
 */
package me.brilelia.blip.model

import com.google.gson.annotations.SerializedName

data class MyFanlogData(@SerializedName(
        value = "fanLogs",
        alternate = arrayOf("contents")
) var fanLogs:ArrayList<FanLogData>)

/*
 * Wraps the list that Gson maps from the JSON key "highlights".
 */
package me.brilelia.blip.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class FanlogHighlightResponse(
        @SerializedName("highlights") var highlights: ArrayList<FanlogHighlight>
)

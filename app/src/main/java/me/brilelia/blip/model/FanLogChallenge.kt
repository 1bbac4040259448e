/*
 * Holds one challenge as a Parcelable data class that Gson can fill, taking the id from either an
 * id or a challengeId key, and derives two image getters from its fields.
 */
package me.brilelia.blip.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the constructor properties to the Parcel, so the two getters below are
 * recomputed and never stored.
 */
@Parcelize
data class FanLogChallenge(
    @SerializedName(value = "id", alternate = ["challengeId"]) var id: Int,
    var mainTitle: String = "",
    var mainImage: Image? = null,
    var path: String? = "",
    var goal: Int,
    var hashTag: String? = null,
    var regTime: String? = "",
    var days: ArrayList<ChallengeDay>? = null,
    var round: Int,
    var userQuestId: Int,
    var metadata: ChallengeMetadata? = null,
    var day: Int = 0,
    var leftDay: Int = 0,
    var isTodayWritten: Boolean = false,
    var status: Int = 1
) : Parcelable {
    /**
     * Reads metadata only, so it is null whenever metadata or its image is absent, with no
     * mainImage fallback.
     */
    val image : Image?
        get() = metadata?.image

    // Prefers the metadata image and falls back to the main image.
    val calenderImage : Image?
            get() = if(metadata?.image != null){
                metadata?.image
            }else{
                mainImage
            }

}

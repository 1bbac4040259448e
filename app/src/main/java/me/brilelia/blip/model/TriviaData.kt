/*
 * Models one trivia post with its author, counters, the viewer's like and pin state, and
 * translation fields; @Parcelize generates the Parcelable code so it can be passed between Android
 * components.
 */
package me.brilelia.blip.model

import android.os.Parcelable
import java.util.Date
import kotlin.jvm.Transient
import kotlinx.parcelize.Parcelize

/**
 * Callers must supply the first thirteen constructor properties; artist names and translation
 * strings default to empty strings, and both translation flags start false.
 */
@Parcelize
data class TriviaData (

    var id : Long,
    var artistId : Int,
    var category : String,
    var author : Profile?,

    var message : String?,
    var source : String?,

    var likeCount : Int,
    var commentCount : Int,

    var myLikeState : Int,
    var myPinState : Int,

    var regTime : String?,
    var regDate : Date?,
    var unitId : Int,

    var artistName : String? = "",
    var sourceArtistName : String? = "",

    @Transient var messageTranslate : String? = "",
    @Transient var sourceTranslate : String? = "",
    var isTranslate : Boolean = false,
    var isTranslateSuccess : Boolean = false,

    var translateCode: String? = ""

): ArchiveObject(), Parcelable

/*
 * Holds one topic talk post (author, counts, start, end and registration times as both strings and
 * dates, content, images, translation state) as a Parcelable data object extending TopicObject.
 */
package me.brilelia.blip.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Parcelize generates the Parcelable write and read code from the primary constructor properties,
 * so instances can travel through Android bundles and intents.
 */
@Parcelize
data class TopicTalk(
    var topicId: Long,
    var author: Profile?,
    var title: String,
    var artistIds: ArrayList<Int>?,
    var viewCount: Int,
    var likeCount: Int,
    var commentCount: Int,
    var myLikeState: Int,
    var myPinState: Int,
    var regTime: String?,
    var regDate: Date?,
    var startTime: String?,
    var startDate: Date?,
    var endTime: String?,
    var endDate: Date?,
    var result: TopicTalkResult?,
    var subtype: String?,
    var content: String?,
    var images: ArrayList<Image>?,
    var unitId: Int,
    var artistName: String? = "",
    @Transient var titleTranslate: String? = "",
    @Transient var contentTranslate: String? = "",
    var isTranslate: Boolean = false,
    var isTranslateSuccess: Boolean = false,
    var translateCode: String? = "",
): TopicObject(), Parcelable

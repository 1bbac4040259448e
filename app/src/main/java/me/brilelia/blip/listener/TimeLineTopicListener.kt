/*
 * Fifteen callbacks covering TopicAOrB and TopicPoll items; implementers must override every one,
 * since none has a body.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll

interface TimeLineTopicListener {
    fun topicProfileClick(author: Profile)
    fun topicFollowClick(author: Profile, id: Long, isFollow: Boolean)
    /**
     * moreClick and translateClick are overloaded, and Kotlin picks the overload from the
     * argument's static type.
     */
    fun moreClick(data: TopicAOrB)
    fun pollMoreViewClick(isExtend: Boolean)
    fun moreClick(data: TopicPoll)
    fun translateClick(data: TopicAOrB)
    fun translateClick(data: TopicPoll)
    fun topicAorBClick(data: TopicAOrB)
    fun topicZoomImage(medias: ArrayList<Media>, cover: Image)
    fun topicLike(contentId: Long, isLike: Boolean, likeCount: Int)
    fun topicPollClick(data: TopicPoll)
    /**
     * selectList is a List of Int, so one call can carry zero, one or several values.
     */
    fun pollVote(topicId: Long, selectList: List<Int>, position: Int)

    fun topicAorBSelect(id: Long, answer: String)
    fun shared(contentId: Long, type: Int)

    fun pollVoteNotSelectItem()
}

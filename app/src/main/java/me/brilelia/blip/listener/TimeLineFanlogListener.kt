package me.brilelia.blip.listener

import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/**
 * Seventeen abstract methods; an implementer must override every one of them, even those it
 * ignores.
 */
interface TimeLineFanlogListener {
    fun fanLogListviewItemClick(fanLogData: FanLogData) //피드 카드 클릭
    fun fanLogListviewScheduleItemClick(fanLogData: FanLogData) //피드 일정 클릭
    fun fanLogImageItemClick(fanLogData: FanLogData, position: Int) //이미지 클릭
    fun fanLogImageItemLongClick(fanLogData: FanLogData, position: Int) //이미지 롱클릭
    /**
     * LinkType is TextViewClickMovementHashtag's, which is not interchangeable with
     * TextViewClickMovement.LinkType.
     */
    fun fanLogTextItemClick(fanLogData: FanLogData, linkText: String, linkType: TextViewClickMovementHashtag.LinkType) //텍스트 클릭
    fun fanLogTranslateItemClick(fanLogData: FanLogData, position: Int) //번역 클릭
    fun fanLogProfileClick(fanLogData: FanLogData) //프로필 클릭
    fun fanLogCommentClick(fanLogData: FanLogData) //댓글 클릭
    fun fanLogMoreItemClick(fanLogData: FanLogData) //더보기
    fun fanLogFollowClick(fanLogData: FanLogData, isFollow: Boolean) //팔로우
    /**
     * position is passed alongside fanLogData, so the implementer can update that row directly.
     */
    fun fanLogLikeClick(fanLogData: FanLogData, isLike: Boolean, position: Int) //좋아요
    /**
     * Takes only the content id, not the FanLogData, unlike most callbacks here.
     */
    fun fanlogShared(contentId: Long) //공유
    fun fanLogLikeUserClick(fanLogData: FanLogData) //좋아요 누른 유저 보기
    fun fanLogChallengeNoticeClick(fanLogData: FanLogData) //도전과제 공지 클릭
    /**
     * Takes an Int id while content ids here are Long; Kotlin requires an explicit toInt()
     * conversion, which can truncate.
     */
    fun challengeTitleClick(id: Int) //도전과제 이동
    fun hashTagClick(hashtags: ArrayList<String>, word: String) {}
    /**
     * contentId and profile are both passed, so the implementer needs no lookup.
     */
    fun fanLogRecommendFollowClick(contentId: Long, profile: Profile, isFollow: Boolean) //추천 프로필 팔로우
    fun fanLogRecommendProfileClick(contentId: Long, profile: Profile) //추천 프로필 클릭
}

package me.brilelia.blip.view

import me.brilelia.blip.adapter.ArchiveFullMainAdapter
import me.brilelia.blip.databinding.ActivityArchiveFullBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.listener.ArchiveEmptyClickListener
import me.brilelia.blip.listener.ArchiveGroupClickListener
import me.brilelia.blip.listener.ChitchatClickListener
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TriviaClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.RecommendFanLog
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TimelineCommonData
import me.brilelia.blip.model.TimelineNewCommonData
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.TimelinePresenter
import me.brilelia.blip.presenter.contract.ArchiveFullContract
import me.brilelia.blip.presenter.contract.DailyScheduleContract
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.view.base.BaseActivityV2

class ArchiveFullActivity : BaseActivityV2<ActivityArchiveFullBinding>(),
    ArchiveFullContract.View,
    ArchiveGroupClickListener,
    CollectionClickListener,
    TopicClickListener,
    RadarClickListener,
    ChitchatClickListener,
    TriviaClickListener,
    ArchiveEmptyClickListener,
    RadarContentMoreDialogFragment.RadarContentMoreClickListener,
    TopicWriteDialogFragment.WriteClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    TimeLineFanlogListener,
    FanLogRecommendClickListener,
    TimelineContract.View,
    TodayMainScheduleClickListener,
    DailyScheduleContract.View {
    /**
     * These lateinit fields must be assigned before any handler uses them; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var archiveFullMainAdapter: ArchiveFullMainAdapter
    private lateinit var archiveList: ArrayList<ArchiveData>
    private lateinit var timeLinePresenter: TimelinePresenter
    /**
     * Stays 0 unless assigned elsewhere, and that value is what follow and unFollow receive.
     */
    private var unitId: Int = 0

    override fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean) {}

    override fun fanLogRecommendFollowClick(contentId: Long, profile: Profile, isFollow: Boolean) {
    }

    // Toggles the follow state of the fan log's author and refreshes the list.
    private fun userFollowProcess(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        // Every element of archiveList is cast to FanLogData, so the list must hold only fan log
        // items; any other item type throws ClassCastException here. archiveList must also be
        // initialized before this runs. indexOfFirst returns -1 when no item has this contentId.
        val contentPosition = archiveList.indexOfFirst { (it.item as FanLogData).id == contentId }

        // When the id is not found, no follow request is sent and no item changes, but the adapter
        // is still refreshed below.
        if (contentPosition > -1) {
            // Inside this block, bare author is the method parameter, because parameters take
            // priority over receiver members; this.author is the list item's own author.
            with(archiveList[contentPosition].item as FanLogData) {
                if (!isUserFollowing)
                    // isUserFollowing is the state before the tap: false sends follow, true sends
                    // unFollow, both scoped to unitId.
                    timeLinePresenter.follow(unitId, author.userId)
                else timeLinePresenter.unFollow(unitId, author.userId)
                // The item is flipped right away, without waiting for followNext or unFollowNext.
                // If the item has no author, the safe call skips the flip, but the request above
                // has already been sent.
                this.author?.userFollowing = !isUserFollowing
            }
        }

        // A full refresh is used because the row position is not passed to the adapter.
        archiveFullMainAdapter.notifyDataSetChanged()
    }

    override fun fanLogRecommendProfileClick(contentId: Long, userId: String) {

    }

    override fun fanLogRecommendProfileClick(contentId: Long, profile: Profile) {

    }

    override fun fanLogRecommendCloseClick(contentId: Long) {
    }

    override fun recommendNext(dataList: ArrayList<Profile>, contentId: Long) {

    }

    override fun timelineNext(dataList: ArrayList<FanLogData>, paging: Paging?) {
    }

    override fun timelineNewNext(dataList: ArrayList<FanLogData>, paging: Paging?) {
    }

    override fun timelineLoadMoreNext(dataList: ArrayList<FanLogData>, paging: Paging?) {
    }

    override fun schedulesNext(
        dataList: ArrayList<ScheduleData>
    ) {
    }

    override fun topicItemCommentClick(topicId: Long) {

    }

    override fun topicItemFullClick() {

    }

    override fun topicItemMoreClick() {

    }

    override fun topicItemLikeClick(topicId: Long, isLike: Boolean, where: String) {
    }

    override fun topicItemTranslateClick(topicId: Long, where: String) {
    }


    override fun radarItemLikeClick(contentId: Long, isLike: Boolean) {

    }

    override fun chitchatItemTranslateClick(chitchatId: Long, where: String) {
    }

    override fun triviaItemLikeClick(triviaId: Long, isLike: Boolean, where: String) {
    }

    override fun triviaItemDisLikeClick(
        category: String,
        triviaId: Long,
        isLike: Boolean,
        where: String,
    ) {
    }

    override fun triviaItemTranslateClick(triviaId: Long, where: String) {
    }

    override fun mainScheduleDayClick(type: Int, parentPosition: Int) {

    }

    override fun mainScheduleMoreClick(parentPosition: Int) {

    }

    override fun mainScheduleShortCutClick() {

    }

    override fun mainComingScheduleItemClick(position: Int, parentPosition: Int) {

    }

    override fun collectionItemLikeClick(collectionId: Long, isLike: Boolean,where: String) {

    }

    override fun collectionItemCommentClick(collectionId: Long) {

    }

    override fun collectionItemTranslateClick(collectionId: Long,where: String) {

    }

    override fun collectionItemFullClick() {

    }

    override fun triviaEmptyItemClick() {

    }

    override fun contentLikeNext(data: ContentLikeData, contentId: Long) {
    }

    override fun contentTranslateNext(
        dataList: ArrayList<TranslationText>,
        parentPosition: Int,
        itemCount: Int,
    ) {

    }


    override fun contentTranslateDetailNext(
        dataList: ArrayList<String>,
        langCode: String,
        contentId: Long,
    ) {
    }


    override fun fanLogTranslateItemClick(fanLogData: FanLogData, position: Int) {
    }

    override fun fanLogChallengeNoticeClick(fanLogData: FanLogData) {

    }

    override fun fanLogImageItemLongClick(fanLogData: FanLogData, position: Int) {

    }


    override fun myRecommendNext(dataList: java.util.ArrayList<RecommendFanLog>) {
    }

    override fun followNext(data: MessageData, userId: String, unitId: Int) {
    }

    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {
    }

    override fun initCommonApiNext(data: TimelineCommonData) {
    }

    override fun initCommonNewApiNext(data: TimelineNewCommonData) {
    }

    override fun profileNext(data: ProfileData) {
    }

    companion object

}

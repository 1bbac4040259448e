package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.io.Serializable
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TotalContentsAdapter
import me.brilelia.blip.databinding.FragmentTimelineListBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.FanLogTagClickListener
import me.brilelia.blip.listener.FanlogCheeringClickListener
import me.brilelia.blip.listener.TimeLineCollectionListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TimeLineTopicListener
import me.brilelia.blip.listener.TimelineClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogContentData
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RecommendFanLogDay
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBReq
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollReq
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.TimelinePresenter
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseFragmentV2

/**
 * Shows one timeline tab and acts as the listener for its adapter and for the dialogs it opens.
 * The tab is chosen by the "tab" argument.
 */
class TimelineListFragment :
    BaseFragmentV2<FragmentTimelineListBinding>(),
    TimelineContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    TimeLineFanlogListener,
    FanLogTagClickListener,
    FanLogRecommendClickListener,
    TimelineClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    FanlogCheeringClickListener,
    CheeringBannerListener {

    private var parentViewPagerPosition: Int = 0

    private var isPreview: Boolean = false

    private var isSubscribed: Boolean = false

    private var unitId: Int = 0

    private lateinit var unitData: ArtistUnitsData

    lateinit var profile: Profile

    private lateinit var unitArtist: UnitArtist

    lateinit var presenter: TimelinePresenter

    private lateinit var fanLogListViewList: ArrayList<FanLogContentData>

    private lateinit var fanLogListViewIdList: ArrayList<Long>

    private lateinit var fanLogListViewUserIdList: ArrayList<String>

    private lateinit var recommendFanLogDayOriginalList: ArrayList<RecommendFanLogDay>

    private lateinit var recommendFanLogDayList: ArrayList<RecommendFanLogDay>

    private lateinit var fanLogTagList: ArrayList<String>

    private lateinit var tab: String

    private lateinit var newAdapter: TotalContentsAdapter

    companion object {

        /**
         * The tab travels in the arguments Bundle, which Android restores when the fragment is
         * recreated. A plain constructor parameter would not be restored that way.
         */
        fun newInstance(tab: String): TimelineListFragment = TimelineListFragment().apply {
            arguments = Bundle().apply {
                putString("tab", tab)
            }
        }
    }

    /**
     * Loads the unit, profile and subscription state from Hawk, then builds the adapter and wires
     * the list. The order matters: each value is read before anything that uses it is created.
     */
    private fun onData() {

        unitId = Hawk.get("unitId", 0)

        // There is no default here, so a value must already be stored under "unitData"; the next
        // line reads from it.
        unitData = Hawk.get("unitData")

        unitArtist = unitData.unitArtist

        // profile must be set before the adapter is built, since it is handed to the adapter and
        // compared in every moreClick.
        profile = hawkProfile()

        isPreview = Hawk.get("isPreview", false)

        isSubscribed = hawkIsSubscribed()

        // A missing argument or missing "tab" key falls back to "feed".
        tab = arguments?.getString("tab") ?: "feed"

        // Every tab value other than "feed", including unexpected ones, maps to position 1.
        parentViewPagerPosition = if (tab == "feed") 0 else 1

        // The lists start empty each time onData runs.
        fanLogListViewList = ArrayList()

        fanLogListViewIdList = ArrayList()

        fanLogListViewUserIdList = ArrayList()

        recommendFanLogDayOriginalList = ArrayList()

        recommendFanLogDayList = ArrayList()

        fanLogTagList = ArrayList()

        // This fragment's own onRefresh handles pull-to-refresh.
        binding.srl.setOnRefreshListener(this)

        binding.rvMain.apply {
            newAdapter = TotalContentsAdapter().apply {
                setHolderProfile(profile)
                setHolderTab(tab)
                setFanLogClickListener(this@TimelineListFragment)
                setFanLogTagClickListener(this@TimelineListFragment)
                setFanLogRecommendClickListener(this@TimelineListFragment)
                setTimelineClickListener(this@TimelineListFragment)
                setCheeringClickListener(this@TimelineListFragment)
                setCheeringBannerListener(this@TimelineListFragment)

                setCollectionListener(object : TimeLineCollectionListener {
                    override fun collectionProfileClick(author: Profile) {
                        profileItemClick(author)
                    }

                    override fun collectionImageClick(data: CollectionsData, currentPosition: Int) {
                        startActivity(
                            Intent(mContext, CollectionImageAllActivity::class.java).apply {
                                putExtra("collectionDetailList", data.medias as Serializable)
                                putExtra("collectionCover", data.coverImage)
                                putExtra("type", "2")
                                // The receiving screen gets a one-based position: the first image
                                // (currentPosition 0) is sent as 1.
                                putExtra("position", currentPosition + 1)
                                putExtra("collectionId", data.collectionId)
                                putExtra("unitId", unitId)
                            }
                        )
                    }

                    override fun translateClick(data: CollectionsData) {

                        setFirebaseAnalyticsByTranslateButtonPressed(
                            data.collectionId,
                            translateType = if (data.isTranslate) "original" else "translate",
                            contentScreenSort = "timeline"
                        )
                        // Collections pass 100 here and to shareUrl. Topics pass 10 or 20 here but
                        // 200 to shareUrl, so these numbers are not interchangeable between calls.
                        presenter.setTotalContentTranslate(data.collectionId, 100)
                    }

                    override fun moreClick(data: CollectionsData) {

                        // No dialog opens when the item has no author. The item's owner gets the
                        // modify dialog, and anyone else gets the report dialog for that author.
                        data.author?.let { author ->
                            if (author.userId == profile.userId) {
                                // The modify and report dialogs use the same tags for collections
                                // and topics.
                                ContentMoreModifyDialogFragment.newInstance(true, collectionModifyListener(this@TimelineListFragment, data))
                                    .show(parentFragmentManager, "content_detail_more_modify")
                            } else {
                                ContentMoreReportDialogFragment.newInstance(author, collectionReportListener(this@TimelineListFragment, data))
                                    .show(parentFragmentManager, "content_detail_more_report")
                            }
                        }
                    }

                    override fun shared(contentId: Long) {
                        presenter.shareUrl(unitId, 100, contentId, sharedCollectionCallback(this@TimelineListFragment))
                    }

                    override fun collectionLike(id: Long, isLike: Boolean, likeCount: Int) {
                        // isLike is the state after the tap, so the count is adjusted from the one
                        // shown before it: 5 becomes 6 on a like and 4 on an unlike. The local
                        // update comes before the request.
                        presenter.setTotalContentLike(id, isLike, if (isLike) likeCount + 1 else likeCount - 1)
                        presenter.setCollectLike(unitId, id, isLike)
                    }

                    override fun collectionClick(data: CollectionsData) {
                        startActivity(
                            Intent(binding.rvMain.context, CollectionDetailActivity::class.java).apply {
                                putExtra("data", data)
                            }
                        )
                    }

                    override fun collectionFollow(author: Profile, id: Long, isFollow: Boolean) {

                        // The list is updated before the follow or unfollow request is sent. The
                        // same author may appear on several items.
                        presenter.setTotalContentFollow(isFollow, author.userId)

                        if (isFollow) {
                            presenter.follow(unitId, author.userId)
                        } else {
                            presenter.unFollow(unitId, author.userId)
                        }
                    }
                })

                setTopicListener(object : TimeLineTopicListener {
                    override fun moreClick(data: TopicAOrB) {
                        data.author?.let { author ->
                            if (author.userId == profile.userId) {
                                ContentMoreModifyDialogFragment.newInstance(true, topicAOrBModifyListener(this@TimelineListFragment, data))
                                    .show(parentFragmentManager, "content_detail_more_modify")
                            } else {
                                ContentMoreReportDialogFragment.newInstance(author, topicAOrBReportListener(this@TimelineListFragment, data))
                                    .show(parentFragmentManager, "content_detail_more_report")
                            }
                        }
                    }

                    // Polls follow the same owner/other split as A-or-B topics, each with its own
                    // listeners.
                    override fun moreClick(data: TopicPoll) {
                        data.author?.let { author ->
                            if (author.userId == profile.userId) {
                                ContentMoreModifyDialogFragment.newInstance(true, topicPollModifyListener(this@TimelineListFragment, data))
                                    .show(parentFragmentManager, "content_detail_more_modify")
                            } else {
                                ContentMoreReportDialogFragment.newInstance(author, topicPollReportListener(this@TimelineListFragment, data))
                                    .show(parentFragmentManager, "content_detail_more_report")
                            }
                        }
                    }

                    override fun translateClick(data: TopicAOrB) {

                        setFirebaseAnalyticsByTranslateButtonPressed(
                            data.topicId,
                            translateType = if (data.isTranslate) "original" else "translate",
                            contentScreenSort = "timeLine"
                        )
                        presenter.setTotalContentTranslate(data.topicId, 10)
                    }

                    override fun translateClick(data: TopicPoll) {

                        setFirebaseAnalyticsByTranslateButtonPressed(
                            data.topicId,
                            translateType = if (data.isTranslate) "original" else "translate",
                            contentScreenSort = "timeLine"
                        )
                        presenter.setTotalContentTranslate(data.topicId, 20)
                    }

                    override fun shared(contentId: Long, type: Int) {
                        presenter.shareUrl(unitId, 200, contentId, sharedTopicCallback(this@TimelineListFragment))
                    }

                    // Shown when a vote is attempted with no option chosen.
                    override fun pollVoteNotSelectItem() {
                        onToastCustom(getString(R.string.str_quiz_schedule_choice_message))
                    }

                    override fun pollVote(topicId: Long, selectList: List<Int>, position: Int) {

                        // The request holds its own copy, so later changes to selectList do not
                        // reach it.
                        val answers: ArrayList<Int> = ArrayList<Int>().apply {
                            addAll(selectList)
                        }

                        // The poll request uses code 20, and the callback gets the adapter
                        // position.
                        presenter.answers(
                            unitId, topicId, TopicPollReq(20, answers), pollVoteCallback(this@TimelineListFragment, position)
                        )
                    }

                    override fun topicLike(contentId: Long, isLike: Boolean, likeCount: Int) {
                        // Same arithmetic as for collections: likeCount is the count before the
                        // tap, so liking turns 5 into 6 and unliking turns it into 4.
                        presenter.setTotalContentLike(contentId, isLike, if (isLike) likeCount + 1 else likeCount - 1)
                        presenter.setTopicLike(isLike, unitId, contentId)
                    }

                    override fun topicZoomImage(medias: ArrayList<Media>, cover: Image) {

                        startActivity(
                            Intent(mContext, TopicTalkImageAllActivity::class.java).apply {
                                putExtra("mediaList", medias as Serializable)
                                putExtra("type", "2")
                                putExtra("contentType", "fanLogMediaDetail")
                                putExtra("isTimeLineZoom", true)
                            }
                        )
                    }

                    override fun topicProfileClick(author: Profile) {
                        profileItemClick(author)
                    }

                    override fun topicAorBClick(data: TopicAOrB) {
                        startActivity(
                            Intent(binding.rvMain.context, TopicAOrBDetailActivity::class.java).apply {
                                putExtra("data", data)
                            }
                        )
                    }

                    override fun topicPollClick(data: TopicPoll) {
                        startActivity(
                            Intent(binding.rvMain.context, TopicPollDetailActivity::class.java).apply {
                                putExtra("data", data)
                            }
                        )
                    }

                    // The answer is sent with request code 10, and the callback gets the topic id.
                    override fun topicAorBSelect(id: Long, answer: String) {
                        presenter.answers(
                            unitId, id, TopicAOrBReq(10, answer), topicAOrBSelectCallback(this@TimelineListFragment, id)
                        )
                    }

                    override fun topicFollowClick(author: Profile, id: Long, isFollow: Boolean) {
                        presenter.setTotalContentFollow(isFollow, author.userId)
                        if (isFollow) {
                            presenter.follow(unitId, author.userId)
                        } else {
                            presenter.unFollow(unitId, author.userId)
                        }
                    }

                    override fun pollMoreViewClick(isExtend: Boolean) {

                    }
                })
            }
            adapter = newAdapter
            layoutManager = timelineMainLayoutManager
            (itemAnimator as SimpleItemAnimator).apply {
                // With change animations off, in-place updates such as like counts or follow state
                // rebind without a cross-fade flicker.
                supportsChangeAnimations = false
            }

            // The scroll listener takes the layoutManager assigned just above, so this must stay
            // after that assignment.
            addOnScrollListener(TimelineScrollListener(this@TimelineListFragment, layoutManager))
        }
    }
}

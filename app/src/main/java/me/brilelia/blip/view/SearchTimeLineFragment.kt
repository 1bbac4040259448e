/*
 * Shows search results as a mixed timeline of fan logs, collections and topics, and routes taps on
 * them to detail screens, dialogs or presenter calls. onViewCreated registers the LiveData
 * observer, builds the adapter and subscribes to EventBus. A SearchEvent then resets paging and
 * asks TimeLineSearchPresenter for the first page. Each emission of contextsLiveData replaces the
 * list and stores the next-page path that the scroll listener uses to load more. Events posted
 * from detail screens patch single items through the presenter, and onDestroyView unsubscribes,
 * clears the presenter's disposables and releases the share receiver.
 */
package me.brilelia.blip.view

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.orhanobut.hawk.Hawk

import java.text.SimpleDateFormat
import java.util.Calendar

import org.koin.androidx.viewmodel.ext.android.viewModel

import me.brilelia.blip.R
import me.brilelia.blip.adapter.TotalContentsAdapter
import me.brilelia.blip.databinding.FragmentTimelineSearchBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CollectionDetailEvent
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.eventbus.SearchChildFragMoveTopEvent
import me.brilelia.blip.eventbus.SearchEvent
import me.brilelia.blip.eventbus.TopicDetailEvent
import me.brilelia.blip.listener.TimeLineCollectionListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TimeLineTopicListener
import me.brilelia.blip.listener.TimelineClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMonthHistory
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBReq
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollReq
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.TimeLineSearchPresenter
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.fanLogMonthWidgetBroadcast
import me.brilelia.blip.util.fanLogWeekWidgetBroadcast
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.scheduleTagId
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewContentLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The dialogs opened here are given this fragment as their listener, so their modify, delete,
 * report, block and confirm buttons call back into the overrides further down.
 */
class SearchTimeLineFragment : BaseFragmentV2<FragmentTimelineSearchBinding>(FragmentTimelineSearchBinding::inflate),
    TimelineClickListener,
    TimeLineFanlogListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener {

    /**
     * Latest query taken from a SearchEvent; no search request is made until such an event
     * arrives.
     */
    private var search = ""
    /**
     * Path of the next result page, copied from the second element of each contextsLiveData
     * emission; while it is empty the load-more listener sends no request, which ends paging after
     * the last page.
     */
    private var nextPath = ""

    /**
     * Internal so the presenter's contentsList can be read from elsewhere, as userReportClick does
     * here to find an entry by contentId.
     */
    internal val presenter: TimeLineSearchPresenter by viewModel<TimeLineSearchPresenter>()
    private val playPresenter: PlayBookPresenter by viewModel<PlayBookPresenter>()

    /**
     * Assigned in setUi; the observer set up just before it only uses it once LiveData delivers,
     * which for a viewLifecycleOwner observer happens after the view lifecycle reaches STARTED, so
     * by then the adapter exists.
     */
    internal lateinit var newAdapter: TotalContentsAdapter

    /**
     * Built on first access, which is when loadMoreListener is constructed; the same instance
     * drives the RecyclerView, the paging listener and the scroll-to-top logic.
     */
    private val mainLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) }
    /**
     * onLoadMore is called as scrolling nears the end of the list; its page counter is reset in
     * onSearchEvent so each new query starts paging again.
     */
    private val loadMoreListener: RecyclerViewContentLoadMoreListener =
        object : RecyclerViewContentLoadMoreListener(mainLayoutManager, 0) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Requests only while a next path exists; the result arrives through
                // contextsLiveData like the first page.
                if (nextPath.isNotEmpty()) presenter.getMore(nextPath)
            }
        }

    /**
     * Read from Hawk once on first access, falling back to 0 when no value is stored, and then
     * kept for the fragment's lifetime, so a later change in storage is not picked up.
     */
    internal val unitId by lazy { Hawk.get("unitId", 0) }

    /**
     * Observer and adapter are set up before subscribing to EventBus, so a SearchEvent delivered
     * right after registration finds the list ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setObserve()

        setUi()

        EventBus.getDefault().register(this)
    }

    /**
     * Unsubscribes first so no event handler touches the binding while the view is being torn
     * down.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        // The flag guards the call because unregisterReceiver throws IllegalArgumentException for
        // a receiver that is not registered.
        if (isShareReceiverRegistered) {
            mContext.unregisterReceiver(shareReceiver)
            isShareReceiverRegistered = false
        }

        super.onDestroyView()
    }

    private fun setObserve() {
        // Each emission is a pair of the full item list and the next-page path; the list replaces
        // what is shown rather than being appended here.
        presenter.contextsLiveData.observe(viewLifecycleOwner) {
            // After the diff is committed, notifyDataSetChanged rebinds every row, so items
            // changed in place are redrawn too.
            newAdapter.submitList(it.first) { newAdapter.notifyDataSetChanged() }
            nextPath = it.second

            // The empty layout shows only when the emitted list has no items, for example a query
            // with no matches.
            binding.emptyLay.visibility = if (it.first.isEmpty()) View.VISIBLE else View.GONE

            // Ends the loading indicator started in onSearchEvent.
            onHideLoading()
        }
    }

    /**
     * Configures the adapter with this fragment for fan log and timeline clicks, empty listeners
     * for tag, recommend and cheering callbacks, and inline objects for collection and topic
     * actions.
     */
    private fun setUi() {
        binding.rvMain.apply {
            newAdapter = TotalContentsAdapter().apply {
                holderProfile = hawkProfile()
                holderTab = "feed"
                fanLogClickListener = this@SearchTimeLineFragment
                fanLogTagClickListener = EmptyFanLogTagClickListener()
                fanLogRecommendClickListener = EmptyFanLogRecommendClickListener()
                timelineClickListener = this@SearchTimeLineFragment
                cheeringClickListener = EmptyFanlogCheeringClickListener()
                cheeringBannerListener = EmptyCheeringBannerListener()
                // Collection actions: local list changes go through the presenter's
                // setTotalContent methods first, then the matching server call follows.
                collectionListener = object : TimeLineCollectionListener {
                    override fun collectionProfileClick(author: Profile) {
                        profileItemClick(author)
                    }

                    override fun collectionImageClick(data: CollectionsData, currentPosition: Int) {
                        // Opens the image gallery at the tapped position with the collection's
                        // media and cover.
                        val intent = Intent(mContext, CollectionImageAllActivity::class.java)
                        intent.putExtra("collectionDetailList", data.medias)
                        intent.putExtra("collectionCover", data.coverImage)
                        intent.putExtra("type", "2")
                        intent.putExtra("position", currentPosition)
                        intent.putExtra("collectionId", data.collectionId)
                        intent.putExtra("unitId", unitId)
                        startActivity(intent)
                    }

                    override fun translateClick(data: CollectionsData) {
                        // The label names the action being taken: when the item is currently
                        // translated the press returns to the original, otherwise it asks for a
                        // translation.
                        setFirebaseAnalyticsByTranslateButtonPressed(
                            data.collectionId,
                            0,
                            if (data.isTranslate) "original" else "translate",
                            "timeline"
                        )

                        // Toggles the translation of this collection in the presenter's list,
                        // using type code 100.
                        presenter.setTotalContentTranslate(data.collectionId, 100)
                    }

                    override fun shared(contentId: Long) {
                        // Share link is requested with type code 100 and delivered to
                        // ShareUrlCallback.
                        presenter.shareUrl(unitId, 100, contentId, ShareUrlCallback(this@SearchTimeLineFragment))
                    }

                    override fun moreClick(data: CollectionsData) {
                        // With no author nothing opens; the author's own content gets the modify
                        // dialog, anyone else's gets the report dialog carrying that author.
                        data.run { author }?.let {
                            val profile = hawkProfile()
                            if (it.userId == profile.userId) {
                                ContentMoreModifyDialogFragment.newInstance(
                                    true,
                                    MoreClickHandler(this@SearchTimeLineFragment, profile, data)
                                )
                                    .also { newInstance ->
                                        newInstance.show(parentFragmentManager, "content_detail_more_modify")
                                    }
                            } else {
                                ContentMoreReportDialogFragment.newInstance(
                                    it,
                                    ContentMoreReportListener(this@SearchTimeLineFragment, profile, data)
                                )
                                    .also { newInstance ->
                                        newInstance.show(parentFragmentManager, "content_detail_more_report")
                                    }
                            }
                        }
                    }

                    override fun collectionLike(id: Long, isLike: Boolean, likeCount: Int) {
                        // The count is derived from the value before the toggle: likeCount 4 with
                        // isLike true shows 5, with isLike false shows 3; the list is updated
                        // before the server call is made.
                        presenter.setTotalContentLike(id, isLike, if (isLike) likeCount.plus(1) else likeCount.minus(1))
                        presenter.setCollectLike(unitId, id, isLike)
                    }

                    override fun collectionClick(data: CollectionsData) {
                        val intent = Intent(mContext, CollectionDetailActivity::class.java)
                        intent.putExtra("data", data)
                        startActivity(intent)
                    }

                    override fun collectionFollow(author: Profile, id: Long, isFollow: Boolean) {
                        // List follow state is changed locally, then follow or unfollow is sent
                        // depending on the new state.
                        presenter.setTotalContentFollow(isFollow, author.userId)
                        if (isFollow) presenter.follow(unitId, author.userId) else presenter.unFollow(unitId, author.userId)
                    }
                }
                // Topic actions: A-or-B topics use type code 10 and polls use 20 in translate and
                // answer calls.
                topicListener = object : TimeLineTopicListener {
                    override fun translateClick(data: TopicAOrB) {
                        setFirebaseAnalyticsByTranslateButtonPressed(
                            data.topicId,
                            0,
                            if (data.isTranslate) "original" else "translate",
                            "timeLineSearch"
                        )

                        // Analytics source here is "timeLineSearch", while the collection handler
                        // reports "timeline".
                        presenter.setTotalContentTranslate(data.topicId, 10)
                    }

                    override fun translateClick(data: TopicPoll) {
                        setFirebaseAnalyticsByTranslateButtonPressed(
                            data.topicId,
                            0,
                            if (data.isTranslate) "original" else "translate",
                            "timeLineSearch"
                        )

                        presenter.setTotalContentTranslate(data.topicId, 20)
                    }

                    override fun shared(contentId: Long, type: Int) {
                        // The type argument is not used; every topic share uses code 200 and
                        // SecondShareUrlCallback.
                        presenter.shareUrl(unitId, 200, contentId, SecondShareUrlCallback(this@SearchTimeLineFragment))
                    }

                    override fun moreClick(data: TopicAOrB) {
                        // Same split as for collections: own content opens the modify dialog,
                        // others open the report dialog; a null author opens nothing.
                        data.run { author }?.let {
                            val profile = hawkProfile()
                            if (it.userId == profile.userId) {
                                ContentMoreModifyDialogFragment.newInstance(
                                    true,
                                    ContentMoreModifyListener(this@SearchTimeLineFragment, profile, data)
                                )
                                    .also { newInstance ->
                                        newInstance.show(parentFragmentManager, "content_detail_more_modify")
                                    }
                            } else {
                                ContentMoreReportDialogFragment.newInstance(
                                    it,
                                    SearchTimeLineMoreReportListener(this@SearchTimeLineFragment, profile, data)
                                )
                                    .also { newInstance ->
                                        newInstance.show(parentFragmentManager, "content_detail_more_report")
                                    }
                            }
                        }
                    }

                    override fun moreClick(data: TopicPoll) {
                        // Poll variant of the same own-versus-other split, each with its own
                        // listener object.
                        data.run { author }?.let {
                            val profile = hawkProfile()
                            if (it.userId == profile.userId) {
                                ContentMoreModifyDialogFragment.newInstance(
                                    true,
                                    SearchTimeLineMoreModifyListener(this@SearchTimeLineFragment, profile, data)
                                )
                                    .also { newInstance ->
                                        newInstance.show(parentFragmentManager, "content_detail_more_modify")
                                    }
                            } else {
                                ContentMoreReportDialogFragment.newInstance(
                                    it,
                                    SearchTimeLineMoreClickListener(this@SearchTimeLineFragment, profile, data)
                                )
                                    .also { newInstance ->
                                        newInstance.show(parentFragmentManager, "content_detail_more_report")
                                    }
                            }
                        }
                    }

                    override fun pollVoteNotSelectItem() {
                        // Called when a vote is attempted with no option chosen.
                        onToastCustom(getString(R.string.str_quiz_schedule_choice_message))
                    }

                    override fun pollVote(topicId: Long, selectList: List<Int>, position: Int) {
                        // The selected option indices are copied into a new ArrayList for the
                        // request; the row position goes to PollVoteResultCallback with the
                        // result.
                        val answerList: ArrayList<Int> = ArrayList<Int>().apply { addAll(selectList) }

                        presenter.answers(
                            unitId,
                            topicId,
                            TopicPollReq(
                                20,
                                answerList
                            ),
                            PollVoteResultCallback(this@SearchTimeLineFragment, position)
                        )
                    }

                    override fun topicLike(contentId: Long, isLike: Boolean, likeCount: Int) {
                        // Same before-toggle count rule as collections, e.g. 7 becomes 8 on like
                        // and 6 on unlike.
                        presenter.setTotalContentLike(contentId, isLike, if (isLike) likeCount.plus(1) else likeCount.minus(1))
                        presenter.setTopicLike(isLike, unitId, contentId)
                    }

                    override fun topicZoomImage(medias: ArrayList<Media>, cover: Image) {
                        // No position extra is put here, so the gallery opens at whatever position
                        // it uses by default.
                        val intent = Intent(mContext, CollectionImageAllActivity::class.java)
                        intent.putExtra("collectionDetailList", medias)
                        intent.putExtra("collectionCover", cover)
                        intent.putExtra("type", "2")
                        intent.putExtra("unitId", unitId)
                        startActivity(intent)
                    }

                    override fun topicProfileClick(author: Profile) {
                        profileItemClick(author)
                    }

                    override fun topicAorBClick(data: TopicAOrB) {
                        val intent = Intent(mContext, TopicAOrBDetailActivity::class.java)
                        intent.putExtra("data", data)
                        startActivity(intent)
                    }

                    override fun topicPollClick(data: TopicPoll) {
                        val intent = Intent(mContext, TopicPollDetailActivity::class.java)
                        intent.putExtra("data", data)
                        startActivity(intent)
                    }

                    override fun topicAorBSelect(id: Long, answer: String) {
                        // The chosen answer is sent with code 10, and the callback is keyed by the
                        // topic id.
                        presenter.answers(
                            unitId,
                            id,
                            TopicAOrBReq(
                                10,
                                answer
                            ),
                            TopicAOrBSelectCallback(this@SearchTimeLineFragment, id)
                        )
                    }

                    override fun topicFollowClick(author: Profile, id: Long, isFollow: Boolean) {
                        presenter.setTotalContentFollow(isFollow, author.userId)
                        if (isFollow) presenter.follow(unitId, author.userId) else presenter.unFollow(unitId, author.userId)
                    }

                    // Expanding or collapsing poll options needs no action from this screen.
                    override fun pollMoreViewClick(isExtend: Boolean) {}
                }
            }
            adapter = newAdapter
            // Change animations are turned off below, so in-place updates such as like counts or
            // follow state redraw without a cross-fade.
            layoutManager = mainLayoutManager

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Each new query restarts the list: scroll listeners are cleared, the paging state is reset
     * and re-attached, old rows are removed, and the first page is requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchEvent(event: SearchEvent) {
        Dlog.e("data: $event")

        // The loading indicator stays until the observer receives the results.
        onShowLoading(mContext)
        search = event.search

        binding.rvMain.apply {
            // clearOnScrollListeners removes every scroll listener on the list, and the reset
            // makes the load-more listener count pages from the start again.
            clearOnScrollListeners()
            loadMoreListener.resetState()

            addOnScrollListener(loadMoreListener)

            // Emptying the adapter right away keeps results of the previous query from showing
            // while the new ones load.
            newAdapter.submitList(mutableListOf())
            newAdapter.notifyDataSetChanged()

            presenter.getTimeLineSearch(unitId, search)
        }
    }

    override fun fanLogMoreItemClick(fanLogData: FanLogData) {
        // Public means accessLevel 0; any other level is passed to the dialogs as not public.
        val isPublic = fanLogData.accessLevel == 0

        // A fan log with no author has a null userId here, so it falls through to the report
        // dialog.
        if (fanLogData.author?.userId == hawkProfile().userId) {
            // This fragment handles the dialog's modify and delete callbacks.
            ContentMoreModifyDialogFragment.newInstance(true, this, fanLogData.id, isPublic)
                .also { fragment ->
                    fragment.show(parentFragmentManager, "content_detail_more_modify")
                }
        } else {
            // Report dialog; its report, follow and block callbacks return to this fragment.
            ContentMoreReportDialogFragment.newInstance(fanLogData.author, this, fanLogData.id, isPublic)
                .also { fragment ->
                    fragment.show(parentFragmentManager, "content_detail_more_report")
                }
        }
    }

    // Search results offer no action on a long press of an image.
    override fun fanLogImageItemLongClick(fanLogData: FanLogData, position: Int) = Unit

    override fun fanLogImageItemClick(fanLogData: FanLogData, position: Int) {
        // Every image of the fan log becomes a Media entry of kind "I"; when there are no images
        // the viewer still opens with an empty list.
        val mediaList: ArrayList<Media> = ArrayList()

        fanLogData.run { images }?.let { images ->
            for (image in images) {
                mediaList.add(
                    Media(
                        "I",
                        image,
                        null,
                        null,
                        "",
                        null
                    )
                )
            }
        }

        // The viewer opens at the tapped position and carries the content id and the
        // "fanLogMediaDetail" content type.
        val intent = Intent(mContext, TopicTalkImageAllActivity::class.java)
        intent.putExtra("mediaList", mediaList)
        intent.putExtra("type", "2")
        intent.putExtra("position", position)
        intent.putExtra("contentType", "fanLogMediaDetail")
        intent.putExtra("contentId", fanLogData.id)
        startActivity(intent)
    }

    override fun fanLogChallengeNoticeClick(fanLogData: FanLogData) {
        // nothing
    }

    override fun fanLogListviewScheduleItemClick(fanLogData: FanLogData) {
        // Does nothing when the fan log has no schedule; otherwise getScheduleParsing is called on
        // it first, with its return value unused, before the schedule is passed on.
        fanLogData.run { scheduleData }?.let {
            getScheduleParsing(it, scheduleTagId)

            val intent = Intent(mContext, ScheduleDetailActivity::class.java)
            intent.putExtra("data", it)
            intent.putExtra("where", "fanLog")
            startActivity(intent)
        }
    }

    override fun fanLogListviewItemClick(fanLogData: FanLogData) {
        // The detail arguments are nested in a bundle under "data", and startDestination picks the
        // fan log detail screen in the container.
        val intent = Intent(mContext, FanLogContainActivity::class.java)
            .also {
                it.putExtra(
                    "data",
                    bundleOf(
                        "data" to fanLogData,
                        "where" to "fanLogFeed"
                    )
                )
                it.putExtra("startDestination", R.id.fanlog_detail)
            }
        startActivity(intent)
    }

    override fun fanLogTextItemClick(
        fanLogData: FanLogData,
        linkText: String,
        linkType: TextViewClickMovementHashtag.LinkType
    ) { /*nothing*/ }

    override fun fanLogProfileClick(fanLogData: FanLogData) {
        // Opens the author's profile, or nothing when there is no author.
        fanLogData.run { author }?.let {
            profileItemClick(it)
        }
    }

    override fun fanLogRecommendFollowClick(contentId: Long, profile: Profile, isFollow: Boolean) { /*nothing*/ }

    override fun fanLogRecommendProfileClick(contentId: Long, profile: Profile) {
        // Passes its own source tag instead of the default "fanLogFeed".
        profileItemClick(profile, "fanLogUserRecommendation")
    }

    override fun fanLogTranslateItemClick(fanLogData: FanLogData, position: Int) { /*nothing*/ }

    override fun fanLogLikeClick(fanLogData: FanLogData, isLike: Boolean, position: Int) {
        // Count from the value before the toggle, e.g. 10 becomes 11 on like and 9 on unlike; the
        // list is updated before the server call.
        val likeCount: Int = fanLogData.run { likeCount }.run { if (isLike) plus(1) else minus(1) }
        presenter.setTotalContentLike(fanLogData.id, isLike, likeCount)

        // Like and unlike call separate endpoints, and each reports its own analytics event with
        // content type 700.
        if (isLike) {
            presenter.contentLike(unitId, fanLogData.id)
            setFirebaseAnalyticsByLike(
                700,
                -1,
                -1,
                fanLogData.id,
                -1L,
                "like",
                "fanLogFeed"
            )
        } else {
            presenter.contentLikeCancel(unitId, fanLogData.id)
            setFirebaseAnalyticsByLike(
                700,
                -1,
                -1,
                fanLogData.id,
                -1L,
                "unlike",
                "fanLogFeed"
            )
        }
    }

    override fun fanLogLikeUserClick(fanLogData: FanLogData) {
        // Same screen as the comment tap, opened on the likers view.
        val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
            .apply {
                putExtra("data", fanLogData)
                putExtra("type", "fanLog")
                putExtra("mode", "write")
                putExtra("viewType", "like")
                putExtra("where", "fanLogFeed")
            }
        startActivity(intent)
    }

    override fun fanLogCommentClick(fanLogData: FanLogData) {
        // Same screen as the like-user tap, opened on the comment view.
        val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
            .apply {
                putExtra("data", fanLogData)
                putExtra("type", "fanLog")
                putExtra("mode", "write")
                putExtra("viewType", "comment")
                putExtra("where", "fanLogFeed")
            }
        startActivity(intent)
    }

    override fun fanLogFollowClick(fanLogData: FanLogData, isFollow: Boolean) {
        // Sends follow or unfollow for the author and logs it with the "fanLogRecent" tag; no
        // local list update is made here.
        fanLogData.run { author }?.let {
            setFirebaseAnalyticsByUserFollowStatusButtonPressed(
                if (isFollow) "follow" else "unfollow",
                "fanLogRecent"
            )

            if (isFollow) presenter.follow(unitId, it.userId) else presenter.unFollow(unitId, it.userId)
        }
    }

    override fun fanlogShared(contentId: Long) {
        // A missing url becomes an empty string, which onShare answers with an error toast.
        presenter.shareUrl(unitId, 700, contentId) { data ->
            onShare(data.url ?: "")
        }
    }

    override fun timelineAppShareItemClick() { /*nothing*/ }

    override fun timelineFollowItemClick() { /*nothing*/ }

    override fun challengeTitleClick(id: Int) {
        // The quest list is cached in BaseApplication; when it is empty it is fetched first and
        // the quest is looked up in the callback, and an id with no matching quest opens nothing.
        if (BaseApplication.instance.isEmptyQuestList()) {
            playPresenter.getQuestList(unitId) { BaseApplication.instance.getChallengeTargetQuest(id)?.run { challengeTitleClickOpenQuest(this) } }
        } else {
            val quest = BaseApplication.instance.getChallengeTargetQuest(id)

            quest?.run { challengeTitleClickOpenQuest(this) }
        }
    }

    private fun challengeTitleClickOpenQuest(quest: Quest) {
        val intent = Intent(mContext, InWebActivity::class.java)
        // The web page address is the "url" query parameter of the quest link, or an empty string
        // when that parameter is absent.
        intent.putExtra("url", Uri.parse(quest.link).getQueryParameter("url") ?: "")
        intent.putExtra("isFullWebView", true)
        intent.putExtra("artistUnitId", unitId)
        intent.putExtra("where", "playBook")
        intent.putExtra("userQuestId", quest.userQuestId)
        intent.putExtra("questType", quest.type)

        intent.putExtra("point", quest.point)
        intent.putExtra("superblipPoint", quest.superblipPoint)
        intent.putExtra("star", quest.star)
        intent.putExtra("superblipStar", quest.superblipStar)

        // Challenge extras are only added when the quest has a challenge.
        if (quest.challenge != null) {
            intent.putExtra("challenge", quest.challenge)
            intent.putExtra(
                "isWriteChallenge",
                quest.challenge.run { this?.days }?.find { day ->
                    day.day == quest.challenge?.day
                }?.isOpen ?: false
            )
        }
        startActivity(intent)
    }

    override fun shareClick(contentId: Long) {
        // Same share path as fanlogShared, using type code 700.
        presenter.shareUrl(unitId, 700, contentId) {
            onShare(it.url ?: "")
        }
    }

    override fun coverClick(contentId: Long) { /*nothing*/ }

    override fun modifyClick(contentId: Long) {
        // Block check: a report-accumulation limit shows the non-cancelable report dialog; any
        // other limit shows the block dialog until the user confirms it, then only a toast.
        val getBlockData: BlockData = Hawk.get("blockData", BlockData(null))
        val isCheckBlock: Boolean = blockDataCheck(getBlockData)
        val profile: Profile = hawkProfile()
        if (isCheckBlock) {
            // The elvis binds tighter than ==, so a missing reason compares as an empty string and
            // does not match.
            if ((getBlockData.limitation?.reason ?: "" == "accumulation_report")) {
                val fragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                fragment.isCancelable = false
                fragment.show(parentFragmentManager, "user_report")
            } else {
                val startTime: String = Hawk.get("blockStartTime" + profile.userId, "")
                // Shows the block dialog when the stored start time for this user differs from the
                // limitation's, e.g. before any confirmation; confirmClick(startTime, isCheck)
                // stores it, after which the same limitation only shows the toast.
                if (startTime != getBlockData.limitation?.startTime ?: "") {
                    val fragment = CenterUserBlockDialogFragment.newInstance(getBlockData.limitation, this@SearchTimeLineFragment)
                    fragment.isCancelable = false
                    fragment.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        }
    }

    override fun deleteClick(contentId: Long) {
        // Confirming in this dialog calls confirmClick(contentId) below.
        val fragment = CenterContentDeleteDialogFragment.newInstance(this, contentId)
        fragment.show(parentFragmentManager, "content_delete")
    }

    override fun reportClick(contentId: Long) {
        // Same block check as modifyClick; when no limit applies, the report screen opens for this
        // fan log.
        val getBlockData: BlockData = Hawk.get("blockData", BlockData(null))
        val isCheckBlock: Boolean = blockDataCheck(getBlockData)
        val profile: Profile = hawkProfile()
        if (isCheckBlock) {
            if ((getBlockData.limitation?.reason ?: "" == "accumulation_report")) {
                val fragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                fragment.isCancelable = false
                fragment.show(parentFragmentManager, "user_report")
            } else {
                val startTime: String = Hawk.get("blockStartTime" + profile.userId, "")
                if (startTime != getBlockData.limitation?.startTime ?: "") {
                    val fragment = CenterUserBlockDialogFragment.newInstance(getBlockData.limitation, this@SearchTimeLineFragment)
                    fragment.isCancelable = false
                    fragment.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val intent = Intent(mContext, ReportActivity::class.java)
                .apply {
                    putExtra("id", contentId)
                    putExtra("type", "fanLog")
                    putExtra("where", "list")
                }
            startActivity(intent)
        }
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        // The flag is the state before the tap: currently following sends unfollow, otherwise
        // follow.
        if (!isUserFollowing) presenter.follow(unitId, author.userId) else presenter.unFollow(unitId, author.userId)
    }

    override fun userReportClick(contentId: Long) {
        val profile: Profile = hawkProfile()
        // The entry is looked up by contentId. When no entry matches, or it has no fan log data or
        // author, nothing happens.
        val fanlogData: FanLogData? = presenter.contentsList.find {
            it.contentId == contentId
        }?.fanlogData

        // Same block check as reportClick; when no limit applies, the user report screen opens
        // with the author's id and nickname.
        fanlogData?.run { author }?.let {
            val getBlockData: BlockData = Hawk.get("blockData", BlockData(null))
            val isCheckBlock: Boolean = blockDataCheck(getBlockData)

            if (isCheckBlock) {
                if ((getBlockData.limitation?.reason ?: "" == "accumulation_report")) {
                    val fragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                    fragment.isCancelable = false
                    fragment.show(parentFragmentManager, "user_report")
                } else {
                    val startTime: String = Hawk.get("blockStartTime" + profile.userId, "")
                    if (startTime != getBlockData.limitation?.startTime ?: "") {
                        val fragment = CenterUserBlockDialogFragment.newInstance(getBlockData.limitation, this@SearchTimeLineFragment)
                        fragment.isCancelable = false
                        fragment.show(parentFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                val intent = Intent(mContext, ReportUserActivity::class.java)
                    .apply {
                        putExtra("id", contentId)
                        putExtra("type", "fanLog")
                        putExtra("userId", it.userId)
                        putExtra("nickname", it.getNicknameLtr())
                    }
                startActivity(intent)
            }
        }
    }

    override fun userBlockClick(author: Profile) {
        // Confirming calls userBlockConfirmClick with the same author.
        CenterUserBlockConfirmDialogFragment.newInstance(author.getNicknameLtr(), this, author)
            .also {
                it.show(parentFragmentManager, "user_report")
            }
    }

    override fun userBlockConfirmClick(author: Profile?) {
        // Requires an author with a non-empty userId; a null nickname is sent as an empty string.
        if (author != null && author.userId.isNotEmpty()) {
            // The callback receives the blocked user's id and nickname; the toast names them, and
            // BlockUserEvent lets other subscribers drop that user's content.
            presenter.blockUser(unitId, author.userId, author.nickname.run { this ?: "" }) { (userId, nickname) ->
                onToastCustom(String.format(getString(R.string.str_block_user_toast), nickname))
                EventBus.getDefault().post(BlockUserEvent(userId, unitId))
            }
        }
    }

    override fun deleteHighlight(id: Long) { /*nothing*/ }

    override fun confirmClick(contentId: Long) {
        // All of the following runs only after the server confirms the delete.
        presenter.delete(unitId, contentId) {
            @SuppressLint("SimpleDateFormat")
            val currentDate: String = SimpleDateFormat("yyMM").format(Calendar.getInstance().time)

            // 현재 월의 히스토리 항목을 캐시에서 제거
            val monthList: MutableList<FanLogMonthHistory> = Hawk.get("fanLogMonthHistoryList$unitId${hawkProfile().userId}", ArrayList())
            // Only the first entry for the current month is removed. The yyMM string goes through
            // toInt, which drops a leading zero, so it compares against months stored without one.
            val iterator: MutableIterator<FanLogMonthHistory> = monthList.iterator()
            while (iterator.hasNext()) {
                val history = iterator.next()
                if (currentDate.toInt().toString() == history.month) {
                    iterator.remove()
                    break
                }
            }
            // The trimmed list is written back under the same key built from unitId and the user
            // id.
            Hawk.put("fanLogMonthHistoryList$unitId${hawkProfile().userId}", monthList)

            mContext.fanLogMonthWidgetBroadcast() // 이달, 이주 에프로그 위젯 갱신
            mContext.fanLogWeekWidgetBroadcast()

            onToastCustom(getString(R.string.str_common_content_delete))
            // FanLogRemoveEvent lets other screens, and any subscriber to it, drop the deleted fan
            // log.
            EventBus.getDefault().post(FanLogRemoveEvent(contentId, unitId))
        }
    }

    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        // Without the check box ticked only a toast appears; with it ticked the start time is
        // stored, and modifyClick, reportClick and userReportClick compare against it.
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            Hawk.put("blockStartTime" + hawkProfile().userId, startTime)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        // Applies a follow change made on another screen to every matching author in the list.
        presenter.setTotalContentFollow(event.isUserFollowing, event.userId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailEvent(event: TopicDetailEvent) {
        // dataType 10 is handled as an A-or-B topic; any other value is cast to a poll.
        if (event.dataType == 10) {
            val data = event.data as TopicAOrB
            presenter.setTotalContentTopicAorBChange(data.topicId, data)
        } else {
            val data = event.data as TopicPoll
            presenter.setTotalContentTopicPollChange(data.topicId, data)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionDetailEvent(event: CollectionDetailEvent) {
        // Replaces the collection with the version edited on its detail screen.
        presenter.setTotalContentCollection(event.data.collectionId, event.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogDetailEvent(event: FanLogDetailEvent) {
        // Takes the like state (myLikeState 1 means liked) and count straight from the event, with
        // no derivation.
        presenter.setTotalContentLike(event.data.id, event.data.myLikeState == 1, event.data.likeCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        Dlog.e("event: $event")
        // Updates the comment count using type code 700.
        presenter.setTotalContentCommentCount(event.contentId, event.commentCount, 700)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchChildFragMoveTopEvent(event: SearchChildFragMoveTopEvent) {
        // Only reacts when the event names view pager position 1.
        if (event.viewPagerPosition == 1) {
            binding.rvMain.apply {
                // Far down the list it first jumps to row 10 and then smooth-scrolls, so the
                // animation covers at most ten rows; from row 80, for example, it jumps to 10 and
                // animates from there.
                if (mainLayoutManager.findFirstVisibleItemPosition() > 5) {
                    mainLayoutManager.scrollToPositionWithOffset(10, 0)
                    this.smoothScrollToPosition(0)
                } else {
                    this.smoothScrollToPosition(0)
                }
            }
        }
    }

    private fun profileItemClick(author: Profile, where: String = "") {
        // Official accounts open the notice screen; blocked users show a toast; anyone else opens
        // the profile.
        if (author.isOfficial == true) {
            startActivity(Intent(mContext, NoticeActivity::class.java))
        } else {
            if (author.isBlocked != true) {
                val bundle = bundleOf(
                    "where" to where.ifEmpty { "fanLogFeed" },
                    "userProfile" to author
                )

                val intent = Intent(mContext, FanLogContainActivity::class.java)
                    .apply {
                        putExtra("data", bundle)
                    }
                startActivity(intent)
            } else {
                onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            }
        }
    }

    fun onShare(url: String) {
        // An empty url, for example a share response without one, shows an error toast instead of
        // the chooser.
        if (url.isNotEmpty()) {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                this.type = "text/plain"
                this.putExtra(Intent.EXTRA_TEXT, url)
            }

            // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_MUTABLE
            // is added only there, letting the chooser add the picked app.
            val piFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

            // The broadcast is limited to this app's package and uses the same action as
            // intentFilter, so shareReceiver gets it when a share target is picked.
            val shareChooserIntent = PendingIntent.getBroadcast(mContext, 1022, Intent("com.my.app.CHOOSER_ACTION1022").setPackage(mContext.packageName), piFlag)

            startActivity(Intent.createChooser(shareIntent, "Blip", shareChooserIntent.intentSender))
            // Registered once, not exported, on mContext; the flag stops a second registration on
            // later shares and lets onDestroyView unregister it.
            if (!isShareReceiverRegistered) ContextCompat.registerReceiver(mContext, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            isShareReceiverRegistered = true
        } else {
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    /**
     * Must match the action of the chooser PendingIntent in onShare.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1022")
    var shareReceiver: BroadcastReceiver = SearchTimeLineShareReceiver()
    /**
     * True between registration in onShare and release in onDestroyView.
     */
    private var isShareReceiverRegistered = false
}

/*
 * Shows an artist unit's collection feed: a popular section, tag chips, a sort filter and an
 * optional bottom banner as header rows, followed by a paged list of the newest collections. On
 * the first resume after the view is created, start() fires three presenter requests (top, new,
 * tags), and each response sets a flag. onApiResult builds the adapter only once all three have
 * answered, and the failure callbacks force the flags so the screen still appears. After that,
 * responses rebuild the header rows and notify the existing adapter. Rows of the paged list sit
 * after the headers, so their adapter position is the list index plus collectionMainDataList.size.
 * EventBus events keep likes, pins, removals, member filters and tab moves in step with detail
 * screens and sibling pages.
 */
package me.brilelia.blip.view

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CollectionMainAdapterV2
import me.brilelia.blip.databinding.FragmentCollectionBinding
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CollectionWriteDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.eventbus.ArtistTabChangeEvent
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.CollectionDetailEvent
import me.brilelia.blip.eventbus.CollectionRefreshEvent
import me.brilelia.blip.eventbus.CollectionRemoveEvent
import me.brilelia.blip.eventbus.ContentMarkEvent
import me.brilelia.blip.eventbus.FollowersChangeEvent
import me.brilelia.blip.eventbus.MainNaviMenuEvent
import me.brilelia.blip.eventbus.MemberCheckEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.eventbus.TimelineTabChangeEvent
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.listener.CollectionEmptyClickListener
import me.brilelia.blip.listener.CollectionFilterClickListener
import me.brilelia.blip.listener.CollectionSearchClickListener
import me.brilelia.blip.listener.CollectionTypeClickListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionFilter
import me.brilelia.blip.model.CollectionMainData
import me.brilelia.blip.model.CollectionOrderFilter
import me.brilelia.blip.model.CollectionPopularData
import me.brilelia.blip.model.CollectionTemporary
import me.brilelia.blip.model.CollectionType
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.MemberGroupData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.SpaceView
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.CollectionPresenter
import me.brilelia.blip.presenter.contract.CollectionContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArtistIdGroupCheck
import me.brilelia.blip.util.getMemberFilter
import me.brilelia.blip.util.getArtistId
import me.brilelia.blip.util.getContentBanner
import me.brilelia.blip.util.getCollectionOrderFilter
import me.brilelia.blip.util.getCollectionHotFilter
import me.brilelia.blip.util.memberGroupAddItemClickFunc
import me.brilelia.blip.util.collectionGroupItemClickFunc
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.getScheduleIntentDate
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getCollectionsParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getRadarParsing
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.getCollectionParsing
import me.brilelia.blip.util.getCollectionOriginalData
import me.brilelia.blip.util.getChitchatParsing
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getGrillParsing
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.onInduce
import me.brilelia.blip.util.setFirebaseAnalyticsByMemberFilterChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByHashtagFilterChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByCollectionSortFilterChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByCommonBannerPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.constants.DeepLinkConstants
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewContentLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment acts as the presenter's view and as the listener for every adapter row, dialog and
 * banner click, so all user actions and server results meet here and change the same lists.
 */
class CollectionFragment : BaseFragmentV2<FragmentCollectionBinding>(FragmentCollectionBinding::inflate),
    CollectionContract.View, SwipeRefreshLayout.OnRefreshListener,
    MemberGroupAddClickListener,
    CollectionWriteDialogFragment.WriteClickListener,
    CollectionClickListener,
    CollectionSearchClickListener,
    CollectionTypeClickListener,
    CollectionFilterClickListener, CollectionEmptyClickListener, TranslateTitleClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    ContentBannerClickListener, CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener {

    companion object {
        /**
         * Tag attached to MemberCheckEvent and ContentMarkEvent; onMemberCheckEvent compares it so
         * the fragment ignores the member change it posted itself.
         */
        private const val PAGE = "COLLECTION"

        /**
         * This value and parentViewPagerPosition must both match a ParentFragmentAndChildMoveTop
         * event before this page scrolls to the top.
         */
        private const val parentFragmentName = "artist"
        private const val parentViewPagerPosition = 2

        /**
         * Content namespace passed to the banner lookup, translation requests, archive and banner
         * analytics, and the draft-confirm dialog.
         */
        private const val CONTENT_NAMESPACE = 100
        /**
         * Type name sent to CommentDetailActivity so the comment screen knows which kind of
         * content the id belongs to.
         */
        private const val CONTENT_NAMESPACE_NAME = "collection"
    }

    private val paddingViewPagerValue: Float by lazy { dp2px(98f, binding.root.context) }

    /**
     * Created anew in every start(); callbacks that use it assume start() has already run for the
     * current view.
     */
    private lateinit var presenter: CollectionPresenter
    /**
     * Holds only the header rows (spaces, member group, popular section, titles, chips, filter,
     * banner). Its size is the offset added to an index in collectionList to get that row's
     * adapter position.
     */
    lateinit var collectionMainDataList: ArrayList<CollectionMainData>
    private lateinit var collectionMainAdapter: CollectionMainAdapterV2

    /**
     * collectionPopularList and collectionIdPopularList are parallel: index i of the id list is
     * the id of item i. Every add and remove below touches both at the same index, so indexOf on
     * the ids can be used to index the data.
     */
    private lateinit var collectionPopularList: ArrayList<CollectionsData>
    private lateinit var collectionIdPopularList: ArrayList<Long>
    private lateinit var collectionTypeList: ArrayList<CollectionType>
    /**
     * collectionList and collectionIdList are parallel in the same way and back the paged rows
     * that follow the headers.
     */
    private lateinit var collectionList: ArrayList<CollectionsData>
    private lateinit var collectionIdList: ArrayList<Long>

    private lateinit var collectionFilterList: ArrayList<CollectionFilter>
    private lateinit var collectionOrderFilter: CollectionOrderFilter
    /**
     * Tag ids chosen through the type chips. collectionGroupItemClickFunc edits it, the adapter
     * reads it, and it is sent with every new-list request.
     */
    private lateinit var collectionTagIdList: ArrayList<Int>

    private lateinit var contentBannerBottomData: ContentBannerData
    private lateinit var contentTranslate: ContentTranslate

    private lateinit var memberGroupList: ArrayList<MemberFilter>
    private lateinit var artistIdList: ArrayList<Int>
    /**
     * Read from Hawk in onData and again in onFollowersChangeEvent. It keys the stored filters and
     * drafts and is compared against event unit ids.
     */
    private var unitId: Int = 0
    private lateinit var unitData: ArtistUnitsData
    private var isSolo: Boolean = true
    private lateinit var unitArtist: UnitArtist
    private lateinit var profile: Profile

    /**
     * One flag per initial request. onApiResult builds the adapter only when all three are true,
     * and onDestroyView clears them.
     */
    private var isCollectionTopApi: Boolean = false
    private var isCollectionTagApi: Boolean = false
    private var isCollectionNewApi: Boolean = false
    private var isAdmin: Boolean = false
    private var isPreview: Boolean = false
    private var isRunningAnimator: Boolean = false
    private var isBeforeStatus: Boolean = false

    /**
     * isApiFirst stays true until the first adapter build. isFirst makes onResume register for
     * events and load only once per view. onDestroyView sets both back to true.
     */
    private var isApiFirst: Boolean = true
    private var isFirst: Boolean = true

    private val mainLayoutManager by lazy { LinearLayoutManager(context, RecyclerView.VERTICAL, false) }

    /**
     * Paging listener for the new list. It is constructed with the shared layout manager and reset
     * with the header count whenever the list restarts.
     */
    private val loadMoreListener = object : RecyclerViewContentLoadMoreListener(mainLayoutManager, 0) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            // nextPathNew is emptied right after the request, so further scroll events send
            // nothing until collectionsNewLoadMoreNext stores the next page's path. An empty path
            // therefore means either no more pages or a request already in flight.
            if (nextPathNew.isNotEmpty()) {
                presenter.collectionsNewLoadMore(nextPathNew)
                nextPathNew = ""
            }
        }
    }

    /**
     * 10 selects the normal new list and 30 the TIP list; collectionTypeItemClick chooses between
     * them and onRefresh sets it back to 10.
     */
    private var type = 10
    private var nextPathNew = ""

    /**
     * Cache for the popular section's translation: translateClick reuses it only if the language
     * code still matches the stored preference, otherwise it asks again.
     */
    private var isTranslateSuccess = false
    private var translateCode = ""

    /**
     * Result launchers are registered as field initialisers because the Activity Result API
     * requires registration before the fragment is started. A grill detail screen that returns
     * RESULT_OK may lead to the invite prompt when onInduce() allows it.
     */
    private val collectionGrillDetailFragmentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            if (onInduce()) {
                InviteInduceDialogFragment.newInstance(this@CollectionFragment).show(parentFragmentManager, "invite_induce")
            }
        }
    }

    /**
     * Shared by the subscribe and event deep links, so either screen returning RESULT_OK shows the
     * subscribe success dialog.
     */
    private val subscribeActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            SubscribeSuccessDialogFragment.newInstance().show(parentFragmentManager, "subscribe_success")
        }
    }

    private fun setRecyclerViewPadding(topPadding: Float, isUp: Boolean = false) {
        var bannerHeight = 0
        if (!isDetached) {
            (parentFragment as? ArtistFragment)?.let {
                bannerHeight = it.getBannerHeightSize()
            }
        }

        // Animate only when the up/down state actually changes
        if (isBeforeStatus != isUp) {
            binding.rvMain.animate().translationY(topPadding + bannerHeight).setDuration(500L)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                        isRunningAnimator = true
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        isRunningAnimator = false
                    }

                    override fun onAnimationCancel(p0: Animator) {}

                    override fun onAnimationRepeat(p0: Animator) {}
                }).start()
            isBeforeStatus = isUp
        }
    }

    /**
     * Tears down per-view state so the next onCreateView/onResume cycle performs a full first load
     * again.
     */
    override fun onDestroyView() {
        if (::presenter.isInitialized) {
            // The presenter exists only after start(), so the guard covers a view destroyed before
            // its first resume.
            presenter.disposablesClear()
        }

        EventBus.getDefault().unregister(this)
        // mainLayoutManager is a lazy field that outlives the view. Detaching it lets a later
        // RecyclerView accept it, since a layout manager can be attached to only one RecyclerView
        // at a time.
        binding.rvMain.layoutManager = null
        isFirst = true
        isApiFirst = true
        isCollectionTopApi = false
        isCollectionTagApi = false
        isCollectionNewApi = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // EventBus registration and the first load run on the first resume after the view is
        // created; onDestroyView sets isFirst back to true.
        if (isFirst) {
            EventBus.getDefault().register(this)
            loading(true)
            start()
            isFirst = !isFirst
        }

        // Banner auto-play is tied to visibility; it starts here and stops in onPause. The guard
        // skips both calls until the adapter has been built.
        if (::collectionMainAdapter.isInitialized) {
            collectionMainAdapter.onBannersStart()
        }
    }

    override fun onPause() {
        if (::collectionMainAdapter.isInitialized) {
            collectionMainAdapter.onBannersStop()
        }
        super.onPause()
    }

    override fun start() {
        // onData must run first because the requests below need unitId, unitArtist, artistIdList,
        // the tag list and the order filter that it sets.
        onData()

        presenter = CollectionPresenter(mContext)
        presenter.view = this

        // Combines the solo flag, the unit's own artist id, the selected artist ids and the stored
        // member list into the artist filter argument sent with all three requests.
        val artistIdGroupCheck = getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList, Hawk.get("memberList"))

        presenter.collectionsTop(unitId, artistIdGroupCheck)
        // The trailing true is the isScroll flag, which comes back in collectionsNewNext and
        // decides whether the list scrolls to the top after redrawing.
        presenter.collectionsNew(unitId, artistIdGroupCheck, collectionTagIdList, collectionOrderFilter, true)
        presenter.collectionsTags(unitId, artistIdGroupCheck)
    }

    /**
     * Rebuilds all list state from Hawk storage and replaces the list objects with new instances.
     * Anything holding the old lists, such as the adapter, has to be handed the new ones
     * afterwards.
     */
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        collectionTagIdList = arrayListOf()

        isSolo = unitData.isSolo

        isAdmin = Hawk.get("blipContentAdmin", false)
        isPreview = Hawk.get("isPreview", false)

        collectionMainDataList = arrayListOf()

        memberGroupList = getMemberFilter(unitArtist, Hawk.get("memberList"), unitId, isSolo)
        artistIdList = getArtistId(memberGroupList)

        contentBannerBottomData = getContentBanner(mContext, CONTENT_NAMESPACE, "bottom", unitId)

        collectionPopularList = arrayListOf()
        collectionIdPopularList = arrayListOf()

        // Chip order matters. Index 0 is "All", checked by default, and index 1 is TIP, which
        // collectionTypeItemClick maps to type 30. Server tags are appended after these two in
        // collectionsTagsNext.
        collectionTypeList = arrayListOf<CollectionType>().also {
            it.add(CollectionType(0, getString(R.string.str_common_all), null, true))
            it.add(CollectionType(0, "TIP", null, false))
        }

        // The sort order saved per unit and user. collectionFilterItemClick changes it, stores it
        // again and sends it with every new-list request.
        collectionOrderFilter = getCollectionOrderFilter(unitId)

        // Both sort options start unchecked. getCollectionHotFilter then receives the saved order
        // together with this list.
        collectionFilterList = arrayListOf<CollectionFilter>().also {
            it.add(CollectionFilter(1, getString(R.string.str_common_filter_latest), isCheck = false))
            it.add(CollectionFilter(2, getString(R.string.str_common_filter_popular), isCheck = false))
        }.also {
            getCollectionHotFilter(collectionOrderFilter, it)
        }

        collectionList = arrayListOf()
        collectionIdList = arrayListOf()

        contentTranslate = ContentTranslate()

        // Set here rather than in onCreateView, so pull-to-refresh works only after the first
        // start().
        binding.srl.setOnRefreshListener(this)
    }

    /**
     * Any refresh drops the popular section's shown translation. A new request always comes back
     * untranslated.
     */
    override fun onRefresh() {
        isTranslateSuccess = false
        contentTranslate.isTranslate = false
        // While the first load is still pending, a pull forces all three flags so the adapter is
        // built with whatever data has arrived instead of sending more requests.
        if (isApiFirst) {
            isCollectionTopApi = true
            isCollectionTagApi = true
            isCollectionNewApi = true
            onApiResult()
        } else {
            binding.rvMain.apply {
                // Removing and re-adding the paging listener after a reset restarts page counting
                // from the header count.
                clearOnScrollListeners()
                loadMoreListener.resetState(collectionMainDataList.size)
                addOnScrollListener(loadMoreListener)
            }
            // Clearing the tag ids and setting type to 10 returns the new list to "All".
            // collectionsTagsNext rebuilds the chips with "All" checked when the tags response
            // arrives.
            collectionTagIdList.clear()
            type = 10

            val artistIdGroupCheck = getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList, Hawk.get("memberList"))

            presenter.collectionsTop(unitId, artistIdGroupCheck)
            presenter.collectionsNew(unitId, artistIdGroupCheck, collectionTagIdList, collectionOrderFilter, true)
            presenter.collectionsTags(unitId, artistIdGroupCheck)
        }
    }

    /**
     * Rebuilds the header rows in display order. Row types used here: 2 space, 4 member group, 6
     * popular section, 3 a row with no payload, 1 title, 7 type chips, 8 sort filter, 5 banner.
     * getCollectionTagPosition depends on this exact layout.
     */
    fun onRecyclerDataSet() {
        collectionMainDataList.clear()

        collectionMainDataList.add(CollectionMainData(2, SpaceView(dp2px(15f, mContext).toInt())))

        if (!isSolo) {
            collectionMainDataList.add(CollectionMainData(4, MemberGroupData(memberGroupList = memberGroupList)))
        }

        if (collectionPopularList.size > 0) {
            collectionMainDataList.add(
                CollectionMainData(
                    6,
                    CollectionPopularData(
                        TitleView(title = getString(R.string.str_collection_title_popular)).also {
                            // At this point only the leading space or the member group can be
                            // last. The popular title gets a 20dp top margin after the member
                            // group and none after the plain space.
                            when (collectionMainDataList.last().type) {
                                4 -> {
                                    it.marginTop = dp2px(20f, mContext).toInt()
                                }
                                5 -> {
                                    it.marginTop = dp2px(25f, mContext).toInt()
                                }
                                else -> {}
                            }
                        },
                        collectionPopularList
                    )
                )
            )

            collectionMainDataList.add(CollectionMainData(2, SpaceView(dp2px(20f, mContext).toInt())))
            collectionMainDataList.add(CollectionMainData(3))
        } else {
            // Without a popular section, a member group is still followed by a 20dp space so the
            // "All" title does not touch it. A solo unit adds nothing here.
            when (collectionMainDataList.last().type) {
                4 -> {
                    collectionMainDataList.add(CollectionMainData(2, SpaceView(dp2px(20f, mContext).toInt())))
                }
                5 -> {
                    collectionMainDataList.add(CollectionMainData(2, SpaceView(dp2px(20f, mContext).toInt())))
                    collectionMainDataList.add(CollectionMainData(3))
                }
            }
        }

        // A type 3 row is last only when the popular section was added, so the 30dp space
        // separates that section from the "All" title.
        if (collectionMainDataList.last().type == 3) {
            collectionMainDataList.add(CollectionMainData(2, SpaceView(dp2px(30f, mContext).toInt())))
        }

        collectionMainDataList.add(CollectionMainData(1, TitleView(title = getString(R.string.str_collection_title_all), isSearch = true)))
        collectionMainDataList.add(CollectionMainData(7, collectionTypeList))
        collectionMainDataList.add(CollectionMainData(8, collectionFilterList))

        // The bottom banner is the last header row and is added only when the banner config has at
        // least one banner.
        if (contentBannerBottomData.banners.size > 0) {
            contentBannerBottomData.marginBottom = dp2px(15f, mContext).toInt()
            collectionMainDataList.add(CollectionMainData(5, contentBannerBottomData))
        }
    }

    /**
     * Runs after each initial response but does its work only once all three flags are set.
     * Setting isApiFirst to false sends every later response down the update path.
     */
    private fun onApiResult() {
        if (isCollectionTopApi && isCollectionTagApi && isCollectionNewApi) {
            onRecyclerDataSet()

            isApiFirst = false

            // The adapter receives the fragment's own list and state objects, so the fragment's
            // later edits followed by notify calls are what the adapter draws.
            collectionMainAdapter = CollectionMainAdapterV2().apply {
                holderCollectionMainDataList = collectionMainDataList
                holderCollectionList = collectionList
                holderCollectionTagIdList = collectionTagIdList
                holderContentTranslate = contentTranslate
                memberGroupAddListener = this@CollectionFragment
                collectionClickListener = this@CollectionFragment
                collectionSearchClickListener = this@CollectionFragment
                collectionTypeClickListener = this@CollectionFragment
                collectionFilterClickListener = this@CollectionFragment
                collectionEmptyClickListener = this@CollectionFragment
                contentBannerClickListener = this@CollectionFragment
                translateTitleClickListener = this@CollectionFragment
            }

            binding.rvMain.apply {
                adapter = collectionMainAdapter
                layoutManager = mainLayoutManager
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

                loadMoreListener.resetState(collectionMainDataList.size)
                addOnScrollListener(loadMoreListener)

                collectionMainAdapter.notifyDataSetChanged()
                smoothScrollToPosition(0)
            }

            loading(false)
        }
    }

    /**
     * Replaces the popular section and, after the first load, rebuilds the headers. Adding or
     * removing the section shifts every later header row and all paged rows, so a full data-set
     * change is sent.
     */
    override fun collectionsTopNext(dataList: ArrayList<CollectionsData>, paging: Paging) {
        // Stops the pull-to-refresh spinner. Only this response does so, because a refresh always
        // asks for the top list again.
        binding.srl.isRefreshing = false
        collectionPopularList.clear()
        collectionIdPopularList.clear()
        getCollectionsParsing(dataList, collectionIdPopularList).also {
            collectionPopularList.addAll(it.dataList)
            collectionIdPopularList.addAll(it.idList)
        }

        if (isApiFirst) {
            isCollectionTopApi = true
            onApiResult()
        } else {
            onRecyclerDataSet()
            collectionMainAdapter.notifyDataSetChanged()
            collectionMainAdapter.onNotifyPopularItemPosition()
            binding.rvMain.smoothScrollToPosition(0)
        }
    }

    /**
     * Rebuilds the chips as "All" (checked) and TIP, then appends the server tags unchecked. After
     * the first load only the chip row is redrawn, at the position computed by
     * getCollectionTagPosition.
     */
    override fun collectionsTagsNext(dataList: ArrayList<CollectionType>) {
        collectionTypeList.run {
            clear()
            add(CollectionType(0, getString(R.string.str_common_all), null, true))
            add(CollectionType(0, "TIP", null, false))
        }.also {
            dataList.iterator().forEach { type ->
                type.isCheck = false
            }

            collectionTypeList.addAll(dataList)
        }

        if (isApiFirst) {
            isCollectionTagApi = true
            onApiResult()
        } else {
            collectionMainAdapter.notifyItemChanged(getCollectionTagPosition())
        }
    }

    /**
     * Gives the adapter position of the type-chip row from the layout in onRecyclerDataSet. Solo
     * with popular: 2 + 4 = 6 (space, popular, space, row 3, space, title, then chips). Group
     * without popular: 4 + 0 = 4 (space, member group, space, title, then chips).
     */
    private fun getCollectionTagPosition(): Int {
        var position = if (isSolo) 2 else 4

        position += if (collectionPopularList.isNotEmpty()) {
            if (isSolo) 4 else 3
        } else 0

        return position
    }

    /**
     * Replaces the whole new list; used for the first load, refresh, chip and sort changes, and
     * tab data changes. It stores the next-page path so scrolling can continue.
     */
    override fun collectionsNewNext(dataList: ArrayList<CollectionsData>, paging: Paging, isScroll: Boolean) {
        collectionList.clear()
        collectionIdList.clear()

        nextPathNew = getPaging(paging)
        getCollectionsParsing(dataList, collectionIdList).also {
            collectionList.addAll(it.dataList)
            collectionIdList.addAll(it.idList)
        }

        if (isApiFirst) {
            isCollectionNewApi = true
            onApiResult()
        } else {
            loading(false)
            onRecyclerDataSet()

            collectionMainAdapter.apply {
                // onData can replace these objects, so the adapter is handed the current ones
                // before redrawing.
                holderCollectionMainDataList = collectionMainDataList
                holderCollectionList = collectionList
                holderCollectionTagIdList = collectionTagIdList
                holderContentTranslate = contentTranslate
                notifyDataSetChanged()
            }

            if (isScroll) {
                binding.rvMain.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Appends one page to the paged list. If the list was empty the whole adapter is redrawn;
     * otherwise only the new range is inserted after the headers and existing rows. For example, 5
     * header rows, 20 rows and 10 new items insert 10 rows starting at position 25.
     */
    override fun collectionsNewLoadMoreNext(dataList: ArrayList<CollectionsData>, paging: Paging) {
        nextPathNew = getPaging(paging)
        val preSize = collectionList.size
        getCollectionsParsing(dataList, collectionIdList).also {
            collectionList.addAll(it.dataList)
            collectionIdList.addAll(it.idList)

            if (preSize == 0) {
                collectionMainAdapter.notifyDataSetChanged()
            } else {
                collectionMainAdapter.notifyItemRangeInserted(preSize + collectionMainDataList.size, it.dataList.size)
            }

            // A short page asks for the next one straight away. With itemsPerPage 20, a page that
            // adds 12 items (fewer than 15) while a next path exists sends another load-more
            // request without waiting for a scroll.
            if (it.dataList.size < (paging?.itemsPerPage ?: 1) - 5 && nextPathNew.isNotEmpty()) {
                presenter.collectionsNewLoadMore(nextPathNew)
            }
        }
    }

    /**
     * collectionNext and collectionIdHashNext are the results of a collection deep link by numeric
     * id or by hash; both open the same detail screen.
     */
    override fun collectionNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)

        Intent(context, CollectionDetailActivity::class.java).apply {
            putExtra("data", data)
            startActivity(this)
        }
    }

    override fun collectionIdHashNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)

        Intent(context, CollectionDetailActivity::class.java).apply {
            putExtra("data", data)
            startActivity(this)
        }
    }

    /**
     * A collection can appear in both the popular section and the new list, so the view count is
     * updated in each list where its id is found.
     */
    override fun contentViewNext(data: ContentViewData, collectionId: Long) {
        collectionIdPopularList.indexOf(collectionId).also {
            if (it != -1) {
                collectionPopularList[it].viewCount = data.viewCount
                collectionMainAdapter.onNotifyPopularItem(it)
            }
        }

        collectionIdList.indexOf(collectionId).also {
            if (it != -1) {
                collectionList[it].viewCount = data.viewCount
                collectionMainAdapter.notifyItemChanged(it + collectionMainDataList.size)
            }
        }
    }

    /**
     * Updates like state in both lists but posts CollectionDetailEvent only once. isEvent keeps an
     * item present in both lists from being broadcast twice. The event also reaches this
     * fragment's own onCollectionDetailEvent, because it is registered.
     */
    override fun contentLikeNext(data: ContentLikeData, collectionId: Long) {
        var isEvent = false
        collectionIdPopularList.indexOf(collectionId).also {
            if (it != -1) {
                collectionPopularList[it].myLikeState = data.myLikeState
                collectionPopularList[it].likeCount = data.likeCount
                collectionMainAdapter.onNotifyPopularItem(it)

                isEvent = true
                EventBus.getDefault().post(CollectionDetailEvent(collectionPopularList[it]))
            }
        }

        collectionIdList.indexOf(collectionId).also {
            if (it != -1) {
                collectionList[it].myLikeState = data.myLikeState
                collectionList[it].likeCount = data.likeCount
                collectionMainAdapter.notifyItemChanged(it + collectionMainDataList.size)
                if (!isEvent) {
                    EventBus.getDefault().post(CollectionDetailEvent(collectionList[it]))
                }
            }
        }
    }

    /**
     * Same single-broadcast rule as contentLikeNext. ContentMarkEvent is posted only when the
     * result is pinned (myPinState 1), not when a pin is removed.
     */
    override fun contentMarkNext(data: ContentMarkData, collectionId: Long) {
        var isEvent = false
        collectionIdPopularList.indexOf(collectionId).also {
            if (it != -1) {
                collectionPopularList[it].myPinState = data.myPinState
                collectionMainAdapter.onNotifyPopularItem(it)

                isEvent = true
                EventBus.getDefault().post(CollectionDetailEvent(collectionPopularList[it]))

                if (data.myPinState == 1) {
                    EventBus.getDefault().post(ContentMarkEvent(PAGE))
                }
            }
        }

        collectionIdList.indexOf(collectionId).also {
            if (it != -1) {
                collectionList[it].myPinState = data.myPinState
                collectionMainAdapter.notifyItemChanged(it + collectionMainDataList.size)

                if (!isEvent) {
                    EventBus.getDefault().post(CollectionDetailEvent(collectionList[it]))

                    if (data.myPinState == 1) {
                        EventBus.getDefault().post(ContentMarkEvent(PAGE))
                    }
                }
            }
        }
    }

    /**
     * type is the "where" value sent with the request. For "popular" the whole section is redrawn
     * once at position and the fragment-level cache is set. For "new" each translated row is
     * redrawn at its index plus the header count. Entries with empty text are skipped.
     */
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, type: String, position: Int) {
        dataList.iterator().forEach { translation ->
            if (translation.text.isNotEmpty()) {
                val contentId = translation.contentId

                (if (type == "popular") collectionIdPopularList else collectionIdList)
                    .indexOf(contentId).also { index ->
                        if (index != -1) {
                            (if (type == "popular") collectionPopularList else collectionList)[index].also {
                                it.titleTranslate = translation.text
                                it.isTranslateSuccess = true
                                it.isTranslate = true
                                it.translateCode = langCode
                            }

                            if (type == "new") {
                                collectionMainAdapter.notifyItemChanged(index + collectionMainDataList.size)
                            }
                        }
                    }
            }
        }

        if (type == "popular") {
            isTranslateSuccess = true
            contentTranslate.isTranslate = true
            translateCode = langCode

            collectionMainAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Result of a radar deep link: the helper prepares the data, then the detail screen opens with
     * it.
     */
    override fun radarNext(data: RadarsData) {
        loading(false)
        getRadarParsing(data)

        Intent(context, RadarDetailActivity::class.java).apply {
            putExtra("data", data)
            startActivity(this)
        }
    }

    /**
     * Topic type 10 opens the A-or-B screen, 20 the poll screen and 21 the talk screen, which also
     * receives the type. topicIdHashNext repeats this mapping for topics fetched by hash.
     */
    override fun topicNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)

        lateinit var intent: Intent

        when (data.type) {
            10 -> {
                intent = Intent(context, TopicAOrBDetailActivity::class.java).apply {
                    putExtra("data", data.item as TopicAOrB)
                }
            }

            20 -> {
                intent = Intent(context, TopicPollDetailActivity::class.java).apply {
                    putExtra("data", data.item as TopicPoll)
                }
            }

            21 -> {
                intent = Intent(context, TopicTalkDetailActivity::class.java).apply {
                    putExtra("data", data.item as TopicTalk)
                    putExtra("dataType", data.type)
                }
            }
        }

        startActivity(intent)
    }

    override fun topicIdHashNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)

        lateinit var intent: Intent

        when (data.type) {
            10 -> {
                intent = Intent(context, TopicAOrBDetailActivity::class.java).apply {
                    putExtra("data", data.item as TopicAOrB)
                }
            }

            20 -> {
                intent = Intent(context, TopicPollDetailActivity::class.java).apply {
                    putExtra("data", data.item as TopicPoll)
                }
            }

            21 -> {
                intent = Intent(context, TopicTalkDetailActivity::class.java).apply {
                    putExtra("data", data.item as TopicTalk)
                    putExtra("dataType", data.type)
                }
            }
        }

        startActivity(intent)
    }

    override fun chitchatNext(data: ChitchatData) {
        loading(false)
        getChitchatParsing(data)

        Intent(context, ChitchatDetailActivity::class.java).apply {
            putExtra("data", data)
            startActivity(this)
        }
    }

    override fun chitchatIdHashNext(data: ChitchatData) {
        loading(false)
        getChitchatParsing(data)

        Intent(context, ChitchatDetailActivity::class.java).apply {
            putExtra("data", data)
            startActivity(this)
        }
    }

    /**
     * The fan log is wrapped in a bundle under "data", and startDestination names the navigation
     * destination the container activity should show first.
     */
    override fun fanLogNext(data: FanLogData) {
        loading(false)
        getFanLogParsing(data)

        Intent(context, FanLogContainActivity::class.java).apply {
            putExtra("data", bundleOf("data" to data))
            putExtra("startDestination", R.id.fanlog_detail)
            startActivity(this)
        }
    }

    /**
     * The schedule data is prepared with the current schedule tag id before the detail screen
     * opens.
     */
    override fun scheduleNext(data: ScheduleData) {
        loading(false)
        getScheduleParsing(data, getScheduleTagId())

        Intent(context, ScheduleDetailActivity::class.java).apply {
            putExtra("data", data)
            startActivity(this)
        }
    }

    override fun noticeNext(data: NoticesData) {
        loading(false)
        getNoticeParsing(data)

        Intent(context, NoticeDetailActivity::class.java).apply {
            putExtra("data", data)
            startActivity(this)
        }
    }

    override fun triviaNext(data: TriviaData) {
        loading(false)

        Intent(context, TriviaDetailActivity::class.java).apply {
            putExtra("data", data)
            startActivity(this)
        }
    }

    /**
     * A grill whose end date is already in the past only shows a "comments ended" toast. An open
     * grill, or one without an end date, starts through the launcher so that its RESULT_OK can
     * lead to the invite prompt.
     */
    override fun grillNext(data: GrillData) {
        loading(false)
        getGrillParsing(data)

        val endDate = data.endDate
        if (endDate != null && endDate.compareTo(Date()) < 0) {
            onToastCustom(getString(R.string.str_grill_comment_end))
        } else {
            Intent(context, GrillCommentDetailActivity::class.java).apply {
                putExtra("data", data)
                collectionGrillDetailFragmentLauncher.launch(this)
            }
        }
    }

    /**
     * Single switch for the shared loading overlay that every request path uses.
     */
    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(context)
        } else {
            onHideLoading()
        }
    }

    /**
     * type.type tells which kind of request failed. Codes 401, 465 and 466 in any branch restart
     * the app at the splash screen and close every activity in the task.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "content" -> {
                loading(false)

                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                    404 -> {
                        onToastCustom(data.message)
                    }
                    500 -> {
                        onToastCustom(data.message)
                    }
                    else -> {
                    }
                }
            }

            "grillDeep" -> {
                loading(false)

                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                    // For a grill opened by deep link, 404 and 419 both show the same "comments
                    // ended" toast as an expired grill.
                    404, 419 -> {
                        onToastCustom(getString(R.string.str_grill_comment_end))
                    }
                    else -> {
                    }
                }
            }

            else -> {
                loading(false)
                onToastCustom(data.message)

                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                    else -> {
                    }
                }

                // A failed initial request would otherwise leave its flag false forever and the
                // list would never appear. Forcing all three lets onApiResult build the screen
                // with whatever data has arrived.
                if (isApiFirst) {
                    isCollectionTopApi = true
                    isCollectionTagApi = true
                    isCollectionNewApi = true
                    onApiResult()
                }
            }
        }
    }

    /**
     * A crash or timeout during the first load releases the build gate in the same way as a
     * general error.
     */
    override fun crash() {
        loading(false)

        if (isApiFirst) {
            isCollectionTopApi = true
            isCollectionTagApi = true
            isCollectionNewApi = true
            onApiResult()
        }
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))

        if (isApiFirst) {
            isCollectionTopApi = true
            isCollectionTagApi = true
            isCollectionNewApi = true
            onApiResult()
        }
    }

    /**
     * memberGroupAddItemClickFunc updates the selection and artist ids and returns true only when
     * something changed. The list is then reloaded and the first selected artist id is saved per
     * unit and user.
     */
    override fun memberGroupItemClick(position: Int) {
        if (memberGroupAddItemClickFunc(position, memberGroupList, artistIdList)) {
            onRefresh()

            Hawk.put("memberFilterArtistId${unitId}${profile.userId}", artistIdList[0])

            collectionMainAdapter.onNotifyMember()
            // Other pages receive this event and adopt the same member selection. The PAGE tag
            // stops this fragment from handling its own post.
            EventBus.getDefault().post(MemberCheckEvent(memberList = memberGroupList, artistIdList = artistIdList, page = PAGE))

            // Analytics uses the filter rebuilt from storage and logs only the first checked
            // member.
            getMemberFilter(unitArtist, Hawk.get("memberList"), unitId, isSolo).iterator().apply {
                while (hasNext()) {
                    val filter = next()

                    if (filter.isCheck) {
                        setFirebaseAnalyticsByMemberFilterChanged(filter.artistId, filter.name, "collection")
                        break
                    }
                }
            }
        }
    }

    /**
     * Blocked in preview mode. Otherwise it opens the followers screen with "gallery" as its
     * origin.
     */
    override fun memberGroupAddItemClick() {
        if (onPreviewCheck()) {
            return
        }

        Intent(context, FollowersActivity::class.java).apply {
            putExtra("where", "gallery")
            startActivity(this)
        }
    }

    /**
     * If a draft is stored for this unit and user, the user is asked whether to continue it.
     * Otherwise writing starts at once: type "10" allows 3 media images, any other type allows 1.
     */
    override fun collectionWriteClick(type: String) {
        val temporary: CollectionTemporary? = Hawk.get("collectionTemporary_${unitId}_${profile.userId}")
        if (temporary != null) {
            CenterContentTemporaryConfirmDialogFragment.newInstance(this, contentNamespace = CONTENT_NAMESPACE, temporaryType = type)
                .show(parentFragmentManager, "temporary_confirm")
        } else {
            collectionWrite(if (type == "10") 3 else 1)
        }
    }

    /**
     * where chooses which parallel list pair to search. An id that is not in the chosen list does
     * nothing. The detail screen is told whether the item came from the popular or the new list.
     */
    override fun collectionItemClick(collectionId: Long, where: String) {
        val index = if (where == "popular") {
            collectionIdPopularList.indexOf(collectionId)
        } else {
            collectionIdList.indexOf(collectionId)
        }

        if (index != -1) {
            val data = (if (where == "popular") collectionPopularList else collectionList)[index]

            Dlog.e("data: $data")
            Intent(context, CollectionDetailActivity::class.java).apply {
                putExtra("data", data)
                putExtra("where", if (where == "popular") "collectionHot" else "collectionNew")
                startActivity(this)
            }

            memberGroupList.iterator().apply {
                while (hasNext()) {
                    val filter = next()

                    if (filter.isCheck) {
                        setFirebaseAnalyticsByShowCollectionDetail(filter.artistId, filter.name, collectionId, if (where == "popular") "collectionHot" else "collectionNew")
                        break
                    }
                }
            }
        }
    }

    override fun collectionItemFullClick() {}

    /**
     * Applies the pin state locally before the server call. Rows in the new list are redrawn here.
     * Popular rows are redrawn only in contentMarkNext, which also broadcasts the change.
     */
    override fun collectionItemMarkClick(collectionId: Long, isMark: Boolean, where: String) {
        if (onPreviewCheck().not()) {
            val index = if (where == "popular") {
                collectionIdPopularList.indexOf(collectionId)
            } else {
                collectionIdList.indexOf(collectionId)
            }

            if (index != -1) {
                val data = (if (where == "popular") collectionPopularList else collectionList)[index]

                Dlog.e("data: $data")

                data.myPinState = if (isMark) 1 else 0

                if (where != "popular") {
                    collectionMainAdapter.notifyItemChanged(index + collectionMainDataList.size)
                }

                if (isMark) {
                    presenter.contentMark(unitId, collectionId)
                    setFirebaseAnalyticsByArchive(CONTENT_NAMESPACE, -1, -1, data.collectionId, "archive", "list")
                } else {
                    presenter.contentMarkCancel(unitId, collectionId)
                    setFirebaseAnalyticsByArchive(CONTENT_NAMESPACE, -1, -1, data.collectionId, "unarchive", "list")
                }
            }
        }
    }

    override fun collectionItemLikeClick(collectionId: Long, isLike: Boolean, where: String) {}

    /**
     * Looks up the id only in the new list. Tapping toggles between original and translated text,
     * a cached translation is reused when its language code matches the stored preference (default
     * "en"), and no request is sent if the title is empty.
     */
    override fun collectionItemTranslateClick(collectionId: Long, where: String) {
        collectionIdList.indexOf(collectionId).also {
            if (it != -1) {
                val data = collectionList[it]

                setFirebaseAnalyticsByTranslateButtonPressed(collectionId, 0, if (data.isTranslate) "original" else "translate", "collectionNew")

                if (data.isTranslate) {
                    data.isTranslate = false
                    collectionMainAdapter.notifyItemChanged(it + collectionMainDataList.size)
                } else {
                    if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                        data.isTranslate = true
                        collectionMainAdapter.notifyItemChanged(it + collectionMainDataList.size)
                    } else {
                        TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf()).also { req ->
                            if (data.title.isNotEmpty()) {
                                req.texts.add(TranslationText(contentId = collectionId, text = data.title))
                            }
                        }.run {
                            if (texts.size > 0) {
                                // The absolute adapter position travels with the request, so the
                                // result can target this row.
                                presenter.contentTranslate(namespace = CONTENT_NAMESPACE, req = this, where, position = it + collectionMainDataList.size)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the id only in the popular list. An id found only in the new list does not open the
     * comment screen.
     */
    override fun collectionItemCommentClick(collectionId: Long) {
        val index = collectionIdPopularList.indexOf(collectionId)

        if (index != -1) {
            val data = collectionPopularList[index]

            Dlog.e("data: $data")
            Intent(context, CommentDetailActivity::class.java).apply {
                putExtra("contentId", collectionId)
                putExtra("type", CONTENT_NAMESPACE_NAME)
                putExtra("commentCount", data.commentCount)
                putExtra("mode", "write")
                startActivity(this)
            }
        }
    }

    override fun collectionSearchItemClick() {
        if (onPreviewCheck()) {
            return
        }

        Intent(context, SearchActivity::class.java).apply {
            startActivity(this)
        }
    }

    /**
     * Position 1 is the TIP chip from onData, which switches to the TIP request (type 30). Any
     * other chip uses the normal request (type 10). Paging is reset and the new list reloads
     * without scrolling.
     */
    override fun collectionTypeItemClick(position: Int) {
        if (collectionGroupItemClickFunc(position, collectionTypeList, collectionTagIdList)) {
            type = if (position == 1) {
                30
            } else {
                10
            }

            loadMoreListener.resetState(collectionMainDataList.size)
            loading(true)

            val artistIdGroupCheck = getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList, Hawk.get("memberList"))

            if (type == 30) {
                presenter.collectionsNewTip(unitId, artistIdGroupCheck, collectionTagIdList, collectionOrderFilter, type, false)
            } else {
                presenter.collectionsNew(unitId, artistIdGroupCheck, collectionTagIdList, collectionOrderFilter, false)
            }

            collectionMainAdapter.onNotifyTypeGroup()

            memberGroupList.iterator().apply {
                while (hasNext()) {
                    val filter = next()

                    if (filter.isCheck) {
                        // The analytics label is "ALL" unless tag ids are selected; then it
                        // becomes the checked chip's tagName.
                        var type = "ALL"
                        collectionTypeList.iterator().forEach {
                            if (it.isCheck == true) {
                                type = if (collectionTagIdList.size > 0) it.tagName else type
                            }
                        }

                        setFirebaseAnalyticsByHashtagFilterChanged(filter.artistId, filter.name, type)
                        break
                    }
                }
            }
        }
    }

    /**
     * Returns true in preview mode after showing the login dialog with requestId, so callers can
     * return early. Otherwise it returns false and shows nothing.
     */
    private fun onPreviewCheck(requestId: Int = 1): Boolean =
        if (isPreview) {
            CenterLoginOtherDialogFragment.newInstance(this, requestLoginId = requestId)
                .show(parentFragmentManager, "login_other_simple")
            isPreview
        } else {
            isPreview
        }

    override fun induceConfirmClick() {
        startActivity(Intent(context, InviteActivity::class.java))
    }

    override fun loginClick(deepLinkUri: String) {
        startActivity(Intent(mContext, LoginOtherActivity::class.java))
    }

    /**
     * Tapping the sort option that is already checked does nothing. Otherwise every option is
     * unchecked and the tapped one checked. Type 1 sorts by "timestamp" and type 2 by
     * "popularity". The choice is saved per unit and user, and the current list (TIP or normal)
     * reloads.
     */
    override fun collectionFilterItemClick(position: Int) {
        collectionFilterList[position].let {
            if (!it.isCheck) {
                collectionFilterList.iterator().forEach { filter -> filter.isCheck = false }.also { _ ->
                    it.isCheck = it.isCheck.not()

                    when (it.type) {
                        1 -> {
                            collectionOrderFilter.orderBy = "timestamp"
                        }

                        2 -> {
                            collectionOrderFilter.orderBy = "popularity"
                        }
                    }

                    Hawk.put("collectionOrderFilter${unitId}${profile.userId}", collectionOrderFilter)

                    loadMoreListener.resetState(collectionMainDataList.size)
                    loading(true)

                    val artistIdGroupCheck = getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList, Hawk.get("memberList"))

                    if (type == 30) {
                        presenter.collectionsNewTip(unitId, artistIdGroupCheck, collectionTagIdList, collectionOrderFilter, type, false)
                    } else {
                        presenter.collectionsNew(unitId, artistIdGroupCheck, collectionTagIdList, collectionOrderFilter, false)
                    }

                    onToastCustom(getString(R.string.str_common_setting_ok))
                    setFirebaseAnalyticsByCollectionSortFilterChanged(collectionOrderFilter.orderBy)
                }
            }
        }
    }

    /**
     * Admins pick a write type in a dialog. Other users go through the draft check, or start
     * writing with 3 media images when no draft exists.
     */
    override fun collectionEmptyItemClick() {
        if (onPreviewCheck()) {
            return
        }

        if (isAdmin) {
            CollectionWriteDialogFragment.newInstance(this).show(parentFragmentManager, "collection_write")
        } else {
            val temporary: CollectionTemporary? = Hawk.get("collectionTemporary_${unitId}_${profile.userId}")
            if (temporary != null) {
                CenterContentTemporaryConfirmDialogFragment.newInstance(this, contentNamespace = CONTENT_NAMESPACE)
                    .show(parentFragmentManager, "temporary_confirm")
            } else {
                collectionWrite(3)
            }
        }
    }

    /**
     * Only the bottom banner is handled. An out-of-range position or a banner without a link does
     * nothing. The link is resolved into a deep-link target and then logged to analytics.
     */
    override fun contentBannerItemClick(where: String, position: Int) {
        if (where == "bottom") {
            if (contentBannerBottomData.banners.size > position) {
                contentBannerBottomData.banners[position].also { data ->
                    Dlog.e("data: $data")
                    data.link?.let {
                        getDeepLinkType(it, mContext).also { deepLinkData ->
                            onDeepLinkData(deepLinkData)
                            setFirebaseAnalyticsByCommonBannerPressed(
                                CONTENT_NAMESPACE,
                                "collection",
                                "bottom",
                                contentBannerBottomData.banners.size,
                                position,
                                it
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches a resolved deep link. Menu and tab targets post EventBus events for the host
     * screens. Detail targets call the presenter, whose ...Next callbacks open the detail screen.
     * Page targets start activities directly. Unknown result codes do nothing.
     */
    private fun onDeepLinkData(data: DeepLinkData) {
        when (data.resultCode) {
            DeepLinkConstants.DEEP_LINK_NOT_FOUND -> {
                onToastCustom(getString(R.string.str_common_deep_link_not_found))
            }

            DeepLinkConstants.DEEP_LINK_NOTICE -> {
                startActivity(Intent(mContext, NoticeActivity::class.java))
            }

            DeepLinkConstants.DEEP_LINK_PAGE_ALARM_SETTING -> {
                startActivity(Intent(context, AlarmSettingActivity::class.java))
            }

            DeepLinkConstants.DEEP_LINK_PAGE_FANLOG_WRITE -> {
                Intent(context, FanLogWriteActivity::class.java).apply {
                    putExtra("where", "deepLink")
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_PLAY_SYSTEM -> {
                Intent(mContext, MainActivity::class.java).apply {
                    // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front
                    // instead of stacking a new one.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    // A missing or non-numeric questId gives a null extra, so MainActivity
                    // receives no quest id.
                    val questId = data.uri?.getQueryParameter("questId") ?: ""
                    putExtra("isNeedOpenPlaySystem", true)
                    putExtra("openQuestId", questId.toIntOrNull() as Serializable?)
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_PLAY_SYSTEM_WEB_QUEST -> {
                Intent(mContext, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra("isNeedOpenPlaySystem", true)
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_CHAT_LIST -> {
                EventBus.getDefault().post(MainNaviMenuEvent(menuPosition = 2))
            }

            // Switching to another unit is refused in preview mode with login request 2. Otherwise
            // the app restarts at the splash screen with the link URI and the current task closes.
            DeepLinkConstants.DEEP_LINK_OTHER_UNIT_ID -> {
                if (isPreview) {
                    CenterLoginOtherDialogFragment.newInstance(this, requestLoginId = 2)
                        .show(parentFragmentManager, "login_other_simple")
                    return
                }

                data.uri?.let {
                    Intent(context, SplashActivity::class.java).apply {
                        this.data = it
                        startActivity(this)
                        activity?.finishAffinity()
                    }
                }
            }

            DeepLinkConstants.DEEP_LINK_MENU_HOME -> {
                EventBus.getDefault().post(MainNaviMenuEvent(menuPosition = 0))
            }

            DeepLinkConstants.DEEP_LINK_MENU_SCHEDULE -> {
                EventBus.getDefault().post(ArtistTabChangeEvent(position = 0))
            }

            DeepLinkConstants.DEEP_LINK_MENU_LABORATORY -> {
                EventBus.getDefault().post(ArtistTabChangeEvent(position = 4))
            }

            DeepLinkConstants.DEEP_LINK_MENU_ARTISTBOARD -> {
                Intent(mContext, ArtistboardActivity::class.java).apply {
                    putExtra("unitId", unitId)
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE -> {
                EventBus.getDefault().post(MainNaviMenuEvent(menuPosition = 4))
                EventBus.getDefault().post(TimelineTabChangeEvent(tabType = 1))
            }

            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_NEW -> {
                EventBus.getDefault().post(MainNaviMenuEvent(menuPosition = 4))
                EventBus.getDefault().post(TimelineTabChangeEvent(tabType = 0))
            }

            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_CHALLENGE -> {
                EventBus.getDefault().post(MainNaviMenuEvent(menuPosition = 4))
                EventBus.getDefault().post(TimelineTabChangeEvent(tabType = 2))
            }

            DeepLinkConstants.DEEP_LINK_HOME_TAB_TODAY -> {
                EventBus.getDefault().post(MainNaviMenuEvent(menuPosition = 0))
            }

            DeepLinkConstants.DEEP_LINK_HOME_TAB_RADAR -> {
                EventBus.getDefault().post(ArtistTabChangeEvent(position = 1))
            }

            DeepLinkConstants.DEEP_LINK_HOME_TAB_TOPIC -> {
                EventBus.getDefault().post(ArtistTabChangeEvent(position = 3))
            }

            // idType 1 means the target is identified by a hash and idType 2 by a numeric id.
            // Targets that accept only one kind ignore the other.
            DeepLinkConstants.DEEP_LINK_DETAIL_RADAR -> {
                if (data.idType == 2) {
                    presenter.radar(unitId, data.id)
                }
            }

            DeepLinkConstants.DEEP_LINK_DETAIL_TOPIC -> {
                if (data.idType == 1) {
                    presenter.topicIdHash(unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.topic(unitId, data.id)
                }
            }

            DeepLinkConstants.DEEP_LINK_DETAIL_COLLECTION -> {
                if (data.idType == 1) {
                    presenter.collectionIdHash(unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.collection(unitId, data.id)
                }
            }

            DeepLinkConstants.DEEP_LINK_DETAIL_SCHEDULE -> {
                if (data.idType == 2) {
                    presenter.schedule(unitId, data.id)
                }
            }

            DeepLinkConstants.DEEP_LINK_DETAIL_NOTICE -> {
                if (data.idType == 2) {
                    presenter.notice(data.id)
                }
            }

            DeepLinkConstants.DEEP_LINK_DETAIL_TRIVIA -> {
                if (data.idType == 2) {
                    presenter.trivia(unitId, data.id)
                }
            }

            DeepLinkConstants.DEEP_LINK_DETAIL_GRILL -> {
                if (data.idType == 2) {
                    presenter.grill(unitId, data.id)
                }
            }

            DeepLinkConstants.DEEP_LINK_DETAIL_CHITCHAT -> {
                if (data.idType == 1) {
                    presenter.chitchatIdHash(unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.chitchat(unitId, data.id)
                }
            }

            DeepLinkConstants.DEEP_LINK_DETAIL_FANLOG -> {
                if (data.idType == 2) {
                    presenter.fanLog(unitId, data.id)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_MILESTONE -> {
                Intent(context, MusicVideoFullActivity::class.java).apply {
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_EXCEED -> {
                Intent(context, ExceedFullActivity::class.java).apply {
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_PROFILE -> {
                EventBus.getDefault().post(MainNaviMenuEvent(menuPosition = 3))
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SETTING -> {
                Intent(context, SettingAppActivity::class.java).apply {
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_ALARM -> {
                Intent(context, AlarmActivity::class.java).apply {
                    putExtra("alarmWelcomeType", "none")
                    startActivity(this)
                    activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SUGGEST -> {
                Intent(context, ArtistSuggestStateActivity::class.java).apply {
                    putExtra("type", "2")
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_WEBVIEW -> {
                data.param?.let {
                    Intent(context, InWebActivity::class.java).apply {
                        putExtra("url", it)
                        startActivity(this)
                    }
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_REPORT -> {
                Intent(context, ScheduleWriteActivity::class.java).apply {
                    // The schedule report screen opens on today's date, converted by
                    // getScheduleIntentDate with offset 0.
                    val day = Calendar.getInstance()

                    val scheduleIntentDateList = getScheduleIntentDate(day, 0)
                    putExtra("date", scheduleIntentDateList)
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_INQUIRY -> {
                Intent(context, InquiryActivity::class.java).apply {
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_FAQ -> {
                Intent(context, CustomerActivity::class.java).apply {
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PREVIEW -> {
                CenterLoginOtherDialogFragment.newInstance(this).show(parentFragmentManager, "login_other_simple")
            }

            DeepLinkConstants.DEEP_LINK_PAGE_FOLLOW -> {
                Intent(context, RegitActivity::class.java).apply {
                    putExtra("type", "2")
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_INVITE_FRIEND -> {
                if (isInviteFriendStartTimeAndEndTimeRange()) {
                    startActivity(Intent(context, InviteFriendActivity::class.java))
                } else {
                    startActivity(Intent(context, InviteActivity::class.java))
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_COMMON -> {
                Intent(context, RegitActivity::class.java).apply {
                    putExtra("type", "2")
                    putExtra("tab", "commonPage")
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_COMMON_PREVIEW -> {
                startActivity(Intent(context, CommonContentActivity::class.java))
            }

            DeepLinkConstants.DEEP_LINK_PAGE_VOTE -> {
                Intent(context, RegitActivity::class.java).apply {
                    putExtra("type", "2")
                    putExtra("tab", "votePage")
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_1 -> {
                Intent(context, RegitActivity::class.java).apply {
                    putExtra("type", "2")
                    putExtra("tab", "votePage")
                    putExtra("subType", "youtube")
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_2 -> {
                Intent(context, RegitActivity::class.java).apply {
                    putExtra("type", "2")
                    putExtra("tab", "votePage")
                    putExtra("subType", "content")
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_3 -> {
                Intent(context, RegitActivity::class.java).apply {
                    putExtra("type", "2")
                    putExtra("tab", "votePage")
                    putExtra("subType", "music")
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_STATE -> {
                Intent(context, RegitActivity::class.java).apply {
                    putExtra("type", "2")
                    putExtra("tab", "votePage")
                    putExtra("subType", "state")
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW -> {
                Intent(context, CommonContentActivity::class.java).apply {
                    putExtra("tab", "votePage")
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_1 -> {
                Intent(context, CommonContentActivity::class.java).apply {
                    putExtra("tab", "votePage")
                    putExtra("subType", "youtube")
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_2 -> {
                Intent(context, CommonContentActivity::class.java).apply {
                    putExtra("tab", "votePage")
                    putExtra("subType", "content")
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_3 -> {
                Intent(context, CommonContentActivity::class.java).apply {
                    putExtra("tab", "votePage")
                    putExtra("subType", "music")
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_STATE -> {
                Intent(context, CommonContentActivity::class.java).apply {
                    putExtra("tab", "votePage")
                    putExtra("subType", "state")
                    startActivity(this)
                }
            }

            // Launched through subscribeActivityLauncher so that a RESULT_OK from the subscribe
            // screen shows the success dialog.
            DeepLinkConstants.DEEP_LINK_PAGE_SUBSCRIBE -> {
                Intent(context, SubscribeActivity::class.java).apply {
                    putExtra("where", "deepLink")
                    subscribeActivityLauncher.launch(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_FORTUNE -> {
                Intent(context, FortuneActivity::class.java).apply {
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SEARCH -> {
                Intent(context, SearchActivity::class.java).apply {
                    putExtra("namespace", data.namespace)
                    putExtra("keyword", data.keyword)
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_QUIZ -> {
                Intent(context, EventScheduleActivity::class.java).apply {
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_OLIVE_YOUNG -> {
                Intent(context, EventOliveActivity::class.java).apply {
                    subscribeActivityLauncher.launch(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_EXTERNAL_WEB -> {
                Intent(context, InWebActivity::class.java).apply {
                    putExtra("url", data.url)
                    startActivity(this)
                }
            }

            DeepLinkConstants.DEEP_LINK_EXTERNAL_APP -> {
                // Hands the URL to whichever app handles ACTION_VIEW. NEW_TASK starts it in its
                // own task.
                Intent(Intent.ACTION_VIEW, Uri.parse(data.url)).also {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(it)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_FULL_WEBVIEW -> {
                Intent(context, InWebActivity::class.java).apply {
                    putExtra("url", data.url)
                    putExtra("isFullWebView", true)
                    startActivity(this)
                }
            }

            else -> {
            }
        }
    }

    /**
     * The popular section is translated as a whole. Toggling off only redraws, a cached result for
     * the current language is reused, and otherwise every non-empty popular title is sent in a
     * single request.
     */
    override fun translateClick(position: Int) {
        setFirebaseAnalyticsByTranslateButtonPressed(0, 0, if (contentTranslate.isTranslate) "original" else "translate", "collectionHot")
        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            collectionMainAdapter.notifyItemChanged(position)
        } else {
            if (isTranslateSuccess && translateCode == Hawk.get("translateLangCode", "en")) {
                contentTranslate.isTranslate = true
                collectionMainAdapter.notifyItemChanged(position)
            } else {
                TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf()).also { req ->
                    collectionPopularList.iterator().forEach {
                        if (it.title.isNotEmpty()) {
                            req.texts.add(TranslationText(contentId = it.collectionId, text = it.title))
                        }
                    }
                }.run {
                    if (texts.size > 0) {
                        presenter.contentTranslate(namespace = CONTENT_NAMESPACE, req = this, "popular", position = position)
                    }
                }
            }
        }
    }

    /**
     * "temporary" resumes the stored draft if it still exists. Any other answer deletes the draft
     * and starts a fresh write with the same image limit rule as collectionWriteClick.
     */
    override fun temporaryConfirmClick(temporaryType: String, contentType: Int, type: String) {
        val temporary: CollectionTemporary? = Hawk.get("collectionTemporary_${unitId}_${profile.userId}")
        if (temporaryType == "temporary" && temporary != null) {
            collectionWrite(if (type == "10") 3 else 1, temporary)
        } else {
            Hawk.delete("collectionTemporary_${unitId}_${profile.userId}")
            collectionWrite(if (type == "10") 3 else 1)
        }
    }

    /**
     * Opens the write screen with type "1" and the media image limit, adding the draft only when
     * one is resumed.
     */
    private fun collectionWrite(mediaImageCount: Int, collectionTemporary: CollectionTemporary? = null) {
        Intent(context, CollectionWriteActivity::class.java).apply {
            putExtra("type", "1")
            putExtra("mediaImageCount", mediaImageCount)
            collectionTemporary?.let {
                putExtra("collectionTemporary", it)
            }
            startActivity(this)
        }
    }

    /**
     * Handles member selections made on other pages. The lists are refilled in place rather than
     * replaced, the member row is redrawn, and the feed reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberCheckEvent(event: MemberCheckEvent) {
        if (event.page != PAGE) {
            memberGroupList.clear()
            memberGroupList.addAll(event.memberList)

            collectionMainAdapter.onNotifyMember()

            artistIdList.clear()
            artistIdList.addAll(event.artistIdList)

            onRefresh()
        }
    }

    /**
     * Only events aimed at the artist parent at pager position 2 apply. When the first visible row
     * is past 20, the list jumps to row 10 first, so the smooth scroll to the top stays short.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentFragmentAndChildMoveTop(event: ParentFragmentAndChildMoveTop) {
        event.let {
            if (it.parentFragmentName == parentFragmentName &&
                it.parentFragmentArtistViewPagerPosition == parentViewPagerPosition
            ) {
                if (mainLayoutManager.findFirstVisibleItemPosition() > 20) {
                    mainLayoutManager.scrollToPositionWithOffset(10, 0)
                    binding.rvMain.smoothScrollToPosition(0)
                } else {
                    binding.rvMain.smoothScrollToPosition(0)
                }

                // The offset is read right after the scroll starts, so it is zero only if the list
                // was already at the top. A second top request that did not come from this tab's
                // own button then switches the artist pager to tab 0.
                if (binding.rvMain.computeVerticalScrollOffset() <= 0 && (it.isSelfTabButton ?: false).not()) {
                    EventBus.getDefault().post(ArtistTabChangeEvent(position = 0))
                }
            }
        }
    }

    /**
     * Applies changes made on a detail screen. A popular item gets its counters and states copied
     * in place. A new-list item is replaced by the incoming object after getCollectionOriginalData
     * receives the stored and incoming items. The id list stays valid because the id does not
     * change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionDetailEvent(event: CollectionDetailEvent) {
        Dlog.e("data: ${event.data}")

        collectionIdPopularList.indexOf(event.data.collectionId).also {
            if (it != -1) {
                collectionPopularList[it].let { data ->
                    data.myLikeState = event.data.myLikeState
                    data.myPinState = event.data.myPinState
                    data.likeCount = event.data.likeCount
                    data.viewCount = event.data.viewCount
                    data.commentCount = event.data.commentCount

                    collectionMainAdapter.onNotifyPopularItem(it)
                }
            }
        }

        collectionIdList.indexOf(event.data.collectionId).also {
            if (it != -1) {
                getCollectionOriginalData(collectionList[it], event.data)
                collectionList[it] = event.data

                collectionMainAdapter.notifyItemChanged(it + collectionMainDataList.size)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRefreshEvent(event: CollectionRefreshEvent) {
        Dlog.e("event: $event")
        onRefresh()
    }

    /**
     * Only removals for this unit apply. The item is dropped from both parallel lists at the same
     * index in each section where it appears, and the matching rows are removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRemoveEvent(event: CollectionRemoveEvent) {
        Dlog.e("data: ${event.contentId}")
        if (unitId == event.unitId) {
            collectionIdPopularList.indexOf(event.contentId).also {
                if (it != -1) {
                    collectionPopularList.removeAt(it)
                    collectionIdPopularList.removeAt(it)

                    collectionMainAdapter.onNotifyPopularItemRemove(it)
                }
            }

            collectionIdList.indexOf(event.contentId).also {
                if (it != -1) {
                    collectionList.removeAt(it)
                    collectionIdList.removeAt(it)

                    collectionMainAdapter.notifyItemRemoved(it + collectionMainDataList.size)
                }
            }
        }
    }

    /**
     * Following or unfollowing can change the unit and its members, so the unit id is read again
     * and the member and artist lists are refilled in place before a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowersChangeEvent(event: FollowersChangeEvent) {
        Dlog.e("data: $event")
        unitId = Hawk.get("unitId", 0)

        getMemberFilter(unitArtist, Hawk.get("memberList"), unitId, isSolo).also { newList ->
            memberGroupList.clear()
            newList.iterator().forEach {
                memberGroupList.add(it)
            }

            artistIdList.clear()
            getArtistId(memberGroupList).iterator().forEach {
                artistIdList.add(it)
            }
        }.run {
            onRefresh()
        }
    }

    /**
     * Removes every item by the blocked user from both sections, walking indices backwards so
     * removals do not shift rows not yet checked. Items without an author count as user "", which
     * never matches because an empty event user id is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")

        try {
            if (event.unitId == unitId) {
                if (event.userId.isNotEmpty()) {
                    for (i in collectionPopularList.indices.reversed()) {
                        val userId = collectionPopularList[i].author?.userId ?: ""

                        if (event.userId == userId) {
                            collectionPopularList.removeAt(i)
                            collectionIdPopularList.removeAt(i)

                            collectionMainAdapter.onNotifyPopularItemRemove(i)
                        }
                    }

                    for (i in collectionList.indices.reversed()) {
                        val userId = collectionList[i].author?.userId ?: ""

                        if (event.userId == userId) {
                            collectionList.removeAt(i)
                            collectionIdList.removeAt(i)

                            collectionMainAdapter.notifyItemRemoved(i + collectionMainDataList.size)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during removal is recorded to the crash log instead of being thrown.
            setFirebaseCrashLogRecord(e)
        }
    }

    /**
     * Reloads everything for changed tab data. onData replaces the list objects, and since
     * isApiFirst is already false, the responses take the update path, where collectionsNewNext
     * hands the new lists to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabDataSetEvent(event: ChangeTabDataSetEvent) {
        onData()

        isCollectionNewApi = false
        isCollectionTagApi = false
        isCollectionTopApi = false

        val artistIdGroupCheck = getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList, Hawk.get("memberList"))

        presenter.collectionsTop(unitId, artistIdGroupCheck)
        presenter.collectionsNew(unitId, artistIdGroupCheck, collectionTagIdList, collectionOrderFilter, true)
        presenter.collectionsTags(unitId, artistIdGroupCheck)
    }
}

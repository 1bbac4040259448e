/*
 * Shows a unit's topic feed in one RecyclerView: header rows (spacing, member filter, popular
 * topics, type and order filters, bottom banner), then the paged list of all topics. onResume
 * reads unit, member and filter state from Hawk through onData, then asks TopicPresenter for
 * popular and new topics. The adapter is built only after both answers arrive. Later refreshes,
 * filter changes and page loads rebuild the header rows and notify that adapter, where a topic's
 * row is its list index plus topicMainDataList.size. EventBus events keep likes, pins, removals,
 * blocks and member choices in step with other screens.
 */
package me.brilelia.blip.view

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TopicMainAdapterV2
import me.brilelia.blip.databinding.FragmentTopicBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.dialog.TopicOrderDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.eventbus.ArtistTabChangeEvent
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.ContentMarkEvent
import me.brilelia.blip.eventbus.FollowersChangeEvent
import me.brilelia.blip.eventbus.MainNaviMenuEvent
import me.brilelia.blip.eventbus.MemberCheckEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.eventbus.TimelineTabChangeEvent
import me.brilelia.blip.eventbus.TopicDetailEvent
import me.brilelia.blip.eventbus.TopicRefreshEvent
import me.brilelia.blip.eventbus.TopicRemoveEvent
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TopicEmptyClickListener
import me.brilelia.blip.listener.TopicFilterClickListener
import me.brilelia.blip.listener.TopicTypeClickListener
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.DataById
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
import me.brilelia.blip.model.TopicAOrBTemporary
import me.brilelia.blip.model.TopicFilter
import me.brilelia.blip.model.TopicFilterData
import me.brilelia.blip.model.TopicMainData
import me.brilelia.blip.model.TopicOrderFilter
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollTemporary
import me.brilelia.blip.model.TopicPopularData
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicType
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.TopicPresenter
import me.brilelia.blip.presenter.contract.TopicContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArtistId
import me.brilelia.blip.util.getArtistIdGroupCheck
import me.brilelia.blip.util.getChitchatParsing
import me.brilelia.blip.util.getCollectionParsing
import me.brilelia.blip.util.getContentBanner
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getGrillParsing
import me.brilelia.blip.util.getMemberFilter
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getRadarParsing
import me.brilelia.blip.util.getScheduleIntentDate
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.getTopicHotFilter
import me.brilelia.blip.util.getTopicOrderFilter
import me.brilelia.blip.util.getTopicOriginalData
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.getTopicType
import me.brilelia.blip.util.getTopicTypeId
import me.brilelia.blip.util.getTopicsParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isCommunityEndPopupShow
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.memberGroupAddItemClickFunc
import me.brilelia.blip.util.onInduce
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByCommonBannerPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByFilterButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByFilterPresetButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByFilterSettingsCanceled
import me.brilelia.blip.util.setFirebaseAnalyticsByMemberFilterChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTopicFilterChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByTopicSortFilterChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.topicGroupItemClickFuncMultiply
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewContentLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import me.brilelia.blip.util.constants.DeepLinkConstants

/**
 * Implements the presenter's view contract and the click callbacks of the adapter rows and of each
 * dialog it opens. Every row and every dialog is handed this fragment as its listener, so their
 * answers all return to methods below.
 */
class TopicFragment : BaseFragmentV2<FragmentTopicBinding>(FragmentTopicBinding::inflate), TopicContract.View,
        SwipeRefreshLayout.OnRefreshListener, MemberGroupAddClickListener, TopicWriteDialogFragment.WriteClickListener,
        TopicClickListener, TopicFilterClickListener, TopicOrderDialogFragment.TopicOrderClickListener,
        TopicTypeClickListener, TopicEmptyClickListener, ContentBannerClickListener,
        TranslateTitleClickListener, InviteInduceDialogFragment.InviteInduceClickListener,
        CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterCommunityEndDialogFragment.CommunityEndClickListener,
        CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener {

    /**
     * Created in start(), so it is uninitialized until the first onResume. onDestroyView checks
     * isInitialized before clearing its disposables.
     */
    private lateinit var presenter: TopicPresenter
    private val paddingViewPagerValue by lazy { dp2px(98f,binding.root.context) }

    /**
     * Read from the Hawk key "unitId" (default 0) in onData. It goes into every presenter request
     * and into the per-user Hawk keys for filters, types and drafts. onFollowersChangeEvent reads
     * it again.
     */
    private var unitId: Int = 0
    private lateinit var unitData: ArtistUnitsData
    private lateinit var unitArtist: UnitArtist
    /**
     * Copied from the unit data. When true, onRecyclerDataSet adds no member group row. It is also
     * passed to getArtistIdGroupCheck and getMemberFilter.
     */
    private var isSolo: Boolean = true
    /**
     * Preview flag from Hawk (default false). onPreviewCheck uses it to show the login dialog in
     * place of marking, writing and member-add actions.
     */
    private var isPreview: Boolean = false
    /**
     * Member filter chips shown by the member group row. memberGroupAddItemClickFunc and the
     * EventBus handlers change this list in place, and the first checked entry is what analytics
     * reports.
     */
    private lateinit var memberGroupList: ArrayList<MemberFilter>
    /**
     * Ids derived from memberGroupList by getArtistId. They are refilled in place together with
     * it, so the two agree before each refresh.
     */
    private lateinit var artistIdList: ArrayList<Int>
    private lateinit var topicTypeList: ArrayList<TopicType>
    /**
     * Selected topic type ids derived from topicTypeList. They are sent with every topicsNew
     * request and saved under "topicType{unitId}{userId}" after a type tap.
     */
    private lateinit var topicTypeIdList: ArrayList<Int>
    /**
     * Current sort and filters, changed in place by the preset row and the order dialog and saved
     * under "topicOrderFilter{unitId}{userId}". The filter row data holds this same object, so
     * changes show without rebuilding it.
     */
    private lateinit var topicOrderFilter: TopicOrderFilter
    /**
     * Three preset chips with types 0, 1 and 2, which topicFilterItemClick maps to order settings.
     * After any tap at most one is checked.
     */
    private lateinit var topicFilterList: ArrayList<TopicFilter>
    /**
     * Topics of the paged all-topics list. topicIdList holds their ids at the same indices, so
     * every add or remove touches both lists.
     */
    private lateinit var topicList: ArrayList<TopicsData>
    private lateinit var topicIdList: ArrayList<Long>

    /**
     * Header rows only. The adapter places topic rows after them, which is why every topic row
     * position adds this list's size.
     */
    lateinit var topicMainDataList: ArrayList<TopicMainData>
    /**
     * Popular topics, paired index for index with topicIdPopularList. Each topicsTopNext replaces
     * the contents in full.
     */
    private lateinit var topicPopularList: ArrayList<TopicsData>
    private lateinit var topicIdPopularList: ArrayList<Long>
    /**
     * Set when the popular or the new request finishes during the first load, and onApiResult
     * waits for both. The error, delay and crash callbacks set both, so the screen is still built
     * after a failure.
     */
    private var isTopicTopApi: Boolean = false
    private var isTopicNewApi: Boolean = false

    private lateinit var topicMainAdapter: TopicMainAdapterV2
    /**
     * Lazy because it needs a context. It outlives each view, so onDestroyView detaches it before
     * a new view's RecyclerView takes it in onApiResult.
     */
    private val mainLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
    /**
     * Requests the next all-topics page while scrolling. Every full reload calls resetState with
     * the header row count so counting starts after those rows.
     */
    private val loadMoreListener: RecyclerViewContentLoadMoreListener =
            object : RecyclerViewContentLoadMoreListener(mainLayoutManager, 0) {
                override fun onLoadMore(
                        page: Int,
                        totalItemsCount: Int,
                        view: RecyclerView
                ) {
                    // The next page path is consumed so the same page is not requested twice
                    if (nextPathNew.isNotEmpty()) {
                        presenter.topicsNewLoadMore(nextPathNew)
                        nextPathNew = ""
                    }
                }
            }

    /**
     * isFirst gates the one-time setup in onResume. isApiFirst stays true until onApiResult has
     * built the adapter, and while it is true each API callback takes the first-load path.
     * onDestroyView resets both.
     */
    private var isFirst: Boolean = true
    private var isApiFirst: Boolean = true
    /**
     * Next page path from getPaging. Empty means no further page is requested, and onLoadMore
     * empties it after using it.
     */
    private var nextPathNew = ""
    /**
     * Cache state for the popular block's translation: whether it succeeded and into which
     * language code. translateClick compares the code with Hawk "translateLangCode" (default
     * "en"), and onRefresh clears the success flag.
     */
    private var isTranslateSuccess: Boolean = false
    private var translateCode = ""

    /**
     * Opens the grill comment screen. A RESULT_OK return shows the invite dialog when onInduce()
     * allows it, and that dialog answers through induceConfirmClick.
     */
    private val topicGrillDetailFragmentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                if (onInduce()) {
                    val dialog = InviteInduceDialogFragment.newInstance(this@TopicFragment)
                    dialog.show(parentFragmentManager,"invite_induce")
                }
            }
        }

    /**
     * Used by the subscribe and event deep links. A RESULT_OK return shows the subscription
     * success dialog.
     */
    private val subscribeActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val dialog = SubscribeSuccessDialogFragment.newInstance()
                dialog.show(parentFragmentManager, "subscribe_success")
            }
        }
    /**
     * Shared with the adapter as holderContentTranslate. Its isTranslate flag decides whether the
     * popular block shows translated titles.
     */
    private lateinit var contentTranslate: ContentTranslate

    /**
     * Loaded in onData. Its userId is part of the per-user Hawk keys for filters, types and
     * drafts.
     */
    private lateinit var profile: Profile

    /**
     * Bottom banner data for CONTENT_NAMESPACE. onRecyclerDataSet adds a banner row only when it
     * holds banners.
     */
    private lateinit var contentBannerBottomData: ContentBannerData

    companion object {
        /**
         * Namespace code passed to the banner lookup, to translation requests and to archive and
         * banner analytics.
         */
        private const val CONTENT_NAMESPACE = 200
        private const val CONTENT_NAMESPACE_NAME = "topic"
        private const val PAGE = "TOPIC"
        /**
         * Same values as the literals that onParentFragmentAndChildMoveTop compares against.
         */
        private const val parentFragmentName: String = "artist"
        private const val parentViewPagerPosition: Int = 3
    }

    /**
     * Disposables are cleared only if start() has already created the presenter.
     */
    override fun onDestroyView() {

        if (this::presenter.isInitialized) {
            presenter.disposablesClear()
        }

        // EventBus rejects a second registration of the same subscriber, so this must pair with
        // the register call in onResume. That call runs again only after isFirst is reset below.
        EventBus.getDefault().unregister(this)
        // A recreated view repeats the first-load path, with a new adapter and listeners.
        binding.rvMain.layoutManager = null
        // Clearing both API flags makes onApiResult wait for two fresh answers after the next
        // start().
        isFirst = true
        isApiFirst = true
        isTopicTopApi = false
        isTopicNewApi = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Registration, the loading indicator and both initial requests happen once per view;
        // later resumes skip this block.
        if (isFirst) {
            EventBus.getDefault().register(this)
            loading(true)
            start()
            isFirst = !isFirst
        }

        // Banners start on every resume once the adapter exists and stop again in onPause.
        if(this::topicMainAdapter.isInitialized) topicMainAdapter.onBannersStart()
    }

    override fun onPause() {
        if(this::topicMainAdapter.isInitialized) topicMainAdapter.onBannersStop()
        super.onPause()
    }

    /**
     * onData must run first, because it fills unitArtist, artistIdList, topicTypeIdList and
     * topicOrderFilter, which both requests read. The artist check is computed once and shared by
     * the popular and new requests, and the last topicsNew argument is true here.
     */
    override fun start() {
        onData()
        presenter = TopicPresenter(mContext)
        presenter.view = this
        val artistIdGroupCheck =
                getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList,  Hawk.get("memberList"))

        presenter.topicsTop(unitId = unitId, artistIdGroupCheck)
        presenter.topicsNew(
            unitId,
            artistIdGroupCheck,
            topicTypeIdList,
            topicOrderFilter,
            true
        )
    }

    /**
     * Replaces every list field with a new object built from Hawk and the helpers. An adapter
     * still holding the old lists must be repointed, as onChangeTabDataSetEvent does. "unitData"
     * is read without a default and used at once.
     */
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        isSolo = unitData.isSolo
        isPreview = Hawk.get("isPreview", false)

        // List
        topicMainDataList = ArrayList()

        // The member filter is built from the unit artist and the Hawk "memberList", and artist
        // ids are then derived from it, so these two lines must keep this order.
        memberGroupList = getMemberFilter(unitArtist, Hawk.get("memberList"), unitId, isSolo)
        artistIdList = getArtistId(memberGroupList)
        contentBannerBottomData = getContentBanner(mContext, CONTENT_NAMESPACE, "bottom", unitId)

        topicPopularList = ArrayList()
        topicIdPopularList = ArrayList()

        // Filter
        topicTypeList = getTopicType(unitId)
        // Type ids come from the type list read just before, and the order filter is loaded for
        // this unit. Both feed the first request.
        topicTypeIdList = getTopicTypeId(topicTypeList)
        topicOrderFilter = getTopicOrderFilter(unitId)
        topicFilterList = ArrayList()
        // Preset types 0, 1 and 2 are the values topicFilterItemClick switches on. All start
        // unchecked, and getTopicHotFilter below receives them together with the loaded order
        // filter.
        topicFilterList.add(
            TopicFilter(
                0,
                getString(R.string.str_topic_hot_filter_involved_false),
                false
            )
        )
        topicFilterList.add(
            TopicFilter(
                1,
                getString(R.string.str_topic_hot_filter_popularity),
                false
            )
        )
        topicFilterList.add(
            TopicFilter(
                2,
                getString(R.string.str_topic_hot_filter_endtime),
                false
            )
        )

        getTopicHotFilter(topicOrderFilter, topicFilterList)

        // Topic
        topicList = ArrayList()
        topicIdList = ArrayList()

        // Translate
        contentTranslate = ContentTranslate()
        // The refresh listener is attached again for each new view.
        binding.srl.setOnRefreshListener(this)
    }

    // Rebuilds the feed rows: top space, member groups, popular topics, the all-topics title,
    // the type and filter rows and the bottom banner.
    fun onRecyclerDataSet() {
        topicMainDataList.clear()

        //dp15
        topicMainDataList.add(TopicMainData(TopicMainAdapterV2.TYPE_SPACE, SpaceView(15f.dp2px(mContext).toInt())))
        // Non-solo units get the member group row right after the top space. The row wraps
        // memberGroupList itself, so in-place changes to that list appear on the next notify.
        if (!isSolo) topicMainDataList.add(
            TopicMainData(TopicMainAdapterV2.TYPE_MEMBER_GROUP, MemberGroupData(memberGroupList))
        )

        // With popular topics, the block is the popular row (carrying its own title), a 20dp space
        // and a separator.
        if (topicPopularList.size > 0) {
            val titleView = TitleView(getString(R.string.str_topic_title_popular))
            // Only the member group and banner cases set a top margin. After the plain top space
            // of a solo unit, the title keeps its default margin, for example 20dp after the
            // member group and none after the 15dp space.
            when (topicMainDataList[topicMainDataList.size - 1].type) {
                TopicMainAdapterV2.TYPE_MEMBER_GROUP -> titleView.marginTop = 20f.dp2px(mContext).toInt()
                TopicMainAdapterV2.TYPE_BANNER -> { titleView.marginTop = 25f.dp2px(mContext).toInt()
                }
            }
            topicMainDataList.add(TopicMainData(TopicMainAdapterV2.TYPE_POPULAR, TopicPopularData(titleView, topicPopularList)))
            topicMainDataList.add(
                TopicMainData(
                    TopicMainAdapterV2.TYPE_SPACE, SpaceView(20f.dp2px(mContext).toInt())
                )
            )
            topicMainDataList.add(TopicMainData(TopicMainAdapterV2.TYPE_SEPARATOR))
        } else {
            // Without popular topics, a member group row is followed only by a 20dp space before
            // the all-topics title.
            when (topicMainDataList[topicMainDataList.size - 1].type) {
                TopicMainAdapterV2.TYPE_MEMBER_GROUP -> {
                    topicMainDataList.add(
                        TopicMainData(TopicMainAdapterV2.TYPE_SPACE, SpaceView(20f.dp2px(mContext).toInt()))
                    )
                }
                TopicMainAdapterV2.TYPE_BANNER -> {
                    topicMainDataList.add(
                        TopicMainData(TopicMainAdapterV2.TYPE_SPACE, SpaceView(20f.dp2px(mContext).toInt()))
                    )
                    topicMainDataList.add(TopicMainData(TopicMainAdapterV2.TYPE_SEPARATOR))
                }
            }
        }

        // A separator gets 30dp of space before the all-topics title. Example: a non-solo unit
        // with popular topics and a bottom banner has space, member group, popular, space,
        // separator, space, title, type, filter and banner, which is ten rows, so topic 0 is at
        // adapter position 10.
        if (topicMainDataList[topicMainDataList.size - 1].type == TopicMainAdapterV2.TYPE_SEPARATOR)
            topicMainDataList.add(TopicMainData(TopicMainAdapterV2.TYPE_SPACE, SpaceView(30f.dp2px(mContext).toInt())))

        topicMainDataList.add(
            TopicMainData(TopicMainAdapterV2.TYPE_TITLE, TitleView(getString(R.string.str_topic_title_all)))
        )
        topicMainDataList.add(
            TopicMainData(TopicMainAdapterV2.TYPE_TYPE, topicTypeList)
        )
        topicMainDataList.add(
            TopicMainData(
                TopicMainAdapterV2.TYPE_FILTER, TopicFilterData(topicOrderFilter, topicFilterList)
            )
        )
        // The bottom banner is the last header row and gets a 15dp bottom margin. A solo unit
        // without popular topics or banners has four rows (space, title, type, filter), so topic 0
        // sits at position 4.
        if (contentBannerBottomData.banners.size > 0) {
            contentBannerBottomData.marginBottom = 15f.dp2px(mContext).toInt()
            topicMainDataList.add(TopicMainData(TopicMainAdapterV2.TYPE_BANNER, contentBannerBottomData))
        }
    }


    /**
     * Pull-to-refresh and several event handlers route here. Translation flags are cleared so the
     * popular block shows originals and translateClick requests again. Before the first build, it
     * only forces onApiResult with whatever data has arrived.
     */
    override fun onRefresh() {
        isTranslateSuccess = false
        contentTranslate.isTranslate = false
        if (isApiFirst) {
            isTopicTopApi = true
            isTopicNewApi = true
            onApiResult()
        } else {

            // All scroll listeners are removed before loadMoreListener is added back, so it is
            // never attached twice. resetState takes the header row count.
            binding.rvMain.clearOnScrollListeners()
            loadMoreListener.resetState(topicMainDataList.size)
            binding.rvMain.addOnScrollListener(loadMoreListener)

            val artistIdGroupCheck = getArtistIdGroupCheck(
                isSolo, unitArtist.artistId, artistIdList, Hawk.get<ArrayList<Int>>("memberList")
            )
            // Both lists reload, and their answers come back through topicsTopNext and
            // topicsNewNext.
            presenter.topicsTop(unitId, artistIdGroupCheck)
            presenter.topicsNew(unitId, artistIdGroupCheck, topicTypeIdList, topicOrderFilter, true)
        }
    }

    /**
     * Answer to topicsTop, and on success the only callback that stops the pull-to-refresh
     * spinner. The popular lists are cleared and refilled in place, keeping the objects the
     * adapter holds. getTopicsParsing receives the cleared id list and returns data and ids, which
     * are added in matching order.
     */
    override fun topicsTopNext(dataList: ArrayList<TopicsData>, paging: Paging) {
        binding.srl.isRefreshing = false
        topicPopularList.clear()
        topicIdPopularList.clear()
        val dataById: DataById<TopicsData> = getTopicsParsing(dataList, topicIdPopularList)
        topicPopularList.addAll(dataById.dataList)
        topicIdPopularList.addAll(dataById.idList)
        // During the first load this only marks the popular request as done. Afterwards the header
        // rows are rebuilt, because the popular block appears or disappears with the list size.
        if (isApiFirst) {
            isTopicTopApi = true
            onApiResult()
        } else {
            onRecyclerDataSet()
            topicMainAdapter.notifyDataSetChanged()
            topicMainAdapter.onNotifyPopularItemPosition()
            binding.rvMain.smoothScrollToPosition(0)
        }
    }

    /**
     * Answer to topicsNew for a fresh first page. The all-topics list is replaced, and nextPathNew
     * is taken from the paging before parsing. Later answers hide the loading dialog shown by
     * filter taps, rebuild the header rows and repoint the adapter's holders before a full notify.
     */
    override fun topicsNewNext(dataList: ArrayList<TopicsData>, paging: Paging, isScroll: Boolean) {
        topicList.clear()
        topicIdList.clear()
        nextPathNew= getPaging(paging)
        val dataById: DataById<TopicsData> = getTopicsParsing(dataList, topicIdList)
        topicList.addAll(dataById.dataList)
        topicIdList.addAll(dataById.idList)
        if (isApiFirst) {
            isTopicNewApi = true
            onApiResult()
        } else {
            loading(false)
            onRecyclerDataSet()

            topicMainAdapter.holderTopicMainDataList = topicMainDataList
            topicMainAdapter.holderTopicList = topicList
            topicMainAdapter.notifyDataSetChanged()
            // Scrolls only when isScroll is set. This fragment passes true as the last topicsNew
            // argument from start, refresh and tab changes, and false from filter and type
            // changes.
            if (isScroll) binding.rvMain.smoothScrollToPosition(0)
        }
    }


    /**
     * Answer to topicsNewLoadMore: the page is appended and its rows are inserted after the
     * existing ones. Example: with 6 header rows and 20 topics, a page of 20 is inserted at
     * position 26 with count 20.
     */
    override fun topicsNewLoadMoreNext(dataList: ArrayList<TopicsData>, paging: Paging) {
        nextPathNew = getPaging(paging)

        val startIndex = topicList.size

        val result = getTopicsParsing(dataList, topicIdList)
        topicList.addAll(result.dataList)
        topicIdList.addAll(result.idList)

        // When the list held no topics before this page, a full notify is used instead of a range
        // insert.
        if (startIndex == 0) {
            topicMainAdapter.notifyDataSetChanged()
        } else {
            topicMainAdapter.holderTopicList = topicList
            topicMainAdapter.notifyItemRangeInserted(
                startIndex + topicMainDataList.size, result.dataList.size
            )
        }

        // A short page with a next path left: load the next page right away
        if (result.dataList.size < (paging?.itemsPerPage ?: 1)) {
            if (nextPathNew.isNotEmpty()) {
                presenter.topicsNewLoadMore(nextPathNew)
            }
        }
    }

    /**
     * Applies a like result to the topic in both the popular and the all-topics list. The detail
     * event is posted once: from the popular copy when the topic is there with a known type,
     * otherwise from the all-topics copy. This fragment also subscribes to TopicDetailEvent, so
     * the post reaches onTopicDetailEvent here as well.
     */
    override fun contentLikeNext(data: ContentLikeData, topicId: Long, type: String) {
        val popularHasExist: Boolean

        //인기 주제 리스트에서 처리하기
        topicIdPopularList.indexOf(topicId)
            .also { index ->
                if (index != -1) {
                    // Throughout this class, type 10 is TopicAOrB, 20 is TopicPoll and 21 is
                    // TopicTalk. Here other types are left untouched and do not count as posted.
                    when (topicPopularList[index].type) {
                        10 -> {
                            (topicPopularList[index].item as TopicAOrB).apply {
                                myLikeState = data.myLikeState
                                likeCount = data.likeCount
                                EventBus.getDefault()
                                    .post(
                                        TopicDetailEvent(
                                            10,
                                            topicPopularList[index].item as TopicAOrB
                                        )
                                    )
                            }

                            popularHasExist = true
                        }

                        20 -> {
                            (topicPopularList[index].item as TopicPoll).apply {
                                myLikeState = data.myLikeState
                                likeCount = data.likeCount
                                EventBus.getDefault()
                                    .post(
                                        TopicDetailEvent(
                                            20,
                                            topicPopularList[index].item as TopicPoll
                                        )
                                    )
                            }

                            popularHasExist = true
                        }

                        21 -> {
                            (topicPopularList[index].item as TopicTalk).apply {
                                myLikeState = data.myLikeState
                                likeCount = data.likeCount
                                EventBus.getDefault()
                                    .post(
                                        TopicDetailEvent(
                                            21,
                                            topicPopularList[index].item as TopicTalk
                                        )
                                    )
                            }

                            popularHasExist = true
                        }

                        else -> {
                            popularHasExist = false
                        }
                    }

                    // Popular topics live inside the single popular header row, so refreshing goes
                    // through the adapter by popular index.
                    topicMainAdapter.onNotifyPopularItem(index)


                } else {
                    popularHasExist = false
                }
            }


        //주제 전체 리스트에서 처리하기
        topicIdList.indexOf(topicId)
            .also { index ->
                if (index != -1) {
                    // There is no else branch: a topic of another type is not updated, but its row
                    // is still refreshed below.
                    when (topicList[index].type) {
                        10 -> (topicList[index].item as TopicAOrB).apply {
                            myLikeState = data.myLikeState
                            likeCount = data.likeCount

                            if (popularHasExist.not()) {
                                EventBus.getDefault()
                                    .post(
                                        TopicDetailEvent(
                                            10,
                                            topicList[index].item as TopicAOrB
                                        )
                                    )
                            }
                        }

                        20 -> (topicList[index].item as TopicPoll).apply {
                            myLikeState = data.myLikeState
                            likeCount = data.likeCount

                            if (popularHasExist.not()) {
                                EventBus.getDefault()
                                    .post(
                                        TopicDetailEvent(
                                            20,
                                            topicList[index].item as TopicPoll
                                        )
                                    )
                            }
                        }

                        21 -> (topicList[index].item as TopicTalk).apply {
                            myLikeState = data.myLikeState
                            likeCount = data.likeCount

                            if (popularHasExist.not()) {
                                EventBus.getDefault()
                                    .post(
                                        TopicDetailEvent(
                                            21,
                                            topicList[index].item as TopicTalk
                                        )
                                    )
                            }
                        }
                    }

                    // Example: index 3 with 8 header rows refreshes adapter position 11.
                    topicMainAdapter.notifyItemChanged(index + topicMainDataList.size)
                }
            }
    }

    /**
     * Runs the first build once both first answers, or a forced error path, have set their flags.
     * Any earlier call returns without effect. The adapter receives the same list objects that
     * later callbacks change, and this fragment as every row listener.
     */
    private fun onApiResult() {
        if (isTopicTopApi && isTopicNewApi) {
            //RV 처리
            onRecyclerDataSet()

            // Cleared before building, so later API answers take the notify paths instead of this
            // one.
            isApiFirst = false

            topicMainAdapter = TopicMainAdapterV2()
                .apply {
                    holderTopicMainDataList = topicMainDataList
                    holderTopicList = topicList
                    holderTopicTypeList = topicTypeList
                    holderContentTranslate = contentTranslate

                    memberGroupAddListener = this@TopicFragment
                    topicClickListener = this@TopicFragment
                    topicTypeClickListener = this@TopicFragment
                    topicFilterClickListener = this@TopicFragment
                    topicEmptyClickListener = this@TopicFragment
                    contentBannerClickListener = this@TopicFragment
                    translateTitleClickListener = this@TopicFragment
                }

            binding.rvMain.apply {
                adapter = topicMainAdapter
                layoutManager = mainLayoutManager
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                // resetState gets the header row count before the listener is attached.
                loadMoreListener.resetState(topicMainDataList.size)
                addOnScrollListener(loadMoreListener)
                topicMainAdapter.notifyDataSetChanged()
                binding.rvMain.smoothScrollToPosition(0)
            }

            //progress Loading 없애기
            loading(false)
        }
    }

    /**
     * Applies a pin result to both lists. trueItem stops the detail event and the ContentMarkEvent
     * from being sent a second time when the topic is also in the all-topics list.
     */
    override fun contentMarkNext(data: ContentMarkData, topicId: Long, type: String) {
        // set when the popular list already posted the event for this topic
        var trueItem = false
        val posPop = topicIdPopularList.indexOf(topicId)
        if (posPop != -1) {
            when(topicPopularList[posPop].type) {
                10 -> {
                    (topicPopularList[posPop].item as TopicAOrB).myPinState = data.myPinState
                    EventBus.getDefault().post(TopicDetailEvent(10, topicPopularList[posPop].item as TopicAOrB))
                    trueItem = true
                }
                20 -> {
                    (topicPopularList[posPop].item as TopicPoll).myPinState = data.myPinState
                    EventBus.getDefault().post(TopicDetailEvent(20, topicPopularList[posPop].item as TopicPoll))
                    trueItem = true
                }
                21 -> {
                    (topicPopularList[posPop].item as TopicTalk).myPinState = data.myPinState
                    EventBus.getDefault().post(TopicDetailEvent(21, topicPopularList[posPop].item as TopicTalk))
                    trueItem = true
                }
            }

            topicMainAdapter.onNotifyPopularItem(posPop)

            // A pin (state 1) also announces ContentMarkEvent("TOPIC"). An unpin does not.
            if (data.myPinState == 1)
                onMark()
        }

        // A topic that was not handled from the popular list posts its event and mark notice from
        // here.
        val posTopic = topicIdList.indexOf(topicId)
        if (posTopic != -1) {
            when(topicList[posTopic].type) {
                10 -> {
                    (topicList[posTopic].item as TopicAOrB).myPinState = data.myPinState

                    if (!trueItem) {
                        EventBus.getDefault().post(TopicDetailEvent(10, topicList[posTopic].item as TopicAOrB))

                        if (data.myPinState == 1)
                            onMark()
                    }
                }
                20 -> {
                    (topicList[posTopic].item as TopicPoll).myPinState = data.myPinState

                    if (!trueItem) {
                        EventBus.getDefault().post(TopicDetailEvent(20, topicList[posTopic].item as TopicPoll))

                        if (data.myPinState == 1)
                            onMark()
                    }
                }
                21 -> {
                    (topicList[posTopic].item as TopicTalk).myPinState = data.myPinState

                    if (!trueItem) {
                        EventBus.getDefault().post(TopicDetailEvent(21, topicList[posTopic].item as TopicTalk))

                        if (data.myPinState == 1)
                            onMark()
                    }
                }
            }
            // topic rows follow the main data rows in the adapter
            topicMainAdapter.notifyItemChanged(posTopic + topicMainDataList.size)
        }

    }

    /**
     * Stores translated titles on the matching topics and skips items with empty text. Type
     * "popular" looks them up in the popular lists; anything else uses the all-topics lists. Each
     * topic gets the text, both flags and langCode, so later toggles can reuse it without a new
     * request.
     */
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, type: String, position: Int) {
        for  (item in dataList) {
            if (item.text.isNotEmpty()) {
                val pos = when(type) {
                    "popular" -> topicIdPopularList.indexOf(item.contentId)
                    else -> topicIdList.indexOf(item.contentId)
                }

                if (pos != -1) {
                    val topic = when(type) {
                        "popular" -> topicPopularList[pos]
                        else -> topicList[pos]
                    }

                    when(topic.type) {
                        10 -> {
                            val data = topic.item as TopicAOrB
                            data.titleTranslate = item.text
                            data.isTranslateSuccess = true
                            data.isTranslate = true
                            data.translateCode = langCode
                        }
                        20 -> {
                            val data = topic.item as TopicPoll
                            data.titleTranslate = item.text
                            data.isTranslateSuccess = true
                            data.isTranslate = true
                            data.translateCode = langCode
                        }
                        21 -> {
                            val data = topic.item as TopicTalk
                            data.titleTranslate = item.text
                            data.isTranslateSuccess = true
                            data.isTranslate = true
                            data.translateCode = langCode
                        }
                    }

                    // Only "new" results refresh topic rows one by one. Popular results refresh
                    // the single popular row below.
                    if (type == "new") {
                        topicMainAdapter.notifyItemChanged(pos + topicMainDataList.size)
                    }
                }
            }
        }

        // For the popular block, the fragment-level cache records success and the language. The
        // row at position is the one translateClick sent.
        if (type == "popular") {
            isTranslateSuccess = true

            contentTranslate.apply {
                isTranslate = true
            }
            translateCode = langCode

            topicMainAdapter.notifyItemChanged(position)
        }

    }

    /**
     * Deep-link detail results hide the loading dialog, let the parsing helper prepare the data,
     * then open the matching detail screen.
     */
    override fun radarNext(data: RadarsData) {
        loading(false)
        getRadarParsing(data)

        val intent = Intent(context, RadarDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)

    }

    /**
     * Opens the detail screen for the topic's type, and only talk topics also get the "dataType"
     * extra. The lateinit intent is assigned only for types 10, 20 and 21; reading it for any
     * other type throws.
     */
    override fun topicNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)

        lateinit var intent: Intent
        when(data.type) {
            10 -> {
                intent = Intent(context, TopicAOrBDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicAOrB)
            }
            20 -> {
                intent = Intent(context, TopicPollDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicPoll)
            }
            21 -> {
                intent = Intent(context, TopicTalkDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicTalk)
                intent.putExtra("dataType", data.type)
            }
        }
        startActivity(intent)
    }

    /**
     * Same as topicNext, for a topic looked up by hash.
     */
    override fun topicIdHashNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)

        lateinit var intent: Intent
        when(data.type) {
            10 -> {
                intent = Intent(context, TopicAOrBDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicAOrB)
            }
            20 -> {
                intent = Intent(context, TopicPollDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicPoll)
            }
            21 -> {
                intent = Intent(context, TopicTalkDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicTalk)
                intent.putExtra("dataType", data.type)
            }
        }
        startActivity(intent)
    }

    /**
     * Collection details found by id or by hash both open CollectionDetailActivity with the parsed
     * data.
     */
    override fun collectionNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)

        val intent = Intent(context, CollectionDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    /**
     * Hash lookup result, handled exactly as collectionNext.
     */
    override fun collectionIdHashNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)

        val intent = Intent(context, CollectionDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    /**
     * Chitchat details found by id or by hash open the same screen after parsing.
     */
    override fun chitchatNext(data: ChitchatData) {
        loading(false)
        getChitchatParsing(data)

        val intent = Intent(context, ChitchatDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun chitchatIdHashNext(data: ChitchatData) {
        loading(false)

        getChitchatParsing(data)

        val intent = Intent(context, ChitchatDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    /**
     * The fan log screen is a container. The data travels as a Bundle under "data", and
     * startDestination picks the detail destination.
     */
    override fun fanLogNext(data: FanLogData) {
        loading(false)

        getFanLogParsing(data)

        val intent = Intent(context, FanLogContainActivity::class.java)

        val bundle = bundleOf("data" to data)
        intent.putExtra("data", bundle)
        intent.putExtra("startDestination", R.id.fanlog_detail)
        startActivity(intent)
    }

    /**
     * getScheduleTagId supplies the tag id that the parser is given.
     */
    override fun scheduleNext(data: ScheduleData) {
        loading(false)

        getScheduleParsing(data, getScheduleTagId())

        val intent = Intent(context, ScheduleDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun noticeNext(data: NoticesData) {
        loading(false)

        getNoticeParsing(data)

        val intent = Intent(context, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    /**
     * Tells other screens that a topic was pinned, with page "TOPIC" naming the source.
     */
    private fun onMark() {
        EventBus.getDefault().post(ContentMarkEvent("TOPIC"))
    }

    override fun triviaNext(data: TriviaData) {
        loading(false)

        val intent = Intent(context, TriviaDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    /**
     * Expired grills stop with a toast. Open ones start through the launcher, so a RESULT_OK
     * return can show the invite dialog.
     */
    override fun grillNext(data: GrillData) {
        loading(false)

        getGrillParsing(data)

        // A grill whose end date has passed can no longer be commented on
        data.endDate?.let {
            if (it < Date()) {
                onToastCustom(getString(R.string.str_grill_comment_end))
                return
            }
        }

        val intent = Intent(context, GrillCommentDetailActivity::class.java)
        intent.putExtra("data", data)
        topicGrillDetailFragmentLauncher.launch(intent)
    }

    /**
     * Maps the contract's loading flag to the base fragment's dialog helpers.
     */
    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(context)
        } else {
            onHideLoading()
        }
    }

    /**
     * Errors are routed by the presenter's type tag. In every branch, codes 401, 465 and 466
     * restart the app at SplashActivity and finish the task's activities. For "content", every
     * other code shows the server message.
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
                    else -> {
                        onToastCustom(data.message)
                    }
                }
            }
            "grillDeep" -> {
                // For "grillDeep" lookups, 404 and 419 show the grill-ended message. Other codes
                // only hide the loading dialog.
                loading(false)

                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                    404, 419 -> {
                        onToastCustom(getString(R.string.str_grill_comment_end))
                    }
                }
            }
            else -> {
                // Any other tag comes from the feed requests. The spinner stops and the message is
                // shown, even before a restart for the session codes.
                loading(false)
                binding.srl.isRefreshing = false
                onToastCustom(data.message)

                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                }

                // A failure during the first load still builds the screen with whatever arrived,
                // rather than leaving it empty.
                if (isApiFirst) {
                    isTopicTopApi = true
                    isTopicNewApi = true
                    onApiResult()
                }
            }
        }
    }

    /**
     * Same as delay, but without a toast.
     */
    override fun crash() {
        loading(false)
        binding.srl.isRefreshing = false

        if (isApiFirst) {
            isTopicTopApi = true
            isTopicNewApi = true
            onApiResult()
        }
    }

    /**
     * A slow response shows the delay message and, during the first load, forces the build like an
     * error.
     */
    override fun delay() {
        loading(false)
        binding.srl.isRefreshing = false
        onToastCustom(getString(R.string.str_common_delay))

        if (isApiFirst) {
            isTopicTopApi = true
            isTopicNewApi = true
            onApiResult()
        }
    }

    /**
     * memberGroupAddItemClickFunc updates memberGroupList and artistIdList and returns whether
     * anything changed. Only then is the feed refreshed and the choice shared.
     */
    override fun memberGroupItemClick(position: Int) {
        if (memberGroupAddItemClickFunc(position, memberGroupList, artistIdList)) {
            onRefresh()

            // Stores the first selected artist id under a key per unit and user.
            Hawk.put("memberFilterArtistId${unitId}${profile.userId}", artistIdList[0])

            topicMainAdapter.onNotifyMember()

            // Other pages apply this selection. onMemberCheckEvent here ignores events marked
            // "TOPIC", so this post does not loop back.
            EventBus.getDefault().post(MemberCheckEvent(memberGroupList, artistIdList, "TOPIC"))

            // Analytics reads a fresh filter list built from Hawk "memberList", not
            // memberGroupList.
            val memberFilterList =
                unitArtist.getMemberFilter(
                    Hawk.get<ArrayList<MemberFilter>>("memberList"),
                    unitId,
                    isSolo
                )

            // Report only the first checked member
            for (member in memberFilterList) {
                if (!member.isCheck) {
                    continue
                }
                setFirebaseAnalyticsByMemberFilterChanged(
                    member.artistId,
                    member.name,
                    "topic"
                )
                break
            }
        }
    }

    /**
     * Blocked in preview mode. Otherwise opens the follow screen with "where" set to "topic".
     */
    override fun memberGroupAddItemClick() {
        if (onPreviewCheck()) {
            return
        }

        val intent = Intent(context, FollowersActivity::class.java)
        intent.putExtra("where", "topic")
        startActivity(intent)
    }

    /**
     * Called by the write dialog with the chosen subtype. For A/B (10) and poll (20), a saved
     * draft under "topicAOrBTemporary_{unitId}_{userId}" or "topicPollTemporary_{unitId}_{userId}"
     * first opens the draft dialog, which answers in temporaryConfirmClick. With no draft, the
     * blank writer opens at once.
     */
    override fun writeClick(contentSubType: Int) {
        when (contentSubType) {
            20 -> {
                val pollTemporary =
                    Hawk.get<TopicPollTemporary>("topicPollTemporary_${unitId}_${profile.userId}")
                pollTemporary?.let {
                    CenterContentTemporaryConfirmDialogFragment.newInstance(
                        this,
                        20
                    ).also { dialog ->
                        dialog.show(parentFragmentManager, "temporary_confirm")
                    }
                } ?: topicPollWrite()
            }
            21 -> {
                // Talk (21) shows the community end dialog when isCommunityEndPopupShow() is true.
                // Otherwise the talk writer opens with "type" "1" and dataType 21.
                if (isCommunityEndPopupShow()) {
                    CenterCommunityEndDialogFragment.newInstance(this)
                        .also { dialog ->
                            dialog.show(parentFragmentManager, "community_end")
                        }
                } else {
                    val intent = Intent(context, TopicTalkWriteActivity::class.java)
                    intent.putExtra("type", "1")
                    intent.putExtra("dataType", 21)
                    startActivity(intent)
                }
            }
            10 -> {
                val aOrBTemporary =
                    Hawk.get<TopicAOrBTemporary>("topicAOrBTemporary_${unitId}_${profile.userId}")
                aOrBTemporary?.let {
                    CenterContentTemporaryConfirmDialogFragment.newInstance(
                        this,
                        10
                    ).also { dialog ->
                        dialog.show(parentFragmentManager, "temporary_confirm")
                    }
                } ?: topicAOrBWrite()
            }
        }
    }

    /**
     * Opens the detail screen for a tapped topic, looked up by id in the popular or the all-topics
     * list according to where. An id that is not found returns silently.
     */
    override fun topicItemClick(topicId: Long, where: String) {
        val topics = if (where == "popular") topicIdPopularList else topicIdList
        val index = topics.indexOf(topicId)

        if (index == -1) {
            return
        }

        val topicsData = (if (where == "popular") topicPopularList else topicList)[index]

        Dlog.e("data: $topicsData")

        var typeText = ""

        // Types other than 10, 20 and 21 yield null and end in the exception thrown below, before
        // any screen opens.
        val intent = when (topicsData.type) {
            10 -> (topicsData.item as TopicAOrB).let {
                Intent(context, TopicAOrBDetailActivity::class.java).also { i ->
                    i.putExtra("data", it)
                }
            }
            20 -> (topicsData.item as TopicPoll).let {
                Intent(context, TopicPollDetailActivity::class.java).also { i ->
                    i.putExtra("data", it)
                }
            }
            21 -> (topicsData.item as TopicTalk).let {
                typeText = getTalkType(it.subtype).type

                Intent(context, TopicTalkDetailActivity::class.java).also { i ->
                    i.putExtra("data", it)
                    i.putExtra("dataType", topicsData.type)
                }
            }
            else -> null
        }?.apply {
            // Every detail screen learns whether it came from the popular ("topicHot") or the
            // all-topics ("topicNew") list.
            putExtra("where", if (where == "popular") "topicHot" else "topicNew")
        } ?: throw UninitializedPropertyAccessException("lateinit property intent has not been initialized")

        startActivity(intent)

        // Report only the first checked member
        for (member in memberGroupList) {
            if (!member.isCheck) {
                continue
            }
            // Talk topics report their subtype text; other types report "none".
            setFirebaseAnalyticsByShowTopicDetail(
                member.artistId,
                member.name,
                topicsData.type,
                topicId,
                if (where == "popular") "topicHot" else "topicNew",
                typeText.ifEmpty { "none" }
            )
            break
        }
    }


    /**
     * Pins or unpins a topic from its row. Preview users get the login dialog and nothing changes.
     * The pin state is set locally before the request, and only all-topics rows are refreshed
     * here.
     */
    override fun topicItemMarkClick(topicId: Long, isMark: Boolean, where: String) {
        if (!onPreviewCheck()) {
            // This local list shadows the field: it is the popular ids for "popular" and the
            // all-topics ids otherwise.
            val topicIdList = if (where == "popular") topicIdPopularList else this.topicIdList
            val index = topicIdList.indexOf(topicId)
            if (index != -1) {
                val topicDataList = if (where == "popular") topicPopularList else topicList
                val data = topicDataList[index]
                Dlog.e("data: $data")
                var subType = ""
                when (data.type) {
                    10 -> {
                        data.item.also {
                            it as TopicAOrB
                            it.myPinState = if (isMark) 1 else 0
                        }
                    }
                    20 -> {
                        data.item.also {
                            it as TopicPoll
                            it.myPinState = if (isMark) 1 else 0
                        }
                    }
                    // Talk topics also give their subtype text for analytics; other types report
                    // "none".
                    21 -> {
                        data.item.also {
                            it as TopicTalk
                            it.myPinState = if (isMark) 1 else 0
                        }
                        data.item.also {
                            it as TopicTalk
                            subType = getTalkType(it.subtype).type
                        }
                    }
                }
                // Topic rows sit after the main data rows in the adapter
                if (where != "popular") {
                    topicMainAdapter.notifyItemChanged(topicMainDataList.size + index)
                }

                // Pinning and unpinning differ only in the request and in the analytics action
                // name.
                if (isMark) {
                    presenter.contentMark(unitId, topicId, where)
                    setFirebaseAnalyticsByArchive(
                        CONTENT_NAMESPACE,
                        data.type,
                        -1,
                        topicId,
                        "archive",
                        "list",
                        subType.ifEmpty { "none" }
                    )
                } else {
                    presenter.contentMarkCancel(unitId, topicId, where)
                    setFirebaseAnalyticsByArchive(
                        CONTENT_NAMESPACE,
                        data.type,
                        -1,
                        topicId,
                        "unarchive",
                        "list",
                        subType.ifEmpty { "none" }
                    )
                }
            }
        }
    }

    /**
     * Toggles the translated title of an all-topics row. A shown translation is reverted locally.
     * A hidden one is shown from cache when it succeeded in the current Hawk "translateLangCode"
     * (default "en"); otherwise the title is sent for translation along with the row's adapter
     * position.
     */
    override fun topicItemTranslateClick(topicId: Long, where: String) {
        val index = topicIdList.indexOf(topicId)
        if (index != -1) {
            val data = topicList[index]
            var isTranslate = false
            var isTranslateSuccess = false
            var translateCode = ""
            var titleTranslate = ""
            when(data.type) {
                10 -> {
                    data.item.also {
                        it as TopicAOrB
                        isTranslate = it.isTranslate
                        isTranslateSuccess = it.isTranslateSuccess
                        translateCode = it.translateCode ?: ""
                        titleTranslate = it.title
                    }
                }
                20 -> {
                    data.item.also {
                        it as TopicPoll
                        isTranslate = it.isTranslate
                        isTranslateSuccess = it.isTranslateSuccess
                        translateCode = it.translateCode ?: ""
                        titleTranslate = it.title
                    }
                }
                21 -> {
                    data.item.also {
                        it as TopicTalk
                        isTranslate = it.isTranslate
                        isTranslateSuccess = it.isTranslateSuccess
                        translateCode = it.translateCode ?: ""
                        titleTranslate = it.title
                    }
                }
            }
            setFirebaseAnalyticsByTranslateButtonPressed(
                topicId,
                purpose = if (isTranslate) "original" else "translate",
                where = "topicNew"
            )
            if (isTranslate) {
                setTranslate(false, data)
                topicMainAdapter.notifyItemChanged(topicMainDataList.size + index)
            } else {
                // Example: a title translated to "en" while the setting is now "ja" fails the code
                // check, so it is requested again.
                if (!isTranslateSuccess || translateCode != Hawk.get("translateLangCode", "en")) {
                    val targetLang = Hawk.get("translateLangCode", "en")
                    val translateReq = TranslationReq(targetLang, arrayListOf())
                    // An empty title produces no request at all.
                    if (titleTranslate.isNotEmpty()) translateReq.texts.add(TranslationText(topicId, titleTranslate))
                    if (translateReq.texts.isNotEmpty()) {
                        presenter.contentTranslate(CONTENT_NAMESPACE, translateReq, where,
                            topicMainDataList.size + index
                        )
                    }
                } else {
                    setTranslate(true, data)
                    topicMainAdapter.notifyItemChanged(topicMainDataList.size + index)
                }
            }
        }
    }

    /**
     * Flips only the display flag, so the stored translation stays for the next toggle. Unknown
     * types are left alone.
     */
    private fun setTranslate(isTranslate: Boolean, data: TopicsData) {
        when(data.type) {
            10 -> data.also { topicsData ->
                topicsData.item.also {
                    it as TopicAOrB
                    it.isTranslate = isTranslate
                }
            }
            20 -> data.also { topicsData ->
                topicsData.item.also {
                    it as TopicPoll
                    it.isTranslate = isTranslate
                }
            }
            21 -> data.also { topicsData ->
                topicsData.item.also {
                    it as TopicTalk
                    it.isTranslate = isTranslate
                }
            }
        }
    }

    /**
     * Returns true in preview mode after showing the login dialog, so callers stop early. type is
     * passed to the dialog and is 1 unless a caller gives another.
     */
    private fun onPreviewCheck(type: Int = 1): Boolean {
        if (isPreview) {
            CenterLoginOtherDialogFragment.newInstance(this, type).show(parentFragmentManager, "login_other_simple")
        }
        return isPreview
    }

    /**
     * Opens the comment screen in write mode for a popular topic. Ids found only in the all-topics
     * list are ignored. The comment count comes from the typed item and stays 0 for unknown types.
     */
    override fun topicItemCommentClick(topicId: Long) {
        val index = topicIdPopularList.indexOf(topicId)
        if (index != -1) {
            val data = topicPopularList[index]
            Dlog.e("data: $data")
            var commentCount = 0
            when (data.type) {
                10 -> {
                    data.item.also {
                        it as TopicAOrB
                        commentCount = it.commentCount
                    }
                }
                20 -> {
                    data.item.also {
                        it as TopicPoll
                        commentCount = it.commentCount
                    }
                }
                21 -> {
                    data.item.also {
                        it as TopicTalk
                        commentCount = it.commentCount
                    }
                }
            }
            startActivity(Intent(context, CommentDetailActivity::class.java).apply {
                putExtra("contentId", topicId)
                putExtra("type", "topic")
                putExtra("commentCount", commentCount)
                putExtra("mode", "write")
                putExtra("contentSubType", data.type)
                if (data.type == 21) {
                    // The result's closed flag wins over the end date when present
                    val isResult = data.let {
                        (it.item as TopicTalk).let { item ->
                            item.result?.isClosed ?: if (item.endDate != null) item.endDate!! < Date() else false
                        }
                    }
                    putExtra("isResult", isResult)
                }
                putExtra("isTab", true)
            })
        }
    }

    /**
     * Tapping the checked preset clears it and returns to newest first with no filters. Tapping
     * another clears all presets, checks that one and applies its order. Either way the filter is
     * saved per unit and user, and the first page reloads without scrolling.
     */
    override fun topicFilterItemClick(position: Int) {
        val selectFilter = topicFilterList[position]
        // Captured before toggling, so analytics can tell on from off.
        val isCheck = selectFilter.isCheck

        if (topicFilterList[position].isCheck) {
            topicFilterList[position].isCheck = !topicFilterList[position].isCheck
            topicOrderFilter.orderBy = "timestamp"
            topicOrderFilter.inProgress = -1
            topicOrderFilter.involved = -1

            Hawk.put("topicOrderFilter${unitId}${profile.userId}", topicOrderFilter)

            loadMoreListener.resetState(topicMainDataList.size)
            loading(true)

            val memberList = Hawk.get<ArrayList<Int>>("memberList")
            presenter.topicsNew(
                unitId, getArtistIdGroupCheck(
                    isSolo,
                    unitArtist.artistId,
                    artistIdList,
                    memberList
                ), topicTypeIdList, topicOrderFilter, false
            )

            onToastCustom(getString(R.string.str_common_setting_ok))
        } else {
            for (filter in topicFilterList) {
                filter.isCheck = false
            }

            selectFilter.isCheck = !selectFilter.isCheck

            // Example: tapping preset 0 sets orderBy "timestamp", inProgress -1 and involved 0.
            // Preset 1 sorts by "popularity" and preset 2 by "endtime", both without filters.
            when (selectFilter.type) {
                0 -> {
                    topicOrderFilter.orderBy = "timestamp"
                    topicOrderFilter.inProgress = -1
                    topicOrderFilter.involved = 0
                }

                1 -> {
                    topicOrderFilter.orderBy = "popularity"
                    topicOrderFilter.inProgress = -1
                    topicOrderFilter.involved = -1
                }

                2 -> {
                    topicOrderFilter.orderBy = "endtime"
                    topicOrderFilter.inProgress = -1
                    topicOrderFilter.involved = -1
                }
            }

            Hawk.put("topicOrderFilter${unitId}${profile.userId}", topicOrderFilter)

            loadMoreListener.resetState(topicMainDataList.size)
            loading(true)

            val memberList = Hawk.get<ArrayList<Int>>("memberList")
            presenter.topicsNew(
                unitId, getArtistIdGroupCheck(
                    isSolo,
                    unitArtist.artistId,
                    artistIdList,
                    memberList
                ), topicTypeIdList, topicOrderFilter, false
            )

            onToastCustom(getString(R.string.str_common_setting_ok))
        }

        val fname = when (selectFilter.type) {
            0 -> "onlyNotParticipatedTopics"
            1 -> "onlyPopularTopics"
            2 -> "onlyClosingTopics"
            else -> "none"
        }

        // 1 when the preset was switched on, 0 when it was switched off
        setFirebaseAnalyticsByFilterPresetButtonPressed(fname, if (isCheck) 0 else 1, "topic")
    }

    /**
     * The dialog gets the current filter and answers through topicOrderClick.
     */
    override fun topicFilterButtonItemClick() {
        val dialog = TopicOrderDialogFragment.newInstance(
            topicOrderFilter,
            this
        )

        dialog.show(parentFragmentManager, "topic_order")

        setFirebaseAnalyticsByFilterButtonPressed("topic")
    }

    /**
     * Applies the order dialog's choice. An unchanged choice counts as cancelled and does nothing
     * else. A change updates the shared filter, saves it, syncs the preset chips through
     * getTopicHotFilter and reloads the first page.
     */
    override fun topicOrderClick(orderBy: String, inProgress: Int, involved: Int) {
        val changed = topicOrderFilter.orderBy != orderBy
                || topicOrderFilter.inProgress != inProgress
                || topicOrderFilter.involved != involved

        if (!changed) {
            setFirebaseAnalyticsByFilterSettingsCanceled("topic")
            return
        }

        topicOrderFilter.orderBy = orderBy
        topicOrderFilter.inProgress = inProgress
        topicOrderFilter.involved = involved

        Hawk.put("topicOrderFilter${unitId}${profile.userId}", topicOrderFilter)
        getTopicHotFilter(topicOrderFilter, topicFilterList)

        loadMoreListener.resetState(topicMainDataList.size)
        loading(true)

        val memberList = Hawk.get<ArrayList<Int>>("memberList")
        presenter.topicsNew(
            unitId, getArtistIdGroupCheck(
                isSolo,
                unitArtist.artistId,
                artistIdList,
                memberList
            ), topicTypeIdList, topicOrderFilter, false
        )

        // After the confirmation toast, analytics gets codes. For example, "endtime" with
        // inProgress 99 and involved 0 reports 1, -1, 0.
        onToastCustom(getString(R.string.str_common_setting_ok))
        // Sort order as a code, and -1 for filters that are unset (-1) or "all" (99)
        setFirebaseAnalyticsByTopicSortFilterChanged(
            when (topicOrderFilter.orderBy) {
                "popularity" -> 2
                "endtime" -> 1
                else -> 0
            },
            when (topicOrderFilter.inProgress) {
                -1, 99 -> -1
                else -> topicOrderFilter.inProgress
            },
            when (topicOrderFilter.involved) {
                -1, 99 -> -1
                else -> topicOrderFilter.involved
            }
        )
    }

    /**
     * topicGroupItemClickFuncMultiply toggles the tapped type, updates topicTypeIdList and returns
     * whether to reload. A reload shows the loading dialog, saves the ids per unit and user and
     * refreshes the type row.
     */
    override fun topicTypeItemClick(position: Int) {
        if (topicGroupItemClickFuncMultiply(
                position,
                topicTypeList,
                topicTypeIdList
            )
        ) {
            loadMoreListener.resetState(topicMainDataList.size)

            loading(true)

            presenter.topicsNew(
                unitId,
                getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList, Hawk.get("memberList")),
                topicTypeIdList,
                topicOrderFilter,
                false
            )

            Hawk.put("topicType$unitId${profile.userId}", topicTypeIdList)

            topicMainAdapter.onNotifyTypeGroup()

            // 여기서 Check 처리된 Member Filter 가져오기
            // 변경된 히스토리 Log 콜 하기
            for (member in memberGroupList) {
                if (member.isCheck) {
                    // Reports the first checked member with each of the first four types as 1 or 0
                    // (0 when the list is shorter), plus the count of selected ids. Example: three
                    // types checked true, false, true give 1, 0, 1, 0.
                    setFirebaseAnalyticsByTopicFilterChanged(
                        member.artistId,
                        member.name,
                        topicTypeList.run {
                            if (size > 0) {
                                topicTypeList[0].isCheck.run {
                                    if (this) 1 else 0
                                }
                            } else 0
                        },
                        topicTypeList.run {
                            if (size > 1) {
                                topicTypeList[1].isCheck.run {
                                    if (this) 1 else 0
                                }
                            } else 0
                        },
                        topicTypeList.run {
                            if (size > 2) {
                                topicTypeList[2].isCheck.run {
                                    if (this) 1 else 0
                                }
                            } else 0
                        },
                        topicTypeList.run {
                            if (size > 3) {
                                topicTypeList[3].isCheck.run {
                                    if (this) 1 else 0
                                }
                            } else 0
                        },
                        topicTypeIdList.size
                    )
                    break
                }
            }
        }
    }

    /**
     * A tap on the empty state opens the write chooser unless preview mode blocks it.
     */
    override fun topicEmptyItemClick() {
        if(!onPreviewCheck()) TopicWriteDialogFragment.newInstance(this).show(parentFragmentManager, "topic_write")
    }

    /**
     * Only the "bottom" banner exists here. Positions past its size and banners without a link do
     * nothing.
     */
    override fun contentBannerItemClick(where: String, position: Int) {
        when (where) {
            "bottom" -> if(contentBannerBottomData.banners.size > position) {
                contentBannerBottomData.banners[position].let { banner ->
                    Dlog.e("data: $banner")

                    banner.link?.let { link ->
                        onDeepLinkData(getDeepLinkType(link, mContext))

                        setFirebaseAnalyticsByCommonBannerPressed(
                            CONTENT_NAMESPACE, "topic", where, contentBannerBottomData.banners.size, position, link
                        )
                    }
                }
            }
        }
    }


    // Routes a deep link result code to a screen, a tab event or a presenter request.
    // An idType of 1 addresses the target by hash, 2 by numeric id.
    private fun onDeepLinkData(data: DeepLinkData) {
        when (data.resultCode) {
            // Menu and tab links post navigation events to the containers that own those tabs,
            // rather than starting screens.
            DeepLinkConstants.DEEP_LINK_MENU_HOME -> {
                EventBus.getDefault().post(MainNaviMenuEvent(0))
            }
            DeepLinkConstants.DEEP_LINK_MENU_SCHEDULE -> {
                EventBus.getDefault().post(ArtistTabChangeEvent(0))
            }
            DeepLinkConstants.DEEP_LINK_MENU_LABORATORY -> {
                EventBus.getDefault().post(ArtistTabChangeEvent(4))
            }
            DeepLinkConstants.DEEP_LINK_MENU_ARTISTBOARD -> {
                val intent = Intent(mContext, ArtistboardActivity::class.java)
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE -> {
                EventBus.getDefault().post(MainNaviMenuEvent(4))
                EventBus.getDefault().post(TimelineTabChangeEvent(1))
            }
            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_NEW -> {
                EventBus.getDefault().post(MainNaviMenuEvent(4))
                EventBus.getDefault().post(TimelineTabChangeEvent(0))
            }
            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_CHALLENGE -> {
                EventBus.getDefault().post(MainNaviMenuEvent(4))
                EventBus.getDefault().post(TimelineTabChangeEvent(2))
            }
            DeepLinkConstants.DEEP_LINK_HOME_TAB_RADAR -> {
                EventBus.getDefault().post(ArtistTabChangeEvent(1))
            }
            DeepLinkConstants.DEEP_LINK_HOME_TAB_COLLECTION -> {
                EventBus.getDefault().post(ArtistTabChangeEvent(2))
            }
            // Links to another unit: preview users get the login dialog with type 2. Others
            // restart at SplashActivity carrying the link uri, and a null uri does nothing.
            DeepLinkConstants.DEEP_LINK_OTHER_UNIT_ID -> {
                if (isPreview) {
                    val otherDialogFragment = CenterLoginOtherDialogFragment.newInstance(
                        this@TopicFragment,
                        2
                    )
                    otherDialogFragment.show(
                        parentFragmentManager,
                        "login_other_simple"
                    )
                } else {
                    data.uri?.let {
                        val splashIntent = Intent(context, SplashActivity::class.java)
                        splashIntent.data = it
                        startActivity(splashIntent)
                        activity?.finishAffinity()
                    }
                }
            }
            // Preview links always show the login dialog with its default type.
            DeepLinkConstants.DEEP_LINK_PREVIEW -> {
                val otherDialogFragment = CenterLoginOtherDialogFragment.newInstance(
                    this@TopicFragment
                )
                otherDialogFragment.show(
                    parentFragmentManager,
                    "login_other_simple"
                )
            }
            DeepLinkConstants.DEEP_LINK_NOTICE -> startActivity(Intent(mContext, NoticeActivity::class.java))
            DeepLinkConstants.DEEP_LINK_PAGE_FORTUNE -> startActivity(
                Intent(
                    context,
                    FortuneActivity::class.java
                )
            )
            // The subscribe screen starts through its launcher, so RESULT_OK shows the success
            // dialog.
            DeepLinkConstants.DEEP_LINK_PAGE_SUBSCRIBE -> {
                val subscriptIntent = Intent(context, SubscribeActivity::class.java)
                subscriptIntent.putExtra("where", "deepLink")
                subscribeActivityLauncher.launch(subscriptIntent)
            }
            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_FAQ -> startActivity(Intent(context, CustomerActivity::class.java))
            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_INQUIRY -> startActivity(Intent(context, InquiryActivity::class.java))
            DeepLinkConstants.DEEP_LINK_PAGE_FOLLOW -> {
                val i = Intent(context, RegitActivity::class.java)
                i.putExtra("type", "2")
                startActivity(i)
            }
            DeepLinkConstants.DEEP_LINK_PAGE_SETTING -> startActivity(
                Intent(
                    context,
                    SettingAppActivity::class.java
                )
            )
            // Detail links ask the presenter to fetch the item, and the matching callbacks above
            // open the screen. Only chitchat, topic and collection also accept a hash; the other
            // detail links ignore idType 1.
            DeepLinkConstants.DEEP_LINK_DETAIL_RADAR -> {
                if (data.idType == 2) {
                    presenter.radar(unitId, data.id)
                }
            }
            DeepLinkConstants.DEEP_LINK_DETAIL_FANLOG -> {
                if (data.idType == 2) {
                    presenter.fanLog(unitId, data.id)
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_FANLOG_WRITE -> {
                val i = Intent(context, FanLogWriteActivity::class.java)
                i.putExtra("where", "deepLink")
                startActivity(i)
            }
            DeepLinkConstants.DEEP_LINK_DETAIL_CHITCHAT -> {
                if (data.idType == 1) {
                    presenter.chitchatIdHash(unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.chitchat(unitId, data.id)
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
            DeepLinkConstants.DEEP_LINK_DETAIL_NOTICE -> {
                if (data.idType == 2) {
                    presenter.notice(data.id)
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_ALARM_SETTING -> startActivity(Intent(context, AlarmSettingActivity::class.java))
            // Web view page links use param, while the external link branches below use url.
            DeepLinkConstants.DEEP_LINK_PAGE_WEBVIEW -> {
                data.param?.let {
                    val intent = Intent(context, InWebActivity::class.java)
                    intent.putExtra("url", it)
                    startActivity(intent)
                }
            }
            // Opens the schedule writer with a date taken from the current Calendar through
            // getScheduleIntentDate(0).
            DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_REPORT -> {
                val i = Intent(context, ScheduleWriteActivity::class.java)
                val cal = Calendar.getInstance()
                i.putExtra("date", cal.getScheduleIntentDate(0))
                startActivity(i)
            }
            DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_MILESTONE -> startActivity(
                Intent(
                    context,
                    MusicVideoFullActivity::class.java
                )
            )
            DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_EXCEED -> startActivity(Intent(context, ExceedFullActivity::class.java))
            DeepLinkConstants.DEEP_LINK_HOME_TAB_TODAY -> {
                EventBus.getDefault().post(MainNaviMenuEvent(0))
            }
            DeepLinkConstants.DEEP_LINK_PAGE_PROFILE -> {
                EventBus.getDefault().post(MainNaviMenuEvent(3))
            }
            DeepLinkConstants.DEEP_LINK_PAGE_ALARM -> {
                val i = Intent(context, AlarmActivity::class.java)
                i.putExtra("alarmWelcomeType", "none")
                startActivity(i)
                // Slides the alarm screen in from the right.
                activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            DeepLinkConstants.DEEP_LINK_PAGE_SUGGEST -> {
                startActivity(
                    Intent(context, ArtistSuggestStateActivity::class.java).apply {
                        putExtra(
                            "type",
                            "2"
                        )
                    }
                )
            }
            DeepLinkConstants.DEEP_LINK_PAGE_INVITE_FRIEND -> {
                if (isInviteFriendStartTimeAndEndTimeRange()) {
                    startActivity(
                        Intent(
                            context,
                            InviteFriendActivity::class.java
                        )
                    )
                } else {
                    startActivity(
                        Intent(
                            context,
                            InviteActivity::class.java
                        )
                    )
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_COMMON -> {
                startActivity(
                    Intent(context, RegitActivity::class.java)
                        .putExtra("type", "2")
                        .putExtra("tab", "commonPage")
                )
            }
            DeepLinkConstants.DEEP_LINK_PAGE_COMMON_PREVIEW -> {
                startActivity(Intent(context, CommonContentActivity::class.java))
            }
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE -> {
                startActivity(
                    Intent(context, RegitActivity::class.java)
                        .putExtra("type", "2")
                        .putExtra("tab", "votePage")
                )
            }
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_1 -> {
                startActivity(
                    Intent(context, RegitActivity::class.java)
                        .putExtra("type", "2")
                        .putExtra("tab", "votePage")
                        .putExtra("subType", "youtube")
                )
            }
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_2 -> {
                startActivity(
                    Intent(context, RegitActivity::class.java)
                        .putExtra("type", "2")
                        .putExtra("tab", "votePage")
                        .putExtra("subType", "content")
                )
            }
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_3 -> {
                startActivity(
                    Intent(context, RegitActivity::class.java)
                        .putExtra("type", "2")
                        .putExtra("tab", "votePage")
                        .putExtra("subType", "music")
                )
            }
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_STATE -> {
                startActivity(
                    Intent(context, RegitActivity::class.java)
                        .putExtra("type", "2")
                        .putExtra("tab", "votePage")
                        .putExtra("subType", "state")
                )
            }
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW -> {
                startActivity(
                    Intent(context, CommonContentActivity::class.java)
                        .putExtra("tab", "votePage")
                )
            }
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_1 -> {
                startActivity(
                    Intent(context, CommonContentActivity::class.java)
                        .putExtra("tab", "votePage")
                        .putExtra("subType", "youtube")
                )
            }
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_2 -> {
                startActivity(
                    Intent(context, CommonContentActivity::class.java)
                        .putExtra("tab", "votePage")
                        .putExtra("subType", "content")
                )
            }
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_3 -> {
                startActivity(
                    Intent(context, CommonContentActivity::class.java)
                        .putExtra("tab", "votePage")
                        .putExtra("subType", "music")
                )
            }
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_STATE -> {
                startActivity(
                    Intent(context, CommonContentActivity::class.java)
                        .putExtra("tab", "votePage")
                        .putExtra("subType", "state")
                )
            }
            // This event page starts through the subscribe launcher, so a RESULT_OK return also
            // shows the subscription success dialog.
            DeepLinkConstants.DEEP_LINK_PAGE_OLIVE_YOUNG -> {
                Intent(context, EventOliveActivity::class.java).apply {
                    subscribeActivityLauncher.launch(this)
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_QUIZ -> {
                startActivity(Intent(context, EventScheduleActivity::class.java))
            }
            DeepLinkConstants.DEEP_LINK_PAGE_SEARCH -> {
                startActivity(
                    Intent(context, SearchActivity::class.java).apply {
                        putExtra("namespace", data.namespace)
                        putExtra("keyword", data.keyword)
                    }
                )
            }
            DeepLinkConstants.DEEP_LINK_EXTERNAL_WEB -> {
                startActivity(Intent(context, InWebActivity::class.java).apply {
                    putExtra("url", data.url)
                })
            }
            // External app links go to whichever app handles the url through ACTION_VIEW, in a new
            // task.
            DeepLinkConstants.DEEP_LINK_EXTERNAL_APP -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.url)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
            DeepLinkConstants.DEEP_LINK_PAGE_FULL_WEBVIEW -> {
                startActivity(Intent(context, InWebActivity::class.java).apply {
                    putExtra("url", data.url)
                    putExtra("isFullWebView", true)
                })
            }
        }
    }


    /**
     * Toggles translation of the whole popular block at the given adapter position. Showing
     * originals is local. Showing translations reuses the cache when the last request succeeded in
     * the current language; otherwise every popular title is sent in one request.
     */
    override fun translateClick(position: Int) {

        setFirebaseAnalyticsByTranslateButtonPressed(
            purpose = if (contentTranslate.isTranslate) "original" else "translate",
            where = "topicHot"
        )

        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            topicMainAdapter.notifyItemChanged(position)

        } else {

            if (isTranslateSuccess && translateCode == Hawk.get("translateLangCode", "en")) {
                contentTranslate.isTranslate = true
                topicMainAdapter.notifyItemChanged(position)
            } else {

                val translateReq = TranslationReq(
                    lang = Hawk.get("translateLangCode", "en"),
                    texts = arrayListOf()
                )

                // Each popular topic contributes its id and title. Items of other types stay at id
                // 0 with an empty title, which the check below drops.
                for (item in topicPopularList) {

                    var topicId = 0L
                    var title = ""

                    when (item.type) {
                        10 -> {
                            val aOrB = item.item as TopicAOrB
                            topicId = aOrB.topicId
                            title = aOrB.title
                        }
                        20 -> {
                            val topicPoll = item.item as TopicPoll
                            topicId = topicPoll.topicId
                            title = topicPoll.title
                        }
                        21 -> {
                            val topicTalk = item.item as TopicTalk
                            topicId = topicTalk.topicId
                            title = topicTalk.title
                        }
                    }

                    // 제목이 없는 항목은 번역 요청에서 제외
                    if (title.isNotEmpty()) {
                        translateReq.texts.add(
                            TranslationText(
                                contentId = topicId,
                                text = title
                            )
                        )
                    }
                }

                // No titles means no request and no change.
                if (translateReq.texts.size > 0) {
                    presenter.contentTranslate(CONTENT_NAMESPACE, translateReq, "popular", position)
                }
            }
        }
    }

    /*
    ** 초대하기 확인 버튼
    */
    override fun induceConfirmClick() {
        startActivity(Intent(context, InviteActivity::class.java))
    }

    /*
    ** 비로그인 유저 버튼
    */
    override fun loginClick(deepLinkUri: String) {
        // The deep link uri is not used; the login screen opens the same way for every caller.
        startActivity(Intent(mContext, LoginOtherActivity::class.java))
    }

    /*
    ** 게시록(이동) 버튼
    */
    override fun popupMoveClick() {
        // Fetches a fixed notice, which noticeNext then opens.
        presenter.notice(223L)
    }

    /*
    ** 임시 저장된 글 확인(취소/확인)
    */
    override fun temporaryConfirmClick(temporaryType: String, contentType: Int, type: String) {
        // Only "temporary" with a stored draft resumes it. Any other answer, or a draft already
        // gone, deletes the key and opens a blank writer. Example: the A/B draft for unit 5 and
        // user 7 lives under "topicAOrBTemporary_5_7".
        when (contentType) {
            10 -> {
                val data = Hawk.get<TopicAOrBTemporary>("topicAOrBTemporary_${this.unitId}_${profile.userId.toString()}")
                if (temporaryType == "temporary" && data != null) {
                    topicAOrBWrite(data)
                } else {
                    Hawk.delete("topicAOrBTemporary_${this.unitId}_${profile.userId.toString()}")
                    topicAOrBWrite()
                }
            }

            20 -> {
                val data = Hawk.get<TopicPollTemporary>("topicPollTemporary_${this.unitId}_${profile.userId.toString()}")
                if (temporaryType == "temporary" && data != null) {
                    topicPollWrite(data)
                } else {
                    Hawk.delete("topicPollTemporary_${this.unitId}_${profile.userId.toString()}")
                    topicPollWrite()
                }
            }
        }
    }

    /**
     * The writer always gets "type" "1", and the draft extra is added only when one is passed.
     */
    private fun topicAOrBWrite(topicAOrBTemporary: TopicAOrBTemporary? = null) {

        val intent = Intent(context, TopicAOrBWriteActivity::class.java).apply {
            putExtra("type", "1")

            if (topicAOrBTemporary != null)
                putExtra("topicAOrBTemporary", topicAOrBTemporary)
        }

        startActivity(intent)
    }

    private fun topicPollWrite(topicPollTemporary: TopicPollTemporary? = null) {

        val intent = Intent(context, TopicPollWriteActivity::class.java).apply {
            putExtra("type", "1")

            if (topicPollTemporary != null)
                putExtra("topicPollTemporary", topicPollTemporary)
        }

        startActivity(intent)
    }

    /**
     * Applies a member selection made on another page. The lists are changed in place, so the
     * member group row data sees them, before onRefresh reloads with the new artist ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberCheckEvent(event: MemberCheckEvent) {

        if (event.page != "TOPIC") {
            memberGroupList.clear()
            memberGroupList.addAll(event.memberList)
            topicMainAdapter.onNotifyMember()

            artistIdList.clear()
            artistIdList.addAll(event.artistIdList)
            onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentFragmentAndChildMoveTop(event: ParentFragmentAndChildMoveTop) {

        // Reacts only to the artist container's tab at position 3, the values of
        // parentFragmentName and parentViewPagerPosition.
        if (event.parentFragmentName == "artist" && event.parentFragmentArtistViewPagerPosition == 3) {
            // 20번째 이후까지 내려가 있으면 10번째로 먼저 이동한 뒤 맨 위로 스크롤
            if (mainLayoutManager.findFirstVisibleItemPosition() > 20) {
                mainLayoutManager.scrollToPositionWithOffset(10, 0)
                binding.rvMain.smoothScrollToPosition(0)
            } else {
                binding.rvMain.smoothScrollToPosition(0)
            }

            // Smooth scrolling runs on later frames, so this offset still reflects the position
            // before the tap. A list already at the top sends the artist tabs back to tab 0,
            // unless the tap came from this tab's own button.
            if (binding.rvMain.computeVerticalScrollOffset() <= 0 && event.isSelfTabButton != true)
                EventBus.getDefault().post(ArtistTabChangeEvent(0))
        }
    }

    /**
     * Merges a topic changed on a detail screen, or posted by this fragment's own like and pin
     * handlers. dataType 10 and 20 pick A/B and poll; any other value is read as a talk topic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailEvent(event: TopicDetailEvent) {

        Dlog.e("data: ${event.data}")

        var topicId = 0L

        when (event.dataType) {
            10 -> {
                val data = event.data as TopicAOrB
                topicId = data.topicId
            }

            20 -> {
                val data = event.data as TopicPoll
                topicId = data.topicId
            }

            else -> {
                val data = event.data as TopicTalk
                topicId = data.topicId
            }
        }

        // 실시간 인기 글 수정시
        val indexPopular = topicIdPopularList.indexOf(topicId)

        // The popular copy keeps its object and takes six counters and states from the event.
        if (indexPopular != -1) {
            when (event.dataType) {
                10 -> {
                    val clone = topicPopularList[indexPopular].item as TopicAOrB
                    val data = event.data as TopicAOrB

                    clone.myLikeState = data.myLikeState
                    clone.myPinState = data.myPinState
                    clone.likeCount = data.likeCount
                    clone.viewCount = data.viewCount
                    clone.commentCount = data.commentCount
                    clone.result = data.result
                }

                20 -> {
                    val clone = topicPopularList[indexPopular].item as TopicPoll
                    val data = event.data as TopicPoll

                    clone.myLikeState = data.myLikeState
                    clone.myPinState = data.myPinState
                    clone.likeCount = data.likeCount
                    clone.viewCount = data.viewCount
                    clone.commentCount = data.commentCount
                    clone.result = data.result
                }

                21 -> {
                    val clone = topicPopularList[indexPopular].item as TopicTalk
                    val data = event.data as TopicTalk

                    clone.myLikeState = data.myLikeState
                    clone.myPinState = data.myPinState
                    clone.likeCount = data.likeCount
                    clone.viewCount = data.viewCount
                    clone.commentCount = data.commentCount
                    clone.result = data.result
                }
            }

            topicMainAdapter.onNotifyPopularItem(indexPopular)
        }

        // 일반 글 수정시
        val index = topicIdList.indexOf(topicId)

        // The all-topics entry is replaced by the event's object, after getTopicOriginalData has
        // been given the old item, the new one and the type.
        if (index != -1) {
            getTopicOriginalData(topicList[index].item, event.data, event.dataType)
            topicList[index].item = event.data

            topicMainAdapter.notifyItemChanged(index + topicMainDataList.size)
        }
    }

    /**
     * A reload request from another screen, handled as a pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRefreshEvent(event: TopicRefreshEvent) {
        Dlog.e("event $event")
        onRefresh()
    }

    /**
     * Removes a deleted topic from both list pairs when it belongs to this unit. The popular row
     * and the topic row are updated separately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRemoveEvent(event: TopicRemoveEvent) {
        Dlog.e("data: ${event.topicId}")
        if (unitId == event.unitId) {
            val indexPopular = topicIdPopularList.indexOf(event.topicId)
            if (indexPopular != -1) {
                topicPopularList.removeAt(indexPopular)
                topicIdPopularList.removeAt(indexPopular)
                topicMainAdapter.onNotifyPopularItemRemove(indexPopular)
            }

            val index = topicIdList.indexOf(event.topicId)
            if (index != -1) {
                topicList.removeAt(index)
                topicIdList.removeAt(index)
                // Regular topics follow the main data rows in the adapter
                topicMainAdapter.notifyItemRemoved(index + topicMainDataList.size)
            }
        }
    }

    /**
     * Rebuilds the member filter after follows change. unitId is read again as a Number and
     * converted. Both lists are refilled in place, so the member row keeps its list object, and
     * then the feed reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowersChangeEvent(event: FollowersChangeEvent) {
        Dlog.e("event: $event")
        unitId = Hawk.get<Number>("unitId", 0).toInt()
        val memberList = getMemberFilter(
            unitArtist,
            Hawk.get("memberList"),
            unitId,
            isSolo
        )
        memberGroupList.clear()
        memberList.forEach {
            memberGroupList.add(it)
        }
        artistIdList.clear()
        getArtistId(memberGroupList).forEach {
            artistIdList.add(it)
        }
        onRefresh()
    }

    /**
     * Drops every topic by a blocked user in this unit. The non-empty userId check matters because
     * authors without an id are compared as "" and would otherwise match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        try {
            if (event.unitId == unitId && event.userId.isNotEmpty()) {
                // Iterate backwards so removals keep the remaining indices valid
                for (i in topicPopularList.size - 1 downTo 0) {
                    val value = topicPopularList[i]
                    var userId = ""
                    when (value.type) {
                        10 -> {
                            userId = (value.item as TopicAOrB).author?.userId ?: ""
                        }
                        20 -> {
                            userId = (value.item as TopicPoll).author?.userId ?: ""
                        }
                        21 -> {
                            userId = (value.item as TopicTalk).author?.userId ?: ""
                        }
                    }
                    if (event.userId == userId) {
                        topicPopularList.removeAt(i)
                        topicIdPopularList.removeAt(i)
                        topicMainAdapter.onNotifyPopularItemRemove(i)
                    }
                }
                // All-topics rows are also walked downward and removed one notify at a time, at
                // index plus the header size.
                for (i in topicList.size - 1 downTo 0) {
                    val data = topicList[i]
                    var userId = ""
                    when (data.type) {
                        10 -> {
                            userId = (data.item as TopicAOrB).author?.userId ?: ""
                        }
                        20 -> {
                            userId = (data.item as TopicPoll).author?.userId ?: ""
                        }
                        21 -> {
                            userId = (data.item as TopicTalk).author?.userId ?: ""
                        }
                    }
                    if (event.userId == userId) {
                        topicList.removeAt(i)
                        topicIdList.removeAt(i)
                        topicMainAdapter.notifyItemRemoved(i + topicMainDataList.size)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during removal is recorded, and the rest of the removal is skipped.
            setFirebaseCrashLogRecord(e)
        }
    }

    /**
     * Reloads everything for a changed unit or tab. onData replaces every list object, so an
     * existing adapter is repointed to the new lists before both first pages are requested again
     * with the existing presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabDataSetEvent(event: ChangeTabDataSetEvent) {
        onData()
        if (this::topicMainAdapter.isInitialized) {
            topicMainAdapter.holderTopicMainDataList = topicMainDataList
            topicMainAdapter.holderTopicList = topicList
            topicMainAdapter.holderTopicTypeList = topicTypeList
            topicMainAdapter.holderContentTranslate = contentTranslate
        }
        val artistIdGroupCheck = getArtistIdGroupCheck(
            isSolo,
            unitArtist.artistId,
            artistIdList,
            Hawk.get("memberList")
        )
        presenter.topicsTop(unitId, artistIdGroupCheck)
        presenter.topicsNew(
            unitId,
            artistIdGroupCheck,
            topicTypeIdList,
            topicOrderFilter,
            true
        )
    }

    /**
     * Contract and listener methods that this screen leaves empty.
     */
    override fun topicItemLikeClick(topicId: Long, isLike: Boolean, where: String) {}

    override fun topicItemFullClick() {}

    override fun topicItemMoreClick() {}

    override fun contentViewNext(data: ContentViewData, topicId: Long, type: String) {}

    override fun topicsTopLoadMoreNext(dataList: ArrayList<TopicsData>, paging: Paging) {}
}

/*
 * Shows a unit's trivia screen as one RecyclerView: header rows (spacers, member filter, banners,
 * popular block, type and sort filters) followed by the paged list of new trivia. On the first
 * resume of each view, state is read from Hawk, a TriviaPresenter is created, and the popular and
 * new lists are requested. The adapter is built in onApiResult only after both replies, or an
 * error fallback, have set their flags. Later presenter replies rebuild the header rows and notify
 * the adapter, and EventBus events from other screens keep filters, marks, deletions and blocked
 * users in sync.
 */
package me.brilelia.blip.view

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.orhanobut.hawk.Hawk

import java.util.Date

import me.brilelia.blip.R
import me.brilelia.blip.adapter.TriviaMainAdapter
import me.brilelia.blip.databinding.FragmentTriviaBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.ContentMarkEvent
import me.brilelia.blip.eventbus.FollowersChangeEvent
import me.brilelia.blip.eventbus.MemberCheckEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.eventbus.TriviaDetailEvent
import me.brilelia.blip.eventbus.TriviaRefreshEvent
import me.brilelia.blip.eventbus.TriviaRemoveEvent
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.listener.TriviaClickListener
import me.brilelia.blip.listener.TriviaFilterClickListener
import me.brilelia.blip.listener.TriviaTypeClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentTranslate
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
import me.brilelia.blip.model.TriviaFilter
import me.brilelia.blip.model.TriviaMainData
import me.brilelia.blip.model.TriviaOrderFilter
import me.brilelia.blip.model.TriviaPopularData
import me.brilelia.blip.model.TriviaType
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.TriviaPresenter
import me.brilelia.blip.presenter.contract.TriviaContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.getTriviasParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getRadarParsing
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.getCollectionParsing
import me.brilelia.blip.util.getChitchatParsing
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getGrillParsing
import me.brilelia.blip.util.getTriviaOriginalData
import me.brilelia.blip.util.getArtistIdGroupCheck
import me.brilelia.blip.util.getMemberFilter
import me.brilelia.blip.util.getArtistId
import me.brilelia.blip.util.getContentBanner
import me.brilelia.blip.util.getTriviaType
import me.brilelia.blip.util.getTriviaCategory
import me.brilelia.blip.util.getTriviaOrderFilter
import me.brilelia.blip.util.getTriviaHotFilter
import me.brilelia.blip.util.memberGroupAddItemClickFunc
import me.brilelia.blip.util.triviaGroupItemClickFuncMultiply
import me.brilelia.blip.util.isCommunityEndPopupShow
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.setFirebaseAnalyticsByMemberFilterChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByShowArtistTriviaDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByArtistTriviaFilterChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByArtistTriviaSortFilterChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByCommonBannerPressed
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewContentLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the presenter's view and as the click listener for the adapter and the three dialogs,
 * so every user action and every server reply is handled in this one class.
 */
class TriviaFragment : BaseFragmentV2<FragmentTriviaBinding>(FragmentTriviaBinding::inflate),
    TriviaContract.View, SwipeRefreshLayout.OnRefreshListener,
    MemberGroupAddClickListener, TriviaClickListener,
    TriviaTypeClickListener, TriviaFilterClickListener,
    ContentBannerClickListener, TranslateTitleClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener {


    /**
     * PAGE tags the events this fragment posts, so onMemberCheckEvent can skip its own
     * MemberCheckEvent. CONTENT_NAMESPACE identifies this content in banner lookups, translation
     * requests and analytics.
     */
    companion object {
        private const val PAGE = "TRIVIA"
        private const val CONTENT_NAMESPACE = 800
        private const val CONTENT_NAMESPACE_NAME = "trivia"

        private const val parentFragmentName = "artist"
        private const val parentViewPagerPosition = 2
        private const val childViewPagerPosition = 2
    }


    /**
     * Resets the view-scoped state so that a recreated view goes through the full first-load path
     * again in onResume.
     */
    override fun onDestroyView() {
        // The view can be destroyed before the first resume ever created the presenter, so the
        // lateinit is checked first.
        if (this::presenter.isInitialized) {
            presenter.disposablesClear()
        }
        // Paired with the register in onResume, which runs again for the next view.
        EventBus.getDefault().unregister(this)
        // mainLayoutManager is lazy and belongs to the fragment, not the view, so it is detached
        // here; a LayoutManager attached to the old RecyclerView cannot be set on the next one.
        binding.rvMain.layoutManager = null
        // With isFirst true, the next onResume registers on EventBus and loads again.
        isFirst = true
        // Sends the next load back through onApiResult, which builds a fresh adapter for the new
        // view.
        isApiFirst = true
        isTriviaTopApi = false
        isTriviaNewApi = false
        isTranslateSuccess = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Registration and the first load happen only on the first resume of each view, so
        // returning to the screen does not register twice or reload.
        if (isFirst) {
            EventBus.getDefault().register(this)
            loading(true)
            start()
            // Flips isFirst to false, so later resumes of the same view do nothing.
            isFirst = !isFirst
        }
    }

    /**
     * Created in start(); replies come back through the TriviaContract.View methods below.
     */
    private lateinit var presenter: TriviaPresenter

    private lateinit var profile: Profile
    private var isPreview: Boolean = false
    private var unitId: Int = 0
    private lateinit var unitData: ArtistUnitsData
    /**
     * Non-solo units get a member group row and member-based filtering; solo units get neither.
     */
    private var isSolo: Boolean = true
    private lateinit var unitArtist: UnitArtist
    /**
     * Member filter rows built from the unit artist and the Hawk "memberList"; the isCheck flags
     * mark the current selection used by analytics.
     */
    private lateinit var memberGroupList: ArrayList<MemberFilter>
    /**
     * Artist ids derived from memberGroupList by getArtistId; memberGroupItemClick stores the
     * first one per unit and user.
     */
    private lateinit var artistIdList: ArrayList<Int>

    private lateinit var contentBannerTopData: ContentBannerData

    private lateinit var contentBannerBottomData: ContentBannerData

    private lateinit var triviaMainAdapter: TriviaMainAdapter
    /**
     * Header rows only. Its size is the adapter position of the first new-trivia item, so every
     * notify for triviaList adds this size to the list index.
     */
    lateinit var triviaMainDataList: ArrayList<TriviaMainData>

    /**
     * Always kept parallel with triviaIdList: triviaIdList[i] is the id of triviaList[i], and
     * every add or remove touches both at the same index.
     */
    private lateinit var triviaList: ArrayList<TriviaData>
    private lateinit var triviaIdList: ArrayList<Long>

    /**
     * Checkable trivia types; triviaCategoryList holds the categories currently sent with
     * triviaNew and is updated by triviaGroupItemClickFuncMultiply.
     */
    private lateinit var triviaTypeList: ArrayList<TriviaType>
    private lateinit var triviaCategoryList: ArrayList<String>
    private lateinit var triviaOrderFilter: TriviaOrderFilter

    /**
     * Sort entries, type 1 for latest and 2 for popular. triviaFilterItemClick keeps exactly one
     * of them checked after a click.
     */
    private lateinit var triviaFilterList: ArrayList<TriviaFilter>
    /**
     * Popular trivia shown in the popular block, with its parallel id list triviaIdPopularList.
     */
    private lateinit var triviaPopularList: ArrayList<TriviaData>
    private lateinit var triviaIdPopularList: ArrayList<Long>



    /**
     * Shared with the adapter; isTranslate switches the whole popular block between original and
     * translated text.
     */
    private lateinit var contentTranslate: ContentTranslate

    /**
     * onData must run first because the artist id check below reads unitArtist and artistIdList,
     * which it fills.
     */
    override fun start() {


        onData()

        presenter = TriviaPresenter(mContext)
        presenter.view = this

        // Resolves which artist ids to query from the solo flag, the unit artist, the selected ids
        // and the Hawk "memberList"; the same call precedes every triviaTop or triviaNew request.
        val artistIdGroupCheck = getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList, Hawk.get("memberList"))

        // Both requests are sent at once, and their replies may arrive in either order;
        // onApiResult waits for both.
        presenter.triviaTop(unitId, artistIdGroupCheck)
        presenter.triviaNew(
            unitId,
            artistIdGroupCheck,
            triviaCategoryList,
            triviaOrderFilter.orderBy,
            true
        )

    }

    /**
     * Loads the unit and the saved filters from Hawk and recreates every list, so each new view
     * starts from empty data.
     */
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()

        isSolo = unitData.isSolo

        isPreview = Hawk.get("isPreview", false)

        triviaMainDataList = arrayListOf()

        // Filters for non-solo units are built from the unit artist and the stored member list for
        // this unitId.
        memberGroupList = getMemberFilter(unitArtist, Hawk.get("memberList"), unitId, isSolo)
        artistIdList = getArtistId(memberGroupList)
        contentBannerTopData =
            getContentBanner(mContext, CONTENT_NAMESPACE, "top", unitId)
        contentBannerBottomData =
            getContentBanner(mContext, CONTENT_NAMESPACE, "bottom", unitId)
        triviaPopularList = arrayListOf()
        triviaIdPopularList = arrayListOf()
        // Types come from getTriviaType, and the categories sent to the server are derived from
        // them; the order filter is restored per unit.
        triviaTypeList = getTriviaType(mContext, unitId)
        triviaCategoryList = getTriviaCategory(triviaTypeList)
        triviaOrderFilter = getTriviaOrderFilter(unitId)
        triviaFilterList = arrayListOf()
        // Both sort entries start unchecked; getTriviaHotFilter then receives the saved order
        // filter together with this list.
        triviaFilterList.add(
            TriviaFilter(
                1,
                getString(R.string.str_common_filter_latest),
                false
            )
        )
        triviaFilterList.add(
            TriviaFilter(
                2,
                getString(R.string.str_common_filter_popular),
                false
            )
        )
        getTriviaHotFilter(triviaOrderFilter, triviaFilterList)
        triviaList = arrayListOf()
        triviaIdList = arrayListOf()


        contentTranslate = ContentTranslate()

        // Pull-to-refresh calls onRefresh on this fragment.
        binding.srl.setOnRefreshListener(this)



    }

    // Header rows; view types: 1 title, 2 space, 3 write, 4 member group, 5 banner, 6 popular, 7 type, 8 filter
    fun onRecyclerDataSet() {

        // Rebuilt from scratch on each call, so the header count is recomputed. Example: a solo
        // unit with no banners and an empty popular list gets space, popular, separator, space,
        // title, type, filter, which is 7 rows, so triviaList[0] sits at adapter position 7.
        // Popular items add one spacer, making 8. It must run before any notify that uses the
        // offset.
        triviaMainDataList.clear()

        triviaMainDataList.add(
            TriviaMainData(
                TriviaMainAdapter.TYPE_SPACE,
                SpaceView(dp2px(30f, mContext).toInt())
            )
        )

        // The member group row exists only for non-solo units, which also shifts every new-trivia
        // position by one.
        if (!isSolo) {
            triviaMainDataList.add(
                TriviaMainData(
                    TriviaMainAdapter.TYPE_MEMBER_GROUP,
                    MemberGroupData(memberGroupList)
                )
            )
        }

        // The top banner row is added only when banners exist; its 15dp top margin is applied only
        // when the member group row precedes it.
        if (contentBannerTopData.banners.size > 0) {
            if (!isSolo) {
                contentBannerTopData.marginTop = dp2px(15f, mContext).toInt()
            }
            triviaMainDataList.add(
                TriviaMainData(
                    TriviaMainAdapter.TYPE_BANNER,
                    contentBannerTopData
                )
            )

        }

        val titleView = TitleView(getString(R.string.str_trivia_title_popular))
        // The title margin depends on the last row added: 20dp after the member group row, 25dp
        // after a banner. After the leading spacer (solo, no banner) the TitleView default is
        // kept.
        when (triviaMainDataList[triviaMainDataList.size - 1].type) {
            TriviaMainAdapter.TYPE_MEMBER_GROUP -> {
                titleView.marginTop = dp2px(20f, mContext).toInt()
            }
            TriviaMainAdapter.TYPE_BANNER -> {
                titleView.marginTop = dp2px(25f, mContext).toInt()
            }
        }
        triviaMainDataList.add(
            TriviaMainData(
                TriviaMainAdapter.TYPE_POPULAR,
                TriviaPopularData(titleView, triviaPopularList)
            )
        )


        // This spacer appears only when popular items exist, so a reload that empties or fills the
        // popular list also moves the new-trivia offset by one.
        if (triviaPopularList.size > 0) {
            triviaMainDataList.add(
                TriviaMainData(
                    TriviaMainAdapter.TYPE_SPACE,
                    SpaceView(dp2px(20f, mContext).toInt())
                )
            )
        }

        triviaMainDataList.add(
            TriviaMainData(
                TriviaMainAdapter.TYPE_SEPARATOR
            )
        )



        triviaMainDataList.add(
            TriviaMainData(
                TriviaMainAdapter.TYPE_SPACE,
                SpaceView(dp2px(30f, mContext).toInt())
            )
        )

        triviaMainDataList.add(
            TriviaMainData(
                TriviaMainAdapter.TYPE_TITLE,
                TitleView(getString(R.string.str_trivia_title_all))
            )
        )

        triviaMainDataList.add(
            TriviaMainData(
                TriviaMainAdapter.TYPE_TYPE,
                triviaTypeList
            )
        )
        triviaMainDataList.add(
            TriviaMainData(
                TriviaMainAdapter.TYPE_FILTER,
                triviaFilterList
            )
        )
        // The bottom banner is the last header row; new trivia items follow it directly.
        if (contentBannerBottomData.banners.size > 0) {
            contentBannerBottomData.marginBottom = dp2px(15f, mContext).toInt()
            triviaMainDataList.add(
                TriviaMainData(
                    TriviaMainAdapter.TYPE_BANNER,
                    contentBannerBottomData
                )
            )
        }
    }

    private var isTranslateSuccess: Boolean = false
    private var translateCode = ""

    /**
     * Clears the popular block's translation state, so the next translate tap sends a fresh
     * request.
     */
    override fun onRefresh() {
        isTranslateSuccess = false
        contentTranslate.isTranslate = false
        // While the first load is still pending, a refresh does not send requests. It marks both
        // replies as received and builds the screen from the data already present.
        if (isApiFirst) {
            isTriviaTopApi = true
            isTriviaNewApi = true
            onApiResult()
        } else {
            // All listeners are removed before loadMoreListener is added again, so it is attached
            // only once, and its paging state restarts from the current header count.
            binding.rvMain.clearOnScrollListeners()
            loadMoreListener.resetState(triviaMainDataList.size)
            binding.rvMain.addOnScrollListener(loadMoreListener)

            val artistIdGroupCheck =
                getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList, Hawk.get("memberList"))

            presenter.triviaTop(unitId, artistIdGroupCheck)
            presenter.triviaNew(
                unitId,
                artistIdGroupCheck,
                triviaCategoryList,
                triviaOrderFilter.orderBy,
                true
            )
        }


    }

    private var isApiFirst: Boolean = true
    private var isTriviaTopApi: Boolean = false
    private var isTriviaNewApi: Boolean = false

    /**
     * Replaces the popular list with the reply, keeping triviaIdPopularList parallel to it, and
     * ends any pull-to-refresh spinner.
     */
    override fun triviaTopNext(dataList: ArrayList<TriviaData>, paging: Paging) {
        binding.srl.isRefreshing = false

        triviaPopularList.clear()
        triviaIdPopularList.clear()

        // getTriviasParsing returns matching data and id lists, which are appended together so
        // both lists keep the same indexes.
        val triviasParsing = getTriviasParsing(dataList, triviaIdPopularList)
        triviaPopularList.addAll(triviasParsing.dataList)
        triviaIdPopularList.addAll(triviasParsing.idList)

        // During the first load, only the flag is set and onApiResult decides whether the other
        // reply has arrived. Afterwards the header rows are rebuilt, because the popular spacer
        // can appear or vanish, and the view is fully redrawn and scrolled to the top.
        if (isApiFirst) {
            isTriviaTopApi = true
            onApiResult()
        } else {
            onRecyclerDataSet()
            triviaMainAdapter.notifyDataSetChanged()
            triviaMainAdapter.onNotifyPopularItemPosition()
            binding.rvMain.smoothScrollToPosition(0)
        }
    }


    /**
     * Runs once per view. Example: if triviaNewNext replies first, isTriviaNewApi is true, this
     * returns early, and the later triviaTopNext completes the build.
     */
    private fun onApiResult() {
        if (!(isTriviaTopApi && isTriviaNewApi)) {
            return
        }
        onRecyclerDataSet()

        // From here on, replies take the update branches instead of coming back here.
        isApiFirst = false
        // The adapter receives the same list objects the fragment mutates, which is why the
        // callbacks only need to notify after changing the lists.
        triviaMainAdapter = TriviaMainAdapter().also {
            it.holderTriviaMainDataList = triviaMainDataList
            it.holderTriviaList = triviaList
            it.holderTriviaTypeList = triviaTypeList
            it.holderTriviaFilterList = triviaFilterList
            it.holderContentTranslate = contentTranslate
            it.memberGroupAddListener = this
            it.triviaClickListener = this
            it.triviaTypeClickListener = this
            it.triviaFilterClickListener = this
            it.contentBannerClickListener = this
            it.translateTitleClickListener = this
        }

        binding.rvMain.let {
            it.adapter = triviaMainAdapter
            // Attaches the fragment-wide layout manager that loadMoreListener was built with.
            it.layoutManager = mainLayoutManager
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // The load-more listener is given the header row count.
            loadMoreListener.resetState(triviaMainDataList.size)
            it.addOnScrollListener(loadMoreListener)
        }

        triviaMainAdapter.notifyDataSetChanged()
        binding.rvMain.smoothScrollToPosition(0)

        loading(false)

    }


    /**
     * True until the first onResume of each view; reset in onDestroyView.
     */
    private var isFirst = true

    /**
     * Replaces the new list rather than appending to it, since this reply is the first page after
     * a load, refresh or filter change.
     */
    override fun triviaNewNext(dataList: ArrayList<TriviaData>, paging: Paging, isScroll: Boolean) {


        triviaList.clear()
        triviaIdList.clear()

        // The next page path comes from the paging reply; loadMoreListener and
        // triviaNewLoadMoreNext send no request while it is empty.
        nextPathNew = getPaging(paging)
        val triviasParsing = getTriviasParsing(dataList, triviaIdList)
        triviaList.addAll(triviasParsing.dataList)
        triviaIdList.addAll(triviasParsing.idList)


        // Outside the first load, this branch hides the loader shown by the filter clicks.
        // isScroll controls whether the list jumps back to the top.
        if (isApiFirst) {
            isTriviaNewApi = true
            onApiResult()
        } else {
            loading(false)
            onRecyclerDataSet()
            triviaMainAdapter.notifyDataSetChanged()
            if (isScroll) {
                binding.rvMain.smoothScrollToPosition(0)
            }
        }
    }

    private var nextPathNew: String = ""

    /**
     * Created once per fragment instance and reused across views, which is why onDestroyView
     * detaches it.
     */
    private val mainLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
    /**
     * Scroll-driven paging for the new list only; the popular block is never paged.
     */
    private val loadMoreListener = object :
        RecyclerViewContentLoadMoreListener(
            mainLayoutManager,
            0
        ) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            if (nextPathNew.isNotEmpty()) {
                presenter.triviaNewLoadMore(nextPathNew)
            }
        }
    }

    /**
     * Appends a page to the new list. Example: with 7 header rows and 20 items already loaded, 20
     * parsed items are inserted at adapter position 27 with a count of 20. An empty list before
     * the append gets a full redraw instead.
     */
    override fun triviaNewLoadMoreNext(dataList: ArrayList<TriviaData>, paging: Paging) {
        nextPathNew = getPaging(paging)
        val originSize: Int = triviaList.size

        val triviasParsing = getTriviasParsing(dataList, triviaIdList)
        triviaList.addAll(triviasParsing.dataList)
        triviaIdList.addAll(triviasParsing.idList)

        if (originSize == 0) {
            triviaMainAdapter.notifyDataSetChanged()
        } else {
            triviaMainAdapter.notifyItemRangeInserted(
                originSize + triviaMainDataList.size,
                triviasParsing.dataList.size
            )
        }

        // A page that yields too few items chains the next request without waiting for a scroll.
        // Example: with itemsPerPage 20, a page yielding 14 items (fewer than 15) triggers another
        // request at once.
        if (triviasParsing.dataList.size < ((paging?.itemsPerPage ?: 1) - 5)) {
            if (nextPathNew.isNotEmpty()) {
                presenter.triviaNewLoadMore(nextPathNew)
            }
        }
    }

    /**
     * Applies the server's mark state after contentMark or contentMarkCancel. A trivia can appear
     * in both the popular and new lists, so both are updated.
     */
    override fun contentMarkNext(data: ContentMarkData, triviaId: Long) {
        var isLocal = false
        val popularIndex = triviaIdPopularList.indexOf(triviaId)
        if (popularIndex != -1) {
            isLocal = true
            triviaPopularList[popularIndex].myPinState = data.myPinState
            triviaMainAdapter.onNotifyPopularItem(popularIndex)
            // This fragment is itself subscribed, so onTriviaDetailEvent also runs for this post.
            EventBus.getDefault().post(TriviaDetailEvent(triviaPopularList[popularIndex]))

            // ContentMarkEvent is posted only when the item becomes marked (state 1), never on
            // unmark.
            if (data.myPinState == 1) {
                EventBus.getDefault().post(ContentMarkEvent(PAGE))
            }
        }
        val index = triviaIdList.indexOf(triviaId)
        if (index != -1) {
            triviaList[index].myPinState = data.myPinState
            triviaMainAdapter.notifyItemChanged(index + triviaMainDataList.size)

            // isLocal keeps the events from being posted twice when the trivia was already handled
            // in the popular list.
            if (!isLocal) {
                EventBus.getDefault().post(TriviaDetailEvent(triviaList[index]))
                if (data.myPinState == 1) {
                    EventBus.getDefault().post(ContentMarkEvent(PAGE))
                }
            }
        }
    }

    /**
     * type is "popular" for the block-wide request from translateClick; otherwise it is the where
     * value that triviaItemTranslateClick passed. position is the adapter position sent with the
     * request.
     */
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, type: String, position: Int) {

        dataList.onEach {

            // Entries with empty text are skipped, leaving that item's previous translation state
            // unchanged.
            if (it.text.isNotEmpty()) {
                val index = if (type == "popular") {
                    triviaIdPopularList.indexOf(it.contentId)
                } else {
                    triviaIdList.indexOf(it.contentId)
                }

                if (index != -1) {
                    val originData = if (type == "popular") {
                        triviaPopularList[index]
                    } else {
                        triviaList[index]
                    }

                    originData.messageTranslate = it.text
                    originData.isTranslateSuccess = true
                    originData.isTranslate = true
                    originData.translateCode = langCode

                    // Only type "new" redraws single rows here; popular items are redrawn together
                    // through the block position below.
                    if (type == "new") {
                        triviaMainAdapter.notifyItemChanged(index + triviaMainDataList.size)
                    }
                }
            }
        }


        // Records the block-level success and language, so translateClick can later toggle back to
        // this translation without another request.
        if (type == "popular") {
            isTranslateSuccess = true
            contentTranslate.isTranslate = true
            translateCode = langCode
            triviaMainAdapter.notifyItemChanged(position)
        }


    }


    /**
     * The detail callbacks below share one pattern: hide the loader, run the matching parsing
     * helper on the reply, then open the detail activity with the data under the "data" extra.
     */
    override fun radarNext(data: RadarsData) {
        loading(false)
        getRadarParsing(data)
        val intent = Intent(context, RadarDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    /**
     * Chooses the detail activity by topic type and casts the item to its model; the Talk branch
     * also passes the raw type under "dataType".
     */
    override fun topicNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)
        lateinit var intent: Intent
        when (data.type) {
            //a/B
            10 -> {
                intent = Intent(context, TopicAOrBDetailActivity::class.java).also {
                    it.putExtra("data", data.item as TopicAOrB)
                }
            }
            //Poll
            20 -> {
                intent = Intent(context, TopicPollDetailActivity::class.java).also {
                    it.putExtra("data", data.item as TopicPoll)
                }
            }
            //Talk
            21 -> {
                intent = Intent(context, TopicTalkDetailActivity::class.java).also {
                    it.putExtra("data", data.item as TopicTalk)
                    it.putExtra("dataType", data.type)
                }
            }
        }
        startActivity(intent)
    }

    /**
     * Handles its reply exactly as topicNext does.
     */
    override fun topicIdHashNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)
        lateinit var intent: Intent
        when (data.type) {
            //a/B
            10 -> {
                intent = Intent(context, TopicAOrBDetailActivity::class.java).also {
                    it.putExtra("data", data.item as TopicAOrB)
                }
            }
            //Poll
            20 -> {
                intent = Intent(context, TopicPollDetailActivity::class.java).also {
                    it.putExtra("data", data.item as TopicPoll)
                }
            }
            //Talk
            21 -> {
                intent = Intent(context, TopicTalkDetailActivity::class.java).also {
                    it.putExtra("data", data.item as TopicTalk)
                    it.putExtra("dataType", data.type)
                }
            }
        }
        startActivity(intent)
    }

    override fun collectionNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)
        val intent = Intent(context, CollectionDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun collectionIdHashNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)
        val intent = Intent(context, CollectionDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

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
     * Opens the fan log container activity at the fanlog_detail destination, with the data also
     * wrapped in a bundle under "data".
     */
    override fun fanLogNext(data: FanLogData) {
        loading(false)

        getFanLogParsing(data)
        val intent = Intent(context, FanLogContainActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("data", bundleOf("data" to data))
        intent.putExtra(
            "startDestination",
            R.id.fanlog_detail
        )
        startActivity(intent)
    }

    override fun scheduleNext(data: ScheduleData) {
        loading(false)

        // The schedule tag id from getScheduleTagId is passed to the parsing step together with
        // the data.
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

    override fun triviaNext(data: TriviaData) {
        loading(false)

        val intent = Intent(context, TriviaDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    /**
     * Grill content whose endDate has passed only shows the ended message. A null endDate always
     * opens the detail.
     */
    override fun grillNext(data: GrillData) {
        loading(false)

        getGrillParsing(data)
        if (data.endDate != null && data.endDate!! < Date()) {
            onToastCustom(getString(R.string.str_grill_comment_end))
        } else {
            val intent = Intent(context, GrillCommentDetailActivity::class.java)
            intent.putExtra("data", data)
            startActivity(intent)
        }
    }


    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(context)
        } else {
            onHideLoading()
        }
    }

    /**
     * Handles errors by their type string: "content" and "grillDeep" come from detail lookups, and
     * every other type is treated as a failure of the list loads.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "content" -> {
                loading(false)

                when (data.code) {
                    // Codes 401, 465 and 466 restart the app at SplashActivity, and finishAffinity
                    // closes this task's activities. Codes not listed show nothing.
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
                }
            }
            "grillDeep" -> {
                loading(false)
                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                    // For grill lookups, 404 and 419 show the same ended message as an expired
                    // grill in grillNext.
                    404, 419 -> {
                        onToastCustom(getString(R.string.str_grill_comment_end))
                    }

                }
            }
            else -> {
                // List errors always show the server message. A failure during the first load
                // still builds the screen with whatever data exists, so the loader is not left on
                // an empty view.
                loading(false)
                onToastCustom(data.message)
                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                }
                if (isApiFirst) {
                    isTriviaTopApi = true
                    isTriviaNewApi = true
                    onApiResult()
                }
            }
        }
    }


    /**
     * Uses the same first-load fallback as the error path, without a message.
     */
    override fun crash() {
        loading(false)

        if (isApiFirst) {
            isTriviaTopApi = true
            isTriviaNewApi = true
            onApiResult()

        }
    }

    /**
     * Shows the delay message, then applies the same first-load fallback.
     */
    override fun delay() {
        loading(false)

        onToastCustom(getString(R.string.str_common_delay))

        if (isApiFirst) {
            isTriviaTopApi = true
            isTriviaNewApi = true
            onApiResult()
        }
    }


    /**
     * Acts only when memberGroupAddItemClickFunc reports a change to memberGroupList and
     * artistIdList; both lists are reloaded through onRefresh.
     */
    override fun memberGroupItemClick(position: Int) {
        if (memberGroupAddItemClickFunc(position, memberGroupList, artistIdList)) {
            onRefresh()

            // Saved per unit and user. Example: unitId 5 and userId "abc" give the key
            // "memberFilterArtistId5abc".
            val key = "memberFilterArtistId${unitId}${profile.userId}"
            Hawk.put(key, artistIdList[0])
            triviaMainAdapter.onNotifyMember()
            // Tagged with PAGE so other screens pick up the selection while this fragment's own
            // handler ignores it.
            EventBus.getDefault().post(MemberCheckEvent(memberGroupList, artistIdList, PAGE))
            // Analytics uses a filter list rebuilt from Hawk and reports only the first checked
            // member.
            val memberFilterList = getMemberFilter(unitArtist, Hawk.get("memberList"), unitId, isSolo)
            for (item in memberFilterList) {
                if (item.isCheck) {
                    setFirebaseAnalyticsByMemberFilterChanged(item.artistId, item.name, "collection")
                    break
                }
            }


        }
    }

    /**
     * Preview sessions get the login dialog instead of opening FollowersActivity.
     */
    override fun memberGroupAddItemClick() {
        if (onPreviewCheck()) return

        val intent = Intent(context, FollowersActivity::class.java)
        intent.putExtra("where", "tmi")
        startActivity(intent)
    }

    override fun triviaItemDisLikeClick(
        category: String,
        triviaId: Long,
        isLike: Boolean,
        where: String
    ) {

    }

    override fun triviaItemLikeClick(triviaId: Long, isLike: Boolean, where: String) {
    }

    /**
     * where selects the list to search: "popular" means the popular block, and any other value
     * means the new list. A missing id does nothing.
     */
    override fun triviaItemClick(triviaId: Long, where: String) {
        val index = if (where == "popular") {
            triviaIdPopularList.indexOf(triviaId)
        } else {
            triviaIdList.indexOf(triviaId)
        }
        if (index != -1) {
            val data = if (where == "popular") {
                triviaPopularList[index]
            } else {
                triviaList[index]
            }

            Dlog.e("data: $data")
            val intent = Intent(context, TriviaDetailActivity::class.java)
            intent.putExtra("data", data)
            // The detail screen receives its origin, and analytics is sent for the first checked
            // member only.
            intent.putExtra("where", if (where == "popular") "artistTriviaHot" else "artistTriviaNew")
            startActivity(intent)
            for (item in memberGroupList) {
                if (item.isCheck) {
                    setFirebaseAnalyticsByShowArtistTriviaDetail(item.artistId, item.name, triviaId, data.category, if (where == "popular") "artistTriviaHot" else "artistTriviaNew")
                    break
                }
            }
        }
    }

    /**
     * Updates the pin state locally before the request is sent, so the icon changes at once;
     * contentMarkNext later applies the server's state and posts the events.
     */
    override fun triviaItemMarkClick(triviaId: Long, isMark: Boolean, where: String) {
        if (onPreviewCheck()) return

        val index = if (where == "popular") {
            triviaIdPopularList.indexOf(triviaId)
        } else {
            triviaIdList.indexOf(triviaId)
        }
        if (index != -1) {
            val data = if (where == "popular") {
                triviaPopularList[index]
            } else {
                triviaList[index]
            }
            Dlog.e("data: $data")
            data.myPinState = if (isMark) 1 else 0

            // Popular items redraw through the adapter's popular helper. A where of "1" skips the
            // redraw, and any other value redraws the new-list row at its offset position.
            if (where == "popular") {
                triviaMainAdapter.onNotifyPopularItem(index)
            } else if (where != "1") {
                triviaMainAdapter.notifyItemChanged(index + triviaMainDataList.size)
            }
            if (isMark) {
                presenter.contentMark(unitId, triviaId)
                setFirebaseAnalyticsByArchive(CONTENT_NAMESPACE, -1, -1, data.id, "archive", "list")
            } else {
                presenter.contentMarkCancel(unitId, triviaId)
                setFirebaseAnalyticsByArchive(CONTENT_NAMESPACE, -1, -1, data.id, "unarchive", "list")
            }
        }
    }

    /**
     * Works on the new list only. Tapping again reverts to the original text locally.
     */
    override fun triviaItemTranslateClick(triviaId: Long, where: String) {
        val index = triviaIdList.indexOf(triviaId)
        if (index != -1) {
            val data = triviaList[index]
            setFirebaseAnalyticsByTranslateButtonPressed(data.id, 0, if (data.isTranslate) "original" else "translate", "triviaNew")
            if (data.isTranslate) {
                data.isTranslate = false
                triviaMainAdapter.notifyItemChanged(index + triviaMainDataList.size)

            } else {
                // A stored translation is reused only when it was made for the currently selected
                // language (Hawk "translateLangCode", default "en"); otherwise a new request is
                // sent.
                if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                    data.isTranslate = true
                    triviaMainAdapter.notifyItemChanged(index + triviaMainDataList.size)
                } else {
                    val translateReq = TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                    // A trivia with an empty or null message produces no request at all.
                    if ((data.message ?: "").isNotEmpty()) {
                        translateReq.texts.add(TranslationText(triviaId, data.message ?: ""))
                    }
                    if (translateReq.texts.size > 0) {
                        presenter.contentTranslate(
                            CONTENT_NAMESPACE,
                            translateReq,
                            where,
                            index + triviaMainDataList.size
                        )
                    }
                }
            }
        }
    }

    /**
     * Preview sessions get the login dialog. Otherwise the community-end popup is shown when its
     * condition holds, or else the write screen opens with type "1".
     */
    override fun triviaEmptyItemClick() {

        if (onPreviewCheck()) return
        if (isCommunityEndPopupShow()) {
            val communityEndDialog =
                CenterCommunityEndDialogFragment.newInstance(this)
            communityEndDialog.show(parentFragmentManager, "community_end")
        } else {
            val intent = Intent(context, TriviaWriteActivity::class.java)
            intent.putExtra("type", "1")
            startActivity(intent)
        }
    }

    /**
     * Acts only when triviaGroupItemClickFuncMultiply reports a change to the type and category
     * lists. Only the new list is reloaded, with false as the last argument; the popular block is
     * left as it is.
     */
    override fun triviaTypeItemClick(position: Int) {
        if (triviaGroupItemClickFuncMultiply(position, triviaTypeList, triviaCategoryList)) {
            val artistIdGroupCheck =
                getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList, Hawk.get("memberList"))
            // Paging restarts before the reload, and the loader shown here is hidden in
            // triviaNewNext or in error.
            loadMoreListener.resetState(triviaMainDataList.size)
            loading(true)
            presenter.triviaNew(
                unitId,
                artistIdGroupCheck,
                triviaCategoryList,
                triviaOrderFilter.orderBy, false
            )
            // The selected categories are saved per unit and user.
            val key = "triviaType${unitId}${profile.userId}"
            Hawk.put(key, triviaCategoryList)
            triviaMainAdapter.onNotifyTriviaGroup()
            for (item in memberGroupList) {
                if (item.isCheck) {
                    // Analytics reads the first two type entries as discussion and challenge;
                    // entries that do not exist count as unchecked.
                    val discussion = if (triviaTypeList.size > 0) triviaTypeList[0].isCheck else false
                    val challenge = if (triviaTypeList.size > 1) triviaTypeList[1].isCheck else false
                    setFirebaseAnalyticsByArtistTriviaFilterChanged(item.artistId, item.name, if (challenge) 1 else 0, if (discussion) 1 else 0, triviaCategoryList.size)
                    break
                }
            }
        }
    }

    /**
     * Tapping the already-checked sort does nothing. Otherwise every entry is unchecked and the
     * tapped one checked, so exactly one stays selected.
     */
    override fun triviaFilterItemClick(position: Int) {
        val data = triviaFilterList[position]
        if (!data.isCheck) {

            triviaFilterList.onEach {
                it.isCheck = false
            }
            data.isCheck = !data.isCheck

            // Type 1 sorts by "timestamp" and type 2 by "popularity"; any other type keeps the
            // previous orderBy.
            when (data.type) {
                1 -> {
                    triviaOrderFilter.orderBy = "timestamp"
                }
                2 -> {
                    triviaOrderFilter.orderBy = "popularity"
                }
            }

            // The order is saved per unit and user and restored by getTriviaOrderFilter in onData.
            val key = "triviaOrderFilter${unitId}${profile.userId}"
            Hawk.put(key, triviaOrderFilter)

            val artistIdGroupCheck =
                getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList, Hawk.get("memberList"))
            loadMoreListener.resetState(triviaMainDataList.size)
            loading(true)
            presenter.triviaNew(
                unitId,
                artistIdGroupCheck,
                triviaCategoryList,
                triviaOrderFilter.orderBy, false
            )

            onToastCustom(getString(R.string.str_common_setting_ok))
            setFirebaseAnalyticsByArtistTriviaSortFilterChanged(triviaOrderFilter.orderBy)
        }
    }

    /**
     * Returns isPreview and, when true, also shows the login dialog, so callers return early on a
     * true result. type is passed through to the dialog.
     */
    private fun onPreviewCheck(type: Int = 1): Boolean {
        if (isPreview) {
            val loginOtherDialog =
                CenterLoginOtherDialogFragment.newInstance(this, type)
            loginOtherDialog.show(parentFragmentManager, "login_other_simple")
        }

        return isPreview
    }

    /**
     * Positions beyond the banner list and banners without a link are ignored; a valid link is
     * converted with getDeepLinkType and reported to analytics.
     */
    override fun contentBannerItemClick(where: String, position: Int) {
        if (where == "top") {
            if (contentBannerTopData.banners.size > position) {
                val data = contentBannerTopData.banners[position]
                Dlog.e("data: $data")
                data.link?.let {
                    onDeepLinkData(getDeepLinkType(it, mContext))
                    setFirebaseAnalyticsByCommonBannerPressed(CONTENT_NAMESPACE, CONTENT_NAMESPACE_NAME, "top", contentBannerTopData.banners.size, position, it)
                }
            }
        } else if (where == "bottom") {
            if (contentBannerBottomData.banners.size > position) {
                val data = contentBannerBottomData.banners[position]
                Dlog.e("data: $data")
                data.link?.let {
                    onDeepLinkData(getDeepLinkType(it, mContext))
                    setFirebaseAnalyticsByCommonBannerPressed(CONTENT_NAMESPACE, CONTENT_NAMESPACE_NAME, "bottom", contentBannerBottomData.banners.size, position, it)
                }
            }
        }
    }

    private fun onDeepLinkData(data: DeepLinkData) {
        Dlog.e("data: $data")
    }


    /**
     * Translates the whole popular block in one request. A cached translation in the current
     * language is reused; otherwise every non-empty popular message is sent under type "popular"
     * with the block position, and contentTranslateNext then sets the cache flags.
     */
    override fun translateClick(position: Int) {
        setFirebaseAnalyticsByTranslateButtonPressed(0, 0, if (contentTranslate.isTranslate) "original" else "translate", "triviaHot")
        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            triviaMainAdapter.notifyItemChanged(position)
        } else {
            if (isTranslateSuccess && translateCode == Hawk.get("translateLangCode", "en")) {
                contentTranslate.isTranslate = true
                triviaMainAdapter.notifyItemChanged(position)
            } else {
                val translateReq = TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                triviaPopularList.onEach {
                    if ((it.message ?: "").isNotEmpty()) {
                        translateReq.texts.add(TranslationText(it.id, it.message ?: ""))
                    }
                }
                if (translateReq.texts.size > 0) {
                    presenter.contentTranslate(
                        CONTENT_NAMESPACE,
                        translateReq,
                        "popular",
                        position
                    )
                }
            }
        }
    }


    override fun induceConfirmClick() {

       startActivity(Intent(context, InviteActivity::class.java))
    }

    override fun loginClick(deepLinkUri: String) {

        startActivity(Intent(mContext, LoginOtherActivity::class.java))

    }

    /**
     * Requests one notice by a fixed id; the reply opens it in noticeNext.
     */
    override fun popupMoveClick() {
        presenter.notice(223)
    }


    /**
     * Events posted by this page are skipped. The lists are refilled in place, then onRefresh
     * reloads the data for the new selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberCheckEvent(event: MemberCheckEvent) {
        if (event.page != PAGE) {
            memberGroupList.clear()
            memberGroupList.addAll(event.memberList)
            triviaMainAdapter.onNotifyMember()

            artistIdList.clear()
            artistIdList.addAll(event.artistIdList)
            onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentFragmentAndChildMoveTop(event: ParentFragmentAndChildMoveTop) {
        Dlog.e("event: $event")
    }

    /**
     * Brings list items up to date after a trivia changes elsewhere, including this fragment's own
     * contentMarkNext posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriviaDetailEvent(event: TriviaDetailEvent) {
        Dlog.e("data: ${event.data}")
        val index = triviaIdPopularList.indexOf(event.data.id)
        if (index != -1) {
            // Popular items keep their object; only like state, pin state, like count and comment
            // count are copied in.
            triviaPopularList[index].myLikeState = event.data.myLikeState
            triviaPopularList[index].myPinState = event.data.myPinState
            triviaPopularList[index].likeCount = event.data.likeCount
            triviaPopularList[index].commentCount = event.data.commentCount
            triviaMainAdapter.onNotifyPopularItem(index)
        }

        val indexNew = triviaIdList.indexOf(event.data.id)
        if (indexNew != -1) {
            val originalTrivia = triviaList[indexNew]

            // Runs before the replacement below, because it needs the old item alongside the
            // event's data.
            getTriviaOriginalData(originalTrivia, event.data)

            // The event's object takes the old item's place; the id list stays valid because the
            // id is the same.
            triviaList[indexNew] = event.data

            triviaMainAdapter.notifyItemChanged(
                indexNew + triviaMainDataList.size
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriviaRefreshEvent(event: TriviaRefreshEvent) {
        Dlog.e("event: $event")

        onRefresh()
    }


    /**
     * Only removals for this fragment's unit apply. Each list drops the item from both its data
     * and id lists at the same index, so the parallel lists stay aligned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriviaRemoveEvent(event: TriviaRemoveEvent) {
        Dlog.e("data: ${event.triviaId}")
        if (unitId == event.unitId) {
            val indexPopular = triviaIdPopularList.indexOf(event.triviaId)
            if (indexPopular != -1) {
                triviaPopularList.removeAt(indexPopular)
                triviaIdPopularList.removeAt(indexPopular)
                triviaMainAdapter.onNotifyPopularItemRemove(indexPopular)
            }
            val indexNew = triviaIdList.indexOf(event.triviaId)
            if (indexNew != -1) {
                triviaList.removeAt(indexNew)
                triviaIdList.removeAt(indexNew)
                triviaMainAdapter.notifyItemRemoved(
                    indexNew + triviaMainDataList.size
                )
            }
        }
    }


    /**
     * Re-reads unitId from Hawk and rebuilds the member filters for it with the current
     * unitArtist. The lists are refilled in place and the data reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowersChangeEvent(event: FollowersChangeEvent) {
        Dlog.e("data: $event")

        unitId = Hawk.get("unitId", 0)

        val memberFilterList = getMemberFilter(unitArtist, Hawk.get("memberList"), unitId, isSolo)

        memberGroupList.clear()

        memberFilterList.onEach { memberGroupList.add(it) }

        artistIdList.clear()

        val artistId = getArtistId(memberGroupList)

        artistId.onEach { artistIdList.add(it) }

        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        try {
            // An empty userId in the event removes nothing; items without an author read as "" and
            // therefore never match.
            if (event.unitId == unitId && event.userId.isNotEmpty()) {
                // Walks backwards so that each removeAt shifts only indexes already visited.
                // Example: with [X, Y, X] for blocked user X, index 2 is removed, then index 0.
                for (index in (triviaPopularList.size - 1) downTo 0) {
                    val userId = triviaPopularList[index].author?.userId ?: ""
                    if (event.userId == userId) {
                        triviaPopularList.removeAt(index)
                        triviaIdPopularList.removeAt(index)
                        triviaMainAdapter.onNotifyPopularItemRemove(index)
                    }
                }

                for (index in (triviaList.size - 1) downTo 0) {
                    val userId = triviaList[index].author?.userId ?: ""
                    if (event.userId == userId) {
                        triviaList.removeAt(index)
                        triviaIdList.removeAt(index)
                        triviaMainAdapter.notifyItemRemoved(
                            index + triviaMainDataList.size
                        )
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }
}

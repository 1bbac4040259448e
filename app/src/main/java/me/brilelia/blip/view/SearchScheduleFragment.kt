/*
 * Shows search results for schedules together with a popular-schedule block, and optionally
 * translates the titles in that block. On view creation the fragment builds its lists and adapter,
 * then creates the presenter and asks it for today's data; the presenter answers through the
 * contract callbacks such as todayNext, scheduleSearchNext, scheduleSearchLoadMoreNext and
 * contentTranslateNext. The adapter is given references to the fragment's own lists, so each
 * callback changes those lists in place and then notifies the adapter. EventBus delivers new
 * search terms and scroll-to-top requests, and it is registered and unregistered in step with the
 * view.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.SearchScheduleMainAdapter
import me.brilelia.blip.databinding.FragmentSearchScheduleBinding
import me.brilelia.blip.eventbus.SearchChildFragMoveTopEvent
import me.brilelia.blip.eventbus.SearchEvent
import me.brilelia.blip.listener.ScheduleClickListener
import me.brilelia.blip.listener.SearchScheduleTitleClickListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.DataById
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.SearchScheduleMainData
import me.brilelia.blip.model.Today
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.SearchSchedulePresenter
import me.brilelia.blip.presenter.contract.SearchScheduleContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getSchedulesParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.language
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewContentLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view and as the click listener for every adapter row type, so all
 * adapter and network callbacks end up in this one class.
 */
class SearchScheduleFragment :
    BaseFragmentV2<FragmentSearchScheduleBinding>(FragmentSearchScheduleBinding::inflate),
    SearchScheduleContract.View,
    ScheduleClickListener,
    SearchScheduleTitleClickListener,
    TodayMainPopularScheduleClickListener {

    /**
     * Read once in onData and handed to the adapter, which holds the same instance.
     */
    private lateinit var profile: Profile
    /**
     * Shared with the adapter; its isTranslate flag decides whether rows show translated or
     * original titles.
     */
    private lateinit var contentTranslate: ContentTranslate

    // presenter
    private lateinit var presenter: SearchSchedulePresenter

    // adapter
    private lateinit var searchScheduleMainAdapter: SearchScheduleMainAdapter
    /**
     * Row descriptors for the adapter; onApiResult rebuilds it in place because the adapter holds
     * this very list.
     */
    private lateinit var searchScheduleMainDataList: ArrayList<SearchScheduleMainData>

    // loadmoreListener
    private val mainLayoutManager: LinearLayoutManager by lazy {
        // Held by the fragment rather than the view; onDestroyView detaches it so a recreated view
        // can attach it again.
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
    /**
     * Pages the search results; it only fires a request when a next path is known, so an empty
     * nextPath stops paging.
     */
    private val loadMoreListener =
        object : RecyclerViewContentLoadMoreListener(mainLayoutManager, 0) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                if (nextPath.isNotEmpty()) {
                    presenter.scheduleSearchLoadMore(nextPath)
                }
            }
        }

    // data
    private lateinit var scheduleList: ArrayList<ScheduleData>
    /**
     * Ids of the loaded results, passed to getSchedulesParsing together with each new page.
     */
    private lateinit var scheduleIdList: ArrayList<Long>
    /**
     * Filled from today's data (type 501) and shown as the popular block; translation results are
     * written into these items.
     */
    private lateinit var popularScheduleDataList: ArrayList<ScheduleData>
    /**
     * Current search term; when empty, onApiResult drops any results and shows the empty-search
     * layout.
     */
    private var search: String = ""
    /**
     * Derived by getPaging from the last page; both paging paths and the load-more listener treat
     * an empty value as "no more pages".
     */
    private var nextPath: String = ""
    /**
     * Identifies this page inside its parent pager, so only the matching instance reacts to
     * scroll-to-top events.
     */
    private var viewPagerPosition: Int = 0
    /**
     * Set once a translation response arrives; with translateCodeSchedule it lets a later toggle
     * reuse cached titles instead of a new request.
     */
    private var isTranslateScheduleSuccess: Boolean = false
    /**
     * Language code of the cached translated titles; onTranslate compares it with the stored
     * "translateLangCode".
     */
    private var translateCodeSchedule: String = ""
    /**
     * Sent with every presenter request and detail intent; resolved in onData from arguments or
     * Hawk.
     */
    private var unitId: Int = 0
    private var isHot: Boolean = false

    /**
     * Tears down in the reverse order of setup: pending presenter work is disposed, the
     * RecyclerView lets go of the shared layout manager, and the EventBus registration from
     * onViewCreated is removed.
     */
    override fun onDestroyView() {
        // The presenter is created in start(), so this guard covers a view destroyed before start
        // ran.
        if (::presenter.isInitialized) {
            presenter.disposablesClear()
        }
        binding.rvMain.layoutManager = null
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Registers for events before start() creates the presenter; both happen on the main thread,
     * one right after the other.
     */
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    /**
     * onData must run first so lists, adapter and listeners exist before the presenter can call
     * back; today(unitId) then loads the popular block, which arrives in todayNext.
     */
    override fun start() {
        onData()
        onClick()
        presenter = SearchSchedulePresenter(mContext)
        presenter.view = this
        presenter.today(unitId)
    }

    /**
     * Builds state from arguments and local storage and wires the adapter to the fragment's lists,
     * then draws the first rows before any data is loaded.
     */
    private fun onData() {
        viewPagerPosition = arguments?.getInt("viewPagerPosition", 0) ?: 0
        unitId = Hawk.get("unitId", 0)
        // A positive unitId argument wins over the stored one; for example argument 0 and stored 7
        // gives 7, while argument 3 and stored 7 gives 3.
        unitId = if ((arguments?.getInt("unitId")
                ?: 0) > 0
        ) arguments?.getInt("unitId") ?: 0 else unitId
        isHot = arguments?.getBoolean("isHot", false) ?: false
        profile = hawkProfile()
        searchScheduleMainDataList = ArrayList()
        scheduleList = ArrayList()
        scheduleIdList = ArrayList()
        popularScheduleDataList = ArrayList()
        contentTranslate = ContentTranslate()
        searchScheduleMainAdapter = SearchScheduleMainAdapter()
        searchScheduleMainAdapter.holderSearchScheduleMainDataList = searchScheduleMainDataList
        searchScheduleMainAdapter.list = scheduleList
        searchScheduleMainAdapter.holderProfile = profile
        searchScheduleMainAdapter.holderContentTranslate = contentTranslate
        searchScheduleMainAdapter.scheduleClickListener = this
        searchScheduleMainAdapter.searchScheduleTitleClickListener = this
        searchScheduleMainAdapter.todayMainPopularScheduleClickListener = this
        binding.rvMain.adapter = searchScheduleMainAdapter
        // Change animations are turned off on the next line so the row refreshes from translation
        // toggles do not animate.
        binding.rvMain.layoutManager = mainLayoutManager
        (binding.rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Resets the page counter before attaching, because the listener object lives as long as
        // the fragment.
        loadMoreListener.resetState()
        binding.rvMain.addOnScrollListener(loadMoreListener)
        // Draws the initial rows: with no search term this is just the empty-search row until
        // popular data arrives.
        onApiResult()
    }

    /**
     * Consumes today's sections; only type 501 is used, and it replaces the popular list in place
     * so the adapter reference stays valid.
     */
    override fun todayNext(dataList: ArrayList<Today>?) {
        dataList ?: return
        for (data: Today in dataList) {
            Dlog.e("data: $data")
            when (data.type) {
                // popular schedules
                501 -> {
                    val tempTodayScheduleList: ArrayList<ScheduleData> =
                        data.data as ArrayList<ScheduleData>
                    popularScheduleDataList.clear()
                    popularScheduleDataList.addAll(tempTodayScheduleList)
                }
            }
        }
        // Rebuilds the rows so the popular block appears, then, for non-Korean locales,
        // auto-translates starting from the first title row, which is the popular block's header.
        onApiResult()
        if (language != "ko") {
            val count = searchScheduleMainDataList.size
            for (position in 0 until count) {
                // auto-translate from the popular schedule title row
                if (searchScheduleMainDataList[position].type == SearchScheduleMainAdapter.TYPE_TITLE) {
                    searchScheduleTitleTranslateClick(position, true)
                    break
                }
            }
        }
    }

    /**
     * Writes each non-empty translated text onto the popular schedule with the same id; ids not
     * found in the list are ignored.
     */
    override fun contentTranslateNext(
        dataList: ArrayList<TranslationText>?,
        langCode: String,
        parentPosition: Int,
        itemCount: Int
    ) {
        dataList ?: return
        loading(false)
        for (data: TranslationText in dataList) {
            val contentId: Long = data.contentId
            val text: String = data.text
            if (text.isNotEmpty()) {
                val schedule: ScheduleData? =
                    popularScheduleDataList.find { contentId == it.scheduleId }
                schedule?.titleTranslate = text
            }
        }
        // Caches the language of these titles so onTranslate can switch back to them later without
        // another request.
        isTranslateScheduleSuccess = true
        translateCodeSchedule = langCode
        contentTranslate.isTranslate = true
        // parentPosition and itemCount come from the request, which onTranslate sends as the title
        // row and the row after it.
        searchScheduleMainAdapter.notifyItemRangeChanged(parentPosition, itemCount)
    }

    /**
     * Handles the first page of a new search: earlier results are replaced, not appended.
     */
    override fun scheduleSearchNext(dataList: ArrayList<ScheduleData>?, paging: Paging) {
        dataList ?: return
        loading(false)
        scheduleList.clear()
        scheduleIdList.clear()
        nextPath = getPaging(paging)
        val schedulesParsing: DataById<ScheduleData> = getSchedulesParsing(dataList, scheduleIdList)
        scheduleList.addAll(schedulesParsing.dataList)
        scheduleIdList.addAll(schedulesParsing.idList)
        // With results present and a search term set, onApiResult adds no header rows, so the
        // results come from the adapter's list alone.
        onApiResult()
        // load the next page right away when this page came back too short
        if ((paging?.itemsPerPage ?: 0) < 10 ||
            schedulesParsing.dataList.size < ((paging?.itemsPerPage ?: 1) - 5) ||
            nextPath.isEmpty()
        ) {
            // Example: itemsPerPage 20 and 12 parsed items gives 12 < 15, so the next page is
            // requested at once; with 18 items nothing is requested until the user scrolls.
            if (nextPath.isNotEmpty()) {
                presenter.scheduleSearchLoadMore(nextPath)
            }
        }
    }

    /**
     * Row layout: without a search term, SEARCH_EMPTY; with a term but no results,
     * SEARCH_RESULT_EMPTY; either is followed by SEPARATOR, TITLE and POPULAR_SCHEDULE when
     * popular data exists, which puts the title row at index 2.
     */
    private fun onApiResult() {
        searchScheduleMainDataList.clear()
        if (search.isEmpty()) {
            scheduleList.clear()
            scheduleIdList.clear()
            searchScheduleMainDataList.add(SearchScheduleMainData(SearchScheduleMainAdapter.TYPE_SEARCH_EMPTY))
            if (popularScheduleDataList.size > 0) {
                searchScheduleMainDataList.add(
                    SearchScheduleMainData(SearchScheduleMainAdapter.TYPE_SEPARATOR)
                )
                searchScheduleMainDataList.add(SearchScheduleMainData(SearchScheduleMainAdapter.TYPE_TITLE))
                searchScheduleMainDataList.add(
                    SearchScheduleMainData(
                        SearchScheduleMainAdapter.TYPE_POPULAR_SCHEDULE,
                        popularScheduleDataList
                    )
                )
            }
        } else {
            if (scheduleList.size == 0) {
                searchScheduleMainDataList.add(SearchScheduleMainData(SearchScheduleMainAdapter.TYPE_SEARCH_RESULT_EMPTY))
                if (popularScheduleDataList.size > 0) {
                    searchScheduleMainDataList.add(
                        SearchScheduleMainData(SearchScheduleMainAdapter.TYPE_SEPARATOR)
                    )
                    searchScheduleMainDataList.add(SearchScheduleMainData(SearchScheduleMainAdapter.TYPE_TITLE))
                    searchScheduleMainDataList.add(
                        SearchScheduleMainData(
                            SearchScheduleMainAdapter.TYPE_POPULAR_SCHEDULE,
                            popularScheduleDataList
                        )
                    )
                }
            }
        }
        searchScheduleMainAdapter.notifyDataSetChanged()
        onScrollTop()
    }

    /**
     * Jumps straight to the top when already there or when nothing is laid out (position -1);
     * otherwise scrolls smoothly.
     */
    private fun onScrollTop() {
        val topCount = (mainLayoutManager).findFirstVisibleItemPosition()
        if (topCount < 1) {
            mainLayoutManager.scrollToPositionWithOffset(0, 0)
        } else {
            binding.rvMain.smoothScrollToPosition(0)
        }
    }

    /**
     * Appends a page: the insert notification starts at the old result count, so only the new
     * items are bound.
     */
    override fun scheduleSearchLoadMoreNext(dataList: ArrayList<ScheduleData>?, paging: Paging) {
        dataList ?: return
        nextPath = getPaging(paging)
        val startCount = scheduleList.size
        val schedulesParsing: DataById<ScheduleData> = getSchedulesParsing(dataList, scheduleIdList)
        scheduleList.addAll(schedulesParsing.dataList)
        scheduleIdList.addAll(schedulesParsing.idList)
        searchScheduleMainAdapter.notifyItemRangeInserted(startCount, schedulesParsing.dataList.size)
        // Same short-page rule as the first page but without the itemsPerPage < 10 test; for
        // example 20 per page and 10 parsed items requests the following page at once.
        if (schedulesParsing.dataList.size < ((paging?.itemsPerPage ?: 1) - 5) || nextPath.isEmpty()
        ) {
            if (nextPath.isNotEmpty()) {
                presenter.scheduleSearchLoadMore(nextPath)
            }
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(mContext)
        else onHideLoading()
    }

    /**
     * Always hides the loader and shows the server message; codes 401, 465 and 466 also restart
     * the app at the splash screen.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        when (data.code) {
            401, 465, 466 -> {
                startActivity(Intent(mContext, SplashActivity::class.java))
                activity?.finishAffinity() // 모든 액티비티 종료
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Opens the detail screen for a search result; the bounds check ignores stale positions, and
     * hasPreview is 1 only when the schedule has an image position other than -1.
     */
    override fun scheduleItemClick(position: Int, where: String) {
        if (scheduleList.size > position) {
            val data: ScheduleData = scheduleList[position]
            val intent = Intent(mContext, ScheduleDetailActivity::class.java).apply {
                putExtra("data", data)
                putExtra("where", "scheduleSearch")
                putExtra("hasPreview", if (data.findImageFirstPosition != -1) 1 else 0)
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
            }
            startActivity(intent)
        }
    }

    override fun scheduleSuggestItemClick(where: String) {

    }

    override fun scheduleLike(isLike: Boolean, scheduleId: Long) {

    }

    /**
     * Shared by the title row's button and the automatic call from todayNext; the flag only
     * changes the analytics value.
     */
    override fun searchScheduleTitleTranslateClick(parentPosition: Int, isAutoTranslate: Boolean) {
        onTranslate(parentPosition, isAutoTranslate)
    }

    /**
     * Toggles the popular block between original and translated titles; only a missing or outdated
     * translation triggers a network request.
     */
    private fun onTranslate(parentPosition: Int, isAutoTranslate: Boolean) {
        val translate = contentTranslate.isTranslate
        setFirebaseAnalyticsByTranslateButtonPressed(
            purpose = if (translate) "original" else "translate",
            where = "scheduleSearch",
            autoTranslate = if (isAutoTranslate) 1 else 0
        )
        // Going back to the originals only clears the flag and refreshes the title row and the row
        // after it; translated titles stay cached on the items.
        if (translate) {
            contentTranslate.isTranslate = false
            searchScheduleMainAdapter.notifyItemRangeChanged(parentPosition, 2)
        } else {
            if (isTranslateScheduleSuccess) {
                // The cache is reused only when its language matches the current target, which
                // falls back to "en" when none is stored.
                if (translateCodeSchedule == Hawk.get(
                        "translateLangCode",
                        "en"
                    )
                ) {
                    contentTranslate.isTranslate = true
                    searchScheduleMainAdapter.notifyItemRangeChanged(parentPosition, 2)
                } else {
                    val targetLangCode = Hawk.get(
                        "translateLangCode",
                        "en"
                    )
                    val translationDataList = ArrayList<TranslationText>()
                    val translationReq = TranslationReq(targetLangCode, translationDataList)
                    // Builds one request entry per distinct scheduleId; a duplicate id is skipped
                    // because its text is already queued.
                    for (i: Int in 0 until popularScheduleDataList.size) {
                        val data: ScheduleData = popularScheduleDataList[i]
                        val translateText =
                            translationReq.texts.firstOrNull { it.contentId == data.scheduleId }
                        if (translateText == null) {
                            translationReq.texts.add(
                                TranslationText(
                                    contentId = data.scheduleId,
                                    text = data.title
                                )
                            )
                        }
                    }
                    // An empty popular list sends nothing, so the flag stays off.
                    if (translationReq.texts.size > 0) {
                        presenter.contentTranslate(
                            CONTENT_NAMESPACE,
                            translationReq,
                            parentPosition,
                            2
                        )
                    }
                }
            } else {
                // First translation: the same request is built as in the branch above, since there
                // is nothing cached yet.
                val targetLangCode = Hawk.get(
                    "translateLangCode",
                    "en"
                )
                val translationDataList = ArrayList<TranslationText>()
                val translationReq = TranslationReq(targetLangCode, translationDataList)
                for (i: Int in 0 until popularScheduleDataList.size) {
                    val data: ScheduleData = popularScheduleDataList[i]
                    val translateText =
                        translationReq.texts.firstOrNull { it.contentId == data.scheduleId }
                    if (translateText == null) {
                        translationReq.texts.add(
                            TranslationText(
                                contentId = data.scheduleId,
                                text = data.title
                            )
                        )
                    }
                }
                if (translationReq.texts.size > 0) {
                    presenter.contentTranslate(
                        CONTENT_NAMESPACE,
                        translationReq,
                        parentPosition,
                        2
                    )
                }
            }
        }
    }

    /**
     * Opens a popular schedule's detail; unlike search results, no hasPreview extra is sent.
     */
    override fun mainPopularScheduleItemClick(position: Int) {
        if (popularScheduleDataList.size > position) {
            val data: ScheduleData = popularScheduleDataList[position]
            val intent = Intent(context, ScheduleDetailActivity::class.java).apply {
                putExtra("data", data)
                putExtra("where", "scheduleSearch")
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
            }
            startActivity(intent)
        }
    }

    /**
     * Same as a normal popular click but with isMoveFanLog set, which is the only difference
     * between the two intents.
     */
    override fun mainPopularScheduleMoveItemClick(position: Int) {
        if (popularScheduleDataList.size > position) {
            val data: ScheduleData = popularScheduleDataList[position]
            val intent = Intent(context, ScheduleDetailActivity::class.java).apply {
                putExtra("data", data)
                putExtra("where", "scheduleSearch")
                putExtra("isMoveFanLog", true)
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
            }
            startActivity(intent)
        }
    }

    override fun mainPopularScheduleItemTranslateClick(position: Int) {

    }

    /**
     * New search term: the load-more listener is detached, reset and attached again so paging
     * restarts at page one, and old results are cleared before the request goes out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchEvent(data: SearchEvent) {
        Dlog.e("data: $data")
        search = data.search
        // clearOnScrollListeners removes every scroll listener on the list, not only the load-more
        // one.
        binding.rvMain.clearOnScrollListeners()
        loadMoreListener.resetState()
        binding.rvMain.addOnScrollListener(loadMoreListener)
        scheduleList.clear()
        scheduleIdList.clear()
        // The row list is not rebuilt here; that waits for scheduleSearchNext to call onApiResult.
        searchScheduleMainAdapter.notifyDataSetChanged()
        presenter.scheduleSearch(unitId, data.search)
    }

    /**
     * Scroll-to-top request from the parent; pages with a different viewPagerPosition ignore it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchChildFragMoveTopEvent(data: SearchChildFragMoveTopEvent) {
        if (data.viewPagerPosition == viewPagerPosition) {
            val topCount = (mainLayoutManager).findFirstVisibleItemPosition()
            // When far down (past item 20), jumps to item 10 first so the smooth scroll only has
            // to animate a short distance.
            if (topCount > 20) {
                mainLayoutManager.scrollToPositionWithOffset(10, 0)
                binding.rvMain.smoothScrollToPosition(0)
            } else {
                binding.rvMain.smoothScrollToPosition(0)
            }
        }
    }

    private fun onClick() {

    }

    companion object {
        /**
         * Argument keys here must match the ones onData reads back.
         */
        fun newInstance(viewPagerPosition: Int, unitId: Int, isHot: Boolean) =
            SearchScheduleFragment().apply {
                arguments = Bundle().apply {
                    putInt("viewPagerPosition", viewPagerPosition)
                    putInt("unitId", unitId)
                    putBoolean("isHot", isHot)
                }
            }

        /**
         * Namespace value passed with every content translation request.
         */
        private const val CONTENT_NAMESPACE: Int = 400
    }
}

/*
 * Shows a searchable list of collections for one artist unit: header rows live in
 * searchCollectionMainDataList and are followed by collection rows from collectionList, so every
 * adapter position for a collection is its list index plus the header count. On view creation the
 * fragment registers with EventBus, resolves unit and artist data from Hawk and its arguments,
 * wires the adapter and load-more listener, then asks the presenter for top collections. A
 * SearchEvent starts a search; presenter callbacks fill either the popular cache or the search
 * results, and onApiResult rebuilds the headers and decides which list is displayed. Later pages
 * follow nextPath, and item clicks and EventBus events update single rows by collection id.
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
import me.brilelia.blip.adapter.SearchCollectionMainAdapter
import me.brilelia.blip.databinding.FragmentSearchCollectionBinding
import me.brilelia.blip.eventbus.CollectionDetailEvent
import me.brilelia.blip.eventbus.CollectionRemoveEvent
import me.brilelia.blip.eventbus.SearchChildFragMoveTopEvent
import me.brilelia.blip.eventbus.SearchEvent
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.SearchCollectionMainData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.SearchCollectionPresenter
import me.brilelia.blip.presenter.contract.SearchCollectionContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCollectionOriginalData
import me.brilelia.blip.util.getCollectionsParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getArtistId
import me.brilelia.blip.util.getFirebaseDataArtistAndMemberIds
import me.brilelia.blip.util.getMemberDefault
import me.brilelia.blip.util.setUnitArtistByFirebaseData
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewContentLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as both the presenter's view and the adapter's click listener, so presenter results and row
 * clicks all land on this one instance.
 */
class SearchCollectionFragment : BaseFragmentV2<FragmentSearchCollectionBinding>(FragmentSearchCollectionBinding::inflate), SearchCollectionContract.View, CollectionClickListener {
    private lateinit var presenter: SearchCollectionPresenter
    private lateinit var searchCollectionMainAdapter: SearchCollectionMainAdapter

    private var viewPagerPosition: Int = 0
    private var unitId: Int = 0
    /**
     * Read from the arguments and forwarded unchanged to CollectionDetailActivity.
     */
    private var isHot = false

    private lateinit var unitArtist: UnitArtist
    private lateinit var artistIdList: ArrayList<Int>

    /**
     * Header rows placed before the collection rows; its size is the offset added to every
     * collection index when notifying the adapter.
     */
    private lateinit var searchCollectionMainDataList: ArrayList<SearchCollectionMainData>
    /**
     * collectionList and collectionIdList are kept parallel: the id at index i belongs to the
     * collection at index i, and every lookup by id depends on this.
     */
    private lateinit var collectionList: ArrayList<CollectionsData>
    private lateinit var collectionIdList: ArrayList<Long>
    /**
     * Cache of the top collections, copied into the displayed lists whenever there is no search
     * term or the search found nothing.
     */
    private lateinit var collectionPopularList: ArrayList<CollectionsData>
    private lateinit var collectionIdPopularList: ArrayList<Long>

    private val mainLayoutManager by lazy { LinearLayoutManager(context, RecyclerView.VERTICAL, false) }
    /**
     * onLoadMore asks for another page only while nextPath holds a path; presenter is lateinit, so
     * it must already be created by start when scrolling fires this.
     */
    private val loadMoreListener = object: RecyclerViewContentLoadMoreListener(mainLayoutManager, 0) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            if (nextPath.isNotEmpty()) presenter.collectionsSearchLoadMore(nextPath)
        }
    }
    /**
     * An empty string means no search term, which makes onApiResult show the popular collections
     * instead of search results.
     */
    private var search = ""
    private var where = ""
    private var isSolo = true
    /**
     * Paging path for the next search page; empty means there is no further page to request.
     */
    private var nextPath = ""

    companion object {
        private const val CONTENT_NAMESPACE = 100

        /**
         * The three argument keys written here are read back in onData.
         */
        fun newInstance(viewPagerPosition: Int, unitId: Int, isHot: Boolean): SearchCollectionFragment {
            val fragment = SearchCollectionFragment()
            val bundle = Bundle()
            bundle.putInt("viewPagerPosition", viewPagerPosition)
            bundle.putInt("unitId", unitId)
            bundle.putBoolean("isHot", isHot)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The isInitialized check skips clearing when start never created the presenter.
     */
    override fun onDestroyView() {
        if (::presenter.isInitialized) presenter.disposablesClear()
        EventBus.getDefault().unregister(this)

        super.onDestroyView()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    /**
     * onData must run first because it fills unitId and artistIdList, which collectionsTop uses;
     * the presenter must exist before that request is sent.
     */
    override fun start() {
        onData()
        onClick()

        presenter = SearchCollectionPresenter(mContext)
        presenter.view = this

        // GET API
        presenter.collectionsTop(unitId, artistIdList)
    }

    /**
     * Expects ArtistUnitsData stored in Hawk under "unitData"; unitId starts from Hawk and may be
     * replaced by the argument value.
     */
    private fun onData() {
        viewPagerPosition = arguments?.getInt("viewPagerPosition", 0) ?: 0
        unitId = Hawk.get("unitId", 0)
        val unitIdArguments = arguments?.getInt("unitId") ?: 0
        val unitData: ArtistUnitsData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        val isSolo = unitData.isSolo

        // unitId와 현재 정보가 다르다면 전달받은 정보로 만들기
        if (unitId != unitIdArguments && unitIdArguments > 0) {
            setUnitArtistByFirebaseData(unitArtist, unitIdArguments).let {
                this.isSolo = it
                this.artistIdList = getFirebaseDataArtistAndMemberIds(unitIdArguments)
            }
        } else {
            this.isSolo = isSolo
            // Members come from the Hawk key "memberListAll" plus the unit id, defaulting to an
            // empty list.
            artistIdList = getMemberDefault(unitArtist, Hawk.get("memberListAll$unitId", arrayListOf()), isSolo).getArtistId()
        }

        // Applied after artistIdList is resolved, so later requests, marks and removal checks use
        // the argument's unit whenever it is positive.
        if (unitIdArguments > 0) unitId = unitIdArguments

        isHot = arguments?.getBoolean("isHot", false) ?: false

        // List
        searchCollectionMainDataList = arrayListOf()
        collectionList = arrayListOf()
        collectionIdList = arrayListOf()
        collectionPopularList = arrayListOf()
        collectionIdPopularList = arrayListOf()

        // Adapter
        searchCollectionMainAdapter = SearchCollectionMainAdapter().apply {
            holderSearchCollectionMainDataList = searchCollectionMainDataList
            list = collectionList
            listener = this@SearchCollectionFragment
        }

        // Set Adapter
        binding.rvMain.apply {
            adapter = searchCollectionMainAdapter
            layoutManager = mainLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // Default load more
            loadMoreListener.resetState()
            addOnScrollListener(loadMoreListener)
        }

        // Runs while all lists are empty, so the first render shows only the search-empty header
        // until results arrive.
        onApiResult()
    }

    /**
     * Replaces the popular cache with the new top page, then re-renders so the cache can become
     * the displayed list.
     */
    override fun collectionsTopNext(dataList: ArrayList<CollectionsData>?, paging: Paging) {
        dataList ?: return
        collectionPopularList.clear()
        collectionIdPopularList.clear()
        val collectionsParsing = getCollectionsParsing(dataList, collectionIdPopularList)
        collectionPopularList.addAll(collectionsParsing.dataList)
        collectionIdPopularList.addAll(collectionsParsing.idList)

        onApiResult()
    }

    /**
     * A new search replaces earlier results, sets the next page path, and marks the source as
     * "collectionSearch" when anything was parsed.
     */
    override fun collectionsSearchNext(dataList: ArrayList<CollectionsData>?, paging: Paging) {
        dataList ?: return
        loading(false)

        collectionList.clear()
        collectionIdList.clear()
        nextPath = getPaging(paging)
        val collectionsParsing = getCollectionsParsing(dataList, collectionIdList)
        collectionList.addAll(collectionsParsing.dataList)
        collectionIdList.addAll(collectionsParsing.idList)
        if (collectionList.size > 0) where = "collectionSearch"

        onApiResult()

        // Skips the immediate extra fetch only when pages hold at least 10 items and this page is
        // nearly full. Example: itemsPerPage 20 with 15 parsed stops (15 >= 15), with 12 parsed
        // fetches the next page; itemsPerPage 8 always fetches when a path exists.
        if (paging?.itemsPerPage ?: 0 >= 10 && collectionsParsing.dataList.size >= (paging?.itemsPerPage ?: 1) - 5) return
        if (nextPath.isNotEmpty()) presenter.collectionsSearchLoadMore(nextPath)
    }

    /**
     * With no search term, collectionList is cleared and refilled from the popular cache. With a
     * term and results, no headers are added and results are left as they are. With a term and no
     * results, a no-results header is shown, followed by the popular cache if it is not empty.
     */
    private fun onApiResult() {
        searchCollectionMainDataList.clear()

        when (search.length == 0) {
            // 검색어 입력 된 상태가 아니면
            //   > 인기 컬렉션 존재한다면 1, 3, 4번 보여주기
            true -> {
                collectionList.clear()
                collectionIdList.clear()
                // search info item
                searchCollectionMainDataList.add(SearchCollectionMainData(SearchCollectionMainAdapter.TYPE_SEARCH_EMPTY))
                // 인기 + collection item
                if (collectionPopularList.size > 0) {
                    searchCollectionMainDataList.add(SearchCollectionMainData(SearchCollectionMainAdapter.TYPE_SEPARATOR))
                    searchCollectionMainDataList.add(SearchCollectionMainData(SearchCollectionMainAdapter.TYPE_TITLE))
                    where = "collectionSearchHot"
                    collectionList.addAll(collectionPopularList)
                    collectionIdList.addAll(collectionIdPopularList)
                }
            }

            // 검색어가 있으나 검색 아이템 없는 상태
            false -> {
                if (collectionList.size == 0) {
                    // 검색 아이템 없는 상태
                    searchCollectionMainDataList.add(SearchCollectionMainData(SearchCollectionMainAdapter.TYPE_SEARCH_RESULT_EMPTY))
                    // 인기 있다면 -> 3, 4번 보여주기
                    if (collectionPopularList.size > 0) {
                        searchCollectionMainDataList.add(SearchCollectionMainData(SearchCollectionMainAdapter.TYPE_SEPARATOR))
                        searchCollectionMainDataList.add(SearchCollectionMainData(SearchCollectionMainAdapter.TYPE_TITLE))
                        where = "collectionSearchHot"
                        collectionList.addAll(collectionPopularList)
                        collectionIdList.addAll(collectionIdPopularList)
                    }
                }
            }
        }

        // Each rebuild redraws the whole list and scrolls back to the top.
        searchCollectionMainAdapter.notifyDataSetChanged()
        binding.rvMain.smoothScrollToPosition(0)
    }

    /**
     * positionStart is taken before appending, so the inserted range starts at the old size plus
     * the header rows.
     */
    override fun collectionsSearchLoadMoreNext(dataList: ArrayList<CollectionsData>?, paging: Paging) {
        dataList ?: return
        nextPath = getPaging(paging)
        val positionStart = collectionList.size + searchCollectionMainDataList.size
        // Parsing is given the ids already held, and the new ids are appended to the same parallel
        // lists.
        val collectionsParsing = getCollectionsParsing(dataList, collectionIdList)
        collectionList.addAll(collectionsParsing.dataList)
        collectionIdList.addAll(collectionsParsing.idList)
        searchCollectionMainAdapter.notifyItemRangeInserted(positionStart, collectionsParsing.dataList.size)

        // 다음 데이터 가져오기
        if (collectionsParsing.dataList.size >= (paging?.itemsPerPage ?: 1) - 5 || nextPath.isEmpty()) return
        presenter.collectionsSearchLoadMore(nextPath)
    }

    /**
     * Content Data
     */
    override fun contentViewNext(data: ContentViewData?, collectionId: Long) {
        data ?: return
        collectionIdList.indexOf(collectionId).let {
            if (it != -1) {
                collectionList[it].viewCount = data.viewCount
                searchCollectionMainAdapter.notifyItemChanged(it + searchCollectionMainDataList.size)
            }
        }
    }

    /**
     * 번역
     */
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>?, langCode: String) {
        dataList ?: return
        for (data in dataList) {
            val text = data.text
            if (text.isNotEmpty()) {
                val contentId = data.contentId
                val position = collectionIdList.indexOf(contentId)
                if (position != -1) {
                    collectionList[position].apply {
                        titleTranslate = text
                        isTranslateSuccess = true
                        isTranslate = true
                        translateCode = langCode
                    }
                    searchCollectionMainAdapter.notifyItemChanged(position + searchCollectionMainDataList.size)
                }
            }
        }
    }

    /**
     * Common
     */
    override fun loading(isShow: Boolean) {
        when (isShow) {
            true -> onShowLoading(mContext)
            false -> onHideLoading()
        }
    }

    /**
     * Codes 401, 465 and 466 restart at SplashActivity and finishAffinity closes this task's
     * activities; other codes, including 455, only show the toast.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        when (data.code) {
            401, 465, 466 -> {
                startActivity(Intent(mContext, SplashActivity::class.java))
                activity?.finishAffinity()
            }
            455 -> {}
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
     * The fragment's unitId is written into the collection before it is sent, so the detail screen
     * gets the resolved unit and not the value from the server.
     */
    override fun collectionItemClick(collectionId: Long, where: String) {
        collectionIdList.indexOf(collectionId).let {
            if (it != -1) {
                val data = collectionList[it]
                Dlog.e("data: $data")

                // 컬렉션 상세 띄우기
                val intent = Intent(mContext, CollectionDetailActivity::class.java)
                data.unitId = unitId
                intent.putExtra("data", data)
                intent.putExtra("where", where)
                intent.putExtra("isHot", isHot)
                startActivity(intent)

                // Analytics
                setFirebaseAnalyticsByShowCollectionDetail(unitArtist.artistId, unitArtist.name, collectionId, where)
            }
        }
    }

    override fun collectionItemCommentClick(collectionId: Long) {}

    override fun collectionItemFullClick() {}

    override fun collectionItemLikeClick(collectionId: Long, isLike: Boolean, where: String) {}

    /**
     * The pin state and row change before the request is sent, so the row shows the new state
     * whatever the server answers.
     */
    override fun collectionItemMarkClick(collectionId: Long, isMark: Boolean, where: String) {
        collectionIdList.indexOf(collectionId).let {
            if (it != -1) {
                val data = collectionList[it]
                Dlog.e("data: $data")
                data.myPinState = if (isMark) 1 else 0
                searchCollectionMainAdapter.notifyItemChanged(it + searchCollectionMainDataList.size)
                when (data.myPinState == 1) {
                    true -> {
                        presenter.contentMark(unitId, collectionId)
                        setFirebaseAnalyticsByArchive(CONTENT_NAMESPACE, -1, -1, data.collectionId, "archive", "list")
                    }
                    false -> {
                        presenter.contentMarkCancel(unitId, collectionId)
                        setFirebaseAnalyticsByArchive(CONTENT_NAMESPACE, -1, -1, data.collectionId, "unarchive", "list")
                    }
                }
            }
        }
    }

    override fun contentMarkNext(data: ContentMarkData?, collectionId: Long) {}

    /**
     * Example: a row showing a translation goes back to the original with no request; a row
     * translated earlier into the current Hawk language (default "en") shows the cached text;
     * otherwise only the title is sent, and an empty title sends nothing.
     */
    override fun collectionItemTranslateClick(collectionId: Long, where: String) {
        collectionIdList.indexOf(collectionId).let {
            if (it != -1) {
                val data = collectionList[it]
                setFirebaseAnalyticsByTranslateButtonPressed(0L, 0, if (data.isTranslate) "original" else "translate", "collectionSearch")
                when {
                    // 번역되었으면 데이터만 변경하고 보여주기
                    data.isTranslate -> {
                        data.isTranslate = false
                        searchCollectionMainAdapter.notifyItemChanged(it + searchCollectionMainDataList.size)
                    }
                    // 번역 성공한 상태라면서 같은 언어이면 데이터만 변경하고 보여주기
                    data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en") -> {
                        data.isTranslate = true
                        searchCollectionMainAdapter.notifyItemChanged(it + searchCollectionMainDataList.size)
                    }
                    // 번역
                    else -> {
                        val langCode: String = Hawk.get("translateLangCode", "en")
                        val req = TranslationReq(langCode, arrayListOf())
                        if (data.title.isNotEmpty()) req.texts.add(TranslationText(collectionId, data.title))
                        if (req.texts.size > 0) presenter.contentTranslate(CONTENT_NAMESPACE, req)
                    }
                }
            }
        }
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchEvent(event: SearchEvent) {
        Dlog.e("data: $event")
        search = event.search

        // load more
        binding.rvMain.apply {
            clearOnScrollListeners()
            loadMoreListener.resetState()
            addOnScrollListener(loadMoreListener)
        }

        presenter.collectionsSearch(unitId, event.search)
    }

    /**
     * Passes the current entry and the event data to getCollectionOriginalData, then replaces the
     * entry with the event's object and rebinds its row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionDetailEvent(event: CollectionDetailEvent) {
        Dlog.e("data: ${event.data}")
        collectionIdList.indexOf(event.data.collectionId).let {
            if (it != -1) {
                getCollectionOriginalData(collectionList[it], event.data)
                collectionList[it] = event.data
                searchCollectionMainAdapter.notifyItemChanged(it + searchCollectionMainDataList.size)
            }
        }
    }

    /**
     * Removes the same index from both parallel lists, so the id list stays aligned with the
     * collections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRemoveEvent(event: CollectionRemoveEvent) {
        Dlog.e("data: ${event.contentId}")
        // 아티스트가 바뀌지 않았다면 삭제하기
        if (unitId == event.unitId) {
            collectionIdList.indexOf(event.contentId).let {
                if (it != -1) {
                    collectionList.removeAt(it)
                    collectionIdList.removeAt(it)
                    searchCollectionMainAdapter.notifyItemRemoved(it + searchCollectionMainDataList.size)
                }
            }
        }
    }

    /**
     * Only the tab whose pager position matches reacts. Example: if the first visible row is 150,
     * it jumps to row 10 first so the smooth scroll to 0 stays short; at 20 or below it scrolls
     * smoothly straight to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchChildFragMoveTopEvent(event: SearchChildFragMoveTopEvent) {
        if (event.viewPagerPosition == viewPagerPosition) {
            if (mainLayoutManager.findFirstVisibleItemPosition() > 20) {
                mainLayoutManager.scrollToPositionWithOffset(10, 0)
                binding.rvMain.smoothScrollToPosition(0)
            } else binding.rvMain.smoothScrollToPosition(0)
        }
    }

    /***
     * Button Event
     */
    private fun onClick() {}
}

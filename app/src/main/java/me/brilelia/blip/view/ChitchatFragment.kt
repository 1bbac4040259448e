/*
 * Shows one artist unit's chitchat feed: a run of header rows (grill title and carousel, optional
 * top banner, the "all" title) followed by the posts, with paging, pull-to-refresh, pinning,
 * translation and EventBus syncing. On the first resume after each view creation, start reads the
 * unit and cached grill and banner data, then asks ChitchatPresenter for page one. The presenter
 * answers through the ChitchatContract.View callbacks, and the first answer of any kind builds the
 * adapter once. Posts live in chitchatList with their ids in chitchatIdList at the same index, and
 * a post's adapter position is its index plus the header row count. The remaining callbacks mostly
 * parse a fetched item and open its detail activity.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ChitchatMainAdapter
import me.brilelia.blip.databinding.FragmentChitchatBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.ChitchatDetailEvent
import me.brilelia.blip.eventbus.ChitchatRefreshEvent
import me.brilelia.blip.eventbus.ChitchatRemoveEvent
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.ContentMarkEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.listener.ChitchatClickListener
import me.brilelia.blip.listener.ChitchatEmptyClickListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.ContentGrillClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.ChitchatMainData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillData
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
import me.brilelia.blip.presenter.ChitchatPresenter
import me.brilelia.blip.presenter.contract.ChitchatContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.getChitchatOriginalData
import me.brilelia.blip.util.getChitchatParsing
import me.brilelia.blip.util.getChitchatsParsing
import me.brilelia.blip.util.getCollectionParsing
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getGrillParsing
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getRadarParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.getContentBanner
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.isCommunityEndPopupShow
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByCommonBannerPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateChitchatButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByEnterThread
import me.brilelia.blip.util.setFirebaseAnalyticsByShowChitchatDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.onInduce
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewContentLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter drives this fragment through the View callbacks below, and the adapter and dialogs
 * call back into it through the click listener interfaces it implements.
 */
class ChitchatFragment : BaseFragmentV2<FragmentChitchatBinding>(FragmentChitchatBinding::inflate),
    ChitchatContract.View, SwipeRefreshLayout.OnRefreshListener,
    ContentGrillClickListener, ChitchatClickListener, ChitchatEmptyClickListener, ContentBannerClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener{
    private lateinit var presenter : ChitchatPresenter
    private lateinit var chitchatMainAdapter : ChitchatMainAdapter
    /**
     * Read from Hawk in onData; it is the key for the cached grill list and is sent with every
     * presenter request for grills, posts and pins.
     */
    private var unitId : Int = 0
    private lateinit var unitData : ArtistUnitsData
    private lateinit var unitArtist : UnitArtist
    private lateinit var profile: Profile
    private var isPreview : Boolean = false
    private lateinit var contentBannerTopData : ContentBannerData
    private lateinit var grillList : ArrayList<GrillData>
    /**
     * Kept parallel to chitchatIdList: every add, clear and remove touches both lists at the same
     * index, so indexOf on the ids finds the matching post.
     */
    private lateinit var chitchatList : ArrayList<ChitchatData>
    private lateinit var chitchatIdList : ArrayList<Long>
    /**
     * The header rows, handed to the adapter as the same list object. Its size is the offset from
     * a post index to its adapter position. With grills and a banner it holds 8 rows, so post 0
     * sits at position 8; with neither it holds 3 rows.
     */
    lateinit var chitchatMainDataList : ArrayList<ChitchatMainData>
    /**
     * One instance outlives each view: onDestroyView detaches it from the RecyclerView, and
     * onApiResult attaches it again to the new view.
     */
    private val mainLayoutManager by lazy { LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false) }
    /**
     * Asks for the next page only while nextPathNew is non-empty, so an empty path from getPaging
     * stops further loading.
     */
    private val loadMoreListener = object : RecyclerViewContentLoadMoreListener(mainLayoutManager, 0){
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            if(nextPathNew.isNotEmpty())presenter.chitchatsNewLoadMore(nextPathNew)
        }
    }
    private var nextPathNew : String = ""

    /**
     * isFirst limits start to the first resume after a view is created. isApiFirst stays true
     * until the adapter has been built. onDestroyView resets both, so a recreated view starts
     * over.
     */
    private var isSolo = true
    private var isFirst = true
    private var isApiFirst = true
    /**
     * The presenter may not exist yet if the view is destroyed before the first resume, so its
     * disposables are cleared only when it was created. Detaching the shared layout manager lets
     * the next view attach it again.
     */
    override fun onDestroyView() {
        if(this::presenter.isInitialized)presenter.disposablesClear()
        EventBus.getDefault().unregister(this)
        binding.rvMain.layoutManager = null
        isFirst = true
        isApiFirst = true
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // start runs on the first resume after each view creation. The EventBus registration is made here and
        // released in onDestroyView.
        if(isFirst) {
            EventBus.getDefault().register(this)
            loading(true)
            start()
            isFirst = !isFirst
        }
    }

    /**
     * onData must run before the request, because the response callbacks write into the lists it
     * creates. The presenter's view is set before chitchatsNew so the reply has a target, and the
     * true flag asks for a scroll to the top.
     */
    override fun start() {
        onData()
        onClick()
        presenter = ChitchatPresenter(mContext)
        presenter.view = this
        presenter.chitchatsNew(unitId, true)
    }
    /**
     * Everything comes from Hawk. The grill list key adds the unit id, so unit 7 reads
     * "grillDataList7"; when nothing is stored, the default is an empty list, which drops the
     * grill rows.
     */
    private fun onData() {
        unitId = Hawk.get("unitId",0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        isSolo = unitData.isSolo
        isPreview = Hawk.get("isPreview", false)

        chitchatMainDataList = ArrayList()
        grillList = Hawk.get("grillDataList"+unitId, ArrayList())
        contentBannerTopData = getContentBanner(mContext, CONTENT_NAMESPACE, "top",unitId)
        chitchatList = ArrayList()
        chitchatIdList = ArrayList()
        binding.srl.setOnRefreshListener(this)
    }

    // header rows; view types: 1 title, 2 grill, 3 space, 4 grill empty, 5 banner
    fun onRecyclerDataSet(){
        // The list is cleared and refilled in place rather than replaced, because the adapter
        // holds this same object and would keep showing stale rows if it were swapped.
        chitchatMainDataList.clear()
        var titleView : TitleView
        var spaceView : SpaceView
        // With at least one grill, four rows are added: a title with the artist's localized name
        // formatted in, a 17dp space, the grill carousel, and a type 4 row.
        if(grillList.size > 0){
            val sb : StringBuilder = StringBuilder(getString(R.string.str_topic_grill_title))
            val originTitle = String.format(sb.toString(),getArtistNameByLanguage(unitArtist, getLanguage()))
            titleView = TitleView(originTitle,dp2px(30f,mContext).toInt())
            chitchatMainDataList.add(ChitchatMainData(1,titleView))
            spaceView = SpaceView(dp2px(17f,mContext).toInt())
            chitchatMainDataList.add(ChitchatMainData(3,spaceView))
            chitchatMainDataList.add(ChitchatMainData(2,grillList))
            chitchatMainDataList.add(ChitchatMainData(4))
        }
        if(contentBannerTopData.banners.size > 0){
            // The space above the banner is 32dp after the grill rows and 30dp when there are
            // none. Without a banner, a single 30dp space takes its place.
            spaceView = SpaceView(if(grillList.size > 0)dp2px(32f,mContext).toInt() else dp2px(30f,mContext).toInt())
            chitchatMainDataList.add(ChitchatMainData(3,spaceView))
            contentBannerTopData.marginBottom = dp2px(25f, mContext).toInt()
            chitchatMainDataList.add(ChitchatMainData(5,contentBannerTopData))
        } else {
            spaceView = SpaceView(dp2px(30f,mContext).toInt())
            chitchatMainDataList.add(ChitchatMainData(3,spaceView))
        }
        // These two rows always close the header block, so the posts start right after them in the
        // adapter.
        titleView = TitleView(getString(R.string.str_chitchat_title_all))
        chitchatMainDataList.add(ChitchatMainData(1,titleView))
        spaceView = SpaceView(dp2px(10f,mContext).toInt())
        chitchatMainDataList.add(ChitchatMainData(3,spaceView))
    }

    //pullTorefresh
    override fun onRefresh() {
        if(isApiFirst) onApiResult()
        else {
            binding.rvMain.clearOnScrollListeners()
            loadMoreListener.resetState()
            binding.rvMain.addOnScrollListener(loadMoreListener)
            presenter.chitchatsNew(unitId, true)
        }
    }

    /**
     * Handles page one for both the first load and a refresh. The stop reads the spinner off, both
     * lists are cleared before parsing, and getChitchatsParsing receives the id list. Later
     * refreshes rebuild the headers, redraw everything and scroll to the top only when isScroll is
     * set.
     */
    override fun chitchatsNewNext(dataList: ArrayList<ChitchatData>, paging: Paging, isScroll: Boolean) {
        binding.srl.isRefreshing = false
        chitchatList.clear()
        chitchatIdList.clear()
        nextPathNew = getPaging(paging)
        val data = getChitchatsParsing(dataList,chitchatIdList)
        chitchatList.addAll(data.dataList)
        chitchatIdList.addAll(data.idList)
        if(isApiFirst) onApiResult()
        else {
            loading(false)
            onRecyclerDataSet()
            chitchatMainAdapter.notifyDataSetChanged()
            if(isScroll) binding.rvMain.smoothScrollToPosition(0)
        }
    }

    /**
     * Builds the adapter once per view, on the first response, error, crash or delay. isApiFirst is
     * cleared here, so later results only notify the existing adapter.
     */
    private fun onApiResult(){
        onRecyclerDataSet()
        isApiFirst = false
        chitchatMainAdapter = ChitchatMainAdapter()
        chitchatMainAdapter.holderChitchatMainDataList = chitchatMainDataList
        chitchatMainAdapter.holderChitchatList = chitchatList
        chitchatMainAdapter.contentGrillClickListener = this
        chitchatMainAdapter.chitchatClickListener = this
        chitchatMainAdapter.chitchatEmptyClickListener = this
        chitchatMainAdapter.contentBannerClickListener = this

        binding.rvMain.adapter = chitchatMainAdapter
        binding.rvMain.layoutManager = mainLayoutManager
        (binding.rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        loadMoreListener.resetState(chitchatMainDataList.size)
        binding.rvMain.addOnScrollListener(loadMoreListener)
        chitchatMainAdapter.notifyDataSetChanged()
        binding.rvMain.smoothScrollToPosition(0)
        loading(false)
    }

    /**
     * Appends a page. When no posts were shown before, everything is redrawn; otherwise only the
     * new range is inserted after the headers. With 8 headers, 20 posts and 15 new ones, the
     * insert starts at position 28 and covers 15 rows.
     */
    override fun chitchatsNewLoadMoreNext(dataList: ArrayList<ChitchatData>, paging: Paging) {
        nextPathNew = getPaging(paging)
        val size = chitchatList.size
        val data = getChitchatsParsing(dataList,chitchatIdList)
        chitchatList.addAll(data.dataList)
        chitchatIdList.addAll(data.idList)
        if(size == 0) {
            chitchatMainAdapter.notifyDataSetChanged()
        }
        else chitchatMainAdapter.notifyItemRangeInserted(size + chitchatMainDataList.size, data.dataList.size)
        // When fewer posts were added than a page holds and another page exists, the next page is
        // requested at once. For example, 17 posts added against an itemsPerPage of 20 triggers
        // another request.
        if(data.dataList.size < (paging?.itemsPerPage?:1) && nextPathNew.isNotEmpty())presenter.chitchatsNewLoadMore(nextPathNew)
    }

    /**
     * Applies the server's pin state over the optimistic one from chitchatItemMarkClick. The
     * ChitchatDetailEvent also comes back to this fragment's own subscriber, which replaces the
     * entry with the same object. ContentMarkEvent is posted only when the post ends up pinned.
     */
    override fun contentMarkNext(data: ContentMarkData, chitchatId: Long) {
        val index = chitchatIdList.indexOf(chitchatId)
        if(index != -1){
            chitchatList[index].myPinState = data.myPinState
            chitchatMainAdapter.notifyItemChanged(index + chitchatMainDataList.size)
            EventBus.getDefault().post(ChitchatDetailEvent(chitchatList[index]))
            if(data.myPinState == 1)EventBus.getDefault().post(ContentMarkEvent(PAGE))
        }
    }

    /**
     * Each non-empty result is matched to its post by contentId. The language code is stored with
     * the translated title so chitchatItemTranslateClick can show it again later without a
     * request. Rows are redrawn only when type is "new".
     */
    override fun contentTranslateNext(
        dataList: ArrayList<TranslationText>,
        langCode: String,
        type: String,
        position: Int
    ) {
        for(translationText in dataList){
            val text = translationText.text
            if(text.isNotEmpty()){
                val index = chitchatIdList.indexOf(translationText.contentId)
                if(index != -1){
                    chitchatList[index].titleTranslate = text
                    chitchatList[index].isTranslateSuccess = true
                    chitchatList[index].isTranslate = true
                    chitchatList[index].translateCode = langCode
                    if(type == "new"){
                        chitchatMainAdapter.notifyItemChanged(index + chitchatMainDataList.size)
                    }
                }
            }
        }
    }

    /**
     * Like the other single-item callbacks below, this hides the loader, runs the matching parse
     * helper over the response and opens the detail screen with the item under "data".
     */
    override fun radarNext(data: RadarsData) {
        loading(false)
        getRadarParsing(data)
        val intent = Intent(context, RadarDetailActivity::class.java)
        intent.putExtra("data",data)
        startActivity(intent)
    }

    /**
     * The topic type chooses the screen: 10 opens the A-or-B screen, 20 the poll and 21 the talk,
     * which also receives the type as "dataType".
     */
    override fun topicNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)
        lateinit var intent : Intent
        when (data.type) {
            10 -> {
                intent = Intent(context, TopicAOrBDetailActivity::class.java).apply {
                    putExtra("data",data.item as TopicAOrB)
                }
            }
            20 -> {
                intent = Intent(context, TopicPollDetailActivity::class.java).apply {
                    putExtra("data",data.item as TopicPoll)
                }
            }
            21 -> {
                intent = Intent(context, TopicTalkDetailActivity::class.java).apply {
                    putExtra("data",data.item as TopicTalk)
                    putExtra("dataType",data.type)
                }
            }
        }
        startActivity(intent)
    }

    /**
     * Routes by data.type exactly as topicNext does.
     */
    override fun topicIdHashNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)
        lateinit var intent : Intent
        when (data.type) {
            10 -> {
                intent = Intent(context, TopicAOrBDetailActivity::class.java).apply {
                    putExtra("data",data.item as TopicAOrB)
                }
            }
            20 -> {
                intent = Intent(context, TopicPollDetailActivity::class.java).apply {
                    putExtra("data",data.item as TopicPoll)
                }
            }
            21 -> {
                intent = Intent(context, TopicTalkDetailActivity::class.java).apply {
                    putExtra("data",data.item as TopicTalk)
                    putExtra("dataType",data.type)
                }
            }
        }
        startActivity(intent)
    }

    override fun collectionNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)
        val intent = Intent(context, CollectionDetailActivity::class.java)
        intent.putExtra("data",data)
        startActivity(intent)
    }

    override fun collectionIdHashNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)
        val intent = Intent(context, CollectionDetailActivity::class.java)
        intent.putExtra("data",data)
        startActivity(intent)
    }

    override fun chitchatNext(data: ChitchatData) {
        loading(false)
        getChitchatParsing(data)
        val intent = Intent(context, ChitchatDetailActivity::class.java)
        intent.putExtra("data",data)
        startActivity(intent)

    }

    override fun chitchatIdHashNext(data: ChitchatData) {
        loading(false)
        getChitchatParsing(data)
        val intent = Intent(context, ChitchatDetailActivity::class.java)
        intent.putExtra("data",data)
        startActivity(intent)
    }

    /**
     * The item is wrapped in a Bundle, and startDestination names the fanlog detail destination
     * for the container activity to open first.
     */
    override fun fanLogNext(data: FanLogData) {
        loading(false)
        getFanLogParsing(data)
        val intent = Intent(context, FanLogContainActivity::class.java).apply {
            putExtra("data", bundleOf("data" to data))
            putExtra("startDestination", R.id.fanlog_detail)
        }
        startActivity(intent)
    }

    /**
     * Unlike the others, schedule parsing also takes the tag id from getScheduleTagId.
     */
    override fun scheduleNext(data: ScheduleData) {
        loading(false)
        getScheduleParsing(data, getScheduleTagId())
        val intent = Intent(context, ScheduleDetailActivity::class.java)
        intent.putExtra("data",data)
        startActivity(intent)
    }

    override fun noticeNext(data: NoticesData) {
        loading(false)
        getNoticeParsing(data)
        val intent = Intent(context, NoticeDetailActivity::class.java)
        intent.putExtra("data",data)
        startActivity(intent)
    }

    /**
     * Trivia is passed on without a parse step.
     */
    override fun triviaNext(data: TriviaData) {
        loading(false)
        val intent = Intent(context, TriviaDetailActivity::class.java)
        intent.putExtra("data",data)
        startActivity(intent)
    }

    /**
     * A grill whose end date is already past only shows a toast. A null end date counts as still
     * open. Open grills are started through the launcher so a result can bring up the invite
     * dialog.
     */
    override fun grillNext(data: GrillData) {
        loading(false)
        getGrillParsing(data)
        if (data.endDate?.before(Date()) == true) {
            onToastCustom(getString(R.string.str_grill_comment_end))
        } else {
            val intent = Intent(context, GrillCommentDetailActivity::class.java)
            intent.putExtra("data", data)
            chitchatGrillDetailFragmentLauncher.launch(intent)
        }
    }

    /**
     * Copies the fetched title, times, dates and count into grillList at the clicked position so
     * the carousel matches the server. Then it applies the same end-date check as the other
     * grillNext, logs analytics only when the detail screen actually opens, and redraws the grill
     * row either way.
     */
    override fun grillNext(grillData: GrillData, position: Int) {
        loading(false)
        getGrillParsing(grillData)
        val data = grillList[position]
        data.title = grillData.title
        data.startTime = grillData.startTime
        data.startDate = grillData.startDate
        data.endTime = grillData.endTime
        data.endDate = grillData.endDate
        data.count = grillData.count
        if (grillData.endDate?.before(Date()) == true) {
            onToastCustom(getString(R.string.str_grill_comment_end))
        } else {
            val intent = Intent(context, GrillCommentDetailActivity::class.java)
            intent.putExtra("data", grillData)
            chitchatGrillDetailFragmentLauncher.launch(intent)
            setFirebaseAnalyticsByEnterThread(grillData.id, grillData.type ?: "none", "chitchat")
        }
        chitchatMainAdapter.onNotifyGrill()
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts,
     * which registerForActivityResult requires. A RESULT_OK return shows the invite dialog only
     * when onInduce returns true.
     */
    private val chitchatGrillDetailFragmentLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        //default : RESULT_OK == -1, RESULT_CANCELED == 0
        if (result.resultCode == Activity.RESULT_OK) {
            if (onInduce()) {
                InviteInduceDialogFragment.newInstance(this).show(parentFragmentManager, "invite_induce")
            }
        }
    }

    override fun loading(isShow: Boolean) {
        if(isShow) onShowLoading(context)
        else onHideLoading()
    }

    /**
     * Errors are routed by type.type. In every branch, codes 401, 465 and 466 restart the app at
     * SplashActivity, and finishAffinity closes this task's activities.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        when(type.type){
            "content" -> {
                loading(false)
                when(data.code){
                    401,465,466 -> {
                        startActivity(Intent(context,SplashActivity::class.java))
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

            "grill" -> {
                loading(false)
                when(data.code){
                    401,465,466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                    // The grill at type.position gets an end date one hour in the past.
                    // grillNext's check then treats it as closed, and the refreshed carousel shows
                    // it that way.
                    419,404 -> {
                        val grillData = grillList[type.position]
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.HOUR,-1)
                        grillData.endDate = calendar.time
                        onToastCustom(getString(R.string.str_grill_comment_end))
                        chitchatMainAdapter.onNotifyGrill()
                    }
                    else -> {

                    }
                }
            }

            "grillDeep" -> {
                loading(false)
                when(data.code){
                    401,465,466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                    // A grill opened from outside the list has no carousel item to update, so only
                    // the toast is shown.
                    419,404 -> {
                        onToastCustom(getString(R.string.str_grill_comment_end))
                    }
                    else -> {

                    }
                }
            }

            else -> {
                // Any other type comes from a list request, so the refresh spinner is stopped too.
                // On the first failure the adapter is still built, so the header rows appear
                // without posts.
                loading(false)
                binding.srl.isRefreshing = false
                onToastCustom(data.message)
                when(data.code){
                    401,465,466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                    404 -> {

                    }
                    else -> {

                    }
                }
                if(isApiFirst) onApiResult()
            }
        }

    }

    /**
     * crash and delay stop both spinners and, like an error, build the adapter if no response has
     * built it yet.
     */
    override fun crash() {
        loading(false)
        binding.srl.isRefreshing = false
        if(isApiFirst) onApiResult()
    }

    override fun delay() {
        loading(false)
        binding.srl.isRefreshing = false
        onToastCustom(getString(R.string.str_common_delay))
        if(isApiFirst) onApiResult()
    }

    // ContentGrillClickListener
    override fun contentGrillItemClick(position: Int) {
        val data = grillList[position]
        presenter.grill(unitId,data.id,position)
    }

    //chitchatClickListener
    override fun chitchatItemClick(chitchatId: Long) {
        val index = chitchatIdList.indexOf(chitchatId)
        if(index != -1){
            val data = chitchatList[index]
            Dlog.e("data: $data")
            val intent = Intent(context, ChitchatDetailActivity::class.java)
            intent.putExtra("data",data)
            intent.putExtra("where","chitchatNew")
            startActivity(intent)
            //Firebase
            val artistId = unitArtist.artistId
            setFirebaseAnalyticsByShowChitchatDetail(artistId,unitArtist.name,data.chitchatId,"chitchatNew")
        }
    }

    /**
     * Preview users get the login dialog and nothing else. Otherwise the pin state is changed and
     * redrawn before the request returns, and contentMarkNext later applies the server's answer.
     */
    override fun chitchatItemMarkClick(chitchatId: Long, isMark: Boolean) {
        if(!onPreviewCheck()) {
            val index = chitchatIdList.indexOf(chitchatId)
            if(index != -1){
                // update local pin state
                val data = chitchatList[index]
                Dlog.e("data: $data")
                data.myPinState = if(isMark)1 else 0
                chitchatMainAdapter.notifyItemChanged(index + chitchatMainDataList.size)

                // pin api
                if(isMark) {
                    presenter.contentMark(unitId, chitchatId)
                    setFirebaseAnalyticsByArchive(CONTENT_NAMESPACE,-1,-1,data.chitchatId,"archive","list")
                }
                else {
                    presenter.contentMarkCancel(unitId, chitchatId)
                    setFirebaseAnalyticsByArchive(CONTENT_NAMESPACE,-1,-1,data.chitchatId,"unarchive","list")
                }
            }
        }
    }

    /**
     * Three cases. A translated post goes back to the original. A post already translated into the
     * current "translateLangCode" (default "en") is shown again without a request. Otherwise only
     * the title is sent, and an empty title sends nothing. For example, after translating to "en"
     * and switching the setting to "ko", the next tap sends a new request.
     */
    override fun chitchatItemTranslateClick(chitchatId: Long, where: String) {
        val index = chitchatIdList.indexOf(chitchatId)
        if(index != -1){
            val data = chitchatList[index]
            //Firebase
            setFirebaseAnalyticsByTranslateButtonPressed(contentId = chitchatId, purpose = if(data.isTranslate)"original" else "translate", where = "chitchat")

            if(data.isTranslate){
                data.isTranslate = false
                chitchatMainAdapter.notifyItemChanged(index + chitchatMainDataList.size)
            } else if(data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode","en")){
                // already translated into the current language
                data.isTranslate = true
                chitchatMainAdapter.notifyItemChanged(index + chitchatMainDataList.size)
            } else {
                val translateLanguageCode = Hawk.get("translateLangCode","en")
                val translationReq = TranslationReq(translateLanguageCode,ArrayList())
                if(data.title.isNotEmpty())translationReq.texts.add(TranslationText(chitchatId,data.title))
                if(translationReq.texts.size > 0) presenter.contentTranslate(CONTENT_NAMESPACE,translationReq,where,index + chitchatMainDataList.size)
            }
        }
    }

    /**
     * Returns true and shows the login dialog for preview users; callers go on only when it
     * returns false. type is passed to the dialog and defaults to 1.
     */
    private fun onPreviewCheck(type: Int = 1) : Boolean {
        if(isPreview) {
            CenterLoginOtherDialogFragment.newInstance(this,type).show(parentFragmentManager, "login_other_simple")
        }
        return isPreview
    }

    /**
     * Only the "top" banner is handled. The index is bounds-checked against the current banner
     * list, banners without a link are ignored, and onDeepLinkData only logs the parsed link.
     */
    override fun contentBannerItemClick(where: String, position: Int) {
        when(where){
            "top" -> {
                if(contentBannerTopData.banners.size > position){
                    val banner = contentBannerTopData.banners[position]
                    Dlog.e("data: $banner")
                    val deepLink = banner.link
                    if(deepLink != null){
                        val data = getDeepLinkType(deepLink,mContext)
                        onDeepLinkData(data)
                        // ## FIREBASE ##
                        setFirebaseAnalyticsByCommonBannerPressed(CONTENT_NAMESPACE,"chitchat","top",
                            contentBannerTopData.banners.size,position,deepLink)
                    }
                }
            }
        }
    }

    private fun onDeepLinkData(data : DeepLinkData) {
        Dlog.e("data: $data")
    }

    //induceConfirmClick
    override fun induceConfirmClick() {
        startActivity(Intent(context, InviteActivity::class.java))
    }

    //chitchatEmptyClick
    override fun chitchatEmptyItemClick() {
        // The preview check comes first. The create-button analytics are logged before the choice
        // between the community-end popup and the write screen opened with type "1".
        if(!onPreviewCheck()) {
            //FireBase
            setFirebaseAnalyticsByCreateChitchatButtonPressed("chitchat")
            if(isCommunityEndPopupShow()){
                CenterCommunityEndDialogFragment.newInstance(this).show(parentFragmentManager, "community_end")
            } else {
                val intent = Intent(context, ChitchatWriteActivity::class.java)
                intent.putExtra("type","1")
                startActivity(intent)
            }
        }
    }

    //LoginOtherSimpleClickListener
    override fun loginClick(deepLinkUri: String) {
        startActivity(Intent(mContext,LoginOtherActivity::class.java))
    }

    //CommunityEndClickListener
    override fun popupMoveClick() {
        // Requests a fixed notice id. An incoming notice is handled by noticeNext, which opens its
        // detail screen.
        presenter.notice(223L)
    }

    /**
     * All subscribers run on the main thread, and only between the registration in onResume and
     * the unregistration in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onParentFragmentAndChildMoveTop(event : ParentFragmentAndChildMoveTop){
        Dlog.e("event: $event")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onChitchatDetailEvent(event : ChitchatDetailEvent) {
        Dlog.e("data: ${event.data}")
        val index = chitchatIdList.indexOf(event.data.chitchatId)
        if(index != -1){
            val data = chitchatList[index]
            getChitchatOriginalData(data,event.data)
            chitchatList[index] = event.data
            chitchatMainAdapter.notifyItemChanged(index + chitchatMainDataList.size)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onChitchatRefreshEvent(event : ChitchatRefreshEvent){
        Dlog.e("event $event")
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onChitchatRemoveEvent(event: ChitchatRemoveEvent){
        Dlog.e("data: ${event.chitchatId}")
        if(unitId == event.unitId) {
            val index = chitchatIdList.indexOf(event.chitchatId)
            if(index != -1){
                chitchatList.removeAt(index)
                chitchatIdList.removeAt(index)
                chitchatMainAdapter.notifyItemRemoved(index + chitchatMainDataList.size)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onCommentCountEvent(event: CommentCountEvent) {
        Dlog.e("event: $event")
        if(event.type == "chitchat") {
            val index = chitchatIdList.indexOf(event.contentId)
            if(index != -1){
                chitchatList[index].commentCount = event.commentCount
                chitchatMainAdapter.notifyItemChanged(index + chitchatMainDataList.size)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        try {
            if(event.unitId == unitId && event.userId.isNotEmpty()){
                for(i in chitchatList.size -1 downTo 0){
                    val userId = chitchatList[i].author?.userId?: ""
                    if(event.userId == userId){
                        chitchatList.removeAt(i)
                        chitchatIdList.removeAt(i)
                        chitchatMainAdapter.notifyItemRemoved(i + chitchatMainDataList.size)
                    }
                }
            }
        } catch (e: java.lang.Exception){
            setFirebaseCrashLogRecord(e)
        }
    }

    private fun onClick() {
    }
    /**
     * CONTENT_NAMESPACE is the namespace passed with banner lookups, translation requests and
     * archive analytics, and PAGE is the page name posted in ContentMarkEvent.
     */
    companion object {
        private const val childViewPagerPosition = 3
        private const val parentViewPagerPosition = 2
        private const val parentFragmentName = "artist"
        private const val PAGE = "CHITCHAT"
        private const val CONTENT_NAMESPACE = 500
        private const val CONTENT_NAMESPACE_NAME = "chitchat"
    }
}

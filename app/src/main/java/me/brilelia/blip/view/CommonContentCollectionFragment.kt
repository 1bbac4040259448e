/*
 * Shows a refreshable RecyclerView of collections with a top banner, a title row and a translate
 * toggle, all loaded through a presenter that calls back into the View methods here. The first
 * onResume registers with EventBus, shows loading and calls start(). start() reads stored values
 * and fragment arguments, wires the adapter to shared lists and holder objects, then asks the
 * presenter for collections. Later changes happen by mutating those lists or holders and calling
 * notifyDataSetChanged: presenter callbacks, banner and item clicks, the translate button, and
 * EventBus events that remove items or scroll to the top. collectionList and collectionIdList are
 * kept index-aligned throughout.
 */
package me.brilelia.blip.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommonCollectionMainAdapter
import me.brilelia.blip.databinding.FragmentCommonContentCollectionBinding
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CollectionRemoveEvent
import me.brilelia.blip.eventbus.CommonContentChildFragMoveTopEvent
import me.brilelia.blip.eventbus.CommonContentTabChangeEvent
import me.brilelia.blip.eventbus.RegitCommonChildFragMoveTopEvent
import me.brilelia.blip.listener.CommonContentClickListener
import me.brilelia.blip.listener.CommonContentTitleClickListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.model.ApiCall
import me.brilelia.blip.model.ArtistNamesData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.CommonContentCollectionPresenter
import me.brilelia.blip.presenter.contract.CommonContentCollectionContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCollectionsParsing
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getCommonContentBanner
import me.brilelia.blip.util.setCollectionsArtistName
import me.brilelia.blip.util.getScheduleIntentDate
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.getFirebaseData
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setFirebaseAnalyticsByBannerPressedInMultiPurposePage
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCommonPageContentDetail
import me.brilelia.blip.util.constants.DeepLinkConstants
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's View and as the refresh listener. The adapter calls back into it through
 * its banner-click, title-click (translate) and item-click listeners.
 */
@SuppressLint("NotifyDataSetChanged")
class CommonContentCollectionFragment :
    BaseFragmentV2<FragmentCommonContentCollectionBinding>(
        FragmentCommonContentCollectionBinding::inflate
    ),
    CommonContentCollectionContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    ContentBannerClickListener,
    CommonContentTitleClickListener,
    CommonContentClickListener {
    /**
     * Created in start(), so it exists only after the first resume; onDestroyView checks
     * isInitialized before clearing it.
     */
    private lateinit var presenter: CommonContentCollectionPresenter

    /**
     * Taken from the arguments and compared with the viewPagerPosition carried by scroll-to-top
     * events, so only the matching page reacts.
     */
    private var viewPagerPosition = 0
    /**
     * Read from Hawk with default 0 and passed to ArtistboardActivity by the artistboard deep
     * link.
     */
    private var unitId = 0
    /**
     * These three flags only decide the userState string in commonContentItemClick, where isLogin
     * wins over isPreview, which wins over isSocialLogin.
     */
    private var isSocialLogin = false
    private var isLogin = false
    private var isPreview = false
    /**
     * Applied to each loaded list through setCollectionsArtistName in collectionContentsNext.
     */
    private lateinit var artistNames: ArrayList<ArtistNamesData>


    /**
     * Casts on every access, so it must not be read before onData sets a LinearLayoutManager on
     * rvMain; the event handlers that use it can only run after start(), because registration and
     * start() happen together in onResume.
     */
    private val mainLayoutManager: LinearLayoutManager
        get() = binding.rvMain.layoutManager as LinearLayoutManager


    /**
     * Defaults to an empty string when the argument is missing. Most deep-link routes run only
     * when it equals "2", and it is forwarded unchanged to ArtistSuggestStateActivity.
     */
    private var type: String = ""

    private lateinit var titleView: TitleView
    private lateinit var apiCall: ApiCall
    private lateinit var contentTranslate: ContentTranslate
    /**
     * Holds the banners that contentBannerItemClick indexes by position; the same object is handed
     * to the adapter as its banner holder.
     */
    private lateinit var contentBannerTopData: ContentBannerData
    /**
     * True while this view has not yet loaded; onResume flips it to false after loading, and
     * onDestroyView sets it back to true so a recreated view loads again.
     */
    private var isFirst: Boolean = true


    private lateinit var commonCollectionMainAdapter: CommonCollectionMainAdapter

    /**
     * collectionList and collectionIdList stay index-aligned: the id at index i belongs to the
     * item at index i. They are filled together, and every removal deletes the same index from
     * both, which lets an id be turned into a list position with indexOf.
     */
    private lateinit var collectionList: ArrayList<CollectionsData>
    private lateinit var collectionIdList: ArrayList<Long>

    /**
     * Remembers that translated titles are already stored on the items, so translateClick can
     * switch back to them without a new request; onRefresh clears it because the titles are
     * reloaded.
     */
    private var isTranslateSuccess = false


    /**
     * onData must run first, because the presenter's callbacks write into the lists, holders and
     * adapter that onData creates.
     */
    override fun start() {
        onData()
        onClick()

        presenter = CommonContentCollectionPresenter(mContext)
        presenter.view = this
        presenter.collectionContents()
    }

    @SuppressLint("SetTextI18n")
    private fun onData() {
        // Each Hawk read falls back to its default (0, an empty list, false) when nothing is
        // stored.
        unitId = Hawk.get("unitId", 0)
        artistNames = Hawk.get("artistNames", arrayListOf())

        isSocialLogin = Hawk.get("isSocialLogin", false)
        isPreview = Hawk.get("isPreview", false)
        isLogin = Hawk.get("isLogin", false)

        // Both values come from the Bundle built by newInstance; without arguments they fall back
        // to position 0 and an empty type.
        viewPagerPosition = arguments?.getInt("viewPagerPosition") ?: 0
        type = arguments?.getString("type") ?: ""

        collectionList = arrayListOf()
        collectionIdList = arrayListOf()

        /////////////////////////////////////////////////////// main header
        contentBannerTopData = getCommonContentBanner(mContext)
        titleView = TitleView(getString(R.string.str_common_page_gallery_top_10))
        contentTranslate = ContentTranslate()
        // The banner's top margin is 30 dp, converted by dp2px and truncated to a whole pixel by
        // toInt().
        contentBannerTopData.marginTop = dp2px(30f, mContext).toInt()

        apiCall = ApiCall()

        // The adapter is given the collection list and the holder objects by reference assignment;
        // the fragment later mutates these same objects and calls notifyDataSetChanged.
        commonCollectionMainAdapter = CommonCollectionMainAdapter()
        commonCollectionMainAdapter.holderCollectionList = collectionList

        commonCollectionMainAdapter.holderContentBannerData = contentBannerTopData
        commonCollectionMainAdapter.holderTitleView = titleView
        commonCollectionMainAdapter.holderContentTranslate = contentTranslate
        commonCollectionMainAdapter.holderApiCall = apiCall
        // All three click listeners point back to this fragment, so clicks inside rows arrive at
        // contentBannerItemClick, translateClick and commonContentItemClick.
        commonCollectionMainAdapter.contentBannerClickListener = this
        commonCollectionMainAdapter.commonContentTitleClickListener = this
        commonCollectionMainAdapter.commonContentClickListener = this



        binding.rvMain.adapter = commonCollectionMainAdapter
        binding.rvMain.layoutManager = LinearLayoutManager(binding.rvMain.context, RecyclerView.VERTICAL, false)
        // With no item animator, the frequent notifyDataSetChanged calls redraw rows without
        // change animations.
        binding.rvMain.itemAnimator = null


        // Pulling to refresh calls onRefresh; loading(false) later stops the spinner.
        binding.srl.setOnRefreshListener(this)

    }

    private fun onClick() {

    }

    /**
     * Resets the translate state so the reloaded list shows original titles, and the next
     * translate press sends a fresh request instead of reusing stale translations.
     */
    override fun onRefresh() {
        isTranslateSuccess = false
        contentTranslate.isTranslate = false
        presenter.collectionContents()
    }

    @SuppressLint("SetTextI18n")
    override fun collectionContentsNext(dataList: ArrayList<CollectionsData>) {
        // Hides both the loading view and the pull-to-refresh spinner.
        loading(false)
        // Sets the flag on the ApiCall holder the adapter was given.
        apiCall.isApiCall = true

        // Both lists are cleared before parsing so a refresh replaces the content rather than
        // appending to it; the ids from the parse result are then added back in the same order as
        // the items.
        collectionList.clear()
        collectionIdList.clear()

        val data = getCollectionsParsing(dataList, collectionIdList)
        // Artist names are filled in on the parsed items before they are added to the shown list.
        data.dataList.setCollectionsArtistName(artistNames)

        collectionList.addAll(data.dataList)
        collectionIdList.addAll(data.idList)
        commonCollectionMainAdapter.notifyDataSetChanged()
    }

    /**
     * Arrives after presenter.notice, which the notice-detail deep link triggers; the notice is
     * passed through getNoticeParsing before it is put into the intent.
     */
    override fun noticeNext(data: NoticesData) {
        loading(false)
        getNoticeParsing(data)
        val intent = Intent(context, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    /**
     * Matches each translation to an item by id. For example, with collectionIdList [7, 12, 30],
     * TranslationText(12, "Hi") gives index 1, so collectionList[1].titleTranslate becomes "Hi".
     * Empty texts and ids no longer in the list are skipped. The translated state is switched on
     * even if nothing matched.
     */
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>) {
        loading(false)
        dataList.forEach {
            val contentId = it.contentId
            val text = it.text
            if (text.isNotEmpty()) {
                val index = collectionIdList.indexOf(contentId)
                if (index != -1) {
                    collectionList[index].titleTranslate = text
                }
            }

        }
        isTranslateSuccess = true
        contentTranslate.isTranslate = true
        commonCollectionMainAdapter.notifyDataSetChanged()
    }

    /**
     * Hiding also stops the SwipeRefreshLayout indicator, so every response path that calls
     * loading(false) ends a pull-to-refresh too.
     */
    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(context)
        } else {
            binding.srl.isRefreshing = false
            onHideLoading()
        }
    }

    /**
     * Errors of type "content" with codes 401, 465 or 466 restart at SplashActivity and clear the
     * task with no toast, and any other code shows the message. For every other error type the
     * message is always shown first, and the same three codes then restart at SplashActivity.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        if (type.type == "content") {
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
        } else {
            loading(false)
            onToastCustom(data.message)
            when (data.code) {
                401, 465, 466 -> {
                    startActivity(Intent(context, SplashActivity::class.java))
                    activity?.finishAffinity()
                }

                else -> {}
            }
        }
    }

    /**
     * Only hides the loading UI; no message is shown.
     */
    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }
    /**
     * Clears the presenter's disposables only if start() ever created the presenter. It also
     * unregisters from EventBus and resets isFirst so the next view registers and loads again.
     */
    override fun onDestroyView() {
        if (::presenter.isInitialized) {
            presenter.disposablesClear()
        }
        EventBus.getDefault().unregister(this)
        isFirst = true
        super.onDestroyView()
    }

    companion object {
        /**
         * Sent as the namespace of translation requests and as contentType in the content-detail
         * analytics event.
         */
        private const val CONTENT_NAMESPACE = 100
        /**
         * Compared with RegitCommonChildFragMoveTopEvent.parentFragName so only events addressed
         * to this parent are handled.
         */
        private const val parentFragName = "content"
        /**
         * Stores the pager position and type in the arguments so onData can read them back.
         */
        fun newInstance(
            viewPagerPosition: Int,
            type: String
        ): CommonContentCollectionFragment {
            val frag = CommonContentCollectionFragment()
            val args = Bundle()
            args.putInt("viewPagerPosition", viewPagerPosition)
            args.putString("type", type)
            frag.arguments = args
            return frag
        }

    }
    /**
     * Ignores positions past the end of the banner list (with 3 banners, position 3 does nothing)
     * and banners with no link. Otherwise it routes the resolved deep link and logs the press with
     * the banner count and position.
     */
    override fun contentBannerItemClick(where: String, position: Int) {
        if (contentBannerTopData.banners.size > position) {
            val data = contentBannerTopData.banners[position]
            Dlog.e("data: $data")
            val deepLink = data.link
            if (deepLink != null) {
                onDeepLinkData(getDeepLinkType(deepLink, mContext))

                setFirebaseAnalyticsByBannerPressedInMultiPurposePage(
                    3,
                    contentBannerTopData.banners.size,
                    position,
                    deepLink
                )

            }
        }
    }

    /**
     * Picks a destination by resultCode, and a code no branch lists does nothing. Most branches
     * act only when type is "2". Branches that open MainActivity or SplashActivity call
     * finishAffinity, so the new screen replaces this task's activities, while the other branches
     * stack a new activity on top.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onDeepLinkData(data: DeepLinkData) {
        when (data.resultCode) {
            // Restarts through SplashActivity with the deep-link URI as intent data; a null URI
            // does nothing.
            DeepLinkConstants.DEEP_LINK_OTHER_UNIT_ID -> {
                if (type == "2") {
                    val deepLinkUri = data.uri
                    deepLinkUri?.let {
                        val intent = Intent(context, SplashActivity::class.java)
                        intent.data = deepLinkUri
                        startActivity(intent)
                        activity?.finishAffinity()
                    }
                }


            }

            DeepLinkConstants.DEEP_LINK_MENU_HOME -> {
                if (type == "2") {
                    val intent = Intent(context, MainActivity::class.java)
                    startActivity(intent)
                    activity?.finishAffinity()
                }
            }

            DeepLinkConstants.DEEP_LINK_MENU_SCHEDULE -> {
                if (type == "2") {
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("tab", "artist")
                    intent.putExtra("subType", "schedule")
                    startActivity(intent)
                    activity?.finishAffinity()
                }
            }

            DeepLinkConstants.DEEP_LINK_MENU_LABORATORY -> {
                if (type == "2") {
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("tab", "artist")
                    intent.putExtra("subType", "lab")
                    startActivity(intent)
                    activity?.finishAffinity()
                }
            }

            // Unlike the MainActivity routes, this keeps the current activities and only stacks
            // the artistboard with the stored unitId.
            DeepLinkConstants.DEEP_LINK_MENU_ARTISTBOARD -> {
                if (type == "2") {
                    val intent = Intent(context, ArtistboardActivity::class.java)
                    intent.putExtra("unitId", unitId)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE -> {
                if (type == "2") {
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("tab", "timeline")
                    intent.putExtra("subType", "feed")
                    startActivity(intent)
                    activity?.finishAffinity()
                }
            }

            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_NEW -> {
                if (type == "2") {
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("tab", "timeline")
                    intent.putExtra("subType", "new")
                    startActivity(intent)
                    activity?.finishAffinity()
                }
            }

            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_CHALLENGE -> {
                if (type == "2") {
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("tab", "timeline")
                    intent.putExtra("subType", "challenge")
                    startActivity(intent)
                    activity?.finishAffinity()
                }
            }

            DeepLinkConstants.DEEP_LINK_HOME_TAB_TODAY -> {
                if (type == "2") {
                    val intent = Intent(context, MainActivity::class.java)
                    startActivity(intent)
                    activity?.finishAffinity()
                }
            }

            DeepLinkConstants.DEEP_LINK_HOME_TAB_RADAR -> {
                if (type == "2") {
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("tab", "artist")
                    intent.putExtra("subType", "radar")
                    startActivity(intent)
                    activity?.finishAffinity()
                }
            }

            DeepLinkConstants.DEEP_LINK_HOME_TAB_TOPIC -> {
                if (type == "2") {
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("tab", "artist")
                    intent.putExtra("subType", "topic")
                    startActivity(intent)
                    activity?.finishAffinity()
                }
            }

            DeepLinkConstants.DEEP_LINK_HOME_TAB_COLLECTION -> {
                if (type == "2") {
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("tab", "artist")
                    intent.putExtra("subType", "collection")
                    startActivity(intent)
                    activity?.finishAffinity()
                }
            }

            // Acts only when idType is 2; the presenter fetches the notice and noticeNext opens
            // its detail screen.
            DeepLinkConstants.DEEP_LINK_DETAIL_NOTICE -> {
                if (data.idType == 2) {
                    presenter.notice(data.id)
                }
            }

            // This route and the suggest, webview, external web, external app, full webview and
            // not-found routes run whatever the value of type.
            DeepLinkConstants.DEEP_LINK_NOTICE -> {
                val intent = Intent(mContext, NoticeActivity::class.java)
                startActivity(intent)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_REPORT -> {
                if (type == "2") {
                    val intent = Intent(context, ScheduleWriteActivity::class.java)
                    // The date extra is built by getScheduleIntentDate from the current Calendar
                    // instance with a second argument of 0.
                    intent.putExtra("date", getScheduleIntentDate(Calendar.getInstance(), 0))
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_ALARM_SETTING -> {
                if (type == "2") {
                    val intent = Intent(context, AlarmSettingActivity::class.java)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_FAQ -> {
                if (type == "2") {
                    val intent = Intent(context, CustomerActivity::class.java)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_INQUIRY -> {
                if (type == "2") {
                    val intent = Intent(context, InquiryActivity::class.java)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_INVITE_FRIEND -> {
                if (type == "2") {
                    // The time-range check decides which of the two invite screens opens.
                    if (isInviteFriendStartTimeAndEndTimeRange()) {
                        val intent = Intent(context, InviteFriendActivity::class.java)
                        startActivity(intent)
                    } else {
                        val intent = Intent(context, InviteActivity::class.java)
                        startActivity(intent)
                    }
                }

            }

            DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_MILESTONE -> {
                if (type == "2") {
                    val intent = Intent(context, MusicVideoFullActivity::class.java)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_EXCEED -> {
                if (type == "2") {
                    val intent = Intent(context, ExceedFullActivity::class.java)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_PROFILE -> {
                if (type == "2") {
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("tab", "fanLog")
                    startActivity(intent)
                    activity?.finishAffinity()
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SETTING -> {
                if (type == "2") {
                    val intent = Intent(context, SettingAppActivity::class.java)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_ALARM -> {
                if (type == "2") {
                    val intent = Intent(context, AlarmActivity::class.java)
                    intent.putExtra("alarmWelcomeType", "none")
                    startActivity(intent)
                    // The slide animation is applied right after starting AlarmActivity so it
                    // replaces the default transition for that start.
                    activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_FANLOG_WRITE -> {
                if (type == "2") {
                    val intent = Intent(context, FanLogWriteActivity::class.java)
                    intent.putExtra("where", "deepLink")
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SUGGEST -> {
                val intent = Intent(context, ArtistSuggestStateActivity::class.java)
                intent.putExtra("type", type)
                startActivity(intent)
            }

            // Opens the link carried in param with type "regitArtist"; a null param does nothing.
            DeepLinkConstants.DEEP_LINK_PAGE_WEBVIEW -> {
                val link = data.param
                link?.let {
                    val intent = Intent(context, InWebActivity::class.java)
                    intent.putExtra("url", link)
                    intent.putExtra("type", "regitArtist")
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SUBSCRIBE -> {
                if (type == "2") {
                    val intent = Intent(context, SubscribeActivity::class.java)
                    intent.putExtra("where", "deepLink")
                    // Started through the result launcher rather than startActivity so that a
                    // RESULT_OK return shows the subscribe success dialog.
                    subscribeActivityLauncher.launch(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_FORTUNE -> {
                if (type == "2") {
                    val intent = Intent(context, FortuneActivity::class.java)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SEARCH -> {
                if (type == "2") {
                    val intent = Intent(context, SearchActivity::class.java)
                    intent.putExtra("namespace", data.namespace)
                    intent.putExtra("keyword", data.keyword)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_QUIZ -> {
                if (type == "2") {
                    val intent = Intent(context, EventScheduleActivity::class.java)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_OLIVE_YOUNG -> {
                if (type == "2") {
                    val intent = Intent(context, EventOliveActivity::class.java)
                    // Also goes through the subscribe launcher, so a RESULT_OK return from this
                    // screen shows the same success dialog.
                    subscribeActivityLauncher.launch(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_EXTERNAL_WEB -> {
                val intent = Intent(context, InWebActivity::class.java)
                intent.putExtra("url", data.url)
                startActivity(intent)
            }

            DeepLinkConstants.DEEP_LINK_EXTERNAL_APP -> {
                // The URL is handed to the system as an ACTION_VIEW intent, with
                // FLAG_ACTIVITY_NEW_TASK so the target opens in its own task.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_FULL_WEBVIEW -> {
                val intent = Intent(context, InWebActivity::class.java)
                intent.putExtra("url", data.url)
                intent.putExtra("isFullWebView", true)
                startActivity(intent)
            }

            DeepLinkConstants.DEEP_LINK_NOT_FOUND -> {
                onToastCustom(getString(R.string.str_common_deep_link_not_found))
            }
        }
    }
    /**
     * Handles three states. Translated goes back to original locally. Original with cached
     * translations switches to them without a request. Original with nothing cached sends every
     * non-empty title, keyed by collectionId, in the language stored under translateLangCode
     * (default "en"). If no title is non-empty, nothing is sent and the state stays unchanged. The
     * analytics purpose is computed before the toggle, so it records the action being taken.
     */
    override fun translateClick(position: Int) {
        
        setFirebaseAnalyticsByTranslateButtonPressed(
            purpose = if (contentTranslate.isTranslate) "original" else "translate",
            where = "commonGallery"
        )
        if (contentTranslate.isTranslate) { //원본 버튼 보여야 할 때 (번역 상태)
            contentTranslate.isTranslate = false
            commonCollectionMainAdapter.notifyDataSetChanged()
        } else { //번역버튼 보여야 할 때 (원본 상태)
            if (isTranslateSuccess) {
                contentTranslate.isTranslate = true
                commonCollectionMainAdapter.notifyDataSetChanged()
            } else {
                val targetLanguageCode = Hawk.get("translateLangCode", "en")
                val translationReq = TranslationReq(targetLanguageCode, arrayListOf())

                collectionList.forEach {
                    val title = it.title
                    if (title.isNotEmpty()) {
                        translationReq.texts.add(TranslationText(it.collectionId, title))
                    }
                }

                if (translationReq.texts.size > 0) {
                    presenter.contentTranslate(CONTENT_NAMESPACE, translationReq)
                }
            }
        }
    }

    /**
     * Looks up the clicked id in the aligned id list, and an unknown id does nothing. The found
     * index is both used to fetch the item and reported as contentIndex.
     */
    override fun commonContentItemClick(id: Long) {
        val index = collectionIdList.indexOf(id)

        if (index != -1) {
            val item = collectionList[index]
            Dlog.e("data: $item")
            val intent = Intent(context, CollectionDetailActivity::class.java)
            intent.putExtra("data", item)
            intent.putExtra("isHot", true)
            intent.putExtra("where", "commonPage")
            startActivity(intent)
            val data = item.unitId.getFirebaseData()
            // Inside run, collectionId and unitId resolve to the item's properties before the
            // fragment's own unitId field.
            item.run {
                setFirebaseAnalyticsByShowCollectionDetail(
                    filterMemberId = data.artistId,
                    filterMemberName = data.artistName,
                    contentId = collectionId,
                    where = "commonPage",
                    unitId = unitId
                )
            }
            // userState is picked in order: isLogin gives "loggedIn", else isPreview gives
            // "browse", else isSocialLogin gives "notLoggedIn_snsLoggedIn", else
            // "notLoggedIn_browse". For example, with only isSocialLogin true the value is
            // "notLoggedIn_snsLoggedIn".
            setFirebaseAnalyticsByShowCommonPageContentDetail(
                contentType = CONTENT_NAMESPACE,
                contentIndex = index,
                contentSubType = -1,
                userState = if (isLogin) "loggedIn" else if (isPreview) "browse" else if (isSocialLogin) "notLoggedIn_snsLoggedIn" else "notLoggedIn_browse",
                unitId = item.unitId
            )
        }
    }



    /**
     * When the first visible row is past 20 it jumps to row 10 before smooth scrolling, so the
     * animation covers at most about ten rows. For example, from row 150 it jumps to 10 and then
     * animates to 0, while from row 15 it animates all the way directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonContentChildFragMoveTopEvent(e: CommonContentChildFragMoveTopEvent) {
        if (e.viewPagerPosition == viewPagerPosition) {
            if (mainLayoutManager.findFirstVisibleItemPosition() > 20) {
                mainLayoutManager.scrollToPositionWithOffset(10, 0)
                binding.rvMain.smoothScrollToPosition(0)
            } else {
                binding.rvMain.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Walks the list backwards so removeAt does not shift indices not yet visited, and removes the
     * same index from both lists to keep them aligned. An empty event userId skips everything. An
     * item with no author compares as "" and so never matches. Exceptions are recorded rather than
     * thrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        try {
            if (event.userId.isNotEmpty()) {
                for (i in collectionList.size - 1 downTo 0) {
                    val data = collectionList[i]
                    val userId = data.author?.userId ?: ""

                    if (data.unitId == event.unitId && event.userId == userId) {
                        collectionList.removeAt(i)
                        collectionIdList.removeAt(i)
                    }
                }
                commonCollectionMainAdapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.setFirebaseCrashLogRecord()
        }
    }


    /**
     * Removes every item with the matching unit and content id, walking backwards so removals do
     * not shift unvisited indices. The adapter is refreshed even when nothing was removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRemoveEvent(event: CollectionRemoveEvent) {
        Dlog.e("data: ${event.contentId}")

        for (i in collectionList.size - 1 downTo 0) {
            val data = collectionList[i]
            if (data.unitId == event.unitId && data.collectionId == event.contentId) {
                collectionList.removeAt(i)
                collectionIdList.removeAt(i)
            }
        }
        commonCollectionMainAdapter.notifyDataSetChanged()
    }


    /**
     * Scrolls to the top the same way as the other move-top handler, but only for events addressed
     * to this parent name and pager position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegitCommonChildFragMoveTopEvent(e: RegitCommonChildFragMoveTopEvent) {
        if (e.parentFragName == parentFragName && e.commonContentViewPagerPosition == viewPagerPosition) {
            if (mainLayoutManager.findFirstVisibleItemPosition() > 20) {
                mainLayoutManager.scrollToPositionWithOffset(10, 0)
                binding.rvMain.smoothScrollToPosition(0)
            } else {
                binding.rvMain.smoothScrollToPosition(0)
            }

            // A null isSelfTabButton counts as false. The tab-change event to position 0 is posted
            // only when the offset, read right after the scroll call, is 0 or less.
            if (!(e.isSelfTabButton ?: false)
                && binding.rvMain.computeVerticalScrollOffset() <= 0
            ) {
                EventBus.getDefault().post(
                    CommonContentTabChangeEvent(
                        0
                    )
                )
            }
        }
    }

    // Shows the success dialog when a launched subscribe/event screen returns RESULT_OK
    private val subscribeActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val dialog = SubscribeSuccessDialogFragment.newInstance()
                dialog.show(parentFragmentManager, "subscribe_success")
            }
        }


    override fun onResume() {
        super.onResume()
        // Loading is deferred to the first resume, so a pager page does no work until it is first
        // shown. The flag flips to false, so EventBus registration and start() run only once per
        // view; onDestroyView sets it back to true.
        if (isFirst) {
            EventBus.getDefault().register(this)
            loading(true)
            start()
            isFirst = !isFirst
        }

        // Banner playback starts on every resume and stops in onPause, and the isInitialized
        // checks cover a resume or pause before the adapter has been built.
        if (::commonCollectionMainAdapter.isInitialized) {
            commonCollectionMainAdapter.onBannersStart()
        }
    }

    /**
     * Banners are stopped before super.onPause so they are halted while the fragment is still in
     * its resumed state.
     */
    override fun onPause() {

        if (::commonCollectionMainAdapter.isInitialized) {
            commonCollectionMainAdapter.onBannersStop()
        }



        super.onPause()
    }




}

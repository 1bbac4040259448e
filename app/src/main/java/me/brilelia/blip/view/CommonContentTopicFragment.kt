/*
 * Shows one vertical list of topic items, which are A-or-B, poll and talk topics told apart by the
 * type codes 10, 20 and 21, together with a top banner, a title row and a translate control, and
 * it routes banner, translate and item taps. Its first onResume reads stored settings and fragment
 * arguments, builds the adapter around topicList, and creates the presenter that loads the topics.
 * Presenter callbacks refill topicList and the parallel topicIdList, or patch translated titles
 * into them, and then redraw the adapter. EventBus events scroll the list to the top or remove
 * topics, and they arrive only between the first onResume and onDestroyView.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.io.Serializable
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommonTopicMainAdapter
import me.brilelia.blip.databinding.FragmentCommonContentTopicBinding
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CommonContentChildFragMoveTopEvent
import me.brilelia.blip.eventbus.CommonContentTabChangeEvent
import me.brilelia.blip.eventbus.RegitCommonChildFragMoveTopEvent
import me.brilelia.blip.eventbus.TopicRemoveEvent
import me.brilelia.blip.listener.CommonContentClickListener
import me.brilelia.blip.listener.CommonContentTitleClickListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.model.ApiCall
import me.brilelia.blip.model.ArtistNamesData
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.CommonContentTopicPresenter
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getCommonContentBanner
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.getFirebaseData
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getScheduleIntentDate
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.getTopicsParsing
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.setFirebaseAnalyticsByBannerPressedInMultiPurposePage
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCommonPageContentDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setTopicsArtistName
import me.brilelia.blip.util.constants.DeepLinkConstants
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.presenter.contract.CommonContentTopicContract
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view side of CommonContentTopicContract and as the pull-to-refresh listener, and it
 * serves as the banner, title and item click listener passed to CommonTopicMainAdapter.
 */
class CommonContentTopicFragment :
    BaseFragmentV2<FragmentCommonContentTopicBinding>(FragmentCommonContentTopicBinding::inflate),
    CommonContentTopicContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    ContentBannerClickListener,
    CommonContentTitleClickListener,
    CommonContentClickListener {

    companion object {
        /**
         * Passed to the presenter for translation requests and to content-detail analytics; the
         * code gives no meaning for the number.
         */
        private const val CONTENT_NAMESPACE = 200
        /**
         * onRegitCommonChildFragMoveTopEvent compares its event's parentFragName with this value
         * and ignores events from any other parent.
         */
        private const val parentFragName = "content"
        /**
         * Stores both values in the arguments Bundle, and onData reads them back under the same
         * keys. Because they live in the arguments, they are still there when the system recreates
         * the fragment.
         */
        fun newInstance(viewPagerPosition: Int, type: String): CommonContentTopicFragment =
            CommonContentTopicFragment().apply { arguments = Bundle().apply { putInt("viewPagerPosition", viewPagerPosition); putString("type", type) } }
    }

    //fragment common value
    private var viewPagerPosition = 0
    /**
     * Casts again on every access, so it may only be used after onData has set a
     * LinearLayoutManager on rvMain.
     */
    private val mainLayoutManager: LinearLayoutManager get() = binding.rvMain.layoutManager as LinearLayoutManager
    private var type = ""

    //adapter
    private lateinit var commonTopicMainAdapter: CommonTopicMainAdapter

    //data
    private lateinit var apiCall: ApiCall
    /**
     * Holds the same instance that onData hands to the adapter, so it is only cleared, refilled or
     * trimmed and never reassigned. topicIdList must stay index-aligned with it, with
     * topicIdList[i] being the id of topicList[i].
     */
    private lateinit var topicList: ArrayList<TopicsData>
    private lateinit var topicIdList: ArrayList<Long>
    /**
     * Controls both the EventBus registration and the first load in onResume.
     */
    private var isFirst = true

    //banner top data
    private lateinit var contentBannerTopData: ContentBannerData

    //title
    private lateinit var titleView: TitleView

    //translate
    private var isTranslateSuccess = false
    /**
     * Shared with the adapter; its isTranslate flag chooses whether rows show titleTranslate or
     * the original titles.
     */
    private lateinit var contentTranslate: ContentTranslate

    //stored values
    private var unitId = 0
    /**
     * These fields are loaded from Hawk in onData with defaults: 0, an empty list, and false for
     * each flag.
     */
    private lateinit var artistNames: ArrayList<ArtistNamesData>
    private var isSocialLogin = false
    private var isPreview = false
    private var isLogin = false

    //presenter
    private lateinit var presenter: CommonContentTopicPresenter

    //shows the success dialog when the subscribe screen returns OK
    private val subscribeActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Uses parentFragmentManager, so the dialog belongs to the manager that hosts this
                // fragment.
                SubscribeSuccessDialogFragment.newInstance().show(parentFragmentManager, "subscribe_success")
            }
        }

    override fun onDestroyView() {
        // The presenter is created only in start, which runs on the first onResume, so a view
        // destroyed before that point has no presenter to clear.
        if (::presenter.isInitialized) presenter.disposablesClear()
        EventBus.getDefault().unregister(this)
        // Resetting the flag makes a recreated view register again and reload in its own first
        // onResume.
        isFirst = true
        super.onDestroyView()
    }

    /**
     * Restarts the adapter's banners on every resume, including later ones, while the load guarded
     * below runs only once per view.
     */
    override fun onResume() {
        super.onResume()
        // EventBus throws if the same subscriber registers twice, and the first load should run
        // once per view. isFirst limits both to the first onResume; onDestroyView sets it back to true.
        if (isFirst) {
            EventBus.getDefault().register(this)
            loading(true)
            start()
            isFirst = !isFirst
        }
        //common adapter banners start
        if (::commonTopicMainAdapter.isInitialized) commonTopicMainAdapter.onBannersStart()
    }

    override fun onPause() {
        //common adapter banners stop
        if (::commonTopicMainAdapter.isInitialized) commonTopicMainAdapter.onBannersStop()
        // The banners are stopped before super.onPause, which mirrors onResume, where they start
        // after super.onResume.
        super.onPause()
    }

    /**
     * onData must run first because the presenter's callbacks write into topicList and
     * commonTopicMainAdapter. topicContents is called inside apply, before the presenter field
     * itself is assigned.
     */
    override fun start() {
        onData()
        onClick()
        presenter = CommonContentTopicPresenter(mContext).apply {
            view = this@CommonContentTopicFragment
            topicContents()
        }
    }

    private fun onData() {
        // These are stored values that the code reads only here. Changes made while the view is
        // alive are not seen until the view is rebuilt.
        unitId = Hawk.get("unitId", 0)
        artistNames = Hawk.get("artistNames", arrayListOf())
        isSocialLogin = Hawk.get("isSocialLogin", false)
        isPreview = Hawk.get("isPreview", false)
        isLogin = Hawk.get("isLogin", false)
        // Falls back to 0 and "" when no arguments were set, which happens when the fragment was
        // created without newInstance.
        viewPagerPosition = arguments?.getInt("viewPagerPosition", 0) ?: 0
        type = arguments?.getString("type") ?: ""
        topicList = arrayListOf()
        topicIdList = arrayListOf()
        // The banner data is created fresh here, then its marginTop is set from 30dp converted to
        // pixels for this device.
        contentBannerTopData = mContext.getCommonContentBanner()
        titleView = TitleView(getString(R.string.str_common_page_topic_top_10))
        contentTranslate = ContentTranslate()
        contentBannerTopData.marginTop = 30f.dp2px(mContext).toInt()
        apiCall = ApiCall()
        // Every shared object is handed over by reference, so later in-place changes to these
        // lists and flags show up after a notifyDataSetChanged call.
        commonTopicMainAdapter = CommonTopicMainAdapter().apply {
            this.holderTopicList = topicList
            this.holderContentBannerData = contentBannerTopData
            this.holderTitleView = titleView
            this.holderContentTranslate = contentTranslate
            this.holderApiCall = apiCall
            this.contentBannerClickListener = this@CommonContentTopicFragment
            this.commonContentTitleClickListener = this@CommonContentTopicFragment
            this.commonContentClickListener = this@CommonContentTopicFragment
        }
        binding.rvMain.apply {
            adapter = commonTopicMainAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            itemAnimator = null
        }
        // Swiping calls onRefresh. loading(false) later stops the spinner again.
        binding.srl.setOnRefreshListener(this)
    }

    override fun onRefresh() {
        // Clears both translation flags so that a later translate tap sends a new request for the
        // reloaded titles instead of showing stale translations.
        isTranslateSuccess = false
        contentTranslate.isTranslate = false
        presenter.topicContents()
    }

    /**
     * page -> presenter -> view
     */
    override fun topicContentsNext(dataList: ArrayList<TopicsData>) {
        loading(false)
        // Marks that a response has arrived. The flag is shared with the adapter through
        // holderApiCall.
        apiCall.isApiCall = true
        topicList.clear()
        topicIdList.clear()
        // getTopicsParsing receives the list that was just cleared, and the id list it returns is
        // copied in afterwards, which keeps the two lists aligned index by index.
        val dataById = getTopicsParsing(dataList, topicIdList)
        // Artist names are set on the parsed items before they enter topicList, so every row
        // already has them on the first redraw.
        dataById.dataList.setTopicsArtistName(artistNames)
        topicList.addAll(dataById.dataList)
        topicIdList.addAll(dataById.idList)
        commonTopicMainAdapter.notifyDataSetChanged()
    }

    override fun noticeNext(data: NoticesData) {
        loading(false)
        // The data is passed through getNoticeParsing before it is sent as the "data" extra to
        // NoticeDetailActivity.
        getNoticeParsing(data)
        val intent = Intent(context, NoticeDetailActivity::class.java).apply { putExtra("data", data) }
        startActivity(intent)
    }

    /**
     * Each result is matched to a row through its contentId, which is a topic id, by looking it up
     * in topicIdList. Results with empty text, and ids that are no longer in the list, for example
     * after a block or removal event, are skipped.
     */
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>) {
        loading(false)
        for (trans in dataList) {
            val updateContentId = trans.contentId
            val text = trans.text
            if (text.isNotEmpty()) {
                val position = topicIdList.indexOf(updateContentId)
                if (position != -1) {
                    val topicContentData = topicList[position]
                    // Writes the translation into the item class that matches the type code. Rows
                    // of any other type are left as they are.
                    when (topicContentData.type) {
                        10 -> (topicContentData.item as TopicAOrB).titleTranslate = text
                        20 -> (topicContentData.item as TopicPoll).titleTranslate = text
                        21 -> (topicContentData.item as TopicTalk).titleTranslate = text
                    }
                }
            }
        }
        // Set even if no row matched, so the next translate tap only switches flags and does not
        // request again until onRefresh resets them.
        isTranslateSuccess = true
        contentTranslate.isTranslate = true
        commonTopicMainAdapter.notifyDataSetChanged()
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(context)
        else {
            // Hiding also stops the swipe-to-refresh spinner, so every presenter callback that
            // calls loading(false) ends a pull-to-refresh as well.
            binding.srl.isRefreshing = false
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        // For "content" errors, the codes 401, 465 and 466 restart the app at SplashActivity with
        // no toast, and all other codes show the message. For other error types the message is
        // always shown first, and the same three codes then restart the app.
        when (type.type) {
            "content" -> {
                loading(false)
                when (data.code) {
                    401, 465, 466 -> {
                        // finishAffinity closes this activity and the ones below it in the same
                        // task that share its affinity, so SplashActivity becomes the start of a
                        // fresh flow.
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                    404 -> onToastCustom(data.message)
                    else -> onToastCustom(data.message)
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
                    else -> {}
                }
            }
        }
    }

    /**
     * Only hides the loading state and shows nothing to the user.
     */
    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    //region deep links
    override fun contentBannerItemClick(where: String, position: Int) {
        //banner list data 가 현재 선택된 position 보다 클 때만 실행한다.
        if (contentBannerTopData.banners.size <= position) return
        //data
        val data = contentBannerTopData.banners[position]
        // Debug log of the tapped banner item.
        Dlog.e("data: $data")

        // Banners with no link do nothing. With a link, the deep link is handled first and the
        // analytics event is sent afterwards.
        data.link?.let { link ->
            onDeepLinkData(getDeepLinkType(link, mContext))
            //firebase analytic
            setFirebaseAnalyticsByBannerPressedInMultiPurposePage(
                3, contentBannerTopData.banners.size, position, link
            )
        }
    }

    private fun onDeepLinkData(data: DeepLinkData) {
        // Handles the result code chosen by getDeepLinkType. Codes not listed here do nothing.
        // Most cases act only when the type argument is "2". The cases without that gate are
        // not-found, notice, notice detail, suggest, the web views and external links.
        when (data.resultCode) {
            DeepLinkConstants.DEEP_LINK_NOT_FOUND -> onToastCustom(getString(R.string.str_common_deep_link_not_found))
            // Fetches the notice only when idType is 2. The presenter's answer comes back through
            // noticeNext.
            DeepLinkConstants.DEEP_LINK_DETAIL_NOTICE -> if (data.idType == 2) presenter.notice(data.id)
            DeepLinkConstants.DEEP_LINK_NOTICE -> startActivity(Intent(mContext, NoticeActivity::class.java))
            DeepLinkConstants.DEEP_LINK_PAGE_ALARM_SETTING -> if (type == "2") startActivity(Intent(context, AlarmSettingActivity::class.java))
            DeepLinkConstants.DEEP_LINK_PAGE_INVITE_FRIEND -> if (type == "2") if (isInviteFriendStartTimeAndEndTimeRange()) startActivity(Intent(context, InviteFriendActivity::class.java)) else startActivity(Intent(context, InviteActivity::class.java))
            DeepLinkConstants.DEEP_LINK_PAGE_FANLOG_WRITE -> if (type == "2") startActivity(Intent(context, FanLogWriteActivity::class.java).apply { putExtra("where", "deepLink") })
            // Restarts the app at SplashActivity carrying the link's uri as the intent data. If no
            // uri is present, nothing happens.
            DeepLinkConstants.DEEP_LINK_OTHER_UNIT_ID -> if (type == "2") {
                val uri = data.uri
                if (uri != null) {
                    val launcherIntent = Intent(context, SplashActivity::class.java).apply { this.data = uri }
                    startActivity(launcherIntent)
                    activity?.finishAffinity()
                }
            }
            // The menu and home-tab cases open MainActivity with optional "tab" and "subType"
            // extras, then call finishAffinity so MainActivity replaces the current stack.
            DeepLinkConstants.DEEP_LINK_MENU_HOME -> if (type == "2") {
                startActivity(Intent(context, MainActivity::class.java))
                activity?.finishAffinity()
            }
            DeepLinkConstants.DEEP_LINK_MENU_SCHEDULE -> if (type == "2") {
                startActivity(Intent(context, MainActivity::class.java).apply {
                    putExtra("tab", "artist")
                    putExtra("subType", "schedule")
                })
                activity?.finishAffinity()
            }
            DeepLinkConstants.DEEP_LINK_MENU_LABORATORY -> if (type == "2") {
                startActivity(Intent(context, MainActivity::class.java).apply {
                    putExtra("tab", "artist")
                    putExtra("subType", "lab")
                })
                activity?.finishAffinity()
            }
            DeepLinkConstants.DEEP_LINK_MENU_ARTISTBOARD -> if (type == "2") startActivity(Intent(context, ArtistboardActivity::class.java).apply { putExtra("unitId", unitId) })
            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE -> if (type == "2") {
                startActivity(Intent(context, MainActivity::class.java).apply {
                    putExtra("tab", "timeline")
                    putExtra("subType", "feed")
                })
                activity?.finishAffinity()
            }
            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_NEW -> if (type == "2") {
                startActivity(Intent(context, MainActivity::class.java).apply {
                    putExtra("tab", "timeline")
                    putExtra("subType", "new")
                })
                activity?.finishAffinity()
            }
            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_CHALLENGE -> if (type == "2") {
                startActivity(Intent(context, MainActivity::class.java).apply {
                    putExtra("tab", "timeline")
                    putExtra("subType", "challenge")
                })
                activity?.finishAffinity()
            }
            DeepLinkConstants.DEEP_LINK_HOME_TAB_TODAY -> if (type == "2") {
                startActivity(Intent(context, MainActivity::class.java))
                activity?.finishAffinity()
            }
            DeepLinkConstants.DEEP_LINK_HOME_TAB_RADAR -> if (type == "2") {
                startActivity(Intent(context, MainActivity::class.java).apply {
                    putExtra("tab", "artist")
                    putExtra("subType", "radar")
                })
                activity?.finishAffinity()
            }
            DeepLinkConstants.DEEP_LINK_HOME_TAB_TOPIC -> if (type == "2") {
                startActivity(Intent(context, MainActivity::class.java).apply {
                    putExtra("tab", "artist")
                    putExtra("subType", "topic")
                })
                activity?.finishAffinity()
            }
            DeepLinkConstants.DEEP_LINK_HOME_TAB_COLLECTION -> if (type == "2") {
                startActivity(Intent(context, MainActivity::class.java).apply {
                    putExtra("tab", "artist")
                    putExtra("subType", "collection")
                })
                activity?.finishAffinity()
            }
            DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_MILESTONE -> if (type == "2") startActivity(Intent(context, MusicVideoFullActivity::class.java))
            DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_EXCEED -> if (type == "2") startActivity(Intent(context, ExceedFullActivity::class.java))
            DeepLinkConstants.DEEP_LINK_PAGE_PROFILE -> if (type == "2") {
                startActivity(Intent(context, MainActivity::class.java).apply {
                    putExtra("tab", "fanLog")
                })
                activity?.finishAffinity()
            }
            DeepLinkConstants.DEEP_LINK_PAGE_SETTING -> if (type == "2") startActivity(Intent(context, SettingAppActivity::class.java))
            DeepLinkConstants.DEEP_LINK_PAGE_ALARM -> if (type == "2") {
                startActivity(Intent(context, AlarmActivity::class.java).apply {
                    putExtra("alarmWelcomeType", "none")
                })
                // Only this case sets a custom slide animation; it is applied right after
                // startActivity.
                activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            // Runs for any type value and passes this fragment's type on to the started screen.
            DeepLinkConstants.DEEP_LINK_PAGE_SUGGEST -> startActivity(Intent(context, ArtistSuggestStateActivity::class.java).apply { putExtra("type", type) })
            // Does nothing when param is null. The param is sent as the url.
            DeepLinkConstants.DEEP_LINK_PAGE_WEBVIEW -> data.param?.let { startActivity(Intent(context, InWebActivity::class.java).apply { putExtra("url", it); putExtra("type", "regitArtist") }) }
            DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_REPORT -> if (type == "2") startActivity(Intent(context, ScheduleWriteActivity::class.java).apply { putExtra("date", getScheduleIntentDate(Calendar.getInstance(), 0) as Serializable) })
            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_INQUIRY -> if (type == "2") startActivity(Intent(context, InquiryActivity::class.java))
            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_FAQ -> if (type == "2") startActivity(Intent(context, CustomerActivity::class.java))
            // Launched through subscribeActivityLauncher, so a RESULT_OK result shows the
            // subscribe success dialog.
            DeepLinkConstants.DEEP_LINK_PAGE_SUBSCRIBE -> if (type == "2") subscribeActivityLauncher.launch(Intent(context, SubscribeActivity::class.java).apply { putExtra("where", "deepLink") })
            DeepLinkConstants.DEEP_LINK_PAGE_FORTUNE -> if (type == "2") startActivity(Intent(context, FortuneActivity::class.java))
            DeepLinkConstants.DEEP_LINK_PAGE_SEARCH -> if (type == "2") startActivity(Intent(context, SearchActivity::class.java).apply {
                putExtra("namespace", data.namespace)
                putExtra("keyword", data.keyword)
            })
            DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_QUIZ -> if (type == "2") startActivity(Intent(context, EventScheduleActivity::class.java))
            // Also uses subscribeActivityLauncher, so an OK result from this screen shows the same
            // subscribe success dialog.
            DeepLinkConstants.DEEP_LINK_PAGE_OLIVE_YOUNG -> if (type == "2") subscribeActivityLauncher.launch(Intent(context, EventOliveActivity::class.java))
            // This case and the full web view case use data.url, while the WEBVIEW case above uses
            // data.param.
            DeepLinkConstants.DEEP_LINK_EXTERNAL_WEB -> startActivity(Intent(context, InWebActivity::class.java).apply { putExtra("url", data.url) })
            // Hands the url to whatever app handles ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK starts it
            // in its own task.
            DeepLinkConstants.DEEP_LINK_EXTERNAL_APP -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.url)).also { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
            DeepLinkConstants.DEEP_LINK_PAGE_FULL_WEBVIEW -> startActivity(Intent(context, InWebActivity::class.java).apply { putExtra("url", data.url); putExtra("isFullWebView", true) })
        }
    }
    //endregion

    //region translate
    override fun translateClick(position: Int) {
        // The label logs the action being taken: "original" when translations are showing now,
        // otherwise "translate".
        setFirebaseAnalyticsByTranslateButtonPressed(0, 0, if (contentTranslate.isTranslate) "original" else "translate", "commonTopic", 0)

        // Has three states. When translations are showing, the tap switches back to the originals.
        // When translations were fetched but are hidden, the tap shows them without a new request.
        // When there are none yet, the tap sends a request. For example, tap 1 requests, tap 2
        // shows the originals, and tap 3 reuses the result.
        if (contentTranslate.isTranslate) {//번역 상태
            contentTranslate.isTranslate = false
            commonTopicMainAdapter.notifyDataSetChanged()
        } else {//원문 or 번역이 되어 있지 않는 상태
            if (isTranslateSuccess) {
                contentTranslate.isTranslate = true
                commonTopicMainAdapter.notifyDataSetChanged()
            } else {
                // The target language comes from Hawk and falls back to "en".
                val translateLangCode = Hawk.get<String>("translateLangCode", "en")
                val translationReq = TranslationReq(translateLangCode, arrayListOf())


                for (i in 0 until topicList.size) {
                    val topicsData = topicList[i]
                    // Unknown type codes give an empty title and are skipped at the isNotEmpty
                    // check below, as are topics whose title is empty.
                    val data = when (topicsData.type) {
                        10 -> Pair((topicsData.item as TopicAOrB).topicId, (topicsData.item as TopicAOrB).title)
                        20 -> Pair((topicsData.item as TopicPoll).topicId, (topicsData.item as TopicPoll).title)
                        21 -> Pair((topicsData.item as TopicTalk).topicId, (topicsData.item as TopicTalk).title)
                        else -> Pair(0L, "")
                    }

                    // Each text is keyed by its topicId, which contentTranslateNext later looks up
                    // in topicIdList.
                    if (data.second.isNotEmpty()) translationReq.texts.add(TranslationText(data.first, data.second))
                }

                // If no titles were collected, nothing is sent, and the flags stay false.
                if (translationReq.texts.size > 0) presenter.contentTranslate(CONTENT_NAMESPACE, translationReq)
            }
        }
    }
    //endregion

    override fun commonContentItemClick(id: Long) {
        // The click reports an id, not a position, so the id is mapped back to a row through
        // topicIdList. An id that is no longer present is ignored.
        val position = topicIdList.indexOf(id)
        if (position != -1) {
            val data = topicList[position]
            Dlog.e("data: $data")

            // These locals shadow the unitId and type fields. From here on, both names mean the
            // values of the clicked item.
            var unitId = 0
            var type = ""
            // Each type code opens its own detail activity with the item as "data". Only talk
            // topics also pass "dataType" and a talk subtype name. A type code other than 10, 20
            // or 21 throws UninitializedPropertyAccessException.
            val intent = when (data.type) {
                10 -> (data.item as TopicAOrB).let {
                    unitId = it.unitId
                    Intent(context, TopicAOrBDetailActivity::class.java).apply {
                        putExtra("data", it)
                    }
                }
                20 -> (data.item as TopicPoll).let {
                    unitId = it.unitId
                    Intent(context, TopicPollDetailActivity::class.java).apply {
                        putExtra("data", it)
                    }
                }
                21 -> (data.item as TopicTalk).let {
                    unitId = it.unitId
                    Intent(context, TopicTalkDetailActivity::class.java).apply {
                        putExtra("data", it)
                        putExtra("dataType", data.type)
                    }.also {
                        type = (data.item as TopicTalk).subtype.getTalkType().type
                    }
                }
                else -> null
            } ?: throw UninitializedPropertyAccessException("intent")

            // Both extras are added to every detail intent after the type-specific ones.
            intent.putExtra("isHot", true)
            intent.putExtra("where", "commonPage")

            startActivity(intent)

            //topic detail 뷰가 나타난 이벤트 함수
            unitId.getFirebaseData().also { firebaseData ->
                setFirebaseAnalyticsByShowTopicDetail(
                    firebaseData.artistId, firebaseData.artistName, data.type, id, "commonPage", type.ifEmpty { "none" }, unitId
                )
            }
            // The first matching flag wins, checked in the order logged-in, preview, social login.
            // For example, isLogin=false, isPreview=false and isSocialLogin=true give
            // "notLoggedIn_snsLoggedIn".
            var loggingStatus = ""
            when {
                isLogin -> loggingStatus = "loggedIn"
                isPreview -> loggingStatus = "browse"
                isSocialLogin -> loggingStatus = "notLoggedIn_snsLoggedIn"
                else -> loggingStatus = "notLoggedIn_browse"
            }
            // The row position is logged as it is in topicList.
            setFirebaseAnalyticsByShowCommonPageContentDetail(
                position, CONTENT_NAMESPACE, data.type, loggingStatus, unitId
            )
        }
    }

    /**
     * common fragment -> topic fragment
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonContentChildFragMoveTopEvent(event: CommonContentChildFragMoveTopEvent) {
        // Only the fragment whose pager position matches the event reacts, so sibling pages keep
        // their scroll.
        if (event.viewPagerPosition == viewPagerPosition) {
            // From far down, the list first jumps to row 10 and then animates to 0. Starting at
            // row 150, the animation covers about ten rows instead of 150.
            if (mainLayoutManager.findFirstVisibleItemPosition() > 20) {
                //리스트가 위에서 20번째 포지션 아래에 있는 경우
                mainLayoutManager.scrollToPositionWithOffset(10, 0)
                binding.rvMain.smoothScrollToPosition(0)
            } else {
                //리스트가 위에서 20번째 포지션 위에 있는 경우
                binding.rvMain.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Removes every topic by the blocked user in the given unit, and does nothing when the userId
     * is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        try {
            if (event.userId.isNotEmpty()) {
                // Iterates from the end so that removeAt does not shift rows that are still to be
                // checked. Both lists lose the same index, which keeps them aligned.
                for (i in topicList.size - 1 downTo 0) {
                    val data = topicList[i]
                    var id = ""
                    var unitId = 0
                    when (data.type) {
                        10 -> (data.item as TopicAOrB).let {
                            id = it.author?.userId ?: ""
                            unitId = it.unitId
                        }
                        20 -> (data.item as TopicPoll).let {
                            id = it.author?.userId ?: ""
                            unitId = it.unitId
                        }
                        21 -> (data.item as TopicTalk).let {
                            id = it.author?.userId ?: ""
                            unitId = it.unitId
                        }
                    }
                    // Rows of other types keep id "", which never equals the non-empty event
                    // userId, so they are never removed.
                    if (unitId == event.unitId && event.userId == id) {
                        topicList.removeAt(i)
                        topicIdList.removeAt(i)
                    }
                }
                commonTopicMainAdapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Exceptions here, for example from a failed cast, are recorded to the crash log
            // instead of being rethrown.
            e.setFirebaseCrashLogRecord()
        }
    }

    /**
     * Removes the topic matching both the unit and the topic id. Unlike the block handler, this
     * one has no try/catch and no empty check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRemoveEvent(event: TopicRemoveEvent) {
        Dlog.e("data: ${event.topicId}")

        // Walks backwards for the same reason as onBlockUserEvent, so the parallel lists stay
        // aligned while rows are removed.
        for (i in topicList.size - 1 downTo 0) {
            val data = topicList[i]
            var topicId = 0L
            var unitId = 0
            when (data.type) {
                10 -> (data.item as TopicAOrB).let {
                    topicId = it.topicId
                    unitId = it.unitId
                }
                20 -> (data.item as TopicPoll).let {
                    topicId = it.topicId
                    unitId = it.unitId
                }
                21 -> (data.item as TopicTalk).let {
                    topicId = it.topicId
                    unitId = it.unitId
                }
            }

            if (unitId == event.unitId && topicId == event.topicId) {
                topicList.removeAt(i)
                topicIdList.removeAt(i)
            }
        }
        // Redraws the list even if nothing was removed.
        commonTopicMainAdapter.notifyDataSetChanged()
    }

    /**
     * Handles a top-tab tap from the parent page. It scrolls this list to the top when it is the
     * selected page, and may ask the parent to switch tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegitCommonChildFragMoveTopEvent(event: RegitCommonChildFragMoveTopEvent) {
        if (event.parentFragName == parentFragName) {
            //common fragment page --> topic is selected
            if (event.commonContentViewPagerPosition == viewPagerPosition) {
                //topic fragment viewPager page
                if (mainLayoutManager.findFirstVisibleItemPosition() > 20) {
                    //리스트가 위에서 20번째 포지션 아래에 있는 경우
                    mainLayoutManager.scrollToPositionWithOffset(10, 0)
                    binding.rvMain.smoothScrollToPosition(0)
                } else {
                    //리스트가 위에서 20번째 포지션 위에 있는 경우
                    binding.rvMain.smoothScrollToPosition(0)
                }

                // The offset is read right after the scroll request, and RecyclerView animates
                // that scroll over later frames, so this holds when the list was already at offset
                // 0. A null isSelfTabButton counts as not self.
                if (binding.rvMain.computeVerticalScrollOffset() <= 0 && event.isSelfTabButton != true)
                    // Posts a request for tab 0 to whichever subscriber handles
                    // CommonContentTabChangeEvent.
                    EventBus.getDefault().post(CommonContentTabChangeEvent(0))
            }
        }
    }

    /**
     * Called once from start, before the presenter is created.
     */
    private fun onClick() {

    }
}

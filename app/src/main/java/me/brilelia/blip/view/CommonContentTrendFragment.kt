/*
 * Shows a pull-to-refresh vertical list of radar content items under a top banner and a title
 * header, loads it through a presenter, and translates it on request. On the first onResume of a
 * view, the fragment registers with EventBus and calls start, which reads stored preferences and
 * arguments, builds the shared lists and holder objects, hands them to the adapter by reference
 * and asks the presenter for content. Presenter callbacks refill or change those shared lists in
 * place and then notify the adapter. Banner, translate and item clicks come back from the adapter
 * as listener calls, and banner links are turned into navigation by onDeepLinkData. EventBus
 * events remove single items or scroll the list back to the top.
 */
package me.brilelia.blip.view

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
import me.brilelia.blip.adapter.CommonTrendMainAdapter
import me.brilelia.blip.databinding.FragmentCommonContentTrendBinding
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.eventbus.CommonContentTabChangeEvent
import me.brilelia.blip.eventbus.RadarRemoveEvent
import me.brilelia.blip.eventbus.RegitCommonChildFragMoveTopEvent
import me.brilelia.blip.listener.CommonContentClickListener
import me.brilelia.blip.listener.CommonContentTitleClickListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.model.ApiCall
import me.brilelia.blip.model.ArtistNamesData
import me.brilelia.blip.model.Banner
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.DataById
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.CommonContentTrendPresenter
import me.brilelia.blip.presenter.contract.CommonContentTrendContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getCommonContentBanner
import me.brilelia.blip.util.setRadarsArtistName
import me.brilelia.blip.util.getScheduleIntentDate
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.getFirebaseData
import me.brilelia.blip.util.getRadarsParsing
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.setFirebaseAnalyticsByBannerPressedInMultiPurposePage
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCommonPageContentDetail
import me.brilelia.blip.util.constants.DeepLinkConstants
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the presenter's view and as the adapter's listener for banner, title and item clicks,
 * so one instance owns both ends of the data flow.
 */
class CommonContentTrendFragment : BaseFragmentV2<FragmentCommonContentTrendBinding>(
    FragmentCommonContentTrendBinding::inflate), CommonContentTrendContract.View,
    SwipeRefreshLayout.OnRefreshListener, ContentBannerClickListener,
    CommonContentTitleClickListener, CommonContentClickListener {

    /**
     * Created in start rather than at construction, so onDestroyView checks isInitialized before
     * using it.
     */
    private lateinit var presenter: CommonContentTrendPresenter

    /**
     * Shared with the adapter as holderApiCall. Its isApiCall flag is set to true once the first
     * content response arrives.
     */
    private lateinit var apiCall: ApiCall

    /**
     * Built once per view in onData. Its banner count also sets the row offset used in
     * onRadarRemoveEvent.
     */
    private lateinit var contentBannerTopData: ContentBannerData

    private lateinit var titleView: TitleView

    /**
     * Shared with the adapter as holderContentTranslate. Its isTranslate flag is flipped here and
     * followed by notifyDataSetChanged, so the rows rebind with the new state.
     */
    private lateinit var contentTranslate: ContentTranslate

    private lateinit var commonTrendMainAdapter: CommonTrendMainAdapter

    /**
     * Kept index-aligned with radarList, so position i in both lists is the same item. Every
     * lookup by content id uses indexOf on this list and then reads radarList at that index, and
     * removals delete from both lists at the same index.
     */
    private lateinit var radarIdList: ArrayList<Long>

    /**
     * The adapter holds this same instance (holderRadarList). Between calls to onData it is only
     * cleared and refilled in place, so the adapter never points at a stale list.
     */
    private lateinit var radarList: ArrayList<RadarsData>

    /**
     * Cleared on each content response and then filled by getRadarsParsing.
     */
    private lateinit var radarHashMap: HashMap<Int, ArrayList<Long>>

    /**
     * Read from Hawk (empty list if the key is missing) and applied to each response by
     * setRadarsArtistName.
     */
    private lateinit var artistNames: ArrayList<ArtistNamesData>

    /**
     * Lazy, so the context is read on first use in onData. The same manager instance outlives each
     * view, which is why onDestroyView detaches it.
     */
    private val mainLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * Read from Hawk (0 if missing). Only the artist board deep link forwards it.
     */
    private var unitId: Int = 0

    /**
     * From the fragment arguments. Most deep link branches act only when it equals "2", and the
     * suggest page receives it as an extra.
     */
    private var type: String = ""

    /**
     * Compared with move-top events, so only the fragment at this pager position reacts.
     */
    private var viewPagerPosition: Int = 0

    /**
     * Gates the one-time setup in onResume. onDestroyView resets it, so a recreated view registers
     * and loads again.
     */
    private var isFirst: Boolean = true

    /**
     * True once translated text has been stored on the current items. It lets translateClick
     * switch back to the translation without a new request.
     */
    private var isTranslateSuccess: Boolean = false

    /**
     * Together with isPreview and isSocialLogin, this only chooses the login label sent with
     * item-click analytics.
     */
    private var isLogin: Boolean = false

    private var isSocialLogin: Boolean = false

    private var isPreview: Boolean = false

    /**
     * Clears the presenter's disposables, unregisters from EventBus (matching the register in
     * onResume) and detaches the layout manager. The lazy manager is reused by the next view, and
     * a LayoutManager cannot be attached to a second RecyclerView while it is still attached to
     * the first.
     */
    override fun onDestroyView() {
        if (::presenter.isInitialized) {
            presenter.disposablesClear()
        }
        EventBus.getDefault().unregister(this)
        binding?.rvMain?.layoutManager = null
        // Reset so that the next onResume after the view is recreated runs registration and start
        // again.
        isFirst = true
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Registration and the first load happen only once per view. EventBus throws if the same subscriber
        // registers twice, and resuming would otherwise reload the list every time. Banners
        // restart on every resume.
        if (isFirst) {
            EventBus.getDefault().register(this)
            loading(true)
            start()
            isFirst = !isFirst
        }
        // Paired with onBannersStop in onPause.
        if (::commonTrendMainAdapter.isInitialized) {
            commonTrendMainAdapter.onBannersStart()
        }
    }

    override fun onPause() {
        if (::commonTrendMainAdapter.isInitialized) {
            commonTrendMainAdapter.onBannersStop()
        }
        super.onPause()
    }

    /**
     * Order matters: onData must build the lists, the adapter and the bindings first, and the
     * presenter's view must be set before radarContents so that the response callbacks have a
     * target.
     */
    override fun start() {
        onData()
        onClick()
        presenter = CommonContentTrendPresenter(mContext)
        presenter.view = this
        presenter.radarContents()
    }

    private fun onData() {
        // Hawk defaults apply when keys are missing: 0 for unitId, an empty list for artist names
        // and false for each login flag.
        unitId = Hawk.get("unitId", 0)
        artistNames = Hawk.get("artistNames", arrayListOf<ArtistNamesData>())

        isSocialLogin = Hawk.get("isSocialLogin", false)
        isPreview = Hawk.get("isPreview", false)
        isLogin = Hawk.get("isLogin", false)

        // These arguments are stored by newInstance. If they are missing, the values fall back to
        // 0 and an empty string.
        viewPagerPosition = arguments?.getInt("viewPagerPosition", 0) ?: 0
        type = arguments?.getString("type") ?: ""

        radarList = arrayListOf()
        radarIdList = arrayListOf()
        radarHashMap = hashMapOf()

        contentBannerTopData = getCommonContentBanner(mContext)
        titleView = TitleView(getString(R.string.str_common_page_trend_top_10))
        contentTranslate = ContentTranslate()

        // Converts 30dp to pixels for the banner's top margin.
        contentBannerTopData.marginTop = dp2px(30F, mContext).toInt()

        apiCall = ApiCall()

        // The adapter receives the same list and holder instances, not copies. That is why later
        // changes here take effect after a notify call.
        commonTrendMainAdapter = CommonTrendMainAdapter().apply {
            holderRadarList = radarList
            holderContentBannerData = contentBannerTopData
            holderTitleView = titleView
            holderContentTranslate = contentTranslate
            holderApiCall = apiCall
            contentBannerClickListener = this@CommonContentTrendFragment
            commonContentTitleClickListener = this@CommonContentTrendFragment
            commonContentClickListener = this@CommonContentTrendFragment
        }

        binding!!.rvMain.apply {
            adapter = commonTrendMainAdapter
            layoutManager = mainLayoutManager
            // With the item animator removed, the notify calls rebind rows without change
            // animations.
            itemAnimator = null
        }

        // Pull-to-refresh calls onRefresh. The spinner is stopped in loading(false).
        binding!!.srl.setOnRefreshListener(this)
    }

    /**
     * Resets the translation state before reloading, because the replacement items carry no
     * translated text. The next translate tap therefore sends a new request.
     */
    override fun onRefresh() {
        isTranslateSuccess = false
        contentTranslate.isTranslate = isTranslateSuccess
        presenter.radarContents()
    }

    /**
     * Replaces the whole list: all three collections are cleared, and the parsed items and ids are
     * then appended. The adapter is refreshed in full because every row may have changed.
     */
    override fun radarContentsNext(dataList: ArrayList<RadarsData>) {
        // Also stops the refresh spinner, so pull-to-refresh and the first load finish through the
        // same path.
        loading(false)
        apiCall.isApiCall = true
        radarList.clear()
        radarIdList.clear()
        radarHashMap.clear()
        val resList: DataById<RadarsData> = dataList.getRadarsParsing(
            radarIdList, radarHashMap, mContext
        )
        // Artist names are filled in before the items reach the shared list that the adapter
        // reads.
        setRadarsArtistName(resList.dataList, artistNames)
        radarList.addAll(resList.dataList)
        radarIdList.addAll(resList.idList)

        commonTrendMainAdapter.notifyDataSetChanged()
    }

    /**
     * Handles the answer to presenter.notice, which is requested by the notice detail deep link.
     * The data goes through getNoticeParsing and is then passed whole to NoticeDetailActivity.
     */
    override fun noticeNext(data: NoticesData) {
        loading(false)
        getNoticeParsing(data)
        val noticeData = Intent(context, NoticeDetailActivity::class.java)
        noticeData.putExtra("data", data)
        startActivity(noticeData)
    }

    /**
     * Matches each returned text to an item by content id. The text goes into titleTranslate if
     * the item has a title, otherwise into contentTranslate. This mirrors translateClick, which
     * sent the title when present and the content otherwise. Example: item 7 with title "A" and
     * content "B" sent "A", so a reply (7, "A'") sets titleTranslate. Empty texts and unknown ids
     * are skipped.
     */
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>) {
        loading(false)
        for (translationText in dataList) {
            val contentId = translationText.contentId
            val text = translationText.text
            if (text.isNotEmpty()) {
                val indexOf = radarIdList.indexOf(contentId)
                if (indexOf != -1) {
                    val radarsData = radarList[indexOf]
                    val title = radarsData.title
                    val content = radarsData.content
                    if (title.isNotEmpty()) {
                        radarsData.titleTranslate = text
                    } else if (content.isNotEmpty()) {
                        radarsData.contentTranslate = text
                    }
                }
            }
        }
        // Set after the loop even if no text matched an item, so later taps toggle without a new
        // request until the next refresh.
        isTranslateSuccess = true
        contentTranslate.isTranslate = isTranslateSuccess
        commonTrendMainAdapter.notifyDataSetChanged()
    }

    /**
     * Showing uses the base loading indicator. Hiding also clears the swipe-refresh spinner.
     */
    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(context)
        } else {
            binding!!.srl.isRefreshing = false
            onHideLoading()
        }
    }

    /**
     * Branches on the error category string. For codes 401, 465 and 466, both the "content" and
     * the default branch restart at SplashActivity and finish the task's activities. "content"
     * shows a toast only for other codes, while the default branch shows the toast first for every
     * code. "translate" only hides loading, so isTranslateSuccess stays false and a later tap
     * retries.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "content" -> {
                loading(false)
                if (data.code == 401 || data.code == 465 || data.code == 466) {
                    val intent = Intent(context, SplashActivity::class.java)
                    startActivity(intent)
                    // finishAffinity closes this activity and those beneath it in the task, so the
                    // splash screen is left without the old stack.
                    activity?.finishAffinity()
                } else if (data.code == 404) {
                    onToastCustom(data.message)
                } else {
                    onToastCustom(data.message)
                }
            }
            "translate" -> {
                loading(false)
            }
            else -> {
                loading(false)
                onToastCustom(data.message)
                if (data.code == 401 || data.code == 465 || data.code == 466) {
                    val intent = Intent(context, SplashActivity::class.java)
                    startActivity(intent)
                    activity?.finishAffinity()
                }
            }
        }
    }

    /**
     * Only hides loading. No message is shown.
     */
    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * A position outside the banner list, or a banner without a link, does nothing. Navigation
     * runs first, then an analytics event with the fixed value 3, the banner count, the position
     * and the link.
     */
    override fun contentBannerItemClick(where: String, position: Int) {
        if (contentBannerTopData.banners.size > position) {
            val data: Banner = contentBannerTopData.banners[position]
            Dlog.e("data: $data")
            val link = data.link
            if (link != null) {
                onDeepLinkData(getDeepLinkType(link, mContext))
                setFirebaseAnalyticsByBannerPressedInMultiPurposePage(
                    3,
                    contentBannerTopData.banners.size,
                    position,
                    link
                )
            }
        }
    }

    /**
     * Maps the parsed result code to a screen. Most branches act only when type is "2" and
     * otherwise do nothing. Suggest, webview, external web and app, full webview, not found,
     * notice detail and notice run for any type. Codes with no branch are ignored.
     */
    private fun onDeepLinkData(data: DeepLinkData) {
        // Result codes come from the deep link parser.
        when (data.resultCode) {
            // Restarts the app at SplashActivity with the link's URI and finishes the task. A null
            // URI does nothing.
            DeepLinkConstants.DEEP_LINK_OTHER_UNIT_ID -> {
                if (type == "2") {
                    val uri = data.uri
                    if (uri != null) {
                        val intent = Intent(context, SplashActivity::class.java)
                        intent.data = uri
                        startActivity(intent)
                        activity?.finishAffinity()
                    }
                }
            }
            // The MainActivity branches select a screen through the "tab" and "subType" extras,
            // and then finishAffinity replaces the current stack. Branches that open other
            // activities push onto the stack instead.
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
            DeepLinkConstants.DEEP_LINK_MENU_ARTISTBOARD -> {
                if (type == "2") {
                    // Forwards the stored unitId so that the board opens for the current unit.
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
            // Opens the alarm list with "alarmWelcomeType" set to "none" and plays a right-to-left
            // slide transition.
            DeepLinkConstants.DEEP_LINK_PAGE_ALARM -> {
                if (type == "2") {
                    val intent = Intent(context, AlarmActivity::class.java)
                    intent.putExtra("alarmWelcomeType", "none")
                    startActivity(intent)
                    activity?.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_SUGGEST -> {
                val intent = Intent(context, ArtistSuggestStateActivity::class.java)
                intent.putExtra("type", type)
                startActivity(intent)
            }
            // Uses data.param as the URL and skips the branch when it is null. The "regitArtist"
            // type tells InWebActivity which flavour of page to show.
            DeepLinkConstants.DEEP_LINK_PAGE_WEBVIEW -> {
                val param = data.param
                if (param != null) {
                    val intent = Intent(context, InWebActivity::class.java)
                    intent.putExtra("url", param)
                    intent.putExtra("type", "regitArtist")
                    startActivity(intent)
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_REPORT -> {
                if (type == "2") {
                    val intent = Intent(context, ScheduleWriteActivity::class.java)
                    // The date extra is built by getScheduleIntentDate from the current calendar
                    // time with 0 as its second argument.
                    val date = getScheduleIntentDate(Calendar.getInstance(), 0)
                    intent.putExtra("date", date)
                    startActivity(intent)
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_INQUIRY -> {
                if (type == "2") {
                    startActivity(Intent(context, InquiryActivity::class.java))
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_FAQ -> {
                if (type == "2") {
                    startActivity(Intent(context, CustomerActivity::class.java))
                }
            }
            // Launched through subscribeActivityLauncher, so a RESULT_OK return shows the
            // subscribe success dialog.
            DeepLinkConstants.DEEP_LINK_PAGE_SUBSCRIBE -> {
                if (type == "2") {
                    val intent = Intent(context, SubscribeActivity::class.java)
                    intent.putExtra("where", "deepLink")
                    subscribeActivityLauncher.launch(intent)
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_INVITE_FRIEND -> {
                if (type == "2") {
                    // Chooses between the two invite screens depending on whether
                    // isInviteFriendStartTimeAndEndTimeRange returns true.
                    val isValid = isInviteFriendStartTimeAndEndTimeRange()
                    if (isValid) {
                        val intent = Intent(context, InviteFriendActivity::class.java)
                        startActivity(intent)
                    } else {
                        val intent = Intent(context, InviteActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_ALARM_SETTING -> {
                if (type == "2") {
                    val intent = Intent(context, AlarmSettingActivity::class.java)
                    startActivity(intent)
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_FANLOG_WRITE -> {
                if (type == "2") {
                    val intent = Intent(context, FanLogWriteActivity::class.java)
                    intent.putExtra("where", "deepLink")
                    startActivity(intent)
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_FORTUNE -> {
                if (type == "2") {
                    startActivity(Intent(context, FortuneActivity::class.java))
                }
            }
            // Passes the link's namespace and keyword straight through to the search screen.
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
                    startActivity(Intent(context, EventScheduleActivity::class.java))
                }
            }
            // Also launched through subscribeActivityLauncher, so a RESULT_OK from this page shows
            // the same success dialog.
            DeepLinkConstants.DEEP_LINK_PAGE_OLIVE_YOUNG -> {
                if (type == "2") {
                    val intent = Intent(context, EventOliveActivity::class.java)
                    subscribeActivityLauncher.launch(intent)
                }
            }
            DeepLinkConstants.DEEP_LINK_EXTERNAL_WEB -> {
                val intent = Intent(context, InWebActivity::class.java)
                intent.putExtra("url", data.url)
                startActivity(intent)
            }
            DeepLinkConstants.DEEP_LINK_EXTERNAL_APP -> {
                // Hands the URL to the system with ACTION_VIEW in a new task, so another app can
                // open it.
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
            // Requests the notice only when idType is 2. The result arrives in noticeNext.
            DeepLinkConstants.DEEP_LINK_DETAIL_NOTICE -> {
                if (data.idType == 2) {
                    presenter.notice(data.id)
                }
            }
            DeepLinkConstants.DEEP_LINK_NOTICE -> {
                val intent = Intent(mContext, NoticeActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Handles three states. If translations are showing, it switches back to the originals. If
     * translations were already fetched, it shows them again with no request. Otherwise it sends
     * one request with each item's title, or its content when the title is empty, in the language
     * stored in Hawk ("en" by default). The analytics purpose reflects the state before the tap.
     */
    override fun translateClick(position: Int) {
        setFirebaseAnalyticsByTranslateButtonPressed(
            purpose = if (contentTranslate.isTranslate) "original" else "translate",
            where = "commonTrend"
        )
        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            commonTrendMainAdapter.notifyDataSetChanged()
        } else {
            if (isTranslateSuccess) {
                contentTranslate.isTranslate = true
                commonTrendMainAdapter.notifyDataSetChanged()
            } else {
                val translateLangCode: String =
                    Hawk.get("translateLangCode", "en")
                val translationReq = TranslationReq(translateLangCode, arrayListOf())

                // Items with both title and content empty are left out. Example: three items, one
                // of them blank, give a request with two texts.
                for (i in 0 until radarList.size) {
                    val data: RadarsData = radarList[i]
                    val title = data.title
                    val content = data.content

                    if (title.isNotEmpty()) {
                        translationReq.texts.add(TranslationText(data.contentId, title))
                    } else if (content.isNotEmpty()) {
                        translationReq.texts.add(TranslationText(data.contentId, content))
                    }
                }

                // If no item has text, nothing is sent and isTranslateSuccess stays false.
                if (translationReq.texts.size > 0) {
                    presenter.contentTranslate(CONTENT_NAMESPACE, translationReq)
                }
            }
        }
    }

    /**
     * Looks up the item by content id and ignores ids that are not in the list. It opens the
     * detail screen and then logs two analytics events. The second event carries the item's list
     * index and a login label: "loggedIn" if logged in, else "browse" in preview, else
     * "notLoggedIn_" followed by "snsLoggedIn" or "browse". Example: isLogin and isPreview false,
     * isSocialLogin true gives "notLoggedIn_snsLoggedIn".
     */
    override fun commonContentItemClick(id: Long) {
        val indexOf = radarIdList.indexOf(id)
        if (indexOf != -1) {
            val radarsData = radarList[indexOf]
            Dlog.e("data: $radarsData")
            val intent = Intent(context, RadarDetailActivity::class.java)
            intent.putExtra("data", radarsData)
            intent.putExtra("isHot", true)
            intent.putExtra("where", "commonPage")
            startActivity(intent)
            val firebaseData = getFirebaseData(radarsData.unitId)
            setFirebaseAnalyticsByShowRadarDetail(
                firebaseData.artistId, firebaseData.artistName, radarsData.source,
                radarsData.contentId, "commonPage", radarsData.unitId
            )
            setFirebaseAnalyticsByShowCommonPageContentDetail(
                indexOf, CONTENT_NAMESPACE, -1,
                if (isLogin) "loggedIn" else if (isPreview) "browse" else "notLoggedIn_" + if (isSocialLogin) "snsLoggedIn" else "browse",
                radarsData.unitId
            )
        }
    }

    /**
     * ================================================================================
     * EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarRemoveEvent(event: RadarRemoveEvent) {
        // Runs on the main thread. It removes the item from both lists at the same index and
        // notifies only that row. The adapter position is the list index plus 1, plus 1 more when
        // the banner list is not empty. Example: banners present and index 2 gives row 4.
        val indexOf = radarIdList.indexOf(event.contentId)
        if (indexOf != -1) {
            radarList.removeAt(indexOf)
            radarIdList.removeAt(indexOf)
            val hasBanner = if (contentBannerTopData.banners.size > 0) 1 else 0
            commonTrendMainAdapter.notifyItemRemoved(indexOf + 1 + hasBanner)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegitCommonChildFragMoveTopEvent(event: RegitCommonChildFragMoveTopEvent) {
        // Reacts only to events aimed at the "content" parent at this pager position.
        if (event.parentFragName == parentFragName
            && event.commonContentViewPagerPosition == viewPagerPosition
        ) {
            // For a long jump, the list first snaps to row 10 and then animates to the top, which
            // keeps the animation short. Example: first visible row 50 snaps to 10, then scrolls
            // smoothly to 0.
            if (mainLayoutManager.findFirstVisibleItemPosition() > 20) {
                mainLayoutManager.scrollToPositionWithOffset(10, 0)
                binding!!.rvMain.smoothScrollToPosition(0)
            } else {
                binding!!.rvMain.smoothScrollToPosition(0)
            }

            // The offset is read in the same call that requests the scroll, so it reflects where
            // the list was when the event arrived. Only when the list was already at the top, and
            // the event did not come from the tab's own button (null counts as not), does it ask
            // for tab 0.
            if (binding!!.rvMain.computeVerticalScrollOffset() <= 0
                && !(event.isSelfTabButton ?: false)
            ) {
                EventBus.getDefault().post(
                    CommonContentTabChangeEvent(0)
                )
            }
        }
    }

    /**
     * ================================================================================
     * On Click.
     */
    private val subscribeActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Shows the success dialog only for RESULT_OK. Other results are ignored. The
                // launcher is created at construction because registerForActivityResult must be
                // called before the fragment starts.
                SubscribeSuccessDialogFragment.newInstance()
                    .show(parentFragmentManager, "subscribe_success")
            }
        }

    private fun onClick() {
    }

    /**
     * ================================================================================
     * Common.
     */
    companion object {
        /**
         * Matched against RegitCommonChildFragMoveTopEvent.parentFragName to decide whether a
         * move-top event is for this fragment.
         */
        private const val parentFragName = "content"
        /**
         * Sent as the namespace with translate requests and with content-detail analytics.
         */
        private const val CONTENT_NAMESPACE = 300

        /**
         * Stores the pager position and type as arguments, which onData reads back when the view
         * first resumes.
         */
        fun newInstance(viewPagerPosition: Int, type: String) =
            CommonContentTrendFragment().apply {
                arguments = Bundle().apply {
                    putInt("viewPagerPosition", viewPagerPosition)
                    putString("type", type)
                }
            }
    }
}

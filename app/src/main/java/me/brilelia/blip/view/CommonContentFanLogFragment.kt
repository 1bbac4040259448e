/*
 * Shows a list of fan log posts under a banner and a title row, loaded through
 * CommonContentFanLogPresenter, and reacts to the presenter's callbacks, user taps and EventBus
 * events. On the first onResume of each view it registers with EventBus and calls start, which
 * reads stored settings, builds the adapter and then asks the presenter for content.
 * fanLogContentsNext fills fanLogList and fanLogIdList, which must stay index-aligned, because
 * taps, translations and removals find a post by its id in fanLogIdList and then read fanLogList
 * at that index. Translation is switched through the contentTranslate flag, and text is fetched at
 * most once per load. Banner taps are turned into deep-link results, most of which open a screen
 * only when the type argument is "2", and onDestroyView clears presenter work, unregisters and
 * resets isFirst so a recreated view repeats the whole setup.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.io.Serializable
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommonFanLogMainAdapter
import me.brilelia.blip.databinding.FragmentCommonContentCollectionBinding
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CommonContentChildFragMoveTopEvent
import me.brilelia.blip.eventbus.CommonContentTabChangeEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.RegitCommonChildFragMoveTopEvent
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
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.CommonContentFanLogPresenter
import me.brilelia.blip.presenter.contract.CommonContentFanLogContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getCommonContentBanner
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getScheduleIntentDate
import me.brilelia.blip.util.getTimelineParsing
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.setFanLogsArtistName
import me.brilelia.blip.util.setFirebaseAnalyticsByBannerPressedInMultiPurposePage
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCommonPageContentDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.constants.DeepLinkConstants
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view, the pull-to-refresh listener and the adapter's banner, title and
 * item click listener; the listeners are wired in onData and the presenter link in start.
 */
class CommonContentFanLogFragment : BaseFragmentV2<FragmentCommonContentCollectionBinding>(FragmentCommonContentCollectionBinding::inflate),
    CommonContentFanLogContract.View, SwipeRefreshLayout.OnRefreshListener,
    ContentBannerClickListener, CommonContentTitleClickListener, CommonContentClickListener {

    companion object {
        /**
         * Sent both as the translation namespace and as the analytics contentType, so the two
         * calls always carry the same value.
         */
        private const val CONTENT_NAMESPACE = 700

        /**
         * Compared with RegitCommonChildFragMoveTopEvent.parentFragName so that only move-top
         * events aimed at this parent scroll the list.
         */
        private const val parentFragName = "content"

        /**
         * The keys written here are the ones onData reads back. A missing position falls back to 0
         * and a missing type to an empty string, which fails every "2" check in onDeepLinkData.
         */
        fun newInstance(viewPagerPosition: Int, type: String): CommonContentFanLogFragment {
            val fragment = CommonContentFanLogFragment()
            val args = Bundle()
            args.putInt("viewPagerPosition", viewPagerPosition)
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * True while the current view still needs EventBus registration and its first load; flipped in
     * onResume and set back in onDestroyView.
     */
    private var isFirst = true

    /**
     * Created once per fragment instance and reused by every view it gets. That is why
     * onDestroyView detaches it: RecyclerView refuses a LayoutManager that is still attached to
     * another RecyclerView.
     */
    private val mainLayoutManager by lazy { LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) }
    private var viewPagerPosition = 0
    /**
     * Read from Hawk in onData and passed only to ArtistboardActivity by the deep-link handler.
     */
    private var unitId = 0
    private lateinit var artistNames: ArrayList<ArtistNamesData>

    /**
     * These three flags only choose the userState label sent to analytics in
     * commonContentItemClick.
     */
    private var isSocialLogin: Boolean = false
    private var isPreview: Boolean = false
    private var isLogin: Boolean = false

    /**
     * Compared with "2" in most deep-link branches; any other value leaves those links without
     * effect.
     */
    private var type = ""

    private lateinit var commonFanLogMainAdapter: CommonFanLogMainAdapter
    private lateinit var fanLogList: ArrayList<FanLogData>
    /**
     * Holds each post's id at the same index as the post in fanLogList. Every lookup relies on
     * that pairing, and every removal takes the same index out of both lists.
     */
    private lateinit var fanLogIdList: ArrayList<Long>
    private lateinit var contentBannerTopData: ContentBannerData
    private lateinit var titleView: TitleView
    /**
     * Handed to the adapter in onData. Flipping isTranslate and then notifying the adapter is how
     * this fragment switches between original and translated text.
     */
    private lateinit var contentTranslate: ContentTranslate
    /**
     * Its isApiCall is set to true when a list response arrives.
     */
    private lateinit var apiCall: ApiCall
    private lateinit var presenter: CommonContentFanLogPresenter


    /**
     * Remembers that translations were fetched for the current list, so switching back to
     * translated text needs no new request; onRefresh clears it.
     */
    private var isTranslateSuccess = false


    override fun onDestroyView() {
        // The presenter is created only in start, so a view destroyed before its first onResume
        // has no presenter to clear.
        if (::presenter.isInitialized) {
            presenter.disposablesClear()
        }
        EventBus.getDefault().unregister(this)
        // Detaches the reused layout manager so the next view's RecyclerView can take it.
        binding.rvMain.layoutManager = null
        // Makes the next view's onResume register again and reload from scratch.
        isFirst = true
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Registration and the first load run once per view. EventBus throws if the same
        // subscriber registers twice, so repeated resumes must not call register again.
        if (isFirst) {
            EventBus.getDefault().register(this)
            loading(true)

            start()

            isFirst = !isFirst
        }

        // Banner playback follows the resume/pause pair; the adapter exists only after start has
        // run once.
        if (::commonFanLogMainAdapter.isInitialized) {
            commonFanLogMainAdapter.onBannersStart()
        }
    }

    /**
     * Stops the banners while paused; onResume starts them again.
     */
    override fun onPause() {
        if (::commonFanLogMainAdapter.isInitialized) {
            commonFanLogMainAdapter.onBannersStop()
        }

        super.onPause()
    }

    /**
     * onData must run first so the lists and adapter exist before the presenter's callbacks write
     * into them. The view is attached before the request so the response has a receiver.
     */
    override fun start() {
        onData()
        onClick()

        presenter = CommonContentFanLogPresenter(mContext)
        presenter.view = this

        presenter.fanLogContents()
    }

    private fun onData() {
        // Each stored value falls back to 0, an empty list or false when absent.
        unitId = Hawk.get("unitId", 0)
        artistNames = Hawk.get("artistNames", ArrayList<ArtistNamesData>())

        isSocialLogin = Hawk.get("isSocialLogin", false)
        isPreview = Hawk.get("isPreview", false)
        isLogin = Hawk.get("isLogin", false)

        viewPagerPosition = arguments?.getInt("viewPagerPosition", 0) ?: 0

        type = arguments?.getString("type") ?: ""

        // Fresh lists for each view. Later code only mutates these same instances in place and
        // then notifies the adapter.
        fanLogList = arrayListOf()
        fanLogIdList = arrayListOf()
        contentBannerTopData = getCommonContentBanner(mContext)
        titleView = TitleView(getString(R.string.str_search_fanlog_popular_title))
        contentTranslate = ContentTranslate()

        // Spacing above the banner, set in pixels after converting 30 dp for the current screen.
        contentBannerTopData.marginTop = dp2px(30f, mContext).toInt()

        apiCall = ApiCall()

        commonFanLogMainAdapter = CommonFanLogMainAdapter()
        commonFanLogMainAdapter.holderFanLogList = fanLogList
        commonFanLogMainAdapter.holderContentBannerData = contentBannerTopData
        commonFanLogMainAdapter.holderTitleView = titleView
        commonFanLogMainAdapter.holderContentTranslate = contentTranslate
        commonFanLogMainAdapter.holderApiCall = apiCall
        commonFanLogMainAdapter.contentBannerClickListener = this
        commonFanLogMainAdapter.commonContentTitleClickListener = this
        commonFanLogMainAdapter.commonContentClickListener = this

        binding.rvMain.apply {
            adapter = commonFanLogMainAdapter
            layoutManager = mainLayoutManager
            // No item animator, so the frequent notifyDataSetChanged calls redraw without change
            // animations.
            itemAnimator = null
        }

        binding.srl.setOnRefreshListener(this)
    }

    private fun onClick() {

    }

    override fun onRefresh() {
        // Resetting both flags makes the reloaded list show original text and makes the next
        // translate tap fetch again.
        isTranslateSuccess = false
        contentTranslate.isTranslate = false

        presenter.fanLogContents()
    }

    /**
     * Called by the presenter with the fetched list, both for the first load and for each refresh.
     */
    override fun fanLogContentsNext(dataList: ArrayList<FanLogData>) {
        loading(false)

        apiCall.isApiCall = true

        // Both lists are emptied before fanLogIdList goes into getTimelineParsing, so a refresh
        // replaces the previous list instead of adding to it.
        fanLogList.clear()
        fanLogIdList.clear()
        val tpParsing = getTimelineParsing(dataList, fanLogIdList)

        // Artist names are set on the parsed posts before they are copied into fanLogList.
        setFanLogsArtistName(tpParsing.dataList, artistNames)
        fanLogList.addAll(tpParsing.dataList)
        fanLogIdList.addAll(tpParsing.idList)

        commonFanLogMainAdapter.notifyDataSetChanged()
    }

    override fun noticeNext(data: NoticesData) {
        loading(false)

        // The notice goes through getNoticeParsing before it is put into the intent for
        // NoticeDetailActivity.
        getNoticeParsing(data)

        val intent = Intent(context, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun contentTranslateNext(dataList: ArrayList<TranslationText>) {
        loading(false)

        // Each returned text is matched back by content id. Empty texts are skipped, and so are
        // ids no longer in the list, such as a post removed by a block event while the request was
        // running. The rest are stored at the matching index.
        for (item in dataList) {
            val contentId = item.contentId

            if (item.text.isNotEmpty()) {
                val idx = fanLogIdList.indexOf(contentId)

                if (idx != -1) {
                    fanLogList[idx].contentsTranslate = item.text
                }
            }
        }

        // Set even when no text matched, so the next toggle reuses whatever was stored without a
        // new request.
        isTranslateSuccess = true
        contentTranslate.isTranslate = true
        commonFanLogMainAdapter.notifyDataSetChanged()
    }

    /**
     * Hiding also stops the pull-to-refresh spinner, so every response, crash, delay and error
     * path also ends a manual refresh.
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
     * In both branches, codes 401, 465 and 466 restart the app at SplashActivity and close the
     * current task's activities. The content branch shows a toast only for other codes, while the
     * other branch shows the toast before checking the code.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "content" -> {
                loading(false)
                when (data.code) {
                    401, 465, 466 -> {
                        val intent = Intent(context, SplashActivity::class.java)
                        startActivity(intent)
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

            else -> {
                loading(false)

                onToastCustom(data.message)

                when (data.code) {
                    401, 465, 466 -> {
                        val intent = Intent(context, SplashActivity::class.java)
                        startActivity(intent)
                        activity?.finishAffinity()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Hides loading without a message.
     */
    override fun crash() {
        loading(false)
    }

    /**
     * Hides loading and shows the shared delay toast.
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun contentBannerItemClick(where: String, position: Int) {
        // Guards against a position past the banner list; for example, position 3 with 3 banners
        // is ignored.
        if (contentBannerTopData.banners.size > position) {
            val data = contentBannerTopData.banners[position]

            Dlog.e("data: $data")

            // A banner without a link does nothing and sends no analytics.
            data.link?.let { link ->
                onDeepLinkData(getDeepLinkType(link, mContext))

                setFirebaseAnalyticsByBannerPressedInMultiPurposePage(
                    bannerType = 3,
                    bannerCount = contentBannerTopData.banners.size,
                    bannerIndex = position,
                    link = link
                )
            }
        }
    }

    // Result codes are produced by getDeepLinkType
    private fun onDeepLinkData(data: DeepLinkData) {
        // Most branches act only when type is "2". Not-found, notice list, suggest and web view
        // run for any type, and notice detail checks idType instead. Every link that opens
        // MainActivity also calls finishAffinity, so the current activities close behind it. A
        // result code with no branch does nothing.
        when (data.resultCode) {
            DeepLinkConstants.DEEP_LINK_NOT_FOUND -> {
                onToastCustom(getString(R.string.str_common_deep_link_not_found))
            }

            DeepLinkConstants.DEEP_LINK_PAGE_ALARM -> {
                if (type == "2") {
                    val intent = Intent(context, AlarmActivity::class.java)
                    intent.putExtra("alarmWelcomeType", "none")
                    startActivity(intent)
                    activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_ALARM_SETTING -> {
                if (type == "2") {
                    val intent = Intent(context, AlarmSettingActivity::class.java)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SETTING -> {
                if (type == "2") {
                    val intent = Intent(context, SettingAppActivity::class.java)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_INQUIRY -> {
                if (type == "2") {
                    val intent = Intent(context, InquiryActivity::class.java)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_FAQ -> {
                if (type == "2") {
                    val intent = Intent(context, CustomerActivity::class.java)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_MILESTONE -> {
                if (type == "2") {
                    val intent = Intent(context, MusicVideoFullActivity::class.java)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_DETAIL_NOTICE -> {
                // Only idType 2 is handled; the presenter then fetches the notice and noticeNext
                // opens it.
                if (data.idType == 2) {
                    presenter.notice(data.id)
                }
            }

            DeepLinkConstants.DEEP_LINK_OTHER_UNIT_ID -> {
                if (type == "2") {
                    // The link's uri is handed to SplashActivity so the app restarts on it;
                    // without a uri nothing happens.
                    data.uri?.let { uri ->
                        val intent = Intent(context, SplashActivity::class.java)
                        intent.data = uri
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

            DeepLinkConstants.DEEP_LINK_MENU_ARTISTBOARD -> {
                if (type == "2") {
                    Intent(context, ArtistboardActivity::class.java).apply {
                        putExtra("unitId", unitId)
                        startActivity(this)
                    }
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

            DeepLinkConstants.DEEP_LINK_NOTICE -> {
                val intent = Intent(mContext, NoticeActivity::class.java)
                startActivity(intent)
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

            DeepLinkConstants.DEEP_LINK_PAGE_SUGGEST -> {
                val intent = Intent(context, ArtistSuggestStateActivity::class.java)
                intent.putExtra("type", type)
                startActivity(intent)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_WEBVIEW -> {
                // Without a param no web page is opened.
                data.param?.let {
                    val intent = Intent(context, InWebActivity::class.java)
                    intent.putExtra("url", it)
                    intent.putExtra("type", "regitArtist")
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

            DeepLinkConstants.DEEP_LINK_PAGE_SEARCH -> {
                if (type == "2") {
                    val intent = Intent(context, SearchActivity::class.java)
                    intent.putExtra(
                        "namespace",
                        data.namespace
                    )
                    intent.putExtra("keyword", data.keyword)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SUBSCRIBE -> {
                if (type == "2") {
                    val intent = Intent(context, SubscribeActivity::class.java)
                    intent.putExtra("where", "deepLink")
                    // Launched for a result so that RESULT_OK shows the subscribe success dialog;
                    // the OLIVE_YOUNG branch uses the same launcher.
                    subscribeActivityLauncher.launch(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_REPORT -> {
                if (type == "2") {
                    val intent = Intent(context, ScheduleWriteActivity::class.java)
                    val calendar = Calendar.getInstance()
                    // The cast selects the Serializable overload of putExtra for the date value.
                    intent.putExtra(
                        "date",
                        calendar.getScheduleIntentDate(0) as Serializable
                    )
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_FORTUNE -> {
                if (type == "2") {
                    val intent = Intent(context, FortuneActivity::class.java)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_INVITE_FRIEND -> {
                if (type == "2") {
                    // Which invite screen opens depends on isInviteFriendStartTimeAndEndTimeRange
                    // at the moment of the tap.
                    if (isInviteFriendStartTimeAndEndTimeRange()) {
                        val intent = Intent(context, InviteFriendActivity::class.java)
                        startActivity(intent)
                    } else {
                        val intent = Intent(context, InviteActivity::class.java)
                        startActivity(intent)
                    }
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
                    subscribeActivityLauncher.launch(intent)
                }
            }
        }
    }

    /**
     * Handles three cases. If translated text is showing, it switches back to the original. If
     * translations were already fetched, it just shows them. Otherwise it collects every post with
     * text and requests translations. Analytics records the direction before the flag changes.
     */
    override fun translateClick(position: Int) {
        setFirebaseAnalyticsByTranslateButtonPressed(
            purpose = if (contentTranslate.isTranslate) "original" else "translate",
            where = "commonFanLog"
        )

        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            commonFanLogMainAdapter.notifyDataSetChanged()
        } else {
            if (isTranslateSuccess) {
                contentTranslate.isTranslate = true
                commonFanLogMainAdapter.notifyDataSetChanged()
            } else {
                // The target language comes from Hawk, with "en" as the fallback.
                val userLangCode: String = Hawk.get("translateLangCode", "en")
                val req = TranslationReq(userLangCode, arrayListOf())

                for (i in 0 until fanLogList.size) {
                    val item = fanLogList[i]

                    val contentText = item.contents ?: ""
                    val contentId = item.id

                    // Posts with null or empty contents are left out; for example, 5 posts of
                    // which 2 are empty give a request with 3 texts.
                    if (contentText.isNotEmpty()) {
                        req.texts.add(TranslationText(contentId, contentText))
                    }
                }

                // With nothing to translate no request is sent and isTranslate stays false, so the
                // tap has no visible effect.
                if (req.texts.size > 0) {
                    presenter.contentTranslate(CONTENT_NAMESPACE, req)
                }
            }
        }
    }

    override fun commonContentItemClick(id: Long) {
        // The position is found by id in fanLogIdList and used to read fanLogList; an id no longer
        // in the list is ignored.
        val idx = fanLogIdList.indexOf(id)

        if (idx != -1) {
            val data = fanLogList[idx]
            Dlog.e("data: $data")

            val intent = Intent(context, FanLogContainActivity::class.java)

            // The post travels inside a nested bundle with isHot set to true and where set to
            // "commonPage"; startDestination names the fan log detail destination.
            intent.putExtra("data", bundleOf(
                "data" to data,
                "isHot" to true,
                "where" to "commonPage"
            ))

            intent.putExtra("startDestination", R.id.fanlog_detail)
            startActivity(intent)

            // The first matching flag wins, in the order isLogin, isPreview, isSocialLogin. For
            // example, false, false, true gives "notLoggedIn_snsLoggedIn", and all false gives
            // "notLoggedIn_browse".
            val loginInfo = when {
                isLogin -> {
                    "loggedIn"
                }
                isPreview -> {
                    "browse"
                }
                isSocialLogin -> {
                    "notLoggedIn_snsLoggedIn"
                }
                else -> {
                    "notLoggedIn_browse"
                }
            }

            // contentIndex is the list position found above, and contentSubType is fixed at -1.
            setFirebaseAnalyticsByShowCommonPageContentDetail(
                contentIndex = idx,
                contentType = CONTENT_NAMESPACE,
                contentSubType = -1,
                userState = loginInfo,
                unitId = data.unitId
            )
        }
    }

    /**
     * Registered in a property initializer, during construction, because registerForActivityResult
     * must be called before the fragment is created. A result other than RESULT_OK shows nothing.
     */
    private val subscribeActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val dialog = SubscribeSuccessDialogFragment.newInstance()
            dialog.show(parentFragmentManager, "subscribe_success")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonContentChildFragMoveTopEvent(event: CommonContentChildFragMoveTopEvent) {

        // Only the fragment at the event's pager position reacts.
        if (event.viewPagerPosition == viewPagerPosition) {
            val firstVisiblePos: Int = mainLayoutManager.findFirstVisibleItemPosition()

            // When the list is far down, jumping to item 10 first keeps the smooth scroll short.
            // From first visible item 150 the list jumps to 10 and then animates to 0, while from
            // 15 it animates straight up.
            if (firstVisiblePos > 20) {
                mainLayoutManager.scrollToPositionWithOffset(10, 0)
                binding.rvMain.smoothScrollToPosition(0)
            } else {
                binding.rvMain.smoothScrollToPosition(0)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")

        try {
            // An empty userId skips the whole pass. Posts with no author get an empty userId,
            // which then never matches.
            if (event.userId.isNotEmpty()) {
                // Walks backwards so removeAt does not shift indices still to be visited, and
                // removes the same index from both lists to keep them paired.
                for (i in fanLogList.size - 1 downTo 0) {
                    val data = fanLogList[i]
                    val author = data.author
                    val userId = author?.userId ?: ""

                    if (data.unitId == event.unitId) {
                        if (event.userId == userId) {
                            fanLogList.removeAt(i)
                            fanLogIdList.removeAt(i)
                        }
                    }
                }

                commonFanLogMainAdapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Any exception during removal is recorded instead of being thrown on.
            setFirebaseCrashLogRecord(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: ${event.fanLogId}")

        // Uses the same backward walk as the block handler; a post must match both the unit and
        // the id to be removed.
        for (i in fanLogList.size - 1 downTo 0) {
            val data = fanLogList[i]

            if (data.unitId == event.unitId) {
                if (data.id == event.fanLogId) {
                    fanLogList.removeAt(i)
                    fanLogIdList.removeAt(i)
                }
            }
        }

        // Notifies the adapter even when nothing was removed.
        commonFanLogMainAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegitCommonChildFragMoveTopEvent(event: RegitCommonChildFragMoveTopEvent) {
        // Checks the parent name first, then the pager position.
        if (event.parentFragName == parentFragName) {
            if (event.commonContentViewPagerPosition == viewPagerPosition) {
                val firstVisiblePos: Int = mainLayoutManager.findFirstVisibleItemPosition()

                if (firstVisiblePos > 20) {
                    mainLayoutManager.scrollToPositionWithOffset(10, 0)
                    binding.rvMain.smoothScrollToPosition(0)
                } else {
                    binding.rvMain.smoothScrollToPosition(0)
                }

                // The offset is read right after the scroll is started. When it is at 0 or less,
                // it asks the parent to switch to tab 0, unless the event came from this tab's own
                // button; a null isSelfTabButton counts as not.
                if (binding.rvMain.computeVerticalScrollOffset() <= 0 && event.isSelfTabButton != true) {
                    EventBus.getDefault().post(CommonContentTabChangeEvent(0))
                }
            }
        }
    }
}

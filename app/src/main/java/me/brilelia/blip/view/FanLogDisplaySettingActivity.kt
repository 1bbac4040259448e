/*
 * Shows a live preview of the user's fan log calendar and lets them choose one of nine skins and
 * one of five templates, then saves the choice for the unit. onCreate registers with EventBus and
 * the back dispatcher, then start builds every list, adapter and the preview in onData before it
 * creates the presenter and asks it for login data. One FanLogSkinSourceData object is held by the
 * preview adapter and both picker adapters. Each picker tap rewrites it, and refreshDisplay then
 * rebuilds the preview rows and grid spans. Saving goes through presenter.template only for
 * subscribed users whose choice differs from the ids the screen opened with; templateNext posts
 * FanLogRefreshEvent, logs analytics and closes the screen.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogDisplayAdapter
import me.brilelia.blip.adapter.FanLogMainAdapter
import me.brilelia.blip.databinding.ActivityFanlogDisplaySettingBinding
import me.brilelia.blip.dialog.CenterSettingCancelDialogFragment
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.FanLogRefreshEvent
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogDisplayClickListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarTitle
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogDayIdModel
import me.brilelia.blip.model.FanLogDisplayData
import me.brilelia.blip.model.FanLogDisplayReq
import me.brilelia.blip.model.FanLogMainData
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.FanLogDisplaySettingPresenter
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.contract.FanLogDisplaySettingContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getFanLogDayList
import me.brilelia.blip.util.getFanLogsParsing
import me.brilelia.blip.util.setFanLogDayList
import me.brilelia.blip.util.setFirebaseAnalyticsByFanLogThemeChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_FanLogTheme
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.getFanLogSkinSourceData
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import me.brilelia.blip.view.custom.recylcerview.decoration.FanLogGridDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import java.util.Calendar

/**
 * The activity serves as the presenter's view, as the click listener of the preview adapter and of
 * both picker adapters, and as the confirm target of the cancel dialog.
 */
class FanLogDisplaySettingActivity : BaseActivityV2<ActivityFanlogDisplaySettingBinding>({
        ActivityFanlogDisplaySettingBinding.inflate(it)
    }),
    FanLogDisplaySettingContract.View, FanLogClickListener, FanLogDisplayClickListener,
    CenterSettingCancelDialogFragment.ConfirmClickListener {
    // Assigned in start after onData, so nothing called from onData may use it; onDestroy clears
    // its disposables.
    private lateinit var presenter: FanLogDisplaySettingPresenter
    // Never reassigned after onData. The preview and picker adapters hold this same instance, so
    // whatever getFanLogSkinSourceData sets on it shows in them after notifyDataSetChanged.
    private lateinit var fanLogSkinSourceData: FanLogSkinSourceData
    // Rows of the preview list. The preview adapter holds this same list, so defaultDateSet clears
    // and refills it rather than replacing it.
    lateinit var fanLogMainDataList: ArrayList<FanLogMainData>
    private lateinit var fanLogDayOtherList: ArrayList<FanLogCalendarDayModel>
    private lateinit var fanLogList: ArrayList<FanLogData>
    private lateinit var fanLogDayList: ArrayList<FanLogCalendarWeekModel>
    // These four lists are filled by getFanLogsParsing and setFanLogDayList in onData; of them,
    // only fanLogListViewList goes on to the preview adapter.
    private lateinit var fanLogDayIdList: ArrayList<Long>
    private lateinit var fanLogDayIdRealList: ArrayList<FanLogDayIdModel>
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>
    private lateinit var fanLogCalendarTitle: FanLogCalendarTitle
    private lateinit var fanLogCalendarFilter: FanLogCalendarFilter
    private lateinit var fanLogMainLayoutManager: GridLayoutManager
    private lateinit var fanLogMainAdapter: FanLogMainAdapter
    // Both calendars are set to the current time in onData; monthCalendar drives the month shown
    // and title, nowCalendar goes to the adapter separately.
    private lateinit var monthCalendar: Calendar
    private lateinit var nowCalendar: Calendar
    // Injected through Koin; used only to fetch quests when the app-wide quest list is empty.
    private val playPresenter: PlayBookPresenter by inject()

    private var unitId = 0
    // Skin and template ids the screen opened with (0 if absent); onClickIvWrite compares against
    // them to skip a request when nothing changed.
    private var selectSkinId = 0
    private var selectTemplateId = 0
    // Built at the end of onData; its ids are overwritten just before presenter.template and read
    // back in templateNext for analytics names.
    private lateinit var req: FanLogDisplayReq
    private lateinit var profile: Profile
    private lateinit var info: Info
    // Re-read from storage in setSubscribeBanner and onSubscribeBanner; decides whether the write
    // icon saves or opens the subscribe screen.
    private var isSubscribed = false

    // skin
    private lateinit var skinList: ArrayList<FanLogDisplayData>
    private lateinit var fanLogDisplaySkinAdapter: FanLogDisplayAdapter
    // Kept as a field, unlike the template list's manager, so onData can scroll it to the selected
    // skin.
    private val fanLogDisplayLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) }

    // template
    private lateinit var templateList: ArrayList<FanLogDisplayData>
    private lateinit var fanLogDisplayTemplateAdapter: FanLogDisplayAdapter

    // Registered in a field initializer because registerForActivityResult must run before the
    // activity is started. RESULT_OK shows the success dialog; the subscription state itself is
    // re-read later in onResume.
    private val subscribeActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        when (result.resultCode) {
            RESULT_OK -> {
                val dialog = SubscribeSuccessDialogFragment.newInstance()
                dialog.show(
                    supportFragmentManager,
                    "subscribe_success"
                )
            }

            else -> {}
        }
    }

    // Enabled from the start, so the system back action shows the cancel dialog instead of
    // finishing directly.
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    // Unregisters from EventBus and clears the presenter's disposables before the base class
    // teardown.
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        super.onDestroy()
    }

    // Runs on return from SubscribeActivity too, so the banner hides once the stored state says
    // subscribed.
    override fun onResume() {
        super.onResume()
        onSubscribeBanner()
    }

    // Passes this activity as the ConfirmClickListener; only confirmClick closes the screen.
    fun onBackProcess() {
        val dialog = CenterSettingCancelDialogFragment.newInstance(
            "",
            this
        )
        dialog.show(supportFragmentManager, "cancel")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Tied to this lifecycle, so the callback is removed automatically when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    // Order matters: onData must fill every lateinit field before click handlers can fire and
    // before the presenter reports back through meNext.
    override fun start() {
        onData()
        onClick()

        presenter = FanLogDisplaySettingPresenter(this)
        presenter.view = this
        presenter.me()
    }

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        // An intent extra only wins when positive; otherwise the stored value stays. Example:
        // extra 0 and stored 12 gives 12; extra 5 gives 5.
        unitId = intent.getIntExtra("unitId", 0).takeIf { it > 0 } ?: unitId
        profile = hawkProfile()

        selectSkinId = intent.getIntExtra("skinId", 0)
        selectTemplateId = intent.getIntExtra("templateId", 0)
        // Used only for the page analytics event at the end of onData.
        val where = intent.getStringExtra("where") ?: "none"

        // Must run before the page analytics call, which reads isSubscribed set here.
        setSubscribeBanner()
        info = Info("", profile, 0, 0, false)
        fanLogSkinSourceData = FanLogSkinSourceData(0)
        // Loads skin and template details for the opening ids into the shared object;
        // setCalendarSkin right after needs its backgroundColor.
        getFanLogSkinSourceData(this, fanLogSkinSourceData, selectSkinId, selectTemplateId)
        setCalendarSkin()

        monthCalendar = Calendar.getInstance()
        nowCalendar = Calendar.getInstance()
        fanLogCalendarTitle = FanLogCalendarTitle(monthCalendar, "calendar", false)
        fanLogCalendarFilter = FanLogCalendarFilter(false)

        fanLogList = ArrayList()
        // Day grid for the current month, later shown as row type 9.
        fanLogDayList = getFanLogDayList(monthCalendar)
        fanLogDayIdList = ArrayList()
        fanLogDayIdRealList = ArrayList()
        fanLogDayOtherList = ArrayList()

        fanLogListViewList = ArrayList()
        fanLogListViewIdList = ArrayList()
        fanLogMainDataList = ArrayList()

        // A local scratch list; it is discarded once parsing finishes.
        val fanLogFilterList: ArrayList<FanLogData> = ArrayList()
        getFanLogsParsing(
            fanLogFilterList,
            fanLogList,
            fanLogListViewList,
            fanLogListViewIdList,
            monthCalendar,
            fanLogCalendarFilter
        )
        setFanLogDayList(
            fanLogList, fanLogDayList, fanLogDayIdList, fanLogDayIdRealList, fanLogDayOtherList, monthCalendar
        )

        // Fills the preview rows before the adapter is created so the first layout already has
        // them.
        defaultDateSet(fanLogSkinSourceData.template)
        // Starts with one span and no vertical scrolling; setLayoutManager swaps it for three or
        // four spans when the template needs them.
        fanLogMainLayoutManager = object: GridLayoutManager(this, 1) {
            override fun canScrollVertically(): Boolean = false
        }
        fanLogMainAdapter = FanLogMainAdapter()
        fanLogMainAdapter.holderFanLogSkinSourceData = fanLogSkinSourceData
        fanLogMainAdapter.holderInfo = info
        fanLogMainAdapter.holderFanLogMainDataList = fanLogMainDataList
        fanLogMainAdapter.holderFanLogDayOtherList = fanLogDayOtherList
        fanLogMainAdapter.holderFanLogListViewList = fanLogListViewList
        fanLogMainAdapter.holderFanLogCalendarTitle = fanLogCalendarTitle
        fanLogMainAdapter.holderFanLogCalendarFilter = fanLogCalendarFilter
        fanLogMainAdapter.holderNowCalendar = nowCalendar
        fanLogMainAdapter.holderIsSelf = true
        fanLogMainAdapter.fanLogClickListener = this
        binding.apply {
            rvMain.adapter = fanLogMainAdapter
            rvMain.layoutManager = fanLogMainLayoutManager
            // No item animator, so full refreshes after a picker tap redraw the preview without
            // animation.
            rvMain.itemAnimator = null
            rvMain.addItemDecoration(FanLogGridDecoration())
        }
        // Called after the adapter is attached because the span lookup reads
        // fanLogMainAdapter.itemCount.
        setLayoutManager(fanLogSkinSourceData.template)

        // skin
        val skinMarginSum = dp2px(20.0f, this).toInt()
        // A fifth of the width left after 20dp of margin. Example: 1080 px wide at 3x density
        // gives (1080 - 60) / 5 = 204 px per thumbnail.
        val itemWidth = ((getDeviceWidth(1.0f, this) - skinMarginSum) / 5).toInt()
        skinList = ArrayList()
        // Skin ids 0 to 8 equal their list positions; skinItemClick still reads the id rather than
        // relying on that.
        skinList.add(FanLogDisplayData(R.drawable.skin_1, getString(R.string.str_fanlog_display_setting_skin_0), 0))
        skinList.add(FanLogDisplayData(R.drawable.skin_2, getString(R.string.str_fanlog_display_setting_skin_1), 1))
        skinList.add(FanLogDisplayData(R.drawable.skin_3, getString(R.string.str_fanlog_display_setting_skin_2), 2))
        skinList.add(FanLogDisplayData(R.drawable.skin_4, getString(R.string.str_fanlog_display_setting_skin_3), 3))
        skinList.add(FanLogDisplayData(R.drawable.skin_5, getString(R.string.str_fanlog_display_setting_skin_4), 4))
        skinList.add(FanLogDisplayData(R.drawable.skin_6, getString(R.string.str_fanlog_display_setting_skin_5), 5))
        skinList.add(FanLogDisplayData(R.drawable.skin_7, getString(R.string.str_fanlog_display_setting_skin_6), 6))
        skinList.add(FanLogDisplayData(R.drawable.skin_8, getString(R.string.str_fanlog_display_setting_skin_7), 7))
        skinList.add(FanLogDisplayData(R.drawable.skin_9, getString(R.string.str_fanlog_display_setting_skin_8), 8))

        fanLogDisplaySkinAdapter = FanLogDisplayAdapter()
        fanLogDisplaySkinAdapter.list = skinList
        fanLogDisplaySkinAdapter.holderFanLogSkinSourceData = fanLogSkinSourceData
        fanLogDisplaySkinAdapter.type = "skin"
        fanLogDisplaySkinAdapter.itemWidth = itemWidth.toInt()
        fanLogDisplaySkinAdapter.listener = this
        binding.apply {
            rvSkin.adapter = fanLogDisplaySkinAdapter
            rvSkin.setHasFixedSize(true)
            rvSkin.layoutManager = fanLogDisplayLayoutManager
            (rvSkin.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // If the current skin id matches no entry the index stays 0 and no scroll happens.
        var skinSelectIndex = 0
        for (index in skinList.indices) {
            if (skinList[index].id == fanLogSkinSourceData.skinId) {
                skinSelectIndex = index
                break
            }
        }
        // Only positions 0 to 4 fit on screen at a fifth of the width each, so a later skin is
        // scrolled into view. Example: skinId 7 gives index 7 and a scroll.
        if (skinSelectIndex > 4) {
            fanLogDisplayLayoutManager.scrollToPosition(skinSelectIndex)
        }

        // template
        templateList = ArrayList()
        // Five templates fill exactly five slots of itemWidth, so this list needs no initial
        // scroll.
        templateList.add(FanLogDisplayData(R.drawable.template_01, getString(R.string.str_fanlog_display_setting_template_0), 0))
        templateList.add(FanLogDisplayData(R.drawable.template_02, getString(R.string.str_fanlog_display_setting_template_1), 1))
        templateList.add(FanLogDisplayData(R.drawable.template_03, getString(R.string.str_fanlog_display_setting_template_2), 2))
        templateList.add(FanLogDisplayData(R.drawable.template_04, getString(R.string.str_fanlog_display_setting_template_3), 3))
        templateList.add(FanLogDisplayData(R.drawable.template_05, getString(R.string.str_fanlog_display_setting_template_4), 4))

        fanLogDisplayTemplateAdapter = FanLogDisplayAdapter()
        fanLogDisplayTemplateAdapter.list = templateList
        fanLogDisplayTemplateAdapter.holderFanLogSkinSourceData = fanLogSkinSourceData
        fanLogDisplayTemplateAdapter.type = "template"
        fanLogDisplayTemplateAdapter.itemWidth = itemWidth.toInt()
        fanLogDisplayTemplateAdapter.listener = this
        binding.apply {
            rvTemplate.adapter = fanLogDisplayTemplateAdapter
            rvTemplate.setHasFixedSize(true)
            // Gets its own manager because a LayoutManager cannot be attached to two
            // RecyclerViews.
            rvTemplate.layoutManager = LinearLayoutManager(rvTemplate.context, LinearLayoutManager.HORIZONTAL, false)
            (rvTemplate.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        req = FanLogDisplayReq(skinId = fanLogSkinSourceData.skinId, templateId = fanLogSkinSourceData.templateId)

        // Sends 1 for subscribed users and 0 otherwise, with the entry point from the intent.
        setFirebaseAnalyticsByPAGE_FanLogTheme(
            if (isSubscribed) 1 else 0,
            where
        )
    }

    private fun onClick() {
        binding.apply {
            // The back icon takes the same path as the system back action.
            ivBack.setOnClickListener {
                onBackProcess()
            }
            ivWrite.setOnBlockClick(onClickIvWrite)
            cvBanner.setOnBlockShortClick(onClickCvBanner)
        }
    }

    // Places the main card and background below a header of 0.84 times the screen width, plus 37dp
    // when the banner shows. Example: 1080 px at 3x gives 756 + 151.2 + 111 = 1018.2 px.
    private fun setSubscribeBanner() {
        isSubscribed = hawkIsSubscribed()
        binding.cvBanner.isVisible = !isSubscribed

        val subscribeBannerHeightFlat = 37.0f
        val subscribeBannerHeight = dp2px(subscribeBannerHeightFlat, this).toInt()
        val deviceWidthHeight = getDeviceWidth(1.0f, this).toDouble() * 0.7
        val mainTop = deviceWidthHeight + deviceWidthHeight * 0.2 + (if (!isSubscribed) subscribeBannerHeight else 0)
        binding.cvMain.y = mainTop.toFloat()
        binding.vBackground.y = mainTop.toFloat()
    }

    // Unchanged ids simply close the screen; changed ids are copied into req and sent, and
    // templateNext or error handles the reply.
    private val onClickIvWrite = View.OnClickListener {
        if (isSubscribed) {
            if (selectSkinId == fanLogSkinSourceData.skinId && selectTemplateId == fanLogSkinSourceData.templateId) {
                finish()
            } else {
                req.skinId = fanLogSkinSourceData.skinId
                req.templateId = fanLogSkinSourceData.templateId
                presenter.template(unitId, req)
            }
        } else {
            subscribe()
        }
    }

    private val onClickCvBanner = View.OnClickListener {
        subscribe()
    }

    // Also reached from error on code 403; the launcher's callback shows the success dialog on
    // RESULT_OK.
    fun subscribe() {
        val intent = Intent(this, SubscribeActivity::class.java)
        intent.putExtra("subscribeType", "template")
        intent.putExtra("where", "fanLogTheme")
        subscribeActivityLauncher.launch(intent)
    }

    private fun setCalendarSkin() {
        // Color.parseColor throws IllegalArgumentException if backgroundColor is not a colour
        // string it accepts.
        binding.clMain.setBackgroundColor(Color.parseColor(fanLogSkinSourceData.backgroundColor))
    }

    // Always adds the title (type 7) and filter (type 8) rows; the day grid row (type 9) is added
    // only in calendar view for the default, rectangle or circle templates, so threeDivide and
    // fourDivide get just the two header rows.
    private fun defaultDateSet(calendarType: String) {
        fanLogMainDataList.clear()
        fanLogMainDataList.add(FanLogMainData(7, fanLogCalendarTitle))
        fanLogMainDataList.add(FanLogMainData(8, fanLogCalendarFilter))
        if (fanLogCalendarTitle.viewType == "calendar" &&
            (calendarType == "default" || calendarType == "rectangle" || calendarType == "circle")
        ) {
            fanLogMainDataList.add(FanLogMainData(9, fanLogDayList))
        }
    }

    // Span count is 3 for threeDivide and 4 for fourDivide in calendar view, otherwise 1.
    private fun setLayoutManager(calendarType: String) {
        var spanCount = 1
        when (fanLogCalendarTitle.viewType) {
            "calendar" -> {
                when (calendarType) {
                    "threeDivide" -> {
                        spanCount = 3
                    }
                    "fourDivide" -> {
                        spanCount = 4
                    }
                }
            }
        }
        // A new manager is built and attached only when the count changes, since a fresh
        // GridLayoutManager is needed for the new span count.
        if (spanCount != fanLogMainLayoutManager.spanCount) {
            fanLogMainLayoutManager = object: GridLayoutManager(this, spanCount) {
                override fun canScrollVertically(): Boolean = false
            }
            binding.rvMain.layoutManager = fanLogMainLayoutManager
        }
        // The lookup is rebuilt on every call and captures this call's spanCount and calendarType,
        // so it never uses a stale template.
        fanLogMainLayoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions covered by fanLogMainDataList take the full row; later adapter items
                // take one span. Example: fourDivide with two header rows gives positions 0 and 1
                // four spans each and later items one, four per row.
                var resultSpanCount = if (fanLogMainDataList.size > position) spanCount else 1
                if (fanLogCalendarTitle.viewType == "calendar" &&
                    (calendarType == "fourDivide" || calendarType == "threeDivide")
                ) {
                    // In divided templates the last adapter item spans the full row when the skin
                    // has a bottom image.
                    if (position == fanLogMainAdapter.itemCount - 1 && fanLogSkinSourceData.bottomImage > 0) {
                        resultSpanCount = spanCount
                    }
                }
                return resultSpanCount
            }
        }
    }

    // Stores the fetched login data under "loginData" before re-reading the subscription state
    // from storage.
    override fun meNext(data: LoginData) {
        Hawk.put("loginData", data)
        onSubscribeBanner()
    }

    // Unlike setSubscribeBanner this only toggles the banner; the main card keeps the position set
    // in onData.
    private fun onSubscribeBanner() {
        isSubscribed = hawkIsSubscribed()
        binding.cvBanner.isVisible = !isSubscribed
    }

    // Success path of presenter.template: confirms with a toast and tells other screens to reload
    // via FanLogRefreshEvent.
    override fun templateNext(data: MessageData) {
        loading(false)
        onToastCustom(getString(R.string.str_fanlog_display_setting_message))
        EventBus.getDefault().post(FanLogRefreshEvent())

        // Names default to an empty string when no list entry has the saved id.
        var skinName = ""
        for (skinData in skinList) {
            if (skinData.id == req.skinId) {
                skinName = skinData.name
                break
            }
        }
        var templateName = ""
        for (templateData in templateList) {
            if (templateData.id == req.templateId) {
                templateName = templateData.name
                break
            }
        }
        setFirebaseAnalyticsByFanLogThemeChanged(
            req.skinId, skinName, req.skinId,
            req.templateId, templateName, req.templateId
        )
        finish()
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)

        // Codes 401, 465 and 466 restart the app at SplashActivity and close every activity in the
        // task; 403 opens the subscribe screen; 500 shows the server message; other codes only
        // hide the loading indicator.
        if (data.code == 401 || data.code == 465 || data.code == 466) {
            onToastCustom(data.message)
            startActivity(Intent(this, SplashActivity::class.java))
            finishAffinity()
        } else if (data.code == 403) {
            subscribe()
        }
        else if (data.code == 500) {
            onToastCustom(data.message)
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    // Opens the quest in InWebActivity, passing the url query parameter of quest.link, or an empty
    // string when it has none, plus the quest's reward fields.
    private fun FanLogDisplaySettingActivity.openQuest(
        quest: Quest
    ) {
        val intent = Intent(
            this,
            InWebActivity::class.java
        )
        intent.putExtra(
            "url",
            Uri.parse(quest.link).getQueryParameter("url") ?: ""
        )
        intent.putExtra("isFullWebView", true)
        intent.putExtra("artistUnitId", unitId)
        intent.putExtra("where", "playBook")
        intent.putExtra("userQuestId", quest.userQuestId)
        intent.putExtra("questType", quest.type)
        intent.putExtra("point", quest.point)
        intent.putExtra("superblipPoint", quest.superblipPoint)
        intent.putExtra("star", quest.star)
        intent.putExtra("superblipStar", quest.superblipStar)
        if (quest.challenge != null) {
            // Picks the challenge day entry whose day equals the challenge's current day; with no
            // match, isWriteChallenge is false.
            val targetDay = quest.challenge?.days?.firstOrNull { it.day == quest.challenge?.day }
            intent.putExtra("challenge", quest.challenge as Parcelable?)
            intent.putExtra("isWriteChallenge", targetDay?.isOpen ?: false)
        }
        startActivity(intent)
    }

    // With an empty app-wide quest list the quests are fetched first and searched by challenge id;
    // otherwise the cached lookup is used. If no quest matches, nothing opens.
    override fun challengeTitleClick(id: Int) {
        if (BaseApplication.instance.isEmptyQuestList()) {
            playPresenter.getQuestList(
                unitId = unitId
            ) {
                val foundQuest = it.firstOrNull { quest ->
                    quest.challenge?.id == id
                }
                foundQuest?.let {
                    openQuest(foundQuest)
                }
            }
        }
        else {
            val findQuest =
                BaseApplication.instance.getChallengeTargetQuest(
                    id
                )

            findQuest?.let {
                openQuest(it)
            }
        }
    }

    // Keeps the current template and swaps only the skin, then redraws the picker and the preview.
    override fun skinItemClick(position: Int) {
        getFanLogSkinSourceData(this, fanLogSkinSourceData, skinList[position].id, fanLogSkinSourceData.templateId)
        fanLogDisplaySkinAdapter.notifyDataSetChanged()
        refreshDisplay()
    }

    // Keeps the current skin and swaps only the template, then redraws the picker and the preview.
    override fun templateItemClick(position: Int) {
        getFanLogSkinSourceData(this, fanLogSkinSourceData, fanLogSkinSourceData.skinId, templateList[position].id)
        fanLogDisplayTemplateAdapter.notifyDataSetChanged()
        refreshDisplay()
    }

    // Order matters: rows are rebuilt before setLayoutManager because its span lookup reads them,
    // and the adapter is notified last.
    private fun refreshDisplay() {
        setCalendarSkin()
        defaultDateSet(fanLogSkinSourceData.template)
        setLayoutManager(fanLogSkinSourceData.template)
        fanLogMainAdapter.notifyDataSetChanged()
    }

    // Closing from the cancel dialog discards unsaved picks; nothing is sent.
    override fun confirmClick() {
        this@FanLogDisplaySettingActivity.finish()
    }

    // Any ActivityFinishEvent posted on the bus closes this screen on the main thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    // The preview answers none of these preview-adapter callbacks; each has an empty body.
    override fun fanLogWriteClick() {}
    override fun fanLogProfileFollowerClick() {}
    override fun fanLogProfileFollowerStateClick(type: Int) {}
    override fun fanLogProfileDmClick(info: Info) {}
    override fun fanLogProfileModifyClick() {}
    override fun fanLogProfileShareClick() {}
    override fun fanLogProfileIntroClick() {}
    override fun fanLogTranslateItemClick(contentId: Long) {}
    override fun fanLogBannerItemClick() {}
    override fun fanLogProfileClick(contentId: Long) {}
    override fun fanLogTextItemClick(contentId: Long, linkText: String, linkType: TextViewClickMovementHashtag.LinkType) {}
    override fun fanLogListviewWriteClick() {}
    override fun fanLogListviewScheduleItemClick(contentId: Long) {}
    override fun fanLogListviewItemClick(contentId: Long) {}
    override fun fanLogCalendarArrowItemClick(monthType: Int) {}
    override fun fanLogCalendarEmotionItemClick(isEmotion: Boolean) {}
    override fun fanLogCalendarSkinItemClick(where: String) {}
    override fun fanLogCalendarKeepItemClick(isKeep: Boolean) {}
    override fun fanLogCalendarDateItemClick() {}
    override fun fanLogCalendarViewTypeItemClick(viewType: String) {}
    override fun fanLogCalendarOtherItemClick(position: Int) {}
    override fun fanLogCalendarItemClick(parentPosition: Int, position: Int) {}
    override fun fanLogImageItemClick(contentId: Long, position: Int) {}
    override fun fanLogImageItemLongClick(contentId: Long, position: Int) {}
    override fun fanLogLikeClick(contentId: Long, isLike: Boolean) {}
    override fun fanLogLikeUserClick(contentId: Long) {}
    override fun fanLogCommentClick(contentId: Long) {}
    override fun fanLogMoreItemClick(contentId: Long) {}
    override fun fanLogChallengeNoticeClick(contentId: Long) {}
    override fun fanLogRecommendProfileClick(userId: String) {}
    override fun fanLogFollowClick(contentId: Long, isFollow: Boolean) {}
    override fun fanLogRecommendFollowClick(userId: String, isFollow: Boolean) {}
}

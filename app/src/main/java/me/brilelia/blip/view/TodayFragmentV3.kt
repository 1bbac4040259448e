/*
 * Shows one unit's today page and routes its row actions to other screens or main tabs. start()
 * reads the stored unit from Hawk, builds TodayMainAdapterV2 over the shared todayList and the
 * four ContentTranslate objects, and registers the fragment as every row listener. It then asks
 * TodayPresenterV2 for the page. todayNext flattens each card into rows through rowsOfCard. Click
 * callbacks look data back up in todayList by row type or data class, then open a detail activity
 * or post EventBus events. Translation toggles all four shared flags together, and
 * contentTranslateNext writes the translated text into the same row objects the adapter draws.
 * EventBus is registered in onViewCreated and unregistered in onDestroyView, which also clears the
 * presenter's disposables.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.adapter.TodayMainAdapterV2
import me.brilelia.blip.databinding.FragmentTodayV3Binding
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.eventbus.ArtistTabChangeEvent
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.DeepLinkDataEvent
import me.brilelia.blip.eventbus.MainArtistChangeEvent
import me.brilelia.blip.eventbus.MainNaviMenuEvent
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.ContentBannerSwipeListener
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.listener.TodayMainFanLogClickListener
import me.brilelia.blip.listener.TodayMainFanLogTitleClickListener
import me.brilelia.blip.listener.TodayMainGoodsClickListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.listener.TodayMainPopularScheduleTitleClickListener
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.listener.TodayMainScheduleTitleClickListener
import me.brilelia.blip.listener.TodayMainSnsScheduleClickListener
import me.brilelia.blip.listener.TodayMainTrendEmptyClickListener
import me.brilelia.blip.listener.TodayMainTrendTitleClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogTemporary
import me.brilelia.blip.model.GoodsData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.Today
import me.brilelia.blip.model.TodayContentRadar
import me.brilelia.blip.model.TodayFanLog
import me.brilelia.blip.model.TodaySchedule
import me.brilelia.blip.model.TodayScheduleTitle
import me.brilelia.blip.model.TodaySectionTitleV2
import me.brilelia.blip.model.TodayTrend
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.TodayPresenterV2
import me.brilelia.blip.presenter.contract.TodayContractV2
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.chat.ChatListActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Main tab 0: the unit's "today" page (GET today contents) shown with TodayMainAdapterV2. Rows
 * open their detail screens; banners hand their link to MainActivity's deep-link dispatcher;
 * shortcuts switch to the matching main tab.
 */
class TodayFragmentV3 : BaseFragmentV2<FragmentTodayV3Binding>(FragmentTodayV3Binding::inflate),
    TodayContractV2.View, SwipeRefreshLayout.OnRefreshListener,
    TodayMainScheduleTitleClickListener, TodayMainScheduleClickListener,
    TodayMainPopularScheduleTitleClickListener, TodayMainPopularScheduleClickListener,
    TodayMainFanLogTitleClickListener, TodayMainFanLogClickListener, TodayMainGoodsClickListener,
    TodayMainTrendTitleClickListener, RadarIssueClickListener, TodayMainTrendEmptyClickListener,
    ContentBannerClickListener, ContentBannerSwipeListener, TodayMainSnsScheduleClickListener,
    CheeringBannerListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener {

    /**
     * Namespaces sent with each translation request in onTranslate: radar for trend texts,
     * schedule for all schedule titles, fan log for fan-log contents.
     */
    companion object {
        private const val NAMESPACE_RADAR = 300
        private const val NAMESPACE_SCHEDULE = 400
        private const val NAMESPACE_FANLOG = 700
    }

    /**
     * Created in start(); onDestroyView checks isInitialized so clearing is skipped if start never
     * ran.
     */
    private lateinit var presenter: TodayPresenterV2
    /**
     * Injected through Koin's viewModel delegate and used only for cheering likes.
     */
    private val playPresenter: PlayBookPresenter by viewModel()
    private lateinit var todayMainAdapter: TodayMainAdapterV2
    /**
     * The adapter is handed this same list object, so it is always cleared and refilled in place;
     * assigning a new list here would leave the adapter drawing the old one.
     */
    private val todayList = ArrayList<Today>()

    /**
     * Shared by reference with the adapter; their isTranslate flags are always changed together in
     * onTranslate and contentTranslateNext.
     */
    private val scheduleTranslate = ContentTranslate()
    private val popularScheduleTranslate = ContentTranslate()
    private val fanLogTranslate = ContentTranslate()
    private val trendTranslate = ContentTranslate()

    /**
     * Stays 0 when Hawk has no stored unit, and that 0 is then sent to the presenter as is.
     */
    private var unitId = 0
    private var isPreview = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before start() so a ChangeTabDataSetEvent posted while loading is received;
        // paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        start()
    }

    override fun onDestroyView() {
        if (::presenter.isInitialized) presenter.disposablesClear()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Unread counts live in BaseApplication.unreadModel and are not pushed here, so the badges
        // are re-read on every resume.
        setNotification()
    }

    override fun start() {
        // Must run before presenter.today below, because it sets unitId.
        readStoredUnit()
        // Read before onClick(), which uses it to decide the nudge's visibility.
        isPreview = Hawk.get("isPreview", false)
        todayMainAdapter = TodayMainAdapterV2().apply {
            // These are reference assignments: the adapter reads the fragment's live list and
            // translate flags, so later changes here show up on the next notify.
            holderTodayList = todayList
            holderContentTranslateSchedule = scheduleTranslate
            holderContentTranslatePopularSchedule = popularScheduleTranslate
            holderContentTranslateFanLog = fanLogTranslate
            holderContentTranslateTrend = trendTranslate
            // Inside apply, this is the adapter, so the fragment is named explicitly for the
            // listener properties.
            val listener = this@TodayFragmentV3
            todayMainScheduleTitleClickListener = listener
            todayMainScheduleClickListener = listener
            todayMainPopularScheduleTitleClickListener = listener
            todayMainPopularScheduleClickListener = listener
            todayMainFanLogTitleClickListener = listener
            todayMainFanLogClickListener = listener
            todayMainGoodsClickListener = listener
            todayMainTrendTitleClickListener = listener
            radarIssueClickListener = listener
            todayMainTrendEmptyClickListener = listener
            contentBannerClickListener = listener
            contentBannerSwipeListener = listener
            todayMainSnsScheduleClickListener = listener
            cheeringBannerListener = listener
        }
        binding.rvMain.layoutManager = LinearLayoutManager(mContext)
        binding.rvMain.adapter = todayMainAdapter
        binding.lsrlv.setOnRefreshListener(this)
        onClick()

        // The presenter is created only after the adapter and listeners exist, because its
        // callbacks write into todayList and notify the adapter.
        presenter = TodayPresenterV2(mContext)
        presenter.view = this
        // Shown before the request; todayNext, error, crash and delay all call loading(false) to
        // hide it and stop the swipe spinner.
        loading(true)
        presenter.today(unitId)
    }

    private fun onClick() {
        binding.vArtistName.setOnBlockShortClick {
            binding.ivArrow.isSelected = true
            EventBus.getDefault().post(MainArtistChangeEvent())
        }
        // In preview mode the login dialog opens instead of the chat list; the alarm button passes
        // reason 3 to the dialog, other buttons the default 1.
        binding.ivChat.setOnBlockShortClick { if (!onPreviewCheck()) startActivity(Intent(mContext, ChatListActivity::class.java)) }
        binding.ivAlarm.setOnBlockShortClick { if (!onPreviewCheck(3)) startActivity(Intent(mContext, AlarmActivity::class.java)) }
        binding.ivSuperBlip.setOnBlockShortClick {
            startActivity(Intent(mContext, SubscribeActivity::class.java).apply { putExtra("where", "today") })
        }
        // Evaluated once per start(): the nudge shows only outside preview and only while Hawk
        // holds the "fixedNudgeData" key.
        binding.clFanLogNudge.visibility = if (!isPreview && Hawk.contains("fixedNudgeData")) View.VISIBLE else View.GONE
        // Closing hides the view only and leaves the stored key, so the nudge shows again the next
        // time the view is created.
        binding.vFanLogNudgeClose.setOnClickListener { binding.clFanLogNudge.visibility = View.GONE }
        binding.tvFanLogWrite.setOnBlockShortClick { if (!onPreviewCheck()) fanLogWrite() }
    }

    override fun onRefresh() {
        // Reloads the same unit; the spinner is stopped by loading(false) in the response
        // handlers.
        presenter.today(unitId)
    }

    /** Posted by MainActivity after the followed unit changed: the stored unit is read again and its page loaded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabDataSetEvent(event: ChangeTabDataSetEvent) {
        // Also refreshes the header name before the new page is requested.
        readStoredUnit()
        presenter.today(unitId)
    }

    /** The unit stored by MainActivity and its artist name in the header. */
    private fun readStoredUnit() {
        // Falls back to 0 when nothing is stored.
        unitId = Hawk.get("unitId", 0)
        // With no unitData stored, the header keeps its previous text.
        Hawk.get<ArtistUnitsData?>("unitData")?.let {
            binding.tvArtistName.text = String.format(getString(R.string.str_mypage_user_title), getArtistNameByLanguage(it.unitArtist, getLanguage()))
        }
    }

    private fun setNotification() {
        // Returns early without a binding, since onResume may arrive when there is no view to
        // update.
        if (!checkBinding()) return
        val chatCount = BaseApplication.unreadModel.currentChat
        binding.cvChatUnread.visibility = if (chatCount > 0) View.VISIBLE else View.GONE
        // Counts above 99 are capped: 120 shows "99+", 5 shows "5"; the badge itself is hidden at
        // 0.
        binding.tvChatUnread.text = if (chatCount > 99) "99+" else chatCount.toString()
        // The dot needs both unread notifications and isEnterNotification being false.
        binding.ivNew.visibility =
            if (BaseApplication.unreadModel.currentNotification > 0 && !BaseApplication.isEnterNotification) View.VISIBLE else View.GONE
    }

    /**
     * Returns true in preview mode after showing the login dialog, so callers go on only when it
     * returns false.
     */
    private fun onPreviewCheck(reason: Int = 1): Boolean {
        if (isPreview) CenterLoginOtherDialogFragment.newInstance(this, reason).show(parentFragmentManager, "login_other_simple")
        return isPreview
    }

    override fun loginClick(deepLinkUri: String) {
        // The deepLinkUri argument is not forwarded; the login screen starts with no extras.
        startActivity(Intent(mContext, LoginOtherActivity::class.java))
    }

    /**
     * The nudge calls this without a draft, so only a non-null draft adds the "fanLogTemporary"
     * extra.
     */
    private fun fanLogWrite(fanLogTemporary: FanLogTemporary? = null) {
        startActivity(Intent(mContext, FanLogWriteActivity::class.java).apply {
            putExtra("where", "today")
            putExtra("unitId", unitId)
            fanLogTemporary?.let { putExtra("fanLogTemporary", it) }
        })
    }

    /**
     * Called by MainActivity once its start-up popups are done: a saved fan-log draft is offered
     * again, and MainActivity answers the dialog.
     */
    fun showContentTemporaryConfirm() {
        // Returns silently unless the hosting activity implements the dialog listener, since that
        // activity handles the answer.
        val listener = activity as? CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener ?: return
        // The draft key joins unitId and the user id, for example unit 5 and user "u1" give
        // "fanLogTemporary_5_u1", so drafts are kept per unit and per account.
        if (Hawk.get<FanLogTemporary?>("fanLogTemporary_${unitId}_${hawkProfile().userId}") != null) {
            CenterContentTemporaryConfirmDialogFragment.newInstance(listener, 700).show(parentFragmentManager, "temporary_confirm")
        }
    }

    /**
     * Called by MainActivity when this tab is shown: restarts the top banner's page timer.
     */
    fun autoSwipeBanner() {
        // Returns when start() has not run yet, because the adapter is lateinit.
        if (!::todayMainAdapter.isInitialized) return
        try {
            // Reading the holder throws UninitializedPropertyAccessException until a top banner
            // row is bound, which the catch absorbs.
            todayMainAdapter.commonContentTopBannerGroupViewHolder.startTimer()
        } catch (e: UninitializedPropertyAccessException) {
            // No top banner row has been bound yet.
        }
    }

    /**
     * The loader is hidden before the binding check, so it stops even when the view is already
     * gone.
     */
    override fun todayNext(dataList: ArrayList<Today>?) {
        loading(false)
        if (!checkBinding()) return
        // Cleared in place because the adapter holds this list object.
        todayList.clear()
        // A null dataList leaves the page empty; otherwise each card expands into one or more
        // rows.
        dataList?.forEach { todayList.addAll(rowsOfCard(it)) }
        // A full refresh, because the row count can change on every load.
        todayMainAdapter.notifyDataSetChanged()
    }

    /**
     * getTodayParsingV2 gives one Today per card, typed by the card (7 radar, 501 schedule, 701 fan log);
     * the adapter shows each as a title row and a content row. Rows of other types pass as they are.
     */
    @Suppress("UNCHECKED_CAST")
    private fun rowsOfCard(card: Today): List<Today> = when (card.cardType) {
        "radar" -> (card.data as ArrayList<TodayContentRadar>).flatMap {
            // Each radar entry becomes a title row and a trend row, so 2 entries give 4 rows; null
            // contents become an empty list.
            listOf(
                Today(TodayMainAdapterV2.TYPE_TODAY_TREND_TITLE, TodaySectionTitleV2(card.cardType!!, it.title ?: "")),
                Today(TodayMainAdapterV2.TYPE_TODAY_TREND_VERTICAL, TodayTrend(it.title, it.titleKey, it.type, it.contents ?: arrayListOf()))
            )
        }
        "schedule" -> listOf(
            Today(TodayMainAdapterV2.TYPE_TODAY_POPULAR_SCHEDULE_TITLE, TodaySectionTitleV2(card.cardType!!, "")),
            Today(TodayMainAdapterV2.TYPE_TODAY_POPULAR_SCHEDULE, card.data)
        )
        "fanLog" -> (card.data as TodayFanLog).let {
            // A fan-log card gives one title row and one list row holding its fanLogList.
            listOf(
                Today(TodayMainAdapterV2.TYPE_TODAY_FANLOG_TITLE, TodaySectionTitleV2(card.cardType!!, it.title ?: "")),
                Today(TodayMainAdapterV2.TYPE_TODAY_FANLOG, it.fanLogList)
            )
        }
        else -> listOf(card)
    }

    // ---- rows of the list ----

    private inline fun <reified T> rows(): List<T> = todayList.mapNotNull { it.data as? T }

    /**
     * The row at parentPosition may be the schedule itself or a title wrapping it; anything else
     * falls back to the first TodaySchedule in the list, and null when there is none.
     */
    private fun todaySchedule(parentPosition: Int): TodaySchedule? = when (val data = todayList.getOrNull(parentPosition)?.data) {
        is TodaySchedule -> data
        is TodayScheduleTitle -> data.schedule
        else -> rows<TodaySchedule>().firstOrNull()
    }

    /**
     * Returns the data of the first row of that type as a list, or an empty list when no such row
     * exists or its data is not a list; callers filter element types with as? or filterIsInstance.
     */
    @Suppress("UNCHECKED_CAST")
    private fun listRow(type: Int): ArrayList<Any> =
        todayList.firstOrNull { it.type == type }?.data as? ArrayList<Any> ?: arrayListOf()

    private fun openSchedule(data: ScheduleData?) {
        // A null schedule, for example from an out-of-range position, opens nothing.
        data ?: return
        startActivity(Intent(mContext, ScheduleDetailActivity::class.java).apply {
            putExtra("data", data)
            putExtra("where", "today")
        })
    }

    private fun openWeb(url: String?) {
        // Null or empty URLs open nothing.
        if (url.isNullOrEmpty()) return
        startActivity(Intent(mContext, InWebActivity::class.java).apply {
            putExtra("url", url)
            putExtra("where", "today")
        })
    }

    private fun moveArtistTab(position: Int) {
        // The main navigation event is posted before the artist sub-tab event, in this order.
        EventBus.getDefault().post(MainNaviMenuEvent(1))
        EventBus.getDefault().post(ArtistTabChangeEvent(position))
    }

    override fun mainScheduleMoreClick(parentPosition: Int) {
        todaySchedule(parentPosition)?.let {
            // Flips the flag on the shared model; the adapter reads it when that position is
            // rebound.
            it.isMore = !it.isMore
            todayMainAdapter.notifyItemChanged(parentPosition)
        }
    }

    override fun mainScheduleShortCutClick() = moveArtistTab(0)

    override fun mainComingScheduleItemClick(position: Int, parentPosition: Int) {
        // getOrNull makes a stale position a no-op.
        openSchedule(todaySchedule(parentPosition)?.todayComingScheduleList?.getOrNull(position))
    }

    override fun mainScheduleItemClick(id: Long, position: Int, parentPosition: Int) {
        val schedule = todaySchedule(parentPosition) ?: return
        // All three days are joined so that a non-zero id can be found whichever day is shown.
        val all = schedule.yesterdayScheduleList + schedule.todayScheduleList + schedule.tomorrowScheduleList
        // type is the day chosen in mainScheduleDayClick: -1 yesterday, 1 tomorrow, anything else
        // today.
        val list = when (schedule.type) {
            -1 -> schedule.yesterdayScheduleList
            1 -> schedule.tomorrowScheduleList
            else -> schedule.todayScheduleList
        }
        // A non-zero id is searched across all days; id 0 uses the position in the current day, so
        // type 1, id 0 and position 2 open the third schedule of tomorrow.
        openSchedule(if (id != 0L) all.firstOrNull { it.scheduleId == id } else list.getOrNull(position))
    }

    override fun mainScheduleDayClick(type: Int, parentPosition: Int) {
        todaySchedule(parentPosition)?.let {
            it.type = type
            // A full refresh, because switching the day changes the whole schedule block.
            todayMainAdapter.notifyDataSetChanged()
        }
    }

    override fun scheduleLike(isLike: Boolean, scheduleId: Long) {
        // Only the request is sent; no local like state is changed here.
        presenter.setLike(isLike, unitId, scheduleId)
    }

    override fun mainSnsScheduleShortCutClick() = moveArtistTab(0)

    override fun mainSnsScheduleItemClick(position: Int, parentPosition: Int) {
        openSchedule(todaySchedule(parentPosition)?.todaySnsScheduleList?.getOrNull(position))
    }

    /**
     * The move button and the item share one handler.
     */
    override fun mainPopularScheduleMoveItemClick(position: Int) = mainPopularScheduleItemClick(position)

    override fun mainPopularScheduleItemClick(position: Int) {
        // A row item that is not ScheduleData gives null, which openSchedule ignores.
        openSchedule(listRow(TodayMainAdapterV2.TYPE_TODAY_POPULAR_SCHEDULE).getOrNull(position) as? ScheduleData)
    }

    override fun mainPopularScheduleItemTranslateClick(position: Int) = onTranslate()

    override fun mainFanLogShortCutClick() {
        EventBus.getDefault().post(MainNaviMenuEvent(3))
    }

    override fun mainFanLogItemClick(position: Int) {
        (listRow(TodayMainAdapterV2.TYPE_TODAY_FANLOG).getOrNull(position) as? FanLogData)?.let { fanLogNext(it) }
    }

    /**
     * The shortcut opens the market URL from resources.
     */
    override fun mainGoodsShortCutClick() = openWeb(getString(R.string.url_market))

    override fun mainGoodsItemClick(position: Int) {
        // A missing item or null link gives null, which openWeb ignores.
        openWeb((listRow(TodayMainAdapterV2.TYPE_TODAY_GOODS).getOrNull(position) as? GoodsData)?.link)
    }

    override fun radarIssueMainItemClick() = moveArtistTab(1)

    override fun radarIssueItemClick(position: Int, type: String) {
        // The trend is matched by titleKey against type, falling back to the first trend row; an
        // out-of-range position opens nothing.
        val trends = rows<TodayTrend>()
        val trend = trends.firstOrNull { it.titleKey == type } ?: trends.firstOrNull()
        trend?.data?.getOrNull(position)?.let { radarNext(it) }
    }

    override fun radarIssueTranslateClick(parentPosition: Int, type: String, isAutoTranslate: Boolean) = onTranslate()

    override fun radarIssueBeforeTitleItemClick(parentPosition: Int, type: String) = moveArtistTab(1)

    override fun mainTrendShortCutClick() = moveArtistTab(1)

    override fun contentBannerItemClick(where: String, position: Int) {
        // The banner group is chosen by where and the banner by position; a missing one returns,
        // and a null link posts no event.
        val banner = rows<ContentBannerData>().firstOrNull { it.where == where }?.banners?.getOrNull(position) ?: return
        banner.link?.let { EventBus.getDefault().post(DeepLinkDataEvent(it)) }
    }

    override fun contentBannerItemSwipe(where: String, position: Int, isUserSwipe: Boolean) {}

    override fun moveWeb() {
        startActivity(Intent(mContext, InWebActivity::class.java).apply {
            putExtra("url", getString(R.string.url_play_system_cheering))
            putExtra("where", "playBook")
            putExtra("isFullWebView", true)
        })
    }

    override fun clickLike(id: Int, isLike: Boolean) {
        // Delegated to playPresenter with the current unitId.
        playPresenter.setCheeringLike(unitId, id, isLike)
    }

    // ---- translation ----

    override fun mainScheduleTitleTranslateClick(parentPosition: Int, isAutoTranslate: Boolean) = onTranslate()
    /**
     * Every title translate button runs the same page-wide toggle; parentPosition and
     * isAutoTranslate are not used.
     */
    override fun mainPopularScheduleTitleTranslateClick(parentPosition: Int, isAutoTranslate: Boolean) = onTranslate()
    override fun mainFanLogTitleTranslateClick(parentPosition: Int, isAutoTranslate: Boolean) = onTranslate()
    override fun mainTrendTitleTranslateClick(parentPosition: Int, isAutoTranslate: Boolean) = onTranslate()

    /**
     * Gathers every ScheduleData from the five lists of each schedule row plus the popular
     * schedule row; duplicates are possible, so callers dedupe when needed.
     */
    private fun allSchedules(): List<ScheduleData> =
        rows<TodaySchedule>().flatMap { it.yesterdayScheduleList + it.todayScheduleList + it.tomorrowScheduleList + it.todayComingScheduleList + it.todaySnsScheduleList } +
            listRow(TodayMainAdapterV2.TYPE_TODAY_POPULAR_SCHEDULE).filterIsInstance<ScheduleData>()

    /**
     * Toggles translation for the whole page: the first press asks for schedule, fan-log and
     * trend texts in the chosen language, the next shows the originals again.
     */
    private fun onTranslate() {
        // scheduleTranslate.isTranslate acts as the page-wide switch, because all four flags are
        // always set together.
        val translates = listOf(scheduleTranslate, popularScheduleTranslate, fanLogTranslate, trendTranslate)
        // Switching back only clears the flags; the translated text stays on the models.
        if (scheduleTranslate.isTranslate) {
            translates.forEach { it.isTranslate = false }
            todayMainAdapter.notifyDataSetChanged()
            return
        }
        // Falls back to "en" when no language is stored.
        val lang = Hawk.get("translateLangCode", "en")
        val requests = listOf(
            Triple(NAMESPACE_SCHEDULE, "schedule", allSchedules().distinctBy { it.scheduleId }.map { TranslationText(it.scheduleId, it.title) }),
            Triple(NAMESPACE_FANLOG, "fanLog", listRow(TodayMainAdapterV2.TYPE_TODAY_FANLOG).filterIsInstance<FanLogData>().map { TranslationText(it.id, it.contents ?: "") }),
            Triple(NAMESPACE_RADAR, "trend", rows<TodayTrend>().flatMap { it.data }.map { TranslationText(it.contentId, it.title) })
        )
        // Empty categories are skipped, so a page with no text sends nothing; each request passes
        // 0 and the text count as parentPosition and itemCount.
        requests.filter { it.third.isNotEmpty() }.forEach { (namespace, type, texts) ->
            presenter.contentTranslate(namespace, TranslationReq(lang, ArrayList(texts)), type, 0, texts.size)
        }
    }

    override fun contentTranslateNext(dataList: ArrayList<TranslationText>?, langCode: String, type: String, parentPosition: Int, itemCount: Int) {
        // A null result returns before any flag is set; duplicate content ids keep the last text.
        val texts = dataList?.associate { it.contentId to it.text } ?: return
        when (type) {
            "schedule" -> allSchedules().forEach { schedule -> texts[schedule.scheduleId]?.let { schedule.titleTranslate = it } }
            "fanLog" -> listRow(TodayMainAdapterV2.TYPE_TODAY_FANLOG).filterIsInstance<FanLogData>().forEach { fanLog -> texts[fanLog.id]?.let { fanLog.contentsTranslate = it } }
            "trend" -> rows<TodayTrend>().flatMap { it.data }.forEach { trend -> texts[trend.contentId]?.let { trend.titleTranslate = it } }
        }
        // Any single response turns on all four flags, even for categories whose response has not
        // arrived yet.
        listOf(scheduleTranslate, popularScheduleTranslate, fanLogTranslate, trendTranslate).forEach { it.isTranslate = true }
        // Guards against a response arriving after the view is gone.
        if (checkBinding()) todayMainAdapter.notifyDataSetChanged()
    }

    // ---- detail look-ups ----

    private fun open(target: Class<*>, data: Parcelable) {
        // The loader is hidden before the detail screen starts.
        loading(false)
        startActivity(Intent(mContext, target).apply { putExtra("data", data) })
    }

    override fun noticeNext(data: NoticesData?) { data?.let { open(NoticeDetailActivity::class.java, it) } }
    override fun scheduleNext(data: ScheduleData?) { loading(false); openSchedule(data) }
    override fun schedulesNext(dataList: ArrayList<ScheduleData>?) { loading(false) }
    override fun goodsNext(dataList: ArrayList<GoodsData>?) { loading(false) }
    override fun chitchatNext(data: ChitchatData?) { data?.let { open(ChitchatDetailActivity::class.java, it) } }
    /**
     * Ids resolved from a hash open the same screen as a direct look-up.
     */
    override fun chitchatIdHashNext(data: ChitchatData?) = chitchatNext(data)
    override fun grillNext(data: GrillData?) { data?.let { open(GrillCommentDetailActivity::class.java, it) } }
    override fun triviaNext(data: TriviaData?) { data?.let { open(TriviaDetailActivity::class.java, it) } }
    override fun collectionNext(data: CollectionsData?) { data?.let { open(CollectionDetailActivity::class.java, it) } }
    override fun collectionIdHashNext(data: CollectionsData?) = collectionNext(data)
    override fun radarNext(data: RadarsData?) { data?.let { open(RadarDetailActivity::class.java, it) } }
    override fun topicIdHashNext(data: TopicsData?) = topicNext(data)

    override fun topicNext(data: TopicsData?) {
        // A/B and poll topics open through open(); a talk topic also sends dataType; a null or
        // other item only hides the loader.
        when (val item = data?.item) {
            is TopicAOrB -> open(TopicAOrBDetailActivity::class.java, item)
            is TopicPoll -> open(TopicPollDetailActivity::class.java, item)
            is TopicTalk -> {
                loading(false)
                startActivity(Intent(mContext, TopicTalkDetailActivity::class.java).apply {
                    putExtra("data", item)
                    // Falls back to 21 when the topic has no type.
                    putExtra("dataType", data?.type ?: 21)
                })
            }
            else -> loading(false)
        }
    }

    override fun fanLogNext(data: FanLogData?) {
        // Hidden even when data is null, so the loader never stays up.
        loading(false)
        data ?: return
        startActivity(Intent(mContext, FanLogContainActivity::class.java).apply {
            // The fan-log container reads a nested bundle under "data", and startDestination
            // selects its detail screen.
            putExtra("data", bundleOf("data" to data))
            putExtra("startDestination", R.id.fanlog_detail)
        })
    }

    override fun loading(isShow: Boolean) {
        // Hiding also stops the swipe-refresh spinner when the view still exists.
        if (isShow) onShowLoading(mContext) else {
            if (checkBinding()) binding.lsrlv.isRefreshing = false
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        // Translation failures show no toast; every other error does.
        if (type.type != "translate") onToastCustom(data.message)
        // Codes 401, 465 and 466 restart at SplashActivity and finish every activity of this task
        // beneath it.
        if (data.code == 401 || data.code == 465 || data.code == 466) {
            startActivity(Intent(mContext, SplashActivity::class.java))
            activity?.finishAffinity()
        }
    }

    /**
     * A crash only hides the loader and the spinner.
     */
    override fun crash() = loading(false)

    /**
     * A delay hides the loader and shows the shared delay message.
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }
}

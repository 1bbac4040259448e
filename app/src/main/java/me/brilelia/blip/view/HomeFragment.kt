/*
 * The home screen fragment reads the cached unit, profile, tester type and preview flag from Hawk
 * and builds a pager with a Today tab, plus a Schedule tab when the tester type is "b". It also
 * wires the header buttons and the fan-log nudge banner. It registers with EventBus in
 * onViewCreated and unregisters in onDestroyView, so the @Subscribe handlers run only while the
 * view and its binding exist. On every resume it re-decides the banner: the event nudge takes
 * precedence, otherwise the regular nudge text is built from the artist and member names. The
 * subscribe, alarm and nudge clicks go through onPreviewCheck first, and the nudge click also
 * checks block data before it opens the write screen.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ViewPagerAdapter
import me.brilelia.blip.databinding.FragmentHomeBinding
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.eventbus.ArtistNameNewEvent
import me.brilelia.blip.eventbus.FanLogNudgeVisible
import me.brilelia.blip.eventbus.HomeTabChangeEvent
import me.brilelia.blip.eventbus.HomeViewPagerPositionEvent
import me.brilelia.blip.eventbus.MainArtistChangeCloseEvent
import me.brilelia.blip.eventbus.MainArtistChangeEvent
import me.brilelia.blip.eventbus.MypageNewEvent
import me.brilelia.blip.eventbus.NotificationArrivalEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.listener.ViewPagerOnPageSelectedListener
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.NudgeDisplayData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getFanLogNudgeText
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getMemberNameByLanguage
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.hawkTesterType
import me.brilelia.blip.util.isFanLogEventNudgeShow
import me.brilelia.blip.util.isFanLogNudgeShow
import me.brilelia.blip.util.setFanLogNudgeHistory
import me.brilelia.blip.util.setFirebaseAnalyticsByFanLogEventNudgeDismissButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByFanLogEventNudgeDidAppear
import me.brilelia.blip.util.setFirebaseAnalyticsByFanLogEventNudgePressed
import me.brilelia.blip.util.setFirebaseAnalyticsByFanLogNudgeDismissButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByFanLogNudgePressed
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_Schedule
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_Today
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.onboarding.guide.IShowcaseListener
import me.brilelia.blip.view.custom.layoutview.onboarding.guide.MaterialShowcaseView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Besides being the home page, the fragment is passed into the block and login-other dialogs and
 * receives their button callbacks through confirmClick and loginClick.
 */
class HomeFragment : BaseFragmentV2<FragmentHomeBinding>(FragmentHomeBinding::inflate), CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    IShowcaseListener,
    TabScrollListener {

    companion object {
        /**
         * Sent in ParentFragmentAndChildMoveTop so that listeners can tell the request came from
         * the home tabs.
         */
        private const val parentFragmentName = "home"
        /**
         * The step goes into the arguments so it survives recreation. onData reads it back,
         * falling back to 1 only when there are no arguments at all.
         */
        fun newInstance(step: Int): HomeFragment = HomeFragment().apply {
            arguments = Bundle().apply {
                putInt("step", step)
            }
        }
    }

    /**
     * Loaded from Hawk in onData. When true, onPreviewCheck blocks the guarded actions and shows
     * the login dialog instead.
     */
    private var isPreview: Boolean = false
    private var isSubscribed: Boolean = false
    /**
     * Index of the last page reported by onPageSelected.
     */
    private var position: Int = 0
    private lateinit var profile: Profile
    private var step: Int = 0
    private lateinit var unitArtist: UnitArtist
    private var unitData: ArtistUnitsData? = null
    private var unitId: Int = 0
    private var viewPagerAdapter: ViewPagerAdapter? = null

    private val todayFragment: TodayFragmentV3 by lazy { TodayFragmentV3() }
    private val scheduleFragment: ScheduleFragment by lazy { ScheduleFragment() }

    /**
     * Starts at "a" and is replaced by hawkTesterType() in onData. "a" hides the group and keeps
     * only the Today tab, while "b" adds the Schedule tab.
     */
    private var testerType: String = "a"
    /**
     * Read once in onData to jump to a tab, so it only takes effect if setSubType is called before
     * the view is created.
     */
    private var subType: String = ""

    /**
     * Registered as a field initializer, because the activity-result API needs registration before
     * the fragment is started. The success dialog appears only when the subscribe screen returns
     * RESULT_OK.
     */
    private val subscribeActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), {
        if (it.resultCode == Activity.RESULT_OK) {
            SubscribeSuccessDialogFragment.newInstance().show(parentFragmentManager, "subscribe_success")
        }
    })

    override fun onDestroyView() {
        // Unregistering before super stops event handlers from touching the binding after the view
        // is torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        if (isFanLogEventNudgeShow()) {
            // The event banner is re-applied only when it is hidden or currently shows other text.
            // This keeps the did-appear analytics from firing again on every resume while the same
            // banner stays visible.
            if (
                binding.clFanLogNudge.visibility != View.VISIBLE ||
                getString(R.string.str_today_nudge_fanlog_event_write) != binding.tvFanLogNudge.text.toString()
            ) {
                binding.vFanLogNudgeBackground.setBackgroundResource(R.drawable.background_today_fanlog_nudge_event)
                binding.ivFanLogNudgeArrow.setImageResource(R.drawable.bubble_tail_event)
                // The write label is hidden for the event variant and shown again by onFanLogNudge
                // for the regular one.
                binding.tvFanLogWrite.visibility = View.GONE
                binding.clFanLogNudge.visibility = View.VISIBLE
                binding.tvFanLogNudge.text = getString(R.string.str_today_nudge_fanlog_event_write)
                binding.tvFanLogNudge.isSelected = true

                setFirebaseAnalyticsByFanLogEventNudgeDidAppear(1)
            }
        } else {
            onFanLogNudge()
        }

        // Re-read on each resume so the subscribe button disappears as soon as a purchase is
        // recorded.
        isSubscribed = hawkIsSubscribed()
        binding.ivSuperBlip.visibility = if (isSubscribed) View.GONE else View.VISIBLE
    }

    private fun onFanLogNudge() {
        // The banner is rebuilt when it is hidden or still shows the event text, which handles
        // switching from the event nudge back to the regular one. If it already shows regular
        // text, it is left untouched.
        if (isFanLogNudgeShow()) {
            if (binding.clFanLogNudge.visibility != View.VISIBLE || getString(R.string.str_today_nudge_fanlog_event_write) == binding.tvFanLogNudge.text.toString()) {
                val artistName: String = getArtistNameByLanguage(unitArtist, getLanguage())
                // Member names are localized one by one. With no stored list, the empty default
                // gives getFanLogNudgeText an empty name list.
                val memberList: ArrayList<Member> = Hawk.get<ArrayList<Member>>("memberList", ArrayList())
                val memberNameList: ArrayList<String> = ArrayList()
                memberList.forEach { member ->
                    memberNameList.add(getMemberNameByLanguage(member, getLanguage()))
                }
                val text: String = getFanLogNudgeText(artistName, memberNameList, getLanguage())
                // An empty text leaves the banner in whatever state it already had, rather than
                // showing an empty bubble.
                if (text.isNotEmpty()) {
                    binding.vFanLogNudgeBackground.setBackgroundResource(R.drawable.background_today_fanlog_nudge)
                    binding.ivFanLogNudgeArrow.setImageResource(R.drawable.bubble_tail)
                    binding.tvFanLogWrite.visibility = View.VISIBLE
                    binding.clFanLogNudge.visibility = View.VISIBLE
                    binding.tvFanLogNudge.text = text
                    binding.tvFanLogNudge.isSelected = true
                }
            }
        } else {
            binding.clFanLogNudge.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens before start(), so events posted while the tabs are built are
        // already delivered here.
        EventBus.getDefault().register(this)
        start()
    }

    fun start() {
        onData()
        onClick()
    }

    private fun onData() {
        unitId = Hawk.get<Int>("unitId", 0)
        // Requires "unitData" to be stored in Hawk; the !! below throws if it is absent.
        unitData = Hawk.get<ArtistUnitsData>("unitData")
        unitArtist = unitData!!.unitArtist
        profile = hawkProfile()
        testerType = hawkTesterType()
        binding.group.visibility = if (testerType == "a") View.GONE else View.VISIBLE
        isPreview = Hawk.get<Boolean>("isPreview", false)
        // getInt returns 0 for a missing key, so 1 is used only when arguments is null.
        step = arguments?.getInt("step") ?: 1

        // Fragment
        val tabFragmentName = ArrayList<String>(); tabFragmentName.add(getString(R.string.str_home_tab_today))
        if (testerType == "b") tabFragmentName.add(getString(R.string.str_home_tab_schedule))

        val tabFragment = ArrayList<Fragment>(); tabFragment.add(todayFragment)
        if (testerType == "b") tabFragment.add(scheduleFragment)

        viewPagerAdapter = ViewPagerAdapter(childFragmentManager, tabFragmentName, tabFragment)
        binding.cvp.apply {
            // Set to the tab count minus one: 0 with only Today, 1 when Schedule is added.
            offscreenPageLimit = tabFragment.size - 1
            adapter = viewPagerAdapter
            removeOnPageChangeListener(ViewPagerOnPageSelectedListener {
                onPageSelected(it)
            })
            addOnPageChangeListener(ViewPagerOnPageSelectedListener {
                onPageSelected(it)
            })
        }

        // Tabs are generated from the adapter titles. This must happen before the tooltip loop in
        // onClick, which walks the resulting tabs.
        binding.tlMainReverse.setupWithViewPager(binding.cvp)

        // "today" maps to page 0 and "schedule" to page 1. Any other value, including the empty
        // default, keeps the pager's initial page.
        when (subType) {
            "today" -> onMenuClick(0)
            "schedule" -> onMenuClick(1)
        }


        // The per-unit flag defaults to false. It is pushed through the same handler that live
        // NotificationArrivalEvents use, so the badge matches the stored state at startup.
        val isNotificationArrival: Boolean? = Hawk.get<Boolean>("isNotificationArrival$unitId", false)
        if (isNotificationArrival != null) onNotificationArrivalEvent(NotificationArrivalEvent(isNotificationArrival))

        binding.tvArtistName.text = String.format(getString(R.string.str_mypage_user_title), getArtistNameByLanguage(unitArtist, getLanguage()))
    }

    private fun onClick() {
        binding.vArtistName.setOnBlockShortClick(onClickVArtistName)
        binding.ivSuperBlip.setOnBlockShortClick(onClickIvSuperBlip)
        binding.ivAlarm.setOnBlockShortClick(onClickIvAlarm)
        binding.tlMainReverse.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            // Only reselecting the current tab posts the move-to-top request; plain selection is
            // handled by onPageSelected.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    EventBus.getDefault().post(ParentFragmentAndChildMoveTop(parentFragmentName, 0, 0, true))
                }
            }
        })

        // remove tooltip
        for (tabIndex in 0 until binding.tlMainReverse.tabCount) {
            val tabView: View? = binding.tlMainReverse.getTabAt(tabIndex)?.view
            if (tabView != null) TooltipCompat.setTooltipText(tabView, null)
        }

        binding.vFanLogNudgeBackground.setOnBlockShortClick {
            if (!onPreviewCheck()) {
                val blockData: BlockData = Hawk.get<BlockData>("blockData", BlockData(null))
                // A blocked user never reaches the write screen. Accumulated reports always show
                // the report dialog, and other limitations show the block dialog or a toast.
                if (blockDataCheck(blockData)) {
                    if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                        CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                            isCancelable = false
                        }.show(parentFragmentManager, "user_report")
                    } else {
                        val limitTime: String = Hawk.get<String>("blockStartTime${profile.userId}", "")
                        val curTime: String = blockData.limitation?.startTime ?: ""

                        // The block dialog appears only for a restriction start time not yet
                        // acknowledged. confirmClick stores that time once the user checks the
                        // box, so later taps show a toast instead.
                        if (limitTime != curTime) {
                            CenterUserBlockDialogFragment.newInstance(
                                blockData.limitation,
                                this
                            ).apply {
                                isCancelable = false
                            }.show(parentFragmentManager, "user_block")
                        } else {
                            onToastCustom(getString(R.string.str_user_block_toast))
                        }
                    }
                } else {
                    // These defaults (-1 ids, empty strings) are sent when neither nudge is
                    // active, for example if the banner was shown through onFanLogNudgeVisible.
                    var where: String = ""
                    var nudgeId: Long = -1
                    var eventId: Long = -1
                    var hint: String = ""

                    if (isFanLogEventNudgeShow()) {
                        where = "fanLogEvent"
                        // The event variant always sends event id 1 with the event hint text.
                        eventId = 1

                        hint = getString(R.string.str_today_nudge_fanlog_event_write)

                        setFirebaseAnalyticsByFanLogEventNudgePressed(eventId)
                    } else if (isFanLogNudgeShow()) {
                        // The regular nudge sends the id and text saved in "nudgeDisplayData",
                        // defaulting to id 0 and empty text. It records history and hides the
                        // banner before leaving the screen.
                        val nudgeDisplayDate: NudgeDisplayData = Hawk.get<NudgeDisplayData>("nudgeDisplayData", NudgeDisplayData(0L, ""))
                        where = "fanLogNudge"
                        nudgeId = nudgeDisplayDate.id
                        hint = nudgeDisplayDate.string

                        setFanLogNudgeHistory()
                        binding.clFanLogNudge.visibility = View.GONE

                        setFirebaseAnalyticsByFanLogNudgePressed(nudgeId)
                    }

                    startActivity(Intent(context, FanLogWriteActivity::class.java).apply {
                        putExtra("where", where)
                        putExtra("nudgeId", nudgeId)
                        putExtra("eventId", eventId)
                        putExtra("hint", hint)
                    })
                }
            }
        }

        binding.vFanLogNudgeClose.setOnClickListener {
            // Closing the event nudge persists "isFanLogEventNudgeClose", while closing the
            // regular nudge records history. In both cases the banner is hidden immediately.
            if (isFanLogEventNudgeShow()) {
                Hawk.put("isFanLogEventNudgeClose", true)
                binding.clFanLogNudge.visibility = View.GONE

                setFirebaseAnalyticsByFanLogEventNudgeDismissButtonPressed()
            } else {
                setFanLogNudgeHistory()
                binding.clFanLogNudge.visibility = View.GONE

                setFirebaseAnalyticsByFanLogNudgeDismissButtonPressed()
            }
        }
    }

    private val onClickVArtistName = View.OnClickListener {
        // The arrow stays selected until a MainArtistChangeCloseEvent clears it in
        // onMainArtistChangeCloseEvent.
        binding.ivArrow.isSelected = true
        EventBus.getDefault().post(MainArtistChangeEvent())
    }

    private val onClickIvSuperBlip = View.OnClickListener {
        if (!onPreviewCheck()) {
            subscribeActivityLauncher.launch(Intent(context, SubscribeActivity::class.java).apply {
                putExtra("where", "homeToday")
            })
        }
    }

    private val onClickIvAlarm = View.OnClickListener {
        // Type 3 is passed to the login dialog here, while the other guarded actions use the
        // default 1.
        if (!onPreviewCheck(3)) {
            var alarmWelcomeType: String = "none"
            var checkCount: Int = 0
            val alarmData: AlarmData = Hawk.get<AlarmData>("alarmData${profile.userId}", AlarmData(false, null))
            // The counter advances only while alarms are disabled. For example, the 5th, 10th and
            // 15th opens send "other", the 20th sends "last", and every other count sends "none".
            // With alarms enabled, checkCount stays 0.
            if (!alarmData.isEnabled) {
                checkCount = Hawk.get<Int>("alarmCount", 0) + 1
                Hawk.put("alarmCount", checkCount)
                when (checkCount) {
                    5, 10, 15 -> {
                        alarmWelcomeType = "other"
                    }
                    20 -> {
                        alarmWelcomeType = "last"
                    }
                }
            }
            startActivity(Intent(context, AlarmActivity::class.java).apply {
                putExtra("alarmWelcomeType", alarmWelcomeType)
                putExtra("checkCount", checkCount)
            })
            // The slide animation is applied right after startActivity, so it affects this
            // transition.
            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

            setFirebaseAnalyticsByMenuButtonPressed("notifications", "top")
        }
    }

    private val onClickIvMarket = View.OnClickListener {
        if (!onPreviewCheck()) {
            startActivity(Intent(context, InWebActivity::class.java).apply {
                putExtra("url", getString(R.string.url_market))
            })

            setFirebaseAnalyticsByMenuButtonPressed("market", "top")
        }
    }

    private val onClickIvMypage = View.OnClickListener {
        if (!onPreviewCheck()) {
            // Clears the per-unit "new" flag and broadcasts MypageNewEvent before opening the
            // screen, so other views can drop their badge.
            Hawk.put("isNewMy$unitId", false)

            EventBus.getDefault().post(MypageNewEvent())

            startActivity(Intent(context, MyActivity::class.java).apply {
                putExtra("where", "mainMenu")
            })
            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

            setFirebaseAnalyticsByMenuButtonPressed("profile", "top")
        }
    }

    private fun onMenuClick(position: Int) {
        // Passes true so the pager scrolls smoothly to the page.
        binding.cvp.setCurrentItem(position, true)
    }

    /**
     * Returns true in preview mode after showing the login dialog; callers continue only on false.
     * The type value is forwarded to the dialog.
     */
    private fun onPreviewCheck(type: Int = 1): Boolean {
        if (isPreview) {
            val dialogLoginOther = CenterLoginOtherDialogFragment.newInstance(this, type)
            dialogLoginOther.show(parentFragmentManager, "login_other_simple")
        }

        return isPreview
    }

    internal fun onPageSelected(position: Int) {
        this.position = position
        // Broadcasts the index so other components can follow the visible page. Only indices 0 and
        // 1 send analytics.
        EventBus.getDefault().post(HomeViewPagerPositionEvent(position))
        when (position) {
            0 -> {
                setFirebaseAnalyticsByMenuButtonPressed("showSectionToday", "home")
                setFirebaseAnalyticsBySUBPAGE_Today()
            }
            1 -> {
                setFirebaseAnalyticsByMenuButtonPressed("showSectionSchedule", "home")
                setFirebaseAnalyticsBySUBPAGE_Schedule()
            }
        }
    }

    /**
     * Called by the block dialog. An unchecked box shows a message, while a checked box stores
     * startTime so the same restriction is not shown again.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            Hawk.put("blockStartTime${profile.userId}", startTime)
        }
    }

    /**
     * deepLinkUri is not used; the login screen always opens without extras.
     */
    override fun loginClick(deepLinkUri: String) {
        startActivity(Intent(mContext, LoginOtherActivity::class.java))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeTabChangeEvent(event: HomeTabChangeEvent) {
        // Lets other screens switch the home pager by posting an index.
        binding.cvp.setCurrentItem(event.position, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationArrivalEvent(event: NotificationArrivalEvent) {
        // The view check keeps the handler from touching the binding when no view exists.
        if (view != null) {
            binding.ivNew.visibility = if (event.isNew) View.VISIBLE else View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArtistNameNewEvent(event: ArtistNameNewEvent) {
        Dlog.e("event: $event")
        // Only ever hides the artist-name badge; nothing in this fragment shows it again.
        binding.ivArtistNameNew.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainArtistChangeCloseEvent(event: MainArtistChangeCloseEvent) {
        Dlog.e("event: $event")
        binding.ivArrow.isSelected = false
    }

    override fun scroll(isUp: Boolean) {}
    /**
     * Must be called before onViewCreated for onData to act on it; later calls have no effect
     * until onData runs again.
     */
    fun setSubType(subType: String) {
        this.subType = subType
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogNudgeVisible(event: FanLogNudgeVisible) {
        Dlog.e("event: $event")
        // Sets visibility directly from the event, bypassing the nudge checks in onResume, which
        // may override it on the next resume.
        binding.clFanLogNudge.visibility = if (event.isVisible) View.VISIBLE else View.GONE
    }

    // guide
    override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {
    }

    override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
    }
}

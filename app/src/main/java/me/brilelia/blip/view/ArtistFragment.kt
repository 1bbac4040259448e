package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk

import java.util.Calendar
import java.util.Date
import java.util.Timer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ContentBannerAdapter
import me.brilelia.blip.adapter.ViewPagerAdapter
import me.brilelia.blip.databinding.FragmentArtistBinding
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.CollectionWriteDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.eventbus.ArtistNameNewEvent
import me.brilelia.blip.eventbus.ArtistScrollEvent
import me.brilelia.blip.eventbus.ArtistTabChangeEvent
import me.brilelia.blip.eventbus.ArtistViewPagerPositionEvent
import me.brilelia.blip.eventbus.BottomNavigationAnimationEventBus
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.ChatPushUnreadEvent
import me.brilelia.blip.eventbus.MainArtistChangeCloseEvent
import me.brilelia.blip.eventbus.MainArtistChangeEvent
import me.brilelia.blip.eventbus.MainNaviMenuEvent
import me.brilelia.blip.eventbus.NotificationArrivalEvent
import me.brilelia.blip.eventbus.NotificationUnreadEvent
import me.brilelia.blip.eventbus.TimelineTabChangeEvent
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.ViewPagerOnPageSelectedListener
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Banner
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionTemporary
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBTemporary
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollTemporary
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.ViewPagerScrollEvent
import me.brilelia.blip.presenter.ArtistPresenter
import me.brilelia.blip.presenter.contract.ArtistContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getBannerRatio
import me.brilelia.blip.util.getCollectionParsing
import me.brilelia.blip.util.getChitchatParsing
import me.brilelia.blip.util.getContentBanner
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getGrillParsing
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getRadarParsing
import me.brilelia.blip.util.getResourceUri
import me.brilelia.blip.util.getScheduleIntentDate
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.onInduce
import me.brilelia.blip.util.setFirebaseAnalyticsByCommonBannerPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateCollectionButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_Gallery
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_Lab
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_Schedule
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_Topic
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_Trend
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.constants.DeepLinkConstants
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.chat.ChatListActivity
import me.brilelia.blip.view.custom.layoutview.onboarding.guide.IShowcaseListener
import me.brilelia.blip.view.custom.layoutview.onboarding.guide.MaterialShowcaseView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArtistFragment : BaseFragmentV2<FragmentArtistBinding>(FragmentArtistBinding::inflate),
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, IShowcaseListener,
    CollectionWriteDialogFragment.WriteClickListener, TopicWriteDialogFragment.WriteClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    ContentBannerClickListener, ArtistContract.View {

    private var unitId: Int = 0
    private lateinit var unitData : ArtistUnitsData
    private lateinit var unitArtist: UnitArtist
    private lateinit var profile: Profile
    private var isAdmin: Boolean = false
    private var isPreview: Boolean = false
    private var isSubscribed: Boolean = false
    private var position: Int = 0
    private var subType: String = ""
    private lateinit var presenter: ArtistPresenter

    // 스케쥴
    private val scheduleFragment: ScheduleFragment by lazy { ScheduleFragment() }
    // 레이더
    private val radarFragment: RadarFragment by lazy { RadarFragment() }
    // 컬렉션
    private val collectionFragment: CollectionFragment by lazy { CollectionFragment() }
    // 토픽
    private val topicFragment: TopicFragment by lazy { TopicFragment() }
    // 연구소
    private val laboratoryFragment: LaboratoryFragment by lazy { LaboratoryFragment() }

    // region 상단 배너
    private lateinit var contentBannerData: ContentBannerData
    private lateinit var contentBannerAdapter: ContentBannerAdapter
    private val bannerLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
    }
    private var isBannerVisible: Boolean = true
    private var loadBannerType1: Int = 0
    private var loadBannerType2: Int = 0
    private var bannerAdView1: AdView? = null
    private var bannerAdView2: AdView? = null
    private var isBannerAdd: Boolean = false
    private var isUserSwipe: Boolean = false
    private var timer: Timer? = null
    var innerPosition: Int = 0
    // endregion 상단 배너

    internal fun tabChange() {
        // Maps subType to a pager index. The indices must match the order pages are added in
        // onData: schedule 0, radar 1, collection 2, topic 3, lab 4. An unknown or empty subType
        // leaves the current page unchanged.
        when (subType) {
            "collection" -> binding.cvp.setCurrentItem(2, true)
            "schedule" -> binding.cvp.setCurrentItem(0, true)
            "lab" -> binding.cvp.setCurrentItem(4, true)
            "radar" -> binding.cvp.setCurrentItem(1, true)
            "topic" -> binding.cvp.setCurrentItem(3, true)
        }
    }

    /**
     * 아티스트 포스트 상세 페이지 런쳐
     */
    private var artistGrillDetailFragmentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A successful return from the grill detail screen may lead into the invite
                // prompt, depending on onInduce.
                if (onInduce()) {
                    val induceDialog = InviteInduceDialogFragment.newInstance(this@ArtistFragment)
                    induceDialog.show(parentFragmentManager, "invite_induce")
                }
            }
        }

    /**
     * Used for both the subscription screen and the event screen opened from links. Any RESULT_OK
     * shows the subscribe success dialog.
     */
    private var subscribeActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val subscribeSuccessDialogFragment = SubscribeSuccessDialogFragment.newInstance()
                subscribeSuccessDialogFragment.show(parentFragmentManager, "subscribe_success")
            }
        }

    private lateinit var viewPagerAdapter: ViewPagerAdapter

    override fun onDestroyView() {
        // The presenter is created only in start(), so it may not exist if the view is destroyed
        // first.
        if (::presenter.isInitialized) presenter.disposablesClear()
        // Pairs with register in onViewCreated. Subscriber methods touch binding, so they must
        // stop before the view goes away.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Subscription state and unread counts can change while another screen is on top, so both
        // are read again on every resume.
        isSubscribed = hawkIsSubscribed()
        setNotification()
    }

    /**
     * 알림 설정
     */
    private fun setNotification() {
        if (!isDetached) {
            val notificationCount = BaseApplication.unreadModel.currentNotification
            val chatCount = BaseApplication.unreadModel.currentChat
            val unitNotice = BaseApplication.unreadModel.unitNotifications
            binding.cvChatUnread.visibility = if (chatCount > 0) View.VISIBLE else View.GONE
            // Caps the badge text. Example: 150 unread shows "99+", 42 shows "42".
            binding.tvChatUnread.text = if (chatCount > 99) "99+" else chatCount.toString()
            binding.ivNew.visibility =
                if (notificationCount > 0 && !BaseApplication.isEnterNotification) View.VISIBLE else View.GONE
            // The dot means another unit has unread notices. The current unit is filtered out, and
            // the dot stays hidden once the artist bottom sheet has been entered.
            binding.cvArtistNew.visibility = if (unitNotice.filter { it.unitId != unitId }.any { it.count > 0 } && !BaseApplication.isEnterArtistBottomSheet) View.VISIBLE else View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    override fun start() {
        onData()
        onClick()
        presenter = ArtistPresenter(mContext)
        presenter.view = this
    }

    private fun onData() {
        // 아티스트 관련 데이터
        unitId = Hawk.get("unitId", 0)
        // With no stored unit data the app is sent back to SplashActivity and setup stops here, so
        // the banner, pager and tabs stay unconfigured. start() still goes on to onClick and to
        // creating the presenter.
        unitData = Hawk.get<ArtistUnitsData?>("unitData") ?: return run {
            startActivity(Intent(mContext, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            })
        }
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        isAdmin = Hawk.get("blipContentAdmin", false)
        isPreview = Hawk.get("isPreview", false)
        isSubscribed = hawkIsSubscribed()
        // 상단 배너 설정
        contentBannerData = getContentBanner(mContext, CONTENT_NAMESPACE, "top", unitId).apply {
            marginTop = 15f.dp2px(mContext).toInt()
        }
        if (isPreview) {
            val previewImage = getResourceUri(R.drawable.blip_banner_not_login, mContext).toUri()
            // Preview mode puts a local login banner first, at index 0 with type 2, and the banner
            // ratio is derived from that image.
            contentBannerData.banners.add(0, Banner("", "", "", Image(imageUri = previewImage), "previewBanner", "", 2))
            previewImage.getBannerRatio(contentBannerData, mContext)
        }
        // admob 배너 제거
        val removeType =
            contentBannerData.banners.firstOrNull { item -> item.type == 3 }
        // Only the first banner of type 3 is removed. The adapter and the click handler share this
        // same list, so any change to it must happen before setList.
        removeType?.let { contentBannerData.banners.remove(it) }
        contentBannerAdapter = ContentBannerAdapter().apply {
            list = contentBannerData.banners
            holderWhere = contentBannerData.where
            bannerClickListener = this@ArtistFragment
        }
        binding.rvMain.apply {
            adapter = contentBannerAdapter
            setHasFixedSize(true)
        }
        binding.rvMain.run {
            layoutManager = bannerLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        val list: ArrayList<String> = ArrayList()
        val frags = ArrayList<Fragment>()
        list.apply {
            add(getString(R.string.str_home_tab_schedule))
            add(getString(R.string.str_home_tab_radar))
            add(getString(R.string.str_community_tab_collection))
            add(getString(R.string.str_community_tab_topic))
            add(getString(R.string.str_main_bottom_laboratory))
        }
        frags.apply {
            add(scheduleFragment)
            add(radarFragment)
            add(collectionFragment)
            add(topicFragment)
            add(laboratoryFragment)
        }
        viewPagerAdapter = ViewPagerAdapter(childFragmentManager, list, frags)
        binding.cvp.run {
            // With five pages this is 4, so every page fragment stays alive while the user swipes.
            offscreenPageLimit = frags.size - 1
            adapter = viewPagerAdapter
            removeOnPageChangeListener(ViewPagerOnPageSelectedListener(this@ArtistFragment::pageSelected))
            binding.cvp.addOnPageChangeListener(ViewPagerOnPageSelectedListener {
                pageSelected(it)
            })
        }
        // Tabs are built from the adapter titles, so this must follow setting the adapter.
        binding.tlMain.setupWithViewPager(binding.cvp)
        // The first child of a TabLayout holds the tab views. Dividers go between tabs only, 2 x
        // 22 dp with 13 dp padding.
        val root = binding.tlMain.getChildAt(0) as LinearLayout
        root.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

        val drawable = GradientDrawable()
        drawable.setColor(ContextCompat.getColor(mContext, R.color.colorLine))
        drawable.setSize(2f.dp2px(mContext).toInt(), 22f.dp2px(mContext).toInt())
        root.dividerPadding = 13f.dp2px(mContext).toInt()
        root.dividerDrawable = drawable
        // 탭 초기값 설정하기
        tabChange()
        checkNotification()
        binding.tvArtistName.text = String.format(getString(R.string.str_mypage_user_title), getArtistNameByLanguage(unitArtist, getLanguage()))
        val artistName = Hawk.get("ivArtistNameNew", true)
        binding.appBarLay.addOnOffsetChangedListener(changeListener)
    }

    private fun checkNotification() {
        // The arrival flag is stored per unit and defaults to false, so the new-notification icon
        // is set for the current unit on load and on unit change.
        Hawk.get<Boolean?>("isNotificationArrival$unitId", false)?.let {
            onNotificationArrivalEvent(NotificationArrivalEvent(it))
        }
    }

    private fun onClick() {
        binding.vArtistName.setOnBlockShortClick(onClickVArtistName)
        binding.ivChat.setOnBlockShortClick(onClickIvChat)
        binding.ivAlarm.setOnBlockShortClick(onClickIvAlarm)
        binding.tlMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        (0 until binding.tlMain.tabCount).forEach { tabIndex ->
            binding.tlMain.getTabAt(tabIndex)?.view?.let { v -> TooltipCompat.setTooltipText(v, null) }
        }
        // 작성하기 버튼
        binding.fabWrite.setOnClickListener {
           writeItemClick()
        }
    }

    private var currentState = -1

    /**
     * Collapsing-toolbar callback. Offset 0 is state 0 (expanded), an absolute offset equal to
     * totalScrollRange is state 1 (collapsed), and anything between is state 2. The cast means
     * this fragment must be hosted by MainActivity.
     */
    private val changeListener =
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val parentViewPagerFragment =
                    (requireActivity() as MainActivity).currentViewPagerFragment(1)
                val totalScrollRange = appBarLayout.totalScrollRange

                // 현재의 상태를 계산합니다.
                val currentState = when {
                    verticalOffset == 0 -> 0
                    Math.abs(verticalOffset) == totalScrollRange -> 1
                    else -> 2
                }

                // Returns before the state is recorded. Offset changes seen while this page is not
                // current in MainActivity do not update currentState, so the first change after
                // coming back is treated as a transition.
                if (!parentViewPagerFragment) {
                    return@OnOffsetChangedListener
                }

                // The local currentState shadows the field, so this.currentState is the last state
                // acted on. It starts at -1, so the first callback always counts as a change.
                // State 2 is stored but triggers nothing.
                if (currentState != this.currentState) {
                    // 상태가 EXPANDED나 COLLAPSED로 변경될 때만 애니메이션을 실행합니다.
                    this.currentState = currentState
                    when (currentState) {
                        0 -> {
                            EventBus.getDefault().post(BottomNavigationAnimationEventBus(false))
                            // On expand the write button reappears only on tabs 2 and 3
                            // (collection and topic), the same rule pageSelected applies.
                            binding.fabWrite.visibility = if (binding.cvp.currentItem == 2 || binding.cvp.currentItem == 3) View.VISIBLE else View.GONE
                        }
                        1 -> {
                            EventBus.getDefault().post(BottomNavigationAnimationEventBus(true))
                            binding.fabWrite.visibility = View.GONE
                        }
                    }
                }
            }

    private var onClickVArtistName: View.OnClickListener = View.OnClickListener {
        binding.ivArrow.isSelected = true
        EventBus.getDefault().post(MainArtistChangeEvent())
    }

    private var onClickIvChat: View.OnClickListener = View.OnClickListener {
        if (!onPreviewCheck()) startActivity(Intent(context, ChatListActivity::class.java))
    }

    private var onClickIvAlarm: View.OnClickListener = View.OnClickListener {
        if (!onPreviewCheck(reason = 3)) {
            var welcomeType = "none"
            var checkCount = 0
            val alarmData = Hawk.get("alarmData${profile.userId}", AlarmData(false, null))
            if (!alarmData.isEnabled) {
                val count = Hawk.get("alarmCount", 0)
                checkCount = count + 1
                Hawk.put("alarmCount", checkCount)
                // The counter only grows while alarms are disabled. Example: a stored 4 becomes 5
                // and gives "other"; 10 and 15 give "other" too, 20 gives "last", and every other
                // count (including above 20) gives "none". With alarms enabled, checkCount stays
                // 0.
                welcomeType = if (checkCount == 5 || checkCount == 10 || checkCount == 15) "other"
                else if (checkCount == 20) "last"
                else "none"
            }
            startActivity(Intent(context, AlarmActivity::class.java).apply {
                putExtra("alarmWelcomeType", welcomeType)
                putExtra("checkCount", checkCount)
            })
            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            setFirebaseAnalyticsByMenuButtonPressed("notifications", "top")
        }
    }

    override fun contentBannerItemClick(where: String, position: Int) {
        when (where) {
            "top" -> {
                // The position comes from the adapter, which was given contentBannerData.banners,
                // so indices line up with this list. The size check drops clicks for positions
                // that are no longer present. A banner with no link is ignored.
                if (contentBannerData.banners.size > position) {
                    val data = contentBannerData.banners[position]
                    Dlog.e("data: $data")
                    val link = data.link ?: return
                    onDeepLinkData(getDeepLinkType(link, mContext))
                    setFirebaseAnalyticsByCommonBannerPressed(CONTENT_NAMESPACE, CONTENT_NAMESPACE_NAME, "top", contentBannerData.banners.size, position, link)
                }
            }
        }
    }

    /**
     * 커뮤니티 작성하기 버튼 클릭
     */
    internal fun writeItemClick() {
        if (!onPreviewCheck()) {
            val blockData = Hawk.get("blockData", BlockData(null))
            // Blocked users never reach the write flow. Accumulated reports show a non-cancelable
            // report dialog. Any other block shows the block dialog until the user confirms it for
            // this exact startTime (saved in confirmClick), and after that only a toast appears.
            if (blockData.blockDataCheck()) {
                if (blockData.limitation?.reason.orEmpty() == "accumulation_report") {
                    val userReportDialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                    userReportDialog.isCancelable = false
                    userReportDialog.show(parentFragmentManager, "user_report")
                } else {
                    val blockStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                    if (blockStartTime != blockData.limitation?.startTime.orEmpty()) {
                        val userBlockDialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        userBlockDialog.isCancelable = false
                        userBlockDialog.show(parentFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                // position is set by pageSelected. Only collection (2) and topic (3) have a write
                // flow; the other pages do nothing here.
                when (position) {
                    2 -> {
                        setFirebaseAnalyticsByCreateCollectionButtonPressed("collection")
                        if (isAdmin) {
                            val collectionWriteDialog = CollectionWriteDialogFragment.newInstance(this@ArtistFragment)
                            collectionWriteDialog.show(parentFragmentManager, "collection_write")
                        } else {
                            // A saved collection draft for this unit and user is offered for
                            // resuming first. Without one, non-admins go straight to the editor
                            // with a media limit of 3.
                            Hawk.get<CollectionTemporary?>("collectionTemporary_${unitId}_${profile.userId}")?.let {
                                val temporaryConfirmDialog = CenterContentTemporaryConfirmDialogFragment.newInstance(this@ArtistFragment, 100)
                                temporaryConfirmDialog.show(parentFragmentManager, "temporary_confirm")
                            } ?: kotlin.run {
                                collectionWrite(3)
                            }
                        }
                    }
                    3 -> {
                        // The topic dialog is shown after a 300 ms pause, and the show call is
                        // switched back to the main thread because fragment transactions must run
                        // there.
                        CoroutineScope(Dispatchers.IO).async {
                            delay(300)
                            withContext(Dispatchers.Main) {
                                val topicWriteDialog = TopicWriteDialogFragment.newInstance(this@ArtistFragment)
                                topicWriteDialog.show(parentFragmentManager, "topic_write")
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun pageSelected(position: Int) {
        // The stored position decides which write flow writeItemClick opens.
        this.position = position
        EventBus.getDefault().post(ArtistViewPagerPositionEvent(position))
        when (position) {
            0 -> {
                binding.fabWrite.visibility = View.GONE
                setFirebaseAnalyticsByMenuButtonPressed("showSectionSchedule", "artistContents")
                setFirebaseAnalyticsBySUBPAGE_Schedule()
            }
            1 -> {
                binding.fabWrite.visibility = View.GONE
                setFirebaseAnalyticsByMenuButtonPressed("showSectionTrend", "artistContents")
                setFirebaseAnalyticsBySUBPAGE_Trend()
            }
            2 -> {
                // The write button is visible only on collection (2) and topic (3).
                binding.fabWrite.visibility = View.VISIBLE
                setFirebaseAnalyticsByMenuButtonPressed("showSectionGallery", "artistContents")
                setFirebaseAnalyticsBySUBPAGE_Gallery()
            }
            3 -> {
                binding.fabWrite.visibility = View.VISIBLE
                setFirebaseAnalyticsByMenuButtonPressed("showSectionTopic", "artistContents")
                setFirebaseAnalyticsBySUBPAGE_Topic()
            }
            4 -> {
                binding.fabWrite.visibility = View.GONE
                setFirebaseAnalyticsByMenuButtonPressed("showSectionLab", "artistContents")
                setFirebaseAnalyticsBySUBPAGE_Lab()
            }
        }
    }

    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        // The start time is stored only when the box is checked. That value is what writeItemClick
        // compares against to stop showing the block dialog for the same block period.
        if (isCheck) Hawk.put("blockStartTime${profile.userId}", startTime)
        else onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
    }

    override fun loginClick(deepLinkUri: String) {
        startActivity(Intent(mContext, LoginOtherActivity::class.java))
    }

    override fun collectionWriteClick(type: String) {
        Hawk.get<CollectionTemporary>("collectionTemporary_${unitId}_${profile.userId}")?.let {
            val temporaryConfirmDialog =
                CenterContentTemporaryConfirmDialogFragment.newInstance(this@ArtistFragment, 100, type)
            temporaryConfirmDialog.show(parentFragmentManager, "temporary_confirm")
        } ?: kotlin.run {
            // Type "10" allows 3 media items; any other type allows 1.
            collectionWrite(if (type == "10") 3 else 1)
        }
    }

    override fun writeClick(contentSubType: Int) {
        // 10 is the A-or-B topic and 20 is the poll. Each checks for its own per-unit, per-user
        // draft before opening an editor. Other values do nothing.
        when (contentSubType) {
            10 -> {
                Hawk.get<TopicAOrBTemporary?>("topicAOrBTemporary_${unitId}_${profile.userId}")?.let {
                    val temporaryConfirmDialog =
                        CenterContentTemporaryConfirmDialogFragment.newInstance(this@ArtistFragment, 10)
                    temporaryConfirmDialog.show(parentFragmentManager, "temporary_confirm")
                } ?: kotlin.run {
                    topicAOrBWrite()
                }
            }
            20 -> {
                Hawk.get<TopicPollTemporary?>("topicPollTemporary_${unitId}_${profile.userId}")?.let {
                    val temporaryConfirmDialog =
                        CenterContentTemporaryConfirmDialogFragment.newInstance(this@ArtistFragment, 20)
                    temporaryConfirmDialog.show(parentFragmentManager, "temporary_confirm")
                } ?: kotlin.run {
                    topicPollWrite()
                }
            }
        }
    }

    override fun temporaryConfirmClick(temporaryType: String, contentType: Int, type: String) {
        when (contentType) {
            10 -> {
                val topicAOrBTemporary = Hawk.get<TopicAOrBTemporary?>("topicAOrBTemporary_${unitId}_${profile.userId}")
                // "temporary" resumes the saved draft. Any other choice, or a draft that has
                // disappeared, deletes the stored draft and opens an empty editor.
                if (temporaryType == "temporary" && topicAOrBTemporary != null) topicAOrBWrite(topicAOrBTemporary)
                else {
                    Hawk.delete("topicAOrBTemporary_${unitId}_${profile.userId}")
                    topicAOrBWrite()
                }
            }
            20 -> {
                val topicPollTemporary = Hawk.get<TopicPollTemporary?>("topicPollTemporary_${unitId}_${profile.userId}")
                if (temporaryType == "temporary" && topicPollTemporary != null) topicPollWrite(topicPollTemporary)
                else {
                    Hawk.delete("topicPollTemporary_${unitId}_${profile.userId}")
                    topicPollWrite()
                }
            }
            100 -> {
                val collectionTemporary = Hawk.get<CollectionTemporary?>("collectionTemporary_${unitId}_${profile.userId}")
                // Content type 100 is the collection draft. Type "10" gives a media limit of 3 and
                // every other type gives 1, the same mapping as collectionWriteClick.
                if (temporaryType == "temporary" && collectionTemporary != null) collectionWrite(
                    if (type == "10") 3 else 1,
                    collectionTemporary
                )
                else {
                    Hawk.delete("collectionTemporary_${unitId}_${profile.userId}")
                    collectionWrite(if (type == "10") 3 else 1)
                }
            }
        }
    }

    /**
     * 커뮤니티 컬렉션 작성하기
     */
    private fun collectionWrite(mediaImageCount: Int, collectionTemporary: CollectionTemporary? = null) {
        startActivity(
            Intent(context, CollectionWriteActivity::class.java).apply {
                putExtra("type", "1")
                putExtra("mediaImageCount", mediaImageCount)
                collectionTemporary?.let { putExtra("collectionTemporary", it) }
            }
        )
    }

    /**
     * 커뮤니티 토픽 작성하기 - a or b
     */
    private fun topicAOrBWrite(topicAOrBTemporary: TopicAOrBTemporary? = null) {
        startActivity(
            Intent(context, TopicAOrBWriteActivity::class.java).apply {
                putExtra("type", "1")
                topicAOrBTemporary?.let { putExtra("topicAOrBTemporary", it) }
            }
        )
    }

    /**
     * 커뮤니티 토픽 작성하기 - poll
     */
    private fun topicPollWrite(topicPollTemporary: TopicPollTemporary? = null) {
        startActivity(
            Intent(context, TopicPollWriteActivity::class.java).apply {
                putExtra("type", "1")
                topicPollTemporary?.let { putExtra("topicPollTemporary", it) }
            }
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    // base
    ///////////////////////////////////////////////////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArtistTabChangeEvent(event: ArtistTabChangeEvent) {
        binding.cvp.setCurrentItem(event.position, true)
    }

    ///////////////////////////////////////////////////////////////////////////
    // artist icon change
    ///////////////////////////////////////////////////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationArrivalEvent(event: NotificationArrivalEvent) {
        binding.ivNew.visibility = if (event.isNew) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArtistNameNewEvent(event: ArtistNameNewEvent) {
        Dlog.e("event: $event")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainArtistChangeCloseEvent(event: MainArtistChangeCloseEvent) {
        Dlog.e("event: $event")
        binding.ivArrow.isSelected = false
    }

    fun setSubType(subType: String, isNowChange: Boolean = false, isWrite: Boolean = false) {
        // The value is always stored. If isNowChange is false it takes effect at the next
        // tabChange, which onData runs during view creation. If true, the switch (and an optional
        // write flow) runs after 300 ms on the main thread.
        this.subType = subType
        if (isNowChange) {
            CoroutineScope(Dispatchers.IO).async {
                delay(300)
                withContext(Dispatchers.Main) {
                    tabChange()
                    if (isWrite) writeItemClick()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollEvent(event: ArtistScrollEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tagScrollEvent(event: ViewPagerScrollEvent) {
    }

    /**
     * Returns true in preview mode, after showing the login dialog, so callers can stop. reason
     * selects the dialog variant: the default 1, 2 for link-based login, and 3 from the alarm
     * button.
     */
    private fun onPreviewCheck(reason: Int = 1): Boolean {
        if (isPreview) {
            val fragment = CenterLoginOtherDialogFragment.newInstance(this@ArtistFragment, reason)
            fragment.show(parentFragmentManager, "login_other_simple")
        }
        return isPreview
    }

    ///////////////////////////////////////////////////////////////////////////
    // 페이지 이동
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 레이더 상세 페이지 이동
     */
    override fun radarNext(data: RadarsData) {
        loading(false)
        getRadarParsing(data)
        startActivity(Intent(context, RadarDetailActivity::class.java).apply { putExtra("data", data) })
    }

    /**
     * 토픽 상세 페이지 이동
     */
    override fun topicNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)
        lateinit var intent: Intent
        // data.type must be 10, 20 or 21, and item is cast to the matching class. Only the talk
        // type (21) also passes the type along.
        when (data.type) {
            10 -> intent = Intent(context, TopicAOrBDetailActivity::class.java).apply { putExtra("data", data.item as TopicAOrB) }
            20 -> intent = Intent(context, TopicPollDetailActivity::class.java).apply { putExtra("data", data.item as TopicPoll) }
            21 -> intent = Intent(context, TopicTalkDetailActivity::class.java).apply {
                putExtra("data", data.item as TopicTalk)
                putExtra("dataType", data.type)
            }
        }
        startActivity(intent)
    }

    /**
     * 토픽 idHash 상세 페이지 이동
     */
    override fun topicIdHashNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)
        lateinit var intent: Intent
        // Same type-to-screen mapping as topicNext, used when the item was looked up by idHash.
        when (data.type) {
            10 -> intent = Intent(context, TopicAOrBDetailActivity::class.java).apply { putExtra("data", data.item as TopicAOrB) }
            20 -> intent = Intent(context, TopicPollDetailActivity::class.java).apply { putExtra("data", data.item as TopicPoll) }
            21 -> intent = Intent(context, TopicTalkDetailActivity::class.java).apply {
                putExtra("data", data.item as TopicTalk)
                putExtra("dataType", data.type)
            }
        }
        startActivity(intent)
    }

    /**
     * 컬렉션 상세 페이지 이동
     */
    override fun collectionNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)
        startActivity(Intent(context, CollectionDetailActivity::class.java).apply { putExtra("data", data) })
    }

    /**
     * 컬렉션 idHash 상세 페이지 이동
     */
    override fun collectionIdHashNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)
        startActivity(Intent(context, CollectionDetailActivity::class.java).apply { putExtra("data", data) })
    }

    /**
     * 잡담 상세 페이지 이동
     */
    override fun chitchatNext(data: ChitchatData) {
        loading(false)
        getChitchatParsing(data)
        startActivity(Intent(context, ChitchatDetailActivity::class.java).apply { putExtra("data", data) })
    }

    /**
     * 잡담 idHash 상세 페이지 이동
     */
    override fun chitchatIdHashNext(data: ChitchatData) {
        loading(false)
        getChitchatParsing(data)
        startActivity(Intent(context, ChitchatDetailActivity::class.java).apply { putExtra("data", data) })
    }

    /**
     * fanLog 상세 페이지 이동
     */
    override fun fanLogNext(data: FanLogData) {
        loading(false)
        getFanLogParsing(data)
        startActivity(Intent(context, FanLogContainActivity::class.java).apply {
            putExtra("data", bundleOf("data" to data))
            putExtra("startDestination", R.id.fanlog_detail)
        })
    }

    /**
     * 스케쥴 상세 페이지 이동
     */
    override fun scheduleNext(data: ScheduleData) {
        loading(false)
        getScheduleParsing(data, getScheduleTagId())
        startActivity(Intent(context, ScheduleDetailActivity::class.java).apply { putExtra("data", data) })
    }

    /**
     * 공지사항 상세 페이지 이동
     */
    override fun noticeNext(data: NoticesData) {
        loading(false)
        getNoticeParsing(data)
        startActivity(Intent(context, NoticeDetailActivity::class.java).apply { putExtra("data", data) })
    }

    /**
     * trivia 상세 페이지 이동
     */
    override fun triviaNext(data: TriviaData) {
        loading(false)
        startActivity(Intent(context, TriviaDetailActivity::class.java).apply { putExtra("data", data) })
    }

    /**
     * grill 상세 페이지 이동
     */
    override fun grillNext(data: GrillData) {
        loading(false)
        getGrillParsing(data)
        // An end date already in the past shows the closed toast instead of opening. A missing end
        // date is treated as open.
        if (data.endDate?.before(Date()) == true) {
            onToastCustom(getString(R.string.str_grill_comment_end))
        } else {
            artistGrillDetailFragmentLauncher.launch(Intent(context, GrillCommentDetailActivity::class.java).apply { putExtra("data", data) })
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 에러처리
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 로딩 여부
     */
    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(context) else onHideLoading()
    }

    /**
     * error
     */
    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "content" -> {
                loading(false)
                // 401 and 466 restart at SplashActivity and clear this task. Every other code only
                // shows the server message.
                if (data.code == 401 || data.code == 466) {
                    startActivity(Intent(context, SplashActivity::class.java))
                    activity?.finishAffinity()
                } else if (data.code == 404) {
                    onToastCustom(data.message)
                } else {
                    onToastCustom(data.message)
                }
            }
            "grillDeep" -> {
                loading(false)
                // For grill links 465 also restarts. 404 and 419 mean the grill is closed, and any
                // other code only hides the loading view.
                if (data.code == 401 || data.code == 465 || data.code == 466) {
                    startActivity(Intent(context, SplashActivity::class.java))
                    activity?.finishAffinity()
                } else if (data.code == 404 || data.code == 419) {
                    onToastCustom(getString(R.string.str_grill_comment_end))
                }
            }
            "translate" -> {
                loading(false)
            }
        }
    }

    /**
     * crash 처리
     */
    override fun crash() {
        loading(false)
    }

    /**
     * delay 처리
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun induceConfirmClick() {
        startActivity(Intent(context, InviteActivity::class.java))
    }

    private fun onDeepLinkData(data: DeepLinkData) {
        with(data) {
            // resultCode comes from getDeepLinkType. 0 means the link was not recognised.
            // ArtistTabChangeEvent indices follow the pager order (1 radar, 2 collection, 3 topic,
            // 4 lab).
            when (resultCode) {
                DeepLinkConstants.DEEP_LINK_NOT_FOUND -> onToastCustom(getString(R.string.str_common_deep_link_not_found))
                DeepLinkConstants.DEEP_LINK_PREVIEW -> {
                    val fragment = CenterLoginOtherDialogFragment.newInstance(this@ArtistFragment)
                    fragment.show(parentFragmentManager, "login_other_simple")
                }
                // Outside preview mode the app restarts through SplashActivity carrying the link
                // URI. A null URI does nothing.
                DeepLinkConstants.DEEP_LINK_OTHER_UNIT_ID -> {
                    if (isPreview) {
                        val fragment = CenterLoginOtherDialogFragment.newInstance(this@ArtistFragment, 2)
                        fragment.show(parentFragmentManager, "login_other_simple")
                    } else {
                        uri?.let {
                            startActivity(Intent(context, SplashActivity::class.java).apply {
                                this.data = it
                            })
                            activity?.finishAffinity()
                        }
                    }
                }
                DeepLinkConstants.DEEP_LINK_MENU_HOME -> EventBus.getDefault().post(MainNaviMenuEvent(0))
                DeepLinkConstants.DEEP_LINK_MENU_LABORATORY -> EventBus.getDefault().post(ArtistTabChangeEvent(4))
                DeepLinkConstants.DEEP_LINK_MENU_ARTISTBOARD -> {
                    startActivity(Intent(mContext, ArtistboardActivity::class.java).apply {
                        putExtra("unitId", unitId)
                    })
                }
                DeepLinkConstants.DEEP_LINK_MENU_TIMELINE -> {
                    EventBus.getDefault().post(MainNaviMenuEvent(4))
                    EventBus.getDefault().post(TimelineTabChangeEvent(1))
                }
                DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_NEW -> {
                    EventBus.getDefault().post(MainNaviMenuEvent(4))
                    EventBus.getDefault().post(TimelineTabChangeEvent(0))
                }
                DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_CHALLENGE -> {
                    EventBus.getDefault().post(MainNaviMenuEvent(4))
                    EventBus.getDefault().post(TimelineTabChangeEvent(2))
                }
                DeepLinkConstants.DEEP_LINK_HOME_TAB_TODAY -> EventBus.getDefault().post(MainNaviMenuEvent(0))
                DeepLinkConstants.DEEP_LINK_HOME_TAB_RADAR -> EventBus.getDefault().post(ArtistTabChangeEvent(1))
                DeepLinkConstants.DEEP_LINK_HOME_TAB_TOPIC -> EventBus.getDefault().post(ArtistTabChangeEvent(3))
                DeepLinkConstants.DEEP_LINK_HOME_TAB_COLLECTION -> EventBus.getDefault().post(ArtistTabChangeEvent(2))
                DeepLinkConstants.DEEP_LINK_DETAIL_RADAR -> {
                    // idType 1 looks content up by idHash and 2 by numeric id. Types a branch does
                    // not handle are ignored. Results arrive through the *Next callbacks.
                    if (idType == 2) presenter.radar(unitId, id)
                }
                DeepLinkConstants.DEEP_LINK_DETAIL_TOPIC -> {
                    if (idType == 1) presenter.topicIdHash(unitId, idHash)
                    else if (idType == 2)  presenter.topic(unitId, id)
                }
                DeepLinkConstants.DEEP_LINK_DETAIL_COLLECTION -> {
                    if (idType == 1) presenter.collectionIdHash(unitId, idHash)
                    else if (idType == 2) presenter.collection(unitId, id)
                }
                DeepLinkConstants.DEEP_LINK_DETAIL_SCHEDULE -> {
                    if (idType == 2) presenter.schedule(unitId, id)
                }
                DeepLinkConstants.DEEP_LINK_DETAIL_NOTICE -> {
                    if (idType == 2) presenter.notice(id)
                }
                DeepLinkConstants.DEEP_LINK_DETAIL_TRIVIA -> {
                    if (idType == 2) presenter.trivia(unitId, id)
                }
                DeepLinkConstants.DEEP_LINK_DETAIL_GRILL -> {
                    if (idType == 2) presenter.grill(unitId, id)
                }
                DeepLinkConstants.DEEP_LINK_DETAIL_CHITCHAT -> {
                    if (idType == 1) presenter.chitchatIdHash(unitId, idHash)
                    else if (idType == 2) presenter.chitchat(unitId, id)
                }
                DeepLinkConstants.DEEP_LINK_DETAIL_FANLOG -> {
                    if (idType == 2) presenter.fanLog(unitId, id)
                }
                DeepLinkConstants.DEEP_LINK_NOTICE -> startActivity(Intent(mContext, NoticeActivity::class.java))
                DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_MILESTONE -> startActivity(Intent(context, MusicVideoFullActivity::class.java))
                DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_EXCEED -> startActivity(Intent(context, ExceedFullActivity::class.java))
                DeepLinkConstants.DEEP_LINK_PAGE_PROFILE -> EventBus.getDefault().post(MainNaviMenuEvent(3))
                DeepLinkConstants.DEEP_LINK_PAGE_SETTING -> startActivity(Intent(context, SettingAppActivity::class.java))
                DeepLinkConstants.DEEP_LINK_PAGE_ALARM -> {
                    startActivity(Intent(context, AlarmActivity::class.java).apply {
                        putExtra("alarmWelcomeType", "none")
                    })
                    activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                DeepLinkConstants.DEEP_LINK_PAGE_SUGGEST -> {
                    startActivity(Intent(context, ArtistSuggestStateActivity::class.java).apply {
                        putExtra("type", "2")
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_WEBVIEW -> {
                    param?.let {
                        startActivity(Intent(context, InWebActivity::class.java).apply {
                            putExtra("url", it)
                        })
                    }
                }
                DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_REPORT -> {
                    startActivity(Intent(context, ScheduleWriteActivity::class.java).apply {
                        val calendar = Calendar.getInstance()
                        putExtra("date", getScheduleIntentDate(calendar, 0))
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_INQUIRY -> startActivity(Intent(context, InquiryActivity::class.java))
                DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_FAQ -> startActivity(Intent(context, CustomerActivity::class.java))
                DeepLinkConstants.DEEP_LINK_PAGE_ALARM_SETTING -> startActivity(Intent(context, AlarmSettingActivity::class.java))
                DeepLinkConstants.DEEP_LINK_PAGE_FOLLOW -> {
                    startActivity(Intent(context, RegitActivity::class.java).apply {
                        putExtra("type", "2")
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_INVITE_FRIEND -> {
                    // Inside the invite-friend period the event screen opens, otherwise the
                    // regular invite screen.
                    if (isInviteFriendStartTimeAndEndTimeRange()) {
                        startActivity(Intent(
                            context,
                            InviteFriendActivity::class.java
                        ))
                    } else {
                        startActivity(Intent(
                            context,
                            InviteActivity::class.java
                        ))
                    }
                }
                DeepLinkConstants.DEEP_LINK_PAGE_COMMON -> {
                    startActivity(Intent(context, RegitActivity::class.java).apply {
                        putExtra("type", "2")
                        putExtra("tab", "commonPage")
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_COMMON_PREVIEW -> {
                    startActivity(Intent(context, CommonContentActivity::class.java))
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE -> {
                    startActivity(Intent(context, RegitActivity::class.java).apply {
                        putExtra("type", "2")
                        putExtra("tab", "votePage")
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_1 -> {
                    startActivity(Intent(context, RegitActivity::class.java).apply {
                        putExtra("type", "2")
                        putExtra("tab", "votePage")
                        putExtra("subType", "youtube")
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_2 -> {
                    startActivity(Intent(context, RegitActivity::class.java).apply {
                        putExtra("type", "2")
                        putExtra("tab", "votePage")
                        putExtra("subType", "content")
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_3 -> {
                    startActivity(Intent(context, RegitActivity::class.java).apply {
                        putExtra("type", "2")
                        putExtra("tab", "votePage")
                        putExtra("subType", "music")
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_STATE -> {
                    startActivity(Intent(context, RegitActivity::class.java).apply {
                        putExtra("type", "2")
                        putExtra("tab", "votePage")
                        putExtra("subType", "state")
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW -> {
                    startActivity(Intent(context, CommonContentActivity::class.java).apply {
                        putExtra("tab", "votePage")
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_1 -> {
                    startActivity(Intent(context, CommonContentActivity::class.java).apply {
                        putExtra("tab", "votePage")
                        putExtra("subType", "youtube")
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_2 -> {
                    startActivity(Intent(context, CommonContentActivity::class.java).apply {
                        putExtra("tab", "votePage")
                        putExtra("subType", "content")
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_3 -> {
                    startActivity(Intent(context, CommonContentActivity::class.java).apply {
                        putExtra("tab", "votePage")
                        putExtra("subType", "music")
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_STATE -> {
                    startActivity(Intent(context, CommonContentActivity::class.java).apply {
                        putExtra("tab", "votePage")
                        putExtra("subType", "state")
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_FANLOG_WRITE -> {
                    startActivity(Intent(context, FanLogWriteActivity::class.java).apply {
                        putExtra("where", "deepLink")
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_SUBSCRIBE -> {
                    val intent = Intent(context, SubscribeActivity::class.java).apply {
                        putExtra("where", "deepLink")
                    }
                    subscribeActivityLauncher.launch(intent)
                }
                DeepLinkConstants.DEEP_LINK_PAGE_FORTUNE -> {
                    startActivity(Intent(context, FortuneActivity::class.java))
                }
                DeepLinkConstants.DEEP_LINK_PAGE_SEARCH -> {
                    startActivity(Intent(context, SearchActivity::class.java).apply {
                        putExtra("namespace", namespace)
                        putExtra("keyword", keyword)
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_QUIZ -> {
                    startActivity(Intent(context, EventScheduleActivity::class.java))
                }
                DeepLinkConstants.DEEP_LINK_PAGE_OLIVE_YOUNG -> {
                    val intent = Intent(context, EventOliveActivity::class.java)
                    subscribeActivityLauncher.launch(intent)
                }
                DeepLinkConstants.DEEP_LINK_EXTERNAL_WEB -> {
                    startActivity(Intent(context, InWebActivity::class.java).apply {
                        putExtra("url", url)
                    })
                }
                DeepLinkConstants.DEEP_LINK_EXTERNAL_APP -> {
                    // Opened outside the app with ACTION_VIEW rather than in the in-app web view.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_FULL_WEBVIEW -> {
                    startActivity(Intent(context, InWebActivity::class.java).apply {
                        putExtra("url", url)
                        putExtra("isFullWebView", true)
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_PLAY_SYSTEM -> {
                    startActivity(Intent(mContext, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        // A missing or non-numeric questId becomes a null extra through
                        // toIntOrNull.
                        val questId = uri?.getQueryParameter("questId") ?: ""
                        putExtra("isNeedOpenPlaySystem", true)
                        putExtra("openQuestId", questId.toIntOrNull())
                    })
                }
                DeepLinkConstants.DEEP_LINK_PAGE_PLAY_SYSTEM_WEB_QUEST -> {
                    startActivity(Intent(mContext, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("isNeedOpenPlaySystem", true)
                    })
                }
                DeepLinkConstants.DEEP_LINK_CHAT_LIST -> EventBus.getDefault().post(MainNaviMenuEvent(2))
            }
        }
    }

    /**
     * Fired when the selected unit changes. The unit, name and new-notification state are reloaded
     * from Hawk without rebuilding the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabDataSetEvent(event: ChangeTabDataSetEvent) {
            // 아티스트 관련 데이터
            unitId = Hawk.get("unitId", 0)
            unitData = Hawk.get("unitData")
            unitArtist = unitData.unitArtist
            checkNotification()
            binding.tvArtistName.text = String.format(getString(R.string.str_mypage_user_title), getArtistNameByLanguage(unitArtist, getLanguage()))
            binding.ivArtistNameNew.visibility = if (!Hawk.get("ivArtistNameNew", true)) View.GONE else View.VISIBLE
        binding.appBarLay.addOnOffsetChangedListener(changeListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notificationUnread(event: NotificationUnreadEvent) {
        setNotification()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDmUnread(event: ChatPushUnreadEvent) {
        // Only counts for the unit shown here update the chat badge, with the same 99+ cap as
        // setNotification.
        if (event.unitId == unitId && !isDetached) {
            val chatCount = BaseApplication.unreadModel.currentChat
            binding.cvChatUnread.visibility = if (chatCount > 0) View.VISIBLE else View.GONE
            binding.tvChatUnread.text = if (chatCount > 99) "99+" else chatCount.toString()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // animation
    ///////////////////////////////////////////////////////////////////////////

    fun getBannerHeightSize(): Int = binding.clBanner.height

    override fun onShowcaseDisplayed(materialShowcaseView: MaterialShowcaseView?) {}

    override fun onShowcaseDismissed(materialShowcaseView: MaterialShowcaseView?) {}

    companion object {
        private const val parentFragmentName: String = "artist"
        /**
         * Namespace id passed to the banner lookup and the banner analytics.
         */
        private const val CONTENT_NAMESPACE = 2000
        private const val CONTENT_NAMESPACE_NAME = "artist"
    }
}

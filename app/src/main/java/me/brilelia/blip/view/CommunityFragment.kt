/*
 * Hosts the community screen: a view pager with four child pages (collection, topic, trivia,
 * chitchat) tied to a tab layout, plus one write button whose action depends on the current page.
 * onViewCreated registers for EventBus and calls start, which runs onData, then onClick, then
 * creates the presenter. onData reads unit, profile, admin and preview state from Hawk and builds
 * the pager. onPageSelected keeps the position field current, and writeItemClick switches on it.
 * Dialogs created with this fragment as their listener report back through writeClick,
 * collectionWriteClick, confirmClick, loginClick and popupMoveClick, while presenter results
 * arrive through noticeNext, error, crash and delay.
 */
package me.brilelia.blip.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ViewPagerAdapter
import me.brilelia.blip.databinding.FragmentCommunityBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.CollectionWriteDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.eventbus.ArtistChildViewPagerPositionEvent
import me.brilelia.blip.eventbus.CommunityTabChangeEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.listener.ViewPagerOnPageSelectedListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.CommunityPresenter
import me.brilelia.blip.presenter.contract.CommunityContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isCommunityEndPopupShow
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateArtistTriviaButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateChitchatButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateCollectionButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateTopicButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_NewCommunityChitchat
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_NewCommunityGallery
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_NewCommunityTMI
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_NewCommunityTopic
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the presenter view contract and each dialog's listener interface, so every dialog
 * built with `this` calls back into this fragment.
 */
class CommunityFragment :
    BaseFragmentV2<FragmentCommunityBinding>(FragmentCommunityBinding::inflate),
    CommunityContract.View,
    TopicWriteDialogFragment.WriteClickListener,
    CollectionWriteDialogFragment.WriteClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener {

    companion object {
        /**
         * Sent, together with the reselected tab index, in the ParentFragmentAndChildMoveTop event
         * posted from onTabReselected.
         */
        private const val parentFragmentName = "artist"
        private const val parentViewPagerPosition = 2

    }

    /**
     * Assigned only at the end of start, after onData and onClick; onDestroyView checks
     * isInitialized before clearing its disposables.
     */
    private lateinit var  presenter: CommunityPresenter

    private lateinit var viewPagerAdapter: ViewPagerAdapter

    /**
     * Lazy, so the same child fragment instance goes into the list each time onData rebuilds the
     * adapter for a new view.
     */
    private val collectionFragment: CollectionFragment by lazy {
        CollectionFragment()
    }

    private val topicFragment: TopicFragment by lazy {
        TopicFragment()
    }

    private val triviaFragment: TriviaFragment by lazy {
        TriviaFragment()
    }

    private val chitchatFragment: ChitchatFragment by lazy {
        ChitchatFragment()
    }

    private var unitId: Int = 0
    private lateinit var unitData: ArtistUnitsData
    private var unitArtist: UnitArtist? = null
    private lateinit var profile: Profile

    private var isAdmin = false
    private var isPreview = false

    /**
     * Read once in onData to choose the opening page, so it must be set before the view is
     * created; an empty or unknown value, or "collection", leaves page 0.
     */
    var subType : String = ""

    override fun onDestroyView() {
        // The isInitialized guard covers a view destroyed before start has created the presenter.
        if (::presenter.isInitialized) presenter.disposablesClear()
        // Pairs with the register call in onViewCreated, so the tab-change subscriber runs only
        // while a binding exists.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Index of the selected page; it starts at 0 and is changed only by onPageSelected, and
     * writeItemClick chooses its branch from it.
     */
    private var position: Int = 0

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before start, so a posted CommunityTabChangeEvent can reach this fragment as
        // soon as the pager is set up.
        EventBus.getDefault().register(this)
        start()
    }

    override fun start() {
        // 데이터 셋팅
        onData()

        // 클릭 이벤트
        onClick()

        // 프레젠터
        presenter = CommunityPresenter(mContext)
        // Links presenter callbacks such as noticeNext and error back to this fragment.
        presenter.view = this
    }

    /**
     * 데이터 셋팅
     */
    private fun onData() {
        // HAWK
        unitId = Hawk.get("unitId", 0)
        // Stored unit data must already exist, because its unitArtist is read on the next line.
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        isAdmin = Hawk.get("blipContentAdmin", false)
        isPreview = Hawk.get("isPreview", false)

        // 뷰페이저 어댑터
        val titleList = arrayListOf<String>()
        titleList.add(getString(R.string.str_community_tab_collection))
        titleList.add(getString(R.string.str_community_tab_topic))
        titleList.add(getString(R.string.str_community_tab_trivia))
        titleList.add(getString(R.string.str_community_tab_chat))
        val fragmentList = arrayListOf<Fragment>()
        fragmentList.add(collectionFragment)
        fragmentList.add(topicFragment)
        fragmentList.add(triviaFragment)
        fragmentList.add(chitchatFragment)

        // 뷰페이저 어댑터
        viewPagerAdapter =
            ViewPagerAdapter(childFragmentManager, titleList, fragmentList)

        // 뷰페이저
        binding.cvp.offscreenPageLimit = fragmentList.size - 1
        binding.cvp.adapter = viewPagerAdapter
        binding.cvp.removeOnPageChangeListener(ViewPagerOnPageSelectedListener(::onPageSelected))
        binding.cvp.addOnPageChangeListener(ViewPagerOnPageSelectedListener(::onPageSelected))

        // 탭 레이아웃
        binding.tlMainReverse.setupWithViewPager(binding.cvp)

        // Maps subType to a page index, for example "tmi" selects index 2; the animated jump also
        // fires onPageSelected, which updates position.
        when(subType) {
            "collection" -> {}
            "topic" -> {binding.cvp.setCurrentItem(1, true)}
            "tmi" -> {binding.cvp.setCurrentItem(2, true)}
            "chitchat" -> {binding.cvp.setCurrentItem(3, true)}
        }
    }

    /**
     * 클릭 이벤트
     */
    @SuppressLint("RestrictedApi")
    private fun onClick() {
        // Only reselecting a tab does anything: it posts the tab index with this fragment's parent
        // name and position.
        binding.tlMainReverse.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    EventBus.getDefault().post(
                        ParentFragmentAndChildMoveTop(
                            parentFragmentName,
                            parentViewPagerPosition,
                            it.position
                        )
                    )
                }
            }
        })

        // Runs after setupWithViewPager in onData has created the tabs, so tabCount covers all
        // four; each tab's tooltip text is cleared.
        for (index in 0 until binding.tlMainReverse.tabCount) {
            binding.tlMainReverse.getTabAt(index)?.let {
                TooltipCompat.setTooltipText(it.view, null)
            }
        }

        // 글쓰기
        binding.fabWrite.setOnClickListener {
            writeItemClick()
        }
    }

    /**
     * 글쓰기
     */
    private fun writeItemClick() {
        // 프리뷰 체크
        if (onPreviewCheck()) return

        // 차단 사용자 체크
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))
        // A blocked user gets a notice instead of a write screen: the report dialog when the
        // reason is "accumulation_report", and the block dialog for any other reason, including a
        // missing one.
        if (blockDataCheck(blockData)) {
            when (blockData.limitation?.reason ?: "") {
                "accumulation_report" -> {
                    // 신고 안내
                    CenterUserReportDialogFragment.newInstance(
                        profile.userId
                    )
                        .apply {
                            isCancelable = false
                            show(this@CommunityFragment.parentFragmentManager, "user_report")
                        }
                }
                else -> {
                    // 차단 안내
                    val startTime = Hawk.get("blockStartTime" + profile.userId, "")
                    // The block dialog appears only for a block start time not yet confirmed;
                    // confirmClick stores it under "blockStartTime" plus the user id. If both the
                    // stored and the current values are missing they are both "", so the toast is
                    // shown instead.
                    if (startTime != (blockData.limitation?.startTime ?: "")) {
                        CenterUserBlockDialogFragment.newInstance(
                            blockData.limitation,
                            this
                        ).apply {
                            isCancelable = false
                            show(this@CommunityFragment.parentFragmentManager, "user_block")
                        }
                    } else {
                        // 기존 차단 안내
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            }
        } else {
            // 차단 아닐 때
            when (position) {
                // Admins choose the collection type in a dialog (answered by
                // collectionWriteClick); other users go straight to the write screen with the same
                // extras as the "10" media option.
                0 -> {
                    // 콜렉션 글쓰기
                    setFirebaseAnalyticsByCreateCollectionButtonPressed("collection")
                    if (isAdmin) {
                        // 콜렉션 관리자 글쓰기 디얼로그
                        CollectionWriteDialogFragment.newInstance(this)
                                .show(parentFragmentManager, "collection_write")
                    } else {
                        // 콜렉션 사용자 글쓰기
                        Intent(context, CollectionWriteActivity::class.java).apply {
                            putExtra("type", "1")
                            putExtra("mediaImageCount", 3)
                            startActivity(this)
                        }
                    }

                }
                1 -> {
                    // 토픽 글쓰기
                    setFirebaseAnalyticsByCreateTopicButtonPressed("topic")
                    TopicWriteDialogFragment.newInstance(this)
                        .show(parentFragmentManager, "topic_write")
                }
                2 -> {
                    // 트리비아 글쓰기
                    setFirebaseAnalyticsByCreateArtistTriviaButtonPressed("artistTrivia")
                    // When isCommunityEndPopupShow is true, trivia posting shows the community-end
                    // dialog instead of the write screen.
                    if (isCommunityEndPopupShow()) {
                        // post 미지원 안내
                        CenterCommunityEndDialogFragment.newInstance(this)
                            .show(parentFragmentManager, "community_end")
                    } else {
                        // 트리비아 글쓰기 액티비티
                        Intent(context, TriviaWriteActivity::class.java).apply {
                            putExtra("type", "1")
                            startActivity(this)
                        }
                    }
                }
                3 -> {
                    // 잡담 글쓰기
                    setFirebaseAnalyticsByCreateChitchatButtonPressed("chitchat")
                    // The same community-end gate as the trivia branch, here applied to chitchat
                    // posting.
                    if (isCommunityEndPopupShow()) {
                        // post 미지원 안내
                        CenterCommunityEndDialogFragment.newInstance(this)
                            .show(parentFragmentManager, "community_end")
                    } else {
                        // 잡담 글쓰기 액티비티
                        Intent(context, ChitchatWriteActivity::class.java).apply {
                            putExtra("type", "1")
                            startActivity(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * 프리뷰 체크
     */
    private fun onPreviewCheck(type: Int = 1): Boolean {
        // In preview mode this shows the login prompt, passing type (1 by default), and returns
        // true so writeItemClick stops.
        if (isPreview) CenterLoginOtherDialogFragment.newInstance(
            this, type
        ).show(parentFragmentManager, "login_other_simple")

        return isPreview
    }

    /**
     * Passed as a function reference to the pager listener. It stores the index, posts it as an
     * ArtistChildViewPagerPositionEvent and logs analytics for indexes 0 to 3; any other index is
     * only stored and posted.
     */
    internal fun onPageSelected(position: Int) {
        this.position = position

        // 아티스트 이벤트
        EventBus.getDefault().post(ArtistChildViewPagerPositionEvent(position))

        // firebase analytics
        when (position) {
            0 -> {
                // 갤러리
                setFirebaseAnalyticsByMenuButtonPressed(
                    "showSectionGallery",
                    "blipCommunity"
                )
                setFirebaseAnalyticsBySUBPAGE_NewCommunityGallery()
            }
            1 -> {
                // 토픽
                setFirebaseAnalyticsByMenuButtonPressed(
                    "showSectionTopic",
                    "blipCommunity"
                )
                setFirebaseAnalyticsBySUBPAGE_NewCommunityTopic()
            }
            2 -> {
                // TMI
                setFirebaseAnalyticsByMenuButtonPressed(
                    "showSectionTMI",
                    "blipCommunity"
                )
                setFirebaseAnalyticsBySUBPAGE_NewCommunityTMI()
            }
            3 -> {
                // 잡담
                setFirebaseAnalyticsByMenuButtonPressed(
                    "showSectionChitchat",
                    "blipCommunity"
                )
                setFirebaseAnalyticsBySUBPAGE_NewCommunityChitchat()
            }
        }
    }

    // 아티스트 공지사항 패치
    override fun noticeNext(data: NoticesData) {
        // Reached after popupMoveClick asks the presenter for a notice: it hides loading, parses
        // the notice, then opens it in NoticeDetailActivity.
        loading(false)

        // 패치한 애 공지사항 파싱
        getNoticeParsing(data)

        // 공지사항 팝업
        Intent(mContext, NoticeDetailActivity::class.java).apply {
            putExtra("data", data)
            startActivity(this)
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(context)
        } else {
            onHideLoading()
        }
    }

    /**
     * Every error hides loading and shows the server message as a toast; only codes 401, 465 and
     * 466 also restart the app.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)

        // 토스트
        onToastCustom(data.message)

        // 코드 체크
        when (data.code) {
            401, 465, 466 -> {
                startActivity(Intent(context, SplashActivity::class.java))
                // finishAffinity closes this activity and the ones below it in the task, so after
                // the restart only SplashActivity remains.
                activity?.finishAffinity()
            }
            else -> {

            }
        }
    }

    override fun crash() {
        loading(false)
    }

    /**
     * Reports a delay by hiding loading and showing a generic delay toast.
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Called by TopicWriteDialogFragment with the chosen topic type; values other than 10, 20 and
     * 21 do nothing.
     */
    override fun writeClick(contentSubType: Int) {
        when (contentSubType) {
            // 토픽 A or B 글쓰기
            10 -> {
                // 토픽 A or B 글쓰기 액티비티
                Intent(context, TopicAOrBWriteActivity::class.java).apply {
                    putExtra("type", "1")
                    startActivity(this)
                }
            }
            // 토픽 투표 글쓰기
            20 -> {
                // 토픽 투표 글쓰기 액티비티
                Intent(context, TopicPollWriteActivity::class.java).apply {
                    putExtra("type", "1")
                    startActivity(this)
                }
            }
            // 토픽 1:1 글쓰기
            21 -> {
                // Only type 21 passes the community-end check, and it also sends dataType 21 to
                // the write screen.
                if (isCommunityEndPopupShow()) {
                    // post 미지원 안내
                    CenterCommunityEndDialogFragment.newInstance(this)
                            .show(parentFragmentManager, "community_end")
                } else {
                    // 토픽 1:1 글쓰기 액티비티
                    Intent(context, TopicTalkWriteActivity::class.java).apply {
                        putExtra("type", "1")
                        putExtra("dataType", 21)
                        startActivity(this)
                    }
                }
            }
        }
    }

    /**
     * Called by the admin CollectionWriteDialogFragment: "10" opens the write screen with
     * mediaImageCount 3, "30" with 1, and any other string is ignored.
     */
    override fun collectionWriteClick(type: String) {
        when (type) {
            // 미디어 콜렉션
            "10" -> {
                Intent(context, CollectionWriteActivity::class.java).apply {
                    putExtra("type", "1")
                    putExtra("mediaImageCount", 3)
                    startActivity(this)
                }
            }
            // 텍스트 콜렉션
            "30" -> {
                Intent(context, CollectionWriteActivity::class.java).apply {
                    putExtra("type", "1")
                    putExtra("mediaImageCount", 1)
                    startActivity(this)
                }
            }
        }
    }

    /**
     * 유저 차단 다이얼로그 확인 클릭
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        // If the box is left unchecked, nothing is stored, so the block dialog opens again on the
        // next write attempt; if checked, the start time (possibly null) is saved and later
        // attempts show only the toast.
        if (!isCheck) {
            onToastCustom(
                getString(R.string.str_user_block_dialog_check_false_message)
            )
        } else {
            Hawk.put("blockStartTime" + profile.userId, startTime)
        }
    }

    /**
     * 로그인 유도 클릭
     */
    override fun loginClick(deepLinkUri: String) {
        // Opens LoginOtherActivity without passing deepLinkUri on.
        Intent(mContext, LoginOtherActivity::class.java)
            .apply {
                startActivity(this)
            }
    }

    /**
     * 포스트 공지사항 팝업
     */
    override fun popupMoveClick() {
        // Asks the presenter for one fixed notice id; the answer returns through noticeNext, or
        // through error, crash or delay.
        presenter.notice(
            223L
        )
    }

    // 탭 이동 이벤트
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommunityTabChangeEvent(event: CommunityTabChangeEvent) {
        // Runs on the main thread because it changes the pager, which in turn fires onPageSelected
        // and updates position.
        Dlog.e("event: ${event.position}")
        binding.cvp.setCurrentItem(event.position, true)
    }
}

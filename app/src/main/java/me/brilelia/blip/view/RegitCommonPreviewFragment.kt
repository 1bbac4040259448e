/*
 * Shows a swipeable page with a content tab and, only inside a time window, a vote tab, and keeps
 * the pager, the two tab icons and the analytics logging in step. onViewCreated subscribes to the
 * EventBus and runs onData and then onClick. onData reads the arguments and stored flags, picks
 * the pages and builds the pager. Taps, swipes and bus events all go through onPageSelected and
 * onTabChange. onTabChange reorders three parallel arrays so that index 0 always holds the active
 * tab. Child pages report their inner pager positions over the bus, and this fragment sends them
 * back when the active tab is tapped again.
 */
package me.brilelia.blip.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import java.util.Collections
import java.util.TimeZone
import me.brilelia.blip.adapter.ViewPagerNoTitleAdapter
import me.brilelia.blip.databinding.FragmentRegitCommonPreviewBinding
import me.brilelia.blip.eventbus.CommonContentTabSelectedPositionEvent
import me.brilelia.blip.eventbus.RegitCommonChildFragMoveTopEvent
import me.brilelia.blip.eventbus.RegitCommonTabChangeEvent
import me.brilelia.blip.eventbus.VoteContentTabSelectedPositionEvent
import me.brilelia.blip.listener.ViewPagerOnPageSelectedListener
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.isVoteStartTimeAndEndTimeRange
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_CommonPage
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_MultiPurposePage
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_VotePage
import me.brilelia.blip.util.votePageEndTimeInMillis
import me.brilelia.blip.util.voteStartTimeInMillis
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registration happens in onViewCreated and is undone in onDestroyView, so bus events reach this
 * fragment only while its view and binding exist.
 */
class RegitCommonPreviewFragment : BaseFragmentV2<FragmentRegitCommonPreviewBinding>(FragmentRegitCommonPreviewBinding::inflate) {
    private lateinit var viewPagerNoTitleAdapter: ViewPagerNoTitleAdapter

    private lateinit var type: String
    private var tab: String = ""
    private var subType: String = ""
    private var isVisibleVote = false

    private var isLogin = false
    private var isSocialLogin = false
    private var isPreview = false
    private var userState = ""

    /**
     * Both child pages are created lazily on first use and then reused, so the pager and
     * parentFragArray refer to the same instances.
     */
    private val commonContentFragment by lazy { CommonContentFragment.newInstance(type) }
    private val commonVoteFragment by lazy { CommonVoteFragment.newInstance(type, subType) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    fun start() {
        onData()
        onClick()
    }

    private lateinit var parentFragArray: Array<Fragment>                   // 프레그먼트 보관 변수
    /**
     * Kept in the same order as parentFragNameArray, so a swap there needs the same swap here to
     * keep the icons matched to their tabs.
     */
    private lateinit var ivArray: Array<ImageView>

    /**
     * Declared as val, but its elements are swapped in place by onTabChange; onData writes the
     * default order back into it.
     */
    private val parentFragNameArray: Array<String> = arrayOf(parentFragNameContent, parentFragNameVote)

    private fun onData() {
        // newInstance always supplies type; if it is missing, the !! makes this line throw.
        type = arguments?.getString("type")!!
        tab = arguments?.getString("tab") ?: ""
        subType = arguments?.getString("subType") ?: ""

        isSocialLogin = Hawk.get("isSocialLogin", false)
        isPreview = Hawk.get("isPreview", false)
        isLogin = Hawk.get("isLogin", false)

        // Login wins over preview, and preview wins over social login. For example, isLogin false,
        // isPreview false and isSocialLogin true gives "notLoggedIn_snsLoggedIn".
        userState = if (isLogin) {
            "loggedIn"
        } else {
            if (isPreview) {   
                "browse"
            } else if (isSocialLogin) {
                "notLoggedIn_snsLoggedIn"
            } else {
                "notLoggedIn_browse"
            }
        }

        var currentTime = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul")).timeInMillis
        // When devSplashYN is true, the stored devSplashTime replaces the real clock for the
        // checks below; if none is stored, the real time is used.
        if (Hawk.get<Boolean?>("devSplashYN", false) == true) {
            currentTime = Hawk.get<Long>("devSplashTime", currentTime)
        }

        // The vote tab is shown from the vote start until votePageEndTimeInMillis; the second
        // visible branch keeps it shown after the vote range has ended but before that page end.
        if (currentTime < voteStartTimeInMillis) {
            // 시작 전
            binding.group.visibility = View.GONE
            isVisibleVote = false
        } else if (isVoteStartTimeAndEndTimeRange()) {
            // 투표 기간 중
            binding.group.visibility = View.VISIBLE
            isVisibleVote = true
        } else if (currentTime < votePageEndTimeInMillis) {
            // 투표 페이지 종료 전
            binding.group.visibility = View.VISIBLE
            isVisibleVote = true
        } else {
            // 투표 페이지 종료 후
            binding.group.visibility = View.GONE
            isVisibleVote = false
        }

        // When the vote tab is hidden, the pager holds only the content page, so later moves to
        // page 1 have no page to land on.
        val fragmentList = if (isVisibleVote) {
            arrayOf<Fragment>(commonContentFragment, commonVoteFragment)
        } else {
            arrayOf<Fragment>(commonContentFragment)
        }

        viewPagerNoTitleAdapter = ViewPagerNoTitleAdapter(childFragmentManager, fragmentList)

        binding.vp.apply {
            // With two pages this is 1, so both pages stay loaded.
            offscreenPageLimit = fragmentList.size - 1
            adapter = viewPagerNoTitleAdapter
            removeOnPageChangeListener(ViewPagerOnPageSelectedListener { onPageSelected(it) })
            addOnPageChangeListener(ViewPagerOnPageSelectedListener { onPageSelected(it) })
        }

        binding.ivHot.isSelected = true
        binding.ivVote.isSelected = false

        // Both fragments are listed even when only one page is in the pager, because onTabChange
        // swaps two slots.
        parentFragArray = arrayOf(commonContentFragment, commonVoteFragment)
        ivArray = arrayOf(binding.ivHot, binding.ivVote)
        parentFragNameArray[0] = parentFragNameContent
        parentFragNameArray[1] = parentFragNameVote

        when (tab) {
            "commonPage" -> {
            }
            "votePage" -> {
                // A "votePage" request is ignored outside the vote window, and the content tab
                // stays selected.
                if (isVisibleVote) onTabChange(parentFragNameVote)
            }
        }

        when (tab) {
            "commonPage" -> setFirebaseAnalyticsByPAGE_MultiPurposePage("commonPage", 1)
            "votePage" -> {
                // Any subType other than "content" or "music" is logged as "voteYoutube"; a tab
                // value other than the two listed logs nothing.
                if (subType == "content") {
                    setFirebaseAnalyticsByPAGE_MultiPurposePage("voteContents", 1)
                } else if (subType == "music") {
                    setFirebaseAnalyticsByPAGE_MultiPurposePage("voteLiveClip", 1)
                } else {
                    setFirebaseAnalyticsByPAGE_MultiPurposePage("voteYoutube", 1)
                }
            }
        }
    }

    private fun onClick() {
        binding.clHot.setOnClickListener {
            // position is the page currently shown, so tapping the tab that is already active asks
            // the child to scroll to top, using the inner pager position it last reported.
            if (position == 0) {
                EventBus.getDefault().post(RegitCommonChildFragMoveTopEvent(
                    parentFragName = parentFragNameContent,
                    commonContentViewPagerPosition = commonContentViewPagerPosition
                ))
            }
            setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage("showCommonPage", "multiPurposePage")
            onTabChange(parentFragNameContent)
        }

        binding.clVote.setOnClickListener {
            if (position == 1) {
                EventBus.getDefault().post(RegitCommonChildFragMoveTopEvent(
                    parentFragName = parentFragNameVote,
                    commonVoteViewPagerPosition = voteContentViewPagerPosition
                ))
            }
            setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage("showVote", "multiPurposePage")
            onTabChange(parentFragNameVote)
        }
    }

    /**
     * Updated only in onPageSelected; it starts at 0 because the content page opens first.
     */
    private var position = 0

    private fun onPageSelected(position: Int) {
        // Runs for every page change, including those caused by tab taps and bus events, since all
        // of them go through the pager listener.
        activity?.let { hideKeyboard(it) }
        this.position = position

        when (position) {
            0 -> {
                onTabChange(parentFragNameContent)
                setFirebaseAnalyticsByPAGE_CommonPage(userState)
            }
            /// 버블보팅
            1 -> {
                onTabChange(parentFragNameVote)

                val currentTime = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul")).timeInMillis
                // Uses the real Seoul clock, not the dev override. "after" covers every time past
                // the vote range, including the period before the vote page closes.
                val campaignState = if (currentTime < voteStartTimeInMillis) {
                    "before"
                } else {
                    if (isVoteStartTimeAndEndTimeRange()) {
                        "inProgress"
                    } else {
                        "after"
                    }
                }

                setFirebaseAnalyticsByPAGE_VotePage(userState, campaignState)
            }
        }
    }

    private fun onTabChange(parentFragName: String) {
        val index = parentFragNameArray.indexOf(parentFragName)
        // Returning when the tab is already at index 0 also stops a loop: setCurrentItem below
        // fires onPageSelected, which calls this method again with the same name.
        if (index == 0) return
        // Example: starting from ["content","vote"], a call with "vote" finds index 1. After the
        // swaps the arrays are ["vote","content"] and [ivVote, ivHot], so ivVote becomes selected.
        // Calling it with "content" swaps them back.
        Collections.swap(parentFragNameArray.asList(), 0, index)
        Collections.swap(parentFragArray.asList(), 0, index)
        Collections.swap(ivArray.asList(), 0, index)

        when (parentFragName) {
            parentFragNameContent -> binding.vp.setCurrentItem(0, false)
            parentFragNameVote -> binding.vp.setCurrentItem(1, false)
        }

        ivArray[0].isSelected = true
        ivArray[1].isSelected = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegitCommonTabChangeEvent(event: RegitCommonTabChangeEvent) {
        Dlog.e("event: ${event.position}")
        // Scrolls with animation; the listener then runs onPageSelected, which switches the tab
        // and logs the page.
        binding.vp.setCurrentItem(event.position, true)
    }

    /**
     * These hold the last inner positions reported by the content and vote children, and are sent
     * back in RegitCommonChildFragMoveTopEvent when a tab is tapped again.
     */
    private var commonContentViewPagerPosition = 0
    private var voteContentViewPagerPosition = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonContentTabSelectedPositionEvent(event: CommonContentTabSelectedPositionEvent) {
        Dlog.e("event: $event")
        commonContentViewPagerPosition = event.position
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVoteContentTabSelectedPositionEvent(event: VoteContentTabSelectedPositionEvent) {
        Dlog.e("event: $event")
        voteContentViewPagerPosition = event.position
    }

    companion object {
        private const val parentFragNameContent = "content"
        private const val parentFragNameVote = "vote"

        /**
         * The keys set here are the ones onData reads.
         */
        fun newInstance(type: String, tab: String, subType: String): RegitCommonPreviewFragment {
            val fragment = RegitCommonPreviewFragment()
            Bundle().apply {
                putString("type", type)
                putString("tab", tab)
                putString("subType", subType)
            }.apply {
                fragment.arguments = this
            }
            return fragment
        }
    }
}

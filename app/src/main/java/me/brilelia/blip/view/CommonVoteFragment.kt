/*
 * Builds a tabbed vote screen whose pages depend on whether the current time falls inside the
 * voting window. Inside the window it shows three vote list pages plus a state page; outside it,
 * it shows only the state page. onViewCreated registers with EventBus and calls start, which reads
 * the arguments and stored login flags, builds the adapter, links the tab layout to the pager and
 * jumps to the page named by subType. Page changes and tab reselections are posted as events, and
 * an incoming CommonVoteTabChangeEvent moves the pager. The subscription lasts from onViewCreated
 * until onDestroyView.
 */
package me.brilelia.blip.view

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ViewPagerAdapter
import me.brilelia.blip.databinding.FragmentCommonVoteBinding
import me.brilelia.blip.eventbus.CommonVoteTabChangeEvent
import me.brilelia.blip.eventbus.RegitCommonChildFragMoveTopEvent
import me.brilelia.blip.eventbus.VoteContentTabSelectedPositionEvent
import me.brilelia.blip.listener.ViewPagerOnPageSelectedListener
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.isVoteStartTimeAndEndTimeRange
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage
import me.brilelia.blip.view.base.BaseFragmentV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommonVoteFragment : BaseFragmentV2<FragmentCommonVoteBinding>(FragmentCommonVoteBinding::inflate) {

    private lateinit var type: String
    private lateinit var subType: String

    private val parentFragName = "vote"

    private lateinit var viewPagerAdapter: ViewPagerAdapter

    private var isVisibleVote = false

    private var isSocialLogin = false
    private var isPreview = false
    private var isLogin = false

    private var userState = ""

    /**
     * The three lazy list fragments read type on first access, so they must not be touched before
     * onData assigns it; they differ only in their index and category string.
     */
    private val commonVoteYoutubeFragment by lazy {
        CommonVoteYoutubeFragment.newInstance(0, type, "youtube")
    }

    private val commonVoteContentFragment by lazy {
        CommonVoteYoutubeFragment.newInstance(1, type, "content")
    }

    private val commonVoteMusicFragment by lazy {
        CommonVoteYoutubeFragment.newInstance(2, type, "music")
    }

    /**
     * The index given to the state page matches its pager position: 3 after the three vote pages,
     * 0 when it is the only page. Because it is lazy, isVisibleVote must already be set on first
     * access, which onData ensures before adding it.
     */
    private val commonVoteStateFragment by lazy {
        CommonVoteStateFragment.newInstance(if (isVisibleVote) 3 else 0, type)
    }

    /**
     * Unregisters before the superclass tears down the view, so subscriber methods that use
     * binding stop receiving events first.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        EventBus.getDefault().register(this)

        start()
    }

    fun start() {
        onData()
        onClick()
    }

    private fun onData() {
        type = arguments?.getString("type") ?: ""
        subType = arguments?.getString("subType") ?: ""

        isSocialLogin = Hawk.get("isSocialLogin", false)
        isPreview = Hawk.get("isPreview", false)
        isLogin = Hawk.get("isLogin", false)

        // Login wins over preview, and preview wins over social login; for example, isLogin false,
        // isPreview false and isSocialLogin true give "notLoggedIn_snsLoggedIn".
        userState = if (isLogin) "loggedIn" else if (isPreview) "browse" else if (isSocialLogin) "notLoggedIn_snsLoggedIn" else "notLoggedIn_browse"

        // The group visibility and isVisibleVote come from the same check, so the pager contents
        // built below match what the group shows.
        if (isVoteStartTimeAndEndTimeRange()) {
            binding.group.visibility = View.VISIBLE

            isVisibleVote = true
        } else {
            binding.group.visibility = View.GONE

            isVisibleVote = false
        }

        // Titles and fragments are appended in the same order so that index i of each list
        // describes the same page; when the window is closed, each list holds a single item.
        val tabList = arrayListOf<String>()

        if (isVisibleVote) {
            tabList.apply {
                add(getString(R.string.str_common_vote_youtube_tab_youtube))
                add(getString(R.string.str_common_vote_youtube_tab_content))
                add(getString(R.string.str_common_vote_youtube_tab_music))
            }
        }

        tabList.apply {
            add(getString(R.string.str_common_vote_youtube_tab_state))
        }

        val fragmentList = arrayListOf<Fragment>()

        if (isVisibleVote) {
            fragmentList.apply {
                add(commonVoteYoutubeFragment)
                add(commonVoteContentFragment)
                add(commonVoteMusicFragment)
            }
        }

        fragmentList.add(commonVoteStateFragment)

        viewPagerAdapter = ViewPagerAdapter(childFragmentManager, tabList, fragmentList)

        binding.cvp.apply {
            // Keeps every other page alive: the limit is 3 with four pages and 0 with one.
            offscreenPageLimit = fragmentList.size - 1
            adapter = viewPagerAdapter
            removeOnPageChangeListener(ViewPagerOnPageSelectedListener(::onPageSelected))
            addOnPageChangeListener(ViewPagerOnPageSelectedListener(::onPageSelected))
        }.also {
            // setupWithViewPager creates the tabs from the adapter's titles, which is why the
            // tooltip loop in onClick must run after onData.
            binding.tlMainReverse.setupWithViewPager(binding.cvp)
        }

        // subType changes the starting page only when the vote pages exist; "youtube" or any
        // unknown value stays on page 0, and with the window closed the single state page is
        // shown.
        when (subType) {
            "content" -> {
                if (isVisibleVote) {
                    binding.cvp.setCurrentItem(1, true)
                }
            }

            "music" -> {
                if (isVisibleVote) {
                    binding.cvp.setCurrentItem(2, true)
                }
            }

            "state" -> {
                if (isVisibleVote) {
                    binding.cvp.setCurrentItem(3, true)
                }
            }
        }
    }

    private fun onClick() {
        // Only reselection acts: tapping the current tab again posts a move-top event carrying
        // "vote", 0, the tab position and true.
        binding.tlMainReverse.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    Dlog.e("onTabReselected")

                    EventBus.getDefault().post(RegitCommonChildFragMoveTopEvent(parentFragName, 0, tab.position, true))
                }
            }
        })

        // 탭 툴팁 안나오게 처리
        binding.tlMainReverse.tabCount.let { index ->
            for (i in 0 until index) {
                binding.tlMainReverse.getTabAt(i)?.let { localTab ->
                    TooltipCompat.setTooltipText(localTab.view, null)
                }
            }
        }
    }

    private var position = 0

    /**
     * Runs on every page change from the pager listener. It hides the keyboard, stores the
     * position, broadcasts it and logs an analytics event chosen by index. The indexes are raw
     * pager positions, so they match these names only when all four pages exist.
     */
    fun onPageSelected(pos: Int) {
        activity?.let { activity ->
            hideKeyboard(activity)
        }

        position = pos

        EventBus.getDefault().post(VoteContentTabSelectedPositionEvent(pos))

        if (pos == 0) {
            setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage("showVoteYoutube", "vote")
        } else if (pos == 1) {
            setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage("showVoteContents", "vote")
        } else if (pos == 2) {
            setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage("showVoteLiveClip", "vote")
        } else if (pos == 3) {
            setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage("showVoteResult", "vote")
        }
    }

    /**
     * Runs on the main thread because it moves the pager; the position from the event is passed to
     * setCurrentItem as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonVoteTabChangeEvent(event: CommonVoteTabChangeEvent) {
        Dlog.e("event: $event")
        binding.cvp.setCurrentItem(event.position, true)
    }

    companion object {
        /**
         * Stores type and subType in the arguments bundle that onData reads back; a missing key
         * turns into an empty string there.
         */
        fun newInstance(type: String, subType: String): CommonVoteFragment {
            val fragment = CommonVoteFragment()
            val args: Bundle = Bundle()

            args.putString("type", type)
            args.putString("subType", subType)

            fragment.arguments = args

            return fragment
        }
    }
}

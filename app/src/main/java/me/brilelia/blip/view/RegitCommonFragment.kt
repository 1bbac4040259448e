/*
 * Hosts a pager of up to three child screens (artist selection, a shared content board and voting)
 * under a custom tab strip, choosing which pages exist from the fragment arguments and the current
 * time against the voting window. onViewCreated registers with EventBus and calls start, which
 * runs onData and then onClick. onData reads the arguments and Hawk flags, builds the adapter,
 * resets the tab bookkeeping arrays and opens the requested tab. Swipes, tab taps and tab-change
 * events all lead to the pager and to onTabChange. The child pager positions reported by events
 * are sent back in move-to-top events.
 */
package me.brilelia.blip.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import java.util.TimeZone
import me.brilelia.blip.adapter.ViewPagerNoTitleAdapter
import me.brilelia.blip.databinding.FragmentRegitCommonBinding
import me.brilelia.blip.eventbus.CommonContentTabSelectedPositionEvent
import me.brilelia.blip.eventbus.RegitCommonChildFragMoveTopEvent
import me.brilelia.blip.eventbus.RegitCommonTabChangeEvent
import me.brilelia.blip.eventbus.VoteContentTabSelectedPositionEvent
import me.brilelia.blip.listener.ViewPagerOnPageSelectedListener
import me.brilelia.blip.util.*
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RegitCommonFragment : BaseFragmentV2<FragmentRegitCommonBinding>(
    FragmentRegitCommonBinding::inflate) {
    //region viewpager

    private var deepLinkUnitId = 0
    private var deepLinkUri: String? = null

    private var isPreview = false
    private var isLogin = false
    private var isSocialLogin = false

    /**
     * One of four analytics labels computed in onData and sent with the content and vote page
     * events.
     */
    private var userState = ""

    private lateinit var viewPagerNoTitleAdapter: ViewPagerNoTitleAdapter


    /**
     * Lazy, so it is built on first use inside onData, after type and the deep-link values are
     * read; touching it earlier would read the uninitialized lateinit type. The instance is kept
     * for the life of this fragment object.
     */
    private val regitArtistFragment: RegitArtistFragment by lazy {
        RegitArtistFragment.newInstance(type, deepLinkUnitId, deepLinkUri)
    }

    private val commonContentFragment: CommonContentFragment by lazy {
        CommonContentFragment.newInstance(type)
    }
    private val commonVoteFragment: CommonVoteFragment by lazy {
        CommonVoteFragment.newInstance(type, subType)
    }

    /**
     * Decides whether the vote page is in the adapter and whether a votePage tab request is
     * honoured.
     */
    private var isVisibleVote = false

    //endregion

    private lateinit var type: String
    private var tab = ""
    private var subType = ""


    /**
     * Pairs with the register call in onViewCreated; greenrobot EventBus throws when an already
     * registered subscriber registers again, so the next view creation depends on this unregister.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        //region org eventbus
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        //endregion

        start()
    }

    fun start() {
        onData()
        onClick()
    }

    //region on data
    private fun onData() {


        // The !! makes a missing type argument fail here; deepLinkUnitId falls back to 0 and tab
        // and subType to empty strings.
        type = arguments?.getString("type")!!
        deepLinkUnitId = arguments?.getInt("deepLinkUnitId", 0)!!
        deepLinkUri = arguments?.getString("deepLinkUri")
        tab = arguments?.getString("tab") ?: ""
        subType = arguments?.getString("subType") ?: ""

        isSocialLogin = Hawk.get("isSocialLogin",false)
        isPreview = Hawk.get("isPreview", false)
        isLogin = Hawk.get("isLogin", false)

        // Precedence is login, then preview, then social login; for example isLogin false,
        // isPreview false and isSocialLogin true gives notLoggedIn_snsLoggedIn.
        userState = if (isLogin) "loggedIn"
        else if (isPreview) "browse"
        else if (isSocialLogin) "notLoggedIn_snsLoggedIn"
        else "notLoggedIn_browse"

        // timeInMillis is epoch milliseconds, so setting the zone does not change the number
        // compared below.
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone("Asia/Seoul")

        var nowTimeInMillis = calendar.timeInMillis

        // When the devSplashYN flag is set, the stored devSplashTime replaces the real clock, and
        // the same override is applied again in onPageSelected.
        if (Hawk.get("devSplashYN", false)) {
            nowTimeInMillis = Hawk.get(
                "devSplashTime",
                nowTimeInMillis
            )
        }

        val voteStartTime = voteStartTimeInMillis
        val voteEndTime = votePageEndTimeInMillis

        // The vote group is shown from the start time until the page end time, either through the
        // range check or the plain end comparison, and hidden before the start and after the end.
        if (nowTimeInMillis < voteStartTime) {
            // "나의 블립" <-> "자유게시판"
            binding.group.visibility = View.GONE
            isVisibleVote = false
        } else if (isVoteStartTimeAndEndTimeRange) {
            // 시작등장~종료전
            // "나의 블립" <-> 종료전 "자유게시판" <-> "투표"
            binding.group.visibility = View.VISIBLE
            isVisibleVote = true
        } else if (nowTimeInMillis < voteEndTime) {
            // 종료전~종료
            // "나의 블립" <-> 종료전 "자유게시판" <-> "투표"
            binding.group.visibility = View.VISIBLE
            isVisibleVote = true
        } else {
            // 종료후
            // "나의 블립" <-> "자유게시판"
            binding.group.visibility = View.GONE
            isVisibleVote = false
        }

        // For example, with voting hidden, type 1 gives only the artist page and type 2 gives
        // artist and content; with voting shown every type gets all three.
        val fragments: Array<Fragment> = if (isVisibleVote) {
            arrayOf(regitArtistFragment, commonContentFragment, commonVoteFragment)
        } else if (type == "1") {
            arrayOf(regitArtistFragment)
        } else {
            arrayOf(regitArtistFragment, commonContentFragment)
        }

        viewPagerNoTitleAdapter =
            ViewPagerNoTitleAdapter(childFragmentManager, fragments)

        binding.vp.apply {
            // Keeps every page alive; with a single page this asks for zero, which ViewPager
            // raises to its minimum of one.
            offscreenPageLimit = fragments.size - 1
            this.adapter = viewPagerNoTitleAdapter
        }


        //페이지 체인지 콜백함수 넘기기
        binding.vp.removeOnPageChangeListener(ViewPagerOnPageSelectedListener(this::onPageSelected))
        binding.vp.addOnPageChangeListener(
            ViewPagerOnPageSelectedListener(this::onPageSelected)
        )

        // The tab strip appears only for type 2; the other types rely on swiping or events to move
        // between pages.
        binding.clTab.visibility = if (type == "2") View.VISIBLE else View.GONE
        binding.ivMyBlip.isSelected = true
        binding.ivHot.isSelected = false
        binding.ivVote.isSelected = false

        // Resets the three parallel arrays to the default order on every view creation, because
        // onTabChange reorders them in place.
        parentFragArray = arrayOf(regitArtistFragment, commonContentFragment, commonVoteFragment)
        ivArray = arrayOf(binding.ivMyBlip, binding.ivHot, binding.ivVote)
        parentFragNameArray[0] = parentFragNameMyBlip
        parentFragNameArray[1] = parentFragNameContent
        parentFragNameArray[2] = parentFragNameVote

        when (tab) {
            "myBlip" -> {
            }
            "commonPage" -> {
                onTabChange(parentFragNameContent)
            }
            "votePage" -> {
                // A votePage request is ignored when the vote page is not in the adapter, leaving
                // the first page open.
                if (isVisibleVote)
                    onTabChange(parentFragNameVote)
            }
            else -> {
            }
        }

        when (type) {
            "1" -> {
                setFirebaseAnalyticsByPAGE_ArtistSelection(0)
            }
            "2" -> {
                if (tab == "commonPage") {
                    setFirebaseAnalyticsByPAGE_MultiPurposePage("commonPage")
                } else if (tab == "votePage") {
                    if (subType == "content") {
                        setFirebaseAnalyticsByPAGE_MultiPurposePage("voteContents")
                    } else if (subType == "music") {
                        setFirebaseAnalyticsByPAGE_MultiPurposePage("voteLiveClip")
                    } else {
                        setFirebaseAnalyticsByPAGE_MultiPurposePage("voteYoutube")
                    }
                } else {
                    setFirebaseAnalyticsByPAGE_MultiPurposePage("artistSelection")
                    setFirebaseAnalyticsByPAGE_ArtistSelection(1)
                    setFirebaseAnalyticsByPAGE_ArtistSelectionForAddArtistUnit()
                }
            }
            "3" -> {
                setFirebaseAnalyticsByPAGE_ArtistSelection(2)
                setFirebaseAnalyticsByPAGE_ArtistSelectionForDeepLink()
            }
            "4" -> {
                setFirebaseAnalyticsByPAGE_ArtistSelection(3)
                setFirebaseAnalyticsByPAGE_ArtistSelectionForBrowse()
            }
            else -> {
            }
        }
    }
    //endregion

    //region viewpager
    private var position = 0

    private fun onClick() {
        binding.vMyBlip.setOnClickListener {
            // Tapping the tab that is already showing asks its child to scroll to the top; the
            // content and vote events also carry the child's inner pager position last reported by
            // event.
            if (position == 0)
                EventBus.getDefault().post(RegitCommonChildFragMoveTopEvent(parentFragNameMyBlip))

            setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage("showArtistSelection", "multiPurposePage")
            onTabChange(parentFragNameMyBlip)
        }
        binding.clHot.setOnClickListener {
            if (position == 1) {
                EventBus.getDefault().post(RegitCommonChildFragMoveTopEvent(parentFragNameContent, commonContentViewPagerPosition = commonContentViewPagerPosition))
            }

            setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage("showCommonPage", "multiPurposePage")
            onTabChange(parentFragNameContent)
        }
        binding.clVote.setOnClickListener {
            if (position == 2)
                EventBus.getDefault().post(RegitCommonChildFragMoveTopEvent(parentFragNameVote, commonVoteViewPagerPosition = voteContentViewPagerPosition))

            setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage("showVote", "multiPurposePage")
            onTabChange(parentFragNameVote)
        }
    }

    private fun onPageSelected(position: Int) {
        // Hides the soft keyboard on every page change before recording the new position.
        activity?.let { hideKeyboard(it) }

        this.position = position

        when (position) {
            0 -> {
                // onTabChange finds this name already at index 0 when the change started there, so
                // it does nothing and does not loop back into the pager.
                onTabChange(parentFragNameMyBlip)
                setFirebaseAnalyticsByPAGE_ArtistSelection(1)
                setFirebaseAnalyticsByPAGE_ArtistSelectionForAddArtistUnit()
            }
            1 -> {
                onTabChange(parentFragNameContent)
                setFirebaseAnalyticsByPAGE_CommonPage(userState)
            }
            2 -> {
                // region 투표현황
                val calendar = Calendar.getInstance()
                calendar.timeZone = TimeZone.getTimeZone("Asia/Seoul")

                var nowTimeInMillis = calendar.timeInMillis

                if (Hawk.get("devSplashYN", false)) {
                    nowTimeInMillis = Hawk.get(
                        "devSplashTime",
                        nowTimeInMillis
                    )
                }

                val voteStartTime = voteStartTimeInMillis
                val voteEndTime = votePageEndTimeInMillis

                // Same clock and override as onData: before the start gives before, inside the
                // range gives inProgress, and anything else gives after.
                val voteState = if (nowTimeInMillis < voteStartTime) "before" else (if (isVoteStartTimeAndEndTimeRange) "inProgress" else "after")

                setFirebaseAnalyticsByPAGE_VotePage(userState, voteState)
                //endregion
            }
        }
    }

    /**
     * Index 0 of the three parallel arrays always holds the current tab; the other two slots have
     * no fixed order. Example: from [myBlip, content, vote], choosing vote finds index 2, swaps to
     * [vote, content, myBlip], moves the pager to page 2 and selects ivVote. Because the swap
     * happens before setCurrentItem, the onPageSelected callback it fires calls back with a name
     * already at index 0 and returns without work.
     */
    private fun onTabChange(parentFragName: String) {

        val position = parentFragNameArray.indexOf(parentFragName)

        // A name already at the front is left alone, which also makes repeated requests for the
        // same tab do nothing.
        if (position != 0) {
            // move the chosen tab's name, fragment and icon to the front
            val name = parentFragNameArray[0]
            parentFragNameArray[0] = parentFragNameArray[position]
            parentFragNameArray[position] = name

            val fragment = parentFragArray[0]
            parentFragArray[0] = parentFragArray[position]
            parentFragArray[position] = fragment

            val imageView = ivArray[0]
            ivArray[0] = ivArray[position]
            ivArray[position] = imageView

            // The page index comes from the tab name, not from the array slot, since slots move
            // with each swap.
            when (parentFragName) {
                parentFragNameMyBlip -> {
                    binding.vp.setCurrentItem(0, false)
                }
                parentFragNameContent -> {
                    binding.vp.setCurrentItem(1, false)
                }
                parentFragNameVote -> {
                    binding.vp.setCurrentItem(2, false)
                }
            }

            ivArray[0].isSelected = true
            ivArray[1].isSelected = false
            ivArray[2].isSelected = false
        }
    }
    //endregion

    //region org.greenrobot.eventbus.EventBus Method
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onRegitCommonTabChangeEvent(event: RegitCommonTabChangeEvent) {
        Dlog.e("event: ${event.position}")
        // Animated move; the resulting onPageSelected updates position, the icons and analytics.
        binding.vp.setCurrentItem(event.position, true)
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onCommonContentTabSelectedPositionEvent(event: CommonContentTabSelectedPositionEvent) {
        Dlog.e("event: $event")
        // Stored so a later tap on the content tab can tell the child which inner page to scroll.
        commonContentViewPagerPosition = event.position
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onVoteContentTabSelectedPositionEvent(event: VoteContentTabSelectedPositionEvent) {
        Dlog.e("event: $event")
        voteContentViewPagerPosition = event.position
    }


    /**
     * Both inner positions start at 0 and change only through the two events above.
     */
    private var commonContentViewPagerPosition = 0

    private var voteContentViewPagerPosition = 0
    //endregion

    companion object {
        /**
         * These names are matched by onTabChange and sent in move-to-top events, so they must stay
         * distinct.
         */
        private const val parentFragNameContent = "content"
        private const val parentFragNameMyBlip = "myBlip"
        private const val parentFragNameVote = "vote"

        fun newInstance(
            type: String,
            tab: String,
            subType: String,
            deepLinkUnitId: Int,
            deepLinkUri: String?
        ): RegitCommonFragment {
            // Keys here must match those read in onData; deepLinkUri may be null and is read back
            // as null.
            val args = Bundle().apply {
                putString("type", type)
                putString("tab", tab)
                putString("subType", subType)
                putInt("deepLinkUnitId", deepLinkUnitId)
                putString("deepLinkUri", deepLinkUri)
            }
            return RegitCommonFragment().apply { arguments = args }
        }
    }

    /**
     * Filled in onData, so it is only valid after the view is created; swapped in place by
     * onTabChange alongside the other two arrays.
     */
    private lateinit var parentFragArray: Array<Fragment>
    /**
     * Holds each of the three names once at every point, since onData reassigns the slots and
     * onTabChange only swaps them, so indexOf in onTabChange never returns -1.
     */
    private val parentFragNameArray: Array<String> = arrayOf(parentFragNameMyBlip, parentFragNameContent, parentFragNameVote)
    private lateinit var ivArray: Array<ImageView>


}

/*
 * Runs the timeline tab: a three-page pager whose selected page drives the tab labels, underlines,
 * filter button and analytics, under a header showing the followed unit's artist name, unread
 * badges and buttons that open chat, alerts, search, subscription and the post writers.
 * onViewCreated registers with EventBus, reads the stored unit and preview flag from Hawk, builds
 * the pager and then applies any pending subType. onDestroyView unregisters. Other screens steer
 * it through EventBus events and setSubType, and it passes re-taps of its tab on to the list page
 * on screen. In preview mode, chat, alarm and write open a login prompt instead.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.orhanobut.hawk.Hawk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ViewPagerAdapter
import me.brilelia.blip.databinding.FragmentTimelineBinding
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.TimeLineFilterDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.MainArtistChangeEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.eventbus.TimeLineFilterEvent
import me.brilelia.blip.eventbus.TimelineTabChangeEvent
import me.brilelia.blip.eventbus.TimelineViewPagerPositionEvent
import me.brilelia.blip.listener.ViewPagerOnPageSelectedListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_FanLogChallenge
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_FanLogFeed
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_FanLogRecent
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.chat.ChatListActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Main tab 3. Its pager holds the "new" and "feed" timelines (TimelineListFragment) and the
 * challenge timeline, at the positions TimelineTabChangeEvent names: 0 new, 1 feed, 2 challenge.
 */
class TimelineFragment : BaseFragmentV2<FragmentTimelineBinding>(FragmentTimelineBinding::inflate),
    TopicWriteDialogFragment.WriteClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener {

    companion object {
        /**
         * Compared with each incoming ParentFragmentAndChildMoveTop; only events carrying this
         * name are handled.
         */
        private const val parentFragmentName = "timeline"
        /**
         * The order must match the frags list in onData and the tab click handlers, because an
         * index here is both the page position and the name given to that page, e.g. "feed" is 1.
         */
        val TAB_NAMES = arrayOf("new", "feed", "challenge")
    }

    /**
     * Lazy, so every use within this fragment object gets the same page instances.
     */
    private val newFragment: TimelineListFragment by lazy { TimelineListFragment.newInstance("new") }
    private val feedFragment: TimelineListFragment by lazy { TimelineListFragment.newInstance("feed") }
    private val challengeFragment: TimelineChallengeFragment by lazy { TimelineChallengeFragment.newInstance("challenge") }

    /**
     * Stays 0 until readStoredUnit reads "unitId"; search and the fan log writer receive it.
     */
    private var unitId = 0
    private var isPreview = false
    private var subType = ""
    /**
     * Null until the filter dialog first returns; after that the dialog reopens with the last
     * chosen bundle instead of the all-true default.
     */
    private var timelineFilter: Bundle? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so the subscribers below only run while a
        // view exists.
        EventBus.getDefault().register(this)
        onData()
        onClick()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the badges each time the fragment returns, since unread counts may have
        // changed meanwhile.
        setNotification()
    }

    private fun onData() {
        readStoredUnit()
        isPreview = Hawk.get("isPreview", false)
        val frags = arrayListOf<Fragment>(newFragment, feedFragment, challengeFragment)
        binding.cvp.run {
            // With three pages a limit of 2 keeps every page alive, so switching tabs does not
            // rebuild them.
            offscreenPageLimit = frags.size - 1
            adapter = ViewPagerAdapter(childFragmentManager, arrayListOf(*TAB_NAMES), frags)
            // The listener fires only on later changes, which is why page 0 is applied by hand
            // just below.
            addOnPageChangeListener(ViewPagerOnPageSelectedListener { pageSelected(it) })
        }
        pageSelected(0)
        // Applies a subType set before the view existed, e.g. an earlier setSubType("challenge")
        // moves to page 2.
        tabChange()
    }

    private fun onClick() {
        binding.tvNew.setOnClickListener { binding.cvp.currentItem = 0 }
        binding.tvFeed.setOnClickListener { binding.cvp.currentItem = 1 }
        binding.tvChallenge.setOnClickListener { binding.cvp.currentItem = 2 }
        binding.vArtistName.setOnBlockShortClick {
            binding.ivArrow.isSelected = true
            // This fragment has no subscriber for MainArtistChangeEvent; the arrow is only marked
            // selected here.
            EventBus.getDefault().post(MainArtistChangeEvent())
        }
        binding.ivChat.setOnBlockShortClick { if (!onPreviewCheck()) startActivity(Intent(mContext, ChatListActivity::class.java)) }
        // Passes reason 3 to the login prompt, where chat and write use the default 1.
        binding.ivAlarm.setOnBlockShortClick { if (!onPreviewCheck(3)) startActivity(Intent(mContext, AlarmActivity::class.java)) }
        binding.ivSearch.setOnBlockShortClick {
            startActivity(Intent(mContext, SearchActivity::class.java).apply {
                putExtra("namespace", 700)
                putExtra("unitId", unitId)
                putExtra("where", "timeline")
            })
        }
        binding.ivSuperBlip.setOnBlockShortClick {
            startActivity(Intent(mContext, SubscribeActivity::class.java).apply { putExtra("where", "timeline") })
        }
        binding.ivFilter.setOnBlockShortClick {
            // The callback keeps the chosen bundle and broadcasts it as TimeLineFilterEvent; on
            // first open all four flags start true.
            TimeLineFilterDialogFragment { bundle ->
                timelineFilter = bundle
                EventBus.getDefault().post(TimeLineFilterEvent(bundle))
            }.apply { arguments = timelineFilter ?: bundleOf("isRecommend" to true, "isCollection" to true, "isFanlog" to true, "isTopic" to true) }
                .show(childFragmentManager, "timeline_filter")
        }
        binding.fbWrite.setOnClickListener {
            // Toggles the panel of write choices; each choice below hides it again before acting.
            if (!onPreviewCheck()) binding.clSubButton.visibility = if (binding.clSubButton.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.cvFanlog.setOnBlockShortClick {
            binding.clSubButton.visibility = View.GONE
            startActivity(Intent(mContext, FanLogWriteActivity::class.java).apply {
                putExtra("where", "timeline")
                putExtra("unitId", unitId)
            })
        }
        binding.cvGallery.setOnBlockShortClick {
            binding.clSubButton.visibility = View.GONE
            startActivity(Intent(mContext, CollectionWriteActivity::class.java).apply {
                putExtra("type", "1")
                putExtra("mediaImageCount", 3)
            })
        }
        binding.cvTopic.setOnBlockShortClick {
            binding.clSubButton.visibility = View.GONE
            TopicWriteDialogFragment.newInstance(this).show(childFragmentManager, "topic_write")
        }
    }

    private fun setNotification() {
        if (!checkBinding()) return
        val chatCount = BaseApplication.unreadModel.currentChat
        binding.cvChatUnread.visibility = if (chatCount > 0) View.VISIBLE else View.GONE
        // The count is capped in text only, e.g. 120 shows "99+"; at 0 or below the badge is
        // hidden.
        binding.tvChatUnread.text = if (chatCount > 99) "99+" else chatCount.toString()
        // The dot needs unread notifications and isEnterNotification false.
        binding.ivNew.visibility =
            if (BaseApplication.unreadModel.currentNotification > 0 && !BaseApplication.isEnterNotification) View.VISIBLE else View.GONE
    }

    private fun pageSelected(position: Int) {
        binding.tvNew.isSelected = position == 0
        binding.tvFeed.isSelected = position == 1
        binding.tvChallenge.isSelected = position == 2
        // Only the new and feed tabs have underline views, so on page 2 both are hidden and just
        // tvChallenge is selected.
        binding.vNew.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
        binding.vFeed.visibility = if (position == 1) View.VISIBLE else View.INVISIBLE
        // Filtering applies to the post lists only.
        binding.ivFilter.visibility = if (position == 2) View.GONE else View.VISIBLE
        EventBus.getDefault().post(TimelineViewPagerPositionEvent(position))
        when (position) {
            0 -> setFirebaseAnalyticsBySUBPAGE_FanLogRecent()
            1 -> setFirebaseAnalyticsBySUBPAGE_FanLogFeed()
            2 -> setFirebaseAnalyticsBySUBPAGE_FanLogChallenge()
        }
    }

    /**
     * An unknown or empty subType gives index -1 and changes nothing; checkBinding covers the
     * delayed call from setSubType.
     */
    private fun tabChange() {
        val index = TAB_NAMES.indexOf(subType)
        if (index >= 0 && checkBinding()) binding.cvp.setCurrentItem(index, true)
    }

    /**
     * Called by MainActivity for deep links and shortcuts: "new", "feed" or "challenge". The value
     * is kept for onData; with isNowChange the page also switches after 300 ms.
     */
    fun setSubType(subType: String, isNowChange: Boolean = false) {
        this.subType = subType
        if (isNowChange) {
            // Waits 300 ms on the main thread before switching; tabChange still checks the binding
            // then.
            CoroutineScope(Dispatchers.Main).launch {
                delay(300)
                tabChange()
            }
        }
    }

    private fun onPreviewCheck(reason: Int = 1): Boolean {
        // The prompt is given this fragment as listener, so its login choice comes back to
        // loginClick; callers run their action only when this returns false.
        if (isPreview) CenterLoginOtherDialogFragment.newInstance(this, reason).show(parentFragmentManager, "login_other_simple")
        return isPreview
    }

    override fun loginClick(deepLinkUri: String) {
        // The deep link argument is not used; the login screen always opens plainly.
        startActivity(Intent(mContext, LoginOtherActivity::class.java))
    }

    override fun writeClick(contentSubType: Int) {
        // 10 opens the A-or-B writer and 20 the poll writer; any other value returns without
        // starting anything.
        val target = when (contentSubType) {
            10 -> TopicAOrBWriteActivity::class.java
            20 -> TopicPollWriteActivity::class.java
            else -> return
        }
        startActivity(Intent(mContext, target).apply { putExtra("type", "1") })
    }

    /** Posted by MainActivity after the followed unit changed; the list pages reload on it themselves. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabDataSetEvent(event: ChangeTabDataSetEvent) {
        // Only the unit id and header are refreshed here.
        readStoredUnit()
    }

    /** The unit stored by MainActivity and its artist name in the header. */
    private fun readStoredUnit() {
        unitId = Hawk.get("unitId", 0)
        // With no stored unitData the header text is left as it was.
        Hawk.get<ArtistUnitsData?>("unitData")?.let {
            binding.tvArtistName.text = String.format(getString(R.string.str_mypage_user_title), getArtistNameByLanguage(it.unitArtist, getLanguage()))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimelineTabChangeEvent(event: TimelineTabChangeEvent) {
        // A tabType outside 0 to 2 is ignored.
        if (checkBinding() && event.tabType in TAB_NAMES.indices) binding.cvp.currentItem = event.tabType
    }

    /**
     * The list pages scroll on their own tab name, so a re-tap of this tab is passed on to the
     * page shown; the challenge page answers the "timeline" event itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentFragmentAndChildMoveTop(event: ParentFragmentAndChildMoveTop) {
        if (event.parentFragmentName != parentFragmentName || !checkBinding()) return
        val position = binding.cvp.currentItem
        // Pages 0 and 1 get a fresh event named "new" or "feed"; that name differs from
        // "timeline", so this handler returns early on it and does not loop. Page 2 gets nothing
        // because the challenge page handles "timeline" itself.
        if (position < 2) EventBus.getDefault().post(ParentFragmentAndChildMoveTop(TAB_NAMES[position]))
    }
}

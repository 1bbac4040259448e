/*
 * Shows the timeline's challenge list for the unit stored in Hawk. On the first resume of each
 * view it reads the stored unit, profile and preview flag, creates the presenter and asks it for
 * challenges. Presenter results reach challengesNext or initCommonApiNext, which refill the
 * challenge and tag lists and then call onApiResult. onApiResult rebuilds fanLogChallengeDataList,
 * creates the adapter once, submits the challenges and scrolls to the top. Row and dialog
 * callbacks find a challenge in fanLogChallengeDataList, change its state through the
 * setFanLogChallenge helpers, resubmit the list and often open the write screen. EventBus events
 * resubmit after outside changes and handle a repeated tab tap.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.adapter.TimelineChallengeMainAdapter
import me.brilelia.blip.databinding.FragmentTimelineListBinding
import me.brilelia.blip.dialog.CenterFanLogChallengeStartDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeSuccessDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.eventbus.FanLogChallengeRefreshEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.eventbus.TimelineTabChangeEvent
import me.brilelia.blip.listener.FanLogChallengeClickListener
import me.brilelia.blip.listener.FanLogTagClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ChallengeData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogChallengeData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TimelineChallengeCommonData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.TimelineChallengePresenter
import me.brilelia.blip.presenter.contract.TimelineChallengeContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getFanLogChallengeParsing
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFanLogChallengeAlarmUpdate
import me.brilelia.blip.util.setFanLogChallengeDisplayUpdate
import me.brilelia.blip.util.setFanLogChallengePause
import me.brilelia.blip.util.setFanLogChallengeStart
import me.brilelia.blip.util.setFirebaseAnalyticsByHashtagPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByPullToRefresh
import me.brilelia.blip.view.base.BaseFragmentV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view, the pull-to-refresh listener and the listener for rows and three
 * dialogs; each dialog is created with this fragment, so its clicks come back here.
 */
class TimelineChallengeFragment : BaseFragmentV2<FragmentTimelineListBinding>(FragmentTimelineListBinding::inflate), TimelineChallengeContract.View, SwipeRefreshLayout.OnRefreshListener, FanLogChallengeClickListener, FanLogTagClickListener, CenterFanLogChallengeSuccessDialogFragment.FanLogChallengeSuccessClickListener, CenterFanLogChallengeStartDialogFragment.FanLogChallengeStartClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener {
    companion object {
        /**
         * Sent as the "namespace" extra to SearchActivity by both hashtag handlers.
         */
        private const val CONTENT_NAMESPACE = 700
        /**
         * Move-top events whose parentFragmentName differs from this value are ignored.
         */
        private const val parentFragmentName = "timeline"
        /**
         * Stores the tab under the "tab" key in the fragment's arguments.
         */
        fun newInstance(tab: String): TimelineChallengeFragment {
            val fragment = TimelineChallengeFragment()
            val bundle = Bundle()
            bundle.putString("tab", tab)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Common
    private var isPreview = false
    /**
     * Move-top events act only when their view pager position equals this value.
     */
    private var parentViewPagerPosition = 2

    // Presenter
    private lateinit var presenter: TimelineChallengePresenter

    private var tab = "challenge"
    private var unitId = 0
    private lateinit var unitData: ArtistUnitsData
    private lateinit var unitArtist: UnitArtist
    private lateinit var profile: Profile
    /**
     * Row model for the screen: type 4 is the tag row, 2 a header, 1 one challenge and 3 the empty
     * row. Click positions index into this list, not into fanLogChallengeList.
     */
    private lateinit var fanLogChallengeDataList: ArrayList<FanLogChallengeData>

    /**
     * Tags for the tag row. They come from the challenges' hashtags, or from the common response's
     * tags, and tag clicks index into this list.
     */
    private lateinit var fanLogTagList: ArrayList<String>
    /**
     * Challenges from the latest response, in response order; showChallenges submits copies of
     * these.
     */
    private lateinit var fanLogChallengeList: ArrayList<FanLogChallenge>

    // Adapter
    private lateinit var timelineChallengeMainAdapter: TimelineChallengeMainAdapter

    // Manager
    private val timelineMainLayoutManager by lazy {
        // Outlives each view because it is lazy on the fragment. onDestroyView detaches it from
        // the old RecyclerView, because a LayoutManager may be attached to only one RecyclerView
        // at a time.
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    // Value
    private var isFirst = true
    /**
     * Stays true until onApiResult first creates the adapter. onDestroyView sets it back so a new
     * binding gets a new adapter.
     */
    private var isApiFirst = true

    /**
     * 120dp converted to pixels with mContext, computed on first read.
     */
    val topHeightValue by lazy {
        dp2px(120f, mContext)
    }

    override fun onDestroyView() {
        // The presenter exists only after the first onResume has run start, so a view destroyed
        // earlier skips clearing its disposables.
        if (::presenter.isInitialized) {
            presenter.disposablesClear()
        }

        // Pairs with the registration in onResume, so a recreated view registers again without a
        // duplicate subscriber.
        EventBus.getDefault().unregister(this)
        binding.rvMain.layoutManager = null
        // Resetting both flags makes the next view repeat registration, data loading and adapter
        // creation against its new binding.
        isFirst = true
        isApiFirst = true
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        if (isFirst) {
            EventBus.getDefault().register(this)

            loading(true)
            start()

            // Registration and start run on the first resume of each view; later resumes skip both.
            isFirst = !isFirst
        }
    }

    /**
     * Order matters: onData must fill unitId and the lists before presenter results arrive, and
     * the presenter needs its view before presenterCall starts a request.
     */
    override fun start() {
        // Init
        onData()
        onClick()

        // Presenter
        presenter = TimelineChallengePresenter(mContext)
        presenter.view = this

        // Call
        presenterCall()
    }

    /**
     * Only the challenge request is made here; its result comes back through challengesNext.
     */
    private fun presenterCall() {
        // Data
        presenter.challenges()
    }

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        // unitData has no default. Its unitArtist is later passed to every alarm update.
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        isPreview = Hawk.get("isPreview", false)

        // API Data
        fanLogChallengeDataList = arrayListOf()
        fanLogTagList = arrayListOf()
        fanLogChallengeList = arrayListOf()

        // Listener
        binding.srl.setOnRefreshListener(this)
    }

    override fun onRefresh() {
        setFirebaseAnalyticsByPullToRefresh("fanLogChallenge")

        // Before the adapter exists, a pull only rebuilds rows from the current lists. After that,
        // it asks the presenter again.
        if (isApiFirst) {
            onApiResult()
        } else {
            presenterCall()
        }
    }

    /**
     * In preview mode it shows the login dialog, passing type (1 by default), and returns true so
     * the calling handler stops.
     */
    private fun onPreviewCheck(type: Int = 1): Boolean {
        if (isPreview) {
            val fragment = CenterLoginOtherDialogFragment.newInstance(this, type)
            fragment.show(parentFragmentManager, "login_other_simple")
        }
        return isPreview
    }

    /**
     * Goes through challengesNext, which fills tags from hashtags and renders once. It then
     * replaces the tags with data.fanLogTag.tags and renders again. When those tags are null the
     * tag list ends empty, so no tag row is built.
     */
    override fun initCommonApiNext(data: TimelineChallengeCommonData?) { val data = data!!
        binding.srl.isRefreshing = false

        challengesNext(data.challengeData)

        // FanLog
        fanLogTagList.clear()

        data.fanLogTag.tags?.let {
            fanLogTagList.addAll(it)
        }

        // Complete
        onApiResult()
    }

    override fun challengesNext(data: ChallengeData?) { val data = data!!
        binding.srl.isRefreshing = false

        // Saves the raw challenge list under "challenges" before parsing.
        Hawk.put("challenges", data.challenges)

        fanLogChallengeList.clear()

        // getFanLogChallengeParsing runs on data.challenges with unitId before those same objects
        // are copied into fanLogChallengeList.
        getFanLogChallengeParsing(data.challenges, unitId)
        fanLogChallengeList.addAll(data.challenges)
        fanLogTagList.clear()

        // In preview mode the tag list stays empty. Otherwise each challenge adds its hashtag, or
        // "" when it has none.
        if (!isPreview) {
            data.challenges.forEach {
                fanLogTagList.add(it.hashTag ?: "")
            }
            // The tag order changes on every response.
            fanLogTagList.shuffle()
        }

        // Complete
        onApiResult()
    }

    override fun noticeNext(data: NoticesData?) { val data = data!!
        // The parsed notice is passed whole to NoticeDetailActivity, marked as coming from
        // "fanLogChallenge".
        getNoticeParsing(data)

        val intent = Intent(mContext, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLogChallenge")
        startActivity(intent)
    }

    /**
     * Example: 2 tags and 3 challenges give [tag row, header, challenge, challenge, challenge], so
     * the challenges sit at indices 2 to 4. With no tags and no challenges the list is only [empty
     * row].
     */
    private fun onApiResult() {
        // Data
        fanLogChallengeDataList.clear()

        if (fanLogTagList.size > 0) {
            fanLogChallengeDataList.add(FanLogChallengeData(4, fanLogTagList))
        }

        if (fanLogChallengeList.size > 0) {
            fanLogChallengeDataList.add(FanLogChallengeData(2))
            fanLogChallengeList.forEach {
                fanLogChallengeDataList.add(FanLogChallengeData(1, it))
            }
        } else {
            fanLogChallengeDataList.add(FanLogChallengeData(3))
        }

        // Adapter
        if (isApiFirst) {
            // The adapter is created only on the first result; each result hands it a copy of the list.
            isApiFirst = false

            timelineChallengeMainAdapter = TimelineChallengeMainAdapter()
            timelineChallengeMainAdapter.fanLogChallengeClickListener = this

            binding.rvMain.adapter = timelineChallengeMainAdapter
            binding.rvMain.layoutManager = timelineMainLayoutManager

            // No change animation on item updates
            (binding.rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        showChallenges()

        // Runs after every result, so each refresh returns the list to its top.
        onScrollTop()

        loading(false)
    }

    /** Hands the adapter a copy of each challenge, so its diff sees the changed rows (a ListAdapter shows only what it is handed). */
    private fun showChallenges() {
        timelineChallengeMainAdapter.submitList(fanLogChallengeList.map { it.copy() })
    }

    private fun onScrollTop() {
        // findFirstVisibleItemPosition gives -1 when nothing is laid out, so an empty list also
        // takes the instant jump.
        if (timelineMainLayoutManager.findFirstVisibleItemPosition() < 1) {
            // First item visible: jump to top
            timelineMainLayoutManager.scrollToPositionWithOffset(0, 0)
        } else {
            // Otherwise: smooth scroll to top
            binding.rvMain.smoothScrollToPosition(0)
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(context)
        } else {
            // Hiding the loader also stops the pull-to-refresh spinner, so every error path that
            // calls loading(false) ends a pull.
            binding.srl.isRefreshing = false

            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)

        onToastCustom(data.message)

        when (data.code) {
            // These codes send the user back to SplashActivity, and finishAffinity closes this
            // task's activities. Any other code only shows the toast.
            401, 465, 466 -> {
                startActivity(Intent(context, SplashActivity::class.java))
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
     * A delayed response ends loading and shows the common delay message.
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    private fun onClick() {

    }

    override fun challengeInfoClick(id: Int) {
        if (onPreviewCheck()) return
        // The row passes its challenge's id; position is that challenge's row in fanLogChallengeDataList.
        val position = fanLogChallengeDataList.indexOfFirst { (it.data as? FanLogChallenge)?.id == id }
        if (position < 0) return

        val challenge = fanLogChallengeDataList[position].data as FanLogChallenge
        Dlog.e("data: $challenge")

        // Is another challenge already running (status 2)
        var isFanLogInProgress = false
        // Scans every challenge row, including the clicked one, for status 2. A clicked challenge
        // already in progress therefore also gets the start dialog.
        fanLogChallengeDataList.forEach {
            if (it.type == 1 && (it.data as FanLogChallenge).status == 2) {
                isFanLogInProgress = true
            }
        }

        if (isFanLogInProgress) {
            val fragment =
                CenterFanLogChallengeStartDialogFragment.newInstance(position, challenge.status, this)
            fragment.show(parentFragmentManager, "fanlog_challenge")
        } else {
            // The challenge is started, then every row's display state and the unit's alarms are
            // updated. The list is resubmitted before the write screen opens, so the rows are
            // current on return.
            challenge.setFanLogChallengeStart(unitId)
            fanLogChallengeDataList.setFanLogChallengeDisplayUpdate(unitId)
            unitId.setFanLogChallengeAlarmUpdate(mContext, unitArtist)

            showChallenges()

            val intent = Intent(context, FanLogWriteActivity::class.java)
            intent.putExtra("fanLogChallenge", challenge)
            intent.putExtra("where", "fanLogChallenge")
            startActivity(intent)
        }
    }

    override fun fanLogChallengeItemClick(item: FanLogChallenge) {

    }

    override fun fanLogChallengePauseItemClick(position: Int) {
        if (onPreviewCheck()) return
        // Positions index fanLogChallengeDataList; a position at or beyond its end is ignored.
        if (fanLogChallengeDataList.size <= position) return

        val challenge = fanLogChallengeDataList[position].data as FanLogChallenge
        Dlog.e("data: $challenge")

        // Pauses without any check of other challenges, then updates the display, the alarms and
        // the list, as a start does.
        challenge.setFanLogChallengePause(unitId)
        fanLogChallengeDataList.setFanLogChallengeDisplayUpdate(unitId)
        unitId.setFanLogChallengeAlarmUpdate(mContext, unitArtist)

        showChallenges()
    }

    override fun fanLogChallengeWriteItemClick(position: Int) {
        if (onPreviewCheck()) return
        if (fanLogChallengeDataList.size <= position) return

        val challenge = fanLogChallengeDataList[position].data as FanLogChallenge
        Dlog.e("data: $challenge")

        // Opening the write screen changes no challenge state; only the alarms are updated.
        unitId.setFanLogChallengeAlarmUpdate(mContext, unitArtist)

        val intent = Intent(context, FanLogWriteActivity::class.java)
        intent.putExtra("fanLogChallenge", challenge)
        intent.putExtra("where", "fanLogChallenge")
        startActivity(intent)
    }

    /**
     * Behaves like challengeInfoClick but receives a row position instead of looking up an id.
     */
    override fun fanLogChallengeRestartItemClick(position: Int) {
        if (onPreviewCheck()) return
        if (fanLogChallengeDataList.size <= position) return

        val challenge = fanLogChallengeDataList[position].data as FanLogChallenge
        Dlog.e("data: $challenge")

        // Is another challenge already running (status 2)
        var isFanLogInProgress = false
        fanLogChallengeDataList.forEach {
            if (it.type == 1 && (it.data as FanLogChallenge).status == 2) {
                isFanLogInProgress = true
            }
        }

        if (isFanLogInProgress) {
            val fragment =
                CenterFanLogChallengeStartDialogFragment.newInstance(position, challenge.status, this)
            fragment.show(parentFragmentManager, "fanlog_challenge")
        } else {
            challenge.setFanLogChallengeStart(unitId)
            fanLogChallengeDataList.setFanLogChallengeDisplayUpdate(unitId)
            unitId.setFanLogChallengeAlarmUpdate(mContext, unitArtist)

            showChallenges()

            val intent = Intent(context, FanLogWriteActivity::class.java)
            intent.putExtra("fanLogChallenge", challenge)
            intent.putExtra("where", "fanLogChallenge")
            startActivity(intent)
        }
    }

    override fun fanLogChallengeStartMoveClick(position: Int) {
        if (onPreviewCheck()) return
        if (fanLogChallengeDataList.size <= position) return

        val challenge = fanLogChallengeDataList[position].data as FanLogChallenge
        Dlog.e("data: $challenge")

        // Starts the challenge immediately, with no in-progress check.
        challenge.setFanLogChallengeStart(unitId)
        fanLogChallengeDataList.setFanLogChallengeDisplayUpdate(unitId)
        unitId.setFanLogChallengeAlarmUpdate(mContext, unitArtist)

        showChallenges()

        val intent = Intent(context, FanLogWriteActivity::class.java)
        intent.putExtra("fanLogChallenge", challenge)
        intent.putExtra("where", "fanLogChallenge")
        startActivity(intent)
    }

    override fun fanLogChallengeSuccessItemClick(position: Int) {
        if (onPreviewCheck()) return
        if (fanLogChallengeDataList.size <= position) return

        val challenge = fanLogChallengeDataList[position].data as FanLogChallenge
        Dlog.e("data: $challenge")

        // Shows the success dialog with the row position; nothing changes until one of its
        // callbacks runs.
        val fragment = CenterFanLogChallengeSuccessDialogFragment.newInstance(position, this)
        fragment.show(parentFragmentManager, "fanlog_challenge")
    }

    override fun fanLogChallengeSuccessMoveClick(position: Int) {
        // Has no preview check, unlike the other challenge handlers. The search keyword is the raw
        // hashTag, and analytics logs "" when it is null.
        if (fanLogChallengeDataList.size <= position) return

        val challenge = fanLogChallengeDataList[position].data as FanLogChallenge
        Dlog.e("data: $challenge")

        val intent = Intent(mContext, SearchActivity::class.java)
        intent.putExtra("namespace", CONTENT_NAMESPACE)
        intent.putExtra("keyword", challenge.hashTag)
        startActivity(intent)

        setFirebaseAnalyticsByHashtagPressed(challenge.hashTag ?: "", "fanLogChallengeHotTag")
    }

    override fun fanLogTagItemClick(position: Int) {
        if (fanLogTagList.size <= position) return
        val hashTag = fanLogTagList[position]
        // Makes sure the keyword starts with "#": "dance" becomes "#dance", "#dance" stays the
        // same and "" becomes "#".
        val tempHashTag = if (hashTag.isNotEmpty() && hashTag.first().toString() == "#") hashTag else "#$hashTag"

        val intent = Intent(mContext, SearchActivity::class.java)
        intent.putExtra("namespace", CONTENT_NAMESPACE)
        intent.putExtra("keyword", tempHashTag)
        startActivity(intent)

        setFirebaseAnalyticsByHashtagPressed(tempHashTag, "fanLogChallengeHotTag")
    }

    override fun loginClick(deepLinkUri: String) {
        // deepLinkUri is not used; the login screen always opens without it.
        startActivity(Intent(mContext, LoginOtherActivity::class.java))
    }

    // ******************************************** EventBus

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogChallengeRefreshEvent(event: FanLogChallengeRefreshEvent) {
        Dlog.e("event $event")

        // Runs on the main thread. Display state is recomputed from unitId before the rows are
        // resubmitted, so changes made elsewhere show here.
        fanLogChallengeDataList.setFanLogChallengeDisplayUpdate(unitId)
        showChallenges()
    }

    // Move Top
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentFragmentAndChildMoveTop(event: ParentFragmentAndChildMoveTop) {
        if (event.parentFragmentName != parentFragmentName) return

        if (event.parentFragmentTimelineViewPagerPosition == parentViewPagerPosition) {
            // Example: with the first visible row at 35, the list jumps to row 10 and then
            // animates to 0, so the animation covers only 10 rows. At 0 it snaps to the top, and
            // at 1 to 20, or -1 when empty, it animates the whole way.
            val myPosition = timelineMainLayoutManager.findFirstVisibleItemPosition()
            when {
                myPosition > 20 -> {
                    timelineMainLayoutManager.scrollToPositionWithOffset(10, 0)
                    binding.rvMain.smoothScrollToPosition(0)
                }

                myPosition == 0 -> {
                    timelineMainLayoutManager.scrollToPositionWithOffset(0, 0)
                }

                else -> {
                    binding.rvMain.smoothScrollToPosition(0)
                }
            }

            val isSelfTabButton = event.isSelfTabButton ?: false

            // Tab change
            if (binding.rvMain.computeVerticalScrollOffset() <= 0 && !isSelfTabButton) {
                EventBus.getDefault().post(TimelineTabChangeEvent(0))
            }
        }
    }
}

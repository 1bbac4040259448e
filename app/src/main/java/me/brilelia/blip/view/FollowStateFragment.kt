/*
 * Shows a paged list of profiles for one unit and state type, for either the signed-in user or
 * another user passed in the arguments, and lets the viewer follow, unfollow or open a profile's
 * fan log. The first onResume of each view runs start: onData reads the arguments and stored
 * values, a presenter is created, and onRefresh asks it for the first page. The presenter answers
 * through followStateNext and followStateLoadMoreNext, which fill followList and followIdList in
 * step, so a userId's index in one list locates its profile in the other. Follow results go out as
 * FollowStateEvent on EventBus, and this fragment's own subscriber updates the row, just as block
 * events remove rows.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FollowStateAdapter
import me.brilelia.blip.databinding.FragmentFollowStateBinding
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.listener.FollowStateClickListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.FanLogHistoryViewModel
import me.brilelia.blip.presenter.FollowStatePresenter
import me.brilelia.blip.presenter.contract.FollowStateContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getFollowParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FollowStateFragment : BaseFragmentV2<FragmentFollowStateBinding>(FragmentFollowStateBinding::inflate), FollowStateContract.View, SwipeRefreshLayout.OnRefreshListener, FollowStateClickListener {

    lateinit var presenter: FollowStatePresenter

    private var unitId = 0
    private var isHot = false
    private lateinit var profile: Profile
    private lateinit var userProfile: Profile

    /**
     * Passed unchanged to both the presenter requests and the adapter.
     */
    private var stateType: Int = 1
    private var isSelf = true

    /**
     * followList and followIdList must stay index-aligned; every add, clear and remove below
     * touches both together.
     */
    private lateinit var followList: ArrayList<Profile>
    private lateinit var followIdList: ArrayList<String>
    private lateinit var followStateAdapter: FollowStateAdapter
    private val followStateLayoutManager by lazy { LinearLayoutManager(getContext()) }

    /**
     * Empty means no further page, so the load-more listener does nothing.
     */
    var nextPath = ""

    /**
     * isFirst gates start in onResume and isApiFirst gates adapter setup; onDestroyView resets
     * both so a recreated view builds everything again.
     */
    private var isFirst = true
    private var isApiFirst = true

    private val historyViewModel: FanLogHistoryViewModel by sharedViewModel()

    override fun onDestroyView() {
        // The presenter exists only once start has run, so a view destroyed before its first
        // onResume skips this.
        if (this::presenter.isInitialized) presenter.disposablesClear()
        EventBus.getDefault().unregister(this)
        // The lazy layout manager outlives the view, and a RecyclerView refuses a layout manager
        // still attached to another, so it is detached here for reuse.
        binding.rvMain.layoutManager = null
        isFirst = true
        isApiFirst = true

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Runs once per view; the EventBus registration here is undone in onDestroyView.
        if (isFirst) {
            EventBus.getDefault().register(this)
            start()
            isFirst = !isFirst
        }
    }

    override fun start() {
        onData()

        // Created after onData because onRefresh reads isSelf, unitId and userProfile.
        presenter = FollowStatePresenter(mContext)
        presenter.view = this

        onRefresh()
    }

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        // The stored unitId is the fallback; an argument of 0 or less, or a missing one, keeps it.
        arguments?.getInt("unitId")?.let { if (it > 0) unitId = it }

        profile = hawkProfile()

        arguments?.getBoolean("isHot")?.let { isHot = it }

        arguments?.getInt("stateType")?.let { stateType = it }
        // With no userProfile argument the stored profile is used, which makes isSelf true.
        userProfile = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("userProfile", Profile::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("userProfile") as? Profile
            }
        } ?: profile

        isSelf  = profile.userId == userProfile.userId

        followList = arrayListOf()
        followIdList = arrayListOf()

        binding.srl.setOnRefreshListener(this)
    }

    override fun onRefresh() {
        // Also the swipe-to-refresh callback, so a pull reloads page one through followStateNext.
        if (isSelf) presenter.followState(unitId, stateType)
        else presenter.userFollowState(unitId, userProfile.userId, stateType)
    }

    private fun onApiFirst() {
        // Flips to false so later first-page results only notify the existing adapter.
        isApiFirst = !isApiFirst

        followStateAdapter = FollowStateAdapter()
        followStateAdapter.list = followList
        followStateAdapter.holderProfile = profile
        followStateAdapter.holderStateType = stateType
        followStateAdapter.listener = this

        binding.rvMain.run {
            adapter = followStateAdapter
            layoutManager = followStateLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            addOnScrollListener(object : RecyclerLoadMoreListener(layoutManager as LinearLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    if (nextPath.isNotEmpty()) {
                        presenter.followStateLoadMore(nextPath)
                    }
                }
            })
        }
    }

    override fun followStateNext(dataList: ArrayList<Profile>, paging: Paging) {
        binding.srl.isRefreshing = false
        loading(false)

        // A first-page result replaces the list; followIdList is cleared before getFollowParsing,
        // so that call gets an empty id list here but earlier ids on load more.
        followList.clear()
        followIdList.clear()

        nextPath = getPaging(paging)

        val follow = getFollowParsing(dataList, followIdList)
        followList.addAll(follow.dataList)
        followIdList.addAll(follow.idList)

        if (isApiFirst) onApiFirst()
        else {
            followStateAdapter.notifyDataSetChanged()
        }
    }

    override fun followStateLoadMoreNext(dataList: ArrayList<Profile>, paging: Paging) {
        nextPath = getPaging(paging)

        // Rows before the append, for example 20 existing rows plus 10 parsed gives
        // notifyItemRangeInserted(20, 10); from 0 the whole set is notified instead.
        val lastSize = followList.size

        val follow = getFollowParsing(dataList, followIdList)
        followList.addAll(follow.dataList)
        followIdList.addAll(follow.idList)

        if (lastSize == 0) {
            followStateAdapter.notifyDataSetChanged()
        } else {
            followStateAdapter.notifyItemRangeInserted(lastSize, follow.dataList.size)
        }
    }

    override fun followNext(data: MessageData, userId: String, unitId: Int) {
        // The row is not changed here; the posted event reaches every subscriber, this fragment
        // included, for the same unitId.
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }

    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(context) else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        // "follow" errors come from follow or unfollow calls; anything else is treated as a list
        // or general error.
        when (type.type) {
            "follow" -> {
                loading(false)

                onToastCustom(data.message)

                when (data.code) {
                    // 409 posts the following state carried in the ErrorType so the rows match it.
                    409 -> {
                        EventBus.getDefault().post(FollowStateEvent(unitId, type.userId, type.isUserFollowing))
                    }
                    403 -> {
                        // 403 posts not-following with the extra flag set to true.
                        EventBus.getDefault().post(FollowStateEvent(unitId, type.userId, false, true))
                    }
                }
            }
            else -> {
                loading(false)

                onToastCustom(data.message)

                when (data.code) {
                    // These codes restart at SplashActivity, and finishAffinity closes the
                    // remaining activities of this task.
                    401, 465, 466 -> {
                        startActivity(Intent(mContext, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                }
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun followStateProfileItemClick(userId: String) {
        // The index found in followIdList is valid for followList only because both lists are kept
        // aligned.
        val index = followIdList.indexOf(userId)
        if (index != -1) {
            val profile = followList[index]

            // The fragment's own unitId and isHot are forwarded with the fixed origin
            // "userFollowStatus".
            openFanLogFragment(profile, "userFollowStatus",  unitId, isHot)
        }
    }

    private fun openFanLogFragment(
        profile: Profile,
        where: String,
        unitId: Int,
        isHot: Boolean,
    ) {
        // The bundle keys are those the fanlog_calendar destination reads.
        findNavController().navigate(
            R.id.fanlog_calendar,
            bundleOf(
                "userId" to profile.userId,
                "where" to where,
                "unitId" to unitId,
                "isHot" to isHot,
            )
        )
    }

    override fun followStateItemClick(userId: String) {
        val index = followIdList.indexOf(userId)
        if (index != -1) {
            val profile = followList[index]

            Dlog.e("profile: $profile")

            // A null isUserFollowing counts as not following, so the click sends follow.
            if (profile.isUserFollowing == true) {
                setFirebaseAnalyticsByUserFollowStatusButtonPressed("unfollow", "userFollowStatus")
                presenter.unFollow(unitId, profile.userId)
            } else {
                setFirebaseAnalyticsByUserFollowStatusButtonPressed("follow", "userFollowStatus")
                presenter.follow(unitId, profile.userId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        // Events for other units are ignored, as are ids not in the list.
        if (unitId == event.unitId) {
            val index = followIdList.indexOf(event.userId)
            if (index != -1) {
                val profile = followList[index]

                Dlog.e("profile: $profile")

                // The profile object is changed in place; the adapter holds the same list, so
                // notifying the index redraws it.
                profile.isUserFollowing = event.isUserFollowing
                followStateAdapter.notifyItemChanged(index)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        try {
            if (event.unitId == unitId && event.userId.isNotEmpty()) {
                // Walking backwards keeps indices still to be visited valid after removeAt, and
                // every matching row is removed, not only the first.
                for (i in (followList.size - 1) downTo 0) {
                    val userId = followList[i].userId
                    if (event.userId == userId) {
                        followList.removeAt(i)
                        followIdList.removeAt(i)

                        followStateAdapter.notifyItemRemoved(i)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during removal is recorded instead of thrown.
            e.setFirebaseCrashLogRecord()
        }
    }

    companion object {
        /**
         * The keys put here are the ones onData reads back: stateType, userProfile, unitId and
         * isHot.
         */
        fun newInstance(stateType: Int, profile: Profile, unitId: Int, isHot: Boolean): FollowStateFragment {
            return FollowStateFragment().apply {
                val bundle = Bundle().apply {
                    putInt("stateType", stateType)
                    putParcelable("userProfile", profile)
                    putInt("unitId", unitId)
                    putBoolean("isHot", isHot)
                }
                arguments = bundle
            }
        }
    }
}

/*
 * Shows the users who liked one fan log item in a swipe-refreshable list, with a follow or
 * unfollow button on each row and paged loading on scroll. The first resume after the view is
 * created registers with the default EventBus, reads the arguments and stored values, creates the
 * presenter and requests the first page. The presenter answers through fanLogLikeUsersNext or
 * fanLogLikeUsersLoadMoreNext, which fill followList and followIdList in step. Follow results are
 * posted as FollowStateEvent and come back through onFollowStateEvent, which updates the matching
 * row. onDestroyView resets both flags so a recreated view repeats the whole setup.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FollowStateAdapter
import me.brilelia.blip.databinding.FragmentFanlogBottomLikeBinding
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.listener.FollowStateClickListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.FanLogBottomLikePresenter
import me.brilelia.blip.presenter.contract.FanLogBottomLikeContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getFanLogLikeParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getQuickComments
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the contract view the presenter calls back, the refresh listener of srl and the row
 * click listener handed to the adapter.
 */
class FanLogBottomLikeFragment
    : BaseFragmentV2<FragmentFanlogBottomLikeBinding>(FragmentFanlogBottomLikeBinding::inflate), FanLogBottomLikeContract.View, SwipeRefreshLayout.OnRefreshListener,
    FollowStateClickListener {

    // Created in start, so onDestroyView checks isInitialized for a view destroyed before its
    // first resume.
    lateinit var presenter: FanLogBottomLikePresenter

    private lateinit var followStateAdapter: FollowStateAdapter //팔로우 상태
    // Index-aligned with followIdList: row i's profile is followList[i] and its user id is
    // followIdList[i], so every add and remove must touch both lists.
    private lateinit var followList: ArrayList<Profile>
    private lateinit var followIdList: ArrayList<String>
    private lateinit var profile: Profile
    private val followStateLayoutManager by lazy { LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) }

    private var contentId: Long = 0
    private var unitId: Int = 0
    private var isHot: Boolean = false
    // Set from getPaging on every response; onLoadMore only requests another page while this is
    // non-empty.
    var nextPath = ""

    // isFirst gates EventBus registration and the first load per view; isApiFirst gates building
    // the adapter on the first response.
    private var isFirst = true
    private var isApiFirst = true

    override fun onDestroyView() {
        if (::presenter.isInitialized)
            presenter.disposablesClear()
        EventBus.getDefault().unregister(this)
        binding.rvMain.layoutManager = null
        // Resetting both flags makes the next view register again and build a fresh adapter.
        isFirst = true
        isApiFirst = true
        super.onDestroyView()
    }

    // Registration and the first load run only on the first resume after the view is created; later resumes skip them.
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            EventBus.getDefault().register(this)

            start()

            // Flips true to false, so later resumes of the same view skip the block.
            isFirst = !isFirst
        }
    }

    override fun start() {
        // onData runs first so unitId and contentId are set before onRefresh sends them to the
        // presenter.
        onData()

        presenter = FanLogBottomLikePresenter(mContext)
        presenter.view = this

        // The spinner shown here is hidden by fanLogLikeUsersNext or by error, delay or crash.
        loading(true)
        onRefresh()
    }

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        profile = hawkProfile()

        contentId = arguments?.getLong("contentId") ?: 0L
        val lastUnitId = arguments?.getInt("unitId") ?: 0
        // An argument above zero wins over the stored value: with 3 stored and 5 passed, unitId is
        // 5; with 0 passed, it stays 3.
        unitId = if (lastUnitId > 0) lastUnitId else unitId
        isHot = arguments?.getBoolean("isHot") ?: false
        followList = arrayListOf()
        followIdList = arrayListOf()

        val qcList = getQuickComments(700, -1, unitId)
        // INVISIBLE hides the tag row but keeps its layout space when quick comments exist; GONE
        // removes the space otherwise.
        binding.rvTag.visibility = if (qcList.size > 0) View.INVISIBLE else View.GONE

        binding.srl.setOnRefreshListener(this)

    }

    override fun onRefresh() {
        presenter.fanLogLikeUsers(unitId, contentId)
    }

    //팔로우, 팔로잉 유저수에 따른 뷰 처리
    private fun onLikeCountView() {
        // An empty result shows clEmpty and keeps rvMain's space with INVISIBLE.
        if (followList.size == 0) {
            binding.clEmpty.visibility = View.VISIBLE
            binding.rvMain.visibility = View.INVISIBLE
        } else {
            binding.clEmpty.visibility = View.GONE
            binding.rvMain.visibility = View.VISIBLE
        }
    }

    //리스트 세팅
    private fun onApiFirst() {
        // The adapter and scroll listener are built once per view; later refreshes only notify the adapter.
        isApiFirst = false

        followStateAdapter = FollowStateAdapter()
        followStateAdapter.list = followList
        followStateAdapter.holderProfile = profile
        followStateAdapter.listener = this

        val rv = binding.rvMain

        rv.adapter = followStateAdapter
        rv.layoutManager = followStateLayoutManager
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        rv.addOnScrollListener(object : RecyclerLoadMoreListener(rv.layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // load the next page only while a next path exists
                if (nextPath.isNotEmpty())
                    presenter.fanLogLikeUsersLoadMore(nextPath)
            }
        })
    }

    override fun fanLogLikeUsersNext(dataList: ArrayList<Profile>, paging: Paging) {
        binding.srl.isRefreshing = false
        loading(false)

        // A refresh replaces the whole list rather than appending.
        followList.clear()
        followIdList.clear()

        nextPath = getPaging(paging)

        // The id list passed here is empty after the clear above.
        val userList = dataList.getFanLogLikeParsing(followIdList)
        followList.addAll(userList.dataList)
        followIdList.addAll(userList.idList)

        // Only the first response builds the adapter; later refreshes reuse it.
        if (isApiFirst) {
            onApiFirst()
        } else {
            followStateAdapter.notifyDataSetChanged()
        }
        onLikeCountView()
    }

    override fun fanLogLikeUsersLoadMoreNext(dataList: ArrayList<Profile>, paging: Paging) {
        nextPath = getPaging(paging)

        // The size before appending is where the new rows start: with 20 rows and 5 new,
        // notifyItemRangeInserted(20, 5).
        val oldCount = followList.size

        // Receives the ids already shown, before this page's ids are appended.
        val userList = dataList.getFanLogLikeParsing(followIdList)
        followList.addAll(userList.dataList)
        followIdList.addAll(userList.idList)

        // From an empty list a full notify is used instead of a range insert.
        if (oldCount == 0) {
            followStateAdapter.notifyDataSetChanged()
        } else {
            followStateAdapter.notifyItemRangeInserted(oldCount, userList.dataList.size)
        }
    }

    override fun followNext(data: MessageData, userId: String, unitId: Int) {
        // Posts the new state; onFollowStateEvent then flips the row for this user.
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }

    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    override fun loading(isShow: Boolean) {
        if (isShow)
            onShowLoading(context)
        else
            onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        // Follow errors: 409 posts the state from the error type, and 403 posts not-following with
        // the extra flag set.
        if (type.type == "follow") {
            loading(false)
            onToastCustom(data.message)

            when (data.code) {
                409 -> {
                    EventBus.getDefault().post(FollowStateEvent(unitId, type.userId, type.isUserFollowing))
                }
                403 -> {
                    EventBus.getDefault().post(FollowStateEvent(unitId, type.userId, false, true))
                }
            }
        } else {
            loading(false)
            onToastCustom(data.message)

            when (data.code) {
                // These codes restart at SplashActivity, and finishAffinity closes this task's
                // activities below it.
                401, 465, 466 -> {
                    startActivity(Intent(mContext, SplashActivity::class.java))
                    activity?.finishAffinity()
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

    // interface
    override fun followStateProfileItemClick(userId: String) {
        val pos = followIdList.indexOf(userId)
        if (pos != -1) {
            // The cast to a nullable type still throws if the host is another activity type, so
            // this fragment expects CommentDetailBottomActivity as its host.
            val item = followList[pos]

            (activity as CommentDetailBottomActivity?)?.openFanLogFragment(item, "userFollowStatus", unitId, isHot)
        }
    }

    override fun followStateItemClick(userId: String) {
        val pos = followIdList.indexOf(userId)
        if (pos != -1) {
            val item = followList[pos]
            Dlog.e("profile: $item")

            // A null isUserFollowing counts as not following, so the click sends follow.
            if (item.isUserFollowing == true) {
                setFirebaseAnalyticsByUserFollowStatusButtonPressed("unfollow", "userFollowStatus")
                presenter.unFollow(unitId, item.userId)
            } else {
                setFirebaseAnalyticsByUserFollowStatusButtonPressed("follow", "userFollowStatus")
                presenter.follow(unitId, item.userId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        // Events for another unit are ignored; a user id not in the list is skipped.
        if (unitId == event.unitId) {
            val pos = followIdList.indexOf(event.userId)
            if (pos != -1) {
                val item = followList[pos]
                Dlog.e("profile: $item")

                item.isUserFollowing = event.isUserFollowing
                followStateAdapter.notifyItemChanged(pos)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        // Any exception here is recorded to the crash log instead of being thrown.
        try {
            if (event.unitId == unitId) {
                if (event.userId.isNotEmpty()) {
                    // Walking backwards keeps the indices not yet visited valid after each
                    // removeAt, and both lists lose the same index.
                    for (i in followList.size - 1 downTo 0) {
                        val item = followList[i]
                        val userId = item.userId
                        if (event.userId == userId) {
                            followList.removeAt(i)
                            followIdList.removeAt(i)

                            followStateAdapter.notifyItemRemoved(i)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogDetailEvent(event: FanLogDetailEvent) {
        Dlog.e("data: ${event.data.id}")
        // Only an event for this fragment's content triggers a reload.
        if (contentId == event.data.id) {
            onRefresh()
        }
    }

    companion object {
        /**
         * Packs the three values that onData reads back from the arguments.
         */
        fun newInstance(contentId: Long, unitId: Int, isHot: Boolean): FanLogBottomLikeFragment {
            val fanLogFollowStateFragment = FanLogBottomLikeFragment()

            val args = Bundle()
            args.putLong("contentId", contentId)
            args.putInt("unitId", unitId)
            args.putBoolean("isHot", isHot)

            fanLogFollowStateFragment.arguments = args
            return fanLogFollowStateFragment
        }
    }

}

package me.brilelia.blip.view

import android.content.BroadcastReceiver
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogMainAdapter
import me.brilelia.blip.adapter.FanlogHighlightAdapter
import me.brilelia.blip.adapter.FanlogHighlightEventListener
import me.brilelia.blip.databinding.FragmentFanlogBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterFanlogMonthDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.FanLogMenuDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.UserReportDialogFragment
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.FanlogHighlight
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.presenter.FanLogHistoryViewModel
import me.brilelia.blip.presenter.FanLogPresenter
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus

class ProfileFragment : BaseFragmentV2<FragmentFanlogBinding>(),
    FanLogContract.View,
    SwipeRefreshLayout.OnRefreshListener, FanLogMenuDialogFragment.FanLogMenuClickListener,
    UserReportDialogFragment.MyMoreClickListener,
    FanLogClickListener, FanLogRecommendClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFanlogMonthDialogFragment.CalendarMonthClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener, CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    FanlogHighlightEventListener {
    private var currentProfileData: ProfileData? = null
    lateinit var presenter: FanLogPresenter
    private lateinit var info: Info
    private lateinit var userProfile: Profile
    private lateinit var profile: Profile
    var unitId: Int = 0
    private lateinit var fanLogMainAdapter: FanLogMainAdapter
    private val historyViewModel by lazy { ViewModelProvider(requireActivity()).get(FanLogHistoryViewModel::class.java) }
    private var isSelf: Boolean = false
    /**
     * Any arguments bundle, even an empty one, marks this fragment as hosted in a tab.
     */
    private val isTab by lazy { arguments != null }
    var requestChatId: Int = 0
    private var isFirst =
        false
    private val fanlogHighlightAdapter = FanlogHighlightAdapter(this)
    private val calenderFragment by lazy { FanlogCalenderFragment.newInstance(0, 0, isSelf) }
    private val badgeListFragment by lazy { ProfileBadgeListFragment.newInstance(unitId, isSelf) }
    /**
     * Back closes the calendar overlay first, then the select overlay, and only then leaves the
     * screen.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.vCalenderFragmentContainer.isVisible) {
                binding.vCalenderFragmentContainer.isVisible = false
                return
            }
            if (binding.vpSelectContainer.isVisible) {
                binding.vpSelectContainer.isVisible = false
                return
            }
            // Before finishing, hands the last known chat id to the chat room destination so it
            // can be reopened there.
            val bundle = bundleOf()
            bundle.putLong("chatId", requestChatId.toLong())
            setFragmentResult("moveFragment", bundleOf("data" to bundle, "targetId" to R.id.chatRoom))
            requireActivity().finish()
        }
    }

    private var profileShareReceiver: BroadcastReceiver? = null
    private var shareReceiver: BroadcastReceiver? = null

    private fun clearGlide() {
        activity?.let { activity ->
            if (activity.isDestroyed || activity.isFinishing || isTab) {
                return
            }
            GlideApp.with(activity).clear(binding.root)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        childFragmentManager.setFragmentResultListener(
            "moveFragment",
            this
        ) { _: String, bundle: Bundle ->
            val data = bundle.getBundle("data") ?: bundleOf()
            // targetId is read from the nested "data" bundle and removed so the key is not passed
            // on with the rest.
            val targetId = data.getInt("targetId")

            if (targetId > -1) {
                data.remove("targetId")
                startFanLogContain(data, targetId)
            }

        }

        childFragmentManager.setFragmentResultListener(
            "getPremission",
            this
        ) { _: String, bundle: Bundle ->
            permissionStorageCheck()
        }

        if (isParentFanLogContainActivity()) {
            start()
            // A saved base view means the view is being rebuilt: the cached profile is replayed
            // and highlights reloaded rather than doing the full load.
            if (getBaseView() != null) {
                currentProfileData?.let { profileNext(it) }
                presenter.getHighlightList(
                    unitId,
                    if (isSelf) "" else userProfile.userId
                )
            } else {
                presenterCall()
            }
        }
        if (getBaseView() == null) {
            setBaseView(view)
        }

    }

    override fun onDestroyView() {
        clearGlide()
        // start() may never have run, leaving presenter unset.
        if (::presenter.isInitialized) {
            presenter.disposablesClear()
        }
        EventBus.getDefault().unregister(this)
        // unregisterReceiver throws for a receiver that was never registered, and the exception is
        // ignored.
        try {
            activity?.unregisterReceiver(profileShareReceiver)
            activity?.unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }

    private fun setNotification() {
        // Shown only when some other unit has an unread count above zero and the artist bottom
        // sheet has not been entered.
        binding.cvArtistNew.isVisible = BaseApplication.unreadModel.unitNotifications
            .filter { it.unitId != unitId }
            .any { it.count > 0 } && !BaseApplication.isEnterArtistBottomSheet()
    }

    override fun onResume() {
        super.onResume()
        // Runs start() once: isFirst is cleared right after.
        if (!isParentFanLogContainActivity() && isFirst) {
            start()
            isFirst = !isFirst
        }
        checkNotificationBadge()
        if (!isParentFanLogContainActivity()) {
            presenterCall()
        }
        if (isTab) {
            setNotification()
        }
    }

    private fun checkNotificationBadge() {
        // One-shot jump to the second page. The post waits for layout so vp.height is measured,
        // and the flag is removed so later resumes do not jump again.
        if (arguments?.getBoolean("moveBadge", false) == true) {
            binding.vp.currentItem = 1
            binding.vp.post{
                binding.vNestScroll.scrollTo(0, binding.vp.height)
            }
        }
        arguments?.remove("moveBadge")
    }


    override fun start() {
        onData()
        onStatusHeight()
        onClick()
        // The presenter must exist before setObserve, which observes its LiveData.
        presenter = FanLogPresenter(mContext)
        presenter.setView(this)
        setObserve()
        presenter.profileShareUrl(unitId, 30, userProfile.userId)
        if (isParentFanLogContainActivity()) {
            // Bound to viewLifecycleOwner, so the callback is dropped along with the view.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                onBackPressedCallback
            )
        }
    }


    private fun setObserve() {
        presenter.highlightListLiveData.observe(viewLifecycleOwner) { list ->
            if (list.size < 10 && isSelf) {
                if (list.isNotEmpty()) {
                    list.add(
                        0,
                        FanlogHighlight(viewType = 101)
                    )
                }
            }
            // An empty list for self becomes one header plus 10 type 102 placeholders, 11 rows in
            // all.
            if (list.isEmpty() && isSelf) {
                list.add(
                    0,
                    FanlogHighlight(viewType = 101)
                )
                repeat(10) {
                    list.add(FanlogHighlight(viewType = 102))
                }
            }
            // Forces a full rebind even when diffing finds no change.
            fanlogHighlightAdapter.submitList(list) {
                fanlogHighlightAdapter.notifyDataSetChanged()
            }
        }

        presenter.deleteHighlightLiveData.observe(viewLifecycleOwner) {
            onNewToastCustom(getString(R.string.fanlog_highlight_delete_toast))
            // Reloads the list after a delete. An empty user id is passed when viewing one's own
            // profile.
            presenter.getHighlightList(
                unitId,
                if (isSelf) "" else userProfile.userId
            )
        }

        presenter.completeQuestPopup.observe(viewLifecycleOwner) { quest ->
            questCompletePopup(quest)
        }

        getChatPresenter().requestCancelLiveData.observe(viewLifecycleOwner) {
            info.chatStatus = 101
            fanLogMainAdapter.notifyDataSetChanged()
        }

        getChatPresenter().fanLogRoomConnect.observe(viewLifecycleOwner) {
            if (it != null) {
                val currentUser = it.userChats.find { user ->
                    user.userId == profile.userId
                }
                // Kept so the back action can return to this chat.
                requestChatId = it.chatId
                // Chat status follows the state of this profile's entry; an unknown entry leaves it unchanged
                when (currentUser?.state) {
                    1 -> info.chatStatus = 1
                    2 -> info.chatStatus = 2
                    3 -> info.chatStatus = 3
                    -1, 0 -> info.chatStatus = 101
                }
            } else {
                // A null room resets the status to 101.
                info.chatStatus = 101
            }
            fanLogMainAdapter.notifyDataSetChanged()
        }
    }

}

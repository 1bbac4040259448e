/*
 * Drives a fan log screen that shows all of its content in one RecyclerView with a
 * GridLayoutManager and one FanLogMainAdapter, with main data rows first and list-view post rows
 * after them. EventBus subscribers on the main thread keep the local lists and the info object in
 * step with post removals, follow changes and profile edits, and ignore events for another unitId
 * where they check it. The first onResume registers with EventBus and calls start(). Every
 * onResume then posts FanLogEvent and calls presenterCall(). Profile results come back through
 * profileNext, which updates the profile fields, stores the user's own values in Hawk, applies the
 * skin and then either calls onApiResult() or rebuilds the rows, based on the isApiFirst flag.
 */
package me.brilelia.blip.view

import Ba.FanLogSkinHelper
import H0.ViewCallback
import W9.DaySelectListener
import W9.CalendarListener
import W9.FanLogDayListener
import W9.FanLogItemListener
import W9.FollowListener
import W9.PermissionListener
import W9.ProfileDataListener
import W9.RefreshListener
import W9.ScrollListener
import W9.ViewPagerListener
import X9.FanLogEvent
import X9.FanLogMoveTopEvent
import X9.FanLogRemoveEvent
import X9.FollowStateEvent
import X9.MainArtistChangeCloseEvent
import X9.NotificationArrivalEvent
import X9.ProfileEvent
import X9.ProfileFrameEvent
import Y9.FanLogEventListener
import Y9.ProfileEventListener
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import ba.FanLogPresenter
import ca.OnRefreshListener
import com.orhanobut.hawk.Hawk
import fa.EventLogger
import me.brilelia.blip.databinding.FragmentFanLogBinding
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarTitle
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogDayIdModel
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileBackground
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import s0.ProfileKeys
import S9.FanLogMainAdapter

class FanLogFragment : BaseFragmentV2<FragmentFanLogBinding>(), OnRefreshListener, ViewCallback,
    PermissionListener, CalendarListener, FanLogEventListener, ProfileEventListener, DaySelectListener,
    FanLogDayListener, FanLogItemListener, FollowListener, ProfileDataListener, RefreshListener,
    ViewPagerListener, ScrollListener {

    /**
     * Chooses which branch follow events take (own following count or the viewed user's follow
     * state); profile and frame events apply only when it is true.
     */
    private var isSelf = true
    private lateinit var userProfile: Profile
    private lateinit var info: Info
    private lateinit var profileBackground: ProfileBackground
    private lateinit var fanLogMainAdapter: FanLogMainAdapter
    private lateinit var fanLogMainLayoutManager: GridLayoutManager
    /**
     * fanLogDayIdList and fanLogDayIdRealList are parallel: the same index gives a post id and its
     * parentIndex/childIndex inside fanLogDayList, so both must be removed at the same index.
     */
    private lateinit var fanLogDayList: ArrayList<FanLogCalendarWeekModel>
    private lateinit var fanLogDayIdList: ArrayList<Long>
    private lateinit var fanLogDayIdRealList: ArrayList<FanLogDayIdModel>
    /**
     * fanLogListViewList and fanLogListViewIdList are parallel in the same way, index for index.
     */
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>
    private lateinit var fanLogCalendarTitle: FanLogCalendarTitle
    private lateinit var fanLogSkinSourceData: FanLogSkinSourceData
    private var profile: Profile? = null
    /**
     * Makes sure EventBus registration and start() run on the first onResume only; registering the
     * same subscriber twice makes EventBus throw.
     */
    private var isFirst = true
    private var isApiFirst = true
    private var isProfileApi = false
    private var isFanLogApi = false
    private lateinit var fanLogPermission: ActivityResultLauncher<Intent>
    /**
     * Events that carry a different unitId are ignored.
     */
    private var unitId: Int = 0
    private lateinit var presenter: FanLogPresenter

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRemoveEvent(event: FanLogRemoveEvent) {
        EventLogger.log("data: ${event.postId}")
        if (unitId == event.unitId) {
            val postId = event.postId
            // A post can be in the calendar data and in the list data at once, so the code checks
            // each structure on its own. For example, with fanLogDayIdList = [10, 42, 7] and
            // postId 42, index 1 picks the day cell from fanLogDayIdRealList[1], and the loop
            // removes the first entry with id 42 from it.
            val calendarIndex = fanLogDayIdList.indexOf(postId)
            if (calendarIndex != -1) {
                val keyData = fanLogDayIdRealList[calendarIndex]
                val iterator = (fanLogDayList[keyData.parentIndex].days[keyData.childIndex] as FanLogCalendarDayModel).fanLogList.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().id == postId) {
                        iterator.remove()
                        break
                    }
                }
                fanLogDayIdList.removeAt(calendarIndex)
                fanLogDayIdRealList.removeAt(calendarIndex)
                // The whole adapter is refreshed only when the calendar layout is showing.
                if (fanLogCalendarTitle.viewType == "calendar") {
                    fanLogMainAdapter.notifyDataSetChanged()
                }
            }

            // Example of the offset: if getFanLogMainDataList() has 4 rows and the post is at
            // listIndex 2, adapter position 6 is reported as removed.
            val listIndex = fanLogListViewIdList.indexOf(postId)
            if (listIndex != -1) {
                fanLogListViewList.removeAt(listIndex)
                fanLogListViewIdList.removeAt(listIndex)
                // 리스트 뷰 항목은 메인 데이터 항목 뒤에 위치
                fanLogMainAdapter.notifyItemRemoved(listIndex + getFanLogMainDataList().size)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        if (unitId == event.unitId) {
            if (isSelf) {
                // Adds or takes away one, so 5 becomes 6 on follow and 4 on unfollow, and the new
                // count is saved to Hawk under the per-unit, per-user key.
                info.followingCount = if (event.isFollow) info.followingCount + 1 else info.followingCount - 1
                fanLogMainAdapter.notifyItemChanged(2)
                Hawk.put(ProfileKeys.key(unitId, "profileFollowingCount", userProfile.userId),
                    info.followingCount)
            } else {
                if (userProfile.userId == event.userId) {
                    info.userFollowing = event.isFollow
                    if (!event.isHashTag) {
                        // Hashtag follows change the follow flag but leave followerCount as it is.
                        info.followerCount = if (event.isFollow) info.followerCount + 1 else info.followerCount - 1
                    }
                    fanLogMainAdapter.notifyItemChanged(2)
                    // Every list row's author gets the new flag, not only rows whose author id
                    // matches, and each row is refreshed at its offset position.
                    for (i in fanLogListViewList.indices) {
                        fanLogListViewList[i].author?.userFollowing = event.isFollow
                        fanLogMainAdapter.notifyItemChanged(i + getFanLogMainDataList().size)
                    }
                }
                // Runs whenever the viewed profile is not the user's own, whether or not the
                // viewed user was the one followed, so matching entries in followList stay in
                // step.
                for (user in info.followList) {
                    if (user.userId == event.userId) {
                        user.userFollowing = event.isFollow
                        fanLogMainAdapter.notifyItemChanged(2)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainArtistChangeCloseEvent(e: MainArtistChangeCloseEvent) {
        EventLogger.log("event: $e")
        binding.artistChangeButton.isSelected = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationArrivalEvent(e: NotificationArrivalEvent) {
        binding.notificationBadge.visibility = if (e.isUnread) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentFragmentAndChildMoveTop(event: FanLogMoveTopEvent) {
        if (event.fragmentTag == "fanLog") {
            // Far down the list, the view first jumps to row 10 without animation, so the smooth
            // scroll covers only about ten rows. From row 300 it jumps to 10, then animates to 0.
            if (fanLogMainLayoutManager.findFirstVisibleItemPosition() > 20) {
                fanLogMainLayoutManager.scrollToPositionWithOffset(10, 0)
                binding.fanLogRecyclerView.smoothScrollToPosition(0)
            } else {
                binding.fanLogRecyclerView.smoothScrollToPosition(0)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileEvent(e: ProfileEvent) {
        EventLogger.log("event: $e")
        if (isSelf && unitId == e.unitId) {
            // The fields are copied only if the data is already loaded. presenter.requestProfile
            // below fetches fresh data, which comes back through profileNext.
            if (::info.isInitialized) {
                info.profile.nickname = e.profile.nickname
                info.profile.image = e.profile.image
                info.profile.backgroundImage = e.backgroundProfile.image
                info.profile.introduction = e.introduction
                info.profile.frameId = e.profile.frameId
            }

            // 프로젝트별 프로필 배경을 업데이트
            if (::profileBackground.isInitialized) {
                profileBackground = e.backgroundProfile
            }
            fanLogMainAdapter.notifyItemChanged(2)
            setProfileBackground()
            presenter.requestProfile(unitId, e.profile.userId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileFrameEvent(e: ProfileFrameEvent) {
        // Unlike onProfileEvent, this does not compare unitId.
        EventLogger.log("event: $e")
        if (isSelf) {
            if (::info.isInitialized) {
                info.profile.frameId = e.frameId
            }
            fanLogMainAdapter.notifyItemChanged(2)
            setProfileBackground()
        }
    }

    override fun onRefresh() {
        // Before the first API round has finished, a pull to refresh marks both results as done
        // and calls onApiResult() instead of fetching again.
        if (isApiFirst) {
            isProfileApi = true
            isFanLogApi = true
            onApiResult()
        } else {
            // Clearing first keeps scrollListener from being added more than once across
            // refreshes.
            binding.fanLogRecyclerView.clearOnScrollListeners()
            binding.fanLogRecyclerView.addOnScrollListener(scrollListener)
            presenterCall()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            EventBus.getDefault().register(this)
            start()
            isFirst = !isFirst
        }
        EventBus.getDefault().post(FanLogEvent("fanLog"))
        // Runs on every resume, so the data is fetched again each time the fragment comes back.
        presenterCall()
    }

    fun permissionStorageCheck() {
        // API 33 and up asks for READ_MEDIA_IMAGES, API 29–32 for READ_EXTERNAL_STORAGE, and older
        // versions for WRITE_EXTERNAL_STORAGE.
        val storagePermission: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(requireActivity(), storagePermission) != PackageManager.PERMISSION_GRANTED) {
            // fanLogPermission must already be assigned before this runs. When the permission is
            // granted, the code goes straight to permissionStorageCheckAfter().
            val intent = Intent(requireContext(), PermissionActivity::class.java)
            fanLogPermission.launch(intent)
        } else {
            permissionStorageCheckAfter()
        }
    }

    override fun profileNext(data: ProfileData) {
        // Stops the swipe spinner first, so it clears however the rest of the update goes.
        binding.swipeRefreshLayout.isRefreshing = false
        userProfile.nickname = data.profile?.nickname
        userProfile.image = data.profile?.image
        userProfile.frameId = data.profile?.frameId
        // Missing values fall back to "" for the introduction, 0 for zodiacCount and false for
        // subscription, while nickname, image and frameId are copied even when they are null.
        info.profile.introduction = data.profile?.introduction ?: ""
        info.followerCount = data.followerCount
        info.followingCount = data.followingCount
        info.userFollowing = data.isUserFollowing
        info.profile.zodiacCount = data.profile?.zodiacCount ?: 0
        info.profile.isSubscriptionUser = data.profile?.isSubscriptionUser ?: false

        // The same background image is written to profileBackground and to info.profile, so both
        // stay in step before setProfileBackground() draws it.
        profileBackground.image = data.profile?.backgroundImage
        info.profile.backgroundImage = profileBackground.image
        setProfileBackground()

        // 본인 프로필인 경우 배경, 소개, followingCount를 로컬에 저장
        if (isSelf) {
            Hawk.put(ProfileKeys.key(unitId, "profileBackground", userProfile.userId), profileBackground)
            Hawk.put(ProfileKeys.key(unitId, "profileIntroduction", userProfile.userId), data.profile?.introduction ?: "")
            Hawk.put(ProfileKeys.key(unitId, "profileFollowingCount", userProfile.userId), info.followingCount)
        }

        // A missing template or skin id is passed to FanLogSkinHelper as 0.
        val templateId = data.templateId ?: 0
        val skinId = data.skinId ?: 0
        FanLogSkinHelper.applySkin(requireContext(), fanLogSkinSourceData, skinId, templateId)
        fanLogMainAdapter.notifyDataSetChanged()
        // On the first load this reports only the profile result as done through onApiResult().
        // Later loads rebuild the rows with onRecyclerDataSet() and refresh the whole adapter.
        if (isApiFirst) {
            isProfileApi = true
            onApiResult()
        } else {
            onRecyclerDataSet()
            fanLogMainAdapter.notifyDataSetChanged()
        }
    }

}

package me.brilelia.blip.view

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogMainAdapter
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
import me.brilelia.blip.eventbus.ArtistNameNewEvent
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.ChatUserRequestModelEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.eventbus.MainArtistChangeCloseEvent
import me.brilelia.blip.eventbus.NotificationArrivalEvent
import me.brilelia.blip.eventbus.NotificationUnreadEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.eventbus.ProfileEvent
import me.brilelia.blip.eventbus.ProfileFrameEvent
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMainData
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileBackground
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.FanLogPresenter
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Profile screen for one user within one unit. It listens for bus events and dialog callbacks from
 * many dialogs. isSelf decides which counts a follow event changes.
 */
class ProfileFragment : BaseFragmentV2<FragmentFanlogBinding>(), FanLogContract.View, SwipeRefreshLayout.OnRefreshListener
    , FanLogMenuDialogFragment.FanLogMenuClickListener, UserReportDialogFragment.MyMoreClickListener, FanLogClickListener,
    FanLogRecommendClickListener, ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFanlogMonthDialogFragment.CalendarMonthClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener, FanlogHighlightEventListener {
    internal lateinit var presenter: FanLogPresenter
    private lateinit var fanLogMainAdapter: FanLogMainAdapter
    private lateinit var fanLogMainLayoutManager: GridLayoutManager

    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private var fanLogMainDataList: ArrayList<FanLogMainData> = ArrayList()

    private lateinit var info: Info
    private lateinit var userProfile: Profile

    internal var unitId = 0

    private lateinit var unitArtist: UnitArtist
    private lateinit var unitData: ArtistUnitsData
    private lateinit var profile: Profile
    private var profileBackground: ProfileBackground? = null

    private var requestChatId = 0

    private var isSelf = false
    private var isHot = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArtistNameNewEvent(event: ArtistNameNewEvent) {
        Dlog.e("event: $event")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainArtistChangeCloseEvent(event: MainArtistChangeCloseEvent) {
        Dlog.e("event: $event")
        binding.ivArrow.isSelected = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentFragmentAndChildMoveTop(event: ParentFragmentAndChildMoveTop) {
        when (event.parentFragmentName) {
            "fanLog" -> {

                // Jumps back only when the list is more than 20 items down. It lands on position
                // 10 with zero offset; shorter scrolls are left untouched.
                if (fanLogMainLayoutManager.findFirstVisibleItemPosition() > 20) {
                    fanLogMainLayoutManager.scrollToPositionWithOffset(10, 0)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        // Events for any other unit are ignored.
        if (unitId == event.unitId) {
            if (isSelf) {
                // On the user's own profile, a follow or unfollow changes the following count by
                // exactly one per event.
                val count: Int = if (event.isUserFollowing) {
                    info.followingCount + 1
                } else {
                    info.followingCount - 1
                }
                info.followingCount = count
                changeProfile()
                // The key joins the prefix, unit id and user id with no separator. Unit 5 and user
                // "abc" give "profileFollowingCount5abc".
                val key = "profileFollowingCount" + unitId + userProfile.userId
                Hawk.put(key, info.followingCount)
            } else {
                if (userProfile.userId == event.userId) {
                    info.userFollowing = event.isUserFollowing
                    // A block updates only the follow flag. The follower count stays as it was.
                    if (event.isBlocked) {
                    } else {
                        val count: Int = if (event.isUserFollowing) {
                            info.followerCount + 1
                        } else {
                            info.followerCount - 1
                        }
                        info.followerCount = count
                    }
                    changeProfile()

                    for (i in 0 until fanLogListViewList.size) {
                        val author = fanLogListViewList[i].author
                        author?.userFollowing = event.isUserFollowing
                        // List rows sit after the header rows in the adapter, so row i is at
                        // position fanLogMainDataList.size + i. With 3 header rows, row 0 is at
                        // adapter position 3.
                        fanLogMainAdapter.notifyItemChanged(fanLogMainDataList.size + i)
                    }
                }
                // On another user's profile, this runs for every event of this unit, even when the
                // event's user is not the profile owner. The screen is redrawn once for each match
                // in followList.
                for (profile in info.followList) {
                    if (profile.userId == event.userId) {
                        profile.userFollowing = event.isUserFollowing
                        changeProfile()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        //將被block的user profile 關閉 回上一頁
        Dlog.e("event: $event")
        // Exceptions are recorded instead of thrown. This includes reading userProfile before it
        // is set, which throws for a lateinit property.
        try {
            if (event.unitId == unitId) {
                //如果是block user 就直接return back
                if (event.userId.isNotEmpty() && event.userId == userProfile.userId) {
                    activity?.finish()
                    return
                }

                // Only the user's own profile is reloaded after a block.
                if (isSelf && event.userId.isNotEmpty()) {
                    presenter.profile(unitId, userProfile.userId)
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileEvent(event: ProfileEvent) {
        Dlog.e("event: $event")
        if (isSelf && unitId == event.unitId) {
            val profilePara = event.profile
            val profileBackgroundPara = event.profileBackground
            val introductionPara = event.introduction
            // info may not be loaded yet. When it is missing, only the redraw and reload below
            // run.
            if (::info.isInitialized) {
                info.profile.nickname = profilePara.nickname
                info.profile.image = profilePara.image
                info.profile.backgroundImage = profileBackgroundPara.image
                info.profile.introduction = introductionPara
                info.profile.frameId = profilePara.frameId
            }

            // The background is replaced only if one was already set. A null value stays null.
            if (profileBackground != null) {
                profileBackground = profileBackgroundPara
            }

            // The local fields are updated first so the redraw shows the new values before the
            // server reload finishes.
            changeProfile()
            setProfileBackground()

            //重新載入profile
            presenter.profile(unitId, profilePara.userId)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeUserRequestModel(event: ChatUserRequestModelEvent) {
        //收到要求留言
        requestChatId = event.userRequestModel.chatId
        // The whole list is refreshed because the chat state is read from info, not from any
        // single row.
        info.chatStatus = 2
        fanLogMainAdapter.notifyDataSetChanged()
    }


    // Only the user's own profile shows frame changes. The frame is kept in info when loaded and
    // then redrawn.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileFrameEvent(event: ProfileFrameEvent) {
        Dlog.e("event: $event")
        if (isSelf) {
            if (::info.isInitialized) {
                info.profile.frameId = event.frameId
            }
            changeProfile()
            setProfileBackground()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabDataSetEvent(event: ChangeTabDataSetEvent) {
        // unitId falls back to 0 when nothing is stored, while unitData has no fallback.
        // unitArtist must be set before the title below is built.
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()

        checkNotification()

        // The title is built from the stored unit's artist name in the current language.
        binding.tvArtistName.text =
            String.format(
                getString(R.string.str_mypage_user_title),
                getArtistNameByLanguage(unitArtist, getLanguage())
            )

        val isArtistNameNew: Boolean = Hawk.get("ivArtistNameNew", true)
        presenterCall()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notificationUnread(event: NotificationUnreadEvent) {
        setNotification()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationArrivalEvent(event: NotificationArrivalEvent) {
    }

    override fun coverClick(contentId: Long) {
    }

    override fun deleteHighlight(id: Long) {
    }

    override fun fanLogProfileClick(contentId: Long) {
    }

    override fun fanLogRecommendProfileClick(userId: String) {
    }

    override fun fanLogRecommendFollowClick(userId: String, isFollow: Boolean) {
    }

    override fun fanLogWriteClick() {
    }

    override fun challengeTitleClick(id: Int) {
    }

    override fun fanLogCalendarEmotionItemClick(isEmotion: Boolean) {}

    companion object {
        /**
         * Each parameter is stored under its own name in the arguments. The defaults are an empty
         * user id and unit 0.
         */
        fun newInstance(
            isTab: Boolean = false,
            userId: String = "",
            where: String = "",
            unitId: Int = 0,
            isHot: Boolean = false
        ): ProfileFragment {
            val fragment = ProfileFragment()
            val bundle = Bundle().apply {
                putBoolean("isTab", isTab)
                putString("userId", userId)
                putString("where", where)
                putInt("unitId", unitId)
                putBoolean("isHot", isHot)
            }
            fragment.arguments = bundle
            return fragment
        }

    }
}

package me.brilelia.blip.view

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogRecommendFollowAdapter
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
import me.brilelia.blip.eventbus.ProfileDayaSetChangeEvent
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileBackground
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.fanLogWeekWidgetBroadcast
import me.brilelia.blip.util.getFanLogSkinSourceData
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.profileFace
import me.brilelia.blip.util.removeCombiningMarks
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus

class ProfileFragment : BaseFragmentV2<FragmentFanlogBinding>(),
    FanLogContract.View, SwipeRefreshLayout.OnRefreshListener,
    FanLogMenuDialogFragment.FanLogMenuClickListener,
    UserReportDialogFragment.MyMoreClickListener,
    FanLogClickListener,
    FanLogRecommendClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFanlogMonthDialogFragment.CalendarMonthClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    FanlogHighlightEventListener
{

    private lateinit var info: Info
    private lateinit var userProfile: Profile
    private lateinit var profileBackground: ProfileBackground
    private lateinit var fanLogSkinSourceData: FanLogSkinSourceData
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
    private var currentProfileData: ProfileData? = null

    var unitId : Int = 0
    private var isHot = false
    private var isSelf = false

    // Applies a fetched profile to the header, recommendations, skin and caches. info,
    // userProfile, profileBackground and fanLogSkinSourceData must already be initialised, or the
    // first access throws UninitializedPropertyAccessException.
    override fun profileNext(data: ProfileData) {
        currentProfileData = data
        val where = arguments?.getString("where") ?: ""
        val isBack = arguments?.getBoolean("isBack",false) ?: false

        // History is recorded only when the host is not the main activity and the screen was not
        // reached with "isBack" set, so going back does not add a duplicate entry.
        if (!isParentMainActivity() && !isBack) {
            getHistoryViewModel().addTypeCalender(userProfile.userId, where, unitId, isHot, data)
        }

        userProfile.nickname = data.profile?.nickname
        userProfile.image = data.profile?.image
        userProfile.frameId = data.profile?.frameId
        // Missing follow flags count as not following.
        userProfile.isUserFollowing = data.profile?.isUserFollowing ?: false
        userProfile.isUserFollower = data.profile?.isUserFollower ?: false

        info.profile.introduction = data.profile?.introduction ?: ""
        info.followerCount = data.followerCount
        info.followingCount = data.followingCount
        info.userFollowing = data.isUserFollowing
        Dlog.e("tester 여기로 들어오니??!@# $info")
        info.profile.zodiacCount = data.profile?.zodiacCount ?: 0
        info.profile.isSubscriptionUser = data.profile?.isSubscriptionUser ?: false
        profileBackground.image = data.profile?.backgroundImage
        info.profile.backgroundImage = profileBackground.image

        // With no profile in the response, the profile is treated as public.
        info.profile.isPublic = data.profile?.isPublic ?: true
        info.profile.stanningDate = data.profile?.stanningDate
        info.profile.stanningAlbum = data.profile?.stanningAlbum
        info.profile.firstArtistId = data.profile?.firstArtistId
        info.profile.secondArtistId = data.profile?.secondArtistId
        info.profile.stanningDate = data.profile?.stanningDate
        info.profile.stanningAlbum = data.profile?.stanningAlbum

        // An empty left-to-right nickname falls back to the plain nickname.
        binding.tvHeader.text = userProfile.nicknameLtr.ifEmpty { userProfile.nickname }

        binding.profileLay.vProfile.setOnClickListener {
            // Opens the image viewer only when info.profile.image is set; a null image makes the
            // tap do nothing.
            if (info.profile.image != null) {
                startActivity(
                    Intent(
                        mContext, CollectionImageAllActivity::class.java
                    ).apply {
                        putExtra("collectionCover", info.profile.image)
                        putExtra("type", "2")
                        putExtra("unitId", unitId)
                    })
            }
        }
        binding.profileLay.vFollowing.setOnClickListener{ fanLogProfileFollowerStateClick(1) }
        binding.profileLay.vFollower.setOnClickListener { fanLogProfileFollowerStateClick(2) }
        binding.profileLay.tvFollow.setOnClickListener { fanLogProfileFollowerClick() }
        binding.profileLay.ivModify.setOnClickListener { fanLogProfileModifyClick() }
        binding.profileLay.vRecommendDelete.setOnClickListener { fanLogRecommendCloseClick(0L) }
        binding.profileLay.tvDesc.setOnClickListener { fanLogProfileIntroClick() }

        // Rebuilt on every call with an empty list; the follow list is filled further down.
        fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().apply {
            list = arrayListOf()
            holderIsFanLog = true
            listener = this@ProfileFragment
        }
        // The cast assumes the default item animator; turning off change animations keeps updated
        // rows from flashing.
        binding.profileLay.rvRecommend.also {
            it.adapter = fanLogRecommendFollowAdapter
            it.setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) )
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Cached per unit under "memberListAll" plus unitId; may be null when nothing is stored.
        val memberList: ArrayList<Member>? = Hawk.get("memberListAll$unitId")
        // Everything in this block is skipped when the response has no profile. Mutual follow
        // needs both follow flags true.
        data.profile?.let { profile ->
            val isFollowTemp = (profile.isUserFollowing == true && profile.isUserFollower)
                binding.profileLay.apply {
                // 프로필설정
                    tvStarCount.text = setConvertStar(profile.zodiacCount)
                    ivProfile.loadImageCircle(
                        profile.image,
                        profileFace(),
                        profileFace()
                    )
                    ivProfileFrame.setProfileFrame(profile.frameId ?: 0)
                    tvName.text = profile.nicknameLtr.removeCombiningMarks()
                    // Another user's private profile hides stanning details unless the two follow
                    // each other; the text is cleared so only the permission hint shows.
                    if (!isSelf && !isFollowTemp && !profile.isPublic) {
                            tvEnterDateDec.text = ""
                            tvMemberDec.text = ""
                            tvEnterDateDec.hint =
                                getString(R.string.profile_stanning_info_permission)
                            tvMemberDec.hint = getString(R.string.profile_stanning_info_permission)
                    } else {
                        setArtistName(profile,memberList,this@ProfileFragment)
                        setAlbumName(profile,this@ProfileFragment)
                    }
                    // The badge exists both at the root binding and inside the profile layout, so
                    // both are set.
                    binding.ivSuperBlip.visibility = if(profile.isSubscriptionUser) View.VISIBLE else View.GONE
                    ivSuperBlip.visibility = if(profile.isSubscriptionUser) View.VISIBLE else View.GONE
                // 메시지
                    var strIntroduction = profile.introduction ?: ""
                    // An empty introduction shows a hint only on the user's own profile; otherwise
                    // it stays blank.
                    if(strIntroduction.isEmpty()){
                        strIntroduction = if(isSelf) getString(R.string.str_mypage_profile_introduction_hint) else ""
                    }
                    tvDesc.setTextEmptyCheck(strIntroduction,"",false)
                //팔로잉, 팔로워 수
                    tvFollowingCount.text = data.followingCount.toString()
                    tvFollowerCount.text = data.followerCount.toString()

                // 팔로우 버튼
                    tvFollow.isSelected = data.isUserFollowing
                    tvFollow.text = getString(
                        if(data.isUserFollowing) R.string.str_regit_artist_following else R.string.str_regit_artist_follow
                    )

                // 수정 버튼
                    ivModify.visibility = if (isSelf) View.VISIBLE else View.GONE

                interactionLay.visibility = if(!isSelf) View.VISIBLE else View.GONE

                val recommendArray = ArrayList<Profile>()

                // The list comes from info.followList, not from data, and is hidden on the user's
                // own profile or when empty.
                clRecommend.visibility = if((isSelf || info.followList.isEmpty()))View.GONE else View.VISIBLE
                recommendArray.clear()
                recommendArray.addAll(info.followList)
                fanLogRecommendFollowAdapter.list = recommendArray
                fanLogRecommendFollowAdapter.notifyDataSetChanged()

                // chatStatus 2 shows the pending label with inverted colours; any other value
                // shows the message button.
                val getText = binding.root.context.let {
                    if(info.chatStatus == 2) it.getText(R.string.chat_request_pending) else it.getText(R.string.fanlog_tab_message_button)
                }
                tvDm.text = getText

                val cardNewColor = binding.root.context.let {
                    if(info.chatStatus == 2) ContextCompat.getColor(it, R.color.newBlipBlack) else ContextCompat.getColor(it, R.color.colorGray32)
                }

                val textNewColor = binding.root.context.let {
                    if(info.chatStatus == 2) ContextCompat.getColor(it, R.color.colorWhite) else ContextCompat.getColor(it, R.color.newBlipBlack)
                }

                tvDm.setTextColor(textNewColor)
                cvDm.setCardBackgroundColor(cardNewColor)

                cvDm.setOnClickListener {
                    fanLogProfileDmClick(info)
                }

                // Not posted when hosted by FanLogContainActivity.
                if (!isParentFanLogContainActivity()) {
                    EventBus.getDefault().post(ProfileDayaSetChangeEvent(isTab(), isSelf, userProfile.userId, unitId, userProfile))
                }
            }
        }

        // Runs after profileBackground.image was updated from the response.
        setProfileBackground()

        // Only the user's own profile is cached. Keys join unitId and userId, e.g. unitId 5 and
        // userId "abc" give "profileBackground5abc".
        if (isSelf) {
            // Copied before saving so the cached profile carries the point bonus flag.
            data.profile?.hasPointBonus = data.hasPointBonus
            Hawk.put(
                "profile",
                data.profile
            )
            Hawk.put(
                "profileBackground"+unitId+userProfile.userId,
                profileBackground
            )
            Hawk.put(
                "profileIntroduction"+unitId+userProfile.userId,
                data.profile?.introduction ?: ""
            )
            Hawk.put(
                "profileFollowingCount"+unitId+userProfile.userId,
                info.followingCount
            )
        }

        // Missing template or skin ids fall back to 0.
        val templateId = data.templateId ?: 0
        val skinId = data.skinId ?: 0
        // Fills fanLogSkinSourceData in place; it must run before the calendar is notified and the
        // skin is cached.
        getFanLogSkinSourceData(mContext, fanLogSkinSourceData,skinId,templateId)
        getCalenderFragment().notifySkin(fanLogSkinSourceData)
        Hawk.put("fanlogSkin", fanLogSkinSourceData)
        getChatPresenter().getFanLogRoomCheck(unitId, userProfile.userId)
        if (activity is FanLogContainActivity) {
            (activity as FanLogContainActivity).setFanLogRequestInfo(
                bundleOf(
                    "nickName" to  userProfile.nickname,
                    "unitId" to unitId,
                    "userIds" to arrayListOf<String>(userProfile.userId),
                    "userId" to userProfile.userId
                )
            )
        }
        // Sent last so the widget sees the skin already stored above.
        mContext.fanLogWeekWidgetBroadcast()
    }
}

package me.brilelia.blip.view

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.profileFace
import me.brilelia.blip.util.removeCombiningMarks
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.view.base.BaseFragmentV2

class ProfileFragment :
    BaseFragmentV2<FragmentFanlogBinding>(),
    FanLogContract.View,
    SwipeRefreshLayout.OnRefreshListener,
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
    FanlogHighlightEventListener {
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter

    private lateinit var userProfile: Profile

    private var isSelf = true

    private lateinit var info: Info

    // Refreshes the profile header, counters, follow state, recommendation list and message button
    private fun changeProfile() {
        // Requires userProfile, info and fanLogRecommendFollowAdapter to be assigned first;
        // reading an unset lateinit property throws.
        binding.profileLay.apply {
            ivProfile.loadImageCircle(
                userProfile.image,
                profileFace(),
                profileFace()
            )
            // A missing frameId falls back to 0.
            ivProfileFrame.setProfileFrame(userProfile.frameId ?: 0)
            tvName.text = userProfile.nicknameLtr.removeCombiningMarks()
        }

        // Both subscription badges follow the same flag.
        binding.ivSuperBlip.isVisible = userProfile.isSubscriptionUser
        binding.profileLay.ivSuperBlip.isVisible = userProfile.isSubscriptionUser

        // default introduction
        var introduction: String = userProfile.introduction ?: ""
        // The hint replaces an empty introduction only on the user's own profile; other profiles
        // keep the empty string.
        if (introduction.isEmpty()) {
            if (isSelf) introduction = getString(R.string.str_mypage_profile_introduction_hint)
        }
        binding.profileLay.tvDesc.setTextEmptyCheck(introduction, "", false)



        binding.profileLay.tvFollowingCount.text = info.followingCount.toString()
        binding.profileLay.tvFollowerCount.text = info.followerCount.toString()
        Dlog.e("tester 아니 또 뭔데 ${info.isUserFollowing}")
        // The selected state and the label below both come from isUserFollowing, so they always
        // change together.
        binding.profileLay.tvFollow.isSelected = info.isUserFollowing

        binding.profileLay.tvFollow.text = getString(
            if (info.isUserFollowing) {
                R.string.str_regit_artist_following
            } else {
                R.string.str_regit_artist_follow
            }
        )

        // visible
        binding.profileLay.ivModify.isVisible = isSelf
        // Interaction buttons are hidden on the user's own profile, where the edit icon shows
        // instead.
        binding.profileLay.interactionLay.isGone = isSelf

        ArrayList<Profile>().apply {
            // The recommendation section shows only on another user's profile whose follow list is
            // not empty.
            binding.profileLay.clRecommend.isVisible = (isSelf.not() && info.followList.isNotEmpty())

            clear()
            // The adapter receives a new list holding the same entries, so later changes to
            // info.followList do not reach it until this runs again.
            addAll(info.followList)
            fanLogRecommendFollowAdapter.setList(this)
            fanLogRecommendFollowAdapter.notifyDataSetChanged()
        }

        // Status 2 selects the pending-request label, a black card and white text; any other value
        // gives the message label, a gray card and black text. Label and colors must use the same
        // check.
        binding.profileLay.tvDm.text = if (info.chatStatus == 2) binding.root.context.getText(R.string.chat_request_pending) else binding.root.context.getText(R.string.fanlog_tab_message_button)
        var cardbackGroundColor = if (info.chatStatus == 2) ContextCompat.getColor(
            binding.root.context,
            R.color.newBlipBlack
        ) else {
            ContextCompat.getColor(
                binding.root.context,
                R.color.colorGray32
            )
        }
        var textColor = if (info.chatStatus == 2) ContextCompat.getColor(
            binding.root.context,
            R.color.colorWhite
        ) else ContextCompat.getColor(binding.root.context, R.color.newBlipBlack)

        binding.profileLay.tvDm.setTextColor(textColor)
        binding.profileLay.cvDm.setCardBackgroundColor(cardbackGroundColor)

    }
}

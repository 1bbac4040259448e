/*
 * Shows the profile header of a fan log screen: avatar, frame, name, introduction, follow counts,
 * a follow button, a DM button and a nested list of recommended users. Click listeners are wired
 * once in init and only forward events to FanLogClickListener or FanLogRecommendClickListener.
 * onBind only updates views from an Info. The nested adapter is given rvFanLogRecommendFollowList
 * once in init, and each onBind clears and refills that same list and then notifies the adapter.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.core.content.ContextCompat
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogRecommendFollowAdapter
import me.brilelia.blip.databinding.ItemFanlogProfileBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.profileFace
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextEmptyCheck

class FanLogProfileViewHolder(
    private val binding: ItemFanlogProfileBinding,
    val listener: FanLogClickListener,
    private val fanLogRecommendClickListener: FanLogRecommendClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built on first access, which happens in init when it is assigned to rvRecommend; it is a
     * vertical, non-reversed layout.
     */
    private val fanLogRecommendFollowLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
    }

    /**
     * Declared val, so this one list is the one handed to the nested adapter; onBind refreshes it
     * in place with clear and addAll.
     */
    val rvFanLogRecommendFollowList = arrayListOf<Profile>() //추천 유저 데이터
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter

    init {
        binding.vProfile.setOnClickListener {
            listener.fanLogProfileModifyClick()
        }
        binding.vFollowing.setOnClickListener {
            // Following and follower views share one callback, told apart by the argument: 1 for
            // following and 2 for follower.
            listener.fanLogProfileFollowerStateClick(1)
        }
        binding.vFollower.setOnClickListener {
            listener.fanLogProfileFollowerStateClick(2)
        }
        binding.tvFollow.setOnClickListener {
            listener.fanLogProfileFollowerClick()
        }
        binding.ivModify.setOnClickListener {
            listener.fanLogProfileModifyClick()
        }
        binding.vRecommendDelete.setOnClickListener {
            // Closing the recommendation block always reports a content id of 0L.
            fanLogRecommendClickListener.fanLogRecommendCloseClick(0L)
        }
        binding.tvDesc.setOnClickListener {
            listener.fanLogProfileIntroClick()
        }

        fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter()
        fanLogRecommendFollowAdapter.list = rvFanLogRecommendFollowList
        fanLogRecommendFollowAdapter.holderIsFanLog = true // fanlog인지, 아닌지 flag 넣어주기
        fanLogRecommendFollowAdapter.listener = fanLogRecommendClickListener
        binding.rvRecommend.apply {
            adapter = fanLogRecommendFollowAdapter
            layoutManager = fanLogRecommendFollowLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * isApiCall false puts the header in a placeholder state: the introduction becomes a single
     * space and the interaction row becomes INVISIBLE, which keeps its space in the layout,
     * instead of GONE.
     */
    fun onBind(item: Info, isSelf: Boolean, isApiCall: Boolean) {
        binding.ivProfile.loadImageCircle(item.profile.image, profileFace(), profileFace())
        // A null frame id is passed on as 0.
        binding.ivProfileFrame.setProfileFrame(item.profile.frameId ?: 0)
        binding.tvName.text = item.profile.nicknameLtr
        binding.ivSuperBlip.visibility = if(item.profile.isSubscriptionUser) View.VISIBLE else View.GONE

        // The introduction is chosen as follows. With isApiCall true, an empty or null
        // introduction gives the hint text when isSelf is true and "" when it is false. A
        // non-empty introduction is shown as is. With isApiCall false, the text is " " in every
        // case.
        val desc = (item.profile.introduction ?: "").let {
            if (isApiCall) {
                if (it.isEmpty()) {
                    if (isSelf) {
                        itemView.context.getString(R.string.str_mypage_profile_introduction_hint)
                    } else {
                        ""
                    }
                } else {
                    it
                }
            } else {
                " "
            }
        }
        binding.tvDesc.setTextEmptyCheck(desc, "", false)
        binding.tvFollowingCount.text = item.followingCount.toString()
        binding.tvFollowerCount.text = item.followerCount.toString()
        binding.tvFollow.isSelected = item.isUserFollowing
        // isSelected and the label both follow isUserFollowing, so the button's selected state and
        // its text always agree.
        binding.tvFollow.text = if (item.isUserFollowing) {
            itemView.context.getString(R.string.str_regit_artist_following)
        } else {
            itemView.context.getString(R.string.str_regit_artist_follow)
        }
        binding.ivModify.visibility = if (isSelf) View.VISIBLE else View.GONE

        // After the API call, your own profile hides the follow and DM row and another user's
        // profile shows it.
        if (isApiCall) {
            binding.interactionLay.visibility = if (isSelf) View.GONE else View.VISIBLE
        } else {
            binding.interactionLay.visibility = View.INVISIBLE
        }

        // The recommendation block appears only on another user's profile that has at least one
        // entry in followList; with isSelf true or an empty list it is GONE.
        binding.clRecommend.visibility = if (isSelf || item.followList.size <= 0) View.GONE else View.VISIBLE
        rvFanLogRecommendFollowList.apply {
            clear()
            addAll(item.followList)
        }
        // A full notify is used because the whole contents of the list were replaced above.
        fanLogRecommendFollowAdapter.notifyDataSetChanged()

        // chat status 2: request pending
        binding.tvDm.text =
            if (item.chatStatus == 2) {
                binding.root.context.getText(R.string.chat_request_pending)
            } else {
                binding.root.context.getText(R.string.fanlog_tab_message_button)
            }
        // For pending requests, the DM button uses the newBlipBlack background with white text.
        // Every other status uses colorGray32 with newBlipBlack text.
        val bgColor = if (item.chatStatus == 2) {
            ContextCompat.getColor(binding.root.context, R.color.newBlipBlack)
        } else {
            ContextCompat.getColor(binding.root.context, R.color.colorGray32)
        }
        val txtColor = if (item.chatStatus == 2) {
            ContextCompat.getColor(binding.root.context, R.color.colorWhite)
        } else {
            ContextCompat.getColor(binding.root.context, R.color.newBlipBlack)
        }
        binding.tvDm.setTextColor(txtColor)
        binding.cvDm.setCardBackgroundColor(bgColor)
        // This listener is set again on each bind, so a click always passes the item from the
        // latest bind.
        binding.cvDm.setOnClickListener {
            listener.fanLogProfileDmClick(item)
        }
    }
}

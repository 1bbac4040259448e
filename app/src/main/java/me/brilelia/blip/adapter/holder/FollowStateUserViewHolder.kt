/*
 * Binds one user row in a follow or follower list, showing the avatar, frame, name, introduction,
 * follow button and star count. Both click handlers read data.userId at click time. Because of
 * this, onBind must run before any tap.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFollowStateUserBinding
import me.brilelia.blip.listener.FollowStateClickListener
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.removeCombiningMarks
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck

class FollowStateUserViewHolder(
	private val binding: ItemFollowStateUserBinding,
	val listener: FollowStateClickListener
) : RecyclerView.ViewHolder(binding.root) {
	/**
	 * A tap before the first onBind would throw, because this is still uninitialized.
	 */
	lateinit var data: Profile

	init {
		binding.clMain.setOnBlockShortClick {
			listener.followStateProfileItemClick(data.userId)
		}
		binding.tvState.setOnBlockShortClick {
			listener.followStateItemClick(data.userId)
		}
	}

	fun onBind(item: Profile, holderProfile: Profile, where: String) {
		data = item

		// The horizontal padding comes from dp2px of 20f when the where argument is "search" and
		// 15f otherwise, truncated to Int.
		val padding = when (where) {
			"search" -> dp2px(20f, itemView.context).toInt()
			else -> dp2px(15f, itemView.context).toInt()
		}

		binding.clMain.setPadding(
			padding,
			0,
			padding,
			0
		)

		binding.ivProfile.loadImageCircle(item.image, noneFace(), noneFace()) // 프로필 이미지
		// A null frameId is passed as 0.
		binding.ivProfileFrame.setProfileFrame(item.frameId ?: 0) // 프로필 프레임

		binding.tvName.text = item.nicknameLtr.removeCombiningMarks() // 이름

		binding.tvIntroduce.setTextEmptyCheck(item.introduction, "", false) // 소개

		// A null following flag counts as not following, which shows the follow label.
		val isFollowing = item.isUserFollowing ?: false // 팔로잉 중인지 여부
		binding.tvState.text =
			itemView.context.getString(if (isFollowing) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
		binding.tvState.isSelected = isFollowing // 팔로잉 버튼 색상
		// The follow button is hidden on the row for the holder's own profile, matched by userId.
		binding.tvState.visibility = if (item.userId == holderProfile.userId) View.GONE else View.VISIBLE

		binding.ivSuperBlip.visibility = if (item.isSubscriptionUser) View.VISIBLE else View.GONE // 슈퍼블립 여부

		binding.tvStarText.text = setConvertStar(item.zodiacCount) // 별
	}
}

/*
 * Shows one row of the recommended-user list, with avatar, frame, name, introduction and a follow
 * or following toggle. The click listeners are set once in init and read data and contentId, which
 * are stored by the latest onBind. Because data is lateinit, onBind has to run before any click
 * reaches these listeners.
 */
package me.brilelia.blip.adapter.holder

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFanlogRecommendFollowBinding
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextEmptyCheck

@SuppressLint("SetTextI18n")
class FanLogRecommendFollowViewHolder(
    private val binding: ItemFanlogRecommendFollowBinding,
    val listener: FanLogRecommendClickListener
) :
    RecyclerView.ViewHolder(binding.root) {

    lateinit var data: Profile
    /**
     * Stays 0L until the first onBind stores the owning content's id.
     */
    var contentId: Long = 0L

    init {
        binding.vMain.setOnBlockShortClick {
            listener.fanLogRecommendProfileClick(contentId, data.userId)
        }
        binding.tvState.setOnBlockShortClick {
            // Requests the opposite of the current follow state; a null state counts as not
            // following, so the request is to follow.
            val follow = !(data.isUserFollowing ?: false)
            listener.fanLogRecommendFollowClick(contentId, data.userId, follow)
        }
    }

    /**
     * isFanLog sets the avatar's bottom margin to 13dp, or 10dp otherwise. The other margins are
     * always 15dp left, 5dp top and 0 right, converted to pixels with dp2px.
     */
    fun onBind(item: Profile, contentId: Long, isFanLog: Boolean) {
        data = item
        this.contentId = contentId

        (binding.ivProfile.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            dp2px(15f, itemView.context).toInt(),
            dp2px(5f, itemView.context).toInt(),
            0,
            dp2px(if (isFanLog) 13f else 10f, itemView.context).toInt()
        )
        binding.ivProfile.loadImageCircle(item.image, noneFace(), noneFace())
        binding.ivProfileFrame.setProfileFrame(item.frameId ?: 0)
        binding.tvName.text = item.nicknameLtr
        binding.tvIntroduce.setTextEmptyCheck(item.introduction, "", false)

        // A null follow flag counts as not following; the label and the selected state both follow
        // this value.
        val isFollow = item.isUserFollowing ?: false
        binding.tvState.text = itemView.context.getString(if (isFollow) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
        binding.tvState.isSelected = isFollow
    }
}

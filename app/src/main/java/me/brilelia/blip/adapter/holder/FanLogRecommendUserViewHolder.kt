/*
 * Shows one recommended user as a profile row (avatar, frame, name, introduction, follow button)
 * above a vertical list of that user's fan log weeks. Click handlers are set once in init and read
 * the current `data`, so `onBind` must run before any tap. Taps on clMain, vProfile and vMain open
 * the profile, and tvFollow asks for the opposite of the current follow state. The inner adapter
 * shares `rvList` with this holder, so each bind refills that list in place and then notifies the
 * adapter.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogCalendarWeekAdapter
import me.brilelia.blip.databinding.ItemFanlogRecommendUserBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.RecommendFanLogDay
import me.brilelia.blip.util.getFanLogSkinSourceData
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextEmptyCheck

class FanLogRecommendUserViewHolder(
    private val binding: ItemFanlogRecommendUserBinding,
    val fanLogClickListener: FanLogClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only in onBind; because it is lateinit, a click that arrives before the first bind
     * throws.
     */
    lateinit var data: RecommendFanLogDay

    val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * The inner adapter is handed this same list instance in init, so the list must be changed in
     * place and never reassigned.
     */
    private val rvList: ArrayList<FanLogCalendarWeekModel> by lazy { ArrayList<FanLogCalendarWeekModel>() }
    lateinit var fanLogCalendarWeekAdapter: FanLogCalendarWeekAdapter


    init {
        binding.clMain.setOnClickListener {
            fanLogClickListener.fanLogRecommendProfileClick(data.userProfile.userId)
        }
        binding.vProfile.setOnClickListener {
            fanLogClickListener.fanLogRecommendProfileClick(data.userProfile.userId)
        }
        binding.tvFollow.setOnBlockClick {
            // A null follow state counts as not following, so the click sends true (follow).
            val following = data.userProfile.isUserFollowing ?: false
            fanLogClickListener.fanLogRecommendFollowClick(data.userProfile.userId, following.not())
        }
        binding.vMain.setOnClickListener {
            fanLogClickListener.fanLogRecommendProfileClick(data.userProfile.userId)
        }

        // One adapter is built per holder and reused across every bind; only its list and skin
        // data change.
        fanLogCalendarWeekAdapter = FanLogCalendarWeekAdapter(FanLogCalendarFilter(false, false)).apply {
            list = rvList
            holderWhere = "recommend"
            listener = fanLogClickListener
        }

        binding.rvMain.adapter = fanLogCalendarWeekAdapter
        binding.rvMain.layoutManager = linearLayoutManager
        (binding.rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    fun onBind(item: RecommendFanLogDay) {
        data = item

        item.userProfile.apply {
            binding.ivProfile.loadImageCircle(image, noneFace(), noneFace())
            binding.ivProfileFrame.setProfileFrame(frameId ?: 0)

            binding.tvName.text = this.nicknameLtr

            binding.tvIntroduce.setTextEmptyCheck(this.introduction,"",false)

            // Null is treated as false; isSelected mirrors the follow state along with the text
            // choice.
            val isFollwing = this.isUserFollowing ?: false
            binding.tvFollow.text = itemView.context.getString(if (isFollwing) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
            binding.tvFollow.isSelected = isFollwing
        }

        // The skin data is rebuilt on every bind and filled in place by getFanLogSkinSourceData
        // before the adapter receives it.
        val skinSourceData = FanLogSkinSourceData(0).apply {
            getFanLogSkinSourceData(itemView.context, this@apply, 0, 0)
        }

        // Clearing and refilling keeps the list reference the adapter holds; notifyDataSetChanged
        // then redraws every week row because no diff is computed.
        rvList.clear()
        rvList.addAll(item.fanLogDayList)
        fanLogCalendarWeekAdapter.holderFanLogSkinSourceData = skinSourceData
        fanLogCalendarWeekAdapter.notifyDataSetChanged()

    }

}

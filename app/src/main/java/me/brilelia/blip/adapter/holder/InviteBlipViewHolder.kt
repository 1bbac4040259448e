/*
 * Renders one reward step of the invite progress, fixed per holder by step (1 to 3): two count
 * circles, a title and a reward button. onBind first resets the views, then works out this step's
 * own stamp count and picks a visual state from it and from the user's issued ticket count. The
 * flags set in onBind decide what the click handler registered in init does. A tap on the main
 * view asks for a ticket when one is claimable and opens artist adding once the ticket is issued;
 * in every other state it does nothing.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemInviteBlipBinding
import me.brilelia.blip.listener.InviteClickListener
import me.brilelia.blip.model.InviteInfo
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setTextColorResId

//초대하고 블립 받기 아이템
class InviteBlipViewHolder(
    private val binding: ItemInviteBlipBinding,
    val listener: InviteClickListener,
    val step: Int
) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0
    /**
     * Both flags start false on every bind, so at most one of them is true for the current item.
     */
    private var isArtistAdd = false
    private var isBlipAdd = false

    init {

        binding.vMain.setOnBlockClick {
            if (isBlipAdd) {
                listener.inviteBlipAddItemClick(step)
            } else if (isArtistAdd) {
                listener.inviteArtistAddItemClick()
            }
        }

        binding.vLeftButton.setOnClickListener {
            listener.inviteArtistBoxItemClick()
        }
    }

    fun onBind(item: InviteInfo) {

        isArtistAdd = false
        isBlipAdd = false

        binding.vMain.setBackgroundResource(0)
        // The circles are labelled with plural quantities 1 and 2 because each step covers two
        // invites.
        binding.tv1.text =
            itemView.context.resources.getQuantityString(R.plurals.str_invite_progress_person_1, 1, 1)
        binding.tv2.text =
            itemView.context.resources.getQuantityString(R.plurals.str_invite_progress_person_1, 2, 2)


        // These visibilities are restored on every bind because step 1 changes them and holders
        // are reused.
        binding.iv1.visibility = View.GONE
        binding.tv1.visibility = View.VISIBLE
        binding.tv2.visibility = View.VISIBLE

        when (step) {
            1 -> {
                binding.tv1.visibility = View.GONE
                binding.tvTitle.text = itemView.context.getString(R.string.str_invite_progress_gift_1)
                // Step 1 shows the image instead of the first count once any stamp exists, using
                // the total stamp count rather than the per-step count.
                if (item.stampCount > 0) {
                    binding.iv1.visibility = View.VISIBLE
                } else {
                    binding.tv1.visibility = View.VISIBLE
                }
            }
            2 -> {
                binding.tvTitle.text = itemView.context.getString(R.string.str_invite_progress_gift_2)
            }
            3 -> {
                binding.tvTitle.text = itemView.context.getString(R.string.str_invite_progress_gift_3)
            }
        }

        // Each earlier step uses two stamps. With 5 stamps, step 2 gets 3 and step 3 gets 1, and
        // with 1 stamp step 3 gets -3.
        val stampCount = item.stampCount - ((step - 1) * 2)

        // A step counts as completed once the user holds at least that many tickets; with
        // userTicketCount 1, only step 1 takes this branch.
        if (step <= item.userTicketCount) {
            //블립 이용권을 발급한 아티스트 추가 상태
            isArtistAdd = true
            when (step) {
                1 -> {
                    binding.tvTitle.text = itemView.context.getString(R.string.str_invite_progress_gift_end_1)
                }
                2 -> {
                    binding.tvTitle.text = itemView.context.getString(R.string.str_invite_progress_gift_end_2)
                }
                3 -> {
                    binding.tvTitle.text = itemView.context.getString(R.string.str_invite_progress_gift_end_3)
                }
            }

            onCircleBg(R.drawable.background_circle_invite_1)
            onCountTextColor(R.color.colorCircleText1)

            binding.clAdd.setBackgroundResource(R.drawable.background_invite_blip_add_1)
            binding.ivBlip.loadResId(R.drawable.blip_icon_reward_complete)
            binding.tvDesc.setTextColorResId(R.color.colorBlipAddText1)
            binding.tvDesc.text = itemView.context.getString(R.string.str_invite_progress_gift_button_3)


        } else if (stampCount >= 2 && step > item.userTicketCount) {
            //블립 이용권을 발급받을 수 있는 상태
            isBlipAdd = true

            onCircleBg(R.drawable.background_circle_invite_2)
            onCountTextColor(R.color.colorCircleText2)

            binding.clAdd.setBackgroundResource(R.drawable.background_invite_blip_add_1)
            binding.ivBlip.loadResId(R.drawable.blip_icon_reward)
            binding.tvDesc.setTextColorResId(R.color.colorBlipAddText2)
            binding.tvDesc.text = itemView.context.getString(R.string.str_invite_progress_gift_button_2)
            // Only the claimable state gets a ripple background; every bind clears it first with
            // resource 0.
            binding.vMain.setBackgroundResource(R.drawable.ripple_rectangle_empty_11)


        } else if (stampCount == 1) {

            onCircleBg(R.drawable.background_circle_invite_3)
            onCountTextColor(R.color.colorCircleText3)

            binding.v1.setBackgroundResource(R.drawable.background_circle_invite_2)
            binding.tv1.setTextColorResId(R.color.colorCircleText2)

            binding.clAdd.setBackgroundResource(R.drawable.background_invite_blip_add_3)
            binding.ivBlip.loadResId(R.drawable.blip_icon_reward_disable)
            binding.tvDesc.setTextColorResId(R.color.colorBlipAddText3)
            binding.tvDesc.text = itemView.context.getString(R.string.str_invite_progress_gift_button_1)

        } else if (stampCount == 2) {

            onCircleBg(R.drawable.background_circle_invite_3)
            onCountTextColor(R.color.colorCircleText3)

            binding.v1.setBackgroundResource(R.drawable.background_circle_invite_2)
            binding.v2.setBackgroundResource(R.drawable.background_circle_invite_2)

            binding.tv1.setTextColorResId(R.color.colorCircleText2)
            binding.tv2.setTextColorResId(R.color.colorCircleText2)

            binding.clAdd.setBackgroundResource(R.drawable.background_invite_blip_add_3)
            binding.ivBlip.loadResId(R.drawable.blip_icon_reward_disable)
            binding.tvDesc.setTextColorResId(R.color.colorBlipAddText3)
            binding.tvDesc.text = itemView.context.getString(R.string.str_invite_progress_gift_button_1)

        } else {

            onCircleBg(R.drawable.background_circle_invite_3)
            onCountTextColor(R.color.colorCircleText3)

            binding.clAdd.setBackgroundResource(R.drawable.background_invite_blip_add_3)
            binding.ivBlip.loadResId(R.drawable.blip_icon_reward_disable)
            binding.tvDesc.setTextColorResId(R.color.colorBlipAddText3)
            binding.tvDesc.text = itemView.context.getString(R.string.str_invite_progress_gift_button_1)

        }

    }

    /**
     * Sets both circles at once. The branches call it before any per-circle override, so calling
     * it later would undo the highlighted first circle.
     */
    private fun onCircleBg(resId: Int) {
        binding.v1.setBackgroundResource(resId)
        binding.v2.setBackgroundResource(resId)
    }

    private fun onCountTextColor(colorId: Int) {
        binding.tv1.setTextColorResId(colorId)
        binding.tv2.setTextColorResId(colorId)
    }

}

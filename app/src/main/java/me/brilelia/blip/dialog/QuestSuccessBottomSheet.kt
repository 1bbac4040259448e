/*
 * Shows the rewards earned for a finished quest as a full-screen bottom sheet. It takes the quest
 * from the fragment arguments and reads the profile and unit id from Hawk storage. The profile's
 * point-bonus and subscription flags choose the background, the colours, which reward counts are
 * shown and the multiplier text. After the window is sized and the views are filled, it asks the
 * presenter for the new reward using the unit id and the quest's user quest id.
 */
package me.brilelia.blip.dialog

import android.animation.Animator
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.content.ContextCompat
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentBottomDialogQuestSuccessBinding
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment
import org.koin.android.ext.android.inject

class QuestSuccessBottomSheet :
    BaseBottomSheetDialogFragment<FragmentBottomDialogQuestSuccessBinding>(
        FragmentBottomDialogQuestSuccessBinding::inflate
    ) {

    /**
     * Resolved on first use from the "quest" argument. API 33 and above use the typed
     * getParcelable; older versions cast the result. It is null when there are no arguments or the
     * value is not a Quest, and then setUi skips every reward view.
     */
    private val questModal: Quest? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(
                "quest",
                Quest::class.java
            )
            else it.getParcelable("quest") as? Quest
        }
    }
    /**
     * Read once when the fragment is constructed, so later profile changes do not show until a new
     * sheet is created.
     */
    private val myProfile: Profile = hawkProfile()
    private val presenter by inject<PlayBookPresenter>()
    /**
     * Falls back to 0 when Hawk has no "unitId" entry.
     */
    private val unitId: Int by lazy { Hawk.get("unitId", 0) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFullDialog()
        setUi()
        // Runs after setUi. A missing quest sends 0 as the user quest id.
        presenter.getNewReward(unitId, questModal?.userQuestId ?: 0)
    }

    private fun setUi() {
        val isSuperBlip = myProfile.isSubscriptionUser
        questModal?.apply {
            binding.rootLay.setBackgroundResource(
                when {
                    myProfile.hasPointBonus -> R.drawable.background_quest_reward_double
                    !isSuperBlip -> R.drawable.background_quest_reward_normal
                    else -> R.drawable.background_quest_reward_super
                }
            )

            // This colour and textColor below match except for subscribers without a bonus, who
            // get the rounded variant here.
            val colorPrimary = when {
                myProfile.hasPointBonus -> R.color.playSystemRewardBonus
                !isSuperBlip -> R.color.playSystemRewardNormal
                else -> R.color.playSystemRewardSuperBlipRounded
            }

            val textColor = when {
                myProfile.hasPointBonus -> R.color.playSystemRewardBonus
                !isSuperBlip -> R.color.playSystemRewardNormal
                else -> R.color.playSystemRewardSuperBlip
            }

            binding.tvReward.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    textColor
                )
            )

            binding.tvCard.setChangeTextColor(colorPrimary)
            binding.tvBling.setChangeTextColor(colorPrimary)
            binding.tvStar.setChangeTextColor(colorPrimary)

            val reward = point
            val starReward = star
            val superReward = superblipPoint
            val superStarRward = superblipStar
            val cardReward = photoCard ?: 0

            binding.tvCard.text = cardReward.toString()
            binding.tvBling.text = if (!isSuperBlip) reward.toString() else superReward.toString()
            binding.tvStar.text =
                if (!isSuperBlip) starReward.toString() else superStarRward.toString()

            // Each row follows the count that will actually be displayed. For example, a
            // non-subscriber with star 0 and superblipStar 5 has the star row hidden.
            binding.starLay.visibility =
                if (if (!isSuperBlip) starReward > 0 else superStarRward > 0) View.VISIBLE else View.GONE
            binding.blingLay.visibility =
                if (if (!isSuperBlip) reward > 0 else superReward > 0) View.VISIBLE else View.GONE
            binding.cardLay.visibility = if (cardReward > 0) View.VISIBLE else View.GONE

            // This reads the visibility that was just assigned. When the card row is gone, the
            // bling row's margins are zeroed.
            if (binding.cardLay.visibility != View.VISIBLE) {
                val params: MarginLayoutParams =
                    binding.blingLay.layoutParams as MarginLayoutParams
                params.setMargins(0, 0, 0, 0)
                binding.blingLay.layoutParams = params
            }

            // Likewise, the star row loses its margins when the bling row is hidden.
            if (binding.blingLay.visibility != View.VISIBLE) {
                val params: MarginLayoutParams =
                    binding.starLay.layoutParams as MarginLayoutParams
                params.setMargins(0, 0, 0, 0)
                binding.starLay.layoutParams = params
            }

            // Subscribers see "max"; everyone else sees "X2".
            val doubleXValue = if (isSuperBlip) "max" else "X2"

            // Shown only with a point bonus, and it depends on the visibility of ivBling rather
            // than blingLay. The star badge below follows the same rule with ivStar.
            binding.doubleBlingLay.visibility =
                if (myProfile.hasPointBonus && binding.ivBling.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            binding.tvDoubleBling.text = doubleXValue
            binding.doubleStarLay.visibility =
                if (myProfile.hasPointBonus && binding.ivStar.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            binding.tvDoubleStar.text = doubleXValue

            // Picks the multiplier for the reward text. With neither a subscription nor a bonus it
            // uses the plain string; with exactly one of them it passes 2; with both it passes 4.
            var pointsRewardText = when {
                !isSuperBlip && !myProfile.hasPointBonus -> binding.root.context.getString(R.string.mission_bottom_reward)
                !isSuperBlip && myProfile.hasPointBonus -> binding.root.context.getString(
                    R.string.mission_bottom_reward_more,
                    2
                )

                isSuperBlip && !myProfile.hasPointBonus -> binding.root.context.getString(
                    R.string.mission_bottom_reward_more,
                    2
                )

                else -> binding.root.context.getString(R.string.mission_bottom_reward_more, 4)
            }

            // The quest name is placed before the formatted reward sentence.
            binding.tvReward.text = "${name} $pointsRewardText"

            // The super icons appear only for subscribers without a point bonus. In every other
            // case they are hidden.
            binding.ivStarSuper.visibility = if (isSuperBlip && !myProfile.hasPointBonus) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.ivBlingSuper.visibility = if (isSuperBlip && !myProfile.hasPointBonus) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        binding.btDone.setOnClickListener {
            dismiss()
        }

        binding.lav.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The animation view is hidden once it finishes, but only while the fragment is
                // still attached.
                if (!isDetached) binding.lav.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Stretches the dialog window to match its parent in both directions and makes its background
     * transparent, so only the sheet's own background is visible.
     */
    private fun setFullDialog() {
        dialog?.apply {
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            }
        }
    }
}

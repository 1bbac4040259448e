/*
 * Shows a full-screen, undimmed quest-success overlay that plays an animation, hides the animation
 * view once it ends, and dismisses itself 3.5 seconds after its view is created. Tapping the
 * reward card cancels the dialog, logs the press for the unit stored in Hawk under "unitData", and
 * opens PlayBookRewardActivity with reward figures copied from the "quest" Parcelable argument.
 */
package me.brilelia.blip.dialog

import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.databinding.FragmentPlayBookQuestSuccesssBinding
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.util.setFirebasePlayBookQuestButtonPressed
import me.brilelia.blip.view.base.BaseDialogFragment
import me.brilelia.blip.view.playbook.PlayBookRewardActivity

class PlayBookQuestSuccessDialogFragment : BaseDialogFragment<FragmentPlayBookQuestSuccesssBinding>(FragmentPlayBookQuestSuccesssBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFullDialog()

        // Consume clicks so they do not fall through the dialog
        binding.root.setOnClickListener {

        }

        // The empty listener makes the reward area consume taps, so a tap there does nothing.
        binding.rewardLay.setOnClickListener {

        }

        binding.cvReward.setOnClickListener {
            dialog?.cancel()
            // Read with no default, so this value is whatever was last stored under "unitData".
            val unitData = Hawk.get<ArtistUnitsData>("unitData")
            setFirebasePlayBookQuestButtonPressed(unitData.unitId, unitData.unitArtist.name, "Questbutton")
            val intent = Intent(mContext, PlayBookRewardActivity::class.java)
            // On API 33 and later the typed getParcelable overload is used. Older versions use the
            // untyped call with an as? cast, so a missing argument or one of another type gives
            // null.
            val quest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelable("quest", Quest::class.java) else arguments?.getParcelable<Parcelable>("quest") as? Quest
            // When quest is null the activity still starts, but with no extras at all, not even
            // unitId.
            quest?.let {
                intent.putExtra("userQuestId", it.userQuestId)
                intent.putExtra("unitId", unitData.unitId)
                intent.putExtra("superblipPoint", it.superblipPoint)
                intent.putExtra("superblipStar", it.superblipStar)
                intent.putExtra("point", it.point)
                intent.putExtra("star", it.star)
                // The path is added only when it is non-null and non-empty, so the reward activity
                // sees no "photoCardPath" extra at all otherwise.
                if (!it.photoCardPath.isNullOrEmpty()) {
                    intent.putExtra("photoCardPath", it.photoCardPath)
                }
            }
            startActivity(intent)
        }

        binding.lav.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            // Only the animation view is hidden here; the dialog stays until the timed dismiss or
            // a tap on the card.
            override fun onAnimationEnd(p0: Animator) {
                with(binding) {
                    lav.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })

        // Dismisses 3500 ms after view creation whether or not the card was tapped; dialog?. makes
        // this a no-op if no dialog is attached by then.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            dialog?.dismiss()
        }, 3500)
    }

    /**
     * Stretches the window to fill the screen, makes its background transparent and removes the
     * dim flag, so the screen behind shows through undimmed.
     */
    private fun setFullDialog() {
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}

/*
 * Shows a one-time welcome bottom sheet after a subscription. On view creation it logs an
 * analytics event with the number of stored units and plays an animation that hides itself once it
 * ends. It then shows the stored profile's avatar, frame and a greeting built from its nickname.
 * Tapping the outer layout, the inner layout or the confirm button closes it.
 */
package me.brilelia.blip.dialog

import android.animation.Animator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogSubscribeSucccessBinding
import me.brilelia.blip.util.getDeviceHeight
import me.brilelia.blip.util.hawkMyUnitList
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_WelcomeSuperBlip
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class SubscribeSuccessDialogFragment : BaseBottomSheetDialogFragment<FragmentDialogSubscribeSucccessBinding>(FragmentDialogSubscribeSucccessBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fires each time the view is created, so a recreated sheet logs the event again.
        setFirebaseAnalyticsByPOPUP_WelcomeSuperBlip(hawkMyUnitList().size)

        val dialog = dialog as BottomSheetDialog
        val bottomSheetBehavior = dialog.behavior
        bottomSheetBehavior.peekHeight = getDeviceHeight(1.0f, mContext)

        binding.lavInvite.playAnimation()
        // The listener is attached after playAnimation starts. Only a normal end sets GONE, while
        // a cancelled animation leaves the view visible.
        binding.lavInvite.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding.lavInvite.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        val profile = hawkProfile()

        // 頭像
        binding.ivProfile.loadImageCircle(profile.image, noneFace(), noneFace())
        // A null frame id is passed as 0.
        binding.ivProfileFrame.setProfileFrame(profile.frameId ?: 0)
        // Welcome 訊息
        binding.tvWelcome.text =
            HtmlCompat.fromHtml(String.format(mContext.getString(R.string.str_subscribe_dialog_success_title), TextUtils.htmlEncode(profile.nicknameLtr)), HtmlCompat.FROM_HTML_MODE_LEGACY)

        // 按鈕

        binding.apply {
            // Both layouts dismiss on tap, so a tap almost anywhere on the sheet closes it, not
            // only the button.
            rlMain.setOnClickListener {
                dismiss()
            }
            clMain.setOnClickListener {
                dismiss()
            }
            tvConfirm.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Same commit-and-log approach as the schedule filter sheet: a failed transaction is logged,
     * not thrown, and the sheet does not show.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .log(e.toString())
        }
    }

    companion object {
        /**
         * The arguments bundle is empty; all displayed data is read from stored profile values
         * when the view is created.
         */
        fun newInstance(): SubscribeSuccessDialogFragment {
            val fragment = SubscribeSuccessDialogFragment()
            fragment.arguments = Bundle()

            return fragment
        }
    }
}

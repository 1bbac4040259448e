/*
 * Shows a dialog that plays an animation once, hides the animated view when it ends, and offers
 * two choices. newInstance builds the fragment with an empty arguments bundle and stores the
 * caller's listener on the instance. onCreate sets the style, onCreateView sets the window
 * animation, and onViewCreated wires the buttons. Both buttons send an analytics event before
 * dismissing, and only the confirm button calls the listener. show adds the fragment through a
 * plain transaction and logs any failure instead of throwing.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogCenterInviteBlipAddOkBinding
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_EXIT_GetNewBlip
import me.brilelia.blip.view.base.BaseDialogFragment
import android.animation.Animator

class CenterInviteBlipAddOkDialogFragment :
    BaseDialogFragment<FragmentDialogCenterInviteBlipAddOkBinding>(FragmentDialogCenterInviteBlipAddOkBinding::inflate) {
    /**
     * Held by each instance and set by newInstance. It is not restored when the dialog is recreated.
     */
    private var listener: InviteBlipAddClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LottieDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before the view is returned so the window's enter and exit animation is set for the
        // first showing; if the dialog or its window is null, the assignment is skipped.
        dialog?.window?.attributes?.windowAnimations= R.style.DialogAnimation
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lavInvite.playAnimation()
        binding.lavInvite.addAnimatorListener(object : Animator.AnimatorListener {
            // Only the end callback acts, hiding the animated view after its last frame; the
            // listener is added just after playback starts, so nothing relies on the start event.
            override fun onAnimationEnd(animation: Animator) {
                binding.lavInvite.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        binding.tvCancel.setOnClickListener {
            setFirebaseAnalyticsByPOPUP_EXIT_GetNewBlip("later", "complete")
            dismiss()
            return@setOnClickListener
        }

        binding.tvConfirm.setOnClickListener {
            setFirebaseAnalyticsByPOPUP_EXIT_GetNewBlip("ok", "complete")
            // The listener is called before dismiss, while the fragment is still attached; if
            // listener is null, only the analytics event and the dismissal happen.
            listener?.inviteClick()
            dismiss()
            return@setOnClickListener
        }

        binding.rlMain.setOnClickListener {
            dismiss()
            return@setOnClickListener
        }
    }

    /**
     * commit can throw if the manager has already saved its state; that exception is logged to
     * Crashlytics and the dialog is simply not added.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction: FragmentTransaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

    companion object {
        fun newInstance(inviteBlipAddClickListener: InviteBlipAddClickListener): CenterInviteBlipAddOkDialogFragment {
            val args = Bundle()
            val fragment = CenterInviteBlipAddOkDialogFragment()
            fragment.arguments = args
            fragment.listener = inviteBlipAddClickListener
            return fragment
        }
    }

    interface InviteBlipAddClickListener {
        fun inviteClick()
    }
}

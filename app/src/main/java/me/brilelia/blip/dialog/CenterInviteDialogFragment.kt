/*
 * Shows a welcome invitation dialog that fills a plural text, plays an animation once, and offers
 * later and ok choices. newInstance stores the caller's listener in the companion object, not on
 * the instance, so every instance of this dialog calls the listener passed to the most recent
 * newInstance. Both choices send an analytics event before dismissing, and only ok calls the
 * listener, always with true. Tapping rlMain dismisses with neither an event nor a callback, and
 * show logs transaction failures rather than throwing.
 */
package me.brilelia.blip.dialog

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogCenterInviteBinding
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_EXIT_InviteWelcome
import me.brilelia.blip.view.base.BaseDialogFragment

class CenterInviteDialogFragment :
    BaseDialogFragment<FragmentDialogCenterInviteBinding>(FragmentDialogCenterInviteBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LottieDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.attributes?.windowAnimations= R.style.DialogAnimation
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first 2 is the count that picks the plural form, and the second 2 is the value
        // formatted into the string.
        binding.tv2.text = resources.getQuantityString(R.plurals.str_invite_progress_person_1, 2, 2)
        binding.lavInvite.playAnimation()
        binding.lavInvite.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // Hiding the view is wrapped so that any exception raised here is logged through
                // Dlog rather than escaping the end callback.
                try {
                    binding.lavInvite.visibility = View.GONE
                } catch (e: Exception) {
                    Dlog.e("e: $e")
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        binding.tvCancel.setOnClickListener {
            setFirebaseAnalyticsByPOPUP_EXIT_InviteWelcome("later")
            dismiss()
            return@setOnClickListener
        }

        binding.tvConfirm.setOnClickListener {
            setFirebaseAnalyticsByPOPUP_EXIT_InviteWelcome("ok")
            // Reads the companion's shared listener; if newInstance was never called in this
            // process, it is null and only the event and the dismissal happen.
            listener?.inviteConfirmClick(true)
            dismiss()
            return@setOnClickListener
        }

        binding.rlMain.setOnClickListener {
            dismiss()
            return@setOnClickListener
        }
    }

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
        /**
         * One slot for the whole class: each newInstance call overwrites it, and it keeps its
         * value after the dialog is dismissed.
         */
        private var listener: InviteClickListener? = null
        fun newInstance(inviteClickListener: InviteClickListener): CenterInviteDialogFragment {
            val args = Bundle()
            val fragment = CenterInviteDialogFragment()
            fragment.arguments = args
            listener = inviteClickListener
            return fragment
        }
    }

    interface InviteClickListener {
        fun inviteConfirmClick(isAgree: Boolean)
    }
}

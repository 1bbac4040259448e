/*
 * Bottom sheet that greets the user by the name passed to newInstance, plays an invite animation
 * and hides it when done, and closes when the main layout or the confirm button is tapped.
 * onCreateDialog makes the sheet open fully expanded and never rest collapsed. show adds the
 * fragment through its own transaction and only logs any failure to Crashlytics.
 */
package me.brilelia.blip.dialog

import android.animation.Animator
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogProfileBlipFirstBinding
import me.brilelia.blip.util.language
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class ProfileBlipFirstDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogProfileBlipFirstBinding>(
        FragmentDialogProfileBlipFirstBinding::inflate
    ) {
    /**
     * Assigned in onViewCreated from the "name" argument, which falls back to "" when the key is
     * absent.
     */
    private lateinit var name: String

    companion object {
        /**
         * Keeps the name in the arguments bundle, which the fragment framework restores when it
         * recreates the fragment.
         */
        fun newInstance(name: String): ProfileBlipFirstDialogFragment {
            val fragment = ProfileBlipFirstDialogFragment()
            val args = Bundle()
            args.putString("name", name)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(mContext, theme)
        // The behavior is configured in the show listener, once the dialog's layout with the
        // design_bottom_sheet container is in place. Expanded plus skipCollapsed plus hideable
        // means a downward drag hides the sheet instead of stopping at a peek height.
        dialog.setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet!!).skipCollapsed = true
            BottomSheetBehavior.from(bottomSheet!!).isHideable = true
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            name = it.getString("name", "")
        }
        // In English a comma follows the name, so "Mina" becomes "Mina,". Other languages show the
        // name unchanged.
        binding.tvName.text = "$name${if (language == "en") "," else ""}"

        binding.lavInvite.playAnimation()
        binding.lavInvite.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                // Any exception thrown while hiding the view is reported through setFirebaseLog
                // instead of propagating out of the animator callback.
                try {
                    binding.lavInvite.visibility = View.GONE
                } catch (e: Exception) {
                    setFirebaseLog(e)
                }
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })

        binding.rlMain.setOnClickListener {
            dismiss()
        }

        binding.tvConfirm.setOnClickListener {
            dismiss()
        }
    }

    /**
     * If commit throws, for example because the manager's state is already saved, the error is
     * only logged and the sheet is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }
}

/*
 * Shows a guide sheet whose picture and title depend on a type string passed through newInstance.
 * onViewCreated sets the peek height from getDeviceHeight, picks the image and title, and wires
 * the close icon to dismiss. The listener lives in the companion object and is shared by all
 * instances; onDismiss tells it the sheet closed and then clears it, so each newInstance call must
 * supply a listener again before the next sheet can report its dismissal.
 */
package me.brilelia.blip.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics

import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogGuideTypeBinding
import me.brilelia.blip.util.getDeviceHeight
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class GuideTypeDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogGuideTypeBinding>(FragmentDialogGuideTypeBinding::inflate) {

    /**
     * Notifies before clearing the shared listener, so the callback fires at most once per
     * newInstance call even if several sheets were created in turn.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.guideTypeDismiss()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog as BottomSheetDialog
        val behavior: BottomSheetBehavior<FrameLayout> = dialog.behavior
        behavior.peekHeight = getDeviceHeight(1f, mContext)

        // A missing argument falls through to the default branch below, the same as any
        // unrecognised type.
        val type = arguments?.getString("selectType") ?: ""

        with(binding) {
            // Example: "schedule" gives popup_02_schedule with the type_2 title, "fanLog" gives
            // popup_03_fanlog with type_3, and anything else gives popup_01_today with type_1.
            // Both chains must list the same types to keep image and title paired.
            ivMain.setImageResource(
                if (type == "schedule") {
                    R.drawable.popup_02_schedule
                } else if (type == "fanLog") {
                    R.drawable.popup_03_fanlog
                } else {
                    R.drawable.popup_01_today
                }
            )
            tvTitle.setText(
                if (type == "schedule") {
                    getString(R.string.str_guide_dialog_type_2)
                } else if (type == "fanLog") {
                    getString(R.string.str_guide_dialog_type_3)
                } else {
                    getString(R.string.str_guide_dialog_type_1)
                }
            )

            ivClose.setOnClickListener {
                dismiss()
            }
        }

    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }


    interface GuideTypeFilterClickListener {
        fun guideTypeDismiss()
    }

    companion object {
        private var listener: GuideTypeFilterClickListener? = null
        fun newInstance(
            selectType: String,
            guideTypeFilterClickListener: GuideTypeFilterClickListener,
        ): GuideTypeDialogFragment {
            val dialogFragment = GuideTypeDialogFragment()
            val bundle = Bundle()
            bundle.putString("selectType", selectType)
            dialogFragment.arguments = bundle
            listener = guideTypeFilterClickListener
            return dialogFragment
        }
    }
}

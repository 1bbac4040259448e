/*
 * Shows a simple dialog that logs an analytics event for the userId given to newInstance and
 * closes when tvConfirm is tapped. The userId travels in the fragment arguments, so it is still
 * there when the fragment is recreated. show adds the fragment in its own transaction and logs
 * failures instead of throwing them.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogCenterUserReportBinding
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_AccumulationReportedUser
import me.brilelia.blip.view.base.BaseDialogFragment

class CenterUserReportDialogFragment :
    BaseDialogFragment<FragmentDialogCenterUserReportBinding>(FragmentDialogCenterUserReportBinding::inflate) {
    companion object {
        fun newInstance(userId: String): CenterUserReportDialogFragment {
            val args = Bundle()
            val fragment = CenterUserReportDialogFragment()
            args.putString("userId", userId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives an empty userId, which is still passed to the analytics call.
        val userId = arguments?.getString("userId", "") ?: ""
        // This runs in onViewCreated, so the event is logged each time the view is created,
        // including after recreation.
        setFirebaseAnalyticsByPOPUP_AccumulationReportedUser(userId)

        binding.tvConfirm.setOnClickListener {
            dismiss()
        }
    }

    /**
     * This is the same guarded show as the block dialog: a failing commit is logged to Crashlytics
     * instead of being thrown.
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

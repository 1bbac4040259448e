/*
 * Shows a dialog whose only wired control, the confirm button, dismisses it, with no analytics
 * event and no listener. newInstance gives it an empty arguments bundle, and onCreate applies a
 * different style from the other two dialogs. onCreateView sets the window animation before the
 * base class supplies the view, and show adds the fragment through a transaction whose failures
 * are logged rather than thrown.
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
import me.brilelia.blip.databinding.FragmentDialogCenterInviteBlipAddWaitBinding
import me.brilelia.blip.view.base.BaseDialogFragment

class CenterInviteBlipAddWaitDialogFragment :
    BaseDialogFragment<FragmentDialogCenterInviteBlipAddWaitBinding>(FragmentDialogCenterInviteBlipAddWaitBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before the base class returns the view so the first showing uses this animation; a
        // null dialog or window skips it.
        dialog?.window?.attributes?.windowAnimations= R.style.DialogAnimation
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvConfirm.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Overrides the framework's show so that an exception from commit, such as one raised after
     * the manager's state is saved, is logged to Crashlytics instead of crashing.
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
        fun newInstance(): CenterInviteBlipAddWaitDialogFragment {
            val args = Bundle()
            val fragment = CenterInviteBlipAddWaitDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows a bottom sheet that invites the user to invite friends. The confirm button calls the
 * listener and logs an "ok" analytics event. Any other way of closing, including the cancel text,
 * logs "cancel" from onDismiss instead. isMenuClick tells the two paths apart. show adds the
 * fragment in its own transaction and logs failures to Crashlytics.
 */
package me.brilelia.blip.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.databinding.FragmentDialogInviteInduceBinding
import me.brilelia.blip.util.setFirebaseAnalyticsByInduceInviteFriendsButtonPressed
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class InviteInduceDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogInviteInduceBinding>(
        FragmentDialogInviteInduceBinding::inflate
    ) {

    /**
     * Only the confirm handler sets this, so the cancel text, a back press and a swipe all leave
     * it false and log "cancel" once.
     */
    private var isMenuClick = false

    companion object {
        private var listener: InviteInduceClickListener? = null
        fun newInstance(inviteInduceClickListener: InviteInduceClickListener): InviteInduceDialogFragment {
            val fragment = InviteInduceDialogFragment()
            val bundle = Bundle()
            // The bundle is empty, because this sheet reads no arguments.
            fragment.arguments = bundle
            listener = inviteInduceClickListener
            return fragment
        }
    }

    interface InviteInduceClickListener {
        fun induceConfirmClick()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isMenuClick) {
            setFirebaseAnalyticsByInduceInviteFriendsButtonPressed("cancel")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No event is logged here, because dismiss() leads to onDismiss, which logs "cancel" while
        // isMenuClick is still false.
        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.clConfirm.setOnClickListener {
            listener?.induceConfirmClick()
            // This must be set before dismiss() so onDismiss skips its "cancel" event; otherwise a
            // confirm would log both "ok" and "cancel".
            isMenuClick = true
            setFirebaseAnalyticsByInduceInviteFriendsButtonPressed("ok")
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // If the transaction throws, the exception is only logged and no analytics event fires,
        // because the sheet never shows.
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }
}

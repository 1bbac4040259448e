/*
 * Shows a bottom sheet that offers sharing a schedule as an image or as a link. A tap sets
 * isMenuClick, passes the type string to the listener, logs that type with the exit analytics
 * event and dismisses. onDismiss then logs "cancel" only when no option was tapped, so each close
 * records exactly one exit event.
 */
package me.brilelia.blip.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.databinding.FragmentDialogContentScheduleShareBinding
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_EXIT_ShareSchedule
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class ContentScheduleShareDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogContentScheduleShareBinding>(FragmentDialogContentScheduleShareBinding::inflate) {
    /**
     * Must be set before dismiss(), because onDismiss reads it to tell a chosen option from a
     * plain close.
     */
    private var isMenuClick = false

    /**
     * Held by this sheet only, so it is released together with the sheet.
     */
    private var listener: ShareClickListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isMenuClick)
            setFirebaseAnalyticsByPOPUP_EXIT_ShareSchedule("cancel")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvImage.setOnClickListener {
            isMenuClick = true
            listener?.shareClick("image")
            setFirebaseAnalyticsByPOPUP_EXIT_ShareSchedule("image")
            dismiss()
        }
        binding.tvLink.setOnClickListener {
            isMenuClick = true
            listener?.shareClick("link")
            setFirebaseAnalyticsByPOPUP_EXIT_ShareSchedule("link")
            dismiss()
        }
    }

    interface ShareClickListener {
        fun shareClick(type: String)
    }

    /**
     * Adds the sheet in its own transaction, and a failed commit is logged to Crashlytics instead
     * of thrown.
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

    companion object {
        fun newInstance(
            shareClickListener: ShareClickListener,
        ): ContentScheduleShareDialogFragment {
            val fragment = ContentScheduleShareDialogFragment()
            fragment.arguments = Bundle()
            // The listener is set on the instance rather than put into the arguments.
            fragment.listener = shareClickListener
            return fragment
        }
    }
}

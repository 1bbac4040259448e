/*
 * Asks the user to confirm cancelling a write. Cancel only dismisses, while Confirm calls
 * writeCancelClick on the listener and then dismisses. newInstance puts the message in the
 * arguments and the listener in a companion field, and must be used before show.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogCenterWriteCancelBinding
import me.brilelia.blip.view.base.BaseDialogFragment

class CenterWriteCancelDialogFragment : BaseDialogFragment<FragmentDialogCenterWriteCancelBinding>(FragmentDialogCenterWriteCancelBinding::inflate) {
    private lateinit var message: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires the "message" argument, and the !! throws if the fragment was created without
        // newInstance.
        message = arguments?.getString("message")!!
        // Dismisses without notifying the listener.
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            listener?.writeCancelClick()
            dismiss()
        }
    }

    interface WriteCancelClickListener {
        fun writeCancelClick()
    }

    /**
     * Commits an add transaction directly, and failures are logged to Crashlytics rather than
     * thrown.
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
        /**
         * Shared across instances, and the latest newInstance call decides which listener receives
         * the confirm.
         */
        private var listener: WriteCancelClickListener? = null

        fun newInstance(
            message: String,
            writeCancelClickListener: WriteCancelClickListener
        ): CenterWriteCancelDialogFragment {
            val fragment = CenterWriteCancelDialogFragment()
            val bundle = Bundle()
            bundle.putString("message", message)
            fragment.arguments = bundle
            listener = writeCancelClickListener
            return fragment
        }
    }
}

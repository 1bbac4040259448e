/*
 * Shows a bottom sheet of actions on one comment: reply, copy and report. newInstance packs the
 * comment id and two flags into the arguments and attaches a listener; onViewCreated reads them
 * back, sets which actions are visible, and wires each tap to pass the comment id to the listener
 * and then close the sheet. show adds the sheet through its own transaction and logs any failure
 * to Crashlytics instead of throwing.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.firebase.crashlytics.FirebaseCrashlytics

import me.brilelia.blip.databinding.FragmentDialogGrillTextBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class GrillTextDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogGrillTextBinding>(FragmentDialogGrillTextBinding::inflate) {
    /**
     * Read from the arguments in onViewCreated and stays 0 until then; the click lambdas read it
     * only when tapped.
     */
    private var commentId: Long = 0
    /**
     * Private and set only in newInstance, so a sheet built any other way keeps it null and every
     * tap just dismisses.
     */
    private var listener: GrillTextClickListener? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commentId = arguments?.getLong("commentId")!!
        val isSelf = arguments?.getBoolean("isSelf")!!
        val isThreadJoin = arguments?.getBoolean("isThreadJoin")!!
        with(binding) {
            tvReply.visibility = if (isSelf) View.GONE else View.VISIBLE
            tvReport.visibility = if (isSelf) View.GONE else View.VISIBLE
            tvReply.visibility = if (isThreadJoin) View.VISIBLE else View.GONE
            tvReply.setOnClickListener {
                listener?.replyClick(commentId)
                dismiss()
            }
            tvCopy.setOnClickListener {
                listener?.copyClick(commentId)
                dismiss()
            }
            tvReport.setOnClickListener {
                listener?.reportClick(commentId)
                dismiss()
            }
        }
    }

    interface GrillTextClickListener {
        fun replyClick(commentId: Long)

        fun copyClick(commentId: Long)

        fun reportClick(commentId: Long)
    }

    /**
     * Replaces the base show with a plain add-and-commit. If the commit throws, for example
     * IllegalStateException after the host saved its state, the exception text goes to the
     * Crashlytics log and the sheet is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

    companion object {
        /**
         * Each sheet keeps the listener passed to its own newInstance call.
         */
        fun newInstance(
            commentId: Long,
            isSelf: Boolean,
            isThreadJoin: Boolean,
            grillTextClickListener: GrillTextClickListener,
        ): GrillTextDialogFragment {
            val dialogFragment = GrillTextDialogFragment()
            val bundle = Bundle()
            bundle.putLong("commentId", commentId)
            bundle.putBoolean("isSelf", isSelf)
            bundle.putBoolean("isThreadJoin", isThreadJoin)
            dialogFragment.arguments = bundle
            dialogFragment.listener = grillTextClickListener
            return dialogFragment
        }
    }
}

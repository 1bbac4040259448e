/*
 * Offers reply, copy and report actions for an image comment in a bottom sheet. newInstance puts
 * the comment id and two flags into the arguments and stores the listener in a companion field
 * shared by every instance, so the latest newInstance call decides where all open sheets report.
 * onViewCreated reads the arguments back and sets which actions are visible. Each action forwards
 * the id and dismisses the sheet.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import me.brilelia.blip.databinding.FragmentDialogGrillImageBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class GrillImageDialogFragment : BaseBottomSheetDialogFragment<FragmentDialogGrillImageBinding>(
    FragmentDialogGrillImageBinding::inflate
) {

    interface GrillImageClickListener {
        fun imageReplyClick(commentId: Long)
        fun imageCopyClick(commentId: Long)
        fun imageReportClick(commentId: Long)
    }

    private var commentId = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! calls require an arguments bundle, which only newInstance supplies.
        commentId = arguments?.getLong("commentId")!!
        val isSelf = arguments?.getBoolean("isSelf")!!
        val isThreadJoin = arguments?.getBoolean("isThreadJoin")!!

        binding.run {
            tvReply.visibility = if (isSelf) View.GONE else View.VISIBLE
            tvReport.visibility = if (isSelf) View.GONE else View.VISIBLE
            // This assignment replaces the isSelf-based one for reply, so reply visibility depends
            // on isThreadJoin alone. For example, isSelf true with isThreadJoin true shows reply
            // but hides report.
            tvReply.visibility = if (isThreadJoin) View.VISIBLE else View.GONE
            tvReply.setOnClickListener {
                listener?.imageReplyClick(commentId)
                dismiss()
            }
            tvCopy.setOnClickListener {
                listener?.imageCopyClick(commentId)
                dismiss()
            }
            tvReport.setOnClickListener {
                listener?.imageReportClick(commentId)
                dismiss()
            }
        }
    }

    /**
     * Adds the sheet with a plain commit. If the transaction throws, for example after the host's
     * state is saved, the exception is logged to Crashlytics and the sheet is simply not shown.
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
         * Being static, this survives fragment recreation but keeps a reference to the last
         * listener passed in.
         */
        private var listener: GrillImageClickListener? = null
        fun newInstance(
            commentId: Long,
            isSelf: Boolean,
            isThreadJoin: Boolean,
            grillImageClickListener: GrillImageClickListener
        ): GrillImageDialogFragment {
            val args = Bundle()
            args.putLong("commentId", commentId)
            args.putBoolean("isSelf", isSelf)
            args.putBoolean("isThreadJoin", isThreadJoin)
            val fragment = GrillImageDialogFragment()
            fragment.arguments = args
            listener = grillImageClickListener
            return fragment
        }
    }
}

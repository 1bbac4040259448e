/*
 * Offers copy and share actions for a comment's link preview in a bottom sheet. newInstance stores
 * the comment id in the arguments and the listener in a companion field that every instance
 * shares. Whichever listener was passed last therefore receives the clicks of all open sheets.
 * Each action forwards the id and dismisses the sheet.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import me.brilelia.blip.databinding.FragmentDialogGrillOpenGraphBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class GrillOpenGraphDialogFragment : BaseBottomSheetDialogFragment<FragmentDialogGrillOpenGraphBinding>(
    FragmentDialogGrillOpenGraphBinding::inflate
) {

    interface GrillOpenGraphClickListener {
        fun openGraphCopyClick(commentId: Long)
        fun openGraphShareClick(commentId: Long)
    }

    private var commentId = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! requires an arguments bundle, which only newInstance provides. An instance made
        // with the bare constructor fails here.
        commentId = arguments?.getLong("commentId")!!

        binding.run {
            tvCopy.setOnClickListener {
                listener?.openGraphCopyClick(commentId)
                dismiss()
            }
            tvShare.setOnClickListener {
                listener?.openGraphShareClick(commentId)
                dismiss()
            }
        }
    }

    /**
     * Uses commit rather than a state-loss-tolerant variant. Any exception from the transaction is
     * only logged to Crashlytics, leaving the sheet unshown instead of crashing the caller.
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
         * This is static, so it outlives recreation of the fragment. Each newInstance call
         * overwrites it.
         */
        private var listener: GrillOpenGraphClickListener? = null
        fun newInstance(
            commentId: Long,
            grillOpenGraphClickListener: GrillOpenGraphClickListener
        ): GrillOpenGraphDialogFragment {
            val args = Bundle()
            args.putLong("commentId", commentId)
            val fragment = GrillOpenGraphDialogFragment()
            fragment.arguments = args
            listener = grillOpenGraphClickListener
            return fragment
        }
    }
}

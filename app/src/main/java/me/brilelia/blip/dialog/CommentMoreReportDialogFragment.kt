/*
 * Shows a bottom sheet with copy and report actions for one comment, passing its comment id and
 * parent id to a listener before dismissing. The listener sits in a companion field shared by all
 * instances. Each instance also remembers, in boundListener, the listener it was created with.
 * onDestroy clears the shared field only while it still holds that same object.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import me.brilelia.blip.databinding.FragmentDialogCommentMoreReportBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class CommentMoreReportDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogCommentMoreReportBinding>(
        FragmentDialogCommentMoreReportBinding::inflate
    ) {
    private var commentId: Long = 0
    private var parentId: Long = 0
    /**
     * Set only by newInstance and never put in the arguments, so an instance created any other way
     * holds null here.
     */
    private var boundListener: MoreClickListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        commentId = arguments?.getLong("commentId")!!
        parentId = arguments?.getLong("parentId")!!

        binding.tvCopy.setOnClickListener {
            listener?.copyClick(commentId, parentId)
            dismiss()
        }

        binding.tvReport.setOnClickListener {
            listener?.reportClick(commentId, parentId)
            dismiss()
        }
    }

    override fun onDestroy() {
        // The identity check keeps a newer sheet's listener: sheet A is made with L1, then sheet B
        // with L2; destroying A finds L2 there, L2 !== L1, so it is left in place.
        if (listener === boundListener) listener = null
        super.onDestroy()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("$e")
        }
    }

    companion object {
        private var listener: MoreClickListener? = null

        fun newInstance(commentId: Long, parentId: Long, moreClickListener: MoreClickListener): CommentMoreReportDialogFragment {
            val dialog = CommentMoreReportDialogFragment()
            val argumentData = Bundle()
            argumentData.putLong("commentId", commentId)
            argumentData.putLong("parentId", parentId)
            dialog.arguments = argumentData
            listener = moreClickListener
            dialog.boundListener = moreClickListener

            return dialog
        }
    }

    interface MoreClickListener {
        fun copyClick(commentId: Long, parentId: Long)
        fun reportClick(commentId: Long, parentId: Long)
    }
}

/*
 * Shows a bottom sheet of copy, modify and delete actions for one comment, identified by a comment
 * id and its parent id. newInstance stores both ids and a flag in the argument bundle. The click
 * listener goes into a companion field shared by every instance, so the last newInstance call
 * decides which listener all open sheets report to. Each button forwards the two ids to that
 * listener and then dismisses; with no listener set, a click only dismisses.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import me.brilelia.blip.databinding.FragmentDialogCommentMoreModifyBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class CommentMoreModifyDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogCommentMoreModifyBinding>(
        FragmentDialogCommentMoreModifyBinding::inflate
    ) {
    private var commentId: Long = 0
    private var parentId: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if arguments were never set, and getLong gives 0 for an absent key.
        commentId = arguments?.getLong("commentId")!!
        parentId = arguments?.getLong("parentId")!!

        // 수정하기 버튼 안보이기 (커뮤니티 종료)
        val isCommunityEndPopup = arguments?.getBoolean("isCommunityEndPopup", false)!!
        binding.tvModify.visibility = if(isCommunityEndPopup) View.GONE else View.VISIBLE

        binding.tvCopy.setOnClickListener {
            listener?.copyClick(commentId, parentId)
            dismiss()
        }

        binding.tvModify.setOnClickListener {
            listener?.modifyClick(commentId, parentId)
            dismiss()
        }

        binding.tvDelete.setOnClickListener {
            listener?.deleteClick(commentId, parentId)
            dismiss()
        }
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

        /**
         * isCommunityEndPopup defaults to false, so callers that omit it keep the modify button
         * visible.
         */
        fun newInstance(commentId: Long, parentId: Long, moreClickListener: MoreClickListener, isCommunityEndPopup: Boolean = false): CommentMoreModifyDialogFragment {
            val dialog = CommentMoreModifyDialogFragment()
            val argumentData = Bundle()
            argumentData.putLong("commentId", commentId)
            argumentData.putLong("parentId", parentId)
            argumentData.putBoolean("isCommunityEndPopup", isCommunityEndPopup)
            dialog.arguments = argumentData
            listener = moreClickListener

            return dialog
        }
    }

    /**
     * Each callback receives the same commentId and parentId that newInstance put in the
     * arguments.
     */
    interface MoreClickListener {
        fun copyClick(commentId: Long, parentId: Long)
        fun modifyClick(commentId: Long, parentId: Long)
        fun deleteClick(commentId: Long, parentId: Long)
    }
}

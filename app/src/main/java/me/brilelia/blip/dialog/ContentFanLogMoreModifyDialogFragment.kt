/*
 * Shows a bottom sheet of share, modify and delete actions for one piece of content, reporting the
 * content id to a listener and dismissing on each tap. The isModify argument decides whether the
 * modify row is shown. As in the comment sheets, the listener lives in a shared companion field.
 * This class also keeps its own reference, and onDestroy clears the shared field only if it still
 * points at that reference.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import me.brilelia.blip.databinding.FragmentDialogContentFanlogMoreModifyBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class ContentFanLogMoreModifyDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogContentFanlogMoreModifyBinding>(
        FragmentDialogContentFanlogMoreModifyBinding::inflate
    ) {
    private var isModify = true
    private var contentId: Long = 0
    private var ownListener: MoreClickListener? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isModify = arguments?.getBoolean("isModify")!!
        contentId = arguments?.getLong("contentId")!!

        // GONE removes the row from layout as well as hiding it, so the sheet shrinks when modify
        // is not allowed.
        binding.tvModify.visibility = if (isModify) View.VISIBLE else View.GONE
        binding.tvModify.text = binding.tvModify.text
        binding.tvDelete.text = binding.tvDelete.text

        // The tap target is the whole share container, not a single text view.
        binding.clShare.setOnClickListener {
            listener?.shareClick(contentId)
            dismiss()
        }

        binding.tvModify.setOnClickListener {
            listener?.modifyClick(contentId)
            dismiss()
        }

        binding.tvDelete.setOnClickListener {
            listener?.deleteClick(contentId)
            dismiss()
        }
    }

    override fun onDestroy() {
        if (listener === ownListener) listener = null
        // Cleared whether or not the shared field matched, so this instance stops referencing the
        // listener.
        ownListener = null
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

        /**
         * contentId comes last and defaults to 0, so callers passing only isModify and the
         * listener get 0 in every callback.
         */
        fun newInstance(
            isModify: Boolean, moreClickListener: MoreClickListener, contentId: Long = 0
        ): ContentFanLogMoreModifyDialogFragment {
            val dialog = ContentFanLogMoreModifyDialogFragment()
            val argumentData = Bundle()
            argumentData.putBoolean("isModify", isModify)
            argumentData.putLong(
                "contentId", contentId
            )
            dialog.arguments = argumentData
            listener = moreClickListener
            dialog.ownListener = moreClickListener

            return dialog
        }
    }

    interface MoreClickListener {
        fun shareClick(contentId: Long)
        fun modifyClick(contentId: Long)
        fun deleteClick(contentId: Long)
    }
}

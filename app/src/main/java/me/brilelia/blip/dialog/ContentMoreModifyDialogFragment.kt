/*
 * Bottom sheet of owner actions on one piece of content: share, remove highlight, cover, modify
 * and delete. newInstance turns its flags and an origin tag into arguments and stores the listener
 * in a companion field shared by all instances. onViewCreated uses those arguments to show or hide
 * rows, then wires each row to a listener call with the content id followed by dismiss. The delete
 * row's visibility is not touched here and stays as the layout defines it.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.databinding.FragmentDialogContentMoreModifyBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class ContentMoreModifyDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogContentMoreModifyBinding>(
        FragmentDialogContentMoreModifyBinding::inflate
    ) {
    interface MoreClickListener {
        fun shareClick(contentId: Long)

        fun deleteHighlight(id: Long)

        fun coverClick(contentId: Long)

        fun modifyClick(contentId: Long)

        fun deleteClick(contentId: Long)
    }

    private var contentId: Long = 0L
    /**
     * Defaults to true but is overwritten from the arguments in onViewCreated.
     */
    private var isModify = true

    companion object {
        /**
         * Each newInstance call replaces this, so clicks from any open sheet go to the latest
         * listener supplied.
         */
        private var listener: MoreClickListener? = null
        fun newInstance(
            isModify: Boolean,
            moreClickListener: MoreClickListener,
            contentId: Long = 0L,
            isPublic: Boolean = true,
            where: String = "",
            isHighlight: Boolean = false
        ): ContentMoreModifyDialogFragment {
            val f = ContentMoreModifyDialogFragment()
            val args = Bundle()
            args.putBoolean("isModify", isModify)
            args.putLong("contentId", contentId)
            // isPublic is stored under "isShare" and decides whether the share row is shown.
            args.putBoolean("isShare", isPublic)
            args.putString("where", where)
            args.putBoolean("isHighlight", isHighlight)

            f.arguments = args
            listener = moreClickListener
            return f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isModify = arguments!!.getBoolean("isModify")
        contentId = arguments!!.getLong("contentId")
        val isShare = arguments!!.getBoolean("isShare")
        // Missing where or isHighlight fall back to "" and false, hiding the cover and
        // remove-highlight rows. Example: newInstance(true, l, 5, where = "fanLog") shows share,
        // cover and modify and hides remove-highlight.
        val where = arguments?.getString("where") ?: ""
        val isHighlight = arguments?.getBoolean("isHighlight",false)?:false
        binding.groupShare.visibility = if (isShare) View.VISIBLE else View.GONE
        binding.tvDeleteHighlight.visibility = if (isHighlight) View.VISIBLE else View.GONE
        binding.tvCover.visibility = if (where == "fanLog") View.VISIBLE else View.GONE
        binding.tvModify.visibility = if (!isModify) View.GONE else View.VISIBLE
        binding.tvModify.text = binding.tvModify.text
        binding.tvDelete.text = binding.tvDelete.text

        binding.tvDeleteHighlight.setOnClickListener {
            // The content id is passed as the highlight id.
            listener?.deleteHighlight(contentId)
            dismiss()
        }
        binding.clShare.setOnClickListener {
            listener?.shareClick(contentId)
            dismiss()
        }
        binding.tvCover.setOnClickListener {
            listener?.coverClick(contentId)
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

    /**
     * Adds the sheet with a plain transaction; an exception from committing is logged to
     * Crashlytics, not thrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }
}

/*
 * Shows the comment list for a fan log as a bottom sheet with its own dialog theme. Once the view
 * exists, it sets the sheet's peek height and the content container's height from the device
 * height helper. Tapping the bottom bar opens the comment-writing sheet as a child of this one.
 * show adds the sheet through a plain fragment transaction and logs any exception to Crashlytics
 * rather than throwing it.
 */
package me.brilelia.blip.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogFanlogCommentBottomBinding
import me.brilelia.blip.util.getDeviceHeight
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class FanLogCommentBottomDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogFanlogCommentBottomBinding>(
        FragmentDialogFanlogCommentBottomBinding::inflate
    ) {

    companion object {
        fun newInstance(): FanLogCommentBottomDialogFragment {
            val dialog = FanLogCommentBottomDialogFragment()
            dialog.arguments = Bundle()
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the theme to apply to
        // it.
        setStyle(STYLE_NORMAL, R.style.LottieDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This assumes the base class creates a BottomSheetDialog; the !! throws if the dialog is
        // null or of another type.
        val bottomSheetDialog = dialog as BottomSheetDialog?
        val behavior: BottomSheetBehavior<*> = bottomSheetDialog!!.behavior

        // The peek height uses factor 1f, while the container below uses 0.7f, so the collapsed
        // sheet has room for the whole container.
        behavior.peekHeight =
            getDeviceHeight(1f, mContext)

        val lp = binding.clCommentHeight.layoutParams as ViewGroup.LayoutParams
        lp.height =
            getDeviceHeight(0.7f, mContext)
        binding.clCommentHeight.layoutParams = lp


        binding.clBottom.setOnClickListener {
            val dialog = FanLogCommentWriteBottomDialogFragment.newInstance()
            // Using childFragmentManager makes this sheet the owner of the write sheet, so the
            // write sheet is tied to this sheet's lifecycle.
            dialog.show(this.childFragmentManager, "fanlog_comment_bottom")
        }

    }

    /**
     * commit throws IllegalStateException once the manager has saved its state; that exception is
     * logged here, and the sheet is then not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(ex.toString())
        }
    }

    interface UnitChoiceClickListener {
        fun unitChoiceDismiss()
        fun unitChoiceItemClick(position: Int)
        fun unitBoardItemClick(position: Int)
        fun unitChoiceAddClick()
        fun unitChoiceBannerClick()
    }
}

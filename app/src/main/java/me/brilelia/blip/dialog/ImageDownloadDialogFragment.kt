/*
 * Shows a bottom sheet that offers to save one image, save all images or cancel, and reports the
 * choice to a listener. newInstance puts the "isAllVisible" flag in the arguments and keeps the
 * listener in the companion object. onViewCreated reads the flag and wires the three rows.
 * isMenuClick marks that a row already reported the choice, so onDismiss reports a cancel only
 * when the sheet closes some other way. show adds the fragment in its own transaction and logs any
 * exception to Crashlytics instead of throwing.
 */
package me.brilelia.blip.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.databinding.FragmentDialogImageDownloadBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class ImageDownloadDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogImageDownloadBinding>(
        FragmentDialogImageDownloadBinding::inflate
    ) {

    /**
     * Set before each row's dismiss() so onDismiss skips its cancel callback; tapping
     * tvImageCancel therefore calls imageSaveCancelClick once, not twice.
     */
    private var isMenuClick = false
    private var isAllVisible = true

    companion object {
        /**
         * One listener is shared by every instance, and each newInstance call replaces it.
         */
        private var listener: ImageDownloadClickListener? = null
        fun newInstance(isAllVisible: Boolean, imageDownloadClickListener: ImageDownloadClickListener): ImageDownloadDialogFragment {
            val fragment = ImageDownloadDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean("isAllVisible", isAllVisible)
            fragment.arguments = bundle
            listener = imageDownloadClickListener
            return fragment
        }
    }

    interface ImageDownloadClickListener {
        fun imageSaveAllClick()
        fun imageSaveClick()
        fun imageSaveCancelClick()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isMenuClick) {
            listener?.imageSaveCancelClick()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the key is absent the flag defaults to true, so the save-all row stays visible.
        isAllVisible = arguments?.getBoolean("isAllVisible", true)!!

        binding.tvImageSave.setOnClickListener {
            isMenuClick = true
            listener?.imageSaveClick()
            dismiss()
        }
        // GONE also removes the row's space, so the other rows close up.
        binding.tvImageSaveAll.visibility = if (isAllVisible) View.VISIBLE else View.GONE
        binding.tvImageSaveAll.setOnClickListener {
            isMenuClick = true
            listener?.imageSaveAllClick()
            dismiss()
        }
        binding.tvImageCancel.setOnClickListener {
            isMenuClick = true
            listener?.imageSaveCancelClick()
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // If add or commit throws, for example an IllegalStateException after the host has
            // saved its state, the exception is only logged and the sheet does not appear.
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }
}

/*
 * Bottom sheet of profile-image actions: pick an image, delete it (visible only when isFind), or
 * open the profile frame (visible only when isFace). Each tap calls the ModifyClickListener handed
 * to newInstance, then dismisses the sheet. The image and delete actions pass back the
 * selectImageType argument unchanged, together with the action name.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.databinding.FragmentDialogProfileModifyBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class ProfileModifyDialogFragment: BaseBottomSheetDialogFragment<FragmentDialogProfileModifyBinding>(
        FragmentDialogProfileModifyBinding::inflate
) {

    /**
     * Held by this instance only; newInstance sets it for the sheet it creates.
     */
    private var listener: ModifyClickListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the arguments or the "selectImageType" key are missing; newInstance sets both.
        val selectImageType = arguments?.getString("selectImageType")!!
        // The elvis fallback covers a fragment whose arguments bundle is null.
        val isFind = arguments?.getBoolean("isFind", false) ?: false
        binding.tvDelete.visibility = if(isFind) View.VISIBLE else View.GONE
        val isFace = arguments?.getBoolean("isFace", false) ?: false
        binding.clFrame.visibility = if (isFace) View.VISIBLE else View.GONE
        binding.tvImage.setOnClickListener {
            // With no listener set, a tap only dismisses the sheet.
            listener?.modifyClick("image", selectImageType)
            dismiss()
        }
        binding.tvDelete.setOnClickListener {
            listener?.modifyClick("delete", selectImageType)
            dismiss()
        }
        binding.vProfileFrame.setOnClickListener {
            listener?.profileFrameClick()
            dismiss()
        }
    }

    /**
     * Commit failures, such as committing after the manager's state is saved, are logged to
     * Crashlytics rather than thrown, and the sheet then does not appear.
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

    /**
     * modifyClick receives "image" or "delete" as type, along with the selectImageType the sheet
     * was created with.
     */
    interface ModifyClickListener {
        fun modifyClick(type: String, selectImageType: String)
        fun profileFrameClick()
    }

    companion object {

        /**
         * isFace defaults to false, which hides the frame option. The listener goes straight onto
         * the instance, not into the arguments bundle.
         */
        fun newInstance(
            modifyClickListener: ModifyClickListener,
            selectImageType: String,
            isFind: Boolean,
            isFace: Boolean = false
        ): ProfileModifyDialogFragment {
            val fragment = ProfileModifyDialogFragment()
            val args = Bundle()
            args.putString("selectImageType", selectImageType)
            args.putBoolean("isFind", isFind)
            args.putBoolean("isFace", isFace)
            fragment.arguments = args
            fragment.listener = modifyClickListener
            return fragment
        }
    }
}

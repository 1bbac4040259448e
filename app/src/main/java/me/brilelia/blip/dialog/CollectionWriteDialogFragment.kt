/*
 * Offers two write options in a bottom sheet and reports the pick to a WriteClickListener as a
 * type code, "10" for collection and "30" for tip, then dismisses. The listener lives in the
 * companion object, so all instances share it and each newInstance call replaces it. show adds the
 * fragment through its own transaction and logs any exception to Crashlytics instead of throwing.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.databinding.FragmentDialogCollectionWriteBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class CollectionWriteDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogCollectionWriteBinding>(
        FragmentDialogCollectionWriteBinding::inflate
    ) {
    companion object {
        private var listener: WriteClickListener? = null

        fun newInstance(
            writeClickListener: WriteClickListener
        ): CollectionWriteDialogFragment {
            return CollectionWriteDialogFragment().apply {
                arguments = Bundle()
                listener = writeClickListener
            }
        }
    }

    interface WriteClickListener {
        fun collectionWriteClick(type: String)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvCollection.setOnClickListener {
            // The listener is told before dismiss; with no listener set, the tap only closes the
            // sheet.
            listener?.collectionWriteClick("10")
            dismiss()
        }

        binding.tvTip.setOnClickListener {
            listener?.collectionWriteClick("30")
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // If building or committing fails, the error is only logged and the sheet does not
            // appear.
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }
}

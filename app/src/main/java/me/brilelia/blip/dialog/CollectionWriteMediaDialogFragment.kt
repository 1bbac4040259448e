/*
 * Offers two media options in a bottom sheet and reports the pick to a MediaClickListener as
 * "link" or "image", then dismisses. The listener lives in the companion object, so all instances
 * share it and each newInstance call replaces it. show adds the fragment through its own
 * transaction and logs any exception to Crashlytics instead of throwing.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.databinding.FragmentDialogCollectionWriteMediaBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class CollectionWriteMediaDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogCollectionWriteMediaBinding>(
        FragmentDialogCollectionWriteMediaBinding::inflate
    ) {
    companion object {
        private var listener: MediaClickListener? = null

        fun newInstance(
            mediaClickListener: MediaClickListener
        ): CollectionWriteMediaDialogFragment {
            return CollectionWriteMediaDialogFragment().apply {
                arguments = Bundle()
                listener = mediaClickListener
            }
        }
    }

    interface MediaClickListener {
        fun mediaClick(type: String)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvYutube.setOnClickListener {
            // The listener is told before dismiss; with no listener set, the tap only closes the
            // sheet.
            listener?.mediaClick("link")
            dismiss()
        }

        binding.tvImage.setOnClickListener {
            listener?.mediaClick("image")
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

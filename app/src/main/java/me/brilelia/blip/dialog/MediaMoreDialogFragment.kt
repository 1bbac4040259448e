/*
 * Shows a one-action bottom sheet: tapping tvAdd hands the list position given to newInstance to
 * the listener's addClick and then dismisses. The position travels in the arguments bundle, while
 * the listener is held in the companion object, so one listener is shared by all instances. show
 * adds the fragment through its own transaction and logs any exception to Crashlytics instead of
 * rethrowing it.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.databinding.FragmentDialogMediaMoreBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class MediaMoreDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogMediaMoreBinding>(FragmentDialogMediaMoreBinding::inflate) {

    companion object {
        private var listener: MoreClickListener? = null

        fun newInstance(position: Int, moreClickListener: MoreClickListener): MediaMoreDialogFragment =
            MediaMoreDialogFragment().apply {
                val bundle = Bundle()
                bundle.putInt("position", position)
                arguments = bundle
                listener = moreClickListener
            }
    }

    private var position = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 if the key is absent; the !! throws only when no arguments bundle was
        // set.
        position = arguments?.getInt("position")!!
        binding.tvAdd.setOnClickListener {
            listener?.addClick(position)
            dismiss()
        }
    }

    /**
     * Exceptions from commit, such as IllegalStateException after state save, are logged and
     * swallowed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().apply {
                add(this@MediaMoreDialogFragment, tag)
                commit()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

    interface MoreClickListener {
        fun addClick(position: Int)
    }
}

/*
 * Bottom sheet with a single report action. newInstance stores the listener in the companion,
 * where every instance shares it until the next newInstance call. The report row calls the
 * listener and dismisses the sheet. show adds the fragment through a transaction and logs any
 * exception to Crashlytics instead of throwing it.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.databinding.FragmentDialogRadarMoreBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class RadarMoreDialogFragment:
    BaseBottomSheetDialogFragment<FragmentDialogRadarMoreBinding>(FragmentDialogRadarMoreBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvReport.setOnClickListener {
            listener?.reportClick()
            dismiss()
        }
    }

    interface MoreClickListener {
        fun reportClick()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

    companion object {
        private var listener: MoreClickListener? = null
        fun newInstance(moreClickListener: MoreClickListener) = RadarMoreDialogFragment().apply {
            // The arguments bundle is empty, and nothing in this class reads from it.
            arguments = Bundle().apply {}
            listener = moreClickListener
        }
    }
}

/*
 * A bottom sheet with one report action: tapping it calls the listener held in the companion
 * object and then dismisses. newInstance sets that static listener before the sheet is shown, and
 * onDestroy resets it to null. Because the field is shared, this reset affects every instance, not
 * only the one being destroyed.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.databinding.FragmentDialogContentScheduleMoreReportBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class ContentScheduleMoreReportDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogContentScheduleMoreReportBinding>(FragmentDialogContentScheduleMoreReportBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvReport.setOnClickListener {
            // When the listener is null, as it is after any instance's onDestroy, the tap only
            // dismisses the sheet.
            listener?.reportClick()
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared reference to the caller's listener. Only a later newInstance call
        // sets a listener again.
        listener = null
    }

    interface MoreClickListener {
        fun reportClick()
    }

    /**
     * Same guarded add-and-commit as the other sheets. Commit failures are logged, not thrown.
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

    companion object {
        /**
         * One static listener shared by all instances. Each newInstance call replaces it.
         */
        private var listener: MoreClickListener? = null
        fun newInstance(
            moreClickListener: MoreClickListener,
        ): ContentScheduleMoreReportDialogFragment {
            val fragment = ContentScheduleMoreReportDialogFragment()
            val bundle = Bundle()
            // The bundle stays empty because this sheet reads no arguments.
            fragment.arguments = bundle
            listener = moreClickListener
            return fragment
        }
    }
}

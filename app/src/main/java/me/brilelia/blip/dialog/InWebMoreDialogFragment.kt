/*
 * Shows a bottom sheet menu with share, report and other rows, and each row calls its listener
 * method and then dismisses. The report row appears only when newInstance was given isReport =
 * true. No callback runs when the sheet is closed without a tap. show adds the fragment in its own
 * transaction and logs failures to Crashlytics.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.databinding.FragmentDialogInWebMoreBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class InWebMoreDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogInWebMoreBinding>(
        FragmentDialogInWebMoreBinding::inflate
    ) {

    companion object {
        /**
         * Held in the companion object, so a later newInstance call replaces the listener for
         * every open instance.
         */
        private var listener: InWebMoreClickListener? = null
        fun newInstance(isReport: Boolean, inWebMoreClickListener: InWebMoreClickListener): InWebMoreDialogFragment {
            val fragment = InWebMoreDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean("isReport", isReport)
            fragment.arguments = bundle
            listener = inWebMoreClickListener
            return fragment
        }
    }

    interface InWebMoreClickListener {
        fun moreShareClick()
        fun moreReportClick()
        fun moreOtherClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no key this falls back to false, which hides the report row.
        val isReport = arguments?.getBoolean("isReport") ?: false

        // Hiding the row with GONE also means it cannot be tapped, so moreReportClick is never
        // sent when isReport is false.
        binding.tvReport.visibility = if (isReport) View.VISIBLE else View.GONE
        binding.tvShare.setOnClickListener {
            listener?.moreShareClick()
            dismiss()
        }
        binding.tvOther.setOnClickListener {
            listener?.moreOtherClick()
            dismiss()
        }
        binding.tvReport.setOnClickListener {
            listener?.moreReportClick()
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception from the transaction is logged rather than thrown, and the sheet is then
        // not shown.
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }
}

/*
 * Bottom sheet of actions for one radar content item: translate, share, save and report.
 * newInstance puts the content id and two flags in the arguments. It stores the listener in the
 * companion, where every instance shares it and each newInstance call replaces it. onViewCreated
 * reads the arguments to set the translate label and the save row's visibility. Each row then
 * passes the content id to its own listener method and dismisses the sheet.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogRadarContentMoreBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class RadarContentMoreDialogFragment:
    BaseBottomSheetDialogFragment<FragmentDialogRadarContentMoreBinding>(FragmentDialogRadarContentMoreBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments bundle, the id falls back to 0, isMark to true (save shown) and
        // isTranslate to false.
        val contentId = arguments?.getLong("contentId") ?: 0L
        val isMark = arguments?.getBoolean("isMark") ?: true
        val isTranslate = arguments?.getBoolean("isTranslate") ?: false

        // When the content is already translated, the row offers the original text; otherwise it
        // offers translation.
        binding.tvTranslate.text = getString(if(isTranslate) R.string.str_translate_original else R.string.str_translate_translate)
        // isMark false sets the save row to GONE, so it takes no space in the layout.
        binding.tvSave.isGone = !isMark

        binding.tvTranslate.setOnClickListener {
            listener?.moreTranslateClick(contentId)
            dismiss()
        }

        binding.tvShare.setOnClickListener {
            listener?.moreShareClick(contentId)
            dismiss()
        }

        binding.tvSave.setOnClickListener {
            listener?.moreSaveClick(contentId)
            dismiss()
        }

        binding.tvReport.setOnClickListener {
            listener?.moreReportClick(contentId)
            dismiss()
        }
    }

    interface RadarContentMoreClickListener {
        fun moreTranslateClick(contentId: Long)
        fun moreShareClick(contentId: Long)
        fun moreSaveClick(contentId: Long)
        fun moreReportClick(contentId: Long)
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
        private var listener: RadarContentMoreClickListener? = null
        fun newInstance(contentId: Long, isMark: Boolean, isTranslate: Boolean, radarContentMoreClickListener: RadarContentMoreClickListener) = RadarContentMoreDialogFragment().apply {
            arguments = Bundle().apply {
                putLong("contentId", contentId)
                putBoolean("isMark", isMark)
                putBoolean("isTranslate", isTranslate)
            }
            listener = radarContentMoreClickListener
        }
    }
}

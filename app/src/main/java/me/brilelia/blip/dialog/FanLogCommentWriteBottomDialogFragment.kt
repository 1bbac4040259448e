package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogFanlogCommentWriteBottomBinding
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

/**
 * The comment input sheet of the fan log comment sheet. Enter hands the written text to the host
 * as the fragment result RESULT_KEY ("desc") and closes; the space above the input closes without
 * sending. It opens with no reply target, so the reply bar stays hidden.
 */
class FanLogCommentWriteBottomDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogFanlogCommentWriteBottomBinding>(FragmentDialogFanlogCommentWriteBottomBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LottieDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clCommentChildren.visibility = View.GONE
        binding.ivCommentChildrenClose.setOnClickListener { binding.clCommentChildren.visibility = View.GONE }
        binding.ivEnter.isEnabled = false
        binding.etDesc.doAfterTextChanged { binding.ivEnter.isEnabled = !it.isNullOrBlank() }
        binding.ivEnter.setOnClickListener {
            setFragmentResult(RESULT_KEY, bundleOf("desc" to binding.etDesc.text.toString().trim()))
            dismiss()
        }
        binding.vCommentOtherClose.setOnClickListener { dismiss() }
        activity?.let { showKeyboard(it, binding.etDesc) }
    }

    /** A commit after the host saved its state throws; it is logged and the sheet not shown. */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().add(this, tag).commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

    companion object {
        const val RESULT_KEY = "fanlog_comment_write"

        fun newInstance(): FanLogCommentWriteBottomDialogFragment =
            FanLogCommentWriteBottomDialogFragment().apply { arguments = Bundle() }
    }
}

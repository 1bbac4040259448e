/*
 * A bottom sheet with two write options: tapping tvAOrB reports 10 and tapping tvPoll reports 20
 * to the listener, and then the sheet closes. The listener lives in the companion object, so it is
 * shared by every instance, and each newInstance call replaces it. show adds the sheet through its
 * own transaction and sends any exception to Crashlytics.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import me.brilelia.blip.databinding.FragmentDialogTopicWriteBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class TopicWriteDialogFragment : BaseBottomSheetDialogFragment<FragmentDialogTopicWriteBinding>(FragmentDialogTopicWriteBinding::inflate) {

    interface WriteClickListener {
        fun writeClick(contentSubType: Int)
    }

    companion object {
        /**
         * Because this sits in the companion, a sheet that the fragment manager recreates still
         * sees the last listener that was set.
         */
        private var listener: WriteClickListener? = null

        fun newInstance(writeClickListener: WriteClickListener): TopicWriteDialogFragment {
            return TopicWriteDialogFragment().apply {
                arguments = Bundle()
                listener = writeClickListener
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            tvAOrB.setOnClickListener {
                listener?.writeClick(10)
                dismiss()
            }
            tvPoll.setOnClickListener {
                listener?.writeClick(20)
                dismiss()
            }
        }
    }

    /**
     * Replaces the default show. If add or commit throws, for example when the state is already
     * saved, the error is only logged and the sheet is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().apply {
                add(this@TopicWriteDialogFragment, tag)
                commit()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }
}

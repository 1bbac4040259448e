/*
 * Shows a centered dialog describing an API error from an ErrorData passed in as a Parcelable
 * argument. newInstance stores the data under "data". onViewCreated reads it back with the
 * overload suited to the running API level, fills the title, the message and any debug lines, and
 * lets the confirm button dismiss. show commits its own add transaction and logs any exception to
 * Crashlytics instead of letting it propagate.
 */
package me.brilelia.blip.dialog

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogCenterApiErrorBinding
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.view.base.BaseDialogFragment

class ApiErrorCenterDialogFragment : BaseDialogFragment<FragmentDialogCenterApiErrorBinding>(FragmentDialogCenterApiErrorBinding::inflate) {

    companion object {
        fun newInstance(data: ErrorData): ApiErrorCenterDialogFragment {
            // Keeping the data in the arguments bundle lets the framework restore it when it
            // recreates the fragment.
            val args = Bundle().apply {
                putParcelable("data", data)
            }
            return ApiErrorCenterDialogFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it sits in onCreate rather
        // than in a later callback.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If the dialog or its window does not exist yet, the safe calls skip this without error.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 33 and later use the typed overload. Older levels fall back to a safe cast, which
        // yields null for a wrong type, so the whole fill-in block is skipped.
        val data = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("data", ErrorData::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("data") as? ErrorData
        }

        data?.let {
            binding.tvTitle.text = "errorCode: ${it.code}"
            binding.tvSubTitle.text = "message: ${it.message}"

            it.debug?.let { debug ->
                debug.stackTrace?.let {
                    binding.tvSubTitle2.text = "stackTrace: ${it}"
                }
                debug.fileName?.let {
                    binding.tvSubTitle2.text = "${binding.tvSubTitle2.text}\nfileName: ${it}"
                }
                debug.line?.let {
                    binding.tvSubTitle2.text = "${binding.tvSubTitle2.text}\nline: ${it}"
                }
                debug.column?.let {
                    binding.tvSubTitle2.text = "${binding.tvSubTitle2.text}\ncolumn: ${it}"
                }
            }
        }

        binding.tvConfirm.setOnClickListener {
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // commit() throws if the host has already saved its state. In that case the error is
            // only logged and the dialog is not shown.
            val fragmentTransaction: FragmentTransaction = manager.beginTransaction()
            fragmentTransaction.add(this, tag)
            fragmentTransaction.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }
}

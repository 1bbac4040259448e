package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.brilelia.blip.databinding.DialogFanLogWriteProgressBinding
import me.brilelia.blip.view.base.BaseDialogFragment

class FanLogWriteProgressDialog :
    BaseDialogFragment<DialogFanLogWriteProgressBinding>(DialogFanLogWriteProgressBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // A transparent window background leaves only the layout's own drawing visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments default to 0, so the dialog first shows "0/0".
        val max = arguments?.getInt("max") ?: 0
        val progress = arguments?.getInt("progress") ?: 0
        updateUi(progress, max)
    }

    fun updateUi(progress : Int, max : Int) {
        // This runs on the main dispatcher, so callers may be on any thread. While there is no
        // view, the values are kept in arguments for onViewCreated. For example, progress 3 and
        // max 10 shows "3/10".
        CoroutineScope(Dispatchers.Main).async {
            if (view == null) {
                if (arguments == null && !isStateSaved) arguments = Bundle()
                arguments?.putInt("max", max)
                arguments?.putInt("progress", progress)
                return@async
            }
            binding.pgFileUpload.max = max
            binding.pgFileUpload.progress = progress
            binding.tvProgress.text = "${progress}/$max"
        }
    }


}

package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View

import me.brilelia.blip.databinding.FragmentDialogAfterFollowAdBinding
import me.brilelia.blip.view.base.BaseDialogFragment

/**
 * Waiting notice shown by RegitActivity while the post-follow interstitial loads; RegitActivity
 * dismisses it itself once the ad is loaded or has failed.
 */
class AfterFollowAdFragment :
    BaseDialogFragment<FragmentDialogAfterFollowAdBinding>(FragmentDialogAfterFollowAdBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the host closes it, so back presses and outside taps are ignored.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setOnClickListener { }
    }
}

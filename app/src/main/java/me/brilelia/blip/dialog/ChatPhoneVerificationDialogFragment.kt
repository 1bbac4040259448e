/*
 * Shows a bottom-sheet phone verification prompt that behaves by its "type" argument, "chat" by
 * default or "login". setUi reads that argument on every onStart, changes the text for login and
 * wires both buttons. Login results go to the parent fragment manager under the "verification" key
 * with a "callback" of "success" or "cancel". In the chat case the done button starts
 * ChatPhoneVerificationActivity instead.
 */
package me.brilelia.blip.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogDmPhoneVerificationBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment
import me.brilelia.blip.view.chat.ChatPhoneVerificationActivity

class ChatPhoneVerificationDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogDmPhoneVerificationBinding>(
        FragmentDialogDmPhoneVerificationBinding::inflate
    ) {
    private var type = "chat"

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // Runs on each start, so the argument is re-read and the click listeners are set again
        // whenever the sheet becomes visible.
        setUi()
    }

    private fun setUi() {
        // A missing "type" falls back to "chat"; any other string is kept as is, and then the done
        // button does nothing.
        type =
            if (arguments?.getString("type") != null) requireArguments().getString("type").toString()
            else "chat"

        if (type == "login") {
            binding.tvPhoneTitle.text = getString(R.string.signup_phone_verification)
            binding.tvPhoneSub.visibility = View.GONE

        }

        binding.btDone.setOnClickListener {
            if (type == "chat") {
                // The chat case leaves the sheet open and only launches the verification screen.
                val intent = Intent(mContext, ChatPhoneVerificationActivity::class.java)
                startActivity(intent)
            } else if (type == "login") {
                dismiss()
                parentFragmentManager.setFragmentResult(
                    "verification",
                    bundleOf("callback" to "success")
                )
            }

        }

        binding.btCancel.setOnClickListener {
            dismiss()
            // Cancel posts an empty "finish" signal first and then the "verification" cancel
            // callback, so a listener on either key hears of it.
            parentFragmentManager.setFragmentResult("finish", bundleOf())
            parentFragmentManager.setFragmentResult(
                "verification",
                bundleOf("callback" to "cancel")
            )
        }
    }
}

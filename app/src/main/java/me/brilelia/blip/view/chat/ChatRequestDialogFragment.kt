/*
 * Bottom sheet that collects one request message and passes it to the constructor callback. The
 * nickName argument is shown as the recipient label, and the send icon's selected state doubles as
 * its enabled flag, recomputed on every text change. Sending leaves the sheet open and clears the
 * input.
 */
package me.brilelia.blip.view.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogChatReqeustMessageBinding
import me.brilelia.blip.presenter.chat.ChatPresenter
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatRequestDialogFragment(private val callBack: ((message: String) -> Unit)) : BaseBottomSheetDialogFragment<FragmentDialogChatReqeustMessageBinding>(FragmentDialogChatReqeustMessageBinding::inflate) {
    // Used by the fragment manager when it recreates the sheet; the callback is not restored.
    constructor() : this({})

    private val chatPresenter by viewModel<ChatPresenter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomPrimaryColorBottomSheetDialogTheme)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored sheet dismisses itself instead of showing, so a send can never reach the
        // empty lambda from the secondary constructor.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        setUi()
    }

    @SuppressLint("SetTextI18n")
    private fun setUi() {
        val nickName: String? = arguments?.getString("nickName", "")
        val requestType = arguments?.getInt("unitId", 0)
        val userIds = arguments?.getStringArrayList("userIds") ?: arrayListOf()

        binding.tvNickName.text = "To.$nickName"

        // Matches an empty or whitespace-only message.
        val spaceRex = "^\\s*$".toRegex()
        binding.inputEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val message = editable.toString()
                // Send is enabled only for 1 to 499 characters with at least one non-space: "  "
                // gives false, "hi" gives true, and 500 characters give false.
                binding.ivSend.isSelected = !(spaceRex.matches(message) || message.length >= 500)
            }
        })


        binding.ivSend.setOnBlockClick {
            // Taps while deselected are ignored, so blank or overlong text is never sent.
            if (!binding.ivSend.isSelected) return@setOnBlockClick
            callBack.invoke(binding.inputEdt.text.toString())
            // Clearing fires afterTextChanged with empty text, which deselects send again.
            binding.inputEdt.text.clear()
        }

        binding.ivCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

}

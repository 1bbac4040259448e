package me.brilelia.blip.view.chat

import android.os.Bundle
import androidx.navigation.findNavController
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityDmVerificationBinding
import me.brilelia.blip.view.base.BaseActivityV2

class ChatPhoneVerificationActivity : BaseActivityV2<ActivityDmVerificationBinding>(ActivityDmVerificationBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.ivBack.setOnClickListener {
            // The back arrow steps up within the hostNav graph. On the start destination it calls finish().
            if (!findNavController(R.id.hostNav).navigateUp()) {
                finish()
            }
        }
    }
}

/*
 * Shows a permission explanation screen with back and confirm buttons. Confirm returns RESULT_OK
 * with the launching intent to the caller, while back finishes without setting a result, so the
 * caller gets the default cancelled result. Any ActivityFinishEvent also closes it.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.os.Bundle

import me.brilelia.blip.databinding.ActivityPermissionBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PermissionActivity : BaseActivityV2<ActivityPermissionBinding>(ActivityPermissionBinding::inflate) {
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        start()
    }

    fun start() {
        onClick()
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener { finish() }

        binding.vConfirm.setOnClickListener {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

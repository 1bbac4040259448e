/*
 * Shows a confirmation sheet with no dynamic text. It logs the user's choice to analytics with
 * checkCount and where, both copied from the launching intent in onData before the listeners are
 * attached. Confirm logs "ok" and returns RESULT_OK carrying the original intent. Cancel, the back
 * arrow and system back log "cancel" and finish without a result, so the caller sees
 * RESULT_CANCELED. The screen is registered on the EventBus while it is alive, and an
 * ActivityFinishEvent closes it.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import me.brilelia.blip.databinding.ActivityAlarmWelcomeOtherBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_PushInfo
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlarmWelcomeOtherActivity : BaseActivityV2<ActivityAlarmWelcomeOtherBinding>({ ActivityAlarmWelcomeOtherBinding.inflate(it) }) {

    // These stay at 0 and "" when the matching extras are missing.
    var checkCount = 0
    var where = ""

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    fun onBackProcess() {
        // The flag argument is 1 only for a checkCount of exactly 20: 20 gives 1 and 21 gives 0.
        setFirebaseAnalyticsBySHEET_PushInfo("cancel", checkCount, if (checkCount == 20) 1 else 0, where)

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    fun start() {
        onData()
        onClick()
    }

    private fun onData() {
        // Intent Data
        checkCount = intent.getIntExtra("checkCount", 0)
        where = intent.getStringExtra("where") ?: ""
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener {
            onBackProcess()
        }
        binding.tvCancel.setOnClickListener {
            onBackProcess()
        }
        binding.tvConfirm.setOnClickListener {
            setFirebaseAnalyticsBySHEET_PushInfo("ok", checkCount, if (checkCount == 20) 1 else 0, where)
            // Echoes the caller's own intent back as the result data.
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

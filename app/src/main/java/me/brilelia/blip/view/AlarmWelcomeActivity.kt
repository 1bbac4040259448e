/*
 * Shows a welcome prompt whose title includes the stored profile nickname, logs an analytics
 * event, and reports the user's choice back to the launching screen. Confirm returns RESULT_OK
 * with the extra "agree" set to true. Cancel and system back both go through onBackProcess and
 * return RESULT_OK with "agree" false, so the caller has to read the extra to tell the two apart.
 * The default EventBus is registered in onCreate and unregistered in onDestroy, so an
 * ActivityFinishEvent posted while the screen is alive closes it.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityAlarmWelcomeBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_PushInfoForSignup
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlarmWelcomeActivity : BaseActivityV2<ActivityAlarmWelcomeBinding>({ ActivityAlarmWelcomeBinding.inflate(it) }) {



    // Unregistering here is the counterpart to the register call in onCreate, so the bus keeps no
    // reference to this activity after it is destroyed.
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // Enabled from construction, so system back sends the same "agree" false result as the cancel
    // button instead of closing with no result.
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    fun onBackProcess() {
        Intent().apply {
            putExtra("agree", false)
        }.let {
            setResult(Activity.RESULT_OK, it)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this registration, onActivityFinishEvent is never called.
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    fun start() {
        onData()
        onClick()
    }

    // Reads the profile through hawkProfile and puts nicknameLtr into the resource string's format
    // placeholder. The analytics call runs on every onCreate, including after recreation.
    private fun onData() {
        // UserInfo
        val myProfile = hawkProfile()

        // setText
        binding.tvTitle.text = String.format(getString(R.string.str_main_alarm_welcome_title), myProfile.nicknameLtr) // %s

        // Analytics
        setFirebaseAnalyticsByPOPUP_PushInfoForSignup()
    }

    private fun onClick() {
        binding.tvCancel.setOnClickListener {
            onBackProcess()
        }
        // Builds the same result as onBackProcess, differing only in "agree" being true.
        binding.tvConfirm.setOnClickListener {
            Intent().apply {
                putExtra("agree", true)
            }.let {
                setResult(Activity.RESULT_OK, it)
                finish()
            }
        }
    }

    // Delivered on the main thread whatever thread posted the event. It finishes without calling
    // setResult.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

}

/*
 * Closes this welcome screen either from its close button or when an ActivityFinishEvent is posted
 * on the default EventBus, which the activity listens to between onCreate and onDestroy.
 */
package me.brilelia.blip.view

import android.os.Bundle

import me.brilelia.blip.databinding.ActivityGrillWelcomeBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The base activity builds the layout from GrillWelcomeInflater.
 */
class GrillWelcomeActivity : BaseActivityV2<ActivityGrillWelcomeBinding>(GrillWelcomeInflater) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        start()
    }

    override fun onDestroy() {
        // Unregistering in onDestroy keeps the bus from delivering finish events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun start() {

        onData()

        onClick()
    }

    private fun onClick() {


        // Closing ends this activity without setting a result for the caller.
        binding.ivClose.setOnClickListener { finish() }
    }

    /**
     * MAIN mode runs this handler on the main thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    private fun onData() {

    }
}

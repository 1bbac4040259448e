/*
 * Shows the grill comment result screen with a black status bar and closes on either of two
 * triggers. The End button finishes it directly. Registering with the default EventBus in onCreate
 * lets any posted ActivityFinishEvent finish it on the main thread. Unregistering in onDestroy,
 * before super, stops events from reaching a destroyed activity.
 */
package me.brilelia.blip.view

import android.os.Bundle

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityGrillCommentResultBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GrillCommentResultActivity : BaseActivityV2<ActivityGrillCommentResultBinding>(GrillCommentResultInflater) {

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
        setStatusBar(this@GrillCommentResultActivity, this@GrillCommentResultActivity, R.color.colorBlack)


        onData()

        onClick()
    }

    private fun onClick() {


        binding.tvEnd.setOnClickListener { finish() }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread even when it is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    fun onData() {

    }
}

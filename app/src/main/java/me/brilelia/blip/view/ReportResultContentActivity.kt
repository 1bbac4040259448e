/*
 * Shows the outcome after a report is submitted, using one of two image and title variants chosen
 * by the isSchedule Intent extra. onCreate registers with EventBus and runs start, which sets a
 * black status bar, fills the views and wires the confirm button. The screen closes when confirm
 * is tapped or when an ActivityFinishEvent arrives.
 */
package me.brilelia.blip.view

import android.os.Bundle
import android.view.View
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityReportResultContentBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNUSED_EXPRESSION")
class ReportResultContentActivity : BaseActivityV2<ActivityReportResultContentBinding>({ ActivityReportResultContentBinding.inflate(it)}) {

    /** ================================================= *
     * Init
     * ================================================= */
    override fun onDestroy() {
        // Pairs with the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
        start()
    }

    /** ================================================= *
     * ./start()
     * ================================================= */
    fun start() {
        setStatusBar(this, this, R.color.colorBlack)
        onData()
        onClick()
    }

    /** ================================================= *
     * ./onData()
     * ================================================= */
    fun onData() {
        val isSchedule = intent.getBooleanExtra("isSchedule", false)

        // isSchedule defaults to false when absent, which shows ivReport and the first title; true
        // shows ivReport2 and the second title. INVISIBLE keeps the hidden image's layout space.
        binding.ivReport.visibility = if(isSchedule) View.INVISIBLE else View.VISIBLE
        binding.ivReport2.visibility = if (isSchedule) View.VISIBLE else View.INVISIBLE
        binding.tvTitle.text = getString(if (isSchedule) R.string.str_report_result_title2 else R.string.str_report_result_title)
    }

    /** ================================================= *
     * ./onClick()
     * ================================================= */
    private fun onClick() {
        // Confirm only closes this screen and returns to whatever is below it in the back stack.
        binding.tvConfirm.setOnClickListener { finish() }
    }

    /** ================================================= *
     * EventBus
     * ================================================= */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        // Any ActivityFinishEvent closes this screen, as the confirm button does.
        Dlog.e("event: $event")
        finish()
    }
}

/*
 * Test screen that reads widget ids from the launching intent's extras. Tapping tvTest pushes a
 * new RemoteViews layout to the stored widgetId and broadcasts ACTION_APPWIDGET_UPDATE for every
 * FanLogMonthWidgetProvider instance. Like SuggestContentActivity, it registers with the default
 * EventBus in onCreate, unregisters in onDestroy and finishes on any ActivityFinishEvent. start
 * runs onData before onClick, so widgetId is filled from the extras before any tap can use it.
 */
package me.brilelia.blip.view

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityTestABinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.widget.FanLogMonthWidgetProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TestAActivity : BaseActivityV2<ActivityTestABinding>(ActivityTestABinding::inflate) {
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

        onData()

        onClick()

    }

    fun onData() {

        // A missing extras bundle, or no int array under WIDGET_IDS_KEY, skips the loop entirely.
        intent.extras?.let { bundle ->
            Dlog.e("it: $bundle")

            bundle.getIntArray(WIDGET_IDS_KEY)?.let {
                // The last id in the list is the one kept
                for (id in it) {
                    widgetId = id
                    Dlog.e("id: $widgetId")
                }
            }
        }
    }

    /**
     * Stays INVALID_APPWIDGET_ID when the extras carry no ids.
     */
    var widgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

    fun onClick() {
        binding.tvTest.setOnClickListener {

            val appWidgetManager = AppWidgetManager.getInstance(this)
            // The RemoteViews is built only from widget_layout_fanlog_medium2, and updateAppWidget
            // replaces the widget's whole view with it.
            val views = RemoteViews(packageName, R.layout.widget_layout_fanlog_medium2)
            appWidgetManager?.updateAppWidget(widgetId, views)

            val intent = Intent()
            // The extra carries every id bound to FanLogMonthWidgetProvider, not only widgetId.
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            val provider = ComponentName(this@TestAActivity, FanLogMonthWidgetProvider::class.java)
            intent.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(this@TestAActivity).getAppWidgetIds(provider)
            )

            sendBroadcast(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    /**
     * This property is initialized at construction, so it is already set when onCreate calls
     * onData, even though it is declared last.
     */
    val WIDGET_IDS_KEY: String = "mywidgetproviderwidgetids"

}

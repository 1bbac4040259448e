package me.brilelia.blip.util

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import me.brilelia.blip.view.widget.FanLogMonthWidgetProvider
import me.brilelia.blip.view.widget.FanLogWeekWidgetProvider
import me.brilelia.blip.view.widget.GalleyWidgetProvider
import me.brilelia.blip.view.widget.ScheduleLargeWidgetProvider
import me.brilelia.blip.view.widget.ScheduleMediumWidgetProvider
import me.brilelia.blip.view.widget.ScheduleWidgetProvider

/** Every home-screen widget of the app. */
private val allWidgetProviders: List<Class<out AppWidgetProvider>> = listOf(
    ScheduleWidgetProvider::class.java,
    ScheduleMediumWidgetProvider::class.java,
    ScheduleLargeWidgetProvider::class.java,
    GalleyWidgetProvider::class.java,
    FanLogWeekWidgetProvider::class.java,
    FanLogMonthWidgetProvider::class.java
)

/** Ids of the placed widgets of one provider; empty when none is placed. */
private fun getWidgetIds(context: Context, provider: Class<out AppWidgetProvider>): IntArray = try {
    AppWidgetManager.getInstance(context)?.getAppWidgetIds(ComponentName(context, provider)) ?: IntArray(0)
} catch (e: Exception) {
    // No widget service (some devices and tests).
    IntArray(0)
}

/**
 * Sends ACTION_APPWIDGET_UPDATE to one provider. With extraKey the ids go under that key (the
 * provider's own refresh path, which reloads its data); without it they go under
 * EXTRA_APPWIDGET_IDS, the system update that ends in onUpdate. Nothing is sent when no widget of
 * the provider is placed.
 */
private fun sendWidgetUpdate(context: Context, provider: Class<out AppWidgetProvider>, extraKey: String? = null) {
    val ids = getWidgetIds(context, provider)
    if (ids.isEmpty()) return
    val intent = Intent(context, provider).apply {
        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        putExtra(extraKey ?: AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    }
    context.sendBroadcast(intent)
}

/**
 * Redraws every placed widget, e.g. after login, logout or a change of subscription, which decide
 * between the content and the subscribe layouts.
 */
fun allWidgetBroadcast(context: Context) {
    for (provider in allWidgetProviders) sendWidgetUpdate(context, provider)
}

@JvmName("allWidgetBroadcast2")
fun Context.allWidgetBroadcast() = allWidgetBroadcast(this)

/**
 * Reloads the fan log month widgets (same month as shown), after a fan log was written, edited or
 * removed.
 */
fun fanLogMonthWidgetBroadcast(context: Context) =
    sendWidgetUpdate(context, FanLogMonthWidgetProvider::class.java, "widgetTypeFanLogMonth")

@JvmName("fanLogMonthWidgetBroadcast2")
fun Context.fanLogMonthWidgetBroadcast() = fanLogMonthWidgetBroadcast(this)

/** Reloads the fan log week widgets (this week), after a fan log was written, edited or removed. */
fun fanLogWeekWidgetBroadcast(context: Context) =
    sendWidgetUpdate(context, FanLogWeekWidgetProvider::class.java, "widgetTypeFanLogWeek")

@JvmName("fanLogWeekWidgetBroadcast2")
fun Context.fanLogWeekWidgetBroadcast() = fanLogWeekWidgetBroadcast(this)

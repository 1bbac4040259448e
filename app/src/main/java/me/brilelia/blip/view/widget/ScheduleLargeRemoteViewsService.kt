/*
 * Supplies the rows of a large home-screen collection widget from a list cached in Hawk. The
 * service hands each widget host a factory, which reloads the list on creation and on every
 * data-set change, then builds a RemoteViews per position. Rows of type 1 carry a ScheduleData and
 * become tappable schedule rows with a colored bar, a title and a time label. All other types
 * become non-clickable title or empty-state rows. The unitId read at load time chooses which
 * stored list is used and is also written into each schedule row's deep link.
 */
package me.brilelia.blip.view.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.content.ContextCompat
import androidx.core.widget.RemoteViewsCompat.setViewBackgroundColor
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import me.brilelia.blip.R
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TodayScheduleWidgetData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getLanguage

/**
 * The application context is passed rather than the service so the factory does not hold the
 * service instance.
 */
class ScheduleLargeRemoteViewsService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return TodayScheduleRemoteViewsFactory(applicationContext, intent)
    }

    class TodayScheduleRemoteViewsFactory(private val context: Context, private val intent: Intent?) :
        RemoteViewsFactory {
        /**
         * This holds the unit whose cached list is shown, and it is reused in click URIs built by
         * getViewAt.
         */
        private var unitId = 0
        /**
         * Positions used by getItemId and getViewAt index straight into this list, so it must only
         * be replaced in the reload callbacks.
         */
        private var list = ArrayList<TodayScheduleWidgetData>()
        private var exceptionListCount = 0

        /**
         * unitId must be read before the list because it is part of the storage key, e.g. unitId 7
         * reads "todayScheduleWidgetDataListLarge7"; a missing key yields an empty list and zero
         * rows.
         */
        override fun onCreate() {
            unitId = Hawk.get("unitId", 0)
            list = Hawk.get("todayScheduleWidgetDataListLarge$unitId", ArrayList<TodayScheduleWidgetData>())
            Dlog.e("### onCreate ${list.size}")
        }

        /**
         * This repeats the onCreate load so a later change of the stored unitId switches the
         * widget to that unit's list.
         */
        override fun onDataSetChanged() {
            unitId = Hawk.get("unitId", 0)
            list = Hawk.get("todayScheduleWidgetDataListLarge$unitId", ArrayList<TodayScheduleWidgetData>())
            Dlog.e("### onDataSetChanged ${list.size}")
        }

        /**
         * Returning null lets the host show its default loading view.
         */
        override fun getLoadingView(): RemoteViews? = null

        /**
         * Schedule rows (type 1) use their scheduleId as the id and all other rows use a negative
         * id derived from their type number, because hasStableIds() returns true.
         */
        override fun getItemId(position: Int): Long {
            val entity = list[position]
            if (entity.type == 1) {
                // This turns the untyped data field into a ScheduleData by serializing it to a
                // Gson tree and parsing it back; asJsonObject requires the data to serialize as a
                // JSON object.
                val jsonObject = GsonBuilder().create().toJsonTree(entity.data).asJsonObject

                val listType: Type = object : TypeToken<ScheduleData>() {}.type
                val jsonEntity: ScheduleData = GsonBuilder().create().fromJson(jsonObject, listType)
                return jsonEntity.scheduleId.toLong()
            }

            // For example, type 3 gives -4 and type 4 gives -5, which keeps them below zero.
            return -1L - entity.type.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        /**
         * The layout used here must stay in step with getItemId and getViewTypeCount.
         */
        override fun getViewAt(position: Int): RemoteViews? {
            Dlog.e("### getViewAt $position")
            val entity = list[position]

            val type = entity.type
            if (entity.type == 1) {
                val jsonObject = GsonBuilder().create().toJsonTree(entity.data).asJsonObject
                val listType: Type = object : TypeToken<ScheduleData>() {}.type
                val jsonEntity: ScheduleData = GsonBuilder().create().fromJson(jsonObject, listType)

                val remoteViews = RemoteViews(context.packageName, R.layout.widget_layout_item_today_coming_schedule)

                // Type ids other than 1 to 8 leave the bar with the layout's own background.
                when (jsonEntity.typeId) {
                    1 -> {
                        remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorLive))
                    }
                    2 -> {
                        remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context,R.color.colorOfficial))
                    }
                    3 -> {
                        remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context,R.color.colorBuy))
                    }
                    4 -> {
                        remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorCelebrate))
                    }
                    5 -> {
                        remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context,R.color.colorConcert))
                    }
                    6 -> {
                        remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context,R.color.colorEtc))
                    }
                    7 -> {
                        remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context,R.color.colorUnofficial))
                    }
                    8 -> {
                        remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context,R.color.colorSns))
                    }
                }

                remoteViews.setTextViewText(R.id.tvMessage, jsonEntity.title)

                var startTime = ""
                var endTime = ""
                var todayDate = ""

                // Any other language code leaves all three strings empty.
                when (getLanguage()) {
                    "en" -> {
                        // For example, 14:05 formats as "2:05 PM" and is lowered to "2:05 pm".
                        startTime = SimpleDateFormat("h:mm a").format(jsonEntity.startDate)
                            .replace("AM", "am").replace("PM", "pm")
                        endTime = SimpleDateFormat("h:mm a").format(jsonEntity.endDate)
                            .replace("AM", "am").replace("PM", "pm")
                        todayDate = SimpleDateFormat("MMM d").format(jsonEntity.startDate)
                    }
                    "ko" -> {
                        startTime = SimpleDateFormat("a h:mm").format(jsonEntity.startDate)
                        endTime = SimpleDateFormat("a h:mm").format(jsonEntity.endDate)
                        todayDate = SimpleDateFormat("M월 d일").format(jsonEntity.startDate)
                    }
                    "ja" -> {
                        startTime = SimpleDateFormat("ah:mm").format(jsonEntity.startDate)
                        endTime = SimpleDateFormat("ah:mm").format(jsonEntity.endDate)
                        todayDate = SimpleDateFormat("M月d日").format(jsonEntity.startDate)
                    }
                }

                // Only the end-time slot is shown. Type 1 shows the all-day text, 2 shows the
                // start time, 3 shows the formatted end time, 5 shows the start date, and any
                // other value shows the continuing text.
                when (jsonEntity.todayType) {
                    1 -> endTime = context.getString(R.string.str_today_schedule_all_day)
                    2 -> endTime = startTime
                    3 -> {} // keeps the end time
                    5 -> endTime = todayDate
                    else -> endTime = context.getString(R.string.str_today_schedule_continue)
                }

                remoteViews.setTextViewText(R.id.tvTime, endTime)

                // This is a fill-in intent that the host merges into the collection's click
                // template, so it carries only flags and data.
                val intent = Intent()
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // For example, unitId 7 and scheduleId 42 give
                // "<scheme>://schedule?unitId=7&id=42".
                intent.data = Uri.parse("${context.getString(R.string.str_app_scheme)}://schedule?unitId=$unitId&id=${jsonEntity.scheduleId}")

                remoteViews.setOnClickFillInIntent(R.id.llRoot, intent)
                return remoteViews
            } else {
                // Type 3 is a section header, 4 is the empty upcoming message and every other
                // non-schedule type is the empty today message.
                val layoutId = when (type) {
                    3 -> R.layout.widget_layout_item_today_coming_schedule_title	//  title
                    4 -> R.layout.widget_layout_item_today_coming_schedule_coming_empty
                    else -> R.layout.widget_layout_item_today_coming_schedule_today_empty
                }
                val remoteViews = RemoteViews(context.packageName, layoutId)
                // A null fill-in intent is set on these rows so they add no click data of their
                // own.
                remoteViews.setOnClickFillInIntent(R.id.llRoot, null)

                val title = when (type) {
                    3 -> { context.getString(R.string.str_schedule_coming_title) }
                    4 -> { context.getString(R.string.str_schedule_coming_empty_title) }
                    else -> { context.getString(R.string.str_today_today_schedule_today_empty_title) }
                }

                remoteViews.setTextViewText(R.id.tvTitle, title)
                return remoteViews
            }
        }

        /**
         * This counts the four distinct layouts that getViewAt can return; it must grow if a new
         * layout is added.
         */
        override fun getViewTypeCount(): Int = 4

        /**
         * This count comes from the list loaded by the latest onCreate or onDataSetChanged.
         */
        override fun getCount(): Int {
            Dlog.e("### getCount: ${list.size}")
            return list.size
        }

        /**
         * Nothing is released here because the factory only holds the context, the intent and
         * in-memory fields.
         */
        override fun onDestroy() {}
    }
}

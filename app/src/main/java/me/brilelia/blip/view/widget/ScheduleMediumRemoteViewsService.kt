/*
 * Supplies the rows of a schedule collection widget from a list cached in Hawk. The service hands
 * the host a factory that loads the list for the current unitId in onCreate and again in
 * onDataSetChanged. The host then calls getCount and getViewAt against that loaded list. Each row
 * is either a schedule entry, drawn with a category colour line, a localized time label and a
 * click fill-in carrying a deep link, or a static section title or empty-state row. The unitId
 * read at load time is shared by the list key and the deep links.
 */
package me.brilelia.blip.view.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.content.ContextCompat
import androidx.core.widget.RemoteViewsCompat
import androidx.core.widget.RemoteViewsCompat.setViewBackgroundColor
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import me.brilelia.blip.R
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TodayScheduleWidgetData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getLanguage

class ScheduleMediumRemoteViewsService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return TodayScheduleRemoteViewsFactory(this.applicationContext, intent)
    }

    class TodayScheduleRemoteViewsFactory(
        private val context: Context,
        private val intent: Intent?
    ) : RemoteViewsFactory {

        /**
         * Replaced wholesale on each load; every index passed to getViewAt and getItemId is read
         * from it.
         */
        private var list = ArrayList<TodayScheduleWidgetData>()
        private var exceptionListCount: Int = 0
        /**
         * Last unitId read from Hawk, reused in each row's deep link so clicks open the same unit
         * the list was loaded for.
         */
        private var unitId : Int = 0


        override fun onCreate() {
            // Defaults to 0 when no unit is stored, so the key becomes
            // "todayScheduleWidgetDataListAll0"; for unitId 3 it is
            // "todayScheduleWidgetDataListAll3". A missing list yields an empty one and getCount
            // returns 0.
            unitId = Hawk.get("unitId", 0)
            list = Hawk.get("todayScheduleWidgetDataListAll$unitId", ArrayList<TodayScheduleWidgetData>())
            Dlog.e("### onCreate ${list.size}")
        }

        override fun onDataSetChanged() {
            // Repeats the onCreate load so a host refresh picks up both a changed unitId and a
            // rewritten list.
            unitId = Hawk.get("unitId", 0)
            list = Hawk.get("todayScheduleWidgetDataListAll$unitId", ArrayList<TodayScheduleWidgetData>())
            Dlog.e("### onDataSetChanged ${list.size}")
        }

        override fun onDestroy() {
        }

        override fun getCount(): Int {
            Dlog.e("### getCount: ${list.size}")
            return list.size
        }

        override fun getViewAt(position: Int): RemoteViews {
            Dlog.e("### getViewAt $position")

            val item = list[position]
            // Type 1 is a schedule entry; other types are section titles or empty placeholders
            if (item.type == 1) {
                // item.data is converted to a JSON tree and back into ScheduleData; asJsonObject
                // throws if the data does not serialize to a JSON object.
                val jsonObject = GsonBuilder().create().toJsonTree(item.data).asJsonObject
                val type = object : TypeToken<ScheduleData>() {}.type
                val schedule = GsonBuilder().create().fromJson<ScheduleData>(jsonObject, type)

                val remoteViews = RemoteViews(context.packageName, R.layout.widget_layout_item_today_coming_schedule)
                // A typeId outside 1 to 8 sets no colour, leaving the layout's own background on
                // rlLine.
                when (schedule.typeId) {
                    1 -> remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorLive))
                    2 -> remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorOfficial))
                    3 -> remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorBuy))
                    4 -> remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorCelebrate))
                    5 -> remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorConcert))
                    6 -> remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorEtc))
                    7 -> remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorUnofficial))
                    8 -> remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorSns))
                }

                remoteViews.setTextViewText(R.id.tvMessage, schedule.title)

                var sTime = ""
                var eTime = ""
                var date = ""
                // Only ko, en and ja fill these strings; for any other language they stay empty,
                // so todayType 2, 3 or 5 shows a blank label. SimpleDateFormat uses the default
                // locale for the AM/PM marker and month name.
                when (getLanguage()) {
                    "ko" -> {
                        sTime = SimpleDateFormat("a h:mm").format(schedule.startDate)
                        eTime = SimpleDateFormat("a h:mm").format(schedule.endDate)
                        date = SimpleDateFormat("M월 d일").format(schedule.startDate)
                    }

                    "en" -> {
                        // For example 15:05 formats as "3:05 PM" and becomes "3:05 pm"; the
                        // replace only changes markers rendered as AM or PM.
                        sTime = SimpleDateFormat("h:mm a")
                            .format(schedule.startDate)
                            .replace("AM", "am")
                            .replace("PM", "pm")
                        eTime = SimpleDateFormat("h:mm a")
                            .format(schedule.endDate)
                            .replace("AM", "am")
                            .replace("PM", "pm")
                        date = SimpleDateFormat("MMM d").format(schedule.startDate)
                    }

                    "ja" -> {
                        sTime = SimpleDateFormat("ah:mm").format(schedule.startDate)
                        eTime = SimpleDateFormat("ah:mm").format(schedule.endDate)
                        date = SimpleDateFormat("M月d日").format(schedule.startDate)
                    }
                }

                var timeText = ""
                // todayType picks the label: 1 shows the all-day text, 2 the start time, 3 the end
                // time, 5 the start date, and 4 or any other value the continuing text.
                when (schedule.todayType) {
                    1 -> timeText = context.getString(R.string.str_today_schedule_all_day)
                    2 -> timeText = sTime
                    3 -> timeText = eTime
                    5 -> timeText = date
                    else -> timeText = context.getString(R.string.str_today_schedule_continue)
                }
                remoteViews.setTextViewText(R.id.tvTime, timeText)

                // With unitId 3 and scheduleId 42 the data is
                // "<scheme>://schedule?unitId=3&id=42", the scheme coming from str_app_scheme. As
                // a fill-in intent it is merged into the click template set on the widget's
                // collection.
                val intent = Intent()
                intent.data = Uri.parse(
                    context.getString(R.string.str_app_scheme) + "://" + "schedule?unitId=" + unitId + "&id=" + schedule.scheduleId
                )
                remoteViews.setOnClickFillInIntent(R.id.llRoot, intent)
                return remoteViews
            } else {
                // Type 3 is the upcoming section title, type 4 the empty upcoming section, and
                // every other non-schedule type the empty today section.
                val remoteViews = RemoteViews(context.packageName,
                    when (item.type) {
                        3 -> R.layout.widget_layout_item_today_coming_schedule_title
                        4 -> R.layout.widget_layout_item_today_coming_schedule_coming_empty
                        else -> R.layout.widget_layout_item_today_coming_schedule_today_empty
                    })

                // Null sets no fill-in for these rows, so tapping a title or empty row carries no
                // schedule link.
                remoteViews.setOnClickFillInIntent(R.id.llRoot, null)
                val text = when (item.type) {
                    3 -> context.getString(R.string.str_schedule_coming_title)
                    4 -> context.getString(R.string.str_schedule_coming_empty_title)
                    else -> context.getString(R.string.str_today_today_schedule_today_empty_title)
                }
                remoteViews.setTextViewText(R.id.tvTitle, text)
                return remoteViews
            }
        }

        override fun getLoadingView(): RemoteViews? {
            // Returning null lets the host show its default loading view.
            return null
        }

        override fun getViewTypeCount(): Int {
            // Matches the four layouts getViewAt can inflate: schedule item, title, upcoming empty
            // and today empty.
            return 4
        }

        /**
         * Schedule rows use their scheduleId as id and other rows use their type, so ids can
         * repeat; hasStableIds therefore reports false.
         */
        override fun getItemId(position: Int): Long {
            val item = list[position]
            if (item.type == 1) {
                val jsonObject = GsonBuilder().create().toJsonTree(item.data).asJsonObject
                val type = object : TypeToken<ScheduleData>() {}.type
                val schedule = GsonBuilder().create().fromJson<ScheduleData>(jsonObject, type)
                return schedule.scheduleId.toLong()
            }

            return item.type.toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }

    }


}

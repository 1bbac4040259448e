/*
 * Feeds a home-screen widget's list with today's schedule entries stored in Hawk. The service
 * hands each bound widget a factory, and the factory reads the current unit id and the matching
 * stored list when it is created and again whenever the widget data is refreshed. For each row,
 * the factory colors a side bar by entry type, shows the title and a time label chosen by the
 * entry's timing kind, and attaches a click intent that opens the schedule by its id.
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

import com.orhanobut.hawk.Hawk

import java.text.SimpleDateFormat

import me.brilelia.blip.R
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getLanguage

class TodayScheduleRemoteViewsService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return TodayScheduleRemoteViewsFactory(applicationContext, intent)
    }

    /**
     * Rows are read only from the list field, so any change to the stored list shows up only after
     * onDataSetChanged reloads it.
     */
    class TodayScheduleRemoteViewsFactory(private val context: Context, private val intent: Intent?) : RemoteViewsFactory {

        private var list = arrayListOf<ScheduleData>()
        /**
         * Holds the unit id that was read together with the list, so click URIs point at the same
         * unit as the rows they belong to.
         */
        private var unitId = 0

        override fun onCreate() {
            unitId = Hawk.get("unitId", 0)
            // The storage key joins a fixed prefix with the unit id, giving each unit its own
            // list; a missing key yields an empty list and zero rows.
            list = Hawk.get("todayScheduleWidgetDataList$unitId", arrayListOf())
            Dlog.e("### onCreate ${list.size}")
        }

        override fun onDataSetChanged() {
            unitId = Hawk.get("unitId", 0)
            list = Hawk.get("todayScheduleWidgetDataList$unitId", arrayListOf())
            Dlog.e("### onDataSetChanged ${list.size}")
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        override fun getViewAt(position: Int): RemoteViews {
            val data = list[position]
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_layout_item_today_schedule)

            // Type ids 1 to 8 each pick a color; any other id leaves the line at the layout's own
            // background.
            when (data.typeId) {
                1 -> remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorLive))
                2 -> remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorOfficial))
                3 -> remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorBuy))
                4 -> remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorCelebrate))
                5 -> remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorConcert))
                6 -> remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorEtc))
                7 -> remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorUnofficial))
                8 -> remoteViews.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorSns))
            }

            remoteViews.setTextViewText(R.id.tvMessage, data.title)

            var start = ""
            var end = ""
            var date = ""
            // Only the ko, ja and en language codes fill start, end and date; for any other code
            // those labels are never formatted.
            when (getLanguage()) {
                "ko" -> {
                    start = SimpleDateFormat("a h:mm").format(data.startDate)
                    end = SimpleDateFormat("a h:mm").format(data.endDate)
                    date = SimpleDateFormat("M월 d일").format(data.startDate)
                }
                "ja" -> {
                    start = SimpleDateFormat("ah:mm").format(data.startDate)
                    end = SimpleDateFormat("ah:mm").format(data.endDate)
                    date = SimpleDateFormat("M月d日").format(data.startDate)
                }
                "en" -> {
                    // The English AM and PM markers are lowercased by text replacement, so 14:05
                    // becomes "2:05 pm".
                    start = SimpleDateFormat("h:mm a").format(data.startDate).replace("AM", "am").replace("PM", "pm")
                    end = SimpleDateFormat("h:mm a").format(data.endDate).replace("AM", "am").replace("PM", "pm")
                    date = SimpleDateFormat("MMM d").format(data.startDate)
                }
            }

            // For example, todayType 2 shows the start time, 3 shows the end time, 5 shows the
            // date, and an unlisted value such as 4 falls to the "continue" string.
            when (data.todayType) {
                1 -> remoteViews.setTextViewText(R.id.tvTime, context.getString(R.string.str_today_schedule_all_day))
                2 -> remoteViews.setTextViewText(R.id.tvTime, start)
                3 -> remoteViews.setTextViewText(R.id.tvTime, end)
                5 -> remoteViews.setTextViewText(R.id.tvTime, date)
                else -> remoteViews.setTextViewText(R.id.tvTime, context.getString(R.string.str_today_schedule_continue))
            }

            val fillInIntent = Intent()
            // The URI carries both unitId and scheduleId; as a fill-in intent it adds per-row data
            // to the click template set on the widget's list.
            fillInIntent.data = Uri.parse("${context.getString(R.string.str_app_scheme)}://schedule?unitId=$unitId&id=${data.scheduleId}")
            remoteViews.setOnClickFillInIntent(R.id.llRoot, fillInIntent)

            return remoteViews
        }

        /**
         * Returning null lets the widget host show its default loading view.
         */
        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getItemId(position: Int): Long {
            // Item ids come from scheduleId, and these are the ids that hasStableIds declares
            // stable.
            return list[position].scheduleId
        }

        override fun getCount(): Int {
            Dlog.e("### getCount: ${list.size}")
            return list.size
        }

        override fun getViewTypeCount(): Int {
            // Every row uses the same item layout, so one view type is enough.
            return 1
        }

        override fun onDestroy() {
        }

    }
}

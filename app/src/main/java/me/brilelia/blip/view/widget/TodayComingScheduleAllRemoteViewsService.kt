/*
 * Supplies the rows of a collection widget by loading a list of entries for the current unit and
 * turning each entry into a RemoteViews row. The service creates a factory for each request.
 * onCreate and onDataSetChanged both reread the unit id from preferences and replace the cached
 * list, and getCount, getViewAt and getItemId then read that list by position. Type 1 entries are
 * converted to ScheduleData and drawn as a colored, clickable schedule row. Types 3 and 4 get the
 * empty and "all" layouts, and any other type gets an error layout.
 */
package me.brilelia.blip.view.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.core.content.ContextCompat

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.text.SimpleDateFormat

import me.brilelia.blip.R
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TodayScheduleWidgetData
import me.brilelia.blip.util.LanguageHelper
import me.brilelia.blip.util.PreferenceHelper
import me.brilelia.blip.util.Utils
import me.brilelia.blip.util.WidgetDataStore

class TodayComingScheduleAllRemoteViewsService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        // The factory keeps the application context, not the service, and receives the request
        // intent unchanged; a new factory is built on every call.
        return TodayScheduleRemoteViewsFactory(applicationContext,intent)
    }

    class TodayScheduleRemoteViewsFactory(
        private val context: Context,
        private val intent: Intent?,
    ) : RemoteViewsFactory {
        /**
         * Row order follows this list, so the index passed to getViewAt and getItemId is a
         * position in it. The list starts empty, so getCount returns 0 if it is called before
         * onCreate.
         */
        private var _data: ArrayList<TodayScheduleWidgetData> = arrayListOf()
        /**
         * Set together with _data, so the unit id in each row's deep link matches the unit whose
         * list is shown.
         */
        private var _unitId = 0

        override fun onCreate() {
            // Does the same load as onDataSetChanged, so the two must stay in step if the key or
            // list name changes.
            _unitId = PreferenceHelper.get("unitId",0)
            _data = WidgetDataStore.getList(
                _unitId,
                "todayScheduleWidgetDataListAll"
            )
            Utils.log(
                _data.size,
                "### onCreate "
            )
        }

        override fun onDataSetChanged() {
            // unitId falls back to 0 when unset. The list is reloaded for whichever unit is
            // current at refresh time.
            _unitId = PreferenceHelper.get("unitId",0)
            _data = WidgetDataStore.getList(
                _unitId,
                "todayScheduleWidgetDataListAll"
            )

            Utils.log(
                _data.size,
                "### onDataSetChanged "
            )
        }

        /**
         * Holds nothing that needs releasing; the list is simply dropped with the factory.
         */
        override fun onDestroy() {
        }

        override fun getCount(): Int {
            Utils.log(
                _data.size,
                "### getCount: "
            )

            // An empty list gives zero rows, so no empty or error layout appears unless the stored
            // list itself contains such an entry.
            return _data.size
        }

        override fun getViewAt(i: Int): RemoteViews {
            // i must be below the last getCount result. _data is replaced only in onCreate and
            // onDataSetChanged.
            val todayScheduleWidgetData:TodayScheduleWidgetData = _data[i]

            // Only type 1 carries a schedule. data is round-tripped through a JSON tree into
            // ScheduleData. If data serializes to something other than a JSON object, such as
            // JsonNull for null, asJsonObject throws.
            if (todayScheduleWidgetData.type==1) {
                // getItemId repeats this same conversion, so a change to how type 1 data is
                // decoded must be made in both places.
                val jsonData = Utils.gson().toJsonTree(todayScheduleWidgetData.data).asJsonObject
                val listType = object : TypeToken<ScheduleData>() {}.type
                val scheduleData:ScheduleData = GsonBuilder().create().fromJson(jsonData, listType)

                val remoteViews = RemoteViews(
                    context.packageName,
                    R.layout.widget_today_all_item
                )

                // A typeId outside 1..8 keeps the layout's own background.
                when(scheduleData.typeId) {
                    1 -> {
                        remoteViews.setInt(R.id.widget_item_bg, "setBackgroundColor", ContextCompat.getColor(context, R.color.schedule_all_bg_blue));
                    }
                    2 -> {
                        remoteViews.setInt(R.id.widget_item_bg, "setBackgroundColor", ContextCompat.getColor(context, R.color.schedule_all_bg_yellow));
                    }
                    3 -> {
                        remoteViews.setInt(R.id.widget_item_bg, "setBackgroundColor", ContextCompat.getColor(context, R.color.schedule_all_bg_green));
                    }
                    4 -> {
                        remoteViews.setInt(R.id.widget_item_bg, "setBackgroundColor", ContextCompat.getColor(context, R.color.schedule_all_bg_red));
                    }
                    5 -> {
                        remoteViews.setInt(R.id.widget_item_bg, "setBackgroundColor", ContextCompat.getColor(context, R.color.schedule_all_bg_orange));
                    }
                    6 -> {
                        remoteViews.setInt(R.id.widget_item_bg, "setBackgroundColor", ContextCompat.getColor(context, R.color.schedule_all_bg_purple));
                    }
                    7 -> {
                        remoteViews.setInt(R.id.widget_item_bg, "setBackgroundColor", ContextCompat.getColor(context, R.color.schedule_all_bg_pink));
                    }
                    8 -> {
                        remoteViews.setInt(R.id.widget_item_bg, "setBackgroundColor", ContextCompat.getColor(context, R.color.schedule_all_bg_navy));
                    }
                }
                // The title is set before the time text because both are independent; neither
                // depends on the language branch below.
                remoteViews.setTextViewText(R.id.widget_item_title, scheduleData.title)
                var startTime = ""
                var endTime = ""
                var startDate = ""

                val lang = LanguageHelper.getLanguage()

                // For any language other than en, ja or ko, all three strings stay empty, so
                // todayType 2, 3 and 5 show blank text. For example, in en a start of 14:05 gives
                // "2:05 pm".
                if ("en"==lang) {
                    // The pattern is formatted with the default locale, and only markers that read
                    // exactly "AM" or "PM" are lowercased.
                    val format = SimpleDateFormat("h:mm a")
                    startTime = format.format(scheduleData.startDate).replace("AM","am").replace("PM","pm")
                    endTime = format.format(scheduleData.endDate).replace("AM","am").replace("PM","pm")
                    // "MMM d" gives a month abbreviation and day, for example "Mar 5" under an
                    // English default locale.
                    startDate = SimpleDateFormat("MMM d").format(scheduleData.startDate)
                } else if ("ja"==lang) {
                    // In ja the am/pm marker comes first, so the pattern puts a before the hour.
                    val format = SimpleDateFormat("ah:mm")
                    startTime = format.format(scheduleData.startDate)
                    endTime = format.format(scheduleData.endDate)
                    startDate = SimpleDateFormat("M月d日").format(scheduleData.startDate)
                } else if ("ko"==lang) {
                    val format = SimpleDateFormat("a h:mm")
                    startTime = format.format(scheduleData.startDate)
                    endTime = format.format(scheduleData.endDate)
                    startDate = SimpleDateFormat("M월 d일").format(scheduleData.startDate)
                }

                // todayType chooses which prepared string is shown. Type 4, like any value not
                // listed, falls through to the "continue" text, and values 2, 3 and 5 reuse the
                // strings built just above.
                val time = when(scheduleData.todayType) {
                    1 -> context.getString(R.string.str_today_schedule_all_day)
                    2 -> startTime
                    3 -> endTime
                    5 -> startDate
                    else -> context.getString(R.string.str_today_schedule_continue)
                }
                remoteViews.setTextViewText(R.id.widget_item_time, time)

                // The fill-in carries only the data URI. On a click, Android merges it into the
                // collection's pending-intent template, so the target sees the unit and schedule
                // ids in the URI.
                val fillInIntent = Intent()
                val authority = context.getString(R.string.scheme_app_authority)
                // With unitId 3 and scheduleId 42 this gives
                // "<authority>://schedule?unitId=3&id=42".
                val scheme = "${authority}://schedule?unitId=${_unitId}&id=${scheduleData.scheduleId}"
                fillInIntent.data = Uri.parse(scheme)
                remoteViews.setOnClickFillInIntent(R.id.widget_lay, fillInIntent)

                return remoteViews
            } else {
                // Any type other than 1, 3 or 4 gets the error layout and text.
                var layout = R.layout.widget_today_all_item_error
                // The layout is chosen first because RemoteViews is built from a layout id and
                // cannot switch layouts afterward.
                if (todayScheduleWidgetData.type == 3) {
                    layout = R.layout.widget_today_all_item_empty
                } else if (todayScheduleWidgetData.type == 4) {
                    layout = R.layout.widget_today_all_item_all
                }
                val remoteViews = RemoteViews(
                    context.packageName,layout
                )

                // A null fill-in is passed, so no deep link is attached to error, empty or "all"
                // rows.
                remoteViews.setOnClickFillInIntent(R.id.widget_lay, null)
                // The text is picked with the same type tests as the layout, so the two chains
                // must change together; the error text covers every type not named here.
                if (todayScheduleWidgetData.type==4) {
                    remoteViews.setTextViewText(R.id.widget_item_text, context.getString(R.string.widget_btn_title))
                } else if (todayScheduleWidgetData.type==3) {
                    remoteViews.setTextViewText(R.id.widget_item_text, context.getString(R.string.widget_schedule_empty_detail))
                } else {
                    remoteViews.setTextViewText(R.id.widget_item_text, context.getString(R.string.widget_schedule_error_detail))
                }
                return remoteViews
            }
        }

        /**
         * Returning null lets the host show its default loading view while rows are built.
         */
        override fun getLoadingView(): RemoteViews? {
            return null
        }

        /**
         * getViewAt uses four layouts: item, error, empty and all. This count must cover every one
         * of them.
         */
        override fun getViewTypeCount(): Int {
            return 4
        }

        /**
         * Schedule rows use scheduleId as their id; every other row uses its type number, so the
         * empty row gets 3.
         */
        override fun getItemId(i: Int): Long {
            // The same index rule as in getViewAt applies: i must fall within the list loaded by
            // the last refresh.
            val todayScheduleWidgetData:TodayScheduleWidgetData = _data[i]
            if (todayScheduleWidgetData.type==1) {
                val jsonData = Utils.gson().toJsonTree(todayScheduleWidgetData.data).asJsonObject
                val listType = object : TypeToken<ScheduleData>() {}.type
                val scheduleData:ScheduleData = GsonBuilder().create().fromJson(jsonData, listType)
                // The id comes from the decoded schedule, so it depends on the same JSON round
                // trip as the row.
                return scheduleData.scheduleId.toLong()
            } else {
                return todayScheduleWidgetData.type.toLong()
            }
        }

        /**
         * false tells the host not to treat getItemId values as stable across refreshes, so views
         * are not matched by id after onDataSetChanged.
         */
        override fun hasStableIds(): Boolean {
            return false
        }

    }
}

/*
 * Declares the two interfaces a home-screen widget service uses to request schedules for a unit
 * between a start and an end time. Both View callbacks take the same Context, AppWidgetManager and
 * widget id array that the request was given. That lets either the schedule list or the error be
 * drawn into exactly the widgets that asked.
 */
package me.brilelia.blip.presenter.contract

import android.appwidget.AppWidgetManager
import android.content.Context

import java.util.ArrayList

import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.view.base.BaseContract

interface TodayScheduleWidgetServiceContract {
    interface View: BaseContract.View {
        fun schedulesNext(dataList: ArrayList<ScheduleData>, context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray)
        /**
         * ErrorData may be null while ErrorType is always given, so the type alone has to be
         * enough to show an error.
         */
        fun error(data: ErrorData?, type: ErrorType, context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray)
    }

    interface Presenter : BaseContract.Presenter {
        fun schedules(unitId: Int, startTime: String, endTime: String, context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray)
    }
}

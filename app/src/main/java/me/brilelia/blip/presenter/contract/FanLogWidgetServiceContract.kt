/*
 * Declares how fan logs are fetched for an Android home-screen widget and how either the list or
 * an error is returned. The Context, AppWidgetManager and widget ids passed to fanLog come back in
 * both callbacks. The month Calendar comes back only with the list. As a result, the receiver
 * needs no stored state between request and reply.
 */
package me.brilelia.blip.presenter.contract

import android.appwidget.AppWidgetManager
import android.content.Context

import java.util.ArrayList
import java.util.Calendar

import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.view.base.BaseContract

interface FanLogWidgetServiceContract {

    interface Presenter : BaseContract.Presenter {
        fun fanLog(id: Int, startTime: String, endTime: String, context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, monthCalendar: Calendar)
    }

    interface View : BaseContract.View {
        fun fanLogNext(unitId: Int, dataList: ArrayList<FanLogData>, context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, monthCalendar: Calendar)
        fun error(data: ErrorData, type: ErrorType, context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray)
    }
}

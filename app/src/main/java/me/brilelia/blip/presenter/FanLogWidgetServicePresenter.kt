/*
 * Fetches a unit's fan logs for a time range for a home screen widget, caches them per month in
 * Hawk storage, and then passes them to the widget view. The cache key joins a fixed prefix, the
 * unit id and the current profile's user id, so each unit and user pair has its own list of
 * monthly entries. Errors go to the provider error handler along with the widget manager and ids.
 * Subscriptions are kept until disposablesClear() is called.
 */
package me.brilelia.blip.presenter

import android.appwidget.AppWidgetManager
import android.content.Context

import com.orhanobut.hawk.Hawk

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar

import me.brilelia.blip.model.FanLogMonthHistory
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.FanLogWidgetServiceContract
import me.brilelia.blip.util.getErrorProvider
import me.brilelia.blip.util.hawkProfile

class FanLogWidgetServicePresenter
constructor(
    val context: Context
) : FanLogWidgetServiceContract.Presenter {

    lateinit var view: FanLogWidgetServiceContract.View

    private val repository: MainService by lazy {
        // Uses the widget variant of the service factory, created on first use.
        MainService.Factory.createWidget(context)
    }

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        disposables.clear()
    }

    // The context parameter shadows the presenter's context property throughout this method.
    override fun fanLog(
        unitId: Int,
        startTime: String,
        endTime: String,
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        monthCalendar: Calendar
    ) {
        repository.getFanLogs(unitId, startTime, endTime)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                // cache the month's logs per unit and user
                val currentMonthInt = SimpleDateFormat("yyMM").format(monthCalendar.time).toInt()
                // yyMM gives two year digits followed by two month digits. toInt drops a leading
                // zero, so the string key compared below can be three digits long when the year
                // digits start with 0.
                var haveSameMonth = false
                val fanLogMonthHistoryList: ArrayList<FanLogMonthHistory> = Hawk.get(
                    "fanLogMonthHistoryList" + unitId + hawkProfile().userId, arrayListOf()
                )
                // Every entry whose month matches is updated in place with a fresh call time and
                // the new data, instead of being appended.
                fanLogMonthHistoryList.forEach {
                    if (currentMonthInt.toString() == it.month) {
                        it.lastCallTime = Calendar.getInstance().timeInMillis
                        it.dataList = data.data
                        haveSameMonth = true
                    }
                }
                // Only a month that is not already cached is appended.
                if (!haveSameMonth) {
                    fanLogMonthHistoryList.add(FanLogMonthHistory(currentMonthInt.toString(), Calendar.getInstance().timeInMillis, data.data))
                }
                // Writes the whole list back under the same key so the change persists.
                Hawk.put("fanLogMonthHistoryList" + unitId + hawkProfile().userId, fanLogMonthHistoryList)
                view.fanLogNext(unitId, data.data, context, appWidgetManager, appWidgetIds, monthCalendar)
            }, {
                getErrorProvider(view, it, context = context, appWidget = appWidgetManager, appWidgetIds = appWidgetIds)
            })
            .apply {
                disposables.add(this)
            }
    }
}

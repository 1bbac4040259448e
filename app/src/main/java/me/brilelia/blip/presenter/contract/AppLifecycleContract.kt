/*
 * Handles app start-up and session calls: init with a version string and an Activity, revision
 * checks, new-notification checks, session reporting and foreground calls. Most callbacks get back
 * the unitId, Activity or ForegroundCall that was passed in, so one view can tell which call
 * answered. errorInit is the one callback that takes no arguments.
 */
package me.brilelia.blip.presenter.contract

import android.app.Activity

import java.util.ArrayList

import me.brilelia.blip.model.AppSessionsEventReq
import me.brilelia.blip.model.AppSessionsReq
import me.brilelia.blip.model.ForegroundCall
import me.brilelia.blip.model.ForegroundData
import me.brilelia.blip.model.InitData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NotificationArrivalData
import me.brilelia.blip.model.RevisionCall
import me.brilelia.blip.model.RevisionCommonData
import me.brilelia.blip.view.base.BaseContract

interface AppLifecycleContract {

  interface View : BaseContract.View {

    /**
     * The Activity given to init comes back here, so work after init continues on the same screen.
     */
    fun initNext(dataList: ArrayList<InitData>, activity: Activity)
    fun revisionCommonCallNext(res: RevisionCommonData, unitId: Int)
    fun newNotificationArrivalNext(res: NotificationArrivalData, unitId: Int)
    fun appSessionsNext(res: MessageData)
    fun appSessionsEventNext(res: MessageData)

    /**
     * The ForegroundCall passed in comes back with the result, but the AppSessionsReq body does
     * not.
     */
    fun foregroundCallNext(res: ForegroundData, unitId: Int, foregroundCall: ForegroundCall)

    fun errorInit()

  }

  interface Presenter : BaseContract.Presenter {

    fun init(requestVersion: String, activity: Activity)
    fun revisionCommonCall(unitId: Int, revisionCall: RevisionCall)
    fun newNotificationArrival(unitId: Int)
    fun appSessions(req: AppSessionsReq)
    /**
     * sessionId is a separate argument from the request body, so the event is tied to a session
     * the caller already holds.
     */
    fun appSessionsEvent(sessionId: String, req: AppSessionsEventReq)

    fun foregroundCall(unitId: Int, foregroundCall: ForegroundCall, req: AppSessionsReq)

  }

}

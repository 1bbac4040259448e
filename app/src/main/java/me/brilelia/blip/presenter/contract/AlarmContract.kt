/*
 * Connects a presenter that sends notification, alarm and content-lookup requests with a view that
 * gets each answer through a callback named after the request plus Next. Presenter methods take
 * ids, request bodies or a full url. The matching callbacks get the parsed model, and many also
 * get the id or flag again so the answer can be tied to the item that asked for it. The first page
 * comes from notifications. Later pages are requested by url through notificationsLoadMore and
 * arrive on their own callback, separate from the first page's.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.Badge
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.NotificationReadReq
import me.brilelia.blip.model.NotificationsData
import me.brilelia.blip.model.NotificationsReadReq
import me.brilelia.blip.model.NotificationsTransferIdReadReq
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationTextReq
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.view.base.BaseContract

interface AlarmContract {

  interface View : BaseContract.View {

    /**
     * The unitId that newNotificationArrival was called with comes back alongside the reply.
     */
    fun newNotificationArrivalNext(res: MessageData, unitId: Int)

    fun notificationsNext(dataList: ArrayList<NotificationsData>, paging: Paging)
    fun notificationsLoadMoreNext(dataList: ArrayList<NotificationsData>, paging: Paging)
    /**
     * The result comes with notificationId, so the view can find the row the read request was
     * about; the transfer-id variant below returns transferId in the same way.
     */
    fun notificationsReadNext(res: MessageData, notificationId: Long)
    fun notificationsReadAllNext(res: MessageData)
    fun notificationsTransferIdReadNext(res: MessageData, transferId: Long)

    fun alarmNest(res: MessageData)

    fun scheduleNext(scheduleData: ScheduleData)
    /**
     * Trivia, topic, collection, chitchat and fanLog answers come with a type string. Schedule,
     * radar, grill and notice answers come without one.
     */
    fun triviaNext(triviaData: TriviaData, type: String)
    fun radarNext(radarData: RadarsData)
    /**
     * Both badgeType and targetId arrive here, matching the type and targetId given to badgeUnit
     * and badgeMember, so both requests can be answered through this one callback.
     */
    fun badgeNext(dataList: ArrayList<Badge>, badgeType: Int, targetId: Int)
    fun noticeNext(noticeData: NoticesData)
    fun topicNext(topicData: TopicsData, type: String)
    fun collectionNext(collectionData: CollectionsData, type: String)
    fun grillNext(normalData: GrillData)
    fun chitchatNext(data: ChitchatData, type: String)
    fun fanLogNext(fanLogData: FanLogData, type: String)
    /**
     * alarmId links the translated strings to the alarm whose text was sent in contentTranslate.
     */
    fun contentTranslateNext(dataList: ArrayList<String>, alarmId: Long)

  }

  interface Presenter : BaseContract.Presenter {

    fun newNotificationArrival(unitId: Int)

    fun notifications(unitId: Int)
    /**
     * Takes a ready-made url rather than a unitId, so the caller has to supply the address of the
     * next page.
     */
    fun notificationsLoadMore(url: String)
    fun notificationsRead(notificationId: Long, req: NotificationReadReq)
    fun notificationsReadAll(req: NotificationsReadReq)
    fun notificationsTransferIdRead(req: NotificationsTransferIdReadReq, transferId: Long)

    fun alarm(req: AlarmReq)

    fun notice(noticeId: Long)
    fun schedule(unitId: Int, schedulePlanId: Long)
    fun trivia(unitId: Int, triviaPlanId: Long, triviaId: String)
    fun radar(unitId: Int, radarPlanId: Long)
    fun badgeUnit(unitId: Int, ruleId: Long, userId: Long, type: Int, targetId: Int)
    /**
     * Same as badgeUnit except for the extra badgeId, which picks one member badge.
     */
    fun badgeMember(unitId: Int, badgeId: Int, ruleId: Long, userId: Long, type: Int, targetId: Int)
    fun topic(unitId: Int, topicId: Long, topicIdHash: String)
    fun collection(unitId: Int, collectionId: Long, collectionIdHash: String)
    fun grill(unitId: Int, normalId: Long)
    fun chitchat(unitId: Int, chitchatId: Long, chitchatIdHash: String)
    fun fanLog(unitId: Int, fanLogId: Long, fanLogIdHash: String)
    fun contentTranslate(req: TranslationTextReq, alarmId: Long)

  }

}

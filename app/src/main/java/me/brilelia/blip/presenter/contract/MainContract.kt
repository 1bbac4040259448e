/*
 * Declares the Presenter and View for the main screen. It covers alarm settings, push token
 * registration, payment, context and common data, revision and quest checks, and opening content
 * of many kinds by an id and a content id. Topics, chitchats and collections also have IdHash
 * variants that take the content id as a String. Each variant has its own callback, so results
 * from the two id forms arrive apart.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.PaymentReq
import me.brilelia.blip.model.PaymentResultData
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.view.base.BaseContract

interface MainContract {

    interface Presenter : BaseContract.Presenter {
        fun alarm(req: AlarmReq)
        fun alarmGeneral()
        /**
         * The CommonCall given here is also a parameter of artistUnitsContextAndCommonNext, next
         * to the CommonData.
         */
        fun artistUnitsContextAndCommon(id: Int, commonCall: CommonCall, req: PushTokenReq)
        fun regitPushToken(req: PushTokenReq)
        /**
         * payment takes only a PaymentReq, but paymentNext also receives a purchaseToken string
         * beside the PaymentResultData.
         */
        fun payment(req: PaymentReq)
        fun profileIdHash(contentId: String)
        /**
         * The where string is also a parameter of noticeNext, so the reply can carry the same
         * value given here.
         */
        fun notice(id: Long, where: String)
        fun grill(id: Int, grillId: Long)
        fun schedule(id: Int, contentId: Long)
        fun topic(id: Int, contentId: Long)
        fun topicIdHash(id: Int, contentId: String)
        fun trivia(id: Int, contentId: Long)
        fun radar(id: Int, contentId: Long)
        fun chitchat(id: Int, contentId: Long)
        fun chitchatIdHash(id: Int, contentId: String)
        fun fanLog(id: Int, contentId: Long)
        fun collection(id: Int, contentId: Long)
        fun collectionIdHash(id: Int, contentId: String)
        fun revision(artistUnitId: Int)
        fun getCheering(unitId: Int)
        /**
         * hasQuestNext takes a plain Boolean rather than a data object.
         */
        fun getHasQuest(unitId: Int)
    }

    interface View : BaseContract.View {
        fun artistUnitsContextAndCommonNext(data: CommonData, commonCall: CommonCall)
        fun paymentNext(data: PaymentResultData, purchaseToken: String)
        fun profileIdHashNext(data: ProfileData)
        /**
         * This takes a MessageData, while alarmGeneralNext takes an AlarmData.
         */
        fun alarmNest(data: MessageData)
        fun alarmGeneralNext(data: AlarmData)
        fun noticeNext(data: NoticesData, where: String)
        fun grillNext(data: GrillData)
        fun scheduleNext(data: ScheduleData)
        fun topicNext(data: TopicsData)
        fun topicIdHashNext(data: TopicsData)
        fun triviaNext(data: TriviaData)
        fun radarNext(data: RadarsData)
        fun chitchatNext(data: ChitchatData)
        fun chitchatIdHashNext(data: ChitchatData)
        fun fanLogNext(data: FanLogData)
        fun collectionNext(data: CollectionsData)
        fun collectionIdHashNext(data: CollectionsData)
        fun revisionNext(data: RevisionData)
        fun hasQuestNext(hasQuest: Boolean)
    }
}

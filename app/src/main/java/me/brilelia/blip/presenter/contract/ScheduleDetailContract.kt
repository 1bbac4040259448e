/*
 * Declares the presenter and view for a schedule detail screen and the content it links to:
 * grills, topics, collections, chitchats, radars, notices, trivia and fan logs, plus likes,
 * sharing, popular schedules and translation. Each request has a View callback of the same name
 * plus Next, except getLikeUsers, which has none. Several items come as an Init request and a
 * plain one, such as scheduleInit and schedule or grillInit and grill, each pair with its own
 * callbacks.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleCommonData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ScheduleLikeModel
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.view.base.BaseContract

interface ScheduleDetailContract {
    interface Presenter : BaseContract.Presenter {
        fun scheduleInit(unitId: Int, scheduleId: Long)
        fun schedule(unitId: Int, scheduleId: Long)
        fun grillList(unitId: Int)
        fun grillInit(unitId: Int, grillId: Long)
        fun grill(unitId: Int, grillId: Long)
        fun topic(unitId: Int, topicId: Long)
        fun topicIdHash(unitId: Int, topicIdHash: String)
        fun collection(unitId: Int, collectionId: Long)
        fun collectionIdHash(unitId: Int, collectionIdHash: String)
        fun chitchat(unitId: Int, chitchatId: Long)
        fun chitchatIdHash(unitId: Int, chitchatIdHash: String)
        fun radar(unitId: Int, radarId: Long)
        fun notice(noticeId: Long)
        fun trivia(unitId: Int, triviaId: Long)
        /**
         * fanLogInit takes a scheduleId and answers with a list of FanLogData, while fanLog takes
         * one fanLogId and answers with a single FanLogData.
         */
        fun fanLogInit(unitId: Int, scheduleId: Long)
        fun fanLog(unitId: Int, fanLogId: Long)
        /**
         * write sends a FanLogWriteReq for the unit, and its callback receives a FanLogData.
         */
        fun write(unitId: Int, data: FanLogWriteReq)
        fun hotContents(unitId: Int)
        /**
         * No callback in View is named for getLikeUsers.
         */
        fun getLikeUsers(unitId: Int, scheduleId: Long)
        /**
         * isLike is a Boolean passed with the unit and schedule ids. setLikeNext receives a
         * ScheduleLikeModel.
         */
        fun setLike(isLike: Boolean, unitId: Int, scheduleId: Long)
        /**
         * initCommonApi takes a schedule id, a grill id typed Int rather than Long as in grill and
         * grillInit, and a nextPath string, and answers with one ScheduleCommonData.
         */
        fun initCommonApi(unitId: Int, scheduleId: Long, grillId: Int, nextPath: String)
        fun shareUrl(unitId: Int, type: Int, typeId: Long)
        fun popularSchedules(unitId: Int)

        /**
         * contentTranslateCommon takes only a list of TranslationCommon with no language, unlike
         * the other two translate requests, which take a lang Int.
         */
        fun contentTranslateCommon(data: ArrayList<TranslationCommon>)
        fun contentTranslateDetail(lang: Int, req: TranslationDetailReq)
        /**
         * This request takes an Int named row, while its callback takes an Int named position.
         */
        fun contentTranslatePopularSchedule(lang: Int, req: TranslationReq, row: Int)
    }

    interface View : BaseContract.View {
        fun scheduleInitNext(data: ScheduleData)
        fun scheduleNext(data: ScheduleData)
        fun grillListNext(dataList: ArrayList<GrillData>)
        fun grillInitNext(grillData: GrillData)
        fun grillNext(grillData: GrillData)
        fun topicNext(data: TopicsData)
        fun topicIdHashNext(data: TopicsData)
        fun collectionNext(data: CollectionsData)
        fun collectionIdHashNext(data: CollectionsData)
        fun chitchatNext(data: ChitchatData)
        fun chitchatIdHashNext(data: ChitchatData)
        fun radarNext(data: RadarsData)
        fun noticeNext(data: NoticesData)
        fun triviaNext(data: TriviaData)
        fun fanLogInitNext(dataList: ArrayList<FanLogData>)
        fun fanLogNext(data: FanLogData)
        fun writeNext(data: FanLogData)
        fun hotContentsNext(dataList: ArrayList<ArchiveData>)
        fun initCommonApiNext(commonData: ScheduleCommonData)
        fun setLikeNext(data: ScheduleLikeModel)
        fun shareUrlNext(data: ShareData)
        fun popularSchedulesNext(dataList: ArrayList<ScheduleData>)

        fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>)
        fun contentTranslateDetailNext(list: ArrayList<String>)
        fun contentTranslatePopularScheduleNext(dataList: ArrayList<TranslationText>, position: Int)
    }
}

/*
 * Declares the Presenter and View for a comment screen on a grill post. It covers loading the post
 * and its comments, writing comments and replies, uploading an image, and opening linked content
 * of many kinds. Comments load first through grillComment, then by URL through two separate
 * load-more paths, each with its own callback carrying a Paging value. Image upload is split into
 * request, file and patch steps, each answered separately.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.GrillCommentChildrenWriteReq
import me.brilelia.blip.model.GrillCommentData
import me.brilelia.blip.model.GrillCommentWriteReq
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.VisionData
import me.brilelia.blip.model.VisionReq
import me.brilelia.blip.view.base.BaseContract

import okhttp3.RequestBody

interface GrillCommentDetailContract {

    interface Presenter : BaseContract.Presenter {
        fun grillInit(unitId: Int, grillId: Long)
        fun grillComment(unitId: Int, grillId: Long)
        fun grillCommentLoadMore(url: String)
        /**
         * This second load-more path has its own View callback, so pages fetched here arrive apart
         * from those of grillCommentLoadMore.
         */
        fun grillCommentLowerLoadMore(url: String)
        /**
         * grillCommentWriteNext also takes a type string, so the reply can carry the same value
         * given here.
         */
        fun grillCommentWrite(unitId: Int, grillId: Long, req: GrillCommentWriteReq, type: String)
        fun grillCommentWriteTest(unitId: Int, grillId: Long, req: GrillCommentWriteReq)
        fun grillCommentChildrenWrite(unitId: Int, grillId: Long, req: GrillCommentChildrenWriteReq, type: String)
        fun uploadImageRequest(req: UploadMediaImageReq)
        fun uploadFile(contentType: String, url: String, resBody: RequestBody)
        fun uploadPatch(fileId: String)
        /**
         * visionNext takes a uri string beside the VisionData, so the result can be matched to the
         * URL sent here.
         */
        fun vision(req: VisionReq, url: String)
        fun grill(unitId: Int, grillId: Long)
        fun notice(id: Long)
        fun schedule(id: Int, contentId: Long)
        fun topic(id: Int, contentId: Long)
        /**
         * The IdHash variants take the content id as a String instead of a Long, and their results
         * arrive through their own callbacks.
         */
        fun topicIdHash(id: Int, contentId: String)
        fun trivia(id: Int, contentId: Long)
        fun radar(id: Int, contentId: Long)
        fun chitchat(id: Int, contentId: Long)
        fun chitchatIdHash(id: Int, contentId: String)
        fun fanLog(id: Int, contentId: Long)
        fun collection(id: Int, contentId: Long)
        fun collectionIdHash(id: Int, contentId: String)
    }

    interface View : BaseContract.View {
        fun grillInitNext(data: GrillData)
        fun grillCommentNext(dataList: ArrayList<GrillComment>, paging: Paging)
        fun grillCommentLoadMoreNext(dataList: ArrayList<GrillComment>, paging: Paging)
        fun grillCommentLowerLoadMoreNext(dataList: ArrayList<GrillComment>, paging: Paging)
        fun grillCommentWriteNext(data: GrillCommentData, type: String)
        fun grillCommentWriteTestNext(data: GrillCommentData)
        fun uploadImageRequestNext(data: UploadImageRequestData)
        fun uploadFileNext()
        fun uploadPatchNext()
        fun visionNext(data: VisionData, uri: String)
        fun grillNext(data: GrillData)
        fun noticeNext(data: NoticesData)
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
    }
}

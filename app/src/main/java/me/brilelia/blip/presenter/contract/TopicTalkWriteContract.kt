/*
 * Declares the View and Presenter halves for writing or editing a talk topic and its chat variant.
 * Topic and chat each have their own write and modify calls with separate request types
 * (TopicTalkWriteReq and TopicChatWriteReq). The View has a single writeNext for the results. It
 * also loads members, talk types and a notice, and offers the same three image-upload calls as the
 * A-or-B write contract.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.Member
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.TopicChatWriteReq
import me.brilelia.blip.model.TopicResultData
import me.brilelia.blip.model.TopicTalkType
import me.brilelia.blip.model.TopicTalkWriteReq
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.view.base.BaseContract

import okhttp3.RequestBody

interface TopicTalkWriteContract {
    interface View: BaseContract.View {
        fun membersNext(dataList: ArrayList<Member>)

        /**
         * Unlike the other write contracts, writeNext here takes no CompleteQuest.
         */
        fun writeNext(data: TopicResultData)

        fun topicTalkTypeNext(data: ArrayList<TopicTalkType>)

        fun uploadImageRequestNext(data: UploadImageRequestData)
        fun uploadFileNext()
        fun uploadPatchNext()

        fun noticeNext(data: NoticesData)
    }
    interface Presenter : BaseContract.Presenter {
        fun members(unitId: Int)
        fun write(unitId: Int, req: TopicTalkWriteReq)
        fun modify(unitId: Int, topicId: Long, modifyReq: TopicTalkWriteReq)
        /**
         * Chat edits use TopicChatWriteReq and need the topicId being changed; writeChat takes the
         * same request type without a topic id.
         */
        fun modifyChat(unitId: Int, topicId: Long, modifyReq: TopicChatWriteReq)
        fun writeChat(unitId: Int, req: TopicChatWriteReq)

        /**
         * Takes no arguments at all, not even a unitId.
         */
        fun topicTalkType()

        fun uploadImageRequest(uploadImageReq: UploadMediaImageReq)
        /**
         * Sends an OkHttp RequestBody to the given url under the given content type. uploadPatch
         * then takes a file id, and both report back through callbacks with no data.
         */
        fun uploadFile(contentType: String, url: String, resBody: RequestBody)
        fun uploadPatch(fileId: String)
        /**
         * notice takes only a noticeId, with no unitId.
         */
        fun notice(noticeId: Long)
    }
}

/*
 * Declares the View and Presenter halves for writing or editing an A-or-B topic. It loads unit
 * members and has three image-upload calls: uploadImageRequest returns UploadImageRequestData,
 * uploadFile sends an OkHttp RequestBody with a content type to a url, and uploadPatch takes a
 * file id. The last two report back with callbacks that carry no data.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.Member
import me.brilelia.blip.model.TopicAOrBWriteReq
import me.brilelia.blip.model.TopicResultData
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.playbook.CompleteQuest
import me.brilelia.blip.view.base.BaseContract

import okhttp3.RequestBody

interface TopicAOrBWriteContract {
    interface View: BaseContract.View {
        fun membersNext(dataList: ArrayList<Member>)

        /**
         * quest defaults to null, so a write result can arrive without a CompleteQuest.
         * Implementations inherit this default and cannot change it.
         */
        fun writeNext(data: TopicResultData, quest: CompleteQuest? = null)

        fun uploadImageRequestNext(data: UploadImageRequestData)
        fun uploadFileNext()
        fun uploadPatchNext()
    }
    interface Presenter : BaseContract.Presenter {
        fun members(unitId: Int)
        fun write(unitId: Int, req: TopicAOrBWriteReq)
        /**
         * Reuses the write request type TopicAOrBWriteReq and adds the topicId of the topic being
         * changed.
         */
        fun modify(unitId: Int, topicId: Long, modifyReq: TopicAOrBWriteReq)
        fun uploadImageRequest(uploadImageReq: UploadMediaImageReq)
        fun uploadFile(contentType: String, url: String, resBody: RequestBody)
        fun uploadPatch(fileId: String)
    }
}

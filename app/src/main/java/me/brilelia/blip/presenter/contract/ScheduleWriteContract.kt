/*
 * Declares the view and presenter interfaces for writing a schedule. The presenter fetches members
 * and suggestions for a unit and runs a three-call image upload: uploadImageRequest, uploadFile
 * and uploadPatch. The View receives the member list, the suggestions and the upload request data.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.Member
import me.brilelia.blip.model.ScheduleWriteReq
import me.brilelia.blip.model.SuggestionsData
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.view.base.BaseContract

import okhttp3.RequestBody

interface ScheduleWriteContract {

    interface View : BaseContract.View {
        fun membersNext(dataList: ArrayList<Member>?)
        fun suggestionsNext(data: SuggestionsData?)
        fun uploadImageRequestNext(data: UploadImageRequestData?)
        fun uploadFileNext()
        fun uploadPatchNext()
    }

    interface Presenter : BaseContract.Presenter {
        fun members(unitId: Int)
        fun suggestions(unitId: Int, req: ScheduleWriteReq)
        fun uploadImageRequest(req: UploadMediaImageReq)
        /**
         * uploadFile and uploadPatch take a url and a fileId that the caller must already hold.
         * Their View callbacks, uploadFileNext and uploadPatchNext, carry no data, so they signal
         * only completion.
         */
        fun uploadFile(contentType: String, url: String, resBody: RequestBody)
        fun uploadPatch(fileId: String)
    }
}

/*
 * Declares the presenter requests and view callbacks for creating or editing a collection and
 * listing members. It also covers the media steps: an image upload request, the file upload
 * itself, a patch by fileId and a link upload. The write, writeTip, modify and modifyTip requests
 * have a single declared callback, writeNext.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.CollectionResultData
import me.brilelia.blip.model.CollectionWriteReq
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadLinkData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.UploadMediaLinkReq
import me.brilelia.blip.model.playbook.CompleteQuest
import me.brilelia.blip.view.base.BaseContract

import okhttp3.MultipartBody
import okhttp3.RequestBody

interface CollectionWriteContract {

    interface Presenter : BaseContract.Presenter {

        fun write(unitId: Int, req: CollectionWriteReq)

        fun writeTip(unitId: Int, req: CollectionWriteReq)

        fun modify(unitId: Int, collectionId: Long, req: CollectionWriteReq)

        fun modifyTip(unitId: Int, collectionId: Long, req: CollectionWriteReq)

        fun members(unitId: Int)

        fun uploadPatch(fileId: String)

        fun uploadImageRequest(req: UploadMediaImageReq)

        /**
         * uploadFile is overloaded: one form takes a multipart part and the other a RequestBody.
         * Both share uploadFileNext, which takes no data.
         */
        fun uploadFile(contentType: String, url: String, file: MultipartBody.Part)

        fun uploadFile(contentType: String, url: String, resBody: RequestBody)

        fun uploadUrl(req: UploadMediaLinkReq)

    }

    interface View : BaseContract.View {

        /**
         * quest defaults to null, so implementers may be called without a CompleteQuest.
         */
        fun writeNext(data: CollectionResultData, quest: CompleteQuest? = null)

        fun membersNext(dataList: ArrayList<Member>)

        fun uploadPatchNext()

        fun uploadImageRequestNext(data: UploadImageRequestData)

        fun uploadFileNext()

        fun uploadUrlNext(req: UploadLinkData)

    }
}

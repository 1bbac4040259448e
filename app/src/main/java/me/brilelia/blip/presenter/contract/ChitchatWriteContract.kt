/*
 * Declares the presenter requests and view callbacks for creating or editing a chitchat, uploading
 * an image and loading a notice. Most requests have a View method with the same name plus a Next
 * suffix, and both upload callbacks take no data.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.ChitchatResultData
import me.brilelia.blip.model.ChitchatWriteReq
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.view.base.BaseContract

import okhttp3.RequestBody

interface ChitchatWriteContract {

    interface Presenter : BaseContract.Presenter {

        fun write(unitId: Int, req: ChitchatWriteReq)

        /**
         * Takes the chitchatId being edited in addition to write's arguments. The View declares no
         * modifyNext, only writeNext.
         */
        fun modify(unitId: Int, chitchatId: Long, req: ChitchatWriteReq)

        fun uploadPatch(fileId: String)

        fun uploadImageRequest(req: UploadMediaImageReq)

        fun uploadFile(contentType: String, url: String, resBody: RequestBody)

        fun notice(noticeId: Long)

    }

    interface View : BaseContract.View {

        fun writeNext(data: ChitchatResultData)

        fun uploadPatchNext()

        fun uploadImageRequestNext(data: UploadImageRequestData)

        fun uploadFileNext()

        fun noticeNext(data: NoticesData)

    }
}

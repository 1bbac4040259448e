/*
 * Declares the view and presenter interfaces for writing a record. The presenter runs a three-call
 * image upload: uploadImageRequest, uploadFile with a url, and uploadPatch with a fileId. It then
 * writes a new record or modifies an existing one by id.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.StanningRecordResultData
import me.brilelia.blip.model.StanningRecordWriteReq
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.view.base.BaseContract

import okhttp3.RequestBody

interface StanningRecordWriteContract {

    interface View : BaseContract.View {
        /**
         * uploadPatchNext and uploadFileNext carry no data and only signal that the step finished.
         */
        fun uploadPatchNext()
        fun uploadFileNext()
        fun uploadImageRequestNext(data: UploadImageRequestData?)
        fun writeNext(data: StanningRecordResultData?)
    }

    interface Presenter : BaseContract.Presenter {
        fun uploadImageRequest(req: UploadMediaImageReq)
        fun uploadFile(contentType: String, url: String, resBody: RequestBody)
        fun uploadPatch(fileId: String)
        fun write(unitId: Int, req: StanningRecordWriteReq)
        /**
         * modify has no callback of its own. writeNext is the only View method that receives a
         * StanningRecordResultData.
         */
        fun modify(unitId: Int, id: Long, req: StanningRecordWriteReq)
    }
}

/*
 * Declares sending an inquiry and uploading several images as a batch. Every upload step takes a
 * list. uploadImageRequestNext gets back a list of UploadMediaImageReq, not a separate response
 * type.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.InquiryReq
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.UploadMultiFileData
import me.brilelia.blip.view.base.BaseContract

interface InquiryContract {

    interface Presenter : BaseContract.Presenter {
        fun inquiry(req: InquiryReq)
        fun uploadImageRequest(reqs: ArrayList<UploadMediaImageReq>)
        fun uploadMulti(uploadFileList: ArrayList<UploadMultiFileData>)
        fun uploadPatch(fileId: List<String>)
    }

    interface View : BaseContract.View {
        fun inquiryNext(data: MessageData)
        fun uploadImageRequestNext(uploadList: List<UploadMediaImageReq>)
        fun uploadFileNext()
        fun uploadPatchNext()
    }
}

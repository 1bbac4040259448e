/*
 * Declares the three calls of a profile image upload: uploadImageRequest yields
 * UploadImageRequestData, uploadFile sends a RequestBody with a content type to a URL, and
 * uploadPatch takes a file id; each has a matching Next callback on View.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.view.base.BaseContract

import okhttp3.RequestBody

interface ProfileImageContract {
    interface Presenter : BaseContract.Presenter {
        fun uploadImageRequest(data: UploadMediaImageReq)
        fun uploadFile(contentType: String, url: String, reqBody: RequestBody)
        fun uploadPatch(fileId: String)
    }

    interface View : BaseContract.View {
        fun uploadImageRequestNext(data: UploadImageRequestData)
        fun uploadFileNext()
        fun uploadPatchNext()
    }
}

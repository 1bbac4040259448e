/*
 * Declares the Presenter and View for writing or editing a fan log, including image upload in
 * steps. The upload is split into uploadImageRequest, uploadFile and uploadPatch, and each step
 * has its own View callback. uploadProgress reports a progress value against a maximum. Separate
 * callbacks cover async upload success, failure and completion.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.playbook.CompleteQuest
import me.brilelia.blip.view.base.BaseContract

import okhttp3.RequestBody

interface FanLogWriteContract {

    interface Presenter : BaseContract.Presenter {
        fun write(id: Int, req: FanLogWriteReq)
        fun uploadImageRequest(req: UploadMediaImageReq)
        fun uploadPatch(fileId: String)
        fun uploadFile(contentType: String, url: String, resBody: RequestBody)
        fun modify(id: Int, fanLogId: Long, req: FanLogWriteReq)
        fun notice(id: Long)
    }

    interface View : BaseContract.View {
        /**
         * completeQuest defaults to null, so callers may leave it out. In Kotlin, implementations
         * inherit this default and may not declare one of their own.
         */
        fun writeNext(data: FanLogData, completeQuest: CompleteQuest? = null)
        fun uploadImageRequestNext(data: UploadImageRequestData)
        fun uploadFileNext()
        fun uploadPatchNext()
        fun uploadProgress(progress: Int, max: Int)
        fun noticeNext(data: NoticesData)
        fun setSchedule(data: ScheduleData)
        fun setChallenge(data: FanLogChallenge)
        fun updateAsyncDone(images: ArrayList<Media>)
        fun failAsyncUpload()
        fun doneUploadImage()
    }
}

/*
 * Declares the presenter and view for editing a profile: saving a ProfileReq, checking and setting
 * a nickname, and the same three upload calls as ProfileImageContract. Every upload call and every
 * upload callback carries an extra type string, so a view that starts more than one upload can
 * tell which one a callback belongs to.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NicknameData
import me.brilelia.blip.model.ProfileReq
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.view.base.BaseContract

import okhttp3.RequestBody

interface ProfileModifyContract {
    interface Presenter: BaseContract.Presenter {
        fun profile(unitId: Int, data: ProfileReq)
        /**
         * readyNickname and nickname share a signature and both answer with NicknameData, through
         * separate callbacks.
         */
        fun readyNickname(unitId: Int, nickname: String)
        fun nickname(unitId: Int, nickname: String)
        fun uploadImageRequest(data: UploadMediaImageReq, type: String)
        fun uploadFile(contentType: String, url: String, reqBody: RequestBody, type: String)
        fun uploadPatch(fileId: String, type: String)
    }

    interface View: BaseContract.View {
        fun profileNext(data: MessageData)
        fun nicknameNext(data: NicknameData)
        fun readyNicknameNext(data: NicknameData)
        fun uploadImageRequestNext(data: UploadImageRequestData, type: String)
        fun uploadFileNext(type: String)
        fun uploadPatchNext(type: String)
    }
}

/*
 * Declares the view and presenter interfaces for one record's detail screen. The presenter loads
 * the record by unit and id, deletes it, follows, unfollows or blocks its author, and loads a
 * profile. Callbacks for user actions echo userId and unitId, or userId and nickname.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.StanningRecordsData
import me.brilelia.blip.view.base.BaseContract

interface StanningRecordDetailContract {

    interface View : BaseContract.View {
        fun stanningRecordNext(data: StanningRecordsData?)
        /**
         * deleteNext receives no id, unlike the other delete callbacks in this package. The view
         * must track which record it asked to delete.
         */
        fun deleteNext(data: MessageData?)
        fun followNext(data: MessageData?, userId: String?, unitId: Int)
        fun unFollowNext(data: MessageData?, userId: String?, unitId: Int)
        fun profileNext(data: ProfileData?)
        fun blockUserNext(data: MessageData?, userId: String?, nickname: String?)
    }

    interface Presenter : BaseContract.Presenter {
        fun stanningRecord(unitId: Int, id: Long)
        fun delete(unitId: Int, id: Long)
        fun follow(unitId: Int, userId: String)
        fun unFollow(unitId: Int, userId: String)
        fun profile(unitId: Int, userId: String)
        fun blockUser(unitId: Int, userId: String, nickname: String)
    }
}

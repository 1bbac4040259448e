/*
 * Lets a view request fan log contents, a notice by id, or a translation. Each request has a view
 * callback of the same name plus Next that carries its result type.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface CommonContentFanLogContract {
    interface Presenter : BaseContract.Presenter {
        fun fanLogContents()
        fun notice(noticeId: Long)
        /**
         * The namespace goes only into the request. contentTranslateNext gets back just the
         * TranslationText list, with no namespace or request to tell two calls apart.
         */
        fun contentTranslate(namespace: Int, req: TranslationReq)
    }

    interface View : BaseContract.View {
        fun fanLogContentsNext(dataList: ArrayList<FanLogData>)
        fun noticeNext(data: NoticesData)
        fun contentTranslateNext(dataList: ArrayList<TranslationText>)
    }
}

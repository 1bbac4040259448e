/*
 * Pairs radar content loading, notice lookup by id and content translation with three view
 * callbacks. radarContentsNext receives RadarsData items with no paging information.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface CommonContentTrendContract {
    interface Presenter : BaseContract.Presenter {
        fun radarContents()
        fun notice(noticeId: Long)
        /**
         * Takes a namespace number plus a TranslationReq. Neither is repeated in
         * contentTranslateNext, which receives only the resulting TranslationText list.
         */
        fun contentTranslate(namespace: Int, req: TranslationReq)
    }

    interface View : BaseContract.View {
        fun radarContentsNext(dataList: ArrayList<RadarsData>)
        fun noticeNext(data: NoticesData)
        fun contentTranslateNext(dataList: ArrayList<TranslationText>)
    }
}

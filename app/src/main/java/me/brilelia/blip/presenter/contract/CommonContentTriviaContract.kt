/*
 * Pairs trivia loading, notice lookup and translation with view callbacks. Unlike its sibling
 * content contracts, the list request here takes a category string.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.view.base.BaseContract

interface CommonContentTriviaContract {
    interface Presenter : BaseContract.Presenter {
        /**
         * The category string is the only filter passed. triviaContentsNext returns a plain
         * TriviaData list without the category, so the view must remember which category it asked
         * for.
         */
        fun triviaContents(category: String)
        fun notice(noticeId: Long)
        fun contentTranslate(namespace: Int, req: TranslationReq)
    }

    interface View : BaseContract.View {
        fun triviaContentsNext(dataList: ArrayList<TriviaData>)
        fun noticeNext(data: NoticesData)
        fun contentTranslateNext(dataList: ArrayList<TranslationText>)
    }
}

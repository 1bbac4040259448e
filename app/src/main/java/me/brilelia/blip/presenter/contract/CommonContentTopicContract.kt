/*
 * Follows the same three-request shape as the fan log contract, but with topic contents.
 * topicContents takes no arguments, and its callback receives an ArrayList of TopicsData.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface CommonContentTopicContract {
    interface Presenter : BaseContract.Presenter {
        fun topicContents()
        fun notice(noticeId: Long)
        /**
         * A translation result arrives as a bare TranslationText list. A view that starts several
         * translations at once cannot tell from the callback alone which one finished.
         */
        fun contentTranslate(namespace: Int, req: TranslationReq)
    }

    interface View : BaseContract.View {
        fun topicContentsNext(dataList: ArrayList<TopicsData>)
        fun noticeNext(data: NoticesData)
        fun contentTranslateNext(dataList: ArrayList<TranslationText>)
    }
}

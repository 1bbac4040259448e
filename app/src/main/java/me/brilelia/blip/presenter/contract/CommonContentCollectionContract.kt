/*
 * Declares a no-argument collectionContents request whose callback gets a plain list with no
 * Paging. It also declares a translate request whose callback gets only the TranslationText list,
 * and a notice lookup by id.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface CommonContentCollectionContract {

    interface Presenter : BaseContract.Presenter {

        fun collectionContents()

        fun contentTranslate(namespace: Int, req: TranslationReq)

        fun notice(noticeId: Long)

    }

    interface View : BaseContract.View {

        fun collectionContentsNext(dataList: ArrayList<CollectionsData>)

        fun contentTranslateNext(dataList: ArrayList<TranslationText>)

        fun noticeNext(data: NoticesData)

    }
}

/*
 * Declares the presenter requests and view callbacks for a collection list filtered by artist and
 * tag ids. It has a first load and a url-based load-more, each answered with a list and a Paging,
 * plus mark, view and translate actions.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface CollectionTagContract {

    interface Presenter : BaseContract.Presenter {

        /**
         * isScroll is also a parameter of collectionsNewNext, but not of
         * collectionsNewLoadMoreNext.
         */
        fun collectionsNew(unitId: Int, artistIdList: ArrayList<Int>, collectionTagIdList: ArrayList<Int>, isScroll: Boolean)

        fun collectionsNewLoadMore(url: String)

        fun contentMark(unitId: Int, collectionId: Long)

        /**
         * The View has no cancel callback. contentMarkNext is the one mark callback, and it takes
         * the collectionId.
         */
        fun contentMarkCancel(unitId: Int, collectionId: Long)

        fun contentView(unitId: Int, collectionId: Long)

        fun contentTranslate(namespace: Int, req: TranslationReq)

    }

    interface View : BaseContract.View {

        fun collectionsNewNext(dataList: ArrayList<CollectionsData>, paging: Paging, isScroll: Boolean)

        fun collectionsNewLoadMoreNext(dataList: ArrayList<CollectionsData>, paging: Paging)

        fun contentMarkNext(data: ContentMarkData, collectionId: Long)

        fun contentViewNext(data: ContentViewData, collectionId: Long)

        /**
         * Takes a langCode that contentTranslate does not take.
         */
        fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String)

    }
}

/*
 * Declares the view and presenter interfaces for searching collections. The contract covers a
 * first search by title, loading further pages, marking and viewing a collection, translating
 * content and listing top collections for a set of artists. Every search-style callback receives a
 * non-null Paging alongside a nullable list.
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

interface SearchCollectionContract {

    interface View : BaseContract.View {
        /**
         * A first search and a further page arrive through separate callbacks. A view can replace
         * its list on the first and append on the second.
         */
        fun collectionsSearchNext(dataList: ArrayList<CollectionsData>?, paging: Paging)
        fun collectionsSearchLoadMoreNext(dataList: ArrayList<CollectionsData>?, paging: Paging)
        /**
         * contentMark and contentMarkCancel both report through this single callback, keyed by
         * collectionId.
         */
        fun contentMarkNext(data: ContentMarkData?, collectionId: Long)
        fun contentViewNext(data: ContentViewData?, collectionId: Long)
        fun contentTranslateNext(dataList: ArrayList<TranslationText>?, langCode: String)
        fun collectionsTopNext(dataList: ArrayList<CollectionsData>?, paging: Paging)
    }

    interface Presenter : BaseContract.Presenter {
        fun contentMark(unitId: Int, collectionId: Long)
        fun contentMarkCancel(unitId: Int, collectionId: Long)
        fun collectionsSearch(unitId: Int, title: String)
        /**
         * Loading more takes a full url instead of unitId and title, so the caller must keep the
         * next-page address between calls.
         */
        fun collectionsSearchLoadMore(url: String)
        fun contentView(unitId: Int, collectionId: Long)
        fun contentTranslate(namespace: Int, req: TranslationReq)
        /**
         * Artist ids are passed as a list. The result comes with Paging like a search result, but
         * through its own callback.
         */
        fun collectionsTop(unitId: Int, artistIdList: ArrayList<Int>)
    }
}

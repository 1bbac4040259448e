/*
 * Declares the presenter requests and view callbacks for a paged list of collections, with
 * load-more by url and mark, view and like actions. A String type goes into each action request
 * and is also a parameter of its callback, next to the collectionId.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.MyCollectionsData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.view.base.BaseContract

interface CollectionFullContract {

    interface Presenter : BaseContract.Presenter {

        fun collections(unitId: Int)

        fun collectionsLoadMore(url: String)

        /**
         * Takes a userId. The View has no userCollectionsNext, so collectionsNext and
         * collectionsLoadMoreNext are its only list callbacks.
         */
        fun userCollections(unitId: Int, userId: String)

        fun contentMark(unitId: Int, collectionId: Long, type: String)

        fun contentMarkCancel(unitId: Int, collectionId: Long, type: String)

        fun contentView(unitId: Int, collectionId: Long, type: String)

        fun contentLike(unitId: Int, collectionId: Long, type: String)

        fun contentLikeCancel(unitId: Int, collectionId: Long, type: String)

    }

    interface View : BaseContract.View {

        fun collectionsNext(data: MyCollectionsData, paging: Paging)

        fun collectionsLoadMoreNext(data: MyCollectionsData, paging: Paging)

        fun contentMarkNext(data: ContentMarkData, collectionId: Long, type: String)

        fun contentViewNext(data: ContentViewData, collectionId: Long, type: String)

        fun contentLikeNext(data: ContentLikeData, collectionId: Long, type: String)

    }
}

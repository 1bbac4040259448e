/*
 * Loads artist board data and acts on single posts: counting a view, liking, marking and
 * translating. Each post action takes a unitId and a bloodId, and the bloodId comes back with the
 * answer. Undo requests answer through the same callback as the action they undo.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ArtistsData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface ArtistboardContract {

  interface View : BaseContract.View {

    /**
     * The isMain flag passed to artists comes back, so the view can tell a main request from other
     * requests.
     */
    fun artistsNext(res: ArtistsData, isMain: Boolean)

    fun contentViewNext(res: ContentViewData, bloodId: Long)

    fun contentLikeNext(res: ContentLikeData, bloodId: Long)
    fun contentMarkNext(res: ContentMarkData, bloodId: Long)

    fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String)
    /**
     * Detail translation returns plain strings, while list translation returns TranslationText
     * items; both also return a langCode.
     */
    fun contentTranslateDetailNext(dataList: ArrayList<String>, langCode: String)

  }

  interface Presenter : BaseContract.Presenter {

    fun artists(unitId: Int, artistId: Int, userId: String, isMain: Boolean)

    fun contentView(unitId: Int, bloodId: Long)

    /**
     * contentLike and contentLikeCancel both answer through contentLikeNext. The mark pair does
     * the same through contentMarkNext.
     */
    fun contentLike(unitId: Int, bloodId: Long)
    fun contentLikeCancel(unitId: Int, bloodId: Long)
    fun contentMark(unitId: Int, bloodId: Long)
    fun contentMarkCancel(unitId: Int, bloodId: Long)

    fun contentTranslate(namespace: Int, req: TranslationReq)
    fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq)

  }

}

/*
 * Loads paged lists of archived contents and pins, either for the current unit or for a given
 * userId. It also marks content, fetches share links and notices, and translates text. contents
 * and userContents both answer through contentsNext, and pins and userPins both answer through
 * pinsNext. Later pages go through the LoadMore methods, which take a url.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface ArchiveFullContract {

  interface View : BaseContract.View {

    /**
     * type comes back only with the first page. contentsLoadMore takes a type, but
     * contentsLoadMoreNext does not return it.
     */
    fun contentsNext(res: MyArchiveData, paging: Paging, type: Int)
    fun contentsLoadMoreNext(res: MyArchiveData, paging: Paging)
    fun pinsNext(res: MyArchiveData, paging: Paging)
    fun pinsLoadMoreNext(res: MyArchiveData, paging: Paging)

    fun contentLikeNext(res: ContentLikeData, postId: Long, type: String)
    fun contentMarkNext(res: ContentMarkData, postId: Long, type: String)
    /**
     * Both the share payload and the notice payload are nullable, so the view has to allow for a
     * null answer.
     */
    fun shareUrlNext(res: ShareData?)
    fun noticeNext(res: NoticesData?)

    fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String)

  }

  interface Presenter : BaseContract.Presenter {

    fun contents(unitId: Int, type: Int)
    fun userContents(unitId: Int, type: Int, userId: String)
    fun contentsLoadMore(url: String, type: Int)
    fun pins(unitId: Int, type: Int)
    fun userPins(unitId: Int, type: Int, userId: String)
    fun pinsLoadMore(url: String)

    /**
     * Marking and unmarking both take the numeric bloodId and its hash string together.
     */
    fun contentMark(unitId: Int, bloodId: Long, bloodIdHash: String)
    fun contentMarkCancel(unitId: Int, bloodId: Long, bloodIdHash: String)
    fun shareUrl(unitId: Int, type: Int, contentId: Long)
    fun notice(noticeId: Long)

    /**
     * The answer carries a langCode, which the request has no separate argument for.
     */
    fun contentTranslate(namespace: Int, req: TranslationReq)

  }

}

/*
 * Runs each fan log search screen action as one network request through a MainService client on
 * the RxJava io scheduler, then switches to the Android main thread and hands the response data to
 * a matching view callback, or passes the failure to getError. All subscriptions go into one
 * shared CompositeDisposable so that disposablesClear can cancel whatever is still in flight. The
 * view must be assigned before any request method runs, because each callback reads it, and
 * fanLogsSearch reads it right away. The three service clients are built lazily from the same
 * context on first use.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.SearchFanLogContract
import me.brilelia.blip.util.getError
import me.brilelia.blip.util.getTodayParsingV2

class SearchFanLogPresenter(val context: Context):SearchFanLogContract.Presenter {
    /**
     * Each client comes from a different MainService factory method; search, delete, block, like,
     * follow, recommendation, share and translation calls use this one, while today content and
     * notices use the two below.
     */
    private val repository:MainService by lazy { MainService.create(context) }
    private val repositoryTodayDataV2:MainService by lazy{MainService.createTodayDataV2(context)}
    private val repositoryNotice: MainService by lazy { MainService.createNotice(context) }
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; for most
     * methods that would happen inside the main-thread success or error callback.
     */
    lateinit var view: SearchFanLogContract.View
    private val disposables:CompositeDisposable by lazy{CompositeDisposable()}

    /**
     * clear disposes every pending subscription but leaves the container usable, so later calls
     * can still add new requests; a cleared request never reaches the view.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * Parsing with getTodayParsingV2 runs inside map before observeOn, so it happens on the io
     * thread and only the parsed result is posted to todayNext.
     */
    override fun today(unitId:Int) {
        disposables.add(repositoryTodayDataV2.getTodayContents(unitId)
                .subscribeOn(Schedulers.io())
                .map{getTodayParsingV2(it.data,context)}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({view.todayNext(it)},{getError(view,it,context = context)})
        )
    }


    /**
     * The loading state is shown synchronously before subscribing; a response without a paging
     * block gets a default Paging, so the view never receives null.
     */
    override fun fanLogsSearch(unitId:Int,title:String){
        view.loading(true)
        disposables.add(repository.getFanLogSearchContents(unitId,title)
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({view.fanLogsSearchNext(it.data,it.paging ?: Paging())},{getError(view,it,context = context)}))
    }

    /**
     * Fetches the next page from the given url through getTimelineLoadMore and applies the same
     * default Paging fallback as the first search.
     */
    override fun fanLogsSearchLoadMore(url:String) {
        disposables.add(
                repository.getTimelineLoadMore(url)
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({view.fanLogsSearchLoadMoreNext(it.data,it.paging ?: Paging())},{getError(view,it,context = context)})
        )
    }

    /**
     * The fanLogId is returned with the result so the view can tell which entry the response
     * belongs to.
     */
    override fun delete(unitId:Int,fanLogId:Long) {
        disposables.add(repository.deleteFanLog(unitId,fanLogId)
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({view.deleteNext(it.data,fanLogId)},{getError(view,it,context = context)}))
    }


    /**
     * Only unitId and userId go to the server; nickname is only echoed to blockUserNext together
     * with userId.
     */
    override fun blockUser(unitId:Int,userId:String,nickname:String) {
        disposables.add(
                repository.postBlockUser(unitId,userId)
                        .subscribeOn(Schedulers.io())
                        .map{it}
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({view.blockUserNext(it.data, userId,nickname)},{getError(view,it,context = context)}))
    }

    override fun contentLike(unitId:Int,contentId:Long) {
        disposables.add(
                repository.postFanLogContentLike(unitId,contentId)
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({view.contentLikeNext(it.data,contentId)},{getError(view,it,context = context)})
        )

    }

    /**
     * Removing a like reports through contentLikeNext, the same callback as contentLike, so the
     * view receives the same data and contentId arguments for both.
     */
    override fun contentLikeCancel(unitId:Int,contentId:Long) {
        disposables.add(
                repository.deleteFanLogContentLike(unitId,contentId)
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({view.contentLikeNext(it.data,contentId)},{getError(view,it,context = context)})
        )

    }

    /**
     * On failure getError receives an ErrorType tagged follow with this userId and isUserFollowing
     * set to true; unFollow uses the same tag with false.
     */
    override fun follow(unitId:Int,userId:String) {
        disposables.add(repository.postFollow(unitId,userId)
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({view.followNext(it.data,userId,unitId)},{getError(view,it,ErrorType("follow",userId = userId,isUserFollowing = true),context = context)}))
    }

    override fun unFollow(unitId:Int,userId:String) {
        disposables.add(repository.deleteFollow(unitId,userId)
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({view.unFollowNext(it.data,userId,unitId)},{getError(view,it,ErrorType("follow",userId = userId,isUserFollowing = false),context = context)}))
    }

    /**
     * The contentId is not sent with the request; it is only handed back to recommendNext with the
     * result.
     */
    override fun recommend(unitId:Int,userId:String,contentId:Long) {
        disposables.add(repository.getRecommendation(unitId,userId)
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({view.recommendNext(it.data,contentId)},{getError(view,it,ErrorType("follow",userId = userId,isUserFollowing = false),context = context)}))
    }

    override fun shareUrl(unitId:Int,type:Int,contentId:Long) {
        disposables.add(repository.getShareUrl(unitId,type,contentId)
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({view.shareUrlNext(it.data)},{}))
    }

    /**
     * Language, parent position and item count come from the arguments rather than the response,
     * and are forwarded with the result to contentTranslateNext.
     */
    override fun contentTranslate(namespace:Int, req: TranslationReq, parentPosition:Int, itemCount:Int) {
        disposables.add(repository.postTranslation(namespace,req)
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({view.contentTranslateNext(it.data,req.lang,parentPosition, itemCount)},{getError(view,it,context = context)}))
    }

    /**
     * lang and contentId are read from the request object and passed along with the response data.
     */
    override fun contentTranslateDetail(namespace:Int, req: TranslationDetailReq) {
        disposables.add(repository.postTranslationDetail(namespace,req)
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({view.contentTranslateDetailNext(it.data,req.lang,req.contentId)},{getError(view,it,context = context)}))
    }

    /**
     * Uses the notice client and tags failures with an ErrorType of content; here context is
     * passed positionally rather than by name.
     */
    override fun notice(noticeId:Long){
        disposables.add(repositoryNotice.getNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({view.noticeNext(it.data)},{getError(view,it,ErrorType("content"),context)}))

    }
}

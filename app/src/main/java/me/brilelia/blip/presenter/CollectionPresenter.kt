/*
 * Loads collection lists, tags and single content items (radar, topic, collection, chitchat, fan
 * log, schedule, notice, trivia, grill) and sends like, mark, view and translation requests. Each
 * method runs the same pipeline: start a request on a MainService instance, do the work on the IO
 * scheduler, wrap the response in a per-call result object, switch to the main thread, and pass
 * the result's data to the matching callback on the view. Errors go to getError with the view and
 * context. Every subscription is kept in one shared CompositeDisposable, so disposablesClear
 * cancels all pending requests together. The view must be assigned before any request method is
 * called.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.CollectionOrderFilter
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CollectionContract
import me.brilelia.blip.util.getError

/**
 * The context is held for the whole life of the presenter, because the lazy service factories and
 * every getError call read it.
 */
class CollectionPresenter(val context: Context) : CollectionContract.Presenter {

    /**
     * CompositeDisposable.clear disposes every pending request but leaves the container usable, so
     * later calls can still add subscriptions. Callbacks for requests that were cleared never
     * reach the view.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * One container is shared by every request method. It is created on first use, which is the
     * first request or the first clear.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * There are four separate MainService instances, each made by a different factory. Each is
     * built only when a method that uses it first runs: topic calls use repositoryTopic, schedule
     * uses repositorySchedule, notice uses repositoryNotice, and everything else uses repository.
     */
    private val repository: MainService by lazy { MainService.create(context) }
    private val repositoryTopic: MainService by lazy { MainService.createTopic(context) }
    private val repositorySchedule: MainService by lazy { MainService.createSchedule(context) }
    private val repositoryNotice: MainService by lazy { MainService.createNotice(context) }

    /**
     * This must be set before any method runs. Methods that call view.loading at the start touch
     * it at once; the others touch it only in callbacks. An unset view throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: CollectionContract.View

    override fun collectionsTags(unitId: Int, artistIdList: ArrayList<Int>) {
        // No loading indicator is shown here, unlike the single-item loads below.
        val disposable = repository.getCollectionTags(unitId, artistIdList)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterCollectionsTags(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Because of observeOn, this callback and the error handler run on the Android
                    // main thread, so the view can update widgets directly.
                    it.let { view.collectionsTagsNext(it.data) }
                }, { getError(view, it, context = this.context) })
        disposables.add(disposable)
    }

    override fun collectionsTop(unitId: Int, artistIdList: ArrayList<Int>) {
        val disposable = repository.getCollectionTopContents(unitId, artistIdList)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterCollectionsTop(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A missing paging object is replaced by a default Paging(), so the view never
                    // receives null paging.
                    it.let { view.collectionsTopNext(it.data, it.paging ?: Paging()) }
                }, { getError(view, it, context = this.context) })
        disposables.add(disposable)
    }

    override fun collectionsNew(
            unitId: Int, artistIdList: ArrayList<Int>, collectionTagIdList: ArrayList<Int>,
            collectionOrderFilter: CollectionOrderFilter, isScroll: Boolean) {
        // Only the orderBy value of the filter is sent. isScroll is not used by the request and is
        // passed through unchanged to the view callback.
        val disposable = repository.getCollectionNewContents(
                unitId, artistIdList, collectionTagIdList, collectionOrderFilter.orderBy)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterCollectionsNew(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { view.collectionsNewNext(it.data, it.paging ?: Paging(), isScroll) }
                }, { getError(view, it, context = this.context) })
        disposables.add(disposable)
    }

    override fun collectionsNewTip(
            unitId: Int, artistIdList: ArrayList<Int>, collectionTagIdList: ArrayList<Int>,
            collectionOrderFilter: CollectionOrderFilter, type: Int, isScroll: Boolean) {
        // This variant shows the loading state before the request starts and sends the extra type
        // argument. Otherwise it matches collectionsNew and delivers to the same
        // collectionsNewNext callback, so the view handles both results the same way.
        view.loading(true)
        val disposable = repository.getCollectionNewContentsTip(
                unitId, artistIdList, collectionTagIdList, collectionOrderFilter.orderBy, type)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterCollectionsNewTip(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { view.collectionsNewNext(it.data, it.paging ?: Paging(), isScroll) }
                }, { getError(view, it, context = this.context) })
        disposables.add(disposable)
    }

    override fun collectionsNewLoadMore(url: String) {
        // The caller supplies the full URL, which presumably comes from the paging of an earlier
        // page. The result goes to a separate load-more callback, so the view can append the items
        // rather than replace the list.
        val disposable = repository.getCollectionContentsLoadMore(url)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterCollectionsNewLoadMore(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { view.collectionsNewLoadMoreNext(it.data, it.paging ?: Paging()) }
                }, { getError(view, it, context = this.context) })
        disposables.add(disposable)
    }

    override fun contentView(unitId: Int, collectionId: Long) {
        val disposable = repository.postCollectionView(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterContentView(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // collectionId is returned alongside the response, so the view can match the
                    // result to the item that triggered it.
                    it.let { view.contentViewNext(it.data, collectionId) }
                }, { getError(view, it, context = this.context) })
        disposables.add(disposable)
    }

    override fun contentLike(unitId: Int, collectionId: Long) {
        val disposable = repository.postCollectionLike(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterContentLike(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A like and its cancel both report through contentLikeNext. The view tells
                    // them apart only by the response data.
                    it.let { view.contentLikeNext(it.data, collectionId) }
                }, { getError(view, it, context = this.context) })
        disposables.add(disposable)
    }

    override fun contentLikeCancel(unitId: Int, collectionId: Long) {
        val disposable = repository.deleteCollectionLike(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterContentLikeCancel(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A cancel uses DELETE on the same resource and reports through the same
                    // callback as a like.
                    it.let { view.contentLikeNext(it.data, collectionId) }
                }, { getError(view, it, context = this.context) })
        disposables.add(disposable)
    }

    override fun contentMark(unitId: Int, collectionId: Long) {
        val disposable = repository.postCollectionMark(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterContentMark(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A mark and its cancel share contentMarkNext, the same way likes do.
                    it.let { view.contentMarkNext(it.data, collectionId) }
                }, { getError(view, it, context = this.context) })
        disposables.add(disposable)
    }

    override fun contentMarkCancel(unitId: Int, collectionId: Long) {
        val disposable = repository.deleteCollectionMark(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterContentMarkCancel(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { view.contentMarkNext(it.data, collectionId) }
                }, { getError(view, it, context = this.context) })
        disposables.add(disposable)
    }

    override fun contentTranslate(namespace: Int, req: TranslationReq, type: String, position: Int) {
        // Only namespace and req are sent. type and position do not reach the server; they return
        // to the view with req.lang so it can place the translated text.
        val disposable = repository.postTranslation(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterContentTranslate(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // req.lang is read from the request object when the response arrives, not from
                    // the response.
                    it.let { view.contentTranslateNext(it.data, req.lang, type, position) }
                }, { getError(view, it, context = this.context) })
        disposables.add(disposable)
    }

    override fun radar(unitId: Int, contentId: Long) {
        // From here on, most single-item loads turn on loading before subscribing. Their errors
        // pass ErrorType("content") to getError, unlike the list and action calls, which use
        // getError's default error type.
        view.loading(true)
        val disposable = repository.getRadar(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterRadar(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { view.radarNext(it.data) }
                }, { getError(view, it, ErrorType("content"), this.context) })
        disposables.add(disposable)
    }

    override fun topic(unitId: Int, topicId: Long) {
        view.loading(true)
        // Topic requests go through the separate topic service, not the shared repository.
        val disposable = repositoryTopic.getTopic(unitId, topicId)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterTopic(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { view.topicNext(it.data) }
                }, { getError(view, it, ErrorType("content"), this.context) })
        disposables.add(disposable)
    }

    override fun topicIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        // This looks up a topic by a string hash instead of a numeric id. It is delivered to its
        // own callback, not topicNext.
        val disposable = repositoryTopic.getTopicIdHash(unitId, idHash)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterTopicIdHash(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { view.topicIdHashNext(it.data) }
                }, { getError(view, it, ErrorType("content"), this.context) })
        disposables.add(disposable)
    }

    override fun collection(unitId: Int, collectionId: Long) {
        view.loading(true)
        // The id-based and hash-based collection loads use separate result wrappers and separate
        // view callbacks.
        val disposable = repository.getCollection(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterCollection(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { view.collectionNext(it.data) }
                }, { getError(view, it, ErrorType("content"), this.context) })
        disposables.add(disposable)
    }

    override fun collectionIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        val disposable = repository.getCollectionIdHash(unitId, idHash)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterCollectionIdHash(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { view.collectionIdHashNext(it.data) }
                }, { getError(view, it, ErrorType("content"), this.context) })
        disposables.add(disposable)
    }

    override fun chitchat(unitId: Int, chitchatId: Long) {
        view.loading(true)
        // Chitchat follows the same id and hash pair as topic and collection.
        val disposable = repository.getChitchat(unitId, chitchatId)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterChitchat(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { view.chitchatNext(it.data) }
                }, { getError(view, it, ErrorType("content"), this.context) })
        disposables.add(disposable)
    }

    override fun chitchatIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        val disposable = repository.getChitchatIdHash(unitId, idHash)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterChitchatIdHash(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { view.chitchatIdHashNext(it.data) }
                }, { getError(view, it, ErrorType("content"), this.context) })
        disposables.add(disposable)
    }

    override fun fanLog(unitId: Int, contentId: Long) {
        view.loading(true)
        // The argument is named contentId, not a fan-log-specific id, and is passed to getFanLog
        // unchanged.
        val disposable = repository.getFanLog(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterFanLog(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { view.fanLogNext(it.data) }
                }, { getError(view, it, ErrorType("content"), this.context) })
        disposables.add(disposable)
    }

    override fun schedule(unitId: Int, scheduleId: Long) {
        view.loading(true)
        // Schedule requests use the schedule service instance.
        val disposable = repositorySchedule.getSchedule(unitId, scheduleId)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterSchedule(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { view.scheduleNext(it.data) }
                }, { getError(view, it, ErrorType("content"), this.context) })
        disposables.add(disposable)
    }

    override fun notice(noticeId: Long) {
        view.loading(true)
        // Only this load takes no unitId; the notice service receives just the notice id.
        val disposable = repositoryNotice.getNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterNotice(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { view.noticeNext(it.data) }
                }, { getError(view, it, ErrorType("content"), this.context) })
        disposables.add(disposable)
    }

    override fun trivia(unitId: Int, triviaId: Long) {
        view.loading(true)
        // Trivia shows loading like the other single-item loads, but its error goes to getError
        // with the default error type, not "content".
        val disposable = repository.getTrivia(unitId, triviaId)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterTrivia(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { view.triviaNext(it.data) }
                }, { getError(view, it, context = this.context) })
        disposables.add(disposable)
    }

    override fun grill(unitId: Int, grillId: Long) {
        view.loading(true)
        // Grill errors are tagged ErrorType("grillDeep"). This is the only method with that type,
        // so getError can react differently for grill failures.
        val disposable = repository.getGrill(unitId, grillId)
                .subscribeOn(Schedulers.io())
                .map { CollectionPresenterGrill(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { view.grillNext(it.data) }
                }, { getError(view, it, ErrorType("grillDeep"), this.context) })
        disposables.add(disposable)
    }
}

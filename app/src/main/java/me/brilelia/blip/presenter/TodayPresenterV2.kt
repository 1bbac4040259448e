/*
 * Loads the Today feed, schedules and individual content items from remote service objects and
 * hands each result to a view. Every request builds an RxJava chain that runs on the io scheduler,
 * switches to the main thread, and is added to one shared CompositeDisposable. Most success
 * handlers call a single matching view callback with the response's data, and failures go to the
 * view's getError extension. The view must be assigned before any request starts, and
 * disposablesClear stops every chain still running.
 */
package me.brilelia.blip.presenter

import android.content.Context

import com.orhanobut.hawk.Hawk

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.TodayContractV2
import me.brilelia.blip.util.getTodayParsingV2
import me.brilelia.blip.util.getError

/**
 * Inherits completePostValue from PlayBookSuccessPresenter, which setLike uses to report quests
 * completed by a like.
 */
class TodayPresenterV2(val context: Context) : PlayBookSuccessPresenter(), TodayContractV2.Presenter {
    /**
     * Must be set before any request method runs, because most of them call view.loading
     * synchronously and every callback dereferences it; an unset view throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: TodayContractV2.View
    /**
     * Each service is built from context on first use, and the seven services come from different
     * MainService.Factory methods.
     */
    private val repository by lazy { MainService.Factory.create(context) }
    private val repositoryTodayDataV2 by lazy { MainService.Factory.createTodayDataV2(context) }
    private val repositorySchedules by lazy { MainService.Factory.createSchedules(context) }
    private val repositoryMarket by lazy { MainService.Factory.createMarket(context) }
    private val repositoryTopic by lazy { MainService.Factory.createTopic(context) }
    private val repositorySchedule by lazy { MainService.Factory.createSchedule(context) }
    private val repositoryNotice by lazy { MainService.Factory.createNotice(context) }
    /**
     * Holds every subscription made here, so a single clear cancels them all.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * clear disposes the tracked chains, so none of their callbacks reach the view afterwards, but
     * unlike dispose it lets later requests add new chains.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun today(unitId: Int) {
        // Stored before the request, so the time is kept even if the call fails; integer division
        // gives whole seconds, for example 12,345,678 ms becomes 12,345.
        Hawk.put("todayCallTime", Calendar.getInstance().timeInMillis / 1000)

        disposables.add(repositoryTodayDataV2.getTodayContents(unitId)
                .subscribeOn(Schedulers.io())
                .map { getTodayParsingV2(it.data, context) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.todayNext(it) }, {
                    // No errorType is passed here, so getError gets its default value.
                    view.getError(it, context = context)
                }))
    }

    /**
     * Unlike the content-detail methods, this does not call view.loading(true) before the request.
     */
    override fun schedules(unitId: Int, startTime: String, endTime: String, isApiFirst: Boolean) {
        disposables.add(repositorySchedules.getSchedules(unitId, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .map { return@map it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.schedulesNext(it.data) }, {
                    view.getError(it, context = context)
                }))
    }

    override fun radar(unitId: Int, contentId: Long) {
        // Called on the caller's thread before the request starts; nothing in this class calls
        // loading(false).
        view.loading(true)
        disposables.add(repository.getRadar(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { return@map it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.radarNext(it.data) }, {
                    // The content-detail methods here pass ErrorType("content"), while today,
                    // schedules, trivia, setLike and translation failures use getError's default.
                    view.getError(it, errorType = ErrorType("content"), context = context)
                }))
    }

    override fun topic(unitId: Int, topicId: Long) {
        view.loading(true)
        disposables.add(repositoryTopic.getTopic(unitId, topicId)
                .subscribeOn(Schedulers.io())
                .map { return@map it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.topicNext(it.data) }, {
                    view.getError(it, errorType = ErrorType("content"), context = context)
                }))
    }

    /**
     * Fetches a topic by a hash string instead of a numeric id, and reports through a separate
     * view callback.
     */
    override fun topicIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(repositoryTopic.getTopicIdHash(unitId, idHash)
                .subscribeOn(Schedulers.io())
                .map { return@map it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The id-hash variants deliver to their own callbacks, so the view can tell
                    // them apart from the numeric-id lookups.
                    view.topicIdHashNext(it.data)
                }, {
                    view.getError(it, errorType = ErrorType("content"), context = context)
                }))
    }

    /**
     * The collection, chitchat, fanLog and trivia lookups all go through the general repository
     * rather than a dedicated service.
     */
    override fun collection(unitId: Int, collectionId: Long) {
        view.loading(true)
        disposables.add(repository.getCollection(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map { return@map it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.collectionNext(it.data) }, {
                    view.getError(it, errorType = ErrorType("content"), context = context)
                }))
    }

    override fun collectionIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(repository.getCollectionIdHash(unitId, idHash)
                .subscribeOn(Schedulers.io())
                .map { return@map it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.collectionIdHashNext(it.data) }, {
                    view.getError(it, errorType = ErrorType("content"), context = context)
                }))
    }

    override fun chitchat(unitId: Int, chitchatId: Long) {
        view.loading(true)
        disposables.add(repository.getChitchat(unitId, chitchatId)
                .subscribeOn(Schedulers.io())
                .map { return@map it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.chitchatNext(it.data) }, {
                    view.getError(it, errorType = ErrorType("content"), context = context)
                }))
    }

    override fun chitchatIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(repository.getChitchatIdHash(unitId, idHash)
                .subscribeOn(Schedulers.io())
                .map { return@map it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.chitchatIdHashNext(it.data) }, {
                    view.getError(it, errorType = ErrorType("content"), context = context)
                }))
    }

    override fun fanLog(unitId: Int, contentId: Long) {
        view.loading(true)
        disposables.add(repository.getFanLog(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { return@map it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.fanLogNext(it.data) }, {
                    view.getError(it, errorType = ErrorType("content"), context = context)
                }))
    }

    /**
     * Uses the single-schedule service, which is separate from the one used by schedules for date
     * ranges.
     */
    override fun schedule(unitId: Int, scheduleId: Long) {
        view.loading(true)
        disposables.add(repositorySchedule.getSchedule(unitId, scheduleId)
                .subscribeOn(Schedulers.io())
                .map { return@map it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.scheduleNext(it.data) }, {
                    view.getError(it, errorType = ErrorType("content"), context = context)
                }))
    }

    /**
     * This is the only lookup that takes no unitId; the notice id alone selects the item.
     */
    override fun notice(noticeId: Long) {
        view.loading(true)
        disposables.add(repositoryNotice.getNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .map { return@map it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.noticeNext(it.data) }, {
                    view.getError(it, errorType = ErrorType("content"), context = context)
                }))
    }

    override fun trivia(unitId: Int, triviaId: Long) {
        view.loading(true)
        disposables.add(repository.getTrivia(unitId, triviaId)
                .subscribeOn(Schedulers.io())
                .map { return@map it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.triviaNext(it.data) }, {
                    // Although this shows loading like the content-detail methods, it reports
                    // errors with the default type instead of ErrorType("content").
                    view.getError(it, context = context)
                }))
    }

    override fun grill(unitId: Int, grillId: Long) {
        view.loading(true)
        disposables.add(repository.getGrill(unitId, grillId)
                .subscribeOn(Schedulers.io())
                .map { return@map it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.grillNext(it.data) }, {
                    // ErrorType("grillDeep") is passed positionally as getError's second argument
                    // and marks this failure apart from the other content lookups.
                    view.getError(it, ErrorType("grillDeep"), context = context)
                }))
    }

    /**
     * Only namespace and req are sent to the server; type, parentPosition and itemCount are echoed
     * back unchanged to the view along with req.lang.
     */
    override fun contentTranslate(namespace: Int, req: TranslationReq, type: String, parentPosition: Int, itemCount: Int) {
        disposables.add(repository.postTranslation(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { return@map it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // req.lang is read from the request object rather than the response.
                    view.contentTranslateNext(it.data, req.lang, type, parentPosition, itemCount)
                }, {
                    view.getError(it, context = context)
                }))
    }

    /**
     * goods never calls getError and never shows a loading state.
     */
    override fun goods(unitId: Int) {
        disposables.add(repositoryMarket.getGoods(unitId)
                .subscribeOn(Schedulers.io())
                .map { return@map it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.goodsNext(it.data) }, {
                    // On any failure the view gets an empty list instead of an error, so goodsNext
                    // is called whether the request succeeds or fails.
                    view.goodsNext(ArrayList())
                }))
    }

    /**
     * Not part of the contract interface; isLike chooses between the like and unlike endpoints,
     * which share one pipeline below.
     */
    fun setLike(isLike: Boolean, unitId: Int, scheduleId: Long) {

        // Both endpoints must return the same observable type for the if expression to assign them
        // to one value.
        val subscribe = if (isLike) repository.scheduleLike(unitId, scheduleId) else repository.scheduleUnLike(unitId, scheduleId)

        // The map step runs before observeOn, so completePostValue is called on the io thread.
        // The response is not passed to the view; a failure is reported through getError.
        disposables.add(subscribe.subscribeOn(Schedulers.io())
                .map {
                    // Report any quest completed by this like before passing the response on
                    completePostValue(it.quest?.completeQuestModel)
                    // Returning the response keeps it as the map output after the quest has been
                    // reported.
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    view.getError(it, context = context)
                }))
    }
}

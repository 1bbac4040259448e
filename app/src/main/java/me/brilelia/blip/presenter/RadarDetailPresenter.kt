/*
 * Presenter for a radar detail screen that turns each view request into one network call through
 * MainService. Every method runs its call on the IO scheduler, switches to the main thread, and
 * passes the response's data to a matching view callback. Failures go to getError, except for
 * share URLs. All subscriptions live in one shared container, so disposablesClear cancels whatever
 * is still in flight. The view must be assigned before any result comes back.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.RadarDetailContract
import me.brilelia.blip.util.getError

class RadarDetailPresenter(
    val context: Context
) : PlayBookSuccessPresenter(), RadarDetailContract.Presenter {
    /**
     * Every success and error callback reads this on the main thread, so it has to be set before
     * the first request finishes.
     */
    lateinit var view: RadarDetailContract.View
    /**
     * Built from the context on the first request, then reused by every later call.
     */
    private val repository by lazy {
        MainService.create(context)
    }
    /**
     * Holds every request started here, so all pending calls can be cancelled together.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }

    /**
     * clear disposes the current subscriptions but leaves the container usable, so requests made
     * after this still work.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun radar(unitId: Int, contentId: Long) {
        disposables.add(
            repository.getRadar(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { radarDetailEntity ->
                    // 퀘스트 완료 모델을 postValue 한다 (퀘스트가 없으면 null)
                    completePostValue(radarDetailEntity.quest?.completeQuestModel)
                    // The entity is returned unchanged, so the subscriber still receives the full
                    // response after the side effect.
                    radarDetailEntity
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.radarNext(it.data)
                }, { error ->
                    getError(view, error, context = context)
                })
        )
    }

    override fun contentView(unitId: Int, contentId: Long) {
        disposables.add(
            repository.postRadarContentView(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The contentId is passed along with the result so the view can tell which
                    // content the response belongs to.
                    view.contentViewNext(it.data, contentId)
                }, { error ->
                    getError(view, error, context = context)
                })
        )
    }

    override fun shareUrl(unitId: Int, type: Int, contentId: Long) {
        disposables.add(
            repository.getShareUrl(unitId, type, contentId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Unlike the other calls, a failure here never reaches getError, so the view
                    // gets no callback at all.
                    view.shareUrlNext(it.data)
                }, {
                    // 공유 URL 오류는 무시한다
                })
        )
    }

    override fun contentLike(unitId: Int, contentId: Long) {
        disposables.add(
            repository.postRadarContentLike(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.contentLikeNext(it.data, contentId)
                }, { error ->
                    getError(view, error, context = context)
                })
        )
    }

    override fun contentLikeCancel(unitId: Int, contentId: Long) {
        disposables.add(
            repository.deleteRadarContentLike(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Cancelling reuses contentLikeNext, so the view gets the same callback for
                    // liking and unliking and has to tell them apart from the returned data.
                    view.contentLikeNext(it.data, contentId)
                }, { error ->
                    getError(view, error, context = context)
                })
        )
    }

    override fun contentMark(unitId: Int, contentId: Long) {
        disposables.add(
            repository.postRadarContentMark(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.contentMarkNext(it.data, contentId)
                }, { error ->
                    getError(view, error, context = context)
                })
        )
    }

    override fun contentMarkCancel(unitId: Int, contentId: Long) {
        disposables.add(
            repository.deleteRadarContentMark(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Unmarking likewise reuses contentMarkNext, the same callback used when
                    // marking.
                    view.contentMarkNext(it.data, contentId)
                }, { error ->
                    getError(view, error, context = context)
                })
        )
    }
}

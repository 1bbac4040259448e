/*
 * Requests artist names and event quiz data from the service built by MainService.create, running
 * each call on the IO scheduler and delivering results or errors to the view on the Android main
 * thread. Every subscription goes into one shared CompositeDisposable, so disposablesClear cancels
 * all in-flight requests at once and leaves the container usable for later calls. The view must be
 * assigned before eventQuiz runs, because that method reads it synchronously; artistNames reads it
 * only inside its callbacks.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.EventScheduleContract
import me.brilelia.blip.util.getError

class EventSchedulePresenter(val context: Context) : EventScheduleContract.Presenter {
    /**
     * Being lateinit, reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var view: EventScheduleContract.View
    private val repository by lazy {
        MainService.create(context)
    }
    private val disposables by lazy {
        CompositeDisposable()
    }

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun artistNames(url: String) {
        disposables.add(repository.getArtistNames("no-cache", url)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    view.artistNamesNext(list)
                }, { e ->
                    getError(view, e, context = context)
                }))
    }

    override fun eventQuiz(date: String) {
        view.loading(true)
        disposables.add(repository.getEventQuiz(date)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.eventQuizNext(data.data)
                }, { e ->
                    getError(view, e, context = context)
                })
        )
    }

    /**
     * Same flow as eventQuiz(date), but calls getEventQuiz without a date argument.
     */
    override fun eventQuiz() {
        view.loading(true)
        disposables.add(repository.getEventQuiz()
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.eventQuizNext(data.data)
                }, { e ->
                    getError(view, e, context = context)
                })
        )
    }
}

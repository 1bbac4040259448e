/*
 * Loads the music videos for a unit on the IO scheduler and delivers the response data, or the
 * error via getError, to the view on the main thread. Each request is kept in a shared container
 * so disposablesClear can cancel it. The view must be assigned before musicVideos is called.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.MusicVideoFullContract
import me.brilelia.blip.util.getError

class MusicVideoFullPresenter(val context: Context) : MusicVideoFullContract.Presenter {

    /**
     * Must be set before musicVideos runs, because that method calls it straight away.
     */
    lateinit var view: MusicVideoFullContract.View

    private val repository: MainService by lazy { MainService.create(context) }
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Disposes every pending request but leaves the container usable for later calls.
     */
    override fun disposablesClear() = disposables.clear()

    override fun musicVideos(unitId: Int) {
        view.loading(true)
        disposables.add(repository.getMusicVideos(unitId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { data ->
                            view.musicVideosNext(data.data)
                        },
                        { e -> getError(view, e, context = context) }
                ))
    }
}

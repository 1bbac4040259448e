/*
 * Sends YouTube search and statistics requests through the lazily created MainService repository
 * on the IO scheduler and delivers the results to the attached view on the main thread, while
 * failures go to getError. Each subscription joins one CompositeDisposable, and disposablesClear
 * empties it without disposing it, so later requests still work. The view must be assigned before
 * either request method runs, or the lateinit access throws.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CollectionMediaLinkSearchContract
import me.brilelia.blip.util.getError

class CollectionMediaLinkSearchPresenter(val context: Context): CollectionMediaLinkSearchContract.Presenter {

    lateinit var view: CollectionMediaLinkSearchContract.View

    private val repository by lazy { MainService.create(context) }
    private val disposables by lazy { CompositeDisposable() }

    override fun disposablesClear() { disposables.clear() }

    override fun youtubeList(searchWord: String) {
        var word = searchWord
        // Short youtu.be links are searched without their query part
        if (searchWord.startsWith("https://youtu.be") || searchWord.startsWith("http://youtu.be")) word = searchWord.split("?").firstOrNull()?:""

        view.loading(true)
        disposables.add(repository.getYoutubeList(word)
            .subscribeOn(Schedulers.io())
            .map{it}
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.youtubeSearchNext(it.data) }, {view.getError(it, context = context)}))

    }

    /**
     * Unlike youtubeList, this request does not call view.loading.
     */
    override fun youtubeStatistics(id: String) {
        disposables.add(repository.getYoutubeStatistics(id)
            .subscribeOn(Schedulers.io())
            .map{it}
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({view.youtubeVideoNext(it.data) }, {view.getError(it, context = context)}))
    }
}

/*
 * Presenter for the blocked-user screen, which lists a unit's blocked users and removes a block.
 * Each request runs on the IO scheduler and delivers its data to the view on the main thread,
 * while failures go to getError. The lateinit view must be assigned before blocks or blockDelete
 * is called. Subscriptions collect in one container that disposablesClear empties.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.BlockUserContract
import me.brilelia.blip.util.getError

class BlockUserPresenter(val context: Context) : BlockUserContract.Presenter {
    lateinit var view: BlockUserContract.View
    private val repository by lazy { MainService.Factory.create(context) }
    /**
     * clear() cancels pending requests but leaves the container usable for later calls.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        disposables.clear()
    }


    override fun blocks(unitId: Int) {
        // The loading flag is turned on here; nothing in this class turns it off.
        view.loading(true)

        disposables.add(
            repository.getBlockUsers(unitId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.blocksNext(it.data)
                }, { getError(view, it, context = context) })
        )
    }


    override fun blockDelete(unitId: Int, userId: String) {
        disposables.add(
            repository.deleteBlockUser(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // userId is passed back alongside the response so the view knows which entry
                    // was removed.
                    view.blockDeleteNext(it.data, userId)
                }, { getError(view, it, context = context) })
        )
    }
}

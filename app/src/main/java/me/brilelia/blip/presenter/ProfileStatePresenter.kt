/*
 * Sends a profile update for a unit on an IO thread and reports success or failure to the view on
 * the main thread; disposablesClear cancels requests still pending.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ProfileReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ProfileStateContract
import me.brilelia.blip.util.getError

class ProfileStatePresenter(
    val context: Context
) : ProfileStateContract.Presenter {

    private val repository by lazy { MainService.create(context) }
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Must be assigned before a request completes, or the callback throws on first access.
     */
    lateinit var view: ProfileStateContract.View

    override fun disposablesClear() {
        // clear, unlike dispose, lets later profile calls still add subscriptions.
        disposables.clear()
    }

    override fun profile(unitId: Int, req: ProfileReq) {
        disposables.add(repository.putProfile(unitId, req)
            .subscribeOn(Schedulers.io())
            .map { message -> message }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The server's reply is not forwarded; the view gets a new MessageData.
                view.profileNext(MessageData(""))
            }) { throwable ->
                getError(view, throwable, null, context)
            }
        )
    }

}

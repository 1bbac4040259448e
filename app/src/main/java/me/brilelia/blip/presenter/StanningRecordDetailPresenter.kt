/*
 * Runs the network calls behind a stanning record detail screen and hands each result or error
 * back to a view. Every method follows one pattern: it calls a MainService request, subscribes on
 * the IO scheduler, switches to the Android main thread, and passes the response's data field to a
 * matching view callback. Failures go to the view's getError helper. Each subscription is added to
 * one shared CompositeDisposable, so the owner must call disposablesClear to stop in-flight
 * requests from reaching a view that is gone.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.StanningRecordDetailContract
import me.brilelia.blip.util.getError

class StanningRecordDetailPresenter(val context: Context): StanningRecordDetailContract.Presenter {
    /**
     * Built on first use from the constructor's context, so no service is created until a request
     * is made.
     */
    private val repository: MainService by lazy { MainService.create(context) }

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Read only inside subscribe callbacks, so it must be assigned before any request's result
     * arrives, or the callback throws UninitializedPropertyAccessException.
     */
    lateinit var view: StanningRecordDetailContract.View

    /**
     * clear disposes every tracked subscription but keeps the container usable, so requests can
     * still be made after this call.
     */
    override fun disposablesClear() = disposables.clear()
    /**
     * Loads the record identified by both unitId and id and passes the response's data field to
     * stanningRecordNext.
     */
    override fun stanningRecord(unitId: Int, id: Long) {
        repository.getStanningRecord(unitId, id)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ data ->
                    view.stanningRecordNext(data.data)
                }, {
                    e -> view.getError(e, context = context)
                }).apply {
                    // Keeps the subscription so disposablesClear can cancel it.
                    disposables.add(this)
                }
    }

    /**
     * Deletes the record and reports the response's data to deleteNext.
     */
    override fun delete(unitId: Int, id: Long) {
        repository.deleteStanningRecord(unitId, id)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ data ->
                    view.deleteNext(data.data)
                }, {
                    e -> view.getError(e, context = context)
                }).apply {
                    disposables.add(this)
                }
    }

    /**
     * Passes the caller's userId and nickname to blockUserNext along with the response data.
     */
    override fun blockUser(unitId: Int, userId: String, nickname: String) {
        repository.postBlockUser(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ data ->
                    view.blockUserNext(data.data, userId, nickname)
                }, {
                    e -> view.getError(e, context = context)
                }).apply {
                    disposables.add(this)
                }
    }

    /**
     * Passes userId and unitId back to the view alongside the response data.
     */
    override fun follow(unitId: Int, userId: String) {
        repository.postFollow(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ data ->
                    view.followNext(data.data, userId, unitId)
                }, {
                    // Unlike the non-follow calls, the error carries an ErrorType with type
                    // "follow", isUserFollowing set to true and the target userId.
                    e -> view.getError(e, ErrorType(
                        type = "follow",
                        isUserFollowing = true,
                        userId = userId
                    ),
                    context = context)
                }).apply {
                    disposables.add(this)
                }
    }

    /**
     * Mirrors follow, but calls deleteFollow and sends the result to unFollowNext.
     */
    override fun unFollow(unitId: Int, userId: String) {
        repository.deleteFollow(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ data ->
                    view.unFollowNext(data.data, userId, unitId)
                }, {
                    // Same ErrorType as follow, but isUserFollowing is false.
                    e -> view.getError(e, ErrorType(
                        type = "follow",
                        isUserFollowing = false,
                        userId = userId
                    ),
                    context = context)
                }).apply {
                    disposables.add(this)
                }
    }

    /**
     * Fetches the profile of userId within unitId and passes the response's data field to
     * profileNext.
     */
    override fun profile(unitId: Int, userId: String) {
        repository.getFanLogProfile(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ data ->
                    view.profileNext(data.data)
                }, {
                    e -> view.getError(e, context = context)
                }).apply {
                    disposables.add(this)
                }
    }
}

/*
 * Runs user search, recommendation and follow/unfollow requests through MainService and hands each
 * result to the view. Every request is subscribed on the IO scheduler and observed on the main
 * thread, so view callbacks run on the UI thread. Successes go to the matching view method;
 * failures go to the getError extension with the context. All subscriptions share one
 * CompositeDisposable, and view must be assigned before any request method is called.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Paging
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.SearchUserContract
import me.brilelia.blip.util.getError

class SearchUserPresenter (val context: Context): SearchUserContract.Presenter {

   /**
    * Read inside every request method and callback, so using the presenter before assigning it
    * throws UninitializedPropertyAccessException.
    */
   lateinit var view: SearchUserContract.View

    /**
     * Built on the first request, from the context given to the constructor.
     */
    private val repository: MainService by lazy {
        MainService.create(context)
    }
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun disposablesClear() {
        // clear disposes the running subscriptions but keeps the container usable, so later
        // requests can still be added.
        disposables.clear()
    }

    override fun myRecommend(unitId: Int) {
        disposables.add(repository.getMyRecommendation(unitId)
            .subscribeOn(Schedulers.io())
            .map {
                return@map it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.myRecommendNext(it.data)
            }, {
                view.getError(it, context = context)
            })
        )
    }

    override fun userSearch(unitId: Int, title: String) {
        // Shows loading before the search request is subscribed.
        view.loading(true)
        disposables.add(repository.getUserSearchContents(unitId = unitId, keyword = title)
            .subscribeOn(Schedulers.io())
            .map {
                return@map it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A response with null paging is passed on as a default Paging(), so the view
                // never receives null.
                view.userSearchNext(it.data, it.paging ?: Paging())
            }, {
                view.getError(it, context = context)
            })
        )
    }

    override fun userSearchLoadMore(url: String) {
        // Load-more takes a complete URL instead of unitId and keyword.
        disposables.add(repository.getFollowStateLoadMore(url = url)
            .subscribeOn(Schedulers.io())
            .map {
                return@map it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.userSearchLoadMoreNext(it.data, it.paging ?: Paging())
            }, {
                view.getError(it, context = context)
            })
        )
    }

    override fun follow(unitId: Int, userId: String) {
        disposables.add(repository.postFollow(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map {
                return@map it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.followNext(it.data, userId, unitId)
            }, {
                // The error carries the userId and isUserFollowing = true, which separates a
                // failed follow from a failed unfollow (false below).
                val errorType = ErrorType(type = "follow", userId = userId, isUserFollowing = true)
                view.getError(it, errorType, context)
            })
        )
    }

    override fun unFollow(unitId: Int, userId: String) {
        disposables.add(repository.deleteFollow(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map {
                return@map it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.unFollowNext(it.data, userId, unitId)
            }, {
                val errorType = ErrorType(type = "follow", userId = userId, isUserFollowing = false)
                view.getError(it, errorType, context)
            })
        )
    }

}

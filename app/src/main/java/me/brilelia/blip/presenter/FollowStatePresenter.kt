/*
 * Fetches follow lists (following or followers) for a unit or for one user, loads further pages,
 * and follows or unfollows users, reporting every result to a view. Each method builds an RxJava
 * chain from a MainService request that runs on the io scheduler and is observed on the Android
 * main thread. Success goes to a view callback and failure to getError. Every subscription is kept
 * in one CompositeDisposable, which disposablesClear empties. The view must be assigned before any
 * request method runs, because the callbacks read it and followState and userFollowState call it
 * at once.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Paging
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.FollowStateContract
import me.brilelia.blip.util.getError

class FollowStatePresenter(val context: Context) : FollowStateContract.Presenter {
    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException, so the owner must set it before the first request.
     */
    lateinit var view: FollowStateContract.View
    /**
     * Built from the context on first use, so constructing the presenter makes no service.
     */
    private val repository: MainService by lazy {
        MainService.create(context)
    }
    /**
     * Holds every in-flight subscription so that all of them can be cancelled together.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun disposablesClear() {
        // clear() disposes the current subscriptions but leaves the container usable, so requests
        // made afterwards are still tracked.
        disposables.clear()
    }

    override fun followState(unitId: Int, type: Int) {
        view.loading(true)
        // A type of 1 requests the accounts the unit is following; any other value, such as 0 or
        // 2, requests its followers.
        if (type == 1) {
            // A missing paging block is replaced with a default Paging(), so followStateNext never
            // receives null paging.
            disposables.add(repository.getFollowing(unitId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { data ->
                                view.followStateNext(data.data, data.paging ?: Paging())
                            },
                            { e ->
                                getError(view, e, context = context)

                            }
                    )
            )
        } else {
            disposables.add(repository.getFollower(unitId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { data ->
                                view.followStateNext(data.data, data.paging ?: Paging())
                            },
                            { e ->
                                getError(view, e, context = context)
                            }
                    )
            )
        }
    }

    /**
     * Same flow as followState, but the list is scoped to the given userId within the unit.
     */
    override fun userFollowState(unitId: Int, userId: String, type: Int) {
        view.loading(true)
        if (type == 1) {
            disposables.add(repository.getUserFollowing(unitId, userId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { data ->
                                view.followStateNext(data.data, data.paging ?: Paging())
                            },
                            { e ->
                                getError(view, e, context = context)
                            }
                    )
            )
        } else {
            disposables.add(repository.getUserFollower(unitId, userId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { data ->
                                view.followStateNext(data.data, data.paging ?: Paging())
                            },
                            { e ->
                                getError(view, e, context = context)
                            }
                    )
            )
        }
    }

    /**
     * Takes the full next-page URL and reports through followStateLoadMoreNext, so the view can
     * append rather than replace; unlike the first load, it does not call loading(true).
     */
    override fun followStateLoadMore(url: String) {
        disposables.add(repository.getFollowStateLoadMore(url)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { data ->
                            view.followStateLoadMoreNext(data.data, data.paging ?: Paging())
                        },
                        { e ->
                            getError(view, e, context = context)
                        }
                )
        )

    }

    /**
     * Passes userId and unitId back with the result so the view can update the matching row; a
     * failure is tagged "follow" with isUserFollowing true.
     */
    override fun follow(unitId: Int, userId: String) {
        disposables.add(repository.postFollow(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { data ->
                            view.followNext(data.data, userId, unitId)
                        },
                        { e ->
                            getError(view, e, errorType = ErrorType("follow", userId = userId, isUserFollowing = true), context = context)
                        }
                )
        )

    }

    /**
     * Mirrors follow, but the error tag sets isUserFollowing to false, so getError can tell a
     * failed unfollow from a failed follow.
     */
    override fun unFollow(unitId: Int, userId: String) {
        disposables.add(repository.deleteFollow(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { data ->
                            view.unFollowNext(data.data, userId, unitId)
                        },
                        { e ->
                            getError(view, e, errorType = ErrorType("follow", userId = userId, isUserFollowing = false), context = context)
                        }
                )
        )
    }
}

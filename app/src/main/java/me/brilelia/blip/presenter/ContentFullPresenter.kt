/*
 * Sends the screen's content requests to the network and hands the results back to the view:
 * pinned lists and their next pages, view, like and mark actions and their cancels on single
 * items, and share links. Each method builds an Rx call on one of two lazily created service
 * clients. The call runs on the IO scheduler, and its result is delivered on the Android main
 * thread to a matching callback on the view. Every subscription goes into one shared
 * CompositeDisposable that disposablesClear empties. The view must be assigned before any request
 * method runs. For content actions, a type string picks the endpoint, and an unlisted type sends
 * nothing.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Paging

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ContentFullContract
import me.brilelia.blip.util.getError

/**
 * Holds no result state of its own: every outcome is passed straight to the view, so two calls
 * made quickly one after another may answer in either order.
 */
class ContentFullPresenter(val context: Context) : ContentFullContract.Presenter {

    /**
     * Must be assigned before any request method is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ContentFullContract.View
    /**
     * Built on first access from the constructor's context; used by the content view, like and
     * mark methods and by shareUrl.
     */
    private val repository by lazy { MainService.Factory.create(context) }
    /**
     * Separate client for pinned lists; only pins, pinsLoadMore and userPins touch it, so it is
     * never created if none of them run.
     */
    private val repositoryMyArchiveData by lazy { MainService.Factory.createMyArchiveData(context) }

    /**
     * Collects every subscription this presenter starts so that they can be disposed of together.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Uses clear rather than dispose, so pending requests are dropped and their callbacks stop
     * reaching the view, yet later request methods can still add new subscriptions to the same
     * container.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * Requests the current user's pins for one unit and type; the view is put into its loading
     * state before the call starts, and nothing in this method turns it off.
     */
    override fun pins(unitId: Int, type: Int) {
        view.loading(true)
        val request = repositoryMyArchiveData.getMyPins(unitId, type)
                .subscribeOn(Schedulers.io())
        val response = request
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
        // A response with no paging still reaches the view, with a default Paging() in its place,
        // so pinsNext never receives null paging.
        disposables.add(response.subscribe({
                    view.pinsNext(it.data, it.paging ?: Paging())
                }, {
                    // Every failure in this presenter except shareUrl goes through the shared
                    // getError extension with the context, instead of being handled per call.
                    view.getError(it, context = context)
                }))
    }

    /**
     * Fetches a further page from a URL the caller supplies; unlike pins, it does not set the
     * loading state, and it reports to pinsLoadMoreNext rather than pinsNext.
     */
    override fun pinsLoadMore(url: String) {
        val request = repositoryMyArchiveData.getMyPinsLoadMore(url).subscribeOn(Schedulers.io())
        val response = request
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(response.subscribe({
                    view.pinsLoadMoreNext(it.data, it.paging ?: Paging())
                }, {
                    view.getError(it, context = context)
                }))
    }

    /**
     * Records a view of one item; only "radar", "collection" and "topic" map to endpoints, so any
     * other type, including "quotation" and "tmi", which the like and mark methods accept, makes
     * no request and calls no view method.
     */
    override fun contentView(unitId: Int, contentId: Long, type: String) {
        when (type) {
            "radar" -> {
                val request = repository.postRadarContentView(unitId, contentId).subscribeOn(Schedulers.io())
                val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                            // The original contentId and type are echoed back with the result so
                            // the view can match the response to the item that triggered it.
                            view.contentViewNext(it.data, contentId, type)
                        }, {
                            view.getError(it, context = context)
                        }))
            }
            "collection" -> {
                val request = repository.postCollectionView(unitId, contentId).subscribeOn(Schedulers.io())
                val response = request
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                    view.contentViewNext(it.data, contentId, type)
                }, {
                    view.getError(it, context = context)
                }))
            }
            "topic" -> {
                val request = repository.postTopicView(unitId, contentId).subscribeOn(Schedulers.io())
                val response = request
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                    view.contentViewNext(it.data, contentId, type)
                }, {
                    view.getError(it, context = context)
                }))
            }

        }
    }

    /**
     * Likes one item: "quotation" and "tmi" share the trivia endpoint, while "radar", "collection"
     * and "topic" each have their own; any other type does nothing.
     */
    override fun contentLike(unitId: Int, contentId: Long, type: String) {
        when (type) {
            "quotation", "tmi" -> {
                val request = repository.postTriviaLike(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                            // The type passed in is returned unchanged, so for the shared trivia
                            // endpoint the view still learns whether a quotation or a tmi item was
                            // liked.
                            view.contentLikeNext(it.data, contentId, type)
                        }, {
                            view.getError(it, context = context)
                        }))
            }
            "radar" -> {
                val request = repository.postRadarContentLike(unitId, contentId).subscribeOn(Schedulers.io())
                val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                            view.contentLikeNext(it.data, contentId, type)
                        }, {
                            view.getError(it, context = context)
                        }))
            }
            "collection" -> {
                val request = repository.postCollectionLike(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                            view.contentLikeNext(it.data, contentId, type)
                        }, {
                            view.getError(it, context = context)
                        }))
            }
            "topic" -> {
                val request = repository.postTopicLike(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                            view.contentLikeNext(it.data, contentId, type)
                        }, {
                            view.getError(it, context = context)
                        }))
            }
        }
    }

    /**
     * Removes a like through the delete endpoints, mirroring contentLike's type mapping exactly.
     */
    override fun contentLikeCancel(unitId: Int, contentId: Long, type: String) {
        when (type) {
            "quotation", "tmi" -> {
                val request = repository.deleteTriviaLike(unitId, contentId).subscribeOn(Schedulers.io())
                val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                            // Reports to the same contentLikeNext callback that contentLike uses,
                            // so the callback arguments alone do not show whether a like was added
                            // or removed.
                            view.contentLikeNext(it.data, contentId, type)
                        }, {
                            view.getError(it, context = context)
                        }))
            }
            "radar" -> {
                val request = repository.deleteRadarContentLike(unitId, contentId).subscribeOn(Schedulers.io())
                val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                            view.contentLikeNext(it.data, contentId, type)
                        }, {
                            view.getError(it, context = context)
                        }))
            }
            "collection" -> {
                val request = repository.deleteCollectionLike(unitId, contentId).subscribeOn(Schedulers.io())
                val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                            view.contentLikeNext(it.data, contentId, type)
                        }, {
                            view.getError(it, context = context)
                        }))
            }
            "topic" -> {
                val request = repository.deleteTopicLike(unitId, contentId).subscribeOn(Schedulers.io())
                val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                            view.contentLikeNext(it.data, contentId, type)
                        }, {
                            view.getError(it, context = context)
                        }))
            }
        }
    }

    /**
     * Marks one item, with the same type mapping as contentLike: the trivia endpoint for
     * "quotation" and "tmi", dedicated endpoints for the other three, and no request for an
     * unknown type.
     */
    override fun contentMark(unitId: Int, contentId: Long, type: String) {
        when (type) {
            "quotation", "tmi" -> {
                val request = repository.postTriviaMark(unitId, contentId).subscribeOn(Schedulers.io())
                val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                            view.contentMarkNext(it.data, contentId, type)
                        }, {
                            view.getError(it, context = context)
                        }))
            }
            "radar" -> {
                val request = repository.postRadarContentMark(unitId, contentId).subscribeOn(Schedulers.io())
                val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                            view.contentMarkNext(it.data, contentId, type)
                        }, {
                            view.getError(it, context = context)
                        }))
            }
            "collection" -> {
                val request = repository.postCollectionMark(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                            view.contentMarkNext(it.data, contentId, type)
                        }, {
                            view.getError(it, context = context)
                        }))
            }
            "topic" -> {
                val request = repository.postTopicMark(unitId, contentId).subscribeOn(Schedulers.io())
                val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                            view.contentMarkNext(it.data, contentId, type)
                        }, {
                            view.getError(it, context = context)
                        }))
            }
        }
    }

    /**
     * Removes a mark, with the same type mapping as contentMark.
     */
    override fun contentMarkCancel(unitId: Int, contentId: Long, type: String) {
        when (type) {
            "quotation", "tmi" -> {
                val request = repository.deleteTriviaMark(unitId, contentId).subscribeOn(Schedulers.io())
                val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                            // Like contentLikeCancel, this reports to the same callback as the
                            // adding call, here contentMarkNext.
                            view.contentMarkNext(it.data, contentId, type)
                        }, {
                            view.getError(it, context = context)
                        }))
            }
            "radar" -> {
                val request = repository.deleteRadarContentMark(unitId, contentId).subscribeOn(Schedulers.io())
                val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                            view.contentMarkNext(it.data, contentId, type)
                        }, {
                            view.getError(it, context = context)
                        }))
            }
            "collection" -> {
                val request = repository.deleteCollectionMark(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                            view.contentMarkNext(it.data, contentId, type)
                        }, {
                            view.getError(it, context = context)
                        }))
            }
            "topic" -> {
                val request = repository.deleteTopicMark(unitId, contentId).subscribeOn(Schedulers.io())
                val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
                disposables.add(response.subscribe({
                            view.contentMarkNext(it.data, contentId, type)
                        }, {
                            view.getError(it, context = context)
                        }))
            }
        }
    }

    /**
     * Loads another user's pins, identified by userId, and sets the loading state just as pins
     * does; results arrive through the same pinsNext callback, so the view cannot tell them apart
     * from the current user's pins.
     */
    override fun userPins(unitId: Int, type: Int, userId: String) {
        view.loading(true)
        // Every type except 801 and 802 is sent unchanged; for example, userPins(3, 802, "u")
        // requests type 800, while userPins(3, 700, "u") requests type 700.
        if (type != 801 && type != 802) {
            val request = repositoryMyArchiveData.getUserMyPins(unitId, userId, type).subscribeOn(Schedulers.io())
            val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
            disposables.add(response.subscribe({
                        view.pinsNext(it.data, it.paging ?: Paging())
                    }, {
                        view.getError(it, context = context)
                    }))
        } else {
            // types 801 and 802 are both loaded as type 800
            val request = repositoryMyArchiveData.getUserMyPins(unitId, userId, 800).subscribeOn(Schedulers.io())
            val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
            disposables.add(response.subscribe({
                        view.pinsNext(it.data, it.paging ?: Paging())
                    }, {
                        view.getError(it, context = context)
                    }))
        }
    }

    /**
     * Requests a share link for one item; unlike the other requests, it sets no loading state.
     */
    override fun shareUrl(unitId: Int, type: Int, contentId: Long) {
        val request = repository.getShareUrl(unitId, type, contentId).subscribeOn(Schedulers.io())
        val response = request.map { it }.observeOn(AndroidSchedulers.mainThread())
        disposables.add(response.subscribe({
                    // Only the response's data reaches the view; paging and any other fields are
                    // ignored.
                    view.shareUrlNext(it.data)
                }, {
                    // Failure is only printed to the stack trace: the view gets no callback and
                    // getError is not called, so the screen gets no sign that the request failed.
                    it.printStackTrace()
                }))
    }
}

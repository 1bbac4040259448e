/*
 * Loads the track, design and worldview lists from the network service and submits votes for one
 * of those three kinds, passing results to the attached view. Each request runs on the IO
 * scheduler and delivers on the Android main thread. Every subscription goes into one shared
 * CompositeDisposable, so disposablesClear cancels all requests still in flight. Successes go to
 * the matching view callback and failures go to getError. The service is built lazily from the
 * context on the first request.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.DesignReq
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.TrackReq
import me.brilelia.blip.model.VoteConfirmData
import me.brilelia.blip.model.WorldviewReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CommonVoteTrackContract
import me.brilelia.blip.util.getError

class CommonVoteTrackPresenter(val context : Context) : CommonVoteTrackContract.Presenter {
    /**
     * Must be assigned before any request method runs.
     */
    lateinit var view: CommonVoteTrackContract.View
    /**
     * Created on first access, so constructing the presenter makes no service.
     */
    private val repository: MainService by lazy { MainService.create(context) }
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * clear() disposes every pending subscription but leaves the container usable, so requests can
     * be issued again afterwards.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * List fetches pass no ErrorType to getError, unlike vote, so their failures carry no vote
     * details.
     */
    override fun tracks() {
        disposables.add(repository.getTracks()
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    view.tracksNext(result.data)
                }, { error ->
                    getError(view, error, context = context)
                }))
    }

    override fun designs() {
        disposables.add(repository.getDesigns()
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    view.designsNext(result.data)
                }, { error ->
                    getError(view, error, context = context)
                }))
    }

    override fun worldviews() {
        disposables.add(repository.getWorldviews()
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    view.worldviewsNext(result.data)
                }, { error ->
                    getError(view, error, context = context)
                }))
    }

    /**
     * Only req reaches the server, wrapped in the request type for the chosen kind. voteDate and
     * voteConfirmList are not sent; they are handed back unchanged to voteNext, or voteType and
     * voteDate go into the ErrorType on failure.
     */
    override fun vote(voteType: String, req: ArrayList<Long>, voteDate: String, voteConfirmList:ArrayList<VoteConfirmData>) {
        // Loading is shown before the type check, so it is set even when no request follows.
        view.loading(true)
        // Matching is exact and case-sensitive. A voteType such as "Track", or any string outside
        // the three below, sends no request and calls neither voteNext nor getError.
        when (voteType) {
            "track" -> {
                disposables.add(repository.postTracks(TrackReq(req))
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            view.voteNext(voteType, result.data, voteDate, voteConfirmList)
                        }, { error ->
                            getError(view, error, ErrorType("vote", voteType = voteType, voteDate = voteDate), context)
                        }))
            }
            "design" -> {
                disposables.add(repository.postDesigns(DesignReq(req))
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            view.voteNext(voteType, result.data, voteDate, voteConfirmList)
                        }, { error ->
                            getError(view, error, ErrorType("vote", voteType = voteType, voteDate = voteDate), context)
                        }))
            }
            "worldview" -> {
                disposables.add(repository.postWorldviews(WorldviewReq(req))
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            view.voteNext(voteType, result.data, voteDate, voteConfirmList)
                        }, { error ->
                            getError(view, error, ErrorType("vote", voteType = voteType, voteDate = voteDate), context)
                        }))
            }
        }
    }
}

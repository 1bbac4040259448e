/*
 * Runs the login screen's network requests and hands each result to a view. Each method builds an
 * RxJava chain on one of three lazily created MainService clients, subscribes on the io scheduler,
 * and delivers results on the Android main thread. Failures mostly go through getError, with an
 * ErrorType naming the request where one is given. Every subscription joins one shared
 * CompositeDisposable, which disposablesClear empties. The view must be assigned before any
 * response arrives, because every callback reads it.
 */
package me.brilelia.blip.presenter

import android.content.Context

import com.orhanobut.hawk.Hawk

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import me.brilelia.blip.model.AppSessionsReq
import me.brilelia.blip.model.AppleLoginReq
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CommonApiKey
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.GoogleOauthData
import me.brilelia.blip.model.GoogleOauthReq
import me.brilelia.blip.model.LoginReq
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.model.WelcomeLoginData
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.LoginContract
import me.brilelia.blip.util.setFirebaseAnalyticsByBlipBrowseResult
import me.brilelia.blip.util.getCommonApiCall
import me.brilelia.blip.util.getCommonApiCallResponse
import me.brilelia.blip.util.getError

class LoginPresenter(val context: Context) : LoginContract.Presenter {

    /**
     * Must be set by the caller before a request's callback runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: LoginContract.View
    /**
     * Built on first use from the presenter's context; the session, artist-unit, revision,
     * push-token and API-key calls share this client.
     */
    private val repository: MainService by lazy {
        MainService.create(context)
    }
    /**
     * Used by both login methods and built through a separate MainService factory.
     */
    private val repositoryRegitInfo: MainService by lazy {
        MainService.createRegit(context)
    }
    /**
     * Used only by googleOauth.
     */
    private val repositoryGoogleOauth: MainService by lazy {
        MainService.createGoogleOauth(context)
    }

    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * clear() disposes every added subscription but leaves the container usable, so requests made
     * after this call are still tracked.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * The id is used only to tag a failure, with providerId 4, and is not sent in the request.
     */
    override fun googleOauth(req: GoogleOauthReq, id: String) {
        // The `!!` turns a null result into a NullPointerException inside the success callback.
        val single = repositoryGoogleOauth
                .postGoogleOauth(req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result: GoogleOauthData? ->
                            view.googleOauthNext(result!!)
                        },
                        { t ->
                            getError(view, t, ErrorType("google", providerId = 4, providerUserId = id), context)
                        }
                )

        disposables.add(single)
    }

    /**
     * A failure is tagged with the request's own providerId and providerUserId, so getError can
     * tell which account was tried.
     */
    override fun login(method: String, req: LoginReq) {
        val single = repositoryRegitInfo
                .postLogin(method, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result: ResponseData<WelcomeLoginData> ->
                            view.loginNext(result.data)
                        },
                        { t ->
                            getError(view, t, ErrorType("login", providerId = req.providerId, providerUserId = req.providerUserId), context)
                        }
                )

        disposables.add(single)
    }

    /**
     * Shares loginNext with login, but a failure is tagged with fixed providerId 101 and the
     * identity token as the user id.
     */
    override fun appleLogin(method: String, req: AppleLoginReq) {
        val single = repositoryRegitInfo
                .postAppleLogin(method, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result: ResponseData<WelcomeLoginData> ->
                            view.loginNext(result.data)
                        },
                        { t ->
                            getError(view, t, ErrorType("login", providerId = 101, providerUserId = req.identityToken), context)
                        }
                )

        disposables.add(single)
    }

    /**
     * Errors pass no ErrorType, so getError gets its default.
     */
    override fun appSessions(req: AppSessionsReq) {
        val single = repository.postAppSessions(req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: ResponseData<MessageData> ->
                    view.appSessionsNext(result.data)
                },
                { t ->
                    getError(view, t, context = context)
                }
            )

        disposables.add(single)
    }

    override fun favoriteArtistUnits() {
        val single = repository.getFavoriteArtistUnits()
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result: ResponseData<ArrayList<ArtistUnitsData>> ->
                            view.favoriteArtistUnitsNext(result.data)
                        },
                        { t ->
                            getError(view, t, context = context)
                        }
                )

        disposables.add(single)
    }

    /**
     * Success and failure both reach revisionNext, so the view always gets a RevisionData.
     */
    override fun revision(unitId: Int) {
        val single = repository.getApiRevision(unitId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result: ResponseData<RevisionData> ->
                            view.revisionNext(result.data)
                        },
                        {
                            // On any error the view gets a RevisionData built around an empty list
                            // instead of an error.
                            view.revisionNext(RevisionData(ArrayList()))
                        }
                )

        disposables.add(single)
    }

    override fun artistUnitsContextAndCommon(unitId: Int, commonCall: CommonCall, req: PushTokenReq) {
        // A mutable list of observables; the push-token call may be appended to it below.
        val apiCall = getCommonApiCall(repository, commonCall, unitId, context)
        // onErrorReturn swaps a failed token upload for MessageData(""), so a push error cannot
        // fail the zip below.
        val pushCall = repository
                .postPushToken(req)
                .map { it.data }
                .onErrorReturn { MessageData("") }
                .subscribeOn(Schedulers.io())

        // Hawk returns false when "isPreview" is unset. With pushToken "" or isPreview true, the
        // list keeps only the common calls and no token is sent.
        if (req.pushToken.isNotEmpty() && Hawk.get("isPreview", false).not()) {
            apiCall.add(pushCall)
        }

        // zip waits for one item from every source and passes them as an array to
        // getCommonApiCallResponse. An error in any common call skips the result and goes to
        // getError.
        val single = Observable.zip(apiCall) { result ->
                    getCommonApiCallResponse(result, commonCall)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            view.artistUnitsContextAndCommonNext(result, commonCall)
                        },
                        { t ->
                            getError(view, t, context = context)
                        }
                )

        disposables.add(single)
    }

    /**
     * The analytics helper runs before the view or the error handler in both branches.
     */
    override fun commonApiKey() {
        val single = repository.getApiKey()
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result: ResponseData<CommonApiKey> ->
                            setFirebaseAnalyticsByBlipBrowseResult(true, "")
                            // Success is logged with true and an empty message before the key
                            // reaches the view.
                            view.commonApiKeyNext(result.data)
                        },
                        { t ->
                            setFirebaseAnalyticsByBlipBrowseResult(false, t.toString())
                            // Failure is logged with false and the throwable's toString(), then
                            // handled as the "commonKey" error.
                            getError(view, t, ErrorType("commonKey"), context)
                        }
                )

        disposables.add(single)
    }
}

/*
 * Loads the data the splash screen needs at startup and hands each result to the view through a
 * matching ...Next callback, or through error or delay on failure. The repository from
 * MainService.create serves two styles of request: init, me and revision enqueue Retrofit calls
 * with callback objects, while the others run Rx streams on the io scheduler and deliver on the
 * main thread. Every Rx subscription is added to one shared CompositeDisposable, which
 * disposablesClear empties. No method calls another, so the code receiving the callbacks decides
 * which request comes next.
 */
package me.brilelia.blip.presenter

import android.content.Context
import com.orhanobut.hawk.Hawk
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.LocalizationData
import me.brilelia.blip.model.LocalizationReq
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.network.CommonCallBack
import me.brilelia.blip.network.CommonDataCallBack
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.SplashContract
import me.brilelia.blip.util.getCommonApiCall
import me.brilelia.blip.util.getCommonApiCallResponse
import me.brilelia.blip.util.getError
import me.brilelia.blip.util.setFirebaseAnalyticsByBlipBrowseResult
import me.brilelia.blip.util.setFirebaseAnalyticsSingleString
import retrofit2.HttpException

class SplashPresenter(val context: Context) : SplashContract.Presenter {
    /**
     * Every callback reads this field, so it must be assigned before any request method runs, or
     * Kotlin throws UninitializedPropertyAccessException when a result arrives.
     */
    lateinit var view: SplashContract.View
    private val repository by lazy { MainService.create(context) }
    /**
     * clear() disposes the subscriptions held so far but keeps the container usable, so new
     * requests still work after disposablesClear. Enqueued Retrofit calls are never added here and
     * still reach the view after clearing.
     */
    private val disposables by lazy { CompositeDisposable() }

    override fun disposablesClear() = disposables.clear()

    /**
     * Init 데이터 목록을 가져온다.
     * 목록이 비어 있지 않으면 initNext, 실패하면 delay를 호출한다.
     */
    override fun init(url: String) {
        val call = repository.getInitCall(url = url)
        call.enqueue(CommonDataCallBack(
            success = {
                it?.let { data ->
                    if (data.isNotEmpty()) {
                        // A null or empty list calls neither initNext nor delay, so the view gets
                        // no callback in that case.
                        view.initNext(data)
                    }
                }
            },
            fail = { _, _ ->
                view.delay()
            },
            failThrowable = {
                view.delay()
            }
        ))
    }

    /**
     * 사용자 정보(Login Data)를 가져온다.
     */
    override fun me() {
        val call = repository.getMeCall()
        // A failure with a code and message is shown through view.error. A thrown failure only
        // logs to analytics and calls view.delay.
        call.enqueue(CommonCallBack(
            success = {
                it?.data?.let { data ->
                    view.meNext(data)
                }
            },
            fail = { code, message ->
                setFirebaseAnalyticsSingleString("splash_load_error", "error", "me " + code)
                view.error(ErrorData(code, message), ErrorType())
            },
            failThrowable = {
                setFirebaseAnalyticsSingleString("splash_load_error", "error", "me Fail")
                view.delay()
            }
        ))
    }

    /**
     * Localization 데이터 세팅
     * 실패하면 빈 LocalizationData로 진행한다.
     * @param req, Localization 요청, data, login 데이터
     */
    override fun localization(req: LocalizationReq, data: LoginData) {
        val localizationCall = repository.putLocalization(req)
        val disposable = localizationCall
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The login data is passed through unchanged in both branches, so the view can
                // continue with the user it already has.
                view.localizationNext(it.data, data)
            },{
                // Any error becomes a LocalizationData built from two empty strings, so a failed
                // localization request never stops the splash flow.
                view.localizationNext(LocalizationData("", ""), data)
            })
        disposables.add(disposable)
    }

    /**
     * 사용자가 설정한 아티스트 Unit 목록을 가져옴.
     */
    override fun favoriteArtistUnits() {
        val call = repository.getFavoriteArtistUnits()
        val disposable = call
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.favoriteArtistUnitsNext(it.data)
            },{ error ->
                if (error is HttpException) {
                   // Only HttpException carries a status code, so other errors skip the analytics
                   // event but still go to getError.
                   setFirebaseAnalyticsSingleString("splash_load_error", "error", "favoriteArtistUnits " + error.code())
                }
                getError(view, error, context = this.context)
            })
        disposables.add(disposable)
    }

    /**
     * 버전 획득
     * @param unitId, 사용자가 설정한 아티스트 Unit의 아이디.
     */
    override fun revision(unitId: Int) {
        val call = repository.getApiRevisionCall(unitId = unitId)
        // Same handling as me, except the error is shown before the analytics event is logged.
        call.enqueue(CommonCallBack(
            success = {
                it?.data?.let { data ->
                    view.revisionNext(data)
                }
            },
            fail = { code, message ->
                view.error(ErrorData(code, message), ErrorType())
                setFirebaseAnalyticsSingleString("splash_load_error", "error", "revision " + code)
            },
            failThrowable = {
                setFirebaseAnalyticsSingleString("splash_load_error", "error", "revision Fail")
                view.delay()
            }
        ))
    }

    /**
     * Unit에 대한 공통 API 호출을 모두 묶어서 가져옴. 푸시 토큰이 있으면 함께 등록한다.
     * @param unitId, 사용자가 설정한 아티스트 Unit의 아이디.
     * @param req, 푸시 토큰 요청
     */
    override fun artistUnitsContextAndCommon(unitId: Int, commonCall: CommonCall, req: PushTokenReq) {
        val commonApiCall = getCommonApiCall(repository, commonCall, unitId, context)
        // onErrorReturn turns a failed token post into MessageData(""), so this call can never
        // fail the zip below.
        val pushTokenCall = repository.postPushToken(req)
            .map { it.data }
            .onErrorReturn { MessageData("") }
            .subscribeOn(Schedulers.io())
        // The push token is posted only when the token is non-empty and the Hawk flag isPreview is
        // false. A missing flag counts as false.
        if (req.pushToken.isNotEmpty() && !Hawk.get("isPreview", false)) commonApiCall.add(pushTokenCall) //preview mode 에서는 post 요청을 하지 않는다.

        // zip waits for one item from each observable in the list and passes the results to
        // getCommonApiCallResponse in list order, with the push token result last when it was
        // added. An error from any source ends the stream in the error branch.
        val disposable = Observable.zip(commonApiCall) { getCommonApiCallResponse(it, commonCall) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.artistUnitsContextAndCommonNext(it, commonCall)
            },{ error ->
                if (error is HttpException) {
                    setFirebaseAnalyticsSingleString("splash_load_error", "error", "artistUnitsContextAndCommon " + error.code())
                }
                getError(view, error, context = this.context)
            })
        disposables.add(disposable)
    }

    override fun commonApiKey() {
        val call = repository.getApiKey()
        val disposable = call
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it ->
                setFirebaseAnalyticsByBlipBrowseResult(true, "")
                view.commonApiKeyNext(it.data)
            },{ error ->
                if(error is HttpException){
                    setFirebaseAnalyticsByBlipBrowseResult(false, error.toString())
                    setFirebaseAnalyticsSingleString("splash_load_error", "error", "commonApiKey " + error.code())
                }
                // Unlike the other Rx methods, this one tags the error with ErrorType("commonKey")
                // before passing it to getError.
                getError(view, error, ErrorType("commonKey"), this.context)
            })
        disposables.add(disposable)
    }

    //재설정 할경우 진행
    fun reSetUnitList() {
        // onErrorReturn replaces any request failure with an empty list, so the view always
        // receives a list.
        val call = repository.getFavoriteArtistUnits()
            .map{ it.data }
            .onErrorReturn { arrayListOf() }
            .subscribeOn(Schedulers.io())
        val disposable = call
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.resetUnitList(it)
            }, {
                // This branch also supplies an empty list, so resetUnitList is called on every
                // path.
                view.resetUnitList(arrayListOf())
            })
        disposables.add(disposable)
    }
}

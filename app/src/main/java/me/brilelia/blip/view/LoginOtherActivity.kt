/*
 * Signs a user in through one of five social providers (Kakao, Apple, Facebook, Naver, Google),
 * then runs a chain of presenter requests that ends by caching the chosen artist unit's data and
 * opening MainActivity. Each provider's success path fills the shared req, or appleReq for Apple,
 * and ends in successLogin, which completes the token fields and calls the presenter; Google first
 * exchanges its server auth code through googleOauth. After login, each ...Next callback starts
 * the next request: loginNext calls appSessions, appSessionsNext calls favoriteArtistUnits,
 * favoriteArtistUnitsNext calls revision, and revisionNext calls artistUnitsContextAndCommon.
 * artistUnitsContextAndCommonNext persists everything through fixedData and navigates away. Any
 * failure reported through error hides the loading view and shows a toast, a block dialog, or
 * restarts at SplashActivity.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import co.ab180.airbridge.Airbridge
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.AuthError
import com.kakao.sdk.user.UserApiClient
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.oauth.NidOAuthLogin
import com.navercorp.nid.oauth.OAuthLoginCallback
import com.navercorp.nid.profile.NidProfileCallback
import com.navercorp.nid.profile.data.NidProfileResponse
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import java.util.UUID
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityLoginOtherBinding
import me.brilelia.blip.dialog.AppleLoginCenterDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.model.AppSessionsReq
import me.brilelia.blip.model.AppleLoginReq
import me.brilelia.blip.model.ArtistBannerData
import me.brilelia.blip.model.ArtistQuickCommentData
import me.brilelia.blip.model.ArtistUnitsContextData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Authentication
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CommonApiKey
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.DeviceInfo
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.GoogleOauthData
import me.brilelia.blip.model.GoogleOauthReq
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.LoginReq
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NotificationArrivalData
import me.brilelia.blip.model.NudgeWriteData
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.model.WelcomeLoginData
import me.brilelia.blip.presenter.LoginPresenter
import me.brilelia.blip.presenter.contract.LoginContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getCommonCall
import me.brilelia.blip.util.getCountryIso
import me.brilelia.blip.util.getDeviceInfo
import me.brilelia.blip.util.getSha256
import me.brilelia.blip.util.setCommonCallTime
import me.brilelia.blip.util.setFirebaseAnalyticsByLogin
import me.brilelia.blip.util.setFirebaseAnalyticsByOAuthLogin
import me.brilelia.blip.util.setFirebaseAnalyticsByOAuthLoginFailed
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_SignupInBrowse
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication

/**
 * Serves as the presenter's view, as the confirm listener for the user block dialog and as the
 * result listener for the Apple login dialog. The base class inflates ActivityLoginOtherBinding
 * and exposes it as binding.
 */
class LoginOtherActivity : BaseActivityV2<ActivityLoginOtherBinding>(ActivityLoginOtherBinding::inflate), LoginContract.View, CenterUserBlockDialogFragment.UserBlockClickListener, AppleLoginCenterDialogFragment.AppleLoginClickListener {
    /**
     * Created at the end of start(). onDestroy clears its disposables, so it must already exist by
     * the time the activity is destroyed.
     */
    private lateinit var presenter: LoginPresenter

    /**
     * Read once from the launching intent and passed along unchanged to RegitActivity or
     * MainActivity.
     */
    private var deepLinkUri: String? = null

    internal lateinit var deviceInfo: DeviceInfo
    /**
     * Rebuilt by whichever provider callback succeeds. For Naver, Facebook and Google,
     * successLogin then overwrites its access and refresh tokens, so it must be assigned before
     * successLogin runs for those types.
     */
    internal lateinit var req: LoginReq

    /**
     * Set only by appleLoginSuccess and read only by the Apple branch of successLogin.
     */
    private lateinit var appleReq: AppleLoginReq
    /**
     * Built once in onData with the grant type and client credentials. getGoogleSignResult fills
     * code and id_token on each sign-in.
     */
    private lateinit var googleOauthReq: GoogleOauthReq

    /**
     * Cleared on each Google sign-in and filled from the token exchange in googleOauthNext. If the
     * response lacks a token, successLogin sends an empty string for it.
     */
    private var googleAccessToken = ""
    private var googleRefreshToken = ""

    /**
     * Starts from the stored "unitId" value, is overridden by a positive intent extra, and is
     * finally replaced by the unit chosen in favoriteArtistUnitsNext.
     */
    private var unitId = 0
    /**
     * Filled asynchronously by the FCM token fetch in onData. revisionNext sends whatever value it
     * holds, which is empty if the fetch failed or has not finished yet.
     */
    private var pushKey = ""

    /**
     * A value of 0 means the icon's x has not been measured. Each layout listener records its icon
     * once, and onLoginIconPosition acts only when all five values are above zero.
     */
    private var loginIconKakaoPositionX = 0.0f
    private var loginIconApplePositionX = 0.0f
    private var loginIconFacebookPositionX = 0.0f
    private var loginIconNaverPositionX = 0.0f
    private var loginIconGooglePositionX = 0.0f

    private lateinit var facebookCallbackManager: CallbackManager
    /**
     * RESULT_OK goes on to the Naver profile request, RESULT_CANCELED logs the SDK's last error
     * code and description, and any other result code is ignored.
     */
    private val nidLoginActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            RESULT_OK -> {
                onProfileCallBack()
            }

            RESULT_CANCELED -> {
                setFirebaseLog("네이버 - 로그인 시도 실패: ${NaverIdLoginSDK.getLastErrorCode().code}, ${NaverIdLoginSDK.getLastErrorDescription()}")
            }
        }
    }

    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Only RESULT_OK is parsed. Any other result returns without a log or a toast.
     */
    private val googleLoginActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
            getGoogleSignResult(task)
        }
    }

    private lateinit var unitList: ArrayList<ArtistUnitsData>
    private lateinit var welcomeLoginData: WelcomeLoginData

    private val onClickClGoogle = View.OnClickListener {
        val signInIntent = googleSignInClient.signInIntent
        googleLoginActivityLauncher.launch(signInIntent)
    }

    private val onClickClKakao = View.OnClickListener {
        kakaoLogin()
    }

    private val onClickClApple = View.OnClickListener {
        // This activity is passed as the listener, so the dialog reports its tokens back through
        // appleLoginSuccess.
        val appleLoginCenterDialogFragment = AppleLoginCenterDialogFragment(this, this)
        appleLoginCenterDialogFragment.show()
    }

    private val onClickClFacebook = View.OnClickListener {
        // The login starts first and the callback is then registered on the same
        // facebookCallbackManager, once per click. Success continues to a Graph request for the
        // user id.
        LoginManager.getInstance().logInWithReadPermissions(this, facebookCallbackManager, listOf("public_profile", "email"))
        LoginManager.getInstance().registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                Dlog.e("페이스북 - 콜백 성공")
                requestMeFacebook(result.accessToken)
            }

            override fun onCancel() {
                Dlog.e("페이스북 - 콜백 취소")
            }

            override fun onError(error: FacebookException) {
                setFirebaseLog("페이스북 - 콜백 실패: $error")
            }
        })
    }

    private val onClickClNaver = View.OnClickListener {
        NaverIdLoginSDK.authenticate(this, nidLoginActivityLauncher)
    }

    private var simCountryCode: String? = null

    /**
     * onError delegates to onFailure, so both paths log the same last SDK error. onSuccess goes on
     * to the profile request, just like the launcher's RESULT_OK branch.
     */
    private val oauthLoginCallback = object : OAuthLoginCallback {
        override fun onSuccess() {
            Dlog.e("oauthLoginCallback onSuccess")
            onProfileCallBack()
        }

        override fun onFailure(httpStatus: Int, message: String) {
            setFirebaseLog("1 네이버 - 로그인 시도 실패: ${NaverIdLoginSDK.getLastErrorCode().code}, ${NaverIdLoginSDK.getLastErrorDescription()}")
        }

        override fun onError(errorCode: Int, message: String) {
            onFailure(errorCode, message)
        }
    }

    /**
     * Shared by the KakaoTalk login, the account login and the retry in kakaoCallBackError. An
     * error is logged and handed to kakaoCallBackError. A token leads to a me() lookup before any
     * request is built.
     */
    private val kakaoCallback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
        when {
            error != null -> {
                setFirebaseLog("카카오 - 로그인 실패: $error")
                kakaoCallBackError(error)
            }

            token != null -> {
                Dlog.e("카카오 - 로그인 성공")
                UserApiClient.instance.me { user, meError ->
                    if (meError != null) {
                        // A failed user lookup is only logged: no request is sent and the flow
                        // stops here.
                        setFirebaseLog("카카오 - 토큰 정보 보기 실패: $meError")
                    } else if (user != null) {
                        val id = user.id
                        // The Kakao user id becomes the provider id and both OAuth tokens are sent
                        // as-is. successLogin does not overwrite them for Kakao.
                        req = LoginReq(
                            Authentication.TYPE_KAKAO,
                            "$id",
                            token.accessToken,
                            token.refreshToken,
                            idToken = null,
                            deviceInfo.countryIso,
                            deviceInfo.systemLanguage
                        )

                        // These profile fields are read only for the debug log below.
                        val email = user.kakaoAccount?.email
                        val ageRange = user.kakaoAccount?.ageRange
                        val gender = user.kakaoAccount?.gender
                        val birthday = user.kakaoAccount?.birthday
                        val nickname = user.properties?.get("nickname")

                        Dlog.e("카카오 - 유저 정보 $id, $email, $ageRange, $gender, $birthday, $nickname")
                        successLogin(Authentication.TYPE_KAKAO)
                        setFirebaseAnalyticsByOAuthLogin(Authentication.TYPE_KAKAO)
                    }
                }
            }
        }
    }

    //region activity lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        start()
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so pending presenter work ends with the activity.
        presenter.disposablesClear()
        super.onDestroy()
    }

    //endregion

    //region init

    override fun start() {
        // socialInit must run before onClick, so that googleSignInClient and
        // facebookCallbackManager exist before any click listener can use them.
        socialInit()
        onData()
        onClick()
        presenter = LoginPresenter(this).apply {
            view = this@LoginOtherActivity
        }
    }

    private fun socialInit() {
        // Signs out of all four SDK sessions so that each attempt starts without a cached account.
        // Any exception here is swallowed so that the initialisation below still runs.
        try {
            UserApiClient.instance.logout { }
            NaverIdLoginSDK.logout()
            LoginManager.getInstance().logOut()
            GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut().addOnCompleteListener(this) { }
        } catch (e: Exception) {
            // ignore
        }

        NaverIdLoginSDK.initialize(
            this,
            getString(R.string.naver_client_id),
            getString(R.string.naver_client_secret),
            getString(R.string.app_name)
        )

        facebookCallbackManager = CallbackManager.Factory.create()

        val serverClientId = getString(R.string.google_server_client_id)
        // Requests an id token and a server auth code for the same server client id, plus the
        // email. getGoogleSignResult reads both the token and the code from the account.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(serverClientId).requestServerAuthCode(serverClientId).requestEmail().build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    //endregion

    //region regular functions

    private fun onData() {
        deviceInfo = getDeviceInfo(this)
        unitId = Hawk.get("unitId", 0)
        val intentId = intent.getIntExtra("unitId", 0)
        // Example: a stored value of 7 with no extra gives 7, while an extra of 12 gives 12.
        unitId = if (intentId > 0) intentId else unitId

        // DeepLink
        deepLinkUri = intent.getStringExtra("deepLinkUri")
        Dlog.e("deepLinkUri: $deepLinkUri")

        val serverClientId = getString(R.string.google_server_client_id)
        val clientSecret = getString(R.string.google_server_client_secret)
        // The code and id_token fields start empty and are filled per sign-in by
        // getGoogleSignResult.
        googleOauthReq = GoogleOauthReq("authorization_code", serverClientId, clientSecret, "", "", "")

        simCountryCode = getCountryIso(this)
        setFirebaseAnalyticsByPAGE_SignupInBrowse()

        // Global layout listeners fire on every layout pass. The zero check makes each listener
        // record its icon's x only until it has a nonzero value.
        binding.ivKakao.viewTreeObserver.addOnGlobalLayoutListener {
            if (loginIconKakaoPositionX == 0.0f) {
                try {
                    loginIconKakaoPositionX = binding.ivKakao.x
                    onLoginIconPosition()
                } catch (e: Exception) {
                    // ignore
                }
            }
        }

        binding.ivApple.viewTreeObserver.addOnGlobalLayoutListener {
            if (loginIconApplePositionX == 0.0f) {
                try {
                    loginIconApplePositionX = binding.ivApple.x
                    onLoginIconPosition()
                } catch (e: Exception) {
                    // ignore
                }
            }
        }

        binding.ivFacebook.viewTreeObserver.addOnGlobalLayoutListener {
            if (loginIconFacebookPositionX == 0.0f) {
                try {
                    loginIconFacebookPositionX = binding.ivFacebook.x
                    onLoginIconPosition()
                } catch (e: Exception) {
                    // ignore
                }
            }
        }

        binding.ivNaver.viewTreeObserver.addOnGlobalLayoutListener {
            if (loginIconNaverPositionX == 0.0f) {
                try {
                    loginIconNaverPositionX = binding.ivNaver.x
                    onLoginIconPosition()
                } catch (e: Exception) {
                    // ignore
                }
            }
        }

        binding.ivGoogle.viewTreeObserver.addOnGlobalLayoutListener {
            if (loginIconGooglePositionX == 0.0f) {
                try {
                    loginIconGooglePositionX = binding.ivGoogle.x
                    onLoginIconPosition()
                } catch (e: Exception) {
                    // ignore
                }
            }
        }

        // Runs asynchronously. On success the token is kept in pushKey and stored under
        // "PUSH_KEY". On failure it is only logged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Dlog.e("1 fcm getInstanceId failed: ${task.exception}")
                return@addOnCompleteListener
            }

            pushKey = task.result.toString()
            Hawk.put("PUSH_KEY", pushKey)
            Dlog.e("pushKey: $pushKey")
        }
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener {
            finish()
        }

        // All five provider rows go through setOnBlockClick, with the listeners defined above.
        binding.clKakao.setOnBlockClick(onClickClKakao)
        binding.clApple.setOnBlockClick(onClickClApple)
        binding.clFacebook.setOnBlockClick(onClickClFacebook)
        binding.clNaver.setOnBlockClick(onClickClNaver)
        binding.clGoogle.setOnBlockClick(onClickClGoogle)
    }

    private fun onLoginIconPosition() {
        // Example: with x values Kakao 40, Apple 32, Facebook 36, Naver 40 and Google 32, the
        // minimum is 32 and the first index holding it is 1 (Apple). Every icon is then moved to x
        // 32, and every label to tvApple's x.
        if (loginIconKakaoPositionX > 0.0f && loginIconApplePositionX > 0.0f && loginIconFacebookPositionX > 0.0f && loginIconNaverPositionX > 0.0f && loginIconGooglePositionX > 0.0f) {
            val imageViews = arrayOf(
                binding.ivKakao,
                binding.ivApple,
                binding.ivFacebook,
                binding.ivNaver,
                binding.ivGoogle
            )
            val textViews = arrayOf(
                binding.tvKakao,
                binding.tvApple,
                binding.tvFacebook,
                binding.tvNaver,
                binding.tvGoogle
            )

            val positionXList = listOf(
                loginIconKakaoPositionX,
                loginIconApplePositionX,
                loginIconFacebookPositionX,
                loginIconNaverPositionX,
                loginIconGooglePositionX
            )
            // indexOf returns the first match, so on a tie the earliest provider in this list
            // wins. The 0.0f fallback is never reached, because the list always has five entries.
            val minIconPositionIndex = positionXList.indexOf(positionXList.minOrNull() ?: 0.0f)

            for (pos in imageViews.indices) {
                imageViews[pos].x = positionXList[minIconPositionIndex]
            }

            for (pos in textViews.indices) {
                textViews[pos].x = textViews[minIconPositionIndex].x
            }
        }
    }

    private fun kakaoLogin() {
        // Uses the KakaoTalk app when it can log in, and the Kakao account web login otherwise.
        // Both report to kakaoCallback.
        if (UserApiClient.instance.isKakaoTalkLoginAvailable(this)) {
            UserApiClient.instance.loginWithKakaoTalk(this, callback = kakaoCallback)
        } else {
            UserApiClient.instance.loginWithKakaoAccount(this, callback = kakaoCallback)
        }
    }

    private fun onProfileCallBack() {
        val profileCallback = object : NidProfileCallback<NidProfileResponse> {
            override fun onSuccess(result: NidProfileResponse) {
                Dlog.e("네이버 - 로그인 성공: $result")
                // Proceeds only when the profile has a non-empty id. Otherwise nothing further
                // happens, not even a log.
                if (result.profile?.id?.isNotEmpty() == true) {
                    // Tokens are left empty here. successLogin reads them from the Naver SDK.
                    req = LoginReq(
                        Authentication.TYPE_NAVER,
                        result.profile?.id!!,
                        "",
                        "",
                        idToken = null,
                        deviceInfo.countryIso,
                        deviceInfo.systemLanguage
                    )
                    successLogin(Authentication.TYPE_NAVER)
                    setFirebaseAnalyticsByOAuthLogin(Authentication.TYPE_NAVER)
                }
            }

            override fun onFailure(httpStatus: Int, message: String) {
                val errorMessage = "[${NaverIdLoginSDK.getLastErrorCode().code}] ${NaverIdLoginSDK.getLastErrorDescription()}"
                setFirebaseAnalyticsByOAuthLoginFailed(Authentication.TYPE_NAVER, errorMessage)
                setFirebaseLog("2 네이버 - 로그인 시도 실패: $errorMessage")
            }

            override fun onError(errorCode: Int, message: String) {
                onFailure(errorCode, message)
            }
        }
        NidOAuthLogin().callProfileApi(profileCallback)
    }

    private fun getGoogleSignResult(task: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when the sign-in failed; the catch below handles it.
            val account = task.getResult(ApiException::class.java)
            val idToken = account?.idToken
            val personId = account?.id
            val serverAuthCode = account?.serverAuthCode

            Dlog.e("id: $personId")
            req = LoginReq(Authentication.TYPE_GOOGlE, "$personId", "", "", idToken, deviceInfo.countryIso, deviceInfo.systemLanguage)

            // Reset so that tokens from an earlier attempt are not sent before googleOauthNext
            // supplies new ones.
            googleAccessToken = ""
            googleRefreshToken = ""

            googleOauthReq.code = serverAuthCode!!
            googleOauthReq.id_token = idToken!!
            // The token exchange continues in googleOauthNext, which then calls successLogin.
            presenter.googleOauth(googleOauthReq, "$personId")
        } catch (e: ApiException) {
            val errorMessage = "[${e.statusCode}] ${e.message}"
            setFirebaseAnalyticsByOAuthLoginFailed(Authentication.TYPE_GOOGlE, errorMessage)
            setFirebaseLog("구글 - 로그인 시도 실패: $errorMessage")

            // A user cancellation is logged and reported to analytics, but no toast is shown.
            if (e.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                onToastCustom("error code: ${e.statusCode}")
            }
        }
    }

    private fun kakaoCallBackError(error: Throwable) {
        try {
            // If the error is not an AuthError, the cast throws and the exception is swallowed, so
            // no analytics event is sent.
            val errorObj = error as AuthError

            // Status 302 retries with the Kakao account login, but only while KakaoTalk login is
            // available; otherwise nothing happens. Every other status is reported as a failed
            // login.
            if (errorObj.statusCode == 302) {
                if (UserApiClient.instance.isKakaoTalkLoginAvailable(this)) {
                    UserApiClient.instance.loginWithKakaoAccount(this, callback = kakaoCallback)
                }
            } else {
                val errorMessage = "[${errorObj.statusCode}] ${errorObj.message}"
                setFirebaseAnalyticsByOAuthLoginFailed(Authentication.TYPE_KAKAO, errorMessage)
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Guards successLogin against repeated calls. It is cleared by a timer, not by the login
     * result.
     */
    private var isLoginProcess = false

    fun successLogin(providerType: Int) {
        // Example: a second call within 1500 ms of the first is dropped; a call after that runs
        // again, even if the first request is still pending.
        if (isLoginProcess) return
        isLoginProcess = true

        Handler(Looper.getMainLooper()).postDelayed({
            isLoginProcess = false
        }, 1500)

        when (providerType) {
            Authentication.TYPE_NAVER -> {
                // The Naver tokens are read from the SDK at this moment, after the profile request
                // has succeeded.
                req.accessToken = NaverIdLoginSDK.getAccessToken().toString()
                req.refreshToken = NaverIdLoginSDK.getRefreshToken().toString()

                loading(true)
                presenter.login("OAuth", req)
            }

            Authentication.TYPE_KAKAO -> {
                loading(true)
                presenter.login("OAuth", req)
            }

            Authentication.TYPE_FACEBOOK -> {
                // Facebook tokens come from the SDK's current access token rather than from the
                // Graph response.
                req.accessToken = AccessToken.getCurrentAccessToken()?.token.toString()
                req.refreshToken = AccessToken.getCurrentAccessToken()?.token.toString()

                loading(true)
                presenter.login("OAuth", req)
            }

            Authentication.TYPE_GOOGlE -> {
                req.accessToken = googleAccessToken
                req.refreshToken = googleRefreshToken

                loading(true)
                presenter.login("OAuth", req)
            }

            // Apple sends appleReq through a separate presenter call instead of req.
            Authentication.TYPE_APPLE -> {
                loading(true)
                presenter.appleLogin("apple", appleReq)
            }
        }
    }

    fun requestMeFacebook(accessToken: AccessToken) {
        // Asks the Graph API only for the id field. The callback runs asynchronously after
        // executeAsync.
        GraphRequest.newMeRequest(accessToken) { jsonObject, response ->
            if (response?.error != null) {
                val errorMessage = "[${response.error?.errorCode}] ${response.error?.errorMessage}"
                setFirebaseAnalyticsByOAuthLoginFailed(Authentication.TYPE_FACEBOOK, errorMessage)
                setFirebaseLog("페이스북 - 로그인 실패: $errorMessage")
            } else {
                // A missing JSON body gives an empty provider id, which is still sent.
                val personId = jsonObject?.optString("id") ?: ""
                req = LoginReq(
                    Authentication.TYPE_FACEBOOK,
                    personId,
                    "",
                    "",
                    null,
                    deviceInfo.countryIso,
                    deviceInfo.systemLanguage
                )
                Dlog.e("페이스북 - 유저 정보 $personId")
                successLogin(Authentication.TYPE_FACEBOOK)
                setFirebaseAnalyticsByOAuthLogin(Authentication.TYPE_FACEBOOK)
            }
        }.apply {
            parameters = Bundle().apply {
                putString("fields", "id")
            }
        }.executeAsync()
    }

    //endregion

    //region listener

    override fun commonApiKeyNext(data: CommonApiKey) {
        // ignore
    }

    override fun googleOauthNext(data: GoogleOauthData) {
        // Each token replaces the cleared value only when the exchange returns it.
        data.access_token?.let {
            googleAccessToken = it
        }

        data.refresh_token?.let {
            googleRefreshToken = it
        }

        successLogin(Authentication.TYPE_GOOGlE)
        setFirebaseAnalyticsByOAuthLogin(Authentication.TYPE_GOOGlE)
    }

    override fun loginNext(data: WelcomeLoginData) {
        // Kept for appSessionsNext, which shows its message, and for the analytics event that
        // follows the last response.
        welcomeLoginData = data

        Hawk.put("socialLoginData", data.user)
        // The admin flag is true only when roles contains that exact string; null roles give
        // false.
        val blipContentAdmin = data.user.roles?.contains("blipContentAdmin") == true
        Hawk.put("blipContentAdmin", blipContentAdmin)

        // Any regState other than 100 opens RegitActivity with type "5" and leaves this activity
        // open. A regState of exactly 100 counts as a completed account.
        if (welcomeLoginData.user.regState != 100) {
            loading(false)
            startActivity(
                Intent(
                    this@LoginOtherActivity,
                    RegitActivity::class.java
                ).putExtra("type", "5").putExtra("unitId", unitId).putExtra("deepLinkUri", deepLinkUri)
            )
        } else {
            // Marks the user as logged in and removes the preview flag and any cached common API
            // key before the new session starts.
            Hawk.put("isLogin", true)
            Hawk.delete("isPreview")
            Hawk.delete("commonApiKey")

            // Each login gets a new session id: the SHA-256 of a random UUID. It is reported to
            // appSessions together with the current UTC time.
            val sessionId = UUID.randomUUID().toString().getSha256()
            Hawk.put("sessionId", sessionId)
            presenter.appSessions(AppSessionsReq(sessionId, "android", data.user.id, Calendar.getInstance().getCalendarToUtcString()))
        }
    }

    override fun appSessionsNext(data: MessageData) {
        // Shows the login response's message, if any, and then requests the favourite artist
        // units.
        welcomeLoginData.message?.let { onToastCustom(it) }
        presenter.favoriteArtistUnits()
    }

    override fun revisionNext(data: RevisionData) {
        // Builds the common call from the revisions for the chosen unit, and sends the push token,
        // which may still be empty.
        presenter.artistUnitsContextAndCommon(unitId, getCommonCall(data.revisions, unitId, "login"), PushTokenReq("android", pushKey))
    }

    override fun favoriteArtistUnitsNext(dataList: ArrayList<ArtistUnitsData>) {
        unitList = dataList

        // With no favourite units, an empty list is stored and RegitActivity opens with type "2".
        // finishAffinity closes this task's activities, including this one.
        if (unitList.isEmpty()) {
            loading(false)

            Hawk.put("unitList", arrayListOf<ArtistUnitsData>())
            startActivity(Intent(this, RegitActivity::class.java).putExtra("type", "2"))
            finishAffinity()
        } else {
            Hawk.put("unitList", unitList)

            var isMatched = false
            // Keeps the requested unit only if it is among the favourites. Example: unitId 12 with
            // units [5, 12] keeps 12, while unitId 9 or 0 falls back to 5.
            if (unitId != 0) {
                for (i in 0 until unitList.size) {
                    if (unitList[i].unitId == unitId) {
                        unitId = unitList[i].unitId
                        fixedUnitId = unitId
                        fixedArtistUnitsData = unitList[i]
                        isMatched = true
                        break
                    }
                }
            }

            // fall back to the first unit when no matching unit was found
            if (!isMatched) {
                unitId = unitList[0].unitId
                fixedUnitId = unitId
                fixedArtistUnitsData = unitList[0]
            }

            nextApiCall()
        }
    }

    // region fields

    private var fixedUnitId: Int = 0
    private var fixedArtistUnitsData: ArtistUnitsData? = null
    private var fixedArtistUnitsContextData: ArtistUnitsContextData? = null
    private var fixedArtistBannerDataList: ArrayList<ArtistBannerData>? = null
    private var fixedContentChannelList: ArrayList<ContentChannel>? = null
    private var fixedMemberList: ArrayList<Member>? = null
    private var fixedArtistQuickCommentDataList: ArrayList<ArtistQuickCommentData>? = null
    private var fixedNotificationArrivalData: NotificationArrivalData? = null
    private var fixedBlockData: BlockData? = null
    private var fixedNudgeData: NudgeWriteData? = null
    private var fixedPopupData: PopupData? = null
    /**
     * Assigned in artistUnitsContextAndCommonNext before fixedData reads it.
     */
    private lateinit var fixedCommonCall: CommonCall

    //endregion

    private fun nextApiCall() {
        // Requests revisions for the unit chosen in favoriteArtistUnitsNext. The answer arrives in
        // revisionNext.
        presenter.revision(unitId)
    }

    override fun artistUnitsContextAndCommonNext(data: CommonData, commonCall: CommonCall) {
        fixedArtistUnitsContextData = data.artistUnitsContextData
        fixedArtistBannerDataList = data.artistBannerDataList
        fixedContentChannelList = data.contentChannelList
        fixedMemberList = data.memberList
        fixedArtistQuickCommentDataList = data.artistQuickCommentDataList
        fixedNotificationArrivalData = data.notificationArrivalData
        fixedBlockData = data.blockData
        fixedNudgeData = data.nudgeWriteData
        fixedPopupData = data.popupData
        fixedCommonCall = commonCall

        // Persists everything before the analytics event and the navigation below.
        fixedData()

        // analytics login event
        val providerId = welcomeLoginData.user.authentication?.providerId
        // The artist name falls back to an empty string when no unit was stored. The event is
        // skipped when the user has no provider id.
        val artistName = fixedArtistUnitsData?.unitArtist?.name ?: ""
        if (providerId != null) {
            setFirebaseAnalyticsByLogin(providerId, artistName)
        }

        loading(false)

        startActivity(Intent(this, MainActivity::class.java).putExtra("deepLinkUri", deepLinkUri))
        // finishAffinity removes this task's activities, so Back from MainActivity does not return
        // to login.
        finishAffinity()
    }

    private fun fixedData() {
        // Copies the user that loginNext stored under "socialLoginData" to the "loginData" key.
        Hawk.put("loginData", Hawk.get<LoginData>("socialLoginData"))

        Hawk.put("unitId", fixedUnitId)
        Hawk.put("unitData", fixedArtistUnitsData)

        fixedArtistUnitsContextData?.let {
            // Copies the context's hasPointBonus into the profile before the profile is stored.
            it.profile.hasPointBonus = it.hasPointBonus

            Hawk.put("profile", it.profile)
            // The same profile user id is set for crash reporting, Firebase Analytics, Facebook
            // app events and Airbridge.
            FirebaseCrashlytics.getInstance().setUserId(it.profile.userId)
            BaseApplication.firebaseAnalytics.setUserId(it.profile.userId)
            AppEventsLogger.setUserID(it.profile.userId)
            Airbridge.getCurrentUser().id = it.profile.userId

            Hawk.put("memberList", it.members)
        }

        // These keys carry the unit id as a suffix, so unit 12's banners go under "bannerList12".
        // A null value leaves the existing entry unchanged.
        fixedArtistBannerDataList?.let { Hawk.put("bannerList$fixedUnitId", it) }
        fixedContentChannelList?.let { Hawk.put("contentChannel$fixedUnitId", it) }
        fixedMemberList?.let { Hawk.put("memberListAll$fixedUnitId", it) }
        fixedArtistQuickCommentDataList?.let { Hawk.put("quickCommentList$fixedUnitId", it) }
        fixedNotificationArrivalData?.let { Hawk.put("isNotificationArrival$fixedUnitId", it.result) }

        // These keys have no unit suffix, so they hold one value shared across units.
        fixedBlockData?.let { Hawk.put("blockData", it) }
        fixedNudgeData?.let { Hawk.put("fixedNudgeData", it) }
        fixedPopupData?.let { Hawk.put("fixedPopupData", it) }

        // Records the call time for the common call of the fixed unit; the helper's behaviour is
        // defined elsewhere.
        setCommonCallTime(fixedCommonCall, fixedUnitId)
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        // Only "login" and "googleLogin" failures are reported to analytics, each with its own
        // message prefix and the provider id from the error type.
        if (type.type == "login") {
            val errorMessage = "[blip-api ${data.code}] ${data.message}"
            setFirebaseAnalyticsByOAuthLoginFailed(type.providerId, errorMessage)
        } else if (type.type == "googleLogin") {
            val errorMessage = "[google-api ${data.code}] ${data.message}"
            setFirebaseAnalyticsByOAuthLoginFailed(type.providerId, errorMessage)
        }

        // A 401 shows the message and restarts at SplashActivity, clearing this task's activities.
        if (data.code == 401) {
            onToastCustom(data.message)

            startActivity(Intent(this, SplashActivity::class.java))
            finishAffinity()
        } else if (data.code == 403) {
            // A 403 carrying suspension data shows a non-cancellable block dialog and returns
            // without a toast. A 403 without it only shows the message.
            data.param?.suspended?.let {
                val centerUserBlockDialogFragment = CenterUserBlockDialogFragment.Companion.newInstance(it, this, "login")
                centerUserBlockDialogFragment.isCancelable = false
                centerUserBlockDialogFragment.show(supportFragmentManager, "user_block")
                return
            }

            onToastCustom(data.message)
        } else if (data.code == 500) {
            // A 500 is handled the same way as any other code: a toast with the server message.
            onToastCustom(data.message)
        } else {
            onToastCustom(data.message)
        }
    }

    override fun crash() {
        // Hides the loading view without any message.
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        // Only an unchecked confirmation shows a toast. A checked one does nothing here.
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        }
    }

    override fun appleLoginSuccess(idToken: String, code: String) {
        // The Apple dialog supplies the id token and code, which are stored and then sent through
        // successLogin.
        appleReq = AppleLoginReq(idToken, code)
        successLogin(Authentication.TYPE_APPLE)
        setFirebaseAnalyticsByOAuthLogin(Authentication.TYPE_APPLE)
    }

    //endregion
}

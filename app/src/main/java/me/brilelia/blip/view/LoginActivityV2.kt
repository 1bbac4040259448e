/*
 * Runs the social sign-in screen. The user picks Naver, Kakao, Facebook, Google or Apple, and that
 * SDK's result becomes a LoginReq (or AppleLoginReq) that successLogin hands to LoginPresenter.
 * The presenter's callbacks then run as a chain (loginNext, appSessionsNext,
 * favoriteArtistUnitsNext, revisionNext, artistUnitsContextAndCommonNext), and fixedData writes
 * the gathered data to Hawk before MainActivity opens. Users whose regState is not 100 are sent to
 * JoinActivity or RegitActivity, and a 412 error inserts a phone verification step that resumes
 * through a fragment result listener. Fields such as req, appleReq, unitId, welcomeLoginData and
 * the fixed* values are shared across these callbacks, so the chain depends on running in this
 * order.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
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
import com.navercorp.nid.profile.NidProfileCallback
import com.navercorp.nid.profile.data.NidProfileResponse
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import java.util.Random
import java.util.UUID
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityLoginV2Binding
import me.brilelia.blip.databinding.PopupLoginToolTipBinding
import me.brilelia.blip.dialog.AppleLoginCenterDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ChatPhoneVerificationDialogFragment
import me.brilelia.blip.dialog.LoginOtherDialogFragment
import me.brilelia.blip.dialog.dm.CommonDialogFragment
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
import me.brilelia.blip.util.*
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication

/**
 * Implements LoginContract.View so the presenter can call back into the screen. It also implements
 * the three dialog listener interfaces, so the other-login dialog, the user-block dialog and the
 * Apple login dialog report their clicks here.
 */
class LoginActivityV2 :
    BaseActivityV2<ActivityLoginV2Binding>(ActivityLoginV2Binding::inflate),
    LoginContract.View,
    LoginOtherDialogFragment.LoginOtherClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    AppleLoginCenterDialogFragment.AppleLoginClickListener {

    /**
     * Built by whichever provider callback succeeded last and read by successLogin and by the
     * verification result listener in onData. Cancelling verification resets it to null.
     */
    internal var req: LoginReq? = null
    /**
     * Set only by appleLoginSuccess. Both req and appleReq can be non-null at the same time, and
     * the verification listener then forwards both to RegitActivity.
     */
    private var appleReq: AppleLoginReq? = null
    /**
     * Filled in onData. Every provider callback reads countryIso and systemLanguage from it when
     * building a LoginReq, so those callbacks must not run before onData.
     */
    internal lateinit var deviceInfo: DeviceInfo
    /**
     * Assigned in loginNext and read later by appSessionsNext and artistUnitsContextAndCommonNext.
     * Reaching either of those first would throw, because the property is lateinit.
     */
    private lateinit var welcomeLoginData: WelcomeLoginData
    /**
     * Starts at 0, which makes favoriteArtistUnitsNext skip its search and fall back to the first
     * unit. Within this class it is only assigned inside that method.
     */
    private var unitId = 0
    /**
     * The chosen unit id, kept for fixedData, which appends it to the per-unit Hawk keys.
     */
    private var fixedUnitId = 0
    private lateinit var unitList: ArrayList<ArtistUnitsData>
    /**
     * These fixed* fields hold the presenter responses gathered during the login chain until
     * fixedData writes them to Hawk in one pass.
     */
    private var fixedArtistUnitsData: ArtistUnitsData? = null
    private var fixedArtistUnitsContextData: ArtistUnitsContextData? = null
    private var fixedArtistBannerDataList: ArrayList<ArtistBannerData>? = null
    private var fixedContentChannelList: ArrayList<ContentChannel>? = null
    private var fixedMemberList: ArrayList<Member>? = null
    private var fixedArtistQuickCommentDataList: ArrayList<ArtistQuickCommentData>? = null
    private var fixedBlockData: BlockData? = null
    private var fixedNotificationArrivalData: NotificationArrivalData? = null
    private var fixedNudgeData: NudgeWriteData? = null
    private var fixedPopupData: PopupData? = null
    /**
     * Set in artistUnitsContextAndCommonNext immediately before fixedData reads it.
     */
    private lateinit var fixedCommonCall: CommonCall

    /**
     * Created at the very end of start(). Any path that calls into the presenter before then would
     * fail on the lateinit.
     */
    private lateinit var presenter: LoginPresenter

    /**
     * Stays empty until the FCM token task in onData completes. revisionNext sends whatever value
     * it holds at that moment.
     */
    private var pushKey: String = ""

    /**
     * Taken from the launching intent and passed on to whichever activity ends the flow (Join,
     * Regit or Main).
     */
    private var deepLinkUri: String? = null

    /**
     * Measured once, on ivArtist's first layout. The value 0 means not measured yet and acts as
     * the guard in that layout listener.
     */
    private var artistImageHeight: Int = 0
    private var artistImageWidth: Int = 0

    /**
     * Kept as fields so onDestroy can cancel these infinitely repeating animations.
     */
    var artistTranslateAnimation: TranslateAnimation? = null
    var artistTranslateAnimation2: TranslateAnimation? = null

    /**
     * The x position of each social icon, captured on its first layout. The value 0f means not
     * captured yet, and onLoginIconPosition waits until both are positive.
     */
    private var loginIconSocial1PositionX: Float = 0f
    private var loginIconSocial2PositionX: Float = 0f

    /**
     * Debounce flag. Once successLogin accepts a call, it ignores further calls for 1500 ms.
     */
    private var isLoginProcess: Boolean = false
    /**
     * Provider type of the most recent call that successLogin accepted.
     */
    var currentLoginType = 0

    /**
     * Template created in onData. getGoogleSignResult overwrites code and id_token on every
     * attempt before passing it to presenter.googleOauth.
     */
    private lateinit var googleOauthReq: GoogleOauthReq
    /**
     * Filled by googleOauthNext after the auth-code exchange and copied into req by successLogin.
     * Both tokens are reset to empty at the start of each Google attempt, so an earlier attempt's
     * tokens are not reused.
     */
    private var googleAccessToken: String = ""
    private var googleRefreshToken: String = ""

    /**
     * These are also the first LoginReq argument (1 Naver, 2 Kakao, 3 Facebook, 4 Google). Apple
     * uses 101 and goes through appleLogin with AppleLoginReq instead.
     */
    val TYPE_LOGIN_NAVER = 1
    val TYPE_LOGIN_KAKAO = 2
    val TYPE_LOGIN_META = 3
    val TYPE_LOGIN_GOOGLE = 4

    val TYPE_LOGIN_APPLE = 101

    // 페이스북
    private lateinit var facebookCallbackManager: CallbackManager

    // 구글
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity starts. Any result other than RESULT_OK is dropped here without a
     * message.
     */
    private val googleLoginActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
                getGoogleSignResult(task)
            }
        }

    /**
     * Used only by the verification result listener in onData to open RegitActivity for
     * phone-based joining.
     */
    private val phoneRegittActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                RESULT_OK -> {

                }

                RESULT_CANCELED -> {

                }
            }
        }

    /**
     * A single instance created together with the activity and shown by error() on code 412. Its
     * outcome comes back through the "verification" fragment result key registered in onData.
     */
    private val verificationDialog = ChatPhoneVerificationDialogFragment().apply {
        arguments = bundleOf("type" to "login")
    }

    /**
     * Turns the Google sign-in intent result into a LoginReq and starts the server-auth-code
     * exchange. Login continues only when the presenter answers through googleOauthNext. getResult
     * rethrows a sign-in failure as ApiException, which lands in the catch below.
     */
    private fun getGoogleSignResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)

            val idToken = account?.idToken
            val id = account?.id
            val serverAuthCode = account?.serverAuthCode

            Dlog.e("id: $id")

            // The Google id token goes into the fifth argument. Access and refresh tokens stay
            // empty here until googleOauthNext supplies them and successLogin copies them in.
            req = LoginReq(
                TYPE_LOGIN_GOOGLE,
                id.toString(),
                "",
                "",
                idToken,
                deviceInfo.countryIso,
                deviceInfo.systemLanguage
            )

            googleAccessToken = ""
            googleRefreshToken = ""

            // These assertions rely on socialInit having requested both an id token and a server
            // auth code for the same server client id.
            googleOauthReq.code = serverAuthCode!!
            googleOauthReq.id_token = idToken!!

            presenter.googleOauth(googleOauthReq, id.toString())
        } catch (e: ApiException) {
            val errorCode = "[${e.statusCode}] ${e.message}"
            setFirebaseAnalyticsByOAuthLoginFailed(TYPE_LOGIN_GOOGLE, errorCode)
            setFirebaseLog("구글 - 로그인 시도 실패: $errorCode")

            // A sign-in the user cancelled is recorded in analytics and the log but shows no
            // toast. Every other status code is also shown to the user.
            if (e.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                onToastCustom("error code: ${e.statusCode}")
            }
        }
    }

    /**
     * NaverIdLoginSDK.authenticate returns here. On RESULT_OK the profile API is called to obtain
     * the user id. On RESULT_CANCELED the SDK's last error code and description are logged.
     */
    private val nidLoginActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                RESULT_OK -> {
                    onProfileCallBack()
                }

                RESULT_CANCELED -> {
                    setFirebaseLog(
                        "네이버 - 로그인 시도 실패: ${NaverIdLoginSDK.getLastErrorCode().code}, ${
                            NaverIdLoginSDK.getLastErrorDescription()
                        }"
                    )
                }
            }
        }

    /**
     * Sends the system back action to onBackProcess instead of the default finish.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * presenter is always initialized here, because onCreate calls start() before anything else.
     * The animation fields are nullable because onArtistAnim creates them only after the first
     * layout.
     */
    override fun onDestroy() {
        presenter.disposablesClear()

        artistTranslateAnimation?.cancel()
        artistTranslateAnimation2?.cancel()

        super.onDestroy()
    }

    /**
     * The first back press ever, tracked by the Hawk flag "isFirstBreakaway" (default true), opens
     * BreakawayActivity with type "login" and leaves this screen open. Every later back press
     * finishes the activity.
     */
    fun onBackProcess() {
        val isFirstBreakaway = Hawk.get<Boolean>("isFirstBreakaway", true)!!

        if (isFirstBreakaway) {
            Hawk.put<Boolean>("isFirstBreakaway", false)

            startActivity(Intent(this@LoginActivityV2, BreakawayActivity::class.java).apply {
                putExtra("type", "login")
            })
        } else {
            finish()
        }
    }

    /**
     * The back callback is bound to this activity's lifecycle, so it is removed automatically when
     * the activity is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        start()
    }

    /**
     * Shows a tooltip over the button of the provider used in the last successful login, which
     * fixedData saved as "lastLoginProvider". Posting to the root view defers the work until after
     * layout, so anchor widths and heights are measured. If nothing was saved (-1) or the id
     * matches no branch, the popup is built but never shown.
     */
    private fun setLastLoginToolTip() {
        binding.root.post {
            val lastLoginProvider =
                getSharedPreferences("pref", Activity.MODE_PRIVATE)
                    .getInt("lastLoginProvider", -1)

            val ctx = this

            val popupBinding = PopupLoginToolTipBinding.inflate(LayoutInflater.from(ctx))

            val window = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            popupBinding.root.setOnClickListener {
                window.dismiss()
            }

            window.run {
                isOutsideTouchable = true
                isFocusable = true
            }

            // The popup branches below follow the same language split as onSocial. In Korean,
            // Kakao is on clSocial1, Google on clSocial2 and Facebook on ivOther. Otherwise Google
            // is on clSocial1, Facebook on clSocial2 and Kakao on ivOther.
            val isKr = language == "ko"

            // Popups shown below their anchor are rotated 180 degrees and get title vertical bias
            // 0.6, applied together. Popups lifted above the anchor by minus twice its height keep
            // their normal orientation.
            if (lastLoginProvider == Authentication.TYPE_NAVER) {
                popupBinding.rootLay.rotation = 180f
                (popupBinding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.6f

                window.showAsDropDown(
                    binding.ivNaver,
                    -30f.dp2px(ctx).toInt(),
                    4f.dp2px(ctx).toInt(),
                    Gravity.CENTER
                )
            }
            else if (lastLoginProvider == Authentication.TYPE_KAKAO) {
                if (isKr) {
                    // The x offset is a third of the anchor's width and the y offset is minus
                    // twice its height. For a 300 by 48 px button, the popup starts 100 px right
                    // of the button's left edge and 96 px above its bottom, which is 48 px above
                    // its top.
                    window.showAsDropDown(
                        binding.clSocial1,
                        binding.clSocial1.width / 3,
                        -binding.clSocial1.height * 2,
                        Gravity.NO_GRAVITY
                    )
                } else {
                    popupBinding.rootLay.rotation = 180f
                    (popupBinding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.6f

                    window.showAsDropDown(
                        binding.ivOther,
                        -30f.dp2px(ctx).toInt(),
                        4f.dp2px(ctx).toInt(),
                        Gravity.CENTER_HORIZONTAL
                    )
                }
            }
            else if (lastLoginProvider == Authentication.TYPE_FACEBOOK) {
                popupBinding.rootLay.rotation = 180f
                (popupBinding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.6f

                // In Korean the Facebook entry is the small ivOther icon. Otherwise it is the
                // full-width clSocial2 button.
                if (isKr) {
                    window.showAsDropDown(
                        binding.ivOther,
                        -30f.dp2px(ctx).toInt(),
                        4f.dp2px(ctx).toInt(),
                        Gravity.NO_GRAVITY
                    )
                } else {
                    window.showAsDropDown(
                        binding.clSocial2,
                        binding.clSocial2.width / 3,
                        4f.dp2px(ctx).toInt(),
                        Gravity.NO_GRAVITY
                    )
                }
            }
            else if (lastLoginProvider == Authentication.TYPE_GOOGlE) {
                // In Korean, Google is the second full-width button and the popup goes below it,
                // rotated. Otherwise Google is the first button and the popup goes above it,
                // unrotated.
                if (isKr) {
                    popupBinding.rootLay.rotation = 180f
                    (popupBinding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.6f

                    window.showAsDropDown(
                        binding.clSocial2,
                        binding.clSocial2.width / 3,
                        4f.dp2px(ctx).toInt(),
                        Gravity.NO_GRAVITY
                    )
                } else {
                    window.showAsDropDown(
                        binding.clSocial1,
                        binding.clSocial1.width / 3,
                        -binding.clSocial1.height * 2,
                        Gravity.NO_GRAVITY
                    )
                }
            }
            else if (lastLoginProvider == Authentication.TYPE_APPLE) {
                popupBinding.rootLay.rotation = 180f
                (popupBinding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.6f

                window.showAsDropDown(
                    binding.ivApple,
                    -30f.dp2px(ctx).toInt(),
                    4f.dp2px(ctx).toInt(),
                    Gravity.NO_GRAVITY
                )
            }
        }
    }

    /**
     * The order matters. onSocial restyles the buttons, and socialInit creates googleSignInClient
     * and facebookCallbackManager, which the click handlers use. onData fills deviceInfo, which
     * every provider callback needs, and the presenter is created last.
     */
    override fun start() {
        // 소셜 분기 처리
        onSocial()
        // 소셜 초기화
        socialInit()
        // 데이터 처리
        onData()
        // 클릭 리스너 등록
        onClick()

        setLastLoginToolTip()

        // 프레젠터 생성
        presenter = LoginPresenter(this).apply {
            view = this@LoginActivityV2
        }
    }

    /**
     * The layout's default is the Korean arrangement. For any other language, clSocial1 becomes
     * Google, clSocial2 becomes Facebook and ivOther shows Kakao. onClick, onClickClSocial1/2 and
     * setLastLoginToolTip all use the same language check, so any change here must be mirrored
     * there.
     */
    private fun onSocial() {
        if (language != "ko") {
            binding.clSocial1.setBackgroundResource(R.drawable.ripple_text_login_google)
            binding.ivSocial1.setImageResource(R.drawable.icon_login_google_new)
            binding.tvSocial1.setText(getString(R.string.str_login_google))
            binding.tvSocial1.setTextColorResId(R.color.colorBlack)

            binding.clSocial2.setBackgroundResource(R.drawable.ripple_text_login_facebook)
            binding.ivSocial2.setImageResource(R.drawable.blip_login_logo_facebook_sel)
            binding.tvSocial2.setText(getString(R.string.str_login_facebook))
            binding.tvSocial2.setTextColorResId(R.color.colorWhite)

            binding.ivOther.setImageResource(R.drawable.icon_login_kakao_new)
        }
    }

    /**
     * Initializes the Naver SDK, the Facebook callback manager and the Google client. It then
     * signs out of Kakao, Naver, Facebook and Google, so no earlier provider session carries over
     * into this screen. An exception from any sign-out is swallowed, and the sign-outs after it
     * are skipped.
     */
    private fun socialInit() {
        //네이버
        NaverIdLoginSDK.initialize(
            this@LoginActivityV2,
            getString(R.string.naver_client_id),
            getString(R.string.naver_client_secret),
            getString(R.string.app_name)
        )

        //페이스북
        facebookCallbackManager = CallbackManager.Factory.create()

        //구글
        val serverClientId = getString(R.string.google_server_client_id)

        // Requesting both an id token and a server auth code is what getGoogleSignResult depends
        // on. The auth code is later exchanged for access and refresh tokens through
        // presenter.googleOauth.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(serverClientId)
            .requestServerAuthCode(serverClientId)
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)

        //소셜 로그아웃
        try {
            UserApiClient.instance.logout { }
            NaverIdLoginSDK.logout()
            LoginManager.getInstance().logOut()
            googleSignInClient.signOut()
                .addOnCompleteListener(this) { }
        } catch (e: Exception) {
        }
    }

    private fun googleLogin() {
        val signInIntent = googleSignInClient.signInIntent
        googleLoginActivityLauncher.launch(signInIntent)
    }

    /**
     * Sets up the device info, the Google OAuth template, the one-time layout measurements for the
     * artist strip and icon alignment, the FCM token fetch, the inquiry link and the
     * phone-verification result listener.
     */
    private fun onData() {
        // 단말 정보
        deviceInfo = getDeviceInfo(this)
        logoutSetting(this)

        deepLinkUri = intent.getStringExtra("deepLinkUri")
        Dlog.e("deepLinkUri: $deepLinkUri")

        googleOauthReq = GoogleOauthReq(
            "authorization_code",
            getString(R.string.google_server_client_id),
            getString(R.string.google_server_client_secret),
            "",
            "",
            ""
        )

        // Both strip images use the same drawable, so onArtistAnim can run the second copy
        // directly behind the first for a continuous scroll.
        binding.clArtist.visibility = View.VISIBLE
        binding.ivArtist.visibility = View.INVISIBLE
        binding.ivArtist2.visibility = View.INVISIBLE
        binding.ivArtist.setImageResource(R.drawable.img_artist_list_2023)
        binding.ivArtist2.setImageResource(R.drawable.img_artist_list_2023)

        // Global layout listeners fire on every layout pass and are never removed here. The zero
        // check makes the measurement and the animation start run only once. A measured height of
        // 0 leaves the guard open for the next pass.
        binding.ivArtist.viewTreeObserver.addOnGlobalLayoutListener {
            if (artistImageHeight == 0) {
                try {
                    artistImageHeight = binding.ivArtist.height
                    artistImageWidth = binding.ivArtist.width

                    onArtistIconPosition()
                } catch (e: Exception) {
                }
            }
        }

        // Each icon listener records its own x and then calls onLoginIconPosition. That method
        // does nothing until both x values are known, so whichever listener finishes second
        // performs the alignment.
        binding.ivSocial1.viewTreeObserver.addOnGlobalLayoutListener {
            if (loginIconSocial1PositionX == 0f) {
                try {
                    loginIconSocial1PositionX = binding.ivSocial1.x

                    onLoginIconPosition()
                } catch (e: Exception) {
                }
            }
        }

        binding.ivSocial2.viewTreeObserver.addOnGlobalLayoutListener {
            if (loginIconSocial2PositionX == 0f) {
                try {
                    loginIconSocial2PositionX = binding.ivSocial2.x

                    onLoginIconPosition()
                } catch (e: Exception) {
                }
            }
        }

        val referrer: String = Hawk.get("referrer", "")
        setFirebaseAnalyticsByPAGE_Signup(0, referrer)

        // pushKey
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            // The token arrives asynchronously and is stored both in pushKey and in Hawk under
            // "PUSH_KEY". A failure only logs, leaving pushKey empty.
            if (it.isSuccessful) {
                val token = it.result
                pushKey = token.toString()

                Hawk.put("PUSH_KEY", pushKey)

                Dlog.e("pushKey: $pushKey")
            } else {
                Dlog.e("1 fcm getInstanceId failed: " + it.exception)
            }
        }

        binding.tvInquiryDec.run {
            val inquiryDec = getString(R.string.str_login_inquiry_dec)
            // 마지막 "?" 뒤 문구에 밑줄과 굵게 적용
            val linkText = inquiryDec.split("?").last().trim()
            // Example: for "Need help? Contact us", split and trim give "Contact us", indexOf
            // returns 11, and the spans cover 11 to 21. With no "?", the whole string is styled.
            // If the text ends with "?", linkText is empty and the span covers 0 to 0.
            val start = inquiryDec.indexOf(linkText)
            val end = start + linkText.length

            text = SpannableStringBuilder(inquiryDec).apply {
                setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // The listener is on the whole TextView, so a tap anywhere on it, not only on the
            // styled part, opens InquiryActivity.
            setOnClickListener {
                startActivity(Intent(context, InquiryActivity::class.java))

                val bundle = getFirebaseAnalyticsBundle()
                bundle.putData("from", "PAGE_Signup")
                sendEvent("PAGE_Inquiry", bundle)
            }
        }

        // The verification dialog replies under the "verification" key with a "callback" string.
        // "success" opens RegitActivity in phone-join mode, carrying whichever of req and appleReq
        // is set. "cancel" clears both so the next attempt starts clean. Any other value leaves
        // them unchanged.
        supportFragmentManager.setFragmentResultListener("verification", this) { key, bundle ->
            val callback = bundle.getString("callback")

            if (callback == "success") {
                phoneRegittActivityLauncher.launch(Intent(this@LoginActivityV2, RegitActivity::class.java).apply {
                    putExtra("type", RegitActivity.TYPE_PHONE_REGIT_JOIN)

                    req?.run {
                        // The cast requires LoginReq (and AppleLoginReq below) to implement
                        // Parcelable. Otherwise it throws ClassCastException.
                        putExtra("loginReq", this as Parcelable)
                    }

                    appleReq?.run {
                        putExtra("appleReq", this as Parcelable)
                    }
                })
            } else {
                if (callback == "cancel") {
                    req = null
                    appleReq = null
                }
            }
        }
    }

    /**
     * ivOther triggers Facebook in Korean and Kakao otherwise, matching the icon onSocial puts on
     * it.
     */
    private fun onClick() {
        binding.clSocial1.setOnBlockClick(onClickClSocial1)
        binding.clSocial2.setOnBlockClick(onClickClSocial2)
        binding.ivApple.setOnBlockClick {
            loginOtherAppleLoginClick()
        }

        binding.ivNaver.setOnBlockClick {
            loginOtherNaverLoginClick()
        }
        binding.ivOther.setOnBlockClick {
            if (language == "ko") {
                loginOtherFacebookLoginClick()
            } else {
                loginOtherKakaoLoginClick()
            }
        }
    }

    /**
     * In Korean the first button is Kakao. Otherwise it is Google, matching onSocial.
     */
    private var onClickClSocial1 = View.OnClickListener {
        if (language == "ko") {
            kakaoLogin()
        } else {
            googleLogin()
        }
    }

    /**
     * In Korean the second button is Google. Otherwise it is Facebook.
     */
    private var onClickClSocial2 = View.OnClickListener {
        if (language == "ko") {
            googleLogin()
        } else {
            loginOtherFacebookLoginClick()
        }
    }

    /**
     * Scales both strip images so their height becomes the pixel value dp2px gives for 114 dp. For
     * example, if that is 342 and the measured height is 600, both scale factors are 0.57.
     */
    private fun onArtistIconPosition() {
        val scale =
            (114f.dp2px(this@LoginActivityV2)).toInt().toFloat() / artistImageHeight.toFloat()

        binding.ivArtist.scaleX = scale
        binding.ivArtist.scaleY = scale

        binding.ivArtist2.scaleX = scale
        binding.ivArtist2.scaleY = scale

        onArtistAnim()
    }

    /**
     * With the default center pivot, scaling width W by s moves the visible left edge inward by (W
     * − sW)/2. Starting at leftX1 = (sW − W)/2 puts that edge back at the view's own left. Each
     * copy then travels W + 2·leftX1 = sW, exactly one scaled width, in 40 s. For W = 1000 and s =
     * 0.57, copy one goes from -215 to -785 and copy two from 355 to -215. When both repeat, copy
     * two's end matches copy one's start, so the loop shows no gap.
     */
    private fun onArtistAnim() {
        val scale =
            (114f.dp2px(this@LoginActivityV2)).toInt().toFloat() / artistImageHeight.toFloat()
        val scaleWidth = artistImageWidth.toFloat() * scale

        Dlog.e("artistImageWidth: $artistImageWidth, scaleWidth: $scaleWidth")

        val leftX1 = (scaleWidth - artistImageWidth.toFloat()) / 2

        artistTranslateAnimation = TranslateAnimation(
            leftX1,
            -(artistImageWidth.toFloat() + leftX1),
            0f,
            0f
        ).apply {
            duration = 40000L
        }
        artistTranslateAnimation?.fillAfter = true
        artistTranslateAnimation?.interpolator = LinearInterpolator()
        artistTranslateAnimation?.repeatCount = Animation.INFINITE

        artistTranslateAnimation2 = TranslateAnimation(
            (leftX1 + scaleWidth),
            -artistImageWidth.toFloat() - leftX1 + scaleWidth,
            0f,
            0f
        ).apply {
            duration = 40000L
        }
        artistTranslateAnimation2?.fillAfter = true
        artistTranslateAnimation2?.interpolator = LinearInterpolator()
        artistTranslateAnimation2?.repeatCount = Animation.INFINITE

        binding.ivArtist.startAnimation(artistTranslateAnimation)
        binding.ivArtist2.startAnimation(artistTranslateAnimation2)
    }

    /**
     * Moves whichever icon lies further right to the other's x and aligns its label the same way,
     * so both buttons start their icon and text at one x. For example, with icons at 120 and 96,
     * ivSocial1 moves to 96. If either captured x is 0, no alignment happens.
     */
    private fun onLoginIconPosition() {
        if (loginIconSocial1PositionX > 0f && loginIconSocial2PositionX > 0f) {
            if (loginIconSocial1PositionX < loginIconSocial2PositionX) {
                binding.ivSocial2.x = loginIconSocial1PositionX
                binding.tvSocial2.x = binding.tvSocial1.x
            } else {
                binding.ivSocial1.x = loginIconSocial2PositionX
                binding.tvSocial1.x = binding.tvSocial2.x
            }
        }
    }

    /**
     * Uses KakaoTalk app login when it is available and Kakao account login otherwise. Both report
     * through kakaoCallback.
     */
    private fun kakaoLogin() {
        val instance = UserApiClient.instance

        if (instance.isKakaoTalkLoginAvailable(this)) {
            instance.loginWithKakaoTalk(this, callback = kakaoCallback)
        } else {
            instance.loginWithKakaoAccount(this, callback = kakaoCallback)
        }
    }

    /**
     * On success, fetches the Kakao user to get its numeric id. Unlike the other providers,
     * Kakao's access and refresh tokens go into req here rather than in successLogin. If the me()
     * call returns an error or no user, the flow stops silently.
     */
    private val kakaoCallback: (OAuthToken?, Throwable?) -> Unit = { token, throwable ->
        if (throwable != null) {
            setFirebaseLog("카카오 - 로그인 실패: $throwable")
            kakaoCallBackError(throwable)
        } else if (token != null) {
            Dlog.e("카카오 - 로그인 성공")

            UserApiClient.instance.me { user, error ->
                if (error == null && user != null) {
                    req = LoginReq(
                        TYPE_LOGIN_KAKAO,
                        user.id.toString(),
                        token.accessToken,
                        token.refreshToken,
                        null,
                        deviceInfo.countryIso,
                        deviceInfo.systemLanguage
                    )

                    successLogin(TYPE_LOGIN_KAKAO)

                    setFirebaseAnalyticsByOAuthLogin(TYPE_LOGIN_KAKAO)
                }
            }
        }
    }

    /**
     * A throwable that is not an AuthError fails the cast and is swallowed. Status code 302
     * retries with account login, but only when KakaoTalk login is available, which is when
     * kakaoLogin tried KakaoTalk first. Any other code is only recorded in analytics.
     */
    private fun kakaoCallBackError(e: Throwable) {
        try {
            val error = e as AuthError
            when (error.statusCode) {
                302 -> {
                    if (UserApiClient.instance.isKakaoTalkLoginAvailable(this@LoginActivityV2)) {
                        UserApiClient.instance.loginWithKakaoAccount(
                            this@LoginActivityV2,
                            callback = kakaoCallback
                        ) // 카카오 계정 로그인
                    }
                }

                else -> {
                    val errorCode = "[${error.statusCode}] ${error.message}"
                    setFirebaseAnalyticsByOAuthLoginFailed(TYPE_LOGIN_KAKAO, errorCode)
                }
            }
        } catch (_: Exception) {

        }
    }

    /**
     * Central hand-off to the presenter. It fills in tokens taken from provider state at call time
     * (Naver SDK tokens, the current Facebook token, Google tokens from googleOauthNext), shows
     * loading and sends req, or appleReq for Apple. Calls within 1500 ms of an accepted one are
     * ignored, even for a different provider. If the matching request is null, nothing is sent.
     */
    fun successLogin(providerType: Int) {
        if (!isLoginProcess) {
            isLoginProcess = true

            // The flag is cleared only by this timer, never by a presenter response.
            Handler(Looper.getMainLooper()).run {
                postDelayed({
                    isLoginProcess = false
                }, 1500)
            }

            currentLoginType = providerType

            when {
                providerType == TYPE_LOGIN_NAVER -> {
                    // Naver tokens are read from the SDK at this moment, so this branch must run
                    // after authenticate has completed. That is the case when it is reached
                    // through onProfileCallBack.
                    req?.accessToken = NaverIdLoginSDK.getAccessToken().toString()
                    req?.refreshToken = NaverIdLoginSDK.getRefreshToken().toString()

                    loading(true)

                    req?.run {
                        presenter.login("OAuth", this)
                    }
                }

                providerType == TYPE_LOGIN_KAKAO -> {
                    loading(true)

                    req?.run {
                        presenter.login("OAuth", this)
                    }
                }

                providerType == TYPE_LOGIN_META -> {
                    req?.accessToken = AccessToken.getCurrentAccessToken()?.token.toString()
                    req?.refreshToken = AccessToken.getCurrentAccessToken()?.token.toString()

                    loading(true)

                    req?.run {
                        presenter.login("OAuth", this)
                    }
                }

                providerType == TYPE_LOGIN_GOOGLE -> {
                    req?.accessToken = googleAccessToken
                    req?.refreshToken = googleRefreshToken

                    loading(true)

                    req?.run {
                        presenter.login("OAuth", this)
                    }
                }

                providerType == TYPE_LOGIN_APPLE -> {
                    loading(true)

                    appleReq?.run {
                        presenter.appleLogin("apple", this)
                    }
                }
            }
        }
    }

    /**
     * Graph "me" request that asks only for the "id" field. A Graph error is recorded and ends the
     * flow. Otherwise the id, or an empty string if it is missing, becomes the LoginReq. The
     * callback runs later, because the request is executed asynchronously.
     */
    fun requestMeFacebook(accessToken: AccessToken) {
        val request = GraphRequest.newMeRequest(
            accessToken
        ) { obj, response ->
            if (response?.error != null) {
                val errorCode = "[${response.error?.errorCode}] ${response.error?.errorMessage}"
                setFirebaseAnalyticsByOAuthLoginFailed(TYPE_LOGIN_META, errorCode)
                setFirebaseLog("페이스북 - 로그인 실패: $errorCode")
            } else {
                val id = obj?.optString("id") ?: ""

                req = LoginReq(
                    TYPE_LOGIN_META,
                    id,
                    "",
                    "",
                    null,
                    deviceInfo.countryIso,
                    deviceInfo.systemLanguage
                )

                Dlog.e("페이스북 - 유저 정보 $id")

                successLogin(TYPE_LOGIN_META)

                setFirebaseAnalyticsByOAuthLogin(TYPE_LOGIN_META)
            }
        }

        val bundle = Bundle()
        bundle.putString("fields", "id")
        request.parameters = bundle
        request.executeAsync()
    }

    /**
     * Presenter callback after the Google auth code has been exchanged. A null token keeps the
     * empty string set in getGoogleSignResult.
     */
    override fun googleOauthNext(data: GoogleOauthData) {
        data.access_token?.run {
            googleAccessToken = this
        }

        data.refresh_token?.run {
            googleRefreshToken = this
        }

        successLogin(TYPE_LOGIN_GOOGLE)

        setFirebaseAnalyticsByOAuthLogin(TYPE_LOGIN_GOOGLE)
    }

    /**
     * Stores the server's user and a "blipContentAdmin" flag, which is false when roles is null. A
     * regState of 100 continues the login chain through appSessions. Any other value hides loading
     * and opens registration: RegitActivity in invite-mission mode when the launching intent has
     * both unitId and missionUserId, otherwise JoinActivity with TYPE_SOCIAL_LOGIN.
     */
    override fun loginNext(data: WelcomeLoginData) {
        welcomeLoginData = data

        Hawk.put("socialLoginData", data.user)
        Hawk.put("isSocialLogin", true)

        Hawk.put("blipContentAdmin", data.user.roles?.contains("blipContentAdmin") ?: false)

        when (welcomeLoginData.user.regState) {
            100 -> {
                Hawk.put<Boolean>("isLogin", true)
                Hawk.delete("isPreview")
                // Removes browse-mode state left over from an earlier visit; commonApiKeyNext is
                // the method that stores "commonApiKey".
                Hawk.delete("commonApiKey")

                // 세션 변경
                val uuid = UUID.randomUUID().toString()
                // A fresh random UUID is hashed with getSha256 and saved as "sessionId". It is
                // then reported to the server together with the user id and the current time
                // formatted by getCalendarToUtcString.
                val randomUUID = getSha256(uuid)

                Hawk.put<String>("sessionId", randomUUID)

                presenter.appSessions(
                    AppSessionsReq(
                        randomUUID,
                        "android",
                        data.user.id,
                        getCalendarToUtcString(Calendar.getInstance())
                    )
                )
            }

            else -> {
                // 추가 정보 입력
                loading(false)

                val isArtistUnitId = intent.hasExtra("unitId")
                val isMissionUserId = intent.hasExtra("missionUserId")

                val cls = if (isArtistUnitId && isMissionUserId) {
                    RegitActivity::class.java
                } else {
                    JoinActivity::class.java
                }

                startActivity(Intent(this@LoginActivityV2, cls).apply {
                    putExtra("deepLinkUri", deepLinkUri)

                    if (isArtistUnitId && isMissionUserId) {
                        val unitId = intent.getIntExtra("unitId", 0)
                        val missionUserId = intent.getStringExtra("missionUserId")

                        putExtra("unitId", unitId)
                        putExtra("missionUserId", missionUserId)

                        putExtra("type", RegitActivity.TYPE_INVITE_MISSION_JOIN)
                    } else {
                        putExtra("type", RegitActivity.TYPE_SOCIAL_LOGIN)
                    }
                })
                // finishAffinity closes this activity and the ones below it in the task, so back
                // from registration does not return here.
                finishAffinity()
            }
        }
    }

    /**
     * Shows the welcome message that loginNext saved, if any, then asks for the user's favorite
     * artist units.
     */
    override fun appSessionsNext(data: MessageData) {
        welcomeLoginData.message?.run {
            onToastCustom(this)
        }

        presenter.favoriteArtistUnits()
    }

    /**
     * An empty list stores an empty "unitList" and opens RegitActivity in artist-add mode.
     * Otherwise the unit matching a non-zero unitId is chosen, or the first unit when there is no
     * match. For example, unitId 0, or 7 when no unit has id 7, both pick unitList[0].
     */
    override fun favoriteArtistUnitsNext(dataList: ArrayList<ArtistUnitsData>) {
        unitList = dataList

        when (unitList.isEmpty()) {
            true -> {
                loading(false)

                Hawk.put<ArrayList<ArtistUnitsData>>("unitList", ArrayList())

                startActivity(
                    Intent(this@LoginActivityV2, RegitActivity::class.java).apply {
                        putExtra("type", RegitActivity.TYPE_ARTIST_ADD)
                        putExtra("deepLinkUri", deepLinkUri)
                    }
                )
                finishAffinity()
            }

            false -> {
                Hawk.put("unitList", unitList)

                var isFound = false
                if (unitId != 0) {
                    val size = unitList.size
                    for (i in 0 until size) {
                        val data = unitList[i]
                        if (data.unitId == unitId) {
                            // 내가 팔로우한 유닛
                            unitId = data.unitId
                            fixedUnitId = unitId
                            fixedArtistUnitsData = data
                            isFound = true
                            break
                        }
                    }
                }

                if (!isFound) {
                    unitId = unitList[0].unitId
                    fixedUnitId = unitId
                    fixedArtistUnitsData = unitList[0]
                }

                nextApiCall()
            }
        }
    }

    /**
     * Asks for revision data for the chosen unit; the answer arrives in revisionNext.
     */
    private fun nextApiCall() {
        // 리비전 체크
        presenter.revision(unitId)
    }

    /**
     * getCommonCall turns the revisions into the CommonCall sent with the context request. pushKey
     * is still empty here if the FCM token has not arrived yet.
     */
    override fun revisionNext(data: RevisionData) {
        val commonCall = getCommonCall(data.revisions, unitId, "login")

        presenter.artistUnitsContextAndCommon(
            unitId,
            commonCall,
            PushTokenReq("android", pushKey)
        )
    }

    /**
     * Copies the combined response into the fixed* fields, persists them through fixedData, logs
     * the login with provider id and artist name, then opens MainActivity and clears the task.
     */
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

        fixedData()

        // The login analytics event is sent only when the user has authentication data. The artist
        // name falls back to an empty string.
        val authentication = welcomeLoginData.user.authentication
        if (authentication != null) {
            val providerId = authentication.providerId

            val artistName =
                fixedArtistUnitsData?.unitArtist?.name ?: ""

            setFirebaseAnalyticsByLogin(providerId, artistName)
        }

        loading(false)
        startActivity(Intent(this@LoginActivityV2, MainActivity::class.java).apply {
            putExtra("deepLinkUri", deepLinkUri)
        })
        finishAffinity()
    }

    /**
     * Must run after loginNext has saved "socialLoginData" and after the fixed* fields are set. It
     * copies that data to "loginData", remembers the provider id for the next tooltip (-1 when
     * absent) and stores the unit and profile data. Per-unit keys get fixedUnitId appended, so
     * unit 12 writes "bannerList12". A null response leaves the existing Hawk value in place.
     */
    private fun fixedData() {
        val loginData: LoginData = Hawk.get("socialLoginData")
        Hawk.put<LoginData>("loginData", loginData)

        val pref = getSharedPreferences("pref", Activity.MODE_PRIVATE)
        pref.edit().run {
            putInt("lastLoginProvider", loginData.authentication?.providerId ?: -1)

            apply()
        }

        Hawk.put<Int>("unitId", fixedUnitId)
        Hawk.put<ArtistUnitsData?>("unitData", fixedArtistUnitsData)

        fixedArtistUnitsContextData?.run {
            // Copies the context's hasPointBonus onto the profile before storing it, so readers of
            // "profile" see the flag.
            this.profile.hasPointBonus = this.hasPointBonus

            Hawk.put("profile", this.profile)

            // The same profile userId is given to Crashlytics, Firebase Analytics, Facebook App
            // Events and Airbridge.
            FirebaseCrashlytics.getInstance().setUserId(this.profile.userId)
            BaseApplication.firebaseAnalytics.setUserId(this.profile.userId)
            AppEventsLogger.setUserID(this.profile.userId)

            Airbridge.getCurrentUser().id = this.profile.userId

            Hawk.put<ArrayList<Member>?>("memberList", this.members)
        }

        fixedArtistBannerDataList?.run {
            Hawk.put<ArrayList<ArtistBannerData>?>("bannerList" + fixedUnitId, this)
        }
        fixedContentChannelList?.run {
            Hawk.put<ArrayList<ContentChannel>?>("contentChannel" + fixedUnitId, this)
        }
        fixedMemberList?.run {
            Hawk.put<ArrayList<Member>?>("memberListAll" + fixedUnitId, this)
        }
        fixedArtistQuickCommentDataList?.run {
            Hawk.put<ArrayList<ArtistQuickCommentData>?>("quickCommentList" + fixedUnitId, this)
        }

        fixedNotificationArrivalData?.run {
            Hawk.put("isNotificationArrival" + fixedUnitId, this.result)
        }
        fixedBlockData?.run {
            Hawk.put<BlockData?>("blockData", this)
        }
        fixedNudgeData?.run {
            Hawk.put<NudgeWriteData?>("fixedNudgeData", this)
        }

        fixedPopupData?.run {
            Hawk.put<PopupData?>("fixedPopupData", this)
        }

        setCommonCallTime(fixedCommonCall, fixedUnitId)
    }

    /**
     * End of the browse path started by loginOtherClick. It stores the API key and a LoginData
     * whose first value is "blip_test_user_" followed by 0 or 1 from Random.nextInt(2). It then
     * opens BrowseActivity and clears the task.
     */
    override fun commonApiKeyNext(data: CommonApiKey) {
        Hawk.put("commonApiKey", data.key)

        Hawk.put<LoginData>(
            "loginData",
            LoginData(
                "blip_test_user_${Random().nextInt(2)}",
                "blip"
            )
        )

        loading(false)
        startActivity(Intent(this@LoginActivityV2, BrowseActivity::class.java))
        finishAffinity()
    }

    override fun loading(isShow: Boolean) {
        when (isShow) {
            true -> {
                onShowLoading(this)
            }

            false -> {
                onHideLoading()
            }
        }
    }

    /**
     * Hides loading and records provider failures for the "login" and "googleLogin" error types.
     * An error with a URL shows a login-error dialog whose action opens that URL full screen in
     * InWebActivity. Otherwise the code decides: 401 shows a toast and restarts at SplashActivity,
     * 403 with suspension data shows the non-cancelable block dialog, and 412 starts phone
     * verification. Every other case shows a toast.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)

        when (type.type) {
            "login" -> {
                val errorCode = "[blip-api ${data.code}] ${data.message}"
                setFirebaseAnalyticsByOAuthLoginFailed(type.providerId, errorCode)
            }

            "googleLogin" -> {
                val errorCode = "[google-api ${data.code}] ${data.message}"
                setFirebaseAnalyticsByOAuthLoginFailed(type.providerId, errorCode)
            }
        }

        val errorUrl = data.param?.url
        if (errorUrl.isNullOrEmpty()) {
            if (data.code == 401) {
                onToastCustom(data.message)

                startActivity(Intent(this@LoginActivityV2, SplashActivity::class.java))
                finishAffinity()
            } else if (data.code == 403) {
                val suspended = data.param?.suspended

                if (suspended != null) {
                    CenterUserBlockDialogFragment.newInstance(suspended, this, "login").run {
                        isCancelable = false
                        show(supportFragmentManager, "user_block")
                    }
                } else {
                    onToastCustom(data.message)
                }
            } else if (data.code == 500) {
                onToastCustom(data.message)
            } else if (data.code == 412) {
                // A successful verification resumes through the "verification" listener in onData,
                // which hands req and appleReq to RegitActivity.
                verificationDialog.show(supportFragmentManager, "verification")
            } else {
                onToastCustom(data.message)
            }
        } else {
            CommonDialogFragment(
                {
                    startActivity(
                        Intent(this@LoginActivityV2, InWebActivity::class.java).apply {
                            putExtra("url", errorUrl)
                            putExtra("isFullWebView", true)
                        }
                    )
                }
            ).run {
                arguments = bundleOf(
                    "commonDialogType" to CommonDialogFragment.LOGIN_ERROR
                )
                show(supportFragmentManager, "facebookErrorDialog")
            }
        }
    }

    /**
     * Hides loading without showing any message.
     */
    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * The dialog reports a completed Apple sign-in back through appleLoginSuccess.
     */
    override fun loginOtherAppleLoginClick() {
        AppleLoginCenterDialogFragment(this, this).show()
    }

    /**
     * The permission request goes through this activity's result registry and
     * facebookCallbackManager. The callback registered on the same manager passes a successful
     * token to requestMeFacebook. Cancel and error end the flow; only an error is logged to
     * Firebase.
     */
    override fun loginOtherFacebookLoginClick() {
        LoginManager.getInstance().logInWithReadPermissions(
            this as ActivityResultRegistryOwner,
            facebookCallbackManager,
            listOf("public_profile", "email")
        )

        LoginManager.getInstance()
            .registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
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

    /**
     * The result returns to nidLoginActivityLauncher, which calls onProfileCallBack on RESULT_OK.
     */
    override fun loginOtherNaverLoginClick() {
        NaverIdLoginSDK.authenticate(this@LoginActivityV2, nidLoginActivityLauncher)
    }

    override fun loginOtherKakaoLoginClick() {
        kakaoLogin()
    }

    /**
     * Calls the Naver profile API. Only a non-empty profile id builds a LoginReq and continues; a
     * null or empty id ends the flow silently. onError delegates to onFailure, so both record the
     * same analytics and log entry.
     */
    private fun onProfileCallBack() {
        val profileCallback = object : NidProfileCallback<NidProfileResponse> {
            override fun onSuccess(result: NidProfileResponse) {
                Dlog.e("네이버 - 로그인 성공: $result")

                result.profile?.id?.run {
                    if (length > 0) {
                        req = LoginReq(
                            TYPE_LOGIN_NAVER,
                            this,
                            "",
                            "",
                            null,
                            deviceInfo.countryIso,
                            deviceInfo.systemLanguage
                        )

                        successLogin(TYPE_LOGIN_NAVER)

                        setFirebaseAnalyticsByOAuthLogin(TYPE_LOGIN_NAVER)
                    }
                }
            }

            override fun onFailure(httpStatus: Int, message: String) {
                val errorCode =
                    "[${NaverIdLoginSDK.getLastErrorCode().code}] ${
                        NaverIdLoginSDK.getLastErrorDescription()
                    }"
                setFirebaseAnalyticsByOAuthLoginFailed(TYPE_LOGIN_NAVER, errorCode)
                setFirebaseLog("2 네이버 - 로그인 시도 실패: $errorCode")
            }

            override fun onError(errorCode: Int, message: String) {
                onFailure(errorCode, message)
            }
        }
        NidOAuthLogin().callProfileApi(profileCallback)
    }

    /**
     * Confirm action of the user-block dialog. A message is shown only when isCheck is false.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        }
    }

    /**
     * Called by the Apple dialog with its id token and code. successLogin then sends these through
     * presenter.appleLogin rather than the OAuth login.
     */
    override fun appleLoginSuccess(idToken: String, code: String) {
        appleReq = AppleLoginReq(idToken, code)

        successLogin(TYPE_LOGIN_APPLE)

        setFirebaseAnalyticsByOAuthLogin(TYPE_LOGIN_APPLE)
    }

    /**
     * Browse entry point. It requests a common API key without any provider sign-in and continues
     * in commonApiKeyNext.
     */
    override fun loginOtherClick() {
        loading(true)
        presenter.commonApiKey()

        setFirebaseAnalyticsByBlipBrowseButtonPressed()
    }
}

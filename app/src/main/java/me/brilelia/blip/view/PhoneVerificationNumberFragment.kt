/*
 * Collects a six-digit SMS verification code for a phone number and submits it through one of four
 * paths chosen from the fragment arguments. The paths are sign-up registration, OAuth login, Apple
 * login, or a plain verification call. A two-minute countdown limits when the code may be
 * submitted. An SMS Retriever broadcast receiver can fill the digit fields automatically, and
 * resend requests restart the countdown. On the registration path, each presenter callback starts
 * the next request: regitNext, then appSessionsNext, then revisionNext, then
 * artistUnitsContextAndCommonNext. That last step persists the received data to Hawk and opens
 * MainActivity as a new task root.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import co.ab180.airbridge.Airbridge
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentPhoneVerificationNumberBinding
import me.brilelia.blip.eventbus.VerificationDmEvent
import me.brilelia.blip.model.AppSessionsReq
import me.brilelia.blip.model.AppleLoginReq
import me.brilelia.blip.model.ArtistBannerData
import me.brilelia.blip.model.ArtistQuickCommentData
import me.brilelia.blip.model.ArtistUnitsContextData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.Chat.VerificationBody
import me.brilelia.blip.model.Chat.VerificationLeftCount
import me.brilelia.blip.model.CommonApiKey
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.GoogleOauthData
import me.brilelia.blip.model.InvitationMetadata
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.LoginReq
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NicknameData
import me.brilelia.blip.model.NotificationArrivalData
import me.brilelia.blip.model.NudgeWriteData
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.model.RegitData
import me.brilelia.blip.model.RegitReq
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.model.WelcomeLoginData
import me.brilelia.blip.presenter.LoginPresenter
import me.brilelia.blip.presenter.RegitInfoPresenter
import me.brilelia.blip.presenter.chat.VerificationPresenter
import me.brilelia.blip.presenter.contract.LoginContract
import me.brilelia.blip.presenter.contract.RegitInfoContract
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getCommonCall
import me.brilelia.blip.util.getSha256
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setCommonCallTime
import me.brilelia.blip.util.setFirebaseAnalyticsByLogin
import me.brilelia.blip.util.setFirebaseAnalyticsBySignup
import me.brilelia.blip.util.setFirebaseAnalyticsSingleString
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.chat.SmsListener
import me.brilelia.blip.view.chat.VerificationSmsBroadReceiver
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.UUID

/**
 * Acts as the view for both RegitInfoContract and LoginContract, so the two presenters created in
 * onViewCreated report back through the override methods below. Verification send and put results
 * arrive through LiveData on the separate VerificationPresenter.
 */
class PhoneVerificationNumberFragment :
    BaseFragmentV2<FragmentPhoneVerificationNumberBinding>(FragmentPhoneVerificationNumberBinding::inflate),
    RegitInfoContract.View, LoginContract.View {

    /**
     * Lazily built on first use; its LiveData is observed in setObserve, and setUi uses it for
     * resend and plain verification.
     */
    private val presenter by lazy {
        VerificationPresenter(mContext)
    }
    /**
     * Falls back to an empty string when the argument is missing. The value is sent with resend
     * requests, shown in the countdown label and returned in the activity result.
     */
    private val phoneNum by lazy {
        arguments?.getString("phoneNumber") ?: ""
    }
    private val isoNumber by lazy {
        arguments?.getString("isoNumber") ?: ""
    }
    /**
     * When true, the done button sends the regitModel to the registration API, and a step
     * indicator is shown.
     */
    private val isAirBridge by lazy { arguments?.getBoolean("isAirBridge") ?: false }
    /**
     * On API 33 and above the typed getParcelable overload is used. Older versions use the untyped
     * call, and the as? cast yields null when the stored object is not a RegitReq. The same
     * pattern repeats for unitArtist, loginReq and appleReq.
     */
    private val regitModel: RegitReq? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("regitModel", RegitReq::class.java)
            } else {
                it.getParcelable<Parcelable>("regitModel") as? RegitReq
            }
        }
    }
    /**
     * The single artist unit chosen during sign-up. regitNext stores it, and
     * artistUnitsContextAndCommonNext builds the saved unit list from it.
     */
    private val unitArtist: ArtistUnitsData? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("unitArtist", ArtistUnitsData::class.java)
            } else {
                it.getParcelable<Parcelable>("unitArtist") as? ArtistUnitsData
            }
        }
    }
    /**
     * When present and isAirBridge is false, the entered code is attached to this request and sent
     * as an OAuth login.
     */
    private val loginReq: LoginReq? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("loginReq", LoginReq::class.java)
            } else {
                it.getParcelable<Parcelable>("loginReq") as? LoginReq
            }
        }
    }

    /**
     * Used only when isAirBridge is false and loginReq is null; the code is attached and sent as
     * an Apple login.
     */
    private val appleReq: AppleLoginReq? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("appleReq", AppleLoginReq::class.java)
            } else {
                it.getParcelable<Parcelable>("appleReq") as? AppleLoginReq
            }
        }
    }

    /**
     * Selects the result-returning branch of the verification success handler instead of the
     * profile-update branch.
     */
    private val isRegitPhone: Boolean by lazy { arguments?.getBoolean("isRegitPhone", false) ?: false }

    // 인증 문자 수신 리시버
    private val smsBroadcastReceiver: VerificationSmsBroadReceiver by lazy {
        // Registered in setUi and unregistered in onDestroyView, so its lifetime follows the
        // fragment view.
        VerificationSmsBroadReceiver()
    }

    /**
     * Order matters: index 0 holds the first digit. The list is used to join the code, to paste or
     * auto-fill digits by position, and to toggle the selected state of all fields together.
     */
    private val codeViewList by lazy {
        arrayListOf(
            binding.code1,
            binding.code2,
            binding.code3,
            binding.code4,
            binding.code5,
            binding.code6
        )
    }

    /**
     * Created anew by each startTimer call; the isInitialized checks guard cancel calls made
     * before the first start.
     */
    lateinit var timer: CountDownTimer
    private lateinit var loginPresenter: LoginPresenter
    private lateinit var regitPresenter: RegitInfoPresenter
    /**
     * Rebuilt from the six fields on every done press. It is also returned to the caller in the
     * isRegitPhone result intent.
     */
    var verificationCode = ""
    /**
     * Empty until the first tick and "0:00" once the countdown ends; the done handler treats only
     * "0:00" as expired.
     */
    var timeString = ""

    /**
     * The timer is cancelled here because its onTick and onFinish write to the binding, which must
     * not be touched after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 카운트 타이머 종료
        if (::timer.isInitialized) {
            timer.cancel()
        }
        // 문자 수신 리시버 종료
        requireActivity().unregisterReceiver(smsBroadcastReceiver)
    }

    /**
     * setUi runs before the two presenters are assigned. Its click handlers read them only when
     * clicked, by which point both are set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUi()
        setObserve()
        regitPresenter = RegitInfoPresenter(mContext)
        regitPresenter.view = this
        loginPresenter = LoginPresenter(mContext)
        loginPresenter.view = this
    }

    // 서버 응답 결과 확인
    private fun setObserve() {
        // Result of submitting the code on the plain verification path; other result types are
        // ignored.
        presenter.verificationPutLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is VerificationBody.Success -> {
                    // When only registering a phone, the number and code go back to the caller as
                    // the activity result, and the activity is finished here.
                    if (isRegitPhone) {
                        // The caller receives the verified number under "phoneNum" and the joined
                        // code under "verificationCode", with RESULT_OK.
                        val intent = Intent()
                        intent.putExtra("phoneNum", phoneNum)
                        intent.putExtra("verificationCode", verificationCode)
                        onNewToastCustom(getString(R.string.phone_verification_complete_toast))
                        requireActivity().setResult(Activity.RESULT_OK, intent)
                        requireActivity().finish()
                    } else {// 인증 성공 이벤트를 보내고 화면 종료
                        setFirebaseAnalyticsSingleString("VerificationButtonPressed","action","done")
                        onNewToastCustom(getString(R.string.phone_verification_complete_toast))
                        // 로컬DB프로필 인증여부 true로 업데이트
                        val myProfile = hawkProfile()
                        myProfile.verified = true
                        Hawk.put("profile", myProfile)
                        EventBus.getDefault().post(VerificationDmEvent(true))
                        requireActivity().finish()
                    }
                }
                is VerificationBody.ErrorBody -> {
                    // Marks every digit field as selected to show the error state, alongside the
                    // server message; a resend clears it.
                    codeViewList.onEach { it.isSelected = true }
                    binding.tvError.text = it.error.message
                }
                else -> {}
            }
        }

        // Result of requesting a code. A successful response carries the remaining number of
        // requests.
        presenter.verificationSendLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is VerificationLeftCount -> { //인증요청 성공
                    // A negative remaining count produces no toast; zero or more is shown in the
                    // left-count message.
                    if (it.leftCount >= 0) {
                        onNewToastCustom(
                            getString(
                                R.string.phone_verification_error_leftnum,
                                it.leftCount.toString()
                            )
                        )
                    }
                }
                is VerificationBody.ErrorBody -> { //인증요청 실패
                    binding.tvError.text = it.error.message
                    codeViewList.onEach { view -> view.isSelected = true }
                }
                else -> {}
            }
        }
    }

    //2분 카운트다운, 남은 시간을 timeString에 2:00~0:00 형식으로 저장
    internal fun startTimer() {
        if (::timer.isInitialized) {
            timer.cancel()
        }

        // 120000 ms total with a 1000 ms tick gives about 120 ticks before onFinish.
        timer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val second = millisUntilFinished / 1000
                // Whole seconds are split into minutes and zero-padded seconds; for example 95000
                // ms gives 95 s and "1:35", and 5000 ms gives "0:05".
                timeString = String.format("%d:%02d", second / 60, second % 60)
                binding.tvCode.text =
                    getString(R.string.signup_verification_desc_number, phoneNum)
            }

            override fun onFinish() {
                // Set explicitly because the last tick can leave a value above zero; this string
                // is what the done button checks to reject late input.
                timeString = "0:00"
                binding.tvCode.text =
                    getString(R.string.signup_verification_desc_number, phoneNum)
            }
        }
        timer.start()
    }

    // 6자리 숫자이면 인증번호 칸에 채워 넣는다
    private fun checkClipboardForOtp(text: String) {
        // Only an exactly six-character, all-digit string is used; "12345" or "12a456" leaves the
        // fields untouched.
        if (text.length == 6 && text.all { it.isDigit() }) {
            pasteOtp(text)
        }
    }

    private fun pasteOtp(otp: String) {
        // Each field gets the character at its index, or becomes empty when the input is shorter,
        // so stale digits do not remain.
        for ((index, codeView) in codeViewList.withIndex()) {
            codeView.setText(otp.getOrNull(index)?.toString() ?: "")
        }
        // Focus is dropped from the last field after filling.
        codeViewList.last().clearFocus()
    }

    /** view 유아이를 초기화 한다. **/
    private fun setUi() {
        with(binding) {
            // (재)인증관련 처리
            val htmlStr = getString(R.string.signup_verification_resend)
            // The resend label is turned into underlined text before it is set on the view.
            val span = SpannableStringBuilder(htmlStr).apply {
                setSpan(UnderlineSpan(), 0, htmlStr.lastIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            tvResend.text = span

            // airbridge 인증에서 넘어왔을때 pagelayout활성화
            if (isAirBridge) {
                pgLay.root.isVisible = true
                pgLay.pgCl1.isSelected = true
                pgLay.pgCl2.isSelected = true
                pgLay.pgCl3.isSelected = true
                pgLay.pgCl4.isVisible = false
                pgLay.pgCl5.isVisible = false
            } else {
                pgLay.root.isVisible = false
            }

            // 각각의 editview에 입력이 끝나면 다음 editview로 포커스 전환 처리작업
            code1.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Each watcher recomputes whether all six fields are non-empty, so the done button
                // turns on only when every digit is present and turns off again when any field is
                // cleared.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    btDone.isEnabled = !code1.text.isNullOrEmpty()
                            && !code2.text.isNullOrEmpty()
                            && !code3.text.isNullOrEmpty()
                            && !code4.text.isNullOrEmpty()
                            && !code5.text.isNullOrEmpty()
                            && !code6.text.isNullOrEmpty()
                }
                // Moves focus forward as soon as a digit is entered. Clearing a field does not
                // move focus back. The last field has no forward step.
                override fun afterTextChanged(s: Editable?) {
                    if(s.toString().isNotEmpty()) {
                        code2.requestFocus()
                    }
                }
            })
            code2.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    btDone.isEnabled = !code1.text.isNullOrEmpty()
                            && !code2.text.isNullOrEmpty()
                            && !code3.text.isNullOrEmpty()
                            && !code4.text.isNullOrEmpty()
                            && !code5.text.isNullOrEmpty()
                            && !code6.text.isNullOrEmpty()
                }
                override fun afterTextChanged(s: Editable?) {
                    if(s.toString().isNotEmpty()) {
                        code3.requestFocus()
                    }
                }
            })
            code3.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    btDone.isEnabled = !code1.text.isNullOrEmpty()
                            && !code2.text.isNullOrEmpty()
                            && !code3.text.isNullOrEmpty()
                            && !code4.text.isNullOrEmpty()
                            && !code5.text.isNullOrEmpty()
                            && !code6.text.isNullOrEmpty()
                }
                override fun afterTextChanged(s: Editable?) {
                    if(s.toString().isNotEmpty()) {
                        code4.requestFocus()
                    }
                }
            })
            code4.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    btDone.isEnabled = !code1.text.isNullOrEmpty()
                            && !code2.text.isNullOrEmpty()
                            && !code3.text.isNullOrEmpty()
                            && !code4.text.isNullOrEmpty()
                            && !code5.text.isNullOrEmpty()
                            && !code6.text.isNullOrEmpty()
                }
                override fun afterTextChanged(s: Editable?) {
                    if(s.toString().isNotEmpty()) {
                        code5.requestFocus()
                    }
                }
            })
            code5.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    btDone.isEnabled = !code1.text.isNullOrEmpty()
                            && !code2.text.isNullOrEmpty()
                            && !code3.text.isNullOrEmpty()
                            && !code4.text.isNullOrEmpty()
                            && !code5.text.isNullOrEmpty()
                            && !code6.text.isNullOrEmpty()
                }
                override fun afterTextChanged(s: Editable?) {
                    if(s.toString().isNotEmpty()) {
                        code6.requestFocus()
                    }
                }
            })

            code6.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    btDone.isEnabled = !code1.text.isNullOrEmpty()
                            && !code2.text.isNullOrEmpty()
                            && !code3.text.isNullOrEmpty()
                            && !code4.text.isNullOrEmpty()
                            && !code5.text.isNullOrEmpty()
                            && !code6.text.isNullOrEmpty()
                }
                override fun afterTextChanged(s: Editable?){}
            })



            // 인증번호 재전송 버튼
            tvResend.setOnBlockClick {
                // The resend handler clears every field, its selected state and the error text,
                // then requests a new code for the same number and country.
                setFirebaseAnalyticsSingleString("VerificationButtonPressed","action","resend")
                codeViewList.onEach {
                    it.isSelected = false
                    it.text.clear()
                }
                binding.tvError.text = ""
                // 휴대폰번호로 인증번호 재요청
                presenter.sendVerificationCode(phoneNum, isoNumber, successCallBack = {
                    startTimer()
                    val str = getString(R.string.phone_verification_error_leftnum, it.toString())
                    onNewToastCustom(str)
                }, errorCallBack = {

                })
            }

            /***** 인증 검증에 대한 처리 로직 *****/
            // 1.인증요청 API
            // 2.인증번호 검증 API
            // 3.통과 후 인증여부 true로 해서 다시 로컬 PROFILE에 업데이트

            // 인증하기를 눌렀을 때의 처리부분
            btDone.setOnBlockClick {
                // The fields are joined in list order; digits 1 through 6 become "123456".
                verificationCode = ""
                codeViewList.map { it.text.toString() }.forEach {
                    verificationCode += it
                }
                // Expiry is checked before any request is made, so no login, registration or
                // verification call is sent after the countdown ends.
                if (timeString == "0:00") {
                    binding.tvError.text = "*입력 가능한 시간이 초과되었습니다"
                    codeViewList.onEach { it.isSelected = true }
                    return@setOnBlockClick
                }
                // Paths are tried in a fixed priority: registration, then OAuth login, then Apple
                // login, and finally the plain verification call. If isAirBridge is true but
                // regitModel is null, the press does nothing.
                if (isAirBridge) {
                    regitModel?.let { model ->
                        model.verificationCode = verificationCode
                        // Reads the social login data that loginNext stores under
                        // "socialLoginData"; its id identifies the account being registered.
                        val socialData: LoginData = Hawk.get("socialLoginData")
                        regitPresenter.regit(socialData.id, model)
                    }
                    return@setOnBlockClick
                } else if (loginReq != null) {
                    loginReq?.let {
                        it.verificationCode = verificationCode
                        loginPresenter.login("OAuth", it)
                    }
                    return@setOnBlockClick
                } else if (appleReq != null) {
                    appleReq?.let {
                        it.verificationCode = verificationCode
                        loginPresenter.appleLogin("apple", it)
                    }
                    return@setOnBlockClick
                }
                // The plain path sends the code with the providerUserId argument, or an empty
                // string when it is absent.
                presenter.putVerificationCode(verificationCode, arguments?.getString("providerUserId", "") ?: "")
            }

            // 문자 수신 리시버
            smsBroadcastReceiver.setListener(object : SmsListener{
                // Fills at most six fields from the start of the received code; a shorter code
                // leaves the later fields unchanged.
                override fun success(code: String) { // 수신된 인증코드 code값임
                    code.take(codeViewList.size).forEachIndexed { index, c ->
                        codeViewList[index].setText(c.toString())
                        codeViewList.last().clearFocus()
                    }
                }
            })

            // Listens for the Google Play services SMS_RETRIEVED broadcast. Only senders holding
            // the SEND permission of that API can deliver it, and the receiver is exported so the
            // system process can reach it.
            ContextCompat.registerReceiver(
                mContext,
                smsBroadcastReceiver,
                IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                "com.google.android.gms.auth.api.phone.permission.SEND",
                null,
                ContextCompat.RECEIVER_EXPORTED
            )

            // The remaining request count passed by the caller is shown once on entry, with 0 used
            // when the argument is missing.
            onNewToastCustom(
                getString(R.string.phone_verification_error_leftnum,
                    (arguments?.getInt("leftCount", 0) ?: 0).toString()))

            // The countdown starts when the screen opens; resend restarts it through the success
            // callback.
            startTimer()
        }
    }

    /**
     * Final step of the registration chain. The response is copied into fields, and a one-entry
     * unit list is built from unitArtist and stored under "unitList". The unit id and data are
     * taken from that entry, so unitArtist must be present. fixedData then runs, which overwrites
     * "unitList" with the server list when one was returned.
     */
    override fun artistUnitsContextAndCommonNext(data: CommonData, commonCall: CommonCall) {
        artistUnitsContextData = data.artistUnitsContextData
        artistBannerDataList = data.artistBannerDataList
        contentChannelList = data.contentChannelList
        memberList = data.memberList
        artistQuickCommentDataList = data.artistQuickCommentDataList
        notificationArrivalData = data.notificationArrivalData
        blockData = data.blockData
        nudgeData = data.nudgeWriteData
        popupData = data.popupData
        loginData = data.loginData
        unitList = data.unitList
        this.commonCall = commonCall
        val unitList = ArrayList<ArtistUnitsData>()
        unitArtist?.let { unitList.add(it) }

        Hawk.put("unitList", unitList)
        unitId = unitList[0].unitId
        fixedArtistUnitsData = unitList[0]
        fixedData()
        moveMainActivity()
    }

    override fun crash() {

    }

    /**
     * LoginContract and RegitInfoContract errors share this handler, showing the message and
     * marking all digit fields selected.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        binding.tvError.text = data.message
        codeViewList.onEach { it.isSelected = true }
    }

    override fun nicknameNext(data: NicknameData) {

    }

    override fun favoriteArtistUnitsNext(dataList: ArrayList<ArtistUnitsData>) {

    }

    override fun readyNicknameNext(data: NicknameData) {

    }

    /**
     * Runs after a successful registration. The account id is set on the analytics and attribution
     * SDKs only when it is non-empty, and the provider falls back to -1 when no authentication
     * data exists.
     */
    override fun regitNext(data: RegitData) {
        setFirebaseAnalyticsSingleString("VerificationButtonPressed","action","done")
        val socialData: LoginData = Hawk.get("socialLoginData")

        if (socialData.id.isNotEmpty()) {
            FirebaseCrashlytics.getInstance().setUserId(socialData.id)
            BaseApplication.firebaseAnalytics.setUserId(socialData.id)
            AppEventsLogger.setUserID(socialData.id)
            Airbridge.getCurrentUser().setId(socialData.id)
        }

        // The sign-up and login events, plus the "unitId" and "unitData" keys, are written only
        // when unitArtist is present. appSessionsNext later reads "unitId" back, with 0 when it
        // was never stored.
        val provider = socialData.authentication?.providerId ?: -1
        unitArtist?.let {
            setFirebaseAnalyticsBySignup(
                provider, it.unitId,
                it.unitArtist.name, 0, 0, 0, false,
                Hawk.get("referrer", ""), socialData.testerType
            )
            // 가입과 동시에 등록한 아티스트에 대해 unitId를 담는다
            Hawk.put(
                "unitId",
                it.unitId
            )
            // 가입과 동시에 등록한 아티스트에 대해 unitData를 담는다
            Hawk.put("unitData", it)

            // login event
            setFirebaseAnalyticsByLogin(provider, it.unitArtist.name)
        }

        // 로그인 상태 값
        Hawk.put("isLogin", true)
        // preview가 아니면 무조건 지우자
        Hawk.delete("isPreview")
        // Login flags are reset before a new session starts: "isLogin" is set and the preview and
        // common API key entries are removed.
        Hawk.delete("commonApiKey")

        // sessionId 저장, appSession을 위한 처리
        val sessionId = UUID.randomUUID().toString().getSha256()
        // The session id is the SHA-256 of a random UUID. It is saved locally and then reported
        // through appSessions together with the current UTC time.
        Hawk.put("sessionId", sessionId)
        regitPresenter.appSessions(
            AppSessionsReq(
                sessionId, "android", socialData.id,
                Calendar.getInstance().getCalendarToUtcString()
            )
        )
    }

    /**
     * Continues the registration chain by requesting revisions for the unit saved in regitNext.
     */
    override fun appSessionsNext(data: MessageData) {
        // 가입과 동시에 등록한 아티스트의 unitId로 revision 조회
        val unitId = Hawk.get("unitId", 0)
        regitPresenter.revision(unitId)
    }

    /**
     * These fields are filled in artistUnitsContextAndCommonNext and read only by fixedData, which
     * persists them.
     */
    private var unitId: Int = 0
    private var fixedArtistUnitsData: ArtistUnitsData? = null
    private var artistUnitsContextData: ArtistUnitsContextData? = null
    private var artistBannerDataList: ArrayList<ArtistBannerData>? = null
    private var contentChannelList: ArrayList<ContentChannel>? = null
    private var memberList: ArrayList<Member>? = null
    private var artistQuickCommentDataList: ArrayList<ArtistQuickCommentData>? = null
    private var notificationArrivalData: NotificationArrivalData? = null
    private var nudgeData: NudgeWriteData? = null
    private var popupData: PopupData? = null
    private var loginData: LoginData? = null
    private var unitList: ArrayList<ArtistUnitsData>? = null
    private var blockData: BlockData? = null
    /**
     * Assigned in artistUnitsContextAndCommonNext just before fixedData, which is the only reader.
     */
    private lateinit var commonCall: CommonCall

    /**
     * Writes the cached sign-up data to Hawk. Per-unit keys get the unit id appended, so unit 7
     * uses "bannerList7" and "contentChannel7". The socialLoginData is written first under
     * "loginData" and is replaced by the server login data only when that data has a non-empty id.
     */
    private fun fixedData() {
        val socialData: LoginData = Hawk.get("socialLoginData")
        Hawk.put("loginData", socialData)
        Hawk.put("unitId", unitId)
        Hawk.put("unitData", fixedArtistUnitsData)
        artistUnitsContextData?.let {
            // The bonus flag from the context response is copied onto the profile before it is
            // cached as "profile".
            it.profile.hasPointBonus = it.hasPointBonus
            Hawk.put("profile", it.profile)
            Hawk.put("memberList", it.members)
        }
        artistBannerDataList?.let {
            Hawk.put("bannerList$unitId", it)
        }
        contentChannelList?.let {
            Hawk.put("contentChannel$unitId", it)
        }
        memberList?.let {
            Hawk.put("memberListAll$unitId", it)
        }
        artistQuickCommentDataList?.let {
            Hawk.put("quickCommentList$unitId", it)
        }
        notificationArrivalData?.let {
            Hawk.put("isNotificationArrival$unitId", it.result)
        }
        blockData?.let {
            Hawk.put("blockData", it)
        }
        nudgeData?.let {
            Hawk.put("fixedNudgeData", it)
        }
        popupData?.let {
            Hawk.put("fixedPopupData", it)
        }
        loginData?.let {
            if (it.id.isNotEmpty()) {
                Hawk.put("loginData", it)
            }
        }
        unitList?.let {
            Hawk.put("unitList", it)
        }
        // Records the common-call time for this unit once all data has been saved.
        commonCall.setCommonCallTime(unitId)
    }

    /**
     * Marks the saved unit as added and opens MainActivity with isFirstRegit. It then removes
     * three temporary registration keys and finishes every activity in this task's affinity.
     */
    private fun moveMainActivity() {
        val intent = Intent(context, MainActivity::class.java)
        Hawk.put("isArtistAdd${Hawk.get("unitId", 0)}", true)
        intent.putExtra("isFirstRegit", true)
        startActivity(intent)
        Hawk.delete("GET_REGIT_ARTISTIDLIST")
        Hawk.delete("GET_REGIT_ARTIST_UNIT_DATA")
        Hawk.delete("GET_REGIT_MEMBER_SIZE")
        activity?.finishAffinity()
    }

    override fun unitAddNext(data: MessageData) {

    }

    /**
     * This override does nothing, so calls from loginNext have no visible effect here.
     */
    override fun loading(isShow: Boolean) {
    }

    override fun isInvitationAvailable(data: InvitationMetadata) {
    }

    override fun googleOauthNext(data: GoogleOauthData) {
    }

    override fun isVerifiedInvitationCode() {
    }

    /**
     * Caches the user and sets the admin flag from the roles list; a null roles list counts as not
     * admin.
     */
    override fun loginNext(data: WelcomeLoginData) {
        Hawk.put("socialLoginData", data.user)
        Hawk.put("isSocialLogin", true)
        Hawk.put("blipContentAdmin", data.user.roles?.contains("blipContentAdmin") == true)
        // 회원가입 진행 중인 유저를 회원가입 화면으로
        if (data.user.regState != 100) {
            loading(false)
            startActivity(Intent(mContext, JoinActivity::class.java))
            requireActivity().finishAffinity()
            return
        }

        // Completed users get the same login flags and session setup as the registration path, but
        // through loginPresenter.
        Hawk.put("isLogin", true)
        // preview가 아니면 무조건 지우자
        Hawk.delete("isPreview")
        Hawk.delete("commonApiKey")

        // sessionId 저장, appSession을 위한 처리
        val sessionId = UUID.randomUUID().toString().getSha256()
        Hawk.put("sessionId", sessionId)
        loginPresenter.appSessions(
            AppSessionsReq(
                sessionId, "android", data.user.id,
                Calendar.getInstance().getCalendarToUtcString()
            )
        )
    }

    override fun start() {
    }

    /**
     * Selects the common-call data for the saved unit under the "regit" key and requests the unit
     * context. The push token saved as "PUSH_KEY" is included, or an empty string when none is
     * stored.
     */
    override fun revisionNext(data: RevisionData) {
        val unitId = Hawk.get("unitId", 0)
        val commonCallData = data.revisions.getCommonCall(unitId, "regit")
        val pushKey = Hawk.get("PUSH_KEY", "")
        regitPresenter.artistUnitsContextAndCommon(
            unitId, commonCallData,
            PushTokenReq("android", pushKey))
    }

    override fun commonApiKeyNext(data: CommonApiKey) {

    }

    override fun delay() {
    }
}

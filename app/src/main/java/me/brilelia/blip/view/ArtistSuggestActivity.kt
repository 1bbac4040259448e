/*
 * Runs an artist-suggestion form where the user enters an artist name, an email and an optional
 * description, then submits them through ArtistSuggestPresenter. Text watchers strip listed
 * characters from the name, debounce a 300 ms name check against the presenter's black list, and
 * keep the shared req object and the isName/isEmail flags current. onConfirmState folds those
 * values into the submit button's selected state. The presenter answers through the contract
 * callbacks, and a successful submission opens ArtistSuggestResultActivity, whose OK result is
 * passed back to this screen's caller. start() wires the listeners before creating the presenter,
 * which works because the first name check is deferred by the timer until start() has returned.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityArtistSuggestBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.ArtistSuggestReq
import me.brilelia.blip.model.BlackListData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.presenter.ArtistSuggestPresenter
import me.brilelia.blip.presenter.contract.ArtistSuggestContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getRemoveCharacter
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.isEmailValid
import me.brilelia.blip.util.setFirebaseAnalyticsByArtistProposalSubmit
import me.brilelia.blip.util.setFirebaseAnalyticsByArtistProposalSubmit_AddArtistUnit
import me.brilelia.blip.util.setFirebaseAnalyticsByArtistProposalSubmit_Signup
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ArtistProposalForm
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ArtistProposalForm_AddArtistUnit
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ArtistProposalForm_Signup
import me.brilelia.blip.util.setFirebaseAnalyticsBySuggestDisabledArtist
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArtistSuggestActivity : BaseActivityV2<ActivityArtistSuggestBinding>(ActivityArtistSuggestBinding::inflate), ArtistSuggestContract.View {

    private lateinit var presenter: ArtistSuggestPresenter

    /**
     * Holds the form values as they change: name is written by the artist watcher, email by the
     * email watcher, and description only at submit time. It is created empty in onData, before
     * any watcher can fire.
     */
    private lateinit var req: ArtistSuggestReq
    private lateinit var type: String
    private var image: Image? = null

    private var initName: String = ""

    /**
     * isName becomes true only when a black-list answer for the current name reports it valid. It
     * is cleared by an email-like name or a 460 error. isEmail only means the email field is
     * non-empty; its format is checked at submit.
     */
    private var isName = false
    private var isEmail = false

    /**
     * Debounce timer for the name check; each change cancels the pending one, so only the last
     * name typed within 300 ms reaches the presenter.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Posted with a 500 ms delay after a 460 error to scroll to the top, focus the name field and
     * raise the keyboard; onDestroy removes it so it does not run after the views are gone.
     */
    private val artistHandler = Handler(Looper.getMainLooper())
    private val artistRunnable = Runnable {
        binding.nsv.post {
            binding.nsv.smoothScrollTo(0, 0)
        }
        try {
            binding.etArtist.requestFocus()
        } catch (e: Exception) {
        }
        showKeyboard(this, binding.etArtist)
    }

    /**
     * Email counterpart of artistRunnable, posted after a 461 error.
     */
    private val emailHandler = Handler(Looper.getMainLooper())
    private val emailRunnable = Runnable {
        binding.nsv.post {
            binding.nsv.smoothScrollTo(0, 0)
        }
        try {
            binding.etEmail.requestFocus()
        } catch (e: Exception) {
        }
        showKeyboard(this, binding.etEmail)
    }

    /**
     * 제보 폼 진입 state 값 ("signup" or "addArtistUnit")
     * - type 이 "1" 이면 signup, 아니면 addArtistUnit
     */
    private var enterState = ""

    /**
     * Forwards the result screen's boolean "move" extra (false if absent) to this activity's
     * caller and closes the form; any other result code leaves the form open for another attempt.
     */
    private val regitSuggestResultActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val move = it.data?.getBooleanExtra("move", false) ?: false

            val intent = Intent()
            intent.putExtra("move", move)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before start() and unregistered in onDestroy, so an ActivityFinishEvent can
        // close this screen at any point in its lifetime.
        EventBus.getDefault().register(this)

        start()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        // Cancelling the timer and removing both runnables keeps deferred name checks and focus
        // moves from firing after destruction.
        countDownTimer?.cancel()

        presenter.disposablesClear()

        artistHandler.removeCallbacks(artistRunnable)
        emailHandler.removeCallbacks(emailRunnable)

        super.onDestroy()
    }

    override fun start() {
        onData()
        onClick()

        // onClick has already put initName into the name field, which runs the watcher and starts
        // the debounce timer. Its onFinish runs on the main looper only after this method returns,
        // so presenter is set when blackList is called.
        presenter = ArtistSuggestPresenter(this)
        presenter.view = this
    }

    fun onData() {
        // On Android 13 and later the typed getParcelableExtra overload is used; older versions
        // read a Parcelable and cast it, so a missing or wrongly typed extra gives null either
        // way.
        image = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("image", Image::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("image") as? Image
        }

        initName = getIntent().getStringExtra("name") ?: ""
        // A missing type defaults to "1", which counts as signup; any other value counts as
        // addArtistUnit.
        type = getIntent().getStringExtra("type") ?: "1"
        enterState = if (type == "1") {
            "signup"
        } else {
            "addArtistUnit"
        }

        // All three fields start empty, so the submit button stays unselected until both watchers
        // have filled in name and email.
        req = ArtistSuggestReq("", "", "")

        setFirebaseAnalyticsByPAGE_ArtistProposalForm(
            if (initName.isNotEmpty()) {
                1 // 아티스트 이름 유무(Y / N)
            } else {
                0
            },
            initName,
            enterState,
        )

        // Only "signup" logs the signup page event; every other state logs the addArtistUnit one.
        if (enterState.isNotEmpty() && enterState == "signup") {
            setFirebaseAnalyticsByPAGE_ArtistProposalForm_Signup()
        } else {
            setFirebaseAnalyticsByPAGE_ArtistProposalForm_AddArtistUnit()
        }
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvRegit.setOnBlockShortClick(onClickTvRegit)

        binding.etArtist.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(et: Editable?) {
                // Each pass removes only the first kind of listed character found: backslash,
                // dollar sign, then three escaped code points. setText re-enters this watcher with
                // the cleaned text, so any remaining kind is handled by the nested call, and a
                // clean result falls through to the final else that stores req.name.
                val left = getRemoveCharacter(binding.etArtist.text.toString())
                if (left.isNotEmpty()) {
                    if (left.contains("\\")) {
                        val fix = left.replace("\\", "")
                        var start = binding.etArtist.selectionStart
                        if (start > fix.length) {
                            // Clamps the caret so that it lands where the removed character was.
                            // Example: in "ab\c" (length 4) with the caret at 4, fix is "abc"; 4 >
                            // 3 keeps start at 4 and the selection goes to 3, the end. With the
                            // caret at 3, just after the backslash, the selection goes to 2.
                            start = fix.length + 1
                        }
                        binding.etArtist.setText(fix)
                        try {
                            // A caret at 0 yields -1, which setSelection rejects; the exception is
                            // caught and logged.
                            binding.etArtist.setSelection(start - 1)
                        } catch (e: Exception) {
                            setFirebaseLog(e)
                        }
                        // Must follow setText, because the nested watcher call for the cleaned
                        // text can clear tvArtistError; written afterwards, the message stays
                        // visible.
                        binding.tvArtistError.text = getString(R.string.str_regit_info_character_error)
                    } else if (left.contains("$")) {
                        val fix = left.replace("$", "")
                        var start = binding.etArtist.selectionStart
                        if (start > fix.length) {
                            start = fix.length + 1
                        }
                        binding.etArtist.setText(fix)
                        try {
                            binding.etArtist.setSelection(start - 1)
                        } catch (e: Exception) {
                            setFirebaseLog(e)
                        }
                        binding.tvArtistError.text = getString(R.string.str_regit_info_character_error)
                    } else if (left.contains("\u3000")) {
                        val fix = left.replace("\u3000", "")
                        var start = binding.etArtist.selectionStart
                        if (start > fix.length) {
                            start = fix.length + 1
                        }
                        binding.etArtist.setText(fix)
                        try {
                            binding.etArtist.setSelection(start - 1)
                        } catch (e: Exception) {
                            setFirebaseLog(e)
                        }
                        binding.tvArtistError.text = getString(R.string.str_regit_info_character_error)
                    } else if (left.contains("\u2006")) {
                        val fix = left.replace("\u2006", "")
                        var start = binding.etArtist.selectionStart
                        if (start > fix.length) {
                            start = fix.length + 1
                        }
                        binding.etArtist.setText(fix)
                        try {
                            binding.etArtist.setSelection(start - 1)
                        } catch (e: Exception) {
                            setFirebaseLog(e)
                        }
                        binding.tvArtistError.text = getString(R.string.str_regit_info_character_error)
                    } else if (left.contains("\u2800")) {
                        val fix = left.replace("\u2800", "")
                        var start = binding.etArtist.selectionStart
                        if (start > fix.length) {
                            start = fix.length + 1
                        }
                        binding.etArtist.setText(fix)
                        try {
                            binding.etArtist.setSelection(start - 1)
                        } catch (e: Exception) {
                            setFirebaseLog(e)
                        }
                        binding.tvArtistError.text = getString(R.string.str_regit_info_character_error)
                    } else {
                        binding.tvArtistError.text = ""
                        req.name = left
                        onNameState(req.name)
                    }
                } else {
                    // An empty name is stored and passed on without starting a black-list check,
                    // and the button turns off because req.name is empty.
                    req.name = left
                    onNameState(req.name)
                }
            }
        })

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(et: Editable?) {
                // Any edit clears a previous email error; isEmail is then derived only from
                // non-emptiness.
                binding.tvEmailError.text = ""
                req.email = binding.etEmail.text.toString()
                onEmailState(req.email)
            }
        })

        // Posted so the focus request runs once the view is attached and laid out.
        binding.etArtist.post {
            binding.etArtist.isFocusableInTouchMode = true
            try {
                binding.etArtist.requestFocus()
            } catch (e: Exception) {
            }
        }

        // A prefilled name goes through the watcher like typed text, so it is cleaned and checked;
        // focus is then moved to the email field.
        if (initName.isNotEmpty()) {
            binding.etArtist.setText(initName)
            try {
                binding.etEmail.post {
                    binding.etEmail.isFocusableInTouchMode = true
                    binding.etEmail.requestFocus()
                }
            } catch (e: Exception) {
                setFirebaseLog(e)
            }
        }

        binding.clParent.setOnClickListener {
            hideKeyboard(this)
        }

        binding.clMain.setOnClickListener {
            hideKeyboard(this)
        }
    }

    private fun onNameState(name: String) {
        // A name that passes isEmailValid is treated as an email typed into the name field: the
        // pending check is dropped, isName is cleared and the button is re-evaluated without
        // contacting the presenter.
        if (name.isEmailValid()) {
            countDownTimer?.cancel()

            isName = false
            binding.tvArtistError.text = "아티스트 이름을 입력해 주세요"

            onConfirmState()
        } else {
            // Evaluated before the new check, so the button reflects the current isName, which may
            // still come from the previous name until the new answer arrives.
            onConfirmState()
            if (name.isNotEmpty()) {
                countDownTimer?.cancel()
                // Fires once after 300 ms; onTick does nothing because the interval equals the
                // total time.
                countDownTimer = object: CountDownTimer(300, 300) { // 밀리초
                    override fun onTick(millisUntilFinished: Long) {}

                    override fun onFinish() {
                        onNicknameCheck(name)
                    }
                }.start()
            }
        }
    }

    private fun onConfirmState() {
        // The selected state serves as the enabled flag read by onClickTvRegit; a name that looks
        // like an email keeps it off even if isName is still true from an earlier answer.
        binding.tvRegit.isSelected = isName && req.name.isNotEmpty() && isEmail && req.email.isNotEmpty() && (!req.name.isEmailValid())
    }

    private fun onEmailState(email: String) {
        isEmail = email.isNotEmpty()

        onConfirmState()
    }

    fun onNicknameCheck(name: String) {
        presenter.blackList(name)
    }

    override fun blackListNext(data: BlackListData, name: String) {
        // Drops answers for a name that has since been edited. Example: a check for "Ab" returning
        // after the user typed "Abc" is ignored, and only the "Abc" answer sets isName.
        if (name != req.name) return
        binding.tvArtistError.text = ""
        if (req.name.isNotEmpty()) {
            isName = data.isValid
            onConfirmState()

            if (!data.isValid) {
                data.message?.let {
                    binding.tvArtistError.text = it
                }

                // The rejection is logged with an empty reason when the response has no message.
                setFirebaseAnalyticsBySuggestDisabledArtist(name, data.message ?: "")
            }
        }
    }

    override fun suggestionNext(data: MessageData, name: String) {
        loading(false)

        onToastCustom(data.message)
        onHaptic()

        val intent = Intent(this, ArtistSuggestResultActivity::class.java)

        // The passed-in image belongs to the initial name, so it is forwarded only when the
        // submitted name is unchanged.
        if (name == initName) {
            intent.putExtra("image", image)
        }

        intent.putExtra("name", name)
        // Same mapping from type as enterState in onData.
        intent.putExtra("enterState", if (type == "1") "signup" else "addArtistUnit")

        regitSuggestResultActivityLauncher.launch(intent)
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

        when (data.code) {
            // These codes show the message and restart from SplashActivity; finishAffinity closes
            // this activity and those below it in the task that share its affinity.
            401, 465, 466 -> {
                onToastCustom(data.message)
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }

            // 460 rejects the name: the button turns off, the message is shown under the name
            // field, and artistRunnable refocuses it after 500 ms.
            460 -> {
                isName = false
                binding.tvArtistError.text = data.message
                onConfirmState()
                artistHandler.postDelayed(artistRunnable, 500)
            }

            // 461 does the same for the email field through emailRunnable.
            461 -> {
                isEmail = false
                binding.tvEmailError.text = data.message
                onConfirmState()
                emailHandler.postDelayed(emailRunnable, 500)
            }

            // 500 and all other codes only show the message; the form keeps its state.
            500 -> {
                onToastCustom(data.message)
            }

            else -> {
                onToastCustom(data.message)
            }
        }
    }

    /**
     * Only hides the loading indicator, with no message; the form stays editable.
     */
    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    /** BUTTON CLICK LISTENER */
    private val onClickTvRegit = View.OnClickListener { v ->
        if (binding.tvRegit.isSelected) {
            // 1. 아티스트 이름 입력 오류

            // 2. 이메일 입력 오류

            if (req.name.isEmailValid()) { // 아티스트 이름 입력 오류
                // 0. EditText 삭제
                binding.etArtist.setText("")
                // Reached when the button is selected but the name looks like an email. Clearing
                // the field re-enters the name watcher, which stores an empty name and turns the
                // button off.
                binding.nsv.post {
                    binding.nsv.smoothScrollTo(0, 0)
                }
                try {
                    binding.etArtist.requestFocus()
                } catch (e: Exception) {
                }
                showKeyboard(this, binding.etArtist)

                // 1. 아티스트 이름 입력 오류 문구 노출

                binding.tvArtistError.text = "아티스트 이름을 입력해 주세요"
            } else if (!req.email.isEmailValid()) { // 이메일 입력 오류
                // While typing, the email was only checked for non-emptiness; its format is
                // checked here, and a failure clears isEmail so the button stays off until the
                // email is edited again.
                isEmail = false

                binding.tvEmailError.text = getString(R.string.str_suggest_email_error)

                onConfirmState()

                try {
                    binding.etEmail.requestFocus()
                } catch (e: Exception) {
                }
                showKeyboard(this, binding.etEmail)
            } else { // 이상 없음 -> 제보 API 호출
                // Loading is shown before the request and hidden by whichever callback answers:
                // suggestionNext, error, delay or crash.
                loading(true)

                // The description is read only here; it is never watched and may be empty.
                req.description = binding.etDesc.text.toString()

                presenter.suggestion(req)

                // The fourth argument is 1 only when the submitted name still equals the prefilled
                // one.
                setFirebaseAnalyticsByArtistProposalSubmit(
                    if (initName.isNotEmpty()) {
                        1 // 아티스트 이름 유무(Y / N)
                    } else {
                        0
                    },
                    initName,
                    req.name,
                    if (initName == req.name) {
                        1
                    } else {
                        0
                    },
                    enterState,
                )

                if (enterState.isNotEmpty() && enterState == "signup") {
                    setFirebaseAnalyticsByArtistProposalSubmit_Signup()
                } else {
                    setFirebaseAnalyticsByArtistProposalSubmit_AddArtistUnit()
                }
            }
        } else { // 버튼 비활성 상태 -> 입력 오류 위치로 이동

            // 1. 아티스트 이름 입력 오류
            if (!isName) {
                // With the button off, focus goes to the first failing field, the name before the
                // email. If both flags are set, for example while the name is empty, the click
                // does nothing.
                binding.nsv.post {
                    binding.nsv.smoothScrollTo(0, 0)
                }
                try {
                    binding.etArtist.requestFocus()
                } catch (e: Exception) {
                }
                showKeyboard(this, binding.etArtist)
                return@OnClickListener
            }

            // 2. 이메일 입력 오류
            if (!isEmail) {
                binding.nsv.post {
                    binding.nsv.smoothScrollTo(0, 0)
                }
                try {
                    binding.etEmail.requestFocus()
                } catch (e: Exception) {
                }
                showKeyboard(this, binding.etEmail)
                return@OnClickListener
            }
        }
    }
    /** BUTTON CLICK LISTENER END */
}

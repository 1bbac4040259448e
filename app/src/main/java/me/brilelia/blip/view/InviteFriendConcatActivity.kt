/*
 * Collects a phone number or email address for claiming an invite-friend reward and hands it back
 * to the calling screen. onCreate registers with EventBus and calls start. start sets the title
 * and input settings from the "reward" extra and the language value, then wires the click and text
 * listeners. Typing keeps `concat` in sync with the field and clears the error text. The confirm
 * listener checks that value, the email format outside "ko" and the agree toggle; success then
 * sets RESULT_OK with "reward" and "concat" extras and finishes, and an ActivityFinishEvent on the
 * bus also closes the screen.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityInviteFriendConcatBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByInviteFriendGetRewardSubmitButtonPressed
import me.brilelia.blip.util.language
import me.brilelia.blip.util.isEmailValid
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InviteFriendConcatActivity : BaseActivityV2<ActivityInviteFriendConcatBinding>(ActivityInviteFriendConcatBinding::inflate) {

    /**
     * Mirror of the input field's text, refreshed on every edit by the TextWatcher; the confirm
     * listener and success read this value, not the field.
     */
    var concat: String = ""
    /**
     * Reward code from the launching intent. "GIFT_5" selects the first gift title and the
     * "coffeeCoupon" analytics label; any other value, including an empty one, selects the second
     * title and "giftCard".
     */
    private var reward = ""

    /**
     * Unregisters before calling super, pairing with the register in onCreate so the bus keeps no
     * subscription for a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    fun start() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorBlackOpa50)

        onData()
        onClick()
    }

    private fun onData() {
        reward = intent.getStringExtra("reward") ?: ""

        binding.tvTitle.text = if(reward == "GIFT_5") {
            String.format(getString(R.string.str_invite_friend_concat_title), getString(R.string.str_invite_friend_gift_item_1))
        } else {
            String.format(getString(R.string.str_invite_friend_concat_title), getString(R.string.str_invite_friend_gift_item_2))
        }


        // For "ko" the field takes numeric input, meant for a phone number; every other language
        // gets an email keyboard, and only those languages have their input checked with
        // isEmailValid on confirm.
        binding.etConcat.inputType = if(language == "ko") {
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }

        binding.etConcat.hint = if(language == "ko") {
            "- 없이 숫자만 입력해주세요 (ex. 01012345678)"
        } else {
            "ex. contact@mail.example"
        }
    }

    private fun onClick() {
        binding.vpTop.setOnClickListener {
            finish()
        }

        binding.ivClose.setOnClickListener {
            finish()
        }

        // The selected state of this image serves as the agreement flag, and the confirm listener
        // requires it before calling success.
        binding.ivAgree.setOnClickListener {
            binding.ivAgree.isSelected = !binding.ivAgree.isSelected
        }

        binding.tvAgree.setOnClickListener {
            startActivity(Intent(this, EventPrivacyTermsActivity::class.java))
        }

        binding.tvCancel.setOnClickListener {
            finish()
        }

        binding.tvConfirm.setOnBlockClick(onClickTvConfirm)

        binding.etConcat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                binding.tvConcatError.text = ""
                concat = binding.etConcat.text.toString()
            }
        })

        // Posted so the focus request runs after the current main-thread work; any exception from
        // requestFocus is ignored.
        binding.etConcat.post {
            binding.etConcat.isFocusableInTouchMode = true
            try {
                binding.etConcat.requestFocus()
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    /**
     * Repeats the empty check, so an empty value never produces an analytics event or a result.
     */
    private fun success() {
        if (concat.isNotEmpty()) {
            setFirebaseAnalyticsByInviteFriendGetRewardSubmitButtonPressed(if(reward == "GIFT_5") "coffeeCoupon" else "giftCard")
            Intent().let {
                it.putExtra("reward", reward)
                it.putExtra("concat", concat)
                setResult(RESULT_OK, it)
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    /**
     * Checks run in order: empty input refocuses the field and shows the keyboard; outside "ko" a
     * bad email sets the error text; then the agree toggle must be selected; otherwise a toast
     * asks the user to check. For example, with language "en" and input "abc", the email error
     * appears even when the user has agreed.
     */
    private val onClickTvConfirm = View.OnClickListener {
        if(concat.isEmpty()) {
            try {
                binding.etConcat.requestFocus()
            } catch (e: Exception) {
                // ignored
            }
            showKeyboard(this, binding.etConcat)
        } else {
            when {
                language != "ko" && !concat.isEmailValid() -> {
                    // 해외버전에서 잘못된 이메일 주소 입력
                    binding.tvConcatError.text = getString(R.string.str_suggest_email_error)
                    try {
                        binding.etConcat.requestFocus()
                    } catch (e: Exception) {
                        // ignored
                    }
                    showKeyboard(this, binding.etConcat)
                }

                binding.ivAgree.isSelected -> {
                    success()
                }

                else -> {
                    hideKeyboard(this)
                    onToastCustom(getString(R.string.str_invite_friend_concat_check_error))
                }
            }
        }
    }
}

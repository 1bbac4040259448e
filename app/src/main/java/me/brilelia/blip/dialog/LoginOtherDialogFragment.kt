/*
 * Shows a bottom sheet of alternative login buttons (a third social slot, Naver and Apple) and
 * forwards each tap to a LoginOtherClickListener held in the companion object. When language is
 * not "ko", the third slot is restyled as Kakao and its tap goes to the Kakao callback; otherwise
 * the layout is left as it is and the tap goes to the Facebook callback. Each icon records its x
 * position on its first layout. Once all three are known, onLoginIconPosition moves every icon,
 * and every label, to the leftmost icon's x so the three rows line up.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogLoginOtherBinding
import me.brilelia.blip.util.language
import me.brilelia.blip.util.setTextColorResId
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class LoginOtherDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogLoginOtherBinding>(FragmentDialogLoginOtherBinding::inflate) {

    companion object {
        /**
         * Shared by all instances and replaced on each newInstance call; it is not saved in the
         * arguments.
         */
        private var listener: LoginOtherClickListener? = null

        fun newInstance(loginOtherClickListener: LoginOtherClickListener): LoginOtherDialogFragment =
            LoginOtherDialogFragment().apply {
                arguments = Bundle()
                listener = loginOtherClickListener
            }
    }

    /**
     * Zero means "not yet measured"; an icon whose real x is 0 is never counted as measured,
     * because onLoginIconPosition requires all three to be positive.
     */
    private var loginIconSocial3PositionX = 0f
    private var loginIconNaverPositionX = 0f
    private var loginIconApplePositionX = 0f

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This language test is repeated in the clSocial3 click handler, so the label and the
        // callback always agree.
        if (language != "ko") {
            binding.clSocial3.setBackgroundResource(R.drawable.ripple_text_login_kakao)
            binding.ivSocial3.setImageResource(R.drawable.blip_login_logo_kakao_sel)
            binding.tvSocial3.text = getString(R.string.str_login_kakao)
            binding.tvSocial3.setTextColorResId(R.color.colorBlack)
        }
        // The global layout listener runs on every layout pass and is never removed. The zero
        // guard captures only the first non-zero x, so positions moved later by
        // onLoginIconPosition are not read back.
        binding.ivSocial3.viewTreeObserver.apply {
            addOnGlobalLayoutListener {
                if (loginIconSocial3PositionX == 0f) {
                    loginIconSocial3PositionX = binding.ivSocial3.x
                    onLoginIconPosition()
                }
            }
        }
        binding.ivNaver.viewTreeObserver.apply {
            addOnGlobalLayoutListener {
                if (loginIconNaverPositionX == 0f) {
                    loginIconNaverPositionX = binding.ivNaver.x
                    onLoginIconPosition()
                }
            }
        }
        binding.ivApple.viewTreeObserver.apply {
            addOnGlobalLayoutListener {
                if (loginIconApplePositionX == 0f) {
                    loginIconApplePositionX = binding.ivApple.x
                    onLoginIconPosition()
                }
            }
        }
        binding.clSocial3.setOnBlockClick {
            if (language != "ko") {
                listener?.loginOtherKakaoLoginClick()
            } else {
                listener?.loginOtherFacebookLoginClick()
            }
        }
        binding.clNaver.setOnBlockClick {
            listener?.loginOtherNaverLoginClick()
        }
        binding.clApple.setOnBlockClick {
            listener?.loginOtherAppleLoginClick()
        }
        // While GONE the label cannot be tapped, so loginOtherClick only fires if something else
        // makes it visible again.
        binding.tvLoginOther.apply {
            visibility = View.GONE
            setOnBlockClick {
                listener?.loginOtherClick()
            }
        }
    }

    /**
     * Runs after each capture but acts only once all three x values are set. Example: Social3 at
     * 40, Naver at 60 and Apple at 50 puts Naver's and Apple's icons at 40 and their labels at
     * tvSocial3.x. On a tie the earlier branch wins, so Social3 is preferred, then Naver.
     */
    private fun onLoginIconPosition() {
        if (loginIconSocial3PositionX > 0 && loginIconNaverPositionX > 0 && loginIconApplePositionX > 0) {
            if (loginIconSocial3PositionX <= loginIconNaverPositionX && loginIconSocial3PositionX <= loginIconApplePositionX) {
                binding.ivNaver.x = loginIconSocial3PositionX
                binding.tvNaver.x = binding.tvSocial3.x
                binding.ivApple.x = loginIconSocial3PositionX
                binding.tvApple.x = binding.tvSocial3.x
            } else if (loginIconNaverPositionX <= loginIconSocial3PositionX && loginIconNaverPositionX <= loginIconApplePositionX) {
                binding.ivSocial3.x = loginIconNaverPositionX
                binding.tvSocial3.x = binding.tvNaver.x
                binding.ivApple.x = loginIconNaverPositionX
                binding.tvApple.x = binding.tvNaver.x
            } else {
                binding.ivSocial3.x = loginIconApplePositionX
                binding.tvSocial3.x = binding.tvApple.x
                binding.ivNaver.x = loginIconApplePositionX
                binding.tvNaver.x = binding.tvApple.x
            }
        }
    }

    /**
     * A commit after the host's state is saved throws IllegalStateException; the exception is
     * logged to Crashlytics and the sheet is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().apply {
                add(this@LoginOtherDialogFragment, tag)
                commit()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

    interface LoginOtherClickListener {
        fun loginOtherKakaoLoginClick()
        fun loginOtherFacebookLoginClick()
        fun loginOtherNaverLoginClick()
        fun loginOtherAppleLoginClick()
        fun loginOtherClick()
    }
}

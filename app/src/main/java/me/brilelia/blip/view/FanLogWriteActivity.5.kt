package me.brilelia.blip.view

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityFanlogWriteBinding
import me.brilelia.blip.databinding.PopupWindowEmotionBinding
import me.brilelia.blip.dialog.CenterContentTemporaryDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeCloseDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeProgressDialogFragment
import me.brilelia.blip.dialog.CenterSubscribeImageDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.listener.SelectImageFanlogClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.contract.FanLogWriteContract
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener

class FanLogWriteActivity :
    BaseActivityV2<ActivityFanlogWriteBinding>(),
    FanLogWriteContract.View,
    SelectImageFanlogClickListener,
    OnStartDragListener,
    CenterWriteCancelDialogFragment.WriteCancelClickListener,
    CenterFanLogChallengeCloseDialogFragment.FanLogChallengeCloseClickListener,
    CenterFanLogChallengeProgressDialogFragment.FanLogChallengeProgressClickListener,
    ShareCardResultListener,
    CenterSubscribeImageDialogFragment.SubscribeImageClickListener,
    CenterContentTemporaryDialogFragment.ContentTemporaryClickListener {

    // EmptyInput
    private var calendarUri: String = ""

    private lateinit var req: FanLogWriteReq

    private lateinit var unitArtist: UnitArtist

    /**
     * Inflated on first use and reused for every later show.
     */
    private val emotionPopup: PopupWindow by lazy {
        val binding = PopupWindowEmotionBinding.inflate(
            LayoutInflater.from(this)
        )
        var popup = PopupWindow(
            binding.root,
            dp2px(116f, this).toInt(),
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        popup
    }

    private fun showEmotionToolTip() {
        // Posted so the widths read below come from a finished layout; before layout they are 0.
        binding.vEmotion.post {
            emotionPopup.showAsDropDown(
                binding.vEmotion,
                -(dp2px(116f, this).toInt()) - binding.vEmotion.width + binding.ivEmotion.width / 2, 0, Gravity.RIGHT
            )
        }
    }

    private fun setTextEmotion(s: String) {
        val set_desc = binding.etDesc.text.toString()

        // Reads unitArtist and later writes req; both lateinit, so this throws if called before
        // they are assigned.
        val emotion_ment =
            String.format(getString(R.string.str_mypage_user_title), getArtistNameByLanguage(unitArtist, getLanguage()))
        val desc = getString(R.string.fanlog_write_emotion_complete, emotion_ment)

        val happy = getString(R.string.fanlog_write_emotion_happy)
        val good = getString(R.string.fanlog_write_emotion_good)
        val okay = getString(R.string.fanlog_write_emotion_okay)
        val sad = getString(R.string.fanlog_write_emotion_sad)
        val angry = getString(R.string.fanlog_write_emotion_angry)

        // Only replace the description while it is still empty or one of the generated emotion texts
        if (set_desc == desc + happy || set_desc == desc + good || set_desc == desc + okay || set_desc == desc + sad  || set_desc == desc + angry || set_desc.isEmpty() ) {
            // An empty selection clears the description but leaves any text the user typed
            // untouched.
            if (s.isEmpty()) {
                binding.etDesc.text.clear()
                binding.etDesc.setText("")
            } else {
                binding.etDesc.text.clear()
                binding.etDesc.setText(desc + s)
                // Puts the cursor at the end so further typing follows the generated text.
                binding.etDesc.setSelection(binding.etDesc.text.length)
            }
        }
        // Accepts either a stored emoji code or a localized label, so both map to the same emoji.
        // Any other value, including empty, resets the selection.
        if (s.equals(FanLogWriteReq.EMOJI_VERY_HAPPY) || s.equals(happy)) {
            req.emoji = FanLogWriteReq.EMOJI_VERY_HAPPY
            binding.ivEmotion.setImageResource(R.drawable.icon_emotion_very_happy)
        } else if (s.equals(FanLogWriteReq.EMOJI_HAPPY) || s.equals(good)) {
            req.emoji = FanLogWriteReq.EMOJI_HAPPY
            binding. ivEmotion.setImageResource(R.drawable.icon_emotion_happy)
        } else if (s.equals(FanLogWriteReq.EMOJI_NORMAL) || s.equals(okay)) {
            req.emoji = FanLogWriteReq.EMOJI_NORMAL
            binding. ivEmotion.setImageResource(R.drawable.icon_emotion_normal)
        } else if (s.equals(FanLogWriteReq.EMOJI_SAD) || s.equals(sad)) {
            req.emoji = FanLogWriteReq.EMOJI_SAD
            binding. ivEmotion.setImageResource(R.drawable.icon_emotion_sad)
        } else if (s.equals(FanLogWriteReq.EMOJI_VERY_SAD) || s.equals(angry)) {
            req.emoji = FanLogWriteReq.EMOJI_VERY_SAD
            binding. ivEmotion.setImageResource(R.drawable.icon_emotion_very_sad)
        }else{
            req.emoji = "" //초기값
            binding. ivEmotion.setImageResource(R.drawable.icon_fanlog_emotion_non_select)
        }
    }

    /**
     * Returns true, after showing a toast, when a calendar image is already set, so the caller can
     * refuse another image.
     */
    private fun checkCalendarImage(): Boolean {
        if (calendarUri.isNotEmpty()) {
            onNewToastCustom(
                getString(R.string.str_content_add_false)
            )
        }
        return calendarUri.isNotEmpty()
    }

}

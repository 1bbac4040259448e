/*
 * Shows a result screen whose title, subtitle and message texts are picked from string resources
 * according to the "type" string extra of the launching intent. onCreate registers with the
 * default EventBus and then runs start, which sets the status bar colour, fills the texts and
 * wires the confirm button. The screen closes when confirm is tapped or when any
 * ActivityFinishEvent is posted, and onDestroy unregisters before calling super.
 */
package me.brilelia.blip.view

import android.os.Bundle
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivitySuggestContentBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuggestContentActivity : BaseActivityV2<ActivitySuggestContentBinding>(ActivitySuggestContentBinding::inflate) {
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering before start means finish events posted while the screen is open reach
        // onActivityFinishEvent; this is paired with unregister in onDestroy.
        EventBus.getDefault().register(this)

        start()
    }

    fun start() {

        setStatusBar(this@SuggestContentActivity, this@SuggestContentActivity, R.color.colorBlack)

        onData()

        onClick()

    }


    fun onData() {

        // A missing extra, or a type outside the five cases, leaves all three texts as the layout
        // defines them. Some types share resources: "quotation", "tmi" and "chitchat" all use
        // str_report_result_message_3, and the first two also share title_2.
        intent.getStringExtra("type")?.let { type ->
            when(type) {
                "schedule" -> {
                    binding.tvTitle.text = getString(R.string.str_suggest_content_result_title)
                    binding.tvSubTitle.text = getString(R.string.str_suggest_content_result_description_1)
                    binding.tvError.text = getString(R.string.str_report_result_message_1)
                }
                "artistBoard" -> {
                    binding.tvTitle.text = getString(R.string.str_suggest_content_result_title)
                    binding.tvSubTitle.text = getString(R.string.str_suggest_content_result_description_2)
                    binding.tvError.text = getString(R.string.str_report_result_message_2)
                }
                "quotation" -> {
                    binding.tvTitle.text = getString(R.string.str_suggest_content_result_title_2)
                    binding.tvSubTitle.text = getString(R.string.str_suggest_content_result_description_3)
                    binding.tvError.text = getString(R.string.str_report_result_message_3)
                }
                "tmi" -> {
                    binding.tvTitle.text = getString(R.string.str_suggest_content_result_title_2)
                    binding.tvSubTitle.text = getString(R.string.str_suggest_content_result_description_4)
                    binding.tvError.text = getString(R.string.str_report_result_message_3)
                }
                "chitchat" -> {
                    binding.tvTitle.text = getString(R.string.str_suggest_content_result_title_3)
                    binding.tvSubTitle.text = getString(R.string.str_suggest_content_result_description_5)
                    binding.tvError.text = getString(R.string.str_report_result_message_3)
                }
            }
        }

    }

    private fun onClick() {
        binding.tvConfirm.setOnClickListener {
            finish()
        }
    }

    /**
     * MAIN delivers the event on the main thread whatever thread posted it, so finish runs on the
     * UI thread; the event's contents are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

}

/*
 * Shows one FAQ entry passed in the intent as FaqData: its category, its title with an optional
 * bracketed subject prefix, and its content rendered as markdown with clickable links. If the
 * extra is missing, the screen closes at once. It is registered on the default EventBus from
 * onCreate to onDestroy, so any posted ActivityFinishEvent closes it on the main thread. Web links
 * tapped in the content open in InWebActivity.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import me.brilelia.blip.databinding.ActivityFaqDetailBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.FaqData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_FAQDetail
import me.brilelia.blip.util.setMarkDown
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FaqDetailActivity : BaseActivityV2<ActivityFaqDetailBinding>(ActivityFaqDetailBinding::inflate), TextViewClickMovement.OnTextViewClickMovementListener {

    /**
     * Assigned only when the intent carries a FaqData, and otherwise the activity finishes without
     * setting it.
     */
    private lateinit var data: FaqData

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
        onData()
        onClick()
    }

    private fun onData() {
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", FaqData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("data") as? FaqData
        }

        if (data != null) {
            this.data = data
            Dlog.e("data: $data")


             binding.tvCategory.setTextEmptyCheck(data.categoryName, "", false)
             // A non-null subject becomes a prefix: subject "Account" with title "Login" shows
             // "[Account] Login", and a null subject shows just "Login".
             binding.tvTitle.setTextEmptyCheck( "${data.subject.run { if (this != null) "[$this] " else "" }}${data.title}", "", true)


            binding.tvDesc.text = data.content
             // The raw content is set first, then setMarkDown formats it with this activity as the
             // link listener, which routes taps to onLinkClicked and onLongClick.
             binding.tvDesc.setMarkDown(data.content, this, this)


            setFirebaseAnalyticsByPAGE_FAQDetail(data.id, data.categoryId)

        } else {
            finish()
        }
    }

    private fun onClick() {

         binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun onLinkClicked(linkText: String?, linkType: TextViewClickMovement.LinkType?) {
        // Only WEB_URL links with non-null text are handled, and every other link type is ignored.
        if (linkType != null) {

            when(linkType) {

                TextViewClickMovement.LinkType.WEB_URL -> {
                    if (linkText != null) {
                        Intent(this@FaqDetailActivity, InWebActivity::class.java).apply {
                            putExtra("url", linkText)
                        }.run {
                            startActivity(this)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Long presses on the content are deliberately ignored.
     */
    override fun onLongClick(text: String?) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

package me.brilelia.blip.view.custom.layoutview.toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ToastCustomMarkBinding
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.util.contentMarkAnim
import me.brilelia.blip.util.setOnBlockClick

/**
 * The toast shown when content is marked (pinned): it fades in, stays for int_toast_mark_delay
 * and fades out; its archive button reports the page it was shown for.
 */
class ContentMarkToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ToastCustomMarkBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: MarkArchiveClickListener? = null

    private var page: String = ""
    private var lastMarkUnixTime = 0L

    init {
        // Hidden until a mark shows it.
        visibility = GONE
        binding.tvArchive.setOnBlockClick {
            listener?.markArchiveItemClick(page)
        }
    }

    @JvmName("setMarkArchiveClickListener")
    fun setListener(listener: MarkArchiveClickListener) {
        this.listener = listener
    }

    fun onContentMarkVisible(page: String) {
        this.page = page
        val nowUnixTime = System.currentTimeMillis()
        val delay = resources.getInteger(R.integer.int_toast_mark_delay).toLong()
        // A mark within the delay of the previous one keeps the toast up instead of animating again.
        if (nowUnixTime - lastMarkUnixTime > delay) {
            contentMarkAnim(true, this)
        }
        lastMarkUnixTime = nowUnixTime
        Handler(Looper.getMainLooper()).postDelayed({ onMarkAnimStatus(nowUnixTime) }, delay)
    }

    private fun onMarkAnimStatus(markUnixTime: Long) {
        // Only the latest mark hides the toast.
        if (markUnixTime == lastMarkUnixTime) {
            contentMarkAnim(false, this)
        }
    }
}

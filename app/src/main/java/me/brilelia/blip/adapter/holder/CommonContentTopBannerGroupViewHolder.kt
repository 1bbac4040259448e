/*
 * Shows a horizontally paged banner strip inside a list row and can page it automatically. onBind
 * sizes or collapses the row, installs a new ContentTopBannerAdapter on the pager and fills the
 * page counter; startTimer reads that adapter, so it must be called after onBind. Every five
 * seconds a background Timer reports the current page to the swipe listener and posts a page
 * change to the main thread. Both startTimer and stopTimer cancel the previous Timer, so at most
 * one runs at a time.
 */
package me.brilelia.blip.adapter.holder

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Timer
import java.util.TimerTask
import me.brilelia.blip.adapter.ContentTopBannerAdapter
import me.brilelia.blip.databinding.ItemCommonContentTopBannerGroupBinding
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.ContentBannerSwipeListener
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.view.custom.recylcerview.decoration.setPreviewBothSide

class CommonContentTopBannerGroupViewHolder(
    val binding: ItemCommonContentTopBannerGroupBinding,
    private val contentBannerClickListener: ContentBannerClickListener,
    private val contentBannerSwipeListener: ContentBannerSwipeListener
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var contentBannerAdapter: ContentTopBannerAdapter
    /**
     * The page the timer treats as current; this class reads it but never assigns it after
     * initialization.
     */
    var innerPosition = 0
    var isUserSwipe = false
    private var isFirst = true
    var isRefresh = true

    lateinit var timer: Timer
    var isBanner = true

    fun onBind(item: ContentBannerData, isBanner: Boolean) {
        this.isBanner = isBanner

        // A row with banners in banner mode gets the item's margins and a pager height of
        // item.height plus 6; otherwise the margins are zeroed and the pager shrinks to 1 pixel,
        // which effectively collapses the row.
        if (item.banners.size > 0 && isBanner) {
            val params = binding.clMain.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, item.marginTop, 0, item.marginBottom)

            val layoutParams = binding.vp.layoutParams
            layoutParams.height = item.height + 6
            binding.vp.layoutParams = layoutParams
        }
        else{
            val params = binding.clMain.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)

            val layoutParams = binding.vp.layoutParams
            layoutParams.height = 1
            binding.vp.layoutParams = layoutParams
        }

        // Holders are reused across binds, so the side preview on the pager is set up only on the
        // first bind.
        if (isFirst) {
            binding.vp.setPreviewBothSide(0, dp2px(15f, itemView.context).toInt())
            isFirst = false
        }

        contentBannerAdapter = ContentTopBannerAdapter().apply {
            list = item.banners
            holderWhere = item.where
            listener = contentBannerClickListener
        }
        binding.vp.apply {
            adapter = contentBannerAdapter
        }
        isRefresh = false
        // The counter appears only when there is more than one banner, the row is in banner mode
        // and the item asks for it.
        binding.clPage.visibility = if (item.banners.size > 1 && isBanner && item.isVisibleCount) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvTotal.text = "${item.banners.size}"
    }

    fun startTimer() {
        if (::timer.isInitialized) {
            timer.cancel()
        }
        try {
            if (contentBannerAdapter.itemCount > 1 && isBanner) {
                // A cancelled java.util.Timer cannot schedule again, so each start creates a new
                // one; the first tick comes after 5000 ms and then every 5000 ms.
                timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        try {
                            isUserSwipe = false
                            contentBannerSwipeListener.contentBannerItemSwipe(
                                "top",
                                innerPosition,
                                false
                            )
                            // Timer tasks run off the main thread, so page changes are posted to
                            // the main looper. With three banners, innerPosition 2 wraps to page
                            // 0, and innerPosition 1 moves to page 2.
                            if (innerPosition == contentBannerAdapter.itemCount - 1) {
                                Handler(Looper.getMainLooper()).postDelayed(
                                    {
                                        try {
                                            binding.vp.setCurrentItem(0)
                                        } catch (e: Exception) {
                                            Dlog.e("e: $e")
                                        }
                                    },
                                    0
                                )

                            } else {
                                // Computed at tick time, so the posted block uses the position the
                                // tick saw.
                                val nextPosition = innerPosition + 1
                                Handler(Looper.getMainLooper()).post {
                                    try {
                                        binding.vp.setCurrentItem(nextPosition)
                                    } catch (e: Exception) {
                                        Dlog.e("e: $e")
                                    }
                                }
                            }
                        }
                        catch (e: Exception){
                            Dlog.e("e: $e")
                        }
                    }
                }, 5000, 5000)
            }
        } catch (e: Exception) {
        }

    }

    fun stopTimer() {
        // Does nothing if no timer was ever created.
        if (::timer.isInitialized) {
            timer.cancel()
        }
    }

}

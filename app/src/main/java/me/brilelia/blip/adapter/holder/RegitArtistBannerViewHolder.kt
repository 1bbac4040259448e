/*
 * Runs a snapping, auto-advancing horizontal carousel of banners inside one list row. Each bind
 * resizes the inner list and installs a fresh adapter, and only the first bind attaches the snap
 * helper and scroll listener. Each settled page updates the counter and restarts the timer, which
 * steps forward every 5000 ms until stopTimer is called.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.util.Timer
import java.util.TimerTask
import me.brilelia.blip.adapter.RegitArtistBannerAdapter
import me.brilelia.blip.databinding.ItemRegitArtistBannerBinding
import me.brilelia.blip.listener.RegitArtistBannerClickListener
import me.brilelia.blip.model.RegitArtistBanner
import me.brilelia.blip.view.custom.recylcerview.SnapPagerScrollListener

class RegitArtistBannerViewHolder(
    private val binding: ItemRegitArtistBannerBinding,
    private val regitArtistBannerClickListener: RegitArtistBannerClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds at most one live Timer, because startTimer and stopTimer cancel it first; it is
     * initialized only after the first start.
     */
    lateinit var timer: Timer
    /**
     * Index of the page last settled on, read by each timer tick to choose the next page.
     */
    var innerPosition = 0
    var positionIdx = 0

    private lateinit var regitArtistBannerAdapter: RegitArtistBannerAdapter

    val bannerLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Keeps a rebind from attaching a second PagerSnapHelper and scroll listener to the same inner
     * list.
     */
    private var isFirst = true
    var isRefresh = true

    fun onBind(item: RegitArtistBanner) {
        binding.rvMain.layoutParams = binding.rvMain.layoutParams.apply {
            height = item.height
        }

        // A new adapter is built on every bind, and timer ticks read this field, so they always
        // see the latest banner list.
        regitArtistBannerAdapter = RegitArtistBannerAdapter().apply {
            list = item.banners
            listener = regitArtistBannerClickListener
        }

        binding.rvMain.run {
            adapter = regitArtistBannerAdapter
            setHasFixedSize(true)
            layoutManager = bannerLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        if (isFirst) {
            val pagerSnapHelper = PagerSnapHelper().apply {
                attachToRecyclerView(binding.rvMain)
            }

            val listener = SnapPagerScrollListener(
                pagerSnapHelper,
                0,
                true
            ) { position ->
                innerPosition = position
                // The counter is 1-based, so page 0 shows 1.
                binding.tvNow.text = (innerPosition + 1).toString()
                // Every settled snap, whether manual or timer-driven, restarts the 5000 ms
                // countdown.
                startTimer()
            }

            binding.rvMain.addOnScrollListener(listener)
            isFirst = false
        }

        isRefresh = false
    }

    fun startTimer() {
        if (::timer.isInitialized) {
            timer.cancel()
        }
        try {
            // With one banner or none, no timer is created, though any earlier timer was already
            // cancelled above.
            if (regitArtistBannerAdapter.itemCount > 1) {
                timer = Timer()
                val timerTask = object : TimerTask() {
                    override fun run() {
                        binding.rvMain.post {
                            try {
                                // Wraps around: with 3 banners, page 2 scrolls to 0 and page 0
                                // scrolls to 1.
                                if (innerPosition == regitArtistBannerAdapter.itemCount - 1) {
                                    binding.rvMain.smoothScrollToPosition(0)
                                } else {
                                    binding.rvMain.smoothScrollToPosition(innerPosition + 1)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                // First advance after 5000 ms, then every 5000 ms; the Timer posts each advance to
                // the main thread.
                timer.schedule(timerTask, 5000, 5000)
            }
        } catch (e: Exception) {
        }
    }

    fun stopTimer() {
        if (::timer.isInitialized) {
            timer.cancel()
        }
    }
}

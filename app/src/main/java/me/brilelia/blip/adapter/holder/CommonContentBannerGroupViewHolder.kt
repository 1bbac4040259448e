/*
 * Hosts a horizontal carousel of banners inside one list row, with a "current / total" page
 * indicator and optional auto-advance. onBind clears and refills the holder's banner list and then
 * notifies the ContentBannerAdapter, which received that list in init. A PagerSnapHelper and
 * SnapPagerScrollListener track the snapped page in innerPosition, and a touch listener flags
 * drags so that finished swipes are reported to the swipe listener as user swipes. startTimer
 * schedules a tick every five seconds that reports the current page and scrolls to the next one,
 * wrapping to the first; stopTimer cancels it.
 */
package me.brilelia.blip.adapter.holder

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import java.util.Timer
import java.util.TimerTask

import me.brilelia.blip.adapter.ContentBannerAdapter
import me.brilelia.blip.databinding.ItemCommonContentBannerGroupBinding
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.ContentBannerSwipeListener
import me.brilelia.blip.model.Banner
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.view.custom.recylcerview.SnapPagerScrollListener

class CommonContentBannerGroupViewHolder(
    private val binding: ItemCommonContentBannerGroupBinding,
    private val contentBannerClickListener: ContentBannerClickListener,
    private val contentBannerSwipeListener: ContentBannerSwipeListener?,
) : RecyclerView.ViewHolder(binding.root) {
    val bannerLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }
    lateinit var timer: Timer
    var innerPosition: Int = 0
    /**
     * Cleared and refilled on every onBind before the adapter is notified.
     */
    private val rvList: ArrayList<Banner> by lazy {
        ArrayList()
    }
    var isRefresh: Boolean = true
    var contentBannerAdapter: ContentBannerAdapter
    var positionIdx: Int = 0

    /**
     * Set by any ACTION_MOVE the touch listener observes. It is cleared after a swipe is reported
     * and on every timer tick, so a snap caused by auto-scroll is not reported as a user swipe.
     */
    var isUserSwipe: Boolean = false
    /**
     * Copied from onBind's argument. startTimer reads it, so auto-advance stays off when banner
     * display is disabled.
     */
    var isBanner: Boolean = true

    init {
        contentBannerAdapter = ContentBannerAdapter().apply {
            list = rvList
            bannerClickListener = contentBannerClickListener

            // bannerSwipeListener is assigned only when a swipe listener was supplied.
            contentBannerSwipeListener?.let {
                bannerSwipeListener = it
            }
        }

        // Change animations are turned off so that rebinding the banners redraws the pages without
        // the default change fade.
        binding.rvMain.run {
            adapter = contentBannerAdapter
            setHasFixedSize(true)
            layoutManager = bannerLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Makes each fling settle on exactly one banner, and the scroll listener then receives the
        // snapped index.
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(binding.rvMain)
        binding.rvMain.addOnScrollListener(
            SnapPagerScrollListener(helper, 0, true, onSnapPositionChangeListener = { position ->
                if (isUserSwipe && rvList.size > 1) {
                    // Reports innerPosition before it is updated, which is the page being left.
                    // For example, dragging from index 1 to index 2 reports 1, then tvNow shows
                    // "3".
                    contentBannerSwipeListener?.contentBannerItemSwipe("top", innerPosition, true)
                    isUserSwipe = false
                }

                innerPosition = position
                binding.tvNow.text = (innerPosition + 1).toString()
            }))

        binding.rvMain.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_MOVE) {
                    isUserSwipe = true
                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works
                // and this listener only observes the touch.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    fun onBind(item: ContentBannerData, position: Int, isBanner: Boolean) {
        positionIdx = position
        this.isBanner = isBanner

        // With banners present and banner display enabled, the item's margins and height are
        // applied. Otherwise the margins are zeroed and the list is set to 1 pixel high, which
        // collapses the row while keeping it in the layout.
        if (item.banners.size > 0 && isBanner) {
            (binding.clMain.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(0, item.marginTop, 0, item.marginBottom)
            binding.rvMain.updateLayoutParams<ViewGroup.LayoutParams> {
                height = item.height
            }
        } else {
            (binding.clMain.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(0, 0, 0, 0)
            binding.rvMain.updateLayoutParams<ViewGroup.LayoutParams> {
                height = 1
            }
        }

        rvList.clear()
        rvList.addAll(item.banners)

        contentBannerAdapter.apply {
            holderWhere = item.where
            notifyDataSetChanged()
        }

        isRefresh = false
        // The page indicator needs more than one banner, banner display enabled and
        // isVisibleCount; a single banner hides it.
        binding.clPage.visibility =
            if (item.banners.size > 1 && isBanner && item.isVisibleCount) View.VISIBLE else View.GONE
        binding.tvTotal.text = item.banners.size.toString()
    }

    fun startTimer() {
        // Any earlier timer is cancelled first, so repeated calls do not stack timers. The old
        // timer is also cancelled when the checks below then start no new one.
        if (::timer.isInitialized) {
            timer.cancel()
        }

        try {
            // Auto-advance only when there is more than one banner
            if (contentBannerAdapter.itemCount > 1 && isBanner) {
                // A fresh Timer is needed each time, because a cancelled java.util.Timer cannot
                // schedule new tasks.
                timer = Timer()
                // The first tick comes after 5000 ms and then every 5000 ms, on the timer's
                // background thread rather than the main thread.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        try {
                            isUserSwipe = false
                            contentBannerSwipeListener?.contentBannerItemSwipe(
                                "top",
                                innerPosition,
                                false
                            )

                            // Scrolling is posted to the view so that it runs on the main thread.
                            // On the last page it wraps to 0; for example, with 3 banners, index 2
                            // goes to 0 and index 1 goes to 2.
                            binding.rvMain.post {
                                if (innerPosition == contentBannerAdapter.itemCount - 1) {
                                    binding.rvMain.smoothScrollToPosition(0)
                                } else {
                                    binding.rvMain.smoothScrollToPosition(innerPosition + 1)
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("CommonContentBannerGroupViewHolder", "Banner auto-advance tick failed", e)
                        }
                    }
                }, 5000, 5000)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing if startTimer never created a timer.
     */
    fun stopTimer() {
        if (::timer.isInitialized) {
            timer.cancel()
        }
    }
}

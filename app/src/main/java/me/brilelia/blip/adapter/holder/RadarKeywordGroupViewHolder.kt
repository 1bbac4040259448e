/*
 * Binds one dated group of radar keywords to a row: a nested RecyclerView lists the keywords, and
 * while the group is closed and holds more than one keyword, two slots cycle through them as a
 * ticker. onBind copies the item into a private RadarKeyword kept by the nested adapter, stores
 * the item itself as data, sizes the row and calls startTimer. startTimer posts two main-thread
 * runnables that start a slide-out on the first slot and a slide-in on the second, whose listeners
 * write keyword text and advance rotation positions stored on data. Each slide-out end reposts
 * both runnables, so the cycle repeats until the group opens or it is cancelled.
 */
package me.brilelia.blip.adapter.holder

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.R
import me.brilelia.blip.adapter.RadarKeywordAdapter
import me.brilelia.blip.databinding.ItemRadarKeywordGroupBinding
import me.brilelia.blip.listener.RadarKeywordClickListener
import me.brilelia.blip.model.RadarKeyword
import me.brilelia.blip.util.Dlog

class RadarKeywordGroupViewHolder(
    private val binding: ItemRadarKeywordGroupBinding,
    private val radarKeywordClickListener: RadarKeywordClickListener
) : RecyclerView.ViewHolder(binding.root) {

    val bannerLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false) }

    private lateinit var radarKeywordAdapter: RadarKeywordAdapter
    /**
     * Handed once to the nested adapter in init; onBind refills it in place, so the adapter keeps
     * the same object across rebinds.
     */
    private val radarKeyword: RadarKeyword by lazy { RadarKeyword("", ArrayList(), false) }

    private val animation1: Animation = AnimationUtils.loadAnimation(itemView.context, R.anim.slide_out_top)
    private val animation2: Animation = AnimationUtils.loadAnimation(itemView.context, R.anim.slide_in_top)

    private val handlerRepeat1 = Handler(Looper.getMainLooper())
    /**
     * Rechecks isOpen when it fires, so opening the group ends the chain: no animation starts, so
     * no onAnimationEnd reposts.
     */
    private val runnableRepeat1 = Runnable {
        if (!data.isOpen) {
            binding.clKeyword1.startAnimation(animation1)
        }
    }

    private val handlerRepeat2 = Handler(Looper.getMainLooper())
    private val runnableRepeat2 = Runnable {
        if (!data.isOpen) {
            binding.clKeyword2.startAnimation(animation2)
        }
    }

    /**
     * Delay in milliseconds between a slide-out ending and the next slide-out and slide-in
     * starting.
     */
    private val offDuration: Long = 3000

    init {
        radarKeywordAdapter = RadarKeywordAdapter()
        radarKeywordAdapter.data = radarKeyword
        radarKeywordAdapter.listener = radarKeywordClickListener
        binding.rvMain.apply {
            adapter = radarKeywordAdapter
            setHasFixedSize(true)
            layoutManager = bannerLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        animation1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Shows the keyword at the current position with a 1-based number, then advances
                // keywordPosition1, wrapping to 0 after the last index; with three keywords and
                // position 2 it shows "3" and index 2, then sets the position to 0.
                var keywordPosition1 = data.keywordPosition1
                if (keywordPosition1 < data.keywordList.size) {
                    val keyword = data.keywordList[keywordPosition1]
                    binding.tvNumber1.text = "${++keywordPosition1}"
                    binding.tvKeyword1.text = keyword.keyword
                    data.keywordPosition1 = if (data.keywordPosition1 == data.keywordList.size - 1) 0 else data.keywordPosition1 + 1
                }
            }

            // The position was already advanced at start, so the slot comes to rest on the next
            // keyword, "1" and index 0 in the three-keyword case. Posting both runnables here
            // makes the slide-out end the clock for both slots.
            override fun onAnimationEnd(animation: Animation?) {
                var keywordPosition1 = data.keywordPosition1
                if (keywordPosition1 < data.keywordList.size) {
                    val keyword = data.keywordList[keywordPosition1]
                    binding.tvNumber1.text = "${++keywordPosition1}"
                    binding.tvKeyword1.text = keyword.keyword
                    handlerRepeat1.postDelayed(runnableRepeat1, offDuration)
                    handlerRepeat2.postDelayed(runnableRepeat2, offDuration)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        animation2.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.tvNumber2.visibility = View.VISIBLE
                binding.tvKeyword2.visibility = View.VISIBLE
                var keywordPosition2 = 0
                // If keywordPosition2 is out of range the views still become visible but keep
                // their previous text, and the position is left unchanged.
                if (data.keywordPosition2 < data.keywordList.size) {
                    keywordPosition2 = data.keywordPosition2
                    val keyword = data.keywordList[keywordPosition2]
                    binding.tvNumber2.text = "${++keywordPosition2}"
                    binding.tvKeyword2.text = keyword.keyword
                    data.keywordPosition2 = if (data.keywordPosition2 == data.keywordList.size - 1) 0 else data.keywordPosition2 + 1
                }
            }

            override fun onAnimationEnd(animation: Animation?) {

            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    fun onBind(item: RadarKeyword, position: Int) {
        data = item
        radarKeyword.keywordsTime = item.keywordsTime
        radarKeyword.keywordList.clear()
        radarKeyword.keywordList.addAll(item.keywordList)
        radarKeyword.isOpen = item.isOpen
        radarKeywordAdapter.parentPosition = position
        radarKeywordAdapter.notifyDataSetChanged()

        binding.tvDate.text = item.keywordsTime

        // An empty group is collapsed to a height of 1px instead of being removed
        if (item.keywordList.size > 0) {
            // WRAP_CONTENT is set explicitly because holders are recycled, and a row collapsed to
            // 1px for an empty group would otherwise stay collapsed.
            val layoutParams = binding.clMain.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.clMain.layoutParams = layoutParams
        } else {
            val layoutParams = binding.clMain.layoutParams
            layoutParams.height = 1
            binding.clMain.layoutParams = layoutParams
        }

        startTimer()
    }

    fun startTimer() {
        try {
            // Rolling needs at least two keywords; with fewer, or an open group, both slots are
            // hidden and running animations and pending runnables are cancelled so a recycled
            // holder stops ticking. Exceptions in either branch are logged through Dlog and not
            // rethrown.
            if (!data.isOpen && data.keywordList.size > 1) {
                binding.rvMain.visibility = View.VISIBLE
                binding.clKeyword1.visibility = View.VISIBLE
                binding.clKeyword2.visibility = View.VISIBLE
                onKeywordRollingOut()
                onKeywordRollingIn()
            } else {
                binding.rvMain.visibility = View.VISIBLE
                binding.clKeyword1.visibility = View.GONE
                binding.clKeyword2.visibility = View.GONE
                binding.clKeyword1.clearAnimation()
                binding.clKeyword2.clearAnimation()
                handlerRepeat1.removeCallbacks(runnableRepeat1)
                handlerRepeat2.removeCallbacks(runnableRepeat2)
            }
        } catch (e: Exception) {
            Dlog.e("e: ${e}")
        }
    }

    private fun onKeywordRollingOut() {
        binding.tvNumber1.visibility = View.VISIBLE
        binding.tvKeyword1.visibility = View.VISIBLE
        binding.tvNumber2.visibility = View.GONE
        binding.tvKeyword2.visibility = View.GONE
        // Shows the current keyword without advancing keywordPosition1; the second slot's text
        // stays hidden until its slide-in starts.
        val keywordPosition1 = data.keywordPosition1
        val keyword = data.keywordList[keywordPosition1]
        binding.tvNumber1.text = "${keywordPosition1 + 1}"
        binding.tvKeyword1.text = keyword.keyword
        binding.clKeyword1.clearAnimation()

        // Removing before posting leaves at most one pending run per handler, so repeated onBind
        // calls do not stack runnables and speed up the ticker.
        handlerRepeat1.removeCallbacks(runnableRepeat1)
        handlerRepeat1.postDelayed(runnableRepeat1, offDuration)
    }

    private fun onKeywordRollingIn() {
        binding.tvNumber2.visibility = View.GONE
        binding.tvKeyword2.visibility = View.GONE
        binding.clKeyword2.clearAnimation()

        handlerRepeat2.removeCallbacks(runnableRepeat2)
        handlerRepeat2.postDelayed(runnableRepeat2, offDuration)
    }

    /**
     * Cancels animations and pending runs but leaves visibility and stored positions unchanged, so
     * a later startTimer resumes from the same keyword.
     */
    fun stopRolling() {
        binding.clKeyword1.clearAnimation()
        binding.clKeyword2.clearAnimation()
        handlerRepeat1.removeCallbacks(runnableRepeat1)
        handlerRepeat2.removeCallbacks(runnableRepeat2)
    }

    /**
     * Set by onBind; the runnables, listeners and startTimer all read it, so none may run before
     * the first bind. Rotation positions and isOpen live on this item, so they stay with the item
     * when another holder binds it.
     */
    lateinit var data: RadarKeyword
}

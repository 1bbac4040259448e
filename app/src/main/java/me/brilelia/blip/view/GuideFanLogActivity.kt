/*
 * Runs a five-step onboarding walkthrough: onCreate registers for event-bus and back-press
 * handling, then start fills the step list and wires the button. setGuide renders the current
 * position's image, title, counter and animated progress gauge, and onNext advances position or
 * finishes after the last step. Three layout measurements arrive through callbacks and are
 * combined in onImageWidthCheck to narrow the main card on short screens.
 */
package me.brilelia.blip.view

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.text.HtmlCompat
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityGuideFanlogBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.GuideFanLogData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.measureHeight
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_RegisterFanLogOnboarding
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.progress.ProgressBarAnimation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GuideFanLogActivity : BaseActivityV2<ActivityGuideFanlogBinding>(ActivityGuideFanlogBinding::inflate) {
    /**
     * Created in onData, which start calls before onClick, so onNext and setGuide never read it
     * uninitialized.
     */
    private lateinit var guideList: ArrayList<GuideFanLogData>
    /**
     * Zero-based index into guideList; the counter shows position + 1.
     */
    private var position = 0

    /**
     * Zero means not yet measured; onImageWidthCheck waits until all three are positive.
     */
    private var vBodyHeight = 0
    private var clBodyHeight = 0
    private var cvMainWidth = 0

    /**
     * Enabled from creation, so this callback intercepts back presses and routes them to
     * onBackProcess.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy so onActivityFinishEvent stops receiving events
        // once the activity is destroyed.
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        start()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun onBackProcess() {

    }

    fun start() {

        onData()
        onClick()
    }

    fun onData() {
        binding.vBody.measureHeight {
            // Keeps only the first nonzero value, so later callbacks neither overwrite it nor
            // rerun the width check.
            if (vBodyHeight == 0) {
                vBodyHeight = it
                onImageWidthCheck()
            }
        }
        binding.clBody.measureHeight {
            if (clBodyHeight == 0) {
                clBodyHeight = it
                onImageWidthCheck()
            }
        }
        binding.cvMain.measureHeight {
            if (cvMainWidth == 0) {
                // Reads the card's current width rather than the height passed to the callback.
                cvMainWidth = binding.cvMain.width
                onImageWidthCheck()
            }
        }


        guideList = ArrayList()
        guideList.add(
            GuideFanLogData(
                getString(R.string.str_guide_fanlog_step_title_1),
                R.drawable.on_boarding_01_about_fanlog
            )
        )
        guideList.add(
            GuideFanLogData(
                getString(R.string.str_guide_fanlog_step_title_2),
                R.drawable.on_boarding_02_today_timeline
            )
        )
        guideList.add(
            GuideFanLogData(
                getString(R.string.str_guide_fanlog_step_title_3),
                R.drawable.on_boarding_03_add_photo
            )
        )
        guideList.add(
            GuideFanLogData(
                getString(R.string.str_guide_fanlog_step_title_4),
                R.drawable.on_boarding_04_add_schedule
            )
        )
        guideList.add(
            GuideFanLogData(
                getString(R.string.str_guide_fanlog_step_title_5),
                R.drawable.on_boarding_05_secret
            )
        )

        // Total is fixed at the list size, 5, before the first step is rendered.
        binding.tvTotal.text = guideList.size.toString()


        setGuide()

        setFirebaseAnalyticsByPAGE_RegisterFanLogOnboarding("first")

    }

    private fun onImageWidthCheck() {
        try {
            if (vBodyHeight > 0 && clBodyHeight > 0 && cvMainWidth > 0) {
                // Example: vBody 1800, clBody 1750, width 1000; 1800 < 1850, so the width becomes
                // 1000 minus the dp2px result for 50f, e.g. 850 if that is 150.
                if (vBodyHeight < clBodyHeight + 100) {
                    val layoutParams = binding.cvMain.layoutParams
                    layoutParams.width = this.cvMainWidth - dp2px(50f, this).toInt()
                    binding.cvMain.layoutParams = layoutParams
                }
            }
        } catch (e: Exception) {
            // resizing is best-effort; failures are ignored
        }
    }




    private fun onClick() {

        binding.tvButton.setOnBlockShortClick {
            onNext()
        }
    }

    private fun onNext() {
        // On the last index the button finishes the activity instead of advancing.
        if (position == guideList.size - 1) {
            finish()
        } else {
            position++
            setGuide()
        }
    }

    private fun setGuide() {
        binding.tvNow.text = (position + 1).toString()
        guideList[position].let { data ->
            binding.ivMain.setImageResource(data.resId)
            binding.tvTitle.text = HtmlCompat.fromHtml(data.title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        // The last step relabels the button and logs the "last" analytics page; earlier steps keep
        // the original label.
        if(position == guideList.size - 1) {
            binding.tvButton.text = getString(R.string.str_fanlog_listview_empty_write)
            setFirebaseAnalyticsByPAGE_RegisterFanLogOnboarding("last")
        }
        // Dividing by a float avoids integer truncation: position 1 of 5 gives 2 / 5.0 × 100 = 40.
        val percent = ((position + 1) / guideList.size.toFloat()) * 100
        // Animates from the gauge's current progress to the new percentage over 500 ms.
        val anim = ProgressBarAnimation(
            binding.pbGauge,
            binding.pbGauge.progress.toFloat(),
            percent
        )
        anim.duration = 500
        binding.pbGauge.startAnimation(anim)
    }



    /**
     * Delivered on the main thread, so finish() runs there whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

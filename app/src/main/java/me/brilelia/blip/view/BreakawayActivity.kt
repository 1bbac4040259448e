/*
 * Shows a list of breakaway reasons for the given type, lets the user check one, and on submit
 * logs the chosen reason's label and the typed description before closing. onCreate runs onData,
 * which loads the list and binds it to the adapter with this activity as click listener, then
 * onClick, which wires the close and submit buttons. reportItemClick and the submit listener share
 * reportList: the first sets the checked flags and the second reads them back. Dismissing the
 * empty-description dialog triggers dismissClick, which schedules a delayed refocus of the
 * description field that onDestroy cancels.
 */
package me.brilelia.blip.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ReportAdapter
import me.brilelia.blip.databinding.ActivityBreakawayBinding
import me.brilelia.blip.dialog.CenterInfoDialogFragment
import me.brilelia.blip.dialog.CenterInfoKeyboardDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.ReportClickListener
import me.brilelia.blip.model.ReportModel
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getBreakawayList
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setFirebaseAnalyticsByBreakaway
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BreakawayActivity : BaseActivityV2<ActivityBreakawayBinding>({ ActivityBreakawayBinding.inflate(it) }), ReportClickListener, CenterInfoKeyboardDialogFragment.InfoCenterKeyboardClickListener {

    // Assigned in onData, so onData must run before the adapter, reportItemClick or the submit
    // listener touch it.
    private lateinit var reportList: ArrayList<ReportModel>

    // Falls back to "guide" when the intent has no "type" extra, and is passed to both
    // getBreakawayList and the analytics call.
    private var type = "guide"

    private lateinit var reportAdapter: ReportAdapter

    // Uses the main looper so the delayed refocus runs on the UI thread.
    private val dismissHandler = Handler(Looper.getMainLooper())

    // Refocuses the description field and reopens the keyboard after the dialog closes
    private val dismissRunnable = Runnable {
        try { binding.etDesc.requestFocus() } catch (_: Exception) {}
        showKeyboard(this, binding.etDesc)
    }

    override fun onDestroy() {
        // Drops a pending refocus so it cannot run after the activity is destroyed.
        dismissHandler.removeCallbacks(dismissRunnable)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        start()
    }

    fun start() {
        onData()
        onClick()
    }

    private fun onData() {
        type = intent.getStringExtra("type") ?: "guide"

        reportList = getBreakawayList(type, this)

        reportAdapter = ReportAdapter().apply {
            list = reportList
            listener = this@BreakawayActivity
        }

        binding.rvReport.apply {
            adapter = reportAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    private fun onClick() {
        binding.run {
            ivClose.setOnClickListener { finish() }

            // onClickIvWrite is declared below but initialized at construction, so it is already
            // set when onCreate reaches this line.
            ivWrite.setOnBlockClick(onClickIvWrite)
        }
    }

    private val onClickIvWrite = View.OnClickListener {
        var reasonText = ""
        var event = ""

        // If several items were checked, the last one wins. For example, a checked item of type 3
        // sets reasonText to its text and event to the type-3 label, and any type outside 1 to 6
        // gets the fallback label.
        for (model in reportList) {
            if (model.isChecked) {
                reasonText = model.text
                when (model.type) {
                    1 -> event = "어떤 앱인지 잘 모르겠어요"
                    2 -> event = "기대했던 앱이 아니에요"
                    3 -> event = "잘 안 쓸 것 같아요"
                    4 -> event = "SNS 로그인 정보를 제공하고 싶지 않아요"
                    5 -> event = "로그인 할 수 있는 계정이 없어요"
                    6 -> event = "로그인 과정에서 오류가 발생했어요"
                    else -> event = "기타"
                }
            }
        }

        // An empty reasonText means no item is checked, so the user is asked to choose one.
        if (reasonText.isNotEmpty()) {
            val inputText = binding.etDesc.text.toString()

            // Only the reason whose text matches str_report_type_7 needs a description. When the
            // field is empty, the keyboard is hidden and a dialog opens whose dismissal calls
            // dismissClick.
            if (reasonText == getString(R.string.str_report_type_7) && inputText.isEmpty()) {
                hideKeyboard(this)
                CenterInfoKeyboardDialogFragment.newInstance(getString(R.string.str_content_empty_title), this).show(supportFragmentManager, "info")
            } else {
                // All other cases reach here, including that reason with text entered. They log
                // and close the screen.
                setFirebaseAnalyticsByBreakaway(event, inputText, type)
                finish()
            }
        } else {
            CenterInfoDialogFragment.newInstance(getString(R.string.str_report_choice_title_2)).show(supportFragmentManager, "info")
        }
    }

    // Clears every item before applying isChecked, so a call with false leaves nothing checked.
    // The full rebind redraws both the old and the new check state.
    override fun reportItemClick(position: Int, isChecked: Boolean) {
        for (i in reportList)
            i.isChecked = false

        reportList[position].isChecked = isChecked

        reportAdapter.notifyDataSetChanged()

        // A type 7 item moves focus to the description field and opens the keyboard at once.
        if (reportList[position].type == 7) {
            try { binding.etDesc.requestFocus() } catch (_: Exception) {}
            showKeyboard(this, binding.etDesc)
        }

    }

    override fun dismissClick() {
        // The 300 ms delay lets the dialog finish closing before focus and the keyboard return.
        // Each dismissal posts its own run.
        dismissHandler.postDelayed(dismissRunnable, 300)
    }


    // Closes this screen whenever an ActivityFinishEvent is delivered, on the main thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

/*
 * Shows a list of report reasons for one comment, lets the user pick one, and sends the report
 * through the presenter. onCreate registers with EventBus, then start reads the stored unit id,
 * the profile and the intent extras, maps the type string to an analytics content type, and binds
 * the reason list to a RecyclerView. The write button gathers the checked reason, may require a
 * description, then calls presenter.reportComment and logs analytics. On success,
 * reportCommentNext records the comment id in Hawk under a per-user key, posts a
 * ReportCommentEvent and opens the result screen.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.orhanobut.hawk.Hawk

import java.util.ArrayList

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ReportAdapter
import me.brilelia.blip.databinding.ActivityReportCommentBinding
import me.brilelia.blip.dialog.CenterInfoDialogFragment
import me.brilelia.blip.dialog.CenterInfoKeyboardDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.ReportCommentEvent
import me.brilelia.blip.listener.ReportClickListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ReportModel
import me.brilelia.blip.model.ReportReq
import me.brilelia.blip.presenter.ReportCommentPresenter
import me.brilelia.blip.presenter.contract.ReportCommentContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getReportCommentList
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByReport
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReportCommentActivity : BaseActivityV2<ActivityReportCommentBinding>({ ActivityReportCommentBinding.inflate(it) }),
    ReportCommentContract.View, ReportClickListener, CenterInfoKeyboardDialogFragment.InfoCenterKeyboardClickListener {
    private lateinit var profile: Profile
    private lateinit var presenter: ReportCommentPresenter

    private var unitId = 0
    private var type: String = ""
    private var topicTalkType: String = ""
    private var contentId = 0L
    private var commentId = 0L
    private var contentType = 0
    // Both values default to -1 when the intent lacks them and are only passed on to analytics.
    private var contentSubType = -1
    private var contentSourceId = -1
    private var category = ""

    private lateinit var reportList: ArrayList<ReportModel>
    private lateinit var typeList: ArrayList<Int>
    private lateinit var reportAdapter: ReportAdapter

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        dismissHandler.removeCallbacks(dismissRunnable)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    override fun start() {
        onData()
        onClick()
        // The presenter is created even when onData has already called finish, so onDestroy can
        // still call disposablesClear on an initialized lateinit.
        presenter = ReportCommentPresenter(this)
        presenter.view = this
    }

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        profile = hawkProfile()
        contentId = intent.getLongExtra("contentId", 0)
        commentId = intent.getLongExtra("commentId", 0)
        type = intent.getStringExtra("type") ?: ""
        topicTalkType = intent.getStringExtra("topicTalkType") ?: ""

        // An explicit unit id from the intent overrides the stored one
        val extraUnitId = intent.getIntExtra("unitId", 0)
        this.unitId = if (extraUnitId > 0) extraUnitId else unitId

        if (type != "") {
            // finish only schedules the close, so the setup below still runs and the list is still
            // bound.
            if (contentId == 0L || commentId == 0L) finish()

            // "quotation" and "tmi" both map to 800 and differ only in category. A type not listed
            // here leaves contentType at 0 and category empty.
            when (type) {
                "quotation" -> {
                    contentType = 800
                    category = "quotation"
                }
                "tmi" -> {
                    contentType = 800
                    category = "tmi"
                }
                "collection" -> contentType = 100
                "fanLog" -> contentType = 700
                "chitchat" -> contentType = 500
                "radar" -> contentType = 300
                "topic" -> contentType = 200
            }
            contentSubType = intent.getIntExtra("contentSubType", -1)
            contentSourceId = intent.getIntExtra("contentSourceId", -1)

            reportList = getReportCommentList(this)
            reportAdapter = ReportAdapter()
            reportAdapter.list = reportList
            reportAdapter.listener = this
            binding.rvReport.adapter = reportAdapter
            binding.rvReport.setHasFixedSize(true)
            binding.rvReport.layoutManager = LinearLayoutManager(binding.rvReport.context, RecyclerView.VERTICAL, false)
            (binding.rvReport.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        } else {
            finish()
        }
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.ivWrite.setOnBlockClick(onClickIvWrite)
    }

    private var onClickIvWrite = View.OnClickListener {
        binding.apply {
            // The list is rebuilt on each tap. Because reportItemClick unchecks every other row,
            // it holds at most one type, so typeList[0] is the chosen reason.
            typeList = ArrayList()
            for (item in reportList) {
                if (item.isChecked) {
                    typeList.add(item.type)
                }
            }

            if (typeList.size > 0) {
                var desc = etDesc.text
                when (typeList[0]) {
                    // This report type requires a description
                    105 -> {
                        // Hides the keyboard and shows a dialog with this activity as its
                        // listener. When the dialog is dismissed, dismissClick reopens the
                        // keyboard, and no request is sent.
                        if (desc.toString().isEmpty()) {
                            hideKeyboard(this@ReportCommentActivity)
                            val centerKeyboardDialog = CenterInfoKeyboardDialogFragment.newInstance(getString(R.string.str_content_empty_title), this@ReportCommentActivity)
                            centerKeyboardDialog.show(supportFragmentManager, "info")
                            return@OnClickListener
                        }
                    }
                }

                // For any other reason the description may be empty.
                var req = ReportReq(typeList, desc.toString())
                presenter.reportComment(unitId, contentId, commentId, req, type)

                // Analytics are logged right after the request is started, before any result
                // arrives. Empty topicTalkType or category is sent as "none".
                setFirebaseAnalyticsByReport(
                    contentType = contentType,
                    contentSubType = contentSubType,
                    contentSourceId = contentSourceId,
                    contentId = contentId,
                    commentId = commentId,
                    stanningLogId = -1L,
                    reportType = typeList[0],
                    contentCategoryName = topicTalkType.ifEmpty { "none" },
                    category = category.ifEmpty { "none" })
            } else {
                // Shown when no reason is checked.
                val centerDialog = CenterInfoDialogFragment.newInstance(getString(R.string.str_report_choice_title))
                centerDialog.show(supportFragmentManager, "info")
            }
        }
    }

    override fun reportCommentNext(data: MessageData) {
        // The key joins unit, type, content and user, e.g. unit 3, "topic", content 42, user 7
        // gives "commentReport_3_topic_42_7". The stored list defaults to empty, gets commentId
        // appended and is written back. A repeated report adds the id again.
        var reportCommentIds = Hawk.get("commentReport" + "_" + unitId + "_" + type + "_" + contentId + "_" + profile.userId, arrayListOf<Long>())
        reportCommentIds.add(commentId)
        Hawk.put("commentReport" + "_" + unitId + "_" + type + "_" + contentId + "_" + profile.userId, reportCommentIds)
        // Tells subscribers which comment of which content was reported, so they can react to it.
        EventBus.getDefault().post(ReportCommentEvent(type, contentId, commentId))
        hideKeyboard(this@ReportCommentActivity)
        startActivity(Intent(this, ReportResultContentActivity::class.java))
        finish()
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this)
        else onHideLoading()
    }

    // The parameter type hides the field of the same name inside this method.
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        when (data.code) {
            // For these codes the app restarts at the splash screen, and finishAffinity closes
            // every activity in the task.
            401, 465, 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    // Single-choice behaviour: every row is cleared, then only the tapped row takes the new state.
    // Tapping position 2 with isChecked true leaves only row 2 checked, and unchecking leaves none
    // checked.
    override fun reportItemClick(position: Int, isChecked: Boolean) {
        for (item in reportList) {
            item.isChecked = false
        }
        reportList[position].isChecked = isChecked
        reportAdapter.notifyDataSetChanged()

        when (reportList[position].type) {
            // This reason moves focus to the description and opens the keyboard. Exceptions from
            // requestFocus are ignored.
            106 -> {
                try {
                    binding.etDesc.requestFocus()
                } catch (e: Exception) {
                }
                showKeyboard(this@ReportCommentActivity, binding.etDesc)
            }
        }
    }

    // Runs on the main looper, so the runnable may touch views. onDestroy removes any pending run.
    private val dismissHandler: Handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable {
        try {
            binding.etDesc.requestFocus()
        } catch (e: Exception) {
        }
        showKeyboard(this@ReportCommentActivity, binding.etDesc)
    }

    override fun dismissClick() {
        // Waits 300 ms after the dialog closes before focusing the description and showing the
        // keyboard.
        dismissHandler.postDelayed(dismissRunnable, 300)
    }

    // Delivered on the main thread. Any ActivityFinishEvent closes this screen.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

/*
 * Lets the user report a problem with one schedule, choosing a single reason from a list and
 * typing a description. onData reads the schedule from the launching intent and resolves the unit
 * id. It also builds the request and wires the reason list, whose single-selection state lives in
 * reportList. The write button checks that a reason and text exist, then opens a confirmation
 * dialog. Its confirm callback tags the text and hands it to the presenter. Presenter callbacks
 * show toasts and close the screen on success, while back press routes through a cancel dialog
 * that logs "X" before finishing.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ReportAdapter
import me.brilelia.blip.databinding.ActivityReportScheduleBinding
import me.brilelia.blip.dialog.CenterInfoKeyboardDialogFragment
import me.brilelia.blip.dialog.CenterReportScheduleDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.ReportClickListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ReportModel
import me.brilelia.blip.model.ReportScheduleReq
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.presenter.ReportSchedulePresenter
import me.brilelia.blip.presenter.contract.ReportScheduleContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getReportSchedule
import me.brilelia.blip.util.setFirebaseAnalyticsByScheduleReport
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReportScheduleActivity: BaseActivityV2<ActivityReportScheduleBinding>(ActivityReportScheduleBinding::inflate), ReportScheduleContract.View, ReportClickListener,
    CenterInfoKeyboardDialogFragment.InfoCenterKeyboardClickListener,
    CenterWriteCancelDialogFragment.WriteCancelClickListener,
    CenterReportScheduleDialogFragment.ReportScheduleConfirmClickListener {

    private lateinit var presenter: ReportSchedulePresenter

    private lateinit var data: ScheduleData

    /**
     * Starts from the stored "unitId" value and is replaced by the intent's value only when that
     * is positive, e.g. stored 12 and intent 0 keeps 12, intent 30 gives 30.
     */
    private var unitId = 0

    /**
     * Carries the unit id and schedule title; its message starts empty and is filled in
     * scheduleConfirmClick just before sending.
     */
    private lateinit var req: ReportScheduleReq

    private lateinit var reportAdapter: ReportAdapter
    private lateinit var reportList: ArrayList<ReportModel>

    /**
     * Main-thread handler for the delayed focus; onDestroy removes its pending callback so the
     * runnable cannot touch the binding after the screen is gone.
     */
    private val dismissHandler: Handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable {
        try {
            binding.etDesc.requestFocus()
        } catch (e: Exception) {
        }
        showKeyboard(this@ReportScheduleActivity, binding.etDesc)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        presenter.disposablesClear()
        dismissHandler.removeCallbacks(dismissRunnable)
        super.onDestroy()
    }

    // 뒤로가기
    fun onBackProcess() {
        // Back press never finishes directly; finishing happens in writeCancelClick once the user
        // confirms in this dialog.
        val cancelDialog = CenterWriteCancelDialogFragment.newInstance("", this@ReportScheduleActivity)
        cancelDialog.show(supportFragmentManager, "cancel")
    }

    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        start()
    }

    /**
     * Passed to analytics with every submit or cancel event; "detail" is used when the intent
     * gives no value.
     */
    private var where: String = "detail"

    override fun start() {
        onData()
        onClick()
        // The presenter is created after onData, so it exists even when onData has already called
        // finish for missing data, and onDestroy can still clear its disposables.
        presenter = ReportSchedulePresenter(this)
        presenter.view = this
    }

    private fun onData() {
        unitId = Hawk.get("unitId", 0)

        // Newer platform versions need the typed getter; older ones use the untyped getter with a
        // safe cast, so a wrong type also yields null.
        val _data: ScheduleData? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("data", ScheduleData::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("data") as? ScheduleData
            }

        // Without schedule data the screen cannot build a request, so it finishes and skips the
        // list setup.
        if(_data != null) {
            data = _data
        } else {
            finish()
            return
        }

        where = intent.getStringExtra("where") ?: "detail"

        val unitIdFromIntent = intent.getIntExtra("unitId", 0)
        if(unitIdFromIntent > 0) unitId = unitIdFromIntent
        req = ReportScheduleReq(unitId, data.title, "")

        // The adapter shares this same list object, so checked flags changed here are what the
        // adapter draws after notifyDataSetChanged.
        reportList = getReportSchedule(this@ReportScheduleActivity)
        reportAdapter = ReportAdapter().apply {
            list = reportList
            listener = this@ReportScheduleActivity
        }
        binding.rvReport.apply {
            adapter = reportAdapter
            
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.ivWrite.setOnBlockClick(onClickIvWrite)
    }

    /**
     * Success path: a confirmation toast, then the screen closes.
     */
    override fun reportScheduleNext(data: MessageData) {
        onToastCustom(getString(R.string.str_report_schedule_confirm_message))
        finish()
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this@ReportScheduleActivity) else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)

        // These codes send the user back to the splash screen and clear the whole task; any other
        // code only shows its message.
        when (data.code) {
            401, 465, 466 -> {
                startActivity(Intent(this@ReportScheduleActivity, SplashActivity::class.java))
                finishAffinity()
            }

            else -> {}
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)

        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun reportItemClick(position: Int, isChecked: Boolean) {
        // Clearing every flag first keeps at most one reason checked; unchecking the current one
        // leaves none checked.
        reportList.forEach { it.isChecked = false }
        reportList[position].isChecked = isChecked
        reportAdapter.notifyDataSetChanged()

        // Type 7 needs a free-text description, so the field is focused and the keyboard opened
        // right away.
        if (reportList[position].type == 7) {
            try {
                binding.etDesc.requestFocus()
            } catch (e: Exception) {
            }
            showKeyboard(this@ReportScheduleActivity, binding.etDesc)
        }
    }

    /**
     * Called when the info dialog closes; the focus and keyboard are requested 300 ms later
     * through the shared runnable.
     */
    override fun dismissClick() {
        dismissHandler.postDelayed(dismissRunnable, 300)
    }

    override fun writeCancelClick() {
        onFirebase("X")
        finish()
    }

    /**
     * Repeats the selection and text checks from the write button, and does nothing if either is
     * missing.
     */
    override fun scheduleConfirmClick() {
        val reportType = reportList.firstOrNull { it.isChecked } ?.type ?: 0
        if (reportType > 0) {
            val desc = binding.etDesc.text.toString()
            if (desc.isNotEmpty()) {
                // Types outside 1–7 get the same label as type 7.
                val other = when(reportType) {
                    1 -> "[날짜]"
                    2 -> "[채널]"
                    3 -> "[멤버]"
                    4 -> "[내용]"
                    5 -> "[취소]"
                    6 -> "[중복]"
                    7 -> "[기타]"
                     else -> "[기타]"
                }
                // For example, type 2 with text "abc" produces the type-2 label, a space, then
                // "abc".
                val message = "$other $desc"
                req.message = message
                // Analytics logs "O" as soon as the request is started, before the presenter
                // reports success or failure.
                presenter.reportSchedule(unitId, data.scheduleId, req)
                onFirebase("O")
            }
        }
    }

    /**
     * Any posted ActivityFinishEvent closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(activityFinishEvent: ActivityFinishEvent) {
        Dlog.e("event: $activityFinishEvent")
        finish()
    }

    /**
     * A type of 0 means nothing is checked, which leads to the "pick an item" toast instead of the
     * dialog.
     */
    private val onClickIvWrite = View.OnClickListener {
        val reportType = reportList.firstOrNull { it.isChecked } ?.type ?: 0
        if (reportType > 0) {
            if (binding.etDesc.text.toString().isNotEmpty()) {
                val other = when(reportType) {
                    1 -> "날짜"
                    2 -> "채널"
                    3 -> "멤버"
                    4 -> "내용"
                    5 -> "취소"
                    6 -> "중복"
                    7 -> "기타"
                    else -> "기타"
                }
                val dialog = CenterReportScheduleDialogFragment.newInstance(other, this@ReportScheduleActivity)
                dialog.show(supportFragmentManager, "report_schedule")

            } else {
                // With a reason chosen but no text, the description field is focused and the
                // keyboard raised after the delay instead of opening the dialog.
                dismissHandler.postDelayed(dismissRunnable, 300)
            }
        } else {
            // 항목을 체크해주세요.
            onToastCustom(getString(R.string.str_report_schedule_empty_message))
        }
    }

    /**
     * Records whether the report was submitted ("O") or cancelled ("X") along with the entry
     * source held in where.
     */
    private fun onFirebase(submit: String) {
        setFirebaseAnalyticsByScheduleReport(submit, where)
    }

}

/*
 * Lets the user pick a reason for reporting one comment on a grill, optionally with a description,
 * and sends it through ReportGrillCommentPresenter. onCreate registers with EventBus and calls
 * start, which reads ids from the Intent and Hawk, fills the reason list, wires the clicks and
 * then creates the presenter. The presenter answers through the View callbacks. On success the
 * comment id is recorded in Hawk, a GrillCommentReport event is posted and the result screen
 * opens; on failure a toast is shown.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ReportAdapter
import me.brilelia.blip.databinding.ActivityReportGrillCommentBinding
import me.brilelia.blip.dialog.CenterInfoDialogFragment
import me.brilelia.blip.dialog.CenterInfoKeyboardDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.GrillCommentReport
import me.brilelia.blip.listener.ReportClickListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ReportModel
import me.brilelia.blip.model.ReportReq
import me.brilelia.blip.presenter.ReportGrillCommentPresenter
import me.brilelia.blip.presenter.contract.ReportGrillCommentContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getReportCommentList
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNUSED_EXPRESSION")
class ReportGrillCommentActivity : BaseActivityV2<ActivityReportGrillCommentBinding>({ ActivityReportGrillCommentBinding.inflate(it)}), ReportGrillCommentContract.View, ReportClickListener, CenterInfoKeyboardDialogFragment.InfoCenterKeyboardClickListener{

    /** ================================================= *
     * Init
     * ================================================= */
    override fun onDestroy() {
        // These steps stop events, presenter responses and the delayed keyboard runnable from
        // reaching this activity after it is destroyed.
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

        // The presenter is created after onClick wires the listeners. This works because the write
        // listener reads presenter only when tapped, and by then it is set.
        presenter = ReportGrillCommentPresenter(this)
        presenter.view = this
    }

    /** ================================================= *
     * './onData()
     * ================================================= */
    private var unitId: Int = 0
    // Missing extras default to 0, which onData checks for.
    private var grillId: Long = 0
    private var commentId: Long = 0

    private lateinit var reportList: ArrayList<ReportModel>
    private lateinit var reportAdapter: ReportAdapter
    // Rebuilt on every write tap from the checked items, in list order.
    private lateinit var typeList: ArrayList<Int>
    private lateinit var profile: Profile
    private lateinit var presenter: ReportGrillCommentPresenter

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        grillId = intent.getLongExtra("grillId", 0)
        commentId = intent.getLongExtra("commentId", 0)
        profile = hawkProfile()

        // Without both ids there is no comment to report, so the screen is finished.
        if (grillId == 0L || commentId == 0L) {
            finish()
        }

        reportList = getReportCommentList(this)
        reportAdapter = ReportAdapter()
        reportAdapter.list = reportList
        reportAdapter.listener = this

        binding.rvReport.adapter = reportAdapter
        binding.rvReport.setHasFixedSize(true)
        binding.rvReport.layoutManager = LinearLayoutManager(binding.rvReport.context, LinearLayoutManager.VERTICAL, false)
        (binding.rvReport.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /** ================================================= *
     * './onClick()
     * ================================================= */
    private fun onClick() {
        binding.ivClose.setOnClickListener { finish() }
        binding.ivWrite.setOnBlockClick(onClickIvWrite)
    }

    private val onClickIvWrite = View.OnClickListener {
        // Collects the type of each checked item. Since reportItemClick leaves at most one item
        // checked, this list holds zero or one entry after taps on the list.
        typeList = ArrayList()
        for (model in reportList) {
            if (model.isChecked) {
                typeList.add(model.type)
            }
        }

        if (typeList.size > 0) {
            val text = binding.etDesc.text
            // Type 105 needs a description. With an empty field the keyboard is hidden and the
            // keyboard dialog is shown; its dismissClick callback later refocuses the field.
            if (typeList[0] == 105 && text.isEmpty()) {
                hideKeyboard(this)
                CenterInfoKeyboardDialogFragment.newInstance(getString(R.string.str_content_empty_title), this)
                    .show(supportFragmentManager, "info")
                return@OnClickListener
            }

            // The description text is sent as typed, and it may be empty for other types.
            presenter.reportComment(unitId, grillId, commentId, ReportReq(typeList, text.toString()))
        } else {
            // When nothing is checked, an info dialog asks for a reason and no request is made.
            CenterInfoDialogFragment.newInstance(getString(R.string.str_report_choice_title)).show(supportFragmentManager, "info")
        }
    }

    override fun dismissClick() {
        // Called when the keyboard info dialog is dismissed. dismissRunnable then runs 300 ms
        // later on the main looper.
        dismissHandler.postDelayed(dismissRunnable, 300)
    }

    private val dismissHandler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable {
        try {
            // Any exception from requesting focus is ignored, and the keyboard is still requested.
            binding.etDesc.requestFocus()
        } catch (e: Exception) { }

        showKeyboard(this, binding.etDesc)
    }

    /** ================================================= *
     * './ReportClickListener
     * ================================================= */
    override fun reportItemClick(position: Int, isChecked: Boolean) {
        // Every item is cleared before the tapped state is applied, so selection is single-choice,
        // and a tap with isChecked false leaves nothing checked. notifyDataSetChanged redraws all
        // rows because two rows can change at once.
        for (model in reportList) {
            model.isChecked = false
        }

        reportList[position].isChecked = isChecked
        reportAdapter.notifyDataSetChanged()

        // Choosing type 106 focuses the description and opens the keyboard at once.
        if (reportList[position].type == 106) {
            try {
                binding.etDesc.requestFocus()
            } catch (e: Exception) { }

            showKeyboard(this, binding.etDesc)
        }
    }

    /** ================================================= *
     * './ReportGrillCommentContract.View
     * ================================================= */
    override fun reportCommentNext(data: MessageData) {
        // The key joins the grill id and the user id; for example, grill 12 and user 7 give
        // grillCommentReport_12_7. The comment id is appended without a duplicate check, and the
        // list is saved back under the same key.
        val reportList: ArrayList<Long> = Hawk.get("grillCommentReport_${grillId}_${profile.userId}", ArrayList<Long>())
        reportList.add(commentId)
        Hawk.put("grillCommentReport_${grillId}_${profile.userId}", reportList)

        EventBus.getDefault().post(GrillCommentReport(commentId))
        hideKeyboard(this)
        // No isSchedule extra is passed, so the result screen shows its non-schedule variant.
        startActivity(Intent(this, ReportResultContentActivity::class.java))
        finish()
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)

        // Codes 401, 465 and 466 restart at SplashActivity, and finishAffinity also closes the
        // activities below this one in the task. Other codes only show the toast.
        when (data.code) {
            401, 465, 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
        }
    }

    // Only hides the loading indicator; unlike delay, no message is shown.
    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /** ================================================= *
     * EventBus
     * ================================================= */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        // Any ActivityFinishEvent posted while this activity is registered closes it.
        Dlog.e("event: $event")
        finish()
    }
}

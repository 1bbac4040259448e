/*
 * Lets the user report a piece of content by picking one reason from a list, optionally adding a
 * description, and confirming in a dialog. onCreate registers with EventBus and calls start, which
 * runs onData, then onClick, then creates the presenter. onData turns the "type" intent extra into
 * a numeric contentType and builds the reason list for it. The write button collects the checked
 * reasons into typeList, which the dialog callbacks confirmClick and dismiss read later. After a
 * report succeeds, reportsNext stores per-user report history in Hawk, may hide the content
 * through EventBus events, and closes the screen.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ReportAdapter
import me.brilelia.blip.databinding.ActivityReportBinding
import me.brilelia.blip.dialog.CenterInfoDialogFragment
import me.brilelia.blip.dialog.CenterInfoKeyboardDialogFragment
import me.brilelia.blip.dialog.CenterReportConfirmDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.ChitchatRemoveEvent
import me.brilelia.blip.eventbus.CollectionRemoveEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.RadarRemoveEvent
import me.brilelia.blip.eventbus.StanningRecordRemoveEvent
import me.brilelia.blip.eventbus.TopicRemoveEvent
import me.brilelia.blip.eventbus.TriviaRemoveEvent
import me.brilelia.blip.listener.ReportClickListener
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ReportChitchatHistory
import me.brilelia.blip.model.ReportCollectionHistory
import me.brilelia.blip.model.ReportFanLogHistory
import me.brilelia.blip.model.ReportModel
import me.brilelia.blip.model.ReportReq
import me.brilelia.blip.model.ReportStanningRecordHistory
import me.brilelia.blip.model.ReportTopicHistory
import me.brilelia.blip.model.ReportTriviaHistory
import me.brilelia.blip.model.ReportsData
import me.brilelia.blip.presenter.ReportPresenter
import me.brilelia.blip.presenter.contract.ReportContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getReportList
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_EXIT_ReportConfirm
import me.brilelia.blip.util.setFirebaseAnalyticsByReport
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReportActivity : BaseActivityV2<ActivityReportBinding>(ActivityReportBinding::inflate), ReportContract.View, ReportClickListener, CenterInfoKeyboardDialogFragment.InfoCenterKeyboardClickListener, CenterReportConfirmDialogFragment.ReportConfirmClickListener {

    /**
     * Created only in onData when the type extra is non-empty; it shares the same reportList
     * instance, so flag changes made in reportItemClick show up after notifyDataSetChanged.
     */
    private lateinit var reportAdapter: ReportAdapter

    private lateinit var presenter: ReportPresenter
    /**
     * The reasons from getReportList for contentType; each item's isChecked flag is the selection
     * state the adapter draws and the write button reads.
     */
    private lateinit var reportList: ArrayList<ReportModel>
    /**
     * Rebuilt on every write-button click from the checked items; confirmClick and dismiss read
     * typeList[0], so they depend on a write click having filled it first.
     */
    private lateinit var typeList: ArrayList<Int>

    /**
     * Starts from Hawk "unitId" (default 0), and onData replaces it only when the intent carries a
     * positive "unitId".
     */
    private var unitId = 0
    private lateinit var profile: Profile

    /**
     * Read with a default of 0 in onData, so -1 remains only if onData never gets that far.
     */
    private var id = -1L
    /**
     * Set to id only for "stanningRecord"; otherwise -1 is what reaches the analytics calls.
     */
    private var stanningLogId = -1L
    /**
     * Set to id only for "fanLog"; otherwise -1 is passed as fanLogId to
     * setFirebaseAnalyticsByReport.
     */
    private var fanLogId = -1L
    private var type = ""
    /**
     * Numeric code for the type string, filled in by onData's mapping and passed to getReportList
     * and both analytics calls.
     */
    private var contentType = -1
    private var contentSubType = -1
    private var contentSourceId = -1
    private var topicTalkType = ""
    /**
     * Overwritten by the "where" extra in onData; it falls back to "detail" when that extra is
     * absent.
     */
    private var where = "detail"
    /**
     * Non-empty only for "quotation" or "tmi"; the analytics calls send "none" when it is empty.
     */
    private var category = ""


    /**
     * Runs on the main looper, so the posted runnable may touch views.
     */
    private val dismissHandler = Handler(Looper.getMainLooper())
    /**
     * Moves focus to the description field and opens the keyboard; an exception from requestFocus
     * is swallowed so the keyboard call still runs.
     */
    private val dismissRunnable = Runnable {
        try {
            binding.etDesc.requestFocus()
        } catch (e: Exception) {
        }
        showKeyboard(this@ReportActivity, binding.etDesc)
    }

    /**
     * Undoes onCreate's EventBus registration, clears the presenter's disposables, and drops a
     * pending dismissRunnable so it cannot reach views after destruction.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        dismissHandler.removeCallbacks(dismissRunnable)
        super.onDestroy()
    }

    /**
     * Registration must happen here because onDestroy always unregisters; start then builds the
     * rest of the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    /**
     * The presenter is created after onData and onClick because it is only used later, from click
     * handlers and dialog callbacks; onData may already have called finish, yet the presenter is
     * still created so onDestroy can clear it.
     */
    override fun start() {
        onData()
        onClick()

        presenter = ReportPresenter(this)
        presenter.view = this
    }

    /**
     * Reads the user profile and intent extras, derives the content fields, and sets up the reason
     * list, or closes the screen when no type is given.
     */
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        profile = hawkProfile()

        id = intent.getLongExtra("id", 0)
        type = intent.getStringExtra("type") ?: ""
        topicTalkType = intent.getStringExtra("topicTalkType") ?: ""

        // With an empty type the screen finishes, and reportList and reportAdapter are never
        // initialized.
        if (type != "") {
            // For example, "tmi" gives contentType 800 with category "tmi", and "fanLog" gives 700
            // with fanLogId = id. A non-empty type that matches no branch keeps contentType at -1,
            // and that value still goes to getReportList.
            when (type) {
                "topic" -> {
                    contentType = 200
                }

                "radar" -> {
                    contentType = 300
                }

                "chitchat" ->{
                    contentType = 500
                }

                "fanLog" -> {
                    fanLogId = id

                    contentType = 700
                }

                "quotation", "tmi" -> {
                    contentType = 800
                    category = type
                }

                "stanningRecord" -> {
                    stanningLogId = id

                    contentType = 1100
                }

                "collection" -> {
                    contentType = 100
                }
            }
            contentSubType = intent.getIntExtra("contentSubType", -1)
            contentSourceId = intent.getIntExtra("contentSourceId", -1)

            // This local shadows the field. An extra of 12 replaces the Hawk value, while a
            // missing extra (0) keeps it.
            val unitId = intent.getIntExtra("unitId", 0)
            this.unitId = if (unitId > 0) unitId else this.unitId

            where = intent.getStringExtra("where") ?: "detail"
            reportList = getReportList(contentType, this)
            reportAdapter = ReportAdapter()
            reportAdapter.list = reportList
            reportAdapter.listener = this
            binding.rvReport.adapter = reportAdapter
            binding.rvReport.setHasFixedSize(true)
            binding.rvReport.layoutManager = LinearLayoutManager(binding.rvReport.context, LinearLayoutManager.VERTICAL, false)
            (binding.rvReport.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        } else finish()
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener {
            finish()
        }
        // Collects the checked reasons and then opens one of three dialogs depending on what is
        // selected and whether a description is present.
        binding.ivWrite.setOnBlockClick {
            typeList = arrayListOf()

            for (i in reportList) {
                if (i.isChecked) typeList.add(i.type)
            }

            if (typeList.size > 0) {

                val text = binding.etDesc.text.toString()

                // Only the first selected reason is checked. Reason type 6 needs a description, so
                // an empty field opens the keyboard info dialog; its dismissClick callback reopens
                // the keyboard.
                if (typeList[0] == 6 && text.isEmpty()) {
                    // CenterInfoKeyboardDialogFragment 빈 내용 Report 하려 할 때
                    hideKeyboard(this)

                    CenterInfoKeyboardDialogFragment
                        .newInstance(getString(R.string.str_content_empty_title), this@ReportActivity)
                        .show(supportFragmentManager, "info")
                } else {

                    // The confirm dialog reports back through confirmClick or dismiss, and both
                    // read typeList[0].
                    CenterReportConfirmDialogFragment
                        .newInstance(this@ReportActivity)
                        .show(supportFragmentManager, "report")
                }
            }
            else {
                // CenterInfoDialogFragment 아무것도 선택하지 않았을 때
                CenterInfoDialogFragment
                    .newInstance(getString(R.string.str_report_choice_title))
                    .show(supportFragmentManager, "info")
            }
        }
    }

    /**
     * Callback for a finished report, using the type string and content id passed in. Each content
     * kind keeps a per-user history list in Hawk under "<kind>Report_<userId>" and a hide list
     * under "<kind>Remove_<userId>". Each stored element is cast to that kind's history class.
     */
    override fun reportsNext(data: ReportsData, type: String, contentId: Long) {
        when (type) {
            "topic" -> {
                val historyReport = profile.let {
                    Hawk.get("topicReport_${it.userId}", arrayListOf<Any>())
                }

                // Finds this content's entry by id; there is at most one, because a new entry is
                // only added when none is found.
                val history = historyReport.firstOrNull {
                    (it as ReportTopicHistory).contentId == contentId
                } as ReportTopicHistory?

                if (history == null) {
                    historyReport.add(ReportTopicHistory(contentId, 1))
                }
                else {
                    // The entry is changed in place, so the later Hawk.put of historyReport is
                    // what saves the new count. For example, the first report of topic 42 stores
                    // (42, 1) and hides nothing. A second report raises the count to 2, which adds
                    // 42 to the hide list and posts TopicRemoveEvent.
                    history.count++

                    if (history.count > 1) {
                        val historyRemove = profile.let {
                            Hawk.get("topicRemove_${it.userId}", arrayListOf<Any>())
                        }
                        historyRemove.add(contentId)
                        profile.let {
                            Hawk.put("topicRemove_${it.userId}", historyRemove)
                        }

                        // Event post
                        EventBus.getDefault().post(TopicRemoveEvent(contentId, unitId))

                        presenter.contentMarkCancel(unitId, contentId, "topic")
                    }
                }
                profile.let {
                    Hawk.put("topicReport_${it.userId}", historyReport)
                }
            }

            "radar" -> {
                // Unlike the other kinds, radar keeps no count: every report adds the id to the
                // hide list, posts RadarRemoveEvent, and calls contentMarkCancel right away.
                val historyReport = profile.let {
                    Hawk.get("radarRemove_${it.userId}", arrayListOf<Any>())
                }

                historyReport.add(contentId)

                profile.let {
                    Hawk.put("radarRemove_${it.userId}", historyReport)
                }

                // Event post
                EventBus.getDefault().post(RadarRemoveEvent(contentId))

                presenter.contentMarkCancel(unitId, contentId, "radar")
            }

            "chitchat" -> {
                val historyReport = profile.let {
                    Hawk.get("chitchatReport_${it.userId}", arrayListOf<Any>())
                }

                val history = historyReport.firstOrNull {
                    (it as ReportChitchatHistory).contentId == contentId
                } as ReportChitchatHistory?

                if (history == null) {
                    historyReport.add(ReportChitchatHistory(contentId, 1))
                }
                else {
                    history.count++

                    if (history.count > 1) {
                        val historyRemove = profile.let {
                            Hawk.get("chitchatRemove_${it.userId}", arrayListOf<Any>())
                        }
                        historyRemove.add(contentId)
                        profile.let {
                            Hawk.put("chitchatRemove_${it.userId}", historyRemove)
                        }

                        // Event post
                        EventBus.getDefault().post(ChitchatRemoveEvent(contentId, unitId))

                        presenter.contentMarkCancel(unitId, contentId, "chitchat")
                    }
                }
                profile.let {
                    Hawk.put("chitchatReport_${it.userId}", historyReport)
                }
            }

            "quotation", "tmi" -> {
                // Both "quotation" and "tmi" share the trivia keys and TriviaRemoveEvent, but
                // contentMarkCancel gets the original type string.
                val historyReport = profile.let {
                    Hawk.get("triviaReport_${it.userId}", arrayListOf<Any>())
                }

                val history = historyReport.firstOrNull {
                    (it as ReportTriviaHistory).contentId == contentId
                } as ReportTriviaHistory?

                if (history == null) {
                    historyReport.add(ReportTriviaHistory(contentId, 1))
                }
                else {
                    history.count++

                    if (history.count > 1) {
                        val historyRemove = profile.let {
                            Hawk.get("triviaRemove_${it.userId}", arrayListOf<Any>())
                        }
                        historyRemove.add(contentId)
                        profile.let {
                            Hawk.put("triviaRemove_${it.userId}", historyRemove)
                        }

                        // Event post
                        EventBus.getDefault().post(TriviaRemoveEvent(contentId, unitId))

                        presenter.contentMarkCancel(unitId, contentId, type)
                    }
                }
                profile.let {
                    Hawk.put("triviaReport_${it.userId}", historyReport)
                }
            }

            "stanningRecord" -> {
                // Same two-report rule as topic, but the only action here is the hide list and
                // StanningRecordRemoveEvent; contentMarkCancel is not called.
                val historyReport = profile.let {
                    Hawk.get("stanningRecordReport_${it.userId}", arrayListOf<Any>())
                }

                val history = historyReport.firstOrNull {
                    (it as ReportStanningRecordHistory).contentId == contentId
                } as ReportStanningRecordHistory?

                if (history == null) {
                    historyReport.add(ReportStanningRecordHistory(contentId, 1))
                }
                else {
                    history.count++

                    if (history.count > 1) {
                        val historyRemove = profile.let {
                            Hawk.get("stanningRecordRemove_${it.userId}", arrayListOf<Any>())
                        }
                        historyRemove.add(contentId)
                        profile.let {
                            Hawk.put("stanningRecordRemove_${it.userId}", historyRemove)
                        }

                        // Event post
                        EventBus.getDefault().post(StanningRecordRemoveEvent(contentId, unitId))
                    }
                }
                profile.let {
                    Hawk.put("stanningRecordReport_${it.userId}", historyReport)
                }
            }

            "fanLog" -> {
                // The count is kept, but the hide list and FanLogRemoveEvent happen on every
                // report, whatever the count is.
                val historyReport = profile.let {
                    Hawk.get("fanLogReport_${it.userId}", arrayListOf<Any>())
                }

                val history = historyReport.firstOrNull {
                    (it as ReportFanLogHistory).contentId == contentId
                } as ReportFanLogHistory?

                if (history == null) {
                    historyReport.add(ReportFanLogHistory(contentId, 1))
                }
                else {
                    history.count++
                }
                val historyRemove = profile.let {
                    Hawk.get("fanLogRemove_${it.userId}", arrayListOf<Any>())
                }
                historyRemove.add(contentId)
                profile.let {
                    Hawk.put("fanLogRemove_${it.userId}", historyRemove)
                }

                // Event post
                EventBus.getDefault().post(FanLogRemoveEvent(contentId, unitId))

                profile.let {
                    Hawk.put("fanLogReport_${it.userId}", historyReport)
                }
            }

            "collection" -> {
                // Follows the same rule as topic: the second report of the same collection hides
                // it and calls contentMarkCancel with "collection".
                val historyReport = profile.let {
                    Hawk.get("collectionReport_${it.userId}", arrayListOf<Any>())
                }

                val history = historyReport.firstOrNull {
                    (it as ReportCollectionHistory).contentId == contentId
                } as ReportCollectionHistory?

                if (history == null) {
                    historyReport.add(ReportCollectionHistory(contentId, 1))
                }
                else {
                    history.count++

                    if (history.count > 1) {
                        val historyRemove = profile.let {
                            Hawk.get("collectionRemove_${it.userId}", arrayListOf<Any>())
                        }
                        historyRemove.add(contentId)
                        profile.let {
                            Hawk.put("collectionRemove_${it.userId}", historyRemove)
                        }

                        // Event post
                        EventBus.getDefault().post(CollectionRemoveEvent(contentId, unitId))

                        presenter.contentMarkCancel(unitId, contentId, "collection")
                    }
                }
                profile.let {
                    Hawk.put("collectionReport_${it.userId}", historyReport)
                }
            }
        }
        // Runs after every branch, including a type that matches none of them: it hides the
        // keyboard, shows the success toast, and closes the screen.
        hideKeyboard(this)
        onToastCustom(getString(R.string.str_report_content_message))
        finish()
    }

    override fun contentMarkNext(data: ContentMarkData, contentId: Long, type: String) {
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    /**
     * Every error hides the loader and shows the server message. Codes 401, 465 and 466 also
     * restart the app at SplashActivity, and finishAffinity closes the activities below this one
     * in the task.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)

        when (data.code) {
            401, 465, 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
        }
    }

    /**
     * Only hides the loader; no message is shown.
     */
    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Allows a single selection: every flag is cleared and only the tapped row gets isChecked, so
     * unchecking a row leaves nothing selected. Picking reason type 6 focuses the description
     * field right away.
     */
    override fun reportItemClick(position: Int, isChecked: Boolean) {
        for (i in reportList) {
            i.isChecked = false
        }
        reportList[position].isChecked = isChecked
        reportAdapter.notifyDataSetChanged()

        if (reportList[position].type == 6) {
            try {
                binding.etDesc.requestFocus()
            } catch (e: Exception) {
            }
            showKeyboard(this@ReportActivity, binding.etDesc)
        }
    }

    override fun dismissClick() {
        // Waits 300 ms before running dismissRunnable; onDestroy removes it if the screen is
        // closed before then.
        dismissHandler.postDelayed(dismissRunnable, 300)
    }

    /**
     * Logs the confirm dialog's "ok" choice, then sends the report. The type-6 empty-text check
     * repeats the write button's rule, so no request is sent without a description. The report
     * carries the full typeList along with the typed text.
     */
    override fun confirmClick() {
        setFirebaseAnalyticsByPOPUP_EXIT_ReportConfirm(contentType, contentSubType, contentSourceId, id, stanningLogId, topicTalkType.ifEmpty { "none" }, category.ifEmpty { "none" }, typeList[0], "ok", unitId)

        val text = binding.etDesc.text.toString()

        if (typeList[0] == 6 && text.isEmpty()) {
            // 내용 빈 경우
        } else {
            // 확인버튼 API 통신
            presenter.reports(unitId, type, id, ReportReq(typeList, text))
            // The -1 is a fixed value in this argument position, and fanLogId is passed by name.
            setFirebaseAnalyticsByReport(contentType, contentSubType, contentSourceId, id, -1, stanningLogId, typeList[0], topicTalkType.ifEmpty { "none" }, category.ifEmpty { "none" }, where, fanLogId = fanLogId)
        }
    }

    /**
     * Logs the confirm dialog's "later" choice; nothing is sent and the screen stays open.
     */
    override fun dismiss() {
        setFirebaseAnalyticsByPOPUP_EXIT_ReportConfirm(contentType, contentSubType, contentSourceId, id, stanningLogId, topicTalkType.ifEmpty { "none" }, category.ifEmpty { "none" }, typeList[0], "later", unitId)
    }

    /**
     * Delivered on the main thread while registered, and closes this screen whatever the event
     * holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

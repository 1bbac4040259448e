/*
 * Lets the user pick one report reason from a list, write a description and send a report about
 * another user, their content or a chat message. onCreate registers with EventBus and calls start,
 * which reads intent extras into fields, builds the reason list, wires the close and write
 * buttons, then creates the presenter and observes its chat-report LiveData. Tapping write
 * collects the checked reasons, checks the text, calls one presenter request chosen by type and
 * id, and logs analytics. When reportUserNext runs, the result screen opens and this one closes.
 * onDestroy undoes the EventBus registration, presenter subscriptions and any pending keyboard
 * runnable.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ReportAdapter
import me.brilelia.blip.databinding.ActivityReportUserBinding
import me.brilelia.blip.dialog.CenterInfoDialogFragment
import me.brilelia.blip.dialog.CenterInfoKeyboardDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.ReportClickListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ReportModel
import me.brilelia.blip.model.ReportMyUserReq
import me.brilelia.blip.model.ReportUserReq
import me.brilelia.blip.presenter.ReportUserPresenter
import me.brilelia.blip.presenter.contract.ReportUserContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getReportUserList
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setFirebaseAnalyticsByReport
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 신고
 */
class ReportUserActivity : BaseActivityV2<ActivityReportUserBinding>(
    bindingFactory = ActivityReportUserBinding::inflate
), ReportUserContract.View, ReportClickListener, CenterInfoKeyboardDialogFragment.InfoCenterKeyboardClickListener {

    /* Presenter */
    private lateinit var presenter: ReportUserPresenter

    /* Adapter */
    private lateinit var reportAdapter: ReportAdapter

    /* Variable */
    private lateinit var reportList: ArrayList<ReportModel>
    private lateinit var typeList: ArrayList<Int>
    private var unitId: Int = 0
    /**
     * -1 means no content id; with -1 a non-chat report goes to reportMyUser instead of
     * reportUser.
     */
    private var id: Long = -1
    private var stanningLogId: Long = -1
    private var type: String = ""
    private var userId: String = ""
    private var nickname: String = ""
    /**
     * Stays -1 when type matches no branch in onData, for example "chat".
     */
    private var contentType: Int = -1
    private var contentSubType: Int = -1
    private var contentSourceId: Int = -1
    private var topicTalkType: String = ""
    private var category: String = ""
    private var where: String = "detail"

    /**
     * Bound to the main looper so the runnable touches views on the UI thread.
     */
    private val dismissHandler = Handler(Looper.getMainLooper())
    /**
     * Brings back focus and keyboard after the empty-content dialog closes; requestFocus is
     * wrapped so a failure there still lets the keyboard open.
     */
    private val dismissRunnable = Runnable {
        try {
            binding.etDesc.requestFocus()
        } catch (ignored: Exception) { }

        showKeyboard(this, binding.etDesc)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        // Drops a runnable still waiting from dismissClick so it cannot run after the activity is
        // destroyed.
        dismissHandler.removeCallbacks(dismissRunnable)
        super.onDestroy()
    }

    private fun setObserve() {
        // Tied to this activity's lifecycle; every value emitted leads to reportUserNext.
        presenter.chatReportLiveData.observe(this) {
            reportUserNext(it)
        }
    }

    /* LifeCycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        start()
    }

    override fun start() {
        onData()
        onClick()

        presenter = ReportUserPresenter(this)
        presenter.view = this

        // Must follow presenter creation, because presenter is lateinit and reading it earlier
        // throws.
        setObserve()
    }

    /* Init */
    private fun onData() {
        // The stored value is the fallback; the intent extra replaces it only when positive, e.g.
        // extra 0 keeps the stored unit, extra 5 gives 5.
        unitId = Hawk.get("unitId", 0)
        id = intent.getLongExtra("id", -1)
        type = intent.getStringExtra("type") ?: ""
        userId = intent.getStringExtra("userId") ?: ""
        nickname = intent.getStringExtra("nickname") ?: ""
        topicTalkType = intent.getStringExtra("topicTalkType") ?: ""
        intent.getIntExtra("unitId", 0).let {
            unitId = if (it > 0) it else unitId
        }

        // Maps the type string to a numeric content type; "quotation" and "tmi" share 800 and
        // differ only by category.
        when (type) {
            "chitchat" -> contentType = 500
            "topic" -> contentType = 200
            "fanLog" -> contentType = 700
            "collection" -> contentType = 100
            "radar" -> contentType = 300
            "quotation" -> {
                contentType = 800
                category = "quotation"
            }
            "tmi" -> {
                contentType = 800
                category = "tmi"
            }
            "stanningRecord" -> {
                // The id moves into stanningLogId and id becomes -1, so id 42 gives stanningLogId
                // 42 and the submission takes the reportMyUser branch.
                contentType = 1100
                stanningLogId = id
                id = -1
            }
        }

        contentSubType = intent.getIntExtra("contentSubType", -1)
        contentSourceId = intent.getIntExtra("contentSourceId", -1)
        where = intent.getStringExtra("where") ?: "detail"

        // The adapter holds this same list, so checked flags changed in reportItemClick show after
        // a notify.
        reportList = getReportUserList(this)
        reportAdapter = ReportAdapter().apply {
            list = reportList
            listener = this@ReportUserActivity
        }

        binding.rvReport.apply {
            adapter = reportAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // The nickname is HTML-encoded before going into the HTML template, so characters such as
        // < display literally instead of as markup.
        HtmlCompat.fromHtml(
            String.format(getString(R.string.str_report_user_header_title), TextUtils.htmlEncode(nickname)),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ).apply {
            binding.tvTitle.text = this
        }
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.ivWrite.setOnBlockClick(onClickIvWrite)
    }

    /* Method */
    private val onClickIvWrite = View.OnClickListener {
        // Rebuilt on each tap from the checked items; since reportItemClick unchecks all others
        // first, it holds at most one entry.
        typeList = arrayListOf()
        reportList.forEach {
            if (it.isChecked) {
                typeList.add(it.type)
            }
        }

        when {
            typeList.size > 0 -> {

                // Whitespace-only text still counts as non-empty here.
                val content = binding.etDesc.text
                when {
                    content.isNotEmpty() -> {
                        if (type == "chat") {
                            // Chat reports read their ids and message from the intent at submit
                            // time, defaulting to 0 and an empty string.
                            val chatId = intent.getIntExtra("chatId", 0)
                            val messageId = intent.getIntExtra("messageId", 0)
                            val message = intent.getStringExtra("message") ?: ""
                            presenter.chatReport(unitId, userId, chatId, messageId, message, typeList, content.toString())
                        } else {
                            if (id == -1L) {
                                presenter.reportMyUser(unitId, userId, ReportMyUserReq(typeList, content.toString()))
                            } else {
                                // report user
                                presenter.reportUser(unitId, userId, ReportUserReq(typeList, content.toString(), contentType, id))
                            }
                        }

                        // Safe to index because this branch requires at least one checked reason.
                        val reportType = typeList[0]
                        // Empty strings are sent to analytics as "none".
                        val chitchatCategory = topicTalkType.ifEmpty { "none" }
                        val fanLogRadarCategory = category.ifEmpty { "none" }
                        // Logged right after the request is started, before its result is known,
                        // so it is recorded even if the request fails.
                        setFirebaseAnalyticsByReport(
                            contentType,
                            contentSubType,
                            contentSourceId,
                            id,
                            -1,
                            stanningLogId,
                            reportType,
                            chitchatCategory,
                            fanLogRadarCategory,
                            where,
                            userId
                        )
                    }
                    else -> {
                        // The keyboard is hidden while the dialog shows; passing this as listener
                        // lets dismissClick reopen it afterwards.
                        hideKeyboard(this)

                        val title = getString(R.string.str_content_empty_title)
                        val dialog = CenterInfoKeyboardDialogFragment.newInstance(title, this)
                        dialog.show(supportFragmentManager, "info")
                    }
                }

            }
            else -> {
                // No reason checked, so a plain info dialog is shown and nothing is sent.
                val title = getString(R.string.str_report_choice_title)
                val dialog = CenterInfoDialogFragment.newInstance(title)
                dialog.show(supportFragmentManager, "info")
            }
        }
    }

    override fun reportUserNext(data: MessageData) {
        hideKeyboard(this)
        // The result screen opens and this one finishes, so back does not return to the filled-in
        // form.
        startActivity(Intent(this, ReportResultContentActivity::class.java))
        finish()
    }

    override fun loading(isShow: Boolean) {
        when {
            isShow -> onShowLoading(this)
            else -> onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        // The server message is shown for every error code before any code-specific handling.
        onToastCustom(data.message)
        when (data.code) {
            401, 465, 466 -> {
                // For 401, 465 and 466 the app restarts at the splash screen and finishAffinity
                // closes every activity below it in the task.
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

    /* Listener */
    override fun reportItemClick(position: Int, isChecked: Boolean) {
        // Single selection: all items are cleared, then only the tapped one takes isChecked, so
        // unchecking a reason leaves none selected.
        reportList.forEach { item ->
            item.isChecked = false
        }

        reportList[position].isChecked = isChecked
        reportAdapter.notifyDataSetChanged()

        // Selecting the reason with type 106 moves focus to the description and opens the
        // keyboard.
        if (reportList[position].type == 106) {
            try {
                binding.etDesc.requestFocus()
            } catch (ignored: Exception) { }

            showKeyboard(this, binding.etDesc)
        }
    }

    override fun dismissClick() {
        // Waits 300 ms after the dialog closes before refocusing the description.
        dismissHandler.postDelayed(dismissRunnable, 300)
    }

    /**
     * Runs on the main thread; any ActivityFinishEvent posted while registered closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

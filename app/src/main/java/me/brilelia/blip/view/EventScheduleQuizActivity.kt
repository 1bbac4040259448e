/*
 * Shows one schedule quiz question taken from the launching intent, lets the user pick an answer
 * and submits it through EventScheduleQuizPresenter. A quizType of 0 uses two fixed yes/no panels
 * and a quizType of 1 uses a RecyclerView of options. Both paths write the choice into
 * req.selection and set tvConfirm's selected state, and the confirm handler checks both before it
 * submits. The presenter answers through the contract callbacks, which open the roulette screen,
 * the end screen or the schedule detail screen, or route errors by code. The share chooser reports
 * the chosen app through a broadcast receiver, and an ActivityFinishEvent on EventBus closes the
 * screen.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ScheduleQuizAdapter
import me.brilelia.blip.databinding.ActivityEventScheduleQuizBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.ScheduleQuizClickListener
import me.brilelia.blip.model.ArtistNames
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.EventScheduleQuizData
import me.brilelia.blip.model.EventScheduleQuizPoint
import me.brilelia.blip.model.EventScheduleQuizReq
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ScheduleQuizData
import me.brilelia.blip.presenter.EventScheduleQuizPresenter
import me.brilelia.blip.presenter.contract.EventScheduleQuizContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArtistNames
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ScheduleQuiz
import me.brilelia.blip.util.setFirebaseAnalyticsByScheduleQuizSubmitButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByShareEvent
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EventScheduleQuizActivity : BaseActivityV2<ActivityEventScheduleQuizBinding>(ActivityEventScheduleQuizBinding::inflate),
    EventScheduleQuizContract.View, ScheduleQuizClickListener {

    /**
     * Set in onData only when the "data" extra parses. If it does not parse, the activity finishes
     * and this field stays unset.
     */
    private lateinit var data: EventScheduleQuizData
    private lateinit var presenter: EventScheduleQuizPresenter
    /**
     * Its selection of 0 means nothing is chosen. For quizType 0, yes is 1 and no is 2. For
     * quizType 1, it holds the id of the checked option.
     */
    private lateinit var req: EventScheduleQuizReq
    /**
     * The adapter gets this same list instance, so the isCheck changes in scheduleQuizItemClick
     * show up after notifyDataSetChanged. It exists only when quizType is 1 and options is
     * non-null.
     */
    private lateinit var scheduleQuizDataList: ArrayList<ScheduleQuizData>
    private lateinit var scheduleQuizAdapter: ScheduleQuizAdapter

    /**
     * Built in onData as the title, the description and the share URL, joined by newlines, and
     * sent as EXTRA_TEXT.
     */
    private var twitTitle = ""

    override fun onDestroy() {
        // unregisterReceiver throws if the receiver was never registered, which happens when the
        // user never shared, so the exception is swallowed.
        try {
            unregisterReceiver(shareReceiver)
        }
        catch (e: Exception) {
        }
        // Pairs with the register call in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    override fun start(){
        onData()
        onClick()

        // The presenter is created after the click handlers are set. Those handlers only reach it
        // when tapped, which happens after start returns.
        presenter = EventScheduleQuizPresenter(this)
        presenter.view = this
    }

    fun onData(){
        binding.nsv.setScrollingEnabled(false)

        // From API 33 the typed getter is used. Older versions use the untyped getter with a safe
        // cast, so an extra of the wrong type becomes null.
        val data = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("data", EventScheduleQuizData::class.java) else intent.getParcelableExtra<Parcelable>("data") as? EventScheduleQuizData

        data?.also {
            this.data = it

            val artistNames = Hawk.get("artistNames", arrayListOf<ArtistNames>())
            binding.tvArtist.text = getArtistNames(this.data.unitId, artistNames)
            // Any quizType other than 0 or 1 hides both answer areas.
            binding.clQuiz.visibility = if(this.data.quizType == 0) View.VISIBLE else View.GONE
            binding.rvQuiz.visibility = if(this.data.quizType == 1) View.VISIBLE else View.GONE

            binding.tvQuizTitle.text = this.data.question ?: ""

            if(this.data.quizType == 1) {
                this.data.options?.also {
                    scheduleQuizDataList = arrayListOf()
                    // Every option starts unchecked, and a null option text becomes an empty
                    // string. The option's selection becomes the row id that is later sent as
                    // req.selection.
                    for (item in it) scheduleQuizDataList.add(ScheduleQuizData(item.selection, item.option ?: "", false))

                    scheduleQuizAdapter = ScheduleQuizAdapter().apply {
                        list = scheduleQuizDataList
                        listener = this@EventScheduleQuizActivity
                    }

                    binding.rvQuiz.apply {
                        adapter = scheduleQuizAdapter
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    }
                }
            }

            // The selection starts at 0, so confirm shows the choice message until the user picks
            // an answer.
            req = EventScheduleQuizReq(this.data.id, this.data.date, 0)

            twitTitle = getString(R.string.str_quiz_schedule_share_title)
            twitTitle += "\n${getString(R.string.str_quiz_schedule_share_description)}\n${getString(R.string.str_app_share_url_quiz_schedule)}"

            setFirebaseAnalyticsByPAGE_ScheduleQuiz()
        }

        // Checks the local value, not the lateinit field, which is never assigned in this case.
        if(data == null) finish()
    }

    fun onClick(){
        binding.ivBack.setOnClickListener { finish() }
        binding.ivShare.setOnClickListener { onShareEtc() }
        binding.clYes.setOnClickListener {
            // Tapping Yes once selects it and sets selection 1. Tapping it again clears it and
            // sets selection 0. Either way, No is cleared.
            binding.clYes.isSelected = !binding.clYes.isSelected
            binding.clNo.isSelected = false
            binding.tvConfirm.isSelected = binding.clYes.isSelected
            req.selection = if(binding.clYes.isSelected) 1 else 0
        }
        binding.clNo.setOnClickListener {
            binding.clNo.isSelected = !binding.clNo.isSelected
            binding.clYes.isSelected = false
            binding.tvConfirm.isSelected = binding.clNo.isSelected
            req.selection = if(binding.clNo.isSelected) 2 else 0
        }
        // The result comes back through scheduleNext.
        binding.tvHint.setOnClickListener { presenter.schedule(data.unitId, data.contentId) }
        binding.tvConfirm.setOnBlockShortClick {
            // Both conditions must hold. For example, after Yes is tapped twice, tvConfirm is
            // unselected and selection is 0, so the toast shows and the analytics call records 0.
            if(binding.tvConfirm.isSelected && req.selection > 0) {
                presenter.eventQuiz(req)
                setFirebaseAnalyticsByScheduleQuizSubmitButtonPressed(1)
            }
            else {
                onToastCustom(getString(R.string.str_quiz_schedule_choice_message))
                setFirebaseAnalyticsByScheduleQuizSubmitButtonPressed(0)
            }

        }
    }

    /**
     * Must match the action of the broadcast Intent that onShareEtc wraps in its PendingIntent, or
     * the receiver never fires.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1033")
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The chooser adds the picked app's component under Intent.EXTRA_CHOSEN_COMPONENT.
            // Without it, nothing is logged or recorded.
            val componentName = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT", ComponentName::class.java) else intent.getParcelableExtra<Parcelable>("android.intent.extra.CHOSEN_COMPONENT") as? ComponentName
            if (componentName != null) {
                val packageName = componentName.packageName
                Dlog.e("packageName: $packageName")
                setFirebaseAnalyticsByShareEvent(1, shareType = "os", shareTarget = packageName, event = "scheduleQuiz")
            }
        }
    }

    private fun onShareEtc() {//기타 공유
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, twitTitle)
            // From API 31 a PendingIntent must declare its mutability; FLAG_MUTABLE lets the
            // chooser add the chosen component. Request code 1033 together with
            // FLAG_UPDATE_CURRENT reuses one PendingIntent across taps.
            val pendingIntent = PendingIntent.getBroadcast(this@EventScheduleQuizActivity, 1033, Intent("com.my.app.CHOOSER_ACTION1033").setPackage(packageName), if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
            // When the user picks a target, the system sends the PendingIntent broadcast to
            // shareReceiver.
            startActivity(Intent.createChooser(this, "Blip", pendingIntent.intentSender))
            // Removing any earlier registration first keeps a single registration across repeated
            // shares. runCatching absorbs the exception thrown on the first share.
            runCatching { unregisterReceiver(shareReceiver) }
            // A non-exported receiver still gets the broadcast because that Intent is limited to
            // this app's own package.
            ContextCompat.registerReceiver(this@EventScheduleQuizActivity, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun scheduleNext(data: ScheduleData, unitId: Int) {
        loading(false)
        getScheduleParsing(data, tagIdList = getScheduleTagId())
        // ScheduleDetailActivity reads "where" to know it was opened from this quiz.
        startActivity(Intent(this, ScheduleDetailActivity::class.java).apply {
            putExtra("data", data)
            putExtra("where", "scheduleQuiz")
            putExtra("isHot", true)
            putExtra("unitId", unitId)
        })
    }

    override fun eventQuizNext(data: EventScheduleQuizPoint) {
        loading(false)
        // Example: a point of 3 opens the roulette screen with point 3. A point of 0 opens the end
        // screen with isQuiz true, and a negative point opens it with isQuiz false.
        if(data.point > 0) {
            startActivity(Intent(this, EventScheduleRouletteActivity::class.java).apply {
                putExtra("point", data.point)
                putExtra("date", this@EventScheduleQuizActivity.data.date)
            }.also {
                // The same Intent, with its extras, is set as the result before finish, so the
                // caller receives the point and date.
                setResult(Activity.RESULT_OK, it)
            })
            finish()
        }
        else {
            startActivity(Intent(this, EventScheduleQuizEndActivity::class.java).apply {
                putExtra("isQuiz", data.point == 0)
                putExtra("date", this@EventScheduleQuizActivity.data.date)
            }.also {
                setResult(Activity.RESULT_OK, it)
            })
            finish()
        }
    }

    override fun loading(isShow: Boolean) {
        if(isShow) onShowLoading(context = this@EventScheduleQuizActivity)
        else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        when (data.code) {
            // These codes open SplashActivity, and finishAffinity closes every activity in this
            // task below it.
            401, 465, 466 -> {
                startActivity(Intent(this@EventScheduleQuizActivity, SplashActivity::class.java))
                finishAffinity()
            }

            500 -> {}

            // Server errors and content errors only show the toast
            else -> if (type.type != "content") {
                when (data.code) {
                    // For non-content errors, 400, 404 and 419 simply close the screen.
                    400, 404, 419 -> finish()
                    // Code 409 opens the end screen with only the date extra and no isQuiz, and
                    // passes the same Intent back as the result.
                    409 -> {
                        startActivity(
                            Intent(this, EventScheduleQuizEndActivity::class.java)
                                .apply { putExtra("date", this@EventScheduleQuizActivity.data.date) }
                                .also { setResult(Activity.RESULT_OK, it) })
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Only hides the loading indicator and leaves the screen open.
     */
    override fun crash() {
        loading(false)
    }

    override fun delay(){
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Acts as a single-choice list. Every row is cleared, then the tapped row takes the opposite
     * of its previous state, so tapping a checked row leaves none checked and sets selection 0.
     */
    override fun scheduleQuizItemClick(position: Int) {
        val currentData = scheduleQuizDataList[position]
        val check = !currentData.isCheck

        scheduleQuizDataList.forEach { it.isCheck = false }
        currentData.isCheck = check
        // Up to two rows change, the old check and the new one, so the whole list is rebound.
        scheduleQuizAdapter.notifyDataSetChanged()

        binding.tvConfirm.isSelected = check
        req.selection = if(check) currentData.id else 0
    }
}

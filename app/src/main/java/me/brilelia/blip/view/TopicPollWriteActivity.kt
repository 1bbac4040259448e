/*
 * Screen for composing a new poll topic or editing an existing one, where the intent extra "type"
 * equal to "2" selects edit mode and anything else is treated as create. onCreate calls start(),
 * which calls onData() to read the unit from Hawk and the intent, build both lists, seed two blank
 * options and, in create mode, the duration pickers; it then wires the clicks and creates the
 * presenter. Form edits write straight into pollReq and into pollOptionList, which the adapter
 * shares by reference. Submitting calls presenter.write or presenter.modify, and the presenter
 * reports back through writeNext, error, crash or delay. In create mode an unfinished form can be
 * saved as a draft in Hawk under a key built from the unit id and the user id.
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
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk

import java.util.ArrayList
import java.util.Calendar

import me.brilelia.blip.R
import me.brilelia.blip.adapter.MemberGroupWriteAdapter
import me.brilelia.blip.adapter.PollOptionAdapter
import me.brilelia.blip.databinding.ActivityTopicPollWriteBinding
import me.brilelia.blip.dialog.CenterContentOptionDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.TopicDetailRefreshEvent
import me.brilelia.blip.eventbus.TopicRefreshEvent
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.PollOptionClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.TopicObject
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollOption
import me.brilelia.blip.model.TopicPollTemporary
import me.brilelia.blip.model.TopicPollWriteReq
import me.brilelia.blip.model.TopicResultData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.playbook.CompleteQuest
import me.brilelia.blip.presenter.TopicPollWritePresenter
import me.brilelia.blip.presenter.contract.TopicPollWriteContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getRemoveCharacter
import me.brilelia.blip.util.setUnitArtistByFirebaseData
import me.brilelia.blip.util.getMemberDefault
import me.brilelia.blip.util.getMemberFilter2ArtistIdList
import me.brilelia.blip.util.memberGroupItemClickFunc
import me.brilelia.blip.util.isCompareTopicPollTemporary
import me.brilelia.blip.util.getTopicPollTemporary
import me.brilelia.blip.util.isTopicPollTemporary
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateTopic
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_CreateTopic
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_CreateTopicForPoll
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setInduceTopicWriteCount
import me.brilelia.blip.util.language
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener
import me.brilelia.blip.view.custom.recylcerview.touch.SimpleItemTouchHelperCallbackTopicPoll

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the contract view plus the adapter, drag and dialog callbacks, so the adapters and
 * dialog fragments report straight back to this activity.
 */
class TopicPollWriteActivity :
    BaseActivityV2<ActivityTopicPollWriteBinding>(ActivityTopicPollWriteBinding::inflate),
    TopicPollWriteContract.View, MemberGroupAddClickListener, PollOptionClickListener,
    OnStartDragListener, CenterContentOptionDeleteDialogFragment.DeleteClickListener,
    CenterWriteCancelDialogFragment.WriteCancelClickListener,
    CenterContentTemporaryDialogFragment.ContentTemporaryClickListener {

    /**
     * Unit being written to: starts as the Hawk "unitId", is replaced by a positive "unitId"
     * extra, and appears in every presenter call and in the draft key.
     */
    private var unitId = 0
    private lateinit var unitArtist: UnitArtist
    /**
     * When true, no member picker is shown and the request's artist list holds only
     * unitArtist.artistId.
     */
    private var isSolo = true

    private lateinit var type: String
    private var isHot = false
    /**
     * Topic kind code passed to the request and to every analytics call.
     */
    private var dataType = 20

    private lateinit var memberGroupWriteAdapter: MemberGroupWriteAdapter
    private lateinit var memberGroupList: ArrayList<MemberFilter>
    /**
     * Artist ids sent with the poll. The same list object is handed to pollReq and filled by
     * start(), membersNext and memberGroupItemClick.
     */
    private lateinit var artistIdList: ArrayList<Int>

    private lateinit var pollOptionAdapter: PollOptionAdapter
    /**
     * Backing list for the option rows. Its size is kept between 2 and maxPollCount by addOption,
     * pollOptionDeleteItemClick and the draft padding.
     */
    private lateinit var pollOptionList: ArrayList<TopicPollOption>

    private lateinit var presenter: TopicPollWritePresenter
    private var isFirst = true
    /**
     * Set once the member request has answered. Submitting for a non-solo unit is blocked until
     * then, so the artist list is never sent half-filled.
     */
    private var isMemberApi = false
    /**
     * Toggles the option rows between normal editing and the layout shown while the edit button is
     * active. The adapter's holderIsModify copies this value.
     */
    private var isModify = false
    private lateinit var pollReq: TopicPollWriteReq
    private lateinit var optionList: ArrayList<String>
    /**
     * Label tables for the three duration pickers: 31 day entries (30 down to 0), 24 hour entries,
     * and 12 minute entries in 5-minute steps. The picker value is the index into these tables.
     */
    private val dayValues = Array(31) { "" }
    private val hourValues = Array(24) { "" }
    private val minValues = Array(12) { "" }
    /**
     * Upper limit on poll options. When it is reached the add button is shown unselected and the
     * add click shows a toast instead of adding.
     */
    private var maxPollCount = 25
    private lateinit var data: TopicPoll
    private lateinit var touchHelper: ItemTouchHelper

    /**
     * Draft passed in through the intent. It is null when the form starts empty, and that null
     * decides which draft check onBackProcess uses and the temporary flag sent to analytics.
     */
    private var topicPollTemporary: TopicPollTemporary? = null

    private var smoothScrollPosition = 0
    /**
     * The member strip is scrolled from a delayed runnable so the scroll happens after the adapter
     * has laid out the rows it just received. onDestroy removes the runnable so it cannot run
     * after teardown.
     */
    private val smoothScrollHandler = Handler(Looper.getMainLooper())
    private val smoothScrollRunnable = Runnable {
        binding.rvMember.smoothScrollToPosition(smoothScrollPosition)
    }

    /**
     * Undoes what onCreate and membersNext set up: the EventBus registration, the presenter's
     * subscriptions and any pending scroll.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        smoothScrollHandler.removeCallbacks(smoothScrollRunnable)
        super.onDestroy()
    }

    /**
     * Sends the system back gesture through the same path as the header back button.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * In edit mode, back always asks for confirmation to discard. In create mode the draft helpers
     * decide whether to offer saving a draft. Otherwise the exit is logged with submit "X" and the
     * screen closes.
     */
    fun onBackProcess() {
        if (type == "2") {
            val cancelDialog = CenterWriteCancelDialogFragment.newInstance("", this)
            cancelDialog.show(supportFragmentManager, "cancel")
        } else {
            // With a loaded draft, the helper compares it against the current title and options. A
            // true result shows the save-draft dialog.
            topicPollTemporary?.let {
                if (isCompareTopicPollTemporary(it, getTopicPollTemporary(
                        binding.etTitle,
                        pollOptionList
                    ))
                ) {
                    val fragment = CenterContentTemporaryDialogFragment.newInstance(this)
                    fragment.show(supportFragmentManager, "temporary")
                } else {
                    onFirebase("X")
                    finish()
                }
            } ?: let {
                // Without a loaded draft, the helper looks at the current title and options alone
                // to decide whether there is anything worth saving.
                if (isTopicPollTemporary(binding.etTitle, pollOptionList)) {
                    val fragment = CenterContentTemporaryDialogFragment.newInstance(this)
                    fragment.show(supportFragmentManager, "temporary")
                } else {
                    onFirebase("X")
                    finish()
                }
            }
        }
    }

    /**
     * Register with EventBus before start() so an ActivityFinishEvent posted during setup is still
     * received.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    /**
     * onData must run first, because it creates artistIdList, the adapters and pollReq, which
     * everything after it relies on.
     */
    override fun start() {
        onData()
        onClick()

        presenter = TopicPollWritePresenter(this)
        presenter.view = this

        // Group units ask for their member list, and membersNext later fills artistIdList. Solo
        // units post only their own artist id, which is added immediately.
        if (!isSolo) presenter.members(unitId)
        else {
            artistIdList.add(unitArtist.artistId)
        }
    }

    /**
     * Reads the unit and mode, builds both RecyclerViews, and creates pollReq with a default
     * duration of 604800 seconds (7 days). It then fills the form from either the edited poll or a
     * draft.
     */
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        val extraUnitId = intent.getIntExtra("unitId", 0)

        val artistUnitsData = Hawk.get<ArtistUnitsData>("unitData")

        unitArtist = artistUnitsData.unitArtist

        isSolo = artistUnitsData.isSolo

        // An extra for a different unit recomputes isSolo through setUnitArtistByFirebaseData,
        // using the unitArtist just loaded.
        if (unitId != extraUnitId && extraUnitId > 0) {
            isSolo = setUnitArtistByFirebaseData(unitArtist, extraUnitId)
        }

        if (extraUnitId > 0) {
            unitId = extraUnitId
        }

        artistIdList = arrayListOf()
        optionList = arrayListOf()

        type = intent.getStringExtra("type") ?: "1"
        isHot = intent.getBooleanExtra("isHot", false)

        binding.clArtist.visibility = if (isSolo) View.GONE else View.VISIBLE

        memberGroupList = arrayListOf()
        memberGroupWriteAdapter = MemberGroupWriteAdapter().apply {
            list = memberGroupList
            listener = this@TopicPollWriteActivity
        }
        binding.rvMember.apply {
            adapter = memberGroupWriteAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        pollOptionList = arrayListOf()
        pollOptionAdapter = PollOptionAdapter().apply {
            list = pollOptionList
            listener = this@TopicPollWriteActivity
            holderIsModify = isModify
        }
        binding.rvPoll.apply {
            adapter = pollOptionAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
        }

        // Long-press drag reordering of options. The adapter calls onStartDrag, and onStartDrag
        // hands the holder to this helper.
        touchHelper = ItemTouchHelper(
            SimpleItemTouchHelperCallbackTopicPoll(
                pollOptionAdapter,
                this
            )
        )
        touchHelper.attachToRecyclerView(binding.rvPoll)
        pollOptionAdapter.onStartDragListener = this

        // Every poll starts with two empty options. isFirst stays true during these two calls so
        // neither row grabs focus on open.
        addOption()
        addOption()
        isFirst = false

        binding.tvAdd.isSelected = true
        binding.ivAdd.isSelected = true

        // Arguments in order: dataType, the shared artist list, an empty title, options, the
        // multiple-selection flag, and 604800 seconds, which matches the day picker's default of 7
        // days.
        pollReq = TopicPollWriteReq(
            dataType,
            artistIdList,
            "",
            optionList,
            binding.smMultiple.isChecked,
            604800
        )
        Calendar.getInstance().add(Calendar.DAY_OF_MONTH, 7)

        // Edit mode: the poll comes from the "data" extra. On API 33 and above the typed
        // getParcelableExtra overload is used. If the extra is missing or is not a TopicObject,
        // the screen finishes.
        if (type == "2") {
            binding.tvHeader.text = getString(R.string.str_topic_poll_modify)

            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("data", TopicObject::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("data") as? TopicObject
            })?.let {
                data = it as TopicPoll

                Dlog.e("data: $data")

                binding.etTitle.setText(data.title)
                // Puts the cursor after the restored title. Any exception is only logged to
                // Crashlytics so that opening the screen continues.
                try {
                    binding.etTitle.setSelection(binding.etTitle.text.length)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().log(e.message.toString())
                }

                // Options without a title are skipped when the existing poll is copied into the
                // editable list.
                data.options?.let { options ->
                    pollOptionList.clear()
                    options.forEach { option ->
                        option.title?.let { title ->
                            pollOptionList.add(TopicPollOption(title))
                        }
                    }
                    pollOptionAdapter.notifyDataSetChanged()
                }

                binding.smMultiple.isChecked = data.allowsMultipleSelection
                pollReq.allowsMultipleSelection = binding.smMultiple.isChecked

                // The duration of an existing poll is not edited here. The pickers stay hidden and
                // pollReq keeps its default duration.
                binding.clDuration.visibility = View.GONE
            } ?: finish()
        } else {
            // Create mode: optionally restore a draft passed by the caller, then build the picker
            // labels.
            topicPollTemporary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("topicPollTemporary", TopicPollTemporary::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("topicPollTemporary") as? TopicPollTemporary
            }
            onTopicPollTemporary()

            binding.clDuration.visibility = View.VISIBLE
            // Day picker runs backwards: index 0 is 30 days, index 30 is 0 days
            var day = 0
            // Labels are built from 30 days down to 0 days. "en" writes "7 days", and other
            // languages zero-pad the number, as in "07", before the unit string. Counts of 0 and 1
            // use the singular string.
            for (i in 30 downTo 0) {
                dayValues[day++] = if (i > 1) {
                    if (language == "en") {
                        "$i " + getString(R.string.str_topic_write_vote_days)
                    } else {
                        String.format("%02d", i) + getString(R.string.str_topic_write_vote_days)
                    }
                } else {
                    if (language == "en") {
                        "$i " + getString(R.string.str_topic_write_vote_day)
                    } else {
                        String.format("%02d", i) + getString(R.string.str_topic_write_vote_day)
                    }
                }
            }

            binding.npDay.apply {
                minValue = 0
                maxValue = dayValues.size - 1
                wrapSelectorWheel = false
                displayedValues = dayValues
                // Index 23 maps to 30 − 23 = 7 days, the same as pollReq's initial 604800 seconds.
                value = 23

                setOnValueChangedListener { picker, oldVal, newVal ->
                    setDuration(1, newVal)
                }
            }

            var hour = 0
            for (i in 0..23) {
                // Index equals hours. Values above 1 use the plural unit string.
                hourValues[hour++] = if (i > 1) {
                    if (language == "en") {
                        "$i " + getString(R.string.str_topic_write_vote_hours)
                    } else {
                        String.format("%02d", i) + getString(R.string.str_topic_write_vote_hours)
                    }
                } else {
                    if (language == "en") {
                        "$i " + getString(R.string.str_topic_write_vote_hour)
                    } else {
                        String.format("%02d", i) + getString(R.string.str_topic_write_vote_hour)
                    }
                }
            }

            binding.npHour.apply {
                minValue = 0
                maxValue = hourValues.size - 1
                wrapSelectorWheel = true
                displayedValues = hourValues
                value = 0

                setOnValueChangedListener { picker, oldVal, newVal ->
                    setDuration(2, newVal)
                }
            }

            // Minutes in 5-minute steps
            var min = 0
            // Index k shows k × 5 minutes, so index 11 shows 55. Both branches use the same unit
            // string.
            for (layerMinute in 0..55 step 5) {
                minValues[min++] = if (layerMinute > 1) {
                    if (language == "en") {
                        "$layerMinute " + getString(R.string.str_topic_write_vote_min)
                    } else {
                        String.format(
                            "%02d",
                            layerMinute
                        ) + getString(R.string.str_topic_write_vote_min)
                    }
                } else {
                    if (language == "en") {
                        "$layerMinute " + getString(R.string.str_topic_write_vote_min)
                    } else {
                        String.format(
                            "%02d",
                            layerMinute
                        ) + getString(R.string.str_topic_write_vote_min)
                    }
                }
            }

            binding.npMin.apply {
                minValue = 0
                maxValue = minValues.size - 1
                wrapSelectorWheel = true
                displayedValues = minValues
                value = 0

                setOnValueChangedListener { picker, oldVal, newVal ->
                    setDuration(3, newVal)
                }
            }
        }

        // Builds the summary from the three selected labels. Japanese joins them with no spaces,
        // and other languages separate them with single spaces.
        binding.tvDurationDesc.text = if (language == "ja") {
            dayValues[binding.npDay.value] + hourValues[binding.npHour.value] + minValues[binding.npMin.value]
        } else dayValues[binding.npDay.value] + " " + hourValues[binding.npHour.value] + " " + minValues[binding.npMin.value]

        setFirebaseAnalyticsByPAGE_CreateTopic(dataType)
        setFirebaseAnalyticsByPAGE_CreateTopicForPoll()
    }

    /**
     * Copies the draft title and options into the form. Option entries are force-unwrapped, so a
     * null entry throws. The list is padded to two options: an empty list gets two blanks, and a
     * single option gets one blank.
     */
    private fun onTopicPollTemporary() {
        topicPollTemporary?.let {
            binding.etTitle.setText(it.title)

            pollOptionList.clear()
            it.optionList.forEach { option ->
                pollOptionList.add(TopicPollOption(option!!))
            }
            if (pollOptionList.size == 0) {
                pollOptionList.add(TopicPollOption(""))
                pollOptionList.add(TopicPollOption(""))
            }
            if (pollOptionList.size < 2) {
                pollOptionList.add(TopicPollOption(""))
            }
            pollOptionAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Keeps the duration between 5 minutes and exactly 30 days, then recomputes the summary and
     * pollReq.duration. The type argument tells which picker changed: 1 is day, 2 is hour, 3 is
     * minute. Day index 0 means 30 days, and day index 30 means 0 days.
     */
    private fun setDuration(type: Int, newVal: Int) {
        clearFocus()
        when (type) {
            1 -> {
                // Choosing 0 days while the hour and minute are both 0 moves the minute to index 1
                // (5 minutes), so the duration cannot be zero.
                if (newVal == 30) {
                    if (binding.npHour.value == 0 && binding.npMin.value == 0) {
                        binding.npMin.value = 1
                    }
                } else if (newVal == 0) {
                    binding.npHour.value = 0
                    binding.npMin.value = 0
                }
            }
            2 -> {
                // At 30 days the hour is pinned back to 0. Otherwise, reaching hour 0 with 0 days
                // and 0 minutes moves the minute to 5.
                if (binding.npDay.value == 0) {
                    binding.npHour.value = 0
                } else if (newVal == 0) {
                    if (binding.npDay.value == 30 && binding.npMin.value == 0) {
                        binding.npMin.value = 1
                    }
                }
            }
            3 -> {
                // At 30 days the minute is pinned to 0. Otherwise, reaching minute 0 with 0 days
                // and hour 0 moves the hour to 1.
                if (binding.npDay.value == 0) {
                    binding.npMin.value = 0
                } else if (newVal == 0) {
                    if (binding.npDay.value == 30 && binding.npHour.value == 0) {
                        binding.npHour.value = 1
                        binding.npMin.value = 0
                    }
                }
            }
        }

        binding.tvDurationDesc.text = if (language == "ja") {
            dayValues[binding.npDay.value] + hourValues[binding.npHour.value] + minValues[binding.npMin.value]
        } else dayValues[binding.npDay.value] + " " + hourValues[binding.npHour.value] + " " + minValues[binding.npMin.value]
        // Duration in seconds
        pollReq.duration =
            (30 - binding.npDay.value) * 86400 + binding.npHour.value * 3600 + binding.npMin.value * 300
    }

    /**
     * Appends a blank option and refreshes the add button's selected state, which goes false once
     * the list reaches maxPollCount. After setup, the adapter is told to focus the new last row.
     */
    private fun addOption() {
        pollOptionList.add(TopicPollOption(""))

        binding.tvAdd.isSelected = pollOptionList.size != maxPollCount
        binding.ivAdd.isSelected = pollOptionList.size != maxPollCount

        if (!isFirst) {
            pollOptionAdapter.holderIsFocus = true
            pollOptionAdapter.holderIsFocusIndex = pollOptionList.size - 1
        }

        pollOptionAdapter.notifyItemRangeInserted(pollOptionList.size - 1, 1)
    }

    /**
     * Submit handler. It cleans the title and every option with getRemoveCharacter. The first
     * blank field it finds gets focus, and nothing is sent until every field is filled. It then
     * calls write or modify on the presenter.
     */
    private val onClickIvWrite = View.OnClickListener {
        val title = binding.etTitle.text.toString().getRemoveCharacter()
        if (title.isNotEmpty()) {
            pollReq.title = title
            pollReq.artistIds = artistIdList

            // A fresh list is built on each press so that options from an earlier, aborted attempt
            // are not carried over.
            optionList = arrayListOf()
            pollOptionList.forEachIndexed { index, topicPollOption ->
                topicPollOption.option.getRemoveCharacter()
                    .also {
                        if (it.isNotEmpty()) optionList.add(it)
                        else {
                            pollOptionAdapter.holderIsFocus = true
                            pollOptionAdapter.holderIsFocusIndex = index
                            pollOptionAdapter.notifyDataSetChanged()
                            Dlog.e("index: $index")
                            // Stops the whole click at the first blank option and moves focus to
                            // it. Any options after it are never checked.
                            return@OnClickListener
                        }
                    }
            }

            if (optionList.size > 0) {
                // A single option is not enough for a poll. Focus goes to the second row when the
                // first row has text, and to the first row otherwise.
                if (optionList.size == 1) {
                    pollOptionAdapter.holderIsFocus = true
                    if (pollOptionList[0].option.isNotEmpty()) pollOptionAdapter.holderIsFocusIndex = (
                        1
                    )
                    else pollOptionAdapter.holderIsFocusIndex = 0
                    pollOptionAdapter.notifyDataSetChanged()
                } else {
                    pollReq.options = optionList
                    loading(true)
                    if (type == "1") {
                        // For a group unit, nothing is sent until membersNext has filled
                        // artistIdList. Until then the spinner is cleared and the click does
                        // nothing. The analytics temporary flag is 1 when the form started from a
                        // draft.
                        if (isSolo || (!isSolo && isMemberApi)) {
                            onFirebase("O", if (topicPollTemporary == null) 0 else 1)
                            presenter.write(unitId, pollReq)
                        } else loading(false)
                    } else {
                        if (isSolo || (!isSolo && isMemberApi)) {
                            presenter.modify(unitId, data.topicId, pollReq)
                        } else loading(false)
                    }
                }
            } else {
                pollOptionAdapter.holderIsFocus = true
                pollOptionAdapter.holderIsFocusIndex = 0
                pollOptionAdapter.notifyDataSetChanged()
            }
        } else {
            // An empty title scrolls to the top, focuses the title and opens the keyboard. The
            // scroll is posted so it runs after the current layout pass.
            binding.nsv.post {
                binding.nsv.smoothScrollTo(0, 0)
            }

            try {
                binding.etTitle.requestFocus()
            } catch (e: java.lang.Exception) {

            }

            showKeyboard(this, binding.etTitle)
        }
    }

    /**
     * Wires the header, add, edit-mode, multiple-choice and background taps. Submit uses
     * setOnBlockClick rather than a plain listener.
     */
    private fun onClick() {
        binding.ivBack.setOnClickListener {
            onBackProcess()
        }
        binding.ivWrite.setOnBlockClick(onClickIvWrite)
        binding.vModify.setOnClickListener {
            onModify()
            hideKeyboard(this)
        }

        binding.tvAdd.setOnClickListener {
            // The add tap refuses to go past maxPollCount and shows a toast instead.
            if (pollOptionList.size == maxPollCount) {
                onToastCustom(getString(R.string.str_content_add_false))
            } else addOption()
        }

        // Tapping the row flips the switch, and the switch's change listener then updates pollReq.
        // This keeps both paths to the setting in sync.
        binding.vMultiple.setOnClickListener {
            binding.smMultiple.isChecked = !binding.smMultiple.isChecked
        }
        binding.smMultiple.setOnCheckedChangeListener { buttonView, isChecked ->
            pollReq.allowsMultipleSelection = isChecked
        }

        binding.clParent.setOnClickListener {
            hideKeyboard(this)
        }
        binding.clMain.setOnClickListener {
            hideKeyboard(this)
        }
    }

    /**
     * Flips option edit mode and updates the button label. It clears any pending focus request so
     * no row takes focus when the rows rebind.
     */
    private fun onModify() {
        isModify = !isModify

        binding.tvModify.isSelected = isModify
        binding.tvModify.text = getString(if (isModify) R.string.str_common_finish else R.string.str_topic_write_poll_option_edit)

        pollOptionAdapter.holderIsModify = isModify
        pollOptionAdapter.holderIsFocus = false
        pollOptionAdapter.notifyDataSetChanged()
    }

    /**
     * Fills the member strip and checks the artists to preselect. In edit mode these are the
     * poll's saved artists, and in create mode the list from getMemberFilter2ArtistIdList. Each
     * preselected id is appended to artistIdList. An empty result hides the picker, and either way
     * submitting is then allowed.
     */
    override fun membersNext(dataList: ArrayList<Member>) {
        if (dataList.isNotEmpty()) {
            memberGroupList.addAll(getMemberDefault(unitArtist, dataList, isSolo))
            memberGroupWriteAdapter.notifyDataSetChanged()

            if (type == "2") {
                var hasCurIdList = false
                var index = 0

                for (i in 0 until memberGroupList.size) {
                    // Membership is tested with indexOf against the saved ids. A poll with no
                    // saved ids matches nothing.
                    if ((data.artistIds?.indexOf(memberGroupList[i].artistId) ?: -1) != -1) {
                        memberGroupList[i].isCheck = true
                        artistIdList.add(memberGroupList[i].artistId)
                        hasCurIdList = true
                        index = i
                    }
                }

                if (hasCurIdList) {
                    // When the last match is not the first row, the first row's check is cleared,
                    // so the entry at index 0 and a specific selection are never shown checked
                    // together.
                    if (index != 0) memberGroupList[0].isCheck = false
                    memberGroupWriteAdapter.notifyDataSetChanged()
                }

                // In edit mode the strip scrolls after 800 ms to the last matched row, or to row 0
                // when nothing matched.
                smoothScrollPosition = index
                smoothScrollHandler.postDelayed(smoothScrollRunnable, 800)
            } else {
                val memberFilter2ArtistIdList = getMemberFilter2ArtistIdList(isSolo)

                var hasCurIdList = false
                var index = 0

                for (i in 0 until memberGroupList.size) {
                    if (memberFilter2ArtistIdList.indexOf(memberGroupList[i].artistId) != -1) {
                        memberGroupList[i].isCheck = true
                        artistIdList.add(memberGroupList[i].artistId)
                        hasCurIdList = true
                        index = i
                    }
                }

                // In create mode the strip scrolls only when a preselected artist was found.
                if (hasCurIdList) {
                    if (index != 0) memberGroupList[0].isCheck = false

                    memberGroupWriteAdapter.notifyDataSetChanged()

                    smoothScrollPosition = index
                    smoothScrollHandler.postDelayed(smoothScrollRunnable, 800)
                }
            }
        } else {
            binding.clArtist.visibility = View.GONE
        }
        isMemberApi = true
    }

    /**
     * Success callback for both write and modify. The topic list is always told to refresh.
     */
    override fun writeNext(data: TopicResultData, quest: CompleteQuest?) {
        setInduceTopicWriteCount()

        EventBus.getDefault().post(TopicRefreshEvent())
        loading(false)

        // After a new poll is created, the draft is removed and the poll detail screen is opened,
        // tagged "register". The share screen is then started on top of it before this screen
        // finishes.
        if (type == "1") {
            Hawk.delete("topicPollTemporary_${unitId}_${hawkProfile().userId}")

            val topicPoll = data.topic.item as TopicPoll
            startActivity(Intent(this, TopicPollDetailActivity::class.java).apply {
                // unitId is set on the returned poll before it is put in the intent, so the detail
                // screen receives the unit id.
                topicPoll.unitId = unitId

                putExtra("data", topicPoll)
                putExtra("type", "2")
                putExtra("where", "register")
                putExtra("isHot", isHot)

                // When the presenter returned a completed quest, its model is passed on to the
                // detail screen.
                quest?.let { putExtra("completeQuest", it.completeQuestModel) }
            })

            setFirebaseAnalyticsByShowTopicDetail(
                unitArtist.artistId,
                unitArtist.name,
                dataType,
                topicPoll.topicId,
                "register", "none"
            )

            startActivity(Intent(this, TopicShareActivity::class.java).apply {
                putExtra("dataType", dataType)
                putExtra("data", data.topic.item as TopicPoll)
            })

            finish()
        } else {
            // After an edit, the open detail screen is told to refresh through EventBus.
            onToastCustom(getString(R.string.str_common_content_modify))
            EventBus.getDefault().post(TopicDetailRefreshEvent())
            finish()
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this)
        else onHideLoading()
    }

    /**
     * Every error clears the spinner and shows the server message. Codes 401, 465 and 466 also
     * restart the app at the splash screen and clear the whole task.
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

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun memberGroupAddItemClick() {

    }

    /**
     * The shared helper updates both the check flags and artistIdList. The strip is redrawn only
     * when the helper returns true.
     */
    override fun memberGroupItemClick(position: Int) {
        if (memberGroupItemClickFunc(position, memberGroupList, artistIdList))
            memberGroupWriteAdapter.notifyDataSetChanged()
    }

    override fun pollOptionItemClick(position: Int) {

    }

    /**
     * Deleting is offered only while more than two options exist. Otherwise a toast explains the
     * minimum, and the list is rebound.
     */
    override fun pollOptionDeleteItemClick(position: Int) {
        if (pollOptionList.size > 2) {
            val deleteDialog = CenterContentOptionDeleteDialogFragment.newInstance(position, this)
            deleteDialog.show(supportFragmentManager, "content_delete")
        } else {
            pollOptionToast()
        }
    }

    override fun pollOptionToast() {
        onToastCustom(getString(R.string.str_topic_poll_vote_min_toast))
        pollOptionAdapter.notifyDataSetChanged()
    }

    /**
     * Each text change is written straight into the shared list, so submit and the drafts read the
     * latest text without asking the adapter.
     */
    override fun pollOptionAfterTextChangedItemClick(position: Int, option: String) {
        pollOptionList[position].option = option
    }

    /**
     * Hides the keyboard and clears the title's focus before the drag starts. A null holder is
     * ignored.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        hideKeyboard(this)
        clearFocus()
        viewHolder?.let { touchHelper.startDrag(it) }
    }

    private fun clearFocus() {
        binding.etTitle.clearFocus()
    }

    override fun onDismiss(position: Int) {

    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {

    }

    /**
     * Rebinding is posted to the main looper so it runs after the touch-helper callback returns,
     * which refreshes the rows in their new order.
     */
    override fun onEndDrag() {
        Handler(Looper.getMainLooper()).post {
            pollOptionAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Confirmation from the delete dialog. The bounds check ignores a position that no longer
     * exists. The range-changed call rebinds the later rows so their positions shift down.
     */
    override fun confirmClick(position: Int) {
        if (pollOptionList.size > position) {
            pollOptionList.removeAt(position)
            pollOptionAdapter.notifyItemRemoved(position)
            pollOptionAdapter.notifyItemRangeChanged(position, pollOptionList.size)

            binding.tvAdd.isSelected = pollOptionList.size != maxPollCount
            binding.ivAdd.isSelected = pollOptionList.size != maxPollCount
        }
    }

    override fun writeCancelClick() {
        onFirebase("X")
        finish()
    }

    /**
     * Logs a create-topic analytics event with title length, option count and the submit value
     * ("O" or "X"). Solo units send 1 and 1. Group units send the member count minus one, and the
     * chosen-artist count, which is sent as 0 when only the unit's own artist is chosen.
     */
    private fun onFirebase(submit: String, temporary: Int = 0) {
        val titleLength = binding.etTitle.text.toString().length
        if (isSolo) {
            setFirebaseAnalyticsByCreateTopic(
                1,
                1,
                dataType,
                titleLength,
                pollOptionList.size,
                submit,
                temporary = temporary
            )
        } else {
            setFirebaseAnalyticsByCreateTopic(
                memberGroupList.size - 1,
                if (artistIdList.size == 1 && artistIdList[0] == unitArtist.artistId) 0 else artistIdList.size,
                dataType,
                titleLength,
                pollOptionList.size,
                submit,
                temporary = temporary
            )
        }
    }

    /**
     * The draft dialog's answer: "save" stores the current title and options in Hawk before
     * closing. Any other answer closes the screen without saving.
     */
    override fun contentTemporaryClick(type: String) {
        if (type == "save") {
            val add = getTopicPollTemporary(binding.etTitle, pollOptionList)
            Hawk.put("topicPollTemporary_${unitId}_${hawkProfile().userId}", add)
        }
        onFirebase("X", if (type == "save") 1 else 0)
        finish()
    }

    /**
     * Any ActivityFinishEvent posted while this screen is registered closes it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")

        finish()
    }
}

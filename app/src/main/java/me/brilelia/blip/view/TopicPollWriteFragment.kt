/*
 * Lets the user write a new poll topic or edit an existing one, then sends it through the
 * presenter. onViewCreated registers for EventBus and back presses and calls start. start calls
 * onData, which builds the adapters, the default request and the duration pickers, and then loads
 * members for group units. The shared pollReq holds the current title, artist ids, options,
 * multiple-selection flag and duration in seconds; pickers, switches and list edits write into it.
 * A TopicPollWriteEvent runs validation and submission, and the presenter reports back through
 * membersNext, writeNext or error. Leaving write mode can save a draft in Hawk under a key built
 * from unit id and user id.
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
import me.brilelia.blip.eventbus.TopicPollWriteEvent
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
import me.brilelia.blip.util.getMemberDefault
import me.brilelia.blip.util.getMemberFilter2ArtistIdList
import me.brilelia.blip.util.memberGroupItemClickFunc
import me.brilelia.blip.util.setUnitArtistByFirebaseData
import me.brilelia.blip.util.isCompareTopicPollTemporary
import me.brilelia.blip.util.isTopicPollTemporary
import me.brilelia.blip.util.getTopicPollTemporary
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_CreateTopic
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_CreateTopicForPoll
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateTopic
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setInduceTopicWriteCount
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener
import me.brilelia.blip.view.custom.recylcerview.touch.SimpleItemTouchHelperCallbackTopicPoll

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as contract view, list listener, drag starter and dialog callback target, so the adapters
 * and dialogs all report straight back to this fragment.
 */
class TopicPollWriteFragment : BaseFragmentV2<ActivityTopicPollWriteBinding>(
    ActivityTopicPollWriteBinding::inflate
), TopicPollWriteContract.View, MemberGroupAddClickListener, PollOptionClickListener,
    OnStartDragListener, CenterContentOptionDeleteDialogFragment.DeleteClickListener,
    CenterWriteCancelDialogFragment.WriteCancelClickListener,
    CenterContentTemporaryDialogFragment.ContentTemporaryClickListener {

    override fun onDestroy() {
        // Pairs with the register call in onViewCreated; the presenter's pending work and any
        // queued member-list scroll are dropped too, so neither runs against a destroyed view.
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        smoothScrollHandler.removeCallbacks(smoothScrollRunnable)

        super.onDestroy()
    }

    /**
     * Starts from the Hawk value and is replaced by a positive "unitId" argument in onData; used
     * for member loading, submission and the draft key.
     */
    private var unitId = 0
    private var isSolo = true
    private lateinit var unitArtist: UnitArtist
    /**
     * Topic data type passed to every analytics call and to the request.
     */
    private var dataType: Int = 20
    /**
     * Draft passed in by the caller; non-null only in write mode when one was supplied, and
     * decides how the back press compares the form.
     */
    private var topicPollTemporary: TopicPollTemporary? = null

    /**
     * True only while onData adds the two initial options, so those additions don't move focus.
     */
    private var isFirst: Boolean = true
    private lateinit var memberGroupList: ArrayList<MemberFilter>
    private lateinit var artistIdList: ArrayList<Int>
    private lateinit var optionList: ArrayList<String>
    private lateinit var pollReq: TopicPollWriteReq
    private lateinit var data: TopicPoll
    private lateinit var presenter: TopicPollWritePresenter
    private lateinit var type: String
    private var isHot: Boolean = false
    private lateinit var memberGroupWriteAdapter: MemberGroupWriteAdapter
    private lateinit var pollOptionAdapter: PollOptionAdapter
    private lateinit var pollOptionList: ArrayList<TopicPollOption>
    private lateinit var touchHelper: ItemTouchHelper
    private var isModify: Boolean = false
    /**
     * Set once membersNext has run; for group units submission is refused until then.
     */
    private var isMemberApi: Boolean = false
    /**
     * Labels for the three duration pickers: 31 day entries (30 down to 0), 24 hour entries and 12
     * five-minute entries; filled only in write mode.
     */
    private val dayValues = arrayOfNulls<String>(31);
    private val hourValues = arrayOfNulls<String>(24);
    private val minValues = arrayOfNulls<String>(12);

    /**
     * Upper limit for the option count, checked by the add button and by the selected state of the
     * add views.
     */
    private var maxPollCount: Int = 25
    private var smoothScrollPosition: Int = 0
    private val smoothScrollHandler = Handler(Looper.getMainLooper())
    /**
     * Posted with a delay by membersNext so the horizontal member list scrolls to the last
     * preselected artist after it has been laid out.
     */
    private val smoothScrollRunnable = Runnable {
        binding.rvMember.smoothScrollToPosition(smoothScrollPosition)
    }

    /**
     * Registered against viewLifecycleOwner in onViewCreated, so it is active only while the view
     * exists and sends system back through the same path as the back icon.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * Type "2" is edit mode and always asks for cancel confirmation. In write mode, if
     * isCompareTopicPollTemporary on the loaded draft and the current form, or
     * isTopicPollTemporary on the form when no draft was passed, returns true, the save-draft
     * dialog is shown; otherwise the exit is logged and the activity closes.
     */
    fun onBackProcess(){
        if (type != "2") {
            if (topicPollTemporary != null) {
                if(
                    isCompareTopicPollTemporary(
                        topicPollTemporary!!,
                        getTopicPollTemporary(
                            binding.etTitle,
                            pollOptionList
                        )
                    )
                ) {
                    CenterContentTemporaryDialogFragment.newInstance(this).show(
                        parentFragmentManager,
                        "temporary"
                    )
                } else {
                    onFirebase("X")
                    requireActivity().finish()
                }
            } else {
                if (isTopicPollTemporary(binding.etTitle, pollOptionList)) {
                    CenterContentTemporaryDialogFragment.newInstance(this).show(
                        parentFragmentManager,
                        "temporary"
                    )
                } else {
                    onFirebase("X")
                    requireActivity().finish()
                }
            }
        } else {
            CenterWriteCancelDialogFragment
                .newInstance("", this)
                .show(parentFragmentManager, "cancel")
        }
    }

    /**
     * Sends one create-topic analytics event. submit is "O" for a submitted poll and "X" for
     * leaving; temporary is 1 when a draft was involved. Solo units always report 1 and 1 for the
     * first two counts.
     */
    private fun onFirebase(submit: String, temporary: Int = 0) {
        val length = binding.etTitle.text.toString().length
        if (isSolo) {
            setFirebaseAnalyticsByCreateTopic(
                1,
                1,
                dataType,
                length,
                pollOptionList.size,
                submit,
                "none",
                temporary
            )
        } else {
            // Only the unit's own artist selected counts as none
            var artistCount = artistIdList.size
            // For example, a group whose list holds only the unit's own artist id reports 0
            // artists, while two selected members report 2.
            if (artistIdList.size == 1) {
                if (artistIdList.get(0) == unitArtist.artistId) {
                    artistCount = 0;
                }
            }

            // The first figure is the member-group list size minus one, so it doesn't count the
            // first entry of that list.
            setFirebaseAnalyticsByCreateTopic(
                memberGroupList.size - 1,
                artistCount,
                dataType,
                length,
                pollOptionList.size,
                submit,
                "none",
                temporary
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.getDefault().register(this)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        // Registration and the back callback come first, so an event or a back press that arrives
        // during setup already reaches this fragment.
        start()
    }

    override fun start() {
        binding.vHeader.visibility = View.GONE

        // Must run before the presenter is created: it sets isSolo, unitId and artistIdList, which
        // the branch below reads.
        onData()
        onClick()

        presenter = TopicPollWritePresenter(mContext)
        presenter.view = this

        if (!isSolo) {
            presenter.members(unitId)
        } else {
            // pollReq already holds this same list object, so the id is in the request without
            // assigning it again.
            artistIdList.add(unitArtist.artistId)
        }
    }

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        // A positive argument takes priority over the stored unit. If it differs,
        // setUnitArtistByFirebaseData updates unitArtist and returns the solo flag for that unit.
        val argUnitId = arguments?.getInt("unitId", 0) ?: 0
        val unitData = Hawk.get<ArtistUnitsData>("unitData")

        unitArtist = unitData.unitArtist
        isSolo = unitData.isSolo

        if (unitId != argUnitId && argUnitId > 0) {
            isSolo = setUnitArtistByFirebaseData(unitArtist, argUnitId)
        }

        unitId = if (argUnitId > 0) {
            argUnitId
        } else {
            unitId
        }

        // Both lists must exist before pollReq is built below, because the request keeps
        // references to them.
        artistIdList = arrayListOf()
        optionList = arrayListOf()

        // Missing arguments default to write mode ("1").
        type = arguments?.getString("type") ?: "1"
        isHot = arguments?.getBoolean("isHot", false) ?: false

        // The artist picker is shown only for group units.
        binding.clArtist.visibility =
            if (isSolo) View.GONE else View.VISIBLE

        // region member
        memberGroupList = arrayListOf()
        // The adapter gets the same list instance, so changes made in membersNext and
        // memberGroupItemClick need only a notify call.
        memberGroupWriteAdapter = MemberGroupWriteAdapter().apply {
            list = memberGroupList
            listener = this@TopicPollWriteFragment
        }
        with(binding.rvMember) {
            adapter = memberGroupWriteAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // endregion

        // region poll
        pollOptionList = arrayListOf()
        // The adapter reads and writes pollOptionList directly, and text edits come back through
        // pollOptionAfterTextChangedItemClick.
        pollOptionAdapter = PollOptionAdapter().apply {
            list = pollOptionList
            listener = this@TopicPollWriteFragment
            holderIsModify = isModify
        }

        binding.rvPoll.apply {
            adapter = pollOptionAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
        }
        // The drag callback reorders options through the adapter and reports drag start and end to
        // this fragment.
        touchHelper =
            ItemTouchHelper(
                SimpleItemTouchHelperCallbackTopicPoll(
                    pollOptionAdapter,
                    this@TopicPollWriteFragment
                )
            );
        touchHelper.attachToRecyclerView(binding.rvPoll)
        pollOptionAdapter.onStartDragListener = this;

        // A poll starts with the two options it needs at minimum; isFirst keeps these additions
        // from taking focus.
        addOption()
        addOption()
        isFirst = false

        binding.tvAdd.isSelected = true
        binding.ivAdd.isSelected = true
        // endregion

        pollReq = TopicPollWriteReq(
            dataType,
            artistIdList,
            "",
            optionList,
            binding.smMultiple.isChecked,
            (3600 * 24 * 7)
        )

        // This calendar is computed but not read afterwards.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, 7)

        // Edit mode: fill the form from the passed TopicPoll and hide the duration section, so
        // pollReq keeps its 7-day default duration.
        if (type == "2") {
            binding.tvHeader.text = getString(R.string.str_topic_poll_modify)

            val optionData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getParcelable("data", TopicObject::class.java)
                } else {
                    arguments?.getParcelable<Parcelable>("data") as? TopicObject
                }
            if (optionData != null) {
                // The passed object is cast to TopicPoll, so any other TopicObject subtype would
                // throw here.
                data = optionData as TopicPoll
                Dlog.e("data: $data")

                binding.etTitle.setText(data.title)
                try {
                    // Moves the cursor to the end of the restored title; a failure is only logged
                    // to Crashlytics.
                    binding.etTitle.setSelection(binding.etTitle.text.length)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().log(e.message.toString())
                }

                data.options?.let { list ->
                    pollOptionList.clear()

                    list.forEach {
                        // Options without a title are skipped rather than added as blanks.
                        it.title?.let { title ->
                            pollOptionList.add(TopicPollOption(title))
                        }
                    }

                    pollOptionAdapter.notifyDataSetChanged()
                }

                binding.smMultiple.isChecked = data.allowsMultipleSelection
                // Set explicitly because the switch listener is only attached later in onClick, so
                // this programmatic change doesn't reach the request on its own.
                pollReq.allowsMultipleSelection = binding.smMultiple.isChecked
                binding.clDuration.visibility = View.GONE
            } else {
                // Without topic data there is nothing to edit, so the screen closes.
                requireActivity().finish()
            }
        } else {
            topicPollTemporary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("topicPollTemporary", TopicPollTemporary::class.java)
            } else {
                arguments?.getParcelable<Parcelable>("topicPollTemporary") as? TopicPollTemporary
            }

            // Overwrites the two default options when a draft was passed; does nothing otherwise.
            onTopicPollTemporary()

            binding.clDuration.visibility = View.VISIBLE

            // Day picker runs from 30 down to 0
            var index = 0;
            // Index 0 is labelled 30 and index 30 is labelled 0, so setDuration turns a picker
            // value v into 30 - v days. English labels use plain numbers; other languages use two
            // digits, for example "07" plus the unit string.
            for (i in 30 downTo 0) {
                if (getLanguage() == "en") {
                    dayValues[index] = "${i} " +
                            when {
                                i > 1 ->
                                    getString(R.string.str_topic_write_vote_days)

                                else -> getString(R.string.str_topic_write_vote_day)
                            }
                } else {
                    dayValues[index] =
                        "${String.format("%02d", i)}" + when {
                            i > 1 ->
                                getString(R.string.str_topic_write_vote_days)

                            else -> getString(R.string.str_topic_write_vote_day)
                        };
                }
                index++;
            }
            binding.npDay.minValue = 0;
            binding.npDay.maxValue = dayValues.size - 1;
            // The day wheel doesn't wrap, so scrolling can't jump from 0 days to 30 days.
            binding.npDay.wrapSelectorWheel = false;
            binding.npDay.displayedValues = dayValues;
            // Index 23 is 30 - 23 = 7 days, the same as the default duration in pollReq.
            binding.npDay.value = 23;
            binding.npDay.setOnValueChangedListener { _, oldValue, newValue ->
                setDuration(1, newValue)
            }

            // Hour labels match picker values directly (0 to 23); the plural string is used above
            // 1.
            for (i in 0..23) {
                if (getLanguage() == "en") {
                    hourValues[i] = "${i} " +
                            when {
                                i > 1 ->
                                    getString(R.string.str_topic_write_vote_hours)

                                else -> getString(R.string.str_topic_write_vote_hour)
                            };
                } else {
                    hourValues[i] =
                        "${String.format("%02d", i)}" + when {
                            i > 1 -> getString(R.string.str_topic_write_vote_hours)
                            else -> getString(R.string.str_topic_write_vote_hour)
                        };
                }
            }
            binding.npHour.minValue = 0;
            binding.npHour.maxValue = hourValues.size - 1;
            binding.npHour.wrapSelectorWheel = true;
            binding.npHour.displayedValues = hourValues;
            binding.npHour.value = 0;
            binding.npHour.setOnValueChangedListener { _, oldValue, newValue ->
                setDuration(2, newValue)
            }

            var indexs = 0;
            // Twelve entries at five-minute steps (0, 5, ... 55); setDuration multiplies the
            // picker value by 5.
            for (i in 0..55 step 5) {
                if (getLanguage() == "en") {
                    minValues[indexs] = "${i} " + getString(R.string.str_topic_write_vote_min)
                } else {
                    minValues[indexs] = "${String.format("%02d", i)}" + getString(
                        R.string.str_topic_write_vote_min
                    )
                }

                indexs++;
            }
            binding.npMin.minValue = 0;
            binding.npMin.maxValue = minValues.size - 1;
            binding.npMin.wrapSelectorWheel = true;
            binding.npMin.displayedValues = minValues;
            binding.npMin.value = 0;
            binding.npMin.setOnValueChangedListener { _, oldValue, newValue ->
                setDuration(3, newValue)
            }
        }

        // Japanese joins the three labels with no separator; other languages put spaces between
        // them. setDuration repeats this formatting on every change.
        if (getLanguage()=="ja"){
            binding.tvDurationDesc.text =
                dayValues[binding.npDay.value] +
                        hourValues[binding.npHour.value] +
                        minValues[binding.npMin.value]
        }else {
            binding.tvDurationDesc.text =
                dayValues[binding.npDay.value] + " " +
                        hourValues[binding.npHour.value] + " " +
                        minValues[binding.npMin.value]
        }

        setFirebaseAnalyticsByPAGE_CreateTopic(
            dataType
        )
        setFirebaseAnalyticsByPAGE_CreateTopicForPoll()
    }

    private fun onTopicPollTemporary() {
        // Copies the draft's title and options into the form. It pads with empty options so the
        // list keeps the poll minimum of two: an empty draft gets two blanks and a one-option
        // draft gets one more.
        topicPollTemporary?.let { data ->
            binding.etTitle.setText(data.title)

            pollOptionList.clear()
            data.optionList.forEach {
                pollOptionList.add(TopicPollOption(it!!))
            }

            if (pollOptionList.isEmpty()) {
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
     * type is 1 for day, 2 for hour and 3 for minute; value is the new picker index. It first
     * corrects the combination to a valid range, then updates the summary text and
     * pollReq.duration.
     */
    private fun setDuration(type: Int, value: Int) {
        clearFocus()

        when (type) {
            1 -> {
                // Day index 30 means 0 days. If hours and minutes are also zero, the minute picker
                // moves to 5 minutes so the duration is never zero. Day index 0 means 30 days, so
                // hours and minutes are cleared to cap the length at exactly 30 days.
                if (value == 30 && binding.npHour.value == 0 && binding.npMin.value == 0) {
                    binding.npMin.value = 1
                } else if (value == 0) {
                    binding.npHour.value = 0
                    binding.npMin.value = 0
                }
            }
            2 -> {
                // At 30 days no extra hours are allowed. At 0 days, choosing 0 hours with 0
                // minutes bumps minutes to 5.
                if (binding.npDay.value == 0) {
                    binding.npHour.value = 0
                } else if (value == 0 && binding.npDay.value == 30 && binding.npMin.value == 0) {
                    binding.npMin.value = 1
                }
            }
            3 -> {
                // At 30 days minutes are forced to 0. At 0 days and 0 hours, choosing 0 minutes
                // sets 1 hour instead.
                if (binding.npDay.value == 0) {
                    binding.npMin.value = 0
                } else if (value == 0 && binding.npDay.value == 30 && binding.npHour.value == 0) {
                    binding.npHour.value = 1
                    binding.npMin.value = 0
                }
            }
        }

        if (getLanguage()=="ja"){
            binding.tvDurationDesc.text =
                dayValues[binding.npDay.value] +
                        hourValues[binding.npHour.value] +
                        minValues[binding.npMin.value]
        }else {
            binding.tvDurationDesc.text =
                dayValues[binding.npDay.value] + " " +
                        hourValues[binding.npHour.value] + " " +
                        minValues[binding.npMin.value]
        }

        // Example: day index 28, hour 3 and minute index 4 give 2 days, 3 hours and 20 minutes, so
        // 172800 + 10800 + 1200 = 184800 seconds.
        val day = 30 - binding.npDay.value
        val hour = binding.npHour.value
        val min = binding.npMin.value * 5

        pollReq.duration = (day * 24 * 60 * 60) + (hour * 60 * 60) + (min * 60)
    }

    /**
     * Appends one empty option and notifies only that row. The add views lose their selected state
     * once the count reaches maxPollCount.
     */
    private fun addOption() {
        pollOptionList.add(TopicPollOption(""))

        binding.tvAdd.isSelected = pollOptionList.size != maxPollCount
        binding.ivAdd.isSelected = pollOptionList.size != maxPollCount

        // After the initial setup, the adapter is told to focus the new last row so the user can
        // type into it straight away.
        if (!isFirst) {
            pollOptionAdapter.holderIsFocus = true
            pollOptionAdapter.holderIsFocusIndex = pollOptionList.size - 1
        }

        pollOptionAdapter.notifyItemRangeInserted(
            pollOptionList.size - 1,
            1
        )
    }

    override fun memberGroupAddItemClick() {

    }

    /**
     * Shown when an option deletion would go below two. The full refresh rebinds any row the
     * adapter changed while handling the gesture.
     */
    override fun pollOptionToast() {
        onToastCustom(getString(R.string.str_topic_poll_vote_min_toast))
        pollOptionAdapter.notifyDataSetChanged()
    }

    /**
     * Keeps pollOptionList in step with each row's text, since submission reads the options from
     * this list and not from the views.
     */
    override fun pollOptionAfterTextChangedItemClick(position: Int, option: String) {
        pollOptionList[position].option = option

    }

    private fun onClick() {
        with(binding) {
            ivBack.setOnClickListener {
                onBackProcess()
            }
            vModify.setOnClickListener {
                onModify()
                hideKeyboard(requireActivity())
            }
            // At the limit the add button only shows a toast.
            tvAdd.setOnClickListener {
                if (pollOptionList.size == maxPollCount) {
                    onToastCustom(getString(R.string.str_content_add_false))
                } else {
                    addOption()
                }
            }
            // The row toggles the switch, and the switch's own listener copies the new state into
            // pollReq.
            vMultiple.setOnClickListener {
                binding.smMultiple.isChecked = !binding.smMultiple.isChecked
            }

            smMultiple.setOnCheckedChangeListener { buttonView, isChecked ->
                pollReq.allowsMultipleSelection = isChecked
            }

            clParent.setOnClickListener {
                hideKeyboard(requireActivity())
            }
            clMain.setOnClickListener {
                hideKeyboard(requireActivity())
            }
        }
    }

    /**
     * Toggles the option edit mode: the button label switches between finish and edit, pending
     * focus is cancelled, and every row is rebound with the new mode.
     */
    private fun onModify() {
        isModify = !isModify

        binding.tvModify.isSelected = isModify

        binding.tvModify.text =
            if (isModify) {
                getString(R.string.str_common_finish)
            } else {
                getString(R.string.str_topic_write_poll_option_edit)
            }

        pollOptionAdapter.holderIsModify = isModify
        pollOptionAdapter.holderIsFocus = false
        pollOptionAdapter.notifyDataSetChanged()
    }

    /**
     * Checks the form, fills pollReq and submits. Each early return leaves loading off and moves
     * focus to the field at fault.
     */
    private fun onClickIvWrite() {
        // Title and options are passed through getRemoveCharacter before checking, so text that
        // becomes empty after it counts as missing.
        val title = binding.etTitle.text.toString().getRemoveCharacter()

        if (title.length > 0) {
            pollReq.title = title
            pollReq.artistIds = artistIdList

            // A fresh list on every attempt, so options from an earlier failed attempt aren't
            // carried over.
            optionList = arrayListOf()

            pollOptionList.forEachIndexed { index, pollOption ->
                val option = pollOption.option.getRemoveCharacter()

                // The first empty option stops the scan and receives focus; for example, with
                // options "A", "", "C" the focus goes to index 1 and nothing is sent.
                if (option.isNotEmpty()) {
                    optionList.add(option)
                } else {
                    pollOptionAdapter.holderIsFocus = true
                    pollOptionAdapter.holderIsFocusIndex = index
                    pollOptionAdapter.notifyDataSetChanged()

                    Dlog.e("index: $index")
                    return
                }
            }

            // Two or more non-empty options are needed. With only one, focus goes to index 1 when
            // the first option has text and to index 0 otherwise.
            if (optionList.isNotEmpty()) {
                if (optionList.size > 1) {
                    pollReq.options = optionList

                } else {
                    pollOptionAdapter.holderIsFocus = true
                    pollOptionAdapter.holderIsFocusIndex = (
                        if (pollOptionList.get(0).option.isNotEmpty()) {
                            1
                        } else {
                            0
                        })
                    pollOptionAdapter.notifyDataSetChanged()

                    return
                }
            } else {
                pollOptionAdapter.holderIsFocus = true
                pollOptionAdapter.holderIsFocusIndex = 0
                pollOptionAdapter.notifyDataSetChanged()

                return
            }
        } else {
            // Empty title: the scroll is posted so it runs after pending layout, then the title
            // gets focus and the keyboard.
            binding.nsv.post { binding.nsv.smoothScrollTo(0, 0) }
            try {
                binding.etTitle.requestFocus()
            } catch (e: Exception) {
            }
            showKeyboard(requireActivity(), binding.etTitle)

            return
        }

        loading(true)

        // For group units nothing is sent until membersNext has run; in that case loading is
        // turned straight back off.
        if (isSolo || (!isSolo && isMemberApi)) {
            if (type == "1") {
                // Only type "1" creates a topic and logs the submit event, marking it as drafted
                // when a draft was loaded; any other type sends a modify for data.topicId.
                onFirebase("O", if (topicPollTemporary != null) 1 else 0)

                presenter.write(unitId, pollReq)
            } else {
                presenter.modify(unitId, data.topicId, pollReq)
            }
        } else {
            loading(false)
        }
    }

    /**
     * Fills the member chips from the presenter's result and preselects artists: from the edited
     * topic in edit mode, or from getMemberFilter2ArtistIdList in write mode. Every match is
     * checked and added to artistIdList, and position ends at the last match.
     */
    override fun membersNext(dataList: ArrayList<Member>) {
        if (dataList.isNotEmpty()) {
            memberGroupList.addAll(
                getMemberDefault(
                    unitArtist,
                    dataList,
                    isSolo
                )
            )
            memberGroupWriteAdapter.notifyDataSetChanged()

            if (type == "2") {
                var isSelect = false
                var position =0
                memberGroupList.forEachIndexed { index, memberGroup ->
                    if ((data.artistIds?.indexOf(memberGroup.artistId) ?: -1) != -1) {
                        memberGroup.isCheck = true
                        isSelect = true
                        position = index
                        artistIdList.add(memberGroup.artistId)
                    }
                }

                if (isSelect) {
                    // If the only match is at index 0, index 0 stays checked; any later match
                    // unchecks index 0.
                    if (position != 0) {
                        memberGroupList.get(0).isCheck = false
                    }

                    memberGroupWriteAdapter.notifyDataSetChanged()
                }

                smoothScrollPosition = position
                // Waits 800 ms so the list has been laid out before scrolling; in edit mode this
                // runs even with no match, which scrolls to index 0.
                smoothScrollHandler.postDelayed(smoothScrollRunnable, 800)

            } else {
                var isSelect = false
                var position =0
                val filterList = getMemberFilter2ArtistIdList(isSolo)

                memberGroupList.forEachIndexed { index, memberGroup ->
                    if (filterList.indexOf(memberGroup.artistId) != -1) {
                        memberGroup.isCheck = true
                        isSelect = true
                        position = index
                        artistIdList.add(memberGroup.artistId)
                    }
                }

                if (isSelect) {
                    if (position != 0) {
                        memberGroupList.get(0).isCheck = false
                    }

                    memberGroupWriteAdapter.notifyDataSetChanged()

                    smoothScrollPosition = position
                    smoothScrollHandler.postDelayed(smoothScrollRunnable, 800)
                }
            }
        }else{
            // With no members the artist picker is hidden, but isMemberApi is still set below so
            // submitting is allowed.
            binding.clArtist.visibility = View.GONE
        }

        isMemberApi = true
    }

    /**
     * Called after a successful write or modify. Both paths post TopicRefreshEvent and close this
     * screen; only a new topic opens follow-up screens.
     */
    override fun writeNext(
        data: TopicResultData,
        quest: CompleteQuest?
    ) {
        setInduceTopicWriteCount()

        EventBus.getDefault().post(TopicRefreshEvent())

        loading(false)

        if (type == "1") {
            // Deletes the draft under the same key format that contentTemporaryClick saves to, so
            // a submitted poll leaves no draft behind.
            Hawk.delete("topicPollTemporary_" + unitId + "_" + hawkProfile().userId)

            val poll = data.topic.item as TopicPoll

            Intent(requireActivity(), TopicPollDetailActivity::class.java).run {
                // The unit id is set on the poll before it is put into the intent, so the detail
                // screen gets it.
                poll.unitId = unitId

                putExtra("data", poll)
                putExtra("type", "2")
                putExtra("where", "register")
                putExtra("isHot", isHot)

                quest?.let { quest ->
                    putExtra("completeQuest", quest.completeQuestModel)
                }

                startActivity(this)

                setFirebaseAnalyticsByShowTopicDetail(
                    unitArtist.artistId, unitArtist.name,
                    dataType, poll.topicId, "register", "none"
                )
            }

            // The share screen is started after the detail screen, so it opens on top of it.
            Intent(requireActivity(), TopicShareActivity::class.java).run {
                putExtra("dataType", dataType)
                putExtra("data", data.topic.item as TopicPoll)

                startActivity(this)
            }

            requireActivity().finish()
        } else {
            onToastCustom(getString(R.string.str_common_content_modify))
            EventBus.getDefault().post(TopicDetailRefreshEvent())
            requireActivity().finish()
        }
    }

    /**
     * Always stops loading and shows the server message. Codes 401, 465 and 466 also restart at
     * SplashActivity and close every activity in this task.
     */
    override fun error(
        data: ErrorData,
        type: ErrorType
    ) {
        loading(false)
        onToastCustom(data.message)

        when (data.code) {
            401, 465, 466 -> {
                startActivity(Intent(requireActivity(), SplashActivity::class.java))
                requireActivity().finishAffinity()
            }
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(mContext)
        } else {
            onHideLoading()
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * memberGroupItemClickFunc updates the check states and artistIdList in place; the chips are
     * redrawn only when it returns true.
     */
    override fun memberGroupItemClick(position: Int) {
        if (memberGroupItemClickFunc(
                position,
                memberGroupList,
                artistIdList
            )
        ) {
            memberGroupWriteAdapter.notifyDataSetChanged()
        }
    }

    override fun pollOptionItemClick(position: Int) {

    }

    /**
     * Deleting is refused while only two options remain; otherwise the confirm dialog passes the
     * position back to confirmClick.
     */
    override fun pollOptionDeleteItemClick(position: Int) {
        if (pollOptionList.size <= 2) {
            pollOptionToast()
        } else {
            CenterContentOptionDeleteDialogFragment
                .newInstance(position, this)
                .show(parentFragmentManager, "content_delete")
        }
    }

    private fun clearFocus() {
        binding.etTitle.clearFocus()
    }

    override fun onEndDrag() {
        // The refresh is posted to the main looper so it runs after the touch-helper callback has
        // returned, rebinding every row in the new order.
        Handler(Looper.getMainLooper()).post {
            this@TopicPollWriteFragment.pollOptionAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Hides the keyboard and clears title focus before dragging; a null holder is ignored.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        hideKeyboard(requireActivity())
        clearFocus()

        viewHolder?.let {
            touchHelper.startDrag(it)
        }
    }

    /**
     * The size check ignores a position that is no longer valid. The range change rebinds the rows
     * below so they show their new positions, and the add views may become selected again.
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

    /**
     * Edit-mode cancel confirmed: logged as not submitted, and nothing is saved.
     */
    override fun writeCancelClick() {
        onFirebase("X")

        requireActivity().finish()
    }

    /**
     * "save" stores the current form as a draft under the unit and user key, and the exit event is
     * logged with temporary 1; any other choice discards the form. The activity closes either way.
     */
    override fun contentTemporaryClick(type: String) {
        if (type == "save") {
            val pollTemporary = getTopicPollTemporary(
                binding.etTitle,
                pollOptionList
            )

            Hawk
                .put(
                    "topicPollTemporary_" + unitId + "_" + hawkProfile().userId,
                    pollTemporary
                )
        }

        onFirebase("X", if (type == "save") 1 else 0)

        requireActivity().finish()
    }

    override fun onDismiss(position: Int) {

    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {

    }

    /**
     * Lets another component close this screen through EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")

        requireActivity().finish()
    }

    /**
     * The submit action arrives as a TopicPollWriteEvent, not as a click handler on this
     * fragment's views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWrite(event: TopicPollWriteEvent) {
        onClickIvWrite()
    }
}

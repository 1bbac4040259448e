/*
 * Lets the user write a suggestion for an artist board by choosing one category, optionally
 * choosing members of a group unit, typing a message and a source, and submitting. Setup reads the
 * current unit from Hawk storage and the preselected category and members from the intent, then
 * builds both lists. It then creates the presenter, which for group units loads members and calls
 * back into membersNext. The write button checks for a category, text and a chosen artist before
 * calling presenter.suggestions, and success opens SuggestContentActivity and closes this screen.
 * Back and close go through a cancel dialog whose confirm callback finishes the activity, and an
 * EventBus finish event can also close it.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.MemberGroupWriteAdapter
import me.brilelia.blip.adapter.ReportAdapter
import me.brilelia.blip.databinding.ActivityArtistboardWriteBinding
import me.brilelia.blip.dialog.CenterInfoDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.ReportClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ArtistboardWriteReq
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ReportModel
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.ArtistboardWritePresenter
import me.brilelia.blip.presenter.contract.ArtistboardWriteContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArtistBoardSuggestList
import me.brilelia.blip.util.getMemberDefault
import me.brilelia.blip.util.getRemoveCharacter
import me.brilelia.blip.util.memberGroupAddItemClickFunc
import me.brilelia.blip.util.setFirebaseAnalyticsByArtistBoardSuggestion
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArtistboardWriteActivity :
    BaseActivityV2<ActivityArtistboardWriteBinding>({ ActivityArtistboardWriteBinding.inflate(it) }),
    ArtistboardWriteContract.View,
    MemberGroupAddClickListener,
    ReportClickListener,
    CenterWriteCancelDialogFragment.WriteCancelClickListener {
    /* ----- 변수 ----- */
    private var unitId = 0
    // Read from Hawk in onData; unitArtist and isSolo come from this stored unit and must be set
    // before the lists or the presenter are built.
    private lateinit var unitData: ArtistUnitsData
    private lateinit var unitArtist: UnitArtist
    // Solo units hide the member picker, never load members, and submit the unit's own artist id.
    private var isSolo = true


    // Category index passed in by the caller, or -1 when none is preselected; any other value is
    // checked in the suggestion list on open.
    private var checkPosition = -1

    // The same list object is handed to memberGroupWriteAdapter, so it is changed in place and
    // followed by notifyDataSetChanged rather than reassigned.
    private lateinit var memberGroupList: ArrayList<MemberFilter>
    // Index that the delayed scrollRunnable scrolls to; membersNext sets it just before posting.
    private var memberPosition = 0
    private lateinit var reportList: ArrayList<ReportModel>

    // Ids of the selected artists; only the first entry is sent with a suggestion.
    private lateinit var artistIdList: ArrayList<Int>
    // Artist ids the caller asked to preselect; empty when the intent carries none.
    private lateinit var artistIdListParam: ArrayList<Int>
    // One request object reused across taps; each tap resets categoryId and overwrites message and
    // source.
    private lateinit var req: ArtistboardWriteReq


    /* ----- 프레젠터 ------- */
    private lateinit var presenter: ArtistboardWritePresenter

    /* ----- 어댑터 ----- */
    private lateinit var memberGroupWriteAdapter: MemberGroupWriteAdapter
    private lateinit var reportAdapter: ReportAdapter

    // Unregisters from EventBus, clears the presenter's subscriptions and cancels a pending
    // scroll, so no callback reaches the views of a destroyed activity.
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        scrollHandler.removeCallbacks(scrollRunnable)
        super.onDestroy()
    }

    // Registering here and unregistering in onDestroy ties the EventBus subscription to the
    // activity's lifetime.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    // Enabled from creation, so system back never closes the screen directly; it always shows the
    // cancel dialog first.
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    fun onBackProcess(){
        val dialog = CenterWriteCancelDialogFragment.newInstance("", this)
        dialog.show(supportFragmentManager, "cancel")
    }

    // onData must run first, because onClick and the presenter call rely on unitId, isSolo and the
    // lists it sets up.
    override fun start() {
        onData()
        onClick()

        presenter = ArtistboardWritePresenter(this)
        presenter.view = this
        // Only group units load members; the result arrives in membersNext.
        if (!isSolo) presenter.members(unitId)
    }

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist

        artistIdList = arrayListOf()
        isSolo = unitData.isSolo
        binding.clArtist.visibility = if (isSolo) View.GONE else View.VISIBLE

        // Falls back to an empty list so membersNext can search it without a null check.
        artistIdListParam = ArrayList()
        if (intent.getIntegerArrayListExtra("artistIdListParam") != null)
            artistIdListParam = intent.getIntegerArrayListExtra("artistIdListParam")!!

        checkPosition = intent.getIntExtra("checkPosition", -1)

        // For a solo unit the selection is fixed to its artist here; for a group unit artistIdList
        // is filled in membersNext and by member taps.
        if (isSolo) artistIdList.add(unitArtist.artistId)

        memberGroupList = arrayListOf()
        memberGroupWriteAdapter = MemberGroupWriteAdapter().apply {
            list = memberGroupList
            listener = this@ArtistboardWriteActivity
        }

        binding.rvMember.apply {
            adapter = memberGroupWriteAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        reportList = getArtistBoardSuggestList(this)
        reportAdapter = ReportAdapter().apply {
            list = reportList
            listener = this@ArtistboardWriteActivity
        }

        binding.rvSuggest.apply {
            adapter = reportAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Preselects the category through the same path as a user tap with isChecked true.
        if (checkPosition != -1) reportItemClick(checkPosition, true)
        req = ArtistboardWriteReq(0, "", "")
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener {
          onBackProcess()
        }

        binding.ivWrite.setOnBlockClick {
            // Takes the type of the first checked report; it stays 0 when none is checked, which
            // leads to the info dialog below.
            req.categoryId = 0
            for (model in reportList) {
                if (model.isChecked) {
                    req.categoryId = model.type
                    break
                }
            }

            if (req.categoryId != 0) {
                val comment = binding.etDesc.text.toString().getRemoveCharacter()

                // Submission needs both the cleaned text and at least one artist. A group unit
                // with no member chosen therefore also returns focus to the description field with
                // the keyboard open.
                if (comment.isNotEmpty() && artistIdList.isNotEmpty()) {
                    req.message = comment
                    req.source = binding.etSource.text.toString()
                    presenter.suggestions(unitId, artistIdList[0], req)
                    // Logs "O" for a submit attempt; cancelling logs "X" in writeCancelClick.
                    onFirebase("O")
                } else {
                    try {
                        binding.etDesc.requestFocus()
                    }catch (e:Exception){}

                    showKeyboard(this@ArtistboardWriteActivity, binding.etDesc)
                }
            } else {
                // The keyboard is hidden first so the info dialog appears without it open.
                hideKeyboard(this@ArtistboardWriteActivity)

                val message = getString(R.string.str_artistboard_write_suggest_title)
                val dialog = CenterInfoDialogFragment.newInstance(message)
                dialog.show(supportFragmentManager, "info")
            }
        }

        binding.clParent.setOnClickListener { hideKeyboard(this@ArtistboardWriteActivity) }
        binding.clMain.setOnClickListener { hideKeyboard(this@ArtistboardWriteActivity) }
    }

    // 멤버 가져오기 성공
    override fun membersNext(dataList: ArrayList<Member>) {
        // An empty member result hides the whole member area rather than showing an empty row.
        if (dataList.isNotEmpty()) {
            memberGroupList.addAll(getMemberDefault(unitArtist, dataList, isSolo))
            memberGroupWriteAdapter.notifyDataSetChanged()

            // For example, with list ids [3, 7, 9] and requested [7], item 1 is checked and 7 is
            // added to artistIdList. matchPosition becomes 1 and item 0 (id 3) is unchecked. The
            // row then scrolls to position 1 after 800 ms.
            var check = false
            var matchPosition = 0

            // Every member listed in the intent is checked and added. matchPosition ends at the last
            // match.
            for (i in 0 until memberGroupList.size) {
                val item = memberGroupList[i]
                if (artistIdListParam.indexOf(item.artistId) != -1) {
                    item.isCheck = true
                    artistIdList.add(item.artistId)
                    matchPosition = i
                    check = true
                }
            }

            if (check) {
                // Item 0 is unchecked only when a match lies elsewhere and item 0 itself was not
                // requested, which leaves just the requested members selected.
                if (matchPosition != 0 && artistIdListParam.indexOf(memberGroupList[0].artistId) == -1)
                    memberGroupList[0].isCheck = false
                memberGroupWriteAdapter.notifyDataSetChanged()

                memberPosition = matchPosition
                // Scrolling runs 800 ms later on the main looper; onDestroy cancels it if it is
                // still pending.
                scrollHandler.postDelayed(scrollRunnable, 800)
            }
        } else {
            binding.clArtist.visibility = View.GONE
        }
    }

    // Both are property initialisers created with the activity, so onDestroy can cancel the
    // runnable even if no scroll was ever posted.
    private val scrollHandler = Handler(Looper.getMainLooper())
    private val scrollRunnable = Runnable {
        binding.rvMember.smoothScrollToPosition(memberPosition)
    }


    // 제안 등록 성공
    override fun suggestionsNext(data: MessageData) {
        // The result screen is opened and this one finished, so going back from
        // SuggestContentActivity does not return to the submitted form.
        hideKeyboard(this@ArtistboardWriteActivity)
        loading(false)
        val intent = Intent(this, SuggestContentActivity::class.java)
        intent.putExtra("type", "artistBoard")
        startActivity(intent)
        finish()
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this)
        else onHideLoading()
    }

    // Every error hides the loader and shows its message. Codes 401, 465 and 466 also restart at
    // SplashActivity and finish every activity in this task with the same affinity.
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

    // Only the loader is hidden; no message is shown.
    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    // 멤버 아이템 클릭
    override fun memberGroupItemClick(position: Int) {
        // The shared helper updates memberGroupList and artistIdList, and the adapter is refreshed
        // only when it reports a change.
        if (memberGroupAddItemClickFunc(position, memberGroupList, artistIdList))
            memberGroupWriteAdapter.notifyDataSetChanged()
    }

    override fun memberGroupAddItemClick() {
    }

    // report 아이템 클릭
    override fun reportItemClick(position: Int, isChecked: Boolean) {
        // Single choice: every item is cleared first, so at most one category is checked, and
        // passing false leaves none checked.
        for (model in reportList) model.isChecked = false
        reportList[position].isChecked = isChecked
        reportAdapter.notifyDataSetChanged()
    }

    // Called when the cancel dialog is confirmed; logs "X" and then closes without submitting.
    override fun writeCancelClick() {
        onFirebase("X")
        finish()
    }

    private fun onFirebase(submit: String) {
        setFirebaseAnalyticsByArtistBoardSuggestion(submit)
    }


    // Any ActivityFinishEvent posted on the default EventBus closes this screen, delivered on the
    // main thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

}

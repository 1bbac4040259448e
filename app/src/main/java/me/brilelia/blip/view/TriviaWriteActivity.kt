/*
 * Lets the user write a new trivia post, or edit an existing one, for the artist unit stored in
 * Hawk. onCreate registers for EventBus and back handling, then start runs onData (reads the
 * stored unit, builds the member and category lists, and pre-fills the fields in edit mode) and
 * onClick, and only then creates the presenter. Group units fetch members, and membersNext
 * preselects artists into artistIdList; solo units use their own artist directly. The write button
 * builds req from the checked category, the cleaned text and the first selected artist, then calls
 * write or modify. A new post renders a share card before the detail and share screens open; an
 * edit posts a refresh event and closes.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.MemberGroupWriteAdapter
import me.brilelia.blip.adapter.ReportAdapter
import me.brilelia.blip.databinding.ActivityTriviaWriteBinding
import me.brilelia.blip.dialog.CenterCommunityInfoDialogFragment
import me.brilelia.blip.dialog.CenterInfoDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.TriviaDetailRefreshEvent
import me.brilelia.blip.eventbus.TriviaRefreshEvent
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.ReportClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.ReportModel
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.TriviaResultData
import me.brilelia.blip.model.TriviaWriteReq
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.TriviaWritePresenter
import me.brilelia.blip.presenter.contract.TriviaWriteContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getMemberDefault
import me.brilelia.blip.util.getMemberFilter2ArtistIdList
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getRemoveCharacter
import me.brilelia.blip.util.getTriviaSuggestList
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.isCommunityInfoPopupShow
import me.brilelia.blip.util.memberGroupAddItemClickFunc
import me.brilelia.blip.util.setFirebaseAnalyticsByShowArtistTriviaDetail
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardTriviaView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is its own listener for both adapters and all three dialogs, so every row tap and
 * dialog button comes back to a method here.
 */
class TriviaWriteActivity : BaseActivityV2<ActivityTriviaWriteBinding>({ ActivityTriviaWriteBinding.inflate(it) }), TriviaWriteContract.View, MemberGroupAddClickListener, ReportClickListener, CenterWriteCancelDialogFragment.WriteCancelClickListener, ShareCardResultListener, CenterCommunityInfoDialogFragment.CommunityInfoClickListener {

    private lateinit var presenter : TriviaWritePresenter

    private var unitId = 0
    private lateinit var unitArtist : UnitArtist
    private lateinit var unitData : ArtistUnitsData
    // Defaults to true but is overwritten from unitData.isSolo in onData; when true, the artist
    // picker is hidden and the unit's own artist is the only id used.
    private var isSolo = true
    private lateinit var memberGroupList : ArrayList<MemberFilter>
    private lateinit var memberGroupWriteAdapter: MemberGroupWriteAdapter
    private lateinit var reportList : ArrayList<ReportModel>
    private lateinit var reportAdapter: ReportAdapter

    // Set at the end of membersNext even when the member list is empty; for group units, the write
    // button sends nothing until this is true.
    private var isMemberApi = false // 멤버 api 호출 완료
    // Index the member row scrolls to, read by the runnable when it fires 800 ms after members
    // load; onDestroy removes any pending run.
    private var smoothScrollPosition = 0
    private val smoothScrollHandler = Handler(Looper.getMainLooper())
    private val smoothScrollRunnable = Runnable {
        binding.rvMember.smoothScrollToPosition(smoothScrollPosition)
    }

    // Built in onData while artistIdList is still empty, so artistId starts at 0; category,
    // message, source and artistId are all overwritten on each write click.
    private lateinit var req: TriviaWriteReq
    // Selected artist ids, filled by start for solo units, by membersNext and by member taps; only
    // element 0 is ever sent.
    private lateinit var artistIdList: ArrayList<Int>

    // Assigned only when type is "2"; membersNext and the modify call read it in that mode.
    private lateinit var data : TriviaData
    // Set by writeNext for a new post and read later by shareCardSuccess, so the share card
    // callback must come after writeNext.
    private lateinit var resultData : TriviaData
    private lateinit var type : String // 1: 작성, 2: 수정

    // Unregisters first so no event arrives mid-teardown, drops the presenter's subscriptions and
    // cancels a scroll that may still be pending.
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        smoothScrollHandler.removeCallbacks(smoothScrollRunnable)
        super.onDestroy()
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    // Both system back and the header back icon go through this confirm dialog; the screen closes
    // only from writeCancelClick.
    fun onBackProcess() {
        val fragment = CenterWriteCancelDialogFragment.newInstance("", this)
        fragment.show(supportFragmentManager, "cancel")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    // onData must run first because it sets isSolo, unitId and artistIdList, which the branch
    // below reads.
    override fun start() {
        onData()

        onClick()

        presenter = TriviaWritePresenter(this)
        presenter.view = this

        if (!isSolo) {
            //멤버 그룹 list api
            presenter.members(unitId)
        } else {
            artistIdList.add(unitArtist.artistId)
        }
    }

    private fun onData() {
        // unitId falls back to 0 when absent; unitData has no default and is read right away.
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist

        artistIdList = arrayListOf()

        isSolo = unitData.isSolo

        binding.clArtist.visibility = if (isSolo) View.GONE else View.VISIBLE

        // A missing extra counts as "1", the write mode.
        type = intent.getStringExtra("type") ?: "1"

        // 멤버그룹 setting
        memberGroupList = arrayListOf()
        memberGroupWriteAdapter = MemberGroupWriteAdapter().apply {
            list = memberGroupList
            listener = this@TriviaWriteActivity
        }
        binding.rvMember.apply {
            adapter = memberGroupWriteAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()
        }

        // The suggest list doubles as the category picker: an entry of type 2 means "quotation"
        // and any other type means "tmi".
        reportList = getTriviaSuggestList(this)
        reportAdapter = ReportAdapter().apply {
            list = reportList
            listener = this@TriviaWriteActivity
        }
        binding.rvSuggest.apply {
            adapter = reportAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        req = TriviaWriteReq("", "", "", if (artistIdList.size > 0) artistIdList[0] else 0)

        if (type == "2") {
            binding.tvHeader.text = getString(R.string.str_trivia_modify_title)

            data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("data", TriviaData::class.java)
            } else {
                intent.getParcelableExtra<TriviaData>("data")
            } ?: return

            Dlog.e("data: $data")
            binding.etDesc.setText(data.message)
            try {
                // Moves the cursor to the end of the pre-filled text; a failure is only logged to
                // Crashlytics.
                binding.etDesc.setSelection(binding.etDesc.text.length)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log(e.message.toString())
            }
            binding.etSource.setText(data.source)

            // Maps the stored category back to a suggest type ("quotation" to 2, anything else to
            // 1) and checks each entry of that type.
            val type = if (data.category == "quotation") 2 else 1

            for (i in reportList) {

                if (i.type == type) {
                    i.isChecked = true
                }
            }

            reportAdapter.notifyDataSetChanged()
        } else {
            // Only new posts can show the community info popup, and only when
            // isCommunityInfoPopupShow returns true.
            if (isCommunityInfoPopupShow()) {
                val fragment = CenterCommunityInfoDialogFragment.newInstance(this)
                fragment.show(supportFragmentManager, "community_info")
            }
        }
    }

    private fun onClick() {

        binding.ivBack.setOnClickListener {
            onBackProcess()
        }

        // write click
        binding.ivWrite.setOnBlockClick {
            // 키보드 숨김
            hideKeyboard(this)

            // Reset before the scan so an earlier attempt's category can't carry over; the first
            // checked entry wins.
            req.category = ""
            for (i in reportList) {
                Dlog.e("reportData: $i")

                if (i.isChecked) {
                    req.category = if (i.type == 2) "quotation" else "tmi"
                    break
                }
            }
            // No category chosen: an info dialog asks the user to pick one and nothing is sent.
            if (req.category.isEmpty()) {

                hideKeyboard(this@TriviaWriteActivity)

                val fragment = CenterInfoDialogFragment.newInstance(getString(R.string.str_artistboard_write_suggest_title))
                fragment.show(supportFragmentManager, "info")

            } else {
                val desc = getRemoveCharacter(binding.etDesc.text.toString())
                // Empty cleaned text, or no artist selected, refocuses the text field and opens
                // the keyboard without a message.
                if (desc.isEmpty() || artistIdList.size <= 0) {

                    try {
                        binding.etDesc.requestFocus()
                    } catch (e: Exception) {
                    }
                    showKeyboard(this, binding.etDesc)
                    return@setOnBlockClick
                }

                req.message = desc
                // The source is sent as typed, without passing through getRemoveCharacter.
                req.source = binding.etSource.text.toString()
                req.artistId = artistIdList[0]

                // A group unit whose member call hasn't answered yet sends nothing; loading is
                // hidden and the user can tap again later.
                if (isSolo || isMemberApi) {
                    if (type == "1") {
                        // write api
                        presenter.write(unitId,  req)
                    } else {
                        // modify api
                        presenter.modify(unitId, data.id, req)
                    }
                } else {
                    loading(false)
                }
            }
        }

        // 키보드 외 다른 영역 터치 시 키보드 숨김
        fun onKeyboardHide() {
            hideKeyboard(this)
        }

        // Taps on either background container close the keyboard.
        binding.clParent.setOnClickListener { onKeyboardHide() }
        binding.clMain.setOnClickListener { onKeyboardHide() }
    }

    // Appends the list from getMemberDefault, then preselects: in edit mode the entries matching
    // the post's artist, otherwise those in the stored member filter.
    override fun membersNext(dataList: ArrayList<Member>) {

        if (dataList.isNotEmpty()) {
            memberGroupList.addAll(getMemberDefault(unitArtist, dataList, isSolo))
            memberGroupWriteAdapter.notifyDataSetChanged()

            if (type == "2") {
                var isCheckChange = false
                var changeIndex = 0
                for (i in 0 until memberGroupList.size) {
                    val item = memberGroupList[i]

                    if (data.artistId == item.artistId) {
                        // Keeps the first match; e.g. matches at 3 and 5 give changeIndex 3, and a
                        // match at 0 also leaves it 0.
                        if (changeIndex == 0) {
                            changeIndex = i
                        }
                        isCheckChange = true
                        item.isCheck = true

                        artistIdList.add(item.artistId)
                    }
                }

                if (isCheckChange) {
                    // A match away from index 0 unchecks the entry at index 0, so the match
                    // replaces whatever that entry held.
                    if (changeIndex != 0) {
                        memberGroupList[0].isCheck = false
                    }
                    memberGroupWriteAdapter.notifyDataSetChanged()
                }

                // Posted even with no match, in which case the row scrolls to position 0.
                smoothScrollPosition = changeIndex
                smoothScrollHandler.postDelayed(smoothScrollRunnable, 800)
            } else {
                // This local list shadows the field; this.artistIdList below is the field that
                // gets written.
                val artistIdList = getMemberFilter2ArtistIdList(isSolo)

                var isCheckChange = false
                var changeIndex = 0
                for (i in 0 until memberGroupList.size) {
                    val item = memberGroupList[i]

                    val getIndex = artistIdList.indexOf(item.artistId)
                    if (getIndex != -1) {
                        isCheckChange = true
                        // Unlike edit mode this keeps the last match; e.g. matches at 2 and 4 give
                        // 4, and the scroll runs only if something matched.
                        changeIndex = i
                        item.isCheck = true

                        this.artistIdList.add(item.artistId)
                    }
                }

                if (isCheckChange) {
                    if (changeIndex != 0) {
                        memberGroupList[0].isCheck = false
                    }
                    memberGroupWriteAdapter.notifyDataSetChanged()

                    smoothScrollPosition = changeIndex
                    smoothScrollHandler.postDelayed(smoothScrollRunnable, 800)
                }
            }
        } else {
            // With no members the picker is hidden but isMemberApi is still set, so later write
            // taps fall to the empty artistIdList check.
            binding.clArtist.visibility = View.GONE
        }

        isMemberApi = true
    }

    // TriviaRefreshEvent is posted in both modes. For a new post, loading stays on until
    // shareCardSuccess hides it.
    override fun writeNext(data: TriviaResultData) {
        // 트리비아 갱신 event
        EventBus.getDefault().post(TriviaRefreshEvent())
        if (type == "1") {
            resultData = data.trivia
            ShareCardTriviaView(this).initView(data.trivia, this@TriviaWriteActivity)
        } else {
            loading(false)
            // 수정 완료 toast msg
            onToastCustom(getString(R.string.str_common_content_modify))

            // event 전송
            EventBus.getDefault().post(TriviaDetailRefreshEvent())

            finish()
        }
    }

    // Reached from popupMoveClick; getNoticeParsing runs on the data before it is put into the
    // intent.
    override fun noticeNext(data: NoticesData) {
        loading(false)
        getNoticeParsing(data)

        val intent = Intent(this, NoticeDetailActivity::class.java).apply {
            putExtra("data", data)
        }
        startActivity(intent)
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    // Codes 401, 465 and 466 restart at SplashActivity and finishAffinity closes this task's
    // activities; other codes only show the toast.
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

    // memberGroupAddItemClickFunc updates both lists, and the row redraws only when it returns
    // true.
    override fun memberGroupItemClick(position: Int) {

        if (memberGroupAddItemClickFunc(position, memberGroupList, artistIdList)) {
            memberGroupWriteAdapter.notifyDataSetChanged()
        }
    }

    override fun memberGroupAddItemClick() {
    }

    // Single choice: every entry is cleared, then the tapped one takes the new state, so
    // unchecking leaves none chosen.
    override fun reportItemClick(position: Int, isChecked: Boolean) {
        for (i in reportList) {
            i.isChecked = false
        }
        reportList[position].isChecked = isChecked
        reportAdapter.notifyDataSetChanged()
    }

    override fun writeCancelClick() {
        finish()
    }

    // The detail screen starts first with where "register", analytics are logged, then the share
    // screen opens above it, so leaving the share screen lands on the new post.
    override fun shareCardSuccess(data: ShareCardData) {
        loading(false)

        val detailIntent = Intent(this, TriviaDetailActivity::class.java).apply {
            putExtra("data", resultData)
            putExtra("where", "register")
        }
        startActivity(detailIntent)

        setFirebaseAnalyticsByShowArtistTriviaDetail(unitArtist.artistId, unitArtist.name, resultData.id, resultData.category, "register")

        val intent = Intent(this, ShareCardShareActivity::class.java).apply {
            putExtra("shareCardData", data)
            putExtra("where", "button")
        }
        startActivity(intent)
        finish()
    }

    override fun popupMoveClick() {
        presenter.notice(223)
    }

    override fun popupCloseClick() {
        // Records under "isCommunityPopupClose" that the user closed the community popup.
        Hawk.put("isCommunityPopupClose", true)
    }

    // Any ActivityFinishEvent posted elsewhere closes this screen, delivered on the main thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

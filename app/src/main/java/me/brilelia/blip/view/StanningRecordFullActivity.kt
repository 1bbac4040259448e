/*
 * Shows the full list of stanning records for one unit, either the signed-in user's own or those
 * of the user passed in the intent, with group filter chips, an empty-state row and paged loading.
 * onCreate registers for EventBus and runs start, which reads stored and intent data, wires
 * clicks, creates the presenter and asks for the first page. The presenter answers through
 * stanningRecordsNext, stanningRecordsLoadMoreNext or the error callbacks. Records and their ids
 * live in two parallel lists whose indexes match, and each adapter position is that index plus
 * two. EventBus events update, remove or reload records.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.StanningRecordFullMainAdapter
import me.brilelia.blip.databinding.ActivityStanningRecordFullBinding
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.MyStanningRecordCountEvent
import me.brilelia.blip.eventbus.StanningRecordDetailEvent
import me.brilelia.blip.eventbus.StanningRecordRefreshEvent
import me.brilelia.blip.eventbus.StanningRecordRemoveEvent
import me.brilelia.blip.listener.StanningRecordClickListener
import me.brilelia.blip.listener.StanningRecordEmptyClickListener
import me.brilelia.blip.listener.StanningRecordGroupClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MyStanningRecordEmptyTitle
import me.brilelia.blip.model.MyStanningRecordsData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.StanningRecordTemporary
import me.brilelia.blip.model.StanningRecordTypeFilter
import me.brilelia.blip.model.StanningRecordsData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.StanningRecordFullPresenter
import me.brilelia.blip.presenter.contract.StanningRecordFullContract
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.getMyStanningRecordFilter
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getStanningRecordsParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.stanningRecordFullGroupItemClickFunc
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view and as the click target for the adapter rows and for the block and
 * draft dialogs, so these callbacks arrive here instead of in separate listener objects.
 */
class StanningRecordFullActivity : BaseActivityV2<ActivityStanningRecordFullBinding>(ActivityStanningRecordFullBinding::inflate),
    StanningRecordFullContract.View,
    StanningRecordGroupClickListener, StanningRecordClickListener, StanningRecordEmptyClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener {

    private lateinit var unitData: ArtistUnitsData
    private var unitArtist: UnitArtist? = null
    /**
     * Starts from the stored "unitId" value, and the intent replaces it only when it carries a
     * positive id.
     */
    private var unitId = 0
    private var isHot = false
    private lateinit var userProfile: Profile
    private lateinit var profile: Profile
    /**
     * Holds the path of the next page, taken from the last response's paging, and an empty path
     * stops further load-more requests.
     */
    internal var nextPath = ""
    private lateinit var stanningRecordGroupList: ArrayList<StanningRecordTypeFilter>
    /**
     * Holds the ids of the selected filter groups and is sent with every list request; clearing it
     * asks for records with no group filter.
     */
    private lateinit var stanningRecordGroupIdList: ArrayList<String>
    private lateinit var myStanningRecordEmptyTitle: MyStanningRecordEmptyTitle
    private lateinit var stanningRecordList: ArrayList<StanningRecordsData>
    /**
     * Stays index-aligned with stanningRecordList: every add or remove below changes both lists at
     * the same positions, so an id's index also finds its record.
     */
    private lateinit var stanningRecordIdList: ArrayList<Long>
    /**
     * Remains true until the first successful response builds the adapter; until then
     * stanningRecordFullMainAdapter is uninitialised and must not be touched.
     */
    private var isApiFirst = true
    private var isSelf = true

    private lateinit var stanningRecordFullMainAdapter: StanningRecordFullMainAdapter
    internal lateinit var presenter: StanningRecordFullPresenter

    /**
     * Unregisters before super so no event arrives after teardown, and removes any pending delayed
     * refresh so onRefresh cannot run on a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        refreshHandler.removeCallbacks(refreshRunnable)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    /**
     * onData must run before the presenter call, because the request reads
     * stanningRecordGroupIdList and userProfile, which onData initialises.
     */
    override fun start() {
        onData()
        onClick()

        presenter = StanningRecordFullPresenter(this)
        presenter.view = this

        if (isSelf) {
            presenter.stanningRecords(unitId, stanningRecordGroupIdList, true)
        } else {
            presenter.userStanningRecords(unitId, stanningRecordGroupIdList, true, userProfile.userId)
        }
    }

    /**
     * The stored unitId is read first so the intent value below can override it; for example, an
     * intent unitId of 0 keeps the stored id, while 12 replaces it.
     */
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()

        val intent = intent
        // With no "userProfile" extra this falls back to the signed-in profile, which makes isSelf
        // true and shows the user's own records.
        userProfile = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra("userProfile", Profile::class.java)
        else intent.getParcelableExtra<Profile>("userProfile")) ?: profile
        isSelf = profile.userId == userProfile.userId

        unitId = intent.getIntExtra("unitId", 0)
            .takeIf { it > 0 } ?: unitId
        isHot = intent.getBooleanExtra("isHot", false)

        stanningRecordGroupList = getMyStanningRecordFilter(this)
        stanningRecordGroupIdList = ArrayList()
        myStanningRecordEmptyTitle = MyStanningRecordEmptyTitle("")
        stanningRecordList = ArrayList()
        stanningRecordIdList = ArrayList()

        binding.tvHeader.text = getString(
            if (isSelf) R.string.str_mypage_stanning_record_title
            else R.string.str_mypage_stanning_record_user_title
        )

        // Only the owner of the records sees the write button.
        binding.fabWrite.visibility = if (isSelf) View.VISIBLE else View.GONE
    }

    /**
     * Runs once, on the first successful response, when the lists already hold data.
     */
    private fun onApiFirst() {
        isApiFirst = false

        // Hands the adapter the same list objects this activity edits, so later changes are shown
        // by notify calls and not by reassigning these fields.
        stanningRecordFullMainAdapter = StanningRecordFullMainAdapter().apply {
            holderStanningRecordGroupList = stanningRecordGroupList
            holderMyStanningRecordEmptyTitle = myStanningRecordEmptyTitle
            holderStanningRecordList = stanningRecordList
            holderIsSelf = isSelf
            stanningRecordGroupClickListener = this@StanningRecordFullActivity
            stanningRecordClickListener = this@StanningRecordFullActivity
            stanningRecordEmptyClickListener = this@StanningRecordFullActivity
        }
        binding.rvMain.apply {
            adapter = stanningRecordFullMainAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // Asks for the next page only while nextPath is set; the threshold 3 is passed
            // straight to the listener.
            addOnScrollListener(object : RecyclerViewLoadMoreListener(layoutManager as LinearLayoutManager, 3) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    if (nextPath.isNotEmpty()) {
                        presenter.stanningRecordsLoadMore(nextPath)
                    }
                }

                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(view, dx, dy)
                    val verticalScrollOffset = view.computeVerticalScrollOffset()
                    // Shows the header divider once the list has scrolled down, and hides it when
                    // the offset is back at 0.
                    binding.vHeaderLine.visibility = if (verticalScrollOffset > 0) View.VISIBLE else View.INVISIBLE
                }
            })
        }
    }

    /**
     * After the adapter exists, replaces every scroll listener with a new instance so nothing kept
     * by the old listener carries over into the reloaded list.
     */
    private fun onRefresh() {
        if (!isApiFirst) binding.rvMain.apply {
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerViewLoadMoreListener(layoutManager as LinearLayoutManager, 3) {
                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(view, dx, dy)
                    val verticalScrollOffset = view.computeVerticalScrollOffset()
                    binding.vHeaderLine.visibility = if (verticalScrollOffset > 0) View.VISIBLE else View.INVISIBLE
                }

                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    if (nextPath.isNotEmpty()) {
                        presenter.stanningRecordsLoadMore(nextPath)
                    }
                }
            })
        }

        // Requests the first page again with the current filter ids, for the owner or for the
        // viewed user.
        if (isSelf) {
            presenter.stanningRecords(unitId, stanningRecordGroupIdList, true)
        } else {
            presenter.userStanningRecords(unitId, stanningRecordGroupIdList, true, userProfile.userId)
        }
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener { finish() }
        binding.fabWrite.setOnBlockShortClick(onClickIvWrite)
    }

    /**
     * Handles a full page load: clears both lists, refills them from the response and either
     * builds the adapter on first use or redraws it.
     */
    override fun stanningRecordsNext(data: MyStanningRecordsData?, paging: Paging, isScroll: Boolean) {
        data ?: return
        loading(false)

        // Resets the count to "0" and hides it first, so a response without stanningLogCount
        // leaves no stale count from an earlier load.
        binding.tvHeaderCount.text = "0"
        binding.tvHeaderCount.visibility = if (binding.tvHeaderCount.text.toString() == "0") View.GONE else View.VISIBLE

        stanningRecordList.clear()
        stanningRecordIdList.clear()

        data.stanningLogCount?.let { stanningLogCount ->
            binding.tvHeaderCount.text = "$stanningLogCount"
            binding.tvHeaderCount.visibility = if (binding.tvHeaderCount.text.toString() == "0") View.GONE else View.VISIBLE
            // Passes the new total to other subscribers of MyStanningRecordCountEvent.
            EventBus.getDefault().post(MyStanningRecordCountEvent(stanningLogCount))
        }

        nextPath = getPaging(paging)
        // The parser is given the id list, now empty, and returns parallel dataList and idList,
        // which are appended in the same order to keep both lists aligned.
        getStanningRecordsParsing(data.stanningLogs, stanningRecordIdList).apply {
            stanningRecordList.addAll(dataList)
            stanningRecordIdList.addAll(idList)
        }

        if (isApiFirst) {
            onApiFirst()
        } else {
            stanningRecordFullMainAdapter.notifyDataSetChanged()
            // Scrolls to the top only when the caller asks for it.
            if (isScroll) binding.rvMain.smoothScrollToPosition(0)
        }
    }

    /**
     * Appends one page without clearing, and tells the adapter only about the inserted range.
     */
    override fun stanningRecordsLoadMoreNext(data: MyStanningRecordsData?, paging: Paging) {
        data ?: return
        nextPath = getPaging(paging)

        // Read before appending, so it is the list index of the first new record; with 10 records
        // and 5 new ones the insert starts at adapter position 12 and covers 5 rows.
        var startIndex = stanningRecordList.size
        getStanningRecordsParsing(data.stanningLogs, stanningRecordIdList).apply {
            stanningRecordList.addAll(dataList)
            stanningRecordIdList.addAll(idList)

            // The adapter shows two header rows before the records
            startIndex += 2
            stanningRecordFullMainAdapter.notifyItemRangeInserted(startIndex, dataList.size)
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    /**
     * Shows the server message, and for codes 401, 465 and 466 restarts at SplashActivity and
     * finishes every activity of this task via finishAffinity.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)

        onToastCustom(data.message)

        when (data.code) {
            401, 465, 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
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

    /**
     * The write button takes the same path as tapping the empty-state row.
     */
    private val onClickIvWrite = View.OnClickListener {
        stanningRecordEmptyItemClick()
    }

    /**
     * The helper returns whether the selection changed; when it did, the list is reloaded with the
     * new group ids and the empty-state title takes the name of the first checked filter.
     */
    override fun stanningRecordGroupItemClick(position: Int) {
        stanningRecordFullGroupItemClickFunc(position, stanningRecordGroupList, stanningRecordGroupIdList).apply {
            if (!this) return@apply

            if (isSelf) {
                presenter.stanningRecords(unitId, stanningRecordGroupIdList, false)
            } else {
                presenter.userStanningRecords(unitId, stanningRecordGroupIdList, false, userProfile.userId)
            }

            for (filter in stanningRecordGroupList) {
                if (filter.isCheck) {
                    myStanningRecordEmptyTitle.title = filter.name
                    break
                }
            }
            stanningRecordFullMainAdapter.onNotifyStanningRecordGroup()
        }
    }

    /**
     * Looks up the record by id through the parallel id list and opens its detail screen with the
     * unit id and isHot.
     */
    override fun stanningRecordItemClick(id: Long) {
        val index = stanningRecordIdList.indexOf(id)
        val data = stanningRecordList[index]
        Dlog.e("data: $data")

        val intent = Intent(this, StanningRecordDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    override fun stanningRecordItemFullClick() {
    }

    /**
     * A blocked user does not reach the write screen: a block whose reason is
     * "accumulation_report" shows a report dialog, and any other block shows the block dialog or a
     * toast.
     */
    override fun stanningRecordEmptyItemClick() {
        val userBlockData: BlockData = Hawk.get("blockData", BlockData(null))
        if (userBlockData.blockDataCheck()) {
            val reason: String = userBlockData.limitation?.reason ?: ""
            if (reason == "accumulation_report") {
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    isCancelable = false
                }.show(supportFragmentManager, "user_report")
            } else {
                // The block dialog appears only while the saved start time for this user differs
                // from the block's start time; after confirmClick stores it, for example "A" in
                // both, later taps show the toast.
                val startTime: String? = Hawk.get("blockStartTime${profile.userId}", "")
                val itemStartTime: String = userBlockData.limitation?.startTime ?: ""

                if (startTime != itemStartTime ) {
                    CenterUserBlockDialogFragment.newInstance(userBlockData.limitation, this).apply {
                        isCancelable = false
                    }.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            // Drafts are kept per unit and user, for example "stanningRecordTemporary_7_42" for
            // unit 7 and user 42; a saved draft triggers a dialog asking whether to resume it.
            val stanningRecordTemporary: StanningRecordTemporary? = Hawk.get("stanningRecordTemporary_${unitId}_${profile.userId}")

            if (stanningRecordTemporary != null) {
                val dialog = CenterContentTemporaryConfirmDialogFragment.newInstance(this, 1100)
                dialog.show(supportFragmentManager, "temporary_confirm")
            } else {
                stanningRecordWriteWrite()
            }
        }
    }

    /**
     * Saves the block's start time only when the user ticked the check, so an unticked dialog
     * returns on the next tap.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            Hawk.put("blockStartTime${profile.userId}", startTime)
        }
    }

    /**
     * Resumes the draft only when "temporary" is chosen and the draft still exists; any other
     * choice deletes the stored draft and opens an empty editor.
     */
    override fun temporaryConfirmClick(temporaryType: String, contentType: Int, type: String) {
        val temporary: StanningRecordTemporary? = Hawk.get("stanningRecordTemporary_${unitId}_${profile.userId}")

        if (temporaryType == "temporary" && temporary != null) {
            stanningRecordWriteWrite(temporary)
        } else {
            Hawk.delete("stanningRecordTemporary_${unitId}_${profile.userId}")
            stanningRecordWriteWrite()
        }
    }

    /**
     * Passes the current filter group ids so the editor starts with them selected, plus the draft
     * when one is given.
     */
    private fun stanningRecordWriteWrite(stanningRecordTemporary: StanningRecordTemporary? = null) {
        val intent = Intent(this, StanningRecordWriteActivity::class.java)
        intent.putExtra("type", "1")
        intent.putStringArrayListExtra("selectStanningRecordGroupIdList", stanningRecordGroupIdList)
        stanningRecordTemporary?.apply { intent.putExtra("stanningRecordTemporary", this) }
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStanningRecordDetailEvent(event: StanningRecordDetailEvent) {
        Dlog.e("data: ${event.data}")

        // Replaces the edited record in place when it is loaded here; record index 0 maps to
        // adapter position 2, after the two header rows.
        var indexOf = stanningRecordIdList.indexOf(event.data.id)
        if (indexOf != -1) {
            stanningRecordList[indexOf] = event.data
            indexOf += 2
            stanningRecordFullMainAdapter.notifyItemChanged(indexOf)
        }
    }

    /**
     * Runs on the main looper, so the delayed refresh touches views on the UI thread.
     */
    private val refreshHandler = Handler(Looper.getMainLooper())
    private val refreshRunnable = Runnable { onRefresh() }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStanningRecordRefreshEvent(event: StanningRecordRefreshEvent) {
        Dlog.e("event: $event")

        // Resets the filters to the first group alone and clears the group ids, so the reload asks
        // for unfiltered records.
        for (item in stanningRecordGroupList) {
            item.isCheck = false
        }
        stanningRecordGroupList[0].isCheck = true
        stanningRecordGroupIdList.clear()
        // The group row is redrawn only once the adapter exists.
        if (!isApiFirst) stanningRecordFullMainAdapter.onNotifyStanningRecordGroup()

        // Each event posts its own refresh 800 ms later; onDestroy removes any that are still
        // pending.
        refreshHandler.postDelayed(refreshRunnable, 800)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStanningRecordRemoveEvent(event: StanningRecordRemoveEvent) {
        // Ignores removals for other units, and removes from both lists at the same index to keep
        // them aligned.
        if (unitId == event.unitId) {
            var indexOf = stanningRecordIdList.indexOf(event.stanningRecordId)
            if (indexOf != -1) {
                stanningRecordList.removeAt(indexOf)
                stanningRecordIdList.removeAt(indexOf)
                indexOf += 2
                stanningRecordFullMainAdapter.notifyItemRemoved(indexOf)

                // Lowers the shown count by one, for example from "5" to 4, hides it at 0 and
                // posts the new total.
                val count = binding.tvHeaderCount.text.toString().toInt() - 1
                binding.tvHeaderCount.text = "$count"
                binding.tvHeaderCount.visibility = if (binding.tvHeaderCount.text.toString() == "0") View.GONE else View.VISIBLE
                EventBus.getDefault().post(MyStanningRecordCountEvent(count))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

/*
 * Shows a unit's exceed entries in one scrolling list with a title row, a filter row of group
 * chips and paged loading as the user scrolls. start() reads the unit from Hawk and asks
 * ExceedFullPresenter for the first page, which comes back in exceedsNext; later pages arrive in
 * exceedsLoadMoreLoadMoreNext. Both drop unsupported type and service combinations. dataList keeps
 * every kept entry, while exceedList holds the subset the adapter shows under the selected group,
 * and exceedGroupItemClick rebuilds it from dataList. Share taps build a share card whose result
 * comes back through shareCardSuccess.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ExceedFullMainAdapter
import me.brilelia.blip.databinding.ActivityExceedFullBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.ExceedClickListener
import me.brilelia.blip.listener.ExceedGroupClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Exceed
import me.brilelia.blip.model.ExceedEmptyTitle
import me.brilelia.blip.model.ExceedFilter
import me.brilelia.blip.model.ExceedFullTitle
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.ExceedFullPresenter
import me.brilelia.blip.presenter.contract.ExceedFullContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.exceedGroupItemClickFunc
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getExceedFilter
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_ShareCard
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardExceedView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExceedFullActivity :
    BaseActivityV2<ActivityExceedFullBinding>(ActivityExceedFullBinding::inflate),
    ExceedFullContract.View, ExceedGroupClickListener, ExceedClickListener,
    ShareCardResultListener {

    /**
     * Created in start(); onDestroy calls it unconditionally, so start() must have run before the
     * activity is destroyed.
     */
    lateinit var presenter: ExceedFullPresenter
    /**
     * Stays true until the first page builds the adapter, so the adapter and scroll listener are
     * set up once and later first-page results only notify.
     */
    private var isApiFirst: Boolean = true
    private var unitId: Int = 0
    private lateinit var unitData: ArtistUnitsData
    private lateinit var unitArtist: UnitArtist
    /**
     * Selected filter group ids filled by exceedGroupItemClickFunc; only index 0 is ever read, and
     * an empty list means no filter.
     */
    private lateinit var exceedTypeIdList: ArrayList<Int>
    private lateinit var exceedGroupList: ArrayList<ExceedFilter>

    private lateinit var exceedFullTitle: ExceedFullTitle
    private lateinit var exceedEmptyTitle: ExceedEmptyTitle
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * reassigned.
     */
    private lateinit var exceedList: ArrayList<Exceed>
    /**
     * Every loaded entry that passed the type filter, regardless of the selected group; it is the
     * source for rebuilding exceedList.
     */
    private lateinit var dataList: ArrayList<Exceed>

    /**
     * Next page path from getPaging; an empty string stops the scroll listener from asking for
     * more.
     */
    var nextPath: String = ""
    private lateinit var exceedFullMainAdapter: ExceedFullMainAdapter

    private var exceedShareData: Exceed? = null

    /**
     * Unregisters from EventBus and clears the presenter's subscriptions before super so no event
     * or network result reaches a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        start()
    }

    /**
     * onData must run before presenter.exceeds because it sets unitId, and before the first result
     * because exceedsNext uses the lists it creates.
     */
    override fun start() {
        onData()
        onClick()
        presenter = ExceedFullPresenter(this)
        presenter.view = this

        presenter.exceeds(unitId)
    }

    private fun onData() {
        // Defaults to 0 when no unitId is stored; unitData has no default, so onData expects it to
        // have been stored before this screen opens.
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist

        exceedTypeIdList = ArrayList()

        exceedFullTitle = ExceedFullTitle(
            String.format(
                getString(R.string.str_exceed_title),
                getArtistNameByLanguage(unitArtist, getLanguage())
            )
        )
        exceedEmptyTitle = ExceedEmptyTitle("없는 케이스")
        exceedList = ArrayList()
        dataList = ArrayList()
    }

    private fun onApiFirst() {
        isApiFirst = false

        exceedFullMainAdapter = ExceedFullMainAdapter()
        exceedFullMainAdapter.holderExceedFullTitle = exceedFullTitle
        exceedFullMainAdapter.holderExceedGroupList = exceedGroupList
        exceedFullMainAdapter.holderExceedEmptyTitle = exceedEmptyTitle
        exceedFullMainAdapter.holderExceedList = exceedList
        exceedFullMainAdapter.exceedGroupClickListener = this
        exceedFullMainAdapter.exceedClickListener = this


        binding.rvMain.apply {
            adapter = exceedFullMainAdapter
            layoutManager = LinearLayoutManager(this.context)
            (itemAnimator as SimpleItemAnimator).apply {
                supportsChangeAnimations = false
            }
            // The layout manager is read once here, after it was assigned above, and the cast
            // below relies on that assignment.
            val linearLayoutManager = getLayoutManager()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lastVisiblePosition =
                        (linearLayoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    val itemTotalCount = recyclerView.adapter?.itemCount ?: 0
                    // 마지막 아이템에 도달하면 다음 페이지 요청
                    if (nextPath.isNotEmpty() && lastVisiblePosition == itemTotalCount - 1) {
                        presenter.exceedsLoadMore(nextPath)
                    }
                }
            })
        }


    }

    private fun onClick() {
        binding.apply {
            ivClose.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * Handles the first page: resets both lists, stores the next path, keeps only supported
     * entries and derives the filter groups from the types present.
     */
    override fun exceedsNext(data: ArrayList<Exceed>, paging: Paging) {
        loading(false)
        exceedList.clear()
        dataList.clear()
        nextPath = getPaging(paging)

        // 지원하지 않는 타입과 서비스는 필터링
        with(data) {
            // An explicit iterator is used because entries are removed from data while walking it;
            // empty branches keep the entry.
            val iterator = this.iterator()
            while (iterator.hasNext()) {
                val e = iterator.next()
                when (e.exceedType) {
                    // Types 2, 3 and 5 are always kept; type 4 only with service 51, 52, 53 or 11;
                    // type 6 only with service 6; any other type is removed.
                    2, 3 -> {

                    }

                    4 -> {
                        when (e.serviceId) {
                            51, 52, 53 -> {

                            }
                            11 -> {

                            }
                            else -> {
                                iterator.remove()
                            }
                        }
                    }

                    5 -> {
                    }

                    6 -> {
                        if (e.serviceId != 6) {
                            iterator.remove()
                        }
                    }

                    else -> {
                        iterator.remove()
                    }
                }
            }
        }

        exceedList.addAll(data)
        dataList.addAll(data)

        // Maps types to group ids in order of first appearance, e.g. types 4, 2, 5 give [3, 1]
        // with no duplicates.
        val list = ArrayList<Int>()
        for (e in dataList) {
            if (e.exceedType == 2) {
                if (list.indexOf(1) == -1) {
                    list.add(1)
                }
            } else if (e.exceedType == 3) {
                if (list.indexOf(2) == -1) {
                    list.add(2)
                }
            } else if (e.exceedType == 4 || e.exceedType == 5 || e.exceedType == 6) {
                if (list.indexOf(3) == -1) {
                    list.add(3)
                }
            }
        }
        exceedGroupList = getExceedFilter(this@ExceedFullActivity, list)

        if (isApiFirst) {
            onApiFirst()
        } else {
            // Rebinds the existing adapter; exceedList was refilled with every kept entry even if
            // a group is selected.
            exceedFullMainAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Appends a later page: applies the same type and service rule as exceedsNext, then shows only
     * the entries matching the selected group while still storing all of them in dataList.
     */
    override fun exceedsLoadMoreLoadMoreNext(data: ArrayList<Exceed>, paging: Paging) {
        nextPath = getPaging(paging)
        // Captured before appending so the insert start is known; the +2 offset places new rows
        // after two adapter rows ahead of the items, e.g. 10 shown items and 5 new ones insert at
        // 12 with count 5.
        var size = exceedList.size

        // 지원하지 않는 타입과 서비스는 필터링
        data.retainAll { e ->
            when (e.exceedType) {
                2, 3, 5 -> true
                4 -> when (e.serviceId) {
                    51, 52, 53, 11 -> true
                    else -> false
                }
                6 -> e.serviceId == 6
                else -> false
            }
        }
        val shown = data.filter { e ->
            exceedTypeIdList.size == 0 || when (exceedTypeIdList[0]) {
                1 -> e.exceedType == 2
                2 -> e.exceedType == 3
                3 -> e.exceedType == 4 || e.exceedType == 5 || e.exceedType == 6
                else -> false
            }
        }

        exceedList.addAll(shown)
        dataList.addAll(data)

        exceedFullMainAdapter.notifyItemRangeInserted(size + 2, shown.size)
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    /**
     * Always hides loading and shows the server message; codes 401, 465 and 466 also restart from
     * SplashActivity and close every activity in this task.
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
        onToastCustom(
            getString(R.string.str_common_delay)
        )
    }

    // 필터 클릭
    override fun exceedGroupItemClick(position: Int) {
        // Rebuilds exceedList from dataList only when exceedGroupItemClickFunc reports that the
        // selection changed.
        val isChange = exceedGroupItemClickFunc(position, exceedGroupList, exceedTypeIdList)

        if (isChange) {
            exceedList.clear()
            if (exceedTypeIdList.size == 0) {
                for (e in dataList) {
                    exceedList.add(e)
                }
            } else {
                // Group id 1 keeps type 2, id 2 keeps type 3 and id 3 keeps types 4, 5 and 6; any
                // other id leaves the list empty.
                when (exceedTypeIdList[0]) {
                    1 -> {
                        for (e in dataList) {
                            if (e.exceedType == 2) {
                                exceedList.add(e)
                            }
                        }
                    }
                    2 -> {
                        for (e in dataList) {
                            if (e.exceedType == 3) {
                                exceedList.add(e)
                            }
                        }
                    }
                    3 -> {
                        for (e in dataList) {
                            if (e.exceedType == 4 || e.exceedType == 5 || e.exceedType == 6) {
                                exceedList.add(e)
                            }
                        }
                    }
                }

            }
            // Refreshes row 0 and the group row before the full refresh so both redraw with the
            // new selection.
            exceedFullMainAdapter.notifyItemChanged(0)
            exceedFullMainAdapter.onNotifyArchiveGroup()
            exceedFullMainAdapter.notifyDataSetChanged()
        }
    }

    // 아이템
    override fun exceedItemClick(position: Int) {

    }

    // 아이템 더보기 클릭
    override fun exceedItemMoreClick() {

    }

    // 아이템 쉐어
    override fun exceedShareItemClick(position: Int) {
        // position indexes exceedList, the filtered list the adapter shows, not dataList.
        exceedShareData = exceedList[position]

        setFirebaseAnalyticsByPOPUP_ShareCard("badge", "exceed")
        getShareCard()
    }

    // 공유 카드 생성
    private fun getShareCard() {
        // Does nothing when no entry has been chosen; this activity is passed as the listener that
        // receives shareCardSuccess.
        exceedShareData?.apply {
            val sharecardView = ShareCardExceedView(this@ExceedFullActivity)
            sharecardView.initView(
                this,
                getArtistNameByLanguage(unitData.unitArtist, getLanguage()),
                this@ExceedFullActivity
            )
        }
    }

    override fun shareCardSuccess(data: ShareCardData) {
        // A card without a uri is ignored and opens no share screen.
        if (data.uri != null) {
            startActivity(
                Intent(this, ShareCardShareActivity::class.java)
                    .putExtra("shareCardData", data)
                    .putExtra("where", "button")
            )
        }
    }


    /**
     * Delivered on the main thread so finish() runs there when any sender posts
     * ActivityFinishEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

}

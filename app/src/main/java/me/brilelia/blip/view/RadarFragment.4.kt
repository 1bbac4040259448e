package me.brilelia.blip.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.text.SimpleDateFormat
import java.util.Date
import me.brilelia.blip.adapter.RadarMainAdapterV2
import me.brilelia.blip.databinding.FragmentRadarBinding
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.RadarOrderChannelDialogFragment
import me.brilelia.blip.eventbus.ContentMarkEvent
import me.brilelia.blip.eventbus.RadarDetailEvent
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.RadarFilterClickListener
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.listener.RadarKeywordClickListener
import me.brilelia.blip.listener.RadarPreviewClickListener
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.DataById
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.RadarContentData
import me.brilelia.blip.model.RadarMainData
import me.brilelia.blip.model.RadarOrderFilter
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.presenter.contract.RadarContract
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getRadarsDateAddParsing
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewContentLoadMoreListener
import me.brilelia.blip.view.custom.recylcerview.decoration.RadarGridDecoration
import org.greenrobot.eventbus.EventBus

class RadarFragment constructor() : BaseFragmentV2<FragmentRadarBinding>(), RadarContract.View, SwipeRefreshLayout.OnRefreshListener, MemberGroupAddClickListener, RadarFilterClickListener, RadarOrderChannelDialogFragment.RadarOrderChannelClickListener, RadarClickListener, RadarKeywordClickListener, RadarContentMoreDialogFragment.RadarContentMoreClickListener, RadarIssueClickListener, InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, RadarPreviewClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener {
    private lateinit var contentTranslateIssue: ContentTranslate
    private lateinit var contentTranslateIssueBefore: ContentTranslate

    private var isPreview: Boolean = false
    private var isRadarContentsApi: Boolean = false
    private var isRadarContentsPopularApi: Boolean = false

    private lateinit var radarHashMap: HashMap<Int, ArrayList<Long>>
    private lateinit var radarIdList: ArrayList<Long>
    private lateinit var radarList: ArrayList<RadarContentData>
    private lateinit var radarMainAdapter: RadarMainAdapterV2
    private lateinit var radarMainDataList: ArrayList<RadarMainData>
    private lateinit var radarOrderFilter: RadarOrderFilter

    // Requests the next page of radar contents while scrolling
    private val loadMoreListener = object : RecyclerViewContentLoadMoreListener() {
        override fun onLoadMoreInvoke(itemCount: Int) {
            if (nextPathNew == null) {
                return
            }

            // The path is cleared once the request is sent. Further scroll callbacks then do
            // nothing until radarContentsLoadMoreNext stores the next page's path; null also means
            // there is no further page.
            nextPathNew?.apply {
                getRadarContentsLoadMore(this)
            }
            nextPathNew = null
        }
    }

    private var nextPathNew: String? = null

    // Stays true until both the contents and the popular contents have arrived once
    private var isApiFirst: Boolean = true

    override fun radarContentsNext(dataList: ArrayList<RadarsData>, paging: Paging?, isScroll: Boolean) {
        binding.srl.isRefreshing = false
        // The id list and hash map are cleared before parsing because the parser receives them.
        // This prevents ids from the previous load from affecting the fresh list.
        radarList.clear()
        radarIdList.clear()
        radarHashMap.clear()
        nextPathNew = getPaging(paging)
        val result: DataById = getRadarsDateAddParsing(dataList, radarIdList, radarHashMap, mContext)
        radarList.addAll(result.dataList)
        radarIdList.addAll(result.idList)

        if (isApiFirst) {
            isRadarContentsApi = true

            onApiResult()
        } else {
            loading(false)

            onRecyclerDataSet()

            radarMainAdapter.setHolderRadarMainDataList(radarMainDataList)
            radarMainAdapter.setHolderRadarContentList(radarList)
            radarMainAdapter.notifyDataSetChanged()

            if (isScroll) {
                binding.rvMain.smoothScrollToPosition(0)
            }
        }
    }

    private fun onApiResult() {
        // Both the contents and the popular responses can arrive in either order. Setup runs only
        // after both flags are set, so it uses data from both.
        if (!(isRadarContentsApi && isRadarContentsPopularApi)) {
            return
        }

        onRecyclerDataSet()

        // 번역 갱신
        popularTranslate()

        // Cleared after the one-time setup. Later responses only rebind the existing adapter, so
        // the scroll listener and item decoration are never added twice.
        isApiFirst = false

        // Header rows (radarMainDataList) and the trailing preview row span both columns. A
        // content row of type 1 takes one column, so two sit side by side; any other type spans
        // the full width. Content rows are indexed after the headers: with 3 headers, position 5
        // reads radarList[2].
        mainLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position == (radarMainAdapter.itemCount - 1) && isPreview) {
                    return 2
                }

                return if (radarMainDataList.size > position) {
                    2
                } else if (radarList.size != 0) {
                    val model: RadarContentData = radarList[(position - radarMainDataList.size)]

                    if (model.type == 1) 1 else 2
                } else {
                    2
                }
            }
        }

        radarMainAdapter = RadarMainAdapterV2().apply {
            setHolderRadarMainDataList(radarMainDataList)
            setHolderRadarContentList(radarList)
            setHolderContentTranslateIssue(contentTranslateIssue)
            setHolderContentTranslateIssueBefore(contentTranslateIssueBefore)
            setHolderRadarOrderFilter(radarOrderFilter)
            setHolderIsPreview(isPreview)

            setMemberGroupAddListener(this@RadarFragment)
            setRadarKeywordClickListener(this@RadarFragment)
            setRadarIssueClickListener(this@RadarFragment)
            setRadarClickListener(this@RadarFragment)
            setRadarFilterListener(this@RadarFragment)
            setRadarPreviewClickListener(this@RadarFragment)
        }

        binding.rvMain.apply {
            adapter = radarMainAdapter
            layoutManager = mainLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            loadMoreListener.resetState(radarMainDataList.size)
            addOnScrollListener(loadMoreListener)
            val dp: Int = dp2px(10f, requireActivity()).toInt()
            addItemDecoration(RadarGridDecoration(dp))
        }

        radarMainAdapter.notifyDataSetChanged()
        binding.rvMain.smoothScrollToPosition(0)

        loading(false)
    }

    override fun radarContentsLoadMoreNext(dataList: ArrayList<RadarsData>, paging: Paging?) {
        nextPathNew = getPaging(paging)

        val oldSize: Int = radarList.size

        // The last loaded item's regDate becomes a six-digit yyMMdd number for the parser. A
        // missing date falls back to the current date, and an empty list gives 0. The last item's
        // data must be a RadarsData.
        val parseInt: Int = if (radarList.size > 0) {
            val data: RadarsData = radarList[(radarList.size - 1)].data as RadarsData
            val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyMMdd")
            simpleDateFormat.format(data.regDate ?: Date()).toInt()
        } else {
            0
        }

        val result: DataById = getRadarsDateAddParsing(dataList, radarIdList, radarHashMap, mContext, parseInt)
        radarList.addAll(result.dataList)
        radarIdList.addAll(result.idList)

        // Adapter positions count the header rows first. With 3 headers, 20 loaded items and 10
        // new ones, the range starts at 23 and spans 10.
        radarMainAdapter.notifyItemRangeInserted((oldSize + radarMainDataList.size), result.dataList.size)
    }

    override fun contentMarkNext(data: ContentMarkData, contentId: Long) {
        // radarIdList positions must line up with radarList positions, because the same index is
        // used in both.
        val index: Int = radarIdList.indexOf(contentId)

        if (index == -1) {
            return
        }

        if (radarList[index].type == 1) {
            val model: RadarsData = radarList[index].data as RadarsData

            model.myPinState = data.myPinState
            model.pinCount = data.pinCount

            radarMainAdapter.notifyItemChanged(index + radarMainDataList.size)

            // A pin change is always sent to the detail screen. The mark event is posted only when
            // the item became pinned.
            EventBus.getDefault().post(RadarDetailEvent(model, "radar"))

            if (data.myPinState == 1) {
                EventBus.getDefault().post(ContentMarkEvent("RADAR"))
            }
        }
    }

}

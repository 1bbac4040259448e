package me.brilelia.blip.view

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Date
import me.brilelia.blip.adapter.RadarMainAdapterV2
import me.brilelia.blip.databinding.FragmentRadarBinding
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.RadarOrderChannelDialogFragment
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.RadarFilterClickListener
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.listener.RadarKeywordClickListener
import me.brilelia.blip.listener.RadarPreviewClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ContentChannelFilter
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarContentData
import me.brilelia.blip.model.RadarFilter
import me.brilelia.blip.model.RadarIssue
import me.brilelia.blip.model.RadarIssueBefore
import me.brilelia.blip.model.RadarKeyword
import me.brilelia.blip.model.RadarMainData
import me.brilelia.blip.model.RadarOrderFilter
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.RadarPresenter
import me.brilelia.blip.presenter.contract.RadarContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArtistIdGroupCheck
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewContentLoadMoreListener
import org.greenrobot.eventbus.EventBus

class RadarFragment : BaseFragmentV2<FragmentRadarBinding>(FragmentRadarBinding::inflate),
    RadarContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    MemberGroupAddClickListener,
    RadarFilterClickListener,
    RadarOrderChannelDialogFragment.RadarOrderChannelClickListener,
    RadarClickListener,
    RadarKeywordClickListener,
    RadarContentMoreDialogFragment.RadarContentMoreClickListener,
    RadarIssueClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    RadarPreviewClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener {

    companion object {
        private const val CONTENT_NAMESPACE = 300
        private const val CONTENT_NAMESPACE_NAME = "radar"

        private const val PAGE = "RADAR"
        private const val parentFragmentName = "artist"
        private const val parentViewPagerPosition = 1
    }

    private lateinit var presenter: RadarPresenter

    private var profile: Profile? = null
    private var isReportDelete = false
    private var isSolo: Boolean = true
    private var unitData: ArtistUnitsData? = null
    private var unitId: Int = 0
    private var nextPathNew: String = ""
    private lateinit var unitArtist: UnitArtist
    private var artistIdList: ArrayList<Int> = mutableListOf<Int>() as ArrayList<Int>
    private var channelIdList: ArrayList<Int> = mutableListOf<Int>() as ArrayList<Int>

    private var radarIdList: ArrayList<Long>? = null
    private var radarHashMap: HashMap<Int, ArrayList<Long>>? = null

    // Header
    private lateinit var radarOrderFilter: RadarOrderFilter
    private var memberGroupList: ArrayList<MemberFilter>? = null
    private var isFilterVisible: Boolean = false
    private var radarFilterList: ArrayList<RadarFilter>? = null

    private var isRunningAnimator: Boolean = false

    private var contentChannelFilterList: ArrayList<ContentChannelFilter>? = null
    private lateinit var radarList: ArrayList<RadarContentData>
    private lateinit var radarMainDataList: ArrayList<RadarMainData>
    private lateinit var radarMainAdapter: RadarMainAdapterV2
    private val mainLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(
            context,
            2
        )
    }

    private var isFirst: Boolean = true
    private var isApiFirst: Boolean = true

    private var radarKeyword: RadarKeyword? = null

    private var isRadarContentsPopularApi = false
    private var isRadarContentsApi = false
    private var isDateActive: Boolean = false
    private var isDateFloating: Boolean = false

    /** 공유 */
    private var shareSourceId: Int = 0
    private var shareContentId: Long = 0

    /** 이슈 번역 관련 */
    private var radarIssue: RadarIssue? = null

    private var translateCodeIssue: String = ""
    private var contentTranslateIssue: ContentTranslate? = null
    private var isTranslateIssueSuccess: Boolean = false
    /**
     * -1 means no issue row is being translated.
     */
    private var translateIssueIndex: Int = -1

    /** 이슈 전 내용 번역 관련 */
    private var radarIssueBefore: RadarIssueBefore? = null

    private var isBeforeStatus: Boolean = false
    private var translateCodeIssueBefore: String = ""
    private var contentTranslateIssueBefore: ContentTranslate? = null
    private var isTranslateIssueBeforeSuccess: Boolean = false
    /**
     * -1 means no before-issue row is being translated.
     */
    private var translateBeforeIndex: Int = -1

    private var isPreview: Boolean = false

    /**
     * Only broadcasts whose action matches this string reach shareReceiver. The sender of the
     * chooser callback must use the same action.
     */
    private val intentFilter: IntentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1016")
    private var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // From API 33 (TIRAMISU) the typed overload is used. Older releases fall back to the
            // deprecated call, and the safe cast yields null on a wrong type.
            val componentName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    Intent.EXTRA_CHOSEN_COMPONENT,
                    ComponentName::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }

            // The share is logged only when the system reports which app was chosen, using the ids
            // stored in shareSourceId and shareContentId.
            componentName?.let {
                Dlog.e("packageName: " + componentName.packageName)
                setFirebaseAnalyticsByShare(
                    CONTENT_NAMESPACE,
                    -1,
                    shareSourceId,
                    shareContentId,
                    "os",
                    componentName.packageName
                )
            }
        }
    }

    private val loadMoreListener = object : RecyclerViewContentLoadMoreListener(
        mainLayoutManager,
        0
    ) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            // An empty nextPathNew means there is no further page or a request is already in
            // flight. Clearing it right after the call stops repeated scroll callbacks from
            // sending the same page twice until the response sets a new path. Preview mode never
            // pages.
            if (nextPathNew.isNotEmpty() && !isPreview) {
                presenter.radarContentsLoadMore(nextPathNew)
                nextPathNew = ""
            }
        }

        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(view, dx, dy)
            val verticalOffset = view.computeVerticalScrollOffset()
            // The header divider is shown only after the list has scrolled away from the top.
            binding.vHeaderLine.visibility = if (verticalOffset > 0) View.VISIBLE else View.INVISIBLE

            val position = mainLayoutManager.findFirstVisibleItemPosition()
            onScroll(position)

            // The adapter lists the radarMainDataList header rows first and then the radarList
            // rows, so a position is shifted by the header count to index radarList. With 3 header
            // rows, position 5 maps to radarList[2]. Because the test is strictly greater, the
            // first radarList row never shows the floating date. NO_POSITION (-1) never passes.
            isDateActive = position > radarMainDataList.size && radarList.isNotEmpty()
            if (isDateActive) {
                val adapterData = radarList[position - radarMainDataList.size]

                // Rows of type 1 carry a RadarsData whose regDate may be null, leaving the
                // previous label in place. Every other type is cast straight to Date.
                if (adapterData.type == 1) {
                    (adapterData.data as RadarsData).regDate?.let {
                        // No locale is passed, so the day and month names follow the device
                        // default locale.
                        binding.tvDateFloating.text = when (getLanguage()) {
                            "ko" -> SimpleDateFormat("MM월 dd일(E)").format(it.time)
                            "ja" -> SimpleDateFormat("MM月dd日(E)").format(it.time)
                            else -> SimpleDateFormat("(EEE) MMM dd").format(it.time)
                        }
                    }
                } else {
                    val date = adapterData.data as Date
                    binding.tvDateFloating.text = when (getLanguage()) {
                        "ko" -> SimpleDateFormat("MM월 dd일(E)").format(date.time)
                        "ja" -> SimpleDateFormat("MM月dd日(E)").format(date.time)
                        else -> SimpleDateFormat("(EEE) MMM dd").format(date.time)
                    }
                }
            }

            when {
                !isDateFloating && isDateActive -> {
                    isDateFloating = true
                    binding.tvDateFloating.isVisibleAnimation(true, 300)
                }

                isDateFloating && !isDateActive -> {
                    isDateFloating = false
                    binding.tvDateFloating.isVisibleAnimation(false, 500)
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                // The floating date is only meant to show while the list is moving, so it hides
                // once scrolling stops.
                RecyclerView.SCROLL_STATE_IDLE -> {
                    if (isDateFloating) {
                        isDateFloating = false
                        binding.tvDateFloating.isVisibleAnimation(false, 500)
                    }
                }
            }
        }
    }


    override fun onDestroyView() {
        // The presenter is only created in start(), so it may still be unset here.
        if (this::presenter.isInitialized) {
            presenter.disposablesClear()
        }

        EventBus.getDefault().unregister(this)
        // unregisterReceiver throws when the receiver was never registered. That failure is
        // swallowed so view teardown always reaches super.onDestroyView().
        try {
            activity?.unregisterReceiver(shareReceiver)
        } catch (e: Exception) {

        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // isFirst limits the EventBus registration and the first load to the first resume of this
        // instance.
        if (isFirst) {
            EventBus.getDefault().register(this)
            loading(true)
            start()
            isFirst = !isFirst
        }

        if (!isApiFirst) {
            if (isReportDelete) {
                isReportDelete = false
            }
        }
        // The adapter is lateinit and may not exist yet. Its rolling runs only between onResume
        // and onPause.
        if (this::radarMainAdapter.isInitialized) {
            radarMainAdapter.onRollingStart()
        }
    }

    override fun onPause() {
        if (this::radarMainAdapter.isInitialized) {
            radarMainAdapter.onRollingStop()
        }
        super.onPause()
    }

    override fun start() {

        // The reads below use the lateinit unitArtist and radarOrderFilter, which throw if still
        // unset.
        onData()
        onClick()

        presenter = RadarPresenter(mContext)
        presenter.setView(this)

        val listArtistId = getArtistIdGroupCheck(
            isSolo,
            unitArtist.artistId,
            artistIdList,
            Hawk.get("memberList") as ArrayList<MemberFilter>
        )

        // This assumes artistIdList has at least one entry. If the first selected artist is not
        // the unit's artist, the popular request is skipped and only the flag is set.
        if (artistIdList[0] != unitArtist.artistId) {
            isRadarContentsPopularApi = true
        } else {
            presenter.radarContentsPopular(unitId = unitId)
        }
        presenter.radarContents(
            unitId = unitId,
            artistIds = listArtistId,
            channelIds = channelIdList,
            order = radarOrderFilter.order,
            isFirst = true
        )
    }
}

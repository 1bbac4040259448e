/*
 * Shows the radar feed for the current artist unit: a header section (spacers, member group bar,
 * keyword ranking, today's and earlier popular issues, filter bar) followed by a two-column grid
 * of content items mixed with full-width date rows, and sends item clicks, filtering, translation,
 * marking, sharing and reporting to a RadarPresenter. On the first resume of each view, start()
 * reads settings from Hawk and asks the presenter for radarContents and, when the first selected
 * artist is the unit artist, radarContentsPopular. Each callback sets its own arrival flag, and
 * onApiResult builds the adapter only once both flags are set. After that isApiFirst is false, and
 * each callback rebuilds radarMainDataList and notifies the existing adapter. Adapter positions
 * list the header rows first and then radarList, so content index i sits at adapter position i +
 * radarMainDataList.size, and radarIdList is kept index-aligned with radarList for id lookups.
 */
package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import me.brilelia.blip.R
import me.brilelia.blip.adapter.RadarMainAdapterV2
import me.brilelia.blip.databinding.FragmentRadarBinding
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.RadarOrderChannelDialogFragment
import me.brilelia.blip.eventbus.ArtistTabChangeEvent
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.ContentMarkEvent
import me.brilelia.blip.eventbus.FollowersChangeEvent
import me.brilelia.blip.eventbus.MainStartEvent
import me.brilelia.blip.eventbus.MemberCheckEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.eventbus.RadarDetailEvent
import me.brilelia.blip.eventbus.RadarRemoveEvent
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.RadarFilterClickListener
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.listener.RadarKeywordClickListener
import me.brilelia.blip.listener.RadarPreviewClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.ContentChannelFilter
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.DataById
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.MemberGroupData
import me.brilelia.blip.model.MembersData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarContentData
import me.brilelia.blip.model.RadarFilter
import me.brilelia.blip.model.RadarFilterData
import me.brilelia.blip.model.RadarIssue
import me.brilelia.blip.model.RadarIssueBefore
import me.brilelia.blip.model.RadarKeyword
import me.brilelia.blip.model.RadarMainData
import me.brilelia.blip.model.RadarOrderFilter
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.RadarsPopularData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.SpaceView
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.RadarPresenter
import me.brilelia.blip.presenter.contract.RadarContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArtistId
import me.brilelia.blip.util.getArtistIdGroupCheck
import me.brilelia.blip.util.getChannelId
import me.brilelia.blip.util.getLaboratoryKeywordRanking
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getMemberFilter
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getRadarCustomParsing
import me.brilelia.blip.util.getRadarFilter
import me.brilelia.blip.util.getRadarHash
import me.brilelia.blip.util.getRadarHotFilter
import me.brilelia.blip.util.getRadarOrderFilter
import me.brilelia.blip.util.getRadarOriginalData
import me.brilelia.blip.util.getRadarsDateAddParsing
import me.brilelia.blip.util.getTodayMusicRankingDateParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.memberGroupAddItemClickFunc
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByFilterButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByFilterPresetButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByFilterSettingsCanceled
import me.brilelia.blip.util.setFirebaseAnalyticsByMemberFilterChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_EXIT_BlipBrowseInduceSignup
import me.brilelia.blip.util.setFirebaseAnalyticsByPopularRadarSectionButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByRadarSortFilterChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsByShowLabKeywordDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsBySortOptionChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setRadarOrderFilterIsCheck
import me.brilelia.blip.view.FollowersActivity
import me.brilelia.blip.view.SplashActivity
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewContentLoadMoreListener
import me.brilelia.blip.view.custom.recylcerview.decoration.RadarGridDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is both the presenter's view and the listener for the adapter and for every dialog
 * it opens; each of them is handed `this`, so all their callbacks come back into this one class.
 */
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

    /**
     * Created anew in start() on each view's first resume; onDestroyView checks isInitialized
     * before clearing its disposables, because a view can be destroyed before it was ever resumed.
     */
    private lateinit var presenter: RadarPresenter
    /**
     * Set by onRadarRemoveEvent when a content row is taken out of the list; onResume clears it
     * once the first load has finished.
     */
    private var isReportDelete = false
    /**
     * Read from unitData in onData; when true, onRecyclerDataSet adds no member group row.
     */
    private var isSolo: Boolean = true
    private var unitId: Int = 0
    /**
     * Path of the next content page, taken from getPaging. The load-more listener empties it as
     * soon as it sends a request, so repeated scroll callbacks cannot ask for the same page twice;
     * it stays empty until the next page arrives with a new path.
     */
    private var nextPathNew: String = ""
    private lateinit var unitArtist: UnitArtist
    /**
     * Element 0 is compared with unitArtist.artistId in start, onRefresh and onRecyclerDataSet;
     * only when they match are the popular sections requested and shown.
     */
    private var artistIdList: ArrayList<Int> = mutableListOf<Int>() as ArrayList<Int>
    /**
     * Ids of the selected content channels, sent with every radarContents request. getChannelId
     * fills it from contentChannelFilterList, and its size also feeds setRadarOrderFilterIsCheck.
     */
    private var channelIdList: ArrayList<Int> = mutableListOf<Int>() as ArrayList<Int>

    // Header
    private lateinit var radarOrderFilter: RadarOrderFilter
    /**
     * Current state of the floating filter button, so onScroll animates it only when the state
     * changes.
     */
    private var isFilterVisible: Boolean = false

    private var isRunningAnimator: Boolean = false
    /**
     * Content rows shown after the header. Rows of type 1 hold RadarsData and take one grid
     * column; rows of any other type hold a Date and span both columns.
     */
    private lateinit var radarList: ArrayList<RadarContentData>
    /**
     * Header rows. Its size is the offset between a content index and its adapter position, so it
     * must be rebuilt before the adapter is notified.
     */
    private lateinit var radarMainDataList: ArrayList<RadarMainData>
    private lateinit var radarMainAdapter: RadarMainAdapterV2
    /**
     * Two columns. The spanSizeLookup set in onApiResult makes header rows and date rows fill both
     * columns. The same instance is passed to loadMoreListener when the fragment is constructed,
     * which is why onDestroyView detaches it from the old RecyclerView.
     */
    private val mainLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(
            context,
            2
        )
    }

    /**
     * True until the first resume of the current view; onResume uses it to register with EventBus
     * and start loading only once per view.
     */
    private var isFirst: Boolean = true
    /**
     * True until onApiResult has built the adapter. While true, the presenter callbacks only
     * record arrival; afterwards they rebuild the header and notify the adapter directly.
     */
    private var isApiFirst: Boolean = true

    /**
     * Arrival flags for the two first-load requests. When the popular request is not sent, its
     * flag is set to true at once so that onApiResult only waits for the content request.
     */
    private var isRadarContentsPopularApi = false
    private var isRadarContentsApi = false
    /**
     * True when the first visible row is a content row; controls the floating date label.
     */
    private var isDateActive: Boolean = false
    /**
     * Whether the floating date label is currently shown, so that show and hide animations run
     * only on a change.
     */
    private var isDateFloating: Boolean = false

    /** 공유 */
    private var shareSourceId: Int = 0
    /**
     * Source and content id of the item being shared, stored by moreShareClick and read by
     * shareReceiver once the user has picked an app.
     */
    private var shareContentId: Long = 0

    /**
     * Translation state of today's issue section: the language code of the last successful
     * translation, whether one has succeeded, and the adapter position of the issue row (-1 when
     * the row is absent), set by onRecyclerDataSet.
     */
    private var translateCodeIssue: String = ""
    private var isTranslateIssueSuccess: Boolean = false
    private var translateIssueIndex: Int = -1

    private var isBeforeStatus: Boolean = false
    /**
     * Same translation state as above, for the yesterday and last-week section.
     */
    private var translateCodeIssueBefore: String = ""
    private var isTranslateIssueBeforeSuccess: Boolean = false
    private var translateBeforeIndex: Int = -1

    /**
     * Read from Hawk in onData. In preview mode, no further pages load, the floating filter never
     * shows, account actions open a login dialog through onPreviewCheck, and the adapter's last
     * row spans both columns.
     */
    private var isPreview: Boolean = false

    /**
     * The action string must match the one set on the chooser PendingIntent in shareUrlNext, or
     * this receiver gets no broadcast.
     */
    private val intentFilter: IntentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1016")
    /**
     * Receives the broadcast that the share chooser sends once an app is picked.
     * EXTRA_CHOSEN_COMPONENT names that app, and its package name is logged together with the ids
     * that moreShareClick stored. It is registered in shareUrlNext and unregistered in
     * onDestroyView.
     */
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // From API 33 on, the typed getParcelableExtra overload is used; older releases use
            // the untyped call, and the as? cast gives null instead of throwing when the extra has
            // a different type.
            val componentName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    Intent.EXTRA_CHOSEN_COMPONENT,
                    ComponentName::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }

            // Nothing is logged when the broadcast carries no chosen component.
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

    /**
     * Scroll listener shared by every load of this view. It requests the next page, shows the
     * header divider once the list has moved, toggles the floating filter button, and shows a
     * floating date for the content row at the top. Each full reload calls resetState on it with
     * the header row count.
     */
    private val loadMoreListener = object : RecyclerViewContentLoadMoreListener(
        mainLayoutManager,
        0
    ) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            // No further pages load in preview mode. Clearing the path right after the request
            // blocks duplicate requests until radarContentsLoadMoreNext stores the next path.
            if (nextPathNew.isNotEmpty() && !isPreview) {
                presenter.radarContentsLoadMore(nextPathNew)
                nextPathNew = ""
            }
        }

        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(view, dx, dy)
            // An offset above 0 means the list is scrolled away from its top, so the divider under
            // the header is shown.
            val verticalOffset = view.computeVerticalScrollOffset()
            binding.vHeaderLine.visibility = if (verticalOffset > 0) View.VISIBLE else View.INVISIBLE

            // The first visible position drives both the floating filter button (onScroll) and the
            // floating date below.
            val position = mainLayoutManager.findFirstVisibleItemPosition()
            onScroll(position)

            // The test is strictly greater than the header size, so the date appears only once the
            // first content row has itself scrolled out of view. For example, with 9 header rows
            // and first visible position 12, the date comes from radarList[3].
            isDateActive = position > radarMainDataList.size && radarList.isNotEmpty()
            if (isDateActive) {
                // Turns an adapter position into a radarList index by subtracting the header row
                // count.
                val adapterData = radarList[position - radarMainDataList.size]

                // Item rows show their regDate; the label is left unchanged when regDate is null.
                // The format is chosen by app language, and SimpleDateFormat takes weekday and
                // month names from the default locale.
                if (adapterData.type == 1) {
                    (adapterData.data as RadarsData).regDate?.let {
                        binding.tvDateFloating.text = when (getLanguage()) {
                            "ko" -> SimpleDateFormat("MM월 dd일(E)").format(it.time)
                            "ja" -> SimpleDateFormat("MM月dd日(E)").format(it.time)
                            else -> SimpleDateFormat("(EEE) MMM dd").format(it.time)
                        }
                    }
                } else {
                    // Rows of any type other than 1 are date rows whose data is the Date itself.
                    val date = adapterData.data as Date
                    binding.tvDateFloating.text = when (getLanguage()) {
                        "ko" -> SimpleDateFormat("MM월 dd일(E)").format(date.time)
                        "ja" -> SimpleDateFormat("MM月dd日(E)").format(date.time)
                        else -> SimpleDateFormat("(EEE) MMM dd").format(date.time)
                    }
                }
            }

            when {
                // The label fades in over 300 ms when the top row first becomes a content row.
                !isDateFloating && isDateActive -> {
                    isDateFloating = true
                    binding.tvDateFloating.isVisibleAnimation(true, 300)
                }

                // The label fades out over 500 ms when the top row goes back into the header.
                isDateFloating && !isDateActive -> {
                    isDateFloating = false
                    binding.tvDateFloating.isVisibleAnimation(false, 500)
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // The date is hidden again once scrolling stops, so it only shows while the
                    // list is moving; the next onScrolled can show it again.
                    if (isDateFloating) {
                        isDateFloating = false
                        binding.tvDateFloating.isVisibleAnimation(false, 500)
                    }
                }
            }
        }
    }
    private lateinit var unitData: ArtistUnitsData
    /**
     * profile.userId is part of the Hawk keys for the per-user order, channel, member and block
     * settings.
     */
    private lateinit var profile: Profile

    /**
     * 成员
     */
    private lateinit var memberGroupList: ArrayList<MemberFilter>

    /**
     * Keyword
     */
    private lateinit var radarKeyword: RadarKeyword

    /**
     * Issue
     */
    private lateinit var radarIssue: RadarIssue
    /**
     * type chooses which list the section shows and which list radarIssueItemClick reads:
     * "yesterday" selects yesterdayRadarList, any other value selects lastWeekRadarList.
     */
    private lateinit var radarIssueBefore: RadarIssueBefore
    /**
     * Content ids kept at the same index as their rows in radarList, so indexOf(contentId) finds a
     * row; every add and remove must touch both lists.
     */
    private lateinit var radarIdList: ArrayList<Long>
    /**
     * Cleared on every full reload and passed, together with radarIdList, to
     * getRadarsDateAddParsing for both the first and the later pages.
     */
    private lateinit var radarHashMap: HashMap<Int, ArrayList<Long>>
    /**
     * Preset channel buttons in the filter row; radarHotFilterItemClick keeps at most one of them
     * checked.
     */
    private lateinit var radarFilterList: ArrayList<RadarFilter>
    /**
     * Channel filter entries, rebuilt by getRadarFilter. With fewer than two entries,
     * onRadarFilterDialog fetches the channels before opening the dialog.
     */
    private lateinit var contentChannelFilterList: ArrayList<ContentChannelFilter>
    /**
     * Shared with the adapter; isTranslate decides whether a popular section shows its translated
     * or its original text.
     */
    private lateinit var contentTranslateIssue: ContentTranslate
    private lateinit var contentTranslateIssueBefore: ContentTranslate

    companion object {
        /**
         * Namespace id sent with translate and share requests and with archive and share
         * analytics.
         */
        private const val CONTENT_NAMESPACE = 300
        private const val CONTENT_NAMESPACE_NAME = "radar"

        private const val PAGE = "RADAR"
        private const val parentFragmentName = "artist"
        private const val parentViewPagerPosition = 1
    }


    /**
     * Tears down everything that onResume and onApiResult set up for this view, so that the next
     * view starts with a fresh first load.
     */
    override fun onDestroyView() {
        // Clearing the presenter's subscriptions stops responses that are still on the way from
        // touching a binding that is going away.
        if (this::presenter.isInitialized) {
            presenter.disposablesClear()
        }

        EventBus.getDefault().unregister(this)
        // The next view registers, loads and builds its adapter again on its first resume.
        isFirst = true
        isApiFirst = true
        isRadarContentsApi = false
        isRadarContentsPopularApi = false
        // mainLayoutManager outlives the view, and RecyclerView refuses a layout manager that is
        // still attached to another RecyclerView, so it is detached here for the next view's
        // onApiResult.
        binding.rvMain.layoutManager = null
        // unregisterReceiver throws when the receiver was never registered, which is the case when
        // nothing was shared; the catch absorbs that.
        try {
            activity?.unregisterReceiver(shareReceiver)
        } catch (e: Exception) {

        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // isFirst limits the EventBus registration and the first load to the first resume of each
        // view.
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
        // onRollingStart and onRollingStop are paired with onResume and onPause, so the adapter's
        // rolling runs only while the fragment is resumed.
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

    /**
     * onData must run first, because every request below reads the ids and filters it builds from
     * Hawk. The presenter is created after it, and both requests report back through the View
     * callbacks into onApiResult.
     */
    override fun start() {

        onData()
        onClick()

        presenter = RadarPresenter(mContext)
        presenter.view = this

        val listArtistId = getArtistIdGroupCheck(
            isSolo,
            unitArtist.artistId,
            artistIdList,
            Hawk.get("memberList") as ArrayList<MemberFilter>
        )

        // When a member other than the unit artist is selected first, no popular request is sent.
        // Its flag is set directly, so for example with artistIdList [7] and unit artist 3,
        // onApiResult waits only for radarContentsNext.
        if (artistIdList[0] != unitArtist.artistId) {
            isRadarContentsPopularApi = true
        } else {
            presenter.radarContentsPopular(unitId = unitId)
        }
        // isScroll = true makes an update-path reload scroll back to the top.
        presenter.radarContents(
            unitId = unitId,
            artistIdList = listArtistId,
            channelIdList = channelIdList,
            type = radarOrderFilter.order,
            isScroll = true
        )
    }

    /**
     * Rebuilds all state from Hawk. The order matters: unitData comes before unitArtist,
     * memberGroupList before artistIdList, and contentChannelFilterList before channelIdList,
     * radarFilterList and the order check state. The lists are new objects, so radarContentsNext
     * hands them to the adapter again.
     */
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        isSolo = unitData.isSolo
        isPreview = Hawk.get("isPreview", false)

        radarMainDataList = ArrayList()

        memberGroupList =
            getMemberFilter(unitArtist, Hawk.get("memberList"), unitId, isSolo)

        artistIdList = getArtistId(memberGroupList)

        // The keyword, issue and translation holders start empty, so their header rows stay out
        // until radarContentsPopularNext fills them.
        radarKeyword = RadarKeyword("", ArrayList(), false)
        radarIssue = RadarIssue(ArrayList(), "")
        contentTranslateIssue = ContentTranslate()
        radarIssueBefore =
            RadarIssueBefore("yesterday", ArrayList(), ArrayList())
        contentTranslateIssueBefore = ContentTranslate()

        radarHashMap = HashMap()

        // The stored sort order for this unit; orderAndChannelClick treats "1" as newest-first and
        // any other value as popularity.
        radarOrderFilter = getRadarOrderFilter(unitId)
        contentChannelFilterList = ArrayList()
        getRadarFilter(
            unitId,
            contentChannelFilterList,
            getString(R.string.str_radar_channel_all_title)
        )
        channelIdList = ArrayList()
        getChannelId(contentChannelFilterList, channelIdList)
        radarFilterList = ArrayList()
        getRadarHotFilter(
            radarOrderFilter,
            channelIdList,
            contentChannelFilterList,
            radarFilterList,
            mContext
        )

        setRadarOrderFilterIsCheck(radarOrderFilter, channelIdList.size)

        radarList = ArrayList()
        radarIdList = ArrayList()

        // Called again on every onData run; it replaces the previous listener.
        binding.srl.setOnRefreshListener(this)
    }

    /**
     * Rebuilds the header rows in a fixed order. Filter is always last, so radarMainDataList.size
     * - 1 is its position. For a group unit with keywords, issues and earlier issues: spacer 0,
     * members 1, spacer 2, keywords 3, spacer 4, issue 5, spacer 6, earlier issues 7, filter 8,
     * and content starts at 9.
     */
    private fun onRecyclerDataSet() {
        radarMainDataList.clear()

        radarMainDataList.add(
            RadarMainData(
                RadarMainAdapterV2.TYPE_SPACE,
                SpaceView(dp2px(15f, mContext).toInt())
            )
        )

        // Solo units have no member group bar
        if (!isSolo) {
            radarMainDataList.add(
                RadarMainData(RadarMainAdapterV2.TYPE_MEMBER_GROUP, MemberGroupData(memberGroupList))
            )
        }

        // Reset to -1 so that popularTranslate skips any section that is absent from this build.
        translateIssueIndex = -1
        translateBeforeIndex = -1
        // Keywords and both issue sections appear only while the unit artist itself is the first
        // selected artist.
        if (artistIdList[0] == unitArtist.artistId) {
            if (radarKeyword.keywordList.size > 0) {
                // The gap before the keyword row depends on the row before it: 20 dp after the
                // member group bar. For a solo unit the previous row is the 15 dp spacer, and no
                // extra gap is added.
                when (radarMainDataList[radarMainDataList.size - 1].type) {
                    RadarMainAdapterV2.TYPE_MEMBER_GROUP ->
                        radarMainDataList.add(
                            RadarMainData(
                                RadarMainAdapterV2.TYPE_SPACE,
                                SpaceView(dp2px(20f, mContext).toInt())
                            )
                        )

                    RadarMainAdapterV2.TYPE_BANNER ->
                        radarMainDataList.add(
                            RadarMainData(
                                RadarMainAdapterV2.TYPE_SPACE,
                                SpaceView(dp2px(25f, mContext).toInt())
                            )
                        )
                }

                radarMainDataList.add(RadarMainData(RadarMainAdapterV2.TYPE_KEYWORD, radarKeyword))
                radarMainDataList.add(
                    RadarMainData(
                        RadarMainAdapterV2.TYPE_SPACE,
                        SpaceView(dp2px(30f, mContext).toInt())
                    )
                )
            }

            // The index recorded here is the adapter position that translation requests for the
            // section pass back to notifyItemChanged.
            if (radarIssue.radarList.size > 0) {
                radarMainDataList.add(RadarMainData(RadarMainAdapterV2.TYPE_ISSUE, radarIssue))
                translateIssueIndex = radarMainDataList.size - 1
                radarMainDataList.add(
                    RadarMainData(
                        RadarMainAdapterV2.TYPE_SPACE,
                        SpaceView(dp2px(30f, mContext).toInt())
                    )
                )
            }

            // The section is shown if either list has items; the user switches between the two
            // lists through radarIssueBeforeTitleItemClick.
            if (radarIssueBefore.yesterdayRadarList.size > 0 || radarIssueBefore.lastWeekRadarList.size > 0) {
                radarMainDataList.add(
                    RadarMainData(
                        RadarMainAdapterV2.TYPE_ISSUE_BEFORE,
                        radarIssueBefore
                    )
                )
                translateBeforeIndex = radarMainDataList.size - 1
            }
        }

        // The filter row carries the same radarOrderFilter and radarFilterList objects that the
        // filter callbacks change.
        radarMainDataList.add(
            RadarMainData(
                RadarMainAdapterV2.TYPE_FILTER,
                RadarFilterData(radarOrderFilter, radarFilterList)
            )
        )
    }

    /**
     * Shows the floating filter button once the list is 30 rows into the content. For example,
     * with 9 header rows it appears at first visible position 39 and hides again at 38.
     */
    private fun onScroll(position: Int) {
        if (!isPreview) {
            val isVisible = position >= radarMainDataList.size + 30

            if (isFilterVisible != isVisible) {
                isFilterVisible = isVisible

                isVisibleAnimation(binding.clOutside, isFilterVisible, 500L)
            }
        }
    }

    /**
     * Reloads content with the current filters. It also runs after member changes and after
     * follower events.
     */
    override fun onRefresh() {
        // Before the first build, both flags are forced, so a swipe during the first load builds
        // the screen from whatever has arrived.
        if (isApiFirst) {
            isRadarContentsApi = true
            isRadarContentsPopularApi = true
            onApiResult()
        } else {
            // Translation state is cleared, so the issue sections show originals and the next
            // translation request is sent again instead of reusing cached text.
            contentTranslateIssue.isTranslate = false
            contentTranslateIssueBefore.isTranslate = false
            isTranslateIssueSuccess = false
            translateCodeIssue = ""
            isTranslateIssueBeforeSuccess = false
            translateCodeIssueBefore = ""

            //리스너 초기화
            binding.rvMain.let {
                // The load-more listener is removed and added again after resetState, so its
                // paging count restarts at the header size for the new first page.
                it.clearOnScrollListeners()
                loadMoreListener.resetState(radarMainDataList.size)
                it.addOnScrollListener(loadMoreListener)
            }

            val artistIdGroupCheck = getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList, Hawk.get("memberList"))

            // When the first selected artist is not the unit artist, the popular data is cleared
            // so that the rebuilt header drops those sections; otherwise fresh popular data is
            // requested.
            if (artistIdList[0] != unitArtist.artistId) {
                isRadarContentsPopularApi = true
                radarKeyword.keywordList.clear()
                radarIssue.radarList.clear()
                radarIssueBefore.yesterdayRadarList.clear()
                radarIssueBefore.lastWeekRadarList.clear()
            } else {
                presenter.radarContentsPopular(unitId)
            }
            presenter.radarContents(unitId, artistIdGroupCheck, channelIdList, radarOrderFilter.order, true)
        }
    }

    private fun onClick() {
        // The floating button opens the same filter dialog as the filter row, labelled
        // "radarFloating" for analytics.
        binding.clOutside.setOnBlockShortClick {
            onRadarFilterDialog("radarFloating")
            setFirebaseAnalyticsByFilterButtonPressed("radarFloating")
        }
    }

    /**
     * Replaces the keyword and issue data in place; the adapter holds these same objects.
     */
    override fun radarContentsPopularNext(data: RadarsPopularData) {
        //키워드
        radarKeyword.keywordList.clear()
        radarKeyword.keywordList.addAll(data.keywords)
        // The collapsed keyword row starts again at the first two keywords.
        radarKeyword.keywordPosition1 = 0
        radarKeyword.keywordPosition2 = 1
        radarKeyword.keywordsTime = getTodayMusicRankingDateParsing(data.keywordsTime)

        getLaboratoryKeywordRanking(radarKeyword.keywordList)

        //이슈 탭
        radarIssue.radarList.clear()
        radarIssue.radarList.addAll(data.today)
        for (i in radarIssue.radarList) {
            getRadarCustomParsing(i)
        }
        // nextInt(4) gives 0 to 3, and 0 falls to else, so each of the four headings has the same
        // chance.
        radarIssue.title = when (Random().nextInt(4)) {
            1 -> getString(R.string.str_radar_hot_now_title_2)
            2 -> getString(R.string.str_radar_hot_now_title_3)
            3 -> getString(R.string.str_radar_hot_now_title_4)
            else -> getString(R.string.str_radar_hot_now_title_1)
        }

        //어제
        radarIssueBefore.type = "yesterday"
        // The earlier-issues section goes back to the yesterday list after each reload.
        radarIssueBefore.yesterdayRadarList.clear()
        radarIssueBefore.yesterdayRadarList.addAll(data.yesterday)
        for (i in radarIssueBefore.yesterdayRadarList) {
            getRadarCustomParsing(i)
        }

        //지난주
        radarIssueBefore.lastWeekRadarList.clear()
        radarIssueBefore.lastWeekRadarList.addAll(data.lastWeek)
        for (i in radarIssueBefore.lastWeekRadarList) {
            getRadarCustomParsing(i)
        }

        // During the first load this only records arrival; onApiResult builds the rows and starts
        // translation.
        if (isApiFirst) {
            isRadarContentsPopularApi = true
            onApiResult()
        } else {
            // After the first build, the header is rebuilt and the whole adapter redrawn, because
            // the popular rows may have appeared, vanished or moved.
            onRecyclerDataSet()
            radarMainAdapter.notifyDataSetChanged()
            binding.rvMain.smoothScrollToPosition(0)
            popularTranslate()
        }
    }

    /**
     * Translates the popular sections automatically for every app language except Korean, using
     * the positions recorded by onRecyclerDataSet.
     */
    private fun popularTranslate() {

        // onTranslate toggles, so this relies on isTranslate being false beforehand; onRefresh
        // resets it and onData creates new holders before the popular reload.
        if (getLanguage() != "ko") {

            if (translateIssueIndex != -1)
                onTranslate("radarIssue", translateIssueIndex, true)

            if (translateBeforeIndex != -1)
                onTranslate("radarIssueBefore", translateBeforeIndex, true)
        }
    }


    /**
     * Replaces all content rows with a fresh first page and stops the swipe-refresh spinner.
     */
    override fun radarContentsNext(dataList: ArrayList<RadarsData>, paging: Paging, isScroll: Boolean) {
        binding.srl.isRefreshing = false
        radarList.clear()
        radarIdList.clear()
        radarHashMap.clear()
        // Stores the path of the next page, which the load-more listener reads.
        nextPathNew = getPaging(paging)
        // result.dataList and result.idList are appended together, so radarIdList stays aligned
        // with radarList.
        val result: DataById<RadarContentData> = getRadarsDateAddParsing(dataList, radarIdList, radarHashMap, mContext)
        radarList.addAll(result.dataList)
        radarIdList.addAll(result.idList)

        if (isApiFirst) {
            isRadarContentsApi = true

            onApiResult()
        } else {
            loading(false)

            onRecyclerDataSet()

            // The lists are handed over again, because onData may have replaced them with new
            // objects since the adapter was built.
            radarMainAdapter.holderRadarMainDataList = radarMainDataList
            radarMainAdapter.holderRadarContentList = radarList
            radarMainAdapter.notifyDataSetChanged()

            // Filter changes pass false, so the list stays where orderAndChannelClick has put it.
            if (isScroll) {
                binding.rvMain.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Runs once per view, after both first-load requests have reported back, or after an error
     * forces both flags.
     */
    private fun onApiResult() {
        // Returns until both flags are set; each callback calls this again after setting its flag.
        if (!(isRadarContentsApi && isRadarContentsPopularApi)) {
            return
        }

        onRecyclerDataSet()

        // 번역 갱신
        popularTranslate()

        // Cleared before the adapter exists, so that later callbacks take the update path.
        isApiFirst = false

        // The header and date rows fill both columns and item rows fill one, so items pair up two
        // per row. For example, with 9 header rows, position 10 maps to radarList[1].
        mainLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // In preview mode the adapter's last row spans both columns whatever it holds.
                if (position == (radarMainAdapter.itemCount - 1) && isPreview) {
                    return 2
                }

                // A position inside the header always spans both columns.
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

        // The adapter holds the fragment's own list and filter objects, so later in-place changes
        // show up after a notify call.
        radarMainAdapter = RadarMainAdapterV2().apply {
            holderRadarMainDataList = radarMainDataList
            holderRadarContentList = radarList
            holderContentTranslateIssue = contentTranslateIssue
            holderContentTranslateIssueBefore = contentTranslateIssueBefore
            holderRadarOrderFilter = radarOrderFilter
            holderIsPreview = isPreview

            memberGroupAddListener = this@RadarFragment
            radarKeywordClickListener = this@RadarFragment
            radarIssueClickListener = this@RadarFragment
            radarClickListener = this@RadarFragment
            radarFilterListener = this@RadarFragment
            radarPreviewClickListener = this@RadarFragment
        }

        binding.rvMain.apply {
            adapter = radarMainAdapter
            // The shared layout manager is attached; the next line turns off change animations, so
            // notifyItemChanged after a mark or a translation redraws the row without a
            // cross-fade.
            layoutManager = mainLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The paging count starts at the header row count.
            loadMoreListener.resetState(radarMainDataList.size)
            addOnScrollListener(loadMoreListener)
            // Added only here, and onApiResult runs once per view, so each view gets the 10 dp
            // spacing decoration once.
            addItemDecoration(RadarGridDecoration(dp2px(10f, requireActivity()).toInt()))
        }

        radarMainAdapter.notifyDataSetChanged()
        binding.rvMain.smoothScrollToPosition(0)

        loading(false)
    }

    /**
     * Appends a further page to the end of the list.
     */
    override fun radarContentsLoadMoreNext(dataList: ArrayList<RadarsData>, paging: Paging) {
        nextPathNew = getPaging(paging)

        val oldSize: Int = radarList.size

        // The last row's registration day as a yyMMdd number, or today's when regDate is null, is
        // passed on so that date rows can be added for the new page; 0 when the list is empty.
        val parseInt: Int = if (radarList.size > 0) {
            val data: RadarsData = radarList[(radarList.size - 1)].data as RadarsData
            val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyMMdd")
            simpleDateFormat.format(data.regDate ?: Date()).toInt()
        } else {
            0
        }

        // Ids and rows are appended together to keep the two lists aligned.
        val result: DataById<RadarContentData> = getRadarsDateAddParsing(dataList, radarIdList, radarHashMap, mContext, parseInt)
        radarList.addAll(result.dataList)
        radarIdList.addAll(result.idList)

        // New rows start after the old content, offset by the header rows.
        radarMainAdapter.notifyItemRangeInserted((oldSize + radarMainDataList.size), result.dataList.size)
    }

    /**
     * Applies the server's pin state and count to a row after a mark request, overwriting the
     * optimistic values that radarItemMarkClick set.
     */
    override fun contentMarkNext(data: ContentMarkData, contentId: Long) {
        val index: Int = radarIdList.indexOf(contentId)

        if (index == -1) {
            return
        }

        // Only item rows can be marked; a date row at that index is ignored.
        if (radarList[index].type == 1) {
            val model: RadarsData = radarList[index].data as RadarsData

            model.myPinState = data.myPinState
            model.pinCount = data.pinCount

            radarMainAdapter.notifyItemChanged(index + radarMainDataList.size)

            // The RadarDetailEvent also reaches this fragment's own onRadarDetailEvent.
            // ContentMarkEvent is posted only when the item ends up pinned.
            EventBus.getDefault().post(RadarDetailEvent(model, "radar"))

            if (data.myPinState == 1) {
                EventBus.getDefault().post(ContentMarkEvent("RADAR"))
            }
        }
    }


    /**
     * Called when onRadarFilterDialog had too few channel entries. It caches the channels for this
     * unit, rebuilds the filter and id lists, and then opens the dialog it was waiting for.
     */
    override fun radarContentChannelsNext(dataList: ArrayList<ContentChannel>, where: String) {
        // The key includes unitId, so each unit keeps its own channel list.
        Hawk.put("contentChannel$unitId", dataList)

        getRadarFilter(
            unitId,
            contentChannelFilterList,
            getString(R.string.str_radar_channel_all_title)
        )

        getChannelId(
            contentChannelFilterList, channelIdList
        )

        loading(false)

        // The dialog reports back through orderAndChannelClick.
        RadarOrderChannelDialogFragment.newInstance(radarOrderFilter.order, where, contentChannelFilterList, channelIdList, this)
            .show(parentFragmentManager, "radar_order")
    }

    /**
     * Opens the system share sheet for the item chosen in moreShareClick; nothing happens when the
     * response has no URL.
     */
    override fun shareUrlNext(data: ShareData) {
        val url = data.url
        // The chooser's IntentSender is what later sends the broadcast that shareReceiver handles.
        if (url != null) {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, url)
            }

            // From Android S on, a PendingIntent must declare its mutability, so FLAG_MUTABLE is
            // added there to let the chooser fill in the chosen component. The fixed request code
            // with FLAG_UPDATE_CURRENT means every share reuses one PendingIntent.
            val chooserIntent = PendingIntent.getBroadcast(context, 1016,
                Intent("com.my.app.CHOOSER_ACTION1016").setPackage(context?.packageName), if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            startActivity(Intent.createChooser(shareIntent, "Blip", chooserIntent.intentSender))

            // The receiver is unregistered first, and a failure when it was not registered is
            // ignored, so repeated shares keep a single registration.
            activity?.let {
                runCatching { it.unregisterReceiver(shareReceiver) }
                ContextCompat.registerReceiver(it, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }

        }
    }

    /**
     * Applies translated text returned by the presenter. where names the target: "list" for a
     * content row, or one of the two popular sections.
     */
    override fun contentTranslateNext(
        dataList: ArrayList<TranslationText>,
        langCode: String,
        where: String,
        position: Int
    ) {
        loading(false)

        for (data in dataList) {
            val id = data.contentId
            // Entries with empty text are skipped, and the item keeps its original text.
            if (data.text.isNotEmpty()) {
                when (where) {
                    "list" -> if (radarIdList.indexOf(id) != -1
                        && radarList[radarIdList.indexOf(id)].data is RadarsData
                    ) {
                        val contentsData =
                            radarList[radarIdList.indexOf(id)].data as RadarsData
                        // The translation goes to the title when the item has one, otherwise to
                        // the content, the same choice used when the request was built.
                        if (contentsData.title.isNotEmpty()) contentsData.titleTranslate =
                            data.text
                        else if (contentsData.content.isNotEmpty()) contentsData.contentTranslate =
                            data.text
                        contentsData.isTranslateSuccess = true
                        contentsData.isTranslate = true
                        contentsData.translateCode = langCode

                        // For "list" the row is found by content id, and the request's position
                        // argument is not used.
                        radarMainAdapter.notifyItemChanged(radarIdList.indexOf(id) + radarMainDataList.size)
                    }
                    "radarIssue" -> {
                        val datum = radarIssue.radarList.find { id == it.contentId }
                        if (datum != null) {
                            if (datum.title.isNotEmpty()) datum.titleTranslate =
                                data.text
                            else if (datum.content.isNotEmpty()) datum.contentTranslate =
                                data.text
                        }
                    }
                    "radarIssueBefore" -> {
                        // The same content id may appear in both the yesterday and the last-week
                        // lists; each match gets the text.
                        val yesterdayDatum = radarIssueBefore.yesterdayRadarList.find { id == it.contentId }
                        if (yesterdayDatum != null) {
                            if (yesterdayDatum.title.isNotEmpty()) yesterdayDatum.titleTranslate =
                                data.text
                            else if (yesterdayDatum.content.isNotEmpty()) yesterdayDatum.contentTranslate =
                                data.text
                        }

                        val lastWeekDatum = radarIssueBefore.lastWeekRadarList.find { id == it.contentId }
                        if (lastWeekDatum != null) {
                            if (lastWeekDatum.title.isNotEmpty()) lastWeekDatum.titleTranslate =
                                data.text
                            else if (lastWeekDatum.content.isNotEmpty()) lastWeekDatum.contentTranslate =
                                data.text
                        }
                    }
                }
            }
        }

        // For the issue sections the whole section row at position is redrawn once, and the
        // language code is stored so that a later toggle can reuse the text without a new request.
        when (where) {
            "radarIssue" -> {
                isTranslateIssueSuccess = true
                translateCodeIssue = langCode
                contentTranslateIssue.isTranslate = true
                radarMainAdapter.notifyItemChanged(position)
            }
            "radarIssueBefore" -> {
                isTranslateIssueBeforeSuccess = true
                translateCodeIssueBefore = langCode
                contentTranslateIssueBefore.isTranslate = true
                radarMainAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(context)
        } else {
            onHideLoading()
        }
    }

    /**
     * Handles presenter errors by request type. Each branch hides the loading indicator.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "content" -> {
                loading(false)
                when (data.code) {
                    // These codes send the user back to SplashActivity, and finishAffinity closes
                    // this task's activities.
                    401, 465, 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))

                        activity?.finishAffinity()
                    }
                    404 -> {
                        onToastCustom(data.message)
                    }
                    else -> {
                        onToastCustom(data.message)
                    }
                }
            }
            "grillDeep" -> {
                loading(false)
                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                    404, 419 -> {
                        onToastCustom(getString(R.string.str_grill_comment_end))
                    }
                }
            }
            else -> {
                loading(false)
                onToastCustom(data.message)
                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                }
                // During the first load both flags are forced, so onApiResult still builds the
                // screen instead of waiting for a callback that will not come.
                if (isApiFirst) {
                    isRadarContentsApi = true
                    isRadarContentsPopularApi = true
                    onApiResult()
                }
            }
        }
    }

    /**
     * Same first-load handling as error(), with no message shown.
     */
    override fun crash() {
        loading(false)
        if (isApiFirst) {
            isRadarContentsApi = true
            isRadarContentsPopularApi = true
            onApiResult()
        }
    }

    /**
     * Shows a delay message, then the same first-load handling as error().
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
        if (isApiFirst) {
            isRadarContentsApi = true
            isRadarContentsPopularApi = true
            onApiResult()
        }
    }

    /**
     * Runs when a member chip is tapped; nothing happens unless memberGroupAddItemClickFunc
     * returns true after updating the two lists.
     */
    override fun memberGroupItemClick(position: Int) {
        // onRefresh comes first, so the reload uses the updated artistIdList.
        if(memberGroupAddItemClickFunc(position, memberGroupList, artistIdList)) {
            onRefresh()
            // Saves the selected artist per unit and user.
            Hawk.put("memberFilterArtistId" + unitId + profile.userId, artistIdList[0])
            radarMainAdapter.onNotifyMember()

            // Other pages update to the same members; onMemberCheckEvent skips events from page
            // "RADAR", so this fragment does not refresh twice.
            EventBus.getDefault().post(MemberCheckEvent(memberGroupList, artistIdList, "RADAR"))

            //파이어베이스 멤버 필터 선택 로그
            for(memberFilter in getMemberFilter(unitArtist, Hawk.get("memberList"), unitId, isSolo)) {
                if (memberFilter.isCheck) {
                    setFirebaseAnalyticsByMemberFilterChanged(memberFilter.artistId, memberFilter.name, "radar")
                    break
                }
            }
        }
    }

    /**
     * Opens the followers screen, unless preview mode opens the login dialog instead.
     */
    override fun memberGroupAddItemClick() {
        if(!onPreviewCheck()) {
            val intent = Intent(context, FollowersActivity::class.java)
            intent.putExtra("where", "trend")
            startActivity(intent)
        }
    }

    /**
     * Tapping a preset button toggles it and unchecks all others, then reloads newest-first with
     * that single channel, or with no channel when it was toggled off. For example, tapping a
     * checked button leaves every button off and channelIdList empty.
     */
    override fun radarHotFilterItemClick(position: Int) {
        // Read before the loop clears every button, so the tapped one can be flipped from its old
        // state.
        var isSelected = radarFilterList[position].isCheck
        radarFilterList.forEach {
            it.isCheck = false
        }
        radarFilterList[position].isCheck = !isSelected
        isSelected = !isSelected
        Dlog.e("radarFilterList: $radarFilterList")
        // Presets always reset the order to "1", and the new order is saved per unit and user.
        radarOrderFilter.order = "1"
        Hawk.put("channelOrderFilter" + unitId + profile.userId, radarOrderFilter.order)
        channelIdList.run {
            clear()

            if (isSelected) {
                // 버튼이 활성화 상태일 때
                add(radarFilterList[position].channelId)
            }

            Hawk.put("channelIdList" + unitId + profile.userId, channelIdList)
        }
        // Rebuilds the channel entries and ids after the preset's ids have been saved.
        getRadarFilter(unitId, contentChannelFilterList, getString(R.string.str_radar_channel_all_title))
        getChannelId(contentChannelFilterList, channelIdList)
        setRadarOrderFilterIsCheck(radarOrderFilter, channelIdList.size)
        loadMoreListener.resetState(radarMainDataList.size)
        loading(true)
        val artistIdGroupCheck =
            getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList, Hawk.get("memberList"))
        // isScroll is false, so the list keeps its position.
        presenter.radarContents(unitId, artistIdGroupCheck, channelIdList, radarOrderFilter.order, false)
        onToastCustom(getString(R.string.str_common_setting_ok))
        // Preset channel ids 1 to 3 get their own analytics labels, and any other id is logged as
        // "none".
        setFirebaseAnalyticsByFilterPresetButtonPressed(
            when (radarFilterList[position].channelId) {
                1 -> "onlyNews"
                2 -> "onlyTwitter"
                3 -> "onlyYouTube"
                else -> "none"
            },
            if (isSelected) 1 else 0,
            "radar"
        )
    }

    override fun radarFilterItemClick() {
        onRadarFilterDialog("radar")
        setFirebaseAnalyticsByFilterButtonPressed("radar")
    }

    // 필터 눌렀을 때
    private fun onRadarFilterDialog(where: String) {
        // With fewer than two entries the channels are fetched first, and radarContentChannelsNext
        // opens the dialog; otherwise the lists are rebuilt and the dialog opens at once.
        if (contentChannelFilterList.size < 2) {
            // 콘텐츠 채널 가져옴
            presenter.radarContentChannels(unitId, where)
        } else {
            getRadarFilter(unitId, contentChannelFilterList, getString(R.string.str_radar_channel_all_title))
            getChannelId(contentChannelFilterList, channelIdList)

            // 다이얼로그 표시
            RadarOrderChannelDialogFragment.newInstance(
                radarOrderFilter.order,
                where,
                contentChannelFilterList,
                channelIdList,
                this
            ).show(parentFragmentManager, "radar_order")
        }
    }


    /**
     * Result of the order and channel dialog. A reload happens only if the order changed or the
     * channel ids changed; otherwise the dialog is logged as cancelled.
     */
    override fun orderAndChannelClick(
        order: String,
        where: String,
        idLit: java.util.ArrayList<Int>,
        channelList: java.util.ArrayList<ContentChannelFilter>
    ) {
        var isChecked = false
        // A new order is saved and logged for the first checked member only.
        if (radarOrderFilter.order != order) {
            Hawk.put("channelOrderFilter" + unitId + profile.userId, order)
            radarOrderFilter.order = order
            isChecked = true

            run breaking@{
                memberGroupList.forEach {
                    if (it.isCheck) {
                        val orderName =
                            if (order == "1") "timestamp" else "popularity"
                        setFirebaseAnalyticsBySortOptionChanged(
                            it.artistId,
                            it.name,
                            orderName,
                            "radar"
                        )
                        return@breaking
                    }
                }
            }
        }

        // The comparison depends on order: [1, 2] against [2, 1] counts as a change, and two empty
        // lists count as unchanged.
        var isActiveFilter = false
        // With equal sizes the lists are compared element by element, and the first difference
        // saves idLit and rebuilds the lists.
        if (channelIdList.size == idLit.size) {
            if (channelIdList.size > 0) {
                run breaking@{
                    channelIdList.indices.forEach {
                        if (channelIdList[it] != idLit[it]) {
                            Hawk.put("channelIdList" + unitId + profile.userId, idLit)
                            getRadarFilter(
                                unitId,
                                contentChannelFilterList,
                                getString(R.string.str_radar_channel_all_title)
                            )

                            getChannelId(contentChannelFilterList, channelIdList)
                            isActiveFilter = true
                            return@breaking
                        }
                    }
                }
            }
        } else {
            Hawk.put("channelIdList" + unitId + profile.userId, idLit)
            getRadarFilter(
                unitId,
                contentChannelFilterList,
                getString(R.string.str_radar_channel_all_title)
            )
            getChannelId(contentChannelFilterList, channelIdList)
            isActiveFilter = true
        }

        // Rebuilds the preset buttons and order check state, restarts paging, and reloads without
        // scrolling.
        if (isChecked || isActiveFilter) {
            getRadarHotFilter(
                radarOrderFilter,
                channelIdList,
                contentChannelFilterList,
                radarFilterList,
                mContext
            )
            setRadarOrderFilterIsCheck(radarOrderFilter, channelIdList.size)
            loadMoreListener.resetState(radarMainDataList.size)

            loading(isShow = true)
            presenter.radarContents(
                unitId,
                getArtistIdGroupCheck(
                    isSolo,
                    unitArtist.artistId,
                    artistIdList,
                    Hawk.get("memberList")
                ),
                channelIdList,
                radarOrderFilter.order,
                false
            )

            onToastCustom(getString(R.string.str_common_setting_ok))

            // If the list has scrolled into the content, it jumps back to the filter row, which is
            // the last header row, so the reloaded first page is in view.
            val firstVisibleIndex = mainLayoutManager.findFirstVisibleItemPosition()

            if (firstVisibleIndex > radarMainDataList.size) {
                mainLayoutManager.scrollToPositionWithOffset(radarMainDataList.size - 1, 0)
            }

            // Collects the names of the selected channels for the analytics event.
            val filterNameList = arrayListOf<String>()
            contentChannelFilterList.forEach {
                val tempId = it.id
                val name = it.name

                if (channelIdList.indexOf(tempId) != -1) {
                    filterNameList.add(name)
                }
            }

            val orderIndex = if (order == "1") 0 else 1
            setFirebaseAnalyticsByRadarSortFilterChanged(
                orderIndex,
                channelIdList,
                filterNameList,
                channelIdList.size
            )
        } else {
            // Neither order nor channels changed, so the dialog is logged as cancelled.
            setFirebaseAnalyticsByFilterSettingsCanceled(where)
        }
    }

    /**
     * Opens the detail screen for an item row and logs the view for the first checked member.
     */
    override fun radarItemClick(contentId: Long) {
        val index = radarIdList.indexOf(contentId)
        if (index != -1) {
            // Date rows are ignored; only item rows carry RadarsData to pass on.
            if (radarList[index].type == 1) {
                val data = radarList[index].data as RadarsData
                Dlog.e("data: $data")
                val intent = Intent(context, RadarDetailActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("where", "radar")
                startActivity(intent)

                run breaking@{
                    memberGroupList.forEach {
                        if (it.isCheck) {
                            setFirebaseAnalyticsByShowRadarDetail(
                                it.artistId,
                                it.name,
                                data.source,
                                data.contentId,
                                "radar"
                            )

                            return@breaking
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks or unmarks an item optimistically: the pin state and count change and the row redraws
     * before the request is sent. For example, a count of 4 shows 5 at once, and contentMarkNext
     * later overwrites it with the server's values.
     */
    override fun radarItemMarkClick(contentId: Long, isMark: Boolean) {
        if (!onPreviewCheck()) {
            val index = radarIdList.indexOf(contentId)
            if (index != -1) {
                with(radarList[index]) {
                    if (type == 1) {
                        val data = this.data as RadarsData

                        Dlog.e("data: $data")
                        // In preview mode onPreviewCheck shows the login dialog, and nothing
                        // changes.
                        data.myPinState = if (isMark) 1 else 0
                        data.pinCount = if (isMark) data.pinCount + 1 else data.pinCount - 1
                        radarMainAdapter.notifyItemChanged(index + radarMainDataList.size)

                        // Marking and unmarking go to different presenter calls and log different
                        // analytics actions.
                        if (isMark) {
                            presenter.contentMark(unitId, data.contentId)
                            setFirebaseAnalyticsByArchive(
                                CONTENT_NAMESPACE,
                                -1,
                                data.source,
                                data.contentId,
                                "archive",
                                "list"
                            )
                        } else {
                            presenter.contentMarkCancel(unitId, data.contentId)
                            setFirebaseAnalyticsByArchive(
                                CONTENT_NAMESPACE,
                                -1,
                                data.source,
                                data.contentId,
                                "unarchive",
                                "list"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns isPreview; when it is true, a login dialog is shown first. Callers stop when it
     * returns true.
     */
    private fun onPreviewCheck(type: Int = 1): Boolean {
        if (isPreview) {
            val dialogFragment = CenterLoginOtherDialogFragment.newInstance(this, type)
            dialogFragment.show(parentFragmentManager, "login_other_simple")
        }

        return isPreview
    }

    /**
     * The dialog gets the current mark and translate state and reports back through the more*
     * callbacks.
     */
    override fun radarItemMoreClick(contentId: Long, isMark: Boolean, isTranslate: Boolean) {
        val dialogFragment = RadarContentMoreDialogFragment.newInstance(
            contentId,
            isMark,
            isTranslate,
            this
        )
        dialogFragment.show(parentFragmentManager, "radar_content_more")
    }

    /**
     * Toggles translation of one content row, in three cases: it shows the original when a
     * translation is showing, it shows the cached translation when one exists in the current
     * target language, and otherwise it requests one.
     */
    override fun radarTranslateItemClick(contentId: Long) {
        var position = radarIdList.indexOf(contentId)
        if (position != -1) {
            if (radarList[position].type == 1) {
                val data = radarList[position].data as RadarsData
                Dlog.e("data: $data")
                setFirebaseAnalyticsByTranslateButtonPressed(data.contentId, 0, if (data.isTranslate) "original" else "translate", "trend", 0)

                // isTranslate is the state shown now, and isTranslateSuccess with translateCode
                // caches an earlier result; a change of target language forces a new request.
                if (!data.isTranslate) {
                    if (data.isTranslateSuccess && data.translateCode == Hawk.get(
                            "translateLangCode",
                            "en"
                        )
                    ) {
                        data.isTranslate = true
                        // content rows come after the main data rows in the adapter
                        radarMainAdapter.notifyItemChanged(
                            position + radarMainDataList.size
                        )
                    } else {
                        // The target language defaults to "en" when none is stored.
                        val langCode: String = Hawk.get("translateLangCode", "en")

                        var req = TranslationReq(langCode, ArrayList<TranslationText>())
                        var title = data.title
                        var content = data.content

                        // Only the title is sent when present, otherwise the content; with both
                        // empty no request is made.
                        when {
                            title.isNotEmpty() -> req.texts.add(TranslationText(contentId, title))
                            content.isNotEmpty() -> req.texts.add(TranslationText(contentId, content))
                        }

                        if (req.texts.size > 0) {
                            presenter.contentTranslate(CONTENT_NAMESPACE, req, "list", position)
                        }
                    }
                } else {
                    // Switches back to the original without dropping the cached translation.
                    data.isTranslate = false
                    radarMainAdapter.notifyItemChanged(position + radarMainDataList.size)
                }
            }
        }
    }

    override fun moreTranslateClick(contentId: Long) {
        radarTranslateItemClick(contentId)
    }

    /**
     * Stores the ids for shareReceiver and asks for the share URL; shareUrlNext opens the chooser.
     */
    override fun moreShareClick(contentId: Long) {
        var position = radarIdList.indexOf(contentId)
        if (position != -1) {
            if (radarList[position].type == 1) {
                val data = radarList[position].data as RadarsData
                Dlog.e("data: $data")
                shareContentId = data.contentId
                shareSourceId = data.source
                presenter.shareUrl(unitId, CONTENT_NAMESPACE, contentId)
            }
        }
    }

    /**
     * Saves only: an item that is already pinned is left as it is, and unpinning happens only
     * through radarItemMarkClick.
     */
    override fun moreSaveClick(contentId: Long) {
        if (onPreviewCheck())
            return

        var position = radarIdList.indexOf(contentId)

        if (position != -1) {
            if (radarList[position].type == 1) {
                val data = radarList[position].data as RadarsData
                Dlog.e("data: $data")
                // Same optimistic update as radarItemMarkClick, for the save case.
                if (data.myPinState == 0) {
                    data.myPinState = 1

                    ++data.pinCount
                    radarMainAdapter.notifyItemChanged(position + radarMainDataList.size)

                    presenter.contentMark(unitId, data.contentId)
                    setFirebaseAnalyticsByArchive(
                        CONTENT_NAMESPACE,
                        -1,
                        data.source,
                        data.contentId,
                        "archive",
                        "list"
                    )
                }
            }
        }
    }

    /**
     * Reporting is blocked while the account has a limitation. An accumulated-report limit shows a
     * dialog that cannot be dismissed; any other limit shows the block dialog once per start time
     * and a toast after that. Without a limitation, the report screen opens.
     */
    override fun moreReportClick(contentId: Long) {
        if (onPreviewCheck())
            return

        var blockState: BlockData = Hawk.get("blockData", BlockData(null))
        // blockDataCheck decides whether the stored BlockData is an active limitation.
        if (blockDataCheck(blockState)) {
            var reason = blockState.limitation?.reason ?: ""
            if (reason == "accumulation_report") {
                val userReportDialogFragment =
                    CenterUserReportDialogFragment.newInstance(profile.userId)
                userReportDialogFragment.isCancelable = false
                userReportDialogFragment.show(parentFragmentManager, "user_report")
            } else {
                val blockStartTime = Hawk.get<String>(
                    "blockStartTime" + profile.userId, ""
                )
                val startTime = blockState.limitation?.startTime ?: ""
                // confirmClick stores the start time once the user has acknowledged the dialog, so
                // the same limitation later shows only a toast.
                if (blockStartTime != startTime) {
                    val userBlockReportDialogFragment =
                        CenterUserBlockDialogFragment.newInstance(blockState.limitation, this)
                    userBlockReportDialogFragment.isCancelable = false
                    userBlockReportDialogFragment.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            // Only item rows can be reported; the report screen gets the content id, source and
            // origin.
            var position = radarIdList.indexOf(contentId)
            if (position != -1) {
                if (radarList[position].type == 1) {
                    val data = radarList[position].data as RadarsData
                    Dlog.e("data: $data")
                    val intent = Intent(context, ReportActivity::class.java)
                    intent.putExtra("id", data.contentId)
                    intent.putExtra("type", "radar")
                    intent.putExtra("contentSourceId", data.source)
                    intent.putExtra("where", "list")
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * In the expanded list the tapped keyword opens; in the collapsed view keywordPosition1 opens,
     * while the logged index is still the tapped position.
     */
    override fun radarKeywordItemClick(position: Int) {
        if (radarKeyword.isOpen) {
            val data = radarKeyword.keywordList[position]
            Dlog.e("data: $data")
            val intent = Intent(context, RadarKeywordActivity::class.java)
            intent.putExtra("data", data)
            startActivity(intent)
            setFirebaseAnalyticsByShowLabKeywordDetail(data.keyword, position, data.id, data.rank, "radar")
        } else {
            // collapsed list: open the keyword at keywordPosition1
            var size = radarKeyword.keywordList.size
            // Guards against an empty keyword list.
            if (size > radarKeyword.keywordPosition1) {
                val data = radarKeyword.keywordList[radarKeyword.keywordPosition1]
                Dlog.e("data: $data")
                val intent = Intent(context, RadarKeywordActivity::class.java)
                intent.putExtra("data", data)
                startActivity(intent)
                setFirebaseAnalyticsByShowLabKeywordDetail(data.keyword, position, data.id, data.rank, "radar")
            }
        }
    }

    /**
     * Toggles between the collapsed and expanded keyword views and redraws only that row.
     */
    override fun radarKeywordMoreItemClick(parentPosition: Int) {
        radarKeyword.isOpen = !radarKeyword.isOpen
        radarMainAdapter.notifyItemChanged(parentPosition)
    }

    override fun radarIssueTranslateClick(
        parentPosition: Int,
        type: String,
        isAutoTranslate: Boolean
    ) {
        onTranslate(type, parentPosition, isAutoTranslate)
    }


    /**
     * Toggles translation for a whole popular section using the same three cases as
     * radarTranslateItemClick, but with section-wide flags: the original is shown, cached text is
     * reused when the language matches, or one request covers every item in the section.
     */
    private fun onTranslate(type : String, parentPosition: Int, isAutoTranslate: Boolean){
        when(type){
            "radarIssue" -> {
                // The purpose is taken from the state before the toggle: "original" when switching
                // back, "translate" otherwise.
                setFirebaseAnalyticsByTranslateButtonPressed(purpose = if(contentTranslateIssue.isTranslate){"original"}else{"translate"}, where = "trendTopToday", autoTranslate = if(isAutoTranslate){1}else{0})
                if(contentTranslateIssue.isTranslate){ //ORIGINAL
                    contentTranslateIssue.isTranslate = false
                    radarMainAdapter.notifyItemChanged(parentPosition)
                }else if(isTranslateIssueSuccess && translateCodeIssue == Hawk.get("translateLangCode", "en")){ //TRANSLATE ALREADY
                    contentTranslateIssue.isTranslate = true
                    radarMainAdapter.notifyItemChanged(parentPosition)
                }else{ //TRANSLATE ADJ / HAWK LANG CODE
                    // parentPosition goes into the request and comes back in contentTranslateNext,
                    // which redraws that row.
                    val translateLangCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(translateLangCode, ArrayList())
                    for(j in 0..radarIssue.radarList.size - 1){
                        val data = radarIssue.radarList[j]
                        var translationText : TranslationText? = null
                        // Skips content ids already in this request, so an item listed twice is
                        // sent once.
                        for(t in translationReq.texts){
                            if(t.contentId == data.contentId){
                                translationText = t
                                break
                            }
                        }
                        if(translationText == null){
                            val title = data.title
                            val content = data.content
                            if(title.length > 0){
                                translationReq.texts.add(TranslationText(data.contentId, title))
                            }else if(content.length > 0){
                                translationReq.texts.add(TranslationText(data.contentId, content))
                            }
                        }
                    }
                    // With no text to send no request is made, and the section stays untranslated.
                    if(translationReq.texts.size > 0){
                        presenter.contentTranslate(CONTENT_NAMESPACE, translationReq, "radarIssue", parentPosition)
                    }
                }
            }
            "radarIssueBefore" -> {
                setFirebaseAnalyticsByTranslateButtonPressed(purpose = if(contentTranslateIssueBefore.isTranslate){"original"}else{"translate"}, where = "trendTopYesterday", autoTranslate = if(isAutoTranslate){1}else{0})
                if(contentTranslateIssueBefore.isTranslate){ //ORIGINAL
                    contentTranslateIssueBefore.isTranslate = false
                    radarMainAdapter.notifyItemChanged(parentPosition)
                }else if(isTranslateIssueBeforeSuccess && translateCodeIssueBefore == Hawk.get("translateLangCode", "en")){ //TRANSLATE ALREADY
                    contentTranslateIssueBefore.isTranslate = true
                    radarMainAdapter.notifyItemChanged(parentPosition)
                }else{ //TRANSLATE ADJ / HAWK LANG CODE
                    val translateLangCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(translateLangCode, ArrayList())
                    // Yesterday and last-week items go into one request, and an id that appears in
                    // both lists is sent once; contentTranslateNext applies the text to both
                    // lists.
                    for(j in 0..radarIssueBefore.yesterdayRadarList.size - 1){
                        val data = radarIssueBefore.yesterdayRadarList[j]
                        var translationText : TranslationText? = null
                        for(t in translationReq.texts){
                            if(t.contentId == data.contentId){
                                translationText = t
                                break
                            }
                        }
                        if(translationText == null){
                            val title = data.title
                            val content = data.content
                            if(title.length > 0){
                                translationReq.texts.add(TranslationText(data.contentId, title))
                            }else if(content.length > 0){
                                translationReq.texts.add(TranslationText(data.contentId, content))
                            }
                        }
                    }
                    for(j in 0..radarIssueBefore.lastWeekRadarList.size - 1){
                        val data = radarIssueBefore.lastWeekRadarList[j]
                        var translationText : TranslationText? = null
                        for(t in translationReq.texts){
                            if(t.contentId == data.contentId){
                                translationText = t
                                break
                            }
                        }
                        if(translationText == null){
                            val title = data.title
                            val content = data.content
                            if(title.length > 0){
                                translationReq.texts.add(TranslationText(data.contentId, title))
                            }else if(content.length > 0){
                                translationReq.texts.add(TranslationText(data.contentId, content))
                            }
                        }
                    }
                    if(translationReq.texts.size > 0){
                        presenter.contentTranslate(CONTENT_NAMESPACE, translationReq, "radarIssueBefore", parentPosition)
                    }
                }

            }
        }
    }

    /**
     * Opens the section's lead item, which is always index 0. The issue row is only built when the
     * list is non-empty.
     */
    override fun radarIssueMainItemClick() {
        val radarsData = radarIssue.radarList[0]
        Dlog.e("radarsData: $radarsData")
        val intent = Intent(context, RadarDetailActivity::class.java)
        // The item goes in as a Parcelable; the detail screen reads it back under "data".
        intent.putExtra("data", radarsData)
        intent.putExtra("where", "radarToday")
        startActivity(intent)

        for(m in memberGroupList){
            if(m.isCheck){
                setFirebaseAnalyticsByShowRadarDetail(m.artistId, m.name, radarsData.source, radarsData.contentId, "radarToday")
                break
            }
        }
    }

    /**
     * Opens a popular item. In the today section the adapter's position leaves out the lead item,
     * so it is shifted by one; in the earlier section, radarIssueBefore.type picks the list and
     * the analytics label.
     */
    override fun radarIssueItemClick(position: Int, type: String) {
        when(type){
            "radarIssue" -> {
                if(radarIssue.radarList.size > position){
                    // index 0 is the main item, the rest of the list starts at 1
                    val radarsData = radarIssue.radarList[position + 1]
                    Dlog.e("radarsData: $radarsData")
                    val intent = Intent(context, RadarDetailActivity::class.java)
                    intent.putExtra("data", radarsData)
                    intent.putExtra("where", "radarToday")
                    startActivity(intent)

                    for(m in memberGroupList){
                        if(m.isCheck){
                            setFirebaseAnalyticsByShowRadarDetail(m.artistId, m.name, radarsData.source, radarsData.contentId, "radarToday")
                            break
                        }
                    }
                }
            }
            "radarIssueBefore" -> {
                // The list chosen here must match the one the section shows, which is why both
                // read radarIssueBefore.type.
                if(radarIssueBefore.type == "yesterday"){
                    if(radarIssueBefore.yesterdayRadarList.size > position){
                        val radarsData = radarIssueBefore.yesterdayRadarList[position]
                        Dlog.e("radarsData: $radarsData")
                        val intent = Intent(context, RadarDetailActivity::class.java)
                        intent.putExtra("data", radarsData)
                        intent.putExtra("where", "radarYesterday")
                        startActivity(intent)

                        for(m in memberGroupList){
                            if(m.isCheck){
                                setFirebaseAnalyticsByShowRadarDetail(m.artistId, m.name, radarsData.source, radarsData.contentId, "radarYesterday")
                                break
                            }
                        }
                    }
                }else{
                    if(radarIssueBefore.lastWeekRadarList.size > position){
                        val radarsData = radarIssueBefore.lastWeekRadarList[position]
                        Dlog.e("radarsData: $radarsData")
                        val intent = Intent(context, RadarDetailActivity::class.java)
                        intent.putExtra("data", radarsData)
                        intent.putExtra("where", "radarPastWeek")
                        startActivity(intent)

                        for(m in memberGroupList){
                            if(m.isCheck){
                                setFirebaseAnalyticsByShowRadarDetail(m.artistId, m.name, radarsData.source, radarsData.contentId, "radarPastWeek")
                                break
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * Switches the earlier section between its two lists; it redraws only when the choice changes,
     * but the tap is always logged, with "pastWeek" for anything other than "yesterday".
     */
    override fun radarIssueBeforeTitleItemClick(parentPosition: Int, type: String) {
        if (radarIssueBefore.type != type) {
            //updateBefore
            radarIssueBefore.type = type
            radarMainAdapter.notifyItemChanged(parentPosition)
        }
        // FA
        val title = if(type == "yesterday") {
            "yesterday"
        } else {
            "pastWeek"
        }
        setFirebaseAnalyticsByPopularRadarSectionButtonPressed(title)
    }

    override fun induceConfirmClick() {
        //OBSERVER - 초대 화면
        startActivity(Intent(context, InviteActivity::class.java))
    }

    /**
     * Callback of the block dialog opened by moreReportClick.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        //OBSERVER - 이용제한 상태에 따른 처리
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            // The stored start time is what moreReportClick compares against, so this limitation's
            // dialog does not show again.
            Hawk.put("blockStartTime${profile.userId}", startTime)
        }
    }

    override fun radarLoginItemClick() {
        startActivity(Intent(mContext, LoginOtherActivity::class.java))
        setFirebaseAnalyticsByPOPUP_EXIT_BlipBrowseInduceSignup(4, "ok")
    }

    override fun contentLikeNext(data: ContentLikeData, contentId: Long) {

    }

    override fun contentViewNext(data: ContentViewData, contentId: Long) {
    }

    override fun loginClick(deepLinkUri: String) {
        startActivity(Intent(mContext, LoginOtherActivity::class.java))
    }

    override fun radarItemLikeClick(contentId: Long, isLike: Boolean) {

    }

    /**
     * Applies a member selection made on another page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberCheckEvent(event: MemberCheckEvent) {
        // Events posted by this fragment carry page "RADAR" and are skipped.
        if(event.page != "RADAR"){
            // The lists are refilled in place, because the adapter and later requests hold these
            // same list objects.
            memberGroupList.clear()
            memberGroupList.addAll(event.memberList)
            radarMainAdapter.onNotifyMember()
            // List
            artistIdList.clear()
            artistIdList.addAll(event.artistIdList)
            onRefresh()
        }
    }

    /**
     * Scrolls to the top when the parent artist screen asks its second page to do so.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentFragmentAndChildMoveTop(event: ParentFragmentAndChildMoveTop) {
        if(event.parentFragmentName == "artist") {
            if (event.parentFragmentArtistViewPagerPosition == 1) {
                // When far down, the list first jumps to row 10, so the smooth scroll covers only
                // a short distance.
                if (mainLayoutManager.findFirstVisibleItemPosition() > 40) {
                    mainLayoutManager.scrollToPositionWithOffset(10, 0)
                    binding.rvMain.smoothScrollToPosition(0)
                } else {
                    binding.rvMain.smoothScrollToPosition(0)
                }

                // The offset is read right after the scroll has been requested, before the list
                // has moved, so it is 0 only if the list was already at the top; in that case,
                // unless the user tapped this same tab, the parent switches to its first tab.
                if (binding.rvMain.computeVerticalScrollOffset() <= 0 && !(event.isSelfTabButton ?: false)) {
                    EventBus.getDefault().post(ArtistTabChangeEvent(0))
                }
            }
        }
    }

    /**
     * Updates a row from an item changed on a detail screen or by contentMarkNext.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarDetailEvent(event: RadarDetailEvent) {
        Dlog.e("data: ${event.data}")
        val contentIdx = radarIdList.indexOf(event.data.contentId)
        if (contentIdx != -1) {
            if(radarList[contentIdx].type == 1) {
                val radarsData = radarList[contentIdx].data as RadarsData
                // Copies values from the incoming data onto the current item, then puts the
                // incoming object in the row.
                radarsData?.let { it.getRadarOriginalData(event.data) }
                radarsData?.let { it.getRadarHash(event.data) }
                radarList[contentIdx].data = event?.data
                radarMainAdapter.notifyItemChanged(contentIdx + radarMainDataList.size)   //*Data_Position => List_Position
            }
        }
    }

    /**
     * Reloads after followers change: it re-reads the unit and member list from Hawk, refills the
     * member and artist lists in place, and refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowersChangeEvent(event: FollowersChangeEvent) {
        Dlog.e("data: $event")
        this.unitId = Hawk.get("unitId", 0)
        val memberListHawk: ArrayList<MembersData?> = Hawk.get("memberList")
        val memberList = getMemberFilter(unitArtist, memberListHawk, unitId, isSolo)
        this.memberGroupList.clear()
        for (doc in memberList) {
            this.memberGroupList.add(doc)
        }
        // List
        artistIdList.clear()
        for (doc in getArtistId(this.memberGroupList)) {
            artistIdList.add(doc)
        }
        onRefresh()
    }

    /**
     * Removes a row from both aligned lists at the same index and shifts the removed position past
     * the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarRemoveEvent(event: RadarRemoveEvent) {
        val contentIdx = radarIdList.indexOf(event.contentId)
        if (contentIdx != -1) {
            radarList.removeAt(contentIdx)
            radarIdList.removeAt(contentIdx)
            radarMainAdapter.notifyItemRemoved(contentIdx + radarMainDataList.size)  //*Data_Position => List_Position
            // Read and reset by onResume.
            isReportDelete = true
        }
    }

    /**
     * Reloads everything after the data set changes: onData rebuilds the state, the adapter gets
     * the new translation and order holders, and the same two requests as start() are sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabDataSetEvent(event: ChangeTabDataSetEvent) { // 데이터셋 변경 이벤트
        // onData creates new content and header lists; radarContentsNext hands them to the adapter
        // when the reload arrives.
        onData()
        if (this::radarMainAdapter.isInitialized) {
            radarMainAdapter.holderContentTranslateIssue = contentTranslateIssue
            radarMainAdapter.holderContentTranslateIssueBefore = contentTranslateIssueBefore
            radarMainAdapter.holderRadarOrderFilter = radarOrderFilter
        }
        ////아티스트 변동 유무
        val ids = getArtistIdGroupCheck(isSolo, unitArtist.artistId, this.artistIdList, Hawk.get("memberList"))
        // Like start(), the popular request is skipped when the first selected artist is not the
        // unit artist, and here also when the list is empty.
        if (this.artistIdList.isEmpty() || this.artistIdList[0] != unitArtist.artistId) {
            isRadarContentsPopularApi = true    //(멤버 데이터 후 실행)Popular
        } else {
            presenter.radarContentsPopular(unitId)   //Popular
        }
        presenter.radarContents(unitId, ids, channelIdList, radarOrderFilter.order, true)   //사용자 데이터 - 전체조회
    }

    /**
     * Asks the main screen, through EventBus, to open settings from the radar.
     */
    fun memberGroupAddClick() {    //OBSERVER - 멤버 또는 멤버그룹 추가 버튼 클릭
        EventBus.getDefault().post(MainStartEvent("radar", "setting"))
    }

}

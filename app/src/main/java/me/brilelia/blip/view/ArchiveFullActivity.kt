/*
 * Shows a user's saved, liked or created content items for the current artist unit in a two-column
 * staggered grid, and picks which list from the "where" and "page" intent extras. start() reads
 * the extras and stored values, sets the header and creates three presenters; onResume() then
 * calls presenterCall(), and the presenters answer through the *Next, error, crash and delay
 * callbacks. Those callbacks fill the parallel lists archiveList and archiveIdList, and the first
 * one builds the adapter. Taps from the adapter and dialogs find an item by id, change it in
 * place, notify the adapter at list index plus two, then call a presenter. EventBus subscribers
 * apply changes made on detail screens to the same lists, and shareReceiver logs which app a share
 * went to.
 */
package me.brilelia.blip.view

import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ArchiveFullMainAdapter
import me.brilelia.blip.databinding.ActivityArchiveFullBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.ChitchatDetailEvent
import me.brilelia.blip.eventbus.ChitchatDetailMarkEvent
import me.brilelia.blip.eventbus.ChitchatRefreshEvent
import me.brilelia.blip.eventbus.ChitchatRemoveEvent
import me.brilelia.blip.eventbus.CollectionDetailEvent
import me.brilelia.blip.eventbus.CollectionDetailMarkEvent
import me.brilelia.blip.eventbus.CollectionRefreshEvent
import me.brilelia.blip.eventbus.CollectionRemoveEvent
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.PinRefreshEvent
import me.brilelia.blip.eventbus.RadarDetailEvent
import me.brilelia.blip.eventbus.RadarDetailMarkEvent
import me.brilelia.blip.eventbus.RadarRemoveEvent
import me.brilelia.blip.eventbus.TopicDetailEvent
import me.brilelia.blip.eventbus.TopicDetailMarkEvent
import me.brilelia.blip.eventbus.TopicRefreshEvent
import me.brilelia.blip.eventbus.TopicRemoveEvent
import me.brilelia.blip.eventbus.TriviaDetailEvent
import me.brilelia.blip.eventbus.TriviaDetailMarkEvent
import me.brilelia.blip.eventbus.TriviaRefreshEvent
import me.brilelia.blip.eventbus.TriviaRemoveEvent
import me.brilelia.blip.listener.ArchiveEmptyClickListener
import me.brilelia.blip.listener.ArchiveGroupClickListener
import me.brilelia.blip.listener.ChitchatClickListener
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TriviaClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ArchiveEmptyTitle
import me.brilelia.blip.model.ArchiveFilter
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ChallengeDay
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionTemporary
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.RecommendFanLog
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TimelineCommonData
import me.brilelia.blip.model.TimelineNewCommonData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBTemporary
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollTemporary
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.ArchiveFullPresenter
import me.brilelia.blip.presenter.DailySchedulePresenter
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.TimelinePresenter
import me.brilelia.blip.presenter.contract.ArchiveFullContract
import me.brilelia.blip.presenter.contract.DailyScheduleContract
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.archiveGroupItemClickFunc
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArchiveFilter
import me.brilelia.blip.util.getArchiveParsing
import me.brilelia.blip.util.getContentFilter
import me.brilelia.blip.util.getLikeFilter
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.getUserContentFilter
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isCommunityEndPopupShow
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateArtistTriviaButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateChitchatButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateCollectionButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateTopicButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByHashtagPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsByShowArtistTriviaDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag.LinkType
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewLoadMoreListener
import me.brilelia.blip.view.custom.recylcerview.decoration.StaggeredGridDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as the View for ArchiveFullPresenter, TimelinePresenter and DailySchedulePresenter, and
 * as the listener the adapter and the dialogs call back. Many interface methods are empty
 * overrides at the end of the class. The view binding is inflated by BaseActivityV2 through
 * ActivityArchiveFullBinding::inflate, so `binding` can be used from onCreate on.
 */
class ArchiveFullActivity : BaseActivityV2<ActivityArchiveFullBinding>(ActivityArchiveFullBinding::inflate),
    ArchiveFullContract.View,
    ArchiveGroupClickListener,
    CollectionClickListener,
    TopicClickListener,
    RadarClickListener,
    ChitchatClickListener,
    TriviaClickListener,
    ArchiveEmptyClickListener,
    RadarContentMoreDialogFragment.RadarContentMoreClickListener,
    TopicWriteDialogFragment.WriteClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    TimeLineFanlogListener,
    FanLogRecommendClickListener,
    TimelineContract.View,
    TodayMainScheduleClickListener,
    DailyScheduleContract.View
{

    // The profile whose list is shown. It is the "userProfile" extra when present, otherwise the
    // logged-in profile, so with no extra isSelf ends up true.
    private lateinit var userProfile: Profile

    // Created lazily by Koin's viewModel delegate. Here it is used only to load the quest list in
    // challengeTitleClick.
    private val playPresenter : PlayBookPresenter by viewModel()
    // Holds the current content type id at index 0. onData adds the starting id, and
    // presenterCall, writeItemClick and the filter-tap load-more listener all read index 0. A
    // filter tap passes this list to archiveGroupItemClickFunc together with archiveGroupList.
    internal lateinit var archiveTypeIdList : ArrayList<Int>
    // Read from the "isHot" extra and only forwarded to the detail and write screens this activity
    // opens.
    private var isHot = false
    // The next-page path that getPaging derives from each response. The load-more listener set up
    // in archiveGroupItemClick asks for more pages only while this is not empty.
    internal var nextPath = ""
    // Set in onData from Hawk first, then replaced by the "unitId" extra when that extra is
    // positive. Every presenter call and every forwarded intent uses this value.
    internal var unitId = 0
    // Stays true until onApiFirst builds the adapter. Each result, error, crash and delay callback
    // checks it, so the adapter and the RecyclerView setup are built once per activity.
    private var isApiFirst = true
    private var page = ""
    // "archive" and "like" pick those lists; any other value is treated as a content list in
    // presenterCall, onData and setHeader.
    internal var where = "archive"
    // True when the shown profile is the logged-in user. It decides the fetch call, the header
    // text, whether the write button appears, and whether an unpinned item is removed from the
    // archive list.
    private var isSelf = true

    // Describe the last item handed to the share chooser. moreShareClick and setFanLogShare set
    // them before the share URL is requested, and shareReceiver reads them when the chooser
    // reports the chosen app.
    private var shareContentId = 0L
    private var shareSourceId = 0
    private var shareNamespace = CONTENT_NAMESPACE_RADAR

    internal lateinit var presenter : ArchiveFullPresenter
    internal lateinit var timeLinePresenter : TimelinePresenter
    private lateinit var schedulePresenter : DailySchedulePresenter

    // Refresh events post refreshRunnable here with an 800 ms delay instead of reloading at once.
    // onDestroy removes pending runs so onRefresh never touches the views after the activity is
    // gone.
    private val refreshHandler = Handler(Looper.getMainLooper())
    private val refreshRunnable = Runnable { onRefresh() }

    // Attached to the write button through setOnBlockShortClick in onClick, and sends taps to
    // writeItemClick.
    private var onClickIvWrite = View.OnClickListener { writeItemClick() }

    // Its action must equal the action of the broadcast Intent wrapped in the PendingIntent in
    // shareUrlNext and onShare, or shareReceiver would never receive the chooser's result.
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1002")

    // Logs which app the user picked in the share chooser
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The chooser fills EXTRA_CHOSEN_COMPONENT in the broadcast once the user picks a target.
        // The share fields are read at that moment, so they describe whichever share set them
        // last.
        override fun onReceive(context: Context?, intent: Intent) {
            // The typed getParcelableExtra overload exists from API 33 (TIRAMISU). Older releases
            // use the untyped call and a safe cast, which gives null instead of throwing when the
            // extra has another type.
            val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT", ComponentName::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("android.intent.extra.CHOSEN_COMPONENT") as? ComponentName
            }
            // A missing or non-ComponentName extra logs nothing.
            if (name != null) {
                Dlog.e("packageName: ${name.packageName}")
                setFirebaseAnalyticsByShare(shareNamespace, -1, shareSourceId, shareContentId, "os", name.packageName)
            }
        }
    }
    // Passed to the adapter as the empty-state title. archiveGroupItemClick changes its title
    // field in place and then rebinds adapter position 0, so the object is kept and never
    // replaced.
    private lateinit var archiveEmptyTitle: ArchiveEmptyTitle
    private lateinit var archiveFullMainAdapter: ArchiveFullMainAdapter
    // The filter groups built in onData by one of the get*Filter helpers. The name of the checked
    // entry becomes the empty-state title after a filter tap.
    private lateinit var archiveGroupList: ArrayList<ArchiveFilter>
    // Kept parallel to archiveList: archiveIdList[i] is the id of archiveList[i]. Most handlers
    // find an item with archiveIdList.indexOf and then index archiveList, so every insert, clear
    // and remove touches both lists at the same index.
    private lateinit var archiveIdList: ArrayList<Long>
    // The grid's items in display order. Adapter position = list index + 2, because the adapter
    // puts two rows before them (filter row at 0). For example, list index 3 is notified as
    // position 5.
    private lateinit var archiveList: ArrayList<ArchiveData>
    private lateinit var unitData: ArtistUnitsData
    private lateinit var profile: Profile
    // Two spans, vertical. The same instance is handed to the filter-tap load-more listener so it
    // can read scroll positions.
    private lateinit var archiveLayoutManager: StaggeredGridLayoutManager
    private lateinit var unitArtist: UnitArtist
    // Used only by onChitchatRefreshEvent; the other refresh subscribers pass the same 800 ms as a
    // literal.
    private val refreshDelay = 800L
    companion object {
        /**
         * Namespace passed for radar items to share, translate and analytics calls, and the
         * default of shareNamespace.
         */
        private const val CONTENT_NAMESPACE_RADAR = 300
    }

    // Unregisters from EventBus first so no subscriber runs against views that are being torn
    // down, then clears the presenters' disposables and any queued refresh. The presenters are
    // lateinit, so this relies on start() having run in onCreate.
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        presenter.disposablesClear()
        schedulePresenter.disposablesClear()
        timeLinePresenter.disposablesClear()

        refreshHandler.removeCallbacks(refreshRunnable)
        // The receiver is registered only after a share has opened the chooser. unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered, and that is
        // swallowed here.
        try {
            unregisterReceiver(shareReceiver)
        } catch(ignore: Exception) {
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration happens before start(), so events posted while the screen is set up already
        // reach the subscribers. The subscribers check archiveIdList first; on a miss (-1) they
        // never touch the adapter.
        EventBus.getDefault().register(this)
        start()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list on every resume, including the return from a detail or write screen.
        // The *Next callbacks clear and refill the lists, so the reload replaces the old data and
        // adds nothing to it.
        presenterCall()
        // Only the user's own list asks for a separate total. The callback shows the count and
        // hides it when the count is "0". pinsNext also writes the header count, so whichever
        // answer arrives last wins.
        if(isSelf) {
            presenter.getTotalCount(unitId,where) { count ->
                binding.tvHeaderCount.text = count
                binding.tvHeaderCount.visibility = if(binding.tvHeaderCount.text.toString() == "0") View.GONE else View.VISIBLE
            }
        }

    }

    // Order matters: onData must set where, isSelf and the type id before setHeader and before
    // onResume calls presenterCall. Each presenter gets this activity as its view. The adapter is
    // not made here; onApiFirst builds it when the first response arrives.
    override fun start() {
        onData()
        onClick()

        setHeader()

        presenter = ArchiveFullPresenter(this).apply {
            view = this@ArchiveFullActivity
        }

        timeLinePresenter = TimelinePresenter(this).apply {
            view = this@ArchiveFullActivity
        }

        schedulePresenter = DailySchedulePresenter(this).apply {
            view = this@ArchiveFullActivity
        }


    }

    // Routes a fetch of the first page for the current type id: "archive" asks for pins, "like"
    // for likeList, and anything else for contents of the own account, or userContents with the
    // shown profile's userId. The response comes back through the View callbacks below.
    private fun presenterCall() {

        if(where == "archive") presenter.pins(unitId,archiveTypeIdList[0])
        else if(where == "like") presenter.likeList(unitId,archiveTypeIdList[0])
        else {
            if(isSelf) presenter.contents(unitId,archiveTypeIdList[0])
            else presenter.userContents(unitId,archiveTypeIdList[0],userProfile.userId)
        }
    }


    private fun onData() {
        // The unitId stored in Hawk is the fallback. A positive "unitId" extra replaces it; an
        // extra of 0 or a missing extra keeps the stored value.
        unitId = Hawk.get("unitId", 0)
        unitId = if (intent.getIntExtra("unitId", 0) > 0) intent.getIntExtra(
            "unitId",
            0
        ) else unitId
        // Hawk.get without a default; the value must have been stored before this screen opens,
        // because unitArtist is read from it at once.
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        page = intent.getStringExtra("page") ?: ""
        where = intent.getStringExtra("where") ?: "archive"
        isHot = intent.getBooleanExtra("isHot", false)
        // Same API 33 split as in shareReceiver: typed getParcelableExtra on newer releases,
        // untyped call and safe cast before that.
        val extraProfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("userProfile", Profile::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("userProfile") as? Profile
        }
        userProfile = extraProfile ?: profile
        // Compares user ids. With no "userProfile" extra both sides are the same profile, so this
        // is true.
        isSelf = profile.userId == userProfile.userId
        archiveTypeIdList = arrayListOf()
        // With no "page" extra the type id, filter set and empty title come from where and isSelf.
        // For example, where "like" gives 400, getLikeFilter and the schedule string as the empty
        // title. A content list of another user gives 200 and getUserContentFilter.
        if (page.isEmpty()) {
            if (where == "archive") {
                archiveTypeIdList.add(300)
                archiveGroupList = getArchiveFilter(archiveTypeIdList, this@ArchiveFullActivity)
                archiveEmptyTitle = ArchiveEmptyTitle(getString(R.string.str_home_tab_radar))
            } else if (where == "like") {
                archiveTypeIdList.add(400)
                archiveGroupList = getLikeFilter(archiveTypeIdList, this@ArchiveFullActivity)
                archiveEmptyTitle =
                    ArchiveEmptyTitle(getString(R.string.str_main_bottom_schedule))
            } else {
                if (isSelf) {
                    archiveTypeIdList.add(700)
                    archiveGroupList = getContentFilter(archiveTypeIdList, this@ArchiveFullActivity)
                    archiveEmptyTitle =
                        ArchiveEmptyTitle(getString(R.string.str_main_bottom_fanlog))
                } else {
                    archiveTypeIdList.add(200)
                    archiveGroupList =
                        getUserContentFilter(archiveTypeIdList, this@ArchiveFullActivity)
                    archiveEmptyTitle = ArchiveEmptyTitle(getString(R.string.str_community_tab_topic))
                }
            }
        } else {
            // A "page" extra sets only the type id and the empty title; the filter set is chosen
            // after the when. A page value not listed here adds no type id.
            when (page) {
                "COLLECTION" -> {
                    archiveTypeIdList.add(100)
                    archiveEmptyTitle =
                        ArchiveEmptyTitle(getString(R.string.str_community_tab_collection))
                }

                "TOPIC" -> {
                    archiveTypeIdList.add(200)
                    archiveEmptyTitle = ArchiveEmptyTitle(getString(R.string.str_community_tab_topic))
                }

                "RADAR" -> {
                    archiveTypeIdList.add(300)
                    archiveEmptyTitle = ArchiveEmptyTitle(getString(R.string.str_home_tab_radar))
                }

                // The chitchat and trivia details' mark toasts open the archive at their kind.
                "CHITCHAT" -> { archiveTypeIdList.add(500); archiveEmptyTitle = ArchiveEmptyTitle(getString(R.string.str_community_tab_chat)) }
                "TRIVIA" -> { archiveTypeIdList.add(800); archiveEmptyTitle = ArchiveEmptyTitle(getString(R.string.str_community_tab_trivia)) }
            }

            // "archive" uses getArchiveFilter, and every other where, "like" included, uses
            // getContentFilter. For example, page "TOPIC" with where "archive" gives 200 and the
            // archive filter set.
            archiveGroupList = if (where == "archive") {
                getArchiveFilter(archiveTypeIdList, this@ArchiveFullActivity)
            } else {
                getContentFilter(archiveTypeIdList, this@ArchiveFullActivity)
            }
        }

        // Both lists start empty. The first response fills them, and onApiFirst then hands
        // archiveList to the adapter.
        archiveList = arrayListOf()
        archiveIdList = arrayListOf()
        // The write button is shown only on the user's own content list. On other screens it keeps
        // its layout visibility.
        if (where == "content" && isSelf) {
            binding.fabWrite.visibility = View.VISIBLE
        }
    }

    // Sets the header title from where. For another user's content list the header is left as it
    // is here; contentsNext fills it in once the type is known.
    private fun setHeader() {
        when (where) {
            "archive" -> {
                binding.tvHeader.text = getString(R.string.str_common_save)
            }

            "like" -> {
                binding.tvHeader.text = getString(R.string.str_like_count_zero_dim)
            }

            else -> {
                if (isSelf) {
                    binding.tvHeader.text = getString(R.string.mypage_content)
                }
            }
        }
    }

    private fun onApiFirst() {
        // Cleared first, so a second callback arriving later takes the notify path instead of
        // building the adapter again.
        isApiFirst = false
        // The adapter gets the filter groups, empty title, item list and flags, plus this activity
        // as every click listener. After this, the code changes archiveList in place and notifies;
        // it never assigns a new holder list.
        archiveFullMainAdapter = ArchiveFullMainAdapter().also {
            it.holderArchiveGroupList = archiveGroupList
            it.holderArchiveEmptyTitle = archiveEmptyTitle
            it.holderArchiveList = archiveList
            it.holderIsSelf = isSelf
            it.holderWhere = where
            it.archiveGroupClickListener = this@ArchiveFullActivity
            it.collectionClickListener = this@ArchiveFullActivity
            it.topicClickListener = this@ArchiveFullActivity
            it.radarClickListener = this@ArchiveFullActivity
            it.chitchatClickListener = this@ArchiveFullActivity
            it.triviaClickListener = this@ArchiveFullActivity
            it.archiveEmptyClickListener = this@ArchiveFullActivity
            it.fanLogClickListener = this@ArchiveFullActivity
            it.fanLogRecommendClickListener = this@ArchiveFullActivity
            it.scheduleListener = this@ArchiveFullActivity
        }

        archiveLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rvMain.also {
            it.setAdapter(archiveFullMainAdapter)
            it.layoutManager = archiveLayoutManager
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The first scroll listener handles load-more paging. archiveGroupItemClick and
            // onRefresh later replace it with other listeners.
            it.addOnScrollListener(
                ApiFirstLoadMoreListener(
                    this,
                    it.layoutManager
                )
            )

            // Spacing of 10 dp, converted to pixels for the current screen density.
            val decoration = StaggeredGridDecoration(dp2px(10f, it.context).toInt())
            it.addItemDecoration(decoration)
        }
    }

    // Run from refreshRunnable 800 ms after a refresh event. It removes every scroll listener,
    // including the header-line listener from a filter tap, adds a RefreshLoadMoreListener, and
    // loads the first page again for the current type id.
    fun onRefresh() {
        binding.rvMain.also {
            it.clearOnScrollListeners()
            it.addOnScrollListener(
                RefreshLoadMoreListener(
                    this,
                    it.layoutManager
                )
            )
        }

        presenterCall()
    }

    // The back button only finishes the activity. The write button goes through
    // setOnBlockShortClick rather than a plain click listener.
    private fun onClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.fabWrite.setOnBlockShortClick(onClickIvWrite)
    }

    override fun pinsNext(data: MyArchiveData, paging: Paging) {
        loading(false)
        // Resets the header count to a hidden "0" before reading the response. A null pinCount
        // leaves it hidden; a pinCount of 12 shows "12".
        binding.tvHeaderCount.text = "0"
        binding.tvHeaderCount.visibility =
            if (binding.tvHeaderCount.text.toString() == "0") View.GONE else View.VISIBLE

        archiveList.clear()
        archiveIdList.clear()
        data.pinCount?.toInt()?.let {
            binding.tvHeaderCount.text = "$it"
            binding.tvHeaderCount.visibility =
                if (binding.tvHeaderCount.text.toString() == "0") View.GONE else View.VISIBLE
        }

        // Clears both lists before parsing, so the response replaces the old page instead of being
        // added to it. getArchiveParsing gets the now-empty id list, and its dataList and idList
        // are appended to the two lists in the same order.
        nextPath = getPaging(paging)
        val pins = data.pins.getArchiveParsing(archiveIdList)
        archiveList.addAll(pins.dataList)
        archiveIdList.addAll(pins.idList)
        // The first response builds the adapter; later full loads such as onResume and onRefresh
        // rebind the whole grid.
        if (isApiFirst) {
            onApiFirst()
        } else {
            archiveFullMainAdapter.notifyDataSetChanged()
        }
    }


    override fun pinsLoadMoreNext(data: MyArchiveData, paging: Paging) {
        nextPath = getPaging(paging)
        // Size before appending, used for the insert position. With 20 items held and 10 new ones,
        // notifyItemRangeInserted gets start 22 and count 10.
        val originSize = archiveList.size
        val archiveParsing = data.pins.getArchiveParsing(archiveIdList)
        archiveList.addAll(archiveParsing.dataList)
        archiveIdList.addAll(archiveParsing.idList)
        // adapter positions are offset by two from list indexes
        archiveFullMainAdapter.notifyItemRangeInserted(originSize + 2, archiveParsing.dataList.size)
    }

    // Full replacement of the content list, like pinsNext. For another user's list the header
    // title comes from type: 200 shows the topics string and any other type the galleries string.
    override fun contentsNext(data: MyArchiveData, paging: Paging, type: Int) {
        loading(false)
        archiveList.clear()
        archiveIdList.clear()
        nextPath = getPaging(paging)
        val archiveParsing = data.pins.getArchiveParsing(archiveIdList)
        archiveList.addAll(archiveParsing.dataList)
        archiveIdList.addAll(archiveParsing.idList)
        if (!isSelf) {
            binding.tvHeader.text = if (type == 200) getString(R.string.profile_created_content_topics) else getString(R.string.profile_created_content_galleries)
            // A null pinCount prints as "null" but stays hidden, because isVisible needs a count
            // above 0. A count of 4 shows "4".
            binding.tvHeaderCount.text = data.pinCount.toString()
            binding.tvHeaderCount.isVisible = (data.pinCount ?: 0) > 0
        }
        if (isApiFirst) onApiFirst() else archiveFullMainAdapter.notifyDataSetChanged()
    }

    // Appends the next content page the same way pinsLoadMoreNext does, with the same two-row
    // offset on the insert range.
    override fun contentsLoadMoreNext(data: MyArchiveData, paging: Paging) {
        nextPath = getPaging(paging)
        val originSize = archiveList.size
        val archiveParsing = data.pins.getArchiveParsing(archiveIdList)
        archiveList.addAll(archiveParsing.dataList)
        archiveIdList.addAll(archiveParsing.idList)
        archiveFullMainAdapter.notifyItemRangeInserted(originSize + 2, archiveParsing.dataList.size)
    }

    // Writes the server's like state and count into the matching item, rebinds it, and posts the
    // detail event so open detail screens get the new values. This activity also subscribes to
    // those events, so its own handler runs too; with a like change the pin state is unchanged, so
    // that handler only rebinds the row.
    override fun contentLikeNext(data: ContentLikeData, contentId: Long, type: String) {
        when (type) {
            "collection" -> {
                val indexOf = archiveIdList.indexOf(contentId)
                if (indexOf != -1) {
                    (archiveList[indexOf].item as CollectionsData).myLikeState = data.myLikeState
                    (archiveList[indexOf].item as CollectionsData).likeCount = data.likeCount
                    archiveFullMainAdapter.notifyItemChanged(indexOf + 2)
                    EventBus.getDefault().post(CollectionDetailEvent(archiveList[indexOf].item as CollectionsData))
                }
            }

            // quotation items are handled like trivia
            "quotation", "tmi" -> {
                // Items of the "quotation" and "tmi" types hold TriviaData.
                val indexOf = archiveIdList.indexOf(contentId)
                if (indexOf != -1) {
                    (archiveList[indexOf].item as TriviaData).myLikeState = data.myLikeState
                    (archiveList[indexOf].item as TriviaData).likeCount = data.likeCount
                    archiveFullMainAdapter.notifyItemChanged(indexOf + 2)
                    EventBus.getDefault().post(TriviaDetailEvent(archiveList[indexOf].item as TriviaData))
                }
            }

            "topic" -> {
                // A TopicsData wraps a TopicAOrB, TopicPoll or TopicTalk chosen by its type (10,
                // 20 or 21). Only those three get new like values and an event. Any other type
                // only gets the rebind.
                var indexOf = archiveIdList.indexOf(contentId)
                if (indexOf != -1) {
                    when ((archiveList[indexOf].item as TopicsData).type) {
                        10 -> {
                            ((archiveList[indexOf].item as TopicsData).item as TopicAOrB).myLikeState = data.myLikeState
                            ((archiveList[indexOf].item as TopicsData).item as TopicAOrB).likeCount = data.likeCount
                            EventBus.getDefault().post(TopicDetailEvent(
                                ((archiveList[indexOf].item as TopicsData).type),
                                ((archiveList[indexOf].item as TopicsData).item as TopicAOrB)
                            ))
                        }

                        20 -> {
                            ((archiveList[indexOf].item as TopicsData).item as TopicPoll).myLikeState = data.myLikeState
                            ((archiveList[indexOf].item as TopicsData).item as TopicPoll).likeCount = data.likeCount
                            EventBus.getDefault().post(TopicDetailEvent(
                                ((archiveList[indexOf].item as TopicsData).type),
                                ((archiveList[indexOf].item as TopicsData).item as TopicPoll)
                            ))
                        }

                        21 -> {
                            ((archiveList[indexOf].item as TopicsData).item as TopicTalk).myLikeState = data.myLikeState
                            ((archiveList[indexOf].item as TopicsData).item as TopicTalk).likeCount = data.likeCount
                            EventBus.getDefault().post(TopicDetailEvent(
                                ((archiveList[indexOf].item as TopicsData).type),
                                ((archiveList[indexOf].item as TopicsData).item as TopicTalk)
                            ))
                        }
                    }
                    // Converts the list index to the adapter position before the rebind.
                    indexOf += 2
                    archiveFullMainAdapter.notifyItemChanged(indexOf)
                }
            }
        }
    }


    // Runs once a mark or unmark result arrives. It stores the pin state from the server and posts
    // three events: the detail event, PinRefreshEvent, and the kind's mark event. The adapter is
    // not notified here. The click handler has already rebound the row, and in this activity's own
    // archive list the detail event reaches the subscriber below, which removes the row when the
    // pin state is 0.
    override fun contentMarkNext(data: ContentMarkData, contentId: Long, type: String) {
        when (type) {
            "radar" -> {
                val idx = archiveIdList.indexOf(contentId)
                if (idx != -1) {
                    val radar = (archiveList[idx].item as RadarsData)
                    radar.myPinState = data.myPinState

                    EventBus.getDefault().post(RadarDetailEvent((archiveList[idx].item as RadarsData), type))
                    EventBus.getDefault().post(PinRefreshEvent())
                    EventBus.getDefault().post(RadarDetailMarkEvent(contentId, data.myPinState))
                }
            }
            "topic" -> {
                // The topic branch does the same as the others, but for the nested item chosen by
                // topicsData.type. A type other than 10, 20 or 21 posts nothing.
                val idx = archiveIdList.indexOf(contentId)
                if (idx != -1) {
                    val topicsData = (archiveList[idx].item as TopicsData)
                    // 10: A or B, 20: poll, 21: talk
                    when (topicsData.type) {
                        10 -> {
                            val topic = (archiveList[idx].item as TopicsData).item as TopicAOrB
                            topic.myPinState = data.myPinState

                            EventBus.getDefault().post(TopicDetailEvent(topicsData.type, topic))
                            EventBus.getDefault().post(PinRefreshEvent())
                            EventBus.getDefault().post(TopicDetailMarkEvent(topicsData.type, contentId, data.myPinState))
                        }
                        20 -> {
                            val topic = (archiveList[idx].item as TopicsData).item as TopicPoll
                            topic.myPinState = data.myPinState

                            EventBus.getDefault().post(TopicDetailEvent(topicsData.type, topic))
                            EventBus.getDefault().post(PinRefreshEvent())
                            EventBus.getDefault().post(TopicDetailMarkEvent(topicsData.type, contentId, data.myPinState))
                        }
                        21 -> {
                            val topic = (archiveList[idx].item as TopicsData).item as TopicTalk
                            topic.myPinState = data.myPinState

                            EventBus.getDefault().post(TopicDetailEvent(topicsData.type, topic))
                            EventBus.getDefault().post(PinRefreshEvent())
                            EventBus.getDefault().post(TopicDetailMarkEvent(topicsData.type, contentId, data.myPinState))
                        }
                    }
                }
            }
            "quotation", "tmi" -> {
                val idx = archiveIdList.indexOf(contentId)
                if (idx != -1) {
                    val trivia = (archiveList[idx].item as TriviaData)
                    trivia.myPinState = data.myPinState

                    EventBus.getDefault().post(TriviaDetailEvent((archiveList[idx].item as TriviaData)))
                    EventBus.getDefault().post(PinRefreshEvent())
                    EventBus.getDefault().post(TriviaDetailMarkEvent(contentId, data.myPinState))
                }
            }
            "collection" -> {
                val idx = archiveIdList.indexOf(contentId)
                if (idx != -1) {
                    val collection = (archiveList[idx].item as CollectionsData)
                    collection.myPinState = data.myPinState

                    EventBus.getDefault().post(CollectionDetailEvent((archiveList[idx].item as CollectionsData)))
                    EventBus.getDefault().post(PinRefreshEvent())
                    EventBus.getDefault().post(CollectionDetailMarkEvent(contentId, data.myPinState))
                }
            }
            "chitchat" -> {
                val idx = archiveIdList.indexOf(contentId)
                if (idx != -1) {
                    val chitchat = (archiveList[idx].item as ChitchatData)
                    chitchat.myPinState = data.myPinState

                    EventBus.getDefault().post(ChitchatDetailEvent((archiveList[idx].item as ChitchatData)))
                    EventBus.getDefault().post(PinRefreshEvent())
                    EventBus.getDefault().post(ChitchatDetailMarkEvent(contentId, data.myPinState))
                }
            }
        }
    }

    // Finds the fan log by id with a scan of archiveList, because fan log rows are matched by
    // FanLogData.id. After removing it, the grid is rebound in full and setHeaderCount lowers the
    // shown count by one.
    override fun deleteNext(data: MessageData?, fanLogId: Long) {
        //Fanlog에 적용되는 함수
        val idx = archiveList.indexOfFirst {
            (it.item as FanLogData).id == fanLogId
        }

        if (idx > -1) {
            archiveList.removeAt(idx)
            archiveFullMainAdapter.notifyDataSetChanged()
            setHeaderCount()
        }
    }

    // Keeps only fan log rows whose author is not the blocked user. A row with a null author
    // compares null to userId and is kept when userId is not null.
    override fun blockUserNext(data: MessageData?, userId: String?, nickname: String?) {
        //Fanlog에 적용되는 함수
        var list = ArrayList(archiveList.filter {
            (it.item is FanLogData) && ((it.item as FanLogData).author?.userId != userId)
        })

        archiveList.clear()
        archiveIdList.clear()

        // archiveList is refilled from the filtered copy. archiveIdList is rebuilt from it, so
        // the indexes line up again.
        archiveList.addAll(list)
        // archiveIdList is rebuilt from the FanLogData ids in the filtered list.
        archiveIdList.addAll(archiveList.map { (it.item as FanLogData).id })
        archiveFullMainAdapter.notifyDataSetChanged()
    }

    // Opens the system share sheet with the URL as plain text. A null response or null url does
    // nothing.
    override fun shareUrlNext(data: ShareData?) {
        val shareUrl = data?.url
        if (shareUrl != null) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareUrl)
            }

            // Same flags as onShare uses. The request code below is 1002 and the one in onShare is
            // 1022; PendingIntents with different request codes are kept as separate entries, so
            // the two paths do not overwrite each other's.
            val flags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

            // setPackage limits the broadcast to this app, and its action matches intentFilter so
            // shareReceiver gets the chooser's result.
            val broadcast = PendingIntent.getBroadcast(
                this,
                1002,
                Intent("com.my.app.CHOOSER_ACTION1002").setPackage(packageName),
                flags
            )

            startActivity(Intent.createChooser(intent, "Blip", broadcast.intentSender))
            // Unregistering first means a repeated share never registers shareReceiver twice. On
            // the first share nothing is registered yet, and runCatching swallows the exception.
            runCatching { unregisterReceiver(shareReceiver) }
            // RECEIVER_NOT_EXPORTED is enough, because the only sender is the chooser firing this
            // app's own PendingIntent. ContextCompat applies the flag on releases that support it.
            ContextCompat.registerReceiver(
                this,
                shareReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    //Fanlog에서 Schedule 상세로 이동
    override fun scheduleNext(data: ScheduleData?) {
        // A null schedule throws here. getScheduleParsing runs with the current tag id before the
        // object goes into the intent for the detail screen.
        getScheduleParsing(data!!, getScheduleTagId())

        val intent = Intent(this, ScheduleDetailActivity::class.java).apply {
            putExtra("data", data)
            putExtra("where", "fanLog")
        }
        startActivity(intent)
    }

    // content translate contract
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String) {
        loading(false)

        // Entries with empty text are skipped. A content id no longer in the list, or an item that
        // is not a radar, is ignored.
        for (data in dataList) {
            if (data.text.isNotEmpty()) {
                val contentId = data.contentId

                val pos = archiveIdList.indexOf(contentId)
                if (pos != -1) {
                    val whereData = archiveList.get(pos)
                    if (whereData.item is RadarsData) {
                        val radarData = whereData.item as RadarsData

                        val title = radarData.title
                        val content = radarData.content

                        // Mirrors the request built in radarTranslateItemClick, which sends the
                        // title when there is one and otherwise the content. The returned text
                        // goes into the matching field: a radar with title "A" gets
                        // titleTranslate, and one with an empty title and content "B" gets
                        // contentTranslate.
                        if (title.isNotEmpty()) {
                            radarData.titleTranslate = data.text
                        } else if (content.isNotEmpty()) {
                            radarData.contentTranslate = data.text
                        }

                        // Storing the success flag and the language code lets the next toggle in
                        // radarTranslateItemClick show this translation again without a new
                        // request, as long as the target language is unchanged.
                        radarData.isTranslateSuccess = true
                        radarData.isTranslate = true
                        radarData.translateCode = langCode

                        archiveFullMainAdapter.notifyItemChanged(pos + 2)
                    }
                }
            }
        }
    }

    // notice contract
    override fun noticeNext(data: NoticesData?) { val data = data!!
        // The notice is unwrapped with !! in the function header, so a null notice throws. It is
        // parsed and then sent to NoticeDetailActivity.
        loading(false)
        getNoticeParsing(data)

        val intent = Intent(this, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    // error impl
    override fun loading(isShow: Boolean) {
        // Shared by all three presenters through their View contracts to show or hide the loading
        // indicator.
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    // Hides loading and shows the server message. For codes 401, 465 and 466 the app goes back to
    // SplashActivity and finishAffinity closes this task's activities. Afterwards the adapter is
    // built if no response had built it yet, so a failed first load still shows the grid with its
    // empty state.
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)

        onToastCustom(data.message)

        when (data.code) {
            401
                , 465
                , 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
        }

        // first data fetch
        if (isApiFirst) onApiFirst()
    }

    // No message is shown; loading is hidden and, on a first failure, the empty grid is still
    // built.
    override fun crash() {
        loading(false)

        // first data fetch
        if (isApiFirst) onApiFirst()
    }

    // Like crash, but shows the common delay toast.
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))

        // first data fetch
        if (isApiFirst) onApiFirst()
    }

    override fun archiveGroupItemClick(position: Int) {
        // When archiveGroupItemClickFunc returns false, nothing else happens: no listener swap, no
        // fetch, no rebind.
        if (!archiveGroupItemClickFunc(position, archiveGroupList, archiveTypeIdList)) {
            return
        }

        // load more listener remove and add
        binding.rvMain.clearOnScrollListeners()

        // Replaces every scroll listener with one that pages from nextPath. "archive" pages
        // through pinsLoadMore, and every other where, "like" included, through contentsLoadMore
        // with the type id at index 0.
        binding.rvMain.addOnScrollListener(object : RecyclerViewLoadMoreListener(archiveLayoutManager, 3) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                if (nextPath.isNotEmpty()) {
                    val result = where == "archive"

                    if (result) {
                        presenter.pinsLoadMore(nextPath)
                    } else {
                        presenter.contentsLoadMore(nextPath, archiveTypeIdList[0])
                    }
                }
            }

            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)

                // The offset is 0 at the top of the list, which hides the header divider.
                // INVISIBLE keeps the divider's space so the header does not shift when it
                // appears.
                val offset = view.computeVerticalScrollOffset()
                binding.vHeaderLine.visibility = if (offset > 0) View.VISIBLE else View.INVISIBLE
            }
        })

        // Loads the first page for the type id left in archiveTypeIdList[0].
        presenterCall()

        // The first checked group names the empty state. If none is checked, the previous title
        // stays.
        for (data in archiveGroupList) {
            if (data.isCheck) {
                archiveEmptyTitle.title = data.name
                break
            }
        }

        // Position 0 is rebound for the empty title, and onNotifyArchiveGroup refreshes the filter
        // row.
        archiveFullMainAdapter.notifyItemChanged(0)
        archiveFullMainAdapter.onNotifyArchiveGroup()
    }

    override fun collectionItemClick(collectionId: Long, where: String) {
        val pos = archiveIdList.indexOf(collectionId)

        // The id may be gone from the list already, for example after a remove event; the tap is
        // then ignored.
        if (pos == -1) return

        val data = archiveList[pos].item as CollectionsData

        Dlog.e("data: ${data.toString()}")

        val intent = Intent(this, CollectionDetailActivity::class.java)
        // The activity's unitId is written into the item before it is put into the intent, so the
        // detail screen knows the unit.
        data.unitId = unitId
        intent.putExtra("data", data)
        intent.putExtra("where", "archive")
        intent.putExtra("isHot", isHot)
        startActivity(intent)

        setFirebaseAnalyticsByShowCollectionDetail(unitArtist.artistId, unitArtist.name, collectionId, "archive")
    }

    override fun collectionItemMarkClick(collectionId: Long, isMark: Boolean, where: String) {
        val pos = archiveIdList.indexOf(collectionId)

        if (pos == -1) return

        val data = archiveList[pos].item as CollectionsData

        Dlog.e("data: ${data.toString()}")

        // The change is applied right away: the pin state is set and the row rebound before the
        // request. The result then arrives in contentMarkNext.
        data.myPinState = if (isMark) 1 else 0

        archiveFullMainAdapter.notifyItemChanged(pos + 2)

        // isMark true gives state 1, so contentMark and an "archive" analytics event are sent.
        // false gives 0 and the cancel call with "unarchive".
        if (data.myPinState == 1) {
            presenter.contentMark(unitId, collectionId, "collection")
            setFirebaseAnalyticsByArchive(100, -1, -1, data.collectionId, "archive", "list")
        } else {
            presenter.contentMarkCancel(unitId, collectionId, "collection")
            setFirebaseAnalyticsByArchive(100, -1, -1, data.collectionId, "unarchive", "list")
        }
    }

    override fun topicItemClick(topicId: Long, where: String) {
        val pos = archiveIdList.indexOf(topicId)

        if (pos == -1) return

        val data = archiveList[pos].item as TopicsData

        Dlog.e("data: ${data.toString()}")

        var subType = ""
        lateinit var intent: Intent

        // The detail screen depends on the topic type: 10, 20 and 21 each get their own activity,
        // and each item is sent with unitId set.
        if (data.type == 10) {
            intent = Intent(this, TopicAOrBDetailActivity::class.java)

            val data = data.item as TopicAOrB
            data.unitId = unitId
            intent.putExtra("data", data)
        } else if (data.type == 20) {
            intent = Intent(this, TopicPollDetailActivity::class.java)

            val data = data.item as TopicPoll
            data.unitId = unitId
            intent.putExtra("data", data)
        } else if (data.type == 21) {
            intent = Intent(this, TopicTalkDetailActivity::class.java)

            val talk = data.item as TopicTalk
            talk.unitId = unitId
            intent.putExtra("data", talk)
            intent.putExtra("dataType", data.type)

            // Only talk topics have a sub-type. It is derived from the talk's subtype for the
            // analytics call below, which sends "none" when it stays empty.
            val talkData = getTalkType((data.item as TopicTalk).subtype)
            subType = talkData.type
        }

        // "type" carries the caller's where; "where" is fixed to "archive" for the detail screen.
        intent.putExtra("type", where)
        intent.putExtra("where", "archive")
        intent.putExtra("isHot", isHot)
        startActivity(intent)

        setFirebaseAnalyticsByShowTopicDetail(unitArtist.artistId, unitArtist.name, data.type, topicId, "archive", if (subType.isEmpty()) "none" else subType)
    }


    //토픽
    override fun topicItemMarkClick(topicId: Long, isMark: Boolean, where: String) {
        // apply on the indexOf result only assigns it to position; a missing topic (-1) skips
        // everything.
        val position : Int
        archiveIdList.indexOf(topicId).apply {
            position = this
            if (position != -1) {
                val data = archiveList[position].item as TopicsData
                Dlog.e("data: $data")

                var item = ""
                // Types 10 and 20 are set directly. Any other type is treated as a TopicTalk, and
                // its talk sub-type is also recorded for analytics.
                when (data.type) {
                    10 -> {
                        (data.item as TopicAOrB).myPinState =
                            if (isMark) 1 else 0
                    }
                    20 -> {
                        (data.item as TopicPoll).myPinState =
                            if (isMark) 1 else 0
                    }
                    else -> {
                        item = getTalkType((data.item as TopicTalk).subtype).type

                        (data.item as TopicTalk).myPinState =
                            if (isMark) 1 else 0
                    }
                }
                // Rebinds at index + 2 before the server call, like the other mark handlers.
                archiveFullMainAdapter.notifyItemChanged(position + (2))

                if (isMark) {
                    presenter.contentMark(unitId, topicId, "topic")

                    setFirebaseAnalyticsByArchive(
                        200,
                        data.type,
                        -1,
                        topicId,
                        "archive",
                        "list",
                        if (item.isNotEmpty()) item else "none"
                    )
                } else {
                    presenter.contentMarkCancel(unitId, topicId, "topic")

                    setFirebaseAnalyticsByArchive(
                        200,
                        data.type,
                        -1,
                        topicId,
                        "unarchive",
                        "list",
                        if (item.isNotEmpty()) item else "none"
                    )
                }
            }
        }
    }

    //레이더
    override fun radarItemClick(contentId: Long) {
        // Opens the radar detail for the tapped id and logs the view with the unit's artist, the
        // radar's source and "archive".
        val position : Int
        archiveIdList.indexOf(contentId).apply {
            position = this
            if (position != -1) {
                val data = archiveList[position].item as RadarsData
                Dlog.e("data: $data")

                val intent = Intent(this@ArchiveFullActivity, RadarDetailActivity::class.java)
                // The current unitId is written into the radar before it is sent to the detail
                // screen.
                data.unitId = unitId

                intent.putExtra("data", data)
                intent.putExtra("where",  "archive")                 // 자세히보기 - 출처
                intent.putExtra("isHot", isHot)

                startActivity(intent)

                setFirebaseAnalyticsByShowRadarDetail(
                    unitArtist.artistId,
                    unitArtist.name,
                    data.source,
                    data.contentId,
                    "archive"
                )
            }
        }
    }

    override fun radarItemMarkClick(contentId: Long, isMark: Boolean) {
        val position : Int
        archiveIdList.indexOf(contentId).apply {
            position = this
            if (position != -1) {
                val data = archiveList[position].item as RadarsData
                Dlog.e("data: $data")
                data.myPinState =
                    if (isMark) 1 else 0

                // The pin count is adjusted along with the state, so a radar with pinCount 5 shows
                // 6 after a mark and 4 after an unmark, before the server answers.
                data.pinCount =
                    if (isMark) data.pinCount + 1 else data.pinCount - 1

                archiveFullMainAdapter.notifyItemChanged(position + (2))

                // The branch follows the state just set from isMark. The request uses the radar's
                // own contentId, the same value it was found by.
                if (data.myPinState == 1) {
                    this@ArchiveFullActivity.presenter.contentMark(unitId, data.contentId, "radar")

                    setFirebaseAnalyticsByArchive(
                        CONTENT_NAMESPACE_RADAR,
                        -1,
                        data.source,
                        data.contentId,
                        "archive",
                        "list"
                    )
                } else {
                    this@ArchiveFullActivity.presenter.contentMarkCancel(unitId, data.contentId, "radar")

                    setFirebaseAnalyticsByArchive(
                        CONTENT_NAMESPACE_RADAR,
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

    // 콘텐츠 더보기 클릭
    override fun radarItemMoreClick(contentId: Long, isMark: Boolean, isTranslate: Boolean) {
        // Opens the radar's more menu with its pin and translate state. The menu's choices come
        // back through the more* overrides below.
        RadarContentMoreDialogFragment
            .newInstance(contentId, isMark, isTranslate, this)
            .show(supportFragmentManager, "radar_content_more")
    }

    override fun radarTranslateItemClick(contentId: Long) {

        val position : Int
        // Handles three cases. A translated radar switches back to the original. An earlier
        // translation into the current target language is shown again without a request. Otherwise
        // a translation request is sent.
        archiveIdList.indexOf(contentId).apply {
            position = this
            if (position != -1) {
                val data = archiveList[position].item as RadarsData
                Dlog.e("data: $data")

                setFirebaseAnalyticsByTranslateButtonPressed(data.contentId, purpose = if (data.isTranslate) "original" else "translate", where = "archive")
                if (data.isTranslate) {
                    data.isTranslate = false
                    archiveFullMainAdapter.notifyItemChanged(position + (2))
                } else if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                    data.isTranslate = true
                    archiveFullMainAdapter.notifyItemChanged(position + (2))
                } else {
                    // The target language comes from Hawk and defaults to "en". For example, a
                    // radar translated into "ko" while the target is now "en" fails the reuse
                    // check and is requested again.
                    val targetLanguage: String = Hawk.get("translateLangCode", "en")           //  언어의 code
                    val translationReq = TranslationReq(targetLanguage, arrayListOf())         //  번역 base
                    val title = data.title
                    val content = data.content

                    // Only one text is sent: the title when it is not empty, otherwise the
                    // content.
                    if(title.length > 0) {
                        val translation = TranslationText(contentId, title)
                        translationReq.texts.add(translation)
                    } else if(content.length > 0) {
                        val translation = TranslationText(contentId, content)
                        translationReq.texts.add(translation)
                    }
                    // A radar with an empty title and empty content sends no request, and nothing
                    // changes.
                    if (translationReq.texts.size > 0) {
                        presenter.contentTranslate(
                            CONTENT_NAMESPACE_RADAR,
                            translationReq
                        )
                    }
                }
            }
        }
    }

    override fun moreTranslateClick(contentId: Long) {
        // The menu's translate entry behaves like the translate button on the card.
        radarTranslateItemClick(contentId)
    }

    override fun moreShareClick(contentId: Long) {
        val position : Int
        archiveIdList.indexOf(contentId).apply {
            position = this
            if (position != -1) {
                val data = archiveList[position].item as RadarsData
                Dlog.e("data: $data")

                // The share fields are stored before the URL request, so shareReceiver, which runs
                // after the chooser closes, logs this radar's id and source.
                shareContentId = data.contentId
                shareSourceId = data.source
                shareNamespace = CONTENT_NAMESPACE_RADAR
                presenter.shareUrl(
                    unitId,
                    CONTENT_NAMESPACE_RADAR,
                    contentId
                )
            }
        }
    }

    override fun moreSaveClick(contentId: Long) {
        val position : Int
        archiveIdList.indexOf(contentId).apply {
            position = this
            if (position != -1) {
                val data = archiveList[position].item as RadarsData
                Dlog.e("data: $data")

                // Acts only on a radar that is not pinned yet. The posted RadarDetailEvent also
                // reaches onRadarDetailEvent in this activity, which with pin state 1 only rebinds
                // the row.
                if (data.myPinState == 0) {
                    //데이터 셋업
                    data.myPinState = 1
                    archiveFullMainAdapter.notifyItemChanged(position + (2))

                    // PinRefreshEvent is posted so other screens holding saved lists can reload.
                    EventBus.getDefault().post(RadarDetailEvent(archiveList[position].item as RadarsData, "radar"))
                    //아카이브 탭에 리프레쉬 날리기
                    EventBus.getDefault().post(PinRefreshEvent())
                }
            }
        }
    }

    override fun moreReportClick(contentId: Long) {
        val position : Int
        archiveIdList.indexOf(contentId).apply {
            position = this
            if (position != -1) {
                val data = archiveList[position].item as RadarsData
                Dlog.e("data: $data")

                val intent = Intent(this@ArchiveFullActivity, ReportActivity::class.java)
                // The report screen gets the radar's id, type "radar", its source and the unit.
                intent.putExtra("id", data.contentId)
                intent.putExtra("type", "radar")
                intent.putExtra("contentSourceId", data.source)
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }

    //트리비아
    override fun triviaItemClick(triviaId: Long, where: String) {
        val position : Int
        // Opens the trivia detail with the item, the fixed "archive" origin and the unit, and logs
        // the view with the trivia's category.
        archiveIdList.indexOf(triviaId).apply {
            position = this
            if (position != -1) {
                val data = archiveList[position].item as TriviaData
                Dlog.e("data: $data")

                val intent = Intent(this@ArchiveFullActivity, TriviaDetailActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("where", "archive")
                intent.putExtra("unitId", unitId)

                startActivity(intent)

                setFirebaseAnalyticsByShowArtistTriviaDetail(
                    unitArtist.artistId,
                    unitArtist.name,
                    data.id,
                    data.category,
                    "archive"
                )
            }
        }
    }

    override fun triviaItemMarkClick(triviaId: Long, isMark: Boolean, where: String) { // Trivia (Artist Trivia) 고정
        val archiveDataIndex = archiveIdList.indexOf(triviaId)

        if (archiveDataIndex != -1) {
            val archiveData = archiveList[archiveDataIndex].item as TriviaData
            Dlog.e("data: $archiveData")

            // Set and rebound before the request, as in the other mark handlers.
            archiveData.myPinState = if (isMark) 1 else 0
            // adapter positions are offset by 2 from the list index
            archiveFullMainAdapter.notifyItemChanged(archiveDataIndex + 2)

            if (archiveData.myPinState == 1) {
                // The trivia's category is sent as the content type, so contentMarkNext takes its
                // "quotation"/"tmi" branch when the category is one of those.
                presenter.contentMark(unitId, triviaId, archiveData.category)
                setFirebaseAnalyticsByArchive(800, -1, -1, archiveData.id, "archive", "list",
                    category = archiveData.category)
            } else {
                presenter.contentMarkCancel(unitId, triviaId, archiveData.category)
                setFirebaseAnalyticsByArchive(800, -1, -1, archiveData.id, "unarchive", "list",
                    category = archiveData.category)
            }
        }
    }

    override fun chitchatItemClick(chitchatId: Long) {
        // A chitchat missing from the list is ignored; otherwise its detail screen opens with the
        // item and the unit.
        val archiveDataIndex = archiveIdList.indexOf(chitchatId)

        if (archiveDataIndex != -1) {
            val archiveData = archiveList[archiveDataIndex].item as ChitchatData
            Dlog.e("data: $archiveData")

            val intent = Intent(this, ChitchatDetailActivity::class.java)
            intent.putExtra("data", archiveData)
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    override fun chitchatItemMarkClick(chitchatId: Long, isMark: Boolean) {
        val archiveDataIndex = archiveIdList.indexOf(chitchatId)

        if (archiveDataIndex != -1) {
            val archiveData = archiveList[archiveDataIndex].item as ChitchatData
            Dlog.e("data: $archiveData")

            // State is set and the row rebound before the request. The result then comes back
            // through contentMarkNext's "chitchat" branch.
            archiveData.myPinState = if (isMark) 1 else 0
            archiveFullMainAdapter.notifyItemChanged(archiveDataIndex + 2)

            if (archiveData.myPinState == 1) {
                presenter.contentMark(unitId, chitchatId, "chitchat")
                setFirebaseAnalyticsByArchive(500, -1, -1, archiveData.chitchatId, "archive", "list")
            } else {
                presenter.contentMarkCancel(unitId, chitchatId, "chitchat")
                setFirebaseAnalyticsByArchive(500, -1, -1, archiveData.chitchatId, "unarchive", "list")
            }
        }
    }

    override fun writeItemClick() {
        // The write button's action follows the current type id. Ids with no branch (300, 400, and
        // others) do nothing.
        when (archiveTypeIdList[0]) {
            100 -> {
                setFirebaseAnalyticsByCreateCollectionButtonPressed("allCollections")

                // Drafts are stored in Hawk under a key built from the kind, the unitId and the
                // user id: unitId 5 and user id "u1" give "collectionTemporary_5_u1". With a
                // draft, the confirm dialog is shown for content type 100; without one, a new
                // collection opens with 3 images.
                if (Hawk.get<CollectionTemporary>("collectionTemporary" + "_" + unitId + "_" + profile.userId) != null) {
                    val dialog = CenterContentTemporaryConfirmDialogFragment.newInstance(this, 100)
                    dialog.show(supportFragmentManager, "temporary_confirm")
                } else
                    collectionWrite(3)
            }
            // The topic dialog lets the user pick a sub-type and then calls writeClick.
            200 -> {
                setFirebaseAnalyticsByCreateTopicButtonPressed("allTopics")
                val dialog = TopicWriteDialogFragment.newInstance(this@ArchiveFullActivity)
                dialog.show(supportFragmentManager, "topic_write")
            }
            500 -> {
                setFirebaseAnalyticsByCreateChitchatButtonPressed("allChitchats")

                // When isCommunityEndPopupShow() is true, the community-end dialog replaces the
                // write screen.
                if (isCommunityEndPopupShow()) {
                    val dialog = CenterCommunityEndDialogFragment.newInstance(this@ArchiveFullActivity)
                    dialog.show(supportFragmentManager, "community_end")
                } else {
                    val intent = Intent(this@ArchiveFullActivity, ChitchatWriteActivity::class.java)
                    intent.putExtra("type", "1")
                    startActivity(intent)
                }
            }
            700 -> {
                val intent = Intent(this@ArchiveFullActivity, FanLogWriteActivity::class.java)
                intent.putExtra("where", "floating")
                intent.putExtra("unitId", unitId)
                intent.putExtra("isHot", isHot)
                startActivity(intent)
            }
            800 -> {
                setFirebaseAnalyticsByCreateArtistTriviaButtonPressed("allArtistTrivias")

                if (isCommunityEndPopupShow()) {
                    val dialog = CenterCommunityEndDialogFragment.newInstance(this@ArchiveFullActivity)
                    dialog.show(supportFragmentManager, "community_end")
                } else {
                    val intent = Intent(this@ArchiveFullActivity, TriviaWriteActivity::class.java)
                    intent.putExtra("type", "1")
                    intent.putExtra("unitId", unitId)
                    startActivity(intent)
                }
            }
        }
    }

    override fun writeClick(contentSubType: Int) {
        when (contentSubType) {
            10 -> {
                // The same draft check as for collections, under its own key per sub-type. A
                // stored draft leads to the confirm dialog, which answers in
                // temporaryConfirmClick.
                if (Hawk.get<TopicAOrBTemporary>("topicAOrBTemporary" + "_" + unitId + "_" + profile.userId) != null) {
                    val dialog = CenterContentTemporaryConfirmDialogFragment.newInstance(this@ArchiveFullActivity, contentSubType)
                    dialog.show(supportFragmentManager, "temporary_confirm")
                } else
                    topicAOrBWrite()
            }
            20 -> {
                if (Hawk.get<TopicPollTemporary>("topicPollTemporary" + "_" + unitId + "_" + profile.userId) != null) {
                    val dialog = CenterContentTemporaryConfirmDialogFragment.newInstance(this@ArchiveFullActivity, contentSubType)
                    dialog.show(supportFragmentManager, "temporary_confirm")
                } else
                    topicPollWrite()
            }
            // Talk topics have no draft check, only the community-end check.
            21 -> {
                if (isCommunityEndPopupShow()) {
                    val dialog = CenterCommunityEndDialogFragment.newInstance(this@ArchiveFullActivity)
                    dialog.show(supportFragmentManager, "community_end")
                } else {
                    val intent = Intent(this@ArchiveFullActivity, TopicTalkWriteActivity::class.java)
                    intent.putExtra("type", "1")
                    intent.putExtra("dataType", 21)
                    startActivity(intent)
                }
            }
        }
    }

    override fun popupMoveClick() {
        // Requests the notice with this fixed id. This screen's noticeNext opens the notice detail
        // with the parsed notice.
        presenter.notice(223L)
    }

    // Answer from the draft dialog. "temporary" with a stored draft resumes that draft. Any other
    // answer, or a missing draft, deletes the key and opens an empty form.
    override fun temporaryConfirmClick(temporaryType: String, contentType: Int, type: String) {
        when (contentType) {
            10 -> {
                val topicAOrBTemporary = Hawk.get<TopicAOrBTemporary>(
                    "topicAOrBTemporary" + "_" + unitId + "_" + profile.userId
                )
                if (temporaryType == "temporary" && topicAOrBTemporary != null)
                    topicAOrBWrite(topicAOrBTemporary)
                else {
                    Hawk.delete("topicAOrBTemporary" + "_" + unitId + "_" + profile.userId)
                    topicAOrBWrite()
                }
            }
            20 -> {
                val topicPollTemporary = Hawk.get<TopicPollTemporary>(
                    "topicPollTemporary" + "_" + unitId + "_" + profile.userId
                )
                if (temporaryType == "temporary" && topicPollTemporary != null)
                    topicPollWrite(topicPollTemporary)
                else {
                    Hawk.delete("topicPollTemporary" + "_" + unitId + "_" + profile.userId)
                    topicPollWrite()
                }
            }
            100 -> {
                val collectionTemporary = Hawk.get<CollectionTemporary>(
                    "collectionTemporary" + "_" + unitId + "_" + profile.userId
                )
                if (temporaryType == "temporary" && collectionTemporary != null)
                    // type "10" gives a media image count of 3, any other type 1. It decides the
                    // count both when resuming a draft and when starting fresh.
                    collectionWrite(if (type == "10")  3 else 1, collectionTemporary)
                else {
                    Hawk.delete("collectionTemporary" + "_" + unitId + "_" + profile.userId)
                    collectionWrite(if (type == "10") 3 else 1)
                }
            }
        }
    }

    // "type" "1" is what this screen passes for a new post. The draft goes into the intent only
    // when there is one.
    private fun collectionWrite(mediaImageCount: Int, collectionTemporary: CollectionTemporary? = null) {
        val intent = Intent(this@ArchiveFullActivity, CollectionWriteActivity::class.java)
        intent.putExtra("type", "1")
        intent.putExtra("mediaImageCount", mediaImageCount)

        if (collectionTemporary != null)
            intent.putExtra("collectionTemporary", collectionTemporary)

        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    // Opens the A-or-B topic write screen, with a draft only when one was passed in.
    private fun topicAOrBWrite(topicAOrBTemporary: TopicAOrBTemporary? = null) {
        val intent = Intent(this@ArchiveFullActivity, TopicAOrBWriteActivity::class.java)
        intent.putExtra("type", "1")

        if (topicAOrBTemporary != null)
            intent.putExtra("topicAOrBTemporary", topicAOrBTemporary)

        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }


    // Opens the poll write screen, with a draft only when one was passed in.
    private fun topicPollWrite(topicPollTemporary: TopicPollTemporary? = null) {
        val intent = Intent(this, TopicPollWriteActivity::class.java)
        intent.putExtra("type", "1")
        if (topicPollTemporary != null) {
            intent.putExtra("topicPollTemporary", topicPollTemporary)
        }
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    /*
    * 이벤트 리시버
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionDetailEvent(event: CollectionDetailEvent) {
        Dlog.e("data: ${event.data}")
        // Replaces the row's item with the updated collection but keeps the id list as it is. In
        // the user's own archive list an unpinned collection is removed from both lists and the
        // header count drops by one. For example, index 0 removed means adapter position 2, and
        // "4" becomes "3".
        var indexOf = archiveIdList.indexOf(event.data.collectionId)
        if (indexOf != -1) {
            archiveList[indexOf].item = event.data
            if (where == "archive" && isSelf) {
                if (event.data.myPinState == 0) {
                    archiveList.removeAt(indexOf)
                    archiveIdList.removeAt(indexOf)
                    archiveFullMainAdapter.notifyItemRemoved(indexOf + 2)
                    setHeaderMinusCount()
                    return
                }
            }
            archiveFullMainAdapter.notifyItemChanged(indexOf + 2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRefreshEvent(event: CollectionRefreshEvent) {
        Dlog.e("event: $event")
        // Reload requests are delayed by 800 ms; onRefresh then loads the first page again.
        refreshHandler.postDelayed(refreshRunnable, 800L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRemoveEvent(event: CollectionRemoveEvent) {
        Dlog.e("data: ${event.contentId}")
        // Only removals for this screen's unit apply.
        if (unitId == event.unitId) {
            var indexOf = archiveIdList.indexOf(event.contentId)
            if (indexOf != -1) {
                archiveList.removeAt(indexOf)
                archiveIdList.removeAt(indexOf)
                archiveFullMainAdapter.notifyItemRemoved(indexOf + 2)
                setHeaderMinusCount()
            }
        }
    }

    private fun setHeaderMinusCount() {
        // Parses the header count as an Int and writes back one less: "3" becomes "2" and stays
        // visible, "1" becomes "0" and is hidden.
        val itemCount: Int = binding.tvHeaderCount.text.toString().toInt()
        binding.tvHeaderCount.text = (itemCount - 1).toString()
        binding.tvHeaderCount.visibility =
            if (binding.tvHeaderCount.text.toString() == "0") View.GONE else View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailEvent(event: TopicDetailEvent) {
        Dlog.e("data: ${event.data}")
        // The id and pin state are read from the nested topic chosen by dataType. Any other
        // dataType leaves id 0 and pin 0, and the lookup below then matches only an item with id
        // 0.
        var topicId: Long = 0
        var pinState: Int = 0
        when (event.dataType) {
            10 -> { // ab 주제
                (event.data as TopicAOrB).run {
                    topicId = this.topicId
                    pinState = this.myPinState
                }
            }

            20 -> { // 설문 주제
                (event.data as TopicPoll).run {
                    topicId = this.topicId
                    pinState = this.myPinState
                }
            }

            21 -> { // 수다주제
                (event.data as TopicTalk).run {
                    topicId = this.topicId
                    pinState = this.myPinState
                }
            }
        }
        // The nested item of the TopicsData row is replaced, so the wrapper and its type stay as
        // they were.
        var indexOf = archiveIdList.indexOf(topicId)
        if (indexOf != -1) {
            (archiveList[indexOf].item as TopicsData).item = event.data
            if (where == "archive" && isSelf) {
                if (pinState == 0) {
                    archiveList.removeAt(indexOf)
                    archiveIdList.removeAt(indexOf)
                    archiveFullMainAdapter.notifyItemRemoved(indexOf + 2)
                    setHeaderMinusCount()
                    return
                }
            }
            archiveFullMainAdapter.notifyItemChanged(indexOf + 2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRefreshEvent(event: TopicRefreshEvent) {
        Dlog.e("event: $event")
        refreshHandler.postDelayed(refreshRunnable, 800L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRemoveEvent(event: TopicRemoveEvent) {
        Dlog.e("data: ${event.topicId}")
        if (unitId == event.unitId) {
            var indexOf = archiveIdList.indexOf(event.topicId)
            if (indexOf != -1) {
                archiveList.removeAt(indexOf)
                archiveIdList.removeAt(indexOf)
                archiveFullMainAdapter.notifyItemRemoved(indexOf + 2)
                setHeaderMinusCount()
            }
        }
    }

    /** 레이더 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarDetailEvent(event: RadarDetailEvent) {
        // Same rules as for collections: replace the item, and in the user's own archive list
        // remove it when unpinned, otherwise rebind.
        Dlog.e("data: ${event.data}")
        var indexOf = archiveIdList.indexOf(event.data.contentId)
        if (indexOf != -1) {
            archiveList[indexOf].item = event.data
            if (where == "archive" && isSelf) {
                if (event.data.myPinState == 0) {
                    archiveList.removeAt(indexOf)
                    archiveIdList.removeAt(indexOf)
                    archiveFullMainAdapter.notifyItemRemoved(indexOf + 2)
                    setHeaderMinusCount()
                    return
                }
            }
            archiveFullMainAdapter.notifyItemChanged(indexOf + 2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarRemoveEvent(event: RadarRemoveEvent) {
        // A radar removal matches by content id alone; there is no unit check, unlike the other
        // remove subscribers.
        var indexOf = archiveIdList.indexOf(event.contentId)
        if (indexOf != -1) {
            archiveList.removeAt(indexOf)
            archiveIdList.removeAt(indexOf)
            archiveFullMainAdapter.notifyItemRemoved(indexOf + 2)
            setHeaderMinusCount()
        }
    }

    /** 트리비아 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriviaDetailEvent(event: TriviaDetailEvent) {
        // Same replace, remove-or-rebind rules, matched by the trivia id.
        Dlog.e("data: ${event.data}")
        var indexOf = archiveIdList.indexOf(event.data.id)
        if (indexOf != -1) {
            archiveList[indexOf].item = event.data
            if (where == "archive" && isSelf) {
                if (event.data.myPinState == 0) {
                    archiveList.removeAt(indexOf)
                    archiveIdList.removeAt(indexOf)
                    archiveFullMainAdapter.notifyItemRemoved(indexOf + 2)
                    setHeaderMinusCount()
                    return
                }
            }
            archiveFullMainAdapter.notifyItemChanged(indexOf + 2)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriviaRefreshEvent(event: TriviaRefreshEvent) {
        Dlog.e("event: $event")
        refreshHandler.postDelayed(refreshRunnable, 800L)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriviaRemoveEvent(event: TriviaRemoveEvent) {
        // Removes the trivia from both lists when it belongs to this unit and is shown here, then
        // lowers the header count.
        Dlog.e("data: ${event.triviaId}")
        if (unitId == event.unitId) {
            // 문맥 상 같은 unitId의 트리비아 이면서
            val idx = archiveIdList.indexOf(event.triviaId)
            if (idx != -1) {
                archiveList.removeAt(idx)
                archiveIdList.removeAt(idx)
                // 어댑터 앞쪽 2개 항목만큼 위치를 보정한다
                archiveFullMainAdapter.notifyItemRemoved(idx + 2)
                setHeaderMinusCount()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChitchatDetailEvent(event: ChitchatDetailEvent) {
        Dlog.e("data: ${event.data}")
        // Matched by chitchatId. The same rules apply, written as one if/else instead of an early
        // return.
        var idx = archiveIdList.indexOf(event.data.chitchatId)
        if (idx != -1) {
            // 문맥 상 일치하는 아이템 아디이가 있으면
            archiveList[idx].item = event.data
            if (where == "archive" && isSelf && event.data.myPinState == 0) {
                // 아카이브 화면 & 내 프로필 & pin 상태가 아니면 지운다
                archiveList.removeAt(idx)
                archiveIdList.removeAt(idx)
                archiveFullMainAdapter.notifyItemRemoved(idx + 2)
                setHeaderMinusCount()
            } else {
                // 그외 에는 아이템 갱신한다
                archiveFullMainAdapter.notifyItemChanged(idx + 2)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChitchatRefreshEvent(event: ChitchatRefreshEvent) {
        Dlog.e("event: $event")
        // Uses refreshDelay, which is the same 800 ms the other refresh subscribers pass directly.
        refreshHandler.postDelayed(refreshRunnable, refreshDelay)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChitchatRemoveEvent(event: ChitchatRemoveEvent) {
        Dlog.e("data: ${event.chitchatId}")
        // Unit-checked removal, like the trivia and collection removals.
        if (unitId == event.unitId) {
            // 문맥 상 같은 unitId의 채팅 이면서
            val idx = archiveIdList.indexOf(event.chitchatId)
            if (idx != -1) {
                archiveList.removeAt(idx)
                archiveIdList.removeAt(idx)
                archiveFullMainAdapter.notifyItemRemoved(idx + 2)
                setHeaderMinusCount()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        Dlog.e("event: $event")
        // Only chitchat comment counts are handled. The row must also be a type 500 entry before
        // its item is cast to ChitchatData.
        if (event.type == "chitchat") {
            val idx = archiveIdList.indexOf(event.contentId)
            if (idx != -1) {
                if (archiveList[idx].type == 500) {
                    (archiveList[idx].item as ChitchatData).commentCount = event.commentCount
                    archiveFullMainAdapter.notifyItemChanged(idx + 2)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        // Any ActivityFinishEvent closes this screen.
        finish()
    }

    // accessLevel 0 counts as public. The author of the fan log gets the modify menu; any other
    // user gets the report menu.
    override fun fanLogMoreItemClick(fanLogData: FanLogData) {
        val isPublic = fanLogData.accessLevel == 0

        // The author gets the modify menu, everyone else the report menu
        if(fanLogData.author?.userId == profile.userId){
            val dialog = ContentMoreModifyDialogFragment.newInstance(true,
                    object : ContentMoreModifyDialogFragment.MoreClickListener{
                        // Sets the share fields to the fan log namespace before the URL request so
                        // shareReceiver logs this post.
                        override fun shareClick(contentId: Long) {
                            setFanLogShare(contentId)
                            presenter.shareUrl(unitId, 700, contentId)
                        }

                        // Opens the write screen in mode "2" with the fan log, so the post can be
                        // edited.
                        override fun modifyClick(contentId: Long) {
                            val index = archiveList.indexOfFirst { (it.item as FanLogData).id == contentId }
                            if(index > -1){
                                val data = archiveList[index].item as FanLogData

                                val modifyIntent = Intent(this@ArchiveFullActivity, FanLogWriteActivity::class.java)
                                modifyIntent.putExtra("type", "2")
                                modifyIntent.putExtra("data", data as Parcelable)
                                modifyIntent.putExtra("where", "fanLogFeed")
                                startActivity(modifyIntent)

                            }
                        }

                        override fun deleteClick(contentId: Long) {
                            val index = archiveList.indexOfFirst { (it.item as FanLogData).id == contentId }
                            if(index > -1){
                                val data = archiveList[index].item as FanLogData
                                // A fan log with a challenge attached is flagged to the delete
                                // dialog as joined to the fan community.
                                val isFanCommunityJoined = data.challenge != null
                                val dialog = CenterContentDeleteDialogFragment.newInstance(
                                        ContentDeleteListener(this@ArchiveFullActivity),
                                        contentId, isFanCommunityJoined
                                )
                                dialog.show(this@ArchiveFullActivity.supportFragmentManager, "content_delete")
                            }

                        }

                        // The cover and highlight actions do nothing on this screen.
                        override fun coverClick(contentId: Long) {

                        }

                        override fun deleteHighlight(id: Long) {}

                    }, fanLogData.id, isPublic)
            dialog.show(this@ArchiveFullActivity.supportFragmentManager, "content_detail_more_modify")
        }else{
            val dialog = ContentMoreReportDialogFragment.newInstance(fanLogData.author,
                    object : ContentMoreReportDialogFragment.MoreClickListener{
                        override fun shareClick(contentId: Long) {
                            setFanLogShare(contentId)
                            presenter.shareUrl(unitId, 700, contentId)
                        }

                        override fun reportClick(contentId: Long) {
                            val index = archiveList.indexOfFirst { (it.item as FanLogData).id == contentId }
                            if(index > -1){
                                val data = archiveList[index].item as FanLogData

                                // Hawk falls back to BlockData(null) when nothing is stored. If
                                // blockDataCheck finds the user restricted, the report is not
                                // opened; one of the restriction dialogs or a toast appears
                                // instead.
                                val blockData = Hawk.get("blockData", BlockData(null))
                                if(blockDataCheck(blockData)){
                                    // Elvis binds tighter than ==, so a null reason is compared as
                                    // "". The reason "accumulation_report" shows a report-limit
                                    // dialog that cannot be dismissed.
                                    if(blockData.limitation?.reason ?: "" == "accumulation_report"){
                                        val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                                        dialog.isCancelable = false
                                        dialog.show(this@ArchiveFullActivity.supportFragmentManager, "user_report")
                                    }else{

                                        // The block dialog is shown only when the stored start
                                        // time for this user differs from the current
                                        // restriction's start time. When they match, a toast
                                        // appears instead.
                                        if(Hawk.get("blockStartTime${profile.userId}", "") != blockData.limitation?.startTime ?: ""){

                                            val dialog = CenterUserBlockDialogFragment.newInstance(
                                                    blockData.limitation,
                                                                ReportClickListener(this@ArchiveFullActivity, data)
                                            )
                                            dialog.isCancelable = false
                                            supportFragmentManager.let { dialog.show(it, "user_block") }
                                        }else{
                                            onToastCustom(getString(R.string.str_user_block_toast))
                                        }
                                    }
                                }else{
                                    // Without a restriction, the content report screen opens for
                                    // this fan log.
                                    val profileIntent = Intent(this@ArchiveFullActivity, ReportActivity::class.java)
                                    profileIntent.putExtra("id", contentId)
                                    profileIntent.putExtra("type", "fanLog")
                                    profileIntent.putExtra("where", "list")
                                    startActivity(profileIntent)
                                }
                            }
                        }



                        override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
                            userFollowProcess(author, isUserFollowing, contentId)
                        }

                        // The same restriction checks as reportClick, but the path leads to the
                        // user report screen, which gets the author's id and nickname (empty when
                        // there is no author).
                        override fun userReportClick(contentId: Long) {
                            val index = archiveList.indexOfFirst { (it.item as FanLogData).id == contentId }
                            if(index > -1){
                                val data = archiveList[index].item as FanLogData

                                val blockData = Hawk.get("blockData", BlockData(null))
                                if(blockDataCheck(blockData)){
                                    if(blockData.limitation?.reason ?: "" == "accumulation_report"){
                                        val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                                        dialog.isCancelable = false
                                        dialog.show(this@ArchiveFullActivity.supportFragmentManager, "user_report")
                                    }else{

                                        if(Hawk.get("blockStartTime${profile.userId}", "") != blockData.limitation?.startTime ?: ""){

                                            val dialog = CenterUserBlockDialogFragment.newInstance(
                                                    blockData.limitation,
                                                                UserReportClickListener(this@ArchiveFullActivity, data)
                                            )
                                            dialog.isCancelable = false
                                            supportFragmentManager.let { dialog.show(it, "user_block") }
                                        }else{
                                            onToastCustom(getString(R.string.str_user_block_toast))
                                        }
                                    }
                                }else{
                                    val userIntent = Intent(this@ArchiveFullActivity, ReportUserActivity::class.java)
                                    userIntent.putExtra("id", data.id)
                                    userIntent.putExtra("type", "fanLog")
                                    userIntent.putExtra("userId", data.author?.userId ?: "")
                                    userIntent.putExtra("nickname", data.author?.nicknameLtr ?: "")
                                    userIntent.putExtra("unitId", unitId)
                                    startActivity(userIntent)
                                }
                            }
                        }

                        // Asks for confirmation before blocking the author. The dialog's tag is
                        // "user_report", the same tag the report-limit dialog uses.
                        override fun userBlockClick(author: Profile) {
                            val dialog = CenterUserBlockConfirmDialogFragment.newInstance(
                                    author.nicknameLtr,
                                    UserBlockConfirmListener(this@ArchiveFullActivity) ,
                                    author
                            )
                            dialog.show(this@ArchiveFullActivity.supportFragmentManager, "user_report")
                        }

                    }, fanLogData.id, isPublic)
            dialog.show(this@ArchiveFullActivity.supportFragmentManager, "content_detail_more_report")
        }
    }

    // Each image URL becomes a Media entry with kind "I". A fan log with null images opens the
    // viewer with an empty list at the given position.
    override fun fanLogImageItemClick(fanLogData: FanLogData, position: Int) {
        val mediaList = ArrayList<Media>()
        fanLogData.images?.forEach {
            mediaList.add(Media("I", it, null, null, "", null))
        }
        val imageIntent = Intent(this, TopicTalkImageAllActivity::class.java)
        imageIntent.putExtra("mediaList", mediaList)
        imageIntent.putExtra("type", "2")
        imageIntent.putExtra("position", position)
        imageIntent.putExtra("contentType", "fanLogMediaDetail")
        imageIntent.putExtra("contentId", fanLogData.id)
        startActivity(imageIntent)
    }


    //fanlog click override start
    override fun fanLogListviewScheduleItemClick(fanLogData: FanLogData) {
        // A fan log without schedule data does nothing; otherwise its schedule is fetched through
        // the timeline presenter.
        val data = fanLogData.scheduleData
        if (data != null) {
            timeLinePresenter.schedule(unitId, data.scheduleId)
        }
    }

    // FanLogContainActivity receives the fan log in a bundle and starts at the fanlog_detail
    // destination.
    override fun fanLogListviewItemClick(fanLogData: FanLogData) {
        val intent = Intent(this, FanLogContainActivity::class.java)
        val bundle = bundleOf("data" to fanLogData, "where" to "fanLogFeed")
        intent.putExtra("data", bundle)
        intent.putExtra("startDestination", R.id.fanlog_detail)
        startActivity(intent)
    }

    override fun fanLogProfileClick(fanLogData: FanLogData) {
        val author = fanLogData.author
        if (author != null) {
            profileItemClick(author)
        }
    }

    private fun profileItemClick(author: Profile, where: String = "") {
        // isOfficial == true treats null as false. Official authors open the notice screen;
        // blocked authors get a toast instead of their profile.
        if (author.isOfficial == true) {
            startActivity(Intent(this, NoticeActivity::class.java))
        } else {
            if (author.isBlocked != true) {
                // An empty where falls back to "fanLogFeed".
                val bundle = bundleOf("where" to where.ifEmpty { "fanLogFeed" }, "userProfile" to author)
                val intent = Intent(this, FanLogContainActivity::class.java)
                intent.putExtra("data", bundle)
                startActivity(intent)
            } else {
                this.onToastCustom(this.getString(R.string.str_user_block_content_detail_toast))
            }
        }
    }

    private fun setHeaderCount() {
        // Unparseable text counts as 0. The text is lowered by one, so "5" becomes "4". Visibility
        // is decided from the value before the decrement.
        val headerCnt = binding.tvHeaderCount.text.toString().toIntOrNull() ?: 0
        binding.tvHeaderCount.text = (headerCnt - 1).toString()
        binding.tvHeaderCount.visibility = when(headerCnt > -1) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    // Applied at once: the row's like state is set and its count derived from the tapped object,
    // so a count of 7 becomes 8 on like and 6 on unlike. Then the whole grid is rebound.
    override fun fanLogLikeClick(fanLogData: FanLogData, isLike: Boolean, position: Int) {
        val idx = archiveList.indexOfFirst {
            val data = it.item as FanLogData
            data.id == fanLogData.id
        }
        if (idx > -1) {
            (archiveList[idx].item as? FanLogData)?.let {
                it.myLikeState = if (isLike) 1 else 0
                it.likeCount = if (isLike) fanLogData.likeCount.plus(1) else fanLogData.likeCount.minus(1)
            }
            archiveFullMainAdapter.notifyDataSetChanged()
        }

        if (isLike) {
            timeLinePresenter.contentLike(unitId, fanLogData.id)
            setFirebaseAnalyticsByLike(700, -1, -1, fanLogData.id, -1, "like", "fanLogFeed")
        } else {
            // In the liked list an unlike also removes the row from archiveList and lowers the
            // header count, then the unlike request is sent.
            if (where == "like") {
                if (idx > -1) {
                    this.archiveList.removeAt(idx)
                    archiveFullMainAdapter.notifyDataSetChanged()
                }
                setHeaderCount()
            }
            timeLinePresenter.contentLikeCancel(unitId, fanLogData.id)
            setFirebaseAnalyticsByLike(700, -1, -1, fanLogData.id, -1, "unlike", "fanLogFeed")
        }
    }

    // Opens the bottom comment screen on its "like" tab for the fan log.
    override fun fanLogLikeUserClick(fanLogData: FanLogData) {
        val intent = Intent(this, CommentDetailBottomActivity::class.java)
        intent.putExtra("data", fanLogData)
        intent.putExtra("type", "fanLog")
        intent.putExtra("mode", "write")
        intent.putExtra("viewType", "like")
        intent.putExtra("where", "fanLogFeed")
        startActivity(intent)
    }

    // The same screen as the like list, opened on its "comment" tab.
    override fun fanLogCommentClick(fanLogData: FanLogData) {
        val intent = Intent(this, CommentDetailBottomActivity::class.java)
        intent.putExtra("data", fanLogData)
        intent.putExtra("type", "fanLog")
        intent.putExtra("mode", "write")
        intent.putExtra("viewType", "comment")
        intent.putExtra("where", "fanLogFeed")
        startActivity(intent)
    }

    // Logs the follow change with the "fanLogRecent" origin, then toggles the follow state through
    // userFollowProcess. Fan logs without an author are ignored.
    override fun fanLogFollowClick(fanLogData: FanLogData, isFollow: Boolean) {
        if (fanLogData.author != null) {
            setFirebaseAnalyticsByUserFollowStatusButtonPressed(if (isFollow) "follow" else "unfollow", "fanLogRecent")
            fanLogData.author?.let {
                userFollowProcess(it, isFollow, fanLogData.id)
            }
        }
    }

    // Links open in the in-app browser, hashtags open a search in the fan log namespace (700), and
    // taps on plain text open the fan log detail. An empty link text does nothing.
    override fun fanLogTextItemClick(fanLogData: FanLogData, linkText: String, linkType: TextViewClickMovementHashtag.LinkType) {
        when(linkType) {
            LinkType.WEB_URL -> {
                when(linkText.isNullOrEmpty()){
                    false -> {
                        val intent = Intent(this, InWebActivity::class.java)
                        intent.putExtra("url", linkText)
                        startActivity(intent)
                    }
                    else -> {}
                }
            }
            LinkType.HASHTAG ->{
                when(linkText.isNullOrEmpty()){
                    false -> {
                        val intent = Intent(this, SearchActivity::class.java)
                        intent.putExtra("namespace", 700)
                        intent.putExtra("keyword", linkText)
                        startActivity(intent)
                        setFirebaseAnalyticsByHashtagPressed(linkText, "fanLog")
                    }
                    true -> {}
                }
            }
            LinkType.NONE ->{
                val intent = Intent(this, FanLogContainActivity::class.java)
                val bundle = bundleOf("data" to fanLogData, "where" to "fanLogFeed")
                intent.putExtra("data", bundle)
                intent.putExtra("startDestination", R.id.fanlog_detail)
                startActivity(intent)
            }
            else -> {

            }
        }
    }

    // Fan log shares have no source, so -1 is stored as the source id for shareReceiver.
    private fun setFanLogShare(contentId: Long) {
        shareNamespace = 700
        shareSourceId = -1
        shareContentId = contentId
    }

    override fun fanlogShared(contentId: Long) {
        setFanLogShare(contentId)
        // A response with a null url becomes "", which onShare answers with an error toast instead
        // of the chooser.
        timeLinePresenter.shareUrl(unitId, 700, contentId) {
            onShare(it.url ?: "")
        }
    }

    private fun onShare(url: String) {
        if (url.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, url)

            // The action must match intentFilter. A mutability flag is required for PendingIntents
            // from Android 12 (S) on, FLAG_MUTABLE lets the chooser add the chosen component, and
            // FLAG_UPDATE_CURRENT reuses the same PendingIntent across shares.
            val pendingIntent = PendingIntent.getBroadcast(this, 1022, Intent("com.my.app.CHOOSER_ACTION1002").setPackage(packageName),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)

            startActivity(Intent.createChooser(intent, "Blip", pendingIntent.intentSender))

            // As in shareUrlNext, the receiver is unregistered first so repeated shares never
            // register it twice; runCatching swallows the failure on the first share.
            runCatching { unregisterReceiver(shareReceiver) }
            ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    //playbook
    private fun openQuest(activity: ArchiveFullActivity, quest: Quest){
        val intent = Intent(activity, InWebActivity::class.java)
        // The web page address is the "url" query parameter of the quest link. A link without it
        // opens with an empty url.
        val link = Uri.parse(quest.link).getQueryParameter("url")
        intent.putExtra("url", link ?: "")
        intent.putExtra("isFullWebView", true)
        intent.putExtra("artistUnitId", activity.unitId)
        intent.putExtra("where", "playBook")
        intent.putExtra("userQuestId", quest.userQuestId)
        intent.putExtra("questType", quest.type)
        intent.putExtra("point", quest.point)
        intent.putExtra("superblipPoint", quest.superblipPoint)
        intent.putExtra("star", quest.star)
        intent.putExtra("superblipStar", quest.superblipStar)
        var isChallengeWriteBtn = false
        // For a quest with a challenge, the day whose number matches the challenge's current day
        // decides whether the write button is enabled. If no day matches, it is disabled.
        if(quest.challenge != null){
            // the day entry matching the challenge's current day
            val currentChallengeDay: ChallengeDay? = quest.challenge?.days?.firstOrNull {
                it.day == quest.challenge?.day
            }
            isChallengeWriteBtn = currentChallengeDay?.isOpen ?: false
            intent.putExtra("challenge", quest.challenge)
            intent.putExtra("isWriteChallenge", isChallengeWriteBtn)
        }
        activity.startActivity(intent)
    }

    override fun challengeTitleClick(id: Int) {
        // When the app-wide quest list is empty, it is loaded first and the lookup runs in the
        // callback; otherwise the lookup runs at once. An id with no matching quest does nothing.
        if(BaseApplication.instance.isEmptyQuestList()) {
            playPresenter.getQuestList(unitId) {
                val quest = BaseApplication.instance.getChallengeTargetQuest(id)
                if(quest!=null) {
                    openQuest(this, quest)
                }
            }
        }else{
            val quest = BaseApplication.instance.getChallengeTargetQuest(id)
            if(quest!=null) {
                openQuest(this, quest)
            }
        }
    }
    //playbook end

    override fun mainScheduleItemClick(id: Long, position: Int, parentPosition: Int) {
        // The row is found by scheduleId, and the position arguments are not used.
        val dataIndex = archiveList.indexOfFirst {
            val data = it.item as ScheduleData
            data.scheduleId == id
        }
        if (dataIndex > -1) {
            val models = archiveList[dataIndex].item as ScheduleData
            val intent = Intent(this, ScheduleDetailActivity::class.java)
            intent.putExtra("data", models)
            intent.putExtra("where", "dailySchedules")
            startActivity(intent)
        }
    }

    // Only forwards the like toggle to the schedule presenter with the current unit.
    override fun scheduleLike(isLike: Boolean, scheduleId: Long) {
        schedulePresenter.setLike(isLike, unitId, scheduleId)
    }

    // These recommendation callbacks are required by the listener interface and do nothing here.
    override fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean) {}

    override fun fanLogRecommendFollowClick(contentId: Long, profile: Profile, isFollow: Boolean) {
    }

    // Toggles the follow state of the fan log's author and refreshes the list.
    private fun userFollowProcess(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        // The request follows the current state: not following sends follow, following sends
        // unfollow. The flag is then flipped on the list item's own author object, and the grid is
        // rebound even when the content id is not found.
        val contentPosition = archiveList.indexOfFirst { (it.item as FanLogData).id == contentId }

        if (contentPosition > -1) {
            with(archiveList[contentPosition].item as FanLogData) {
                if (!isUserFollowing)
                    timeLinePresenter.follow(unitId, author.userId)
                else timeLinePresenter.unFollow(unitId, author.userId)
                this.author?.isUserFollowing = !isUserFollowing
            }
        }

        archiveFullMainAdapter.notifyDataSetChanged()
    }

    override fun fanLogRecommendProfileClick(contentId: Long, userId: String) {

    }

    override fun fanLogRecommendProfileClick(contentId: Long, profile: Profile) {

    }

    override fun fanLogRecommendCloseClick(contentId: Long) {
    }

    // The timeline list callbacks do nothing; this screen's list is filled by the pins and
    // contents callbacks above.
    override fun recommendNext(dataList: ArrayList<Profile>?, contentId: Long) {

    }

    override fun timelineNext(dataList: ArrayList<FanLogData>?, paging: Paging) {
    }

    override fun timelineNewNext(dataList: ArrayList<FanLogData>?, paging: Paging) {
    }

    override fun timelineLoadMoreNext(dataList: ArrayList<FanLogData>?, paging: Paging) {
    }

    override fun schedulesNext(
        dataList: ArrayList<ScheduleData>
    ) {
    }

    // The topic, radar, trivia, collection and schedule taps from here down to the translate
    // overloads are not used on this screen and do nothing.
    override fun topicItemCommentClick(topicId: Long) {

    }

    override fun topicItemFullClick() {

    }

    override fun topicItemMoreClick() {

    }

    override fun topicItemLikeClick(topicId: Long, isLike: Boolean, where: String) {
    }

    override fun topicItemTranslateClick(topicId: Long, where: String) {
    }


    override fun radarItemLikeClick(contentId: Long, isLike: Boolean) {

    }

    override fun chitchatItemTranslateClick(chitchatId: Long, where: String) {
    }

    override fun triviaItemLikeClick(triviaId: Long, isLike: Boolean, where: String) {
    }

    override fun triviaItemDisLikeClick(
        category: String,
        triviaId: Long,
        isLike: Boolean,
        where: String,
    ) {
    }

    override fun triviaItemTranslateClick(triviaId: Long, where: String) {
    }

    override fun mainScheduleDayClick(type: Int, parentPosition: Int) {

    }

    override fun mainScheduleMoreClick(parentPosition: Int) {

    }

    override fun mainScheduleShortCutClick() {

    }

    override fun mainComingScheduleItemClick(position: Int, parentPosition: Int) {

    }

    override fun collectionItemLikeClick(collectionId: Long, isLike: Boolean,where: String) {

    }

    override fun collectionItemCommentClick(collectionId: Long) {

    }

    override fun collectionItemTranslateClick(collectionId: Long,where: String) {

    }

    override fun collectionItemFullClick() {

    }

    override fun triviaEmptyItemClick() {

    }

    // This two-argument overload does nothing; likes are handled by the three-argument
    // contentLikeNext above.
    override fun contentLikeNext(data: ContentLikeData?, contentId: Long) {
    }

    // This overload does nothing; radar translations arrive in the contentTranslateNext that takes
    // a language code.
    override fun contentTranslateNext(
        dataList: ArrayList<TranslationText>,
        parentPosition: Int,
        itemCount: Int,
    ) {

    }


    override fun contentTranslateDetailNext(
        dataList: ArrayList<String>?,
        langCode: String,
        contentId: Long) {
    }


    override fun fanLogTranslateItemClick(fanLogData: FanLogData, position: Int) {
    }

    override fun fanLogChallengeNoticeClick(fanLogData: FanLogData) {

    }

    override fun fanLogImageItemLongClick(fanLogData: FanLogData, position: Int) {

    }


    override fun myRecommendNext(dataList: ArrayList<RecommendFanLog>?) {
    }

    // Follow results need no handling here, because userFollowProcess has already flipped the
    // author's flag and rebound the grid before the request.
    override fun followNext(data: MessageData?, userId: String?, unitId: Int) {
    }

    override fun unFollowNext(data: MessageData?, userId: String?, unitId: Int) {
    }

    override fun initCommonApiNext(data: TimelineCommonData?) {
    }

    override fun initCommonNewApiNext(data: TimelineNewCommonData?) {
    }

    // Profile results are not used on this screen.
    override fun profileNext(data: ProfileData?) {
    }
}

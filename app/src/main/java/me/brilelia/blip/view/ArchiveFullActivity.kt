package me.brilelia.blip.view

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.brilelia.blip.adapter.ArchiveFullMainAdapter
import me.brilelia.blip.databinding.ActivityArchiveFullBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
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
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.ArchiveFullPresenter
import me.brilelia.blip.presenter.DailySchedulePresenter
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.TimelinePresenter
import me.brilelia.blip.presenter.contract.ArchiveFullContract
import me.brilelia.blip.presenter.contract.DailyScheduleContract
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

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
    companion object {
        private const val CONTENT_NAMESPACE_RADAR = 300
    }

    private lateinit var userProfile: Profile

    private val playPresenter : PlayBookPresenter by viewModel()

    private var archiveEmptyTitle: ArchiveEmptyTitle? = null
    private var archiveList : ArrayList<ArchiveData>? = null
    private var archiveIdList : ArrayList<Long>? = null
    private var archiveGroupList : ArrayList<ArchiveFilter>? = null
    private var archiveLayoutManager : StaggeredGridLayoutManager? = null
    internal lateinit var archiveTypeIdList : ArrayList<Int>
    private var isHot = false
    private var archiveFullMainAdapter: ArchiveFullMainAdapter? = null
    internal var nextPath = ""
    private var profile: Profile? = null
    internal var unitId = 0
    private var unitData: ArtistUnitsData? = null
    private var isApiFirst = true
    private var page = ""
    internal var where = "archive"
    private var isSelf = true

    private var unitArtist: UnitArtist? = null

    private var shareContentId = 0L
    private var shareSourceId = 0

    internal lateinit var presenter : ArchiveFullPresenter
    internal lateinit var timeLinePresenter : TimelinePresenter
    private lateinit var schedulePresnter : DailySchedulePresenter

    private val refreshHandler = Handler(Looper.getMainLooper())
    // A single Runnable instance is kept so removeCallbacks can match what was posted.
    private val refreshRunnable = Runnable { onRefresh() }

    private var onClickIvWrite = View.OnClickListener { writeItemClick() }

    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1002")

    // Logs which app the user picked in the share chooser
    private var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The typed getParcelableExtra overload exists only from API 33. Older releases fall
            // back to the untyped call, and the safe cast yields null for anything that is not a
            // ComponentName.
            val name = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT", ComponentName::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("android.intent.extra.CHOSEN_COMPONENT") as? ComponentName
            }
            // Nothing is logged when the chooser result has no component, so a dismissed or
            // unresolved share leaves analytics untouched.
            if (name != null) {
                Dlog.e("packageName: ${name.packageName}")
                // The share ids are read when the broadcast arrives, so shareContentId and
                // shareSourceId must be set before the chooser opens.
                setFirebaseAnalyticsByShare(CONTENT_NAMESPACE_RADAR, -1, shareSourceId, shareContentId, "os", name.packageName)
            }
        }
    }

    override fun onDestroy() {
        // Pairs with the register call in onCreate, so the bus stops holding this activity.
        EventBus.getDefault().unregister(this)

        presenter.disposablesClear()
        schedulePresnter.disposablesClear()
        timeLinePresenter.disposablesClear()

        // Drops any pending refresh so onRefresh cannot run after the activity is destroyed.
        refreshHandler.removeCallbacks(refreshRunnable)
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered.
        // Swallowing it lets the remaining teardown and super.onDestroy still run.
        try {
            unregisterReceiver(shareReceiver)
        } catch(ignore: Exception) {
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
        start()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the list reloads each time the screen returns to the
        // foreground.
        presenterCall()
        if(isSelf) {
            // The count arrives as text. A value of exactly "0" hides the header badge, and any
            // other value shows it.
            presenter.getTotalCount(unitId,where) { count ->
                binding.tvHeaderCount.text = count
                binding.tvHeaderCount.visibility = if(binding.tvHeaderCount.text.toString() == "0") View.GONE else View.VISIBLE
            }
        }

    }

    override fun start() {
        onData()
        onClick()

        setHeader()

        // The presenters are created in start() from onCreate, so they already exist when onResume
        // first calls presenterCall.
        presenter = ArchiveFullPresenter(this).apply {
            setView(this@ArchiveFullActivity)
        }

        timeLinePresenter = TimelinePresenter(this).apply {
            setView(this@ArchiveFullActivity)
        }

        schedulePresnter = DailySchedulePresenter(this).apply {
            setView(this@ArchiveFullActivity)
        }


    }

    private fun presenterCall() {

        // Only the first type id is requested, so archiveTypeIdList must hold at least one entry
        // by the first onResume.
        if(where == "archive") presenter.pins(unitId,archiveTypeIdList[0])
        else if(where == "like") presenter.likeList(unitId,archiveTypeIdList[0])
        else {
            // When not viewing self, userProfile must already be initialized because its userId
            // selects whose contents load.
            if(isSelf) presenter.contents(unitId,archiveTypeIdList[0])
            else presenter.userContents(unitId,archiveTypeIdList[0],userProfile.userId)
        }
    }

}

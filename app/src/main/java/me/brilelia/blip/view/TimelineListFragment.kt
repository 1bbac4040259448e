package me.brilelia.blip.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.adapter.TotalContentsAdapter
import me.brilelia.blip.databinding.FragmentTimelineListBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.FanLogTagClickListener
import me.brilelia.blip.listener.FanlogCheeringClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TimelineClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.FanLogContentData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RecommendFanLogDay
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.playbook.CheeringInfo
import me.brilelia.blip.model.playbook.CheeringInfoResponse
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.TimelinePresenter
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsTimeLineRecode
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class TimelineListFragment :
    BaseFragmentV2<FragmentTimelineListBinding>(FragmentTimelineListBinding::inflate), TimelineContract.View, SwipeRefreshLayout.OnRefreshListener,
    TimeLineFanlogListener, FanLogTagClickListener, FanLogRecommendClickListener, TimelineClickListener, ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    FanlogCheeringClickListener, CheeringBannerListener {

    companion object {
        private const val parentFragmentName = "timeline"
        private const val CONTENT_NAMESPACE = 700

        fun newInstance(tab: String) = TimelineListFragment().apply { arguments = bundleOf("tab" to tab) }
    }

    var unitId: Int = 0
    lateinit var presenter: TimelinePresenter
    lateinit var profile: Profile
    lateinit var newAdapter: TotalContentsAdapter

    private val playPresenter: PlayBookPresenter by viewModel()

    private var tab = "feed"
    private var unitArtist: UnitArtist? = null
    private var unitData: ArtistUnitsData? = null
    private var isPresenterCall = false
    private var isSubscribed = false

    private val timelineMainLayoutManager by lazy { LinearLayoutManager(context, RecyclerView.VERTICAL, false) }

    var nextPathNew = ""
    private var isFirst = true
    private var isApiFirst = true
    private var isPreview = false
    private var isRecommendCall = false
    private var isAllVisible = false
    private var parentViewPagerPosition = 0
    private var recommendFanLogDayList: ArrayList<RecommendFanLogDay>? = null
    private var recommendFanLogDayOriginalList: ArrayList<RecommendFanLogDay>? = null
    private var fanLogListViewList: ArrayList<FanLogContentData>? = null
    private var fanLogTagList: ArrayList<String>? = null
    private var fanLogListViewIdList: ArrayList<Long>? = null
    private var fanLogListViewUserIdList: ArrayList<String>? = null
    private var permissionType: Int = 0
    private var imageUrlList: ArrayList<String>? = null
    private var imageUrl = ""
    private var imageContentId = 0L
    private var shareFanLogId = 0L
    private var recommendContentId = 0L
    private var maxNumberOfAds = 5
    private var isRequestAd = false

    private var nativeAdList: ArrayList<NativeAd>? = null
    private var returnAdsCount: Int = 0

    /**
     * Lazy, so the cache key uses whatever unitId holds on first access, e.g. unitId 7 reads
     * "KEY_CHEERING_RESPONSE_MODEL7". With no cache the list is empty. With a cached but empty
     * list it holds just the single default entry.
     */
    private val cheeringList: ArrayList<CheeringInfo> by lazy {
        val cache = Hawk.get<CheeringInfoResponse?>("KEY_CHEERING_RESPONSE_MODEL" + unitId, null)
        if (cache == null) {
            arrayListOf()
        } else {
            if (cache.list.size > 0) cache.list else arrayListOf(cache.default)
        }
    }
    private var cheeringIndex: Int = 0

    val topHeightValue by lazy {
        dp2px(120f, mContext)
    }

    /**
     * All four content kinds start enabled.
     */
    var timelineFilter: Bundle = bundleOf(
        "isRecommend" to true,
        "isCollection" to true,
        "isFanlog" to true,
        "isTopic" to true,
    )

    // Once the settings screen returns, asks for the storage permission that fits the OS version
    private val fanlogPermission: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Chosen by SDK level: 33 and up asks for READ_MEDIA_IMAGES, 29 to 32 for
                // READ_EXTERNAL_STORAGE, anything older for WRITE_EXTERNAL_STORAGE.
                val permission = if (Build.VERSION.SDK_INT >= 33) {
                    "android.permission.READ_MEDIA_IMAGES"
                } else if (Build.VERSION.SDK_INT >= 29) {
                    "android.permission.READ_EXTERNAL_STORAGE"
                } else {
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                }
                storageRequestPermissionLauncher.launch(permission)
            }
        }

    /**
     * Declared after fanlogPermission but used inside its callback; that works because the
     * callback only runs later, once the result returns. Both launchers are registered as property
     * initializers, so registration happens before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val storageRequestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                permissionStorageCheckAfter()
            } else {
                // Must stay in step with the mapping above, so the rationale check looks at the
                // same permission that was just denied.
                val permission = if (Build.VERSION.SDK_INT >= 33) {
                    "android.permission.READ_MEDIA_IMAGES"
                } else if (Build.VERSION.SDK_INT >= 29) {
                    "android.permission.READ_EXTERNAL_STORAGE"
                } else {
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                }
                // After a denial, false here means the system will no longer show the prompt. The
                // toast then points the user to the app's permission settings instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }

    private var lastCheeringPositions = ArrayList<Int>()

    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1020")

    // Logs the app the user picked in the share chooser
    private var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // From API 33 the typed overload is used. Older versions use the deprecated form with
            // a safe cast. A missing or non-ComponentName extra gives null, and then nothing is
            // logged.
            val componentName = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT", ComponentName::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("android.intent.extra.CHOSEN_COMPONENT") as? ComponentName
            }
            componentName?.let {
                Dlog.e("packageName: ${it.packageName}")
                setFirebaseAnalyticsByShare(CONTENT_NAMESPACE, -1, -1, shareFanLogId, "os", it.packageName)
            }
        }
    }

    private val intentFilterShare = IntentFilter("com.my.app.CHOOSER_ACTION1021")

    /**
     * Logs exactly the same share event and values as shareReceiver. The only difference is the
     * action it is paired with.
     */
    private var appShareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val componentName = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT", ComponentName::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("android.intent.extra.CHOSEN_COMPONENT") as? ComponentName
            }
            componentName?.let {
                Dlog.e("packageName: ${it.packageName}")
                setFirebaseAnalyticsByShare(CONTENT_NAMESPACE, -1, -1, shareFanLogId, "os", it.packageName)
            }
        }
    }

    private fun sendRecode() {
        // Nothing is sent unless the presenter has recorded timeline data.
        if (presenter.isTimeLineRecoded) {
            val firebaseData = presenter.timeLineRecodeData

            // "recommend" gets its own label; every other tab, "feed" included, is reported under
            // the other.
            when (tab) {
                "recommend" -> {
                    firebaseData.tab = "추천"
                }
                else -> {
                    firebaseData.tab = "팔로잉"
                }
            }

            setFirebaseAnalyticsTimeLineRecode(firebaseData)
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        // The presenter is only created in start(), so a view destroyed before the first resume
        // would otherwise throw on the uninitialized lateinit.
        if (::presenter.isInitialized) presenter.disposablesClear()

        EventBus.getDefault().unregister(this)
        // unregisterReceiver throws if the receiver is not registered. The exception is swallowed
        // so teardown always reaches super.onDestroyView().
        try {
            activity?.unregisterReceiver(shareReceiver)
            activity?.unregisterReceiver(appShareReceiver)
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()


        // Registration, loading and start() run only on the first resume; the toggle sets isFirst
        // to false.
        if (isFirst) {
            EventBus.getDefault().register(this)
            loading(true)
            start()
            isFirst = !isFirst
        }

        // Re-read on every resume, so a subscription change made on another screen shows up when
        // the user returns.
        isSubscribed = hawkIsSubscribed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }


    /**
     * The order matters: the presenter must exist and have its view before setObserve() reads its
     * LiveData, and observers are attached before getContents() so the results reach them.
     */
    override fun start() {
        onData()
        onClick()

        presenter = TimelinePresenter(mContext)
        presenter.setView(this)
        presenter.setNewCheeringData(unitId)
        setObserve()
        getContents()
        loading(false)
    }

    private fun setObserve() {
        presenter.completeQuestPopup.observe(this) {
            if (it != null) {
                questCompletePopup(it)
            }
        }
        // The first item of the pair is the content list and the second is the next-page path.
        // Deleted items are dropped both from the adapter and from the empty-state check.
        presenter.contextsLiveData.observe(this) { items ->
            newAdapter.submitList(items.first.filter { !it.isDelete })
            nextPathNew = items.second

            newAdapter.notifyDataSetChanged()
            binding.emptyLay.isVisible = items.first.filter { !it.isDelete }.isEmpty()

            // Ends the pull-to-refresh spinner once any result arrives, including an empty one.
            binding.srl.isRefreshing = false

        }
    }

    private fun presenterCall() {
        isPresenterCall = false

        // Only the "feed" tab loads through this path. In preview it skips the API and goes
        // straight to onApiResult(); any other tab just hides the loading state.
        if (tab == "feed") {
            if (isPreview) {
                onApiResult()
            } else {
                presenter.initCommonApi(unitId, profile.userId, isPreview)
            }
        } else {
            loading(false)
        }
    }


}

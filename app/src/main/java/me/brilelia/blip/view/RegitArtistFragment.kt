/*
 * Shows a two-column list of artist units for picking or following, and hands the chosen units on
 * to the next screen. start() reads the launch arguments and stored Hawk values, then asks the
 * presenter for limits, followed units, next units and disabled units. Each reply, or each error
 * that is tolerated, sets one of five flags. onApiResult waits until all five are set, then builds
 * regitArtistList with getRegitArtistParsing and passes it to RegitArtistMainAdapterV2. Taps in
 * the adapter and in the dialogs call back into this class through its listener interfaces. Those
 * callbacks change selectArtist, the tooltip or the followed list, or open other screens. For type
 * "4" a chain runs instead: membersNext, then revision, then context data; the results are saved
 * to Hawk and MainActivity restarts.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet

import co.ab180.airbridge.Airbridge

import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk

import java.util.Calendar
import java.util.Date
import java.util.Random

import me.brilelia.blip.R
import me.brilelia.blip.adapter.RegitArtistMainAdapterV2
import me.brilelia.blip.databinding.FragmentRegitArtistBinding
import me.brilelia.blip.databinding.ToastCustomBinding
import me.brilelia.blip.dialog.CenterFollowingCancelDialogFragment
import me.brilelia.blip.dialog.CenterFollowingCloseDialogFragment
import me.brilelia.blip.dialog.CenterRegitArtistDisableDialogFragment
import me.brilelia.blip.dialog.CenterRegitArtistSuggestOtherDialogFragment
import me.brilelia.blip.dialog.CenterSubscribeImageDialogFragment
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.eventbus.InviteEvent
import me.brilelia.blip.eventbus.MainAristChange
import me.brilelia.blip.eventbus.RegitCommonChildFragMoveTopEvent
import me.brilelia.blip.eventbus.RegitCommonTabChangeEvent
import me.brilelia.blip.eventbus.RegitSuggestNextResult
import me.brilelia.blip.eventbus.RegitSuggestState
import me.brilelia.blip.listener.RegitArtistBannerClickListener
import me.brilelia.blip.listener.RegitArtistBlipOtherClickListener
import me.brilelia.blip.listener.RegitArtistCloseClickListener
import me.brilelia.blip.listener.RegitArtistFilterGroupClickListener
import me.brilelia.blip.listener.RegitArtistItemClickListener
import me.brilelia.blip.listener.RegitArtistRecommendClickListener
import me.brilelia.blip.listener.RegitArtistSearchClickListener
import me.brilelia.blip.listener.RegitArtistSubscribeClickListener
import me.brilelia.blip.listener.RegitArtistSuggestClickListener
import me.brilelia.blip.model.ArtistBannerData
import me.brilelia.blip.model.ArtistQuickCommentData
import me.brilelia.blip.model.ArtistUnitsContextData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Banner
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Invite
import me.brilelia.blip.model.LimitsData
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.NotificationArrivalData
import me.brilelia.blip.model.NudgeWriteData
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RegitArtist
import me.brilelia.blip.model.RegitArtistBanner
import me.brilelia.blip.model.RegitArtistFilterData
import me.brilelia.blip.model.RegitArtistTitle
import me.brilelia.blip.model.RegitArtistUnitsData
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.model.UnitRemoveData
import me.brilelia.blip.model.UnitRemoveReq
import me.brilelia.blip.presenter.RegitArtistPresenter
import me.brilelia.blip.presenter.contract.RegitArtistContract
import me.brilelia.blip.util.getInviteParsing
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getRegitArtistParsing
import me.brilelia.blip.util.getRegitArtistOtherName
import me.brilelia.blip.util.getScheduleIntentDate
import me.brilelia.blip.util.regitArtistGroupItemClickFunc
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_FollowAlternativeArtist
import me.brilelia.blip.util.setFirebaseAnalyticsByTooltipClosed
import me.brilelia.blip.util.setFirebaseAnalyticsByArtistUnitRemoved
import me.brilelia.blip.util.setFirebaseAnalyticsBySignupInBrowse
import me.brilelia.blip.util.setFirebaseAnalyticsByBannerPressedInMultiPurposePage
import me.brilelia.blip.util.setFirebaseAnalyticsByArtistSelectionSearchFieldActivated
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_DisabledArtist
import me.brilelia.blip.util.setFirebaseAnalyticsByCommonPageShortcutBannerPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByArtistBlipButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByRemainBlipButtonPressed
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.getAdSize
import me.brilelia.blip.util.setCommonCallTime
import me.brilelia.blip.util.getCommonCall
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.KeyboardUtils
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.decoration.GradientDecoration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import me.brilelia.blip.util.constants.DeepLinkConstants

/**
 * Implements the presenter's view contract and every adapter and dialog listener itself, so each
 * callback lands directly on the fields below. The type string ("1" to "4") picks which branches
 * run almost everywhere.
 */
@Suppress("DEPRECATION")
class RegitArtistFragment : BaseFragmentV2<FragmentRegitArtistBinding>(FragmentRegitArtistBinding::inflate),
    RegitArtistContract.View,
    RegitArtistBannerClickListener,
    RegitArtistFilterGroupClickListener,
    RegitArtistSearchClickListener,
    RegitArtistItemClickListener,
    CenterFollowingCancelDialogFragment.FollowingCancelClickListener,
    RegitArtistCloseClickListener,
    RegitArtistRecommendClickListener,
    RegitArtistSubscribeClickListener,
    RegitArtistSuggestClickListener,
    RegitArtistBlipOtherClickListener,
    CenterRegitArtistDisableDialogFragment.RegitArtistDisableClickListener {

    companion object {
        /**
         * Matched against RegitCommonChildFragMoveTopEvent.parentFragName; only events carrying
         * this value scroll the list back to the top.
         */
        private const val parentFragName = "myBlip"

        /**
         * Each argument written here is read back by onData, or lazily by firstSelectArtist. When
         * data is null the "firstSelectArtist" key is never written, so firstSelectArtist stays
         * null and onApiResult passes -1 to the parser instead of a unit id.
         */
        fun newInstance(type: String, deepLinkUnitId: Int, deepLinkUri: String?, data: ArtistUnitsData? = null): RegitArtistFragment {
            val fragment = RegitArtistFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putInt("deepLinkUnitId", deepLinkUnitId)
            bundle.putString("deepLinkUri", deepLinkUri)
            data?.let {
                bundle.putParcelable("firstSelectArtist", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set by onData from the arguments, so no method that reads it may run before onData has been
     * called in start().
     */
    private lateinit var type: String
    private var deepLinkUnitId = 0 // 0 디폴트 값.
    /**
     * Copy of the stored "unitId" taken in onData. onResume compares it with the stored value to
     * see whether another screen switched the current unit, and unitRemoveNext rewrites it when
     * the current unit is removed.
     */
    private var unitId = 0
    private var deepLinkUri: String? = null
    /**
     * Snapshot of hawkIsSubscribed(). It sets the banner height and whether an ad is requested,
     * and onResume compares it again to spot a subscription change made on another screen.
     */
    private var isSubscribed = false
    private lateinit var regitArtistList: ArrayList<RegitArtist>
    private lateinit var regitArtistBanner: RegitArtistBanner

    private lateinit var regitArtistMainAdapter: RegitArtistMainAdapterV2
    /**
     * Two spans laid out vertically. Every position lookup below passes IntArray(3) but reads only
     * element 0, so the checks follow the first span only.
     */
    private val regitArtistMainLayoutManager: StaggeredGridLayoutManager by lazy {
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    private lateinit var presenter: RegitArtistPresenter
    private lateinit var unitList: ArrayList<ArtistUnitsData>
    /**
     * Units the user already follows. It starts empty for types "1" and "4"; for the other types
     * it is loaded from Hawk "unitList", and artistUnitsNext refreshes its entries in place.
     */
    var unitMyList = ArrayList<ArtistUnitsData>()
    /**
     * The latest server list with every already-followed unit taken out. It is rebuilt on each
     * artistUnitsNext call and passed to the parser and to the search screen.
     */
    var unitAllList = ArrayList<ArtistUnitsData>()
    var unitNextList = ArrayList<ArtistUnitsData>()
    var unitDisableList = ArrayList<ArtistUnitsData>()
    var regitArtistTypeList = ArrayList<String>()

    /**
     * Completion flags, one per data source. onApiResult builds the list only once all five are
     * true, unless isSecondSelect holds. start() sets in advance the ones this type never asks
     * for.
     */
    private var isBannerApi = false
    private var isArtistApi = false
    private var isArtistNextApi = false
    private var isArtistDisableApi = false
    private var isLimitApi = false

    private var bannerAdView: AdView? = null
    /**
     * 0 while the ad request is pending, 1 after it loads, 2 after it fails; onLoadBanner acts
     * only when the value is above 0.
     */
    private var loadBannerType = 0
    /**
     * Guards onLoadBanner so the ad outcome is applied to the banner row only once, even if the
     * listener reports more than once.
     */
    private var isBannerAdd = false

    /**
     * Passed unchanged to getRegitArtistParsing; nothing in this class changes it.
     */
    private var order = "follow"
    /**
     * Defaults to 5 until limitsNext overwrites it with maxFollowableArtistUnits. It is passed to
     * the parser and the search screen, and it sets the type "3" tooltip rule and the "more"
     * button check.
     */
    private var maxFollowerCount = 5
    private var followerPosition = -1
    /**
     * Becomes true the first time the suggest-other dialog is shown, which keeps that dialog to
     * one showing per fragment. It is also passed to the search screen.
     */
    private var isArtistSuggest = false
    /**
     * True until the first full result arrives. That first pass creates the adapter in onApiFirst
     * and saves the four lists to Hawk.
     */
    private var isApiFirst = true
    private var isScrollFirst = true
    private var removeName = ""

    /**
     * Index of the ninth TYPE_REGIT_ARTIST_ADD row, or -1. For types "1" and "2", the scroll
     * listener shows the done button once the last visible row in span 0 reaches this index.
     */
    private var floatingPosition = -1
    private var isSuggestVisible = false

    /**
     * Analytics label sent with the tooltip-closed event; set per type in onData.
     */
    private var tooltipType = ""
    /**
     * Adapter position of the row whose follow label the tooltip points at, or -1 when there is
     * none. It is recomputed on every onApiResult.
     */
    private var targetFirstIndex = -1
    /**
     * Whether the tooltip views are shown right now; onToolTipShow flips it only when visibility
     * actually changes.
     */
    private var isShowToolTip = false
    /**
     * Keeps onToolTipHide from running its close logic and analytics a second time.
     */
    private var isCloseToolTip = false
    /**
     * Set when the user taps the tooltip text itself, so the close event reports "tapTooltip"
     * rather than "relatedAction".
     */
    private var isTapTooltip = false

    /**
     * Whether this screen should show a tooltip at all. onData sets it per type, and onToolTipHide
     * clears it for good once the tooltip has been shown and closed.
     */
    private var isTooltipShow = false
    /**
     * Runs on the main looper because the runnable touches views; onDestroyView removes any
     * pending run.
     */
    private val tooltipHandler: Handler = Handler(Looper.getMainLooper())
    private val tooltipRunnable = Runnable {
        try {
            onToolTipShow()
        } catch (e: Exception) {
        }
    }

    private var isFirstInfoDialogShow = false
    /**
     * Makes the search-field analytics event fire only on the first search tap in this fragment.
     */
    private var isFirstSearchPage = false

    /**
     * Kept so that opening a new unfollow dialog first dismisses the one still showing.
     */
    private var centerFollowingCancelDialogFragment: CenterFollowingCancelDialogFragment? = null
    /**
     * removeUnitId and removeName are saved when the unfollow dialog opens, and read later by
     * unitRemoveNext for its analytics event.
     */
    private var removeUnitId = 0

    /**
     * Set by inviteNext before onInviteCheck reads it; nothing else reads it earlier.
     */
    private lateinit var invite: Invite
    private var isWait = true

    /**
     * Used only on the type "4" preview path. membersNext fills it, and
     * artistUnitsContextAndCommonNext builds the preview profile and member list from it.
     */
    private lateinit var previewMemberList: ArrayList<Member>

    /**
     * True when the fragment was added with tag "second". Such a fragment skips the unit requests,
     * and onApiResult builds the list without waiting for the flags.
     */
    private val isSecondSelect by lazy { tag == "second" }
    /**
     * Read lazily from the arguments. On API 33 and above it uses the typed getParcelable; on
     * older versions it falls back to the untyped call and a safe cast, which gives null on a
     * mismatch.
     */
    private val firstSelectArtist: ArtistUnitsData? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("firstSelectArtist", ArtistUnitsData::class.java)
            else it.getParcelable("firstSelectArtist") as? ArtistUnitsData
        }
    }

    /**
     * The fixed* fields hold the results of artistUnitsContextAndCommonNext just long enough for
     * fixedData to write them to Hawk before MainActivity restarts.
     */
    private lateinit var fixedCommonCall: CommonCall
    private var fixedUnitId = 0
    private var fixedArtistUnitsData: ArtistUnitsData? = null
    private var fixedArtistUnitsContextData: ArtistUnitsContextData? = null
    private var fixedArtistBannerDataList: ArrayList<ArtistBannerData>? = null
    private var fixedContentChannelList: ArrayList<ContentChannel>? = null
    private var fixedMemberList: ArrayList<Member>? = null
    private var fixedArtistQuickCommentDataList: ArrayList<ArtistQuickCommentData>? = null
    private var fixedNotificationArrivalData: NotificationArrivalData? = null

    private var fixedBlockData: BlockData? = null
    private var fixedNudgeData: NudgeWriteData? = null
    private var fixedPopupData: PopupData? = null

    /**
     * Clearing the presenter first stops any late response from reaching a destroyed binding. The
     * pending tooltip runnable is removed, the EventBus registration made in onViewCreated is
     * undone, and the ad view is destroyed.
     */
    override fun onDestroyView() {
        presenter.disposablesClear()
        tooltipHandler.removeCallbacks(tooltipRunnable)
        EventBus.getDefault().unregister(this)
        bannerAdView?.destroy()
        super.onDestroyView()
    }

    /**
     * Notices changes made on other screens while this one was hidden, such as a unit removed or
     * the current unit switched, and rebuilds the list when one is found.
     */
    override fun onResume() {
        super.onResume()

        val storedUnitId = Hawk.get("unitId", 0)
        // Types "1" and "4" always treat the followed list as empty, as onData does, so they never
        // refresh from stored units.
        val unitList = if (type == "1" || type == "4") ArrayList() else Hawk.get("unitList", ArrayList<ArtistUnitsData>())

        // Example: three units were followed and another screen removed one, so the sizes 3 and 2
        // differ and the list is rebuilt even though unitId is unchanged.
        val isRefreshArtistList = (unitId != storedUnitId) || (this.unitMyList.size != unitList.size)

        if (isRefreshArtistList) {
            Dlog.e("isRefreshArtistList: $isRefreshArtistList")
            this.unitMyList.clear()
            this.unitMyList.addAll(unitList)

            // No refresh happens until the first artist response has stored its server list;
            // artistUnitsNext then subtracts the new followed list from it.
            if (::unitList.isInitialized) {
                artistUnitsNext(this.unitList)
            }
        }

        // A subscription change re-requests limits, and limitsNext rebuilds the list through
        // onApiResult with the new limit.
        if (isSubscribed != hawkIsSubscribed()) {
            isSubscribed = hawkIsSubscribed()
            presenter.limits()
        }

        // The banner carousel is started here and stopped in onPause, so it only runs while the
        // fragment is resumed.
        if (::regitArtistMainAdapter.isInitialized) {
            regitArtistMainAdapter.onBannersStart()
        }
        bannerAdView?.resume()
    }

    override fun onPause() {
        if (::regitArtistMainAdapter.isInitialized) {
            regitArtistMainAdapter.onBannersStop()
        }
        bannerAdView?.pause()

        super.onPause()
    }

    /**
     * Registers with EventBus before start() so events posted while the first requests run are
     * already received.
     */
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        EventBus.getDefault().register(this)

        start()
    }

    /**
     * The order matters. onData must run first, because type and isSubscribed are read by the ad
     * request and by the branches below. The presenter has to exist before setObserve. The banner
     * flag is always set here, since this method requests no banner data.
     */
    override fun start() {
        onData()
        onRequestBannerAd()
        onClick()

        presenter = RegitArtistPresenter(mContext)
        presenter.view = this

        // Type "4" does not request limits and keeps the default maxFollowerCount of 5.
        if (type == "4") {
            isLimitApi = true
        } else {
            presenter.limits()
        }

        // Types "1", "2" and "4" fetch the next and disabled unit lists. Type "3" marks those
        // flags as already done, so it only waits for limits and artist units.
        if (type == "1" || type == "2" || type == "4") {
            val unitId2 = type.toInt()
            isBannerApi = true

            // A second-select fragment skips the unit requests and builds the list at once;
            // onApiResult lets it through whatever the flags say.
            if(isSecondSelect) {
                onApiResult()
            } else {
                presenter.artistUnitsNext()
                presenter.artistUnitsDisable()
            }
        } else {
            isBannerApi = true
            isArtistNextApi = true
            isArtistDisableApi = true
        }

        if(!isSecondSelect) {
            presenter.artistUnits()
        }

        setObserve()
    }

    /**
     * Shows a toast with the custom toast layout and the unfollow-limit text; used by the observer
     * and by both limit-check callbacks.
     */
    private fun showUnfollowLimitToast() {
        val toast = Toast(mContext)
        val view = ToastCustomBinding.inflate(LayoutInflater.from(mContext)).apply {
            tvText.text = getString(R.string.str_unfollow_toast_popup)
        }
        toast.view = view.root
        toast.show()
    }

    private fun setObserve() {
        // Observed with viewLifecycleOwner, so the toast is no longer shown once the view is
        // destroyed.
        presenter.unFollowToastLiveData.observe(viewLifecycleOwner) {
            showUnfollowLimitToast()
        }
    }

    /**
     * Reads the arguments with !!, so the fragment must have been created through newInstance or
     * this throws.
     */
    private fun onData() {
        type = arguments?.getString("type")!!
        deepLinkUnitId = arguments?.getInt("deepLinkUnitId", 0)!!
        unitId = Hawk.get("unitId", 0)
        deepLinkUri = arguments?.getString("deepLinkUri")

        isSubscribed = hawkIsSubscribed()

        regitArtistList = arrayListOf()
        regitArtistBanner = RegitArtistBanner(arrayListOf(), 0f, 0)
        regitArtistBanner.ratio = 6.4f
        // Available width is the device width minus 30 dp, cut to a whole number. Example: 1080 px
        // at density 3 gives 1080 - 90 = 990, and 990 / 6.4 = 154.6, so the banner height is 154.
        val getDeviceWidth = (getDeviceWidth(1f, mContext) - dp2px(30f, mContext)).toInt().toFloat()
        val height = (getDeviceWidth / regitArtistBanner.ratio).toInt()
        // A subscriber gets a 1 px banner row with no top margin, which hides the banner without
        // removing its row.
        regitArtistBanner.height = if (isSubscribed) 1 else height
        regitArtistBanner.marginTop = if (isSubscribed) 0 else dp2px(15f, mContext).toInt()

        // Must match the rule in onResume: types "1" and "4" start with no followed units.
        unitMyList = if (type == "1" || type == "4") {
            ArrayList()
        } else {
            Hawk.get("unitList", ArrayList<ArtistUnitsData>())
        }

        // Type "4" matches no branch, so isTooltipShow stays false and no tooltip is shown.
        when (type) {
            "1" -> {
                isTooltipShow = true
                binding.tvMessage.text = getString(R.string.str_regit_artist_first_tooltip)
                tooltipType = "editArtistFirstSelection"
            }
            "2" -> {
                // Type "2" shows the tooltip only when more than one unit is followed and
                // onToolTipHide has not yet cleared the stored flag.
                isTooltipShow = unitMyList.size > 1 && Hawk.get("isFirstRegitArtistTooltip", true)
                binding.tvMessage.text = getString(R.string.str_regit_artist_other_tooltip)
                tooltipType = "editArtistUnfollow"
            }
            "3" -> {
                // Type "3" shows it until onToolTipHide stores false under
                // "isRegitArtistTooltipDeepLink".
                isTooltipShow = Hawk.get("isRegitArtistTooltipDeepLink", true)
                binding.tvMessage.text = getString(R.string.str_regit_artist_deeplink_tooltip)
                tooltipType = "editArtistUnfollowDeeplink"
            }
        }
    }

    /**
     * Runs once from the first complete onApiResult. That pass must create the adapter before
     * submitList is called, since regitArtistMainAdapter is lateinit.
     */
    private fun onApiFirst() {
        isApiFirst = false

        regitArtistMainAdapter = RegitArtistMainAdapterV2().apply {
            holderType = type
            // The adapter gets the same list object, so later in-place changes to unitMyList are
            // visible to it.
            holderUnitMyList = unitMyList
            regitArtistBannerClickListener = this@RegitArtistFragment
            regitArtistFilterGroupClickListener = this@RegitArtistFragment
            regitArtistSearchClickListener = this@RegitArtistFragment
            regitArtistItemClickListener = this@RegitArtistFragment
            regitArtistCloseClickListener = this@RegitArtistFragment
            regitArtistRecommendClickListener = this@RegitArtistFragment
            regitArtistSubscribeClickListener = this@RegitArtistFragment
            regitArtistSuggestClickListener = this@RegitArtistFragment
            regitArtistBlipOtherClickListener = this@RegitArtistFragment
        }

        binding.rvMain.apply {
            adapter = regitArtistMainAdapter
            layoutManager = regitArtistMainLayoutManager

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false // item 변경시 깜빡임 제거.
            // The scroll listener drives four things: the header line, the done button, the sticky
            // search bar and the tooltip position.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Any vertical offset above 0 shows the header divider.
                    val offset = recyclerView.computeVerticalScrollOffset()

                    binding.vHeaderLine.visibility = if (offset > 0) View.VISIBLE else View.INVISIBLE

                    val firstIndex = regitArtistMainLayoutManager.findFirstCompletelyVisibleItemPositions(IntArray(3))[0]
                    // Threshold for the search bar. Type "1" uses 2; one followed unit gives 3 + 1
                    // = 4; otherwise it is 2 plus the number followed, so three units give 5. The
                    // bar stays hidden while the first fully visible row index is at or below it.
                    var i = if (type == "1") 2 else if (unitMyList.size == 1) 3 + unitMyList.size else 2 + unitMyList.size

                    if(type == "1" || type == "2") {
                        if (floatingPosition != -1) {
                            // Example: with floatingPosition 20, the button appears once the last
                            // visible row in span 0 is 20 or more, and hides again when scrolling
                            // back above it.
                            val suggestVisible = regitArtistMainLayoutManager.findLastVisibleItemPositions(IntArray(3))[0] > floatingPosition - 1

                            // The animation runs only when the visibility state actually flips,
                            // not on every scroll event.
                            if(isSuggestVisible != suggestVisible) {
                                isSuggestVisible = suggestVisible

                                binding.btDone.isVisibleAnimation(isSuggestVisible, 500)
                            }
                        }
                    }

                    // 상단 검색 영역
                    binding.clSearch.run { visibility = if (firstIndex <= i) View.GONE else View.VISIBLE }

                    // Keeps the tooltip attached to its target row while scrolling; if
                    // repositioning throws, the tooltip is closed instead.
                    if (isTooltipShow && targetFirstIndex != -1) {
                        try {
                            onToolTipMove()
                            onToolTipShow()
                        } catch (e: Exception) {
                            Dlog.e("e: $e")
                            onToolTipHide()
                        }
                    }
                }
            })

            // 양쪽 간격 만들기.
            addItemDecoration(GradientDecoration(mContext, dp2px(15f, requireActivity()).toInt()))
        }
    }

    /**
     * Places the arrow just above the follow label of the target row. If that row has no view
     * holder or no tvFollow, nothing happens. Example: a label with right edge 500 gives x = 500 -
     * 17 dp; y is the row top plus the label top plus 2 dp, minus the arrow's height.
     */
    private fun onToolTipMove() {
        val vh = binding.rvMain.findViewHolderForAdapterPosition(targetFirstIndex)
        vh?.itemView?.let {
            val tvFollow = it.findViewById<TextView>(R.id.tvFollow) ?: return@let
            val posX = tvFollow.right + dp2px(-17f, mContext)
            val posY = it.top + tvFollow.top + dp2px(2f, mContext) - binding.ivArrow.height

            binding.ivArrow.x = posX.toFloat()
            binding.ivArrow.y = posY.toFloat()

            // Copies the arrow's translation to the spacer and the message so that all three move
            // together.
            binding.vArrowSpace.translationX = binding.ivArrow.translationX
            binding.vArrowSpace.translationY = binding.ivArrow.translationY
            binding.tvMessage.translationX = binding.ivArrow.translationX
            binding.tvMessage.translationY = binding.ivArrow.translationY

            // Clamps the message so it never starts beyond the left screen edge.
            if (binding.tvMessage.x < 0) {
                binding.tvMessage.x = 0f
            }
        }
    }

    /**
     * Shows the tooltip while the target index lies between the first and last visible rows of
     * span 0, and hides it otherwise. The 1000 ms fade-in or instant hide runs only when
     * isShowToolTip changes.
     */
    private fun onToolTipShow() {
        try {
            if (targetFirstIndex != -1 && !isFirstInfoDialogShow) {
                val firstIndex = regitArtistMainLayoutManager.findFirstVisibleItemPositions(IntArray(3))[0]
                val lastIndex = regitArtistMainLayoutManager.findLastVisibleItemPositions(IntArray(3))[0]
                if (firstIndex <= targetFirstIndex && targetFirstIndex <= lastIndex) {
                    if (!isShowToolTip) {
                        isShowToolTip = true
                        binding.ivArrow.isVisibleAnimation(true, 1000)
                        binding.vArrowSpace.isVisibleAnimation(true, 1000)
                        binding.tvMessage.isVisibleAnimation(true, 1000)
                    }
                } else {
                    if (isShowToolTip) {
                        isShowToolTip = false
                        binding.ivArrow.isVisibleAnimation(false, 0)
                        binding.vArrowSpace.isVisibleAnimation(false, 0)
                        binding.tvMessage.isVisibleAnimation(false, 0)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Called before each list rebuild so that a target index from the old list is never used
     * against the new one.
     */
    private fun onToolTipInit() {
        targetFirstIndex = -1
        isShowToolTip = false
        binding.ivArrow.visibility = View.INVISIBLE
        binding.vArrowSpace.visibility = View.INVISIBLE
        binding.tvMessage.visibility = View.INVISIBLE
    }

    /**
     * Closes the tooltip once. Type "1" forgets it only for this fragment. Types "2" and "3" also
     * store a Hawk flag, so onData will not show it again on later visits.
     */
    private fun onToolTipHide() {
        Dlog.e("onToolTipHide")

        if (!isCloseToolTip && isShowToolTip) {
            when (type) {
                "1" -> {
                    isTooltipShow = false
                    isCloseToolTip = true
                }
                "2" -> {
                    isTooltipShow = false
                    isCloseToolTip = true

                    // 최초 2개 멤버 이상에서 노출되기 때문에 2개 이상에서 한번 보여주고 그 이후에는 지기.
                    Hawk.put("isFirstRegitArtistTooltip", false)
                }
                "3" -> {
                    isTooltipShow = false
                    isCloseToolTip = true

                    Hawk.put("isRegitArtistTooltipDeepLink", false)
                }
            }

            binding.ivArrow.isVisibleAnimation(false, 500)
            binding.vArrowSpace.isVisibleAnimation(false, 500)
            binding.tvMessage.isVisibleAnimation(false, 500)

            setFirebaseAnalyticsByTooltipClosed(tooltipType, if (isTapTooltip) "tapTooltip" else "relatedAction")
        }
    }

    private fun onRequestBannerAd() {
        // An ad loads only for types "1", "2" and "4" without a subscription. loadBannerType
        // becomes 1 on load and 2 on failure.
        if (type == "1" || type == "2" || type == "4") {
            // Subscribers get no AdView at all, so bannerAdView stays null and the lifecycle calls
            // on it do nothing.
            if (!isSubscribed) {
                bannerAdView = AdView(mContext)
                bannerAdView?.apply {
                    adUnitId = getString(R.string.ads_banner_artist_edit_id)
                    adSize = mContext.getAdSize(30)
                    adListener = object : AdListener() {
                        override fun onAdClicked() {
                            Dlog.e("onAdClicked")
                        }

                        override fun onAdClosed() {
                            Dlog.e("onAdClosed")
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Dlog.e("onAdFailedToLoad: $adError")

                            // Failure is recorded before onLoadBanner so that it collapses the
                            // banner row.
                            loadBannerType = 2
                            onLoadBanner()
                        }

                        override fun onAdImpression() {
                            Dlog.e("onAdImpression")
                        }

                        override fun onAdLoaded() {
                            Dlog.e("onAdLoaded")

                            loadBannerType = 1
                            onLoadBanner()
                        }

                        override fun onAdOpened() {
                            Dlog.e("onAdOpened")
                        }
                    }
                    loadAd(AdRequest.Builder().build())
                }
            }
        }
    }

    /**
     * Applies the ad outcome only once. A load swaps every banner entry for a single ad entry
     * wrapping the AdView. A failure shrinks the row to 1 px with no margin. Position 0 is
     * refreshed only if the adapter exists; otherwise the change in regitArtistBanner is picked up
     * at the next parse.
     */
    fun onLoadBanner() {
        if (loadBannerType > 0 && !isBannerAdd) {
            isBannerAdd = true
            when (loadBannerType) {
                1 -> {
                    bannerAdView?.let {
                        val banner = Banner("", "", "", null, "adBanner", "", 3, it)
                        regitArtistBanner.banners.clear() // 초기화.
                        regitArtistBanner.banners.add(banner)
                    }
                    if (::regitArtistMainAdapter.isInitialized) {
                        regitArtistMainAdapter.notifyItemChanged(0)
                    }
                }
                2 -> {
                    regitArtistBanner.height = 1
                    regitArtistBanner.marginTop = 0

                    if (::regitArtistMainAdapter.isInitialized) {
                        regitArtistMainAdapter.notifyItemChanged(0)
                    }
                }
            }
        }
    }

    /**
     * Connects the search bar, the tooltip tap, keyboard show and hide (which can move the target
     * row) and the done button.
     */
    private fun onClick() {
        // 검색.
        binding.clSearch.setOnClickListener {
            regitArtistSearchItemClick()
        }

        // tooltip.
        binding.tvMessage.setOnClickListener {
            isTapTooltip = true
            onToolTipHide()
        }

        KeyboardUtils.addKeyboardToggleListener(requireActivity()) {
            try {
                onToolTipMove()
            } catch (e: Exception) {
            }
        }

        // onClickDoneButton is declared further down but set during construction, so it is not
        // null when onViewCreated reaches this line.
        binding.btDone.setOnBlockShortClick(onClickDoneButton!!)
    }

    /**
     * Records the server limit and completes the limits flag.
     */
    override fun limitsNext(data: LimitsData) {
        maxFollowerCount = data.maxFollowableArtistUnits
        isLimitApi = true
        onApiResult()
    }

    /**
     * Stores the full response in unitList for later rebuilds. unitAllList becomes that response
     * minus the followed units, and each matching followed entry gets the fresh names, isNew and
     * isFree. Example: followed [7, 9] and response [5, 7, 9, 12] give unitAllList [5, 12], with
     * entries 7 and 9 updated.
     */
    override fun artistUnitsNext(dataList: ArrayList<ArtistUnitsData>, isAbleFollow: Boolean) {
        unitList = dataList
        unitAllList.clear()
        unitAllList.addAll(dataList) // 추천 리스트.

        // 기존 팬아티스트 선택한 것 대입하기 위함.
        val unitMyIdList by lazy { unitMyList.map { it.unitId } }
        // unitMyIdList is computed on the first test and then reused. Its indexes line up with
        // unitMyList, so findIndex points at the matching followed entry.
        unitAllList.removeAll {
            val findIndex = unitMyIdList.indexOf(it.unitId)
            if (findIndex != -1) {
                unitMyList[findIndex].apply {
                    it.unitArtist.names?.let { name -> this.unitArtist.names = name }
                    it.isNew?.let { isNew -> this.isNew = isNew }
                    this.isFree = it.isFree
                }
                return@removeAll true
            }
            return@removeAll false
        }

        isArtistApi = true
        onApiResult(isAbleFollow)
    }

    /**
     * Takes the aspect ratio from the first banner that reports a positive width and height, then
     * raises anything below 16:9. Example: 1200x400 keeps 3.0, while 800x600 (1.33) becomes
     * 1.7777778; 990 px of width then gives a height of 556.
     */
    override fun bannerNext(dataList: ArrayList<Banner>) {
        regitArtistBanner.banners.clear()
        regitArtistBanner.banners.addAll(dataList)

        // banner first ratio...
        var ratio = 0f
        for (item in dataList) {
            val width = item.image?.size?.get(0) ?: 0
            val height = item.image?.size?.get(1) ?: 0
            if (width > 0 && height > 0) ratio = width.toFloat() / height
            if (ratio != 0f) break
        }

        if (ratio < 1.7777778f) {
            ratio = 1.7777778f
        }

        regitArtistBanner.ratio = if (ratio == 0f) 3f else ratio
        val getDeviceWidth = (getDeviceWidth(1f, mContext) - dp2px(30f, mContext)).toInt().toFloat()
        val height = (getDeviceWidth / regitArtistBanner.ratio).toInt()
        regitArtistBanner.height = height

        isBannerApi = true
        onApiResult()
    }

    /**
     * Replaces the next-unit list and completes its flag.
     */
    override fun artistUnitsNextNext(dataList: ArrayList<ArtistUnitsData>) {
        unitNextList.clear()
        unitNextList.addAll(dataList)
        isArtistNextApi = true
        onApiResult()
    }

    override fun artistUnitsDisableNext(dataList: ArrayList<ArtistUnitsData>) {
        unitDisableList.clear()
        // Each disabled unit is marked before it is stored, so the parser and search screen can
        // tell it from an active one.
        dataList.forEach { it.isDisable = true }
        unitDisableList.addAll(dataList)
        isArtistDisableApi = true
        onApiResult()
    }

    override fun modifyCountNext(count: Int) {
    }

    /**
     * Runs after the server removes a unit. It drops the unit from the followed list, saves that
     * list, rebuilds from the last server response and clears any selection, since the rebuild
     * changes the rows.
     */
    override fun unitRemoveNext(data: UnitRemoveData, unitId: Int, isAbleFollow: Boolean) {
        setFirebaseAnalyticsByArtistUnitRemoved(removeUnitId, removeName)

        val iterator = unitMyList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (unitId == item.unitId) {
                iterator.remove()
                break
            }
        }

        Hawk.put("unitList", unitMyList)

        // If the removed unit was the current one, the first remaining unit becomes current, both
        // in memory and in Hawk.
        if (this.unitId > 0 && this.unitId == unitId && unitMyList.size > 0) {
            this.unitId = unitMyList[0].unitId
            Hawk.put("unitId", this.unitId)
            Hawk.put("unitData", unitMyList[0])
        }

        artistUnitsNext(unitList, isAbleFollow)

        selectArtist.clear()
        setNextButtonEnable(selectArtist.isNotEmpty())
    }

    /**
     * Type "4" stores the members and starts the revision chain. Other types open a member picker
     * when there is more than one member, and otherwise an info fragment for the unit's artist.
     * Both read the row at followerPosition.
     */
    override fun membersNext(dataList: ArrayList<Member>) {
        if (type == "4") {
            previewMemberList = dataList
            fixedUnitId = (regitArtistList[followerPosition].data as RegitArtistUnitsData).artistUnitsData.unitId
            nextApiCall()
        } else {
            loading(false)

            // 단계별로 진행할 경우.
            if (dataList.isNotEmpty() && dataList.size > 1) {
                val unitsData = (regitArtistList[followerPosition].data as RegitArtistUnitsData)

                this@RegitArtistFragment.requireActivity()
                    .supportFragmentManager
                    .beginTransaction()
                    .add(R.id.flMain, RegitMemberFragmentV3.newInstance(unitsData.artistUnitsData, dataList, type, deepLinkUri), "regitMember")
                    .addToBackStack("regitMember")
                    .commitAllowingStateLoss()
            } else {
                val unitsData = (regitArtistList[followerPosition].data as RegitArtistUnitsData)

                val ids = arrayListOf<Int>()
                ids.add(unitsData.artistUnitsData.unitArtist.artistId)

                requireActivity()
                    .supportFragmentManager
                    .beginTransaction()
                    .add(R.id.flMain, RegitInfoFragmentV2.newInstance(unitsData.artistUnitsData, ids, type, 1, deepLinkUri), "regitInfo")
                    .addToBackStack("regitInfo")
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Parses the notice, then opens its detail screen; reached through the notice deep link.
     */
    override fun noticeNext(data: NoticesData) {
        loading(false)

        getNoticeParsing(data)

        Intent(context, NoticeDetailActivity::class.java).apply {
            putExtra("data", data)
            startActivity(this)
        }
    }

    /**
     * Parses the invite and posts it to other listeners, then stores it before onInviteCheck reads
     * it.
     */
    override fun inviteNext(data: Invite) {
        getInviteParsing(data)
        EventBus.getDefault().post(InviteEvent(data))

        invite = data
        onInviteCheck()
    }

    /**
     * Second step of the chain nextApiCall starts: turns the revisions into a CommonCall for
     * fixedUnitId, then asks for context and common data.
     */
    override fun revisionNext(data: RevisionData) {
        val commonCall = getCommonCall(data.revisions, fixedUnitId, "regitArtist", type == "4")
        presenter.artistUnitsContextAndCommon(fixedUnitId, commonCall)
    }

    /**
     * Last step of the chain. It collects every piece of context and common data, saves it through
     * fixedData, and restarts into MainActivity with the activity stack cleared.
     */
    override fun artistUnitsContextAndCommonNext(data: CommonData, commonCall: CommonCall) {
        fixedArtistUnitsContextData = if (type == "4") {
            // The preview fallback id ends in 0 or 1, since nextInt(2) returns one of those two
            // values; it is used only when no "loginData" is stored.
            val randomId = "blip_test_user_" + Random().nextInt(2)
            val loginData = Hawk.get("loginData", LoginData(randomId, "blip"))
            ArtistUnitsContextData(fixedUnitId, Profile(loginData.id, loginData.nickname, null, null, null, null, null), previewMemberList)
        } else {
            data.artistUnitsContextData
        }

        fixedArtistBannerDataList = data.artistBannerDataList
        fixedContentChannelList = data.contentChannelList
        fixedMemberList = if (type == "4") previewMemberList else data.memberList
        fixedArtistQuickCommentDataList = data.artistQuickCommentDataList
        fixedNotificationArrivalData = data.notificationArrivalData

        fixedBlockData = data.blockData
        fixedNudgeData = data.nudgeWriteData
        fixedPopupData = data.popupData

        fixedCommonCall = commonCall

        // Finds the chosen unit in the last server list; if it is absent, fixedArtistUnitsData
        // keeps its previous value.
        for (unit in unitList) {
            if (unit.unitId == fixedUnitId) {
                fixedArtistUnitsData = unit
                break
            }
        }

        fixedData()

        // The preview stores only the chosen unit as the followed list and sets the general and
        // per-unit preview flags.
        if (type == "4") {
            setFirebaseAnalyticsBySignupInBrowse()

            val units = arrayListOf<ArtistUnitsData>()
            units.add(fixedArtistUnitsData!!)

            Hawk.put("unitList", units)
            Hawk.put("isPreview", true)
            Hawk.put("isPreviewArtist$fixedUnitId", true)
        }

        startActivity(Intent(context, MainActivity::class.java))

        // finishAffinity closes this activity and the ones below it in the task, so back does not
        // return here.
        activity?.finishAffinity()

        loading(false)
    }

    /**
     * Writes the chosen unit's data to Hawk, with per-unit keys that end in the unit id; unit 42,
     * for example, gives "bannerList42". Null parts are skipped, so older values under those keys
     * stay. The profile's user id is also sent to each analytics and crash SDK.
     */
    private fun fixedData() {
        Hawk.put("unitId", fixedUnitId)
        Hawk.put("unitData", fixedArtistUnitsData)

        fixedArtistUnitsContextData?.let {
            Hawk.put("profile", it.profile)
            FirebaseCrashlytics.getInstance().setUserId(it.profile.userId)
            BaseApplication.firebaseAnalytics.setUserId(it.profile.userId)
            AppEventsLogger.setUserID(it.profile.userId)
            Airbridge.getCurrentUser().setId(it.profile.userId)

            Hawk.put("memberList", it.members)
        }
        fixedArtistBannerDataList?.let { Hawk.put("bannerList${fixedUnitId}", it) }
        fixedContentChannelList?.let { Hawk.put("contentChannel${fixedUnitId}", it) }
        fixedMemberList?.let { Hawk.put("memberListAll${fixedUnitId}", it) }
        fixedArtistQuickCommentDataList?.let { Hawk.put("quickCommentList${fixedUnitId}", it) }
        fixedNotificationArrivalData?.let { Hawk.put("isNotificationArrival${fixedUnitId}", it.result) }

        fixedBlockData?.let { Hawk.put("blockData", it) }
        fixedNudgeData?.let { Hawk.put("fixedNudgeData", it) }
        fixedPopupData?.let { Hawk.put("fixedPopupData", it) }

        // Records the call time for this unit's CommonCall.
        fixedCommonCall.setCommonCallTime(fixedUnitId)
    }

    /**
     * Opens the invite screen only inside the invite window, otherwise shows a toast. Both dates
     * must be positive. Example: start 1000 and end 2000 allow 1001 through 1999, so 1000 itself
     * still gets the toast.
     */
    private fun onInviteCheck() {
        loading(false)

        isWait = true
        val currentTimeMillis = Date().time
        val endTimeMillis = invite.endDate?.time ?: 0L // 추천 종료 시간
        val startTimeMillis = invite.startDate?.time ?: 0L // 추천 시작 시간

        if (startTimeMillis > 0 && endTimeMillis > 0) {
            isWait = !(startTimeMillis + 1 <= currentTimeMillis && currentTimeMillis < endTimeMillis)
        }

        if (isWait) {
            onToastCustom("앗, 더 이상 추가할 수 없어요")
        } else {
            startActivity(Intent(context, InviteActivity::class.java))
        }
    }

    /**
     * Once every source has answered, this rebuilds the list. It restores the saved selection,
     * recomputes the done-button anchor and the tooltip target, creates the adapter on the first
     * pass, and submits the new rows. isAbleFollow is passed through to the parser.
     */
    private fun onApiResult(isAbleFollow: Boolean = true) {
        // region api 모두 온 경우.
        if ((isBannerApi && isArtistApi && isArtistNextApi && isArtistDisableApi && isLimitApi) || isSecondSelect) {
            val regitArtistParsing = getRegitArtistParsing(
                type, regitArtistBanner, unitMyList,
                unitAllList, unitNextList, unitDisableList,
                deepLinkUnitId, maxFollowerCount, isSubscribed,
                arrayListOf(), order, mContext, 1, isSecondSelect, firstSelectArtist?.unitId ?: -1, isAbleFollow
            )

            // A stored unit list, when present, replaces the current selection with its units,
            // matched by unitId against the new rows; units not in the rows are dropped. With no
            // stored value the previous selection is kept.
            Hawk.get<ArrayList<ArtistUnitsData>>("GET_REGIT_ARTIST_UNIT_DATA", null)?.let {
                selectArtist.clear()
                it.forEach { data ->
                    val findIndex = regitArtistParsing.indexOfFirst { regitArtist ->
                        regitArtist.data is RegitArtistUnitsData &&
                                (regitArtist.data as RegitArtistUnitsData).artistUnitsData.unitId == data.unitId
                    }
                    if (findIndex > -1) {
                        selectArtist.add(regitArtistParsing[findIndex])
                    }
                }
            }

            // 데이터 변경하기.
            regitArtistList.clear()
            regitArtistList.addAll(regitArtistParsing)

            onToolTipInit()

            floatingPosition = -1
            var timelineCount = 0
            var followerCount = 0
            // Both searches share one loop, and it stops at the tooltip target. If the target
            // comes before the ninth add row, floatingPosition stays -1.
            for (index in regitArtistList.indices) {
                val regitArtist = regitArtistList[index]

                // 완료 버튼 노출 기준 위치.
                if (regitArtist.type == RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_ADD && ++timelineCount == 9) {
                    floatingPosition = index
                }

                // tooltip 기준
                if (regitArtist.type == RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_ITEM) {
                    val data = (regitArtist.data as RegitArtistUnitsData)
                    if (isTooltipShow) {
                        if (type == "2") {
                            // For type "2" the target is the second followed row, where data.type
                            // is 1.
                            if (data.type == 1 && ++followerCount == 2) {
                                targetFirstIndex = index
                                break
                            }
                        } else if (type == "3" && maxFollowerCount - unitMyList.size == 0
                            && data.type == 1 && ++followerCount == 2) {
                            targetFirstIndex = index
                            break
                        }
                    }
                }
            }

            try {
                if (targetFirstIndex != -1) {
                    onToolTipMove()
                    onToolTipShow()
                }
            } catch (e: Exception) {
                Dlog.e("e: $e")
                onToolTipHide()
            }

            // The four lists are saved to Hawk only on this first pass.
            if (isApiFirst) {
                onApiFirst()

                Hawk.put("unitMyList", unitMyList)
                Hawk.put("unitAllList", unitAllList)
                Hawk.put("unitNextList", unitNextList)
                Hawk.put("unitDisableList", unitDisableList)
            }

            // Checks again after one second, once the new rows have been laid out and the target
            // view holder exists.
            if (targetFirstIndex != -1) {
                tooltipHandler.removeCallbacks(tooltipRunnable)
                tooltipHandler.postDelayed(tooltipRunnable, 1000)
            }

            // After the list is committed, notifyDataSetChanged rebinds every row.
            regitArtistMainAdapter.submitList(regitArtistList) {
                regitArtistMainAdapter.notifyDataSetChanged()
            }

            // Runs after submission so the selected rows get their check marks and the done button
            // state is refreshed.
            refreshItem()

            loading(false)
        }
        // endregion
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(context) else onHideLoading()
    }

    /**
     * A "content" error with code 401, 465 or 466 restarts at the splash screen and clears the
     * task; other codes show the message. Errors from the next or disabled unit requests count as
     * finished, so the screen still builds without that data. Any other error shows its message
     * and restarts on the same three codes.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "content" -> {
                loading(false)

                when (data.code) {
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
            "artistUnitsNext" -> {
                isArtistNextApi = true
                onApiResult()
            }
            "artistUnitsDisable" -> {
                isArtistDisableApi = true
                onApiResult()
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

    /**
     * Opens a banner's link. Both indexes are bounds-checked, and the parent row must be the
     * banner row. Exceptions are logged to Crashlytics rather than raised. The analytics page
     * value is 2 for type "2" and 1 otherwise.
     */
    override fun regitArtistBannerItemParentItemClick(positionIdx: Int, parentPositionIdx: Int) {
        try {
            if (regitArtistList.size > parentPositionIdx) {
                val item = regitArtistList[parentPositionIdx]
                if (item.type == RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_BANNER) {
                    val data = (item.data as RegitArtistBanner)

                    if (data.banners.size > positionIdx) {
                        data.banners[positionIdx].link?.let { link ->
                            onDeepLinkData(getDeepLinkType(link, mContext))
                            setFirebaseAnalyticsByBannerPressedInMultiPurposePage(if (type == "2") 2 else 1, data.banners.size, positionIdx, link)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("${e.message}")
        }
    }

    /**
     * Routes a parsed link. Most app screens open only in type "2". Not-found, notices, suggest,
     * web views, common pages and external links work in any type. Result codes not listed here do
     * nothing.
     */
    private fun onDeepLinkData(data: DeepLinkData) {
        when (data.resultCode) {
            // 찾을 수 없는 딥링크.
            DeepLinkConstants.DEEP_LINK_NOT_FOUND -> {
                onToastCustom(getString(R.string.str_common_deep_link_not_found))
            }
            DeepLinkConstants.DEEP_LINK_DETAIL_NOTICE -> { // 공지사항
                // With idType 2 the notice is fetched first, and noticeNext opens it when the
                // response arrives.
                if (data.idType == 2) {
                    presenter.notice(data.id)
                }
            }
            DeepLinkConstants.DEEP_LINK_NOTICE -> { // 공지사항 목록
                startActivity(Intent(mContext, NoticeActivity::class.java))
            }
            DeepLinkConstants.DEEP_LINK_PAGE_ALARM_SETTING -> {
                if (type == "2") {
                    startActivity(Intent(context, AlarmSettingActivity::class.java))
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_FANLOG_WRITE -> { // 팬로그 작성하기 화면
                if (type == "2") {
                    startActivity(Intent(context, FanLogWriteActivity::class.java).apply {
                        putExtra("where", "deepLink")
                    })
                }
            }
            DeepLinkConstants.DEEP_LINK_OTHER_UNIT_ID -> {
                if (type == "2") {
                    // The URI is handed to SplashActivity and the task is cleared, so the app
                    // restarts on the other unit.
                    data.uri?.let { uri ->
                        startActivity(Intent(context, SplashActivity::class.java).apply {
                            this.data = uri
                        })
                        activity?.finishAffinity()
                    }
                }
            }
            DeepLinkConstants.DEEP_LINK_MENU_HOME -> {
                if (type == "2") {
                    startActivity(Intent(context, MainActivity::class.java))

                    activity?.finishAffinity()
                }
            }
            DeepLinkConstants.DEEP_LINK_MENU_SCHEDULE -> {
                if (type == "2") {
                    startActivity(Intent(context, MainActivity::class.java).apply {
                        putExtra("tab", "artist")
                        putExtra("subType", "schedule")
                    })

                    activity?.finishAffinity()
                }
            }
            DeepLinkConstants.DEEP_LINK_MENU_LABORATORY -> {
                if (type == "2") {
                    startActivity(Intent(context, MainActivity::class.java).apply {
                        putExtra("tab", "artist")
                        putExtra("subType", "lab")
                    })

                    activity?.finishAffinity()
                }
            }
            DeepLinkConstants.DEEP_LINK_MENU_ARTISTBOARD -> {
                if (type == "2") {
                    startActivity(Intent(context, ArtistboardActivity::class.java).apply {
                        putExtra("unitId", unitId)
                    })
                }
            }
            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE -> {
                if (type == "2") {
                    startActivity(Intent(context, MainActivity::class.java).apply {
                        putExtra("tab", "timeline")
                        putExtra("subType", "feed")
                    })

                    activity?.finishAffinity()
                }
            }
            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_NEW -> {
                if (type == "2") {
                    startActivity(Intent(context, MainActivity::class.java).apply {
                        putExtra("tab", "timeline")
                        putExtra("subType", "new")
                    })

                    activity?.finishAffinity()
                }
            }
            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_CHALLENGE -> {
                if (type == "2") {
                    startActivity(Intent(context, MainActivity::class.java).apply {
                        putExtra("tab", "timeline")
                        putExtra("subType", "challenge")
                    })

                    activity?.finishAffinity()
                }
            }
            DeepLinkConstants.DEEP_LINK_HOME_TAB_TODAY -> {
                if (type == "2") {
                    startActivity(Intent(context, MainActivity::class.java))

                    activity?.finishAffinity()
                }
            }
            DeepLinkConstants.DEEP_LINK_HOME_TAB_RADAR -> {
                if (type == "2") {
                    startActivity(Intent(context, MainActivity::class.java).apply {
                        putExtra("tab", "artist")
                        putExtra("subType", "radar")
                    })

                    activity?.finishAffinity()
                }
            }
            DeepLinkConstants.DEEP_LINK_HOME_TAB_TOPIC -> {
                if (type == "2") {
                    startActivity(Intent(context, MainActivity::class.java).apply {
                        putExtra("tab", "artist")
                        putExtra("subType", "topic")
                    })

                    activity?.finishAffinity()
                }
            }
            DeepLinkConstants.DEEP_LINK_HOME_TAB_COLLECTION -> {
                if (type == "2") {
                    startActivity(Intent(context, MainActivity::class.java).apply {
                        putExtra("tab", "artist")
                        putExtra("subType", "collection")
                    })

                    activity?.finishAffinity()
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_MILESTONE -> {
                if (type == "2") {
                    startActivity(Intent(context, MusicVideoFullActivity::class.java))
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_EXCEED -> {
                if (type == "2") {
                    startActivity(Intent(context, ExceedFullActivity::class.java))
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_PROFILE -> { // 팬로그
                if (type == "2") {
                    startActivity(Intent(context, MainActivity::class.java).apply {
                        putExtra("tab", "fanLog")
                    })
                    activity?.finishAffinity()
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_SETTING -> { // 설정
                if (type == "2") {
                    startActivity(Intent(context, SettingAppActivity::class.java))
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_ALARM -> {
                if (type == "2") {
                    startActivity(Intent(context, AlarmActivity::class.java).apply {
                        putExtra("alarmWelcomeType", "none")
                    })
                    // Slides the alarm screen in from the right.
                    activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_SUGGEST -> { // 아티스트 제안하기
                startActivity(Intent(context, ArtistSuggestStateActivity::class.java).apply {
                    putExtra("type", type)
                })
            }
            DeepLinkConstants.DEEP_LINK_PAGE_WEBVIEW -> {
                data.param?.let {
                    startActivity(Intent(context, InWebActivity::class.java).apply {
                        putExtra("url", it)
                        putExtra("type", "regitArtist")
                    })
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_REPORT -> {
                if (type == "2") {
                    startActivity(Intent(context, ScheduleWriteActivity::class.java).apply {
                        putExtra("date", Calendar.getInstance().getScheduleIntentDate(0))
                    })
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_INQUIRY -> {
                if (type == "2") {
                    startActivity(Intent(context, InquiryActivity::class.java))
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_FAQ -> {
                if (type == "2") {
                    startActivity(Intent(context, CustomerActivity::class.java))
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_INVITE_FRIEND -> {
                if (type == "2") {
                    // Inside the invite-friend window the invite-friend screen opens, outside it
                    // the general invite screen.
                    if (isInviteFriendStartTimeAndEndTimeRange()) {
                        startActivity(Intent(context, InviteFriendActivity::class.java))
                    } else {
                        startActivity(Intent(context, InviteActivity::class.java))
                    }
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_COMMON -> {
                // Does not navigate; it posts a tab-change event with 1 for whatever listens to
                // it.
                EventBus.getDefault().post(RegitCommonTabChangeEvent(1))
            }
            DeepLinkConstants.DEEP_LINK_PAGE_COMMON_PREVIEW -> {
                startActivity(Intent(context, CommonContentActivity::class.java))
            }
            DeepLinkConstants.DEEP_LINK_PAGE_SUBSCRIBE -> {
                if (type == "2") {
                    subscribeActivityLauncher.launch(Intent(context, SubscribeActivity::class.java).apply {
                        putExtra("where", "deepLink")
                    })
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_FORTUNE -> {
                if (type == "2") {
                    startActivity(Intent(context, FortuneActivity::class.java))
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_SEARCH -> {
                if (type == "2") {
                    startActivity(Intent(context, SearchActivity::class.java).apply {
                        putExtra("namespace", data.namespace)
                        putExtra("keyword", data.keyword)
                    })
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_QUIZ -> {
                if (type == "2") {
                    startActivity(Intent(context, EventScheduleActivity::class.java))
                }
            }
            DeepLinkConstants.DEEP_LINK_PAGE_OLIVE_YOUNG -> {
                if (type == "2") {
                    // Launched through the subscribe launcher, so a RESULT_OK from this screen
                    // also shows the subscription success dialog.
                    subscribeActivityLauncher.launch(Intent(context, EventOliveActivity::class.java))
                }
            }
            DeepLinkConstants.DEEP_LINK_EXTERNAL_WEB -> {
                startActivity(Intent(context, InWebActivity::class.java).apply {
                    putExtra("url", data.url)
                })
            }
            DeepLinkConstants.DEEP_LINK_EXTERNAL_APP -> { // 외부 링크
                // Hands the URL to any app that can view it, starting it in a new task.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.url)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
            DeepLinkConstants.DEEP_LINK_PAGE_FULL_WEBVIEW -> {
                startActivity(Intent(context, InWebActivity::class.java).apply {
                    putExtra("url", data.url)
                    putExtra("isFullWebView", true)
                })
            }
        }
    }

    /**
     * Toggles a filter chip. The helper updates regitArtistTypeList and returns true when
     * something changed; only then are the filter row and the list rebuilt.
     */
    override fun regitArtistFilterGroupItemClick(position: Int, parentPosition: Int) {
        try {
            if (regitArtistList.size > parentPosition) {
                val item = regitArtistList[parentPosition]
                if (item.type == RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_FILTER_GROUP) {
                    val data = (item.data as RegitArtistFilterData)
                    Dlog.e("data: $data")

                    val result = regitArtistGroupItemClickFunc(position, data.list, regitArtistTypeList)
                    if (result) {
                        regitArtistMainAdapter.onNotifyFilterGroup()

                        onApiResult()
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("${e.message}")
        }
    }

    /**
     * Opens the search screen over this one. It passes a copy of the filter list, so the search
     * screen cannot change ours, and the current selection as unit data. Second-select fragments
     * use their own tag so both back stack entries can exist.
     */
    override fun regitArtistSearchItemClick() {
        val copyRegitArtistTypeList = arrayListOf<String>()
        copyRegitArtistTypeList.addAll(regitArtistTypeList)

        val tag = if(isSecondSelect) "artistSearchSecond" else "artistSearch"
        val selectArtists = arrayListOf<RegitArtistUnitsData>()
        selectArtists.addAll(selectArtist.map { it.data as RegitArtistUnitsData })

        val fragment = RegitArtistSearchFragment.newInstance(
            type,
            maxFollowerCount, // 최대 팔로워
            unitMyList, // 나의 팔로워
            unitAllList,
            unitNextList,
            unitDisableList,
            copyRegitArtistTypeList,
            isArtistSuggest,
            selectArtists
        )
        // A new transition set is built for enter and for return, and shared-element views animate
        // their bounds, image matrix and transform together.
        fragment.sharedElementEnterTransition = getTransition()
        fragment.sharedElementReturnTransition = getTransition()

        requireActivity()
            .supportFragmentManager
            .beginTransaction()
            .add(R.id.flMain, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()

        // The analytics event fires only on the first search tap; "signup" for types "1" and "4",
        // "addArtistUnit" otherwise.
        if (!isFirstSearchPage) {
            val inOut = if (type == "1" || type == "4") "signup" else "addArtistUnit"
            setFirebaseAnalyticsByArtistSelectionSearchFieldActivated(inOut)
            isFirstSearchPage = true
        }
    }

    override fun regitArtistSearchEmptyItemClick() {

    }

    /**
     * Runs its three transitions at the same time rather than one after another.
     */
    private fun getTransition(): TransitionSet {
        return TransitionSet().apply {
            ordering = TransitionSet.ORDERING_TOGETHER
            addTransition(ChangeBounds())
            addTransition(ChangeImageTransform())
            addTransition(ChangeTransform())
        }
    }

    /**
     * Selected and enabled are kept equal, so the look of the done button matches whether it can
     * be tapped.
     */
    private fun setNextButtonEnable(isEnable: Boolean) {
        binding.btDone.isSelected = isEnable
        binding.btDone.isEnabled = isEnable
    }

    /**
     * Marks every selected row as checked. In type "1" each row also gets its order of selection,
     * so the third pick shows index 2. Rows not found in the current list are skipped.
     */
    private fun refreshItem() {
        selectArtist.forEachIndexed { index, _selectArtist ->
            val findIndex = regitArtistList.indexOf(_selectArtist)
            if (findIndex > -1) {
                (regitArtistList[findIndex].data as RegitArtistUnitsData).isCheck = true
                if (type == "1") {
                    (regitArtistList[findIndex].data as RegitArtistUnitsData).checkIndex = index
                }
                regitArtistMainAdapter.notifyItemChanged(findIndex)
            }
        }

        setNextButtonEnable(selectArtist.isNotEmpty())
    }

    /**
     * Toggles the row at position. Deselecting clears the check. Selecting is capped: type "1"
     * allows three non-free units, and free ones do not count. Type "2" without a subscription
     * blocks a non-free pick once three non-free units are followed and opens the subscribe
     * dialog. Other types add nothing here.
     */
    private fun setSelectArtistRound(position: Int) {
        val limitSignupArtist = if(type == "1") 3 else 1

        val _selectArtist = regitArtistList[position]
        if (selectArtist.contains(_selectArtist)) {
            (_selectArtist.data as RegitArtistUnitsData).isCheck = false
            (_selectArtist.data as RegitArtistUnitsData).checkIndex = -1

            selectArtist.remove(_selectArtist)
            regitArtistMainAdapter.notifyItemChanged(position)
            refreshItem()
        } else {
            if (type == "1") {
                // realSelectArtist counts only non-free picks, so free units never use up the
                // three-pick limit.
                val realSelectArtist = selectArtist
                    .filter { it.data is RegitArtistUnitsData }
                    .map { it.data as RegitArtistUnitsData }
                    .filter { !it.artistUnitsData.isFree }

                if(realSelectArtist.size >= limitSignupArtist && !(_selectArtist.data as RegitArtistUnitsData).artistUnitsData.isFree) {
                    onNewToastCustom(getString(R.string.str_regit_follower_max_count, limitSignupArtist.toString()))
                    return
                }
                addSelectArtistProcess(_selectArtist, limitSignupArtist)
            } else if (type == "2") {
                if (isSubscribed) {
                    addSelectArtistProcess(_selectArtist, limitSignupArtist)
                } else {
                    val realUnitMyList = unitMyList.filter { !it.isFree }
                    if (realUnitMyList.size >= 3 && !(_selectArtist.data as RegitArtistUnitsData).artistUnitsData.isFree) {
                        regitArtistFollowerNonAddItemClick()
                        return
                    }
                    addSelectArtistProcess(_selectArtist, limitSignupArtist)
                }
            }
        }
    }

    /**
     * Adds the pick, then enforces the limit by dropping the oldest selection. Example for type
     * "2" (limit 1): with A selected, tapping B gives [A, B], which is over the limit, so A is
     * unchecked and removed, leaving [B].
     */
    private fun addSelectArtistProcess(_selectArtist: RegitArtist, limitSignupArtist: Int) {
        selectArtist.add(_selectArtist)

        // 1개 이상의 아티스트를 선택했지만 무료 아티스트만 선택한 경우는 상관없도록 처리.
        if(type == "1") {
            val realSelectArtist = selectArtist
                .filter { it.data is RegitArtistUnitsData }
                .map { it.data as RegitArtistUnitsData }
                .filter { !it.artistUnitsData.isFree }

            // Type "1" stays within its limit while three or fewer non-free units are picked, and
            // a free pick never forces an eviction.
            if(realSelectArtist.size <= limitSignupArtist) {
                refreshItem()
                return
            }

            val data = (_selectArtist.data as RegitArtistUnitsData)
            if(data.artistUnitsData.isFree) {
                refreshItem()
                return
            }
        } else {
            if (selectArtist.size <= limitSignupArtist) {
                refreshItem()
                return
            }
        }

        // The oldest entry is the first in selectArtist, since additions are appended; in type "1"
        // that entry may be a free unit.
        val findIndex = regitArtistList.indexOf(selectArtist.first()) // 가장 첫 아티스트로 구현.
        if (findIndex > -1) {
            // 선택 item 정보 변경.
            (regitArtistList[findIndex].data as RegitArtistUnitsData).isCheck = false
            (regitArtistList[findIndex].data as RegitArtistUnitsData).checkIndex = -1

            selectArtist.removeAt(0)
            regitArtistMainAdapter.notifyItemChanged(findIndex)
        }
        refreshItem()
    }

    /**
     * For every type except "1": if the list is still at the top, the tapped row is scrolled down
     * to about 2/7 of the view height (a 2100 px root gives a 600 px offset), and the done button
     * is shown before the selection is toggled.
     */
    override fun regitArtistFollowerItemClick(position: Int, id: Int) {
        if (type != "1") {
            val firstIndex = regitArtistMainLayoutManager.findFirstCompletelyVisibleItemPositions(IntArray(3))[0]
            if (firstIndex == 0) {
                val positionOffset = (binding.root.height / 3.5).toInt()

                val lm = binding.rvMain.layoutManager
                (lm as StaggeredGridLayoutManager).scrollToPositionWithOffset(position, positionOffset)
            }

            if (binding.btDone.visibility != View.VISIBLE) {
                binding.btDone.isVisibleAnimation(true, 500)
            }
        }

        // 선택 function.
        setSelectArtistRound(position)
    }

    /**
     * Type "3" ignores this. Tapping the current unit shows a toast; any other unit is posted as
     * the new main artist and the activity closes.
     */
    override fun regitArtistFollowerMoveItemClick(position: Int) {
        if (type != "3") {
            val data = regitArtistList[position].data as RegitArtistUnitsData
            if (unitId == data.artistUnitsData.unitId) {
                onToastCustom(getString(R.string.str_regit_artist_follower_move_toast))
            } else {
                EventBus.getDefault().post(MainAristChange(data.artistUnitsData.unitId))
                requireActivity().finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegitCommonChildFragMoveTopEvent(event: RegitCommonChildFragMoveTopEvent) {
        Dlog.e("event: $event")

        // Only events addressed to this fragment's parent name scroll to the top.
        if (event.parentFragName == parentFragName) {
            binding.rvMain.smoothScrollToPosition(0)
        }
    }

    /**
     * Starts the preview chain: revision, then context data, then a restart into MainActivity.
     */
    private fun nextApiCall() {
        presenter.revision(fixedUnitId)
    }

    /**
     * Opens the suggest result screen for the row's artist. Its RESULT_OK reaches
     * requestCodeRegitSuggestNextResult through the launcher.
     */
    override fun regitArtistFollowerNextItemClick(position: Int, name: String, nameEn: String) {
        val data = regitArtistList[position].data as RegitArtistUnitsData
        Intent(context, ArtistSuggestNextResultActivity::class.java).apply {
            putExtra("image", data.artistUnitsData.unitArtist.image)
            putExtra("name", name)
            putExtra("nameEn", nameEn)

            val inOut = if (type == "1" || type == "4") "signup" else "addArtistUnit"
            putExtra("enterState", inOut)
            regitSuggestNextResultFragmentLauncher.launch(this)
        }
    }

    /**
     * The presenter's answer for a selection tap: continue the toggle if allowed, otherwise show
     * the limit toast.
     */
    override fun checkUnfollowLimitNext(isAble: Boolean, position: Int) {
        if (isAble) {
            // 선택 function.
            setSelectArtistRound(position)
        } else {
            showUnfollowLimitToast()
        }
    }

    /**
     * The presenter's answer for an unfollow tap. If allowed, the tooltip closes and the confirm
     * dialog opens; removal only happens later, through cancelClick.
     */
    override fun checkUnfollowLimitNext(isAble: Boolean, position: Int, name: String) {
        if (isAble) {
            onToolTipHide()

            // The last followed unit cannot be unfollowed, so a toast is shown and no dialog
            // opens.
            if (unitMyList.size == 1) {
                // 마지막 하나는 삭제 안됨.
                onToastCustom(getString(R.string.str_regit_follower_not_cancel))
            } else {
                val holderData = regitArtistList[position].data as RegitArtistUnitsData
                val data = holderData.artistUnitsData

                centerFollowingCancelDialogFragment?.dismiss()
                centerFollowingCancelDialogFragment = CenterFollowingCancelDialogFragment.newInstance(name, data.unitId, this)
                centerFollowingCancelDialogFragment?.show(parentFragmentManager, "following_cancel")

                // Saved for the analytics event in unitRemoveNext.
                removeUnitId = data.unitId
                removeName = data.unitArtist.name
            }
        } else {
            showUnfollowLimitToast()
        }
    }

    override fun regitArtistFollowingItemClick(position: Int, name: String) {
        // Asks the presenter whether an unfollow is allowed before any dialog opens; the answer
        // arrives through checkUnfollowLimitNext with the name.
        presenter.checkUnfollowLimit(position, name, false)
    }

    /**
     * Shows the subscribe prompt. A move tap from it launches the subscribe screen through the
     * subscribe launcher.
     */
    override fun regitArtistFollowerNonAddItemClick() {
        CenterSubscribeImageDialogFragment.newInstance(object: CenterSubscribeImageDialogFragment.SubscribeImageClickListener {
            override fun popupMoveClick(subscribeType: String) {
                subscribeActivityLauncher.launch(Intent(mContext, SubscribeActivity::class.java).apply {
                    putExtra("subscribeType", "follow")
                    putExtra("where", "artistEdit")
                })
            }
        }, "limitArtist").show(requireActivity().supportFragmentManager, "limitArtist")
    }

    override fun regitArtistFollowerDisableItemClick(position: Int, name: String) {
        // Shows the disabled-artist dialog; its confirm reaches regitArtistDisableClick.
        CenterRegitArtistDisableDialogFragment.newInstance(name, this).show(parentFragmentManager, "regit_artist")

        setFirebaseAnalyticsByPOPUP_DisabledArtist(name)
    }

    /**
     * The confirm callback from the unfollow dialog. It sends a remove request only when the unit
     * is still followed; the result arrives in unitRemoveNext.
     */
    override fun cancelClick(unitId: Int) {
        val iterator = unitMyList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (unitId == item.unitId) {
                val unitRemoveReq = UnitRemoveReq(unitId)
                presenter.unitRemove(unitRemoveReq)
                break
            }
        }
    }

    override fun regitArtistCloseItemClick() {
        CenterFollowingCloseDialogFragment.newInstance().show(parentFragmentManager, "following_close")
    }

    override fun regitArtistRecommendItemClick() {
        onMoveTitle()
    }

    override fun regitArtistSubscribeItemClick() {
        subscribeActivityLauncher.launch(Intent(mContext, SubscribeActivity::class.java).apply {
            putExtra("subscribeType", "follow")
            putExtra("where", "artistEdit")
        })
    }

    override fun regitArtistSuggestItemClick() {
        // Login state for analytics: type "1" gives "notLoggedIn_snsLoggedIn", type "2" gives
        // "loggedIn", any other type "notLoggedIn_browse".
        val inOut = if (type == "1") "notLoggedIn_snsLoggedIn" else if (type == "2") "loggedIn" else "notLoggedIn_browse"
        setFirebaseAnalyticsByCommonPageShortcutBannerPressed(inOut)

        Intent(context, ArtistSuggestStateActivity::class.java).apply {
            putExtra("type", type)
            regitSuggestStateFragmentLauncher.launch(this)
        }
    }

    /**
     * Smooth-scrolls so the first title row of type 3 sits at the top of the list. If there is no
     * such row, indexOfFirst returns -1 and coerceAtLeast turns it into 0.
     */
    private fun onMoveTitle() {
        val titlePosition = regitArtistList.indexOfFirst { it.type == RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_TITLE && (it.data as RegitArtistTitle).type == 3 }.coerceAtLeast(0)

        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(mContext) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        smoothScroller.targetPosition = titlePosition
        regitArtistMainLayoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * findIndex counts followed rows only (data.type 1) in list order, so 1 means the second
     * followed row. That row goes through the normal unfollow check with its name in the current
     * language.
     */
    override fun regitArtistOtherRemoveItemClick(findIndex: Int) {
        var index = 0
        for (position in regitArtistList.indices) {
            val regitArtist = regitArtistList[position]
            if (regitArtist.type == RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_ITEM) {
                val data = regitArtist.data as RegitArtistUnitsData
                if (data.type == 1) {
                    if (index == findIndex) {
                        val unitArtist = data.artistUnitsData.unitArtist
                        regitArtistFollowingItemClick(position, getRegitArtistOtherName(unitArtist.names, unitArtist.name, getLanguage()))
                        break
                    }
                    index++
                }
            }
        }

        setFirebaseAnalyticsByArtistBlipButtonPressed("active")
    }

    override fun regitArtistOtherMoveItemClick() {
        onMoveTitle()

        setFirebaseAnalyticsByArtistBlipButtonPressed("inactive")
    }

    override fun regitArtistOtherMoveButtonItemClick() {
        onMoveTitle()

        setFirebaseAnalyticsByRemainBlipButtonPressed("remain")
    }

    override fun regitArtistOtherMoreItemClick() {
        // When the limit is still 5, a toast is shown instead of an invite request; otherwise
        // onInviteCheck runs once the invite arrives.
        if(maxFollowerCount == 5) {
            onToastCustom("앗, 더 이상 추가할 수 없어요")
        } else {
            presenter.invite()
        }

        setFirebaseAnalyticsByRemainBlipButtonPressed("allBlipsActive")
    }

    override fun regitArtistDisableClick() {
        // Only in type "1" and only once: the list jumps to the first title and the suggest-other
        // dialog opens.
        if(type == "1" && !isArtistSuggest) {
            // 현재 첫번째 title구역 까지 스크롤 하기.
            val titlePosition = regitArtistList.indexOfFirst { it.type == RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_TITLE }.coerceAtLeast(0)
            regitArtistMainLayoutManager.scrollToPositionWithOffset(titlePosition, 0)

            isArtistSuggest = true

            CenterRegitArtistSuggestOtherDialogFragment.newInstance().show(parentFragmentManager, "regit_artist_suggest_other")

            setFirebaseAnalyticsByPOPUP_FollowAlternativeArtist()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegitSuggestNextResult(event: RegitSuggestNextResult) {
        Dlog.e("event: $event")
        // This event and the activity result from the launcher both lead to the same handler, so
        // either path gives the same behaviour.
        requestCodeRegitSuggestNextResult(event.move)
    }

    // activityResult.
    private fun requestCodeRegitSuggestNextResult(move: Boolean) {
        // Jumps to the first title row of type 3, or to the top when there is none. Types "1" and
        // "4" also show the suggest-other dialog if it has not been shown yet.
        if (move) {
            val findIndex = regitArtistList.indexOfFirst {
                if (it.type == RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_TITLE) {
                    return@indexOfFirst (it.data as RegitArtistTitle).type == 3
                }
                return@indexOfFirst false
            }.coerceAtLeast(0)
            regitArtistMainLayoutManager.scrollToPositionWithOffset(findIndex, 0)

            if (type == "1" || type == "4") {
                if (!isArtistSuggest) {
                    isArtistSuggest = true

                    CenterRegitArtistSuggestOtherDialogFragment.newInstance().show(parentFragmentManager, "regit_artist_suggest_other")

                    setFirebaseAnalyticsByPOPUP_FollowAlternativeArtist()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegitSuggestState(event: RegitSuggestState) {
        Dlog.e("event: $event")
        requestCodeRegitSuggestState(event.move)
    }

    // activityResult.
    private fun requestCodeRegitSuggestState(move: Boolean) {
        // Unlike requestCodeRegitSuggestNextResult, this jumps to the first title row of any type.
        if (move) {
            val titlePosition = regitArtistList.indexOfFirst { it.type == RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_TITLE }.coerceAtLeast(0)
            regitArtistMainLayoutManager.scrollToPositionWithOffset(titlePosition, 0)

            if (type == "1" || type == "4") {
                if (!isArtistSuggest) {
                    isArtistSuggest = true

                    CenterRegitArtistSuggestOtherDialogFragment.newInstance().show(parentFragmentManager, "regit_artist_suggest_other")

                    setFirebaseAnalyticsByPOPUP_FollowAlternativeArtist()
                }
            }
        }
    }

    /**
     * The launchers are registered in property initializers, that is while the fragment is being
     * constructed, before it is created, as registerForActivityResult requires.
     */
    private val regitSuggestNextResultFragmentLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                // A missing result intent or a missing extra both count as no move.
                val move = data?.getBooleanExtra("move", false) ?: false
                requestCodeRegitSuggestNextResult(move)
            }
        }

    private val regitSuggestStateFragmentLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                val move = data?.getBooleanExtra("move", false) ?: false
                requestCodeRegitSuggestState(move)
            }
        }

    private val subscribeActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Any screen launched through this launcher that returns RESULT_OK gets the
                // subscription success dialog.
                val successDialogFragment = SubscribeSuccessDialogFragment.newInstance()
                successDialogFragment.show(parentFragmentManager, "subscribe_success")
            }
        }

    /**
     * Type "1" passes every selected unit to the nickname screen. Other types open the info screen
     * for the first selection only, and do nothing when nothing is selected. Both are added under
     * the tag "nickName".
     */
    private var onClickDoneButton: View.OnClickListener? = View.OnClickListener {
        requireActivity().run {
            if(type == "1") {
                val units = selectArtist
                    .map { it.data as RegitArtistUnitsData }
                    .map { it.artistUnitsData }
                    .toCollection(ArrayList())
                supportFragmentManager.beginTransaction()
                    .add(R.id.flMain, RegitNicknameFunnelFragment.newInstance(units, arrayListOf(), deepLinkUri), "nickName")
                    .addToBackStack("nickName").commitAllowingStateLoss()
            } else {
                (selectArtist.firstOrNull()?.data as? RegitArtistUnitsData)
                    ?.let { data ->
                        supportFragmentManager.beginTransaction()
                            .add(R.id.flMain, RegitInfoFragmentV2.newInstance(data.artistUnitsData, arrayListOf(), type, 0, null, null), "nickName")
                            .addToBackStack("nickName").commitAllowingStateLoss()
                    }
            }
        }
    }

    /**
     * Opens the suggest state screen; its RESULT_OK is handled by requestCodeRegitSuggestState.
     */
    private var onClickClSuggest: View.OnClickListener? = View.OnClickListener {
        Intent(context, ArtistSuggestStateActivity::class.java).apply {
            putExtra("type", type)
            regitSuggestStateFragmentLauncher.launch(this)
        }
    }

    /**
     * Selected rows in the order they were picked; the first entry is the one evicted when a limit
     * is exceeded. Entries are rows of regitArtistList, and onApiResult rebuilds them after each
     * list rebuild.
     */
    private var selectArtist: ArrayList<RegitArtist> = arrayListOf()
}

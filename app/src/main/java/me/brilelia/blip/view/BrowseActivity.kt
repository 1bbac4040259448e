/*
 * Runs a preview entry screen that plays a scale animation on ivGenie, has the presenter load a
 * random artist unit plus its members, revision and shared context data, writes all of it into
 * Hawk storage, and then opens MainActivity. Presenter callbacks form a chain where each result
 * triggers the next request, ending in artistUnitsContextAndCommonNext. Two flags gate navigation:
 * isDelay is set by a 2-second timer and isReady by the end of the data chain. Both paths call
 * onNextStart, so whichever finishes second starts MainActivity.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import co.ab180.airbridge.Airbridge
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk
import java.util.Random
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityBrowseBinding
import me.brilelia.blip.model.ArtistBannerData
import me.brilelia.blip.model.ArtistQuickCommentData
import me.brilelia.blip.model.ArtistUnitsContextData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.NotificationArrivalData
import me.brilelia.blip.model.NudgeWriteData
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.presenter.BrowsePresenter
import me.brilelia.blip.presenter.contract.BrowseContract
import me.brilelia.blip.util.getCommonCall
import me.brilelia.blip.util.getRegitArtistOrder
import me.brilelia.blip.util.setCommonCallTime
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ArtistSelectionForAutoSelection
import me.brilelia.blip.util.setFirebaseAnalyticsBySignupInBrowse
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication

/**
 * Acts as the BrowseContract view, so the presenter reports each response back through the
 * overridden callbacks below.
 */
class BrowseActivity :
    BaseActivityV2<ActivityBrowseBinding>(ActivityBrowseBinding::inflate),
    BrowseContract.View {

    /**
     * Created in start() after onData() has already posted the timer; onDestroy relies on it being
     * initialized.
     */
    private lateinit var presenter: BrowsePresenter

    /**
     * Chosen at random in artistUnitsNext and later copied into fixedArtistUnitsData.
     */
    private lateinit var previewUnitData: ArtistUnitsData

    private lateinit var previewMemberList: ArrayList<Member>

    /**
     * Assigned in artistUnitsContextAndCommonNext before fixedData() reads it at its last step.
     */
    private lateinit var fixedCommonCall: CommonCall

    /**
     * The nullable fixed* fields hold the response parts; fixedData() writes each one to Hawk only
     * when it is non-null.
     */
    private var fixedArtistBannerDataList: ArrayList<ArtistBannerData>? = null

    private var fixedContentChannelList: ArrayList<ContentChannel>? = null

    private var fixedMemberList: ArrayList<Member>? = null

    private var fixedArtistQuickCommentDataList: ArrayList<ArtistQuickCommentData>? = null

    private var fixedArtistUnitsContextData: ArtistUnitsContextData? = null

    private var fixedArtistUnitsData: ArtistUnitsData? = null

    private var fixedNotificationArrivalData: NotificationArrivalData? = null

    private var fixedBlockData: BlockData? = null

    private var fixedNudgeData: NudgeWriteData? = null

    private var fixedPopupData: PopupData? = null

    /**
     * Stays 0 until a unit is picked; it becomes the suffix of the per-unit Hawk keys, so unitId
     * 12 gives "bannerList12".
     */
    private var fixedUnitId: Int = 0

    /**
     * True once the 2-second minimum display time has passed.
     */
    private var isDelay: Boolean = false

    /**
     * True once every response has been stored in Hawk.
     */
    private var isReady: Boolean = false

    /**
     * Bound to the main looper so the delayed callback runs on the UI thread and can start an
     * activity.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        presenter.disposablesClear()
        // Dropping pending callbacks stops the 2-second runnable from calling onNextStart after
        // the screen is destroyed.
        delayHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        start()
    }

    override fun start() {
        onData()
        onClick()
        presenter = BrowsePresenter(this)
        presenter.view = this
        // Starts the request chain: units, then members, then revision, then context and common
        // data.
        presenter.artistUnits()
    }

    private fun onData() {

        val scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_anim_browse)
        scaleAnimation.setInterpolator(AccelerateDecelerateInterpolator())
        binding.ivGenie.startAnimation(scaleAnimation)

        setFirebaseAnalyticsByPAGE_ArtistSelectionForAutoSelection()

        // After 2000 ms, marks the delay as done and tries to proceed; if the data is not ready
        // yet, the data callback will call onNextStart later.
        delayHandler.postDelayed({
            isDelay = true
            onNextStart()
        }, 2000)
    }

    // Moves on to the main screen only once the minimum delay has passed and the data is ready.
    fun onNextStart() {
        isDelay.let {
            if (!isDelay) {
                return
            }
        }

        isReady.let {
            if (isReady) {
                // finishAffinity removes this task's activities, so Back from MainActivity does
                // not return to this screen.
                startActivity(Intent(this, MainActivity::class.java))
                finishAffinity()
            } else {
                return
            }
        }
    }

    override fun onlyAirBridgeArtistUnitsContextAndCommonNext(
        data: CommonData,
        commonCall: CommonCall,
    ) {

    }

    override fun onlyAirBridgeRevisionNext(data: RevisionData) {

    }

    override fun artistUnitsNext(dataList: ArrayList<ArtistUnitsData>) {
        getRegitArtistOrder("like", dataList)

        // Picks index 0 to 4 from the reordered list, so the list needs at least five entries or
        // this throws IndexOutOfBoundsException.
        previewUnitData = dataList[Random().nextInt(5)]

        fixedUnitId = previewUnitData.unitId

        presenter.members(fixedUnitId)
    }

    override fun membersNext(dataList: ArrayList<Member>) {
        previewMemberList = dataList

        nextApiCall()
    }

    override fun revisionNext(data: RevisionData) {
        // Builds the CommonCall from the revisions for the chosen unit, tagged "browse", and
        // passes it on to the final request.
        val commonCall: CommonCall = getCommonCall(data.revisions, fixedUnitId, "browse", true)

        presenter.artistUnitsContextAndCommon(fixedUnitId, commonCall)
    }

    override fun artistUnitsContextAndCommonNext(
        data: CommonData,
        commonCall: CommonCall,
    ) {
        // Yields "blip_test_user_0" or "blip_test_user_1", which is used only when Hawk has no
        // "loginData" stored.
        val id: String = "blip_test_user_" + Random().nextInt(2)
        val loginTempData: LoginData = Hawk.get("loginData", LoginData(id, "blip"))
        // Only the id and nickname are filled in; the other profile fields stay null.
        val profile = Profile(loginTempData.id, loginTempData.nickname, null, null, null, null, null)
        fixedArtistUnitsContextData = ArtistUnitsContextData(fixedUnitId, profile, previewMemberList)

        fixedArtistBannerDataList = data.artistBannerDataList
        fixedContentChannelList = data.contentChannelList
        fixedMemberList = previewMemberList
        fixedArtistQuickCommentDataList = data.artistQuickCommentDataList
        fixedNotificationArrivalData = data.notificationArrivalData
        fixedBlockData = data.blockData

        fixedNudgeData = data.nudgeWriteData
        fixedPopupData = data.popupData

        fixedCommonCall = commonCall
        fixedArtistUnitsData = previewUnitData

        // Storage happens before the preview flags and isReady are set, so MainActivity never
        // starts before Hawk holds this data.
        fixedData()

        setFirebaseAnalyticsBySignupInBrowse()

        val unitList = ArrayList<ArtistUnitsData>()
        // Non-null here because it was assigned from previewUnitData just above.
        unitList.add(fixedArtistUnitsData!!)
        Hawk.put("unitList", unitList)
        Hawk.put("isPreview", true)
        // The flag key is unit-specific; for example, unit 12 is stored as "isPreviewArtist12".
        Hawk.put("isPreviewArtist${fixedUnitId}", true)
        isReady = true

        onNextStart()
    }

    private fun fixedData() {
        Hawk.put("unitId", fixedUnitId)
        Hawk.put("unitData", fixedArtistUnitsData)

        if (fixedArtistUnitsContextData != null) {
            Hawk.put("profile", fixedArtistUnitsContextData!!.profile)
            // The same user id goes to Crashlytics, Firebase Analytics, the Facebook events logger
            // and Airbridge; the !! throws if the profile's userId is null.
            FirebaseCrashlytics.getInstance().setUserId(fixedArtistUnitsContextData!!.profile.userId!!)
            BaseApplication.firebaseAnalytics.setUserId(fixedArtistUnitsContextData!!.profile.userId!!)
            AppEventsLogger.setUserID(fixedArtistUnitsContextData!!.profile.userId!!)
            Airbridge.getCurrentUser().setId(fixedArtistUnitsContextData!!.profile.userId!!)

            Hawk.put("memberList", fixedArtistUnitsContextData!!.members)
        }

        if (fixedArtistBannerDataList != null) {
            Hawk.put("bannerList${fixedUnitId}", fixedArtistBannerDataList)
        }

        if (fixedContentChannelList != null) {
            Hawk.put("contentChannel${fixedUnitId}", fixedContentChannelList)
        }

        if (fixedMemberList != null) {
            Hawk.put("memberListAll${fixedUnitId}", fixedMemberList)
        }

        if (fixedArtistQuickCommentDataList != null) {
            Hawk.put("quickCommentList${fixedUnitId}", fixedArtistQuickCommentDataList)
        }

        if (fixedNotificationArrivalData != null) {
            // Only the result field is stored, not the whole object.
            Hawk.put("isNotificationArrival${fixedUnitId}", fixedNotificationArrivalData!!.result)
        }

        if (fixedBlockData != null) {
            Hawk.put("blockData", fixedBlockData)
        }

        if (fixedNudgeData != null) {
            Hawk.put("fixedNudgeData", fixedNudgeData)
        }

        if (fixedPopupData != null) {
            Hawk.put("fixedPopupData", fixedPopupData)
        }

        setCommonCallTime(fixedCommonCall, fixedUnitId)
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        // Hides the loading indicator before showing the message, whatever the error code.
        loading(false)

        when (data.code) {
            // A 401 shows the message and restarts from SplashActivity with this task cleared; 500
            // and all other codes only show the message.
            401 -> {
                onToastCustom(data.message)
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
            500 -> {
                onToastCustom(data.message)
            }
            else -> {
                onToastCustom(data.message)
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        // Shows the shared delay string instead of a server message.
        onToastCustom(getString(R.string.str_common_delay))
    }

    private fun nextApiCall() {
        presenter.revision(fixedUnitId)
    }

    private fun onClick() {}
}

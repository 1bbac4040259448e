package me.brilelia.blip.view

import android.content.Intent
import android.view.View
import co.ab180.airbridge.Airbridge
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesResponseListener
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityMainBinding
import me.brilelia.blip.dialog.CenterBackPressPopupDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterWelcomePopupDialogFragment
import me.brilelia.blip.dialog.CenterWelcomePreviewDialogFragment
import me.brilelia.blip.dialog.GuideTypeDialogFragment
import me.brilelia.blip.dialog.UnitChoiceBottomDialogFragment
import me.brilelia.blip.dialog.WelcomeDialogFragment
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.TimeLineRecodeSendEvent
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.ArtistBannerData
import me.brilelia.blip.model.ArtistQuickCommentData
import me.brilelia.blip.model.ArtistUnitsContextData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.NotificationArrivalData
import me.brilelia.blip.model.NotificationsData
import me.brilelia.blip.model.NudgeWriteData
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.MainPresenter
import me.brilelia.blip.presenter.contract.MainContract
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.language
import me.brilelia.blip.util.setCommonCallTime
import me.brilelia.blip.util.setFirebaseAnalyticsByTodayLayerPopupLinkPressed
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivityV2<ActivityMainBinding>()
    , MainContract.View
    , UnitChoiceBottomDialogFragment.UnitChoiceClickListener
    , WelcomeDialogFragment.WelcomeClickListener
    , CenterWelcomePreviewDialogFragment.WelcomePreviewClickListener
    , CenterWelcomePopupDialogFragment.WelcomePopupClickListener
    , MarkArchiveClickListener
    , CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener
    , CenterUserBlockDialogFragment.UserBlockClickListener
    , BillingClientStateListener
    , PurchasesResponseListener
    , AcknowledgePurchaseResponseListener
    , CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener
    , GuideTypeDialogFragment.GuideTypeFilterClickListener
    , CenterBackPressPopupDialogFragment.BackPressPopupClickListener {

    // region Presenter
    private lateinit var presenter: MainPresenter
    // endregion

    // region 아레 부분은 api를 시작했을경우 잘 저장 될수 있게 사용.
    private lateinit var fixedCommonCall: CommonCall
    private var fixedUnitId: Int = 0
    private var fixedMemberList: ArrayList<Member>? = null
    private var fixedArtistUnitsContextData: ArtistUnitsContextData? = null
    private var fixedArtistBannerDataList: ArrayList<ArtistBannerData>? = null
    private var fixedContentChannelList: ArrayList<ContentChannel>? = null
    private var fixedArtistQuickCommentDataList: ArrayList<ArtistQuickCommentData>? = null
    private var fixedNotificationArrivalData: NotificationArrivalData? = null
    private var fixedUnitList: ArrayList<ArtistUnitsData>? = null
    private var fixedArtistUnitsData: ArtistUnitsData? = null
    private var fixedBlockData: BlockData? = null
    private var fixedNudgeData: NudgeWriteData? = null
    private var fixedPopupData: PopupData? = null

    private var fixedLoginData: LoginData? = null
    //endregion

    // 접속한 유저의 프로파일 데이터 저장.
    private lateinit var profile: Profile

    private var isPreview: Boolean = false
    // 유닛
    var unitId: Int = 0
    lateinit var unitData: ArtistUnitsData
    private lateinit var unitList: ArrayList<ArtistUnitsData>

    // 팝업
    private var popupData: PopupData? = null

    private var tmpNotificationsData: NotificationsData? = null

    override fun unitChoiceSubscribeClick() {
        subscribe("follow", "artistPicker")
    }

    // The preview session opens the vote page in CommonContentActivity, and a regular session
    // opens it in RegitActivity with type "2".
    override fun unitChoiceVoteYoutubeClick() {
        if (isPreview) {
            val intent = Intent(this, CommonContentActivity::class.java)
            intent.putExtra("tab", "votePage")
            intent.putExtra("subType", "youtube")
            startActivity(intent)
        } else {
            val intent = Intent(this, RegitActivity::class.java)
            intent.putExtra("type", "2")
            intent.putExtra("tab", "votePage")
            startActivity(intent)
        }
    }

    // Uses fixedUnitId, not unitId, which lags until fixedData runs.
    private fun nextApiCall() {
        presenter.revision(fixedUnitId)
    }

    override fun artistUnitsContextAndCommonNext(data: CommonData, commonCall: CommonCall) {
        fixedArtistUnitsContextData = data.artistUnitsContextData
        fixedArtistBannerDataList = data.artistBannerDataList
        fixedContentChannelList = data.contentChannelList
        fixedMemberList = data.memberList
        fixedArtistQuickCommentDataList = data.artistQuickCommentDataList
        fixedNotificationArrivalData = data.notificationArrivalData
        fixedBlockData = data.blockData
        fixedNudgeData = data.nudgeWriteData
        fixedPopupData = data.popupData
        fixedLoginData = data.loginData
        fixedUnitList = data.unitList
        fixedCommonCall = commonCall
        // Matches against unitList, not the fixedUnitList just received, and unitList must be
        // initialised by now. If no unit matches, fixedArtistUnitsData keeps its earlier value and
        // unitData is left as it was.
        for (data in unitList) {
            if (data.unitId == fixedUnitId) {
                fixedArtistUnitsData = data
                break
            }
        }
        // Persists everything before the tab-change and timeline events are posted and before the
        // unread count is requested. fixedCommonCall is assigned just above because fixedData
        // reads it.
        fixedData()

        EventBus.getDefault().post(ChangeTabDataSetEvent(fixedUnitId))
        // 기록된 타임라인 데이터 처리.
        EventBus.getDefault().post(TimeLineRecodeSendEvent())
        // 안읽은 알람 갯수 갱신.
        presenter.getTotalUnread(fixedUnitId) { }

        // tmpNotificationsData 존재 유무 확인.
        if (tmpNotificationsData != null) {
            onNotificationData(tmpNotificationsData!!)
            // Cleared so the same notification is handled only once.
            tmpNotificationsData = null
        } else {
            onTabChange("today")
            presenter.getPopup {
                openPopup(it)
            }
        }

        // Loading is hidden on both branches.
        loading(false)
    }

    override fun alarmGeneralNext(data: AlarmData) {
        // Stored under a per-user key, so profile must be initialised before this runs.
        Hawk.put("alarmData" + profile.userId, data)
    }

    private fun fixedData() {
        Hawk.put("unitId", fixedUnitId)
        Hawk.put("unitData", fixedArtistUnitsData)
        if (fixedArtistUnitsContextData != null) {
            // Copies the bonus flag into the profile so the stored profile carries it. The same
            // flag toggles doubleLay.
            fixedArtistUnitsContextData!!.profile.hasPointBonus = fixedArtistUnitsContextData!!.hasPointBonus
            Hawk.put("profile", fixedArtistUnitsContextData!!.profile)
            binding.doubleLay.visibility = if (fixedArtistUnitsContextData!!.hasPointBonus) View.VISIBLE else View.GONE

            FirebaseCrashlytics.getInstance().setUserId(fixedArtistUnitsContextData!!.profile.userId)
            // 파베 API 프로토콜
            BaseApplication.firebaseAnalytics.setUserId(fixedArtistUnitsContextData!!.profile.userId)
            // 페북 API 프로토콜
            AppEventsLogger.setUserID(fixedArtistUnitsContextData!!.profile.userId)
            // 에어브릿지 사용자 설정
            Airbridge.getCurrentUser().setId(fixedArtistUnitsContextData!!.profile.userId)

            // Hawk 사용자가 속한 멤버들
            Hawk.put("memberList", fixedArtistUnitsContextData!!.members)
        }
        // Per-unit keys append fixedUnitId, so unit 3 is stored as "bannerList3". A null list
        // skips the write and leaves the earlier stored value in place.
        fixedArtistBannerDataList?.let { Hawk.put("bannerList" + fixedUnitId, it) }
        fixedContentChannelList?.let { Hawk.put("contentChannel" + fixedUnitId, it) }
        fixedMemberList?.let { Hawk.put("memberListAll" + fixedUnitId, it) }
        fixedArtistQuickCommentDataList?.let { Hawk.put("quickCommentList" + fixedUnitId, it) }
        fixedNotificationArrivalData?.let { Hawk.put("isNotificationArrival" + fixedUnitId, it.result) }
        // Unsuffixed keys are shared across units, and the last unit loaded overwrites them.
        fixedBlockData?.let { Hawk.put("blockData", it) }
        fixedNudgeData?.let{ Hawk.put("fixedNudgeData" , it) }
        fixedPopupData?.let{ Hawk.put("fixedPopupData" , it) }
        // Login data with an empty id is not written, so any earlier stored login data remains.
        if (fixedLoginData != null && fixedLoginData!!.id.isNotEmpty()) {
            Hawk.put("loginData", fixedLoginData)
        }
        fixedUnitList?.let { Hawk.put("unitList", it) }
        // Reads the lateinit fixedCommonCall; calling fixedData before
        // artistUnitsContextAndCommonNext assigns it throws.
        setCommonCallTime(fixedCommonCall, fixedUnitId)
        // unitId follows fixedUnitId even when no matching unit was found.
        unitId = fixedUnitId
        // unitData and currentArtistName change only when a matching unit exists.
        fixedArtistUnitsData?.let { unitData ->
            this.unitData = unitData
            BaseApplication.instance.currentArtistName =
                String.format(
                    getString(R.string.str_mypage_user_title), unitData.unitArtist.getArtistNameByLanguage(language)
                )
        }
    }

    /***********************************************************************************************************************************************************************
     * 런처 팝업 관련 리스너
     **********************************************************************************************************************************************************************/

    override fun dismissClick() {
        // Every close path of the launcher popups moves to the next launcher step.
        onLauncherStep()
    }

    override fun previewDismissClick() {
        onLauncherStep()
    }

    override fun welcomePopupMoveClick() {
        // With no popup data, an empty link and name are used, while analytics gets "none" for the
        // name.
        val link = popupData?.link ?: ""
        // The deep link is resolved only when onPreviewCheck returns false. onLauncherStep and
        // analytics run either way.
        if (!onPreviewCheck(1, link)) {
            val deepLinkData = getDeepLinkType(link, this)
            onDeepLinkData(deepLinkData, s = popupData?.name ?: "")
        }
        onLauncherStep()
        setFirebaseAnalyticsByTodayLayerPopupLinkPressed(popupData?.name ?: "none", link, popupData?.testerType)
    }

    override fun welcomePopupCloseClick() {
        onLauncherStep()
    }

    override fun markArchiveItemClick(page: String) {
        val intent = Intent(this, ArchiveFullActivity::class.java)
        intent.putExtra("page", page)
        startActivity(intent)
    }

    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(this, LoginOtherActivity::class.java)
        intent.putExtra("deepLinkUri", deepLinkUri)
        startActivity(intent)
    }

    override fun confirmClick(startTime: String, isCheck: Boolean) {
        // Unchecked shows a toast and stores nothing. Checked stores the start time under a
        // per-user key.
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            Hawk.put("blockStartTime" + profile.userId, startTime)
        }
    }

}

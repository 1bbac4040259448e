package me.brilelia.blip.view

import android.content.Intent
import android.view.View
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.orhanobut.hawk.Hawk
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
import me.brilelia.blip.eventbus.ArtistNameNewEvent
import me.brilelia.blip.eventbus.ArtistViewPagerPositionEvent
import me.brilelia.blip.eventbus.BottomNavigationAnimationEventBus
import me.brilelia.blip.eventbus.ContentMarkEvent
import me.brilelia.blip.eventbus.DeepLinkDataEvent
import me.brilelia.blip.eventbus.FanLogNudgeVisible
import me.brilelia.blip.eventbus.FanlogStatusBarStatusEvent
import me.brilelia.blip.eventbus.MainAristChange
import me.brilelia.blip.eventbus.MainArtistChangeEvent
import me.brilelia.blip.eventbus.MainNaviMenuEvent
import me.brilelia.blip.eventbus.OtherPushProcessEvent
import me.brilelia.blip.eventbus.PlaySystemEventBus
import me.brilelia.blip.eventbus.TimelineViewPagerPositionEvent
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.FanLogTemporary
import me.brilelia.blip.model.NotificationsData
import me.brilelia.blip.model.NotificationsTransferIdReadReq
import me.brilelia.blip.model.NudgeDisplayData
import me.brilelia.blip.model.PaymentPayload
import me.brilelia.blip.model.PaymentReq
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.SubscriptionNotification
import me.brilelia.blip.presenter.MainPresenter
import me.brilelia.blip.presenter.contract.MainContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isFanLogNudgeShow
import me.brilelia.blip.util.setFanLogNudgeHistory
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressed
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivityV2<ActivityMainBinding>(), MainContract.View,
    UnitChoiceBottomDialogFragment.UnitChoiceClickListener,
    WelcomeDialogFragment.WelcomeClickListener,
    CenterWelcomePreviewDialogFragment.WelcomePreviewClickListener,
    CenterWelcomePopupDialogFragment.WelcomePopupClickListener,
    MarkArchiveClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    BillingClientStateListener,
    PurchasesResponseListener,
    AcknowledgePurchaseResponseListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    GuideTypeDialogFragment.GuideTypeFilterClickListener,
    CenterBackPressPopupDialogFragment.BackPressPopupClickListener {

    private lateinit var presenter: MainPresenter
    private lateinit var profile: Profile
    private var req: AlarmReq? = null
    private var tmpNotificationsData: NotificationsData? = null

    internal var unitId = 0
    private lateinit var unitList:ArrayList<ArtistUnitsData>

    private val targetProductIdList = ArrayList<String>()

    private var accountToken:String? = null
    private var isPreview = false
    private var isSubscribed = false

    private val parentFragNameArray:Array<String>

    private var parentFragmentArtistViewPagerPosition = 0
    private var parentFragmentTimelineViewPagerPosition = 0

    private var isFanLogStatusBarStatusEvent = false

    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: List<Purchase>) {
        Dlog.e("onQueryPurchasesResponse billingResult: $billingResult, list: $list")
        for (purchase in list) {
            purchase.accountIdentifiers?.obfuscatedAccountId

            for (productId in purchase.products) {
                if (targetProductIdList.contains(productId)) {
                    if (purchase.accountIdentifiers?.obfuscatedAccountId == accountToken && purchase.isAcknowledged == false) {
                        Dlog.e("############### 구매 처리 ###############")

                        presenter.payment(
                            PaymentReq(
                                PaymentPayload(
                                    purchase.packageName,
                                    SubscriptionNotification(
                                        4,
                                        purchase.purchaseToken,
                                        productId
                                    )
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Dlog.e("onAcknowledgePurchaseResponse billingResult: $billingResult")
    }

    private fun setBottomAnimation(isVisible:Boolean) {
        // Passing true moves the bottom bar 55dp down from its resting place, and false moves it
        // back to 0. The move is animated over 200 ms.
        val y = if (isVisible) 55f else 0f

        binding.clBottom.animate().translationY(dp2px(y, this))
            .setDuration(200)
            .start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlingBonusEvent() {
        profile = hawkProfile()
        binding.doubleLay.visibility = if (profile.hasPointBonus) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBottomNavigationAnimation(event: BottomNavigationAnimationEventBus) {
        setBottomAnimation(event.isRun)
    }

    private fun fanLogWrite(fanLogTemporary: FanLogTemporary? = null) {
        var nudgeId = -1L
        var nudgeHint = ""

        // The nudge is only used when "today" is the first entry of parentFragNameArray. Otherwise
        // the extras carry nudgeId -1 and an empty hint.
        if (parentFragNameArray.indexOf("today") == 0 && isFanLogNudgeShow()) {
            // If no nudge data is stored, this falls back to id 0 with an empty text.
            val nudgeDisplayData = Hawk.get("nudgeDisplayData", NudgeDisplayData(0L, ""))
            nudgeId = nudgeDisplayData.id
            nudgeHint = nudgeDisplayData.string
            // Using the nudge records it in the history and tells listeners to hide it.
            setFanLogNudgeHistory()
            EventBus.getDefault().post(FanLogNudgeVisible(false))
        }

        val intent = Intent(this, FanLogWriteActivity::class.java)
        intent.putExtra("where", "tabBar")
        intent.putExtra("nudgeId", nudgeId)
        intent.putExtra("hint", nudgeHint)

        if (fanLogTemporary != null) {
            intent.putExtra("fanLogTemporary", fanLogTemporary)
        }

        startActivity(intent)
        setFirebaseAnalyticsByMenuButtonPressed("createFanLog", "bottom")
    }

    override fun guideTypeDismiss() {
        // Closing the guide resumes the launcher flow.
        onLauncherStep()
    }

    /**
     * Closes this activity and those below it in the task that share its affinity.
     */
    override fun exitClick() {
        finishAffinity()
    }

    override fun temporaryConfirmClick(temporaryType: String, contentType: Int, type: String) {
        // Drafts are stored per unit and per user. For example, unit 3 and user 42 use
        // "fanLogTemporary_3_42".
        val fanLogTemporary = Hawk.get<FanLogTemporary>("fanLogTemporary_${unitId}_${profile.userId}")

        // A stored draft is reopened only when "temporary" was chosen and the draft exists. Any
        // other answer deletes the key, even if nothing was stored, and starts a new write.
        if (temporaryType == "temporary" && fanLogTemporary != null) {
            fanLogWrite(fanLogTemporary)

        } else {
            Hawk.delete("fanLogTemporary_${unitId}_${profile.userId}")
            fanLogWrite()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArtistViewPagerPositionEvent(event: ArtistViewPagerPositionEvent) {
        Dlog.e("event: $event")
        parentFragmentArtistViewPagerPosition = event.position
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimelineViewPagerPositionEvent(event: TimelineViewPagerPositionEvent) {
        Dlog.e("event: $event")
        parentFragmentTimelineViewPagerPosition = event.position
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainNaviHomeEvent(event: MainNaviMenuEvent) {
        // Menu positions 0 to 4 map to tab names. Any other position is ignored.
        when (event.menuPosition) {
            0 -> onTabChange("today")
            1 -> onTabChange("artist")
            2 -> onTabChange("playSystem")
            3 -> onTabChange("timeline")
            4 -> onTabChange("fanLog")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogStatusBarStatusEvent(event: FanlogStatusBarStatusEvent) {
        isFanLogStatusBarStatusEvent = event.isSelected
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContentMarkEvent(event: ContentMarkEvent) {
        Dlog.e("event: $event")
        binding.cmtv.onContentMarkVisible(event.page)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainAristChange(event: MainAristChange) {
        // An unknown unitId gives -1 and does nothing. unitList must already be assigned, or
        // lateinit access throws.
        var position = unitList.indexOfFirst { it.unitId == event.unitId }

        if(position > -1) unitChoiceItemClick(position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainArtistChangeEvent(event: MainArtistChangeEvent) {
        Dlog.e("data: $event")
        setFirebaseAnalyticsByMenuButtonPressed("changeArtistUnit", "top")
        // The unit list is reloaded from Hawk each time, so the picker shows the stored list, not
        // a copy held in memory.
        unitList = Hawk.get("unitList")
        val dialog = UnitChoiceBottomDialogFragment.newInstance(unitList, unitId, this)
        dialog.show(supportFragmentManager, "unit")

        Hawk.put("ivArtistNameNew", false)
        EventBus.getDefault().post(ArtistNameNewEvent())

        // The artist-name tap counter only grows for users who are neither subscribed nor
        // previewing. The new count, for example 3 after the third tap, goes to onBMPage.
        if (!isSubscribed && !isPreview) {
            val artistNameTabCount = Hawk.get("artistNameTabCount", 0) + 1
            Hawk.put("artistNameTabCount", artistNameTabCount)
            onBMPage(artistNameTabCount, "follow", "artistPickerRepeat")
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeepLinkDataEvent(event: DeepLinkDataEvent) {
        Dlog.e("data: ${event.uri}")
        // A null or empty uri is ignored, so the non-null assertion only runs on a present value.
        if ((event.uri ?: "").isNotEmpty()) onDeepLinkData(event.uri!!.getDeepLinkType(this), 2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeepLinkPlaySystem(event: PlaySystemEventBus) {
        if (event.uri.isNotEmpty()) onPlaySystemDeepLink(event.uri.getDeepLinkType(this), event.userQuestId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAliveMainActivityPush(data: NotificationsData) {
        onNotificationData(data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOtherUnitPushProcess(data: OtherPushProcessEvent) {
        with(data.notificationData) {
            // A missing transferId counts as 0, and only positive ids are marked as read.
            if ((this.data?.transferId ?: 0L) > 0L) {
                getNotificationPresenter().notificationsTransferIdRead(NotificationsTransferIdReadReq(transferId = this.data?.transferId ?: 0L, type = this.data?.type ?: 0, unitId = this.data?.unitId ?: 0), transferId = this.data?.transferId ?: 0L)
            }
        }

        if (data.unitId > 0) {
            /* 다른 팀의 응원용 PUSH가 오면 팀을 먼저 변경 처리한다. */
            tmpNotificationsData = data.notificationData
            presenter.getCheering(unitId = data.unitId)
            loadArtistLogic(unitId = data.unitId)
        } else {
            onNotificationData(data.notificationData)
        }
    }
}

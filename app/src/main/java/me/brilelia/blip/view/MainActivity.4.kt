package me.brilelia.blip.view

import android.content.Intent
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.orhanobut.hawk.Hawk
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
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.eventbus.TimeLineRecodeSendEvent
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.presenter.contract.MainContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.isPopupShow
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ArtistContents
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_FanLog
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_Timeline
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_Today
import me.brilelia.blip.view.base.BaseActivityV2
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
    , CenterBackPressPopupDialogFragment.BackPressPopupClickListener
{
    private val targetProductIdList: ArrayList<String> = ArrayList()
    private val tabHistory: ArrayList<String> = ArrayList()
    private var isSubscribed = false // 구독

    /**
     * popupData: 메인 접속 시 가져온 데이터로 팝업 호출시 사용
     */
    private var popupData: PopupData? = null
    private var isWelcomePopupData = false

    private fun openPopup(popupData: PopupData?) {
        // popupData is stored even when it is null. isWelcomePopupData is only recomputed for
        // non-null data and otherwise keeps its earlier value. onLauncherStep runs in both cases.
        this.popupData = popupData
        if(popupData != null) {
            this.isWelcomePopupData = isPopupShow(popupData)
        }
        onLauncherStep()
    }

    private fun onGdpr() {
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Kept in a field so the form callback can read canRequestAds() through activity.
        this.consentInformation = consentInformation
        val activity = this
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // The consent form is loaded only after the info update succeeds. A failed update
                // only logs the error.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { loadAndShowError ->
                    val loadAndShowErrorCode = loadAndShowError?.errorCode
                    val loadAndShowErrorMessage = loadAndShowError?.message
                    Dlog.e("loadAndShowError: $loadAndShowErrorCode, $loadAndShowErrorMessage")

                    if (activity.consentInformation.canRequestAds()) {
                        Dlog.e("canRequestAds")
                    }
                }
            },
            {
                    requestConsentError -> Dlog.e("requestConsentError: ${requestConsentError.errorCode}, ${requestConsentError.message}")
            }
        )
        // requestConsentInfoUpdate is asynchronous, so this logs the consent state already stored,
        // not the result of this update.
        Dlog.e("canRequestAds: ${consentInformation.canRequestAds()}")
    }

    private lateinit var consentInformation: ConsentInformation

    private lateinit var billingClient: BillingClient

    private fun onBilling() {
        // Cleared first so that calling onBilling again does not add the monthly product id twice.
        targetProductIdList.clear()
        targetProductIdList.add(getString(R.string.subscribeProductForMonthId))

        billingClient = BillingClient.newBuilder(this)
            .setListener { billingResult, purchases ->
                Dlog.e("billingResult: $billingResult, purchases: $purchases")
            }
            .enablePendingPurchases()
            .build()

        billingClient.startConnection(object: BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                /**
                 * 결제 과정에서 Service와 연결 끊겼을때.
                 */

                Dlog.e("onBillingServiceDisconnected")
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Dlog.e("onBillingSetupFinished billingResult: $billingResult")
                // Subscription purchases are queried only when setup returns OK. Any other
                // response code is logged and nothing else happens.
                if(billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchases(BillingClient.ProductType.SUBS)
                }
            }
        })
    }

    fun queryPurchases(productType: String) {
        // If the client is not ready, the activity itself is passed as the setup listener for the
        // reconnect. The query below is still issued right away, not after setup finishes.
        if(!billingClient.isReady){
            billingClient.startConnection(this)
        }
        // Results arrive in this activity's PurchasesResponseListener callback.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), this)
    }





    private lateinit var ivArray: Array<ImageView>
    private lateinit var tvArray: Array<TextView>

    private var parentFragmentArtistViewPagerPosition = 0
    private var parentFragmentTimelineViewPagerPosition = 0
    private fun onClick() {
        val ivToday = binding.ivToday
        val ivArtist = binding.ivArtist
        val ivPlaySystem = binding.ivPlaySystem
        val ivTimeline = binding.ivTimeline
        val ivFanlog = binding.ivFanlog
        // Order must match parentFragNameArray, because onTabChange highlights icons and labels by
        // index.
        ivArray = arrayOf(ivToday, ivArtist, ivPlaySystem, ivTimeline, ivFanlog)
        val tvToday = binding.tvToday
        val tvArtist = binding.tvArtist
        val tvPlaySystem = binding.tvPlaySystem
        val tvTimeline = binding.tvTimeline
        val tvFanlog = binding.tvFanlog
        tvArray = arrayOf(tvToday, tvArtist, tvPlaySystem, tvTimeline, tvFanlog)

        val activity = this
        val vToday = binding.vToday
        val vArtist = binding.vArtist
        val vQuest = binding.vQuest
        val vFanLog = binding.vFanLog
        val vTimeline = binding.vTimeline
        vToday.setOnClickListener {
            val loginData = Hawk.get<LoginData?>("loginData")
            // Without stored login data, the today page event is skipped, but the menu button
            // event below is still sent.
            if(loginData != null) {
                setFirebaseAnalyticsByPAGE_Today(loginData.testerType)
            }
            setFirebaseAnalyticsByMenuButtonPressed("today", "bottom")
            onTabChange("today")
        }
        vArtist.setOnClickListener {
            setFirebaseAnalyticsByPAGE_ArtistContents()
            setFirebaseAnalyticsByMenuButtonPressed("artistContents", "bottom")
            onTabChange("artist")
        }
        vQuest.setOnClickListener {
            // When onPreviewCheck(1) returns true, the tab is not opened.
            if(!onPreviewCheck(1)) {
                onTabChange("playSystem")
            }
        }
        vFanLog.setOnClickListener {
            if(!onPreviewCheck(1)) {
                setFirebaseAnalyticsByPAGE_FanLog(1, "tabBar")
                setFirebaseAnalyticsByMenuButtonPressed("fanLog", "bottom")
                onTabChange("fanLog")
                if(!isSubscribed) {
                    // The counter is kept in Hawk, so it carries over between launches and is
                    // never reset here. It only grows while the user is not subscribed, and only
                    // for taps that pass the preview check.
                    val n = Hawk.get("fanLogTabCount", 0) + 1
                    Hawk.put("fanLogTabCount", n)
                    onBMPage(n, "template", "fanLogRepeat")
                }
            }
        }
        vTimeline.setOnClickListener {
            setFirebaseAnalyticsByPAGE_Timeline()
            setFirebaseAnalyticsByMenuButtonPressed("timeline", "bottom")
            onTabChange("timeline")
        }
        // Index 0 is preselected, so "today" needs no onTabChange call. As a result, that first
        // tab is not added to tabHistory.
        ivArray[0].setSelected(true)
        tvArray[0].setSelected(true)
        tvArray[0].setTypeface(Typeface.DEFAULT_BOLD)
        when (tab) {
            "timeline" -> onTabChange("timeline")
            "artist" -> onTabChange("artist")
            "fanLog" -> onTabChange("fanLog")
            "today" -> {}
            "playSystem" -> onTabChange("playSystem")
        }
    }

    private fun onTabSubType(isNowChange: Boolean = false, isWrite: Boolean = false) {
        when (tab) {
            "artist" -> {
                // Only the artist tab receives isWrite. Tabs other than artist and timeline ignore
                // the sub type.
                getArtistFragment().setSubType(subType, isNowChange, isWrite)
            }
            "timeline" -> {
                getTimelineFragment().setSubType(subType, isNowChange)
            }
            else -> {

            }
        }
    }

    private lateinit var parentFragNameArray: Array<String>

    private fun onTabChange(parentFragName: String, isBack: Boolean = false) {
        EventBus.getDefault().post(TimeLineRecodeSendEvent())

        // Back navigation does not record the tab again, so revisiting it does not push it back
        // onto tabHistory.
        if(!isBack) {
            tabHistory.add(parentFragName)
            setBottomAnimation(false)
        }
        // indexOf gives -1 for a name not in parentFragNameArray. Then no icon or label is
        // selected and no status bar branch runs.
        val position = parentFragNameArray.indexOf(parentFragName)
        for ((i, j) in ivArray.withIndex()) {
            j.isSelected = i == position
        }
        for ((i, j) in tvArray.withIndex()) {
            j.setSelected(i == position)
            j.typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        when (position) {
            0 -> {
                setStatusBarColor(true, true)
            }
            1 -> {
                setStatusBarColor(true, true)
            }
            2 -> {
                setStatusBarColor(true, true)
            }
            3 -> {
                setStatusBarColor(true, true)
            }
            // Only index 4, the last icon (ivFanlog), uses setStatusBarColor(false, false).
            4 -> {
                setStatusBarColor(false, false)
            }
            else -> {}
        }
        val vp = binding.vp
        // Tapping the tab that is already shown does not switch pages. It posts a move-top event
        // carrying the stored pager positions instead.
        if (vp.getCurrentItem() == position) {
            EventBus.getDefault().post(
                ParentFragmentAndChildMoveTop(
                    parentFragName,
                    parentFragmentArtistViewPagerPosition,
                    parentFragmentTimelineViewPagerPosition
                )
            )
        } else {
            // false switches pages without the smooth-scroll animation.
            vp.setCurrentItem(position, false)
        }
    }

    private fun onBMPage(n: Int, subscribeType: String, where: String) {
        // Only the exact counts 10 and 50 open the subscribe screen. For example, taps 9, 11 and
        // 51 do nothing.
        when(n) {
            10,
            50 -> subscribe(subscribeType, where)
        }
    }

    fun subscribe(subscribeType: String, where: String) {
        val intent = Intent(this, SubscribeActivity::class.java)
        intent.putExtra("subscribeType", subscribeType)
        intent.putExtra("where", where)
        subscribeActivityLauncher.launch(intent)
    }
}

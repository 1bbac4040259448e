package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesResponseListener
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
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
import me.brilelia.blip.eventbus.OtherPushProcessEvent
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.LocalizationReq
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.presenter.MainPresenter
import me.brilelia.blip.presenter.contract.MainContract
import me.brilelia.blip.util.getDeviceInfo
import me.brilelia.blip.util.getStatusBarHeight
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.view.base.BaseActivityV2

// This part of the MainActivity class covers push and intent-extra routing,
// unit lookup and selection, resume and start handling, and status bar setup.
// Members used here that are declared in other parts of the class:
//   fun getPlayBookFragment(): PlayBookFragment
//   fun getFanLogFragment(): ProfileFragment
//   private fun onData()
//   private fun openPopup(popupData: PopupData)
//   private fun onGdpr()
//   private fun onBilling()
//   private fun onClick()
//   fun onTabChange(s: String, z: Boolean)  (z has a default value)
//   private fun setStatusBarColor(isVisible: Boolean, dark: Boolean)
//   fun loading(isShow: Boolean)
//   private fun nextApiCall()
//   fun onOtherUnitPushProcess(event: OtherPushProcessEvent)
//   private fun setNotificationObserve()
class MainActivity : BaseActivityV2<ActivityMainBinding>(), MainContract.View, UnitChoiceBottomDialogFragment.UnitChoiceClickListener, WelcomeDialogFragment.WelcomeClickListener, CenterWelcomePreviewDialogFragment.WelcomePreviewClickListener, CenterWelcomePopupDialogFragment.WelcomePopupClickListener, MarkArchiveClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, BillingClientStateListener, PurchasesResponseListener, AcknowledgePurchaseResponseListener, CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener, GuideTypeDialogFragment.GuideTypeFilterClickListener, CenterBackPressPopupDialogFragment.BackPressPopupClickListener {
    private lateinit var presenter: MainPresenter
    private var fixedLoginData: LoginData? = null
    private var fixedUnitId = 0
    private var height = 0
    private var isAlarmGeneralCall = false
    private var isPreview = false
    private var isSubscribed = false
    var unitId = 0


    /**
     * The extra is removed after handling, so the same push is not processed again if this intent
     * is checked a second time.
     */
    private fun checkPushEvent(newIntent: Intent) {
        val pushEvent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed lookup is used. Older versions use the untyped call, and
                // the safe cast yields null for a value of another type.
                newIntent.getParcelableExtra(
                    "pushEvent",
                    OtherPushProcessEvent::class.java
                )
            } else {
                newIntent.getParcelableExtra<Parcelable>("pushEvent") as? OtherPushProcessEvent
            }
        pushEvent?.run { onOtherUnitPushProcess(this) }
        newIntent.removeExtra("pushEvent")
    }

    private fun checkOpenProfileTab(newIntent: Intent) {
        if (newIntent.hasExtra("isNeedOpenProfileBadge")) {
            getFanLogFragment().arguments = bundleOf("moveBadge" to true, "isTab" to true)
            onTabChange("fanLog")
        }
    }

    /**
     * Each extra below replaces the PlayBook fragment's whole arguments bundle. If several are
     * present, the last one set (landingPhotoCard) is the only one kept.
     */
    private fun checkOpenPlaySystem(newIntent: Intent) {
        if (newIntent.hasExtra("isNeedOpenPlaySystem")) {
            if (newIntent.hasExtra("openQuestId")) {
                val openQuestId = newIntent.getIntExtra("openQuestId", 0)
                getPlayBookFragment().arguments = bundleOf("openQuestId" to openQuestId)
                newIntent.removeExtra("openQuestId")
            }
            if (newIntent.hasExtra("openQuestChallengeId")) {
                val openQuestChallengeId =
                    newIntent.getIntExtra("openQuestChallengeId", 0)
                getPlayBookFragment().arguments =
                    bundleOf("openQuestChallengeId" to openQuestChallengeId)
                newIntent.removeExtra("openQuestChallengeId")
            }
            if (newIntent.hasExtra("landingPhotoCard")) {
                val texId = newIntent.getIntExtra("landingPhotoCard", 0)
                getPlayBookFragment().arguments = bundleOf("landingPhotoCard" to texId)
                newIntent.removeExtra("landingPhotoCard")
            }
            // The tab switch happens after the arguments are set, so the fragment can read them
            // when it is shown.
            onTabChange("playSystem")
            if (newIntent.hasExtra("openWebView")) {
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", newIntent.getStringExtra("url"))
                intent.putExtra("where", "playBook")
                intent.putExtra("isFullWebView", true)
                startActivity(intent)
            }
        }
    }

    // 아티스트 데이터가 없다면..
    private fun lostUnitData() {
        val list: ArrayList<ArtistUnitsData> = Hawk.get("unitList")
        fixedUnitId = list[0].unitId
        nextApiCall()
    }

    /**
     * Nothing happens if the current unitId is still in the stored list. Otherwise it falls back
     * to the first stored unit, and an empty list leaves everything as is.
     */
    private fun loadArtistLogic() {
        val unitList: ArrayList<ArtistUnitsData> =
            Hawk.get<ArrayList<ArtistUnitsData>>("unitList", ArrayList()) ?: ArrayList()
        val checkId = unitList.find { it.unitId == unitId }
        if (checkId != null) return
        if (unitList.size > 0) {
            fixedUnitId = unitList[0].unitId
            nextApiCall()
        }
    }

    /**
     * An id not found in the stored list is ignored. A match is saved as the current unit before
     * the next API call.
     */
    private fun loadArtistLogic(unitId: Int) {
        val unitList: ArrayList<ArtistUnitsData> =
            Hawk.get<ArrayList<ArtistUnitsData>>("unitList", ArrayList()) ?: ArrayList()
        val unit = unitList.find { it.unitId == unitId }
        unit?.let {
            Hawk.put("unitData", it)
            Hawk.put("unitId", it.unitId)
            fixedUnitId = unitId
            nextApiCall()
        }
    }

    override fun onResume() {
        super.onResume()
        loading(false)
        loadArtistLogic()
        isSubscribed = hawkIsSubscribed()
        // checkQuestUnread writes today's date as a side effect. The red dot therefore shows only
        // on the first resume of each calendar day.
        binding.questRedDotLay.visibility = if (!checkQuestUnread()) View.GONE else View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Returns true at most once per day. It compares today's yyyyMMdd string with the stored one
     * and saves today's date when they differ.
     */
    private fun checkQuestUnread() : Boolean {
        val now = Calendar.getInstance().time
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(now)
        if(today != Hawk.get<String>("playSystemUnread", "10001029")){
            Hawk.put("playSystemUnread", today)
            return true
        }
        return false
    }

    override fun start() {
        setNotificationObserve()
        onStatusHeight()
        // The presenter is built here, so the presenter calls later in this method depend on this
        // line running first.
        presenter = MainPresenter(this)
        presenter.setView(this)
        onData()
        onGdpr()
        onBilling()
        onClick()
        setAirBridgeAction()

        if (isAlarmGeneralCall && !isPreview) {
            presenter.alarmGeneral()
        }

        val deviceInfo = getDeviceInfo(this)
        // Localization is sent when the stored country or language differs from the device. A null
        // fixedLoginData counts as a mismatch unless the device values are also null.
        if (fixedLoginData?.countryCode != deviceInfo.countryIso ||
            fixedLoginData?.languageCode != deviceInfo.systemLanguage) {
            presenter.localization(
                LocalizationReq(
                    deviceInfo.countryIso,
                    deviceInfo.systemLanguage
                )
            )
        }

        presenter.getPopup {
            openPopup(it)
        }

        presenter.getTotalUnread(unitId) { }
    }

    private fun setAirBridgeAction() {
        intent.getStringExtra("airbridgeUnitId")
        val url = intent.getStringExtra("airbridgeUrl")
        val dirFollow = intent.getBooleanExtra("needOpenFollowActivity", false)

        // The follow flag takes precedence: the URL extra is ignored when this flag is set.
        if (dirFollow) {
            val intent = Intent(this, RegitActivity::class.java)
            intent.putExtra("type", "2")
            startActivity(intent)
            return
        }

        url?.run {
            // An empty URL opens nothing.
            if (isNotEmpty()) {
                val intent = Intent(this@MainActivity, InWebActivity::class.java)
                intent.putExtra("url", this)
                startActivity(intent)
            }
        }
    }

    private fun onStatusHeight() {
        setStatusBarColor(true, true)
        // 0 is a fully transparent color, so the content behind shows through the status bar.
        window.statusBarColor = 0
        height = getStatusBarHeight(resources)
        // The spacer view takes the status bar's height, so the layout below it starts under the
        // bar.
        binding.vStatus.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = this@MainActivity.height
            binding.vStatus.layoutParams = this
        }
    }

}

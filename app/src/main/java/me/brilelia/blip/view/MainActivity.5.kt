package me.brilelia.blip.view

import android.content.Intent
import android.view.View
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesResponseListener
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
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
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.contract.MainContract
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_TodayLayer
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_Welcome
import me.brilelia.blip.util.setFullscreen
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.util.setStatusBarHeight
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.chat.ChatListActivity

class MainActivity : BaseActivityV2<ActivityMainBinding>(), MainContract.View,
    UnitChoiceBottomDialogFragment.UnitChoiceClickListener, WelcomeDialogFragment.WelcomeClickListener,
    CenterWelcomePreviewDialogFragment.WelcomePreviewClickListener,
    CenterWelcomePopupDialogFragment.WelcomePopupClickListener,
    MarkArchiveClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener, BillingClientStateListener, PurchasesResponseListener,
    AcknowledgePurchaseResponseListener, CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    GuideTypeDialogFragment.GuideTypeFilterClickListener,
    CenterBackPressPopupDialogFragment.BackPressPopupClickListener {

    private lateinit var profile: Profile
    private lateinit var unitData: ArtistUnitsData
    private var unitId = 0
    private var height = 0

    private var popupData: PopupData? = null
    private var isWelcomePopup = false
    private var isWelcomePreviewPopup = false
    private var isWelcomePopupData = false

    private var step = 0
    private var tab: String? = null
    private var subType: String? = null
    private var deepLinkUri: String? = null
    private var isPreview = false

    private fun setStatusBarColor(isVisible: Boolean, dark: Boolean) {
        // When hidden, the pager gets zero status bar height and the status view is removed from
        // layout, so content starts at the top edge.
        setStatusBarHeight(if (isVisible) height else 0, binding.vp)
        binding.vStatus.visibility = if (isVisible) View.VISIBLE else View.GONE
        setFullscreen(window, true)
        setStatusBar(this, this, android.R.color.transparent, dark)
    }

    /**
     * Each branch clears its own flag, so repeated calls step through welcome, then preview, then
     * today popup, and finally the deep link. Only one of them runs per call.
     */
    private fun onLauncherStep() {
        val element = Thread.currentThread().stackTrace[4]
        element.fileName
        element.lineNumber
        element.methodName
        when {
            isWelcomePopup -> {
                // 1. 웰컴팝업 - WELCOME POPUP
                step = 1
                // The stored key is per unit, e.g. unitId 7 deletes "isArtistAdd7", leaving other
                // units' flags untouched.
                Hawk.delete("isArtistAdd$unitId")
                isWelcomePopup = false

                onHaptic()
                val user = profile.nicknameLtr
                val artist = getArtistNameByLanguage(unitData.unitArtist, getLanguage())
                WelcomeDialogFragment.newInstance(user, artist, this)
                    .apply {
                        // Back press and outside touch cannot dismiss this dialog; it closes only
                        // through its own buttons.
                        isCancelable = false
                        show(supportFragmentManager, "welcome")
                    }
                setFirebaseAnalyticsByPOPUP_Welcome()
            }

            /* 아티스트 프리뷰 오픈 팝업 처리 - ARTIST PREVIEW OPEN */
            isPreview && isWelcomePreviewPopup -> {
                step = 2
                Hawk.delete("isPreviewArtist$unitId")
                isWelcomePreviewPopup = false

                onHaptic()
                CenterWelcomePreviewDialogFragment.newInstance(unitData.unitArtist, this)
                    .apply {
                        isCancelable = false
                        show(supportFragmentManager, "welcome_preview")
                    }
            }

            // step becomes 3 even when popupData is null, in which case nothing is shown and no
            // event is logged.
            isWelcomePopupData -> {
                // 2. 오늘 한 번 보이는 레이어팝업 - TODAY LAYER POPUP
                step = 3
                isWelcomePopupData = false

                if (popupData != null) {
                    // Analytics 이벤트 전송
                    val name = popupData?.name ?: "none"
                    setFirebaseAnalyticsByPOPUP_TodayLayer(name, popupData?.testerType)

                    popupData?.let {
                        CenterWelcomePopupDialogFragment.newInstance(it, this).apply {
                            show(supportFragmentManager, "popup")
                        }
                    }
                }

            }

            else -> {
                step = 4
                // 3. 딥링크 데이터 세팅 - PLAY_SYSTEM
                val data = deepLinkUri ?: ""
                if (data.isNotEmpty()) {
                    onDeepLinkData(getDeepLinkType(data, this), 1)
                    this.deepLinkUri = null
                }
            }
        }
    }

    /**
     * True when the pager is currently showing the given position.
     */
    fun currentViewPagerFragment(position: Int) = binding.vp.currentItem == position

    /**
     * PLAY_SYSTEM - DEEPLINK TYPE 처리
     */
    private fun onPlaySystemDeepLink(data: DeepLinkData, userQuestId: Int = 0) {
        // Result codes not listed below fall through silently, with no toast and no navigation.
        when (data.resultCode) {
            0 -> {
                // 타입이 아닌 경우
                onToastCustom(getString(R.string.str_common_deep_link_not_found))
            }

            51002 -> {
                tab = "artist"
                subType = "schedule"
                onTabChange("artist")
                onTabSubType(true)
            }
            51005 -> {
                tab = "timeline"
                subType = "feed"
                onTabChange("timeline")
                onTabSubType(true)
            }
            51006 -> {
                tab = "timeline"
                subType = "new"
                onTabChange("timeline")
                onTabSubType(true)
            }
            51007 -> {
                tab = "timeline"
                subType = "challenge"
                onTabChange("timeline")
                onTabSubType(true)
            }

            52002 -> {
                tab = "artist"
                subType = "radar"
                onTabChange("artist")
                onTabSubType(true)
            }
            52003 -> {
                tab = "artist"
                subType = "topic"
                onTabChange("artist")
                onTabSubType(true)
            }
            52004 -> {
                tab = "artist"
                subType = "collection"
                onTabChange("artist")
                onTabSubType(true)
            }
            // Same tab and subType as 52004, but passes an extra true to onTabSubType.
            52006 -> {
                tab = "artist"
                subType = "collection"
                onTabChange("artist")
                onTabSubType(true, true)
            }
            // Same tab and subType as 52003, but passes an extra true to onTabSubType.
            52007 -> {
                tab = "artist"
                subType = "topic"
                onTabChange("artist")
                onTabSubType(true, true)
            }

            54030 -> {
                // 팬로그 작성
                val uri = data.uri
                val scheduleId = uri?.getQueryParameter("scheduleId")
                val challengeId = uri?.getQueryParameter("challengeId")
                val fileId = uri?.getQueryParameter("fileId")

                // Repeated tag parameters become hashtags; "?tag=a&tag=b" gives "#a#b".
                val tag = uri?.getQueryParameters("tag")?.map { "#$it" }
                val text = tag?.joinToString("") ?: ""

                // Extras are added only when they hold a value, so the receiver sees a missing key
                // rather than 0, null or "".
                val intent = Intent(this, FanLogWriteActivity::class.java)
                if (data.timeInMillis > 0) intent.putExtra("timeInMillis", data.timeInMillis)
                if (data.fanLogChallenge != null) intent.putExtra("fanLogChallenge", data.fanLogChallenge)
                if (!scheduleId.isNullOrEmpty()) intent.putExtra("scheduleId", scheduleId)
                if (!challengeId.isNullOrEmpty()) intent.putExtra("challengeId", challengeId)
                if (!fileId.isNullOrEmpty()) intent.putExtra("fileId", fileId)
                if (!tag.isNullOrEmpty()) intent.putExtra("text", text)
                // userQuestId defaults to 0, which means no quest and adds no extra.
                if (userQuestId > 0) intent.putExtra("userQuestId", userQuestId)
                intent.putExtra("where", "deepLink")
                startActivity(intent)
            }
            54040 -> {
                // 인앱 웹뷰
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", data.url)
                startActivity(intent)
            }

            55000 -> {
                // 잠시 기다린 뒤 메인 스레드에서 처리
                CoroutineScope(Dispatchers.IO).async {
                    delay(200)
                    withContext(Dispatchers.Main) {
                        onPlaySystemDeepLinkMain(userQuestId)
                    }
                }
            }
        }
    }

    /**
     * chatId and messageId are put only when non-null, so a bare call opens the list without a
     * target.
     */
    private fun openChatList(chatId: Int? = null, messageId: Int? = null) {
        val intent = Intent(this, ChatListActivity::class.java)
        if (chatId != null) intent.putExtra("chatId", chatId)
        if (messageId != null) intent.putExtra("messageId", messageId)
        startActivity(intent)
    }

}

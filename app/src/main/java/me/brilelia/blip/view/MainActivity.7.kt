package me.brilelia.blip.view

import androidx.core.os.bundleOf
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesResponseListener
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
import me.brilelia.blip.eventbus.MainArtistChangeCloseEvent
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.PaymentResultData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.presenter.MainPresenter
import me.brilelia.blip.presenter.contract.MainContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getChitchatParsing
import me.brilelia.blip.util.getCollectionParsing
import me.brilelia.blip.util.getCommonCall
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getGrillParsing
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getRadarParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.setFirebaseAnalyticsByChangeArtistUnit
import me.brilelia.blip.util.setFirebaseAnalyticsByCommonPageShortcutBannerPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Date

class MainActivity : BaseActivityV2<ActivityMainBinding>()
    , MainContract.View, UnitChoiceBottomDialogFragment.UnitChoiceClickListener, WelcomeDialogFragment.WelcomeClickListener
    , CenterWelcomePreviewDialogFragment.WelcomePreviewClickListener, CenterWelcomePopupDialogFragment.WelcomePopupClickListener, MarkArchiveClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, BillingClientStateListener, PurchasesResponseListener, AcknowledgePurchaseResponseListener, CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener, GuideTypeDialogFragment.GuideTypeFilterClickListener, CenterBackPressPopupDialogFragment.BackPressPopupClickListener
{
    private lateinit var presenter: MainPresenter
    private lateinit var profile: Profile
    // Both ids start at -1 until a unit is known.
    var unitId = -1
    private var fixedUnitId = -1
    private var isPreview = false
    private lateinit var unitList: ArrayList<ArtistUnitsData>
    private var pushKey: String? = null
    private lateinit var req: AlarmReq
    private lateinit var billingClient: BillingClient

    override fun revisionNext(data: RevisionData) {
        // This request uses fixedUnitId, the unit picked in the chooser, not unitId.
        val call: CommonCall = getCommonCall(data.revisions, fixedUnitId, "main")
        presenter.artistUnitsContextAndCommon(fixedUnitId, call, PushTokenReq("android", pushKey))
    }

    override fun alarmNest(data: MessageData) {
        onToastCustom(data.message)

        val alarmData = AlarmData(req.isEnabled, null)
        // Alarm settings are stored per user, so userId 42 is stored under "alarmData42". req must
        // already be assigned by the request that produced this response.
        Hawk.put("alarmData${profile.userId}", alarmData)
    }

    override fun radarNext(data: RadarsData) {
        loading(false)
        data.getRadarParsing()
        val intent = Intent(this@MainActivity, RadarDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun topicNext(data: TopicsData) {
        loading(false)
        data.getTopicParsing()
        // data.type must be 10, 20 or 21. Any other value leaves intent unassigned, and reading it
        // in startActivity throws UninitializedPropertyAccessException.
        lateinit var intent: Intent
        when (data.type) {
            10 -> {
                intent = Intent(this@MainActivity, TopicAOrBDetailActivity::class.java)
                // The cast assumes getTopicParsing left an item that matches the type code. A
                // mismatch throws ClassCastException before any screen opens.
                intent.putExtra("data", data.item as TopicAOrB)
            }
            20 -> {
                intent = Intent(this@MainActivity, TopicPollDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicPoll)
            }
            21 -> {
                intent = Intent(this@MainActivity, TopicTalkDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicTalk)
                // Only the talk screen also receives the raw type code, as "dataType".
                intent.putExtra("dataType", data.type)
            }
        }
        startActivity(intent)
    }

    override fun topicIdHashNext(data: TopicsData) {
        loading(false)
        data.getTopicParsing()
        // The same type rule as topicNext applies. Any type other than 10, 20 or 21 leaves intent
        // unassigned and startActivity throws.
        lateinit var intent: Intent
        when (data.type) {
            10 -> {
                intent = Intent(this@MainActivity, TopicAOrBDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicAOrB)
            }
            20 -> {
                intent = Intent(this@MainActivity, TopicPollDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicPoll)
            }
            21 -> {
                intent = Intent(this@MainActivity, TopicTalkDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicTalk)
                intent.putExtra("dataType", data.type)
            }
        }
        startActivity(intent)
    }

    override fun collectionNext(data: CollectionsData) {
        loading(false)
        data.getCollectionParsing()
        val intent = Intent(this@MainActivity, CollectionDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun collectionIdHashNext(data: CollectionsData) {
        loading(false)
        data.getCollectionParsing()
        val intent = Intent(this@MainActivity, CollectionDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun chitchatNext(data: ChitchatData) {
        loading(false)
        data.getChitchatParsing()
        val intent = Intent(this@MainActivity, ChitchatDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun chitchatIdHashNext(data: ChitchatData) {
        loading(false)
        data.getChitchatParsing()
        val intent = Intent(this@MainActivity, ChitchatDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun fanLogNext(data: FanLogData) {
        loading(false)
        data.getFanLogParsing()
        val intent = Intent(this@MainActivity, FanLogContainActivity::class.java)
        // FanLogContainActivity reads a nested Bundle under "data" and opens at startDestination.
        // profileIdHashNext sends the same key without a start destination.
        intent.putExtra("data", bundleOf("data" to data))
        intent.putExtra("startDestination", R.id.fanlog_detail)
        startActivity(intent)
    }

    override fun scheduleNext(data: ScheduleData) {
        loading(false)
        data.getScheduleParsing(getScheduleTagId())
        val intent = Intent(this@MainActivity, ScheduleDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun noticeNext(data: NoticesData, where: String) {
        loading(false)
        data.getNoticeParsing()
        val intent = Intent(this@MainActivity, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", where)
        startActivity(intent)
    }

    override fun triviaNext(data: TriviaData) {
        loading(false)
        val intent = Intent(this@MainActivity, TriviaDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun grillNext(data: GrillData) {
        loading(false)
        data.getGrillParsing()

        // A null endDate means the grill never closes. Otherwise it stays open up to and including
        // its end instant, compared against the current time.
        if (data.endDate == null || data.endDate!! >= Date()) {
            val intent = Intent(this@MainActivity, GrillCommentDetailActivity::class.java)
            intent.putExtra("data", data)
            startActivity(intent)
        } else
            onToastCustom(getString(R.string.str_grill_comment_end))
    }

    override fun profileIdHashNext(data: ProfileData) {
        loading(false)
        // When the profile is missing, nothing opens, but the loader has already been hidden.
        if(data.profile != null) {
            val to = data.profile!!
            // The "deepLink" value lets the fan log screen tell this entry apart from in-app
            // navigation.
            val startDestinationBundle = bundleOf(
                "userId" to to.userId,
                "where" to "deepLink"
            )
            val intent = Intent(this@MainActivity, FanLogContainActivity::class.java)
            intent.putExtra("data", startDestinationBundle)
            startActivity(intent)
        }
    }

    override fun paymentNext(data: PaymentResultData, purchaseToken: String) {
        Dlog.e("data: $data")
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // The outcome arrives in this activity's AcknowledgePurchaseResponseListener callback.
        // Play Billing refunds purchases that are not acknowledged within three days.
        billingClient.acknowledgePurchase(
            acknowledgePurchaseParams
            , this@MainActivity
        )
    }

    override fun loading(isShow: Boolean) {
        if (isShow)
            onShowLoading(this@MainActivity)
        else
            onHideLoading()
    }

    // The loader is hidden before the message so a failed request never leaves it on screen.
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        data.code
    }

    override fun crash() {
        loading(false)
    }

    // A timeout hides the loader and shows the common delay message instead of the server text.
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun unitChoiceAddClick() {
        // Type 2 is the login prompt shown when adding an artist is blocked in preview.
        if(!onPreviewCheck(2)) {
            try {
                val intent = Intent(this@MainActivity, RegitActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("tab", "artistSelection")
                startActivity(intent)
            } catch (e: Exception) {
                e.setFirebaseCrashLogRecord()
            }
        }
    }

    // This has a side effect: in preview mode it shows the login dialog. type and uri are passed
    // through to that dialog.
    private fun onPreviewCheck(type: Int = 1, uri: String = ""): Boolean {
        if(isPreview) {
            CenterLoginOtherDialogFragment.newInstance(this, type, uri)
                .show(supportFragmentManager, "login_other_simple")
        }

        // Callers go ahead only on false, so a preview user sees the dialog instead of the action.
        return isPreview
    }

    override fun unitChoiceItemClick(position: Int) {
        // Positions at or beyond the list size are ignored, so a stale click after the list
        // shrinks does nothing.
        if(unitList.size > position) {
            val data = unitList[position]
            // fixedUnitId must be set before nextApiCall so that the call reads the newly chosen
            // unit.
            fixedUnitId = data.unitId
            nextApiCall()
            setFirebaseAnalyticsByChangeArtistUnit(fixedUnitId, data)
        }
    }

    override fun unitBoardItemClick(position: Int) {
        // position is not used. The board always opens for the current unitId.
        val intent = Intent(this@MainActivity, ArtistboardActivity::class.java)
        intent.putExtra("unitId", unitId)
        startActivity(intent)
        setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage("showArtistBoard", "changeArtist")
    }

    override fun unitChoiceDismiss() {
        // Other screens listening on the default EventBus learn that the artist chooser closed.
        EventBus.getDefault().post(MainArtistChangeCloseEvent())
    }

    override fun unitChoiceBannerClick() {
        // Preview users go straight to the common page. Logged-in users reach it through
        // RegitActivity with type "2".
        if(isPreview) {
            val intent = Intent(this@MainActivity, CommonContentActivity::class.java)
            intent.putExtra("tab", "commonPage")
            startActivity(intent)
        } else {
            val intent = Intent(this@MainActivity, RegitActivity::class.java)
            intent.putExtra("type", "2")
            intent.putExtra("tab", "commonPage")
            startActivity(intent)
        }
        setFirebaseAnalyticsByCommonPageShortcutBannerPressed(
            if(!isPreview) "loggedIn" else "browse"
        )
    }

}

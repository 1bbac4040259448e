/*
 * Runs an event promotion screen with a paged banner carousel and its dot indicator, a fixed
 * notice list, share buttons and a button that starts a free trial subscription. The trial button
 * drives a chain of presenter calls and view callbacks: subscribeTrial, then subscribeTrialNext,
 * then me("result"), then meNext, then initFrames, then initFramesNext, then profile, then
 * profileNext, which stores the profile, returns RESULT_OK and closes the screen. unitId and
 * profile are read from Hawk in onData and used later by initFramesNext. Sharing opens a system
 * chooser whose chosen target comes back through a broadcast receiver and is logged to analytics.
 */
package me.brilelia.blip.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.EventScheduleInfoAdapter
import me.brilelia.blip.adapter.SubscribeBannerAdapter
import me.brilelia.blip.adapter.SubscribeDotAdapter
import me.brilelia.blip.databinding.ActivityEventOliveBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.ProfileFrameEvent
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.SubscribeBanner
import me.brilelia.blip.presenter.EventOlivePresenter
import me.brilelia.blip.presenter.contract.EventOliveContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.allWidgetBroadcast
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isEventOliveStartTimeAndEndTimeRange
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_EventOliveyoung
import me.brilelia.blip.util.setFirebaseAnalyticsByShareApp
import me.brilelia.blip.util.setFirebaseAnalyticsByTryGetSuperBlipTrial
import me.brilelia.blip.util.setFirebaseAnalyticsByTryShareApp
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.decoration.setPreviewBothSide
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the contract's view callbacks, which the presenter calls as each request finishes or
 * fails.
 */
class EventOliveActivity : BaseActivityV2<ActivityEventOliveBinding>(ActivityEventOliveBinding::inflate), EventOliveContract.View {

    /**
     * Created lazily and used only by the vertical notice list rvInfo.
     */
    private val mainLayoutManager : LinearLayoutManager by lazy { LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false) }

    private lateinit var subscribeBannerAdapter: SubscribeBannerAdapter
    private lateinit var subscribeDotAdapter: SubscribeDotAdapter
    lateinit var bannerList: ArrayList<SubscribeBanner>
    /**
     * Index of the banner page that is currently selected, updated by the page callback in onData.
     */
    var innerPosition: Int = 0

    private lateinit var eventScheduleInfoAdapter: EventScheduleInfoAdapter
    private lateinit var infoList: ArrayList<String>


    /**
     * Both are loaded in onData and read again by initFramesNext when it requests the profile.
     */
    private lateinit var profile: Profile
    private var unitId: Int = 0

    @SuppressLint("WrongThread")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lets onActivityFinishEvent close this screen; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
        start()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Assigned in start only after the click listeners are set, which works because the listeners
     * read it only when tapped.
     */
    private lateinit var presenter: EventOlivePresenter

    override fun start() {
        onData()
        onClick()

        presenter = EventOlivePresenter(this)
        presenter.view = this
    }

    fun onData() {
        // Falls back to 0 when no unitId is stored.
        unitId = Hawk.get("unitId", 0)
        profile = hawkProfile()

        val isEventOliveStartTimeAndEndTimeRange = isEventOliveStartTimeAndEndTimeRange()
        // finish() only asks for the screen to close, so the rest of onData still runs and builds
        // the views first.
        if (!isEventOliveStartTimeAndEndTimeRange){
            onToastCustom(getString(R.string.str_common_event_end))
            finish()
        }

        // Page order in the carousel follows this list order; one entry uses the type "gif" and
        // the rest use "image".
        bannerList = ArrayList()
        bannerList.add(SubscribeBanner("image", R.drawable.super_blip_01_skin_template, getString(R.string.str_subscribe_item_title_1), getString(R.string.str_subscribe_item_description_1)))
        bannerList.add(SubscribeBanner("image", R.drawable.super_blip_02_profile_frame, getString(R.string.str_subscribe_item_title_2), getString(R.string.str_subscribe_item_description_2)))
        bannerList.add(SubscribeBanner("image", R.drawable.super_blip_09_ad_img, getString(R.string.str_subscribe_item_title_9), getString(R.string.str_subscribe_item_description_9)))
        bannerList.add(SubscribeBanner("image", R.drawable.super_blip_03_image_editor_i_os_only, getString(R.string.str_subscribe_item_title_3), getString(R.string.str_subscribe_item_description_3)))
        bannerList.add(SubscribeBanner("image", R.drawable.super_blip_04_image_add_30, getString(R.string.str_subscribe_item_title_4), getString(R.string.str_subscribe_item_description_4)))
        bannerList.add(SubscribeBanner("gif", R.drawable.super_blip_08_gif_img, getString(R.string.str_subscribe_item_title_8), getString(R.string.str_subscribe_item_description_8)))
        bannerList.add(SubscribeBanner("image", R.drawable.super_blip_05_follow_unlimited, getString(R.string.str_subscribe_item_title_5), getString(R.string.str_subscribe_item_description_5)))
        bannerList.add(SubscribeBanner("image", R.drawable.super_blip_06_schedule_filter, getString(R.string.str_subscribe_item_title_6), getString(R.string.str_subscribe_item_description_6)))
        bannerList.add(SubscribeBanner("image", R.drawable.super_blip_07_widget_i_os_only, getString(R.string.str_subscribe_item_title_7), getString(R.string.str_subscribe_item_description_7)))

        subscribeBannerAdapter = SubscribeBannerAdapter()
        subscribeBannerAdapter.list = bannerList
        // The banner and dot adapters get the same where tag.
        subscribeBannerAdapter.where = "eventOlive"
        binding.vp.adapter = subscribeBannerAdapter

        subscribeDotAdapter = SubscribeDotAdapter()
        // The dot count comes from the banner list size, so adding a banner also adds a dot.
        subscribeDotAdapter.totalSize = bannerList.size
        subscribeDotAdapter.where = "eventOlive"
        binding.rvDot.adapter = subscribeDotAdapter
        binding.rvDot.setHasFixedSize(true)
        // Turning off change animations stops the crossfade that notifyDataSetChanged would
        // otherwise trigger on every dot.
        binding.rvDot.layoutManager = LinearLayoutManager(binding.rvDot.context, LinearLayoutManager.HORIZONTAL, false)
        (binding.rvDot.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false


        // Both margins are given in dp and converted to whole pixels for this device's density.
        binding.vp.setPreviewBothSide(dp2px(20f,this).toInt(),
            dp2px(30f,this).toInt()
        )

        // Keeps the dots in sync with the pager. For example, swiping to the third page sets
        // selectPosition to 2 and redraws every dot.
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                innerPosition = position
                subscribeDotAdapter.selectPosition = innerPosition
                subscribeDotAdapter.notifyDataSetChanged()
                super.onPageSelected(position)
            }
        })


        // Four fixed notice strings in Korean, shown as rows in rvInfo.
        infoList = ArrayList()
        infoList.add("블립마켓 3만 포인트 당첨자 발표는 2024년 1월 22일(월)에 이메일을 통해 안내드릴 예정입니다.")
        infoList.add("블립마켓 3만 포인트 유효기간은 2024년 2월 16일(금)까지입니다.")
        infoList.add("슈퍼블립 1개월 무료체험은 슈퍼블립 신규 이용자에게만 제공되는 혜택입니다.")
        infoList.add("이벤트 혜택은 내부 사정에 따라 변동될 수 있습니다.")



        eventScheduleInfoAdapter = EventScheduleInfoAdapter()
        eventScheduleInfoAdapter.setList(infoList)
        binding.rvInfo.adapter = eventScheduleInfoAdapter
        binding.rvInfo.layoutManager = mainLayoutManager
        (binding.rvInfo.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false


        // Logs the page view once, after all views are set up.
        setFirebaseAnalyticsByPAGE_EventOliveyoung()
    }

    fun onClick() {
        binding.ivBack.setOnClickListener {
            this.finish()
        }

        binding.ivShare.setOnClickListener {
            onShareEtc()
        }

        binding.tvSuperBlip.setOnClickListener {
            // The attempt is logged before the time check, so taps after the event ends are
            // counted too.
            setFirebaseAnalyticsByTryGetSuperBlipTrial("oliveyoung")
            // The window is checked again because the screen may stay open past the event's end
            // time.
            val isEventOliveStartTimeAndEndTimeRange = isEventOliveStartTimeAndEndTimeRange()
            if (isEventOliveStartTimeAndEndTimeRange){
                presenter.subscribeTrial()
            } else {
                onToastCustom(getString(R.string.str_common_event_end))
                finish()
            }
        }

        binding.tvShare.setOnClickListener {
            // Unlike ivShare, this button logs a share attempt before opening the same chooser.
            setFirebaseAnalyticsByTryShareApp("oliveyoung")
            onShareEtc()
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun onShareEtc() {
        // Plain-text share whose body is the event URL string resource.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        val share = getString(R.string.url_event_olive)
        intent.putExtra(Intent.EXTRA_TEXT, share)
        // The chooser reports the picked target back through this broadcast
        val sender: PendingIntent = PendingIntent.getBroadcast(this, 1036, Intent("com.my.app.CHOOSER_ACTION" + 1036).setPackage(packageName),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Passing the PendingIntent's IntentSender makes the system send that broadcast with
        // EXTRA_CHOSEN_COMPONENT once a target is picked. FLAG_MUTABLE on Android 12 and later
        // lets the system add that extra. The action string and request code 1036 must match
        // intentFilter, and setPackage keeps the broadcast inside this app.
        startActivity(Intent.createChooser(intent, "Blip", sender.intentSender))
        // unregisterReceiver throws if the receiver is not registered, for example on the first
        // share. runCatching absorbs that, so repeated shares never register the receiver twice.
        runCatching { unregisterReceiver(shareReceiver) }
        // Not exported, so only broadcasts from within this app or the system reach it.
        ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * The action must match the string built in onShareEtc exactly, or the chooser result is never
     * received.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION" + 1036)

    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            var clickedComponent: ComponentName? = null
            // Android 13 and later use the typed getter. Older versions cast the untyped extra,
            // which gives null when it is missing or of another type.
            clickedComponent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }
            if (clickedComponent != null) {
                //packageName을 가져와 어떤 SNS공유했는지 확인
                val clickedPackageName = clickedComponent.packageName
                Dlog.e("packageName: $clickedPackageName")
                // Records which app the user shared to, using that app's package name.
                setFirebaseAnalyticsByShareApp(0,"os",clickedPackageName,"oliveyoung")
            }
        }
    }

    /**
     * After the trial succeeds, the account is fetched again with type "result" so that meNext
     * continues the chain.
     */
    override fun subscribeTrialNext() {
        presenter.me("result")
    }

    override fun meNext(data: LoginData, type: String) {
        // The new LoginData is stored before the subscription status is read.
        Hawk.put("loginData",data)
        val isSubscribed = hawkIsSubscribed()

        if (isSubscribed){
            // Widgets are refreshed whenever the account is subscribed, whatever the type.
            allWidgetBroadcast(this) // allwidget
        }

        // Only type "result" goes on. Without a subscription, the loading indicator is hidden, an
        // error toast is shown and the screen stays open.
        if (type == "result"){
            if (isSubscribed){
                presenter.initFrames()
            } else {
                loading(false)
                onToastCustom(getString(R.string.str_subscribe_error_message_1))
            }
        }
    }

    override fun initFramesNext(data: MessageData) {
        // The MessageData is ignored; the request uses the unitId and userId captured in onData.
        presenter.profile(unitId, profile.userId)
    }

    override fun profileNext(data: ProfileData) {
        // data.profile may be null, and it is stored as is.
        Hawk.put("profile",data.profile)

        // A null or zero frameId posts nothing. A frameId of 3, for example, posts
        // ProfileFrameEvent(3).
        val frameId = data.profile?.frameId ?: 0
        if (frameId > 0){
            EventBus.getDefault().post(ProfileFrameEvent(frameId))
        }

        loading(false)
        // The empty RESULT_OK intent tells the caller the trial flow finished.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    /**
     * Every error hides the loading indicator and shows the server message. Codes 401, 465 and 466
     * restart at SplashActivity and close all activities in this task. Code 409 adds a second
     * toast. Any other code shows only the message.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        when(data.code){
            401,465,466 -> {
                startActivity(Intent(this,SplashActivity::class.java))
                finishAffinity()
            }
            409 -> {
                onToastCustom(getString(R.string.str_subscribe_error_message_2))
            }
        }
    }

    /**
     * Only hides the loading indicator, with no message for the user.
     */
    override fun crash() {
        loading(false)
    }

    /**
     * Hides the loading indicator and shows the common delay message.
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Delivered on the main thread, so any ActivityFinishEvent posted from anywhere closes this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

/*
 * Runs a paged onboarding guide built from the GuideData list passed in the intent, showing one
 * page per step and animating a progress gauge toward the share of pages reached. The button moves
 * position forward, and on the last page the activity returns RESULT_OK and finishes. A page of
 * type "notification" holds the advance until the user answers the system permission prompt or the
 * in-app agree dialog. alarmAgreeClick then moves on, stores the choice in Hawk and sends it
 * through GuidePresenter, whose view callbacks report loading, success and errors back here. An
 * ActivityFinishEvent on EventBus also closes the screen.
 */
package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.orhanobut.hawk.Hawk
import java.net.HttpURLConnection
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityGuideBinding
import me.brilelia.blip.dialog.CenterAlarmAgreeDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.GuideData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.GuidePresenter
import me.brilelia.blip.presenter.contract.GuideContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.measureHeight
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_PushAuthorization
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.progress.ProgressBarAnimation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The class Guide activity. */
class GuideActivity :
    BaseActivityV2<ActivityGuideBinding>(ActivityGuideBinding::inflate), GuideContract.View, CenterAlarmAgreeDialogFragment.AlarmAgreeClickListener {

    /**
     * Created in start(), which onCreate calls; onDestroy uses it, so start must run before the
     * activity is destroyed.
     */
    private lateinit var presenter: GuidePresenter
    /**
     * Assigned only in alarmAgreeClick; alarmNest reads it, so it depends on an alarm request
     * having been made first.
     */
    private lateinit var req: AlarmReq
    /**
     * Loaded in onData; its userId forms the Hawk key "alarmData<userId>" used for the stored
     * alarm choice.
     */
    private lateinit var profile: Profile

    /**
     * Each of the three sizes starts at 0 and is recorded once; onImageWidthCheck acts only when
     * all three are positive.
     */
    private var vBodyHeight: Int = 0
    private var clBodyHeight: Int = 0
    private var cvMainWidth: Int = 0
    /**
     * Zero-based index into guideList of the page on screen; tvNow shows it plus one.
     */
    private var position: Int = 0

    /**
     * Time of the tap on the notification page, used by the permission callback to judge how fast
     * a denial came back.
     */
    private var touchMillis: Long = 0L

    private var guideData: GuideData? = null
    /**
     * Filled from the "guideList" intent extra, or empty when the extra is absent.
     */
    private lateinit var guideList: ArrayList<GuideData>

    /**
     * Loaded once in onData and replayed on ivMain and ivMain2 for pages that have an animResId.
     */
    private var animation1: Animation? = null
    private var animation2: Animation? = null

    /** Notification request permission launcher. */
    private val notificationRequestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Granted: advance the guide and record consent.
                alarmAgreeClick(true)
            } else {
                // Denied: a refusal is recorded if a rationale can still be shown or at least 1000
                // ms passed since the tap. A denial returned sooner with no rationale, say 200 ms
                // after the tap, is treated as a prompt that never appeared, so the in-app dialog
                // asks instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) || System.currentTimeMillis() - touchMillis >= 1000L // 즉시 퍼미션 차단하면 안나와서
                ) {
                    alarmAgreeClick(false)
                } else {
                    // Not cancelable, so the user must pick an answer; the dialog reports it
                    // through alarmAgreeClick, which advances the guide.
                    CenterAlarmAgreeDialogFragment.newInstance(this).apply {
                        isCancelable = false
                    }.show(
                        supportFragmentManager, "api_error"
                    )
                }
            }
        }

    /**
     * Permission notification.
     *
     * @param activity the activity
     */
    fun permissionNotification(activity: Activity) {
        // Does nothing if the permission is already granted; both rationale branches launch the
        // same request, so the outcome is decided in the launcher callback.
        if (ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                notificationRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                notificationRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /** Permission notification check. */
    private fun permissionNotificationCheck() {
        // Not yet granted goes to the system request; already granted still shows the agree dialog
        // so the in-app choice gets recorded.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionNotification(this@GuideActivity)
        } else CenterAlarmAgreeDialogFragment.newInstance(this).apply { // 허용되어있는데 들어왔을 때는 ...
                isCancelable = false
            }.show(
                supportFragmentManager, "api_error"
            )
    }

    /** The On back pressed callback. */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // The callback is enabled from creation, so every Back press goes to onBackProcess instead
        // of the default finish.
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /** On destroy. */
    override fun onDestroy() {
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this)

        presenter.disposablesClear()

        // Stops the guide animations before the views go away.
        animation1?.cancel()
        animation2?.cancel()

        super.onDestroy()
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Suppress("DEPRECATION") override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration lets onActivityFinishEvent close this screen from elsewhere.
        EventBus.getDefault().register(this)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        start()
    }

    /** Start. */
    override fun start() {
        // onData shows the first page before the presenter exists; the presenter is only needed
        // after a button click.
        onData()
        onClick()

        presenter = GuidePresenter(this)
        presenter.view = this
    }

    /** On data. */
    fun onData() {
        profile = hawkProfile()

        // Each measurement is kept only the first time (the field is still 0), and the check runs
        // after each, so it proceeds once all three are known in any order.
        measureHeight(binding.vBody) {
            if (vBodyHeight == 0) {
                vBodyHeight = it
                onImageWidthCheck()
            }
        }

        measureHeight(binding.clBody) {
            if (clBodyHeight == 0) {
                clBodyHeight = it
                onImageWidthCheck()
            }
        }

        measureHeight(binding.cvMain) {
            if (cvMainWidth == 0) {
                // Takes the view's own width rather than the value passed to the callback.
                cvMainWidth = binding.cvMain.width
                onImageWidthCheck()
            }
        }

        // API 33 and later use the typed getter; older versions use the deprecated untyped one.
        guideList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this@GuideActivity.intent.getParcelableArrayListExtra("guideList", GuideData::class.java ) ?: arrayListOf()
        } else {
            @Suppress("DEPRECATION") this@GuideActivity.intent.getParcelableArrayListExtra("guideList") ?: arrayListOf()
        }

        binding.tvTotal.text = "${guideList.size}"

        animation1 = AnimationUtils.loadAnimation(this, R.anim.anim_guide_1)
        animation2 = AnimationUtils.loadAnimation(this, R.anim.anim_guide_2)

        // Shows the page at position 0 and starts the gauge.
        setGuide()
    }

    /** On image width check. */
    private fun onImageWidthCheck() {
        try {
            // Narrows cvMain by 50 dp when the body is short. Example: vBody 1800 and clBody 1750
            // gives 1800 < 1850, so it shrinks; vBody 2000 leaves it unchanged.
            if (vBodyHeight > 0 && clBodyHeight > 0 && cvMainWidth > 0) {
                if (vBodyHeight < clBodyHeight + 100) {
                    val params: ViewGroup.LayoutParams = binding.cvMain.layoutParams
                    params.width = cvMainWidth - dp2px(50f, this).toInt()
                    binding.cvMain.layoutParams = params
                }
            }
        } catch (e: Exception) {
            // nothing to do.
        }
    }

    /** On click. */
    private fun onClick() {
        binding.tvButton.setOnBlockShortClick {
            onNext()
        }
    }

    /** On next. */
    private fun onNext() {
        // The last page is checked first, so it finishes with the launching intent as the result
        // even if its type is "notification".
        if (position == guideList.size - 1) {
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            // A notification page does not advance here; alarmAgreeClick advances once the user
            // has answered.
            val data = guideList[position]

            if (data.type == "notification") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    touchMillis = System.currentTimeMillis() // 즉시 퍼미션 차단하면 안나와서
                    permissionNotificationCheck()
                } else {
                    // 13버전 미만
                    CenterAlarmAgreeDialogFragment.newInstance(this).apply {
                        // Below Android 13 there is no runtime notification permission, so only
                        // the in-app dialog asks.
                        isCancelable = false
                    }.show(
                        supportFragmentManager, "api_error"
                    )
                }
            } else {
                position += 1
                setGuide()
            }
        }
    }

    /** Sets the guide. */
    private fun setGuide() {
        // Shown one-based, so position 0 reads as 1.
        binding.tvNow.text = "${position + 1}"

        guideData = guideList[position]
        guideData?.let { data ->
            binding.ivMain.setImageResource(data.resId)
            // Both animations are cancelled and restarted so each animated page plays from the
            // start; pages with animResId 0 leave ivMain2's previous image in place.
            if (data.animResId > 0) {
                binding.ivMain2.setImageResource(data.animResId)
                animation1?.cancel()
                animation2?.cancel()
                binding.ivMain.startAnimation(animation1)
                binding.ivMain2.startAnimation(animation2)
            }
            binding.tvTitle.text = data.title
            binding.tvDesc.text = data.description


            // Only the last page sets the start label; earlier pages keep the button's existing
            // text.
            if (position == guideList.size - 1) {
                binding.tvButton.text = getString(R.string.str_guide_button_start)
            }
        }

        // Percentage of pages reached, e.g. position 1 of 4 gives 100 * (2 / 4) = 50; the gauge
        // animates from its current progress to this over 500 ms.
        val end = (100 * ((position + 1F) / guideList.size))
        val anim =
            ProgressBarAnimation(binding.pbGauge, binding.pbGauge.progress.toFloat(), end)
        anim.setDuration(500)

        binding.pbGauge.startAnimation(anim)
    }

    /**
     * Alarm nest.
     *
     * @param data the data
     */
    override fun alarmNest(data: MessageData) {
        // Success from the presenter: show its message and write the requested setting to Hawk
        // again.
        onToastCustom(data.message)
        Hawk.put(
            "alarmData${profile.userId}",
            AlarmData(req.isEnabled, null)
        )
    }

    /**
     * Loading.
     *
     * @param isShow the is show
     */
    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    /**
     * Error.
     *
     * @param data the data
     * @param type the type
     */
    override fun error(data: ErrorData, type: ErrorType) {
        // Hides loading and shows the message; codes 401, 465 and 466 restart at SplashActivity
        // and finishAffinity closes this task's activity stack.
        loading(false)

        onToastCustom(data.message)

        when (data.code) {
            HttpURLConnection.HTTP_UNAUTHORIZED,
            465,
            466 -> {
                val intent = Intent(this, SplashActivity::class.java)
                startActivity(intent)
                finishAffinity()
            }

            else -> {}
        }
    }

    /** Crash. */
    override fun crash() {
        // Only hides the loading indicator.
        loading(false)
    }

    /** Delay. */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Alarm agree click.
     *
     * @param isAgree the is agree
     */
    override fun alarmAgreeClick(isAgree: Boolean) {
        // Advances first, then saves the choice to Hawk before the request, so the local value is
        // stored whatever the server returns.
        position += 1
        setGuide()
        req = AlarmReq(isAgree)
        Hawk.put(
            "alarmData${profile.userId}",
            AlarmData(req.isEnabled, null)
        )
        presenter.alarm(req)

        // Logs the answer to analytics as "allow" or "deny".
        setFirebaseAnalyticsBySHEET_PushAuthorization(if (isAgree) "allow" else "deny")
    }

    /** On back process. */
    fun onBackProcess() {
    }

    /**
     * On activity finish event.
     *
     * @param event the event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        // Logs the event, then closes the guide without setting a result.
        Dlog.e("event: $event")

        finish()
    }
}

/*
 * Shows one entry from a GuideData list passed in the intent under "guideList" and, when the
 * button is pressed, asks the user to agree to notifications. On Android 13 and later this goes
 * through the runtime POST_NOTIFICATIONS request; on older versions it goes through
 * CenterAlarmAgreeDialogFragment. Every path ends in alarmAgreeClick. That method saves AlarmData
 * in Hawk under "alarmData" plus the user id, sends an AlarmReq through GuidePresenter, logs the
 * choice, sets RESULT_TYPE_ALARM_FINISH and finishes. The activity stays registered with EventBus
 * from onCreate to onDestroy, so an ActivityFinishEvent also closes it.
 */
package me.brilelia.blip.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityGuideV2Binding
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
import me.brilelia.blip.util.getDeviceHeight
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.measureHeight
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_PushAuthorization
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GuideActivityV2 : BaseActivityV2<ActivityGuideV2Binding>(ActivityGuideV2Binding::inflate), GuideContract.View,
    CenterAlarmAgreeDialogFragment.AlarmAgreeClickListener {

    private lateinit var presenter: GuidePresenter
    private lateinit var profile: Profile
    private var clBodyHeight = 0
    private var position: Int = 0
    private var guideData: GuideData? = null
    private lateinit var guideList: ArrayList<GuideData>
    private lateinit var req: AlarmReq
    companion object {
        /**
         * Result code set just before finishing, so the caller can tell the consent step
         * completed, whether the user allowed or denied.
         */
        val RESULT_TYPE_ALARM_FINISH = 10102
    }
    @SuppressLint("InlinedApi")
    fun permissionNotification(activity: Activity) {
        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                // 권한 요청
                notificationRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // 권한 요청
                notificationRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
        }
    }
    @SuppressLint("InlinedApi")
    private fun permissionNotificationCheck() {
        // If the permission is already granted, the in-app agree dialog is shown instead of a
        // system prompt.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            permissionNotification(this)
        } else {
            val api_error =  CenterAlarmAgreeDialogFragment.newInstance(this)
            api_error.isCancelable = false
            val fragmentManager = supportFragmentManager
            api_error.show(fragmentManager, "api_error")
        }
    }
    /**
     * Time of the last button press, set only on Android 13 and later. The launcher result
     * compares against it.
     */
    private var touchMillis: Long = 0
    /**
     * Registered as a field initializer so it exists before the activity starts. A denial with no
     * rationale that returns within 1000 ms of the press is treated as the system not showing its
     * prompt, so the in-app dialog is offered. For example, a result 300 ms after the press shows
     * the dialog, while a result after 2500 ms records a refusal.
     */
    private val notificationRequestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()){ isGranted: Boolean ->
        if (isGranted) { // 권한 허용 클릭 시
            alarmAgreeClick(true)
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                if (System.currentTimeMillis() - touchMillis < 1000) {
                    val api_error =  CenterAlarmAgreeDialogFragment.newInstance(this)
                    api_error.isCancelable = false
                    val fragmentManager = supportFragmentManager
                    api_error.show(fragmentManager, "api_error")
                } else {
                    alarmAgreeClick(false)
                }
            } else {
                alarmAgreeClick(false)
            }
        }
    }
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The presenter is cleared before super.onDestroy so its pending work does not call back
        // into a destroyed view.
        presenter.disposablesClear()
        super.onDestroy()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // The callback is enabled from the start and onBackProcess is empty, so the back button
        // does nothing on this screen.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }
    override fun start() {
        onData()
        onClick()
        // The presenter is created after the click handlers are set. Both run on the main thread
        // before any click can be delivered.
        presenter = GuidePresenter(this)
        presenter.view = this
    }

    fun onData() {
        profile = hawkProfile()
        // The measured height can arrive more than once; the zero check keeps only the first value
        // and adjusts the image once.
        binding.clBody.measureHeight {
            if (clBodyHeight == 0) {
                clBodyHeight = it
                onImageHeightCheck()
            }
        }

        // The typed overload is required from API 33. A missing extra becomes an empty list.
        guideList  = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("guideList", GuideData::class.java)
        } else {
            intent.getParcelableArrayListExtra("guideList")
        } ?: ArrayList()

        setGuide()
    }

    @SuppressLint("Range")
    private fun onImageHeightCheck() {
        try {
            // When the body is taller than the value from getDeviceHeight(0.5f, this), cvMain's
            // height is capped to that value. Any exception leaves the layout as it was.
            val deviceHeight = getDeviceHeight(0.5f, this)
            if (clBodyHeight > getDeviceHeight(0.5f, this)) {
                val params = binding.cvMain.layoutParams
                params.height = deviceHeight
                binding.cvMain.layoutParams = params
            }
        } catch (e: Exception) {
        }
    }

    private fun onClick() {
        binding.tvButton.setOnBlockShortClick {
            onNext()
        }

        // The three options act as a single choice: selecting one clears the other two. The
        // button's selected state mirrors whether an option is chosen. The click handler above
        // does not check this state.
        binding.clType1.setOnClickListener {
            if (binding.clType1.isSelected) {
                binding.clType1.isSelected = false
                binding.tvButton.isSelected = false
            } else {
                binding.clType1.isSelected = true
                binding.clType2.isSelected = false
                binding.clType3.isSelected = false
                binding.tvButton.isSelected = true
            }
        }

        binding.clType2.setOnClickListener {
            if (binding.clType2.isSelected) {
                binding.clType2.isSelected = false
                binding.tvButton.isSelected = false
            } else {
                binding.clType1.isSelected = false
                binding.clType2.isSelected = true
                binding.clType3.isSelected = false
                binding.tvButton.isSelected = true
            }
        }

        binding.clType3.setOnClickListener {
            if (binding.clType3.isSelected) {
                binding.clType3.isSelected = false
                binding.tvButton.isSelected = false
            } else {
                binding.clType1.isSelected = false
                binding.clType2.isSelected = false
                binding.clType3.isSelected = true
                binding.tvButton.isSelected = true
            }
        }
    }

    private fun onNext() {
        // touchMillis is recorded before the check so the launcher callback can measure how
        // quickly a denial came back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            touchMillis = System.currentTimeMillis()
            permissionNotificationCheck()
        } else {
            val api_error =  CenterAlarmAgreeDialogFragment.newInstance(this)
            api_error.isCancelable = false
            val fragmentManager = supportFragmentManager
            api_error.show(fragmentManager, "api_error")
        }
    }

    private fun setGuide() {
        // position is only ever 0 here, so the first entry is shown. The list must hold at least
        // one entry or indexing throws.
        guideData = guideList[position]
        guideData?.let {
            // A resId of zero or less keeps whatever image the view already has.
            if (it.resId > 0) {
                binding.ivMain.setImageResource(it.resId)
            }

            binding.tvTitle.text = it.title
            binding.tvDesc.text = it.description

            // The "onBoarding" type hides the image, shows the options and leaves the button
            // unselected until an option is picked. Every other type shows the image with the
            // button selected.
            binding.ivMain.visibility = if (it.type == "onBoarding") View.INVISIBLE else View.VISIBLE
            binding.clType.visibility =
                if (it.type == "onBoarding") View.VISIBLE else View.INVISIBLE
            binding.tvButton.isSelected = it.type != "onBoarding"
            if (guideList.size == position + 1) {
            }
        }
    }

    override fun alarmNest(data: MessageData) {
        // Success callback from the presenter. req is always set here, because alarmAgreeClick
        // assigns it before calling presenter.alarm. The same AlarmData is stored again.
        onToastCustom(data.message)

        val alarmData = AlarmData(req.isEnabled, null)
        Hawk.put("alarmData" + profile.userId, alarmData)
    }

    fun onBackProcess() { }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        // Codes 401, 465 and 466 send the user back to SplashActivity and close every activity in
        // this task affinity.
        when (data.code) {
            401, 465, 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
            else -> {}
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun alarmAgreeClick(isAgree: Boolean) {
        // req must be assigned before presenter.alarm, because alarmNest reads it. The preference
        // is saved locally before the request is sent, so it exists even if the request fails.
        req = AlarmReq(isAgree)
        val alarmData = AlarmData(req.isEnabled, null)
        Hawk.put("alarmData" + profile.userId, alarmData)
        presenter.alarm(req)
        setFirebaseAnalyticsBySHEET_PushAuthorization(if (isAgree) "allow" else "deny")
        // The result must be set before finish() so the caller receives it.
        setResult(RESULT_TYPE_ALARM_FINISH)
        finish()
    }

    /**
     * Delivered on the main thread, so finish() is called from the UI thread wherever the event
     * was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

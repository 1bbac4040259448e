package me.brilelia.blip.view

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.adapter.SelectImageFanLogAdapter
import me.brilelia.blip.databinding.ActivityFanlogWriteBinding
import me.brilelia.blip.dialog.CenterContentTemporaryDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeCloseDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeProgressDialogFragment
import me.brilelia.blip.dialog.CenterSubscribeImageDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.dialog.FanLogWriteProgressDialog
import me.brilelia.blip.listener.SelectImageFanlogClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogTemporary
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.presenter.ChallengePresenter
import me.brilelia.blip.presenter.FanLogWritePresenter
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.contract.FanLogWriteContract
import me.brilelia.blip.util.getFanLogTemporary
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.isCompareFanLogTemporary
import me.brilelia.blip.util.isFanLogTemporary
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener
import org.greenrobot.eventbus.EventBus

class FanLogWriteActivity : BaseActivityV2<ActivityFanlogWriteBinding>(), FanLogWriteContract.View, SelectImageFanlogClickListener, OnStartDragListener, CenterWriteCancelDialogFragment.WriteCancelClickListener, CenterFanLogChallengeCloseDialogFragment.FanLogChallengeCloseClickListener, CenterFanLogChallengeProgressDialogFragment.FanLogChallengeProgressClickListener, ShareCardResultListener, CenterSubscribeImageDialogFragment.SubscribeImageClickListener, CenterContentTemporaryDialogFragment.ContentTemporaryClickListener {

    private lateinit var presenter : FanLogWritePresenter
    private var scheduleData: ScheduleData? = null
    private lateinit var startCalendar: Calendar
    private lateinit var req: FanLogWriteReq
    private var fanLogTemporary: FanLogTemporary? = null

    private lateinit var selectImageFanLogList: ArrayList<Media>
    private lateinit var selectImageFanLogAdapter: SelectImageFanLogAdapter
    private lateinit var type: String
    private var unitId = 0
    var coverDate : String? = null
    private var isSubscribed = false

    private val playBookPresenter : PlayBookPresenter by lazy { PlayBookPresenter(this) }
    private val challengePresenter : ChallengePresenter by lazy{ChallengePresenter(this)}

    private var fanLogChallenge: FanLogChallenge? = null
    private var totalCount = 0

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            22002 -> {
                // An empty grantResults, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPhotoActivity()
                } else {
                    // Android 10 and later checks the read permission; older versions check the
                    // write permission.
                    val permissionsForCheck: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }

                    // A false rationale check right after a denial means the system will not
                    // prompt again, so the toast only appears when the permission must be changed
                    // in app settings.
                    val isDenied : Boolean = !ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsForCheck)

                    if (isDenied) {
                        onToastCustom("\uc571 > \uad8c\ud55c\uc5d0\uc11c \ubcc0\uacbd\ud560 \uc218 \uc788\uc5b4\uc694")
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        loading(false)
    }

    override fun onResume() {
        super.onResume()
        // This is re-read on every resume, so a subscription change made elsewhere takes effect on
        // return.
        isSubscribed = hawkIsSubscribed()
        // The limit is 30 for subscribers and 4 otherwise.
        totalCount = if (isSubscribed) 30 else 4
    }

    override fun onDestroy() {
        // This pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()

        dragAndDropHandler.removeCallbacks(dragAndDropRunnable)

        fileUploadDialog?.let{ dlg ->
            if(dlg.isAdded) {
                dlg.dismissAllowingStateLoss()
            }
        }

        fileUploadDialog = null
        super.onDestroy()
    }



    fun onBackProcess() {
        // Type "2" always asks for cancel confirmation and never offers the draft dialog.
        if (type == "2") {
            val dialog: DialogFragment = CenterWriteCancelDialogFragment.newInstance("", this)
            dialog.show(supportFragmentManager, "cancel")
        } else {
            fanLogTemporary?.run {
                val temporary = getFanLogTemporary(binding.etDesc, selectImageFanLogList, scheduleData, startCalendar.timeInMillis, req.emoji, req.viewType)
                // When an existing draft was loaded, it is compared with a snapshot of the current
                // text, images, schedule, time, emoji and view type. The draft dialog appears only
                // when the comparison returns true; otherwise the screen logs event 0 and closes.
                if (isCompareFanLogTemporary(this, temporary)) {
                    val dialog: DialogFragment = CenterContentTemporaryDialogFragment.newInstance(this@FanLogWriteActivity)
                    dialog.show(supportFragmentManager, "temporary")
                } else {
                    onFirebase(0)
                    finish()
                }
            } ?: run {
                // When no draft was loaded, the draft dialog appears only if isFanLogTemporary
                // reports content in the text, images or schedule.
                if (isFanLogTemporary(binding.etDesc, selectImageFanLogList, scheduleData)) {
                    val dialog: DialogFragment = CenterContentTemporaryDialogFragment.newInstance(this@FanLogWriteActivity)
                    dialog.show(supportFragmentManager, "temporary")
                } else {
                    onFirebase(0)
                    finish()
                }
            }
        }
    }

    private fun setButtonDim(isEnable: Boolean, iv: ImageView, tv: TextView) {
        val color = if(isEnable) R.color.newBlipBlack else R.color.colorFont16
        // Disabled buttons use a gray tint at 25% opacity, and enabled ones are fully opaque.
        val alpha = if(isEnable) 1f else 0.25f
        iv.imageTintList = ColorStateList.valueOf(getColor(color))
        tv.setTextColor(getColor(color))
        iv.alpha = alpha
        tv.alpha = alpha
    }

    private fun selectedWriteButton(b: Boolean = true) {
        val color = if(b) R.color.colorPrimary else R.color.colorGray39
        binding.ivWrite.setTextColor(getColor(color))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        this.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        start()
    }

    override fun setChallenge(data: FanLogChallenge) {
        fanLogChallenge = data
        onChallenge()
    }

    override fun setSchedule(data: ScheduleData) {
        scheduleData = data
        onScheduleData()
    }

    override fun start() {

        // onData and onClick run before the presenter exists, so they must not touch it.
        onData()

        onClick()

        presenter = FanLogWritePresenter(this).apply {
            setView(this@FanLogWriteActivity)
        }

        // This must come after the presenter is created because it calls
        // presenter.getQuestScheduleData, and it needs selectImageFanLogList and its adapter
        // already initialized or the lateinit access throws.
        checkDeepLink()
    }

    private fun checkDeepLink() {
        val scheduleId = intent.getStringExtra("scheduleId") ?: ""
        val challengeId = intent.getIntExtra("challengeId", -1)
        val fileId = intent.getStringExtra("fileId") ?: ""
        val text = intent.getStringExtra("text") ?: ""

        // 일정
        if(scheduleId.isNotEmpty()){
            // scheduleId must be a decimal number; toLong throws NumberFormatException otherwise.
            presenter.getQuestScheduleData(unitId, scheduleId.toLong())
        }

        // 챌린지
        if(challengeId > -1){
            // 챌린지
            if(BaseApplication.instance.isEmptyQuestList()){
                playBookPresenter.getQuestList(this.unitId) { ret ->
                    val quest = ret.firstOrNull { q -> q.challenge?.id == challengeId}
                    quest?.run {
                        challenge?.let {
                            setChallenge(it)
                        }
                    }
                }
            }else{
                BaseApplication.instance.getChallengeTargetQuest(challengeId)?.run {
                    challenge?.let {
                        setChallenge(it)
                    }
                }
            }
        }

        // 팬로그 이미지
        if(fileId.isNotEmpty()){
            Media("I", Image(imgId = fileId), null, null, "", null).let {
                selectImageFanLogList.add(it)
                binding.rvMain.visibility = if(selectImageFanLogList.isEmpty()) View.GONE else View.VISIBLE
                selectImageFanLogAdapter.notifyDataSetChanged()
            }
        }

        // 팬로그 텍스트
        if(text.isNotEmpty()){
            // The shared text is placed after a leading line break.
            binding.etDesc.setText("\n$text")
        }
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // With no fragments on the back stack, back leads to the exit flow 200 ms later on the
            // main thread; otherwise it only pops the top fragment.
            when(supportFragmentManager.backStackEntryCount) {
                0 -> {
                    Handler(Looper.getMainLooper()).postDelayed({
                        onBackProcess()
                    }, 200)
                }
                else -> {
                    supportFragmentManager.popBackStack()
                }
            }
        }
    }

    private val dragAndDropHandler: Handler = Handler(Looper.getMainLooper())

    private val dragAndDropRunnable: Runnable = Runnable {}

    private var fileUploadDialog: FanLogWriteProgressDialog? = null
}

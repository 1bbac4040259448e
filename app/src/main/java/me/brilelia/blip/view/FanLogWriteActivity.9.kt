package me.brilelia.blip.view

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityFanlogWriteBinding
import me.brilelia.blip.dialog.CenterContentTemporaryDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeCloseDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeProgressDialogFragment
import me.brilelia.blip.dialog.CenterSubscribeImageDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.dialog.FanLogWriteProgressDialog
import me.brilelia.blip.eventbus.FanLogChallengeRefreshEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.eventbus.FanLogDetailRefreshEvent
import me.brilelia.blip.eventbus.FanLogRefreshEvent
import me.brilelia.blip.listener.SelectImageFanlogClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.FanLogMonthHistory
import me.brilelia.blip.model.FanLogShareCardData
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.GuideData
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleImage
import me.brilelia.blip.model.playbook.CompleteQuest
import me.brilelia.blip.presenter.contract.FanLogWriteContract
import me.brilelia.blip.util.fanLogMonthWidgetBroadcast
import me.brilelia.blip.util.fanLogWeekWidgetBroadcast
import me.brilelia.blip.util.getCompactScheduleData
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardFanLogView
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener
import org.greenrobot.eventbus.EventBus

//팬로그 작성
class FanLogWriteActivity : BaseActivityV2<ActivityFanlogWriteBinding>(), FanLogWriteContract.View, SelectImageFanlogClickListener, OnStartDragListener, CenterWriteCancelDialogFragment.WriteCancelClickListener, CenterFanLogChallengeCloseDialogFragment.FanLogChallengeCloseClickListener, CenterFanLogChallengeProgressDialogFragment.FanLogChallengeProgressClickListener, ShareCardResultListener, CenterSubscribeImageDialogFragment.SubscribeImageClickListener, CenterContentTemporaryDialogFragment.ContentTemporaryClickListener {

    private lateinit var selectImageFanLogList: ArrayList<Media>                            //업로드관련

    private var fileUploadDialog: FanLogWriteProgressDialog? = null
    private lateinit var type: String                                                       //등록(1) 수정(2)

    private lateinit var req: FanLogWriteReq                                                //팬로그 등록/수정 데이터
    private var unitId = 0                                                                  //기본 유닛 아이디

    private var isWriteTry: Boolean = false
    private var totalCount = 0                                                              //이미지 총 장수
    private var eventId: Long = 0

    private var where: String? = null

    private lateinit var fanLogWritePermission: ActivityResultLauncher<Intent>              //사진 권한
    private lateinit var fanLogMediaImageActivityLauncher: ActivityResultLauncher<Intent>    //미디어 이미지 가져오기
    private lateinit var profile: Profile

    private var isHot: Boolean = false

    private lateinit var fanLogShareCardData: FanLogShareCardData
    private fun onShareCard() {

        val metadata = GsonBuilder().create().fromJson(req.metadata, FanLogMetadata::class.java)
        // Falls back to the first image when the index is not positive or out of range, e.g. 3
        // images with index 5 gives 0.
        val coverImageIndex = if(metadata.coverImageIndex >0 && req.images.size > metadata.coverImageIndex) metadata.coverImageIndex else 0

        // With no images there is no cover.
        val coverImageItem = if(req.images.size > coverImageIndex) {
            req.images[coverImageIndex]
        }
        else {
            null
        }

        // Only a ScheduleImage yields a cover; any other image type leaves the card without one.
        val coverImage = if(coverImageItem is ScheduleImage) {
            val fileId = coverImageItem.fileId
            Image(fileId = fileId)
        }else {
            null
        }

        fanLogShareCardData = FanLogShareCardData(unitId = unitId, message = req.contents, coverImage = coverImage)
        metadata.schedule?.let {
            // Schedule data is attached only for a real schedule id above 0.
            if(it.scheduleId > 0) {
                fanLogShareCardData.scheduleData = it.getCompactScheduleData()
            }
        }

        // The view is built without being shown; its result comes back through
        // ShareCardResultListener on this activity.
        val shareCardView = ShareCardFanLogView(this)
        shareCardView.initView(fanLogShareCardData, this)
    }
    //팬로그 뷰처리
    override fun writeNext(data: FanLogData, quest: CompleteQuest?) {
        BaseApplication.apply {
            // The count is raised before the guide check below, so the first successful write in a
            // run is checked as 1.
            fanlogWriteCount++
        }
        loading(false)
        if (fileUploadDialog?.isVisible == true) {
            fileUploadDialog?.dismissAllowingStateLoss()
        }
        data.getFanLogParsing()

        // A write tied to an event hides the event nudge from then on.
        if (eventId > 0) {
            Hawk.put("isFanLogEventNudgeClose", true)
        }
        // yyMM as a number, e.g. March 2024 gives "2403" and then 2403, compared as its string
        // against each stored month.
        val currentDate = SimpleDateFormat("yyMM").format(Calendar.getInstance().time)
        val currentMonth = currentDate.toInt()
        // History is cached per unit and user.
        val key = "fanLogMonthHistoryList$unitId${hawkProfile()?.userId}"
        val fanLogMonthHistoryList = Hawk.get<ArrayList<FanLogMonthHistory>>(key, ArrayList())
        val iterator = fanLogMonthHistoryList.iterator()
        // Only the first entry for the current month is removed, so that month is rebuilt after
        // the new write; the widgets are refreshed afterwards.
        while(iterator.hasNext()) {
            val item = iterator.next()

            if(currentMonth.toString() == item.month) {
                iterator.remove()
                break
            }
        }
        Hawk.put(key, fanLogMonthHistoryList)
        fanLogMonthWidgetBroadcast()
        fanLogWeekWidgetBroadcast()

        when (type) {
            "1" -> {
                // The saved draft is dropped only for a new fan log ("1"); an edit keeps it.
                Hawk.delete("fanLogTemporary_${unitId}_${hawkProfile()?.userId}")

                // Quest writes skip the generic success toast.
                if(req.userQuestId == null) {
                    onToastCustom(getString(R.string.str_fanlog_write_message))
                }

                EventBus.getDefault().post(FanLogRefreshEvent())
                EventBus.getDefault().post(FanLogChallengeRefreshEvent())
                //플로팅 버튼 진입
                when (where) {
                    "vote" -> {
                        // Vote entry just returns to the caller without opening the detail screen.
                        finish()
                    }
                    "floating" -> {
                        val intent = Intent(this, FanLogContainActivity::class.java)
                        data.unitId = unitId
                        val bundle = bundleOf(
                            "data" to data,
                            "where" to "register",
                            "isHot" to isHot,
                            "isChallengeSuccess" to false)

                        quest?.let {
                            bundle.putParcelable("completeQuest", it.getCompleteQuestModel())
                        }


                        intent.putExtra("data", bundle)
                        intent.putExtra("startDestination", R.id.fanlog_detail)

                        val alarmIntent= Intent(this, GuideActivityV2::class.java)
                        val list = ArrayList<GuideData>()
                        list.add(
                            GuideData("notification", getString(R.string.notification_agree_title), getString(R.string.notification_agree_desc), R.drawable.on_boarding_01_alarm)
                        )
                        alarmIntent.putExtra("guideList", list as Serializable)

                        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        val data = Hawk.get<AlarmData>("alarmData${profile.userId}")
                        if(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // && binds tighter than ||, so the detail screen opens alone
                                // unless the count is 1 or a multiple of 5 (1, 5, 10, ...) and
                                // alarms are not fully on. On N and above, "fully on" means system
                                // notifications are enabled and the stored alarm flag is set;
                                // below N only the stored flag counts. Here data is the stored
                                // AlarmData and shadows the FanLogData parameter; the bundle above
                                // already holds the fan log.
                                BaseApplication.fanlogWriteCount != 1 && BaseApplication.fanlogWriteCount % 5 != 0 || notificationManager.areNotificationsEnabled() && data.isEnabled
                            }else {
                                BaseApplication.fanlogWriteCount != 1 && BaseApplication.fanlogWriteCount % 5 != 0 || data.isEnabled
                            }) {
                            startActivity(intent)
                        }else {
                            // The last intent ends up on top, so the notification guide shows
                            // first and the fan log detail sits beneath it, reached when the guide
                            // closes.
                            startActivities(arrayOf(alarmIntent, intent))
                        }
                        finish()
                    }
                    else -> {
                        val intent = Intent(this, FanLogContainActivity::class.java)
                        data.unitId = unitId
                        val bundle = bundleOf(
                            "data" to data,
                            "where" to "register",
                            "isHot" to isHot,
                            "isChallengeSuccess" to false)
                        quest?.let {
                            bundle.putParcelable("completeQuest", it.getCompleteQuestModel())
                        }

                        intent.putExtra("data", bundle)
                        intent.putExtra("startDestination", R.id.fanlog_detail)

                        startActivity(intent)

                        finish()
                    }
                }
            }
            //수정일 경우
            else -> {
                onToastCustom(getString(R.string.str_common_content_modify))
                EventBus.getDefault().post(FanLogDetailRefreshEvent())
                EventBus.getDefault().post(FanLogDetailEvent(data))
                finish()
            }
        }

        if(where == "fanlogHighlight") {
            setResult(RESULT_OK)
        }

    }

    //공지사항 뷰처리
    override fun noticeNext(data: NoticesData) {
        data.getNoticeParsing()
        val intent = Intent(this, NoticeDetailActivity::class.java)
        intent.putExtra("data", data as Parcelable)
        intent.putExtra("where", "fanLogChallenge")
        startActivity(intent)
    }
    //공통 뷰처리
    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this)
        else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        // Clearing isWriteTry lets the user submit again after a failure.
        isWriteTry = false
        loading(false)
        onToastCustom(data.message)
        when (data.code) {
            // These codes restart from the splash screen and drop every activity in the task.
            401, 465, 466 -> {
                startActivity(Intent(this@FanLogWriteActivity, SplashActivity::class.java))
                finishAffinity()
            }
            412 -> {
                onNewToastCustom(getString(R.string.fanlog_edit_toast))
            }
            // Nothing beyond the server message toast.
            500 -> {}
            409 -> {
                onNewToastCustom("이미 등록한 챌린지입니다.")
            }
        }
    }
    override fun crash() {
        // A crash resets state without a toast.
        isWriteTry = false
        loading(false)
    }

    override fun delay() {
        isWriteTry = false
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    private fun permissionStorageCheck() {
        // Android 13+ needs READ_MEDIA_IMAGES, 10 to 12 READ_EXTERNAL_STORAGE, and older versions
        // WRITE_EXTERNAL_STORAGE, which also grants reading.
        val storagePermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.READ_EXTERNAL_STORAGE
            else Manifest.permission.WRITE_EXTERNAL_STORAGE


        if (
            ContextCompat.checkSelfPermission(
                this,
                storagePermission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the permission the permission screen opens first; the picker opens only when
            // it is already granted.
            val intent = Intent(this, PermissionActivity::class.java)
            fanLogWritePermission.launch(intent)
        } else {
            onPhotoActivity()
        }
    }
    private fun onPhotoActivity() {
        loading(true)

        val intent = Intent(this, CollectionMediaImageActivity::class.java)
        intent.putExtra("totalCount", totalCount)
        // The picker gets the total and the number of images already selected.
        intent.putExtra("nowCount", selectImageFanLogList.size)
        intent.putExtra("isImageEdit", true)
        intent.putExtra("where", "fanLog")
        fanLogMediaImageActivityLauncher.launch(intent)

        this@FanLogWriteActivity.hideKeyboard()
    }


}

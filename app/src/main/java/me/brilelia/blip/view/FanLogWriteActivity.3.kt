package me.brilelia.blip.view

import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.adapter.SelectImageFanLogAdapter
import me.brilelia.blip.databinding.ActivityFanlogWriteBinding
import me.brilelia.blip.dialog.CenterContentTemporaryDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeCloseDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeProgressDialogFragment
import me.brilelia.blip.dialog.CenterSubscribeImageDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.listener.SelectImageFanlogClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.FanLogTemporary
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.contract.FanLogWriteContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCompactScheduleData
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.parseUTC
import me.brilelia.blip.util.setFanLogWriteDateText
import me.brilelia.blip.util.setFanLogWriteDateVisible
import me.brilelia.blip.util.setFanlogEmoji
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_CreateFanLog
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener
import me.brilelia.blip.view.custom.recylcerview.touch.SimpleItemTouchHelperCallbackFanlog

class FanLogWriteActivity : BaseActivityV2<ActivityFanlogWriteBinding>(), FanLogWriteContract.View, SelectImageFanlogClickListener, OnStartDragListener, CenterWriteCancelDialogFragment.WriteCancelClickListener, CenterFanLogChallengeCloseDialogFragment.FanLogChallengeCloseClickListener, CenterFanLogChallengeProgressDialogFragment.FanLogChallengeProgressClickListener, ShareCardResultListener, CenterSubscribeImageDialogFragment.SubscribeImageClickListener, CenterContentTemporaryDialogFragment.ContentTemporaryClickListener {

    private var where: String = ""
    private var hint: String = ""
    private var nudgeId: Long = -1L
    private var eventId: Long = -1L
    private var initInProgressChallengeId: Int = 0
    private var initInProgressChallengeTitle: String? = null
    private var unitId: Int = 0
    private var fanLogChallenge: FanLogChallenge? = null

    private lateinit var touchHelper: ItemTouchHelper
    private var scheduleData: ScheduleData? = null
    private var isFanLogChallenge: Boolean = false
    private var isHot: Boolean = false
    private lateinit var type: String

    private var unitArtist: UnitArtist? = null
    private lateinit var unitData: ArtistUnitsData
    private lateinit var data: FanLogData
    private var coverDate: String? = null
    private var challengeProgress = 0
    private var fanLogTemporary: FanLogTemporary? = null

    private lateinit var req: FanLogWriteReq
    private var profile: Profile? = null
    private lateinit var startCalendar: Calendar
    private lateinit var selectImageFanLogList: ArrayList<Media>
    private lateinit var selectImageFanLogAdapter: SelectImageFanLogAdapter
    private lateinit var uploadMediaIndexList: ArrayList<Int>
    private lateinit var uploadMediaTotalList: ArrayList<Media>

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist

        type = intent.getStringExtra("type") ?: "1"
        profile = hawkProfile()

        where = intent.getStringExtra("where") ?: ""
        nudgeId = intent.getLongExtra("nudgeId", -1L)
        eventId = intent.getLongExtra("eventId", -1L)
        hint = intent.getStringExtra("hint") ?: ""
        // The unit from the intent replaces the stored unit only when it is positive; 0 or a
        // missing extra keeps the Hawk value.
        intent.getIntExtra("unitId", 0).let {
            if (it > 0) unitId = it
        }
        isHot = intent.getBooleanExtra("isHot", false)

        fanLogChallenge = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("fanLogChallenge", FanLogChallenge::class.java)
        } else {
            intent.getParcelableExtra("fanLogChallenge")
        }
        // Only the entry whose day equals the challenge's current day is checked; all others are
        // unchecked.
        fanLogChallenge?.days?.forEach { day ->
            day.check = fanLogChallenge?.day == day.day
        }
        // The extra defaults to true when it is absent.
        isFanLogChallenge = intent.getBooleanExtra("isFanLogChallenge", true)

        selectImageFanLogList = ArrayList()
        selectImageFanLogAdapter = SelectImageFanLogAdapter().apply {
            setList(selectImageFanLogList)
            setListener(this@FanLogWriteActivity)
        }
        binding.rvMain.apply {
            adapter = selectImageFanLogAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()

            val callback = SimpleItemTouchHelperCallbackFanlog(selectImageFanLogAdapter, this@FanLogWriteActivity)
            touchHelper = ItemTouchHelper(callback)
            touchHelper.attachToRecyclerView(binding.rvMain)
            selectImageFanLogAdapter.setOnStartDragListener(this@FanLogWriteActivity)
        }

        uploadMediaTotalList = ArrayList()
        // The request is built before the mode branch, so its accessLevel reflects the switch as
        // it is now. Modify mode overwrites emoji, isAllDay, viewType and accessLevel from the
        // loaded data.
        req = FanLogWriteReq(
            contents = "",
            images = arrayListOf(),
            video = null,
            metadata = "{}",
            isAllDay = true,
            emoji = "",
            accessLevel = if (binding.smPrivate.isChecked) 1 else 0
        )
        uploadMediaIndexList = ArrayList()

        // Only "2" opens modify mode. Any other value, including the default "1", is a new write.
        when (type) {
            "2" -> { // 수정 write mode
                binding.tvHeader.text = getString(R.string.str_common_modify)
                val fanLogData = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("data", FanLogData::class.java)
                } else {
                    intent.getParcelableExtra("data")
                }

                // If the "data" extra is missing, the screen closes. finish() only schedules the
                // close, so the analytics call below and onChallenge still run.
                fanLogData?.let {
                    data = it

                    Dlog.e("data: $data")

                    // In modify mode the challenge saved with the fan log replaces any challenge
                    // passed in the intent, and progress follows its day (0 when there is none).
                    fanLogChallenge = data.challenge
                    fanLogChallenge?.days?.forEach { day ->
                        day.check = fanLogChallenge?.day == day.day
                    }
                    challengeProgress = fanLogChallenge?.day ?: 0

                    startCalendar = Calendar.getInstance()

                    binding.ivEmotion.setFanlogEmoji(data.emoji)
                    req.emoji = data.emoji ?: ""
                    binding.ivWrite.setTextColor(getColor(R.color.colorPrimary))
                    startCalendar.time = data.displayTime.parseUTC()
                    binding.tvStartTime.setFanLogWriteDateText(binding.tvStartDate, startCalendar)

                    req.isAllDay = data.isAllDay
                    binding.tvStartTime.setFanLogWriteDateVisible(binding.tvStartDate, req.isAllDay)

                    // The challenge hashtag is stripped before the text is shown, so editing does
                    // not display it.
                    val removedContents = removeChallengeHashtag(data.contents)
                    binding.etDesc.setText(removedContents)
                    onHashtag(removedContents)

                    // Puts the cursor at the end of the restored text. Failures are only logged so
                    // loading can continue.
                    try {
                        binding.etDesc.setSelection(binding.etDesc.text.length)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().log(e.message.toString())
                    }

                    data.images?.let {
                        for (i in it) {
                            val media = Media("I", i, null, null, "", null)
                            selectImageFanLogList.add(media)
                        }
                        selectImageFanLogAdapter.notifyDataSetChanged()
                    }

                    req.viewType = data.viewType
                    // The image strip is shown only for viewType 0 with at least one image.
                    // Calendar view types hide it and show the calendar layout instead.
                    binding.rvMain.visibility = if (selectImageFanLogList.size == 0 || data.viewType != 0) View.GONE else View.VISIBLE
                    binding.calendarLay.visibility = if (data.viewType != 0) View.VISIBLE else View.GONE

                    // Calendar view types show only the first image. Type 1 is the weekly calendar
                    // and type 2 is the monthly one; other values load nothing here.
                    when(data.viewType) {
                        1 -> { // 주간 캘린더 이미지
                            binding.ivAddWeekCalendar.loadImage(data.images?.firstOrNull(), thumb150(), thumb150())
                        }
                        2 -> { // 월간 캘린더 이미지
                            binding.ivAddCalendar.scaleType = ImageView.ScaleType.CENTER
                            binding.ivAddCalendar.loadImage(data.images?.firstOrNull(), thumb150(), thumb150())
                        }
                    }

                    setTextEmotion(data.emoji ?: "")

                    // A metadata string that fails to parse is logged and skipped, so schedule,
                    // cover date and cover flags keep their defaults while the rest of the form
                    // still loads.
                    try {
                        val gson = GsonBuilder().create()
                        val metadata = gson.fromJson<FanLogMetadata>(data.metadata, FanLogMetadata::class.java)

                        metadata.schedule?.let {
                            // A scheduleId of 0 or less is treated as no attached schedule.
                            if (it.scheduleId > 0) {
                                scheduleData = it.getCompactScheduleData()
                                onScheduleData()
                            }
                        }

                        coverDate = metadata.coverDate

                        // Exactly the image whose index equals coverImageIndex becomes the cover.
                        // An index outside the list leaves no cover marked.
                        for (i in 0 until selectImageFanLogList.size) {
                            selectImageFanLogList[i].cover = i == metadata.coverImageIndex
                        }
                        selectImageFanLogAdapter.notifyDataSetChanged()

                        fanLogChallenge = data.challenge
                        challengeProgress = fanLogChallenge?.day ?: 0
                    } catch (e: Exception) {
                        setFirebaseLog(e)
                    }

                    binding.smPrivate.isChecked = (data.accessLevel == 1)
                    binding.tvPrivate.isSelected = (data.accessLevel == 1)
                    req.accessLevel = data.accessLevel
                } ?: run {
                    finish()
                }

                setFirebaseAnalyticsByPAGE_CreateFanLog("modify", where, nudgeId, eventId, fanLogChallenge, initInProgressChallengeId, initInProgressChallengeTitle)
            }
            else -> { // 신규 write mode
                fanLogTemporary = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("fanLogTemporary", FanLogTemporary::class.java)
                } else {
                    intent.getParcelableExtra("fanLogTemporary")
                }

                onFanLogTemporary()

                // The emotion tooltip appears only on a fresh write, with no draft and no
                // challenge.
                if (fanLogTemporary == null && fanLogChallenge == null) {
                    showEmotionToolTip()
                }

                if (hint.isNotEmpty()) {
                    binding.etDesc.hint = hint
                }

                startCalendar = (if (Build.VERSION.SDK_INT >= 33) {
                    intent.getSerializableExtra("date", Calendar::class.java)
                } else {
                    intent.getSerializableExtra("date") as? Calendar
                }) ?: Calendar.getInstance()

                // Time precedence is the draft's timeInMillis, then the "timeInMillis" extra, then
                // the current time. For example, a draft value of 0 with an extra of 1700000000000
                // uses the extra. Only values above 0 count.
                val calendar = Calendar.getInstance()
                val timeInMillis = intent.getLongExtra("timeInMillis", 0)
                (fanLogTemporary?.timeInMillis ?: 0L).let {
                    if (it > 0) {
                        calendar.timeInMillis = it
                    } else if (timeInMillis > 0) {
                        calendar.timeInMillis = timeInMillis
                    }
                }
                startCalendar = calendar

                binding.tvStartTime.setFanLogWriteDateText(binding.tvStartDate, startCalendar)
                // In new mode isAllDay keeps its initial value of true.
                binding.tvStartTime.setFanLogWriteDateVisible(binding.tvStartDate, req.isAllDay)

                scheduleData = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("scheduleData", ScheduleData::class.java)
                } else {
                    intent.getParcelableExtra("scheduleData")
                }
                // A draft's schedule overrides one passed in the intent.
                fanLogTemporary?.scheduleData?.let {
                    scheduleData = it
                }
                onScheduleData()

                val imageUri = intent.getStringExtra("imageUri") ?: ""
                if (imageUri.isNotEmpty()) {
                    val media = Media("I", Image(filepath = Uri.parse(imageUri)), null, null, "", null)
                    selectImageFanLogList.add(media)
                    // Index 0 is marked as the cover.
                    selectImageFanLogList[0].cover = true
                    selectImageFanLogAdapter.notifyDataSetChanged()

                    binding.rvMain.visibility = if (selectImageFanLogList.size == 0) View.GONE else View.VISIBLE

                    // A shared image starts with preset text, and its hashtags are processed the
                    // same way as typed text.
                    binding.etDesc.setText(getString(R.string.str_common_vote_youtube_hint))
                    onHashtag(getString(R.string.str_common_vote_youtube_hint))
                }

                setFirebaseAnalyticsByPAGE_CreateFanLog("create", where, nudgeId, eventId, fanLogChallenge, initInProgressChallengeId, initInProgressChallengeTitle)
            }
        }

        // Runs for both modes after the fields above are filled.
        onChallenge(type)
    }

}

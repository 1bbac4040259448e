package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CollectionImageFullAdapter
import me.brilelia.blip.adapter.ContentMediaAdapter
import me.brilelia.blip.databinding.ActivityScheduleDetailBinding
import me.brilelia.blip.dialog.AppShareDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentScheduleMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.ScheduleFanLogKeepDialogFragment
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.listener.ContentMediaMessageClickListener
import me.brilelia.blip.listener.FanLogContentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.ScheduleAlarmClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ContentMediaMessage
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleAlarmData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getFirebaseData
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFanLogMetadataScheduleData
import me.brilelia.blip.util.setFirebaseAnalyticsByShowScheduleDetail
import me.brilelia.blip.util.setReviewScheduleDetailCount
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.SnapPagerScrollListener

class ScheduleDetailActivity : BaseActivityV2<ActivityScheduleDetailBinding>(), ScheduleDetailContract.View,
    ContentScheduleMoreReportDialogFragment.MoreClickListener, ScheduleAlarmClickListener,
    ContentMediaMessageClickListener, ContentMediaClickListener, CollectionImageFullClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener, FanLogContentClickListener,
    TodayMainPopularScheduleClickListener, HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener,
    ShareCardResultListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    ScheduleFanLogKeepDialogFragment.ScheduleFanLogKeepClickListener, AppShareDialogFragment.AppShareClickListener,
    CheeringBannerListener {
    var unitId: Int = 0

    private var hasPreview: Int = 0

    private var isLogin: Boolean = false

    private var isSocialLogin: Boolean = false

    private var isPreview: Boolean = false

    private var isSubscribed: Boolean = false

    private var isHot: Boolean = false
    private var isMoveFanLog: Boolean = false

    lateinit var scheduleData: ScheduleData
    private lateinit var req: FanLogWriteReq

    private lateinit var profile: Profile
    private lateinit var artistNameAndIdData: ArtistNameAndIdData
    private lateinit var unitData: ArtistUnitsData
    private lateinit var unitArtist: UnitArtist
    private lateinit var where: String

    private lateinit var startCalendar: Calendar
    private lateinit var alarmCalendar: Calendar

    // 알람 히스토리 및 해당 스케줄의 알람 시간 리스트
    private lateinit var scheduleAlarmHistoryList: ArrayList<ScheduleAlarmData>
    private lateinit var scheduleAlarmList: ArrayList<Long>

    // 팬로그에 포함된 미디어 데이터
    private lateinit var contentMediaMessage: ContentMediaMessage

    // 팬로그에 포함된 텍스트 데이터
    private lateinit var fanLogContentList: ArrayList<FanLogData>
    private lateinit var fanLogContentIdList: ArrayList<Long>

    // 인기 일정 데이터
    private lateinit var popularScheduleDataList: ArrayList<ScheduleData>

    // 요즘 Hot한 데이터
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentIdList: ArrayList<IdAndType>

    // 팬로그 번역 데이터
    private lateinit var contentTranslate: ContentTranslate
    private lateinit var contentTranslatePopularSchedule: ContentTranslate
    private lateinit var contentTranslateHot: ContentTranslate

    private lateinit var contentMediaAdapter: ContentMediaAdapter

    private lateinit var collectionDetailList: ArrayList<Media>

    private lateinit var collectionImageFullAdapter: CollectionImageFullAdapter

    private var isCloseToolTip: Boolean = false

    private var isTooltipShow: Boolean = false

    private var targetFirstIndex: Int = 0

    private var fullPosition: Int = 0

    private fun onData() {
        // The stored value is read as Number so whichever numeric type was saved converts to Int;
        // it is 0 when nothing is stored.
        unitId = Hawk.get<Number>("unitId", 0).toInt()
        isSubscribed = hawkIsSubscribed()

        // 스케줄 데이터가 없으면 화면 종료
        if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and up the typed getParcelableExtra is used; older versions use the
            // untyped call with a cast. If the extra is missing, the screen finishes and returns
            // before any later field is set, so nothing below may run.
            scheduleData = intent.getParcelableExtra("data", ScheduleData::class.java) ?: run { finish(); return }
        } else {
            scheduleData = (intent.getParcelableExtra("data") as? ScheduleData) ?: run { finish(); return }
        }

        Dlog.e("scheduleData: $scheduleData")

        startCalendar = Calendar.getInstance()
        alarmCalendar = Calendar.getInstance()

        // 지난 알람 히스토리 중, 해당 스케줄에 대한 알람만 추출
        scheduleAlarmList = arrayListOf()

        val mUnitId = intent.getIntExtra("unitId", 0)
        // A unit id passed in the intent replaces the stored one only when it is positive; 0 or a
        // negative value keeps the stored id.
        unitId = if (mUnitId > 0) mUnitId else unitId

        artistNameAndIdData = getFirebaseData(unitId)

        // Without stored unit data the app is restarted from the splash screen and every activity
        // in this task is closed.
        if (Hawk.get<ArtistUnitsData>("unitData") == null) {
            startActivity(Intent(this, SplashActivity::class.java))
            finishAffinity()
        } else {
            unitData = Hawk.get("unitData")
        }

        unitArtist = unitData.unitArtist

        profile = hawkProfile()

        where = intent.getStringExtra("where") ?: "deepLink"

        hasPreview = intent.getIntExtra("hasPreview", 0)

        isMoveFanLog = intent.getBooleanExtra("isMoveFanLog", false)

        isSocialLogin = Hawk.get("isSocialLogin", false)
        isPreview = Hawk.get("isPreview", false)
        isLogin = Hawk.get("isLogin", false)

        isHot = intent.getBooleanExtra("isHot", false)

        // Alarm history is stored per user, keyed by profile.userId, so profile must be loaded
        // before this read.
        scheduleAlarmHistoryList =
            Hawk.get("scheduleAlarmHistoryList_${profile.userId}", arrayListOf())
        // Only alarms for this scheduleId are kept, and they are sorted by time ascending,
        // earliest alarm first.
        scheduleAlarmHistoryList.filter { it.scheduleData.scheduleId == scheduleData.scheduleId }
            .forEach { scheduleAlarmList.add(it.timeInMillis) }
        scheduleAlarmList.sortWith { first, second -> first.compareTo(second) }

        isTooltipShow = Hawk.get("isScheduleDetailTooltip", true)

        // The tooltip is shown only while the stored flag is true (true when nothing is stored)
        // and this schedule has no alarm yet.
        if (scheduleAlarmList.size > 0)
            isTooltipShow = false

        // isCloseToolTip starts true whenever the tooltip will not be shown.
        if (!isTooltipShow)
            isCloseToolTip = true

        val contents = scheduleData.contents ?: arrayListOf()
        val messageText = if (scheduleData.message == null) "" else scheduleData.message ?: ""
        // The title is used as the message only when there are no contents and the message is null
        // or empty; a non-empty message is always kept.
        val message = if (contents.size == 0 && messageText.isEmpty()) scheduleData.title else scheduleData.message

        // 팬로그 미디어 데이터
        contentMediaMessage = ContentMediaMessage(message)

        // 팬로그 TEXT 데이터
        fanLogContentList = arrayListOf()
        fanLogContentIdList = arrayListOf()

        // 인기 일정 데이터
        popularScheduleDataList = arrayListOf()

        // 요즘 Hot한 데이터
        hotContentData = HotContentData(arrayListOf(), 0, 0, getString(R.string.str_schedule_hot_content_1))
        hotContentIdList = arrayListOf()

        contentTranslate = ContentTranslate()
        contentTranslatePopularSchedule = ContentTranslate()
        contentTranslateHot = ContentTranslate()

        // 메인 컨텐츠 어댑터 생성
        contentMediaAdapter = ContentMediaAdapter().apply {
            this.type = 1

            // 스케줄 상세 정보
            this.holderScheduleData = scheduleData
            // The adapter is given the same alarm list object filled above, not a new list.
            this.holderAlarmList = scheduleAlarmList

            // 팬로그 미디어 데이터
            this.holderContentMediaMessage = contentMediaMessage

            // 팬로그 TEXT 데이터
            this.list = scheduleData.contents ?: arrayListOf()
            this.holderFanLogContentList = fanLogContentList

            // 인기 일정 데이터
            this.holderPopularScheduleDataList = popularScheduleDataList

            // 요즘 Hot한 데이터
            this.holderHotContentData = hotContentData

            // 팬로그 TEXT 번역 데이터
            this.holderContentTranslate = contentTranslate
            this.holderContentTranslatePopularSchedule = contentTranslatePopularSchedule
            this.holderContentTranslateHot = contentTranslateHot

            this.scheduleAlarmClickListener = this@ScheduleDetailActivity

            this.contentMediaMessageClickListener = this@ScheduleDetailActivity
            this.contentMediaClickListener = this@ScheduleDetailActivity

            this.fanLogContentClickListener = this@ScheduleDetailActivity

            this.todayMainPopularScheduleClickListener = this@ScheduleDetailActivity

            this.hotContentClickListener = this@ScheduleDetailActivity

            this.cheeringBannerListener = this@ScheduleDetailActivity
        }

        // 스케줄 상세 데이터 및 레이아웃 매니저 적용
        binding.rvMain.apply {
            adapter = contentMediaAdapter
            layoutManager = getContentMediaLayoutManager()
            // The main list runs with no item animator, so its item changes are not animated.
            itemAnimator = null

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // The header divider appears once the list is scrolled down at all, and hides
                    // again at offset 0.
                    val currentScrollY: Int = recyclerView.computeVerticalScrollOffset()
                    binding.vHeaderLine.visibility = if (currentScrollY > 0) View.VISIBLE else View.INVISIBLE

                    // On every scroll the visible tooltip is moved to follow its target. Any
                    // failure while moving or showing it hides the tooltip instead of crashing.
                    if(isTooltipShow && targetFirstIndex != RecyclerView.NO_POSITION) {
                        try {
                            onToolTipMove()

                            onToolTipShow()
                        } catch (e: Exception) {
                            Dlog.e("e: $e")

                            onToolTipHide()
                        }
                    }
                }
            })
        }

        // 즐겨찾기의 이미지(사진) 리스트
        collectionDetailList = arrayListOf()

        // 즐겨찾기 사진 이미지 어댑터
        collectionImageFullAdapter = CollectionImageFullAdapter().apply {
            this.list = collectionDetailList
            this.listener = this@ScheduleDetailActivity
        }

        binding.rvImageFull.apply {
            adapter = collectionImageFullAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvImageFull)
        // The snap listener reports a zero-based page index; the label shows it one-based, so
        // index 0 reads "1". fullPosition keeps the raw index.
        val snapPagerScrollListener = SnapPagerScrollListener(snapHelper, 0, true) {
            fullPosition = it
            binding.tvNowPage.text = "${it + 1}"
        }
        binding.rvImageFull.addOnScrollListener(snapPagerScrollListener)

        // 공유 버튼
        val ivShareVisibility = if (unitId == Hawk.get("unitId", 0)) View.VISIBLE else View.GONE
        // Share is shown only when this unit matches the stored unit id, which differs when the
        // intent supplied its own unit id.
        binding.ivShare.visibility = ivShareVisibility

        binding.tvTitle.text = HtmlCompat.fromHtml(getString(R.string.str_common_vote_youtube_schedule_floating_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
        onDataSet()

        req = FanLogWriteReq("", arrayListOf(), null, "{}", true, "", null, 400).apply {
            scheduleId = scheduleData.scheduleId

            setFanLogMetadataScheduleData(scheduleData, 0, this)

            val calendar = Calendar.getInstance()
            calendar.time = scheduleData.startDate

            // For all-day schedules the start date is kept but the hour and minute are replaced
            // with the current time. Opened at 14:25, the display time becomes that date at 14:25.
            if (this.isAllDay) {
                val currentCalendar = Calendar.getInstance()
                val hourOfDay = currentCalendar.get(Calendar.HOUR_OF_DAY)
                val minute = currentCalendar.get(Calendar.MINUTE)

                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
            }

            // displayTime holds the adjusted start time as a UTC string.
            displayTime = getCalendarToUtcString(calendar)
        }

        // startCalendar is set here, after onDataSet() has run; until this line it holds the time
        // it was created.
        startCalendar.time = scheduleData.startDate

        setFirebaseAnalyticsByShowScheduleDetail(
            scheduleData.typeId,
            scheduleData.scheduleId,
            where,
            hasPreview
        )

        // This runs on every successful open of the screen, after the analytics event.
        setReviewScheduleDetailCount()
    }

}

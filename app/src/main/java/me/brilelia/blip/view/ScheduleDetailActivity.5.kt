package me.brilelia.blip.view

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import me.brilelia.blip.R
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
import me.brilelia.blip.model.ContentMediaButton
import me.brilelia.blip.model.ContentMediaMessage
import me.brilelia.blip.model.ContentMediaText
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.ScheduleCommonData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.presenter.ScheduleDetailPresenter
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.isVoteStartTimeAndEndTimeRange
import me.brilelia.blip.util.setFanLogMetadataScheduleData
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateFanLog
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ScheduleDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTooltipClosed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseActivityV2

class ScheduleDetailActivity : BaseActivityV2<ActivityScheduleDetailBinding>(),
    ScheduleDetailContract.View,
    ContentScheduleMoreReportDialogFragment.MoreClickListener,
    ScheduleAlarmClickListener,
    ContentMediaMessageClickListener,
    ContentMediaClickListener,
    CollectionImageFullClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    FanLogContentClickListener,
    TodayMainPopularScheduleClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    ShareCardResultListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    ScheduleFanLogKeepDialogFragment.ScheduleFanLogKeepClickListener,
    AppShareDialogFragment.AppShareClickListener,
    CheeringBannerListener {

    private var ivArrowAnimation: AlphaAnimation? = null
    private var tvMessageAnimation: AlphaAnimation? = null

    private var isTranslateSuccess: Boolean = false
    private lateinit var contentTranslate: ContentTranslate
    /**
     * Both onTranslate and the tooltip code change views, so their handlers use the main looper.
     */
    private val translateHandler = Handler(Looper.getMainLooper())
    private val translateRunnable = Runnable {
        onTranslate()
    }

    /**
     * scheduleInitNext
     * Initial data setting
     */
    override fun scheduleInitNext(data: ScheduleData) {
        getScheduleParsing(data, getScheduleTagId())
        scheduleData = data
        onDataSet()
        if (getLanguage() != "ko") {
            // A delay of zero still runs onTranslate on a later main-thread turn, after onDataSet
            // has returned. Translation is started only when the app language is not "ko".
            translateHandler.postDelayed(translateRunnable, 0)
        }
        // This stays 0 when there is no event, so the group is hidden. Outside the vote time
        // range, the group's visibility is left unchanged.
        var voteEventId = 0.toLong()
        if (scheduleData.event != null) {
            voteEventId = scheduleData.event!!.id
        }
        if (isVoteStartTimeAndEndTimeRange()) {
            binding.group.visibility = if (voteEventId > 0) View.VISIBLE else View.GONE
        }
        setFanLogMetadataScheduleData(data, 0, req)
    }

    /**
     * onTranslate
     */
    private fun onTranslate() {
        // This toggles the view. If the translated text is showing, go back to the original. If a
        // translation arrived earlier, show it again without a request. Otherwise, request a
        // translation.
        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            contentMediaAdapter.notifyDataSetChanged()
            binding.ivTranslate.isSelected = contentTranslate.isTranslate
        } else {
            if (isTranslateSuccess) {
                contentTranslate.isTranslate = true
                contentMediaAdapter.notifyDataSetChanged()
                binding.ivTranslate.isSelected = contentTranslate.isTranslate
            } else {
                val translateLangCode: String = Hawk.get("translateLangCode", "en")
                // Texts are added in a fixed order: the title always comes first, then the message
                // if it is not empty, then the non-empty text items and button titles in content
                // order.
                val req = TranslationDetailReq(translateLangCode, scheduleData.scheduleId, arrayListOf())
                req.texts.add(scheduleData.title)
                val message: String = contentMediaMessage.message ?: ""
                if (message.isNotEmpty()) {
                    req.texts.add(message)
                }
                if (scheduleData.contents != null) {
                    scheduleData.contents?.forEach {
                        if (it.type == "T") {
                            val text = (it.item as ContentMediaText).text
                            if (text.isNotEmpty()) {
                                req.texts.add(text)
                            }
                        } else if (it.type == "B") {
                            var title = (it.item as ContentMediaButton).title
                            // A null button title is treated as empty, so it is skipped like a
                            // blank one.
                            if (title == null) {
                                title = ""
                            }
                            if (title.isNotEmpty()) {
                                req.texts.add(title)
                            }
                        }
                    }
                }
                if (req.texts.size > 0) {
                    presenter.contentTranslateDetail(400, req)
                }
            }
        }
    }

    override fun initCommonApiNext(data: ScheduleCommonData) {
        // When the response has no schedule, the schedule setup is skipped, but the remaining
        // sections are still applied.
        if (data.scheduleData != null) {
            scheduleInitNext(data.scheduleData!!)
        }
        fanLogInitNext(data.fanLogList)
        popularSchedulesNext(data.scheduleList)
        hotContentsNext(data.archiveDataList)
        shareUrlNext(data.shareData)
        // This is set before onApiResult so the flag is already true while the result is handled.
        isCommonApi = true
        onApiResult()
    }

    /**
     * tooltip
     */
    private var isCloseToolTip: Boolean = false
    private var isTapTooltip: Boolean = true
    private var isShowToolTip: Boolean = false
    private var isTooltipShow: Boolean = false
    private fun onToolTipHide() {
        try {
            // This runs at most once, because isCloseToolTip stays true afterwards. The stored
            // flag is written as false so later visits can check it.
            if (isCloseToolTip.not() && isShowToolTip) {
                isTooltipShow = false
                isCloseToolTip = true
                Hawk.put("isScheduleDetailTooltip", false)
                ivArrowAnimation = binding.ivMessageArrow.isVisibleAnimation(false, 500)
                tvMessageAnimation = binding.tvMessage.isVisibleAnimation(false, 500)
                // The analytics label depends on isTapTooltip, which tells a tap on the tooltip
                // apart from another action.
                setFirebaseAnalyticsByTooltipClosed("scheduleRemind", if (isTapTooltip) "tapTooltip" else "relatedAction")
            }
        } catch (e: Exception) {
            e.setFirebaseCrashLogRecord()
        }
    }

    // Places the tooltip arrow just above the alarm area of the target item
    private fun onToolTipMove() {
        val holder = binding.rvMain.findViewHolderForAdapterPosition(targetFirstIndex)
        holder?.itemView?.let { itemView ->
            val clMid = itemView.findViewById<ConstraintLayout>(R.id.clMid)
            val clAlarm = itemView.findViewById<ConstraintLayout>(R.id.clAlarm)
            // This is a negative offset that lifts the arrow by its own height plus 5 dp, so its
            // tip sits above the computed point.
            val index = -(binding.ivMessageArrow.height + dp2px(5f, this).toInt())
            // For example, with clMid.top 100, clAlarm.top 20, itemView.top 300, 50 dp = 100 px
            // and a 24 px arrow, y = 100 + 20 + 300 + 100 - (24 + 10) = 486.
            val y: Float = clMid.top.toFloat() + clAlarm.top + itemView.top + dp2px(50f, this).toInt() + index
            binding.ivMessageArrow.y = y
            // Setting y on the arrow changes its translationY, so the message gets the same
            // vertical shift.
            binding.tvMessage.translationY = binding.ivMessageArrow.translationY
        }
    }

    private var targetFirstIndex = 0
    private fun onToolTipShow() {
        if (!isAbleToolTip()) {
            return
        }
        try {
            // The tooltip fades in over 500 ms while the target item is on screen and fades out
            // over 100 ms when the item scrolls away. isShowToolTip stops the same animation from
            // starting twice.
            if (isTooltipShow && targetFirstIndex != RecyclerView.NO_POSITION) {
                if (getContentMediaLayoutManager().findFirstVisibleItemPosition() <= targetFirstIndex && targetFirstIndex <= getContentMediaLayoutManager().findLastVisibleItemPosition()) {
                    if (isShowToolTip.not()) {
                        isShowToolTip = true
                        binding.ivMessageArrow.isVisibleAnimation(true, 500)
                        binding.tvMessage.isVisibleAnimation(true, 500)
                    }
                } else {
                    if (isShowToolTip) {
                        isShowToolTip = false
                        binding.ivMessageArrow.isVisibleAnimation(false, 100)
                        binding.tvMessage.isVisibleAnimation(false, 100)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private var isCommonApi: Boolean = false
    fun onApiResult() {
        contentMediaAdapter.notifyDataSetChanged()

        if (isMoveFanLog) {
            // The fan log item follows the header items and the schedule contents
            var fanLogIndex = 1 + 1
            // For example, with 3 content items the target position is 1 + 1 + 3 + 1 = 6. With
            // null contents it is 3.
            fanLogIndex += scheduleData.contents?.size ?: 0
            fanLogIndex += 1

            Dlog.e("fanLogIndex: $fanLogIndex")
            val smoothScroller = object : LinearSmoothScroller(this) {
                // SNAP_TO_START aligns the top of the fan log item with the top of the list
                // instead of scrolling the least distance.
                override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START
            }
            // The scroll is posted 500 ms later so it runs after the refresh above has laid out
            // the list. Any exception from scrolling is ignored.
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    smoothScroller.targetPosition = fanLogIndex
                    getContentMediaLayoutManager().startSmoothScroll(smoothScroller)
                } catch (_: Exception) {
                }
            }, 500)
        }
        var popularScheduleId: Long = 0
        var popularType = 0
        // When there are no popular schedules, the analytics event receives 0 for both the id and
        // the type.
        if (popularScheduleDataList.isNotEmpty()) {
            popularScheduleId = popularScheduleDataList[0].scheduleId
            popularType = popularScheduleDataList[0].typeId
        }
        setFirebaseAnalyticsByPAGE_ScheduleDetail(scheduleData.typeId, scheduleData.scheduleId, where, hasPreview, popularScheduleId, popularType)

        targetFirstIndex = 0
        with(tooltipHandler) {
            // Any pending show is cancelled first so that repeated results do not queue several
            // tooltip checks. A new check runs 1 s later.
            removeCallbacks(tooltipRunnable)
            if (isAbleToolTip()) {
                postDelayed(tooltipRunnable, 1000)
            }
        }
    }

    // Returns true only the first time it is called on a given day
    private fun checkFloatingView(): Boolean {
        val dateString = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Calendar.getInstance().time)
        // Today's date uses the default locale and time zone. Any stored value other than today's
        // date, including the default, stores today and returns true.
        if (dateString != Hawk.get("scheduleFloatingDate", "10001029")) {
            Hawk.put("scheduleFloatingDate", dateString)
            return true
        }
        return false
    }

    private val tooltipHandler = Handler(Looper.getMainLooper())
    private val tooltipRunnable = Runnable {
        onToolTipShow()
    }

    private fun fanLogWrite() {
        onFirebase()
        presenter.write(unitId, req)
    }

    private fun onFirebase() {
        setFirebaseAnalyticsByCreateFanLog(0, 1, 0, 1, "scheduleDetail", -1L, contentType = 400)
    }

    private lateinit var req: FanLogWriteReq
    private lateinit var contentMediaMessage: ContentMediaMessage
    private lateinit var contentMediaAdapter: ContentMediaAdapter

    private var hasPreview: Int = 0
    private var isMoveFanLog: Boolean = false
    private lateinit var popularScheduleDataList: ArrayList<ScheduleData>
    lateinit var presenter: ScheduleDetailPresenter
    lateinit var scheduleData: ScheduleData
    var unitId: Int = 0
    private var where: String = ""

}

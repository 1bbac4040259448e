package me.brilelia.blip.view

import android.os.Handler
import android.os.Looper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogMainAdapter
import me.brilelia.blip.adapter.FanlogHighlightEventListener
import me.brilelia.blip.databinding.FragmentFanlogBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterFanlogMonthDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.FanLogMenuDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.UserReportDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogDayIdModel
import me.brilelia.blip.model.FanLogMainData
import me.brilelia.blip.model.FanLogMonthHistory
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.fanLogMonthWidgetBroadcast
import me.brilelia.blip.util.getFanLogsParsing
import me.brilelia.blip.util.getMemberNameByLanguage
import me.brilelia.blip.util.getRecommendFollowParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.language
import me.brilelia.blip.util.setFanLogDayList
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus

class ProfileFragment : BaseFragmentV2<FragmentFanlogBinding>(), FanLogContract.View,
    SwipeRefreshLayout.OnRefreshListener, FanLogMenuDialogFragment.FanLogMenuClickListener,
    UserReportDialogFragment.MyMoreClickListener, FanLogClickListener, FanLogRecommendClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFanlogMonthDialogFragment.CalendarMonthClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener, CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    FanlogHighlightEventListener {

    internal var unitId = 0

    private lateinit var userProfile: Profile
    private lateinit var monthCalendar: Calendar
    private lateinit var info: Info

    private lateinit var fanLogMainAdapter: FanLogMainAdapter

    private var fanLogMainDataList = ArrayList<FanLogMainData>()
    private lateinit var fanLogList: ArrayList<FanLogData>
    private lateinit var fanLogDayList: ArrayList<FanLogCalendarWeekModel>
    private lateinit var fanLogDayOtherList: ArrayList<FanLogCalendarDayModel>
    private lateinit var fanLogDayIdList: ArrayList<Long>
    private lateinit var fanLogDayIdRealList: ArrayList<FanLogDayIdModel>
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>
    private lateinit var fanLogRealList: ArrayList<FanLogData>
    private lateinit var fanLogCalendarFilter: FanLogCalendarFilter

    private var isFanLogApi: Boolean = false
    private var isProfileApi: Boolean = false

    private var profileShareUrl: String? = null
    private var isApiFirst: Boolean = false

    // Days from the given UTC timestamp until today, counting that day itself as day 1
    private fun calculateDate(fanLogDay: String): Long {
        // Parses a UTC timestamp. A string that doesn't match the pattern throws ParseException
        // instead of reaching the 0 fallback.
        val fanLogDayFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        fanLogDayFormat.timeZone = TimeZone.getTimeZone("UTC")

        val logDate = fanLogDayFormat.parse(fanLogDay) ?: return 0

        // Both calendars are cut to midnight in the device's default time zone, so the count is in
        // local calendar days, not UTC days.
        val logCal = Calendar.getInstance()
        logCal.time = logDate

        val dateCal = Calendar.getInstance()
        logCal.set(Calendar.HOUR_OF_DAY, 0)
        logCal.set(Calendar.MINUTE, 0)
        logCal.set(Calendar.SECOND, 0)
        logCal.set(Calendar.MILLISECOND, 0)

        dateCal.set(Calendar.HOUR_OF_DAY, 0)
        dateCal.set(Calendar.MINUTE, 0)
        dateCal.set(Calendar.SECOND, 0)
        dateCal.set(Calendar.MILLISECOND, 0)

        val diffMillis = dateCal.timeInMillis - logCal.timeInMillis
        // Integer division drops partial days, and the +1 makes the log day itself day 1. A log
        // from today gives 1, and one from three local days ago gives 3 full days plus 1, which is
        // 4.
        val diffDays = (diffMillis / (1000 * 60 * 60 * 24)) + 1
        return diffDays
    }

    private fun setArtistName(profile: Profile, artistList: ArrayList<Member>?, fragment: ProfileFragment) {
        if (profile.firstArtistId != null) {
            // If firstArtistId is set, artistList must not be null, or this throws. Artists that
            // can't be found give an empty name.
            val firstArtist = artistList!!.find { it.artistId == profile.firstArtistId }
            var firstArtistName = firstArtist?.getMemberNameByLanguage(language) ?: ""
            val secondArtist = artistList.find { it.artistId == profile.secondArtistId }
            val secondArtistName = secondArtist?.getMemberNameByLanguage(language) ?: ""
            // The second name is appended only if it was found, giving "first/second". An empty
            // first name with a found second gives "/second".
            if (secondArtistName.isNotEmpty()) {
                firstArtistName = "$firstArtistName/$secondArtistName"
            }
            fragment.binding.profileLay.tvMemberDec.text = firstArtistName
        } else {
            fragment.binding.profileLay.tvMemberDec.text = ""
        }
    }

    private fun setAlbumName(profile: Profile, fragment: ProfileFragment) {
        if (!profile.stanningDate.isNullOrEmpty()) {
            // The D+ count comes from calculateDate, so the stanning day itself shows as D+1.
            val dDay = calculateDate(profile.stanningDate!!)
            fragment.binding.profileLay.tvEnterDateDec.text =
                "${profile.stanningAlbum} (D+$dDay)"
        } else {
            fragment.binding.profileLay.tvEnterDateDec.text = ""
        }
    }

    //fanlog
    override fun fanLogNext(dataList: ArrayList<FanLogData>) {
        fanLogRealList.clear()
        // fanLogRealList keeps the response as received. Parsing runs on per-item copies, so
        // changes to the items' own fields don't reach these entries.
        fanLogRealList.addAll(dataList)
        fanLogParsing(dataList)
    }

    private fun fanLogParsing(dataList: ArrayList<FanLogData>) {
        // Each day's logs are cleared before the lists are refilled, so a repeated response
        // doesn't leave duplicate entries.
        fanLogDayList.forEach { week ->
            week.days.forEach { day ->
                day.fanLogList.clear()
            }
        }
        val copyDataList = dataList.map { it.copy() } as ArrayList<FanLogData>
        copyDataList.let {
            getFanLogsParsing(
                it,
                fanLogList,
                fanLogListViewList,
                fanLogListViewIdList,
                monthCalendar,
                fanLogCalendarFilter
            )
        }
        setFanLogDayList(
            fanLogList,
            fanLogDayList,
            fanLogDayIdList,
            fanLogDayIdRealList,
            fanLogDayOtherList,
            monthCalendar
        )
        // On the first load, rows are not bound until both the profile and fan log results have
        // arrived. Later responses bind right away.
        if (isApiFirst) {
            isFanLogApi = true
            onApiResult()
        } else {
            onRecyclerDataSet()
            fanLogMainAdapter.notifyDataSetChanged()
        }
        // Scrolling is posted 100 ms later on the main looper rather than run inline.
        Handler(Looper.getMainLooper()).postDelayed({
            onScroll(true)
        }, 100)
    }

    private fun onApiResult() {
        // Only the second of the two first-load results gets past this check. It then clears
        // isApiFirst, so later calls take the direct path.
        if (isProfileApi && isFanLogApi) {
            isApiFirst = false
            fanLogMainAdapter.setHolderIsApiCall(true)
            onRecyclerDataSet()
            fanLogMainAdapter.notifyDataSetChanged()
        }
    }

    override fun profileShareUrlNext(data: ShareData) {
        if (data.url != null) {
            // A null URL keeps the previously stored one.
            profileShareUrl = data.url
        }
    }

    override fun deleteNext(data: MessageData, fanLogId: Long) {
        val dateFormat = SimpleDateFormat("yyMM")
        // Round-tripping through Int drops a leading zero from the year part. The key compared
        // with is then "512" rather than "0512".
        val dateStr = dateFormat.format(Calendar.getInstance().time).toInt().toString()
        val historyList: ArrayList<FanLogMonthHistory> =
            Hawk.get("fanLogMonthHistoryList$unitId${hawkProfile().userId}", arrayListOf())
        val it = historyList.iterator()

        while (it.hasNext()) {
            val data = it.next()
            // Only the first history entry for the current month is removed.
            if (dateStr == data.month) {
                it.remove()
                break
            }
        }
        // This key must be built the same way as the one read above, or the history is written
        // under a different entry.
        Hawk.put("fanLogMonthHistoryList" + unitId + hawkProfile().userId, historyList)
        // The widget is told to refresh after the changed history is stored.
        mContext.fanLogMonthWidgetBroadcast()

        onToastCustom(getString(R.string.str_common_content_delete))

        EventBus.getDefault().post(FanLogRemoveEvent(fanLogId, unitId))
    }

    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        onToastCustom(String.format(getString(R.string.str_block_user_toast), nickname))
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
    }

    override fun followNext(data: MessageData, userId: String, unitId: Int) {
        userProfile.userFollowing = true
        // This uses the unitId parameter, which shadows the field of the same name.
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }

    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {
        userProfile.userFollowing = false
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    override fun recommendNext(dataList: ArrayList<Profile>, contentId: Long) {
        getRecommendFollowParsing(dataList)
        // The list is refilled in place rather than replaced, so holders of the same list see the
        // new entries.
        info.followList.clear()
        info.followList.addAll(dataList)
        changeProfile()
    }

    override fun contentLikeNext(data: ContentLikeData, contentId: Long) {
        val listPosition = fanLogListViewIdList.indexOf(contentId)
        // A content id that is not among the list rows is ignored.
        if (listPosition == -1 || fanLogListViewIdList.size <= listPosition) return

        val likeData = fanLogListViewList[listPosition]
        likeData.myLikeState = data.myLikeState
        likeData.likeCount = data.likeCount

        // List rows follow the fanLogMainDataList rows in the adapter. With 3 of those, list index
        // 2 is adapter position 5.
        fanLogMainAdapter.notifyItemChanged(listPosition + fanLogMainDataList.size)
        EventBus.getDefault().post(FanLogDetailEvent(likeData))
    }

    override fun shareUrlNext(data: ShareData) {
        data.url?.let { onShare(it, "detail") }
    }

}

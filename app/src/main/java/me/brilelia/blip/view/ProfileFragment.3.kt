package me.brilelia.blip.view

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.ArrayList
import java.util.Calendar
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
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.FanLogPresenter
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getStatusBarHeight
import me.brilelia.blip.util.setFullscreen
import me.brilelia.blip.util.setStatusBarDarkIcons
import me.brilelia.blip.util.setStatusBarHeight
import me.brilelia.blip.view.base.BaseFragmentV2

class ProfileFragment : BaseFragmentV2<FragmentFanlogBinding>(), FanLogContract.View, SwipeRefreshLayout.OnRefreshListener, FanLogMenuDialogFragment.FanLogMenuClickListener, UserReportDialogFragment.MyMoreClickListener, FanLogClickListener, FanLogRecommendClickListener, ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFanlogMonthDialogFragment.CalendarMonthClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener, CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener, FanlogHighlightEventListener {

    lateinit var presenter: FanLogPresenter
    private lateinit var monthCalendar: Calendar

    private var prevUnixTime = 0L
    private lateinit var fanLogDayList: ArrayList<FanLogCalendarWeekModel>
    var unitId = 0
    private var isSelf = false
    private lateinit var userProfile: Profile

    private fun presenterCall() {
        // Only another user's highlights are requested with their userId; for the own profile an
        // empty id is sent.
        val id = if (isSelf) ""
        else userProfile.userId
        presenter.getHighlightList(unitId, id)
        if (isSelf) {
            presenter.profile(unitId, userProfile.userId)
        } else {
            presenter.userProfile(unitId, userProfile.userId)
        }
    }

    // Requests fan logs from one day before the first shown day to one day after the last shown day.
    private fun onFanLogs() {
        // Throws if fanLogDayList or its first or last week is empty, so the calendar grid must be
        // filled before this runs.
        val first = fanLogDayList[0].days[0]
        val last = fanLogDayList[fanLogDayList.size - 1].days[fanLogDayList[fanLogDayList.size - 1].days.size - 1]
        // Works on a copy so monthCalendar itself is never moved.
        var calendar = Calendar.getInstance()
        calendar.time = monthCalendar.time
        // monthType is added as a month offset from monthCalendar, so cells from a neighbouring
        // month land in the right month.
        calendar.add(Calendar.MONTH, first.monthType)
        // The day is set after the month shift; set before it, a day such as 31 would be clamped
        // when the shift lands in a shorter month.
        calendar.set(Calendar.DAY_OF_MONTH, first.day)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Keeps midnight of the first shown day, taken before the one-day padding below, so
        // prevUnixTime never includes that extra day.
        prevUnixTime = calendar.time.time
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        var calendar2 = Calendar.getInstance()
        calendar2.time = monthCalendar.time
        calendar2.add(Calendar.MONTH, last.monthType)
        calendar2.set(Calendar.DAY_OF_MONTH, last.day)
        // Ends at the last millisecond of the last shown day, so the whole day is covered before
        // the extra day is added.
        calendar2.set(Calendar.HOUR_OF_DAY, 23)
        calendar2.set(Calendar.MINUTE, 59)
        calendar2.set(Calendar.SECOND, 59)
        calendar2.set(Calendar.MILLISECOND, 999)
        calendar2.add(Calendar.DAY_OF_MONTH, +1)
        if (isSelf) {
            presenter.fanLog(unitId, getCalendarToUtcString(calendar), getCalendarToUtcString(calendar2))
        } else {
            presenter.userFanLog(unitId, userProfile.userId, getCalendarToUtcString(calendar), getCalendarToUtcString(calendar2))
        }
    }

    private fun onStatusHeight() {
        val resources = this.resources
        val statusBarHeight = getStatusBarHeight(resources)
        // On API 35 and above dark status bar icons are requested; tab screens keep their status
        // bar unchanged.
        if (!isTab()) setStatusBarColor(false, Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
        setStatusBarHeight(statusBarHeight, binding.vHeader)
        val layoutParams = binding.vStatus.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = statusBarHeight
        binding.vStatus.layoutParams = layoutParams
        // The spacer is sized to the status bar height but stays hidden, so it takes up no space.
        binding.vStatus.visibility = View.GONE
    }

    private fun setStatusBarColor(isVisible: Boolean, dark: Boolean) {
        // Does nothing while the fragment has no activity.
        activity?.let { activity ->
            setStatusBarHeight(0, binding.root)
            activity.window.statusBarColor = Color.TRANSPARENT
            setFullscreen(activity.window, true)
            setStatusBarDarkIcons(activity.window, dark)
        }
    }
}

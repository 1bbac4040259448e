/*
 * Drives a fan-log screen that shows a user's logs either as a list or as a calendar grid of 1, 3
 * or 4 columns, with a month that the user can step through or pick from a dialog. The presenter
 * runs API calls, and their results come back through the many listener callbacks this class
 * implements. Each callback updates local state and then either refreshes one adapter row, moves
 * the calendar month, stores month history, or posts an EventBus event. Item positions are kept in
 * two parallel lists, ids and data, and each adapter index is offset by the rows that come before
 * the logs.
 */
package me.brilelia.blip.view

import H0.ApiErrorListener
import R0.ImageLoader
import S9.FanLogMainAdapter
import V9.FragmentFanLogBinding
import W9.BlockUserListener
import W9.ContentDeleteDialog
import W9.ContentLikeListener
import W9.DeleteClickListener
import W9.FanLogBannerListener
import W9.FanLogCalendarListener
import W9.FanLogItemListener
import W9.FanLogMonthListener
import W9.FanLogPagingListener
import W9.LoadingListener
import W9.MonthConfirmListener
import W9.MonthPickerDialog
import X9.BlockUserEvent
import X9.ContentLikeEvent
import X9.DeleteEvent
import X9.FollowEvent
import Y3.WidgetHelper
import Y9.ContentDeleteListener
import Y9.ContentTranslateListener
import ba.ErrorAction
import ba.FanLogPresenter
import ba.ResultMapper
import ba.SubscribeAction
import ba.SuccessAction
import ca.FanLogConfirmListener
import com.orhanobut.hawk.Hawk
import fa.AppUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarTitle
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMonthHistory
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus
import s1.UserSession
import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager

class FanLogFragment : BaseFragmentV2<FragmentFanLogBinding>(), FanLogConfirmListener, ApiErrorListener,
    BlockUserListener, ContentLikeListener, ContentTranslateListener, ContentDeleteListener, DeleteClickListener,
    FanLogItemListener, FanLogPagingListener, FanLogCalendarListener, FanLogBannerListener, FanLogMonthListener,
    MonthConfirmListener, LoadingListener {

    /**
     * Sent with confirm calls and posted in block, delete and follow events, so it must be set
     * before any of those callbacks run.
     */
    private var unitId = 0
    /**
     * When true, tapping an empty calendar day opens the write flow; when false, empty days do
     * nothing.
     */
    private var isSelf = true
    private var isHot = false
    private lateinit var info: Info
    private lateinit var userProfile: Profile

    private lateinit var fanLogCalendarFilter: FanLogCalendarFilter
    private lateinit var fanLogCalendarTitle: FanLogCalendarTitle
    /**
     * Weeks of the calendar, indexed first by week and then by day within the week.
     */
    private lateinit var fanLogDayList: ArrayList<FanLogCalendarWeekModel>
    /**
     * Parallel to fanLogListViewList: the index of a content id here is the index of its data
     * there, so both lists must be changed together.
     */
    private lateinit var fanLogListViewIdList: ArrayList<Long>
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogMainAdapter: FanLogMainAdapter
    private lateinit var fanLogMainLayoutManager: GridLayoutManager
    private lateinit var fanLogSkinSourceData: FanLogSkinSourceData
    /**
     * The month on display; the arrow, the month picker and the calendar title all read and change
     * this one instance.
     */
    private lateinit var monthCalendar: Calendar

    /**
     * While isApiFirst is true, a failed call marks both the profile and the fan-log request as
     * finished, so the first load can complete.
     */
    private var isApiFirst = true
    private var isProfileApi = false
    private var isFanLogApi = false

    /**
     * Example: viewType "calendar" with "fourDivide" gives spanCount 4. The rows before the logs
     * then take all 4 cells, each day takes 1, and the last item takes all 4 when a bottom banner
     * image exists. Any other viewType gives 1 column.
     */
    private fun setLayoutManager(calendarType: String) {
        var spanCount = 1

        if (fanLogCalendarTitle.viewType == "calendar") {
            if (calendarType == "threeDivide") {
                spanCount = 3
            } else if (calendarType == "fourDivide") {
                spanCount = 4
            }
        }

        // The manager is only replaced when the column count changes; otherwise the current one is
        // kept and only its span lookup is swapped.
        if (spanCount != fanLogMainLayoutManager.spanCount) {
            fanLogMainLayoutManager = GridLayoutManager(context, spanCount)
            binding.rvFanLog.layoutManager = fanLogMainLayoutManager
        }

        // The lookup captures spanCount and calendarType, so it has to be set again on every call,
        // even when the manager is reused.
        fanLogMainLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                var spanSize = 1
                // Positions below the size of the main data list are the rows before the logs, and
                // they span the full width.
                if (getFanLogMainDataList().size > position) spanSize = spanCount
                if (fanLogCalendarTitle.viewType == "calendar" && (calendarType == "fourDivide" || calendarType == "threeDivide") && position == fanLogMainAdapter.itemCount - 1) {
                    if (fanLogSkinSourceData.bottomImage > 0) {
                        // 배너 이미지가 있으면.
                        spanSize = spanCount
                    }
                }

                return spanSize
            }
        }
    }

    private lateinit var presenter: FanLogPresenter

    private fun setObserve() {
        // The fragment is the lifecycle owner, so completed-quest data only opens the popup while
        // the fragment is active.
        presenter.questCompleteData.observe(this) {
            questCompletePopup(it.questId)
        }
    }

    private fun setProfileBackground() {
        // The image view is shown only when a background exists and AppUtil turns it into a
        // non-empty URL; in every other case it is hidden.
        info.profile.backgroundImage?.let { item ->
            if (AppUtil.getImageUrl(item, requireContext()).isNotEmpty()) {
                binding.ivMain.visibility = View.VISIBLE

                ImageLoader.setImage(binding.ivMain, info.profile.backgroundImage, R.drawable.img_keybg, false)
            } else {
                binding.ivMain.visibility = View.GONE
            }
        } ?: kotlin.run {
            binding.ivMain.visibility = View.GONE
        }
    }

    private val storageRequestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            permissionStorageCheckAfter()
        } else {
            // The permission checked here depends on the SDK: images from 33 up, read storage from
            // 29 up, and write storage below that.
            val permission = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    Manifest.permission.READ_MEDIA_IMAGES
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                }
                else -> {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
            }

            // If a rationale can still be shown, nothing happens now. Otherwise the user gets a
            // toast that points them to the app's permission settings.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                // 다음 번에 물어보면 권한 요청 요청 뜸
            } else {
                onToastCustom("앱 > 권한에서 변경할 수 있어요")
            }
        }
    }

    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        onToastCustom(String.format(getString(R.string.popup_kickout_complete), nickname))

        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
    }

    override fun calendarMonthConfirmClick(year: Int, month: Int) {
        // Choosing the month that is already shown does nothing, which avoids a reload.
        if (monthCalendar.get(Calendar.YEAR) == year && monthCalendar.get(Calendar.MONTH) == month) {

        } else {
            monthCalendar.set(Calendar.YEAR, year)
            monthCalendar.set(Calendar.MONTH, month)

            setFanLogChange()
        }
    }

    override fun confirmClick(contentId: Long) {
        // The request runs on the io scheduler and its result is handled on the main thread. The
        // disposable joins the presenter's compositeDisposable along with its other subscriptions.
        val disposable = presenter.apiService.fanLogConfirm(unitId, contentId)
            .subscribeOn(Schedulers.io())
            .map(ResultMapper(26))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SubscribeAction(SuccessAction(presenter, contentId, 2), 4),
                SubscribeAction(ErrorAction(presenter, 4), 5)
            )
        presenter.compositeDisposable.add(disposable)
    }

    override fun contentLikeNext(data: ContentLikeData, contentId: Long) {
        // A like result for an id that is not in the list is ignored.
        val pos = fanLogListViewIdList.indexOf(contentId)

        if (pos != -1) {
            if (fanLogListViewIdList.size > pos) {
                fanLogListViewList[pos].myLikeState = data.myLikeState
                fanLogListViewList[pos].likeCount = data.likeCount

                // The data-list index is shifted by the rows before the logs to get the adapter
                // position; for example, with 2 such rows, item 0 is adapter row 2.
                fanLogMainAdapter.notifyItemChanged(pos + getFanLogMainDataList().size) // 헤더 때문.
                EventBus.getDefault().post(ContentLikeEvent(fanLogListViewList[pos]))
            }
        }
    }

    override fun contentTranslateDetailNext(dataList: ArrayList<String>, langCode: String, contentId: Long) {
        // The loading indicator is hidden even when the translation comes back empty.
        loading(false)

        if (dataList.isNotEmpty()) {
            val pos = fanLogListViewIdList.indexOf(contentId)

            if (pos != -1) {
                if (fanLogListViewIdList.size > pos) {
                    val contentData = fanLogListViewList[pos]
                    AppUtil.setTranslateContent(dataList, langCode, contentData)
                    fanLogMainAdapter.notifyItemChanged(pos + getFanLogMainDataList().size)
                }
            }
        }
    }

    override fun crash() {
        loading(false)

        if (isApiFirst) {
            isProfileApi = true
            isFanLogApi = true

            onApiResult()
        }
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.com_speed_toast_wait))

        if (isApiFirst) {
            isProfileApi = true
            isFanLogApi = true

            onApiResult()
        }
    }

    // 콘텐츠 삭제
    override fun deleteClick(contentId: Long) {
        val deleteDialog = ContentDeleteDialog()

        val bundle = Bundle()
        bundle.putLong("contentId", contentId)
        deleteDialog.arguments = bundle

        // The listener is set on the dialog class rather than on this instance, so whichever
        // fragment opened it last receives the result.
        ContentDeleteDialog.listener = this

        deleteDialog.show(parentFragmentManager, "content_delete")
    }

    override fun deleteNext(data: MessageData, fanLogId: Long) {
        // Removes the stored history entry for the current yyMM month from the list kept under
        // unitId plus the user id, saves the list back, and refreshes the home widget. With no
        // stored list, an empty list is written.
        val cal = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyMM")
        val month = sdf.format(cal.time)

        month.toInt().let {
            with((Hawk.get("fanLogMonthHistoryList" + unitId + UserSession.getUser().userId, arrayListOf<FanLogMonthHistory>()) as ArrayList<FanLogMonthHistory>)) {
                val historyIterator = this.iterator()
                while (historyIterator.hasNext()) {
                    if (it.toString() == historyIterator.next().month) {
                        historyIterator.remove()
                        break
                    }
                }

                Hawk.put("fanLogMonthHistoryList" + unitId + UserSession.getUser().userId, this)
            }

            WidgetHelper.updateWidget(requireContext())
        }

        onToastCustom(getString(R.string.content_delete_toast_complete))
        EventBus.getDefault().post(DeleteEvent(fanLogId, unitId))
    }

    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "follow" -> {
                loading(false)
                onToastCustom(data.message)

                // For follow errors, 409 posts the caller's following state from the ErrorType,
                // and 403 posts not-following with the last flag set.
                if (data.code == 409) {
                    EventBus.getDefault().post(FollowEvent(type.isUserFollowing, unitId, type.userId, false))
                } else if (data.code == 403) {
                    EventBus.getDefault().post(FollowEvent(false, unitId, type.userId, true))
                }
            }
            else -> {
                loading(false)
                onToastCustom(data.message)

                // These codes restart the app at SplashActivity, and finishAffinity closes the
                // task's other activities.
                if (data.code == 401 || data.code == 465 || data.code == 466) {
                    startActivity(Intent(context, SplashActivity::class.java))
                    activity?.finishAffinity()
                }
            }
        }
    }

    override fun fanLogBannerItemClick() {
        // Both invite screens get the same "where" extra; AppUtil's flag decides which one opens.
        if (AppUtil.isInviteFriendEnabled()) {
            val intent = Intent(requireContext(), InviteFriendActivity::class.java)
            intent.putExtra("where", "fanLog")
            startActivity(intent)
        } else {
            val intent = Intent(requireContext(), InviteActivity::class.java)
            intent.putExtra("where", "fanLog")
            startActivity(intent)
        }
    }

    override fun fanLogCalendarArrowItemClick(monthType: Int) {
        // monthType is added to the month, for example -1 or +1; Calendar rolls the year, so
        // December plus 1 becomes January of the next year.
        monthCalendar.add(Calendar.MONTH, monthType)

        setFanLogChange()
    }

    // 년도, 월 클릭
    override fun fanLogCalendarDateItemClick() {
        val year = monthCalendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, and calendarMonthConfirmClick compares against the same
        // field, so the picker must send back a zero-based month.
        val month = monthCalendar.get(Calendar.MONTH)

        val settingsDialog = MonthPickerDialog()

        val bundle = Bundle()
        bundle.putInt("year", year)
        bundle.putInt("month", month)
        settingsDialog.arguments = bundle

        MonthPickerDialog.listener = this

        settingsDialog.show(parentFragmentManager, "fanlog_month")
    }

    /**
     * A day with no logs opens the write flow for that date only on the user's own log. A day with
     * logs opens the list screen for that day, carrying the profile, keep filter, unit and hot
     * flag.
     */
    override fun fanLogCalendarItemClick(parentPosition: Int, position: Int) {
        val currentCalendarItem = fanLogDayList[parentPosition].days[position]
        if (currentCalendarItem.fanLogList.size == 0) {
            if (isSelf == true) {
                Calendar.getInstance().let {
                    it.time = currentCalendarItem.dayDate
                    fanLogWrite(it)
                }
            }
        } else {
            Calendar.getInstance().let {
                it.time = currentCalendarItem.dayDate
                val myIntent = Intent(requireContext(), FanLogListActivity::class.java)
                myIntent.putExtra("timeInMillis", it.timeInMillis)
                myIntent.putExtra("userProfile", userProfile)
                myIntent.putExtra("isKeep", fanLogCalendarFilter.isKeep)
                myIntent.putExtra("unitId", unitId)
                myIntent.putExtra("isHot", isHot)

                startActivity(myIntent)
            }
        }
    }

}

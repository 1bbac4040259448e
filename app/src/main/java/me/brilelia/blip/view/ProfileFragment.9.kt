package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.Calendar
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
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarTitle
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMainData
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.setFanLogTranslate
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressed
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus

class ProfileFragment: BaseFragmentV2<FragmentFanlogBinding>(), FanLogContract.View, SwipeRefreshLayout.OnRefreshListener, FanLogMenuDialogFragment.FanLogMenuClickListener, UserReportDialogFragment.MyMoreClickListener, FanLogClickListener, FanLogRecommendClickListener, ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFanlogMonthDialogFragment.CalendarMonthClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener, CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener, FanlogHighlightEventListener {

  // 팬로그 메인 리사이클러뷰
  private var fanLogMainDataList: ArrayList<FanLogMainData> = ArrayList();
  private lateinit var fanLogMainAdapter: FanLogMainAdapter
  private lateinit var fanLogMainLayoutManager: GridLayoutManager
  private lateinit var userProfile: Profile
  internal var unitId: Int = 0
  private var isProfileApi = false
  private var isFanLogApi = false
  private var isHot = false
  private lateinit var fanLogListViewList: ArrayList<FanLogData>
  private lateinit var fanLogListViewIdList: ArrayList<Long>
  private lateinit var fanLogDayList: ArrayList<FanLogCalendarWeekModel>
  private lateinit var monthCalendar: Calendar
  private lateinit var fanLogCalendarTitle: FanLogCalendarTitle
  private lateinit var fanLogCalendarFilter: FanLogCalendarFilter
  private lateinit var fanLogSkinSourceData: FanLogSkinSourceData
  private var profileShareUrl: String = ""
  private var isApiFirst = false
  private var isInviteFriendBannerShow = false
  private lateinit var intentFilter: IntentFilter;
  lateinit var profileShareReceiver: BroadcastReceiver
  lateinit var shareReceiver: BroadcastReceiver


    override fun contentTranslateDetailNext(dataList: ArrayList<String>, langCode: String, contentId:Long) {
        loading(false)
        // An empty result, or a content id that is no longer listed, changes nothing beyond hiding
        // the loading indicator.
        if (dataList.size > 0) {
            // This relies on fanLogListViewIdList and fanLogListViewList being in the same order,
            // since the index found in one is used to read the other.
            val index = fanLogListViewIdList.indexOf(contentId)
            if (index != -1) {
                if (fanLogListViewIdList.size > index) {
                    val feed = fanLogListViewList[index]
                    setFanLogTranslate(dataList, langCode, feed);
                    // Feed rows sit after the header rows in the adapter, so the feed index is
                    // shifted by the header count. With 7 header rows, feed item 2 is adapter
                    // position 9.
                    fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)
                }
            }
        }

    }

    override fun scheduleNext(data: ScheduleData) {
        getScheduleParsing(data, getScheduleTagId())

        var intent = Intent(getMContext(), ScheduleDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLog")
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    override fun noticeNext(data: NoticesData) {
        getNoticeParsing(data)
        val intent = Intent(getMContext(), NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLogChallenge")
        startActivity(intent)
    }

    private fun onRecyclerDataSet() {

        defaultDateSet(fanLogSkinSourceData.template)

        setLayoutManager(fanLogSkinSourceData.template)




    }


    /**
     * The row order sets adapter positions: types 1, 2 and 5 always come first. Only when
     * isApiCall is true do types 4, optional 6, 7 and 8 follow. Type 9 is added only for
     * single-column calendar templates. Every row added here shifts the feed positions used in
     * contentTranslateDetailNext.
     */
    private fun defaultDateSet(template:String, isApiCall:Boolean = true) {
        fanLogMainDataList.clear()
        fanLogMainDataList.add(FanLogMainData(1))
        fanLogMainDataList.add(FanLogMainData(2))
        fanLogMainDataList.add(FanLogMainData(5))
        if (isApiCall) {
            fanLogMainDataList.add(FanLogMainData(4))
            if (isInviteFriendBannerShow) {
                fanLogMainDataList.add(FanLogMainData(6))
            }
            fanLogMainDataList.add(FanLogMainData(7, fanLogCalendarTitle))
            fanLogMainDataList.add(FanLogMainData(8, fanLogCalendarFilter))


            if (fanLogCalendarTitle.viewType == "calendar") {

                // 팬로그 달력 타입일 경우
            }
            if (fanLogCalendarTitle.viewType == "calendar") {
                if (template == "default" || template == "rectangle" || template == "circle") {
                    fanLogMainDataList.add(FanLogMainData(9, fanLogDayList))
                }
            }
        }
    }

    private fun setLayoutManager(template: String) {
        // The span count stays 1 unless the view type is "calendar" with "threeDivide" or
        // "fourDivide". Unknown templates also stay at 1.
        var spanCount: Int = 1;
        if (fanLogCalendarTitle.viewType == "calendar") {
            when (template) {
                "default", "rectangle", "circle" -> {
                    spanCount = 1
                }

                "threeDivide" -> {
                    spanCount = 3
                }
                "fourDivide" -> {
                    spanCount = 4
                }
            }
        }

        // A new manager is built only when the span count changes. The lookup below is reassigned
        // on every call because it captures the current template and spanCount.
        if (spanCount != fanLogMainLayoutManager.spanCount) {
            fanLogMainLayoutManager = GridLayoutManager(getContext(), spanCount);

        }


        // Header rows and the bottom image of divided calendars take the full width
        fanLogMainLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions inside fanLogMainDataList are header rows and span the whole row.
                // Later positions take one cell each, so with spanCount 3 the feed fills three per
                // row.
                var spanSize: Int = if (fanLogMainDataList.size > position) {
                    spanCount
                } else {
                    1
                };
                if (fanLogCalendarTitle.viewType == "calendar" && (template == "fourDivide" || template == "threeDivide")) {
                    // In divided calendars the last adapter item is stretched to full width only
                    // when a bottom image exists.
                    if (position == fanLogMainAdapter.itemCount - 1) {
                        if (fanLogSkinSourceData.bottomImage > 0) {
                            spanSize = spanCount
                        }
                    }
                }

                return spanSize
            }
        }


    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(getContext())
        } else {
            onHideLoading();
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        if (type.type == "follow") {
            loading(false)
            onToastCustom(data.message)

            // On 409 the follow state is posted back as type.isUserFollowing so listeners can
            // resync. On 403 it is posted as not following, with the extra flag set.
            if (data.code == 409) {
                // 팔로우 상태 비동기
                EventBus.getDefault().post(FollowStateEvent(unitId, type.userId, type.isUserFollowing))
            } else if (data.code == 403) {
                EventBus.getDefault().post(FollowStateEvent(unitId, type.userId, false, true))

            }
        }
    }

    override fun crash() {
        loading(false)
        // Both flags are marked done so onApiResult treats the first load as finished even though
        // it failed.
        if (isApiFirst) {
            isProfileApi = true
            isFanLogApi = true
            onApiResult()
        }
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
        if (isApiFirst) {
            isProfileApi = true
            isFanLogApi = true
            onApiResult()
        }
    }

    // 스탠닝 기록
    override fun fanLogMenuStanningRecordClick() {
        val intent = Intent(getMContext(), StanningRecordFullActivity::class.java)
        intent.putExtra("userProfile", userProfile)
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    // 컨텐츠
    override fun fanLogMenuContentClick() {
        val intent = Intent(getMContext(), ArchiveFullActivity::class.java)
        intent.putExtra("where", "content")
        intent.putExtra("userProfile", userProfile)
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    // 나의 MARK
    override fun fanLogMenuMarkClick() {
        val intent = Intent(getMContext(), ArchiveFullActivity::class.java)
        intent.putExtra("userProfile", userProfile)
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    // 달력 공유하기
    override fun fanLogMenuShareClick() {
        val year = monthCalendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so March reads 2 and is sent as month=3.
        val month = monthCalendar.get(Calendar.MONTH) + 1
        val url = "${profileShareUrl}?year=${year}&month=${month}"
        onShare(url, "profile")
    }

    // 스킨 변경
    override fun fanLogMenuSkinClick() {
        fanLogCalendarSkinItemClick("contextMenu")
    }

    // 세팅
    override fun fanLogMenuSettingClick() {
        val intent = Intent(getMContext(), SettingAppActivity::class.java)
        startActivity(intent)
        setFirebaseAnalyticsByMenuButtonPressed("appSettings", "profile")
    }

    private fun onShare(url: String, type: String) {
        // An empty URL opens no chooser and shows an error toast instead.
        if (url.isNotEmpty()) {
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.setType("text/plain")
            sendIntent.putExtra(Intent.EXTRA_TEXT, url)

            // Android 12 (S) and later require a mutability flag, so FLAG_IMMUTABLE is added
            // there. FLAG_UPDATE_CURRENT reuses the pending intent with request code 1012 and
            // replaces its extras.
            val intent: PendingIntent = PendingIntent.getBroadcast(getMContext(), 1012,
                Intent("com.my.app.CHOOSER_ACTION1012"), if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT);
            // Passing the IntentSender makes the chooser fire the broadcast above once a target is
            // picked.
            this.startActivity(Intent.createChooser(sendIntent, "Blip", intent.intentSender))


            // If the fragment is detached, activity is null and no receiver is registered.
            activity?.let { activity ->
                ContextCompat.registerReceiver(activity, if (type == "profile") {
                    profileShareReceiver

                } else {
                    shareReceiver
                }, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }
        } else {
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

}

package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TotalContentsAdapter
import me.brilelia.blip.databinding.FragmentTimelineListBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.FanLogTagClickListener
import me.brilelia.blip.listener.FanlogCheeringClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TimelineClickListener
import me.brilelia.blip.model.FanLogContentData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMonthHistory
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RecommendFanLogDay
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.presenter.TimelinePresenter
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.fanLogMonthWidgetBroadcast
import me.brilelia.blip.util.fanLogWeekWidgetBroadcast
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getRecommendFollowParsing
import me.brilelia.blip.util.getTimelineV2Parsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus

class TimelineListFragment : BaseFragmentV2<FragmentTimelineListBinding>(),
    TimelineContract.View, SwipeRefreshLayout.OnRefreshListener, TimeLineFanlogListener, FanLogTagClickListener, FanLogRecommendClickListener,
    TimelineClickListener, ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    FanlogCheeringClickListener, CheeringBannerListener {

    private var isRecommendCall = false                             // 로그 추천 콜백 여부
    private var recommendContentId = 0L
    internal lateinit var presenter: TimelinePresenter

    internal var nextPathNew = ""
    private var isPresenterCall = false
    private var isRequestAd = false
    private var maxNumberOfAds = 0

    private var lastCheeringPositions: ArrayList<Int> = ArrayList()

    private var cheeringIndex = 0

    internal lateinit var newAdapter: TotalContentsAdapter
    internal var unitId = 0

    private lateinit var nativeAdList: ArrayList<NativeAd>
    private lateinit var recommendFanLogDayList: ArrayList<RecommendFanLogDay>
    private lateinit var fanLogListViewList: ArrayList<FanLogContentData>

    // 어댑터 position이 아닌 contentsId로 접근
    private lateinit var fanLogListViewIdList: ArrayList<Long>
    private lateinit var fanLogListViewUserIdList: ArrayList<String>
    private var returnAdsCount = 0

    // 공유 선택 결과를 받는 리시버
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1020")
    private var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.root.getRootView().invalidate()
        }
    }

    private fun addCheeringItem(currentPosition: Int) {
        when {
            getCheeringList().isEmpty() -> return
            // Cheering items are handled only at positions that are multiples of 10, and only
            // while the cheering list still has an entry at cheeringIndex.
            currentPosition % 10 != 0 -> return
            lastCheeringPositions.contains(currentPosition) -> return
            getCheeringList().lastIndex < cheeringIndex -> return
            else -> {
                val cheeringItem = getCheeringList()[cheeringIndex]
                // The index advances only when the list holds at least two rows from
                // currentPosition on.
                if (fanLogListViewList.size >= currentPosition + 2) {
                    cheeringIndex += 1
                }
            }
        }
    }

    fun onNativeAdResult() {
        Dlog.e("maxNumberOfAds: $maxNumberOfAds, returnAdsCount: $returnAdsCount")
        // Ads are spliced in only once every requested ad has returned and both the ad request and
        // the presenter load have happened, so the insertion runs on a complete set.
        if (maxNumberOfAds == returnAdsCount && isRequestAd && isPresenterCall) {
            Collections.shuffle(nativeAdList)

            // 10개마다 광고를 끼워 넣는다 (2, 12, 22 ...)
            for (index in nativeAdList.indices) {
                // Worked example: ad indices 0, 1, 2 go to rows 2, 12, 22. Each insert shifts
                // later rows down by one, and the positions are counted in the list as already
                // grown.
                val i = index * 10 + 2
                // add(i, …) accepts i up to size, so this check keeps the insert in range. Ads
                // that would fall past the end are dropped.
                if (fanLogListViewList.size >= i) {
                    fanLogListViewList.add(i, FanLogContentData(10, nativeAdList[index]))
                    // The -1 id and empty user id keep the three lists the same length, so one
                    // index points to the same row in each.
                    fanLogListViewIdList.add(i, -1)
                    fanLogListViewUserIdList.add(i, "")
                }
            }
        }
    }

    private fun onScrollTop() {
        // Near the top the list jumps instantly. From further down it scrolls smoothly.
        if (getTimelineMainLayoutManager().findFirstVisibleItemPosition() < 1) {
            getTimelineMainLayoutManager().scrollToPositionWithOffset(0, 0)
        } else {
            binding.rvMain.smoothScrollToPosition(0)
        }
    }

    // 타임라인_더보기
    override fun timelineLoadMoreNext(dataList: ArrayList<FanLogData>, paging: Paging?) {
        nextPathNew = getPaging(paging)
        val lastSize = fanLogListViewList.size
        getTimelineV2Parsing(dataList, fanLogListViewIdList, fanLogListViewUserIdList, recommendFanLogDayList).run {
            fanLogListViewList.addAll(this.dataList)
            fanLogListViewIdList.addAll(this.idList)
            val size = this.dataList.size
            // 받은 개수가 페이지당 개수보다 5개 넘게 적으면 다음 페이지를 다시 호출한다.
            if (size < (paging?.itemsPerPage ?: 1) - 5 && nextPathNew.isNotEmpty()) {
                presenter.timelineLoadMore(nextPathNew)
            }
        }
    }

    // 타임라인_새로고침
    override fun timelineNewNext(dataList: ArrayList<FanLogData>, paging: Paging?) {
        binding.srl.isRefreshing = false
        // All three lists are cleared together to keep their indices aligned.
        fanLogListViewList.clear()
        fanLogListViewIdList.clear()
        fanLogListViewUserIdList.clear()
        nextPathNew = getPaging(paging)
        getTimelineV2Parsing(dataList, fanLogListViewIdList, fanLogListViewUserIdList, recommendFanLogDayList).run {
            fanLogListViewList.addAll(this.dataList)
            fanLogListViewIdList.addAll(this.idList)
        }
    }

    // 로그 삭제_로그 삭제
    override fun deleteNext(data: MessageData, fanLogId: Long) {
        val cal = Calendar.getInstance()
        // "yyMM" gives four digits, year then month. toInt drops any leading zero, so the match
        // below compares against month strings written without it.
        val formatter = SimpleDateFormat("yyMM")
        val str = formatter.format(cal.time)
        val month = str.toInt()
        // Hawk returns an empty list when the key is absent. The key is scoped by unit and user.
        val fanLogMonthHistoryList: ArrayList<FanLogMonthHistory> = Hawk.get("fanLogMonthHistoryList" + unitId + hawkProfile().userId, ArrayList())
        for (item in fanLogMonthHistoryList) {
            if (month.toString() == item.month) {
                fanLogMonthHistoryList.remove(item)
                // Breaking right after remove stops the loop before the iterator sees the change,
                // which would otherwise throw ConcurrentModificationException. Only the first
                // matching month is removed.
                break
            }
        }
        Hawk.put("fanLogMonthHistoryList" + unitId + hawkProfile().userId, fanLogMonthHistoryList)
        fanLogMonthWidgetBroadcast(mContext)
        // The widgets are refreshed only after the updated history is stored, so they read the new
        // value.
        fanLogWeekWidgetBroadcast(mContext)
        onToastCustom(getString(R.string.str_common_content_delete))
        EventBus.getDefault().post(FanLogRemoveEvent(fanLogId, unitId))
    }

    // 로그 삭제_유저 차단
    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        onToastCustom(String.format(getString(R.string.str_block_user_toast), nickname))
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
    }

    // 팔로우
    override fun followNext(data: MessageData, userId: String, unitId: Int) {
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }

    // 언팔로우
    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    // 로그 추천 팔로우
    override fun recommendNext(dataList: ArrayList<Profile>, contentId: Long) {
        getRecommendFollowParsing(dataList)

        isRecommendCall = true
        recommendContentId = contentId

        var position = -1               // 컨텐츠id로 해당 로그 위치 포지션을 찾음
        position = fanLogListViewIdList.indexOf(contentId)

        // indexOf gives -1 when the content id is not loaded. The type check guards the cast
        // below.
        if (position != -1 && fanLogListViewIdList.size > position && fanLogListViewList[position].type == 1) {
            (fanLogListViewList[position].data as FanLogData).followList = dataList
            newAdapter.notifyItemChanged(position)
        }
    }

    // 로그 공유
    override fun shareUrlNext(data: ShareData) {
        val link = data.url
        // A null url does nothing, while an empty url shows the error toast.
        if (link != null) {
            if (link.isNotEmpty()) {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, link)

                val WIDGET_ID = 1020
                // This action must equal the one in intentFilter, or shareReceiver never fires.
                val intent = Intent("com.my.app.CHOOSER_ACTION" + WIDGET_ID)
                val pendingIntent =
                    PendingIntent.getBroadcast(
                        mContext,
                        WIDGET_ID,
                        intent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                startActivity(Intent.createChooser(sendIntent, "Blip", pendingIntent.intentSender))
                activity?.let {
                    // NOT_EXPORTED limits the receiver to broadcasts from this app, including the
                    // chooser callback built above.
                    ContextCompat.registerReceiver(
                        it,
                        shareReceiver,
                        intentFilter,
                        ContextCompat.RECEIVER_NOT_EXPORTED
                    )
                }

            } else {
                onToastCustom(getString(R.string.str_common_error_1))
            }
        }

    }


}

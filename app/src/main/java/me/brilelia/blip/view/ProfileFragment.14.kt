package me.brilelia.blip.view

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.ArrayList
import java.util.Calendar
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
import me.brilelia.blip.dialog.HighlightDeleteBottomSheet
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.UserReportDialogFragment
import me.brilelia.blip.dialog.dm.CommonDialogFragment
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.FanLogChatRequestStateEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.eventbus.FanLogDetailRefreshEvent
import me.brilelia.blip.eventbus.FanLogRefreshEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarTitle
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogDayIdModel
import me.brilelia.blip.model.FanLogMainData
import me.brilelia.blip.model.FanlogHighlight
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.FanLogPresenter
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.chat.ChatActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileFragment : BaseFragmentV2<FragmentFanlogBinding>(),
    FanLogContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    FanLogMenuDialogFragment.FanLogMenuClickListener,
    UserReportDialogFragment.MyMoreClickListener,
    FanLogClickListener,
    FanLogRecommendClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFanlogMonthDialogFragment.CalendarMonthClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    FanlogHighlightEventListener {
    private lateinit var info: Info
    private var isSelf = false

    private lateinit var monthCalendar: Calendar

    var unitId = 0
    private lateinit var fanLogDayList: ArrayList<FanLogCalendarWeekModel>

    private lateinit var fanLogDayIdList: ArrayList<Long>
    private lateinit var fanLogDayIdRealList: ArrayList<FanLogDayIdModel>
    private lateinit var fanLogList: ArrayList<FanLogData>

    private lateinit var fanLogCalendarTitle: FanLogCalendarTitle

    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>

    private lateinit var fanLogMainAdapter: FanLogMainAdapter
    private val fanLogMainDataList = arrayListOf<FanLogMainData>()

    private lateinit var userProfile: Profile

    lateinit var presenter: FanLogPresenter

    override fun loginClick(deepLinkUri: String) {
        startActivity(Intent(mContext, LoginOtherActivity::class.java))
    }

    override fun calendarMonthConfirmClick(year: Int, month: Int) {
        val currentYear = monthCalendar.get(Calendar.YEAR)
        val currentMonth = monthCalendar.get(Calendar.MONTH)
        // Calendar.MONTH is zero-based, so the month argument is compared and stored as
        // zero-based, and nothing reloads when the same month is picked.
        if (currentYear != year || currentMonth != month) {
            monthCalendar.set(Calendar.YEAR, year)
            monthCalendar.set(Calendar.MONTH, month)
            setFanLogChange()
        }
    }

    override fun fanLogProfileDmClick(info: Info) {
        // A missing "where" argument becomes an empty string and takes the normal DM path.
        val where: String = arguments?.getString("where") ?: ""

        // Opened from a chat, the DM button finishes this screen instead of starting another chat.
        if (where == "chat") {
            activity?.finish()
        } else {
            if (!hawkProfile().verified) {
                (activity as? FanLogContainActivity)?.openVerificationDialog()
            } else {
                // Status 1 or 3 opens the chat room, 2 offers to cancel a pending request, and 101
                // opens the request message dialog; any other value does nothing.
                when (info.chatStatus) {
                    1, 3 -> {
                        // Open the chat room with this user
                        Intent(mContext, ChatActivity::class.java).apply {
                            putExtra("userProfile", info.profile)
                            putExtra("isCheckRoom", true)
                            putExtra("where", "fanlog")
                        }.also { intent ->
                            startActivity(intent)
                        }
                    }
                    2 -> {
                        // A chat request is pending: offer to cancel it
                        CommonDialogFragment({ getChatPresenter().requestCancel(getRequestChatId()) }).apply {
                            arguments = bundleOf("commonDialogType" to 101)
                        }.show(parentFragmentManager, "requestDelete")
                    }
                    101 -> {
                        (activity as? FanLogContainActivity)?.openRequestMessageDialog()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeChatState(event: FanLogChatRequestStateEvent) {
        // The room is re-checked only while a chat request is still pending (status 2).
        if (info.chatStatus == 2) {
            getChatPresenter().getFanLogRoomCheck(unitId, userProfile.userId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogDetailEvent(event: FanLogDetailEvent) {
        Dlog.e("data: ${event.data.id}")

        // fanLogDayIdList and fanLogDayIdRealList are parallel: the same index gives a fanlog id
        // and its week (parentIndex) and day (childIndex) position in fanLogDayList.
        val mIndex = fanLogDayIdList.indexOf(event.data.id)
        if (mIndex != -1) {
            val calendarDayIdModel = fanLogDayIdRealList[mIndex]
            val calendarWeekModel = fanLogDayList[calendarDayIdModel.parentIndex]
            // The indexed day slot must be a FanLogCalendarDayModel; the cast throws otherwise.
            val calendarDayModel = calendarWeekModel.days[calendarDayIdModel.childIndex] as FanLogCalendarDayModel
            // Only the first entry with a matching id is replaced.
            for (index in 0 until calendarDayModel.fanLogList.size) {
                if (calendarDayModel.fanLogList[index].id == event.data.id) {
                    calendarDayModel.fanLogList[index] = event.data
                    break
                }
            }

            // The calendar grid is redrawn only while it is the visible view type; the list view
            // is updated separately below.
            if (fanLogCalendarTitle.viewType == "calendar") {
                fanLogMainAdapter.notifyDataSetChanged()
            }
        }

        // List items come after the main header entries in the adapter
        val mListIndex = fanLogListViewIdList.indexOf(event.data.id)
        if (mListIndex != -1) {
            fanLogListViewList[mListIndex] = event.data
            fanLogMainAdapter.notifyItemChanged(mListIndex + fanLogMainDataList.size)
        }
    }

    override fun fanlogHighlightClick(item: FanlogHighlight) {
        when (item.type) {
            101 -> {
                startActivity(Intent(requireActivity(), FanlogFixedSelectActivity::class.java))
            }
            130 -> {
                // A highlight with no contents gives -1, so no fanlog is fetched.
                val contentId = item.contents.firstOrNull()?.contentId ?: -1L
                if (contentId > -1L) {
                    presenter.getFanlog(
                        unitId,
                        contentId,
                        fanlogHighlightClickAction(item, this)
                    )
                }
            }
        }
    }

    override fun fanlogHighlightLongClick(item: FanlogHighlight) {
        // Type 101 highlights cannot be deleted, and only the profile owner can delete highlights.
        if (item.type == 101) return
        if (!isSelf) return

        // Deleting takes two steps: the bottom sheet first, then a confirm dialog of type 501 that
        // runs the delete.
        HighlightDeleteBottomSheet {
            CommonDialogFragment({
                deleteHighlightAction(this, item)
            }).apply {
                arguments = bundleOf("commonDialogType" to 501)
            }.show(
                parentFragmentManager, "deleteHighlight"
            )
        }.show(parentFragmentManager, "deleteHighlightBottom")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        Dlog.e("event: ${event}")
        // Counts for other content types are ignored.
        if (event.type != "fanLog") return

        // Only the list view's count is updated; calendar entries keep their old count.
        val index = fanLogListViewIdList.indexOf(event.contentId)
        if (index != -1) {
            fanLogListViewList[index].commentCount = event.commentCount
            fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRefreshEvent(event: FanLogRefreshEvent) {
        Dlog.e("event ${event}")
        // Any fanlog refresh event reloads the whole screen.
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogDetailRefreshEvent(event: FanLogDetailRefreshEvent) {
        Dlog.e("event ${event}")
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: ${event.fanLogId}")
        // Removals for another unit are ignored.
        if (unitId == event.unitId) {
            val mIndex = fanLogDayIdList.indexOf(event.fanLogId)
            if (mIndex != -1) {
                val calendarDayIdModel = fanLogDayIdRealList[mIndex]
                val calendarWeekModel = fanLogDayList[calendarDayIdModel.parentIndex]
                val calendarDayModel = calendarWeekModel.days[calendarDayIdModel.childIndex] as FanLogCalendarDayModel
                val calendarFanlogList = calendarDayModel.fanLogList
                // The iterator lets the match be removed while looping; only the first match is
                // removed.
                val iterator = calendarFanlogList.iterator()
                while (iterator.hasNext()) {
                    val model = iterator.next()
                    if (model.id == event.fanLogId) {
                        iterator.remove()
                        break
                    }
                }
                // Both parallel id lists lose the same index together, so later lookups stay
                // aligned.
                fanLogDayIdList.removeAt(mIndex)
                fanLogDayIdRealList.removeAt(mIndex)

                if (fanLogCalendarTitle.viewType == "calendar") {
                    fanLogMainAdapter.notifyDataSetChanged()
                }
            }

            val mListIndex = fanLogListViewIdList.indexOf(event.fanLogId)
            if (mListIndex != -1) {
                // The item and its id are removed together so the two lists keep matching indexes.
                fanLogListViewList.removeAt(mListIndex)
                fanLogListViewIdList.removeAt(mListIndex)

                // The adapter position is offset by the header entries, e.g. list index 2 with 3
                // header entries removes position 5.
                fanLogMainAdapter.notifyItemRemoved(mListIndex + fanLogMainDataList.size)
            }
        }
    }
}

/*
 * Shows a scrollable list of fan logs, either for one user across the 48 hours around a chosen day
 * or for one schedule, and reacts to every tap on those rows. start() reads the navigation
 * arguments, builds the adapter over two parallel lists, and asks the presenter for the first
 * page. The presenter answers through the contract callbacks (fanLogNext, fanLogLoadMoreNext,
 * contentLikeNext, deleteNext and others), which mutate those lists and notify the adapter. Row
 * taps either open other screens with the current unitId, where-tag and isHot flag, or call the
 * presenter. Some taps also change a row at once, before the presenter's answer arrives.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.orhanobut.hawk.Hawk

import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogListAdapter
import me.brilelia.blip.databinding.ActivityFanlogListBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.presenter.FanLogListPresenter
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.contract.FanLogListContract
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getFanLogListParsing
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getTimelineParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fan-log nav graph's list (fanlog_detail_list): one user's fan logs around a day ("where"
 * "fanLog" or "scheduleFanLogKeep", "timeInMillis", "userProfile", "isKeep") or those of one
 * schedule ("where" "schedule", "scheduleId"), like FanLogListActivity inside FanLogContainActivity.
 */
class FanLogListFragment : BaseFragmentV2<ActivityFanlogListBinding>(ActivityFanlogListBinding::inflate),
    FanLogListContract.View, SwipeRefreshLayout.OnRefreshListener, FanLogClickListener, FanLogRecommendClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener, ContentMoreReportDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener {

    companion object {
        /**
         * Sent as the namespace both to SearchActivity for hashtag searches and to
         * presenter.shareUrl when building a share link.
         */
        private const val CONTENT_NAMESPACE = 700
    }

    /**
     * Assigned only in start(), so every presenter call and the onDestroyView guard depend on
     * start() having run.
     */
    lateinit var presenter: FanLogListPresenter
    private val playPresenter: PlayBookPresenter by viewModel()
    /**
     * Resolved in start(): the "unitId" argument when it is above zero, otherwise the value stored
     * in Hawk under "unitId".
     */
    var unitId: Int = 0
    /**
     * Overwritten from getPaging on every first-page and load-more answer.
     */
    var nextPathNew: String = ""

    /**
     * Only "schedule" changes behaviour here, selecting the schedule request, the title and the
     * timeline parser; any other value is treated as a day list.
     */
    private var where = "fanLog"
    private var isHot = false
    private var isKeep = false
    private var isSelf = false
    private var scheduleId = 0L
    private lateinit var profile: Profile
    private lateinit var userProfile: Profile
    private lateinit var startCalendar: Calendar
    /**
     * Row data for the adapter, kept index-aligned with fanLogIdList; every add, remove and clear
     * touches both so that find() and notifyItem() resolve the same position.
     */
    private val fanLogList = ArrayList<FanLogData>()
    /**
     * Content ids at the same positions as fanLogList, used to map a clicked content id back to
     * its adapter position.
     */
    private val fanLogIdList = ArrayList<Long>()
    private lateinit var fanLogListAdapter: FanLogListAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Holds the long-pressed post's image URLs and the chosen URL until the download dialog
     * reports which save option was picked.
     */
    private var imageUrlList = ArrayList<String>()
    private var imageUrl = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        start()
    }

    override fun onDestroyView() {
        // The guard skips clearing when start() never assigned the presenter.
        if (::presenter.isInitialized) presenter.disposablesClear()
        super.onDestroyView()
    }

    @Suppress("DEPRECATION")
    override fun start() {
        val args = arguments ?: Bundle()
        profile = hawkProfile()
        // Example: an argument of 0 or a missing one falls back to Hawk, so the list still
        // requests a unit.
        unitId = args.getInt("unitId", 0).takeIf { it > 0 } ?: Hawk.get("unitId", 0)
        where = args.getString("where") ?: "fanLog"
        isHot = args.getBoolean("isHot", false)
        isKeep = args.getBoolean("isKeep", false)
        // API 33 added the typed getParcelable overload; older devices use the deprecated one,
        // which is why start() suppresses deprecation warnings.
        userProfile = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) args.getParcelable("userProfile", Profile::class.java)
            else args.getParcelable("userProfile")) ?: profile
        // With no "userProfile" argument the viewer's own profile is used, so isSelf becomes true
        // and the own-fan-log request is chosen.
        isSelf = userProfile.userId == profile.userId
        startCalendar = Calendar.getInstance().apply {
            val time = args.getLong("timeInMillis", 0)
            // A missing or zero "timeInMillis" leaves the calendar at the current moment.
            if (time > 0) timeInMillis = time
        }
        if (where == "schedule") {
            scheduleId = args.getLong("scheduleId", 0L)
            binding.tvTitle.text = getString(R.string.str_fanlog_list_schedule_title)
        } else {
            // The date pattern follows the app language: month and day with Korean or Japanese
            // suffixes, otherwise an abbreviated month name then the day.
            val pattern = when (getLanguage()) { "ko" -> "MM월 dd일"; "ja" -> "MM月dd日"; else -> "MMM dd" }
            binding.tvTitle.text = SimpleDateFormat(pattern).format(startCalendar.time)
        }

        fanLogListAdapter = FanLogListAdapter().apply {
            // The adapter reads this same list instance, so later in-place changes here are what
            // it draws once notified.
            holderFanlogListViewList = fanLogList
            holderProfile = profile
            holderIsSelf = isSelf
            holderWhere = where
            fanLogClickListener = this@FanLogListFragment
            fanLogRecommendClickListener = this@FanLogListFragment
            isMyFanLog = true
        }
        binding.rvMain.adapter = fanLogListAdapter
        layoutManager = LinearLayoutManager(mContext)
        binding.rvMain.layoutManager = layoutManager
        // Without an item animator, the notifyItemChanged calls made by the quick like and follow
        // updates redraw a row with no change animation.
        binding.rvMain.itemAnimator = null
        binding.rvMain.addOnScrollListener(FanLogLoadMoreListener(this, layoutManager))
        binding.srl.setOnRefreshListener(this)
        binding.ivBack.setOnClickListener { if (!findNavController().popBackStack()) activity?.finish() }

        presenter = FanLogListPresenter(mContext)
        presenter.view = this
        // Observes the presenter's quest-popup LiveData tied to the view lifecycle, so no callback
        // reaches a destroyed view.
        presenter.completeQuestPopup.observe(viewLifecycleOwner) { questCompletePopup(it) }
        // The loading overlay stays until fanLogNext or error calls loading(false).
        loading(true)
        presenterCall()
    }

    /**
     * A day list asks for the 48 hours around the chosen moment.
     */
    private fun presenterCall() {
        if (where == "schedule") {
            presenter.scheduleFanLog(unitId, scheduleId)
            return
        }
        // Example: a moment at noon on the 10th yields a window from noon on the 9th to noon on
        // the 11th, converted to UTC strings.
        val start = (startCalendar.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }
        val end = (startCalendar.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        // Own logs and another user's logs use different presenter requests; only the latter
        // passes the target user id.
        if (isSelf) presenter.fanLog(unitId, getCalendarToUtcString(start), getCalendarToUtcString(end))
        else presenter.userFanLog(unitId, userProfile.userId, getCalendarToUtcString(start), getCalendarToUtcString(end))
    }

    /**
     * Pull-to-refresh reloads the first page, and fanLogNext then replaces the whole list.
     */
    override fun onRefresh() = presenterCall()

    /**
     * Both parsers return a dataList and an idList of matching order; the current ids and the
     * isKeep flag are passed in as well.
     */
    private fun parse(dataList: ArrayList<FanLogData>) =
        if (where == "schedule") getTimelineParsing(dataList, fanLogIdList, isKeep)
        else dataList.getFanLogListParsing(fanLogIdList, startCalendar, isKeep)

    override fun fanLogNext(dataList: ArrayList<FanLogData>, paging: Paging) {
        loading(false)
        if (!checkBinding()) return
        // Both lists are cleared before parsing, so the parser sees no earlier ids on a full
        // reload.
        fanLogList.clear()
        fanLogIdList.clear()
        nextPathNew = getPaging(paging)
        val result = parse(dataList)
        fanLogList.addAll(result.dataList)
        fanLogIdList.addAll(result.idList)
        fanLogListAdapter.notifyDataSetChanged()
        // After a reload the view returns to the top row.
        layoutManager.scrollToPositionWithOffset(0, 0)
    }

    override fun fanLogLoadMoreNext(dataList: ArrayList<FanLogData>, paging: Paging) {
        if (!checkBinding()) return
        nextPathNew = getPaging(paging)
        // Example: with 10 rows and 5 parsed additions, rows 10 to 14 are reported as inserted.
        val begin = fanLogList.size
        val result = parse(dataList)
        fanLogList.addAll(result.dataList)
        fanLogIdList.addAll(result.idList)
        fanLogListAdapter.notifyItemRangeInserted(begin, result.dataList.size)
    }

    /**
     * indexOf gives -1 for an unknown id and getOrNull(-1) gives null, so callers simply return on
     * a missing row.
     */
    private fun find(contentId: Long): FanLogData? = fanLogIdList.indexOf(contentId).let { fanLogList.getOrNull(it) }

    private fun notifyItem(contentId: Long) {
        val index = fanLogIdList.indexOf(contentId)
        if (index != -1) fanLogListAdapter.notifyItemChanged(index)
    }

    /**
     * A tag passed to the screens opened from here, distinguishing schedule lists from day lists.
     */
    private val whereName get() = if (where == "schedule") "fanLogScheduleRelated" else "fanLogList"

    // ---- list clicks ----

    override fun fanLogListviewItemClick(contentId: Long) {
        val data = find(contentId) ?: return
        data.unitId = unitId
        // The row is passed with this screen's unitId written into it before navigating to the
        // detail destination.
        findNavController().navigate(R.id.fanlog_detail, bundleOf("data" to data, "isHot" to isHot, "where" to whereName))
    }

    override fun fanLogListviewScheduleItemClick(contentId: Long) {
        val data = find(contentId) ?: return
        // Rows without a positive scheduleId ignore the tap; otherwise the presenter loads the
        // schedule and scheduleNext opens its detail screen.
        if (data.scheduleId > 0) presenter.schedule(unitId, data.scheduleId.toLong())
    }

    override fun fanLogProfileClick(contentId: Long) {
        find(contentId)?.author?.let { profileItemClick(it) }
    }

    private fun profileItemClick(author: Profile) {
        when {
            // Official authors open the notice screen, blocked authors only get a toast, and
            // everyone else opens that user's fan-log calendar.
            author.isOfficial == true -> startActivity(Intent(mContext, NoticeActivity::class.java))
            author.isBlocked == true -> onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            else -> findNavController().navigate(R.id.fanlog_calendar,
                bundleOf("userId" to author.userId, "where" to whereName, "unitId" to unitId, "isHot" to isHot))
        }
    }

    override fun fanLogLikeClick(contentId: Long, isLike: Boolean) {
        val data = find(contentId) ?: return
        // Updates the row at once; contentLikeNext later overwrites both fields with the server's
        // values. Example: 5 likes, liked becomes 6 with state 1.
        data.myLikeState = if (isLike) 1 else 0
        data.likeCount += if (isLike) 1 else -1
        notifyItem(contentId)
        if (isLike) presenter.contentLike(unitId, data.id) else presenter.contentLikeCancel(unitId, data.id)
    }

    override fun contentLikeNext(data: ContentLikeData, contentId: Long) {
        find(contentId)?.let {
            it.myLikeState = data.myLikeState
            it.likeCount = data.likeCount
            notifyItem(contentId)
        }
    }

    override fun fanLogCommentClick(contentId: Long) = openComments(contentId, "comment")
    override fun fanLogLikeUserClick(contentId: Long) = openComments(contentId, "like")

    private fun openComments(contentId: Long, viewType: String) {
        val data = find(contentId) ?: return
        startActivity(Intent(mContext, CommentDetailBottomActivity::class.java).apply {
            putExtra("data", data)
            putExtra("type", "fanLog")
            // A comment tap opens the sheet for writing, a like-count tap opens it for viewing
            // only.
            putExtra("mode", if (viewType == "comment") "write" else "view")
            putExtra("viewType", viewType)
            putExtra("where", whereName)
            putExtra("unitId", unitId)
            putExtra("isHot", isHot)
        })
    }

    override fun fanLogFollowClick(contentId: Long, isFollow: Boolean) {
        val author = find(contentId)?.author ?: return
        // isFollow is the desired state. Example: isFollow true passes false, so userFollowClick
        // marks the author as followed and calls follow.
        userFollowClick(author, !isFollow, contentId)
    }

    override fun fanLogImageItemClick(contentId: Long, position: Int) {
        val data = find(contentId) ?: return
        // Each image is wrapped as a Media entry with type "I", and a post without images yields
        // an empty list.
        val mediaList = ArrayList((data.images ?: arrayListOf()).map { Media("I", it, null, null, "", null) })
        startActivity(Intent(mContext, TopicTalkImageAllActivity::class.java).apply {
            putExtra("mediaList", mediaList as Serializable)
            // Example: position 3 in a post of 6 images sends "1", while position 3 of exactly 4
            // images, or any other position, sends "2".
            putExtra("type", if (position == 3 && mediaList.size != 4) "1" else "2")
            putExtra("position", position)
            putExtra("contentType", "fanLogMediaDetail")
            putExtra("contentId", data.id)
            putExtra("unitId", unitId)
        })
    }

    override fun fanLogImageItemLongClick(contentId: Long, position: Int) {
        val images = find(contentId)?.images ?: return
        // Each image resolves to its path when that is non-empty, else to the image-file base URL
        // plus its fileId, else to an empty string.
        imageUrlList = ArrayList(images.map { if (!it.path.isNullOrEmpty()) it.path!! else if (it.fileId != null) "${getString(R.string.url_image_file)}${it.fileId}" else "" })
        imageUrl = imageUrlList.getOrNull(position) ?: ""
        // The dialog only opens when the pressed image has a URL, and it offers "save all" only
        // when the post has more than one image.
        if (imageUrl.isNotEmpty()) ImageDownloadDialogFragment.newInstance(imageUrlList.size > 1, this).show(parentFragmentManager, "download")
    }

    override fun imageSaveClick() = download(arrayListOf(imageUrl))
    override fun imageSaveAllClick() = download(imageUrlList)
    override fun imageSaveCancelClick() {}

    private fun download(list: ArrayList<String>) {
        // The work runs on the IO dispatcher because getImageDownload blocks on each Glide future.
        lifecycleScope.launch(Dispatchers.IO) { fanLogDownload(this@FanLogListFragment, list) }
    }

    /**
     * Blocks while Glide fetches each image, so it runs off the main thread.
     */
    fun getImageDownload(urlList: ArrayList<String>) {
        var failed = false
        // Empty URLs are skipped, and one failure is logged and flagged without stopping the
        // remaining downloads.
        urlList.filter { it.isNotEmpty() }.forEach { url ->
            try {
                val file: File = GlideApp.with(this).downloadOnly().load(url).timeout(60000).submit().get()
                downloadFileStorage(mContext, file, ".${file.getFile2MimeType()}")
            } catch (e: Exception) {
                setFirebaseLog(e)
                failed = true
            }
        }
        // A single toast is shown on the UI thread at the end: an error if any download failed,
        // otherwise the single or plural success message chosen by list size.
        activity?.runOnUiThread {
            if (failed) onToastCustom(getString(R.string.str_common_error_1))
            else onToastCustom(getString(if (urlList.size > 1) R.string.str_main_toast_image_save_all else R.string.str_main_toast_image_save))
        }
    }

    override fun challengeTitleClick(id: Int) {
        // The quest list is requested with a callback object that gets the challenge id and this
        // fragment.
        playPresenter.getQuestList(unitId, FanLogChallengeTitleClick(id, this))
    }

    override fun fanLogWriteClick() = fanLogListviewWriteClick()

    override fun fanLogListviewWriteClick() {
        startActivity(Intent(mContext, FanLogWriteActivity::class.java).apply {
            putExtra("timeInMillis", startCalendar.timeInMillis)
            putExtra("where", whereName)
            putExtra("unitId", unitId)
            putExtra("isHot", isHot)
        })
    }

    override fun fanLogTranslateItemClick(contentId: Long) {}
    override fun fanLogChallengeNoticeClick(contentId: Long) {}

    override fun fanLogTextItemClick(contentId: Long, linkText: String, linkType: TextViewClickMovementHashtag.LinkType) {
        startActivity(Intent(mContext, SearchActivity::class.java).apply {
            putExtra("namespace", CONTENT_NAMESPACE)
            putExtra("keyword", linkText)
            putExtra("unitId", unitId)
            putExtra("where", whereName)
        })
    }

    // ---- more menu ----

    override fun fanLogMoreItemClick(contentId: Long) {
        val data = find(contentId) ?: return
        val isPublic = data.accessLevel == 0
        // The author's own post gets the modify menu and any other post gets the report menu;
        // accessLevel 0 counts as public.
        if (data.author?.userId == profile.userId) ContentMoreModifyDialogFragment.newInstance(true, this, contentId, isPublic, where)
            .show(parentFragmentManager, "content_detail_more_modify")
        else ContentMoreReportDialogFragment.newInstance(data.author, this, contentId, isPublic)
            .show(parentFragmentManager, "content_detail_more_report")
    }

    override fun shareClick(contentId: Long) = presenter.shareUrl(unitId, CONTENT_NAMESPACE, contentId)

    override fun shareUrlNext(data: ShareData) {
        val url = data.url
        // A missing or empty URL shows the generic error toast instead of the chooser.
        if (url.isNullOrEmpty()) return onToastCustom(getString(R.string.str_common_error_1))
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }, "Blip"))
    }

    override fun modifyClick(contentId: Long) {
        val data = find(contentId) ?: return
        startActivity(Intent(mContext, FanLogWriteActivity::class.java).apply {
            // Opens the writer for editing with the whole row; when the presenter's writeNext
            // answer arrives, the row is replaced in place.
            putExtra("type", "2")
            putExtra("data", data)
            putExtra("where", "fanLogList")
            putExtra("unitId", unitId)
            putExtra("isHot", isHot)
        })
    }

    override fun deleteClick(contentId: Long) {
        CenterContentDeleteDialogFragment.newInstance(this, contentId).show(parentFragmentManager, "content_delete")
    }

    /**
     * Runs after the delete confirmation dialog; the presenter answers with deleteNext.
     */
    override fun confirmClick(contentId: Long) = presenter.delete(unitId, contentId)

    override fun deleteNext(data: MessageData, fanLogId: Long) {
        onToastCustom(getString(R.string.str_common_content_delete))
        val index = fanLogIdList.indexOf(fanLogId)
        // The row is removed from both lists at the same index to keep them aligned, and the event
        // is posted even if this list did not hold it.
        if (index != -1) {
            fanLogIdList.removeAt(index)
            fanLogList.removeAt(index)
            fanLogListAdapter.notifyItemRemoved(index)
        }
        EventBus.getDefault().post(FanLogRemoveEvent(fanLogId, unitId))
    }

    override fun coverClick(contentId: Long) {}
    override fun deleteHighlight(id: Long) {}

    override fun reportClick(contentId: Long) {
        startActivity(Intent(mContext, ReportActivity::class.java).apply {
            putExtra("id", contentId)
            putExtra("type", "fanLog")
            putExtra("where", "list")
            putExtra("unitId", unitId)
        })
    }

    override fun userReportClick(contentId: Long) {
        val author = find(contentId)?.author ?: return
        startActivity(Intent(mContext, ReportUserActivity::class.java).apply {
            putExtra("id", contentId)
            putExtra("type", "fanLog")
            putExtra("userId", author.userId)
            putExtra("nickname", author.nickname)
            putExtra("unitId", unitId)
        })
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        // The parameter is flipped into the stored flag and the row is redrawn before the request;
        // true means the author was followed, so unFollow is called.
        author.isUserFollowing = !isUserFollowing
        notifyItem(contentId)
        if (isUserFollowing) presenter.unFollow(unitId, author.userId) else presenter.follow(unitId, author.userId)
    }

    override fun userBlockClick(author: Profile) {
        CenterUserBlockConfirmDialogFragment.newInstance(author.nickname ?: "", this, author).show(parentFragmentManager, "user_block")
    }

    override fun userBlockConfirmClick(author: Profile?) {
        // Only an author with a non-empty userId is blocked; the nickname falls back to an empty
        // string.
        if (!author?.userId.isNullOrEmpty()) presenter.blockUser(unitId, author!!.userId, author.nickname ?: "")
    }

    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        onToastCustom(String.format(getString(R.string.str_block_user_toast), nickname))
        // The block is broadcast on the default EventBus together with the unit id.
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
    }

    override fun followNext(data: MessageData, userId: String, id: Int) {
        onToastCustom(getString(R.string.str_follow_user_ok_message))
    }

    override fun unFollowNext(data: MessageData, userId: String, id: Int) {
        onToastCustom(getString(R.string.str_follow_user_cancel_message))
    }

    // ---- recommendations ----

    override fun recommendNext(dataList: ArrayList<Profile>, categoryId: Long) {
        // categoryId is looked up as a content id; the recommendation list is attached to that row
        // and the row is redrawn.
        find(categoryId)?.let {
            it.followList = dataList
            notifyItem(categoryId)
        }
    }

    override fun fanLogRecommendProfileClick(contentId: Long, userId: String) = profileItemClick(Profile(userId))
    override fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean) {
        // Only the server call is made here; the row itself is not changed locally.
        if (isFollow) presenter.follow(unitId, userId) else presenter.unFollow(unitId, userId)
    }
    override fun fanLogRecommendCloseClick(contentId: Long) {
        find(contentId)?.let {
            // Clearing followList and redrawing removes the recommendation block from that row.
            it.followList = null
            notifyItem(contentId)
        }
    }
    override fun fanLogRecommendProfileClick(userId: String) = profileItemClick(Profile(userId))
    /**
     * The 3-argument overload ignores contentId, so 0L has no effect.
     */
    override fun fanLogRecommendFollowClick(userId: String, isFollow: Boolean) = fanLogRecommendFollowClick(0L, userId, isFollow)

    // ---- rows the list adapter never shows (profile and calendar headers) ----

    override fun fanLogProfileShareClick() {}
    override fun fanLogProfileModifyClick() {}
    override fun fanLogProfileFollowerClick() {}
    override fun fanLogProfileFollowerStateClick(type: Int) {}
    override fun fanLogProfileDmClick(info: Info) {}
    override fun fanLogProfileIntroClick() {}
    override fun fanLogCalendarArrowItemClick(monthType: Int) {}
    override fun fanLogCalendarDateItemClick() {}
    override fun fanLogCalendarViewTypeItemClick(viewType: String) {}
    override fun fanLogCalendarKeepItemClick(isKeep: Boolean) {}
    override fun fanLogCalendarEmotionItemClick(isEmotion: Boolean) {}
    override fun fanLogCalendarSkinItemClick(where: String) {}
    override fun fanLogCalendarItemClick(parentPosition: Int, position: Int) {}
    override fun fanLogCalendarOtherItemClick(position: Int) {}
    override fun fanLogBannerItemClick() {}

    // ---- other presenter answers ----

    override fun noticeNext(data: NoticesData) {
        startActivity(Intent(mContext, NoticeDetailActivity::class.java).apply { putExtra("data", data) })
    }

    override fun scheduleNext(data: ScheduleData) {
        startActivity(Intent(mContext, ScheduleDetailActivity::class.java).apply { putExtra("data", data) })
    }

    override fun writeNext(data: FanLogData) {
        // The edited post replaces its row at the same index, and the id list stays valid because
        // the id is the same.
        val index = fanLogIdList.indexOf(data.id)
        if (index != -1) {
            fanLogList[index] = data
            fanLogListAdapter.notifyItemChanged(index)
        }
    }

    override fun contentTranslateDetailNext(dataList: ArrayList<String>, langCode: String, categoryId: Long) {}

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(mContext) else {
            // The refresh spinner is stopped only while the view binding still exists, so a late
            // answer after onDestroyView does not touch released views.
            if (checkBinding()) binding.srl.isRefreshing = false
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        // These three codes send the user back to SplashActivity and close every activity in the
        // task; other errors only show the toast.
        if (data.code == 401 || data.code == 465 || data.code == 466) {
            startActivity(Intent(mContext, SplashActivity::class.java))
            activity?.finishAffinity()
        }
    }

    /**
     * A crash or delay answer from the presenter only hides the loading states.
     */
    override fun crash() = loading(false)
    override fun delay() = loading(false)
}

/*
 * Shows the fan-log posts of one challenge in a single feed, above a row of day tabs made of "All"
 * plus one tab per day up to the "goal" extra, and handles the actions a post offers: follow,
 * report, block, modify, delete, share and image saving. setUi creates a TimelinePresenter, which
 * loads the list and pushes it through contextsLiveData into the adapter. The presenter's view
 * callbacks turn results into toasts, widget broadcasts and EventBus posts. Those events come back
 * to the subscriber methods at the end, which ask the presenter to patch its cached list.
 * Moderation actions first check the block data stored in Hawk, and image saving passes through a
 * permission chain before downloading on a background thread.
 */
package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.orhanobut.hawk.Hawk
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.ExecutionException
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ChallengeAllDayTabAdapter
import me.brilelia.blip.adapter.TotalContentsAdapter
import me.brilelia.blip.databinding.ActivityChallengeDayAllListBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.FanLogDetailRefreshEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.listener.ChallengeAllDayTabListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ChallengeAllDayTab
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMonthHistory
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.RecommendFanLog
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TimelineCommonData
import me.brilelia.blip.model.TimelineNewCommonData
import me.brilelia.blip.presenter.ChallengePresenter
import me.brilelia.blip.presenter.TimelinePresenter
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.fanLogMonthWidgetBroadcast
import me.brilelia.blip.util.fanLogWeekWidgetBroadcast
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.scheduleTagId
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Each dialog built here receives this activity as its listener and reports the user's choice back
 * through the matching override below.
 */
class ChallengeDayAllListActivity : BaseActivityV2<ActivityChallengeDayAllListBinding>(ActivityChallengeDayAllListBinding::inflate),
    ContentMoreModifyDialogFragment.MoreClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener{

    private val challengePresenter: ChallengePresenter by viewModel()

    var beforePosition = 0

    /**
     * Assigned only in setUi, so onCreate must call setUi before observing or loading; onDestroy
     * checks isInitialized before using it.
     */
    internal lateinit var presenter: TimelinePresenter

    /**
     * Remembered by shareClick and read later by shareReceiver, so the chooser analytics event is
     * tied to the post shared most recently.
     */
    private var shareFanLogId = 0L
    var imageContentId = 0L
    /**
     * Passed to the image download dialog, and also decides whether getImageDownload shows the
     * save-all toast or the single-save toast.
     */
    var isAllVisible = false

    /**
     * Defaults to 0 when the extra is missing; the range 1..0 is then empty, so dayList holds only
     * the All tab.
     */
    private val endDay by lazy {
        intent.getIntExtra("goal", 0)
    }
    val profile: Profile by lazy {
        hawkProfile()
    }
    /**
     * Nullable in storage, yet most calls below use it with !!, so a unit id must already be
     * stored before this screen is used.
     */
    val unitId: Int? by lazy {
        Hawk.get<Int>("unitId")
    }
    /**
     * For a goal of 3 this yields four tabs: All (created selected), then day 1, day 2 and day 3,
     * carrying the zero-based indexes 0, 1 and 2.
     */
    val dayList: ArrayList<ChallengeAllDayTab> by lazy {
        arrayListOf<ChallengeAllDayTab>().apply {
            add(ChallengeAllDayTab(getString(R.string.str_radar_channel_all_title), true))
            for (day in 1..endDay) {
                add(ChallengeAllDayTab(getString(R.string.challenge_select_day_button, day), false, day-1))
            }
        }
    }

    val challengeId by lazy {
        intent.getIntExtra("challengeId", 0)
    }

    /**
     * Null means all days, which matches the initial request in onCreate;
     * onFanLogDetailRefreshEvent reloads with this value, so it must track the selected tab.
     */
    var currentDay: Int? = null
    /**
     * imageUrlList feeds the save-all path and imageUrl the single-image path; permissionType
     * selects between them once permission is granted.
     */
    var imageUrlList: ArrayList<String> = arrayListOf()
    var imageUrl = ""

    private val dayAdapter: ChallengeAllDayTabAdapter by lazy {
        ChallengeAllDayTabAdapter(dayTabListener())
    }

    /**
     * The profile, tab name and both listeners are set before the first bind, so rows never see
     * them unset.
     */
    private val timelineAdapter: TotalContentsAdapter by lazy {
        TotalContentsAdapter().apply {
            holderProfile = profile
            holderTab = "feed"
            fanLogRecommendClickListener = timelineRecommendListener()
            fanLogClickListener = timelineFanlogListener()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUi()

        // Registering before the first load means removal, block and follow events are handled
        // from the start.
        EventBus.getDefault().register(this)

        presenter.contextsLiveData.observe(this) {
            // The presenter's list comes as the first value of a pair; deleted posts are filtered
            // out, and once the filtered list is committed a full rebind runs, so items changed in
            // place also redraw.
            timelineAdapter.submitList(it.first.filter { !it.isDelete }) {
                timelineAdapter.notifyDataSetChanged()
            }
        }

        // The null day argument requests every day of the challenge, matching the All tab that
        // starts selected.
        presenter.getAllTimeLineChallengeList(
            challengeId,
            null,
            unitId!!
        )
    }

    private fun setUi() {
        // The adapters are attached before the presenter exists; onCreate only starts feeding them
        // after this method returns.
        binding.rvMain.adapter = timelineAdapter

        binding.rvDay.adapter = dayAdapter
        dayAdapter.submitList(dayList)

        binding.ivClose.setOnClickListener {
            finish()
        }

        presenter = TimelinePresenter(this@ChallengeDayAllListActivity)
        presenter.view = object : TimelineContract.View {
            // After a delete, the current month's entry is dropped from the stored month history
            // so the month and week widgets rebuild it, and the removal is then broadcast on the
            // EventBus.
            override fun deleteNext(data: MessageData?, fanLogId: Long) {
                val timeStr = SimpleDateFormat("yyMM").format(Calendar.getInstance().time)

                val tempMonth = timeStr.toInt()

                // The key joins the unit id and the user id, so each user keeps a separate history
                // per unit; a missing key yields an empty list.
                val beforeFanLogMonthHistoryList = Hawk.get<ArrayList<FanLogMonthHistory>>("fanLogMonthHistoryList" + unitId + hawkProfile().userId, ArrayList())

                val iterator = beforeFanLogMonthHistoryList.iterator()
                while (iterator.hasNext()) {
                    val findData = iterator.next()
                    if (tempMonth.toString() == findData.month) {
                        iterator.remove()
                        // Only the first entry whose month matches is removed.
                        break
                    }
                }

                Hawk.put("fanLogMonthHistoryList" + unitId + hawkProfile().userId, beforeFanLogMonthHistoryList)

                // Both broadcasts go out after the updated list is written, so the widgets read
                // the new history.
                fanLogMonthWidgetBroadcast(this@ChallengeDayAllListActivity)
                fanLogWeekWidgetBroadcast(this@ChallengeDayAllListActivity)

                onToastCustom(getString(R.string.str_common_content_delete))

                // This activity's own onFanlogRemoveEvent also receives the event and removes the
                // post from the presenter's list.
                EventBus.getDefault().post(FanLogRemoveEvent(fanLogId, unitId!!))
            }

            override fun blockUserNext(data: MessageData?, userId: String?, nickname: String?) {
                onToastCustom(String.format(getString(R.string.str_block_user_toast), nickname))

                // Handled by onBlockUserEvent, which removes that user's posts from this feed when
                // the unit matches.
                EventBus.getDefault().post(BlockUserEvent(userId!!, unitId!!))
            }

            override fun crash() {}
            override fun delay() {}
            override fun error(data: ErrorData, type: ErrorType) {}
            override fun noticeNext(data: NoticesData?) {}
            override fun start() {}
            override fun loading(isShow: Boolean) {}
            override fun initCommonApiNext(data: TimelineCommonData?) {}
            override fun initCommonNewApiNext(data: TimelineNewCommonData?) {}
            override fun timelineLoadMoreNext(
                dataList: ArrayList<FanLogData>?,
                paging: Paging
            ) {
            }
            override fun recommendNext(dataList: ArrayList<Profile>?, contentId: Long) {}
            override fun followNext(data: MessageData?, userId: String?, count: Int) {
                // The boolean is the new following state; onFollowStateEvent applies it to every
                // post by that user.
                EventBus.getDefault().post(FollowStateEvent(count, userId!!, true))
            }
            override fun unFollowNext(data: MessageData?, userId: String?, count: Int){
                EventBus.getDefault().post(FollowStateEvent(count, userId!!, false))
            }
            override fun scheduleNext(data: ScheduleData?) {
                // The schedule is parsed with scheduleTagId before the detail screen opens with
                // it.
                getScheduleParsing(data!!, scheduleTagId)

                val intent = Intent(this@ChallengeDayAllListActivity, ScheduleDetailActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("where", "fanLog")
                startActivity(intent)
            }
            override fun timelineNext(dataList: ArrayList<FanLogData>?, paging: Paging) {}
            override fun timelineNewNext(dataList: ArrayList<FanLogData>?, paging: Paging) {}
            override fun contentLikeNext(data: ContentLikeData?, contentId: Long) {}
            override fun myRecommendNext(dataList: ArrayList<RecommendFanLog>?) {}
            override fun contentTranslateDetailNext(
                dataList: ArrayList<String>?,
                langCode: String,
                contentId: Long
            ) {
            }
            override fun profileNext(data: ProfileData?) {}
            override fun shareUrlNext(data: ShareData?) {}
        }
    }

    internal fun onImageSaveDialog() {
        // The dialog reports back through imageSaveClick, imageSaveAllClick or
        // imageSaveCancelClick.
        val dialog = ImageDownloadDialogFragment.newInstance(isAllVisible, this)
        dialog.show(supportFragmentManager, "download")
    }

    // Selecting a day tab reloads the list for that day
    private fun dayTabListener(): ChallengeAllDayTabListener {
        return DayTabClickListener(this)
    }

    private fun timelineRecommendListener(): FanLogRecommendClickListener {
        return TimelineFanLogListener(this)
    }

    /**
     * Each listener holds this activity so the adapter's rows can act on it.
     */
    private fun timelineFanlogListener(): TimeLineFanlogListener {
        return ChallengeDayFanlogListener(this)
    }

    /**
     * Official authors open the notice screen, blocked authors get only a toast, and anyone else
     * opens their fan-log page; an empty where falls back to "fanLogFeed".
     */
    internal fun profileItemClick(author: Profile, where: String = "") {
        if (author.isOfficial == true) {
            startActivity(Intent(this, NoticeActivity::class.java))
        } else if (author.isBlocked == true) {
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
        } else {
            val data = Bundle()
            data.putString("where", if (where.isNotEmpty()) where else "fanLogFeed" )
            data.putParcelable("userProfile", author)

            val intent = Intent(this, FanLogContainActivity::class.java)
            intent.putExtra("data", data)
            startActivity(intent)
        }
    }

    /**
     * Returns the blockDataCheck result and shows the matching message as a side effect. An
     * "accumulation_report" reason shows a non-cancelable report dialog. Otherwise the block start
     * time stored for this user is compared with the limitation's: a mismatch means this block has
     * not been acknowledged, so the block dialog appears; a match shows only a toast. With a
     * stored value of "" and a start time "T", the dialog shows; once confirmClick stores "T",
     * later calls only toast. A null start time with nothing stored compares "" to "" and just
     * toasts.
     */
    internal fun isBlockPeriod(): Boolean {
        val blockData = Hawk.get("blockData", BlockData(null))
        val isBlocked = blockDataCheck(blockData)

        if (isBlocked) {
            if (blockData.limitation?.reason?:"" == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "user_report")
            } else {
                when(Hawk.get("blockStartTime" + profile.userId, "") != (blockData.limitation?.startTime?:"")) {
                    true -> {
                        val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        dialog.isCancelable = false
                        dialog.show(supportFragmentManager, "user_block")
                    }
                    else -> onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        }

        return isBlocked
    }

    override fun onDestroy() {
        // Guards the case where the activity is destroyed before setUi assigned the presenter.
        if (::presenter.isInitialized) {
            presenter.disposablesClear()
        }

        // The receiver is only registered after a share, so unregistering can throw when none
        // happened; the catch ignores that.
        try {
            unregisterReceiver(shareReceiver)
        } catch (e: Exception) {}

        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    /**
     * Runs the same block gate as isBlockPeriod; only an unrestricted user reaches the report
     * screen.
     */
    override fun reportClick(contentId: Long) {
        val blockData = Hawk.get("blockData", BlockData(null))

        if (blockDataCheck(blockData)) {
            if (blockData.limitation?.reason?:"" == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "user_report")
            } else {
                when(Hawk.get("blockStartTime" + profile.userId, "") != (blockData.limitation?.startTime?:"")) {
                    true -> {
                        val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        dialog.isCancelable = false
                        dialog.show(supportFragmentManager, "user_block")
                    }
                    else -> onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val intent = Intent(this@ChallengeDayAllListActivity, ReportActivity::class.java)
            intent.putExtra("id", contentId)
            intent.putExtra("type", "fanLog")
            intent.putExtra("where", "list")
            startActivity(intent)
        }
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        // The flag is the current state, so a user not yet followed is followed and a followed one
        // is unfollowed.
        if (!isUserFollowing) {
            presenter.follow(unitId!!, author.userId)
        } else {
            presenter.unFollow(unitId!!, author.userId)
        }
    }

    override fun userReportClick(contentId: Long) {
        // The author comes from the presenter's cached list; when the post or its author is not
        // found, nothing happens. The report dialog itself uses the signed-in user's id, not the
        // author's.
        presenter.contentsList.find {
            it.contentId == contentId
        }?.fanlogData?.author?.let { userProfile ->
                val blockData = Hawk.get("blockData", BlockData(null))

                if (blockDataCheck(blockData)) {
                    if (blockData.limitation?.reason?:"" == "accumulation_report") {
                        val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                        dialog.isCancelable = false
                        dialog.show(supportFragmentManager, "user_report")
                    } else {
                        when(Hawk.get("blockStartTime" + profile.userId, "") != (blockData.limitation?.startTime?:"")) {
                            true -> {
                                val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                                dialog.isCancelable = false
                                dialog.show(supportFragmentManager, "user_block")
                            }
                            else -> onToastCustom(getString(R.string.str_user_block_toast))
                        }
                    }
                } else {
                    val intent = Intent(this@ChallengeDayAllListActivity, ReportUserActivity::class.java)
                    intent.putExtra("id", contentId)
                    intent.putExtra("type", "fanLog")
                    intent.putExtra("userId", userProfile.userId)
                    intent.putExtra("nickname", userProfile.nicknameLtr)
                    startActivity(intent)
                }
        }
    }

    override fun userBlockClick(author: Profile) {
        val drawDialog =
            CenterUserBlockConfirmDialogFragment.newInstance(author.nicknameLtr, this, author)
        drawDialog.show(supportFragmentManager, "user_report")
    }

    override fun modifyClick(contentId: Long) {
        val blockData = Hawk.get("blockData", BlockData(null))

        // The gate runs in reverse order here: an unrestricted user opens the editor with write
        // type "2" and the post's data, but only if the post is still in the cached list.
        if (!blockDataCheck(blockData)) {
            presenter.contentsList.find {
                it.contentId == contentId
            }?.fanlogData?.let {
                val intent = Intent(this@ChallengeDayAllListActivity, FanLogWriteActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("data", it)
                intent.putExtra("where", "fanLogFeed")
                startActivity(intent)
            }
        } else {
            if (blockData.limitation?.reason?:"" == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "user_report")
            } else {
                when(Hawk.get("blockStartTime" + profile.userId, "") != (blockData.limitation?.startTime?:"")) {
                    true -> {
                        val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        dialog.isCancelable = false
                        dialog.show(supportFragmentManager, "user_block")
                    }
                    else -> onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        }
    }

    override fun deleteClick(contentId: Long) {
        // Confirming calls confirmClick(contentId), which deletes through the presenter and ends
        // in deleteNext.
        val deleteDialog = CenterContentDeleteDialogFragment.newInstance(this, contentId, true)
        deleteDialog.show(supportFragmentManager, "content_delete")
    }

    override fun deleteHighlight(id: Long) {}

    override fun coverClick(contentId: Long) {}

    override fun shareClick(contentId: Long) {
        // Stored before the request so the receiver can attribute the chooser result; 700 is the
        // same content type code used for comment counts and share analytics.
        shareFanLogId = contentId

        presenter.shareUrl(unitId!!, 700, contentId)
    }

    /**
     * Runs after the explanatory PermissionActivity; only an OK result goes on to the system
     * prompt. Registered as a property initializer, which places the registration before the
     * activity starts, as the result API requires.
     */
    private val fanlogPermission = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // API 33 and up asks for media images, API 29 to 32 for external read, and older
            // versions for external write.
            val permissionStorageValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                } else {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
            }

            storageRequestPermissionLauncher.launch(permissionStorageValue)
        }
    }

    override fun imageSaveClick() {
        // Type 0 saves only imageUrl; the flag must be set before the check because granting may
        // finish asynchronously.
        permissionType = 0
        permissionStorageCheck()
    }

    fun permissionStorageCheck() {
        val permissionStorageValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Manifest.permission.READ_EXTERNAL_STORAGE
            } else {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
        }



        val permissionStorage = ContextCompat.checkSelfPermission(
            this,
            permissionStorageValue
        )

        // When permission is already granted the download starts right away; otherwise the user
        // first sees PermissionActivity.
        if (permissionStorage!= PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(this, PermissionActivity::class.java)
            fanlogPermission.launch(intent)
        } else {
            permissionStorageCheckAfter()
        }
    }


    private val storageRequestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                permissionStorageCheckAfter()
            } else {
                val permissionStorageValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
                }

                // A denial for which the system will no longer show a rationale gets a fixed
                // toast, since asking again would not prompt.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissionStorageValue)) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }

    private fun permissionStorageCheckAfter() {
        if (permissionType == 0) {
            val list = arrayListOf<String>()
            list.add(imageUrl)

            // getImageDownload blocks until each file is fetched, so it runs on a plain thread;
            // the analytics events below fire immediately and do not wait for the download.
            object : Thread() {
                override fun run() {
                    getImageDownload(list)
                }
            }.start()

            setFirebaseAnalyticsBySHEET_SaveImage("saveImage", "fanLogFeed", imageContentId, unitId!!)
            setFirebaseAnalyticsBySaveImage("longPress", "fanLogFeed", imageContentId, unitId!!)
        } else {
            object : Thread() {
                override fun run() {
                    getImageDownload(imageUrlList)
                }
            }.start()

            setFirebaseAnalyticsBySHEET_SaveImage("saveAllImages", "fanLogFeed", imageContentId, unitId!!)
            setFirebaseAnalyticsBySaveAllImages("longPress", "fanLogFeed", imageContentId, unitId!!)
        }
    }

    /**
     * 0 for a single image, 1 for all images; set by the click handlers and read in
     * permissionStorageCheckAfter.
     */
    private var permissionType = 0

    fun getImageDownload(imageUrlList: ArrayList<String>) {
        for (url in imageUrlList) {
            try {
                // The Glide future's get() blocks for up to 60 seconds per URL, which is why this
                // method must stay off the main thread.
                val file = GlideApp.with(this)
                    .downloadOnly()
                    .load(url)
                    .timeout(60000)
                    .submit()
                    .get()

                // The extension comes from the downloaded file's detected type rather than from
                // the URL.
                val extension = "." + getFile2MimeType(file)

                downloadFileStorage(this, file, extension)
            } catch (e: ExecutionException) {
                e.printStackTrace()
                Dlog.e("ExecutionException")

            } catch (e: InterruptedException) {
                e.printStackTrace()
                Dlog.e("InterruptedException")

            } catch (e: IOException) {
                e.printStackTrace()
                Dlog.e("IOException")

            } catch (e: Exception) {
                e.printStackTrace()
                Dlog.e("Exception: $e")
            }
        }

        // The toast reports the attempt whether or not any file saved; the save-all text needs
        // both the flag and more than one URL.
        runOnUiThread {
            if (isAllVisible && imageUrlList.size > 1) {
                onToastCustom(getString(R.string.str_main_toast_image_save_all))
            } else {
                onToastCustom(getString(R.string.str_main_toast_image_save))
            }
        }
    }

    override fun imageSaveAllClick() {
        permissionType = 1
        permissionStorageCheck()
    }

    override fun imageSaveCancelClick() {
        setFirebaseAnalyticsBySHEET_SaveImage("cancel", "fanLogFeed", imageContentId, unitId!!)
    }

    /**
     * Matches the action of the broadcast Intent built in onShare, so the receiver only hears
     * chooser results from this screen's package.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1022")
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The typed getParcelableExtra overload is available only from API 33; older versions
            // fall back to a cast, which yields null for any other type.
            val clickedComponent: ComponentName? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }
            // No chosen component means nothing is logged.
            if (clickedComponent != null) {
                Dlog.e("packageName: " + clickedComponent.packageName)
                setFirebaseAnalyticsByShare(700, -1, -1, shareFanLogId, "os", clickedComponent.packageName)
            }
        }
    }

    override fun userBlockConfirmClick(author: Profile?) {
        author?.let {
            // A null author or an empty user id sends nothing; a null nickname is passed as an
            // empty string.
            if (it.userId.isNotEmpty()) {
                presenter.blockUser(unitId!!, it.userId, it.nickname?:"")
            }
        }
    }

    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        // Without the checkbox the stored start time is left unchanged, so the block dialog
        // appears again on the next gated action.
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            // 신고 정지된 상태임을 확인한 시점을 가짐
            Hawk.put("blockStartTime" + profile.userId, startTime)
        }
    }

    override fun confirmClick(contentId: Long) {
        // The presenter reports success through deleteNext.
        presenter.delete(unitId!!, contentId)
    }

    /**
     * Empty URLs only produce an error toast. The chooser reports the picked app through a
     * PendingIntent broadcast. From API 31 a PendingIntent must declare its mutability, so
     * FLAG_MUTABLE is added there to let the chooser add the chosen app. FLAG_UPDATE_CURRENT with
     * the fixed request code 1022 reuses one PendingIntent across shares.
     */
    internal fun onShare(url: String) {
        if (url.isNotEmpty()) {
            val sendIntent = Intent(Intent.ACTION_SEND)

            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, url)

            val receiver = Intent("com.my.app.CHOOSER_ACTION1022").setPackage(packageName)
            val pendingIntent = PendingIntent.getBroadcast(
                this,
                1022,
                receiver,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )

            startActivity(Intent.createChooser(sendIntent, "Blip", pendingIntent.intentSender))

            // Unregistering first keeps repeated shares from leaving two registrations;
            // runCatching absorbs the error when none exists.
            runCatching { unregisterReceiver(shareReceiver) }
            ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        try {
            // Events for other units are ignored; any exception from the presenter goes to the
            // crash log instead of stopping the app.
            if (event.unitId == unitId && event.userId.isNotEmpty()) {
                presenter.setDeleteUserInContent(event.userId)
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogRemoveEvent(event: FanLogRemoveEvent) {
        if (unitId == event.unitId) {
            // Removes the post only when the event belongs to this unit.
            presenter.setTotalContentDelete(event.fanLogId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        // Has no unit check, so every post by that user gets the new follow state.
        presenter.setTotalContentFollow(event.isUserFollowing, event.userId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        // 700 is the content type code that shareClick also uses.
        presenter.setTotalContentCommentCount(event.contentId, event.commentCount, 700)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogDetailRefreshEvent(event: FanLogDetailRefreshEvent) {
        // Reloads the currently selected day, or every day while currentDay is null.
        presenter.getAllTimeLineChallengeList(challengeId, currentDay, unitId!!)
    }
}

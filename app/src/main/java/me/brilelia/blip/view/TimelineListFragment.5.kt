package me.brilelia.blip.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.RequestManager
import javax.inject.Inject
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
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.FanLogTagClickListener
import me.brilelia.blip.listener.FanlogCheeringClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TimelineClickListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogContentData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.presenter.TimelinePresenter
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.setFanLogTranslate
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException

class TimelineListFragment : BaseFragmentV2<FragmentTimelineListBinding>(),
    TimelineContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    TimeLineFanlogListener,FanLogTagClickListener,
    FanLogRecommendClickListener,TimelineClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    FanlogCheeringClickListener, CheeringBannerListener {

    private lateinit var fanLogListViewIdList: ArrayList<Long>
    private lateinit var fanLogListViewList: ArrayList<FanLogContentData>

    private var permissionType: Int = 0
    private var tab: String? = null

    override fun contentTranslateDetailNext(
        dataList: ArrayList<String>,
        langCode: String,
        contentId: Long
    ) {
        loading(false)
        // An empty translation result leaves the row unchanged, but the loading indicator is still
        // hidden.
        if(dataList.size > 0) {
            // The index found in fanLogListViewIdList is used on fanLogListViewList, so both lists
            // must stay the same length and in the same order.
            val findPosition = fanLogListViewIdList.indexOf(contentId)
            if(findPosition != -1 && fanLogListViewIdList.size > findPosition) {
                // Only type 1 rows hold a FanLogData, so the cast below is reached only for those;
                // other row types are left untranslated.
                if (fanLogListViewList[findPosition].type == 1) {
                    val item = fanLogListViewList[findPosition].data as FanLogData
                    setFanLogTranslate(dataList, langCode, item)
                    newAdapter.notifyItemChanged(findPosition)
                }
            }
        }
    }

    @Inject
    lateinit var newAdapter: TotalContentsAdapter

    // Runs the pending image save once the permission screen returns successfully
    private val fanlogPermission: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                permissionStorageCheckAfter()
            }
        }

    @JvmField
    var unitId: Int = 0

    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    @Inject
    lateinit var presenter: TimelinePresenter

    lateinit var profile: Profile

    override fun scheduleNext(data: ScheduleData) {
        // The data is parsed with the schedule tag id before being passed on as a Parcelable
        // extra.
        data.getScheduleParsing(getScheduleTagId())
        val intent = Intent(mContext, ScheduleDetailActivity::class.java)
        intent.putExtra("data", data as Parcelable)
        intent.putExtra("where", "fanLog")
        startActivity(intent)
    }

    override fun noticeNext(data: NoticesData) {
        data.getNoticeParsing()
        val intent = Intent(mContext, NoticeDetailActivity::class.java)
        intent.putExtra("data", data as Parcelable)
        intent.putExtra("where", "fanLogChallenge")
        startActivity(intent)
    }

    override fun loading(isShow: Boolean) {
        when (isShow) {
            true -> onShowLoading(context)
            false -> {
                // Hiding also stops the swipe-refresh spinner, so a pull-to-refresh ends whenever
                // loading ends.
                binding.srl.isRefreshing = false
                onHideLoading()
            }
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        // Only "follow" errors are handled here; other error types are ignored.
        if (type.type == "follow") {
            loading(false)
            onToastCustom(data.message)
            // A 409 re-broadcasts the follow state carried in ErrorType. A 403 posts not-following
            // with the extra flag set.
            if (data.code == 409) {
                EventBus.getDefault().post(
                    FollowStateEvent(
                        unitId,
                        type.userId,
                        type.isUserFollowing
                    )
                )
            } else if (data.code == 403) {
                EventBus.getDefault()
                    .post(FollowStateEvent(unitId, type.userId, false, true))
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun fanLogMoreItemClick(fanLogData: FanLogData) {
        // access is true only when accessLevel is 0.
        val access = fanLogData.accessLevel == 0

        // The viewer's own posts get the modify dialog; everyone else's get the report dialog.
        if (fanLogData.author?.userId == profile.userId) {
            ContentMoreModifyDialogFragment.newInstance(true, this, fanLogData.id, access).show(parentFragmentManager, "content_detail_more_modify")
        } else {
            ContentMoreReportDialogFragment.newInstance(fanLogData.author, this, fanLogData.id,
                access).show(parentFragmentManager, "content_detail_more_report")
        }
    }

    override fun fanLogImageItemClick(fanLogData: FanLogData, position: Int) {
        val mediaList = ArrayList<Media>()
        fanLogData.images?.forEach { image ->
            mediaList.add(Media("I", image,null,null, "",null))
        }
        val intent = Intent(mContext, TopicTalkImageAllActivity::class.java)
        intent.putExtra("mediaList", mediaList)
        intent.putExtra("type", "2")
        intent.putExtra("position", position)
        tab == "feed"
        intent.putExtra("contentType", "fanLogMediaDetail")
        intent.putExtra("contentId", fanLogData.id)
        startActivity(intent)
    }

    private var imageContentId: Long = 0

    private var isAllVisible: Boolean = false

    private var imageUrl: String = ""
    private lateinit var imageUrlList: ArrayList<String>

    override fun fanLogImageItemLongClick(fanLogData: FanLogData, position: Int) {
        // A post with null images does nothing on long press.
        fanLogData.images?.let { images ->
            imageUrlList = ArrayList()
            var count = 0
            images.forEach { image ->
                val path: String = if (!image.path.isNullOrEmpty()) {
                    image.path!!
                } else {
                    image.fileId?.let { getString(R.string.url_image_file) + it } ?: ""
                }
                imageUrlList.add(path)
                imageContentId = fanLogData.id
                // isAllVisible turns on once a second image is seen, so a post with two or more
                // images offers "save all".
                if (++count > 1) {
                    isAllVisible = true
                }
            }
            // position must be a valid index into images, or this lookup throws.
            val image = images[position]
            Dlog.e("image: $image")
            if (!image.path.isNullOrEmpty()) {
                imageUrl = image.path!!
                imageContentId = fanLogData.id
                onImageSaveDialog()
            } else {
                // If the image has neither path nor fileId, no save dialog appears.
                image.fileId?.let {
                    imageUrl = getString(R.string.url_image_file) + it
                    imageContentId = fanLogData.id
                    onImageSaveDialog()
                }
            }
        }
    }

    fun permissionStorageCheck() {
        // Nothing happens while onPreviewCheck() returns true.
        if (!onPreviewCheck()) {
            val permission = when {
                // The permission is picked by API level: 33 and up asks for READ_MEDIA_IMAGES, 29
                // to 32 asks for READ_EXTERNAL_STORAGE, and below 29 asks for
                // WRITE_EXTERNAL_STORAGE.
                Build.VERSION.SDK_INT >= 33 -> "android.permission.READ_MEDIA_IMAGES"
                Build.VERSION.SDK_INT >= 29 -> "android.permission.READ_EXTERNAL_STORAGE"
                else -> "android.permission.WRITE_EXTERNAL_STORAGE"
            }
            if (ActivityCompat.checkSelfPermission(requireActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                // When the permission is missing, the save continues only if PermissionActivity
                // returns RESULT_OK through fanlogPermission. Any other result drops it.
                val intent = Intent(mContext, PermissionActivity::class.java)
                fanlogPermission.launch(intent)
            } else {
                permissionStorageCheckAfter()
            }
        }
    }

    private fun permissionStorageCheckAfter() {
        // Any tab other than "feed", including null, is reported as fanLogRecent.
        val where = if (tab == "feed") "fanLogFeed" else "fanLogRecent"
        // permissionType 0 saves only imageUrl; any other value saves every entry of imageUrlList.
        // imageSaveClick and imageSaveAllClick set it before the permission check.
        if (permissionType == 0) {
            // The single URL goes into its own list so both branches call getImageDownload the
            // same way.
            val singleUrlList = ArrayList<String>()
            singleUrlList.add(imageUrl)
            // The download runs on a worker thread because submit().get() blocks until Glide
            // finishes each file.
            object : Thread() {
                override fun run() {
                    getImageDownload(singleUrlList)
                }
            }.start()
            setFirebaseAnalyticsBySHEET_SaveImage("saveImage", where, imageContentId, unitId)
            setFirebaseAnalyticsBySaveImage("longPress", where, imageContentId, unitId)
        } else {
            object : Thread() {
                override fun run() {
                    getImageDownload(imageUrlList)
                }
            }.start()
            setFirebaseAnalyticsBySHEET_SaveImage("saveAllImages", where, imageContentId, unitId)
            setFirebaseAnalyticsBySaveAllImages("longPress", where, imageContentId, unitId)
        }
    }

    private fun onImageSaveDialog() {
        ImageDownloadDialogFragment.newInstance(isAllVisible, this).show(parentFragmentManager, "download")
    }

    override fun imageSaveClick() {
        permissionType = 0
        permissionStorageCheck()
    }

    override fun imageSaveAllClick() {
        permissionType = 1
        permissionStorageCheck()
    }

    fun getImageDownload(imageUrlList: ArrayList<String>) {
        val glide: RequestManager = GlideApp.with(mContext)
        imageUrlList.forEach {
            try {
                // URLs are fetched one after another, with a 60000 ms (60 s) timeout on each. A
                // failed URL is logged and the loop moves on to the next one.
                val bitmap: File =  glide.downloadOnly()
                    .load(it)
                    .timeout(60000)
                    .submit().get()
                val mimeContents = bitmap.getFile2MimeType()
                // The detected type gets a leading dot and is used as the saved file's suffix.
                downloadFileStorage(mContext, bitmap, ".$mimeContents")
            } catch (e: java.util.concurrent.ExecutionException) {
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

        // This method runs off the main thread, so the toast is posted back to the UI thread.
        requireActivity().runOnUiThread {
            // The "all saved" text is shown only when more than one URL was passed and the post
            // offered save-all.
            if (isAllVisible && imageUrlList.size > 1) {
                onToastCustom(getString(R.string.str_main_toast_image_save_all))
            } else {
                onToastCustom(getString(R.string.str_main_toast_image_save))
            }
        }
    }

    override fun imageSaveCancelClick() {
        setFirebaseAnalyticsBySHEET_SaveImage("cancel",
            if (tab == "feed") "fanLogFeed" else "fanLogRecent", imageContentId, unitId)
    }

    override fun fanLogListviewScheduleItemClick(fanLogData: FanLogData) {
        // A post with no scheduleData ignores the click.
        fanLogData.scheduleData?.let { scheduleData ->
            presenter.schedule(unitId, scheduleData.scheduleId)
        }
    }

    override fun fanLogListviewItemClick(fanLogData: FanLogData) {
        val intent = Intent(mContext, FanLogContainActivity::class.java)
        intent.putExtra("data",
            bundleOf("data" to fanLogData,
                "where" to if (tab == "feed") "fanLogFeed" else "fanLogRecent"))
        intent.putExtra("startDestination", R.id.fanlog_detail)
        startActivity(intent)
    }

    override fun fanLogProfileClick(fanLogData: FanLogData) {
        fanLogData.author?.let {
            profileItemClick(it)
        }
    }

}

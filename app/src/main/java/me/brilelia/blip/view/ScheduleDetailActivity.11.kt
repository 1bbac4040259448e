package me.brilelia.blip.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CollectionImageFullAdapter
import me.brilelia.blip.databinding.ActivityScheduleDetailBinding
import me.brilelia.blip.dialog.AppShareDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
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
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ContentMediaImage
import me.brilelia.blip.model.ContentMediaVideo
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.GlideRequests
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ScheduleMediaDetail
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardScheduleDetailViewV2
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.ExecutionException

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

    private lateinit var scheduleData: ScheduleData
    private lateinit var profile: Profile
    private lateinit var unitData: ArtistUnitsData
    private var unitId = 0
    private var isHot = false

    private var isAllVisible = false
    private var isDetailMode: Boolean = false
    private var isFullMode: Boolean = false
    private lateinit var method: String
    private var permissionType = 0
    private lateinit var imageUrlList: ArrayList<String>
    private lateinit var imageUrl: String

    private lateinit var collectionDetailList: ArrayList<Media>
    private lateinit var collectionImageFullAdapter: CollectionImageFullAdapter

    override fun mediaButtonItemClick(url: String?) {
        url?.let {
            val type = getDeepLinkType(it, this)
            onDeepLinkData(type, 3)
        }
    }

    override fun mediaImageItemClick(imagePositionIdx: Int, image: Image?) {
        image?.let {
            binding.clFull.visibility = View.VISIBLE
            isFullMode = true
            collectionDetailList.clear()

            // The full-screen list is rebuilt from scheduleData.contents on every open. Only "I"
            // and "V" entries are added, and a video keeps its path so a tap can open it.
            scheduleData.contents?.forEach {
                if (it.type == "I") {
                    val item = it.item as ContentMediaImage
                    collectionDetailList.add(Media("I", item.image, null, 0, null, null))
                } else if (it.type == "V") {
                    val item = it.item as ContentMediaVideo
                    collectionDetailList.add(Media("V", item.image, item.path, 0, null, null))
                }
            }

            // The adapter is notified before scrolling, so the scroll targets the rebuilt list.
            collectionImageFullAdapter.notifyDataSetChanged()
            binding.rvImageFull.scrollToPosition(imagePositionIdx)
            setFirebaseAnalyticsByPAGE_ScheduleMediaDetail(
                scheduleData.typeId,
                scheduleData.scheduleId,
                0
            )
        }
    }

    override fun mediaImageItemLongClick(image: Image?) {
        // The long press came from the detail list, so analytics report "scheduleDetail".
        isDetailMode = true
        method = "longPress"
        image?.let {
            // A non-empty path wins. Otherwise the URL is built from the url_image_file string
            // plus fileId. If neither is present, no dialog is shown.
            if (it.path != null && it.path!!.isNotEmpty()) {
                imageUrl = it.path!!
                onImageSaveDialog()
            } else if (it.fileId != null) {
                imageUrl = getString(R.string.url_image_file) + it.fileId
                onImageSaveDialog()
            }
        }
    }

    override fun mediaVideoItemClick(url: String?) {
        url?.let {
            val type = getDeepLinkType(it, this)
            onDeepLinkData(type, 1)
        }
    }

    override fun mediaLastItemClick() {
        fanLogWriteMove()
    }

    private fun fanLogWriteMove() {
        // Nothing happens here unless onActionCheck() returns 4.
        if (onActionCheck() == 4) {
            // If nothing is stored, Hawk returns BlockData(null), which blockDataCheck then
            // evaluates.
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                val reason = blockData.limitation?.reason ?: ""
                // A block for accumulated reports shows the report dialog. The user cannot dismiss
                // it by backing out.
                if (reason == "accumulation_report") {
                    CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                        isCancelable = false
                        show(supportFragmentManager, "user_report")
                    }
                } else {
                    val startTime: String = Hawk.get(
                        "blockStartTime${profile.userId}",
                        ""
                    )
                    // The stored start time is keyed by user id. The block dialog only appears
                    // when that time differs from the current limitation's start time. When they
                    // match, the user gets a toast instead. A missing value on either side
                    // compares as "".
                    if (startTime != (blockData.limitation?.startTime ?: "")) {
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                            isCancelable = false
                            show(supportFragmentManager, "user_block")
                        }
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                // The write screen receives the schedule's start date in epoch milliseconds, not
                // the current time.
                val currentTime = Calendar.getInstance().apply {
                    time = scheduleData.startDate
                }
                val intent = Intent(this, FanLogWriteActivity::class.java).apply {
                    putExtra("timeInMillis", currentTime.timeInMillis)
                    putExtra("scheduleData", scheduleData)
                    putExtra("where", "scheduleDetail")
                    putExtra("unitId", unitId)
                    putExtra("isHot", isHot)
                    putExtra("isFanLogChallenge", false)
                }
                startActivity(intent)
            }
        }
    }

    override fun collectionImageFullItemClick(position: Int) {
        val item = collectionDetailList[position]
        Dlog.e("media: $item")
        // Only video items react to a tap. Tapping an image here does nothing.
        if (item.mediaType == "V") {
            val type = getDeepLinkType(item.path, this)
            onDeepLinkData(type, 1)
        }
    }

    override fun collectionImageFullItemLongClick(position: Int) {
        // The long press came from the full-screen viewer, so isDetailMode is false and the
        // analytics label becomes "scheduleMediaDetail".
        isDetailMode = false
        method = "longPress"
        onImageDownload(position)
    }

    private fun onImageDownload(position: Int) {
        collectionDetailList[position].image?.let {
            if (it.path != null && it.path!!.isNotEmpty()) {
                imageUrl = it.path!!
                onImageSaveDialog()
            } else if (it.fileId != null) {
                imageUrl = getString(R.string.url_image_file) + it.fileId
                onImageSaveDialog()
            }
        }
    }

    /* permissionLauncher */
    private val scheduleDetailPermission =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                // Only RESULT_OK continues the save. Any other result from PermissionActivity
                // drops the request without feedback.
                RESULT_OK -> {
                    permissionStorageCheckAfter()
                }
            }
        }

    private fun permissionStorageCheck() {
        if (onActionCheck() == 4) {
            // The permission checked depends on the API level: 33 and up use READ_MEDIA_IMAGES, 29
            // to 32 use READ_EXTERNAL_STORAGE, and older releases use WRITE_EXTERNAL_STORAGE.
            val writePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Manifest.permission.READ_EXTERNAL_STORAGE
            } else {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }

            val permissionCheck = ContextCompat.checkSelfPermission(this, writePermission)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(this, PermissionActivity::class.java)
                scheduleDetailPermission.launch(intent)
            } else {
                permissionStorageCheckAfter()
            }
        }
    }

    private fun permissionStorageCheckAfter() {
        // permissionType is set by imageSaveClick (0, the single imageUrl) or imageSaveAllClick
        // (1, imageUrlList). It must be set before permissionStorageCheck runs, because the
        // permission screen may come back here later.
        if (permissionType == 0) {
            val downloadUrl = ArrayList<String>().apply {
                add(imageUrl)
            }
            // Glide's submit().get() blocks until the file is fetched or 60000 ms (60 s) pass, so
            // the download runs on its own thread rather than the main thread.
            object : Thread() {
                override fun run() {
                    getImageDownload(downloadUrl)
                }
            }.start()
            // isDetailMode is true when the long press came from the schedule detail list, and
            // false when it came from the full-screen viewer. It picks the screen label sent with
            // the event.
            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveImage",
                if (isDetailMode) "scheduleDetail" else "scheduleMediaDetail",
                scheduleData.scheduleId,
                method = method
            )
            setFirebaseAnalyticsBySaveImage(
                method,
                if (isDetailMode) "scheduleDetail" else "scheduleMediaDetail",
                scheduleData.scheduleId
            )
        } else {
            object : Thread() {
                override fun run() {
                    getImageDownload(imageUrlList)
                }
            }.start()
            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveAllImages",
                if (isDetailMode) "scheduleDetail" else "scheduleMediaDetail",
                scheduleData.scheduleId,
                method = method
            )
            setFirebaseAnalyticsBySaveAllImages(
                method,
                if (isDetailMode) "scheduleDetail" else "scheduleMediaDetail",
                scheduleData.scheduleId
            )
        }
    }

    private fun getShareCard() {
        ShareCardScheduleDetailViewV2(this).initView(
            scheduleData,
            getArtistNameByLanguage(unitData.unitArtist, getLanguage()),
            this
        )
    }

    private fun onImageSaveDialog() {
        // isAllVisible is passed through so the dialog can offer saving all images. The same flag
        // later picks the toast text.
        val dialog = ImageDownloadDialogFragment.newInstance(isAllVisible, this)
        dialog.show(supportFragmentManager, "download")
    }

    override fun imageSaveClick() {
        permissionType = 0
        permissionStorageCheck()
    }

    override fun imageSaveAllClick() {
        permissionType = 1
        permissionStorageCheck()
    }

    /**
     * Each URL is fetched on its own. A failure is logged and the loop moves on, and the toast
     * still shows afterwards, even if every download failed.
     */
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        val requests: GlideRequests = GlideApp.with(this)
        for (i in imageUrlList.indices) {
            try {
                val file = requests
                    .downloadOnly()
                    .load(imageUrlList[i])
                    .timeout(60000)
                    .submit()
                    .get()
                // The value from getFile2MimeType() gets a leading dot before it is passed on as
                // the file suffix.
                val extension = file.getFile2MimeType()
                downloadFileStorage(this, file, ".$extension")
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
        // This is called from a worker thread, so the toast is posted back to the UI thread.
        runOnUiThread {
            // The "all saved" message needs both isAllVisible and more than one URL. A single-item
            // list gets the single-image message.
            if (isAllVisible && imageUrlList.size > 1) {
                onToastCustom(getString(R.string.str_main_toast_image_save_all))
            } else {
                onToastCustom(getString(R.string.str_main_toast_image_save))
            }
        }
    }

}

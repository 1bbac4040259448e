package me.brilelia.blip.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.ExecutionException
import me.brilelia.blip.R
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
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.FanLogPresenter
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.view.base.BaseFragmentV2

/**
 * Fan log screen that can be hosted by MainActivity or FanLogContainActivity, and receives the
 * callbacks of the dialogs it opens.
 */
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

    private fun isParentMainActivity(): Boolean {
        return activity is MainActivity
    }

    private fun isParentFanLogContainActivity(): Boolean {
        return activity is FanLogContainActivity
    }

    /**
     * From MainActivity this opens a new FanLogContainActivity with the bundle under "data" and
     * the destination id. Inside FanLogContainActivity it navigates in place. Under any other host
     * nothing happens.
     */
    internal fun startFanLogContain(bundle: Bundle, startDestinationId: Int) {
        if (isParentMainActivity()) {
            val intent = Intent(requireActivity(), FanLogContainActivity::class.java).apply {
                putExtra("data", bundle)
                putExtra("startDestination", startDestinationId)
            }
            startActivity(intent)
        } else if (isParentFanLogContainActivity()) {
            findNavController().navigate(startDestinationId, bundle)
        }
    }

    //펜로그 캘린더 날짜 클릭
    override fun fanLogCalendarOtherItemClick(position: Int) {
        val dayModel = fanLogDayOtherList[position]
        // An empty day opens the writer preset to that date, but only on the user's own fan log.
        // For others the tap is ignored.
        if (dayModel.fanLogList.size == 0) {
            if (!isSelf) return
            val nowCalendar = Calendar.getInstance()
            nowCalendar.time = dayModel.dayDate
            fanLogWrite(nowCalendar)
        } else {
            val calendar = Calendar.getInstance().apply { time = dayModel.dayDate }
            // The day is passed as epoch milliseconds, together with the current keep filter, so
            // the detail list opens on that date.
            val mBundle = bundleOf(
                "timeInMillis" to calendar.timeInMillis,
                "userProfile" to userProfile,
                "isKeep" to fanLogCalendarFilter.isKeep,
                "unitId" to unitId,
                "isHot" to isHot
            )
            startFanLogContain(mBundle, R.id.fanlog_detail_list)

        }
    }

    //펜로그멤버 카테고리 더보기 클릭
    override fun fanLogMoreItemClick(contentId: Long) {
        // The index found in the id list is used on the data list, so both lists must stay in the
        // same order and length.
        val fanLogPosition = fanLogListViewIdList.indexOf(contentId)
        if (fanLogPosition != -1) {
            if (fanLogListViewIdList.size > fanLogPosition) {
                val fanLogData = fanLogListViewList[fanLogPosition]
                val flag = fanLogData.accessLevel == 0
                // Own posts get the modify menu; anyone else's get the report menu. The flag is
                // true when accessLevel is 0.
                if (fanLogData.author?.userId == profile.userId) {
                    val ft = ContentMoreModifyDialogFragment.newInstance(
                        true,
                        this, contentId, flag
                    )
                    ft.show(parentFragmentManager, "content_detail_more_modify")
                } else {
                    val ft = ContentMoreReportDialogFragment.newInstance(
                        fanLogData.author,
                        this, contentId, flag
                    )
                    ft.show(parentFragmentManager, "content_detail_more_report")
                }
            }
        }
    }

    //펜로그멤버 카테고리 이미지 클릭
    override fun fanLogImageItemClick(contentId: Long, position: Int) {
        val fanLogPosition = fanLogListViewIdList.indexOf(contentId)
        if (fanLogPosition != -1) {
            if (fanLogListViewIdList.size > fanLogPosition) {
                val fanLogData = fanLogListViewList[fanLogPosition]
                val list = ArrayList<Media>()
                fanLogData.images?.apply {
                    for (i in this) {
                        list.add(Media("I", i, null, null, "", null))
                    }
                }

                val intent = Intent(mContext, TopicTalkImageAllActivity::class.java).apply {
                    putExtra("mediaList", list)
                    putExtra(
                        "type",
                        if (position == 3 && list.size != 4) "1" else "2"
                    )
                    putExtra("position", position)
                    putExtra("contentType", "fanLogMediaDetail")
                    putExtra("contentId", fanLogData.id)
                    putExtra("unitId", unitId)
                }
                startActivity(intent)

            }
        }
    }

    //펜로그멤버 카테고리의 이미지 롱클릭 시
    override fun fanLogImageItemLongClick(contentId: Long, position: Int) {
        val fanLogPosition = fanLogListViewIdList.indexOf(contentId)
        if (fanLogPosition != -1) {
            if (fanLogListViewIdList.size > fanLogPosition) {
                val fanLogData = fanLogListViewList[fanLogPosition]

                // Builds the full list for "save all". A non-empty path wins over the file id. An
                // image with neither adds an empty string.
                fanLogData.images?.apply {
                    imageUrlList = ArrayList<String>()
                    var index = 0
                    for (i in this) {
                        val url = when {
                            !i.path.isNullOrEmpty() -> {
                                i.path!!
                            }
                            i.fileId != null -> {
                                getString(R.string.url_image_file) + i.fileId
                            }
                            else -> ""
                        }
                        imageUrlList.add(url)
                        imageContentId = fanLogData.id
                        index++
                        if (index > 1) {
                            isAllVisible = true
                        }
                    }

                    // position must be a valid index into images. The dialog opens only if this
                    // image has a path or a file id.
                    val image = this[position]
                    Dlog.e("image: $image")
                    when {
                        !image.path.isNullOrEmpty() -> {
                            imageUrl = image.path!!
                            imageContentId = fanLogData.id
                            onImageSaveDialog()
                        }
                        image.fileId != null -> {
                            imageUrl = getString(R.string.url_image_file) + image.fileId
                            imageContentId = fanLogData.id
                            onImageSaveDialog()
                        }
                    }
                }
            }
        }
    }

    //#펜로그멤버 카테고리 스케줄 클릭
    override fun fanLogListviewScheduleItemClick(contentId: Long) {
        val fanLogPosition = fanLogListViewIdList.indexOf(contentId)
        if (fanLogPosition != -1) {
            if (fanLogListViewIdList.size > fanLogPosition) {
                val fanLogData = fanLogListViewList[fanLogPosition]
                // Only items with schedule data trigger a schedule request.
                fanLogData.scheduleData?.let {
                    presenter.schedule(unitId, it.scheduleId)
                }
            }

        }
    }



    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>
    private lateinit var fanLogDayOtherList: ArrayList<FanLogCalendarDayModel>

    private var isSelf = false

    /**
     * The permission depends on the SDK: READ_MEDIA_IMAGES from 33, READ_EXTERNAL_STORAGE from 29
     * to 32, and WRITE_EXTERNAL_STORAGE below that. Without it, PermissionActivity is launched and
     * no download starts from here.
     */
    fun permissionStorageCheck() {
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
        val checkSelfPermission = ActivityCompat.checkSelfPermission(
            requireActivity(),
            permission
        )
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(mContext, PermissionActivity::class.java)
            fanLogPermission.launch(intent)
        } else {
            permissionStorageCheckAfter()
        }
    }

    private fun permissionStorageCheckAfter() {
        // permissionType is 0 for a single image and 1 for all images. It is set by the save
        // callbacks just before the check.
        if (permissionType == 0) {
            val urlList = arrayListOf(imageUrl)
            // The download runs on a worker thread because getImageDownload blocks on each
            // request. Analytics are logged at once, before any file is saved.
            object : Thread() {
                override fun run() {
                    getImageDownload(urlList)
                }
            }.start()
            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveImage", "fanLog", imageContentId, unitId
            )
            setFirebaseAnalyticsBySaveImage("longPress", "fanLog", imageContentId, unitId)
        } else {
            object : Thread() {
                override fun run() {
                    getImageDownload(imageUrlList)
                }
            }.start()
            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveAllImages", "fanLog", imageContentId, unitId
            )
            setFirebaseAnalyticsBySaveAllImages("longPress", "fanLog", imageContentId, unitId)
        }
    }

    private lateinit var fanLogPermission: ActivityResultLauncher<Intent>

    /**
     * Assigned only by a long click on an item with images, so "save all" depends on that having
     * run first.
     */
    private lateinit var imageUrlList: ArrayList<String>
    private var imageUrl: String = ""
    private var imageContentId: Long = 0
    private var isAllVisible: Boolean = false
    private var permissionType: Int = 0

    private fun onImageSaveDialog() {
        val dialogFragment = ImageDownloadDialogFragment.newInstance(
            isAllVisible,
            this
        )
        dialogFragment.show(parentFragmentManager, "download")
    }

    /**
     * Every path into the download goes through the permission check.
     */
    override fun imageSaveClick() {
        permissionType = 0
        permissionStorageCheck()
    }

    override fun imageSaveAllClick() {
        permissionType = 1
        permissionStorageCheck()
    }

    lateinit var presenter: FanLogPresenter

    private var isHot = false
    private var unitId = 0
    private lateinit var profile: Profile
    private lateinit var userProfile: Profile

    private lateinit var fanLogCalendarFilter: FanLogCalendarFilter

    /**
     * Must run off the main thread, because submit().get() blocks. URLs are fetched one after
     * another, each with a 60000 ms (60 s) timeout. A failed URL is logged and skipped, and the
     * rest still download.
     */
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        val requests = GlideApp.with(mContext)
        imageUrlList.forEach { url ->
            try {
                val builder = requests
                    .downloadOnly()
                    .load(url)
                    .timeout(60000)
                val file = builder.submit().get()
                // The saved file gets its extension from the detected MIME type with a dot in
                // front.
                val mimeType = file.getFile2MimeType()
                mContext.downloadFileStorage(
                    file,
                    ".$mimeType"
                )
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
        // The toast is posted back to the UI thread. It shows even if every download failed. The
        // fragment must still be attached here, since requireActivity() throws otherwise.
        requireActivity().runOnUiThread {
            // A single save passes one URL, so it always gets the single-image message.
            if (isAllVisible && imageUrlList.size > 1) {
                onToastCustom(getString(R.string.str_main_toast_image_save_all))
            } else {
                onToastCustom(getString(R.string.str_main_toast_image_save))
            }
        }
    }

    /**
     * Cancelling only records analytics.
     */
    override fun imageSaveCancelClick() {
        setFirebaseAnalyticsBySHEET_SaveImage("cancel", "fanLog", imageContentId, unitId)
    }
}

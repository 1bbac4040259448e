package me.brilelia.blip.view

import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityTopicAorbDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.presenter.TopicAOrBDetailPresenter
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.view.base.BaseActivityV2
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutionException

class TopicAOrBDetailActivity : BaseActivityV2<ActivityTopicAorbDetailBinding>(), TopicAOrBDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener, CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener, MarkArchiveClickListener,
    CollectionImageFullClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private lateinit var presenter: TopicAOrBDetailPresenter

    private var topicId: Long = 0
    
    private var unitId: Int = 0

    private lateinit var data: TopicAOrB

    /**
     * Registered while the activity is constructed, because result launchers must be registered
     * before the activity starts. Any result other than RESULT_OK drops the pending save without
     * notice.
     */
    private val topicAOrBDetailPermission: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                permissionStorageCheckAfter()
            }
        }

    private lateinit var imageUrlList: ArrayList<String>
    private var imageUrl: String = ""
    private var isAllVisible: Boolean = true

    private lateinit var collectionDetailList: ArrayList<Media>
    private var isDetailMode: Boolean = true

    private var method: String? = null

    private var permissionType: Int = 0

    private fun onImageDownload(position: Int) {
        // No dialog opens when the image is null or has neither a non-empty path nor a fileId. A
        // path takes precedence over fileId.
        if (collectionDetailList[position].image != null) {
            if (!collectionDetailList[position].image!!.path.isNullOrEmpty()) {
                imageUrl = collectionDetailList[position].image!!.path!!
                onImageSaveDialog()
            } else if (collectionDetailList[position].image!!.fileId != null) {
                // The fileId is appended directly to the url_image_file string.
                imageUrl = getString(R.string.url_image_file) + collectionDetailList[position].image!!.fileId
                onImageSaveDialog()
            }
        }
    }

    private fun permissionStorageCheck() {
        // Nothing happens unless onActionCheck() returns 4, including no permission request.
        if (onActionCheck() == 4) {
            // The permission depends on SDK level: READ_MEDIA_IMAGES from 33 (TIRAMISU),
            // READ_EXTERNAL_STORAGE from 29 (Q), and WRITE_EXTERNAL_STORAGE below 29.
            val permission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                android.Manifest.permission.READ_MEDIA_IMAGES
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            } else{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(this, PermissionActivity::class.java)
                topicAOrBDetailPermission.launch(intent)
            } else {
                permissionStorageCheckAfter()
            }
        }
    }

    private fun permissionStorageCheckAfter() {
        // 0 saves only imageUrl, and any other value saves every URL in imageUrlList.
        if (permissionType == 0) {
            val binaryUrlList = ArrayList<String>()
            binaryUrlList.add(imageUrl)
            val imageDownload : Thread = object : Thread() {
                override fun run() {
                    getImageDownload(binaryUrlList)
                }
            }
            imageDownload.start()
            // Analytics are sent as soon as the thread starts, before the download has finished or
            // failed.
            setFirebaseAnalyticsBySHEET_SaveImage("saveImage", if (isDetailMode) "topicDetail" else "topicMediaDetail", topicId, unitId, method)
            setFirebaseAnalyticsBySaveImage(method, if (isDetailMode) "topicDetail" else "topicMediaDetail", topicId, unitId)
        } else {
            val imageDownload : Thread = object : Thread() {
                override fun run() {
                    getImageDownload(imageUrlList)
                }
            }
            imageDownload.start()
            setFirebaseAnalyticsBySHEET_SaveImage("saveAllImages", if (isDetailMode) "topicDetail" else "topicMediaDetail", topicId, unitId, method)
            setFirebaseAnalyticsBySaveAllImages(method, if (isDetailMode) "topicDetail" else "topicMediaDetail", topicId, unitId)
        }
    }

    private fun onImageSaveDialog() {
        val dialog = ImageDownloadDialogFragment.newInstance(isAllVisible, this)
        dialog.show(supportFragmentManager, "download")
    }

    override fun imageSaveClick() {
        // Set before the permission check, because the launcher callback may read it later when
        // PermissionActivity returns.
        permissionType = 0
        permissionStorageCheck()
    }
    override fun imageSaveAllClick() {
        permissionType = 1
        permissionStorageCheck()
    }

    //이미지 파일 다운로드 (호출 시간으로 인한 백그라운드 스레드로 동작)
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        // Runs on a worker thread, so each blocking get() below waits there and never stalls the
        // UI.
        val manager: RequestManager = GlideApp.with(this)
        // The loop walks a copied array, so later changes to the list do not affect this pass.
        val arr = imageUrlList.toTypedArray()
        for (url in arr) {
            // Each URL has its own try, so one failed download is logged and the loop moves on to
            // the next URL.
            try {
                val futureTarget = manager
                    .downloadOnly()
                    .load(url)
                    .timeout(60 * 1000)
                    .submit()

                val file: File = futureTarget.get()
                val extension = ".${getFile2MimeType(file)}"

                downloadFileStorage(this, file, extension)
            } catch (e: ExecutionException) {
                e.printStackTrace()
                Dlog.e("ExecutionException")
            } catch (e: InterruptedException) {
                e.printStackTrace()
                Dlog.e("InterruptedException")
            } catch (e: IOException){
                e.printStackTrace()
                Dlog.e("IOException")
            } catch (e: Exception){
                e.printStackTrace()
                Dlog.e("Exception: $e")
            }
        }

        // Called from the worker thread, so the toast must be posted back to the main thread. It
        // shows even if every download failed.
        runOnUiThread {
            // The "save all" message needs both the all option shown and more than one URL. A
            // single-item list gets the single-save message.
            if (isAllVisible && imageUrlList.size > 1) {
                onToastCustom(getString(R.string.str_main_toast_image_save_all))
            } else {
                onToastCustom(getString(R.string.str_main_toast_image_save))
            }
        }
    }

    override fun imageSaveCancelClick() {
        setFirebaseAnalyticsBySHEET_SaveImage("cancel", if (isDetailMode) "topicDetail" else "topicMediaDetail", topicId, unitId, method)
    }

    override fun userBlockConfirmClick(author: Profile?) {
        val dataAuthor = data.author
        // Blocking needs an author with a non-empty userId and uses data.author, not the author
        // argument.
        if (dataAuthor != null && dataAuthor.userId.isNotEmpty()) {
            //프로필 유저 차단 API 호출
            presenter.blockUser(unitId, dataAuthor.userId, dataAuthor.nicknameLtr)
        }
    }
}

package me.brilelia.blip.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.orhanobut.hawk.Hawk
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.ExecutionException
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityFanlogDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentFirstJoinDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.FanLogDetailImageClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMonthHistory
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.presenter.FanLogDetailPresenter
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.fanLogMonthWidgetBroadcast
import me.brilelia.blip.util.fanLogWeekWidgetBroadcast
import me.brilelia.blip.util.file2MimeType
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.language
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import org.greenrobot.eventbus.EventBus

class FanLogDetailActivity : BaseActivityV2<ActivityFanlogDetailBinding>(), FanLogDetailContract.View,
    FanLogRecommendClickListener, FanLogDetailImageClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener, TextViewClickMovementHashtag.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener, CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener, CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener {

    private lateinit var presenter: FanLogDetailPresenter

    /**
     * Unique id of the fan log shown on this page. It is used for analytics and the remove event,
     * while the content calls use data.id.
     */
    private var fanLogId = 0L // 페이지 고유값
    private var unitId = 0

    private var isAllVisible = false // 전체보기, 일부보기(전체 뷰 여부 현재 페이지 값)
    private var contentType = 700
    private var isLogin = false // 로그인 여부
    private var isSocialLogin = false // SNS 로그인 여부
    private var isPreview = false // 미리보기 여부

    private var imageUrl = "" // 현재 다운 이미지 주소값
    /**
     * This must be set before permissionStorageCheck(), because the permission result may come
     * back later through fanLogDetailPermission and is then resolved from this value.
     */
    private var permissionType = 0 // 이미지 저장 타입 (0: 한 이미지, 1: 전체 이미지)
    private lateinit var imageUrlList: ArrayList<String>
    private lateinit var profile: Profile
    private lateinit var data: FanLogData
    private var isFirstApi = false
    private var shareUrl = ""

    private lateinit var mediaList: ArrayList<Media>

    private val translateHandler = Handler(Looper.getMainLooper())
    private val translateRunnable: Runnable

    private val fanLogDetailPermission: ActivityResultLauncher<Intent>

    /**
     * 액션 가능 여부 체크
     * @return 1: SNS 로그인, 2: 미리보기 또는 비로그인, 3: 팔로우하지 않은 유닛, 4: 가능
     */
    private fun onActionCheck(isNextStep: Boolean = false): Int {

        when {
            // 미리보기 페이지 또는 비로그인
            isPreview || !isLogin -> {

                // SNS 로그인
                if (!isPreview && isSocialLogin) {
                    if (isNextStep) CenterFollowArtistDialogFragment.newInstance(this).show(supportFragmentManager, "follow_artist")
                    return 1
                }

                // 로그인 팝업
                return if (isPreview) {
                    if (isNextStep) CenterLoginOtherDialogFragment.newInstance(this)
                        .show(supportFragmentManager, "login_other_simple")
                    2
                } else {
                    if (isNextStep) CenterLoginOtherDialogFragment.newInstance(this)
                        .show(supportFragmentManager, "login_other_simple")
                    2
                }
            }

            // 해당 유닛 팔로워 체크
            !isMyArtist(unitId) -> {
                if (isNextStep) {
                    val intent = Intent(this, RegitActivity::class.java)
                    intent.putExtra("type", "3")
                    intent.putExtra("deepLinkUnitId", unitId)
                    intent.putExtra(
                        "deepLinkUri",
                        "${getString(R.string.str_app_scheme)}://fanLog/detail?unitId=$unitId&id=${data.id}"
                    )

                    startActivity(intent)
                }
                return 3
            }

            else -> return 4
        }
    }

    private fun onLike() {
        // The button is toggled first, and the new state, the count and the request all follow
        // from isSelected. The count changes by exactly 1 locally before the presenter call
        // returns.
        binding.ivLike.isSelected = !binding.ivLike.isSelected
        binding.ivLikeBottom.isSelected = !binding.ivLike.isSelected

        data.myLikeState = if (binding.ivLike.isSelected) 1 else 0
        data.likeCount = if (data.myLikeState == 1) data.likeCount.plus(1) else data.likeCount.minus(1)
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())


        if (data.myLikeState == 1) { // 좋아요
            presenter.contentLike(unitId, data.id)

            setFirebaseAnalyticsByLike(
                contentType,
                -1,
                -1,
                data.id,
                -1L,
                "like",
                "fanLogDetail"
            )
        } else { // 좋아요 취소

            presenter.contentLikeCancel(unitId, data.id)

            setFirebaseAnalyticsByLike(
                contentType,
                -1,
                -1,
                data.id,
                -1L,
                "unlike",
                "fanLogDetail"
            )
        }
    }

    //좋아요 처음 버튼 눌렀을때.
    private fun onContentLikeFirst() {
        // A missing key defaults to true. The flag is cleared before the dialog is shown, so the
        // dialog appears at most once per stored Hawk state.
        if (Hawk.get<Boolean>("isFirstContentLike", true)) {
            Hawk.put("isFirstContentLike", false)
            ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
                .show(supportFragmentManager, "contentLikeFirst")
        }
    }

    /**
     * 미디어 이미지 전체 화면
     * @param position 선택한 미디어 위치
     */
    private fun onImagePage(position: Int) {

        val intent = Intent(this, TopicTalkImageAllActivity::class.java)

        intent.putExtra("mediaList", mediaList)
        intent.putExtra("type", "2")
        intent.putExtra("position", position)
        intent.putExtra("contentType", "fanLogMediaDetail")
        intent.putExtra("contentId", data.id)
        intent.putExtra("unitId", unitId)
        startActivity(intent)
    }

    /**
     * 이미지 저장
     */
    private fun permissionStorageCheck() {
        // Saving happens only when onActionCheck() returns 4. Because isNextStep is false here,
        // the other codes silently do nothing.
        if (onActionCheck() == 4) {

            // The requested permission depends on the API level. Android 13 and above checks
            // READ_MEDIA_IMAGES, Android 10 to 12 checks READ_EXTERNAL_STORAGE, and older versions
            // check WRITE_EXTERNAL_STORAGE.
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 안드로이드 13
                Manifest.permission.READ_MEDIA_IMAGES
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // 안드로이드 10, 11, 12
                Manifest.permission.READ_EXTERNAL_STORAGE
            } else { // 그 외
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }

            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(this, PermissionActivity::class.java)
                fanLogDetailPermission.launch(intent)
            } else {
                permissionStorageCheckAfter()
            }
        }
    }

    private fun permissionStorageCheckAfter() {
        // 0 saves only imageUrl and any other value saves imageUrlList. Analytics are logged as
        // soon as the thread starts, not after the download ends.
        if (permissionType == 0) { // 한 이미지 저장

            val imageList = arrayListOf<String>()
            imageList.add(imageUrl)

            // getImageDownload blocks on Glide's submit().get(), so it runs on a plain thread
            // instead of the main thread.
            object : Thread() {
                override fun run() {
                    getImageDownload(imageList)
                }
            }.start()

            setFirebaseAnalyticsBySHEET_SaveImage("saveImage", "fanLogDetail", fanLogId)
            setFirebaseAnalyticsBySaveImage("longPress", "fanLogDetail", fanLogId)
        } else { // 전체 이미지 저장
            object : Thread() {
                override fun run() {
                    getImageDownload(imageUrlList)
                }
            }.start()

            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveAllImages",
                "fanLogDetail",
                fanLogId
            )

            setFirebaseAnalyticsBySaveAllImages("longPress", "fanLogDetail", fanLogId)
        }
    }

    private fun onImageSaveDialog() {
        ImageDownloadDialogFragment.newInstance(isAllVisible, this).show(supportFragmentManager, "download")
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
        val futures = GlideApp.with(this)

        // Each URL is fetched on its own. A failure is logged and the loop moves on to the next
        // URL, so one bad image does not stop the rest.
        for (data in imageUrlList) {
            try {

                // The timeout is 60000 ms, which is 60 seconds per image.
                futures.downloadOnly().load(data).timeout(60000).submit().get().apply {
                    downloadFileStorage(
                        this@FanLogDetailActivity,
                        this,
                        ".${file2MimeType}"
                    )
                }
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

        // The toast is shown once after every URL has been tried, whether or not any download
        // succeeded. A single-image save passes a list of size 1, so it always gets the
        // single-save message.
        runOnUiThread {
            if (isAllVisible && imageUrlList.size > 1) onToastCustom(getString(R.string.str_main_toast_image_save_all))
            else onToastCustom(getString(R.string.str_main_toast_image_save))
        }
    }

    override fun imageSaveCancelClick() {
        setFirebaseAnalyticsBySHEET_SaveImage("cancel", "fanLogDetail", fanLogId)
    }

    override fun fanLogNext(data: FanLogData) {
        // The data is parsed before it is stored and bound, so onDataSet() works on the parsed
        // fields.
        data.getFanLogParsing()
        this.data = data
        isFirstApi = true
        onDataSet()

        // When the language is not "ko", translation is queued on the main looper with no delay,
        // so it runs after the current message instead of inline.
        if (language != "ko")
            translateHandler.postDelayed(translateRunnable, 0)

        EventBus.getDefault().post(FanLogDetailEvent(this.data))
    }

    override fun shareUrlNext(data: ShareData) {
        // A null url keeps the previous shareUrl.
        data.url?.let {
            shareUrl = it
        }
    }

    override fun deleteNext(data: MessageData) {
        // The current month as yyMM turned into an Int, for example "2403" becomes 2403. It is
        // compared as a string against FanLogMonthHistory.month.
        val format = SimpleDateFormat("yyMM")
        val date = Calendar.getInstance()
        val yearMonth = format.format(date.time).toInt()
        // The history list is stored per unit and per user. A missing key yields an empty list.
        val fanLogMonthHistoryList: ArrayList<FanLogMonthHistory> =
            Hawk.get("fanLogMonthHistoryList" + unitId + hawkProfile().userId, ArrayList())

        val iterator = fanLogMonthHistoryList.iterator()
        while (iterator.hasNext()) {
            val fanLogMonthHistory = iterator.next()

            if (yearMonth.toString() == fanLogMonthHistory.month) {
                // Only the first entry for the current month is removed, and then the loop stops.
                iterator.remove()
                break
            }
        }

        Hawk.put("fanLogMonthHistoryList" + unitId + hawkProfile().userId, fanLogMonthHistoryList)

        // The month and week widget broadcasts are sent after the changed history has been written
        // back.
        fanLogMonthWidgetBroadcast(this)
        fanLogWeekWidgetBroadcast(this)

        onToastCustom(getString(R.string.str_common_content_delete))
        // The remove event is posted before finish() so listeners get it while this screen is
        // closing.
        EventBus.getDefault().post(FanLogRemoveEvent(fanLogId, unitId))

        finish()
    }

    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        val message = String.format(getString(R.string.str_block_user_toast), nickname)
        onToastCustom(message)

        // The block event carries the blocked user and this unit, and the screen then closes.
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
        finish()
    }

    /**
     * The unitId parameter shadows the field, so the event uses the value passed in.
     */
    override fun followNext(data: MessageData, userId: String, unitId: Int) {
        onToastCustom(getString(R.string.str_follow_user_ok_message))
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }
}

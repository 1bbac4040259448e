package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.orhanobut.hawk.Hawk
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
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
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.language
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

import org.greenrobot.eventbus.EventBus

class FanLogDetailFragment : BaseFragmentV2<ActivityFanlogDetailBinding>(),
    FanLogDetailContract.View,
    FanLogRecommendClickListener,
    FanLogDetailImageClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    TextViewClickMovementHashtag.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener {
    private lateinit var data: FanLogData
    private lateinit var presenter: FanLogDetailPresenter
    internal var unitId = 0
    private lateinit var mediaList: ArrayList<Media>
    private lateinit var imageUrlList: ArrayList<String>
    private var fanLogId: Long = 0
    private var isSocialLogin: Boolean = false
    private var isLogin: Boolean = false
    private var isFirstApi: Boolean = false

    private lateinit var profile: Profile
    private var imageUrl: String = ""
    private var isPreview = false
    private var isAllVisible = false
    private var permissionType = 0
    private var contentType = 0
    private var shareUrl: String = ""

    private val translateHandler = Handler(Looper.getMainLooper())
    private val translateRunnable = Runnable { }

    /**
     * Returns the viewer's access level without any UI unless isNextStep is true. 1 means a social
     * login that has not joined, 2 means preview or not logged in, 3 means logged in but not
     * following this artist, and 4 means logged in and following. Preview is checked before login,
     * so a preview session always gets 2.
     */
    private fun onActionCheck(isNextStep: Boolean = false): Int {
        return if (isPreview || isLogin) {
            // 회원 프리뷰, 일반 회원
            if (isPreview) {
                // 프리뷰
                // 팬로그 서비스 로그인 레이어
                if (isNextStep) {
                    val dialog = CenterLoginOtherDialogFragment.newInstance(this)
                    dialog.show(parentFragmentManager, "login_other_simple")
                }
                2
            } else {
                // 아티스트를 팔로우했는지 여부 처리
                if (isMyArtist(unitId)) {
                    // 아티스트를 팔로우 함
                    // 컨텐츠 좋아요 기능 작동
                    4
                } else {
                    // 아티스트를 팔로우 하지 않음
                    // 아티스트 팔로우 기능 작동
                    // 컨텐츠 좋아요 기능 정지
                    if (isNextStep) {
                        // Sends a logged-in non-follower to RegitActivity with a deep link, so
                        // they return to this same fan log after following.
                        val intent = Intent(mContext, RegitActivity::class.java)
                        intent.putExtra("type", "3")
                        intent.putExtra("deepLinkUnitId", unitId)
                        intent.putExtra("deepLinkUri", getString(R.string.str_app_scheme) + "://fanLog/detail?unitId=" + unitId + "&id=" + data.id)
                        startActivity(intent)
                    }
                    3
                }
            }
        } else {
            if (isSocialLogin) {
                // 소셜 로그인 상태
                if (isNextStep) {
                    val dialog = CenterFollowArtistDialogFragment.newInstance(this)
                    dialog.show(parentFragmentManager, "follow_artist")
                }
                1
            } else {
                // 팬로그에 가입하지 않음
                // 팬로그 서비스 로그인 레이어
                if (isNextStep) {
                    val dialog = CenterLoginOtherDialogFragment.newInstance(this)
                    dialog.show(parentFragmentManager, "login_other_simple")
                }
                2
            }
        }
    }

    private fun onLike() {
        binding.ivLike.isSelected = !binding.ivLike.isSelected
        // The bottom icon is set from ivLike after ivLike has already been toggled.
        binding.ivLikeBottom.isSelected = !binding.ivLike.isSelected
        // The like state and count are updated on screen before the request is sent. For example,
        // 10 likes go to 11 on like and back to 10 on unlike, whatever the server answers.
        data.myLikeState = if (binding.ivLike.isSelected) 1 else 0
        data.likeCount = if (data.myLikeState == 1) {
            data.likeCount + 1
        } else {
            data.likeCount - 1
        }

        // 좋아요 카운트
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())
        if (data.myLikeState == 1) {
            presenter.contentLike(unitId, data.id)
            // Firebase Analytics > 좋아요 이벤트 저장
            setFirebaseAnalyticsByLike(
                contentType,
                -1,
                -1,
                data.id,
                -1L,
                "like",
                "fanLogDetail"
            )
        } else {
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

    private fun onContentLikeFirst() {
        val isFirst = Hawk.get("isFirstContentLike", true)
        if (isFirst) {
            // The flag is cleared before the dialog is shown, so the first-like dialog appears at
            // most once per stored Hawk state.
            Hawk.put("isFirstContentLike", false)

            val dialog = ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
            dialog.show(parentFragmentManager, "contentLikeFirst")
        }
    }

    private fun onImagePage(position: Int) {
        val intent = Intent(mContext, TopicTalkImageAllActivity::class.java)
        intent.putExtra("mediaList", mediaList as Serializable)
        intent.putExtra("type", "2")
        intent.putExtra("position", position)
        intent.putExtra("contentType", "fanLogMediaDetail")
        intent.putExtra("contentId", data.id)
        intent.putExtra("unitId", unitId)
        startActivity(intent)
    }

    private fun permissionStorageCheck() {
        // 아티스트를 팔로우하지 않았을 경우 이미지 저장 기능 동작하지 않음
        if (onActionCheck() == 4) {
            // API 33 and above checks READ_MEDIA_IMAGES, API 29 to 32 checks
            // READ_EXTERNAL_STORAGE, and older versions check WRITE_EXTERNAL_STORAGE.
            val permissionName: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Manifest.permission.READ_EXTERNAL_STORAGE
            } else {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
            if (ContextCompat.checkSelfPermission(
                    mContext,
                    permissionName
                ) != PermissionChecker.PERMISSION_GRANTED
            ) {
                val intent = Intent(mContext, PermissionActivity::class.java)
                // The download resumes in the launcher callback, and only on RESULT_OK.
                // permissionType is kept in the field so the callback knows whether to save one
                // image or all of them.
                fanLogDetailPermission.launch(intent)
            } else {
                permissionStorageCheckAfter()
            }
        }
    }

    private fun permissionStorageCheckAfter() {
        // When permissionType is 0, only the current imageUrl is saved. This local list shadows
        // the imageUrlList field. Any other value saves the whole field list.
        if (permissionType == 0) {
            val imageUrlList = ArrayList<String>()
            imageUrlList.add(imageUrl)
            // getImageDownload blocks on each Glide future, so it runs off the main thread.
            object : Thread() {
                override fun run() {
                    getImageDownload(imageUrlList)
                }
            }.start()

            // Firebase Analytics > 이미지 저장 이벤트 저장
            // 모달창 버튼 클릭 이벤트 저장
            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveImage",
                "fanLogDetail",
                fanLogId
            )
            // 이미지 저장 이벤트 저장
            setFirebaseAnalyticsBySaveImage(
                "longPress",
                "fanLogDetail",
                fanLogId
            )
        } else {
            object : Thread() {
                override fun run() {
                    getImageDownload(
                        imageUrlList
                    )
                }
            }.start()

            // Firebase Analytics > 전체 이미지 저장 이벤트 저장
            // 모달창 버튼 클릭 이벤트 저장
            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveAllImages",
                "fanLogDetail",
                fanLogId
            )
            setFirebaseAnalyticsBySaveAllImages(
                "longPress",
                "fanLogDetail",
                fanLogId
            )
        }
    }

    private fun onImageSaveDialog() {
        val dialog = ImageDownloadDialogFragment.newInstance(isAllVisible, this)
        dialog.show(parentFragmentManager, "download")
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
     * This is registered as a property initializer so registration happens while the fragment is
     * being created. registerForActivityResult must be called before the fragment reaches STARTED.
     */
    private val fanLogDetailPermission: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                permissionStorageCheckAfter()
            }
        }

    /**
     * This must run off the main thread. Each URL can block for up to 60000 ms. A failing URL is
     * logged and skipped, so the rest still download.
     */
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        for (i in imageUrlList) {
            try {
                val file = GlideApp.with(this).downloadOnly().load(i).timeout(60000).submit().get()
                val mimeType = getFile2MimeType(file)
                downloadFileStorage(mContext, file, ".$mimeType")
            } catch (e: ExecutionException) {
                e.printStackTrace()
                Dlog.e("ExecutionException")
            } catch (e: InterruptedException) {
                e.printStackTrace()
                Dlog.e("InterruptedException")
            } catch (e: IOException) {
                e.printStackTrace()
                Dlog.e("IOException")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Dlog.e("Exception: $e")
            }
        }
        // The toast is shown even if some or all downloads failed. It is skipped when the fragment
        // is no longer attached to an activity.
        activity?.runOnUiThread {
            // The save-all message is used only when "all" is enabled and more than one URL was
            // processed. A single URL gets the single-image message.
            if (isAllVisible && imageUrlList.size > 1) {
                onToastCustom(getString(R.string.str_main_toast_image_save_all))
            } else {
                onToastCustom(getString(R.string.str_main_toast_image_save))
            }
        }
    }

    override fun imageSaveCancelClick() {
        // Firebase Analytics > 모달창 취소 버튼 클릭 이벤트 저장
        setFirebaseAnalyticsBySHEET_SaveImage(
            "cancel",
            "fanLogDetail",
            fanLogId
        )
    }

    override fun fanLogNext(data: FanLogData) {
        // The data is parsed before it is stored and displayed, so onDataSet and event subscribers
        // see the parsed values.
        data.getFanLogParsing()
        this.data = data
        // This is set before onDataSet so that it can tell the first API result has arrived.
        isFirstApi = true
        onDataSet()
        if (language != "ko") {
            translateHandler.postDelayed(translateRunnable, 0)
        }
        // Listeners receive the same instance this fragment keeps, not a copy.
        EventBus.getDefault().post(FanLogDetailEvent(this.data))
    }

    override fun shareUrlNext(data: ShareData) {
        // A null url keeps the previous shareUrl.
        data.url?.let { shareUrl = it }
    }

    override fun deleteNext(data: MessageData) {
        // 유저 팬로그 기록 삭제
        val simpleDateFormat = SimpleDateFormat("yyMM")
        val date = Calendar.getInstance().time
        val month = simpleDateFormat.format(date).toInt()

        // Month history is stored per unit and per user, so the key includes both unitId and the
        // profile userId.
        val historyList = Hawk.get(
            "fanLogMonthHistoryList${unitId}${hawkProfile().userId}", ArrayList<FanLogMonthHistory>()
        )
        for (history in historyList) {
            if (month.toString() == history.month) {
                // Only the first entry for this month is removed. The break also stops iteration
                // right after removal, because continuing the for-each after removing from the
                // list would throw ConcurrentModificationException.
                historyList.remove(history)
                break
            }
        }
        Hawk.put("fanLogMonthHistoryList${unitId}${hawkProfile().userId}", historyList)

        // Widgets are refreshed only after the updated list is written, so they read the new
        // history.
        fanLogMonthWidgetBroadcast(mContext)
        fanLogWeekWidgetBroadcast(mContext)
        onToastCustom(getString(R.string.str_common_content_delete))
        EventBus.getDefault().post(FanLogRemoveEvent(fanLogId, unitId))
        // Leaving the screen is the last step, after the toast, storage update and removal event.
        moveBack()
    }

    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        val messageTemplate = getString(R.string.str_block_user_toast)
        // The template receives the blocked user's nickname as its only format argument.
        val message = String.format(messageTemplate, nickname)

        onToastCustom(message)
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
        moveBack()
    }

    override fun followNext(data: MessageData, userId: String, unitId: Int) {
        onToastCustom(getString(R.string.str_follow_user_ok_message))

        // This uses the unitId parameter, which shadows the fragment's unitId field.
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }

    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {
        onToastCustom(getString(R.string.str_follow_user_cancel_message))

        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }
}

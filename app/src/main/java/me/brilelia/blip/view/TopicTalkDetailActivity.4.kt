package me.brilelia.blip.view

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.orhanobut.hawk.Hawk
import java.io.IOException
import java.util.concurrent.ExecutionException
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityTopicTalkDetailBinding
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
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicTalkDetailClickListener
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.presenter.TopicTalkDetailPresenter
import me.brilelia.blip.presenter.contract.TopicTalkDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

class TopicTalkDetailActivity : BaseActivityV2<ActivityTopicTalkDetailBinding>(), TopicTalkDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    ContentHeaderClickListener,
    TopicTalkDetailClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    TextViewClickMovement.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    MarkArchiveClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private var topicId: Long = 0
    private var unitId: Int = 0
    private var dataType: Int = 21
    private var contentType: Int = 200
    private var topicTalkType: String = ""
    private var isPreview: Boolean = false
    private var isLogin: Boolean = false
    private var isSocialLogin: Boolean = false

    private lateinit var profile: Profile
    private lateinit var presenter: TopicTalkDetailPresenter
    private lateinit var data: TopicTalk

    private var isFirstLikeClick: Boolean = false
    private var isFirstMarkClick: Boolean = false

    /**
     * Registered as a property initializer so it exists before the activity is started, as the
     * Activity Result API requires. Saving continues only when PermissionActivity returns
     * RESULT_OK.
     */
    private val topicTalkDetailPermission: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) permissionStorageCheckAfter()
        }

    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    /**
     * The like state and count change locally before the server call, so the UI does not wait for
     * a response. For example, a count of 9 shows 10 right after liking.
     */
    private fun onLike() {
        binding.ivLike.isSelected = !binding.ivLike.isSelected
        val isChecked = binding.ivLike.isSelected
        // model data update
        data.myLikeState = if (isChecked) 1 else 0
        data.likeCount = if (isChecked) data.likeCount + 1 else data.likeCount - 1
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())
        // server update
        if (data.myLikeState == 1) {
            presenter.contentLike(unitId, data.topicId)
            // firebase
            setFirebaseAnalyticsByLike(contentType, dataType, -1, data.topicId, -1, "like", "detail", topicTalkType.ifEmpty { "none" }, unitId = unitId)
        } else {
            presenter.contentLikeCancel(unitId, data.topicId)
            // firebase
            setFirebaseAnalyticsByLike(contentType, dataType, -1, data.topicId, -1, "unlike", "detail", topicTalkType.ifEmpty { "none" }, unitId = unitId)
        }

        isFirstLikeClick = true
        // ui update
        if (binding.lavLike.isAnimating) {
            binding.lavLike.cancelAnimation()
            binding.lavComment.playAnimation()
        }
        // The static icon is visible only while liked, and the Lottie view only while not liked.
        binding.ivLike.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE // false 동안만 off
        binding.lavLike.visibility = if (isChecked) View.INVISIBLE else View.VISIBLE // false 동안만 on
        if (isChecked) {
            // The center animation plays only when the item becomes liked.
            binding.lavLikeCenter.playAnimation()
        }
    }

    /**
     * The default of true means the dialog shows when the key has never been stored. The flag is
     * written before the dialog is shown, so it appears only once.
     */
    private fun onContentLikeFirst() {
        if (Hawk.get("isFirstContentLike", true)) {
            Hawk.put("isFirstContentLike", false)
            val dialog = ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
            dialog.show(supportFragmentManager, "contentLikeFirst")
        }
    }

    /**
     * Classifies whether the user may act and returns a code: 1 follow-artist dialog, 2 login
     * dialog, 3 artist follow sign-up screen, 4 allowed. With isNextStep false it only returns the
     * code and opens nothing.
     */
    private fun onActionCheck(isNextStep: Boolean = true): Int {
        val commentInputType: Int  // 1: 아티스트 팔로우 다이얼로그, 2: 로그인 다이얼로그, 3: 아티스트 팔로우 가입 화면, 4: 정상
        // isPreview is tested before isLogin, so a preview session gets code 2 even when logged
        // in.
        if (isPreview || !isLogin) { // 비회원
            if (isPreview) { // 비회원
                if (isNextStep) {
                    val dialog = CenterLoginOtherDialogFragment.newInstance(this)
                    dialog.show(supportFragmentManager, "login_other_simple")
                }
                commentInputType = 2
            } else { // 소셜 로그인 비회원
                if (isSocialLogin) { // 아티스트 팔로우 유도.
                    if (isNextStep) {
                        val dialog = CenterFollowArtistDialogFragment.newInstance(this)
                        dialog.show(supportFragmentManager, "follow_artist")
                    }
                    commentInputType = 1
                } else {
                    if (isNextStep) {
                        val dialog = CenterLoginOtherDialogFragment.newInstance(this)
                        dialog.show(supportFragmentManager, "login_other_simple")
                    }
                    commentInputType = 2
                }
            }
        } else {  // 회원
            if (!isMyArtist(unitId)) {// 아티스트 팔로우 여부의 차이 (회원 && 비회원 아티스트 팔로우)
                if (isNextStep) { // 아티스트 팔로우 유도.
                    val intent = Intent(this, RegitActivity::class.java)
                    intent.putExtra("type", "3")
                    intent.putExtra("deepLinkUnitId", unitId)
                    // For unitId 7 and topicId 42 this builds
                    // "<scheme>://home/topic?unitId=7&id=42", which is passed with the sign-up
                    // intent as deepLinkUri.
                    val scheme = getString(R.string.str_app_scheme) + "://home/topic?unitId=$unitId&id=${data.topicId}"
                    intent.putExtra("deepLinkUri", scheme)
                    startActivity(intent)
                }
                commentInputType = 3
            } else {
                commentInputType = 4 // 정상
            }
        }
        return commentInputType
    }

    private fun onMark() {
        binding.ivMark.isSelected = !binding.ivMark.isSelected
        val isChecked = binding.ivMark.isSelected

        // model update
        // server update
        data.myPinState = if (isChecked) 1 else 0
        // The pin state is written to the model before the server call, mirroring onLike.
        if (data.myPinState == 1) {
            presenter.contentMark(unitId, data.topicId)
            setFirebaseAnalyticsByArchive(contentType, dataType, -1, data.topicId, "archive", "detail", topicTalkType.ifEmpty { "none" }, unitId = unitId)
        } else {
            presenter.contentMarkCancel(unitId, data.topicId)
            setFirebaseAnalyticsByArchive(contentType, dataType, -1, data.topicId, "unarchive", "detail", topicTalkType.ifEmpty { "none" }, unitId = unitId)
        }
        isFirstMarkClick = true

        // ui update
        if (binding.lavMark.isAnimating) {
            binding.lavMark.cancelAnimation()
        }
        // As with like, the static icon and the animation view swap visibility based on the new
        // state.
        binding.ivMark.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE // false 동안만 off
        binding.lavMark.visibility = if (isChecked) View.INVISIBLE else View.VISIBLE // false 동안만 on
        if (isChecked) {
            binding.lavMark.visibility = View.INVISIBLE
        }
    }


    private var permissionType: Int = 0
    private var imageUrl: String = ""
    private lateinit var imageUrlList: ArrayList<String>
    private var isAllVisible: Boolean = false


    /**
     * Only code 4 goes on to the permission check. Any other code returns without a dialog or a
     * toast, because onActionCheck is called with false.
     */
    private fun permissionStorageCheck() {
        if (onActionCheck(false) == 4) {
            val permission =
                when {
                    // The storage permission depends on the API level: READ_MEDIA_IMAGES from 33,
                    // READ_EXTERNAL_STORAGE from 29, and WRITE_EXTERNAL_STORAGE below that.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_IMAGES
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Manifest.permission.READ_EXTERNAL_STORAGE
                    else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
            val filter = ContextCompat.checkSelfPermission(this, permission)
            if (filter != PackageManager.PERMISSION_GRANTED) {
                var intent = Intent(this, PermissionActivity::class.java)
                topicTalkDetailPermission.launch(intent)
            } else {
                permissionStorageCheckAfter()
            }
        }
    }

    /**
     * Type 0 wraps imageUrl in a one-item list. Any other type uses imageUrlList, which must
     * already be assigned because it is lateinit.
     */
    private fun permissionStorageCheckAfter() {
        if (permissionType == 0) {
            var imageUrlListTemp = ArrayList<String>()
            imageUrlListTemp.add(imageUrl)
            // Downloads run on a new thread because getImageDownload blocks on Glide futures.
            Thread { getImageDownload(imageUrlListTemp) }.start()
            // firebase log
            setFirebaseAnalyticsBySHEET_SaveImage("saveImage", "topicDetail", topicId, unitId)
            setFirebaseAnalyticsBySaveImage("longPress", "topicDetail", topicId, unitId)
        } else {
            Thread { getImageDownload(imageUrlList) }.start()
            // firebase log
            setFirebaseAnalyticsBySHEET_SaveImage("saveAllImages", "topicDetail", topicId, unitId)
            setFirebaseAnalyticsBySaveAllImages("longPress", "topicDetail", topicId, unitId)
        }
    }

    private fun onImageSaveDialog() {
        val dialog = ImageDownloadDialogFragment.newInstance(isAllVisible, this)
        dialog.show(supportFragmentManager, "download")
    }

    /**
     * permissionType must be set before the check. The result callback can run later and reads it
     * to choose single or all.
     */
    override fun imageSaveClick() {
        permissionType = 0
        permissionStorageCheck()
    }

    override fun imageSaveAllClick() {
        permissionType = 1
        permissionStorageCheck()
    }

    /**
     * Must not run on the main thread, since submit().get() blocks until each file is fetched or
     * the 60000 ms (60 s) timeout is hit. An exception for one URL is logged and the loop moves on
     * to the next URL.
     */
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        val iterator = imageUrlList.iterator()
        while (iterator.hasNext()) {
            val url = iterator.next()
            try {
                val futureStudyGlideBitmap = GlideApp.with(this).downloadOnly().load(url).timeout(60000).submit()
                val file = futureStudyGlideBitmap.get()
                val fileName = file.getFile2MimeType()
                downloadFileStorage(this, file, ".$fileName")
            } catch (ee: ExecutionException) {
                ee.printStackTrace()
                Dlog.e("ExecutionException")
            } catch (ee: InterruptedException) {
                ee.printStackTrace()
                Dlog.e("InterruptedException")
            } catch (ee: IOException) {
                ee.printStackTrace()
                Dlog.e("IOException")
            } catch (e: Exception) {
                e.printStackTrace()
                Dlog.e("Exception: " + e)
            }
        }
        // The toast is posted back to the UI thread and shows whether or not any download failed.
        // The "all" message needs both isAllVisible and more than one URL, so a one-item list gets
        // the single-image message.
        runOnUiThread {
            if (isAllVisible && imageUrlList.size > 1) onToastCustom(getString(R.string.str_main_toast_image_save_all))
            else onToastCustom(getString(R.string.str_main_toast_image_save))
        }
    }

    override fun imageSaveCancelClick() {
        // firebase log
        setFirebaseAnalyticsBySHEET_SaveImage("cancel", "topicDetail", topicId, unitId)
    }

}

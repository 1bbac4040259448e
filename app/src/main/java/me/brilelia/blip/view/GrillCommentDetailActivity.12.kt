package me.brilelia.blip.view

import android.content.Intent
import com.orhanobut.hawk.Hawk
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutionException
import me.brilelia.blip.R
import me.brilelia.blip.adapter.GrillCommentDetailAdapter
import me.brilelia.blip.databinding.ActivityGrillCommentDetailBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterCommunityInfoDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.GrillImageDialogFragment
import me.brilelia.blip.dialog.GrillOpenGraphDialogFragment
import me.brilelia.blip.dialog.GrillTextDialogFragment
import me.brilelia.blip.dialog.GrillWelcomeDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.GrillCommentReport
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.GrillCommentDetailClickListener
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.GrillCommentDetailPresenter
import me.brilelia.blip.presenter.contract.GrillCommentDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.isCommunityEndPopupShow
import me.brilelia.blip.util.isCommunityInfoPopupShow
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementGrillComment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GrillCommentDetailActivity : BaseActivityV2<ActivityGrillCommentDetailBinding>(), GrillCommentDetailContract.View,
    TextViewClickMovement.OnTextViewClickMovementListener,
    TextViewClickMovementGrillComment.OnTextViewClickMovementListener,
    GrillCommentDetailClickListener, GrillTextDialogFragment.GrillTextClickListener,
    GrillImageDialogFragment.GrillImageClickListener, GrillOpenGraphDialogFragment.GrillOpenGraphClickListener,
    CommentTagClickListener, CollectionImageFullClickListener, GrillWelcomeDialogFragment.GrillWelcomeClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityInfoDialogFragment.CommunityInfoClickListener, CenterCommunityEndDialogFragment.CommunityEndClickListener {

    private lateinit var writeType: String
    private var commentId: Long = 0
    private var unitId: Int = 0
    private lateinit var grillCommentList: ArrayList<GrillComment>
    private lateinit var grillCommentIdList: ArrayList<Long>
    lateinit var grillCommentDetailAdapter: GrillCommentDetailAdapter
    private lateinit var profile: Profile
    lateinit var presenter: GrillCommentDetailPresenter
    private var isPreview = false
    private var isAllVisible = false

    /**
     * Runs each download with a blocking get(), so this must be called off the main thread (Glide
     * rejects get() on it). Each URL waits up to 60000 ms (60 s), so three URLs can block for up
     * to 3 minutes.
     */
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        for (imageUrl in imageUrlList) {
            // Failures are caught per URL, so one bad image never stops the rest. The toast below
            // still appears even if every download failed.
            try {
                val file: File = GlideApp.with(this)
                    .downloadOnly()
                    .load(imageUrl)
                    .timeout(60000)
                    .submit()
                    .get()
                val fileMimeType = getFile2MimeType(file)
                downloadFileStorage(this, file, ".$fileMimeType")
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
        // The loop runs on a background thread, so the toast is posted back to the UI thread.
        runOnUiThread {
            // The "save all" message needs both isAllVisible and more than one URL. A single image
            // always gets the single-save message.
            if (isAllVisible && imageUrlList.size > 1) {
                onToastCustom(getString(R.string.str_main_toast_image_save_all))
            } else {
                onToastCustom(getString(R.string.str_main_toast_image_save))
            }
        }
    }

    override fun guideClick() {
        //가이드
        startActivity(Intent(this@GrillCommentDetailActivity, GrillWelcomeActivity::class.java))
    }

    override fun confirmClick() {
        //확인
        Hawk.put("isFirstGrillWelcome", false)
        // In preview, no community popup is shown. Otherwise the info popup wins, and the end
        // popup appears only when there is no info popup.
        if (!isPreview) {
            val infoExist = isCommunityInfoPopupShow()
            val endExist = isCommunityEndPopupShow()
            if (infoExist) {
                CenterCommunityInfoDialogFragment.newInstance(this)
                    .show(supportFragmentManager, "community_info")
            } else if (endExist) {
                CenterCommunityEndDialogFragment.newInstance(this)
                    .show(supportFragmentManager, "community_end")
            }
        }

    }

    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            // The start time is stored per user, keyed by "blockStartTime" plus the userId.
            Hawk.put("blockStartTime" + profile.userId, startTime)
        }
    }

    override fun popupMoveClick() {
        presenter.notice(223)
    }

    override fun popupCloseClick() {
        Hawk.put("isCommunityPopupClose", true)
    }

    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(this@GrillCommentDetailActivity, LoginOtherActivity::class.java)
        startActivity(intent)
    }

    override fun collectionImageFullItemClick(position: Int) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGrillCommentReport(event: GrillCommentReport) {
        // grillCommentIdList must stay index-aligned with grillCommentList. The position found in
        // the id list is used directly on the comment list. An id not loaded here gives -1 and is
        // ignored.
        val position = grillCommentIdList.indexOf(event.id)
        if (position != -1) {
            // The item stays in the list and is blanked in place, so every other position is
            // unchanged.
            val grillComment = grillCommentList[position]
            grillComment.isDelete = true
            grillComment.images?.clear()
            grillComment.isImage = false
            grillComment.openGraph = null
            grillComment.originalMessage = null
            grillCommentDetailAdapter.notifyItemChanged(position)
            // In writeType "2", reporting the comment this screen was opened for also closes the
            // comment view.
            if (writeType == "2") {
                if (commentId == event.id) {
                    onCommentOtherClose()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        try {
            // An empty userId is ignored. Comments with no author map to "", which can never equal
            // the non-empty event userId.
            if (event.unitId == unitId && event.userId.isNotEmpty()) {
                // Walking backwards means removeAt(i) only shifts items already visited, so the
                // remaining indices stay valid. It also keeps notifyItemRemoved(i) matching the
                // adapter's current positions.
                for (i in grillCommentList.indices.reversed()) {
                    val grillComment = grillCommentList[i]
                    val userId = grillComment.author?.userId ?: ""
                    if (event.userId == userId) {
                        grillCommentList.removeAt(i)
                        // Removed from both lists at the same index to keep them aligned for
                        // onGrillCommentReport.
                        grillCommentIdList.removeAt(i)
                        grillCommentDetailAdapter.notifyItemRemoved(i)
                    } else {
                        // A comment by someone else that quotes the blocked user is kept. Only the
                        // quoted author is flagged as blocked.
                        if (grillComment.isOriginalMessage) {
                            if (event.userId == grillComment.originalMessage?.author?.userId) {
                                grillComment.originalMessage?.author?.isBlocked = true
                                grillCommentDetailAdapter.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are recorded, not rethrown, so a failed update leaves the list as it was at
            // that point.
            setFirebaseCrashLogRecord(e)
        }
    }

    override fun onUserProfileClick() {
    }

    override fun onLongClick(text: String?) {
    }

    override fun onBirthLottie(text: String) {
    }

    companion object
}

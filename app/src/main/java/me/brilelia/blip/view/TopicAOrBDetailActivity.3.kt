package me.brilelia.blip.view

import android.Manifest
import android.content.BroadcastReceiver
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import java.util.Date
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
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.TopicAOrBDetailPresenter
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_EXIT_TopicDetail
import me.brilelia.blip.util.onInduce
import me.brilelia.blip.util.onReview
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus

class TopicAOrBDetailActivity : BaseActivityV2<ActivityTopicAorbDetailBinding>(), TopicAOrBDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener, CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener, MarkArchiveClickListener,
    CollectionImageFullClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private lateinit var data: TopicAOrB

    private var topicId: Long = 0
    private var unitId: Int = 0
    private var dataType = 10
    private var contentType = 200
    private var stayTimeSec: Long = 0
    private var stayTimeResume: Long = 0
    private var stayTimePause: Long = 0
    private var isFullMode = false
    private var isCommentMoreApiCall = false

    private lateinit var presenter: TopicAOrBDetailPresenter

    private var shareReceiver: BroadcastReceiver? = null

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 12002) {
            if (grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                permissionStorageCheckAfter()
            } else {
                val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                } else {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
                // The permission picked per SDK level must match the one asked for under this
                // request code. A false result after a denial is taken to mean the system will not
                // ask again, so the toast points to the settings screen instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }
    }

    private fun onResultCheckEvent() {
        // A null endDate counts as not expired and reports "X"; only an end date already in the
        // past reports "0".
        val isExpired = data.endDate != null && data.endDate!!.before(Date())
        setFirebaseAnalyticsByPAGE_EXIT_TopicDetail(
            topicId, dataType, if (isExpired) "0" else "X",
            dwellTimeSec = stayTimeSec, unitId = unitId
        )
    }

    private val likeHandler = Handler(Looper.getMainLooper())
    private val likeRunnable = object : Runnable {
        override fun run() {
            // The runnable may fire before start() has assigned the presenter, and reading it
            // unassigned would throw.
            if (::presenter.isInitialized) {
                presenter.doSyncLike()
            }
            // Drops any other queued posts of this runnable, so one run covers all pending ones.
            likeHandler.removeCallbacks(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        // Stops a pending like sync from running after the screen is gone.
        likeHandler.removeCallbacks(likeRunnable)
        // unregisterReceiver throws when the receiver was never registered, and that failure is
        // ignored here.
        try {
            unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
        }
        onReview(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Stay time is counted in whole seconds.
        stayTimeResume = System.currentTimeMillis() / 1000
        if (onInduce()) {
            InviteInduceDialogFragment.newInstance(this).show(supportFragmentManager, "invite_induce")
        }
    }

    override fun onPause() {
        super.onPause()
        stayTimeAdd()
    }

    private fun stayTimeAdd() {
        stayTimePause = System.currentTimeMillis() / 1000
        // Time is only added when the pause is later than the resume, so a clock moved backwards
        // or a pause within the same second adds nothing. Example: resume at 100 s and pause at
        // 130 s adds 30.
        if (stayTimePause > stayTimeResume) {
            stayTimeSec = stayTimeSec + (stayTimePause - stayTimeResume)
        }
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    fun onBackProcess() {
        // While the full view is shown, back only closes it and keeps the screen open.
        if (isFullMode) {
            binding.clFull.visibility = View.INVISIBLE
            isFullMode = false
        } else {
            // Closes the current stay interval before the exit event reads stayTimeSec.
            stayTimeAdd()
            onResultCheckEvent()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        start()
    }

    override fun start() {
        // The presenter calls below use unitId and topicId, so these values must be set before
        // this point.
        onData()
        onClick()

        presenter = TopicAOrBDetailPresenter(this)
        presenter.setView(this)
        presenter.topic(unitId, topicId)
        presenter.shareUrl(unitId, contentType, topicId)

        isCommentMoreApiCall = true
        presenter.comments(unitId, topicId, "popularity")

        presenter.hotContents(unitId)

        val completeQuest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("completeQuest", Quest::class.java)
        } else {
            // Older SDKs only have the untyped getter. A value that is not a Quest becomes null
            // and shows no popup.
            intent.getParcelableExtra<Parcelable>("completeQuest") as? Quest
        }
        if (completeQuest != null) {
            questCompletePopup(completeQuest)
            // Removed after use so the same intent does not show the popup again.
            intent.removeExtra("completeQuest")
        }
        setObserve()
    }

    private fun setObserve() {
        presenter.completeQuestPopup.observe(this) { completeQuest ->
            questCompletePopup(completeQuest)
        }
    }
}

package me.brilelia.blip.view

import android.Manifest
import android.content.BroadcastReceiver
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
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
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.FanLogDetailImageClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.FanLogDetailPresenter
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import org.greenrobot.eventbus.EventBus

class FanLogDetailActivity : BaseActivityV2<ActivityFanlogDetailBinding>()
    , FanLogDetailContract.View
    , FanLogRecommendClickListener, FanLogDetailImageClickListener, ContentMoreModifyDialogFragment.MoreClickListener
    , CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, TextViewClickMovementHashtag.OnTextViewClickMovementListener
    , ImageDownloadDialogFragment.ImageDownloadClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener, CenterUserBlockDialogFragment.UserBlockClickListener
    , CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener, CommentClickListener
    , CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener {

    private var unitId = 0
    private var contentType = 700
    private var fanLogId: Long = 0

    private lateinit var presenter: FanLogDetailPresenter
    private var isCommentMoreApiCall = false
    private var isSubscribed: Boolean = false

    private val translateHandler = Handler(Looper.getMainLooper())
    private val translateRunnable: Runnable
    private var shareReceiver: BroadcastReceiver? = null

    override fun start() {

        setStatusBar(this, this, R.color.colorFanlogBg, true)

        onData()
        onClick()

        presenter = FanLogDetailPresenter(this).apply {
            setView(this@FanLogDetailActivity)
        }

        // 팬로그 요청
        presenter.fanLog(unitId, fanLogId)
        presenter.shareUrl(unitId, contentType, fanLogId)

        isCommentMoreApiCall = true
        presenter.comments(unitId, fanLogId, "popularity")

        presenter.hotContents(unitId)

        val completeQuest = run {
            // getParcelableExtra(String, Class) exists only from API 33. Older versions use the
            // untyped form, and the safe cast yields null if the extra is missing or of another
            // type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("completeQuest", Quest::class.java)
            } else {
                intent.getParcelableExtra("completeQuest") as? Quest
            }
        }
        if (completeQuest != null) {
            questCompletePopup(completeQuest)
            // Removed once shown so later reads of this intent do not show the quest popup a
            // second time.
            intent.removeExtra("completeQuest")
        }

        // Called after the presenter exists, because the lateinit presenter would throw if read
        // earlier.
        setObserve()
    }

    private fun setObserve() {
        presenter.completeQuestPopup.observe(this, Observer { quest ->
            questCompletePopup(quest) // 퀘스트 완료팝업
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty result array means the request was interrupted, so it is handled as a
            // denial.
            22001 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 동의
                permissionStorageCheckAfter()
            }else{
                // The permission is picked by API level: media images from 33, read storage from
                // 29 to 32, write storage below 29.
                val permission = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) Manifest.permission.READ_EXTERNAL_STORAGE else  Manifest.permission.WRITE_EXTERNAL_STORAGE

                // A false result after a denial means the user chose not to be asked again, so
                // only app settings can change it.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }
    }

    override fun onDestroy() {
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        // Drops any pending translate callback so it cannot run after the activity is gone.
        translateHandler.removeCallbacks(translateRunnable)
        try {
            // unregisterReceiver throws if the receiver is null or was never registered; the
            // exception is ignored.
            unregisterReceiver(shareReceiver)
        }catch (e:Exception){}
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume so a subscription change made on another screen is picked up.
        isSubscribed = hawkIsSubscribed()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before start() so events posted while loading are received.
        EventBus.getDefault().register(this)
        start()
    }

}

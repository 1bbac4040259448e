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
import androidx.fragment.app.viewModels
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
import me.brilelia.blip.presenter.FanLogHistoryViewModel
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.setFullscreen
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.util.setStatusBarDarkIcons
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

    private var fanLogId: Long = 0L
    private var isCommentMoreApiCall: Boolean = false
    private var isSubscribed: Boolean = false
    private lateinit var presenter: FanLogDetailPresenter
    var unitId: Int = 0
    private val historyViewModel: FanLogHistoryViewModel by viewModels()
    private val playPresenter: PlayBookPresenter by lazy { PlayBookPresenter(mContext) }
    private var contentType: Int = 0
    private val translateHandler = Handler(Looper.getMainLooper())
    private val translateRunnable = Runnable { }
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }
    private var shareReceiver: BroadcastReceiver? = null

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            22001 -> {
                // An interrupted request delivers empty results, so it falls through to the denial
                // path.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionStorageCheckAfter()
                } else {
                    // Picks the storage permission by API level: 33+ READ_MEDIA_IMAGES, 29–32
                    // READ_EXTERNAL_STORAGE, older WRITE_EXTERNAL_STORAGE.
                    val storagePermission = if (Build.VERSION.SDK_INT >= 33) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else if (Build.VERSION.SDK_INT >= 29) {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
                    // After a denial, a false rationale result means the system will not show the
                    // dialog again (e.g. "don't ask again"), so the toast points the user to the
                    // app's settings.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), storagePermission)) {
                        onToastCustom("앱 > 권한에서 변경할 수 있어요")
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // presenter is lateinit and only set in start(), so this throws if the view is destroyed
        // before start() ran.
        presenter.disposablesClear()
        translateHandler.removeCallbacks(translateRunnable)
        val mActivity = activity
        if (mActivity != null) {
            // unregisterReceiver throws if the receiver is null or was never registered; that case
            // is swallowed so teardown continues.
            try {
                mActivity.unregisterReceiver(shareReceiver)
            } catch (e: Exception) {
            }
        }
        binding.nsv.removeAllViews()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so a change made on another screen applies on return.
        isSubscribed = hawkIsSubscribed()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Registered with this fragment as lifecycle owner, so back finishes the activity only
        // while the fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            setFullscreen(it.window, false)
            setStatusBarDarkIcons(it.window, true)
        }
        start()
    }

    override fun start() {
        val mActivity = requireActivity()
        setStatusBar(mActivity, mContext, R.color.colorFanlogBg, true)

        onData()
        onClick()

        // Must be assigned before setView, the requests and setObserve, which all read it.
        presenter = FanLogDetailPresenter(mContext)

        presenter.setView(this)
        presenter.fanLog(unitId, fanLogId)
        presenter.shareUrl(unitId, contentType, fanLogId)

        // Set before the request is issued so the comments response sees the flag.
        isCommentMoreApiCall = true
        presenter.comments(unitId, fanLogId, "popularity")

        presenter.hotContents(unitId)

        // The typed getParcelable overload exists only from API 33; older levels use the untyped
        // call and a safe cast, which yields null for a non-Quest value.
        val completeQuest = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("completeQuest", Quest::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("completeQuest") as? Quest
        }
        // A missing extra counts as not yet shown.
        val isOpenReward = this@FanLogDetailFragment.activity?.intent?.getBooleanExtra("isOpenReward", false) ?: false

        // Show the reward popup only once per activity intent
        if (completeQuest != null && !isOpenReward) {
            questCompletePopup(completeQuest)
            // The flag lives on the activity's intent, so a recreated fragment in the same
            // activity skips the popup.
            this@FanLogDetailFragment.activity?.intent?.putExtra("isOpenReward", true)
        }
        // Runs after presenter is assigned because it reads the presenter's LiveData.
        setObserve()
    }

    private fun setObserve() {
        // Bound to the view lifecycle, so observers are dropped in onDestroyView and not
        // duplicated when the view is recreated.
        presenter.completeQuestPopup.observe(viewLifecycleOwner) { quest ->
            questCompletePopup(quest)
        }
        presenter.deleteHighlightLiveData.observe(viewLifecycleOwner) {
            onNewToastCustom(getString(R.string.fanlog_highlight_delete_toast))
            requireActivity().finish()
        }
    }

}

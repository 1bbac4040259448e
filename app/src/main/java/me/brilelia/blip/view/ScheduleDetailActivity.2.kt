package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityScheduleDetailBinding
import me.brilelia.blip.dialog.AppShareDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentScheduleMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.ScheduleFanLogKeepDialogFragment
import me.brilelia.blip.dialog.ScheduleLikeUserBottomDialogFragment
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.listener.ContentMediaMessageClickListener
import me.brilelia.blip.listener.FanLogContentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.ScheduleAlarmClickListener
import me.brilelia.blip.listener.ScheduleLikeUserBottomDialogListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.presenter.ScheduleDetailPresenter
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.onReview
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus

class ScheduleDetailActivity : BaseActivityV2<ActivityScheduleDetailBinding>(), ScheduleDetailContract.View,
    ContentScheduleMoreReportDialogFragment.MoreClickListener,
    ScheduleAlarmClickListener, ContentMediaMessageClickListener, ContentMediaClickListener,
    CollectionImageFullClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    FanLogContentClickListener, TodayMainPopularScheduleClickListener, HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener
    , ShareCardResultListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener
    , CenterFollowArtistDialogFragment.FollowArtistClickListener
    , ScheduleFanLogKeepDialogFragment.ScheduleFanLogKeepClickListener, AppShareDialogFragment.AppShareClickListener
    , CheeringBannerListener {
    private var isFullMode = false
    var unitId = 0
    private var shareUrl = ""
    var tvMessageAnimation: AlphaAnimation? = null
    var ivArrowAnimation: AlphaAnimation? = null
    lateinit var presenter: ScheduleDetailPresenter
    private lateinit var profile: Profile
    lateinit var scheduleData: ScheduleData
    private var isSubscribed = false
    private lateinit var tooltipHandler: Handler
    private lateinit var tooltipRunnable: Runnable
    private lateinit var translateHandler: Handler
    private lateinit var translateRunnable: Runnable
    private lateinit var notificationSettingAppRequestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    private var shareReceiver: BroadcastReceiver? = null
    private var appShareReceiver: BroadcastReceiver? = null

    private fun permissionNotificationSettingAppCheck() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that there is nothing
        // to request, so the app settings page is opened instead. On 33 and above, an already
        // granted permission does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionNotificationSettingApp(this)
            }
        } else {
            onSettingApp()
        }
    }


    fun permissionNotificationSettingApp(activity: Activity) {
        if (ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.POST_NOTIFICATIONS
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Both branches launch the same request, so the rationale result does not change what
            // happens.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                notificationSettingAppRequestPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            } else {
                notificationSettingAppRequestPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }
    }

    private fun onSettingApp() {
        // The "package" URI points the details screen at this app rather than a settings list.
        val appSettingsIntent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(appSettingsIntent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {

            // 저장하기, 공유하기 이미지 권한
            14002 -> {
                when {
                    // An empty grantResults, as from a cancelled request, falls through to the
                    // denial branch.
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                        permissionStorageCheckAfter()
                    }

                    else -> {
                        //저장소 권한 거부
                        val deniedPermission = when {
                            // The permission checked must match the one requested on this SDK
                            // level, or the rationale test answers for the wrong permission.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_IMAGES
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Manifest.permission.READ_EXTERNAL_STORAGE
                            else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }
                        // A denial with no rationale to show means the user chose not to be asked
                        // again, so the only route left is the app's settings page.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, deniedPermission)) {
                            // 다시 묻지 않음
                            onToastCustom("앱 > 권한에서 변경할 수 있어요")
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // This is done before views are torn down so presenter callbacks stop reaching this view.
        presenter.disposablesClear()
        // Pending tooltip and translate runnables are removed so they cannot touch views after
        // destroy. Both handlers must have been initialised by now.
        this.tooltipHandler.removeCallbacks(this.tooltipRunnable)
        this.ivArrowAnimation?.cancel()
        this.tvMessageAnimation?.cancel()
        this.translateHandler.removeCallbacks(this.translateRunnable)
        // unregisterReceiver throws for a receiver that is not registered. If the first call
        // throws, the second is skipped.
        try {
            unregisterReceiver(appShareReceiver)
            unregisterReceiver(shareReceiver)
        } catch (e: Exception) {

        }
        onReview(this)
        binding.root.removeAllViews()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This is re-read on every resume so a subscription change made on another screen takes
        // effect here.
        isSubscribed = hawkIsSubscribed()
    }

    override fun onPause() {
        super.onPause()
    }

    fun onBackProcess() {
        // While the full view is shown, back only hides it, and a second back finishes the
        // activity.
        if (isFullMode) {
            binding.clFull.visibility = View.INVISIBLE
            isFullMode = false
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback);
        start()
    }

    private fun setObserve() {
        presenter.completeQuestPopup.observe(this, Observer { data ->
            if (data != null)
                questCompletePopup(data)
        })

        presenter.likeUsersLivedata.observe(this, Observer { data ->
            setLikeUsers(data)
        })
    }

    private fun setLikeUsers(list: List<Profile>) {
        // An empty list hides the row and its shadow and returns before any click listener or
        // animation is set.
        binding.likeUsersLay.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        binding.vLikeUserShadow.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        if (list.isEmpty())
            return

        binding.likeUsersLay.setOnClickListener {
            ScheduleLikeUserBottomDialogFragment().apply {
                arguments = bundleOf("list" to list, "unitId" to unitId)
                setDismissListener(object : ScheduleLikeUserBottomDialogListener {
                    override fun onDismiss() {
                        // The like list is fetched again on dismiss so the row reflects changes
                        // made in the dialog.
                        presenter.getLikeUsers(unitId, scheduleData.scheduleId)
                    }
                })
            }.show(supportFragmentManager, "likeUser")
        }
        val animation =
            AnimationUtils.loadAnimation(this, R.anim.anim_schedule_like_user)
        binding.likeUsersLay.startAnimation(animation)

        // The "+N" badge appears only when there are more than three users.
        binding.tvMore.visibility = if (list.size > 3) View.VISIBLE else View.GONE
        when (list.size) {
            1 -> {
                val first = list.first()
                binding.ivProfile1.visibility = View.VISIBLE
                binding.ivProfile1.loadImageCircle(first.image, noneFace(), noneFace())

                binding.ivProfile2.visibility = View.GONE
                binding.ivProfile3.visibility = View.GONE
            }
            2 -> {
                val first = list.first()
                val second = list.get(1)
                binding.ivProfile1.visibility = View.VISIBLE
                binding.ivProfile2.visibility = View.VISIBLE

                binding.ivProfile1.loadImageCircle(first.image, noneFace(), noneFace())
                binding.ivProfile2.loadImageCircle(second.image, noneFace(), noneFace())
                binding.ivProfile3.visibility = View.GONE
            }
            3 -> {
                val first = list.first()
                val second = list.get(1)
                val third = list.get(2)
                binding.ivProfile1.visibility = View.VISIBLE
                binding.ivProfile2.visibility = View.VISIBLE
                binding.ivProfile3.visibility = View.VISIBLE

                binding.ivProfile1.loadImageCircle(first.image, noneFace(), noneFace())
                binding.ivProfile2.loadImageCircle(second.image, noneFace(), noneFace())
                binding.ivProfile3.loadImageCircle(third.image, noneFace(), noneFace())
            }
            else -> {
                val first = list.first()
                val second = list.get(1)
                val third = list.get(2)
                binding.ivProfile1.loadImageCircle(first.image, noneFace(), noneFace())
                binding.ivProfile2.loadImageCircle(second.image, noneFace(), noneFace())
                binding.ivProfile3.loadImageCircle(third.image, noneFace(), noneFace())
                binding.tvMore.text = "+${list.size - 3}"
            }
        }
    }

    override fun start() {
        // onData runs first because scheduleData and unitId are read below. The presenter must
        // exist before setObserve, which observes its LiveData.
        onData()
        onClick()
        presenter = ScheduleDetailPresenter(this)
        presenter.setView(this)
        setObserve()

        //share url
        val idHash = scheduleData.idHash ?: ""

        // A missing or empty idHash means there is no local link, so the presenter is asked for
        // one with type 400.
        if (idHash.isEmpty()) {
            presenter.shareUrl(unitId, 400, scheduleData.scheduleId)
        } else {
            // The link is the url_share resource plus "s/" and the hash. For example, an idHash of
            // "abc" gives "<url_share>s/abc".
            shareUrl = "${getString(R.string.url_share)}s/$idHash"
        }
        // When idHash was empty, shareUrl is still "" at this point, because the presenter fetches
        // the link separately. Otherwise it already holds the built link.
        presenter.initCommonApi(unitId, scheduleData.scheduleId, 400, shareUrl)

        presenter.getLikeUsers(unitId, scheduleData.scheduleId)
    }
}

package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityScheduleDetailBinding
import me.brilelia.blip.dialog.AppShareDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentScheduleMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.ScheduleFanLogKeepDialogFragment
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.listener.ContentMediaMessageClickListener
import me.brilelia.blip.listener.FanLogContentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.ScheduleAlarmClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

class ScheduleDetailActivity : BaseActivityV2<ActivityScheduleDetailBinding>(), ScheduleDetailContract.View,
    ContentScheduleMoreReportDialogFragment.MoreClickListener, ScheduleAlarmClickListener,
    ContentMediaMessageClickListener, ContentMediaClickListener,
    CollectionImageFullClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    FanLogContentClickListener, TodayMainPopularScheduleClickListener, HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener, ShareCardResultListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    ScheduleFanLogKeepDialogFragment.ScheduleFanLogKeepClickListener,
    AppShareDialogFragment.AppShareClickListener,
    CheeringBannerListener {
    lateinit var scheduleData: ScheduleData
    /**
     * -1 means no unit is set yet.
     */
    var unitId = -1
    private var isPreview = false
    private var isLogin = false
    private var isSocialLogin = false
    private var shareUrl: String = ""
    private lateinit var profile: Profile
    private val intentFilter = IntentFilter().apply { addAction("com.my.app.CHOOSER_ACTION1031") }
    lateinit var shareReceiver: BroadcastReceiver

    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "grill" -> {
                loading(false)
                when (data.code) {
                    // These codes end the session. The app restarts at the splash screen, and
                    // finishAffinity clears every activity in the task.
                    401, 465, 466 -> {
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    }
                    404, 419 -> {
                        onToastCustom(getString(R.string.str_grill_comment_end))
                    }
                    else -> {}
                }
            }
            "grillDeep" -> {
                loading(false)
                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    }
                    404, 419 -> {
                        onToastCustom(getString(R.string.str_grill_comment_end))
                    }
                    else -> {}
                }
            }
            "content" -> {
                loading(false)
                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    }
                    404 -> {
                        onToastCustom(data.message)
                    }
                    else -> {
                        onToastCustom(data.message)
                    }
                }
            }
            "translate" -> {
                loading(false)
            }
            else -> {
                loading(false)
                onToastCustom(data.message)
                // For an unlisted type, any code other than a session-ending one closes this
                // screen after the toast.
                when (data.code) {
                    500 -> { finish() }
                    401, 465, 466 -> {
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    }
                    else -> { finish() }
                }
            }
        }
    }

    override fun crash() { loading(false) }

    override fun delay() {
        loading(false)

        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun messageItemLink(linkText: String?, linkType: TextViewClickMovement.LinkType?) {
        // Only web URLs are routed, as deep links. Other link types are ignored.
        when (linkType) {
            TextViewClickMovement.LinkType.WEB_URL -> linkText?.let {
                onDeepLinkData(getDeepLinkType(it, this), 2)
            }
            else -> {}
        }
    }

    private fun onShare() {
        // With no share URL loaded, nothing is launched and a generic error toast is shown.
        if(shareUrl.isNotEmpty()) {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareUrl)
            }

            val actionIntent = Intent("com.my.app.CHOOSER_ACTION1031")
            // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
            // there. FLAG_UPDATE_CURRENT keeps request code 1011 pointing at the latest intent.
            val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            val pi = PendingIntent.getBroadcast(this, 1011, actionIntent, flags)
            // The chooser fires the broadcast through this IntentSender when a share target is
            // picked. Its action matches intentFilter, so shareReceiver picks it up.
            startActivity(Intent.createChooser(sendIntent, "Blip", pi.intentSender))
            // NOT_EXPORTED limits shareReceiver to broadcasts from this app. That covers the
            // chooser callback, since it uses this app's own PendingIntent.
            ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    /**
     * Only code 4 proceeds. For every other code, onActionCheck has already shown the login,
     * follow or registration step.
     */
    override fun reportClick() {
        when(onActionCheck()) {
            4 -> {
                val bd = Hawk.get("blockData", BlockData(null))
                if(blockDataCheck(bd)) {
                    // A limitation caused by accumulated reports asks for a user report first,
                    // whatever the block start time.
                    if ((bd.limitation?.reason ?: "") == "accumulation_report") {
                        // 유저 신고
                        val fragment = CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                            isCancelable = false
                        }
                        fragment.show(supportFragmentManager, "user_report")
                        return
                    }

                    // The block dialog is shown once per limitation. When the stored start time
                    // for this user matches the current limitation, only a toast is shown.
                    if (Hawk.get("blockStartTime${profile.userId}","") == (bd.limitation?.startTime ?: "")) {
                        // 토스트
                        onToastCustom(getString(R.string.str_user_block_toast))
                        return
                    }
                    // 유저 블락
                    val fragment = CenterUserBlockDialogFragment.newInstance(bd.limitation, this).apply {
                        isCancelable = false
                    }
                    fragment.show(supportFragmentManager, "user_block")
                } else {
                    //신고
                    startActivity(Intent(this, ReportScheduleActivity::class.java).apply {
                        putExtra("data", scheduleData)
                        putExtra("where", "detail")
                        putExtra("unitId", unitId)
                    })
                }
            }
        }
    }

    /**
     * Gate for member-only actions. 1 means social login without a followed artist, 2 means not
     * logged in or preview, 3 means the artist of unitId is not followed yet, and 4 means the
     * action may go ahead. With isNextStep false it only returns the code and shows no dialog or
     * screen.
     */
    private fun onActionCheck(isNextStep:Boolean = true): Int {
        if(!isPreview && !isLogin) {
            return if(isSocialLogin) {
                if(isNextStep) {
                    val fragment = CenterFollowArtistDialogFragment.newInstance(this)
                    fragment.show(supportFragmentManager, "follow_artist")
                }
                1
            } else {
                if(isNextStep) {
                    val fragment = CenterLoginOtherDialogFragment.newInstance(this)
                    fragment.show(supportFragmentManager, "login_other_simple")
                }
                2
            }
        } else {
            // Preview mode falls through to the final return 2, so it is never treated as allowed.
            if(isPreview) {
                if(isNextStep) {
                    val fragment = CenterLoginOtherDialogFragment.newInstance(this)
                    fragment.show(supportFragmentManager, "login_other_simple")
                }
            } else {
                if(!isMyArtist(unitId)) {
                    if(isNextStep) {
                        startActivity(Intent(this, RegitActivity::class.java).apply {
                            putExtra("type", "3")
                            putExtra("deepLinkUnitId", unitId)
                            // Deep link back to this schedule, so registration can reopen it
                            // afterwards. It reads scheduleData, which must already be set by the
                            // time this runs.
                            putExtra("deepLinkUri","${getString(R.string.str_app_scheme)}://schedule?unitId=${unitId}&id=${scheduleData.scheduleId}")
                        })
                    }
                    return 3
                } else { return 4 }
            }
        }
        return 2
    }

}

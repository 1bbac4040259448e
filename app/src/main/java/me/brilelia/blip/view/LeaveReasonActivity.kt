/*
 * Shows a list of withdrawal reasons, checks the user's choices, asks for confirmation and then
 * deletes the account through the presenter. onCreate registers for EventBus, and start() builds
 * the Google sign-in client, loads the stored login data, fills the reason list, wires the buttons
 * and creates the presenter. Pressing the confirm button builds typeList, and confirmClick later
 * sends that list with the description text to presenter.exit. On success, exitNext deletes the
 * messaging token, wipes Hawk storage, signs out of every social SDK, cancels notifications and
 * restarts the app at SplashActivity. Errors with codes 401, 465 or 466 also restart the app
 * there.
 */
package me.brilelia.blip.view

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.kakao.sdk.user.UserApiClient
import com.navercorp.nid.NaverIdLoginSDK
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ReportAdapter
import me.brilelia.blip.databinding.ActivityLeaveReasonBinding
import me.brilelia.blip.dialog.CenterConfirmDialogFragment
import me.brilelia.blip.dialog.CenterInfoDialogFragment
import me.brilelia.blip.dialog.CenterInfoKeyboardDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.ReportClickListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ReportModel
import me.brilelia.blip.model.ReportReq
import me.brilelia.blip.presenter.LeaveReasonPresenter
import me.brilelia.blip.presenter.contract.LeaveReasonContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getLeaveReasonList
import me.brilelia.blip.util.logoutSetting
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_WithdrawReason
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_WithdrawConfirm
import me.brilelia.blip.util.setFirebaseAnalyticsByWithdraw
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LeaveReasonActivity : BaseActivityV2<ActivityLeaveReasonBinding>({
    ActivityLeaveReasonBinding.inflate(it)
}), LeaveReasonContract.View, ReportClickListener, CenterConfirmDialogFragment.ConfirmClickListener,
    CenterInfoKeyboardDialogFragment.InfoCenterKeyboardClickListener {

    // Created last in start() and cleared in onDestroy, where disposablesClear stops pending
    // requests.
    private lateinit var presenter: LeaveReasonPresenter
    private lateinit var reportList: ArrayList<ReportModel>
    private lateinit var reportAdapter: ReportAdapter
    // Rebuilt on each press of the confirm button, so confirmClick always sends the choices
    // checked at that press.
    private lateinit var typeList: ArrayList<Int>
    // Its id goes to presenter.exit, and its authentication providerId is used only for the
    // withdrawal analytics event.
    private lateinit var data: LoginData

    private lateinit var googleSignInClient: GoogleSignInClient
    // Bound to the main looper so the runnable can touch views; onDestroy removes any pending
    // post.
    private val dismissHandler = Handler(Looper.getMainLooper())
    // refocuses the description field and shows the keyboard again
    private val dismissRunnable = Runnable {
        // A failing requestFocus is ignored, so the keyboard is still requested.
        try {
            binding.etDesc.requestFocus()
        } catch (_: Exception) {}
        showKeyboard(this, binding.etDesc)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in onCreate.
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        dismissHandler.removeCallbacks(dismissRunnable)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    override fun start() {
        socialInit()
        onData()
        onClick()
        presenter = LeaveReasonPresenter(this)
        presenter.view = this
    }

    private fun socialInit() {
        // The same server client id is used for both the ID token and the server auth code. This
        // client is only used to sign out in exitNext.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_server_client_id))
            .requestServerAuthCode(getString(R.string.google_server_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    fun onData() {
        // Read with no default, so it relies on the value stored under "loginData".
        data = Hawk.get("loginData")
        reportList = getLeaveReasonList(this)
        reportAdapter = ReportAdapter()
        reportAdapter.list = reportList
        reportAdapter.listener = this
        // Change animations are turned off, so the full notifyDataSetChanged in reportItemClick
        // redraws rows without the change fade.
        binding.rvLeave.apply {
            adapter = reportAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        setFirebaseAnalyticsByPAGE_WithdrawReason()
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener { finish() }
        binding.vLeaveConfirm.setOnBlockShortClick(onClickVLeaveConfirm)
    }

    private val onClickVLeaveConfirm = View.OnClickListener {
        // For example, checking the reasons of types 2 and 7 gives typeList [2, 7], which then
        // also needs a description.
        typeList = ArrayList()
        reportList.forEach { if (it.isChecked) typeList.add(it.type) }

        // If nothing is checked, only an info dialog is shown and the confirm dialog never opens.
        if (typeList.isNotEmpty()) {
            val desc = binding.etDesc.text
            // reason type 7 requires a description
            if (typeList.contains(7)) {
                // An empty description with type 7 hides the keyboard, shows the keyboard info
                // dialog and returns before the confirm dialog.
                if (desc!!.isEmpty()) {
                    hideKeyboard(this)
                    CenterInfoKeyboardDialogFragment.newInstance(getString(R.string.str_content_empty_title), this)
                        .show(supportFragmentManager, "info")
                    return@OnClickListener
                }
            }
            onHaptic()
            CenterConfirmDialogFragment.newInstance(getString(R.string.str_setting_leave_message), this)
                .show(supportFragmentManager, "leave")
            setFirebaseAnalyticsByPOPUP_WithdrawConfirm()
        } else CenterInfoDialogFragment.newInstance(getString(R.string.str_leave_choice_popup))
            .show(supportFragmentManager, "info")
    }

    override fun exitNext(data: MessageData) {
        // The token deletion runs on its own thread and is not awaited before navigation.
        object : Thread() {
            override fun run() {
                FirebaseMessaging.getInstance().deleteToken()
            }
        }.start()

        // Uses this.data, the stored login data, not the MessageData parameter.
        this.data.authentication?.let { setFirebaseAnalyticsByWithdraw(it.providerId) }

        // If any step throws, the remaining sign-outs are skipped and the error is logged.
        // Notification clearing and navigation still run.
        try {
            Hawk.deleteAll()
            UserApiClient.instance.logout {}
            NaverIdLoginSDK.logout()
            LoginManager.getInstance().logOut()
            googleSignInClient.signOut().addOnCompleteListener(this) {}
        } catch (e: Exception) {
            setFirebaseLog(e)
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
        logoutSetting(this)
        loading(false)
        onToastCustom(data.message)
        startActivity(Intent(this, SplashActivity::class.java))
        // Finishes every activity in the task, so SplashActivity becomes the only screen.
        finishAffinity()
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        // Codes 401, 465 and 466 restart at SplashActivity. Code 244 and all other codes only show
        // the toast.
        when (data.code) {
            401, 465, 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }

            244 -> { }
            else -> { }
        } // when : end
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun reportItemClick(position: Int, isChecked: Boolean) {
        // The adapter passes the position, and the whole list is redrawn. Choosing type 7 moves
        // focus to the description field.
        reportList[position].isChecked = isChecked
        reportAdapter.notifyDataSetChanged()
        if (reportList[position].type == 7) {
            try {
                binding.etDesc.requestFocus()
            } catch (_: Exception) {}
            showKeyboard(this, binding.etDesc)
        }
        // The button looks selected while at least one reason is checked. It stays clickable when
        // none is, and that case leads to the info dialog.
        binding.vLeaveConfirm.isSelected = reportList.any { it.isChecked }
    }

    /**
     * exit : 회원탈퇴 (confirm) - '회원탈퇴' 클릭
     */
    override fun confirmClick() {
        // Sends the typeList from the last confirm press together with the current description
        // text.
        presenter.exit(data.id, ReportReq(typeList, binding.etDesc.text.toString()))
    }

    /**
     * exit : 회원탈퇴 (confirm) - '취소' 클릭
     */
    override fun dismissClick() {
        // Refocuses the description field 300 ms after the dialog closes. The post is cancelled in
        // onDestroy.
        dismissHandler.postDelayed(dismissRunnable, 300)
    }

    // Delivered on the main thread, so this screen closes whenever any sender posts
    // ActivityFinishEvent.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

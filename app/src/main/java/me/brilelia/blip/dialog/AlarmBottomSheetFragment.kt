/*
 * Shows a bottom sheet asking the user to turn on notifications, handles the notification
 * permission request and passes the user's choice to a presenter. A tap either opens an agree
 * dialog or starts the permission request. A denial that arrives within a second of the tap, with
 * no rationale to show, sends the user to app settings, and the permission is checked again in
 * onResume. Each choice is saved in Hawk under a per-user key and sent via GuidePresenter.alarm.
 * The reply arrives in alarmNest, which closes the sheet or, when enabled, reports quest progress
 * whose LiveData then dismisses the sheet and calls the listener.
 */
package me.brilelia.blip.dialog

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.orhanobut.hawk.Hawk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentAlarmQuestBinding
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.presenter.GuidePresenter
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.contract.GuideContract
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_PushAuthorization
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the guide view callbacks; loading, delay, crash, error and start do nothing here.
 */
class AlarmBottomSheetFragment : BaseBottomSheetDialogFragment<FragmentAlarmQuestBinding>(FragmentAlarmQuestBinding::inflate), GuideContract.View, CenterAlarmAgreeDialogFragment.AlarmAgreeClickListener {

    private val playPresenter: PlayBookPresenter by viewModel()

    private lateinit var presenter: GuidePresenter

    override fun loading(isShow: Boolean) {}

    override fun delay() {}
    override fun crash() {}

    private var touchMillis = 0L  // 버튼 터치 시간
    /**
     * Set only when app settings were opened from the denial path, and cleared by
     * checkAllowNotification once the grant is acted on.
     */
    private var isSystemMove = false
    /**
     * Must be assigned before quest progress arrives, because the progress observer calls it and
     * an unassigned lateinit throws.
     */
    lateinit var listener: AlarmBottomSheetFinishListener

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, which
     * registerForActivityResult requires.
     */
    private val notificationRequestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            val isGranted = it
            if (isGranted) {
                alarmAgreeClick(true)
            } else {
                // Example: tap at 10,000 ms and denial at 10,300 ms gives 300 < 1000, so settings
                // open; a denial after the user spent 2 s in the system dialog does not.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) && System.currentTimeMillis() - touchMillis < 1000) { // 권한 거부로만 이뤄진 경우
                    // 설정으로 이동
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", context?.packageName, null)
                    startActivity(intent)
                    isSystemMove = true
                }
            }
        }

    private fun permissionNotificationCheck() {

        // Without the permission the request is launched; with it the agree dialog is shown
        // instead.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            permissionNotification(requireActivity())
        } else {
            val dialog = CenterAlarmAgreeDialogFragment.newInstance(this)
            dialog.isCancelable = false
            dialog.show(parentFragmentManager, "api_error")
        }
    }

    @TargetApi(33)
    fun permissionNotification(activity: Activity) {
        // Does nothing when the permission is already granted.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {

                notificationRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

            } else {
                //실제 권한 요청을 날리는 곳

                notificationRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Holds the last choice; alarmNest reads it when the presenter answers.
     */
    var req = AlarmReq(false)

    /**
     * Called by the presenter after the alarm request. When enabled, the sheet waits for
     * progressLiveData before closing. When disabled, it closes at once and the listener is not
     * called.
     */
    override fun alarmNest(data: MessageData) {
        // 알람 설정
        onToastCustom(data.message)

        Hawk.put("alarmData${hawkProfile().userId}", AlarmData(req.isEnabled, null))

        // Missing arguments fall back to an empty string and 0.
        val questType = arguments?.getString("questType") ?: ""
        val unitId = arguments?.getInt("unitId", 0) ?: 0
        val userQuestId = arguments?.getInt("userQuestId", 0) ?: 0

        if (req.isEnabled) {
            playPresenter.sendProgressQuest(unitId, userQuestId, questType)

        } else {
            dismiss()
        }
    }

    /**
     * Reached from the agree dialog, from a granted permission result and from the settings return
     * path.
     */
    override fun alarmAgreeClick(isAgree: Boolean) {
        req = AlarmReq(isAgree)
        Hawk.put("alarmData${hawkProfile().userId}", AlarmData(req.isEnabled, null))
        presenter.alarm(req)

        setFirebaseAnalyticsBySHEET_PushAuthorization(if (isAgree) "allow" else "deny")
    }

    override fun error(data: ErrorData, type: ErrorType) {}

    override fun start() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomSheet = view.parent as View
        (BottomSheetBehavior.from(bottomSheet)).state = BottomSheetBehavior.STATE_EXPANDED

        // Integer division comes first: for 2005 px, 2005 / 10 = 200, and 200 × 9.8 gives 1960 px.
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.layoutParams?.height = ((requireActivity().resources.displayMetrics.heightPixels / 10) * 9.8).toInt()

        setGuide()

        // Created after the click handler is set; alarmAgreeClick needs it, so taps must not reach
        // it before this line.
        presenter = GuidePresenter(mContext)
        presenter.view = this

        // Any emission, whatever its value, dismisses the sheet and notifies the listener.
        playPresenter.progressLiveData.observe(viewLifecycleOwner) {
            dismiss()
            listener.alarmBottomSheetFinish()
        }
    }

    private fun setGuide() {
        binding.ivMain.setImageResource(R.drawable.on_boarding_01_alarm)
        binding.tvTitle.text = getString(R.string.str_guide_step_title_1)
        binding.tvDesc.text = getString(R.string.str_guide_step_description_1)

        // INVISIBLE keeps the layout space of the hidden block.
        binding.clType.visibility = View.INVISIBLE

        binding.tvButton.isSelected = true

        binding.tvButton.setOnClickListener {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                // Below API 33 no runtime request is made; the agree dialog is shown instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    touchMillis = System.currentTimeMillis() // 기록
                    permissionNotificationCheck()
                } else {
                    val dialog = CenterAlarmAgreeDialogFragment.newInstance(this)
                    dialog.isCancelable = false
                    dialog.show(parentFragmentManager, "api_error")
                }
            } else {
                val dialog = CenterAlarmAgreeDialogFragment.newInstance(this)
                dialog.isCancelable = false
                dialog.show(parentFragmentManager, "api_error")
            }
        }
    }

    private fun checkAllowNotification() {
        // Runs on the main dispatcher. It only acts once after settings were opened from the denial path,
        // and only if the permission is now granted.
        CoroutineScope(Dispatchers.Main).async {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED &&
                isSystemMove) {
                isSystemMove = false
                alarmAgreeClick(true)
            }
        }
    }

    /**
     * Returning from the settings screen resumes the fragment, so the grant is checked here.
     */
    override fun onResume() {
        super.onResume()
        checkAllowNotification()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the presenter's disposables when the view goes away.
        presenter.disposablesClear()
    }
}

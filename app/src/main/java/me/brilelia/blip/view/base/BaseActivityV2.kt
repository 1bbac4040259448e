/*
 * Base activity that builds its view binding with the supplied factory, sets it as content, and
 * runs a screenshot detector from onStart to onStop. When a capture is reported, it reads the last
 * screen name stored in Hawk under "screen_view" and maps it to a short section tag. If permission
 * was granted, it overlays a ScreenshotToastView on the decor view, then logs an analytics event
 * either way. The overlay's share click comes back through screenshotShareItemClick, which opens a
 * share chooser. The class also forwards resume and pause to IronSource and offers helpers for
 * toasts, a single loading dialog, haptics and a quest-complete sheet. binding is only valid
 * between onCreate and onDestroy.
 */
package me.brilelia.blip.view.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ironsource.mediationsdk.IronSource
import com.orhanobut.hawk.Hawk

import java.lang.ref.WeakReference

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ToastCustomBinding
import me.brilelia.blip.dialog.QuestSuccessBottomSheet
import me.brilelia.blip.listener.ScreenshotShareClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByTakeScreenshot
import me.brilelia.blip.util.setFirebaseAnalyticsMultiValue
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.custom.layoutview.toast.ScreenshotToastView
import me.brilelia.blip.view.custom.screenshot.ScreenshotDetector

/**
 * Subclasses pass their generated binding's one-argument inflate function. The activity is itself
 * the screenshot listener and the share-click listener handed to the overlay.
 */
open class BaseActivityV2<B : ViewBinding>(val bindingFactory: (LayoutInflater) -> B) : AppCompatActivity(), LifecycleOwner, ScreenshotDetector.ScreenshotDetectorListener, ScreenshotShareClickListener {
    private var _binding: B? = null
    /**
     * _binding is null before onCreate and after onDestroy, so reading binding then throws through
     * !!. Callers unsure of timing should test checkBinding() first.
     */
    val binding: B get() = _binding!!
    private var toast: Toast? = null
    /**
     * Holds the most recent captured image so onShareImage and the overlay can use it.
     */
    private var screenShotUri: Uri? = null
    private var screenshotDetector: ScreenshotDetector? = null
    /**
     * Screen name read from Hawk at capture time; it chooses both the overlay tag and the
     * analytics name.
     */
    private var screenView: String = ""
    /**
     * Tracks at most one loading dialog; it is null when none has been built or after
     * onHideLoading dismissed it.
     */
    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setContentView, because its root is the content view.
        _binding = bindingFactory(layoutInflater)
        // On API 35 and up, the root is set to fit system windows so its content is inset from the
        // system bars instead of drawn beneath them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.root.setFitsSystemWindows(true)
        }
        setContentView(binding.root)
        // Created once per activity instance with this activity as context, as a weak reference
        // and as listener; onStart and onStop start and stop it.
        screenshotDetector = ScreenshotDetector(this, WeakReference(this), this)
    }

    /**
     * True only between onCreate and onDestroy, letting late callbacks avoid the !! throw in
     * binding.
     */
    fun checkBinding(): Boolean {
        return _binding != null
    }

    /**
     * Sets the app's language to the given BCP 47 tag (for example "ko" or "zh-TW"); AppCompat
     * recreates the started activities in that locale.
     */
    fun onChangeLocale(language: String) {
        // forLanguageTags also takes a comma-separated list, so "ko,en" would set a preference
        // order.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy so the destroyed view tree is no longer referenced; any
        // later binding access throws.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        screenshotDetector?.start()
    }

    override fun onStop() {
        super.onStop()
        screenshotDetector?.stop()
    }

    /**
     * Permission granted: overlay shown and analytics value 1.
     */
    override fun onScreenCaptured(uri: Uri) {
        screenShotUri = uri
        screenView = Hawk.get("screen_view", "")
        onShareImage(true)
    }

    /**
     * Same bookkeeping as onScreenCaptured, but no overlay is shown and analytics records 0.
     */
    override fun onScreenCapturedWithDeniedPermission(uri: Uri) {
        screenShotUri = uri
        screenView = Hawk.get("screen_view", "")
        onShareImage(false)
    }

    private fun onShareImage(isPermission: Boolean) {
        Dlog.e("screenView: $screenView")

        // Tag for the overlay, e.g. "RadarDetailActivity" gives "radar". Screens not listed,
        // including a missing "screen_view" key read as "", give an empty tag.
        val where = when (screenView) {
            "RadarKeywordActivity", "RadarFragment", "RadarDetailActivity" -> "radar"
            "LaboratoryFragment" -> "lab"
            "ArtistboardFragment" -> "artistBoard"
            "ScheduleFragment" -> "schedule"
            "ArtistSuggestStateActivity" -> "artistSuggest"
            else -> ""
        }

        // Nothing is shown or logged while no capture URI has been stored.
        screenShotUri?.let { uri ->
            if (isPermission) {
                // Added straight to the decor view so the overlay sits above all activity content.
                val view = ScreenshotToastView(this)
                view.setListener(this)
                view.setWhere(where)
                val decorView = window.decorView as ViewGroup
                decorView.addView(view)
                view.onScreenshotVisible(uri)
            }

            // Same mapping as where except the fallback: an unlisted screen is logged as "none".
            val analyticsName = when (screenView) {
                "RadarKeywordActivity", "RadarFragment", "RadarDetailActivity" -> "radar"
                "LaboratoryFragment" -> "lab"
                "ArtistboardFragment" -> "artistBoard"
                "ScheduleFragment" -> "schedule"
                "ArtistSuggestStateActivity" -> "artistSuggest"
                else -> "none"
            }

            if (analyticsName.isNotEmpty()) {
                setFirebaseAnalyticsByTakeScreenshot(analyticsName, if (isPermission) 1 else 0)
            }
        }
    }

    /**
     * Sends the image as EXTRA_STREAM together with the download-link string as text, offered in a
     * chooser titled "Blip"; a null URI is passed through as is.
     */
    override fun screenshotShareItemClick(screenshotUri: Uri?) {
        val intent = Intent(Intent.ACTION_SEND).also {
            it.type = "image/*"
            it.putExtra(Intent.EXTRA_STREAM, screenshotUri)
            it.putExtra(Intent.EXTRA_TEXT, getString(R.string.str_main_toast_screen_shot_download_url))
        }
        startActivity(Intent.createChooser(intent, "Blip"))
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        // A long press on Back is consumed here so no default long-press handling runs; every
        // other key goes to super.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyLongPress(keyCode, event)
        }
    }

    /**
     * Null or empty messages are ignored. Any earlier toast from this method is cancelled first,
     * so rapid calls replace each other instead of queuing. The toast uses applicationContext.
     */
    fun onToastCustom(message: String?, type: Int = Toast.LENGTH_SHORT) {
        message.let {
            if (!it.isNullOrEmpty()) {
                if (toast != null) {
                    toast?.cancel()
                }
                Toast.makeText(applicationContext, message, type).also { t ->
                    toast = t
                }.show()
            }
        }
    }

    fun onShowLoading(context: Context?) {
        try {
            // context is cast to Activity, so it must be one that is not finishing. Any exception
            // in this method, including a failed cast, is caught with no further action.
            if (context != null && !(context as Activity).isFinishing) {
                // Builds a non-cancelable dialog holding only a ProgressBar. While a tracked
                // dialog is still showing, the call does nothing, so repeated calls never stack
                // dialogs.
                if (loadingDialog == null) {
                    loadingDialog = Dialog(context, R.style.DefaultLoading)
                    loadingDialog?.setContentView(
                        ProgressBar(context),
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                    loadingDialog?.setCancelable(false)
                    loadingDialog?.show()
                } else {
                    // A tracked dialog that was dismissed elsewhere is replaced by a fresh one
                    // rather than re-shown.
                    if (!loadingDialog!!.isShowing) {
                        loadingDialog = null
                        loadingDialog = Dialog(context, R.style.DefaultLoading)
                        loadingDialog?.setContentView(
                            ProgressBar(context),
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                        loadingDialog?.setCancelable(false)
                        loadingDialog?.show()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    fun onHideLoading() {
        try {
            // Dismisses only a showing dialog, then drops the reference so the next onShowLoading
            // builds anew; failures go to setFirebaseCrashLogRecord.
            if (loadingDialog != null && loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    fun onHaptic() {
        try {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val mode = audioManager.ringerMode
            // No haptic in silent ringer mode; otherwise FLAG_IGNORE_GLOBAL_SETTING makes the view
            // vibrate regardless of the system haptic setting.
            if (mode == AudioManager.RINGER_MODE_SILENT) return
            window?.decorView?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }


    override fun onResume() {
        super.onResume()
        // IronSource is told of every resume and pause of any subclass.
        IronSource.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    /**
     * Shows QuestSuccessBottomSheet with the quest under "quest", then records the photo-card flag
     * and logs "quest_completed". bundleOf requires quest to be a type a Bundle can hold.
     */
    protected fun questCompletePopup(quest: Quest?) {
        QuestSuccessBottomSheet().also {
            it.arguments = bundleOf("quest" to quest)
            it.show(supportFragmentManager, "success")
        }

        // Current artist unit stored under "unitData", used only for the analytics fields.
        val unitData = Hawk.get<ArtistUnitsData>("unitData")
        val profile = hawkProfile()
        // A null quest, or a missing level, is logged as 0.
        val id = quest?.questId ?: 0
        val level = quest?.completePlanetLevel?.level ?: 0

        quest?.photoCardPath?.let {
            if (it.isNotEmpty()) {
                val unitId = Hawk.get("unitId", 0)
                // The key joins unit id and card path; for example, unitId 3 and path "a.png" give
                // "photoCard3a.png", stored as true.
                Hawk.put("photoCard$unitId$it", true)
            }
        }

        setFirebaseAnalyticsMultiValue(
            "quest_completed",
            mapOf(
                "artistUnitId" to unitData.unitId,
                "artistUnitName" to unitData.unitArtist.name,
                "planetLevel" to level,
                "quest_id" to id,
                "is_super" to profile.isSubscriptionUser
            )
        )
    }

    /**
     * Shows the ToastCustomBinding layout with the message. Unlike onToastCustom, it does not
     * cancel earlier toasts and shows null or empty text too.
     */
    fun onNewToastCustom(message: String?) {
        val inflater = LayoutInflater.from(this)
        Toast(this).also {
            // This local binding is the toast layout and shadows the activity's binding.
            val binding = ToastCustomBinding.inflate(inflater)
            it.view = binding.root
            it.view?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.tvText.text = message
            it.show()
        }
    }
}

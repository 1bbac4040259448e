/*
 * Shows a single ScheduleFanLogKeepFragment inside the flMain container, built from intent extras,
 * with stored values used when extras are missing. onCreate registers with EventBus and the back
 * callback, then start sets the status bar and onData reads the inputs and adds the fragment. An
 * ActivityFinishEvent posted on EventBus closes the activity, and onDestroy unregisters it.
 */
package me.brilelia.blip.view

import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityScheduleFanlogKeepBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_KeepList
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScheduleFanLogKeepActivity : BaseActivityV2<ActivityScheduleFanlogKeepBinding>(ActivityScheduleFanlogKeepBinding::inflate) {
    private var unitId: Int = 0

    private lateinit var profile: Profile
    private lateinit var userProfile: Profile
    private var userId: String = ""
    private var isHot: Boolean = false

    /**
     * Without this callback, a back press would first pop the fragment's back stack entry and
     * leave an empty container. Finishing here closes the screen in one press.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    override fun onDestroy() {
        // Unregistering here pairs with the register call in onCreate, so the subscriber is not
        // left referenced after the activity is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun onBackProcess() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    fun start() {
        setStatusBar(this, this, R.color.colorFanlogBg, true)
        onData()
    }

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        // A positive unitId extra replaces the stored value. For example, an extra of 7 gives 7,
        // while a missing extra or 0 keeps the Hawk value.
        intent?.getIntExtra("unitId", 0)?.let {
            unitId = if (it > 0) it else unitId
        }
        profile = hawkProfile()
        // Android 13 and later use the typed overload. Both branches fall back to the stored
        // profile when no userProfile extra is present.
        userProfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("userProfile", Profile::class.java)?.let { it } ?: profile
        } else {
            intent?.getParcelableExtra<Profile>("userProfile")?.let { it } ?: profile
        }
        userId = intent?.getStringExtra("userId") ?: ""
        val where = intent?.getStringExtra("where") ?: ""
        // When the extra is missing, or is not a Calendar on older versions, the current time is
        // used.
        val date: Calendar =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent?.getSerializableExtra("date", Calendar::class.java) ?: Calendar.getInstance()
            else
                (intent?.getSerializableExtra("date") as? Calendar) ?: Calendar.getInstance()

        isHot = intent?.getBooleanExtra("isHot", false) ?: false
        Dlog.e("userProfile: $userProfile, userId: $userId, where: $where")

        // After recreation, the fragment manager restores the fragment tagged "fanLogKeep". The
        // check keeps a second copy from being stacked on top of it.
        if (supportFragmentManager.findFragmentByTag("fanLogKeep") == null) {
            supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.flMain,
                    ScheduleFanLogKeepFragment.newInstance(userProfile, userId, where, date, isHot),
                    "fanLogKeep"
                ).addToBackStack("fanLogKeep")
            }.commitAllowingStateLoss()
        }

        setFirebaseAnalyticsByPAGE_KeepList(400, "scheduleDetail")
    }

    /**
     * MAIN delivery makes finish run on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

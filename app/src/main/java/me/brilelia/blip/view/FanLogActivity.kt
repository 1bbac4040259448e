/*
 * Hosts a profile screen in a full-screen window with a transparent status bar. onCreate registers
 * with EventBus and a back callback, then start() sizes the status-bar spacer and adds the profile
 * fragment built from intent extras. The profile shown comes from the intent or else from the
 * stored profile. The stored unit id is replaced only by a positive unit id from the intent. The
 * activity finishes on back press or when an ActivityFinishEvent arrives on the main thread.
 */
package me.brilelia.blip.view

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityFanlogBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.getStatusBarHeight
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFullscreen
import me.brilelia.blip.util.setStatusBarDarkIcons
import me.brilelia.blip.util.setStatusBarHeight
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FanLogActivity : BaseActivityV2<ActivityFanlogBinding>(ActivityFanlogBinding::inflate)
{
    private var userId = ""
    private lateinit var profile: Profile
    private lateinit var userProfile: Profile

    private var unitId = 0
    private var isHot = false

    /**
     * Status bar height in pixels; it stays 0 until onStatusHeight measures it.
     */
    private var height = 0

    override fun onDestroy()
    {
        EventBus.getDefault().unregister(this)
        if (isDestroyed == false) GlideApp.with(this).clear(binding.root)

        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    fun start()
    {
        onStatusHeight()

        onData()
    }

    private fun onStatusHeight()
    {
        // Runs before height is measured, but with isVisible false it pads flMain by 0 anyway,
        // hides the spacer and turns off dark status icons.
        setStatusBarColor(false, false)
        window.statusBarColor = Color.TRANSPARENT

        val resources = resources

        height = getStatusBarHeight(resources)

        var layoutParams = binding.vStatus.layoutParams


        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        // The spacer matches the status bar exactly so it can reserve that strip when made
        // visible.
        layoutParams.height = height

        binding.vStatus.layoutParams = layoutParams
    }

    private fun setStatusBarColor(isVisible: Boolean, dark: Boolean)
    {
        setStatusBarHeight(if (isVisible) height else 0, binding.flMain)
        binding.vStatus.visibility = if (!isVisible) View.GONE else View.VISIBLE

        window.setFullscreen(true)
        window.setStatusBarDarkIcons(dark)
    }

    /**
     * Enabled from creation, so back presses that reach this callback finish the activity through
     * onBackProcess.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true)
    {
        override fun handleOnBackPressed()
        {
            onBackProcess()
        }
    }

    fun onBackProcess()
    {
        finish()
    }

    @kotlin.Suppress("DEPRECATION")
    private fun onData()
    {
        // Stored unit id defaults to 0. An intent value replaces it only when greater than 0:
        // stored 5 with extra 0 stays 5, while extra 3 gives 3.
        unitId = Hawk.get("unitId", 0)
        profile = hawkProfile()

        // The typed getParcelableExtra exists only from API 33. Older versions use the untyped
        // call, where the safe cast turns a non-Profile value into null.
        val userProfileExtra: Profile?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            userProfileExtra = intent.getParcelableExtra("userProfile", Profile::class.java)
        }
        else
        {
            userProfileExtra = intent.getParcelableExtra<Parcelable>("userProfile") as? Profile
        }

        // Without a profile in the intent, show the signed-in user's own profile
        userProfile = userProfileExtra ?: profile

        // An explicit userId extra takes precedence over the id in the chosen profile.
        userId = intent.getStringExtra("userId") ?: userProfile.userId
        val stringFrom = intent.getStringExtra("where") ?: ""

        val unitId = intent.getIntExtra("unitId", 0)
        this.unitId = if (unitId > 0) unitId else this.unitId

        isHot = intent.getBooleanExtra("isHot", false)

        Dlog.e("userProfile: $userProfile, userId: $userId, where: $stringFrom, unitId: ${this.unitId}, isHot: $isHot")

        val profileFragment = ProfileFragment.newInstance(userId = userId, where = stringFrom, unitId = this.unitId, isHot = isHot)

        // The tag check keeps a second copy from being added when the fragment manager already
        // holds one, for example after recreation.
        if (supportFragmentManager.findFragmentByTag("fanLog") == null)
        {
            supportFragmentManager.beginTransaction()
                .add(R.id.flMain, profileFragment, "fanLog")
                .addToBackStack("fanLog")
                .commitAllowingStateLoss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent)
    {
        Dlog.e("event: $event")
        finish()
    }
}

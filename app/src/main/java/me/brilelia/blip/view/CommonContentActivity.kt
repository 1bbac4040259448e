/*
 * Reads the "tab" and "subType" extras and three stored login flags, turns the flags into one
 * userState value, and puts a single preview fragment into flMain. onCreate registers for EventBus
 * events and the back callback before start runs, and onDestroy unregisters. Each exit path ends
 * in a plain finish.
 */
package me.brilelia.blip.view

import android.os.Bundle

import androidx.activity.OnBackPressedCallback

import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityCommonContentBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts a single preview fragment. It closes on back, on the close button, or when any
 * ActivityFinishEvent is posted.
 */
class CommonContentActivity : BaseActivityV2<ActivityCommonContentBinding>(ActivityCommonContentBinding::inflate) {
    private var isLogin = false
    private var isPreview = false
    private var isSocialLogin = false

    /**
     * Never reassigned here, so the preview fragment is always built with type "4".
     */
    private var type = "4"
    private var tab = ""
    private var subType = ""
    private var userState = ""

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    fun onBackProcess() {
        finish()
    }

    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackProcess()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this)

        // Back is intercepted so the activity finishes outright instead of first popping the
        // "regitHot" back stack entry.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        start()
    }

    fun start() {
        onData()
        onClick()
    }

    private fun onData() {
        // A missing extra becomes an empty string rather than null, so newInstance always gets
        // non-null values.
        tab = intent.getStringExtra("tab") ?: ""
        subType = intent.getStringExtra("subType") ?: ""

        // Each flag reads as false when Hawk holds no value under its key.
        isSocialLogin = Hawk.get("isSocialLogin", false)
        isPreview = Hawk.get("isPreview", false)
        isLogin = Hawk.get("isLogin", false)

        // Checks are ordered, so isLogin wins over isPreview, which wins over isSocialLogin.
        userState =
            when {
                isLogin -> "loggedIn"
                isPreview -> "browse"
                isSocialLogin -> "notLoggedIn_snsLoggedIn"
                else -> "notLoggedIn_browse"
            }

        // After re-creation the fragment manager has already restored the tagged fragment, so
        // adding another here would stack a duplicate preview.
        if (supportFragmentManager.findFragmentByTag("regitHot") != null) return

        // commitAllowingStateLoss does not throw if the state was already saved, but that
        // transaction may then be lost.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.flMain, RegitCommonPreviewFragment.newInstance(type, tab, subType), "regitHot")
            .addToBackStack("regitHot")
            .commitAllowingStateLoss()
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener {
            finish()
        }
    }

    /**
     * Any posted ActivityFinishEvent finishes this activity, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

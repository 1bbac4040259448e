/*
 * Shows LaboratoryFragment inside flMain for the "sourceId" and "songId" extras, each 0 when
 * missing. The back icon, back presses and an ActivityFinishEvent from EventBus each finish the
 * activity. The bus registration made in onCreate is removed in onDestroy.
 */
package me.brilelia.blip.view

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityLaboratoryBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LaboratoryActivity : BaseActivityV2<ActivityLaboratoryBinding>({ ActivityLaboratoryBinding.inflate(it) }) {

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    fun start() {
        onData()
        onClick()
    }

    private fun onData() {
        // The fragment is added only when no "laboratory" tag exists, so a recreated activity does
        // not add a second copy. commitAllowingStateLoss does not throw if the state has already
        // been saved.
        val sourceId = intent.getIntExtra("sourceId", 0)
        val songId = intent.getIntExtra("songId", 0)

        // LaboratoryFragment
        if (supportFragmentManager.findFragmentByTag("laboratory") == null) supportFragmentManager.beginTransaction().add(R.id.flMain, LaboratoryFragment.newInstance(sourceId, songId), "laboratory").addToBackStack("laboratory").commitAllowingStateLoss()
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }


    // The callback takes every back press, so the fragment's back-stack entry is never popped by
    // it; the activity finishes instead.
    fun onBackProcess() {
        finish()
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }
}

package me.brilelia.blip.view

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.activity.OnBackPressedCallback

import com.google.firebase.crashlytics.FirebaseCrashlytics

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityCollectionMediaLinkBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.MediaLinkSearchEditEvent
import me.brilelia.blip.eventbus.MediaLinkSearchEvent
import me.brilelia.blip.eventbus.MediaLinkSearchKeywordEvent
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts the history fragment and at most one search fragment above it. The first search adds the
 * search fragment; later searches post MediaLinkSearchEvent to it.
 */
class CollectionMediaLinkActivity :
    BaseActivityV2<ActivityCollectionMediaLinkBinding>(ActivityCollectionMediaLinkBinding::inflate) {
    // BACK PRESSED CALL BACK
    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            // System back follows the same path as ivBack, so it pops the search fragment before
            // leaving.
            override fun handleOnBackPressed() {
                // BACK STACK PROCESS
                onBackProcess()
            }
        }

    /**
     * Subscribed only between onStart and onStop. Non-sticky events posted while the activity is
     * stopped, including ActivityFinishEvent, are not delivered here.
     */
    override fun onStart() {
        super.onStart()

        // EVENT BUS REGISTER
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        // EVENT BUS UNREGISTER
        EventBus.getDefault().unregister(this)
    }

    // BACK STACK PROCESS
    fun onBackProcess() {
        // HIDE KEYBOARD
        hideKeyboard(this)

        // The history fragment is the first back-stack entry. A count of 1 means only history
        // remains, so the activity finishes instead of popping to an empty container.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            // BACK GONE
            binding.ivBack.visibility = View.GONE

            // POP BACK STACK FRAGMENT
            supportFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // BACK PRESSED DISPATCHER
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // START
        start()
    }

    // START
    fun start() {
        // ON DATA
        onData()

        // ON CLICK
        onClick()

        // HISTORY FRAGMENT
        if (supportFragmentManager.findFragmentByTag("mediaLinkHistory") == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.flMain, CollectionMediaLinkHistoryFragment.newInstance(), "mediaLinkHistory")
                .addToBackStack("mediaLinkHistory")
                .commitAllowingStateLoss()
        }
    }

    // ON DATA
    fun onData() {
    }

    // ON CLICK
    private fun onClick() {
        // BACK
        binding.ivBack.setOnClickListener {
            onBackProcess()
        }

        // CLOSE
        binding.ivClose.setOnClickListener {
            // Close finishes at once, whatever the back stack holds.
            finish()
        }

        // SEARCH ACTION
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            // ACTION SEARCH
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // SEARCH
                onSearch()
            }
            // Returning true consumes every editor action, not only IME_ACTION_SEARCH.
            true
        }

        // SEARCH ADD
        binding.etSearch.setTagAddCallBack {
            // Adding a tag runs the same search as the IME search action.
            onSearch()
        }
    }

    // SEARCH
    private fun onSearch() {
        // BACK VISIBLE
        binding.ivBack.visibility = View.VISIBLE

        // SEARCH KEYWORD
        val search = binding.etSearch.text.toString()

        // CHECK
        if (search.isNotEmpty()) {
            // FRAGMENT COUNT
            if (supportFragmentManager.backStackEntryCount < 2) {
                // MEDIA LINK SEARCH FRAGMENT
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.flMain, CollectionMediaLinkSearchFragment.newInstance(search), "mediaLinkSearch")
                    .addToBackStack("mediaLinkSearch")
                    .commitAllowingStateLoss()
            } else {
                // MEDIA LINK SEARCH EVENT POST
                EventBus.getDefault().post(MediaLinkSearchEvent(search))
            }

            // MEDIA LINK SEARCH KEYWORD EVENT POST
            EventBus.getDefault().post(MediaLinkSearchKeywordEvent(search))
        }
    }

    // EVENT BUS MEDIA LINK SEARCH EDIT
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaLinkSearchEditEvent(mediaLinkSearchEditEvent: MediaLinkSearchEditEvent) {
        // BACK VISIBLE
        binding.ivBack.visibility = View.VISIBLE

        // SET SEARCH KEYWORD
        binding.etSearch.setText(mediaLinkSearchEditEvent.search)

        // A failure moving the cursor is logged to Crashlytics and swallowed; the new text stays
        // set.
        try {
            // SEARCH TEXT
            val searchText = binding.etSearch.text

            // CHECK
            if (searchText != null) {
                // MOVE CURSOR TO END
                binding.etSearch.setSelection(searchText.length)
            }
        } catch (e: Exception) {
            // LOG
            FirebaseCrashlytics.getInstance().log(e.message.toString())
        }
    }

    // EVENT BUS ACTIVITY FINISH
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(activityFinishEvent: ActivityFinishEvent) {
        // LOG
        Dlog.e("event: $activityFinishEvent")

        // FINISH
        finish()
    }
}

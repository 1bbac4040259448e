/*
 * Hosts one ArtistboardFragment in flMain, built from intent extras, below a transparent
 * fullscreen status bar with a sized spacer view. onCreate registers the activity on the default
 * EventBus, which onDestroy undoes, and adds a back callback that finishes it. It then calls
 * start, which sets up the status bar before onData adds the fragment. Main-thread events either
 * show a content mark for a page or finish the activity. Clicking a mark opens
 * ArchiveFullActivity.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityArtistboardBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.ContentMarkArtistboardEvent
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getStatusBarHeight
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ArtistBoard
import me.brilelia.blip.util.setFullscreen
import me.brilelia.blip.util.setStatusBarDarkIcons
import me.brilelia.blip.util.setStatusBarHeight
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArtistboardActivity : BaseActivityV2<ActivityArtistboardBinding>(bindingFactory = ActivityArtistboardBinding::inflate), MarkArchiveClickListener {

    /**
     * Holds the status bar height. It stays 0 until onStatusHeight reads it, and setStatusBarColor
     * uses it only when isVisible is true.
     */
    private var height = 0

    /**
     * Enabled from the start, so back presses reach onBackProcess.
     */
    private val onBackPressedCallback = object: OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no subscribed event reaches an activity being torn
        // down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
        // Passing this activity as the lifecycle owner removes the callback automatically once it
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        start()
    }

    /**
     * Only finishes the activity and does not pop the fragment that onData added to the back
     * stack.
     */
    fun onBackProcess(){
        finish()
    }

    /**
     * Sets up the status bar and spacer first, then the fragment, mark listener and analytics in
     * onData.
     */
    fun start(){
        onStatusHeight()
        onData()
    }

    private fun onStatusHeight(){
        // Called with isVisible false, so flMain gets a 0 status bar height and vStatus is hidden.
        // At this point height is still 0.
        setStatusBarColor(false, false)
        window.statusBarColor = Color.TRANSPARENT
        // Stored after the call above, so the stored value only applies to later setStatusBarColor
        // calls.
        height = resources.getStatusBarHeight()

        val layoutParams = binding.vStatus.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = height
        binding.vStatus.layoutParams = layoutParams
    }

    private fun setStatusBarColor(isVisible: Boolean, dark: Boolean){
        // With isVisible false, flMain gets 0 regardless of height. With isVisible true, it gets
        // the stored height.
        setStatusBarHeight(if (isVisible) height else 0, binding.flMain)
        binding.vStatus.visibility = if (isVisible) View.VISIBLE else View.GONE
        window.setFullscreen(true)
        // Dark status bar icons are forced on Android 15 (VANILLA_ICE_CREAM) and later, whatever
        // dark is.
        window.setStatusBarDarkIcons((dark || Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM))
    }

    private fun onData(){
        // Missing extras fall back to 0 for artistId, focus and collectionId, and to an empty
        // string for subType and where.
        val artistId = intent.getIntExtra( "artistId", 0)
        val focus = intent.getIntExtra("focus", 0)
        val collectionId = intent.getLongExtra("collectionId", 0)
        val subType = intent.getStringExtra("subType") ?: ""
        val where = intent.getStringExtra("where") ?: ""

        // The tag check keeps a recreated activity, whose fragment manager restores the fragment,
        // from adding a second copy. For example, where equal to alarm gives type 2, and any other
        // value, including empty, gives 1. commitAllowingStateLoss lets the commit run even after
        // state is saved.
        if (supportFragmentManager.findFragmentByTag("artistBoard") == null) supportFragmentManager.beginTransaction()
            .add(
                R.id.flMain,
                ArtistboardFragment.newInstance(
                    type = if (where == "alarm") 2 else 1,
                    artistId = artistId,
                    focus = focus,
                    collectionId = collectionId,
                    subType = subType
                ),
                "artistBoard"
            )
            .addToBackStack("artistBoard")
            .commitAllowingStateLoss()

        // cmtv reports mark clicks back through markArchiveItemClick.
        binding.cmtv.setListener(this)
        setFirebaseAnalyticsByPAGE_ArtistBoard()
    }

    override fun markArchiveItemClick(page: String) {
        Dlog.e("page: $page")
        // Passes the clicked page to ArchiveFullActivity as the page extra.
        startActivity(Intent(this, ArchiveFullActivity::class.java).apply { putExtra("page", page) })
    }

    /**
     * Runs on the main thread, so cmtv can be updated directly with the event's page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContentMarkArtistboardEvent(event: ContentMarkArtistboardEvent){
        Dlog.e("event: $event")
        binding.cmtv.onContentMarkVisible(page = event.page)
    }

    /**
     * Finishes this activity for any ActivityFinishEvent posted while it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent){
        Dlog.e("event: $event")
        finish()
    }
}

/*
 * Displays a YouTube search result received in the launching intent under "youtube" and returns
 * the user's choice to the caller as an activity result. onCreate registers with EventBus and runs
 * start. start binds the title, channel, description, view count, date and thumbnail, then
 * attaches the click handlers. Close returns type "close", add returns type "add" with a media
 * value built from the item, and tapping the image opens the video's watch page in InWebActivity.
 * An ActivityFinishEvent posted on the bus finishes the activity, and the registration made in
 * onCreate is removed in onDestroy.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import me.brilelia.blip.databinding.ActivityCollectionLinkDetailBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.YoutubeSearchItem
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getYoutubeImageSize
import me.brilelia.blip.util.loadUrl
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionLinkDetailActivity :
    BaseActivityV2<ActivityCollectionLinkDetailBinding>(ActivityCollectionLinkDetailBinding::inflate) {
    // YOUTUBE DATA
    private lateinit var data: YoutubeSearchItem

    /**
     * Unregistering before super.onDestroy pairs with the registration in onCreate, so the bus
     * keeps no reference to a destroyed activity.
     */
    override fun onDestroy() {
        // EVENT BUS UNREGISTER
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // EVENT BUS REGISTER
        EventBus.getDefault().register(this)

        // START
        start()
    }

    // START
    fun start() {
        // ON DATA
        onData()

        // ON CLICK
        onClick()
    }

    // ON DATA
    private fun onData() {
        // GET YOUTUBE
        val item =
            when {
                // From API 33 the typed getParcelableExtra is used. Below that, the untyped result
                // is cast with as?, so a missing or wrong-type extra yields null and takes the
                // finish branch.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intent.getParcelableExtra("youtube", YoutubeSearchItem::class.java)
                else -> intent.getParcelableExtra<Parcelable>("youtube") as? YoutubeSearchItem
            }

        // CHECK
        if (item != null) {
            // SET DATA
            data = item

            // TITLE
            binding.tvTitle.text = data.videoSnippet.title
            binding.tvName.text = data.videoSnippet.channelTitle
            binding.tvDesc.text = data.videoSnippet.description

            // COUNT
            val viewCount = data.statistics.viewCount?.let { getNumberComma(it.toLong()) } ?: "0"
            // A null view count shows "0". Otherwise the string is parsed with toLong and
            // formatted by getNumberComma, for example "1234567" becomes getNumberComma(1234567L).
            binding.tvCount.text = viewCount

            // DATE
            binding.tvDate.text = data.snippet.publishedAtDate.getContentDateConvert(this)

            // IMAGE
            binding.ivMain.loadUrl(data.snippet.thumbnails.high.url, thumb150(), thumb150())
        } else {
            // Without a usable item there is nothing to display, so the activity closes. data is
            // assigned only in the branch above.
            finish()
        }
    }

    // ON CLICK
    private fun onClick() {
        // BACK
        binding.ivBack.setOnClickListener {
            // FINISH
            finish()
        }

        // CLOSE
        binding.ivClose.setOnClickListener {
            // CLOSE INTENT
            val closeIntent = Intent()
            // The "type" extra lets the caller tell close from add. The back button calls finish
            // without setResult, so the caller gets the default canceled result.
            closeIntent.putExtra("type", "close")
            setResult(Activity.RESULT_OK, closeIntent)

            // FINISH
            finish()
        }

        // MAIN
        binding.ivMain.setOnBlockClick(onClickIvMain)

        // ADD
        binding.tvAdd.setOnBlockClick(onClickTvAdd)
    }

    /**
     * The listeners are stored as properties and attached through setOnBlockClick. They read data,
     * which onData assigns before onClick attaches them.
     */
    private val onClickIvMain =
        View.OnClickListener {
            // WEB INTENT
            val webIntent = Intent(this, InWebActivity::class.java)
            // The watch page address is built only from the item's videoId.
            webIntent.putExtra("url", "https://www.youtube.com/watch?v=${data.id.videoId}")
            startActivity(webIntent)
        }

    private val onClickTvAdd =
        View.OnClickListener {
            // SELECT INTENT
            val selectIntent = Intent()
            selectIntent.putExtra("type", "add")
            // The "media" extra carries whatever getYoutubeImageSize derives from the current
            // item, next to type "add".
            selectIntent.putExtra("media", getYoutubeImageSize(data))
            setResult(Activity.RESULT_OK, selectIntent)

            // FINISH
            finish()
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

/*
 * Shows a vertical list of music videos for the artist unit stored in Hawk, taken from the
 * "musicVideos" intent extra when present or otherwise loaded by the presenter for unitId. The
 * presenter reports back through musicVideosNext, error, delay and crash. The first list to arrive
 * sets up the adapter and RecyclerView, and later lists only refresh the shared musicVideoList in
 * place. Each list then scrolls to the first video of the requested song. Tapping an item opens
 * its path in InWebActivity, and the share action builds a share card whose result opens
 * ShareCardShareActivity; EventBus is registered from onCreate to onDestroy so an
 * ActivityFinishEvent can close the screen.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.MusicVideoFullMainAdapter
import me.brilelia.blip.databinding.ActivityMusicVideoFullBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.MusicVideoClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MusicVideo
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.MusicVideoFullPresenter
import me.brilelia.blip.presenter.contract.MusicVideoFullContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_ShareCard
import me.brilelia.blip.util.setFirebaseAnalyticsByPlayMilestoneMusicVideo
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardMusicVideoView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MusicVideoFullActivity : BaseActivityV2<ActivityMusicVideoFullBinding>(ActivityMusicVideoFullBinding::inflate), MusicVideoFullContract.View, MusicVideoClickListener, ShareCardResultListener {

    private lateinit var unitData: ArtistUnitsData
    private lateinit var unitArtist: UnitArtist
    private var unitId = 0
    private var songId = 0L
    private var siteSongId = 0L
    /**
     * The adapter is handed this same ArrayList instance in onApiFirst, and musicVideosNext
     * changes it with clear and addAll, so the adapter sees new data; assigning a new list here
     * after the adapter exists would leave the adapter showing the old one.
     */
    private var musicVideoList: ArrayList<MusicVideo> = ArrayList()
    /**
     * Videos passed in the intent; when this is non-empty they are shown directly and the
     * presenter is never asked to load.
     */
    private var musicVideos: ArrayList<MusicVideo> = ArrayList()
    private lateinit var musicVideoFullMainAdapter: MusicVideoFullMainAdapter
    private val musicVideoFullMainLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }
    private lateinit var presenter: MusicVideoFullPresenter
    /**
     * Stays true until the first list arrives, so the adapter, layout manager and scroll listener
     * are set up once instead of stacking a new scroll listener on every reload.
     */
    private var isApiFirst = true

    override fun onDestroy() {
        EventBus.getDefault()
            .unregister(this)
        // presenter is always set by the time this runs, because start, which creates it, is
        // called from onCreate.
        presenter.disposablesClear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault()
            .register(this)
        start()
    }

    override fun start() {
        onData()
        onClick()
        // Created after onData so that unitId has already been read when presenter.musicVideos is
        // called.
        presenter = MusicVideoFullPresenter(this)
        presenter.view = this
        if (musicVideos.size > 0) {
            musicVideosNext(musicVideos)
        } else {
            presenter.musicVideos(unitId)
        }
    }

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        // Read with no default and dereferenced on the next line, so "unitData" must already be
        // stored in Hawk before this screen opens.
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        songId = intent.getLongExtra("songId", 0)
        siteSongId = intent.getLongExtra("siteSongId", 0)
        musicVideoList = ArrayList()
        // Android 13 (TIRAMISU) and later use the typed overload, while older versions use the
        // deprecated untyped one; a missing extra becomes an empty list, which sends start down
        // the presenter path.
        musicVideos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("musicVideos", MusicVideo::class.java) ?: ArrayList()
        } else {
            @Suppress("DEPRECATION") intent.getParcelableArrayListExtra("musicVideos") ?: ArrayList()
        }
    }

    private fun onApiFirst() {
        isApiFirst = false
        musicVideoFullMainAdapter = MusicVideoFullMainAdapter().apply {
            list = musicVideoList
            holderUnitArtist = unitArtist
            holderSongId = songId
            holderSiteSongId = siteSongId
            listener = this@MusicVideoFullActivity
        }
        binding.rvMain.adapter = musicVideoFullMainAdapter
        binding.rvMain.layoutManager = musicVideoFullMainLayoutManager
        val itemAnimator = binding.rvMain.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvMain.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val offset = recyclerView.computeVerticalScrollOffset()
                // An offset of 0 means the list is at its top, so the divider under the header
                // shows only once the user has scrolled down.
                binding.vHeaderLine.visibility = if (offset > 0) View.VISIBLE else View.INVISIBLE
            }
        })
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener { finish() }
    }

    override fun musicVideosNext(dataList: ArrayList<MusicVideo>) {
        loading(false)
        musicVideoList.clear()
        musicVideoList.addAll(dataList)
        if (isApiFirst) {
            onApiFirst()
        } else {
            musicVideoFullMainAdapter.notifyDataSetChanged()
        }
        // Scroll to the first video of the requested song
        var scrollPosition = -1
        dataList.forEachIndexed { index, musicVideo ->
            if (musicVideo.song.id == songId || ((musicVideo.song.rawId?.equals(siteSongId)) == true)) {
                scrollPosition = index
                val topSmoothScroller = object : LinearSmoothScroller(this) {
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }
                // The target is one past the matched index, so a match at index 2 scrolls to
                // position 3, and the smooth scroller snaps that row to the top.
                topSmoothScroller.targetPosition = scrollPosition + 1
                // Far targets jump instead of animating through many rows: a match at index 7
                // jumps straight to position 8, while a match at index 3 smooth-scrolls to
                // position 4.
                if (scrollPosition > 4) {
                    musicVideoFullMainLayoutManager.scrollToPosition(scrollPosition + 1)
                } else {
                    musicVideoFullMainLayoutManager.startSmoothScroll(topSmoothScroller)
                }
                // Leaves musicVideosNext at the first match, so later videos of the same song are
                // ignored; with no match the scroll position is left unchanged.
                return
            }
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        // Only these codes send the user back to SplashActivity, and finishAffinity closes this
        // task's activities first; any other error just shows its message.
        if (data.code == 401 || data.code == 465 || data.code == 466) {
            startActivity(Intent(this, SplashActivity::class.java))
            finishAffinity()
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun musicVideoItemFullClick() {}

    override fun musicVideoItemClick(position: Int) {
        // position indexes musicVideoList, the list the adapter displays; analytics is logged
        // after the browser is launched, with a missing rawId sent as 0.
        val musicVideo = musicVideoList[position]
        val intent = Intent(this, InWebActivity::class.java)
        intent.putExtra("url", musicVideoList[position].path)
        startActivity(intent)
        setFirebaseAnalyticsByPlayMilestoneMusicVideo(musicVideo.song.id, 0, musicVideo.song.rawId ?: 0L, musicVideo.song.title, musicVideo.path, musicVideo.status, "milestones")
    }

    override fun musicVideoShareItemClick(position: Int) {
        // Kept in a field for getShareCard; the view is built with this activity as its listener,
        // and the activity implements ShareCardResultListener, so shareCardSuccess receives the
        // result.
        musicVideoShareData = musicVideoList[position]
        setFirebaseAnalyticsByPOPUP_ShareCard("milestone", "milestone")
        getShareCard()
    }

    private var musicVideoShareData: MusicVideo? = null

    private fun getShareCard() {
        musicVideoShareData?.let {
            val shareCardMusicVideoView = ShareCardMusicVideoView(this)
            shareCardMusicVideoView.initView(it, this)
        }
    }

    override fun shareCardSuccess(data: ShareCardData) {
        // The share screen opens only when a card image uri was produced; otherwise the result is
        // dropped silently.
        if (data.uri != null) {
            val intent = Intent(this, ShareCardShareActivity::class.java)
            intent.putExtra("shareCardData", data)
            intent.putExtra("where", "button")
            startActivity(intent)
        }
    }

    /**
     * MAIN delivery makes finish run on the UI thread, and the event is received only while
     * registered, between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

/*
 * Shows a vertical list of badges passed in through Intent extras, with artist unit data read from
 * Hawk storage under "unitData". onCreate registers with EventBus and then runs onData, which
 * builds the adapter, shows a header divider once the list is scrolled, and smooth-scrolls to the
 * badge matching targetId. Adapter callbacks come back through BadgeClickListener: an item tap
 * opens the badge path in InWebActivity, and a share tap builds a share card. The share card
 * result returns through shareCardSuccess, which opens ShareCardShareActivity. A posted
 * ActivityFinishEvent closes the screen.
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
import me.brilelia.blip.adapter.ArtistBadgeAdapter
import me.brilelia.blip.databinding.ActivityArtistBadgeDetailBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.BadgeClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Badge
import me.brilelia.blip.model.BadgeInfo
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_ShareCard
import me.brilelia.blip.util.setFirebaseAnalyticsByShowBadgeDetail
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardExceedBadgeView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArtistBadgeDetailActivity : BaseActivityV2<ActivityArtistBadgeDetailBinding>(ActivityArtistBadgeDetailBinding::inflate),
    BadgeClickListener, ShareCardResultListener {

    /**
     * Filled in onData and later read by getShareCard for the artist name, so onData must run
     * before any share tap.
     */
    private lateinit var unitData: ArtistUnitsData
    private var badgeList: ArrayList<Badge> = ArrayList()
    private var badgeTypeId = 0
    /**
     * Stays 0 when the extra is missing, and any value of 0 or below never triggers the scroll.
     */
    private var targetId = 0
    private lateinit var badgeInfo: BadgeInfo
    /**
     * Holds the badge from the latest share tap; getShareCard does nothing while this is null.
     */
    private var badgeShareData: Badge? = null
    private lateinit var artistBadgeAdapter: ArtistBadgeAdapter
    /**
     * Created on first use in onData; the same instance later receives the smooth scroller.
     */
    private val artistBadgeLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this@ArtistBadgeDetailActivity, RecyclerView.VERTICAL, false) }

    override fun onDestroy() {
        // Pairs with the register call in onCreate so EventBus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        start()
    }

    fun start() {
        onData()
        onClick()
    }

    private fun onData() {
        unitData = Hawk.get("unitData")

        // API 33 and later use the typed overload, and older versions use the untyped one; both
        // fall back to an empty list.
        badgeList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("badge", Badge::class.java) ?: ArrayList()
        } else {
            intent.getParcelableArrayListExtra("badge") ?: ArrayList()
        }
        badgeTypeId = intent.getIntExtra("badgeTypeId", 0)
        targetId = intent.getIntExtra("targetId", 0)

        // The header values come from the first badge's image and name, plus the total badge
        // count.
        badgeInfo = BadgeInfo(badgeList[0].normalImgUrl, badgeList[0].badgeName, badgeList.size)

        artistBadgeAdapter = ArtistBadgeAdapter().apply {
            list = badgeList
            holderBadgeInfo = badgeInfo
            holderBadgeTypeId = badgeTypeId
            holderTargetId = targetId
            listener = this@ArtistBadgeDetailActivity
        }

        with(binding) {
            rvMain.adapter = artistBadgeAdapter
            rvMain.setHasFixedSize(true)
            rvMain.layoutManager = artistBadgeLayoutManager
            (rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            rvMain.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // The offset is 0 only at the very top, so the divider appears as soon as any
                    // content has scrolled.
                    val scrollY = recyclerView.computeVerticalScrollOffset()

                    if (scrollY > 0) {
                        vHeaderLine.visibility = View.VISIBLE
                    } else {
                        vHeaderLine.visibility = View.INVISIBLE
                    }
                }
            })

            // Linear search: index counts the badges before the first one whose targetId matches,
            // e.g. targets [3, 7, 5] with targetId 5 give index 2.
            var isContains = false
            var index = 0
            for (item in badgeList) {
                if (targetId > 0 && item.targetId == targetId) {
                    isContains = true
                    break
                } else
                    index += 1
            }

            if (isContains) {
                val smoothScroller = object : LinearSmoothScroller(this@ArtistBadgeDetailActivity) {
                    override fun getVerticalSnapPreference(): Int {
                        // SNAP_TO_START aligns the target item's top with the top of the list.
                        return SNAP_TO_START
                    }
                }
                // The position is one past the list index, so index 2 scrolls to position 3.
                smoothScroller.targetPosition = index + 1
                artistBadgeLayoutManager.startSmoothScroll(smoothScroller)
            }

            // The badge source is taken from the first badge, with 0 used when it is null.
            setFirebaseAnalyticsByShowBadgeDetail(badgeTypeId, badgeList[0].source ?: 0)
        }
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener {
            finish()
        }
    }

    /**
     * 裝飾品圖片 item-> 網址
     */
    override fun badgeItemClick(position: Int) {
        val intent = Intent(this@ArtistBadgeDetailActivity, InWebActivity::class.java)
        intent.putExtra("url", badgeList[position].path)
        startActivity(intent)
    }

    override fun badgeShareItemClick(position: Int) {
        // Saved in a field so that getShareCard can read it.
        badgeShareData = badgeList[position]

        setFirebaseAnalyticsByPOPUP_ShareCard("badge", "badgeDetail")

        getShareCard()
    }

    private fun getShareCard() {
        // Passes this activity as the listener, so the finished card comes back through
        // shareCardSuccess.
        badgeShareData?.let { badge ->
            ShareCardExceedBadgeView(this@ArtistBadgeDetailActivity).initView(
                data = badge,
                title = unitData.unitArtist.getArtistNameByLanguage(getLanguage()),
                badgeTypeId = badgeTypeId,
                listener = this@ArtistBadgeDetailActivity
            )
        }
    }

    override fun shareCardSuccess(data: ShareCardData) {
        // The share screen opens only when the card produced a uri; otherwise the callback does
        // nothing.
        if (data.uri != null) {
            val intent = Intent(this@ArtistBadgeDetailActivity, ShareCardShareActivity::class.java)
            intent.putExtra("shareCardData", data)
            intent.putExtra("where", "button")
            startActivity(intent)
        }
    }

    /**
     * MAIN delivery means finish runs on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

}

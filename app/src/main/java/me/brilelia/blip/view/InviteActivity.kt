/*
 * Runs the invite-friends screen. A single RecyclerView is fed by InviteAdapter, which holds the
 * same Invite, InviteCode and InviteInfo objects this activity later changes in place. start()
 * builds the cached state and the adapter before InvitePresenter requests fresh data, because
 * every presenter callback writes into those objects and calls notifyDataSetChanged. The invite
 * start and end dates decide the isWait flag, which picks the adapter layout and tags every
 * analytics event. A one-time tooltip, remembered in Hawk, points at one list row. Share buttons
 * copy text, send a direct image intent, post a Kakao feed template or open the system chooser,
 * whose pick is reported back through a broadcast receiver.
 */
package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.orhanobut.hawk.Hawk

import java.util.Date

import me.brilelia.blip.R
import me.brilelia.blip.adapter.InviteAdapter
import me.brilelia.blip.databinding.ActivityInviteBinding
import me.brilelia.blip.dialog.CenterInviteBlipAddArtistAddDialogFragment
import me.brilelia.blip.dialog.CenterInviteBlipAddOkDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.InviteEvent
import me.brilelia.blip.listener.InviteClickListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Invite
import me.brilelia.blip.model.InviteCode
import me.brilelia.blip.model.InviteFriendInfo
import me.brilelia.blip.model.InviteInfo
import me.brilelia.blip.presenter.InvitePresenter
import me.brilelia.blip.presenter.contract.InviteContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getImageCacheFile2Uri
import me.brilelia.blip.util.getInviteParsing
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.setFirebaseAnalyticsByCopyInviteCodeButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByGetNewBlipButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_InviteFriend
import me.brilelia.blip.util.setFirebaseAnalyticsByShareApp
import me.brilelia.blip.util.setFirebaseAnalyticsByTooltipClosed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.decoration.InviteGradientDecoration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view, as the adapter's click listener and as the listener for both
 * invite dialogs. The list, tooltip and share flows below all share its fields.
 */
class InviteActivity : BaseActivityV2<ActivityInviteBinding>({ ActivityInviteBinding.inflate(it) }),
    InviteContract.View,
    InviteClickListener,
    CenterInviteBlipAddOkDialogFragment.InviteBlipAddClickListener,
    CenterInviteBlipAddArtistAddDialogFragment.InviteBlipAddArtistAddClickListener {

    // Created in start(), so onDestroy assumes start() has run.
    private lateinit var presenter: InvitePresenter
    private lateinit var invite: Invite
    private lateinit var inviteCode: InviteCode
    private lateinit var inviteInfo: InviteInfo
    // Read from the launching intent. When true, the list scrolls to row 2 once the first invite
    // data shows an active period.
    private var inviteFocus: Boolean = false
    // True while the tooltip views are faded in. onToolTipShow uses it so each fade runs once per
    // change, and onToolTipHide only acts while it is true.
    private var isShowToolTip: Boolean = false
    private lateinit var inviteAdapter: InviteAdapter
    // Shared by the adapter binding, the scroll listener and the tooltip checks, so all of them
    // read the same visible positions.
    private val inviteLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }

    // Set once the user dismisses the tooltip, so a second tap or action cannot log a second close
    // event.
    private var isCloseToolTip: Boolean = false
    // Tells the close analytics event whether the tooltip was dismissed by tapping its message or
    // by some other action.
    private var isTapTooltip: Boolean = false

    // The receiver is only registered after a chooser share, so unregistering can throw when none
    // took place. The empty catch swallows that case.
    override fun onDestroy() {
        try {
            this.unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
        }

        // Drops the presenter's pending subscriptions so no callback reaches this view after it is
        // destroyed.
        presenter.disposablesClear()

        // Pairs with the register call in onCreate, so the event handlers stop before the activity
        // goes away.
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    // EventBus is registered before start(), so an InviteEvent posted by the first presenter
    // result also reaches onInviteEvent.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        start()
    }

    // onData must run first: it creates inviteAdapter and the model objects that the three
    // presenter requests later update.
    override fun start() {
        setStatusBar(this, this, R.color.colorFontShare)

        onData()
        onClick()

        presenter = InvitePresenter(this)
        presenter.view = this

        presenter.invite()
        presenter.inviteCode()
        presenter.inviteInfo()
    }

    //region 기본 세팅
    //====================================================================================================

    private var shareBitmap: Bitmap? = null

    // This is the share analytics flag: 1 inside the invite period, 0 while waiting. It is set
    // in onData and again in onInviteNextAfter once real dates arrive.
    private var isWait: Boolean = true
    // Source tag sent with the page-view analytics. It falls back to "deepLink" when the intent
    // carries no "where" extra.
    private var where: String = ""

    // Share text built in inviteShareItemClick. The copy, direct-image and chooser paths all reuse
    // it.
    private var twitTitle: String = ""

    // Image URL for the Kakao feed and the direct image share. Set per language in onData.
    private var kakaoImage: String = ""
    private var kakaoTitle: String = ""
    private var kakaoDescription: String = ""
    // Default feed image size. onLoadBitmap replaces it with the loaded bitmap's real size.
    private var kakaoWidth: Int = 1200
    private var kakaoHeight: Int = 600


    // Loaded from Hawk key "isInviteTooltip", default true. onToolTipHide sets it to false and
    // persists that, so the tooltip never returns on later visits.
    private var isTooltipShow = true
    // Adapter position the tooltip points at. -1 means no target, and every tooltip path checks
    // for -1 before acting.
    private var targetFirstIndex = -1
    // Main-looper handler, so the delayed tooltip runnable touches views on the UI thread.
    private val tooltipHandler = Handler(Looper.getMainLooper())
    // Posted one second after invite info arrives, giving the list time to lay out. Any exception
    // from the view checks is swallowed.
    private val tooltipRunnable = Runnable {
        try {
            this.onToolTipShow()
        } catch (e: Exception) {
        }
    }

    // Same action string as the broadcast intent built in onShareEtc. The receiver only matches
    // the chooser callback this screen creates.
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1013")
    // Receives the system chooser's callback after the user picks a share target and logs that
    // target's package name.
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // On Android 13 and later the typed getParcelableExtra overload is used. Older
            // versions use the untyped call with a safe cast, which yields null for anything that
            // is not a ComponentName.
            val selectedComponent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }

            // Nothing is logged when no component is attached, for example when the broadcast
            // carries no chosen target.
            selectedComponent?.let {
                Dlog.e("packageName: ${it.packageName}")
                setFirebaseAnalyticsByShareApp(
                    if (!isWait) 1 else 0, "os", it.packageName,
                )
            }
        }
    }

    // Sets up screen state from the intent and the Hawk cache before any network data arrives.
    private fun onData() {
        inviteFocus = intent.getBooleanExtra("inviteFocus", false)
        // Starts with all-null fields. The adapter keeps this same instance, so inviteNext and
        // onInviteEvent fill it in place rather than replacing it.
        invite = Invite(null, null, null, null, null)
        isTooltipShow = Hawk.get("isInviteTooltip", true)

        where = intent.getStringExtra("where") ?: "deepLink"

        // Since invite was just built with null dates, startTime and endTime are both 0 here, the
        // range check is skipped and isWait stays true until onInviteNextAfter runs.
        isWait = true
        val today = Date()
        val endTime = invite.endDate?.time ?: 0L
        val startTime = invite.startDate?.time ?: 0L
        if (startTime > 0 && endTime > 0) {
            isWait = !(today.time in (startTime + 1) until endTime)
        }

        // Cached code and counters from the last visit let the list show values right away.
        // inviteCodeNext and inviteInfoNext change these same objects later.
        this.inviteCode = Hawk.get("inviteCode", InviteCode(""))
        this.inviteInfo = Hawk.get("inviteInfo", InviteInfo(0, 0, 0))

        this.inviteAdapter = InviteAdapter()
        // Holder type 1 is the waiting layout. onInviteNextAfter switches between 1 and 2 once the
        // period is known.
        this.inviteAdapter.holderType = 1
        this.inviteAdapter.holderInvite = invite
        this.inviteAdapter.holderInviteCode = inviteCode
        this.inviteAdapter.holderInviteInfo = inviteInfo
        this.inviteAdapter.listener = this
        this.binding.rvMain.adapter = inviteAdapter
        this.binding.rvMain.layoutManager = inviteLayoutManager
        (this.binding.rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Each scroll toggles the header divider, updates the header and status bar style, and
        // re-positions the tooltip.
        this.binding.rvMain.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // An offset of 0 means the list is at its very top, so the divider under the
                // header stays hidden there.
                val scrollPositionOffset = recyclerView.computeVerticalScrollOffset()
                this@InviteActivity.binding.vHeaderLine.visibility =
                    if (scrollPositionOffset > 0) View.VISIBLE else View.INVISIBLE

                // Returns -1 when nothing is laid out. onScroll then treats the header as not
                // selected but still picks the white status bar, because -1 is not 0.
                val firstItem = this@InviteActivity.inviteLayoutManager.findFirstVisibleItemPosition()
                this@InviteActivity.onScroll(firstItem)

                // The tooltip is only moved and shown while it is enabled and has a target. If
                // anything fails, onToolTipHide dismisses it for good.
                if (this@InviteActivity.isTooltipShow && this@InviteActivity.targetFirstIndex != -1) {
                    try {
                        this@InviteActivity.onToolTipMove()
                        this@InviteActivity.onToolTipShow()
                    } catch (e: Exception) {
                        Dlog.e("e: $e")
                        this@InviteActivity.onToolTipHide()
                    }
                }
            }
        })
        this.binding.rvMain.addItemDecoration(
            InviteGradientDecoration(
                this.binding.rvMain.context,
                dp2px(-150f, this.binding.rvMain.context).toInt()
            )
        )

        // getLanguage() picks the share image: "ko" and "ja" have their own resource, and any
        // other value uses the English one.
        kakaoImage = when(getLanguage()) {
            "ko" -> getString(R.string.url_share_invite_ko)
            "ja" -> getString(R.string.url_share_invite_ja)
            else -> getString(R.string.url_share_invite_en)
        }

        //Firebase
        setFirebaseAnalyticsByPAGE_InviteFriend(0, where)
        //Firebase
    }

    // The selected state of the header views drives their alternate look whenever the first
    // visible row is past row 0. The status bar uses the share colour only at exactly row 0.
    private fun onScroll(position: Int) {
        this.binding.vHeader.isSelected = position > 0
        this.binding.ivLogo.isSelected = position > 0
        this.binding.tvHeader.isSelected = position > 0
        this.binding.ivBack.isSelected = position > 0

        setStatusBar(this, this, if (position == 0) R.color.colorFontShare else R.color.colorWhite, position != 0)
    }

    // Lines the arrow up with the horizontal centre of the target row's vLeft view, then places
    // the message and spacer by the same offset. Does nothing while the target row has no bound
    // view holder, for example when it is scrolled far off screen.
    private fun onToolTipMove() {
        val targetView = this.binding.rvMain.findViewHolderForAdapterPosition(this@InviteActivity.targetFirstIndex)?.itemView
        if (targetView != null) {
            val targetImage = targetView.findViewById<View>(R.id.vLeft)!!

            // Example: row left 0, vLeft spanning 40 to 120 and an arrow 20 px wide give 0 + 40 +
            // 40 − 10 = 70, plus 60 dp converted to pixels.
            val x = (targetView.left + targetImage.left + ((targetImage.right - targetImage.left) / 2) - (this@InviteActivity.binding.ivArrow.width / 2)) + dp2px(60f, this@InviteActivity)
            // Vertical offset is the row's top plus 112 dp, so the arrow follows the row as the
            // list scrolls.
            val y = (targetView.top + dp2px(112f, this@InviteActivity))

            this@InviteActivity.binding.ivArrow.x = x
            this@InviteActivity.binding.ivArrow.y = y

            // Copies the arrow's translation rather than its absolute position, so the spacer and
            // message shift by the same amount from their own layout positions.
            this@InviteActivity.binding.vArrowSpace.translationX = this@InviteActivity.binding.ivArrow.translationX
            this@InviteActivity.binding.vArrowSpace.translationY = this@InviteActivity.binding.ivArrow.translationY

            this@InviteActivity.binding.tvMessage.translationX = this@InviteActivity.binding.ivArrow.translationX
            this@InviteActivity.binding.tvMessage.translationY = this@InviteActivity.binding.ivArrow.translationY

            // Keeps the message inside the screen. For example, a width of 1080, x of 900 and a
            // message width of 300 give a right edge of 1200, so x moves left by 120 to 780.
            val deviceWidth = getDeviceWidth(1f, this@InviteActivity)
            val rightEndX = this@InviteActivity.binding.tvMessage.width + this@InviteActivity.binding.tvMessage.x
            if (deviceWidth < rightEndX) {
                this@InviteActivity.binding.tvMessage.x = this@InviteActivity.binding.tvMessage.x - (rightEndX - deviceWidth)
            }
        }
    }

    // Only fades the tooltip in or out. Positioning happens in onToolTipMove, which runs from the
    // scroll listener.
    private fun onToolTipShow() {
        try {
            if (this.isTooltipShow && this.targetFirstIndex != -1) {
                // The target counts as visible when its position lies between the first and last
                // visible adapter positions, both ends included.
                if (this.inviteLayoutManager.findFirstVisibleItemPosition() <= this.targetFirstIndex && this.targetFirstIndex <= this.inviteLayoutManager.findLastVisibleItemPosition()) {
                    if (!this.isShowToolTip) {
                        this.isShowToolTip = true
                        this.binding.ivArrow.isVisibleAnimation(true, 500L)
                        this.binding.vArrowSpace.isVisibleAnimation(true, 500L)
                        this.binding.tvMessage.isVisibleAnimation(true, 500L)
                    }
                } else {
                    // Leaving the visible range hides the tooltip at once with a zero-length
                    // animation, but the tooltip stays enabled and comes back when the row scrolls
                    // into view again.
                    if (this.isShowToolTip) {
                        this.isShowToolTip = false
                        this.binding.ivArrow.isVisibleAnimation(false, 0L)
                        this.binding.vArrowSpace.isVisibleAnimation(false, 0L)
                        this.binding.tvMessage.isVisibleAnimation(false, 0L)
                    }
                }
            }
        } catch (e: Exception) { }
    }

    // Called before new invite info is applied, so the target is reset and the views are hidden
    // before the stamp count picks a new target.
    private fun onToolTipInit() {
        this.targetFirstIndex = -1
        this.isShowToolTip = false

        this.binding.ivArrow.visibility = View.INVISIBLE
        this.binding.vArrowSpace.visibility = View.INVISIBLE
        this.binding.tvMessage.visibility = View.INVISIBLE
    }

    // Permanent dismissal. It disables the tooltip, stores false under "isInviteTooltip" and logs
    // the close reason. Nothing happens unless the tooltip is currently shown and was not closed
    // before.
    private fun onToolTipHide() {
        if (!this.isCloseToolTip && this.isShowToolTip) {
            this.isTooltipShow = false
            this.isCloseToolTip = true
            Hawk.put("isInviteTooltip", false)
            this.binding.ivArrow.isVisibleAnimation(false, 500L)
            this.binding.vArrowSpace.isVisibleAnimation(false, 500L)
            this.binding.tvMessage.isVisibleAnimation(false, 500L)

            // Firebase event track
            setFirebaseAnalyticsByTooltipClosed("inviteGiftStamp",
                if (this.isTapTooltip) "tapTooltip" else "relatedAction"
            )
            // Firebase event track
        }
    }

    //====================================================================================================
    //endregion

    //region 클릭 & 기능 연결
    //====================================================================================================

    private fun onClick() {
        // Back arrow in the header closes the screen.
        this.binding.ivBack.setOnClickListener {
            finish()
        }

        // Tapping the message marks the close as a tap, so the analytics reason becomes
        // "tapTooltip".
        this.binding.tvMessage.setOnClickListener {
            this.isTapTooltip = true
            this.onToolTipHide()
        }
    }

    //====================================================================================================
    //endregion

    override fun inviteNext(data: Invite) {
        // Passes the received Invite to getInviteParsing before its fields are copied.
        getInviteParsing(data)

        // This activity is also subscribed, so onInviteEvent sees the same data. That path calls
        // onInviteNextAfter without "first", so it neither scrolls nor logs the page view.
        EventBus.getDefault().post(InviteEvent(data))

        // Fields are copied into the existing object because the adapter holds that instance as
        // holderInvite.
        this.invite.giftImage = data.giftImage
        this.invite.startTime = data.startTime
        this.invite.startDate = data.startDate
        this.invite.endTime = data.endTime
        this.invite.endDate = data.endDate

        this.onInviteNextAfter("first")
    }

    // Works out from the stored dates whether the invite period is active, switches the adapter
    // layout to match and, only for the "first" call, may scroll and logs the page view.
    private fun onInviteNextAfter(type: String = "") {
        val today = Date()
        val endTime = this.invite.endDate?.time ?: 0L
        val startTime = this.invite.startDate?.time ?: 0L

        // The range excludes both ends. With a start of 1000 and an end of 2000, now = 1500 is
        // active (isWait false), while now = 1000 or 2000 counts as waiting. A missing date also
        // counts as waiting.
        this.isWait = if (startTime > 0 && endTime > 0) {
            !(today.time in (startTime + 1) until endTime)
        } else {
            true
        }

        // Layout 2 is shown during the active period and layout 1 while waiting.
        this.inviteAdapter.holderType = if (isWait) 1 else 2
        this.inviteAdapter.notifyDataSetChanged()

        // Only a launch that asks for focus, during an active period, on the first data load
        // triggers the scroll, so later event refreshes never move the list.
        if (this.inviteFocus && !isWait && type == "first") {
            // Scrolls so that the target item snaps to the top
            val smoothScroller = object : LinearSmoothScroller(this) {
                override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START
            }
            // Row 2 is the scroll target. SNAP_TO_START aligns it with the top of the list.
            smoothScroller.targetPosition = 2
            this.inviteLayoutManager.startSmoothScroll(smoothScroller)
        }

        if (type == "first") {
            // Firebase
            setFirebaseAnalyticsByPAGE_InviteFriend(if (isWait) 0 else 1, this.where)
            // Firebase
        }
    }

    // Saves the new code for the next visit. The code is then copied into the object the adapter
    // already holds.
    override fun inviteCodeNext(data: InviteCode) {
        Hawk.put("inviteCode", data)

        this.inviteCode.code = data.code
        this.inviteAdapter.notifyDataSetChanged()
    }

    // Refreshes the stamp and invite counts, scrolls back to the top and, when exactly one stamp
    // exists, schedules the tooltip to point at row 3.
    override fun inviteInfoNext(data: InviteFriendInfo) {
        this.onToolTipInit()

        // Only the stamp and invite counts come from the server. userTicketCount is carried over
        // from the cached value.
        Hawk.put("inviteInfo", InviteInfo(data.stampCount, data.inviteCount, this.inviteInfo.userTicketCount))

        this.inviteInfo.stampCount = data.stampCount
        this.inviteInfo.inviteCount = data.inviteCount
        this.inviteAdapter.notifyDataSetChanged()

        // Returning to the top gives the later scroll callbacks and visibility checks a known
        // starting point for the tooltip.
        this.binding.rvMain.smoothScrollToPosition(0)

        // A stamp count of 1 is the only case that sets a target. Any other count leaves the
        // target at -1, so no tooltip appears.
        if (this.inviteInfo.stampCount == 1) {
            this.targetFirstIndex = 3
        }

        if (this.targetFirstIndex != -1) {
            // Removing any pending runnable first keeps repeated info updates down to a single
            // delayed show.
            this.tooltipHandler.removeCallbacks(this.tooltipRunnable)
            this.tooltipHandler.postDelayed(this.tooltipRunnable, 1000)
        }
    }

    // Same count update as inviteInfoNext, but it ends the loading state and leaves the tooltip
    // and scroll position alone.
    override fun inviteRewardNext(data: InviteFriendInfo) {
        this.loading(false)

        Hawk.put("inviteInfo", InviteInfo(data.stampCount, data.inviteCount, this.inviteInfo.userTicketCount))

        this.inviteInfo.stampCount = data.stampCount
        this.inviteInfo.inviteCount = data.inviteCount
        this.inviteAdapter.notifyDataSetChanged()
    }

    override fun loading(isShow: Boolean) {
        if (isShow) this.onShowLoading(this) else this.onHideLoading()
    }

    // Every error shows its message. Codes 401, 465 and 466 restart at the splash screen and clear
    // this task with finishAffinity. Every other code just closes this screen.
    override fun error(data: ErrorData, type: ErrorType) {
        this.loading(false)

        this.onToastCustom(data.message)

        when (data.code) {
            401, 465, 466 -> {
                this.startActivity(Intent(this, SplashActivity::class.java))
                this.finishAffinity()
            }

            500 -> {
                this.finish()
            }

            else -> {
                this.finish()
            }
        }
    }

    // A crash report only stops the loading indicator, and the screen stays open.
    override fun crash() {
        this.loading(false)
    }

    // Timeout case: the screen stays open and shows the shared delay message.
    override fun delay() {
        this.loading(false)

        this.onToastCustom(this.getString(R.string.str_common_delay))
    }

    // Copies only the invite code. Any failure, such as a missing clipboard service, is sent to
    // the crash log instead of being thrown.
    override fun inviteCopyItemClick() {
        try {
            val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("copy", this.inviteCode.code)
            clipboard.setPrimaryClip(clip)
            this.onToastCustom(this.getString(R.string.str_common_copy_message))

            // Firebase
            setFirebaseAnalyticsByCopyInviteCodeButtonPressed()
            // Firebase
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    // Any interaction with the artist box counts as a "relatedAction" dismissal of the tooltip.
    override fun inviteArtistBoxItemClick() {
        this.onToolTipHide()
    }

    // Builds the share texts from the adapter's own isWait argument, not the field. During the
    // active period, the invite code is inserted into the format strings.
    override fun inviteShareItemClick(type: Int, isWait: Boolean) {
        this.twitTitle = if (isWait) this.getString(R.string.str_invite_share_wait_twit_title)
        else String.format(this.getString(R.string.str_invite_share_progress_twit_title), this.inviteCode.code)

        // The Kakao title always uses the waiting string. Only the description changes with
        // isWait.
        this.kakaoTitle = this.getString(R.string.str_invite_share_wait_kakao_title)
        this.kakaoDescription =
            if (isWait) this.getString(R.string.str_invite_share_wait_kakao_description)
            else String.format(this.getString(R.string.str_invite_share_progress_kakao_description), this.inviteCode.code)

        this.onShareProcess(type)
    }

    // Action codes: 1 copies the text, 2 sends the image directly, 4 posts a Kakao feed and 5
    // opens the system chooser. Any other value, 3 included, does nothing.
    private fun onShareProcess(actionType: Int) {
        when (actionType) {
            1 -> {
                this.onShareLink()
            }

            2 -> {
                this.onShareTwit()
            }

            4 -> {
                this.onShareKakao()
            }

            5 -> {
                this.onShareEtc()
            }

            else -> {
            }
        }
    }

    // Copies the full share text, not just the code, and logs a "copy" share.
    private fun onShareLink() {
        try {
            val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("copy", this.twitTitle)
            clipboard.setPrimaryClip(clip)
            this.onToastCustom(this.getString(R.string.str_common_copy_message))
            // Firebase
            setFirebaseAnalyticsByShareApp(if (!this.isWait) 1 else 0, "custom", "copy")
            // Firebase
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    // The image download runs on a background thread, so this analytics event is logged before the
    // share intent opens, and even if it never does.
    private fun onShareTwit() {
        this.onShare("twit")

        // Firebase
        setFirebaseAnalyticsByShareApp(if (!this.isWait) 1 else 0, "custom", "twitter")
        // Firebase
    }

    // The first Kakao share loads the image, so its size can go into the template. Later shares
    // reuse the cached bitmap.
    private fun onShareKakao() {
        if (this.shareBitmap != null) {
            this.onShare("kakao")
        } else {
            this.onShareBitmap("kakao")
        }

        // Firebase
        setFirebaseAnalyticsByShareApp(if (!this.isWait) 1 else 0, "custom", "kakao")
        // Firebase
    }

    // Opens the system chooser with plain-text content. The chooser reports the picked app through
    // a broadcast, and shareReceiver logs it.
    private fun onShareEtc() {
        val sendIntent = Intent().apply {
            this.action = Intent.ACTION_SEND
            this.type = "text/plain"
            this.putExtra(Intent.EXTRA_TEXT, this@InviteActivity.twitTitle)
        }

        // setPackage limits the broadcast to this app, matching the receiver registered as not
        // exported below.
        val receiver = Intent("com.my.app.CHOOSER_ACTION1013").setPackage(packageName)

        // Request code 1013 plus FLAG_UPDATE_CURRENT reuse one PendingIntent across shares.
        // FLAG_MUTABLE on Android 12 and later lets the system add the chosen-component extra.
        val pending = PendingIntent.getBroadcast(
            this, 1013, receiver,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        val shareIntent = Intent.createChooser(sendIntent, "Blip", pending.intentSender)
        startActivity(shareIntent)

        // Unregistering first stops repeated shares from registering the receiver twice.
        // runCatching absorbs the first-time case where it is not yet registered.
        runCatching { unregisterReceiver(shareReceiver) }
        ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    // Opens the artist-add dialog. This activity is its listener, so artistAddClick handles the
    // confirm.
    override fun inviteArtistAddItemClick() {
        val dialog = CenterInviteBlipAddArtistAddDialogFragment.newInstance(this)
        dialog.show(this.supportFragmentManager, "invite_blip_add_artist_add")

        // Firebase
        setFirebaseAnalyticsByGetNewBlipButtonPressed("alreadyCompleted")
        // Firebase
    }

    override fun inviteBlipAddItemClick(step: Int) {
    }

    // The same registration screen with type "2" opens from inviteClick and from artistAddClick.
    override fun inviteClick() {
        val intent = Intent(this, RegitActivity::class.java)
        intent.putExtra("type", "2")
        this.startActivity(intent)
    }

    override fun artistAddClick() {
        val intent = Intent(this, RegitActivity::class.java)
        intent.putExtra("type", "2")
        this.startActivity(intent)
    }

    private fun onShareBitmap(type: String) {
        val imageUrl = this.kakaoImage
        this.onLoadBitmap(imageUrl, type)
    }

    // Glide delivers the bitmap on the main thread. The result is cached in shareBitmap, its size
    // is stored for the feed template, and the share named by type then continues.
    private fun onLoadBitmap(url: String, type: String) {
        GlideApp.with(this)
            .asBitmap()
            .load(url)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    this@InviteActivity.shareBitmap = resource

                    this@InviteActivity.shareBitmap?.let {
                        // The stored size only changes when the loaded bitmap reports a positive
                        // width. Otherwise the previous values, 1200×600 by default, stay.
                        this@InviteActivity.kakaoWidth = if (it.width > 0) it.width else this@InviteActivity.kakaoWidth
                        this@InviteActivity.kakaoHeight = if (it.width > 0) it.height else this@InviteActivity.kakaoHeight
                    }

                    this@InviteActivity.onShare(type)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    // "twit" downloads the image on a new thread because getImageDownload blocks. "kakao" builds
    // the feed right away. Any other type does nothing.
    private fun onShare(type: String) {
        if (type == "twit") {
            Thread {
                getImageDownload()
            }.start()
        } else if (type == "kakao") {
            this.onKakaoLink()
        }
    }

    // Blocks for up to 60 000 ms while Glide fetches kakaoImage into its cache, turns the file
    // into a content Uri and sends it with the share text to one fixed package. Must run off the
    // main thread.
    private fun getImageDownload() {
        try {
            val imageFile = GlideApp.with(this)
                .downloadOnly()
                .load(this.kakaoImage)
                .timeout(60_000)
                .submit()
                .get()

            val type = imageFile.getFile2MimeType()
            // When no Uri can be made for the file, nothing is sent and no error is shown.
            getImageCacheFile2Uri(this.applicationContext, imageFile, type)?.let { uri ->
                Intent(Intent.ACTION_SEND).apply {
                    this.type = "image/*"
                    setDataAndType(uri, this.type)
                    putExtra(Intent.EXTRA_STREAM, uri)
                    putExtra(Intent.EXTRA_TEXT, this@InviteActivity.twitTitle)
                    // Naming a package makes startActivity throw ActivityNotFoundException when
                    // that app is missing, which leads to the store fallback below.
                    `package` = "com.twitter.android"
                    // Lets the receiving app read the content Uri from this app's cache.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    this@InviteActivity.startActivity(this)
                }
            }
        } catch (e: ActivityNotFoundException) {
            // Tries the store app's market scheme first. When no app handles it, the web store
            // page opens instead.
            try {
                val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.twitter.android"))
                startActivity(marketIntent)
            } catch (e: ActivityNotFoundException) {
                val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.twitter.android"))
                startActivity(marketIntent)
            }
        } catch (e: Exception) {
            // Any other failure, including a download timeout, is only recorded in the crash log,
            // and the user sees nothing.
            setFirebaseCrashLogRecord(e)
        }
    }

    // Builds a feed with the current title, description, image and size, and a single button that
    // uses the same link as the content.
    private fun onKakaoLink() {
        val defaultFeed =
            FeedTemplate(
                content =
                Content(
                    title = this@InviteActivity.kakaoTitle,
                    imageUrl = this@InviteActivity.kakaoImage,
                    link = Link(
                        webUrl = "https://link.example/invite",
                        mobileWebUrl = "https://link.example/invite",
                    ),
                    description = this@InviteActivity.kakaoDescription,
                    imageWidth = this@InviteActivity.kakaoWidth,
                    imageHeight = this@InviteActivity.kakaoHeight,
                ),

                buttons =
                listOf(
                    Button(
                        this@InviteActivity.getString(R.string.str_share_card_download),
                        Link(
                            webUrl = "https://link.example/invite",
                            mobileWebUrl = "https://link.example/invite",
                        )
                    )
                )
            )

        // On an SDK error, the callback opens the store page for the messaging app with the same
        // web fallback. On success, it starts the intent the SDK returns and logs its warning and
        // argument messages.
        ShareClient.instance.shareDefault(this, defaultFeed) { sharingResult, error ->
            if (error != null) {
                try {
                    val marketIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kakao.talk"))
                    startActivity(marketIntent)
                } catch (e: ActivityNotFoundException) {
                    val marketIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.kakao.talk")
                    )
                    startActivity(marketIntent)
                }

            } else if (sharingResult != null) {
                Dlog.e("카카오링크 보내기 성공: ${sharingResult.intent}")
                startActivity(sharingResult.intent)

                Dlog.e("Warning Msg: ${sharingResult.warningMsg}")
                Dlog.e("Argument Msg: ${sharingResult.argumentMsg}")
            }
        }
    }

    //region EventBus
    //====================================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInviteEvent(event: InviteEvent) {
        // Handles InviteEvent posts, including the one this activity sends from inviteNext. It
        // fills the shared Invite in place and re-applies the period without the "first" side
        // effects.
        Dlog.e("data: $event")

        this.invite.giftImage = event.data.giftImage
        this.invite.startTime = event.data.startTime
        this.invite.startDate = event.data.startDate
        this.invite.endTime = event.data.endTime
        this.invite.endDate = event.data.endDate

        this.onInviteNextAfter()
    }

    // Lets any ActivityFinishEvent sender close this screen on the main thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")

        this.finish()
    }

    //====================================================================================================
    //endregion
}

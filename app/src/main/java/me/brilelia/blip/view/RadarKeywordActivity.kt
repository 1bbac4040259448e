/*
 * Shows a two-column grid of radar content items tagged with one keyword, taken from the launching
 * intent, and handles what users do to each item. Startup reads the unit, profile and preview flag
 * from Hawk and asks RadarKeywordPresenter for the first page. The presenter answers through the
 * *Next callbacks, which fill radarList and radarIdList and notify RadarKeywordMainAdapter. The
 * two lists are kept index-aligned, so each item action finds its row with
 * radarIdList.indexOf(contentId) and does nothing on -1. Changes made on other screens arrive over
 * EventBus, and the app picked in the share chooser comes back through a broadcast.
 */
package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
import java.util.HashMap
import me.brilelia.blip.R
import me.brilelia.blip.adapter.RadarKeywordMainAdapter
import me.brilelia.blip.databinding.ActivityRadarKeywordBinding
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.RadarDetailEvent
import me.brilelia.blip.eventbus.RadarRemoveEvent
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Keyword
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.RadarKeywordPresenter
import me.brilelia.blip.presenter.contract.RadarKeywordContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getRadarsParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.decoration.StaggeredGridDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the presenter's view contract and the adapter and dialog listener interfaces, so the
 * adapter and the dialogs call back into this activity directly.
 */
class RadarKeywordActivity :
    BaseActivityV2<ActivityRadarKeywordBinding>(ActivityRadarKeywordBinding::inflate),
    RadarKeywordContract.View,
    RadarClickListener,
    RadarContentMoreDialogFragment.RadarContentMoreClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    MarkArchiveClickListener,
    RadarIssueClickListener
{

    companion object {
        /**
         * Passed as the namespace argument to the share, translation and analytics calls in this
         * class.
         */
        private const val CONTENT_NAMESPACE = 0x012C // 300
    }

    // Created in start. It must exist before onDestroy, which clears its disposables.
    lateinit var presenter: RadarKeywordPresenter

    private lateinit var profile: Profile
    private lateinit var radarMainAdapter: RadarKeywordMainAdapter
    // When true, marking, saving and reporting show the login dialog through onPreviewCheck
    // instead of running.
    private var isPreview = false
    private var unitId = 0
    private lateinit var unitData: ArtistUnitsData
    private lateinit var unitArtist: UnitArtist
    private lateinit var radarList: ArrayList<RadarsData>
    private lateinit var radarHashMap: HashMap<Int, ArrayList<Long>>
    // Holds the contentId of the row at the same index in radarList. Every lookup and removal must
    // keep the two lists in step.
    private lateinit var radarIdList: ArrayList<Long>
    private lateinit var data: Keyword

    // Offset added to a list index in several adapter notifications. At its initial 0, list index
    // 3 is adapter position 3.
    private var radarPosition = 0
    // Path of the next page, set from getPaging. The scroll listener loads more only while it is
    // non-empty.
    var nextPath = ""

    // Set in moreShareClick before the share request, so shareReceiver can report which item was
    // shared.
    private var shareSourceId = 0
    private var shareContentId = 0L

    // Stays true until the first page arrives. onApiFirst then builds the adapter and grid once,
    // and later reloads only notify.
    private var isApiFirst = true

    // shareReceiver is registered only after a share, so unregistering can throw here, and the
    // error is ignored.
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()

        try {
            unregisterReceiver(shareReceiver)
        } catch (_: Exception) { }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        start()
    }

    // Order matters. onData must fill data and the lists before the first request. The presenter
    // is created before the isInitialized check so that onDestroy always finds it.
    override fun start() {
        onData()
        onClick()

        presenter = RadarKeywordPresenter(this)
        presenter.view = this
        // When the intent had no keyword, onData already called finish and left data unset, so no
        // request is made.
        if (!::data.isInitialized) return
        presenter.radarKeywordContents(unitId, data.id)
    }

    // Returning from the elvis branch leaves the lists and header unset. start's isInitialized
    // check keeps later code from using them while the activity closes.
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()

        // Android 13 added the typed getParcelableExtra. Older versions use the untyped form with
        // a cast.
        data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", Keyword::class.java)
        } else {
            intent.getParcelableExtra<Keyword>("data") as? Keyword
        } ?: run {
            finish()
            return
        }

        isPreview = Hawk.get("isPreview", false)

        radarList = arrayListOf()
        radarIdList = arrayListOf()
        radarHashMap = hashMapOf()

        binding.tvHeader.text = "#${data.keyword}"
        // A count of 0 or less leaves the count label empty.
        binding.tvHeaderCount.text = if(data.contentCount > 0) data.contentCount.toString() else ""

        binding.cmtv.setListener(this)
    }

    // radarList is handed to the adapter here. The activity later changes radarList in place and
    // only notifies the adapter; it never reassigns the list.
    private fun onApiFirst() {
        isApiFirst = false

        radarMainAdapter = RadarKeywordMainAdapter().apply {
            holderRadarList = radarList
            radarClickListener = this@RadarKeywordActivity
        }

        binding.rvMain.apply {
            adapter = radarMainAdapter
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val manager = layoutManager
            // loads the next page once the end of the list is reached
            addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Runs when the scroll state changes, a next page exists, and the lowest
                    // visible item in either column is the last row. Example: with 20 rows and
                    // last visible positions [18, 19], the max 19 equals 20 - 1, so the next page
                    // is requested.
                    if (nextPath.isNotEmpty() && (manager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null).max() == radarList.size - 1) {
                        presenter.radarKeywordContentsLoadMore(nextPath)
                    }
                }
            })
            // Sets the grid gaps to 10 dp, converted to pixels.
            addItemDecoration(StaggeredGridDecoration(dp2px(10.0f, context).toInt()))
        }
    }

    private fun onClick() {
        binding.run {
            ivClose.setOnClickListener {
                finish()
            }
        }
    }

    // Handles the first page and any full reload. All three collections are cleared, so the new
    // page replaces the old rows instead of adding to them.
    override fun radarKeywordContentsNext(dataList: ArrayList<RadarsData>, paging: Paging) {
        loading(false)

        radarList.clear()
        radarIdList.clear()
        radarHashMap.clear()
        nextPath = getPaging(paging)

        // getRadarsParsing works against the current id list and map and returns the rows and ids
        // to add. Both are appended so the lists stay aligned.
        val parsingData = dataList.getRadarsParsing(radarIdList, radarHashMap, this)
        radarList.addAll(parsingData.dataList)
        radarIdList.addAll(parsingData.idList)

        if(isApiFirst) {
            onApiFirst()
        } else {
            radarMainAdapter.notifyDataSetChanged()
        }
    }

    // Appends a further page. lastPosition is the size before adding, so with 20 rows and 10 new
    // ones the adapter is told that positions 20 to 29 were inserted.
    override fun radarKeywordContentsLoadMoreNext(dataList: ArrayList<RadarsData>, paging: Paging) {
        nextPath = getPaging(paging)

        val lastPosition = radarList.size

        val parsingData = dataList.getRadarsParsing(radarIdList, radarHashMap, this)
        radarList.addAll(parsingData.dataList)
        radarIdList.addAll(parsingData.idList)

        radarMainAdapter.notifyItemRangeInserted(lastPosition + radarPosition, parsingData.dataList.size)
    }

    // Applies the server's pin state and count for one item. This overwrites the optimistic change
    // made by radarItemMarkClick or moreSaveClick.
    override fun contentMarkNext(data: ContentMarkData, contentId: Long) {
        val position = radarIdList.indexOf(contentId)
        if (position != -1) {
            radarList[position].apply {
                myPinState = data.myPinState
                pinCount = data.pinCount
            }

            radarMainAdapter.notifyItemChanged(position + radarPosition)
            // Other screens subscribed to RadarDetailEvent get the new state. This activity is
            // registered too, so onRadarDetailEvent also runs and writes the same object back at
            // this index.
            EventBus.getDefault().post(RadarDetailEvent(radarList[position], "radar"))

            if(data.myPinState == 1) {
                binding.cmtv.onContentMarkVisible("RADAR")
            }
        }
    }

    // Nothing happens when the response has no url.
    override fun shareUrlNext(data: ShareData) {
        data.url?.let { url ->
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, url)

            // Request code 1017 and the action match intentFilter, so the chooser's callback
            // reaches shareReceiver with the picked component. FLAG_MUTABLE is added from
            // Android 12, where a mutability flag is required when targeting it, so the chooser
            // can fill in the picked component.
            val pendingIntent = PendingIntent.getBroadcast(
                this, 1017, Intent("com.my.app.CHOOSER_ACTION1017").setPackage(packageName),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )

            startActivity(Intent.createChooser(shareIntent, "Blip", pendingIntent.intentSender))

            // Unregistering first keeps one registration across repeated shares; the failure is
            // ignored when the receiver was not yet registered. RECEIVER_NOT_EXPORTED limits the
            // receiver to broadcasts from this app.
            runCatching { unregisterReceiver(shareReceiver) }
            ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1017")

    // Called with the app the user picked in the chooser. It logs that package and sends a share
    // analytics event with the ids stored by moreShareClick. Nothing is sent when the
    // chosen-component extra is missing.
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            })?.let { componentName ->
                Dlog.e("packageName: ${componentName.packageName}")
                setFirebaseAnalyticsByShare(CONTENT_NAMESPACE, -1, shareSourceId, shareContentId, "os", componentName.packageName)
            }
        }
    }

    // Stores each non-empty translation on its row and marks the row as translated into langCode.
    // radarTranslateItemClick later reads isTranslateSuccess and translateCode to show the
    // translation again without a new request.
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String) {
        loading(false)

        dataList.forEach { data ->
            val contentId = data.contentId

            if (data.text.isNotEmpty()) {
                val position = radarIdList.indexOf(contentId)
                if (position != -1) {
                    radarList[position].apply {
                        val originTitle = title
                        val originContent = content

                        // Makes the same choice as the request did: a non-empty title means the
                        // title was sent, otherwise the content was.
                        if (originTitle.isNotEmpty()) {
                            titleTranslate = data.text
                        } else if (originContent.isNotEmpty()) {
                            contentTranslate = data.text
                        }

                        isTranslateSuccess = true
                        isTranslate = true
                        translateCode = langCode
                    }

                    radarMainAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)

        onToastCustom(data.message)

        // Codes 401, 465 and 466 send the user back to SplashActivity and close every activity in
        // the task. Any other code only shows the toast.
        when(data.code) {
            401, 465, 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
            else -> { }
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    // Opens the detail screen with the tapped row and logs a detail-view analytics event for the
    // current unit artist.
    override fun radarItemClick(contentId: Long) {
        val position = radarIdList.indexOf(contentId)
        if (position != -1) {
            radarList[position].let { data ->
                Dlog.e("data: $data")

                val intent = Intent(this, RadarDetailActivity::class.java).apply {
                    putExtra("data", data)
                    putExtra("where", "keyword")
                }
                startActivity(intent)
                setFirebaseAnalyticsByShowRadarDetail(unitArtist.artistId, unitArtist.name, data.source, data.contentId, "keyword")
            }
        }
    }

    override fun radarItemLikeClick(contentId: Long, isLike: Boolean) {
        // not use
    }

    // Updates the row before the request so the grid reacts at once: a pinCount of 5 becomes 6 on
    // mark and 4 on unmark. contentMarkNext later replaces these with the server values. In
    // preview mode the login dialog shows instead and nothing changes.
    override fun radarItemMarkClick(contentId: Long, isMark: Boolean) {
        if (!onPreviewCheck()) {
            val position = radarIdList.indexOf(contentId)
            if (position != -1) {
                radarList[position].apply {
                    Dlog.e("data: $this")

                    myPinState = if (isMark) 1 else 0
                    pinCount = if (isMark) pinCount.plus(1) else pinCount.minus(1)

                    radarMainAdapter.notifyItemChanged(position.plus(radarPosition))

                    if (isMark) {
                        presenter.contentMark(unitId, this.contentId)
                        setFirebaseAnalyticsByArchive(CONTENT_NAMESPACE, -1, source, this.contentId, "archive", "list")
                    } else {
                        presenter.contentMarkCancel(unitId, this.contentId)
                        setFirebaseAnalyticsByArchive(CONTENT_NAMESPACE, -1, source, this.contentId, "unarchive", "list")
                    }
                }
            }
        }
    }

    override fun radarIssueMainItemClick() {
        // not use
    }

    override fun radarIssueBeforeTitleItemClick(parentPosition: Int, type: String) {
        // not use
    }

    override fun radarIssueItemClick(position: Int, type: String) {
        // not use
    }

    override fun radarIssueTranslateClick(parentPosition: Int, type: String, isAutoTranslate: Boolean) {
        // not use
    }

    override fun radarItemMoreClick(contentId: Long, isMark: Boolean, isTranslate: Boolean) {
        RadarContentMoreDialogFragment.newInstance(contentId, isMark, isTranslate, this).show(supportFragmentManager, "radar_content_more")
    }

    // Returns isPreview and, when it is true, shows the login dialog with type. Callers go ahead
    // only on false.
    private fun onPreviewCheck(type: Int = 1): Boolean {
        if (isPreview) {
            CenterLoginOtherDialogFragment.newInstance(this, type).show(supportFragmentManager, "login_other_simple")
        }
        return isPreview
    }

    // start more dialog fragment item action =======================================
    override fun radarTranslateItemClick(contentId: Long) {
        // Handles three cases. A translation that is showing is hidden with no request. A stored
        // translation in the language currently set in Hawk is shown again. Otherwise a request is
        // built. Example: a row translated to "en" earlier, with the setting now "ko", takes the
        // third path.
        val position = radarIdList.indexOf(contentId)
        if (position != -1) {
            radarList[position].let { data ->
                Dlog.e("data: $data")

                // The analytics purpose is read before isTranslate flips, so it names the action
                // being taken.
                setFirebaseAnalyticsByTranslateButtonPressed(data.contentId, purpose = if (data.isTranslate) "original" else "translate", where = "popularKeyword")

                if (data.isTranslate) {
                    data.isTranslate = false
                    radarMainAdapter.notifyItemChanged(position)
                } else if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                    data.isTranslate = true
                    radarMainAdapter.notifyItemChanged(position)
                } else {
                    val translateReq = TranslationReq(
                        Hawk.get("translateLangCode", "en"),
                        arrayListOf()
                    )

                    val title = data.title
                    val content = data.content

                    // Only one text is sent, the title when present. A row whose title and content
                    // are both empty sends no request.
                    if (title.isNotEmpty()) {
                        translateReq.texts.add(TranslationText(contentId, title))
                    } else if (content.isNotEmpty()) {
                        translateReq.texts.add(TranslationText(contentId, content))
                    }

                    if (translateReq.texts.isNotEmpty()) {
                        presenter.contentTranslate(CONTENT_NAMESPACE, translateReq)
                    }
                }
            }
        }
    }

    override fun moreTranslateClick(contentId: Long) {
        radarTranslateItemClick(contentId)
    }

    // Stores the row's ids before requesting the url, because shareReceiver reads them only after
    // the chooser returns.
    override fun moreShareClick(contentId: Long) {
        val position = radarIdList.indexOf(contentId)
        if (position != -1) {
            radarList[position].let { data ->
                shareContentId = data.contentId
                shareSourceId = data.source
                presenter.shareUrl(unitId, CONTENT_NAMESPACE, contentId)
            }
        }
    }

    // Unlike radarItemMarkClick, this only ever marks. A row whose myPinState is not 0 is left as
    // it is.
    override fun moreSaveClick(contentId: Long) {
        if (!onPreviewCheck()) {
            val position = radarIdList.indexOf(contentId)
            if (position != -1) {
                radarList[position].apply {
                    Dlog.e("data: $this")

                    if(myPinState == 0) {
                        myPinState = 1
                        pinCount = pinCount.plus(1)
                        radarMainAdapter.notifyItemChanged(position.plus(radarPosition))

                        presenter.contentMark(unitId, this.contentId)
                        setFirebaseAnalyticsByArchive(CONTENT_NAMESPACE, -1, source, this.contentId, "archive", "list")
                    }
                }
            }
        }
    }

    // Blocked users never reach the report screen. With reason accumulation_report, a
    // non-cancelable report dialog opens. For any other block, the block dialog opens unless the
    // stored blockStartTime for this user equals the limitation's startTime; then only a toast
    // shows. Users who are not blocked go to ReportActivity for the row.
    override fun moreReportClick(contentId: Long) {
        if (!onPreviewCheck()) {
            val data: BlockData = Hawk.get("blockData", BlockData(null))
            if(data.blockDataCheck()) {
                val reason = data.limitation?.reason ?: ""
                if(reason == "accumulation_report") { // Report Block
                    CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                        isCancelable = false
                    }.show(supportFragmentManager, "user_report")
                } else { // PM Block
                    val blockStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                    val startTime = data.limitation?.startTime ?: ""

                    if(blockStartTime != startTime) {
                        CenterUserBlockDialogFragment.newInstance(data.limitation, this).apply {
                            isCancelable = false
                        }.show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                // Radar Report Page
                val position = radarIdList.indexOf(contentId)
                if (position != -1) {
                    radarList[position].let { data ->
                        Dlog.e("data: $data")

                        startActivity(
                            Intent(this, ReportActivity::class.java).apply {
                                putExtra("id", data.contentId)
                                putExtra("type", "radar")
                                putExtra("contentSourceId", data.source)
                                putExtra("where", "list")
                            }
                        )
                    }
                }
            }
        }
    }

    // Stores startTime only when the user ticked the check. Until then, or until a block with a
    // new startTime arrives, moreReportClick keeps showing the block dialog.
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if(!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            Hawk.put("blockStartTime${profile.userId}", startTime)
        }
    }

    // Opens ArchiveFullActivity with the given page as an extra.
    override fun markArchiveItemClick(page: String) {
        Dlog.e("page: $page")
        startActivity(Intent(this, ArchiveFullActivity::class.java).apply {
            putExtra("page", page)
        })
    }

    // Opens LoginOtherActivity with no extras.
    override fun loginClick(deepLinkUri: String) {
        startActivity(Intent(this, LoginOtherActivity::class.java))
    }

    // end more dialog fragment item action =======================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarDetailEvent(event: RadarDetailEvent) {
        // Replaces the row with the copy sent from another screen, matched by contentId. Events
        // for items not in this list are ignored.
        Dlog.e("data: ${event.data}")

        val position = radarIdList.indexOf(event.data.contentId)
        if (position != -1) {
            radarList[position] = event.data
            radarMainAdapter.notifyItemChanged(position + radarPosition)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarRemoveEvent(event: RadarRemoveEvent) {
        // Removes the entry at the same index from both lists so they stay aligned.
        val position = radarIdList.indexOf(event.contentId)
        if (position != -1) {
            radarList.removeAt(position)
            radarIdList.removeAt(position)
            radarMainAdapter.notifyItemRemoved(position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        // Closes this screen whenever any ActivityFinishEvent is posted.
        Dlog.e("event: $event")
        finish()
    }

    override fun contentLikeNext(data: ContentLikeData, contentId: Long) {
        // not use
    }

    override fun contentViewNext(data: ContentViewData, contentId: Long) {
        // not use
    }
}

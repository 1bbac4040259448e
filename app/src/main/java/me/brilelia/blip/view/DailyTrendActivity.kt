/*
 * Shows a daily trend screen: a popular "issue" block at the top, then up to ten radar items in a
 * two-column grid, for the unit stored in Hawk. start() fires two presenter requests. Each result
 * callback sets its own flag and calls onApiResult, which builds the adapter only once both flags
 * are true. radarList and radarIdList are parallel lists, and radar item i sits at adapter
 * position i + 2. Click handlers, translation results and EventBus events all locate an item
 * through radarIdList and then notify that shifted position. Sharing goes through a system chooser
 * whose pick comes back as a broadcast to shareReceiver for analytics.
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
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import java.util.Random
import me.brilelia.blip.R
import me.brilelia.blip.adapter.DailyTrendAdapter
import me.brilelia.blip.databinding.ActivityDailyTrendBinding
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.RadarDetailEvent
import me.brilelia.blip.eventbus.RadarRemoveEvent
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.listener.TodayMainTrendEmptyClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarIssue
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.RadarsPopularData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.DailyTrendPresenter
import me.brilelia.blip.presenter.contract.DailyTrendContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArtistId
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getMemberDefault
import me.brilelia.blip.util.getRadarCustomParsing
import me.brilelia.blip.util.getRadarsParsing
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.language
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_DailyTrend
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.decoration.DailyTrendGridDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DailyTrendActivity : BaseActivityV2<ActivityDailyTrendBinding>(
    bindingFactory = { ActivityDailyTrendBinding.inflate(it) }
), DailyTrendContract.View,
    RadarIssueClickListener, RadarClickListener, MarkArchiveClickListener,
    RadarContentMoreDialogFragment.RadarContentMoreClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener, TodayMainTrendEmptyClickListener {

    // Holds the popular items and the title shown in the top block; it is refilled in place by
    // radarContentsPopularNext so the adapter keeps the same reference.
    private lateinit var radarIssue: RadarIssue
    // Shared with the adapter; its isTranslate flag decides whether the issue block shows
    // translated or original text.
    private lateinit var contentTranslate: ContentTranslate
    // Kept in the same order as radarIdList; an index found in radarIdList is used directly on
    // this list, so both must be added to and removed from together.
    private lateinit var radarList: ArrayList<RadarsData>
    private lateinit var radarIdList: ArrayList<Long>
    // Passed to getRadarsParsing to be filled and cleared on each load; nothing else in this class
    // reads it.
    private lateinit var radarHashMap: HashMap<Int, ArrayList<Long>>
    private lateinit var artistIdList: ArrayList<Int>
    private lateinit var dailyTrendAdapter: DailyTrendAdapter
    private lateinit var unitArtist: UnitArtist
    private lateinit var profile: Profile
    private lateinit var presenter: DailyTrendPresenter
    private lateinit var unitData: ArtistUnitsData
    private var unitId: Int = 0
    private var shareContentId: Long = 0
    private var shareSourceId: Int = 0
    // Set by the two result callbacks; onApiResult waits until both are true before building the
    // list.
    private var isRadarContentsApi = false
    private var isRadarContentsPopularApi = false
    // Becomes true once the issue block has a translation, so later toggles in
    // radarIssueTranslateClick only flip the display and send no new request.
    private var isTranslateSuccess = false
    // Two spans per row; the span sizes are set in onApiResult.
    private val mainLayoutManager by lazy { GridLayoutManager(this@DailyTrendActivity, 2) }
    private var isSolo = true
    // Adapter position of the issue block to auto-translate, or -1 when the popular list came back
    // empty and there is nothing to translate.
    private var translateIssueIndex = -1
    // Uses the same action string as the broadcast Intent built in shareUrlNext, so the chooser's
    // callback reaches shareReceiver.
    private val intentFilter: IntentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1010")

    companion object {
        // Sent with every mark, share and translate request and with the analytics events from
        // this screen.
        private const val CONTENT_NAMESPACE = 300
    }

    // Unregisters from EventBus before clearing the presenter's subscriptions. presenter is only
    // assigned in start(), so the screen relies on onCreate having run.
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before start() so that detail, remove and finish events sent while the screen
        // is open reach the subscriber methods below.
        EventBus.getDefault().register(this)

        start()
    }

    // onData must run first because it fills artistIdList and unitId, which both requests need.
    // The presenter also needs its view set before it is called, because results come back through
    // this class's DailyTrendContract.View methods.
    override fun start() {

        onData()
        onClick()

        val dailyTrendPresenter = DailyTrendPresenter(this)
        dailyTrendPresenter.view = this
        presenter = dailyTrendPresenter

        presenter.radarContentsPopular(unitId)

        presenter.radarContents(unitId, artistIdList, ArrayList())

    }

    private fun onData() {

        // Reads the selected unit from Hawk; unitData has no default here, so the screen expects
        // it to have been stored before it opens.
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist

        profile = hawkProfile()

        isSolo = unitData.isSolo

        val memberList = Hawk.get<ArrayList<UnitArtist>>("memberList")

        // The artist ids for the contents request come from the default member set, which depends
        // on the unit artist, the stored member list and whether the unit is solo.
        artistIdList = getArtistId(getMemberDefault(unitArtist, memberList, isSolo))

        radarIssue = RadarIssue(arrayListOf(), "")
        contentTranslate = ContentTranslate()

        radarList = arrayListOf()
        radarIdList = arrayListOf()
        radarHashMap = hashMapOf()


        val name = getArtistNameByLanguage(unitArtist, language)
        binding.tvHeader.text =
            String.format(getString(R.string.str_mypage_user_title), name)

        binding.cmtv.setListener(this)

        setFirebaseAnalyticsByPAGE_DailyTrend()


    }

    private fun onClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }


    // Replaces the issue items in place and runs getRadarCustomParsing on each one. It then picks
    // one of four header titles at random and marks the popular request as done.
    override fun radarContentsPopularNext(data: RadarsPopularData) {

        radarIssue.radarList.clear()
        radarIssue.radarList.addAll(data.today)
        radarIssue.radarList.forEach {

            getRadarCustomParsing(it)
        }

        // nextInt(4) returns 0 to 3; 1, 2 and 3 map to titles 2 to 4, and 0 falls to the else
        // branch, so each of the four titles is equally likely.
        val index = Random().nextInt(4)

        val str = when (index) {
            1 -> {
                getString(R.string.str_radar_hot_now_title_2)
            }
            2 -> {
                getString(R.string.str_radar_hot_now_title_3)
            }
            3 -> {
                getString(R.string.str_radar_hot_now_title_4)
            }
            else -> {
                getString(R.string.str_radar_hot_now_title_1)
            }
        }

        radarIssue.title = str

        isRadarContentsPopularApi = true

        // Position 0 is the issue block, so a non-empty list makes autoTranslate translate it.
        translateIssueIndex = if (radarIssue.radarList.size > 0) {
            0
        } else {
            -1
        }

        onApiResult()

    }

    // Clears all three collections first so a repeat call does not stack results. getRadarsParsing
    // fills the id list and the hash map it is given, and it returns parsed data and ids.
    override fun radarContentsNext(dataList: ArrayList<RadarsData>, paging: Paging) {

        radarList.clear()
        radarIdList.clear()
        radarHashMap.clear()

        val data = getRadarsParsing(dataList, radarIdList, radarHashMap, this)


        // Keeps at most ten items: 14 parsed items become the first 10, and idList.take(10) trims
        // the ids to match so the two lists stay index-aligned.
        val newList = if (data.dataList.size > 10) {
            data.dataList.subList(0, 10)
        } else {
            data.dataList
        }

        radarList.addAll(newList)
        radarIdList.addAll(data.idList.take(newList.size))

        isRadarContentsApi = true

        onApiResult()

    }

    // Both responses can arrive in either order, so this runs after each one but builds the list
    // only on the second. The adapter, layout manager, scroll listener and decoration are all set
    // up here, once.
    private fun onApiResult() {

        if (isRadarContentsApi && isRadarContentsPopularApi) {

            // Radar items share a row two by two; every other row spans both columns
            mainLayoutManager.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Positions 0 and 1 fill the full width. Position 2 is a full-width row
                        // when there are no radar items; otherwise radar items take one column
                        // each. For example, with 3 items, positions 2 to 4 take one span and
                        // position 5 onward takes two.
                        return if (position == 0 || position == 1) {
                            2
                        } else if (position == 2) {
                            if (radarList.size == 0) {
                                2
                            } else {
                                1
                            }
                        } else if (position - 2 < radarList.size) {
                            1
                        } else {
                            2
                        }
                    }
                }

            dailyTrendAdapter = DailyTrendAdapter()
            dailyTrendAdapter.holderRadarIssue = radarIssue
            dailyTrendAdapter.holderRadarList = radarList
            dailyTrendAdapter.holderContentTranslate = contentTranslate
            dailyTrendAdapter.radarIssueClickListener = this
            dailyTrendAdapter.radarClickListener = this
            dailyTrendAdapter.todayMainTrendEmptyClickListener = this

            binding.rvMain.adapter = dailyTrendAdapter
            binding.rvMain.layoutManager = mainLayoutManager
            (binding.rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            binding.rvMain.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // The header divider line shows only once the list is scrolled down from the
                    // top.
                    val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                    binding.vHeaderLine.visibility =
                        if (verticalScrollOffset > 0) View.VISIBLE else View.INVISIBLE
                }
            })
            binding.rvMain.addItemDecoration(
                DailyTrendGridDecoration(
                    dp2px(10f, binding.rvMain.context).toInt()
                )
            )

            // Called after the adapter exists, because the translate paths notify
            // dailyTrendAdapter.
            autoTranslate()

            loading(false)
        }

    }

    // Receives the chooser callback that shareUrlNext registers, and logs which app the user
    // picked together with the content saved in shareContentId and shareSourceId.
    var shareReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // From API 33 the typed getParcelableExtra overload is used; older versions read
                // an untyped Parcelable and cast it, which yields null if the extra is missing or
                // of another type.
                val name =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(
                            Intent.EXTRA_CHOSEN_COMPONENT,
                            ComponentName::class.java
                        )
                    } else {
                        intent.getParcelableExtra<Parcelable>(
                            Intent.EXTRA_CHOSEN_COMPONENT
                        ) as? ComponentName
                    }

                // When no component is reported, nothing is logged.
                name?.let {

                    Dlog.e("packageName: ${it.packageName}")

                    setFirebaseAnalyticsByShare(
                        CONTENT_NAMESPACE, -1,
                        shareSourceId, shareContentId, "os", it.packageName
                    )
                }

            }
        }

    // Runs only when the app language is not Korean. It first translates the issue block through
    // radarIssueTranslateClick, then sends one batch request for every radar item in the list.
    // Translation results come back through contentTranslateNext with where set to "list".
    private fun autoTranslate() {

        if (language != "ko") {

            if (translateIssueIndex != -1) {
                radarIssueTranslateClick(translateIssueIndex, "radarIssue", true)
            }

            val targetCode = Hawk.get("translateLangCode", "en")
            val translateReq = TranslationReq(targetCode, arrayListOf())

            for (i in 0 until radarList.size) {

                val data = radarList[i]

                // Skips a contentId already queued, so duplicates in radarList are sent once.
                val findObj = translateReq.texts.find { it.contentId == data.contentId }

                if (findObj == null) {

                    val title = data.title
                    val content = data.content

                    // The title is sent when present, otherwise the content, and an item with
                    // neither is left out. contentTranslateNext uses the same order to decide
                    // which field receives the result.
                    if (title.isNotEmpty()) {
                        translateReq.texts.add(TranslationText(data.contentId, title))
                    } else if (content.isNotEmpty()) {
                        translateReq.texts.add(TranslationText(data.contentId, content))
                    }
                }

                // This analytics event is logged for every item, even ones that added no text to
                // the request.
                setFirebaseAnalyticsByTranslateButtonPressed(
                    data.contentId, purpose = if (data.isTranslate) {
                        "original"
                    } else {
                        "translate"
                    }, where = "dailyTrend", autoTranslate = 1
                )
            }

            // An empty batch sends no request.
            if (translateReq.texts.size > 0) {
                presenter.contentTranslate(CONTENT_NAMESPACE, translateReq, "list", 0)
            }
        }
    }

    // Overwrites the optimistic pin values set by the click handlers with the server's values. It
    // then posts a RadarDetailEvent, which this activity also receives in onRadarDetailEvent.
    override fun contentMarkNext(data: ContentMarkData, contentId: Long) {

        val index = radarIdList.indexOf(contentId)
        if (index != -1) {
            val findObj = radarList[index]
            findObj.myPinState = data.myPinState
            findObj.pinCount = data.pinCount
            // The + 2 skips the two full-width rows above the radar items.
            dailyTrendAdapter.notifyItemChanged(index + 2)

            EventBus.getDefault().post(RadarDetailEvent(findObj, "radar"))

            // The mark toast view is shown only when the result is a mark, not when it is an
            // unmark.
            if (data.myPinState == 1) {
                binding.cmtv.onContentMarkVisible("RADAR")
            }
        }
    }

    // Does nothing if the server returned no URL. Otherwise it opens a chooser whose result comes
    // back as a broadcast to shareReceiver.
    override fun shareUrlNext(data: ShareData) {
        if (data.url != null) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, data.url)
            }

            // The broadcast action matches intentFilter so the chooser's result reaches
            // shareReceiver. API 31 and later require an explicit mutability flag on a
            // PendingIntent: FLAG_MUTABLE lets the chooser add the picked app.
            val pendingIntent = PendingIntent.getBroadcast(
                this, 1010,
                Intent("com.my.app.CHOOSER_ACTION1010").setPackage(packageName),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            )
            val chooser = Intent.createChooser(
                intent,
                "Blip",
                pendingIntent.intentSender
            )
            startActivity(chooser)

            // Unregistering a receiver that is not registered throws, so the call is wrapped. This
            // lets repeated shares register the receiver exactly once.
            runCatching { unregisterReceiver(shareReceiver) }
            // Registered as not exported, so only broadcasts from this app's own package reach it.
            ContextCompat.registerReceiver(
                this, shareReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    // Routes each translated text by where: "list" updates the matching radar item and redraws its
    // row, and "radarIssue" updates the matching issue item. Empty texts are ignored. position is
    // used only by the "radarIssue" path, where it is the issue block's adapter position.
    override fun contentTranslateNext(
        dataList: ArrayList<TranslationText>, langCode: String,
        where: String, position: Int
    ) {

        loading(false)

        dataList.forEach {

            val contentId = it.contentId

            if (it.text.isNotEmpty()) {
                val index: Int

                if (where == "list") {
                    index = radarIdList.indexOf(contentId)
                    if (index != -1) {

                        val data = radarList[index]

                        val title = data.title
                        val content = data.content

                        if (title.isNotEmpty()) {
                            data.titleTranslate = it.text
                        } else if (content.isNotEmpty()) {
                            data.contentTranslate = it.text
                        }

                        data.isTranslateSuccess = true
                        data.isTranslate = true

                        // index + 2 converts the list index to its adapter position.
                        dailyTrendAdapter.notifyItemChanged(index + 2)
                    }
                } else if (where == "radarIssue") {

                    val data = radarIssue.radarList.find { data ->
                        data.contentId == contentId
                    }

                    if (data != null) {
                        val title = data.title
                        val content = data.content

                        if (title.isNotEmpty()) {
                            data.titleTranslate = it.text
                        } else if (content.isNotEmpty()) {
                            data.contentTranslate = it.text
                        }
                    }

                }
            }
        }

        // The issue block is redrawn once after all its items are updated, and it is marked as
        // translated so later toggles need no new request.
        if (where == "radarIssue") {
            isTranslateSuccess = true
            contentTranslate.isTranslate = true
            dailyTrendAdapter.notifyItemChanged(position)
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    // Translation failures only hide the loading indicator. Other errors show the server message,
    // and codes 465, 466 and 401 restart the app at SplashActivity, with finishAffinity closing
    // every activity in this task.
    override fun error(data: ErrorData, type: ErrorType) {
        if (type.type == "translate") {
            loading(false)
        } else {
            loading(false)

            onToastCustom(data.message)

            when (data.code) {
                465, 466, 401 -> {
                    startActivity(Intent(this, SplashActivity::class.java))
                    finishAffinity()
                }
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun radarIssueBeforeTitleItemClick(parentPosition: Int, type: String) {

    }

    // Works as a three-way toggle. If the translation is showing, it switches back to the
    // original. If a translation already exists, it shows it again. Otherwise it requests a
    // translation of every issue item. The analytics purpose is read before the flag changes, so
    // it records the action being taken.
    override fun radarIssueTranslateClick(parentPosition: Int, type: String, isAutoTranslate: Boolean) {
        setFirebaseAnalyticsByTranslateButtonPressed(
            purpose = if (contentTranslate.isTranslate) "original" else "translate",
            where = "dailyTrendTopToday", autoTranslate = if (isAutoTranslate) 1 else 0
        )

        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            dailyTrendAdapter.notifyItemChanged(parentPosition)
        } else if (isTranslateSuccess) {
            contentTranslate.isTranslate = true
            dailyTrendAdapter.notifyItemChanged(parentPosition)
        } else {

            val targetCode = Hawk.get("translateLangCode", "en")
            val translateReq = TranslationReq(targetCode, arrayListOf())

            for (i in 0 until radarIssue.radarList.size) {

                val data = radarIssue.radarList[i]

                // Skips a contentId already in the request, so duplicates are sent once.
                val findObj = translateReq.texts.find { it.contentId == data.contentId }

                if (findObj == null) {

                    val title = data.title
                    val content = data.content

                    if (title.isNotEmpty()) {
                        translateReq.texts.add(TranslationText(data.contentId, title))
                    } else if (content.isNotEmpty()) {
                        translateReq.texts.add(TranslationText(data.contentId, content))
                    }
                }

            }

            // The issue block's adapter position travels with the request, so contentTranslateNext
            // can redraw that row.
            if (translateReq.texts.size > 0) {
                presenter.contentTranslate(CONTENT_NAMESPACE, translateReq, "radarIssue", parentPosition)
            }

        }
    }

    override fun radarIssueMainItemClick() {
        // The main item of the issue block is always the first element of the issue list.
        val data = radarIssue.radarList[0]

        Dlog.e("radarsData: $data")
        val intent = Intent(this, RadarDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "dailyTrend")
        startActivity(intent)

        setFirebaseAnalyticsByShowRadarDetail(
            unitArtist.artistId, unitArtist.name, data.source, data.contentId, "dailyTrend"
        )
    }

    // Adds one to position because index 0 is the main item, so position 0 opens radarList[1] of
    // the issue.
    override fun radarIssueItemClick(position: Int, type: String) {
        val data = radarIssue.radarList[position + 1]

        Dlog.e("radarsData: $data")
        val intent = Intent(this, RadarDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "dailyTrend")
        startActivity(intent)

        setFirebaseAnalyticsByShowRadarDetail(
            unitArtist.artistId, unitArtist.name, data.source, data.contentId, "dailyTrend"
        )
    }

    // The adapter reports a contentId, not a position, so the item is looked up through
    // radarIdList; an unknown id does nothing.
    override fun radarItemClick(contentId: Long) {
        val index = radarIdList.indexOf(contentId)
        if (index != -1) {
            val data = radarList[index]

            Dlog.e("data: $data")

            val intent = Intent(this, RadarDetailActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("where", "dailyTrend")
            startActivity(intent)

            setFirebaseAnalyticsByShowRadarDetail(
                unitArtist.artistId, unitArtist.name, data.source, data.contentId, "dailyTrend"
            )

        }
    }

    override fun radarItemLikeClick(contentId: Long, isLike: Boolean) {

    }

    // Updates the item before the server answers: marking a cell with pinCount 5 shows 6 right
    // away. contentMarkNext later replaces both values with the server's.
    override fun radarItemMarkClick(contentId: Long, isMark: Boolean) {
        val index = radarIdList.indexOf(contentId)
        if (index != -1) {
            val data = radarList[index]

            Dlog.e("data: $data")

            data.myPinState = if (isMark) 1 else 0
            data.pinCount = if (isMark) data.pinCount + 1 else data.pinCount - 1

            dailyTrendAdapter.notifyItemChanged(index + 2)

            if (isMark) {
                presenter.contentMark(unitId, data.contentId)

                setFirebaseAnalyticsByArchive(
                    CONTENT_NAMESPACE, -1, data.source,
                    data.contentId, "archive", "list"
                )
            } else {
                presenter.contentMarkCancel(unitId, data.contentId)

                setFirebaseAnalyticsByArchive(
                    CONTENT_NAMESPACE, -1, data.source,
                    data.contentId, "unarchive", "list"
                )
            }

        }
    }

    override fun radarItemMoreClick(contentId: Long, isMark: Boolean, isTranslate: Boolean) {
        val dialog =
            RadarContentMoreDialogFragment.newInstance(contentId, isMark, isTranslate, this)
        dialog.show(supportFragmentManager, "radar_content_more")
    }

    // Shown translation is hidden again. A new request is sent if no translation has succeeded yet
    // or the stored target language differs from the item's translateCode. Otherwise the earlier
    // translation is shown again without a request.
    override fun radarTranslateItemClick(contentId: Long) {
        val index = radarIdList.indexOf(contentId)
        if (index != -1) {
            val data = radarList[index]
            Dlog.e("data: $data")

            setFirebaseAnalyticsByTranslateButtonPressed(
                data.contentId, purpose = if (data.isTranslate) {
                    "original"
                } else {
                    "translate"
                }, where = "dailyTrend"
            )

            if (data.isTranslate) {
                data.isTranslate = false
                dailyTrendAdapter.notifyItemChanged(index + 2)
            } else if (!data.isTranslateSuccess ||
                data.translateCode != Hawk.get("translateLangCode", "en")
            ) {

                val targetCode = Hawk.get("translateLangCode", "en")
                val translateReq = TranslationReq(targetCode, arrayListOf())

                val title = data.title
                val content = data.content

                if (title.isNotEmpty()) {
                    translateReq.texts.add(TranslationText(data.contentId, title))
                } else if (content.isNotEmpty()) {
                    translateReq.texts.add(TranslationText(data.contentId, content))
                }

                if (translateReq.texts.size > 0) {
                    // index is passed as position, but the "list" path in contentTranslateNext
                    // finds the row from contentId, not from position.
                    presenter.contentTranslate(CONTENT_NAMESPACE, translateReq, "list", index)
                }

            } else {
                data.isTranslate = true
                dailyTrendAdapter.notifyItemChanged(index + 2)
            }
        }
    }

    override fun moreTranslateClick(contentId: Long) {
        radarTranslateItemClick(contentId)
    }

    // The id and source are saved before the request because shareReceiver logs them only after
    // the user picks an app.
    override fun moreShareClick(contentId: Long) {
        val index = radarIdList.indexOf(contentId)
        if (index != -1) {
            val data = radarList[index]

            Dlog.e("data: $data")

            shareContentId = data.contentId
            shareSourceId = data.source

            presenter.shareUrl(unitId, CONTENT_NAMESPACE, contentId)
        }
    }

    // Only marks an item; if it is already marked, nothing happens, so this menu entry never
    // unmarks.
    override fun moreSaveClick(contentId: Long) {
        val index = radarIdList.indexOf(contentId)
        if (index != -1) {
            val data = radarList[index]

            Dlog.e("data: $data")

            if (data.myPinState == 0) {
                data.myPinState = 1
                data.pinCount += 1

                dailyTrendAdapter.notifyItemChanged(index + 2)

                presenter.contentMark(unitId, data.contentId)

                setFirebaseAnalyticsByArchive(
                    CONTENT_NAMESPACE, -1, data.source,
                    data.contentId, "archive", "list"
                )
            }
        }
    }

    // While blockDataCheck reports a restriction, reporting is replaced by a dialog or toast. An
    // accumulated-report restriction always shows the report notice. Other restrictions show the
    // block dialog only when this user's stored start time differs from the restriction's, so each
    // restriction period shows the dialog once and later attempts get a toast.
    override fun moreReportClick(contentId: Long) {

        val blockData: BlockData = Hawk.get("blockData", BlockData(null))

        if (blockDataCheck(blockData)) {

            if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "user_report")
            } else {

                val startTime = Hawk.get("blockStartTime" + profile.userId, "")

                if (startTime != blockData.limitation?.startTime ?: "") {
                    val dialog =
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }

        } else {

            val index = radarIdList.indexOf(contentId)
            if (index != -1) {
                val data = radarList[index]

                Dlog.e("data: $data")

                val intent = Intent(this, ReportActivity::class.java)
                intent.putExtra("id", data.contentId)
                intent.putExtra("type", "radar")
                intent.putExtra("contentSourceId", data.source)
                intent.putExtra("where", "list")
                startActivity(intent)
            }

        }
    }

    // Called from the block dialog; storing startTime only when the box is checked is what stops
    // moreReportClick from showing the dialog again for the same restriction.
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            Hawk.put("blockStartTime" + profile.userId, startTime)
        }
    }

    // Opens the main screen on the artist tab's radar section, and finishAffinity closes every
    // activity in this task.
    override fun mainTrendShortCutClick() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("tab", "artist")
        intent.putExtra("subType", "radar")
        startActivity(intent)
        finishAffinity()
    }


    override fun markArchiveItemClick(page: String) {

        Dlog.e("page: $page")

        val intent = Intent(this, ArchiveFullActivity::class.java)
        intent.putExtra("page", page)
        startActivity(intent)
    }

    // Replaces the item with the version sent from another screen so pin and translate states
    // match; ids not shown here are ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarDetailEvent(event: RadarDetailEvent) {

        Dlog.e("data: ${event.data}")

        val index = radarIdList.indexOf(event.data.contentId)
        if (index != -1) {
            radarList[index] = event.data
            dailyTrendAdapter.notifyItemChanged(index + 2)
        }
    }

    // Removes the entry from both parallel lists at the same index so later lookups stay aligned.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarRemoveEvent(event: RadarRemoveEvent) {

        val index = radarIdList.indexOf(event.contentId)
        if (index != -1) {
            radarList.removeAt(index)
            radarIdList.removeAt(index)
            dailyTrendAdapter.notifyItemRemoved(index + 2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {

        Dlog.e("event: $event")

        finish()
    }
}

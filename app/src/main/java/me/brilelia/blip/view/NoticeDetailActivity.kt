/*
 * Shows one notice: its body, its text, image, video and button items, a full-screen swipe viewer
 * for its images and videos, optional translation, and image saving. onCreate registers on
 * EventBus and the back callback, then start reads the notice from the intent, builds both lists
 * and asks NoticeDetailPresenter for a fresh copy, which arrives in noticeInitNext and redraws
 * everything through onDataSet. Taps on links, videos and buttons pass through getDeepLinkType
 * into onDeepLinkData, which either opens a screen directly or asks the presenter to load content
 * that comes back in one of the *Next callbacks. Saving images passes through a preview check, a
 * storage permission check and a background Glide download. Mutable fields such as isFullMode,
 * fullPosition, imageUrl, permissionType and method carry state between these steps.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ExecutionException
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CollectionImageFullAdapter
import me.brilelia.blip.adapter.ContentMediaAdapter
import me.brilelia.blip.databinding.ActivityNoticeDetailBinding
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.BlingBonusEvent
import me.brilelia.blip.eventbus.MainNaviMenuEvent
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.listener.ContentMediaMessageClickListener
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentMediaButton
import me.brilelia.blip.model.ContentMediaData
import me.brilelia.blip.model.ContentMediaImage
import me.brilelia.blip.model.ContentMediaMessage
import me.brilelia.blip.model.ContentMediaText
import me.brilelia.blip.model.ContentMediaVideo
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.presenter.NoticeDetailPresenter
import me.brilelia.blip.presenter.contract.NoticeDetailContract
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.constants.RequestConstants.Companion.REQUEST_CODE_NOTICE_DETAIL_PERMISSION
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getRadarParsing
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.getCollectionParsing
import me.brilelia.blip.util.getChitchatParsing
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getGrillParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getScheduleIntentDate
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_NoticeDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByNoticeDetailButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_NoticeMediaDetail
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.hostLowercase
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.onInduce
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.recylcerview.SnapPagerScrollListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import me.brilelia.blip.util.constants.DeepLinkConstants

/**
 * The activity is the View of NoticeDetailContract and also the listener for both adapters and for
 * four dialogs, so every callback below runs on this single instance and reads and writes the same
 * fields.
 */
class NoticeDetailActivity : BaseActivityV2<ActivityNoticeDetailBinding>(ActivityNoticeDetailBinding::inflate),
    NoticeDetailContract.View,
    ContentMediaMessageClickListener,
    ContentMediaClickListener,
    CollectionImageFullClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    companion object {
        /**
         * Passed as the first argument of presenter.contentTranslateDetail in onTranslate; nothing
         * else in this class reads it.
         */
        private const val CONTENT_NAMESPACE = 10
    }

    private lateinit var presenter: NoticeDetailPresenter
    /**
     * Read from Hawk in onData with default 0; passed to the presenter lookups in onDeepLinkData
     * and to ArtistboardActivity.
     */
    private var unitId = 0
    /**
     * Set only when the intent carries a NoticesData extra, and replaced by the server copy in
     * noticeInitNext. The activity finishes when the extra is missing, so the methods that read
     * this field run only after onData has set it.
     */
    private lateinit var noticesData: NoticesData
    /**
     * One instance is handed to the adapter as both holderContentTranslate and
     * holderContentTranslateHot, so flipping isTranslate here changes what both holders see on the
     * next notifyDataSetChanged.
     */
    private lateinit var contentTranslate: ContentTranslate
    /**
     * Wraps the notice's content body. Its message is reset in onDataSet and its messageTranslate
     * is filled by contentTranslateDetailNext.
     */
    private lateinit var contentMediaMessage: ContentMediaMessage
    /**
     * Read once from Hawk in onData. onActionCheck lets most deep links through only when this
     * flag or isLogin is true, and the other-unit link branch checks it as well.
     */
    private var isPreview = false
    private var isLogin = false
    /**
     * URL of the image targeted by a single-image save. The long-press and download paths set it
     * right before the save dialog opens, and permissionStorageCheckAfter reads it later, possibly
     * after the permission round trip.
     */
    private var imageUrl = ""
    /**
     * Becomes true in onDataSet once a second image item is counted. It decides whether the save
     * dialog offers saving all, and which toast getImageDownload shows. Nothing in the class sets
     * it back to false.
     */
    private var isAllVisible = false
    /**
     * Download URLs of every image item in content order, rebuilt by onDataSet and used by the
     * save-all path.
     */
    private lateinit var imageUrlList: ArrayList<String>
    /**
     * 0 means the save targets imageUrl alone and 1 means it targets imageUrlList. It is set
     * before the permission check because the permission result can arrive later, in
     * onRequestPermissionsResult, and that result still needs to know which save was asked for.
     */
    private var permissionType = 0
    /**
     * Stays true after the first successful translation, so later toggles only flip the display
     * and send no new request. After a translate error it is still false, so the next tap sends
     * the request again.
     */
    private var isTranslateSuccess = false

    private lateinit var contentMediaAdapter: ContentMediaAdapter

    /**
     * True while clFull, the full-screen media viewer, is visible. onBackProcess uses it to hide
     * the viewer instead of finishing the activity.
     */
    private var isFullMode = false

    /**
     * Images and videos of the notice in content order, backing the full-screen viewer. It is the
     * same list object given to collectionImageFullAdapter, so clearing and refilling it changes
     * the adapter's data before notifyDataSetChanged.
     */
    private lateinit var collectionDetailList: ArrayList<Media>
    private lateinit var collectionImageFullAdapter: CollectionImageFullAdapter
    /**
     * isDetailMode and method only label analytics events: true with "longPress" for a long press
     * in the main list, false with "longPress" for a long press in the viewer, and false with
     * "downloadButton" for the viewer's download button.
     */
    private var isDetailMode = true
    /**
     * Index of the page the viewer last snapped to, updated by the SnapPagerScrollListener. The
     * download button saves the media at this index.
     */
    private var fullPosition = 0
    private var method = "longPress"
    /**
     * Taken from the intent's "where" extra, or "deepLink" when that extra is absent. It is sent
     * with the page analytics and checked by the fan log write deep link.
     */
    var where = ""

    /**
     * Handler on the main looper used only for automatic translation, so onDestroy can remove the
     * runnable if it is still pending.
     */
    private val translateHandler = Handler(Looper.getMainLooper())
    /**
     * Automatic translation started from noticeInitNext. It logs the same event as a button press
     * plus autoTranslate = 1, using the button's selected state to label the purpose, then toggles
     * through onTranslate just as a tap would.
     */
    private val translateRunnable = Runnable {
        setFirebaseAnalyticsByTranslateButtonPressed(
            noticesData.id,
            purpose = if (binding.ivTranslate.isSelected) "original" else "translate",
            where = "noticeDetail",
            autoTranslate = 1
        )
        onTranslate()
    }

    /**
     * PermissionActivity is launched first when storage access is missing. Only a RESULT_OK from
     * it leads to permissionStorage, and the system's answer comes back in
     * onRequestPermissionsResult under the same request code.
     */
    private val noticeDetailPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            permissionStorage(this, REQUEST_CODE_NOTICE_DETAIL_PERMISSION)
        }
    }

    /**
     * Result of the grill comment screen launched from grillNext. On RESULT_OK the invite prompt
     * is shown, but only when onInduce() returns true.
     */
    private val noticeDetailGrillDetailActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            if (onInduce()) {
                InviteInduceDialogFragment.newInstance(this).show(supportFragmentManager, "invite_induce")
            }
        }
    }

    /**
     * Used by the subscribe deep link and by one event deep link. A RESULT_OK from either screen
     * shows the subscription success dialog.
     */
    private val subscribeActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            SubscribeSuccessDialogFragment.newInstance().show(supportFragmentManager, "subscribe_success")
        }
    }

    /**
     * Download button in the full-screen viewer. It saves the media at fullPosition and labels the
     * analytics as coming from the viewer's button.
     */
    private val onClickIvDown = View.OnClickListener {
        isDetailMode = false
        method = "downloadButton"
        onImageDownload(fullPosition)
    }

    /**
     * Translate button tap. It logs the press with purpose "original" when the button is already
     * selected (translation shown) and "translate" otherwise, then toggles.
     */
    private val onClickIvTranslate = View.OnClickListener {
        setFirebaseAnalyticsByTranslateButtonPressed(
            noticesData.id,
            purpose = if (binding.ivTranslate.isSelected) "original" else "translate",
            where = "noticeDetail"
        )
        onTranslate()
    }

    /**
     * Handles only REQUEST_CODE_NOTICE_DETAIL_PERMISSION. When the permission is granted, the save
     * chosen earlier through permissionType resumes. When it is denied and no rationale is to be
     * shown, which Android reports after the user has chosen not to be asked again, a toast is
     * shown instead of another request.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_NOTICE_DETAIL_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionStorageCheckAfter()
            } else {
                // The permission name depends on SDK level and matches the one checked in
                // permissionStorageCheck: READ_MEDIA_IMAGES from API 33, READ_EXTERNAL_STORAGE
                // from API 29, and WRITE_EXTERNAL_STORAGE below that.
                val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) "android.permission.READ_MEDIA_IMAGES"
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "android.permission.READ_EXTERNAL_STORAGE"
                else "android.permission.WRITE_EXTERNAL_STORAGE"
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }

    }

    /**
     * Undoes onCreate's EventBus registration, drops the presenter's pending work, and removes an
     * auto-translate run that has not started yet, all before the base class tears down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        translateHandler.removeCallbacks(translateRunnable)
        super.onDestroy()
    }

    /**
     * Added in onCreate with the activity as lifecycle owner, so system back goes through
     * onBackProcess while this activity lives.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * System back, ivBack and ivCloseFull all come here. With the viewer open, the viewer is only
     * hidden (INVISIBLE, so it keeps its layout) and isFullMode is cleared. Otherwise the activity
     * finishes.
     */
    fun onBackProcess() {
        when (isFullMode) {
            true -> {
                binding.clFull.visibility = View.INVISIBLE
                isFullMode = false
            }
            false -> {
                finish()
            }
        }
    }

    /**
     * Registration must happen here because onDestroy always unregisters. start then does the rest
     * of the setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        this.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    /**
     * onData and onClick run before the presenter is created. The listeners they attach fire only
     * after onCreate returns, and by then presenter has been set.
     */
    override fun start() {
        onData()
        onClick()
        presenter = NoticeDetailPresenter(this)
        presenter.view = this
        // noticeInit needs noticesData.id, so it runs only when onData has set noticesData.
        // The screen is drawn first from the intent's copy, and noticeInitNext redraws it with the
        // server's copy.
        if (::noticesData.isInitialized) presenter.noticeInit(noticesData.id)
    }

    /**
     * Reads the notice passed as the "data" extra and, if it is present, builds both lists and
     * draws them. If it is absent the activity finishes and the lateinit fields stay unset.
     */
    private fun onData() {
        unitId = Hawk.get("unitId", 0)

        // From API 33 the typed getParcelableExtra is used. Older versions read a Parcelable and
        // cast it with as?, so an extra of another type gives null and the activity finishes.
        val extraData: NoticesData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", NoticesData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("data") as? NoticesData
        }

        extraData?.let {
            noticesData = it
            Dlog.e("noticesData: $noticesData")
            isPreview = Hawk.get("isPreview", false)
            isLogin = Hawk.get("isLogin", false)

            where = intent.getStringExtra("where") ?: "deepLink"

            // The adapter holds contentMediaMessage, contentTranslate and the notice by reference.
            // Translation changes these objects in place and calls notifyDataSetChanged. onDataSet
            // reassigns them after a refresh.
            contentMediaMessage = ContentMediaMessage(noticesData.content)
            contentTranslate = ContentTranslate()

            contentMediaAdapter = ContentMediaAdapter().apply {
                type = 2
                holderNoticesData = noticesData
                holderContentMediaMessage = contentMediaMessage
                list = noticesData.contents ?: arrayListOf()
                holderContentTranslate = contentTranslate
                holderContentTranslateHot = contentTranslate
                contentMediaMessageClickListener = this@NoticeDetailActivity
                contentMediaClickListener = this@NoticeDetailActivity
            }
            // Vertical list of the notice's items. The cast relies on the default RecyclerView
            // item animator, which is a SimpleItemAnimator.
            binding.rvMain.apply {
                adapter = contentMediaAdapter
                layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // The header divider shows once the list is scrolled off the top: an
                        // offset of 0 hides it and any positive offset shows it.
                        val scrollPos = recyclerView.computeVerticalScrollOffset()
                        binding.vHeaderLine.visibility = if (scrollPos > 0) View.VISIBLE else View.INVISIBLE
                    }
                })
            }

            // The viewer adapter gets this same list instance, so onDataSet and
            // mediaImageItemClick refill it in place rather than replacing it.
            collectionDetailList = arrayListOf()
            collectionImageFullAdapter = CollectionImageFullAdapter().apply {
                list = collectionDetailList
                listener = this@NoticeDetailActivity
            }
            binding.rvImageFull.apply {
                adapter = collectionImageFullAdapter
                layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

                // PagerSnapHelper makes the horizontal viewer settle on one page at a time. The
                // listener reports the snapped index, which is stored in fullPosition and shown
                // 1-based: index 0 reads "1" and index 4 reads "5".
                val snapHelper = PagerSnapHelper()
                snapHelper.attachToRecyclerView(binding.rvImageFull)
                val listener =
                    SnapPagerScrollListener(snapHelper, 0, true, object : SnapPagerScrollListener.OnChangeListener {
                        override fun onSnapped(position: Int) {
                            fullPosition = position
                            binding.tvNowPage.text = "${position + 1}"
                        }
                    })
                addOnScrollListener(listener)
            }

            // Fills both lists from the intent copy, then logs the page view with the notice id,
            // its category and where.
            onDataSet()
            setFirebaseAnalyticsByPAGE_NoticeDetail(noticesData.id, noticesData.categoryKey, where)
        }

        if (extraData == null) {
            finish()
        }
    }

    /**
     * Rebuilds everything derived from noticesData. It is called from onData with the intent copy
     * and from noticeInitNext with the server copy, so it replaces earlier state rather than
     * adding to it.
     */
    private fun onDataSet() {
        // Image URL rule, also used by the long-press and download paths: a non-empty path is used
        // first, otherwise the url_image_file string followed by fileId; here an image with
        // neither adds an empty string. Example: path null and fileId 42 gives the url_image_file
        // prefix followed by "42".
        imageUrlList = arrayListOf()
        var cnt = 0
        noticesData.contents?.forEach {
            if (it.type == "I") {
                val image = it.item as ContentMediaImage
                val url = if (!image.image.path.isNullOrEmpty()) image.image.path!!
                else if (image.image.fileId != null) {
                    getString(R.string.url_image_file) + image.image.fileId
                } else ""
                imageUrlList.add(url)
                // Only images are counted. The second image sets isAllVisible, so one image offers
                // a single save and two or more also offer save-all.
                cnt++
                if (cnt > 1) isAllVisible = true
            }
        }

        // The message, adapter holders and list are reassigned because noticeInitNext swaps in a
        // new NoticesData object. Without this, the adapter would keep pointing at the intent
        // copy.
        contentMediaMessage.message = noticesData.content
        contentMediaAdapter.apply {
            holderNoticesData = noticesData
            holderContentMediaMessage = contentMediaMessage
            list = noticesData.contents ?: arrayListOf()
            notifyDataSetChanged()
        }

        // Only "I" and "V" items go into the viewer, in content order, so viewer indexes count
        // images and videos only. Videos carry their path so that a tap in the viewer can open
        // them.
        collectionDetailList.clear()
        noticesData.contents?.forEach {
            if (it.type == "I") {
                collectionDetailList.add(
                    Media("I", (it.item as ContentMediaImage).image, null, 0, null, null)
                )
            } else if (it.type == "V") {
                val data = it.item as ContentMediaVideo
                collectionDetailList.add(
                    Media("V", data.image, data.path, 0, null, null)
                )
            }
        }
        // The page counter restarts at the first page of the new total. Example: three images and
        // one video set tvTotalPage to "4" and tvNowPage to "1".
        collectionImageFullAdapter.notifyDataSetChanged()
        binding.tvTotalPage.text = "${collectionDetailList.size}"
        binding.tvNowPage.text = "1"
    }

    /**
     * Back and the viewer's close button both go through onBackProcess, so either one only hides
     * the viewer while it is open.
     */
    private fun onClick() {
        binding.ivBack.setOnClickListener {
            onBackProcess()
        }

        binding.ivCloseFull.setOnClickListener {
            onBackProcess()
        }

        binding.ivDown.setOnBlockClick(onClickIvDown)
        binding.vTranslate.setOnBlockShortClick(onClickIvTranslate)
    }

    /**
     * There are three states. If the translation is shown, it goes back to the original with no
     * request. If the original is shown and a translation is cached, that translation is shown
     * with no request. If there is no translation yet, a request is sent and nothing changes until
     * contentTranslateDetailNext applies the result.
     */
    private fun onTranslate() {
        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            contentMediaAdapter.notifyDataSetChanged()
            binding.ivTranslate.isSelected = contentTranslate.isTranslate
        } else {
            if (isTranslateSuccess) {
                contentTranslate.isTranslate = true
                contentMediaAdapter.notifyDataSetChanged()
                binding.ivTranslate.isSelected = contentTranslate.isTranslate
            } else {
                // Target language from Hawk "translateLangCode", with "en" as the default.
                val translateLangCode = Hawk.get("translateLangCode", "en")
                // Texts are added in a fixed order: title, message, then each non-empty "T" text
                // and "B" title in content order. contentTranslateDetailNext maps the returned
                // list back by position in the same order, so both walks must stay in step or
                // translations land on the wrong items.
                val req = TranslationDetailReq(translateLangCode, noticesData.id, arrayListOf())

                val title = noticesData.title ?: ""
                if (title.isNotEmpty()) req.texts.add(title)
                val message = contentMediaMessage.message ?: ""
                if (message.isNotEmpty()) req.texts.add(message)

                noticesData.contents?.forEach {
                    if (it.type == "T") {
                        val text = it.item as ContentMediaText
                        if (text.text.isNotEmpty()) req.texts.add(text.text)
                    }
                    if (it.type == "B") {
                        val button = it.item as ContentMediaButton
                        val title = button.title ?: ""
                        if (title.isNotEmpty()) req.texts.add(title)
                    }
                }
                // When the notice has no text at all, no request is made and the button state is
                // left as it was.
                if (req.texts.size > 0) presenter.contentTranslateDetail(CONTENT_NAMESPACE, req)
            }
        }
    }

    /**
     * Server copy from presenter.noticeInit. It goes through getNoticeParsing, replaces the intent
     * copy and is redrawn by onDataSet. For any app language other than "ko", translation starts
     * on its own. postDelayed with 0 queues it on the main looper, so it runs after this callback
     * returns and onDestroy can still cancel it.
     */
    override fun noticeInitNext(data: NoticesData) {
        getNoticeParsing(data)
        noticesData = data
        onDataSet()
        if (getLanguage() != "ko") {
            translateHandler.postDelayed(translateRunnable, 0)
        }
    }

    /**
     * The detail callbacks below share one pattern: hide loading, run the matching parsing helper,
     * and open the detail screen with the object as the "data" extra. This one opens
     * RadarDetailActivity.
     */
    override fun radarNext(data: RadarsData) {
        loading(false)
        getRadarParsing(data)

        Intent(this, RadarDetailActivity::class.java).apply {
            putExtra("data", data)
        }.also { startActivity(it) }
    }

    /**
     * Type 10 opens TopicAOrBDetailActivity, 20 opens TopicPollDetailActivity and 21 opens
     * TopicTalkDetailActivity, each with item cast to the matching class. Only the talk screen
     * also receives the type as "dataType".
     */
    override fun topicNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)

        lateinit var intent: Intent
        when (data.type) {
            10 -> {
                intent = Intent(this, TopicAOrBDetailActivity::class.java).apply {
                    putExtra("data", data.item as TopicAOrB)
                }
            }
            20 -> {
                intent = Intent(this, TopicPollDetailActivity::class.java).apply {
                    putExtra("data", data.item as TopicPoll)
                }
            }
            21 -> {
                intent = Intent(this, TopicTalkDetailActivity::class.java).apply {
                    putExtra("data", data.item as TopicTalk)
                    putExtra("dataType", data.type)
                }
            }
        }
        startActivity(intent)
    }

    /**
     * Same dispatch as topicNext, for topics looked up by idHash instead of id.
     */
    override fun topicIdHashNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)

        lateinit var intent: Intent
        when (data.type) {
            10 -> {
                intent = Intent(this, TopicAOrBDetailActivity::class.java).apply {
                    putExtra("data", data.item as TopicAOrB)
                }
            }
            20 -> {
                intent = Intent(this, TopicPollDetailActivity::class.java).apply {
                    putExtra("data", data.item as TopicPoll)
                }
            }
            21 -> {
                intent = Intent(this, TopicTalkDetailActivity::class.java).apply {
                    putExtra("data", data.item as TopicTalk)
                    putExtra("dataType", data.type)
                }
            }
        }
        startActivity(intent)
    }

    /**
     * Collection looked up by id; collectionIdHashNext handles the idHash lookup in the same way.
     */
    override fun collectionNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)

        Intent(this, CollectionDetailActivity::class.java).apply {
            putExtra("data", data)
        }.also { startActivity(it) }
    }

    override fun collectionIdHashNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)

        Intent(this, CollectionDetailActivity::class.java).apply {
            putExtra("data", data)
        }.also { startActivity(it) }
    }

    /**
     * Chitchat looked up by id; the idHash variant below is identical.
     */
    override fun chitchatNext(data: ChitchatData) {
        loading(false)
        getChitchatParsing(data)

        Intent(this, ChitchatDetailActivity::class.java).apply {
            putExtra("data", data)
        }.also { startActivity(it) }
    }

    override fun chitchatIdHashNext(data: ChitchatData) {
        loading(false)
        getChitchatParsing(data)

        Intent(this, ChitchatDetailActivity::class.java).apply {
            putExtra("data", data)
        }.also { startActivity(it) }
    }

    /**
     * FanLogContainActivity gets the fan log wrapped in a Bundle under "data", plus
     * R.id.fanlog_detail as the destination to open first.
     */
    override fun fanLogNext(data: FanLogData) {
        loading(false)
        getFanLogParsing(data)

        Intent(this, FanLogContainActivity::class.java).apply {
            putExtra("data", bundleOf("data" to data))
            putExtra("startDestination", R.id.fanlog_detail)
        }.also { startActivity(it) }
    }

    /**
     * Parsing here also takes the tag id returned by getScheduleTagId().
     */
    override fun scheduleNext(data: ScheduleData) {
        loading(false)
        getScheduleParsing(data, getScheduleTagId())

        Intent(this, ScheduleDetailActivity::class.java).apply {
            putExtra("data", data)
        }.also { startActivity(it) }
    }

    /**
     * Opens another NoticeDetailActivity on top of this one for the linked notice.
     */
    override fun noticeNext(data: NoticesData) {
        loading(false)
        getNoticeParsing(data)

        Intent(this, NoticeDetailActivity::class.java).apply {
            putExtra("data", data)
        }.also { startActivity(it) }
    }

    /**
     * Trivia data is passed on without a parsing step.
     */
    override fun triviaNext(data: TriviaData) {
        loading(false)
        Intent(this, TriviaDetailActivity::class.java).apply {
            putExtra("data", data)
        }.also { startActivity(it) }
    }

    /**
     * A grill whose endDate is earlier than now only shows the comment-ended toast. A null
     * endDate, or one that has not yet passed, opens the comment screen through the launcher so
     * that its result can trigger the invite prompt. Example: endDate yesterday gives the toast;
     * endDate tomorrow opens the screen.
     */
    override fun grillNext(data: GrillData) {
        loading(false)
        getGrillParsing(data)

        val endDate = data.endDate
        if (endDate != null && endDate.compareTo(Date()) < 0) {
            onToastCustom(getString(R.string.str_grill_comment_end))
        } else {
            Intent(this, GrillCommentDetailActivity::class.java).apply {
                putExtra("data", data)
            }.also { noticeDetailGrillDetailActivityLauncher.launch(it) }
        }
    }

    /**
     * Applies the reply in the same order onTranslate built the request, advancing cnt only for
     * items that were sent. Example: title "A", empty message, then contents T "x", I, B "y" sent
     * [A, x, y]; a reply [a, b, c] sets titleTranslate to a, the text's textTranslate to b and the
     * button's titleTranslate to c. A shorter reply leaves the remaining items untranslated, since
     * each step checks dataList.size > cnt.
     */
    override fun contentTranslateDetailNext(dataList: ArrayList<String>) {
        loading(false)
        var cnt = 0
        val title = noticesData.title ?: ""
        if (title.isNotEmpty() && dataList.size > cnt) {
            noticesData.titleTranslate = dataList[cnt]
            cnt++
        }
        val message = contentMediaMessage.message ?: ""
        if (message.isNotEmpty() && dataList.size > cnt) {
            contentMediaMessage.messageTranslate = dataList[cnt]
            cnt++
        }

        noticesData.contents?.forEach {
            if (it.type == "T") {
                val text = it.item as ContentMediaText
                if (text.text.isNotEmpty() && dataList.size > cnt) {
                    text.textTranslate = dataList[cnt]
                    cnt++
                }
            }
            if (it.type == "B") {
                val button = it.item as ContentMediaButton
                val title = button.title ?: ""
                if (title.isNotEmpty() && dataList.size > cnt) {
                    button.titleTranslate = dataList[cnt]
                    cnt++
                }
            }
        }
        // Marks the cache as filled and shows the translated text; the button's selected state
        // follows isTranslate.
        isTranslateSuccess = true
        contentTranslate.isTranslate = true
        contentMediaAdapter.notifyDataSetChanged()
        binding.ivTranslate.isSelected = contentTranslate.isTranslate
    }

    /**
     * loading(true) shows the base class's loading view with this activity as context;
     * loading(false) hides it.
     */
    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    /**
     * Dispatches on the error category string. "content" shows the server message. "translate"
     * only hides loading, so isTranslateSuccess stays false and the next tap retries. "grillDeep"
     * restarts the app or shows the grill-ended toast. Any other category shows the message and
     * then either restarts the app or closes this screen.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "content" -> {
                loading(false)
                when (data.code) {
                    404, 419 -> {
                        onToastCustom(data.message)
                    }
                    else -> {
                        onToastCustom(data.message)
                    }
                }
            }

            "translate" -> {
                loading(false)
            }

            "grillDeep" -> {
                loading(false)
                when (data.code) {
                    // Codes 401, 465 and 466 restart the app from SplashActivity, and
                    // finishAffinity closes this activity and those below it in the task. Grill
                    // codes other than these, 404 and 419 only hide loading.
                    401, 465, 466 -> {
                        Intent(this, SplashActivity::class.java).apply {
                            startActivity(this)
                        }
                        finishAffinity()
                    }

                    404, 419 -> {
                        onToastCustom(getString(R.string.str_grill_comment_end))
                    }
                }
            }

            else -> {
                loading(false)
                onToastCustom(data.message)
                // After the toast, every code other than 401, 465 and 466 finishes this screen.
                when (data.code) {
                    401, 465, 466 -> {
                        Intent(this, SplashActivity::class.java).apply {
                            startActivity(this)
                        }
                        finishAffinity()
                    }

                    500 -> {
                        finish()
                    }
                    else -> {
                        finish()
                    }
                }
            }

        }
    }

    /**
     * crash and delay both hide loading; delay also shows the common delay message.
     */
    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Only web URLs in the notice body are followed. They go through getDeepLinkType and
     * onDeepLinkData with mediaType 2, the same value used for links in text items.
     */
    override fun messageItemLink(linkText: String, linkType: TextViewClickMovement.LinkType) {
        if (linkType == TextViewClickMovement.LinkType.WEB_URL) {
            linkText?.let { url ->
                onDeepLinkData(getDeepLinkType(url, this), 2)
            }
        }
    }

    override fun mediaTextItemClick(linkText: String, linkType: TextViewClickMovement.LinkType) {
        if (linkType == TextViewClickMovement.LinkType.WEB_URL) {
            linkText?.let { url ->
                onDeepLinkData(getDeepLinkType(url, this), 2)
            }
        }
    }

    /**
     * Opens the full-screen viewer. The viewer list is rebuilt from the current noticesData and
     * then scrolled to imagePositionIdx in that list. The open is logged as a media detail page
     * with mediaType 0.
     */
    override fun mediaImageItemClick(imagePositionIdx: Int, image: Image) {
        image?.let {
            binding.clFull.visibility = View.VISIBLE
            isFullMode = true

            collectionDetailList.clear()
            noticesData.contents?.forEach {
                if (it.type == "I") {
                    collectionDetailList.add(
                        Media("I", (it.item as ContentMediaImage).image, null, 0, null, null)
                    )
                } else if (it.type == "V") {
                    val data = it.item as ContentMediaVideo
                    collectionDetailList.add(
                        Media("V", data.image, data.path, 0, null, null)
                    )
                }
            }
            collectionImageFullAdapter.notifyDataSetChanged()

            binding.rvImageFull.scrollToPosition(imagePositionIdx)

            setFirebaseAnalyticsByPAGE_NoticeMediaDetail(
                noticesData.id,
                noticesData.categoryKey,
                0
            )
        }
    }

    override fun mediaLastItemClick() {
    }

    /**
     * Long press in the main list. It picks the URL by the same rule as onDataSet and opens the
     * save dialog; an image with neither a path nor a fileId opens nothing.
     */
    override fun mediaImageItemLongClick(image: Image) {
        isDetailMode = true
        method = "longPress"
        image?.let {
            if (!it.path.isNullOrEmpty()) {
                imageUrl = it.path!!
                onImageSaveDialog()
            } else if (it.fileId != null) {
                imageUrl = getString(R.string.url_image_file) + it.fileId
                onImageSaveDialog()
            }
        }
    }

    /**
     * Video taps pass mediaType 1 and button taps pass 3. In onDeepLinkData only the web view
     * branch reads it: 3 logs a button press, and other values log a media detail page.
     */
    override fun mediaVideoItemClick(url: String) {
        url?.let { onDeepLinkData(getDeepLinkType(it, this), 1) }
    }

    override fun mediaButtonItemClick(url: String) {
        url?.let { onDeepLinkData(getDeepLinkType(it, this), 3) }
    }

    /**
     * Preview-only and other-unit links are always handled. Every other code is handled only when
     * onActionCheck does not return 1, which means the user is in preview or logged in. Because ||
     * short-circuits, onActionCheck and its follow dialog run only for the other codes. Each
     * handled branch returns after acting, and codes not listed are ignored.
     */
    private fun onDeepLinkData(data: DeepLinkData, mediaType: Int) {
        if ((data.resultCode == DeepLinkConstants.DEEP_LINK_PREVIEW || data.resultCode == DeepLinkConstants.DEEP_LINK_OTHER_UNIT_ID) || onActionCheck() != 1) {
            when (data.resultCode) {
                DeepLinkConstants.DEEP_LINK_PREVIEW -> {
                    CenterLoginOtherDialogFragment.newInstance(this).show(supportFragmentManager, "login_other_simple")
                    return
                }
                DeepLinkConstants.DEEP_LINK_OTHER_UNIT_ID -> {
                    // In preview, variant 2 of the login dialog is shown. Otherwise the app
                    // restarts at SplashActivity with the link's Uri as intent data, and this task
                    // is cleared. A null uri does nothing.
                    if (isPreview) {
                        CenterLoginOtherDialogFragment.newInstance(this, 2).show(supportFragmentManager, "login_other_simple")
                        return
                    } else {
                        data.uri?.let { uri ->
                            Intent(this, SplashActivity::class.java).apply {
                                this.data = uri
                            }.also {
                                startActivity(it)
                                finishAffinity()
                            }
                        }
                    }
                    return
                }
                // The menu and home-tab branches restart MainActivity with "tab" and "subType"
                // extras and clear the task with finishAffinity. The home and today links open it
                // with no extras.
                DeepLinkConstants.DEEP_LINK_MENU_HOME -> {
                    startActivity(Intent(this, MainActivity::class.java))
                    finishAffinity()
                    return
                }
                DeepLinkConstants.DEEP_LINK_MENU_SCHEDULE -> {
                    Intent(this, MainActivity::class.java).apply {
                        putExtra("tab", "artist")
                        putExtra("subType", "schedule")
                    }.also {
                        startActivity(it)
                        finishAffinity()
                    }
                    return
                }
                DeepLinkConstants.DEEP_LINK_MENU_LABORATORY -> {
                    Intent(this, MainActivity::class.java).apply {
                        putExtra("tab", "artist")
                        putExtra("subType", "lab")
                    }.also {
                        startActivity(it)
                        finishAffinity()
                    }
                    return
                }
                // Artistboard opens on top of this screen without clearing the task, and is given
                // the current unitId.
                DeepLinkConstants.DEEP_LINK_MENU_ARTISTBOARD -> {
                    Intent(this, ArtistboardActivity::class.java).apply {
                        putExtra("unitId", unitId)
                    }.run { startActivity(this) }
                    return
                }
                DeepLinkConstants.DEEP_LINK_MENU_TIMELINE -> {
                    Intent(this, MainActivity::class.java).apply {
                        putExtra("tab", "timeline")
                        putExtra("subType", "feed")
                    }.also {
                        startActivity(it)
                        finishAffinity()
                    }
                    return
                }
                DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_NEW -> {
                    Intent(this, MainActivity::class.java).apply {
                        putExtra("tab", "timeline")
                        putExtra("subType", "new")
                    }.also {
                        startActivity(it)
                        finishAffinity()
                    }
                    return
                }
                DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_CHALLENGE -> {
                    Intent(this, MainActivity::class.java).apply {
                        putExtra("tab", "timeline")
                        putExtra("subType", "challenge")
                    }.also {
                        startActivity(it)
                        finishAffinity()
                    }
                    return
                }

                DeepLinkConstants.DEEP_LINK_HOME_TAB_TODAY -> {
                    startActivity(Intent(this, MainActivity::class.java))
                    finishAffinity()
                    return
                }
                DeepLinkConstants.DEEP_LINK_HOME_TAB_RADAR -> {
                    Intent(this, MainActivity::class.java).apply {
                        putExtra("tab", "artist")
                        putExtra("subType", "radar")
                    }.also {
                        startActivity(it)
                        finishAffinity()
                    }
                    return
                }
                DeepLinkConstants.DEEP_LINK_HOME_TAB_TOPIC -> {
                    Intent(this, MainActivity::class.java).apply {
                        putExtra("tab", "artist")
                        putExtra("subType", "topic")
                    }.also {
                        startActivity(it)
                        finishAffinity()
                    }
                    return
                }
                DeepLinkConstants.DEEP_LINK_HOME_TAB_COLLECTION -> {
                    Intent(this, MainActivity::class.java).apply {
                        putExtra("tab", "artist")
                        putExtra("subType", "collection")
                    }.also {
                        startActivity(it)
                        finishAffinity()
                    }
                    return
                }

                // Detail links ask the presenter to load the item, and the result arrives in the
                // matching *Next callback or in error. idType 1 uses idHash and idType 2 uses id;
                // only topic, collection and chitchat accept idHash. Any other idType does
                // nothing.
                DeepLinkConstants.DEEP_LINK_DETAIL_RADAR -> {
                    if (data.idType == 2) presenter.radar(unitId, data.id)
                    return
                }
                DeepLinkConstants.DEEP_LINK_DETAIL_TOPIC -> {
                    if (data.idType == 1) presenter.topicIdHash(unitId, data.idHash)
                    else if (data.idType == 2) presenter.topic(unitId, data.id)
                    return
                }
                DeepLinkConstants.DEEP_LINK_DETAIL_COLLECTION -> {
                    if (data.idType == 1) presenter.collectionIdHash(unitId, data.idHash)
                    else if (data.idType == 2) presenter.collection(unitId, data.id)
                    return
                }
                DeepLinkConstants.DEEP_LINK_DETAIL_SCHEDULE -> {
                    if (data.idType == 2) presenter.schedule(unitId, data.id)
                    return
                }
                // Notices are fetched by id alone, without unitId.
                DeepLinkConstants.DEEP_LINK_DETAIL_NOTICE -> {
                    if (data.idType == 2) presenter.notice(data.id)
                    return
                }
                DeepLinkConstants.DEEP_LINK_DETAIL_TRIVIA -> {
                    if (data.idType == 2) presenter.trivia(unitId, data.id)
                    return
                }
                DeepLinkConstants.DEEP_LINK_DETAIL_GRILL -> {
                    if (data.idType == 2) presenter.grill(unitId, data.id)
                    return
                }
                DeepLinkConstants.DEEP_LINK_DETAIL_CHITCHAT -> {
                    if (data.idType == 1) presenter.chitchatIdHash(unitId, data.idHash)
                    else if (data.idType == 2) presenter.chitchat(unitId, data.id)
                    return
                }
                DeepLinkConstants.DEEP_LINK_DETAIL_FANLOG -> {
                    if (data.idType == 2) presenter.fanLog(unitId, data.id)
                    return
                }
                DeepLinkConstants.DEEP_LINK_NOTICE -> {
                    startActivity(Intent(this, NoticeActivity::class.java))
                    return
                }

                DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_MILESTONE -> {
                    startActivity(Intent(this, MusicVideoFullActivity::class.java))
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_EXCEED -> {
                    startActivity(Intent(this, ExceedFullActivity::class.java))
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_PROFILE -> {
                    Intent(this, MainActivity::class.java).apply {
                        putExtra("tab", "fanLog")
                    }.also {
                        startActivity(it)
                        finishAffinity()
                    }
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_SETTING -> {
                    startActivity(Intent(this, SettingAppActivity::class.java))
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_ALARM -> {
                    Intent(this, AlarmActivity::class.java).apply {
                        putExtra("alarmWelcomeType", "none")
                    }.also {
                        startActivity(it)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_SUGGEST -> {
                    Intent(this, ArtistSuggestStateActivity::class.java).apply {
                        putExtra("type", "2")
                    }.also {
                        startActivity(it)
                    }
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_WEBVIEW -> {
                    // A null param opens nothing. The analytics call after opening depends on
                    // mediaType: 3 (button) logs a button press with the URL, and 1 or 2 log a
                    // media detail page with that mediaType.
                    data.param?.let { url ->
                        Intent(this, InWebActivity::class.java).apply {
                            putExtra("url", url)
                        }.also {
                            startActivity(it)
                            if (mediaType == 3) {
                                setFirebaseAnalyticsByNoticeDetailButtonPressed(
                                    noticesData.id,
                                    noticesData.categoryKey,
                                    url
                                )
                            } else {
                                setFirebaseAnalyticsByPAGE_NoticeMediaDetail(
                                    noticesData.id,
                                    noticesData.categoryKey,
                                    mediaType
                                )
                            }

                        }
                    }
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_REPORT -> {
                    Intent(this, ScheduleWriteActivity::class.java).apply {
                        // The write screen opens with the date from getScheduleIntentDate(0) on
                        // the current Calendar.
                        putExtra("date", Calendar.getInstance().getScheduleIntentDate(0))
                    }.also { startActivity(it) }
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_INQUIRY -> {
                    startActivity(Intent(this, InquiryActivity::class.java))
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_FAQ -> {
                    startActivity(Intent(this, CustomerActivity::class.java))
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_ALARM_SETTING -> {
                    startActivity(Intent(this, AlarmSettingActivity::class.java))
                    return
                }

                DeepLinkConstants.DEEP_LINK_PAGE_FOLLOW -> {
                    startActivity(
                        Intent(this, RegitActivity::class.java).apply {
                            putExtra("type", "2")
                        }
                    )
                    return
                }
                // isInviteFriendStartTimeAndEndTimeRange chooses between InviteFriendActivity and
                // InviteActivity.
                DeepLinkConstants.DEEP_LINK_PAGE_INVITE_FRIEND -> {
                    if (isInviteFriendStartTimeAndEndTimeRange()) {
                        startActivity(
                            Intent(this, InviteFriendActivity::class.java)
                        )
                    } else {
                        startActivity(
                            Intent(this, InviteActivity::class.java)
                        )
                    }
                    return
                }
                // The follow, common and vote links all open RegitActivity with type "2", and
                // "tab" and "subType" pick the page inside it. The preview counterparts below open
                // CommonContentActivity with the same tab extras but no type.
                DeepLinkConstants.DEEP_LINK_PAGE_COMMON -> {
                    startActivity(
                        Intent(this, RegitActivity::class.java).apply {
                            putExtra("type", "2")
                            putExtra("tab", "commonPage")
                        }
                    )
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_COMMON_PREVIEW -> {
                    startActivity(Intent(this, CommonContentActivity::class.java))
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE -> {
                    startActivity(
                        Intent(this, RegitActivity::class.java).apply {
                            putExtra("type", "2")
                            putExtra("tab", "votePage")
                        }
                    )
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_1 -> {
                    startActivity(
                        Intent(this, RegitActivity::class.java).apply {
                            putExtra("type", "2")
                            putExtra("tab", "votePage")
                            putExtra("subType", "youtube")
                        }
                    )
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_2 -> {
                    startActivity(
                        Intent(this, RegitActivity::class.java).apply {
                            putExtra("type", "2")
                            putExtra("tab", "votePage")
                            putExtra("subType", "content")
                        }
                    )
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_3 -> {
                    startActivity(
                        Intent(this, RegitActivity::class.java).apply {
                            putExtra("type", "2")
                            putExtra("tab", "votePage")
                            putExtra("subType", "music")
                        }
                    )
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_STATE -> {
                    startActivity(
                        Intent(this, RegitActivity::class.java).apply {
                            putExtra("type", "2")
                            putExtra("tab", "votePage")
                            putExtra("subType", "state")
                        }
                    )
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW -> {
                    startActivity(
                        Intent(this, CommonContentActivity::class.java).apply {
                            putExtra("tab", "votePage")
                        }
                    )
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_1 -> {
                    startActivity(
                        Intent(this, CommonContentActivity::class.java).apply {
                            putExtra("tab", "votePage")
                            putExtra("subType", "youtube")
                        }
                    )
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_2 -> {
                    startActivity(
                        Intent(this, CommonContentActivity::class.java).apply {
                            putExtra("tab", "votePage")
                            putExtra("subType", "content")
                        }
                    )
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_3 -> {
                    startActivity(
                        Intent(this, CommonContentActivity::class.java).apply {
                            putExtra("tab", "votePage")
                            putExtra("subType", "music")
                        }
                    )
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_STATE -> {
                    startActivity(
                        Intent(this, CommonContentActivity::class.java).apply {
                            putExtra("tab", "votePage")
                            putExtra("subType", "state")
                        }
                    )
                    return
                }

                // When this notice was opened with where "fanLogChallenge" and the intent's
                // challengeProgress is 0 or missing, the link does nothing. Otherwise the write
                // screen opens, and the challengeId from the link's query is passed only for that
                // where value.
                DeepLinkConstants.DEEP_LINK_PAGE_FANLOG_WRITE -> {
                    val challengeProgress = intent.getIntExtra("challengeProgress", 0)
                    if (where == "fanLogChallenge" && challengeProgress == 0) return
                    val challengeId = data.uri?.getQueryParameter("challengeId") ?: ""
                    Intent(this, FanLogWriteActivity::class.java).apply {
                        if (where == "fanLogChallenge") putExtra("challengeId", challengeId)
                        putExtra("where", "deepLink")
                    }.also {
                        startActivity(it)
                    }
                    return
                }

                DeepLinkConstants.DEEP_LINK_PAGE_SUBSCRIBE -> {
                    Intent(this, SubscribeActivity::class.java).apply {
                        putExtra("where", "deepLink")
                    }.also {
                        subscribeActivityLauncher.launch(it)
                    }
                    return
                }
                DeepLinkConstants.DEEP_LINK_PAGE_FORTUNE -> {
                    startActivity(Intent(this, FortuneActivity::class.java))
                    return
                }

                DeepLinkConstants.DEEP_LINK_PAGE_SEARCH -> {
                    Intent(this, SearchActivity::class.java).apply {
                        putExtra("namespace", data.namespace)
                        putExtra("keyword", data.keyword)
                    }.also {
                        startActivity(it)
                    }
                    return
                }

                DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_QUIZ -> {
                    startActivity(Intent(this, EventScheduleActivity::class.java))
                    return
                }

                // Launched through subscribeActivityLauncher as well, so a RESULT_OK from this
                // screen also shows the subscription success dialog.
                DeepLinkConstants.DEEP_LINK_PAGE_OLIVE_YOUNG -> {
                    Intent(this, EventOliveActivity::class.java).apply {
                    }.also {
                        subscribeActivityLauncher.launch(it)
                    }
                    return
                }

                // The link's url opens in the app's own web view. DEEP_LINK_PAGE_FULL_WEBVIEW
                // below does the same with isFullWebView set.
                DeepLinkConstants.DEEP_LINK_EXTERNAL_WEB -> {
                    Intent(this, InWebActivity::class.java).apply {
                        putExtra("url", data.url)
                    }.also {
                        startActivity(it)
                    }
                    return
                }

                DeepLinkConstants.DEEP_LINK_EXTERNAL_APP -> {
                    // Hands the url to the system with ACTION_VIEW in a new task, so another app
                    // can open it.
                    Intent(Intent.ACTION_VIEW, Uri.parse(data.url)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }.also {
                        startActivity(it)
                    }
                    return
                }

                DeepLinkConstants.DEEP_LINK_PAGE_FULL_WEBVIEW -> {
                    Intent(this, InWebActivity::class.java).apply {
                        putExtra("url", data.url)
                        putExtra("isFullWebView", true)
                    }.also {
                        startActivity(it)
                    }
                    return
                }

                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and closes the screens
                // above it. questId.toIntOrNull() puts null in "openQuestId" when the query value
                // is missing or not a number: "12" gives 12 and "abc" gives null.
                DeepLinkConstants.DEEP_LINK_PAGE_PLAY_SYSTEM -> {
                    val questId = data.uri?.getQueryParameter("questId") ?: ""
                    Intent(this, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("isNeedOpenPlaySystem", true)
                        putExtra("openQuestId", questId.toIntOrNull())
                    }.also {
                        startActivity(it)
                    }
                    return
                }

                DeepLinkConstants.DEEP_LINK_PAGE_PLAY_SYSTEM_WEB_QUEST -> {
                    Intent(this, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("isNeedOpenPlaySystem", true)
                    }.also {
                        startActivity(it)
                    }
                    return
                }

                // Only posts MainNaviMenuEvent(2) on EventBus; this screen stays open.
                DeepLinkConstants.DEEP_LINK_CHAT_LIST -> {
                    EventBus.getDefault().post(MainNaviMenuEvent(2))
                    return
                }

                // The query key comes from hostLowercase("action"), and the presenter reports a
                // status code. 200 shows success, stores hasPointBonus = true in the Hawk profile
                // and posts BlingBonusEvent. 412 shows the expired message. Any other code shows
                // the failure message.
                DeepLinkConstants.DEEP_LINK_ACTION_LINK -> {
                    val action = data.uri?.getQueryParameter(hostLowercase("action")) ?: ""
                    presenter.putActionLink(unitId, action) {
                        when (it) {
                            200 -> onNewToastCustom(getString(R.string.bling_heavy_inactive_toast_success))
                            412 -> onNewToastCustom(getString(R.string.bling_heavy_inactive_toast_expired))
                            else -> onNewToastCustom(getString(R.string.bling_heavy_inactive_toast_fail))
                        }
                        if (it == 200) {
                            val profile = hawkProfile()
                            profile.hasPointBonus = true
                            Hawk.put("profile", profile)
                            EventBus.getDefault().post(BlingBonusEvent())
                        }
                    }
                    return
                }

                // Shows the not-found toast. This is the one branch without return, but it is the
                // last statement, so the function ends anyway.
                DeepLinkConstants.DEEP_LINK_NOT_FOUND -> {
                    onToastCustom(getString(R.string.str_common_deep_link_not_found))
                }

                else -> return
            }
        }
    }

    /**
     * The caller only checks for 1. In preview or when logged in it returns 4 without showing
     * anything. Otherwise it shows the follow-artist dialog and returns 1, which blocks the link.
     */
    private fun onActionCheck(): Int {
        when {
            isPreview || isLogin -> {
                return 4
            }
            else -> {
                CenterFollowArtistDialogFragment.newInstance(this).show(supportFragmentManager, "follow_artist")
                return 1
            }
        }
    }

    /**
     * In the viewer a tap opens only videos, using the video's path as a deep link with mediaType
     * 1; image taps do nothing.
     */
    override fun collectionImageFullItemClick(position: Int) {
        val media = collectionDetailList[position]
        Dlog.e("media: $media")

        if (media.mediaType == "V") onDeepLinkData(getDeepLinkType(media.path, this), 1)
    }

    override fun collectionImageFullItemLongClick(position: Int) {
        isDetailMode = false
        method = "longPress"
        onImageDownload(position)
    }

    /**
     * position indexes collectionDetailList. A media with no image, or an image with neither a
     * path nor a fileId, opens no dialog and leaves imageUrl unchanged.
     */
    private fun onImageDownload(position: Int) {
        val media = collectionDetailList[position]
        media.image?.let {
            if (!it.path.isNullOrEmpty()) {
                imageUrl = it.path!!
                onImageSaveDialog()
            } else if (it.fileId != null) {
                imageUrl = getString(R.string.url_image_file) + it.fileId
                onImageSaveDialog()
            }
        }
    }

    /**
     * Preview users get the login dialog and nothing is saved. Otherwise, a missing permission
     * takes the detour through PermissionActivity and the system prompt, and a granted one saves
     * at once.
     */
    private fun permissionStorageCheck() {
        if (!onPreviewCheck()) {
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) "android.permission.READ_MEDIA_IMAGES"
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "android.permission.READ_EXTERNAL_STORAGE"
            else "android.permission.WRITE_EXTERNAL_STORAGE"
            when {
                ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED -> {
                    Intent(this, PermissionActivity::class.java).apply {
                    }.also { noticeDetailPermission.launch(it) }
                }
                else -> {
                    permissionStorageCheckAfter()
                }
            }
        }
    }

    /**
     * The download runs on a new thread because getImageDownload blocks on each Glide request. The
     * analytics events are sent when the download starts, not when it ends, labelled "saveImage"
     * or "saveAllImages" according to permissionType.
     */
    private fun permissionStorageCheckAfter() {
        if (permissionType == 0) {
            val url = arrayListOf(imageUrl)
            Thread {
                getImageDownload(url)
            }.start()

            val detail = if (isDetailMode) "noticeDetail" else "noticeMediaDetail"
            setFirebaseAnalyticsBySHEET_SaveImage("saveImage", detail, noticesData.id, method = method)
            setFirebaseAnalyticsBySaveImage(method, detail, noticesData.id)
        } else {
            Thread {
                getImageDownload(imageUrlList)
            }.start()

            val detail = if (isDetailMode) "noticeDetail" else "noticeMediaDetail"
            setFirebaseAnalyticsBySHEET_SaveImage("saveAllImages", detail, noticesData.id, method = method)
            setFirebaseAnalyticsBySaveAllImages(method, detail, noticesData.id)
        }
    }

    /**
     * Reads the preview flag from Hawk at call time, not the isPreview field loaded in onData, and
     * shows the login dialog when the flag is set.
     */
    private fun onPreviewCheck(): Boolean {
        val isPreview = Hawk.get("isPreview", false)
        if (isPreview) CenterLoginOtherDialogFragment.newInstance(this).show(supportFragmentManager, "login_other_simple")
        return isPreview
    }

    /**
     * The dialog offers save-all only when isAllVisible is true. Its choices come back as
     * imageSaveClick, imageSaveAllClick or imageSaveCancelClick.
     */
    private fun onImageSaveDialog() {
        ImageDownloadDialogFragment.newInstance(isAllVisible, this).show(supportFragmentManager, "download")
    }

    override fun imageSaveClick() {
        permissionType = 0
        permissionStorageCheck()
    }

    override fun imageSaveAllClick() {
        permissionType = 1
        permissionStorageCheck()
    }

    /**
     * Must run off the main thread: submit().get() blocks until Glide has fetched each URL,
     * waiting up to 60000 ms. URLs are handled one at a time; a failure on one is logged and the
     * loop moves on to the next. The saved file's extension comes from getFile2MimeType. The toast
     * is posted to the UI thread after the loop whether or not anything was saved, and it uses the
     * save-all message only when there is more than one URL and isAllVisible is set.
     */
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        val requests = GlideApp.with(this)
        imageUrlList.forEach { url ->
            try {
                val file = requests
                    .downloadOnly()
                    .load(url)
                    .timeout(60000)
                    .submit()
                    .get()

                val fileMimeType = file.getFile2MimeType()
                downloadFileStorage(this, file, "." + fileMimeType)
            } catch (e: ExecutionException) {
                e.printStackTrace()
                Dlog.e("ExecutionException")
            } catch (e: InterruptedException) {
                e.printStackTrace()
                Dlog.e("InterruptedException")
            } catch (e: IOException) {
                e.printStackTrace()
                Dlog.e("IOException")
            } catch (e: Exception) {
                e.printStackTrace()
                Dlog.e("Exception: $e")
            }
        }
        runOnUiThread {
            if (isAllVisible && imageUrlList.size > 1) onToastCustom(getString(R.string.str_main_toast_image_save_all))
            else onToastCustom(getString(R.string.str_main_toast_image_save))
        }
    }

    /**
     * Cancel only logs the dialog event, with the same detail and method labels as a save.
     */
    override fun imageSaveCancelClick() {
        val detail = if (isDetailMode) "noticeDetail" else "noticeMediaDetail"
        setFirebaseAnalyticsBySHEET_SaveImage("cancel", detail, noticesData.id, method = method)
    }

    /**
     * Confirming the invite prompt opens InviteActivity.
     */
    override fun induceConfirmClick() {
        startActivity(Intent(this, InviteActivity::class.java))
    }

    /**
     * Opens LoginOtherActivity with no extras.
     */
    override fun loginClick(deepLinkUri: String) {
        Intent(this, LoginOtherActivity::class.java).apply { }.also {
            startActivity(it)
        }
    }

    /**
     * Confirming the follow dialog closes this screen.
     */
    override fun followClick() {
        finish()
    }

    /**
     * Any ActivityFinishEvent posted on EventBus closes this screen on the main thread. The
     * subscription lasts from onCreate to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

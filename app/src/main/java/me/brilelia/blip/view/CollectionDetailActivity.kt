/*
 * Shows one collection as a single RecyclerView list. The adapter reads holder objects that this
 * activity owns: the collection, its media list, a comment preview, recommended content and two
 * translation flags. start reads the collection from the intent, wires the adapter and buttons,
 * and asks CollectionDetailPresenter for the collection, a view record, comments, recommendations
 * and the share link. Each ...Next callback changes those shared objects in place and redraws. The
 * widget button leads to requestGalleyWidget. That method stores the collection's image URLs in
 * Hawk and then either refreshes placed gallery widgets or asks the launcher to pin one. Returning
 * from CommentDetailActivity always reloads the comments.
 */
package me.brilelia.blip.view

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.app.PendingIntent

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.orhanobut.hawk.Hawk

import java.io.Serializable

import me.brilelia.blip.R
import me.brilelia.blip.adapter.CollectionDetailMainAdapter
import me.brilelia.blip.databinding.ActivityCollectionDetailBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.GalleyDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CollectionRemoveEvent
import me.brilelia.blip.listener.CollectionDetailClickListener
import me.brilelia.blip.listener.CollectionHeaderClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.CollectionType
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.CommentTotalCount
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.CustomViewHeight
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.CollectionDetailPresenter
import me.brilelia.blip.presenter.contract.CollectionDetailContract
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.getCollectionParsing
import me.brilelia.blip.util.getCommentChildParsing
import me.brilelia.blip.util.getCommentParsing
import me.brilelia.blip.util.getHotContentsParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setHotContentsParsing
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment
import me.brilelia.blip.view.widget.GalleyWidgetProvider
import me.brilelia.blip.receiver.GalleyWidgetAddReceiver

import org.greenrobot.eventbus.EventBus

/**
 * A collection (gallery post): cover, media, a comment preview and recommended content, with
 * like, keep, share, translate and the gallery widget. "data" is the CollectionsData to show;
 * "isCommentMove" opens the comment writer at once.
 */
class CollectionDetailActivity : BaseActivityV2<ActivityCollectionDetailBinding>(ActivityCollectionDetailBinding::inflate),
    CollectionDetailContract.View, CollectionHeaderClickListener, CollectionDetailClickListener, CommentClickListener,
    HotContentClickListener, ContentMoreModifyDialogFragment.MoreClickListener, ContentMoreReportDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener {

    /**
     * CONTENT_NAMESPACE goes to the share-link, translation and recommendation calls. CONTENT_NAME
     * is the type string sent to the adapter, the comment screen, the comment parsers and the
     * report screens.
     */
    companion object {
        private const val CONTENT_NAMESPACE = 100
        private const val CONTENT_NAME = "collection"
    }

    private lateinit var presenter: CollectionDetailPresenter
    /**
     * collectionNext replaces this whole object. Several callbacks have a parameter that is also
     * called data, and they reach this field through this.data.
     */
    private lateinit var data: CollectionsData
    private lateinit var profile: Profile
    private lateinit var adapter: CollectionDetailMainAdapter
    private var unitId = 0
    /**
     * Used as the id in every request and intent. It is fixed in start.
     */
    private var collectionId = 0L
    private var isHot = false
    /**
     * Stays empty until shareUrlNext answers. Both shareClick and the image viewer's extras read
     * it.
     */
    private var shareUrl = ""

    /**
     * The same list object the adapter draws. collectionNext refills it in place, and the image
     * viewer and the widget both read it.
     */
    private val mediaList = ArrayList<Media>()
    private val commentList = ArrayList<Comments>()
    /**
     * Kept parallel to commentList. Reply handling looks up a comment by the index of its id in
     * this list.
     */
    private val commentIdList = ArrayList<Long>()
    /**
     * This object, the translation flags and hotContentData are given to the adapter once in
     * start. They are only mutated afterwards, never swapped.
     */
    private val commentTotalCount = CommentTotalCount(0, 0)
    private val contentTranslate = ContentTranslate()
    private val contentTranslateHot = ContentTranslate()
    private lateinit var hotContentData: HotContentData
    private val hotContentIdList = ArrayList<IdAndType>()

    /**
     * A field registration happens before the activity is started, as the Activity Result API
     * requires. The callback ignores the result code and reloads the comments. presenter is always
     * set before any launch can happen.
     */
    private val commentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        presenter.comments(unitId, collectionId, "popularity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        start()
    }

    override fun onDestroy() {
        // presenter is missing when start finished early for lack of a collection.
        if (::presenter.isInitialized) presenter.disposablesClear()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun start() {
        // Uses the class-typed getParcelableExtra on API 33 and later. The untyped overload is
        // deprecated there, hence the suppression.
        val intentData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("data", CollectionsData::class.java)
            else intent.getParcelableExtra("data")
        // Returns before any lateinit field is set.
        if (intentData == null) return finish()
        data = intentData
        profile = hawkProfile()
        // A collection with unitId 3 gives 3. A value of 0 or less falls back to the stored
        // "unitId", or to 0 if nothing is stored.
        unitId = if (data.unitId > 0) data.unitId else Hawk.get("unitId", 0)
        collectionId = data.collectionId
        isHot = intent.getBooleanExtra("isHot", false)
        // Copies the intent's media so the list can be drawn before collectionNext arrives.
        mediaList.addAll(data.medias)
        commentTotalCount.count = data.commentCount
        hotContentData = HotContentData(arrayListOf(), 0, 0, getString(R.string.str_schedule_hot_content_1))

        // The adapter keeps references to these holders. Later code mutates them and then calls a
        // notify method. holderCustomViewHeight is 222 dp in pixels for this screen.
        adapter = CollectionDetailMainAdapter().apply {
            holderType = CONTENT_NAME
            holderCollectionsData = data
            holderCollectionDetailList = mediaList
            holderContentTranslate = contentTranslate
            holderCommentList = commentList
            holderProfile = profile
            holderCommentTotalCount = commentTotalCount
            holderCustomViewHeight = CustomViewHeight(dp2px(222f, this@CollectionDetailActivity).toInt())
            holderHotContentData = hotContentData
            holderUntId = unitId
            holderContentTranslateHot = contentTranslateHot
            collectionHeaderClickListener = this@CollectionDetailActivity
            collectionDetailClickListener = this@CollectionDetailActivity
            commentClickListener = this@CollectionDetailActivity
            hotContentClickListener = this@CollectionDetailActivity
        }
        binding.rvMain.adapter = adapter
        binding.rvMain.layoutManager = LinearLayoutManager(this)
        onClick()
        setBottom()

        presenter = CollectionDetailPresenter(this)
        presenter.view = this
        // The lambda hands whatever it receives to questCompletePopup. It is attached before any
        // request is sent.
        presenter.completeQuestPopup.observe(this, CollectionDetailObserver { questCompletePopup(it) })
        presenter.collection(unitId, collectionId)
        presenter.contentView(unitId, collectionId)
        presenter.comments(unitId, collectionId, "popularity")
        presenter.hotContents(unitId)
        presenter.shareUrl(unitId, CONTENT_NAMESPACE, collectionId)
        // Opens the comment writer immediately on top of this screen.
        if (intent.getBooleanExtra("isCommentMove", false)) startComment("write")
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener { finish() }
        binding.vLike.setOnBlockShortClick {
            // The request is chosen from the current myLikeState. The icon and count follow only
            // once contentLikeNext applies the answer.
            if (data.myLikeState == 1) presenter.contentLikeCancel(unitId, collectionId) else presenter.contentLike(unitId, collectionId)
        }
        binding.vMark.setOnBlockShortClick {
            if (data.myPinState == 1) presenter.contentMarkCancel(unitId, collectionId) else presenter.contentMark(unitId, collectionId)
        }
        // The mark toast's Archive opens the archive at the page the toast names, as the talk detail's does.
        binding.cmtv.listener = object : MarkArchiveClickListener { override fun markArchiveItemClick(page: String) { startActivity(Intent(this@CollectionDetailActivity, ArchiveFullActivity::class.java).putExtra("page", page)) } }
        binding.vComment.setOnBlockShortClick { startComment("view") }
        binding.tvWrite.setOnBlockShortClick { startComment("write") }
        binding.ivShare.setOnBlockShortClick { shareClick(collectionId) }
        binding.ivMore.setOnBlockShortClick {
            // The modify menu appears only when the author's userId equals the stored profile's. A
            // null author falls through to the report menu.
            if (data.author?.userId == profile.userId) ContentMoreModifyDialogFragment.newInstance(true, this, collectionId)
                .show(supportFragmentManager, "content_detail_more_modify")
            else ContentMoreReportDialogFragment.newInstance(data.author, this, collectionId)
                .show(supportFragmentManager, "content_detail_more_report")
        }
        binding.ivTranslate.setOnBlockShortClick { onTranslate() }
        binding.ivWidget.setOnBlockShortClick {
            // Subscribers get the gallery dialog, built with
            // CollectionDetailRequestGalleyWidget(this). Everyone else is sent to the subscribe
            // screen with "widget" as the subscription type.
            if (hawkIsSubscribed()) GalleyDialogFragment(CollectionDetailRequestGalleyWidget(this)).show(supportFragmentManager, "galley")
            else startActivity(Intent(this, SubscribeActivity::class.java).apply {
                putExtra("subscribeType", "widget")
                putExtra("where", "collectionDetail")
            })
        }
    }

    /**
     * Draws the bottom bar from data alone. Every callback that changes like, keep or comment
     * state calls it again.
     */
    private fun setBottom() {
        binding.ivLike.isSelected = data.myLikeState == 1
        binding.tvLikeCount.text = data.likeCount.toString()
        binding.ivMark.isSelected = data.myPinState == 1
        binding.tvCommentCount.text = data.commentCount.toString()
    }

    /**
     * mode is always "write" or "view" here. The current comment count and the isHot flag travel
     * with it.
     */
    private fun startComment(mode: String) {
        commentLauncher.launch(Intent(this, CommentDetailActivity::class.java).apply {
            putExtra("contentId", collectionId)
            putExtra("type", CONTENT_NAME)
            putExtra("commentCount", this@CollectionDetailActivity.data.commentCount)
            putExtra("mode", mode)
            putExtra("unitId", unitId)
            putExtra("isHot", isHot)
        })
    }

    /**
     * Prefers a non-empty path, then the url_image_file prefix joined to a non-empty fileId, and
     * otherwise gives an empty string. Example: an empty path with fileId "a1" gives the prefix
     * followed by "a1". A null image gives an empty string.
     */
    private fun imageUrl(image: Image?): String =
        image?.path?.takeIf { it.isNotEmpty() } ?: image?.fileId?.takeIf { it.isNotEmpty() }?.let { "${getString(R.string.url_image_file)}$it" } ?: ""

    /**
     * Saves this collection's images for the gallery widget and asks the launcher to pin one;
     * widgets already placed are refreshed.
     */
    fun requestGalleyWidget() {
        // The cover comes first, then every image-type media in list order. URLs that come out
        // empty are dropped. Example: a cover plus two images and one video stores three URLs, or
        // two if the cover has neither path nor fileId.
        Hawk.put("galleryWidgetSaveUrl", ArrayList((listOf(data.coverImage) + mediaList.filter { it.mediaType == "I" }.mapNotNull { it.image }).map { imageUrl(it) }.filter { it.isNotEmpty() }))
        Hawk.put("galleryWidgetSaveDetailId", collectionId)
        Hawk.put("galleryWidgetSaveUnitId", unitId)
        val manager = AppWidgetManager.getInstance(this)
        val provider = ComponentName(this, GalleyWidgetProvider::class.java)
        val ids = manager.getAppWidgetIds(provider)
        // If any gallery widget is already placed, an update broadcast carrying all their ids goes
        // straight to the provider and no pin is requested.
        if (ids.isNotEmpty()) {
            sendBroadcast(Intent(this, GalleyWidgetProvider::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            })
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported) {
            // Pinning needs API 26 and a launcher that supports it; otherwise no request is made,
            // though the Hawk values are already saved. FLAG_IMMUTABLE is required for
            // PendingIntents from API 31 on. FLAG_UPDATE_CURRENT reuses a matching broadcast that
            // has request code 0.
            val callback = PendingIntent.getBroadcast(this, 0, Intent(this, GalleyWidgetAddReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // The launcher sends the callback broadcast to GalleyWidgetAddReceiver only if the
            // user accepts the pin. No configuration extras are passed.
            manager.requestPinAppWidget(provider, null, callback)
        }
    }

    /**
     * Only the title is sent for translation. Turning translation off clears the flag and sends
     * nothing.
     */
    private fun onTranslate() {
        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            binding.ivTranslate.isSelected = false
            adapter.notifyDataSetChanged()
        } else presenter.contentTranslateDetail(CONTENT_NAMESPACE, TranslationDetailReq(Hawk.get("translateLangCode", "en"), collectionId, arrayListOf(data.title)))
    }

    override fun contentTranslateDetailNext(dataList: ArrayList<String>) {
        // Only the first result is read, and it becomes titleTranslate. An empty answer still
        // turns the flag on.
        dataList.firstOrNull()?.let { data.titleTranslate = it }
        contentTranslate.isTranslate = true
        binding.ivTranslate.isSelected = true
        adapter.notifyDataSetChanged()
    }

    // ---- presenter answers ----

    override fun collectionNext(data: CollectionsData) {
        // getCollectionParsing runs on the fetched collection first. unitId is overwritten with
        // this screen's, so intents later built from data carry it.
        getCollectionParsing(data)
        data.unitId = unitId
        this.data = data
        // The adapter's reference must follow the new object, or it keeps drawing the old one.
        adapter.holderCollectionsData = data
        // Cleared and refilled instead of replaced, so the adapter's list stays the same object.
        mediaList.clear()
        mediaList.addAll(data.medias)
        commentTotalCount.count = data.commentCount
        setBottom()
        adapter.notifyDataSetChanged()
    }

    override fun commentsNext(dataList: ArrayList<Comments>) {
        // Both lists are emptied before parsing, so an empty id list is passed to
        // getCommentParsing.
        commentList.clear()
        commentIdList.clear()
        val parsing = getCommentParsing(dataList, commentIdList, unitId, CONTENT_NAME, collectionId)
        // Only the first five comments and their ids are kept, which keeps the two lists aligned.
        commentList.addAll(parsing.dataList.take(5))
        commentIdList.addAll(parsing.idList.take(5))
        adapter.notifyDataSetChanged()
    }

    override fun commentsChildrenNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long) {
        // A reply page for a parent that is no longer in the preview, for example after a reload,
        // is dropped.
        val parent = commentList.getOrNull(commentIdList.indexOf(commentId)) ?: return
        val parsing = getCommentChildParsing(dataList, parent.commentIdList, unitId, CONTENT_NAME, collectionId)
        // Appends, so the first page and later pages share this path. nextPath records where the
        // next page is, and endPosition becomes the loaded count, for example 15 after three pages
        // of 5.
        parent.commentList.addAll(parsing.dataList)
        parent.commentIdList.addAll(parsing.idList)
        parent.nextPath = getPaging(paging)
        parent.endPosition = parent.commentList.size
        parent.isMoreVisible = true
        adapter.onNotifyCommentItemChange(commentIdList.indexOf(commentId))
    }

    /**
     * Later reply pages reuse the first-page handler.
     */
    override fun commentsChildrenLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long) =
        commentsChildrenNext(dataList, paging, commentId)

    override fun hotContentsNext(dataList: ArrayList<ArchiveData>) {
        // Rebuilt from scratch on each answer. The item list and the id list are cleared together.
        hotContentData.contentList.clear()
        hotContentIdList.clear()
        val collections = ArrayList<me.brilelia.blip.model.CollectionsData>()
        val topics = ArrayList<me.brilelia.blip.model.TopicsData>()
        val radars = ArrayList<me.brilelia.blip.model.RadarsData>()
        val fanLogs = ArrayList<me.brilelia.blip.model.FanLogData>()
        getHotContentsParsing(dataList, CONTENT_NAMESPACE, collectionId, collections, topics, radars, fanLogs)
        // Up to one collection, one topic, three fan logs and three radars are picked at random,
        // at most eight in all. Each is wrapped with the number the code pairs with its kind. The
        // combined list is then shuffled again, so each reload shows a different mix and order.
        collections.shuffled().take(1).forEach { hotContentData.contentList.add(ArchiveData(100, it)) }
        topics.shuffled().take(1).forEach { hotContentData.contentList.add(ArchiveData(200, it)) }
        fanLogs.shuffled().take(3).forEach { hotContentData.contentList.add(ArchiveData(700, it)) }
        radars.shuffled().take(3).forEach { hotContentData.contentList.add(ArchiveData(300, it)) }
        hotContentData.contentList.shuffle()
        // Records ids in final contentList order. hotContentItemClick depends on that order.
        setHotContentsParsing(hotContentData.contentList, hotContentIdList, unitId)
        adapter.notifyDataSetChanged()
    }

    override fun contentViewNext(data: ContentViewData, collectionId: Long) {
        // The parameter shadows the field, so this.data is the collection. Nothing is redrawn
        // here.
        this.data.viewCount = data.viewCount
    }

    override fun contentMarkNext(markData: ContentMarkData, collectionId: Long) {
        data.myPinState = markData.myPinState
        setBottom()
        // The keep banner is shown only when a keep is added.
        if (data.myPinState == 1) binding.cmtv.onContentMarkVisible("COLLECTION")
    }

    override fun contentLikeNext(data: ContentLikeData, collectionId: Long) {
        this.data.myLikeState = data.myLikeState
        this.data.likeCount = data.likeCount
        setBottom()
    }

    override fun commentLikeNext(data: CommentLikeData, commentId: Long) {
        // Any comment like reloads the whole preview. This replaces the Comments objects that held
        // any locally loaded replies.
        presenter.comments(unitId, collectionId, "popularity")
    }

    override fun commentChildrenLikeNext(data: CommentLikeData, commentId: Long, parentId: Long) {
        presenter.comments(unitId, collectionId, "popularity")
    }

    override fun shareUrlNext(data: ShareData) {
        // A null url keeps the field empty, so sharing stays blocked.
        shareUrl = data.url ?: ""
    }

    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, parentId: Long) {}
    override fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>) {}
    override fun profileNext(data: ProfileData) {}

    override fun followNext(data: MessageData, userId: String, unitId: Int) {
        onToastCustom(getString(R.string.str_follow_user_ok_message))
    }

    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {
        onToastCustom(getString(R.string.str_follow_user_cancel_message))
    }

    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        onToastCustom(String.format(getString(R.string.str_block_user_toast), nickname))
        // The event carries the blocked user's id and this screen's unitId. The screen then
        // closes.
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
        finish()
    }

    override fun deleteNext(data: MessageData) {
        onToastCustom(getString(R.string.str_common_content_delete))
        // Besides the toast, a CollectionRemoveEvent with this id and unitId is posted before the
        // screen closes.
        EventBus.getDefault().post(CollectionRemoveEvent(collectionId, unitId))
        finish()
    }

    override fun deleteCommentNext(data: MessageData) {
        presenter.comments(unitId, collectionId, "popularity")
    }

    // ---- header and media ----

    override fun tagItemClick(position: Int) {
        // An out-of-range position does nothing. Otherwise the tag screen opens with a
        // CollectionType built from the tag's id and name.
        val tag = data.tags.getOrNull(position) ?: return
        startActivity(Intent(this, CollectionTagActivity::class.java).apply {
            putExtra("data", CollectionType(tag.tagId, tag.tagName, null, true))
        })
    }

    /**
     * Official accounts open the notice screen, and blocked users only get a toast. Anyone else
     * opens their fan log, tagged as coming from collectionDetail.
     */
    override fun profileItemClick(author: Profile) {
        when {
            author.isOfficial == true -> startActivity(Intent(this, NoticeActivity::class.java))
            author.isBlocked == true -> onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            else -> startActivity(Intent(this, FanLogContainActivity::class.java).apply {
                putExtra("data", bundleOf("userProfile" to author, "where" to "collectionDetail", "unitId" to unitId))
            })
        }
    }

    /**
     * The viewer receives the whole media list, the cover, the share link and the ids. type and
     * position come from the caller.
     */
    private fun openImages(type: String, position: Int) {
        startActivity(Intent(this, CollectionImageAllActivity::class.java).apply {
            putExtra("collectionDetailList", mediaList as Serializable)
            putExtra("collectionCover", this@CollectionDetailActivity.data.coverImage)
            putExtra("type", type)
            putExtra("position", position)
            putExtra("collectionId", collectionId)
            putExtra("shareUrl", shareUrl)
            putExtra("unitId", unitId)
        })
    }

    override fun detailItemClick(position: Int) {
        // Image media open the viewer in mode "2". Any other media opens its path in the in-app
        // browser, and a missing path does nothing. Media at index 0 is sent to the viewer as
        // position 1.
        val media = mediaList.getOrNull(position) ?: return
        if (media.mediaType == "I") openImages("2", position + 1) else openWeb(media.path)
    }

    /**
     * A long press opens mode "2" and the all button opens mode "1". Both shift the position by
     * one, the same way a tap does.
     */
    override fun detailItemLongClick(position: Int) = openImages("2", position + 1)
    override fun detailItemAllClick(position: Int) = openImages("1", position + 1)

    override fun detailItemLink(linkText: String, linkType: TextViewClickMovement.LinkType, position: Int) {
        if (linkType == TextViewClickMovement.LinkType.WEB_URL) openWeb(linkText)
    }

    private fun openWeb(url: String?) {
        // Null or empty links are ignored.
        if (url.isNullOrEmpty()) return
        startActivity(Intent(this, InWebActivity::class.java).apply { putExtra("url", url) })
    }

    // ---- comments ----

    override fun commentItemClick(commentId: Long) = startComment("write")
    /**
     * Every comment gesture except profile, like, reply toggle and link opens the comment screen
     * in write or view mode.
     */
    override fun commentItemLongClick(commentId: Long) = startComment("view")
    override fun commentItemMoreClick() = startComment("view")
    override fun commentItemWriteClick(commentId: Long) = startComment("write")
    override fun commentItemTranslateClick(commentId: Long) = startComment("view")
    override fun commentItemChildrenLongClick(commentId: Long, parentId: Long) = startComment("view")
    override fun commentItemChildrenWriteClick(commentId: Long, parentId: Long) = startComment("write")
    override fun commentItemChildrenTranslateClick(commentId: Long, parentId: Long) = startComment("view")
    override fun commentEmptyItemClick() = startComment("write")
    override fun commentItemLink(linkText: String, linkType: TextViewClickMovementComment.LinkType) {
        if (linkType == TextViewClickMovementComment.LinkType.WEB_URL) openWeb(linkText)
    }

    /**
     * With no parentId this returns a top-level comment. With one, it returns the reply inside
     * that parent. It matches on commentId directly, and a miss at either step gives null.
     */
    private fun findComment(commentId: Long, parentId: Long? = null): Comments? {
        val parent = commentList.firstOrNull { it.commentId == (parentId ?: commentId) }
        return if (parentId == null) parent else parent?.commentList?.firstOrNull { it.commentId == commentId }
    }

    override fun commentItemProfileClick(commentId: Long) {
        findComment(commentId)?.author?.let { profileItemClick(it) }
    }

    override fun commentItemChildrenProfileClick(commentId: Long, parentId: Long) {
        findComment(commentId, parentId)?.author?.let { profileItemClick(it) }
    }

    override fun commentItemChildrenTaggedProfileClick(commentId: Long, parentId: Long) {
        // Opens the profile of the user tagged in the reply, not the reply's author.
        findComment(commentId, parentId)?.taggedUser?.let { profileItemClick(it) }
    }

    override fun commentItemLikeClick(commentId: Long, isLike: Boolean) {
        // isLike is the requested state. The answer reloads the whole preview.
        if (isLike) presenter.commentLike(unitId, collectionId, commentId) else presenter.commentLikeCancel(unitId, collectionId, commentId)
    }

    override fun commentItemChildrenLikeClick(commentId: Long, isLike: Boolean, parentId: Long) {
        if (isLike) presenter.commentChildrenLike(unitId, collectionId, commentId, parentId)
        else presenter.commentChildrenLikeCancel(unitId, collectionId, commentId, parentId)
    }

    /**
     * Loads a comment's replies the first time, then shows or hides them.
     */
    override fun commentItemMoreClick(commentId: Long) {
        // An unknown id gives -1, and getOrNull turns that into a return. Example: childCount 8
        // with 5 loaded and a nextPath fetches more. With 8 loaded, or with no nextPath left, a
        // tap toggles visibility, and endPosition -1 marks the replies as hidden.
        val index = commentIdList.indexOf(commentId)
        val parent = commentList.getOrNull(index) ?: return
        when {
            parent.commentList.isEmpty() -> presenter.commentsChildren(unitId, collectionId, commentId)
            parent.commentList.size < parent.childCount && !parent.nextPath.isNullOrEmpty() ->
                presenter.commentsChildrenLoadMore(parent.nextPath!!, commentId)
            else -> {
                parent.isMoreVisible = !parent.isMoreVisible
                parent.endPosition = if (parent.isMoreVisible) parent.commentList.size else -1
                adapter.onNotifyCommentItemChange(index)
            }
        }
    }

    // ---- recommended content ----

    override fun hotContentItemClick(contentId: Long, type: String) {
        // An index that misses contentList ignores the tap. This covers taps that arrive before
        // hotContentsNext has run.
        val index = getArchiveIndex(contentId, hotContentIdList, type)
        val item = hotContentData.contentList.getOrNull(index)?.item ?: return
        // Picks a detail screen by the item's kind, and branches again on a topic's inner item. An
        // unknown kind returns without starting anything. A recommended collection gets this
        // screen's unitId written onto it.
        val intent = when (item) {
            is CollectionsData -> Intent(this, CollectionDetailActivity::class.java).apply { item.unitId = unitId; putExtra("data", item) }
            is me.brilelia.blip.model.RadarsData -> Intent(this, RadarDetailActivity::class.java).apply { putExtra("data", item) }
            is me.brilelia.blip.model.FanLogData -> Intent(this, FanLogContainActivity::class.java).apply {
                putExtra("data", bundleOf("data" to item, "isHot" to isHot, "where" to "recommendedContent"))
                // The fan log screen opens at its fanlog_detail destination, with the item in a
                // bundle.
                putExtra("startDestination", R.id.fanlog_detail)
            }
            is me.brilelia.blip.model.TopicsData -> when (val topic = item.item) {
                is me.brilelia.blip.model.TopicAOrB -> Intent(this, TopicAOrBDetailActivity::class.java).apply { putExtra("data", topic) }
                is me.brilelia.blip.model.TopicPoll -> Intent(this, TopicPollDetailActivity::class.java).apply { putExtra("data", topic) }
                is me.brilelia.blip.model.TopicTalk -> Intent(this, TopicTalkDetailActivity::class.java).apply { putExtra("data", topic as android.os.Parcelable); putExtra("dataType", item.type) }
                else -> return
            }
            else -> return
        }
        // Added to whichever intent was chosen above.
        intent.putExtra("isHot", isHot)
        intent.putExtra("where", "recommendedContent")
        startActivity(intent)
    }

    override fun hotContentItemTranslateClick(position: Int) {
        // position is ignored. One flag covers every recommended item, and the whole list is
        // redrawn.
        contentTranslateHot.isTranslate = !contentTranslateHot.isTranslate
        adapter.notifyDataSetChanged()
    }

    override fun hotContentItemMoreClick(position: Int) {}

    // ---- more menu ----

    override fun shareClick(contentId: Long) {
        // Shows an error toast while no share link has arrived. Otherwise the link goes to a
        // plain-text chooser titled Blip.
        if (shareUrl.isEmpty()) return onToastCustom(getString(R.string.str_common_error_1))
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareUrl)
        }, "Blip"))
    }

    /**
     * The editor gets type "2", the current collection and a mediaImageCount of 3. This screen
     * finishes right after starting it.
     */
    override fun modifyClick(contentId: Long) {
        startActivity(Intent(this, CollectionWriteActivity::class.java).apply {
            putExtra("type", "2")
            putExtra("data", this@CollectionDetailActivity.data)
            putExtra("mediaImageCount", 3)
        })
        finish()
    }

    override fun deleteClick(contentId: Long) {
        // Deletion waits for the dialog's confirmClick.
        CenterContentDeleteDialogFragment.newInstance(this, contentId).show(supportFragmentManager, "content_delete")
    }

    /**
     * Deletes by collectionId. The contentId argument is not read.
     */
    override fun confirmClick(contentId: Long) = presenter.delete(unitId, collectionId)
    override fun coverClick(contentId: Long) {}
    override fun deleteHighlight(id: Long) {}

    override fun reportClick(contentId: Long) {
        startActivity(Intent(this, ReportActivity::class.java).apply {
            putExtra("id", contentId)
            putExtra("type", CONTENT_NAME)
            putExtra("where", "detail")
            putExtra("unitId", unitId)
        })
    }

    override fun userReportClick(contentId: Long) {
        // With no author there is nobody to report, so nothing opens.
        val author = data.author ?: return
        startActivity(Intent(this, ReportUserActivity::class.java).apply {
            putExtra("id", contentId)
            putExtra("type", CONTENT_NAME)
            putExtra("userId", author.userId)
            putExtra("nickname", author.nickname)
            putExtra("unitId", unitId)
        })
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        // The author's follow flag is flipped before the request is sent. The answer callbacks
        // only show a toast.
        author.isUserFollowing = !isUserFollowing
        if (isUserFollowing) presenter.unFollow(unitId, author.userId) else presenter.follow(unitId, author.userId)
    }

    override fun userBlockClick(author: Profile) {
        CenterUserBlockConfirmDialogFragment.newInstance(author.nickname ?: "", this, author).show(supportFragmentManager, "user_block")
    }

    override fun userBlockConfirmClick(author: Profile?) {
        // A null author or an empty userId sends no request.
        if (!author?.userId.isNullOrEmpty()) presenter.blockUser(unitId, author!!.userId, author.nickname ?: "")
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        // Errors of type translate are silent. All others show the server's message.
        if (type.type != "translate") onToastCustom(data.message)
        when (data.code) {
            // These codes send the user to the splash screen and close this task's activities.
            401, 465, 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
            // A 404 closes the screen only for requests of type "content".
            404 -> if (type.type == "content") finish()
        }
    }

    override fun crash() = loading(false)

    /**
     * Hides the loader and then shows the delay message.
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }
}

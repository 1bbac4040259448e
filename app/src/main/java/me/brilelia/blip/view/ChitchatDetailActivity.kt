/*
 * Shows one chitchat post as a single RecyclerView list. The adapter reads holder objects that
 * this activity owns: the post, a comment preview, recommended content and two translation flags.
 * start reads the post from the intent and wires the adapter and the bottom buttons. It then asks
 * ChitchatDetailPresenter for the post, a view record, comments, recommendations and the share
 * link. Each answer arrives in a matching ...Next callback, which changes the shared objects in
 * place and redraws. Like and keep state change only when an answer comes back, not on the tap
 * itself. Comment writing happens in CommentDetailActivity, and every return from it reloads the
 * comments.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.orhanobut.hawk.Hawk

import java.io.Serializable

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ChitchatDetailMainAdapter
import me.brilelia.blip.databinding.ActivityChitchatDetailBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.listener.ChitchatDetailClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ChitchatData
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
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.ChitchatDetailPresenter
import me.brilelia.blip.presenter.contract.ChitchatDetailContract
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.getChitchatParsing
import me.brilelia.blip.util.getCommentChildParsing
import me.brilelia.blip.util.getCommentParsing
import me.brilelia.blip.util.getHotContentsParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setHotContentsParsing
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment

import org.greenrobot.eventbus.EventBus

/**
 * A chitchat post: header, body with images, a comment preview and recommended content, with like,
 * keep, share and translate. "data" is the ChitchatData to show; "isCommentMove" opens the comment
 * writer at once.
 */
class ChitchatDetailActivity : BaseActivityV2<ActivityChitchatDetailBinding>(ActivityChitchatDetailBinding::inflate),
    ChitchatDetailContract.View, ContentHeaderClickListener, ChitchatDetailClickListener, CommentClickListener,
    HotContentClickListener, ContentMoreModifyDialogFragment.MoreClickListener, ContentMoreReportDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener {

    /**
     * CONTENT_NAMESPACE goes to the share-link, translation and recommendation calls. CONTENT_NAME
     * is the type string sent to the comment screen, the comment parsers and both report screens.
     */
    companion object {
        private const val CONTENT_NAMESPACE = 500
        private const val CONTENT_NAME = "chitchat"
    }

    private lateinit var presenter: ChitchatDetailPresenter
    /**
     * chitchatNext replaces this whole object. The adapter keeps its own reference in holderData,
     * so that reference has to be reassigned at the same time.
     */
    private lateinit var data: ChitchatData
    private lateinit var profile: Profile
    private lateinit var adapter: ChitchatDetailMainAdapter
    /**
     * Sent with every presenter call and every intent built here. It is fixed once in start and
     * never re-read.
     */
    private var unitId = 0
    private var chitchatId = 0L
    private var isHot = false
    /**
     * Stays empty until shareUrlNext answers. Until then shareClick refuses to share.
     */
    private var shareUrl = ""

    /**
     * Kept parallel to commentIdList. Reply handling finds a comment by taking the index of its id
     * in commentIdList and reading commentList at that index, so the two lists are always cleared
     * and filled together.
     */
    private val commentList = ArrayList<Comments>()
    private val commentIdList = ArrayList<Long>()
    /**
     * This object, the two translation flags and hotContentData are handed to the adapter once in
     * start. From then on they are changed in place, so the adapter sees the changes after a
     * notify call.
     */
    private val commentTotalCount = CommentTotalCount(0, 0)
    private val contentTranslate = ContentTranslate()
    private val contentTranslateHot = ContentTranslate()
    private lateinit var hotContentData: HotContentData
    /**
     * Filled by setHotContentsParsing from the final order of hotContentData.contentList.
     * hotContentItemClick uses it to turn a clicked id and type back into a list position.
     */
    private val hotContentIdList = ArrayList<IdAndType>()

    /**
     * Registered as a field so that registration happens before the activity is started, as the
     * Activity Result API requires. The callback ignores the result code, so backing out of the
     * comment screen also reloads the comments. It can only fire after a launch, and launches
     * happen after presenter is assigned in start.
     */
    private val commentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        presenter.comments(unitId, chitchatId, "popularity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        start()
    }

    override fun onDestroy() {
        // start can finish before the presenter exists when the intent carries no post. The
        // isInitialized check avoids touching an unset lateinit in that case.
        if (::presenter.isInitialized) presenter.disposablesClear()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun start() {
        // On API 33 and later the class-typed overload is used. The untyped overload is deprecated
        // there, which is why the suppression is on this method.
        val intentData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("data", ChitchatData::class.java)
            else intent.getParcelableExtra("data")
        // Returns before any lateinit field is set. Nothing later in this method may run without a
        // post.
        if (intentData == null) return finish()
        data = intentData
        profile = hawkProfile()
        // A post with unitId 7 gives 7. A post with unitId 0 falls back to the value stored under
        // "unitId", or to 0 if nothing is stored.
        unitId = if (data.unitId > 0) data.unitId.toInt() else Hawk.get("unitId", 0)
        chitchatId = data.chitchatId
        isHot = intent.getBooleanExtra("isHot", false)
        // Seeds the shared count from the intent's post, so the adapter has a number before
        // chitchatNext arrives.
        commentTotalCount.count = data.commentCount
        hotContentData = HotContentData(arrayListOf(), 0, 0, getString(R.string.str_schedule_hot_content_1))

        // The adapter receives references, not copies of values. Every later update mutates these
        // holders and then calls notifyDataSetChanged. holderCustomViewHeight is 222 dp converted
        // to pixels for this screen.
        adapter = ChitchatDetailMainAdapter().apply {
            holderData = data
            holderContentTranslate = contentTranslate
            holderCommentList = commentList
            holderProfile = profile
            holderCommentTotalCount = commentTotalCount
            holderCustomViewHeight = CustomViewHeight(dp2px(222f, this@ChitchatDetailActivity).toInt())
            holderHotContentData = hotContentData
            holderUnitId = unitId
            holderContentTranslateHot = contentTranslateHot
            contentHeaderClickListener = this@ChitchatDetailActivity
            chitchatDetailClickListener = this@ChitchatDetailActivity
            commentClickListener = this@ChitchatDetailActivity
            hotContentClickListener = this@ChitchatDetailActivity
        }
        binding.rvMain.adapter = adapter
        binding.rvMain.layoutManager = LinearLayoutManager(this)
        onClick()
        setBottom()

        // The adapter and listeners are ready before the presenter is created, so any answer can
        // update them. hotContentItemClick needs hotContentsNext to have filled both lists; before
        // that, every lookup misses.
        presenter = ChitchatDetailPresenter(this)
        presenter.view = this
        presenter.chitchat(unitId, chitchatId)
        presenter.contentView(unitId, chitchatId)
        presenter.comments(unitId, chitchatId, "popularity")
        presenter.hotContents(unitId)
        presenter.shareUrl(unitId, CONTENT_NAMESPACE, chitchatId)
        // Opens the comment writer straight away on top of this screen. Its return reloads the
        // comments like any other return.
        if (intent.getBooleanExtra("isCommentMove", false)) startComment("write")
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener { finish() }
        binding.vLike.setOnBlockShortClick {
            // The request is chosen from the current myLikeState. The icon and count change only
            // when contentLikeNext applies the answer, so a second tap before then sends the same
            // request again.
            if (data.myLikeState == 1) presenter.contentLikeCancel(unitId, chitchatId) else presenter.contentLike(unitId, chitchatId)
        }
        binding.vMark.setOnBlockShortClick {
            if (data.myPinState == 1) presenter.contentMarkCancel(unitId, chitchatId) else presenter.contentMark(unitId, chitchatId)
        }
        // The mark toast's Archive opens the archive at the page the toast names, as the talk detail's does.
        binding.cmtv.listener = object : MarkArchiveClickListener { override fun markArchiveItemClick(page: String) { startActivity(Intent(this@ChitchatDetailActivity, ArchiveFullActivity::class.java).putExtra("page", page)) } }
        binding.vComment.setOnBlockShortClick { startComment("view") }
        binding.tvWrite.setOnBlockShortClick { startComment("write") }
        binding.ivShare.setOnBlockShortClick { shareClick(chitchatId) }
        binding.ivMore.setOnBlockShortClick {
            // Ownership is decided by comparing the author's userId with the stored profile. A
            // post without an author gets the report menu, with a null author.
            if (data.author?.userId == profile.userId) ContentMoreModifyDialogFragment.newInstance(true, this, chitchatId)
                .show(supportFragmentManager, "content_detail_more_modify")
            else ContentMoreReportDialogFragment.newInstance(data.author, this, chitchatId)
                .show(supportFragmentManager, "content_detail_more_report")
        }
        binding.ivTranslate.setOnBlockShortClick { onTranslate() }
    }

    private fun setBottom() {
        // Draws the bottom bar from data alone, so every callback that changes data calls this
        // again.
        binding.ivLike.isSelected = data.myLikeState == 1
        binding.tvLikeCount.text = data.likeCount.toString()
        binding.ivMark.isSelected = data.myPinState == 1
        binding.tvCommentCount.text = data.commentCount.toString()
    }

    /**
     * Every caller here passes "write" or "view". The extras also carry the post's current comment
     * count and the isHot flag.
     */
    private fun startComment(mode: String) {
        commentLauncher.launch(Intent(this, CommentDetailActivity::class.java).apply {
            putExtra("contentId", chitchatId)
            putExtra("type", CONTENT_NAME)
            putExtra("commentCount", this@ChitchatDetailActivity.data.commentCount)
            putExtra("mode", mode)
            putExtra("unitId", unitId)
            putExtra("isHot", isHot)
        })
    }

    /**
     * Turning translation off sends no request: only the flag is cleared, and the translated
     * strings stay on data. Turning it on sends the title and the content, with a null content
     * sent as an empty string. The flag is set only once contentTranslateDetailNext answers.
     */
    private fun onTranslate() {
        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            binding.ivTranslate.isSelected = false
            adapter.notifyDataSetChanged()
        } else presenter.contentTranslateDetail(CONTENT_NAMESPACE, TranslationDetailReq(Hawk.get("translateLangCode", "en"), chitchatId, arrayListOf(data.title, data.content ?: "")))
    }

    override fun contentTranslateDetailNext(dataList: ArrayList<String>) {
        // Results are matched by position: index 0 is the title and index 1 is the content. A
        // shorter list leaves the missing field as it was. For example, a one-item answer updates
        // only titleTranslate.
        dataList.getOrNull(0)?.let { data.titleTranslate = it }
        dataList.getOrNull(1)?.let { data.contentTranslate = it }
        contentTranslate.isTranslate = true
        binding.ivTranslate.isSelected = true
        adapter.notifyDataSetChanged()
    }

    // ---- presenter answers ----

    override fun chitchatNext(res: ChitchatData) {
        // getChitchatParsing runs on the fetched post before it becomes data. unitId is
        // overwritten with this screen's value, so intents later built from data, such as the
        // editor's, carry it.
        getChitchatParsing(res)
        res.unitId = unitId.toLong()
        data = res
        // Without this the adapter would keep drawing the post it was given in start.
        adapter.holderData = res
        commentTotalCount.count = res.commentCount
        setBottom()
        adapter.notifyDataSetChanged()
    }

    override fun commentsNext(dataList: ArrayList<Comments>) {
        // Both lists are emptied first, so getCommentParsing receives an empty commentIdList.
        commentList.clear()
        commentIdList.clear()
        val parsing = getCommentParsing(dataList, commentIdList, unitId, CONTENT_NAME, chitchatId)
        // Both lists are cut to their first five entries, which keeps them aligned. For example, 8
        // fetched comments become 5 in the preview.
        commentList.addAll(parsing.dataList.take(5))
        commentIdList.addAll(parsing.idList.take(5))
        adapter.notifyDataSetChanged()
    }

    /**
     * bloodId is the parent comment's id. If that parent is no longer in the preview, for example
     * after a reload replaced the list, the answer is dropped.
     */
    override fun commentsChildrenNext(dataList: ArrayList<Comments>, paging: Paging, bloodId: Long) {
        val commentId = bloodId
        val parent = commentList.getOrNull(commentIdList.indexOf(commentId)) ?: return
        // Replies are appended, not replaced, so the same code serves both the first page and
        // later pages. The parent's existing id list is passed in as it stands.
        val parsing = getCommentChildParsing(dataList, parent.commentIdList, unitId, CONTENT_NAME, chitchatId)
        parent.commentList.addAll(parsing.dataList)
        parent.commentIdList.addAll(parsing.idList)
        // nextPath lets commentItemMoreClick choose between loading another page and toggling.
        // endPosition becomes the loaded reply count, for example 10 after two pages of 5.
        parent.nextPath = getPaging(paging)
        parent.endPosition = parent.commentList.size
        parent.isMoreVisible = true
        adapter.onNotifyCommentItemChange(commentIdList.indexOf(commentId))
    }

    /**
     * Later pages go through the same append path as the first.
     */
    override fun commentsChildrenLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging, bloodId: Long) =
        commentsChildrenNext(dataList, paging, bloodId)

    override fun hotContentsNext(dataList: ArrayList<ArchiveData>) {
        // Each answer rebuilds the recommendations from scratch, so both the item list and the id
        // list are cleared together.
        hotContentData.contentList.clear()
        hotContentIdList.clear()
        val collections = ArrayList<me.brilelia.blip.model.CollectionsData>()
        val topics = ArrayList<me.brilelia.blip.model.TopicsData>()
        val radars = ArrayList<me.brilelia.blip.model.RadarsData>()
        val fanLogs = ArrayList<me.brilelia.blip.model.FanLogData>()
        // Sorts the answer into four lists by kind. The namespace and this post's id are passed
        // along with it.
        getHotContentsParsing(dataList, CONTENT_NAMESPACE, chitchatId, collections, topics, radars, fanLogs)
        // At most one collection, one topic, three fan logs and three radars are picked at random,
        // up to eight items in all. Each is wrapped with the number the code pairs with its kind,
        // and then the whole list is shuffled again. Every reload gives a new pick and a new
        // order.
        collections.shuffled().take(1).forEach { hotContentData.contentList.add(ArchiveData(100, it)) }
        topics.shuffled().take(1).forEach { hotContentData.contentList.add(ArchiveData(200, it)) }
        fanLogs.shuffled().take(3).forEach { hotContentData.contentList.add(ArchiveData(700, it)) }
        radars.shuffled().take(3).forEach { hotContentData.contentList.add(ArchiveData(300, it)) }
        hotContentData.contentList.shuffle()
        // Must run after the final shuffle, because the ids it records follow contentList order.
        setHotContentsParsing(hotContentData.contentList, hotContentIdList, unitId)
        adapter.notifyDataSetChanged()
    }

    override fun contentViewNext(res: ContentViewData, bloodId: Long) {
        // Only stored on data. Nothing is redrawn here.
        data.viewCount = res.viewCount
    }

    override fun contentMarkNext(res: ContentMarkData, bloodId: Long) {
        data.myPinState = res.myPinState
        setBottom()
        // The keep banner appears only when an item becomes kept, never when a keep is removed.
        if (data.myPinState == 1) binding.cmtv.onContentMarkVisible("CHITCHAT")
    }

    override fun contentLikeNext(res: ContentLikeData, bloodId: Long) {
        data.myLikeState = res.myLikeState
        data.likeCount = res.likeCount
        setBottom()
    }

    override fun commentLikeNext(res: CommentLikeData, bloodId: Long) {
        // A like on any comment reloads the whole preview instead of patching one item. This
        // replaces the Comments objects that held any locally loaded replies.
        presenter.comments(unitId, chitchatId, "popularity")
    }

    override fun commentChildrenLikeNext(res: CommentLikeData, bloodId: Long, commentId: Long) {
        presenter.comments(unitId, chitchatId, "popularity")
    }

    override fun shareUrlNext(res: ShareData) {
        // A null url leaves the field empty, and shareClick then shows an error toast.
        shareUrl = res.url ?: ""
    }

    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, commentId: Long) {}
    override fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>) {}
    override fun profileNext(res: ProfileData) {}

    override fun followNext(res: MessageData, userId: String, unitId: Int) {
        onToastCustom(getString(R.string.str_follow_user_ok_message))
    }

    override fun unFollowNext(res: MessageData, userId: String, unitId: Int) {
        onToastCustom(getString(R.string.str_follow_user_cancel_message))
    }

    override fun blockUserNext(res: MessageData, userId: String, nickname: String) {
        onToastCustom(String.format(getString(R.string.str_block_user_toast), nickname))
        // The event carries the blocked user's id and this screen's unitId. The screen then
        // closes.
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
        finish()
    }

    override fun deleteNext(res: MessageData) {
        onToastCustom(getString(R.string.str_common_content_delete))
        finish()
    }

    override fun deleteCommentNext(res: MessageData) {
        presenter.comments(unitId, chitchatId, "popularity")
    }

    // ---- header and media ----

    override fun profileItemClick(author: Profile) {
        // Official accounts open the notice screen, and blocked users only produce a toast. Anyone
        // else opens their fan log, with a bundle naming this screen as the source.
        when {
            author.isOfficial == true -> startActivity(Intent(this, NoticeActivity::class.java))
            author.isBlocked == true -> onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            else -> startActivity(Intent(this, FanLogContainActivity::class.java).apply {
                putExtra("data", bundleOf("userProfile" to author, "where" to "chitchatDetail", "unitId" to unitId))
            })
        }
    }

    override fun detailItemClick(position: Int) {
        // Each image string becomes an image-type Media. With no images the tap is ignored, so the
        // viewer is never opened empty.
        val mediaList = ArrayList((data.images ?: arrayListOf()).map { Media("I", it, null, null, "", null) })
        if (mediaList.isEmpty()) return
        startActivity(Intent(this, TopicTalkImageAllActivity::class.java).apply {
            putExtra("mediaList", mediaList as Serializable)
            putExtra("type", "2")
            putExtra("position", position)
            putExtra("contentType", "chitchatMediaDetail")
            putExtra("contentId", chitchatId)
            putExtra("unitId", unitId)
        })
    }

    /**
     * A long press behaves exactly like a tap.
     */
    override fun detailItemLongClick(position: Int) = detailItemClick(position)

    override fun detailItemLink(linkText: String, linkType: TextViewClickMovement.LinkType) {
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
     * Every comment gesture except profile, like, reply toggle and link opens the comment screen.
     * Write or view mode is chosen by the gesture.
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
     * With no parentId this finds a top-level comment. With a parentId it finds the parent first
     * and then the reply inside it. A miss at either step gives null, which callers treat as
     * nothing to do. Matching is done on commentId itself, not through commentIdList.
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
        // Opens the profile of the user tagged in a reply, not the reply's author.
        findComment(commentId, parentId)?.taggedUser?.let { profileItemClick(it) }
    }

    override fun commentItemLikeClick(commentId: Long, isLike: Boolean) {
        // isLike is the requested new state: true sends a like and false cancels one. The answer
        // then reloads the whole preview.
        if (isLike) presenter.commentLike(unitId, chitchatId, commentId) else presenter.commentLikeCancel(unitId, chitchatId, commentId)
    }

    override fun commentItemChildrenLikeClick(commentId: Long, isLike: Boolean, parentId: Long) {
        if (isLike) presenter.commentChildrenLike(unitId, chitchatId, commentId, parentId)
        else presenter.commentChildrenLikeCancel(unitId, chitchatId, commentId, parentId)
    }

    /**
     * Loads a comment's replies the first time, then shows or hides them.
     */
    override fun commentItemMoreClick(commentId: Long) {
        // An unknown id gives index -1, and getOrNull turns that into an early return. Example:
        // childCount 12 with 10 loaded and a nextPath loads the next page. With all 12 loaded, a
        // tap hides them and sets endPosition to -1, and the next tap shows all 12 again.
        val index = commentIdList.indexOf(commentId)
        val parent = commentList.getOrNull(index) ?: return
        when {
            parent.commentList.isEmpty() -> presenter.commentsChildren(unitId, chitchatId, commentId)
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
        // getArchiveIndex maps the clicked id and type to a position in contentList. An
        // out-of-range result makes the tap do nothing.
        val index = getArchiveIndex(contentId, hotContentIdList, type)
        val item = hotContentData.contentList.getOrNull(index)?.item ?: return
        // Each kind opens its own detail screen, and topics branch again on their inner item. Any
        // other kind returns without starting anything. A recommended collection has its unitId
        // overwritten with this screen's before it is sent.
        val intent = when (item) {
            is CollectionsData -> Intent(this, CollectionDetailActivity::class.java).apply { item.unitId = unitId; putExtra("data", item) }
            is me.brilelia.blip.model.RadarsData -> Intent(this, RadarDetailActivity::class.java).apply { putExtra("data", item) }
            is me.brilelia.blip.model.FanLogData -> Intent(this, FanLogContainActivity::class.java).apply {
                // The fan log screen gets its post inside a bundle and is told to start at the
                // fanlog_detail destination.
                putExtra("data", bundleOf("data" to item, "isHot" to isHot, "where" to "recommendedContent"))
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
        // These two extras are added to whichever intent the branch above chose.
        intent.putExtra("isHot", isHot)
        intent.putExtra("where", "recommendedContent")
        startActivity(intent)
    }

    override fun hotContentItemTranslateClick(position: Int) {
        // The position is not read. A single flag covers all recommended items, and it is flipped
        // before the whole list is redrawn.
        contentTranslateHot.isTranslate = !contentTranslateHot.isTranslate
        adapter.notifyDataSetChanged()
    }

    override fun hotContentItemMoreClick(position: Int) {}

    // ---- more menu ----

    override fun shareClick(contentId: Long) {
        // Until shareUrlNext has stored a link, an error toast is shown instead of the chooser.
        if (shareUrl.isEmpty()) return onToastCustom(getString(R.string.str_common_error_1))
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareUrl)
        }, "Blip"))
    }

    /**
     * The editor gets type "2" and the current post. This screen finishes right after starting it.
     */
    override fun modifyClick(contentId: Long) {
        startActivity(Intent(this, ChitchatWriteActivity::class.java).apply {
            putExtra("type", "2")
            putExtra("data", this@ChitchatDetailActivity.data)
        })
        finish()
    }

    override fun deleteClick(contentId: Long) {
        // Nothing is deleted until the dialog calls confirmClick.
        CenterContentDeleteDialogFragment.newInstance(this, contentId).show(supportFragmentManager, "content_delete")
    }

    /**
     * Deletes the shown post by chitchatId. The contentId argument is not read.
     */
    override fun confirmClick(contentId: Long) = presenter.delete(unitId, chitchatId)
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
        // Without an author there is no user to report, so nothing opens.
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
        // A missing nickname is shown as an empty string. Confirmation comes back through
        // userBlockConfirmClick.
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
        // Translation errors are silent. Every other error shows the server's message.
        if (type.type != "translate") onToastCustom(data.message)
        when (data.code) {
            // These codes restart the app at the splash screen, and finishAffinity closes this
            // task's activities.
            401, 465, 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
            // A 404 closes the screen only when the failing request has the type "content". Other
            // 404s only show the toast.
            404 -> if (type.type == "content") finish()
        }
    }

    /**
     * Hides the loader without any message.
     */
    override fun crash() = loading(false)

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }
}

/*
 * Shows one artist-board post from the TriviaData extra and keeps it in sync with
 * TriviaDetailPresenter. start resolves the unit, binds a vertical comment list and a two-column
 * recommended grid to paired lists (items plus ids), draws the post through setData, then asks for
 * the post, its popular comments and recommended content. Like, keep and translate answers change
 * fields on `data` and redraw through setData. Most comment actions open CommentDetailActivity
 * through commentLauncher, whose return reloads the post and comments. The more-menu dialogs call
 * back here for edit, delete, report, follow and block.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.databinding.ActivityTriviaDetailBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.presenter.TriviaDetailPresenter
import me.brilelia.blip.presenter.contract.TriviaDetailContract
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.getCommentChildParsing
import me.brilelia.blip.util.getCommentParsing
import me.brilelia.blip.util.getHotContentsParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setHotContentsParsing
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment

import org.greenrobot.eventbus.EventBus

/**
 * An artist-board post (TMI or quotation): the text, its source and author, a three-comment
 * preview and recommended content, with like, keep, share and translate. "data" is the TriviaData;
 * "isCommentMove" opens the comment writer at once.
 */
class TriviaDetailActivity : BaseActivityV2<ActivityTriviaDetailBinding>(ActivityTriviaDetailBinding::inflate),
    TriviaDetailContract.View, CommentClickListener, HotContentClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener, ContentMoreReportDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener {

    companion object {
        /**
         * Passed as the first argument to contentTranslateDetail, and to getHotContentsParsing
         * together with triviaId.
         */
        private const val CONTENT_NAMESPACE = 800
    }

    private lateinit var presenter: TriviaDetailPresenter
    /**
     * Replaced whole by triviaNext. The like, mark and translate callbacks change its fields in
     * place.
     */
    private lateinit var data: TriviaData
    private lateinit var profile: Profile
    private var unitId = 0
    private var triviaId = 0L
    /**
     * Forwarded to the comment screen and to every screen opened from the recommended list.
     */
    private var isHot = false

    private val commentList = ArrayList<Comments>()
    /**
     * Stays index-aligned with commentList. indexOf on this list gives the row in commentList,
     * which commentsChildrenNext and commentItemMoreClick rely on.
     */
    private val commentIdList = ArrayList<Long>()
    private lateinit var commentAdapter: CommentAdapter
    private val hotContentList = ArrayList<ArchiveData>()
    /**
     * Filled by setHotContentsParsing from hotContentList so getArchiveIndex can map a tapped id
     * and type back to a row.
     */
    private val hotContentIdList = ArrayList<IdAndType>()
    /**
     * A single flag object shared by every recommended card. Flipping it translates or restores
     * all of them at once.
     */
    private val contentTranslateHot = ContentTranslate()
    private lateinit var hotContentAdapter: HotContentAdapter

    /**
     * Registered during construction, as the activity result API requires before the activity
     * starts. Whatever the result code, returning reloads the post and popular comments, so counts
     * and the preview follow what was done in the comment screen.
     */
    private val commentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        presenter.trivia(unitId, triviaId)
        presenter.comments(unitId, triviaId, "popularity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        start()
    }

    override fun onDestroy() {
        // The presenter is not yet created when start finished early for a missing "data" extra.
        if (::presenter.isInitialized) presenter.disposablesClear()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun start() {
        val intentData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("data", TriviaData::class.java)
            else intent.getParcelableExtra("data")
        // Without a post the screen closes before any lateinit field is set.
        if (intentData == null) return finish()
        data = intentData
        profile = hawkProfile()
        // The post's own unitId wins if positive, then a positive intent extra, then Hawk. For
        // example, data.unitId 0 with extra 5 gives 5.
        unitId = if (data.unitId > 0) data.unitId else intent.getIntExtra("unitId", 0).takeIf { it > 0 } ?: Hawk.get("unitId", 0)
        triviaId = data.id
        isHot = intent.getBooleanExtra("isHot", false)

        commentAdapter = CommentAdapter().apply {
            list = commentList
            holderProfile = profile
            holderUnitId = unitId
            holderIsBottomComment = true
            listener = this@TriviaDetailActivity
        }
        binding.rvComment.adapter = commentAdapter
        binding.rvComment.layoutManager = LinearLayoutManager(this)
        // With no item animator, notifyItemChanged for reply threads redraws the row without a
        // change animation.
        binding.rvComment.itemAnimator = null
        hotContentAdapter = HotContentAdapter().apply {
            list = hotContentList
            holderContentTranslate = contentTranslateHot
            listener = this@TriviaDetailActivity
        }
        binding.rvMain.adapter = hotContentAdapter
        binding.rvMain.layoutManager = GridLayoutManager(this, 2)
        binding.tvHotTitle.text = getString(R.string.str_schedule_hot_content_1)
        // Stays hidden until hotContentsNext produces at least one card.
        binding.clHot.visibility = View.GONE
        onClick()
        // The post is drawn from the intent copy first; triviaNext later redraws it from the
        // server copy.
        setData()

        presenter = TriviaDetailPresenter(this)
        presenter.view = this
        presenter.trivia(unitId, triviaId)
        presenter.comments(unitId, triviaId, "popularity")
        presenter.hotContents(unitId)
        // The writer opens right after the requests are sent. Its return triggers the same reload
        // as any other comment visit.
        if (intent.getBooleanExtra("isCommentMove", false)) startComment("write")
    }

    private fun setData() {
        // The flag picks translated or original text for both message and source. Category, author
        // and counts are never translated.
        val translate = data.isTranslate
        binding.tvDesc.text = if (translate) data.messageTranslate else data.message
        binding.tvTitle.text = if (translate) data.sourceTranslate else data.source
        binding.tvType.text = data.category
        binding.tvName.text = data.author?.nickname ?: ""
        binding.ivOfficial.visibility = if (data.author?.isOfficial == true) View.VISIBLE else View.GONE
        data.author?.image?.let { image ->
            val path = image.path?.takeIf { it.isNotEmpty() } ?: image.fileId?.takeIf { it.isNotEmpty() }?.let { "${getString(R.string.url_image_file)}$it" }
            if (path != null) GlideApp.with(this).load(path).into(binding.ivProfile)
        }
        binding.ivTranslate.isSelected = translate
        // Only a state of 1 counts as liked or kept; any other value shows the icon unselected.
        binding.ivLike.isSelected = data.myLikeState == 1
        binding.tvLikeCount.text = data.likeCount.toString()
        binding.ivMark.isSelected = data.myPinState == 1
        binding.tvCommentCount.text = data.commentCount.toString()
        // The same count fills both the action bar and the comment header.
        binding.tvTotal.text = data.commentCount.toString()
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener { finish() }
        binding.vProfile.setOnBlockShortClick { data.author?.let { profileItemClick(it) } }
        binding.vLike.setOnBlockShortClick {
            // The current state picks like or cancel. The result arrives in contentLikeNext, which
            // updates the count and icon.
            if (data.myLikeState == 1) presenter.contentLikeCancel(unitId, triviaId) else presenter.contentLike(unitId, triviaId)
        }
        binding.vMark.setOnBlockShortClick {
            if (data.myPinState == 1) presenter.contentMarkCancel(unitId, triviaId) else presenter.contentMark(unitId, triviaId)
        }
        // The mark toast's Archive opens the archive at the page the toast names, as the talk detail's does.
        binding.cmtv.listener = object : MarkArchiveClickListener { override fun markArchiveItemClick(page: String) { startActivity(Intent(this@TriviaDetailActivity, ArchiveFullActivity::class.java).putExtra("page", page)) } }
        binding.vComment.setOnBlockShortClick { startComment("view") }
        binding.clCommentMore.setOnBlockShortClick { startComment("view") }
        binding.tvWrite.setOnBlockShortClick { startComment("write") }
        binding.ivShare.setOnBlockShortClick { shareClick(triviaId) }
        binding.ivTranslate.setOnBlockShortClick { onTranslate() }
        binding.ivMore.setOnBlockShortClick {
            // The owner menu appears only when the author's userId equals the stored profile's. A
            // null author gets the report menu.
            if (data.author?.userId == profile.userId) ContentMoreModifyDialogFragment.newInstance(true, this, triviaId)
                .show(supportFragmentManager, "content_detail_more_modify")
            else ContentMoreReportDialogFragment.newInstance(data.author, this, triviaId)
                .show(supportFragmentManager, "content_detail_more_report")
        }
        // Position 0 is passed only to satisfy the signature; hotContentItemTranslateClick ignores
        // it and flips every card.
        binding.vTranslateHot.setOnBlockShortClick { hotContentItemTranslateClick(0) }
    }

    /**
     * mode is "write" or "view". The comment count sent is the value held at launch time.
     */
    private fun startComment(mode: String) {
        commentLauncher.launch(Intent(this, CommentDetailActivity::class.java).apply {
            putExtra("contentId", triviaId)
            putExtra("type", this@TriviaDetailActivity.data.category)
            putExtra("commentCount", this@TriviaDetailActivity.data.commentCount)
            putExtra("mode", mode)
            putExtra("unitId", unitId)
            putExtra("isHot", isHot)
        })
    }

    private fun onTranslate() {
        // Switching back to the original is local and needs no request. Translating sends message
        // then source, in that order, with the language code stored in Hawk (default "en").
        if (data.isTranslate) {
            data.isTranslate = false
            setData()
        } else presenter.contentTranslateDetail(CONTENT_NAMESPACE,
            TranslationDetailReq(Hawk.get("translateLangCode", "en"), triviaId, arrayListOf(data.message ?: "", data.source ?: "")))
    }

    override fun contentTranslateDetailNext(dataList: ArrayList<String>) {
        // Index 0 is the message and 1 the source, matching the request order. A missing entry
        // falls back to the original text.
        data.messageTranslate = dataList.getOrNull(0) ?: data.message
        data.sourceTranslate = dataList.getOrNull(1) ?: data.source
        data.isTranslate = true
        setData()
    }

    // ---- presenter answers ----

    override fun triviaNext(data: TriviaData) {
        // The fresh copy gets the unitId resolved in start, so later intents built from data carry
        // it.
        data.unitId = unitId
        this.data = data
        setData()
    }

    override fun commentsNext(data: ArrayList<Comments>) {
        commentList.clear()
        commentIdList.clear()
        // Only the first three parsed comments and their ids are kept, as the preview.
        val parsing = getCommentParsing(data, commentIdList, unitId, this.data.category, triviaId)
        commentList.addAll(parsing.dataList.take(3))
        commentIdList.addAll(parsing.idList.take(3))
        // The "more" row is hidden when there are no comments to expand into.
        binding.clCommentMore.visibility = if (commentList.isEmpty()) View.GONE else View.VISIBLE
        commentAdapter.notifyDataSetChanged()
    }

    override fun commentsChildrenNext(data: ArrayList<Comments>, paging: Paging, id: Long) {
        // An id not in the list gives -1, getOrNull returns null and the answer is dropped.
        val index = commentIdList.indexOf(id)
        val parent = commentList.getOrNull(index) ?: return
        val parsing = getCommentChildParsing(data, parent.commentIdList, unitId, this.data.category, triviaId)
        // Replies are appended, so loading more adds to the ones already shown.
        parent.commentList.addAll(parsing.dataList)
        parent.commentIdList.addAll(parsing.idList)
        parent.nextPath = getPaging(paging)
        // endPosition is set to the full reply count with isMoreVisible on, so every loaded reply
        // is shown.
        parent.endPosition = parent.commentList.size
        parent.isMoreVisible = true
        commentAdapter.notifyItemChanged(index)
    }

    /**
     * Later reply pages go through the same append path as the first.
     */
    override fun commentsChildrenLoadMoreNext(data: ArrayList<Comments>, paging: Paging, id: Long) = commentsChildrenNext(data, paging, id)

    override fun hotContentsNext(data: ArrayList<ArchiveData>) {
        hotContentList.clear()
        hotContentIdList.clear()
        val collections = ArrayList<CollectionsData>()
        val topics = ArrayList<TopicsData>()
        val radars = ArrayList<RadarsData>()
        val fanLogs = ArrayList<FanLogData>()
        getHotContentsParsing(data, CONTENT_NAMESPACE, triviaId, collections, topics, radars, fanLogs)
        // Takes at most 1 collection, 1 topic, 3 fan logs and 3 radars, so up to 8 cards. The
        // first ArchiveData argument tags the kind. For example, 0 collections, 2 topics, 5 fan
        // logs and 1 radar give 1+3+1 = 5 cards, in random order on each answer.
        collections.shuffled().take(1).forEach { hotContentList.add(ArchiveData(100, it)) }
        topics.shuffled().take(1).forEach { hotContentList.add(ArchiveData(200, it)) }
        fanLogs.shuffled().take(3).forEach { hotContentList.add(ArchiveData(700, it)) }
        radars.shuffled().take(3).forEach { hotContentList.add(ArchiveData(300, it)) }
        hotContentList.shuffle()
        // The id list is rebuilt after the final shuffle so its order matches the cards.
        setHotContentsParsing(hotContentList, hotContentIdList, unitId)
        binding.clHot.visibility = if (hotContentList.isEmpty()) View.GONE else View.VISIBLE
        hotContentAdapter.notifyDataSetChanged()
    }

    override fun contentLikeNext(data: ContentLikeData, triviaId: Long) {
        this.data.myLikeState = data.myLikeState
        this.data.likeCount = data.likeCount
        setData()
    }

    override fun contentMarkNext(data: ContentMarkData, triviaId: Long) {
        this.data.myPinState = data.myPinState
        setData()
        // The mark toast appears only when the state becomes 1, not when a keep is cancelled.
        if (this.data.myPinState == 1) binding.cmtv.onContentMarkVisible("TRIVIA")
    }

    /**
     * Comment likes and deletes reload the whole popular list instead of patching one row. Since
     * commentsNext clears both lists, any opened reply threads are dropped.
     */
    override fun commentLikeNext(data: CommentLikeData, id: Long) = presenter.comments(unitId, triviaId, "popularity")
    override fun commentChildrenLikeNext(data: CommentLikeData, id: Long, parentId: Long) = presenter.comments(unitId, triviaId, "popularity")
    override fun deleteCommentNext(data: MessageData) = presenter.comments(unitId, triviaId, "popularity")
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, id: Long) {}
    override fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>) {}
    override fun profileNext(data: ProfileData) {}

    override fun followNext(data: MessageData, userId: String, unitId: Int) {
        onToastCustom(getString(R.string.str_follow_user_ok_message))
    }

    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {
        onToastCustom(getString(R.string.str_follow_user_cancel_message))
    }

    /**
     * Posts BlockUserEvent with the blocked id and this unit, then closes the screen.
     */
    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        onToastCustom(String.format(getString(R.string.str_block_user_toast), nickname))
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
        finish()
    }

    /**
     * Closes the screen after the delete toast.
     */
    override fun deleteNext(data: MessageData) {
        onToastCustom(getString(R.string.str_common_content_delete))
        finish()
    }

    private fun profileItemClick(author: Profile) {
        // Checks run in order: official accounts open NoticeActivity, blocked users only get a
        // toast, and anyone else opens their fan log.
        when {
            author.isOfficial == true -> startActivity(Intent(this, NoticeActivity::class.java))
            author.isBlocked == true -> onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            else -> startActivity(Intent(this, FanLogContainActivity::class.java).apply {
                putExtra("data", bundleOf("userProfile" to author, "where" to "triviaDetail", "unitId" to unitId))
            })
        }
    }

    private fun openWeb(url: String?) {
        // A null or empty link is ignored.
        if (url.isNullOrEmpty()) return
        startActivity(Intent(this, InWebActivity::class.java).apply { putExtra("url", url) })
    }

    // ---- comments ----

    override fun commentItemClick(commentId: Long) = startComment("write")
    /**
     * These handlers pass no comment id. Each opens CommentDetailActivity for the whole post, in
     * "view" or "write" mode.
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
        // Only web links act; any other link type is ignored.
        if (linkType == TextViewClickMovementComment.LinkType.WEB_URL) openWeb(linkText)
    }

    /**
     * With no parentId, searches the top-level comments by commentId. With a parentId, finds that
     * parent first and then searches its loaded replies; for example, (12, 5) returns reply 12
     * under comment 5.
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
        findComment(commentId, parentId)?.taggedUser?.let { profileItemClick(it) }
    }

    override fun commentItemLikeClick(commentId: Long, isLike: Boolean) {
        // isLike picks like or cancel. Either answer reloads the popular list.
        if (isLike) presenter.commentLike(unitId, triviaId, commentId) else presenter.commentLikeCancel(unitId, triviaId, commentId)
    }

    override fun commentItemChildrenLikeClick(commentId: Long, isLike: Boolean, parentId: Long) {
        if (isLike) presenter.commentChildrenLike(unitId, triviaId, commentId, parentId)
        else presenter.commentChildrenLikeCancel(unitId, triviaId, commentId, parentId)
    }

    override fun commentItemMoreClick(commentId: Long) {
        // There are three cases. No replies loaded fetches the first page. Fewer loaded than
        // childCount with a nextPath fetches the next page (for example, 5 of 10). Otherwise the
        // thread folds or unfolds, with endPosition at the reply count or -1.
        val index = commentIdList.indexOf(commentId)
        val parent = commentList.getOrNull(index) ?: return
        when {
            parent.commentList.isEmpty() -> presenter.commentsChildren(unitId, triviaId, commentId)
            parent.commentList.size < parent.childCount && !parent.nextPath.isNullOrEmpty() ->
                presenter.commentsChildrenLoadMore(parent.nextPath!!, commentId)
            else -> {
                parent.isMoreVisible = !parent.isMoreVisible
                parent.endPosition = if (parent.isMoreVisible) parent.commentList.size else -1
                commentAdapter.notifyItemChanged(index)
            }
        }
    }

    // ---- recommended content ----

    override fun hotContentItemClick(contentId: Long, type: String) {
        // An id and type not found give an index with no row, and the tap is ignored.
        val index = getArchiveIndex(contentId, hotContentIdList, type)
        val item = hotContentList.getOrNull(index)?.item ?: return
        // Each card kind opens its own screen. Topics choose by the class of their inner item.
        // Unknown kinds return without starting anything.
        val intent = when (item) {
            is CollectionsData -> Intent(this, CollectionDetailActivity::class.java).apply { item.unitId = unitId; putExtra("data", item) }
            is RadarsData -> Intent(this, RadarDetailActivity::class.java).apply { putExtra("data", item) }
            is FanLogData -> Intent(this, FanLogContainActivity::class.java).apply {
                putExtra("data", bundleOf("data" to item, "isHot" to isHot, "where" to "recommendedContent"))
                putExtra("startDestination", R.id.fanlog_detail)
            }
            is TopicsData -> when (val topic = item.item) {
                is me.brilelia.blip.model.TopicAOrB -> Intent(this, TopicAOrBDetailActivity::class.java).apply { putExtra("data", topic) }
                is me.brilelia.blip.model.TopicPoll -> Intent(this, TopicPollDetailActivity::class.java).apply { putExtra("data", topic) }
                is me.brilelia.blip.model.TopicTalk -> Intent(this, TopicTalkDetailActivity::class.java).apply { putExtra("data", topic as android.os.Parcelable); putExtra("dataType", item.type) }
                else -> return
            }
            else -> return
        }
        // Both extras are added to whichever screen was chosen.
        intent.putExtra("isHot", isHot)
        intent.putExtra("where", "recommendedContent")
        startActivity(intent)
    }

    override fun hotContentItemTranslateClick(position: Int) {
        // The shared flag flips and the whole grid redraws, since every card reads it.
        contentTranslateHot.isTranslate = !contentTranslateHot.isTranslate
        hotContentAdapter.notifyDataSetChanged()
    }

    override fun hotContentItemMoreClick(position: Int) {}

    // ---- more menu ----

    /**
     * Shares the post's app link (artistboard/{category}?unitId&id), which opens it again here.
     */
    override fun shareClick(contentId: Long) {
        // The link is built from triviaId; the contentId argument is not used.
        val link = "${getString(R.string.str_app_scheme)}://artistboard/${data.category}?unitId=$unitId&id=$triviaId"
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }, "Blip"))
    }

    override fun modifyClick(contentId: Long) {
        // The editor gets type "2" and the current post. This screen closes so it is not left
        // beneath the editor.
        startActivity(Intent(this, TriviaWriteActivity::class.java).apply {
            putExtra("type", "2")
            putExtra("data", this@TriviaDetailActivity.data)
        })
        finish()
    }

    override fun deleteClick(contentId: Long) {
        // Confirming calls confirmClick, which deletes through the presenter; deleteNext then
        // closes the screen.
        CenterContentDeleteDialogFragment.newInstance(this, contentId).show(supportFragmentManager, "content_delete")
    }

    /**
     * Deletes by triviaId; the dialog's contentId is not used.
     */
    override fun confirmClick(contentId: Long) = presenter.delete(unitId, triviaId)
    override fun coverClick(contentId: Long) {}
    override fun deleteHighlight(id: Long) {}

    override fun reportClick(contentId: Long) {
        startActivity(Intent(this, ReportActivity::class.java).apply {
            // The post's category is sent as the report type.
            putExtra("id", contentId)
            putExtra("type", this@TriviaDetailActivity.data.category)
            putExtra("where", "detail")
            putExtra("unitId", unitId)
        })
    }

    override fun userReportClick(contentId: Long) {
        // Without an author there is no user to report, so nothing opens.
        val author = data.author ?: return
        startActivity(Intent(this, ReportUserActivity::class.java).apply {
            putExtra("id", contentId)
            putExtra("type", this@TriviaDetailActivity.data.category)
            putExtra("userId", author.userId)
            putExtra("nickname", author.nickname)
            putExtra("unitId", unitId)
        })
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        // The passed Profile's flag flips before the request is sent. The value passed in picks
        // the call: true unfollows, false follows.
        author.isUserFollowing = !isUserFollowing
        if (isUserFollowing) presenter.unFollow(unitId, author.userId) else presenter.follow(unitId, author.userId)
    }

    override fun userBlockClick(author: Profile) {
        CenterUserBlockConfirmDialogFragment.newInstance(author.nickname ?: "", this, author).show(supportFragmentManager, "user_block")
    }

    override fun userBlockConfirmClick(author: Profile?) {
        // isNullOrEmpty is true for a null author, so the author!! below is reached only with an
        // author and a non-empty userId.
        if (!author?.userId.isNullOrEmpty()) presenter.blockUser(unitId, author!!.userId, author.nickname ?: "")
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        // Translate failures show no toast. Other errors show the server message.
        if (type.type != "translate") onToastCustom(data.message)
        when (data.code) {
            401, 465, 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
            // A 404 closes the screen only for "content" errors; other 404s just leave the toast.
            404 -> if (type.type == "content") finish()
        }
    }

    /**
     * Only the loading state is reset; no message is shown.
     */
    override fun crash() = loading(false)

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }
}

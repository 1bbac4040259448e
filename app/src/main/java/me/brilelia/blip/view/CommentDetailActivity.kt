/*
 * Shows the comment thread of one piece of content and lets the user write, reply to, edit,
 * delete, like, translate, copy and report comments, with a CommentPresenter handling the
 * requests. onCreate runs onData to read launch extras and stored settings, then onClick to wire
 * the input box, and then asks the presenter for the first page. Presenter callbacks such as
 * commentsNext and commentsChildrenNext fill commentList and each comment's nested reply lists.
 * The adapter is then refreshed row by row: row 0 is redrawn when the sort order changes, and
 * comment i sits at row i + 1. One input box serves four modes held in writeType, and in reply
 * modes its text begins with an "@nickname " prefix that the text watcher and onSelectionChanged
 * protect. EventBus events for blocked users, reports and finish requests patch the shown list,
 * and local count changes are posted as CommentCountEvent.
 */
package me.brilelia.blip.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk

import java.text.SimpleDateFormat
import java.util.ArrayList

import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentDetailAdapter
import me.brilelia.blip.adapter.CommentTagAdapter
import me.brilelia.blip.databinding.ActivityCommentDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.CommentFilterDialogFragment
import me.brilelia.blip.dialog.CommentFirstJoinDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.ReportCommentEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.CommentFilterClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.SelectionEditTextListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CommentChildrenWriteReq
import me.brilelia.blip.model.CommentFilter
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.CommentTag
import me.brilelia.blip.model.CommentWriteReq
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.CommentsData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TaggedComment
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.CommentPresenter
import me.brilelia.blip.presenter.contract.CommentContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCommentChildParsing
import me.brilelia.blip.util.getCommentParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getCommentOrderFilter
import me.brilelia.blip.util.getQuickComments
import me.brilelia.blip.util.getMemberFilter
import me.brilelia.blip.util.isCommunityEndPopupShow
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.onReview
import me.brilelia.blip.util.setReviewTopicAnswerIdList
import me.brilelia.blip.util.setFirebaseAnalyticsByVoteTopic
import me.brilelia.blip.util.setFirebaseAnalyticsByQuickCommentUsed
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateComment
import me.brilelia.blip.util.setFirebaseAnalyticsBySortOptionChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.parseUTC
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view and as the listener for the adapter, the quick-comment chips, the
 * input selection and every dialog it opens, so most methods below are callbacks. Each dialog is
 * created with this activity as its listener.
 */
class CommentDetailActivity : BaseActivityV2<ActivityCommentDetailBinding>(ActivityCommentDetailBinding::inflate), CommentContract.View, CommentFilterClickListener,
    CommentFilterDialogFragment.FilterClickListener, CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    CommentTagClickListener, SelectionEditTextListener, CenterUserBlockDialogFragment.UserBlockClickListener {
    /**
     * Created in start only if onData has not already finished the activity, which is why
     * onDestroy checks isInitialized before using it.
     */
    lateinit var presenter: CommentPresenter

    /**
     * Taken from the stored unit data and passed to getMemberFilter when a sort change is logged.
     */
    private var isSolo = true
    /**
     * Stored unit id, replaced by the unitId extra when that extra is greater than 0; sent with
     * every presenter call and compared with BlockUserEvent.unitId.
     */
    private var unitId = 0
    private lateinit var unitArtist: UnitArtist
    /**
     * Content whose comments are shown; 0 when the launch extra is missing.
     */
    private var contentId: Long = 0L
    /**
     * Content kind from the launch intent. An empty value finishes the screen; otherwise it
     * selects contentType in onData and goes with every presenter call and event check.
     */
    private lateinit var type: String
    /**
     * Running total of comments and replies shown in the header. It is adjusted locally on write
     * and delete and posted with CommentCountEvent, not read back from the server.
     */
    private var commentCount: Int = 0
    /**
     * Launch mode; modify, reply and focus are acted on, and it is forced to write when the
     * community-end notice is shown, which matches none of those branches.
     */
    private lateinit var mode: String

    /**
     * Target of the edit or reply requested at launch, applied once after the first page and again
     * after its replies arrive. A parent id of 0 marks a top-level comment.
     */
    private var modifyCommentId: Long = 0L
    private var modifyParentId: Long = 0L
    private var replyCommentId: Long = 0L
    private var replyParentId: Long = 0L
    /**
     * Kept in a field so commentChildrenWriteNext and onSmoothScroll can start a snap-to-top
     * scroll on the comment list directly.
     */
    private val commentDetailLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this, RecyclerView.VERTICAL, false) }
    /**
     * Horizontal row of quick-comment chips above the input.
     */
    private val commentTagLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) }

    private lateinit var unitData: ArtistUnitsData
    /**
     * Current sort order, also handed to the adapter header; filterClick changes its order and
     * saves it under a per-user Hawk key.
     */
    private lateinit var commentFilterData: CommentFilter
    private lateinit var commentDetailAdapter: CommentDetailAdapter

    /**
     * Top-level comments in display order, while commentIdList holds their ids at the same
     * indices. Every lookup does indexOf on the ids and reads the comment at that index, so both
     * lists must always be changed together. Each comment carries its own commentList and
     * commentIdList pair for replies under the same rule.
     */
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentIdList: ArrayList<Long>

    private lateinit var commentTagAdapter: CommentTagAdapter

    /**
     * Path of the next page of top-level comments from getPaging; while empty, the scroll listener
     * asks for nothing more.
     */
    var nextPath = ""
    /**
     * Number of reply requests still awaited after a full reload. The whole list is refreshed once
     * it reaches 0, so comments appear with their replies already in place.
     */
    private var commentMoreCount = 0
    /**
     * True from a full reload until every reply request it started has answered. While true,
     * commentsChildrenNext counts down instead of refreshing single rows.
     */
    private var isCommentMoreApiCall = false

    /**
     * Input mode: "1" new comment, "2" reply, "3" edit of a top-level comment, "4" edit of a
     * reply. It decides how the watcher, the selection guard and the send button treat the text,
     * and it returns to "1" after each reply, edit or cancel.
     */
    private lateinit var writeType: String
    /**
     * Top-level comment that a reply or edit belongs to; in mode "3" it is the edited comment
     * itself.
     */
    private var parentId: Long = 0L
    /**
     * Comment being answered, sent as the tagged comment of a reply; when answering a reply it is
     * that reply's own id.
     */
    private var commentId: Long = 0L
    /**
     * Reply being edited in mode "4", used as the id sent to commentModify.
     */
    private var childId: Long = 0L
    private var targetProfile: Profile? = null
    /**
     * Reusable request bodies; their fields are overwritten before each send.
     */
    private lateinit var writeReq: CommentWriteReq
    private lateinit var writeChildrenReq: CommentChildrenWriteReq
    /**
     * Launch flag which, together with contentSubType 21, makes onDestroy call onReview.
     */
    private var isTab = false

    /**
     * Text as it was before the latest edit, captured in beforeTextChanged. onTextChanged uses it
     * to skip edits that leave the text the same, and mode "4" uses it to put a deleted prefix
     * back.
     */
    private var oldTextString = ""

    /**
     * Quick-comment chips from getQuickComments. The position list holds the chip indices tapped
     * for the current comment, each once, and is cleared after each send or cancel.
     */
    private lateinit var commentTagList: ArrayList<CommentTag>
    private lateinit var commentTagSelectPositionList: ArrayList<Int>

    private lateinit var profile: Profile
    /**
     * Numeric codes chosen from type in onData and used for quick comments and analytics.
     * contentCommentType goes with translation requests and stays 0 for radar and unknown types.
     */
    private var contentType = 0
    private var contentCommentType = 0

    /**
     * Makes the launch edit or reply in commentsNext run only for the first load, not after a sort
     * change reloads the list.
     */
    private var isFirst = true
    /**
     * -1 when the extra is missing; subtype 21 switches on vote-topic analytics, review
     * bookkeeping and the onReview call.
     */
    private var contentSubType = -1
    private var isHot = false
    /**
     * Result of isCommunityEndPopupShow. For some types it swaps the reply bar for a closed
     * notice, and it is passed to the modify dialog of top-level comments.
     */
    private var isCommunityEndPopup = false
    private var topicTalkType = ""
    private var category = ""
    /**
     * Forwarded to like analytics and to the report screen; -1 when the extra is missing.
     */
    private var contentSourceId = -1

    /**
     * Enabled from the start so system back goes through onBackProcess, the same path as the close
     * icon.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * Unregisters the EventBus subscription made in onCreate. The presenter's disposables are
     * cleared only if start got far enough to create it.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        if (::presenter.isInitialized) presenter.disposablesClear()
        if (isTab && contentSubType == 21) onReview(this)
        super.onDestroy()
    }

    /**
     * Both the close icon and system back end the screen with RESULT_OK and an empty Intent, so
     * the caller gets OK however the user leaves.
     */
    fun onBackProcess() {
        setResult(RESULT_OK, Intent())
        finish()
    }

    /**
     * Registers for EventBus before start, so the event handlers are live even if start finishes
     * the screen at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    /**
     * The order matters. onData must run first because it fills commentFilterData and may finish
     * the screen on a bad launch. The reply counter flag is raised before the first comments
     * request so that commentsNext waits for the reply loads before refreshing.
     */
    override fun start() {
        onData()
        if (isFinishing) return
        onClick()
        presenter = CommentPresenter(this)
        presenter.view = this
        isCommentMoreApiCall = true
        presenter.comments(unitId, contentId, commentFilterData.order, type)
        setObserve()
    }

    private fun setObserve() {
        // Shows questCompletePopup each time the presenter's completeQuestPopup value changes, for
        // as long as this activity's lifecycle allows.
        presenter.completeQuestPopup.observe(this) { quest -> questCompletePopup(quest) }
    }

    @Suppress("DEPRECATION")
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        isSolo = unitData.isSolo
        contentId = intent.getLongExtra("contentId", 0)
        type = intent.getStringExtra("type") ?: ""
        commentCount = intent.getIntExtra("commentCount", 0)
        mode = intent.getStringExtra("mode") ?: ""
        commentTagSelectPositionList = ArrayList()
        topicTalkType = intent.getStringExtra("topicTalkType") ?: ""
        val unitIdExtra = intent.getIntExtra("unitId", 0)
        // An explicit unitId extra wins over the stored one; 0 or a missing extra keeps the stored
        // id.
        unitId = if (unitIdExtra > 0) unitIdExtra else unitId
        isHot = intent.getBooleanExtra("isHot", false)
        isCommunityEndPopup = isCommunityEndPopupShow()
        contentSubType = intent.getIntExtra("contentSubType", -1)
        // For chitchat, tmi, quotation, or topic with subtype 21, the community-end state hides
        // the reply bar, shows the closed notice with its shadow and sets mode to write. As a
        // result, no launch edit or reply is opened.
        if (isCommunityEndPopup && (type == "chitchat" || type == "tmi" || type == "quotation" || (type == "topic" && contentSubType == 21))) {
            mode = "write"
            binding.clBottomReply.visibility = View.GONE
            binding.clBottomNotJoin.visibility = View.VISIBLE
            binding.ivBottomShadow.visibility = View.VISIBLE
            binding.tvNotJoinTitle.text = getString(R.string.str_comment_end_title)
            binding.tvNotJoinSubTitle.text = getString(R.string.str_comment_end_description)
        }
        // A missing type or mode ends the screen here; start then returns before creating the
        // presenter.
        if (type == "" || mode == "") {
            finish()
            return
        }
        // Launch targets are only stored here. They are applied once comments have loaded, in
        // commentsNext and commentsChildrenNext.
        when (mode) {
            "modify" -> {
                modifyCommentId = intent.getLongExtra("modifyCommentId", 0)
                modifyParentId = intent.getLongExtra("modifyParentId", 0)
            }
            "reply" -> {
                replyCommentId = intent.getLongExtra("replyCommentId", 0)
                replyParentId = intent.getLongExtra("replyParentId", 0)
            }
            "focus" -> {
                // Focus mode only focuses the input; any failure is ignored.
                try {
                    binding.etDesc.requestFocus()
                } catch (e: Exception) { }
            }
        }
        // Maps type to numeric codes. tmi and quotation share codes and differ only in category.
        // radar gets no comment code, and an unknown type leaves both codes at 0.
        when (type) {
            "collection" -> {
                contentType = 100
                contentCommentType = 101
            }
            "topic" -> {
                contentType = 200
                contentCommentType = 201
            }
            "radar" -> {
                contentType = 300
            }
            "chitchat" -> {
                contentType = 500
                contentCommentType = 501
            }
            "tmi" -> {
                contentType = 800
                contentCommentType = 801
                category = "tmi"
            }
            "quotation" -> {
                contentType = 800
                contentCommentType = 801
                category = "quotation"
            }
        }
        contentSourceId = intent.getIntExtra("contentSourceId", -1)
        isTab = intent.getBooleanExtra("isTab", false)
        commentFilterData = getCommentOrderFilter()

        commentList = arrayListOf()
        commentIdList = arrayListOf()

        // The adapter is handed the comment list, the filter, the profile and the unit id, and it
        // reports taps back here through both listener interfaces.
        commentDetailAdapter = CommentDetailAdapter()
        commentDetailAdapter.holderCommentFilterData = commentFilterData
        commentDetailAdapter.holderCommentList = commentList
        commentDetailAdapter.holderProfile = profile
        commentDetailAdapter.holderUnitId = unitId
        commentDetailAdapter.commentFilterClickListener = this
        commentDetailAdapter.commentClickListener = this

        binding.rvComment.adapter = commentDetailAdapter
        binding.rvComment.layoutManager = commentDetailLayoutManager
        // No item animator, so notifyItemChanged redraws a row without a change animation.
        binding.rvComment.itemAnimator = null
        val layoutManager = binding.rvComment.layoutManager
        // Uses findLastCompletelyVisibleItemPosition, so the next page is requested only once the
        // last row is fully on screen. The header row is counted in itemCount.
        binding.rvComment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastPosition = (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                val itemCount = recyclerView.adapter?.itemCount ?: 0
                // load the next page once the last item is shown
                if (nextPath.isNotEmpty() && lastPosition >= itemCount - 1) {
                    presenter.commentsLoadMore(nextPath)
                }
            }
        })

        // Chips depend on content type, subtype and unit; an empty result hides the chip row
        // below.
        commentTagList = getQuickComments(contentType, contentSubType, unitId)

        commentTagAdapter = CommentTagAdapter()
        commentTagAdapter.holderCommentTagList = commentTagList
        commentTagAdapter.commentTagClickListener = this

        binding.rvTag.adapter = commentTagAdapter
        binding.rvTag.layoutManager = commentTagLayoutManager
        (binding.rvTag.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvTag.visibility = if (commentTagList.size > 0) View.VISIBLE else View.GONE

        // Starts in new-comment mode with empty reusable request bodies.
        writeType = "1"
        writeReq = CommentWriteReq("", "")
        writeChildrenReq = CommentChildrenWriteReq("", 0, null)

        onCommentCountView()
    }

    @Suppress("DEPRECATION")
    private fun onCommentCountView() {
        if (commentCount == 0) {
            binding.tvHeader.text = HtmlCompat.fromHtml(getString(R.string.str_comment_count_zero), HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.clEmpty.visibility = View.VISIBLE
            binding.rvComment.visibility = View.INVISIBLE
        } else {
            binding.tvHeader.text = HtmlCompat.fromHtml(
                resources.getQuantityString(
                    R.plurals.str_comment_count,
                    commentCount,
                    commentCount
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            binding.clEmpty.visibility = View.GONE
            binding.rvComment.visibility = View.VISIBLE
        }
    }

    /**
     * Wires the close icon, the input text watcher, the selection listener, the cancel strip and
     * the send button.
     */
    private fun onClick() {
        binding.ivClose.setOnClickListener {
            onBackProcess()
        }
        binding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                oldTextString = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Edits that leave the text unchanged are ignored, including setText calls that
                // put back the same string.
                if (oldTextString == s.toString()) return
                val text = s.toString()
                // Modes "1" and "3" enable send for any non-blank text. Modes "2" and "4" judge
                // only the text after the prefix.
                when (writeType) {
                    "1", "3" -> {
                        binding.ivEnter.isSelected = text.trim().isNotEmpty()
                    }
                    "2", "4" -> {
                        // Prefix length is '@', the nickname and a space. For nickname "ann",
                        // endSize is 5: "@ann hi" enables send through "hi", while "@ann " does
                        // not.
                        val endSize = if (targetProfile != null) {
                            targetProfile!!.nicknameLtr.length + 2
                        } else {
                            0
                        }
                        try {
                            // Text shorter than the prefix leaves the send state unchanged; a
                            // failing substring is only logged.
                            if (text.length >= endSize) {
                                binding.ivEnter.isSelected = text.substring(endSize).trim().isNotEmpty()
                            }
                        } catch (e: Exception) {
                            setFirebaseCrashLogRecord("onTextChanged: $e")
                        }
                        // A deletion (fewer characters inserted than removed) starting at
                        // nicknameLtr.length + 1, the prefix's trailing space, means the user
                        // backspaced into the prefix. With "ann", deleting at 4 turns "@ann hi"
                        // into "@annhi".
                        if (count < before) {
                            if (targetProfile != null) {
                                val endPosition = targetProfile!!.nicknameLtr.length + 1
                                if (start == endPosition) {
                                    // In reply mode the tag is dropped. Only the text from the
                                    // deletion point on is kept ("hi" in the example), the mode
                                    // returns to new comment, and the caret goes to 0.
                                    if (writeType == "2") {
                                        writeType = "1"
                                        targetProfile = null
                                        binding.clCommentChildren.visibility = View.GONE
                                        binding.etDesc.setText(binding.etDesc.text.toString().substring(start))
                                        onCommentTaggedUser()
                                        onCommentSelection(0)
                                    } else if (writeType == "4") {
                                        binding.etDesc.setText(oldTextString)
                                        onCommentTaggedUser()
                                        onCommentSelection(start + 1)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Selection changes come back through onSelectionChanged, which keeps the caret out of the
        // prefix.
        binding.etDesc.setListener(this)
        // Tapping the strip above the input cancels a pending reply or edit.
        binding.vCommentOtherClose.setOnClickListener {
            onCommentOtherClose()
        }
        // A posting restriction is checked first, and only unrestricted users send. In modes "1"
        // and "2" the button stays unclickable while the write is pending, until a write callback
        // or error makes it clickable again.
        binding.ivEnter.setOnBlockShortClick {
            // Restriction handling, repeated in modifyClick and reportClick. A report-accumulation
            // restriction always shows the non-cancelable report dialog. Other restrictions show
            // the non-cancelable block dialog until the user confirms it with the check set; after
            // that, the same restriction start time only gives a toast.
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                    val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "user_report")
                } else {
                    if (Hawk.get("blockStartTime${profile.userId}", "") != blockData.limitation?.startTime ?: "") {
                        val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        dialog.isCancelable = false
                        dialog.show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                when(writeType) {
                    "1" -> {
                        // New comment: sent as typed with no tagged user; blank text sends nothing
                        // and keeps the button clickable.
                        writeReq.comment = binding.etDesc.text.toString()
                        writeReq.taggedUserId = ""
                        if (writeReq.comment.trim().isNotEmpty()) {
                            binding.ivEnter.isClickable = false
                            setCommentEvent(writeReq.comment)
                            presenter.commentWrite(unitId, contentId, writeReq, type)
                            // Vote-topic analytics only for topic content (code 200) with subtype
                            // 21; an empty talk type is logged as "none".
                            if (contentType == 200 && contentSubType ==21) setFirebaseAnalyticsByVoteTopic(contentSubType, contentId,
                                topicTalkType.ifEmpty { "none" })
                        }
                    }
                    "2" -> {
                        // Reply: the "@nickname " prefix is cut off and the rest sent under
                        // parentId, tagging commentId and the target's user id. For example, "@ann
                        // hi" sends "hi".
                        val text = binding.etDesc.text.toString()
                        var nicknameString = ""
                        if (targetProfile != null) {
                            nicknameString = targetProfile!!.nicknameLtr
                        }
                        writeChildrenReq.comment = text.substring(nicknameString.length + 2)
                        if (writeChildrenReq.comment.trim().isNotEmpty()) {
                            writeChildrenReq.parentId = parentId
                            writeChildrenReq.taggedComment =
                                TaggedComment(commentId, targetProfile?.userId ?: "")
                            binding.ivEnter.isClickable = false
                            setCommentEvent(writeChildrenReq.comment)
                            presenter.commentChildrenWrite(unitId, contentId, writeChildrenReq, parentId, type)
                            if (contentType == 200 && contentSubType ==21) setFirebaseAnalyticsByVoteTopic(contentSubType, contentId,
                                topicTalkType.ifEmpty { "none" })
                        }
                    }
                    else -> {
                        // Modes "3" and "4": the edit is applied to the local item first, the
                        // parent row redrawn and the input reset, and only then is commentModify
                        // sent. writeChildrenReq.parentId carries the id of the edited item, which
                        // is the comment in mode "3" and childId in mode "4".
                        val text = binding.etDesc.text.toString()
                        var nicknameString = ""
                        if (targetProfile != null) {
                            nicknameString = targetProfile!!.nicknameLtr
                        }
                        // The prefix is cut only when there is a nickname, so a mode "3" edit or
                        // an untagged reply keeps its whole text.
                        writeReq.comment = text.substring(if (nicknameString.isNotEmpty()) nicknameString.length + 2 else 0)
                        writeReq.taggedUserId = ""
                        if (writeReq.comment.trim().isNotEmpty()) {
                            writeChildrenReq.parentId = parentId
                            binding.ivEnter.isClickable = false
                            // Nothing is changed locally or sent when the parent comment is no
                            // longer listed.
                            val position = commentIdList.indexOf(parentId)
                            if (position != -1) {
                                val data = commentList[position]
                                Dlog.e("commentData: $data")
                                if (writeType == "3") {
                                    data.message = writeReq.comment
                                    data.isEdited = true
                                } else if (writeType == "4") {
                                    writeChildrenReq.parentId = childId
                                    writeReq.taggedUserId = targetProfile?.userId ?: ""
                                    val childPosition = data.commentIdList.indexOf(childId)
                                    if (childPosition != -1) {
                                        val childData = data.commentList[childPosition]
                                        Dlog.e("childData: $childData")
                                        childData.message = writeReq.comment
                                        childData.isEdited = true
                                    }
                                }
                                binding.clCommentChildren.visibility = View.GONE
                                writeType = "1"
                                commentDetailAdapter.notifyItemChanged(position + 1)
                                presenter.commentModify(unitId, contentId, writeChildrenReq.parentId, writeReq, type)
                                // The button is re-enabled at once, since the modify result only
                                // shows a toast.
                                binding.ivEnter.isClickable = true
                                this.targetProfile = null
                                binding.etDesc.setText("")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels any reply or edit: hides the keyboard, returns to new-comment mode, drops the prefix
     * target, clears the text and the chip picks, and turns the send icon off.
     */
    private fun onCommentOtherClose() {
        hideKeyboard(this)
        writeType = "1"
        targetProfile = null
        binding.clCommentChildren.visibility = View.GONE
        binding.etDesc.setText("")
        commentTagSelectPositionList.clear()
        binding.ivEnter.isSelected = false
    }

    /**
     * Logs quick-comment use. Each tapped chip whose tag still appears in the sent text is counted
     * and logged, and the comment is then logged with that count and a reply flag (0 only in mode
     * "1"). If chips A and B were tapped but only A's tag remains, the count is 1.
     */
    private fun setCommentEvent(text: String) {
        var count = 0
        commentTagSelectPositionList.forEach {
            val data = commentTagList[it]
            if (text.contains(data.tag)) {
                count++
                setFirebaseAnalyticsByQuickCommentUsed(contentType, contentSubType, if (data.type == 1) 1 else 0, data.tag)
            }
        }
        setFirebaseAnalyticsByCreateComment(contentType, contentSubType, count, isReply = if (writeType == "1") 0 else 1)
    }

    /**
     * Full reload result. It replaces both lists and the next-page path, runs the launch edit or
     * reply once, and requests replies for every comment that has any. If no comment has replies
     * the adapter refreshes here; otherwise commentsChildrenNext refreshes when the last reply
     * answer arrives.
     */
    override fun commentsNext(dataList: ArrayList<Comments>, paging: Paging) {
        commentList.clear()
        commentIdList.clear()
        nextPath = getPaging(paging)
        // The id list is passed in, presumably so parsing can check new comments against ids
        // already held; it is refilled from the result right after.
        val dataById = getCommentParsing(dataList, commentIdList, unitId, type, contentId)
        commentList.addAll(dataById.dataList)
        commentIdList.addAll(dataById.idList)
        // The launch action runs here on first load and again from commentsChildrenNext when the
        // counter reaches 0. The second call can find a reply target whose replies were not loaded
        // yet at this point.
        if (isFirst) {
            isFirst = false
            if (mode == "modify") {
                modifyClick(modifyCommentId, modifyParentId)
            } else if (mode == "reply") {
                commentItemWriteClick(replyCommentId)
            }
        }
        // Counts every comment with children before the final check, so the refresh waits for all
        // their reply loads.
        commentMoreCount = 0
        dataById.dataList.forEach {
            if (it.childCount > 0) {
                commentMoreCount++
                commentItemMoreClick(it.commentId)
            }
        }
        if (commentMoreCount == 0) {
            isCommentMoreApiCall = false
            commentDetailAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Appends a page. New rows are inserted after the header offset, so with 20 comments listed
     * and 10 arriving, rows 21 to 30 are inserted. Replies are then requested for new comments
     * that have any, each answer redrawing only its own row since the reload flag is off.
     */
    override fun commentsLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging) {
        nextPath = getPaging(paging)
        val startIndex = commentList.size
        val dataById = getCommentParsing(dataList, commentIdList, unitId, type, contentId)
        commentList.addAll(dataById.dataList)
        commentIdList.addAll(dataById.idList)
        commentDetailAdapter.notifyItemRangeInserted(startIndex + 1, dataById.dataList.size)
        dataById.dataList.forEach {
            if (it.childCount > 0) {
                commentItemMoreClick(it.commentId)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun commentWriteNext(data: CommentsData, contentId: Long) {
        binding.etDesc.setText("")
        binding.ivEnter.isClickable = true
        commentTagSelectPositionList.clear()
        val dateTime = parseUTC(data.comment.regTime)
        data.comment.regDate = dateTime
        data.comment.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(dateTime)
        data.comment.isFirstCall = false
        data.comment.nextPath = ""
        data.comment.commentList = arrayListOf()
        data.comment.commentIdList = arrayListOf()
        data.comment.endPosition = -1
        commentList.add(0, data.comment)
        // Inserting at 0 in both lists keeps ids and comments at matching indices.
        commentIdList.add(0, data.comment.commentId)
        commentDetailAdapter.notifyDataSetChanged()
        binding.rvComment.smoothScrollToPosition(0)
        // For subtype 21 the content id is recorded with setReviewTopicAnswerIdList.
        if (contentSubType == 21) {
            setReviewTopicAnswerIdList(contentId)
        }
        commentCount++
        onCommentCountView()
        EventBus.getDefault().post(CommentCountEvent(contentId, type, commentCount))
    }

    /**
     * Shows the first-join dialog only while the stored flag is true; the flag is cleared before
     * showing, so the dialog appears once.
     */
    private fun onCommentJoinFirst() {
        val isFirst: Boolean = Hawk.get("isFirstCommentJoin", true)
        if (isFirst) {
            Hawk.put("isFirstCommentJoin", false)

            val dialog = CommentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
            dialog.show(supportFragmentManager, "commentJoinFirst")
        }
    }

    @Suppress("DEPRECATION")
    override fun commentsChildrenNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")
            data.nextPath = getPaging(paging)
            val dataById = getCommentChildParsing(dataList, data.commentIdList, unitId, type, contentId)
            data.commentList.addAll(dataById.dataList)
            data.commentIdList.addAll(dataById.idList)
            data.endPosition = data.commentList.size

            if (isCommentMoreApiCall) {
                commentMoreCount--
                if (commentMoreCount <= 0) {
                    isCommentMoreApiCall = false
                    commentDetailAdapter.notifyDataSetChanged()
                    if (mode == "modify") {
                        modifyClick(modifyCommentId, modifyParentId)
                    } else if (mode == "reply") {
                        // replyParentId 0 means the launch target is a top-level comment;
                        // otherwise the target is a reply under replyParentId.
                        if (replyParentId == 0L) {
                            commentItemWriteClick(replyCommentId)
                        } else {
                            commentItemChildrenWriteClick(replyCommentId, replyParentId)
                        }
                    }
                }
            } else {
                commentDetailAdapter.notifyItemChanged(position + 1)
            }
        }
    }

    /**
     * Same merge as the first reply page, but it never touches the reload counter and always
     * redraws only the parent row.
     */
    override fun commentsChildrenLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")
            data.nextPath = getPaging(paging)
            val dataById = getCommentChildParsing(dataList, data.commentIdList, unitId, type, contentId)
            data.commentList.addAll(dataById.dataList)
            data.commentIdList.addAll(dataById.idList)
            data.endPosition = data.commentList.size
            commentDetailAdapter.notifyItemChanged(position + 1)
        }
    }

    /**
     * Leaves reply mode, then puts the new reply first under its parent, shows all replies, raises
     * childCount, snaps the parent row to the top, and updates the header and the posted count.
     */
    override fun commentChildrenWriteNext(data: CommentsData, parentId: Long) {
        writeType = "1"
        targetProfile = null
        binding.clCommentChildren.visibility = View.GONE
        binding.etDesc.setText("")
        binding.ivEnter.isClickable = true
        commentTagSelectPositionList.clear()
        val position = commentIdList.indexOf(parentId)
        if (position != -1) {
            val parentData = commentList[position]
            Dlog.e("parentData: $parentData")
            val dateTime = parseUTC(data.comment.regTime)
            data.comment.regDate = dateTime
            val text = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(dateTime)
            data.comment.regTime = text
            parentData.commentList.add(0, data.comment)
            parentData.commentIdList.add(0, data.comment.commentId)
            parentData.endPosition = parentData.commentList.size
            parentData.childCount += 1

            commentDetailAdapter.notifyItemChanged(position + 1)
            val smoothScroller = object : LinearSmoothScroller(this) {
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            }
            smoothScroller.targetPosition = position + 1
            commentDetailLayoutManager.startSmoothScroll(smoothScroller)

            commentCount++
            binding.tvHeader.text = HtmlCompat.fromHtml(
                resources.getQuantityString(R.plurals.str_comment_count, commentCount, commentCount), HtmlCompat.FROM_HTML_MODE_LEGACY)
            EventBus.getDefault().post(CommentCountEvent(contentId, type, commentCount))
        }
    }

    /**
     * The comment was already removed locally before the request, so only the server message is
     * shown.
     */
    override fun deleteNext(data: MessageData) {
        onToastCustom(data.message)
    }

    /**
     * The edit was already applied locally before the request, so only the server message is
     * shown.
     */
    override fun commentModifyNext(data: CommentsData) {
        onToastCustom(data.message)
    }

    /**
     * Stores each non-empty translation on the matching item. With parentId > 0 the ids are looked
     * up among that parent's replies, otherwise among top-level comments. The item is marked
     * successful and switched to the translation, and the language is kept so a later tap can
     * reuse it.
     */
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, parentId: Long) {
        loading(false)
        dataList.forEach {
            val translateText = it.text
            if (translateText.isNotEmpty()) {
                val contentId = it.contentId
                if (parentId > 0) {
                    val position = commentIdList.indexOf(parentId)
                    if (position != -1) {
                        val data = commentList[position]
                        Dlog.e("parentData: $data")
                        val childPosition = data.commentIdList.indexOf(contentId)
                        if (childPosition != -1) {
                            val childData = data.commentList[childPosition]
                            childData.messageTranslate = translateText
                            childData.isTranslateSuccess = true
                            childData.isTranslate = true
                            childData.translateCode = langCode
                            commentDetailAdapter.notifyItemChanged(position + 1)
                        }
                    }
                } else {
                    val position = commentIdList.indexOf(contentId)
                    if (position != -1) {
                        val data = commentList[position]
                        data.messageTranslate = translateText
                        data.isTranslateSuccess = true
                        data.isTranslate = true
                        data.translateCode = langCode
                        commentDetailAdapter.notifyItemChanged(position + 1)
                    }
                }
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

    /**
     * Any failure hides loading, re-enables send and shows the message. Codes 401, 465 and 466
     * restart at SplashActivity, and finishAffinity closes this activity and those below it with
     * the same affinity.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        binding.ivEnter.isClickable = true
        onToastCustom(data.message)
        when(data.code) {
            401, 465, 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
            else -> { }
        }
    }

    /**
     * Only hides loading; no message is shown.
     */
    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Header tap flips the order: timestamp becomes popularity, and any other value becomes
     * timestamp.
     */
    override fun commentFilterItemClick() {
        val filterName = if (commentFilterData.order == "timestamp") "popularity" else "timestamp"
        filterClick(filterName)
    }

    /**
     * The current order is ignored. A new order is saved per user, the header row redrawn, and the
     * list reloaded from page one with the reply counter armed. The change is then logged for the
     * first checked member, if any.
     */
    override fun filterClick(order: String) {
        if (commentFilterData.order != order) {
            commentFilterData.order = order
            Hawk.put("commentOrderFilter${profile.userId}", commentFilterData)
            commentDetailAdapter.notifyItemChanged(0)
            isCommentMoreApiCall = true
            presenter.comments(unitId, contentId, commentFilterData.order, type)

            getMemberFilter(unitArtist, Hawk.get("memberList"), unitId, isSolo).firstOrNull { it.isCheck }?.let {
                setFirebaseAnalyticsBySortOptionChanged(it.artistId, it.name, order, "comment")
            }
        }
    }

    override fun commentItemClick(commentId: Long) {

    }

    override fun commentEmptyItemClick() {

    }

    /**
     * The like was already applied locally in commentItemLikeClick, so the result is not used
     * here.
     */
    override fun commentLikeNext(data: CommentLikeData, commentId: Long) {

    }

    override fun commentItemMoreClick() {

    }

    /**
     * Optimistic update: state and count change before the request, so likeCount 4 becomes 5 on
     * like and 3 on unlike. A like redraws the row after 1.5 s on the main looper, while an unlike
     * redraws at once. Both are logged with "detail" and "none" for empty talk type or category.
     */
    override fun commentItemLikeClick(commentId: Long, isLike: Boolean) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")
            data.myLikeState = if (isLike) 1 else 0
            data.likeCount = if (isLike) data.likeCount + 1 else data.likeCount - 1
            if (isLike) {
                Handler(Looper.getMainLooper()).postDelayed({
                    commentDetailAdapter.notifyItemChanged(position + 1)
                }, 1500)
                presenter.commentLike(unitId, contentId, commentId, type)
            } else {
                commentDetailAdapter.notifyItemChanged(position + 1)
                presenter.commentLikeCancel(unitId, contentId, commentId, type)
            }
            val like = if (isLike) "like" else "unlike"
            setFirebaseAnalyticsByLike(contentType, contentSubType, contentSourceId, contentId, commentId, like, "detail",
                topicTalkType.ifEmpty { "none" }, category.ifEmpty { "none" })
        }
    }

    override fun commentChildrenLikeNext(data: CommentLikeData, commentId: Long, parentId: Long) {

    }

    /**
     * Same as commentItemLikeClick for a reply, found through its parent; the row redrawn is the
     * parent's, since replies are drawn inside it.
     */
    override fun commentItemChildrenLikeClick(commentId: Long, isLike: Boolean, parentId: Long) {
        val position = commentIdList.indexOf(parentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("parentData: $data")
            val childPosition = data.commentIdList.indexOf(commentId)
            if (childPosition != -1) {
                val childData = data.commentList[childPosition]
                Dlog.e("data: $childData")
                childData.myLikeState = if (isLike) 1 else 0
                childData.likeCount = if (isLike) childData.likeCount + 1 else childData.likeCount - 1
                if (isLike) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        commentDetailAdapter.notifyItemChanged(position + 1)
                    }, 1500)
                    presenter.commentChildrenLike(unitId, contentId, commentId, parentId, type)
                } else {
                    commentDetailAdapter.notifyItemChanged(position + 1)
                    presenter.commentChildrenLikeCancel(unitId, contentId, commentId, parentId, type)
                }
                val like = if (isLike) "like" else "unlike"
                setFirebaseAnalyticsByLike(contentType, contentSubType, contentSourceId, contentId, commentId, like, "detail",
                    topicTalkType.ifEmpty { "none" }, category.ifEmpty { "none" })
            }
        }
    }

    /**
     * Handles the replies button of a comment. endPosition is the number of replies shown, or -1
     * when they are hidden. isFirstCall marks that the first reply page was requested, and
     * nextPath points to the next one.
     */
    override fun commentItemMoreClick(commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")
            // replies still to load or hidden, unless every reply is already loaded and shown
            val hasMore = data.childCount > data.commentList.size || data.endPosition == -1
            // With the first page requested, no next path and the replies visible, everything is
            // already loaded.
            val isAllLoaded = data.isFirstCall && data.nextPath.isNullOrEmpty() && data.endPosition != -1
            // When nothing more can be fetched, the tap only toggles: hiding sets endPosition to
            // -1, and showing sets it to the loaded count.
            if (!hasMore || isAllLoaded) {
                if (data.isMoreVisible) {
                    Dlog.e("답글 숨기기 상태")
                    data.endPosition = -1
                    data.isMoreVisible = false
                    commentDetailAdapter.notifyItemChanged(position + 1)
                } else {
                    Dlog.e("이전 답글 보기 상태")
                    data.isMoreVisible = true
                    data.endPosition = data.commentList.size
                    commentDetailAdapter.notifyItemChanged(position + 1)
                }
            } else {
                // Some replies shown and more on the server: fetch the next page if the first was
                // requested, otherwise the first page. For example, with childCount 5, 2 loaded,
                // endPosition 2 and a nextPath, commentsChildrenLoadMore is called.
                if (data.commentList.size > 0 && data.childCount > data.commentList.size && data.endPosition != -1) {
                    Dlog.e("이전 답글 보기 상태")
                    if (data.isFirstCall) {
                        data.nextPath?.let { presenter.commentsChildrenLoadMore(it, commentId) }
                    } else {
                        data.isFirstCall = true
                        presenter.commentsChildren(unitId, contentId, commentId, type)
                    }
                    data.isMoreVisible = true
                } else if (data.endPosition == -1) {
                    Dlog.e("답글 보기 상태")
                    if (data.isFirstCall) {
                        data.endPosition = data.commentList.size
                        commentDetailAdapter.notifyItemChanged(position + 1)
                    } else {
                        data.isFirstCall = true
                        presenter.commentsChildren(unitId, contentId, commentId, type)
                    }
                    data.isMoreVisible = true
                } else {
                    // Remaining case, no replies loaded and not hidden: same as above, but
                    // isMoreVisible is left as it is.
                    if (data.isFirstCall) {
                        data.endPosition = data.commentList.size
                        commentDetailAdapter.notifyItemChanged(position + 1)
                    } else {
                        data.isFirstCall = true
                        presenter.commentsChildren(unitId, contentId, commentId, type)
                    }
                }
            }
        }
    }

    override fun commentItemWriteClick(commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            targetProfile = null
            binding.etDesc.setText("")
            commentTagSelectPositionList.clear()
            val data = commentList[position]
            Dlog.e("data: $data")
            binding.clCommentChildren.visibility = View.VISIBLE
            binding.tvCommentChildrenName.text = String.format(getString(R.string.str_comment_reply_write), data.author?.nicknameLtr)
            onShowKeyboard(position)

            writeType = "2"
            parentId = data.commentId
            targetProfile = data.author
            this.commentId = data.commentId
            binding.etDesc.setText("@${targetProfile?.nicknameLtr} ")
            onCommentTaggedUser()
            onCommentSelection(binding.etDesc.text!!.length)
        }
    }

    /**
     * Replying to a reply still posts under the top-level parentId, while the reply's own id and
     * author become the tagged comment and the prefix. The strip label shows nickname, while the
     * prefix uses nicknameLtr.
     */
    override fun commentItemChildrenWriteClick(commentId: Long, parentId: Long) {
        val position = commentIdList.indexOf(parentId)
        if (position != -1) {
            targetProfile = null
            binding.etDesc.setText("")
            commentTagSelectPositionList.clear()
            val parentData = commentList[position]
            Dlog.e("data: $parentData")
            val childPosition = parentData.commentIdList.indexOf(commentId)
            if (childPosition != -1) {
                val data = parentData.commentList[childPosition]
                binding.clCommentChildren.visibility = View.VISIBLE
                binding.tvCommentChildrenName.text = String.format(getString(R.string.str_comment_reply_write), data.author?.nickname)
                onShowKeyboard(position)

                writeType = "2"
                this.parentId = parentId
                targetProfile = data.author
                this.commentId = data.commentId
                binding.etDesc.setText("@${targetProfile?.nicknameLtr} ")
                onCommentTaggedUser()
                onCommentSelection(binding.etDesc.text!!.length)
            }
        }
    }

    /**
     * Colours '@' plus the nickname (0 to name.length + 1) and sets the length limit so the text
     * after the prefix can reach 500 characters. name.length + 502 counts the '@' and the space,
     * so "ann" allows 505. Without a target the limit is 500, and failures are only logged.
     */
    private fun onCommentTaggedUser() {
        try {
            if (targetProfile != null) {
                val name = targetProfile?.nicknameLtr!!
                binding.etDesc.text!!.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTodayRankingDown)), 0, name.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.etDesc.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(name.length + 502))
            } else {
                binding.etDesc.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord("onCommentTaggedUser: ${e.message}")
        }
    }

    /**
     * Moves the caret; an out-of-range index is logged instead of thrown.
     */
    private fun onCommentSelection(index: Int) {
        try {
            binding.etDesc.setSelection(index)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("${e.message}")
        }
    }

    /**
     * Blocked authors and reported comments get no menu. Own comments open the modify dialog, and
     * others open the report dialog; 0 as parent id marks a top-level comment in the dialog
     * callbacks.
     */
    override fun commentItemLongClick(commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")
            if (data.author?.isBlocked != true && !data.isReport) {
                if (data.author?.userId == profile.userId) {
                    val fragment = CommentMoreModifyDialogFragment.newInstance(commentId, 0, this, isCommunityEndPopup)
                    fragment.show(supportFragmentManager, "comment_modify")
                } else {
                    val fragment = CommentMoreReportDialogFragment.newInstance(commentId, 0, this)
                    fragment.show(supportFragmentManager, "comment_report")
                }
            }
        }
    }


    /**
     * Same as commentItemLongClick for a reply, passing its parent id to the dialog.
     */
    override fun commentItemChildrenLongClick(commentId: Long, parentId: Long) {
        val position = commentIdList.indexOf(parentId)
        if (position != -1) {
            val parentData = commentList[position]
            Dlog.e("parentData: $parentData")
            val childPosition = parentData.commentIdList.indexOf(commentId)
            if (childPosition != -1) {
                val data = parentData.commentList[childPosition]
                Dlog.e("data: $data")
                if (data.author?.isBlocked != true && !data.isReport) {
                    if (data.author?.userId == profile.userId) {
                        val fragment = CommentMoreModifyDialogFragment.newInstance(commentId, parentId, this)
                        fragment.show(supportFragmentManager, "comment_modify")
                    } else {
                        val fragment = CommentMoreReportDialogFragment.newInstance(commentId, parentId, this)
                        fragment.show(supportFragmentManager, "comment_report")
                    }
                }
            }
        }
    }

    /**
     * Only web links open, in InWebActivity with the url extra; other link types are ignored.
     */
    override fun commentItemLink(linkText: String, linkType: TextViewClickMovementComment.LinkType) {
        if (linkType != null) {
            if (linkType == TextViewClickMovementComment.LinkType.WEB_URL) {
                if (linkText != null) {
                    val intent = Intent(this, InWebActivity::class.java)
                    intent.putExtra("url", linkText)
                    startActivity(intent)
                }
            }
        }
    }

    override fun commentItemProfileClick(commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")
            data.author?.let { profileItemClick(it) }
        }
    }

    /**
     * Official accounts open NoticeActivity, and blocked users only get a toast; a null flag
     * counts as false in both checks. Anyone else opens FanLogContainActivity with a bundle naming
     * the user, the comment origin, the unit and isHot.
     */
    private fun profileItemClick(profile: Profile) {
        if (profile.isOfficial == true) {
            startActivity(Intent(this, NoticeActivity::class.java))
        } else if (profile.isBlocked != true) {
            val data = bundleOf("userId" to profile.userId, "where" to "comment", "unitId" to unitId, "isHot" to isHot)
            val intent = Intent(this, FanLogContainActivity::class.java)
            intent.putExtra("data", data)
            startActivity(intent)
        } else {
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
        }
    }

    override fun commentItemChildrenProfileClick(commentId: Long, parentId: Long) {
        val position = commentIdList.indexOf(parentId)
        if (position != -1) {
            val parentData = commentList[position]
            Dlog.e("parentData: $parentData")
            val childPosition = parentData.commentIdList.indexOf(commentId)
            if (childPosition != -1) {
                val data = parentData.commentList[childPosition]
                Dlog.e("data: $data")
                data.author?.let { profileItemClick(it) }
            }
        }
    }

    /**
     * Opens the user tagged in a reply, if any, not its author.
     */
    override fun commentItemChildrenTaggedProfileClick(commentId: Long, parentId: Long) {
        val position = commentIdList.indexOf(parentId)
        if (position != -1) {
            val parentData = commentList[position]
            Dlog.e("parentData: $parentData")
            val childPosition = parentData.commentIdList.indexOf(commentId)
            if (childPosition != -1) {
                val data = parentData.commentList[childPosition]
                Dlog.e("data: $data")
                data.taggedUser?.let { profileItemClick(it) }
            }
        }
    }

    /**
     * A tap toggles the comment. A shown translation goes back to the original, and a stored
     * translation in the current language (Hawk translateLangCode, default en) is shown again with
     * no request. Otherwise one request for this comment is sent, unless its message is null or
     * empty. Analytics logs the purpose from the state before the tap.
     */
    override fun commentItemTranslateClick(commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")
            setFirebaseAnalyticsByTranslateButtonPressed(data.commentId, purpose = if (data.isTranslate) "original" else "translate", where = "comment")
            if (data.isTranslate) {
                data.isTranslate = false
                commentDetailAdapter.notifyItemChanged(position + 1)
            } else if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                data.isTranslate = true
                commentDetailAdapter.notifyItemChanged(position + 1)
            } else {
                val reqData = TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                val text = data.message ?: ""
                if (text.isNotEmpty()) {
                    reqData.texts.add(TranslationText(commentId, text))
                }
                if (reqData.texts.size > 0) {
                    presenter.contentTranslate(contentCommentType, reqData)
                }
            }
        }
    }

    /**
     * Same as commentItemTranslateClick for a reply; passing parentId makes contentTranslateNext
     * look the result up among that parent's replies.
     */
    override fun commentItemChildrenTranslateClick(commentId: Long, parentId: Long) {
        val position = commentIdList.indexOf(parentId)
        if (position != -1) {
            val parentData = commentList[position]
            Dlog.e("parentData: $parentData")
            val childPosition = parentData.commentIdList.indexOf(commentId)
            if (childPosition != -1) {
                val data = parentData.commentList[childPosition]
                setFirebaseAnalyticsByTranslateButtonPressed(data.commentId, purpose = if (data.isTranslate) "original" else "translate", where = "comment")
                if (data.isTranslate) {
                    data.isTranslate = false
                    commentDetailAdapter.notifyItemChanged(position + 1)
                } else if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                    data.isTranslate = true
                    commentDetailAdapter.notifyItemChanged(position + 1)
                } else {
                    val reqData = TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                    val text = data.message ?: ""
                    if (text.isNotEmpty()) {
                        reqData.texts.add(TranslationText(commentId, text))
                    }
                    if (reqData.texts.size > 0) {
                        presenter.contentTranslate(contentCommentType, reqData, parentId)
                    }
                }
            }
        }
    }

    /**
     * parentId 0 copies a top-level comment's message; otherwise the reply is found under
     * parentId. Clipboard errors are logged.
     */
    override fun copyClick(commentId: Long, parentId: Long) {
        if (parentId == 0L) {
            val position = commentIdList.indexOf(commentId)
            if (position != -1) {
                val data = commentList[position]
                Dlog.e("data: $data")
                try {
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("copy", data.message)
                    clipboard.setPrimaryClip(clip)
                    onToastCustom(getString(R.string.str_common_copy_message))
                }  catch (e: Exception) {
                    setFirebaseCrashLogRecord(e)
                }

            }
        } else {
            val position = commentIdList.indexOf(parentId)
            if (position != -1) {
                val parentData = commentList[position]
                Dlog.e("parentData: $parentData")
                val childPosition = parentData.commentIdList.indexOf(commentId)
                if (childPosition != -1) {
                    val childData = parentData.commentList[childPosition]
                    Dlog.e("data: $childData")
                    try {
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("copy", childData.message)
                        clipboard.setPrimaryClip(clip)
                        onToastCustom(getString(R.string.str_common_copy_message))
                    } catch (e: Exception) {
                        setFirebaseCrashLogRecord(e)
                    }
                }
            }
        }
    }

    /**
     * After the restriction check, opens edit mode. Mode "3" edits a top-level comment and loads
     * its full text. Mode "4" edits a reply, and any user it tagged becomes the prefix target, so
     * the tag stays fixed while editing. The keyboard and scroll wait 300 ms.
     */
    override fun modifyClick(commentId: Long, parentId: Long) {
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "user_report")
            } else {
                if (Hawk.get("blockStartTime${profile.userId}", "") != blockData.limitation?.startTime ?: "") {
                    val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            if (parentId == 0L) {
                val position = commentIdList.indexOf(commentId)
                if (position != -1) {
                    val data = commentList[position]
                    Dlog.e("data: $data")
                    binding.clCommentChildren.visibility = View.VISIBLE
                    binding.tvCommentChildrenName.text = this.getString(R.string.str_comment_modify)
                    onShowKeyboard(position, 300)

                    writeType = "3"
                    this.parentId = data.commentId
                    targetProfile = null
                    binding.etDesc.setText(data.message)
                    onCommentTaggedUser()
                    onCommentSelection(binding.etDesc.text!!.length)
                }
            } else {
                val position = commentIdList.indexOf(parentId)
                if (position != -1) {
                    val parentData = commentList[position]
                    Dlog.e("parentData: $parentData")
                    val childPosition = parentData.commentIdList.indexOf(commentId)
                    if (childPosition != -1) {
                        val data = parentData.commentList[childPosition]
                        Dlog.e("data: $data")
                        binding.clCommentChildren.visibility = View.VISIBLE
                        binding.tvCommentChildrenName.text = this.getString(R.string.str_comment_modify)
                        onShowKeyboard(position, 300)

                        writeType = "4"
                        this.parentId = parentData.commentId
                        // A reply with no tagged user gets no prefix, so its whole text is edited
                        // and sent.
                        targetProfile = data.taggedUser
                        this.childId = data.commentId
                        data.taggedUser?.let {
                            binding.etDesc.setText("@${it.nicknameLtr} ${data.message}")
                        } ?: binding.etDesc.setText(data.message)
                        onCommentTaggedUser()
                        onCommentSelection(binding.etDesc.text!!.length)
                    }
                }
            }
        }
    }

    /**
     * A delay of 0 focuses the input and opens the keyboard at once; any other value, null
     * included, posts the same steps 300 ms later. Either way onSmoothScroll adds its own 300 ms
     * wait before scrolling.
     */
    private fun onShowKeyboard(position: Int, delay: Int? = 0) {
        if (delay == 0) {
            try {
                binding.etDesc.requestFocus()
                showKeyboard(this, binding.etDesc)
            } catch (e: Exception) { }
            onSmoothScroll(position)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    binding.etDesc.requestFocus()
                    showKeyboard(this, binding.etDesc)
                } catch (e: Exception) { }
                onSmoothScroll(position)
            }, 300)
        }
    }

    /**
     * Snaps the comment's row (position + 1, past the header) to the top of the list after 300 ms;
     * scroll failures are ignored.
     */
    private fun onSmoothScroll(position: Int) {
        val smoothScroller = object : LinearSmoothScroller(this) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        smoothScroller.targetPosition = position + 1
        Handler(Looper.getMainLooper()).postDelayed({
            try { commentDetailLayoutManager.startSmoothScroll(smoothScroller) }
            catch (e: Exception) { }
        }, 300)
    }

    /**
     * Only opens the delete confirmation; removal happens in confirmDeleteClick.
     */
    override fun deleteClick(commentId: Long, parentId: Long) {
        val fragment = CenterCommentDeleteDialogFragment.newInstance(commentId, parentId, this)
        fragment.show(supportFragmentManager, "comment_delete")
    }

    /**
     * Cancels any reply or edit, removes the item locally, updates and posts the count, and only
     * then asks the server to delete. A top-level delete also drops its replies from the count: 10
     * in all minus a comment with 3 replies gives 6. Emptying the list forces a full refresh.
     */
    override fun confirmDeleteClick(commentId: Long, parentId: Long) {
        onCommentOtherClose()
        if (parentId == 0L) {
            val position = commentIdList.indexOf(commentId)
            if (position != -1) {
                val data = commentList[position]
                Dlog.e("data: $data")
                commentList.removeAt(position)
                commentIdList.removeAt(position)
                commentDetailAdapter.notifyItemRemoved(position + 1)
                if (commentIdList.size == 0) commentDetailAdapter.notifyDataSetChanged()

                commentCount--
                commentCount -= data.childCount
                onCommentCountView()
                EventBus.getDefault().post(CommentCountEvent(contentId, type, commentCount))
                presenter.delete(unitId, contentId, commentId, type)
            }
        } else {
            // Deleting a reply shows all remaining replies, lowers childCount and the total by one
            // each, and redraws the parent row.
            val position = commentIdList.indexOf(parentId)
            if (position != -1) {
                val parentData = commentList[position]
                Dlog.e("parentData: $parentData")
                val childPosition = parentData.commentIdList.indexOf(commentId)
                if (childPosition != -1) {
                    val data = parentData.commentList[childPosition]
                    Dlog.e("data: $data")
                    parentData.commentList.removeAt(childPosition)
                    parentData.commentIdList.removeAt(childPosition)
                    parentData.endPosition = parentData.commentList.size
                    parentData.childCount -= 1

                    commentCount--
                    binding.tvHeader.text = HtmlCompat.fromHtml(
                        resources.getQuantityString(R.plurals.str_comment_count, commentCount, commentCount), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    EventBus.getDefault().post(CommentCountEvent(contentId, type, commentCount))
                    commentDetailAdapter.notifyItemChanged(position + 1)
                    presenter.delete(unitId, contentId, commentId, type)
                }
            }
        }
    }

    /**
     * After the restriction check, opens ReportCommentActivity with the content and comment ids
     * plus subtype, source, talk type and unit. parentId is not passed on.
     */
    override fun reportClick(commentId: Long, parentId: Long) {
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "user_report")
            } else {
                if (Hawk.get("blockStartTime${profile.userId}", "") != blockData.limitation?.startTime ?: "") {
                    val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val intent = Intent(this, ReportCommentActivity::class.java)
            intent.putExtra("contentId", contentId)
            intent.putExtra("commentId", commentId)
            intent.putExtra("type", type)
            intent.putExtra("contentSubType", contentSubType)
            intent.putExtra("contentSourceId", contentSourceId)
            intent.putExtra("topicTalkType", topicTalkType)
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    override fun commentTagItemClick(position: Int) {
        if (writeType == "1" || writeType == "2") {
            if (commentTagSelectPositionList.indexOf(position) == -1) commentTagSelectPositionList.add(position)
        }
        val targetUserSize = if (targetProfile != null) binding.etDesc.text!!.length - (targetProfile!!.nicknameLtr.length + 2)
        else binding.etDesc.text!!.length
        val totalTagSize = targetUserSize + commentTagList[position].tag.length
        if (totalTagSize <= 500) {
            val tagStart = binding.etDesc.selectionStart
            binding.etDesc.setText(StringBuilder(binding.etDesc.text.toString()).insert(binding.etDesc.selectionStart, commentTagList[position].tag).toString())
            onCommentTaggedUser()
            onCommentSelection(tagStart + commentTagList[position].tag.length)
        }
    }

    /**
     * Keeps the caret and selection out of the prefix in modes "2" and "4". With "ann"
     * (nicknameEnd 5), a caret at 2 moves to 5, selection 1 to 8 becomes 5 to 8, and selection 0
     * to 3 collapses to 5. Errors are logged.
     */
    override fun onSelectionChanged(start: Int, end: Int) {
        try {
            when(writeType) {
                "2", "4" -> {
                    if (targetProfile != null) {
                        val nicknameEnd = targetProfile!!.nicknameLtr.length + 2
                        if (start < nicknameEnd) {
                            if (start == end) binding.etDesc.setSelection(nicknameEnd)
                            else {
                                if (nicknameEnd >= end) binding.etDesc.setSelection(nicknameEnd)
                                else binding.etDesc.setSelection(nicknameEnd, end)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseLog(e)
        }
    }

    /**
     * Callback of the block dialog. With the check set, it stores this restriction's start time
     * for the user, so later sends only toast; otherwise it shows a message.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (isCheck) {
            Hawk.put("blockStartTime${profile.userId}", startTime)
        } else {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        }
    }

    /**
     * For the same unit, marks every comment and reply by the given user as blocked and redraws
     * each affected parent row. An empty user id is ignored, and errors are logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        try {
            if (event.unitId == unitId && event.userId.isNotEmpty()) {
                for (i in commentList.size - 1 downTo 0) {
                    var isNotify = false
                    val data = commentList[i]
                    if (event.userId == (data.author?.userId ?: "")) {
                        data.author?.isBlocked = true
                        isNotify = true
                    }
                    for (j in data.commentIdList.size - 1 downTo 0) {
                        val childData = data.commentList[j]
                        if (event.userId == (childData.author?.userId ?: "")) {
                            childData.author?.isBlocked = true
                            isNotify = true
                        }
                    }
                    if (isNotify) {
                        commentDetailAdapter.notifyItemChanged(i + 1)
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    /**
     * For the same type and content, marks the reported comment or reply and stops at the first
     * parent row that matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportComment(event: ReportCommentEvent) {
        Dlog.e("event: $event")
        try {
            if (event.type == type && event.contentId == contentId) {
                for (i in commentList.size - 1 downTo 0) {
                    var isNotify = false
                    val data = commentList[i]
                    if (event.commentId == data.commentId) {
                        data.isReport = true
                        isNotify = true
                    }
                    for (j in data.commentIdList.size - 1 downTo 0) {
                        val childData = data.commentList[j]
                        if (event.commentId == childData.commentId) {
                            childData.isReport = true
                            isNotify = true
                            break
                        }
                    }
                    if (isNotify) {
                        commentDetailAdapter.notifyItemChanged(i + 1)
                        break
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    /**
     * Any ActivityFinishEvent closes this screen, with no result set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

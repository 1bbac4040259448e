/*
 * Shows and edits the comment thread of one fan log item inside a bottom sheet: it reads the item
 * and launch options from the fragment arguments and local Hawk storage, keeps a list of top-level
 * comments that each carry their own nested reply list, and sends every server request through
 * CommentBottomPresenter. Setup runs once from onResume through start, and presenter results come
 * back through the *Next callbacks, which change the lists and then tell the adapter which rows to
 * redraw. commentList and commentIdList are parallel, so the same index names the same comment in
 * both, and adapter rows sit one place after list indices. A single input field serves new
 * comments, replies and edits, chosen by writeType, and in reply modes its text starts with an
 * "@nickname " prefix that the watcher, filters and selection handling keep intact.
 */
package me.brilelia.blip.view

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.ArrayList
import kotlin.math.min
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentDetailAdapter
import me.brilelia.blip.adapter.CommentTagAdapter
import me.brilelia.blip.databinding.FragmentFanlogBottomCommentBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.CommentFilterDialogFragment
import me.brilelia.blip.dialog.CommentFirstJoinDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentFirstJoinDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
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
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TaggedComment
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.CommentBottomPresenter
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.getCommentChildParsing
import me.brilelia.blip.util.getCommentOrderFilter
import me.brilelia.blip.util.getCommentParsing
import me.brilelia.blip.util.getMemberFilter
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getQuickComments
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.parseUTC
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateComment
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsByQuickCommentUsed
import me.brilelia.blip.util.setFirebaseAnalyticsBySortOptionChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByVoteTopic
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setReviewTopicAnswerIdList
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// Fragment that handles comment list interactions: long clicks, profile and link taps,
// and translation toggles for top-level and child comments.
class FanLogBottomCommentFragment :
    BaseFragmentV2<FragmentFanlogBottomCommentBinding>(FragmentFanlogBottomCommentBinding::inflate),
    CommentBottomContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    CommentFilterClickListener, CommentFilterDialogFragment.FilterClickListener,
    CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    CommentTagClickListener, SelectionEditTextListener, CenterUserBlockDialogFragment.UserBlockClickListener {

    /**
     * Created in start only after type and mode pass their check, so onDestroyView tests
     * isInitialized before clearing its disposables.
     */
    lateinit var presenter: CommentBottomPresenter

    private lateinit var profile: Profile
    private lateinit var unitData: ArtistUnitsData
    private lateinit var fanLogData: FanLogData
    private lateinit var type: String
    private lateinit var mode: String
    /**
     * Starts from the Hawk "unitId" value and is replaced in onData by the argument whenever that
     * argument is positive.
     */
    private var unitId: Int = 0

    private var contentId: Long = 0
    private var contentType: Int = 0
    private var contentCommentType: Int = 0
    private var likeCount: Int = 0
    /**
     * Id of the top-level comment that the current reply or edit belongs to; sends and list
     * lookups use it to find the parent row.
     */
    private var parentId: Long = 0
    /**
     * Id of the reply being edited when writeType is "4"; it replaces parentId as the id sent to
     * commentModify.
     */
    private var childId: Long = 0
    /**
     * Id of the comment being answered, sent inside TaggedComment together with the tagged user's
     * id.
     */
    private var commentId: Long = 0
    /**
     * Reply and edit targets taken from the arguments; they are applied only after comments load,
     * because the lookups need the lists to be filled.
     */
    private var replyParentId: Long = 0
    private var replyCommentId: Long = 0
    private var modifyParentId: Long = 0
    private var modifyCommentId: Long = 0
    private var isHot: Boolean = false

    private lateinit var commentFilterData: CommentFilter
    private lateinit var commentList: ArrayList<Comments>
    /**
     * Running comment total that includes replies; it rises on each write, falls on each delete
     * and is broadcast through CommentCountEvent, and the scroll listener also compares it with
     * the last visible position.
     */
    private var commentCount: Int = 0
    /**
     * True while a full reload waits for the reply loads it triggers, so commentsChildrenNext
     * counts them down and redraws the whole list only once; false means each reply result redraws
     * only its own row.
     */
    private var isCommentMoreApiCall: Boolean = false
    /**
     * Number of top-level comments in the latest full page that have replies, decremented as each
     * of their reply loads comes back.
     */
    private var commentMoreCount: Int = 0

    private lateinit var commentTagList: ArrayList<CommentTag>
    private lateinit var commentDetailAdapter: CommentDetailAdapter
    private lateinit var commentTagAdapter: CommentTagAdapter
    /**
     * Like state of the fan log item as read at start, where 1 means liked; it sets the like
     * icon's initial selection.
     */
    private var myLikeState: Int = 0

    /**
     * Author being answered, or the tagged user of a reply being edited; the length of its
     * nicknameLtr plus 2 ("@" and the following space) is the protected prefix length used
     * throughout.
     */
    private var targetProfile: Profile?= null

    private val commentDetailLayoutManager by lazy { LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) }
    private val commentTagLayoutManager by lazy { LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) }
    private var isSolo: Boolean = true

    private var isTab: Boolean = false
    /**
     * Paging token for the next page of top-level comments, set from each page response and read
     * by the load-more scroll listener.
     */
    var nextPath: String = ""

    /**
     * Copy of the input text taken just before each change, used to skip changes that leave the
     * text equal and to restore the reply prefix.
     */
    private var oldTextString: String = ""
    /**
     * Makes onResume register for events and run start only on the first resume of this instance.
     */
    private var isFirst = true

    /**
     * Lets the launch mode ("reply" or "modify") be applied from the first full page only, not
     * from later refreshes of commentsNext.
     */
    private var isApiFirst = true

    /**
     * Both default to -1 when the arguments do not carry them.
     */
    private var contentSubType = -1
    private var contentSourceId = -1
    private var topicTalkType = ""
    private var category = ""
    private lateinit var writeReq: CommentWriteReq
    private lateinit var writeType: String // CUSTOM "1:DEFAULT, 2:CHILD, 3:MODIFY, 4:CHILD_MODIFY"
    private lateinit var writeChildrenReq: CommentChildrenWriteReq
    /**
     * Holds the ids in the same order as commentList; every lookup by id uses indexOf here and
     * then reads commentList at that index, so both lists must always be changed together.
     */
    private lateinit var commentIdList: ArrayList<Long>
    /**
     * Positions in commentTagList of quick comment tags inserted since the last send, each stored
     * once; setCommentEvent reads it and sends and cancels clear it.
     */
    private lateinit var commentTagSelectPositionList: ArrayList<Int>
    private lateinit var unitArtist: UnitArtist

    companion object {
        /**
         * Puts every launch value into the arguments Bundle under the same keys onData reads back;
         * the item goes in as a Parcelable under "data".
         */
        fun newInstance(data : FanLogData, type: String, mode : String ,topicTalkType : String, unitId: Int, isHot: Boolean,
                        modifyCommentId: Long, modifyParentId : Long, replyCommentId : Long, replyParentId : Long,
                        contentSubType : Int, contentSourceId : Int, isTab : Boolean) : FanLogBottomCommentFragment {

            // Arguments survive fragment recreation, unlike constructor values.
            val fragment = FanLogBottomCommentFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            bundle.putString("type", type)
            bundle.putString("mode", mode)
            bundle.putString("topicTalkType", topicTalkType)
            bundle.putInt("unitId", unitId)
            bundle.putBoolean("isHot", isHot)
            bundle.putLong("modifyCommentId", modifyCommentId)
            bundle.putLong("modifyParentId", modifyParentId)
            bundle.putLong("replyCommentId", replyCommentId)
            bundle.putLong("replyParentId", replyParentId)
            bundle.putInt("contentSubType", contentSubType)
            bundle.putInt("contentSourceId", contentSourceId)
            bundle.putBoolean("isTab", isTab)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Registration with EventBus happens in the first onResume, and here it is undone together
     * with the presenter's disposables before the view goes away.
     */
    override fun onDestroyView() {
        if (this::presenter.isInitialized) {
            presenter.disposablesClear()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Later resumes skip this block, so coming back from another screen neither re-registers
        // nor reloads the list.
        if (isFirst) {
            EventBus.getDefault().register(this)
            start()
            isFirst = false
        }
    }

    /**
     * Order matters here: onData must run first because it sets type and mode and closes the
     * activity when either is empty, and the presenter must exist before setObserve and onRefresh
     * use it.
     */
    override fun start() {
        onData()
        if (type == "" || mode == "") return
        onClick()
        // Setting view to this fragment is what routes the presenter's results into the View
        // callbacks below.
        presenter = CommentBottomPresenter(mContext).also { it.view = this }
        setObserve()
        // The spinner shown here is hidden by commentsNext or by error, crash or delay.
        loading(true)
        onRefresh()
    }

    private fun setObserve() {
        // Observed with this fragment as the lifecycle owner, so quest popups are shown only while
        // the fragment is active.
        presenter.completeQuestPopup.observe(this, Observer {
            questCompletePopup(it)
        })
    }

    private fun onData() {
        // Unit data and the user profile come from local storage, not from the arguments.
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        isSolo = unitData.isSolo

        // From API 33 the typed getParcelable is used, older versions use the untyped call and a
        // safe cast; the !! throws if arguments are missing or the value is not a FanLogData.
        fanLogData = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("data", FanLogData::class.java)
            } else {
                it.getParcelable<Parcelable>("data") as? FanLogData
            }
        }!!
        // Every comment, like and translation request targets this item id.
        contentId = fanLogData.id

        type = arguments?.getString("type") ?: ""
        // Counts and like state are copied from the item so this screen can change them locally.
        commentCount = fanLogData.commentCount
        likeCount = fanLogData.likeCount
        myLikeState = fanLogData.myLikeState

        mode = arguments?.getString("mode") ?: ""

        commentTagSelectPositionList = ArrayList()
        topicTalkType = arguments?.getString("topicTalkType") ?: ""
        // takeIf drops a zero or negative argument, so the value read from Hawk stays in that
        // case.
        unitId = arguments?.getInt("unitId")?.takeIf { it > 0 } ?: unitId
        isHot = arguments?.getBoolean("isHot") ?: false
        // With no type or mode the host activity is closed; start then returns on the same check,
        // so no listener or request is set up.
        if (type == "" || mode == "") {
            activity?.finish()
            return
        }

        // Only "focus", "modify" and "reply" change anything; any other mode just opens the list.
        when(mode) {
            "focus" -> {
                // Errors from requesting focus are caught and ignored.
                try {
                    binding.etDesc.requestFocus()
                }
                catch (e: Exception) { }
            }

            "modify" -> {
                // The edit target is kept here and used by modifyClick once the comments and their
                // replies have loaded.
                modifyCommentId = arguments?.getLong("modifyCommentId") ?:0
                modifyParentId = arguments?.getLong("modifyParentId") ?:0
            }

            "reply" -> {
                // Reply targets are kept for commentItemWriteClick or
                // commentItemChildrenWriteClick after loading; a replyParentId of 0 means the
                // target is a top-level comment.
                replyCommentId = arguments?.getLong("replyCommentId") ?:0
                replyParentId = arguments?.getLong("replyParentId") ?:0
            }
        }

        // Maps type to the numeric content type used for quick comments and analytics, and to the
        // comment type sent with translation requests; "radar" leaves contentCommentType at 0, and
        // an unknown type leaves both at 0.
        when(type) {
            //콘텐츠 타입
            "collection" -> {
                contentType = 100
                contentCommentType = 101
            }
            "tmi" -> {
                contentType = 800
                contentCommentType = 801
                // category is sent with comment like analytics and stays empty for every other
                // type, which those events log as "none".
                category = "tmi"
            }
            "quotation" -> {
                contentType = 800
                contentCommentType = 801
                category = "quotation"
            }
            "radar" -> {
                contentType = 300
            }
            "topic" -> {
                contentType = 200
                contentCommentType = 201
            }
            "fanLog" -> {
                contentType = 700
                contentCommentType = 501
            }
            "chitchat" -> {
                contentType = 500
                contentCommentType = 501
            }
            else -> {}
        }

        contentSubType = arguments?.getInt("contentSubType") ?: -1
        contentSourceId = arguments?.getInt("contentSourceId") ?: -1
        isTab = arguments?.getBoolean("isTab") ?: false

        // The sort order comes from getCommentOrderFilter; filterClick later writes changes back
        // to Hawk under "commentOrderFilter" plus the user id.
        commentFilterData = getCommentOrderFilter()
        commentList = ArrayList()
        commentIdList = ArrayList()

        // The adapter is handed the same commentList instance, so the changes made here become
        // visible once the matching notify call runs.
        commentDetailAdapter = CommentDetailAdapter().apply {
            holderCommentFilterData = commentFilterData
            holderCommentList = commentList
            holderProfile = profile
            holderUnitId = unitId
            holderIsBottomComment = true
            commentFilterClickListener = this@FanLogBottomCommentFragment
            commentClickListener = this@FanLogBottomCommentFragment
        }

        binding.rvComment.apply {
            this.adapter = commentDetailAdapter
            layoutManager = commentDetailLayoutManager
            // Removing the item animator means row changes are drawn at once, with no animation.
            itemAnimator = null
            // Asks for the next page (nextPath) as the list's foot comes into view.
            addOnScrollListener(FanLogBottomCommentLoadMoreListener(this@FanLogBottomCommentFragment, commentDetailLayoutManager))

            // A second listener, active only when scrolling stops, asks for more comments when the
            // list foot is reached and unfetched comments remain.
            val commentLayoutManager = layoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    if (newState != RecyclerView.SCROLL_STATE_IDLE) return

                    // Picks the first child whose bottom lies past the list's height, that is the
                    // row cut off at the foot; when no row is cut off the listener returns without
                    // a request.
                    val view = recyclerView.children.firstOrNull { item -> item.bottom > recyclerView.height }
                    val firstPosition = recyclerView.getChildAdapterPosition(view ?: return)
                    // The minus 1 turns the last visible adapter row into a commentList index.
                    val lastPosition = (commentLayoutManager as LinearLayoutManager).findLastVisibleItemPosition() - 1
                    // min caps cnt at 1, so it is 1 or less; for example, a cut-off row at 5 and
                    // last visible row 7 give lastPosition 6 and cnt min(1, 1) = 1.
                    val cnt = min(lastPosition - firstPosition, 1)

                    // Clearing isCommentMoreApiCall first makes the reply results that follow
                    // redraw row by row instead of being counted as part of a full reload.
                    if (commentCount <= lastPosition && commentMoreCount > commentList.size) {
                        isCommentMoreApiCall = false
                        presenter.commentsMore(
                            unitId,
                            contentId,
                            commentFilterData.order,
                            type,
                            if (type == "collection") {
                                cnt
                            } else {
                                commentFilterData.moreCount
                            }
                        )
                    }
                }
            })
        }

        // Quick comment tags depend on the content type, sub type and unit; the tag row is hidden
        // when none apply.
        commentTagList = getQuickComments(
            contentType,
            contentSubType,
            unitId
        )
        commentTagAdapter = CommentTagAdapter().apply {
            holderCommentTagList = commentTagList
            commentTagClickListener = this@FanLogBottomCommentFragment
        }

        binding.rvTag.apply {
            this.adapter = commentTagAdapter
            layoutManager = commentTagLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            visibility = if (commentTagList.size >0) View.VISIBLE else View.GONE

        }
        // Input starts in new-comment mode ("1") with empty request objects, which are refilled
        // and reused on each send.
        writeType = "1"
        writeReq = CommentWriteReq("","")
        writeChildrenReq = CommentChildrenWriteReq("",0,null)
        binding.ivLike.isSelected  = myLikeState == 1
        // Pull to refresh calls onRefresh, the same full reload that start uses.
        binding.srl.setOnRefreshListener(this)
    }

    /**
     * Marks the reload as full so the reply loads started from commentsNext are counted; the
     * presenter's answer arrives in commentsNext.
     */
    override fun onRefresh() {
        isCommentMoreApiCall = true
        presenter.comments(unitId, contentId, commentFilterData.order, type)
    }

    /**
     * INVISIBLE instead of GONE keeps the list laid out while the empty view is shown.
     */
    private fun onCommentCountView() {
        if (commentList.size == 0) {
            binding.clEmpty.visibility = View.VISIBLE
            binding.rvComment.visibility = View.INVISIBLE
        } else {
            binding.clEmpty.visibility = View.GONE
            binding.rvComment.visibility = View.VISIBLE
        }
    }


    // Sets up the like button, the text watcher, the close control and the enter button
    private fun onClick() {
        // Updates the like state and count before the server answers; contentLikeNext then
        // replaces both with the server's values. For example, with the icon unselected and 10
        // likes, the state becomes 1 and the count 11.
        binding.ivLike.setOnClickListener {
            // The new state is taken from the icon's current selection, not from the stored state.
            fanLogData.myLikeState = if (binding.ivLike.isSelected) 0 else 1
            fanLogData.likeCount = if (fanLogData.myLikeState == 1) fanLogData.likeCount + 1 else fanLogData.likeCount - 1
            binding.ivLike.isSelected = fanLogData.myLikeState == 1
            if (fanLogData.myLikeState == 1) {
                presenter.contentLike(unitId, contentId)
                setFirebaseAnalyticsByLike(700, -1, -1, contentId, -1, "like", "reaction")
            } else {
                presenter.contentLikeCancel(unitId, contentId)
                setFirebaseAnalyticsByLike(700, -1, -1, contentId, -1, "unlike", "reaction")
            }
        }
        // Keeps the send button's state in step with the text, and in reply modes handles
        // deletions that reach into the "@nickname " prefix.
        binding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                oldTextString = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Changes that leave the text equal to the previous value are ignored.
                if (oldTextString == s.toString()) return

                when (writeType) {
                    "1", "3" -> {
                        // The send button is enabled only when the text holds something besides
                        // whitespace.
                        binding.ivEnter.isSelected = s.toString().trim().isNotEmpty()
                    }
                    "2", "4" -> {
                        // range is the prefix length, nickname length plus 2 for "@" and the
                        // space, or 0 with no target; for nickname "ab" and text "@ab hi", range
                        // is 4 and substring(4) gives "hi", so the button is enabled.
                        var range = 0
                        targetProfile?.let { targetProfile ->
                            range = targetProfile.nicknameLtr.length + 2
                        }
                        try {
                            // Text shorter than the prefix leaves the button state unchanged;
                            // errors from substring are logged to Crashlytics.
                            if (s.toString().length >= range) {
                                binding.ivEnter.isSelected =
                                    s.toString().substring(range).trim().isNotEmpty()
                            }
                        } catch (e: Exception) {
                            setFirebaseCrashLogRecord("onTextChanged: $e")
                        }

                        // A smaller count than before means characters were removed, and a start
                        // equal to nickname length plus 1 means the removal hit the space that
                        // ends the prefix.
                        if (count < before) {
                            // DEL : BackSpace
                            targetProfile?.let { target ->
                                if (start == target.nicknameLtr.length + 1) {
                                    // In reply mode the reply is abandoned: for "@abhi" after
                                    // deleting the space of "@ab hi", substring(3) keeps "hi" as a
                                    // plain new comment with no target.
                                    if (writeType == "2") {
                                        writeType = "1"
                                        targetProfile = null
                                        binding.clCommentChildren.visibility = View.GONE
                                        binding.etDesc.setText(binding.etDesc.text.toString().substring(start)) // 텍스트 재조합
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

            override fun afterTextChanged(s: Editable) {}
        })
        // Registers for selection changes, which onSelectionChanged uses to keep the cursor out of
        // the prefix.
        binding.etDesc.setListener(this)
        binding.vCommentOtherClose.setOnClickListener {
            onCommentOtherClose()
        }
        // Before any send, checks the stored restriction data; a restricted user gets a dialog or
        // toast and nothing is sent.
        binding.ivEnter.setOnBlockShortClick {
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                // A restriction for accumulated reports opens a report dialog that cannot be
                // cancelled.
                if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                    // 누적신고 제재
                    val userReportDialogFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                    userReportDialogFragment.isCancelable = false
                    userReportDialogFragment.show(parentFragmentManager, "user_report")
                } else {
                    // 일반 제재
                    val blockStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                    // Any other restriction shows the block dialog until the user has confirmed
                    // this restriction's start time in confirmClick, and after that only a toast.
                    if (blockStartTime != blockData.limitation?.startTime ?: "") {
                        val userBlockDialogFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this@FanLogBottomCommentFragment)
                        userBlockDialogFragment.isCancelable = false
                        userBlockDialogFragment.show(parentFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                when (writeType) {
                    "1" -> {
                        // A new top-level comment is sent with the whole input and no tagged user.
                        writeReq.comment = binding.etDesc.text.toString()
                        writeReq.taggedUserId = ""
                        if (writeReq.comment.trim().isNotEmpty()) {
                            // The button stays unclickable until commentWriteNext or error turns
                            // it back on, which stops double sends.
                            binding.ivEnter.isClickable = false
                            // Analytics run before the send because setCommentEvent reads
                            // writeType and the tag positions, which the write result clears.
                            setCommentEvent(writeReq.comment)
                            presenter.commentWrite(unitId, contentId, writeReq, type)
                            // The topic vote event is logged only for content type 200 with sub
                            // type 21.
                            if (contentType == 200 && contentSubType == 21) {
                                setFirebaseAnalyticsByVoteTopic(
                                    contentSubType,
                                    contentId,
                                    if (topicTalkType.isNotEmpty()) topicTalkType else "none"
                                )
                            }
                        }
                    }
                    "2" -> {
                        // Despite its name, this holds the nickname; only the text after
                        // "@nickname " is sent as the reply body.
                        val nicknameLength = targetProfile?.nicknameLtr ?: ""
                        writeChildrenReq.comment = binding.etDesc.text.toString().substring(nicknameLength.length + 2)
                        if (writeChildrenReq.comment.trim().isNotEmpty()) {
                            // The reply goes under the top-level comment parentId and tags the
                            // answered comment and its author.
                            writeChildrenReq.parentId = parentId
                            writeChildrenReq.taggedComment = TaggedComment(commentId, targetProfile?.userId ?: "")
                            binding.ivEnter.isClickable = false
                            setCommentEvent(writeChildrenReq.comment)
                            presenter.commentChildrenWrite(unitId, contentId, writeChildrenReq, parentId, type)
                            if (contentType == 200 && contentSubType == 21) {
                                setFirebaseAnalyticsByVoteTopic(
                                    contentSubType,
                                    contentId,
                                    if (topicTalkType.isNotEmpty()) topicTalkType else "none"
                                )
                            }
                        }
                    }
                    else -> {
                        // Editing a comment ("3") or a reply ("4")
                        val nicknameLength = targetProfile?.nicknameLtr ?: ""
                        // The prefix is removed only when a target nickname exists; editing a
                        // top-level comment ("3") has no target, so the whole text is sent.
                        writeReq.comment =
                            binding.etDesc.text.toString().substring(if (nicknameLength.isNotEmpty()) nicknameLength.length + 2 else 0)
                        writeReq.taggedUserId = ""
                        if (writeReq.comment.trim().isNotEmpty()) {
                            // parentId is the id sent to commentModify by default; for a reply
                            // edit it is replaced with childId below.
                            writeChildrenReq.parentId = parentId
                            binding.ivEnter.isClickable = false
                            // The list is changed locally first: the edited top-level comment or
                            // reply gets the new message and isEdited flag before the server call.
                            val position = commentIdList.indexOf(parentId)
                            if (position != -1) {
                                val commentData = commentList[position]
                                Dlog.e("commentData: $commentData")
                                if (writeType == "3") {
                                    commentData.message = writeReq.comment
                                    commentData.isEdited = true
                                } else if (writeType == "4") {
                                    writeChildrenReq.parentId = childId
                                    writeReq.taggedUserId = targetProfile?.userId ?: ""
                                    val childPosition = commentData.commentIdList.indexOf(childId)
                                    if (childPosition != -1) {
                                        val childData = commentData.commentList[childPosition]
                                        Dlog.e("childData: $childData")
                                        childData.message = writeReq.comment
                                        childData.isEdited = true
                                    }
                                }
                                // The edit mode ends here, so the next send starts a new comment.
                                binding.clCommentChildren.visibility = View.GONE
                                writeType = "1" // 기본 state
                                // Replies are drawn inside their parent's row, so the parent row
                                // at list index plus 1 is redrawn in both edit modes.
                                commentDetailAdapter.notifyItemChanged(position + 1)
                                presenter.commentModify(unitId, contentId, writeChildrenReq.parentId, writeReq, type)
                                binding.ivEnter.isClickable = true
                                targetProfile = null
                                binding.etDesc.setText("")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the first-like dialog only once per install: the Hawk flag is set to false before the
     * dialog is shown.
     */
    private fun onContentLikeFirst(){
        val isContentLikeFirst = Hawk.get("isFirstContentLike", true)
        if (isContentLikeFirst) {
            Hawk.put("isFirstContentLike", false)
            val dlg = ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
            dlg.show(parentFragmentManager, "contentLikeFirst")
        }
    }

    /**
     * Cancels any reply or edit in progress: hides the keyboard, returns to new-comment mode and
     * clears the text, the tag positions and the send button state.
     */
    @SuppressLint("SetTextI18n")
    private fun onCommentOtherClose(){
        activity?.let { hideKeyboard(it) }
        writeType = "1"
        targetProfile = null
        binding.clCommentChildren.visibility = View.GONE
        binding.etDesc.setText("")
        commentTagSelectPositionList.clear()
        binding.ivEnter.isSelected = false
    }

    // Logs the used quick comment tags and the created comment to analytics
    private fun setCommentEvent(comment: String){
        // Only tags still present in the text at send time count; a tag type of 1 is logged as 1
        // and any other type as 0.
        var quickCommentCount = 0
        commentTagSelectPositionList.forEach {
            val quickComment = commentTagList[it]
            if(comment.contains(quickComment.tag)) {
                quickCommentCount++
                setFirebaseAnalyticsByQuickCommentUsed(contentType, contentSubType, if(quickComment.type == 1) 1 else 0, quickComment.tag)
            }
        }
        // The last argument is 1 for any mode other than a new top-level comment.
        setFirebaseAnalyticsByCreateComment(contentType, contentSubType,quickCommentCount, "none", if(writeType != "1") 1 else 0)
    }

    /**
     * Full reload: both lists are cleared and refilled from this page, nextPath is replaced and
     * the spinner and refresh indicator are stopped.
     */
    override fun commentsNext(dataList: ArrayList<Comments>, paging: Paging) {
        binding.srl.isRefreshing = false
        loading(false)
        commentList.clear()
        commentIdList.clear()
        nextPath = getPaging(paging)
        // The parsing helper gets the id list, which has just been emptied, together with the
        // page.
        val data = getCommentParsing(dataList, commentIdList, unitId, type, contentId)
        commentList.addAll(data.dataList)
        commentIdList.addAll(data.idList)
        // The launch mode is applied on the first page only; a reply here targets a top-level
        // comment, and commentsChildrenNext applies it again once replies have loaded.
        if (isApiFirst) {
            isApiFirst = false
            when (mode) {
                "reply" -> {
                    commentItemWriteClick(replyCommentId)
                }
                "modify" -> {
                    modifyClick(modifyCommentId, modifyParentId)
                }
            }
        }

        // Each comment that has replies starts a reply load through commentItemMoreClick; with 3
        // such comments the count is 3, and commentsChildrenNext counts down to 0 before
        // redrawing.
        commentMoreCount = 0
        data.dataList.forEach {
            if (it.childCount > 0) {
                commentMoreCount++
                commentItemMoreClick(it.commentId)
            }
        }

        // With no reply loads pending the list is redrawn now; otherwise the last reply result
        // redraws it.
        if (commentMoreCount == 0) {
            commentDetailAdapter.notifyDataSetChanged()
        }
        onCommentCountView()
    }

    /**
     * Appends a further page to both lists without touching existing rows and updates nextPath.
     */
    override fun commentsLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging) {
        nextPath = getPaging(paging)
        var position = commentList.size
        val data = getCommentParsing(dataList, commentIdList, unitId, type, contentId)
        commentList.addAll(data.dataList)
        commentIdList.addAll(data.idList)
        // adapter positions are offset by 1 from the comment list
        position += 1
        // For example, with 20 comments already shown the new rows are inserted from adapter row
        // 21.
        commentDetailAdapter.notifyItemRangeInserted(position, data.dataList.size)

        // Reply loads for the new comments come back while isCommentMoreApiCall is false, so each
        // one redraws only its own row.
        data.dataList.forEach {
            if (it.childCount > 0) {
                commentItemMoreClick(it.commentId)
            }
        }
    }

    /**
     * Puts a newly written top-level comment at the head of the list and updates the input, list
     * and counts.
     */
    override fun commentWriteNext(data: CommentsData, contentId: Long) {
        binding.etDesc.setText("")
        binding.ivEnter.isClickable = true

        commentTagSelectPositionList.clear()

        // The server's UTC regTime becomes a Date in regDate and is shown in the "yy.MM.dd(E)
        // HH:mm" format.
        val regDate = parseUTC(data.comment.regTime)
        data.comment.regDate = regDate
        data.comment.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(regDate)
        // A new comment starts with no replies fetched: isFirstCall false, empty nested lists and
        // an endPosition of -1 meaning replies are hidden.
        data.comment.isFirstCall = false
        data.comment.nextPath = ""
        data.comment.commentList = arrayListOf()
        data.comment.commentIdList = arrayListOf()
        data.comment.endPosition = -1
        // Inserting at index 0 in both lists keeps them parallel; the list is then redrawn and
        // scrolled to the top.
        commentList.add(0, data.comment)
        commentIdList.add(0, data.comment.commentId)
        commentDetailAdapter.notifyDataSetChanged()
        binding.rvComment.smoothScrollToPosition(0)

        // For sub type 21 the item id is recorded through setReviewTopicAnswerIdList.
        if(contentSubType == 21){
            setReviewTopicAnswerIdList(contentId)
        }

        // The count rises by one and is broadcast so other screens can show the new total.
        commentCount+=1
        onCommentCountView()
        EventBus.getDefault().post(CommentCountEvent(contentId, type, commentCount))
    }

    /**
     * Shows the first-comment dialog once, using the same store-then-show flag pattern as
     * onContentLikeFirst.
     */
    private fun onCommentJoinFirst(){
        val isCommentJoinFirst = Hawk.get("isFirstCommentJoin", true)
        if (isCommentJoinFirst) {
            Hawk.put("isFirstCommentJoin", false)
            val dlg = CommentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
            dlg.show(parentFragmentManager, "commentJoinFirst")
        }
    }

    /**
     * Handles the first page of replies for one top-level comment: they are appended to its nested
     * lists and endPosition is set to their count so all loaded replies show.
     */
    override fun commentsChildrenNext(
        dataList: ArrayList<Comments>,
        paging: Paging,
        commentId: Long
    ) {
        // A result for a comment no longer in the list is dropped.
        val index = commentIdList.indexOf(commentId)
        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")
            data.nextPath = getPaging(paging)
            val parsing = getCommentChildParsing(dataList, data.commentIdList, unitId, type, contentId)
            data.commentList.addAll(parsing.dataList)
            data.commentIdList.addAll(parsing.idList)
            data.endPosition = data.commentList.size
            // During a full reload only the last of the counted reply results redraws the whole
            // list and then opens the launch reply or edit target.
            if (isCommentMoreApiCall) {
                commentMoreCount--
                if (commentMoreCount <= 0) {
                    isCommentMoreApiCall = false
                    commentDetailAdapter.notifyDataSetChanged()
                    when (mode) {
                        "reply" -> {
                            // A replyParentId of 0 means the launch reply targets a top-level
                            // comment; otherwise it targets a reply inside that parent.
                            if (replyParentId == 0L) {
                                commentItemWriteClick(replyCommentId)
                            } else {
                                commentItemChildrenWriteClick(replyCommentId, replyParentId)
                            }
                        }
                        "modify" -> {
                            modifyClick(modifyCommentId, modifyParentId)
                        }
                    }
                }
            } else {
                // Outside a full reload only the parent's row is redrawn.
                commentDetailAdapter.notifyItemChanged(index + 1)
            }
        }
    }

    /**
     * Appends a further page of replies to one top-level comment and always redraws only its row.
     */
    override fun commentsChildrenLoadMoreNext(
        dataList: ArrayList<Comments>,
        paging: Paging,
        commentId: Long
    ) {
        val index = commentIdList.indexOf(commentId)
        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")
            data.nextPath = getPaging(paging)
            val parsing = getCommentChildParsing(dataList, data.commentIdList, unitId, type, contentId)
            data.commentList.addAll(parsing.dataList)
            data.commentIdList.addAll(parsing.idList)
            data.endPosition = data.commentList.size
            commentDetailAdapter.notifyItemChanged(index + 1)
        }
    }


    /**
     * 대댓글 작성 후 리스트 업데이트
     */
    override fun commentChildrenWriteNext(data: CommentsData, parentId: Long) {
        // The input goes back to new-comment mode even when the parent is no longer in the list.
        writeType = "1"
        targetProfile = null
        binding.clCommentChildren.visibility = View.GONE
        binding.etDesc.setText("")
        binding.ivEnter.isClickable = true
        commentTagSelectPositionList.clear()

        val parentPosition = commentIdList.indexOf(parentId)
        if (parentPosition != -1) {
            val parentData = commentList[parentPosition]
            Dlog.e("parentData: $parentData")
            val regDate = parseUTC(data.comment.regTime)
            data.comment.regDate = regDate
            data.comment.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(regDate)
            // The new reply goes first in the parent's nested lists, and endPosition is set to the
            // new size so it is visible at once.
            parentData.commentList.add(0, data.comment)
            parentData.commentIdList.add(0, data.comment.commentId)

            parentData.endPosition = parentData.commentList.size

            // childCount rises together with the nested list, keeping the childCount > size test
            // in commentItemMoreClick true only while unfetched replies exist.
            parentData.childCount = parentData.childCount + 1

            commentDetailAdapter.notifyItemChanged(parentPosition + 1)

            /**
             * 대댓글 작성 후 부모 코멘트 위치로 스크롤
             */
            val smoothScroller = object : LinearSmoothScroller(mContext) {
                // SNAP_TO_START scrolls the parent row to the top of the list rather than the
                // nearest edge.
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            }
            smoothScroller.targetPosition = parentPosition + 1
            commentDetailLayoutManager.startSmoothScroll(smoothScroller)

            // The count is raised and broadcast only when the parent row was found.
            commentCount++
            EventBus.getDefault().post(CommentCountEvent(contentId, type, commentCount))
        }
    }

    /**
     * The list was already changed when the delete was confirmed, so the result only shows the
     * server's message.
     */
    override fun deleteNext(data: MessageData) {
        onToastCustom(data.message)
    }

    /**
     * The edit was already applied to the list before the request, so only the message is shown.
     */
    override fun commentModifyNext(data: CommentsData) {
        onToastCustom(data.message)
    }

    /**
     * 코멘트 번역 결과 반영
     */
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, parentId: Long) {
        loading(false)
        // Each non-empty translation is matched by its contentId: inside the replies of parentId
        // when parentId is positive, otherwise among top-level comments.
        dataList.forEachIndexed { _, data ->
            if (data.text.isNotEmpty()) {
                val contentId = data.contentId
                if (parentId > 0) {
                    commentIdList.indexOf(parentId).let {
                        if (it != -1) {
                            val parentData = commentList[it]
                            Dlog.e("parentData: $parentData")
                            parentData.commentIdList.indexOf(contentId).let { index ->
                                if (index != -1) {
                                    // Storing the text, success flag and language code lets a
                                    // later toggle show this translation again without a request,
                                    // as long as the language setting is unchanged.
                                    parentData.commentList[index].messageTranslate = data.text
                                    parentData.commentList[index].isTranslateSuccess = true
                                    parentData.commentList[index].isTranslate = true
                                    parentData.commentList[index].translateCode = langCode
                                    commentDetailAdapter.notifyItemChanged(it + 1)
                                }
                            }
                        }
                    }
                } else {
                    commentIdList.indexOf(contentId).let {
                        if (it != -1) {
                            commentList[it].messageTranslate = data.text
                            commentList[it].isTranslateSuccess = true
                            commentList[it].isTranslate = true
                            commentList[it].translateCode = langCode
                            commentDetailAdapter.notifyItemChanged(it + 1)
                        }
                    }
                }
            }
        }
    }

    /**
     * 좋아요 표시
     */
    override fun contentLikeNext(data: ContentLikeData, contentId: Long) {
        // Server values replace the optimistic ones set by the like click, and FanLogDetailEvent
        // sends the updated item to other listeners.
        fanLogData.myLikeState = data.myLikeState
        fanLogData.likeCount = data.likeCount
        binding.ivLike.isSelected = fanLogData.myLikeState == 1
        EventBus.getDefault().post(FanLogDetailEvent(fanLogData))
    }

    /**
     * loading (spinner 처리)
     */
    override fun loading(isShow: Boolean) {
        // Thin wrapper over the base fragment's loading spinner, called by the presenter and by
        // this screen.
        if (isShow) {
            onShowLoading(mContext)
        } else {
            onHideLoading()
        }
    }

    /**
     * error 이벤트 처리
     */
    override fun error(data: ErrorData, type: ErrorType) {
        // Hides the spinner and turns the send button back on so a failed send can be tried again.
        loading(false)
        binding.ivEnter.isClickable = true
        onToastCustom(data.message)
        // For codes 401, 465 and 466 the app restarts at SplashActivity and every activity in the
        // task is closed; other codes only show the message.
        if (data.code == 401 || data.code == 465 || data.code == 466) {
            startActivity(Intent(mContext, SplashActivity::class.java))
            activity?.finishAffinity()
        } else {
            when (data.code) {
                400 -> {}
                500 -> {}
                else -> {}
            }
        }
    }

    /**
     * crash 처리
     */
    override fun crash() {
        // A crash result only hides the spinner; no message is shown.
        loading(false)
    }

    /**
     * delay 처리가 되었음을 표시
     */
    override fun delay() {
        // Shows a delay message after hiding the spinner.
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * The header toggle switches between "timestamp" and "popularity"; any order other than
     * "timestamp" switches to "timestamp".
     */
    override fun commentFilterItemClick() {
        val orderStr = if (commentFilterData.order == "timestamp")
            "popularity" else "timestamp"
        filterClick(orderStr)
    }

    /**
     * 정렬 순서 변경 시 저장 후 코멘트 목록 api 재호출
     */
    override fun filterClick(order: String) {
        // Picking the current order does nothing.
        if (commentFilterData.order != order) {
            commentFilterData.order = order
            // The order is saved per user id, so getCommentOrderFilter restores it next time, and
            // row 0 is redrawn for the new order.
            Hawk.put("commentOrderFilter" + profile.userId, commentFilterData)
            commentDetailAdapter.notifyItemChanged(0)

            // The reload is marked as full so the reply loads it triggers are counted in
            // commentsChildrenNext.
            isCommentMoreApiCall = true
            presenter.comments(unitId, contentId, commentFilterData.order, type)

            // The sort analytics event is logged once for the first checked member; the return
            // leaves filterClick, and with no member checked nothing is logged.
            getMemberFilter(
                unitArtist, Hawk.get("memberList"), unitId, isSolo
            ).forEachIndexed { _, data ->
                if (data.isCheck) {
                    setFirebaseAnalyticsBySortOptionChanged(data.artistId, data.name, order, "comment")
                    return
                }
            }
        }
    }

    /**
     * 좋아요 반영 후 api 호출
     */
    override fun commentItemLikeClick(commentId: Long, isLike: Boolean) {
        // Updates the like state and count before the request; commentLikeNext is empty, so the
        // server's reply does not change them.
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")
            data.myLikeState = if (isLike) 1 else 0

            var likeCount = data.likeCount
            likeCount = if (isLike) {
                likeCount + 1
            } else {
                likeCount - 1
            }
            data.likeCount = likeCount

            // A like redraws the row after 1.5 seconds, an unlike at once; the server request and
            // the analytics event are sent either way.
            if (isLike) {
                Handler(Looper.getMainLooper()).postDelayed({
                    commentDetailAdapter.notifyItemChanged(position + 1)
                }, 1500)
                presenter.commentLike(unitId, contentId, commentId, type)
                setFirebaseAnalyticsByLike(
                    contentType,
                    contentSubType,
                    contentSourceId,
                    contentId,
                    commentId,
                    "like",
                    "detail",
                    topicTalkType.ifEmpty {
                        "none"
                    },
                    category.ifEmpty {
                        "none"
                    }
                )
            } else {
                commentDetailAdapter.notifyItemChanged(position + 1)
                presenter.commentLikeCancel(unitId, contentId, commentId, type)
                setFirebaseAnalyticsByLike(
                    contentType,
                    contentSubType,
                    contentSourceId,
                    contentId,
                    commentId,
                    "unlike",
                    "detail",
                    topicTalkType.ifEmpty {
                        "none"
                    },
                    category.ifEmpty {
                        "none"
                    }
                )
            }
        }
    }

    /**
     * Same optimistic like handling for a reply, found inside its parent's nested list; the
     * parent's row is redrawn because replies are drawn there.
     */
    override fun commentItemChildrenLikeClick(commentId: Long, isLike: Boolean, parentId: Long) {
        val index = commentIdList.indexOf(parentId)
        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")
            val position = parentData.commentIdList.indexOf(commentId)
            if (position != -1) {
                val data = parentData.commentList[position]
                Dlog.e("data: $data")

                data.myLikeState = if (isLike) 1 else 0
                var likeCount = data.likeCount
                // The prefix operators change the local copy and give its new value, so likeCount
                // rises or falls by exactly one.
                likeCount = if (isLike) ++likeCount else --likeCount
                data.likeCount = likeCount
                val likeType: String
                if (isLike) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        commentDetailAdapter.notifyItemChanged(index + 1)
                    }, 1500)
                    presenter.commentChildrenLike(
                        unitId, contentId, commentId, parentId, type
                    )

                    likeType = "like"
                    val eTopicTalkType = if (topicTalkType.isEmpty()) {
                        "none"
                    } else {
                        topicTalkType
                    }
                    setFirebaseAnalyticsByLike(
                        contentType,
                        contentSubType,
                        contentSourceId,
                        contentId,
                        commentId,
                        likeType,
                        "detail",
                        eTopicTalkType,
                        if (category.isNotEmpty()) {
                            category
                        } else {
                            "none"
                        }
                    )
                } else {
                    commentDetailAdapter.notifyItemChanged(index + 1)

                    presenter.commentChildrenLikeCancel(
                        unitId, contentId, commentId, parentId, type
                    )

                    likeType = "unlike"
                    val eTopicTalkType = if (topicTalkType.isEmpty()) {
                        "none"
                    } else {
                        topicTalkType
                    }
                    setFirebaseAnalyticsByLike(
                        contentType,
                        contentSubType,
                        contentSourceId,
                        contentId,
                        commentId,
                        likeType,
                        "detail",
                        eTopicTalkType,
                        if (category.isNotEmpty()) {
                            category
                        } else {
                            "none"
                        }
                    )
                }
            }
        }
    }

    /**
     * Handles the replies control of a top-level comment, either fetching replies, showing those
     * already loaded, or hiding them, depending on what is loaded and visible.
     */
    override fun commentItemMoreClick(commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")
            // Load or expand replies, unless everything is already loaded and expanded
            if ((data.childCount > data.commentList.size || data.endPosition == -1) &&
                !(data.isFirstCall && data.nextPath.isNullOrEmpty() && data.endPosition != -1)
            ) {
                // Some replies are loaded and shown but more exist: if replies were fetched
                // before, the next page comes from nextPath, otherwise a first fetch is started;
                // for example, childCount 5 with 3 loaded and nextPath set loads the next page.
                if (data.commentList.size > 0 && data.childCount > data.commentList.size && data.endPosition != -1) {
                    Dlog.e("이전 답글 보기 상태")
                    // isFirstCall is true once a reply request has been sent for this comment; a
                    // null nextPath sends nothing.
                    if (data.isFirstCall) {
                        data.nextPath?.let {
                            presenter.commentsChildrenLoadMore(
                                it, commentId
                            )
                        }
                    } else {
                        data.isFirstCall = true
                        presenter.commentsChildren(
                            unitId, contentId, commentId, type
                        )
                    }

                    data.isMoreVisible = true
                } else if (data.endPosition == -1) {
                    Dlog.e("답글 보기 상태")
                    if (data.isFirstCall) {
                        data.endPosition = data.commentList.size
                        commentDetailAdapter.notifyItemChanged(position + 1)
                    } else {
                        data.isFirstCall = true
                        presenter.commentsChildren(
                            unitId, contentId, commentId, type
                        )
                    }

                    data.isMoreVisible = true
                } else {
                    // Shown but none loaded yet: fetched replies are shown, or a first fetch is
                    // started.
                    if (data.isFirstCall) {
                        data.endPosition = data.commentList.size
                        commentDetailAdapter.notifyItemChanged(position + 1)
                    } else {
                        data.isFirstCall = true
                        presenter.commentsChildren(
                            unitId, contentId, commentId, type
                        )
                    }
                }
            } else {
                // Everything is loaded and visible, or nothing more can be fetched: the control
                // toggles between hiding (endPosition -1) and showing all loaded replies.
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
            }
        }
    }

    /**
     * Starts a reply to a top-level comment: any earlier target, text and tag positions are
     * cleared first.
     */
    override fun commentItemWriteClick(commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            targetProfile = null
            binding.etDesc.setText("")
            commentTagSelectPositionList.clear()
            val data = commentList[position]
            Dlog.e("data: $data")
            binding.clCommentChildren.visibility = View.VISIBLE
            binding.tvCommentChildrenName.text = String.format(
                getString(R.string.str_comment_reply_write), data.author?.nicknameLtr
            )
            onShowKeyboard(position)
            // writeType and targetProfile are set before the prefix is inserted, so the watcher
            // computes the prefix range; for "@ab " it has range 4 and an empty body, so the send
            // button stays off.
            writeType = "2"
            // Both parentId and commentId are the answered comment, since it is top-level.
            parentId = data.commentId
            targetProfile = data.author
            this.commentId = data.commentId
            binding.etDesc.setText("@${targetProfile?.nicknameLtr} ")
            // Color and length filter are reapplied after setText, which replaces the text, and
            // the cursor goes after the prefix.
            onCommentTaggedUser()
            onCommentSelection(binding.etDesc.text!!.length)
        }
    }

    /**
     * Starts a reply to a reply: the new reply goes under the top-level parent but tags the
     * answered reply and its author.
     */
    override fun commentItemChildrenWriteClick(commentId: Long, parentId: Long) {
        val parentPosition = commentIdList.indexOf(parentId)
        if (parentPosition != -1) {
            targetProfile = null
            binding.etDesc.setText("")
            commentTagSelectPositionList.clear()
            val parentData = commentList[parentPosition]
            Dlog.e("data: $parentData")
            val position = parentData.commentIdList.indexOf(commentId)
            if (position != -1) {
                val data = parentData.commentList[position]
                binding.clCommentChildren.visibility = View.VISIBLE
                // The banner uses the author's nickname while the prefix uses nicknameLtr.
                binding.tvCommentChildrenName.text = String.format(
                    getString(R.string.str_comment_reply_write), data.author?.nickname
                )
                // The scroll targets the parent's row, where the answered reply is drawn.
                onShowKeyboard(parentPosition)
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
     * Colors the "@" and nickname, the first nickname length plus 1 characters, and raises the
     * length limit so the prefix does not count against the 500-character body; nickname "abcde"
     * gives 507.
     */
    private fun onCommentTaggedUser() {
        try {
            targetProfile?.let {
                val nickname = it.nicknameLtr
                binding.etDesc.text!!.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            mContext, R.color.colorTodayRankingDown
                        )
                    ), 0, nickname.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.etDesc.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(
                        nickname.length + 502
                    )
                )

            } ?: kotlin.run {
                binding.etDesc.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(
                        500
                    )
                )
            }
        } catch (ignore: Exception) {
            setFirebaseCrashLogRecord("onCommentTaggedUser: ${ignore.message}")
        }
    }

    /**
     * Moves the cursor; an index past the text end throws, which is caught and logged to
     * Crashlytics.
     */
    private fun onCommentSelection(index: Int) {
        try {
            binding.etDesc.setSelection(index)
        } catch (ignore: Exception) {
            FirebaseCrashlytics.getInstance().log(ignore.message.toString())
        }
    }

    /**
     * Long press on a top-level comment: blocked authors and reported comments open nothing, the
     * user's own comments open the edit menu and others open the report menu.
     */
    override fun commentItemLongClick(commentId: Long) {
        val index = commentIdList.indexOf(commentId)

        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")

            if (data.author?.isBlocked == true
                    || data.isReport) {
            } else {
                if (data.author?.userId == profile.userId) {
                    // parentId 0 marks a top-level comment for copyClick, modifyClick and
                    // confirmDeleteClick.
                    val commentMoreModifyDialogFragment = CommentMoreModifyDialogFragment.newInstance(commentId = commentId, parentId = 0, this)
                    commentMoreModifyDialogFragment.show(parentFragmentManager, "comment_modify")
                } else {
                    val commentMoreReportDialogFragment = CommentMoreReportDialogFragment.newInstance(commentId = commentId, parentId = 0, this)
                    commentMoreReportDialogFragment.show(parentFragmentManager, "comment_report")
                }
            }
        }
    }

    /**
     * Same long press handling for a reply, passing the real parentId so later menu actions can
     * find it.
     */
    override fun commentItemChildrenLongClick(commentId: Long, parentId: Long) {
        val index = commentIdList.indexOf(parentId)

        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")
            val index = parentData.commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = parentData.commentList[index]
                Dlog.e("data: $data")
                if (data.author?.isBlocked == true
                        || data.isReport) {
                } else {
                    if (data.author?.userId == profile.userId) {
                        val commentMoreModifyDialogFragment = CommentMoreModifyDialogFragment.newInstance(commentId = commentId, parentId = parentId, this)
                        commentMoreModifyDialogFragment.show(parentFragmentManager, "comment_modify")
                    } else {
                        val commentMoreReportDialogFragment = CommentMoreReportDialogFragment.newInstance(commentId = commentId, parentId = parentId, this)
                        commentMoreReportDialogFragment.show(parentFragmentManager, "comment_report")
                    }
                }
            }
        }
    }

    /**
     * Only web links are handled; they open InWebActivity with the link under "url", and other
     * link types do nothing.
     */
    override fun commentItemLink(linkText: String, linkType: TextViewClickMovementComment.LinkType) {
        if (linkType == TextViewClickMovementComment.LinkType.WEB_URL) {
            linkText?.let {
                val intent = Intent(mContext, InWebActivity::class.java)
                intent.putExtra("url", it)
                startActivity(intent)
            }
        }
    }

    /**
     * Opens the profile of a top-level comment's author; a comment with no author does nothing.
     */
    override fun commentItemProfileClick(commentId: Long) {
        val index = commentIdList.indexOf(commentId)

        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")
            data.author?.let { profile->
                profileItemClick(profile)
            }
        }
    }

    /**
     * Official accounts open NoticeActivity, blocked users only get a toast and other users open
     * their fan log in the host activity.
     */
    private fun profileItemClick(profile: Profile) {
        when(profile.isOfficial) {
            true -> {
                startActivity(Intent(mContext, NoticeActivity::class.java))
            }
            else -> {
                when(profile.isBlocked) {
                    true -> onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                    else -> {
                        // The host activity must be CommentDetailBottomActivity, since the cast
                        // throws otherwise.
                        activity?.let {
                            (it as CommentDetailBottomActivity)
                                .openFanLogFragment(profile, where = "comment", unitId = unitId, isHot = isHot)
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the profile of a reply's author, found inside its parent's nested list.
     */
    override fun commentItemChildrenProfileClick(commentId: Long, parentId: Long) {
        val index = commentIdList.indexOf(parentId)

        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")
            val index = parentData.commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = parentData.commentList[index]
                Dlog.e("data: $data")
                data.author?.let { profile ->
                    profileItemClick(profile)
                }
            }
        }
    }

    /**
     * Opens the profile of the user tagged in a reply rather than its author.
     */
    override fun commentItemChildrenTaggedProfileClick(commentId: Long, parentId: Long) {
        val index = commentIdList.indexOf(parentId)

        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")
            val index = parentData.commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = parentData.commentList[index]
                Dlog.e("data: $data")
                data.taggedUser?.let { profile ->
                    profileItemClick(profile)
                }
            }
        }
    }

    /**
     * Toggles a top-level comment between original and translated text; the analytics purpose is
     * "original" when a translation is showing, since the tap then returns to the original.
     */
    override fun commentItemTranslateClick(commentId: Long) {
        val index = commentIdList.indexOf(commentId)

        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")

            setFirebaseAnalyticsByTranslateButtonPressed(
                contentId = data.commentId, purpose = data.run {
                    if (this.isTranslate) {
                        "original"
                    } else {
                        "translate"
                    }
                }, where = "comment"
            )

            // Switching back to the original needs no request, because the translated text stays
            // stored.
            if (data.isTranslate) {
                data.isTranslate = false
                commentDetailAdapter.notifyItemChanged(index + 1)
            } else {
                when {
                    // A stored successful translation is reused only if it matches the current
                    // language setting, "en" by default; one stored for another language leads to
                    // a new request.
                    data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en") -> {
                        data.isTranslate = true
                        commentDetailAdapter.notifyItemChanged(index + 1)
                    }
                    else -> {
                        val translateLangCode = Hawk.get("translateLangCode", "en")

                        val translationReq = TranslationReq(translateLangCode, arrayListOf())
                        val message = data.message ?: ""
                        // An empty message leads to no request.
                        if (message.isNotEmpty()) {
                            translationReq.texts.add(TranslationText(commentId, message))
                        }

                        if (translationReq.texts.size > 0)
                            // The call without a parent id is the top-level form;
                            // contentTranslateNext applies the result among top-level comments.
                            presenter.contentTranslate(contentCommentType, translationReq)
                    }
                }
            }
        }
    }

    /**
     * Same translation toggle for a reply, found inside its parent's nested list.
     */
    override fun commentItemChildrenTranslateClick(commentId: Long, parentId: Long) {
        val index = commentIdList.indexOf(parentId)

        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")
            val childIndex = parentData.commentIdList.indexOf(commentId)
            if (childIndex != -1) {
                val data = parentData.commentList[childIndex]
                setFirebaseAnalyticsByTranslateButtonPressed(
                    contentId = data.commentId, purpose = data.run {
                        if (this.isTranslate) {
                            "original"
                        } else {
                            "translate"
                        }
                    }, where = "comment"
                )
                // Child comments are rendered inside their parent's row, so the parent row is refreshed
                if (data.isTranslate) {
                    data.isTranslate = false
                    commentDetailAdapter.notifyItemChanged(index + 1)
                } else {
                    when {
                        data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en") -> {
                            data.isTranslate = true
                            commentDetailAdapter.notifyItemChanged(index + 1)
                        }
                        else -> {
                            val translateLangCode = Hawk.get("translateLangCode", "en")

                            val translationReq = TranslationReq(translateLangCode, arrayListOf())
                            val message = data.message ?: ""
                            if (message.isNotEmpty()) {
                                translationReq.texts.add(TranslationText(commentId, message))
                            }

                            if (translationReq.texts.size > 0)
                // The parentId passed here lets contentTranslateNext find the reply in its
                // parent's nested list.
                presenter.contentTranslate(contentCommentType, translationReq, parentId)
                        }
                    }
                }
            }
        }
    }

    /**
     * 댓글 복사 클릭 이벤트 처리
     */
    override fun copyClick(commentId: Long, parentId: Long) {
        // parentId 0 means a top-level comment; otherwise the comment is looked up among its
        // parent's replies.
        if (parentId == 0L) {
            val index = commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = commentList[index]
                Dlog.e("data: $data")

                try {
                    // Copies the message as plain text labelled "copy"; failures, including a
                    // missing activity, are caught and logged.
                    val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("copy", data.message))

                    onToastCustom(getString(R.string.str_common_copy_message))
                } catch (e: Exception) {
                    e.setFirebaseCrashLogRecord()
                }
            }
        } else {
            val index = commentIdList.indexOf(parentId)
            if (index != -1) {
                val parentData = commentList[index]
                Dlog.e("parentData: $parentData")

                val chileIndex = parentData.commentIdList.indexOf(commentId)
                if (chileIndex != -1) {
                    val data = parentData.commentList[chileIndex]
                    Dlog.e("data: $data")

                    try {
                        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("copy", data.message))

                        onToastCustom(getString(R.string.str_common_copy_message))
                    } catch (e: Exception) {
                        e.setFirebaseCrashLogRecord()
                    }
                }
            }
        }
    }

    /**
     * 댓글 수정 클릭 이벤트 처리
     */
    override fun modifyClick(commentId: Long, parentId: Long) {
        // Runs the same restriction checks as the send button before entering edit mode.
        val blockData = Hawk.get("blockData", BlockData(null))
        val check = blockData.blockDataCheck()

        if (check) {
            val limitation = blockData.limitation
            val reason = limitation?.reason ?: ""

            if (reason == "accumulation_report") {
                val fragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                fragment.isCancelable = false
                fragment.show(parentFragmentManager, "user_report")
            } else {
                val userBlockData = Hawk.get("blockStartTime${profile.userId}", "")
                val blockDataStartTime = blockData.limitation?.startTime ?: ""

                if (userBlockData != blockDataStartTime) {
                    val fragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    fragment.isCancelable = false
                    fragment.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            // Editing a top-level comment: mode "3", no target, and the current message loaded
            // into the input.
            if (parentId == 0L) {
                val index = commentIdList.indexOf(commentId)
                if (index != -1) {
                    val data = commentList[index]
                    Dlog.e("data: $data")

                    binding.clCommentChildren.visibility = View.VISIBLE
                    binding.tvCommentChildrenName.text = getString(R.string.str_comment_modify)

                    // The keyboard and scroll wait briefly, here 300 ms, before they run.
                    onShowKeyboard(index, 300)

                    writeType = "3"
                    this.parentId = data.commentId
                    targetProfile = null
                    binding.etDesc.setText(data.message)
                    onCommentTaggedUser()
                    onCommentSelection(binding.etDesc.text!!.length)
                }
            } else {
                val index = commentIdList.indexOf(parentId)
                if (index != -1) {
                    val parentData = commentList[index]
                    Dlog.e("parentData: $parentData")

                    val childIndex = parentData.commentIdList.indexOf(commentId)
                    if (childIndex != -1) {
                        val data = parentData.commentList[childIndex]
                        Dlog.e("data: $data")

                        binding.clCommentChildren.visibility = View.VISIBLE
                        binding.tvCommentChildrenName.text = getString(R.string.str_comment_modify)

                        onShowKeyboard(index, 300)

                        // Editing a reply: mode "4", parentId the top-level comment, childId the
                        // reply and the tagged user as target.
                        writeType = "4"
                        this.parentId = parentData.commentId
                        targetProfile = data.taggedUser
                        childId = data.commentId
                        // With a tagged user the prefix "@nickname " goes before the message, so
                        // the send path can strip it again.
                        data.taggedUser?.let {
                            binding.etDesc.setText("@${it.nicknameLtr} ${data.message}")
                        } ?: kotlin.run {
                            binding.etDesc.setText(data.message)
                        }
                        onCommentTaggedUser()
                        onCommentSelection(binding.etDesc.text!!.length)
                    }
                }
            }
        }
    }

    /**
     * 키보드 올리기
     */
    private fun onShowKeyboard(index: Int, delay: Int? = 0) {
        if (delay == 0) {
            try {
                binding.etDesc.requestFocus()
                activity?.let { showKeyboard(it, binding.etDesc) }
            } catch (ignored: Exception) {
            }

            // onSmoothScroll adds its own 300 ms wait on top of any delay here.
            onSmoothScroll(index)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    binding.etDesc.requestFocus()
                    activity?.let { showKeyboard(it, binding.etDesc) }
                } catch (ignored: Exception) {
                }

                onSmoothScroll(index)
            }, 300)
        }
    }

    /**
     * 스크롤 이동
     */
    private fun onSmoothScroll(index: Int) {
        // 대상 항목을 목록 맨 위로 맞춰 스크롤
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(mContext) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        // Plus 1 turns the list index into its adapter row.
        smoothScroller.targetPosition = index + 1

        // The scroll waits 300 ms and ignores any exception it raises.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                commentDetailLayoutManager.startSmoothScroll(smoothScroller)
            } catch (ignored: Exception) {
            }
        }, 300)
    }

    /**
     * 댓글 삭제 클릭 이벤트 처리
     */
    override fun deleteClick(commentId: Long, parentId: Long) {
        val fragment = CenterCommentDeleteDialogFragment.newInstance(commentId, parentId, this)
        fragment.show(parentFragmentManager, "comment_delete")
    }

    /**
     * 댓글 삭제 확인 처리
     */
    override fun confirmDeleteClick(commentId: Long, parentId: Long) {
        onCommentOtherClose()

        if (parentId == 0L) {
            val index = commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = commentList[index]
                Dlog.e("data: $data")

                // Both lists lose the same index so they stay parallel, and the removal is shown
                // at adapter row index plus 1.
                commentList.removeAt(index)
                commentIdList.removeAt(index)
                commentDetailAdapter.notifyItemRemoved(index + 1)

                // When the last comment is removed the whole list is redrawn.
                if (commentIdList.size == 0) {
                    commentDetailAdapter.notifyDataSetChanged()
                }

                // A top-level delete also removes its replies from the total; a count of 12 with a
                // 3-reply comment becomes 8.
                commentCount -= 1
                commentCount -= data.childCount

                onCommentCountView()
                EventBus.getDefault().post(CommentCountEvent(contentId, type, commentCount))

                presenter.delete(unitId, contentId, commentId, type)
            }
        } else {
            var index = commentIdList.indexOf(parentId)
            if (index != -1) {
                val parentData = commentList[index]
                Dlog.e("parentData: $parentData")

                val childIndex = parentData.commentIdList.indexOf(commentId)
                if (childIndex != -1) {
                    val data = parentData.commentList[childIndex]
                    Dlog.e("data: $data")

                    // A reply is removed from its parent's nested lists, and endPosition and
                    // childCount are updated to match.
                    parentData.commentList.removeAt(childIndex)
                    parentData.commentIdList.removeAt(childIndex)
                    parentData.endPosition = parentData.commentList.size
                    parentData.childCount -= 1

                    // The total falls by one; the empty view is not updated because the top-level
                    // list did not change.
                    commentCount -= 1

                    EventBus.getDefault().post(CommentCountEvent(contentId, type, commentCount))

                    commentDetailAdapter.notifyItemChanged(index + 1)

                    presenter.delete(unitId, contentId, commentId, type)
                }
            }
        }
    }

    /**
     * Checks the restriction data first, then opens ReportCommentActivity with the item and
     * comment details.
     */
    override fun reportClick(commentId: Long, parentId: Long) {
        val blockData = Hawk.get("blockData", BlockData(null))
        if(blockDataCheck(blockData)) {
            val reason = blockData.limitation?.reason ?: ""
            if(reason == "accumulation_report") {
                val userReportDialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                userReportDialog.isCancelable = false
                userReportDialog.show(parentFragmentManager, "user_report")
            } else {
                val blockStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                val startTime = blockData.limitation?.startTime ?: ""
                if(blockStartTime != startTime) {
                    val userBlockDialog =
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    userBlockDialog.isCancelable = false
                    userBlockDialog.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val intent = Intent(mContext, ReportCommentActivity::class.java)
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

    override fun commentEmptyItemClick() {
    }

    /**
     * Records the tag position in new-comment and reply modes, once each; in edit modes nothing is
     * recorded, so tags added while editing are not counted in analytics.
     */
    override fun commentTagItemClick(position: Int) {
        when(writeType) {
            "1", "2" -> if(commentTagSelectPositionList.indexOf(position) == -1) commentTagSelectPositionList.add(position)
            "3", "4" -> {}
        }

        // The prefix is left out of the length check, so only the body is held to 500 characters;
        // for nickname "ab" the offset is 4.
        val offset = if(targetProfile != null) (targetProfile!!.nicknameLtr.length + 2) else 0
        val etDescLength = binding.etDesc.text!!.length
        val tag = commentTagList[position].tag
        // A tag that would push the body past 500 characters is not inserted.
        if(etDescLength - offset + tag.length <= 500) {
            val selectionStartPosition = binding.etDesc.selectionStart

            val oldText = binding.etDesc.text.toString()
            // The tag is inserted at the selection start without replacing any selected text, then
            // the span and filter are reapplied and the cursor placed after the tag.
            val newText = StringBuilder(oldText).insert(selectionStartPosition, tag)
            binding.etDesc.setText(newText)

            onCommentTaggedUser()
            onCommentSelection(selectionStartPosition + tag.length)
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        try {
            when(writeType) {
            "1", "3" -> {}
            "2", "4" -> {
                            // Keep the cursor out of the leading target nickname prefix
                            if(targetProfile != null) {
                                val nickname = targetProfile!!.nicknameLtr
                                // 2 stands for the "@" and the space around the nickname.
                                val staticLength = 2
                                when {
                                    // For nickname "ab" the boundary is 4: a cursor at 2 moves to
                                    // 4, a selection 1..3 collapses to 4 and a selection 1..8
                                    // becomes 4..8.
                                    selStart < nickname.length + staticLength -> {
                                        when {
                                            selStart == selEnd -> binding.etDesc.setSelection(nickname.length + staticLength)
                                            nickname.length + staticLength >= selEnd -> binding.etDesc.setSelection(nickname.length + staticLength)
                                            else -> binding.etDesc.setSelection(nickname.length + staticLength, selEnd)
                                        }
                                    }
                                }
                            }
                        }
            else -> {}
        }
        } catch (e: Exception) { setFirebaseLog(e) }
    }

    /**
     * Called from the block dialog: when the check is ticked the restriction's start time is
     * stored, so later actions for that restriction only show a toast; otherwise a message is
     * shown and nothing is stored.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if(isCheck) {
            Hawk.put("blockStartTime${profile.userId}", startTime)
        } else {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        }
    }

    /**
     * Marks every top-level comment and reply by the blocked user on the same unit as blocked,
     * redrawing each changed row; all rows are scanned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) fun onBlockUserEvent(event : BlockUserEvent) {
        Dlog.e("event: $event")
        try {
            if(event.unitId == unitId && event.userId.isNotEmpty()) {
                commentList.indices.reversed().forEach { idx ->
                    val list = commentList[idx]
                    var isChanged = false
                    // The blocked flag is set on the author profile object held by each comment.
                    if(event.userId == list.author?.userId) {
                        list.author?.isBlocked = true
                        isChanged = true
                    }
                    list.commentIdList.indices.reversed().forEach { idx2 ->
                        val comment = list.commentList[idx2]
                        if(event.userId == comment.author?.userId) {
                            comment.author?.isBlocked = true
                            isChanged = true
                        }
                    }
                    if(isChanged) commentDetailAdapter.notifyItemChanged(idx + 1)
                }
            }
        } catch (e: Exception) { setFirebaseCrashLogRecord(e) }
    }

    /**
     * Marks the reported comment or reply for this item as reported, redraws its row and returns,
     * because one comment id matches a single row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) fun onReportComment(event : ReportCommentEvent) {
        Dlog.e("event: $event")
        try {
            if(event.type == this@FanLogBottomCommentFragment.type && event.contentId == contentId) {
                commentList.indices.reversed().forEach { idx ->
                    val list = commentList[idx]
                    var isChanged = false
                    if(event.commentId == list.commentId) {
                        list.isReport = true
                        isChanged = true
                    }
                    // The inner loop stops at the first matching reply.
                    for(idx2 in list.commentIdList.indices.reversed()) {
                        if(event.commentId == list.commentList[idx2].commentId) {
                            list.commentList[idx2].isReport = true
                            isChanged = true
                            break
                        }
                    }
                    if(isChanged) {
                        commentDetailAdapter.notifyItemChanged(idx + 1)
                        return
                    }
                }
            }
        } catch (e: Exception) { setFirebaseCrashLogRecord(e) }
    }

    /**
     * Empty: the like state was already changed locally, so the server's reply does not touch the
     * list.
     */
    override fun commentLikeNext(data: CommentLikeData, commentId: Long) {
    }

    override fun commentItemMoreClick() {
    }
    override fun commentItemClick(commentId : Long) {
    }

    /**
     * Empty for the same reason as commentLikeNext: reply likes were already applied locally.
     */
    override fun commentChildrenLikeNext(data: CommentLikeData, commentId: Long, parentId: Long) {
    }
}

package me.brilelia.blip.view

import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.adapter.CommentDetailAdapter
import me.brilelia.blip.adapter.CommentTagAdapter
import me.brilelia.blip.databinding.FragmentFanlogBottomCommentBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CommentFilterDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.CommentFilterClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.SelectionEditTextListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CommentChildrenWriteReq
import me.brilelia.blip.model.CommentFilter
import me.brilelia.blip.model.CommentTag
import me.brilelia.blip.model.CommentWriteReq
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.CommentBottomPresenter
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.getCommentOrderFilter
import me.brilelia.blip.util.getQuickComments
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus
import kotlin.math.min

class FanLogBottomCommentFragment :
    BaseFragmentV2<FragmentFanlogBottomCommentBinding>(FragmentFanlogBottomCommentBinding::inflate),
    CommentBottomContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    CommentFilterClickListener, CommentFilterDialogFragment.FilterClickListener,
    CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    CommentTagClickListener, SelectionEditTextListener, CenterUserBlockDialogFragment.UserBlockClickListener {

    private lateinit var presenter: CommentBottomPresenter

    private lateinit var profile: Profile
    private lateinit var unitData: ArtistUnitsData
    private lateinit var fanLogData: FanLogData
    private var unitArtist: UnitArtist? = null
    private lateinit var type: String
    private lateinit var mode: String
    private var unitId: Int = 0

    private var contentId: Long = 0
    private var contentType: Int = 0
    private var contentCommentType: Int = 0
    private var likeCount: Int = 0
    private var parentId: Long = 0
    private var childId: Long = 0
    private var commentId: Long = 0
    private var replyParentId: Long = 0
    private var replyCommentId: Long = 0
    private var modifyParentId: Long = 0
    private var modifyCommentId: Long = 0
    private var isHot: Boolean = false

    private lateinit var commentFilterData: CommentFilter
    private lateinit var commentList: ArrayList<Comments>
    private var commentIdList: ArrayList<Long>? = null
    private var commentCount: Int = 0
    private var isCommentMoreApiCall: Boolean = false
    private var commentMoreCount: Int = 0

    private lateinit var commentTagList: ArrayList<CommentTag>
    private lateinit var commentDetailAdapter: CommentDetailAdapter
    private lateinit var commentTagAdapter: CommentTagAdapter

    private var writeType: String? = null
    private var writeReq: CommentWriteReq? = null
    private var writeChildrenReq: CommentChildrenWriteReq? = null
    private var myLikeState: Int = 0

    private var targetProfile: Profile?= null

    private val commentDetailLayoutManager by lazy { LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) }
    private val commentTagLayoutManager by lazy { LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) }
    private var commentTagSelectPositionList: ArrayList<Int>? = null
    private var isSolo: Boolean = true

    private var isTab: Boolean = false
    private var nextPath: String = ""

    private var oldTextString: String = ""

    override fun onDestroyView() {
        // The view can be destroyed before the first resume ever ran start(), which leaves the
        // presenter unassigned.
        if (this::presenter.isInitialized) {
            presenter.disposablesClear()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
    private var isFirst = true

    override fun onResume() {
        super.onResume()
        // Setup runs on the first resume only. Later resumes would otherwise register with
        // EventBus a second time, which EventBus rejects, and would rebuild the adapters and
        // reload.
        if (isFirst) {
            EventBus.getDefault().register(this)
            start()
            isFirst = false
        }
    }

    private var isApiFirst = true

    /**
     * onData must come before the presenter is built, and setObserve and onRefresh both need the
     * presenter. So this order is fixed.
     */
    override fun start() {
        onData()
        onClick()
        presenter = CommentBottomPresenter(mContext).also { it.setView(this) }
        setObserve()
        loading(true)
        onRefresh()
    }

    private fun setObserve() {
        presenter.completeQuestPopup.observe(this, Observer {
            questCompletePopup(it)
        })
    }

    private var contentSubType = -1
    private var contentSourceId = -1
    private var topicTalkType = ""
    private var category = ""

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        isSolo = unitData.isSolo

        // Throws if arguments are missing or "data" is not a FanLogData. API 33 and later use the
        // typed getParcelable; older versions cast the untyped result.
        fanLogData = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("data", FanLogData::class.java)
            } else {
                it.getParcelable<Parcelable>("data") as? FanLogData
            }
        }!!
        contentId = fanLogData.id

        type = arguments?.getString("type") ?: ""
        commentCount = fanLogData.commentCount
        likeCount = fanLogData.likeCount
        myLikeState = fanLogData.myLikeState

        mode = arguments?.getString("mode") ?: ""

        commentTagSelectPositionList = ArrayList()
        topicTalkType = arguments?.getString("topicTalkType") ?: ""
        // getInt gives 0 for a missing key, so the stored unitId is kept unless a positive one is
        // passed.
        unitId = arguments?.getInt("unitId")?.takeIf { it > 0 } ?: unitId
        isHot = arguments?.getBoolean("isHot") ?: false
        // Both type and mode are required. Without either, the host activity is closed and the
        // rest of this setup is skipped.
        if (type == "" || mode == "") {
            activity?.finish()
            return
        }

        when(mode) {
            "focus" -> {
                // Any failure to take focus is ignored.
                try {
                    binding.etDesc.requestFocus()
                }
                catch (e: Exception) { }
            }

            "modify" -> {
                // getLong gives 0 for a missing key, so 0 means no target comment.
                modifyCommentId = arguments?.getLong("modifyCommentId") ?:0
                modifyParentId = arguments?.getLong("modifyParentId") ?:0
            }

            "reply" -> {
                replyCommentId = arguments?.getLong("replyCommentId") ?:0
                replyParentId = arguments?.getLong("replyParentId") ?:0
            }
        }

        when(type) {
            //콘텐츠 타입
            "collection" -> {
                contentType = 100
                contentCommentType = 101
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
            "radar" -> {
                // "radar" sets only contentType, so contentCommentType stays 0, as it does for any
                // unlisted type.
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

        // getInt gives 0 for a missing key, so -1 remains only when there are no arguments at all.
        contentSubType = arguments?.getInt("contentSubType") ?: -1
        contentSourceId = arguments?.getInt("contentSourceId") ?: -1
        isTab = arguments?.getBoolean("isTab") ?: false

        commentFilterData = getCommentOrderFilter()
        commentList = ArrayList()
        commentIdList = ArrayList()

        // The adapter gets this same commentList instance.
        commentDetailAdapter = CommentDetailAdapter().apply {
            setHolderCommentFilterData(commentFilterData)
            setHolderCommentList(commentList)
            setHolderProfile(profile)
            setHolderUnitId(unitId)
            setHolderIsBottomComment(true)
            setCommentFilterClickListener(this@FanLogBottomCommentFragment)
            setCommentClickListener(this@FanLogBottomCommentFragment)
        }

        binding.rvComment.apply {
            this.adapter = commentDetailAdapter
            layoutManager = commentDetailLayoutManager
            // With no item animator, rows appear and update without animation.
            itemAnimator = null

            val commentLayoutManager = layoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    if (newState != RecyclerView.SCROLL_STATE_IDLE) return

                    // Runs only once scrolling stops. It takes the first child whose bottom edge
                    // lies below the list's bottom, which is the partly visible row. If every row
                    // fits on screen, none is found and nothing loads.
                    val view = recyclerView.children.firstOrNull { item -> item.bottom > recyclerView.height }
                    val firstPosition = recyclerView.getChildAdapterPosition(view ?: return)
                    // One less than the last visible adapter position. For example, first = 8 and
                    // last visible = 10 give lastPosition = 9.
                    val lastPosition = (commentLayoutManager as LinearLayoutManager).findLastVisibleItemPosition() - 1
                    // Capped at 1, and it can be 0 or negative. With the numbers above, min(9 - 8,
                    // 1) = 1.
                    val cnt = min(lastPosition - firstPosition, 1)

                    // Loads more only when lastPosition has reached commentCount and
                    // commentMoreCount is still above the number of loaded comments.
                    if (commentCount <= lastPosition && commentMoreCount > commentList.size) {
                        // False marks this request as an append. onRefresh sets it to true for a
                        // full reload.
                        isCommentMoreApiCall = false
                        presenter.commentsMore(
                            unitId,
                            contentId,
                            commentFilterData.order,
                            type,
                            if (type == "collection") {
                                // "collection" requests cnt items. Every other type requests the
                                // filter's moreCount.
                                cnt
                            } else {
                                commentFilterData.moreCount
                            }
                        )
                    }
                }
            })
        }

        commentTagList = getQuickComments(
            contentType,
            contentSubType,
            unitId
        )
        commentTagAdapter = CommentTagAdapter().apply {
            setHolderCommentTagList(commentTagList)
            setCommentTagClickListener(this@FanLogBottomCommentFragment)
        }

        binding.rvTag.apply {
            this.adapter = commentTagAdapter
            layoutManager = commentTagLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The quick-comment row is hidden when there are no tags for this content.
            visibility = if (commentTagList.size >0) View.VISIBLE else View.GONE

        }
        // Defaults to "1", with blank requests, until a reply or modify changes them.
        writeType = "1"
        writeReq = CommentWriteReq("","")
        writeChildrenReq = CommentChildrenWriteReq("",0,null)
        // myLikeState 1 means the current user has liked this content.
        binding.ivLike.isSelected  = myLikeState == 1
        binding.srl.setOnRefreshListener(this)
    }

    override fun onRefresh() {
        isCommentMoreApiCall = true
        presenter.comments(unitId, contentId, commentFilterData.order, type)
    }

    private fun onCommentCountView() {
        if (commentList.size == 0) {
            binding.clEmpty.visibility = View.VISIBLE
            // INVISIBLE keeps the list's layout space while the empty view is shown.
            binding.rvComment.visibility = View.INVISIBLE
        } else {
            binding.clEmpty.visibility = View.GONE
            binding.rvComment.visibility = View.VISIBLE
        }
    }

}

package me.brilelia.blip.view

import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.adapter.TopicPollDetailAdapter
import me.brilelia.blip.databinding.ActivityTopicPollDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicObject
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollAndResult
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.TopicPollDetailPresenter
import me.brilelia.blip.presenter.contract.TopicPollDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getFirebaseData
import me.brilelia.blip.util.getTopicPollParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.onInduce
import me.brilelia.blip.util.onReview
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_EXIT_TopicDetail
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.decoration.GridHotContentDecoration
import org.greenrobot.eventbus.EventBus

class TopicPollDetailActivity : BaseActivityV2<ActivityTopicPollDetailBinding>(),
    TopicPollDetailContract.View, ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    TopicPollDetailClickListener, CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    MarkArchiveClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private lateinit var data: TopicPoll
    private var unitId: Int = 0
    private lateinit var profile: Profile
    private var artistNameAndIdData: ArtistNameAndIdData? = null
    private var isSocialLogin = false
    private var isPreview = false
    private var isLogin = false
    private var isHot = false

    private var topicId: Long = 0L
    private lateinit var topicPollAndResultList: ArrayList<TopicPollAndResult>
    private lateinit var topicPollDetailAdapter: TopicPollDetailAdapter
    private lateinit var contentTranslate: ContentTranslate
    private lateinit var commentList: ArrayList<Comments>
    private var commentIdList: ArrayList<Long>? = null
    private lateinit var commentAdapter: CommentAdapter

    private lateinit var hotContentData: HotContentData
    private var hotContentIdList: ArrayList<IdAndType>? = null
    private lateinit var hotContentAdapter: HotContentAdapter
    private lateinit var contentTranslateHot: ContentTranslate

    private var scrollY = 0

    private lateinit var presenter: TopicPollDetailPresenter
    private var isCommentMoreApiCall = false

    private var dataType: Int = 20
    /**
     * 20 + 180 gives 200; shareUrl sends this value, while analytics and the comment screen send
     * dataType.
     */
    private var contentType: Int = dataType + 180

    private var stayTimePause: Long = 0 // 초
    private var stayTimeResume: Long = 0 // 초
    private var stayTimeSec: Long = 0

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        likeHandler.removeCallbacks(likeRunnable)
        // unregisterReceiver throws if the receiver is not registered, so that error is ignored
        // here.
        try {
            unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
        }
        onReview(this)
        // Runs before the exit event so that STAY_TIME includes the last interval.
        stayTimeAdd()
        onResultCheckEvent()
        super.onDestroy()
    }

    private fun onResultCheckEvent() {
        setFirebaseAnalyticsByPAGE_EXIT_TopicDetail(
            contentId = topicId,
            CONTENT_SUB_TYPE = dataType,
            MY_ANSWER = if (data.endDate != null && data.endDate!!.compareTo(Date()) < 0) "0" else "X",
            STAY_TIME = stayTimeSec,
            unitId = unitId
        )
    }

    override fun onPause() {
        super.onPause()

        stayTimeAdd()
    }

    /**
     * Adds the seconds from the last resume to now. For example, resumed at 100 s and paused at
     * 130 s adds 30. A pause in the same second as the resume adds nothing.
     */
    private fun stayTimeAdd() {
        stayTimePause = System.currentTimeMillis() / 1000
        if (stayTimePause > stayTimeResume) stayTimeSec += stayTimePause - stayTimeResume
    }

    override fun onResume() {
        super.onResume()

        // Each resume starts a new interval, so time spent paused is not counted.
        stayTimeResume = System.currentTimeMillis() / 1000
        if (onInduce()) {
            val fragment = InviteInduceDialogFragment.newInstance(this)
            fragment.show(supportFragmentManager, "invite_induce")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    override fun start() {
        // onData must run first: it sets unitId and topicId, which the presenter calls below use.
        onData()
        onClick()

        presenter = TopicPollDetailPresenter(this)
        presenter.setView(this)

        presenter.topic(unitId, topicId)
        presenter.shareUrl(unitId, contentType, topicId)

        // Set before the request so the first comment page is handled as a pending load.
        isCommentMoreApiCall = true
        presenter.comments(unitId, topicId, "popularity")

        presenter.hotContents(unitId)

        // The typed getParcelableExtra exists only from API 33; older versions use the untyped
        // call with a safe cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("completeQuest", Quest::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("completeQuest") as? Quest
        }?.let {
            questCompletePopup(it)
            // Removed so that a recreated activity with the same intent does not show the popup
            // again.
            intent.removeExtra("completeQuest")
        }

        setObserve()
    }

    private fun setObserve() {
        presenter.completeQuestPopup.observe(this) {
            questCompletePopup(it)
        }
    }

    fun onData() {
        // The stored unit is the fallback; the unit in the passed data replaces it when it is
        // positive.
        unitId = Hawk.get("unitId", 0)
        profile = hawkProfile()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "data",
                TopicObject::class.java
            )
        } else {
            intent.getParcelableExtra<Parcelable>("data") as? TopicObject
        }?.let {
            // The extra must be a TopicPoll; any other TopicObject fails this cast.
            data = it as TopicPoll
            Dlog.e("data: $data")
            unitId = if (data.unitId > 0) data.unitId else unitId
            artistNameAndIdData = unitId.getFirebaseData()

            topicId = data.topicId

            isSocialLogin = Hawk.get("isSocialLogin", false)
            isPreview = Hawk.get("isPreview", false)
            isLogin = Hawk.get("isLogin", false)
            isHot = intent.getBooleanExtra("isHot", false)

            contentTranslate = ContentTranslate()
            topicPollAndResultList = data.getTopicPollParsing()
            topicPollDetailAdapter = TopicPollDetailAdapter()
            topicPollDetailAdapter.setList(topicPollAndResultList)
            topicPollDetailAdapter.setHolderContentTranslate(contentTranslate)
            topicPollDetailAdapter.setListener(this)
            binding.rvOption.apply {
                adapter = topicPollDetailAdapter

                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // The default animator is a SimpleItemAnimator. Turning off change animations
                // stops rows flashing when they are updated in place.
                val animator = itemAnimator as SimpleItemAnimator
                animator.supportsChangeAnimations = false
            }

            // Layout changes can move the confirm button without a scroll, so visibility is
            // checked again with the last scroll offset.
            binding.tvConfirm.viewTreeObserver.addOnGlobalLayoutListener {
                onConfirmVisible(scrollY)
            }

            onDataSet()

            commentList = ArrayList()
            commentIdList = ArrayList()
            commentAdapter = CommentAdapter()
            commentAdapter.setFirstWrite(data.isFirst == true)
            commentAdapter.setWhere(201)
            commentAdapter.setList(commentList)
            commentAdapter.setHolderProfile(profile)
            commentAdapter.setHolderUnitId(unitId)
            commentAdapter.setListener(this)
            binding.rvComment.apply {
                adapter = commentAdapter

                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                setItemAnimator(null)
            }

            binding.cmtv.setListener(this)

            // The header divider shows only once the page has left the top. The offset is kept for
            // the layout listener above.
            binding.nsv.viewTreeObserver.addOnScrollChangedListener {
                try {
                    binding.vHeaderLine.visibility =
                        if (binding.nsv.scrollY > 0) View.VISIBLE else View.INVISIBLE

                    scrollY = binding.nsv.scrollY
                    onConfirmVisible(binding.nsv.scrollY)

                } catch (e: java.lang.Exception) {
                    Dlog.e("e: $e")
                }
            }

            // Starts empty at page 0; the hotContents request fills this list.
            hotContentData = HotContentData(
                contentList = ArrayList<ArchiveData>(),
                page = 0,
                isFinished = 0,
                title = getString(R.string.str_schedule_hot_content_1)
            )
            hotContentIdList = ArrayList()
            binding.tvHotTitle.text = hotContentData.title
            contentTranslateHot = ContentTranslate()
            hotContentAdapter = HotContentAdapter()
            hotContentAdapter.setList(hotContentData.contentList)
            hotContentAdapter.setHolderContentTranslate(contentTranslateHot)
            hotContentAdapter.setListener(this)
            binding.rvMain.apply {
                adapter = hotContentAdapter

                // Two columns, with 10dp spacing converted to pixels for the decoration.
                layoutManager = GridLayoutManager(context, 2)
                val animator = itemAnimator as SimpleItemAnimator
                animator.supportsChangeAnimations = false

                addItemDecoration(
                    GridHotContentDecoration(
                        dp2px(10f, context)
                            .toInt()
                    )
                )
            }
            // Opens the comment screen straight away in write mode. The local intent here hides
            // the activity's own intent.
            if (intent.getBooleanExtra("isCommentMove", false)) {
                val intent = Intent(this, CommentDetailActivity::class.java)
                intent.putExtra("contentId", topicId)
                intent.putExtra("type", "topic")
                intent.putExtra("commentCount", data.commentCount)
                intent.putExtra("mode", "write")
                intent.putExtra("contentSubType", dataType)
                intent.putExtra("unitId", unitId)
                intent.putExtra("isHot", isHot)
                commentDetailActivityLauncher.launch(intent)
            }

            binding.firstLay.visibility =
                if (data.isFirst == true) View.VISIBLE else View.GONE
        } ?: finish()
    }

    /**
     * Runs on the main thread; onDestroy removes likeRunnable so a pending run cannot fire after
     * the screen is gone.
     */
    private val likeHandler = Handler(Looper.getMainLooper())
    private lateinit var likeRunnable: Runnable

    private lateinit var commentDetailActivityLauncher: ActivityResultLauncher<Intent>

    private lateinit var shareReceiver: BroadcastReceiver
}

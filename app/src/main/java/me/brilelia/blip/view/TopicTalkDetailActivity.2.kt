package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TopicTalkDetailMainAdapter
import me.brilelia.blip.databinding.ActivityTopicTalkDetailBinding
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
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicTalkDetailClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.CommentTotalCount
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.CustomViewHeight
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicObject
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.presenter.TopicTalkDetailPresenter
import me.brilelia.blip.presenter.contract.TopicTalkDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getFirebaseData
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.onInduce
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import org.greenrobot.eventbus.EventBus

class TopicTalkDetailActivity : BaseActivityV2<ActivityTopicTalkDetailBinding>(),
    TopicTalkDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    ContentHeaderClickListener, TopicTalkDetailClickListener, CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    TextViewClickMovement.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener, MarkArchiveClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener, InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    override fun onResume() {
        super.onResume()
        // Whole seconds since the epoch; integer division drops the remainder, so 65,999 ms
        // becomes 65.
        stayTimeResume = System.currentTimeMillis().div(1000)
        if (onInduce()) {
            // The dialog is shown again on every resume for as long as onInduce() returns true.
            InviteInduceDialogFragment.newInstance(this).show(supportFragmentManager, "invite_induce")
        }
    }

    private lateinit var presenter: TopicTalkDetailPresenter
    private lateinit var profile: Profile
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentTotalCount: CommentTotalCount
    private lateinit var hotContentData: HotContentData
    private lateinit var data: TopicTalk
    private lateinit var topicTalk: TopicTalk
    private lateinit var contentTranslate: ContentTranslate
    private lateinit var contentTranslateHot: ContentTranslate
    private lateinit var topicTalkDetailMainAdapter: TopicTalkDetailMainAdapter
    private var unitId = 0
    private var dataType = 21
    private var contentType = 200
    private var topicTalkType = ""
    private var topicId: Long = 0
    private var stayTimeResume = 0L
    private var isCommentMoreApiCall = false
    private var isLogin = false
    private var isSocialLogin = false
    private var isPreview = false
    private var isHot = false
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    private var commentCount = 0
    private var artistNameAndIdData: ArtistNameAndIdData? = null

    private lateinit var customViewHeight: CustomViewHeight

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * which registerForActivityResult requires.
     */
    private val commentDetailActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK && result.data != null && result.data!!.hasExtra("mode") && result.data!!.getStringExtra(
                    "mode"
                ) != null
            ) {
                // "write" reloads comments sorted by popularity. "back" reloads them oldest-first
                // only when the comment screen sets needRefresh. Any other mode is ignored.
                when (result.data!!.getStringExtra("mode")!!) {
                    "write" -> presenter.comments(unitId, topicId, "popularity")

                    "back" ->
                        if (result.data?.getBooleanExtra("needRefresh", false) == true) {
                            presenter.comments(
                                unitId,
                                topicId,
                                "oldest"
                            )
                        }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    override fun start() {
        onData()
        onClick()

        // Runs after onData so the requests below use the unitId and topicId resolved from the
        // intent.
        presenter = TopicTalkDetailPresenter(this).apply { setView(this@TopicTalkDetailActivity) }
        presenter.topic(unitId, topicId)
        presenter.shareUrl(unitId, contentType, topicId)
        // Raised before the first comments request is issued, so the flag is already set when its
        // response arrives.
        isCommentMoreApiCall = true
        presenter.comments(unitId, topicId, "popularity")
        presenter.hotContents(unitId)
    }

    fun onData() {
        // Stored unit, used only when the topic carries no positive unitId of its own.
        unitId = Hawk.get("unitId", 0)
        profile = hawkProfile()
        // API 33 and later use the typed lookup. Older versions use the untyped one with a safe
        // cast, so an extra of another type becomes null and the screen closes.
        val topicObject: TopicObject? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", TopicObject::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("data") as? TopicObject
        }
        topicObject?.let {
                // The "data" extra must be a TopicTalk. Any other TopicObject makes this cast
                // throw.
                data = it as TopicTalk
                // Defaults to 21, the same value as the field's initial dataType.
                dataType = intent.getIntExtra("dataType", 21)
                Dlog.e("data: $data")
                // A topic with unitId 7 wins over a stored 3. A topic with unitId 0 keeps the
                // stored 3.
                unitId = if (data.unitId > 0) data.unitId else unitId
                // Looked up after unitId is resolved, so it matches the topic's unit rather than
                // the stored one.
                artistNameAndIdData = getFirebaseData(unitId)
                topicId = data.topicId
                isSocialLogin = Hawk.get("isSocialLogin", false)
                isPreview = Hawk.get("isPreview", false)
                isLogin = Hawk.get("isLogin", false)
                isHot = intent.getBooleanExtra("isHot", false)
                topicTalk = data

                // Every holder object below is created before the adapter, because the adapter is
                // handed these instances directly.
                commentList = arrayListOf()
                commentIdList = arrayListOf()
                // Seeded with the topic's own comment count until the comments request returns.
                commentTotalCount = CommentTotalCount(data.commentCount, 0)
                customViewHeight = CustomViewHeight(
                    dp2px(222f, this).toInt()
                )
                // Starts empty with zero counts. It is filled once hotContents responds.
                hotContentData = HotContentData(
                    arrayListOf<ArchiveData>(),
                    0,
                    0,
                    getString(R.string.str_schedule_hot_content_1)
                )
                hotContentIdList = arrayListOf()
                contentTranslate = ContentTranslate()
                contentTranslateHot = ContentTranslate()

                topicTalkDetailMainAdapter = TopicTalkDetailMainAdapter().apply {
                    holderData = this@TopicTalkDetailActivity.topicTalk
                    holderDataType = dataType
                    holderCommentList = this@TopicTalkDetailActivity.commentList
                    holderProfile = this@TopicTalkDetailActivity.profile
                    holderCommentTotalCount = this@TopicTalkDetailActivity.commentTotalCount
                    holderCustomViewHeight = this@TopicTalkDetailActivity.customViewHeight
                    holderHotContentData = this@TopicTalkDetailActivity.hotContentData
                    holderUnitId = this@TopicTalkDetailActivity.unitId
                    holderContentTranslate = this@TopicTalkDetailActivity.contentTranslate
                    holderContentTranslateHot = this@TopicTalkDetailActivity.contentTranslateHot
                    contentHeaderClickListener = this@TopicTalkDetailActivity
                    topicTalkDetailClickListener = this@TopicTalkDetailActivity
                    commentClickListener = this@TopicTalkDetailActivity
                    hotContentClickListener = this@TopicTalkDetailActivity
                }

                binding.rvMain.apply {
                    adapter = topicTalkDetailMainAdapter
                    layoutManager = LinearLayoutManager(context).apply {
                        orientation = LinearLayoutManager.VERTICAL
                    }
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            // The header divider shows only once the list has been scrolled
                            val visibility = if (recyclerView.computeVerticalScrollOffset() > 0) {
                                View.VISIBLE
                            } else {
                                View.INVISIBLE
                            }
                            binding.vHeaderLine.visibility = visibility
                        }
                    })
                }
                onDataSet()

                binding.cmtv.listener = this

                // Opens the comment screen in write mode right away. Its result goes to
                // commentDetailActivityLauncher, which reloads comments by popularity.
                if (intent.getBooleanExtra("isCommentMove", false)) {
                    Intent(this, CommentDetailActivity::class.java).run {
                        putExtra("contentId", topicId)
                        putExtra("type", "topic")
                        putExtra("commentCount", data.commentCount)
                        putExtra("mode", "write")
                        putExtra("contentSubType", dataType)
                        putExtra("topicTalkType", topicTalkType)
                        commentDetailActivityLauncher.launch(this)
                    }
                }

            } ?: run {
            // Without topic data there is nothing to show
            finish()
        }
    }

}

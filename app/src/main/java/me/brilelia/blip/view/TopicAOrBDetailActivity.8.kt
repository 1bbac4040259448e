package me.brilelia.blip.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.databinding.ActivityTopicAorbDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentFirstJoinDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.eventbus.TopicDetailEvent
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.presenter.TopicAOrBDetailPresenter
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.getCommentParsing
import me.brilelia.blip.util.getHotContentsParsing
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setHotContentsParsing
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus

class TopicAOrBDetailActivity : BaseActivityV2<ActivityTopicAorbDetailBinding>(), TopicAOrBDetailContract.View, ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener, MarkArchiveClickListener, CollectionImageFullClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener, InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener {
    private lateinit var presenter: TopicAOrBDetailPresenter
    private var dataType: Int = 10
    private var contentType: Int = 200
    private var topicId: Long = 0L
    private var unitId: Int = 0
    private lateinit var data: TopicAOrB
    private var shareUrl: String = ""
    private var isLogin = false
    private var isSocialLogin = false
    private var isPreview = false
    private var isFirstApi = false
    private var commentCount = 0
    private var isTranslateSuccess = false
    private lateinit var contentTranslate: ContentTranslate

    //common more
    private var isFirstMarkClick = false

    //comment
    private var commentMoreCount = 0
    private lateinit var commentList: ArrayList<Comments>

    private lateinit var commentIdList: ArrayList<Long>

    //hot content
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    private lateinit var hotContentAdapter: HotContentAdapter
    private lateinit var profile: Profile
    private lateinit var commentAdapter: CommentAdapter

    // Returns 1: follow artist needed, 2: login needed, 3: registration needed, 4: action allowed
    private fun onActionCheck(isNextStep: Boolean = true): Int {
        val statusGuide = when {
            isPreview || isLogin -> {
                if (isPreview) {
                    if (isNextStep) {
                        val dialog = CenterLoginOtherDialogFragment.newInstance(this)
                        dialog.show(supportFragmentManager, "login_other_simple")
                    }
                    2
                } else {
                    if (isMyArtist(unitId)) {
                        4
                    } else {
                        if (isNextStep) {
                            val intent = Intent(this, RegitActivity::class.java)
                            intent.putExtra("type", "3")
                            intent.putExtra("deepLinkUnitId", unitId)
                            // For unitId 5 and topicId 42 this builds
                            // "<scheme>://home/topic?unitId=5&id=42", so registration can return
                            // to this topic.
                            intent.putExtra("deepLinkUri", getString(me.brilelia.blip.R.string.str_app_scheme) +
                                    "://home/topic?unitId=$unitId&id=${data.topicId}")
                            startActivity(intent)
                        }
                        3
                    }
                }
            }
            // Reached only when not logged in and not in preview: without a social login the login
            // dialog is offered; with one, the follow-artist dialog (status 1).
            !isSocialLogin -> {
                if (isNextStep) {
                    val dialog = CenterLoginOtherDialogFragment.newInstance(this)
                    dialog.show(supportFragmentManager, "login_other_simple")
                }
                2
            }
            else -> {
                if (isNextStep) {
                    val dialog = CenterFollowArtistDialogFragment.newInstance(this)
                    dialog.show(supportFragmentManager, "follow_artist")
                }
                1
            }
        }
        return statusGuide
    }

    private val likeHandler = Handler(Looper.getMainLooper())
    private val likeRunnable: Runnable

    private fun onContentLikeFirst() {
        // Defaults to true when never stored; the flag is cleared before showing, so the dialog
        // appears at most once while the stored value lasts.
        val isNeedContentLike = Hawk.get("isFirstContentLike", true)
        if (isNeedContentLike) {
            Hawk.put("isFirstContentLike", false)
            val dialog = ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
            dialog.show(supportFragmentManager, "contentLikeFirst")
        }
    }

    private fun onMark() {
        // The icon's selected state is the source of truth: toggled first, then mapped to 1
        // (marked) or 0.
        binding.ivMark.isSelected = !binding.ivMark.isSelected
        val myPinState = if (binding.ivMark.isSelected) {
            1
        } else {
            0
        }

        data.myPinState = myPinState
        if (data.myPinState == 1) {
            presenter.contentMark(unitId, data.topicId)
            setFirebaseAnalyticsByArchive(contentType, dataType, -1, data.topicId, "archive", "detail", unitId=unitId)
        } else {
            presenter.contentMarkCancel(unitId, data.topicId)
            setFirebaseAnalyticsByArchive(contentType, dataType, -1, data.topicId, "unarchive", "detail", unitId=unitId)
        }
        isFirstMarkClick = true
        // A running animation is cancelled before visibilities change, so it does not keep playing
        // under the swapped views.
        if (binding.lavMark.isAnimating) {
            binding.lavMark.cancelAnimation()
        }
        binding.ivMark.visibility = if (myPinState == 1) View.VISIBLE else View.INVISIBLE
        binding.lavMark.visibility = if (myPinState == 1) View.INVISIBLE else View.VISIBLE
        if (myPinState == 1) {
            binding.lavMark.visibility = View.INVISIBLE
        }
    }


    override fun topicNext(data: TopicsData) {
        // Translation state is reset first so a new topic never shows the previous topic's
        // translated state.
        this.isTranslateSuccess = false
        contentTranslate.isTranslate = false
        binding.ivTranslate.isSelected = false
        getTopicParsing(data)
        this.data = data.item as TopicAOrB
        this.isFirstApi = true

        onDataSet()

        // isFirstApi was set just above, so likeRunnable is always scheduled, 1000 ms after the
        // data is shown.
        if (isFirstApi) {
            likeHandler.postDelayed(likeRunnable, 1000)
        }

        // Posted after onDataSet so receivers get the freshly parsed item.
        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data))

        //컨텐츠 itemView 내역 확인
        if (isLogin) {
            if (isMyArtist(unitId)) {
                presenter.contentView(
                    unitId = unitId,
                    contentId = this.topicId
                )
            }
        }
    }

    override fun shareUrlNext(data: ShareData) {
        // A null url keeps the previous shareUrl.
        data.url?.let {
            shareUrl = it
        }
    }


    override fun commentsNext(dataList: ArrayList<Comments>) {
        binding.rvComment.visibility = View.VISIBLE
        commentList.clear()
        commentIdList.clear()
        val parsing =
            getCommentParsing(dataList, commentIdList, unitId, "topic", topicId)

        // only the first 5 comments are shown
        val addList = ArrayList<Comments>()
        // Only the first 5 parsed comments are kept; 8 comments give 5 shown, and the more button
        // appears whenever at least one is shown.
        parsing.dataList.forEachIndexed { index, it ->
            if (index < 5) {
                addList.add(it)
            }
        }

        commentList.addAll(addList)

        commentIdList.addAll(parsing.idList)
        binding.clCommentMore.visibility =
            commentList.size.let {
                if (it > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        // Reads the lateinit data, so topicNext must have run before comments arrive, or this
        // throws.
        commentCount = data.commentCount

        //pre-heat commentMore
        commentMoreCount = 0
        // Each shown comment with replies starts its own reply load; commentMoreCount counts how
        // many were started.
        addList.forEach {
            if (it.childCount > 0) {
                commentMoreCount++
                commentItemMoreClick(it.commentId)
            }
        }

        // The adapter is refreshed here only when no reply load was started.
        if (commentMoreCount == 0) {
            commentAdapter.notifyDataSetChanged()
        }
    }



    override fun hotContentsNext(dataList: ArrayList<ArchiveData>) {
        hotContentData.contentList.clear()
        hotContentIdList.clear()
        val collections = ArrayList<CollectionsData>()
        val topics = ArrayList<TopicsData>()
        val radars = ArrayList<RadarsData>()
        val cheers = ArrayList<FanLogData>()
        getHotContentsParsing(dataList, contentType, topicId, collections, topics, radars, cheers)

        // Shuffling before taking index 0 picks one random collection and one random topic.
        collections.shuffle()
        topics.shuffle()
        radars.shuffle()
        cheers.shuffle()

        if (collections.size > 0) {
            hotContentData.contentList.add(ArchiveData(100, collections[0]))
        }
        if (topics.size > 0) {
            hotContentData.contentList.add(ArchiveData(200, topics[0]))
        }

        // at most 3 fan logs and 3 radars
        cheers.forEachIndexed { index, it ->
            if (index < 3) {
                hotContentData.contentList.add(ArchiveData(700, it))
            } else {
                // This return only skips the current element; the loop still visits the rest of
                // the list.
                return@forEachIndexed
            }
        }

        radars.forEachIndexed { index, it ->
            if (index < 3) {
                hotContentData.contentList.add(ArchiveData(300, it))
            } else {
                return@forEachIndexed
            }
        }

        // A final shuffle mixes the types so their order varies on each load.
        hotContentData.contentList.shuffle()

        setHotContentsParsing(hotContentData.contentList, hotContentIdList, unitId)

        // An empty result leaves clHot as it was; it is never hidden here.
        if (hotContentData.contentList.size > 0) {
            binding.clHot.visibility = View.VISIBLE
            hotContentAdapter.notifyDataSetChanged()
        }
    }

}

package me.brilelia.blip.view

import android.content.Intent
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogRecommendFollowAdapter
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.databinding.ActivityFanlogDetailBinding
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
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.FanLogDetailImageClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.FanLogDetailPresenter
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.setFanLogTranslate
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import org.greenrobot.eventbus.EventBus

class FanLogDetailActivity : BaseActivityV2<ActivityFanlogDetailBinding>(),
    FanLogDetailContract.View, FanLogRecommendClickListener, FanLogDetailImageClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    TextViewClickMovementHashtag.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener, CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener {
    /**
     * Translation state for the main fan log, kept apart from contentTranslateHot, which covers
     * the hot content list.
     */
    private lateinit var contentTranslate: ContentTranslate
    private lateinit var contentTranslateHot: ContentTranslate
    private lateinit var data: FanLogData
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
    private lateinit var fanLogRecommendFollowList: ArrayList<Profile>
    private lateinit var hotContentAdapter: HotContentAdapter
    private lateinit var hotContentData: HotContentData
    /**
     * unitId is sent with follow requests and passed to the schedule screen.
     */
    private var unitId = 0

    /**
     * Forwarded to ScheduleDetailActivity as the "isHot" extra.
     */
    private var isHot = false
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    private var isTranslateSuccess = false
    private var isTranslateHotSuccess = false

    private lateinit var mediaList: ArrayList<Media>
    private lateinit var presenter: FanLogDetailPresenter
    private lateinit var profile: Profile

    /**
     * Each result is matched to its hot content entry by content id and namespace key, and the
     * cast assumes that entry is an ArchiveData holding the model for that namespace.
     */
    override fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>) {
        loading(false)
        // An empty result only hides loading and leaves the hot translation state and the toggle
        // unchanged.
        if (dataList.size > 0) {
            for (result in dataList) {
                // Namespace: 100 collection, 200 topic, 300 radar, 700 fan log
                when (result.namespace) {
                    100 -> {
                        val index =
                            getArchiveIndex(result.contentId, hotContentIdList, "collection")
                        val archiveData = hotContentData.contentList[index] as ArchiveData
                        val data = archiveData.item as CollectionsData
                        Dlog.e("data: $data")
                        data.titleTranslate = result.text
                    }
                    200 -> {
                        val index = getArchiveIndex(result.contentId, hotContentIdList, "topic")
                        val archiveData = hotContentData.contentList[index] as ArchiveData
                        val data = archiveData.item as TopicsData
                        Dlog.e("data: $data")
                        // Topic types other than 20, 21 and 10 get no translated title.
                        when (data.type) {
                            20 -> {
                                val topic = data.item as TopicPoll
                                topic.titleTranslate = result.text
                            }
                            21 -> {
                                val topic = data.item as TopicTalk
                                topic.titleTranslate = result.text
                            }
                            10 -> {
                                val topic = data.item as TopicAOrB
                                topic.titleTranslate = result.text
                            }
                        }
                    }
                    300 -> {
                        val index = getArchiveIndex(result.contentId, hotContentIdList, "radar")
                        val archiveData = hotContentData.contentList[index] as ArchiveData
                        val data = archiveData.item as RadarsData
                        Dlog.e("data: $data")
                        val title = data.title
                        val content = data.content
                        // A radar has one translated field: the title when it is non-empty,
                        // otherwise the content, and neither when both are empty.
                        if (title.isNotEmpty()) {
                            data.titleTranslate = result.text
                        } else if (content.isNotEmpty()) {
                            data.contentTranslate = result.text
                        }
                    }
                    700 -> {
                        val index =
                            getArchiveIndex(result.contentId, hotContentIdList, "fanLog")
                        val archiveData = hotContentData.contentList[index] as ArchiveData
                        val data = archiveData.item as FanLogData
                        Dlog.e("data: $data")
                        data.contentsTranslate = result.text
                    }
                }
            }

            // The flags are set and the adapter refreshed once, after every result has been
            // written into the list.
            isTranslateHotSuccess = true
            contentTranslateHot.isTranslate = true
            hotContentAdapter.notifyDataSetChanged()
            // The toggle's selected state follows the hot translation flag, so it turns on only
            // after a non-empty result.
            binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate
        }
    }

    /**
     * The server's like state and count overwrite the held fan log, so later renders and the
     * posted event carry the new values.
     */
    override fun contentLikeNext(data: ContentLikeData, contentId: Long) {
        this.data.myLikeState = data.myLikeState
        this.data.likeCount = data.likeCount

        // Any non-zero myLikeState counts as liked for both like icons.
        binding.ivLike.isSelected = data.myLikeState != 0
        binding.ivLikeBottom.isSelected = data.myLikeState != 0
        binding.tvLikeCount.text = data.likeCount.toLong().getNumberComma()

        // Other screens receive the same updated FanLogData instance through EventBus.
        EventBus.getDefault().post(FanLogDetailEvent(this.data))
    }

    override fun contentTranslateDetailNext(
        dataList: ArrayList<String>,
        langCode: String,
        contentId: Long
    ) {
        loading(false)
        // An empty list leaves isTranslateSuccess false and does not re-render.
        if (dataList.size > 0) {
            setFanLogTranslate(dataList, langCode, data)
            isTranslateSuccess = true
            contentTranslate.isTranslate = true
            // The screen is rebuilt from data, which setFanLogTranslate has just updated.
            onDataSet()
        }
    }

    override fun scheduleNext(data: ScheduleData) {
        // The schedule is parsed before it is put into the intent, so the detail screen receives
        // the parsed object.
        getScheduleParsing(data, getScheduleTagId())
        val intent = Intent(this, ScheduleDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLog")
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    override fun noticeNext(data: NoticesData) {
        getNoticeParsing(data)
        val intent = Intent(this, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLogChallenge")
        startActivity(intent)
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "follow" -> {
                loading(false)
                onToastCustom(data.message)
                when (data.code) {
                    // On 409 a second toast is chosen by isUserFollowing, so the user sees the
                    // follow or unfollow confirmation text.
                    409 -> {
                        onToastCustom(
                            if (type.isUserFollowing) {
                                getString(R.string.str_follow_user_ok_message)
                            } else {
                                getString(R.string.str_follow_user_cancel_message)
                            }
                        )
                    }
                }
            }
            else -> {
                loading(false)
                onToastCustom(data.message)
                when (data.code) {
                    // These codes restart from SplashActivity, and finishAffinity closes every
                    // activity of this task below it.
                    401, 465, 466 -> {
                        val intent = Intent(this, SplashActivity::class.java)
                        startActivity(intent)
                        finishAffinity()
                    }
                    // Every code other than 401, 465 and 466 closes only this screen after the
                    // toast.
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

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun fanLogRecommendProfileClick(contentId: Long, userId: String) {
        // There is no early exit, so every profile whose userId matches is opened.
        for (item in fanLogRecommendFollowList) {
            if (item.userId == userId) {
                profileItemClick(item, "fanLogUserRecommendation")
            }
        }
    }

    override fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean) {
       // Following works only when onActionCheck() returns 4 and the user is not in a block
       // period. Otherwise the click is ignored without feedback.
       if (onActionCheck() == 4) {
            if (!isBlockPeriod()) {
                for (item in fanLogRecommendFollowList) {
                    if (item.userId == userId) {
                        // The follow state is changed and shown before the request is sent and is
                        // not reverted here if the request fails.
                        item.userFollowing = isFollow
                        setFirebaseAnalyticsByUserFollowStatusButtonPressed(
                            if (isFollow) {
                                "follow"
                            } else {
                                "unfollow"
                            },
                            "fanLogUserRecommendation"
                        )

                        fanLogRecommendFollowAdapter.notifyDataSetChanged()

                        if (isFollow) {
                            presenter.follow(unitId, item.userId)
                            // Only the first matching profile is updated and requested.
                            return
                        } else {
                            presenter.unFollow(unitId, item.userId)
                            return
                        }
                    }
                }
            }
        }
    }

    override fun imageItemClick(position: Int) {
        onImagePage(position)
    }

    /**
     * Holds the address chosen on the last long press so the save dialog callback can use it.
     */
    private var imageUrl = ""
    override fun imageItemLongClick(position: Int) {
        // Positions outside mediaList are ignored.
        if (mediaList.size > position) {
            val image = mediaList[position].image
            Dlog.e("image: $image")
            if (image != null) {
                // A non-empty path is used as is, and a fileId is only a fallback appended to the
                // image URL resource. With neither, no dialog opens.
                if (!image.path.isNullOrEmpty()) {
                    imageUrl = image.path!!
                    onImageSaveDialog()
                } else if (image.fileId != null) {
                    imageUrl = getString(R.string.url_image_file) + image.fileId
                    onImageSaveDialog()
                }
            }
        }
    }

    /**
     * contentId is not used, and onShare decides what is shared.
     */
    override fun shareClick(contentId: Long) {
        onShare()
    }
}

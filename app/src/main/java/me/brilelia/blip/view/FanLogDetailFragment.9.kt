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
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.scheduleTagId
import me.brilelia.blip.util.setFanLogTranslate
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import org.greenrobot.eventbus.EventBus

/**
 * Detail screen for one fan log. It is the presenter's view and the listener for its adapters and
 * dialogs, so each callback below runs on this fragment's state.
 */
class FanLogDetailFragment : BaseFragmentV2<ActivityFanlogDetailBinding>(),
    FanLogDetailContract.View,
    FanLogRecommendClickListener,
    FanLogDetailImageClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    TextViewClickMovementHashtag.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener {

    private lateinit var presenter: FanLogDetailPresenter

    var unitId: Int = 0
    private var profile: Profile? = null

    private var isHot = false
    private var isTranslateSuccess = false
    private var isTranslateHotSuccess = false

    private lateinit var contentTranslate: ContentTranslate
    private lateinit var contentTranslateHot: ContentTranslate
    private lateinit var data: FanLogData
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentAdapter: HotContentAdapter
    private lateinit var fanLogRecommendFollowList: ArrayList<Profile>
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
    private lateinit var mediaList: ArrayList<Media>
    private lateinit var imageUrl: String
    private lateinit var hotContentIdList: ArrayList<IdAndType>

    /**
     * 팬로그 핫 컨텐츠 번역 요청 후 결과 전달
     */
    override fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>) {
        // Loading is hidden even when the list is empty. In that case no flag changes and the hot
        // toggle stays unselected.
        loading(false)
        if (dataList.size > 0) {
            var arrayIndex = 0
            for (translate in dataList) {
                when (translate.namespace) {
                    100 -> {
                        // Hot translations arrive as a flat list. getArchiveIndex turns contentId
                        // plus the "collection" tag into a position in hotContentData.contentList,
                        // using hotContentIdList for the lookup. The casts assume that entry is an
                        // ArchiveData whose item type matches the namespace.
                        arrayIndex = getArchiveIndex(translate.contentId, hotContentIdList, "collection")
                        val titleTranslate = (((hotContentData.contentList[arrayIndex]) as ArchiveData).item as CollectionsData)
                        Dlog.e("data: $titleTranslate")
                        titleTranslate.titleTranslate = translate.text
                    }
                    200 -> {
                        arrayIndex = getArchiveIndex(translate.contentId, hotContentIdList, "topic")
                        val titleTranslate = (((hotContentData.contentList[arrayIndex]) as ArchiveData).item as TopicsData)
                        Dlog.e("data: $titleTranslate")
                        // Only topic types 10, 20 and 21 take a translation. Any other type leaves
                        // the topic untranslated without error.
                        when (titleTranslate.type) {
                            10 -> (titleTranslate.item as TopicAOrB).titleTranslate = translate.text
                            20 -> (titleTranslate.item as TopicPoll).titleTranslate = translate.text
                            21 -> (titleTranslate.item as TopicTalk).titleTranslate = translate.text
                        }
                    }
                    300 -> {
                        arrayIndex = getArchiveIndex(translate.contentId, hotContentIdList, "radar")
                        val titleTranslate = (((hotContentData.contentList[arrayIndex]) as ArchiveData).item as RadarsData)
                        Dlog.e("data: $titleTranslate")
                        val title = titleTranslate.title
                        val content = titleTranslate.content
                        // Each radar entry fills only one field. The text goes to the title when
                        // the title is non-empty, and to the content only when the title is empty.
                        when {
                            title.isNotEmpty() -> titleTranslate.titleTranslate = translate.text
                            content.isNotEmpty() -> titleTranslate.contentTranslate = translate.text
                        }
                    }
                    700 -> {
                        arrayIndex = getArchiveIndex(translate.contentId, hotContentIdList, "fanLog")
                        val titleTranslate = (((hotContentData.contentList[arrayIndex]) as ArchiveData).item as FanLogData)
                        Dlog.e("data: $titleTranslate")
                        titleTranslate.contentsTranslate = translate.text
                    }
                }
            }
            // These are set once, after all entries are applied, so the toggle is selected only
            // after a non-empty result.
            isTranslateHotSuccess = true
            contentTranslateHot.isTranslate = true
            hotContentAdapter.notifyDataSetChanged()
            binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate
        }
    }

    /**
     * 좋아요 결과 전달
     */
    override fun contentLikeNext(data: ContentLikeData, contentId: Long) {
        // Inside this method, "data" is the server result and "this.data" is the shown fan log.
        // The local copy is updated first, so the posted event carries the new like state.
        this.data.myLikeState = data.myLikeState
        this.data.likeCount = data.likeCount
        // A myLikeState of 0 means not liked. Any other value selects both like buttons.
        binding.ivLike.isSelected = data.myLikeState != 0
        binding.ivLikeBottom.isSelected = data.myLikeState != 0
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())
        EventBus.getDefault().post(FanLogDetailEvent(this.data))
    }

    /**
     * 팬로그 번역 결과 전달
     */
    override fun contentTranslateDetailNext(dataList: ArrayList<String>, langCode: String, contentId: Long) {
        loading(false)
        if (dataList.size > 0) {
            // The translated strings are written into data. onDataSet then redraws from it.
            setFanLogTranslate(dataList, langCode, data)
            isTranslateSuccess = true
            contentTranslate.isTranslate = true
            onDataSet()
        }
    }

    /**
     * 팬로그 스케줄 상세 이동 결과 전달
     */
    override fun scheduleNext(data: ScheduleData) {
        getScheduleParsing(data, scheduleTagId)
        val intent = Intent(mContext, ScheduleDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLog")
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    /**
     * 팬로그 챌린지 공지 상세 이동 결과 전달
     */
    override fun noticeNext(data: NoticesData) {
        getNoticeParsing(data)
        val intent = Intent(mContext, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLogChallenge")
        startActivity(intent)
    }

    /**
     * 프레젠터에서 진행 로딩 콜백
     * @param isShow : 로딩 가시 여부
     */
    override fun loading(isShow: Boolean) { if (isShow) onShowLoading(mContext) else onHideLoading() }

    /**
     * 프레젠터에서 에러 결과 콜백
     * @param data : 에러 내용[code, message]
     * @param type : 요청 데이터 type
     */
    override fun error(data: ErrorData, type: ErrorType) {
        // Follow errors never leave the screen. A 409 shows a second toast after the server
        // message, chosen by type.isUserFollowing.
        if (type.type == "follow") {
            loading(false)
            onToastCustom(data.message)
            if (data.code == 409) {
                onToastCustom(getString(if (type.isUserFollowing) R.string.str_follow_user_ok_message else R.string.str_follow_user_cancel_message))
            } else when (data.code) {}
        } else {
            loading(false)
            onToastCustom(data.message)
            when (data.code) {
                // These codes restart from SplashActivity. finishAffinity closes every activity of
                // this task below it as well.
                401, 465, 466 -> {
                    startActivity(Intent(mContext, SplashActivity::class.java))
                    activity?.finishAffinity()
                }
                500 -> {
                    moveBack()
                }
                // A 412 keeps the user on this screen. 500 and every unlisted code go back.
                412 -> onNewToastCustom(getString(R.string.fanlog_delete_toast))
                else -> {
                    moveBack()
                }
            }
        }
    }

    /**
     * 프레젠터에서 크래시 발생 콜백
     */
    override fun crash() { loading(false) }

    /**
     * 프레젠터에서 지연 전달 콜백
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * 팬로그 상세 팔로우 유저 추천 프로필 이미지 선택
     */
    override fun fanLogRecommendProfileClick(contentId: Long, userId: String) {
        // There is no break, so if userId appears more than once, profileItemClick runs for each
        // match.
        for (profile in fanLogRecommendFollowList) {
            if (profile.userId == userId) {
                profileItemClick(profile, "fanLogUserRecommendation")
            }
        }
    }

    /**
     * 팬로그 상세 팔로우 유저 추천 팔로우 버튼 선택
     */
    override fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean) {
        // Clicks are silently ignored unless onActionCheck() returns 4 and no block period
        // applies.
        if (onActionCheck() == 4 && !isBlockPeriod()) {
            for (profile in fanLogRecommendFollowList) {
                if (profile.userId == userId) {
                    // The flag and the list are updated before the request is sent. Only the first
                    // matching profile is changed.
                    profile.isUserFollowing = isFollow
                    setFirebaseAnalyticsByUserFollowStatusButtonPressed(if (isFollow) "follow" else "unfollow", "fanLogUserRecommendation")
                    fanLogRecommendFollowAdapter.notifyDataSetChanged()
                    if (isFollow) presenter.follow(unitId, profile.userId) else presenter.unFollow(unitId, profile.userId)
                    break
                }
            }
        }
    }

    /**
     * 팬로그 상세 이미지영역 아이템 선택
     */
    override fun imageItemClick(position: Int) { onImagePage(position) }

    /**
     * 팬로그 상세 이미지영역 아이템 롱클릭
     */
    override fun imageItemLongClick(position: Int) {
        // Positions at or past the end of mediaList are ignored.
        if (mediaList.size > position) {
            val image = mediaList[position].image
            Dlog.e("image: $image")
            if (image != null) {
                val path = image.path
                // A non-empty path is used as-is. Otherwise the url_image_file prefix is joined
                // with fileId. If the image is null, or both path and fileId are missing, no
                // dialog opens.
                if (!path.isNullOrEmpty()) {
                    imageUrl = path
                    onImageSaveDialog()
                } else {
                    image.fileId?.let {
                        imageUrl = getString(R.string.url_image_file) + it
                        onImageSaveDialog()
                    }
                }
            }
        }
    }

    override fun shareClick(contentId: Long) { onShare() }

}

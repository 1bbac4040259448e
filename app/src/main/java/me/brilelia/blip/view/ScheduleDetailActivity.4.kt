package me.brilelia.blip.view

import android.view.View
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CollectionImageFullAdapter
import me.brilelia.blip.adapter.ContentMediaAdapter
import me.brilelia.blip.databinding.ActivityScheduleDetailBinding
import me.brilelia.blip.dialog.AppShareDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentScheduleMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.ScheduleFanLogKeepDialogFragment
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.listener.ContentMediaMessageClickListener
import me.brilelia.blip.listener.FanLogContentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.ScheduleAlarmClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.ContentMediaImage
import me.brilelia.blip.model.ContentMediaMessage
import me.brilelia.blip.model.ContentMediaVideo
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.presenter.ScheduleDetailPresenter
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2

class ScheduleDetailActivity : BaseActivityV2<ActivityScheduleDetailBinding>(),
    ScheduleDetailContract.View,
    ContentScheduleMoreReportDialogFragment.MoreClickListener,
    ScheduleAlarmClickListener,
    ContentMediaMessageClickListener,
    ContentMediaClickListener,
    CollectionImageFullClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    FanLogContentClickListener,
    TodayMainPopularScheduleClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    ShareCardResultListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    ScheduleFanLogKeepDialogFragment.ScheduleFanLogKeepClickListener,
    AppShareDialogFragment.AppShareClickListener,
    CheeringBannerListener{

    private lateinit var collectionDetailList: ArrayList<Media>
    private lateinit var collectionImageFullAdapter: CollectionImageFullAdapter
    private lateinit var contentMediaAdapter: ContentMediaAdapter
    private lateinit var contentMediaMessage: ContentMediaMessage
    private lateinit var imageUrlList: ArrayList<String>
    private var isAllVisible = false
    private var isTapTooltip = false

    private var onClickIvDown: View.OnClickListener? = null
    private var onClickIvMore: View.OnClickListener? = null
    private var onClickIvShare: View.OnClickListener? = null
    private var onClickIvTranslate: View.OnClickListener? = null
    private var onClickClFanLogWrite: View.OnClickListener? = null
    private var onClickClFanLogKeep: View.OnClickListener? = null

    internal lateinit var presenter: ScheduleDetailPresenter

    internal var unitId = 0
    internal lateinit var scheduleData: ScheduleData
    private var where: String? = null

    private fun onDataSet() {
        // The list is rebuilt on every call, so earlier URLs never remain.
        imageUrlList = ArrayList()
        scheduleData.contents?.let {
            var index = 0
            for (data in it) {
                if (data.type == "I") {
                    // Entries typed "I" must carry a ContentMediaImage, or this cast throws
                    // ClassCastException.
                    val image = data.item as ContentMediaImage

                    // A non-empty path takes priority over the file id. When neither exists, an
                    // empty string is still added, so each image entry keeps its place in
                    // imageUrlList.
                    val url = if (!image.image.path.isNullOrEmpty()) {
                        image.image.path!!
                    } else if (image.image.fileId != null) {
                        getString(R.string.url_image_file) + image.image.fileId
                    } else {
                        ""
                    }

                    imageUrlList.add(url)

                    // Only "I" entries advance this counter, so for contents [I, V, I] it reaches
                    // 2 and the flag becomes true. This method only ever sets the flag to true and
                    // never clears it.
                    index++
                    if (index > 1) {
                        isAllVisible = true
                    }
                }
            }
        }

        val contents = scheduleData.contents ?: arrayListOf()
        val message = scheduleData.message ?: ""
        // The title is shown only when there are no contents and the message is null or empty. In
        // every other case the raw message is used, and it may still be null.
        val defaultMessage = if (contents.size == 0 && message.isEmpty()) {
            scheduleData.title
        } else {
            scheduleData.message
        }
        contentMediaMessage.message = defaultMessage

        contentMediaAdapter.holderScheduleData = scheduleData
        contentMediaAdapter.holderContentMediaMessage = contentMediaMessage
        // When contents is null, an empty list is given so the adapter never holds null.
        contentMediaAdapter.list = scheduleData.contents ?: arrayListOf()
        contentMediaAdapter.notifyDataSetChanged()

        // 꽉찬화면에서 보여주는 이미지
        collectionDetailList.clear()
        // Unlike imageUrlList, this list holds both images and videos in content order, and other
        // types are skipped. Its size can therefore differ from the image count.
        scheduleData.contents?.let {
            for (data in it) {
                if (data.type == "I") {
                    val image = data.item as ContentMediaImage
                    val media = Media(
                        "I",
                        image.image,
                        null,
                        0,
                        null,
                        null
                    )
                    collectionDetailList.add(media)
                } else if (data.type == "V") {
                    val video = data.item as ContentMediaVideo
                    val media = Media(
                        "V",
                        video.image,
                        video.path,
                        0,
                        null,
                        null
                    )
                    collectionDetailList.add(media)
                }
            }
        }
        collectionImageFullAdapter.notifyDataSetChanged()
        // The total comes from the image and video list. The current page is reset to "1" every
        // time the data is set.
        binding.tvTotalPage.text = collectionDetailList.size.toString()
        binding.tvNowPage.text = "1"

        val likeYn = scheduleData.myLikeState == 1
        setLikeView(likeYn, scheduleData.likeCount)
        binding.likeLay.setOnClickListener {
            // The like state is read again on each tap instead of using likeYn from setup, so the
            // toggle follows whatever scheduleData holds at that moment.
            val currentLikeYn = scheduleData.myLikeState == 1
            val newLikeYn = !currentLikeYn
            presenter.setLike(newLikeYn, unitId, scheduleData.scheduleId)
        }
    }

    private fun setLikeView(likeYn: Boolean, likeCount: Int) {
        // likeYn : 좋아요 여부, likeCount : 좋아요 개수
        val likeIcon = if (likeYn) R.drawable.blip_common_btn_like_on else R.drawable.blip_common_btn_like_off
        binding.ivLike.setImageResource(likeIcon)
        // The count is shown exactly as passed in, with no formatting.
        binding.tvLike.text = "$likeCount"
    }

    private fun onClick() {
        binding.apply {
            ivBack.setOnClickListener {
                onBackProcess()
            }

            ivCloseFull.setOnClickListener {
                onBackProcess()
            }

            ivDown.setOnBlockClick(onClickIvDown)
            ivMore.setOnBlockClick(onClickIvMore)
            ivShare.setOnBlockClick(onClickIvShare)
            ivTranslate.setOnBlockShortClick(onClickIvTranslate)

            tvMessage.setOnClickListener {
                isTapTooltip = true
                onToolTipHide()
            }

            ivClose.setOnClickListener {
                group.visibility = View.GONE
            }

            cvVote.setOnClickListener {
            }

            tvVote.setOnBlockClick {
                // When the screen was opened with "votePick", tapping just closes it instead of
                // opening the vote page.
                if (where == "votePick") {
                    finish()
                } else {
                    // 스케줄 이벤트 있는 경우 투표하기로 보내도록
                    val scheme = "${getString(R.string.str_app_scheme)}://votePage?section=${scheduleData.event?.category ?: 0}"
                    // A missing event makes the id 0, so nothing happens. In that case the
                    // category in the scheme also falls back to 0.
                    if ((scheduleData.event?.id ?: 0L) > 0L) {
                        onDeepLinkData(getDeepLinkType(scheme, this@ScheduleDetailActivity), 1)
                    }
                }
            }

            clFanLogWrite.setOnBlockClick(onClickClFanLogWrite)
            clFanLogKeep.setOnBlockClick(onClickClFanLogKeep)
        }
    }

}

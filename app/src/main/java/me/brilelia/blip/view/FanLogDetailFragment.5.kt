package me.brilelia.blip.view

import android.view.View
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogDetailImageAdapter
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
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.FanLogDetailImageClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getChallengeTitleByLanguage
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.removeCombiningMarks
import me.brilelia.blip.util.setHashtag
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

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
    private lateinit var contentTranslate: ContentTranslate
    /**
     * Passed to both quest loading and openQuest when the challenge title is tapped.
     */
    var unitId = 0
    private lateinit var fanLogDetailImageAdapter: FanLogDetailImageAdapter
    private var isAllVisible = false
    private lateinit var profile: Profile
    private lateinit var data: FanLogData
    private lateinit var mediaList: ArrayList<Media>
    private lateinit var imageUrlList: ArrayList<String>

    companion object

    /**
     * Fills the detail screen views from the loaded fan log data: author, images, schedule,
     * text, likes, comments, challenge and quest sections.
     */
    private fun onDataSet() {
        // A post by a blocked author shows a toast and navigates back instead of staying on the
        // detail screen.
        if (data.author?.isBlocked == true) {
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            moveBack()
        }
        // Cleared first so that calling this again does not append the same images twice. Each
        // image is wrapped with media type "I", which is the only type the URL loop further down
        // collects.
        mediaList.clear()
        data.images?.let {
            it.forEach { item ->
                mediaList.add(Media("I", item, null, null, "", null))
            }
        }
        binding.clPrivate.visibility = if (data.accessLevel == 0) View.GONE else View.VISIBLE
        binding.ivShare.visibility = if (data.accessLevel == 1) View.GONE else View.VISIBLE
        binding.ivProfile.loadImageCircle(
            data.author?.image,
            noneFace(),
            noneFace()
        )
        binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
        binding.tvName.text = (data.author?.nicknameLtr ?: "").removeCombiningMarks()
        binding.tvDate.text = data.getDisplayTimeDetail()

        binding.tvFollow.visibility = if (data.author?.userId != profile.userId) View.VISIBLE else View.GONE
        val follow = data.author?.isUserFollowing ?: false
        binding.tvFollow.isSelected = follow
        binding.tvFollow.text = getString(if (follow) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)


        // Every image container is hidden before one is chosen for the current count. A reload
        // with a different number of images then never leaves an earlier layout visible.
        binding.clImage.visibility = View.GONE
        binding.cvMain1.visibility = View.GONE
        binding.cvMain2.visibility = View.GONE
        binding.cvMain3.visibility = View.GONE
        binding.clScheduleData.visibility = View.GONE
        if ((data.images?.size ?: 0) > 0) {
            binding.clImage.visibility = View.VISIBLE
            val images = data.images ?: arrayListOf()
            when {
                data.images?.size == 1 -> {
                    binding.cvMain1.visibility = View.VISIBLE
                    // The target width is the device width minus 70dp, and the height keeps the
                    // original aspect ratio. For example, with a 1080x1350 original and a 1000px
                    // width, per = 1.08 and the height is 1250. A missing size gives 0/0 = NaN,
                    // which toInt() turns into a height of 0.
                    val width = (getDeviceWidth(1f, mContext) - dp2px(70f, mContext)).toInt()
                    val resolution = images[0]
                    val originWidth = resolution.size?.get(0) ?: 0
                    val originHeight = resolution.size?.get(1) ?: 0
                    val per = originWidth / width.toFloat()
                    val height = originHeight / per
                    binding.ivMain.layoutParams.height = height.toInt()
                    // isSize is a nullable Boolean. Null is loaded the same way as true, with the
                    // width limit; only an explicit false uses loadImageSize.
                    when (resolution.isSize) {
                        true -> binding.ivMain.loadImageSizeWidth(
                            resolution,
                            0,
                            thumb150(),
                            width
                        )

                        false -> binding.ivMain.loadImageSize(resolution, 0, thumb150())
                        else -> {
                            binding.ivMain.loadImageSizeWidth(
                                resolution,
                                0,
                                thumb150(),
                                width
                            )
                        }
                    }
                }

                // Two images fill the left-top and right-top cells.
                data.images?.size == 2 -> {
                    binding.cvMain2.visibility = View.VISIBLE
                    binding.ivMainLeftBottom.visibility = View.GONE
                    binding.clRight.visibility = View.VISIBLE
                    binding.ivMainRightTop.visibility = View.VISIBLE
                    binding.ivMainRightBottom.visibility = View.GONE
                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                }

                // Three images use one left cell and a stacked right column.
                data.images?.size == 3 -> {
                    binding.cvMain2.visibility = View.VISIBLE
                    binding.ivMainLeftBottom.visibility = View.GONE
                    binding.clRight.visibility = View.VISIBLE
                    binding.ivMainRightTop.visibility = View.VISIBLE
                    binding.ivMainRightBottom.visibility = View.VISIBLE
                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                    onLoadImage(2, binding.ivMainRightBottom)
                }

                // Four images form a 2x2 grid, with indices 0 to 3 in reading order.
                data.images?.size == 4 -> {
                    binding.cvMain2.visibility = View.VISIBLE
                    binding.ivMainLeftBottom.visibility = View.VISIBLE
                    binding.clRight.visibility = View.VISIBLE
                    binding.ivMainRightTop.visibility = View.VISIBLE
                    binding.ivMainRightBottom.visibility = View.VISIBLE
                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                    onLoadImage(2, binding.ivMainLeftBottom)
                    onLoadImage(3, binding.ivMainRightBottom)
                }

                else -> {
                    // Five or more images leave the fixed cells for the adapter-backed cvMain3.
                    binding.cvMain3.visibility = View.VISIBLE
                    fanLogDetailImageAdapter.notifyDataSetChanged()
                }
            }
        }
        if (data.scheduleData != null) {
            binding.clScheduleData.visibility = View.VISIBLE
            // Only type ids 1 to 8 have an icon. Any other id leaves ivCategory unchanged.
            when (data.scheduleData!!.typeId) {
                1 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
                2 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_official)
                3 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy)
                4 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
                5 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)
                6 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)
                7 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
                8 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)
            }
            binding.tvTitle.text = contentTranslate.isTranslate.getTranslateText(
                data.scheduleData!!.titleTranslate, data.scheduleData!!.title
            )
            // For schedule posts this overwrites the author date set above with the schedule's
            // start and end time. extField's value is appended after a comma when present.
            binding.tvDate.text = data.scheduleData!!.getStartAndEndTime().let {
                val extText = data.scheduleData!!.extField?.value
                if (extText != null) "$it, $extText" else it
            }
            binding.tvMember.visibility =
                if (data.scheduleData!!.getMembersString().isEmpty()) View.GONE else View.VISIBLE
            binding.tvMember.text = data.scheduleData!!.getMembersString()
        }
        // contentTranslate.isTranslate chooses between the translated and the original text.
        // tvTranslate below shows the label for switching to the other one.
        val contents = contentTranslate.isTranslate.getTranslateText(
            data.contentsTranslate, data.contents
        )
        binding.tvDesc.setTextEmptyCheck(
            contents, "", false
        )
        // Hashtag handling is attached after the text is set, with this fragment receiving hashtag
        // clicks.
        binding.tvDesc.setHashtag(
            contentsText = contents,
            context = mContext,
            onTextViewClickMovementListener = this
        )
        binding.tvTranslate.text =
            if (contentTranslate.isTranslate) getString(R.string.str_translate_original) else getString(
                R.string.str_translate_translate
            )
        binding.tvDisplayTime.setTextEmptyCheck(data.getDisplayTimeDetail(), "", true)
        binding.ivLike.isSelected = data.myLikeState == 1
        binding.ivLikeBottom.isSelected = data.myLikeState == 1
        binding.tvLikeCount.text = data.likeCount.toLong().getNumberComma()
        binding.tvCommentCount.text = data.commentCount.toLong().getNumberComma()
        // commentCount is used both to choose the plural form and as the number in the text.
        binding.tvTotal.text =
            resources.getQuantityString(R.plurals.str_comment_reply_total, data.commentCount, data.commentCount)
        isAllVisible = false
        var imageCount = 0
        // Rebuilt on every call from mediaList, in the same order as the images.
        imageUrlList = arrayListOf()
        mediaList.forEach { media ->
            if (media.mediaType == "I") {
                media.image?.also { image ->
                    imageUrlList.add(
                        if (image.path.isNullOrEmpty()) {
                            image.fileId?.let {
                                getString(R.string.url_image_file) + it
                            } ?: ""
                        } else {
                            image.path!!
                        }
                    )
                    imageCount += 1
                    // isAllVisible becomes true only when more than one image was collected.
                    if (imageCount > 1) {
                        isAllVisible = true
                    }
                }
            }
        }

        binding.clChallenge.visibility = if (data.challenge != null) View.VISIBLE else View.GONE
        data.challenge?.let { challenge ->
            binding.tvChallengeTitle.text = challenge.mainTitle
            binding.tvCount.text = getString(R.string.challenge_select_day_button, challenge.day)
            // image may be null. The image card shows when it exists, and the title-only card
            // shows when it does not.
            challenge.image.let {
                binding.cvChallengeAdd.visibility =
                    if (it != null) View.VISIBLE else View.GONE
                binding.ivChallengeMain.loadImage(
                    it,
                    thumb150(),
                    thumb150()
                )
                binding.cvChallengeTitleAdd.visibility =
                    if (it == null) View.VISIBLE else View.GONE
                binding.tvQuestion.text = challenge.getChallengeTitleByLanguage()
            }
        }
        // Set again on each call, replacing the previous listener. It reads data at click time,
        // not at bind time.
        binding.clChallengeTitle.setOnClickListener {
            data.challenge?.also { challenge ->
                if (BaseApplication.getInstance().isEmptyQuestList()) {
                    // Quest list not loaded yet: fetch it first, then open the challenge's quest
                    getPlayPresenter().getQuestList(unitId) {
                        // Looked up only after getQuestList's callback runs, so the freshly loaded
                        // list is searched. If the challenge has no matching quest, nothing opens.
                        BaseApplication.getInstance().getChallengeTargetQuest(challenge.id)?.also { quest ->
                            (requireActivity() as FanLogContainActivity).openQuest(quest, unitId)
                        }
                    }
                } else {
                    BaseApplication.getInstance().getChallengeTargetQuest(challenge.id)?.also {
                        (requireActivity() as FanLogContainActivity).openQuest(it, unitId)
                    }
                }
            }
        }

        binding.tvQuestTitle.text = data.questName
        // The quest title card is hidden whenever a challenge is present, even if questName is
        // set.
        binding.cvQuestTitle.visibility =
            if (data.questName.isNullOrEmpty() || data.challenge != null) View.GONE else View.VISIBLE
    }

}

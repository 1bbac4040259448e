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
import me.brilelia.blip.util.getChallengeTitleByLanguage
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setHashtag
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

class FanLogDetailActivity :
    BaseActivityV2<ActivityFanlogDetailBinding>(),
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

    private lateinit var fanLogDetailImageAdapter: FanLogDetailImageAdapter

    private lateinit var profile: Profile
    private lateinit var data: FanLogData

    private lateinit var imageUrlList: ArrayList<String>

    private lateinit var contentTranslate: ContentTranslate

    private var isAllVisible: Boolean = false

    private lateinit var mediaList: ArrayList<Media>

    private fun onDataSet() {

        // finish() only asks the activity to close. The rest of this method still runs and fills
        // the views.
        if (data.author?.isBlocked == true) {
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            finish()
        }

        // Cleared before refilling so that calling this again does not duplicate entries. Every
        // image is wrapped as a Media of type "I".
        mediaList.clear()
        data.images?.forEach { image ->
            mediaList.add(
                Media("I", image, null, null, "", null)
            )
        }

        // accessLevel 0 hides the private badge and accessLevel 1 hides share. Any other value
        // shows both.
        binding.clPrivate.visibility = if (data.accessLevel == 0) View.GONE else View.VISIBLE
        binding.ivShare.visibility = if (data.accessLevel == 1) View.GONE else View.VISIBLE
        binding.ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
        binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
        binding.tvName.text = data.author?.nicknameLtr
        binding.tvDate.text = data.displayTimeDetail // 작성 시간

        // Hidden on the viewer's own post. A null author yields a null userId, which still shows
        // the button unless profile.userId is also null.
        binding.tvFollow.visibility = if (data.author?.userId != profile.userId) View.VISIBLE else View.GONE
        binding.tvFollow.isSelected = data.author?.isUserFollowing ?: false
        binding.tvFollow.text = if (data.author?.isUserFollowing == true) {
            getString(R.string.str_regit_artist_following)
        } else {
            getString(R.string.str_regit_artist_follow)
        }

        // Reset every image container and the schedule block first, so a rerun with fewer images
        // or no schedule leaves nothing stale visible.
        binding.clImage.visibility = View.GONE
        binding.cvMain1.visibility = View.GONE
        binding.cvMain2.visibility = View.GONE
        binding.cvMain3.visibility = View.GONE
        binding.clScheduleData.visibility = View.GONE

        if ((data.images?.size ?: 0) > 0) {
            binding.clImage.visibility = View.VISIBLE
            val list = data.images ?: arrayListOf()
            when (data.images?.size) {
                1 -> {
                    binding.cvMain1.visibility = View.VISIBLE
                    // Usable width is the device width minus 70dp of margin.
                    val width = (getDeviceWidth(1f, this) - dp2px(70f, this)).toInt()
                    val imageWidth = list[0].size?.get(0) ?: 0
                    val imageHeight = list[0].size?.get(1) ?: 0
                    // 화면 폭에 맞춰 이미지 높이를 비율대로 조정
                    val per = imageWidth.toFloat() / width
                    val height = imageHeight / per
                    binding.ivMain.layoutParams.height = height.toInt()

                    val img = list[0]

                    // isSize is nullable. Null takes the same width-bound load as true.
                    when (img.isSize) {
                        true -> {
                            binding.ivMain.loadImageSizeWidth(img, 0, thumb150(), width)
                        }

                        false -> {
                            binding.ivMain.loadImageSize(img, 0, thumb150())
                        }

                        else -> {
                            binding.ivMain.loadImageSizeWidth(img, 0, thumb150(), width)
                        }
                    }
                }

                // Two images fill the left top and right top cells, and the other cells stay
                // hidden.
                2 -> {
                    binding.cvMain2.visibility = View.VISIBLE
                    binding.ivMainLeftBottom.visibility = View.GONE

                    binding.clRight.visibility = View.VISIBLE
                    binding.ivMainRightTop.visibility = View.VISIBLE
                    binding.ivMainRightBottom.visibility = View.GONE

                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                }

                // Three images use the left top cell plus both right cells.
                3 -> {
                    binding.cvMain2.visibility = View.VISIBLE
                    binding.ivMainLeftBottom.visibility = View.GONE

                    binding.clRight.visibility = View.VISIBLE
                    binding.ivMainRightTop.visibility = View.VISIBLE
                    binding.ivMainRightBottom.visibility = View.VISIBLE

                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                    onLoadImage(2, binding.ivMainRightBottom)
                }

                // Four images form a 2x2 grid with indexes 0 and 1 on top and 2 and 3 below.
                4 -> {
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
                    // Five or more images use the adapter-backed view instead of fixed cells.
                    binding.cvMain3.visibility = View.VISIBLE
                    fanLogDetailImageAdapter.notifyDataSetChanged()
                }
            }
        }

        // 연계일정
        if (data.scheduleData != null) {
            binding.clScheduleData.visibility = View.VISIBLE
            // A typeId outside 1..8 leaves the category icon as it was.
            when (data.scheduleData!!.typeId) {
                1 -> {
                    binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
                }

                2 -> {
                    binding.ivCategory.setImageResource(R.drawable.blip_common_category_official)
                }

                3 -> {
                    binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy)
                }

                4 -> { // 기념일
                    binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
                }

                5 -> { // 행사
                    binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)
                }

                6 -> { // 기타
                    binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)
                }

                7 -> { // 비공식
                    binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
                }

                8 -> { // sns
                    binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)
                }
            }

            val scheduleTitle = contentTranslate.isTranslate.getTranslateText(data.scheduleData!!.titleTranslate, data.scheduleData!!.title)
            binding.tvTitle.text = scheduleTitle
            // Produces "startAndEndTime, value" when extField has a value, otherwise
            // startAndEndTime alone.
            var scheduleDate = data.scheduleData!!.startAndEndTime
            data.scheduleData!!.extField?.value?.let {
                scheduleDate = "$scheduleDate, $it"
            }
            // Replaces the display time set from displayTimeDetail above whenever a schedule is
            // attached.
            binding.tvDate.text = scheduleDate
            binding.tvMember.visibility = if (data.scheduleData!!.membersString.isEmpty()) View.GONE else View.VISIBLE
            binding.tvMember.text = data.scheduleData!!.membersString
        }


        // 게시글 내용
        val content = contentTranslate.isTranslate.getTranslateText(data.contentsTranslate, data.contents)
        binding.tvDesc.setTextEmptyCheck(content, "", false)
        binding.tvDesc.setHashtag(content, this, this)

        //// 번역
        binding.tvTranslate.text = if (contentTranslate.isTranslate) getString(R.string.str_translate_original) else getString(R.string.str_translate_translate)
        // 시간
        binding.tvDisplayTime.setTextEmptyCheck(data.displayTimeDetail, "", true)

        //// 작성 시간
        binding.tvWriteTime.text = String.format(getString(R.string.str_fanlog_detail_write), data.regTime)
        // 좋아요 (상단)
        binding.ivLike.isSelected = data.myLikeState == 1
        // 좋아요 (하단)
        binding.ivLikeBottom.isSelected = data.myLikeState == 1
        binding.tvLikeCount.text = data.likeCount.toLong().getNumberComma()
        binding.tvCommentCount.text = data.commentCount.toLong().getNumberComma()
        // commentCount both selects the plural form and fills the number in the text.
        binding.tvTotal.text = resources.getQuantityString(R.plurals.str_comment_reply_total, data.commentCount, data.commentCount)

        // Recomputed on every call and set true only once more than one image URL is collected.
        isAllVisible = false
        // 이미지
        var imageCount = 0
        imageUrlList = arrayListOf()
        mediaList.forEach { media ->
            if (media.mediaType == "I") {
                // Entries without an image are skipped and not counted.
                val image = media.image ?: return@forEach

                // Prefers path. Otherwise the URL is url_image_file plus fileId, and otherwise it
                // is an empty string, which is still added and counted.
                var albumImageUrl = if (image.path.isNullOrEmpty()) {
                    if (image.fileId != null) {
                        getString(R.string.url_image_file) + image.fileId
                    } else {
                        ""
                    }
                } else {
                    image.path!!
                }
                imageUrlList.add(albumImageUrl)
                imageCount++
                if (imageCount > 1) isAllVisible = true
            }
        }


        binding.clChallenge.visibility = if (data.challenge != null) View.VISIBLE else View.GONE

        data.challenge?.run {
            binding.tvChallengeTitle.text = mainTitle

            // day is zero-based, so day 0 is shown as 1.
            binding.tvCount.text = getString(R.string.challenge_select_day_button, (this.day + 1))
            // 00일차

            // image
            val image = this.image
            // cvChallengeAdd and cvChallengeTitleAdd are mutually exclusive and depend only on
            // whether the challenge has an image.
            binding.cvChallengeAdd.visibility = if (image != null) View.VISIBLE else View.GONE

            binding.ivChallengeMain.loadImage(image, thumb150(), thumb150())

            // add 일때 이 부분 사라짐
            binding.cvChallengeTitleAdd.visibility = if (image != null) View.GONE else View.VISIBLE
            binding.tvQuestion.run {
                text = getChallengeTitleByLanguage()
            }
        }

        binding.tvQuestTitle.text = data.questName

        // Shown only for a non-empty quest name with no challenge. A challenge always hides the
        // quest title.
        binding.cvQuestTitle.visibility  = if (data.questName.isNullOrEmpty() || data.challenge != null) View.GONE else View.VISIBLE

    }

}

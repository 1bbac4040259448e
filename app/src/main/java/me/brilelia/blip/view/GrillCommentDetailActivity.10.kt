package me.brilelia.blip.view

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CollectionImageFullAdapter
import me.brilelia.blip.databinding.ActivityGrillCommentDetailBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterCommunityInfoDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.GrillImageDialogFragment
import me.brilelia.blip.dialog.GrillOpenGraphDialogFragment
import me.brilelia.blip.dialog.GrillTextDialogFragment
import me.brilelia.blip.dialog.GrillWelcomeDialogFragment
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.GrillCommentDetailClickListener
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.contract.GrillCommentDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getStatusBarHeight
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.setFirebaseAnalyticsByThreadOpenLink
import me.brilelia.blip.util.setFirebaseAnalyticsByThreadPlayAnimation
import me.brilelia.blip.util.setFullscreen
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.util.setStatusBarDarkIcons
import me.brilelia.blip.util.setStatusBarHeight
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementGrillComment

// Part 10 of 12 of the GrillCommentDetailActivity class. This part holds the
// click and long-click handlers for grill comment items, the full-screen mode switch and the
// keyboard display for the reply field. Members used here but declared in other parts:
//   private fun onSmoothScroll(index: Int)
//   private fun profileItemClick(author: Profile)
class GrillCommentDetailActivity : BaseActivityV2<ActivityGrillCommentDetailBinding>(),
    GrillCommentDetailContract.View,
    TextViewClickMovement.OnTextViewClickMovementListener,
    TextViewClickMovementGrillComment.OnTextViewClickMovementListener,
    GrillCommentDetailClickListener,
    GrillTextDialogFragment.GrillTextClickListener,
    GrillImageDialogFragment.GrillImageClickListener,
    GrillOpenGraphDialogFragment.GrillOpenGraphClickListener,
    CommentTagClickListener,
    CollectionImageFullClickListener,
    GrillWelcomeDialogFragment.GrillWelcomeClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityInfoDialogFragment.CommunityInfoClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener {

    private lateinit var data: GrillData
    private lateinit var profile: Profile
    private var targetProfile: Profile? = null
    private var commentId: Long = 0L
    private var writeType: String? = null
    private lateinit var grillCommentList: ArrayList<GrillComment>
    private lateinit var grillCommentIdList: ArrayList<Long>
    private var imageUrl: String? = null
    private lateinit var commentTagSelectPositionList: ArrayList<Int>

    private var isThreadJoin: Boolean = false

    private var isFullMode: Boolean = false
    private var fullGrillComment: GrillComment? = null
    private lateinit var collectionDetailList: ArrayList<Media>
    private lateinit var collectionImageFullAdapter: CollectionImageFullAdapter

    // region CommentClickListener
    override fun commentItemLottieClick(text: String) {
        // 중복 실행 방지를 위해 애니메이션이 실행 중일 때 체크 추가
        if (!binding.lav.isAnimating) {
            // Posting with zero delay still defers playback until the current click has finished.
            // The isAnimating check above keeps a running animation from being restarted.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    binding.lav.visibility = View.VISIBLE
                    binding.lav.playAnimation()
                    setFirebaseAnalyticsByThreadPlayAnimation(data.id, data.type, "fanfare", text, "tapWord")
                },
                0L
            )
        }
    }

    override fun commentItemProfileClick(commentId: Long) {
        // grillCommentIdList and grillCommentList are parallel lists. An index found in the id
        // list is used directly on the comment list, so both must keep the same order and length.
        // A missing id (-1) means the click is ignored.
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            // This local data shadows the GrillData field of the same name.
            val data: GrillComment = grillCommentList[index]
            Dlog.e("data: $data")
            data.author?.let {
                profileItemClick(it)
            }
        }
    }

    override fun commentReplyTaggedProfileItemClick(commentId: Long) {
        Dlog.e("commentId: $commentId")
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            val data: GrillComment = grillCommentList[index]
            Dlog.e("data: $data")
            data.originalMessage?.let {
                // A tag in a reply opens the profile of the original message's author, not the
                // author of the reply.
                it.author?.let { profile ->
                    profileItemClick(profile)
                }
            }
        }
    }

    override fun commentReplyItemClick(commentId: Long) {
        Dlog.e("commentId: $commentId")
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            // Reply state is reset before being rebuilt, so nothing from an earlier reply carries
            // over.
            targetProfile = null
            binding.etDesc.setText("")
            commentTagSelectPositionList.clear()
            val data: GrillComment = grillCommentList[index]
            Dlog.e("data: $data")
            binding.clCommentChildren.visibility = View.VISIBLE
            binding.ivPhoto.visibility = View.GONE
            binding.tvCommentChildrenName.setText(
                String.format(
                    getString(R.string.str_grill_comment_reply_write_bottom),
                    data.author?.nicknameLtr
                )
            )
            // A null image list is treated as empty, so the size checks below need no null
            // handling.
            var images = data.images
            if (images == null) {
                images = ArrayList()
            }
            // A comment with photos shows placeholder text instead of its message, and only the
            // first image is previewed.
            binding.tvCommentChildrenMessage.setText(
                if (images.size > 0) getString(R.string.str_grill_comment_reply_write_bottom_photo) else data.message
            )
            binding.cvCommentChildren.visibility = if (images.size > 0) View.VISIBLE else View.GONE
            if (images.size > 0) {
                val image = images[0]
                // image
                binding.ivCommentChildren.loadImage(
                    Image(fileId = image.fileId),
                    thumb150(),
                    thumb150()
                )
            }

            // show keyboard
            onShowKeyboard(index)

            // info
            writeType = "2"
            // The parameter shadows the field, hence this.commentId. writeType "2", this id and
            // targetProfile together mark the comment being replied to.
            this.commentId = data.id
            targetProfile = data.author

            binding.etDesc.setText("")
        }
    }

    override fun commentImageItemClick(commentId: Long) {
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            val data: GrillComment = grillCommentList[index]
            Dlog.e("data: $data")
            var images = data.images
            if (images != null) {
                if (images.size > 0) {
                    val image = images[0]
                    // clear and add
                    collectionDetailList.clear()
                    // The full-screen list is replaced with exactly one Media, built from the
                    // comment's first image. A null mediaType becomes "".
                    collectionDetailList.add(
                        Media(
                            if (image.mediaType != null) image.mediaType!! else "",
                            Image(
                                "",
                                null,
                                image.fileId,
                                image.size
                            ),
                            null,
                            0,
                            null,
                            null
                        )
                    )

                    // The whole list was replaced, so the adapter is told that everything changed.
                    collectionImageFullAdapter.notifyDataSetChanged()
                    binding.clFull.visibility = View.VISIBLE
                    // full mode
                    onFullMode(true)
                    // fullGrillComment keeps the comment whose image is shown while full mode is
                    // on.
                    isFullMode = true

                    fullGrillComment = data
                }
            }
        }
    }

    override fun commentOpenGraphItemClick(commentId: Long) {
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            // The local data is the comment. The analytics call below uses this.data, the thread's
            // GrillData.
            val data: GrillComment = grillCommentList[index]
            Dlog.e("data: $data")
            val openGraph = data.openGraph
            if (openGraph != null) {
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", openGraph.url)
                startActivity(intent)
                // analytics
                setFirebaseAnalyticsByThreadOpenLink(this.data.id, this.data.type, openGraph.url, "preview")
            }
        }
    }

    override fun commentImageItemLongClick(commentId: Long) {
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            val data: GrillComment = grillCommentList[index]
            Dlog.e("data: $data")
            var images = data.images
            if (images != null) {
                if (images.size > 0) {
                    val image = images[0]
                    // The URL is the url_image_file string resource followed by the file id.
                    imageUrl =
                        getString(R.string.url_image_file) + image.fileId
                    // The second argument is true only when the comment's author is the current
                    // user. A null author gives false.
                    GrillImageDialogFragment.newInstance(
                        commentId,
                        (data.author?.userId == profile.userId),
                        isThreadJoin,
                        this
                    ).show(supportFragmentManager, "grill_text")
                }
            }
        }
    }

    override fun commentOpenGraphItemLongClick(commentId: Long) {
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            val data: GrillComment = grillCommentList[index]
            Dlog.e("data: $data")
            // A null isDelete counts as not deleted. Deleted comments get no dialog.
            if (data.isDelete != true) {
                GrillOpenGraphDialogFragment.newInstance(
                    commentId,
                    this
                ).show(supportFragmentManager, "grill_text")
            }
        }
    }
    // endregion

    // region private function
    private fun onFullMode(flag: Boolean) {
        if (flag) {
            // The keyboard is hidden before the window goes fullscreen.
            hideKeyboard()
            setFullscreen(window, true)
            setStatusBarDarkIcons(window, false)
            // With a transparent status bar the content lies under it, so both headers are padded
            // by its height. Leaving full mode sets the padding back to 0.
            window.statusBarColor = Color.TRANSPARENT
            val statusBarHeight = resources.getStatusBarHeight()
            setStatusBarHeight(statusBarHeight, binding.vHeader)
            setStatusBarHeight(statusBarHeight, binding.vHeaderFull)
        } else {
            setFullscreen(window, false)
            setStatusBar(this, this, R.color.colorGrillBg, true)
            setStatusBarHeight(0, binding.vHeader)
            setStatusBarHeight(0, binding.vHeaderFull)
        }
    }

    /**
     * delay is only compared with 0. Any other value, including null, waits a fixed 300 ms rather
     * than using the given number.
     */
    private fun onShowKeyboard(index: Int, delay: Int? = 0) {
        if (delay == 0) {
            // A failure to take focus is swallowed, so the keyboard and scroll still run.
            try {
                binding.etDesc.requestFocus()
            } catch (e: Exception) {
            }
            showKeyboard(binding.etDesc)
            // Scrolls to the comment at index, the one being replied to.
            onSmoothScroll(index)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    try {
                        binding.etDesc.requestFocus()
                    } catch (e: Exception) {

                    }
                    showKeyboard(binding.etDesc)
                    onSmoothScroll(index)
                },
                300L
            )
        }
    }
    // endregion
}

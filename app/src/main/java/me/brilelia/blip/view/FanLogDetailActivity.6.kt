package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogRecommendFollowAdapter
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
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.presenter.FanLogDetailPresenter
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/**
 * Detail screen for one fan log. It implements the listener interfaces of the dialogs and lists it
 * opens so their callbacks return here.
 */
class FanLogDetailActivity : BaseActivityV2<ActivityFanlogDetailBinding>(), FanLogDetailContract.View,
    FanLogRecommendClickListener, FanLogDetailImageClickListener, ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener,
    TextViewClickMovementHashtag.OnTextViewClickMovementListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener, CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener {
    // Presenter
    private lateinit var presenter: FanLogDetailPresenter

    private lateinit var data: FanLogData
    private lateinit var mediaList: ArrayList<Media>
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
    private lateinit var fanLogRecommendFollowList: ArrayList<Profile>
    private lateinit var contentTranslate: ContentTranslate
    /**
     * Once this is true, onTranslate switches between original and translated text without
     * fetching again.
     */
    private var isTranslateSuccess = false
    private var imageUrl = ""
    private var shareUrl = ""
    private val intentFilter = IntentFilter()

    /**
     * Receiver paired with the chooser callback PendingIntent built in onShare.
     */
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Unregisters itself on the first broadcast, so the receiver is live only between one
            // share and its callback; onShare registers it again for every share.
            unregisterReceiver(this)
        }
    }

    /**
     * A null images list leaves the view untouched. The index must be within images.
     */
    private fun onLoadImage(index: Int, imageView: ImageView) {
        data.images?.let { images ->
            imageView.loadImageSize(images[index], 0, thumb150())
        }
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener { finish() }
        binding.vTranslate.setOnBlockShortClick(onClickVTranslate)
        binding.vTranslateHot.setOnBlockShortClick(onClickIvTranslateHot)
        binding.vProfile.setOnClickListener {
            data.author?.let { item ->
                profileItemClick(item)
            }
        }
        binding.tvName.setOnClickListener {
            data.author?.let { item ->
                profileItemClick(item)
            }
        }
        binding.tvFollow.setOnBlockClick(onClickTvFollow)
        binding.ivShare.setOnBlockClick(onClickIvShare)
        binding.ivMore.setOnBlockClick(onClickIvMore)
        // Clearing the backing list and notifying the adapter drops the rows, along with hiding
        // the panel.
        binding.vRecommendDelete.setOnClickListener {
            binding.clRecommend.visibility = View.GONE
            fanLogRecommendFollowList.clear()
            fanLogRecommendFollowAdapter.notifyDataSetChanged()
        }
        binding.vSchedule.setOnBlockShortClick(onClickVSchedule)
        // Tile-to-index map: main and left-top open 0, right-top 1, left-bottom 2, and
        // right-bottom 2 or 3 by media count.
        binding.ivMain.setOnClickListener { onImagePage(0) }
        binding.ivMain.setOnLongClickListener {
            data.images?.let { images ->
                val image = images[0]
                Dlog.e("image: $image")
                // A non-empty path is used as is. A null or empty path falls back to the
                // url_image_file prefix plus fileId. If both are missing, no dialog is shown.
                image.path?.let { path ->
                    if (path.isNotEmpty()) {
                        imageUrl = path
                        onImageSaveDialog()
                    } else {
                        image.fileId?.let { fileId ->
                            imageUrl = getString(R.string.url_image_file) + fileId
                            onImageSaveDialog()
                        }
                    }
                } ?: image.fileId?.let { fileId ->
                    imageUrl = getString(R.string.url_image_file) + fileId
                    onImageSaveDialog()
                }
            }
            // The long press is reported as not consumed.
            return@setOnLongClickListener false
        }
        binding.ivMainLeftTop.setOnClickListener {
            onImagePage(0)
        }
        binding.ivMainLeftTop.setOnLongClickListener {
            data.images?.let { images ->
                val image = images[0]
                Dlog.e("image: $image")
                image.path?.let { path ->
                    if (path.isNotEmpty()) {
                        imageUrl = path
                        onImageSaveDialog()
                    } else {
                        image.fileId?.let { fileId ->
                            imageUrl = getString(R.string.url_image_file) + fileId
                            onImageSaveDialog()
                        }
                    }
                } ?: image.fileId?.let { fileId ->
                    imageUrl = getString(R.string.url_image_file) + fileId
                    onImageSaveDialog()
                }
            }
            return@setOnLongClickListener false
        }
        binding.ivMainLeftBottom.setOnClickListener {
            onImagePage(2)
        }
        binding.ivMainLeftBottom.setOnLongClickListener {
            data.images?.let { images ->
                val image = images[2]
                Dlog.e("image: $image")
                image.path?.let { path ->
                    if (path.isNotEmpty()) {
                        imageUrl = path
                        onImageSaveDialog()
                    } else {
                        image.fileId?.let { fileId ->
                            imageUrl = getString(R.string.url_image_file) + fileId
                            onImageSaveDialog()
                        }
                    }
                } ?: image.fileId?.let { fileId ->
                    imageUrl = getString(R.string.url_image_file) + fileId
                    onImageSaveDialog()
                }
            }
            return@setOnLongClickListener false
        }
        binding.ivMainRightTop.setOnClickListener { onImagePage(1) }
        binding.ivMainRightTop.setOnLongClickListener {
            data.images?.let { images ->
                val image = images[1]
                Dlog.e("image: $image")
                image.path?.let { path ->
                    if (path.isNotEmpty()) {
                        imageUrl = path
                        onImageSaveDialog()
                    } else {
                        image.fileId?.let { fileId ->
                            imageUrl = getString(R.string.url_image_file) + fileId
                            onImageSaveDialog()
                        }
                    }
                } ?: image.fileId?.let { fileId ->
                    imageUrl = getString(R.string.url_image_file) + fileId
                    onImageSaveDialog()
                }
            }
            return@setOnLongClickListener false
        }
        binding.ivMainRightBottom.setOnClickListener {
            // The bottom-right tile shows index 2 when there are exactly three media, and index 3
            // otherwise. For example, size 3 gives 2 and size 4 gives 3.
            val position = if (mediaList.size == 3) 2 else 3
            onImagePage(position)
        }
        binding.ivMainRightBottom.setOnLongClickListener {
            data.images?.let { images ->
                val position = if (mediaList.size == 3) 2 else 3
                val image = images[position]
                Dlog.e("image: $image")
                image.path?.let { path ->
                    if (path.isNotEmpty()) {
                        imageUrl = path
                        onImageSaveDialog()
                    } else {
                        image.fileId?.let { fileId ->
                            imageUrl = getString(R.string.url_image_file) + fileId
                            onImageSaveDialog()
                        }
                    }
                } ?: image.fileId?.let { fileId ->
                    imageUrl = getString(R.string.url_image_file) + fileId
                    onImageSaveDialog()
                }

            }
            return@setOnLongClickListener false
        }
        binding.ivLike.setOnClickListener(onClickIvLike)
        binding.ivLikeBottom.setOnClickListener(onClickIvLike)

        binding.vLike.setOnClickListener(onClickVLike)
        // The comment icon, the "more comments" row and the bottom bar all open the keyboard for
        // commenting.
        binding.vComment.setOnBlockClick(onClickClCommentMore)
        binding.clCommentMore.setOnBlockClick(onClickClCommentMore)
        binding.clChallenge.setOnBlockShortClick(onClickClChallenge)
        binding.clBottom.setOnBlockClick(onClickClCommentMore)
    }

    private fun onTranslate() {
        // Acts as a toggle. Turning translation off, or turning it on after an earlier success,
        // only flips the flag and redraws without a request.
        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            onDataSet()
        } else {
            if (isTranslateSuccess) {
                contentTranslate.isTranslate = true
                onDataSet()
            } else {
                // The target language comes from Hawk and falls back to "en" when nothing is
                // stored.
                val code: String = Hawk.get(
                    "translateLangCode",
                    "en"
                )
                val req =
                    TranslationDetailReq(
                        code,
                        data.id,
                        ArrayList()
                    )
                // A null body or title counts as empty. Only non-empty texts are sent, body first
                // and then schedule title.
                if ((data.contents ?: "").isNotEmpty()) {
                    req.texts.add(data.contents ?: "")
                }
                if ((data.scheduleData?.title ?: "").isNotEmpty()) {
                    req.texts.add(data.scheduleData?.title ?: "")
                }
                // No request is made when both texts are empty, so the tap does nothing.
                if (req.texts.size > 0) {
                    presenter.contentTranslateDetail(
                        700,
                        req
                    )
                }
            }
        }
    }

    private fun onShare() {
        // An empty shareUrl means there is nothing to share, so an error toast is shown instead of
        // the chooser.
        if (shareUrl.isNotEmpty()) {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_TEXT, shareUrl)
            // From Android S on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // added there. Older versions get the same request code and action without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val receiver = PendingIntent.getBroadcast(
                    this, 1011,
                    Intent("com.my.app.CHOOSER_ACTION1011"),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                startActivity(Intent.createChooser(share, "Blip", receiver.intentSender))
            } else {
                val receiver = PendingIntent.getBroadcast(
                    this, 1011,
                    Intent("com.my.app.CHOOSER_ACTION1011"),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                startActivity(Intent.createChooser(share, "Blip", receiver.intentSender))
            }
            // Registered after the chooser is started. RECEIVER_NOT_EXPORTED limits delivery to
            // broadcasts from this app, which is where the chooser's PendingIntent broadcast comes
            // from.
            ContextCompat.registerReceiver(
                this,
                shareReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    private val onClickVTranslate = View.OnClickListener { onTranslate() }
    private val onClickIvTranslateHot = View.OnClickListener { onTranslate() }
    private val onClickVSchedule = View.OnClickListener { profileItemClick(data.scheduleData?.wiki) }
    private val onClickTvFollow = View.OnClickListener {
        presenter.fanLogFollow(
            BHttpRequest.REQUEST_CODE_FOLLOW_ARTIST,
            data.author, false
        )
    }
    private val onClickIvMore = View.OnClickListener {
        // The author of the log gets the modify/delete menu, and everyone else gets the report
        // menu. Both are keyed by data.id.
        if (data.isMyFanLog()) ContentMoreModifyDialogFragment().show(
            this,
            ContentMoreModifyDialogFragment.TAG,
            data.id
        )
        else ContentMoreReportDialogFragment().show(
            this,
            ContentMoreReportDialogFragment.TAG,
            data.id
        )
    }
    private val onClickVLike = View.OnClickListener {
        presenter.like(BHttpRequest.REQUEST_CODE_CONTENT_LIKE, data, false)
    }
    /**
     * Sends the same like request as onClickVLike but with the last argument true. Both ivLike and
     * ivLikeBottom share it.
     */
    private val onClickIvLike = View.OnClickListener {
        presenter.like(BHttpRequest.REQUEST_CODE_CONTENT_LIKE, data, true)
    }
    private val onClickClChallenge = View.OnClickListener {
        ImageDownloadDialogFragment(1).show(
            this, ImageDownloadDialogFragment.TAG, data.challengeSticker?.url
        )
    }
    private val onClickClCommentMore = View.OnClickListener { presenter.isShowKeyboard = true; onShowKeyboard(); }

}

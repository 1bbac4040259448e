package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import android.view.View.OnClickListener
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
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

class FanLogDetailFragment() : BaseFragmentV2<ActivityFanlogDetailBinding>(),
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
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener{

    /*
    * UI Item Setting
    * */

    private fun onLoadImage(position: Int, iv: ImageView) {
        // position must be a valid index into images; with no images nothing is loaded.
        data.images?.let {
            loadImageSize(iv, it[position], 0, thumb150())
        }
    }

    /*
    * Listener
    * */

    private fun onClick() {
        binding.ivBack.setOnClickListener {
            moveBack()
        }

        binding.vTranslate.setOnBlockShortClick(onClickVTranslate)
        binding.vTranslateHot.setOnBlockShortClick(onClickIvTranslateHot)
        binding.vProfile.setOnClickListener {
            // Profile taps are ignored when the post has no author.
            data.author?.let { author ->
                profileItemClick(author)
            }
        }

        binding.tvName.setOnClickListener {
            data.author?.let { author ->
                profileItemClick(author)
            }
        }

        binding.tvFollow.setOnBlockClick(onClickTvFollow)
        binding.ivShare.setOnBlockClick(onClickIvShare)

        binding.ivMore.setOnBlockClick(onClickIvMore)

        // Clearing the list and notifying keeps the hidden adapter from holding stale profiles.
        binding.vRecommendDelete.setOnClickListener {
            binding.clRecommend.visibility = View.GONE
            fanLogRecommendFollowList.clear()
            fanLogRecommendFollowAdapter.notifyDataSetChanged()
        }

        binding.vSchedule.setOnBlockShortClick(onClickVSchedule)

        binding.ivMain.setOnClickListener {
            onImagePage(0)
        }

        binding.ivMain.setOnLongClickListener {
            data.images?.let { images ->
                images[0].let { image ->
                    Dlog.e("image: $image")
                    // A missing or empty path falls back to the file id appended to
                    // url_image_file; when both are missing no dialog opens.
                    if (image.path.isNullOrEmpty()) {
                        image.fileId?.let {
                            imageUrl = "${getString(R.string.url_image_file)}$it"
                            onImageSaveDialog()
                        }
                    } else {
                        // path was checked non-empty just above, so the assertion cannot throw
                        // here.
                        imageUrl = image.path!!
                        onImageSaveDialog()
                    }
                }
            }

            // Returning false leaves the long press unconsumed, so Android still delivers the
            // click on release and onImagePage(0) runs after the save dialog is shown.
            false
        }

        binding.ivMainLeftTop.setOnClickListener {
            onImagePage(0)
        }

        binding.ivMainLeftTop.setOnLongClickListener {
            data.images?.let { images ->
                images[0].let { image ->
                    Dlog.e("image: $image")
                    if (image.path.isNullOrEmpty()) {
                        image.fileId?.let {
                            imageUrl = "${getString(R.string.url_image_file)}$it"
                            onImageSaveDialog()
                        }
                    } else {
                        imageUrl = image.path!!
                        onImageSaveDialog()
                    }
                }
            }

            false
        }

        binding.ivMainLeftBottom.setOnClickListener {
            onImagePage(2)
        }

        binding.ivMainLeftBottom.setOnLongClickListener {
            data.images?.let { images ->
                images[2].let { image ->
                    Dlog.e("image: $image")
                    if (image.path.isNullOrEmpty()) {
                        image.fileId?.let {
                            imageUrl = "${getString(R.string.url_image_file)}$it"
                            onImageSaveDialog()
                        }
                    } else {
                        imageUrl = image.path!!
                        onImageSaveDialog()
                    }
                }
            }

            false
        }

        binding.ivMainRightTop.setOnClickListener {
            onImagePage(1)
        }

        binding.ivMainRightTop.setOnLongClickListener {
            data.images?.let { images ->
                images[1].let { image ->
                    Dlog.e("image: $image")
                    if (image.path.isNullOrEmpty()) {
                        image.fileId?.let {
                            imageUrl = "${getString(R.string.url_image_file)}$it"
                            onImageSaveDialog()
                        }
                    } else {
                        imageUrl = image.path!!
                        onImageSaveDialog()
                    }
                }
            }

            false
        }

        binding.ivMainRightBottom.setOnClickListener {
            // With exactly three media the bottom-right tile opens index 2, otherwise index 3; the
            // long-press handler below must use the same rule so both act on the same image.
            onImagePage(if(mediaList.size == 3) 2 else 3)
        }

        binding.ivMainRightBottom.setOnLongClickListener {
            data.images?.let { images ->
                images[if(mediaList.size == 3) 2 else 3].let { image ->
                    Dlog.e("image: $image")
                    if (image.path.isNullOrEmpty()) {
                        image.fileId?.let {
                            imageUrl = "${getString(R.string.url_image_file)}$it"
                            onImageSaveDialog()
                        }
                    } else {
                        imageUrl = image.path!!
                        onImageSaveDialog()
                    }
                }
            }

            false
        }

        // Both like icons and vLike share one handler, so all of them toggle the same like through
        // onLike.
        binding.ivLike.setOnClickListener(onClickIvLike)
        binding.ivLikeBottom.setOnClickListener(onClickIvLike)
        binding.vLike.setOnClickListener(onClickVLike)

        // The comment view, the more-comments row and the bottom bar all open the comments.
        binding.vComment.setOnBlockClick(onClickClCommentMore)
        binding.clCommentMore.setOnBlockClick(onClickClCommentMore)

        binding.clChallenge.setOnBlockShortClick(onClickClChallenge)

        binding.clBottom.setOnBlockClick(onClickClCommentMore)
    }

    private val onClickVTranslate = OnClickListener {
        onTranslate()
    }

    private val onClickIvTranslateHot = OnClickListener {
        onTranslate()
    }

    /**
     * The follow flag is flipped locally before the request is sent, and the new value decides
     * whether to follow or unfollow.
     */
    private val onClickTvFollow = OnClickListener {
        data.author?.let { author ->
            author.myFollow = !author.myFollow

            if (author.myFollow) {
                presenter.requestFollowArtist(1200, author.id)
            } else {
                presenter.requestUnFollowArtist(1201, author.id)
            }
        }
    }

    private val onClickIvShare = OnClickListener {
        onShare()
    }

    /**
     * Three states: turning translation off redraws the original, a previously successful result
     * is reused without a new request, and only otherwise is the presenter called.
     */
    private fun onTranslate() {
        if(contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            onDataSet()
        } else {
            if(isTranslateSuccess) {
                contentTranslate.isTranslate = true
                onDataSet()
            } else {
                // Falls back to "en" when no language code has been saved.
                var languageCode = Hawk.get("translateLangCode", "en")
                val translationReq = TranslationDetailReq(languageCode, data.id, ArrayList())

                // Texts are added in order contents, then schedule title, each only when
                // non-empty, so the list holds zero to two entries.
                val contents = data.contents ?: ""
                val scheduleTitle = data.scheduleData?.title ?: ""
                if (contents.isNotEmpty()) {
                    translationReq.texts.add(contents)
                }

                if (scheduleTitle.isNotEmpty()) {
                    translationReq.texts.add(scheduleTitle)
                }

                // Nothing is requested when both texts are empty.
                if(translationReq.texts.size > 0){
                    presenter.contentTranslateDetail(700, translationReq)
                }
            }
        }
    }

    private fun onShare() {
        if (shareUrl.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, shareUrl)

            // On Android 12 (S) and later a PendingIntent must declare its mutability, hence
            // FLAG_IMMUTABLE there; FLAG_UPDATE_CURRENT reuses an existing matching intent.
            val callback = PendingIntent.getBroadcast(
                mContext,
                1011,
                Intent("com.my.app.CHOOSER_ACTION1011"),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            );

            startActivity(Intent.createChooser(intent, "Blip", callback.intentSender))
            // Registered as not exported, so only broadcasts from this app reach the receiver.
            ContextCompat.registerReceiver(mContext, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            // An empty share URL shows an error instead of opening the chooser.
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    /*
    * contract
    * */
    private lateinit var data: FanLogData
    private lateinit var fanLogRecommendFollowList: ArrayList<Profile>
    private lateinit var mediaList: ArrayList<Media>
    private lateinit var presenter: FanLogDetailPresenter
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
    private lateinit var contentTranslate: ContentTranslate
    private var isTranslateSuccess = false

    /*
    * Image Save
    * */
    private lateinit var imageUrl: String
    private var shareUrl = ""
    private val intentFilter = IntentFilter()
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The chosen share target needs no handling.
        }
    }

    private val onClickVLike = OnClickListener {
        onLike()
    }

    private val onClickIvLike = OnClickListener {
        onLike()
    }

    private val onClickIvMore = OnClickListener {
        data.author?.let { author ->
            if(author.id == UserPreferences(mContext).userInfo?.id || author.artists.find { it.id == UserPreferences(mContext).artist?.id } != null){
                ContentMoreModifyDialogFragment.newInstance().show(
                    requireActivity().supportFragmentManager,
                    "fragment_alert"
                )
            }else{
                ContentMoreReportDialogFragment.newInstance().show(
                    requireActivity().supportFragmentManager,
                    "fragment_alert"
                )
            }
        }
    }

    private val onClickVSchedule = OnClickListener {
        // Without a schedule or start date the tap does nothing.
        data.scheduleData?.let { schedule_data ->
            schedule_data.startDate?.let {
                moveCalendarSchedule(it)
            }
        }
    }

    private val onClickClCommentMore = OnClickListener {
        onComment()
    }

    private val onClickClChallenge = OnClickListener {
        data.author?.let {profile ->
            moveChallengeListByContent(data.id, profile.id)
        }
    }
}

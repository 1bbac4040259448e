package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CollectionImageFullAdapter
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
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBReq
import me.brilelia.blip.model.TopicObject
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getFirebaseData
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.SnapPagerScrollListener
import me.brilelia.blip.view.custom.recylcerview.decoration.GridHotContentDecoration

class TopicAOrBDetailActivity : BaseActivityV2<ActivityTopicAorbDetailBinding>(),
    TopicAOrBDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    MarkArchiveClickListener,
    CollectionImageFullClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener
{
    private lateinit var imageUrlList: ArrayList<String>

    private var isPreview = false
    private var isSocialLogin = false
    private var isLogin = false
    private var unitId = 0
    private var scrollY = 0

    private lateinit var profile: Profile
    private lateinit var data: TopicAOrB

    private var artistNameAndIdData: ArtistNameAndIdData? = null

    private var topicId: Long = 0

    private var req: TopicAOrBReq? = null

    private lateinit var commentAdapter: CommentAdapter
    private lateinit var commentList: ArrayList<Comments>
    private var commentIdList: ArrayList<Long>? = null
    private var contentTranslate: ContentTranslate? = null
    private var isAllVisible = true
    private var hotContentIdList: ArrayList<IdAndType>? = null
    private lateinit var hotContentAdapter: HotContentAdapter
    private lateinit var hotContentData: HotContentData
    private lateinit var contentTranslateHot: ContentTranslate
    private lateinit var collectionImageFullAdapter: CollectionImageFullAdapter

    private lateinit var mediaA: Media
    private lateinit var mediaB: Media
    private lateinit var collectionDetailList: ArrayList<Media>
    private var isResult = false
    private var fullPosition = 0
    private var dataType = 10

    private var isHot = false

    private lateinit var commentDetailActivityLauncher: ActivityResultLauncher<Intent>

    // Reads the topic from the intent and sets up the comment, hot content and image lists;
    // closes the screen when no topic was passed.
    fun onData() {
        // Stored unit id, used only when the topic carries no positive unit id of its own.
        unitId = Hawk.get("unitId", 0)
        profile = hawkProfile()

        val t: TopicObject?

        if (Build.VERSION.SDK_INT >= 33) {
            // API 33 adds the typed overload; older releases need the deprecated untyped call plus
            // a safe cast, so an extra of another type gives null and the screen finishes.
            t = intent.getParcelableExtra("data", TopicObject::class.java)
        } else {
            @Suppress("DEPRECATION")
            t = intent.getParcelableExtra<Parcelable>("data") as? TopicObject
        }

        t?.let {
            // The extra must be a TopicAOrB. Any other TopicObject throws here instead of reaching
            // finish().
            data = it as TopicAOrB

            Dlog.e("data: $data")

            unitId = if (data.getUnitId() > 0) data.getUnitId()
                else unitId

            artistNameAndIdData = getFirebaseData(unitId)

            topicId = data.getTopicId()

            isSocialLogin = Hawk.get("isSocialLogin", false)
            isPreview = Hawk.get("isPreview", false)
            isLogin = Hawk.get("isLogin", false)
            isHot = intent.getBooleanExtra("isHot", false)

            // tvConfirm.y stays 0 until layout, and onConfirmVisible ignores that. Re-running it
            // after each layout with the last cached scroll offset sets the first real state.
            binding.tvConfirm.viewTreeObserver.addOnGlobalLayoutListener {
                onConfirmVisible(scrollY)
            }

            contentTranslate = ContentTranslate()

            onDataSet()

            commentList = arrayListOf()
            commentIdList = arrayListOf()

            commentAdapter = CommentAdapter().apply {
                setFirstWrite(data.isFirst() == true)
                setWhere(201)
                setList(commentList)
                setHolderProfile(profile)
                setHolderUnitId(unitId)
                setListener(this@TopicAOrBDetailActivity)
            }

            binding.rvComment.apply {
                adapter = commentAdapter
                layoutManager = LinearLayoutManager(context).also {
                    it.orientation = LinearLayoutManager.VERTICAL
                }
                // With no animator, comment rows update without any change animation.
                itemAnimator = null
            }

            hotContentData = HotContentData(
                arrayListOf(),
                0,
                0,
                getString(R.string.str_schedule_hot_content_1)
            )
            hotContentIdList = arrayListOf()

            binding.tvHotTitle.text = hotContentData.getTitle()

            contentTranslateHot = ContentTranslate()

            hotContentAdapter = HotContentAdapter().apply {
                setList(hotContentData.getContentList())
                setHolderContentTranslate(contentTranslateHot)
                setListener(this@TopicAOrBDetailActivity)
            }

            binding.rvMain.apply {
                adapter = hotContentAdapter
                layoutManager = GridLayoutManager(context, 2)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                val itemDecoration = GridHotContentDecoration(
                    dp2px(10f, context).toInt()
                )
                addItemDecoration(itemDecoration)
            }

            // Always exactly two pages, A then B. Page 0 is option A and page 1 is option B.
            collectionDetailList = arrayListOf<Media>().apply {
                mediaA = Media("I", data.getAOptionImage(), null, 0, null, null)
                mediaB = Media("I", data.getBOptionImage(), null, 0, null, null)

                add(mediaA)
                add(mediaB)
            }

            collectionImageFullAdapter = CollectionImageFullAdapter().apply {
                setList(collectionDetailList)
                setListener(this@TopicAOrBDetailActivity)
            }

            binding.rvImageFull.apply {
                adapter = collectionImageFullAdapter
                layoutManager = LinearLayoutManager(context).also {
                    it.orientation = LinearLayoutManager.HORIZONTAL
                }
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            // Snapping makes each fling settle on a single option image. The listener stores the
            // zero-based page and shows it one-based, so page 0 shows "1".
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(binding.rvImageFull)

            binding.rvImageFull.addOnScrollListener(
                SnapPagerScrollListener(
                    snapHelper,
                    0,
                    true,
                    SnapPagerScrollListener.OnChangeListener { page ->
                        fullPosition = page

                        binding.tvNowPage.text = (page + 1).toString()
                    }
                )
            )

            // dataType is sent here and also passed as contentSubType when comments open, so the
            // two stay equal.
            req = TopicAOrBReq(
                dataType,
                "",
            )

            binding.cmtv.setListener(this)

            // Shows the header divider only after scrolling away from the top. Caches scrollY for
            // the layout listener above. Any exception is logged so scrolling never crashes.
            binding.nsv.viewTreeObserver.addOnScrollChangedListener {
                try {
                    binding.vHeaderLine.visibility =
                        if (binding.nsv.scrollY > 0) VISIBLE
                        else INVISIBLE

                    scrollY = binding.nsv.scrollY

                    onConfirmVisible(binding.nsv.scrollY)
                } catch (e: Exception) {
                    Dlog.e("e: $e")
                }
            }

            imageUrlList = arrayListOf()

            var count = 0

            // Each image uses its path when that is non-empty, otherwise the image file base URL
            // plus its file id. An image with neither still adds an empty string. A Media with no
            // image adds nothing.
            collectionDetailList.forEach { collectionItem ->
                if (collectionItem.mediaType == "I") {
                    collectionItem.image?.let { collectionImage ->
                        var url = ""

                        if (!collectionImage.getPath().isNullOrEmpty()) {
                            url = collectionImage.getPath() ?: ""
                        } else {
                            collectionImage.getFileId()?.let { fileId ->
                                url = getString(R.string.url_image_file) + fileId
                            }
                        }

                        imageUrlList.add(url)

                        count++

                        if (count > 1) isAllVisible = true
                    }
                }
            }

            // Opens comment writing straight away. commentDetailActivityLauncher must be
            // registered before onData runs, or this lateinit access throws.
            if (intent.getBooleanExtra("isCommentMove", false)) {
                val intent = Intent(this, CommentDetailActivity::class.java)
                intent.putExtra("contentId", topicId)
                intent.putExtra("type", "topic")
                intent.putExtra("commentCount", data.getCommentCount())
                intent.putExtra("mode", "write")
                intent.putExtra("contentSubType", dataType)
                intent.putExtra("unitId", unitId)
                intent.putExtra("isHot", isHot)
                commentDetailActivityLauncher.launch(intent)
            }

            // A null isFirst counts as false, so the layout is hidden.
            binding.firstLay.visibility = if (data.isFirst() == true) VISIBLE else GONE
        } ?: run {
            // No topic extra, or one that is not a TopicObject, leaves nothing to show.
            finish()
        }
    }

    // Shows the inline confirm button while its top lies inside the visible height minus 62dp, and
    // the floating copy otherwise. Worked case at density 2, so 62dp is 124px: with height 1600,
    // top 1800 and scroll 100, 1476 <= 1700 gives the floating button. With scroll 400, 1476 >
    // 1400 gives the inline button. Nothing changes once isResult is set, or before layout when
    // the top is still 0.
    private fun onConfirmVisible(scrollY: Int) {
        try {
            if (!isResult) {
                val confirmHeight = dp2px(62f, this)
                val scrollViewHeight = binding.vHeight.height
                val confirmTop = binding.tvConfirm.y

                if (confirmTop > 0) {
                    if (scrollViewHeight - confirmHeight <= confirmTop - scrollY) {
                        binding.tvConfirm.visibility = INVISIBLE
                        binding.tvConfirmFab.visibility = VISIBLE
                    } else {
                        binding.tvConfirm.visibility = VISIBLE
                        binding.tvConfirmFab.visibility = INVISIBLE
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are sent to the Firebase log instead of crashing the scroll or layout
            // callback.
            setFirebaseLog(e)
        }
    }

}

package me.brilelia.blip.view

import android.animation.Animator
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.adapter.FanLogDetailImageAdapter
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
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.FanLogDetailImageClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getFirebaseData
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_FanLogDetail
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import me.brilelia.blip.view.custom.recylcerview.decoration.FanLogDetailImageGridDecoration
import me.brilelia.blip.view.custom.recylcerview.decoration.GridHotContentDecoration

class FanLogDetailActivity : BaseActivityV2<ActivityFanlogDetailBinding>(), FanLogDetailContract.View, FanLogRecommendClickListener,
    FanLogDetailImageClickListener, ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener, TextViewClickMovementHashtag.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener, CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener{

    private var fanLogId: Long = 0
    private var unitId: Int = 0
    private lateinit var data: FanLogData
    private lateinit var fanLogRecommendFollowList: ArrayList<Profile>
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentAdapter: HotContentAdapter
    private lateinit var contentTranslateHot: ContentTranslate
    private var hotContentIdList: ArrayList<IdAndType>? = null
    private lateinit var mediaList: ArrayList<Media>
    private lateinit var fanLogDetailImageAdapter: FanLogDetailImageAdapter
    private lateinit var profile: Profile
    private var isLogin: Boolean = false
    private var isPreview: Boolean = false
    private var isSocialLogin: Boolean = false
    private var isChallengeSuccess: Boolean = false
    private var isHot: Boolean = false
    private var where: String = ""
    private var artistNameAndIdData: ArtistNameAndIdData? = null

    private lateinit var commentList: ArrayList<Comments>
    private var commentIdList: ArrayList<Long>? = null
    private lateinit var commentAdapter: CommentAdapter
    private var contentTranslate: ContentTranslate? = null
    private var isSubscribed: Boolean = false
    /**
     * Registering in a property initializer runs while the activity is constructed, so the
     * launcher exists before the activity is started, which registerForActivityResult requires.
     */
    private val commentDetailActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()){ result: ActivityResult ->
        Dlog.e("result: $result")
        try {
            if(result != null) {
                val data: Intent? = result.data

                // Only a returned isProfileChange flag triggers a refresh; every other result,
                // including a cancel with no data, is ignored.
                if(data != null && data.getBooleanExtra("isProfileChange", false)){
                    launch{
                        Dlog.e("isProfileChange: true!")
                        delay(500)
                        profile = Hawk.get("profile", Profile())
                        // When the adapter has no list, a count of 3 is assumed.
                        val count = commentAdapter.getList()?.size ?: 3
                        commentAdapter.setHolderProfile(profile)
                        // The refreshed range stops one short of the count once there is more than
                        // one item: with 5 comments, positions 0 to 3 are rebound and position 4
                        // is not; with 1 comment, position 0 is rebound.
                        commentAdapter.notifyItemRangeChanged(0, if(count > 1) count - 1 else count)
                    }
                }
            }
        }catch (e:Exception){
            Dlog.e("e: $e")
        }
    }


    override fun onData() {
        unitId = Hawk.get("unitId", 0)

        isSubscribed = hawkIsSubscribed()
        profile = hawkProfile()

        isChallengeSuccess = intent.getBooleanExtra("isChallengeSuccess", false)
        // The typed getParcelableExtra overload exists only from API 33 on
        val parcelableData: FanLogData? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("data", FanLogData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("data") as? FanLogData
        }
        parcelableData?.let {
            data = it
            Dlog.e("data: $data")
            // A positive unitId on the post overrides the stored one; zero or negative keeps the
            // stored value.
            unitId = if(data.unitId > 0) data.unitId else unitId
            artistNameAndIdData = getFirebaseData(unitId)
            fanLogId = data.id
            isSocialLogin = Hawk.get("isSocialLogin", false)
            isPreview = Hawk.get("isPreview", false)
            isLogin = Hawk.get("isLogin", false)
            isHot = intent.getBooleanExtra("isHot", false)

            fanLogRecommendFollowList = arrayListOf()
            fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().also {
                it.setList(fanLogRecommendFollowList)
                it.setListener(this)
            }
            binding.rvRecommend.also {
                it.adapter = fanLogRecommendFollowAdapter
                it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
                (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            mediaList = arrayListOf()
            fanLogDetailImageAdapter = FanLogDetailImageAdapter().also {
                it.setList(mediaList)
                it.setListener(this)
            }
            binding.rvImage.also {
                it.adapter = fanLogDetailImageAdapter
                it.layoutManager = GridLayoutManager(it.context, 3)
                (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                // The 3-column image grid gets 4dp of spacing, converted to pixels for this
                // device.
                it.addItemDecoration(FanLogDetailImageGridDecoration(dp2px(4f, it.context).toInt()))
            }
            contentTranslate = ContentTranslate()
            // This runs before commentList, commentAdapter, hotContentData and hotContentAdapter
            // are assigned, so anything it reaches must not read those lateinit fields yet.
            onDataSet()


            commentList = arrayListOf()
            commentIdList = arrayListOf()
            commentAdapter = CommentAdapter().also {
                it.setList(commentList)
                it.setHolderProfile(profile)
                it.setHolderUnitId(unitId)
                it.setHolderIsBottomComment(true)
                it.setListener(this)
            }
            binding.rvComment.also {
                it.adapter = commentAdapter
                val linearLayoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
                it.layoutManager = linearLayoutManager
                // The comment list runs with no item animator at all, so inserts, removals and
                // changes appear immediately.
                it.itemAnimator = null
            }

            // The badge shows only when the author's subscription flag is true; false or a missing
            // author hides it.
            binding.ivSuperBlip.visibility = if(data.author?.isSubscriptionUser == true) View.VISIBLE else View.GONE
            // With no author the star count shows "0".
            binding.tvStarText.text = data.author?.let { it -> setConvertStar(it.zodiacCount) } ?: "0"



            hotContentData = HotContentData(
                arrayListOf(),
                0,
                0,
                getString(R.string.str_schedule_hot_content_1)
            )
            hotContentIdList = arrayListOf()

            binding.tvHotTitle.text = hotContentData.title
            contentTranslateHot = ContentTranslate()

            hotContentAdapter = HotContentAdapter().also {
                it.setList(hotContentData.contentList)
                it.setHolderContentTranslate(contentTranslateHot)
                it.setListener(this)
            }
            binding.rvMain.also {
                it.adapter = hotContentAdapter
                it.layoutManager = GridLayoutManager(it.context, 2)
                (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                // The 2-column hot-content grid gets 10dp of spacing, converted to pixels.
                it.addItemDecoration(GridHotContentDecoration(dp2px(10f, it.context).toInt()))
            }

            // With isCommentMove set, the comment writer opens straight away, and its result comes
            // back through commentDetailActivityLauncher.
            if(intent.getBooleanExtra("isCommentMove", false)) {
                commentDetailActivityLauncher.launch(
                    Intent(this, CommentDetailBottomActivity::class.java).also {
                        it.putExtra("data", data)
                        it.putExtra("type", "fanLog")
                        it.putExtra("mode", "write")
                        it.putExtra("viewType", "comment")
                        it.putExtra("where", "fanLogDetail")
                        it.putExtra("unitId", unitId)
                        it.putExtra("isHot", isHot)
                    }
                )
            }

            where = intent.getStringExtra("where") ?: ""
            // A post with no images, or metadata that fails to parse or map (the catch below), is
            // reported as not animatable instead of failing the screen.
            if((data.images?.size ?: 0) > 0){
                try {
                    val gson = GsonBuilder().create()
                    val fanLogMetadata: FanLogMetadata = gson.fromJson(data.metadata, FanLogMetadata::class.java)

                    // The stored cover index is used only when it is positive and inside the image
                    // list; otherwise the first image counts as the cover. With 3 images, index 2
                    // stays 2, while index 5 or 0 gives 0.
                    val coverImageIndex: Int = if (fanLogMetadata.coverImageIndex > 0 && (data.images?.size ?: 0) > fanLogMetadata.coverImageIndex) fanLogMetadata.coverImageIndex else 0
                    data.images?.get(coverImageIndex)?.isAnimatable == true
                }catch (e: Exception){
                    false
                }
            }else{
                false
            }.let { isAnimatable ->
                setFirebaseAnalyticsByPAGE_FanLogDetail(fanLogId, where, if((data.images?.size ?: 0) > 0) 1 else 0, if(isAnimatable) 1 else 0)
            }

            if(isChallengeSuccess){
                binding.lav.playAnimation()
                // The listener is attached after playback starts; when the animation ends, the
                // overlay is removed from layout so it no longer covers the screen.
                binding.lav.addAnimatorListener(object: Animator.AnimatorListener{
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        try {
                            binding.lav.visibility = View.GONE
                        }catch (e: Exception){
                            Dlog.e("e: $e")
                        }
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }


            // A null isFirst is treated like false.
            binding.firstLay.visibility = if(it.isFirst == true) View.VISIBLE else View.GONE
        } ?: run {
            finish()
        }
    }

}

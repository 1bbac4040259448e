package me.brilelia.blip.view

import android.animation.Animator
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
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
import me.brilelia.blip.util.setFanlogEmoji
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_FanLogDetail
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import me.brilelia.blip.view.custom.recylcerview.decoration.FanLogDetailImageGridDecoration
import me.brilelia.blip.view.custom.recylcerview.decoration.GridHotContentDecoration

class FanLogDetailFragment : BaseFragmentV2<ActivityFanlogDetailBinding>(), FanLogDetailContract.View, FanLogRecommendClickListener, FanLogDetailImageClickListener, ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, TextViewClickMovementHashtag.OnTextViewClickMovementListener, ImageDownloadDialogFragment.ImageDownloadClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener, CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener {
    private lateinit var data: FanLogData

    private lateinit var profile: Profile

    private var isSocialLogin = false
    private var isPreview = false

    private lateinit var mediaList: ArrayList<Media>
    private lateinit var fanLogDetailImageAdapter: FanLogDetailImageAdapter

    private var isChallengeSuccess = false

    private var isSubscribed = false

    private lateinit var contentTranslate: ContentTranslate

    private lateinit var fanLogRecommendFollowList: ArrayList<Profile>
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter

    private var artistNameAndIdData: ArtistNameAndIdData? = null
    var unitId: Int = 0

    private lateinit var commentIdList: ArrayList<Long>
    private var fanLogId: Long = 0L

    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentIdList: ArrayList<IdAndType>

    private lateinit var hotContentAdapter: HotContentAdapter

    private var isLogin = false

    private var isHot = false
    private var where: String = ""

    private lateinit var contentTranslateHot: ContentTranslate

    private lateinit var commentAdapter: CommentAdapter
    private lateinit var commentList: ArrayList<Comments>

    private lateinit var commentDetailActivityLauncher: ActivityResultLauncher<Intent>

    override fun onData(){
        // Hawk 👉 항목을 찾지 못하면 파라미터 defaultValue 값을 반환한다.
        unitId = Hawk.get("unitId", 0)
        isSubscribed = hawkIsSubscribed()
        profile = hawkProfile()
        // A missing flag or missing arguments both count as false.
        isChallengeSuccess = arguments?.getBoolean("isChallengeSuccess", false) ?: false

        arguments?.let { bundle ->
            // 통신 데이터
            val data: FanLogData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("data", FanLogData::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("data") as? FanLogData
            }

            // 팬로그 상세 데이터가 있다면
            data?.let { data1 ->
                this.data = data1
                Dlog.e("data: ${this.data}")

                // A positive unitId on the post wins over the stored one. A post with 0 keeps the
                // Hawk value, so 0 here plus a stored 5 gives 5.
                unitId = if(this.data.unitId > 0) this.data.unitId else unitId
                artistNameAndIdData = getFirebaseData(unitId)
                fanLogId = this.data.id

                isSocialLogin = Hawk.get("isSocialLogin", false)
                isPreview = Hawk.get("isPreview", false)
                isLogin = Hawk.get("isLogin", false)
                // isHot defaults to false and is passed to the comment screen and the history
                // entry.
                isHot = arguments?.getBoolean("isHot", false) ?: false

                binding.ivEmoji.setFanlogEmoji(this.data.emoji)

                // 추천 팔로우
                fanLogRecommendFollowList = arrayListOf()
                fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().apply {
                    setList(fanLogRecommendFollowList)
                    setListener(this@FanLogDetailFragment)
                }
                binding.rvRecommend.apply {
                    adapter = fanLogRecommendFollowAdapter
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                }

                // 팬로그 상세 이미지, 비디오
                mediaList = arrayListOf()
                fanLogDetailImageAdapter = FanLogDetailImageAdapter().apply {
                    setList(mediaList)
                    setListener(this@FanLogDetailFragment)
                }
                binding.rvImage.apply {
                    adapter = fanLogDetailImageAdapter
                    layoutManager = GridLayoutManager(context, 3)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    // This gives a 4dp gap between cells of the 3-column media grid, converted to
                    // whole pixels.
                    addItemDecoration(FanLogDetailImageGridDecoration(4f.dp2px(context).toInt()))
                }

                contentTranslate = ContentTranslate()

                // This runs after the recommend and image lists and adapters are assigned, but
                // before commentList, commentAdapter and the hot content fields are. Any use of
                // those lateinit fields from here throws.
                onDataSet()


                // 팬로그 대댓글
                commentList = arrayListOf()
                commentIdList = arrayListOf()
                commentAdapter = CommentAdapter().apply {
                    setFirstWrite(data1.isFirst == true)
                    setWhere(701)
                    setList(commentList)
                    setHolderProfile(profile)
                    setHolderUnitId(unitId)
                    setHolderIsBottomComment(true)
                    setListener(this@FanLogDetailFragment)
                }
                binding.rvComment.apply {
                    adapter = commentAdapter
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    // Comments use no item animator at all, not just no change animations.
                    itemAnimator = null
                }


                // 팬로그 상세 핫 콘텐츠
                binding.ivSuperBlip.visibility = if (this.data.author?.isSubscriptionUser() == true) View.VISIBLE else View.GONE
                binding.tvStarText.setText(
                    this.data.author?.let {
                        setConvertStar(it.zodiacCount)
                    } ?: "0"
                )
                hotContentData = HotContentData(
                    contentList = arrayListOf(),
                    totalSize = 0,
                    totalPageNumber = 0,
                    title = getString(R.string.str_schedule_hot_content_1)
                )
                hotContentIdList = arrayListOf()
                binding.tvHotTitle.text = hotContentData.title
                contentTranslateHot = ContentTranslate()
                hotContentAdapter = HotContentAdapter().apply {
                    setList(hotContentData.contentList)
                    setHolderContentTranslate(contentTranslateHot)
                    setListener(this@FanLogDetailFragment)
                }
                binding.rvMain.apply {
                    adapter = hotContentAdapter
                    layoutManager = GridLayoutManager(context, 2)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    // This gives a 10dp gap for the 2-column hot content grid.
                    addItemDecoration(GridHotContentDecoration(10f.dp2px(context).toInt()))
                }

                // 본문에서 댓글을 선택하여 들어온 경우
                if (arguments?.getBoolean("isCommentMove", false) == true) {
                    mContext.apply {
                        val intent = Intent(this, CommentDetailBottomActivity::class.java).apply {
                            putExtra("data", this@FanLogDetailFragment.data) // 글 데이터
                            putExtra("type", "fanLog")
                            // Intent extras are read by key in CommentDetailBottomActivity, so
                            // these key strings must match there.
                            putExtra("mode", "write") // 들어오자마자 댓글 작성 상태가 되도록.
                            putExtra("viewType", "comment")
                            putExtra("where", "fanLogDetail") // 필수값 구분자
                            putExtra("unitId", unitId)
                            putExtra("isHot", isHot) // 핫 콘텐츠 여부
                        }
                        // commentDetailActivityLauncher is lateinit and must already be assigned
                        // when this flag is set, or launch throws.
                        commentDetailActivityLauncher.launch(intent)
                    }
                }

                where = arguments?.getString("where") ?: ""

                // 애니메이션 팬로그 클릭 여부 파악을 위함, 커버 이미지의 isAnimatable 값을 파악한다.
                var isAnimatable = false
                // Malformed or null metadata throws here, either from Gson or from reading a field
                // of a null result. The catch leaves isAnimatable false, so analytics still fire.
                try{
                    val images = this@FanLogDetailFragment.data.images
                    val imageCount = images?.size ?: 0
                    if(imageCount > 0){
                        val data = GsonBuilder().create().fromJson<FanLogMetadata>(this@FanLogDetailFragment.data.metadata, FanLogMetadata::class.java)
                        // The stored cover index is used only when it is positive and within the
                        // image list; anything else falls back to the first image. With 3 images,
                        // index 2 gives 2, while index 5 or -1 gives 0.
                        val coverImageIndex = if(data.coverImageIndex > 0 && imageCount > data.coverImageIndex) data.coverImageIndex else 0
                        this@FanLogDetailFragment.data.images?.get(coverImageIndex)?.isAnimatable?.let {
                            isAnimatable = it
                        }
                    }
                }catch (exception: Exception){
                    // 메타데이터를 읽지 못하면 애니메이션이 아닌 것으로 처리
                }
                setFirebaseAnalyticsByPAGE_FanLogDetail(
                    fanLogId = fanLogId,
                    where = where,
                    isExistImage = if((this@FanLogDetailFragment.data.images?.size ?: 0) > 0) 1 else 0,
                    isAnimation = if(isAnimatable) 1 else 0
                )

                // 챌린지 성공 애니메이션 처리
                if(isChallengeSuccess == true){
                    binding.lav.playAnimation()
                    // The listener is attached after playAnimation starts. It only hides the view
                    // at the end, so later lifecycle callbacks do not depend on it.
                    binding.lav.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Hiding the view can fail if the binding is gone by the time the
                            // animation ends. The catch logs the error instead of crashing.
                            try{
                                binding.lav.visibility = View.GONE
                            }catch(e: Exception){
                                Dlog.e("e: $e")
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                }

                // 로컬 저장
                val isBack = arguments?.getBoolean("isBack", false) ?: false
                val isHighlight = arguments?.getBoolean("isHighlight", false) ?: false
                val highlightId = arguments?.getLong("highlightId", 0L) ?: 0L
                // The history entry is recorded only when the screen is not opened with isBack.
                if(isBack != true) {
                    historyViewModel.addTypeDetail(data = data1, where = where, isHot = isHot, isHighlight = isHighlight, highlightId = highlightId)
                }
                binding.firstLay.visibility = if(data1.isFirst == true) View.VISIBLE else View.GONE
            }
        } ?: kotlin.run {
            // This runs when arguments are null and also when "data" is missing or not a
            // FanLogData, because the inner let then yields null. When data is present, the inner
            // block ends in an assignment, so it yields Unit and this branch is skipped.
            moveBack()
        }
    }
    private fun moveBack() {
        // navigateUp returns false when there is no earlier destination in the graph. In that case
        // the whole activity is closed.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }
}

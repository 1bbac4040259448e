package me.brilelia.blip.view

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CollectionImageFullAdapter
import me.brilelia.blip.adapter.CommentTagAdapter
import me.brilelia.blip.adapter.GrillCommentDetailAdapter
import me.brilelia.blip.adapter.GrillMemberAdapter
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
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CommentTag
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.GrillCommentChildrenWriteReq
import me.brilelia.blip.model.GrillCommentWriteReq
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.GrillOpenGraph
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.VisionDetect
import me.brilelia.blip.presenter.GrillCommentDetailPresenter
import me.brilelia.blip.presenter.contract.GrillCommentDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getQuickComments
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isCommunityEndPopupShow
import me.brilelia.blip.util.isCommunityInfoPopupShow
import me.brilelia.blip.util.parseUTC
import me.brilelia.blip.util.setFirebaseAnalyticsByThreadDisallowed
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementGrillComment
import me.brilelia.blip.view.custom.recylcerview.decoration.OverlapDecoration

class GrillCommentDetailActivity :
    BaseActivityV2<ActivityGrillCommentDetailBinding>(),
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

    companion object

    // Adapters
    internal lateinit var grillCommentDetailAdapter: GrillCommentDetailAdapter

    private lateinit var collectionImageFullAdapter: CollectionImageFullAdapter

    private lateinit var grillMemberAdapter: GrillMemberAdapter
    private lateinit var commentTagAdapter: CommentTagAdapter



    // Properties
    private var unitId = 0
    private lateinit var unitData: ArtistUnitsData
    private var unitArtist: UnitArtist? = null
    private lateinit var profile: Profile
    private var isSolo: Boolean = false

    // 말하기 타입
    private var contentType: Int = 0
    private var contentSubType: Int = 0

    // 가이드 금지어 리스트
    private lateinit var threadKeywordList: ArrayList<String>

    // 썸필터 금지어
    private lateinit var visionDetectList: ArrayList<VisionDetect>

    private var grillId: Long = 0
    private lateinit var data: GrillData
    private lateinit var openGraphMap: HashMap<String, GrillOpenGraph>

    // 삭제 체크한 그릴 Id 리스트
    private lateinit var grillCommentIdList: ArrayList<Long>

    private lateinit var grillCommentList: ArrayList<GrillComment>

    private lateinit var commentTagSelectPositionList: ArrayList<Int>
    private lateinit var commentTagList: ArrayList<CommentTag>

    private lateinit var memberIdList: ArrayList<String>
    private lateinit var memberList: ArrayList<Profile>

    private lateinit var collectionDetailList: ArrayList<Media>

    private var isPreview: Boolean = false
    private var isThreadJoin: Boolean = false

    // 선택 미디어 리스트
    private lateinit var selectImageScheduleList: ArrayList<Media>

    // 업로드 대상 전체 미디어 리스트
    private lateinit var uploadMediaTotalList: ArrayList<Media>

    // 컨텐츠 요청 타입
    private lateinit var writeType: String
    private lateinit var writeReq: GrillCommentWriteReq
    private lateinit var writeChildrenReq: GrillCommentChildrenWriteReq



    // Presenters
    internal lateinit var presenter: GrillCommentDetailPresenter



    override fun start() {
        setStatusBar(this, this, R.color.colorGrillBg, true)

        onData()
        onClick()

        presenter = GrillCommentDetailPresenter(this)
        presenter.setView(this)
        presenter.grillComment(unitId, grillId)
    }

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        isSolo = unitData.isSolo

        visionDetectList = Hawk.get("visionDetectList", arrayListOf())
        threadKeywordList = Hawk.get("threadKeywordList", arrayListOf())

        // 미리보기 여부
        isPreview = Hawk.get("isPreview", false)

        // 커뮤니티 종료 페이지 조회
        val communityEndPopupShow = isCommunityEndPopupShow()

        // 서비스 이용 기간 > 24시간 (1일)
        profile.followingTime?.let {
            // Seconds since followingTime, e.g. following 25 hours ago gives 90000, over 86400 (24
            // h), so the user may join. If followingTime is null, isThreadJoin stays false.
            val diff = (Date().time - parseUTC(it).time) / 1000
            Dlog.e("diffSec: $diff, min: ${diff / 60}, hour: ${diff / 60 / 60}")

            isThreadJoin = diff > 86400
        }

        // Preview and the community-end state always override the 24-hour rule.
        if (isPreview || communityEndPopupShow) {
            isThreadJoin = false
        }

        binding.run {
            // The reply bar and the not-joined bar are mutually exclusive and both follow
            // isThreadJoin.
            clBottomReply.visibility = if (isThreadJoin) View.VISIBLE else View.GONE
            clBottomNotJoin.visibility = if (isThreadJoin) View.GONE else View.VISIBLE

            ivBottomShadow.visibility = if (isThreadJoin) View.GONE else View.VISIBLE
        }

        if (isPreview) {
            binding.tvNotJoinTitle.text = getString(R.string.str_preview_dialog_login_case_title_1)
            binding.tvNotJoinSubTitle.text = getString(R.string.str_preview_dialog_login_case_sub_title_1)
        } else if (communityEndPopupShow) {   // 커뮤니티 종료
            binding.tvNotJoinTitle.text = getString(R.string.str_comment_end_title)
            binding.tvNotJoinSubTitle.text = getString(R.string.str_comment_end_description)

            binding.tvConfirm.visibility = View.GONE
        } else {
            binding.tvConfirm.visibility = View.GONE
        }

        // From API 33 the typed getParcelableExtra is used; older releases use the untyped call
        // with a safe cast, so a wrong type yields null.
        val grillData: GrillData? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("data", GrillData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("data") as? GrillData
        }

        // Every lateinit field below is set only inside this block, so when "data" is absent the
        // activity finishes instead of running with them unset.
        grillData?.run {
            data = this   // 그릴 데이터 (결과 데이터)
            Dlog.e("data: $data")

            grillId = data.id

            // openGraph
            openGraphMap = Hawk.get("openGraphMap", hashMapOf())

            // 섹션
            grillCommentList = arrayListOf()

            // 삭제 그릴 Id
            grillCommentIdList = arrayListOf()

            // 데이터 초기화
            grillCommentDetailAdapter = GrillCommentDetailAdapter().also {
                it.setHolderGrillCommentList(grillCommentList)
                it.setHolderProfile(profile)
                // Must follow the final isThreadJoin value computed above.
                it.setHolderIsThreadJoin(isThreadJoin)
                it.setGrillCommentDetailClickListener(this@GrillCommentDetailActivity)
            }
            binding.rvMain.run {
                adapter = grillCommentDetailAdapter
                layoutManager = grillDetailLayoutManager

                // With no item animator, list updates are applied without animation.
                itemAnimator = null

                val layoutManager = layoutManager
                addOnScrollListener(GrillCommentDetailScrollListener(this@GrillCommentDetailActivity, layoutManager))
            }


            // 빠른 말하기
            commentTagSelectPositionList = arrayListOf()
            // contentType and contentSubType still hold their initial 0 here, since nothing above
            // assigns them.
            commentTagList = getQuickComments(contentType, contentSubType, unitId)
            commentTagAdapter = CommentTagAdapter().also {
                it.setHolderCommentTagList(commentTagList)
                it.setCommentTagClickListener(this@GrillCommentDetailActivity)
            }
            binding.rvTag.run {
                adapter = commentTagAdapter
                layoutManager = commentTagLayoutManager

                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            // The quick-comment row is hidden when there are no tags.
            binding.rvTag.visibility = if (commentTagList.size > 0) View.VISIBLE else View.GONE


            // 멤버 아이디 리스트
            memberList = arrayListOf()
            memberIdList = arrayListOf()
            grillMemberAdapter = GrillMemberAdapter().also {
                it.setList(memberList)
            }
            // Items stack from the end of the row, which suits the overlapping avatars from
            // OverlapDecoration.
            grillMemberLayoutManager.stackFromEnd = true
            binding.rvMember.run {
                adapter = grillMemberAdapter
                setHasFixedSize(true)
                layoutManager = grillMemberLayoutManager

                addItemDecoration(OverlapDecoration())
            }


            // 이미지 전체보기
            collectionDetailList = arrayListOf()
            collectionImageFullAdapter = CollectionImageFullAdapter().also {
                it.setList(collectionDetailList)
                it.setListener(this@GrillCommentDetailActivity)
            }
            binding.rvImageFull.run {
                adapter = collectionImageFullAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }


            // 미디어 리스트
            selectImageScheduleList = arrayListOf()
            uploadMediaTotalList = arrayListOf()

            // 쓰기 요청 유형
            writeType = "1"
            writeReq = GrillCommentWriteReq(null, arrayListOf())
            writeChildrenReq = GrillCommentChildrenWriteReq(null, arrayListOf(), null)

            // 최상위 뷰 Width
            binding.vHeaderTitle.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
                val isUpdate = right - left

                binding.tvHeaderTitle.layoutParams.let { params ->
                    if (isUpdate != params.width) {
                        // Posting moves the layoutParams change out of the current layout
                        // callback, because setting layoutParams requests a new layout.
                        Handler(Looper.getMainLooper()).postDelayed({
                            params.width = isUpdate
                            binding.tvHeaderTitle.layoutParams = params
                        }, 0L)
                    }
                }
            }

            // Runs after all lists and adapters above exist, since these steps may fill them.
            onDataSet()
            onDateTimer()

            onJoinUser()

            // The welcome dialog takes precedence and cannot be dismissed by back or an outside
            // tap; the info or end dialog is considered only when it is skipped and not in
            // preview, so at most one opens.
            if (Hawk.get("isFirstGrillWelcome", true)) {

                GrillWelcomeDialogFragment.newInstance(this@GrillCommentDetailActivity).run {
                    isCancelable = false
                    show(supportFragmentManager, "welcome")
                }
            } else if (!isPreview) {

                // 스레드 말하기 방법 보기
                if (isCommunityInfoPopupShow()) {

                    CenterCommunityInfoDialogFragment.newInstance(this@GrillCommentDetailActivity).run {
                        show(supportFragmentManager, "community_info")
                    }
                } else if (communityEndPopupShow) {
                    CenterCommunityEndDialogFragment.newInstance(this@GrillCommentDetailActivity).run {
                        show(supportFragmentManager, "community_end")
                    }
                }
            }

            binding.tvBannerDesc.text = HtmlCompat.fromHtml(getString(R.string.str_grill_comment_banner_description), HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.tvBannerDescTmp.text = HtmlCompat.fromHtml(getString(R.string.str_grill_comment_banner_description_2), HtmlCompat.FROM_HTML_MODE_LEGACY)

            // The banner stays hidden for any grillId already stored in grillBannerList.
            if (!Hawk.get("grillBannerList", arrayListOf<Long>()).contains(grillId)) {
                binding.clBanner.visibility = View.VISIBLE
            }

            // FirebaseAnalytics 이벤트
            if (isPreview) {
                setFirebaseAnalyticsByThreadDisallowed(data.id, data.type ?: "none", "browse")
            } else if (!isThreadJoin) {
                setFirebaseAnalyticsByThreadDisallowed(data.id, data.type ?: "none", "newbie")
            }
        } ?: run {
            finish()
        }
    }
    
}

/*
 * Shows one artist board for the unit stored in Hawk: a header image, artist info, links, albums,
 * badges and collections in one vertical RecyclerView, plus a horizontal member strip for group
 * units. On the first resume of each view, start() runs onData, which reads preferences and
 * arguments, resets every backing list and wires the adapters. It then calls presenterCall, whose
 * result arrives in artistsNext, which refills the lists and has onRecyclerDataSet rebuild the row
 * list. Collections live in two parallel lists, collectionList and collectionIdList. Their adapter
 * rows sit after all main rows, so item updates use artistboardMainDataList.size + index. Taps
 * reach this class through adapter and dialog listener callbacks, presenter results come back
 * through the contract view methods, and EventBus subscriptions keep collections and members in
 * step with other screens.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.orhanobut.hawk.Hawk
import java.io.Serializable
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ArtistboardMainAdapterV2
import me.brilelia.blip.adapter.MemberArtistAdapter
import me.brilelia.blip.databinding.FragmentArtistboardBinding
import me.brilelia.blip.dialog.BottomStringListDialogFragment
import me.brilelia.blip.dialog.BottomStringListDialogFragment.BottomStringListClickListener
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment.UserBlockClickListener
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.CollectionWriteDialogFragment
import me.brilelia.blip.dialog.CollectionWriteDialogFragment.WriteClickListener
import me.brilelia.blip.eventbus.ArtistboardStatusBarStatusEvent
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CollectionDetailEvent
import me.brilelia.blip.eventbus.CollectionRemoveEvent
import me.brilelia.blip.eventbus.ContentMarkArtistboardEvent
import me.brilelia.blip.eventbus.ContentMarkEvent
import me.brilelia.blip.eventbus.FollowersChangeEvent
import me.brilelia.blip.listener.AlbumClickListener
import me.brilelia.blip.listener.ArtistInfoItemParentClickListener
import me.brilelia.blip.listener.ArtistInfoTitleClickListener
import me.brilelia.blip.listener.ArtistSuggestClickListener
import me.brilelia.blip.listener.BadgeParentClickListener
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.listener.LinkClickListener
import me.brilelia.blip.listener.MemberArtistClickListener
import me.brilelia.blip.listener.MyCollectionEmptyClickListener
import me.brilelia.blip.model.Album
import me.brilelia.blip.model.ArtistInfo
import me.brilelia.blip.model.ArtistInfoItem
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ArtistboardFocusData
import me.brilelia.blip.model.ArtistboardMainData
import me.brilelia.blip.model.ArtistsData
import me.brilelia.blip.model.Badge
import me.brilelia.blip.model.BadgeParent
import me.brilelia.blip.model.BadgeTitle
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CollectionTemporary
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ColorData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Link
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.SpaceView
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.ArtistboardPresenter
import me.brilelia.blip.presenter.contract.ArtistboardContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getBadgeList
import me.brilelia.blip.util.getCollectionOriginalData
import me.brilelia.blip.util.getCollectionsParsing
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getLinkList
import me.brilelia.blip.util.getMemberDefault
import me.brilelia.blip.util.getStatusBarHeight
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.memberGroupAddItemClickFunc
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByArtistBoardChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsByPullToRefresh
import me.brilelia.blip.util.setFirebaseAnalyticsByShowBadgeDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setStatusBarDarkIcons
import me.brilelia.blip.util.setStatusBarHeight
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements each adapter and dialog listener interface itself, so every row or dialog tap lands
 * in one of the override methods below, and the presenter reports back through the
 * ArtistboardContract.View methods.
 */
class ArtistboardFragment :
    BaseFragmentV2<FragmentArtistboardBinding>(FragmentArtistboardBinding::inflate),
    ArtistboardContract.View,
    MemberArtistClickListener,
    ArtistInfoTitleClickListener,
    ArtistInfoItemParentClickListener,
    LinkClickListener,
    BottomStringListClickListener,
    AlbumClickListener,
    ArtistSuggestClickListener,
    BadgeParentClickListener,
    MyCollectionEmptyClickListener,
    WriteClickListener,
    CollectionClickListener,
    OnRefreshListener,
    UserBlockClickListener,
    LoginOtherSimpleClickListener,
    TemporaryConfirmClickListener {

    /**
     * Sent as the "where" value to other screens and analytics calls, so they can tell an action
     * started on this board.
     */
    private val parentFragName = "artistBoard"

    /**
     * Assigned only in start(), so it stays uninitialized until the first resume; onDestroyView
     * checks isInitialized for that case.
     */
    private lateinit var presenter: ArtistboardPresenter

    /**
     * One instance per fragment, reattached to each new rvMain in onData and also driven directly
     * for focus scrolling; onDestroyView detaches it first, because a RecyclerView LayoutManager
     * can be attached to only one RecyclerView at a time.
     */
    private val artistboardMainLayoutManager by lazy {
        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * Read from Hawk in onData and again in onFollowersChangeEvent; used in every presenter
     * request, in the draft Hawk key, to filter remove and block events, and in the artist info
     * translation id.
     */
    private var unitId = 0
    private lateinit var unitData: ArtistUnitsData
    private lateinit var unitArtist: UnitArtist
    private lateinit var profile: Profile

    private var isAdmin = false
    private var isPreview = false

    /**
     * Copied from unitData in onData; a solo unit keeps clMember hidden and always requests
     * artists with isGroup false.
     */
    private var isSolo = true

    /**
     * From the "boardType" argument (1 or 2). Besides member selection it sets ivAdd visibility,
     * the bottom space height (85dp versus 30dp) and which pin event contentMarkNext posts.
     */
    private var boardType = 1

    /**
     * Lets onResume run setup and EventBus registration once per view; onDestroyView sets it back
     * to true.
     */
    private var isFirst = true

    /**
     * A value of 0 means no target member; any other value is matched against memberList artist
     * ids, and only when boardType is 2.
     */
    private var artistIdParam = 0

    /**
     * Copied into artistboardFocusData; artistsNext scrolls to row 1 for value 1 and to the row
     * before the collection title for value 2.
     */
    private var focusParam = 0

    /**
     * Only carried into ArtistboardFocusData, which goes to the adapter; this fragment reads it
     * nowhere else.
     */
    private var collectionIdParam = 0L

    /**
     * Only the starting value for artistboardFocusData.isFocusMove; later code changes that
     * property on the data object, never this field.
     */
    private var isFocusMove = false

    private var subType = ""

    // 진입 시 포커스 이동 정보
    private lateinit var artistboardFocusData: ArtistboardFocusData

    // rv의 데이터를 컨트롤하기 위한 list
    private lateinit var artistboardMainDataList: ArrayList<ArtistboardMainData>

    // rv의 main adapter
    private lateinit var artistboardMainAdapter: ArtistboardMainAdapterV2

    // rv의 member artist adapter
    private lateinit var memberArtistAdapter: MemberArtistAdapter

    // ArtistboardMain를 호출할 때 사용하는 artistId의 리스트
    private lateinit var artistIdList: ArrayList<Int>

    // rv main data 중 ArtistInfoItemList에 들어갈 데이터
    private lateinit var artistInfoItemList: ArrayList<ArtistInfoItem>

    // 멤버 default data list
    private lateinit var memberList: ArrayList<MemberFilter>

    // rv main data 중 ArtistInfo에 들어갈 데이터
    private lateinit var artistInfo: ArtistInfo

    // rv main data 중 LinkList에 들어갈 데이터
    private lateinit var linkList: ArrayList<Link>

    // api에서 받은 전체 링크 데이터
    private lateinit var links: ArrayList<Link>

    // rv main data 중 AlbumList에 들어갈 데이터
    private lateinit var albumList: ArrayList<Album>

    // rv main data 중 BadgeTitle에 들어갈 데이터
    private lateinit var badgeTitle: BadgeTitle

    // rv main data 중 BadgeParentList 들어갈 데이터
    private lateinit var badgeParentList: ArrayList<BadgeParent>

    // api에서 받은 전체 배지 데이터
    private lateinit var badges: ArrayList<BadgeParent>

    // rv main data 중 CollectionList 들어갈 데이터
    private lateinit var collectionList: ArrayList<CollectionsData>

    // collection의 고유 값 저장 용
    private lateinit var collectionIdList: ArrayList<Long>

    /**
     * The same instance is assigned to the adapter as holderContentTranslate, so flipping
     * isTranslate here and then notifying rows 1 and 2 switches the artist info between original
     * and translated text.
     */
    private lateinit var contentTranslate: ContentTranslate

    /**
     * Last threshold state handled by onScroll; comparing against it means the event post and the
     * view changes run only when the scroll crosses the threshold, not on every scrolled pixel.
     */
    private var isArtistboardStatusBarStatusEvent = false

    /**
     * Running sum of the dy values from the scroll listener, which approximates the distance
     * scrolled from the top; reset to 0 when the view is destroyed.
     */
    private var recyclerScrollY = 0

    private var isArtistboardApi = false

    /**
     * True once artist info translations are stored in valueTranslate; presenterCall clears it
     * because a reload rebuilds artistInfoItemList without them.
     */
    private var isTranslateSuccess = false

    /**
     * While true, artistsNext builds rows through onApiResult without scrolling; onApiResult
     * clears it, so later results rebuild the rows and smooth scroll back to the top.
     */
    private var isApiFirst = true

    /**
     * Language code of the stored artist info translation, compared with the current
     * "translateLangCode" setting to decide whether stored translations can be shown again without
     * a request.
     */
    private var translateCode = ""

    // bottom string dialog 용
    private lateinit var bottomLinkList: ArrayList<Link>
    // bottom string dialog 용
    private lateinit var bottomStringList: ArrayList<String>

    // 팔로잉 추가 화면 이동
    private val onClickVAdd = View.OnClickListener {
        // onPreviewCheck shows the login dialog for preview accounts and returns true, which skips
        // opening FollowersActivity.
        if (!onPreviewCheck()) {
            Intent(context, FollowersActivity::class.java).apply {
                putExtra("where", parentFragName)

                startActivity(this)
            }
        }
    }

    override fun onDestroyView() {
        // If the view is destroyed before its first resume, start() never ran and presenter was
        // never assigned.
        if (::presenter.isInitialized) {
            presenter.disposablesClear()
        }

        EventBus.getDefault().unregister(this)

        // the next view is set up again on its first resume
        binding.rvMain.layoutManager = null
        // The scroll sum restarts with the new view, which starts at the top; a stale sum would
        // hide or show the header at the wrong place.
        recyclerScrollY = 0
        isFirst = true

        super.onDestroyView()
    }

    // 최초 resume 시에만 초기화
    override fun onResume() {
        super.onResume()

        // Setup and EventBus registration happen only on the first resume of each view;
        // onDestroyView unregisters.
        if (isFirst) {
            // EventBus 등록
            EventBus.getDefault().register(this)

            start()

            // Flips to false, so later resumes of the same view neither register again nor reload.
            isFirst = !isFirst
        }
    }

    /**
     * The order matters. onData must build the lists, adapters and artistIdList before
     * presenterCall reads artistIdList[0], and the presenter needs this fragment as its view
     * before the first request so that the result reaches artistsNext.
     */
    override fun start() {
        // set status bar height
        onStatusHeight()

        // init
        onData()

        // set click
        onClick()

        // presenter init
        presenter = ArtistboardPresenter(mContext).apply {
            view = this@ArtistboardFragment
        }

        // presenter call
        presenterCall()
    }

    /**
     * Used for the first load, pull to refresh, member changes and follower changes. It clears
     * both translation flags because the response replaces the artist info items with untranslated
     * ones. It needs artistIdList to hold at least one id.
     */
    private fun presenterCall() {
        isTranslateSuccess = false
        contentTranslate.isTranslate = false

        if (isSolo) {
            presenter.artists(
                unitId = unitId,
                artistId = artistIdList[0],
                userId = profile.userId,
                isGroup = false
            )
        } else {
            // For a group, isGroup is true only when the selected id equals unitArtist.artistId; a
            // selected individual member sends false.
            presenter.artists(
                unitId = unitId,
                artistId = artistIdList[0],
                userId = profile.userId,
                isGroup = artistIdList[0] == unitArtist.artistId // isGroup
            )
        }
    }

    /**
     * Sizes vHeader and vStatus to the device status bar height; vStatus starts GONE and onScroll
     * shows it once the list scrolls past the threshold.
     */
    private fun onStatusHeight() {
        // 각 디바이스의 statusBarHeight 높이 값
        val statusBarHeight = getStatusBarHeight(resources)

        // statusBar height 적용
        binding.vHeader.apply {
            setStatusBarHeight(
                height = statusBarHeight,
                view = this
            )
        }

        // vStatus의 height 적용
        binding.vStatus.apply {
            val params = layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = statusBarHeight

            layoutParams = params

            visibility = View.GONE
        }
    }

    /**
     * Reads the stored unit, profile and preview or admin flags and the fragment arguments,
     * creates every backing list, resolves which member is selected, then wires both RecyclerViews
     * and the refresh layout. Calling it again replaces all of these objects.
     */
    private fun onData() {
        // preference 데이터
        unitId = Hawk.get("unitId", 0)
        // Read without a default, so unitData must already be stored; unitArtist and isSolo come
        // from it.
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        artistIdList = arrayListOf()

        // 데이터에 따른 isSolo 값
        isSolo = unitData.isSolo

        // 블립 콘텐츠 관리자 여부
        isAdmin = Hawk.get("blipContentAdmin", false)

        // 퍼블릭 계정 여부
        isPreview = Hawk.get("isPreview", false)

        // boardType (1=멤버별, 2=그룹)
        boardType = arguments?.getInt("boardType", 1) ?: 1

        // artistId (타겟 멤버 id 값)
        artistIdParam = arguments?.getInt("artistIdParam", 0) ?: 0

        // focus (0=none, 1=media, 2=collection)
        focusParam = arguments?.getInt("focusParam", 0) ?: 0

        // 포커스 대상 collection id
        collectionIdParam = arguments?.getLong("collectionIdParam", 0L) ?: 0L

        subType = arguments?.getString("subType") ?: ""

        // This instance is assigned to the adapter's holderArtistboardFocusData below; isFocusMove
        // is later changed on this same instance in the boardType 2 branch and in
        // memberArtistItemClick.
        artistboardFocusData = ArtistboardFocusData(
            isFocusMove,
            // none(default), media(1), collection(2)
            focusParam,
            collectionIdParam
        )

        // Debug log of the focus data as built from the arguments, before the boardType 2 branch
        // can switch isFocusMove on.
        Dlog.e("artistboardFocusData: $artistboardFocusData")

        // rv mainList data init
        artistboardMainDataList = arrayListOf()

        // member list(그룹 개별 계정 관리)
        memberList = getMemberDefault(
            unitArtist = unitArtist,
            memberListHawk = Hawk.get("memberList"),
            isSolo = isSolo
        )

        // artist info data init
        artistInfo = ArtistInfo().apply {
            // The header name starts as the first member's name and is replaced below when a
            // target member is found.
            originalName = memberList[0].name
        }

        // artist info item list init
        artistInfoItemList = arrayListOf()

        // art link list init
        linkList = arrayListOf()

        // album list init
        albumList = arrayListOf()

        // badge title init
        badgeTitle = BadgeTitle()

        // badge parent list init
        badgeParentList = arrayListOf()

        // my collection list
        collectionList = arrayListOf()

        // collection의 고유 값 list
        collectionIdList = arrayListOf()

        contentTranslate = ContentTranslate()

        // member setting
        when (boardType) {
            // For member boards isFocusMove keeps its false starting value, so focusParam has no
            // effect on scrolling.
            1 -> {
                onMemberCheck()
            }

            2 -> {
                // Example: artistIdParam 57 matching memberList[2] marks that entry checked, adds
                // 57 as the only id, puts that member's name in the header and records index 2,
                // which later clears memberList[0].isCheck. A match at index 0 keeps that entry
                // checked.
                if (artistIdParam != 0) {
                    // 원하는 id 값에 맞게 처리
                    var isMove = false
                    var index = 0

                    for ((idx, member) in memberList.withIndex()) {
                        // 원하는 id와 일치 확인
                        if (artistIdParam == member.artistId) {
                            // 해당 데이터 업데이트
                            member.isCheck = true

                            // 아티스트 id List 추가
                            artistIdList.add(member.artistId)

                            // 타겟 멤버 이름으로 수정
                            artistInfo.originalName = member.name

                            isMove = true
                            index = idx

                            break
                        }
                    }

                    // Focus scrolling is switched on only for a found target; an id that matches
                    // no member falls back to the first member with focus left off.
                    if (isMove) {
                        // artistIdParam first 설정을 위한 focus 값 true
                        artistboardFocusData.isFocusMove = true

                        // 첫 번째 멤버가 아닌 경우 첫 번째 멤버의 선택 해제
                        if (index != 0) {
                            memberList[0].isCheck = false
                        }
                    } else {
                        // 검색 못한 경우
                        onMemberCheck()
                    }
                } else {
                    // artistId가 없는 경우(all 처리)

                    artistboardFocusData.isFocusMove = true

                    // This branch has already switched focus on, so on a group board focusParam is
                    // honoured even without a target id.
                    onMemberCheck()
                }
            }
        }

        // title setting
        binding.ivAdd.visibility =
            if (boardType == 1) {
                // artist
                View.VISIBLE
            } else {
                // group
                View.GONE
            }
        binding.tvHeader.visibility = View.VISIBLE
        binding.ivBack.visibility = View.VISIBLE

        // rv member 초기화
        memberArtistAdapter = MemberArtistAdapter().apply {
            // onFollowersChangeEvent refills this same memberList in place instead of reassigning
            // it.
            list = memberList

            listener = this@ArtistboardFragment
        }

        binding.rvMember.apply {
            adapter = memberArtistAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            // default rv chaging animation cancel
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // rv main data set
        artistboardMainDataList.apply {
            // header view type data
            add(ArtistboardMainData(type = 1))

            // artist info view type data
            add(ArtistboardMainData(type = 4, data = artistInfo))
        }

        // rv adapter init
        artistboardMainAdapter = ArtistboardMainAdapterV2().apply {
            // The row list and the collection list are given to the adapter separately; collection
            // rows come after every main row, so their positions are artistboardMainDataList.size
            // plus the collection index.
            holderArtistboardMainDataList = artistboardMainDataList

            holderCollectionList = collectionList

            holderArtistboardFocusData = artistboardFocusData

            // artist board에서의 마지막 bottom space height
            val bottomSpaceHeight = if (boardType == 1) {
                // Member boards reserve 85dp at the end of the list, group boards 30dp.
                dp2px(85f, mContext).toInt()
            } else {
                dp2px(30f, mContext).toInt()
            }

            holderArtistBottomSpaceView = SpaceView(height = bottomSpaceHeight)

            // The adapter reads its translation state from contentTranslate, which this fragment
            // flips when the user taps translate on the artist info title.
            holderContentTranslate = contentTranslate

            holderUnitId = unitId

            // artist info title 번역 listener 처리
            artistInfoTitleClickListener = this@ArtistboardFragment

            // artist info item parent 클릭 리스너
            artistInfoItemParentClickListener = this@ArtistboardFragment

            // link item 클릭 리스너
            linkClickListener = this@ArtistboardFragment

            // 앨범 클릭 리스너
            albumClickListener = this@ArtistboardFragment

            // 아티스트 정보 수정 제안 리스너
            artistSuggestClickListener = this@ArtistboardFragment

            // badge parent item 클릭 리스너
            badgeParentClickListener = this@ArtistboardFragment

            // my collection empty 에 대한 메인클릭 리스너
            myCollectionEmptyClickListener = this@ArtistboardFragment

            // my collection 아이템 클릭 리스너
            collectionClickListener = this@ArtistboardFragment
        }

        // rv set
        binding.rvMain.apply {
            adapter = artistboardMainAdapter
            layoutManager = artistboardMainLayoutManager

            // default rv chaging animation cancel
            itemAnimator = null

            // Tracks the scroll offset and lets onScroll switch the header between its top style
            // and its scrolled style.
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int
                    ) {
                        super.onScrolled(recyclerView, dx, dy)

                        // If getDeviceWidth returns 972 for ratio 0.9, reaching a sum of 980
                        // selects the scrolled style and scrolling back to 960 restores the top
                        // style; onScroll acts only on the change.
                        recyclerScrollY += dy

                        // top category show-hide view control
                        onScroll(isSelected = recyclerScrollY > getDeviceWidth(ratio = 0.9f, context = context))
                    }
                }
            )
        }

        binding.srl.apply {
            // setting on refresh listener to the SwipeRefreshLayout
            setOnRefreshListener(this@ArtistboardFragment)
            // The false argument leaves the spinner unscaled; the start and end offsets come from
            // dimension resources.
            setProgressViewOffset(
                false,
                resources.getDimensionPixelSize(R.dimen.artistboard_refresh_offset_start),
                resources.getDimensionPixelSize(R.dimen.artistboard_refresh_offset_end)
            )
        }
    }

    // rv list set and notify
    private fun onRecyclerDataSet() {
        // Rebuilds every main row in a fixed order: header 1, artist info 4, then 5 when there are
        // no info items or 6 when there are, optional links 7, the album pair 8 and 10, row 18 for
        // the "ko" language only, a 30dp space 2, row 3, badge title 11, a 13 row per badge parent
        // followed by a space or the empty row 12, row 3, and the collection title 14. Positions 1
        // and 2 are always the artist info rows, which notifyItemRangeChanged(1, 2) relies on.
        artistboardMainDataList.apply {
            clear()

            // header view type data
            add(ArtistboardMainData(type = 1))

            // artist info view type data
            add(ArtistboardMainData(type = 4, data = artistInfo))
            // No info items gives the empty row 5; otherwise the whole list goes into one row 6.
            if (artistInfoItemList.size == 0) {
                // artist info empty view type data
                add(ArtistboardMainData(type = 5))
            } else {
                // artist info item view type data
                add(
                    ArtistboardMainData(
                        type = 6,
                        data = artistInfoItemList
                    )
                )
            }

            // art link view type data
            if (linkList.size > 0) {
                add(
                    ArtistboardMainData(
                        type = 7,
                        data = linkList
                    )
                )
            }

            // album view type data
            if (albumList.size > 0) {
                // Albums take two rows, an 8 row with no data and a 10 row carrying the list, so
                // an empty album list adds neither.
                add(ArtistboardMainData(type = 8))
                add(
                    ArtistboardMainData(
                        type = 10,
                        data = albumList
                    )
                )
            }

            // artist board update 제안 link
            if (getLanguage() == "ko") {
                // 한국어 유저만 노출
                add(ArtistboardMainData(type = 18))
            }

            // 30 gap view type data
            val bottomSpaceHeight = dp2px(30f, mContext).toInt()
            // The 30dp space row sits between the artist section and the badge section.
            add(
                ArtistboardMainData(
                    type = 2,
                    data = SpaceView(bottomSpaceHeight)
                )
            )

            // The list always ends with this type 3 row and then the type 14 title, so size - 2 in
            // artistsNext is this row.
            add(ArtistboardMainData(type = 3))

            // badge title view type data
            add(
                ArtistboardMainData(
                    type = 11,
                    data = badgeTitle
                )
            )

            // badge parent list view type data (badge)
            if (badgeParentList.size > 0) {
                // Each parent gets its index as parentPosition, which comes back as
                // parentPositionIdx in badgeParentItemClick to find the parent again.
                for (i in badgeParentList.indices) {
                    val data = badgeParentList[i].apply {
                        parentPosition = i
                    }

                    add(
                        ArtistboardMainData(
                            type = 13,
                            data = data
                        )
                    )
                }

                // The 30dp space follows the badge rows only when there are badges; otherwise the
                // empty row 12 takes their place.
                val badgeSpaceHeight = dp2px(30f, mContext).toInt()
                add(
                    ArtistboardMainData(
                        type = 2,
                        data = SpaceView(badgeSpaceHeight)
                    )
                )
            } else {
                // badge empty view type data
                add(
                    ArtistboardMainData(
                        type = 12
                    )
                )
            }

            add(ArtistboardMainData(type = 3))

            // my collection title view type data
            add(ArtistboardMainData(type = 14))
        }

        // adapter data set and notify
        artistboardMainAdapter.notifyDataSetChanged()
    }

    /**
     * Both branches add the first member's id; the only difference is that a solo unit hides the
     * member strip.
     */
    private fun onMemberCheck() {
        if (isSolo) {
            // 솔로의 경우 멤버 선택 영역 숨김
            binding.clMember.visibility = View.GONE

            // 아티스트 id 추가
            artistIdList.add(memberList[0].artistId)
        } else {
            // 아티스트 id 추가
            artistIdList.add(memberList[0].artistId)
        }
    }

    /**
     * Posts ArtistboardStatusBarStatusEvent and switches the header, the member strip, vStatus,
     * vTop and the status bar icon colour, only when isSelected differs from the last handled
     * value.
     */
    private fun onScroll(isSelected: Boolean) {
        // On a group board the member strip shows only near the top; it is hidden once scrolled
        // past the threshold and stays hidden for solo units.
        if (isArtistboardStatusBarStatusEvent != isSelected) {
            isArtistboardStatusBarStatusEvent = isSelected

            // 일정 이상 스크롤 시 common bar의 status bar color change(white or black)
            EventBus.getDefault().post(ArtistboardStatusBarStatusEvent(isSelected))

            // rv top view color change
            setHeaderStyle(isSelected)

            // 그룹이면서 isSelected가 아닐 경우에만 멤버 영역 노출
            binding.clMember.visibility =
                if (isSolo || isSelected) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            binding.vStatus.visibility =
                if (isSelected) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            binding.vTop.visibility =
                if (isSelected) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // status bar color change(black or white)
            activity?.window?.let {
                // Icons are set light whenever scrolled past the threshold, and always on API 35
                // (VANILLA_ICE_CREAM) and later.
                setStatusBarDarkIcons(
                    window = it,
                    lightStatusBar = isSelected || Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
                )
            }
        }
    }

    /**
     * Sets isSelected on the header views so that their state-based resources switch; the header
     * line uses INVISIBLE rather than GONE, so its space stays in the layout.
     */
    private fun setHeaderStyle(isSelected: Boolean) {
        binding.vHeader.apply {
            this.isSelected = isSelected
        }

        binding.ivBack.apply {
            this.isSelected = isSelected
        }

        binding.tvHeader.apply {
            this.isSelected = isSelected
        }

        binding.vHeaderLine.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Only a user pull logs the refresh analytics event; internal reloads call onRefreshNotEvent
     * directly.
     */
    override fun onRefresh() {
        onRefreshNotEvent()

        // FirebaseAnalytics event
        setFirebaseAnalyticsByPullToRefresh(where = parentFragName)
    }

    /**
     * Reloads the board without logging analytics; the spinner stops in artistsNext or
     * loading(false).
     */
    private fun onRefreshNotEvent() {
        presenterCall()
    }

    private fun onClick() {
        // setOnBlockClick wraps the add listener, whose preview check can stop navigation.
        binding.vAdd.setOnBlockClick(onClickVAdd)

        // Back closes the whole host activity, not just this fragment.
        binding.ivBack.setOnClickListener {
            activity?.finish()
        }
    }

    // preview 계정인 경우 로그인 안내 dialog 노출
    private fun onPreviewCheck(type: Int = 1): Boolean {
        // The dialog is shown as a side effect; callers use the returned flag to stop their own
        // action, and type is forwarded to the dialog.
        if (isPreview) {
            // show simple dialog
            CenterLoginOtherDialogFragment.newInstance(
                loginOtherSimpleClickListener = this,
                type = type
            ).show(parentFragmentManager, "login_other_simple")
        }

        return isPreview
    }

    /**
     * Handles the board data: it stops the spinner and loading, loads the header image at device
     * width, refills the info, link, album, badge and collection lists, rebuilds the rows and,
     * when focus move is on, schedules a scroll. Because isFocusMove stays on until a member
     * change, refreshes also repeat the focus scroll.
     */
    override fun artistsNext(
        data: ArtistsData,
        isGroup: Boolean
    ) {
        Dlog.e("data: $data")

        binding.srl.isRefreshing = false

        loading(false)

        // header media
        val deviceWidth = getDeviceWidth(ratio = 1f, context = mContext)

        // The header image is requested at the full device width, taken with ratio 1.
        binding.ivMain.loadImageSizeWidth(data.image, 0, 0, deviceWidth.toInt())

        // artist info item set
        artistInfo.count = data.followingCount

        // data set
        artistInfoItemList.clear()
        linkList.clear()
        albumList.clear()
        badgeParentList.clear()
        collectionList.clear()
        collectionIdList.clear()

        // artist info item set
        data.artistInfo.map {
            // Info items from every group in data.artistInfo are flattened into one list, in their
            // response order.
            artistInfoItemList.addAll(it.items)
        }

        // 데뷔 + 연차 항목 통합
        var debutIndex = -1
        // Joins the "데뷔" and "연차" entries. Example: "데뷔" at index 2 with value A and "연차" at index
        // 5 with value B become one item at index 2 with "A\nB", and index 5 is removed.
        var yearIndex = -1
        for (i in 0 until artistInfoItemList.size) {
            val key = artistInfoItemList[i].key

            if (key == "데뷔") {
                debutIndex = i
            } else if (key == "연차") {
                yearIndex = i
            }
        }

        // Both indexes must be above 0 and both values must be strings; an entry found at index 0,
        // or a missing one, leaves both items unmerged.
        if (debutIndex > 0 && yearIndex > 0) {
            if (artistInfoItemList[debutIndex].valueType == "string" &&
                artistInfoItemList[yearIndex].valueType == "string"
            ) {
                // 정보 추가
                artistInfoItemList[debutIndex].apply {
                    val valueString = value as String
                    val yearValueString = artistInfoItemList[yearIndex].value as String
                    value = "$valueString\n$yearValueString"
                }

                // 불필요한 데이터 삭제
                artistInfoItemList.removeAt(yearIndex)
            }
        }

        // link의 multi에 따른 그룹 처리를 위한 전체 링크 데이터
        links = data.links

        // link list set
        val linkListTemp = arrayListOf<Link>()
        // getLinkList fills a temporary list from the response, which then replaces linkList's
        // contents.
        getLinkList(dataList = linkListTemp, artistBoardData = data)
        linkList.addAll(linkListTemp)

        // artistboard album set
        albumList.addAll(data.albums)

        // badges 의 전체 목록
        badges = data.badges

        // badge set
        val badgeParentListTemp = arrayListOf<BadgeParent>()
        // getBadgeList fills the parent list and returns the count shown in the badge title row.
        badgeTitle.count = getBadgeList(dataList = badgeParentListTemp, artistBoardData = data)
        badgeParentList.addAll(badgeParentListTemp)

        // collection set
        val collectionsParsingTemp = getCollectionsParsing(dataList = data.collections, collectionIdList = collectionIdList)
        // collectionList and collectionIdList are filled from the same parse result and must stay
        // index-aligned; every later lookup finds an id in collectionIdList and edits
        // collectionList at the same index.
        collectionList.addAll(collectionsParsingTemp.dataList)
        collectionIdList.addAll(collectionsParsingTemp.idList)

        // The first result only builds the rows; later results also scroll back to the top.
        if (isApiFirst) {
            isArtistboardApi = true
            onApiResult()
        } else {
            // rv data init and notify
            onRecyclerDataSet()

            // notify
            artistboardMainAdapter.notifyDataSetChanged()

            // header view type(rv top)으로 스크롤
            binding.rvMain.smoothScrollToPosition(0)
        }

        // Taken after the rebuild and captured by the delayed scroll below.
        val size = artistboardMainDataList.size

        // Focus runs only when artistboardFocusData.isFocusMove is true. Value 1 targets row 1,
        // the artist info, and value 2 targets size - 2; for example, 20 rows give position 18,
        // the type 3 row above the collection title. SNAP_TO_START puts the target at the top,
        // after a 500 ms delay on the main looper.
        if (artistboardFocusData.isFocusMove) {
            val smoothScroll = object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            }

            when (artistboardFocusData.focusParam) {
                // none
                0 -> {
                    // 실행 X
                }

                // media
                1 -> {
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            smoothScroll.targetPosition = 1
                            artistboardMainLayoutManager.startSmoothScroll(smoothScroll)
                        },
                        500
                    )
                }

                // collection
                2 -> {
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            smoothScroll.targetPosition = size - 2
                            artistboardMainLayoutManager.startSmoothScroll(smoothScroll)
                        },
                        500
                    )
                }
            }
        }
    }

    /**
     * Builds the rows for the first result and clears isApiFirst, so the next artistsNext takes
     * the rebuild and scroll path.
     */
    private fun onApiResult() {
        // rv api result data set and notify
        onRecyclerDataSet()

        isApiFirst = false
    }

    /**
     * A view count result for a collection; an id that is no longer listed, for example after a
     * removal, is ignored.
     */
    override fun contentViewNext(
        data: ContentViewData,
        collectionId: Long
    ) {
        // collection index 검색
        val index = collectionIdList.indexOf(collectionId)

        if (index != -1) {
            // adapter에 적용된 리스트 데이터의 변경
            collectionList[index].viewCount = data.viewCount

            // notify item changed
            artistboardMainAdapter.notifyItemChanged(artistboardMainDataList.size + index)
        }
    }

    /**
     * The server's like state and count overwrite the values that collectionItemLikeClick set
     * before the request, and the result is posted so that other screens update.
     */
    override fun contentLikeNext(
        data: ContentLikeData,
        contentId: Long
    ) {
        // collection index 검색
        val index = collectionIdList.indexOf(contentId)

        if (index != -1) {
            // adapter에 적용된 리스트 데이터의 변경
            collectionList[index].myLikeState = data.myLikeState

            collectionList[index].likeCount = data.likeCount

            // notify item changed
            artistboardMainAdapter.notifyItemChanged(artistboardMainDataList.size + index)

            // 다른 화면의 콘텐츠 갱신을 위한 eventbus
            EventBus.getDefault().post(CollectionDetailEvent(data = collectionList[index]))
        }
    }

    /**
     * The server pin state replaces the value that collectionItemMarkClick set before the request.
     */
    override fun contentMarkNext(
        data: ContentMarkData,
        contentId: Long
    ) {
        // collection index 검색
        val index = collectionIdList.indexOf(contentId)

        if (index != -1) {
            // adapter에 적용된 리스트 데이터의 변경
            collectionList[index].myPinState = data.myPinState

            // notify item changed
            artistboardMainAdapter.notifyItemChanged(artistboardMainDataList.size + index)

            // 다른 화면의 콘텐츠 갱신을 위한 eventbus
            EventBus.getDefault().post(CollectionDetailEvent(data = collectionList[index]))

            // 콘텐츠 고정 시, 고정 갱신을 위한 eventbus
            if (data.myPinState == 1) {
                // Only a new pin (state 1) posts the page event: ContentMarkEvent for member
                // boards, ContentMarkArtistboardEvent for group boards.
                if (boardType == 1) {
                    EventBus.getDefault().post(ContentMarkEvent(page = "COLLECTION"))
                } else if (boardType == 2) {
                    EventBus.getDefault().post(ContentMarkArtistboardEvent(page = "COLLECTION"))
                }
            }
        }
    }

    /**
     * Walks artistInfoItemList with the same skip rules and order that
     * artistInfoTitleItemTranslateClick used to build the request, so dataList[n] lands on the nth
     * text sent. Example: items [string A, "그룹", colorArray c1 c2, string B] sent [A, c1, c2, B],
     * and entries 0 to 3 come back to A, c1, c2 and B.
     */
    override fun contentTranslateDetailNext(
        dataList: ArrayList<String>,
        langCode: String
    ) {
        loading(false)

        var index = 0

        for (i in artistInfoItemList) {
            // 그룹, 멤버 항목은 번역 제외
            if (i.key == "그룹" || i.key == "멤버") {
                continue
            }

            when (i.valueType) {
                "string" -> {
                    // The index advances only when an entry exists, so a shorter response leaves
                    // the remaining items untranslated, and extra entries are ignored.
                    if (dataList.size > index) {
                        i.valueTranslate = dataList[index]
                        index++
                    }
                }

                "colorArray" -> {
                    (i.value as ArrayList<ColorData>).map {
                        if (dataList.size > index) {
                            it.nameTranslate = dataList[index]
                            index++
                        }
                    }
                }

                else -> {}
            }
        }

        // 번역 값 적용 후 artist info 영역 갱신
        isTranslateSuccess = true
        // Records the language so that a later tap can show these translations again without a
        // request, as long as the setting is unchanged.
        translateCode = langCode
        contentTranslate.isTranslate = true

        // Rows 1 and 2 are the artist info and its item or empty row, as onRecyclerDataSet always
        // places them.
        artistboardMainAdapter.notifyItemRangeChanged(1, 2)
    }

    /**
     * Collection title translations; blank texts and ids no longer in collectionIdList are
     * skipped.
     */
    override fun contentTranslateNext(
        dataList: ArrayList<TranslationText>,
        langCode: String
    ) {
        for (i in dataList) {
            val text = i.text

            if (text.isNotEmpty()) {
                val contentId = i.contentId

                // collection index 검색
                val index = collectionIdList.indexOf(contentId)

                if (index != -1) {
                    // adapter에 적용된 리스트 데이터의 변경
                    collectionList[index].apply {
                        // Inside apply, isTranslateSuccess, isTranslate and translateCode are the
                        // collection item's own properties, not this fragment's fields of the same
                        // names.
                        titleTranslate = text

                        // 번역 데이터 유지
                        isTranslateSuccess = true

                        // 번역 값 노출
                        isTranslate = true

                        // 번역 시 값과 다국어 설정 값이 다른 경우에 대한 resetting을 위한 목적
                        translateCode = langCode
                    }

                    // notify item changed
                    artistboardMainAdapter.notifyItemChanged(artistboardMainDataList.size + index)
                }
            }
        }
    }

    /**
     * Hiding also stops the pull to refresh spinner, so every error and delay path ends the
     * refresh.
     */
    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(context)
        } else {
            binding.srl.isRefreshing = false

            onHideLoading()
        }
    }

    /**
     * Shows the server message; codes 401, 465 and 466 start SplashActivity and finishAffinity
     * closes this activity together with the ones below it that share its affinity.
     */
    override fun error(
        data: ErrorData,
        type: ErrorType
    ) {
        loading(false)

        onToastCustom(data.message)

        // error code 여부에 따른 대응
        when (data.code) {
            401, 465, 466 -> {
                startActivity(
                    Intent(
                        context,
                        SplashActivity::class.java
                    )
                )

                activity?.finishAffinity()
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)

        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * The tapped entry is read before memberGroupAddItemClickFunc changes memberList and
     * artistIdList, so its name stays available for the header and analytics.
     */
    override fun memberArtistItemClick(position: Int) {
        // 이전 값 유지
        val data = memberList[position]

        // Only when this returns true does the board reload; the member change also switches off
        // focus scrolling, so the reload does not jump to the media or collection row.
        if (memberGroupAddItemClickFunc(
                position = position,
                memberList = memberList,
                artistIdList = artistIdList
            )
        ) {
            // 멤버 변경 시 포커스 이동 해제
            artistboardFocusData.isFocusMove = false

            artistInfo.originalName = data.name

            // notify
            memberArtistAdapter.notifyDataSetChanged()

            onRefreshNotEvent()

            // FirebaseAnalytics event
            setFirebaseAnalyticsByArtistBoardChanged(artistIdList[0], data.name)
        }
    }

    /**
     * Toggles the artist info translation: an on state goes back to originals, a stored
     * translation in the current language is shown again, and otherwise a detail translation
     * request is sent.
     */
    override fun artistInfoTitleItemTranslateClick() {
        // FirebaseAnalytics event
        setFirebaseAnalyticsByTranslateButtonPressed(
            purpose = if (contentTranslate.isTranslate) "original" else "translate",
            where = parentFragName
        )

        // 번역된 상태인 경우 원본 노출
        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            artistboardMainAdapter.notifyItemRangeChanged(1, 2)
        } else {
            // 이미 같은 언어로 번역된 경우 번역 값 노출
            if (isTranslateSuccess && translateCode == Hawk.get("translateLangCode", "en")) {
                contentTranslate.isTranslate = true
                artistboardMainAdapter.notifyItemRangeChanged(1, 2)
            } else {
                // translate detail term api request
                val artistboardTranslateId = (unitId * 10000 + artistIdList[0]).toLong()
                val lang = Hawk.get("translateLangCode", "en")
                val texts = arrayListOf<String>()

                val request = TranslationDetailReq(
                    lang = lang,
                    contentId = artistboardTranslateId,
                    texts = texts
                )

                // Sends each string value and each colour name in list order, skipping "그룹" and
                // "멤버"; contentTranslateDetailNext depends on this exact order.
                for (i in artistInfoItemList) {
                    // 그룹, 멤버 항목은 번역 제외
                    if (i.key == "그룹" || i.key == "멤버") {
                        continue
                    }

                    when (i.valueType) {
                        "string" -> {
                            request.texts.add(i.value as String)
                        }

                        "colorArray" -> {
                            (i.value as ArrayList<ColorData>).map {
                                request.texts.add(it.name)
                            }
                        }

                        else -> {}
                    }
                }

                // Without any translatable text no request is made and the tap changes nothing.
                if (request.texts.size > 0) {
                    presenter.contentTranslateDetail(
                        namespace = CONTENT_NAMESPACE_ARTISTBOARD,
                        req = request
                    )
                }
            }
        }
    }

    /**
     * A null or false isMulti opens the link's path in InWebActivity; true lists every link in
     * links of the same type in a bottom sheet, and nothing opens when the path is null.
     */
    override fun linkItemClick(position: Int) {
        val data = linkList[position]

        // multi 인 경우 같은 타입의 링크 목록 노출
        data.isMulti?.let {
            if (it) {
                bottomLinkList = arrayListOf()
                bottomStringList = arrayListOf()

                for (i in links) {
                    if (data.type == i.type) {
                        bottomLinkList.add(i)
                        // bottomLinkList and bottomStringList are filled together, so the tapped
                        // row index in the sheet points at the matching link; a null name shows as
                        // an empty row.
                        bottomStringList.add(i.name ?: "")
                    }
                }

                // fragment init
                BottomStringListDialogFragment
                    .newInstance(
                        list = bottomStringList,
                        bottomStringListClickListener = this
                    )
                    .show(
                        parentFragmentManager,
                        "bottom_string_list"
                    )
            } else {
                data.path?.let { path ->
                    Intent(context, InWebActivity::class.java).apply {
                        putExtra("url", path)

                        startActivity(this)
                    }
                }
            }
        } ?: run {
            data.path?.let { path ->
                Intent(context, InWebActivity::class.java).apply {
                    putExtra("url", path)

                    startActivity(this)
                }
            }
        }
    }

    /**
     * The size check skips an index beyond the list, and the try block also catches the exception
     * Kotlin throws when bottomLinkList has not been assigned yet.
     */
    override fun bottomStringListItemClick(position: Int) {
        try {
            if (bottomLinkList.size > position) {
                // value init
                val path = bottomLinkList[position].path

                path?.let {
                    Intent(context, InWebActivity::class.java).apply {
                        putExtra("url", path)

                        startActivity(this)
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseLog(exception = e)
        }
    }

    /**
     * Opens the album's path in InWebActivity; an album with no path does nothing.
     */
    override fun albumItemClick(position: Int) {
        val data = albumList[position]

        data.path?.let { path ->
            Intent(context, InWebActivity::class.java).apply {
                putExtra("url", path)

                startActivity(this)
            }
        }
    }

    /**
     * Preview accounts get the login dialog. A stored block with reason "accumulation_report"
     * shows the report dialog. Any other block shows the block dialog until its start time has
     * been confirmed, and after that a toast. Users with no block open ArtistboardWriteActivity.
     */
    override fun suggestItemClick() {
        // [preview] preview 처리
        if (onPreviewCheck()) return

        // 저장된 차단 데이터 확인
        var blockData = Hawk.get("blockData", BlockData(null))

        // 로컬에 저장된 차단 데이터 값이 기본값이 아닌지에 대한 확인
        if (blockDataCheck(blockData = blockData)) {
            // 유저 차단 상태 값이 신고인지 차단인지에 따른 화면 show
            if (blockData.limitation?.reason == "accumulation_report") {
                // show dialog
                CenterUserReportDialogFragment.newInstance(
                    userId = profile.userId
                ).apply {
                    // The dialog cannot be dismissed by back or an outside touch.
                    isCancelable = false

                    show(
                        parentFragmentManager,
                        "user_report"
                    )
                }
            } else {
                // 확인한 차단 시작 시간과 다른 경우 차단 dialog 노출
                val blockStartTime = Hawk.get(
                    "blockStartTime${profile.userId}",
                    ""
                )
                val currentBlockStartTime = blockData.limitation?.startTime ?: ""

                // The block dialog shows again for each new block start time; confirmClick stores
                // the confirmed time per user.
                if (blockStartTime != currentBlockStartTime) {
                    // show dialog
                    CenterUserBlockDialogFragment.newInstance(
                        userBlock = blockData.limitation,
                        userBlockClickListener = this
                    ).apply {
                        isCancelable = false

                        show(
                            parentFragmentManager,
                            "user_block"
                        )
                    }
                } else {
                    // toast 메세지로 write 불가능하다는 문구의 노출
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            Intent(context, ArtistboardWriteActivity::class.java).apply {
                // The selected artist ids go as a Serializable extra; ArrayList implements
                // Serializable.
                putExtra("artistIdListParam", artistIdList as Serializable)

                startActivity(this)
            }
        }
    }

    /**
     * position indexes the badges of one parent, and parentPositionIdx is the parentPosition set
     * in onRecyclerDataSet. The same index is used in both the displayed badgeParentList and the
     * full badges list, so the two must keep the same parent order.
     */
    override fun badgeParentItemClick(
        position: Int,
        badgeTypeId: Int,
        parentPositionIdx: Int
    ) {
        val data = badgeParentList[parentPositionIdx].badges[position]
        Dlog.e("data: $data")

        // badge type 에 따른 상세 목록 구성
        if (badgeTypeId != 3) {
            // For every badge type other than 3, the detail screen gets each badge of that parent
            // sharing the tapped badge's minCount.
            val detailBadges = arrayListOf<Badge>()

            // 같은 minCount 를 가진 배지만 담기
            for (badge in badges[parentPositionIdx].badges) {
                if (badge.minCount == data.minCount) {
                    detailBadges.add(badge)
                }
            }

            Intent(context, ArtistBadgeDetailActivity::class.java).apply {
                putParcelableArrayListExtra(
                    "badge",
                    detailBadges
                )

                putExtra("badgeTypeId", badgeTypeId)

                startActivity(this)
            }
        } else {
            // 선택한 배지만 노출
            val detailBadges = arrayListOf((data))

            // Type 3 sends only the tapped badge.
            Intent(context, ArtistBadgeDetailActivity::class.java).apply {
                putParcelableArrayListExtra(
                    "badge",
                    detailBadges
                )

                putExtra("badgeTypeId", badgeTypeId)

                startActivity(this)
            }
        }

        // analytics send
        setFirebaseAnalyticsByShowBadgeDetail(
            badgeType = badgeTypeId,
            badgeName = data.badgeName
        )
    }

    // 작성 중 데이터가 있으면 불러오기 여부 확인
    override fun collectionEmptyWriteItemClick() {
        // Admins first pick a write type in a dialog, which calls collectionWriteClick. Others go
        // straight to the draft check, and with no draft they open the editor with mediaImageCount
        // 3.
        if (onPreviewCheck()) return

        // 관리자면 작성 타입 선택 다이얼로그, 아니면 바로 작성
        if (isAdmin) {
            CollectionWriteDialogFragment
                .newInstance(
                    writeClickListener = this
                )
                .show(
                    parentFragmentManager,
                    "collection_write"
                )
        } else {
            // Drafts are keyed per unit and per user, the same key that collectionWriteClick and
            // temporaryConfirmClick read or delete.
            val temporary: CollectionTemporary? = Hawk.get(
                "collectionTemporary_${unitId}_${profile.userId}"
            )

            if (temporary != null) {
                // collection write 진입 전 체크
                CenterContentTemporaryConfirmDialogFragment.newInstance(
                    temporaryConfirmClickListener = this,
                    contentType = CONTENT_NAMESPACE
                ).show(
                    parentFragmentManager,
                    "temporary_confirm"
                )
            } else {
                collectionWrite(mediaImageCount = 3)
            }
        }
    }

    override fun collectionWriteClick(type: String) {
        val temporary: CollectionTemporary? = Hawk.get(
            "collectionTemporary_${unitId}_${profile.userId}"
        )

        // With a draft stored, the chosen type goes to the confirm dialog; otherwise type "10"
        // opens the editor with mediaImageCount 3 and any other type with 1.
        if (temporary != null) {
            // collection write 진입 전 체크
            CenterContentTemporaryConfirmDialogFragment.newInstance(
                temporaryConfirmClickListener = this@ArtistboardFragment,
                contentType = CONTENT_NAMESPACE,
                collectionType = type
            ).show(
                parentFragmentManager,
                "temporary_confirm"
            )
        } else {
            // type 별 데이터 write init
            collectionWrite(mediaImageCount = if (type == "10") 3 else 1)
        }
    }

    override fun collectionItemClick(
        collectionId: Long,
        where: String
    ) {
        // Opens the detail screen with the stored item; an id that is no longer listed does
        // nothing.
        val index = collectionIdList.indexOf(collectionId)

        if (index != -1) {
            // data value init
            val data = collectionList[index]
            Dlog.e("data: $data")

            // 일치한 index 값 기준으로 클릭 처리
            Intent(context, CollectionDetailActivity::class.java).apply {
                putExtra("data", data)
                putExtra("where", parentFragName)

                startActivity(this)
            }

            // FirebaseAnalytics event
            val artistId = unitArtist.artistId
            val name = unitArtist.name
            // Analytics reports the unit artist's id and name, not the member currently selected
            // on the board.
            setFirebaseAnalyticsByShowCollectionDetail(
                filterMemberId = artistId,
                filterMemberName = name,
                contentId = collectionId,
                where = parentFragName
            )
        }
    }

    override fun collectionItemFullClick() {}

    override fun collectionItemCommentClick(collectionId: Long) {}

    /**
     * Updates the item before the request. Example: likeCount 5 with isLike true becomes 6 with
     * myLikeState 1, and contentLike is sent; contentLikeNext later replaces both with the
     * server's values.
     */
    override fun collectionItemLikeClick(
        collectionId: Long,
        isLike: Boolean,
        where: String
    ) {
        // like count increment or decrement 처리
        val index = collectionIdList.indexOf(collectionId)

        if (index != -1) {
            // adapter에 적용된 리스트 데이터의 변경
            val data = collectionList[index].apply {
                myLikeState = if (isLike) 1 else 0
                likeCount = if (isLike) likeCount + 1 else likeCount - 1
            }
            Dlog.e("data: $data")

            // notify item changed
            artistboardMainAdapter.notifyItemChanged(artistboardMainDataList.size + index)

            // request
            if (data.myLikeState == 1) {
                // The request direction follows the new myLikeState: 1 sends contentLike, 0 sends
                // contentLikeCancel.
                presenter.contentLike(unitId = unitId, contentId = collectionId)

                // FirebaseAnalytics event
                val action = "like"
                val where = "list"
                setFirebaseAnalyticsByLike(
                    contentType = CONTENT_NAMESPACE,
                    contentSubType = -1,
                    contentSourceId = -1,
                    contentId = data.collectionId,
                    commentId = -1,
                    action = action,
                    where = where
                )
            } else {
                presenter.contentLikeCancel(unitId = unitId, contentId = collectionId)

                // FirebaseAnalytics event
                val action = "unlike"
                val where = "list"
                setFirebaseAnalyticsByLike(
                    contentType = CONTENT_NAMESPACE,
                    contentSubType = -1,
                    contentSourceId = -1,
                    contentId = data.collectionId,
                    commentId = -1,
                    action = action,
                    where = where
                )
            }
        }
    }

    /**
     * Preview accounts stop at the login dialog. Otherwise the pin state changes before the
     * request, and contentMarkNext later overwrites it with the server's state.
     */
    override fun collectionItemMarkClick(
        collectionId: Long,
        isMark: Boolean,
        where: String
    ) {
        // [preview] preview 처리
        if (onPreviewCheck()) return

        val index = collectionIdList.indexOf(collectionId)

        if (index != -1) {
            // adapter에 적용된 리스트 데이터의 변경
            val data = collectionList[index]
            Dlog.e("data: $data")

            // A mark sets 1 and an unmark sets 0; the request and analytics action below follow
            // that value.
            data.myPinState = if (isMark) 1 else 0

            // notify item changed
            artistboardMainAdapter.notifyItemChanged(artistboardMainDataList.size + index)

            // api request
            if (data.myPinState == 1) {
                presenter.contentMark(unitId = unitId, contentId = collectionId)

                // FirebaseAnalytics event
                val where = "list"
                val action = "archive"
                setFirebaseAnalyticsByArchive(
                    contentType = CONTENT_NAMESPACE,
                    contentSubType = -1,
                    contentSourceId = -1,
                    contentId = data.collectionId,
                    action = action,
                    where = where
                )
            } else {
                presenter.contentMarkCancel(unitId = unitId, contentId = collectionId)

                // FirebaseAnalytics event
                val where = "list"
                val action = "unarchive"
                setFirebaseAnalyticsByArchive(
                    contentType = CONTENT_NAMESPACE,
                    contentSubType = -1,
                    contentSourceId = -1,
                    contentId = data.collectionId,
                    action = action,
                    where = where
                )
            }
        }
    }

    /**
     * Same toggle as the artist info: showing translated goes back to the original, a stored
     * translation in the current language is reused, and otherwise only the title is sent for
     * translation.
     */
    override fun collectionItemTranslateClick(
        collectionId: Long,
        where: String
    ) {
        val index = collectionIdList.indexOf(collectionId)

        if (index != -1) {
            val data = collectionList[index]

            // FirebaseAnalytics event
            setFirebaseAnalyticsByTranslateButtonPressed(
                contentId = collectionId,
                purpose = if (data.isTranslate) "original" else "translate",
                where = "stanningGallery"
            )

            // 번역된 상태인 경우 원본 노출
            if (data.isTranslate) {
                data.isTranslate = false

                // adapter notify item ui 변경
                artistboardMainAdapter.notifyItemChanged(artistboardMainDataList.size + index)
            } else {
                // 이미 같은 언어로 번역된 경우 번역 값 노출
                if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                    // The stored title translation is shown again with no request, since the
                    // language setting still matches.
                    data.isTranslate = true

                    // adapter notify item ui 변경
                    artistboardMainAdapter.notifyItemChanged(artistboardMainDataList.size + index)
                } else {
                    // 번역의 대한 요청 처리
                    val lang = Hawk.get("translateLangCode", "en")

                    val request = TranslationReq(
                        lang = lang,
                        texts = arrayListOf()
                    )

                    // Only the title is sent; an empty title leaves the request empty, so nothing
                    // is called.
                    if (data.title.isNotEmpty()) {
                        request.texts.add(
                            TranslationText(
                                contentId = collectionId,
                                text = data.title
                            )
                        )
                    }

                    if (request.texts.size > 0) {
                        // 컨텐츠 본문 번역 api call
                        presenter.contentTranslate(
                            namespace = CONTENT_NAMESPACE,
                            req = request
                        )
                    }
                }
            }
        }
    }

    /**
     * Only a checked confirmation stores the start time; an unchecked one shows the notice, and
     * the block dialog appears again on the next tap because the stored time still differs.
     */
    override fun confirmClick(
        startTime: String?,
        isCheck: Boolean
    ) {
        if (!isCheck) {
            // toast 메세지로 준수해야 한다는 문구의 노출
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            // 확인한 차단 시작 시간 저장
            Hawk.put("blockStartTime${profile.userId}", startTime)
        }
    }

    /**
     * Opens LoginOtherActivity; deepLinkUri is not used here.
     */
    override fun loginClick(deepLinkUri: String) {
        // 로그인 화면 이동
        startActivity(
            Intent(
                mContext,
                LoginOtherActivity::class.java
            )
        )
    }

    override fun temporaryConfirmClick(
        temporaryType: String,
        contentType: Int,
        type: String
    ) {
        // write data init and check
        val temporary: CollectionTemporary? = Hawk.get(
            "collectionTemporary_${unitId}_${profile.userId}"
        )

        // Only the "temporary" choice with a stored draft loads it; every other choice deletes the
        // stored draft and opens an empty editor. Type "10" gives mediaImageCount 3 and others 1.
        if (temporaryType == "temporary" && temporary != null) {
            // 작성 중 데이터 불러오기
            collectionWrite(
                mediaImageCount = if (type == "10") 3 else 1,
                collectionTemporary = temporary
            )
        } else {
            // write 작성 데이터 삭제
            Hawk.delete("collectionTemporary_${unitId}_${profile.userId}")

            // type 별 분기 처리
            collectionWrite(
                mediaImageCount = if (type == "10") 3 else 1
            )
        }
    }

    /**
     * Every editor launch from this board sends type "1"; the draft is attached only when one is
     * passed in.
     */
    private fun collectionWrite(
        mediaImageCount: Int,
        collectionTemporary: CollectionTemporary? = null
    ) {
        Intent(context, CollectionWriteActivity::class.java).apply {
            // The "type" extra is fixed for this board; mediaImageCount and the optional draft are
            // the only values that change.
            putExtra("type", "1")
            putExtra("mediaImageCount", mediaImageCount)

            // 작성 중 데이터에 대한 존재 처리 불러오기
            if (collectionTemporary != null) {
                putExtra(
                    "collectionTemporary",
                    collectionTemporary
                )
            }

            startActivity(this)
        }
    }

    // eventbus 콘텐츠 상세 변경 처리
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionDetailEvent(event: CollectionDetailEvent) {
        Dlog.e("data: ${event.data}")

        // collection index 검색
        val index = collectionIdList.indexOf(event.data.collectionId)

        // An item replaced elsewhere is put in place only if its id is still listed.
        // getCollectionOriginalData receives the stored item and the incoming one before the
        // incoming item takes its slot.
        if (index != -1) {
            // 원본 데이터를 사용하여 데이터 유지
            getCollectionOriginalData(
                beforeData = collectionList[index],
                afterData = event.data
            )

            // adapter에 적용된 리스트 데이터의 변경
            collectionList[index] = event.data

            // notify item changed
            artistboardMainAdapter.notifyItemChanged(artistboardMainDataList.size + index)
        }
    }

    // eventbus 콘텐츠 삭제 처리
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRemoveEvent(event: CollectionRemoveEvent) {
        // Removes the collection from both parallel lists at the same index, and only for events
        // from this unit.
        Dlog.e("data: ${event.contentId}")

        // unitId matching 일 경우에만 처리
        if (unitId == event.unitId) {
            // collection index 검색
            val index = collectionIdList.indexOf(event.contentId)

            if (index != -1) {
                collectionList.removeAt(index) // collection list remove

                collectionIdList.removeAt(index) // collection id list remove

                // notify item removed
                artistboardMainAdapter.notifyItemRemoved(artistboardMainDataList.size + index)
            }
        }
    }

    // eventbus 멤버 팔로잉 변경 처리
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowersChangeEvent(event: FollowersChangeEvent) {
        // Reloads the member list from Hawk, resets the selection to the first member, refreshes
        // both adapters and reloads the board.
        Dlog.e("data: $event")

        // unit id 획득(artist or group)
        unitId = Hawk.get("unitId", 0)

        // unit member 값 변경에 대한 rv updating
        val newMemberList = getMemberDefault(
            unitArtist = unitArtist,
            memberListHawk = Hawk.get("memberList"),
            isSolo = isSolo
        )

        // rv notify set
        memberList.clear()
        // Refilling in place keeps memberList the same object that was assigned to
        // memberArtistAdapter.list.
        for (member in newMemberList) {
            memberList.add(member)
        }
        // Any earlier selection is dropped and the first member becomes the only selected id,
        // which presenterCall then reads.
        artistIdList.clear()

        // artist id 추가
        artistIdList.add(memberList[0].artistId)

        // notify
        memberArtistAdapter.notifyDataSetChanged()
        artistboardMainAdapter.notifyDataSetChanged()

        // name update
        artistInfo.originalName = memberList[0].name

        // request api data set
        presenterCall()
    }

    // eventbus 유저 차단 처리
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        // Drops every listed collection written by the blocked user, only for this unit and a
        // non-empty user id; exceptions are recorded with setFirebaseCrashLogRecord.
        Dlog.e("event: $event")

        try {
            if (event.unitId == unitId && event.userId.isNotEmpty()) {
                // 차단한 유저의 collection 제거
                for (i in collectionList.size - 1 downTo 0) {
                    // The loop runs backwards so that removeAt does not shift the indexes still to
                    // be checked, and each removal notifies its own adapter position.
                    if (event.userId == (collectionList[i].author?.userId ?: "")) {
                        // 더 이상 보이지 않게 처리
                        collectionList.removeAt(i)

                        // collection id list
                        collectionIdList.removeAt(i)

                        // notify item removed
                        artistboardMainAdapter.notifyItemRemoved(artistboardMainDataList.size + i)
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(exception = e)
        }
    }

    /**
     * CONTENT_NAMESPACE_ARTISTBOARD is used only for the artist info detail translation;
     * CONTENT_NAMESPACE is used for collection translation, analytics content types and the draft
     * confirm dialog.
     */
    companion object {
        // content namespace const
        private const val CONTENT_NAMESPACE_ARTISTBOARD = 900
        private const val CONTENT_NAMESPACE = 100

        /**
         * The bundle keys must match the ones onData reads: type goes to "boardType", artistId to
         * "artistIdParam", focus to "focusParam", collectionId to "collectionIdParam" and subType
         * to "subType".
         */
        fun newInstance(
            type: Int,
            artistId: Int,
            focus: Int,
            collectionId: Long,
            subType: String = ""
        ): ArtistboardFragment {
            return ArtistboardFragment().apply {
                arguments = Bundle().also {
                    it.putInt("boardType", type)
                    it.putInt("artistIdParam", artistId)
                    it.putInt("focusParam", focus)
                    it.putLong("collectionIdParam", collectionId)
                    it.putString("subType", subType)
                }
            }
        }
    }

    override fun artistInfoItemParentItemClick(
        position: Int,
        parentPositionIdx: Int
    ) {
    }
}

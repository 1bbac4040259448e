package me.brilelia.blip.view

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.adapter.RadarMainAdapterV2
import me.brilelia.blip.databinding.FragmentRadarBinding
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.RadarOrderChannelDialogFragment
import me.brilelia.blip.eventbus.ArtistTabChangeEvent
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.FollowersChangeEvent
import me.brilelia.blip.eventbus.MainStartEvent
import me.brilelia.blip.eventbus.MemberCheckEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.eventbus.RadarDetailEvent
import me.brilelia.blip.eventbus.RadarRemoveEvent
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.RadarFilterClickListener
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.listener.RadarKeywordClickListener
import me.brilelia.blip.listener.RadarPreviewClickListener
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.MembersData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarContentData
import me.brilelia.blip.model.RadarIssueBefore
import me.brilelia.blip.model.RadarMainData
import me.brilelia.blip.model.RadarOrderFilter
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.RadarPresenter
import me.brilelia.blip.presenter.contract.RadarContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArtistId
import me.brilelia.blip.util.getArtistIdGroupCheck
import me.brilelia.blip.util.getMemberFilter
import me.brilelia.blip.util.getRadarHash
import me.brilelia.blip.util.getRadarOriginalData
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_EXIT_BlipBrowseInduceSignup
import me.brilelia.blip.util.setFirebaseAnalyticsByPopularRadarSectionButtonPressed
import me.brilelia.blip.view.base.BaseFragmentV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode


class RadarFragment: BaseFragmentV2<FragmentRadarBinding>(),
    RadarContract.View,

    SwipeRefreshLayout.OnRefreshListener,
    MemberGroupAddClickListener,
    RadarFilterClickListener,
    RadarOrderChannelDialogFragment.RadarOrderChannelClickListener,
    RadarClickListener,
    RadarKeywordClickListener,
    RadarContentMoreDialogFragment.RadarContentMoreClickListener,
    RadarIssueClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    RadarPreviewClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener {

    private lateinit var presenter: RadarPresenter

    private lateinit var profile: Profile

    private lateinit var unitArtist: UnitArtist
    private lateinit var radarOrderFilter: RadarOrderFilter


    private lateinit var memberGroupList: ArrayList<MemberFilter>

    private lateinit var radarIssueBefore: RadarIssueBefore

    private var isSolo: Boolean = false
    private var unitId: Int = 0

    private var artistIdList: ArrayList<Int> = ArrayList()

    private var channelIdList: ArrayList<Int> = ArrayList()

    private lateinit var radarMainDataList: ArrayList<RadarMainData>
    private lateinit var radarList: ArrayList<RadarContentData>
    private lateinit var radarIdList: ArrayList<Long>
    private lateinit var radarMainAdapter: RadarMainAdapterV2

    private var isRadarContentsPopularApi = false
    private var isReportDelete = false

    companion object

    override fun radarIssueBeforeTitleItemClick(parentPosition: Int, type: String) {
        // The row is redrawn only when the selected period actually changes. The analytics event
        // below fires on every tap.
        if (radarIssueBefore.type != type) {
            //updateBefore
            radarIssueBefore.type = type
            radarMainAdapter.notifyItemChanged(parentPosition)
        }
        // FA
        val title = if(type == "yesterday") {
            "yesterday"
        } else {
            "pastWeek"
        }
        setFirebaseAnalyticsByPopularRadarSectionButtonPressed(title)
    }

    override fun induceConfirmClick() {
        //OBSERVER - 초대 화면
        startActivity(Intent(context, InviteActivity::class.java))
    }

    override fun confirmClick(startTime: String, isCheck: Boolean) {
        //OBSERVER - 이용제한 상태에 따른 처리
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            // The start time is stored under a key that includes the user id, so each user on the
            // device keeps a separate value.
            Hawk.put("blockStartTime${profile.userId}", startTime)
        }
    }

    override fun radarLoginItemClick() {
        val mIntent = Intent(mContext, LoginOtherActivity::class.java)
        startActivity(mIntent)
        setFirebaseAnalyticsByPOPUP_EXIT_BlipBrowseInduceSignup(4, "ok")
    }

    override fun contentLikeNext(data: ContentLikeData, contentId: Long) {

    }

    override fun contentViewNext(data: ContentViewData, contentId: Long) {
    }

    override fun loginClick(deepLinkUri: String) {
        val mIntent = Intent(mContext, LoginOtherActivity::class.java)
        startActivity(mIntent)
    }

    override fun radarItemLikeClick(contentId: Long, isLike: Boolean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberCheckEvent(event: MemberCheckEvent) {
        // Events from the "RADAR" page are ignored. Any other page replaces the member filter and
        // artist ids and then reloads.
        if(event.page != "RADAR"){
            memberGroupList.clear()
            memberGroupList.addAll(event.memberList)
            radarMainAdapter.onNotifyMember()
            // List
            artistIdList.clear()
            artistIdList.addAll(event.artistIdList)
            onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentFragmentAndChildMoveTop(event: ParentFragmentAndChildMoveTop) {
        if(event.parentFragmentName == "artist") {
            if (event.parentFragmentArtistViewPagerPosition == 1) {
                // Past 40 rows, the list first jumps to row 10 so the smooth scroll to the top
                // only animates across a few rows.
                if (getMainLayoutManager().findFirstVisibleItemPosition() > 40) {
                    getMainLayoutManager().scrollToPositionWithOffset(10, 0)
                    binding.rvMain.smoothScrollToPosition(0)
                } else {
                    binding.rvMain.smoothScrollToPosition(0)
                }

                // If the list is already at the top and the event did not come from tapping this
                // tab's own button, the artist pager is asked to switch to tab 0. A null
                // isSelfTabButton counts as false.
                if (binding.rvMain.computeVerticalScrollOffset() <= 0 && !(event.isSelfTabButton ?: false)) {
                    EventBus.getDefault().post(ArtistTabChangeEvent(0))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarDetailEvent(event: RadarDetailEvent) {
        Dlog.e("data: ${event.data}")
        val contentIdx = radarIdList.indexOf(event.data.contentId)
        if (contentIdx != -1) {
            // Only type 1 entries are updated here, because the cast to RadarsData holds just for
            // that type.
            if(radarList[contentIdx].type == 1) {
                val radarsData = radarList[contentIdx].data as RadarsData
                radarsData?.getRadarOriginalData(event.data)
                radarsData?.getRadarHash(event.data)
                radarList[contentIdx].data = event?.data
                // The adapter lists the radarMainDataList rows before the radar items, so a data
                // index is shifted by their count to get the adapter position. For example, with 3
                // leading rows, contentIdx 2 is adapter position 5.
                radarMainAdapter.notifyItemChanged(contentIdx + radarMainDataList.size)   //*Data_Position => List_Position
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowersChangeEvent(event: FollowersChangeEvent) {
        Dlog.e("data: $event")
        // The unit id is read again from Hawk and defaults to 0 when nothing is stored.
        this.unitId = Hawk.get("unitId", 0)
        val memberListHawk: ArrayList<MembersData?> = Hawk.get("memberList")
        // The member filter is rebuilt from the stored member list, and the artist ids are then
        // derived from that new filter, so the order of these steps matters.
        val memberList = getMemberFilter(unitArtist, memberListHawk, unitId, isSolo)
        this.memberGroupList.clear()
        for (doc in memberList) {
            this.memberGroupList.add(doc)
        }
        // List
        artistIdList.clear()
        for (doc in getArtistId(this.memberGroupList)) {
            artistIdList.add(doc)
        }
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarRemoveEvent(event: RadarRemoveEvent) {
        val contentIdx = radarIdList.indexOf(event.contentId)
        if (contentIdx != -1) {
            // radarList and radarIdList are parallel lists. Both must lose the same index, or
            // later indexOf lookups will point at the wrong item.
            radarList.removeAt(contentIdx)
            radarIdList.removeAt(contentIdx)
            // Uses the same data-to-adapter offset as the detail update, so it must be computed
            // against radarMainDataList as it is at removal time.
            radarMainAdapter.notifyItemRemoved(contentIdx + radarMainDataList.size)  //*Data_Position => List_Position
            // Records that an item was removed from the list after a report.
            isReportDelete = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabDataSetEvent(event: ChangeTabDataSetEvent) { // 데이터셋 변경 이벤트
        onData()
        ////아티스트 변동 유무
        val ids = getArtistIdGroupCheck(isSolo, unitArtist.artistId, this.artistIdList, Hawk.get("memberList"))
        // Same rule as onRefresh: an empty list or a mismatched first artist id defers the popular
        // request.
        if (this.artistIdList.isEmpty() || this.artistIdList[0] != unitArtist.artistId) {
            isRadarContentsPopularApi = true    //(멤버 데이터 후 실행)Popular
        } else {
            presenter.radarContentsPopular(unitId)   //Popular
        }
        presenter.radarContents(unitId, ids, channelIdList, radarOrderFilter.order, true)   //사용자 데이터 - 전체조회
    }

    override fun onRefresh() { // SwipeRefreshLayout 당겨서 새로고침
        //전체 데이터 변경
        onData()
        val ids = getArtistIdGroupCheck(isSolo, unitArtist.artistId, this.artistIdList, Hawk.get("memberList"))
        // The popular fetch is deferred through isRadarContentsPopularApi when there are no artist
        // ids yet or the first id is not the unit's own artist. Otherwise it is requested
        // immediately.
        if (artistIdList.isEmpty() || artistIdList[0] != unitArtist.artistId) {
            isRadarContentsPopularApi = true    //(멤버 데이터 후 실행)Popular
        } else {
            presenter.radarContentsPopular(unitId)   //Popular
        }
        presenter.radarContents(unitId, ids, channelIdList, radarOrderFilter.order, true)   //사용자 데이터 - 전체조회
    }

    override fun memberGroupAddClick() {    //OBSERVER - 멤버 또는 멤버그룹 추가 버튼 클릭
        EventBus.getDefault().post(MainStartEvent("radar", "setting"))
    }

}

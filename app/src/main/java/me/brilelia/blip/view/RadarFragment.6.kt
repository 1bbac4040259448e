package me.brilelia.blip.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentRadarBinding
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.RadarOrderChannelDialogFragment
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.RadarFilterClickListener
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.listener.RadarKeywordClickListener
import me.brilelia.blip.listener.RadarPreviewClickListener
import me.brilelia.blip.model.ContentChannelFilter
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarFilter
import me.brilelia.blip.model.RadarMainData
import me.brilelia.blip.model.RadarOrderFilter
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.RadarPresenter
import me.brilelia.blip.presenter.contract.RadarContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArtistIdGroupCheck
import me.brilelia.blip.util.getChannelId
import me.brilelia.blip.util.getRadarFilter
import me.brilelia.blip.util.setRadarOrderFilterIsCheck
import me.brilelia.blip.util.setFirebaseAnalyticsByFilterButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByFilterPresetButtonPressed
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewContentLoadMoreListener

class RadarFragment : BaseFragmentV2<FragmentRadarBinding>(),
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

    private var unitId = 0

    private lateinit var presenter: RadarPresenter

    private lateinit var profile: Profile
    private lateinit var unitArtist: UnitArtist

    private lateinit var radarFilterList: ArrayList<RadarFilter>
    private lateinit var contentChannelFilterList: ArrayList<ContentChannelFilter>
    private var channelIdList = arrayListOf<Int>()
    private lateinit var radarOrderFilter: RadarOrderFilter

    private var artistIdList = arrayListOf<Int>()

    private var isSolo = false

    private lateinit var radarMainDataList: ArrayList<RadarMainData>

    private val loadMoreListener = RecyclerViewContentLoadMoreListener(
        {
            addLoadingView()
            // The load-more callback writes the checked ids back into artistIdList. The preset
            // click below keeps its result in a local value instead.
            artistIdList = getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList, Hawk.get("memberList"))
            presenter.radarContents(
                unitId,
                artistIdList,
                channelIdList,
                radarOrderFilter.order,
                false
            )
        }, true
    )

    override fun radarHotFilterItemClick(position: Int) {
        // Read the old state before clearing every flag, so tapping the already selected preset
        // turns it off and leaves no preset selected. At most one preset is ever checked.
        var isSelected = radarFilterList[position].isCheck
        radarFilterList.forEach {
            it.isCheck = false
        }
        radarFilterList[position].isCheck = !isSelected
        isSelected = !isSelected
        Dlog.e("radarFilterList: $radarFilterList")
        // Picking or clearing a preset always resets the order to "1" and saves it per unit and
        // user, so the preset overrides any order chosen earlier.
        radarOrderFilter.order = "1"
        Hawk.put("channelOrderFilter" + unitId + profile.userId, radarOrderFilter.order)
        channelIdList.run {
            clear()

            // When the preset is turned off, channelIdList stays empty.
            if (isSelected) {
                // 버튼이 활성화 상태일 때
                add(radarFilterList[position].channelId)
            }

            // The key joins unitId and userId, so each user keeps separate channel choices for
            // each unit.
            Hawk.put("channelIdList" + unitId + profile.userId, channelIdList)
        }
        getRadarFilter(unitId, contentChannelFilterList, getString(R.string.str_radar_channel_all_title))
        getChannelId(contentChannelFilterList, channelIdList)
        setRadarOrderFilterIsCheck(radarOrderFilter, channelIdList.size)
        // Reset paging before the new query, so the next load-more starts from the current list
        // size.
        loadMoreListener.resetState(radarMainDataList.size)
        loading(true)
        val artistIdGroupCheck =
            getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList, Hawk.get("memberList"))
        presenter.radarContents(unitId, artistIdGroupCheck, channelIdList, radarOrderFilter.order, false)
        onToastCustom(getString(R.string.str_common_setting_ok))
        // Only channel ids 1, 2 and 3 get their own analytics label. Any other id is reported as
        // "none".
        setFirebaseAnalyticsByFilterPresetButtonPressed(
            when (radarFilterList[position].channelId) {
                1 -> "onlyNews"
                2 -> "onlyTwitter"
                3 -> "onlyYouTube"
                else -> "none"
            },
            isSelected,
            "radar"
        )
    }

    override fun radarFilterItemClick() {
        onRadarFilterDialog("radar")
        setFirebaseAnalyticsByFilterButtonPressed("radar")
    }

    // 필터 눌렀을 때
    private fun onRadarFilterDialog(where: String) {
        // With fewer than two channel filters loaded, fetch the channels first instead of opening
        // the dialog.
        if (contentChannelFilterList.size < 2) {
            // 콘텐츠 채널 가져옴
            presenter.radarContentChannels(unitId, where)
        } else {
            getRadarFilter(unitId, contentChannelFilterList, getString(R.string.str_radar_channel_all_title))
            getChannelId(contentChannelFilterList, channelIdList)

            // 다이얼로그 표시
            RadarOrderChannelDialogFragment.newInstance(
                radarOrderFilter.order,
                where,
                contentChannelFilterList,
                channelIdList,
                this
            ).show(parentFragmentManager, "radar_order")
        }
    }

}

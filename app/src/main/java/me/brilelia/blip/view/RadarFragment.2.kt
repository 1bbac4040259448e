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
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ContentChannelFilter
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.MemberGroupData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarContentData
import me.brilelia.blip.model.RadarFilter
import me.brilelia.blip.model.RadarFilterData
import me.brilelia.blip.model.RadarIssue
import me.brilelia.blip.model.RadarIssueBefore
import me.brilelia.blip.model.RadarKeyword
import me.brilelia.blip.model.RadarMainData
import me.brilelia.blip.model.RadarOrderFilter
import me.brilelia.blip.model.SpaceView
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.contract.RadarContract
import me.brilelia.blip.util.getArtistId
import me.brilelia.blip.util.getChannelId
import me.brilelia.blip.util.getMemberFilter
import me.brilelia.blip.util.getRadarFilter
import me.brilelia.blip.util.getRadarHotFilter
import me.brilelia.blip.util.getRadarOrderFilter
import me.brilelia.blip.util.setRadarOrderFilterIsCheck
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.view.base.BaseFragmentV2

/**
 * Radar screen. Its list rows are built as RadarMainData with type codes: 1 spacer, 2 member
 * group, 4 keyword, 5 issue, 6 earlier issues, 7 filter bar.
 */
class RadarFragment :
    BaseFragmentV2<FragmentRadarBinding>(),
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
    private lateinit var unitData: ArtistUnitsData
    private lateinit var unitArtist: UnitArtist
    private lateinit var profile: Profile
    private var isSolo = false

    private lateinit var artistIdList: ArrayList<Int>
    private lateinit var channelIdList: ArrayList<Int>

    /**
     * 成员
     */
    private lateinit var memberGroupList: ArrayList<MemberFilter>

    /**
     * Keyword
     */
    private lateinit var radarKeyword: RadarKeyword

    /**
     * Issue
     */
    private lateinit var radarIssue: RadarIssue
    private lateinit var radarIssueBefore: RadarIssueBefore

    private lateinit var radarList: ArrayList<RadarContentData>
    private lateinit var radarIdList: ArrayList<Long>
    private lateinit var radarHashMap: HashMap<Int, ArrayList<Long>>

    /**
     * Filter
     */
    private var isFilterVisible = false
    private lateinit var radarFilterList: ArrayList<RadarFilter>
    private lateinit var radarOrderFilter: RadarOrderFilter
    private lateinit var contentChannelFilterList: ArrayList<ContentChannelFilter>

    private lateinit var radarMainDataList: ArrayList<RadarMainData>

    private var isPreview = false
    private lateinit var contentTranslateIssue: ContentTranslate
    private var translateIssueIndex = 0
    private lateinit var contentTranslateIssueBefore: ContentTranslate
    private var translateBeforeIndex = 0

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        isSolo = unitData.isSolo
        isPreview = Hawk.get("isPreview", false)

        radarMainDataList = ArrayList()

        memberGroupList =
            getMemberFilter(unitArtist, Hawk.get("memberList"), unitId, isSolo)

        artistIdList = getArtistId(memberGroupList)

        // Sections start empty so onRecyclerDataSet can run before any data arrives. Empty
        // sections are simply left out.
        radarKeyword = RadarKeyword("", ArrayList(), false)
        radarIssue = RadarIssue(ArrayList(), "")
        contentTranslateIssue = ContentTranslate()
        radarIssueBefore =
            RadarIssueBefore("yesterday", ArrayList(), ArrayList())
        contentTranslateIssueBefore = ContentTranslate()

        radarHashMap = HashMap()

        radarOrderFilter = getRadarOrderFilter(unitId)
        contentChannelFilterList = ArrayList()
        getRadarFilter(
            unitId,
            contentChannelFilterList,
            getString(R.string.str_radar_channel_all_title)
        )
        // getChannelId must fill channelIdList before getRadarHotFilter and
        // setRadarOrderFilterIsCheck read it.
        channelIdList = ArrayList()
        getChannelId(contentChannelFilterList, channelIdList)
        radarFilterList = ArrayList()
        getRadarHotFilter(
            radarOrderFilter,
            channelIdList,
            contentChannelFilterList,
            radarFilterList,
            mContext
        )

        // Takes the channel count, so it has to run after channelIdList is filled.
        setRadarOrderFilterIsCheck(radarOrderFilter, channelIdList.size)

        radarList = ArrayList()
        radarIdList = ArrayList()

        binding.srl.setOnRefreshListener(this)
    }

    private fun onRecyclerDataSet() {
        // The row list is rebuilt from scratch on every call, so row positions can shift between
        // calls.
        radarMainDataList.clear()

        radarMainDataList.add(
            RadarMainData(
                1,
                SpaceView(dp2px(15f, mContext).toInt())
            )
        )

        // Solo units have no member group bar
        if (!isSolo) {
            radarMainDataList.add(
                RadarMainData(2, MemberGroupData(memberGroupList))
            )
        }

        // -1 means no issue row of that kind is in the list. The indices are reset here because
        // the rows may disappear on a rebuild.
        translateIssueIndex = -1
        translateBeforeIndex = -1
        // Keyword and issue rows appear only while the first artist id equals the unit's own
        // artist id. An empty artistIdList throws here.
        if (artistIdList[0] == unitArtist.artistId) {
            if (radarKeyword.keywordList.size > 0) {
                // The gap before the keyword row depends on the previous row: 20dp after type 2
                // and 25dp after type 3. Any other type gets no extra spacer, for example the 15dp
                // spacer that ends the list for solo units.
                when (radarMainDataList[radarMainDataList.size - 1].type) {
                    2 ->
                        radarMainDataList.add(
                            RadarMainData(
                                1,
                                SpaceView(dp2px(20f, mContext).toInt())
                            )
                        )

                    3 ->
                        radarMainDataList.add(
                            RadarMainData(
                                1,
                                SpaceView(dp2px(25f, mContext).toInt())
                            )
                        )
                }

                radarMainDataList.add(RadarMainData(4, radarKeyword))
                radarMainDataList.add(
                    RadarMainData(
                        1,
                        SpaceView(dp2px(30f, mContext).toInt())
                    )
                )
            }

            if (radarIssue.radarList.size > 0) {
                radarMainDataList.add(RadarMainData(5, radarIssue))
                // Records the position of the issue row just added.
                translateIssueIndex = radarMainDataList.size - 1
                radarMainDataList.add(
                    RadarMainData(
                        1,
                        SpaceView(dp2px(30f, mContext).toInt())
                    )
                )
            }

            if (radarIssueBefore.yesterdayRadarList.size > 0 || radarIssueBefore.lastWeekRadarList.size > 0) {
                radarMainDataList.add(
                    RadarMainData(
                        6,
                        radarIssueBefore
                    )
                )
                // Records the position of the earlier-issues row.
                translateBeforeIndex = radarMainDataList.size - 1
            }
        }

        // The filter bar is always the last row.
        radarMainDataList.add(
            RadarMainData(
                7,
                RadarFilterData(radarOrderFilter, radarFilterList)
            )
        )
    }

    /**
     * Shows the floating filter bar once the scroll position passes a threshold. Preview mode
     * never shows it.
     */
    private fun onScroll(position: Int) {
        if (!isPreview) {
            // The threshold is 30 past the row count. For example, with 5 rows the bar appears
            // from position 35.
            val isVisible = position >= radarMainDataList.size + 30

            // Animates only when visibility changes, so repeated scroll events do not restart the
            // 500ms animation.
            if (isFilterVisible != isVisible) {
                isFilterVisible = isVisible

                isVisibleAnimation(binding.clOutside, isFilterVisible, 500L)
            }
        }
    }
}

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
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.RadarFilterClickListener
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.listener.RadarKeywordClickListener
import me.brilelia.blip.listener.RadarPreviewClickListener
import me.brilelia.blip.model.ContentChannelFilter
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarContentData
import me.brilelia.blip.model.RadarFilter
import me.brilelia.blip.model.RadarMainData
import me.brilelia.blip.model.RadarOrderFilter
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.RadarPresenter
import me.brilelia.blip.presenter.contract.RadarContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArtistIdGroupCheck
import me.brilelia.blip.util.getChannelId
import me.brilelia.blip.util.getRadarFilter
import me.brilelia.blip.util.getRadarHotFilter
import me.brilelia.blip.util.setRadarOrderFilterIsCheck
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByFilterSettingsCanceled
import me.brilelia.blip.util.setFirebaseAnalyticsByRadarSortFilterChanged
import me.brilelia.blip.util.setFirebaseAnalyticsBySortOptionChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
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

    // 유닛 정보
    private var unitId = 0
    private lateinit var unitArtist: UnitArtist

    // 프로필 정보
    private lateinit var profile: Profile

    private val loadMoreListener: RecyclerViewContentLoadMoreListener = RadarLoadMoreListener()
    private var isPreview = false

    // 레이다 정렬 필터
    private lateinit var radarOrderFilter: RadarOrderFilter

    // 레이다 필터 리스트
    private lateinit var radarFilterList: ArrayList<RadarFilter>

    // 레이다 리스트
    private lateinit var radarList: ArrayList<RadarContentData>
    private lateinit var radarIdList: ArrayList<Long>

    // 멤버 그룹 데이터
    private lateinit var memberGroupList: ArrayList<MemberFilter>

    // 멤버 아이디 및 필터 아이디 리스트
    private var artistIdList = arrayListOf<Int>()
    private var channelIdList = arrayListOf<Int>()
    private lateinit var contentChannelFilterList: ArrayList<ContentChannelFilter>

    // 레이다 메인 어댑터 및 데이터
    private lateinit var radarMainAdapter: RadarMainAdapterV2
    private lateinit var radarMainDataList: ArrayList<RadarMainData>

    private lateinit var presenter: RadarPresenter
    private var isSolo = false

    /**
     * Applies a new sort order and channel selection from the dialog. It saves each change per
     * unit and user, then reloads contents only if something actually changed. Otherwise it logs
     * that the settings were cancelled.
     */
    override fun orderAndChannelClick(
        order: String,
        where: String,
        idLit: java.util.ArrayList<Int>,
        channelList: java.util.ArrayList<ContentChannelFilter>
    ) {
        var isChecked = false
        if (radarOrderFilter.order != order) {
            // The key combines unitId and the user id, so each unit and user keeps its own sort
            // order.
            Hawk.put("channelOrderFilter" + unitId + profile.userId, order)
            radarOrderFilter.order = order
            isChecked = true

            // Only the first checked member group is logged. The labelled run lets the return stop
            // the forEach early.
            run breaking@{
                memberGroupList.forEach {
                    if (it.isCheck) {
                        val orderName =
                            if (order == "1") "timestamp" else "popularity"
                        setFirebaseAnalyticsBySortOptionChanged(
                            it.artistId,
                            it.name,
                            orderName,
                            "radar"
                        )
                        return@breaking
                    }
                }
            }
        }

        var isActiveFilter = false
        // The lists are compared position by position, so the same ids in a different order count
        // as a change. A different size always counts as a change. Two empty lists count as
        // unchanged.
        if (channelIdList.size == idLit.size) {
            if (channelIdList.size > 0) {
                run breaking@{
                    channelIdList.indices.forEach {
                        if (channelIdList[it] != idLit[it]) {
                            Hawk.put("channelIdList" + unitId + profile.userId, idLit)
                            getRadarFilter(
                                unitId,
                                contentChannelFilterList,
                                getString(R.string.str_radar_channel_all_title)
                            )

                            // channelIdList is not assigned from idLit here. It is passed to
                            // getChannelId together with the reloaded filter list.
                            getChannelId(contentChannelFilterList, channelIdList)
                            isActiveFilter = true
                            return@breaking
                        }
                    }
                }
            }
        } else {
            Hawk.put("channelIdList" + unitId + profile.userId, idLit)
            getRadarFilter(
                unitId,
                contentChannelFilterList,
                getString(R.string.str_radar_channel_all_title)
            )
            getChannelId(contentChannelFilterList, channelIdList)
            isActiveFilter = true
        }

        if (isChecked || isActiveFilter) {
            getRadarHotFilter(
                radarOrderFilter,
                channelIdList,
                contentChannelFilterList,
                radarFilterList,
                mContext
            )
            // This runs after the channel list is updated, so the check state reflects the new
            // selection count.
            setRadarOrderFilterIsCheck(radarOrderFilter, channelIdList.size)
            // Load-more paging restarts counting from the header row count, because the content
            // list is about to be replaced.
            loadMoreListener.resetState(radarMainDataList.size)

            loading(isShow = true)
            presenter.radarContents(
                unitId,
                getArtistIdGroupCheck(
                    isSolo,
                    unitArtist.artistId,
                    artistIdList,
                    Hawk.get("memberList")
                ),
                channelIdList,
                radarOrderFilter.order,
                false
            )

            onToastCustom(getString(R.string.str_common_setting_ok))

            val firstVisibleIndex = getMainLayoutManager().findFirstVisibleItemPosition()

            // If the user had scrolled past the header rows, jump back to the last header row so
            // the reloaded content starts in view. When the list is empty, the first visible
            // position is -1 and no scroll happens.
            if (firstVisibleIndex > radarMainDataList.size) {
                getMainLayoutManager().scrollToPositionWithOffset(radarMainDataList.size - 1, 0)
            }

            val filterNameList = arrayListOf<String>()
            // Names are gathered in filter-list order, and only for channels that are currently
            // selected.
            contentChannelFilterList.forEach {
                val tempId = it.id
                val name = it.name

                if (channelIdList.indexOf(tempId) != -1) {
                    filterNameList.add(name)
                }
            }

            // Order "1" maps to index 0 and any other value to 1, matching the mapping used for
            // the sort option log above.
            val orderIndex = if (order == "1") 0 else 1
            setFirebaseAnalyticsByRadarSortFilterChanged(
                orderIndex,
                channelIdList,
                filterNameList,
                channelIdList.size
            )
        } else {
            setFirebaseAnalyticsByFilterSettingsCanceled(where)
        }
    }

    override fun radarItemClick(contentId: Long) {
        // radarIdList and radarList share indices. Only type 1 items hold RadarsData; clicks on
        // other types are ignored.
        val index = radarIdList.indexOf(contentId)
        if (index != -1) {
            if (radarList[index].type == 1) {
                val data = radarList[index].data as RadarsData
                Dlog.e("data: $data")
                val intent = Intent(context, RadarDetailActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("where", "radar")
                startActivity(intent)

                run breaking@{
                    memberGroupList.forEach {
                        if (it.isCheck) {
                            setFirebaseAnalyticsByShowRadarDetail(
                                it.artistId,
                                it.name,
                                data.source,
                                data.contentId,
                                "radar"
                            )

                            return@breaking
                        }
                    }
                }
            }
        }
    }

    override fun radarItemMarkClick(contentId: Long, isMark: Boolean) {
        // In preview mode this shows the login dialog and leaves the mark state untouched.
        if (!onPreviewCheck()) {
            val index = radarIdList.indexOf(contentId)
            if (index != -1) {
                with(radarList[index]) {
                    if (type == 1) {
                        val data = this.data as RadarsData

                        Dlog.e("data: $data")
                        // The pin state and count are updated locally before the request is sent,
                        // so the row redraws right away. The count moves by exactly one in either
                        // direction.
                        data.myPinState = if (isMark) 1 else 0
                        data.pinCount = if (isMark) data.pinCount + 1 else data.pinCount - 1
                        // Content rows sit after the header rows from radarMainDataList, so the
                        // adapter position is the content index plus the header count. For
                        // example, with 3 header rows, content index 2 is adapter position 5.
                        radarMainAdapter.notifyItemChanged(index + radarMainDataList.size)

                        if (isMark) {
                            presenter.contentMark(unitId, data.contentId)
                            setFirebaseAnalyticsByArchive(
                                300,
                                -1,
                                data.source,
                                data.contentId,
                                "archive",
                                "list"
                            )
                        } else {
                            presenter.contentMarkCancel(unitId, data.contentId)
                            setFirebaseAnalyticsByArchive(
                                300,
                                -1,
                                data.source,
                                data.contentId,
                                "unarchive",
                                "list"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns isPreview. When it is true, the login dialog is shown as a side effect and type is
     * passed to it.
     */
    private fun onPreviewCheck(type: Int = 1): Boolean {
        if (isPreview) {
            val dialogFragment = CenterLoginOtherDialogFragment.newInstance(this, type)
            dialogFragment.show(parentFragmentManager, "login_other_simple")
        }

        return isPreview
    }

    override fun radarItemMoreClick(contentId: Long, isMark: Boolean, isTranslate: Boolean) {
        val dialogFragment = RadarContentMoreDialogFragment.newInstance(
            contentId,
            isMark,
            isTranslate,
            this
        )
        dialogFragment.show(parentFragmentManager, "radar_content_more")
    }
}

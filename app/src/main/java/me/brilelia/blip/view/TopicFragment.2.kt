package me.brilelia.blip.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentTopicBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.TopicOrderDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TopicEmptyClickListener
import me.brilelia.blip.listener.TopicFilterClickListener
import me.brilelia.blip.listener.TopicTypeClickListener
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.model.DataById
import me.brilelia.blip.model.MemberGroupData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.SpaceView
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.model.TopicFilterData
import me.brilelia.blip.model.TopicMainData
import me.brilelia.blip.model.TopicPopularData
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.presenter.contract.TopicContract
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArtistIdGroupCheck
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getTopicsParsing
import me.brilelia.blip.view.base.BaseFragmentV2

/**
 * Topic feed screen; it implements the click and dialog listeners it hosts, plus pull-to-refresh.
 */
class TopicFragment : BaseFragmentV2<FragmentTopicBinding>(), TopicContract.View,
    SwipeRefreshLayout.OnRefreshListener, MemberGroupAddClickListener, TopicWriteDialogFragment.WriteClickListener,
    TopicClickListener, TopicFilterClickListener, TopicOrderDialogFragment.TopicOrderClickListener,
    TopicTypeClickListener, TopicEmptyClickListener, ContentBannerClickListener, TranslateTitleClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener {

    /**
     * Set when the first-load topicsNew and topicsTop results arrive; each arrival then calls
     * onApiResult.
     */
    private var isTopicNewApi = false
    private var isTopicTopApi = false

    // Rebuilds the feed rows: top space, member groups, popular topics, the all-topics title,
    // the type and filter rows and the bottom banner.
    fun onRecyclerDataSet() {
        // The list is rebuilt from scratch, so calling this again never duplicates rows.
        topicMainDataList.clear()

        //dp15
        topicMainDataList.add(TopicMainData(2, SpaceView(15f.dp2px(mContext).toInt())))
        // Solo units get no member-group row, so the last row is then the 15dp space.
        if (!isSolo) topicMainDataList.add(
            TopicMainData(4, MemberGroupData(memberGroupList))
        )

        if (topicPopularList.size > 0) {
            val titleView = TitleView(getString(R.string.str_topic_title_popular))
            // The popular title's top margin depends on the type of the row currently last.
            when (topicMainDataList[topicMainDataList.size - 1].type) {
                4 -> titleView.marginTop = 20f.dp2px(mContext).toInt()
                5 -> { titleView.marginTop = 25f.dp2px(mContext).toInt()
                }
            }
            topicMainDataList.add(TopicMainData(6, TopicPopularData(titleView, topicPopularList)))
            topicMainDataList.add(
                TopicMainData(
                    2, SpaceView(20f.dp2px(mContext).toInt())
                )
            )
            topicMainDataList.add(TopicMainData(3))
        } else {
            // With no popular topics, a 20dp space follows the member-group row; after a space row
            // nothing is added.
            when (topicMainDataList[topicMainDataList.size - 1].type) {
                4 -> {
                    topicMainDataList.add(
                        TopicMainData(2, SpaceView(20f.dp2px(mContext).toInt()))
                    )
                }
                5 -> {
                    topicMainDataList.add(
                        TopicMainData(2, SpaceView(20f.dp2px(mContext).toInt()))
                    )
                    topicMainDataList.add(TopicMainData(3))
                }
            }
        }

        // A type 3 row always gets a 30dp gap before the all-topics title.
        if (topicMainDataList[topicMainDataList.size - 1].type == 3)
            topicMainDataList.add(TopicMainData(2, SpaceView(30f.dp2px(mContext).toInt())))

        topicMainDataList.add(
            TopicMainData(1, TitleView(getString(R.string.str_topic_title_all)))
        )
        topicMainDataList.add(
            TopicMainData(7, topicTypeList)
        )
        topicMainDataList.add(
            TopicMainData(
                8, TopicFilterData(topicOrderFilter, topicFilterList)
            )
        )
        // The bottom banner row is added only when banners exist, and always comes last.
        if (contentBannerBottomData.banners.size > 0) {
            contentBannerBottomData.marginBottom = 15f.dp2px(mContext).toInt()
            topicMainDataList.add(TopicMainData(5, contentBannerBottomData))
        }
    }


    override fun onRefresh() {
        isTranslateSuccess = false
        contentTranslate.translate = false
        // During the first load, refresh marks both results done and hands off to onApiResult
        // instead of calling the presenter.
        if (isApiFirst) {
            isTopicTopApi = true
            isTopicNewApi = true
            onApiResult()
        } else {

            // Removing all listeners before re-adding keeps the load-more listener from being
            // attached twice.
            binding.rvMain.clearOnScrollListeners()
            // Paging state restarts from the current row count.
            loadMoreListener.resetState(topicMainDataList.size)
            binding.rvMain.addOnScrollListener(loadMoreListener)

            val artistIdGroupCheck = getArtistIdGroupCheck(
                isSolo, unitArtist.artistId, artistIdList, Hawk.get<ArrayList<Int>>("memberList")
            )
            presenter.topicsTop(unitId, artistIdGroupCheck)
            presenter.topicsNew(unitId, artistIdGroupCheck, topicTypeIdList, topicOrderFilter, true)
        }
    }

    override fun topicsTopNext(dataList: ArrayList<TopicsData>, paging: Paging?) {
        binding.srl.isRefreshing = false
        // Both popular lists are cleared before parsing, so a response replaces earlier results
        // rather than appending.
        topicPopularList.clear()
        topicIdPopularList.clear()
        val dataById: DataById = getTopicsParsing(dataList, topicIdPopularList)
        topicPopularList.addAll(dataById.dataList)
        topicIdPopularList.addAll(dataById.idList)
        if (isApiFirst) {
            isTopicTopApi = true
            onApiResult()
        } else {
            onRecyclerDataSet()
            topicMainAdapter.notifyDataSetChanged()
            topicMainAdapter.onNotifyPopularItemPosition()
            binding.rvMain.smoothScrollToPosition(0)
        }
    }

    override fun topicsNewNext(dataList: ArrayList<TopicsData>, paging: Paging?, isScroll: Boolean) {
        // Replaces the topic list; nextPathNew keeps the next-page path taken from paging.
        topicList.clear()
        topicIdList.clear()
        nextPathNew= getPaging(paging)
        val dataById: DataById = getTopicsParsing(dataList, topicIdList)
        topicList.addAll(dataById.dataList)
        topicIdList.addAll(dataById.idList)
        if (isApiFirst) {
            isTopicNewApi = true
            onApiResult()
        } else {
            // The loading indicator is cleared only after the first load.
            loading(false)
            onRecyclerDataSet()

            topicMainAdapter.holderTopicMainDataList = topicMainDataList
            topicMainAdapter.holderTopicList = topicList
            topicMainAdapter.holderTopicList = topicPopularList
            topicMainAdapter.notifyDataSetChanged()
            // Jumps to the top only when the caller asked for it.
            if (isScroll) binding.rvMain.smoothScrollToPosition(0)
        }
    }

}

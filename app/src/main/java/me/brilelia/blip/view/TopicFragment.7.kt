package me.brilelia.blip.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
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
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicFilter
import me.brilelia.blip.model.TopicOrderFilter
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.TopicPresenter
import me.brilelia.blip.presenter.contract.TopicContract
import me.brilelia.blip.util.getArtistIdGroupCheck
import me.brilelia.blip.util.getTopicHotFilter
import me.brilelia.blip.util.setFirebaseAnalyticsByFilterButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByFilterPresetButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByFilterSettingsCanceled
import me.brilelia.blip.util.setFirebaseAnalyticsByTopicSortFilterChanged
import me.brilelia.blip.view.base.BaseFragmentV2

/**
 * Topic list screen. Each filter change saves the order per unit and user, reloads the list
 * through the presenter, shows a confirmation toast and logs an analytics event.
 */
class TopicFragment : BaseFragmentV2<FragmentTopicBinding>(), TopicContract.View,
    SwipeRefreshLayout.OnRefreshListener, TopicWriteDialogFragment.WriteClickListener,
    TopicFilterClickListener, TopicTypeClickListener, TopicClickListener,
    TopicEmptyClickListener, ContentBannerClickListener, TopicOrderDialogFragment.TopicOrderClickListener,
    MemberGroupAddClickListener, TranslateTitleClickListener, InviteInduceDialogFragment.InviteInduceClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener {

    /**
     * These lateinit fields must be set before any click handler runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: TopicPresenter

    private var unitId = 0
    private var isSolo = false
    private lateinit var unitArtist: UnitArtist
    private lateinit var profile: Profile

    private lateinit var artistIdList: ArrayList<Int>

    private lateinit var topicTypeIdList: ArrayList<Int>
    private lateinit var topicOrderFilter: TopicOrderFilter
    private lateinit var topicFilterList: ArrayList<TopicFilter>

    override fun topicFilterItemClick(position: Int) {
        val selectFilter = topicFilterList[position]
        // Captured before any toggle, so the analytics call at the end still knows whether the
        // preset was on before this tap.
        val isCheck = selectFilter.isCheck

        // Tapping the preset that is already on switches it off and restores the default order:
        // timestamp, with inProgress and involved at -1.
        if (topicFilterList[position].isCheck) {
            topicFilterList[position].isCheck = !topicFilterList[position].isCheck
            topicOrderFilter.orderBy = "timestamp"
            topicOrderFilter.inProgress = -1
            topicOrderFilter.involved = -1

            // Saved under a key built from unitId and userId, so each user keeps a separate order
            // per unit.
            Hawk.put("topicOrderFilter${unitId}${profile.userId}", topicOrderFilter)

            // The load-more listener is reset before the first page of the new query is requested.
            loadMoreListener.resetState(getTopicMainDataList().size)
            loading(true)

            val memberList = Hawk.get<ArrayList<Int>>("memberList")
            presenter.topicsNew(
                unitId, getArtistIdGroupCheck(
                    isSolo,
                    unitArtist.artistId,
                    artistIdList,
                    memberList
                ), topicTypeIdList, topicOrderFilter, false
            )

            onToastCustom(getString(R.string.str_common_setting_ok))
        } else {
            // Only one preset can be on at a time, so all others are cleared before the tapped one
            // is switched on.
            for (filter in topicFilterList) {
                filter.isCheck = false
            }

            selectFilter.isCheck = !selectFilter.isCheck

            // A type outside 0..2 leaves topicOrderFilter as it was, and its analytics name
            // becomes "none".
            when (selectFilter.type) {
                0 -> {
                    topicOrderFilter.orderBy = "timestamp"
                    topicOrderFilter.inProgress = -1
                    // Type 0 keeps only topics with involved 0, which the analytics name calls not
                    // participated.
                    topicOrderFilter.involved = 0
                }

                1 -> {
                    topicOrderFilter.orderBy = "popularity"
                    topicOrderFilter.inProgress = -1
                    topicOrderFilter.involved = -1
                }

                2 -> {
                    topicOrderFilter.orderBy = "endtime"
                    topicOrderFilter.inProgress = -1
                    topicOrderFilter.involved = -1
                }
            }

            Hawk.put("topicOrderFilter${unitId}${profile.userId}", topicOrderFilter)

            loadMoreListener.resetState(getTopicMainDataList().size)
            loading(true)

            val memberList = Hawk.get<ArrayList<Int>>("memberList")
            presenter.topicsNew(
                unitId, getArtistIdGroupCheck(
                    isSolo,
                    unitArtist.artistId,
                    artistIdList,
                    memberList
                ), topicTypeIdList, topicOrderFilter, false
            )

            onToastCustom(getString(R.string.str_common_setting_ok))
        }

        val fname = when (selectFilter.type) {
            0 -> "onlyNotParticipatedTopics"
            1 -> "onlyPopularTopics"
            2 -> "onlyClosingTopics"
            else -> "none"
        }

        // 1 when the preset was switched on, 0 when it was switched off
        setFirebaseAnalyticsByFilterPresetButtonPressed(fname, if (isCheck) 0 else 1, "topic")
    }

    override fun topicFilterButtonItemClick() {
        // The dialog starts from the current filter and reports the chosen values back through
        // topicOrderClick.
        val dialog = TopicOrderDialogFragment.newInstance(
            topicOrderFilter,
            this
        )

        dialog.show(parentFragmentManager, "topic_order")

        setFirebaseAnalyticsByFilterButtonPressed("topic")
    }

    override fun topicOrderClick(orderBy: String, inProgress: Int, involved: Int) {
        // Confirming the dialog without changing any of the three values counts as a cancel, and
        // nothing is saved or reloaded.
        val changed = topicOrderFilter.orderBy != orderBy
                || topicOrderFilter.inProgress != inProgress
                || topicOrderFilter.involved != involved

        if (!changed) {
            setFirebaseAnalyticsByFilterSettingsCanceled("topic")
            return
        }

        topicOrderFilter.orderBy = orderBy
        topicOrderFilter.inProgress = inProgress
        topicOrderFilter.involved = involved

        Hawk.put("topicOrderFilter${unitId}${profile.userId}", topicOrderFilter)
        // Runs after the three fields are updated, so it works from the new order.
        getTopicHotFilter(topicOrderFilter, topicFilterList)

        loadMoreListener.resetState(getTopicMainDataList().size)
        loading(true)

        val memberList = Hawk.get<ArrayList<Int>>("memberList")
        presenter.topicsNew(
            unitId, getArtistIdGroupCheck(
                isSolo,
                unitArtist.artistId,
                artistIdList,
                memberList
            ), topicTypeIdList, topicOrderFilter, false
        )

        onToastCustom(getString(R.string.str_common_setting_ok))
        // Sort order as a code, and -1 for filters that are unset (-1) or "all" (99)
        setFirebaseAnalyticsByTopicSortFilterChanged(
            when (topicOrderFilter.orderBy) {
                "popularity" -> 2
                "endtime" -> 1
                else -> 0
            },
            when (topicOrderFilter.inProgress) {
                -1, 99 -> -1
                else -> topicOrderFilter.inProgress
            },
            when (topicOrderFilter.involved) {
                -1, 99 -> -1
                else -> topicOrderFilter.involved
            }
        )
    }
}

package me.brilelia.blip.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.adapter.TopicMainAdapterV2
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
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicOrderFilter
import me.brilelia.blip.model.TopicType
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.TopicPresenter
import me.brilelia.blip.presenter.contract.TopicContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArtistIdGroupCheck
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.setFirebaseAnalyticsByCommonBannerPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByTopicFilterChanged
import me.brilelia.blip.util.topicGroupItemClickFuncMultiply
import me.brilelia.blip.view.base.BaseFragmentV2

class TopicFragment : BaseFragmentV2<FragmentTopicBinding>(), TopicContract.View,
    SwipeRefreshLayout.OnRefreshListener, MemberGroupAddClickListener,
    TopicWriteDialogFragment.WriteClickListener,
    TopicClickListener, TopicFilterClickListener,
    TopicOrderDialogFragment.TopicOrderClickListener, TopicTypeClickListener,
    TopicEmptyClickListener, ContentBannerClickListener, TranslateTitleClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener {

    private lateinit var presenter: TopicPresenter
    private lateinit var profile: Profile
    private lateinit var unitArtist: UnitArtist
    private lateinit var topicTypeList: ArrayList<TopicType>
    private lateinit var topicTypeIdList: ArrayList<Int>
    private lateinit var artistIdList: ArrayList<Int>
    private lateinit var topicOrderFilter: TopicOrderFilter
    private lateinit var memberGroupList: ArrayList<MemberFilter>
    private lateinit var topicMainAdapter: TopicMainAdapterV2

    private lateinit var contentBannerBottomData: ContentBannerData

    private var unitId: Int = 0
    private var isSolo: Boolean = false

    override fun topicTypeItemClick(position: Int) {
        // The list is reloaded only when the helper reports a change for this position. Otherwise
        // nothing is reset, fetched or saved.
        if (topicGroupItemClickFuncMultiply(
                position,
                topicTypeList,
                topicTypeIdList
            )
        ) {
            // The paging state is reset with the current list size before the new fetch, so
            // scrolling starts counting again for the reloaded results.
            loadMoreListener.resetState(getTopicMainDataList().size)

            loading(true)

            presenter.topicsNew(
                unitId,
                getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList, Hawk.get("memberList")),
                topicTypeIdList,
                topicOrderFilter,
                false
            )

            // The selection is stored under a key built from both the unit id and the user id.
            // Each user keeps a separate topic type filter for each unit.
            Hawk.put("topicType$unitId${profile.userId}", topicTypeIdList)

            topicMainAdapter.onNotifyTypeGroup()

            // 여기서 Check 처리된 Member Filter 가져오기
            // 변경된 히스토리 Log 콜 하기
            for (member in memberGroupList) {
                if (member.isCheck) {
                    setFirebaseAnalyticsByTopicFilterChanged(
                        member.artistId,
                        member.name,
                        topicTypeList.run {
                            // Each of the first four topic types is sent as 1 when checked and 0
                            // otherwise, and a type missing from a shorter list is sent as 0. For
                            // example, with three types where only the first is checked, the flags
                            // are 1, 0, 0, 0.
                            if (size > 0) {
                                topicTypeList[0].isCheck.run {
                                    if (this) 1 else 0
                                }
                            } else 0
                        },
                        topicTypeList.run {
                            if (size > 1) {
                                topicTypeList[1].isCheck.run {
                                    if (this) 1 else 0
                                }
                            } else 0
                        },
                        topicTypeList.run {
                            if (size > 2) {
                                topicTypeList[2].isCheck.run {
                                    if (this) 1 else 0
                                }
                            } else 0
                        },
                        topicTypeList.run {
                            if (size > 3) {
                                topicTypeList[3].isCheck.run {
                                    if (this) 1 else 0
                                }
                            } else 0
                        },
                        topicTypeIdList.size
                    )
                    // Only the first checked member is logged, even when several members are
                    // checked.
                    break
                }
            }
        }
    }

    override fun topicEmptyItemClick() {
        // The write dialog opens only when onPreviewCheck returns false.
        if(!onPreviewCheck()) TopicWriteDialogFragment.newInstance(this).show(parentFragmentManager, "topic_write")
    }

    override fun contentBannerItemClick(where: String, position: Int) {
        when (where) {
            "bottom" -> if(contentBannerBottomData.banners.size > position) {
                contentBannerBottomData.banners[position].let { banner ->
                    Dlog.e("data: $banner")

                    // A banner without a link does nothing and records no analytics event.
                    banner.link?.let { link ->
                        onDeepLinkData(link.getDeepLinkType(getMContext()))

                        setFirebaseAnalyticsByCommonBannerPressed(
                            200, "topic", where, contentBannerBottomData.banners.size, position, link
                        )
                    }
                }
            }
        }
    }

}

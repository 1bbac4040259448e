package me.brilelia.blip.view

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TopicMainAdapterV2
import me.brilelia.blip.databinding.FragmentTopicBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.TopicOrderDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.eventbus.ContentMarkEvent
import me.brilelia.blip.eventbus.MemberCheckEvent
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TopicEmptyClickListener
import me.brilelia.blip.listener.TopicFilterClickListener
import me.brilelia.blip.listener.TopicTypeClickListener
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBTemporary
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollTemporary
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.contract.TopicContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getChitchatParsing
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getGrillParsing
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.memberGroupAddItemClickFunc
import me.brilelia.blip.util.isCommunityEndPopupShow
import me.brilelia.blip.util.getMemberFilter
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.setFirebaseAnalyticsByMemberFilterChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus

class TopicFragment : BaseFragmentV2<FragmentTopicBinding>(),
    TopicContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    MemberGroupAddClickListener,
    TopicWriteDialogFragment.WriteClickListener,
    TopicClickListener,
    TopicFilterClickListener,
    TopicOrderDialogFragment.TopicOrderClickListener,
    TopicTypeClickListener,
    TopicEmptyClickListener,
    ContentBannerClickListener,
    TranslateTitleClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener {

    companion object

    /**
     * Registered as a property so it exists before the fragment is created, as
     * registerForActivityResult requires; the result is ignored.
     */
    private val topicGrillDetailFragmentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    private lateinit var unitArtist: UnitArtist
    private lateinit var memberGroupList: ArrayList<MemberFilter>
    private lateinit var artistIdList: ArrayList<Int>
    private lateinit var topicIdList: ArrayList<Long>
    private lateinit var topicIdPopularList: ArrayList<Long>
    private lateinit var topicList: ArrayList<TopicsData>
    private lateinit var topicPopularList: ArrayList<TopicsData>
    private lateinit var topicMainAdapter: TopicMainAdapterV2

    private lateinit var profile: Profile
    private var unitId = 0
    private var isSolo = false
    private var isTopicNewApi = false
    private var isTopicTopApi = false
    private var isApiFirst = false

    override fun chitchatIdHashNext(data: ChitchatData) {
        // Each detail callback hides the loading indicator first, so it also closes when the
        // response only opens a screen.
        loading(false)

        data.getChitchatParsing()

        val intent = Intent(context, ChitchatDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun fanLogNext(data: FanLogData) {
        loading(false)

        data.getFanLogParsing()

        val intent = Intent(context, FanLogContainActivity::class.java)

        // The fan log screen reads its data from a nested bundle and opens at the destination
        // given by startDestination.
        val bundle = bundleOf("data" to data)
        intent.putExtra("data", bundle)
        intent.putExtra("startDestination", R.id.fanlog_detail)
        startActivity(intent)
    }

    override fun scheduleNext(data: ScheduleData) {
        loading(false)

        data.getScheduleParsing(getScheduleTagId())

        val intent = Intent(context, ScheduleDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun noticeNext(data: NoticesData) {
        loading(false)

        data.getNoticeParsing()

        val intent = Intent(context, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    private fun onMark() {
        EventBus.getDefault().post(ContentMarkEvent("TOPIC"))
    }

    override fun triviaNext(data: TriviaData) {
        loading(false)

        val intent = Intent(context, TriviaDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun grillNext(data: GrillData) {
        loading(false)

        data.getGrillParsing()

        // A grill whose end date has passed can no longer be commented on
        data.endDate?.let {
            // A grill with no end date always opens; a past end date shows a toast and never
            // launches the detail screen.
            if (it < Date()) {
                onToastCustom(getString(R.string.str_grill_comment_end))
                return
            }
        }

        val intent = Intent(context, GrillCommentDetailActivity::class.java)
        intent.putExtra("data", data)
        topicGrillDetailFragmentLauncher.launch(intent)
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(context)
        } else {
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "content" -> {
                loading(false)

                when (data.code) {
                    // These codes send the user back to the splash screen and close every activity
                    // in the task, so no screen stays open with the rejected session.
                    401, 465, 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                    404 -> {
                        onToastCustom(data.message)
                    }
                    else -> {
                        onToastCustom(data.message)
                    }
                }
            }
            "grillDeep" -> {
                loading(false)

                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                    // For the grill detail request, 404 and 419 both mean commenting is closed;
                    // other non-session codes show nothing.
                    404, 419 -> {
                        onToastCustom(getString(R.string.str_grill_comment_end))
                    }
                }
            }
            else -> {
                loading(false)
                onToastCustom(data.message)

                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                }

                // On the first load, a failed request still marks both the top and new calls as
                // finished, so onApiResult can complete instead of waiting for a result that will
                // never come.
                if (isApiFirst) {
                    isTopicTopApi = true
                    isTopicNewApi = true
                    onApiResult()
                }
            }
        }
    }

    override fun crash() {
        loading(false)

        // Same completion rule as in error(): a crash on the first load counts as both calls
        // finished.
        if (isApiFirst) {
            isTopicTopApi = true
            isTopicNewApi = true
            onApiResult()
        }
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))

        // Same completion rule for a delayed response on the first load.
        if (isApiFirst) {
            isTopicTopApi = true
            isTopicNewApi = true
            onApiResult()
        }
    }

    override fun memberGroupItemClick(position: Int) {
        // Nothing here runs unless the helper reports that the selection changed.
        if (memberGroupAddItemClickFunc(position, memberGroupList, artistIdList)) {
            onRefresh()

            // The first selected artist is saved per unit and user; this assumes artistIdList is
            // not empty after the helper returns.
            Hawk.put("memberFilterArtistId${unitId}${profile.userId}", artistIdList[0])

            topicMainAdapter.onNotifyMember()

            EventBus.getDefault().post(MemberCheckEvent(memberGroupList, artistIdList, "TOPIC"))

            // The member list is rebuilt from the saved "memberList" so that analytics sees the
            // updated check flags.
            val memberFilterList =
                unitArtist.getMemberFilter(
                    Hawk.get<ArrayList<MemberFilter>>("memberList"),
                    unitId,
                    isSolo
                )

            // Report only the first checked member
            for (member in memberFilterList) {
                if (!member.isCheck) {
                    continue
                }
                setFirebaseAnalyticsByMemberFilterChanged(
                    member.artistId,
                    member.name,
                    "topic"
                )
                break
            }
        }
    }

    override fun memberGroupAddItemClick() {
        // A preview account stops here and never reaches the followers screen.
        if (onPreviewCheck()) {
            return
        }

        val intent = Intent(context, FollowersActivity::class.java)
        intent.putExtra("where", "topic")
        startActivity(intent)
    }

    override fun writeClick(contentSubType: Int) {
        // 20 is a poll, 21 a talk and 10 an A-or-B topic; other subtypes do nothing.
        when (contentSubType) {
            20 -> {
                val pollTemporary =
                    Hawk.get<TopicPollTemporary>("topicPollTemporary_${unitId}_${profile.userId}")
                // A saved poll draft for this unit and user opens the confirm dialog; only when
                // there is no draft does writing start directly.
                pollTemporary?.let {
                    CenterContentTemporaryConfirmDialogFragment.newInstance(
                        this,
                        20
                    ).also { dialog ->
                        dialog.show(parentFragmentManager, "temporary_confirm")
                    }
                } ?: topicPollWrite()
            }
            21 -> {
                // When the community-end popup applies, it replaces the talk write screen.
                if (isCommunityEndPopupShow()) {
                    CenterCommunityEndDialogFragment.newInstance(this)
                        .also { dialog ->
                            dialog.show(parentFragmentManager, "community_end")
                        }
                } else {
                    val intent = Intent(context, TopicTalkWriteActivity::class.java)
                    intent.putExtra("type", "1")
                    intent.putExtra("dataType", 21)
                    startActivity(intent)
                }
            }
            10 -> {
                val aOrBTemporary =
                    Hawk.get<TopicAOrBTemporary>("topicAOrBTemporary_${unitId}_${profile.userId}")
                aOrBTemporary?.let {
                    CenterContentTemporaryConfirmDialogFragment.newInstance(
                        this,
                        10
                    ).also { dialog ->
                        dialog.show(parentFragmentManager, "temporary_confirm")
                    }
                } ?: topicAOrBWrite()
            }
        }
    }

    override fun topicItemClick(topicId: Long, where: String) {
        // Only "popular" selects the hot lists; any other value falls back to the new lists and is
        // reported as "topicNew".
        val topics = if (where == "popular") topicIdPopularList else topicIdList
        val index = topics.indexOf(topicId)

        if (index == -1) {
            return
        }

        // topicIdList and topicList, and topicIdPopularList and topicPopularList, must stay
        // index-aligned: the position of the id in the id list is used to read the item from the
        // data list.
        val topicsData = (if (where == "popular") topicPopularList else topicList)[index]

        Dlog.e("data: $topicsData")

        var typeText = ""

        // Types 10, 20 and 21 open their own detail screens; any other type ends in a thrown
        // UninitializedPropertyAccessException, so a new topic type needs a branch here.
        val intent = when (topicsData.type) {
            10 -> (topicsData.item as TopicAOrB).let {
                Intent(context, TopicAOrBDetailActivity::class.java).also { i ->
                    i.putExtra("data", it)
                }
            }
            20 -> (topicsData.item as TopicPoll).let {
                Intent(context, TopicPollDetailActivity::class.java).also { i ->
                    i.putExtra("data", it)
                }
            }
            21 -> (topicsData.item as TopicTalk).let {
                // Only talk topics set typeText, so analytics gets "none" for A-or-B and poll
                // topics.
                typeText = getTalkType(it.subtype).type

                Intent(context, TopicTalkDetailActivity::class.java).also { i ->
                    i.putExtra("data", it)
                    i.putExtra("dataType", topicsData.type)
                }
            }
            else -> null
        }?.apply {
            putExtra("where", if (where == "popular") "topicHot" else "topicNew")
        } ?: throw UninitializedPropertyAccessException("lateinit property intent has not been initialized")

        startActivity(intent)

        // Report only the first checked member
        for (member in memberGroupList) {
            if (!member.isCheck) {
                continue
            }
            setFirebaseAnalyticsByShowTopicDetail(
                member.artistId,
                member.name,
                topicsData.type,
                topicId,
                if (where == "popular") "topicHot" else "topicNew",
                typeText.ifEmpty { "none" }
            )
            break
        }
    }

}

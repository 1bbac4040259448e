package me.brilelia.blip.view

import android.content.Intent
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
import me.brilelia.blip.eventbus.ArtistTabChangeEvent
import me.brilelia.blip.eventbus.MemberCheckEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.eventbus.TopicDetailEvent
import me.brilelia.blip.eventbus.TopicRefreshEvent
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TopicEmptyClickListener
import me.brilelia.blip.listener.TopicFilterClickListener
import me.brilelia.blip.listener.TopicTypeClickListener
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBTemporary
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollTemporary
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.TopicPresenter
import me.brilelia.blip.presenter.contract.TopicContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getTopicOriginalData
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TopicFragment : BaseFragmentV2<FragmentTopicBinding>(), TopicContract.View, SwipeRefreshLayout.OnRefreshListener,
    MemberGroupAddClickListener, TopicWriteDialogFragment.WriteClickListener, TopicClickListener,
    TopicFilterClickListener, TopicOrderDialogFragment.TopicOrderClickListener, TopicTypeClickListener,
    TopicEmptyClickListener, ContentBannerClickListener, TranslateTitleClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener {

    private lateinit var presenter: TopicPresenter
    private lateinit var profile: Profile
    private lateinit var artistIdList: ArrayList<Int>
    private lateinit var memberGroupList: ArrayList<MemberFilter>
    private lateinit var topicIdList: ArrayList<Long>
    private lateinit var topicIdPopularList: ArrayList<Long>
    private lateinit var topicList: ArrayList<TopicsData>
    private lateinit var topicPopularList: ArrayList<TopicsData>
    private lateinit var contentTranslate: ContentTranslate
    private var unitId = 0

    private lateinit var topicMainAdapter: TopicMainAdapterV2

    private var translateCode: String? = null
    private var isTranslateSuccess = false

    override fun translateClick(position: Int) {

        // Logged before the toggle, so "original" records a switch back to the original titles and
        // "translate" a request for translated ones.
        setFirebaseAnalyticsByTranslateButtonPressed(
            translationState = if (contentTranslate.isTranslate) "original" else "translate",
            location = "topicHot"
        )

        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            topicMainAdapter.notifyItemChanged(position)

        } else {

            // An earlier translation is reused only if it succeeded and the saved language code
            // still matches, with "en" when none is saved. Changing the language forces a new
            // request.
            if (isTranslateSuccess && translateCode == Hawk.get("translateLangCode", "en")) {
                contentTranslate.isTranslate = true
                topicMainAdapter.notifyItemChanged(position)
            } else {

                val translateReq = TranslationReq(
                    code = Hawk.get("translateLangCode", "en"),
                    texts = arrayListOf()
                )

                // Every popular topic title goes into one request, keyed by topicId, not only the
                // tapped row.
                for (item in topicPopularList) {

                    var topicId = 0L
                    var title = ""

                    // Types other than 10, 20 and 21 leave the title empty, so they are left out
                    // of the request.
                    when (item.type) {
                        10 -> {
                            val aOrB = item.item as TopicAOrB
                            topicId = aOrB.topicId
                            title = aOrB.title
                        }
                        20 -> {
                            val topicPoll = item.item as TopicPoll
                            topicId = topicPoll.topicId
                            title = topicPoll.title
                        }
                        21 -> {
                            val topicTalk = item.item as TopicTalk
                            topicId = topicTalk.topicId
                            title = topicTalk.title
                        }
                    }

                    // 제목이 없는 항목은 번역 요청에서 제외
                    if (title.isNotEmpty()) {
                        translateReq.texts.add(
                            TranslationText(
                                id = topicId,
                                text = title
                            )
                        )
                    }
                }

                // With no titles, no request is made and the row stays as it is.
                if (translateReq.texts.size > 0) {
                    presenter.contentTranslate(200, translateReq, "popular", position)
                }
            }
        }
    }

    /*
    ** 초대하기 확인 버튼
    */
    override fun induceConfirmClick() {
        startActivity(Intent(context, InviteActivity::class.java))
    }

    /*
    ** 비로그인 유저 버튼
    */
    override fun loginClick(deepLinkUri: String) {
        startActivity(Intent(mContext, LoginOtherActivity::class.java))
    }

    /*
    ** 게시록(이동) 버튼
    */
    override fun popupMoveClick() {
        presenter.notice(223L)
    }

    /*
    ** 임시 저장된 글 확인(취소/확인)
    */
    override fun temporaryConfirmClick(temporaryType: String, contentType: Int, type: String) {
        // Only content types 10 and 20 keep drafts; any other type does nothing here.
        when (contentType) {
            10 -> {
                // Drafts are stored per unit and user, so a draft opens only for the same unitId
                // and userId that saved it.
                val data = Hawk.get<TopicAOrBTemporary>("topicAOrBTemporary_${this.unitId}_${profile.userId.toString()}")
                // Any answer other than "temporary", or a missing draft, deletes the stored draft
                // and opens an empty editor.
                if (temporaryType == "temporary" && data != null) {
                    topicAOrBWrite(data)
                } else {
                    Hawk.delete("topicAOrBTemporary_${this.unitId}_${profile.userId.toString()}")
                    topicAOrBWrite()
                }
            }

            20 -> {
                val data = Hawk.get<TopicPollTemporary>("topicPollTemporary_${this.unitId}_${profile.userId.toString()}")
                if (temporaryType == "temporary" && data != null) {
                    topicPollWrite(data)
                } else {
                    Hawk.delete("topicPollTemporary_${this.unitId}_${profile.userId.toString()}")
                    topicPollWrite()
                }
            }
        }
    }

    private fun topicAOrBWrite(topicAOrBTemporary: TopicAOrBTemporary? = null) {

        val intent = Intent(context, TopicAOrBWriteActivity::class.java).apply {
            putExtra("type", "1")

            // No extra is added for a null draft, so the editor starts empty.
            if (topicAOrBTemporary != null)
                putExtra("topicAOrBTemporary", topicAOrBTemporary)
        }

        startActivity(intent)
    }

    private fun topicPollWrite(topicPollTemporary: TopicPollTemporary? = null) {

        val intent = Intent(context, TopicPollWriteActivity::class.java).apply {
            putExtra("type", "1")

            if (topicPollTemporary != null)
                putExtra("topicPollTemporary", topicPollTemporary)
        }

        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberCheckEvent(event: MemberCheckEvent) {

        // Events posted from the topic page itself are ignored.
        if (event.page != "TOPIC") {
            // The lists are emptied and refilled in place rather than reassigned, and the topics
            // are then reloaded through onRefresh.
            memberGroupList.clear()
            memberGroupList.addAll(event.memberList)
            topicMainAdapter.onNotifyMember()

            artistIdList.clear()
            artistIdList.addAll(event.artistIdList)
            onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentFragmentAndChildMoveTop(event: ParentFragmentAndChildMoveTop) {

        // Reacts only when the artist screen's pager is on page 3.
        if (event.parentFragmentName == "artist" && event.parentFragmentArtistViewPagerPosition == 3) {
            // 20번째 이후까지 내려가 있으면 10번째로 먼저 이동한 뒤 맨 위로 스크롤
            if (mainLayoutManager.findFirstVisibleItemPosition() > 20) {
                // Jumping to row 10 first keeps the smooth scroll short. From row 50 it animates
                // over 10 rows instead of 50.
                mainLayoutManager.scrollToPositionWithOffset(10, 0)
                binding.rvMain.smoothScrollToPosition(0)
            } else {
                binding.rvMain.smoothScrollToPosition(0)
            }

            // The artist screen is switched to tab 0 only when the list is at the top and the
            // event did not come from the tab button itself. A null isSelfTabButton counts as not
            // from the tab button.
            if (binding.rvMain.computeVerticalScrollOffset() <= 0 && event.isSelfTabButton != true)
                EventBus.getDefault().post(ArtistTabChangeEvent(0))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailEvent(event: TopicDetailEvent) {

        Dlog.e("data: ${event.data}")

        var topicId = 0L

        // Any dataType other than 10 or 20 is read as TopicTalk.
        when (event.dataType) {
            10 -> {
                val data = event.data as TopicAOrB
                topicId = data.topicId
            }

            20 -> {
                val data = event.data as TopicPoll
                topicId = data.topicId
            }

            else -> {
                val data = event.data as TopicTalk
                topicId = data.topicId
            }
        }

        // 실시간 인기 글 수정시
        val indexPopular = topicIdPopularList.indexOf(topicId)

        if (indexPopular != -1) {
            // Only like and pin state, counters and result are copied into the existing popular
            // item. Its other fields keep their current values.
            when (event.dataType) {
                10 -> {
                    val clone = topicPopularList[indexPopular].item as TopicAOrB
                    val data = event.data as TopicAOrB

                    clone.myLikeState = data.myLikeState
                    clone.myPinState = data.myPinState
                    clone.likeCount = data.likeCount
                    clone.viewCount = data.viewCount
                    clone.commentCount = data.commentCount
                    clone.result = data.result
                }

                20 -> {
                    val clone = topicPopularList[indexPopular].item as TopicPoll
                    val data = event.data as TopicPoll

                    clone.myLikeState = data.myLikeState
                    clone.myPinState = data.myPinState
                    clone.likeCount = data.likeCount
                    clone.viewCount = data.viewCount
                    clone.commentCount = data.commentCount
                    clone.result = data.result
                }

                21 -> {
                    val clone = topicPopularList[indexPopular].item as TopicTalk
                    val data = event.data as TopicTalk

                    clone.myLikeState = data.myLikeState
                    clone.myPinState = data.myPinState
                    clone.likeCount = data.likeCount
                    clone.viewCount = data.viewCount
                    clone.commentCount = data.commentCount
                    clone.result = data.result
                }
            }

            topicMainAdapter.onNotifyPopularItem(indexPopular)
        }

        // 일반 글 수정시
        val index = topicIdList.indexOf(topicId)

        if (index != -1) {
            // Called before the item is replaced, while the old item is still in the list.
            getTopicOriginalData(topicList[index].item, event.data, event.dataType)
            topicList[index].item = event.data

            // Topic rows come after the topicMainDataList rows in the adapter. With 3 of those,
            // topic index 2 is adapter position 5.
            topicMainAdapter.notifyItemChanged(index + topicMainDataList.size)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRefreshEvent(event: TopicRefreshEvent) {
        Dlog.e("event $event")
        onRefresh()
    }
}

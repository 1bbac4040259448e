package me.brilelia.blip.view

import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import me.brilelia.blip.adapter.TopicMainAdapterV2
import me.brilelia.blip.databinding.FragmentTopicBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.TopicOrderDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.eventbus.TopicDetailEvent
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TopicEmptyClickListener
import me.brilelia.blip.listener.TopicFilterClickListener
import me.brilelia.blip.listener.TopicTypeClickListener
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicType
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.presenter.TopicPresenter
import me.brilelia.blip.presenter.contract.TopicContract
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getTopicsParsing
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus

class TopicFragment : BaseFragmentV2<FragmentTopicBinding>(), TopicContract.View,
    SwipeRefreshLayout.OnRefreshListener, MemberGroupAddClickListener,
    TopicWriteDialogFragment.WriteClickListener, TopicClickListener, TopicFilterClickListener,
    TopicOrderDialogFragment.TopicOrderClickListener, TopicTypeClickListener,
    TopicEmptyClickListener, ContentBannerClickListener, TranslateTitleClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener {

    private var isApiFirst: Boolean = false
    /**
     * onApiResult builds the list only once both of these are true, so whichever of the two calls
     * finishes last triggers it.
     */
    private var isTopicTopApi: Boolean = false
    private var isTopicNewApi: Boolean = false

    private lateinit var presenter: TopicPresenter
    private lateinit var topicMainAdapter: TopicMainAdapterV2

    /**
     * topicList and topicIdList are appended together, so an id's index in topicIdList is also the
     * item's index in topicList; contentLikeNext relies on this.
     */
    private lateinit var topicList: ArrayList<TopicsData>
    private lateinit var topicIdList: ArrayList<Long>
    /**
     * Same pairing for the popular lists: topicIdPopularList[i] belongs to topicPopularList[i].
     */
    private lateinit var topicPopularList: ArrayList<TopicsData>
    private lateinit var topicIdPopularList: ArrayList<Long>
    private lateinit var topicTypeList: ArrayList<TopicType>
    private lateinit var contentTranslate: ContentTranslate

    /**
     * An empty path means there is no further page to request.
     */
    private lateinit var nextPathNew: String

    private val loadMoreListener: TopicLoadMoreListener =
        TopicLoadMoreListener(this)

    override fun topicsNewLoadMoreNext(dataList: ArrayList<TopicsData>, paging: Paging?) {
        nextPathNew = getPaging(paging)

        // Taken before appending, so it is the first new topic's index within topicList.
        val startIndex = topicList.size

        val result = getTopicsParsing(dataList, topicIdList)
        topicList.addAll(result.dataList)
        topicIdList.addAll(result.idList)

        // Nothing was shown before, so the whole list is rebound instead of inserting a range.
        if (startIndex == 0) {
            topicMainAdapter.notifyDataSetChanged()
        } else {
            topicMainAdapter.setHolderTopicList(topicList)
            // Adapter positions sit after the main data rows. With 3 main rows and 20 topics
            // already loaded, new items insert from position 23.
            topicMainAdapter.notifyItemRangeInserted(
                startIndex + getTopicMainDataList().size, result.dataList.size
            )
        }

        // A short page with a next path left: load the next page right away
        if (result.dataList.size < (paging?.itemsPerPage ?: 1)) {
            // With no paging, itemsPerPage defaults to 1, so only an empty page triggers the extra
            // request. With 20 per page and 12 parsed, it loads again.
            if (nextPathNew.isNotEmpty()) {
                presenter.topicsNewLoadMore(nextPathNew)
            }
        }
    }

    override fun contentLikeNext(data: ContentLikeData, topicId: Long, type: String) {
        // Each path below assigns this exactly once. It decides which list posts the detail event,
        // so one like update posts at most one event.
        val popularHasExist: Boolean

        //인기 주제 리스트에서 처리하기
        topicIdPopularList.indexOf(topicId)
            .also { index ->
                if (index != -1) {
                    // Each cast assumes the type code matches the item class. A mismatch throws
                    // ClassCastException.
                    when (topicPopularList[index].type) {
                        10 -> {
                            (topicPopularList[index].item as TopicAOrB).apply {
                                myLikeState = data.myLikeState
                                likeCount = data.likeCount
                                EventBus.getDefault()
                                    .post(
                                        TopicDetailEvent(
                                            10,
                                            topicPopularList[index].item as TopicAOrB
                                        )
                                    )
                            }

                            popularHasExist = true
                        }

                        20 -> {
                            (topicPopularList[index].item as TopicPoll).apply {
                                myLikeState = data.myLikeState
                                likeCount = data.likeCount
                                EventBus.getDefault()
                                    .post(
                                        TopicDetailEvent(
                                            20,
                                            topicPopularList[index].item as TopicPoll
                                        )
                                    )
                            }

                            popularHasExist = true
                        }

                        21 -> {
                            (topicPopularList[index].item as TopicTalk).apply {
                                myLikeState = data.myLikeState
                                likeCount = data.likeCount
                                EventBus.getDefault()
                                    .post(
                                        TopicDetailEvent(
                                            21,
                                            topicPopularList[index].item as TopicTalk
                                        )
                                    )
                            }

                            popularHasExist = true
                        }

                        else -> {
                            // An unknown type in the popular list leaves the event to the
                            // full-list pass below.
                            popularHasExist = false
                        }
                    }

                    // Runs for every type found in the popular list, including unknown ones.
                    topicMainAdapter.onNotifyPopularItem(index)


                } else {
                    popularHasExist = false
                }
            }


        //주제 전체 리스트에서 처리하기
        topicIdList.indexOf(topicId)
            .also { index ->
                if (index != -1) {
                    when (topicList[index].type) {
                        10 -> (topicList[index].item as TopicAOrB).apply {
                            myLikeState = data.myLikeState
                            likeCount = data.likeCount

                            // Posts only when the popular pass did not already post for this
                            // topic.
                            if (popularHasExist.not()) {
                                EventBus.getDefault()
                                    .post(
                                        TopicDetailEvent(
                                            10,
                                            topicList[index].item as TopicAOrB
                                        )
                                    )
                            }
                        }

                        20 -> (topicList[index].item as TopicPoll).apply {
                            myLikeState = data.myLikeState
                            likeCount = data.likeCount

                            if (popularHasExist.not()) {
                                EventBus.getDefault()
                                    .post(
                                        TopicDetailEvent(
                                            20,
                                            topicList[index].item as TopicPoll
                                        )
                                    )
                            }
                        }

                        21 -> (topicList[index].item as TopicTalk).apply {
                            myLikeState = data.myLikeState
                            likeCount = data.likeCount

                            if (popularHasExist.not()) {
                                EventBus.getDefault()
                                    .post(
                                        TopicDetailEvent(
                                            21,
                                            topicList[index].item as TopicTalk
                                        )
                                    )
                            }
                        }
                    }

                    // Shifts by the main data row count, matching the insert offsets in
                    // topicsNewLoadMoreNext.
                    topicMainAdapter.notifyItemChanged(index + getTopicMainDataList().size)
                }
            }
    }

    private fun onApiResult() {
        if (isTopicTopApi && isTopicNewApi) {
            //RV 처리
            onRecyclerDataSet()

            isApiFirst = false

            // A new adapter is built on every completed load, so all holder data and listeners are
            // set again here.
            topicMainAdapter = TopicMainAdapterV2()
                .apply {
                    setHolderTopicMainDataList(getTopicMainDataList())
                    setHolderTopicList(topicList)
                    setHolderTopicTypeList(topicTypeList)
                    setHolderContentTranslate(contentTranslate)

                    setMemberGroupAddListener(this@TopicFragment)
                    setTopicClickListener(this@TopicFragment)
                    setTopicTypeClickListener(this@TopicFragment)
                    setTopicFilterClickListener(this@TopicFragment)
                    setTopicEmptyClickListener(this@TopicFragment)
                    setContentBannerClickListener(this@TopicFragment)
                    setTranslateTitleClickListener(this@TopicFragment)
                }

            binding.rvMain.apply {
                adapter = topicMainAdapter
                layoutManager = getMainLayoutManager()
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                // Load-more counting starts after the main data rows, which are not topics.
                loadMoreListener.resetState(getTopicMainDataList().size)
                addOnScrollListener(loadMoreListener)
                topicMainAdapter.notifyDataSetChanged()
                binding.rvMain.smoothScrollToPosition(0)
            }

            //progress Loading 없애기
            loading(false)
        }
    }
}

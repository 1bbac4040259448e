package me.brilelia.blip.view

import android.content.Intent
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
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.contract.TopicContract
import me.brilelia.blip.util.getChitchatParsing
import me.brilelia.blip.util.getCollectionParsing
import me.brilelia.blip.util.getRadarParsing
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus

/**
 * Topic screen that keeps the popular and the full topic lists in step with mark and translation
 * results, and opens detail screens for fetched content.
 */
class TopicFragment : BaseFragmentV2<FragmentTopicBinding>(),
    TopicContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    MemberGroupAddClickListener,
    TopicWriteDialogFragment.WriteClickListener, TopicClickListener, TopicFilterClickListener,
    TopicOrderDialogFragment.TopicOrderClickListener, TopicTypeClickListener, TopicEmptyClickListener,
    ContentBannerClickListener, TranslateTitleClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener {

    /**
     * Set only by a "popular" translation result, together with translateCode.
     */
    private lateinit var contentTranslate: ContentTranslate
    private var isTranslateSuccess = false
    /**
     * Parallel to topicList: topicIdList[i] holds the id of topicList[i], because an index found
     * here is used directly on topicList.
     */
    private lateinit var topicIdList: ArrayList<Long>
    /**
     * Parallel to topicPopularList in the same way; both pairs must be changed together.
     */
    private lateinit var topicIdPopularList: ArrayList<Long>
    private lateinit var topicList: ArrayList<TopicsData>
    private lateinit var topicMainAdapter: TopicMainAdapterV2
    private lateinit var topicPopularList: ArrayList<TopicsData>
    private var translateCode = ""

    /**
     * A topic can appear in both lists; each copy has its pin state updated, so both rows show the
     * same state.
     */
    override fun contentMarkNext(data: ContentMarkData, topicId: Long, type: String) {
        // set when the popular list already posted the event for this topic
        var trueItem = false
        val posPop = topicIdPopularList.indexOf(topicId)
        if (posPop != -1) {
            when(topicPopularList[posPop].type) {
                10 -> {
                    (topicPopularList[posPop].item as TopicAOrB).myPinState = data.myPinState
                    EventBus.getDefault().post(TopicDetailEvent(10, topicPopularList[posPop].item as TopicAOrB))
                    trueItem = true
                }
                20 -> {
                    (topicPopularList[posPop].item as TopicPoll).myPinState = data.myPinState
                    EventBus.getDefault().post(TopicDetailEvent(20, topicPopularList[posPop].item as TopicPoll))
                    trueItem = true
                }
                21 -> {
                    (topicPopularList[posPop].item as TopicTalk).myPinState = data.myPinState
                    EventBus.getDefault().post(TopicDetailEvent(21, topicPopularList[posPop].item as TopicTalk))
                    trueItem = true
                }
            }

            // Popular rows are refreshed through their own adapter call, without the main-data
            // offset used for the topic list.
            topicMainAdapter.onNotifyPopularItem(posPop)

            // Runs whenever the topic is in the popular list and pinned, whatever its type.
            if (data.myPinState == 1)
                onMark()
        }

        val posTopic = topicIdList.indexOf(topicId)
        if (posTopic != -1) {
            when(topicList[posTopic].type) {
                10 -> {
                    (topicList[posTopic].item as TopicAOrB).myPinState = data.myPinState

                    // Skipped when the popular list already posted the event and called onMark for
                    // this topic, so a topic in both lists gets one event and one onMark.
                    if (!trueItem) {
                        EventBus.getDefault().post(TopicDetailEvent(10, topicList[posTopic].item as TopicAOrB))

                        if (data.myPinState == 1)
                            onMark()
                    }
                }
                20 -> {
                    (topicList[posTopic].item as TopicPoll).myPinState = data.myPinState

                    if (!trueItem) {
                        EventBus.getDefault().post(TopicDetailEvent(20, topicList[posTopic].item as TopicPoll))

                        if (data.myPinState == 1)
                            onMark()
                    }
                }
                21 -> {
                    (topicList[posTopic].item as TopicTalk).myPinState = data.myPinState

                    if (!trueItem) {
                        EventBus.getDefault().post(TopicDetailEvent(21, topicList[posTopic].item as TopicTalk))

                        if (data.myPinState == 1)
                            onMark()
                    }
                }
            }
            // topic rows follow the main data rows in the adapter
            topicMainAdapter.notifyItemChanged(posTopic + getTopicMainDataList().size)
        }

    }

    /**
     * Applies translated titles to the list named by type ("popular" or the main list); entries
     * with empty text are skipped and leave the item untranslated.
     */
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, type: String, position: Int) {
        for  (item in dataList) {
            if (item.text.isNotEmpty()) {
                val pos = when(type) {
                    "popular" -> topicIdPopularList.indexOf(item.contentId)
                    else -> topicIdList.indexOf(item.contentId)
                }

                if (pos != -1) {
                    val topic = when(type) {
                        "popular" -> topicPopularList[pos]
                        else -> topicList[pos]
                    }

                    when(topic.type) {
                        10 -> {
                            val data = topic.item as TopicAOrB
                            data.titleTranslate = item.text
                            data.translateSuccess = true
                            data.translate = true
                            data.translateCode = langCode
                        }
                        20 -> {
                            val data = topic.item as TopicPoll
                            data.titleTranslate = item.text
                            data.translateSuccess = true
                            data.translate = true
                            data.translateCode = langCode
                        }
                        21 -> {
                            val data = topic.item as TopicTalk
                            data.titleTranslate = item.text
                            data.translateSuccess = true
                            data.translate = true
                            data.translateCode = langCode
                        }
                    }

                    // Only "new" refreshes rows one by one; "popular" refreshes once after the
                    // loop, and any other type updates the data without refreshing a row.
                    if (type == "new") {
                        topicMainAdapter.notifyItemChanged(pos + getTopicMainDataList().size)
                    }
                }
            }
        }

        // The popular translation also marks the whole section as translated and keeps langCode,
        // so its header row at position is redrawn once.
        if (type == "popular") {
            isTranslateSuccess = true

            contentTranslate.apply {
                translate = true
            }
            translateCode = langCode

            topicMainAdapter.notifyItemChanged(position)
        }

    }

    override fun radarNext(data: RadarsData) {
        // The loading indicator is cleared before leaving for the detail screen.
        loading(false)
        getRadarParsing(data)

        val intent = Intent(context, RadarDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)

    }

    override fun topicNext(data: TopicsData) {
        loading(false)
        // Parsing runs before the item is put into the intent, so the extra holds the data after
        // getTopicParsing has run.
        getTopicParsing(data)

        lateinit var intent: Intent
        // Only types 10, 20 and 21 assign the intent; any other type reaches startActivity with it
        // unassigned.
        when(data.type) {
            10 -> {
                intent = Intent(context, TopicAOrBDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicAOrB)
            }
            20 -> {
                intent = Intent(context, TopicPollDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicPoll)
            }
            21 -> {
                intent = Intent(context, TopicTalkDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicTalk)
                // Only the talk detail screen is given the type as a separate extra.
                intent.putExtra("dataType", data.type)
            }
        }
        startActivity(intent)
    }

    /**
     * Same routing as topicNext, for a topic reached by its id hash.
     */
    override fun topicIdHashNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)

        lateinit var intent: Intent
        when(data.type) {
            10 -> {
                intent = Intent(context, TopicAOrBDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicAOrB)
            }
            20 -> {
                intent = Intent(context, TopicPollDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicPoll)
            }
            21 -> {
                intent = Intent(context, TopicTalkDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicTalk)
                intent.putExtra("dataType", data.type)
            }
        }
        startActivity(intent)
    }

    override fun collectionNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)

        val intent = Intent(context, CollectionDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    /**
     * Same as collectionNext, for a collection reached by its id hash.
     */
    override fun collectionIdHashNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)

        val intent = Intent(context, CollectionDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun chitchatNext(data: ChitchatData) {
        loading(false)
        getChitchatParsing(data)

        val intent = Intent(context, ChitchatDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }
}

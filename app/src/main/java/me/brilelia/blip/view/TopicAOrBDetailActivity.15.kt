package me.brilelia.blip.view

import android.content.Intent
import androidx.core.os.bundleOf
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityTopicAorbDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.TopicDetailRefreshEvent
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.presenter.TopicAOrBDetailPresenter
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.setFirebaseAnalyticsByRecommendedContentPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TopicAOrBDetailActivity : BaseActivityV2<ActivityTopicAorbDetailBinding>(), TopicAOrBDetailContract.View, ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener, MarkArchiveClickListener, CollectionImageFullClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener, InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener {

    /**
     * The lateinit fields below must be assigned before any callback that reads them runs, or
     * Kotlin throws on access.
     */
    private lateinit var presenter: TopicAOrBDetailPresenter
    private var unitId = 0
    private var topicId = 0L
    private var isHot = false
    private var commentCount = 0

    /**
     * This flag is set when a refresh re-requests comments.
     */
    private var isCommentMoreApiCall = false
    private lateinit var profile: Profile

    private lateinit var hotContentData: HotContentData
    private lateinit var artistNameAndIdData: ArtistNameAndIdData
    private lateinit var data: TopicAOrB

    /**
     * hotContentIdList is used by getArchiveIndex to map a clicked id to its position in
     * hotContentData.contentList.
     */
    private lateinit var hotContentIdList: ArrayList<IdAndType>

    override fun hotContentItemClick(contentId: Long, type: String) {
        when (type) {
            "topic" -> {
                // contentId must be present in hotContentIdList under the matching type, or the
                // lookup below cannot resolve an item of that class.
                val index = getArchiveIndex(contentId, hotContentIdList, "topic")
                val data = hotContentData.contentList[index].item as TopicsData
                Dlog.e("data: $data")

                lateinit var intent: Intent
                var id = 0L
                var topicType = ""

                // data.type must be 10, 20 or 21, since intent is assigned only in these branches
                // and is read below.
                when (data.type) {
                    10 -> {
                        intent = Intent(
                            this,
                            TopicAOrBDetailActivity::class.java
                        ).apply {
                            // apply mutates the shared item in hotContentData.contentList, so it
                            // keeps this activity's unitId after the click.
                            this.putExtra("data", (data.item as TopicAOrB).apply {
                                this.unitId = this@TopicAOrBDetailActivity.unitId
                            })
                        }
                        id = (data.item as TopicAOrB).topicId
                    }
                    20 -> {
                        intent = Intent(
                            this,
                            TopicPollDetailActivity::class.java
                        ).apply {
                            this.putExtra("data", (data.item as TopicPoll).apply {
                                this.unitId = this@TopicAOrBDetailActivity.unitId
                            })
                        }
                        id = (data.item as TopicPoll).topicId
                    }
                    21 -> {
                        intent = Intent(
                            this,
                            TopicTalkDetailActivity::class.java
                        ).apply {
                            this.putExtra("data", (data.item as TopicTalk).apply {
                                this.unitId = this@TopicAOrBDetailActivity.unitId
                            })
                            // Only the talk screen receives dataType; the AOrB and poll screens
                            // get just the item.
                            this.putExtra("dataType", data.type)
                        }

                        id = (data.item as TopicTalk).topicId
                        // topicType is set only for talk topics and stays empty for the others,
                        // which is reported as "none".
                        topicType = (data.item as TopicTalk).subtype.getTalkType().type
                    }
                }
                // These extras are added after the when so that every topic type receives them.
                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")
                this.startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(
                    200,
                    data.type,
                    -1,
                    id,
                    topicType.ifEmpty { "none" },
                    index,
                    hotContentData.contentList.size,
                    "topicDetail",
                    topicId,
                    unitId
                )
                setFirebaseAnalyticsByShowTopicDetail(
                    artistNameAndIdData.artistId,
                    artistNameAndIdData.artistName,
                    data.type,
                    id,
                    "recommendedContent",
                    topicType.ifEmpty { "none" },
                    unitId
                )
            }
            "radar" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "radar")
                val data = hotContentData.contentList[index].item as RadarsData
                Dlog.e("data: $data")

                val intent = Intent(this, RadarDetailActivity::class.java).apply {
                    this.putExtra("data", data.apply {
                        this.unitId = this@TopicAOrBDetailActivity.unitId
                    })
                    this.putExtra("isHot", isHot)
                    this.putExtra("where", "recommendedContent")
                }
                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(
                    300,
                    -1,
                    data.source,
                    data.contentId,
                    null,
                    index,
                    hotContentData.contentList.size,
                    "topicDetail",
                    topicId,
                    unitId
                )
                setFirebaseAnalyticsByShowRadarDetail(
                    artistNameAndIdData.artistId,
                    artistNameAndIdData.artistName,
                    data.source,
                    data.contentId,
                    "recommendedContent",
                    unitId
                )
            }
            "collection" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "collection")
                val data = hotContentData.contentList[index].item as CollectionsData
                Dlog.e("data: $data")

                val intent = Intent(this, CollectionDetailActivity::class.java).apply {
                    this.putExtra("data", data.apply {
                        this.unitId = this@TopicAOrBDetailActivity.unitId
                    })
                    this.putExtra("isHot", isHot)
                    this.putExtra("where", "recommendedContent")
                }
                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(
                    100,
                    -1,
                    -1,
                    data.collectionId,
                    null,
                    index,
                    hotContentData.contentList.size,
                    "topicDetail",
                    topicId,
                    unitId
                )
                setFirebaseAnalyticsByShowCollectionDetail(
                    artistNameAndIdData.artistId,
                    artistNameAndIdData.artistName,
                    data.collectionId,
                    "recommendedContent",
                    unitId
                )
            }
            "fanLog" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "fanLog")
                val data = hotContentData.contentList[index].item as FanLogData
                Dlog.e("data: $data")

                val intent = Intent(this, FanLogContainActivity::class.java).apply {
                    // The fan log screen reads its arguments from a nested bundle under "data",
                    // not from top-level extras as the other screens do.
                    this.putExtra("data", bundleOf("data" to data.apply {
                        this.unitId = this@TopicAOrBDetailActivity.unitId
                    }, "isHot" to isHot, "where" to "recommendedContent"))
                    // startDestination selects the detail screen inside FanLogContainActivity.
                    this.putExtra("startDestination", R.id.fanlog_detail)
                }
                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(
                    700,
                    -1,
                    -1,
                    data.id,
                    null,
                    index,
                    hotContentData.contentList.size,
                    "topicDetail",
                    topicId,
                    unitId
                )
            }
        }
    }

    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        // An unchecked box only shows a toast, and nothing is stored.
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
            return
        }

        // The start time is keyed per userId, so each account on the device keeps its own value;
        // it is stored only once the box is checked.
        Hawk.put("blockStartTime${profile.userId}", startTime)
    }

    override fun induceConfirmClick() {
        startActivity(Intent(this, InviteActivity::class.java))
    }

    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(this, LoginOtherActivity::class.java).apply {
            this.putExtra("unitId", unitId)
            // The deep link is built from this activity's unitId and data.topicId so that login
            // returns to this same topic; data must already be initialized.
            this.putExtra("deepLinkUri", "${getString(R.string.str_app_scheme)}://home/topic?unitId=$unitId&id=${data.topicId}")
        }
        startActivity(intent)
    }

    override fun followClick() {
        val intent = Intent(this, RegitActivity::class.java).apply {
            this.putExtra("type", "6")
            this.putExtra("unitId", unitId)
            // This uses the same deep link as loginClick, so registering also leads back to this
            // topic.
            this.putExtra("deepLinkUri", "${getString(R.string.str_app_scheme)}://home/topic?unitId=$unitId&id=${data.topicId}")
        }
        startActivity(intent)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailRefreshEvent(event: TopicDetailRefreshEvent) {
        Dlog.e("event: $event")
        // A refresh reloads both the topic and its comments, with comments ordered by
        // "popularity".
        presenter.topic(unitId, topicId)
        // The flag is set before the comments request so that it is already in place when that
        // response is handled.
        isCommentMoreApiCall = true
        presenter.comments(unitId, topicId, "popularity")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        // The event is posted for any content, so only a topic whose id matches this one is
        // applied.
        if (event.type == "topic" && event.contentId == topicId) {
            data.apply {
                // The model is updated as well as the views, so later reads of data.commentCount
                // match the screen.
                this.commentCount = event.commentCount

                binding.tvCommentCount.text = getNumberComma(this.commentCount.toLong())
                // commentCount is passed twice: once to choose the plural form and once as the
                // format argument; in English, 1 selects the singular form and 0 or 2 the plural.
                binding.tvTotal.text = resources.getQuantityString(R.plurals.str_comment_reply_total, this.commentCount, this.commentCount)
            }
        }
    }

}

package me.brilelia.blip.view

import android.content.Intent
import android.view.View
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TopicTalkDetailMainAdapter
import me.brilelia.blip.databinding.ActivityTopicTalkDetailBinding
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
import me.brilelia.blip.eventbus.TopicDetailEvent
import me.brilelia.blip.eventbus.TopicDetailMarkEvent
import me.brilelia.blip.eventbus.TopicDetailRefreshEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicTalkDetailClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.CommentTotalCount
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.TopicTalkDetailPresenter
import me.brilelia.blip.presenter.contract.TopicTalkDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TopicTalkDetailActivity : BaseActivityV2<ActivityTopicTalkDetailBinding>(),
    TopicTalkDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    ContentHeaderClickListener,
    TopicTalkDetailClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    TextViewClickMovement.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    MarkArchiveClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private var topicId = 0L
    private var unitId = 0
    /**
     * 21 is the code for a topic talk, and mark events for other content types are ignored.
     */
    private var dataType = 21
    private lateinit var profile: Profile
    private lateinit var data: TopicTalk

    private lateinit var presenter: TopicTalkDetailPresenter
    private lateinit var topicTalkDetailMainAdapter: TopicTalkDetailMainAdapter
    private lateinit var contentTranslateHot: ContentTranslate
    private lateinit var commentTotalCount: CommentTotalCount
    private lateinit var hotContentData: HotContentData
    private var isTranslateHotSuccess = false
    private var isCommentMoreApiCall = false

    override fun induceConfirmClick() {
        startActivity(Intent(this@TopicTalkDetailActivity, InviteActivity::class.java))
    }

    override fun confirmClick(startTime: String, isCheck: Boolean) {
        // The block start time is saved only when the confirmation box is checked. It is stored
        // per user id, so each account keeps its own value.
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            Hawk.put("blockStartTime" + profile.userId, startTime)
        }
    }

    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(this@TopicTalkDetailActivity, LoginOtherActivity::class.java)
        intent.putExtra("unitId", unitId)
        // The deep link points back to this topic, so the user can return here after login. It
        // reads data, which must already be loaded.
        intent.putExtra("deepLinkUri", getString(R.string.str_app_scheme) + "://home/topic?unitId=$unitId&id=${data.topicId}")
        startActivity(intent)
    }

    override fun followClick() {
        val intent = Intent(this@TopicTalkDetailActivity, RegitActivity::class.java)
        // Type "6" is passed to RegitActivity together with the same deep link back to this topic.
        intent.putExtra("type", "6")
        intent.putExtra("unitId", unitId)
        intent.putExtra("deepLinkUri", getString(R.string.str_app_scheme) + "://home/topic?unitId=$unitId&id=${data.topicId}")
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailRefreshEvent(event: TopicDetailRefreshEvent) {
        Dlog.e("event: $event")

        presenter.topic(unitId, topicId)
        // The flag is raised before the comment reload, which is requested sorted by popularity.
        isCommentMoreApiCall = true
        presenter.comments(unitId, topicId,"popularity")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {

        // Only comment-count changes for this topic are applied. The count is written to the
        // header, the shared total the adapter reads, and the poll respondent total.
        if (event.type == "topic" && event.contentId == topicId) {
            data.commentCount = event.commentCount

            // Requires data and commentTotalCount to be initialized, otherwise the lateinit access
            // throws.
            binding.tvCommentCount.text = data.commentCount.toLong().getNumberComma()
            commentTotalCount.count = data.commentCount
            topicTalkDetailMainAdapter.onNotifyCommentItemCommentTotalCount()

            data.result?.let {
                it.totalRespondents = data.commentCount
            }

            // The updated topic is re-broadcast so that other screens holding the same topic stay
            // in sync.
            EventBus.getDefault().post(TopicDetailEvent(dataType, data))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailMarkEvent(event: TopicDetailMarkEvent) {
        // A myPinState of 1 means pinned. The static mark and the animated mark are shown one at a
        // time, never both.
        if (dataType == event.dataType && event.contentId == topicId) {
            data.myPinState = event.myPinState

            // ivMark is visible and selected only when pinned, and lavMark takes its place
            // otherwise.
            binding.ivMark.isSelected = data.myPinState == 1
            binding.ivMark.visibility = if (data.myPinState == 1) View.VISIBLE else View.INVISIBLE
            binding.lavMark.visibility = if (data.myPinState == 1) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun hotContentItemTranslateClick(position: Int) {
        // The analytics label is chosen before the state flips, so "original" records a switch
        // back from the translated text.
        setFirebaseAnalyticsByTranslateButtonPressed(
            translateType = if (contentTranslateHot.isTranslate) "original" else "translate",
            category = "hotContents")
        // The click toggles between three states: a translated list switches back to the original,
        // a translation already fetched is shown again without a request, and only otherwise is a
        // new translation requested. Position 3 is the hot contents row in the adapter.
        if (contentTranslateHot.isTranslate) {
            contentTranslateHot.isTranslate = false
            topicTalkDetailMainAdapter.notifyItemChanged(3)
        } else if (isTranslateHotSuccess) {
            contentTranslateHot.isTranslate = true
            topicTalkDetailMainAdapter.notifyItemChanged(3)
        } else {
            val list100 = arrayListOf<CollectionsData>()
            val list200 = arrayListOf<TopicsData>()
            val list300 = arrayListOf<RadarsData>()
            val list700 = arrayListOf<FanLogData>()

            // Group the hot contents by content type; each group becomes one translation request
            hotContentData.contentList.forEach {
                when (it.type) {
                    200 -> {
                        list200.add(it.item as TopicsData)
                    }
                    100 -> {
                        list100.add(it.item as CollectionsData)
                    }
                    300 -> {
                        list300.add(it.item as RadarsData)
                    }
                    700 -> {
                        list700.add(it.item as FanLogData)
                    }
                }
            }

            val list = arrayListOf<TranslationCommon>()

            if (list100.size > 0) {
                // Each group is one request in the language stored under "translateLangCode",
                // falling back to "en" when none is saved.
                val translationReq = TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                list100.forEach {
                    translationReq.texts.add(TranslationText(it.collectionId, it.title))
                }
                list.add(TranslationCommon(100, translationReq))
            }

            if (list200.size > 0) {
                val translationReq = TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                list200.forEach {
                    val contentId: Long
                    val title: String
                    // Topic items carry their own sub-type: 21 is TopicTalk (the same code as this
                    // screen's dataType), 10 is TopicAOrB and 20 is TopicPoll.
                    when (it.type) {
                        21 -> {
                            val item = it.item as TopicTalk
                            contentId = item.topicId
                            title = item.title
                        }
                        10 -> {
                            val item = it.item as TopicAOrB
                            contentId = item.topicId
                            title = item.title
                        }
                        20 -> {
                            val item = it.item as TopicPoll
                            contentId = item.topicId
                            title = item.title
                        }
                        else -> {
                            contentId = 0L
                            title = ""
                        }
                    }
                    translationReq.texts.add(TranslationText(contentId, title))
                }
                list.add(TranslationCommon(200, translationReq))
            }

            if (list300.size > 0) {
                val translationReq = TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                list300.forEach {
                    val title = it.title
                    val content = it.content
                    // The title is translated when present, otherwise the content
                    when {
                        // An entry with both title and content empty adds no text to the request.
                        title.isNotEmpty() -> translationReq.texts.add(TranslationText(it.contentId, title))
                        content.isNotEmpty() -> translationReq.texts.add(TranslationText(it.contentId, content))
                    }
                }
                list.add(TranslationCommon(300, translationReq))
            }

            if (list700.size > 0) {
                val translationReq = TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                list700.forEach {
                    // Null contents count as empty, and such entries are skipped.
                    val contents = it.contents ?: ""
                    if (contents.isNotEmpty()) {
                        translationReq.texts.add(TranslationText(it.id, contents))
                    }
                }
                // The 700 group is only sent when at least one entry has text.
                if (translationReq.texts.size > 0) {
                    list.add(TranslationCommon(700, translationReq))
                }
            }

            // When no group was built, no translation request is made.
            if (list.size > 0) {
                presenter.contentTranslateCommon(list)
            }
        }
    }



}

package me.brilelia.blip.view

import android.content.Intent
import android.os.Parcelable
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.databinding.ActivityTopicPollDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterInfoDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.contract.TopicPollDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus

class TopicPollDetailActivity : BaseActivityV2<ActivityTopicPollDetailBinding>(),
        TopicPollDetailContract.View,
        ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
        ContentMoreReportDialogFragment.MoreClickListener, TopicPollDetailClickListener,
        CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
        MarkArchiveClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener,
        InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
        CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private lateinit var data: TopicPoll
    private var unitId = 0
    private var isHot: Boolean = false
    private lateinit var profile: Profile
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentAdapter: HotContentAdapter
    private lateinit var contentTranslateHot: ContentTranslate
    private var isTranslateHotSuccess = false
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    private var isResult = false

    /**
     * Writes each translated text into the matching hot-content item and then redraws the list.
     */
    override fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>) {
        loading(false)
        // On an empty list the spinner is still hidden, but the translate flags and toggle are
        // left unchanged.
        if (dataList.size > 0) {
            for (index in dataList.indices) {
                val textList = dataList[index]
                val namespace = textList.namespace
                val contentId = textList.contentId
                val content = textList.text
                // namespace: 100 collection, 200 topic, 300 radar, 700 fan log
                when (namespace) {
                    100 -> {
                        // getArchiveIndex finds the hot-list position for this id and kind; a cast
                        // below throws if the item there is of another type.
                        val indexAndType: Int = getArchiveIndex(contentId,
                                hotContentIdList, "collection")
                        val data: CollectionsData = (hotContentData.contentList[indexAndType] as ArchiveData).item as CollectionsData
                        Dlog.e("data: $data")
                        data.titleTranslate = content
                    }
                    200 -> {
                        val indexAndType: Int = getArchiveIndex(contentId,
                                hotContentIdList, "topic")
                        val data: TopicsData = (hotContentData.contentList[indexAndType] as ArchiveData).item as TopicsData
                        Dlog.e("data: $data")
                        val topicType = data.type
                        // Topic types 10, 20 and 21 map to TopicAOrB, TopicPoll and TopicTalk; any
                        // other type leaves the entry untranslated.
                        when (topicType) {
                            10 -> {
                                val topic = data.item as TopicAOrB
                                topic.titleTranslate = content

                            }
                            20 -> {
                                val topic = data.item as TopicPoll
                                topic.titleTranslate = content


                            }
                            21 -> {
                                val topic = data.item as TopicTalk
                                topic.titleTranslate = content

                            }
                        }
                    }
                    300 -> {
                        val indexAndType: Int = getArchiveIndex(contentId,
                                hotContentIdList, "radar")
                        val data: RadarsData = (hotContentData.contentList[indexAndType] as ArchiveData).item as RadarsData
                        Dlog.e("data: $data")
                        val title = data.title
                        val descriptionR = data.content
                        // A radar gets one translated text, which goes to the title when there is
                        // one and otherwise to the body.
                        if (title.isNotEmpty()) {
                            data.titleTranslate = content
                        } else if (descriptionR.isNotEmpty()) {
                            data.contentTranslate = content
                        }
                    }
                    700 -> {
                        val indexAndType: Int = getArchiveIndex(contentId,
                                hotContentIdList, "fanLog")
                        val data: FanLogData = (hotContentData.contentList[indexAndType] as ArchiveData).item as FanLogData
                        Dlog.e("data: $data")
                        data.contentsTranslate = content
                    }
                }
            }
            // Flags are set after the loop so the adapter refreshes once and the toggle state
            // matches contentTranslateHot.
            isTranslateHotSuccess = true
            contentTranslateHot.isTranslate = true
            hotContentAdapter.notifyDataSetChanged()
            binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate

        }
    }

    /**
     * Updates the shown author's follow flag and posts the change so other screens can sync it.
     */
    override fun followNext(data: MessageData, userId: String, unitId: Int) {
        this.data.author?.userFollowing = true
        onToastCustom(getString(R.string.str_follow_user_ok_message))
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }

    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {
        this.data.author?.userFollowing = false
        onToastCustom(getString(R.string.str_follow_user_cancel_message))
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    /**
     * The follow state is refreshed before the report dialog opens so the dialog sees the current
     * value; with no profile, nothing opens.
     */
    override fun profileNext(data: ProfileData) {
        if (data.profile != null) {
            this.data.author?.userFollowing = data.isUserFollowing
            ContentMoreReportDialogFragment.newInstance(this.data.author, this)
                    .show(supportFragmentManager, "content_detail_more_report")
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        // Follow errors keep the screen open; a 409 adds a second toast showing the follow state
        // carried in the error type.
        if (type.type == "follow") {
            loading(false)
            onToastCustom(data.message)
            when (data.code) {
                409 -> {
                    onToastCustom(if (type.isUserFollowing) getString(R.string.str_follow_user_ok_message)
                    else getString(R.string.str_follow_user_cancel_message))
                }
                else -> {

                }
            }
        } else {
            // Every other error re-enables both confirm buttons before deciding whether to leave
            // the screen.
            loading(false)
            binding.tvConfirm.isClickable = true
            binding.tvConfirmFab.isClickable = true
            onToastCustom(data.message)
            when (data.code) {
                // These codes restart from SplashActivity and finishAffinity removes this task's
                // activities beneath it.
                401, 465, 466 -> {
                    startActivity(Intent(this@TopicPollDetailActivity,
                            SplashActivity::class.java))
                    finishAffinity()
                }
                // Every code other than 401, 465 and 466 closes this screen.
                500 -> {
                    finish()
                }
                else -> {
                    finish()
                }
            }
        }
    }

    /**
     * Re-enables both confirm buttons so another attempt is possible, without any message.
     */
    override fun crash() {
        loading(false)
        binding.tvConfirm.isClickable = true
        binding.tvConfirmFab.isClickable = true
    }

    override fun delay() {
        loading(false)
        binding.tvConfirm.isClickable = true
        binding.tvConfirmFab.isClickable = true
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun shareClick(contentId: Long) {
        // contentId is ignored; sharing uses only onShare.
        onShare()
    }

    override fun modifyClick(contentId: Long) {
        // With no stored value, an empty BlockData is used for the block check.
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))
        if (blockData.blockDataCheck()) {
            val reason: String = blockData.limitation?.reason ?: ""
            // Blocks from accumulated reports get a dialog that cannot be dismissed.
            if (reason == "accumulation_report") {
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    isCancelable = false
                }.show(supportFragmentManager, "user_report")

            } else {
                val saveBlockStartTime: String = Hawk.get("blockStartTime" + profile.userId, "")
                val apiBlockStartTime = blockData.limitation?.startTime ?: ""

                // The block dialog opens only while the start time saved under this user's key
                // differs from the server's; once they match, the same block period shows only a
                // toast.
                if (saveBlockStartTime != apiBlockStartTime) {
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                        isCancelable = false
                    }.show(supportFragmentManager, "user_block")

                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            // Editing is refused once results are showing, or once anyone has voted.
            if (isResult) {
                CenterInfoDialogFragment.newInstance(getString(R.string.str_topic_detail_modify_warning))
                        .show(supportFragmentManager, "info")
            } else if (data.result!!.totalRespondents!! > 0) {
                CenterInfoDialogFragment.newInstance(getString(R.string.str_topic_detail_vote_warning))
                        .show(supportFragmentManager, "info")
            } else {
                Intent(this, TopicPollWriteActivity::class.java).apply {
                    // Type "2" is passed with the poll itself, unitId and isHot to
                    // TopicPollWriteActivity.
                    putExtra("type", "2")
                    putExtra("data", this@TopicPollDetailActivity.data as Parcelable)
                    putExtra("unitId", unitId)
                    putExtra("isHot", isHot)
                    startActivity(this)
                }
            }
        }
    }

    /**
     * Deletion waits for the confirmation dialog, which reports back to this activity.
     */
    override fun deleteClick(contentId: Long) {
        CenterContentDeleteDialogFragment.newInstance(this)
                .show(supportFragmentManager, "content_delete")
    }

}

package me.brilelia.blip.view

import android.content.Intent
import android.os.Parcelable
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TopicTalkDetailMainAdapter
import me.brilelia.blip.databinding.ActivityTopicTalkDetailBinding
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
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicTalkDetailClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.Comments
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
import me.brilelia.blip.presenter.contract.TopicTalkDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import org.greenrobot.eventbus.EventBus

/**
 * Detail screen for one TopicTalk. It is the View of TopicTalkDetailContract and also the click
 * target for the dialogs it creates with `this`.
 */
class TopicTalkDetailActivity : BaseActivityV2<ActivityTopicTalkDetailBinding>(), TopicTalkDetailContract.View, ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, ContentHeaderClickListener,
    TopicTalkDetailClickListener, CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    TextViewClickMovement.OnTextViewClickMovementListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    MarkArchiveClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener, InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener {

    /**
     * These lateinit fields throw if read before they are assigned. For example, modifyClick reads
     * commentList and profile, and the translate callback reads hotContentIdList and
     * hotContentData.
     */
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var data: TopicTalk
    private lateinit var profile: Profile
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    private lateinit var contentTranslateHot: ContentTranslate

    /**
     * 21 is the same code that maps to TopicTalk in the topic type switch below. It is sent
     * unchanged to the write screen as "dataType".
     */
    private var dataType = 21

    private var isResult: Boolean = false
    private lateinit var topicTalkDetailMainAdapter: TopicTalkDetailMainAdapter
    private var isTranslateHotSuccess: Boolean = false

    override fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>) {

        // The spinner is hidden first, so it also goes away when the list is empty.
        loading(false)

        // When the list is empty, neither flag is set and nothing is redrawn.
        if (dataList.isNotEmpty()) {

            for (item in dataList) {

                val namespace = item.namespace

                // Each namespace picks the key given to getArchiveIndex: 100 collection, 200
                // topic, 300 radar, 700 fanLog. Other namespaces are ignored. The cast throws if
                // the item at the index is a different type.
                when (namespace) {
                    100 -> {
                        val contentId = item.contentId
                        val index = getArchiveIndex(contentId, hotContentIdList, "collection")
                        val data = ((hotContentData.contentList[index] as ArchiveData).item as CollectionsData)

                        Dlog.e("data: $data")
                        data.titleTranslate = item.text
                    }

                    200 -> {
                        val contentId = item.contentId
                        val index = getArchiveIndex(contentId, hotContentIdList, "topic")
                        val data = ((hotContentData.contentList[index] as ArchiveData).item as TopicsData)

                        Dlog.e("data: $data")

                        // Only topic types 10, 20 and 21 get a translated title. Any other type
                        // drops the text.
                        when (data.type) {
                            10 -> ((data.item as TopicAOrB).titleTranslate = item.text)
                            20 -> ((data.item as TopicPoll).titleTranslate = item.text)
                            21 -> ((data.item as TopicTalk).titleTranslate = item.text)
                        }
                    }

                    300 -> {
                        val contentId = item.contentId
                        val index = getArchiveIndex(contentId, hotContentIdList, "radar")
                        val data = ((hotContentData.contentList[index] as ArchiveData).item as RadarsData)

                        Dlog.e("data: $data")

                        val title = data.title
                        val contents = data.content

                        // The title has priority. The body gets the text only when the title is
                        // empty, and the text is lost when both are empty.
                        if (title.isNotEmpty()) {

                            data.titleTranslate = item.text

                        } else if (contents.isNotEmpty()) {
                            data.contentTranslate = item.text
                        }
                    }

                    700 -> {
                        val contentId = item.contentId
                        val index = getArchiveIndex(contentId, hotContentIdList, "fanLog")
                        val data = ((hotContentData.contentList[index] as ArchiveData).item as FanLogData)

                        Dlog.e("data: $data")
                        data.contentsTranslate = item.text
                    }
                }
            }

            // Both flags are set only after every item has been applied.
            isTranslateHotSuccess = true
            contentTranslateHot.translate = true

            // Only adapter position 3 is rebound. The translated fields appear only if that row
            // shows hotContentData.
            topicTalkDetailMainAdapter.notifyItemChanged(3)
        }
    }

    override fun followNext(data: MessageData, userId: String, unitId: Int) {

        // If author is null, the local follow state stays as it was, but the toast and event still
        // go out.
        this.data.author?.userFollowing = true
        onToastCustom(getString(R.string.str_follow_user_ok_message))

        // The event carries unitId and userId so other screens can sync their follow state.
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }

    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {

        this.data.author?.userFollowing = false
        onToastCustom(getString(R.string.str_follow_user_cancel_message))

        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    override fun profileNext(data: ProfileData) {
        // The author's follow state is refreshed before the dialog gets the author. A null profile
        // shows no dialog.
        if (data.profile != null) {
            this.data.author?.userFollowing = data.isUserFollowing
            val dialogFragment = ContentMoreReportDialogFragment.newInstance(this.data.author, this)
            dialogFragment.show(supportFragmentManager, "content_detail_more_report")
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type : ErrorType) {

        // Follow errors keep the screen open. A 409 adds a second toast chosen by
        // type.isUserFollowing.
        if (type.type == "follow") {

            loading(false)
            onToastCustom(data.message)

            if (data.code == 409) {
                onToastCustom(getString(if (type.isUserFollowing) R.string.str_follow_user_ok_message else R.string.str_follow_user_cancel_message))
            }

        } else {

            loading(false)
            onToastCustom(data.message)

            when (data.code) {
                401, 465 -> {
                    // Splash is started before finishAffinity clears this task's activities.
                    startActivity(Intent(this, SplashActivity::class.java))
                    finishAffinity()
                }
                466 -> {
                    startActivity(Intent(this, SplashActivity::class.java))
                    finishAffinity()
                }
                500 -> {
                    finish()
                }
                else -> {
                    finish()
                }
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun shareClick(contentId: Long) {
        onShare()
    }

    override fun modifyClick(contentId: Long) {
        // BlockData(null) is the default when nothing is stored under "blockData".
        val blockData : BlockData = Hawk.get("blockData", BlockData(null))

        if (blockData.blockDataCheck()) {

            val reason : String = blockData.limitation?.reason ?: ""

            if (reason == "accumulation_report") {
                val dialogFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialogFragment.isCancelable = false
                dialogFragment.show(supportFragmentManager, "user_report")
            } else {
                // The stored value for this user is compared with the current limitation's
                // startTime. The non-cancelable block dialog shows while they differ, and a toast
                // shows once they match.
                val blockEndTime : String = Hawk.get("blockStartTime" + profile.userId, "")
                // A missing limitation or startTime becomes "".
                val data_sTime = if(null == blockData.limitation) "" else blockData.limitation?.startTime?:""

                if (blockEndTime != data_sTime) {
                    val dialogFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dialogFragment.isCancelable = false
                    dialogFragment.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            // Order of checks: existing results block editing, then existing comments do. Only
            // with neither does the write screen open, in mode "2" with this topic.
            if (isResult) {

                val warningTxt = getString(R.string.str_topic_detail_modify_warning)

                val dialogFragment = CenterInfoDialogFragment.newInstance(warningTxt)
                dialogFragment.show(supportFragmentManager, "info")

            } else if (commentList.size > 0) {

                val warningTxt = getString(R.string.str_topic_detail_vote_warning)

                val dialogFragment = CenterInfoDialogFragment.newInstance(warningTxt)
                dialogFragment.show(supportFragmentManager, "info")

            } else {

                val intent = Intent(this, TopicTalkWriteActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("data", data as Parcelable)
                intent.putExtra("dataType", dataType)

                startActivity(intent)
            }
        }
    }

    override fun deleteClick(contentId: Long) {

        val dialogFragment = CenterContentDeleteDialogFragment.newInstance(this)
        dialogFragment.show(supportFragmentManager, "content_delete")
    }
}

package me.brilelia.blip.view

import android.content.Intent
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
import me.brilelia.blip.R
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.databinding.ActivityTopicAorbDetailBinding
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
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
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
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus

class TopicAOrBDetailActivity : BaseActivityV2<ActivityTopicAorbDetailBinding>(), TopicAOrBDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener, CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener, MarkArchiveClickListener,
    CollectionImageFullClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private var unitId = -1
    private var isHot = false

    private var isTranslateHotSuccess = true
    private lateinit var contentTranslateHot: ContentTranslate

    private var isResult = false

    private lateinit var hotContentData : HotContentData
    private lateinit var data: TopicAOrB
    private lateinit var hotContentIdList : ArrayList<IdAndType>
    private lateinit var profile: Profile
    private lateinit var hotContentAdapter: HotContentAdapter

    override fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>) {
        loading(false)

        if(dataList.size > 0){
            dataList.forEach {
                when (it.namespace) {
                    100 -> {
                        val index = getArchiveIndex(it.contentId, hotContentIdList, "collection")
                        // getArchiveIndex maps the translated contentId back to its slot in
                        // contentList; the cast assumes that slot holds an ArchiveData wrapping a
                        // CollectionsData, and a mismatch throws ClassCastException.
                        val item = (hotContentData.contentList[index] as ArchiveData).item as CollectionsData
                        Dlog.e("data: $item")

                        item.titleTranslate = it.text
                    }
                    200 -> {
                        val index = getArchiveIndex(it.contentId, hotContentIdList, "topic")
                        val item = (hotContentData.contentList[index] as ArchiveData).item as TopicsData
                        Dlog.e("data: $item")

                        // Only topic types 10, 20 and 21 take a translated title; any other type
                        // leaves the text unused. Namespaces other than 100, 200, 300 and 700 are
                        // ignored the same way.
                        when (item.type) {
                            10 -> {
                                val details = item.item as TopicAOrB

                                details.titleTranslate = it.text
                            }
                            20 -> {
                                val details = item.item as TopicPoll

                                details.titleTranslate = it.text
                            }
                            21 -> {
                                val details = item.item as TopicTalk

                                details.titleTranslate = it.text
                            }
                        }
                    }
                    300 -> {
                        val index = getArchiveIndex(it.contentId, hotContentIdList, "radar")
                        val item = (hotContentData.contentList[index] as ArchiveData).item as RadarsData
                        Dlog.e("data: $item")

                        val title = item.title
                        val content = item.content

                        // A radar gets one translation: the title wins when it is non-empty,
                        // otherwise the content takes it, and when both are empty the text is
                        // dropped.
                        if (title.isNotEmpty()) {
                            item.titleTranslate = it.text
                        } else if (content.isNotEmpty()) {
                            item.contentTranslate = it.text
                        }
                    }
                    700 -> {
                        val index = getArchiveIndex(it.contentId, hotContentIdList, "fanLog")
                        val item = (hotContentData.contentList[index] as ArchiveData).item as FanLogData
                        Dlog.e("data: $item")

                        item.contentsTranslate = it.text
                    }
                }
            }

            // Reached only for a non-empty result; an empty list hides the loader but leaves the
            // translate toggle and flags as they were.
            isTranslateHotSuccess = true

            contentTranslateHot.isTranslate = true

            // A full refresh, because the translations can touch any number of items across the
            // list.
            hotContentAdapter.notifyDataSetChanged()

            this.binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate
        }
    }

    override fun followNext(data: MessageData, userId: String, unitId: Int) {
        // When the author is null the local flag is skipped, but the event below is still posted
        // so other screens holding this user update their follow state.
        this.data.author?.isUserFollowing = true

        onToastCustom(getString(R.string.str_follow_user_ok_message))

        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }

    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {
        this.data.author?.isUserFollowing = false

        onToastCustom(getString(R.string.str_follow_user_cancel_message))

        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    override fun profileNext(data: ProfileData) {
        if (data.profile != null) {
            // Follow state is refreshed before the dialog is built, so the report sheet receives
            // the author with the current flag.
            this.data.author?.isUserFollowing = data.isUserFollowing

            val moreReportDialogFragment = ContentMoreReportDialogFragment.newInstance(this.data.author, this)
            moreReportDialogFragment.show(supportFragmentManager, "content_detail_more_report")
        }
    }

    override fun loading(isShow: Boolean) {
        if(isShow){
            onShowLoading(this)
        }else{
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        if(type.type == "follow"){
            loading(false)

            onToastCustom(data.message)

            // A 409 shows a second toast chosen by the isUserFollowing value carried in the error
            // type.
            if (data.code == 409) {
                if (type.isUserFollowing) {
                    onToastCustom(getString(R.string.str_follow_user_ok_message))
                } else {
                    onToastCustom(getString(R.string.str_follow_user_cancel_message))
                }
            }
        }else {
            loading(false)

            // Confirm buttons are made clickable again so a failed request does not leave them
            // locked.
            binding.tvConfirm.isClickable = true
            binding.tvConfirmFab.isClickable = true

            onToastCustom(data.message)

            when (data.code) {
                401, 465, 466 -> {
                    // Codes 401, 465 and 466 restart at SplashActivity, and finishAffinity clears
                    // every activity of this task beneath it; any other code closes only this
                    // screen.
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
        onShare()
    }

    override fun modifyClick(contentId: Long) {
        // Checks run in a fixed order: a block first, then a shown result, then existing votes,
        // and only if all pass does editing open.
        val block: BlockData = Hawk.get("blockData", BlockData(null)) as BlockData

        if (block.blockDataCheck()) {
            // The elvis binds tighter than ==, so a null limitation or reason compares as "".
            if (block.limitation?.reason ?: "" == "accumulation_report") {
                val reportDialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                reportDialog.isCancelable = false
                reportDialog.show(supportFragmentManager, "user_report")
            } else {
                // The block dialog shows only while the start time saved under this user's key
                // differs from the current limitation's start time; once they match, a toast
                // replaces it.
                val blockStartTime = Hawk.get("blockStartTime" + profile.userId, "") as String
                if (blockStartTime != (block.limitation?.startTime ?: "")) {
                    val dialogUserBlock = CenterUserBlockDialogFragment.newInstance(block.limitation, this)
                    dialogUserBlock.isCancelable = false
                    dialogUserBlock.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else if (isResult) {
            val infoDialog =
                CenterInfoDialogFragment.newInstance(getString(R.string.str_topic_detail_modify_warning))
            infoDialog.show(supportFragmentManager, "info")
        } else if (data.result!!.totalRespondents > 0) {
            val infoDialog = CenterInfoDialogFragment.newInstance(getString(R.string.str_topic_detail_vote_warning))
            infoDialog.show(supportFragmentManager, "info")
        } else {
            /** 수정 **/
            val intent = Intent(this, TopicAOrBWriteActivity::class.java)
            // The write screen receives the mode as the string "2" together with this topic, the
            // unit id and the hot flag.
            intent.putExtra("type", "2")
            intent.putExtra("data", data)
            intent.putExtra("unitId", this.unitId)
            intent.putExtra("isHot", isHot)
            startActivity(intent)
        }
    }

    override fun deleteClick(contentId: Long) {
        val dialog = CenterContentDeleteDialogFragment.newInstance(this)
        dialog.show(supportFragmentManager, "content_delete")
    }

}

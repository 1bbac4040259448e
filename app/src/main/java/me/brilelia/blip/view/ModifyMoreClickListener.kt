/*
 * Handles the more-menu actions for an editable poll on behalf of a TimelineListFragment, whose
 * presenter, profile, unitId and fragment manager every action uses. Share and delete go through
 * presenter callbacks that end in a share call or a toast. Modify first checks the BlockData
 * stored in Hawk and may show a report dialog, a block dialog or a toast. Otherwise an info dialog
 * stops ended or voted polls, and any other poll opens TopicPollWriteActivity.
 */
package me.brilelia.blip.view

import android.content.Intent

import com.orhanobut.hawk.Hawk

import java.util.Date

import me.brilelia.blip.R
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterInfoDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.util.blockDataCheck

class ModifyMoreClickListener(private val fragment: TimelineListFragment, private val poll: TopicPoll): ContentMoreModifyDialogFragment.MoreClickListener {
    override fun shareClick(contentId: Long) {
        // A null url in the presenter's reply is passed to onShare as an empty string.
        fragment.presenter.shareUrl(fragment.unitId, 200, contentId) {
            fragment.onShare(it.url ?: "")
        }
    }

    override fun modifyClick(contentId: Long) {
        fragment.run {
            // The content is looked up in the presenter's list; if the id isn't there or the
            // content has no topicPoll, the method returns without showing anything.
            val content = presenter.contentsList.firstOrNull { it.contentId == contentId }
            val topic = content?.topicPoll ?: return
            // Hawk returns BlockData(null) when nothing is stored under blockData, so the check
            // always gets an object.
            val data: BlockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(data)) {
                if (data.limitation?.reason ?: "" == "accumulation_report") {
                    CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                        isCancelable = false
                    }.show(parentFragmentManager, "user_report")
                } else {
                    // The block dialog opens only while the start time saved for this user differs
                    // from the limitation's. For example, nothing saved ("") against a set start
                    // time opens the dialog, while equal values, including both missing, give only
                    // a toast.
                    val start: String = Hawk.get("blockStartTime" + profile.userId, "")
                    val startTime = data.limitation?.startTime ?: ""
                    if (start != startTime) {
                        CenterUserBlockDialogFragment.newInstance(data.limitation, fragment).apply {
                            isCancelable = false
                        }.show(parentFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                // Ended polls and polls that already have votes can't be edited
                val currentDate = Date()
                // A missing end date becomes a Date made after currentDate, so it is never earlier
                // and the poll counts as open.
                val endDate = topic.endDate ?: Date()
                if (endDate < currentDate) {
                    CenterInfoDialogFragment.newInstance(getString(R.string.str_topic_detail_modify_warning))
                        .show(parentFragmentManager, "info")
                } else if ((topic.result?.totalRespondents ?: 0) > 0) {
                    CenterInfoDialogFragment.newInstance(getString(R.string.str_topic_detail_vote_warning))
                        .show(parentFragmentManager, "info")
                } else {
                    startActivity(
                        Intent(mContext, TopicPollWriteActivity::class.java).apply {
                            putExtra("type", "2")
                            // The constructor's poll is sent here, while the unit id comes from
                            // the list entry found above.
                            putExtra("data", poll)
                            putExtra("unitId", topic.unitId)
                            putExtra("isHot", false)
                        })
                }
            }
        }
    }

    override fun deleteClick(contentId: Long) {
        fragment.run {
            CenterContentDeleteDialogFragment.newInstance(object : CenterContentDeleteDialogFragment.DeleteClickListener {
                override fun confirmClick(contentId: Long) {
                    // The poll is deleted by the constructor's topicId, not by the contentId
                    // argument, and the toast shows only from the presenter's callback.
                    presenter.topicDelete(unitId, poll.topicId) {
                        onToastCustom(getString(R.string.str_common_content_delete))
                    }
                }
            }).show(parentFragmentManager, "content_delete")
        }
    }

    override fun coverClick(contentId: Long) {}

    override fun deleteHighlight(id: Long) {}
}

/*
 * Handles the more-menu actions for a poll topic in the search timeline: share, modify and delete.
 * Modify first reads the block state stored in Hawk. If a restriction applies, it shows the
 * report-accumulation dialog, the block dialog or a toast. Otherwise it opens the poll editor only
 * when the poll has not ended and nobody has voted. Delete opens a confirmation dialog whose
 * listener deletes the same poll's topic from the same fragment. Highlight and cover clicks do
 * nothing.
 */
package me.brilelia.blip.view

import android.content.Intent
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterInfoDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.util.blockDataCheck
import java.util.Date

class SearchTimeLineMoreModifyListener(
    private val fragment: SearchTimeLineFragment,
    private val profile: Profile,
    private val poll: TopicPoll
) : ContentMoreModifyDialogFragment.MoreClickListener {

    override fun shareClick(contentId: Long) {
        // Requests a share link with the value 200 for this content; a null url is passed to
        // onShare as an empty string.
        fragment.presenter.shareUrl(fragment.unitId, 200, contentId) {
            fragment.onShare(it.url ?: "")
        }
    }

    override fun deleteHighlight(id: Long) {}
    override fun coverClick(contentId: Long) {}

    override fun modifyClick(contentId: Long) {
        val content = fragment.presenter.contentsList.find { it.contentId == contentId }
        // Returns quietly when no loaded content has this id or the content has no topicPoll.
        val topicPoll = content?.topicPoll ?: return

        // When nothing is stored, the default BlockData has a null limitation, so reason and
        // startTime fall back to empty strings below.
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))

        if (blockDataCheck(blockData)) {
            val reason = blockData.limitation?.reason ?: ""

            // Only the exact reason "accumulation_report" leads to the report dialog; any other
            // reason, including a missing one, goes to the start-time check.
            if (reason == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(fragment.parentFragmentManager, "user_report")
            } else {
                val startTime = Hawk.get<String>("blockStartTime" + profile.userId, "")
                val limitationStartTime = blockData.limitation?.startTime ?: ""

                // The block dialog appears only while the start time saved for this user differs
                // from the limitation's start time; once they match, only a toast is shown.
                if (startTime != limitationStartTime) {
                    val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, fragment)
                    dialog.isCancelable = false
                    dialog.show(fragment.parentFragmentManager, "user_block")
                } else {
                    fragment.onToastCustom(fragment.getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val nowDate = Date()
            // A missing endDate becomes a Date created after nowDate, so it is never earlier and
            // the ended warning is skipped.
            val endDate = topicPoll.endDate ?: Date()

            // The checks run in order, so a poll that has ended and also has votes shows only the
            // ended warning.
            when {
                endDate < nowDate -> {
                    val dialog = CenterInfoDialogFragment.newInstance(fragment.getString(R.string.str_topic_detail_modify_warning))
                    dialog.show(fragment.parentFragmentManager, "info")
                }
                (topicPoll.result?.totalRespondents ?: 0) > 0 -> {
                    val dialog = CenterInfoDialogFragment.newInstance(fragment.getString(R.string.str_topic_detail_vote_warning))
                    dialog.show(fragment.parentFragmentManager, "info")
                }
                else -> {
                    val intent = Intent(fragment.mContext, TopicPollWriteActivity::class.java)
                    intent.putExtra("type", "2")
                    // The editor receives the poll from the constructor, while unitId comes from
                    // the topicPoll found in the presenter's list.
                    intent.putExtra("data", poll)
                    intent.putExtra("unitId", topicPoll.unitId)
                    intent.putExtra("isHot", false)
                    fragment.startActivity(intent)
                }
            }
        }
    }

    /**
     * The dialog's confirm callback performs the delete; this method only shows the dialog.
     */
    override fun deleteClick(contentId: Long) {
        val deleteDialog = CenterContentDeleteDialogFragment.newInstance(SearchTimeLineDeleteClickListener(fragment, poll))
        deleteDialog.show(fragment.parentFragmentManager, "content_delete")
    }
}

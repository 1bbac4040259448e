/*
 * Handles the more-menu actions on another user's A-or-B topic in the search timeline: share,
 * content report, follow, user report and block. Both report actions first read the block state
 * stored in Hawk. If a restriction applies, they show the report-accumulation dialog, the block
 * dialog or a toast instead of opening a report screen. Follow passes the pre-click follow flag to
 * the presenter and then calls follow or unFollow. Block only opens a confirmation dialog.
 */
package me.brilelia.blip.view

import android.content.Intent
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.util.blockDataCheck

class SearchTimeLineMoreReportListener(
    private val fragment: SearchTimeLineFragment,
    private val profile: Profile,
    private val topic: TopicAOrB,
) : ContentMoreReportDialogFragment.MoreClickListener {

    override fun shareClick(contentId: Long) {
        // Uses the same share value 200 as the poll listener; a null url becomes an empty string.
        fragment.presenter.shareUrl(fragment.unitId, 200, contentId) {
            fragment.onShare(it.url ?: "")
        }
    }

    override fun reportClick(contentId: Long) {
        // With nothing stored, the default BlockData has a null limitation, so reason and
        // startTime become empty strings.
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))

        if (blockDataCheck(blockData)) {
            val reason = blockData.limitation?.reason ?: ""

            // Only the reason "accumulation_report" shows the report dialog, which cannot be
            // dismissed by back or outside touch.
            if (reason == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(fragment.parentFragmentManager, "user_report")
            } else {
                val startTime = Hawk.get<String>("blockStartTime" + profile.userId, "")
                val limitationStartTime = blockData.limitation?.startTime ?: ""

                // While the saved start time for this user differs from the limitation's start
                // time, the block dialog is shown; when they are equal, only a toast appears.
                if (startTime != limitationStartTime) {
                    val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, fragment)
                    dialog.isCancelable = false
                    dialog.show(fragment.parentFragmentManager, "user_block")
                } else {
                    fragment.onToastCustom(fragment.getString(R.string.str_user_block_toast))
                }
            }
        } else {
            // When not restricted, the content report screen gets the topic id, type "topic",
            // contentSubType 10 and the fragment's unit.
            val intent = Intent(fragment.mContext, ReportActivity::class.java)
            intent.putExtra("id", topic.topicId)
            intent.putExtra("type", "topic")
            intent.putExtra("contentSubType", 10)
            intent.putExtra("unitId", fragment.unitId)
            fragment.startActivity(intent)
        }
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        // isUserFollowing is the state before the click and is passed unchanged to
        // setTotalContentFollow before the follow or unfollow call.
        fragment.presenter.setTotalContentFollow(isUserFollowing, author.userId)

        // Example: isUserFollowing false calls follow, and true calls unFollow, both in the
        // fragment's unit.
        if (!isUserFollowing) {
            fragment.presenter.follow(fragment.unitId, author.userId)
        } else {
            fragment.presenter.unFollow(fragment.unitId, author.userId)
        }
    }

    override fun userReportClick(contentId: Long) {
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))
        // The same block routing as reportClick guards the user report screen.
        val isBlocked = blockDataCheck(blockData)

        if (isBlocked) {
            val reason = blockData.limitation?.reason ?: ""

            if (reason == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(fragment.parentFragmentManager, "user_report")
            } else {
                val startTime = Hawk.get<String>("blockStartTime" + profile.userId, "")
                val limitationStartTime = blockData.limitation?.startTime ?: ""

                if (startTime != limitationStartTime) {
                    val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, fragment)
                    dialog.isCancelable = false
                    dialog.show(fragment.parentFragmentManager, "user_block")
                } else {
                    fragment.onToastCustom(fragment.getString(R.string.str_user_block_toast))
                }
            }
        } else {
            // The user report screen gets the same topic extras plus the author's id and nickname.
            val intent = Intent(fragment.mContext, ReportUserActivity::class.java)
            intent.putExtra("id", topic.topicId)
            intent.putExtra("type", "topic")
            // A topic without an author sends an empty userId and nickname.
            intent.putExtra("userId", topic.author?.userId ?: "")
            intent.putExtra("nickname", topic.author?.nicknameLtr ?: "")
            intent.putExtra("contentSubType", 10)
            intent.putExtra("unitId", fragment.unitId)
            fragment.startActivity(intent)
        }
    }

    override fun userBlockClick(author: Profile) {
        // The nickname comes from topic.author, not from the author parameter, and an empty string
        // is used when it is missing.
        val dialog = CenterUserBlockConfirmDialogFragment.newInstance(topic.author?.nicknameLtr ?: "", fragment)
        dialog.show(fragment.parentFragmentManager, "user_report")
    }
}

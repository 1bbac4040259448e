/*
 * Handles the more-menu actions for another user's A/B topic on behalf of a TimelineListFragment,
 * using its presenter, profile, unitId and fragment manager. Both report actions share one gate:
 * when blockDataCheck accepts the BlockData stored in Hawk, the user sees a report dialog, a block
 * dialog or a toast instead of a report screen. Only when the gate passes does a report screen
 * open. Following updates the presenter's local state and then sends a follow or unfollow request.
 * Blocking opens a confirmation dialog that gets the fragment.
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

class ReportMoreClickListener(private val fragment: TimelineListFragment, private val topic: TopicAOrB): ContentMoreReportDialogFragment.MoreClickListener {
    override fun shareClick(contentId: Long) {
        // A null url from the presenter is shared as an empty string.
        fragment.presenter.shareUrl(fragment.unitId, 200, contentId) {
            fragment.onShare(it.url ?: "")
        }
    }

    override fun reportClick(contentId: Long) {
        // Hawk falls back to BlockData(null) when nothing is stored, so blockDataCheck always gets
        // an object.
        val data: BlockData = Hawk.get("blockData", BlockData(null))
        // A blocked user gets the block notice instead of the report screen
        if (blockDataCheck(data)) {
            val profile = fragment.profile
            // A null reason becomes "", so only the exact accumulation_report reason leads to the
            // user report dialog.
            if (data.limitation?.reason ?: "" == "accumulation_report") {
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    isCancelable = false
                }.show(fragment.parentFragmentManager, "user_report")
            } else {
                // The block dialog shows only while the start time saved for this user differs
                // from the limitation's. For example, "" against a set start time opens it, while
                // matching values, including both empty, give just a toast.
                val start: String = Hawk.get("blockStartTime" + profile.userId, "")
                val startTime = data.limitation?.startTime ?: ""
                if (start != startTime) {
                    CenterUserBlockDialogFragment.newInstance(data.limitation, fragment).apply {
                        isCancelable = false
                    }.show(fragment.parentFragmentManager, "user_block")
                } else {
                    fragment.onToastCustom(fragment.getString(R.string.str_user_block_toast))
                }
            }
        } else {
            // The report screen gets the topic id, the type "topic", contentSubType 10 and the
            // fragment's unit id.
            fragment.startActivity(
                Intent(fragment.mContext, ReportActivity::class.java).apply {
                    putExtra("id", topic.topicId)
                    putExtra("type", "topic")
                    putExtra("contentSubType", 10)
                    putExtra("unitId", fragment.unitId)
                })
        }
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        // The local follow state is set before the request. isUserFollowing is the state before
        // the click, so false leads to follow and true to unFollow.
        fragment.presenter.setTotalContentFollow(isUserFollowing, author.userId)
        if (isUserFollowing.not()) {
            fragment.presenter.follow(fragment.unitId, author.userId)
        } else {
            fragment.presenter.unFollow(fragment.unitId, author.userId)
        }
    }

    override fun userReportClick(contentId: Long) {
        val data: BlockData = Hawk.get("blockData", BlockData(null))
        // The same block gate as reportClick runs before a user can be reported.
        if (blockDataCheck(data)) {
            val profile = fragment.profile
            if (data.limitation?.reason ?: "" == "accumulation_report") {
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    isCancelable = false
                }.show(fragment.parentFragmentManager, "user_report")
            } else {
                val start: String = Hawk.get("blockStartTime" + profile.userId, "")
                val startTime = data.limitation?.startTime ?: ""
                if (start != startTime) {
                    CenterUserBlockDialogFragment.newInstance(data.limitation, fragment).apply {
                        isCancelable = false
                    }.show(fragment.parentFragmentManager, "user_block")
                } else {
                    fragment.onToastCustom(fragment.getString(R.string.str_user_block_toast))
                }
            }
        } else {
            fragment.startActivity(
                Intent(fragment.mContext, ReportUserActivity::class.java).apply {
                    putExtra("id", topic.topicId)
                    putExtra("type", "topic")
                    // If the topic has no author, an empty userId and nickname are sent.
                    putExtra("userId", topic.author?.userId ?: "")
                    putExtra("nickname", topic.author?.nicknameLtr ?: "")
                    putExtra("contentSubType", 10)
                    putExtra("unitId", fragment.unitId)
                })
        }
    }

    override fun userBlockClick(author: Profile) {
        // The nickname comes from the topic's author, not from the author argument, and is empty
        // when the topic has none.
        val nickname = topic.author?.nicknameLtr ?: ""
        val confirmDialog = CenterUserBlockConfirmDialogFragment.newInstance(nickname, fragment)
        confirmDialog.show(fragment.parentFragmentManager, "user_report")
    }
}

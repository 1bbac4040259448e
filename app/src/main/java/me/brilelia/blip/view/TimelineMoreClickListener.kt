/*
 * Handles the actions from a topic's more menu on the timeline. Share asks the presenter for a URL
 * and hands it to the fragment. Follow updates the presenter's state, then sends follow or
 * unfollow. Both report actions first read the stored block data. When blockDataCheck passes, the
 * user sees a report-limit dialog, a block dialog, or a toast, and only otherwise reaches a report
 * screen. Block opens a confirmation dialog named after the topic author.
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
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.util.blockDataCheck

//더보기 클릭 이벤트 처리
class TimelineMoreClickListener (private val fragment: TimelineListFragment,
                                 private val poll: TopicPoll): ContentMoreReportDialogFragment.MoreClickListener{
    override fun shareClick(contentId: Long) {
        fragment.apply {
            presenter.shareUrl(unitId, 200, contentId){
                onShare(it.url ?: "")
            }
        }
    }

    override fun reportClick(contentId: Long) {
        // Falls back to an empty BlockData when nothing is stored under this key.
        val data = Hawk.get("blockData", BlockData(null))
        if (data.blockDataCheck()) {
            // The elvis operator binds tighter than ==, so a null reason compares as an empty
            // string and never matches.
            if (data.limitation?.reason ?: "" == "accumulation_report"){
                CenterUserReportDialogFragment.newInstance(fragment.profile.userId).let {
                    it.isCancelable = false
                    it.show(fragment.parentFragmentManager, "user_report")
                }
            } else {
                // The block dialog shows only while the start time stored for this user differs
                // from the block's start time. When the two match, a toast appears instead.
                if(Hawk.get<String>("blockStartTime" + fragment.profile.userId, "") != data.limitation?.startTime ?: ""){
                    CenterUserBlockDialogFragment.newInstance(data.limitation, fragment).let {
                        it.isCancelable = false
                        it.show(fragment.parentFragmentManager, "user_block")
                    }
                } else {
                    fragment.onToastCustom(fragment.getString(R.string.str_user_block_toast))
                }
            }
        } else {
            // The topic report screen receives the topic id, content subtype 20 and the fragment's
            // unit id.
            Intent(fragment.mContext, ReportActivity::class.java).apply {
                putExtra("id", poll.topicId)
                putExtra("type", "topic")
                putExtra("contentSubType", 20)
                putExtra("unitId", fragment.unitId)
            }.run {
                fragment.startActivity(this)
            }
        }
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        fragment.apply {
            // The flag is the state before the tap: false sends follow and true sends unfollow.
            presenter.setTotalContentFollow(isUserFollowing, author.userId)
            if(!isUserFollowing){
                presenter.follow(unitId, author.userId)
            } else {
                presenter.unFollow(unitId, author.userId)
            }
        }
    }

    override fun userReportClick(contentId: Long) {
        // Same block checks as reportClick, but an unblocked user reaches the user report screen.
        val data = Hawk.get("blockData", BlockData(null))
        if (data.blockDataCheck()) {
            if (data.limitation?.reason ?: "" == "accumulation_report"){
                CenterUserReportDialogFragment.newInstance(fragment.profile.userId).let {
                    it.isCancelable = false
                    it.show(fragment.parentFragmentManager, "user_report")
                }
            } else {
                if(Hawk.get<String>("blockStartTime" + fragment.profile.userId, "") != data.limitation?.startTime ?: ""){
                    CenterUserBlockDialogFragment.newInstance(data.limitation, fragment).let {
                        it.isCancelable = false
                        it.show(fragment.parentFragmentManager, "user_block")
                    }
                } else {
                    fragment.onToastCustom(fragment.getString(R.string.str_user_block_toast))
                }
            }
        } else {
            Intent(fragment.mContext, ReportUserActivity::class.java).apply {
                putExtra("id", poll.topicId)
                putExtra("type", "topic")
                // Missing author fields are sent as empty strings.
                putExtra("userId", poll.author?.userId ?: "")
                putExtra("nickname", poll.author?.nicknameLtr ?: "")
                putExtra("contentSubType", 20)
                putExtra("unitId", fragment.unitId)
            }.run {
                fragment.startActivity(this)
            }
        }
    }

    override fun userBlockClick(author: Profile) {
        // The dialog shows the topic author's nickname, not the nickname of the author argument.
        CenterUserBlockConfirmDialogFragment.newInstance(poll.author?.nicknameLtr ?: "", fragment).let {
            it.show(fragment.parentFragmentManager, "user_report")
        }
    }
}

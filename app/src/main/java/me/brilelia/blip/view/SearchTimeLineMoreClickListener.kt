/*
 * Handles the more-menu actions on a search timeline item: share, report content, report user,
 * follow and block. Both report paths first read the stored BlockData. If blockDataCheck passes,
 * the user gets a report-limit dialog, a block dialog or a toast instead of a report screen.
 * Otherwise a report activity opens with the topic id, the type "topic", sub type 20 and the
 * fragment's unitId. Follow and share requests go through the fragment's presenter, and
 * SecondShareUrlCallback handles the share result.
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

class SearchTimeLineMoreClickListener(
    private val fragment: SearchTimeLineFragment,
    private val profile: Profile,
    private val topicPoll: TopicPoll,
) : ContentMoreReportDialogFragment.MoreClickListener {

    /**
     * Requests a share URL for this content id through the presenter, with the fragment's unitId
     * and the fixed value 200; the URL arrives in SecondShareUrlCallback.
     */
    override fun shareClick(contentId: Long) {
        fragment.presenter.shareUrl(
            fragment.unitId,
            200,
            contentId,
            SecondShareUrlCallback(fragment)
        )
    }

    override fun reportClick(contentId: Long) {
        // If nothing is stored under "blockData", BlockData(null) is used, and blockDataCheck
        // decides from that.
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))

        if (blockDataCheck(blockData)) {
            // A limit for the accumulation_report reason gets its own report dialog for this
            // profile's user id. Setting isCancelable to false keeps back presses and outside
            // touches from dismissing it.
            if (blockData.limitation?.reason == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(fragment.parentFragmentManager, "user_report")
            } else {
                // The block dialog opens only while the start time stored for this user differs
                // from the limitation's start time. When the two match, including when both are
                // absent and fall back to their defaults, only a toast is shown.
                val blockStartTime: String = Hawk.get("blockStartTime${profile.userId}", "")
                val limitationStartTime: String = blockData.limitation?.startTime ?: ""
                if (blockStartTime != limitationStartTime) {
                    val dialog = CenterUserBlockDialogFragment.newInstance(
                        blockData.limitation,
                        fragment
                    )
                    dialog.isCancelable = false
                    dialog.show(fragment.parentFragmentManager, "user_block")
                } else {
                    fragment.onToastCustom(fragment.getString(R.string.str_user_block_toast))
                }
            }
        } else {
            // With no active block, the content report screen opens for topicPoll's topic id
            // rather than the contentId argument, with sub type 20 and the unitId as extras.
            val intent = Intent(fragment.mContext, ReportActivity::class.java)
            intent.putExtra("id", topicPoll.topicId)
            intent.putExtra("type", "topic")
            intent.putExtra(
                "contentSubType",
                20
            )
            intent.putExtra("unitId", fragment.unitId)
            fragment.startActivity(intent)
        }
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        // The current flag goes to setTotalContentFollow first, and then the request takes the
        // opposite action: not following sends follow, following sends unFollow.
        fragment.presenter.setTotalContentFollow(isUserFollowing, author.userId)
        if (!isUserFollowing) {
            fragment.presenter.follow(fragment.unitId, author.userId)
        } else {
            fragment.presenter.unFollow(fragment.unitId, author.userId)
        }
    }

    /**
     * Runs the same block checks as reportClick. The fallback opens the user report screen and
     * also passes the topic author's userId and nicknameLtr, each an empty string when there is no
     * author.
     */
    override fun userReportClick(contentId: Long) {
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            if (blockData.limitation?.reason == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(fragment.parentFragmentManager, "user_report")
            } else {
                val blockStartTime: String = Hawk.get("blockStartTime${profile.userId}", "")
                val limitationStartTime: String = blockData.limitation?.startTime ?: ""
                if (blockStartTime != limitationStartTime) {
                    val dialog = CenterUserBlockDialogFragment.newInstance(
                        blockData.limitation,
                        fragment
                    )
                    dialog.isCancelable = false
                    dialog.show(fragment.parentFragmentManager, "user_block")
                } else {
                    fragment.onToastCustom(fragment.getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val intent = Intent(fragment.mContext, ReportUserActivity::class.java)
            intent.putExtra("id", topicPoll.topicId)
            intent.putExtra("type", "topic")
            intent.putExtra(
                "userId", topicPoll.author?.userId ?: "",
            )
            intent.putExtra(
                "nickname", topicPoll.author?.nicknameLtr ?: "",
            )
            intent.putExtra("contentSubType", 20)
            intent.putExtra("unitId", fragment.unitId)
            fragment.startActivity(intent)
        }
    }

    /**
     * Asks for confirmation before blocking, showing the topic author's nicknameLtr. The fragment
     * is passed to the dialog.
     */
    override fun userBlockClick(author: Profile) {
        val dialog = CenterUserBlockConfirmDialogFragment.newInstance(
            topicPoll.author?.nicknameLtr ?: "",
            fragment
        )
        dialog.show(fragment.parentFragmentManager, "user_report")
    }
}

/*
 * Handles the more-menu actions on the user's own A-or-B topic in the search timeline. modifyClick
 * checks the BlockData saved in Hawk first, and only with no limitation does it check the topic's
 * end date and respondents before opening TopicAOrBWriteActivity. Delete and share go through
 * dialogs and the fragment's presenter.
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
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.util.blockDataCheck

class ContentMoreModifyListener(
    private val fragment: SearchTimeLineFragment,
    private val profile: Profile,
    private val topic: TopicAOrB
) : ContentMoreModifyDialogFragment.MoreClickListener {
    override fun deleteHighlight(id: Long) {}

    override fun modifyClick(contentId: Long) {
        // Null when the id is not in the presenter's list; every later check then fails quietly
        // and nothing opens.
        val toDetail = fragment.presenter.contentsList.firstOrNull { it.contentId == contentId }
        // Hawk returns BlockData(null) when nothing is saved, so limitation may be null below.
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            when (blockData.limitation?.reason ?: "") {
                "accumulation_report" -> {
                    CenterUserReportDialogFragment.newInstance(profile.userId).also {
                        it.isCancelable = false
                    }.show(fragment.parentFragmentManager, "user_report")
                }
                else -> {
                    // If the per-user saved start time equals the limitation's, a toast replaces
                    // the dialog; with nothing saved and a null startTime both sides are empty, so
                    // the toast is shown.
                    val timer: String = Hawk.get("blockStartTime" + profile.userId, "")
                    if (timer != (blockData.limitation?.startTime ?: "")) {
                        CenterUserBlockDialogFragment.newInstance(
                            blockData.limitation,
                            UserBlockModifyListener(fragment)
                        ).also {
                            it.isCancelable = false
                        }.show(fragment.parentFragmentManager, "user_block")
                    } else {
                        fragment.onToastCustom(fragment.getString(R.string.str_user_block_toast))
                    }
                }
            }
        } else {
            val date = Date()
            // A null topic or endDate compares a Date made after date, so it never counts as
            // ended.
            if ((toDetail?.topicAorB?.endDate ?: Date()) < date) {
                CenterInfoDialogFragment.newInstance(fragment.getString(R.string.str_topic_detail_modify_warning)).also {
                    it.show(
                        fragment.parentFragmentManager,
                        "info"
                    )
                }
            } else if ((toDetail?.topicAorB?.result?.totalRespondents ?: 0) > 0) {
                // Reached only for an open topic; any respondent, with a null result counting as
                // zero, gives the vote warning instead of the editor.
                CenterInfoDialogFragment.newInstance(fragment.getString(R.string.str_topic_detail_vote_warning)).also {
                    it.show(
                        fragment.parentFragmentManager,
                        "info"
                    )
                }
            } else {
                val intent = Intent(fragment.requireActivity(), TopicAOrBWriteActivity::class.java)
                // startActivity runs only inside let, so without a topic nothing opens.
                toDetail?.topicAorB?.let {
                    intent.putExtra("type", "2")
                    intent.putExtra("data", it)
                    intent.putExtra("unitId", it.unitId)
                    intent.putExtra("isHot", false)
                    fragment.startActivity(intent)
                }
            }
        }


    }

    override fun deleteClick(contentId: Long) {
        // The dialog's listener deletes the constructor's topic; contentId is not used.
        CenterContentDeleteDialogFragment.newInstance(
            TopicDeleteClickListener(fragment, topic)
        ).also {
            it.show(fragment.parentFragmentManager, "content_delete")
        }
    }

    override fun shareClick(contentId: Long) {
        // ShareUrlCallback passes the returned url, or an empty string, to fragment.onShare.
        fragment.presenter.shareUrl(fragment.unitId, 200, contentId, ShareUrlCallback(fragment))
    }

    override fun coverClick(contentId: Long) {}
}

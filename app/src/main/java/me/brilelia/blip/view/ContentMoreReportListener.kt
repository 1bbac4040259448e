/*
 * Handles the more-menu actions on another user's collection in the search timeline. reportClick
 * and userReportClick share one block check on the BlockData stored in Hawk: reason
 * accumulation_report opens a non-cancelable user report dialog, and other limitations open the
 * block dialog with the fragment as listener unless this start time is already saved for the user,
 * when a toast is shown. Only with no limitation do they open ReportActivity or ReportUserActivity
 * for the collection. Follow and share go through the fragment's presenter, and blocking opens a
 * confirm dialog.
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
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.blockDataCheck

class ContentMoreReportListener(
    private val fragment: SearchTimeLineFragment,
    private val profile: Profile,
    private val collectionsData: CollectionsData
) : ContentMoreReportDialogFragment.MoreClickListener {
    override fun reportClick(contentId: Long) {
        // Hawk returns BlockData(null) when nothing is saved, so a null limitation or reason falls
        // to the else branch.
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            when (blockData.limitation?.reason ?: "") {
                "accumulation_report" -> {
                    CenterUserReportDialogFragment.newInstance(profile.userId).also {
                        it.isCancelable = false
                    }.show(fragment.parentFragmentManager, "user_report")
                }
                else -> {
                    val timer: String = Hawk.get("blockStartTime" + profile.userId, "")
                    // The dialog opens only when the saved per-user start time differs; with
                    // nothing saved and a null startTime both sides are empty and only the toast
                    // appears.
                    if (timer != (blockData.limitation?.startTime ?: "")) {
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, fragment).also {
                            it.isCancelable = false
                        }.show(fragment.parentFragmentManager, "user_block")
                    } else {
                        fragment.onToastCustom(fragment.getString(R.string.str_user_block_toast))
                    }
                }
            }
        } else {
            val intent = Intent(fragment.mContext, ReportActivity::class.java)
            // The report targets the constructor's collection id, not contentId.
            intent.putExtra("id", collectionsData.collectionId)
            intent.putExtra("type", "collection")
            intent.putExtra("unitId", fragment.unitId)
            fragment.startActivity(intent)
        }

    }

    override fun shareClick(contentId: Long) {
        // Uses 100 where the topic listener uses 200; ShareDataCallback hands the url, or an empty
        // string, to fragment.onShare.
        fragment.presenter.shareUrl(fragment.unitId, 100, contentId, ShareDataCallback(fragment))
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        // The presenter gets the pre-click state first; isUserFollowing true means this click
        // unfollows, false means it follows.
        fragment.presenter.setTotalContentFollow(isUserFollowing, author.userId)
        if (!isUserFollowing) {
            fragment.presenter.follow(fragment.unitId, author.userId)
        } else {
            fragment.presenter.unFollow(fragment.unitId, author.userId)
        }
    }

    override fun userReportClick(contentId: Long) {
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            when (blockData.limitation?.reason ?: "") {
                "accumulation_report" -> {
                    CenterUserReportDialogFragment.newInstance(profile.userId).also {
                        it.isCancelable = false
                    }.show(fragment.parentFragmentManager, "user_report")
                }
                else -> {
                    val timer: String = Hawk.get("blockStartTime" + profile.userId, "")
                    if (timer != (blockData.limitation?.startTime ?: "")) {
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, fragment).also {
                            it.isCancelable = false
                        }.show(fragment.parentFragmentManager, "user_block")
                    } else {
                        fragment.onToastCustom(fragment.getString(R.string.str_user_block_toast))
                    }
                }
            }
        } else {
            val intent = Intent(fragment.mContext, ReportUserActivity::class.java)
            intent.putExtra("id", collectionsData.collectionId)
            intent.putExtra("type", "collection")
            // Author id and nickname fall back to empty strings when the collection has no author.
            intent.putExtra("userId", collectionsData.author?.userId ?: "")
            intent.putExtra("nickname", collectionsData.author?.nicknameLtr ?: "")
            intent.putExtra("unitId", fragment.unitId)
            fragment.startActivity(intent)
        }
    }

    override fun userBlockClick(author: Profile) {
        // Shows the collection author's nickname, or an empty string, and reports the choice back
        // to the fragment.
        CenterUserBlockConfirmDialogFragment.newInstance(
            collectionsData.author?.nicknameLtr ?: "", fragment).run {
            this
        }.show(fragment.parentFragmentManager, "user_report")
    }
}

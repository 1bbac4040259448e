package me.brilelia.blip.view

import android.content.Intent
import androidx.core.os.bundleOf
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityFanlogDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.FanLogDetailImageClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.FanLogDetailPresenter
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.setFirebaseAnalyticsByHashtagPressed
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

class FanLogDetailActivity :
    BaseActivityV2<ActivityFanlogDetailBinding>(),
    FanLogDetailContract.View,
    FanLogRecommendClickListener,
    FanLogDetailImageClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    TextViewClickMovementHashtag.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener {

    /**
     * isHot and unitId are forwarded to each screen launched from here, so those screens keep the
     * same context.
     */
    private var isHot = false
    private var fanLogId = 0L
    private lateinit var data: FanLogData
    private var unitId = 0

    private lateinit var profile: Profile

    private lateinit var presenter: FanLogDetailPresenter

    override fun modifyClick(contentId: Long) {
        // Falls back to BlockData(null) when nothing is stored under "blockData".
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockData.blockDataCheck()) {
            // A null reason becomes "", so it falls through to the start-time comparison instead
            // of the report-accumulation dialog.
            if (blockData.limitation?.reason.orEmpty() == "accumulation_report") {
                // Both block dialogs are non-cancelable, so the user must answer them through
                // their buttons.
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    isCancelable = false
                }.show(supportFragmentManager, "user_report")
            } else {
                val hawkTime = Hawk.get<String>("blockStartTime${profile.userId}", "")
                // The full block dialog appears only while the start time stored under this user's
                // key differs from the current limitation's start time. Once they match, only a
                // toast is shown. An absent value on either side reads as "".
                if (hawkTime != blockData.limitation?.startTime.orEmpty()) {
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                        isCancelable = false
                    }.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            // Reads the lateinit data, so this throws if the fan log has not been assigned yet.
            Intent(this, FanLogWriteActivity::class.java).run {
                putExtra("type", "2")
                putExtra("data", data)
                putExtra("where", "fanLogDetail")
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
                startActivity(this)
            }
        }
    }

    /**
     * Only asks for confirmation; the delete request is sent from confirmClick.
     */
    override fun deleteClick(contentId: Long) {
        CenterContentDeleteDialogFragment.newInstance(this).show(supportFragmentManager, "content_delete")
    }

    override fun reportClick(contentId: Long) {
        // Every branch, including the block notices, is skipped unless onActionCheck() returns 4.
        if (onActionCheck() == 4) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockData.blockDataCheck()) {
                if (blockData.limitation?.reason.orEmpty() == "accumulation_report") {
                    CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                        isCancelable = false
                    }.show(supportFragmentManager, "user_report")
                } else {
                    val hawkTime = Hawk.get<String>("blockStartTime${profile.userId}", "")
                    if (hawkTime != blockData.limitation?.startTime.orEmpty()) {
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                            .apply {
                                isCancelable = false
                            }.show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                Intent(this, ReportActivity::class.java).run {
                    putExtra("id", data.id)
                    putExtra("type", "fanLog")
                    putExtra("unitId", unitId)
                    startActivity(this)
                }
            }
        }
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        // Short-circuit order matters. isBlockPeriod shows dialogs as a side effect, so it runs
        // only after onActionCheck() returns 4.
        if (onActionCheck() == 4 && !isBlockPeriod()) {
            if (isUserFollowing) {
                presenter.unFollow(unitId = unitId, userId = author.userId)
            } else {
                presenter.follow(unitId = unitId, userId = author.userId)
                // Recommend is sent only on a new follow, never on unfollow.
                presenter.recommend(unitId, author.userId, contentId)
            }
            // The button flips immediately, before the presenter reports back, so it shows the
            // requested state rather than a confirmed one.
            binding.tvFollow.isSelected = isUserFollowing.not()
            binding.tvFollow.text =
                if (isUserFollowing.not()) getString(R.string.str_regit_artist_following) else getString(
                    R.string.str_regit_artist_follow
                )
        }
    }

    // Shows the matching block notice when the user is restricted and returns whether they are
    private fun isBlockPeriod(): Boolean {
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockData.blockDataCheck()) {
            if (blockData.limitation?.reason.orEmpty() == "accumulation_report") {
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    isCancelable = false
                }.show(supportFragmentManager, "user_report")
            } else {
                val hawkTime = Hawk.get("blockStartTime${profile.userId}", "")
                if (hawkTime != blockData.limitation?.startTime.orEmpty()) {
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                        isCancelable = false
                    }.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
            // Returns true for any active restriction, whichever notice was shown, so callers stop
            // the action in every blocked case.
            return true
        }
        return false
    }

    override fun userReportClick(contentId: Long) {
        if (onActionCheck() == 4) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockData.blockDataCheck()) {
                if (blockData.limitation?.reason.orEmpty() == "accumulation_report") {
                    CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                        isCancelable = false
                    }.show(supportFragmentManager, "user_report")
                } else {
                    val hawkTime = Hawk.get("blockStartTime${profile.userId}", "")
                    if (hawkTime != blockData.limitation?.startTime.orEmpty()) {
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                            .apply {
                                isCancelable = false
                            }.show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                Intent(this, ReportUserActivity::class.java).run {
                    putExtra("id", data.id)
                    putExtra("type", "fanLog")
                    // Missing author fields are sent as "", so the extras are never null.
                    putExtra("userId", data.author?.userId.orEmpty())
                    putExtra("nickname", data.author?.nicknameLtr.orEmpty())
                    putExtra("unitId", unitId)
                    startActivity(this)
                }
            }
        }
    }

    override fun userBlockClick(author: Profile) {
        if (onActionCheck() == 4) {
            CenterUserBlockConfirmDialogFragment.newInstance(data.author?.nicknameLtr.orEmpty(), this).show(supportFragmentManager, "user_report")
        }
    }

    override fun confirmClick(contentId: Long) {
        // Deletes the fan log held in fanLogId.
        presenter.delete(unitId, fanLogId)
    }

    fun profileItemClick(author: Profile, where: String = "") {
        if (onActionCheck() == 4) {
            // Official authors open NoticeActivity and blocked authors only get a toast; only the
            // rest reach FanLogContainActivity.
            if (author.isOfficial == true) {
                startActivity(Intent(this, NoticeActivity::class.java))
            } else if (author.isBlocked == true) {
                onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            } else {
                bundleOf(
                    "userId" to author.userId,
                    "where" to "fanLogDetail",
                    "unitId" to unitId,
                    "isHot" to isHot
                ).run {
                    // The values travel as one nested Bundle under "data", not as separate extras,
                    // so the receiver must unwrap that bundle.
                    Intent(this@FanLogDetailActivity, FanLogContainActivity::class.java).putExtra(
                        "data",
                        this
                    ).run {
                        startActivity(this)
                    }
                }
            }
        }
    }

    fun onLinkClicked(
        linkText: String?,
        linkType: TextViewClickMovementHashtag.LinkType?,
        isMoveLink: Boolean
    ) {
        if (isMoveLink) {
            if (onActionCheck() == 4) {
                // A null or empty link text or a null type does nothing. Link types other than
                // WEB_URL and HASHTAG are also ignored.
                if (!linkText.isNullOrEmpty() && linkType != null) {
                    if (linkType == TextViewClickMovementHashtag.LinkType.WEB_URL) {
                        Intent(this, InWebActivity::class.java).run {
                            putExtra("url", linkText)
                            startActivity(this)
                        }
                    } else if (linkType == TextViewClickMovementHashtag.LinkType.HASHTAG) {
                        Intent(this, SearchActivity::class.java).run {
                            putExtra("namespace", 700)
                            putExtra("keyword", linkText)
                            putExtra("unitId", unitId)
                            putExtra("isHot", isHot)
                            startActivity(this)
                            // The analytics event is logged after the search screen is started,
                            // and only for hashtag taps.
                            setFirebaseAnalyticsByHashtagPressed(linkText, "fanLog")
                        }
                    }
                }
            }
        } else {
            // A tap that is not a link is forwarded to clMain, so it behaves like a tap on the
            // surrounding layout.
            binding.clMain.performClick()
        }
    }
}

package me.brilelia.blip.view

import android.content.Intent
import androidx.core.os.bundleOf
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityTopicTalkDetailBinding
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
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicTalkDetailClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.presenter.TopicTalkDetailPresenter
import me.brilelia.blip.presenter.contract.TopicTalkDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

class TopicTalkDetailActivity : BaseActivityV2<ActivityTopicTalkDetailBinding>(),
    TopicTalkDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    ContentHeaderClickListener,
    TopicTalkDetailClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener ,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener ,
    TextViewClickMovement.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    MarkArchiveClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private lateinit var presenter : TopicTalkDetailPresenter
    private lateinit var profile : Profile
    private var imageUrl : String = ""
    private var topicId : Long = 0
    private var shareUrl : String = ""
    private var unitId : Int = 0
    /**
     * This is sent as "contentSubType" when reporting the topic or its author.
     */
    private var dataType : Int = 21
    private lateinit var data: TopicTalk
    private var topicTalkType : String = ""



    private lateinit var mediaList: ArrayList<Media>

    override fun reportClick( contentId: Long) {
        //블럭
        if (onActionCheck() == 4) {
            // With nothing stored, this falls back to BlockData(null). blockDataCheck decides
            // whether the user is currently limited, and a limited user never reaches the report
            // screen.
            val blockData: BlockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                // A null reason compares as "", so only an explicit "accumulation_report" reason
                // opens the report-limit dialog.
                if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                    CenterUserReportDialogFragment.newInstance(profile.userId)
                            .apply { isCancelable = false }
                            .show(supportFragmentManager, "user_report")
                } else {
                    // The full block dialog appears only when the start time stored under this
                    // user's key differs from the current limitation's start time. When they
                    // match, the user gets just a toast.
                    val previousBlockTime: String =
                        Hawk.get("blockStartTime" + profile.userId, "")
                    val limitationStartTime = blockData.limitation?.startTime ?: ""
                    if (previousBlockTime != limitationStartTime) {
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                                .apply { isCancelable = false }
                                .show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                startActivity(Intent(this, ReportActivity::class.java).apply {
                    // This is the topic id of the loaded data, not the contentId argument, which
                    // is ignored here.
                    putExtra("id", data.topicId)
                    putExtra("type", "topic")
                    putExtra("contentSubType", dataType)
                    putExtra("topicTalkType", topicTalkType)
                    // The unit id travels with every navigation from this screen.
                    putExtra("unitId", unitId) //chosen unit id extra에 추가
                })
            }
        }
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId : Long) {
        if (onActionCheck() == 4) {
            val blockData: BlockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                // The same block gate as reportClick applies, so a limited user cannot follow or
                // unfollow.
                if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                    CenterUserReportDialogFragment.newInstance(profile.userId)
                            .apply { isCancelable = false }
                            .show(supportFragmentManager, "user_report")
                } else {
                    val previousBlockTime: String =
                        Hawk.get("blockStartTime" + profile.userId, "")
                    val limitationStartTime = blockData.limitation?.startTime ?: ""
                    if (previousBlockTime != limitationStartTime) {
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                                .apply { isCancelable = false }
                                .show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
            // The current following state selects the opposite action: following leads to
            // unfollow, otherwise follow.
            if (isUserFollowing){
                presenter.unFollow(unitId, author.userId) //unfollow function
            } else {
                presenter.follow(unitId, author.userId) //follow function
            }
            }
        }
    }

    override fun userReportClick( contentId: Long) {
        if (onActionCheck() == 4) {
            val blockData: BlockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                    CenterUserReportDialogFragment.newInstance(profile.userId)
                            .apply { isCancelable = false }
                            .show(supportFragmentManager, "user_report")
                } else {
                    val previousBlockTime: String =
                        Hawk.get("blockStartTime" + profile.userId, "")
                    val limitationStartTime = blockData.limitation?.startTime ?: ""
                    if (previousBlockTime != limitationStartTime) {
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                                .apply { isCancelable = false }
                                .show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                startActivity(Intent(this, ReportUserActivity::class.java).apply {
                    // The reported user is taken from data.author, not from the clicked item. A
                    // missing author sends an empty userId and nickname.
                    putExtra("id", data.topicId)
                    putExtra("type", "topic")
                    putExtra("userId", data.author?.userId ?: "")
                    putExtra("nickname", data.author?.nicknameLtr ?: "")
                    putExtra("contentSubType", dataType)
                    putExtra("topicTalkType", topicTalkType)
                    putExtra("unitId", unitId) //chosen unit id extra에 추가
                })
            }
        }
    }

    override fun userBlockClick( author: Profile) {
        if (onActionCheck() == 4) {
            // The nickname comes from data.author, not the author argument. This dialog shares the
            // "user_report" tag with the report-limit dialog.
            CenterUserBlockConfirmDialogFragment.newInstance(data.author?.nicknameLtr ?: "", this)
                    .show(supportFragmentManager, "user_report")
        }
    }

    override fun confirmClick( contentId: Long) {
        // The contentId argument is ignored, and the topic held by this screen is always the one
        // deleted.
        presenter.delete(unitId, topicId)
    }

    override fun profileItemClick(author: Profile) {
        if (onActionCheck() == 4) {
            // Official authors always open the notice screen, before any block check.
            if (author.isOfficial == true) {
                startActivity(Intent(this, NoticeActivity::class.java))
            } else {
                // Only an explicit true blocks navigation, so a null isBlocked is treated as not
                // blocked.
                if (author.isBlocked != true) {
                    val intent = Intent(this, FanLogContainActivity::class.java)
                    intent.putExtra(
                        "data", bundleOf(
                            "userProfile" to author,
                            "where" to "topicDetail",
                            "unitId" to unitId
                        )
                    )
                    startActivity(intent)
                } else {
                    onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                }
            }
        }
    }

    override fun detailItemClick(position: Int) {
        // Positions at or past the end of mediaList are ignored.
        if (mediaList.size > position) {
            val intent = Intent(this, TopicTalkImageAllActivity::class.java)
            intent.putExtra("mediaList", mediaList)
            // type "1" only when the third item is picked from a list that does not hold exactly three
            intent.putExtra("type", if (position == 2) { if (mediaList.size == 3) { "2" } else { "1" } } else { "2" })
            intent.putExtra("position", position)
            intent.putExtra("contentType", "topicMediaDetail")
            intent.putExtra("shareUrl", shareUrl)
            intent.putExtra("contentId", data.topicId)
            intent.putExtra("topicTalkType", topicTalkType)
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    override fun detailItemLongClick(position: Int) {
        if (mediaList.size > position) {
            val image = mediaList[position].image
            Dlog.e("image: $image")
            image?.apply {
                // A non-empty path takes priority. Otherwise the URL is built from the
                // url_image_file prefix plus fileId. With neither, no dialog is shown.
                if (!path.isNullOrEmpty()) {
                    imageUrl = path!!
                    onImageSaveDialog()
                } else if (fileId != null) {
                    imageUrl = getString(R.string.url_image_file) + fileId
                    onImageSaveDialog()
                }
            }
        }
    }

    override fun detailItemLink(linkText: String?, linkType: TextViewClickMovement.LinkType?) {
        // Only web URLs open the in-app browser. Other link types and null text are ignored.
        if (linkType == TextViewClickMovement.LinkType.WEB_URL && linkText != null) {
            startActivity(Intent(this, InWebActivity::class.java).apply {
                putExtra("url", linkText)
            })
        }
    }

    override fun commentItemClick(commentId: Long) {
        // The commentId is not used, and every comment tap opens the write screen.
        startComment("write")
    }

}

package me.brilelia.blip.view

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.databinding.ActivityTopicAorbDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.TopicAOrBDetailPresenter
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment

class TopicAOrBDetailActivity : BaseActivityV2<ActivityTopicAorbDetailBinding>(), TopicAOrBDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener,
    CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener, MarkArchiveClickListener,
    CollectionImageFullClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener, InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private lateinit var data: TopicAOrB
    private lateinit var profile: Profile
    private lateinit var commentAdapter: CommentAdapter

    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentList: ArrayList<Comments>

    private lateinit var presenter: TopicAOrBDetailPresenter
    private var topicId: Long = 0L

    private lateinit var req: TopicAOrBReq

    private var unitId: Int = 0
    private var dataType: Int = 10
    private var isHot: Boolean = false

    override fun commentItemMoreClick(commentId: Long) {
        // commentIdList and commentList are kept index-aligned. An id that is not among the
        // top-level comments gives -1 and the click is ignored.
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")

            // The children of this comment are only partly loaded (childCount above
            // commentList.size), or endPosition is -1, which the toggle below sets. In both cases
            // a fetch or a reveal may be needed before toggling.
            if (data.childCount > data.commentList.size || data.endPosition == -1) {
                // After the first fetch, an empty nextPath means no page is left. With endPosition
                // not -1, the click drops to the plain show/hide toggle below.
                if (!(data.isFirstCall && data.nextPath.isNullOrEmpty() && data.endPosition != -1)) {
                    // Some children are loaded, more exist on the server, and endPosition is set.
                    // For example, childCount 5 with 2 loaded fetches the first page, and later
                    // clicks follow nextPath.
                    if (data.commentList.size > 0 && data.childCount > data.commentList.size && data.endPosition != -1) {
                        if (data.isFirstCall) {
                            if (data.nextPath?.isNotEmpty() == true) {
                                presenter.commentsChildrenLoadMore(data.nextPath!!, commentId)
                            }
                        }
                        else {
                            // isFirstCall is set before the request so that a second click pages
                            // through nextPath instead of repeating the first fetch.
                            data.isFirstCall = true
                            presenter.commentsChildren(unitId, topicId, commentId)
                        }

                        data.isMoreVisible = true
                    }
                    else if (data.endPosition == -1) {
                        if (data.isFirstCall) {
                            data.endPosition = data.commentList.size
                            commentAdapter.notifyItemChanged(position)
                        }
                        else {
                            data.isFirstCall = true
                            presenter.commentsChildren(unitId, topicId, commentId)
                        }

                        data.isMoreVisible = true
                    }
                    else {
                        // No children are loaded yet but childCount is above zero, so the first
                        // click fetches. After that, endPosition is set to whatever has arrived.
                        if (data.isFirstCall) {
                            data.endPosition = data.commentList.size
                            commentAdapter.notifyItemChanged(position)
                        }
                        else {
                            data.isFirstCall = true
                            presenter.commentsChildren(unitId, topicId, commentId)
                        }
                    }
                    // Returning here skips the toggle, so one click never both fetches and
                    // collapses.
                    return
                }
            }

            // Plain toggle: hiding sets endPosition to -1 and showing sets it to the loaded count.
            // Each call flips isMoreVisible.
            if (data.isMoreVisible) {
                data.endPosition = -1
                data.isMoreVisible = false
                commentAdapter.notifyItemChanged(position)
            }
            else {
                data.isMoreVisible = true
                data.endPosition = data.commentList.size
                commentAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun commentItemWriteClick(commentId: Long) {
        // The reply screen opens only when onActionCheck returns 4. Any other value does nothing
        // here.
        if (onActionCheck() == 4) {
            val intent = Intent(this, CommentDetailActivity::class.java)
            intent.putExtra("contentId", topicId)
            intent.putExtra("type", "topic")
            // data is lateinit, so this throws if the topic has not been assigned yet.
            intent.putExtra("commentCount", data.commentCount)
            intent.putExtra("mode", "reply")
            intent.putExtra("replyCommentId", commentId)
            intent.putExtra("contentSubType", dataType)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            commentDetailActivityLauncher.launch(intent)
        }
    }

    override fun commentItemChildrenWriteClick(commentId: Long, parentId: Long) {
        if (onActionCheck() == 4) {
            val intent = Intent(this, CommentDetailActivity::class.java)
            intent.putExtra("contentId", topicId)
            intent.putExtra("type", "topic")
            intent.putExtra("commentCount", data.commentCount)
            intent.putExtra("mode", "reply")
            intent.putExtra("replyParentId", parentId)
            intent.putExtra("replyCommentId", commentId)
            intent.putExtra("contentSubType", dataType)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            commentDetailActivityLauncher.launch(intent)
        }
    }

    override fun commentItemLongClick(commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")

            // Comments from blocked authors and reported comments get no menu on long press.
            if (data.author?.isBlocked == true || data.isReport) {
                // pass
            }
            else {
                if (data.author?.userId == profile.userId) {
                    // 0L is sent as the parent id for top-level comments, where the child handler
                    // sends the real parentId.
                    val dialog = CommentMoreModifyDialogFragment.newInstance(commentId, 0L, this)
                    dialog.show(supportFragmentManager, "comment_modify")
                }
                else {
                    val dialog = CommentMoreReportDialogFragment.newInstance(commentId, 0L, this)
                    dialog.show(supportFragmentManager, "comment_report")
                }
            }
        }
    }

    override fun commentItemChildrenLongClick(commentId: Long, parentId: Long) {
        // A child is found by its parent's position in the top-level list, then by its own
        // position in the parent's commentIdList.
        val position = commentIdList.indexOf(parentId)
        if (position != -1) {
            val parentData = commentList[position]
            Dlog.e("parentData: $parentData")

            val childPosition = parentData.commentIdList.indexOf(commentId)
            if (childPosition != -1) {
                val data = parentData.commentList[childPosition]
                Dlog.e("data: $data")

                if (data.author?.isBlocked == true || data.isReport) {
                    // pass
                }
                else {
                    if (data.author?.userId == profile.userId) {
                        val dialog = CommentMoreModifyDialogFragment.newInstance(commentId, parentId, this)
                        dialog.show(supportFragmentManager, "comment_modify")
                    }
                    else {
                        val dialog = CommentMoreReportDialogFragment.newInstance(commentId, parentId, this)
                        dialog.show(supportFragmentManager, "comment_report")
                    }
                }
            }
        }
    }

    override fun commentItemLink(linkText: String?, linkType: TextViewClickMovementComment.LinkType?) {
        linkType?.let {
            if (it == TextViewClickMovementComment.LinkType.WEB_URL) {
                linkText?.let { url ->
                    val intent = Intent(this, InWebActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)
                } ?: run {
                    startComment("write")
                }
            }
            else {
                startComment("write")
            }
        } ?: run {
            startComment("write")
        }
    }

    override fun commentItemProfileClick(commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")

            data.author?.let { profileItemClick(it) }
        }
    }

    override fun commentItemChildrenProfileClick(commentId: Long, parentId: Long) {
        val position = commentIdList.indexOf(parentId)
        if (position != -1) {
            val parentData = commentList[position]
            Dlog.e("parentData: $parentData")

            val childPosition = parentData.commentIdList.indexOf(commentId)
            if (childPosition != -1) {
                val data = parentData.commentList[childPosition]
                Dlog.e("data: $data")

                data.author?.let { profileItemClick(it) }
            }
        }
    }

    override fun commentItemChildrenTaggedProfileClick(commentId: Long, parentId: Long) {
        val position = commentIdList.indexOf(parentId)
        if (position != -1) {
            val parentData = commentList[position]
            Dlog.e("parentData: $parentData")

            val childPosition = parentData.commentIdList.indexOf(commentId)
            if (childPosition != -1) {
                val data = parentData.commentList[childPosition]
                Dlog.e("data: $data")

                data.taggedUser?.let { profileItemClick(it) }
            }
        }
    }

    override fun commentEmptyItemClick() {
        startComment("focus")
    }

    override fun commentItemTranslateClick(commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")

            // The event is logged before isTranslate changes, so buttonType names the action
            // taken: "original" when switching back.
            setFirebaseAnalyticsByTranslateButtonPressed(data.commentId, buttonType = if (data.isTranslate) "original" else "translate", contentType = "comment")

            if (data.isTranslate) {
                data.isTranslate = false
                commentAdapter.notifyItemChanged(position)
            }
            else {
                // A cached translation is reused only if it succeeded and used the current target
                // language. The language falls back to "en" when none is stored in Hawk.
                if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                    data.isTranslate = true
                    commentAdapter.notifyItemChanged(position)
                }
                else {
                    val req = TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())

                    // A null or empty message adds no text, and then no request is sent.
                    if (data.message?.isNotEmpty() == true) {
                        req.texts.add(TranslationText(commentId, data.message ?: ""))
                    }

                    if (req.texts.size > 0) {
                        presenter.contentTranslate(201, req)
                    }
                }
            }
        }
    }

    /**
     * This is registered as a field initializer because AndroidX requires registration before the
     * activity is started. The callback is empty, so results from CommentDetailActivity are
     * ignored here.
     */
    private val commentDetailActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

}

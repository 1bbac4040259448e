package me.brilelia.blip.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TopicTalkDetailMainAdapter
import me.brilelia.blip.databinding.ActivityTopicTalkDetailBinding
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
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicTalkDetailClickListener
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.TopicTalkDetailPresenter
import me.brilelia.blip.presenter.contract.TopicTalkDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment

// Comment-item click handlers of the topic talk detail screen (long press menus,
// profile taps, links, translation and copying).
class TopicTalkDetailActivity : BaseActivityV2<ActivityTopicTalkDetailBinding>(),
    TopicTalkDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    ContentHeaderClickListener,
    TopicTalkDetailClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    TextViewClickMovement.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    MarkArchiveClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    /**
     * Presenter and screen state are lateinit, so every handler below assumes they were set before
     * any comment row can be clicked.
     */
    private lateinit var presenter: TopicTalkDetailPresenter
    private lateinit var profile: Profile

    /**
     * Parallel to commentList: the position of an id here is the position of its comment there,
     * and each parent comment keeps the same pairing for its replies.
     */
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentList: ArrayList<Comments>

    private lateinit var topicTalkDetailMainAdapter: TopicTalkDetailMainAdapter

    /**
     * A reply is found in two steps, parent by parentId and then the reply inside it; if either id
     * is missing, the press does nothing.
     */
    override fun commentItemChildrenLongClick(commentId: Long, parentId: Long) {
        var index = commentIdList.indexOf(parentId)
        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")

            index = parentData.commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = parentData.commentList[index]
                Dlog.e("data: $data")
                // A null isBlocked counts as not blocked. Blocked or reported replies get no menu
                // at all.
                if (data.author?.isBlocked != true && !data.isReport) {
                    // Own replies get the modify menu, all others the report menu. A null author
                    // gives a null id here, so it only matches if profile.userId is null too.
                    if (data.author?.userId == profile.userId) {
                        val fragment = CommentMoreModifyDialogFragment.newInstance(
                            commentId, parentId, this@TopicTalkDetailActivity
                        )
                        fragment.show(supportFragmentManager, "comment_modify")
                    } else {
                        val fragment = CommentMoreReportDialogFragment.newInstance(
                            commentId, parentId,
                            this@TopicTalkDetailActivity
                        )
                        fragment.show(supportFragmentManager, "comment_report")
                    }
                }
            }
        }
    }

    /**
     * Only a web URL with non-null text opens the in-app browser. Every other case, including a
     * null type or null text, opens the comment writer instead.
     */
    override fun commentItemLink(
        linkText: String?,
        linkType: TextViewClickMovementComment.LinkType?
    ) {
        if (linkType != null) {
            when (linkType) {
                TextViewClickMovementComment.LinkType.WEB_URL -> {
                    linkText?.let {
                        val intent = Intent(this, InWebActivity::class.java)
                        intent.putExtra("url", it)
                        startActivity(intent)
                    } ?: run {
                        startComment("write")
                    }
                }
                else -> {
                    startComment("write")
                }
            }
        } else {
            startComment("write")
        }
    }

    override fun commentItemMoreClick() {
        startComment("write")
    }

    override fun commentItemProfileClick(commentId: Long) {
        val index = commentIdList.indexOf(commentId)
        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")
            data.author?.let {
                profileItemClick(it)
            }
        }
    }

    override fun commentItemChildrenProfileClick(commentId: Long, parentId: Long) {
        val index = commentIdList.indexOf(parentId)
        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")

            val childInx = parentData.commentIdList.indexOf(commentId)
            if (childInx != -1) {
                val data = parentData.commentList[childInx]
                Dlog.e("data: $data")
                data.author?.let {
                    profileItemClick(it)
                }
            }
        }
    }

    /**
     * Same lookup as the reply profile tap, but it opens the tagged user, and does nothing when no
     * user is tagged.
     */
    override fun commentItemChildrenTaggedProfileClick(commentId: Long, parentId: Long) {
        val index = commentIdList.indexOf(parentId)
        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")

            val childInx = parentData.commentIdList.indexOf(commentId)
            if (childInx != -1) {
                val data = parentData.commentList[childInx]
                Dlog.e("data: $data")
                data.taggedUser?.let {
                    profileItemClick(it)
                }
            }
        }
    }

    /**
     * "focus" is passed here, while link and more taps pass "write".
     */
    override fun commentEmptyItemClick() {
        startComment("focus")
    }

    override fun commentItemTranslateClick(commentId: Long) {
        val index = commentIdList.indexOf(commentId)
        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")
            // This is logged before the flag flips, so the label names the action being taken:
            // "original" when a shown translation is switched off.
            setFirebaseAnalyticsByTranslateButtonPressed(
                data.commentId,
                0,
                if (data.isTranslate) "original" else "translate",
                "comment",
                0
            )
            if (data.isTranslate) {
                data.isTranslate = false
                topicTalkDetailMainAdapter.onNotifyCommentItemChange(index)
            } else {
                // A stored translation is reused only if it succeeded and was made for the
                // language currently saved under "translateLangCode" (default "en"). Changing that
                // setting forces a new request.
                if (data.isTranslateSuccess && data.translateCode == Hawk.get(
                        "translateLangCode",
                        "en"
                    )
                ) {
                    data.isTranslate = true
                    topicTalkDetailMainAdapter.onNotifyCommentItemChange(index)
                } else {
                    val translationReq = TranslationReq(
                        Hawk.get("translateLangCode", "en"),
                        arrayListOf()
                    )
                    // A null or empty message adds no text, and the empty request below is then
                    // never sent.
                    val message = data.message ?: ""
                    if (message.isNotEmpty()) {
                        translationReq.texts.add(
                            TranslationText(
                                commentId,
                                message
                            )
                        )
                    }
                    if (translationReq.texts.isNotEmpty()) {
                        presenter.contentTranslate(201, translationReq)
                    }
                }
            }
        }
    }

    /**
     * Same flow as commentItemTranslateClick, but for a reply. The presenter also gets parentId,
     * and the adapter is told about the parent's row index.
     */
    override fun commentItemChildrenTranslateClick(commentId: Long, parentId: Long) {
        val index = commentIdList.indexOf(parentId)
        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")

            val childInx = parentData.commentIdList.indexOf(commentId)
            if (childInx != -1) {
                val data = parentData.commentList[childInx]

                setFirebaseAnalyticsByTranslateButtonPressed(
                    data.commentId,
                    0,
                    if (data.isTranslate) "original" else "translate",
                    "comment",
                    0
                )
                if (data.isTranslate) {
                    data.isTranslate = false
                    // Index is the parent's position in commentList, not childInx.
                    topicTalkDetailMainAdapter.onNotifyCommentItemChange(index)
                } else {
                    if (data.isTranslateSuccess && data.translateCode == Hawk.get(
                            "translateLangCode",
                            "en"
                        )
                    ) {
                        data.isTranslate = true
                        topicTalkDetailMainAdapter.onNotifyCommentItemChange(index)
                    } else {

                        val translationReq = TranslationReq(
                            Hawk.get("translateLangCode", "en"),
                            arrayListOf()
                        )
                        val message = data.message ?: ""
                        if (message.isNotEmpty()) {
                            translationReq.texts.add(
                                TranslationText(
                                    commentId,
                                    message
                                )
                            )
                        }
                        if (translationReq.texts.isNotEmpty()) {
                            presenter.contentTranslate(201, translationReq, parentId)
                        }
                    }
                }
            }
        }
    }

    override fun copyClick(commentId: Long, parentId: Long) {
        // A parentId of 0 marks a top-level comment; any other value means commentId is a reply
        // under that parent.
        if (parentId == 0L) {
            val index = commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = commentList[index]
                Dlog.e("data: $data")

                val clipboardManager =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // data.message is passed as is, so a null message still puts a clip and shows the
                // copied toast.
                val clipData = ClipData.newPlainText("copy", data.message)
                clipboardManager.setPrimaryClip(clipData)

                onToastCustom(getString(R.string.str_common_copy_message))
            }
        } else {
            val index = commentIdList.indexOf(parentId)
            if (index != -1) {
                val parentData = commentList[index]
                Dlog.e("parentData: $parentData")

                val childInx = parentData.commentIdList.indexOf(commentId)
                if (childInx != -1) {
                    val data = parentData.commentList[childInx]
                    Dlog.e("data: $data")
                    val clipboardManager =
                        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("copy", data.message)
                    clipboardManager.setPrimaryClip(clipData)

                    onToastCustom(getString(R.string.str_common_copy_message))
                }
            }
        }
    }
}

package me.brilelia.blip.view

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentDetailAdapter
import me.brilelia.blip.databinding.FragmentFanlogBottomCommentBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CommentFilterDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.CommentFilterClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.SelectionEditTextListener
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.CommentBottomPresenter
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment

// Fragment that handles comment list interactions: long clicks, profile and link taps,
// and translation toggles for top-level and child comments.
class FanLogBottomCommentFragment: BaseFragmentV2<FragmentFanlogBottomCommentBinding>()
, CommentBottomContract.View
, SwipeRefreshLayout.OnRefreshListener
, CommentFilterClickListener
, CommentFilterDialogFragment.FilterClickListener
, CommentClickListener
, CommentMoreReportDialogFragment.MoreClickListener
, CommentMoreModifyDialogFragment.MoreClickListener
, CenterCommentDeleteDialogFragment.DeleteCommentClickListener
, CommentTagClickListener
, SelectionEditTextListener
, CenterUserBlockDialogFragment.UserBlockClickListener {
    private var isHot: Boolean = false
    private var unitId: Int = 0
    private var contentCommentType: Int = 0
    private lateinit var profile: Profile

    internal lateinit var presenter: CommentBottomPresenter
    private lateinit var commentDetailAdapter: CommentDetailAdapter

    // commentList and commentIdList must stay parallel: the id at position i belongs to the
    // comment at position i, and every lookup here depends on that.
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentIdList: ArrayList<Long>

    override fun commentItemLongClick(commentId: Long) {
        val index = commentIdList.indexOf(commentId)

        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")

            // Blocked authors and reported comments get no menu at all.
            if (data.author?.isBlocked == true
                    || data.isReport) {
            } else {
                // The author gets the modify menu and anyone else gets the report menu. parentId 0
                // marks a top-level comment.
                if (data.author?.userId == profile.userId) {
                    val commentMoreModifyDialogFragment = CommentMoreModifyDialogFragment.newInstance(commentId = commentId, parentId = 0, this)
                    commentMoreModifyDialogFragment.show(parentFragmentManager, "comment_modify")
                } else {
                    val commentMoreReportDialogFragment = CommentMoreReportDialogFragment.newInstance(commentId = commentId, parentId = 0, this)
                    commentMoreReportDialogFragment.show(parentFragmentManager, "comment_report")
                }
            }
        }
    }

    override fun commentItemChildrenLongClick(commentId: Long, parentId: Long) {
        // A child is found through its parent: first the parent by parentId, then the child in the
        // parent's own parallel id and comment lists.
        val index = commentIdList.indexOf(parentId)

        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")
            // This index is the child's position within the parent and shadows the parent index.
            val index = parentData.commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = parentData.commentList[index]
                Dlog.e("data: $data")
                if (data.author?.isBlocked == true
                        || data.isReport) {
                } else {
                    if (data.author?.userId == profile.userId) {
                        val commentMoreModifyDialogFragment = CommentMoreModifyDialogFragment.newInstance(commentId = commentId, parentId = parentId, this)
                        commentMoreModifyDialogFragment.show(parentFragmentManager, "comment_modify")
                    } else {
                        val commentMoreReportDialogFragment = CommentMoreReportDialogFragment.newInstance(commentId = commentId, parentId = parentId, this)
                        commentMoreReportDialogFragment.show(parentFragmentManager, "comment_report")
                    }
                }
            }
        }
    }

    // Only web links open, and a null link text is ignored.
    override fun commentItemLink(linkText: String?, linkType: TextViewClickMovementComment.LinkType?) {
        if (linkType == TextViewClickMovementComment.LinkType.WEB_URL) {
            linkText?.let {
                val intent = Intent(getMContext(), InWebActivity::class.java)
                intent.putExtra("url", it)
                startActivity(intent)
            }
        }
    }

    override fun commentItemProfileClick(commentId: Long) {
        val index = commentIdList.indexOf(commentId)

        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")
            data.author?.let { profile->
                profileItemClick(profile)
            }
        }
    }

    // Official profiles open the notice screen, blocked profiles only show a toast, and all others
    // open the fan log.
    private fun profileItemClick(profile: Profile) {
        when(profile.isOfficial) {
            true -> {
                startActivity(Intent(getMContext(), NoticeActivity::class.java))
            }
            else -> {
                when(profile.isBlocked) {
                    true -> onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                    else -> {
                        // The host activity must be a CommentDetailBottomActivity, or this cast
                        // throws. When the fragment is detached, activity is null and nothing
                        // happens.
                        activity?.let {
                            (it as CommentDetailBottomActivity)
                                .openFanLogFragment(profile, initLogType = "comment", unitId = unitId, isHot = isHot)
                        }
                    }
                }
            }
        }
    }

    override fun commentItemChildrenProfileClick(commentId: Long, parentId: Long) {
        val index = commentIdList.indexOf(parentId)

        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")
            val index = parentData.commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = parentData.commentList[index]
                Dlog.e("data: $data")
                data.author?.let { profile ->
                    profileItemClick(profile)
                }
            }
        }
    }

    // Opens the user tagged in the child comment rather than its author.
    override fun commentItemChildrenTaggedProfileClick(commentId: Long, parentId: Long) {
        val index = commentIdList.indexOf(parentId)

        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")
            val index = parentData.commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = parentData.commentList[index]
                Dlog.e("data: $data")
                data.taggedUser?.let { profile ->
                    profileItemClick(profile)
                }
            }
        }
    }

    override fun commentItemTranslateClick(commentId: Long) {
        val index = commentIdList.indexOf(commentId)

        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")

            // page names the state being switched to: "original" when a translation is currently
            // shown, otherwise "translate".
            setFirebaseAnalyticsByTranslateButtonPressed(
                contentId = data.commentId, page = data.run {
                    if (this.isTranslate) {
                        "original"
                    } else {
                        "translate"
                    }
                }, source = "comment"
            )

            if (data.isTranslate) {
                data.isTranslate = false
                // Adapter positions run one ahead of commentList indices, so comment 0 is
                // refreshed at adapter position 1.
                commentDetailAdapter.notifyItemChanged(index + 1)
            } else {
                when {
                    // A stored translation is reused only if it succeeded and matches the
                    // currently selected language. After a language change the stored text is
                    // stale, so it is requested again.
                    data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en") -> {
                        data.isTranslate = true
                        commentDetailAdapter.notifyItemChanged(index + 1)
                    }
                    else -> {
                        // Falls back to "en" when no language has been stored.
                        val translateLangCode = Hawk.get("translateLangCode", "en")

                        val translationReq = TranslationReq(translateLangCode, arrayListOf())
                        val message = data.message ?: ""
                        // A null or empty message adds no text, so no request is sent and the
                        // toggle does nothing.
                        if (message.isNotEmpty()) {
                            translationReq.texts.add(TranslationText(commentId, message))
                        }

                        if (translationReq.texts.size > 0)
                            presenter.contentTranslate(contentCommentType, translationReq)
                    }
                }
            }
        }
    }

    // Same toggle rules as commentItemTranslateClick, applied to a child comment.
    override fun commentItemChildrenTranslateClick(commentId: Long, parentId: Long) {
        val index = commentIdList.indexOf(parentId)

        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")
            val childIndex = parentData.commentIdList.indexOf(commentId)
            if (childIndex != -1) {
                val data = parentData.commentList[childIndex]
                setFirebaseAnalyticsByTranslateButtonPressed(
                    contentId = data.commentId, page = data.run {
                        if (this.isTranslate) {
                            "original"
                        } else {
                            "translate"
                        }
                    }, source = "comment"
                )
                // Child comments are rendered inside their parent's row, so the parent row is refreshed
                if (data.isTranslate) {
                    data.isTranslate = false
                    // index is the parent's position in commentList, not childIndex.
                    commentDetailAdapter.notifyItemChanged(index + 1)
                } else {
                    when {
                        data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en") -> {
                            data.isTranslate = true
                            commentDetailAdapter.notifyItemChanged(index + 1)
                        }
                        else -> {
                            val translateLangCode = Hawk.get("translateLangCode", "en")

                            val translationReq = TranslationReq(translateLangCode, arrayListOf())
                            val message = data.message ?: ""
                            if (message.isNotEmpty()) {
                                translationReq.texts.add(TranslationText(commentId, message))
                            }

                            if (translationReq.texts.size > 0)
                // Unlike the top-level path, the parent id is passed along with the request.
                presenter.contentTranslate(contentCommentType, translationReq, parentId)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Builds one CommentView per comment. Every row gets the same profile, unit id, bottom flag and
 * listener, plus its own index in the list.
 */
package me.brilelia.blip.view.custom.layoutview.comment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.Profile

/**
 * A vertical list of reply comments: one CommentView per comment, rebuilt on every initView.
 */
class CommentListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * If setListener was not called, initView throws UninitializedPropertyAccessException for any
     * non-empty list.
     */
    private lateinit var listener: CommentClickListener

    init {
        orientation = VERTICAL
    }

    /**
     * Call before initView; every CommentView reports its clicks to this listener.
     */
    fun setListener(listener: CommentClickListener) {
        this.listener = listener
    }

    fun initView(commentList: List<Comments>, profile: Profile, unitId: Int, isCommentBottom: Boolean) {
        // Clearing first makes each call replace the old rows, so calling it again does not
        // duplicate comments.
        removeAllViews()
        commentList.forEachIndexed { position, comment ->
            val commentView = CommentView(context)
            commentView.setData(comment)
            commentView.setProfile(profile)
            commentView.setUnitId(unitId)
            commentView.isCommentBottom(isCommentBottom)
            commentView.setListener(listener)
            commentView.setPosition(position)
            commentView.bindView()
            addView(commentView)
        }
    }
}

/*
 * Hands back the CommentLikeData response object it receives without copying or altering it.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterCommentChildrenLikeCancelIdentity : (ResponseData<CommentLikeData>) -> ResponseData<CommentLikeData> by ({ it })

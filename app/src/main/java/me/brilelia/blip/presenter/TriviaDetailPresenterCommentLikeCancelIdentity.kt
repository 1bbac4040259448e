/*
 * Returns its CommentLikeData response argument as is, so callers see the original object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterCommentLikeCancelIdentity : (ResponseData<CommentLikeData>) -> ResponseData<CommentLikeData> by ({ it })

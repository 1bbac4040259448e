/*
 * Identity mapping for a CommentLikeData response: the same instance goes in and comes out.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterCommentChildrenLikeIdentity : (ResponseData<CommentLikeData>) -> ResponseData<CommentLikeData> by ({ it })

/*
 * Passes a CommentLikeData response straight through, since the lambda body is just its parameter.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterCommentLikeIdentity : (ResponseData<CommentLikeData>) -> ResponseData<CommentLikeData> by ({ it })

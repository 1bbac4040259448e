/*
 * Identity function on a ContentLikeData response that returns the very instance passed in.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterContentLikeIdentity : (ResponseData<ContentLikeData>) -> ResponseData<ContentLikeData> by ({ it })

/*
 * Returns a ContentLikeData response unchanged and keeps no state between calls.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterContentLikeCancelIdentity : (ResponseData<ContentLikeData>) -> ResponseData<ContentLikeData> by ({ it })

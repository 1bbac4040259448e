/*
 * Passes a MessageData response through unchanged, returning the same reference it was given.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterFollowIdentity : (ResponseData<MessageData>) -> ResponseData<MessageData> by ({ it })

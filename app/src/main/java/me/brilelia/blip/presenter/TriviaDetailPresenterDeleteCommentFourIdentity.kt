/*
 * Returns the MessageData response it receives, unchanged, as a reusable identity function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterDeleteCommentFourIdentity : (ResponseData<MessageData>) -> ResponseData<MessageData> by ({ it })

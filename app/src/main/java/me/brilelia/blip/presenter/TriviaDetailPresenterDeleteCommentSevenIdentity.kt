/*
 * Hands back its MessageData response argument exactly and keeps no state between calls.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterDeleteCommentSevenIdentity : (ResponseData<MessageData>) -> ResponseData<MessageData> by ({ it })

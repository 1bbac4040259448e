/*
 * Identity mapping for a MessageData response, and no fields are read or modified.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterDeleteCommentIdentity : (ResponseData<MessageData>) -> ResponseData<MessageData> by ({ it })

/*
 * Returns the given MessageData response unchanged; the object is a stateless identity function
 * that many callers can reuse.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterBlockUserIdentity : (ResponseData<MessageData>) -> ResponseData<MessageData> by ({ it })

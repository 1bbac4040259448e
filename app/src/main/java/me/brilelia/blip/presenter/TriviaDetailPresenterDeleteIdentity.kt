/*
 * Returns the given MessageData response as is through a stateless identity lambda.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterDeleteIdentity : (ResponseData<MessageData>) -> ResponseData<MessageData> by ({ it })

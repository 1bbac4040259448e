/*
 * Works as an identity function over message responses: the same response object comes back
 * untouched.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object DeleteCommentIdentity4 : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(it: ResponseData<MessageData>) = it
}

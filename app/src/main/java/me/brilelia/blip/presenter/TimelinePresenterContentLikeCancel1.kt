/*
 * Returns the like-cancel response unchanged; its data may be null and is passed on without any
 * check.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

object TimelinePresenterContentLikeCancel1 : (ResponseData<ContentLikeData?>) -> ResponseData<ContentLikeData?> {
    override fun invoke(it: ResponseData<ContentLikeData?>): ResponseData<ContentLikeData?> {
        return it
    }
}

/*
 * Singleton function that hands back a like-cancel response unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

/** object값을 그대로 리턴하는 함수 */
internal object ContentLikeCancelIdentity : (ResponseData<ContentLikeData>) -> ResponseData<ContentLikeData> {

    /**
     * Same reference out as in; nothing is copied.
     */
    override fun invoke(it: ResponseData<ContentLikeData>) = it

}

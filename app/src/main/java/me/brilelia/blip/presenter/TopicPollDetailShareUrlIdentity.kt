/*
 * A stateless singleton function returning a share response unchanged, the same reference
 * received.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ShareData

internal object TopicPollDetailShareUrlIdentity :
    (ResponseData<ShareData>) -> ResponseData<ShareData> {

    override fun invoke(data: ResponseData<ShareData>) = data
}

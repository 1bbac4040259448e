/*
 * Typed identity over ContentMarkData responses; whatever the response holds, including empty or
 * failed results, comes back unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ResponseData

private object ContentMarkCancelResponse : (ResponseData<ContentMarkData>) -> ResponseData<ContentMarkData> {
    override fun invoke(response: ResponseData<ContentMarkData>): ResponseData<ContentMarkData> = response
}

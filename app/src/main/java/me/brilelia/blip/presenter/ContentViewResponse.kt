/*
 * Passes a ContentViewData response straight through, returning the same reference it was given.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.ResponseData

private object ContentViewResponse : (ResponseData<ContentViewData>) -> ResponseData<ContentViewData> {
    override fun invoke(response: ResponseData<ContentViewData>): ResponseData<ContentViewData> = response
}

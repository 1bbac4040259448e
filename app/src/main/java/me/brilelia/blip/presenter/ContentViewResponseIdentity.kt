/*
 * Passes the content-view response through unchanged, as a reusable mapping function object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.ResponseData

object ContentViewResponseIdentity: (ResponseData<ContentViewData>) -> ResponseData<ContentViewData> {
    override fun invoke(input: ResponseData<ContentViewData>): ResponseData<ContentViewData> = input
}

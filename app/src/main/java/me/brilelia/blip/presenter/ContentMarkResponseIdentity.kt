/*
 * Returns the content-mark response as received, for use as a reusable mapping function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ResponseData

object ContentMarkResponseIdentity: (ResponseData<ContentMarkData>) -> ResponseData<ContentMarkData> {
    override fun invoke(input: ResponseData<ContentMarkData>): ResponseData<ContentMarkData> = input
}

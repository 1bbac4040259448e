/*
 * Passes the content-mark cancellation response through unchanged, as a reusable mapping function
 * object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ResponseData

object ContentMarkCancelResponseIdentity: (ResponseData<ContentMarkData>) -> ResponseData<ContentMarkData> {
    override fun invoke(input: ResponseData<ContentMarkData>): ResponseData<ContentMarkData> = input
}

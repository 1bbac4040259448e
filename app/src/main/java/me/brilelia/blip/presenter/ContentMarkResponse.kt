/*
 * Returns a ContentMarkData response unchanged through a stateless singleton that implements the
 * one-argument Kotlin function type.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ResponseData

private object ContentMarkResponse : (ResponseData<ContentMarkData>) -> ResponseData<ContentMarkData> {
    override fun invoke(response: ResponseData<ContentMarkData>): ResponseData<ContentMarkData> = response
}

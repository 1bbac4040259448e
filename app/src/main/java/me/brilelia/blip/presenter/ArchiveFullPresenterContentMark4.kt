/*
 * Returns its ContentMarkData response argument untouched; invoking it adds no transformation to
 * the stream.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ResponseData

object ArchiveFullPresenterContentMark4: (ResponseData<ContentMarkData>) -> ResponseData<ContentMarkData> {

    override fun invoke( it: ResponseData<ContentMarkData> ) =
        it
}

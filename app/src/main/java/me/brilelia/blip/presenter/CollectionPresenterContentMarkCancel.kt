/*
 * Identity function for a content-mark response, as a separate singleton.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterContentMarkCancel : Function1<ResponseData<ContentMarkData>, ResponseData<ContentMarkData>> {
    override fun invoke(it: ResponseData<ContentMarkData>): ResponseData<ContentMarkData> {
        // The input response is the output, field for field.
        return it
    }
}

/*
 * Returns the ContentViewData response it receives as is, filling a response-to-response function
 * slot with no transformation.
 */
package me.brilelia.blip.presenter

import kotlin.jvm.functions.Function1

import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.ResponseData

private object ContentViewResponsePassThrough :
    Function1<ResponseData<ContentViewData>, ResponseData<ContentViewData>> {
    override fun invoke(p1: ResponseData<ContentViewData>): ResponseData<ContentViewData> {
        return p1
    }
}

/*
 * Passes ContentLikeData responses through untouched; invoke returns its argument, so no data is
 * read or rewritten.
 */
package me.brilelia.blip.presenter

import kotlin.jvm.functions.Function1

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

private object ContentLikeResponseIdentity :
    Function1<ResponseData<ContentLikeData>, ResponseData<ContentLikeData>> {
    override fun invoke(p1: ResponseData<ContentLikeData>): ResponseData<ContentLikeData> {
        return p1
    }
}

/*
 * Returns the ContentMarkData response it is given unchanged, serving as a mapping step that
 * transforms nothing.
 */
package me.brilelia.blip.presenter

import kotlin.jvm.functions.Function1

import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ResponseData

private object ContentMarkCancelResponseIdentity :
    Function1<ResponseData<ContentMarkData>, ResponseData<ContentMarkData>> {
    override fun invoke(p1: ResponseData<ContentMarkData>): ResponseData<ContentMarkData> {
        return p1
    }
}

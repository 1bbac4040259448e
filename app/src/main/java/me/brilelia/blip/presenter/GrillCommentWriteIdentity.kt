/*
 * Singleton function returning the given grill comment response object as is, with none of it
 * changed.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.GrillCommentData
import me.brilelia.blip.model.ResponseData

internal object GrillCommentWriteIdentity : (ResponseData<GrillCommentData>) -> ResponseData<GrillCommentData> {
    override fun invoke(data: ResponseData<GrillCommentData>) = data
}

/*
 * Singleton function returning the grill response it receives as the same, unchanged instance.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.ResponseData

internal object GrillInitIdentity : (ResponseData<GrillData>) -> ResponseData<GrillData> {
    override fun invoke(data: ResponseData<GrillData>) = data
}

/*
 * Hands back the grill response it receives, unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.ResponseData

internal object GrillResponseIdentity : (ResponseData<GrillData>) -> ResponseData<GrillData> {
    override fun invoke(it: ResponseData<GrillData>) = it
}

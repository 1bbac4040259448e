/*
 * Returns the fan log response unchanged, acting as a pass-through mapping step.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.ResponseData

internal object FanLogResponseIdentity : (ResponseData<FanLogData>) -> ResponseData<FanLogData> {
    override fun invoke(it: ResponseData<FanLogData>) = it
}

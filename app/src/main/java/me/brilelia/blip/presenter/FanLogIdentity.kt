/*
 * Singleton function that returns the fan log response it is given, unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.ResponseData

internal object FanLogIdentity : (ResponseData<FanLogData>) -> ResponseData<FanLogData> {
    override fun invoke(data: ResponseData<FanLogData>) = data
}

/*
 * Singleton function that returns the radars response it is given, unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ResponseData

internal object RadarIdentity : (ResponseData<RadarsData>) -> ResponseData<RadarsData> {
    override fun invoke(data: ResponseData<RadarsData>) = data
}

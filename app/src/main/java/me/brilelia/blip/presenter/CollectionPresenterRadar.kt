/*
 * Identity function for a radars response, held as a singleton.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterRadar : Function1<ResponseData<RadarsData>, ResponseData<RadarsData>> {
    override fun invoke(it: ResponseData<RadarsData>): ResponseData<RadarsData> {
        // Returns the input as is, without copying.
        return it
    }
}

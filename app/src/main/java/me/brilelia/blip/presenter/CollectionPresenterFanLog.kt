/*
 * Identity function for a fan-log response, kept as a singleton.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterFanLog : Function1<ResponseData<FanLogData>, ResponseData<FanLogData>> {
    override fun invoke(it: ResponseData<FanLogData>): ResponseData<FanLogData> {
        // The argument comes back as the same instance.
        return it
    }
}

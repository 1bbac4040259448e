/*
 * Consumes a localization response, null or not, without reading or storing any of it.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.LocalizationData
import me.brilelia.blip.model.ResponseData

internal object LocalizationResponseHandler : (ResponseData<LocalizationData>?) -> Unit {
    override fun invoke(localizationData: ResponseData<LocalizationData>?) {
        // The response is not used.
    }
}

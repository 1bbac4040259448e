/*
 * Returns the localization response unchanged, acting as a pass-through mapping step.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.LocalizationData
import me.brilelia.blip.model.ResponseData

internal object LocalizationResponseIdentity :
    (ResponseData<LocalizationData>) -> ResponseData<LocalizationData> {
    override fun invoke(it: ResponseData<LocalizationData>) = it
}

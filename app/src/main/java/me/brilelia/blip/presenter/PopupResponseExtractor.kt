/*
 * Unwraps a popup response, returning just its data field.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.ResponseData

internal object PopupResponseExtractor : (ResponseData<PopupData>) -> PopupData {
    override fun invoke(it: ResponseData<PopupData>) = it.data
}

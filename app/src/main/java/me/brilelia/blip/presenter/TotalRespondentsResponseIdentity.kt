/*
 * A single shared function object that returns the given total-respondents response as the same,
 * unmodified instance.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TotalRespondentsData

internal object TotalRespondentsResponseIdentity : (ResponseData<TotalRespondentsData>) -> ResponseData<TotalRespondentsData> {
    override fun invoke(it: ResponseData<TotalRespondentsData>) = it
}

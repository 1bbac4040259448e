/*
 * Returns the content view response it is passed, unchanged, so it can stand in as a mapper.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.ResponseData

internal object ContentViewIdentity : Function1<ResponseData<ContentViewData>, ResponseData<ContentViewData>> {
    override fun invoke(response: ResponseData<ContentViewData>) = response
}

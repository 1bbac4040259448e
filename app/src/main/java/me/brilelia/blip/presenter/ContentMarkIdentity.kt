/*
 * Gives back the content mark response it receives, unaltered, for use as a response mapping step.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ResponseData

internal object ContentMarkIdentity : Function1<ResponseData<ContentMarkData>, ResponseData<ContentMarkData>> {
    override fun invoke(response: ResponseData<ContentMarkData>) = response
}

/*
 * Function object that returns the given revision response itself, with no change.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.RevisionData

object RevisionIdentity : (ResponseData<RevisionData>) -> ResponseData<RevisionData> {
    override fun invoke(it: ResponseData<RevisionData>) = it
}

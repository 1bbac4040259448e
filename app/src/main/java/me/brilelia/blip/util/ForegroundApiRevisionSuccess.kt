/*
 * Unwraps a RevisionData response by returning its data field, with no check on its contents.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.RevisionData

internal object ForegroundApiRevisionSuccess : (ResponseData<RevisionData>) -> RevisionData {
    override fun invoke(it: ResponseData<RevisionData>): RevisionData = it.data
}

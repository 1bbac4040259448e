/*
 * Unwraps a ResponseData holding an ArrayList of ContentChannel by returning its data property;
 * nothing is filtered or checked.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.ResponseData

internal object RevisionContentChannelsData : (ResponseData<ArrayList<ContentChannel>>) -> ArrayList<ContentChannel> {
    override fun invoke(it: ResponseData<ArrayList<ContentChannel>>): ArrayList<ContentChannel> {
        return it.data
    }
}

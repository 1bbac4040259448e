/*
 * Extracts the ContentChannel list from a ResponseData envelope by returning its data field, with
 * no filtering or copying here.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.ResponseData

internal object CommonApiContentChannelsSuccess : (ResponseData<ArrayList<ContentChannel>>) -> ArrayList<ContentChannel> {
    override fun invoke(it: ResponseData<ArrayList<ContentChannel>>): ArrayList<ContentChannel> = it.data
}

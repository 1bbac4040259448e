/*
 * One callback that hands a ShareCardData object to the implementer.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.model.ShareCardData

interface ShareCardResultListener {
    fun shareCardSuccess(data: ShareCardData)
}

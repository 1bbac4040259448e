/*
 * Identity function over a share response: the argument is returned untouched, with no check or
 * change.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ShareData

internal object ChitchatDetailPresenterShareUrl : (ResponseData<ShareData>) -> ResponseData<ShareData> {
    override fun invoke(it: ResponseData<ShareData>): ResponseData<ShareData> {
        return it
    }
}

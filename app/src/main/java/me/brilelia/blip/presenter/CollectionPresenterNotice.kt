/*
 * Maps a notices response onto itself with a singleton function object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterNotice : Function1<ResponseData<NoticesData>, ResponseData<NoticesData>> {
    override fun invoke(it: ResponseData<NoticesData>): ResponseData<NoticesData> {
        // The same response instance is returned.
        return it
    }
}

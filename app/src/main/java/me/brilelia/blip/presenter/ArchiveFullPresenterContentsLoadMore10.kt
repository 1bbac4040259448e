/*
 * Maps a MyChitchatData response to a MyArchiveData response; all conversion happens inside
 * getContentsChitchatParsing, which receives the whole response.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyChitchatData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsChitchatParsing

object ArchiveFullPresenterContentsLoadMore10: (ResponseData<MyChitchatData>) -> ResponseData<MyArchiveData> {

    override fun invoke( it: ResponseData<MyChitchatData> ) =
        getContentsChitchatParsing( it )
}

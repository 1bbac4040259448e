/*
 * Maps a user's chitchat response to an archive response by calling getContentsChitchatParsing and
 * returning that helper's result directly.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyChitchatData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsChitchatParsing

internal object ArchiveFullPresenterUserContents7 : (ResponseData<MyChitchatData>) -> ResponseData<MyArchiveData>
{
    override fun invoke(it: ResponseData<MyChitchatData>) : ResponseData<MyArchiveData>
    {
        return getContentsChitchatParsing(it)
    }
}

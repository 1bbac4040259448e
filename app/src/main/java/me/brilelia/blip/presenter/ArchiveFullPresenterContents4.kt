/*
 * Maps a MyCollectionsData response to a MyArchiveData response; the only step is a call to
 * getContentsCollectionParsing with the whole response.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyCollectionsData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsCollectionParsing

object ArchiveFullPresenterContents4: (ResponseData<MyCollectionsData>) -> ResponseData<MyArchiveData> {

    override fun invoke( it: ResponseData<MyCollectionsData> ) =
        getContentsCollectionParsing( it )
}

/*
 * Converts a MyCollectionsData response into a MyArchiveData response, reusing
 * getContentsCollectionParsing exactly as the matching initial-load mapper does.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyCollectionsData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsCollectionParsing

object ArchiveFullPresenterContentsLoadMore4: (ResponseData<MyCollectionsData>) -> ResponseData<MyArchiveData> {

    override fun invoke( it: ResponseData<MyCollectionsData> ) =
        getContentsCollectionParsing( it )
}

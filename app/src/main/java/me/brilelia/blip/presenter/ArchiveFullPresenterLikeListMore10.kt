/*
 * Load-more counterpart for collections, doing exactly what ArchiveFullPresenterLikeList10 does:
 * the response is passed to getContentsCollectionParsing and that result is returned as is.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyCollectionsData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsCollectionParsing

internal object ArchiveFullPresenterLikeListMore10 : (ResponseData<MyCollectionsData>) -> ResponseData<MyArchiveData>
{
    override fun invoke(it: ResponseData<MyCollectionsData>) : ResponseData<MyArchiveData>
    {
        return getContentsCollectionParsing(it)
    }
}

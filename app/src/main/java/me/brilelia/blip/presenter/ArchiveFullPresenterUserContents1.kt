/*
 * Maps a user's collections response to an archive response through getContentsCollectionParsing,
 * the same helper used by ArchiveFullPresenterLikeList10, and returns its result.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyCollectionsData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsCollectionParsing

internal object ArchiveFullPresenterUserContents1 : (ResponseData<MyCollectionsData>) -> ResponseData<MyArchiveData>
{
    override fun invoke(it: ResponseData<MyCollectionsData>) : ResponseData<MyArchiveData>
    {
        return getContentsCollectionParsing(it)
    }
}

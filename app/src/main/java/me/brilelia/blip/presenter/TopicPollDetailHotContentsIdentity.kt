/*
 * A stateless singleton function that hands back an archive list response as is, same reference.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ResponseData

internal object TopicPollDetailHotContentsIdentity :
    (ResponseData<ArrayList<ArchiveData>>) -> ResponseData<ArrayList<ArchiveData>> {

    override fun invoke(data: ResponseData<ArrayList<ArchiveData>>) = data
}

/*
 * Returns the archive-list response it is given unchanged, so it can stand wherever a function of
 * that type is expected.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ResponseData

object CollectionDetailHotContents :
    (ResponseData<ArrayList<ArchiveData>>) -> ResponseData<ArrayList<ArchiveData>> {
    override fun invoke(data: ResponseData<ArrayList<ArchiveData>>): ResponseData<ArrayList<ArchiveData>> {
        return data
    }
}

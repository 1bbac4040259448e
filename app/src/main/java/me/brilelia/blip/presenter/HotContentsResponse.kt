/*
 * Returns its ResponseData<ArrayList<ArchiveData>> argument itself; the list inside is not copied,
 * filtered or reordered.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ResponseData

internal object HotContentsResponse :
    (ResponseData<ArrayList<ArchiveData>>) -> ResponseData<ArrayList<ArchiveData>> {
    override fun invoke(it: ResponseData<ArrayList<ArchiveData>>): ResponseData<ArrayList<ArchiveData>> = it
}

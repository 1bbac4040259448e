/*
 * Hands back the archive-list response exactly as received; the same list is returned, neither
 * filtered, sorted nor replaced.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ResponseData

internal object ChitchatDetailPresenterHotContents :
    (ResponseData<ArrayList<ArchiveData>>) -> ResponseData<ArrayList<ArchiveData>> {
    override fun invoke(it: ResponseData<ArrayList<ArchiveData>>): ResponseData<ArrayList<ArchiveData>> {
        return it
    }
}

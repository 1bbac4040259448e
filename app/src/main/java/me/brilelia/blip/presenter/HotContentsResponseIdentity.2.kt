/*
 * A single shared function object that returns the response it is given, typed over an
 * archive-data list, as the same unchanged instance.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ResponseData

internal object HotContentsResponseIdentity : (ResponseData<ArrayList<ArchiveData>>) -> ResponseData<ArrayList<ArchiveData>> {
    override fun invoke(it: ResponseData<ArrayList<ArchiveData>>) = it
}

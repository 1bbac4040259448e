/*
 * Stateless singleton usable as a function value; it returns the given ResponseData of an
 * ArrayList of ArchiveData unchanged.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ResponseData

internal object HotContentsResponseIdentity : (ResponseData<ArrayList<ArchiveData>>) -> ResponseData<ArrayList<ArchiveData>> {
    override fun invoke(it: ResponseData<ArrayList<ArchiveData>>) : ResponseData<ArrayList<ArchiveData>> = it
}

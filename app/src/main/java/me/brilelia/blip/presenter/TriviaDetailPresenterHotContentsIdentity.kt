/*
 * Returns a response holding an ArrayList of ArchiveData untouched, with the list neither copied
 * nor filtered.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterHotContentsIdentity : (ResponseData<ArrayList<ArchiveData>>) -> ResponseData<ArrayList<ArchiveData>> by ({ it })

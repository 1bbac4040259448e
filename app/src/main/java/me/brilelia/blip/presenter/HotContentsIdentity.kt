/*
 * Passes a response holding an archive list through unchanged, as a singleton function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ResponseData

/**
 * hotContents 응답을 그대로 반환한다.
 */
internal object HotContentsIdentity : (ResponseData<ArrayList<ArchiveData>>) -> ResponseData<ArrayList<ArchiveData>> {
    /**
     * Returns the same reference it receives, not a copy.
     */
    override fun invoke(it: ResponseData<ArrayList<ArchiveData>>) = it
}

/*
 * Unwraps the archive list from its response wrapper, as a singleton function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ResponseData

/**
 * hotContents 목록 추출한다.
 */
internal object InitCommonApiHotContentsExtractor : (ResponseData<ArrayList<ArchiveData>>) -> ArrayList<ArchiveData> {
    /**
     * Yields the response's own list, so changes to it show in the response.
     */
    override fun invoke(it: ResponseData<ArrayList<ArchiveData>>) = it.data
}

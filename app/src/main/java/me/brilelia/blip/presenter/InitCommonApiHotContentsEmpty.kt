package me.brilelia.blip.presenter

import me.brilelia.blip.model.ArchiveData

/**
 * 에러 발생 시 빈 ArrayList<ArchiveData> 를 반환한다.
 */
internal object InitCommonApiHotContentsEmpty : (Throwable) -> ArrayList<ArchiveData> {
    /**
     * The error is discarded, and each call returns a new empty list.
     */
    override fun invoke(it: Throwable) = ArrayList<ArchiveData>()
}

package me.brilelia.blip.model

/**
 * The "hot contents" block under a detail page. Callers name the paging counters either
 * page/isFinished or totalSize/totalPageNumber; all four are kept.
 */
data class HotContentData(
    var contentList: ArrayList<ArchiveData> = ArrayList(),
    var page: Int = 0,
    var isFinished: Int = 0,
    var title: String = "",
    var totalSize: Int = 0,
    var totalPageNumber: Int = 0
)

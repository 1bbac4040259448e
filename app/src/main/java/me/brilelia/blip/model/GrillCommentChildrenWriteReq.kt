package me.brilelia.blip.model

/**
 * 답글 작성 시
 * @param originalMessage 원본 메시지
 */
data class GrillCommentChildrenWriteReq(
    var message: String?,
    var images: ArrayList<GrillImage>,
    var originalMessage: GrillCommentOriginal?,
)

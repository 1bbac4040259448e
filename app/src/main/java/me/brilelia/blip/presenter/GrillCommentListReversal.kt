package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.ResponseData

// Reverses the comment list in place and passes the same response on
internal object GrillCommentListReversal :
    (ResponseData<ArrayList<GrillComment>>) -> ResponseData<ArrayList<GrillComment>> {
    override fun invoke(data: ResponseData<ArrayList<GrillComment>>): ResponseData<ArrayList<GrillComment>> {
        // Mutates the caller's list, so applying this twice restores the original order.
        data.data.reverse()
        return data
    }
}

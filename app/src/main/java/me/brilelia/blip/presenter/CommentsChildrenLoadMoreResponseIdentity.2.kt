/*
 * Passes a response holding a list of Comments through unchanged; the list inside is neither
 * rebuilt nor filtered, so callers see the same entries.
 */
package me.brilelia.blip.presenter

import kotlin.jvm.functions.Function1

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

private object CommentsChildrenLoadMoreResponseIdentityLocal :
    Function1<ResponseData<ArrayList<Comments>>, ResponseData<ArrayList<Comments>>> {
    override fun invoke(p1: ResponseData<ArrayList<Comments>>): ResponseData<ArrayList<Comments>> {
        return p1
    }
}

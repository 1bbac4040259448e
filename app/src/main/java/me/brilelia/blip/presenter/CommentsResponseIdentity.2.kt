/*
 * Hands back a response carrying an ArrayList of Comments exactly as received, with no mapping of
 * the list.
 */
package me.brilelia.blip.presenter

import kotlin.jvm.functions.Function1

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

private object CommentsResponsePassThrough :
    Function1<ResponseData<ArrayList<Comments>>, ResponseData<ArrayList<Comments>>> {
    override fun invoke(p1: ResponseData<ArrayList<Comments>>): ResponseData<ArrayList<Comments>> {
        return p1
    }
}

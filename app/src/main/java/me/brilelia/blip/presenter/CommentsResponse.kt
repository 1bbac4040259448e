/*
 * Passes ResponseData<ArrayList<Comments>> through untouched: invoke returns the exact object it
 * was handed, list included.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

internal object CommentsResponse :
    (ResponseData<ArrayList<Comments>>) -> ResponseData<ArrayList<Comments>> {
    override fun invoke(it: ResponseData<ArrayList<Comments>>): ResponseData<ArrayList<Comments>> = it
}

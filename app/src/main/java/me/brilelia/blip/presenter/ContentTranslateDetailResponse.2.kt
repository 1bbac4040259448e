/*
 * Returns a response holding an ArrayList of String unchanged, as a stateless identity function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData

private object ContentTranslateDetailResponse : (ResponseData<ArrayList<String>>) -> ResponseData<ArrayList<String>> {
    override fun invoke(response: ResponseData<ArrayList<String>>): ResponseData<ArrayList<String>> = response
}

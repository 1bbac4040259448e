/*
 * Identity function object: invoke returns the received ResponseData<ArrayList<String>> itself,
 * its string list untouched and uncopied.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData

internal object ContentTranslateDetailResponse :
    (ResponseData<ArrayList<String>>) -> ResponseData<ArrayList<String>> {
    override fun invoke(it: ResponseData<ArrayList<String>>): ResponseData<ArrayList<String>> {
        return it
    }
}

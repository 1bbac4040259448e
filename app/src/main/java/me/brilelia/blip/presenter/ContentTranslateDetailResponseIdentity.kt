/*
 * Passes the translation-detail response, a list of strings, through unchanged as a mapping
 * function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData

object ContentTranslateDetailResponseIdentity: (ResponseData<ArrayList<String>>) -> ResponseData<ArrayList<String>> {
    override fun invoke(it: ResponseData<ArrayList<String>>): ResponseData<ArrayList<String>> = it
}

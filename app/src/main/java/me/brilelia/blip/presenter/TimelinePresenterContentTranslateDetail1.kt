/*
 * Returns the response holding a list of strings unchanged, without inspecting or copying the
 * list.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData

object TimelinePresenterContentTranslateDetail1 : (ResponseData<ArrayList<String>>) -> ResponseData<ArrayList<String>> {
    override fun invoke(it: ResponseData<ArrayList<String>>): ResponseData<ArrayList<String>> {
        return it
    }
}

/*
 * Returns a response that carries a list of strings unchanged and does not copy it.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.ResponseData

internal object ContentTranslateDetailIdentity : (ResponseData<ArrayList<String>>) -> ResponseData<ArrayList<String>> {
    override fun invoke(it: ResponseData<ArrayList<String>>) = it
}

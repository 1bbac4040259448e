/*
 * Returns the response holding a list of strings unchanged, as a mapping step that leaves its data
 * alone.
 */
package me.brilelia.blip.presenter

import kotlin.jvm.functions.Function1

import me.brilelia.blip.model.ResponseData

private object ContentTranslateDetailResponseIdentity :
    Function1<ResponseData<ArrayList<String>>, ResponseData<ArrayList<String>>> {
    override fun invoke(p1: ResponseData<ArrayList<String>>): ResponseData<ArrayList<String>> {
        return p1
    }
}

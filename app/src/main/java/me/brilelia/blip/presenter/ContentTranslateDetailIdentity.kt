/*
 * Returns the response holding a list of strings unchanged, as a no-op mapping function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData

internal object ContentTranslateDetailIdentity : Function1<ResponseData<ArrayList<String>>, ResponseData<ArrayList<String>>> {
    override fun invoke(response: ResponseData<ArrayList<String>>) = response
}

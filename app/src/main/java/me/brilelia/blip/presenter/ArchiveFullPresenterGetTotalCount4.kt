/*
 * Hands the MyListTotalCountData response back unchanged, the same instance, so invoking it never
 * alters the count.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyListTotalCountData
import me.brilelia.blip.model.ResponseData

object ArchiveFullPresenterGetTotalCount4: (ResponseData<MyListTotalCountData>) -> ResponseData<MyListTotalCountData> {

    override fun invoke( it: ResponseData<MyListTotalCountData> ) =
        it
}

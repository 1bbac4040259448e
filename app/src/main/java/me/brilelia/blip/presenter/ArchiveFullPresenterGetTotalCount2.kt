/*
 * Reads the count from a total-count response, turns it into text with toString, and passes it to
 * the callback given at construction.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyListTotalCountData
import me.brilelia.blip.model.ResponseData

class ArchiveFullPresenterGetTotalCount2(private val callBack: (String) -> Unit): (ResponseData<MyListTotalCountData>) -> Unit {

    override fun invoke(data: ResponseData<MyListTotalCountData>) {
        callBack( data.data.count.toString() )
    }
}

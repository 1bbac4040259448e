/*
 * Takes a total-count response, reads data.count, converts it with toString and hands the
 * resulting string to the constructor's callback; invoke returns nothing.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyListTotalCountData
import me.brilelia.blip.model.ResponseData

internal class ArchiveFullPresenterGetTotalCount8
internal constructor(private val callBack: (String) -> Unit) : (ResponseData<MyListTotalCountData>) -> Unit
{
    override fun invoke(data: ResponseData<MyListTotalCountData>)
    {
        this.callBack(data.data.count.toString())
    }
}

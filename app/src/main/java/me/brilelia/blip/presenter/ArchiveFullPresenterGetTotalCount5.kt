/*
 * Reads the count inside a total-count response, turns it into a string with toString, and passes
 * that string to the callback given at construction.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyListTotalCountData
import me.brilelia.blip.model.ResponseData

internal class ArchiveFullPresenterGetTotalCount5
internal constructor(private val callBack: (String) -> Unit) : (ResponseData<MyListTotalCountData>) -> Unit
{
    override fun invoke(data: ResponseData<MyListTotalCountData>)
    {
        this.callBack(data.data.count.toString())
    }
}

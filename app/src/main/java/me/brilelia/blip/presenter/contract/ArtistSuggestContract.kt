/*
 * Checks a block list and sends an artist suggestion. arrayMapData comes back with both answers,
 * even though suggestion takes only an ArtistSuggestReq.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.ArtistSuggestReq
import me.brilelia.blip.model.BlackListData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.view.base.BaseContract

interface ArtistSuggestContract {

  interface View : BaseContract.View {

    fun blackListNext(res: BlackListData, arrayMapData: String)
    fun suggestionNext(res: MessageData, arrayMapData: String)

  }

  interface Presenter : BaseContract.Presenter {

    fun blackList(arrayMapData: String)
    fun suggestion(req: ArtistSuggestReq)

  }

}

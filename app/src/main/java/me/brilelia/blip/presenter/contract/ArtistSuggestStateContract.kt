/*
 * Runs two queries that take no arguments: the suggestion state and the list of disabled artist
 * units, each answered by its own callback.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ArtistUnitsStateData
import me.brilelia.blip.view.base.BaseContract

interface ArtistSuggestStateContract {

  interface View : BaseContract.View {

    fun suggestionStateNext(res: ArtistUnitsStateData)
    fun artistUnitsDisableNext(dataList: ArrayList<ArtistUnitsData>)

  }

  interface Presenter : BaseContract.Presenter {

    fun suggestionState()
    fun artistUnitsDisable()

  }

}

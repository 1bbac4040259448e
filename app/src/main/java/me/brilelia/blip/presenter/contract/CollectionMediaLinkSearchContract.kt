/*
 * Declares a search by word and a statistics lookup by id, with separate view callbacks taking
 * YoutubeSearchData and YoutubeVideoData.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.YoutubeSearchData
import me.brilelia.blip.model.YoutubeVideoData
import me.brilelia.blip.view.base.BaseContract

interface CollectionMediaLinkSearchContract {

    interface Presenter : BaseContract.Presenter {

        fun youtubeList(searchWord: String)

        fun youtubeStatistics(id: String)

    }

    interface View : BaseContract.View {

        fun youtubeSearchNext(data: YoutubeSearchData)

        fun youtubeVideoNext(data: YoutubeVideoData)

    }
}

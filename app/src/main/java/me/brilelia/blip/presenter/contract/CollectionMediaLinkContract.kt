/*
 * Declares a youtubeApiKey request with no arguments and a callback, youtubeSearchNext, that
 * receives YoutubeApiKeyData.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.YoutubeApiKeyData
import me.brilelia.blip.view.base.BaseContract

interface CollectionMediaLinkContract {

    interface Presenter : BaseContract.Presenter {

        fun youtubeApiKey()

    }

    interface View : BaseContract.View {

        fun youtubeSearchNext(data: YoutubeApiKeyData)

    }
}

/*
 * Declares one request by id for music videos, answered by musicVideosNext with a list of
 * MusicVideo.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.MusicVideo
import me.brilelia.blip.view.base.BaseContract

interface MusicVideoFullContract {

    interface Presenter : BaseContract.Presenter {
        fun musicVideos(id: Int)
    }

    interface View : BaseContract.View {
        fun musicVideosNext(dataList: ArrayList<MusicVideo>)
    }
}

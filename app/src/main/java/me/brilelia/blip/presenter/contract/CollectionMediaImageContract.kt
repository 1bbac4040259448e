/*
 * Declares a vision request taking a VisionReq and an imageUri, and a callback that receives
 * VisionData together with an imageUri.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.VisionData
import me.brilelia.blip.model.VisionReq
import me.brilelia.blip.view.base.BaseContract

interface CollectionMediaImageContract {

    interface Presenter : BaseContract.Presenter {

        fun vision(req: VisionReq, imageUri: String)

    }

    interface View : BaseContract.View {

        fun visionNext(data: VisionData, imageUri: String)

    }
}

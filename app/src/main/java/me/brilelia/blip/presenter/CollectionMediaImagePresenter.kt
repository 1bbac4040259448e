/*
 * Posts a vision request to the Google Vision service on an IO thread. On the main thread it then
 * gives the view either the response, paired with the image URI, or the error. Each subscription
 * joins one CompositeDisposable.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.R
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.VisionReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CollectionMediaImageContract
import me.brilelia.blip.util.getError

class CollectionMediaImagePresenter(val context: Context) :
        CollectionMediaImageContract.Presenter {
    lateinit var view: CollectionMediaImageContract.View

    private val repositoryGoogleVision by lazy { MainService.Factory.createGoogleVision(context) }
    private val disposables by lazy { CompositeDisposable() }

    /**
     * clear disposes pending requests but keeps the container reusable, so vision can still be
     * called afterwards.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * imageUri is not sent with the request; it only travels back to the view alongside the
     * response.
     */
    override fun vision(req: VisionReq, imageUri: String) {
        disposables.add(
                repositoryGoogleVision.postGoogleVisionApi(context.getString(R.string.google_cloud_translate), req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.visionNext(data!!, imageUri)
                }, {
                    view.getError(it!!, ErrorType("vision"), context)
                })
        )
    }
}

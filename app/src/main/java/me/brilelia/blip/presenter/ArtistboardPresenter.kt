/*
 * Loads artist-board data and runs content actions (view, like, mark, translate) for an
 * ArtistboardContract.View. Each request method sends a network call on the IO scheduler and
 * delivers the result on the Android main thread. Every subscription goes into one shared
 * CompositeDisposable. Success goes to the matching view callback, and any error goes to getError.
 * The view must be assigned before any request method is called, and disposablesClear cancels
 * whatever is still pending.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ArtistboardContract
import me.brilelia.blip.util.getError

class ArtistboardPresenter(val context: Context)
	: ArtistboardContract.Presenter {

	/**
	 * Created on first use from the constructor's context and serves every content and translation
	 * call.
	 */
	private val repository by lazy {
		MainService.create(context)
	}

	/**
	 * A second service built from the same context, used only by artists.
	 */
	private val repositoryArtistboardData by lazy {
		MainService.createArtistboardData(context)
	}

    /**
     * Holds all in-flight subscriptions. clear() disposes them but leaves the container usable, so
     * requests can still be added afterwards.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }

	override fun disposablesClear() {
		disposables.clear()
	}

	/**
	 * Must be set before the first request; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var view: ArtistboardContract.View

	/**
	 * isGroup is not used for the request and is handed unchanged to artistsNext along with the
	 * result.
	 */
	override fun artists(unitId: Int, artistId: Int, userId: String, isGroup: Boolean) {

		view.loading(true)

		disposables.add(repositoryArtistboardData.getArtists(unitId, artistId)
				.subscribeOn(Schedulers.io())
				.map { it }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ artistsData ->
					view.artistsNext(artistsData.data, isGroup)
				}, { error ->
					getError(view, error, context = context)
				})
		)
	}

	override fun contentView(unitId: Int, contentId: Long) {
		disposables.add(repository.postCollectionView(unitId, contentId)
				.subscribeOn(Schedulers.io())
				.map { it }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ data ->
					view.contentViewNext(data.data, contentId)
				}, {  error ->
					getError(view, error, context = context)
				})
		)
	}

	override fun contentLike(unitId: Int, contentId: Long) {
		disposables.add(repository.postCollectionLike(unitId, contentId)
				.subscribeOn(Schedulers.io())
				.map { it }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ data ->
					view.contentLikeNext(data.data, contentId)
				}, {  error ->
					getError(view, error, context = context)
				})
		)
	}

	/**
	 * Reports through the same contentLikeNext callback as contentLike, so the view gets the
	 * server's response and contentId for both liking and unliking.
	 */
	override fun contentLikeCancel(unitId: Int, contentId: Long) {
		disposables.add(repository.deleteCollectionLike(unitId, contentId)
				.subscribeOn(Schedulers.io())
				.map { it }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ data ->
					view.contentLikeNext(data.data, contentId)
				}, {  error ->
					getError(view, error, context = context)
				})
		)
	}

	override fun contentMark(unitId: Int, contentId: Long) {
		disposables.add(repository.postCollectionMark(unitId, contentId)
				.subscribeOn(Schedulers.io())
				.map { it }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ data ->
					view.contentMarkNext(data.data, contentId)
				}, {  error ->
					getError(view, error, context = context)
				})
		)
	}

	/**
	 * Like contentMark, it ends in contentMarkNext, keyed by the same contentId.
	 */
	override fun contentMarkCancel(unitId: Int, contentId: Long) {
		disposables.add(repository.deleteCollectionMark(unitId, contentId)
				.subscribeOn(Schedulers.io())
				.map { it }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ data ->
					view.contentMarkNext(data.data, contentId)
				}, {  error ->
					getError(view, error, context = context)
				})
		)
	}

	/**
	 * Shows the loading state first, then passes req.lang with the result so the view knows which
	 * language it received.
	 */
	override fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq) {

		view.loading(true)

		disposables.add(repository.postTranslationDetail(namespace, req)
				.subscribeOn(Schedulers.io())
				.map { it }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ data ->
					view.contentTranslateDetailNext(data.data, req.lang)
				}, {  error ->
					getError(view, error, context = context)
				})
		)
	}

	/**
	 * Unlike contentTranslateDetail, this does not signal loading before the request starts.
	 */
	override fun contentTranslate(namespace: Int, req: TranslationReq) {
		disposables.add(repository.postTranslation(namespace, req)
				.subscribeOn(Schedulers.io())
				.map { it }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ data ->
					view.contentTranslateNext(data.data, req.lang)
				}, {  error ->
					getError(view, error, context = context)
				})
		)
	}

}

/*
 * Loads the users who liked a fan log entry, pages through more of them, and follows or unfollows
 * a user through MainService. Each request runs on the io scheduler and reports to the view on the
 * main thread, while failures go to getError. Every subscription is held in one shared container
 * so disposablesClear can cancel pending work, and view must be assigned before any request is
 * made.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Paging
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.FanLogBottomLikeContract
import me.brilelia.blip.util.getError

class FanLogBottomLikePresenter(val context: Context):
  FanLogBottomLikeContract.Presenter {
  
  private val repository: MainService by lazy {
    MainService.create( context )
  }
  
  /**
   * clear() cancels the held subscriptions but keeps the container usable, so requests can still
   * be added after disposablesClear.
   */
  private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
  
  override
  fun disposablesClear() {
    disposables.clear()
  }
  
  /**
   * Read inside the subscribe callbacks, so a response or error arriving before assignment throws
   * UninitializedPropertyAccessException.
   */
  lateinit var view: FanLogBottomLikeContract.View
  
  override
  /**
   * A missing paging in the response becomes an empty Paging(), so the view always receives a
   * non-null value.
   */
  fun fanLogLikeUsers( unitId: Int, contentId: Long) {
    disposables.add(
      repository.getFanLogLikes( unitId, contentId )
        .subscribeOn( Schedulers.io() )
        .map { listData -> listData }
        .observeOn( AndroidSchedulers.mainThread() )
        .subscribe(
          { data ->
            view.fanLogLikeUsersNext( data.data,  data.paging ?: Paging() )
          },
          { error ->
            getError(view, error, context = this.context)
          }
        )
    )
  }
  
  override
  /**
   * Takes a complete url instead of ids and hands the result to the load-more callback, keeping it
   * apart from the first page.
   */
  fun fanLogLikeUsersLoadMore( url: String ) {
    disposables.add(
      repository.getFanLogLikesLoadMore( url )
        .subscribeOn( Schedulers.io() )
        .map { listData -> listData }
        .observeOn( AndroidSchedulers.mainThread() )
        .subscribe(
          { data ->
            view.fanLogLikeUsersLoadMoreNext(  data.data, data.paging ?: Paging() )
          },
          { error ->
            getError(view, error, context = this.context)
          }
        )
    )
  }
  
  override
  /**
   * On failure the error is tagged "follow" with isUserFollowing = true, telling getError which
   * user and action failed.
   */
  fun follow( unitId: Int, userId: String ) {
  
    disposables.add(
      repository.postFollow( unitId, userId )
        .subscribeOn(Schedulers.io())
        .map { followResult ->  followResult}
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { messageResult ->
            view.followNext( messageResult.data, userId, unitId )
          },
          { error ->
            getError(  view, error ,ErrorType( "follow", userId = userId, isUserFollowing = true ), context = this.context)
          }
        )
    )
  
  }
  
  override
  /**
   * This uses the same "follow" tag as follow, with isUserFollowing = false so getError can tell
   * an unfollow failure apart.
   */
  fun unFollow( unitId: Int, userId: String ) {
    disposables.add(
      repository.deleteFollow( unitId, userId )
        .subscribeOn(Schedulers.io())
        .map { unfollowResult -> unfollowResult  }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { messageResult ->
            view.unFollowNext( messageResult.data, userId, unitId )
          },
          { error ->
            getError(  view, error, ErrorType( "follow",userId = userId, isUserFollowing = false ), context = this.context)
          }
        )
    )
  }

}

/*
 * Loads the data for a schedule detail screen and several related content screens, and sends each
 * result to a ScheduleDetailContract.View callback. Requests run on the io scheduler and deliver
 * on the main thread. Each subscription goes into one CompositeDisposable, so disposablesClear
 * cancels the Rx requests together. initCommonApi zips several requests into one
 * ScheduleCommonData, and the other methods mostly wrap a single request, either passing errors to
 * getError or substituting an empty list. Like-user lookups use a Retrofit callback and publish to
 * LiveData instead, so `view` must be assigned before any request method runs.
 */
package me.brilelia.blip.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ScheduleCommonData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.util.getError

class ScheduleDetailPresenter(val context: Context) : PlayBookSuccessPresenter(),
  ScheduleDetailContract.Presenter {

  /**
   * Lateinit, so calling any request method before the view is assigned throws
   * UninitializedPropertyAccessException; result callbacks also read it when they fire on the main
   * thread.
   */
  lateinit var view: ScheduleDetailContract.View

  /**
   * Each service is created from context on first access, so a presenter that never calls a given
   * method never builds that service.
   */
  private val repository by lazy {
    MainService.create(context)
  }
  private val repositoryHotContentsData by lazy {
    MainService.createHotContentsData(context)
  }
  private val repositoryTopic by lazy {
    MainService.createTopic(context)
  }
  private val repositorySchedule by lazy {
    MainService.createSchedule(context)
  }
  private val repositorySchedules by lazy {
    MainService.createSchedules(context)
  }
  private val repositoryNotice by lazy {
    MainService.createNotice(context)
  }
  private val repositoryImage by lazy {
    MainService.createImage(context)
  }

  /**
   * clear() rather than dispose() is used on this container, so it stays usable and the presenter
   * can issue new requests after disposablesClear.
   */
  private val disposables by lazy {
    CompositeDisposable()
  }

  /**
   * Both casts assume context is a LifecycleOwner and throw ClassCastException otherwise. The
   * like-users request is a Retrofit Call outside `disposables`, so clearing does not cancel it
   * and its result can still be posted.
   */
  override fun disposablesClear() {
    likeUsersLivedata.removeObservers(context as LifecycleOwner)
    completeQuestPopup.removeObservers(context as LifecycleOwner)
    disposables.clear()
  }

  /**
   * When url is empty the share URL is fetched as a fifth source; otherwise only four sources are
   * zipped and the given url is wrapped in ShareData. Example: url "" with a failing share request
   * yields ShareData(null), while a non-empty url yields ShareData(url) without any share request.
   */
  override fun initCommonApi(
    unitId: Int,
    scheduleId: Long,
    type: Int,
    url: String
  ) {
    // This is the only source without onErrorReturn, so a failed schedule fetch fails the whole
    // zip and reaches getError, while the other sources degrade to empty values.
    val observableQuest =
      repositorySchedule.getSchedule(
        unitId = unitId,
        scheduleId = scheduleId
      )
        .map {
          //퀘스트 후처리
          completePostValue(it.quest?.completeQuestModel)
          // The quest side effect runs as soon as the schedule arrives and off the main thread,
          // before zip has combined anything.
          it.data
        }
        .subscribeOn(Schedulers.io())

    val observableScheduleFanLog = repository.getScheduleFanLog(unitId = unitId, scheduleId = scheduleId)
      .map { it.data }
      .onErrorReturn { arrayListOf() }
      .subscribeOn(Schedulers.io())

    val observablePopularSchedules = repositorySchedules.getPopularSchedules(unitId = unitId)
      .map { it.data }
      .onErrorReturn { arrayListOf() }
      .subscribeOn(Schedulers.io())

    val observableHotContents = repositoryHotContentsData.getHotContents(unitId = unitId)
      .map { it.data }
      .onErrorReturn { arrayListOf() }
      .subscribeOn(Schedulers.io())

    // Built on every call, but a Retrofit Observable is cold, so no request is made unless it is
    // added to sources and subscribed by zip.
    val observableShareUrl = repository.getShareUrl(unitId = unitId, type = type, contentId = scheduleId)
      .map { it.data }
      .onErrorReturn { ShareData(null) }
      .subscribeOn(Schedulers.io())

    // The add order fixes the result indexes that the zip function casts, so reordering these
    // lines breaks the casts below. Each source subscribes on io, so the requests run in parallel
    // and zip waits for one item from each.
    val sources = arrayListOf<Observable<*>>()
    sources.add(observableQuest)
    sources.add(observableScheduleFanLog)
    sources.add(observablePopularSchedules)
    sources.add(observableHotContents)
    if (url.isEmpty()) sources.add(observableShareUrl)

    // The list casts are unchecked because of type erasure, so a wrong element type would surface
    // only where the view reads the elements.
    disposables.add(Observable.zip(
      sources
    ) { results ->
      // the share url result is only present when no url was passed in
      ScheduleCommonData(
        results[0] as ScheduleData,
        results[1] as ArrayList<FanLogData>,
        results[2] as ArrayList<ScheduleData>,
        results[3] as ArrayList<ArchiveData>,
        results.getOrNull(4) as? ShareData ?: ShareData(url)
      )
    }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        // Runs on the main thread because of observeOn above.
        view.initCommonApiNext(it)
      }, {
        getError(view, it, context = context)
      }))
  }

  /**
   * Same schedule request as initCommonApi but without quest processing, and any failure goes to
   * getError with the default error type.
   */
  override fun scheduleInit(unitId: Int, scheduleId: Long) {
    disposables.add(repositorySchedule.getSchedule(unitId, scheduleId)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.scheduleInitNext(it.data)
      }, {
        getError(view, it, context = context)
      }))
  }

  /**
   * fanLogInit, popularSchedules, hotContents and grillList hand the view an empty list on
   * failure, so the view never sees an error for these sections.
   */
  override fun fanLogInit(unitId: Int, scheduleId: Long) {
    disposables.add(repository.getScheduleFanLog(unitId, scheduleId)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.fanLogInitNext(it.data)
      }, {
        view.fanLogInitNext(arrayListOf())
      }))
  }

  override fun popularSchedules(unitId: Int) {
    disposables.add(repositorySchedules.getPopularSchedules(unitId)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.popularSchedulesNext(it.data)
      }, {
        view.popularSchedulesNext(arrayListOf())
      }))
  }

  override fun hotContents(unitId: Int) {
    disposables.add(repositoryHotContentsData.getHotContents(unitId)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.hotContentsNext(it.data)
      }, {
        view.hotContentsNext(arrayListOf())
      }))
  }

  /**
   * The error consumer is empty, so a failed share request leaves the view untouched, and RxJava
   * does not raise OnErrorNotImplementedException.
   */
  override fun shareUrl(unitId: Int, type: Int, contentId: Long) {
    disposables.add(repository.getShareUrl(unitId, type, contentId)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.shareUrlNext(it.data)
      }, { }))
  }

  /**
   * The content loaders from here through notice show loading before the request and report
   * failures with ErrorType("content"). trivia does the same but uses the default error type.
   */
  override fun radar(unitId: Int, contentId: Long) {
    view.loading(true)
    disposables.add(repository.getRadar(unitId, contentId)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.radarNext(it.data)
      }, {
        getError(view, it, ErrorType("content"), context)
      }))
  }

  override fun topic(unitId: Int, topicId: Long) {
    view.loading(true)
    disposables.add(repositoryTopic.getTopic(unitId, topicId)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.topicNext(it.data)
      }, {
        getError(view, it, ErrorType("content"), context)
      }))
  }

  /**
   * Looks the topic up by a hash string instead of a numeric id; collectionIdHash and
   * chitchatIdHash follow the same pattern.
   */
  override fun topicIdHash(unitId: Int, idHash: String) {
    view.loading(true)
    disposables.add(repositoryTopic.getTopicIdHash(unitId, idHash)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.topicIdHashNext(it.data)
      }, {
        getError(view, it, ErrorType("content"), context)
      }))
  }

  override fun collection(unitId: Int, collectionId: Long) {
    view.loading(true)
    disposables.add(repository.getCollection(unitId, collectionId)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.collectionNext(it.data)
      }, {
        getError(view, it, ErrorType("content"), context)
      }))
  }

  override fun collectionIdHash(unitId: Int, idHash: String) {
    view.loading(true)
    disposables.add(repository.getCollectionIdHash(unitId, idHash)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.collectionIdHashNext(it.data)
      }, {
        getError(view, it, ErrorType("content"), context)
      }))
  }

  override fun chitchat(unitId: Int, chitchatId: Long) {
    view.loading(true)
    disposables.add(repository.getChitchat(unitId, chitchatId)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.chitchatNext(it.data)
      }, {
        getError(view, it, ErrorType("content"), context)
      }))
  }

  override fun chitchatIdHash(unitId: Int, idHash: String) {
    view.loading(true)
    disposables.add(repository.getChitchatIdHash(unitId, idHash)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.chitchatIdHashNext(it.data)
      }, {
        getError(view, it, ErrorType("content"), context)
      }))
  }

  override fun fanLog(unitId: Int, contentId: Long) {
    view.loading(true)
    disposables.add(repository.getFanLog(unitId, contentId)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.fanLogNext(it.data)
      }, {
        getError(view, it, ErrorType("content"), context)
      }))
  }

  override fun schedule(unitId: Int, scheduleId: Long) {
    view.loading(true)
    disposables.add(repositorySchedule.getSchedule(unitId, scheduleId)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.scheduleNext(it.data)
      }, {
        getError(view, it, ErrorType("content"), context)
      }))
  }

  override fun notice(noticeId: Long) {
    view.loading(true)
    disposables.add(repositoryNotice.getNotice(noticeId)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.noticeNext(it.data)
      }, {
        getError(view, it, ErrorType("content"), context)
      }))
  }

  override fun trivia(unitId: Int, triviaId: Long) {
    view.loading(true)
    disposables.add(repository.getTrivia(unitId, triviaId)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.triviaNext(it.data)
      }, {
        getError(view, it, context = context)
      }))
  }

  /**
   * grill and grillInit make the same request. They differ in the view callback and in the error
   * type, "grillDeep" versus "grill".
   */
  override fun grill(unitId: Int, grillId: Long) {
    view.loading(true)
    disposables.add(repository.getGrill(unitId, grillId)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.grillNext(it.data)
      }, {
        getError(view, it, ErrorType("grillDeep"), context)
      }))
  }

  override fun grillInit(unitId: Int, grillId: Long) {
    view.loading(true)
    disposables.add(repository.getGrill(unitId, grillId)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.grillInitNext(it.data)
      }, {
        getError(view, it, ErrorType("grill"), context)
      }))
  }

  override fun grillList(unitId: Int) {
    disposables.add(repository.getGrillList(unitId)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.grillListNext(it.data)
      }, {
        view.grillListNext(arrayListOf())
      }))
  }

  override fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq) {
    view.loading(true)
    disposables.add(repository.postTranslationDetail(namespace, req)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.contentTranslateDetailNext(it.data)
      }, {
        getError(view, it, context = context)
      }))
  }

  //단건 호출일때
  override fun contentTranslatePopularSchedule(namespace: Int, req: TranslationReq, position: Int) {
    view.loading(true)
    disposables.add(repository.postTranslation(namespace, req)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.contentTranslatePopularScheduleNext(it.data, position)
      }, {
        getError(view, it, context = context)
      }))
  }

  //병렬 호출일때
  override fun contentTranslateCommon(list: ArrayList<TranslationCommon>) {
    // Every request gets its own io subscription, so all translations run in parallel rather than
    // one after another.
    view.loading(true)
    val requests = arrayListOf<Observable<ArrayList<TranslationText>>>()
    // Example: three entries where the second fails give the texts of the first entry followed by
    // those of the third.
    list.forEach {
      requests.add(
        repository.postTranslation(it.namespace, it.req)
          .map { response -> response.data }
          .onErrorReturn { arrayListOf() }
          .subscribeOn(Schedulers.io())
      )
    }
    // Results are concatenated in the order of the input list. A failed translation contributes no
    // texts instead of failing the batch. With an empty list, zip completes without emitting, so
    // an empty list is passed to contentTranslateCommonNext instead.
    disposables.add(Observable.zip(
      requests
    ) { results ->
      val texts = arrayListOf<TranslationText>()
      // Each result is an ArrayList<TranslationText> from the map above, or an empty list from the
      // fallback.
      results.forEach { result -> texts.addAll(result as ArrayList<TranslationText>) }
      texts
    }
      .defaultIfEmpty(arrayListOf())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.contentTranslateCommonNext(it)
      }, {
        // Per-request errors are already replaced by empty lists, so this handler only sees
        // failures that happen after those fallbacks.
        getError(view, it, context = context)
      }))
  }

  /**
   * Unlike the content loaders, write does not show loading, and its failures go to getError with
   * the default error type.
   */
  override fun write(unitId: Int, req: FanLogWriteReq) {
    disposables.add(repository.postFanLog(unitId, req)
      .subscribeOn(Schedulers.io())
      .map { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.writeNext(it.data)
      }, {
        getError(view, it, context = context)
      }))
  }

  /**
   * isLike is the state to apply: true calls scheduleLike and false calls scheduleUnLike.
   */
  override fun setLike(isLike: Boolean, unitId: Int, scheduleId: Long) {
    val observable = if (!isLike) {
      repository.scheduleUnLike(unitId = unitId, scheduleId = scheduleId)
    } else {
      repository.scheduleLike(unitId = unitId, scheduleId = scheduleId)
    }

    // Quest processing runs on each like or unlike response. Failures are ignored, so the view
    // gets no callback and keeps whatever like state it showed before.
    disposables.add(observable
      .subscribeOn(Schedulers.io())
      .map {
        //퀘스트 후처리
        completePostValue(it.quest?.completeQuestModel)
        it
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.setLikeNext(it.data)
      }, { }))
  }

  /**
   * Kept mutable privately and exposed as read-only LiveData, so only getLikeUsers can publish a
   * value.
   */
  private val _likeUsersLivedata = MutableLiveData<List<Profile>>()
  val likeUsersLivedata: LiveData<List<Profile>> get() = _likeUsersLivedata
  /**
   * The result goes to likeUsersLivedata instead of the view, so a caller must observe it.
   * disposablesClear removes observers registered with the context as owner.
   */
  override fun getLikeUsers(unitId: Int, scheduleId: Long) {
    repository.getScheduleLikeUsers(
      unitId = unitId,
      scheduleId = scheduleId
    ).enqueue(object : Callback<ResponseData<List<Profile>>> {
      // A network failure posts nothing, so observers keep the previous list, or none if no
      // request has succeeded yet.
      override fun onFailure(call: Call<ResponseData<List<Profile>>>, t: Throwable) {
      }

      override fun onResponse(
        call: Call<ResponseData<List<Profile>>>,
        response: Response<ResponseData<List<Profile>>>
      ) {
        // body() is null for unsuccessful HTTP responses, so an error status or a missing data
        // field posts an empty list rather than leaving the old value.
        val data: List<Profile> = response.body()?.data ?: arrayListOf()
        // postValue is used because it works from any thread; observers receive the value on the
        // main thread.
        _likeUsersLivedata.postValue(data)
      }

    })
  }
}

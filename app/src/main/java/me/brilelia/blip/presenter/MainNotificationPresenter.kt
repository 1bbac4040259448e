/*
 * Fetches the detail of whatever a notification points at (a schedule, collection, topic, badge,
 * notice, trivia, chitchat, grill, radar or fan log) and publishes the outcome as
 * MainNotificationModelState values on one LiveData. Each fetch method posts Loading, runs its
 * request on the RxJava IO scheduler, switches to the main thread, then posts either a Result
 * tagged with an action string such as "openTopicDetail" or an Error. Observers of
 * notificationLivedata read that action string to decide which screen to open. Every subscription
 * goes into one shared CompositeDisposable that disposablesClear empties.
 */
package me.brilelia.blip.presenter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.MainNotificationModelState
import me.brilelia.blip.model.NotificationsTransferIdReadReq
import me.brilelia.blip.network.MainService

/**
 * The context is kept only to build the service clients, so the presenter lives no longer than the
 * owner of that context should.
 */
class MainNotificationPresenter(val context: Context) {
    /**
     * Only this class writes states; outside code gets the read-only notificationLivedata view, so
     * it cannot post states of its own.
     */
    private val _notificationLivedata = MutableLiveData<MainNotificationModelState>()

    val notificationLivedata: LiveData<MainNotificationModelState> = _notificationLivedata

    /**
     * Each client is created on first use, so a presenter that only ever calls notice never builds
     * the topic or schedule clients; this one serves the transfer read, collections, badges,
     * trivia, chitchat, grill, radar and fan log.
     */
    private val repository by lazy { MainService.create(context) }
    private val repositoryTopic by lazy { MainService.createTopic(context) }
    private val repositorySchedule by lazy { MainService.createSchedule(context) }
    private val repositoryNotice by lazy { MainService.createNotice(context) }
    /**
     * Created lazily, on the first request added or the first clear.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * clear disposes pending requests so no late response posts into the LiveData after the owner
     * is gone; unlike dispose, it leaves the container usable, so later requests still run.
     */
    fun disposablesClear() {
        disposables.clear()
    }

    fun notificationsRead(notificationId: Long) {
    }

    /**
     * The response and any error are dropped and nothing is posted, so observers see no Loading,
     * Result or Error for this request.
     */
    fun notificationsTransferIdRead(req: NotificationsTransferIdReadReq, transferId: Long) {
        disposables.add(repository.getNotificationsTransferRead(req)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                }))
    }

    fun schedule(unitId: Int, scheduleId: Long) {
        // Loading is posted before subscribing so an observer can show progress at once; postValue
        // is used because it works from any thread.
        _notificationLivedata.postValue(MainNotificationModelState.Loading)
        disposables.add(repositorySchedule.getSchedule(unitId, scheduleId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // postValue queues the value for the main thread, and if a fast response lands
                    // before the queued Loading is delivered, LiveData hands the observer only the
                    // latest value, so it may see this Result without ever seeing Loading.
                    _notificationLivedata.postValue(MainNotificationModelState.Result("openScheduleDetail", it.data))
                }, {
                    // The Throwable is passed through as is; this Error carries no second tag
                    // argument, unlike the grill and radar failures.
                    _notificationLivedata.postValue(MainNotificationModelState.Error(it))
                }))
    }

    fun collection(unitId: Int, collectionId: Long, type: String) {
        _notificationLivedata.postValue(MainNotificationModelState.Loading)
        disposables.add(repository.getCollection(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The caller's type is echoed back as resultType, so an observer can tell
                    // which kind of collection notification led here.
                    _notificationLivedata.postValue(MainNotificationModelState.Result("openCollectionDetail", it.data, resultType = type))
                }, {
                    _notificationLivedata.postValue(MainNotificationModelState.Error(it))
                }))
    }

    fun topic(unitId: Int, topicId: Long, type: String) {
        _notificationLivedata.postValue(MainNotificationModelState.Loading)
        disposables.add(repositoryTopic.getTopic(unitId, topicId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _notificationLivedata.postValue(MainNotificationModelState.Result("openTopicDetail", it.data, resultType = type))
                }, {
                    _notificationLivedata.postValue(MainNotificationModelState.Error(it))
                }))
    }

    fun badgeUnit(unitId: Int, ruleId: Long, siteId: Long, badgeType: Int, targetId: Int) {
        _notificationLivedata.postValue(MainNotificationModelState.Loading)
        disposables.add(repository.getNotificationsBadgeUnit(unitId, ruleId, siteId, badgeType)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // ruleId and siteId only shape the request; the Result carries badgeType as
                    // paramID and targetId as secondParamID for the badge screen.
                    _notificationLivedata.postValue(MainNotificationModelState.Result("openBadgeDetail", data = it.data, paramID = badgeType, secondParamID = targetId))
                }, {
                    _notificationLivedata.postValue(MainNotificationModelState.Error(it))
                }))
    }

    /**
     * Differs from badgeUnit only by adding artistId to the request; it yields the same
     * "openBadgeDetail" action, so an observer cannot tell a member badge from a unit badge by the
     * action alone.
     */
    fun badgeMember(unitId: Int, artistId: Int, ruleId: Long, siteId: Long, badgeType: Int, targetId: Int) {
        _notificationLivedata.postValue(MainNotificationModelState.Loading)
        disposables.add(repository.getNotificationsBadgeMember(unitId, artistId, ruleId, siteId, badgeType)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _notificationLivedata.postValue(MainNotificationModelState.Result("openBadgeDetail", data = it.data, paramID = badgeType, secondParamID = targetId))
                }, {
                    _notificationLivedata.postValue(MainNotificationModelState.Error(it))
                }))
    }

    /**
     * The only fetch that takes no unitId; it goes through the separate notice client.
     */
    fun notice(noticeId: Long) {
        _notificationLivedata.postValue(MainNotificationModelState.Loading)
        disposables.add(repositoryNotice.getNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // No resultType is given here, so the Result keeps whatever default
                    // MainNotificationModelState.Result defines.
                    _notificationLivedata.postValue(MainNotificationModelState.Result("openNoticeDetail", it.data))
                }, {
                    _notificationLivedata.postValue(MainNotificationModelState.Error(it))
                }))
    }

    fun trivia(unitId: Int, triviaId: Long, type: String) {
        _notificationLivedata.postValue(MainNotificationModelState.Loading)
        disposables.add(repository.getTrivia(unitId, triviaId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _notificationLivedata.postValue(MainNotificationModelState.Result("openTriviaDetail", it.data, resultType = type))
                }, {
                    _notificationLivedata.postValue(MainNotificationModelState.Error(it))
                }))
    }

    fun chitchat(unitId: Int, chitchatId: Long, type: String) {
        _notificationLivedata.postValue(MainNotificationModelState.Loading)
        disposables.add(repository.getChitchat(unitId, chitchatId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _notificationLivedata.postValue(MainNotificationModelState.Result("openChitchatDetail", it.data, resultType = type))
                }, {
                    _notificationLivedata.postValue(MainNotificationModelState.Error(it))
                }))
    }

    fun grill(unitId: Int, grillId: Long) {
        _notificationLivedata.postValue(MainNotificationModelState.Loading)
        disposables.add(repository.getGrill(unitId, grillId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The action name is "openThreadDetail", so observers route grill results by
                    // that string rather than by a grill-named one.
                    _notificationLivedata.postValue(MainNotificationModelState.Result("openThreadDetail", it.data))
                }, {
                    // The second argument "grill" tags this failure, letting an observer handle
                    // grill errors apart from the untagged ones.
                    _notificationLivedata.postValue(MainNotificationModelState.Error(it, "grill"))
                }))
    }

    fun radar(unitId: Int, contentId: Long) {
        _notificationLivedata.postValue(MainNotificationModelState.Loading)
        disposables.add(repository.getRadar(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _notificationLivedata.postValue(MainNotificationModelState.Result("openRadarDetail", it.data))
                }, {
                    // Radar failures carry the same "grill" tag, so an observer keyed on that tag
                    // treats both alike.
                    _notificationLivedata.postValue(MainNotificationModelState.Error(it, "grill"))
                }))
    }

    fun fanLog(unitId: Int, fanLogId: Long, type: String) {
        _notificationLivedata.postValue(MainNotificationModelState.Loading)
        disposables.add(repository.getFanLog(unitId, fanLogId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Like collection, topic, trivia and chitchat, the caller's type rides along
                    // as resultType.
                    _notificationLivedata.postValue(MainNotificationModelState.Result("openFanLogDetail", it.data, resultType = type))
                }, {
                    _notificationLivedata.postValue(MainNotificationModelState.Error(it))
                }))
    }
}

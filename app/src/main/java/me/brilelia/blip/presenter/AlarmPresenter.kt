/*
 * Requests notification lists, read-state changes, an alarm update, a text translation and single
 * content items (schedule, collection, topic, badge, notice, trivia, chitchat, grill, radar, fan
 * log) from network services, and hands each result to a view. Every request method follows one
 * path: the service call runs on the RxJava io scheduler, the result is moved to the Android main
 * thread, and then either a matching view callback or getError runs. All subscriptions go into one
 * shared CompositeDisposable until disposablesClear is called. The view must be assigned before
 * any request method runs.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.NotificationReadReq
import me.brilelia.blip.model.NotificationsReadReq
import me.brilelia.blip.model.NotificationsTransferIdReadReq
import me.brilelia.blip.model.TranslationTextReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.AlarmContract
import me.brilelia.blip.util.getError

class AlarmPresenter(val context: Context) : AlarmContract.Presenter {

    /**
     * Must be set before the first request, since several methods call view.loading synchronously
     * and every callback reads it; an unset lateinit view throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: AlarmContract.View

    /**
     * Each service is built from the context on first use, so a presenter that only calls, say,
     * notice never creates the other three.
     */
    private val repository by lazy { MainService.create(context) }
    private val repositoryTopic by lazy { MainService.createTopic(context) }
    private val repositorySchedule by lazy { MainService.createSchedule(context) }
    private val repositoryNotice by lazy { MainService.createNotice(context) }
    /**
     * Shared by every request method; holding the subscriptions here lets disposablesClear cancel
     * them all at once.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Disposes every pending subscription, so no view callback or getError runs for requests still
     * in flight; clear keeps the container usable, so later requests still work.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * Loads the first page of notifications for the unit; there is no loading(true) call before
     * this request, unlike the content-detail methods below.
     */
    override fun notifications(unitId: Int) {
        disposables.add(
            repository.getNotifications(unitId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // A response without paging is turned into a default Paging(), so the view
                        // always gets a non-null paging object.
                        view.notificationsNext(it.data, it.paging ?: Paging())
                    },
                    { err ->
                        getError(
                            view,
                            err,
                            context = context
                        )
                    })
        )
    }

    /**
     * Sends a delete request for the unit's new-arrival marker, then echoes unitId back so the
     * view knows which unit the reply belongs to.
     */
    override fun newNotificationArrival(unitId: Int) {
        disposables.add(
            repository.deleteNewNotificationArrival(unitId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.newNotificationArrivalNext(it.data, unitId)
                    },
                    { err ->
                        getError(
                            view,
                            err,
                            context = context
                        )
                    })
        )
    }

    /**
     * Takes a full URL rather than an id, so the caller passes the next-page link it got from an
     * earlier notifications or load-more response.
     */
    override fun notificationsLoadMore(url: String) {
        disposables.add(
            repository.getNotificationsLoadMore(url)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.notificationsLoadMoreNext(it.data, it.paging ?: Paging())
                    },
                    { err -> getError(view, err, context = context) })
        )
    }

    /**
     * Marks all notifications described by req as read; the view receives only the response data,
     * with no id to match.
     */
    override fun notificationsReadAll(req: NotificationsReadReq) {
        disposables.add(
            repository.getNotificationsReadAll(req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.notificationsReadAllNext(it.data)
                    },
                    { err -> getError(view, err, context = context) })
        )
    }

    /**
     * The same notificationId goes to the request and, unchanged, to notificationsReadNext, so the
     * view can update that one item when the reply arrives.
     */
    override fun notificationsRead(notificationId: Long, req: NotificationReadReq) {
        disposables.add(
            repository.getNotificationsRead(notificationId, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.notificationsReadNext(it.data, notificationId)
                    },
                    { err -> getError(view, err, context = context) })
        )
    }

    /**
     * transferId is not part of the request; only req goes to the service, and transferId is kept
     * in the closure for the view callback.
     */
    override fun notificationsTransferIdRead(
        req: NotificationsTransferIdReadReq,
        transferId: Long
    ) {
        disposables.add(
            repository.getNotificationsTransferRead(req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.notificationsTransferIdReadNext(it.data, transferId)
                    },
                    { err -> getError(view, err, context = context) })
        )
    }

    /**
     * Shows the loading state before the request starts, and this happens on the caller's thread;
     * nothing here turns it off, so the view callbacks or getError must handle that.
     */
    override fun schedule(unitId: Int, scheduleId: Long) {
        view.loading(true)
        disposables.add(
            repositorySchedule.getSchedule(unitId, scheduleId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.scheduleNext(it.data)
                    },
                    { err ->
                        getError(
                            view,
                            err,
                            context = context
                        )
                    })
        )
    }

    /**
     * type is not sent to the service; it is only passed through to collectionNext so the view can
     * tell how to show the item.
     */
    override fun collection(unitId: Int, collectionId: Long, type: String) {
        view.loading(true)
        disposables.add(
            repository.getCollection(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.collectionNext(it.data, type)
                    },
                    { err ->
                        getError(
                            view,
                            err,
                            context = context
                        )
                    })
        )
    }

    /**
     * Same pattern as collection, but it uses the topic service, and type is again only passed
     * through to the view.
     */
    override fun topic(unitId: Int, topicId: Long, type: String) {
        view.loading(true)
        disposables.add(
            repositoryTopic.getTopic(unitId, topicId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.topicNext(it.data, type)
                    },
                    { err ->
                        getError(
                            view,
                            err,
                            context = context
                        )
                    })
        )
    }

    /**
     * badgeType goes to the request and to the view, while targetId is only passed through to the
     * view.
     */
    override fun badgeUnit(
        unitId: Int,
        ruleId: Long,
        siteId: Long,
        badgeType: Int,
        targetId: Int
    ) {
        view.loading(true)
        disposables.add(
            repository.getNotificationsBadgeUnit(unitId, ruleId, siteId, badgeType)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.badgeNext(it.data, badgeType, targetId)
                    },
                    { err ->
                        getError(
                            view,
                            err,
                            context = context
                        )
                    })

        )
    }

    /**
     * Differs from badgeUnit only by the extra artistId in the request, and both report through
     * the same badgeNext callback, so the view cannot tell from the callback which of the two
     * methods made the call.
     */
    override fun badgeMember(
        unitId: Int,
        artistId: Int,
        ruleId: Long,
        siteId: Long,
        badgeType: Int,
        targetId: Int
    ) {
        view.loading(true)
        disposables.add(
            repository.getNotificationsBadgeMember(unitId, artistId, ruleId, siteId, badgeType)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.badgeNext(it.data, badgeType, targetId)
                    },
                    { err ->
                        getError(
                            view,
                            err,
                            context = context
                        )
                    })

        )
    }

    /**
     * Uses the notice service and needs no unit id, unlike the other content lookups.
     */
    override fun notice(noticeId: Long) {
        view.loading(true)
        disposables.add(
            repositoryNotice.getNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.noticeNext(it.data)
                    },
                    { err ->
                        getError(
                            view,
                            err,
                            context = context
                        )
                    })

        )
    }

    /**
     * Sends the alarm settings with a put request and passes the returned data to alarmNest; no
     * loading state is shown first.
     */
    override fun alarm(req: AlarmReq) {
        disposables.add(
            repository.putAlarm(req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.alarmNest(it.data)
                    },
                    { err -> getError(view, err, context = context) }
                )

        )
    }

    /**
     * Works like collection and topic: type is passed through to the view and is not used for the
     * request.
     */
    override fun trivia(unitId: Int, triviaId: Long, type: String) {
        view.loading(true)
        disposables.add(
            repository.getTrivia(unitId, triviaId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.triviaNext(it.data, type)
                    },
                    { err -> getError(view, err, context = context) }
                )
        )
    }

    /**
     * Same pass-through pattern as trivia: chitchatId selects the content and type only travels to
     * chitchatNext.
     */
    override fun chitchat(unitId: Int, chitchatId: Long, type: String) {
        view.loading(true)
        disposables.add(
            repository.getChitchat(unitId, chitchatId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.chitchatNext(it.data, type)
                    },
                    { err ->
                        getError(
                            view,
                            err,
                            context = context
                        )
                    })
        )
    }

    /**
     * Takes no type argument, so grillNext gets only the response data.
     */
    override fun grill(unitId: Int, grillId: Long) {
        view.loading(true)
        disposables.add(
            repository.getGrill(unitId, grillId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.grillNext(it.data)
                    },
                    { err ->
                        getError(
                            view,
                            err,
                            ErrorType("grill"),
                            context = context
                        )
                    })

        )
    }

    /**
     * contentId is the only key besides the unit, and no type is passed to the view.
     */
    override fun radar(unitId: Int, contentId: Long) {
        view.loading(true)
        disposables.add(
            repository.getRadar(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.radarNext(it.data)
                    },
                    { err ->
                        getError(
                            view,
                            err,
                            context = context
                        )
                    })

        )
    }

    /**
     * alarmId is not part of the translation request; it is carried through so the view can put
     * the translated text on the right alarm entry.
     */
    override fun contentTranslate(req: TranslationTextReq, alarmId: Long) {
        view.loading(true)
        disposables.add(
            repository.postTranslationText(req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.contentTranslateNext(it.data, alarmId)
                    },
                    { err -> getError(view, err, context = context) }
                )

        )
    }

    /**
     * Same pass-through pattern as trivia and chitchat; like them, it shows loading first and
     * reports errors through the generic getError call.
     */
    override fun fanLog(unitId: Int, fanLogId: Long, type: String) {
        view.loading(true)
        disposables.add(
            repository.getFanLog(unitId, fanLogId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.fanLogNext(it.data, type)
                    },
                    { err ->
                        getError(
                            view,
                            err,
                            context = context
                        )
                    })
        )
    }
}

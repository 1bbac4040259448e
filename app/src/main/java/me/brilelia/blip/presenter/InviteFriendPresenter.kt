/*
 * Fetches invite codes, invite info, invite-event content and invite rewards from the network
 * service and hands each result or error to the attached view. Every request runs on the IO
 * scheduler, delivers on the Android main thread, and is added to one shared CompositeDisposable
 * so pending requests can be cancelled together. The view must be assigned before any request
 * method is called.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.R
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.InviteRewardReq
import me.brilelia.blip.model.SystemEventInviteFriend
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.InviteFriendContract
import me.brilelia.blip.util.getError

class InviteFriendPresenter(val context: Context) : InviteFriendContract.Presenter {

    /**
     * Built from the context on first use, so constructing the presenter makes no service until a
     * request runs.
     */
    private val repository by lazy { MainService.Factory.create(context) }
    /**
     * Accessing this before assignment throws, and every request callback reads it.
     */
    lateinit var view: InviteFriendContract.View
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * clear() disposes pending subscriptions but keeps the composite usable, so later requests can
     * still be added.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun inviteCode() {
        this.disposables.add(
                this.repository.getInviteCode()
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { this.view.inviteCodeNext(it.data) },
                                { this.view.getError(it, context = context) }))
    }

    override fun inviteInfo() {
        this.disposables.add(
                this.repository.getInviteInfo()
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { this.view.inviteInfoNext(it.data) },
                                { this.view.getError(it, context = context) }))
    }

    override fun systemInviteFriend() {
        this.disposables.add(
                this.repository.getEventInvite("no-cache", context.getString(R.string.url_event_invite_friend))
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { this.view.systemInviteFriendNext(it) },
                                // On failure the view gets an empty event list
                                { this.view.systemInviteFriendNext(SystemEventInviteFriend(arrayListOf())) }))
    }

    override fun inviteReward(req: InviteRewardReq) {
        // The loading state is switched on before the request is subscribed.
        this.view.loading(true)
        this.disposables.add(
                this.repository.putInviteReward(req)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { this.view.inviteRewardNext(it.data) },
                                { this.view.getError(it, ErrorType("reward"), context) }))
    }
}

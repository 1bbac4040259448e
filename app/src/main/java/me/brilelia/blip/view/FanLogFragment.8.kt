/*
 * Fan log screen that feeds one FanLogMainAdapter with header rows from fanLogMainDataList,
 * followed by entries from fanLogListViewList, so entry i sits at adapter position
 * fanLogMainDataList.size + i. Item callbacks from the listener interfaces and main-thread
 * EventBus events find an entry by its id in the parallel id lists, change the cached object in
 * place and notify only the affected row. Calendar data is held separately in fanLogDayList and
 * kept in step through fanLogDayIdList and fanLogDayIdRealList. Translation requests go out
 * through the presenter, and onDestroyView clears the presenter's subscriptions, EventBus and the
 * receivers.
 */
package me.brilelia.blip.view

import H0.LoadingListener

import J8.TranslateRequestAction

import S9.FanLogMainAdapter

import V9.FragmentFanLogBinding

import W9.ActionListener
import W9.DetailListener
import W9.FollowListener
import W9.ImageSaveListener
import W9.LoginListener
import W9.ModifyListener
import W9.NoticeNextListener
import W9.RefreshListener
import W9.ReportListener
import W9.ShareListener

import X9.ArtistNameEvent
import X9.BlockUserEvent
import X9.CommentCountEvent
import X9.FanLogDetailEvent
import X9.FanLogDetailRefreshEvent
import X9.FanLogRefreshEvent

import Y9.CommentListener
import Y9.NoticeListener

import Z0.c_2

import Ka.Utils

import android.content.BroadcastReceiver
import android.content.Intent
import android.view.View

import ba.ConsumerAdapter
import ba.ErrorAction
import ba.FanLogPresenter
import ba.ResultMapper

import ca.FanLogListener

import com.bumptech.glide.e_2
import com.mbridge.msdk.foundation.d.a.b_2
import com.orhanobut.hawk.Hawk
import com.vungle.ads.internal.Y_2

import fa.GlideRequests
import fa.Logger
import fa.Tracker

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.ExecutionException
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarTitle
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogDayIdModel
import me.brilelia.blip.model.FanLogMainData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.view.base.BaseFragmentV2

import n8.H_2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FanLogFragment : BaseFragmentV2<FragmentFanLogBinding>(), FanLogListener, LoadingListener, FollowListener, ImageSaveListener, CommentListener, NoticeListener, LoginListener,
    ModifyListener, NoticeNextListener, DetailListener, ShareListener, RefreshListener, ReportListener, ActionListener {
    /**
     * Lateinit, so teardown checks isInitialized before touching it.
     */
    private lateinit var presenter: FanLogPresenter

    private lateinit var fanLogDayList: ArrayList<FanLogCalendarWeekModel>
    /**
     * Index-aligned with fanLogDayIdRealList: the position of an id here is the position of its
     * calendar location there.
     */
    private lateinit var fanLogDayIdList: ArrayList<Long>
    private lateinit var fanLogDayIdRealList: ArrayList<FanLogDayIdModel>
    lateinit var fanLogMainDataList: ArrayList<FanLogMainData>
    private lateinit var fanLogMainAdapter: FanLogMainAdapter

    private lateinit var fanLogList: ArrayList<FanLogData>
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    /**
     * Holds the id of each element of fanLogListViewList at the same index, so indexOf on this
     * list gives the index into that list and, after the header offset, the adapter row.
     */
    private lateinit var fanLogListViewIdList: ArrayList<Long>

    private var imageContentId = 0L
    private lateinit var imageUrlList: ArrayList<String>
    /**
     * Set to 1 by save-all and 0 by single save just before permissionStorageCheck, so the
     * permission result can tell which save was asked for.
     */
    private var permissionType = 0

    private lateinit var fanLogCalendarTitle: FanLogCalendarTitle
    private  var isHot = false

    private lateinit var userProfile: Profile
    private var unitId = 0
    private var isSelf = true
    private var profileShareReceiver: BroadcastReceiver? = null
    private var shareReceiver: BroadcastReceiver? = null

    /**
     * Toggles one entry between original and translated text, reusing an earlier translation when
     * possible and otherwise requesting one.
     */
    override fun fanLogTranslateItemClick(contentId: Long) {
        val contentIndex = fanLogListViewIdList.indexOf(contentId)
        if (contentIndex != -1 && fanLogListViewIdList.size > contentIndex) {
            val fanLogData = fanLogListViewList[contentIndex]
            Logger.log("data: $fanLogData")

            // The tracked label is the state being switched to, so an entry currently shown
            // translated is tracked as "original".
            val translateType = if (fanLogData.isTranslate) "original" else "translate"
            Tracker.trackTranslate(0, fanLogData.id, translateType, 0, 18, "fanLog")

            if (fanLogData.isTranslate) {
                fanLogData.isTranslate = false
                // Example: with 2 header rows and the entry at index 3, adapter row 5 is redrawn.
                fanLogMainAdapter.notifyItemChanged(fanLogMainDataList.size + contentIndex)
            } else if (fanLogData.isTranslateSuccess && fanLogData.translateCode == Hawk.get("translateLangCode", "en")) {
                fanLogData.isTranslate = true
                fanLogMainAdapter.notifyItemChanged(fanLogMainDataList.size + contentIndex)
            } else {
                val langCode = Hawk.get("translateLangCode", "en")
                val translationDetailReq = TranslationDetailReq(langCode, fanLogData.id, ArrayList())
                // Null contents and a null schedule title both become empty strings and are left
                // out of texts, so texts holds zero, one or two strings in that order.
                val contents = fanLogData.contents ?: ""
                if (contents.isNotEmpty()) {
                    translationDetailReq.texts.add(contents)
                }

                val scheduleTitle = fanLogData.scheduleData?.title ?: ""
                if (scheduleTitle.isNotEmpty()) {
                    translationDetailReq.texts.add(scheduleTitle)
                }

                // With nothing to translate, no request is made and the click has no visible
                // effect.
                if (translationDetailReq.texts.isNotEmpty()) {
                    // Subscribes to the translation request; the subscription is kept by the presenter
                    val disposables = presenter.o()
                    val request = presenter.p().k0(700, translationDetailReq).c(R7.f_2.b)
                    val resultMapper = ResultMapper(23)
                    val mainThread = B7.b_2.a()
                    val observer = I7.a_2(
                        ConsumerAdapter(TranslateRequestAction(18, presenter, translationDetailReq), 0),
                        ConsumerAdapter(ErrorAction(presenter, 3), 1)
                    )
                    // A NullPointerException from subscribing is rethrown unchanged, while any
                    // other Throwable is passed to H_2.K and rethrown as a NullPointerException
                    // whose cause is the original error.
                    try {
                        val observeOnObserver = L7.b_2(observer, mainThread)
                        try {
                            request.a(c_2(observeOnObserver, false, resultMapper, 6))
                        } catch (e: NullPointerException) {
                            throw e
                        } catch (e: Throwable) {
                            H_2.K(e)
                            val failure = NullPointerException("subscribeActual failed")
                            failure.initCause(e)
                            throw failure
                        }
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        throw q7.c1_2.f(e, "subscribeActual failed", e)
                    }
                    // The observer is handed to the presenter's container only after subscribing
                    // returns, so a throw above leaves it unregistered.
                    disposables.b(observer)
                }
            }
        }
    }

    override fun followNext(data: MessageData, userId: String, unitId: Int) {
        b_2.v(unitId, userId, true, false, EventBus.getDefault())
    }

    /**
     * Fetches each URL in order and waits on each result before moving to the next, then posts the
     * finishing step to the UI thread with the original list.
     */
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        val requestManager = com.bumptech.glide.c_2.f(requireContext()) as GlideRequests
        val listSize = imageUrlList.size

        for (i in 0 until listSize) {
            val string = imageUrlList[i]
            try {
                val futureTarget = requestManager
                    .f()
                    .O(string)
                    .x()
                    .P()
                val imgFile = futureTarget.get()
                val extType = Utils.J(imgFile)
                Utils.k(requireContext(), ".$extType", imgFile)
            } catch (e: ExecutionException) {
                e.printStackTrace()
                Logger.log( "ExecutionException")
            } catch (e: InterruptedException) {
                e.printStackTrace()
                Logger.log( "InterruptedException")
            } catch (e: IOException) {
                e.printStackTrace()
                Logger.log( "IOException")
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log( "Exception: $e")
            }
        }

        requireActivity().runOnUiThread(Y_2(20, this, imageUrlList))
    }

    override fun imageSaveAllClick() {
        permissionType = 1
        permissionStorageCheck()
    }

    override fun imageSaveCancelClick() {
        Tracker.trackImageCancel(unitId, 16, imageContentId, "cancel", "fanLog", null)
    }

    override fun imageSaveClick() {
        permissionType = 0
        permissionStorageCheck()
    }

    /**
     * Hiding also resets the bound view's refreshing flag so a pull-to-refresh spinner stops
     * together with the loading indicator.
     */
    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(context)
        } else {
            binding.w.isRefreshing = false
            onHideLoading()
        }
    }

    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(requireContext(), LoginOtherActivity::class.java)
        startActivity(intent)
    }

    override fun modifyClick(contentId: Long) {
        // During a block period the edit screen is never opened.
        if (isBlockPeriod()) {
            return
        }

        val contentIndex = fanLogListViewIdList.indexOf(contentId)
        if (contentIndex != -1 && fanLogListViewIdList.size > contentIndex) {
            val fanLogData = fanLogListViewList[contentIndex]
            val intent = Intent(requireContext(), FanLogWriteActivity::class.java)
            // Opens the write screen in type "2" with the current entry and the fragment's unitId
            // and isHot.
            intent.putExtra("type", "2")
            intent.putExtra("data", fanLogData)
            intent.putExtra("where", "fanLog")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            startActivity(intent)
        }
    }

    override fun noticeNext(data: NoticesData) {
        e_2.j0(data)

        val intent = Intent(requireContext(), NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLogChallenge")
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArtistNameNewEvent(event: ArtistNameEvent) {
        Logger.log("event: $event")

        binding.j.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        val userId = event.userId

        Logger.log("event: $event")

        // The catch also covers userProfile not yet being set, which would otherwise throw here.
        try {
            if (event.unitId == unitId && userId.isNotEmpty()) {
                // If the blocked user is the one whose profile is shown, the host activity closes;
                // otherwise only the user's own view asks the presenter with the unit and profile
                // user id.
                if (userId == userProfile.userId) {
                    activity?.finish()
                } else if (isSelf) {
                    presenter.r(unitId, userProfile.userId)
                }
            }
        } catch (e: Exception) {
            Utils.E0(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        Logger.log("event: $event")

        // Counts for other screens are ignored; only list entries are updated, not the calendar
        // copies.
        if (event.where == "fanLog") {
            val contentIndex = fanLogListViewIdList.indexOf(event.contentId)
            if (contentIndex != -1) {
                fanLogListViewList[contentIndex].commentCount = event.commentCount
                fanLogMainAdapter.notifyItemChanged(fanLogMainDataList.size + contentIndex)
            }
        }
    }

    override fun onDestroyView() {
        if (::presenter.isInitialized) {
            presenter.o().d()
        }
        EventBus.getDefault().unregister(this)

        // Exceptions from unregistering are ignored so that a receiver which was never registered
        // does not stop the rest of teardown.
        try {
            activity?.unregisterReceiver(profileShareReceiver)
            activity?.unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }

    /**
     * Replaces a changed entry both in its calendar day and in the list, since each keeps its own
     * reference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogDetailEvent(event: FanLogDetailEvent) {
        val fanLogData = event.data

        Logger.log("data: " + fanLogData.id)

        val fanLogDayIdIndex = fanLogDayIdList.indexOf(fanLogData.id)
        if (fanLogDayIdIndex != -1) {
            val fanLogDayIdModel = fanLogDayIdRealList[fanLogDayIdIndex]
            // parentIndex picks the week and childIndex the day within it; the cast assumes that
            // slot holds a day model.
            val calendarDayModel = fanLogDayList[fanLogDayIdModel.parentIndex].days[fanLogDayIdModel.childIndex] as FanLogCalendarDayModel
            val calendarDayList = calendarDayModel.fanLogList
            for (i in 0 until calendarDayList.size) {
                if (calendarDayList[i].id == fanLogData.id) {
                    calendarDayList[i] = fanLogData
                    break
                }
            }

            // Calendar cells are redrawn in full only while the calendar view is shown; in list
            // view the row update below is enough.
            if (fanLogCalendarTitle.viewType == "calendar") {
                fanLogMainAdapter.notifyDataSetChanged()
            }
        }

        // The list lookup runs even when the entry was not found in the calendar.
        val fanLogListViewIndex = fanLogListViewIdList.indexOf(fanLogData.id)
        if (fanLogListViewIndex != -1) {
            fanLogListViewList[fanLogListViewIndex] = fanLogData
            fanLogMainAdapter.notifyItemChanged(fanLogMainDataList.size + fanLogListViewIndex)
        }
    }

    /**
     * Both refresh events lead to the same full reload through onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogDetailRefreshEvent(event: FanLogDetailRefreshEvent) {
        Logger.log("event $event")
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRefreshEvent(event: FanLogRefreshEvent) {
        Logger.log("event $event")
        onRefresh()
    }
}

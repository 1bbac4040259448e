/*
 * Hosts a fan-log screen that combines a calendar section with a list of posts, and answers the
 * click callbacks of both. Calendar taps change the keep filter, the view type or the skin, or
 * open a day's posts; post taps open images, comments or challenge notices, save images, follow
 * authors and toggle likes. Post callbacks receive a content id, look it up in
 * fanLogListViewIdList and read the post at the same index in fanLogListViewList, so those two
 * lists must stay aligned. Network actions build a request from the presenter, subscribe an
 * observer and add that observer to the presenter's disposable container.
 */
package me.brilelia.blip.view

import H0.h

import V9.l3_2

import W9.I2_2
import W9.I4_2
import W9.I_2
import W9.M2_2
import W9.P1_2
import W9.T2_2
import W9.X1
import W9.c1_2
import W9.p3_2
import W9.r0_2

import Y9.P_2
import Y9.U_2

import Z0.c_2
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.b_2
import androidx.recyclerview.widget.e0_2

import ba.F2_2
import ba.G2_2
import ba.H2
import ba.L2_2
import ba.x2
import ba.y2_2

import ca.L_2

import com.bumptech.glide.e_2

import da.a_2

import fa.f_2
import fa.g_2
import java.util.ArrayList
import java.util.Calendar
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarTitle
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMainData
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.view.base.BaseFragmentV2

import n8.H_2

/**
 * Fragment bound to the l3_2 view type. It implements many listener interfaces so that adapters
 * can call back into it for calendar and post events.
 */
class FanLogFragment :
    BaseFragmentV2<l3_2>(),
    h,
    L_2,
    T2_2,
    I4_2,
    P_2,
    U_2,
    I_2,
    M2_2,
    P1_2,
    X1,
    c1_2,
    r0_2,
    p3_2 {

    /**
     * Must be assigned before any like, unlike or challenge-notice click, because those paths read
     * it without a check.
     */
    private lateinit var presenter: L2_2

    /**
     * Set to true once a long-pressed post turns out to hold more than one image; nothing in these
     * methods resets it to false.
     */
    private var isAllVisible: Boolean = false

    private lateinit var userProfile: Profile
    private var unitId: Int = 0
    /**
     * Controls whether an empty calendar day can be tapped to write a post, and sets the isMine
     * value (1 or 0) in logged events.
     */
    private var isSelf: Boolean = true
    private var isHot: Boolean = false
    private lateinit var fanLogRealList: ArrayList<FanLogData>
    private lateinit var fanLogDayOtherList: ArrayList<FanLogCalendarDayModel>
    private lateinit var fanLogMainAdapter: S9.L_2
    private lateinit var fanLogCalendarTitle: FanLogCalendarTitle
    private lateinit var fanLogCalendarFilter: FanLogCalendarFilter
    private lateinit var fanLogSkinSourceData: FanLogSkinSourceData
    /**
     * Posts as shown, index-aligned with fanLogListViewIdList. Every post callback finds the index
     * in the id list and reads this list at that same index.
     */
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>
    /**
     * Rebuilt on each long press with one URL per image of the pressed post; an image with neither
     * path nor fileId gives an empty string.
     */
    private lateinit var imageUrlList: ArrayList<String>
    private var imageContentId: Long = 0
    private var imageUrl: String = ""

    /**
     * Stores the new keep flag and re-parses the full post list so the shown list follows the
     * filter, then logs the change.
     */
    override fun fanLogCalendarKeepItemClick(isKeep: Boolean) {
        fanLogCalendarFilter.isKeep = isKeep
        fanLogParsing(fanLogRealList)

        // 400 marks keep on and -1 marks it off in the logged bundle.
        val keepType = when (isKeep) {
            true -> 400
            else -> -1
        }

        val isMine = when (isSelf) {
            true -> 1
            else -> 0
        }

        // Any exception from building or sending the log event is swallowed, so a logging failure
        // never undoes the filter change above.
        try {
            val bundle = fa.h.a(0)
            bundle.putInt("keepType", keepType)
            bundle.putInt("isMine", isMine)
            fa.h.e(bundle, "KeepFilterOptionChanged")
        } catch (e: Exception) {
        }
    }

    /**
     * A day with no posts opens the writer, and only for the profile owner; a day with posts opens
     * the day list. Both branches use dayDate!!, so a null date throws here.
     */
    override fun fanLogCalendarOtherItemClick(position: Int) {
        val data = fanLogDayOtherList[position]
        if (data.fanLogList.size == 0) {
            /* 한마디 작성하기 */
            if (isSelf) {
                val calendar: Calendar = Calendar.getInstance().apply { timeInMillis = data.dayDate!!.time }
                fanLogWrite(calendar)
            }
        } else {
            /* 한마디 보기 */
            val calendar: Calendar = Calendar.getInstance().apply { timeInMillis = data.dayDate!!.time }
            // Passes the day's millis along with the current profile, keep flag, unit and hot
            // flag, so the day list opens with the same filter.
            val intent = Intent(requireContext(), FanLogListActivity::class.java)
            intent.putExtra("timeInMillis", calendar.timeInMillis)
            intent.putExtra("userProfile", userProfile)
            intent.putExtra("isKeep", fanLogCalendarFilter.isKeep)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            startActivity(intent)
        }
    }

    /**
     * Opens display settings with the current skin and template ids. `where` tells that screen
     * which entry point was used.
     */
    override fun fanLogCalendarSkinItemClick(where: String) {
        val intent = Intent(requireContext(), FanLogDisplaySettingActivity::class.java)
        intent.putExtra("skinId", fanLogSkinSourceData.skinId)
        intent.putExtra("templateId", fanLogSkinSourceData.templateId)
        intent.putExtra("where", where)
        intent.putExtra("unitId", unitId)
        startActivity(intent)
    }

    /**
     * Does nothing if the view type is unchanged. Otherwise it logs the switch, finds the first
     * row of type 7 in the main data and refreshes that row and the title, then rebuilds and fully
     * refreshes the recycler.
     */
    override fun fanLogCalendarViewTypeItemClick(viewType: String) {
        if (fanLogCalendarTitle.viewType != viewType) {
            val isMine = when (isSelf) {
                true -> 1
                else -> 0
            }
            fa.h.y(isMine, viewType, "fanLog")
            var position: Int = 0
            for (i in fanLogMainDataList.indices) {
                if (fanLogMainDataList[i].type == 7) {
                    position = i
                    break
                }
            }

            // An index of 0 counts the same as not found, so a type-7 row in the first slot keeps
            // its old viewType here, while the full refresh below still runs.
            if (position > 0) {
                fanLogCalendarTitle.viewType = viewType
                fanLogMainAdapter.notifyItemChanged(position)

                setCalendarTitle()
            }

            onRecyclerDataSet()
            fanLogMainAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Wraps each post image as an "I" media entry and opens the all-images viewer at the tapped
     * position. Posts whose images list is null open the viewer with an empty list.
     */
    override fun fanLogImageItemClick(contentId: Long, position: Int) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val fanLogData = fanLogListViewList[index]
                val list = arrayListOf<Media>().apply {
                    fanLogData.images?.forEach { image ->
                        add(Media("I", image, null, null, "", null))
                    }
                }

                val intent = Intent(requireContext(), TopicTalkImageAllActivity::class.java)
                intent.putExtra("mediaList", list)
                // Type "1" is sent only when the tapped position is 3 and the post does not have
                // exactly four images. For example, 6 images tapped at 3 gives "1", and 4 images
                // tapped at 3 gives "2".
                intent.putExtra("type", if (position == 3 && list.size != 4) "1" else "2")
                intent.putExtra("position", position)
                intent.putExtra("contentType", "fanLogMediaDetail")
                intent.putExtra("contentId", fanLogData.id)
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }

    /**
     * Collects URLs for every image of the post, then picks the pressed image and opens the save
     * dialog for it. Each URL is the image path if it is present, or else a string resource
     * followed by the fileId.
     */
    override fun fanLogImageItemLongClick(contentId: Long, position: Int) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val fanLogData = fanLogListViewList[index]
                fanLogData.images?.let {
                    imageUrlList = ArrayList()
                    var imagePosition = 0
                    it.forEach { image ->
                        val url = when {
                            !image.path.isNullOrEmpty() -> image.path!!
                            image.fileId != null -> "${getString(2131956546)}${image.fileId}"
                            else -> ""
                        }
                        imageUrlList.add(url)
                        imageContentId = fanLogData.id
                        imagePosition++
                        if (imagePosition > 1) {
                            isAllVisible = true
                        }
                    }
                    // Indexes the post's own images by the adapter-supplied position. If that
                    // image has neither a path nor a fileId, no dialog is shown.
                    val image = it[position]
                    g_2.a("image: $image")
                    when {
                        !image.path.isNullOrEmpty() -> {
                            imageUrl = image.path!!
                            imageContentId = fanLogData.id
                            onImageSaveDialog()
                        }
                        image.fileId != null -> {
                            imageUrl = "${getString(2131956546)}${image.fileId}"
                            imageContentId = fanLogData.id
                            onImageSaveDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts whose challengeNoticeId is 0 or less are ignored. Otherwise the notice is requested
     * through the presenter's w1 call, with two callbacks bound to the presenter.
     */
    override fun fanLogChallengeNoticeClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val fanLogData = fanLogListViewList[index]
                g_2.a("data: $fanLogData")
                if (fanLogData.challengeNoticeId > 0) {
                    val challengeNoticeId = fanLogData.challengeNoticeId
                    val disposables = presenter.o()
                    val single = presenter.i.value.w1(challengeNoticeId).c(R7.f_2.b)
                    val action = x2(22)
                    val scheduler = B7.b_2.a()
                    val observer = I7.a_2(y2_2(G2_2(presenter, 8), 28), y2_2(G2_2(presenter, 9), 29))
                    // A NullPointerException from subscribing is rethrown as is. Any other
                    // throwable is passed to H_2.K and rethrown wrapped in a NullPointerException
                    // with the original as its cause.
                    try {
                        val schedulerObserver = L7.b_2(observer, scheduler)
                        try {
                            single.a(c_2(schedulerObserver, false, action, 6))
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
                    // The observer is added only after the subscribe call returns without
                    // throwing.
                    disposables.b(observer)
                }
            }
        }
    }

    /**
     * Opens the comment sheet in write mode for the post, tagged with fanLog as both type and
     * source, and passes the unit and hot flag.
     */
    override fun fanLogCommentClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val data = fanLogListViewList[index]
                g_2.a("data: $data")
                val intent = Intent(requireContext(), CommentDetailBottomActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("type", "fanLog")
                intent.putExtra("mode", "write")
                intent.putExtra("viewType", "comment")
                intent.putExtra("where", "fanLog")
                intent.putExtra("unitId", unitId)
                intent.putExtra("isHot", isHot)
                startActivity(intent)
            }
        }
    }

    /**
     * `isFollow` is inverted before it is passed on as isUserFollowing. Nothing happens when the
     * post has no author.
     */
    override fun fanLogFollowClick(contentId: Long, isFollow: Boolean) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val fanLogData = fanLogListViewList[index]
                fanLogData.author?.let { author ->
                    userFollowClick(
                        author = author,
                        isUserFollowing = !isFollow,
                        contentId = contentId
                    )
                }
            }
        }
    }

    /**
     * Updates the like state and count locally and refreshes the row before any request is made. A
     * later failure is therefore left to the presenter callbacks.
     */
    override fun fanLogLikeClick(contentId: Long, isLike: Boolean) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val fanLogData = fanLogListViewList[index]
                fanLogData.myLikeState = when (isLike) {
                    true -> 1
                    else -> 0
                }
                fanLogData.likeCount = when (isLike) {
                    true -> fanLogData.likeCount + 1
                    else -> fanLogData.likeCount - 1
                }
                // Post rows come after the main-data rows in the adapter. For example, with 3 main
                // rows, post index 2 is adapter position 5.
                fanLogMainAdapter.notifyItemChanged(fanLogMainDataList.size + index)

                when (isLike) {
                    /* like */
                    true -> {
                        val id = fanLogData.id
                        val disposables = presenter.o()
                        // Like request for this unit and post. Its success callback is built with
                        // H2(presenter, id, 0), while the unlike branch uses 1.
                        val single = presenter.p().n0(unitId, id).c(R7.f_2.b)
                        val action = x2(27)
                        val scheduler = B7.b_2.a()
                        val observer = I7.a_2(F2_2(H2(presenter, id, 0), 8), F2_2(G2_2(presenter, 1), 9))
                        try {
                            val schedulerObserver = L7.b_2(observer, scheduler)
                            try {
                                single.a(c_2(schedulerObserver, false, action, 6))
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
                        disposables.b(observer)
                        // Logs the like with the post id; the remaining -1 slots are left unset.
                        fa.h.F(700, -1, -1, fanLogData.id, -1, "like", "fanLog")
                    }
                    /* unlike */
                    else -> {
                        val id = fanLogData.id
                        val disposables = presenter.o()
                        // Unlike request, built the same way as the like branch but with the v1
                        // call and flag 1.
                        val single = presenter.p().v1(unitId, id).c(R7.f_2.b)
                        val action = x2(24)
                        val scheduler = B7.b_2.a()
                        val observer = I7.a_2(F2_2(H2(presenter, id, 1), 6), F2_2(G2_2(presenter, 2), 7))
                        try {
                            val schedulerObserver = L7.b_2(observer, scheduler)
                            try {
                                single.a(c_2(schedulerObserver, false, action, 6))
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
                        disposables.b(observer)
                        // Logs the unlike with the same layout as the like event.
                        fa.h.F(700, -1, -1, fanLogData.id, -1, "unlike", "fanLog")
                    }
                }
            }
        }
    }
}

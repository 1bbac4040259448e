/*
 * Drives a fan log screen: it skins a calendar from FanLogSkinSourceData, lays the entries out in
 * a grid, and switches the header style as the list scrolls. It also opens profiles, shares links
 * and saves images. onRecyclerDataSet sets up the first screen. setFanLogChange rebuilds the day
 * list when monthCalendar moves to another month. onScroll acts only when the scrolled state
 * changes, tracked in isFanLogStatusBarStatusEvent. Image saving reads permissionType, imageUrl,
 * imageUrlList, imageContentId and unitId, so these must be set before permissionStorageCheckAfter
 * runs.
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
import W9.q3_2
import W9.r0_2
import X9.G_2
import Y9.P_2
import Y9.U_2
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import ba.G2_2
import ba.L2_2
import ba.x2
import ba.y2_2
import ca.L_2
import com.bumptech.glide.e_2
import fa.f_2
import fa.g_2
import java.util.ArrayList
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.model.FanLogCalendarTitle
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.view.base.BaseFragmentV2

class FanLogFragment : BaseFragmentV2<l3_2>(), L_2, h, T2_2, I4_2, P_2, U_2, I2_2, I_2, M2_2, P1_2, X1,
    c1_2, r0_2,
    p3_2{

    private lateinit var fanLogCalendarTitle: FanLogCalendarTitle
    private lateinit var fanLogDayList: ArrayList<FanLogCalendarWeekModel>
    private lateinit var fanLogMainAdapter: S9.L_2
    private lateinit var fanLogMainLayoutManager: GridLayoutManager
    private lateinit var fanLogSkinSourceData: FanLogSkinSourceData
    private lateinit var imageUrlList: ArrayList<String>
    /**
     * Passed on to FanLogActivity as the "isHot" extra when another user's log is opened.
     */
    private var isHot = false
    private lateinit var monthCalendar: Calendar
    private lateinit var nowCalendar: Calendar
    private lateinit var presenter: L2_2
    private lateinit var userProfile: Profile

    /**
     * Sent to the q3_2 dialog as its "isAllVisible" argument.
     */
    private var isAllVisible = false

    private var imageContentId: Long = 0L

    private fun onImageSaveDialog() {

        val bottomSheetDialogFragment = q3_2()
        val bundle = Bundle()
        bundle.putBoolean("isAllVisible", isAllVisible)
        bottomSheetDialogFragment.arguments = bundle

        // q3_2.d is assigned on the class, not on the dialog instance, so it holds whichever
        // fragment opened the dialog most recently.
        q3_2.d = this
        bottomSheetDialogFragment.show(parentFragmentManager, "download")
    }


    /**
     * setCalendarTitle reads the lateinit nowCalendar, monthCalendar and fanLogCalendarTitle, so
     * they must be initialized before it runs or the access throws.
     */
    private fun onRecyclerDataSet() {
        setCalendarSkin()
        defaultDateSet(fanLogSkinSourceData.template)
        setCalendarTitle()
        setLayoutManager(fanLogSkinSourceData.template)
    }

    private fun onScroll(isUp: Boolean) {
        // True once the first visible item is past the top. For example, position 0 gives false
        // and position 3 gives true.
        val isScrolled = fanLogMainLayoutManager.findFirstVisibleItemPosition() > 0
        // The whole block runs only on a change of state, not on every scroll callback.
        if (isFanLogStatusBarStatusEvent != isScrolled) {
            isFanLogStatusBarStatusEvent = isScrolled
            g_2.a("isFanLogStatusBarStatusEvent: $isScrolled")
            La.e_2.b().e(G_2(isScrolled))
            setHeaderStyle(isScrolled)
            // N and O are shown in turn: exactly one of them is visible.
            binding.N.visibility = if (isScrolled) View.VISIBLE else View.GONE
            binding.O.visibility = if (!isScrolled) View.VISIBLE else View.GONE
            activity?.window?.let { Ka.b_2.L0(it, isScrolled) }
        }
        // Show or hide the header to follow the scroll direction
        if ((binding.g.visibility == View.VISIBLE) != isUp) {
            Ka.b_2.r0(binding.g, isUp, 500L)
        }
        // An exception from onCalendarTitleStick is caught and handed to R5.e_2.x, so it does not
        // end the scroll handling.
        try {
            onCalendarTitleStick()
        } catch (e: Exception) {
            R5.e_2.x("e: ", e)
        }
    }

    private fun onShare(url: String, shareFrom: String) {
        // An empty url shows the load-failed toast and opens no chooser.
        if (url.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, url)

            // The string concatenation gives the action "com.my.app.CHOOSER_ACTION1012", the same
            // action intentFilter is built from, so the registered receiver matches this
            // broadcast.
            val receiver = Intent("com.my.app.CHOOSER_ACTION" + 1012)

            // From Android 12 (S) on, a PendingIntent must state its mutability, so FLAG_IMMUTABLE
            // is added there.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val pendingIntent = PendingIntent.getBroadcast(requireContext(), 1012, receiver, flag)

            startActivity(
                Intent.createChooser(
                    intent, "Blip",
                    pendingIntent.intentSender
                )
            )
            // Shares started with shareFrom "profile" use profileShareReceiver; every other value
            // uses shareReceiver.
            activity?.let {
                G.h.registerReceiver(
                    it,
                    if (shareFrom == "profile") profileShareReceiver else shareReceiver,
                    intentFilter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            }
        } else {
            onToastCustom(getString(R.string.error_msg_load_failed))
        }

    }

    /**
     * The last scrolled state handled by onScroll; it starts false to match a list at the top.
     */
    private var isFanLogStatusBarStatusEvent: Boolean = false


    /**
     * N is sized to the status bar height and starts hidden; onScroll shows it once the list is
     * scrolled.
     */
    private fun onStatusHeight() {
        // 헤더 전체 영역 높이 변경
        val statusBarHeight = Ka.b_2.Z(resources)
        val layoutParams = binding.N.layoutParams
        Ka.b_2.M0(statusBarHeight, binding.H)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = statusBarHeight


        binding.N.layoutParams = layoutParams
        binding.N.visibility = View.GONE
    }


    /**
     * 0 saves only imageUrl; any other value saves every URL in imageUrlList.
     */
    private var permissionType: Int = 0

    private fun permissionStorageCheckAfter() {

        if (permissionType == 0) {
            // This local list shadows the imageUrlList field and wraps the single imageUrl.
            val imageUrlList = ArrayList<String>()
            imageUrlList.add(imageUrl)
            // getImageDownload runs on a new thread, off the main thread.
            object : Thread() {
                override fun run() = getImageDownload(imageUrlList)
            }.start()

            fa.h.w0(
                unitId,
                16,
                imageContentId,
                "saveImage",
                "fanLog",
                null
            )
            fa.h.z0(
                imageContentId,
                "longPress",
                "fanLog",
                unitId
            )
        } else {
            // This branch passes the imageUrlList field, so all collected URLs are downloaded.
            object : Thread() {
                override fun run() = getImageDownload(imageUrlList)
            }.start()
            fa.h.w0(
                unitId,
                16,
                imageContentId,
                "saveAllImages",
                "fanLog",
                null
            )
            fa.h.y0(
                imageContentId,
                "longPress",
                "fanLog",
                unitId
            )
        }
    }

    private fun presenterCall() {
        onFanLogs()
        // For the user's own log only presenter.r is called. For another user's log a request is
        // subscribed directly.
        if (isSelf) presenter.r(unitId, userProfile.userId)
        else {
            val userId = userProfile.userId
            val compositeDisposable = presenter.o()
            // The observer is built from two y2_2 callbacks that both wrap the presenter.
            val observer = I7.b_2(y2_2(G2_2(presenter, 18), 21), y2_2(G2_2(presenter, 19), 22))
            K7.d_2(presenter.p().X2(unitId, userId).d(R7.f_2.b), x2(16), 0)
                .a(B7.b_2.a())
                .b(observer)
            // The observer is added to the container returned by presenter.o(), which keeps the
            // subscription with the presenter.
            compositeDisposable.b(observer)
        }
    }


    private fun profileItemClick(author: Profile, where: String) {
        // A null isOfficial counts as not official, and a null isBlocked counts as not blocked, so
        // such authors open FanLogActivity.
        if (author.isOfficial == true) {
            startActivity(Intent(requireContext(), NoticeActivity::class.java))
        } else if (author.isBlocked != true) {
            val intent = Intent(requireContext(), FanLogActivity::class.java)
            intent.putExtra("userProfile", author)
            intent.putExtra("where", where)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            startActivity(intent)
        } else {
            onToastCustom(getString(R.string.fan_log_is_blocked))
        }
    }


    /**
     * Matches the broadcast action built in onShare.
     */
    private val intentFilter: IntentFilter = IntentFilter("com.my.app.CHOOSER_ACTION" + 1012)
    private var profileShareReceiver: BroadcastReceiver? = null
    private var shareReceiver: BroadcastReceiver? = null
    private var unitId: Int = 0

    private fun setCalendarSkin() {
        // 요 아래가 스킨 정보 세팅
        binding.e.setBackgroundColor(Color.parseColor(fanLogSkinSourceData.backgroundColor))
        binding.G.setBackgroundColor(Color.parseColor(fanLogSkinSourceData.controlBackgroundColor))
        binding.l.layoutParams = binding.l.layoutParams.apply {
            height = fanLogSkinSourceData.controlHeight
        }
        // A positive controlBackgroundImage is used as a drawable resource. Zero or less clears
        // the image.
        binding.l.setImageDrawable(
            if (fanLogSkinSourceData.controlBackgroundImage > 0)
                G.h.getDrawable(requireContext(), fanLogSkinSourceData.controlBackgroundImage)
            else null
        )
        binding.n.setColorFilter(
            Color.parseColor(fanLogSkinSourceData.controlArrowButtonColor),
            PorterDuff.Mode.SRC_IN
        )
        binding.u.setColorFilter(
            Color.parseColor(fanLogSkinSourceData.controlArrowButtonColor),
            PorterDuff.Mode.SRC_IN
        )
        binding.y.setTextColor(
            Color.parseColor(fanLogSkinSourceData.controlLabelColor)
        )
        (G.h.getDrawable(requireContext(), R.drawable.background_full_fan_view) as GradientDrawable)
            .apply {
                setColor(Color.parseColor(fanLogSkinSourceData.controlColor))
            }.also {
                binding.c.background =
                    it
            }
        binding.m.setColorFilter(
            Color.parseColor(fanLogSkinSourceData.controlStyleButtonColor),
            PorterDuff.Mode.SRC_IN
        )
        binding.o.setColorFilter(
            Color.parseColor(fanLogSkinSourceData.controlStyleButtonColor),
            PorterDuff.Mode.SRC_IN
        )

        // Only a skin with bottomImage of 0 gets bottom padding, using the value Ka.b_2.l returns
        // for 30f.
        binding.v.setPadding(
            0, 0, 0, (
                    if (fanLogSkinSourceData.bottomImage == 0) Ka.b_2.l(30f, requireContext()).toInt() else 0)
        )
    }

    private fun setCalendarTitle() {
        binding.y.text = f_2.w(nowCalendar, monthCalendar)
        // The active view type is drawn fully opaque and the other at 0.3. A viewType other than
        // "calendar" or "list" dims both buttons.
        binding.m.alpha = if (fanLogCalendarTitle.viewType == "calendar") 1.0f else .3f
        binding.o.alpha = if (fanLogCalendarTitle.viewType == "list") 1.0f else .3f
    }

    private var isSelf = true
    private var isTab = true
    private fun setFanLogChange() {


        // Finds the first item of type 7. If none exists, indexOfFirst returns -1 and the result
        // is clamped to 0.
        val changePosition = fanLogMainDataList.indexOfFirst { it.type == 7 }.coerceAtLeast(0)

        val dayList = e_2.V(monthCalendar)

        // The list is cleared and refilled in place rather than replaced with a new object.
        fanLogDayList.clear()
        fanLogDayList.addAll(dayList)

        // Refreshes four items starting at changePosition. For example, if the type 7 item is at
        // index 2, items 2 through 5 are rebound.
        fanLogMainAdapter.notifyItemRangeChanged(changePosition, 4)
        setCalendarTitle()

        // onFanLogs is called last, after the day list and title already show the new month.
        onFanLogs()
    }




    private var imageUrl = ""

    private fun setHeaderStyle(isSelected: Boolean) {
        binding.H.isSelected = isSelected

        binding.A.isSelected = isSelected
        binding.x.isSelected = isSelected
        binding.i.setBackgroundResource(if (isSelected) R.drawable.background_bottom_border_black else R.drawable.background_bottom_border_white)

        binding.q.isSelected = isSelected
        binding.h.isSelected = isSelected

        binding.r.isSelected = isSelected
        binding.k.isSelected = isSelected
        binding.s.isSelected = isSelected

        // z is shown only when the header is selected and isTab is false.
        binding.z.visibility = if (isTab || !isSelected) View.GONE else View.VISIBLE
    }
}

/*
 * Runs a fan log screen: a grid RecyclerView whose rows come from fanLogMainDataList, a month
 * calendar split into weeks and days, share-chooser callbacks that send analytics, a
 * storage-permission chain, and a block check before the write screen opens. Incoming fan logs go
 * through fanLogParsing, which copies them and passes them through e_2.a0 and then f_2.I0 together
 * with monthCalendar and the calendar filter. On the first load the rows are drawn by onApiResult
 * only after the profile and fan log flags are both set. After that, each parse rebuilds the rows
 * directly. The lateinit lists, calendars and profiles must be assigned before defaultDateSet,
 * fanLogParsing or the receivers run.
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
import W9.Y1_2
import W9.a2_2
import W9.c1_2
import W9.p3_2
import W9.r0_2

import Y9.P_2
import Y9.U_2
import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ba.L2_2

import ca.L_2

import co.ab180.airbridge.Airbridge

import com.bumptech.glide.e_2

import da.a_2

import fa.f_2
import fa.g_2
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import me.brilelia.blip.R
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarTitle
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogDayIdModel
import me.brilelia.blip.model.FanLogMainData
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileBackground
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.view.base.BaseFragmentV2

class FanLogFragment : BaseFragmentV2<l3_2>(l3_2::inflate),
    L_2,
    h,
    T2_2,
    I4_2,
    P_2,
    U_2,
    I2_2,
    I_2,
    M2_2,
    P1_2,
    X1,
    c1_2,
    r0_2,
    p3_2 {

    private var presenter: L2_2? = null

    /**
     * unitId and isHot are sent to FanLogWriteActivity as the "unitId" and "isHot" extras by
     * fanLogWrite.
     */
    private var unitId = 0
    private var isHot = false
    private var isTab = true

    private lateinit var fanLogMainAdapter: S9.L_2
    private lateinit var fanLogMainLayoutManager: GridLayoutManager
    lateinit var fanLogMainDataList: ArrayList<FanLogMainData>

    private var unitData: ArtistUnitsData? = null
    private var unitArtist: UnitArtist? = null

    private lateinit var fanLogDayOtherList: ArrayList<FanLogCalendarDayModel>
    private lateinit var fanLogDayList: ArrayList<FanLogCalendarWeekModel>
    private lateinit var fanLogList: ArrayList<FanLogData>
    private lateinit var fanLogRealList: ArrayList<FanLogData>
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogDayIdList: ArrayList<Long>
    private lateinit var fanLogDayIdRealList: ArrayList<FanLogDayIdModel>
    private lateinit var fanLogListViewIdList: ArrayList<Long>

    private lateinit var monthCalendar: Calendar

    /**
     * Read by showImageDownloadToast: when true and more than one image URL is given, the
     * fan_log_fragment_110 toast is shown instead of fan_log_fragment_111.
     */
    private var isAllVisible = false

    private lateinit var fanLogCalendarFilter: FanLogCalendarFilter
    private lateinit var fanLogCalendarTitle: FanLogCalendarTitle

    private var nowCalendar: Calendar? = null

    private lateinit var profile: Profile
    private lateinit var userProfile: Profile
    private var profileBackground: ProfileBackground? = null

    private var prevUnixTime = 0L

    private var isProfileApi = false
    private var fanLogSkinSourceData: FanLogSkinSourceData? = null

    private var isFirst = true
    private var isFanLogApi = false
    /**
     * While true, fanLogParsing sends control to onApiResult instead of redrawing. onApiResult
     * sets it to false once both isProfileApi and isFanLogApi are true, so only that first
     * complete load goes through the gate.
     */
    private var isApiFirst = true

    private lateinit var info: Info

    private var isFanLogStatusBarStatusEvent = false

    private var isInviteFriendBannerShow = false

    private var imageUrlList: ArrayList<String>? = null
    private var imageUrl = ""
    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created. The lambda refers to storageRequestPermissionLauncher, which is declared below it,
     * but that field is read only when a result arrives, by which point both fields exist. A
     * result code other than RESULT_OK does nothing.
     */
    private val fanLogPermission: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            when {
                result.resultCode == Activity.RESULT_OK -> {
                    // Chooses the permission by API level: 33 and up asks for READ_MEDIA_IMAGES,
                    // 29 to 32 asks for READ_EXTERNAL_STORAGE, and anything lower asks for
                    // WRITE_EXTERNAL_STORAGE.
                    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
                    storageRequestPermissionLauncher.launch(permission)
                }
            }
        }

    private val storageRequestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // Passes the fragment and the granted flag on to
            // storageRequestPermissionLauncherLambda.
            storageRequestPermissionLauncherLambda(this, it)
        }

    private var imageContentId = 0L

    private var permissionType = 0

    private var profileShareUrl = ""

    private var isSelf = true

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // A dead zone of 5 pixels stops small jitter from toggling state: dy of -10 calls
            // onScroll(true), dy of 8 calls onScroll(false), and dy from -5 to 5 is ignored.
            val isScrollDown = dy > 5
            if (dy < -5) {
                onScroll(true)
            } else if (isScrollDown) {
                onScroll(false)
            }
        }
    }

    /**
     * Each click listener hands this fragment and the clicked view to a separate lambda function.
     */
    private var onClickVArtistName: View.OnClickListener = View.OnClickListener { onClickVArtistNameLambda(this, it) }
    private var onClickIvMarket: View.OnClickListener = View.OnClickListener { onClickIvMarketLambda(this, it) }
    private var onClickIvAlarm: View.OnClickListener = View.OnClickListener { onClickIvAlarmLambda(this, it) }
    private var onClickIvMenu: View.OnClickListener = View.OnClickListener { onClickIvMenuLambda(this, it) }
    private var onClickIvMore: View.OnClickListener = View.OnClickListener { onClickIvMoreLambda(this, it) }

    /**
     * The action string that the share-chooser callback broadcasts are filtered on.
     */
    private val intentFilter =
        IntentFilter("com.my.app.CHOOSER_ACTION1012")

    // Reports which app the user picked in the share chooser for the fan log profile
    private var profileShareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // From API 33, the chosen component is read through a_2.v. Below that, the deprecated
            // getParcelableExtra reads CHOSEN_COMPONENT, and the safe cast gives null if the extra
            // is not a ComponentName.
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                a_2.v(intent) as Parcelable?
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("android.intent.extra.CHOSEN_COMPONENT") as? ComponentName
            }
            val name = parcelable as ComponentName?
            if (name != null) {
                g_2.a("packageName: " + name.packageName)
                // Needs userProfile to be assigned already, because it is lateinit.
                val userId = userProfile.userId
                val packageName = name.packageName
                val isMine = if (isSelf) 1 else 0
                // Logs a "ShareFanLog" event whose bundle starts from fa.h.a(0), then sends an
                // Airbridge share event with the chosen package. Any exception is caught so that
                // the analytics calls cannot break onReceive.
                try {
                    val bundle = fa.h.a(0)
                    bundle.putString("userId", userId)
                    bundle.putString("shareType", "os")
                    bundle.putString("shareTarget", packageName)
                    bundle.putInt("isMine", isMine)
                    fa.h.e(bundle, "ShareFanLog")
                    val map = HashMap<String, Any>()
                    map["contentTypeName"] = "fanLog"
                    map["shareType"] = "os"
                    Airbridge.trackEvent(
                        "airbridge.share", bundle.getString("artistUnitName"), packageName, null, map, null
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

    // Reports which app the user picked in the share chooser for a single fan log
    private var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                a_2.v(intent) as Parcelable?
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("android.intent.extra.CHOSEN_COMPONENT") as? ComponentName
            }
            val name = parcelable as ComponentName?
            if (name != null) {
                g_2.a("packageName: " + name.packageName)
                val packageName = name.packageName
                // Uses shareFanLogId as it stands when the broadcast arrives, so it must be set
                // before the chooser opens.
                fa.h.D0(700, -1, -1, shareFanLogId, "os", packageName, null, 0, 192)
            }
        }
    }

    private var shareFanLogId: Long = 0L

    /**
     * Clears the list first so that repeated calls never stack duplicate rows. Row types 1, 2 and
     * 5 are always added. For example, isApi=false gives 3 rows. With isApi=true, the banner flag
     * set, viewType "calendar" and type "circle", the rows are 1, 2, 5, 4, 6, 7, 8 and 9, which
     * makes 8.
     */
    private fun defaultDateSet(type: String, isApi: Boolean = true) {
        fanLogMainDataList.clear()
        fanLogMainDataList.add(FanLogMainData(1))
        fanLogMainDataList.add(FanLogMainData(2))
        fanLogMainDataList.add(FanLogMainData(5))
        if (isApi) {
            fanLogMainDataList.add(FanLogMainData(4))
            if (isInviteFriendBannerShow) {
                fanLogMainDataList.add(FanLogMainData(6))
            }
            fanLogMainDataList.add(FanLogMainData(7, fanLogCalendarTitle))
            fanLogMainDataList.add(FanLogMainData(8, fanLogCalendarFilter))
            val isCalendar = fanLogCalendarTitle.viewType == "calendar"
            if (isCalendar && (type == "default" || type == "rectangle" || type == "circle")) {
                fanLogMainDataList.add(FanLogMainData(9, fanLogDayList))
            }
        }
    }

    private fun fanLogParsing(list: ArrayList<FanLogData>) {
        // Empties each day's list but keeps the week and day objects, so a new parse replaces the
        // earlier logs instead of adding to them.
        fanLogDayList.forEach { week ->
            week.days.forEach { day ->
                day.fanLogList.clear()
            }
        }
        // Uses copy() so that the objects passed on are separate FanLogData instances, not the
        // caller's own.
        val sortFanLogList = arrayListOf<FanLogData>()
        list.forEach {
            sortFanLogList.add(it.copy())
        }
        // Runs before f_2.I0, which receives the same fanLogList and monthCalendar.
        e_2.a0(
            sortFanLogList, fanLogList, fanLogListViewList, fanLogListViewIdList, monthCalendar, fanLogCalendarFilter
        )
        f_2.I0(
            fanLogList, fanLogDayList, fanLogDayIdList, fanLogDayIdRealList, fanLogDayOtherList, monthCalendar
        )
        // On the first load, this marks the fan log side as done and lets onApiResult decide
        // whether the profile has also arrived. Later loads rebuild the rows and refresh the whole
        // adapter.
        if (isApiFirst) {
            isFanLogApi = true
            onApiResult()
        } else {
            onRecyclerDataSet()
            fanLogMainAdapter.notifyDataSetChanged()
        }
        // Posted 100 ms later on the main looper so that it runs after the refresh above. It calls
        // onScroll(true), the same call the listener makes on an upward scroll.
        Handler(Looper.getMainLooper()).postDelayed({
            onScroll(true)
        }, 100)
    }

    private fun fanLogWrite(write: Calendar) {
        // When isBlockPeriod returns true, it has already shown its own dialog or toast, so
        // nothing is launched here.
        if (!isBlockPeriod()) {
            val intent = Intent(requireContext(), FanLogWriteActivity::class.java).apply {
                putExtra("timeInMillis", write.timeInMillis)
                putExtra("where", "fanLog")
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
            }
            startActivity(intent)
        }
    }

    /**
     * Reads isAllVisible and the strings from the fragment passed in, not from this.
     */
    private fun showImageDownloadToast(context: FanLogFragment, arrayList: ArrayList<String>) {
        if (context.isAllVisible && arrayList.size > 1) context.onToastCustom(context.getString(R.string.fan_log_fragment_110))
        else context.onToastCustom(context.getString(R.string.fan_log_fragment_111))
    }

    /**
     * Returns false only when Ka.b_2.a rejects the stored BlockData. Every path inside that check
     * returns true. The "accumulation_report" reason opens a report sheet that cannot be
     * cancelled. Any other reason compares the block start time stored for the user with the
     * limitation's startTime: a mismatch opens the block dialog, and a match only shows a toast.
     */
    private fun isBlockPeriod(): Boolean {
        var result = false
        val blockData = com.mbridge.msdk.foundation.d.a.b_2.n(null, "blockData", "get(...)") as BlockData
        if (Ka.b_2.a(blockData)) {
            val limitation = blockData.limitation
            val reason = limitation?.reason.orEmpty()
            if (reason == "accumulation_report") {
                result = true
                val userId = profile.userId
                val bsdf: a2_2 = com.mbridge.msdk.foundation.d.a.b_2.h(userId, "userId")
                val bundle = Bundle()
                bundle.putString("userId", userId)
                bsdf.arguments = bundle
                bsdf.isCancelable = false
                bsdf.show(parentFragmentManager, "user_report")
            } else {
                val blockStartTime = com.mbridge.msdk.foundation.d.a.b_2.l(
                    "blockStartTime", profile.userId, "", "get(...)"
                ) as String
                val limitationStartTime = limitation?.startTime.orEmpty()
                result = if (blockStartTime != limitationStartTime) {
                    val dialog = Y1_2()
                    val bundle = Bundle()
                    if (limitation != null) {
                        bundle.putParcelable("userBlock", limitation)
                        bundle.putString("type", "")
                    }
                    dialog.arguments = bundle
                    // Y1_2.b is a static field, and it is assigned this fragment before the dialog
                    // is shown.
                    Y1_2.b = this
                    dialog.isCancelable = false
                    dialog.show(parentFragmentManager, "user_block")
                    true
                } else {
                    onToastCustom(getString(R.string.default_150))
                    true
                }
            }
        }
        return result
    }

    /**
     * Draws the rows only when both flags are true, whichever API result arrives second. Once it
     * has drawn them, it turns off the first-load path.
     */
    private fun onApiResult() {
        if (isProfileApi && isFanLogApi) {
            isApiFirst = false
            fanLogMainAdapter.s = true
            onRecyclerDataSet()
            fanLogMainAdapter.notifyDataSetChanged()
        }
    }
}

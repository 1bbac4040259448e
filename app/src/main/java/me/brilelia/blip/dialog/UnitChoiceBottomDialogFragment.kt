/*
 * A bottom sheet that lists the artist units passed in its arguments and marks the one matching
 * unitId. UnitAdapter reports row taps back through UnitClickListener. Each handler dismisses the
 * sheet and forwards the event to the UnitChoiceClickListener given to newInstance. onResume sets
 * the banner flags and picks the banner image, and the banner click handler reads the same flags
 * in the same priority order, so the action always matches the picture. A scroll listener fades
 * the top and bottom shadows in and out. A restored instance closes at once without building its
 * list.
 */
package me.brilelia.blip.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.adapter.UnitAdapter
import me.brilelia.blip.databinding.FragmentDialogUnitChoiceBottomBinding
import me.brilelia.blip.eventbus.NotificationUnreadEvent
import me.brilelia.blip.listener.UnitClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.isVoteStartTimeAndEndTimeRange
import me.brilelia.blip.util.setFirebaseAnalyticsByAddArtistButtonPressed
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

import org.greenrobot.eventbus.EventBus

class UnitChoiceBottomDialogFragment : BaseBottomSheetDialogFragment<FragmentDialogUnitChoiceBottomBinding>(FragmentDialogUnitChoiceBottomBinding::inflate), UnitClickListener {

    interface UnitChoiceClickListener {
        fun unitChoiceAddClick()
        fun unitChoiceItemClick(position: Int)
        fun unitBoardItemClick(position: Int)
        fun unitChoiceSubscribeClick()
        fun unitChoiceVoteYoutubeClick()
        fun unitChoiceBannerClick()
        fun unitChoiceDismiss()
    }

    /**
     * Set by newInstance on this sheet only. A sheet recreated by the fragment manager has none, so
     * it closes.
     */
    private var listener: UnitChoiceClickListener? = null

    companion object {
        fun newInstance(unitList: ArrayList<ArtistUnitsData>, unitId: Int, unitChoiceClickListener: UnitChoiceClickListener) : UnitChoiceBottomDialogFragment {
            return UnitChoiceBottomDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("unitList", unitList)
                    putInt("unitId", unitId)
                }
                listener = unitChoiceClickListener
            }
        }
    }

    private lateinit var unitAdapter: UnitAdapter

    /**
     * This one instance is both the RecyclerView's layout manager and the source of visible
     * positions in the scroll listener. It is lazy so that context is read at first use in
     * onViewCreated, not at construction.
     */
    private val centerLayoutManager by lazy {
        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    private lateinit var unitList: ArrayList<ArtistUnitsData>
    private var unitId: Int = 0

    /**
     * These flags hold the current shadow state, so each fade animation runs only when the state
     * changes, not on every scroll callback.
     */
    private var isTopShadowVisible = false
    private var isBottomShadowVisible = false

    /**
     * These are written in onResume and read later by the ivBanner click handler, so the tap acts
     * on the state from the last resume.
     */
    private var isSubscribeBanner = false
    private var isVoteStartTimeAndEndTimeRange = false
    private var isSubscribed = false

    override fun onResume() {
        super.onResume()

        // Hawk.get may return null, so the elvis operator makes the default false in every case.
        val isPreview = Hawk.get("isPreview", false) ?: false
        isSubscribed = hawkIsSubscribed()
        // For example, not preview and not subscribed gives true. A subscribed user or a preview
        // gives false.
        isSubscribeBanner = isPreview.not() && isSubscribed.not()
        isVoteStartTimeAndEndTimeRange = isVoteStartTimeAndEndTimeRange()
        // The vote window comes first. During a vote, the vote banner shows even for users who
        // would otherwise see the subscribe banner.
        when {
            isVoteStartTimeAndEndTimeRange -> {
                binding.ivBanner.setImageResource(R.drawable.blip_minibanner_vote)
            }
            isSubscribeBanner -> {
                binding.ivBanner.setImageResource(R.drawable.blip_minibanner_super_blip)
            }
            else -> {
                binding.ivBanner.setImageResource(R.drawable.blip_minibanner_hot)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LottieDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.unitChoiceDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here skips the list setup, so unitList and unitAdapter stay uninitialized.
        // Nothing after this point may touch them on that path.
        if (savedInstanceState != null) {
            dismiss()
            return
        }

        // This flag is set and the event is posted once per fresh sheet, before the list is built.
        BaseApplication.isEnterArtistBottomSheet = true
        EventBus.getDefault().post(NotificationUnreadEvent())

        (dialog as com.google.android.material.bottomsheet.BottomSheetDialog).run {
            // With dragging off, the sheet cannot be swiped down. It closes through a clParent tap
            // or one of the item handlers.
            behavior.isDraggable = false
        }

        // The class-typed overload is used on API 33 and later, and the older generic call below
        // it. If "unitList" is missing, the cast of null throws.
        unitList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList("unitList", ArtistUnitsData::class.java)
        } else {
            arguments?.getParcelableArrayList<ArtistUnitsData>("unitList")
        } as ArrayList<ArtistUnitsData>

        // getInt gives 0 for a missing key, but a null arguments bundle makes the cast throw.
        unitId = arguments?.getInt("unitId") as Int

        unitAdapter = UnitAdapter().apply {
            list = unitList
            holderUnitId = unitId
            listener = this@UnitChoiceBottomDialogFragment
        }

        binding.rvMain.apply {
            adapter = unitAdapter
            setHasFixedSize(true)
            layoutManager = centerLayoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Top Shadow
                    val itemPos = centerLayoutManager.findFirstCompletelyVisibleItemPosition()
                    // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully
                    // visible. That value matches neither branch, so the shadow keeps its current
                    // state.
                    if (!isTopShadowVisible && itemPos > 0) {
                        isTopShadowVisible = true
                        binding.vTop.isVisibleAnimation(true, 200L)
                    } else if (isTopShadowVisible && itemPos == 0) {
                        isTopShadowVisible = false
                        binding.vTop.isVisibleAnimation(false, 200L)
                    }
                    // Bottom Shadow
                    if (unitList.size > 4) {
                        val itemPos = centerLayoutManager.findLastCompletelyVisibleItemPosition()
                        if (!isBottomShadowVisible && itemPos < unitList.size - 1) {
                            isBottomShadowVisible = true
                            binding.vBottom.isVisibleAnimation(true, 200L)
                        } else if (isBottomShadowVisible && itemPos == unitList.size - 1) {
                            isBottomShadowVisible = false
                            binding.vBottom.isVisibleAnimation(false, 200L)
                        }
                    }
                }
            })
        }

        // Bottom Shadow 초기화
        binding.vBottom.visibility = if (unitList.size <= 5) View.GONE else View.VISIBLE

        // This runs after the adapter and layout manager are attached, because it resizes the list
        // and scrolls it.
        onRecyclerViewHeight()

        // tvEdit 클릭 시 유닛 추가
        binding.tvEdit.setOnBlockClick(onClickTvEdit)

        binding.clParent.setOnClickListener {
            dismiss()
        }

        binding.ivBanner.setOnClickListener {
            when {
                isVoteStartTimeAndEndTimeRange -> {
                    listener?.unitChoiceVoteYoutubeClick()
                }
                isSubscribeBanner -> {
                    listener?.unitChoiceSubscribeClick()
                }
                else -> {
                    listener?.unitChoiceBannerClick()
                }
            }
        }
    }

    /**
     * With more than 5 units, the list height is fixed at 248dp, which converts to pixels with the
     * screen density. The list then scrolls toward the selected unit. Any exception is only
     * logged.
     */
    private fun onRecyclerViewHeight() {
        try {
            // RecyclerView 높이 설정
            if (unitList.size > 5) {
                val rvHeight = dp2px(248f, mContext).toInt()
                Dlog.e("1 height: $rvHeight")
                binding.rvMain.layoutParams.height = rvHeight
            }
            // Selected Scroll
            var position = 0
            // This is a linear search for the selected unit. If none matches, position stays 0 and
            // no scroll happens.
            for (i in 0 until unitList.size) {
                if (unitList[i].unitId == unitId) {
                    position = i
                    break
                }
            }
            // Example: the selected unit at index 3 scrolls to index 4. Showing the row after it
            // keeps the selection from sitting at the bottom edge. Indexes 0 and 1 are left where
            // they are.
            if (position > 1) {
                binding.rvMain.run {
                    smoothScrollToPosition(position + 1)
                }
            }
        } catch (e: Exception) {
            Dlog.e("e: $e")
        }
    }

    /**
     * This mirrors TopicWriteDialogFragment.show: a commit that throws is logged to Crashlytics
     * rather than crashing the app.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().apply {
                add(this@UnitChoiceBottomDialogFragment, tag)
                commit()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

    // Unit Add
    private val onClickTvEdit = View.OnClickListener {
        // This property is created with the fragment, so it already exists when onViewCreated
        // assigns it to tvEdit. Unlike unitAddItemClick, this handler leaves the sheet open.
        listener?.unitChoiceAddClick()
    }

    // Unit Add
    override fun unitAddItemClick() {
        // The sheet closes and the analytics event is logged before the add request is forwarded.
        this@UnitChoiceBottomDialogFragment.dismiss()
        setFirebaseAnalyticsByAddArtistButtonPressed()
        listener?.unitChoiceAddClick()
    }

    // Unit Select
    override fun unitItemClick(position: Int) {
        // position indexes unitList, which is the same list given to the adapter. The unit is read
        // before the sheet closes.
        val unitInfo = unitList[position]
        dismiss()
        // Tapping a different unit asks the listener to switch to it. Tapping the unit that is
        // already selected opens its board instead.
        if (unitId != unitInfo.unitId) {
            listener?.unitChoiceItemClick(position)
        } else {
            // board
            listener?.unitBoardItemClick(position)
        }
    }

    // Board
    override fun unitBoardItemClick(position: Int) {
        // The adapter's board tap passes its position through unchanged to the same listener
        // method used for tapping the selected unit.
        this@UnitChoiceBottomDialogFragment.dismiss()
        listener?.unitBoardItemClick(position)
    }
}

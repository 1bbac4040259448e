/*
 * Bottom-sheet dialog that lets the user tick members in a list to filter a schedule, then hands
 * the ticked ids to a listener. newInstance puts the member list and the starting id list into the
 * arguments and stores the listener in the companion object. onViewCreated reads the arguments,
 * copies the ids into a working selection, and wires the adapter, the scroll shadows and the
 * buttons. Each item click changes that selection. Only the confirm button, and only for
 * subscribers, sets the flag that makes onDismiss deliver it.
 */
package me.brilelia.blip.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ScheduleMemberFilterAdapter
import me.brilelia.blip.databinding.FragmentDialogScheduleMemberFilterBinding
import me.brilelia.blip.listener.ScheduleFilterClickListener
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.scheduleMemberFilterItemClickFunc
import me.brilelia.blip.util.setFirebaseAnalyticsByMemberNotificationSettingsButtonPressed
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class ScheduleMemberFilterDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogScheduleMemberFilterBinding>(FragmentDialogScheduleMemberFilterBinding::inflate),
    ScheduleFilterClickListener {

    /**
     * Lazy, so context is read on first use in onViewCreated. The same instance lays out the list
     * and answers the scroll-position queries below.
     */
    private val centerLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Read again in every onResume, so coming back from a subscription flow updates both the
     * banner and what confirm does.
     */
    private var isSubscribed = false

    private lateinit var memberFilterList: ArrayList<MemberFilter>
    private lateinit var artistIdList: ArrayList<Int>
    /**
     * Working selection, a separate list from artistIdList, so item clicks never edit the starting
     * ids.
     */
    private lateinit var artistSelectIdList: ArrayList<Int>

    /**
     * Holds the current shadow state, so each fade runs only when the state changes and not on
     * every scroll event.
     */
    private var isTopShadowVisible: Boolean = false
    private var isBottomShadowVisible: Boolean = false

    /**
     * Set only by a subscriber's confirm. Closing with ivClose, a tap on clParent or back leaves
     * it false, so nothing is reported.
     */
    private var isConfirm = false

    /**
     * This instance's own copy of the listener given to newInstance. onDestroy compares the shared
     * companion listener against it.
     */
    private var createdListener: ScheduleMemberFilterClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LottieDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The selection goes out after the dialog is dismissed, and only when confirm was pressed.
        if (isConfirm) {
            listener?.memberFilterItemClick(artistSelectIdList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The shared listener is kept across a configuration change, because the recreated
        // fragment gets no newInstance call. The identity check stops an older instance from
        // clearing a listener that a newer dialog installed.
        if (activity?.isChangingConfigurations != true && listener === createdListener) {
            listener = null
        }
    }

    override fun onResume() {
        super.onResume()

        isSubscribed = hawkIsSubscribed()
        binding.cvBanner.isVisible = !isSubscribed
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomSheetBehavior = (dialog as BottomSheetDialog).behavior
        // Dragging is turned off, so the sheet closes only through the buttons, clParent or back.
        bottomSheetBehavior.isDraggable = false

        // The arguments are required. The !! calls throw if either list is missing, and
        // newInstance always supplies both.
        arguments?.let { bundle ->
            memberFilterList =
                when {
                    // API 33 and up has a type-safe overload. Older versions use the untyped,
                    // deprecated one.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        bundle.getParcelableArrayList(ARG_MEMBER_LIST, MemberFilter::class.java)
                    }
                    else -> {
                        @Suppress("DEPRECATION")
                        bundle.getParcelableArrayList(ARG_MEMBER_LIST)
                    }
                }!!

            artistIdList = bundle.getIntegerArrayList(ARG_ARTIST_ID_LIST)!!
            // Element-by-element copy. For example, ids [3, 7] become a new list [3, 7], and a
            // later toggle changes only the copy.
            artistSelectIdList = arrayListOf<Int>().apply {
                artistIdList.forEach {
                    this.add(it)
                }
            }
        }

        // With more than six members the bottom shadow starts shown, since the rows past the sixth
        // are taken to be off screen.
        binding.vBottom.isVisible = memberFilterList.size > 6

        scheduleMemberFilterAdapter = ScheduleMemberFilterAdapter().apply {
            this.list = memberFilterList
            this.listener = this@ScheduleMemberFilterDialogFragment
        }

        with(binding.rvMain) {
            this.adapter = scheduleMemberFilterAdapter
            this.layoutManager = centerLayoutManager
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Fade the top/bottom shadows in and out depending on the scroll position
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // A partly hidden first row gives 1 here, which shows the top shadow. When no
                    // row is fully visible it gives NO_POSITION (-1), and neither branch runs.
                    val firstVisibleItemPosition = centerLayoutManager.findFirstCompletelyVisibleItemPosition()

                    if (!isTopShadowVisible && firstVisibleItemPosition > 0) {
                        isTopShadowVisible = true
                        isVisibleAnimation(binding.vTop, true, 200L)
                    } else if (isTopShadowVisible && firstVisibleItemPosition == 0) {
                        isTopShadowVisible = false
                        isVisibleAnimation(binding.vTop, false, 200L)
                    }

                    // Same six-item threshold as the starting visibility. Shorter lists never
                    // touch the bottom shadow.
                    if (memberFilterList.size > 6) {
                        val lastVisibleItemPosition = centerLayoutManager.findLastCompletelyVisibleItemPosition()

                        // With 10 members, a last fully visible position of 5 is below 9, so the
                        // shadow is shown. Reaching 9 hides it.
                        if (!isBottomShadowVisible && lastVisibleItemPosition < memberFilterList.size - 1) {
                            isBottomShadowVisible = true
                            isVisibleAnimation(
                                binding.vBottom,
                                true,
                                200L
                            )
                        } else if (isBottomShadowVisible && lastVisibleItemPosition == memberFilterList.size - 1) {
                            isBottomShadowVisible = false
                            isVisibleAnimation(
                                binding.vBottom,
                                false,
                                200L
                            )
                        }
                    }
                }
            })
        }

        binding.clParent.setOnClickListener {
            dismiss()
        }

        // An empty handler makes clMain take taps on the content, so they do not count as the
        // dismissing tap on clParent.
        binding.clMain.setOnClickListener {
        }

        binding.cvBanner.setOnClickListener {
            listener?.subscribeItemClick()
        }

        binding.vAlarm.setOnClickListener {
            setFirebaseAnalyticsByMemberNotificationSettingsButtonPressed()

            listener?.followerMemberItemClick()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.tvConfirm.setOnClickListener {
            // Confirming is for subscribers only. Other users are sent to the subscription path,
            // and the dialog stays open.
            if (isSubscribed) {
                isConfirm = true
                dismiss()
            } else {
                listener?.subscribeItemClick()
            }
        }
    }

    /**
     * Adds the fragment with a plain commit. Any exception, for example committing after state was
     * saved, is logged to Crashlytics and the dialog simply isn't shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            val crashlytics = FirebaseCrashlytics.getInstance()

            crashlytics.log(e.toString())
        }
    }

    /**
     * The helper updates both the displayed list and the selection. The whole list is then
     * redrawn, because the adapter is not told which rows changed.
     */
    override fun filterItemClick(position: Int, isChecked: Boolean) {
        scheduleMemberFilterItemClickFunc(
            position,
            isChecked,
            memberFilterList,
            artistSelectIdList
        )

        scheduleMemberFilterAdapter.notifyDataSetChanged()
    }

    /**
     * memberFilterItemClick fires on a confirmed dismiss, subscribeItemClick fires from the banner
     * or from confirm while not subscribed, and followerMemberItemClick fires from the alarm
     * button after its analytics event.
     */
    interface ScheduleMemberFilterClickListener {
        fun memberFilterItemClick(memberSelectIdList: ArrayList<Int>)

        fun subscribeItemClick()

        fun followerMemberItemClick()
    }

    private lateinit var scheduleMemberFilterAdapter: ScheduleMemberFilterAdapter

    companion object {
        private const val ARG_MEMBER_LIST = "memberFilterList"
        private const val ARG_ARTIST_ID_LIST = "artistIdList"

        /**
         * Lives in the companion, so a fragment rebuilt by the system, which cannot receive
         * constructor arguments, still reaches it. All instances share it, and each newInstance
         * call overwrites it.
         */
        private var listener: ScheduleMemberFilterClickListener? = null

        fun newInstance(
            memberFilterList: ArrayList<MemberFilter>,
            artistIdList: ArrayList<Int>,
            scheduleMemberFilterClickListener: ScheduleMemberFilterClickListener
        ): ScheduleMemberFilterDialogFragment {
            val args = Bundle()

            args.putParcelableArrayList(ARG_MEMBER_LIST, memberFilterList)
            args.putIntegerArrayList(ARG_ARTIST_ID_LIST, artistIdList)

            return ScheduleMemberFilterDialogFragment().apply {
                this.arguments = args

                // Inside apply, this name refers to the companion's shared field. The next line
                // sets the instance's own field.
                listener = scheduleMemberFilterClickListener
                createdListener = scheduleMemberFilterClickListener
            }
        }
    }
}

/*
 * Shows a centered confirmation dialog that lists the chosen vote items, hands the list to a
 * confirm listener, and logs how the dialog was closed. newInstance puts the vote type and list
 * into the arguments and keeps the listener on the instance. onViewCreated reads the arguments
 * back, sets the title, fills the RecyclerView and wires both buttons. The isButtonClick flag is
 * shared between the button handlers and onDismiss, so a button press logs its own exit event and
 * any other dismissal logs "cancel" from onDismiss.
 */
package me.brilelia.blip.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.adapter.VoteConfirmListAdapter
import me.brilelia.blip.databinding.FragmentDialogCenterVoteConfirmBinding
import me.brilelia.blip.model.VoteConfirmData
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_EXIT_VoteConfirm
import me.brilelia.blip.view.base.BaseDialogFragment

/**
 * 중앙형 투표 확인 다이얼로그
 * */
class CenterVoteConfirmDialogFragment :
    BaseDialogFragment<FragmentDialogCenterVoteConfirmBinding>(FragmentDialogCenterVoteConfirmBinding::inflate) {
    /**
     * Filled from the arguments in onViewCreated and suffixed with "s" for analytics, so "track"
     * is logged as "tracks".
     */
    private var voteType = ""
    private lateinit var voteConfirmListAdapter: VoteConfirmListAdapter
    private lateinit var voteConfirmList: ArrayList<VoteConfirmData>

    /**
     * Either button sets this before calling dismiss(), which stops onDismiss from logging a
     * second exit event for the same close.
     */
    private var isButtonClick = false

    /**
     * Held per instance. After recreation it is null, and the parent fragment or activity is used
     * when it implements the listener.
     */
    private var listener: VoteConfirmClickListener? = null

    companion object {
        /**
         * @param voteType 투표 종류 (track, design, worldview) - firebaseAnalytics
         * @param voteConfirmList 리스트 데이터
         * */
        fun newInstance(
            voteType: String = "",
            voteConfirmList: ArrayList<VoteConfirmData>,
            voteConfirmClickListener: VoteConfirmClickListener,
        ): CenterVoteConfirmDialogFragment {
            val fragment = CenterVoteConfirmDialogFragment()
            val bundle = Bundle()
            bundle.putString("voteType", voteType)
            bundle.putParcelableArrayList("voteConfirmList", voteConfirmList)
            fragment.arguments = bundle
            // The listener is not stored in the bundle, so it does not survive recreation. The
            // confirm handler then falls back to the parent fragment or the activity.
            fragment.listener = voteConfirmClickListener
            return fragment
        }
    }

    interface VoteConfirmClickListener {
        fun confirmClick(voteConfirmList: ArrayList<VoteConfirmData>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate so it is applied when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The safe-call chain skips the animation when there is no dialog or window.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This branch is reached only when the dialog closes without either button being pressed.
        if (isButtonClick.not()) {
            setFirebaseAnalyticsByPOPUP_EXIT_VoteConfirm(
                voteType + "s",
                voteConfirmList.size,
                "cancel"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        voteType = arguments?.getString("voteType") ?: ""

        // Any type other than "design" or "worldview" gets the track title.
        binding.tvTitle.text = when (voteType) {
            "design" -> getString(R.string.str_common_vote_confirm_dialog_design_title)
            "worldview" -> getString(R.string.str_common_vote_confirm_dialog_worldview_title)
            else -> getString(R.string.str_common_vote_confirm_dialog_track_title)
        }

        // API 33 and above use the typed overload, and older versions use the untyped one. A
        // missing list becomes an empty list.
        voteConfirmList = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arguments?.getParcelableArrayList(
                "voteConfirmList",
                VoteConfirmData::class.java
            ) ?: arrayListOf()

            else -> arguments?.getParcelableArrayList("voteConfirmList") ?: arrayListOf()
        }

        voteConfirmListAdapter = VoteConfirmListAdapter()
        voteConfirmListAdapter.list = voteConfirmList
        with(binding) {
            rvMain.adapter = voteConfirmListAdapter
            // This tells the RecyclerView that its own size does not change with the adapter's
            // contents.
            rvMain.setHasFixedSize(true)
            rvMain.layoutManager = LinearLayoutManager(rvMain.context, RecyclerView.VERTICAL, false)

            tvCancel.setOnClickListener {
                isButtonClick = true
                setFirebaseAnalyticsByPOPUP_EXIT_VoteConfirm(
                    voteType + "s",
                    voteConfirmList.size,
                    "cancel"
                )
                dismiss()
            }
            // The listener is looked up in this order: the instance field, then the parent
            // fragment, then the activity. If none of them implements the interface, confirmClick
            // is skipped but the dialog is still dismissed.
            tvConfirm.setOnClickListener {
                isButtonClick = true
                setFirebaseAnalyticsByPOPUP_EXIT_VoteConfirm(
                    voteType + "s",
                    voteConfirmList.size,
                    "vote"
                )
                (listener ?: parentFragment as? VoteConfirmClickListener
                    ?: activity as? VoteConfirmClickListener)?.confirmClick(voteConfirmList)
                dismiss()
            }
        }
    }

    /**
     * The add transaction is committed directly. Any exception, such as committing after the state
     * has been saved, is logged to Crashlytics instead of being thrown, and the dialog is then not
     * shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().run {
                add(this@CenterVoteConfirmDialogFragment, tag)
                commit()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }
}

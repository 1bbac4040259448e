/*
 * Shows a bottom-sheet styled dialog that asks the user to confirm a list of videos they are about
 * to vote for, and reports how the dialog was closed to Firebase Analytics. newInstance puts the
 * vote type and list into the arguments bundle but stores the callback in a companion field that
 * all instances share. onViewCreated reads the arguments back, builds the title and list, and
 * wires the two buttons. Cancel and confirm each log their own exit event and set isButtonClick,
 * so onDismiss logs a "cancel" exit only when the dialog closed some other way. Only confirm calls
 * the callback, passing the same list it displayed.
 */
package me.brilelia.blip.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.adapter.VoteConfirmListAdapter
import me.brilelia.blip.databinding.FragmentDialogCenterVoteYoutubeConfirmBinding
import me.brilelia.blip.model.VoteConfirmData
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_EXIT_VoteConfirm
import me.brilelia.blip.view.base.BaseDialogFragment

class CenterVoteYoutubeConfirmDialogFragment : BaseDialogFragment<FragmentDialogCenterVoteYoutubeConfirmBinding>(FragmentDialogCenterVoteYoutubeConfirmBinding::inflate) {

    private lateinit var voteConfirmListAdapter: VoteConfirmListAdapter
    private lateinit var voteConfirmList: ArrayList<VoteConfirmData>
    private var voteType: String = ""
    /**
     * Set by either button before dismiss(), so onDismiss can tell a button exit from a back press
     * or an outside tap.
     */
    private var isButtonClick = false

    companion object {
        /**
         * Held statically rather than in the bundle. Each newInstance call replaces it, and
         * onDestroy of any instance sets it to null, after which confirm clicks call nothing.
         */
        private var listener: VoteConfirmClickListener? = null

        fun newInstance(voteType: String = "", voteConfirmList: ArrayList<VoteConfirmData>, voteConfirmClickListener: VoteConfirmClickListener,): CenterVoteYoutubeConfirmDialogFragment {
            val args = Bundle()
            val fragment = CenterVoteYoutubeConfirmDialogFragment()
            args.putString("voteType", voteType)
            args.putParcelableArrayList("voteConfirmList", voteConfirmList)
            fragment.arguments = args
            listener = voteConfirmClickListener
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 다른 버튼 눌렀을때 Analytics는 이미 온크릭에서 실행
        if (!isButtonClick) {
            // Maps the argument to the analytics name: "content" gives "contents", "music" gives
            // "liveClip", and any other value, including the empty default, gives "youtube";
            // onViewCreated repeats the same mapping for the button events.
            val type = when (voteType) {
                "content" -> "contents"
                "music" -> "liveClip"
                else -> "youtube"
            }
            setFirebaseAnalyticsByPOPUP_EXIT_VoteConfirm(type, voteConfirmList.size, "cancel")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument falls back to "", which takes the YouTube branch in both mappings
        // below.
        voteType = arguments?.getString("voteType") ?: ""

        val voteTypeText = when(voteType) {
            "content" -> getString(R.string.str_common_vote_youtube_tab_content)
            "music" -> getString(R.string.str_common_vote_youtube_tab_music)
            else -> getString(R.string.str_common_vote_youtube_tab_youtube)
        }

        // The localized tab name is substituted into the title resource, and the result is parsed
        // as HTML so markup in the resource renders as styling.
        val title = String.format(getString(R.string.str_common_vote_youtube_confirm_dialog_title), voteTypeText)

        binding.tvTitle.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // API 33 and up uses the type-checked getter, and older versions use the deprecated
        // untyped one. A missing list becomes empty, so the adapter shows no rows and analytics
        // reports a count of 0.
        voteConfirmList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList("voteConfirmList", VoteConfirmData::class.java) ?: arrayListOf()
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList("voteConfirmList") ?: arrayListOf()
        }

        voteConfirmListAdapter = VoteConfirmListAdapter().apply {
            list = voteConfirmList
        }

        binding.rvMain.apply {
            adapter = voteConfirmListAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        val type = when (voteType) {
            "content" -> "contents"
            "music" -> "liveClip"
            else -> "youtube"
        }

        binding.tvCancel.setOnClickListener {
            isButtonClick = true
            setFirebaseAnalyticsByPOPUP_EXIT_VoteConfirm(type, voteConfirmList.size, "cancel")
            dismiss()
        }

        binding.tvConfirm.setOnClickListener {
            isButtonClick = true
            setFirebaseAnalyticsByPOPUP_EXIT_VoteConfirm(type, voteConfirmList.size, "vote")
            // The listener receives the list as read from the arguments, and it is called before
            // dismiss() starts the dismissal.
            listener?.confirmClick(voteConfirmList)
            dismiss()
        }
    }

    /**
     * Adds the fragment with a plain commit instead of the default show. If the transaction
     * throws, for example because the manager's state was already saved, the exception text goes
     * to Crashlytics and the dialog is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().run {
                add(this@CenterVoteYoutubeConfirmDialogFragment, tag)
                commit()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

    interface VoteConfirmClickListener {
        fun confirmClick(voteConfirmList: ArrayList<VoteConfirmData>)
    }
}

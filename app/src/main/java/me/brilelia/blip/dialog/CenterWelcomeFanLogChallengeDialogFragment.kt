/*
 * Shows a promotional popup for a fan log challenge and records in Hawk storage when and how it
 * was closed. newInstance stores the callback in a companion field shared across instances, and
 * each view click calls either the move or the close callback before dismissing. Every dismissal,
 * whatever caused it, appends the current Seoul-time date to a stored history list. The
 * never-show-again button also sets a persistent flag and logs an analytics event.
 */
package me.brilelia.blip.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogCenterWelcomeFanlogChallengeBinding
import me.brilelia.blip.util.setFirebaseAnalyticsByNeverSeeAgainButtonPressed
import me.brilelia.blip.view.base.BaseDialogFragment

class CenterWelcomeFanLogChallengeDialogFragment : BaseDialogFragment<FragmentDialogCenterWelcomeFanlogChallengeBinding>(FragmentDialogCenterWelcomeFanlogChallengeBinding::inflate) {

    companion object {
        /**
         * Set by newInstance and replaced by each later call. The bundle stays empty, so this
         * field is the only place the callback lives.
         */
        private var listener: WelcomeFanLogChallengeClickListener? = null

        fun newInstance(welcomeFortuneClickListener: WelcomeFanLogChallengeClickListener): CenterWelcomeFanLogChallengeDialogFragment {
            val args = Bundle()
            val fragment = CenterWelcomeFanLogChallengeDialogFragment()
            fragment.arguments = args
            listener = welcomeFortuneClickListener
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LottieDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Both the calendar and the formatter use Asia/Seoul, so the recorded day follows Seoul
        // time whatever the device zone is. The pattern yields an eight-digit year, month and day
        // string.
        val mCalendar = Calendar.getInstance()
        mCalendar.timeZone = TimeZone.getTimeZone("Asia/Seoul")
        val mFormat = SimpleDateFormat("yyyyMMdd")
        mFormat.timeZone = TimeZone.getTimeZone("Asia/Seoul")
        val current = mFormat.format(mCalendar.time)

        // Reads the stored list, appends today and writes it back. A missing key starts from an
        // empty list, and dismissing twice on the same day stores that date twice.
        val seenList: ArrayList<String> = Hawk.get("fanLogChallengePopupHistoryList", arrayListOf())
        seenList.add(current)
        Hawk.put("fanLogChallengePopupHistoryList", seenList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty listener makes this view consume taps, so they trigger no action and do not
        // reach the views behind it.
        binding.rlMain.setOnClickListener { }

        // Tapping the content area and tapping the confirm button both lead to the same move
        // callback.
        binding.clMain.setOnClickListener {
            listener?.fanLogChallengePopupMoveClick()
            dismiss()
        }

        binding.tvConfirm.setOnClickListener {
            listener?.fanLogChallengePopupMoveClick()
            dismiss()
        }

        binding.vClose.setOnClickListener {
            listener?.fanLogChallengePopupCloseClick()
            dismiss()
        }

        // Unlike the plain close, this logs an analytics event and sets a persistent flag before
        // calling the same close callback.
        binding.tvPopupClose.setOnClickListener {
            setFirebaseAnalyticsByNeverSeeAgainButtonPressed(
                "fanLogChallengeLayerPopup"
            )
            Hawk.put("isFanLogChallengePopupClose", true)
            listener?.fanLogChallengePopupCloseClick()
            dismiss()
        }
    }

    /**
     * Commits the add transaction directly. Any exception, such as one from committing after the
     * state is saved, is logged to Crashlytics and the popup is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().run {
                add(this@CenterWelcomeFanLogChallengeDialogFragment, tag)
                commit()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

    interface WelcomeFanLogChallengeClickListener {
        fun fanLogChallengePopupMoveClick()
        fun fanLogChallengePopupCloseClick()
    }
}

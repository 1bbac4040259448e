/*
 * Shows a welcome popup image built from a PopupData and reports the user's choice to a listener.
 * newInstance puts the data into the arguments Bundle and stores the listener in a companion
 * field; onViewCreated reads the data back and wires three taps. A tap on the image reports a
 * move, a tap on close reports a close, and a tap on close-today also appends today's date to a
 * persisted history list. Create the fragment through newInstance before calling show, because
 * onViewCreated requires the "popupData" argument.
 */
package me.brilelia.blip.dialog

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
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
import me.brilelia.blip.databinding.FragmentDialogCenterWelcomePopupBinding
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.PopupHistoryData
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.setFirebaseAnalyticsByPopupExitButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByTodayHideButtonPressed
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseDialogFragment

class CenterWelcomePopupDialogFragment : BaseDialogFragment<FragmentDialogCenterWelcomePopupBinding>(FragmentDialogCenterWelcomePopupBinding::inflate) {
    /**
     * Assigned in onViewCreated, so reading it earlier throws because it is lateinit.
     */
    private lateinit var popupData: PopupData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LottieDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The safe calls mean the window animation is simply not set if the dialog or its window
        // does not exist yet.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // API 33 and later use the typed getParcelable, and older versions use the deprecated
        // untyped call plus a safe cast. On either path a missing key or wrong type gives null,
        // and the !! then throws.
        popupData = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("popupData", PopupData::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("popupData") as? PopupData
            }
        }!!

        binding.ivMain.loadImage(popupData.image, thumb150(), thumb150())

        // An empty listener makes the root layout clickable, so taps on it are consumed and do
        // nothing.
        binding.rlMain.setOnClickListener { }
        binding.ivMain.setOnClickListener {
            listener?.welcomePopupMoveClick()
            dismiss()
        }
        binding.tvClose.setOnClickListener {
            // A null name becomes empty, which skips the analytics event. Otherwise the event tag
            // is "today_" plus the name, so a name of "spring" gives "today_spring". The
            // close-today button uses the same prefix.
            val name = popupData.name ?: ""
            if(name.isNotEmpty())
                setFirebaseAnalyticsByPopupExitButtonPressed("today_" + name)
            listener?.welcomePopupCloseClick()
            dismiss()
        }
        binding.tvCloseToday.setOnClickListener {
            val name = popupData.name ?: ""
            if(name.isNotEmpty())
                setFirebaseAnalyticsByTodayHideButtonPressed("today_" + name)
            listener?.welcomePopupCloseClick()
            // Runs before dismiss so the date is stored even though the fragment is closing.
            closeToday()
            dismiss()
        }
    }

    interface WelcomePopupClickListener {
        fun welcomePopupCloseClick()
        fun welcomePopupMoveClick()
    }

    /**
     * Adds and commits the fragment directly. Any exception, such as committing after the state is
     * saved, is logged to Crashlytics instead of being thrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

    companion object {
        /**
         * Shared by every instance, and each newInstance call overwrites it, so the most recently
         * passed listener receives clicks.
         */
        private var listener: WelcomePopupClickListener? = null

        fun newInstance(
            popupData: PopupData,
            welcomePopupClickListener: WelcomePopupClickListener
        ): CenterWelcomePopupDialogFragment {
            val fragment = CenterWelcomePopupDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("popupData", popupData)
            fragment.arguments = bundle
            listener = welcomePopupClickListener
            return fragment
        }
    }

    /**
     * Formats the current time in the Asia/Seoul zone as an eight-digit yyyyMMdd string. It then
     * updates the Hawk list stored under "popupHistoryList", which defaults to an empty list.
     */
    private fun closeToday() {
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone("Asia/Seoul")
        val dateFormat = SimpleDateFormat("yyyyMMdd")
        dateFormat.timeZone = calendar.timeZone
        val date = dateFormat.format(calendar.time)

        val historyList = Hawk.get("popupHistoryList", ArrayList<PopupHistoryData>())
        // Only the first entry with a matching name is updated. Tapping twice on the same day
        // appends the same date twice.
        var data = historyList.filter { it.name == popupData.name }.firstOrNull()
        if (data == null) {
            data = PopupHistoryData(popupData.name ?: "", arrayListOf(date))
            historyList.add(data)
        } else {
            data.historyList.add(date)
        }
        // Writes the whole list back, replacing the previously stored value.
        Hawk.put("popupHistoryList", historyList)
    }
}

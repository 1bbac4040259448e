/*
 * Tells the user their account is blocked, using a UserBlock passed in the fragment arguments and
 * a listener kept in the companion object. newInstance packs the arguments and stores the
 * listener. onViewCreated reads the block back, parses its UTC times, formats them for the app
 * language, and picks one of two title and description layouts from the "type" argument. The icon
 * and label together act as a checkbox that arms tvConfirm; tapping tvConfirm reports the block's
 * startTime and the check state, and dismisses only when checked.
 */
package me.brilelia.blip.dialog

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogCenterUserBlockBinding
import me.brilelia.blip.model.UserBlock
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.parseUTC
import me.brilelia.blip.view.base.BaseDialogFragment

class CenterUserBlockDialogFragment :
    BaseDialogFragment<FragmentDialogCenterUserBlockBinding>(FragmentDialogCenterUserBlockBinding::inflate) {
    companion object {
        /**
         * Because it lives in the companion, this is shared by every instance and replaced by each
         * newInstance call. A dialog recreated by the system without newInstance calls whichever
         * listener was stored last.
         */
        private var listener: UserBlockClickListener? = null
        fun newInstance(
            userBlock: UserBlock?,
            userBlockClickListener: UserBlockClickListener,
            type: String = ""
        ): CenterUserBlockDialogFragment {
            val args = Bundle()
            val fragment = CenterUserBlockDialogFragment()
            // When userBlock is null the bundle stays empty, so "type" is also left out.
            // onViewCreated then falls back to the non-login layout with empty date strings.
            if (userBlock != null) {
                args.putParcelable("userBlock", userBlock)
                args.putString("type", type)
            }
            fragment.arguments = args
            listener = userBlockClickListener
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From API 33 the typed getParcelable overload is used. Older versions use the untyped
        // call with a safe cast, so a value of another type becomes null instead of throwing.
        val userBlock =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelable(
                "userBlock", UserBlock::class.java
            )
            else arguments?.getParcelable<Parcelable>("userBlock") as? UserBlock
        // The parsed dates are written back onto the UserBlock, because the formatting below reads
        // startDate and endDate. A null result leaves the matching date string empty.
        val startTime = parseUTC(userBlock?.startTime)
        userBlock?.startDate = startTime
        val endTime = parseUTC(userBlock?.endTime)
        userBlock?.endDate = endTime
        val startDateString: String
        val endDateString: String
        // Each supported language gets its own pattern. Any other language leaves both strings
        // empty, so the description shows only its labels and the "~" separator.
        when (getLanguage()) {
            "ko" -> {
                val formatter = SimpleDateFormat("yyyy년 MM월 dd일 a h:mm")
                startDateString = if (userBlock?.startDate != null) formatter.format(userBlock.startDate!!) else ""
                endDateString = if (userBlock?.endDate != null) formatter.format(userBlock.endDate!!) else ""
            }
            "ja" -> {
                val formatter = SimpleDateFormat("yyyy年MM月dd日ah:mm")
                startDateString = if (userBlock?.startDate != null) formatter.format(userBlock.startDate!!) else ""
                endDateString = if (userBlock?.endDate != null) formatter.format(userBlock.endDate!!) else ""
            }
            "en" -> {
                val formatter = SimpleDateFormat("MMM dd yyyy h:mm a")
                // The AM/PM marker is rewritten, so a string ending "3:07 PM" ends "3:07 p.m.".
                // The replace runs after the empty fallback, so a missing date stays empty.
                startDateString = (if (userBlock?.startDate != null) formatter.format(userBlock.startDate!!) else "").replace("AM", "a.m.").replace("PM", "p.m.")
                endDateString = (if (userBlock?.endDate != null) formatter.format(userBlock.endDate!!) else "").replace("AM", "a.m.").replace("PM", "p.m.")
            }
            else -> {
                startDateString = ""
                endDateString = ""
            }
        }
        val type = arguments?.getString("type", "") ?: ""
        // The login layout shows only the start followed by an open "~". It shows tvDesc2 and
        // tvDesc3 and hides tvDesc4 and tvDesc5.
        if (type == "login") {
            binding.tvTitle.text =
                HtmlCompat.fromHtml(getString(R.string.str_user_block_dialog_title_1), HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Maps the reason code to a localized label; a null or unrecognized reason falls back
            // to str_schedule_type_name_6.
            val blockType = when (userBlock?.reason) {
                "abuse" -> getString(R.string.str_user_block_type_1)
                "pornography" -> getString(R.string.str_user_block_type_2)
                "spam" -> getString(R.string.str_user_block_type_3)
                "improper" -> getString(R.string.str_user_block_type_4)
                "privacy" -> getString(R.string.str_user_block_type_5)
                "false_information" -> getString(R.string.str_user_block_type_6)
                "copyright" -> getString(R.string.str_user_block_type_7)
                "unhealthy_profile" -> getString(R.string.str_user_block_type_8)
                "accumulation_report" -> getString(R.string.str_user_block_type_9)
                else -> getString(R.string.str_schedule_type_name_6)
            }
            binding.tvDesc.text =
                getString(R.string.str_user_block_dialog_description_1) + " " + blockType + "\n" + getString(
                    R.string.str_user_block_dialog_date_1
                ) + " " + startDateString + "~"
            binding.tvDesc2.visibility = View.VISIBLE
            binding.tvDesc3.visibility = View.VISIBLE
            binding.tvDesc4.visibility = View.GONE
            binding.tvDesc5.visibility = View.GONE
        }
        else {
            // Any other type, including the empty default, uses the second title and prints the
            // start, then "~", then the end on its own line.
            binding.tvTitle.text =
                HtmlCompat.fromHtml(getString(R.string.str_user_block_dialog_title_2), HtmlCompat.FROM_HTML_MODE_LEGACY)
            val blockType = when (userBlock?.reason) {
                "abuse" -> getString(R.string.str_user_block_type_1)
                "pornography" -> getString(R.string.str_user_block_type_2)
                "spam" -> getString(R.string.str_user_block_type_3)
                "improper" -> getString(R.string.str_user_block_type_4)
                "privacy" -> getString(R.string.str_user_block_type_5)
                "false_information" -> getString(R.string.str_user_block_type_6)
                "copyright" -> getString(R.string.str_user_block_type_7)
                "unhealthy_profile" -> getString(R.string.str_user_block_type_8)
                "accumulation_report" -> getString(R.string.str_user_block_type_9)
                else -> getString(R.string.str_schedule_type_name_6)
            }
            binding.tvDesc.text =
                getString(R.string.str_user_block_dialog_description_2) + " " + blockType + "\n" + getString(
                    R.string.str_user_block_dialog_date_2
                ) + " " + startDateString + "~\n" + endDateString
            binding.tvDesc2.visibility = View.GONE
            binding.tvDesc3.visibility = View.GONE
            binding.tvDesc4.visibility = View.VISIBLE
            binding.tvDesc4.visibility = View.VISIBLE
        }

        // The icon and the label each toggle both views, so tapping either keeps them in step.
        // tvConfirm's selected state mirrors the icon, and the confirm handler tests that state.
        binding.ivCheck.setOnClickListener {
            binding.ivCheck.isSelected = !binding.ivCheck.isSelected
            binding.tvCheck.isSelected = !binding.tvCheck.isSelected
            binding.tvCheck.setTypeface(null, if (binding.tvCheck.isSelected) Typeface.BOLD else Typeface.NORMAL)
            binding.tvConfirm.isSelected = binding.ivCheck.isSelected
        }
        binding.tvCheck.setOnClickListener {
            binding.ivCheck.isSelected = !binding.ivCheck.isSelected
            binding.tvCheck.isSelected = !binding.tvCheck.isSelected
            binding.tvCheck.setTypeface(null, if (binding.tvCheck.isSelected) Typeface.BOLD else Typeface.NORMAL)
            binding.tvConfirm.isSelected = binding.ivCheck.isSelected
        }
        // A tap while unchecked still notifies the listener, with isCheck false, but leaves the
        // dialog open. A checked tap notifies with isCheck true and then dismisses.
        binding.tvConfirm.setOnClickListener {
            if (binding.tvConfirm.isSelected) {
                listener?.confirmClick(userBlock?.startTime, isCheck = true)
                dismiss()
            }
            else listener?.confirmClick(userBlock?.startTime, isCheck = false)
        }
    }

    /**
     * Adds the fragment with a plain commit and logs any exception to Crashlytics instead of
     * rethrowing, so a failing commit, such as one after the host's state is saved, does not crash
     * the app.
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

    /**
     * Receives the block's raw startTime string, not the parsed date, along with whether the box
     * was checked.
     */
    interface UserBlockClickListener {
        fun confirmClick(startTime: String?, isCheck: Boolean)
    }
}

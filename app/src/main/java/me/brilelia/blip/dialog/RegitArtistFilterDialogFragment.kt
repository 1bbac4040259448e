/*
 * Shows a bottom sheet where one of three sort orders, "lang", "like" or "open", is picked, and
 * reports the pick when the sheet closes. newInstance puts the starting order in the arguments and
 * stores the callback in a companion field shared by every instance. onViewCreated reads the order
 * and marks its row, and each row click rewrites both the order and the marks. onDismiss then
 * hands the last order to the callback.
 */
package me.brilelia.blip.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import me.brilelia.blip.databinding.FragmentDialogRegitArtistFilterBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class RegitArtistFilterDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogRegitArtistFilterBinding>(
        FragmentDialogRegitArtistFilterBinding::inflate,
    ) {
    /**
     * Current pick. It is set from the arguments in onViewCreated, replaced by each row click, and
     * read by onDismiss.
     */
    private lateinit var order: String

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including a swipe or an outside tap, so the callback receives
        // the order even when nothing changed: opened with "like" and closed gives "like".
        listener?.filterClick(order)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives the text "null" here rather than a null value.
        order = arguments?.getString("order").toString()

        // Any value other than "lang" or "like" marks the open row, so "open", "null" and unknown
        // strings look alike. Only the chosen text is set selected here; the other two keep their
        // layout state.
        when (order) {
            "lang" -> {
                binding.tvLang.isSelected = true
                binding.ivLangCheck.visibility = View.VISIBLE
                binding.ivLikeCheck.visibility = View.INVISIBLE
                binding.ivOpenCheck.visibility = View.INVISIBLE
            }
            "like" -> {
                binding.tvLike.isSelected = true
                binding.ivLangCheck.visibility = View.INVISIBLE
                binding.ivLikeCheck.visibility = View.VISIBLE
                binding.ivOpenCheck.visibility = View.INVISIBLE
            }
            else -> {
                binding.tvOpen.isSelected = true
                binding.ivLangCheck.visibility = View.INVISIBLE
                binding.ivLikeCheck.visibility = View.INVISIBLE
                binding.ivOpenCheck.visibility = View.VISIBLE
            }
        }

        // Each of the three handlers sets all three selections and check icons, so exactly one row
        // shows as chosen whatever the previous state was.
        binding.tvLang.setOnClickListener {
            order = "lang"
            binding.tvLang.isSelected = true
            binding.tvLike.isSelected = false
            binding.tvOpen.isSelected = false
            binding.ivLangCheck.visibility = View.VISIBLE
            binding.ivLikeCheck.visibility = View.INVISIBLE
            binding.ivOpenCheck.visibility = View.INVISIBLE
        }

        binding.tvLike.setOnClickListener {
            order = "like"
            binding.tvLang.isSelected = false
            binding.tvLike.isSelected = true
            binding.tvOpen.isSelected = false
            binding.ivLangCheck.visibility = View.INVISIBLE
            binding.ivLikeCheck.visibility = View.VISIBLE
            binding.ivOpenCheck.visibility = View.INVISIBLE
        }

        binding.tvOpen.setOnClickListener {
            order = "open"
            binding.tvLang.isSelected = false
            binding.tvLike.isSelected = false
            binding.tvOpen.isSelected = true
            binding.ivLangCheck.visibility = View.INVISIBLE
            binding.ivLikeCheck.visibility = View.INVISIBLE
            binding.ivOpenCheck.visibility = View.VISIBLE
        }
    }

    /**
     * Adds the sheet with a plain transaction. If commit throws because the manager's state is
     * already saved, the exception is logged to Crashlytics and the sheet is not shown.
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
        private var listener: FilterClickListener? = null

        fun newInstance(
            order: String,
            filterClickListener: FilterClickListener,
        ): RegitArtistFilterDialogFragment {
            val dialogFragment = RegitArtistFilterDialogFragment()
            val bundle = Bundle()
            bundle.putString("order", order)
            dialogFragment.arguments = bundle
            // Overwrites the single shared listener, so the callback from the most recent
            // newInstance call receives the result when any sheet of this class is dismissed.
            listener = filterClickListener
            return dialogFragment
        }
    }

    interface FilterClickListener {
        fun filterClick(order: String)
    }
}

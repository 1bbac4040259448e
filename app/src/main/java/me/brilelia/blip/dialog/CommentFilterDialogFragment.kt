/*
 * Lets the user pick a comment sort order in a bottom sheet, "timestamp" for latest or
 * "popularity" for likes. newInstance puts the current order in the arguments and the listener in
 * the companion object, where all instances share it. onViewCreated marks the current choice; each
 * option's click then updates the marks, passes the new order to the listener and dismisses. show
 * adds the fragment through its own transaction and logs failures to Crashlytics.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.databinding.FragmentDialogCommentFilterBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class CommentFilterDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogCommentFilterBinding>(
        FragmentDialogCommentFilterBinding::inflate
    ) {
    private lateinit var order: String

    companion object {
        private var listener: FilterClickListener? = null

        fun newInstance(
            order: String,
            filterClickListener: FilterClickListener
        ): CommentFilterDialogFragment {
            return CommentFilterDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("order", order)
                }
                listener = filterClickListener
            }
        }
    }

    interface FilterClickListener {
        fun filterClick(order: String)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument becomes the string "null", which is not "timestamp", so the like
        // option starts selected.
        order = arguments?.getString("order").toString()

        // Only an exact "timestamp" selects latest; any other value selects like. This setup sets
        // just one text's selected flag and leaves the other unchanged.
        if (order == "timestamp") {
            binding.tvLatest.isSelected = true
            binding.ivLatestCheck.visibility = View.VISIBLE
            binding.ivLikeCheck.visibility = View.INVISIBLE
        } else {
            binding.tvLike.isSelected = true
            binding.ivLatestCheck.visibility = View.INVISIBLE
            binding.ivLikeCheck.visibility = View.VISIBLE
        }

        binding.tvLatest.setOnClickListener {
            order = "timestamp"

            // Flags and icons are both updated so exactly one option shows as chosen.
            binding.tvLatest.isSelected = true
            binding.tvLike.isSelected = false
            binding.ivLatestCheck.visibility = View.VISIBLE
            binding.ivLikeCheck.visibility = View.INVISIBLE

            // The listener gets the order before dismiss runs; with no listener set, the choice is
            // not passed on.
            listener?.filterClick(order)
            dismiss()
        }

        binding.tvLike.setOnClickListener {
            order = "popularity"

            binding.tvLatest.isSelected = false
            binding.tvLike.isSelected = true
            binding.ivLatestCheck.visibility = View.INVISIBLE
            binding.ivLikeCheck.visibility = View.VISIBLE

            listener?.filterClick(order)
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // If building or committing fails, the error is only logged and the sheet does not
            // appear.
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }
}

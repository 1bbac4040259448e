/*
 * Shows a bottom sheet with two sort choices, marks the current one with a check, and reports a
 * choice as soon as it is tapped. newInstance puts the starting order in the arguments and stores
 * the callback in the companion. Each tap sets the order, moves the check, calls the callback and
 * dismisses, so there is no confirm step and closing the sheet any other way reports nothing.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.databinding.FragmentDialogRadarOrderBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class RadarOrderDialogFragment : BaseBottomSheetDialogFragment<FragmentDialogRadarOrderBinding>(
    FragmentDialogRadarOrderBinding::inflate
) {

    private lateinit var order: String

    interface OrderClickListener {
        fun orderClick(order: String)
    }

    companion object {
        /**
         * Held in the companion and shared by all instances; each newInstance call replaces it,
         * and nothing here sets it back to null.
         */
        private var listener: OrderClickListener? = null
        fun newInstance(order: String, orderClickListener: OrderClickListener): RadarOrderDialogFragment {
            val fragment = RadarOrderDialogFragment()
            val bundle = Bundle()
            bundle.apply {
                putString("order", order)
            }
            fragment.arguments = bundle
            listener = orderClickListener
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes the text "null" through toString.
        order = arguments?.getString("order").toString()

        // Only "1" checks ivLatestCheck; any other value, including "null", checks ivLikeCheck.
        when (order) {
            "1" -> {
                binding.ivLatestCheck.visibility = View.VISIBLE
                binding.ivLikeCheck.visibility = View.INVISIBLE
            }
            else -> {
                binding.ivLatestCheck.visibility = View.INVISIBLE
                binding.ivLikeCheck.visibility = View.VISIBLE
            }
        }

        binding.tvLatest.setOnClickListener {
            order = "1"
            binding.ivLatestCheck.visibility = View.VISIBLE
            binding.ivLikeCheck.visibility = View.INVISIBLE
            listener?.orderClick(order)
            dismiss()
        }

        binding.tvLike.setOnClickListener {
            order = "2"
            binding.ivLatestCheck.visibility = View.INVISIBLE
            binding.ivLikeCheck.visibility = View.VISIBLE
            listener?.orderClick(order)
            dismiss()
        }
    }

    /**
     * Adds the fragment through its own transaction; an exception from commit is logged to
     * Crashlytics and the dialog is then not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }
}

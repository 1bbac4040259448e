/*
 * Bottom sheet that lets the user pick a quotation sort order, "timestamp" or "popularity", and
 * reports the pick through a listener. newInstance puts the current order in the arguments and
 * stores the listener in the companion, so every instance shares it. onViewCreated reads the order
 * back to mark the matching row. Each row's click updates the marks, passes the new order to the
 * listener and dismisses the sheet. onDestroy then clears the shared listener.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.databinding.FragmentDialogQuotationFilterBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class QuotationFilterDialogFragment:
    BaseBottomSheetDialogFragment<FragmentDialogQuotationFilterBinding>(FragmentDialogQuotationFilterBinding::inflate) {

    private lateinit var order: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, toString on null gives the string "null", which is not
        // "timestamp", so the popularity row is marked.
        order = arguments?.getString("order").toString()
        if (order == "timestamp") {
            binding.tvLatest.isSelected = true
            binding.ivLatestCheck.isInvisible = false
            binding.ivLikeCheck.isInvisible = true
        } else {
            binding.tvLike.isSelected = true
            binding.ivLatestCheck.isInvisible = true
            binding.ivLikeCheck.isInvisible = false
        }

        binding.tvLatest.setOnClickListener {
            order = "timestamp"

            binding.tvLatest.isSelected = true
            binding.tvLike.isSelected = false
            binding.ivLatestCheck.isInvisible = false
            binding.ivLikeCheck.isInvisible = true

            // The callback runs before dismiss, while the listener is still set, since onDestroy
            // later nulls it.
            listener?.filterClick(order)
            dismiss()
        }
        binding.tvLike.setOnClickListener {
            order = "popularity"

            binding.tvLatest.isSelected = false
            binding.tvLike.isSelected = true
            binding.ivLatestCheck.isInvisible = true
            binding.ivLikeCheck.isInvisible = false

            listener?.filterClick(order)
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the companion field, which every instance shares, not a per-instance
        // reference.
        listener = null
    }

    interface FilterClickListener {
        fun filterClick(order: String)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            // The add is committed directly; any exception it throws is logged to Crashlytics
            // rather than propagated.
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

    companion object {
        private var listener: FilterClickListener? = null
        fun newInstance(order: String, filterClickListener: FilterClickListener) = QuotationFilterDialogFragment().apply {
            arguments = Bundle().apply {
                putString("order", order)
            }
            listener = filterClickListener
        }
    }

}

/*
 * Shows a bottom sheet for choosing one of four inquiry categories, numbered 1 to 4. newInstance
 * passes the current category id in the arguments, and onViewCreated shows only the image that
 * matches it. Tapping row n sends n to the shared listener and dismisses the sheet. show adds the
 * fragment in its own transaction and logs failures to Crashlytics.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.databinding.FragmentDialogInquiryCategoryBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class InquiryCategoryDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogInquiryCategoryBinding>(
        FragmentDialogInquiryCategoryBinding::inflate
    ) {

    /**
     * 0 matches no row, so all four images stay hidden unless the arguments supply 1 to 4.
     */
    private var categoryId = 0

    companion object {
        private var listener: CategoryClickListener? = null
        fun newInstance(categoryId: Int, categoryClickListener: CategoryClickListener): InquiryCategoryDialogFragment {
            val fragment = InquiryCategoryDialogFragment()
            val bundle = Bundle()
            bundle.putInt("categoryId", categoryId)
            fragment.arguments = bundle
            listener = categoryClickListener
            return fragment
        }
    }

    interface CategoryClickListener {
        fun categoryClick(categoryId: Int)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments are null, categoryId keeps its value of 0.
        arguments?.let {
            categoryId = it.getInt("categoryId", 0)
        }

        // INVISIBLE keeps each hidden image's space in the layout. For example, categoryId 3 shows
        // only iv3, while 0 or 5 shows none.
        binding.iv1.visibility = if (categoryId == 1) View.VISIBLE else View.INVISIBLE
        binding.iv2.visibility = if (categoryId == 2) View.VISIBLE else View.INVISIBLE
        binding.iv3.visibility = if (categoryId == 3) View.VISIBLE else View.INVISIBLE
        binding.iv4.visibility = if (categoryId == 4) View.VISIBLE else View.INVISIBLE

        // Each row sends a fixed id, not categoryId, so tapping tv2 sends 2 even when 2 was
        // already selected.
        binding.tv1.setOnClickListener {
            listener?.categoryClick(1)
            dismiss()
        }
        binding.tv2.setOnClickListener {
            listener?.categoryClick(2)
            dismiss()
        }
        binding.tv3.setOnClickListener {
            listener?.categoryClick(3)
            dismiss()
        }
        binding.tv4.setOnClickListener {
            listener?.categoryClick(4)
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A failed add or commit is logged, not thrown, and the sheet does not appear.
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }
}

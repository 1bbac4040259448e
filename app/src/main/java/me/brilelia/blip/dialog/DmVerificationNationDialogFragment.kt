/*
 * Shows a bottom sheet listing VerificationNationModel entries and passes the tapped entry to the
 * constructor callback before closing. The caller fills nationList before the sheet attaches, and
 * onAttach hands it to the adapter. onViewCreated wires the adapter and the close button, and
 * onStart expands the sheet to a fixed share of the screen height.
 */
package me.brilelia.blip.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

import me.brilelia.blip.R
import me.brilelia.blip.adapter.dm.VerificationNationAdapter
import me.brilelia.blip.databinding.FragmentDialogDmVerificationNationBinding
import me.brilelia.blip.model.Chat.VerificationNationModel
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class DmVerificationNationDialogFragment(private val callback: (VerificationNationModel) -> Unit) :
    BaseBottomSheetDialogFragment<FragmentDialogDmVerificationNationBinding>(FragmentDialogDmVerificationNationBinding::inflate),
    DmVerificationClickListener {
    // Used by the fragment manager when it recreates the sheet; the callback and the list are not restored.
    constructor() : this({})

    val adapter: VerificationNationAdapter by lazy { VerificationNationAdapter(this) }
    var nationList: ArrayList<VerificationNationModel> = arrayListOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The list is submitted only here, so nationList must be assigned before the fragment
        // attaches; this code passes no later assignment to the adapter.
        adapter.submitList(nationList)
    }
    override fun onStart() {
        super.onStart()

        maxHeight()
    }

    // Expands the bottom sheet and limits it to 70% of the screen height
    private fun maxHeight() {
        val activity = mContext  as Activity
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
            val behaviour: BottomSheetBehavior<View> = BottomSheetBehavior.from<View>(it)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            // Integer division runs first, so the remainder is dropped: a 2405 px display gives
            // 2405 / 10 = 240, then 240 * 7 = 1680 px.
            it.layoutParams?.height = activity.windowManager.defaultDisplay.height / 10 * 7
            // Assigning layoutParams back makes the view request a new layout, so the changed
            // height is applied.
            it.layoutParams = it.layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored instance would hold the empty callback and an empty list, so it closes
        // instead of building its UI.
        if (savedInstanceState != null) {
            dismiss()
            return
        }

        setUi()
    }

    private fun setUi() {
        binding.rv.adapter = adapter
        binding.ivClose.setOnClickListener {
            this@DmVerificationNationDialogFragment.dismiss()
        }
    }

    /**
     * The callback runs before dismiss, so the caller gets the choice even though the sheet closes
     * at once.
     */
    override fun click(item: VerificationNationModel) {
        callback(item)
        dismiss()
    }
}

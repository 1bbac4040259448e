/*
 * Shows a bottom sheet offering to keep one FanLogData item and reports that choice back.
 * newInstance packs the item into the arguments and stores the callback in a companion field.
 * onViewCreated unpacks the item, the close button only dismisses, and the keep row calls the
 * callback with "keep" and the item before dismissing.
 */
package me.brilelia.blip.dialog

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.FragmentManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import me.brilelia.blip.databinding.FragmentDialogScheduleFanlogKeepBinding
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class ScheduleFanLogKeepDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogScheduleFanlogKeepBinding>(
        FragmentDialogScheduleFanlogKeepBinding::inflate,
    ) {
    /**
     * Null when the arguments are missing or hold no FanLogData under the key; the keep callback
     * then receives null.
     */
    private var fanLogData: FanLogData? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The typed getParcelable overload exists from API 33 on
        fanLogData =
            arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("fanLogData", FanLogData::class.java)
                } else {
                    // The safe cast turns a parcelable of another type into null instead of
                    // throwing.
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>("fanLogData") as? FanLogData
                }
            }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.clKeep.setOnClickListener {
            // Called before dismiss, so the listener is still set; the close button skips this
            // call, so nothing is reported on a plain close.
            listener?.fanLogKeepFilterItemClick("keep", fanLogData = fanLogData)
            dismiss()
        }
    }

    /**
     * After this, a keep click on any sheet of this class finds no listener until newInstance sets
     * one again.
     */
    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

    /**
     * A failed commit, for example after the manager's state is saved, is logged to Crashlytics
     * and the sheet stays hidden.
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
         * Shared by all instances; each newInstance call replaces it and destroying a sheet clears it.
         */
        private var listener: ScheduleFanLogKeepClickListener? = null

        fun newInstance(
            fanLogData: FanLogData,
            scheduleFanLogKeepClickListener: ScheduleFanLogKeepClickListener,
        ): ScheduleFanLogKeepDialogFragment {
            val dialogFragment = ScheduleFanLogKeepDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("fanLogData", fanLogData)
            dialogFragment.arguments = bundle
            listener = scheduleFanLogKeepClickListener
            return dialogFragment
        }
    }

    interface ScheduleFanLogKeepClickListener {
        fun fanLogKeepFilterItemClick(
            type: String,
            fanLogData: FanLogData?,
        )
    }
}

/*
 * Shows a bottom-sheet menu for a fan log in which each of six rows calls the matching
 * FanLogMenuClickListener method and then dismisses. newInstance puts the author profile and a hot
 * flag into the arguments. It stores the listener both in a companion field shared by all
 * instances and in the instance itself. Clicks read the shared field, and onDestroy clears it only
 * while it still holds this instance's listener. show adds the sheet through a plain transaction
 * and logs any failure to Crashlytics.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.databinding.FragmentDialogFanlogMenuBinding
import me.brilelia.blip.model.Profile
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class FanLogMenuDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogFanlogMenuBinding>(FragmentDialogFanlogMenuBinding::inflate) {

    companion object {
        /**
         * The listener lives in the companion, not in the arguments, so every instance uses
         * whichever one the latest newInstance call set, until the dialog it was set for is destroyed.
         */
        fun newInstance(
            author: Profile?,
            fanLogMenuClickListener: FanLogMenuClickListener,
            isHot: Boolean = false
        ): FanLogMenuDialogFragment {
            val dialog = FanLogMenuDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("profile", author)
            bundle.putBoolean("isHot", isHot)
            dialog.arguments = bundle
            listener = fanLogMenuClickListener
            dialog.ownListener = fanLogMenuClickListener
            return dialog
        }
        private var listener: FanLogMenuClickListener? = null
    }

    private var ownListener: FanLogMenuClickListener? = null

    override fun onDestroy() {
        super.onDestroy()
        // The identity check keeps a newer listener safe. If dialog A is made with listener LA and
        // dialog B later sets LB, destroying A finds LB !== LA and leaves LB in place. Destroying
        // B then clears it.
        if (listener === ownListener) listener = null
        ownListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isHot = arguments?.getBoolean("isHot") ?: false


        binding.tvStanningRecord.setOnClickListener {
            // If the shared listener is null, for example after onDestroy cleared it, the tap only
            // closes the menu.
            listener?.fanLogMenuStanningRecordClick()
            dismiss()
        }
        binding.tvContent.setOnClickListener {
            listener?.fanLogMenuContentClick()
            dismiss()
        }
        binding.tvMark.setOnClickListener {
            listener?.fanLogMenuMarkClick()
            dismiss()
        }
        binding.clShare.setOnClickListener {
            listener?.fanLogMenuShareClick()
            dismiss()
        }
        binding.clSkin.setOnClickListener {
            listener?.fanLogMenuSkinClick()
            dismiss()
        }
        binding.clSetting.setOnClickListener {
            listener?.fanLogMenuSettingClick()
            dismiss()
        }
    }

    /**
     * Unlike the default show, this adds the sheet with commit and logs a state-loss exception
     * instead of crashing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(ex.toString())
        }
    }


    /**
     * There is one callback per menu row, and each one is invoked just before the menu dismisses
     * itself.
     */
    interface FanLogMenuClickListener {
        fun fanLogMenuStanningRecordClick()
        fun fanLogMenuContentClick()
        fun fanLogMenuMarkClick()
        fun fanLogMenuShareClick()
        fun fanLogMenuSkinClick()
        fun fanLogMenuSettingClick()
    }
}

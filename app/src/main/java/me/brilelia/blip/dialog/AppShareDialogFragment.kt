/*
 * Bottom-sheet dialog that asks the user to share the app, with a title worded around an artist's
 * name in the current language. newInstance puts the UnitArtist into the arguments and stores the
 * click listener in a companion field. onViewCreated reads the artist, formats the title, and
 * wires cancel to dismiss and confirm to notify the listener and then dismiss. onDestroy clears
 * the shared listener. show adds the fragment through a manual transaction and logs any failure.
 */
package me.brilelia.blip.dialog

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogAppShareBinding
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class AppShareDialogFragment : BaseBottomSheetDialogFragment<FragmentDialogAppShareBinding>(FragmentDialogAppShareBinding::inflate) {
    companion object {
        /**
         * This field lives in the companion object, so all instances share one listener. Each
         * newInstance call overwrites it, and any instance's onDestroy clears it. It is not saved
         * in the arguments, so after the fragment is recreated confirm only dismisses.
         */
        private var listener: AppShareClickListener? = null

        fun newInstance(unitArtist: UnitArtist, appShareClickListener: AppShareClickListener): AppShareDialogFragment {
            val args = Bundle().apply {
                putParcelable("unitArtist", unitArtist)
            }
            return AppShareDialogFragment().apply {
                listener = appShareClickListener
                arguments = args
            }
        }
    }

    interface AppShareClickListener {
        fun appShareConfirmClick()
    }

    private var isMenuClick = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val unitArtist = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("unitArtist", UnitArtist::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("unitArtist") as? UnitArtist
        }

        // This throws if the argument is missing or not a UnitArtist. After it, unitArtist is
        // smart-cast to non-null for the lines below.
        unitArtist!!
        val artistName = getArtistNameByLanguage(unitArtist, getLanguage())
        // The artist name fills the placeholder in the localized title string.
        binding.tvWelcome.text = String.format(getString(R.string.str_dialog_app_share_title), artistName)

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.clConfirm.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still attached.
            listener?.appShareConfirmClick()
            isMenuClick = true
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val fragmentTransaction: FragmentTransaction = manager.beginTransaction()
            fragmentTransaction.add(this, tag)
            fragmentTransaction.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }
}

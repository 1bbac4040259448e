/*
 * Shows a preview dialog with an artist's name and circular image taken from a UnitArtist in the
 * arguments. It has a single confirm button that notifies the listener and dismisses. newInstance
 * stores the artist in the Bundle and the listener in a companion field, so the fragment must be
 * created through it before show.
 */
package me.brilelia.blip.dialog

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogCenterWelcomePreviewBinding
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.language
import me.brilelia.blip.util.loadImageCircleWidth
import me.brilelia.blip.util.thumbCircle
import me.brilelia.blip.view.base.BaseDialogFragment

class CenterWelcomePreviewDialogFragment : BaseDialogFragment<FragmentDialogCenterWelcomePreviewBinding>(FragmentDialogCenterWelcomePreviewBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LottieDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On API 33 and later the typed getParcelable is used, and older versions use the
        // deprecated call with a safe cast. A missing or mistyped "unitArtist" argument gives
        // null, and the !! turns that into an exception.
        val artist = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("unitArtist", UnitArtist::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("unitArtist") as? UnitArtist
            }
        }!!

        // The title string resource is used as a format pattern, and the artist name chosen for
        // the current language fills its placeholder.
        binding.tvArtistName.text = String.format(getString(R.string.str_mypage_user_title), artist.getArtistNameByLanguage(language))
        // Loads the artist image as a circle, passing 320 as the width argument.
        binding.ivArtist.loadImageCircleWidth(artist.image, thumbCircle(), thumbCircle(), 320)

        binding.tvConfirm.setOnClickListener {
            // The listener is notified before dismiss, and nothing is notified if no listener was
            // ever set.
            listener?.previewDismissClick()
            dismiss()
        }
    }

    interface WelcomePreviewClickListener {
        fun previewDismissClick()
    }

    /**
     * Adds and commits the fragment itself, logging any exception to Crashlytics instead of
     * letting it propagate.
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
         * One field shared by all instances, replaced on each newInstance call.
         */
        private var listener: WelcomePreviewClickListener? = null

        fun newInstance(
            unitArtist: UnitArtist,
            welcomePreviewClickListener: WelcomePreviewClickListener
        ): CenterWelcomePreviewDialogFragment {
            val fragment = CenterWelcomePreviewDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("unitArtist", unitArtist)
            fragment.arguments = bundle
            listener = welcomePreviewClickListener
            return fragment
        }
    }
}

/*
 * Shows a centered exit prompt that can carry a banner ad for users who are not subscribed.
 * newInstance saves a banner type argument and stores the exit listener in a companion field
 * shared by every instance. onViewCreated requests the ad when hawkIsSubscribed is false and wires
 * the buttons: cancel only dismisses, and confirm dismisses and then calls exitClick. The ad
 * callbacks show the banner when it loads and hide it when loading fails. onDismiss destroys the
 * ad view, and show adds the fragment in its own transaction, logging failures to Crashlytics.
 */
package me.brilelia.blip.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogCenterBackPressBinding
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.view.base.BaseDialogFragment

class CenterBackPressPopupDialogFragment : BaseDialogFragment<FragmentDialogCenterBackPressBinding>(FragmentDialogCenterBackPressBinding::inflate) {

    interface BackPressPopupClickListener {
        fun exitClick()
    }

    companion object {
        /**
         * Unlike the other dialogs, nothing in this class resets this field.
         */
        private var listener: BackPressPopupClickListener? = null
        fun newInstance(
            loadBannerType: Int,
            backPressPopupClickListener: BackPressPopupClickListener
        ) =
            CenterBackPressPopupDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("loadBannerType", loadBannerType)
                }
                listener = backPressPopupClickListener
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Destroying the ad on dismissal stops the banner from living on after the dialog closes.
        binding.adView.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!hawkIsSubscribed()) {
            // The banner type is read but not used
            arguments?.getInt("loadBannerType", 0)
            onRequestBannerAd()
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            dismiss()
            // The dialog is dismissed before exitClick runs, so the listener acts with the prompt
            // already on its way out.
            listener?.exitClick()
        }
    }

    private fun onRequestBannerAd() {
        // The subscription is checked again here, so subscribers always get a hidden banner
        // whoever calls this method.
        if (!hawkIsSubscribed()) {
            val adRequest = AdRequest.Builder().build()

            // The loaded state is known only through these callbacks, which arrive after loadAd
            // returns. Visibility changes only on load success or failure, and the other callbacks
            // just log.
            binding.adView.adListener = object : AdListener() {
                override fun onAdClicked() {
                    Dlog.e("onAdClicked")
                }

                override fun onAdClosed() {
                    Dlog.e("onAdClosed")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Dlog.e("onAdFailedToLoad: $adError")
                    // Hiding the view on failure keeps an empty banner slot from taking space in
                    // the prompt.
                    binding.adView.visibility = View.GONE
                }

                override fun onAdImpression() {
                    Dlog.e("onAdImpression")
                }

                override fun onAdLoaded() {
                    Dlog.e("onAdLoaded")
                    binding.adView.visibility = View.VISIBLE
                }

                override fun onAdOpened() {
                    Dlog.e("onAdOpened")
                }
            }

            // This starts an asynchronous request; the result reaches the listener set above.
            binding.adView.loadAd(adRequest)
        } else {
            binding.adView.visibility = View.GONE
        }
    }


    override fun show(manager: FragmentManager, tag: String?) {
        try{
            // The fragment is added in a plain transaction and committed here; any exception is
            // caught below and logged to Crashlytics.
            val ft: FragmentTransaction? = manager.beginTransaction()
            ft?.add(this, tag)
            ft?.commit()
        }catch (e:Exception){
            //크래쉬리틱스로 리포팅
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

}

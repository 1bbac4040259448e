package me.brilelia.blip.view

import android.view.View
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesResponseListener
import me.brilelia.blip.databinding.ActivityMainBinding
import me.brilelia.blip.dialog.CenterBackPressPopupDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterWelcomePopupDialogFragment
import me.brilelia.blip.dialog.CenterWelcomePreviewDialogFragment
import me.brilelia.blip.dialog.GuideTypeDialogFragment
import me.brilelia.blip.dialog.UnitChoiceBottomDialogFragment
import me.brilelia.blip.dialog.WelcomeDialogFragment
import me.brilelia.blip.eventbus.QuestUnreadEventBus
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.presenter.contract.MainContract
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivityV2<ActivityMainBinding>(), MainContract.View,
    WelcomeDialogFragment.WelcomeClickListener,
    UnitChoiceBottomDialogFragment.UnitChoiceClickListener,
    MarkArchiveClickListener, BillingClientStateListener,
    PurchasesResponseListener, AcknowledgePurchaseResponseListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterWelcomePopupDialogFragment.WelcomePopupClickListener,
    CenterWelcomePreviewDialogFragment.WelcomePreviewClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterBackPressPopupDialogFragment.BackPressPopupClickListener,
    GuideTypeDialogFragment.GuideTypeFilterClickListener  {

    /**
     * MainContract.View callback that shows or hides the quest red dot.
     */
    override fun hasQuestNext(
        hasQuest: Boolean
    ) {
        // GONE, not INVISIBLE, so the hidden red dot takes no layout space. The dot shows only
        // when hasQuest is true.
        binding.questRedDotLay.visibility = when (hasQuest) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {

    }

    override fun onBillingServiceDisconnected() {

    }

    /**
     * EventBus delivers this event on the main thread whatever thread posted it, so the handler
     * may touch views. It is only called while this activity is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuestUnread(event: QuestUnreadEventBus) {
    }

    companion object
}

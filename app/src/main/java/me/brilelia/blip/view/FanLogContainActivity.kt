/*
 * Hosts the fan log screens in a navigation graph and manages the chat flow's two dialogs, phone
 * verification and chat request. onCreate builds the NavHostFragment and starts the graph at the
 * destination given in the intent, or at the calendar when none is given. Screens call
 * setFanLogRequestInfo before openRequestMessageDialog to supply the unit and user ids that the
 * request dialog sends through ChatPresenter. When a successful VerificationDmEvent arrives,
 * verificationSuccess closes the open verification dialog and opens the request dialog. Quests
 * open in InWebActivity with their fields passed as intent extras.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityFanlogContainerBinding
import me.brilelia.blip.dialog.ChatPhoneVerificationDialogFragment
import me.brilelia.blip.eventbus.ChatUserRequestModelEvent
import me.brilelia.blip.eventbus.VerificationDmEvent
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.FanLogHistoryViewModel
import me.brilelia.blip.presenter.chat.ChatPresenter
import me.brilelia.blip.util.setFirebaseAnalyticsMultiValue
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.chat.ChatRequestDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class FanLogContainActivity :
    BaseActivityV2<ActivityFanlogContainerBinding>(ActivityFanlogContainerBinding::inflate) {

    private val viewModel : FanLogHistoryViewModel by inject()
    private val chatPresenter: ChatPresenter by inject()


    /**
     * Holds "unitId" and "userIds", which are read each time the request dialog sends; with the
     * default empty bundle they read as 0 and an empty list.
     */
    internal var fanLogRequestBundle = bundleOf()

    /**
     * Set to null in onDestroy, so the safe calls below do nothing after the activity is
     * destroyed.
     */
    private var verificationDialog: ChatPhoneVerificationDialogFragment? =
        ChatPhoneVerificationDialogFragment().apply {
            this.setCancelable(true)
        }

    /**
     * Built on first access, so its arguments are whatever bundle was held at that moment, while
     * the send callback reads fanLogRequestBundle again on every send.
     */
    private val requestMessageDialog: ChatRequestDialogFragment by lazy {
        ChatRequestDialogFragment { msg ->
            val unitId = fanLogRequestBundle.getInt("unitId")
            val userIds = fanLogRequestBundle.getStringArrayList("userIds") ?: arrayListOf()

            val message = msg

            val data = Hawk.get<ArtistUnitsData>("unitData")

            chatPresenter.requestMessage(
                unitId,
                userIds,
                message
            ) {

                // Falls back to 0 when Hawk has no stored "unitData".
                val artistId = data?.unitArtist?.artistId ?: 0

                setFirebaseAnalyticsMultiValue(
                    "Chat_request",
                    mapOf("artistId" to artistId),
                )

                // Passes the presenter's result to other subscribers through EventBus.
                EventBus.getDefault().post(ChatUserRequestModelEvent(it))

            }

            // Runs right after requestMessage is called, in code order, whether or not the
            // callback above has run yet.
            closeRequestMessageDialog()
            onNewToastCustom(getString(R.string.chat_request_success_modal))

        }.apply {
            this.arguments = fanLogRequestBundle
        }
    }

    var isFirst = false

    fun setFanLogRequestInfo(bundle: Bundle){
        this.fanLogRequestBundle = bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays registered until onDestroy, so this activity receives events even while it is not
        // in the foreground.
        EventBus.getDefault().register(this)

        // Cleared here and again in onDestroy, so the screens start without state left from an
        // earlier use.
        viewModel.reset()

        val navHostFragment = NavHostFragment()
        // commitNow attaches the fragment synchronously, so navController can be read on the next
        // statement.
        supportFragmentManager.beginTransaction().replace(R.id.hostNav, navHostFragment)
            .setPrimaryNavigationFragment(navHostFragment).commitNow()

        val controller = navHostFragment.navController

        val inflater = controller.navInflater
        val graph = inflater.inflate(R.navigation.fanlog_nav)

        // A missing extra reads as 0, and the graph then starts at fanlog_calendar.
        val startDestination = intent.getIntExtra("startDestination", 0)

        if (startDestination != 0){
            graph.setStartDestination(startDestination)
        } else {
            graph.setStartDestination(R.id.fanlog_calendar)

        }

        // The "data" bundle, or null if absent, becomes the start destination's arguments.
        controller.setGraph(graph, intent.getBundleExtra("data"))

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        viewModel.reset()
        verificationDialog?.let{
            // Dismisses only an added dialog, without the state-loss exception after
            // onSaveInstanceState.
            if (it.isAdded) it.dismissAllowingStateLoss()
        }

        // Reading the lazy property here creates the dialog if it was never opened.
        if (requestMessageDialog.isAdded) requestMessageDialog.dismissAllowingStateLoss()


        verificationDialog = null
    }

    fun openVerificationDialog() {
        verificationDialog?.showNow(supportFragmentManager, "verification")
    }

    fun openRequestMessageDialog(){
        requestMessageDialog.showNow(supportFragmentManager, "request")
    }

    fun closeVerificationDialog() {
        verificationDialog?.dismissAllowingStateLoss()
    }

    fun closeRequestMessageDialog(){
        requestMessageDialog.dismissAllowingStateLoss()
    }

    fun openQuest(quest: Quest, unitId: Int) {
        val intent = Intent(this, InWebActivity::class.java).also {
            val uri = Uri.parse(quest.link)
            // For a link whose query has url=abc, the extra is "abc"; without that parameter it is
            // an empty string.
            val url = uri.getQueryParameter("url")
            it.putExtra("url", url ?: "")
            it.putExtra("isFullWebView", true)
            it.putExtra("artistUnitId", unitId)
            it.putExtra("where", "playBook")
            it.putExtra("userQuestId", quest.userQuestId)
            it.putExtra("questType", quest.type)
            it.putExtra("point", quest.point)
            it.putExtra("superblipPoint", quest.superblipPoint)
            it.putExtra("star", quest.star)
            it.putExtra("superblipStar", quest.superblipStar)
            if (quest.challenge != null) {
                // Finds the day entry matching the challenge's current day; isWriteChallenge takes
                // its isOpen, or false when no day matches.
                val item = quest.challenge?.days?.find { it.day == quest.challenge?.day }
                // The cast throws at runtime unless the challenge object is Parcelable.
                it.putExtra("challenge", quest.challenge as Parcelable)
                if (item != null){
                    it.putExtra("isWriteChallenge", item.isOpen)
                } else {
                    it.putExtra("isWriteChallenge", false)
                }

            }
        }
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun verificationSuccess(event: VerificationDmEvent){
        if (event.isVerification) {
            // Launched in lifecycleScope, so the dialog swap is cancelled if the activity is
            // destroyed during the 500 ms wait. Only a screen whose verification dialog is open
            // swaps it; another page in the back stack gets the event too.
            lifecycleScope.launchWhenResumed {
                delay(500)
                if (verificationDialog?.isAdded != true) return@launchWhenResumed
                closeVerificationDialog()
                openRequestMessageDialog()
            }
        }
    }

}

/*
 * Hosts a multi-step flow in the flMain container and picks its first screens from the "type"
 * intent extra. start() reads the extras, builds a Google sign-in client, creates the presenter,
 * and then branches. Three types ask the presenter for artist units and then members, and its
 * callbacks add the next fragment. The phone type adds a verification fragment. All other types
 * add a common fragment, plus a nickname fragment when cached unit data exists. Back presses pop
 * the fragment back stack until one entry is left, and then each type either finishes or returns
 * to LoginActivityV2.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import com.facebook.login.LoginManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.kakao.sdk.user.UserApiClient
import com.navercorp.nid.NaverIdLoginSDK
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityRegitBinding
import me.brilelia.blip.dialog.AfterFollowAdFragment
import me.brilelia.blip.model.AppleLoginReq
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.LoginReq
import me.brilelia.blip.model.Member
import me.brilelia.blip.presenter.RegitPresenter
import me.brilelia.blip.presenter.contract.RegitContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.view.base.BaseActivityV2

class RegitActivity : BaseActivityV2<ActivityRegitBinding>(ActivityRegitBinding::inflate), RegitContract.View {

    /**
     * Set in onData from the intent. It must be set before processTypeNextStep or onBackProcess
     * reads it, or a lateinit access exception is thrown.
     */
    private lateinit var type: String
    private var tab: String = ""
    private var subType: String = ""

    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var presenter: RegitPresenter
    /**
     * Unit requested through the intent. artistUnitsNext matches it against the loaded list, and 0
     * or an unknown id falls back to the first unit.
     */
    private var unitId = 0
    /**
     * Assigned only in artistUnitsNext. membersNext dereferences it with !!, so members must be
     * loaded after units.
     */
    private var unitArtist : ArtistUnitsData? = null

    /**
     * Passed only to RegitCommonFragment; 0 when the intent lacks it.
     */
    private var deepLinkUnitId = 0
    private var deepLinkUri : String? = null


    /**
     * String codes compared with the "type" extra. A missing extra is treated as
     * TYPE_SOCIAL_LOGIN.
     */
    companion object {
        val TYPE_SOCIAL_LOGIN = "1"
        val TYPE_ARTIST_ADD = "2"
        val TYPE_DEEP_LINK = "3"
        val TYPE_COME_AROUND = "4"
        val TYPE_COME_AROUND_JOIN = "5"
        val TYPE_SOCIAL_LOGIN_COMMON_PAGE = "6"
        val TYPE_INVITE_MISSION_JOIN = "7"
        val TYPE_PHONE_REGIT_JOIN = "8"
        /**
         * Uses the first attached RegitInfoFragmentV2 and does nothing if there is none. Runs
         * after the interstitial is dismissed or fails to load.
         */
        private fun showFollowAfterFullAdAfterProcess(activity: RegitActivity){
            val fragment = activity.supportFragmentManager.fragments.firstOrNull { it is RegitInfoFragmentV2 } as? RegitInfoFragmentV2
            fragment?.admobAfterProcess()
        }
    }

    override fun onDestroy() {
        presenter.disposablesClear()
        super.onDestroy()
    }

    /**
     * Enabled from the start, so it takes every system back press and routes it through
     * onBackProcess, the same path as the back icon.
     */
    private val onBackPressedCallback : OnBackPressedCallback =
        object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                onBackProcess()
            }
        }

    /**
     * One back stack entry means only the first fragment is left, so backing out leaves the
     * activity by type. With more entries the top fragment is popped. With zero, for example while
     * the presenter is still loading, popBackStack has nothing to pop.
     */
    fun onBackProcess(){
        hideKeyboard(this)

        if(supportFragmentManager.backStackEntryCount == 1){
            if(type == TYPE_INVITE_MISSION_JOIN){
                // Forwards the mission user and the airbridge unit to the login screen under the
                // key "unitId".
                val missionUserId = intent.getStringExtra("missionUserId") ?: ""
                val airbridgeUnitId = intent.getIntExtra("airbridgeUnitId", 0)
                val intent = Intent(this, LoginActivityV2::class.java)
                intent.putExtra("unitId", airbridgeUnitId)
                intent.putExtra("missionUserId", missionUserId)
                startActivity(intent)
                finish()
            }else if(type == TYPE_SOCIAL_LOGIN){
                // Removes the stored social-login keys before going back to login.
                Hawk.delete("socialLoginData")
                Hawk.delete("isSocialLogin")
                Hawk.delete("blipContentAdmin")
                startActivity(Intent(this, LoginActivityV2::class.java))
                finish()
            }
            else if(type == TYPE_ARTIST_ADD){
                finish()
            }
            else if(type == TYPE_DEEP_LINK){
                finish()
            }
            else if(type == TYPE_COME_AROUND){
                startActivity(Intent(this, LoginActivityV2::class.java))
                finish()
            }
            else if(type == TYPE_COME_AROUND_JOIN){
                // Logs out of each social SDK in turn. Any exception is swallowed, so finish still
                // runs.
                try{
                    UserApiClient.instance.logout{}
                    NaverIdLoginSDK.logout()
                    LoginManager.getInstance().logOut()
                    googleSignInClient.signOut()
                        .addOnCompleteListener(this) {
                        }
                }catch (e:Exception){

                }

                finish()
            }
            else finish()
        }else{
            supportFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    /**
     * Order matters: onData sets type before processTypeNextStep reads it, and the presenter must
     * exist before processTypeNextStep calls artistUnits.
     */
    override fun start() {
        socialInit()
        onData()
        onClick()

        presenter = RegitPresenter(this)
        presenter.view = this

        processTypeNextStep()
    }

    private fun processTypeNextStep(){
        // These types take the presenter path: artistUnits leads to artistUnitsNext, then members,
        // then membersNext, which adds the fragment.
        if(type == TYPE_COME_AROUND_JOIN || type == TYPE_SOCIAL_LOGIN_COMMON_PAGE || type == TYPE_INVITE_MISSION_JOIN) {
            unitId = intent.getIntExtra("unitId",0)
            presenter.artistUnits()
        }
        else if(type == TYPE_PHONE_REGIT_JOIN){
            val transaction = supportFragmentManager.beginTransaction()


            var fragment = PhoneVerificationFragment()

            // From API 33 the typed getParcelableExtra is used. Older versions use the untyped
            // call with a safe cast, so a missing or mismatched extra gives null.
            val loginReq = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("loginReq", LoginReq::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("loginReq") as? LoginReq
            }

            val appleReq = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("appleReq", AppleLoginReq::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("appleReq") as? AppleLoginReq
            }
            // Either request may be null. The fragment receives both keys regardless.
            val args = bundleOf("loginReq" to loginReq, "appleReq" to appleReq)
            fragment.arguments = args
            // commitAllowingStateLoss lets the transaction run even after state is saved, at the
            // cost of losing it if the state is restored.
            transaction.add(R.id.flMain, fragment, "phone").addToBackStack("phone")
                .commitAllowingStateLoss()

        }else {
            val transaction = supportFragmentManager.beginTransaction()
            var fragment =  RegitCommonFragment.newInstance(type, tab, subType, deepLinkUnitId, deepLinkUri)
            transaction.add(R.id.flMain, fragment, "regitArtist").addToBackStack("regitArtist").commitAllowingStateLoss()
            // Runs after the common fragment is queued, so the nickname fragment lands on top and
            // one back press returns to the common fragment.
            jumpToInfoFragment()
        }
    }

    /**
     * Nothing is added when no unit list is cached under this key. The selection list starts
     * empty.
     */
    private fun jumpToInfoFragment(){
        (Hawk.get<ArrayList<ArtistUnitsData>>("GET_REGIT_ARTIST_UNIT_DATA",null))?.let { dataList ->
            supportFragmentManager.beginTransaction().add(R.id.flMain, RegitNicknameFunnelFragment.newInstance(dataList, ArrayList<Int>(), deepLinkUri),"regitInfo").addToBackStack("regitInfo").commitAllowingStateLoss()
        }
    }

    override fun artistUnitsNext(dataList: ArrayList<ArtistUnitsData>) {
        // For example, with unitId 0 or no match, the first unit is used. An empty list throws
        // IndexOutOfBoundsException.
        unitArtist = dataList.firstOrNull { it.unitId == unitId } ?: dataList[0]
        presenter.members(unitArtist!!.unitId)
    }

    /**
     * Dispatches on type. Any type other than these three only hides loading.
     */
    override fun membersNext(dataList: ArrayList<Member>) {
        loading(false)
        if(type == TYPE_COME_AROUND_JOIN){
            // Collects every member's artistId. The member count is passed alongside.
            val artistIds : ArrayList<Int> = arrayListOf()
            dataList.forEach {
                artistIds.add(it.artistId)
            }
            supportFragmentManager.beginTransaction().add(R.id.flMain,RegitInfoFragmentV2.newInstance(unitArtist!!,artistIds, type, dataList.size, deepLinkUri),"regitInfo").addToBackStack("regitInfo").commitAllowingStateLoss()
        }else if(type == TYPE_SOCIAL_LOGIN_COMMON_PAGE){
            // More than one member opens the member picker. Zero or one member goes straight to
            // the info fragment, using the unit's own artist id and a count of 1. For example,
            // three members lead to RegitMemberFragmentV3.
            if(dataList.isNotEmpty() && dataList.size > 1){
                supportFragmentManager.beginTransaction().add(R.id.flMain,RegitMemberFragmentV3.newInstance(unitArtist!!, dataList, type, deepLinkUri),"regitMember").addToBackStack("regitMember").commitAllowingStateLoss()
            }else{
                val artistIds : ArrayList<Int> = arrayListOf()
                artistIds.add(unitArtist!!.unitArtist.artistId)
                supportFragmentManager.beginTransaction().add(R.id.flMain,RegitInfoFragmentV2.newInstance(unitArtist!!,artistIds, type, 1, deepLinkUri),"regitInfo").addToBackStack("regitInfo").commitAllowingStateLoss()
            }

        } else if (type == TYPE_INVITE_MISSION_JOIN){
            // An absent mission user becomes an empty string. The single unit is wrapped in a
            // one-item list with the flag set to true.
            val missionUserId = intent.getStringExtra("missionUserId") ?: ""
            supportFragmentManager.beginTransaction().add(
                R.id.flMain,
                RegitNicknameFunnelFragment.newInstance(
                    arrayListOf(unitArtist!!),
                    ArrayList<Int>(),
                    deepLinkUri,
                    missionUserId,
                    true
                ),
                "regitInfo"
            ).addToBackStack("regitInfo").commitAllowingStateLoss()
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    /**
     * A 401 shows the message, restarts from SplashActivity and finishes this task's activities
     * via finishAffinity. Every other code only shows the message.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        if (data.code == 401){
            onToastCustom(data.message)
            startActivity(Intent(this, SplashActivity::class.java))
            finishAffinity()
        }else if (data.code == 500){
            onToastCustom(data.message)
        }else{
            onToastCustom(data.message)
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    private fun socialInit() {

        // The same web client id is used to request both the ID token and the server auth code.
        val webClientId = getString(R.string.google_server_client_id)
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId)
                .requestServerAuthCode(webClientId)
                .requestEmail()
                .build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    private fun onData() {
        type = intent.getStringExtra("type") ?: TYPE_SOCIAL_LOGIN
        tab = intent.getStringExtra("tab") ?: ""
        subType = intent.getStringExtra("subType") ?: ""
        deepLinkUnitId = intent.getIntExtra("deepLinkUnitId",0)
        deepLinkUri = intent.getStringExtra("deepLinkUri")

        Dlog.e("deepLinkUri: $deepLinkUri")
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener {
           onBackProcess()
        }
        binding.ivClose.setOnClickListener {
            // Both branches finish the activity.
            if (type == TYPE_DEEP_LINK) {
                finish()
            } else {
                finish()
            }
        }
    }
    /**
     * Shows AfterFollowAdFragment while an interstitial loads. On load, it waits 3 seconds,
     * dismisses the dialog, and shows the ad only if the activity isn't finishing and a
     * RegitInfoFragmentV2 is still attached. Dismissing the ad, or failing to load it, calls
     * admobAfterProcess on that fragment. If the ad loads but no info fragment is found, neither
     * the ad nor admobAfterProcess runs.
     */
    fun showFollowAfterFullAd(){
        val fragment = AfterFollowAdFragment()
        fragment.show(supportFragmentManager, null)
        InterstitialAd.load(this,getString(R.string.adb_front_artist_follow_id), AdRequest.Builder().build(),object : InterstitialAdLoadCallback(){
            override fun onAdLoaded(ad: InterstitialAd) {
                super.onAdLoaded(ad)
                ad.fullScreenContentCallback = object : FullScreenContentCallback(){
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        showFollowAfterFullAdAfterProcess(this@RegitActivity)
                    }

                }
                // The delay runs on the IO dispatcher, and the fragment work switches back to
                // Main. This scope isn't tied to the activity lifecycle, so isFinishing is checked
                // before any UI call.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(3000)
                    withContext(Dispatchers.Main){

                        if(!isFinishing){
                            fragment.dismissAllowingStateLoss()
                            var isFound = false
                            supportFragmentManager.fragments.forEach {
                                if(it is RegitInfoFragmentV2) {
                                    isFound = true
                                }
                            }
                            if(isFound) ad.show(this@RegitActivity)
                        }
                    }

                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                fragment.dismissAllowingStateLoss()
                showFollowAfterFullAdAfterProcess(this@RegitActivity)
            }
        })
    }

}

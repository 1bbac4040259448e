/*
 * Hosts the sign-up flow as a navigation graph and holds the RegitReq that its screens fill in
 * through the setters and getters. onCreate builds a NavHostFragment and inflates join_nav. It
 * starts at the "startDestination" extra, or at join_artist_select when that extra is 0, and
 * passes the "data" bundle as start arguments. The back icon and back presses both go through
 * onBackProcess, which pops the graph and, at its root, leaves according to the "type" extra.
 * onStart reloads a cached artist list from Hawk into the request and may jump to join_name.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityJoinBinding
import me.brilelia.blip.model.Agreements
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.FavoriteArtistUnit
import me.brilelia.blip.model.RegitReq
import me.brilelia.blip.view.base.BaseActivityV2

class JoinActivity :BaseActivityV2<ActivityJoinBinding> (ActivityJoinBinding::inflate){

    /**
     * Agreements start as (true, true) and the favorite list starts empty; the setters below fill
     * in the other fields.
     */
    var req = RegitReq(Agreements(true, true),  ArrayList())
    var artistUnitList = ArrayList<ArtistUnitsData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host: NavHostFragment = NavHostFragment()
        // commitNow runs the transaction synchronously, so host.navController can be used on the
        // following lines.
        supportFragmentManager.beginTransaction()
            .replace(R.id.hostNav, host).setPrimaryNavigationFragment(host) // this is the equivalent to app:defaultNavHost="true"
            .commitNow()

        val navController = host.navController
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.join_nav)

        val startDestination = intent.getIntExtra("startDestination", 0)

        // 0 is also getIntExtra's default, so a missing extra falls back to the artist-select
        // screen.
        if (startDestination != 0) graph.setStartDestination(startDestination) else graph.setStartDestination(R.id.join_artist_select)

        navController.setGraph(graph, intent.getBundleExtra("data"))


        setUi()

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * An empty list keeps the previous selection. Each entry maps to a unit with an empty list and
     * empty string, and a null entry gets unit id 0.
     */
    fun setReqArtist(list: List<ArtistUnitsData?>) {
        if (list.isNotEmpty()) {
            this.req.favoriteArtistUnit = ArrayList<FavoriteArtistUnit>().apply {
                addAll(list.map { FavoriteArtistUnit(it?.unitId ?: 0, ArrayList(), "") })
            }
        }
    }

    fun getReqArtist(): ArrayList<FavoriteArtistUnit> {
        return req.favoriteArtistUnit
    }

    fun setReqGender(gander: String) {
        this.req.gender = gander
    }

    fun getReqGender(): String? {
        return this.req.gender
    }

    fun setReqDay(day: Int?) {
        this.req.birthYear = day
    }

    fun getReqDay(): Int? {
        return this.req.birthYear
    }

    fun setInviteCode() {
    }

    fun setNickName() {
    }

    private fun setUi(){
        binding.ivBack.setOnClickListener {
            onBackProcess()
        }
    }

    fun onBackProcess() {
        // navigateUp returns false when the graph is already at its root; only then does the code
        // below leave the flow. A missing "type" extra becomes "1".
        val navBack = findNavController(R.id.hostNav).navigateUp()
        val type = intent.getStringExtra("type") ?: "1"

        if(!navBack){
            // Invite-mission branch: passes the mission user and unit id on to the login screen
            // and clears the cached sign-up artist data, without finishing this activity.
            if(type == RegitActivity.TYPE_INVITE_MISSION_JOIN) {
                val missionUserId = intent.getStringExtra("missionUserId") ?: ""
                val unitId = intent.getIntExtra("airbridgeUnitId", 0)

                val intent = Intent(this, LoginActivityV2::class.java)
                intent.putExtra("unitId", unitId)
                intent.putExtra("missionUserId", missionUserId)

                Hawk.delete("GET_REGIT_ARTISTIDLIST")
                Hawk.delete("GET_REGIT_ARTIST_UNIT_DATA")
                Hawk.delete("GET_REGIT_MEMBER_SIZE")
                startActivity(intent)
            } else if(type ==  RegitActivity.TYPE_SOCIAL_LOGIN) {
                Hawk.delete("socialLoginData")
                Hawk.delete("isSocialLogin")
                Hawk.delete("blipContentAdmin")
                Hawk.delete("GET_REGIT_ARTISTIDLIST")
                Hawk.delete("GET_REGIT_ARTIST_UNIT_DATA")
                Hawk.delete("GET_REGIT_MEMBER_SIZE")
                startActivity(Intent(this,LoginActivityV2::class.java))
                finish()
            } else {
                finish()
            }
        }
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, including returns from other screens. A cached list overwrites
        // favoriteArtistUnit and, if non-empty, navigates to join_name unless it is already on the back stack.
        val list = Hawk.get<ArrayList<ArtistUnitsData>?>("GET_REGIT_ARTIST_UNIT_DATA", null)
        if (list != null){
            artistUnitList = list
            this.req.favoriteArtistUnit = ArrayList<FavoriteArtistUnit>().apply {
                addAll(artistUnitList.map { FavoriteArtistUnit(it.unitId, ArrayList(), "") })
            }
            if(artistUnitList.isNotEmpty() && !isOnBackStack(R.id.join_name)){
                findNavController(R.id.hostNav).navigate(R.id.join_name)
            }
        }
    }

    /**
     * getBackStackEntry throws IllegalArgumentException when the destination is not on the back
     * stack, and that exception becomes false here.
     */
    private fun isOnBackStack(destinationId: Int): Boolean = try {
        findNavController(R.id.hostNav).getBackStackEntry(destinationId)
        true
    } catch (e: IllegalArgumentException) {
        false
    }


}

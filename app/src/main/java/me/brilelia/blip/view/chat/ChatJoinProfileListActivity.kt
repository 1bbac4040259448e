/*
 * Lists the current unit's profiles that are not already in the chat, and opens a profile page
 * when one is tapped. onCreate reads the joined user IDs from the launching intent, then filters
 * each list the presenter publishes so those users are left out. Only after that does it ask the
 * presenter to load profiles for unitId.
 */
package me.brilelia.blip.view.chat

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.adapter.dm.DmProfileListAdapter
import me.brilelia.blip.adapter.dm.DmProfileListener
import me.brilelia.blip.databinding.ActivityDmProfileListBinding
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.chat.ChatPresenter
import me.brilelia.blip.util.setFirebaseAnalyticsSingleString
import me.brilelia.blip.view.FanLogContainActivity
import me.brilelia.blip.view.base.BaseActivityV2
import org.koin.android.ext.android.inject

class ChatJoinProfileListActivity : BaseActivityV2<ActivityDmProfileListBinding>(ActivityDmProfileListBinding::inflate), DmProfileListener {
    private val presenter: ChatPresenter by inject()
    /**
     * Falls back to 0 when Hawk has no stored unitId; the cast expects the stored value to be an
     * Int.
     */
    private val unitId by lazy { Hawk.get("unitId", 0) as Int }
    private val adapter by lazy { DmProfileListAdapter(this) }

    override fun profileClick(profile: Profile) {
        val intent = Intent(this, FanLogContainActivity::class.java)
        val dataBundle = bundleOf(
            "userProfile" to profile,
            "where" to "chatJoinList"
        )
        // The profile and the source tag travel nested in one bundle under the "data" key.
        intent.putExtra("data", dataBundle)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUi()

        val data = intent.getBundleExtra("data")
        // A missing bundle or list gives an empty list, so every loaded profile is shown.
        val joinUsers = data?.getStringArrayList("joinUsers") ?: arrayListOf()

        // Only profiles that have not joined yet are listed
        presenter.dmProfileLiveData.observe(this) {
            adapter.submitList(it.filter { profile -> joinUsers.contains(profile.userId) == false })
        }

        // The observer is registered before this call, so the loaded list always passes through
        // the filter above.
        presenter.getProfile(unitId)
        setFirebaseAnalyticsSingleString("SUBPAGE_NewMessageRequest", "artistId",
            Hawk.get("unitId",0).toString())
    }

    private fun setUi() {
        binding.apply {
            recycler.adapter = adapter
            btBack.setOnClickListener { finish() }
        }
    }
}

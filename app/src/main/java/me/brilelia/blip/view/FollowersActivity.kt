/*
 * Lets the user pick which members of a unit to follow and saves that choice. onData reads the
 * unit id and the currently followed members from Hawk into artistIdList, and the presenter's
 * members call fills the grid through membersNext. Each tap toggles a member in both its grid row
 * and artistIdList. The write button sends the selection through followings, and followingsNext
 * stores the returned members, keeps the saved member filter valid, posts FollowersChangeEvent and
 * closes. Failures come back through error, crash and delay, and each of them hides the loading
 * indicator.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.RegitMemberAdapter
import me.brilelia.blip.databinding.ActivityFollowersBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.FollowersChangeEvent
import me.brilelia.blip.listener.RegitMemberClickListener
import me.brilelia.blip.model.ArtistUnitsContextData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FollowersReq
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RegitMember
import me.brilelia.blip.presenter.FollowersPresenter
import me.brilelia.blip.presenter.contract.FollowersContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getMemberNameByLanguage
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.language
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setFirebaseAnalyticsByMemberFollowChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_MemberFollow
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_MemberFollowForFilter
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowersActivity : BaseActivityV2<ActivityFollowersBinding>(ActivityFollowersBinding::inflate),
    FollowersContract.View, RegitMemberClickListener {

    /**
     * Read from Hawk in onData; it is passed to both presenter calls and is part of the saved
     * member filter key.
     */
    private var unitId: Int = 0
    private var where: String = "none"
    private lateinit var profile: Profile
    private lateinit var followerList: ArrayList<Member>

    /**
     * Ids currently chosen: it starts as the followed ids, memberItemClick changes it, and it is
     * passed into req.
     */
    private lateinit var artistIdList: ArrayList<Int>
    private lateinit var req: FollowersReq

    private lateinit var regitMemberList: ArrayList<RegitMember>

    private lateinit var regitMemberAdapter: RegitMemberAdapter


    private lateinit var presenter: FollowersPresenter

    /**
     * Unregistering here stops EventBus from delivering ActivityFinishEvent to a destroyed screen.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    /**
     * onData must run before members, because membersNext reads artistIdList to mark the followed
     * members.
     */
    override fun start() {
        onData()
        onClick()

        presenter = FollowersPresenter(this)
        presenter.view = this

        presenter.members(unitId)
    }

    fun onData() {
        unitId = Hawk.get("unitId", 0)
        profile = hawkProfile()

        followerList = Hawk.get("memberList")
        artistIdList = arrayListOf()
        where = intent.getStringExtra("where") ?: "none"

        regitMemberList = arrayListOf()

        for (i in followerList) {
            artistIdList.add(i.artistId)
        }

        req = FollowersReq(artistIdList)

        setFirebaseAnalyticsByPAGE_MemberFollow(2)
        setFirebaseAnalyticsByPAGE_MemberFollowForFilter(where)
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener { finish() }
        binding.ivWrite.setOnBlockClick({
            // Close without a request when the selection is unchanged
            if (followerList.size == artistIdList.size) {
                var isSame = true
                for (i in 0 until followerList.size) {
                    if (followerList[i].artistId != artistIdList[i]) {
                        isSame = false
                        break
                    }
                }
                if (isSame) {
                    finish()
                    return@setOnBlockClick
                }
            }
            // Loading is shown here and hidden again in followingsNext, error, crash or delay.
            loading(true)
            presenter.followings(unitId, req)
            setFirebaseAnalyticsByMemberFollowChanged(regitMemberList.size, req.members.size, where)
        })
    }

    /**
     * Appends one row per returned member, checked when its id is already in artistIdList, then
     * builds the adapter and the grid from that list.
     */
    override fun membersNext(dataList: ArrayList<Member>) {
        dataList.forEach { member ->
            regitMemberList.add(
                RegitMember(
                    member.artistId,
                    getMemberNameByLanguage(member, language),
                    member.image,
                    artistIdList.contains(member.artistId)
                )
            )
        }

        // Fewer than seven members use two columns with 11dp side padding, otherwise three columns
        // with 12dp; for example, 6 members give 2 columns and 11dp, and 7 give 3 columns and
        // 12dp.
        val spanCount = if (regitMemberList.size < 7) 2 else 3
        val horizontalPadding = 12f
        val horizontalPaddingDp =
            dp2px(if (spanCount == 2) horizontalPadding - 1f else horizontalPadding, this).toInt()
        binding.rvMember.setPadding(horizontalPaddingDp, 0, horizontalPaddingDp, 0)

        regitMemberAdapter = RegitMemberAdapter().apply {
            list = regitMemberList
            holderSpanCount = spanCount
            listener = this@FollowersActivity
        }

        // Change animations are turned off so notifyItemChanged in memberItemClick redraws a
        // toggled row without the cross-fade.
        binding.rvMember.apply {
            adapter = regitMemberAdapter
            layoutManager = GridLayoutManager(context, spanCount)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        regitMemberAdapter.notifyDataSetChanged()
    }

    /**
     * Stores the returned members as the new followed list, then adjusts the saved member filter
     * id, whose key joins the unit id and the user id.
     */
    override fun followingsNext(data: ArtistUnitsContextData) {
        Hawk.put("memberList", data.members)

        val prevIds = ArrayList<Int>()
        for (member in followerList) {
            prevIds.add(member.artistId)
        }

        val newIds = ArrayList<Int>()
        for (member in data.members) {
            newIds.add(member.artistId)
        }

        // If any returned id was not followed before, the filter takes the last returned id; for
        // example, previous [1, 2] and returned [2, 3] store 3, found at index 1.
        var addedIdIndex = 0
        var hasNewId = false
        for (newId in newIds) {
            if (prevIds.indexOf(newId) == -1) {
                addedIdIndex = newIds.lastIndex
                hasNewId = true
                break
            }
        }

        if (hasNewId) {
            Hawk.put("memberFilterArtistId${unitId}${profile.userId}", newIds[addedIdIndex])
        } else {
            // With no new ids, a saved filter id that is no longer followed is reset to 0; for
            // example, returned [2] with a saved 1 stores 0.
            if (newIds.indexOf(Hawk.get<Int>("memberFilterArtistId${unitId}${profile.userId}")) == -1) {
                Hawk.put("memberFilterArtistId${unitId}${profile.userId}", 0)
            }
        }

        loading(false)

        // Subscribers are told the followed members changed before this screen closes.
        EventBus.getDefault().post(FollowersChangeEvent())
        onToastCustom("팔로우 멤버가 변경되었습니다")
        finish()
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)

        // Codes 401, 465 and 466 open SplashActivity, and finishAffinity closes the other
        // activities of this task; every other code only closes this screen.
        when (data.code) {
            401, 465, 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
            500 -> {
                finish()
            }
            else -> {
                finish()
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Flips the row's check state, redraws only that row, and adds or removes the id value in
     * artistIdList, so the write button sends the new set.
     */
    override fun memberItemClick(position: Int) {

        val artistId = regitMemberList[position].artistId

        val isFollowing = !regitMemberList[position].isCheck
        regitMemberList[position].isCheck = isFollowing
        regitMemberAdapter.notifyItemChanged(position)

        if (isFollowing) {
            artistIdList.add(artistId)
        } else {
            artistIdList.remove(artistId)
        }
    }

    /**
     * Any posted ActivityFinishEvent closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}

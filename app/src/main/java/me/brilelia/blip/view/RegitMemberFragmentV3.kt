/*
 * Builds one RegitMember row per member, with every row checked, and shows them in a grid. The
 * adapter holds the same list, so toggling a row changes the data it draws. Confirm passes the
 * checked artist ids to RegitInfoFragmentV2. setData must run before setUi, because the column
 * count depends on the list size.
 */
package me.brilelia.blip.view

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import me.brilelia.blip.R
import me.brilelia.blip.adapter.RegitMemberAdapter
import me.brilelia.blip.databinding.FragmentRegitMemberV3Binding
import me.brilelia.blip.listener.RegitMemberClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.RegitMember
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getMemberNameByLanguage
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseFragmentV2

/**
 * Artist registration step for a unit with several members: the user picks the members to follow
 * (all start checked, at least one must stay), then goes on to RegitInfoFragmentV2.
 */
class RegitMemberFragmentV3 : BaseFragmentV2<FragmentRegitMemberV3Binding>(FragmentRegitMemberV3Binding::inflate),
    RegitMemberClickListener {

    companion object {
        fun newInstance(unitArtist: ArtistUnitsData, memberList: ArrayList<Member>, type: String, deepLinkUri: String?) =
            RegitMemberFragmentV3().apply {
                arguments = Bundle().apply {
                    putParcelable("unitArtist", unitArtist)
                    putParcelableArrayList("memberList", memberList)
                    putString("type", type)
                    putString("deepLinkUri", deepLinkUri)
                }
            }
    }

    private lateinit var unitArtist: ArtistUnitsData
    private var type = ""
    private var deepLinkUri: String? = null
    /**
     * The adapter receives this same instance in setUi. Changing isCheck here and then calling
     * notifyItemChanged redraws the row.
     */
    private val regitMemberList = ArrayList<RegitMember>()
    private lateinit var regitMemberAdapter: RegitMemberAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard(requireActivity())
        setData()
        setUi()
    }

    @Suppress("DEPRECATION")
    private fun setData() {
        val args = requireArguments()
        unitArtist = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) args.getParcelable("unitArtist", ArtistUnitsData::class.java)
            else args.getParcelable("unitArtist"))!!
        val members = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) args.getParcelableArrayList("memberList", Member::class.java)
            else args.getParcelableArrayList<Member>("memberList")) ?: arrayListOf()
        type = args.getString("type") ?: ""
        deepLinkUri = args.getString("deepLinkUri")
        // Cleared so that rebuilding the view does not add the members twice.
        regitMemberList.clear()
        members.forEach { regitMemberList.add(RegitMember(it.artistId, getMemberNameByLanguage(it, getLanguage()), it.image, true)) }
    }

    private fun setUi() {
        // Fewer than 7 members use 2 columns, otherwise 3, as in FollowersActivity.
        val spanCount = if (regitMemberList.size < 7) 2 else 3
        // With 2 columns the side padding is 11 dp; with 3 it is 12 dp.
        val padding = dp2px(if (spanCount == 2) 11f else 12f, mContext).toInt()
        binding.rvMember.setPadding(padding, 0, padding, 0)
        regitMemberAdapter = RegitMemberAdapter().apply {
            list = regitMemberList
            holderSpanCount = spanCount
            listener = this@RegitMemberFragmentV3
        }
        binding.rvMember.adapter = regitMemberAdapter
        binding.rvMember.layoutManager = GridLayoutManager(mContext, spanCount)
        // The empty listener takes taps on the background, so they do not reach the fragment left
        // underneath by add().
        binding.clMain.setOnClickListener { }
        binding.tvConfirm.setOnBlockShortClick { onConfirm() }
        setConfirm()
    }

    override fun memberItemClick(position: Int) {
        // Positions outside the list are ignored.
        val item = regitMemberList.getOrNull(position) ?: return
        // The last checked member cannot be unchecked.
        if (item.isCheck && regitMemberList.count { it.isCheck } == 1) {
            onToastCustom(getString(R.string.str_regit_follower_not_cancel))
            return
        }
        item.isCheck = !item.isCheck
        regitMemberAdapter.notifyItemChanged(position)
        setConfirm()
    }

    private fun setConfirm() {
        // Confirm is enabled only while at least one member is checked.
        binding.tvConfirm.isEnabled = regitMemberList.any { it.isCheck }
    }

    private fun onConfirm() {
        // Checked ids are kept in list order.
        val artistIds = ArrayList(regitMemberList.filter { it.isCheck }.map { it.artistId })
        if (artistIds.isEmpty()) return
        // add() together with the back stack keeps this screen beneath, so Back returns to it.
        // memberSize is the full member count, not the checked count. For example, 5 members with
        // 3 checked send 3 ids and 5.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.flMain, RegitInfoFragmentV2.newInstance(unitArtist, artistIds, type, regitMemberList.size, deepLinkUri), "regitInfo")
            .addToBackStack("regitInfo")
            .commitAllowingStateLoss()
    }
}

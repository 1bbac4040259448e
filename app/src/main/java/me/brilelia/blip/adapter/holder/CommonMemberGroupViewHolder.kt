/*
 * Shows a horizontal list of member groups with an add button in a list row, and scrolls to the
 * first checked group after each bind. Every bind replaces the adapter but keeps the same lazily
 * created layout manager. A single scroll listener sums the horizontal scroll into
 * recyclerScrollX.
 */
package me.brilelia.blip.adapter.holder

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.MemberGroupAdapter
import me.brilelia.blip.databinding.ItemCommonMemberGroupBinding
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.MemberGroupData
import me.brilelia.blip.util.setOnBlockShortClick

class CommonMemberGroupViewHolder(
    private val binding: ItemCommonMemberGroupBinding,
    private val memberGroupAddListener: MemberGroupAddClickListener
) : RecyclerView.ViewHolder(binding.root) {
    lateinit var memberGroupAdapter: MemberGroupAdapter
    var recyclerScrollX = 0
    val memberLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }
    private var isFirst = true
    var isRefresh = true

    init {
        binding.vAdd.setOnBlockShortClick {
            memberGroupAddListener.memberGroupAddItemClick()
        }
    }

    fun onBind(item: MemberGroupData) {
        val params = binding.clMain.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, item.marginTop, 0, item.marginBottom)

        memberGroupAdapter = MemberGroupAdapter().apply {
            list = item.memberGroupList
            listener = memberGroupAddListener
        }

        binding.rvMember.apply {
            adapter = memberGroupAdapter
            setHasFixedSize(true)
            layoutManager = memberLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The listener is added only on the first bind, because adding it on every bind would
            // count each dx several times.
            if (isFirst) {
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // dx is negative when scrolling back, so the sum tracks the net offset
                        // since the listener was added.
                        recyclerScrollX += dx
                    }
                })
            }
        }
        isFirst = false
        isRefresh = false

        // pos stays 0 when no group is checked; with the check on index 3, the list scrolls to
        // index 3 about 300 ms after binding.
        var pos = 0
        for (i in item.memberGroupList.indices) {
            if (item.memberGroupList[i].isCheck) {
                pos = i
                break
            }
        }

        Handler(Looper.getMainLooper()).postDelayed(
            {
                binding.rvMember.smoothScrollToPosition(pos)
            },
            300
        )
    }
}

/*
 * Shows one row of the outer list as a horizontal list of banners. The inner AdBannerAdapter holds
 * the same list object as rvList from init onward, so each onBind clears and refills that list and
 * then tells the adapter the data changed. onBind also sets the row's top margin and the height of
 * the list from the item.
 */
package me.brilelia.blip.adapter.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.util.Timer
import me.brilelia.blip.adapter.AdBannerAdapter
import me.brilelia.blip.databinding.ItemCommonAdBannerGroupBinding
import me.brilelia.blip.model.Banner
import me.brilelia.blip.model.RegitArtistBanner

class CommonAdBannerGroupViewHolder(
    private val binding: ItemCommonAdBannerGroupBinding
) : RecyclerView.ViewHolder(binding.root) {

    val bannerLayoutManager by lazy {
        LinearLayoutManager(
            binding.root.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
    }

    var innerPosition = 0

    var positionIdx = 0

    lateinit var timer : Timer

    var isBanner : Boolean = true

    private var isFirst = true

    var isRefresh: Boolean = true

    private val rvList: ArrayList<Banner> by lazy { ArrayList() }

    lateinit var adBannerAdapter: AdBannerAdapter

    init {
        // The adapter keeps a reference to rvList, so later updates change that list in place and
        // never give the adapter a new one.
        adBannerAdapter = AdBannerAdapter().also { it.list = rvList }
        binding.rvMain.apply {
            adapter = adBannerAdapter
            setHasFixedSize(true)
            layoutManager = bannerLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    fun onBind(item: RegitArtistBanner, position: Int, isBanner: Boolean) {
        positionIdx = position
        this.isBanner = isBanner
        val layoutParams = binding.clMain.layoutParams as ViewGroup.MarginLayoutParams
        // Only the top margin comes from the item. The left, right and bottom margins are set to 0
        // on every bind.
        layoutParams.setMargins(0, item.marginTop, 0, 0)
        val rvLayoutParam = binding.rvMain.layoutParams
        rvLayoutParam.height = item.height
        binding.rvMain.layoutParams = rvLayoutParam
        rvList.clear()
        rvList.addAll(item.banners)
        adBannerAdapter.notifyDataSetChanged()
        // isRefresh starts as true and is set to false after each bind.
        isRefresh = false
    }
}

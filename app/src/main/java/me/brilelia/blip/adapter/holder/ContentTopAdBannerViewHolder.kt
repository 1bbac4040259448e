/*
 * Places an AdView, which may be reused across rows, inside this row's container.
 */
package me.brilelia.blip.adapter.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import me.brilelia.blip.databinding.ItemContentTopAdBannerBinding

class ContentTopAdBannerViewHolder(private val binding: ItemContentTopAdBannerBinding)
    : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0
    var where = ""

    fun onBind(adView: AdView) {
        // An Android View can have only one parent, so the AdView is removed from any earlier
        // parent before it is added to fl.
        adView.parent?.let {
            (it as ViewGroup).removeView(adView)
        }

        binding.fl.addView(adView)
    }
}

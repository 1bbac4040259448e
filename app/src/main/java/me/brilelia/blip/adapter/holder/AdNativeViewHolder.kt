/*
 * Binds one Google Mobile Ads NativeAd into a row. It logs the ad's fields, then fills the icon,
 * headline, body, call-to-action and media views. Those views are then assigned to the
 * NativeAdView (nav) as its asset views, and only after that is setNativeAd called, so the ad is
 * attached with its views already registered.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import me.brilelia.blip.databinding.ItemAdNativeBinding
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.loadUriCircle
import me.brilelia.blip.util.profileFace
import me.brilelia.blip.util.setTextEmptyCheck

class AdNativeViewHolder(private val binding: ItemAdNativeBinding):
    RecyclerView.ViewHolder(binding.root){


    fun onBind(item: NativeAd){
        Dlog.e("${item.headline} / ${item.advertiser} / ${item.store} / ${item.body} / ${item.adChoicesInfo}")
        Dlog.e("images: ${item.images.size}, mainImage: ${item.mediaContent?.mainImage}")

        Dlog.e(item.mediaContent?.aspectRatio.toString())

        binding.ivProfile.loadUriCircle(item.icon?.uri,
            profileFace(),
            profileFace())

        binding.tvName.setTextEmptyCheck(item.headline, "", true)

        binding.tvDesc.setTextEmptyCheck(item.body, "", true)


        binding.tvFollow.setTextEmptyCheck(item.callToAction, "", false)




        binding.mv.mediaContent = item.mediaContent
        // Let images inside the media view keep their aspect ratio
        binding.mv.setOnHierarchyChangeListener(object: ViewGroup.OnHierarchyChangeListener{
            override fun onChildViewAdded(parent: View?, child: View) {
                if(child is ImageView){
                    child.adjustViewBounds = true
                }
            }

            // Nothing needs undoing when a child leaves the media view.
            override fun onChildViewRemoved(parent: View?, child: View?) {

            }

        })

        binding.nav.iconView = binding.ivProfile
        binding.nav.headlineView = binding.tvName
        binding.nav.bodyView = binding.tvDesc
        binding.nav.callToActionView = binding.tvFollow
        binding.nav.mediaView = binding.mv
        binding.nav.setNativeAd(item)




    }


}

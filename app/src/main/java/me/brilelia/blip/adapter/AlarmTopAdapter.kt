/*
 * Fills the top of the alarm screen with a mixed list of content-banner groups and
 * cheering-message cards. getItemViewType sends ContentBannerData items to a banner-group holder
 * and every other item to CheeringBannerViewHolder, and onBindViewHolder casts each item to the
 * type its holder expects. The owner sets both listeners before the list is shown, and they are
 * handed to holders as those holders are created. The cheering card changes the like state on its
 * CheeringInfo object directly and then informs the listener.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.adapter.holder.CommonContentBannerGroupViewHolder
import me.brilelia.blip.databinding.ItemCheeringSmallBannerBinding
import me.brilelia.blip.databinding.ItemCommonContentBannerGroupBinding
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.playbook.CheeringInfo
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseApplication

class AlarmTopAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(diff) {


    companion object {
        /**
         * Both checks use equals, so areContentsTheSame only sees pairs already found equal and
         * never reports a change that would be bound in place.
         */
        val diff = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Both listeners are read in onCreateViewHolder, so each must be assigned before the first row
     * of its type is created.
     */
    lateinit var cheeringBannerListener: CheeringBannerListener
    lateinit var contentBannerClickListener: ContentBannerClickListener

    /**
     * Private view-type codes. Any code other than VIEW_TYPE_BANNER gets a cheering card.
     */
    private val VIEW_TYPE_CHEERING = 101
    private val VIEW_TYPE_BANNER = 102
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            VIEW_TYPE_BANNER -> {
                CommonContentBannerGroupViewHolder(
                    ItemCommonContentBannerGroupBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    ),
                    contentBannerClickListener,
                    null
                )
            }
            else -> {
                CheeringBannerViewHolder(
                    ItemCheeringSmallBannerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), cheeringBannerListener
                )
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is CommonContentBannerGroupViewHolder) {
            // Casts rather than checks, so the list is expected to hold only ContentBannerData and
            // CheeringInfo. Any other item would get a cheering holder and then fail the
            // CheeringInfo cast.
            val item = getItem(position) as ContentBannerData
            holder.onBind(item, position, true)
            // Puts the inner banner list back at its first item with no offset, so a recycled
            // holder does not keep the scroll position of the group it showed before.
            holder.bannerLayoutManager.scrollToPositionWithOffset(0, 0)
        } else if (holder is CheeringBannerViewHolder) {
            val cheeringInfo = getItem(position) as CheeringInfo
            holder.onBind(cheeringInfo)
        }
    }

    override fun getItemViewType(position: Int): Int {

        return when (getItem(position)) {
            is ContentBannerData -> {
                VIEW_TYPE_BANNER
            }
            else -> {
                VIEW_TYPE_CHEERING
            }
        }
    }

    class CheeringBannerViewHolder(
        val binding: ItemCheeringSmallBannerBinding,
        val cheeringBannerListener: CheeringBannerListener
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBind(
            cheeringInfo: CheeringInfo?
        ) {
            // A null item leaves the card's text and click handlers as the recycled holder last
            // had them.
            cheeringInfo?.let {

                // Falls back to a fixed label when there is no profile or nickname. When the
                // message is null or empty, it uses a default title built with the current artist
                // name.
                binding.tvWriter.text=cheeringInfo.profile?.nickname?:binding.root.context.getString(R.string.cheering_blip)
                binding.tvMessage.text=(cheeringInfo.message?.takeIf { it.isNotEmpty() }?:
                binding.root.context.getString(R.string.challenge_support_default_title,
                    BaseApplication.instance.currentArtistName))

                // A myLikeState of 1 means liked, and any other value shows the heart unselected.
                binding.ivCheeringLike.isSelected= it.myLikeState==1
                binding.tvCheeringLike.text=it.likeCount.toString()

                binding.root.setOnClickListener {
                    cheeringBannerListener.moveWeb()
                }
                // Toggles the heart and count locally before notifying the listener. likeCount and
                // myLikeState are changed on the item itself, so a rebind from the same object shows
                // the new count and heart. For example, 5 unliked becomes 6 liked after one tap.
                binding.cvLike.setOnBlockShortClick {
                    binding.ivCheeringLike.isSelected= !binding.ivCheeringLike.isSelected
                    cheeringInfo.myLikeState= if(binding.ivCheeringLike.isSelected) 1 else 0
                    binding.tvCheeringLike.text= if(binding.ivCheeringLike.isSelected){
                        cheeringInfo.likeCount+=1
                        cheeringInfo.likeCount.toString()

                    }else{
                        cheeringInfo.likeCount-=1
                        cheeringInfo.likeCount.toString()
                    }
                    // The listener is called with the new state only after the heart and count
                    // have already changed on screen.
                    cheeringBannerListener.clickLike(cheeringInfo.id, binding.ivCheeringLike.isSelected)
                }

            }



        }


    }

}

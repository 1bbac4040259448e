/*
 * Shows artist units as selectable rows for the join flow, and reports taps to a
 * JoinArtistListener. Each row works out its own checked state while binding by looking up its
 * unitId in holderSelectList. The list is a plain field that nothing here watches, so a change to
 * it only shows on rows bound afterwards, through submitList or a notify call. A tap calls
 * cancelArtist on a checked row and selectArtist on an unchecked one.
 */
package me.brilelia.blip.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemJoinArtistBinding
import me.brilelia.blip.listener.JoinArtistListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.JoinSelectArtistData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.language
import me.brilelia.blip.util.loadImageCircleWidth
import me.brilelia.blip.util.setRegitArtistNames
import me.brilelia.blip.util.thumbCircle

class JoinArtistAdapter constructor(
    val listener: JoinArtistListener
) : ListAdapter<ArtistUnitsData, ViewHolder>(diff) {

    companion object {
        // ListAdapter에 사용할 diff
        val diff = object : DiffUtil.ItemCallback<ArtistUnitsData>() {
            // Items are matched by full equality, so any changed field makes DiffUtil treat the
            // row as a removal plus an insertion rather than an in-place change.
            override fun areItemsTheSame(oldItem: ArtistUnitsData, newItem: ArtistUnitsData): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ArtistUnitsData, newItem: ArtistUnitsData): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Selected entries that the rows are checked against; an entry matches a row when its data's
     * unitId equals the row's unitId.
     */
    var holderSelectList = ArrayList<JoinSelectArtistData>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ArtistListViewHolder(
            ItemJoinArtistBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), listener
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder only ever makes ArtistListViewHolder, so this single branch covers
        // every row.
        when (holder) {
            is ArtistListViewHolder -> holder.bind(getItem(position), holderSelectList)
        }
    }

    class ArtistListViewHolder(val binding: ItemJoinArtistBinding, val listener: JoinArtistListener) :
        ViewHolder(binding.root) {

        fun bind(item: ArtistUnitsData, selectList: ArrayList<JoinSelectArtistData>) {
            // select color
            val isCheck = selectList.find { it.data?.unitId == item.unitId } != null
            binding.ivCheck.isVisible = isCheck
            binding.vCheckDeem.isVisible = isCheck
            // With no selection the stroke width is 0, so the stroke colour set below only shows
            // on checked rows.
            binding.cvArtist.strokeWidth = if (isCheck) dp2px(3f, binding.root.context).toInt() else 0
            binding.cvArtist.setStrokeColor(if (item.isFree)
                ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.joinFollowBonusSelect))
            else
                ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.newBlipRad)))

            // Flags that may be null count as false.
            val isNew = if (item.isNew == true) true else false
            val isDisable = if (item.isDisable == true) true else false
            val isFree = if (item.isFree == true) true else false

            // Tag priority: disabled notice, then free bonus, then new
            if (isDisable) {
                // The notice tag wins even on a checked row, while the bonus and new tags only
                // appear on unchecked rows. For example, an unchecked row that is both free and
                // new shows only the bonus tag, and a checked one shows neither.
                binding.ivNew.setBackgroundResource(R.drawable.blip_tag_artist_notice)
                binding.ivNew.isVisible = true
                binding.cvBonus.isVisible = false
            } else if (isFree && !isCheck) {
                binding.cvBonus.isVisible = true
                binding.ivNew.isVisible = false
            } else if (isNew && !isCheck) {
                binding.ivNew.setBackgroundResource(R.drawable.blip_tag_artist_new)
                binding.ivNew.isVisible = true
                binding.cvBonus.isVisible = false
            } else {
                binding.ivNew.isVisible = false
                binding.cvBonus.isVisible = false
            }
            // check color
            ImageViewCompat.setImageTintList(
                binding.ivCheck, ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.root.context, if (item.isFree) R.color.joinFollowBonusSelect else R.color.newBlipRad
                    )
                )
            )
            item.unitArtist.let { artist ->
                val thumb = dp2px(52f, itemView.context)
                binding.ivMain.loadImageCircleWidth(
                    artist.image,
                    thumbCircle(),
                    thumbCircle(),
                    thumb.toInt()
                )
                //  아티스트 이름 표시
                binding.tvName.setRegitArtistNames(binding.tvNameOg, artist.names, artist.name, language)
                binding.tvName.setRegitArtistNames(binding.tvNameOg, artist.names, artist.name, language, true)
                // isCheck is captured at bind time, and the tap does not redraw the row itself;
                // the row's look only changes once it is bound again.
                binding.root.setOnClickListener {
                    if (isCheck)
                        listener.cancelArtist(item)
                    else
                        listener.selectArtist(item)
                }
            }
        }
    }
}

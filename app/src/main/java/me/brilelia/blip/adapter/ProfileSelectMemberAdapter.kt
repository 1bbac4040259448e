package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemProfileSelectMemberBinding
import me.brilelia.blip.listener.ProfileSelectMemberEventListener
import me.brilelia.blip.model.Member
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getMemberNameByLanguage
import me.brilelia.blip.util.loadImage

/**
 * Profile select member list adapter.
 *
 * @property listener Listener for item actions.
 */
class ProfileSelectMemberAdapter(
    private val listener: ProfileSelectMemberEventListener
) : ListAdapter<Member, RecyclerView.ViewHolder>(diff) {

    /**
     * Rows are matched by artist id. A member whose other fields change keeps its row and is
     * rebound in place, not removed and inserted.
     */
    companion object {
        val diff = object : DiffUtil.ItemCallback<Member>() {
            /**
             * Check item same.
             *
             * @param oldItem Single [Member].
             * @param newItem Single [Member].
             * @return True when both items have the same artist id.
             */
            override fun areItemsTheSame(oldItem: Member, newItem: Member): Boolean {
                return oldItem.artistId == newItem.artistId
            }

            /**
             * Check changed.
             *
             * @param oldItem Single [Member].
             * @param newItem Single [Member].
             * @return True when both items are equal.
             */
            override fun areContentsTheSame(oldItem: Member, newItem: Member): Boolean {
                // Any field difference, including the check flags, counts as changed and triggers
                // a rebind of that row.
                return oldItem == newItem
            }
        }
    }

    /**
     * Create the [ProfileMemberViewHolder] relate to the layout.
     *
     * @param parent          ViewGroup of the view.
     * @param viewType        Integer type.
     * @return Return [ProfileMemberViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemProfileSelectMemberBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProfileMemberViewHolder(binding, listener)
    }

    /**
     * Bind the [ProfileMemberViewHolder].
     *
     * @param holder         Holder of the view.
     * @param position       Integer of the position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileMemberViewHolder) {
            val item = getItem(position)
            holder.bind(item, position)
        }
    }

    /**
     * Profile member view holder.
     *
     * @property binding Binding for the view.
     * @property listener Listener for item actions.
     */
    class ProfileMemberViewHolder(
        private val binding: ItemProfileSelectMemberBinding,
        val listener: ProfileSelectMemberEventListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Bind the data.
         *
         * @param item            Member data.
         * @param position        Current position.
         */
        fun bind(item: Member, position: Int) {
            binding.ivArtist.loadImage(
                item.image, R.drawable.blip_member_follow_symbol_gray,
                R.drawable.blip_member_follow_symbol_gray
            )
            // The click handler is set again on each bind. It reports the item and position as
            // they were at this bind.
            binding.root.setOnClickListener {
                listener.selectMember(item, position)
            }
            // Every view touched in the checked branch is reset in the other branch. Holders are
            // recycled, and a row could otherwise keep a previous member's selection state.
            if (item.isCheck) {
                binding.vMask.visibility = View.VISIBLE
                // 4 dp is converted to pixels for the current screen density. For example, at
                // density 2.0 the stroke is 8 px.
                binding.cvMain.strokeWidth = dp2px(4f, binding.root.context).toInt()
                binding.cvSelectType.visibility = View.VISIBLE
                // The label shows whether this member is the first or the second pick.
                binding.tvArtistType.text =
                    if (item.isFrist) binding.root.context.getString(R.string.favorite_select_first)
                    else binding.root.context.getString(R.string.favorite_select_second)

                // The name is shown only while the member is checked. Unchecked rows clear it.
                binding.tvArtist.text =
                    getMemberNameByLanguage(item, getLanguage())

            } else {
                binding.vMask.visibility = View.GONE
                binding.ivArtist.alpha = 1f
                binding.cvSelectType.visibility = View.GONE
                binding.tvArtistType.text = ""
                binding.cvMain.strokeWidth = 0
                binding.tvArtist.text = ""

            }
        }
    }
}

package me.brilelia.blip.adapter.dm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemChatRoomListBinding
import me.brilelia.blip.model.ChatRoom
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace

class ChatRoomListAdapter(private val dmClickListener: DmClickListener) : ListAdapter<ChatRoom, RecyclerView.ViewHolder>(DmItemDiff()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DmListViewHolder -> {
                holder.onBind(getItem(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemChatRoomListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DmListViewHolder(binding, dmClickListener)
    }


    class DmListViewHolder(val binding: ItemChatRoomListBinding, val listener: DmClickListener) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once, on first bind, so this holder keeps that profile for later binds.
         */
        val myProfile: Profile by lazy {
            hawkProfile()
        }
        fun onBind(dm: ChatRoom) {
            binding.itemData = dm
            // the other participant of the room
            val profile = dm.profiles.find{it.userId != myProfile.userId}

            binding.tvName.text = profile?.nickname
            // The dot shows only for a positive count.
            binding.cvRaDot.visibility = if(dm.unreadCount > 0 ) View.VISIBLE else View.GONE
            // The count is capped at 300, so 299 shows "299" and 300 or more shows "300+".
            binding.tvUnread.text = if(dm.unreadCount >= 300) "300+" else dm.unreadCount.toString()

            // A failed message replaces the last message text, and a null message shows an empty
            // string.
            binding.tvLastMsg.text = if(dm.isHasFailMessage){
                binding.root.context.getString(R.string.chat_room_message_fail)
            }else{
                dm.lastMessage?.msg ?: ""
            }

            binding.tvLastMsg.setTextColor(ContextCompat.getColor(binding.root.context, if(dm.isHasFailMessage) R.color.newBlipRad else R.color.dmListLastMessageColor))

            binding.ivProfile.loadImageCircle(profile?.image, noneFace(), noneFace())
            binding.ivOfficial.visibility = if(profile?.isOfficial == true) View.VISIBLE else View.GONE

            binding.swipeView.setOnClickListener {
                listener.dmClick(dm)
            }
            binding.swipeView.setOnLongClickListener {
                listener.dmLongClick(dm)
                // Returning true consumes the long press, so the click listener does not run on
                // release.
                true
            }
            // tvDate is written only when a last message exists.
            dm.lastMessage?.let {
                binding.tvDate.text = it.time.getContentDateConvert(itemView.context)
            }
              }
    }
}

/*
 * Shows a list of chat messages in two layouts, one for the user's own messages and one for the
 * other person's. getItemViewType hands each item's type to onCreateViewHolder, which builds the
 * matching holder, and onBindViewHolder passes the item to that holder's bind. Each bind turns the
 * message time into a 12-hour label, makes URLs in the text clickable through the listener, and
 * picks a bubble background from the message's place in its group. It also shows a date divider
 * when the item asks for one. userProfile is read only when an other-side holder is created, so
 * changing it later affects only holders created after that.
 */
package me.brilelia.blip.adapter.dm

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemChatBinding
import me.brilelia.blip.databinding.ItemChatMeBinding
import me.brilelia.blip.model.Chat.Chat
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace

class ChatAdapter(
    val listener: ChatListener,
    val myListener: MyChatListener
) : ListAdapter<Chat, RecyclerView.ViewHolder>(DmChatItemDiff()) {

    /**
     * Copied into each ChatViewHolder by onCreateViewHolder; holders that already exist keep the
     * value they were built with.
     */
    var userProfile: Profile? = null

    /**
     * Binds the user's own messages. Clicks and long clicks go to the MyChatListener given by the
     * adapter, and the row also shows send status, read status and a failure panel.
     */
    class ChatMeViewHolder(val binding: ItemChatMeBinding, val listener: MyChatListener) : RecyclerView.ViewHolder(binding.root) {
        private val dyStart by lazy { dp2px(5f, binding.root.context) }
        private val dyEnd by lazy { dp2px(20f, binding.root.context) }

        /**
         * Returns the first two-digit "hh:mm" run in the string, or null. A string containing
         * "14:07:33" yields "14:07", because the boundary after "07" falls before the colon.
         */
        private fun extractHourAndMinute(input: String): String? {
            val regex = """\b(\d{2}:\d{2})\b""".toRegex()
            return regex.find(input)?.value
        }

        fun bind(dmChat: Chat) {
            val time = dmChat.time.toString()
            val hourAndMinute = extractHourAndMinute(time)
            // With no match, both hour and minute fall back to 0, which the block below shows as
            // 12 with the AM string.
            var hour = hourAndMinute?.split(":")?.firstOrNull()?.toInt() ?: 0
            val minute = hourAndMinute?.split(":")?.lastOrNull()?.toInt() ?: 0

            // Converts to a 12-hour clock. 14 becomes 2 with the PM string, 12 stays 12 with PM,
            // and 0 becomes 12 with AM.
            val timeFormat = if(hour >= 12) {
                if (hour > 12) hour -= 12
                R.string.chat_room_message_pm
            } else {
                if (hour == 0) hour = 12
                R.string.chat_room_message_am
            }

            val urlPattern = "(https?:\\/\\/[^\\s]+|www\\.[^\\s]+)".toRegex()
            val hasLink = urlPattern.findAll(dmChat.msg).count() > 0
            val spannableString = SpannableString(dmChat.msg).apply {
                urlPattern.findAll(dmChat.msg).forEach { matchResult ->
                    val url = matchResult.value

                    val start = matchResult.range.first
                    // MatchResult.range is inclusive while setSpan takes an exclusive end, hence
                    // the +1. A match over characters 4..10 spans 4 to 11.
                    val end = matchResult.range.last + 1

                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            listener.linkClick(url)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(binding.root.context, R.color.colorFontLink)
                            ds.isUnderlineText = true
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // LinkMovementMethod is what lets a ClickableSpan receive taps. It is cleared for
            // link-free text because holders are recycled, and a view bound to a link message
            // before would otherwise keep it.
            binding.tvText.apply {
                text = spannableString
                if(hasLink) {
                    movementMethod = LinkMovementMethod.getInstance()
                } else {
                    movementMethod = null
                }
            }

            binding.tvDate.visibility = if (dmChat.status == Chat.CHAT_STATUS_PENDING) View.GONE else View.VISIBLE
            // Minutes under 10 are padded by hand, so 7 becomes "07". Larger minutes are passed as
            // an Int.
            binding.tvDate.text = binding.root.context.getString(timeFormat, hour, if (minute < 10) "0$minute" else minute)
            binding.ivReSend.setOnClickListener {
                listener.chatResend(dmChat)
            }
            binding.ivDelete.setOnClickListener {
                listener.chatDelete(dmChat)
            }
            // First and middle rows of a bundle only get a background; last and default rows also
            // set the time text.
            val backgroundDrawable = when (dmChat.viewType) {
                Chat.CHAT_VIEW_TYPE_BUNDLE_FIRST -> R.drawable.background_chat_me_first
                Chat.CHAT_VIEW_TYPE_BUNDLE_MIDDLE -> R.drawable.background_chat_me_middle
                Chat.CHAT_VIEW_TYPE_BUNDLE_LAST -> {
                    binding.tvDate.text = binding.root.context.getString(timeFormat, hour, if (minute < 10) "0$minute" else minute)
                    R.drawable.background_chat_me_last
                }
                else -> {
                    binding.tvDate.text = binding.root.context.getString(timeFormat, hour, if (minute < 10) "0$minute" else minute)
                    R.drawable.background_chat_me_default
                }
            }
            binding.chatLay.setBackgroundResource(backgroundDrawable)
            // && binds tighter than ||. The time is shown for every bundle's last row, and for a
            // default row unless it failed. This overrides the visibility set earlier in this
            // method.
            binding.tvDate.visibility = if (dmChat.viewType == Chat.CHAT_VIEW_TYPE_BUNDLE_LAST || dmChat.viewType == Chat.CHAT_VIEW_TYPE_DEFAULT && dmChat.status != Chat.CHAT_STATUS_FAIL) View.VISIBLE else View.GONE
            binding.tvDate.text = binding.root.context.getString(
                timeFormat,
                hour,
                if (minute < 10) "0$minute" else minute
            )

            binding.ivPending.visibility = if (dmChat.status == Chat.CHAT_STATUS_PENDING) View.VISIBLE else View.GONE

            // The read or sent label appears only under a visible time and only on the item
            // flagged isLast, and only when it has been sent or read.
            binding.tvRead.visibility = if (
                (dmChat.status == Chat.CHAT_STATUS_SEND
                || dmChat.status == Chat.CHAT_STATUS_READ
                || dmChat.isRead)
                && binding.tvDate.visibility == View.VISIBLE
                && dmChat.isLast
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Read wins over sent when both could apply. Any other status leaves the label empty.
            binding.tvRead.text = if (dmChat.status == Chat.CHAT_STATUS_READ || dmChat.isRead) {
                binding.root.context.getString(R.string.message_status_read )
            } else if (dmChat.status == Chat.CHAT_STATUS_SEND) {
                binding.root.context.getString(R.string.message_status_sent)
            } else {
                ""
            }

            binding.cvFailLay.visibility = if (dmChat.status == Chat.CHAT_STATUS_FAIL) View.VISIBLE else View.GONE

            binding.dividerLay.visibility = if(dmChat.isDateViewVisible) View.VISIBLE else View.GONE
            if(dmChat.isDateViewVisible) {
                // The pattern has no locale or time zone argument, so the device defaults apply.
                // Splitting its output on "-" gives year, month and day in that order.
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val diffDate = sdf.format(dmChat.time.time).split("-")
                val year = diffDate.firstOrNull()
                val month = diffDate[1]
                val day = diffDate.lastOrNull()
                binding.tvDividerDate.text = binding.root.context.getString(R.string.chat_room_date, year, month, day)
            }

            // Returning false reports the long click as not consumed.
            binding.root.setOnLongClickListener {
                listener.myChatLongClick(dmChat, binding.root)
                false
            }
        }
    }

    /**
     * Binds the other person's messages. The profile is fixed at creation and supplies the avatar
     * and the official badge.
     */
    class ChatViewHolder(val profile: Profile?, val binding: ItemChatBinding, val listener: ChatListener) : RecyclerView.ViewHolder(binding.root) {
        private val dyStart by lazy { dp2px(5f, binding.root.context) }
        private val dyEnd by lazy { dp2px(20f, binding.root.context) }

        fun extractHourAndMinute(input: String): String? {
            val regex = """\b(\d{2}:\d{2})\b""".toRegex()
            return regex.find(input)?.value
        }

        fun bind(dmChat: Chat) {
            val time = dmChat.time.toString()
            val hourAndMinute = extractHourAndMinute(time)
            var hour = hourAndMinute?.split(":")?.firstOrNull()?.toInt() ?: 0
            val minute = hourAndMinute?.split(":")?.lastOrNull()?.toInt() ?: 0

            val timeFormat = if(hour >= 12) {
                if (hour > 12) hour -= 12
                R.string.chat_room_message_pm
            } else {
                if (hour == 0) hour = 12
                R.string.chat_room_message_am
            }

            val urlPattern = "(https?:\\/\\/[^\\s]+|www\\.[^\\s]+)".toRegex()
            val hasLink = urlPattern.findAll(dmChat.msg).count() > 0
            val spannableString = SpannableString(dmChat.msg).apply {
                urlPattern.findAll(dmChat.msg).forEach { matchResult ->
                    val url = matchResult.value

                    val start = matchResult.range.first
                    val end = matchResult.range.last + 1

                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            listener.linkClick(url)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(binding.root.context, R.color.colorFontLink)
                            ds.isUnderlineText = true
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            binding.tvText.apply {
                text = spannableString
                if(hasLink) {
                    movementMethod = LinkMovementMethod.getInstance()
                } else {
                    movementMethod = null
                }
            }

            val backgroundDrawable = when (dmChat.viewType) {
                Chat.CHAT_VIEW_TYPE_BUNDLE_FIRST -> R.drawable.background_chat_first
                Chat.CHAT_VIEW_TYPE_BUNDLE_MIDDLE -> R.drawable.background_chat_middle
                Chat.CHAT_VIEW_TYPE_BUNDLE_LAST -> {
                    binding.tvDate.text = binding.root.context.getString(timeFormat, hour, if (minute < 10) "0$minute" else minute)
                    R.drawable.background_chat_last
                }
                else -> {
                    binding.tvDate.text = binding.root.context.getString(timeFormat, hour, if (minute < 10) "0$minute" else minute)
                    R.drawable.background_chat_default
                }
            }
            binding.chatLay.setBackgroundResource(backgroundDrawable)
            // The profile image is hidden on the first and middle messages of a group
            binding.ivProfile.visibility = if(dmChat.viewType == Chat.CHAT_VIEW_TYPE_BUNDLE_FIRST || dmChat.viewType == Chat.CHAT_VIEW_TYPE_BUNDLE_MIDDLE) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

            // The badge depends on the avatar visibility set just above, so these two statements
            // must stay in this order.
            binding.ivOfficial.visibility = if(binding.ivProfile.visibility == View.VISIBLE && profile?.isOfficial == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The image is loaded only for rows that show the avatar. noneFace() is passed as both
            // fallback arguments for a null or failed image.
            if(binding.ivProfile.visibility != View.INVISIBLE) {
                binding.ivProfile.loadImageCircle(profile?.image, noneFace(), noneFace())
            }

            // Unlike the user's own rows, the time here does not depend on message status.
            binding.tvDate.visibility = if (dmChat.viewType == Chat.CHAT_VIEW_TYPE_BUNDLE_LAST || dmChat.viewType == Chat.CHAT_VIEW_TYPE_DEFAULT) View.VISIBLE else View.GONE
            binding.tvDate.text = binding.root.context.getString(
                timeFormat,
                hour,
                if (minute < 10) "0$minute" else minute
            )

            binding.root.setOnLongClickListener {
                listener.chatLongClick(dmChat, binding.root)
                false
            }
            binding.dividerLay.visibility = if(dmChat.isDateViewVisible) View.VISIBLE else View.GONE
            if(dmChat.isDateViewVisible) {
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val diffDate = sdf.format(dmChat.time.time).split("-")
                val year = diffDate.firstOrNull()
                val month = diffDate[1]
                val day = diffDate.lastOrNull()
                binding.tvDividerDate.text = binding.root.context.getString(R.string.chat_room_date, year, month, day)
            }
        }
    }

    /**
     * CHAT_TYPE_ME gets the own-message layout. Every other type, including the 0 fallback from
     * getItemViewType, gets the other-side layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(viewType) {
        Chat.CHAT_TYPE_ME -> {
            ChatMeViewHolder(ItemChatMeBinding.inflate(LayoutInflater.from(parent.context), parent, false), myListener)
        }
        else -> {
            ChatViewHolder(userProfile, ItemChatBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        }
    }

    /**
     * Dispatches on the holder's class, since the two holder types share no bind method.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ChatMeViewHolder) {
            getItem(position)?.let { holder.bind(it) }
        } else if(holder is ChatViewHolder) {
            getItem(position)?.let { holder.bind(it) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item's own type field decides the layout; 0 is used if no item is returned.
        return getItem(position)?.type ?: 0
    }
}

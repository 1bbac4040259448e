/*
 * Binds one InviteFriendWinner into a list row, with a week label in tvWeek and the name followed
 * by the email in parentheses in tvName.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemInviteFriendResultBinding
import me.brilelia.blip.model.InviteFriendWinner

class InviteFriendResultViewHolder(private val binding: ItemInviteFriendResultBinding) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(item: InviteFriendWinner) {
        // Joins the month digits and the week digits, with a null date or part counted as 0, so
        // month 6 and week 2 give "62" and a null date gives "00".
        val key: String = (item.date?.month?: 0).toString() + (item.date?.week?: 0).toString()
        val month: String? = when(key){
            "61" -> itemView.context.getString(R.string.str_invite_friend_result_after_week_1)
            "62" -> itemView.context.getString(R.string.str_invite_friend_result_after_week_2)
            "63" -> itemView.context.getString(R.string.str_invite_friend_result_after_week_3)
            "64" -> itemView.context.getString(R.string.str_invite_friend_result_after_week_4)

            else -> {
                // Any other key builds the label from the parts above 0: month 7 and week 2 give
                // the month, then the week, each with its suffix; both 0 leave an empty label.
                var _date: String = ""
                if((item.date?.month?: 0)>0){
                    _date = (item.date?.month?: 0).toString()+"월 "
                }
                if((item.date?.week?: 0)>0){
                    _date = _date +(item.date?.week?: 0).toString()+"주차"
                }
                _date
            }
        }

        binding.tvWeek.text = month

        binding.tvName.text = item.name +" (" + item.email +")"
    }
}

package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemUnitBinding
import me.brilelia.blip.listener.UnitClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.loadImageCircleWidth
import me.brilelia.blip.util.setRegitArtistNames
import me.brilelia.blip.util.thumbCircle
import me.brilelia.blip.view.base.BaseApplication

class UnitViewHolder(
    private val binding: ItemUnitBinding,
    val listener: UnitClickListener
) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // A tap on the row and a tap on the check mark report the same unitItemClick.
        binding.clParent.setOnBlockShortClick {
            listener.unitItemClick(positionIdx)
        }
        binding.ivCheck.setOnBlockShortClick {
            listener.unitItemClick(positionIdx)
        }
        binding.tvBoard.setOnBlockShortClick {
            listener.unitBoardItemClick(positionIdx)
        }
    }

    var positionIdx = 0

    fun onBind(item: ArtistUnitsData, position: Int, unitId: Int) {
        positionIdx= position

        val unitArtist = item.unitArtist

        // 40dp converted to pixels for the current screen density, used as the image load width.
        val size = dp2px(40f, itemView.context)

        binding.clBonus.visibility = if(item.isFree) View.VISIBLE else View.GONE

        binding.ivProfile.loadImageCircleWidth(unitArtist.image, thumbCircle(), thumbCircle(), size.toInt())
        binding.vProfileCircle.setBackgroundResource(if(item.isFree) R.drawable.border_circle_regit_artist_free_choice_select
        else R.drawable.border_circle_regit_artist_choice_select)

        // unitId is the selected unit. A match shows the ring, gray background and board button,
        // and hides the check; other rows show the reverse.
        binding.vProfileCircle.visibility = if(unitId == item.unitId) View.VISIBLE else View.GONE

        binding.tvArtistName.setRegitArtistNames(binding.tvArtistNameOri, unitArtist.names, unitArtist.name, getLanguage())

        binding.clParent.setBackgroundColorId(if(unitId == item.unitId) R.color.colorGray32 else R.color.colorWhite)
        binding.ivCheck.isSelected = unitId == item.unitId
        binding.ivCheck.visibility = if(unitId == item.unitId) View.GONE else View.VISIBLE

        binding.tvBoard.visibility = if(unitId == item.unitId) View.VISIBLE else View.GONE

        val unreadModel = BaseApplication.unreadModel
        // Looks up this unit's unread entry; with no entry the count is 0 and the badge is hidden.
        val unitNotiCount = unreadModel.unitNotifications.firstOrNull { it.unitId == item.unitId }?.count ?: 0

        binding.clChatUnread.visibility = if(unitNotiCount > 0) View.VISIBLE else View.GONE
        // The badge text is capped: 150 shows "99+", 99 shows "99".
        binding.tvChatUnread.text = if(unitNotiCount > 99) "99+" else "$unitNotiCount"
    }

}

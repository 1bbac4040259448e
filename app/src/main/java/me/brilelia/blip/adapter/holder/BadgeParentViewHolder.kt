/*
 * Binds a badge cell inside a nested list and reports clicks with its own position, badge type and
 * parent position. onBind stores all three in fields that the single click handler from init
 * reads. A click therefore always reports the values from the latest bind.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemBadgeParentBinding
import me.brilelia.blip.listener.BadgeParentClickListener
import me.brilelia.blip.model.Badge
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.loadUrl
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.thumb150

class BadgeParentViewHolder (private val binding: ItemBadgeParentBinding, val listener: BadgeParentClickListener) :
    RecyclerView.ViewHolder(binding.root) {


    var positionIdx: Int = 0
    var badgeTypeId: Int = 0
    var parentPositionIdx: Int = 0

    init {
        itemView.setOnBlockClick {
            listener.badgeParentItemClick(positionIdx, badgeTypeId, parentPositionIdx)
        }
    }

    fun onBind(item: Badge, position: Int, badgeType: Int, parentPosition: Int) {
        positionIdx = position
        badgeTypeId = badgeType
        parentPositionIdx = parentPosition

        binding.ivMain.loadUrl(item.normalImgUrl, thumb150() , thumb150())

        // The title is built as HTML: the badge name is bold, followed by a line break. The item's
        // strings are inserted without escaping.
        var title: String = "<font color=#28211e><b>" + item.badgeName + "</b></font><br>"
        // Only badge type 3 adds a second line with the item name. Other types show just the badge
        // name.
        if(badgeType == 3){
            title += "<font color=#b4b0af>" + item.name + "</font>"
        }

        binding.tvTitle.setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY))

        // The count view is INVISIBLE rather than GONE, so it keeps its space. For example, a
        // count of 1 hides it and a count of 2 shows it. Its text is set either way.
        binding.tvCount.visibility = if(item.count <= 1) View.INVISIBLE else View.VISIBLE
        binding.tvCount.setText(getNumberComma(item.count.toLong()))
    }
}

/*
 * Supplies an offerwall list item that keeps the basic item's binding but inflates this app's own
 * basic item layout.
 */
package com.tnkfactory.offerrer.scene

import com.tnkfactory.ad.basic.TnkAdListBasicItem
import com.tnkfactory.offerrer.R
import com.xwray.groupie.GroupieViewHolder

open class NormalList : TnkAdListBasicItem() {
    override val layout: Int
        get() = R.layout.com_tnk_offerwall_adlist_item_basic

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        super.bind(viewHolder, position)

    }


}

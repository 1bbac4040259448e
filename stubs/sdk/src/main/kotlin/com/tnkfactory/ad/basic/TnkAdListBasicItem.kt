/* Stand-in for the TNK offerwall SDK (com.tnkfactory.ad), which the registry does not serve. TNK's ad server
   cannot be reached here: no offerwall ad is loaded, so the offerwall does not open and no point is earned. */
package com.tnkfactory.ad.basic

import com.xwray.groupie.GroupieViewHolder

/** A row of the offerwall's ad list; with no ads loaded there is nothing to bind into it. */
abstract class TnkAdListBasicItem {
    abstract val layout: Int

    open fun bind(viewHolder: GroupieViewHolder, position: Int) {}
}

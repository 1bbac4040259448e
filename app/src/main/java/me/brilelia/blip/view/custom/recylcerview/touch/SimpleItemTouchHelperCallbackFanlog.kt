package me.brilelia.blip.view.custom.recylcerview.touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.SelectImageFanlogViewHolder

/**
 * ItemTouchHelper callback for the fan log's selected images: images are only reordered, never
 * swiped away, and the adapter plays its pick-up and let-go effects on the dragged image.
 */
class SimpleItemTouchHelperCallbackFanlog(
    private val adapter: ItemTouchHelperAdapter,
    listener: OnStartDragListener
) : SimpleItemTouchHelperCallback(adapter, listener) {

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder is SelectImageFanlogViewHolder) {
            adapter.onItemSelected(viewHolder)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is SelectImageFanlogViewHolder) adapter.onItemClear(viewHolder)
        super.clearView(recyclerView, viewHolder)
    }
}

package me.brilelia.blip.view.custom.recylcerview.touch

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemTouchHelper callback for the collection media list. Drags start from a row's handle (not a
 * long press) and move along the list; a sideways swipe removes the row. The adapter applies each
 * move and removal, and the listener hears when a drag ends.
 */
open class SimpleItemTouchHelperCallback(
    private val adapter: ItemTouchHelperAdapter,
    private val listener: OnStartDragListener
) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = true

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val manager = recyclerView.layoutManager
        val horizontal = manager is LinearLayoutManager && manager !is GridLayoutManager &&
            manager.orientation == RecyclerView.HORIZONTAL
        val dragFlags = when {
            manager is GridLayoutManager -> ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            horizontal -> ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            else -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        val swipeFlags = when {
            !isItemViewSwipeEnabled -> 0
            horizontal -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
            else -> ItemTouchHelper.START or ItemTouchHelper.END
        }
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.bindingAdapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        listener.onEndDrag()
    }
}

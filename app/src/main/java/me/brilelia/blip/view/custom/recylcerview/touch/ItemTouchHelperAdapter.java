package me.brilelia.blip.view.custom.recylcerview.touch;

import me.brilelia.blip.adapter.holder.SelectImageFanlogViewHolder;

/**
 * An adapter whose rows can be dragged to a new place or swiped away, told so by an
 * ItemTouchHelper callback. Fan log image rows also hear when a drag picks them up and lets go.
 */
public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    void onItemSelected(SelectImageFanlogViewHolder viewHolder);

    void onItemClear(SelectImageFanlogViewHolder viewHolder);
}

package me.brilelia.blip.view.custom.recylcerview.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The screen that owns a reorderable list: a row's handle asks it to start a drag, the adapter
 * reports each move and removal, and the ItemTouchHelper callback reports when a drag ends.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    void onMoved(int fromPosition, int toPosition);

    void onDismiss(int position);

    void onEndDrag();
}

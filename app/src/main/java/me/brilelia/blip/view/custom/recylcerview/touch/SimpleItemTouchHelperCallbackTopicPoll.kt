package me.brilelia.blip.view.custom.recylcerview.touch

/**
 * ItemTouchHelper callback for the poll option list: options are dragged by their handle and
 * swiped away; the adapter keeps at least two options.
 */
class SimpleItemTouchHelperCallbackTopicPoll(
    adapter: ItemTouchHelperAdapter,
    listener: OnStartDragListener
) : SimpleItemTouchHelperCallback(adapter, listener)

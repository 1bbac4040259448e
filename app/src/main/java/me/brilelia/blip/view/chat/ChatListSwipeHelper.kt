/*
 * Handles left swipes on chat room rows. A swipe slides the row's swipeView by at most 20% of its
 * width, revealing a menu, and a tap inside that strip calls swipe with the row's ChatRoom.
 * onSwiped records the position and room of the finished swipe. handleTouchEvent, which the host
 * must call with touch events, matches ACTION_DOWN against both of them. Rooms whose userChats are
 * in a request state cannot be swiped, and dragging is never enabled.
 */
package me.brilelia.blip.view.chat

import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.dm.ChatRoomListAdapter
import me.brilelia.blip.model.Chat.UserChatCheckModel
import me.brilelia.blip.model.ChatRoom

class ChatListSwipeHelper(private val swipe: (ChatRoom) -> Unit) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
    /**
     * Stays NO_POSITION until a swipe finishes, so taps before that match no row.
     */
    private var currentSwipedPosition = RecyclerView.NO_POSITION

    /**
     * ChatRoom bound to the last row whose swipe completed, null until one does.
     */
    private var currentSwipedRoom: ChatRoom? = null

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    fun handleTouchEvent(
        event: MotionEvent,
        recyclerView: RecyclerView
    ) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x.toInt()
                val y = event.y.toInt()
                val child = recyclerView.findChildViewUnder(event.x, event.y)
                if (child != null) {
                    val viewHolder = recyclerView.getChildViewHolder(child)
                    if (viewHolder.adapterPosition == currentSwipedPosition) {
                        // The revealed menu occupies the right 20% of the swiped row
                        val menuWidthRatio = 0.2f
                        val chatViewWidth = child.width
                        // For a 1080 px row the strip is 216 px wide, from right - 216 to right.
                        val menuWidth = (chatViewWidth * menuWidthRatio).toInt()
                        val menuRight = child.right
                        val menuLeft = menuRight - menuWidth
                        val menuTop = child.top
                        val menuBottom = child.bottom
                        val menuRect = Rect(menuLeft, menuTop, menuRight, menuBottom)
                        if (menuRect.contains(x, y)) {
                            // Checking chatId as well keeps a tap from firing when a different
                            // room is now bound at the recorded position.
                            if (viewHolder is ChatRoomListAdapter.DmListViewHolder &&
                                viewHolder.binding.itemData?.chatId == currentSwipedRoom?.chatId
                            ) {
                                swipe.invoke(viewHolder.binding.itemData!!)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // The finger must travel 90% of the row width before onSwiped runs.
        return 0.9f
    }

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        // A fling counts as a swipe only at five times the default speed.
        return defaultValue * 5
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val isSwipeBlocked = when (viewHolder) {
            is ChatRoomListAdapter.DmListViewHolder -> {
                val chatRoom = viewHolder.binding.itemData
                // A null itemData or userChats leaves the row swipeable.
                chatRoom?.userChats?.any { it.state in arrayOf(UserChatCheckModel.STATUS_ROOM_REQUEST, UserChatCheckModel.STATUS_ROOM_REQUEST_AGREE) } ?: false
            }
            else -> false
        }
        return if (isSwipeBlocked) {
            makeMovementFlags(0, 0)
        } else {
            makeMovementFlags(0, ItemTouchHelper.LEFT)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val maxSwipeDistance = viewHolder.itemView.width * 0.2f
        // The row moves at 1/2.5 of the finger, clamped to the menu width: for a 1000 px row, dX
        // -900 gives -360, which is coerced to -200.
        var newTranslationX = dX / 2.5f
        newTranslationX = newTranslationX.coerceIn(-maxSwipeDistance, 0f)
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder is ChatRoomListAdapter.DmListViewHolder) {
            // Only swipeView is moved, and super is not called, so the default item translation is
            // never applied.
            viewHolder.binding.swipeView.x = newTranslationX
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        currentSwipedPosition = viewHolder.adapterPosition
        // Stays null when the holder is not a DmListViewHolder, so no later tap matches that row.
        currentSwipedRoom = (viewHolder as? ChatRoomListAdapter.DmListViewHolder)?.binding?.itemData
    }
}

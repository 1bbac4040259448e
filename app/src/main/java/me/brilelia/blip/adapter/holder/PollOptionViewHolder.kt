/*
 * Binds one poll option row: it shows the option's 1-based number and editable text, and reports
 * row taps, delete taps and every text change to the listener using the position saved by onBind.
 * The click handlers are set once in init and read positionIdx when the event fires, so a recycled
 * holder reports its current row. In modify mode the move and delete icons show, and touching down
 * on the move handle starts a drag. Only the row matching the focus index requests focus and the
 * keyboard.
 */
package me.brilelia.blip.adapter.holder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemPollOptionBinding
import me.brilelia.blip.listener.PollOptionClickListener
import me.brilelia.blip.model.TopicPollOption
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener

class PollOptionViewHolder(private val binding: ItemPollOptionBinding, val listener: PollOptionClickListener, private val onStartDragListener: OnStartDragListener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Written on each bind and read lazily by the init click handlers and the text watcher, so
     * events from a recycled view carry the row it was last bound to.
     */
    var positionIdx = 0
    /**
     * Only stored here; the move handle's touch listener uses the holderIsModify argument captured
     * at bind time.
     */
    var isModify = false

    init {
        itemView.setOnBlockShortClick {
            listener.pollOptionItemClick(positionIdx)
        }

        binding.vDelete.setOnBlockShortClick {
            listener.pollOptionDeleteItemClick(positionIdx)
        }
    }

    /**
     * Reports on every change with the whole current text, not just the changed range.
     */
    private val twEmailListener = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            listener.pollOptionAfterTextChangedItemClick(positionIdx, s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(editable: Editable) {}
    }


    @SuppressLint("ClickableViewAccessibility")
    fun onBind(item: TopicPollOption, position: Int, holderIsModify: Boolean, holderIsFocus: Boolean, holderIsFocusIndex: Int) {
        positionIdx = position
        isModify = holderIsModify

        // Both flags must match, e.g. holderIsFocus true and holderIsFocusIndex 2 focuses only the
        // row at position 2; other rows skip this block.
        if (holderIsFocus && position == holderIsFocusIndex) {
            // Posting defers the focus request until after this bind returns; the second
            // requestFocus repeats it 300 ms later on the main looper.
            binding.etOption.post {
                binding.etOption.isFocusableInTouchMode = true
                try {
                    binding.etOption.requestFocus()
                } catch (e: Exception) {}
                val imm = itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.etOption, 0)

                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        binding.etOption.requestFocus()
                    } catch (e: Exception) {}
                }, 300)
            }
        }

        // Position 0 shows "1".
        binding.tvNumber.text = "${position + 1}"

        binding.etOption.isSelected = holderIsModify
        binding.etOption.setText(item.option)
        // Removing before adding keeps one watcher on the field across rebinds; without it each
        // bind would add another copy and every edit would be reported several times.
        binding.etOption.removeTextChangedListener(twEmailListener)
        binding.etOption.addTextChangedListener(twEmailListener)

        binding.ivMove.isVisible = holderIsModify
        binding.ivDelete.isVisible = holderIsModify

        // The listener is replaced on each bind so it sees that bind's holderIsModify; returning
        // false leaves the touch unconsumed.
        binding.vMove.setOnTouchListener { view, motionEvent ->
            if (holderIsModify && motionEvent.action == MotionEvent.ACTION_DOWN) {
                onStartDragListener.onStartDrag(this)
            }
            false
        }
    }
}

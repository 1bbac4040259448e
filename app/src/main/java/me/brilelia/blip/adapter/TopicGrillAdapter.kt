/*
 * Displays a list of GrillData rows, each built by a GrillViewHolder that is handed the shared
 * click listener when it is created. Binding passes each row its item, its position and the total
 * list size. The holder's animation starts when its view is attached to the window and is cleared
 * when the view is detached. Both list and listener must be assigned before the adapter is
 * attached to a RecyclerView.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.GrillViewHolder
import me.brilelia.blip.databinding.ItemGrillBinding
import me.brilelia.blip.listener.ContentGrillClickListener
import me.brilelia.blip.model.GrillData

class TopicGrillAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_ITEM = 1
    }

    /**
     * Read by getItemCount and onBindViewHolder, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var list: ArrayList<GrillData>
    lateinit var listener: ContentGrillClickListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GrillViewHolder(
            ItemGrillBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GrillViewHolder -> {
                val data = list[position]
                // The holder gets the total row count along with its own position.
                holder.onBind(data, position, list.size)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Clearing on detach stops rows that have scrolled off screen from animating.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is GrillViewHolder -> {
                holder.clearAnimation()
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is GrillViewHolder -> {
                holder.startAnimation()
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is GrillViewHolder -> {
                holder.startAnimation()
            }
        }
    }

    /**
     * Every row reports the same view type, so all holders share one recycled pool.
     */
    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM
    }
}

/*
 * Shows a list of FanLogData posts with a possible single footer row after them. getItemViewType
 * picks a layout from each post's image count, onCreateViewHolder inflates the matching binding,
 * and onBindViewHolder picks the onBind call by holder class. getItemCount and getItemViewType
 * must agree on when the footer exists. The footer is a write row after a non-empty list, or an
 * empty-state row when there are no posts. Both listeners, holderProfile and the list must be set
 * before the RecyclerView first lays out.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.FanLogBottomListviewViewHolder
import me.brilelia.blip.adapter.holder.FanLogBottomWriteViewHolder
import me.brilelia.blip.adapter.holder.FanLogListImage1ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListImage2ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListImage3ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListImage4ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListTextViewHolder
import me.brilelia.blip.databinding.ItemFanlogBottomListviewBinding
import me.brilelia.blip.databinding.ItemFanlogBottomWriteBinding
import me.brilelia.blip.databinding.ItemFanlogListImage1Binding
import me.brilelia.blip.databinding.ItemFanlogListImage2Binding
import me.brilelia.blip.databinding.ItemFanlogListImage3Binding
import me.brilelia.blip.databinding.ItemFanlogListImage4Binding
import me.brilelia.blip.databinding.ItemFanlogListTextBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile

class FanLogListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var fanLogClickListener: FanLogClickListener
    lateinit var fanLogRecommendClickListener: FanLogRecommendClickListener

    lateinit var holderProfile: Profile
    lateinit var holderFanlogListViewList: ArrayList<FanLogData>
    /**
     * Together with holderWhere, decides whether a non-empty list gets the trailing write row; it
     * is also passed to the empty-state row.
     */
    var holderIsSelf = true
    /**
     * Passed to every post row and to the empty-state row; the value "scheduleFanLogKeep"
     * suppresses the write footer.
     */
    var holderWhere: String = "fanLog"
    /**
     * Forwarded to each post holder's onBind; it is not used for counting or for choosing types.
     */
    var isMyFanLog: Boolean = false


    companion object {
        const val TYPE_FANLOG_LIST_TEXT = 0x01
        const val TYPE_FANLOG_LIST_IMAGE_1 = 0x02
        const val TYPE_FANLOG_LIST_IMAGE_2 = 0x03
        const val TYPE_FANLOG_LIST_IMAGE_3 = 0x04
        const val TYPE_FANLOG_LIST_IMAGE_4 = 0x05
        /**
         * Footer shown after the posts when the list is non-empty and the footer is allowed.
         */
        const val TYPE_FANLOG_WRITE = 0x06
        /**
         * Sole row when the list is empty; it has no branch of its own in onCreateViewHolder.
         */
        const val TYPE_FANLOG_EMPTY = 0x07
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType without a branch, including TYPE_FANLOG_EMPTY, falls to the else branch and
        // gets the bottom list-view holder.
        return when (viewType) {
            TYPE_FANLOG_LIST_TEXT -> {
                FanLogListTextViewHolder(
                    ItemFanlogListTextBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), fanLogClickListener,
                    fanLogRecommendClickListener
                )
            }
            TYPE_FANLOG_LIST_IMAGE_1 -> {
                FanLogListImage1ViewHolder(
                    ItemFanlogListImage1Binding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), fanLogClickListener,
                    fanLogRecommendClickListener
                )
            }
            TYPE_FANLOG_LIST_IMAGE_2 -> {
                FanLogListImage2ViewHolder(
                    ItemFanlogListImage2Binding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), fanLogClickListener,
                    fanLogRecommendClickListener
                )
            }

            TYPE_FANLOG_LIST_IMAGE_3 -> {
                FanLogListImage3ViewHolder(
                    ItemFanlogListImage3Binding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), fanLogClickListener,
                    fanLogRecommendClickListener
                )
            }

            TYPE_FANLOG_LIST_IMAGE_4 -> {
                FanLogListImage4ViewHolder(
                    ItemFanlogListImage4Binding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), fanLogClickListener,
                    fanLogRecommendClickListener
                )
            }

            TYPE_FANLOG_WRITE -> {
                // Unlike post rows, footer holders receive only fanLogClickListener, not the
                // recommend listener.
                FanLogBottomWriteViewHolder(
                    ItemFanlogBottomWriteBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), fanLogClickListener
                )
            }
            else -> {
                FanLogBottomListviewViewHolder(
                    ItemFanlogBottomListviewBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), fanLogClickListener
                )
            }
        }
    }

    /**
     * Post holders index the list with position; this stays in range because getItemViewType gives
     * post types only to positions below the list size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FanLogListTextViewHolder) {
            // All five post holder types are bound with the same four arguments; only the inflated
            // layout differs.
            holder.onBind(
                    holderFanlogListViewList[position],
                    holderWhere,
                    holderProfile,
                    isMyFanLog
            )
        } else if (holder is FanLogListImage1ViewHolder) {
            holder.onBind(
                    holderFanlogListViewList[position],
                    holderWhere,
                    holderProfile,
                    isMyFanLog
            )
        } else if (holder is FanLogListImage2ViewHolder) {
            holder.onBind(
                    holderFanlogListViewList[position],
                    holderWhere,
                    holderProfile,
                    isMyFanLog
            )
        } else if (holder is FanLogListImage3ViewHolder) {
            holder.onBind(
                    holderFanlogListViewList[position],
                    holderWhere,
                    holderProfile,
                    isMyFanLog
            )
        } else if (holder is FanLogListImage4ViewHolder) {
            holder.onBind(
                    holderFanlogListViewList[position],
                    holderWhere,
                    holderProfile,
                    isMyFanLog
            )
        } else if (holder is FanLogBottomWriteViewHolder) {
            // The write footer takes no data.
            holder.onBind()
        } else if (holder is FanLogBottomListviewViewHolder) {
            // The second parameter keeps its default value
            holder.onBind(holderIsSelf, where = holderWhere)
        }
    }

    /**
     * Worked example: 5 posts with holderIsSelf true and holderWhere "fanLog" gives 6 rows; the
     * same list with "scheduleFanLogKeep" gives 5; an empty list always gives 1 row, whatever the
     * flags.
     */
    override fun getItemCount(): Int {
        val footerRowCount = 1
        return if (holderFanlogListViewList.size != 0) {
            if (holderIsSelf && holderWhere != "scheduleFanLogKeep") holderFanlogListViewList.size + footerRowCount else holderFanlogListViewList.size
        } else {
            footerRowCount
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions inside the list are posts; anything past the list is the single footer.
        return if (position < holderFanlogListViewList.size) {
            // A null images list counts as 0 images and therefore uses the text layout.
            val size = holderFanlogListViewList[position].images?.size ?: 0
            return when {
                size == 0 -> {
                    TYPE_FANLOG_LIST_TEXT
                }
                size == 1 -> {
                    TYPE_FANLOG_LIST_IMAGE_1
                }
                size == 2 -> {
                    TYPE_FANLOG_LIST_IMAGE_2
                }
                size == 3 -> {
                    TYPE_FANLOG_LIST_IMAGE_3
                }
                // Four or more images all share the four-image layout; for example, 7 images gives
                // TYPE_FANLOG_LIST_IMAGE_4.
                size >= 4 -> {
                    TYPE_FANLOG_LIST_IMAGE_4
                }
                else -> {
                    TYPE_FANLOG_LIST_TEXT
                }
            }
        } else if (holderFanlogListViewList.size == 0) {
            // This is reached only at position 0 of an empty list, the single row getItemCount
            // reports.
            return TYPE_FANLOG_EMPTY
        } else {
            // This is reached only when getItemCount added the footer, meaning position equals the
            // list size.
            TYPE_FANLOG_WRITE
        }
    }
}

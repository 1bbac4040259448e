/*
 * Shows a list of GrillComment items as chat-style rows, with an optional extra row after the last
 * comment. Rows whose author userId matches holderProfile go on the right, the rest go on the
 * left, and each side has plain, image and original-message variants. getItemCount decides whether
 * the extra row exists. getItemViewType maps a position to a type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder works out grouping flags by comparing each comment with
 * its neighbours. Callers must assign holderProfile, holderGrillCommentList and
 * grillCommentDetailClickListener before the RecyclerView first queries the adapter, or the
 * lateinit access throws.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.adapter.holder.GrillCommentLastViewHolder
import me.brilelia.blip.adapter.holder.GrillCommentLeftImageViewHolder
import me.brilelia.blip.adapter.holder.GrillCommentLeftOriginalViewHolder
import me.brilelia.blip.adapter.holder.GrillCommentLeftViewHolder
import me.brilelia.blip.adapter.holder.GrillCommentRightImageViewHolder
import me.brilelia.blip.adapter.holder.GrillCommentRightOriginalViewHolder
import me.brilelia.blip.adapter.holder.GrillCommentRightViewHolder
import me.brilelia.blip.listener.GrillCommentDetailClickListener
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.Profile

/**
 * The shared state is held in public mutable fields set from outside. After a caller changes the
 * list or the counters, the RecyclerView must be notified through the usual notify calls so the
 * count and view types are read again.
 */
class GrillCommentDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only userId is read here: a comment whose author userId equals it gets a right-side view
     * type.
     */
    lateinit var holderProfile: Profile
    /**
     * Read together with callCountValue and holderUpperCommentEnd in getItemCount to decide
     * whether the extra row is shown.
     */
    var holderUpperApiCallCount: Int = 0
    var holderUpperCommentEnd: Boolean = false
    /**
     * Passed only to the three left-side holders' onBind; the right-side holders never receive it.
     */
    var holderIsThreadJoin: Boolean = true
    /**
     * Indexed directly by adapter position. Neighbour flags compare position - 1 and position + 1,
     * so the list order decides which comments are grouped.
     */
    lateinit var holderGrillCommentList: ArrayList<GrillComment>
    /**
     * Threshold for holderUpperApiCallCount; the extra row needs the count to be at least this
     * value (default 25).
     */
    var callCountValue: Int = 25
    /**
     * Passed to every holder except GrillCommentLastViewHolder, so it must be set before any
     * comment row is created.
     */
    lateinit var grillCommentDetailClickListener: GrillCommentDetailClickListener

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object{
        const val TYPE_GRILL_LEFT = 1
        const val TYPE_GRILL_LEFT_IMAGE =  2
        const val TYPE_GRILL_LEFT_ORIGINAL =  3
        const val TYPE_GRILL_RIGHT = 4
        const val TYPE_GRILL_RIGHT_IMAGE = 5
        const val TYPE_GRILL_RIGHT_ORIGINAL = 6
        const val TYPE_GRILL_LAST = 7
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            TYPE_GRILL_LEFT ->{
                // Left and left-original rows share item_grill_left, and right and right-original
                // share item_grill_right; only the holder class differs.
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_grill_left,parent,false)
                GrillCommentLeftViewHolder(view, grillCommentDetailClickListener)
            }
            TYPE_GRILL_LEFT_IMAGE ->{
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_grill_left_image,parent,false)
                GrillCommentLeftImageViewHolder(view, grillCommentDetailClickListener)
            }
            TYPE_GRILL_LEFT_ORIGINAL ->{
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_grill_left,parent,false)
                GrillCommentLeftOriginalViewHolder(view, grillCommentDetailClickListener)
            }
            TYPE_GRILL_RIGHT ->{
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_grill_right,parent,false)
                GrillCommentRightViewHolder(view, grillCommentDetailClickListener)
            }
            TYPE_GRILL_RIGHT_IMAGE->{
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_grill_right_image,parent,false)
                GrillCommentRightImageViewHolder(view, grillCommentDetailClickListener)
            }
            TYPE_GRILL_RIGHT_ORIGINAL ->{
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_grill_right,parent,false)
                GrillCommentRightOriginalViewHolder(view, grillCommentDetailClickListener)
            }
            else -> { // TYPE_GRILL_LAST
                // This holder takes no listener and later binds with no data.
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_grill_last,parent,false)
                GrillCommentLastViewHolder(view)
            }
        }
    }

    /**
     * Dispatch is on the holder's class, not on the view type. All six comment branches repeat the
     * same neighbour computation, so a change to the grouping rules has to be made in every
     * branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is GrillCommentLeftViewHolder ->{
                // step1) 현재 리스트 아이템 정보
                // step2) 바로 다음 리스트 아이템 정보, 가장 최신 댓글이라면 null
                // step3) 현재, 다음 아이템이 한 타임유닛 내에 포함되는지, 같은 시간 단위인지
                val currentItem: GrillComment = holderGrillCommentList[position]
                // Nullable, and == on two nulls is true. Two comments by the same author that both
                // lack a time unit therefore count as being in the same unit.
                val currentItemTimeUnit: String? = currentItem.regTimeUnit
                // The last comment has no next item, which forces isThreadInInterval and
                // isThreadSameDay to false.
                val nextItem: GrillComment? = if(position + 1 < holderGrillCommentList.size){
                    holderGrillCommentList[position + 1]
                }else{
                    null
                }

                var isThreadInInterval = false
                // This looks only at the following comment. Example: the current comment has
                // regTimeDay "A" and the next one "A" gives true; for the last comment it is
                // always false.
                val isThreadSameDay = nextItem != null && currentItem.regTimeDay == nextItem.regTimeDay
                if(nextItem != null){
                    // A missing author becomes "", so two authorless comments are treated as being
                    // from the same user.
                    val currentUserId = currentItem.author?.userId ?: ""
                    val nextUserId = nextItem.author?.userId ?: ""
                    if(currentUserId == nextUserId){
                        // Stays false when the authors differ. Example: same user, units "u1" and
                        // "u1" give true; same user, "u1" and "u2" give false.
                        isThreadInInterval = currentItemTimeUnit == nextItem.regTimeUnit
                    }
                }else{
                    isThreadInInterval = false
                }

                // step4) 현재, 이전 아이템이 한 타임유닛 내에 포함되는지, 같은 시간 단위인지
                var isThreadSame: Boolean
                // Position 0 has no previous item, so its isThreadSame is false.
                val prevItem: GrillComment? = if(position > 0){
                    holderGrillCommentList[position - 1]
                }else{
                    null
                }
                if(prevItem != null){
                    val currentUserId = currentItem.author?.userId ?: ""
                    val prevUserId = prevItem.author?.userId ?: ""
                    // Mirrors step 3 for the preceding comment: it is true only when the author
                    // matches and regTimeUnit is equal.
                    isThreadSame = if(currentUserId == prevUserId){
                        currentItemTimeUnit == prevItem.regTimeUnit
                    }else{
                        false
                    }
                }else{
                    isThreadSame = false
                }

                // Argument order: flag against the next item, flag against the previous item,
                // same-day flag, then the join setting, which only left-side holders accept.
                holder.onBind(currentItem, position, isThreadInInterval,isThreadSame,isThreadSameDay,holderIsThreadJoin)
            }
            is GrillCommentLeftImageViewHolder ->{
                // step1) 현재 리스트 아이템 정보
                // step2) 바로 다음 리스트 아이템 정보, 가장 최신 댓글이라면 null
                // step3) 현재, 다음 아이템이 한 타임유닛 내에 포함되는지, 같은 시간 단위인지
                val currentItem: GrillComment = holderGrillCommentList[position]
                val currentItemTimeUnit: String? = currentItem.regTimeUnit
                val nextItem: GrillComment? = if(position + 1 < holderGrillCommentList.size){
                    holderGrillCommentList[position + 1]
                }else{
                    null
                }

                var isThreadInInterval = false
                // Same-day flag for image rows, again based only on the next comment.
                val isThreadSameDay = nextItem != null && currentItem.regTimeDay == nextItem.regTimeDay
                if(nextItem != null){
                    val currentUserId = currentItem.author?.userId ?: ""
                    val nextUserId = nextItem.author?.userId ?: ""
                    if(currentUserId == nextUserId){
                        isThreadInInterval = currentItemTimeUnit == nextItem.regTimeUnit
                    }
                }else{
                    isThreadInInterval = false
                }

                // step4) 현재, 이전 아이템이 한 타임유닛 내에 포함되는지, 같은 시간 단위인지
                var isThreadSame: Boolean
                val prevItem: GrillComment? = if(position > 0){
                    holderGrillCommentList[position - 1]
                }else{
                    null
                }
                if(prevItem != null){
                    val currentUserId = currentItem.author?.userId ?: ""
                    val prevUserId = prevItem.author?.userId ?: ""
                    isThreadSame = if(currentUserId == prevUserId){
                        currentItemTimeUnit == prevItem.regTimeUnit
                    }else{
                        false
                    }
                }else{
                    isThreadSame = false
                }
                // Image rows on the left also receive holderIsThreadJoin.
                holder.onBind(currentItem, position, isThreadInInterval,isThreadSame,isThreadSameDay,holderIsThreadJoin)
            }
            is GrillCommentLeftOriginalViewHolder ->{
                // step1) 현재 리스트 아이템 정보
                // step2) 바로 다음 리스트 아이템 정보, 가장 최신 댓글이라면 null
                // step3) 현재, 다음 아이템이 한 타임유닛 내에 포함되는지, 같은 시간 단위인지
                val currentItem: GrillComment = holderGrillCommentList[position]
                val currentItemTimeUnit: String? = currentItem.regTimeUnit
                val nextItem: GrillComment? = if(position + 1 < holderGrillCommentList.size){
                    holderGrillCommentList[position + 1]
                }else{
                    null
                }

                var isThreadInInterval = false
                val isThreadSameDay = nextItem != null && currentItem.regTimeDay == nextItem.regTimeDay
                if(nextItem != null){
                    val currentUserId = currentItem.author?.userId ?: ""
                    val nextUserId = nextItem.author?.userId ?: ""
                    if(currentUserId == nextUserId){
                        isThreadInInterval = currentItemTimeUnit == nextItem.regTimeUnit
                    }
                }else{
                    isThreadInInterval = false
                }

                // step4) 현재, 이전 아이템이 한 타임유닛 내에 포함되는지, 같은 시간 단위인지
                var isThreadSame: Boolean
                val prevItem: GrillComment? = if(position > 0){
                    holderGrillCommentList[position - 1]
                }else{
                    null
                }
                if(prevItem != null){
                    val currentUserId = currentItem.author?.userId ?: ""
                    val prevUserId = prevItem.author?.userId ?: ""
                    isThreadSame = if(currentUserId == prevUserId){
                        currentItemTimeUnit == prevItem.regTimeUnit
                    }else{
                        false
                    }
                }else{
                    isThreadSame = false
                }
                // Same argument order as the plain left branch.
                holder.onBind(currentItem, position, isThreadInInterval,isThreadSame,isThreadSameDay,holderIsThreadJoin)
            }
            is GrillCommentRightViewHolder ->{
                // step1) 현재 리스트 아이템 정보
                // step2) 바로 다음 리스트 아이템 정보, 가장 최신 댓글이라면 null
                // step3) 현재, 다음 아이템이 한 타임유닛 내에 포함되는지, 같은 시간 단위인지
                val currentItem: GrillComment = holderGrillCommentList[position]
                val currentItemTimeUnit: String? = currentItem.regTimeUnit
                val nextItem: GrillComment? = if(position + 1 < holderGrillCommentList.size){
                    holderGrillCommentList[position + 1]
                }else{
                    null
                }

                var isThreadInInterval = false
                val isThreadSameDay = nextItem != null && currentItem.regTimeDay == nextItem.regTimeDay
                if(nextItem != null){
                    val currentUserId = currentItem.author?.userId ?: ""
                    val nextUserId = nextItem.author?.userId ?: ""
                    if(currentUserId == nextUserId){
                        isThreadInInterval = currentItemTimeUnit == nextItem.regTimeUnit
                    }
                }else{
                    isThreadInInterval = false
                }

                // step4) 현재, 이전 아이템이 한 타임유닛 내에 포함되는지, 같은 시간 단위인지
                var isThreadSame: Boolean
                val prevItem: GrillComment? = if(position > 0){
                    holderGrillCommentList[position - 1]
                }else{
                    null
                }
                if(prevItem != null){
                    val currentUserId = currentItem.author?.userId ?: ""
                    val prevUserId = prevItem.author?.userId ?: ""
                    isThreadSame = if(currentUserId == prevUserId){
                        currentItemTimeUnit == prevItem.regTimeUnit
                    }else{
                        false
                    }
                }else{
                    isThreadSame = false
                }
                // Five arguments; the right-side onBind has no join parameter.
                holder.onBind(currentItem, position, isThreadInInterval,isThreadSame,isThreadSameDay)
            }
            is GrillCommentRightOriginalViewHolder ->{
                // step1) 현재 리스트 아이템 정보
                // step2) 바로 다음 리스트 아이템 정보, 가장 최신 댓글이라면 null
                // step3) 현재, 다음 아이템이 한 타임유닛 내에 포함되는지, 같은 시간 단위인지
                val currentItem: GrillComment = holderGrillCommentList[position]
                val currentItemTimeUnit: String? = currentItem.regTimeUnit
                val nextItem: GrillComment? = if(position + 1 < holderGrillCommentList.size){
                    holderGrillCommentList[position + 1]
                }else{
                    null
                }

                var isThreadInInterval = false
                val isThreadSameDay = nextItem != null && currentItem.regTimeDay == nextItem.regTimeDay
                if(nextItem != null){
                    val currentUserId = currentItem.author?.userId ?: ""
                    val nextUserId = nextItem.author?.userId ?: ""
                    if(currentUserId == nextUserId){
                        isThreadInInterval = currentItemTimeUnit == nextItem.regTimeUnit
                    }
                }else{
                    isThreadInInterval = false
                }

                // step4) 현재, 이전 아이템이 한 타임유닛 내에 포함되는지, 같은 시간 단위인지
                var isThreadSame: Boolean
                val prevItem: GrillComment? = if(position > 0){
                    holderGrillCommentList[position - 1]
                }else{
                    null
                }
                if(prevItem != null){
                    val currentUserId = currentItem.author?.userId ?: ""
                    val prevUserId = prevItem.author?.userId ?: ""
                    isThreadSame = if(currentUserId == prevUserId){
                        currentItemTimeUnit == prevItem.regTimeUnit
                    }else{
                        false
                    }
                }else{
                    isThreadSame = false
                }
                holder.onBind(currentItem, position, isThreadInInterval,isThreadSame,isThreadSameDay)
            }
            is GrillCommentRightImageViewHolder ->{
                // step1) 현재 리스트 아이템 정보
                // step2) 바로 다음 리스트 아이템 정보, 가장 최신 댓글이라면 null
                // step3) 현재, 다음 아이템이 한 타임유닛 내에 포함되는지, 같은 시간 단위인지
                val currentItem: GrillComment = holderGrillCommentList[position]
                val currentItemTimeUnit: String? = currentItem.regTimeUnit
                val nextItem: GrillComment? = if(position + 1 < holderGrillCommentList.size){
                    holderGrillCommentList[position + 1]
                }else{
                    null
                }

                var isThreadInInterval = false
                val isThreadSameDay = nextItem != null && currentItem.regTimeDay == nextItem.regTimeDay
                if(nextItem != null){
                    val currentUserId = currentItem.author?.userId ?: ""
                    val nextUserId = nextItem.author?.userId ?: ""
                    if(currentUserId == nextUserId){
                        isThreadInInterval = currentItemTimeUnit == nextItem.regTimeUnit
                    }
                }else{
                    isThreadInInterval = false
                }

                // step4) 현재, 이전 아이템이 한 타임유닛 내에 포함되는지, 같은 시간 단위인지
                var isThreadSame: Boolean
                val prevItem: GrillComment? = if(position > 0){
                    holderGrillCommentList[position - 1]
                }else{
                    null
                }
                if(prevItem != null){
                    val currentUserId = currentItem.author?.userId ?: ""
                    val prevUserId = prevItem.author?.userId ?: ""
                    isThreadSame = if(currentUserId == prevUserId){
                        currentItemTimeUnit == prevItem.regTimeUnit
                    }else{
                        false
                    }
                }else{
                    isThreadSame = false
                }
                // Same five-argument call as the other right-side branches.
                holder.onBind(currentItem, position, isThreadInInterval,isThreadSame,isThreadSameDay)
            }
            is GrillCommentLastViewHolder ->{
                // The trailing row reads nothing from the list, so it is safe at position ==
                // holderGrillCommentList.size.
                holder.onBind()
            }
        }
    }

    /**
     * The order of checks decides the layout. An item flagged both isImage and isOriginalMessage
     * gets the image type, because isImage is tested first.
     */
    override fun getItemViewType(position: Int): Int {
        // This position exists only when getItemCount added one to the list size. Otherwise the
        // largest position is size - 1 and this branch is not taken.
        return if(position == holderGrillCommentList.size){
            TYPE_GRILL_LAST
        }else{
            val currentItem: GrillComment = holderGrillCommentList[position]
            // A missing author compares as "" against holderProfile.userId.
            val currentItemUserId: String = currentItem.author?.userId ?: ""
            // A match means the comment belongs to holderProfile and uses the right-side types;
            // any other author uses the left-side types.
            if(holderProfile.userId == currentItemUserId){ // Right
                if (currentItem.isImage){
                    TYPE_GRILL_RIGHT_IMAGE
                }else if(holderGrillCommentList[position].isOriginalMessage){
                    TYPE_GRILL_RIGHT_ORIGINAL
                }else{
                    TYPE_GRILL_RIGHT
                }
            }else{ // Left
                if (currentItem.isImage){
                    TYPE_GRILL_LEFT_IMAGE
                }else if(holderGrillCommentList[position].isOriginalMessage){
                    TYPE_GRILL_LEFT_ORIGINAL
                }else{
                    TYPE_GRILL_LEFT
                }
            }
        }

    }

    /**
     * Returns the list size, plus one when the extra trailing row should appear.
     */
    override fun getItemCount(): Int {
        // An empty list always yields 0, so no trailing row is shown, whatever the counters say.
        return if(holderGrillCommentList.size == 0){
            holderGrillCommentList.size
        }else{
            // The extra row needs both holderUpperApiCallCount >= callCountValue and
            // holderUpperCommentEnd. Example with 40 comments and callCountValue 25: count 25 and
            // end true gives 41; count 24 gives 40; count 30 with end false gives 40.
            if(holderUpperApiCallCount < callCountValue || !holderUpperCommentEnd){
                holderGrillCommentList.size
            }else{
                holderGrillCommentList.size + 1
            }
        }
    }
}

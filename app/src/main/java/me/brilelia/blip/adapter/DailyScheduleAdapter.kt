/*
 * Feeds a RecyclerView a fixed three-row list: a day row, then either a schedule row or an
 * empty-state row chosen by the shared DailySchedule's isApiCall flag, then a cheering banner.
 * getItemViewType maps each position to a type constant, onCreateViewHolder inflates the matching
 * binding and hands in listeners and the isHasNotSchedule flag, and onBindViewHolder passes each
 * holder holderDailySchedule, its position, isWhite or cheeringInfo. Because Kotlin throws on
 * reading an unset lateinit, holderDailySchedule and the listeners must be assigned before the
 * list is laid out. A nested holder loads a remote top image with Glide and carries a helper that
 * blurs the lower half of a bitmap with RenderScript.
 */
package me.brilelia.blip.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.ranges.coerceIn
import me.brilelia.blip.R
import me.brilelia.blip.adapter.holder.CheeringBannerViewHolder
import me.brilelia.blip.adapter.holder.DailyScheduleHeaderViewHolder
import me.brilelia.blip.adapter.holder.DailyScheduleTitleViewHolder
import me.brilelia.blip.adapter.holder.DailyScheduleViewHolder
import me.brilelia.blip.adapter.holder.TodayMainEmptyHolder
import me.brilelia.blip.databinding.ItemCheeringSmallBannerBinding
import me.brilelia.blip.databinding.ItemDailyScheduleBinding
import me.brilelia.blip.databinding.ItemDailyScheduleHeaderBinding
import me.brilelia.blip.databinding.ItemDailyScheduleTitleBinding
import me.brilelia.blip.databinding.ItemDailyTopImageBinding
import me.brilelia.blip.databinding.ItemTodayMainEmptyBinding
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.DailyScheduleTitleClickListener
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.model.DailySchedule
import me.brilelia.blip.model.DailyTopImageInfo
import me.brilelia.blip.model.playbook.CheeringInfo
import me.brilelia.blip.util.thumb150

class DailyScheduleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when the day row is bound, so a change shows after that row is rebound.
     */
    var isWhite = false
    /**
     * Passed into holders when they are created, not on bind, so changing it later reaches only
     * holders created afterwards.
     */
    var isHasNotSchedule = false
    lateinit var dailyScheduleTitleClickListener: DailyScheduleTitleClickListener
    lateinit var todayMainScheduleClickListener: TodayMainScheduleClickListener
    /**
     * The day row and the schedule row both receive this same object, each with its own position.
     */
    lateinit var holderDailySchedule: DailySchedule

    /**
     * Any type not matched here falls to the empty-state holder, which is how TYPE_EMPTY rows are
     * built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when(viewType) {
            TYPE_TITLE -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val itemDailyScheduleHeaderBinding = ItemDailyScheduleHeaderBinding.inflate(layoutInflater, parent, false)
                holder = DailyScheduleHeaderViewHolder(itemDailyScheduleHeaderBinding)
            }

            TYPE_DAY -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val itemDailyScheduleTitleBinding = ItemDailyScheduleTitleBinding.inflate(layoutInflater, parent, false)
                holder = DailyScheduleTitleViewHolder(itemDailyScheduleTitleBinding, dailyScheduleTitleClickListener, isHasNotSchedule)
            }

            TYPE_SCHEDULE -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val itemDailyScheduleBinding = ItemDailyScheduleBinding.inflate(layoutInflater, parent, false)
                holder = DailyScheduleViewHolder(itemDailyScheduleBinding, todayMainScheduleClickListener, isHasNotSchedule)
            }

            TYPE_CHEERING -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val itemDailyScheduleBinding = ItemCheeringSmallBannerBinding.inflate(layoutInflater, parent, false)
                // Reads the lateinit cheeringBannerListener, so it must be set before the banner
                // row at position 2 is created.
                holder = CheeringBannerViewHolder(itemDailyScheduleBinding, cheeringBannerListener)
            }

            else -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val itemTodayMainEmptyBinding = ItemTodayMainEmptyBinding.inflate(layoutInflater, parent, false)
                holder = TodayMainEmptyHolder(itemTodayMainEmptyBinding)
            }
        }
        return holder
    }

    /**
     * Dispatches on the holder's class rather than on position; only the day and schedule holders
     * receive the position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is DailyScheduleHeaderViewHolder) {
            holder.onBind()
        } else if(holder is DailyScheduleTitleViewHolder) {
            holder.onBind(holderDailySchedule, position, isWhite)
        } else if(holder is DailyScheduleViewHolder) {
            holder.onBind(holderDailySchedule, position)
        } else if(holder is TodayMainEmptyHolder) {
            holder.onBind()
        } else if(holder is CheeringBannerViewHolder){
            // cheeringInfo may still be null here and is passed on unchanged.
            holder.bind(cheeringInfo)
        }
    }

    /**
     * Example: at position 1 with isApiCall false this returns TYPE_EMPTY (4), which reaches the
     * else branch of onCreateViewHolder and builds a TodayMainEmptyHolder; every position from 2
     * up is the banner.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position == 0) {
            TYPE_DAY
        } else if(position == 1) {
            if(holderDailySchedule.isApiCall) {
                TYPE_SCHEDULE
            } else {
                TYPE_EMPTY
            }
        } else {
            TYPE_CHEERING
        }
    }

    /**
     * The count does not depend on the data, so the banner row is always present even when there
     * is no schedule.
     */
    override fun getItemCount(): Int = 3 // 0 = 다이어리 위에 보이는 날짜, 1 = empty, schedule , 2 = 응원 배너

    lateinit var cheeringBannerListener: CheeringBannerListener
    var cheeringInfo: CheeringInfo? = null

    class DailyTopImageViewHolder(private val binding: ItemDailyTopImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept so the next bind can clear the previous request first, so a bitmap arriving late
         * from an earlier item cannot replace the current one.
         */
        private var imageTarget: CustomTarget<Bitmap?>? = null

        /**
         * Copies the whole original into a new ARGB_8888 bitmap, crops the bottom half, blurs that
         * crop, and draws it back over the lower half. Example: a 400-pixel-high image crops rows
         * 200 to 399 and draws the blurred strip at y = 200; a radius of 40 is clamped to 25.
         */
        fun blurBottomHalfWithRenderScript(context: Context, original: Bitmap, radius: Float = 20f): Bitmap {
            val width = original.width
            val height = original.height

            // 결과 비트맵 생성
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)

            // 전체 복사
            canvas.drawBitmap(original, 0f, 0f, null)

            // 하단 반만 추출
            val bottomHeight = height / 2
            val bottomBitmap = Bitmap.createBitmap(original, 0, bottomHeight, width, bottomHeight)

            // RenderScript 블러 적용
            val rs = RenderScript.create(context)
            val input = Allocation.createFromBitmap(rs, bottomBitmap)
            val output = Allocation.createTyped(rs, input.type)

            // U8_4 is four 8-bit channels per pixel, matching the ARGB_8888 crop that the input
            // allocation is built from.
            val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            blur.setRadius(radius.coerceIn(0f, 25f))
            blur.setInput(input)
            blur.forEach(output)

            // Writes the blurred pixels back into the cropped bitmap, which is then drawn onto the
            // result.
            output.copyTo(bottomBitmap)
            // A RenderScript context is created and destroyed on every call, so nothing is held
            // between calls.
            rs.destroy()

            // 블러된 하단 부분을 결과 비트맵에 다시 그림
            canvas.drawBitmap(bottomBitmap, 0f, height / 2f, null)

            return result
        }

        /**
         * A null info leaves the nickname and image views exactly as the previous bind left them.
         */
        fun bind(dailyTopImageInfo: DailyTopImageInfo?) {

            if(dailyTopImageInfo != null) {
                binding.tvMain.text = dailyTopImageInfo.author.nickname
                val fileId: String? = dailyTopImageInfo.image.fileId

                // Clearing comes before the fileId check so an item without an image also cancels
                // any load still running for a recycled view.
                Glide.with(binding.ivMain).clear(imageTarget)
                imageTarget = null
                if(!fileId.isNullOrEmpty()) {
                    // The URL is the string resource prefix with the file id appended.
                    val imgUrl = binding.root.context.getString(R.string.url_image_file) + dailyTopImageInfo.image.fileId

                    imageTarget = Glide.with(binding.ivMain)
                        .asBitmap()
                        .load(imgUrl)
                        .into(object : CustomTarget<Bitmap?>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                binding.ivMain.setImageBitmap(resource)
                            }

                            // Glide calls this when the request is cleared; showing the
                            // placeholder, which may be null, stops the view from holding a bitmap
                            // Glide may reuse.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                binding.ivMain.setImageDrawable(placeholder)
                            }
                        })
                } else {
                    // Items without a file id fall back to a local drawable, so no network request
                    // is made.
                    binding.ivMain.setImageResource(thumb150())
                }

            }
        }
    }

    /**
     * getItemViewType returns only TYPE_DAY, TYPE_SCHEDULE, TYPE_EMPTY and TYPE_CHEERING; the
     * values must stay distinct for the when in onCreateViewHolder to pick the right branch.
     */
    companion object {
        const val TYPE_TOP_IMAGE = 0
        const val TYPE_DAY = 2

        const val TYPE_TITLE = 1
        const val TYPE_EMPTY = 4
        const val TYPE_SCHEDULE = 3
        const val TYPE_CHEERING = 6
    }
}

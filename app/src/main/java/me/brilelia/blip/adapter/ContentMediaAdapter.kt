/*
 * Feeds a RecyclerView with a detail screen made of two fixed header rows, a variable run of media
 * rows and, in the schedule layout, trailing footer rows. getItemCount and getItemViewType work
 * out each row's kind from its position, the size of list and the type flag. onCreateViewHolder
 * turns that kind into a binding-backed holder with its listener, and onBindViewHolder fills the
 * holder from the holder* fields or from list[position - 2]. Every lateinit field a layout touches
 * must be assigned before the adapter is attached or notified, or the first read throws
 * UninitializedPropertyAccessException.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.adapter.holder.ContentMediaButtonViewHolder
import me.brilelia.blip.adapter.holder.ContentMediaImageViewHolder
import me.brilelia.blip.adapter.holder.ContentMediaInfoNoticeViewHolder
import me.brilelia.blip.adapter.holder.ContentMediaInfoScheduleViewHolder
import me.brilelia.blip.adapter.holder.ContentMediaMessageViewHolder
import me.brilelia.blip.adapter.holder.ContentMediaSpaceViewHolder
import me.brilelia.blip.adapter.holder.ContentMediaTextViewHolder
import me.brilelia.blip.adapter.holder.ContentMediaVideoViewHolder
import me.brilelia.blip.adapter.holder.FanLogContentViewHolder
import me.brilelia.blip.adapter.holder.HotContentViewHolder
import me.brilelia.blip.adapter.holder.PopularScheduleContentViewHolder
import me.brilelia.blip.databinding.ItemContentMediaButtonBinding
import me.brilelia.blip.databinding.ItemContentMediaImageBinding
import me.brilelia.blip.databinding.ItemContentMediaInfoNoticeBinding
import me.brilelia.blip.databinding.ItemContentMediaInfoScheduleBinding
import me.brilelia.blip.databinding.ItemContentMediaMessageBinding
import me.brilelia.blip.databinding.ItemContentMediaSpaceBinding
import me.brilelia.blip.databinding.ItemContentMediaTextBinding
import me.brilelia.blip.databinding.ItemContentMediaVideoBinding
import me.brilelia.blip.databinding.ItemFanlogContentBinding
import me.brilelia.blip.databinding.ItemHotContentBinding
import me.brilelia.blip.databinding.ItemPopularScheduleContentBinding
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.listener.ContentMediaMessageClickListener
import me.brilelia.blip.listener.FanLogContentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.ScheduleAlarmClickListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.ContentMediaButton
import me.brilelia.blip.model.ContentMediaData
import me.brilelia.blip.model.ContentMediaImage
import me.brilelia.blip.model.ContentMediaMessage
import me.brilelia.blip.model.ContentMediaText
import me.brilelia.blip.model.ContentMediaVideo
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.playbook.CheeringInfoResponse

class ContentMediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids that getItemViewType returns and onCreateViewHolder switches on, so each value
     * must stay distinct.
     */
    companion object {
        const val TYPE_INFO_SCHEDULE = 1
        const val TYPE_INFO_NOTICE = 2
        const val TYPE_MESSAGE = 3
        const val TYPE_TEXT = 4
        const val TYPE_IMAGE = 5
        const val TYPE_VIDEO = 6
        const val TYPE_BUTTON = 7
        const val TYPE_MEDIA_SPACE = 8

        /**
         * These footer types are produced only when type == 1, after the media space row.
         */
        const val TYPE_FANLOG_CONTENT = 9
        const val TYPE_POPULAR_SCHEDULE = 10
        const val TYPE_HOT_CONTENT = 11
    }

    /**
     * A value of 1 selects the schedule layout with schedule header and footer rows; any other
     * value selects the notice layout, which has only the header, message and media rows.
     */
    var type = 1

    /**
     * Each listener is passed to a holder's constructor, so a holder keeps whichever listener
     * object was assigned when it was created.
     */
    lateinit var scheduleAlarmClickListener: ScheduleAlarmClickListener
    lateinit var contentMediaMessageClickListener: ContentMediaMessageClickListener
    lateinit var contentMediaClickListener: ContentMediaClickListener
    lateinit var fanLogContentClickListener: FanLogContentClickListener
    lateinit var todayMainPopularScheduleClickListener: TodayMainPopularScheduleClickListener
    lateinit var hotContentClickListener: HotContentClickListener
    lateinit var cheeringBannerListener: CheeringBannerListener

    /**
     * Single-row data is read on every bind, so changing a field and then notifying rebinds with
     * the new value. holderContentTranslate is shared by the schedule, notice, message, text and
     * button rows, while the popular and hot rows use their own translate objects.
     */
    lateinit var holderScheduleData: ScheduleData
    lateinit var holderNoticesData: NoticesData
    lateinit var holderAlarmList: ArrayList<Long>
    lateinit var holderContentMediaMessage: ContentMediaMessage
    lateinit var holderContentTranslate: ContentTranslate
    lateinit var holderFanLogContentList: ArrayList<FanLogData>
    lateinit var holderPopularScheduleDataList: ArrayList<ScheduleData>
    lateinit var holderContentTranslatePopularSchedule: ContentTranslate
    lateinit var holderHotContentData: HotContentData
    lateinit var holderContentTranslateHot: ContentTranslate

    /**
     * Media entries, where entry i appears at adapter position i + 2 behind the header and message
     * rows.
     */
    lateinit var list: ArrayList<ContentMediaData>

    /**
     * Loaded once, on the first fanlog bind, from the key prefix plus the stored unitId (0 when
     * none is stored). Later changes to either stored value are not seen by this adapter instance,
     * and the value is null when nothing is stored under the key.
     */
    private val cheeringModel: CheeringInfoResponse? by lazy {
        val unitId: Int = Hawk.get("unitId", 0)
        return@lazy Hawk.get<CheeringInfoResponse?>("KEY_CHEERING_RESPONSE_MODEL" + unitId, null)
    }

    /**
     * Each binding is inflated with attachToParent false because RecyclerView attaches the row
     * itself. Any unrecognised viewType falls back to a hot content holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_INFO_SCHEDULE -> ContentMediaInfoScheduleViewHolder(
                ItemContentMediaInfoScheduleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                scheduleAlarmClickListener
            )

            TYPE_INFO_NOTICE -> ContentMediaInfoNoticeViewHolder(
                ItemContentMediaInfoNoticeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_MESSAGE -> ContentMediaMessageViewHolder(
                ItemContentMediaMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                contentMediaMessageClickListener
            )

            TYPE_TEXT -> ContentMediaTextViewHolder(
                ItemContentMediaTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                contentMediaClickListener
            )

            TYPE_IMAGE -> ContentMediaImageViewHolder(
                ItemContentMediaImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                contentMediaClickListener
            )

            TYPE_VIDEO -> ContentMediaVideoViewHolder(
                ItemContentMediaVideoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                contentMediaClickListener
            )

            TYPE_BUTTON -> ContentMediaButtonViewHolder(
                ItemContentMediaButtonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                contentMediaClickListener
            )

            TYPE_MEDIA_SPACE -> ContentMediaSpaceViewHolder(
                ItemContentMediaSpaceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // The fanlog row needs both fanLogContentClickListener and cheeringBannerListener
            // assigned in the schedule layout.
            TYPE_FANLOG_CONTENT -> FanLogContentViewHolder(
                ItemFanlogContentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                fanLogContentClickListener,
                cheeringBannerListener
            )

            TYPE_POPULAR_SCHEDULE -> PopularScheduleContentViewHolder(
                ItemPopularScheduleContentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                todayMainPopularScheduleClickListener
            )

            TYPE_HOT_CONTENT -> HotContentViewHolder(
                ItemHotContentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                hotContentClickListener
            )

            else -> HotContentViewHolder(
                ItemHotContentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                hotContentClickListener
            )
        }
    }

    /**
     * Dispatches on the holder's class instead of the viewType. Each holder class matches exactly
     * one type id, except that the hot holder also covers the fallback case.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContentMediaInfoScheduleViewHolder) {
            holder.onBind(holderScheduleData, holderContentTranslate, holderAlarmList)
        } else if (holder is ContentMediaInfoNoticeViewHolder) {
            holder.onBind(holderNoticesData, holderContentTranslate)
        } else if (holder is ContentMediaMessageViewHolder) {
            holder.onBind(holderContentMediaMessage, holderContentTranslate)
        } else if (holder is ContentMediaTextViewHolder) {
            // Subtracting 2 skips the header and message rows, so position 2 reads list[0]. The
            // cast holds because getItemViewType chose TYPE_TEXT from that entry's "T" type.
            val item = list[position - 2].item as ContentMediaText
            holder.onBind(item, holderContentTranslate)
        } else if (holder is ContentMediaImageViewHolder) {
            val media = list[position - 2]
            holder.onBind(media.item as ContentMediaImage, media.imagePosition)
        } else if (holder is ContentMediaVideoViewHolder) {
            holder.onBind(list[position - 2].item as ContentMediaVideo)
        } else if (holder is ContentMediaButtonViewHolder) {
            holder.onBind(list[position - 2].item as ContentMediaButton, holderContentTranslate)
        } else if (holder is ContentMediaSpaceViewHolder) {
            // The space row binds no data.
            holder.onBind()
        } else if (holder is FanLogContentViewHolder) {
            holder.onBind(holderFanLogContentList, cheeringModel)
        } else if (holder is PopularScheduleContentViewHolder) {
            // The popular and hot rows receive the raw adapter position, not an index into list.
            holder.onBind(holderPopularScheduleDataList, position, holderContentTranslatePopularSchedule)
        } else if (holder is HotContentViewHolder) {
            holder.onBind(holderHotContentData, position, holderContentTranslateHot)
        }
    }

    /**
     * Worked example for type == 1 with list.size 3 and both footers present: 0 schedule, 1
     * message, 2–4 media, 5 space, 6 fanlog, 7 popular, 8 hot.
     */
    override fun getItemViewType(position: Int): Int {
        when (position) {
            0 -> {
                return if (type == 1) {
                    TYPE_INFO_SCHEDULE
                } else {
                    TYPE_INFO_NOTICE
                }
            }

            1 -> return TYPE_MESSAGE
            else -> {
                // Any position whose offset index still falls inside list is a media row. Its kind
                // comes from the entry's type code, and every code other than I, T or V becomes a
                // button.
                return if (list.size > position - 2) {
                    when (list[position - 2].type) {
                        "I" -> TYPE_IMAGE
                        "T" -> TYPE_TEXT
                        "V" -> TYPE_VIDEO
                        else -> TYPE_BUTTON
                    }
                } else if (list.size == position - 2) {
                    // The space row sits directly after the last media row, at offset index
                    // list.size.
                    TYPE_MEDIA_SPACE
                } else if (list.size + 1 == position - 2) {
                    // The fanlog row always follows the space row in the schedule layout.
                    TYPE_FANLOG_CONTENT
                } else if (list.size + 2 == position - 2) {
                    // The slot after fanlog holds the popular row only when its list is non-empty;
                    // otherwise the hot row moves up into that slot. This matches getItemCount,
                    // which then counts only the hot row there.
                    if (holderPopularScheduleDataList.size > 0)
                        TYPE_POPULAR_SCHEDULE
                    else
                        TYPE_HOT_CONTENT
                } else {
                    // Every later position is the hot row, which is the last row when both footers
                    // are present.
                    TYPE_HOT_CONTENT
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (type == 1) {
            // Worked example: list.size 3 with popular and hot lists both non-empty gives 3 + 4 +
            // 1 + 1 = 9 rows. If either list is empty, its row is not counted. Reads list,
            // holderPopularScheduleDataList and holderHotContentData, so all three must be set.
            list.size + 4 + (if (holderPopularScheduleDataList.size > 0) 1 else 0) + (if (holderHotContentData.contentList.size > 0) 1 else 0) // info, message, media_space, fanlog, (popular), (hotArticle)
        } else {
            // The notice layout has two header rows plus the media rows, with no space or footer
            // rows. Only list is read here.
            list.size + 2
        }
    }
}

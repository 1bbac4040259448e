/*
 * Feeds a RecyclerView a mixed list of spacer, separator, music ranking, music video, SNS follower
 * and artistboard banner rows from holderLaboratoryMainDataList. Each LaboratoryMainData entry
 * carries an integer type and an untyped data payload. getItemViewType returns that type,
 * onCreateViewHolder inflates the matching binding and passes in the listener that row needs, and
 * onBindViewHolder casts the payload to what the holder expects. The list, listeners and fragment
 * manager are lateinit, so each must be assigned before the adapter first reads it. The adapter
 * also keeps the last bound ranking holder so onNotifyMusicRankingInit can push ranking data into
 * it later.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.ArtistboardBannerViewHolder
import me.brilelia.blip.adapter.holder.CommonSeparatorViewHolder
import me.brilelia.blip.adapter.holder.CommonSpaceViewHolder
import me.brilelia.blip.adapter.holder.LaboratoryMusicRankingTitleViewHolder
import me.brilelia.blip.adapter.holder.LaboratoryMusicRankingViewHolder
import me.brilelia.blip.adapter.holder.LaboratoryMusicVideoEmptyViewHolder
import me.brilelia.blip.adapter.holder.LaboratoryMusicVideoTitleViewHolder
import me.brilelia.blip.adapter.holder.LaboratoryMusicVideoViewHolder
import me.brilelia.blip.adapter.holder.LaboratorySnsFollowerEmptyViewHolder
import me.brilelia.blip.adapter.holder.LaboratorySnsFollowerTitleViewHolder
import me.brilelia.blip.adapter.holder.LaboratorySnsFollowerViewHolder
import me.brilelia.blip.databinding.ItemArtistboardBannerBinding
import me.brilelia.blip.databinding.ItemCommonSeparatorBinding
import me.brilelia.blip.databinding.ItemCommonSpaceBinding
import me.brilelia.blip.databinding.ItemLaboratoryMusicRankingBinding
import me.brilelia.blip.databinding.ItemLaboratoryMusicRankingTitleBinding
import me.brilelia.blip.databinding.ItemLaboratoryMusicVideoBinding
import me.brilelia.blip.databinding.ItemLaboratoryMusicVideoEmptyBinding
import me.brilelia.blip.databinding.ItemLaboratoryMusicVideoTitleBinding
import me.brilelia.blip.databinding.ItemLaboratorySnsFollowerBinding
import me.brilelia.blip.databinding.ItemLaboratorySnsFollowerEmptyBinding
import me.brilelia.blip.databinding.ItemLaboratorySnsFollowerTitleBinding
import me.brilelia.blip.listener.ArtistboardBannerClickListener
import me.brilelia.blip.listener.MusicRankingClickListener
import me.brilelia.blip.listener.MusicRankingTitleClickListener
import me.brilelia.blip.listener.MusicVideoClickListener
import me.brilelia.blip.listener.SnsFollowerClickListener
import me.brilelia.blip.model.LaboratoryMainData
import me.brilelia.blip.model.MusicRanking
import me.brilelia.blip.model.MusicRankingChild
import me.brilelia.blip.model.MusicRankingTitle
import me.brilelia.blip.model.MusicVideo
import me.brilelia.blip.model.SnsFollower
import me.brilelia.blip.model.SpaceView

class LaboratoryMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view type codes. Each LaboratoryMainData.type in the list should be one of
     * them, because getItemViewType returns it unchanged and onCreateViewHolder switches on it.
     * Any other value falls back to a spacer row.
     */
    companion object {
        const val TYPE_SPACE = 1
        const val TYPE_SEPARATOR = 2

        const val TYPE_MUSIC_RANKING_TITLE = 3
        const val TYPE_MUSIC_RANKING = 4

        const val TYPE_MUSIC_VIDEO_TITLE = 5
        const val TYPE_MUSIC_VIDEO_EMPTY = 6
        const val TYPE_MUSIC_VIDEO = 7

        const val TYPE_SNS_FOLLOWER_TITLE = 8
        const val TYPE_SNS_FOLLOWER_EMPTY = 9
        const val TYPE_SNS_FOLLOWER = 10

        const val TYPE_ARTISTBOARD_BANNER = 11
    }

    /**
     * These are the backing rows. getItemCount and getItemViewType read this list directly, so
     * using the adapter before assigning it throws UninitializedPropertyAccessException. The
     * adapter issues no notify calls itself, so the caller must notify after changing the list.
     */
    lateinit var holderLaboratoryMainDataList: ArrayList<LaboratoryMainData>
    /**
     * Each listener is read only in onCreateViewHolder, when a holder of its type is created. It
     * must be set before such a row first appears, and reassigning it later does not reach holders
     * that already exist.
     */
    lateinit var musicRankingTitleClickListener: MusicRankingTitleClickListener
    lateinit var musicRankingClickListener: MusicRankingClickListener
    lateinit var musicVideoClickListener: MusicVideoClickListener
    lateinit var snsFollowerClickListener: SnsFollowerClickListener
    lateinit var artistboardBannerClickListener: ArtistboardBannerClickListener
    /**
     * This is handed to each ranking holder at creation, alongside its click listener.
     */
    lateinit var musicRankingChildFragmentManager: FragmentManager

    /**
     * Holds the most recently bound ranking holder, replaced on every bind of a ranking row. It is
     * null until one has been bound.
     */
    private var laboratoryMusicRankingViewHolder: LaboratoryMusicRankingViewHolder? = null

    /**
     * Inflates the binding for viewType against parent without attaching it, since RecyclerView
     * attaches the view itself, and wraps it in the matching holder. Spacer, separator, and the
     * video and follower title and empty holders receive only their binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SPACE -> {
                val binding = ItemCommonSpaceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CommonSpaceViewHolder(binding)
            }
            TYPE_SEPARATOR -> {
                val binding = ItemCommonSeparatorBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CommonSeparatorViewHolder(binding)
            }
            TYPE_MUSIC_RANKING_TITLE -> {
                val binding = ItemLaboratoryMusicRankingTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LaboratoryMusicRankingTitleViewHolder(binding, musicRankingTitleClickListener)
            }
            TYPE_MUSIC_RANKING -> {
                val binding = ItemLaboratoryMusicRankingBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LaboratoryMusicRankingViewHolder(
                    binding,
                    musicRankingClickListener,
                    musicRankingChildFragmentManager
                )
            }
            TYPE_MUSIC_VIDEO_TITLE -> {
                val binding = ItemLaboratoryMusicVideoTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LaboratoryMusicVideoTitleViewHolder(binding)
            }
            TYPE_MUSIC_VIDEO_EMPTY -> {
                val binding = ItemLaboratoryMusicVideoEmptyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LaboratoryMusicVideoEmptyViewHolder(binding)
            }
            TYPE_MUSIC_VIDEO -> {
                val binding = ItemLaboratoryMusicVideoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LaboratoryMusicVideoViewHolder(binding, musicVideoClickListener)
            }
            TYPE_SNS_FOLLOWER_TITLE -> {
                val binding = ItemLaboratorySnsFollowerTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LaboratorySnsFollowerTitleViewHolder(binding)
            }
            TYPE_SNS_FOLLOWER_EMPTY -> {
                val binding = ItemLaboratorySnsFollowerEmptyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LaboratorySnsFollowerEmptyViewHolder(binding)
            }
            TYPE_SNS_FOLLOWER -> {
                val binding = ItemLaboratorySnsFollowerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LaboratorySnsFollowerViewHolder(binding, snsFollowerClickListener)
            }
            TYPE_ARTISTBOARD_BANNER -> {
                val binding = ItemArtistboardBannerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ArtistboardBannerViewHolder(binding, artistboardBannerClickListener)
            }
            else -> {
                val binding = ItemCommonSpaceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CommonSpaceViewHolder(binding)
            }
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type, then casts the row's data
     * payload to what that holder needs. A payload of the wrong class throws ClassCastException.
     * Separator holders and the video and follower title and empty holders bind without data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommonSpaceViewHolder) {
            val data = holderLaboratoryMainDataList[position].data as SpaceView
            holder.onBind(data)
        } else if (holder is CommonSeparatorViewHolder) {
            holder.onBind()
        } else if (holder is LaboratoryMusicRankingTitleViewHolder) {
            val data = holderLaboratoryMainDataList[position].data as MusicRankingTitle
            holder.onBind(data)
        } else if (holder is LaboratoryMusicRankingViewHolder) {
            val data = holderLaboratoryMainDataList[position].data as MusicRankingChild
            holder.onBind(data)
            // Remembered so that onNotifyMusicRankingInit can later hand ranking data to this
            // holder.
            laboratoryMusicRankingViewHolder = holder
        } else if (holder is LaboratoryMusicVideoTitleViewHolder) {
            holder.onBind()
        } else if (holder is LaboratoryMusicVideoEmptyViewHolder) {
            holder.onBind()
        } else if (holder is LaboratoryMusicVideoViewHolder) {
            // This is an unchecked generic cast. Only the ArrayList class is checked at runtime,
            // so wrong element types surface later, inside the holder.
            val data = holderLaboratoryMainDataList[position].data as ArrayList<MusicVideo>
            holder.onBind(data, "2")
        } else if (holder is LaboratorySnsFollowerTitleViewHolder) {
            holder.onBind()
        } else if (holder is LaboratorySnsFollowerEmptyViewHolder) {
            holder.onBind()
        } else if (holder is LaboratorySnsFollowerViewHolder) {
            val data = holderLaboratoryMainDataList[position].data as ArrayList<SnsFollower>
            holder.onBind(data)
        }
    }

    /**
     * The stored type is returned unchanged, so it decides which holder class is created and,
     * through that class, which bind branch runs.
     */
    override fun getItemViewType(position: Int): Int {
        return holderLaboratoryMainDataList[position].type
    }

    override fun getItemCount(): Int {
        return holderLaboratoryMainDataList.size
    }

    /**
     * Passes the list to the last bound ranking holder's onInit, but only while that holder's
     * isFirst is false. If no ranking row has been bound yet, the call does nothing and the list
     * is dropped. For example, once a MusicRankingChild row has been bound, a call here reaches
     * that holder's onInit unless its isFirst is true.
     */
    fun onNotifyMusicRankingInit(list: ArrayList<MusicRanking>) {
        laboratoryMusicRankingViewHolder?.let { holder ->
            if (!holder.isFirst) {
                holder.onInit(list)
            }
        }
    }
}

package me.brilelia.blip.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import java.util.Locale
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTimelineCollectionBinding
import me.brilelia.blip.listener.TimeLineCollectionListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.NewTopicData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.model.TimeLineIndicator
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.removeCombiningMarks
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.setProfileFrame

class TotalContentsAdapter : ListAdapter<TimeLineContents, RecyclerView.ViewHolder>(diff) {

    companion object {
        const val NEW_TOPIC = 200
        const val FANLOG = 700

        val diff: DiffUtil.ItemCallback<TimeLineContents> = object : DiffUtil.ItemCallback<TimeLineContents>() {
            // Identity is the pair of contentId and namespace, because contentId alone is only
            // unique within a namespace.
            override fun areItemsTheSame(
                oldItem: TimeLineContents,
                newItem: TimeLineContents
            ) =
                oldItem.contentId == newItem.contentId && oldItem.namespace == newItem.namespace

            // Only like state, like count and star count are compared. A change to any other field
            // keeps the old row unless those also differ.
            override fun areContentsTheSame(
                oldItem: TimeLineContents,
                newItem: TimeLineContents
            ) =
                oldItem.contentId == newItem.contentId && oldItem.namespace == newItem.namespace &&
                        oldItem.myLikeState == newItem.myLikeState &&
                        oldItem.likeCount == newItem.likeCount &&
                        oldItem.starCount == newItem.starCount
        }
    }

    /**
     * A NEW_TOPIC item's view type comes from its JSON content, which is parsed on every call.
     * Malformed JSON throws here. FANLOG returns 1 to 5 by image count, and any other namespace is
     * its own view type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item.namespace) {
            NEW_TOPIC -> {
                val type = Gson().fromJson(item.content, NewTopicData::class.java).type

                type
            }
            FANLOG -> {
                // View type follows the number of attached images
                val type = when (item.fanlogData?.images?.size ?: 0) {
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    3 -> 4
                    else -> 5
                }

                type
            }
            else -> {
                item.namespace
            }
        }
    }

    class CollectionViewHolder(
        val binding: ItemTimelineCollectionBinding,
        private val listener: TimeLineCollectionListener
    ) : RecyclerView.ViewHolder(binding.root) {
        var beforePosition = 0
        var indicatorCheckIndex = 0
        private var scrollListener: ViewPager2.OnPageChangeCallback? = null
        private val indicatorAdapter = TimeLineCollectionIndicatorAdapter()

        /**
         * Call this before rebinding. bind overwrites scrollListener without unregistering it, so
         * an earlier callback would stay on rvCollection with no reference left to remove it.
         */
        fun removeScrollListener() {
            beforePosition = 0
            indicatorCheckIndex = 0
            scrollListener?.let {
                binding.rvCollection.unregisterOnPageChangeCallback(it)
            }
            scrollListener = null
        }

        fun bind(item: CollectionsData, profile: Profile) {
            binding.firstLay.isVisible = item.isFirst == true

            // isAnimationDone lives on the item, so after a tap or the animation ends, rebinding
            // keeps the balloon hidden.
            binding.balloonLay.isVisible = item.isFirst == true && !item.isAnimationDone
            binding.balloonLay.setOnClickListener {
                binding.balloonLay.animate().alpha(0f).start()
                item.isAnimationDone = true
            }

            if (item.isFirst == true) {
                val animation = AnimationUtils.loadAnimation(
                    binding.root.context,
                    R.anim.anim_schedule_like_user
                )
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {
                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        // Fading runs only while the balloon is still visible. The item is marked
                        // done either way.
                        if (binding.balloonLay.visibility == View.VISIBLE) {
                            binding.balloonLay.animate().alpha(0f).start()
                        }
                        item.isAnimationDone = true
                    }

                    override fun onAnimationRepeat(p0: Animation?) {
                    }
                })

                binding.balloonLay.startAnimation(animation)
            }

            binding.ivSuperBlip.isVisible = item.author?.isSubscriptionUser == true
            // Shows "0" when there is no author.
            binding.tvStarText.text = item.author?.let { it.zodiacCount.setConvertStar() } ?: "0"

            binding.root.setOnClickListener {
                listener.collectionClick(item)
            }

            binding.tvFollow.setOnClickListener {
                item.author?.let {
                    // Passes the desired new state. A null following flag counts as not following,
                    // so the request is to follow.
                    listener.collectionFollow(it, item.collectionId, !(it.isUserFollowing ?: false))
                }
            }

            binding.ivLike.setOnClickListener {
                val like = item.myLikeState == 1
                // myLikeState 1 means liked. Any other value is treated as not liked, and the
                // request asks for the opposite.
                listener.collectionLike(item.collectionId, !like, item.likeCount)
            }

            binding.tvName.setOnClickListener {
                item.author?.let { listener.collectionProfileClick(it) }
            }
            binding.vProfile.setOnClickListener {
                item.author?.let { listener.collectionProfileClick(it) }
            }

            binding.ivMore.setOnClickListener {
                listener.moreClick(item)
            }

            binding.ivShared.setOnClickListener {
                listener.shared(item.collectionId)
            }

            binding.tvCommentCount.text = item.commentCount.toString()

            binding.tvTitle.text = item.title

            binding.tvDisplayTime.text = item.regDate?.let {
                getContentDateConvert(it, binding.root.context)
            }

            loadImageCircle(
                binding.ivProfile,
                item.author?.image,
                noneFace(),
                noneFace()
            )
            setProfileFrame(binding.ivProfileFrame, item.author?.frameId ?: 0)

            // An empty name is shown when there is no author.
            binding.tvName.text = removeCombiningMarks(item.author?.nicknameLtr ?: "")

            val following = item.author?.isUserFollowing ?: false
            binding.tvFollow.text = itemView.context.getString(
                if (following) {
                    R.string.str_regit_artist_following
                } else {
                    R.string.str_regit_artist_follow
                }
            )

            binding.tvFollow.isSelected = following
            // No follow button on the viewer's own collection.
            binding.tvFollow.isVisible = item.author?.userId != profile.userId

            binding.ivLike.isSelected = item.myLikeState == 1
            binding.tvLikeCount.text = item.likeCount.toString()

            val indicatorLayoutManager by lazy {
                LinearLayoutManager(
                    itemView.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            }

            // At most 7 indicator dots, the first one checked
            val indicatorData = mutableListOf<TimeLineIndicator>()
            item.medias.forEachIndexed { index, _ ->
                if (index < 7) {
                    indicatorData += TimeLineIndicator(
                        checked = index == 0
                    )
                }
            }

            with(binding.rvIndicator) {
                itemAnimator = null
                // The indicator adapter is created on first bind and reused when the holder is
                // recycled. Its indices are refreshed on every bind.
                if (adapter == null) {
                    adapter = TimeLineCollectionIndicatorAdapter().apply {
                        collectionLastIndex = item.medias.lastIndex
                        indicatorLastIndex = indicatorData.lastIndex
                        submitList(
                            indicatorData
                        )
                    }
                } else {
                    (adapter as TimeLineCollectionIndicatorAdapter).apply {
                        collectionLastIndex = item.medias.lastIndex
                        indicatorLastIndex = indicatorData.lastIndex
                        submitList(
                            indicatorData
                        ) {}
                    }
                }

                (adapter as TimeLineCollectionIndicatorAdapter).notifyDataSetChanged()
            }

            scrollListener = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Page 0 never changes the dots, so returning to the first page keeps the last
                    // state. Only removeScrollListener resets beforePosition and
                    // indicatorCheckIndex.
                    if (position != 0) {
                        val move = if (beforePosition < position) 1 else -1
                        // Only single-step forward moves update the dots. Backward moves and jumps
                        // of two or more pages return early, leaving beforePosition unchanged.
                        if (move > 0 && position - beforePosition > 1 || move < 0) return
                        beforePosition = position

                        val index = when {
                            // Maps the page to the first dot of the visible window. With 5 dots,
                            // page 4 gives (5 - 7) + 4 = 2. With 7 dots, page 4 gives 4 - 3 = 1,
                            // and page 2 gives 0.
                            indicatorData.size < 7 || indicatorData.size - 3 < position -> {
                                (indicatorData.size - 7) + position
                            }
                            position < 3 -> {
                                0
                            }
                            else -> {
                                position - 3
                            }
                        }

                        if (indicatorCheckIndex != index) {
                            with(indicatorData) {
                                if (index > indicatorCheckIndex) { //좌 -> 우 이동
                                    // This lambda's index shadows the outer one. The comparisons
                                    // use indicatorCheckIndex, which still holds the previous
                                    // value until it is updated after the loop.
                                    forEachIndexed { index, timeLineIndicator ->
                                        timeLineIndicator.checked = index > indicatorCheckIndex
                                        timeLineIndicator.defaultCheckedState =
                                            index > indicatorCheckIndex

                                        if (index > indicatorCheckIndex + 7) {
                                            timeLineIndicator.checked = false
                                        }
                                    }
                                } else if (indicatorCheckIndex > index) { //우-> 좌 이동
                                    forEachIndexed { index, timeLineIndicator ->
                                        timeLineIndicator.checked = index < indicatorCheckIndex + 1
                                        timeLineIndicator.defaultCheckedState =
                                            index < indicatorCheckIndex + 1

                                        if (index < indicatorCheckIndex) {
                                            timeLineIndicator.checked = false
                                        }
                                    }
                                }
                            }

                            (binding.rvIndicator.adapter as? TimeLineCollectionIndicatorAdapter)?.run {
                                submitList(indicatorData)
                                notifyDataSetChanged()
                            }
                        }
                        // Stored even when unchanged, so the next page change compares against
                        // this window start.
                        indicatorCheckIndex = index
                    }
                }
            }

            with(binding.rvCollection) {
                // A fresh pager adapter is built on every bind, so no page state carries over from
                // a previous item.
                val collectionAdapter = TimeLineCollectionAdapter(listener)
                collectionAdapter.setData(item)
                collectionAdapter.submitList(item.medias)
                adapter = collectionAdapter
                scrollListener?.let { registerOnPageChangeCallback(it) }
            }

            // Translation is offered only when the content language differs from the locale
            val langCheck = if (item.lang == null) {
                true
            } else {
                Locale.getDefault()
                    .toString().contains(item.lang!!)
            }

            binding.tvTranslate.isVisible = !langCheck
            // Labels the action, not the current state: translated text offers "original", and
            // original text offers "translate".
            binding.tvTranslate.text = if (item.isTranslate) {
                itemView.context.getString(R.string.str_translate_original)
            } else {
                itemView.context.getString(R.string.str_translate_translate)
            }

            binding.vTranslate.setOnClickListener {
                listener.translateClick(item)
            }
        }
    }

}

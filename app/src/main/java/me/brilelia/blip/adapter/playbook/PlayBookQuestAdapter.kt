/*
 * Shows a list of Quest items in a RecyclerView and picks one of three row layouts from each
 * item's questType: a quest card, a photo-card banner, or an empty spacer. ListAdapter compares
 * each submitted list through itemDiff. getItemViewType turns each item into a view-type code,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder passes the item to that
 * holder's bind. Quest rows show an image, counters, rewards, a deadline badge and a challenge
 * button, and the reward values differ for subscribers. Photo-card rows show a countdown and can
 * blink an overlay while a Hawk flag stays true, and every holder sends clicks to the one
 * QuestClickListener given to the adapter.
 */
package me.brilelia.blip.adapter.playbook

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemPlaySystemPhotoCardBinding
import me.brilelia.blip.databinding.ItemPlaySystemQuestBinding
import me.brilelia.blip.databinding.ItemQuestEmptyViewBinding
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150

class PlayBookQuestAdapter(private val listener: QuestClickListener) :
    ListAdapter<Quest, RecyclerView.ViewHolder>(itemDiff) {

    /**
     * These three codes are only compared inside this adapter, so they only need to differ from
     * one another.
     */
    val VIEW_TYPE_PLAY_QUEST = 101
    val VIEW_TYPE_PLAY_PHOTO_CARD = 102
    val VIEW_TYPE_EMPTY_SPACE = 103
    /**
     * This value is copied into each QuestViewHolder when the holder is created. Changing it later
     * does not reach holders that already exist.
     */
    var adDelayTime: Int = 60

    /**
     * Empty-space holders fall through both checks and are never bound, because their layout is
     * static.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuestViewHolder)
            holder.bind(getItem(position))
        else if (holder is PhotoCardViewHolder)
            holder.bind(getItem(position))
    }

    /**
     * Any view type other than the photo-card or empty-space code gets the quest layout, which
     * matches the else branch of getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_PLAY_PHOTO_CARD) {
            val binding = ItemPlaySystemPhotoCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            PhotoCardViewHolder(binding, listener)
        } else if (viewType == VIEW_TYPE_EMPTY_SPACE) {
            val binding = ItemQuestEmptyViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            EmptySpaceViewHolder(binding)
        } else {
            val binding = ItemPlaySystemQuestBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            QuestViewHolder(binding, listener, adDelayTime)
        }
    }

    /**
     * For example, a quest whose questType is TYPE_PHOTO_CARD maps to 102, and any type not listed
     * here maps to 101.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).questType) {
            Quest.TYPE_PHOTO_CARD -> VIEW_TYPE_PLAY_PHOTO_CARD
            Quest.TYPE_EMPTY_SPACE -> VIEW_TYPE_EMPTY_SPACE
            else -> VIEW_TYPE_PLAY_QUEST
        }
    }

    class QuestViewHolder(
        private val binding: ItemPlaySystemQuestBinding, private val listener: QuestClickListener,
        private val adDelayTime: Int = 60
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Subscription status is read once when the holder is built. A recycled holder keeps that
         * value until it is recreated.
         */
        private val isSuper: Boolean = hawkIsSubscribed()

        fun bind(quest: Quest) {
            val context = itemView.context
            // This 32dp margin is passed as the last argument of loadImageSizeWidth when the quest
            // image is loaded.
            val margin = dp2px(32F, context).toInt()

            // 퀘스트 메인 이미지
            if (quest.state == 3) {
                // State 3 counts as locked here, in the alpha check and in the ivNormal check, so
                // the lock drawable always replaces any quest image.
                binding.ivMain.setImageResource(R.drawable.img_quest_lock)
            } else {
                // When an image id exists it is loaded at thumb150 size; otherwise the default
                // drawable is shown.
                if (quest.image != null) {
                    quest.image?.let { imageId ->
                        binding.ivMain.loadImageSizeWidth(
                            imageId,
                            0,
                            thumb150(),
                            margin
                        )
                    }
                } else {
                    binding.ivMain.setImageResource(R.drawable.img_quest_defult_blip)
                }
            }

            // 퀘스트 타이틀
            binding.tvQuestTitle.text = quest.name

            // 현재 진행 회수가 한번 보다 클 경우에만 보여준다. 0이면 없음.
            binding.tvCount.text = when {
                // A positive leftCount takes priority and uses the bubble string. A null or
                // non-positive leftCount falls through to the next check.
                quest.leftCount != null && (quest.leftCount ?: 0) > 0 -> {
                    binding.root.context.getString(
                        R.string.challenge_bubble_counts,
                        quest.leftCount
                    )
                }
                // For example, count 2 and maxCount 5 gives "2/5". When maxCount is 1, or when
                // count equals maxCount, the text is empty. Challenge status 4 later overwrites
                // this text.
                quest.maxCount > 1 && quest.maxCount != quest.count -> "${quest.count}/${quest.maxCount}"
                else -> ""
            }


            // 잠겼거나 완료된 퀘스트는 연하게 보여준다.
            binding.contentRoot.alpha = if (quest.state == 3 || quest.state == 2) .5f else 1f

            val point = quest.point
            val star = quest.star

            val superPoint = quest.superblipPoint
            val superStar = quest.superblipStar

            // A null photoCard counts as 0, which hides cardLay below.
            val card: Int = quest.photoCard ?: 0
            binding.tvCard.text = card.toString()
            // Subscribers see the superblip values in both text views and in the visibility checks
            // that follow.
            binding.tvBling.text =
                if (!isSuper) point.toString() else superPoint.toString() // 별&빛 점수
            binding.tvStar.text =
                if (!isSuper) star.toString() else superStar.toString() // 별&빛 점수

            // Each reward group hides when the value shown to this user is 0 or less. For example,
            // a subscriber with superStar 0 sees no star group even if star is 5.
            binding.starLay.visibility =
                if ((if (!isSuper) star else superStar) > 0) View.VISIBLE else View.GONE
            binding.blingLay.visibility =
                if ((if (!isSuper) point else superPoint) > 0) View.VISIBLE else View.GONE
            binding.cardLay.visibility = if (card > 0) View.VISIBLE else View.GONE

            // Left margins chain along the visible groups, so the first visible group sits flush
            // and later ones get 8dp. The visibilities must be set before this point because the
            // margins read them.
            val padding = dp2px(8F, binding.root.context).toInt()

            val lp = binding.blingLay.layoutParams as ViewGroup.MarginLayoutParams
            // blingLay gets the gap only when cardLay is showing.
            lp.setMargins(if (binding.cardLay.visibility == View.VISIBLE) padding else 0, 0, 0, 0)
            binding.blingLay.layoutParams = lp

            val lp2 = binding.starLay.layoutParams as ViewGroup.MarginLayoutParams
            // starLay gets the gap only when blingLay is showing. When blingLay is gone, starLay
            // is flush even if cardLay is visible.
            lp2.setMargins(
                if (binding.blingLay.visibility == View.VISIBLE) padding else 0,
                0,
                0,
                0
            )
            binding.starLay.layoutParams = lp2

            binding.moreLay.visibility = when {
                // The more label shows only when more than one repetition is left and the quest is
                // neither finished nor locked. For example, leftCount 1 hides it.
                quest.leftCount ?: 0 > 1 && quest.state != 2 && quest.state != 3 -> View.VISIBLE
                else -> View.GONE
            }

            // The text is set even when moreLay is hidden. A null leftCount is passed to the
            // format string as-is.
            binding.tvMore.text =
                binding.root.context.getString(R.string.mission_tab_more, quest.leftCount)
            binding.tvFinish.visibility = if (quest.state == 2) View.VISIBLE else View.GONE

            // The badge shows for a weight above 10000 or for any end time. When both apply, the
            // text below shows "HOT".
            binding.cvFloating.visibility = when {
                quest.weight > 10000 -> View.VISIBLE
                !quest.endTime.isNullOrEmpty() -> View.VISIBLE
                else -> View.GONE
            }
            val dateStr: String
            // The clock is reset to gone first so a recycled holder does not keep it from the
            // previous quest. Only the same-day branch turns it back on.
            binding.ivClock.visibility = View.GONE
            if (quest.weight > 10000) {
                dateStr = "HOT"
            } else {
                if (!quest.endTime.isNullOrEmpty()) {
                    // Only the first 23 characters are parsed, down to milliseconds, using the
                    // device's default time zone. endTime must be at least 23 characters long.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                    val date =
                        dateFormat.parse(quest.endTime?.substring(0, 23))
                    val timeZone: TimeZone = TimeZone.getTimeZone("Asia/Seoul")
                    // The Seoul offset at that instant is added to the parsed time before
                    // comparing it with now, for example nine hours while Seoul is at UTC+9.
                    val offset = timeZone.getOffset(date.time)
                    val endTime = Date(date.time + offset)

                    val diff = endTime.time - System.currentTimeMillis()
                    // Integer division truncates toward zero. For example, 47 hours left gives
                    // D-1, and anything under 24 hours either side of now gives 0 and the HH:mm
                    // form.
                    val diffDay = diff / (24 * 60 * 60 * 1000)
                    binding.ivClock.visibility = if (diffDay == 0L) View.VISIBLE else View.GONE
                    dateStr = if (diffDay == 0L) {
                        // For example, 5 hours and 7 minutes left gives "05:07". The clock is read
                        // again on each line, so the values can straddle a minute boundary.
                        val hour = ((endTime.time - System.currentTimeMillis()) / (60 * 60 * 1000))
                            .toInt()
                        val min = ((endTime.time - System.currentTimeMillis()) / (60 * 1000) % 60)
                            .toInt()
                        String.format("%02d:%02d", hour, min)
                    } else {
                        "D-$diffDay"
                    }
                } else {
                    dateStr = ""
                }
            }
            binding.tvFloating.text = dateStr
            binding.tvFloating.visibility = if (dateStr.isEmpty()) View.GONE else View.VISIBLE


            // The button first follows whether a challenge exists, and the status branch below may
            // override that.
            binding.cvChallenge.visibility = if (quest.challenge != null) View.VISIBLE else View.GONE

            // A missing challenge maps to status 0, which takes the else branch and hides the
            // button.
            val status = quest.challenge?.status ?: 0

            binding.clChallengeAll.visibility =
                if (status == 2 && quest.state == 2) View.VISIBLE else View.GONE

            // The counter is reset to visible because a recycled holder may have hidden it. Only
            // status 2 with a finished quest hides it again.
            binding.cvCount.visibility = View.VISIBLE
            when (status) {
                1 -> { // 오픈
                    // With status 1, the post button shows only for state 0, and any other state
                    // hides it.
                    if (quest.state == 0) {
                        binding.cvChallenge.visibility = View.VISIBLE
                        binding.cvChallenge.setCardBackgroundColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.newBlipBlack
                            )
                        )
                        binding.tvChallenge.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.colorWhite
                            )
                        )
                        binding.tvChallenge.text = binding.root.context.getString(
                            R.string.challenge_day_post_button,
                            quest.challenge?.day
                        )
                    } else {
                        binding.cvChallenge.visibility = View.GONE
                    }

                }
                2 -> { // 결과 보기
                    // A finished quest shows the view-all button and hides the counter. Any other
                    // state shows the same day-post button as status 1.
                    if (quest.state == 2) {
                        binding.cvChallenge.visibility = View.VISIBLE
                        binding.cvCount.visibility = View.GONE
                        binding.cvChallenge.setCardBackgroundColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.newBlipBlack
                            )
                        )
                        binding.tvChallenge.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.colorWhite
                            )
                        )
                        binding.tvChallenge.text =
                            binding.root.context.getString(R.string.challenge_view_all_button)
                    } else {
                        binding.cvChallenge.visibility = View.VISIBLE
                        binding.cvChallenge.setCardBackgroundColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.newBlipBlack
                            )
                        )
                        binding.tvChallenge.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.colorWhite
                            )
                        )
                        binding.tvChallenge.text = binding.root.context.getString(
                            R.string.challenge_day_post_button,
                            quest.challenge?.day
                        )
                    }

                }
                3 -> { // 재도전
                    // The retry button shows in gray whatever the quest state is.
                    binding.cvChallenge.visibility = View.VISIBLE
                    binding.cvChallenge.setCardBackgroundColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.colorGray32
                        )
                    )
                    binding.tvChallenge.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.colorGray37
                        )
                    )
                    binding.tvChallenge.text =
                        binding.root.context.getString(R.string.challenge_retry_button)
                }
                4 -> { // 몇일 동안
                    // With status 4 the counter shows the selected-day text, replacing the count
                    // text set earlier.
                    binding.cvChallenge.visibility = View.GONE
                    binding.cvCount.visibility = View.VISIBLE
                    binding.tvCount.text = binding.root.context.getString(
                        R.string.challenge_select_day_button,
                        quest.challenge?.day
                    )
                }
                else -> {
                    binding.cvChallenge.visibility = View.GONE
                }
            }

            // This check must come after the status branch because it reads the final cvChallenge
            // visibility. ivNormal shows only for quests that are neither finished nor locked and
            // have no challenge button.
            binding.ivNormal.visibility = if (quest.state == 3 || quest.state == 2
                || binding.cvChallenge.visibility == View.VISIBLE
            ) View.GONE else View.VISIBLE

            // The listeners are reassigned on every bind so the captured quest is always the
            // current item, not one from an earlier bind.
            binding.clChallengeAll.setOnClickListener {
                listener.challengeCollectionClick(quest)
            }

            binding.cvChallenge.setOnClickListener {
                listener.challengeWriteClick(quest)
            }
            // 아이템 클릭 이벤트
            binding.contentLay.setOnBlockShortClick {
                listener.questClick(quest)
            }
        }
    }

    /**
     * This holder has no bind. The adapter only inflates it and leaves the layout as it is.
     */
    class EmptySpaceViewHolder(val binding: ItemQuestEmptyViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    class PhotoCardViewHolder(
        private val binding: ItemPlaySystemPhotoCardBinding,
        private val listener: QuestClickListener,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The unit id is read from Hawk once per holder, defaulting to 0. It is part of the blink
         * flag key.
         */
        private val unitId: Int? by lazy { Hawk.get("unitId", 0) }

        fun bind(quest: Quest) {
            // The button and the whole card call the same handler. Nothing happens when
            // photoCollection is null.
            fun move() {
                quest.photoCollection?.let {
                    listener.collectionClick(it)
                }
            }
            binding.btMove.setOnClickListener {
                move()
            }
            binding.root.setOnClickListener {
                move()
            }

            binding.ivTitle.apply {
                val url = context.getString(R.string.url_image_file)
                // The image address is the url resource string followed directly by the fileId.
                val fileId = url + quest.photoCollection?.image?.fileId
                GlideApp.with(context).load(fileId).into(this)
            }

            val sf =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
            // This uses the same 23-character parse and Seoul offset as quest rows, so it needs
            // photoCollection with a non-null endTime.
            val str = quest.photoCollection?.endTime?.substring(0, 23)
            val date = sf.parse(str)
            val timeZone = TimeZone.getTimeZone("Asia/Seoul")
            val offset = timeZone.getOffset(date.time)
            val endTime = Date(date.time + offset)
            // The value truncates the same way as the quest countdown.
            val day = (endTime.time - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)
            val dateStr = if (day == 0L) {
                val hour = ((endTime.time - System.currentTimeMillis()) / (60 * 60 * 1000))
                    .toInt()
                val min = ((endTime.time - System.currentTimeMillis()) / (60 * 1000) % 60)
                    .toInt()
                String.format("%02d:%02d", hour, min)
            } else {
                "D-$day"
            }

            // The badge shows only when day is above 0, so the same-day HH:mm text is computed but
            // stays hidden. For example, 30 hours left shows D-1, while 5 hours left hides the
            // badge.
            binding.cvFloating.visibility =
                if (dateStr.isNotEmpty() && day > 0) View.VISIBLE else View.GONE

            binding.tvFloating.text = dateStr

            // A null path becomes an empty string so the flag key can still be built.
            val pathKey = quest.photoCollection?.path ?: ""

            val shouldBlink =
                Hawk.get("photoCard$unitId$pathKey", false )
            // Any running blink is cancelled and its listener removed before alpha is reset.
            // Otherwise a loop started for the previous item in this recycled holder could restart
            // from its end callback.
            binding.ivColor.animate().setListener(null).cancel()
            binding.ivColor.alpha = 0f
            if(shouldBlink) {
                blinkAnimation(1f, pathKey)
            }
        }

        /**
         * Fades ivColor linearly to alphaValue over one second. When the fade ends it reads the
         * Hawk flag again: while the flag is true it fades the other way, giving a loop 0, 1, 0
         * and so on; once the flag is false it sets alpha to 0.
         */
        fun blinkAnimation(alphaValue: Float, path: String) {
            binding.ivColor.animate()
                .setInterpolator(LinearInterpolator())
                .alpha(alphaValue)
                .setDuration(1000)
                .setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            val shouldBlink =
                                Hawk.get("photoCard$unitId$path", false)

                            // The current alpha picks the direction, so after reaching 1 the next
                            // target is 0, and after reaching 0 it is 1.
                            if(shouldBlink) blinkAnimation(if (binding.ivColor.alpha == 0f) 1f else 0f, path)
                            else binding.ivColor.alpha = 0f
                        }
                    }
                )
                .start()
        }
    }

    companion object {
        /**
         * Both callbacks compare whole Quest values with ==. An item whose fields changed
         * therefore counts as a different item, not an updated one.
         */
        val itemDiff = object : DiffUtil.ItemCallback<Quest>() {
            override fun areContentsTheSame(oldItem: Quest, newItem: Quest): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Quest, newItem: Quest): Boolean {
                return oldItem == newItem
            }
        }
    }
}

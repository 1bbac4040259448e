package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.Pair
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemArchiveObejctBinding
import me.brilelia.blip.databinding.ItemFanlogCheeringBinding
import me.brilelia.blip.databinding.ItemFanlogListImage1Binding
import me.brilelia.blip.databinding.ItemFanlogListImage2Binding
import me.brilelia.blip.databinding.ItemFanlogListImage3Binding
import me.brilelia.blip.databinding.ItemFanlogListImage4Binding
import me.brilelia.blip.databinding.ItemFanlogListTextBinding
import me.brilelia.blip.databinding.ItemFanlogRecommendUserBinding
import me.brilelia.blip.databinding.ItemTimelineCollectionBinding
import me.brilelia.blip.databinding.ItemTimelineTopicAorbBinding
import me.brilelia.blip.databinding.ItemTimelineTopicPollBinding
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.FanLogTagClickListener
import me.brilelia.blip.listener.FanlogCheeringClickListener
import me.brilelia.blip.listener.TimeLineCollectionListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TimeLineTopicListener
import me.brilelia.blip.listener.TimelineClickListener
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.NewTopicData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RecommendFanLogDay
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.model.TimeLineIndicator
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.util.constants.ContentConstants
import me.brilelia.blip.util.isChannelHashtag
import me.brilelia.blip.util.PreferenceUtil
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getChallengeTitleByLanguage
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getFanLogSkinSourceData
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTopicPollParsing
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.gone
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.removeCombiningMarks
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.setFanlogEmoji
import me.brilelia.blip.util.setHashtag
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import me.brilelia.blip.view.custom.progress.ProgressBarAnimation


/**
 * Every holder except TmpViewHolder receives only one payload field of the row, never the
 * TimeLineContents itself, so a holder cannot see the row's namespace or score.
 */
class TotalContentsAdapter() :
    ListAdapter<TimeLineContents, RecyclerView.ViewHolder>(diff) {


    /**
     * Tab name handed to every fan log bind; the holders compare it with "fanLog" and
     * "scheduleFanLogKeep" to decide the keep and cover badges, and the empty default matches
     * neither, so both badges stay hidden.
     */
    var holderTab = ""
    /**
     * Viewer profile compared against each author to hide the follow button and to allow the cover
     * badge; reading it before assignment throws UninitializedPropertyAccessException, so it must
     * be set before the first fan log, cheering or collection row is bound.
     */
    lateinit var holderProfile: Profile

    /**
     * Passed to every fan log holder at creation, both for its recommend close button and for its
     * inner FanLogRecommendFollowAdapter.
     */
    lateinit var fanLogRecommendClickListener: FanLogRecommendClickListener

    lateinit var fanLogTagClickListener: FanLogTagClickListener

    /**
     * Captured by all five fan log holders and by the recommended-user holder when they are
     * created; assigning a new value later does not reach holders that already exist.
     */
    lateinit var fanLogClickListener: TimeLineFanlogListener

    /**
     * Shared by the A-or-B and poll holders, which are created for view types 10 and 20.
     */
    lateinit var topicListener: TimeLineTopicListener

    /**
     * Given to collection holders, which pass it on to their inner TimeLineCollectionAdapter on
     * each bind.
     */
    lateinit var collectionListener: TimeLineCollectionListener

    /**
     * Handed to the cheering holder together with cheeringBannerListener when view type
     * CONTENT_TYPE_CHEERING is created.
     */
    lateinit var cheeringClickListener: FanlogCheeringClickListener

    lateinit var cheeringBannerListener: CheeringBannerListener

    lateinit var timelineClickListener: TimelineClickListener

    val pollVoteCallBack: (Pair<List<Int>, Int>) -> Unit = { }

    /**
     * Dispatches by holder class rather than by view type, so each branch must match the class
     * that onCreateViewHolder builds for that code. When the matching payload field is null, bind
     * is skipped and the holder keeps what it showed for its previous row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is TimeLineFanLogListTextViewHolder) {
            val data = getItem(position).fanlogData
            if (null != data) {
                // isMyFanLog is left at its default of false in all five fan log branches, so
                // clProfileEnd is shown on every fan log row of this adapter.
                holder.onBind(data, holderTab, holderProfile,position = position)
            }
        } else if (holder is TimeLineFanLogListImage1ViewHolder) {
            val data = getItem(position).fanlogData
            if (null != data) {
                holder.onBind(data, holderTab, holderProfile, position = position)
            }
        } else if (holder is TimeLineFanLogListImage2ViewHolder) {
            val data = getItem(position).fanlogData
            if (null != data) {
                holder.onBind(data, holderTab, holderProfile, position = position)
            }
        } else if (holder is TimeLineFanLogListImage3ViewHolder) {
            val data = getItem(position).fanlogData
            if (null != data) {
                holder.onBind(data, holderTab, holderProfile, position = position)
            }
        } else if (holder is TimeLineFanLogListImage4ViewHolder) {
            val data = getItem(position).fanlogData
            if (null != data) {
                holder.onBind(data, holderTab, holderProfile, position = position)
            }
        } else if (holder is TimLineFanlogRecommendUserViewHolder) {
            val data = getItem(position)
            if (null != data.recommend) {
                // The outer row's contentId is stored in the holder and returned with every
                // profile and follow click, next to the recommended profile.
                holder.onBind(data.contentId, data.recommend!!)
            }
        } else if (holder is TimelineMainAdapterV2.FanlogCheeringViewHolder) {
            val data = getItem(position).cheeringInfo
            if (null != data) {
                holder.bind(data, holderTab, holderProfile)
            }
        } else if (holder is TmpViewHolder) {
            val data = getItem(position)
            // TmpViewHolder gets the whole row because it parses the content JSON itself and also
            // prints the row's score.
            holder.bind(data)
        }else if (holder is TopicAorBViewHolder) {
            val data = getItem(position).topicAorB
            if (null != data) {
                holder.bind(data)
            }
        }else if (holder is TopicPollViewHolder) {
            val data = getItem(position).topicPoll
            if (null != data) {
                // The poll holder takes the position, but its vote calls send
                // bindingAdapterPosition, which is read at tap time.
                holder.bind(data, position)
            }
        }else if (holder is CollectionViewHolder) {
            val data = getItem(position).collectionsData
            if (null != data) {
                // The collection bind also uses holderProfile, to hide the follow button on the
                // viewer's own collections.
                holder.bind(data, holderProfile)
            }
        }

    }

    /**
     * NEW_TOPIC rows parse their JSON content on each call and return NewTopicData.type, which
     * onCreateViewHolder maps 10 to A-or-B and 20 to poll; fan log rows return 1 to 5; any other
     * namespace is returned unchanged, so 8, 100 and CONTENT_TYPE_CHEERING pick their own holders
     * and other values fall through to TmpViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item.namespace) {
            NEW_TOPIC -> {
                // A topic type other than 10 or 20 finds no match in onCreateViewHolder, so the
                // row is drawn by TmpViewHolder, which prints it through its NEW_TOPIC branch.
                Gson().fromJson(item.content, NewTopicData::class.java).type
            }
            FANLOG -> {
                // View type follows the number of attached images
                when (item.fanlogData?.images?.size ?: 0) {
                    // For example, no images give type 1 (text layout), three images give 4
                    // (ItemFanlogListImage3Binding), and seven images give 5, the four-image grid
                    // with a count badge; a null image list counts as 0.
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    3 -> 4
                    else -> 5
                }
            }
            else -> {
                item.namespace
            }
        }
    }

    /**
     * Collection holders drop their ViewPager2 page callback when recycled, because that callback
     * closes over the old row's indicator list; bind registers a fresh one when the holder is
     * reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is CollectionViewHolder) {
            holder.removeScrollListener()
        }
    }

    /**
     * Reads the lateinit listeners, so the listeners used by the created type must be set first.
     * Codes 1 to 5 come from the FANLOG branch of getItemViewType, 10 and 20 from
     * NewTopicData.type, and 8, 100 and the cheering code from the namespace itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ItemFanlogListTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The same fan log listener and recommend listener are passed to all five fan log
                // layouts; only the binding class differs.
                TimeLineFanLogListTextViewHolder(binding, fanLogClickListener, fanLogRecommendClickListener)
            }
            2 -> {
                val binding = ItemFanlogListImage1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimeLineFanLogListImage1ViewHolder(binding, fanLogClickListener, fanLogRecommendClickListener)
            }
            3 -> {
                val binding = ItemFanlogListImage2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimeLineFanLogListImage2ViewHolder(binding, fanLogClickListener, fanLogRecommendClickListener)
            }
            4 -> {
                val binding = ItemFanlogListImage3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimeLineFanLogListImage3ViewHolder(binding, fanLogClickListener, fanLogRecommendClickListener)
            }
            5 -> {
                val binding = ItemFanlogListImage4Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimeLineFanLogListImage4ViewHolder(binding, fanLogClickListener, fanLogRecommendClickListener)
            }
            8 -> {
                val binding = ItemFanlogRecommendUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimLineFanlogRecommendUserViewHolder(binding, fanLogClickListener)
            }
            100 -> {
                val binding = ItemTimelineCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CollectionViewHolder(binding, collectionListener)
            }
            10 -> {
                val binding = ItemTimelineTopicAorbBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TopicAorBViewHolder(binding, topicListener)
            }
            20 -> {
                val binding = ItemTimelineTopicPollBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TopicPollViewHolder(binding, topicListener)
            }
            TimeLineContents.CONTENT_TYPE_CHEERING -> {
                val binding = ItemFanlogCheeringBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimelineMainAdapterV2.FanlogCheeringViewHolder(binding, cheeringClickListener, cheeringBannerListener)
            }
            else -> {
                // Any code without a case, including an unmatched topic sub type, gets the plain
                // text fallback layout.
                val binding = ItemArchiveObejctBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TmpViewHolder(binding)
            }
        }
    }

    // Binds a text fan log item of the timeline and wires up its click handling.
    class TimeLineFanLogListTextViewHolder(
        private val binding: ItemFanlogListTextBinding,
        val listener: TimeLineFanlogListener,
        private val fanLogRecommendClickListener: FanLogRecommendClickListener
    ) : RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {
        /**
         * Assigned at the start of onBind; every click listener registered in init reads it when
         * tapped, so a tap that arrived before the first bind would throw.
         */
        lateinit var data: FanLogData
        /**
         * Created on first use, when init attaches it to rvRecommend; a vertical list that is not
         * reversed.
         */
        private val fanLogRecommendFollowLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false) }

        /**
         * A single list instance for the holder's lifetime: init hands it to the recommend
         * adapter, and onBind clears and refills it instead of replacing it.
         */
        private val rvFanLogRecommendFollowList: ArrayList<Profile> by lazy {
            arrayListOf()
        }

        /**
         * Built once in init; onBind only changes its holderContentId and asks it to redraw.
         */
        private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter

        // Offered when the post's language is not part of the device locale.
        private val isTranslateVisible: Boolean get() = run {
            // The check uses the whole default locale string, so lang "en" under "en_US" hides the
            // button while "ja" under "en_US" shows it, and a null lang hides it.
            data.lang != null && !Locale.getDefault().toString()
                .contains(data.lang!!)
        }

        /**
         * Position recorded at the last bind; holds RecyclerView.NO_POSITION (-1) until
         * assigned.
         */
        private var currentItemPosition: Int = RecyclerView.NO_POSITION

        /**
         * Listeners are attached once per holder and read data only when tapped, so they act on
         * whichever item was bound most recently.
         */
        init {
            binding.clMain.setOnClickListener { listener.fanLogListviewItemClick(data) }
            binding.vProfile.setOnClickListener { listener.fanLogProfileClick(data) }
            binding.tvName.setOnClickListener { listener.fanLogProfileClick(data) }
            binding.ivMore.setOnClickListener { listener.fanLogMoreItemClick(data) }
            binding.vRecommendDelete.setOnClickListener {
                // Sends only the post id, so the listener is told which post's recommend box was
                // closed.
                fanLogRecommendClickListener.fanLogRecommendCloseClick(
                    data.id
                )
            }
            binding.vSchedule.setOnClickListener {
                listener.fanLogListviewScheduleItemClick(
                    data
                )
            }
            // Requests the opposite of the heart's current selection; bindingAdapterPosition is
            // read at tap time and is RecyclerView.NO_POSITION while the holder is not attached to
            // an adapter position.
            binding.ivLike.setOnClickListener {
                listener.fanLogLikeClick(
                    data,
                    !binding.ivLike.isSelected,
                    bindingAdapterPosition
                )
            }
            binding.vLike.setOnBlockClick {
                listener.fanLogLikeUserClick(
                    data
                )
            }
            binding.vComment.setOnBlockClick {
                listener.fanLogCommentClick(
                    data
                )
            }
            // Asks for the opposite of the author's follow flag; a missing author or flag counts
            // as not following, so the request becomes a follow.
            binding.tvFollow.setOnClickListener {
                listener.fanLogFollowClick(
                    data,
                    (data.author?.isUserFollowing ?: false).not()
                )
            }
            binding.clChallenge.setOnBlockClick { listener.fanLogChallengeNoticeClick(data) }
            // Unlike the image rows, this row sends bindingAdapterPosition read at tap time rather
            // than the position stored by onBind.
            binding.vTranslate.setOnClickListener {
                listener.fanLogTranslateItemClick(
                    data,
                    bindingAdapterPosition
                )
            }
            // The inner adapter shares rvFanLogRecommendFollowList and the recommend listener;
            // binding.rvRecommend shows it below the post.
            fanLogRecommendFollowAdapter =
                FanLogRecommendFollowAdapter().apply {
                    list = rvFanLogRecommendFollowList
                    listener = fanLogRecommendClickListener
                }
            // The cast to SimpleItemAnimator throws ClassCastException if the RecyclerView's
            // animator is of another kind; turning off change animations stops the cross-fade when
            // notifyDataSetChanged redraws the rows.
            binding.rvRecommend.apply {
                adapter = fanLogRecommendFollowAdapter
                layoutManager = fanLogRecommendFollowLayoutManager
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }

        /**
         * Called back by the hashtag text view: a link that should navigate goes to the listener
         * with its text and type, and any other tap on the text is forwarded to clMain so it acts
         * like a tap on the card.
         */
        override fun onLinkClicked(
            linkText: String,
            linkType: TextViewClickMovementHashtag.LinkType,
            isMoveLink: Boolean
        ) {
            if (isMoveLink) {
                listener.fanLogTextItemClick(data, linkText, linkType)
            } else {
                binding.clMain.performClick()
            }
        }
        /**
         * Resets every view from item because holders are reused; views are explicitly shown or
         * hidden rather than only shown. tab decides the keep and cover badges, profile identifies
         * the viewer, and position is stored in currentItemPosition.
         */
        fun onBind(
            item: FanLogData,
            tab: String,
            profile: Profile,
            isMyFanLog: Boolean = false,
            position: Int
        ) {
            // Assigned first, because isTranslateVisible and the click listeners from init read
            // data.
            data = item
            binding.firstLay.visibility = if(item.isFirst == true) View.VISIBLE else View.GONE
            // The balloon shows only on a first item whose animation has not finished; the flag
            // lives on the item, so a later bind of the same item after dismissal keeps it hidden.
            binding.balloonLay.visibility = if (item.isFirst == true && !item.isAnimationDone) View.VISIBLE else View.GONE
            // Re-registered on each bind so the tap marks the current item as done, not the one
            // bound before.
            binding.balloonLay.setOnClickListener {
                binding.balloonLay.animate().alpha(0f).start()
                item.isAnimationDone = true
            }

            // The animation starts on every bind of a first item; its end callback fades the
            // balloon only if it is still visible and then sets isAnimationDone.
            if (item.isFirst == true) {
                val animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.anim_schedule_like_user)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {}
                    override fun onAnimationRepeat(p0: Animation?) {}
                    override fun onAnimationEnd(p0: Animation?) {
                        if(binding.balloonLay.visibility == View.VISIBLE) {
                            binding.balloonLay.animate().alpha(0f).start()
                        }
                        item.isAnimationDone = true
                    }
                })
                binding.balloonLay.startAnimation(animation)
            }

            this.currentItemPosition = position
            // Re-registered per bind with this item's id captured directly instead of read from
            // data.
            binding.ivShared.setOnClickListener { listener.fanlogShared(item.id) }

            binding.ivEmoji.setFanlogEmoji(item.emoji)
            binding.ivProfile.loadImageCircle(data!!.author?.image, noneFace(), noneFace())
            // A missing author or frameId gives frame 0.
            binding.ivProfileFrame.setProfileFrame(data!!.author?.frameId ?: 0)
            binding.tvName.text = (data?.author?.nicknameLtr ?: "").removeCombiningMarks()
            // Any accessLevel other than 0 shows the private badge.
            binding.clPrivate.visibility = if (data!!.accessLevel == 0) View.GONE else View.VISIBLE

            val isFollow = item.author?.isUserFollowing ?: false
            // The label and selected state come from the same follow flag, with null treated as
            // not following.
            binding.tvFollow.text = itemView.context.getString(if (isFollow) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
            binding.tvFollow.isSelected = isFollow
            // The follow button hides only when the author's userId equals the viewer's, so the
            // viewer never gets a follow button on their own post.
            binding.tvFollow.visibility = if (item.author?.userId != profile.userId) View.VISIBLE else View.GONE


            // Hidden first and then shown only when both the tab and keepType match, so a reused
            // holder does not carry the badge from another row.
            binding.tvKeep.visibility = View.GONE
            if (tab == "fanLog" || tab == "scheduleFanLogKeep") {
                // Only a keepType of exactly 400 shows the badge; null or any other value leaves
                // it hidden.
                data?.keepType.let {
                    if(it == 400) {
                        binding.tvKeep.visibility = View.VISIBLE
                    }
                }
            }
            // The cover badge needs three things at once: a cover post, the "fanLog" tab, and the
            // viewer as author.
            binding.clCover.visibility = View.GONE
            if (item.isCoverFanLog && tab == "fanLog") {
                if (item.author?.userId == profile.userId) {
                    binding.clCover.visibility = View.VISIBLE
                }
            }

            // A null regDate makes the safe call yield null, which clears the time text.
            binding.tvDisplayTime.text = item.regDate?.getContentDateConvert(binding.root.context)

            // Hidden by default, so a reused holder loses an earlier row's schedule box when this
            // item has none.
            binding.clScheduleData.visibility = View.GONE
            if (item.scheduleData != null) {
                binding.clScheduleData.visibility = View.VISIBLE
                data!!.scheduleData?.apply {
                    // typeId values 1 through 8 each pick one category drawable; any other value
                    // calls no setImageResource, and ivCategory keeps its current image.
                    when (typeId) {
                        1 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
                        2 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_official)
                        3 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy)
                        4 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
                        5 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)
                        6 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)
                        7 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
                        8 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)
                    }
                }

                // getTranslateText receives the isTranslate flag with both the translated and the
                // original title and returns the text to show; the body text and the schedule
                // title use the same flag.
                binding.tvTitle.text = getTranslateText(item.isTranslate, data!!.scheduleData?.titleTranslate, data!!.scheduleData!!.title)
                // The extra field value, when present, is appended after the time range.
                binding.tvDate.text = data!!.scheduleData!!.startAndEndTime + (data!!.scheduleData!!.extField?.value?.let { ", $it" } ?: "")
                // The member line is hidden only when membersString is exactly empty; a blank
                // string of spaces still shows.
                binding.tvMember.visibility = if (data!!.scheduleData!!.membersString != "") View.VISIBLE else View.GONE
                binding.tvMember.text = data!!.scheduleData!!.membersString
            }
            // The same isTranslate flag chooses between contentsTranslate and contents for the
            // body.
            val text = getTranslateText(item.isTranslate, item.contentsTranslate, item.contents)
            binding.tvDesc.setTextEmptyCheck(text, "", false)
            // setHashtag runs after setTextEmptyCheck on the same text and passes this holder as
            // the link callback, which routes taps to onLinkClicked.
            binding.tvDesc.setHashtag(text, itemView.context, this)

            binding.tvTranslate.visibility = if (isTranslateVisible) View.VISIBLE else View.GONE
            // The label names the other mode: "original" while translated text is shown,
            // "translate" otherwise.
            binding.tvTranslate.text = if(item.isTranslate) itemView.context.getString(R.string.str_translate_original) else itemView.context.getString(R.string.str_translate_translate)

            // lineCount is known only after layout, so the check is posted to run after the view
            // has laid out; for example 6 lines reveal tvMore and 4 lines hide it.
            binding.tvDesc.post {
                binding.tvMore.visibility = if (binding.tvDesc.lineCount > 4) View.VISIBLE else View.GONE
            }

            // Toggles the limit between 4 and 999 lines, with 999 acting as unlimited; the label
            // becomes the compact text while expanded, and the text and hashtags are set again
            // after the limit changes.
            binding.vMore.setOnClickListener {
                binding.tvDesc.maxLines = if (binding.tvDesc.maxLines == 4) 999 else 4
                binding.tvMore.text = binding.root.context.getString(if (binding.tvDesc.maxLines == 999) R.string.timeline_feed_compact else R.string.str_common_more)
                binding.tvDesc.setTextEmptyCheck(text, "", false)
                binding.tvDesc.setHashtag(text, itemView.context, this)
            }

            // Only myLikeState 1 selects the heart; the like listener later sends the opposite of
            // this selection.
            binding.ivLike.isSelected = data!!.myLikeState == 1
            // Counts are widened to Long before getNumberComma formats them.
            binding.tvLikeCount.text = item.likeCount.toLong().getNumberComma()
            binding.tvCommentCount.text = item.commentCount.toLong().getNumberComma()


            // A null followList counts as 0, so the recommend box stays hidden.
            val size = item.followList?.size ?: 0
            binding.clRecommend.visibility = if (size > 0) View.VISIBLE else View.GONE
            // Clearing and refilling the list that init gave the adapter keeps both sides on one
            // list object; notifyDataSetChanged below then redraws it.
            rvFanLogRecommendFollowList.clear()
            item.followList?.let { rvFanLogRecommendFollowList.addAll(it) }

            with(fanLogRecommendFollowAdapter) {
                // The post id is given to the inner adapter before the redraw, together with the
                // new rows.
                holderContentId = item.id
                notifyDataSetChanged()
            }

            // The challenge box and its contents are driven only by item.challenge being non-null.
            binding.clChallenge.visibility = if (item.challenge != null) View.VISIBLE else View.GONE

            item.challenge?.let {
                binding.tvChallengeTitle.text = it.mainTitle
                val day = it.day
                // The day number is formatted into the challenge_select_day_button string.
                binding.tvCount.text = binding.root.context.getString(R.string.challenge_select_day_button, day)

                val image = it.image
                // Exactly one of cvChallengeAdd and cvChallengeTitleAdd is visible, depending on
                // whether the challenge has an image.
                binding.cvChallengeAdd.visibility = if (image != null) View.VISIBLE else View.GONE
                // loadImage is still called with a null image; its card is hidden in that case.
                binding.ivChallengeMain.loadImage(image, thumb150(), thumb150())

                binding.cvChallengeTitleAdd.visibility = if (image == null) View.VISIBLE else View.GONE
                binding.tvQuestion.text = it.getChallengeTitleByLanguage()
            }

            // Re-registered on each bind with the current item; a missing challenge id falls back
            // to 0, and nothing is sent without a challenge.
            binding.clChallengeTitle.setOnClickListener {
                if (item.challenge != null) {
                    listener.challengeTitleClick(item.challenge?.id?:0)
                }
            }

            // With the default isMyFanLog of false, the profile end box is shown.
            binding.clProfileEnd.visibility = if (!isMyFanLog) View.VISIBLE else View.GONE

            // A null author or subscription flag hides the badge.
            binding.ivSuperBlip.visibility = if (data!!.author?.isSubscriptionUser ?: false ) View.VISIBLE else View.GONE
            // No author or no zodiacCount shows "0"; otherwise setConvertStar converts the count.
            binding.tvStarText.text = (data!!.author?.zodiacCount)?.setConvertStar() ?: "0"

            binding.tvQuestTitle.text = item.questName
            // The quest title shows only for a non-empty questName on a post without a challenge,
            // so a challenge post never shows both.
            binding.cvQuestTitle.visibility = if (!item.questName.isNullOrEmpty() && item.challenge == null) View.VISIBLE else View.GONE
        }

        override fun onLongClick(text: String) {
        }
    }

    // View holder for fan log list items with a single image
    class TimeLineFanLogListImage1ViewHolder(private val binding: ItemFanlogListImage1Binding, val listener: TimeLineFanlogListener, private val fanLogRecommendClickListener: FanLogRecommendClickListener) :
        RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {

        /**
         * -1 until the first bind; the like and translate listeners send this stored value, so
         * they report the position from the last bind rather than the current adapter position.
         */
        private var currentItemPosition = -1

        /**
         * Created on first use in init, when it is attached to rvRecommend.
         */
        private val fanLogRecommendFollowLayoutManager: LinearLayoutManager by lazy {
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        }

        /**
         * One list for the holder's whole life, shared with the recommend adapter and refilled on
         * each bind.
         */
        private val rvFanLogRecommendFollowList: ArrayList<Profile> by lazy {
            ArrayList()
        }

        // Translation is offered when the post's language is not part of the device locale
        private val isTranslateVisible: Boolean get() = run {
            // Evaluated on every read and reads `data`, so it throws if read before `data` is
            // assigned. With lang "ko" and a default locale of "ko_KR" the check yields false;
            // with "en" it yields true.
            return@run if (data.lang != null) !Locale.getDefault().toString().contains(data.lang!!) else false
        }

        /**
         * Assigned by onBind; every init listener reads it at tap time.
         */
        lateinit var data: FanLogData
        /**
         * Built in init; onBind updates its content id and redraws it.
         */
        private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter

        /**
         * All click wiring happens once here; the handlers read data and currentItemPosition when
         * tapped, so they follow the latest bind.
         */
        init {
            binding.clMain.setOnClickListener {
                listener.fanLogListviewItemClick(data)
            }
            binding.vProfile.setOnClickListener {
                listener.fanLogProfileClick(data)
            }
            binding.tvName.setOnClickListener {
                listener.fanLogProfileClick(data)
            }
            binding.ivMore.setOnClickListener {
                listener.fanLogMoreItemClick(data)
            }
            binding.vRecommendDelete.setOnClickListener {
                // Reports the post id to the recommend listener when the recommend box is closed.
                fanLogRecommendClickListener.fanLogRecommendCloseClick(data.id)
            }
            // The single image reports index 0 into item images for both tap and long tap.
            binding.ivMain.setOnClickListener {
                listener.fanLogImageItemClick(data, 0)
            }
            binding.ivMain.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data, 0)
                // Returning true consumes the long press, so Android does not also deliver it as a
                // click on ivMain.
                return@setOnLongClickListener true
            }
            binding.vSchedule.setOnClickListener {
                listener.fanLogListviewScheduleItemClick(data)
            }
            binding.ivLike.setOnClickListener {
                // Sends the opposite of the heart's selection together with the position stored at
                // the last bind.
                listener.fanLogLikeClick(data, !binding.ivLike.isSelected, currentItemPosition)
            }
            binding.vLike.setOnBlockClick {
                listener.fanLogLikeUserClick(data)
            }
            binding.vComment.setOnBlockClick {
                listener.fanLogCommentClick(data)
            }
            binding.tvFollow.setOnClickListener {
                // A null author or flag counts as not following, so the request becomes a follow.
                val isUserFollowing = data.author?.isUserFollowing ?: false
                listener.fanLogFollowClick(data, !isUserFollowing)
            }
            binding.clChallenge.setOnBlockClick {
                listener.fanLogChallengeNoticeClick(data)
            }
            binding.vTranslate.setOnClickListener {
                listener.fanLogTranslateItemClick(data, currentItemPosition)
            }

            // The inner adapter gets the shared list and the recommend listener once; rows come
            // from later binds.
            fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().apply {
                list = rvFanLogRecommendFollowList

                listener = fanLogRecommendClickListener
            }
            // Casting itemAnimator to SimpleItemAnimator throws ClassCastException if another
            // animator type is installed; disabling change animations avoids cross-fades on
            // notifyDataSetChanged.
            binding.rvRecommend.apply {
                adapter = fanLogRecommendFollowAdapter
                layoutManager = fanLogRecommendFollowLayoutManager
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }

        /**
         * Same field rules as the text row, plus sizing and loading of the single image; all views
         * are reset from item because the holder is reused.
         */
        fun onBind(item: FanLogData, tab: String, profile: Profile, isMyFanLog: Boolean = false, position: Int) {
            // Set first so isTranslateVisible and the listeners see this item.
            data = item

            // firstLay follows isFirst; a null isFirst counts as false.
            binding.firstLay.visibility = if (item.isFirst == true) View.VISIBLE else View.GONE
            binding.balloonLay.visibility =
                if (item.isFirst == true && !item.isAnimationDone) View.VISIBLE else View.GONE

            // Tapping fades the balloon and sets isAnimationDone on the item, so the balloon stays
            // hidden on its next bind.
            binding.balloonLay.setOnClickListener {
                binding.balloonLay.animate().alpha(0f).start()
                item.isAnimationDone = true
            }

            //애니메이션
            if (item.isFirst == true) {
                // The animation runs on each bind of a first item; its end callback fades the
                // balloon only while it is still visible.
                val animation =
                    AnimationUtils.loadAnimation(binding.root.context, R.anim.anim_schedule_like_user)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        if (binding.balloonLay.visibility == View.VISIBLE) {
                            binding.balloonLay.animate().alpha(0f).start()
                        }
                        item.isAnimationDone = true
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }
                })

                binding.balloonLay.startAnimation(animation)
            }



            // Stored for the like and translate listeners set up in init.
            currentItemPosition = position

            // Captures this item's id, so the share tap is bound anew on each bind.
            binding.ivShared.setOnClickListener {
                listener.fanlogShared(item.id)
            }

            // emoji
            binding.ivEmoji.setFanlogEmoji(item.emoji)
            // 프로필
            binding.ivProfile.loadImageCircle(
                data.author?.image,
                noneFace(),
                noneFace()
            )

            // 0 is passed when the author or frameId is missing.
            binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)

            // 이름
            binding.tvName.text = (data.author?.nicknameLtr ?: "").removeCombiningMarks()
            // Any accessLevel other than 0 shows the private badge.
            binding.clPrivate.visibility =
                if (data.accessLevel == 0) View.GONE else View.VISIBLE

            // One follow flag drives the label, the selected state and, through init, the
            // requested toggle.
            val isUserFollowing = item.author?.isUserFollowing ?: false

            binding.tvFollow.text = itemView.context.getString(
                if (isUserFollowing) R.string.str_regit_artist_following else R.string.str_regit_artist_follow
            )

            binding.tvFollow.isSelected = isUserFollowing
            // Hidden only when the author's userId equals the viewer's.
            binding.tvFollow.visibility = if(item.author?.userId != profile.userId) View.VISIBLE else View.GONE

            // Reset before the tab and keepType checks, so only the matching case shows it.
            binding.tvKeep.visibility = View.GONE
            if (tab == "fanLog" || tab == "scheduleFanLogKeep") {
                // Needs keepType exactly 400 and one of the two tab names.
                if (data.keepType == 400) {
                    binding.tvKeep.visibility = View.VISIBLE
                }
            }

            // 커버로그
            binding.clCover.visibility =
                if (item.isCoverFanLog && tab == "fanLog" && item.author?.userId == profile.userId) View.VISIBLE else View.GONE


            // 날짜
            binding.tvDisplayTime.text = item.regDate?.getContentDateConvert(binding.root.context)

            // 일정 요청 정보
            binding.clScheduleData.visibility = View.GONE
            // Same schedule block as the text row: typeId 1 to 8 pick an icon, other values leave
            // the current icon in place.
            if (item.scheduleData != null) {
                binding.clScheduleData.visibility = View.VISIBLE
                when (item.scheduleData!!.typeId) {
                    1 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
                    2 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_official)
                    3 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy)
                    4 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
                    5 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)
                    6 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)
                    7 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
                    8 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)
                }
                // The title follows the item's isTranslate flag in the same way as the body text.
                val contentsText =
                    getTranslateText(item.isTranslate, item.scheduleData!!.titleTranslate, item.scheduleData!!.title)

                binding.tvTitle.text = contentsText
                // The extra field value is appended after a comma, so "10:00 - 12:00" with value
                // "Hall A" reads "10:00 - 12:00, Hall A", and without a value the time range
                // stands alone.
                var date = item.scheduleData!!.startAndEndTime
                item.scheduleData!!.extField?.value?.let {
                    date = "$date, $it"
                }
                binding.tvDate.text = date
                binding.tvMember.visibility =
                    if (item.scheduleData!!.membersString.isEmpty()) View.GONE else View.VISIBLE
                binding.tvMember.text = item.scheduleData!!.membersString
            }

            // 내용
            val content = getTranslateText(item.isTranslate, item.contentsTranslate, item.contents)

            // setHashtag follows setTextEmptyCheck so the hashtag spans apply to the text just
            // set.
            binding.tvDesc.setTextEmptyCheck(content, "", false)
            binding.tvDesc.setHashtag(content, itemView.context, this)

            // Toggles between 4 and 999 lines and swaps the label; the content and hashtags are
            // applied again after the change.
            binding.vMore.setOnClickListener {
                binding.tvDesc.maxLines = if (binding.tvDesc.maxLines == 4) 999 else 4
                binding.tvMore.text = binding.root.context.getString(
                    if (binding.tvDesc.maxLines == 999) R.string.timeline_feed_compact else R.string.str_common_more
                )

                binding.tvDesc.setTextEmptyCheck(content, "", false)
                // The qualified this is the holder, which setHashtag uses as its link callback.
                binding.tvDesc.setHashtag(content, itemView.context, this@TimeLineFanLogListImage1ViewHolder)
            }

            // 번역
            binding.tvTranslate.visibility = if (isTranslateVisible) View.VISIBLE else View.GONE

            // Shows the label for switching back to the original while a translation is on screen.
            binding.tvTranslate.text =
                if (item.isTranslate) itemView.context.getString(R.string.str_translate_original)
                else itemView.context.getString(R.string.str_translate_translate)


            // Posted so lineCount is read after layout; more than 4 lines reveal the more toggle.
            binding.tvDesc.post {
                val lineCount = binding.tvDesc.lineCount
                binding.tvMore.visibility = if (lineCount > 4) View.VISIBLE else View.GONE
            }

            // like
            binding.ivLike.isSelected = item.myLikeState == 1
            // Counts are widened to Long for getNumberComma.
            binding.tvLikeCount.text = item.likeCount.toLong().getNumberComma()

            // comment
            binding.tvCommentCount.text = item.commentCount.toLong().getNumberComma()

            // getDeviceWidth is called on 1f with the item's context; its result is the base for
            // the image width.
            val deviceWidth: Float = 1f.getDeviceWidth(itemView.context)

            // design is the width budget for the image: device width minus the value dp2px returns
            // for 70, truncated to Int; for example 1080 minus 210 gives 870.
            val design = (deviceWidth - 70f.dp2px(itemView.context)).toInt()

            // The first image's size array supplies width at index 0 and height at index 1; each
            // falls back to 0 when missing.
            var width = item.images?.get(0)?.size?.get(0) ?: 0
            val height = item.images?.get(0)?.size?.get(1) ?: 0


            // Height that keeps the aspect ratio at the design width; with design 870, an image of
            // 1000 by 1500 gives 1500 / (1000 / 870f) = 1305.
            var calculateHeight = (( height / ( width / design.toFloat())).toFloat())
            // Set here and then replaced by one of the three branches below.
            binding.ivMain.layoutParams.height = calculateHeight.toInt()

            // Largest allowed height-to-width ratio; taller images are cut to this ratio of the
            // design width.
            val maxHeight = 1.78

            // A ratio above 1.78 is capped: 1000 by 2000 has ratio 2.0, so the height becomes (870
            // * 1.78).toInt() = 1548. A width of 0 with a positive height gives Infinity, which is
            // capped the same way.
            if (height / width.toFloat() > maxHeight) {
                binding.ivMain.layoutParams.height = (design * maxHeight).toInt()
            } else if (calculateHeight.isNaN() || 70f.dp2px(itemView.context) > calculateHeight) {
                binding.ivMain.layoutParams.height = 70f.dp2px(itemView.context).toInt()
            } else {
                // Within range, the aspect-ratio height is used; 1305 from the example above stays
                // 1305.
                binding.ivMain.layoutParams.height = calculateHeight.toInt()
            }

            // The first image entry is used for both the sizing above and the loading below.
            val imageUrl = item.images?.get(0)!!

            //image
            if (imageUrl.isSize == false) {
                // isSize equal to false takes loadImageSize; true or null takes loadImageSizeWidth
                // with design as the width.
                binding.ivMain.loadImageSize(imageUrl, 0, thumb150())
            } else {
                binding.ivMain.loadImageSizeWidth(imageUrl, 0, thumb150(), design)
            }

            // fanloglist image1 recommend
            val size: Int = item.followList?.size ?: 0

            // A null followList counts as 0 and hides the recommend box.
            binding.clRecommend.visibility = if (size > 0) View.VISIBLE else View.GONE

            // The shared list is cleared and refilled rather than replaced, then the adapter is
            // told to redraw.
            rvFanLogRecommendFollowList.clear()
            item.followList?.let { followList ->
                rvFanLogRecommendFollowList.addAll(followList)
            }

            // The inner adapter receives this post's id along with the refreshed rows.
            fanLogRecommendFollowAdapter.holderContentId = item.id
            fanLogRecommendFollowAdapter.notifyDataSetChanged()

            // challenge
            binding.clChallenge.visibility = if (item.challenge != null) View.VISIBLE else View.GONE

            // Fills the challenge box only when a challenge is present; the visibility line above
            // already hides it otherwise.
            item.challenge?.let {
                binding.tvChallengeTitle.text = it.mainTitle
                binding.tvCount.text = binding.root.context.getString(R.string.challenge_select_day_button,
                    it.day)

                val img = it.image
                // The image card and the title-only card are shown in turn, depending on whether
                // the challenge has an image.
                binding.cvChallengeAdd.visibility = if (img != null) View.VISIBLE else View.GONE
                binding.ivChallengeMain.loadImage(img, thumb150(), thumb150())

                binding.cvChallengeTitleAdd.visibility = if (img == null) View.VISIBLE else View.GONE
                binding.tvQuestion.text = it.getChallengeTitleByLanguage()
            }

            // Registered per bind; the id falls back to 0, and nothing is sent when the item has
            // no challenge.
            binding.clChallengeTitle.setOnClickListener {
                if (item.challenge != null) {
                    listener.challengeTitleClick((item.challenge?.id) ?: 0)
                }
            }

            // profile
            binding.clProfileEnd.visibility = if (isMyFanLog) View.GONE else View.VISIBLE

            // Only a subscription flag of true shows the badge; null hides it.
            binding.ivSuperBlip.visibility =
                if (data.author?.isSubscriptionUser == true) View.VISIBLE else View.GONE

            // Missing author or zodiacCount shows "0".
            binding.tvStarText.text = data.author?.zodiacCount?.setConvertStar() ?: "0"

            binding.tvQuestTitle.text = item.questName
            // The quest card is hidden when questName is null or empty or when a challenge is
            // present.
            binding.cvQuestTitle.visibility =
                if (item.questName.isNullOrEmpty() || item.challenge != null) View.GONE else View.VISIBLE
        }

        override fun onLongClick(text: String) {
        }

        /**
         * Navigating links go to the listener; other taps on the text act like a tap on clMain.
         */
        override fun onLinkClicked(linkText: String, linkType: TextViewClickMovementHashtag.LinkType, isMoveLink: Boolean) {
            if (isMoveLink) {
                listener.fanLogTextItemClick(data, linkText, linkType)
            } else {
                binding.clMain.performClick()
            }
        }
    }

    /**
     * Two-image fan log row (view type 3): the same bind steps as the single-image row, with two
     * tappable thumbnails side by side and no height calculation.
     */
    class TimeLineFanLogListImage2ViewHolder(
        private val binding: ItemFanlogListImage2Binding,
        val listener: TimeLineFanlogListener,
        private val fanLogRecommendClickListener: FanLogRecommendClickListener,
    ) : RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {

        /**
         * Created on first use, when init attaches it to rvRecommend.
         */
        private val fanLogRecommendFollowLayoutManager by lazy {
            LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        }
        /**
         * The list shared with the recommend adapter, cleared and refilled on each bind.
         */
        private val rvFanLogRecommendFollowList by lazy { arrayListOf<Profile>() }
        private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
        // Translation is offered only when the post's language differs from the device locale
        private val isTranslateVisible get() = run { data.lang != null && !Locale.getDefault().toString().contains(data.lang!!) }
        /**
         * Holds the position from the last bind; the like and translate listeners send it.
         */
        private var currentItemPosition = -1
        /**
         * Set by onBind; the init listeners read it at tap time.
         */
        lateinit var data: FanLogData

        /**
         * All click handlers are attached once and read data when tapped.
         */
        init {
            with(binding) {
                clMain.setOnClickListener { listener.fanLogListviewItemClick(data) }
                vProfile.setOnClickListener { listener.fanLogProfileClick(data) }

                tvName.setOnClickListener { listener.fanLogProfileClick(data) }
                ivMore.setOnClickListener { listener.fanLogMoreItemClick(data) }
                vRecommendDelete.setOnClickListener {
                    fanLogRecommendClickListener.fanLogRecommendCloseClick(data.id)
                }
                // The left and right thumbnails report indices 0 and 1 into item images.
                ivMainLeftTop.setOnClickListener { listener.fanLogImageItemClick(data,0) }
                ivMainLeftTop.setOnLongClickListener {
                    listener.fanLogImageItemLongClick(data,0)
                    // Returning true consumes the long press so it is not also delivered as a
                    // click.
                    true
                }
                ivMainRightTop.setOnClickListener { listener.fanLogImageItemClick(data,1) }
                ivMainRightTop.setOnLongClickListener {
                    listener.fanLogImageItemLongClick(data,1)
                    true
                }
                vSchedule.setOnClickListener { listener.fanLogListviewScheduleItemClick(data) }
                ivLike.setOnClickListener { listener.fanLogLikeClick(data, !binding.ivLike.isSelected, currentItemPosition) }
                vLike.setOnBlockClick { listener.fanLogLikeUserClick(data) }
                vComment.setOnBlockClick { listener.fanLogCommentClick(data) }
                // The follow request asks for the opposite of the current flag, with null counted
                // as not following.
                tvFollow.setOnClickListener {
                    val isCurrentUserFollowing: Boolean = data.author?.isUserFollowing ?: false
                    listener.fanLogFollowClick(data, !isCurrentUserFollowing)
                }
                clChallenge.setOnBlockClick { listener.fanLogChallengeNoticeClick(data) }
                vTranslate.setOnClickListener { listener.fanLogTranslateItemClick(data, currentItemPosition) }
            }

            // The inner adapter gets the shared list and the recommend listener once.
            fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().apply {
                list = rvFanLogRecommendFollowList
                listener = fanLogRecommendClickListener
            }

            // Casting itemAnimator throws ClassCastException if it is not a SimpleItemAnimator;
            // change animations are turned off for the notifyDataSetChanged redraws.
            binding.rvRecommend.run {
                adapter = fanLogRecommendFollowAdapter
                layoutManager = fanLogRecommendFollowLayoutManager
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            // Set to -1 at the end of init, so it only holds a real position after onBind stores
            // one.
            currentItemPosition = -1
        }
        /**
         * Re-applies every view from item for the reused holder; tab, profile and position have
         * the same roles as in the other fan log rows.
         */
        fun onBind(
            item: FanLogData,
            tab: String,
            profile: Profile,
            isMyFanLog: Boolean = false,
            position: Int
        ) {
            // Assigned first, because the translate check and the listeners read data.
            data = item
            binding.firstLay.visibility = if (item.isFirst == true) View.VISIBLE else View.GONE
            // The balloon shows only on a first item whose animation is not yet done.
            if (item.isFirst == true && !item.isAnimationDone) {
                binding.balloonLay.visibility = View.VISIBLE
            } else {
                binding.balloonLay.visibility = View.GONE
            }
            // The tap fades the balloon and records isAnimationDone on this item.
            binding.balloonLay.setOnClickListener { binding.balloonLay.animate().alpha(0f).start();item.isAnimationDone = true }
            // The end callback fades the balloon only if it is still visible, then marks it done.
            if (item.isFirst == true) {
               val animation = AnimationUtils.loadAnimation(this@TimeLineFanLogListImage2ViewHolder.binding.root.context,
                    R.anim.anim_schedule_like_user)
                animation.setAnimationListener(object :Animation.AnimationListener{
                    override fun onAnimationStart(p0: Animation?) {
                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        if (binding.balloonLay.visibility== View.VISIBLE) {
                            this@TimeLineFanLogListImage2ViewHolder.binding.balloonLay.animate().alpha(0f).start()
                        }
                        item.isAnimationDone =true
                    }

                    override fun onAnimationRepeat(p0: Animation?) {
                    }

                })
                binding.balloonLay.startAnimation(animation)
            }

            // Stored for the like and translate listeners.
            currentItemPosition = position
            this.binding.ivShared.setOnClickListener {
                this.listener.fanlogShared(item.id)
            }
            binding.ivEmoji.setFanlogEmoji(item.emoji)
            binding.ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
            binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
            binding.tvName.text = (data.author?.nicknameLtr ?: "").removeCombiningMarks()
            // Any accessLevel other than 0 shows the private badge.
            binding.clPrivate.visibility = if (data.accessLevel == 0) View.GONE else View.VISIBLE
            val isFollow = item.author?.isUserFollowing ?: false
            binding.tvFollow.text =
                itemView.context.getString(if (isFollow) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
            binding.tvFollow.isSelected = isFollow
            // Hidden only on the viewer's own posts.
            binding.tvFollow.visibility =
                if (item.author?.userId != profile.userId) View.VISIBLE else View.GONE
            binding.tvKeep.visibility = View.GONE
            // The keep badge needs one of the two tab names and keepType exactly 400.
            if (tab == "fanLog" || tab == "scheduleFanLogKeep") {
                if (data.keepType == 400) {
                    binding.tvKeep.visibility = View.VISIBLE
                }
            }
            // The cover badge needs a cover post, the "fanLog" tab and the viewer as author.
            binding.clCover.visibility =
                if (item.isCoverFanLog && tab == "fanLog" && item.author?.userId == profile.userId) View.VISIBLE else View.GONE
            // A null regDate clears the time text.
            binding.tvDisplayTime.text = item.regDate?.getContentDateConvert(binding.root.context)

            // Hidden first, so a reused holder drops a schedule box from its previous row.
            binding.clScheduleData.visibility = View.GONE
            if (item.scheduleData != null) {
                binding.clScheduleData.visibility = View.VISIBLE
                // typeId 1 to 8 pick a category icon; other values keep the current icon.
                when (item.scheduleData!!.typeId) {
                    1 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
                    2 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_official)
                    3 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy)
                    4 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
                    5 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)
                    6 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)
                    7 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
                    8 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)
                }
                binding.tvTitle.text = getTranslateText(
                    item.isTranslate,
                    item.scheduleData!!.titleTranslate,
                    item.scheduleData!!.title
                )
                // The extra field value is appended after ", " when present.
                var scheduleDate =  item.scheduleData!!.startAndEndTime
                item.scheduleData!!.extField?.value?.let{
                    scheduleDate += ", $it"
                }
                binding.tvDate.text =  scheduleDate

                // Hidden when membersString is empty.
                binding.tvMember.visibility =
                    if (item.scheduleData!!.membersString.isEmpty()) View.GONE else View.VISIBLE
                binding.tvMember.text = item.scheduleData!!.membersString
            }
            // The body text follows isTranslate in the same way as the schedule title.
            val contents = getTranslateText(
                item.isTranslate,
                item.contentsTranslate,
                item.contents
            )
            binding.tvDesc.setTextEmptyCheck(contents, "", false)
            binding.tvDesc.setHashtag(contents, itemView.context, this)
            // Toggles the 4 and 999 line limits and the label, then sets the text and hashtags
            // again.
            binding.vMore.setOnClickListener {
                binding.tvDesc.maxLines = if (binding.tvDesc.maxLines == 4) 999 else 4
                binding.tvMore.text = binding.root.context.getString(
                    if (binding.tvDesc.maxLines == 999) R.string.timeline_feed_compact
                    else R.string.str_common_more
                )
                binding.tvDesc.setTextEmptyCheck(contents, "", false)
                binding.tvDesc.setHashtag(contents, itemView.context, this)
            }
            // Shown when the post's lang is not contained in the default locale string.
            binding.tvTranslate.visibility = if (isTranslateVisible) View.VISIBLE else View.GONE
            binding.tvTranslate.text = if (item.isTranslate) itemView.context.getString(R.string.str_translate_original) else itemView.context.getString(R.string.str_translate_translate)

            // Posted so lineCount is read after layout; more than 4 lines reveal tvMore.
            binding.tvDesc.post {
                binding.tvMore.visibility = if (binding.tvDesc.lineCount > 4) View.VISIBLE else View.GONE
            }
            binding.ivLike.isSelected = item.myLikeState == 1
            // Counts are widened to Long for getNumberComma.
            binding.tvLikeCount.text = getNumberComma(item.likeCount.toLong())
            binding.tvCommentCount.text = getNumberComma(item.commentCount.toLong())
            // The two thumbnails load only when the count is exactly 2, the count that
            // getItemViewType maps to this view type.
            if ((item.images?.size ?: 0) > 0) {
                when (item.images?.size) {
                    2 -> {
                        onLoadImage(0, binding.ivMainLeftTop)
                        onLoadImage(1, binding.ivMainRightTop)
                    }

                }
            }
            // Shown when followList is non-null and has at least one profile.
            binding.clRecommend.visibility = if (item.followList?.size!= null && item.followList?.size!! >0) View.VISIBLE else View.GONE
            // The list given to the adapter in init is cleared and refilled, then redrawn.
            rvFanLogRecommendFollowList.clear()
            item.followList?.let { it1 -> rvFanLogRecommendFollowList.addAll(it1) }
            fanLogRecommendFollowAdapter.holderContentId = item.id
            fanLogRecommendFollowAdapter.notifyDataSetChanged()
            // The challenge box appears only when a challenge is attached.
            binding.clChallenge.visibility = if (item.challenge != null) View.VISIBLE else View.GONE
            item.challenge?.let { challenge ->

                binding.tvChallengeTitle.text = challenge.mainTitle
                val day = challenge.day
                binding.tvCount.text =
                    binding.root.context.getString(R.string.challenge_select_day_button, day)
                val image = challenge.image
                // The image card and the title-only card alternate on whether the challenge has an
                // image.
                binding.cvChallengeAdd.visibility =
                    if (image != null) View.VISIBLE else View.GONE
                binding.ivChallengeMain.loadImage(image, thumb150(), thumb150())

                binding.cvChallengeTitleAdd.visibility = if (image == null) View.VISIBLE else View.GONE
                // 질문 타이틀
                binding.tvQuestion.text = challenge.getChallengeTitleByLanguage()
                            }
            // Sends the challenge id, or 0 if it is null; nothing is sent without a challenge.
            binding.clChallengeTitle.setOnClickListener {
                if (item.challenge != null) {
                    listener.challengeTitleClick(item.challenge?.id ?: 0)
                }
            }
            // Shown for the default isMyFanLog of false.
            binding.clProfileEnd.visibility = if (!isMyFanLog) View.VISIBLE else View.GONE
            binding.ivSuperBlip.visibility =
                if (data.author?.isSubscriptionUser == true) View.VISIBLE else View.GONE
            // With an author the zodiacCount is converted; without one the text is "0".
            binding.tvStarText.text = data.author?.let {
                it.zodiacCount.setConvertStar()
            } ?: "0"

            binding.tvQuestTitle.text = item.questName
            // The quest card shows for a non-empty questName only when no challenge is attached.
            binding.cvQuestTitle.visibility = if (!item.questName.isNullOrEmpty() && item.challenge == null) View.VISIBLE  else  View.GONE

        }

        /**
         * For a hashtag that isChannelHashtag rejects, hashTagClick is called with an empty list
         * and the word; channel hashtags cause no call.
         */
        fun onClickHashtagChannel(hashtag: String, word: String) {
            if (!hashtag.isChannelHashtag()) {
                listener.hashTagClick(ArrayList<String>(), word)
            }
        }

        fun onClickStarText(text: String) {}
        fun onClickUserName(text: String?, userId: String?) {}

        fun onClickLang() {}
        fun onClickCopy(copyText: String) {}
        fun onClickFarm() {}


        /**
         * Loads images[index] of the bound data into imageView with a thumb150 fallback; a null
         * list skips loading, and index must be below the list size because List.get throws
         * otherwise.
         */
        private fun onLoadImage(index: Int, imageView: ImageView) {
            data.images?.get(index)?.let {
                imageView.loadImageSize(
                    image = it,
                    placeholder = 0,
                    emptyResource = thumb150()
                )
            }
        }

        /**
         * Navigating links go to the listener; other taps on the text are passed to clMain.
         */
        override fun onLinkClicked(
            linkText: String,
            linkType: TextViewClickMovementHashtag.LinkType,
            isMoveLink: Boolean
        ) {
            if (isMoveLink) {
                listener.fanLogTextItemClick(data, linkText, linkType)
            } else {
                binding.clMain.performClick()
            }
        }

        override fun onLongClick(text: String) {

        }
    }


    /**
     * Three-image fan log row (view type 4) with left-top, right-top and right-bottom thumbnails;
     * otherwise the same bind steps as the other fan log rows.
     */
    class TimeLineFanLogListImage3ViewHolder(
        private val binding: ItemFanlogListImage3Binding,
        val listener: TimeLineFanlogListener,
        private val fanLogRecommendClickListener: FanLogRecommendClickListener
    ) : RecyclerView.ViewHolder(binding.root),
        TextViewClickMovementHashtag.OnTextViewClickMovementListener {
        /**
         * Set at the start of onBind and read by every init listener.
         */
        lateinit var data: FanLogData
        /**
         * Built in init around the shared list; onBind only redraws it.
         */
        private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
        private val fanLogRecommendFollowLayoutManager by lazy {
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        }
        /**
         * Shared with the recommend adapter for the holder's lifetime.
         */
        private val rvFanLogRecommendFollowList by lazy {
            arrayListOf<Profile>()
        }
        /**
         * Evaluated on every access from the data bound at that moment. Shown when a language
         * is set and the default locale string lacks it: lang "en" under "en_US" hides it.
         */
        private val isTranslateVisible get() = run {
            (data.lang != null && !Locale.getDefault().toString().contains(data.lang!!))
        }
        /**
         * The like and translate listeners send this stored value; onBind writes the current
         * position into it.
         */
        private var currentItemPosition: Int = 0

        /**
         * Listeners are attached once and read data when tapped.
         */
        init {
            binding.clMain.setOnClickListener {
                listener.fanLogListviewItemClick(data)
            }
            binding.vProfile.setOnClickListener {
                listener.fanLogProfileClick(data)
            }
            binding.tvName.setOnClickListener {
                listener.fanLogProfileClick(data)
            }
            binding.ivMore.setOnClickListener {
                listener.fanLogMoreItemClick(data)
            }
            binding.vRecommendDelete.setOnClickListener {
                fanLogRecommendClickListener.fanLogRecommendCloseClick(data.id)
            }
            // Left-top and right-top report indices 0 and 1 into item images.
            binding.ivMainLeftTop.setOnClickListener {
                listener.fanLogImageItemClick(data, 0)
            }
            binding.ivMainLeftTop.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data, 0)
                true
            }
            binding.ivMainRightTop.setOnClickListener {
                listener.fanLogImageItemClick(data, 1)
            }
            binding.ivMainRightTop.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data, 1)
                true
            }
            binding.ivMainRightBottom.setOnClickListener {
                // Rows bound here have view type 4, which getItemViewType gives only for exactly
                // three images, so the size check passes and index 2 is reported.
                listener.fanLogImageItemClick(data, if (data.images?.size == 3) 2 else 3)
            }
            binding.ivMainRightBottom.setOnLongClickListener {
                // Same index rule for the long press; returning true stops the long press from
                // also counting as a click.
                listener.fanLogImageItemLongClick(data, if (data.images?.size == 3) 2 else 3)
                true
            }
            binding.vSchedule.setOnClickListener {
                listener.fanLogListviewScheduleItemClick(data)
            }
            // Requests the opposite of the heart's selection with the stored position.
            binding.ivLike.setOnClickListener {
                listener.fanLogLikeClick(
                    data,
                    !binding.ivLike.isSelected,
                    currentItemPosition
                )
            }
            binding.vLike.setOnBlockClick {
                listener.fanLogLikeUserClick(data)
            }

            binding.vComment.setOnBlockClick {
                listener.fanLogCommentClick(data)
            }
            binding.tvFollow.setOnClickListener {
                // A missing follow flag counts as not following.
                val isFollow = data.author?.isUserFollowing ?: false
                listener.fanLogFollowClick(data, !isFollow)
            }
            binding.clChallenge.setOnBlockClick {
                listener.fanLogChallengeNoticeClick(data)
            }
            binding.vTranslate.setOnClickListener {
                listener.fanLogTranslateItemClick(data, currentItemPosition)
            }
            // The shared list and recommend listener go to the inner adapter once.
            fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().apply {
                list = rvFanLogRecommendFollowList
                listener = fanLogRecommendClickListener
            }
            // Attached directly rather than through apply; the cast below throws
            // ClassCastException if the animator is not a SimpleItemAnimator.
            binding.rvRecommend.adapter = fanLogRecommendFollowAdapter
            binding.rvRecommend.layoutManager = fanLogRecommendFollowLayoutManager
            (binding.rvRecommend.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // No position until the holder is bound
            currentItemPosition = -1
        }

        /**
         * A navigating link goes to the listener; any other tap on the text clicks clMain.
         */
        override fun onLinkClicked(
            linkText: String,
            linkType: TextViewClickMovementHashtag.LinkType,
            isMoveLink: Boolean
        ) {
            if (isMoveLink) listener.fanLogTextItemClick(data, linkText, linkType)
            else binding.clMain.performClick()
        }

        override fun onLongClick(text: String) {

        }

		/**
		 * Same field rules as the other fan log rows, written with isVisible, where false means
		 * GONE; the whole view is reset from item because the holder is reused.
		 */
		fun onBind(item: FanLogData, tab: String, profile: Profile, isMyFanLog: Boolean = false, position: Int) {
			// Assigned first so the translate check and listeners use this item.
			data = item
			binding.firstLay.isVisible = (item.isFirst == true)
			// Shown for a first item whose balloon animation has not finished.
			binding.balloonLay.isVisible = (item.isFirst == true && !item.isAnimationDone)
			// The tap fades the balloon and records isAnimationDone on the item.
			binding.balloonLay.setOnClickListener {
				binding.balloonLay.animate().alpha(0f).start()
				item.isAnimationDone = true
			}
			// The end callback fades the balloon only while it is still visible, then marks the
			// item done.
			if (item.isFirst == true) {
				val anim = AnimationUtils.loadAnimation(binding.root.context, R.anim.anim_schedule_like_user)
				anim.setAnimationListener(object : Animation.AnimationListener {
					override fun onAnimationStart(animation: Animation) {
					}

					override fun onAnimationEnd(animation: Animation) {
						if (binding.balloonLay.isVisible) {
							binding.balloonLay.animate().alpha(0f).start()
						}
						item.isAnimationDone = true
					}

					override fun onAnimationRepeat(animation: Animation) {
					}

				})
				binding.balloonLay.startAnimation(anim)
			}

			// Stored for the like and translate listeners.
			currentItemPosition = position
			binding.ivShared.setOnClickListener {
				listener.fanlogShared(item.id)
			}
			binding.ivEmoji.setFanlogEmoji(item.emoji)
			binding.ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
			binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
			binding.tvName.text = (data.author?.nicknameLtr ?: "").removeCombiningMarks()
			// Any accessLevel other than 0 shows the private badge.
			binding.clPrivate.isVisible = (data.accessLevel != 0)
			val followText = item.author?.isUserFollowing ?: false
			binding.tvFollow.text =
				itemView.context.getString(if (followText) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
			binding.tvFollow.isSelected = followText
			// Hidden only when the author's userId matches the viewer's.
			binding.tvFollow.isVisible = (item.author?.userId != profile.userId)
			// Reset first so only a matching tab and keepType of 400 show the badge.
			binding.tvKeep.isVisible = false
			if (tab == "fanLog" || tab == "scheduleFanLogKeep") {
				if (data.keepType == 400) {
					binding.tvKeep.isVisible = true
				}
			}
			// The author check runs only for a cover post in the "fanLog" tab; any other case
			// hides the cover badge.
			binding.clCover.isVisible = (if (item.isCoverFanLog && tab == "fanLog") (item.author?.userId == profile.userId) else false)
			// A null regDate gives null and clears the time text.
			binding.tvDisplayTime.text = item.regDate?.let { it.getContentDateConvert(binding.root.context) }
			// Hidden first, so a reused holder drops an earlier schedule box.
			binding.clScheduleData.isVisible = false
			if (item.scheduleData != null) {
				binding.clScheduleData.isVisible = true
				// typeId 1 to 8 pick a category icon; other values leave ivCategory as it is.
				when (item.scheduleData!!.typeId) {
					1 -> {
						binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
					}
					2 -> {
						binding.ivCategory.setImageResource(R.drawable.blip_common_category_official)
					}
					3 -> {
						binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy)
					}
					4 -> {
						binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
					}
					5 -> {
						binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)
					}
					6 -> {
						binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)
					}
					7 -> {
						binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
					}
					8 -> {
						binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)
					}
				}
				val scheduleTitle = getTranslateText(
					item.isTranslate,
					item.scheduleData!!.titleTranslate,
					item.scheduleData!!.title
				)
				binding.tvTitle.text = scheduleTitle
				// The extra field value, when present, is appended after ", ", so "10:00 - 12:00"
				// becomes "10:00 - 12:00, Hall A".
				var dataText = item.scheduleData!!.startAndEndTime
				if (item.scheduleData!!.extField?.value != null) {
					dataText += ", ${item.scheduleData!!.extField!!.value}"
				}
				binding.tvDate.text = dataText
				// The member line shows only for a non-empty membersString.
				binding.tvMember.isVisible = (item.scheduleData!!.membersString.length != 0)
				binding.tvMember.text = item.scheduleData!!.membersString
			}

			// The body follows isTranslate in the same way as the schedule title.
			val contentsData = getTranslateText(item.isTranslate, item.contentsTranslate, item.contents)

			binding.tvDesc.setTextEmptyCheck(contentsData, "", false)
			binding.tvDesc.setHashtag(contentsData, itemView.context, this)
			// Swaps between 4 and 999 lines; text, label and hashtags are applied again after the
			// swap.
			binding.vMore.setOnClickListener {
				binding.tvDesc.maxLines = (if (binding.tvDesc.maxLines == 4) 999 else 4)
				binding.tvDesc.setTextEmptyCheck(contentsData, "", false)
				binding.tvMore.text = binding.root.context.getString(if (binding.tvDesc.maxLines == 999) R.string.timeline_feed_compact else R.string.str_common_more)
				binding.tvDesc.setHashtag(contentsData, itemView.context, this)
			}

			// Shown when lang is set and is not contained in the default locale string.
			binding.tvTranslate.isVisible = isTranslateVisible
			binding.tvTranslate.text =
				if (item.isTranslate) itemView.context.getString(R.string.str_translate_original) else itemView.context.getString(
					R.string.str_translate_translate
				)

			// Posted so lineCount is read after layout; more than 4 lines reveal tvMore.
			binding.tvDesc.post {
				binding.tvMore.isVisible = (binding.tvDesc.lineCount > 4)
			}

			binding.ivLike.isSelected = (item.myLikeState == 1)
			binding.tvLikeCount.text = item.likeCount.toLong().getNumberComma()
			binding.tvCommentCount.text = item.commentCount.toLong().getNumberComma()

			// The three thumbnails load only when the count is exactly 3; right-bottom gets index
			// 2, matching its click handler.
			if ((item.images?.size ?: 0) > 0) {
				if (item.images?.size == 3) {
					onLoadImage(0, binding.ivMainLeftTop)
					onLoadImage(1, binding.ivMainRightTop)
					onLoadImage(2, binding.ivMainRightBottom)
				}
			}

			// A null followList counts as 0 and hides the recommend box.
			binding.clRecommend.isVisible = ((item.followList?.size ?: 0) > 0)
			// The shared list is refilled in place, then the inner adapter redraws.
			rvFanLogRecommendFollowList.clear()
			item.followList?.let {
				rvFanLogRecommendFollowList.addAll(it)
			}
			fanLogRecommendFollowAdapter.holderContentId = item.id
			fanLogRecommendFollowAdapter.notifyDataSetChanged()

			// The challenge box is visible only when a challenge is attached.
			binding.clChallenge.isVisible = (item.challenge != null)

			item.challenge?.let {
				binding.tvChallengeTitle.text = it.mainTitle
				binding.tvCount.text =
					binding.root.context.getString(R.string.challenge_select_day_button, it.day)
				// Reads the image through item.challenge again; inside this block it is the same
				// challenge as it.
				val imageData = item.challenge?.image
				// The image card and the title-only card are shown in turn.
				binding.cvChallengeAdd.isVisible = (imageData != null)
				binding.ivChallengeMain.loadImage(imageData, thumb150(), thumb150())
				binding.cvChallengeTitleAdd.isVisible = (imageData == null)
				binding.tvQuestion.text = it.getChallengeTitleByLanguage()
			}

			// Sends the challenge id, with 0 for a null id; nothing is sent without a challenge.
			binding.clChallengeTitle.setOnClickListener {
				if (item.challenge != null) {
					listener.challengeTitleClick(item.challenge?.id ?: 0)
				}
			}

			// Shown for the default isMyFanLog of false.
			binding.clProfileEnd.isVisible = (isMyFanLog == false)
			binding.ivSuperBlip.isVisible = (data.author?.isSubscriptionUser == true)
			// No author gives "0"; otherwise setConvertStar converts zodiacCount.
			binding.tvStarText.text = data.author?.let {
				setConvertStar(it.zodiacCount)
			} ?: "0"

			binding.tvQuestTitle.text = item.questName
			// The quest card needs a non-empty questName and no challenge.
			binding.cvQuestTitle.isVisible =
				(item.questName.isNullOrEmpty()
					.not() && item.challenge == null)
		}



        /**
         * Loads images[index] of the bound data; a null list skips loading, and index must be
         * within the list.
         */
        private fun onLoadImage(index: Int, imageView: ImageView) {
            data.images?.let {
                imageView.loadImageSize(it[index], 0, thumb150())
            }
        }
    }

    /**
     * Fan log row for four or more images (view type 5) in a two-by-two grid, with a "+N" badge
     * when more images exist than the grid shows.
     */
    class TimeLineFanLogListImage4ViewHolder(
        private val binding: ItemFanlogListImage4Binding,
        val listener: TimeLineFanlogListener,
        private val fanLogRecommendClickListener: FanLogRecommendClickListener
    ) : RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {
        /**
         * Set at the start of onBind; the init listeners and onBindTranslate read it.
         */
        lateinit var data: FanLogData

        /**
         * Created on first use, when init attaches it to rvRecommend.
         */
        private val fanLogRecommendFollowLayoutManager by lazy {
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        }
        /**
         * The list shared with the recommend adapter, cleared and refilled on each bind.
         */
        private val rvFanLogRecommendFollowList: ArrayList<Profile> by lazy {
            ArrayList()
        }
        private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter

        // Translation is offered when the post's language differs from the device locale
        private val isTranslateVisible get() = run {
            // Computed on every read from the bound item, so a reused holder follows its current
            // item. For example, locale "en_US" with lang "en" gives false,
            // and a null lang also gives false.
            data.lang?.let {
                !Locale.getDefault().toString().contains(data.lang!!)
            } ?: run {
                false
            }
        }

        /**
         * Overwritten in init and then by each onBind; the like and translate listeners send it.
         */
        private var currentItemPosition = 0

        /**
         * Applies translation output to the bound row: a translated result replaces the body and
         * hides the translate label, a blank result restores the original contents and resets the
         * label, and any other result is written into the label. It reads data, so it needs a
         * prior onBind.
         */
        fun onBindTranslate(translate: String, isTranslate: Boolean) {
            when {
                isTranslate -> {
                    // The translated text replaces the body directly, without the hashtag handling
                    // that onBind applies.
                    binding.tvDesc.text = translate
                    binding.tvTranslate.gone()
                }
                // A blank translation counts as no translation; a null contents field shows as an
                // empty string.
                translate.isBlank() -> {
                    binding.tvDesc.text = data.contents?: ""
                    binding.vTranslate.isSelected = false
                    binding.tvTranslate.text = binding.root.context.getString(R.string.fanlog_translate)
                }
                else -> {
                    binding.tvTranslate.text = translate
                    binding.vTranslate.isSelected = false
                }
            }
        }

        /**
         * Every handler is attached once and reads data and currentItemPosition at tap time.
         */
        init {
            binding.clMain.setOnClickListener {
                listener.fanLogListviewItemClick(data)
            }

            binding.vProfile.setOnClickListener {
                listener.fanLogProfileClick(data)
            }

            binding.tvName.setOnClickListener {
                listener.fanLogProfileClick(data)
            }

            binding.ivMore.setOnClickListener {
                listener.fanLogMoreItemClick(data)
            }

            binding.vRecommendDelete.setOnClickListener {
                fanLogRecommendClickListener.fanLogRecommendCloseClick(data.id)
            }

            // Grid indices into item images: left-top 0, right-top 1, left-bottom 2, right-bottom
            // 3, the same order onBind loads them in.
            binding.ivMainLeftTop.setOnClickListener {
                listener.fanLogImageItemClick(data, 0)
            }

            binding.ivMainLeftTop.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data, 0)
                // Returning true consumes the long press so no click follows.
                true
            }

            binding.ivMainLeftBottom.setOnClickListener {
                listener.fanLogImageItemClick(data, 2)
            }

            binding.ivMainLeftBottom.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data, 2)
                true
            }

            binding.ivMainRightTop.setOnClickListener {
                listener.fanLogImageItemClick(data, 1)
            }

            binding.ivMainRightTop.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data, 1)
                true
            }

            // With only three images the bottom-right view shows the third one
            binding.ivMainRightBottom.setOnClickListener {
                // Rows bound here have four or more images, so the size check fails and index 3 is
                // reported.
                listener.fanLogImageItemClick(data,
                    if (data.images?.size == 3) 2
                    else 3
                )
            }

            // Same index rule for the long press, which is consumed by returning true.
            binding.ivMainRightBottom.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data,
                    if (data.images?.size == 3) 2
                    else 3
                )
                true
            }

            binding.vSchedule.setOnClickListener {
                listener.fanLogListviewScheduleItemClick(data)
            }

            binding.vLike.setOnBlockClick {
                listener.fanLogLikeUserClick(data)
            }

            binding.vComment.setOnBlockClick {
                listener.fanLogCommentClick(data)
            }

            binding.tvFollow.setOnClickListener {
                // A missing follow flag counts as not following, so the request becomes a follow.
                val currentFollowState = data.author?.isUserFollowing ?: false
                listener.fanLogFollowClick(data, currentFollowState.not())
            }

            binding.clChallenge.setOnBlockClick {
                listener.fanLogChallengeNoticeClick(data)
            }

            // Sends the position stored by the last bind.
            binding.vTranslate.setOnClickListener {
                listener.fanLogTranslateItemClick(data, currentItemPosition)
            }

            // Requests the opposite of the heart's selection with the stored position.
            binding.ivLike.setOnClickListener {
                listener.fanLogLikeClick(data, binding.ivLike.isSelected.not(), currentItemPosition)
            }

            // The shared list and the recommend listener go to the inner adapter once.
            fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().apply {
                list = rvFanLogRecommendFollowList
                listener = fanLogRecommendClickListener
            }

            // The SimpleItemAnimator cast throws ClassCastException for another animator type;
            // change animations are off for the notifyDataSetChanged redraws.
            binding.rvRecommend.apply {
                adapter = fanLogRecommendFollowAdapter
                layoutManager = fanLogRecommendFollowLayoutManager
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            // NO_POSITION (-1) until onBind stores a real position.
            currentItemPosition = RecyclerView.NO_POSITION
        }

        override fun onLongClick(text: String) {

        }

        /**
         * Re-applies every view from item, including the four-image grid and its overflow badge;
         * tab, profile and position play the same roles as in the other fan log rows.
         */
        fun onBind(item: FanLogData, tab: String, profile: Profile, isMyFanLog: Boolean = false, position: Int) {
            // Assigned first so the translate check, onBindTranslate and listeners see this item.
            data = item
            binding.firstLay.visibility = if (item.isFirst == true) View.VISIBLE else View.GONE

            // The balloon shows only for a first item whose animation has not finished.
            binding.balloonLay.visibility = if (item.isFirst == true && !item.isAnimationDone) View.VISIBLE else View.GONE
            // The tap fades the balloon and marks the item done, so later binds keep it hidden.
            binding.balloonLay.setOnClickListener {
                binding.balloonLay.animate().alpha(0f).start()
                item.isAnimationDone = true
            }

            // The end callback fades the balloon only while it is still visible, then sets
            // isAnimationDone.
            if (item.isFirst == true) {
                val animSlide = AnimationUtils.loadAnimation(binding.root.context, R.anim.anim_schedule_like_user)
                animSlide.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation) {
                        if (binding.balloonLay.visibility == View.VISIBLE) binding.balloonLay.animate().alpha(0f).start()
                        item.isAnimationDone = true
                    }

                    override fun onAnimationStart(animation: Animation?) {}
                })
                binding.balloonLay.startAnimation(animSlide)
            }

            // Stored for the like and translate listeners.
            currentItemPosition = position

            // Registered per bind with this item's id.
            binding.ivShared.setOnClickListener { listener.fanlogShared(item.id) }

            binding.ivEmoji.setFanlogEmoji(item.emoji)
            binding.ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
            binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
            binding.tvName.setText(removeCombiningMarks(data.author?.nicknameLtr ?: ""))
            // Any accessLevel other than 0 shows the private badge.
            binding.clPrivate.visibility = if (data.accessLevel == 0) View.GONE else View.VISIBLE
            val isFolling = item.author?.isUserFollowing ?: false
            binding.tvFollow.text = itemView.context.getString(if (isFolling) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
            binding.tvFollow.isSelected = isFolling
            // Hidden only when the author is the viewer.
            binding.tvFollow.visibility = if (item.author?.userId != profile.userId) View.VISIBLE else View.GONE

            // 즐겨찾기 노출(내 계정 팬로그, 상대 시간표 모아보기)
            binding.tvKeep.visibility = View.GONE
            // keepType must be exactly 400 and the tab one of the two names; otherwise the badge
            // stays hidden from the reset above.
            if (tab == "fanLog" || tab == "scheduleFanLogKeep") {
                if (data.keepType == 400) binding.tvKeep.visibility = View.VISIBLE
            }

            // 커버팬로그
            binding.clCover.visibility = if (item.isCoverFanLog && tab == "fanLog" && item.author?.userId == profile.userId) View.VISIBLE else View.GONE

            // A null regDate clears the time text.
            binding.tvDisplayTime.text = item.regDate?.let { it.getContentDateConvert(binding.root.context) }

            //공연정보 UI 데이터 세팅
            binding.clScheduleData.visibility = View.GONE
            // The block runs only for a non-null schedule, with it as the schedule data.
            item.scheduleData?.let {
                binding.clScheduleData.visibility = View.VISIBLE
                // typeId 1 to 8 pick a category icon; other values leave the current icon.
                when (it.typeId) {
                    1 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast) //방송
                    2 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_official) //공식일정
                    3 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy) //구매
                    4 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate) //축하
                    5 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)//이벤트
                    6 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)//기타
                    7 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial) //비공식일정
                    8 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)//sns
                }

                binding.tvTitle.text = getTranslateText(item.isTranslate, it.titleTranslate, it.title)
                // The extra field value is appended after ", " when it is non-null.
                var dateStr = it.startAndEndTime
                it.extField?.value?.let { place ->
                    dateStr = "$dateStr, $place"
                }
                binding.tvDate.text = dateStr
                // The member line hides for an empty membersString.
                binding.tvMember.visibility = if (it.membersString.isEmpty()) View.GONE else View.VISIBLE
                binding.tvMember.text = it.membersString
            }

            //팬로그 내용 세팅
            val text = getTranslateText(item.isTranslate, item.contentsTranslate, item.contents)
            // setHashtag follows setTextEmptyCheck so hashtag spans apply to the text just set.
            binding.tvDesc.setTextEmptyCheck(text, "", false)
            binding.tvDesc.setHashtag(text, itemView.context, this)
            // Swaps between 4 and 999 lines, updates the label, then sets text and hashtags again.
            binding.vMore.setOnClickListener {
                binding.tvDesc.maxLines = if (binding.tvDesc.maxLines == 4) 999 else 4
                binding.tvMore.text = binding.root.context.getString(if (binding.tvDesc.maxLines == 999) R.string.timeline_feed_compact else R.string.str_common_more)
                binding.tvDesc.setTextEmptyCheck(text, "", false)
                binding.tvDesc.setHashtag(text, itemView.context, this)
            }
            // Shown when lang is set and not contained in the default locale string.
            binding.tvTranslate.visibility = if (isTranslateVisible) View.VISIBLE else View.GONE
            binding.tvTranslate.text = if (item.isTranslate) itemView.context.getString(R.string.str_translate_original) else itemView.context.getString(R.string.str_translate_translate)
            // Posted so lineCount is read after layout; more than 4 lines reveal tvMore.
            binding.tvDesc.post { binding.tvMore.visibility = if (binding.tvDesc.lineCount > 4) View.VISIBLE else View.GONE }

            // Only myLikeState 1 selects the heart.
            binding.ivLike.setSelected(item.myLikeState == 1)
            binding.tvLikeCount.text = item.likeCount.toLong().getNumberComma()
            binding.tvCommentCount.text = item.commentCount.toLong().getNumberComma()

            // A null image list counts as 0, which loads nothing and leaves the badge hidden.
            val imageSize = item.images?.size ?: 0
            // The count badge is hidden first and shown again only for more than four images.
            binding.tvImageCount.visibility = View.GONE
            if (imageSize > 0) {
                // This view type is built only for four or more images, so any count other than 4
                // means more than four: the first four load and the badge shows the rest, so 6
                // images give "+2".
                if (item.images?.size != 4) {
                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                    onLoadImage(2, binding.ivMainLeftBottom)
                    onLoadImage(3, binding.ivMainRightBottom)
                    binding.tvImageCount.visibility = View.VISIBLE
                    binding.tvImageCount.text = "+" + (imageSize - 4)
                } else {
                    // Exactly four images fill the grid with no badge.
                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                    onLoadImage(2, binding.ivMainLeftBottom)
                    onLoadImage(3, binding.ivMainRightBottom)
                }
            }

            // 팔로우 추천
            val listSize = item.followList?.size ?: 0
            // A null followList counts as 0 and hides the recommend box.
            binding.clRecommend.visibility = if (listSize > 0) View.VISIBLE else View.GONE
            // The list given to the adapter in init is refilled in place, then redrawn.
            rvFanLogRecommendFollowList.clear()
            item.followList?.let {
                rvFanLogRecommendFollowList.addAll(it)
            }
            fanLogRecommendFollowAdapter.holderContentId = item.id
            fanLogRecommendFollowAdapter.notifyDataSetChanged()

            // 팬로그 스토리 챌린지 글
            binding.clChallenge.isVisible = item.challenge != null
            // Fills the challenge box only when a challenge is attached.
            item.challenge?.let { challenge ->
                binding.tvChallengeTitle.text = challenge.mainTitle
                binding.tvCount.text = binding.root.context.getString(R.string.challenge_select_day_button, challenge.day)

                val image = challenge.image
                // cvChallengeAdd shows with an image and cvChallengeTitleAdd shows without one,
                // since isGone = true hides it.
                binding.cvChallengeAdd.isVisible = image != null
                binding.ivChallengeMain.loadImage(image, thumb150(), thumb150())
                binding.cvChallengeTitleAdd.isGone = image != null
                binding.tvQuestion.text = getChallengeTitleByLanguage(challenge)
            }
            // Sends the challenge id, or 0 if it is null; nothing is sent without a challenge.
            binding.clChallengeTitle.setOnClickListener {
                if (item.challenge != null) {
                    listener.challengeTitleClick(item.challenge?.id ?: 0)
                }
            }

            // 프로필 엔딩 박스
            binding.clProfileEnd.visibility = if (isMyFanLog == false) View.VISIBLE else View.GONE
            // Only a subscription flag of true shows the badge.
            binding.ivSuperBlip.isVisible = data.author?.isSubscriptionUser == true

            // No author shows "0"; otherwise zodiacCount goes through setConvertStar.
            binding.tvStarText.text = data.author?.let {
                setConvertStar(it.zodiacCount)
            } ?: "0"

            // 팬로그 퀘스트 온보딩 + 챌린지가 아닐 때
            binding.tvQuestTitle.text = item.questName
            // The quest card needs a non-empty questName and no challenge.
            binding.cvQuestTitle.isVisible = (!item.questName.isNullOrEmpty() && item.challenge == null)
        }
        /**
         * Navigating links go to the listener; any other tap on the text clicks clMain.
         */
        override fun onLinkClicked(
            linkText: String,
            linkType: TextViewClickMovementHashtag.LinkType,
            isMoveLink: Boolean
        ) {
            if (isMoveLink) {
                listener.fanLogTextItemClick(data, linkText, linkType)
            } else {
                binding.clMain.performClick()
            }
        }

        /**
         * Loads images[index] of the bound data; a null list skips loading, and index must be
         * within the list.
         */
        private fun onLoadImage(index: Int, imageView: ImageView) {
            val images = data.images
            if (images != null) {
                imageView.loadImageSize(images[index], 0, thumb150())
            }
        }
    }

    /**
     * Renders an A-or-B topic with two option images and, once the viewer has chosen or the topic
     * has ended, the vote counts, percentages and progress bars that animate after a new
     * selection.
     */
    class TopicAorBViewHolder(
        private val binding: ItemTimelineTopicAorbBinding,
        private val listener:TimeLineTopicListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Read from preferences on first access and kept for the holder's life; a missing stored
         * profile becomes Profile(""), which is used only to hide the follow button on the
         * viewer's own topics.
         */
        val profile by lazy { PreferenceUtil.loadProfile(itemView.context) ?: Profile("") }

        /**
         * Click handlers are registered on every bind and capture item, plus isClose for the A and
         * B areas; onDataSet then fills the texts, images and result panel.
         */
        fun bind(item: TopicAOrB) {
            // firstLay follows isFirst; a null isFirst counts as false.
            binding.firstLay.visibility = if(item.isFirst == true){
                View.VISIBLE
            }else{
                View.GONE
            }

            // The balloon shows only for a first item whose animation has not finished.
            binding.balloonLay.visibility = if(item.isFirst == true && !item.isAnimationDone){ View.VISIBLE}else{ View.GONE}

            // Tapping fades the balloon and records isAnimationDone on the item.
            binding.balloonLay.setOnClickListener {
                binding.balloonLay.animate().alpha(0.0f).start()
                item.isAnimationDone = true
            }

            // The end callback fades the balloon only while it is still visible, then marks the
            // item done.
            if(item.isFirst == true) {
                val animation: Animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.anim_schedule_like_user)
                animation.setAnimationListener(object: Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }
                    override fun onAnimationEnd(animation: Animation) {
                        if(binding.balloonLay.visibility == View.VISIBLE){
                            binding.balloonLay.animate().alpha(0.0f).start()
                        }
                        item.isAnimationDone = true
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })
                binding.balloonLay.startAnimation(animation)
            }

            // Only a subscription flag of true shows the badge.
            binding.ivSuperBlip.visibility = if(item.author?.isSubscriptionUser == true){
                View.VISIBLE
            }else{
                View.GONE
            }

            // A missing author or zodiacCount shows "0".
            binding.tvStarText.text = item.author?.zodiacCount?.let { setConvertStar(it) } ?: "0"

            // A null endDate means open; the comparison uses the time of this bind, and the A and
            // B handlers capture the result, so it is not checked again when tapped.
            val isClose = if(item.endDate != null){ item.endDate!! < Date() }else{ false }

            //번역관련
            val isShowTranslate = item.lang?.let { !Locale.getDefault().toString().contains(it) } ?: false
            // Shown when lang is set and is not contained in the default locale string.
            binding.tvTranslate.visibility = if(isShowTranslate){ View.VISIBLE}else{ View.GONE}
            // The label names the mode the button switches to.
            binding.tvTranslate.text = if(item.isTranslate){ itemView.context.getString(R.string.str_translate_original) }else{ itemView.context.getString(R.string.str_translate_translate) }
            binding.vTranslate.setOnClickListener { listener.translateClick(item) }

            // The follow request carries the author, the topic id and the opposite of the follow
            // flag; nothing is sent without an author.
            binding.tvFollow.setOnClickListener { item.author?.let { data -> listener.topicFollowClick(data, item.topicId, item.author?.isUserFollowing != true) } }
            binding.tvName.setOnClickListener { item.author?.let { data -> listener.topicProfileClick(data) } }
            binding.vProfile.setOnClickListener { item.author?.let { data -> listener.topicProfileClick(data) } }
            // The more menu receives the whole topic.
            binding.ivMore.setOnClickListener { listener.moreClick(item) }
            // The second argument is 10 here and 20 in the poll holder, the same numbers
            // onCreateViewHolder uses for these two view types.
            binding.ivShared.setOnClickListener { listener.shared(item.topicId,10) }
            // Wraps one option image in a single Media list for the zoom listener; nothing is sent
            // when that option has no image.
            binding.vAZoom.setOnClickListener {
                val list = arrayListOf<Media>(
                    Media("I", item.aOptionImage, null, 0, null, null)
                )
                item.aOptionImage?.let { it1 -> listener.topicZoomImage(list, it1) }
            }
            binding.vBZoom.setOnClickListener {
                val list = arrayListOf<Media>(
                    Media("I", item.bOptionImage, null, 0, null, null)
                )
                item.bOptionImage?.let { it1 -> listener.topicZoomImage(list, it1) }
            }
            // On a closed topic a tap on option A opens the topic detail; on an open topic it
            // votes "A".
            binding.vAMain.setOnClickListener {
                if(isClose){
                    listener.topicAorBClick(item)
                }else{
                    // isAnimation false makes onAOrBResult animate the bars from 0 on the next
                    // bind, when the new selection comes back.
                    item.isAnimation = false
                    listener.topicAorBSelect(item.topicId,"A") }
            }
            // Same rule for option B: detail when closed, a "B" vote when open.
            binding.vBMain.setOnClickListener {
                if(isClose){
                    listener.topicAorBClick(item)
                }else{
                    item.isAnimation = false
                    listener.topicAorBSelect(item.topicId,"B") }
            }
            // Requests the opposite of the heart's current selection and passes the current like
            // count.
            binding.ivLike.setOnClickListener { listener.topicLike(item.topicId,!binding.ivLike.isSelected,item.likeCount) }
            binding.ivLike.isSelected = item.myLikeState == 1
            // A tap anywhere else on the card opens the topic.
            binding.root.setOnClickListener { listener.topicAorBClick(item) }

            binding.tvTitle.text = item.title

            binding.tvFollow.text = if(item.author?.isUserFollowing == true){ itemView.context.getString(R.string.str_regit_artist_following) }else{ itemView.context.getString(R.string.str_regit_artist_follow) }
            binding.tvFollow.isSelected = item.author?.isUserFollowing == true
            // Hidden only when the author's userId equals the stored profile's.
            binding.tvFollow.visibility = if(item.author?.userId != profile.userId){ View.VISIBLE }else{ View.GONE }
            // The keep badge is not used for topics and is always hidden here.
            binding.tvKeep.visibility = View.GONE

            // A null regDate clears the time text.
            binding.tvDisplayTime.text = item.regDate?.let { it.getContentDateConvert(binding.root.context); }
            // Runs last: it overwrites tvTitle with the text chosen by isTranslate and draws the
            // result panel.
            onDataSet(item)
        }

        /**
         * Sets the profile, title and option texts through getTranslateText, loads both option
         * images, hides the choice overlays, and draws the result panel for the computed end
         * state.
         */
        private fun onDataSet(data: TopicAOrB) {
            with(binding) {
                ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
                ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
                // setTextEmptyCheck receives the nickname, which may be null, with an empty
                // fallback.
                tvName.setTextEmptyCheck(data.author?.nicknameLtr, "", true)
                // Title and both option labels follow the same isTranslate flag.
                tvTitle.text = getTranslateText(data.isTranslate, data.titleTranslate, data.title)
                tvADesc.text = getTranslateText(
                    data.isTranslate,
                    data.aOptionTitleTranslate,
                    data.aOptionTitle
                )
                tvBDesc.text =
                    getTranslateText(data.isTranslate, data.bOptionTitleTranslate, data.bOptionTitle)
                ivA.loadImageMeta(data.aOptionImage, thumb150(), thumb150())
                ivB.loadImageMeta(data.bOptionImage, thumb150(), thumb150())
                // Both choice overlays start hidden with a duration of 0 on each bind.
                clAChoice.isVisibleAnimation(false, 0)
                clBChoice.isVisibleAnimation(false, 0)
                // The closed flag from the result, when present, wins over the end date
                val isEnd = data.result?.isClosed ?: (data.endDate?.let { it < Date() } == true)
                onAOrBResult(data, isEnd)
                Calendar.getInstance()
                // Like state and counts are set here as well, after the result panel.
                binding.ivLike.isSelected = data.myLikeState == 1
                binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())
                binding.tvCommentCount.text = getNumberComma(data.commentCount.toLong())
            }
        }

        /**
         * Starts from a neutral state, with no check marks and dimmed A and B labels, so a reused
         * holder shows only this item's result.
         */
        private fun onAOrBResult(data: TopicAOrB, isEnd: Boolean) {
            with(binding) {
                ivAChoiceResult.visibility = View.GONE
                ivBChoiceResult.visibility = View.GONE
                ivADesc.loadResId(R.drawable.blip_topic_label_a_dim)
                ivBDesc.loadResId(R.drawable.blip_topic_label_b_dim)
                // Results show when the viewer has a non-empty selection or the topic has ended;
                // otherwise both panels hide and both bars reset to 0.
                if (data.result?.mySelection?.isNotEmpty() == true || isEnd) {
                    // Only the chosen side gets its check mark and full-colour label; on an ended
                    // topic without a selection both stay dimmed.
                    if (data.result?.mySelection == "A") {
                        ivAChoiceResult.visibility = View.VISIBLE
                        ivADesc.loadResId(R.drawable.blip_topic_label_a)
                    } else if (data.result?.mySelection == "B") {
                        ivBChoiceResult.visibility = View.VISIBLE
                        ivBDesc.loadResId(R.drawable.blip_topic_label_b)
                    }
                    clAChoiceResult.visibility = View.VISIBLE
                    clBChoiceResult.visibility = View.VISIBLE
                    // The total comes from the result and stays null when there is no result.
                    val totalRespondents = data.result?.totalRespondents
                    // Without a result, both counts are 0.
                    val aCount = if (data.result != null) {
                        data.result?.respondentsA ?: 0
                    } else {
                        0
                    }
                    val bCount = if (data.result == null) {
                        0
                    } else {
                        data.result?.respondentsB ?: 0
                    }
                    // A count of 0 uses the separate zero string with "0"; any other count uses
                    // the plural resource.
                    if (data.result != null) {
                        if (aCount == 0) {
                            tvAChoiceResultCount.text =
                                String.format(
                                    root.context.getString(R.string.str_topic_poll_option_vote_person_zero),
                                    "$aCount"
                                )
                        } else {
                            // getQuantityString picks the plural form from aCount and formats the
                            // same number into it.
                            tvAChoiceResultCount.text = root.context.resources.getQuantityString(
                                R.plurals.str_topic_poll_option_vote_person, aCount, aCount
                            )
                        }
                    }
                    if (data.result != null) {
                        if (bCount == 0) {
                            tvBChoiceResultCount.text =
                                String.format(
                                    root.context.getString(R.string.str_topic_poll_option_vote_person_zero),
                                    "$bCount"
                                )
                        } else {
                            // Side B follows the same zero and plural rule as side A.
                            tvBChoiceResultCount.text = root.context.resources.getQuantityString(
                                R.plurals.str_topic_poll_option_vote_person, bCount, bCount
                            )
                        }
                    }
                    // Labels use percent with one decimal, progress bars use per mille
                    var calAPercent = 0.0
                    var calBPercent = 0.0
                    var calA = 0.0
                    var calB = 0.0
                    // Each share is computed only when its count and the total are non-zero, so a
                    // total of 0 leaves 0.0 and shows "0.0%"; for example A with 3 of 4 gives calA
                    // 75.0 and calAPercent 750.0.
                    if (aCount != 0 && totalRespondents != 0) {
                        calA = (aCount.toDouble() / totalRespondents!!) * 100
                        calAPercent = (aCount.toDouble() / totalRespondents) * 1000
                    }
                    if (bCount != 0 && totalRespondents != 0) {
                        calB = (bCount.toDouble() / totalRespondents!!) * 100
                        calBPercent = (bCount.toDouble() / totalRespondents) * 1000
                    }
                    // BigDecimal(double) keeps the exact binary value and HALF_EVEN rounds ties to
                    // the even digit: 1 of 16 gives 6.25, shown as "6.2%", and 62.5 for the bar,
                    // which rounds to 62.
                    val aLabel = BigDecimal(calA).setScale(1, RoundingMode.HALF_EVEN)
                    val aProgress = BigDecimal(calAPercent).setScale(0, RoundingMode.HALF_EVEN)
                    val bLabel = BigDecimal(calB).setScale(1, RoundingMode.HALF_EVEN)
                    val bProgress = BigDecimal(calBPercent).setScale(0, RoundingMode.HALF_EVEN)
                    binding.tvAChoiceResultPercent.text = aLabel.toString() + "%"
                    binding.tvBChoiceResultPercent.text = bLabel.toString() + "%"
                    // With isAnimation false each bar animates from 0 to its value over 1000 ms;
                    // otherwise the value is set at once.
                    if (!data.isAnimation) {
                        val aAnim = ProgressBarAnimation(binding.pbA, 0f, aProgress.toFloat())
                        aAnim.duration = 1000
                        binding.pbA.startAnimation(aAnim)
                        val bAnim = ProgressBarAnimation(binding.pbB, 0f, bProgress.toFloat())
                        bAnim.duration = 1000
                        binding.pbB.startAnimation(bAnim)
                    } else {
                        binding.pbA.progress = aProgress.toInt()
                        binding.pbB.progress = bProgress.toInt()
                    }
                    // Set after drawing, so only the first bind after a new selection animates and
                    // later rebinds jump straight to the value.
                    data.isAnimation = true
                } else {
                    // Neither selected nor ended: both result panels hide and the bars reset to 0.
                    clAChoiceResult.visibility = View.GONE
                    clBChoiceResult.visibility = View.GONE
                    binding.pbA.progress = 0
                    binding.pbB.progress = 0
                }
            }
        }
    }

    /**
     * Renders a poll topic whose options come from getTopicPollParsing and are shown in a nested
     * TopicPollDetailAdapter. Single-choice polls vote on an option tap, multiple-choice polls
     * vote through tvConfirm, and a viewer who already voted must reopen the choices before voting
     * again.
     */
    class TopicPollViewHolder(
        private val binding: ItemTimelineTopicPollBinding,
        private val listener: TimeLineTopicListener
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Loaded from preferences on first access; a missing stored profile becomes Profile("").
         */
        val profile: Profile by lazy { PreferenceUtil.loadProfile(itemView.context) ?: Profile("") }
        
        /**
         * Builds a new option adapter and layout manager on every bind and registers all click
         * handlers again, capturing item, resultList and that adapter.
         */
        fun bind(item: TopicPoll, position: Int) {
            // firstLay follows isFirst; null counts as false.
            binding.firstLay.isVisible = item.isFirst == true
            
            // The balloon shows only for a first item whose animation has not finished.
            binding.balloonLay.isVisible = item.isFirst == true && !item.isAnimationDone
            
            // 풍선 클릭 시 애니메니션 종료 및 없애기.
            binding.balloonLay.setOnClickListener {
                // The tap fades the balloon and records isAnimationDone on the item.
                binding.balloonLay.animate()
                    .alpha(0f)
                    .start()
                item.isAnimationDone = true
            }
            
            // isFirst 일 경우 애니메이션 시작.
            if (item.isFirst == true) {
                // The end callback fades the balloon only while it is still visible, then marks it
                // done.
                val anim = AnimationUtils.loadAnimation(binding.root.context, R.anim.anim_schedule_like_user)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {
                    
                    }
                    
                    override fun onAnimationEnd(p0: Animation?) {
                    
                        if (binding.balloonLay.isVisible) {
                            binding.balloonLay.animate()
                                .alpha(0f)
                                .start()
                        }
                    
                        item.isAnimationDone = true
                    }
                    
                    override fun onAnimationRepeat(p0: Animation?) {
                    
                    }
                    
                })
            
                binding.balloonLay.startAnimation(anim)
            }
            
            // Only a subscription flag of true shows the badge.
            binding.ivSuperBlip.isVisible = item.author?.isSubscriptionUser == true
            // A missing author or zodiacCount shows "0".
            binding.tvStarText.text = item.author?.zodiacCount?.setConvertStar() ?: "0"
            
            // Poll 타입 선언.
            binding.tvChip.text = if (item.allowsMultipleSelection) binding.root.context.getString(R.string.timeline_feed_poll_multiple)
            else "POLL"
            
            // 번역 보기 기능.
            binding.tvTranslate.isVisible = if (item.lang != null) {
                // Shown when the poll's lang is not contained in the default locale string; a null
                // lang hides it.
                Locale.getDefault().toString().contains(item.lang!!).not()
            } else false
            binding.tvTranslate.text = if (item.isTranslate) itemView.context.getString(R.string.str_translate_original) else itemView.context.getString(R.string.str_translate_translate)
            // The translate listener receives the whole poll.
            binding.vTranslate.setOnClickListener {
                listener.translateClick(item)
            }
            
            // item 클릭 리스너.
            binding.root.setOnClickListener {
                // A tap on the card outside the option list opens the poll.
                listener.topicPollClick(item)
            }
            
            // 프로필 클릭 리스너.
            binding.tvName.setOnClickListener {
                // The profile listener is called only when an author is present.
                item.author?.let {
                    listener.topicProfileClick(it)
                }
            }
            binding.vProfile.setOnClickListener {
                item.author?.let {
                    listener.topicProfileClick(it)
                }
            }
            
            // 팔로우 클릭 리스너.
            binding.tvFollow.setOnClickListener {
                item.author?.let {
                    // Requests the opposite of the author's follow flag, with null counted as not
                    // following.
                    listener.topicFollowClick(it, item.topicId, !(item.author?.isUserFollowing ?: false))
                }
            }
            
            // 더 보기 클릭 리스너.
            binding.ivMore.setOnClickListener {
                listener.moreClick(item)
            }
            
            // 공유 클릭 리스너.
            binding.ivShared.setOnClickListener {
                // 20 matches the view type code onCreateViewHolder uses for polls.
                listener.shared(item.topicId, 20)
            }
            
            // Author Data Set.
            binding.tvFollow.text = itemView.context.getString(
                if (item.author?.isUserFollowing == true) R.string.str_regit_artist_following else R.string.str_regit_artist_follow
            )
            // Label and selected state come from the same follow flag.
            binding.tvFollow.isSelected = item.author?.isUserFollowing == true
            // Hidden only when the author's userId equals the stored profile's.
            binding.tvFollow.isVisible = item.author?.userId != profile.userId
            
            // 좋아요 클릭 리스너.
            binding.ivLike.setOnClickListener {
                // Requests the opposite of the heart's selection and passes the current like
                // count.
                listener.topicLike(item.topicId, !binding.ivLike.isSelected, item.likeCount)
            }
            
            binding.ivLike.isSelected = item.myLikeState == 1
            
            // Set plainly here; dataSet below does not change the title.
            binding.tvTitle.text = item.title
            
            // 번역 여부 컨버터.
            val itemContentTranslate = ContentTranslate(item.isTranslate)
            
            // Poll 결과 리스트 컨버터.
            val resultList = item.getTopicPollParsing().onEach { it.isAnimation = item.isAnimation }
            
            // 어답터 설정.
            val adapter = TopicPollDetailAdapter().apply {
                // A null endDate counts as open; the check uses the time of this bind.
                isClose = item.endDate?.before(Date()) ?: false
                isMultiple = item.allowsMultipleSelection
                isTimeLine = true
                // Up to five options are listed in full; six or more show the first four unless
                // the poll is extended, so 6 options give lastIndex 5 and a new ArrayList of
                // options 0 to 3.
                list = if (resultList.lastIndex <= 4 || item.isExtend) {
                    resultList
                } else {
                    (ArrayList(resultList.subList(0, 4)))
                }
                // The adapter gets the poll's isTranslate flag wrapped in ContentTranslate.
                holderContentTranslate = itemContentTranslate
            }
            // Assigned after construction so the handlers can refer to this adapter and to
            // binding.tvConfirm.
            adapter.listener = object : TopicPollDetailClickListener {
                // Tapping the option list's background opens the poll, the same as tapping the
                // card.
                override fun rootClick() {
                    listener.topicPollClick(item)
                }
                
                override fun optionItemClick(id: Int, ) {
                    // Single-choice polls vote at once with one id, sent with the holder's
                    // current adapter position.
                    listener.pollVote(item.topicId, listOf(id), bindingAdapterPosition)
                    // Cleared after voting so the returned results animate on the next bind.
                    item.isAnimation = false
                }
                
                // Multiple-choice toggle: the flag is stored on the row at selectorPosition in the
                // shown list and only that row is redrawn.
                override fun optionItemClick(selectorPosition: Int, isSelect: Boolean) {
                    adapter.list[selectorPosition].isSelected = isSelect
                    adapter.notifyItemChanged(selectorPosition)
                    
                    // The confirm button is selected while at least one shown option is selected.
                    binding.tvConfirm.isSelected = adapter.list.any { it.isSelected }
                }
                
                // A tap while results are displayed switches back to choosing: only the tapped
                // index stays selected, every option leaves result mode, the list is redrawn, and
                // the callback runs.
                override fun optionItemClick(selectorPosition: Int, isSelect: Boolean, isResult: Boolean, animationCallback: () -> Unit) {
                    
                    if (isResult) {
                       // Works on the full resultList by index, so selectorPosition is read as an
                       // index into resultList.
                       resultList.forEachIndexed { index, poll ->
                           poll.isSelected = selectorPosition == index
                           poll.isResult = false
                       }
    
                       adapter.notifyDataSetChanged()
                       
                        animationCallback()
    
                        item.isAnimation = true
                        // isAgain lets tvConfirm send a new vote even though mySelection already
                        // exists; isAnimation true keeps the bars from animating on the next bind.
                        item.isAgain = true
                    }
    
                    // Runs for both branches, so the confirm state always follows the shown
                    // selection.
                    binding.tvConfirm.isSelected = adapter.list.any { it.isSelected }
                }
    
                // Called when the option list finishes its result animation, so later binds do not
                // replay it.
                override fun resultAnimationDone() {
                    item.isAnimation = true
                }
            }
            
            // Sets the more label for the current isExtend state before the toggle is wired.
            bindSetExtendText(item, this@TopicPollViewHolder)
            
            // Shown when there are six or more options, that is lastIndex above 4.
            binding.tvMore.isVisible = resultList.lastIndex > 4
            // Flips isExtend on the item, so the expanded state survives rebinds of the same poll.
            binding.vMore.setOnClickListener {
                item.isExtend = item.isExtend.not()
                
                bindSetExtendText(item, this@TopicPollViewHolder)
                
                // Collapsing uses subList(0, 4) copied into a new ArrayList, the same cut the
                // initial list uses.
                adapter.list = if (item.isExtend) resultList else ArrayList(resultList.subList(0, 4))
                adapter.notifyDataSetChanged()
            }
            
            // The new adapter replaces the previous one on each bind; the outer adapter name is
            // reached through the qualified this.
            binding.rvOption.apply {
                this.adapter = adapter
                // setHasFixedSize tells RecyclerView that adapter changes do not resize the list
                // view itself.
                setHasFixedSize(true)
                // A new vertical LinearLayoutManager is attached on every bind.
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            
            // 데이터 셋.
            dataSet(item)
            
            // 컨펌 버튼.
            binding.tvConfirm.text = binding.root.context.getString(
                if (item.result?.mySelection == null) {
                    // Before any vote the button reads vote; after a vote it reads vote again.
                    R.string.str_topic_vote
                } else {
                    R.string.str_topic_vote_re
                }
            )
            
            // Starts unselected on each bind even if options are selected in the model; option
            // taps update it.
            binding.tvConfirm.isSelected = false
            
            // Only multiple-choice polls show the confirm button, since single-choice polls vote
            // on an option tap.
            binding.tvConfirm.isVisible = item.allowsMultipleSelection
            
            // With an earlier selection and isAgain false, the tap calls pollVoteNotSelectItem
            // instead of voting; a first vote, or a vote after reopening the choices, sends the
            // selected ids.
            binding.tvConfirm.setOnClickListener {
                if (item.result?.mySelection != null && !item.isAgain) {
                    listener.pollVoteNotSelectItem()
                } else {
                    item.isAnimation = false
                    item.isAgain = false
                    // Sends the ids of every selected row in the shown list with the holder's
                    // current adapter position; isAnimation and isAgain are cleared first so the
                    // new result animates.
                    listener.pollVote(item.topicId, adapter.list.filter { it.isSelected }.map { it.id }, bindingAdapterPosition)
                }
            }
            
            
        }
        
        /**
         * Sets tvMore to the compact text while extended and to the more text while collapsed.
         */
        private fun bindSetExtendText(poll: TopicPoll, holder: TopicPollViewHolder) {
            holder.binding.tvMore.text = holder.binding.root.context.getString(if (poll.isExtend) R.string.timeline_feed_compact else R.string.str_common_more)
        }
        
        /**
         * Fills the author, time, multiple-choice marker, like state and counts from the poll.
         */
        private fun dataSet(data: TopicPoll) = binding.apply {
            
            ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
            ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
            
            tvName.setTextEmptyCheck(data.author?.nicknameLtr, "", true)
            // regDate is read without a safe call here, unlike in the A-or-B holder.
            tvDisplayTime.text = data.regDate.getContentDateConvert(root.context)
            
            tvMultiple.isVisible = data.allowsMultipleSelection
            ivLike.isSelected = data.myLikeState == 1
            tvLikeCount.text = data.likeCount.toLong().getNumberComma()
            tvCommentCount.text = data.commentCount.toLong().getNumberComma()
        }
    }

    /**
     * Renders a collection card whose medias page horizontally in a ViewPager2, with up to seven
     * indicator dots that shift as the user steps forward one page at a time.
     */
    class CollectionViewHolder(
        val binding: ItemTimelineCollectionBinding,
        private val listener: TimeLineCollectionListener
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The last page accepted by the page callback; only a single step forward from it updates
         * the indicator.
         */
        var beforePosition = 0
        /**
         * Dot index computed for the last accepted page; the next page's index is compared with it
         * to decide the direction of the dot update.
         */
        var indicatorCheckIndex = 0
        /**
         * The callback currently registered on rvCollection, or null after removeScrollListener.
         */
        private var scrollListener: ViewPager2.OnPageChangeCallback? = null
        private val indicatorAdapter = TimeLineCollectionIndicatorAdapter()

        /**
         * Unregisters the page callback and resets the indicator state. bind calls this before
         * registering a new callback, so an earlier callback never stays on rvCollection.
         */
        fun removeScrollListener() {
            beforePosition = 0
            indicatorCheckIndex = 0
            // Both counters return to 0 even when no callback was registered, so the next bind
            // starts from page 0.
            scrollListener?.let {
                binding.rvCollection.unregisterOnPageChangeCallback(it)
            }
            scrollListener = null
        }

        /**
         * Wires card clicks, fills the author and counts, rebuilds the indicator dots and the
         * media pager, and registers a new page callback; the callback shares beforePosition,
         * indicatorCheckIndex and this bind's indicatorData.
         */
        fun bind(item: CollectionsData, profile: Profile) {
            // firstLay follows isFirst; null counts as false.
            binding.firstLay.isVisible = item.isFirst == true

            // The balloon shows only for a first item whose animation has not finished.
            binding.balloonLay.isVisible = item.isFirst == true && !item.isAnimationDone
            binding.balloonLay.setOnClickListener {
                binding.balloonLay.animate().alpha(0f).start()
                item.isAnimationDone = true
            }

            // The end callback fades the balloon only while it is still visible, then marks the
            // item done.
            if (item.isFirst == true) {
                val animation = AnimationUtils.loadAnimation(
                    binding.root.context,
                    R.anim.anim_schedule_like_user
                )
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {
                    }

                    override fun onAnimationEnd(p0: Animation?) {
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

            // Only a subscription flag of true shows the badge.
            binding.ivSuperBlip.isVisible = item.author?.isSubscriptionUser == true
            // No author shows "0"; otherwise zodiacCount goes through setConvertStar.
            binding.tvStarText.text = item.author?.let { it.zodiacCount.setConvertStar() } ?: "0"

            binding.root.setOnClickListener {
                listener.collectionClick(item)
            }

            binding.tvFollow.setOnClickListener {
                item.author?.let {
                    // Requests the opposite of the follow flag, with null counted as not
                    // following; nothing is sent without an author.
                    listener.collectionFollow(it, item.collectionId, !(it.isUserFollowing ?: false))
                }
            }

            binding.ivLike.setOnClickListener {
                // myLikeState 1 counts as liked, so the request is the opposite of that, with the
                // current like count.
                val like = item.myLikeState == 1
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

            // Counts are shown with plain toString here, without the comma formatting the other
            // holders use.
            binding.tvCommentCount.text = item.commentCount.toString()

            binding.tvTitle.text = item.title

            // A null regDate clears the time text.
            binding.tvDisplayTime.text = item.regDate?.let {
                it.getContentDateConvert(binding.root.context)
            }

            binding.ivProfile.loadImageCircle(item.author?.image,
                noneFace(),
                noneFace()
            )
            binding.ivProfileFrame.setProfileFrame(item.author?.frameId ?: 0)

            // A missing nickname gives an empty name after removeCombiningMarks.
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
            // Hidden only when the author's userId equals the viewer profile's.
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
            // For example 10 medias give 7 dots and 3 medias give 3; only dot 0 starts checked.
            item.medias.forEachIndexed { index, _ ->
                if (index < 7) {
                    indicatorData += TimeLineIndicator(
                        isCheck = index == 0
                    )
                }
            }

            with(binding.rvIndicator) {
                // With no item animator the dots switch state without change animations.
                itemAnimator = null
                // The indicator adapter is created on the first bind of this view and reused on
                // later binds; each bind sets the media and dot last indices before submitting the
                // new dots.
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
                        // For 10 medias, collectionLastIndex is 9 and indicatorLastIndex is 6.
                        collectionLastIndex = item.medias.lastIndex
                        indicatorLastIndex = indicatorData.lastIndex
                        submitList(
                            indicatorData
                        ) {}
                    }
                }

                (adapter as TimeLineCollectionIndicatorAdapter).notifyDataSetChanged()
            }

            // Drops the previous callback, which refers to an older indicatorData, and resets
            // beforePosition and indicatorCheckIndex to 0 before a new callback is built.
            removeScrollListener()
            scrollListener = object : ViewPager2.OnPageChangeCallback() {
                // Maps the selected page to a dot index and moves the checked dots; only single
                // forward steps get past the guards.
                override fun onPageSelected(position: Int) {
                    // Page 0 is ignored, so returning to the first page changes nothing.
                    if (position != 0) {
                        val move = if (beforePosition < position) 1 else -1
                        // A backward move, or a forward jump of more than one page, returns
                        // without updating beforePosition; from page 2, page 3 continues while
                        // page 5 or page 1 returns.
                        if (move > 0 && position - beforePosition > 1 || move < 0) return
                        beforePosition = position

                        // With 7 dots, pages 1 to 3 give 0, page 4 gives 1, and page 5 gives 5,
                        // because 7 - 3 < 5 and (7 - 7) + 5 = 5. With fewer than 7 dots the first
                        // branch always applies, so 4 dots and page 2 give (4 - 7) + 2 = -1.
                        val index = when {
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

                        // The dots change only when the computed index differs from the stored
                        // one; either way it is stored at the end.
                        if (indicatorCheckIndex != index) {
                            with(indicatorData) {
                                // Inside forEachIndexed, index is each dot's own position,
                                // shadowing the computed page index, and dots are compared with
                                // the old indicatorCheckIndex. Moving forward checks every dot
                                // after the old index, so an old index of 0 leaves dot 0 unchecked
                                // and dots 1 to 6 checked.
                                if (index > indicatorCheckIndex) { //좌 -> 우 이동
                                    forEachIndexed { index, timeLineIndicator ->
                                        timeLineIndicator.isCheck = index > indicatorCheckIndex
                                        timeLineIndicator.defaultCheckedState =
                                            index > indicatorCheckIndex

                                        if (index > indicatorCheckIndex + 7) {
                                            timeLineIndicator.isCheck = false
                                        }
                                    }
                                } else if (indicatorCheckIndex > index) { //우-> 좌 이동
                                    // Moving back sets defaultCheckedState on dots up to the old
                                    // index, but leaves only the dot at the old index checked; an
                                    // old index of 5 checks dot 5 alone.
                                    forEachIndexed { index, timeLineIndicator ->
                                        timeLineIndicator.isCheck = index < indicatorCheckIndex + 1
                                        timeLineIndicator.defaultCheckedState =
                                            index < indicatorCheckIndex + 1

                                        if (index < indicatorCheckIndex) {
                                            timeLineIndicator.isCheck = false
                                        }
                                    }
                                }
                            }

                            (binding.rvIndicator.adapter as? TimeLineCollectionIndicatorAdapter)?.run {
                                // ListAdapter ignores a submitList of the list instance it already
                                // holds, so after the dots are changed in place,
                                // notifyDataSetChanged is what redraws them.
                                submitList(indicatorData)
                                notifyDataSetChanged()
                            }
                        }
                        // Stored even when no dot changed, ready for the next page change.
                        indicatorCheckIndex = index
                    }
                }
            }

            // rvCollection is the ViewPager2; it gets a new TimeLineCollectionAdapter on every
            // bind.
            with(binding.rvCollection) {
                val collectionAdapter = TimeLineCollectionAdapter(listener)
                // The adapter receives the whole collection before its medias are submitted as
                // pages.
                collectionAdapter.data = item
                collectionAdapter.submitList(item.medias)
                adapter = collectionAdapter
                // Registered after the adapter is attached; removeScrollListener unregisters it on
                // recycle or on the next bind.
                scrollListener?.let { registerOnPageChangeCallback(it) }
            }

            // Translation is offered only when the content language differs from the locale
            val langCheck = if (item.lang == null) {
                // A null lang counts as matching the locale, which hides the translate button.
                true
            } else {
                Locale.getDefault()
                    .toString().contains(item.lang!!)
            }

            // Shown only when lang is set and is not contained in the default locale string.
            binding.tvTranslate.isVisible = !langCheck
            binding.tvTranslate.text = if (item.isTranslate) {
                itemView.context.getString(R.string.str_translate_original)
            } else {
                itemView.context.getString(R.string.str_translate_translate)
            }

            // The translate listener receives the whole collection.
            binding.vTranslate.setOnClickListener {
                listener.translateClick(item)
            }
        }
    }


    /**
     * Renders a recommended user card with the user's profile, a follow button and a vertical list
     * of their fan log weeks; every click reports the outer row's contentId with the recommended
     * profile.
     */
    class TimLineFanlogRecommendUserViewHolder(private val binding: ItemFanlogRecommendUserBinding, val fanLogClickListener: TimeLineFanlogListener) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by onBind; the click handlers from init read it when tapped.
         */
        var contentId : Long = 0L
        /**
         * Set by onBind; the init handlers read userProfile from it, so a tap before the first
         * bind would throw.
         */
        lateinit var data : RecommendFanLogDay

        /**
         * Created on first use in init, when it is attached to rvMain.
         */
        val linearLayoutManager: LinearLayoutManager by lazy {
            LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        }

        /**
         * One list for the holder's life, shared with the week adapter and refilled on each bind.
         */
        private val rvList: ArrayList<FanLogCalendarWeekModel> by lazy {
            ArrayList()
        }

        /**
         * Assigned in init and kept for the holder's life; onBind only swaps its skin data and
         * redraws it.
         */
        var fanLogCalendarWeekAdapter: FanLogCalendarWeekAdapter

        init {
            // The main area, profile and vMain all report the same profile click with contentId.
            binding.clMain.setOnClickListener {
                fanLogClickListener.fanLogRecommendProfileClick(contentId, data.userProfile)
            }
            binding.vProfile.setOnClickListener {
                fanLogClickListener.fanLogRecommendProfileClick(contentId, data.userProfile)
            }
            // Requests the opposite of the recommended user's follow flag, with null counted as
            // not following.
            binding.tvFollow.setOnBlockClick {
                val isUserFollowing = data.userProfile.isUserFollowing
                fanLogClickListener.fanLogRecommendFollowClick(contentId, data.userProfile, !(isUserFollowing ?: false))
            }
            binding.vMain.setOnClickListener {
                fanLogClickListener.fanLogRecommendProfileClick(contentId, data.userProfile)
            }

            // The week adapter gets a FanLogCalendarFilter built with two false flags, the shared
            // list, and the holderWhere value "recommend".
            fanLogCalendarWeekAdapter = FanLogCalendarWeekAdapter(FanLogCalendarFilter(false, false)).apply {
                list = rvList
                holderWhere = "recommend"
                // Empty listener; TimLineFanlogRecommendUserFanLogClickListener's members have empty bodies, so taps in
                // the week list do nothing here.
                listener = TimLineFanlogRecommendUserFanLogClickListener()
            }

            // The SimpleItemAnimator cast throws ClassCastException for another animator type;
            // change animations are off for notifyDataSetChanged redraws.
            binding.rvMain.apply {
                adapter = fanLogCalendarWeekAdapter
                layoutManager = linearLayoutManager
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }

        /**
         * Stores contentId and item for the click handlers, fills the profile, then refills the
         * week list and redraws it with fresh skin data.
         */
        fun onBind(contentId: Long, item: RecommendFanLogDay) {
            this.contentId = contentId
            data = item
            val profile = item.userProfile
            binding.ivProfile.loadImageCircle(profile.image, noneFace(), noneFace())
            // A null frameId gives frame 0.
            binding.ivProfileFrame.setProfileFrame(profile.frameId?:0)
            binding.tvName.text = removeCombiningMarks(profile.nicknameLtr)
            // setTextEmptyCheck receives the introduction with an empty fallback.
            binding.tvIntroduce.setTextEmptyCheck(profile.introduction, "", false)

            // A null follow flag counts as not following for the label and selected state.
            val isUserFollowing = profile.isUserFollowing?: false
            binding.tvFollow.text = itemView.context.getString(if (isUserFollowing) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
            binding.tvFollow.isSelected = isUserFollowing

            // A new FanLogSkinSourceData(0) is passed to getFanLogSkinSourceData with the context
            // and two zeros, then handed to the week adapter.
            val fanLogSkinSourceData = FanLogSkinSourceData(0)
            getFanLogSkinSourceData(itemView.context, fanLogSkinSourceData, 0, 0)
            // The shared list is cleared and refilled with this user's fanLogDayList instead of
            // being replaced.
            rvList.apply {
                clear()
                addAll(item.fanLogDayList)
            }
            // The skin data is set before notifyDataSetChanged, so the redrawn rows see both the
            // new list and the new skin.
            fanLogCalendarWeekAdapter.apply {
                holderFanLogSkinSourceData = fanLogSkinSourceData
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Fallback row for view types without their own layout; it prints a plain text summary of the
     * content in tvType and tvItem.
     */
    class TmpViewHolder(val binding: ItemArchiveObejctBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Only CONTENT_TYPE_COLLECTION and NEW_TOPIC namespaces write text; any other namespace
         * leaves both text views as they were.
         */
        fun bind(item: TimeLineContents) {
            when (item.namespace) {
                // collection
                ContentConstants.CONTENT_TYPE_COLLECTION -> {
                    // The collection summary lists title, nickname, comment and like counts, the
                    // row's score and regTime, one per line.
                    val data = Gson().fromJson(item.content, CollectionsData::class.java)
                    val string = "타이틀 = ${data.title} \n 작성자 = ${data.author?.nickname} \n 댓글 수 = ${data.commentCount} \n 좋아요 수 = ${data.likeCount} \n 스코어 ${item.score} \n 작성일 = ${data.regTime} \n ============"
                    binding.tvType.text = "타입 = 콜렉션"
                    binding.tvItem.text = string
                }
                // topic
                NEW_TOPIC -> {
                    // The topic wrapper is parsed first; its item JSON is then parsed into the
                    // class that matches its sub type.
                    val data = Gson().fromJson(item.content, NewTopicData::class.java)

                    // A-or-B and poll sub types have their own classes; every other sub type is
                    // read as TopicTalk.
                    when (data.type) {
                        // A or B
                        ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
                            // The summary uses safe calls on topic, so a null parse result prints
                            // "null" in each field instead of throwing.
                            val topic =  Gson().fromJson(data.item, TopicAOrB::class.java)
                            binding.tvItem.text = "타이틀 = ${topic?.title} \n 작성자 = ${topic?.author?.nickname} \n 댓글 수 = ${topic?.commentCount} \n 좋아요 수 = ${topic?.likeCount} \n 스코어 ${item.score} \n 작성일 = ${topic?.regTime} \n ============"
                        }

                        // poll
                        ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
                            val topic =  Gson().fromJson(data.item, TopicPoll::class.java)
                            binding.tvItem.text = "타이틀 = ${topic?.title} \n 작성자 = ${topic?.author?.nickname} \n 댓글 수 = ${topic?.commentCount} \n 좋아요 수 = ${topic?.likeCount} \n 스코어 ${item.score} \n 작성일 = ${topic?.regTime} \n ============"
                        }

                        else -> {
                            // Any sub type other than A-or-B and poll is parsed as a TopicTalk.
                            val topic =  Gson().fromJson(data.item, TopicTalk::class.java)
                            binding.tvItem.text = "타이틀 = ${topic?.title} \n 작성자 = ${topic?.author?.nickname} \n 댓글 수 = ${topic?.commentCount} \n 좋아요 수 = ${topic?.likeCount} \n 스코어 ${item.score} \n 작성일 = ${topic?.regTime} \n ============"
                        }
                    }
                    // The topic label is written after the sub type branch, for every topic sub
                    // type.
                    binding.tvType.text = "타입 = 토픽"
                }
            }
        }
    }

    /**
     * Prepends one row by building a new list: currentList is read-only, and ListAdapter skips a
     * submit of the list instance it already holds, so the copy is what lets DiffUtil see the
     * insert; [a, b] becomes [item, a, b].
     */
    fun submitUnReadLog(item : TimeLineContents){
        val copyList = currentList.toMutableList()
        copyList.add(0, item)
        submitList(copyList)
    }

    companion object {
        /**
         * Namespace value for topics; getItemViewType reads the actual view type from the topic
         * JSON.
         */
        const val NEW_TOPIC = 200
        /**
         * Namespace value for fan logs; getItemViewType turns it into view types 1 to 5 by image
         * count.
         */
        const val FANLOG = 700
        /**
         * Shared by every instance of this adapter and passed to the ListAdapter constructor.
         */
        val diff = object : DiffUtil.ItemCallback<TimeLineContents>() {
            override fun areItemsTheSame(
                oldItem: TimeLineContents,
                newItem: TimeLineContents
            ): Boolean {
                // A row's identity needs both contentId and namespace, so equal ids under
                // different namespaces stay separate rows.
                return oldItem.contentId == newItem.contentId && oldItem.namespace == newItem.namespace
            }

            override fun areContentsTheSame(
                oldItem: TimeLineContents,
                newItem: TimeLineContents
            ): Boolean {
                // Uses equals on the whole TimeLineContents; when it returns false for a row with
                // the same identity, ListAdapter rebinds that row.
                return oldItem == newItem
            }
        }
    }


}

package me.brilelia.blip.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.google.gson.Gson
import java.util.Date
import java.util.Locale
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemArchiveObejctBinding
import me.brilelia.blip.databinding.ItemTimelineTopicAorbBinding
import me.brilelia.blip.listener.TimeLineTopicListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.NewTopicData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.util.PreferenceUtil
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.setConvertStar
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter for timeline contents. The diff lambda decides whether two entries are the same
 * item, and it dispatches on the old entry's content type only.
 */
class TotalContentsAdapter : ListAdapter<TimeLineContents, RecyclerView.ViewHolder>(
    itemCallback<TimeLineContents> { oldItem, newItem ->
        when (oldItem.contentType) {
            // Collections are matched through their parsed collection data; topics are matched
            // through their nested topic payload below.
            TimeLineContents.COLLECTIONS -> {
                val oldCollectionData = getCollectionData(oldItem)
                val newCollectionData = getCollectionData(newItem)

                oldCollectionData.idx?.let { it == newCollectionData.idx } ?: oldCollectionData.idx == newCollectionData.idx
            }

            TimeLineContents.ATOS_TOPIC -> {
                val oldAtosData = getNewTopicData(oldItem)
                val newAtosData = getNewTopicData(newItem)

                // The topic kind is read from the old item alone, and the new item is parsed as
                // the same kind.
                when (oldAtosData.type) {
                    TimeLineContents.ATOS_TOPIC_AorB -> {
                        val oldAorB = getTopicAorBData(oldItem)
                        val newAorB = getTopicAorBData(newItem)

                        oldAorB.topicId?.let { it == newAorB.topicId } ?: oldAorB.topicId == newAorB.topicId
                    }

                    TimeLineContents.ATOS_TOPIC_POLL -> {
                        val oldPoll = getTopicPollData(oldItem)
                        val newPoll = getTopicPollData(newItem)

                        oldPoll.topicId?.let { it == newPoll.topicId } ?: oldPoll.topicId == newPoll.topicId
                    }

                    TimeLineContents.ATOS_TOPIC_TALK -> {
                        val oldTalk = getTopicTalkData(oldItem)
                        val newTalk = getTopicTalkData(newItem)

                        oldTalk.topicId?.let { it == newTalk.topicId } ?: oldTalk.topicId == newTalk.topicId
                    }

                    else -> {
                        // Unknown topic kinds never count as the same item, so they are always
                        // treated as replaced.
                        false
                    }
                }
            }

            else -> {
                // Content types other than collections and topics never match, so every update
                // rebinds them.
                false
            }
        }
    }
) {

    // Plain text holder. Namespace 100 shows a collection and 200 shows a topic. Any other
    // namespace sets no text, so a recycled view keeps its previous text.
    class TmpViewHolder(val binding: ItemArchiveObejctBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TimeLineContents) {
            when (item.namespace) {
                // collection
                100 -> {
                    val data = Gson().fromJson(item.content, CollectionsData::class.java)
                    val string = "타이틀 = ${data.title} \n 작성자 = ${data.author?.nickname} \n 댓글 수 = ${data.commentCount} \n 좋아요 수 = ${data.likeCount} \n 스코어 ${item.score} \n 작성일 = ${data.regTime} \n ============"
                    binding.tvType.text = "타입 = 콜렉션"
                    binding.tvItem.text = string
                }
                // topic
                200 -> {
                    val data = Gson().fromJson(item.content, NewTopicData::class.java)

                    // Type 10 parses as A or B and 20 as a poll. Every other type, including
                    // unknown ones, is parsed as a talk topic.
                    when (data.type) {
                        // A or B
                        10 -> {
                            // Gson returns null for a null payload, hence the safe calls in the
                            // text below.
                            val d =  Gson().fromJson(data.item, TopicAOrB::class.java)
                            val string = "타이틀 = ${d?.title} \n 작성자 = ${d?.author?.nickname} \n 댓글 수 = ${d?.commentCount} \n 좋아요 수 = ${d?.likeCount} \n 스코어 ${item.score} \n 작성일 = ${d?.regTime} \n ============"
                            binding.tvItem.text = string
                        }

                        // poll
                        20 -> {
                            val d =  Gson().fromJson(data.item, TopicPoll::class.java)
                            val string = "타이틀 = ${d?.title} \n 작성자 = ${d?.author?.nickname} \n 댓글 수 = ${d?.commentCount} \n 좋아요 수 = ${d?.likeCount} \n 스코어 ${item.score} \n 작성일 = ${d?.regTime} \n ============"
                            binding.tvItem.text = string
                        }

                        else -> {
                            val d =  Gson().fromJson(data.item, TopicTalk::class.java)
                            val string = "타이틀 = ${d?.title} \n 작성자 = ${d?.author?.nickname} \n 댓글 수 = ${d?.commentCount} \n 좋아요 수 = ${d?.likeCount} \n 스코어 ${item.score} \n 작성일 = ${d?.regTime} \n ============"
                            binding.tvItem.text = string
                        }
                    }
                    binding.tvType.text = "타입 = 토픽"
                }
            }
        }
    }

    class TopicAorBViewHolder(
        private val binding: ItemTimelineTopicAorbBinding,
        private val listener:TimeLineTopicListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Loaded once per holder on first use. It falls back to the default profile when none is
         * stored.
         */
        val profile by lazy { PreferenceUtil.loadProfile(itemView.context) ?: Profile().defaultProfile() }

        fun bind(item: TopicAOrB) {
            binding.firstLay.visibility = if(item.isFirst == true){
                View.VISIBLE
            }else{
                View.GONE
            }

            // The balloon appears only on the first item until its animation ends or it is tapped.
            // The done flag is kept on the item, so rebinding after recycling does not bring it
            // back.
            binding.balloonLay.visibility = if(item.isFirst == true && !item.isAnimationDone){ View.VISIBLE}else{ View.GONE}

            binding.balloonLay.setOnClickListener {
                binding.balloonLay.animate().alpha(0.0f).start()
                item.setAnimationDone(done = true)
            }

            if(item.isFirst == true) {
                val animation: Animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.anim_schedule_like_user)
                animation.setAnimationListener(object: Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }
                    override fun onAnimationEnd(animation: Animation) {
                        // Fades only a balloon that is still showing. The item is marked done
                        // either way.
                        if(binding.balloonLay.visibility == View.VISIBLE){
                            binding.balloonLay.animate().alpha(0.0f).start()
                        }
                        item.setAnimationDone(done = true)
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })
                binding.balloonLay.startAnimation(animation)
            }

            binding.ivSuperBlip.visibility = if(item.author?.isSubscriptionUser == true){
                View.VISIBLE
            }else{
                View.GONE
            }

            binding.tvStarText.text = item.author?.zodiacCount?.let { setConvertStar(it) } ?: "0"

            // Evaluated once per bind, so a topic whose end date passes while on screen still
            // counts as open until it is bound again.
            val isClose = if(item.endDate != null){ item.endDate < Date() }else{ false }

            //번역관련
            val isShowTranslate = item.lang?.let { !Locale.getDefault().toString().contains(it) } ?: false
            binding.tvTranslate.visibility = if(isShowTranslate){ View.VISIBLE}else{ View.GONE}
            binding.tvTranslate.text = if(item.isTranslate){ itemView.context.getString(R.string.str_translate_original) }else{ itemView.context.getString(R.string.str_translate_translate) }
            binding.vTranslate.setOnClickListener { listener.translateClick(item) }

            // The last argument is the follow state to request, true when the user is not yet
            // following.
            binding.tvFollow.setOnClickListener { item.author?.let { data -> listener.topicFollowClick(data, item.topicId, item.author?.isUserFollowing != true) } }
            binding.tvName.setOnClickListener { item.author?.let { data -> listener.topicProfileClick(data) } }
            binding.vProfile.setOnClickListener { item.author?.let { data -> listener.topicProfileClick(data) } }
            binding.ivMore.setOnClickListener { listener.moreClick(item) }
            binding.ivShared.setOnClickListener { listener.shared(item.topicId,10) }
            binding.vAZoom.setOnClickListener {
                val list = arrayListOf<Media>(
                    Media("I", item.aOptionImage, null, 0, null, null)
                )
                // Zoom opens only when an image exists; the list holds that single image.
                item.aOptionImage?.let { it1 -> listener.topicZoomImage(list, it1) }
            }
            binding.vBZoom.setOnClickListener {
                val list = arrayListOf<Media>(
                    Media("I", item.bOptionImage, null, 0, null, null)
                )
                item.bOptionImage?.let { it1 -> listener.topicZoomImage(list, it1) }
            }
            binding.vAMain.setOnClickListener {
                // After closing, tapping an option opens the topic instead of casting a vote.
                if(isClose){
                    listener.topicAorBClick(item)
                }else{
                    item.setAnimation(false)
                    listener.topicAorBSelect(item.topicId,"A") }
            }
            binding.vBMain.setOnClickListener {
                if(isClose){
                    listener.topicAorBClick(item)
                }else{
                    item.setAnimation(false)
                    listener.topicAorBSelect(item.topicId,"B") }
            }
            // Sends the opposite of the current selected state, which mirrors myLikeState == 1 set
            // just below.
            binding.ivLike.setOnClickListener { listener.topicLike(item.topicId,!binding.ivLike.isSelected,item.likeCount) }
            binding.ivLike.isSelected = item.myLikeState == 1
            binding.root.setOnClickListener { listener.topicAorBClick(item) }

            binding.tvTitle.text = item.title

            binding.tvFollow.text = if(item.author?.isUserFollowing == true){ itemView.context.getString(R.string.str_regit_artist_following) }else{ itemView.context.getString(R.string.str_regit_artist_follow) }
            binding.tvFollow.isSelected = item.author?.isUserFollowing == true
            // Hidden on the viewer's own topics, compared against the stored or default profile.
            binding.tvFollow.visibility = if(item.author?.userId != profile.userId){ View.VISIBLE }else{ View.GONE }
            binding.tvKeep.visibility = View.GONE

            binding.tvDisplayTime.text = item.regDate?.let { getContentDateConvert(it,binding.root.context); }
            onDataSet(item)
        }
    }
}

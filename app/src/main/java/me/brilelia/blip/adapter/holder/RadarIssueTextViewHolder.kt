/*
 * Binds a text-only RadarsData item into a list row, with the same `where`-driven section
 * visibility and `viewType`-driven author area as the image row, and no main image. It also styles
 * the source icon and background through setTodayCommonSourceIconBackground. That call's isNews
 * result, together with source 53, switches between the clCommunity and clNotCommunity layouts.
 * The position and `where` are stored on each bind for the click handler set up once in init, and
 * the description is cut to two lines after layout for source 53.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import me.brilelia.blip.databinding.ItemRadarIssueTextBinding
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setRadarIssueBeforeChildCommonSourceIcon
import me.brilelia.blip.util.setRadarIssueChildCommonSourceIcon
import me.brilelia.blip.util.setTags
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.setTodayCommonSourceIconBackground
import me.brilelia.blip.util.setTodayRadarPopularCommonSourceIcon

class RadarIssueTextViewHolder(
    private val binding: ItemRadarIssueTextBinding,
    val listener: RadarIssueClickListener?,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Rewritten on every bind. The handler from init reports these, so it matches the item last
     * bound.
     */
    var positionIdx = 0
    var where = ""

    /**
     * Set once per holder, so each click reads the current fields, not values from one bind.
     */
    init {
        binding.clMain.setOnBlockShortClick {
            listener?.radarIssueItemClick(positionIdx, where)
        }
    }
    fun onBind(item: RadarsData, position: Int, viewType: Int, where: String, holderContentTranslate: ContentTranslate) {
        this.positionIdx = position
        this.where = where

        // "radarIssueBefore" is the only value that shows clTop, and it is also the only one that
        // hides clBottom.
        binding.clTop.visibility = if (where == "radarIssueBefore") {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.clBottom.visibility = if (where == "radarIssueBefore") {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Only "community", "twitter" and "news" show clBottomToday, and only "radarIssue" shows
        // clBottomRadar. Every other value leaves both hidden.
        binding.clBottomToday.visibility = where.let {
            if (it == "community" || it == "twitter" || it == "news") {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        binding.clBottomRadar.visibility = if (where == "radarIssue") {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Only type 1 shows the profile, tvNameTmp and nickname views. Type 3 uses the author's
        // name, and type 2 or any other value takes tvName from the source helper. All branches
        // reset visibility for reuse.
        when(viewType) {
            1, 2, 3 -> {
                when(viewType) {
                    1 -> {
                        binding.ivProfile.visibility = View.VISIBLE
                        binding.tvNameTmp.visibility = View.VISIBLE

                        binding.tvNickname.visibility = View.VISIBLE
                        binding.ivProfile.loadImageCircle(item.author?.image, noneFace(), noneFace())
                        binding.tvName.setTextEmptyCheck(item.author?.name, "", true)
                        // With no account the text is just "@", so the empty check still gets a
                        // value.
                        binding.tvNickname.setTextEmptyCheck(String.format(Locale.getDefault(), "@%s", item.author?.account ?: ""), "", true)
                    }
                    2 -> {
                        binding.ivProfile.visibility = View.GONE
                        binding.tvNameTmp.visibility = View.GONE

                        binding.tvNickname.visibility = View.GONE
                        setTodayRadarPopularCommonSourceIcon(item.source, binding.tvName, itemView.context)
                    }
                    3 -> {
                        binding.ivProfile.visibility = View.GONE
                        binding.tvNameTmp.visibility = View.GONE

                        binding.tvNickname.visibility = View.GONE
                        binding.tvName.setTextEmptyCheck(item.author?.name, "", true)
                    }
                }
            }
            else -> {
                binding.ivProfile.visibility = View.GONE
                binding.tvNameTmp.visibility = View.GONE

                binding.tvNickname.visibility = View.GONE
                setTodayRadarPopularCommonSourceIcon(item.source, binding.tvName, itemView.context)
            }
        }

        // The helper styles ivSocial and vBackground as a side effect, and only its isNews flag is
        // kept.
        val isEvent = setTodayCommonSourceIconBackground(item.source, binding.ivSocial, binding.vBackground, itemView.context).isNews
        // The two layouts are exact opposites: source 53 or a true isNews shows clNotCommunity,
        // and any other item shows clCommunity.
        binding.clCommunity.visibility = if (item.source == 53 || isEvent) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.clNotCommunity.visibility = if (item.source == 53 || isEvent) {
            View.VISIBLE
        } else {
            View.GONE
        }

        setRadarIssueChildCommonSourceIcon(item.source, binding.ivSocialCircle, binding.tvSocial, itemView.context)
        setRadarIssueBeforeChildCommonSourceIcon(item.source, binding.ivSocialRadar, binding.tvSocialRadar, itemView.context)

        // Title is tried first, then content, each through getTranslateText with its translated
        // counterpart, and "" when both are empty.
        var contentText = if (item.title.isNotEmpty()) {
            holderContentTranslate.isTranslate.getTranslateText(
                item.titleTranslate,
                item.title
            )
        } else if (item.content.isNotEmpty()) { // 콘텐츠
            holderContentTranslate.isTranslate.getTranslateText(
                item.contentTranslate,
                item.content
            )
        } else {
            ""
        }

        // Source 53 text is cut only once layout has run, because the line count is not known
        // before.
        if (item.source == 53) {
            binding.tvDesc.setTags(contentText)
            val vto = binding.tvDesc.viewTreeObserver;
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first stops the second setTags, which lays out again,
                    // from cutting the text twice.
                    binding.tvDesc.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    try {
                        // Cut the text to two lines and end it with "..."
                        if (binding.tvDesc.getLineCount() > 2) {
                            // For example, if the second line ends at offset 50, characters 0 to
                            // 46 are kept and "..." is added.
                            val lineEndIndex: Int = binding.tvDesc.layout.getLineEnd(2 - 1)
                            val text = binding.tvDesc.text.subSequence(0, lineEndIndex - 3)
                                .toString() + "..."
                            binding.tvDesc.setTags(text)
                        }
                    } catch (e: Exception) {
                        // On an exception the text from before layout stays and the message is
                        // logged.
                        Dlog.e(e.message.toString())
                    }
                }
            })
        } else {
            binding.tvDesc.text = contentText
        }
    }
}

/*
 * Binds one text-only trend item into its row. It sets a source icon and background, then shows
 * one of two layouts: the clNotCommunity one for source 53 or when the icon result reports news,
 * and the clCommunity one otherwise. It then fills the artist name and description. The
 * description follows the same rule as the image row, tag-formatted and clipped to two lines after
 * layout for source 53 and plain text otherwise. The tap handler set in init reads data, so onBind
 * must run first.
 */
package me.brilelia.blip.adapter.holder

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCommonTrendTextBinding
import me.brilelia.blip.listener.CommonContentClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setRadarIssueBeforeChildCommonSourceIcon
import me.brilelia.blip.util.setTags
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.setTodayCommonSourceIconBackground

class CommonTrendTextViewHolder(
    private val binding: ItemCommonTrendTextBinding,
    val listener: CommonContentClickListener
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var data: RadarsData

    init {
        binding.clMain.setOnBlockShortClick {
            listener.commonContentItemClick(data.contentId)
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    fun onBind(item: RadarsData, holderContentTranslate: ContentTranslate) {
        data = item

        // Besides styling the icon and background views, the call returns a value whose isNews
        // flag chooses the layout below.
        val resIcon = setTodayCommonSourceIconBackground(item.source, binding.ivSocial, binding.vBackground, itemView.context)
        val isNewsOrCommunityVisible: Boolean = when {
            (item.source == 53) || (resIcon.isNews) -> true
            else -> false
        }
        // Both visibilities are set on every bind, so a recycled holder never keeps the previous
        // item's layout.
        binding.clCommunity.visibility = if (isNewsOrCommunityVisible) View.GONE else View.VISIBLE
        binding.clNotCommunity.visibility = if (isNewsOrCommunityVisible) View.VISIBLE else View.GONE
        setRadarIssueBeforeChildCommonSourceIcon(item.source, binding.ivSocialRadar, binding.tvSocialRadar, itemView.context)

        binding.tvArtist.setTextEmptyCheck(item.artistName, "", true)
        // The title is preferred, translated when the toggle is on, then the body content, then an
        // empty string.
        val contentDesc = when {
            item.title.isNotEmpty() -> getTranslateText(
                holderContentTranslate.isTranslate,
                item.titleTranslate,
                item.title
            )
            item.content.isNotEmpty() -> item.content
            else -> ""
        }
        if (item.source == 53) {
            binding.tvDesc.setTags(contentDesc)
            // lineCount and layout are valid only once the view has been laid out, so clipping is
            // deferred to the next global layout pass.
            binding.tvDesc.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Detached before re-tagging the text, so the relayout it causes does not run
                    // this listener again.
                    binding.tvDesc.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    try {
                        // 두 줄을 넘으면 두 번째 줄 끝에서 잘라 말줄임 표시
                        if ((binding.tvDesc.lineCount > 2)) {
                            // The second line's end offset minus three leaves room for "...": an
                            // end of 25 keeps characters 0 to 21, giving 25 characters after the
                            // ellipsis.
                            val prefixText: String = binding.tvDesc.text.subSequence(0, binding.tvDesc.layout.getLineEnd(2 - 1) - 3).toString()
                            binding.tvDesc.setTags("$prefixText...")
                        }
                    } catch (e: Exception) {
                        // Any exception during clipping is only logged, and the full tagged text
                        // stays in place.
                        Dlog.e(e.message.toString())
                    }
                }
            })
        } else {
            binding.tvDesc.text = contentDesc
        }
    }
}

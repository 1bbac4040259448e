/*
 * Binds one RadarsData item into a list row that carries an image, picking which header and footer
 * sections show from the `where` string and how the author area is filled from `viewType`. onBind
 * stores the position and `where` in fields that the click handler set up once in init reads
 * later, so a recycled holder reports the values from its latest bind. The description comes from
 * the title, falling back to the content, and for source 53 is cut to two lines after layout. The
 * main image comes from the first media entry, whose metadata scale is clamped before loading.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import me.brilelia.blip.databinding.ItemRadarIssueImageBinding
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.isImageSize
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setRadarIssueBeforeChildCommonSourceIcon
import me.brilelia.blip.util.setRadarIssueChildCommonSourceIcon
import me.brilelia.blip.util.setTags
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.setTodayRadarPopularCommonSourceIcon
import me.brilelia.blip.util.thumb150

class RadarIssueImageViewHolder(
    private val binding: ItemRadarIssueImageBinding,
    val listener: RadarIssueClickListener?,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set on every onBind and read by the click handler from init; the defaults hold only until
     * the first bind.
     */
    var positionIdx = 0
    var where = ""

    /**
     * Registered once per holder, so the handler reads the fields rather than capturing onBind's
     * parameters, which change as the holder is recycled.
     */
    init {
        binding.clMain.setOnBlockShortClick {
            listener?.radarIssueItemClick(positionIdx, where)
        }
    }

    fun onBind(item: RadarsData, position: Int, viewType: Int, where: String, holderContentTranslate: ContentTranslate) {
        this.positionIdx = position
        this.where = where

        // clTop and clBottom are mutually exclusive: "radarIssueBefore" shows the top and hides
        // the bottom, and any other value does the reverse.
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

        // The two inner footers are checked on their own: for "radarIssueBefore" neither shows,
        // and clBottom is hidden anyway; for "radarIssue" only clBottomRadar shows.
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

        // Only viewType 1 shows the profile image, tvNameTmp and the nickname. Type 3 puts the
        // author's name in tvName, and type 2 or any value outside 1..3 fills tvName through the
        // source helper. Every branch sets all three visibilities because a recycled holder keeps
        // what an earlier bind set.
        when (viewType) {
            1, 2, 3 -> {
                when (viewType) {
                    1 -> {
                        binding.ivProfile.visibility = View.VISIBLE
                        binding.tvNameTmp.visibility = View.VISIBLE

                        binding.tvNickname.visibility = View.VISIBLE
                        binding.ivProfile.loadImageCircle(item.author?.image, noneFace(), noneFace())
                        binding.tvName.setTextEmptyCheck(item.author?.name, "", true)
                        // A missing account still gives "@", which goes to the empty check instead
                        // of an empty string.
                        binding.tvNickname.setTextEmptyCheck(
                            String.format(
                                Locale.getDefault(),
                                "@%s",
                                item.author?.account ?: ""
                            ), "", true
                        )
                    }

                    2 -> {
                        binding.ivProfile.visibility = View.GONE
                        binding.tvNameTmp.visibility = View.GONE

                        binding.tvNickname.visibility = View.GONE
                        setTodayRadarPopularCommonSourceIcon(
                            item.source,
                            binding.tvName,
                            itemView.context
                        )
                    }

                    3 -> {
                        binding.ivProfile.visibility = View.GONE
                        binding.tvNameTmp.visibility = View.GONE

                        binding.tvNickname.visibility = View.GONE
                        binding.tvName.setTextEmptyCheck(
                            item.author?.name, "", true
                        )
                    }
                }
            }

            else -> {
                binding.ivProfile.visibility = View.GONE
                binding.tvNameTmp.visibility = View.GONE

                binding.tvNickname.visibility = View.GONE
                setTodayRadarPopularCommonSourceIcon(
                    item.source,
                    binding.tvName,
                    itemView.context
                )
            }
        }

        // Both source-icon helpers run for every item, whatever footer is visible, so the hidden
        // footer's views also match the current item.
        setRadarIssueChildCommonSourceIcon(
            item.source,
            binding.ivSocialCircle,
            binding.tvSocial,
            itemView.context
        )
        setRadarIssueBeforeChildCommonSourceIcon(
            item.source,
            binding.ivSocialRadar,
            binding.tvSocialRadar,
            itemView.context
        )

        // Title takes priority over content, each passed with its translated counterpart to
        // getTranslateText on the isTranslate flag. For example, an empty title with non-empty
        // content uses the content pair, and both empty gives "".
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

        // For source 53 the text goes through setTags and is cut only after layout, because the
        // line count is known only then.
        if (item.source == 53) {
            binding.tvDesc.setTags(contentText)
            val vto = binding.tvDesc.viewTreeObserver;
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so setting the shorter text, which
                    // triggers another layout, does not run the cut again.
                    binding.tvDesc.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    try {
                        // Cut the text to two lines and end it with "..."
                        if (binding.tvDesc.getLineCount() > 2) {
                            // getLineEnd(1) is the offset just past the second line, and the three
                            // characters before it give way to "...". For example, if the second
                            // line ends at offset 80, characters 0 to 76 are kept and "..." is
                            // appended.
                            val lineEndIndex: Int = binding.tvDesc.layout.getLineEnd(2 - 1)
                            val text = binding.tvDesc.text.subSequence(0, lineEndIndex - 3)
                                .toString() + "..."
                            binding.tvDesc.setTags(text)
                        }
                    } catch (e: Exception) {
                        // An exception here is only logged, and the text set before layout stays.
                        Dlog.e(e.message.toString())
                    }
                }
            })
        } else {
            binding.tvDesc.text = contentText
        }

        // Only the first media entry feeds the thumbnail.
        val media = item.medias[0]
        // 110 dp converted to pixels is the reference width for the scale.
        val layoutWidth = dp2px(110f, itemView.context).toInt()
        val imageWidth = media.image?.size?.get(0) ?: 0

        if (media.image?.isAnalysis!!) {
            // Scale is image width over layout width, capped at the metadata scale and raised to
            // at least 1. For example, 660 px over 330 px gives 2.0, and a metadata scale of 1.5
            // caps it at 1.5; 200 px over 330 px gives about 0.6, raised to 1.
            var scale = (imageWidth / layoutWidth.toFloat())

            if (scale >= media.image?.imageMetadata?.scale!!)
                scale = media.image?.imageMetadata?.scale!!

            if (scale < 1)
                scale = 1f

            // Writes the clamped value back into the item's own metadata, so later binds of the
            // same item start from it.
            media.image?.imageMetadata?.scale = scale
        }

        // Every analysed image loads through loadImageMeta, whatever the size check gives. An
        // image that is not analysed loads through loadImageSize.
        if (media.image?.isAnalysis!!) {
            val isImageSize = media.image?.size.isImageSize()
            val scaledWidth = (layoutWidth * media.image?.imageMetadata?.scale!!).toInt()
            if (isImageSize) {
                if (media.image?.size!![0] < scaledWidth) {
                    binding.ivMain.loadImageMeta(media.image, thumb150(), thumb150())
                } else {
                    binding.ivMain.loadImageMeta(media.image, thumb150(), thumb150())
                }
            } else {
                binding.ivMain.loadImageMeta(media.image, thumb150(), thumb150())
            }
        } else {
            binding.ivMain.loadImageSize(media.image, thumb150(), thumb150())
        }

        // The video overlay shows only for source 6 and is reset on every bind.
        binding.ivVideo.visibility = if (item.source == 6) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}

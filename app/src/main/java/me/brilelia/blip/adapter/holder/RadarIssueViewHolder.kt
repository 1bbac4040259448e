/*
 * Binds one radar issue card: the first entry of the issue's radar list becomes a featured header
 * (source icon, preview image or tinted background, and text), and the remaining entries fill a
 * nested vertical list. The holder creates the nested adapter, its backing list and its own
 * ContentTranslate once, then reuses them on every bind. onBind refills that shared list and
 * copies the caller's translate flag into the holder's ContentTranslate before refreshing the
 * nested adapter. Clicks on the translate and more views go to the listener, using the position
 * from the latest bind.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.RadarIssueAdapter
import me.brilelia.blip.databinding.ItemRadarIssueBinding
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.RadarIssue
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.isImageSize
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setRadarHotNowCommonSourceIcon
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.recylcerview.decoration.ItemIntervalDecoration

class RadarIssueViewHolder(
    private val binding: ItemRadarIssueBinding,
    private val radarIssueClickListener: RadarIssueClickListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Passed to the nested adapter by reference in init, so onBind changes it in place rather than
     * replacing it.
     */
    private val rvList = arrayListOf<RadarsData>()
    private val linearLayoutManager by lazy {
        LinearLayoutManager(
            itemView.context,
            LinearLayoutManager.VERTICAL,
            false
        )
    }

    /**
     * Shared with the nested adapter; onBind overwrites its flag from the parent state on every
     * bind.
     */
    private val contentTranslate by lazy {
        ContentTranslate()
    }

    private lateinit var radarIssueAdapter: RadarIssueAdapter

    /**
     * Read when the translate view is clicked; it is 0 until the first onBind.
     */
    var parentPositionIdx = 0

    /**
     * Wires the nested list once per holder, so a rebind only swaps data.
     */
    init {
        radarIssueAdapter = RadarIssueAdapter().apply {
            list = rvList
            holderContentTranslate = contentTranslate
            listener = radarIssueClickListener
            where = "radarIssue"
        }
        binding.rvMain.also { view ->
            view.adapter = radarIssueAdapter
            view.layoutManager = linearLayoutManager
            (view.itemAnimator as SimpleItemAnimator).run {
                // Stops the nested list's item animator from running change animations when rows
                // are updated.
                supportsChangeAnimations = false
            }
            // Gap between nested rows is 8dp converted to pixels.
            view.addItemDecoration(ItemIntervalDecoration(8F.dp2px(itemView.context).toInt()))
        }

        binding.vTranslate.setOnClickListener {
            radarIssueClickListener.radarIssueTranslateClick(
                parentPositionIdx,
                "radarIssue"
            )
        }

        binding.vMore.setOnBlockClick {
            radarIssueClickListener.radarIssueMainItemClick()
        }
    }

    fun onBind(item: RadarIssue, position: Int, holderContentTranslate: ContentTranslate) {
        parentPositionIdx = position
        binding.tvTitle.text = item.title
        // An empty radar list shrinks the card to 1px instead of hiding it; a non-empty list
        // restores WRAP_CONTENT, so a recycled holder recovers its height.
        if (item.radarList.size == 0) {
            binding.clMain.layoutParams = binding.clMain.layoutParams.apply {
                height = 1
            }
        } else {
            binding.clMain.layoutParams = binding.clMain.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // Cleared on every bind so a recycled holder never keeps the previous issue's rows; with
        // an empty radar list the nested list stays empty.
        rvList.clear()
        if (item.radarList.size > 0) {
            // 第一个需要设置样式
            val mainRadarInfo = item.radarList[0]
            // Index 0 is the header, so the nested list gets entries 1 to n-1; a one-entry list
            // leaves it empty.
            rvList.addAll(item.radarList.subList(1, item.radarList.size))
            binding.ivVideo.visibility =
                if (mainRadarInfo.source == 6) View.VISIBLE else View.GONE

            // 更新大图标
            val ssmCI = mainRadarInfo.source.setRadarHotNowCommonSourceIcon(
                binding.ivSocial,
                binding.ivSocialBig,
                binding.tvSocial,
                itemView.context
            )
            // 没有预览图时，设置成图标样式
            binding.ivSocialBig.visibility =
                if (mainRadarInfo.medias.isEmpty()) View.VISIBLE else View.GONE
            // 有预览图展示阴影模块，否则展示伪装背景
            binding.vMainShadow.visibility =
                if (mainRadarInfo.medias.isEmpty()) View.GONE else View.VISIBLE
            binding.vMainBg.visibility = if (mainRadarInfo.medias.isEmpty()) View.VISIBLE else View.GONE
            if (mainRadarInfo.medias.isEmpty()) {
                binding.vMainBg.setBackgroundColor(ssmCI.colorResId)
            } else {
                val mediaItem = mainRadarInfo.medias[0]
                val deviceWidth = getDeviceWidth(1F, itemView.context)
                // 可用宽度：屏幕宽度减去 30dp
                val itemWidth = (deviceWidth - 30F.dp2px(itemView.context)).toInt()
                // Uses size[0] as the width; a missing image or size gives 0.
                val itemImageWidth = mediaItem.image?.size?.get(0) ?: 0

                // 缩放比取图片宽度比与原缩放比中的较小值，且不小于 1
                if (mediaItem.image?.isAnalysis!!) {
                    // With itemWidth 990, a 1980px image gives widthScale 2.0; if metaScale is
                    // 1.5, the stored value becomes 1.5. A 495px image gives 0.5, which is raised
                    // to 1. The result is written back onto the model.
                    val widthScale = itemImageWidth.toFloat() / itemWidth
                    val metaScale = mediaItem.image?.imageMetadata?.scale!!
                    val limitedScale = if (widthScale < metaScale) widthScale else metaScale
                    mediaItem.image?.imageMetadata?.scale = if (limitedScale < 1F) 1F else limitedScale
                }

                // Analysed images load through loadImageMeta and others through loadImageSize,
                // each with thumb150() for both size arguments.
                when (mediaItem.image?.isAnalysis!!) {
                    true -> {
                        val isCutState = mediaItem.image?.size.isImageSize()
                        // Computed from the clamped scale, for example 990 * 1.5 = 1485.
                        val itemMaxHeight = (itemWidth * mediaItem.image?.imageMetadata?.scale!!).toInt()
                        when (isCutState) {
                            true -> {
                                if (mediaItem.image?.size!![0] < itemMaxHeight) {
                                    binding.ivMain.loadImageMeta(mediaItem.image,
                                        thumb150(), thumb150()
                                    )
                                } else {
                                    binding.ivMain.loadImageMeta(mediaItem.image,
                                        thumb150(), thumb150()
                                    )
                                }
                            }

                            false -> {
                                binding.ivMain.loadImageMeta(mediaItem.image,
                                    thumb150(), thumb150()
                                )
                            }
                        }
                    }

                    false -> {
                        binding.ivMain.loadImageSize(mediaItem.image,
                            thumb150(), thumb150()
                        )
                    }
                }
            }
            // A title takes priority and goes through getTranslateText with the current flag; if
            // there is no title, the content is shown untranslated; if there is neither, the text
            // is empty.
            val contentText = when {
                mainRadarInfo.title.isNotEmpty() -> {
                    getTranslateText(
                        holderContentTranslate.isTranslate,
                        mainRadarInfo.titleTranslate,
                        mainRadarInfo.title
                    )
                }

                mainRadarInfo.content.isNotEmpty() -> {
                    mainRadarInfo.content
                }

                else -> ""
            }
            binding.tvDesc.text = contentText
        }

        // Runs for empty lists too, so the translate icon always matches the caller's state.
        binding.ivTranslate.isSelected = holderContentTranslate.isTranslate
        contentTranslate.isTranslate = holderContentTranslate.isTranslate
        // Uses a full refresh because the whole contents of the shared list were replaced.
        radarIssueAdapter.notifyDataSetChanged()
    }
}

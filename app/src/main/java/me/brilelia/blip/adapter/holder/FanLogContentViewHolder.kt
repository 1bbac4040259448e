/*
 * Shows one row of a fan-log list: a three-column grid of FanLogData items, or an empty-state view
 * when there are none, plus an optional cheering banner. The constructor wires the inner adapter,
 * layout manager and fixed click listeners once. onBind then refills the shared item list and
 * redraws the banner from the given model. Like taps on the banner change the chosen entry in
 * place and report its id and new state through cheeringBannerListener.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlin.random.Random
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogContentAdapter
import me.brilelia.blip.databinding.ItemFanlogContentBinding
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.FanLogContentClickListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.playbook.CheeringInfoResponse
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseApplication

class FanLogContentViewHolder(
    private val binding: ItemFanlogContentBinding,
    private val fanLogContentClickListener: FanLogContentClickListener,
    private val cheeringBannerListener: CheeringBannerListener
) : RecyclerView.ViewHolder(binding.root) {

    private val fanLogContentLayoutManager by lazy {
        GridLayoutManager(itemView.context, 3)
    }
    /**
     * The adapter is given this same list instance in init, so onBind must clear and refill it
     * rather than replace it, or the adapter would keep showing the old items.
     */
    private val rvList by lazy { arrayListOf<FanLogData>() }
    private var fanLogContentAdapter: FanLogContentAdapter = FanLogContentAdapter()

    init {
        fanLogContentAdapter.list = rvList
        fanLogContentAdapter.listener = fanLogContentClickListener
        binding.apply {
            rvMain.adapter = fanLogContentAdapter
            rvMain.layoutManager = fanLogContentLayoutManager
            (rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            vOther.setOnClickListener {
                fanLogContentClickListener.fanLogContentMoreItemClick()
            }
            clEmpty.setOnClickListener {
                fanLogContentClickListener.fanLogContentWriteItemClick()
            }
            // The root click opens the web page while the cheering banner is shown. vOther and
            // clEmpty handle their own taps, so those go to their own listeners instead.
            root.setOnClickListener {
                if (cheeringLay.root.visibility == View.VISIBLE) {
                    cheeringBannerListener.moveWeb()
                }
            }
        }
    }

    fun onBind(item: ArrayList<FanLogData>, cheeringModel: CheeringInfoResponse?) {
        // Copies the items into the shared list; an empty input leaves the grid empty and switches
        // the row to clEmpty below.
        rvList.clear()
        rvList.addAll(item)
        fanLogContentAdapter.notifyDataSetChanged()

        binding.apply {
            clFanLog.visibility = if (item.size == 0) View.GONE else View.VISIBLE
            clEmpty.visibility = if (item.size == 0) View.VISIBLE else View.GONE
            cheeringLay.root.visibility = if (cheeringModel != null) View.VISIBLE else View.GONE
            if (cheeringModel != null) {
                // Show a random cheering message, or the default one when the list is empty
                val info = if (cheeringModel.list.isNotEmpty()) {
                    // With one entry the index is 0; with four, Random.nextInt(4) picks from 0 to
                    // 3, so each bind may show a different message.
                    val randomDefaultModel = if (cheeringModel.list.lastIndex == 0) {
                        0
                    } else {
                        Random.nextInt(cheeringModel.list.size)
                    }
                    cheeringModel.list[randomDefaultModel]
                } else {
                    // Relies on default being set whenever list is empty; the !! throws if it is
                    // null.
                    cheeringModel.default!!
                }

                // Falls back to the cheering_blip string when the entry has no profile or no
                // nickname.
                cheeringLay.tvWriter.text =
                    info.profile?.nickname
                        ?: binding.root.context.getString(R.string.cheering_blip)
                // An empty message is replaced by the default title, formatted with the current
                // artist name.
                cheeringLay.tvMessage.text = info.message.ifEmpty {
                    binding.root.context.getString(
                        R.string.challenge_support_default_title,
                        BaseApplication.instance.currentArtistName
                    )
                }
                cheeringLay.ivCheeringLike.isSelected = info.myLikeState == 1
                cheeringLay.tvCheeringLike.text = info.likeCount.toString()

                // This is set again on every bind so the click uses this bind's info. The like
                // count and state are changed on info itself, so rebinding the same model shows
                // the new values.
                cheeringLay.cvLike.setOnBlockShortClick {
                    // Example: likeCount 5 and not selected; a tap selects it, sets myLikeState to
                    // 1 and shows 6, and a second tap goes back to 0 and 5.
                    cheeringLay.ivCheeringLike.isSelected = !cheeringLay.ivCheeringLike.isSelected
                    info.myLikeState = if (cheeringLay.ivCheeringLike.isSelected) 1 else 0
                    cheeringLay.tvCheeringLike.text = if (cheeringLay.ivCheeringLike.isSelected) {
                        info.likeCount += 1
                        info.likeCount.toString()
                    } else {
                        info.likeCount += -1
                        info.likeCount.toString()
                    }

                    // The listener gets the already toggled state, so true means the user just
                    // liked this entry.
                    cheeringBannerListener.clickLike(info.id, cheeringLay.ivCheeringLike.isSelected)
                }
            }
        }
    }
}

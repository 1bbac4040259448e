/*
 * Binds one hot-content section: a title, a translate toggle and a nested two-column grid of
 * ArchiveData cards. init builds a single HotContentAdapter that holds references to this holder's
 * own rvList and contentTranslate objects. onBind refills that list and copies the translation
 * flag into that object in place, then calls notifyDataSetChanged, so the same adapter shows each
 * newly bound section. The translate click reports positionIdx, which is the section position
 * recorded by the latest onBind.
 */
package me.brilelia.blip.adapter.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.databinding.ItemHotContentBinding
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.custom.recylcerview.decoration.GridHotContentDecoration

class HotContentViewHolder(private val binding: ItemHotContentBinding, private val hotContentClickListener: HotContentClickListener) : RecyclerView.ViewHolder(binding.root) {

  var positionIdx = 0

  private val hotContentLayoutManager: GridLayoutManager by lazy {
    GridLayoutManager(itemView.context, 2)
  }
  private val rvList: ArrayList<ArchiveData> by lazy { ArrayList() }
  private val contentTranslate: ContentTranslate by lazy { ContentTranslate() }
  private lateinit var hotContentAdapter: HotContentAdapter

  //===============================================================================================
  // main
  //===============================================================================================
  init {

    binding.vTranslateHot.setOnBlockShortClick {
      // Sends the section position, not a child position, so the listener knows which section to
      // translate.
      hotContentClickListener.hotContentItemTranslateClick(positionIdx)
    }

    hotContentAdapter = HotContentAdapter().apply {
      this.list = rvList
      this.holderContentTranslate = contentTranslate
      this.listener = hotContentClickListener
    }
    binding.rvMain.apply {
      this.adapter = hotContentAdapter
      this.layoutManager = hotContentLayoutManager
      (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
      // Puts 10 dp of spacing between grid cells, converted to pixels.
      addItemDecoration(GridHotContentDecoration(dp2px(10f, itemView.context).toInt()))
    }
  }

  fun onBind(item: HotContentData, position: Int, holderContentTranslate: ContentTranslate, where: String = "") {
    positionIdx = position
    binding.root.context.apply {
      binding.tvHotTitle.let { tvHotTitle ->
        (tvHotTitle.layoutParams as ViewGroup.MarginLayoutParams)
          .setMargins(dp2px(15f, this).toInt(),
            if (where == "collection") dp2px(30f, this).toInt() else dp2px(20f, this).toInt(),
            dp2px(15f, this).toInt(),
            0)
        tvHotTitle.text = item.title
      }
    }
    binding.ivTranslateHot.setSelected(holderContentTranslate.isTranslate)
    // The list is cleared and refilled in place because the adapter holds this same instance.
    rvList.clear()
    rvList.addAll(item.contentList)
    // The flag is copied into the holder's own object because that is the instance the child
    // adapter reads.
    contentTranslate.isTranslate = holderContentTranslate.isTranslate
    // Gives the child cells the section index so their clicks can name it.
    hotContentAdapter.parentPosition = position
    hotContentAdapter.notifyDataSetChanged()
  }

}

/*
 * Binds one grill card in a horizontal list: it sizes the card from the device width, shows image,
 * type and title, fills a nested member list and builds a join caption from the user count, up to
 * two nicknames and whether endDate has passed. That end state also decides the ring visibility,
 * the state background and whether the ring spins. onBind must run before startAnimation, which
 * reads the lateinit data, and card clicks report the positionIdx stored by the latest onBind.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.adapter.GrillMemberAdapter
import me.brilelia.blip.databinding.ItemGrillBinding
import me.brilelia.blip.listener.ContentGrillClickListener
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.view.custom.recylcerview.decoration.OverlapDecoration

class GrillViewHolder(private val binding: ItemGrillBinding, val listener: ContentGrillClickListener)
  : RecyclerView.ViewHolder(binding.root) {

  lateinit var data: GrillData
  var positionIdx: Int = 0

  /**
   * Handed to the member adapter once in init, then cleared, refilled and reversed in place on
   * each bind rather than replaced.
   */
  private val memberList: ArrayList<Profile> by lazy {
    ArrayList()
  }

  private var grillMemberAdapter: GrillMemberAdapter = GrillMemberAdapter()

  private val grillMemberLayoutManager: LinearLayoutManager by lazy {
    LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, true)
  }

  init {
    grillMemberAdapter.list = memberList
    grillMemberLayoutManager.stackFromEnd = true

    binding.rvMember.apply {
      this.adapter = grillMemberAdapter
      setHasFixedSize(true)
      layoutManager = grillMemberLayoutManager
      this.addItemDecoration(OverlapDecoration())
    }

    binding.clMain.setOnBlockShortClick {
      listener.contentGrillItemClick(positionIdx)
    }
  }

  fun onBind(item: GrillData, position: Int, size: Int) {
    positionIdx = position
    data = item

    val marginPX = dp2px(15f, itemView.context).toInt()

    val width = getDeviceWidth(1f, itemView.context).toInt()

    // E.g. 15dp at density 3 is 45px; with a 1080px device width the card is 1080 - 180 = 900px
    // wide, and the last card gets a 135px right margin.
    binding.clMain.layoutParams = binding.clMain.layoutParams.also {
      it.width = width - (marginPX * 4)
    }

    // the last item gets extra trailing space
    (binding.clMain.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
        marginPX,
        0,
        if (position == size - 1) marginPX * 3 else 0,
        0
    )

    binding.ivMain.loadImageCircle(item.image, noneFace(), noneFace())

    binding.tvTalkType.setTextEmptyCheck(item.type, "불판", true)

    binding.tvTitle.setTextEmptyCheck(item.title, "", true)

    memberList.clear()

    var memberNames = ""

    item.users?.let { users ->
      if (users.size > 0) {
        memberList.addAll(users)

        // collect at most the first two non-empty nicknames
        var length = 0
        loop@ for (x in users) {
          if ((x.nickname ?: "").isNotEmpty()) {
            length++
            memberNames += "${x.nickname ?: ""}, "
            if (length == 2) break@loop
          }
        }
      }
    }

    // Only an endDate before now counts as ended; an equal or later date, or a null endDate, gives
    // false.
    val endYN = when (data.endDate?.compareTo(Date())) {
      -1 -> true
      0 -> false
      1 -> false
      else -> false
    }

    binding.ivRing.visibility = if (endYN) View.INVISIBLE else View.VISIBLE

    if (endYN) {
      binding.ivState.loadResId(R.drawable.background_text_grill_tag)
      clearAnimation()
    } else
      binding.ivState.loadResId(R.drawable.shadow_grill_type)

    // At 10 or more users the caption shows the comma-formatted count and tvJoin is blanked;
    // otherwise it shows the nicknames and one of four join strings, picked by end state and by
    // whether count exceeds 2.
    if (data.count >= 10)
      binding.tvJoinName.text = String.format(
          itemView.context.getString(if (endYN) R.string.str_grill_comment_join_ready_count_end else R.string.str_grill_comment_join_ready_count),
          getNumberComma(data.count.toLong())
      ).also { binding.tvJoin.text = "" }
    else {
      // Drops the trailing separator added in the loop, e.g. "A, B, " becomes "A, B".
      if (memberNames.isNotEmpty() && memberNames.length > 2)
        binding.tvJoinName.text = memberNames.substring(
            0,
            memberNames.length - 2
        ) else
        binding.tvJoinName.text = ""

      binding.tvJoin.text = when {
        endYN -> if (data.count > 2) itemView.context.getString(
            R.string.str_grill_comment_join_end
        ) else itemView.context.getString(R.string.str_grill_comment_join_ready_end)
        else -> if (data.count > 2) itemView.context.getString(
            R.string.str_grill_comment_join
        ) else itemView.context.getString(R.string.str_grill_comment_join_ready)
      }
    }

    // Reversed because the layout manager uses a reversed layout too, so users read in their
    // original order from the left.
    memberList.reverse()
    grillMemberAdapter.notifyDataSetChanged()

    (if (memberList.size > 0) View.VISIBLE else View.GONE).also { binding.clMember.visibility = it }
    (if (memberList.size > 0) View.GONE else View.VISIBLE).also { binding.tvEmpty.visibility = it }
  }

  /**
   * Only for items not yet ended: the ring turns once about its centre every 1500 ms and repeats
   * indefinitely (repeatCount -1) until clearAnimation is called.
   */
  fun startAnimation() {
    val endYN = when (data.endDate?.compareTo(Date())) {
      -1 -> true
      0 -> false
      1 -> false
      else -> false
    }

    if (!endYN) {
      RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).also {
        it.duration = 1500
        it.interpolator = LinearInterpolator()
        it.repeatCount = -1

        binding.ivRing.startAnimation(it)
      }
    }
  }

  fun clearAnimation() {
    binding.ivRing.clearAnimation()
  }
}

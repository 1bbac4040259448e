/*
 * Binds one artist row to its data and turns taps on the row or its follow button into listener
 * callbacks. The click listeners are attached once in init and read the fields that onBind writes,
 * so onBind must run before any tap is handled. onBind fills the circular image and names, picks
 * one badge and styles the follow button by type. It also shows a selection circle when the item's
 * unitId matches the one stored under the Hawk key "unitId".
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemRegitArtistItemBinding
import me.brilelia.blip.listener.RegitArtistItemClickListener
import me.brilelia.blip.model.RegitArtistUnitsData
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.loadImageCircleWidth
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setRegitArtistNames
import me.brilelia.blip.util.getRegitArtistNamesEN
import me.brilelia.blip.util.setTextColorResId
import me.brilelia.blip.util.thumbCircle

class RegitArtistItemViewHolder (private val binding: ItemRegitArtistItemBinding, val listener: RegitArtistItemClickListener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Written by onBind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: RegitArtistUnitsData
    /**
     * Copied from item.isAdd, with null read as false; for type 2 it chooses between the follower
     * and non-add callbacks.
     */
    var isAdd = false
    var positionIdx = 0
    /**
     * Empty until onBind fills them; types 1, 3 and 4 send name, and only type 3 also sends
     * nameEn.
     */
    private var name = ""
    private var nameEn = ""

    init{
        // Follow button: type 1 reports a following click with the name, and types 2 to 4 act the
        // same as a row tap; any other type does nothing.
        binding.tvFollow.setOnBlockShortClick {
            when (data.type) {
                1 -> { // 팔로잉
                    listener.regitArtistFollowingItemClick(positionIdx, name)
                }
                2 -> { // 팔로워
                    if (isAdd)
                        listener.regitArtistFollowerItemClick(positionIdx)
                    else
                        listener.regitArtistFollowerNonAddItemClick()
                }
                3 -> { // 다음
                    listener.regitArtistFollowerNextItemClick(positionIdx, name, nameEn)
                }
                4 -> { // 비활성
                    listener.regitArtistFollowerDisableItemClick(positionIdx, name)
                }
            }
        }
        binding.clMain.setOnBlockShortClick {
            when (data.type) {
                1 -> { // 팔로잉
                    // Only here does a row tap differ from the follow button, reporting a move
                    // click with just the position.
                    listener.regitArtistFollowerMoveItemClick(positionIdx)
                }
                2 -> { // 팔로워
                    if (isAdd)
                        listener.regitArtistFollowerItemClick(positionIdx)
                    else
                        listener.regitArtistFollowerNonAddItemClick()

                }
                3 -> { // 다음
                    listener.regitArtistFollowerNextItemClick(positionIdx, name, nameEn)
                }
                4 -> { // 비활성
                    listener.regitArtistFollowerDisableItemClick(positionIdx, name)
                }
            }
        }
    }

    fun onBind(item: RegitArtistUnitsData, position: Int, holderType: String) {

        this.positionIdx = position
        this.isAdd = item.isAdd ?: false
        this.data = item

        val data = item.artistUnitsData.unitArtist

        // 프로필 이미지
        val profileIvSize = dp2px(52F, itemView.context)
        binding.ivProfile.loadImageCircleWidth(data.image, thumbCircle(), thumbCircle(), profileIvSize.toInt())

        val oriTv = binding.tvArtistName

        val lastTv = binding.tvArtistNameOri
        // The returned value is kept for the click callbacks.
        name = setRegitArtistNames(binding.tvArtistName, binding.tvArtistNameOri, data.names, data.name, getLanguage())
        nameEn = getRegitArtistNamesEN(data.names, data.name)

        setRegitArtistNames(oriTv, lastTv, data.names, data.name, getLanguage())

        // 배지 표시
        val isNew = item.artistUnitsData.isNew ?: false
        val isDisable = item.artistUnitsData.isDisable ?: false
        val isFree = item.artistUnitsData.isFree
        // The badge container shows only for free or new items, so a disabled item that is neither
        // has its container hidden.
        binding.badgeLay.isVisible = isFree || isNew

        // Badges follow a priority of disabled, then free, then new; for example, a free and new
        // item gets the bonus view, not the new tag.
        if (isDisable) {
            binding.ivNew.setBackgroundResource(R.drawable.blip_tag_artist_notice)
            binding.ivNew.visibility = View.VISIBLE
            binding.cvBonus.isVisible = false
        } else if (isFree) {
            binding.ivNew.visibility = View.GONE
            binding.cvBonus.isVisible = true
            binding.clBonus.isVisible = true
        } else if (isNew) {
            binding.ivNew.setBackgroundResource(R.drawable.blip_tag_artist_new)
            binding.ivNew.visibility = View.VISIBLE
            binding.cvBonus.isVisible = false
        } else {
            binding.ivNew.visibility = View.GONE
            binding.cvBonus.isVisible = false
        }

        // Only types 1 and 2 restyle the follow button and row; type 2 also marks the button
        // selected when isAdd is true.
        when (item.type) {
            1 -> { // 팔로잉
                binding.tvFollow.setBackgroundResource(R.drawable.ripple_text_regit_artist_following)
                binding.tvFollow.text = itemView.context.getString(R.string.str_regit_artist_following) // Following
                binding.tvFollow.setTextColorResId(R.color.colorFont)
                binding.clMain.setBackgroundResource(R.drawable.ripple_regit_artist_item)
            }
            2 -> { // 팔로워
                binding.tvFollow.setBackgroundResource(R.drawable.ripple_text_regit_artist_follow)
                binding.tvFollow.text = itemView.context.getString(R.string.str_regit_artist_follow) // follow
                binding.tvFollow.setTextColorResId(R.color.colorWhite)
                binding.tvFollow.isSelected = item.isAdd ?: false
                binding.clMain.setBackgroundResource(R.drawable.ripple_regit_artist_item)
            }
        }

        // This runs after the type styling, so holder type "3" always ends with no row background;
        // resource 0 clears it.
        if (holderType == "3") {
            binding.clMain.setBackgroundResource(0)
        }

        // 선택된 체크 박스 그리기
        val selectUnitId = Hawk.get("unitId", 0)

        val selectCircle = if (isFree) R.drawable.border_circle_regit_artist_free_choice_select else R.drawable.border_circle_regit_artist_choice_select
        binding.vCircle.setBackgroundResource(selectCircle)

        binding.vCircle.isVisible = selectUnitId != null && selectUnitId == item.artistUnitsData.unitId
    }
}
